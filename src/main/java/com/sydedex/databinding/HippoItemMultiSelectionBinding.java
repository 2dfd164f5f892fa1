/*
 * Holds typed references to the hippo_item_multi_selection layout: a LinearLayout root holding a
 * CheckBox, a TextView and a RadioButton. inflate builds the tree and passes it to bind, which
 * finds those three children by id and throws a NullPointerException naming the first one absent.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class HippoItemMultiSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbItemView;

  @NonNull
  public final TextView itemTextview;

  /**
   * Not a child: bind sets it to the root itself, so mainLayout and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RadioButton rbItemView;

  private HippoItemMultiSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbItemView, @NonNull TextView itemTextview,
      @NonNull LinearLayout mainLayout, @NonNull RadioButton rbItemView) {
    this.rootView = rootView;
    this.cbItemView = cbItemView;
    this.itemTextview = itemTextview;
    this.mainLayout = mainLayout;
    this.rbItemView = rbItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoItemMultiSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoItemMultiSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hippo_item_multi_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoItemMultiSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_item_view;
      CheckBox cbItemView = ViewBindings.findChildViewById(rootView, id);
      if (cbItemView == null) {
        break missingId;
      }

      id = R.id.item_textview;
      TextView itemTextview = ViewBindings.findChildViewById(rootView, id);
      if (itemTextview == null) {
        break missingId;
      }

      // The root is cast instead of searched because findChildViewById only looks at descendants;
      // the cast throws ClassCastException if the root is not a LinearLayout, before rb_item_view
      // is checked.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // This lookup still runs after the cast, so an absent rb_item_view is reported only when the
      // other two children were found.
      id = R.id.rb_item_view;
      RadioButton rbItemView = ViewBindings.findChildViewById(rootView, id);
      if (rbItemView == null) {
        break missingId;
      }

      return new HippoItemMultiSelectionBinding((LinearLayout) rootView, cbItemView, itemTextview,
          mainLayout, rbItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
