/*
 * Gives typed access to the hippo_activity_payment layout: a LinearLayout root holding labels,
 * three input fields, a submit button, a RecyclerView, a scroll view and an included toolbar.
 * inflate builds the tree and passes it to bind. bind checks fourteen ids in order and throws,
 * naming the first one missing. The toolbar is exposed as its own FuguLayoutToolbarCenterBinding,
 * built by that class's bind from the found view, rather than as a plain View. Unlike the other
 * bindings, no field here duplicates the root; it is reached only through getRoot.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class HippoActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addOptionView;

  @NonNull
  public final AppCompatButton buttonSubmit;

  @NonNull
  public final TextView currencyTxt;

  @NonNull
  public final TextView currencyTypeView;

  @NonNull
  public final TextView descriptionTxt;

  @NonNull
  public final EditText itemDescription;

  @NonNull
  public final EditText itemPrice;

  /**
   * Binding for the included toolbar layout; its inner views are reached through this object, not
   * by searching the payment root.
   */
  @NonNull
  public final FuguLayoutToolbarCenterBinding myToolbar;

  @NonNull
  public final TextView priceTxt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EditText titieView;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView totalCount;

  /**
   * Private: only bind creates instances, after all fourteen lookups have succeeded.
   */
  private HippoActivityPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addOptionView, @NonNull AppCompatButton buttonSubmit,
      @NonNull TextView currencyTxt, @NonNull TextView currencyTypeView,
      @NonNull TextView descriptionTxt, @NonNull EditText itemDescription,
      @NonNull EditText itemPrice, @NonNull FuguLayoutToolbarCenterBinding myToolbar,
      @NonNull TextView priceTxt, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull EditText titieView, @NonNull TextView titleTxt,
      @NonNull TextView totalCount) {
    this.rootView = rootView;
    this.addOptionView = addOptionView;
    this.buttonSubmit = buttonSubmit;
    this.currencyTxt = currencyTxt;
    this.currencyTypeView = currencyTypeView;
    this.descriptionTxt = descriptionTxt;
    this.itemDescription = itemDescription;
    this.itemPrice = itemPrice;
    this.myToolbar = myToolbar;
    this.priceTxt = priceTxt;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titieView = titieView;
    this.titleTxt = titleTxt;
    this.totalCount = totalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is built without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only shapes layout params. When
    // attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.hippo_activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoActivityPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The order of lookups decides which id is reported when several views are missing: the
    // earliest one in this sequence.
    missingId: {
      id = R.id.add_option_view;
      TextView addOptionView = ViewBindings.findChildViewById(rootView, id);
      if (addOptionView == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      AppCompatButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.currency_txt;
      TextView currencyTxt = ViewBindings.findChildViewById(rootView, id);
      if (currencyTxt == null) {
        break missingId;
      }

      id = R.id.currency_type_view;
      TextView currencyTypeView = ViewBindings.findChildViewById(rootView, id);
      if (currencyTypeView == null) {
        break missingId;
      }

      id = R.id.description_txt;
      TextView descriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTxt == null) {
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

      id = R.id.my_toolbar;
      // Only the toolbar's outer view is found here; the views inside it are resolved by the
      // nested bind below.
      View myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }
      // This runs before price_txt is looked up. Any exception the nested bind raises propagates
      // out of this method unchanged, bypassing this block's own message.
      FuguLayoutToolbarCenterBinding binding_myToolbar = FuguLayoutToolbarCenterBinding.bind(myToolbar);

      id = R.id.price_txt;
      TextView priceTxt = ViewBindings.findChildViewById(rootView, id);
      if (priceTxt == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titie_view;
      EditText titieView = ViewBindings.findChildViewById(rootView, id);
      if (titieView == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.total_count;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      // The nested toolbar binding, not the raw View found above, is what the constructor
      // receives.
      return new HippoActivityPaymentBinding((LinearLayout) rootView, addOptionView, buttonSubmit,
          currencyTxt, currencyTypeView, descriptionTxt, itemDescription, itemPrice, binding_myToolbar,
          priceTxt, recyclerView, scrollView, titieView, titleTxt, totalCount);
    }
    // For example, if item_price is missing after six earlier finds, id is R.id.item_price and the
    // message ends with id/item_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
