/*
 * Binds the support layout: a root LinearLayout holding a text view and a divider view, exposed as
 * final fields. inflate builds the tree and can attach it to a parent. bind casts the root, finds
 * the two children by id and throws, naming the id, if either one is missing.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

/**
 * A view binding implementation for {@link R.layout#fugu_layout_support}.
 *
 * <p>You should not instantiate this class directly - instead use {@link #inflate(LayoutInflater)}
 * or {@link #inflate(LayoutInflater, ViewGroup, boolean)} to create an instance of this class.
 */
public final class FuguLayoutSupportBinding implements ViewBinding {
  /**
   * The inflated top-level view, returned by getRoot and also stored as mainLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView supportTextView;

  /**
   * Typed as plain View, so any kind of view carrying the viewDivider id is accepted; no cast is
   * needed after the lookup.
   */
  @NonNull
  public final View viewDivider;

  private FuguLayoutSupportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull TextView supportTextView,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.supportTextView = supportTextView;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguLayoutSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguLayoutSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes layout params; attaching happens below, if
    // requested. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fugu_layout_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguLayoutSupportBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The root itself carries this id, so it is cast first; a root of another type throws
      // ClassCastException before any child lookup runs.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.support_text_view;
      // The layout id is support_text_view while the field is supportTextView; a missing view is
      // reported under support_text_view.
      TextView supportTextView = ViewBindings.findChildViewById(rootView, id);
      if (supportTextView == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new FuguLayoutSupportBinding((LinearLayout) rootView, mainLayout, supportTextView,
          viewDivider);
    }
    // Reached only through a break; id names whichever of the two lookups returned null, checked
    // in order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
