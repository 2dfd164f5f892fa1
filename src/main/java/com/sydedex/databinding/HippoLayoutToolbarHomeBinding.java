/*
 * Binds the hippo_layout_toolbar_home layout into public fields: a RelativeLayout root holding
 * image views, a LinearLayout, a material TabLayout and a title TextView. inflate builds the tree
 * and passes the root to bind. bind looks up six children by ID and fills one more field from the
 * root itself, throwing with the first missing ID.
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

import com.google.android.material.tabs.TabLayout;
import com.sydedex.R;

public final class HippoLayoutToolbarHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final ImageView ivWhatsaap;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final ImageView logout;

  /**
   * Not looked up: bind fills it from the root by a cast, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout myToolbar;

  /**
   * The material components TabLayout. The assignment in bind casts to it, so the view with this
   * ID must be a TabLayout.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView tvToolbarName;

  private HippoLayoutToolbarHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackBtn, @NonNull ImageView ivWhatsaap, @NonNull LinearLayout llBtn,
      @NonNull ImageView logout, @NonNull RelativeLayout myToolbar, @NonNull TabLayout tabs,
      @NonNull TextView tvToolbarName) {
    this.rootView = rootView;
    this.ivBackBtn = ivBackBtn;
    this.ivWhatsaap = ivWhatsaap;
    this.llBtn = llBtn;
    this.logout = logout;
    this.myToolbar = myToolbar;
    this.tabs = tabs;
    this.tvToolbarName = tvToolbarName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoLayoutToolbarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoLayoutToolbarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only through addView below. That call needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hippo_layout_toolbar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoLayoutToolbarHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBackBtn;
      ImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBtn == null) {
        break missingId;
      }

      id = R.id.ivWhatsaap;
      ImageView ivWhatsaap = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsaap == null) {
        break missingId;
      }

      id = R.id.llBtn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.logout;
      ImageView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      // The root cast sits between lookups and runs only after the four IDs above were found. When
      // the root is not a RelativeLayout it throws ClassCastException, not the missing-ID error.
      RelativeLayout myToolbar = (RelativeLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_name;
      TextView tvToolbarName = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarName == null) {
        break missingId;
      }

      return new HippoLayoutToolbarHomeBinding((RelativeLayout) rootView, ivBackBtn, ivWhatsaap,
          llBtn, logout, myToolbar, tabs, tvToolbarName);
    }
    // For example, if tabs is missing, the four lookups and the cast succeed, id stays at
    // R.id.tabs, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
