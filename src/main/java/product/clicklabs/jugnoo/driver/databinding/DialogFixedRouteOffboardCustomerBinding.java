/*
 * Holds one final reference for each view of the off-boarding dialog that has an id, filled once
 * by the constructor, so callers reach views directly with no lookup. It declares no variables;
 * text, images and clicks are all set from outside through these fields. Subclasses supply the
 * views in the constructor's fixed order.
 */
package product.clicklabs.jugnoo.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_fixed_route_offboard_customer (FixedRouteOffboardCustomerDialog): the rider, the fare to take and the stops.
 */
public abstract class DialogFixedRouteOffboardCustomerBinding extends ViewDataBinding {
  /**
   * Each field is assigned once in the constructor and never reassigned, so a view reference stays
   * valid for the binding's whole life.
   */
  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public final android.widget.TextView btnConfirm;

  @NonNull
  public final android.widget.ImageView ivCancel;

  @NonNull
  public final android.widget.ImageView ivCustomerImage;

  @NonNull
  public final android.widget.TextView tvCashFareAmout;

  @NonNull
  public final android.widget.TextView tvCashFareValue;

  @NonNull
  public final android.widget.TextView tvCustomerName;

  @NonNull
  public final android.widget.TextView tvDropTime;

  @NonNull
  public final android.widget.TextView tvDropoff;

  @NonNull
  public final android.widget.TextView tvDropoffTime;

  @NonNull
  public final android.widget.TextView tvFareAmount;

  @NonNull
  public final android.widget.TextView tvFareAmountValue;

  @NonNull
  public final android.widget.TextView tvPickup;

  @NonNull
  public final android.widget.TextView tvPickupTime;

  @NonNull
  public final android.widget.TextView tvTakeFare;

  /**
   * The views arrive in the order the subclass reads them from its bindings array. Swapping two
   * views of the same type would pass unnoticed but hand a field the wrong view.
   */
  protected DialogFixedRouteOffboardCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnCancel,
      android.widget.TextView btnConfirm,
      android.widget.ImageView ivCancel,
      android.widget.ImageView ivCustomerImage,
      android.widget.TextView tvCashFareAmout,
      android.widget.TextView tvCashFareValue,
      android.widget.TextView tvCustomerName,
      android.widget.TextView tvDropTime,
      android.widget.TextView tvDropoff,
      android.widget.TextView tvDropoffTime,
      android.widget.TextView tvFareAmount,
      android.widget.TextView tvFareAmountValue,
      android.widget.TextView tvPickup,
      android.widget.TextView tvPickupTime,
      android.widget.TextView tvTakeFare) {
    // Passes the binding component, the root and the watched-field count to ViewDataBinding;
    // DialogFixedRouteOffboardCustomerBindingImpl passes 0 for the count.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivCancel = ivCancel;
    this.ivCustomerImage = ivCustomerImage;
    this.tvCashFareAmout = tvCashFareAmout;
    this.tvCashFareValue = tvCashFareValue;
    this.tvCustomerName = tvCustomerName;
    this.tvDropTime = tvDropTime;
    this.tvDropoff = tvDropoff;
    this.tvDropoffTime = tvDropoffTime;
    this.tvFareAmount = tvFareAmount;
    this.tvFareAmountValue = tvFareAmountValue;
    this.tvPickup = tvPickup;
    this.tvPickupTime = tvPickupTime;
    this.tvTakeFare = tvTakeFare;
  }
}
