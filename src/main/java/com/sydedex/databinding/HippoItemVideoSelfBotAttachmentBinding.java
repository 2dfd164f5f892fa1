/*
 * Binds the views of the hippo_item_video_self_bot_attachment layout into one object whose public
 * final fields hold each required child view, so callers reach them without repeated lookups. Both
 * inflate overloads create the view tree from the layout resource and pass its root to bind. bind
 * finds each child by ID in a fixed order and either builds the binding or throws, naming the
 * first ID it could not find. Once constructed, the instance only holds references to the views
 * and never changes which views it holds.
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

public final class HippoItemVideoSelfBotAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnCancelSelf;

  @NonNull
  public final AppCompatButton btnRetrySelf;

  @NonNull
  public final ProgressWheel circleProgressSelf;

  @NonNull
  public final ImageView ivDownloadSelf;

  @NonNull
  public final AppCompatImageView ivImageMsgSelf;

  @NonNull
  public final AppCompatImageView ivMessageStateSelf;

  @NonNull
  public final ImageView ivPlaySelf;

  @NonNull
  public final LinearLayout llDownloadSelf;

  @NonNull
  public final LinearLayoutCompat llImageMessageSelf;

  /**
   * Not looked up by ID: bind fills it by casting the root, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayoutCompat llRootSelf;

  @NonNull
  public final LinearLayout llSourceTypeSelf;

  @NonNull
  public final AppCompatImageView messageSourceType1Self;

  @NonNull
  public final AppCompatImageView messageSourceTypeSelf;

  @NonNull
  public final ImageView myDraweeView;

  @NonNull
  public final RelativeLayout rlImageMessageSelf;

  @NonNull
  public final TextView tvFileSizeSelf;

  @NonNull
  public final AppCompatTextView tvImageTimeSelf;

  @NonNull
  public final AppCompatTextView tvImgWithTextSelf;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor itself only stores them.
   */
  private HippoItemVideoSelfBotAttachmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnCancelSelf, @NonNull AppCompatButton btnRetrySelf,
      @NonNull ProgressWheel circleProgressSelf, @NonNull ImageView ivDownloadSelf,
      @NonNull AppCompatImageView ivImageMsgSelf, @NonNull AppCompatImageView ivMessageStateSelf,
      @NonNull ImageView ivPlaySelf, @NonNull LinearLayout llDownloadSelf,
      @NonNull LinearLayoutCompat llImageMessageSelf, @NonNull LinearLayoutCompat llRootSelf,
      @NonNull LinearLayout llSourceTypeSelf, @NonNull AppCompatImageView messageSourceType1Self,
      @NonNull AppCompatImageView messageSourceTypeSelf, @NonNull ImageView myDraweeView,
      @NonNull RelativeLayout rlImageMessageSelf, @NonNull TextView tvFileSizeSelf,
      @NonNull AppCompatTextView tvImageTimeSelf, @NonNull AppCompatTextView tvImgWithTextSelf) {
    this.rootView = rootView;
    this.btnCancelSelf = btnCancelSelf;
    this.btnRetrySelf = btnRetrySelf;
    this.circleProgressSelf = circleProgressSelf;
    this.ivDownloadSelf = ivDownloadSelf;
    this.ivImageMsgSelf = ivImageMsgSelf;
    this.ivMessageStateSelf = ivMessageStateSelf;
    this.ivPlaySelf = ivPlaySelf;
    this.llDownloadSelf = llDownloadSelf;
    this.llImageMessageSelf = llImageMessageSelf;
    this.llRootSelf = llRootSelf;
    this.llSourceTypeSelf = llSourceTypeSelf;
    this.messageSourceType1Self = messageSourceType1Self;
    this.messageSourceTypeSelf = messageSourceTypeSelf;
    this.myDraweeView = myDraweeView;
    this.rlImageMessageSelf = rlImageMessageSelf;
    this.tvFileSizeSelf = tvFileSizeSelf;
    this.tvImageTimeSelf = tvImageTimeSelf;
    this.tvImgWithTextSelf = tvImgWithTextSelf;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Narrows the interface's View return type to LinearLayoutCompat through a covariant override.
    return rootView;
  }

  @NonNull
  public static HippoItemVideoSelfBotAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no LayoutParams from a
    // container. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoItemVideoSelfBotAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root from its
    // layout attributes. attachToRoot is false so that attaching happens only through the explicit
    // addView below, and the new root stays in hand either way.
    View root = inflater.inflate(R.layout.hippo_item_video_self_bot_attachment, parent, false);
    // parent is dereferenced when attachToParent is true, so it must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoItemVideoSelfBotAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still set to the ID just tried, so the
    // code after the block can report it. Reaching the return means all seventeen lookups
    // succeeded.
    missingId: {
      id = R.id.btnCancel_self;
      // findChildViewById searches the views below rootView and returns null when none matches.
      // Its generic result is cast to the declared type on assignment, so a view with the right ID
      // but an incompatible class throws ClassCastException instead of taking the missing-ID path.
      AppCompatButton btnCancelSelf = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSelf == null) {
        break missingId;
      }

      id = R.id.btnRetry_self;
      AppCompatButton btnRetrySelf = ViewBindings.findChildViewById(rootView, id);
      if (btnRetrySelf == null) {
        break missingId;
      }

      id = R.id.circle_progress_self;
      ProgressWheel circleProgressSelf = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressSelf == null) {
        break missingId;
      }

      id = R.id.ivDownload_self;
      ImageView ivDownloadSelf = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadSelf == null) {
        break missingId;
      }

      id = R.id.ivImageMsg_self;
      AppCompatImageView ivImageMsgSelf = ViewBindings.findChildViewById(rootView, id);
      if (ivImageMsgSelf == null) {
        break missingId;
      }

      id = R.id.ivMessageState_self;
      AppCompatImageView ivMessageStateSelf = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageStateSelf == null) {
        break missingId;
      }

      id = R.id.ivPlay_self;
      ImageView ivPlaySelf = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first miss. If the layout lacked ivPlay_self, the six lookups above
      // would succeed and this one would return null. The exception would then name ivPlay_self
      // even if later IDs were also missing.
      if (ivPlaySelf == null) {
        break missingId;
      }

      id = R.id.llDownload_self;
      LinearLayout llDownloadSelf = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadSelf == null) {
        break missingId;
      }

      id = R.id.llImageMessage_self;
      LinearLayoutCompat llImageMessageSelf = ViewBindings.findChildViewById(rootView, id);
      if (llImageMessageSelf == null) {
        break missingId;
      }

      // The root fills llRootSelf through a cast instead of a lookup. A root that is not a
      // LinearLayoutCompat throws ClassCastException here, but only after the nine lookups above
      // have succeeded, so a missing earlier ID is reported first.
      LinearLayoutCompat llRootSelf = (LinearLayoutCompat) rootView;

      id = R.id.ll_source_type_self;
      LinearLayout llSourceTypeSelf = ViewBindings.findChildViewById(rootView, id);
      if (llSourceTypeSelf == null) {
        break missingId;
      }

      id = R.id.message_source_type1_self;
      AppCompatImageView messageSourceType1Self = ViewBindings.findChildViewById(rootView, id);
      if (messageSourceType1Self == null) {
        break missingId;
      }

      id = R.id.message_source_type_self;
      AppCompatImageView messageSourceTypeSelf = ViewBindings.findChildViewById(rootView, id);
      if (messageSourceTypeSelf == null) {
        break missingId;
      }

      id = R.id.my_drawee_view;
      ImageView myDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (myDraweeView == null) {
        break missingId;
      }

      id = R.id.rlImageMessage_self;
      RelativeLayout rlImageMessageSelf = ViewBindings.findChildViewById(rootView, id);
      if (rlImageMessageSelf == null) {
        break missingId;
      }

      id = R.id.tvFileSize_self;
      TextView tvFileSizeSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSizeSelf == null) {
        break missingId;
      }

      id = R.id.tvImageTime_self;
      AppCompatTextView tvImageTimeSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTimeSelf == null) {
        break missingId;
      }

      id = R.id.tvImgWithText_self;
      AppCompatTextView tvImgWithTextSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvImgWithTextSelf == null) {
        break missingId;
      }

      // rootView is cast again for the first parameter, so the rootView and llRootSelf fields
      // reference the same view.
      return new HippoItemVideoSelfBotAttachmentBinding((LinearLayoutCompat) rootView, btnCancelSelf,
          btnRetrySelf, circleProgressSelf, ivDownloadSelf, ivImageMsgSelf, ivMessageStateSelf,
          ivPlaySelf, llDownloadSelf, llImageMessageSelf, llRootSelf, llSourceTypeSelf,
          messageSourceType1Self, messageSourceTypeSelf, myDraweeView, rlImageMessageSelf,
          tvFileSizeSelf, tvImageTimeSelf, tvImgWithTextSelf);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException. Neither inflate overload catches it, so it
    // reaches their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
