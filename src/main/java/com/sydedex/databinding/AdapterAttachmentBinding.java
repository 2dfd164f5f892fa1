/*
 * Gives typed access to the three ImageViews of the adapter_attachment layout, ivAttachImage,
 * ivCross and ivPlay, inside a RelativeLayout root. inflate builds the tree, and bind finds each
 * image by id. bind returns a binding only when all three exist and otherwise throws with the
 * first missing id's name.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class AdapterAttachmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAttachImage;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageView ivPlay;

  private AdapterAttachmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAttachImage, @NonNull ImageView ivCross, @NonNull ImageView ivPlay) {
    this.rootView = rootView;
    this.ivAttachImage = ivAttachImage;
    this.ivCross = ivCross;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the view takes its layout parameters from the parent
    // but is not added, which suits containers that attach children themselves.
    View root = inflater.inflate(R.layout.adapter_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAttachmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivAttachImage;
      ImageView ivAttachImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachImage == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // All three images were found; the root must still be a RelativeLayout for this cast to
      // succeed.
      return new AdapterAttachmentBinding((RelativeLayout) rootView, ivAttachImage, ivCross, ivPlay);
    }
    // Turns the id of the first image that was not found into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
