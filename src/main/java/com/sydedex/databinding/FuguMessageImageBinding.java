/*
 * Binds the image-message layout: a root RelativeLayout holding cancel and retry buttons, the
 * message image and a loading progress bar. inflate builds the tree from the layout resource and
 * can attach it to a parent. bind finds the four children by id in field order and only then casts
 * the root. It throws, naming the id, as soon as a child is missing.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

/**
 * A view binding implementation for {@link R.layout#fugu_message_image}.
 *
 * <p>You should not instantiate this class directly - instead use {@link #inflate(LayoutInflater)}
 * or {@link #inflate(LayoutInflater, ViewGroup, boolean)} to create an instance of this class.
 */
public final class FuguMessageImageBinding implements ViewBinding {
  /**
   * The inflated top-level view, returned by getRoot; rlImageMessage holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final ImageView ivMsgImage;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Not a child: the root carries this id, so this field and rootView refer to one view.
   */
  @NonNull
  public final RelativeLayout rlImageMessage;

  private FuguMessageImageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnRetry,
      @NonNull ImageView ivMsgImage, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rlImageMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.ivMsgImage = ivMsgImage;
    this.pbLoading = pbLoading;
    this.rlImageMessage = rlImageMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguMessageImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguMessageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params, and attaching depends only on
    // attachToParent. Asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fugu_message_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguMessageImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The buttons are typed AppCompatButton, so a plain Button under these ids fails the generic
      // cast when the result is assigned.
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ivMsgImage;
      ImageView ivMsgImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgImage == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a missing child is always reported before a
      // root that is not a RelativeLayout can raise ClassCastException.
      RelativeLayout rlImageMessage = (RelativeLayout) rootView;

      return new FuguMessageImageBinding((RelativeLayout) rootView, btnCancel, btnRetry, ivMsgImage,
          pbLoading, rlImageMessage);
    }
    // Reached only through a break. For example, if both buttons and the image are found but
    // pbLoading is not, the message names pbLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
