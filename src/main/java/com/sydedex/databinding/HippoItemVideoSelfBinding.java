/*
 * Binds the hippo_item_video_self layout, whose root is a LinearLayoutCompat holding buttons,
 * image and text views, nested layouts and a ProgressWheel. Both inflate overloads inflate the
 * layout with attachToRoot false, optionally add it to the parent, and hand the root to bind. bind
 * fills locals one id at a time and leaves the labeled block at the first view it cannot find;
 * otherwise it passes them all to the private constructor. llRoot is the root itself rather than a
 * looked-up child, while rootViewRL is an ordinary child found by id.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.utils.loadingBox.ProgressWheel;

public final class HippoItemVideoSelfBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat, matching the cast in bind; the same object is exposed as llRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final ProgressWheel circleProgress;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivImageMsg;

  @NonNull
  public final AppCompatImageView ivMessageState;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayoutCompat llImageMessage;

  /**
   * Holds the root view itself, set by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayoutCompat llRoot;

  @NonNull
  public final LinearLayout llSourceType;

  @NonNull
  public final AppCompatImageView messageSourceType;

  @NonNull
  public final AppCompatImageView messageSourceType1;

  @NonNull
  public final ImageView myDraweeView;

  @NonNull
  public final RelativeLayout rlImageMessage;

  /**
   * A child found by R.id.rootViewRL below the root, and a different object from rootView.
   */
  @NonNull
  public final RelativeLayout rootViewRL;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final AppCompatTextView tvImageTime;

  @NonNull
  public final AppCompatTextView tvImgWithText;

  @NonNull
  public final TextView tvMsg;

  /**
   * Private; only bind calls it, after every argument has been checked non-null.
   */
  private HippoItemVideoSelfBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnRetry,
      @NonNull ProgressWheel circleProgress, @NonNull ImageView ivDownload,
      @NonNull AppCompatImageView ivImageMsg, @NonNull AppCompatImageView ivMessageState,
      @NonNull ImageView ivPlay, @NonNull LinearLayout llDownload,
      @NonNull LinearLayoutCompat llImageMessage, @NonNull LinearLayoutCompat llRoot,
      @NonNull LinearLayout llSourceType, @NonNull AppCompatImageView messageSourceType,
      @NonNull AppCompatImageView messageSourceType1, @NonNull ImageView myDraweeView,
      @NonNull RelativeLayout rlImageMessage, @NonNull RelativeLayout rootViewRL,
      @NonNull TextView tvFileSize, @NonNull AppCompatTextView tvImageTime,
      @NonNull AppCompatTextView tvImgWithText, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.circleProgress = circleProgress;
    this.ivDownload = ivDownload;
    this.ivImageMsg = ivImageMsg;
    this.ivMessageState = ivMessageState;
    this.ivPlay = ivPlay;
    this.llDownload = llDownload;
    this.llImageMessage = llImageMessage;
    this.llRoot = llRoot;
    this.llSourceType = llSourceType;
    this.messageSourceType = messageSourceType;
    this.messageSourceType1 = messageSourceType1;
    this.myDraweeView = myDraweeView;
    this.rlImageMessage = rlImageMessage;
    this.rootViewRL = rootViewRL;
    this.tvFileSize = tvFileSize;
    this.tvImageTime = tvImageTime;
    this.tvImgWithText = tvImgWithText;
    this.tvMsg = tvMsg;
  }

  /**
   * Returns the LinearLayoutCompat that was passed to bind, the same instance as llRoot.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoItemVideoSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached and no parent supplies layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoItemVideoSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root rather than parent, so bind gets the
    // LinearLayoutCompat it casts. The manual addView below then requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hippo_item_video_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoItemVideoSelfBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that could not be found.
    int id;
    // Each break skips the return and falls through to the throw with id still set. For example, a
    // layout that has btnCancel and btnRetry but lacks circle_progress ends with id equal to
    // R.id.circle_progress, and the message names that id.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById returns null for an id absent below the root. A view that has the id but
      // is of another class throws ClassCastException on this assignment rather than reaching the
      // null check.
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.circle_progress;
      ProgressWheel circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivImageMsg;
      AppCompatImageView ivImageMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivImageMsg == null) {
        break missingId;
      }

      id = R.id.ivMessageState;
      AppCompatImageView ivMessageState = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageState == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.llDownload;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.llImageMessage;
      LinearLayoutCompat llImageMessage = ViewBindings.findChildViewById(rootView, id);
      if (llImageMessage == null) {
        break missingId;
      }

      // Not looked up, so id keeps R.id.llImageMessage here. If rootView is not a
      // LinearLayoutCompat, this cast throws ClassCastException before ll_source_type and the rest
      // are checked.
      LinearLayoutCompat llRoot = (LinearLayoutCompat) rootView;

      id = R.id.ll_source_type;
      LinearLayout llSourceType = ViewBindings.findChildViewById(rootView, id);
      if (llSourceType == null) {
        break missingId;
      }

      id = R.id.message_source_type;
      AppCompatImageView messageSourceType = ViewBindings.findChildViewById(rootView, id);
      if (messageSourceType == null) {
        break missingId;
      }

      id = R.id.message_source_type1;
      AppCompatImageView messageSourceType1 = ViewBindings.findChildViewById(rootView, id);
      if (messageSourceType1 == null) {
        break missingId;
      }

      id = R.id.my_drawee_view;
      ImageView myDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (myDraweeView == null) {
        break missingId;
      }

      id = R.id.rlImageMessage;
      RelativeLayout rlImageMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlImageMessage == null) {
        break missingId;
      }

      id = R.id.rootViewRL;
      // Looked up like any other child, so a missing rootViewRL id stops the binding here just as
      // any other missing view would.
      RelativeLayout rootViewRL = ViewBindings.findChildViewById(rootView, id);
      if (rootViewRL == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvImageTime;
      AppCompatTextView tvImageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTime == null) {
        break missingId;
      }

      id = R.id.tvImgWithText;
      AppCompatTextView tvImgWithText = ViewBindings.findChildViewById(rootView, id);
      if (tvImgWithText == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // All locals are non-null here. rootView is cast again for the root field, while llRoot
      // carries the earlier cast of the same object.
      return new HippoItemVideoSelfBinding((LinearLayoutCompat) rootView, btnCancel, btnRetry,
          circleProgress, ivDownload, ivImageMsg, ivMessageState, ivPlay, llDownload,
          llImageMessage, llRoot, llSourceType, messageSourceType, messageSourceType1, myDraweeView,
          rlImageMessage, rootViewRL, tvFileSize, tvImageTime, tvImgWithText, tvMsg);
    }
    // getResourceName gives the full resource name of id, and it is thrown as NullPointerException
    // even though the failure is a missing view rather than a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
