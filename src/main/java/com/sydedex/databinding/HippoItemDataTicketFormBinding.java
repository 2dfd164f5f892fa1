/*
 * Holds typed references to the sixteen child views of the hippo_item_data_ticket_form layout,
 * whose root is a RelativeLayout. Among them are a RecyclerView, an InstantAutoComplete from the
 * app's utils package, an EditText, a ProgressBar and several text and image views. Both inflate
 * overloads build the tree and pass its root to bind, which resolves each child by id in the same
 * order as the fields and constructor parameters. The binding is created only once all sixteen are
 * found; otherwise a NullPointerException names the first one missing.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.utils.InstantAutoComplete;

public final class HippoItemDataTicketFormBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; distinct from the action and rlFeild fields, which are
   * RelativeLayouts found inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout action;

  @NonNull
  public final ImageView actionView;

  @NonNull
  public final ImageView arrowBackgroundView;

  @NonNull
  public final RecyclerView attachmentsRV;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView countryPicker;

  @NonNull
  public final TextView doneBT;

  @NonNull
  public final EditText etInputData;

  /**
   * bind assigns the view found under etSearch to this type, so a view of another class in the
   * layout fails there with ClassCastException.
   */
  @NonNull
  public final InstantAutoComplete etSearch;

  @NonNull
  public final RelativeLayout rlFeild;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ImageView updateIV;

  @NonNull
  public final ProgressBar uploadProgress;

  private HippoItemDataTicketFormBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout action, @NonNull ImageView actionView,
      @NonNull ImageView arrowBackgroundView, @NonNull RecyclerView attachmentsRV,
      @NonNull TextView btnSkip, @NonNull TextView countView, @NonNull TextView countryPicker,
      @NonNull TextView doneBT, @NonNull EditText etInputData, @NonNull InstantAutoComplete etSearch,
      @NonNull RelativeLayout rlFeild, @NonNull TextView titleView, @NonNull TextView tvError,
      @NonNull TextView tvSkip, @NonNull ImageView updateIV, @NonNull ProgressBar uploadProgress) {
    this.rootView = rootView;
    this.action = action;
    this.actionView = actionView;
    this.arrowBackgroundView = arrowBackgroundView;
    this.attachmentsRV = attachmentsRV;
    this.btnSkip = btnSkip;
    this.countView = countView;
    this.countryPicker = countryPicker;
    this.doneBT = doneBT;
    this.etInputData = etInputData;
    this.etSearch = etSearch;
    this.rlFeild = rlFeild;
    this.titleView = titleView;
    this.tvError = tvError;
    this.tvSkip = tvSkip;
    this.updateIV = updateIV;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoItemDataTicketFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned root is not attached and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoItemDataTicketFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a non-null parent only gives layout params, and the addView
    // below attaches when attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.hippo_item_data_ticket_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoItemDataTicketFormBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and each sets id first; if both doneBT and tvError are
    // absent, the break happens at doneBT, so the exception names doneBT and the eight later ids
    // are not searched.
    missingId: {
      id = R.id.action;
      RelativeLayout action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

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

      id = R.id.attachmentsRV;
      // The RecyclerView is only located here; no adapter or layout manager is set on it by this
      // class.
      RecyclerView attachmentsRV = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsRV == null) {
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

      id = R.id.doneBT;
      TextView doneBT = ViewBindings.findChildViewById(rootView, id);
      if (doneBT == null) {
        break missingId;
      }

      id = R.id.etInputData;
      EditText etInputData = ViewBindings.findChildViewById(rootView, id);
      if (etInputData == null) {
        break missingId;
      }

      id = R.id.etSearch;
      InstantAutoComplete etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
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

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.updateIV;
      ImageView updateIV = ViewBindings.findChildViewById(rootView, id);
      if (updateIV == null) {
        break missingId;
      }

      id = R.id.uploadProgress;
      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // All sixteen children are non-null at this point, matching the @NonNull fields; the cast of
      // the root to RelativeLayout is the last check and throws ClassCastException for another
      // root type.
      return new HippoItemDataTicketFormBinding((RelativeLayout) rootView, action, actionView,
          arrowBackgroundView, attachmentsRV, btnSkip, countView, countryPicker, doneBT,
          etInputData, etSearch, rlFeild, titleView, tvError, tvSkip, updateIV, uploadProgress);
    }
    // getResourceName gives the full package:type/entry form of the id, which makes the message
    // point at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
