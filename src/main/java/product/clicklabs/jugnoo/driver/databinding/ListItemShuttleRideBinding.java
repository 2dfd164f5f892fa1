/*
 * Binds the list_item_shuttle_ride layout: it holds sixteen views for a ride card and one
 * observable variable, a RideHistoryItem, that the layout's binding expressions can read. The ride
 * item is written only through the abstract setRideItem, which a concrete subclass implements, and
 * getRideItem only returns the stored field. The views fall into the card root, the pickup and
 * drop markers with their divider, text views for ride id, date, times, addresses, fare and
 * status, and plain View separators plus a click background. Instances come from the static
 * inflate or bind methods, whose non-deprecated forms pass the default component to the deprecated
 * ones.
 */
package product.clicklabs.jugnoo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.driver.R;
import product.clicklabs.jugnoo.driver.datastructure.RideHistoryItem;

/**
 * Callers get instances through the static inflate and bind methods, not through the protected
 * constructor.
 */
public abstract class ListItemShuttleRideBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final ImageView ivDropDot;

  @NonNull
  public final ImageView ivPickupDot;

  @NonNull
  public final ImageView ivRouteDivider;

  @NonNull
  public final AppCompatTextView tvDropAddress;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvRideDate;

  @NonNull
  public final AppCompatTextView tvRideFare;

  @NonNull
  public final AppCompatTextView tvRideId;

  @NonNull
  public final AppCompatTextView tvRideStatus;

  @NonNull
  public final AppCompatTextView tvStartAddress;

  @NonNull
  public final AppCompatTextView tvStartTime;

  /**
   * Typed as a plain View, like the three separators after it, so only View methods such as click
   * listeners and visibility are available without a cast.
   */
  @NonNull
  public final View vBgClick;

  @NonNull
  public final View vSepAddress;

  @NonNull
  public final View vSepDate;

  @NonNull
  public final View vSepID;

  /**
   * Stays null until setRideItem runs, and the setter also accepts null, so readers of getRideItem
   * must handle a null result.
   */
  @Bindable
  protected RideHistoryItem mRideItem;

  /**
   * The base class keeps the component, root view and local field count; then each of the sixteen
   * views is stored in its field, in the same order as the parameters.
   */
  protected ListItemShuttleRideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvRoot, ImageView ivDropDot, ImageView ivPickupDot, ImageView ivRouteDivider,
      AppCompatTextView tvDropAddress, AppCompatTextView tvEndTime, AppCompatTextView tvRideDate,
      AppCompatTextView tvRideFare, AppCompatTextView tvRideId, AppCompatTextView tvRideStatus,
      AppCompatTextView tvStartAddress, AppCompatTextView tvStartTime, View vBgClick,
      View vSepAddress, View vSepDate, View vSepID) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvRoot = cvRoot;
    this.ivDropDot = ivDropDot;
    this.ivPickupDot = ivPickupDot;
    this.ivRouteDivider = ivRouteDivider;
    this.tvDropAddress = tvDropAddress;
    this.tvEndTime = tvEndTime;
    this.tvRideDate = tvRideDate;
    this.tvRideFare = tvRideFare;
    this.tvRideId = tvRideId;
    this.tvRideStatus = tvRideStatus;
    this.tvStartAddress = tvStartAddress;
    this.tvStartTime = tvStartTime;
    this.vBgClick = vBgClick;
    this.vSepAddress = vSepAddress;
    this.vSepDate = vSepDate;
    this.vSepID = vSepID;
  }

  /**
   * Abstract, so the concrete subclass decides how the new item reaches mRideItem and the bound
   * views.
   */
  public abstract void setRideItem(@Nullable RideHistoryItem rideItem);

  @Nullable
  public RideHistoryItem getRideItem() {
    return mRideItem;
  }

  /**
   * Usually called with the list's parent and attachToRoot false, so the card gets correct layout
   * params without being added to the parent twice.
   */
  @NonNull
  public static ListItemShuttleRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ListItemShuttleRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemShuttleRideBinding>inflateInternal(inflater, R.layout.list_item_shuttle_ride, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the card's root layout params are not resolved until it is
   * attached.
   */
  @NonNull
  public static ListItemShuttleRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ListItemShuttleRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemShuttleRideBinding>inflateInternal(inflater, R.layout.list_item_shuttle_ride, null, false, component);
  }

  /**
   * The view must have been inflated from list_item_shuttle_ride, because the deprecated overload
   * casts the result to this type.
   */
  @NonNull
  public static ListItemShuttleRideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ListItemShuttleRideBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemShuttleRideBinding)bind(component, view, R.layout.list_item_shuttle_ride);
  }
}
