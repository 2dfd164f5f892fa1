/*
 * Binds the root of a chat row layout that carries an embedded video message to final, typed
 * references for its eleven public view fields, including a ChatRelativeLayout. Either inflate
 * method flows into bind, which looks up each child in a fixed order and stops at the first one
 * that is absent. The field llRoot is the same object as the root, so getRoot and llRoot return
 * the same view.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.customLayout.ChatRelativeLayout;

public final class FuguItemEmbededVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clayout;

  @NonNull
  public final TableRow driverLayout;

  @NonNull
  public final AppCompatImageView ivFilePlay;

  @NonNull
  public final LinearLayout llMessageBg;

  /**
   * Refers to the same view as rootView; bind assigns it by casting the root rather than by
   * searching for it.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final ChatRelativeLayout rlMessages;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView userImage;

  private FuguItemEmbededVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clayout, @NonNull TableRow driverLayout,
      @NonNull AppCompatImageView ivFilePlay, @NonNull LinearLayout llMessageBg,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llTime,
      @NonNull ChatRelativeLayout rlMessages, @NonNull AppCompatTextView tvMsg,
      @NonNull TextView tvTime, @NonNull TextView tvUserName, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.clayout = clayout;
    this.driverLayout = driverLayout;
    this.ivFilePlay = ivFilePlay;
    this.llMessageBg = llMessageBg;
    this.llRoot = llRoot;
    this.llTime = llTime;
    this.rlMessages = rlMessages;
    this.tvMsg = tvMsg;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguItemEmbededVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no layout params from a parent until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguItemEmbededVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, which bind needs. The
    // parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fugu_item_embeded_video, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguItemEmbededVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.clayout;
      ConstraintLayout clayout = ViewBindings.findChildViewById(rootView, id);
      if (clayout == null) {
        break missingId;
      }

      // Looked up by R.id.driver_layout, a different spelling from the field name driverLayout.
      id = R.id.driver_layout;
      TableRow driverLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverLayout == null) {
        break missingId;
      }

      id = R.id.ivFilePlay;
      AppCompatImageView ivFilePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePlay == null) {
        break missingId;
      }

      id = R.id.llMessageBg;
      LinearLayout llMessageBg = ViewBindings.findChildViewById(rootView, id);
      if (llMessageBg == null) {
        break missingId;
      }

      // Not searched: ViewBindings.findChildViewById only looks inside the root's children, so the
      // root's own view is taken by casting it. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.rlMessages;
      ChatRelativeLayout rlMessages = ViewBindings.findChildViewById(rootView, id);
      if (rlMessages == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      AppCompatTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      return new FuguItemEmbededVideoBinding((LinearLayout) rootView, clayout, driverLayout,
          ivFilePlay, llMessageBg, llRoot, llTime, rlMessages, tvMsg, tvTime, tvUserName, userImage);
    }
    // Reached only through a break, with id still holding the first missing view's id. For
    // example, if tvTime and user_image are both absent the message names tvTime, since the checks
    // run in field order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
