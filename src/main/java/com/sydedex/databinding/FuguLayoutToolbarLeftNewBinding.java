/*
 * Binds a toolbar-style layout whose root is a RelativeLayout holding a delete text view, a back
 * image view, a button container and a title text view. inflate turns the layout resource into a
 * tree and can attach it to a parent. bind then looks up each child by id in order and builds the
 * binding. A binding is returned only when every child is found; otherwise bind throws with the
 * missing id's name. Despite its name, myToolbar is the root RelativeLayout, not a Toolbar.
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

/**
 * A view binding implementation for {@link R.layout#fugu_layout_toolbar_left_new}.
 *
 * <p>You should not instantiate this class directly - instead use {@link #inflate(LayoutInflater)}
 * or {@link #inflate(LayoutInflater, ViewGroup, boolean)} to create an instance of this class.
 */
public final class FuguLayoutToolbarLeftNewBinding implements ViewBinding {
  /**
   * The inflated RelativeLayout, returned by getRoot and also held in myToolbar.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deleteTxt;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final LinearLayout llBtn;

  /**
   * The root view itself, stored under the layout id it carries.
   */
  @NonNull
  public final RelativeLayout myToolbar;

  @NonNull
  public final TextView tvToolbarName;

  private FuguLayoutToolbarLeftNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deleteTxt, @NonNull ImageView ivBackBtn, @NonNull LinearLayout llBtn,
      @NonNull RelativeLayout myToolbar, @NonNull TextView tvToolbarName) {
    this.rootView = rootView;
    this.deleteTxt = deleteTxt;
    this.ivBackBtn = ivBackBtn;
    this.llBtn = llBtn;
    this.myToolbar = myToolbar;
    this.tvToolbarName = tvToolbarName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguLayoutToolbarLeftNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguLayoutToolbarLeftNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only affects layout params; attaching waits for the
    // check below. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fugu_layout_toolbar_left_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguLayoutToolbarLeftNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Each step stores the id before searching, so a break leaves id naming the view that was
      // not found.
      id = R.id.deleteTxt;
      TextView deleteTxt = ViewBindings.findChildViewById(rootView, id);
      if (deleteTxt == null) {
        break missingId;
      }

      id = R.id.ivBackBtn;
      ImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBtn == null) {
        break missingId;
      }

      id = R.id.llBtn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      // The root has this id, so it is cast; a root that is not a RelativeLayout throws
      // ClassCastException here, after the three earlier lookups succeed.
      RelativeLayout myToolbar = (RelativeLayout) rootView;

      id = R.id.tv_toolbar_name;
      TextView tvToolbarName = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarName == null) {
        break missingId;
      }

      return new FuguLayoutToolbarLeftNewBinding((RelativeLayout) rootView, deleteTxt, ivBackBtn,
          llBtn, myToolbar, tvToolbarName);
    }
    // Runs only after a break. For example, when deleteTxt, ivBackBtn and llBtn are found but
    // tv_toolbar_name is not, the message names tv_toolbar_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
