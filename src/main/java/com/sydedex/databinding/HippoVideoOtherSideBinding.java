/*
 * Binds the views of the hippo_video_other_side layout, whose root is a RelativeLayout, to typed
 * final fields. The inflate methods build the tree from the layout resource and pass its root to
 * bind. bind looks up each required child by id in a fixed order and leaves its labeled block at
 * the first null. Otherwise it calls the private constructor, which stores every view once. A
 * missing child ends in a NullPointerException carrying that child's resource name.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.customLayout.ChatRelativeLayout;

/**
 * A view binding class for the layout resource
 * {@code R.layout.hippo_video_other_side} that provides direct access to the views defined in the layout.
 * <p>
 * This class implements {@link ViewBinding} interface, which ensures it has a
 * {@link #getRoot()} method to get the {@link View} instance.
 * <p>
 * The view binding is used with {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * or {@link #bind(View)} to generate the view binding object.
 */
public final class HippoVideoOtherSideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView callAgain;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View callDivider;

  @NonNull
  public final ImageView ivCallIcon;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayoutCompat llTime;

  @NonNull
  public final LinearLayoutCompat otherView;

  @NonNull
  public final ChatRelativeLayout rlMessage;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView userImage;

  /**
   * Private, so bind is the only way to build an instance, and only after every looked-up view has
   * proved non-null.
   */
  private HippoVideoOtherSideBinding(@NonNull RelativeLayout rootView, @NonNull TextView callAgain,
      @NonNull View callDivider, @NonNull ImageView ivCallIcon, @NonNull LinearLayout llMessage,
      @NonNull LinearLayoutCompat llTime, @NonNull LinearLayoutCompat otherView,
      @NonNull ChatRelativeLayout rlMessage, @NonNull RelativeLayout rlRoot,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvMsg,
      @NonNull AppCompatTextView tvTime, @NonNull TextView tvUserName, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.callAgain = callAgain;
    this.callDivider = callDivider;
    this.ivCallIcon = ivCallIcon;
    this.llMessage = llMessage;
    this.llTime = llTime;
    this.otherView = otherView;
    this.rlMessage = rlMessage;
    this.rlRoot = rlRoot;
    this.tvDuration = tvDuration;
    this.tvMsg = tvMsg;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout as the public rlRoot field, since bind passes the root for
    // both.
    return rootView;
  }

  @NonNull
  public static HippoVideoOtherSideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoVideoOtherSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only shapes the root's layout params,
    // and the root itself, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.hippo_video_other_side, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoVideoOtherSideBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup below jumps past the return to the throw, with id still set to the
    // missing view's id.
    missingId: {
      id = R.id.callAgain;
      TextView callAgain = ViewBindings.findChildViewById(rootView, id);
      if (callAgain == null) {
        break missingId;
      }

      id = R.id.call_divider;
      View callDivider = ViewBindings.findChildViewById(rootView, id);
      if (callDivider == null) {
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
      LinearLayoutCompat llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.other_view;
      LinearLayoutCompat otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      id = R.id.rlMessage;
      ChatRelativeLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      // The root itself, reached by a cast that throws ClassCastException for a root that is not a
      // RelativeLayout; it needs no id, so it is never reported as missing.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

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

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeeded; the root is passed both as the private root
      // and as rlRoot.
      return new HippoVideoOtherSideBinding((RelativeLayout) rootView, callAgain, callDivider,
          ivCallIcon, llMessage, llTime, otherView, rlMessage, rlRoot, tvDuration, tvMsg, tvTime,
          tvUserName, userImage);
    }
    // For example, if callAgain, call_divider and ivCallIcon are found but llMessage is not, id is
    // R.id.llMessage here and the message ends in id/llMessage; getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's NonNull return; only the first missing view is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
