/*
 * Gives typed access to the views of the hippo_chat_toolbar layout, so callers read fields such as
 * ivBackBtn or tvToolbarName instead of searching the hierarchy themselves. Both inflate overloads
 * end in bind. bind looks up each required child by ID and either returns an instance with every
 * field set or throws, so a caller never holds a half-filled binding. The root RelativeLayout is
 * also exposed as myToolbar, so getRoot() and myToolbar refer to the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class HippoChatToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View blankView;

  @NonNull
  public final TextView isTyping;

  @NonNull
  public final ImageView ivAudioView;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final ImageView ivHistoryView;

  @NonNull
  public final ImageView ivVideoView;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final RelativeLayout myToolbar;

  @NonNull
  public final TextView tvToolbarName;

  @NonNull
  public final ImageView userImage;

  private HippoChatToolbarBinding(@NonNull RelativeLayout rootView, @NonNull View blankView,
      @NonNull TextView isTyping, @NonNull ImageView ivAudioView, @NonNull ImageView ivBackBtn,
      @NonNull ImageView ivHistoryView, @NonNull ImageView ivVideoView,
      @NonNull LinearLayout llBtn, @NonNull RelativeLayout myToolbar, @NonNull TextView tvToolbarName,
      @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.isTyping = isTyping;
    this.ivAudioView = ivAudioView;
    this.ivBackBtn = ivBackBtn;
    this.ivHistoryView = ivHistoryView;
    this.ivVideoView = ivVideoView;
    this.llBtn = llBtn;
    this.myToolbar = myToolbar;
    this.tvToolbarName = tvToolbarName;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoChatToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // and the view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoChatToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it;
    // attachToRoot is false and attaching is done by hand below. When attachToParent is true,
    // parent must not be null, or parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.hippo_chat_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoChatToolbarBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of the labelled block it still holds the
    // ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.blankView;
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.is_typing;
      TextView isTyping = ViewBindings.findChildViewById(rootView, id);
      if (isTyping == null) {
        break missingId;
      }

      id = R.id.ivAudioView;
      ImageView ivAudioView = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioView == null) {
        break missingId;
      }

      id = R.id.ivBackBtn;
      ImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBtn == null) {
        break missingId;
      }

      id = R.id.ivHistoryView;
      ImageView ivHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryView == null) {
        break missingId;
      }

      id = R.id.ivVideoView;
      ImageView ivVideoView = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoView == null) {
        break missingId;
      }

      id = R.id.llBtn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes myToolbar, so a root that is not a RelativeLayout
      // fails with a ClassCastException rather than the missing-ID error.
      RelativeLayout myToolbar = (RelativeLayout) rootView;

      id = R.id.tv_toolbar_name;
      TextView tvToolbarName = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarName == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      return new HippoChatToolbarBinding((RelativeLayout) rootView, blankView, isTyping,
          ivAudioView, ivBackBtn, ivHistoryView, ivVideoView, llBtn, myToolbar, tvToolbarName,
          userImage);
    }
    // getResourceName turns the failing ID into its full resource name for the message. Lookups
    // run in field order, so if both is_typing and user_image are absent, the message names
    // is_typing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
