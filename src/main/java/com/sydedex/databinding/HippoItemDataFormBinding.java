/*
 * Holds typed references to the nine child views of the hippo_item_data_form layout, whose root is
 * a RelativeLayout: image views, text views, one EditText and a nested RelativeLayout. inflate
 * turns the layout into a view tree and passes it to bind. bind looks each child up by id in field
 * order and builds the binding only when all nine are present. The first id not found ends the
 * lookup with a NullPointerException carrying that id's resource name, so callers never see a
 * partly filled binding.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class HippoItemDataFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionView;

  @NonNull
  public final ImageView arrowBackgroundView;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView countryPicker;

  @NonNull
  public final EditText etInputData;

  /**
   * Child RelativeLayout looked up by the rlFeild id; it is a separate view from the root returned
   * by getRoot.
   */
  @NonNull
  public final RelativeLayout rlFeild;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvError;

  private HippoItemDataFormBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionView, @NonNull ImageView arrowBackgroundView,
      @NonNull TextView btnSkip, @NonNull TextView countView, @NonNull TextView countryPicker,
      @NonNull EditText etInputData, @NonNull RelativeLayout rlFeild, @NonNull TextView titleView,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.arrowBackgroundView = arrowBackgroundView;
    this.btnSkip = btnSkip;
    this.countView = countView;
    this.countryPicker = countryPicker;
    this.etInputData = etInputData;
    this.rlFeild = rlFeild;
    this.titleView = titleView;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoItemDataFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoItemDataFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only supplies layout params, and the addView
    // below attaches when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.hippo_item_data_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoItemDataFormBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it at the missing child's id; with action_view
    // found but arrow_background_view absent, the message names arrow_background_view and the
    // later seven ids are never searched.
    missingId: {
      id = R.id.action_view;
      ImageView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.arrow_background_view;
      ImageView arrowBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (arrowBackgroundView == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.count_view;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.country_picker;
      TextView countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.etInputData;
      EditText etInputData = ViewBindings.findChildViewById(rootView, id);
      if (etInputData == null) {
        break missingId;
      }

      id = R.id.rlFeild;
      RelativeLayout rlFeild = ViewBindings.findChildViewById(rootView, id);
      if (rlFeild == null) {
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

      // The cast is the only check on the root's type; a root that is not a RelativeLayout fails
      // here with ClassCastException, after all children were found.
      return new HippoItemDataFormBinding((RelativeLayout) rootView, actionView, arrowBackgroundView,
          btnSkip, countView, countryPicker, etInputData, rlFeild, titleView, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
