/*
 * Binds the hippo_recyclerview layout, a RelativeLayout root, to final fields for a RecyclerView,
 * an assignment text view, a card container with a fallback container, and an included card
 * layout. The included card's root is found as a plain View and wrapped in
 * HippoAgentSnapItamBinding, so that field is a nested binding. Both inflate overloads finish in
 * bind. bind resolves the five children in a fixed order and throws on the first one absent.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class HippoRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cardLayout;

  /**
   * Holds the included card layout's binding rather than its View, so the card's children are
   * reached through this object.
   */
  @NonNull
  public final HippoAgentSnapItamBinding cardview;

  @NonNull
  public final RelativeLayout fallbackLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAssignment;

  /**
   * Private, so the only way to get an instance is through bind, after all children have been
   * resolved.
   */
  private HippoRecyclerviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardLayout, @NonNull HippoAgentSnapItamBinding cardview,
      @NonNull RelativeLayout fallbackLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAssignment) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.cardview = cardview;
    this.fallbackLayout = fallbackLayout;
    this.recyclerView = recyclerView;
    this.tvAssignment = tvAssignment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout_ attributes stay unapplied until the caller
    // places it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params of the parent's type while leaving it detached.
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.hippo_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoRecyclerviewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id tracks the ID of the current lookup, so a break leaves it naming the first missing
      // child. For example, with cardLayout present and cardview absent, the error names cardview.
      id = R.id.cardLayout;
      RelativeLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.cardview;
      // This ID is the root of an included layout, so it is fetched as a View and must be non-null
      // before it is handed to the nested binding's bind.
      View cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }
      HippoAgentSnapItamBinding binding_cardview = HippoAgentSnapItamBinding.bind(cardview);

      id = R.id.fallbackLayout;
      RelativeLayout fallbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (fallbackLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAssignment;
      TextView tvAssignment = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignment == null) {
        break missingId;
      }

      // Reached only when all five children are found. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new HippoRecyclerviewBinding((RelativeLayout) rootView, cardLayout, binding_cardview,
          fallbackLayout, recyclerView, tvAssignment);
    }
    // Looks up the resource name of the failing ID, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
