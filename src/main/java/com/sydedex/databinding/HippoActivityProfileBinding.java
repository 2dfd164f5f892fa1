/*
 * Binds the views of the hippo_activity_profile layout to typed final fields, so callers reach
 * each one without repeated lookups. Both inflate overloads build the view tree and end in bind; a
 * caller that already has the inflated root can call bind directly. bind looks up each required
 * child by resource id in field order and stops at the first one it cannot find, naming that id in
 * the exception. The float_header_view and toolbar_header_view children are not stored as raw
 * views; each is wrapped in its own binding object, and the field holds that object.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sydedex.R;
import com.sydedex.utils.loadingBox.ProgressWheel;

/**
 * Every public field is assigned once in the private constructor and is non-null, because bind
 * never builds an instance after a failed lookup.
 */
public final class HippoActivityProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * RelativeLayout.
   */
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
   * Holds the binding built from the float_header_view child, not the child view itself.
   */
  @NonNull
  public final HippoHeaderViewTopBinding floatHeaderView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the binding built from the toolbar_header_view child, not the child view itself.
   */
  @NonNull
  public final HippoHeaderViewToolbarBinding toolbarHeaderView;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument.
   */
  private HippoActivityProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout descFields,
      @NonNull TextView descTitle, @NonNull TextView description,
      @NonNull HippoHeaderViewTopBinding floatHeaderView, @NonNull ImageView image,
      @NonNull CoordinatorLayout mainContent, @NonNull ProgressWheel progressWheel,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull HippoHeaderViewToolbarBinding toolbarHeaderView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.descFields = descFields;
    this.descTitle = descTitle;
    this.description = description;
    this.floatHeaderView = floatHeaderView;
    this.image = image;
    this.mainContent = mainContent;
    this.progressWheel = progressWheel;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarHeaderView = toolbarHeaderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, cast to RelativeLayout when the instance was
    // built.
    return rootView;
  }

  @NonNull
  public static HippoActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params for that container type, but attach is
    // always false. That way the inflater returns the inflated view rather than the parent, and
    // the view is added separately below.
    View root = inflater.inflate(R.layout.hippo_activity_profile, parent, false);
    // When attachToParent is true, parent must be non-null despite @Nullable; a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoActivityProfileBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after an early break, the code below the labelled block
    // knows which view was missing.
    int id;
    // Any break exits this block early; reaching the return means every lookup succeeded. Example:
    // if appbar and collapsingToolbar are found but contentLayout is not, id still equals
    // R.id.contentLayout when control leaves the block.
    missingId: {
      id = R.id.appbar;
      // Searches below rootView for the id; the result is cast to the declared variable type.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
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
      // Fetched as a plain View because only the nested binding needs it, and that binding does
      // its own typing.
      View floatHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (floatHeaderView == null) {
        break missingId;
      }
      // Wraps the found header in its own binding, which is what the floatHeaderView field stores.
      HippoHeaderViewTopBinding binding_floatHeaderView = HippoHeaderViewTopBinding.bind(floatHeaderView);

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

      id = R.id.progress_wheel;
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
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
      View toolbarHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeaderView == null) {
        break missingId;
      }
      HippoHeaderViewToolbarBinding binding_toolbarHeaderView = HippoHeaderViewToolbarBinding.bind(toolbarHeaderView);

      // The cast requires the layout's root to be a RelativeLayout; a root of any other type
      // throws ClassCastException here, after all lookups have passed.
      return new HippoActivityProfileBinding((RelativeLayout) rootView, appbar, collapsingToolbar,
          contentLayout, descFields, descTitle, description, binding_floatHeaderView, image,
          mainContent, progressWheel, scrollView, toolbar, binding_toolbarHeaderView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view in readable text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout lacking a required view fails immediately rather
    // than yielding a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
