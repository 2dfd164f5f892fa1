/*
 * Wraps the views of the R.layout.hippo_file_sent layout in one object, so callers reach each view
 * through a typed final field instead of looking it up each time. Both inflate overloads end in
 * bind. bind looks up every required id under the root in a fixed order. It then either builds the
 * object through the private constructor or throws an exception naming the first id it could not
 * find. Each instance only holds references into the one view tree it was built from, and getRoot
 * returns the top of that tree.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Instances can only come from bind, and bind returns only after every lookup has succeeded, so
 * every field is non-null once a caller holds a binding.
 */
public final class HippoFileSentBinding implements ViewBinding {
  /**
   * Backs getRoot and is the same object that llRoot refers to.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ProgressWheel circleProgress;

  @NonNull
  public final LinearLayoutCompat fileViewLL;

  @NonNull
  public final AppCompatImageView ivFileDownload;

  @NonNull
  public final AppCompatImageView ivFileImage;

  @NonNull
  public final AppCompatImageView ivFilePlay;

  @NonNull
  public final AppCompatImageView ivFileUpload;

  @NonNull
  public final AppCompatImageView ivMessageState;

  @NonNull
  public final LinearLayoutCompat llImages;

  @NonNull
  public final LinearLayoutCompat llMessage;

  @NonNull
  public final LinearLayoutCompat llRoot;

  @NonNull
  public final LinearLayout llSourceType;

  @NonNull
  public final AppCompatImageView messageSourceType;

  @NonNull
  public final AppCompatImageView messageSourceType1;

  @NonNull
  public final RelativeLayout rootViewRL;

  @NonNull
  public final LinearLayout timell;

  @NonNull
  public final AppCompatTextView tvFileExtension;

  @NonNull
  public final AppCompatTextView tvFileName;

  @NonNull
  public final AppCompatTextView tvFileSize;

  @NonNull
  public final AppCompatTextView tvFileTime;

  @NonNull
  public final TextView tvMsg;

  /**
   * Only stores the references; all checking has already happened in bind before this runs.
   */
  private HippoFileSentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ProgressWheel circleProgress, @NonNull LinearLayoutCompat fileViewLL,
      @NonNull AppCompatImageView ivFileDownload, @NonNull AppCompatImageView ivFileImage,
      @NonNull AppCompatImageView ivFilePlay, @NonNull AppCompatImageView ivFileUpload,
      @NonNull AppCompatImageView ivMessageState, @NonNull LinearLayoutCompat llImages,
      @NonNull LinearLayoutCompat llMessage, @NonNull LinearLayoutCompat llRoot,
      @NonNull LinearLayout llSourceType, @NonNull AppCompatImageView messageSourceType,
      @NonNull AppCompatImageView messageSourceType1, @NonNull RelativeLayout rootViewRL,
      @NonNull LinearLayout timell, @NonNull AppCompatTextView tvFileExtension,
      @NonNull AppCompatTextView tvFileName, @NonNull AppCompatTextView tvFileSize,
      @NonNull AppCompatTextView tvFileTime, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.fileViewLL = fileViewLL;
    this.ivFileDownload = ivFileDownload;
    this.ivFileImage = ivFileImage;
    this.ivFilePlay = ivFilePlay;
    this.ivFileUpload = ivFileUpload;
    this.ivMessageState = ivMessageState;
    this.llImages = llImages;
    this.llMessage = llMessage;
    this.llRoot = llRoot;
    this.llSourceType = llSourceType;
    this.messageSourceType = messageSourceType;
    this.messageSourceType1 = messageSourceType1;
    this.rootViewRL = rootViewRL;
    this.timell = timell;
    this.tvFileExtension = tvFileExtension;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvFileTime = tvFileTime;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root receives no layout params from a container; use
   * the three-argument form when the view will sit in a ViewGroup.
   */
  @NonNull
  public static HippoFileSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it
   * directly; a null parent with false behaves like the one-argument form.
   */
  @NonNull
  public static HippoFileSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while still returning the
    // inflated view itself; inflating with true would return parent, and bind needs the layout's
    // own root.
    View root = inflater.inflate(R.layout.hippo_file_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of a hippo_file_sent tree: it is cast to LinearLayoutCompat,
   * which throws ClassCastException for any other type, and all 19 child ids must be found beneath
   * it.
   */
  @NonNull
  public static HippoFileSentBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when a lookup fails it still holds the id that was not
    // found, ready for the message below.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw; only a
    // run in which every lookup succeeds reaches the constructor.
    missingId: {
      id = R.id.circle_progress;
      // findChildViewById searches the root's descendants; a null result means the inflated tree
      // has no view with this id.
      ProgressWheel circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      // Lookups run in this order, so if both fileViewLL and tvMsg were absent, the error would
      // name fileViewLL only.
      id = R.id.fileViewLL;
      LinearLayoutCompat fileViewLL = ViewBindings.findChildViewById(rootView, id);
      if (fileViewLL == null) {
        break missingId;
      }

      id = R.id.ivFileDownload;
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

      id = R.id.ivMessageState;
      AppCompatImageView ivMessageState = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageState == null) {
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

      // llRoot is the root itself rather than a child, so it is cast instead of looked up and can
      // never be the cause of the missing-view error.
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

      id = R.id.rootViewRL;
      RelativeLayout rootViewRL = ViewBindings.findChildViewById(rootView, id);
      if (rootViewRL == null) {
        break missingId;
      }

      id = R.id.timell;
      LinearLayout timell = ViewBindings.findChildViewById(rootView, id);
      if (timell == null) {
        break missingId;
      }

      id = R.id.tvFileExtension;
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

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so getRoot() and llRoot refer to the
      // same view.
      return new HippoFileSentBinding((LinearLayoutCompat) rootView, circleProgress, fileViewLL,
          ivFileDownload, ivFileImage, ivFilePlay, ivFileUpload, ivMessageState, llImages,
          llMessage, llRoot, llSourceType, messageSourceType, messageSourceType1, rootViewRL, timell,
          tvFileExtension, tvFileName, tvFileSize, tvFileTime, tvMsg);
    }
    // getResourceName turns the int id into its full resource name, for example the name of
    // R.id.tvMsg if that lookup failed, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets no partly built binding; a required view that came back null ends binding
    // with this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
