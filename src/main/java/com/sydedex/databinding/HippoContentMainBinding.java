/*
 * Binds the hippo_content_main layout, a LinearLayout root holding the detail and title text views
 * and the inputFieldsRL container. inflate hands the inflated root to bind. bind looks up each
 * child and returns an instance only when all three are found; otherwise it throws with the
 * missing resource name.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class HippoContentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final LinearLayout inputFieldsRL;

  @NonNull
  public final TextView title;

  private HippoContentMainBinding(@NonNull LinearLayout rootView, @NonNull TextView detail,
      @NonNull LinearLayout inputFieldsRL, @NonNull TextView title) {
    this.rootView = rootView;
    this.detail = detail;
    this.inputFieldsRL = inputFieldsRL;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the view is not attached by the inflater; the addView
    // call below does that, and it fails on a null parent.
    View root = inflater.inflate(R.layout.hippo_content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoContentMainBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the error path can read the ID that failed.
    int id;
    missingId: {
      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.inputFieldsRL;
      LinearLayout inputFieldsRL = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldsRL == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws a ClassCastException here,
      // after all lookups have passed.
      return new HippoContentMainBinding((LinearLayout) rootView, detail, inputFieldsRL, title);
    }
    // For example, if title is absent but detail and inputFieldsRL exist, id still holds
    // R.id.title and the message gives that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
