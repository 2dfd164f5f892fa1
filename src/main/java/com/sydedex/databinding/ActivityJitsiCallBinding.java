/*
 * Gives typed access to the five required child views and the RelativeLayout root of the
 * activity_jitsi_call layout. inflate builds the tree and passes its root to bind. bind looks up
 * each child by id in order and throws NullPointerException with the resource name of the first
 * one that is missing.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityJitsiCallBinding implements ViewBinding {
  /**
   * Unlike the two incoming-call bindings, this root is a RelativeLayout, so bind's cast fails if
   * the layout's top element is not one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivCalledPersonImage;

  @NonNull
  public final AppCompatImageView ivHangUp;

  @NonNull
  public final AppCompatTextView tvCallStatus;

  @NonNull
  public final AppCompatTextView tvCallType;

  @NonNull
  public final AppCompatTextView tvCalledPersonName;

  private ActivityJitsiCallBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivCalledPersonImage, @NonNull AppCompatImageView ivHangUp,
      @NonNull AppCompatTextView tvCallStatus, @NonNull AppCompatTextView tvCallType,
      @NonNull AppCompatTextView tvCalledPersonName) {
    this.rootView = rootView;
    this.ivCalledPersonImage = ivCalledPersonImage;
    this.ivHangUp = ivHangUp;
    this.tvCallStatus = tvCallStatus;
    this.tvCallType = tvCallType;
    this.tvCalledPersonName = tvCalledPersonName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJitsiCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJitsiCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root, not the parent, is returned. A non-null parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_jitsi_call, parent, false);
    // parent must be non-null whenever attachToParent is true, and it keeps the view even if bind
    // then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJitsiCallBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id always holds the most recent lookup's id, so a break leaves it naming the view that was
    // not found.
    missingId: {
      id = R.id.ivCalledPersonImage;
      CircleImageView ivCalledPersonImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCalledPersonImage == null) {
        break missingId;
      }

      id = R.id.ivHangUp;
      AppCompatImageView ivHangUp = ViewBindings.findChildViewById(rootView, id);
      if (ivHangUp == null) {
        break missingId;
      }

      id = R.id.tvCallStatus;
      AppCompatTextView tvCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCallStatus == null) {
        break missingId;
      }

      id = R.id.tvCallType;
      AppCompatTextView tvCallType = ViewBindings.findChildViewById(rootView, id);
      if (tvCallType == null) {
        break missingId;
      }

      id = R.id.tvCalledPersonName;
      AppCompatTextView tvCalledPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvCalledPersonName == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null.
      return new ActivityJitsiCallBinding((RelativeLayout) rootView, ivCalledPersonImage, ivHangUp,
          tvCallStatus, tvCallType, tvCalledPersonName);
    }
    // Example: if ivHangUp were absent, the first lookup passes, id stays R.id.ivHangUp, and the
    // message ends with a name of the form package:id/ivHangUp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
