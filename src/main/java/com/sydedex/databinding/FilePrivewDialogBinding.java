/*
 * Binds the file_privew_dialog layout to eight typed fields under a RelativeLayout root: an
 * EditText, two RelativeLayouts, two TextViews, two ImageViews and a RecyclerView. Both inflate
 * overloads produce the tree and hand it to bind, which resolves the eight ids in field order and
 * constructs the binding only when each lookup returns a view. The first absent id ends the search
 * and is reported by resource name in a NullPointerException, so a partly bound object never
 * exists.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class FilePrivewDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText captionET;

  @NonNull
  public final RelativeLayout captionrl;

  @NonNull
  public final TextView filenameTV;

  @NonNull
  public final ImageView ivImage;

  /**
   * ivSend holds a RelativeLayout, not an image view; the ImageView is ivSendBtn, so code that
   * needs the image must use that field.
   */
  @NonNull
  public final RelativeLayout ivSend;

  @NonNull
  public final ImageView ivSendBtn;

  @NonNull
  public final RecyclerView rvattachmentTagged;

  @NonNull
  public final TextView tvCross;

  /**
   * Several parameter types repeat: RelativeLayout, TextView and ImageView each appear twice. The
   * argument order in bind is therefore the only thing keeping each field tied to its own id, and
   * a swap would still compile.
   */
  private FilePrivewDialogBinding(@NonNull RelativeLayout rootView, @NonNull EditText captionET,
      @NonNull RelativeLayout captionrl, @NonNull TextView filenameTV, @NonNull ImageView ivImage,
      @NonNull RelativeLayout ivSend, @NonNull ImageView ivSendBtn,
      @NonNull RecyclerView rvattachmentTagged, @NonNull TextView tvCross) {
    this.rootView = rootView;
    this.captionET = captionET;
    this.captionrl = captionrl;
    this.filenameTV = filenameTV;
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
  public static FilePrivewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilePrivewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without attaching it. An
    // attachToParent of true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.file_privew_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilePrivewDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The order is captionET, captionrl, filenameTV, ivImage, ivSend, ivSendBtn,
    // rvattachmentTagged, tvCross. A layout lacking only tvCross performs seven successful lookups
    // before failing.
    missingId: {
      id = R.id.captionET;
      EditText captionET = ViewBindings.findChildViewById(rootView, id);
      if (captionET == null) {
        break missingId;
      }

      id = R.id.captionrl;
      RelativeLayout captionrl = ViewBindings.findChildViewById(rootView, id);
      if (captionrl == null) {
        break missingId;
      }

      id = R.id.filenameTV;
      TextView filenameTV = ViewBindings.findChildViewById(rootView, id);
      if (filenameTV == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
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
      TextView tvCross = ViewBindings.findChildViewById(rootView, id);
      if (tvCross == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout is separate from the captionrl and ivSend lookups,
      // which are RelativeLayouts found beneath the root.
      return new FilePrivewDialogBinding((RelativeLayout) rootView, captionET, captionrl, filenameTV,
          ivImage, ivSend, ivSendBtn, rvattachmentTagged, tvCross);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
