/*
 * Gives typed access to the nine required child views and the LinearLayout root of the
 * activity_incoming_video_conference layout. inflate builds the tree and hands its root to bind.
 * bind finds each child by id in declaration order and either builds the binding or throws, naming
 * the first id it could not find.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.skyfishjy.library.RippleBackground;

public final class ActivityIncomingVideoConferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout incomingCallLayout;

  /**
   * RippleBackground comes from an external library. bind's typed lookup needs the layout element
   * with this id to be that class or a subclass.
   */
  @NonNull
  public final RippleBackground incomingRippleView;

  @NonNull
  public final AppCompatImageView ivAnswerCall;

  /**
   * Here the person image is an AppCompatImageView, not the CircleImageView used in the jitsi call
   * bindings, so the layout element may be any AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView ivIncomingPersonImage;

  @NonNull
  public final AppCompatImageView ivRejectCall;

  @NonNull
  public final LinearLayout llIncomingCallActions;

  @NonNull
  public final LinearLayout llVideoCall;

  @NonNull
  public final AppCompatTextView tvCallTypeIncoming;

  /**
   * Declared as plain TextView, so any TextView subclass in the layout satisfies bind.
   */
  @NonNull
  public final TextView tvIncomingPersonName;

  private ActivityIncomingVideoConferenceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout incomingCallLayout, @NonNull RippleBackground incomingRippleView,
      @NonNull AppCompatImageView ivAnswerCall, @NonNull AppCompatImageView ivIncomingPersonImage,
      @NonNull AppCompatImageView ivRejectCall, @NonNull LinearLayout llIncomingCallActions,
      @NonNull LinearLayout llVideoCall, @NonNull AppCompatTextView tvCallTypeIncoming,
      @NonNull TextView tvIncomingPersonName) {
    this.rootView = rootView;
    this.incomingCallLayout = incomingCallLayout;
    this.incomingRippleView = incomingRippleView;
    this.ivAnswerCall = ivAnswerCall;
    this.ivIncomingPersonImage = ivIncomingPersonImage;
    this.ivRejectCall = ivRejectCall;
    this.llIncomingCallActions = llIncomingCallActions;
    this.llVideoCall = llVideoCall;
    this.tvCallTypeIncoming = tvCallTypeIncoming;
    this.tvIncomingPersonName = tvIncomingPersonName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomingVideoConferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomingVideoConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters. Attaching is done separately below, so
    // a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_incoming_video_conference, parent, false);
    // Adding before bind leaves the view in the parent even when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomingVideoConferenceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every failed lookup breaks here with id still set to the id that failed. Success returns
    // from inside the block, so the throw below runs only on a miss.
    missingId: {
      id = R.id.incomingCallLayout;
      RelativeLayout incomingCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallLayout == null) {
        break missingId;
      }

      id = R.id.incomingRippleView;
      RippleBackground incomingRippleView = ViewBindings.findChildViewById(rootView, id);
      if (incomingRippleView == null) {
        break missingId;
      }

      id = R.id.ivAnswerCall;
      AppCompatImageView ivAnswerCall = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerCall == null) {
        break missingId;
      }

      id = R.id.ivIncomingPersonImage;
      AppCompatImageView ivIncomingPersonImage = ViewBindings.findChildViewById(rootView, id);
      if (ivIncomingPersonImage == null) {
        break missingId;
      }

      id = R.id.ivRejectCall;
      AppCompatImageView ivRejectCall = ViewBindings.findChildViewById(rootView, id);
      if (ivRejectCall == null) {
        break missingId;
      }

      id = R.id.llIncomingCallActions;
      LinearLayout llIncomingCallActions = ViewBindings.findChildViewById(rootView, id);
      if (llIncomingCallActions == null) {
        break missingId;
      }

      id = R.id.llVideoCall;
      LinearLayout llVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (llVideoCall == null) {
        break missingId;
      }

      id = R.id.tvCallTypeIncoming;
      AppCompatTextView tvCallTypeIncoming = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTypeIncoming == null) {
        break missingId;
      }

      id = R.id.tvIncomingPersonName;
      TextView tvIncomingPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomingPersonName == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed. The cast needs the layout's top element to be a
      // LinearLayout.
      return new ActivityIncomingVideoConferenceBinding((LinearLayout) rootView, incomingCallLayout,
          incomingRippleView, ivAnswerCall, ivIncomingPersonImage, ivRejectCall,
          llIncomingCallActions, llVideoCall, tvCallTypeIncoming, tvIncomingPersonName);
    }
    // Example: if llVideoCall were absent, the six lookups before it pass, id stays
    // R.id.llVideoCall, and the message carries a name of the form package:id/llVideoCall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
