/*
 * Binds the views of the hippo_video_self_side layout, whose root is a RelativeLayout, to typed
 * final fields. Inflate builds the tree and calls bind, which finds each required child by id in a
 * fixed order. bind builds the binding through the private constructor only if no child is
 * missing. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.customLayout.ChatRelativeLayout;

/**
 * A view binding class for the layout resource
 * {@code R.layout.hippo_video_self_side} that provides direct access to the views defined in the layout.
 * <p>
 * This class implements {@link ViewBinding} interface, which ensures it has a
 * {@link #getRoot()} method to get the {@link View} instance.
 * <p>
 * The view binding is used with {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * or {@link #bind(View)} to generate the view binding object.
 */
public final class HippoVideoSelfSideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView callAgain;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView ivCallIcon;

  @NonNull
  public final LinearLayout llMessage;

  /**
   * Typed RelativeLayout here, while HippoVideoOtherSideBinding's llTime is a LinearLayoutCompat,
   * so code that handles both bindings must not assume one type for it.
   */
  @NonNull
  public final RelativeLayout llTime;

  @NonNull
  public final ChatRelativeLayout rlMessage;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout selfView;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Private, so instances come only from bind after every looked-up view has been found.
   */
  private HippoVideoSelfSideBinding(@NonNull RelativeLayout rootView, @NonNull TextView callAgain,
      @NonNull View dividerView, @NonNull ImageView ivCallIcon, @NonNull LinearLayout llMessage,
      @NonNull RelativeLayout llTime, @NonNull ChatRelativeLayout rlMessage,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout selfView,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvMsg,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.callAgain = callAgain;
    this.dividerView = dividerView;
    this.ivCallIcon = ivCallIcon;
    this.llMessage = llMessage;
    this.llTime = llTime;
    this.rlMessage = rlMessage;
    this.rlRoot = rlRoot;
    this.selfView = selfView;
    this.tvDuration = tvDuration;
    this.tvMsg = tvMsg;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout as the public rlRoot field, because bind passes the root for
    // both.
    return rootView;
  }

  @NonNull
  public static HippoVideoSelfSideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoVideoSelfSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the root rather than the parent; a
    // non-null parent still decides the root's layout params.
    View root = inflater.inflate(R.layout.hippo_video_self_side, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoVideoSelfSideBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the throw, with id left holding the id whose lookup
    // returned null.
    missingId: {
      id = R.id.callAgain;
      TextView callAgain = ViewBindings.findChildViewById(rootView, id);
      if (callAgain == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.ivCallIcon;
      ImageView ivCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCallIcon == null) {
        break missingId;
      }

      id = R.id.llMessage;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.llTime;
      RelativeLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.rlMessage;
      ChatRelativeLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      // The root itself, taken by a cast that throws ClassCastException if it is not a
      // RelativeLayout; it has no lookup and is never reported as missing.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.self_view;
      RelativeLayout selfView = ViewBindings.findChildViewById(rootView, id);
      if (selfView == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      AppCompatTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded.
      return new HippoVideoSelfSideBinding((RelativeLayout) rootView, callAgain, dividerView,
          ivCallIcon, llMessage, llTime, rlMessage, rlRoot, selfView, tvDuration, tvMsg, tvTime);
    }
    // For example, if every view through llTime is found but rlMessage is not, id is
    // R.id.rlMessage and the message ends in id/rlMessage.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's NonNull contract; only the first missing
    // view is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
