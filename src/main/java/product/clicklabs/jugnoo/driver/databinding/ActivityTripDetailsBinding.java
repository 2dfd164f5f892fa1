/*
 * Binds the activity_trip_details layout to Java code: it keeps final references to the layout's
 * views and three bindable values (the activity, trip extras and a bank-deposit visibility flag).
 * Callers first get an instance from one of the static inflate or bind methods, then supply values
 * through the setters. The setters are abstract, so a concrete subclass decides how a new value
 * reaches the views. The getters only read back the stored fields. Each factory either inflates
 * the layout resource or wraps an already inflated view, with the default binding component unless
 * one is passed in.
 */
package product.clicklabs.jugnoo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.driver.R;
import product.clicklabs.jugnoo.driver.TripDetailsActivity;
import product.clicklabs.jugnoo.driver.retrofit.model.Tile;
import product.clicklabs.jugnoo.driver.utils.NonScrollListView;

/**
 * Abstract, so it is never built directly; instances come from the static factories, which return
 * a concrete subtype cast to this type.
 */
public abstract class ActivityTripDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btSendInvoice;

  @NonNull
  public final ConstraintLayout clAmount;

  @NonNull
  public final ConstraintLayout clBankDeposit;

  @NonNull
  public final ConstraintLayout clMainLayout;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references all at once, so
   * showing or hiding this one affects the whole income block rather than a single view.
   */
  @NonNull
  public final Group groupViewYourIncome;

  @NonNull
  public final AppCompatImageView ivBackIcon;

  @NonNull
  public final View ivDotted;

  @NonNull
  public final AppCompatImageView ivIncome;

  @NonNull
  public final AppCompatImageView ivInfoFare;

  @NonNull
  public final AppCompatImageView ivPickUpDrop;

  /**
   * A custom list view type from the utils package; this class only holds the reference and never
   * touches its adapter.
   */
  @NonNull
  public final NonScrollListView listViewDeliveryAddresses;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final AppCompatTextView tvBankDeposit;

  @NonNull
  public final AppCompatTextView tvBankDepositLabel;

  @NonNull
  public final AppCompatTextView tvCashPaidByCustomer;

  @NonNull
  public final AppCompatTextView tvCashPaidByCustomerLabel;

  @NonNull
  public final AppCompatTextView tvExtraLabel;

  @NonNull
  public final AppCompatTextView tvFareLabel;

  @NonNull
  public final AppCompatTextView tvIncludingTax;

  @NonNull
  public final AppCompatTextView tvLabelDistance;

  @NonNull
  public final AppCompatTextView tvLabelDuration;

  @NonNull
  public final AppCompatTextView tvLabelWaitTime;

  @NonNull
  public final AppCompatTextView tvPickUpDrop;

  @NonNull
  public final AppCompatTextView tvTripAmount;

  @NonNull
  public final AppCompatTextView tvTripDateTime;

  @NonNull
  public final AppCompatTextView tvTripDistance;

  @NonNull
  public final AppCompatTextView tvTripDuration;

  @NonNull
  public final AppCompatTextView tvTripEngId;

  @NonNull
  public final AppCompatTextView tvTripExtra;

  @NonNull
  public final AppCompatTextView tvTripFare;

  @NonNull
  public final AppCompatTextView tvTripPickup;

  @NonNull
  public final AppCompatTextView tvTripWaitTime;

  @NonNull
  public final AppCompatTextView tvViewBreakUp;

  @NonNull
  public final AppCompatTextView tvYourIncome;

  @NonNull
  public final AppCompatTextView tvYourIncomeBottom;

  @NonNull
  public final AppCompatTextView tvYourIncomeLabel;

  @NonNull
  public final View viewFirst;

  @NonNull
  public final View viewSecond;

  @NonNull
  public final View viewThird;

  /**
   * Written only by the subclass's setActivity and read back unchanged by getActivity; null until
   * set.
   */
  @Bindable
  protected TripDetailsActivity mActivity;

  /**
   * Holds whatever Tile.Extras was last passed to setTripData. No copy is made here, so later
   * changes to that object are not tracked by this field.
   */
  @Bindable
  protected Tile.Extras mTripData;

  /**
   * A boxed Boolean, so it can be null as well as true or false. Code reading it through
   * getIsBankDepositVisible must handle null before unboxing.
   */
  @Bindable
  protected Boolean mIsBankDepositVisible;

  /**
   * Receives every view reference already resolved from the root view and stores each one in its
   * matching final field. _localFieldCount is passed straight to the superclass and is not used
   * here.
   */
  protected ActivityTripDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btSendInvoice, ConstraintLayout clAmount, ConstraintLayout clBankDeposit,
      ConstraintLayout clMainLayout, Group groupViewYourIncome, AppCompatImageView ivBackIcon,
      View ivDotted, AppCompatImageView ivIncome, AppCompatImageView ivInfoFare,
      AppCompatImageView ivPickUpDrop, NonScrollListView listViewDeliveryAddresses,
      AppCompatTextView textViewTitle, ConstraintLayout topBar, AppCompatTextView tvBankDeposit,
      AppCompatTextView tvBankDepositLabel, AppCompatTextView tvCashPaidByCustomer,
      AppCompatTextView tvCashPaidByCustomerLabel, AppCompatTextView tvExtraLabel,
      AppCompatTextView tvFareLabel, AppCompatTextView tvIncludingTax,
      AppCompatTextView tvLabelDistance, AppCompatTextView tvLabelDuration,
      AppCompatTextView tvLabelWaitTime, AppCompatTextView tvPickUpDrop,
      AppCompatTextView tvTripAmount, AppCompatTextView tvTripDateTime,
      AppCompatTextView tvTripDistance, AppCompatTextView tvTripDuration,
      AppCompatTextView tvTripEngId, AppCompatTextView tvTripExtra, AppCompatTextView tvTripFare,
      AppCompatTextView tvTripPickup, AppCompatTextView tvTripWaitTime,
      AppCompatTextView tvViewBreakUp, AppCompatTextView tvYourIncome,
      AppCompatTextView tvYourIncomeBottom, AppCompatTextView tvYourIncomeLabel, View viewFirst,
      View viewSecond, View viewThird) {
    // Java requires the superclass constructor to run first; only then are the final view fields
    // assigned, exactly once each.
    super(_bindingComponent, _root, _localFieldCount);
    this.btSendInvoice = btSendInvoice;
    this.clAmount = clAmount;
    this.clBankDeposit = clBankDeposit;
    this.clMainLayout = clMainLayout;
    this.groupViewYourIncome = groupViewYourIncome;
    this.ivBackIcon = ivBackIcon;
    this.ivDotted = ivDotted;
    this.ivIncome = ivIncome;
    this.ivInfoFare = ivInfoFare;
    this.ivPickUpDrop = ivPickUpDrop;
    this.listViewDeliveryAddresses = listViewDeliveryAddresses;
    this.textViewTitle = textViewTitle;
    this.topBar = topBar;
    this.tvBankDeposit = tvBankDeposit;
    this.tvBankDepositLabel = tvBankDepositLabel;
    this.tvCashPaidByCustomer = tvCashPaidByCustomer;
    this.tvCashPaidByCustomerLabel = tvCashPaidByCustomerLabel;
    this.tvExtraLabel = tvExtraLabel;
    this.tvFareLabel = tvFareLabel;
    this.tvIncludingTax = tvIncludingTax;
    this.tvLabelDistance = tvLabelDistance;
    this.tvLabelDuration = tvLabelDuration;
    this.tvLabelWaitTime = tvLabelWaitTime;
    this.tvPickUpDrop = tvPickUpDrop;
    this.tvTripAmount = tvTripAmount;
    this.tvTripDateTime = tvTripDateTime;
    this.tvTripDistance = tvTripDistance;
    this.tvTripDuration = tvTripDuration;
    this.tvTripEngId = tvTripEngId;
    this.tvTripExtra = tvTripExtra;
    this.tvTripFare = tvTripFare;
    this.tvTripPickup = tvTripPickup;
    this.tvTripWaitTime = tvTripWaitTime;
    this.tvViewBreakUp = tvViewBreakUp;
    this.tvYourIncome = tvYourIncome;
    this.tvYourIncomeBottom = tvYourIncomeBottom;
    this.tvYourIncomeLabel = tvYourIncomeLabel;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
    this.viewThird = viewThird;
  }

  /**
   * Accepts null. How the new value reaches the views is left to the subclass, because this class
   * has no body for it.
   */
  public abstract void setActivity(@Nullable TripDetailsActivity activity);

  public abstract void setTripData(@Nullable Tile.Extras tripData);

  public abstract void setIsBankDepositVisible(@Nullable Boolean isBankDepositVisible);

  /**
   * Returns the stored trip extras, which are null until setTripData has stored a value.
   */
  @Nullable
  public Tile.Extras getTripData() {
    return mTripData;
  }

  @Nullable
  public Boolean getIsBankDepositVisible() {
    return mIsBankDepositVisible;
  }

  @Nullable
  public TripDetailsActivity getActivity() {
    return mActivity;
  }

  /**
   * Passes DataBindingUtil.getDefaultComponent() to the four-argument overload. With attachToRoot
   * false, root only supplies layout parameters and the inflated view is not added to it.
   */
  @NonNull
  public static ActivityTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to R.layout.activity_trip_details, so this factory cannot inflate any
    // other layout.
    return ViewDataBinding.<ActivityTripDetailsBinding>inflateInternal(inflater, R.layout.activity_trip_details, root, attachToRoot, component);
  }

  /**
   * Same as the three-argument overload, but with no parent, so the root view gets no layout
   * parameters from a container.
   */
  @NonNull
  public static ActivityTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false. The caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<ActivityTripDetailsBinding>inflateInternal(inflater, R.layout.activity_trip_details, null, false, component);
  }

  /**
   * Use this for a view that was already inflated from activity_trip_details, for example by
   * setContentView. It wraps the view instead of creating a new one.
   */
  public static ActivityTripDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTripDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the binding for the given layout id. The cast to
    // this type holds only when the id matches this layout.
    return (ActivityTripDetailsBinding)bind(component, view, R.layout.activity_trip_details);
  }
}
