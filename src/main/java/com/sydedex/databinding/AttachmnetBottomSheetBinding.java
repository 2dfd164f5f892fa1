/*
 * Binds the attachmnet_bottom_sheet layout, whose LinearLayout root holds five LinearLayouts and
 * five AppCompatTextViews, to public final fields. inflate creates the tree and delegates to bind.
 * bind resolves all ten ids one after another and constructs the binding only when every one was
 * found; otherwise it throws with the first missing id. Callers then reach every view through
 * these fields and getRoot, with no further lookups.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class AttachmnetBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView audioTxt;

  @NonNull
  public final AppCompatTextView cameraTxt;

  @NonNull
  public final AppCompatTextView fileTxt;

  /**
   * The lookup searches beneath the root, so these fields are filled however deeply the layout
   * nests the views.
   */
  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llFiles;

  @NonNull
  public final LinearLayout llGallery;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final AppCompatTextView photoTxt;

  @NonNull
  public final AppCompatTextView videoTxt;

  /**
   * The parameter order must match the argument order in bind. Several parameters share a type, so
   * swapping two of them would still compile and silently mix up the fields.
   */
  private AttachmnetBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView audioTxt, @NonNull AppCompatTextView cameraTxt,
      @NonNull AppCompatTextView fileTxt, @NonNull LinearLayout llAudio,
      @NonNull LinearLayout llCamera, @NonNull LinearLayout llFiles, @NonNull LinearLayout llGallery,
      @NonNull LinearLayout llVideo, @NonNull AppCompatTextView photoTxt,
      @NonNull AppCompatTextView videoTxt) {
    this.rootView = rootView;
    this.audioTxt = audioTxt;
    this.cameraTxt = cameraTxt;
    this.fileTxt = fileTxt;
    this.llAudio = llAudio;
    this.llCamera = llCamera;
    this.llFiles = llFiles;
    this.llGallery = llGallery;
    this.llVideo = llVideo;
    this.photoTxt = photoTxt;
    this.videoTxt = videoTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmnetBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmnetBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false applies the parent's layout params without attaching. If
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.attachmnet_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmnetBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The ids are checked in alphabetical field order: audioTxt, cameraTxt and fileTxt, then the
    // five ll layouts, then photoTxt and videoTxt. For example, a layout missing both llFiles and
    // photoTxt reports llFiles.
    missingId: {
      id = R.id.audioTxt;
      AppCompatTextView audioTxt = ViewBindings.findChildViewById(rootView, id);
      if (audioTxt == null) {
        break missingId;
      }

      id = R.id.cameraTxt;
      AppCompatTextView cameraTxt = ViewBindings.findChildViewById(rootView, id);
      if (cameraTxt == null) {
        break missingId;
      }

      id = R.id.fileTxt;
      AppCompatTextView fileTxt = ViewBindings.findChildViewById(rootView, id);
      if (fileTxt == null) {
        break missingId;
      }

      id = R.id.llAudio;
      LinearLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.llCamera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.llFiles;
      LinearLayout llFiles = ViewBindings.findChildViewById(rootView, id);
      if (llFiles == null) {
        break missingId;
      }

      id = R.id.llGallery;
      LinearLayout llGallery = ViewBindings.findChildViewById(rootView, id);
      if (llGallery == null) {
        break missingId;
      }

      id = R.id.llVideo;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.photoTxt;
      AppCompatTextView photoTxt = ViewBindings.findChildViewById(rootView, id);
      if (photoTxt == null) {
        break missingId;
      }

      id = R.id.videoTxt;
      AppCompatTextView videoTxt = ViewBindings.findChildViewById(rootView, id);
      if (videoTxt == null) {
        break missingId;
      }

      // This is reached only after all ten lookups succeed, and the cast requires the inflated
      // root to be a LinearLayout.
      return new AttachmnetBottomSheetBinding((LinearLayout) rootView, audioTxt, cameraTxt, fileTxt,
          llAudio, llCamera, llFiles, llGallery, llVideo, photoTxt, videoTxt);
    }
    // getResourceName turns the int id into its full package:type/entry name so the message is
    // readable; this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
