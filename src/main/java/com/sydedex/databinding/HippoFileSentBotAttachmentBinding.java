/*
 * Gives typed access to the views of R.layout.hippo_file_sent_bot_attachment, whose fields match
 * the sent-file binding's with a Doc suffix. It has no counterparts for fileViewLL, rootViewRL,
 * timell or tvMsg. inflate creates the view tree and hands it to bind. bind checks 15 ids in a
 * fixed order and returns a fully populated binding or throws an exception naming the first id it
 * could not find. The root doubles as llRootDoc, so getRoot and that field point at the same view.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
 * A binding is built only through bind, so no field is ever null in a returned instance.
 */
public final class HippoFileSentBotAttachmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; llRootDoc holds the same reference.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ProgressWheel circleProgressDoc;

  @NonNull
  public final AppCompatImageView ivFileDownloadDoc;

  @NonNull
  public final AppCompatImageView ivFileImageDoc;

  @NonNull
  public final AppCompatImageView ivFilePlayDoc;

  @NonNull
  public final AppCompatImageView ivFileUploadDoc;

  @NonNull
  public final AppCompatImageView ivMessageStateDoc;

  @NonNull
  public final LinearLayoutCompat llImagesDoc;

  @NonNull
  public final LinearLayoutCompat llMessageDoc;

  @NonNull
  public final LinearLayoutCompat llRootDoc;

  @NonNull
  public final LinearLayout llSourceTypeDoc;

  @NonNull
  public final AppCompatImageView messageSourceType1Doc;

  @NonNull
  public final AppCompatImageView messageSourceTypeDoc;

  @NonNull
  public final AppCompatTextView tvFileExtensionDoc;

  @NonNull
  public final AppCompatTextView tvFileNameDoc;

  @NonNull
  public final AppCompatTextView tvFileSizeDoc;

  @NonNull
  public final AppCompatTextView tvFileTimeDoc;

  /**
   * Plain assignment; every argument has already been checked for null in bind.
   */
  private HippoFileSentBotAttachmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ProgressWheel circleProgressDoc, @NonNull AppCompatImageView ivFileDownloadDoc,
      @NonNull AppCompatImageView ivFileImageDoc, @NonNull AppCompatImageView ivFilePlayDoc,
      @NonNull AppCompatImageView ivFileUploadDoc, @NonNull AppCompatImageView ivMessageStateDoc,
      @NonNull LinearLayoutCompat llImagesDoc, @NonNull LinearLayoutCompat llMessageDoc,
      @NonNull LinearLayoutCompat llRootDoc, @NonNull LinearLayout llSourceTypeDoc,
      @NonNull AppCompatImageView messageSourceType1Doc,
      @NonNull AppCompatImageView messageSourceTypeDoc, @NonNull AppCompatTextView tvFileExtensionDoc,
      @NonNull AppCompatTextView tvFileNameDoc, @NonNull AppCompatTextView tvFileSizeDoc,
      @NonNull AppCompatTextView tvFileTimeDoc) {
    this.rootView = rootView;
    this.circleProgressDoc = circleProgressDoc;
    this.ivFileDownloadDoc = ivFileDownloadDoc;
    this.ivFileImageDoc = ivFileImageDoc;
    this.ivFilePlayDoc = ivFilePlayDoc;
    this.ivFileUploadDoc = ivFileUploadDoc;
    this.ivMessageStateDoc = ivMessageStateDoc;
    this.llImagesDoc = llImagesDoc;
    this.llMessageDoc = llMessageDoc;
    this.llRootDoc = llRootDoc;
    this.llSourceTypeDoc = llSourceTypeDoc;
    this.messageSourceType1Doc = messageSourceType1Doc;
    this.messageSourceTypeDoc = messageSourceTypeDoc;
    this.tvFileExtensionDoc = tvFileExtensionDoc;
    this.tvFileNameDoc = tvFileNameDoc;
    this.tvFileSizeDoc = tvFileSizeDoc;
    this.tvFileTimeDoc = tvFileTimeDoc;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * No parent means the root view gets no layout params from a container; prefer the
   * three-argument overload when the view will be added to a ViewGroup.
   */
  @NonNull
  public static HippoFileSentBotAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false, since addView is called on parent
   * otherwise.
   */
  @NonNull
  public static HippoFileSentBotAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind requires; the
    // parent is still passed so that it can supply layout params.
    View root = inflater.inflate(R.layout.hippo_file_sent_bot_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be a LinearLayoutCompat whose descendants carry all 15 _doc ids; otherwise
   * this throws instead of returning.
   */
  @NonNull
  public static HippoFileSentBotAttachmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies which view was
    // absent.
    int id;
    // Any break leaves the block before the return and reaches the throw below.
    missingId: {
      id = R.id.circle_progress_doc;
      ProgressWheel circleProgressDoc = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressDoc == null) {
        break missingId;
      }

      id = R.id.ivFileDownload_doc;
      AppCompatImageView ivFileDownloadDoc = ViewBindings.findChildViewById(rootView, id);
      if (ivFileDownloadDoc == null) {
        break missingId;
      }

      id = R.id.ivFileImage_doc;
      AppCompatImageView ivFileImageDoc = ViewBindings.findChildViewById(rootView, id);
      if (ivFileImageDoc == null) {
        break missingId;
      }

      id = R.id.ivFilePlay_doc;
      AppCompatImageView ivFilePlayDoc = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePlayDoc == null) {
        break missingId;
      }

      id = R.id.ivFileUpload_doc;
      AppCompatImageView ivFileUploadDoc = ViewBindings.findChildViewById(rootView, id);
      if (ivFileUploadDoc == null) {
        break missingId;
      }

      id = R.id.ivMessageState_doc;
      AppCompatImageView ivMessageStateDoc = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageStateDoc == null) {
        break missingId;
      }

      id = R.id.llImages_doc;
      LinearLayoutCompat llImagesDoc = ViewBindings.findChildViewById(rootView, id);
      if (llImagesDoc == null) {
        break missingId;
      }

      id = R.id.llMessage_doc;
      LinearLayoutCompat llMessageDoc = ViewBindings.findChildViewById(rootView, id);
      if (llMessageDoc == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by an id lookup, so the root itself is llRootDoc.
      LinearLayoutCompat llRootDoc = (LinearLayoutCompat) rootView;

      id = R.id.ll_source_type_doc;
      LinearLayout llSourceTypeDoc = ViewBindings.findChildViewById(rootView, id);
      if (llSourceTypeDoc == null) {
        break missingId;
      }

      // message_source_type1_doc is checked before message_source_type_doc, so if both were
      // absent, the error would name the one ending in 1_doc.
      id = R.id.message_source_type1_doc;
      AppCompatImageView messageSourceType1Doc = ViewBindings.findChildViewById(rootView, id);
      if (messageSourceType1Doc == null) {
        break missingId;
      }

      id = R.id.message_source_type_doc;
      AppCompatImageView messageSourceTypeDoc = ViewBindings.findChildViewById(rootView, id);
      if (messageSourceTypeDoc == null) {
        break missingId;
      }

      id = R.id.tvFileExtension_doc;
      AppCompatTextView tvFileExtensionDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvFileExtensionDoc == null) {
        break missingId;
      }

      id = R.id.tvFileName_doc;
      AppCompatTextView tvFileNameDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvFileNameDoc == null) {
        break missingId;
      }

      id = R.id.tvFileSize_doc;
      AppCompatTextView tvFileSizeDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSizeDoc == null) {
        break missingId;
      }

      id = R.id.tvFileTime_doc;
      AppCompatTextView tvFileTimeDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTimeDoc == null) {
        break missingId;
      }

      // The second cast supplies the private root field, making rootView and llRootDoc the same
      // object.
      return new HippoFileSentBotAttachmentBinding((LinearLayoutCompat) rootView, circleProgressDoc,
          ivFileDownloadDoc, ivFileImageDoc, ivFilePlayDoc, ivFileUploadDoc, ivMessageStateDoc,
          llImagesDoc, llMessageDoc, llRootDoc, llSourceTypeDoc, messageSourceType1Doc,
          messageSourceTypeDoc, tvFileExtensionDoc, tvFileNameDoc, tvFileSizeDoc, tvFileTimeDoc);
    }
    // Resolves the failing numeric id, for example R.id.tvFileTime_doc if it was the last lookup
    // tried, to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes; the first missing view stops bind here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
