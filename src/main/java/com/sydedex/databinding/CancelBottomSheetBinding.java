/*
 * Binds the cancel_bottom_sheet layout, a LinearLayout root holding two TextViews and two Buttons,
 * exposed as description, title, hippoNo and hippoYes. The two inflate overloads create the view
 * tree and hand it to bind. bind checks the four ids in order and builds the binding only if all
 * of them resolve; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class CancelBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * hippoNo and hippoYes hold the views found under the ids hippo_no and hippo_yes in bind.
   */
  @NonNull
  public final Button hippoNo;

  @NonNull
  public final Button hippoYes;

  @NonNull
  public final TextView title;

  private CancelBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull Button hippoNo, @NonNull Button hippoYes, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.hippoNo = hippoNo;
    this.hippoYes = hippoYes;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching the tree itself, so the binding controls attachment,
    // while passing parent still gives the root its parent's layout params.
    View root = inflater.inflate(R.layout.cancel_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The order is description, hippo_no, hippo_yes, title. With only title missing, three lookups
    // succeed and the message names title.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hippo_no;
      Button hippoNo = ViewBindings.findChildViewById(rootView, id);
      if (hippoNo == null) {
        break missingId;
      }

      id = R.id.hippo_yes;
      Button hippoYes = ViewBindings.findChildViewById(rootView, id);
      if (hippoYes == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CancelBottomSheetBinding((LinearLayout) rootView, description, hippoNo, hippoYes,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
