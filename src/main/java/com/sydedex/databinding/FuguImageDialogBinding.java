/*
 * Binds the fugu_image_dialog layout, rooted at a RelativeLayout, to eight typed child views,
 * including an EditText, a ZoomageView and a RecyclerView. inflate creates the view tree and
 * passes its root to bind, which fetches the children by id in a fixed order. If any child is
 * absent, bind stops at that one and throws a NullPointerException naming it. Otherwise the
 * returned binding has every field set.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.utils.zoomview.ZoomageView;

public final class FuguImageDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText captionET;

  @NonNull
  public final RelativeLayout captionRL;

  @NonNull
  public final AppCompatImageView ivCrop;

  @NonNull
  public final ZoomageView ivImage;

  /**
   * Holds a RelativeLayout, not an image view; the ImageView next to it in the binding is
   * ivSendBtn, and bind checks the two separately.
   */
  @NonNull
  public final RelativeLayout ivSend;

  @NonNull
  public final ImageView ivSendBtn;

  @NonNull
  public final RecyclerView rvattachmentTagged;

  @NonNull
  public final ImageView tvCross;

  /**
   * Private, so instances come only from bind, which passes each view only after its null check
   * has passed.
   */
  private FuguImageDialogBinding(@NonNull RelativeLayout rootView, @NonNull EditText captionET,
      @NonNull RelativeLayout captionRL, @NonNull AppCompatImageView ivCrop,
      @NonNull ZoomageView ivImage, @NonNull RelativeLayout ivSend, @NonNull ImageView ivSendBtn,
      @NonNull RecyclerView rvattachmentTagged, @NonNull ImageView tvCross) {
    this.rootView = rootView;
    this.captionET = captionET;
    this.captionRL = captionRL;
    this.ivCrop = ivCrop;
    this.ivImage = ivImage;
    this.ivSend = ivSend;
    this.ivSendBtn = ivSendBtn;
    this.rvattachmentTagged = rvattachmentTagged;
    this.tvCross = tvCross;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters without adding
    // the root. The manual addView below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fugu_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguImageDialogBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its id.
    int id;
    // Each lookup sets id before searching, so a break leaves id pointing at the failing view.
    // With captionET and captionRL present but iv_crop absent, id is R.id.iv_crop and the later
    // lookups never run.
    missingId: {
      id = R.id.captionET;
      EditText captionET = ViewBindings.findChildViewById(rootView, id);
      if (captionET == null) {
        break missingId;
      }

      id = R.id.captionRL;
      RelativeLayout captionRL = ViewBindings.findChildViewById(rootView, id);
      if (captionRL == null) {
        break missingId;
      }

      id = R.id.iv_crop;
      AppCompatImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ZoomageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivSend;
      RelativeLayout ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ivSendBtn;
      ImageView ivSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivSendBtn == null) {
        break missingId;
      }

      id = R.id.rvattachmentTagged;
      RecyclerView rvattachmentTagged = ViewBindings.findChildViewById(rootView, id);
      if (rvattachmentTagged == null) {
        break missingId;
      }

      id = R.id.tvCross;
      ImageView tvCross = ViewBindings.findChildViewById(rootView, id);
      if (tvCross == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all eight lookups succeed. A root of
      // another type therefore fails with ClassCastException rather than a missing-view error.
      return new FuguImageDialogBinding((RelativeLayout) rootView, captionET, captionRL, ivCrop,
          ivImage, ivSend, ivSendBtn, rvattachmentTagged, tvCross);
    }
    // The message carries the resource name, not the raw int, so the failing view can be found in
    // the layout by its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
