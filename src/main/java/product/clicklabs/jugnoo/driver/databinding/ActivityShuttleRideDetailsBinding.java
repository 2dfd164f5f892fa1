/*
 * Declares the typed view holder for the activity_shuttle_ride_details layout. It has one public
 * final field per view that has an id, and static factories that either inflate the layout or wrap
 * a view that is already inflated. The factories hand the layout resource to ViewDataBinding,
 * which builds the concrete subclass. That subclass's constructor passes each view it found into
 * the protected constructor here, which fixes the fields once. Callers then read the fields
 * directly instead of calling findViewById, and the class adds no variables or observable state of
 * its own.
 */
package product.clicklabs.jugnoo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import product.clicklabs.jugnoo.driver.R;

/**
 * Abstract so that only the concrete subclass can be built, since it knows how the views are
 * located in the inflated tree; callers hold and use this type.
 */
public abstract class ActivityShuttleRideDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final CardView cvCustomerDetails;

  @NonNull
  public final CardView cvRouteDetails;

  /**
   * A ConstraintLayout Group, so one visibility change on it shows or hides every view it
   * references.
   */
  @NonNull
  public final Group groupTax;

  @NonNull
  public final AppCompatImageView ivDropDot;

  @NonNull
  public final AppCompatImageView ivPickupDot;

  @NonNull
  public final AppCompatImageView ivRouteDivider;

  /**
   * Only the container is exposed here; this binding does not place any fragment inside it.
   */
  @NonNull
  public final FragmentContainerView mapLite;

  @NonNull
  public final RelativeLayout relative;

  /**
   * The binding only exposes the list, so the caller must set an adapter and layout manager before
   * it shows any rows.
   */
  @NonNull
  public final RecyclerView rvCustomerDetails;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final RelativeLayout topRl11;

  @NonNull
  public final AppCompatTextView tvCustomerDetails;

  @NonNull
  public final AppCompatTextView tvDropAddress;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvFareDetails;

  @NonNull
  public final AppCompatTextView tvNoOfCustomers;

  @NonNull
  public final AppCompatTextView tvNoOfCustomersValue;

  @NonNull
  public final AppCompatTextView tvNoOfStops;

  @NonNull
  public final AppCompatTextView tvNoOfStopsValue;

  @NonNull
  public final AppCompatTextView tvRideDate;

  @NonNull
  public final AppCompatTextView tvRideFare;

  @NonNull
  public final AppCompatTextView tvRideFareValue;

  @NonNull
  public final AppCompatTextView tvRideStatus;

  @NonNull
  public final AppCompatTextView tvStartAddress;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final AppCompatTextView tvStopDetails;

  @NonNull
  public final AppCompatTextView tvTax;

  @NonNull
  public final AppCompatTextView tvTaxValue;

  @NonNull
  public final AppCompatTextView tvTotalAmount;

  @NonNull
  public final AppCompatTextView tvTotalAmountValue;

  @NonNull
  public final View vSepAddress;

  @NonNull
  public final View vSepBelowFares;

  @NonNull
  public final View vSepBelowMap;

  @NonNull
  public final View vSepBelowNoOfStops;

  @NonNull
  public final View vSepBelowTotalAmount;

  @NonNull
  public final View vSepDate;

  @NonNull
  public final View vSepStops;

  /**
   * Each argument is stored in the field of the same name with no checks, so the subclass must
   * pass views in exactly this parameter order. A view of the right type put in the wrong position
   * would compile and silently wire the wrong view. _localFieldCount is the number of observable
   * fields the superclass will track.
   */
  protected ActivityShuttleRideDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backBtn, CardView cvCustomerDetails,
      CardView cvRouteDetails, Group groupTax, AppCompatImageView ivDropDot,
      AppCompatImageView ivPickupDot, AppCompatImageView ivRouteDivider,
      FragmentContainerView mapLite, RelativeLayout relative, RecyclerView rvCustomerDetails,
      AppCompatTextView title, RelativeLayout topRl11, AppCompatTextView tvCustomerDetails,
      AppCompatTextView tvDropAddress, AppCompatTextView tvEndTime, AppCompatTextView tvFareDetails,
      AppCompatTextView tvNoOfCustomers, AppCompatTextView tvNoOfCustomersValue,
      AppCompatTextView tvNoOfStops, AppCompatTextView tvNoOfStopsValue,
      AppCompatTextView tvRideDate, AppCompatTextView tvRideFare, AppCompatTextView tvRideFareValue,
      AppCompatTextView tvRideStatus, AppCompatTextView tvStartAddress,
      AppCompatTextView tvStartTime, AppCompatTextView tvStopDetails, AppCompatTextView tvTax,
      AppCompatTextView tvTaxValue, AppCompatTextView tvTotalAmount,
      AppCompatTextView tvTotalAmountValue, View vSepAddress, View vSepBelowFares,
      View vSepBelowMap, View vSepBelowNoOfStops, View vSepBelowTotalAmount, View vSepDate,
      View vSepStops) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.cvCustomerDetails = cvCustomerDetails;
    this.cvRouteDetails = cvRouteDetails;
    this.groupTax = groupTax;
    this.ivDropDot = ivDropDot;
    this.ivPickupDot = ivPickupDot;
    this.ivRouteDivider = ivRouteDivider;
    this.mapLite = mapLite;
    this.relative = relative;
    this.rvCustomerDetails = rvCustomerDetails;
    this.title = title;
    this.topRl11 = topRl11;
    this.tvCustomerDetails = tvCustomerDetails;
    this.tvDropAddress = tvDropAddress;
    this.tvEndTime = tvEndTime;
    this.tvFareDetails = tvFareDetails;
    this.tvNoOfCustomers = tvNoOfCustomers;
    this.tvNoOfCustomersValue = tvNoOfCustomersValue;
    this.tvNoOfStops = tvNoOfStops;
    this.tvNoOfStopsValue = tvNoOfStopsValue;
    this.tvRideDate = tvRideDate;
    this.tvRideFare = tvRideFare;
    this.tvRideFareValue = tvRideFareValue;
    this.tvRideStatus = tvRideStatus;
    this.tvStartAddress = tvStartAddress;
    this.tvStartTime = tvStartTime;
    this.tvStopDetails = tvStopDetails;
    this.tvTax = tvTax;
    this.tvTaxValue = tvTaxValue;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountValue = tvTotalAmountValue;
    this.vSepAddress = vSepAddress;
    this.vSepBelowFares = vSepBelowFares;
    this.vSepBelowMap = vSepBelowMap;
    this.vSepBelowNoOfStops = vSepBelowNoOfStops;
    this.vSepBelowTotalAmount = vSepBelowTotalAmount;
    this.vSepDate = vSepDate;
    this.vSepStops = vSepStops;
  }

  /**
   * Inflates under the given parent using the default binding component. When attachToRoot is
   * false, the parent only supplies layout parameters, and the caller must add the returned root
   * view itself.
   */
  @NonNull
  public static ActivityShuttleRideDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShuttleRideDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding created
    // for it, typed as this class.
    return ViewDataBinding.<ActivityShuttleRideDetailsBinding>inflateInternal(inflater, R.layout.activity_shuttle_ride_details, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from a container until
   * it is attached somewhere.
   */
  @NonNull
  public static ActivityShuttleRideDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShuttleRideDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false follows LayoutInflater rules: the tree is created
    // detached, and root attributes that need a parent are not applied.
    return ViewDataBinding.<ActivityShuttleRideDetailsBinding>inflateInternal(inflater, R.layout.activity_shuttle_ride_details, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_shuttle_ride_details without inflating it
   * again.
   */
  public static ActivityShuttleRideDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShuttleRideDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding class is built for the view, so the view must come from
    // this layout for the cast to hold.
    return (ActivityShuttleRideDetailsBinding)bind(component, view, R.layout.activity_shuttle_ride_details);
  }
}
