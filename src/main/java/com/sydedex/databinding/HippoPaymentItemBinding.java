/*
 * Binds one payment item: an AppCompatImageView, a LinearLayout named item and an
 * AppCompatTextView, under a LinearLayout root. Each inflate method inflates the layout and hands
 * it to bind. Unlike the root-aliasing fields in some other layouts, item is searched for below
 * the root, so the layout must contain a child with that id.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class HippoPaymentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final AppCompatTextView name;

  private HippoPaymentItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView image,
      @NonNull LinearLayout item, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.image = image;
    this.item = item;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoPaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets this layout's root. The addView below runs only on request
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.hippo_payment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoPaymentItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go image, item, name, and id holds whichever is being tried. If name is missing, for
    // example, the first two succeed, the break leaves id = R.id.name, and the exception names it.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new HippoPaymentItemBinding((LinearLayout) rootView, image, item, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
