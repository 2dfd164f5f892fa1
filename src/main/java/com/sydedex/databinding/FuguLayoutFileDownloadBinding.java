/*
 * Binds the file-download layout: a root LinearLayout holding two image views, a RelativeLayout
 * and a file-name text view, each exposed as a final public field. inflate builds the tree from
 * the layout resource and can add it to a parent. bind then looks up every required child by id in
 * a fixed order and throws on the first one that is missing. getRoot returns the same object that
 * llFileRoot refers to.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

/**
 * A view binding implementation for {@link R.layout#fugu_layout_file_download}.
 *
 * <p>You should not instantiate this class directly - instead use {@link #inflate(LayoutInflater)}
 * or {@link #inflate(LayoutInflater, ViewGroup, boolean)} to create an instance of this class.
 */
public final class FuguLayoutFileDownloadBinding implements ViewBinding {
  /**
   * The inflated top-level view; getRoot returns it with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivFileType;

  /**
   * The root view under its layout id, not a separate child; it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout llFileRoot;

  @NonNull
  public final RelativeLayout rlStopDownload;

  @NonNull
  public final TextView tvFileName;

  private FuguLayoutFileDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDownload, @NonNull ImageView ivFileType,
      @NonNull LinearLayout llFileRoot, @NonNull RelativeLayout rlStopDownload,
      @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivFileType = ivFileType;
    this.llFileRoot = llFileRoot;
    this.rlStopDownload = rlStopDownload;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguLayoutFileDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding for a tree that has no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguLayoutFileDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes layout params; the optional addView below does
    // the attaching. Asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fugu_layout_file_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguLayoutFileDownloadBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookups run in field order and the first null leaves the block, so later ids are never
      // checked and at most one missing view is reported per call.
      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivFileType;
      ImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      // Cast, not looked up, because the root has this id. It comes after the two image lookups,
      // so a tree missing ivDownload reports that id before any ClassCastException for a wrong
      // root type.
      LinearLayout llFileRoot = (LinearLayout) rootView;

      id = R.id.rlStopDownload;
      RelativeLayout rlStopDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlStopDownload == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      return new FuguLayoutFileDownloadBinding((LinearLayout) rootView, ivDownload, ivFileType,
          llFileRoot, rlStopDownload, tvFileName);
    }
    // id still holds the id whose lookup returned null; getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
