/*
 * Wraps the incoming group call screen's layout. `inflate` builds the tree from the layout
 * resource, and `bind` finds ten views under the LinearLayout root, among them a RippleBackground,
 * answer and reject images, and the caller name and call type texts. Each found view goes into a
 * final field that callers read once `inflate` or `bind` has returned. A layout lacking any of the
 * ten IDs makes `bind` throw rather than return a partial binding.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.skyfishjy.library.RippleBackground;

public final class ActivityIncomingGroupCallBinding implements ViewBinding {
  /**
   * The top-level LinearLayout, exposed only through `getRoot`.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout incomingCallLayout;

  @NonNull
  public final RippleBackground incomingRippleView;

  @NonNull
  public final AppCompatImageView ivAnswerCall;

  @NonNull
  public final AppCompatImageView ivIncomingPersonImage;

  @NonNull
  public final AppCompatImageView ivRejectCall;

  @NonNull
  public final LinearLayout llIncomingCallActions;

  @NonNull
  public final LinearLayout llVideoCall;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvCallType;

  @NonNull
  public final AppCompatTextView tvIncomingPersonName;

  /**
   * Private, so every instance passes through `bind`'s null checks first.
   */
  private ActivityIncomingGroupCallBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout incomingCallLayout, @NonNull RippleBackground incomingRippleView,
      @NonNull AppCompatImageView ivAnswerCall, @NonNull AppCompatImageView ivIncomingPersonImage,
      @NonNull AppCompatImageView ivRejectCall, @NonNull LinearLayout llIncomingCallActions,
      @NonNull LinearLayout llVideoCall, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView tvCallType, @NonNull AppCompatTextView tvIncomingPersonName) {
    this.rootView = rootView;
    this.incomingCallLayout = incomingCallLayout;
    this.incomingRippleView = incomingRippleView;
    this.ivAnswerCall = ivAnswerCall;
    this.ivIncomingPersonImage = ivIncomingPersonImage;
    this.ivRejectCall = ivRejectCall;
    this.llIncomingCallActions = llIncomingCallActions;
    this.llVideoCall = llVideoCall;
    this.title = title;
    this.tvCallType = tvCallType;
    this.tvIncomingPersonName = tvIncomingPersonName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomingGroupCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomingGroupCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; `addView` below does so only on request, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_incoming_group_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomingGroupCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step stores the ID before searching, so at a break `id` names the first missing view.
    // For example, if only ivRejectCall is absent, the first four lookups succeed, `id` is
    // `R.id.ivRejectCall`, and the remaining five views are not searched.
    missingId: {
      id = R.id.incomingCallLayout;
      RelativeLayout incomingCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallLayout == null) {
        break missingId;
      }

      id = R.id.incomingRippleView;
      // The lookup's result type comes from this assignment, so a view with this ID that is not a
      // RippleBackground throws ClassCastException here rather than yielding null.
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

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCallType;
      AppCompatTextView tvCallType = ViewBindings.findChildViewById(rootView, id);
      if (tvCallType == null) {
        break missingId;
      }

      id = R.id.tvIncomingPersonName;
      AppCompatTextView tvIncomingPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomingPersonName == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout.
      return new ActivityIncomingGroupCallBinding((LinearLayout) rootView, incomingCallLayout,
          incomingRippleView, ivAnswerCall, ivIncomingPersonImage, ivRejectCall,
          llIncomingCallActions, llVideoCall, title, tvCallType, tvIncomingPersonName);
    }
    // Reports the missing view by its resource name instead of the raw integer ID, so the failing
    // layout entry can be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
