/*
 * Binds the hippo_customer_payment_item layout, a CardView whose children show a payment's title,
 * description, amount and paid state and carry a radio button. inflate hands the inflated root to
 * bind. bind looks up each required child in field order and stops at the first absent one,
 * throwing with its resource name. The root itself also fills the cardview field, so getRoot() and
 * cardview are the same object.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class HippoCustomerPaymentItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView description;

  @NonNull
  public final View line;

  @NonNull
  public final TextView paid;

  @NonNull
  public final RelativeLayout paymentLayout;

  @NonNull
  public final RadioButton radioBtn;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind with all nine view fields already resolved.
   */
  private HippoCustomerPaymentItemBinding(@NonNull CardView rootView, @NonNull TextView amount,
      @NonNull LinearLayout amountLayout, @NonNull CardView cardview,
      @NonNull TextView description, @NonNull View line, @NonNull TextView paid,
      @NonNull RelativeLayout paymentLayout, @NonNull RadioButton radioBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountLayout = amountLayout;
    this.cardview = cardview;
    this.description = description;
    this.line = line;
    this.paid = paid;
    this.paymentLayout = paymentLayout;
    this.radioBtn = radioBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoCustomerPaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller must add getRoot() to a parent, for example when this is used
    // as a list item.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoCustomerPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.hippo_customer_payment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoCustomerPaymentItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the view that failed.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amountLayout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      // No lookup for cardview: the root is reused, so a root that is not a CardView throws a
      // ClassCastException here, before description is looked up.
      CardView cardview = (CardView) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.line;
      // line is bound as a plain View, so any view type with this ID passes.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.paid;
      TextView paid = ViewBindings.findChildViewById(rootView, id);
      if (paid == null) {
        break missingId;
      }

      id = R.id.paymentLayout;
      RelativeLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.radioBtn;
      RadioButton radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to CardView a second time here; it is the same object as cardview.
      return new HippoCustomerPaymentItemBinding((CardView) rootView, amount, amountLayout, cardview,
          description, line, paid, paymentLayout, radioBtn, title);
    }
    // For example, if only radioBtn is missing, six lookups succeed, id holds R.id.radioBtn, and
    // the message gives that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
