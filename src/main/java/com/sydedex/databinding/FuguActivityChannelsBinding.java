/*
 * Wraps the fugu_activity_channels layout, a RelativeLayout screen with a channel RecyclerView
 * inside a SwipeRefreshLayout, a plain create Button, an ImageView, a centered toolbar held as a
 * nested binding, and several TextViews. Either inflate overload inflates the layout and hands the
 * root to bind. bind searches for eleven ids in a fixed order, wraps the toolbar view in its own
 * binding, and builds the instance only when all are found. Otherwise it throws
 * NullPointerException naming the first id it could not find.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class FuguActivityChannelsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This layout types createBtn as a Button, while the fugu_activity_channel binding types it as
   * FloatingActionButtonExpandable, so code shared by both screens can rely only on their common
   * View type.
   */
  @NonNull
  public final Button createBtn;

  @NonNull
  public final LinearLayout llInternet;

  /**
   * Typed as ImageView here, though the fugu_activity_channel binding holds a LinearLayout under
   * the same id name.
   */
  @NonNull
  public final ImageView llNoConversation;

  /**
   * A nested binding rather than a raw view; its own fields give access to the toolbar's children.
   */
  @NonNull
  public final FuguLayoutToolbarCenterBinding myToolbar;

  @NonNull
  public final TextView noConversationTextView;

  /**
   * Same object as rootView; bind fills it from the root without a lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvChannels;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvNewConversation;

  @NonNull
  public final TextView tvNoInternet;

  @NonNull
  public final TextView tvPoweredBy;

  @NonNull
  public final TextView tvStatus;

  private FuguActivityChannelsBinding(@NonNull RelativeLayout rootView, @NonNull Button createBtn,
      @NonNull LinearLayout llInternet, @NonNull ImageView llNoConversation,
      @NonNull FuguLayoutToolbarCenterBinding myToolbar,
      @NonNull TextView noConversationTextView, @NonNull RelativeLayout rlRoot,
      @NonNull RecyclerView rvChannels, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvNewConversation, @NonNull TextView tvNoInternet,
      @NonNull TextView tvPoweredBy, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.createBtn = createBtn;
    this.llInternet = llInternet;
    this.llNoConversation = llNoConversation;
    this.myToolbar = myToolbar;
    this.noConversationTextView = noConversationTextView;
    this.rlRoot = rlRoot;
    this.rvChannels = rvChannels;
    this.swipeRefresh = swipeRefresh;
    this.tvNewConversation = tvNewConversation;
    this.tvNoInternet = tvNoInternet;
    this.tvPoweredBy = tvPoweredBy;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguActivityChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and its root layout attributes stay unresolved
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguActivityChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only supplies layout params; attaching, if requested, happens
    // next.
    View root = inflater.inflate(R.layout.fugu_activity_channels, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguActivityChannelsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break carries the failing id out of
    // the block to the error message.
    missingId: {
      id = R.id.createBtn;
      Button createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.llInternet;
      LinearLayout llInternet = ViewBindings.findChildViewById(rootView, id);
      if (llInternet == null) {
        break missingId;
      }

      id = R.id.llNoConversation;
      ImageView llNoConversation = ViewBindings.findChildViewById(rootView, id);
      if (llNoConversation == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      // The toolbar is first found as a plain View, because it is wrapped in its own binding
      // rather than used directly.
      View myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; any exception it
      // throws escapes from this bind.
      FuguLayoutToolbarCenterBinding binding_myToolbar = FuguLayoutToolbarCenterBinding.bind(myToolbar);

      id = R.id.noConversationTextView;
      TextView noConversationTextView = ViewBindings.findChildViewById(rootView, id);
      if (noConversationTextView == null) {
        break missingId;
      }

      // The root doubles as rlRoot; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rvChannels;
      RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvNewConversation;
      TextView tvNewConversation = ViewBindings.findChildViewById(rootView, id);
      if (tvNewConversation == null) {
        break missingId;
      }

      id = R.id.tvNoInternet;
      TextView tvNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInternet == null) {
        break missingId;
      }

      id = R.id.tvPoweredBy;
      TextView tvPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (tvPoweredBy == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // All eleven lookups succeeded by this point, and the toolbar is passed as its binding, not
      // as the view found for my_toolbar.
      return new FuguActivityChannelsBinding((RelativeLayout) rootView, createBtn, llInternet,
          llNoConversation, binding_myToolbar, noConversationTextView, rlRoot, rvChannels,
          swipeRefresh, tvNewConversation, tvNoInternet, tvPoweredBy, tvStatus);
    }
    // The message uses the resource name, so a missing myToolbar is reported as my_toolbar, the id
    // name, not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
