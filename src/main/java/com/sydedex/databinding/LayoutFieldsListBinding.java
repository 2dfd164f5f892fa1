/*
 * Collects typed references to six views under the LinearLayout root of the layout_fields_list
 * layout. They are a TextView (countryPicker), a TextInputEditText (fieldView), a RelativeLayout
 * (rlFeild) and three more TextViews. Inflation always passes through bind, which resolves each id
 * in a fixed order and stops at the first one it cannot find. The holder exposes the views as
 * final public fields, so callers read them directly after binding.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.sydedex.R;

public final class LayoutFieldsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryPicker;

  @NonNull
  public final TextInputEditText fieldView;

  @NonNull
  public final RelativeLayout rlFeild;

  @NonNull
  public final TextView titleDescription;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvError;

  /**
   * Takes views that bind has already resolved; the constructor itself does no lookups or checks.
   */
  private LayoutFieldsListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countryPicker, @NonNull TextInputEditText fieldView,
      @NonNull RelativeLayout rlFeild, @NonNull TextView titleDescription,
      @NonNull TextView titleView, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.countryPicker = countryPicker;
    this.fieldView = fieldView;
    this.rlFeild = rlFeild;
    this.titleDescription = titleDescription;
    this.titleView = titleView;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFieldsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFieldsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_fields_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFieldsListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    // id is reassigned before every lookup so that, after a break, it names the view that was
    // missing. For example, if title_view is absent, the first four lookups succeed and the
    // exception reports title_view, never tvError.
    missingId: {
      id = R.id.country_picker;
      TextView countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.field_view;
      TextInputEditText fieldView = ViewBindings.findChildViewById(rootView, id);
      if (fieldView == null) {
        break missingId;
      }

      id = R.id.rlFeild;
      RelativeLayout rlFeild = ViewBindings.findChildViewById(rootView, id);
      if (rlFeild == null) {
        break missingId;
      }

      id = R.id.title_description;
      TextView titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views; the cast requires the root to
      // be a LinearLayout.
      return new LayoutFieldsListBinding((LinearLayout) rootView, countryPicker, fieldView, rlFeild,
          titleDescription, titleView, tvError);
    }
    // getResourceName gives the full resource name of the failed id, which is appended to the
    // fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
