/*
 * Wraps the vw_layout_item_image_pick layout in an object holding seven children of its root
 * RelativeLayout: three ImageViews, two TextViews, a nested RelativeLayout and a plain View. The
 * inflate methods build the tree and pass its root to bind, which looks each child up by ID in a
 * fixed order and throws a NullPointerException naming the first that is missing. All references
 * are final and assigned only in the private constructor.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class VwLayoutItemImagePickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cbx;

  @NonNull
  public final TextView directoryName;

  @NonNull
  public final RelativeLayout folderInfo;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * Typed only as View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final TextView totalCount;

  private VwLayoutItemImagePickBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cbx,
      @NonNull TextView directoryName, @NonNull RelativeLayout folderInfo,
      @NonNull ImageView ivCamera, @NonNull ImageView ivThumbnail, @NonNull View shadow,
      @NonNull TextView totalCount) {
    this.rootView = rootView;
    this.cbx = cbx;
    this.directoryName = directoryName;
    this.folderInfo = folderInfo;
    this.ivCamera = ivCamera;
    this.ivThumbnail = ivThumbnail;
    this.shadow = shadow;
    this.totalCount = totalCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VwLayoutItemImagePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VwLayoutItemImagePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching; the addView below does it instead, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vw_layout_item_image_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VwLayoutItemImagePickBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // Lookups stop at the first null, so later IDs are never checked in that call; with both
    // folder_info and iv_camera missing, only folder_info is reported because its lookup comes
    // first.
    missingId: {
      id = R.id.cbx;
      ImageView cbx = ViewBindings.findChildViewById(rootView, id);
      if (cbx == null) {
        break missingId;
      }

      id = R.id.directory_name;
      TextView directoryName = ViewBindings.findChildViewById(rootView, id);
      if (directoryName == null) {
        break missingId;
      }

      id = R.id.folder_info;
      // folderInfo is a RelativeLayout found inside the root, distinct from the root itself.
      RelativeLayout folderInfo = ViewBindings.findChildViewById(rootView, id);
      if (folderInfo == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.total_count;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      return new VwLayoutItemImagePickBinding((RelativeLayout) rootView, cbx, directoryName,
          folderInfo, ivCamera, ivThumbnail, shadow, totalCount);
    }
    // getResourceName converts the numeric ID left in id into its resource name so the exception
    // text identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
