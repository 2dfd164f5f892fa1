package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

/**
 * A view binding class for the layout resource
 * {@code R.layout.item_place_search} that provides direct access to the views defined in the layout.
 * <p>
 * This class implements {@link ViewBinding} interface, which ensures it has a
 * {@link #getRoot()} method to get the {@link View} instance.
 * <p>
 * The view binding is used with {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * or {@link #bind(View)} to generate the view binding object.
 */
public final class ItemPlaceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPlaceParent;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvAddressDescription;

  private ItemPlaceSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPlaceParent,
      @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvAddressDescription) {
    this.rootView = rootView;
    this.llPlaceParent = llPlaceParent;
    this.tvAddress = tvAddress;
    this.tvAddressDescription = tvAddressDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since the view is added with addView rather
   * than by the inflater.
   */
  @NonNull
  public static ItemPlaceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_place_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout; llPlaceParent is that root and both address views are
   * required children.
   */
  @NonNull
  public static ItemPlaceSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before any lookup because it is the root itself and cannot be missing, so it has
      // no break check.
      LinearLayout llPlaceParent = (LinearLayout) rootView;

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressDescription;
      AppCompatTextView tvAddressDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDescription == null) {
        break missingId;
      }

      // rootView and llPlaceParent are the same instance, so changing either one changes both.
      return new ItemPlaceSearchBinding((LinearLayout) rootView, llPlaceParent, tvAddress,
          tvAddressDescription);
    }
    // Only reached when tvAddress or tvAddressDescription is not found; id names the first one
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
