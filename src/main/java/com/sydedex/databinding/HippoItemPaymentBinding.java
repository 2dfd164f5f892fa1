/*
 * Holds typed references to the six child views of the hippo_item_payment layout, whose root is a
 * RelativeLayout: a nested RelativeLayout, an ImageView, two EditTexts and two TextViews. inflate
 * builds the tree and bind resolves each child by id in field order. The binding exists only if
 * every child is found; otherwise a NullPointerException names the first id missing.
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

public final class HippoItemPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Child RelativeLayout found under cross_button, separate from the root; image_cross is bound to
   * its own field.
   */
  @NonNull
  public final RelativeLayout crossButton;

  @NonNull
  public final TextView descTitle;

  @NonNull
  public final ImageView imageCross;

  @NonNull
  public final EditText itemDescription;

  @NonNull
  public final EditText itemPrice;

  @NonNull
  public final TextView priceText;

  private HippoItemPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout crossButton, @NonNull TextView descTitle,
      @NonNull ImageView imageCross, @NonNull EditText itemDescription, @NonNull EditText itemPrice,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.crossButton = crossButton;
    this.descTitle = descTitle;
    this.imageCross = imageCross;
    this.itemDescription = itemDescription;
    this.itemPrice = itemPrice;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoItemPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; parent, when given, only shapes the layout params,
    // and the addView below attaches, needing a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hippo_item_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoItemPaymentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so if item_price is the only absent child the block breaks
    // there, priceText is never searched, and the message names item_price.
    missingId: {
      id = R.id.cross_button;
      RelativeLayout crossButton = ViewBindings.findChildViewById(rootView, id);
      if (crossButton == null) {
        break missingId;
      }

      id = R.id.desc_title;
      TextView descTitle = ViewBindings.findChildViewById(rootView, id);
      if (descTitle == null) {
        break missingId;
      }

      id = R.id.image_cross;
      ImageView imageCross = ViewBindings.findChildViewById(rootView, id);
      if (imageCross == null) {
        break missingId;
      }

      id = R.id.item_description;
      EditText itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_price;
      EditText itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the root cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new HippoItemPaymentBinding((RelativeLayout) rootView, crossButton, descTitle,
          imageCross, itemDescription, itemPrice, priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
