/*
 * Wraps the promotion_banner_view layout in an object holding a typed reference to each of its six
 * named child views. Both inflate methods build the view tree and pass its root to bind, which can
 * also be called on a tree inflated elsewhere. bind looks up each child by ID and, if all are
 * found, constructs the holder; the first missing child ends binding with a NullPointerException
 * naming that ID. All fields are final and set only by the private constructor.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class PromotionBannerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonOneBT;

  @NonNull
  public final AppCompatButton buttonTwoBT;

  @NonNull
  public final CardView cardViewOuter;

  @NonNull
  public final TextView descriptionTV;

  @NonNull
  public final ImageView promoImageIV;

  @NonNull
  public final TextView titleTV;

  private PromotionBannerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonOneBT, @NonNull AppCompatButton buttonTwoBT,
      @NonNull CardView cardViewOuter, @NonNull TextView descriptionTV,
      @NonNull ImageView promoImageIV, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.buttonOneBT = buttonOneBT;
    this.buttonTwoBT = buttonTwoBT;
    this.cardViewOuter = cardViewOuter;
    this.descriptionTV = descriptionTV;
    this.promoImageIV = promoImageIV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters;
    // attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.promotion_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionBannerViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // Each lookup first stores its ID in id, so a null result breaks out with id naming exactly
    // the missing view; if descriptionTV is absent, the three earlier lookups succeed and the
    // message reports R.id.descriptionTV.
    missingId: {
      id = R.id.buttonOneBT;
      AppCompatButton buttonOneBT = ViewBindings.findChildViewById(rootView, id);
      if (buttonOneBT == null) {
        break missingId;
      }

      id = R.id.buttonTwoBT;
      AppCompatButton buttonTwoBT = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwoBT == null) {
        break missingId;
      }

      id = R.id.card_view_outer;
      CardView cardViewOuter = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOuter == null) {
        break missingId;
      }

      id = R.id.descriptionTV;
      TextView descriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTV == null) {
        break missingId;
      }

      id = R.id.promoImageIV;
      ImageView promoImageIV = ViewBindings.findChildViewById(rootView, id);
      if (promoImageIV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, otherwise this cast throws a ClassCastException
      // instead of the missing-view error.
      return new PromotionBannerViewBinding((RelativeLayout) rootView, buttonOneBT, buttonTwoBT,
          cardViewOuter, descriptionTV, promoImageIV, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
