/*
 * Binds the hippo_campaigns_layout layout, a LinearLayout root, to typed final fields: a
 * RecyclerView inside a SwipeRefreshLayout area, an empty-state layout with its error title, and
 * an included toolbar. bind looks up five children in order and stops at the first missing one.
 * The my_toolbar child is wrapped in a FuguLayoutToolbarLeftNewBinding, so its inner views are
 * reached through that nested object rather than through this class.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class HippoCampaignsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoNotifications;

  /**
   * Holds the binding built from the my_toolbar view, not the view itself.
   */
  @NonNull
  public final FuguLayoutToolbarLeftNewBinding myToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView titleError;

  /**
   * Private; bind is the only caller and passes only non-null values.
   */
  private HippoCampaignsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoNotifications, @NonNull FuguLayoutToolbarLeftNewBinding myToolbar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView titleError) {
    this.rootView = rootView;
    this.llNoNotifications = llNoNotifications;
    this.myToolbar = myToolbar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.titleError = titleError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoCampaignsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoCampaignsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the returned view is this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.hippo_campaigns_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoCampaignsLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves it naming the child that failed.
    int id;
    // Every failed null check breaks out of this block and falls through to the exception; only
    // full success reaches the return.
    missingId: {
      id = R.id.llNoNotifications;
      LinearLayout llNoNotifications = ViewBindings.findChildViewById(rootView, id);
      if (llNoNotifications == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      // Fetched as a plain View because only the nested binding below needs its concrete children.
      View myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }
      // Wraps the toolbar view in its own binding, which is what myToolbar stores.
      FuguLayoutToolbarLeftNewBinding binding_myToolbar = FuguLayoutToolbarLeftNewBinding.bind(myToolbar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title_error;
      TextView titleError = ViewBindings.findChildViewById(rootView, id);
      if (titleError == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; any other root type throws ClassCastException
      // here, after all five lookups have passed.
      return new HippoCampaignsLayoutBinding((LinearLayout) rootView, llNoNotifications,
          binding_myToolbar, recyclerView, swipeRefresh, titleError);
    }
    // Converts the failing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
