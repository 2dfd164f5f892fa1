/*
 * Wraps the fugu_preview_layout_rounded layout, whose root is a single LinearLayout. Either
 * inflate overload builds the view tree and hands its root to bind. bind stores that same root
 * twice, as the value getRoot returns and as llPreview.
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

public final class FuguPreviewLayoutRoundedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPreview;

  private FuguPreviewLayoutRoundedBinding(@NonNull LinearLayout rootView,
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
  public static FuguPreviewLayoutRoundedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguPreviewLayoutRoundedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, while parent still
    // supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fugu_preview_layout_rounded, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguPreviewLayoutRoundedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llPreview = (LinearLayout) rootView;

    return new FuguPreviewLayoutRoundedBinding((LinearLayout) rootView, llPreview);
  }
}
