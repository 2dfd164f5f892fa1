/*
 * Holds typed references to the views of hippo_activity_new_image: a FrameLayout root with a
 * swipeable layout, image views, a loading indicator and a toolbar beneath it. bind checks the
 * required ids in a fixed order. It leaves the labeled block at the first lookup that returns
 * null, then throws with that id's resource name. Once all succeed, it passes every view to the
 * private constructor. The root and rootView fields refer to the same FrameLayout.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.utils.beatAnimation.AVLoadingIndicatorView;
import com.sydedex.utils.photoview.PhotoView;
import com.sydedex.utils.swipeLayout.frame.SwipeableLayout;

public final class HippoActivityNewImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout colorContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final PhotoView ivImageBigNew;

  @NonNull
  public final ImageView ivImageGif;

  @NonNull
  public final RelativeLayout llTopBar;

  @NonNull
  public final AVLoadingIndicatorView pbLoading;

  /**
   * Same FrameLayout as rootView and getRoot; bind fills both from the one rootView argument.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final SwipeableLayout swipeableLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: only bind constructs this, after nine successful lookups, so no field is ever null.
   */
  private HippoActivityNewImageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout colorContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivDownload, @NonNull PhotoView ivImageBigNew,
      @NonNull ImageView ivImageGif, @NonNull RelativeLayout llTopBar,
      @NonNull AVLoadingIndicatorView pbLoading, @NonNull FrameLayout root,
      @NonNull SwipeableLayout swipeableLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.colorContainer = colorContainer;
    this.ivBack = ivBack;
    this.ivDownload = ivDownload;
    this.ivImageBigNew = ivImageBigNew;
    this.ivImageGif = ivImageGif;
    this.llTopBar = llTopBar;
    this.pbLoading = pbLoading;
    this.root = root;
    this.swipeableLayout = swipeableLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoActivityNewImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoActivityNewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only guides layout params. Attaching happens
    // below through addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.hippo_activity_new_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoActivityNewImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in the order written, so when several views are absent only the first one
    // reached is reported.
    missingId: {
      id = R.id.colorContainer;
      FrameLayout colorContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivImageBigNew;
      PhotoView ivImageBigNew = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBigNew == null) {
        break missingId;
      }

      id = R.id.ivImageGif;
      ImageView ivImageGif = ViewBindings.findChildViewById(rootView, id);
      if (ivImageGif == null) {
        break missingId;
      }

      id = R.id.llTopBar;
      RelativeLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      AVLoadingIndicatorView pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The root is cast instead of looked up, since findChildViewById only matches views below
      // rootView. The cast throws a ClassCastException if the root is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.swipeableLayout;
      SwipeableLayout swipeableLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeableLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when none of the nine lookups broke out.
      return new HippoActivityNewImageBinding((FrameLayout) rootView, colorContainer, ivBack,
          ivDownload, ivImageBigNew, ivImageGif, llTopBar, pbLoading, root, swipeableLayout,
          toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For a missing
    // toolbar, the message ends with id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
