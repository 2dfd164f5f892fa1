/*
 * Binds the hippo_default_file_item layout, a RelativeLayout holding a file icon and a title text.
 * inflate passes the inflated root to bind. bind returns an instance only when both children are
 * found; otherwise it throws a NullPointerException naming the first missing ID, checked in the
 * order icon, then title.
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

public final class HippoDefaultFileItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icFile;

  @NonNull
  public final TextView tvFileTitle;

  /**
   * Private, so both view fields are set only after bind has checked them.
   */
  private HippoDefaultFileItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icFile,
      @NonNull TextView tvFileTitle) {
    this.rootView = rootView;
    this.icFile = icFile;
    this.tvFileTitle = tvFileTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoDefaultFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoDefaultFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView below attaches it, and it fails if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.hippo_default_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoDefaultFileItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is looked up before the title, so if both are missing the message names ic_file.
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

      // A root that is not a RelativeLayout throws a ClassCastException here, even though both
      // lookups succeeded.
      return new HippoDefaultFileItemBinding((RelativeLayout) rootView, icFile, tvFileTitle);
    }
    // After a break, id holds the ID that was not found, and getResourceName turns it into the
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
