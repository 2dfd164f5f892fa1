/*
 * Binds the hippo_bottom_sheet layout, whose LinearLayout root contains a RecyclerView and a
 * bottom view, to typed final fields. bind takes dialog directly from the root and looks up only
 * rvAttachment and viewBottom, throwing for whichever is absent first. The inflate overloads build
 * the tree and defer to bind.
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

public final class HippoBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialog;

  @NonNull
  public final RecyclerView rvAttachment;

  @NonNull
  public final View viewBottom;

  /**
   * rootView and dialog receive the same object, because bind passes the root for both.
   */
  private HippoBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialog,
      @NonNull RecyclerView rvAttachment, @NonNull View viewBottom) {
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
  public static HippoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflated root itself is returned; it is added to parent
    // separately when requested.
    View root = inflater.inflate(R.layout.hippo_bottom_sheet, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the exception below can name it.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout fails with ClassCastException
      // before any missing child could be reported.
      LinearLayout dialog = (LinearLayout) rootView;

      id = R.id.rvAttachment;
      RecyclerView rvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachment == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      return new HippoBottomSheetBinding((LinearLayout) rootView, dialog, rvAttachment, viewBottom);
    }
    // Example: if viewBottom is absent, id equals R.id.viewBottom, and the message carries that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
