/*
 * Binds the cutom_call_notification layout, a LinearLayout root with two Buttons, two TextViews
 * and an ImageView, exposed as btnAnswer, btnDecline, callType, name and photo. inflate inflates
 * the tree and calls bind. bind searches for the five ids in a fixed order and stops at the first
 * one absent, throwing with its resource name; otherwise it passes all five views to the private
 * constructor.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class CutomCallNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAnswer;

  @NonNull
  public final Button btnDecline;

  @NonNull
  public final TextView callType;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView photo;

  /**
   * Arguments arrive in the order bind finds them. callType and name are both TextViews, so
   * swapping them would compile but tie each field to the other view.
   */
  private CutomCallNotificationBinding(@NonNull LinearLayout rootView, @NonNull Button btnAnswer,
      @NonNull Button btnDecline, @NonNull TextView callType, @NonNull TextView name,
      @NonNull ImageView photo) {
    this.rootView = rootView;
    this.btnAnswer = btnAnswer;
    this.btnDecline = btnDecline;
    this.callType = callType;
    this.name = name;
    this.photo = photo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CutomCallNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CutomCallNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; attaching, when asked for, is done by the addView
    // that follows.
    View root = inflater.inflate(R.layout.cutom_call_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CutomCallNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The order is btnAnswer, btnDecline, callType, name, photo. For example, with name and photo
    // both missing, the first three lookups succeed and the error names name.
    missingId: {
      id = R.id.btnAnswer;
      Button btnAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = R.id.btnDecline;
      Button btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.callType;
      TextView callType = ViewBindings.findChildViewById(rootView, id);
      if (callType == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast requires the root to be a
      // LinearLayout, or a ClassCastException is thrown.
      return new CutomCallNotificationBinding((LinearLayout) rootView, btnAnswer, btnDecline,
          callType, name, photo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
