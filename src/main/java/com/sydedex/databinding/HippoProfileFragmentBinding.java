/*
 * Binds the hippo_profile_fragment layout, rooted in a RelativeLayout, to final fields for its app
 * bar, collapsing toolbar, toolbar, image, scroll view and content areas. Two of the nine children
 * are included layouts. Their root views are found like any other child and then wrapped in
 * HippoHeaderViewBinding and HippoHeaderViewTopBinding, so those fields expose nested binding
 * objects instead of plain views. Both inflate overloads inflate the layout detached and end in
 * bind. bind checks the children in a fixed order and throws on the first one absent, naming its
 * ID.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sydedex.R;

public final class HippoProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed as the included header's binding rather than a View, so the header's own children are
   * reached through this object.
   */
  @NonNull
  public final HippoHeaderViewBinding floatHeaderView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Uses a different binding type from floatHeaderView, because the toolbar header is a different
   * included layout.
   */
  @NonNull
  public final HippoHeaderViewTopBinding toolbarHeaderView;

  /**
   * Private, so instances come only from bind, after every view and nested binding has been
   * resolved.
   */
  private HippoProfileFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout contentLayout, @NonNull HippoHeaderViewBinding floatHeaderView,
      @NonNull ImageView image, @NonNull CoordinatorLayout mainContent,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull HippoHeaderViewTopBinding toolbarHeaderView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.floatHeaderView = floatHeaderView;
    this.image = image;
    this.mainContent = mainContent;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarHeaderView = toolbarHeaderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build params from until
    // the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params while the view stays detached.
    // Attachment happens below, so attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.hippo_profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoProfileFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores its ID in id before the lookup. After a break, id still names the child
      // that was not found. For example, if appbar and collapsing_toolbar exist but contentLayout
      // does not, the message names contentLayout.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.float_header_view;
      // Looked up as a plain View because this ID marks the root of an included layout. The null
      // check must come before the nested bind, which takes a non-null view.
      View floatHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (floatHeaderView == null) {
        break missingId;
      }
      // Wraps the found header root in the binding type the field expects. This runs before the
      // remaining lookups, so any exception it throws happens even if a later view is missing.
      HippoHeaderViewBinding binding_floatHeaderView = HippoHeaderViewBinding.bind(floatHeaderView);

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_header_view;
      // Also an included layout root, so it is found as a plain View and null-checked before being
      // wrapped below.
      View toolbarHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeaderView == null) {
        break missingId;
      }
      HippoHeaderViewTopBinding binding_toolbarHeaderView = HippoHeaderViewTopBinding.bind(toolbarHeaderView);

      // Reached only after all nine children are found. The cast requires the bound root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new HippoProfileFragmentBinding((RelativeLayout) rootView, appbar, collapsingToolbar,
          contentLayout, binding_floatHeaderView, image, mainContent, scrollView, toolbar,
          binding_toolbarHeaderView);
    }
    // Converts the failing numeric ID to its resource name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
