/*
 * Binds the hippo_bottom_sheet_with_keyboard layout to typed final fields. The shape matches
 * HippoBottomSheetBinding: a LinearLayout root, exposed as dialog, plus an attachment RecyclerView
 * and a bottom view found by id. The inflate overloads build the tree, and bind checks the two
 * children in order, throwing on the first one missing.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class HippoBottomSheetWithKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialog;

  @NonNull
  public final RecyclerView rvAttachment;

  @NonNull
  public final View viewBottom;

  /**
   * dialog and rootView always refer to the same LinearLayout, since bind supplies the root for
   * both.
   */
  private HippoBottomSheetWithKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialog, @NonNull RecyclerView rvAttachment, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.rvAttachment = rvAttachment;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoBottomSheetWithKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoBottomSheetWithKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, so the returned view is this layout's root and bind can
    // cast it. Attaching happens in the next step.
    View root = inflater.inflate(R.layout.hippo_bottom_sheet_with_keyboard, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoBottomSheetWithKeyboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed for dialog, so it cannot cause the missing-view exception; only a
      // non-LinearLayout root fails here, with ClassCastException.
      LinearLayout dialog = (LinearLayout) rootView;

      id = R.id.rvAttachment;
      // If rvAttachment is missing, the break leaves id at R.id.rvAttachment and viewBottom is
      // never searched.
      RecyclerView rvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachment == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      return new HippoBottomSheetWithKeyboardBinding((LinearLayout) rootView, dialog, rvAttachment,
          viewBottom);
    }
    // Reached only through a break; id names the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
