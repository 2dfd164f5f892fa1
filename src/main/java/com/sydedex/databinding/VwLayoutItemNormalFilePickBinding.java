/*
 * Wraps the vw_layout_item_normal_file_pick layout in an object holding two ImageViews and a
 * TextView inside its root RelativeLayout. The inflate methods build the tree and pass its root to
 * bind, which finds the three children by ID and throws a NullPointerException naming the first
 * one missing.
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

public final class VwLayoutItemNormalFilePickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cbx;

  @NonNull
  public final ImageView icFile;

  @NonNull
  public final TextView tvFileTitle;

  private VwLayoutItemNormalFilePickBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cbx, @NonNull ImageView icFile, @NonNull TextView tvFileTitle) {
    this.rootView = rootView;
    this.cbx = cbx;
    this.icFile = icFile;
    this.tvFileTitle = tvFileTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VwLayoutItemNormalFilePickBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VwLayoutItemNormalFilePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vw_layout_item_normal_file_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VwLayoutItemNormalFilePickBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // id is set just before each lookup, so on a null result it names that view; with ic_file
    // absent, cbx is found, id becomes R.id.ic_file and the exception reports it.
    missingId: {
      id = R.id.cbx;
      ImageView cbx = ViewBindings.findChildViewById(rootView, id);
      if (cbx == null) {
        break missingId;
      }

      id = R.id.ic_file;
      ImageView icFile = ViewBindings.findChildViewById(rootView, id);
      if (icFile == null) {
        break missingId;
      }

      id = R.id.tv_file_title;
      TextView tvFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTitle == null) {
        break missingId;
      }

      // Creation happens only after every lookup succeeded, so a returned binding never holds a
      // null field.
      return new VwLayoutItemNormalFilePickBinding((RelativeLayout) rootView, cbx, icFile,
          tvFileTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
