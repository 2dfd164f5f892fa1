/*
 * Wraps the action-button list item layout, giving typed handles to its RelativeLayout root and
 * its AppCompatButton. Both inflate methods end in bind, and bind can also wrap a view inflated
 * elsewhere. bind checks that the button exists below the root and throws if it does not.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class HippoListItemActionButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final RelativeLayout rlButton;

  private HippoListItemActionButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnAction, @NonNull RelativeLayout rlButton) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.rlButton = rlButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoListItemActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoListItemActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params.
    // Attaching is done by hand below, so a non-null parent is required whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.hippo_list_item_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoListItemActionButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAction;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // rlButton is the root view itself, not a child lookup, so it and rootView refer to the same
      // object. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlButton = (RelativeLayout) rootView;

      return new HippoListItemActionButtonBinding((RelativeLayout) rootView, btnAction,
          rlButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
