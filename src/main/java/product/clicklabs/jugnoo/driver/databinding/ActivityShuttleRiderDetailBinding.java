/*
 * Typed view holder for the activity_shuttle_rider_detail layout. It has public final fields for
 * each view with an id, filled once by the protected constructor, and static inflate and bind
 * factories. The factories pass the layout resource to ViewDataBinding, which creates the concrete
 * subclass and, through it, calls the constructor with the views it found. The root view has no
 * field here; callers reach it through getRoot().
 */
package product.clicklabs.jugnoo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.driver.R;

/**
 * Abstract, so instances only come from the factories below, which return the concrete subclass.
 */
public abstract class ActivityShuttleRiderDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backBtn;

  /**
   * Typed as a plain View, so only View methods such as visibility and background are available
   * without a cast.
   */
  @NonNull
  public final View background;

  /**
   * The binding attaches no click handler, so the caller has to set a listener on this button.
   */
  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final CardView cvBookingDetails;

  @NonNull
  public final AppCompatImageView ivDropDot;

  @NonNull
  public final AppCompatImageView ivPickupDot;

  @NonNull
  public final AppCompatImageView ivRiderImage;

  @NonNull
  public final AppCompatImageView ivRouteDivider;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final RelativeLayout topRl11;

  @NonNull
  public final AppCompatTextView tvBusNumber;

  @NonNull
  public final AppCompatTextView tvBusNumberText;

  @NonNull
  public final AppCompatTextView tvDropAddress;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvDurationText;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvRideDate;

  @NonNull
  public final AppCompatTextView tvRideFare;

  @NonNull
  public final AppCompatTextView tvRiderMobile;

  @NonNull
  public final AppCompatTextView tvRiderName;

  @NonNull
  public final AppCompatTextView tvSeatNumber;

  @NonNull
  public final AppCompatTextView tvSeatNumberText;

  @NonNull
  public final AppCompatTextView tvStartAddress;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final View vSepDate;

  /**
   * Fields are assigned in parameter order. The subclass supplies each argument from the slot its
   * id was mapped to, so both lists must stay aligned whenever views with ids are added to or
   * removed from the layout.
   */
  protected ActivityShuttleRiderDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backBtn, View background, AppCompatButton btnOk,
      CardView cvBookingDetails, AppCompatImageView ivDropDot, AppCompatImageView ivPickupDot,
      AppCompatImageView ivRiderImage, AppCompatImageView ivRouteDivider, AppCompatTextView title,
      RelativeLayout topRl11, AppCompatTextView tvBusNumber, AppCompatTextView tvBusNumberText,
      AppCompatTextView tvDropAddress, AppCompatTextView tvDuration,
      AppCompatTextView tvDurationText, AppCompatTextView tvEndTime, AppCompatTextView tvRideDate,
      AppCompatTextView tvRideFare, AppCompatTextView tvRiderMobile, AppCompatTextView tvRiderName,
      AppCompatTextView tvSeatNumber, AppCompatTextView tvSeatNumberText,
      AppCompatTextView tvStartAddress, AppCompatTextView tvStartTime, View vSepDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.background = background;
    this.btnOk = btnOk;
    this.cvBookingDetails = cvBookingDetails;
    this.ivDropDot = ivDropDot;
    this.ivPickupDot = ivPickupDot;
    this.ivRiderImage = ivRiderImage;
    this.ivRouteDivider = ivRouteDivider;
    this.title = title;
    this.topRl11 = topRl11;
    this.tvBusNumber = tvBusNumber;
    this.tvBusNumberText = tvBusNumberText;
    this.tvDropAddress = tvDropAddress;
    this.tvDuration = tvDuration;
    this.tvDurationText = tvDurationText;
    this.tvEndTime = tvEndTime;
    this.tvRideDate = tvRideDate;
    this.tvRideFare = tvRideFare;
    this.tvRiderMobile = tvRiderMobile;
    this.tvRiderName = tvRiderName;
    this.tvSeatNumber = tvSeatNumber;
    this.tvSeatNumberText = tvSeatNumberText;
    this.tvStartAddress = tvStartAddress;
    this.tvStartTime = tvStartTime;
    this.vSepDate = vSepDate;
  }

  /**
   * Inflates under a parent with the default component. With attachToRoot false, the caller must
   * still add the returned root.
   */
  @NonNull
  public static ActivityShuttleRiderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShuttleRiderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object component) {
    // Resolves the layout by resource id, which also decides which binding class is created, so
    // the result is this binding's concrete subclass.
    return ViewDataBinding.<ActivityShuttleRiderDetailBinding>inflateInternal(inflater, R.layout.activity_shuttle_rider_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container layout parameters are applied to the root.
   */
  @NonNull
  public static ActivityShuttleRiderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShuttleRiderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false creates the view tree detached from any container.
    return ViewDataBinding.<ActivityShuttleRiderDetailBinding>inflateInternal(inflater, R.layout.activity_shuttle_rider_detail, null, false, component);
  }

  /**
   * Binds an existing view tree inflated from this layout rather than inflating a new one.
   */
  public static ActivityShuttleRiderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShuttleRiderDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class is built for the view, so the view must come from
    // this layout for the result to be this type.
    return (ActivityShuttleRiderDetailBinding)bind(component, view, R.layout.activity_shuttle_rider_detail);
  }
}
