/*
 * Binds the hippo_profile_new layout, rooted in a RelativeLayout, to final fields for an app bar
 * with a collapsing toolbar, a header image, a scroll view and a description section. One child,
 * float_header_view, is an included layout. It is found as a plain View and wrapped in
 * HippoHeaderViewTopBinding, so its field is a nested binding rather than a view. The inflate
 * overloads inflate the layout detached and hand the root to bind. bind resolves all ten children
 * in a fixed order and throws as soon as one is missing.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sydedex.R;

public final class HippoProfileNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout descFields;

  @NonNull
  public final TextView descTitle;

  @NonNull
  public final TextView description;

  /**
   * Unlike the field of the same name in HippoProfileFragmentBinding, this holds a
   * HippoHeaderViewTopBinding, so code shared between the two screens cannot treat the fields as
   * the same type.
   */
  @NonNull
  public final HippoHeaderViewTopBinding floatHeaderView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind, with all ten children already checked for null.
   */
  private HippoProfileNewBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout descFields, @NonNull TextView descTitle,
      @NonNull TextView description, @NonNull HippoHeaderViewTopBinding floatHeaderView,
      @NonNull ImageView image, @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.descFields = descFields;
    this.descTitle = descTitle;
    this.description = description;
    this.floatHeaderView = floatHeaderView;
    this.image = image;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoProfileNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes cannot be turned into params
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoProfileNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create suitable layout params. Attachment is
    // done by hand afterwards, so a true attachToParent needs a non-null parent, or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.hippo_profile_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoProfileNewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The order matters only for error reporting: id keeps the ID of the current lookup, so the
      // first absent child in this sequence is the one named. For example, if descFields is
      // present but desc_title is not, the message names desc_title.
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

      id = R.id.descFields;
      LinearLayout descFields = ViewBindings.findChildViewById(rootView, id);
      if (descFields == null) {
        break missingId;
      }

      id = R.id.desc_title;
      TextView descTitle = ViewBindings.findChildViewById(rootView, id);
      if (descTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.float_header_view;
      // This ID belongs to an included layout's root, so it is fetched as a View and null-checked
      // before being passed to the nested binding.
      View floatHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (floatHeaderView == null) {
        break missingId;
      }
      // Wraps the header root in its binding before the remaining lookups, so anything this call
      // throws happens before image, scrollView or toolbar are checked.
      HippoHeaderViewTopBinding binding_floatHeaderView = HippoHeaderViewTopBinding.bind(floatHeaderView);

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      // Only reached when all ten lookups succeed. The cast fails with ClassCastException if the
      // bound root is not a RelativeLayout.
      return new HippoProfileNewBinding((RelativeLayout) rootView, appbar, collapsingToolbar,
          contentLayout, descFields, descTitle, description, binding_floatHeaderView, image,
          scrollView, toolbar);
    }
    // Maps the ID held by id to its resource name, so the message identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
