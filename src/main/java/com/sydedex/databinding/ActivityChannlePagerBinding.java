/*
 * Wraps a layout that pairs a tab strip with the project's CustomViewPager. `inflate` builds the
 * tree from the layout resource, then `bind` finds both views under the RelativeLayout root and
 * returns a binding holding them. The binding only holds the two views; linking the tabs to the
 * pager is not done here.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.sydedex.R;
import com.sydedex.utils.CustomViewPager;

public final class ActivityChannlePagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomViewPager pagerView;

  @NonNull
  public final TabLayout tabs;

  private ActivityChannlePagerBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomViewPager pagerView, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.pagerView = pagerView;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannlePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannlePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; it is added to the parent only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_channle_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannlePagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // pagerView is looked up first, so when both views are absent the message names pagerView.
    // tabs is searched only after pagerView is found.
    missingId: {
      id = R.id.pagerView;
      CustomViewPager pagerView = ViewBindings.findChildViewById(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException.
      return new ActivityChannlePagerBinding((RelativeLayout) rootView, pagerView, tabs);
    }
    // `id` still holds the ID whose lookup returned null, and it is turned into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
