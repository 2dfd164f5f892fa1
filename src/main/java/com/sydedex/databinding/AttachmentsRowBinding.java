/*
 * Wraps the attachments_row layout, a RelativeLayout root with an ImageView and a TextView, in
 * typed fields. inflate builds the view tree and calls bind, which looks up both children in a
 * fixed order. The private constructor stores them only after every lookup has succeeded.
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

public final class AttachmentsRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView crossIV;

  @NonNull
  public final TextView tvOptionName;

  private AttachmentsRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView crossIV,
      @NonNull TextView tvOptionName) {
    this.rootView = rootView;
    this.crossIV = crossIV;
    this.tvOptionName = tvOptionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given here only for its layout params; attaching is done separately below, and a
    // null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.attachments_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentsRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The lookups run crossIV and then tvOptionName. If both are absent, the exception names
    // crossIV, because the block is left at the first miss.
    missingId: {
      id = R.id.crossIV;
      ImageView crossIV = ViewBindings.findChildViewById(rootView, id);
      if (crossIV == null) {
        break missingId;
      }

      id = R.id.tvOptionName;
      TextView tvOptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new AttachmentsRowBinding((RelativeLayout) rootView, crossIV, tvOptionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
