/*
 * Binds the file-upload layout: a root LinearLayout with two image views, a progress bar, a
 * stop-upload RelativeLayout and a file-name text view. inflate turns the layout resource into a
 * view tree and can attach it to a parent. bind then looks up each child by id, in the order the
 * fields are declared, and passes them to the private constructor. A missing child stops bind with
 * an exception naming its id, so a returned binding always has every field set.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

/**
 * A view binding implementation for {@link R.layout#fugu_layout_file_upload}.
 *
 * <p>You should not instantiate this class directly - instead use {@link #inflate(LayoutInflater)}
 * or {@link #inflate(LayoutInflater, ViewGroup, boolean)} to create an instance of this class.
 */
public final class FuguLayoutFileUploadBinding implements ViewBinding {
  /**
   * The inflated top-level view, returned by getRoot; llFileRoot points to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final ImageView ivUpload;

  /**
   * The root view itself, taken by cast because the layout's root carries this id.
   */
  @NonNull
  public final LinearLayout llFileRoot;

  /**
   * Found under the id progress_bar, so its layout id differs from this field's name; renaming
   * either side needs the lookup in bind kept in step.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlStopUpload;

  @NonNull
  public final TextView tvFileName;

  private FuguLayoutFileUploadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFileType, @NonNull ImageView ivUpload,
      @NonNull LinearLayout llFileRoot, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlStopUpload, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.ivFileType = ivFileType;
    this.ivUpload = ivUpload;
    this.llFileRoot = llFileRoot;
    this.progressBar = progressBar;
    this.rlStopUpload = rlStopUpload;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguLayoutFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguLayoutFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params; attaching is left to the
    // check below. attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fugu_layout_file_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguLayoutFileUploadBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id pointing at the view that was not
      // found.
      id = R.id.ivFileType;
      ImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.ivUpload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      // The root has this id, so it is cast rather than searched for; a root of another type
      // throws ClassCastException after the two image lookups succeed.
      LinearLayout llFileRoot = (LinearLayout) rootView;

      // The id is progress_bar even though the field is progressBar; a missing bar is reported
      // under the name progress_bar.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlStopUpload;
      RelativeLayout rlStopUpload = ViewBindings.findChildViewById(rootView, id);
      if (rlStopUpload == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      return new FuguLayoutFileUploadBinding((LinearLayout) rootView, ivFileType, ivUpload,
          llFileRoot, progressBar, rlStopUpload, tvFileName);
    }
    // Runs only after a break. For example, if the progress bar is found but rlStopUpload is not,
    // the message names rlStopUpload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
