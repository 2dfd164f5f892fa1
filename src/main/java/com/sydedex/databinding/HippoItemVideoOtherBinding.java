/*
 * Binds the hippo_item_video_other layout, a LinearLayout root whose descendants include image,
 * text, layout and ProgressWheel views. The inflate overloads inflate that layout and pass the new
 * root to bind, which can also be called on a view inflated elsewhere. bind looks up the ids one
 * at a time in field order, keeping each found view in a local, and calls the private constructor
 * only once all are present. The first id that cannot be found is turned into its resource name
 * and thrown, so a partly filled binding is never returned.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.utils.loadingBox.ProgressWheel;

public final class HippoItemVideoOtherBinding implements ViewBinding {
  /**
   * Same object as llRoot; getRoot returns it with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressWheel circleProgress;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivImageMsg;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayoutCompat llImageMessage;

  @NonNull
  public final RelativeLayout llLayout;

  /**
   * Not a child view: bind fills it by casting the root, so it refers to the view getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppCompatImageView messageSourceType;

  @NonNull
  public final AppCompatImageView messageSourceType1;

  @NonNull
  public final ImageView myDraweeView;

  @NonNull
  public final RelativeLayout rlImageMessage;

  @NonNull
  public final RelativeLayout timelayout;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final AppCompatTextView tvImageTime;

  @NonNull
  public final AppCompatTextView tvImgWithText;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView userImage;

  /**
   * Private and a plain field copy, so instances come only through bind, which has already checked
   * each argument for null.
   */
  private HippoItemVideoOtherBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWheel circleProgress, @NonNull ImageView ivDownload,
      @NonNull AppCompatImageView ivImageMsg, @NonNull ImageView ivPlay,
      @NonNull LinearLayout llDownload, @NonNull LinearLayoutCompat llImageMessage,
      @NonNull RelativeLayout llLayout, @NonNull LinearLayout llRoot,
      @NonNull AppCompatImageView messageSourceType, @NonNull AppCompatImageView messageSourceType1,
      @NonNull ImageView myDraweeView, @NonNull RelativeLayout rlImageMessage,
      @NonNull RelativeLayout timelayout, @NonNull TextView tvFileSize,
      @NonNull AppCompatTextView tvImageTime, @NonNull AppCompatTextView tvImgWithText,
      @NonNull AppCompatTextView tvMsg, @NonNull TextView tvUserName, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.ivDownload = ivDownload;
    this.ivImageMsg = ivImageMsg;
    this.ivPlay = ivPlay;
    this.llDownload = llDownload;
    this.llImageMessage = llImageMessage;
    this.llLayout = llLayout;
    this.llRoot = llRoot;
    this.messageSourceType = messageSourceType;
    this.messageSourceType1 = messageSourceType1;
    this.myDraweeView = myDraweeView;
    this.rlImageMessage = rlImageMessage;
    this.timelayout = timelayout;
    this.tvFileSize = tvFileSize;
    this.tvImageTime = tvImageTime;
    this.tvImgWithText = tvImgWithText;
    this.tvMsg = tvMsg;
    this.tvUserName = tvUserName;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoItemVideoOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the inflated root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoItemVideoOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own LinearLayout root, which bind
    // casts; true would return parent instead. Attaching happens below, which is why
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.hippo_item_video_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoItemVideoOtherBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that could not be found.
    int id;
    // Checks run in the order listed and stop at the first null. If circle_progress and ivDownload
    // are found but ivImageMsg is not, the block is left with id equal to R.id.ivImageMsg, and the
    // message names that id even if later views are absent too.
    missingId: {
      id = R.id.circle_progress;
      // findChildViewById searches below rootView and returns null when no view has the id. A view
      // that has the id but is of another class fails this typed assignment with
      // ClassCastException instead of breaking out.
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

      id = R.id.ll_layout;
      RelativeLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      // No lookup is done here, so id still holds R.id.ll_layout. A root that is not a
      // LinearLayout fails on this cast with ClassCastException before the remaining views are
      // checked.
      LinearLayout llRoot = (LinearLayout) rootView;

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

      id = R.id.timelayout;
      RelativeLayout timelayout = ViewBindings.findChildViewById(rootView, id);
      if (timelayout == null) {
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
      AppCompatTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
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

      // Reached only when no break ran, so every local is non-null, matching the @NonNull fields.
      return new HippoItemVideoOtherBinding((LinearLayout) rootView, circleProgress, ivDownload,
          ivImageMsg, ivPlay, llDownload, llImageMessage, llLayout, llRoot, messageSourceType,
          messageSourceType1, myDraweeView, rlImageMessage, timelayout, tvFileSize, tvImageTime,
          tvImgWithText, tvMsg, tvUserName, userImage);
    }
    // The thrown type is NullPointerException even though the cause is a view absent from the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
