/*
 * Binds the root of a gallery item layout to final references for an image, a button container and
 * two text views. Both inflate methods funnel into bind, and calling bind directly on an already
 * inflated view works the same way. bind checks the four children in declaration order and throws
 * on the first one missing, so a returned binding has every field set.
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

public final class FuguItemGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGalleryImage;

  @NonNull
  public final LinearLayout llGalleryButtonLayout;

  @NonNull
  public final TextView tvGalleryMessage;

  @NonNull
  public final TextView tvGalleryMessageHeading;

  private FuguItemGalleryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGalleryImage,
      @NonNull LinearLayout llGalleryButtonLayout, @NonNull TextView tvGalleryMessage,
      @NonNull TextView tvGalleryMessageHeading) {
    this.rootView = rootView;
    this.ivGalleryImage = ivGalleryImage;
    this.llGalleryButtonLayout = llGalleryButtonLayout;
    this.tvGalleryMessage = tvGalleryMessage;
    this.tvGalleryMessageHeading = tvGalleryMessageHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root carries no parent-made layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root. With attachToParent
    // true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.fugu_item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguItemGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Each check overwrites id before the lookup, so after a break id names exactly the view
      // that failed.
      id = R.id.ivGalleryImage;
      ImageView ivGalleryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryImage == null) {
        break missingId;
      }

      id = R.id.llGalleryButtonLayout;
      LinearLayout llGalleryButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (llGalleryButtonLayout == null) {
        break missingId;
      }

      id = R.id.tvGalleryMessage;
      TextView tvGalleryMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryMessage == null) {
        break missingId;
      }

      id = R.id.tvGalleryMessageHeading;
      TextView tvGalleryMessageHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryMessageHeading == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout-rooted layout and throws ClassCastException
      // otherwise.
      return new FuguItemGalleryBinding((LinearLayout) rootView, ivGalleryImage,
          llGalleryButtonLayout, tvGalleryMessage, tvGalleryMessageHeading);
    }
    // Reports the resource name for id, for example the tvGalleryMessage entry when only that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
