/*
 * Wraps the view_floating_action_button layout, whose root is a CardView, in an object holding
 * references to a LinearLayout, a TextView and an ImageView found inside it. The inflate methods
 * build the tree and pass its root to bind, which resolves the three children by ID and throws a
 * NullPointerException naming the first missing one. The cardView field is the root itself, so it
 * and getRoot return the same CardView.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class ViewFloatingActionButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  private ViewFloatingActionButtonBinding(@NonNull CardView rootView,
      @NonNull LinearLayout buttonLayout, @NonNull CardView cardView, @NonNull TextView content,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.cardView = cardView;
    this.content = content;
    this.icon = icon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatingActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatingActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the root is added below only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_floating_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatingActionButtonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child search covers only views inside
      // the root; a root that is not a CardView throws a ClassCastException here.
      CardView cardView = (CardView) rootView;

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ViewFloatingActionButtonBinding((CardView) rootView, buttonLayout, cardView,
          content, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
