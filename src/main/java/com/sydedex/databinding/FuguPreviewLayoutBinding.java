/*
 * Binds the link-preview layout: a root LinearLayout holding a preview image view and title and
 * URL text views. inflate builds the tree and can attach it to a parent. bind looks up the three
 * children by id in field order, throws on the first one missing, and casts the root only when it
 * builds the binding.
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

/**
 * A view binding implementation for {@link R.layout#fugu_preview_layout}.
 *
 * <p>You should not instantiate this class directly - instead use {@link #inflate(LayoutInflater)}
 * or {@link #inflate(LayoutInflater, ViewGroup, boolean)} to create an instance of this class.
 */
public final class FuguPreviewLayoutBinding implements ViewBinding {
  /**
   * The inflated LinearLayout returned by getRoot; no other field refers to the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUrl;

  private FuguPreviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPreview, @NonNull TextView tvTitle, @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.tvTitle = tvTitle;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree whose root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; the check below decides
    // attaching. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fugu_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguPreviewLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // A break on the first null skips the remaining lookups; with ivPreview and tvUrl both
      // missing, only ivPreview is reported.
      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUrl;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a root that is not a LinearLayout
      // throws ClassCastException only when all three children are present.
      return new FuguPreviewLayoutBinding((LinearLayout) rootView, ivPreview, tvTitle, tvUrl);
    }
    // id still holds the id whose lookup returned null; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
