/*
 * Binds the hippo_file_received layout to twenty typed final fields: a progress wheel, several
 * AppCompat image and text views, LinearLayoutCompat and RelativeLayout containers, and plain text
 * and image views. Inflating goes through bind, which can also take a view inflated elsewhere.
 * bind looks up nineteen children by ID in a fixed order and takes the LinearLayout root itself as
 * llRoot. It returns a binding only when all of them exist with the declared types, and otherwise
 * throws.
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

public final class HippoFileReceivedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressWheel circleProgress;

  @NonNull
  public final AppCompatImageView ivFileDownload;

  @NonNull
  public final AppCompatImageView ivFileImage;

  @NonNull
  public final AppCompatImageView ivFilePlay;

  @NonNull
  public final AppCompatImageView ivFileUpload;

  @NonNull
  public final LinearLayoutCompat llFile;

  @NonNull
  public final LinearLayoutCompat llImages;

  @NonNull
  public final LinearLayoutCompat llMessage;

  /**
   * llRoot and getRoot return the same LinearLayout, the layout's own root, which carries this ID.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppCompatImageView messageSourceType;

  @NonNull
  public final AppCompatImageView messageSourceType1;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final AppCompatTextView tvFileExtension;

  @NonNull
  public final AppCompatTextView tvFileName;

  @NonNull
  public final AppCompatTextView tvFileSize;

  @NonNull
  public final AppCompatTextView tvFileTime;

  @NonNull
  public final AppCompatTextView tvFileTime1;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView userImage;

  /**
   * The constructor is private and only copies references. bind is the sole caller, so every field
   * is a view that was found before the object exists.
   */
  private HippoFileReceivedBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWheel circleProgress, @NonNull AppCompatImageView ivFileDownload,
      @NonNull AppCompatImageView ivFileImage, @NonNull AppCompatImageView ivFilePlay,
      @NonNull AppCompatImageView ivFileUpload, @NonNull LinearLayoutCompat llFile,
      @NonNull LinearLayoutCompat llImages, @NonNull LinearLayoutCompat llMessage,
      @NonNull LinearLayout llRoot, @NonNull AppCompatImageView messageSourceType,
      @NonNull AppCompatImageView messageSourceType1, @NonNull RelativeLayout rlMessage,
      @NonNull AppCompatTextView tvFileExtension, @NonNull AppCompatTextView tvFileName,
      @NonNull AppCompatTextView tvFileSize, @NonNull AppCompatTextView tvFileTime,
      @NonNull AppCompatTextView tvFileTime1, @NonNull TextView tvMsg,
      @NonNull TextView tvUserName, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.ivFileDownload = ivFileDownload;
    this.ivFileImage = ivFileImage;
    this.ivFilePlay = ivFilePlay;
    this.ivFileUpload = ivFileUpload;
    this.llFile = llFile;
    this.llImages = llImages;
    this.llMessage = llMessage;
    this.llRoot = llRoot;
    this.messageSourceType = messageSourceType;
    this.messageSourceType1 = messageSourceType1;
    this.rlMessage = rlMessage;
    this.tvFileExtension = tvFileExtension;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvFileTime = tvFileTime;
    this.tvFileTime1 = tvFileTime1;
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
  public static HippoFileReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoFileReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout parameters, with attaching left false so the
    // call returns the file row root. A true attachToParent then adds that root by hand, and a
    // null parent at that point throws in addView.
    View root = inflater.inflate(R.layout.hippo_file_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoFileReceivedBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id on the first child not found.
    // If ivFilePlay is missing, for example, the error names ivFilePlay and the fifteen lookups
    // after it are skipped.
    missingId: {
      id = R.id.circle_progress;
      // The circle_progress view must be a ProgressWheel from com.sydedex.utils.loadingBox, or
      // binding fails with a cast error.
      ProgressWheel circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.ivFileDownload;
      // The assignment needs the view found with this ID to be an AppCompatImageView or a
      // subclass. A view of another class throws a ClassCastException instead of the missing-ID
      // error.
      AppCompatImageView ivFileDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivFileDownload == null) {
        break missingId;
      }

      id = R.id.ivFileImage;
      AppCompatImageView ivFileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFileImage == null) {
        break missingId;
      }

      id = R.id.ivFilePlay;
      AppCompatImageView ivFilePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePlay == null) {
        break missingId;
      }

      id = R.id.ivFileUpload;
      AppCompatImageView ivFileUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivFileUpload == null) {
        break missingId;
      }

      id = R.id.llFile;
      // LinearLayoutCompat extends ViewGroup, not LinearLayout. A plain LinearLayout with the
      // llFile, llImages or llMessage ID therefore fails the assignment with a ClassCastException.
      LinearLayoutCompat llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.llImages;
      LinearLayoutCompat llImages = ViewBindings.findChildViewById(rootView, id);
      if (llImages == null) {
        break missingId;
      }

      id = R.id.llMessage;
      LinearLayoutCompat llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      // The root is cast before the later lookups. A root of another class throws a
      // ClassCastException here, and none of the children from message_source_type onward are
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

      id = R.id.rlMessage;
      // rlMessage must be a RelativeLayout or a subclass, or the assignment throws a
      // ClassCastException.
      RelativeLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.tvFileExtension;
      // The five file text fields are typed AppCompatTextView. Each view with these IDs must be an
      // AppCompatTextView, while tvMsg and tvUserName below accept any TextView.
      AppCompatTextView tvFileExtension = ViewBindings.findChildViewById(rootView, id);
      if (tvFileExtension == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      AppCompatTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      AppCompatTextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvFileTime;
      AppCompatTextView tvFileTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTime == null) {
        break missingId;
      }

      id = R.id.tvFileTime1;
      AppCompatTextView tvFileTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTime1 == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_image;
      // userImage is typed as plain ImageView, so any ImageView subclass passes, unlike the
      // AppCompatImageView fields above.
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // Runs only when all nineteen lookups succeed. rootView is cast once more for the private
      // root field, the same object already passed as llRoot.
      return new HippoFileReceivedBinding((LinearLayout) rootView, circleProgress, ivFileDownload,
          ivFileImage, ivFilePlay, ivFileUpload, llFile, llImages, llMessage, llRoot,
          messageSourceType, messageSourceType1, rlMessage, tvFileExtension, tvFileName, tvFileSize,
          tvFileTime, tvFileTime1, tvMsg, tvUserName, userImage);
    }
    // Reached only through a break. getResourceName maps the stored ID to its full resource name
    // so that the NullPointerException message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
