/*
 * Binds a left-aligned toolbar layout: an AppCompat Toolbar root holding a left icon, audio and
 * video image views, a button container and a title text view. inflate builds the tree and can
 * attach it to a parent. bind looks up each child by id and throws on the first one that is
 * missing. Every field refers into the tree bind was given, and myToolbar is the root itself.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

/**
 * A view binding implementation for {@link R.layout#fugu_layout_toolbar_left}.
 *
 * <p>You should not instantiate this class directly - instead use {@link #inflate(LayoutInflater)}
 * or {@link #inflate(LayoutInflater, ViewGroup, boolean)} to create an instance of this class.
 */
public final class FuguLayoutToolbarLeftBinding implements ViewBinding {
  /**
   * The inflated Toolbar, returned by getRoot with its concrete type; myToolbar is the same
   * object.
   */
  @NonNull
  private final Toolbar rootView;

  /**
   * Found under the id icon_toolbar_left, which is spelled differently from the field name.
   */
  @NonNull
  public final ImageView iconToolbarLeft;

  @NonNull
  public final ImageView ivAudioView;

  @NonNull
  public final ImageView ivVideoView;

  /**
   * A container looked up by id; its children are not bound here.
   */
  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final TextView tvToolbarName;

  private FuguLayoutToolbarLeftBinding(@NonNull Toolbar rootView,
      @NonNull ImageView iconToolbarLeft, @NonNull ImageView ivAudioView,
      @NonNull ImageView ivVideoView, @NonNull LinearLayout llBtn,
      @NonNull Toolbar myToolbar, @NonNull TextView tvToolbarName) {
    this.rootView = rootView;
    this.iconToolbarLeft = iconToolbarLeft;
    this.ivAudioView = ivAudioView;
    this.ivVideoView = ivVideoView;
    this.llBtn = llBtn;
    this.myToolbar = myToolbar;
    this.tvToolbarName = tvToolbarName;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguLayoutToolbarLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached tree with no parent layout params for its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguLayoutToolbarLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; the check below attaches it.
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fugu_layout_toolbar_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguLayoutToolbarLeftBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookups run in field order, and the first null breaks out, so with both icon_toolbar_left
      // and llBtn missing, only icon_toolbar_left is reported.
      id = R.id.icon_toolbar_left;
      ImageView iconToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconToolbarLeft == null) {
        break missingId;
      }

      id = R.id.ivAudioView;
      ImageView ivAudioView = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioView == null) {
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

      // Cast rather than looked up because the root has this id. Coming after four lookups, it
      // means a missing child is reported before a wrong root type raises ClassCastException.
      Toolbar myToolbar = (Toolbar) rootView;

      id = R.id.tv_toolbar_name;
      TextView tvToolbarName = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarName == null) {
        break missingId;
      }

      return new FuguLayoutToolbarLeftBinding((Toolbar) rootView, iconToolbarLeft, ivAudioView,
          ivVideoView, llBtn, myToolbar, tvToolbarName);
    }
    // id still holds the last id tried, and that lookup returned null; getResourceName gives its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
