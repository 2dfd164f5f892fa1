/*
 * Turns the root of one inflated row layout into an object holding typed, final references to its
 * four named child views. Both inflate methods end in bind, and bind can also be called directly
 * on a view inflated elsewhere. Either way every lookup happens once, and a missing child fails
 * there instead of at first use.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class FuguItemDialogAttachBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageBig;

  @NonNull
  public final LinearLayout llImageBg;

  @NonNull
  public final TextView tvAttachmentType;

  private FuguItemDialogAttachBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivImageBig, @NonNull LinearLayout llImageBg,
      @NonNull TextView tvAttachmentType) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivImageBig = ivImageBig;
    this.llImageBg = llImageBg;
    this.tvAttachmentType = tvAttachmentType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguItemDialogAttachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguItemDialogAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for it, and attaching is always
    // done by hand below. The parent must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.fugu_item_dialog_attach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguItemDialogAttachBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivImageBig;
      ImageView ivImageBig = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBig == null) {
        break missingId;
      }

      id = R.id.llImageBg;
      LinearLayout llImageBg = ViewBindings.findChildViewById(rootView, id);
      if (llImageBg == null) {
        break missingId;
      }

      id = R.id.tvAttachmentType;
      TextView tvAttachmentType = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FuguItemDialogAttachBinding((LinearLayout) rootView, ivImage, ivImageBig,
          llImageBg, tvAttachmentType);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the first
    // view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
