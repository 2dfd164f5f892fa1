/*
 * Wraps the fugu_item_bot_attachment layout and exposes only its LinearLayout root. It declares no
 * child views, so bind does no id lookups.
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

public final class FuguItemBotAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FuguItemBotAttachmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguItemBotAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguItemBotAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fugu_item_bot_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguItemBotAttachmentBinding bind(@NonNull View rootView) {
    // Checked explicitly because there are no child lookups to fail. Casting null to LinearLayout
    // would not throw, so without this a null root would reach the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FuguItemBotAttachmentBinding((LinearLayout) rootView);
  }
}
