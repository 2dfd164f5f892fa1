/*
 * Binds a layout made only of a root LinearLayout, with no children to look up. inflate builds the
 * tree and can attach it to a parent. bind checks for null and then exposes the root both through
 * getRoot and as llPreview.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydedex.R;

/**
 * A view binding implementation for {@link R.layout#fugu_preview_layout_normal}.
 *
 * <p>You should not instantiate this class directly - instead use {@link #inflate(LayoutInflater)}
 * or {@link #inflate(LayoutInflater, ViewGroup, boolean)} to create an instance of this class.
 */
public final class FuguPreviewLayoutNormalBinding implements ViewBinding {
  /**
   * The inflated LinearLayout returned by getRoot; llPreview is the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPreview;

  private FuguPreviewLayoutNormalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPreview) {
    this.rootView = rootView;
    this.llPreview = llPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguPreviewLayoutNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguPreviewLayoutNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching depends only on attachToParent below; setting it to true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fugu_preview_layout_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguPreviewLayoutNormalBinding bind(@NonNull View rootView) {
    // No child lookup runs here to dereference rootView, and a Java cast lets null pass, so
    // without this check a null root would yield a binding whose fields are all null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root carries the llPreview id, so it is cast; a root that is not a LinearLayout throws
    // ClassCastException.
    LinearLayout llPreview = (LinearLayout) rootView;
    return new FuguPreviewLayoutNormalBinding((LinearLayout) rootView, llPreview);
  }
}
