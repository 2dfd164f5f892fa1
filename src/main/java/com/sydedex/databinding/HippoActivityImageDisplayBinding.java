/*
 * Wraps the views of the hippo_activity_image_display layout in final fields so callers can reach
 * them without looking them up. Either inflate overload builds the view tree and passes it to
 * bind. bind looks for each required child, stops at the first one that is absent and throws with
 * that view's resource name. When all are found, it builds the binding through the private
 * constructor. mainLayout and the view returned by getRoot are the same RelativeLayout object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.utils.loadingBox.ProgressWheel;
import com.sydedex.utils.zoomview.ZoomageView;

public final class HippoActivityImageDisplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivMsgImage;

  @NonNull
  public final ZoomageView ivOriginalImage;

  @NonNull
  public final LinearLayout llTopBar;

  /**
   * Same object as rootView: bind fills it by casting the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ProgressWheel progress;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvDateTime;

  /**
   * Private, so bind is the only way to create an instance, and only after each of its eight
   * lookups has returned a non-null view.
   */
  private HippoActivityImageDisplayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivDownload, @NonNull ImageView ivMsgImage,
      @NonNull ZoomageView ivOriginalImage, @NonNull LinearLayout llTopBar,
      @NonNull RelativeLayout mainLayout, @NonNull ProgressWheel progress,
      @NonNull TextView tvChannelName, @NonNull TextView tvDateTime) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDownload = ivDownload;
    this.ivMsgImage = ivMsgImage;
    this.ivOriginalImage = ivOriginalImage;
    this.llTopBar = llTopBar;
    this.mainLayout = mainLayout;
    this.progress = progress;
    this.tvChannelName = tvChannelName;
    this.tvDateTime = tvDateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoActivityImageDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoActivityImageDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, and the view is added by hand below. Passing the parent
    // still lets the inflater build layout params that suit it. When attachToParent is true the
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.hippo_activity_image_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoActivityImageDisplayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw after it; only a full set of views
    // reaches the return inside it.
    missingId: {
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

      id = R.id.ivMsgImage;
      ImageView ivMsgImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgImage == null) {
        break missingId;
      }

      id = R.id.ivOriginalImage;
      ZoomageView ivOriginalImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginalImage == null) {
        break missingId;
      }

      id = R.id.llTopBar;
      LinearLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches below rootView.
      // A root that is not a RelativeLayout fails here with a ClassCastException.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.progress;
      ProgressWheel progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvChannelName;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      return new HippoActivityImageDisplayBinding((RelativeLayout) rootView, ivBack, ivDownload,
          ivMsgImage, ivOriginalImage, llTopBar, mainLayout, progress, tvChannelName, tvDateTime);
    }
    // id still holds the lookup that failed. If ivDownload was missing, for example, the message
    // ends with its resource name in package:type/entry form, id/ivDownload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
