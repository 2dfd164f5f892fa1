/*
 * Binds one trip record (Tile.Extras) and a bank-deposit flag to the trip-details screen. Each
 * setter sets a bit in mDirtyFlags and asks for a rebind; executeBindings later reads and clears
 * those bits to decide which views to update. Bit 0x2 marks the deposit flag, 0x4 the trip record
 * and 0x8 a full refresh. During a pass, higher bits record which side of each condition applied
 * (cash to collect, order id present, number of fare entries, wait time, negative account), so
 * only the values that side needs are computed. The global Data state (captive mode, user data) is
 * read only on a full refresh.
 */
package product.clicklabs.jugnoo.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import product.clicklabs.jugnoo.driver.Data;
import product.clicklabs.jugnoo.driver.R;
import product.clicklabs.jugnoo.driver.TripDetailsActivity;
import product.clicklabs.jugnoo.driver.datastructure.FareStructureInfo;
import product.clicklabs.jugnoo.driver.datastructure.UserData;
import product.clicklabs.jugnoo.driver.retrofit.model.Tile;
import product.clicklabs.jugnoo.driver.utils.Utils;

/**
 * Holds no view fields of its own: the superclass stores the views passed to its constructor and
 * the m* variables assigned here.
 */
public class ActivityTripDetailsBindingImpl extends ActivityTripDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot (24–40) in the 41-entry bindings array; slots 0–23 are
        // filled by mapBindings without an entry here, so the two ranges must stay apart.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clMainLayout, 24);
        sViewsWithIds.put(production.pickupbarbodas.driver.R.id.topBar, 25);
        sViewsWithIds.put(R.id.ivBackIcon, 26);
        sViewsWithIds.put(production.pickupbarbodas.driver.R.id.textViewTitle, 27);
        sViewsWithIds.put(R.id.tvYourIncome, 28);
        sViewsWithIds.put(R.id.tvPickUpDrop, 29);
        sViewsWithIds.put(R.id.ivPickUpDrop, 30);
        sViewsWithIds.put(production.pickupbarbodas.driver.R.id.ivDotted, 31);
        sViewsWithIds.put(R.id.tvLabelDistance, 32);
        sViewsWithIds.put(R.id.tvLabelDuration, 33);
        sViewsWithIds.put(R.id.viewFirst, 34);
        sViewsWithIds.put(R.id.viewSecond, 35);
        sViewsWithIds.put(R.id.tvYourIncomeLabel, 36);
        sViewsWithIds.put(R.id.ivIncome, 37);
        sViewsWithIds.put(R.id.tvCashPaidByCustomerLabel, 38);
        sViewsWithIds.put(R.id.tvIncludingTax, 39);
        sViewsWithIds.put(R.id.ivInfoFare, 40);
    }
    /**
     * Root ScrollView from slot 0; its only use here is having its tag cleared.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * Walks the inflated view tree once through mapBindings into 41 slots, then hands the array to
     * the private constructor.
     */
    public ActivityTripDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivityTripDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable objects are tracked. The slots
        // are then cast to widget types in the order the superclass constructor declares its view
        // fields, so a wrong index binds a field to the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (android.view.View) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (product.clicklabs.jugnoo.driver.utils.NonScrollListView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[18]
            );
        // Resets the tag of each bound view to null once mapping has used it.
        this.btSendInvoice.setTag(null);
        this.clAmount.setTag(null);
        this.clBankDeposit.setTag(null);
        this.groupViewYourIncome.setTag(null);
        this.listViewDeliveryAddresses.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBankDeposit.setTag(null);
        this.tvBankDepositLabel.setTag(null);
        this.tvCashPaidByCustomer.setTag(null);
        this.tvExtraLabel.setTag(null);
        this.tvFareLabel.setTag(null);
        this.tvLabelWaitTime.setTag(null);
        this.tvTripAmount.setTag(null);
        this.tvTripDateTime.setTag(null);
        this.tvTripDistance.setTag(null);
        this.tvTripDuration.setTag(null);
        this.tvTripEngId.setTag(null);
        this.tvTripExtra.setTag(null);
        this.tvTripFare.setTag(null);
        this.tvTripPickup.setTag(null);
        this.tvTripWaitTime.setTag(null);
        this.tvViewBreakUp.setTag(null);
        this.tvYourIncomeBottom.setTag(null);
        this.viewThird.setTag(null);
        // Links the root view to this binding, then forces the first full pass before any variable
        // is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setActivity((product.clicklabs.jugnoo.driver.TripDetailsActivity) variable);
        }
        else if (5 == variableId) {
            setIsBankDepositVisible((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setTripData((product.clicklabs.jugnoo.driver.retrofit.model.Tile.Extras) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable product.clicklabs.jugnoo.driver.TripDetailsActivity Activity) {
        this.mActivity = Activity;
    }
    @Override
    public void setIsBankDepositVisible(@Nullable java.lang.Boolean IsBankDepositVisible) {
        // Sets bit 0x2, so the next pass refreshes only the deposit container; a null value is
        // unboxed to false before it reaches bankDepositVisibility.
        this.mIsBankDepositVisible = IsBankDepositVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setTripData(@Nullable product.clicklabs.jugnoo.driver.retrofit.model.Tile.Extras TripData) {
        // Sets bit 0x4, which drives every trip-derived text and visibility. A null record leaves
        // every getter value at null or 0.0, e.g. zero amounts and the engagement-id path.
        this.mTripData = TripData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot under the lock and then clears it, so a setter called during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isBankDepositVisible = mIsBankDepositVisible;
        Tile.Extras tripDataExtras = mTripData;
        boolean safeUnboxIsBankDepositVisible = false;
        int captiveVisibility = 0;
        int sendInvoiceVisibility = 0;
        java.lang.String tripDataFrom = null;
        java.lang.Double tripDataCollectCash = null;
        java.lang.String tripDataTime = null;
        java.lang.String tripDataFareCurrencyUnit = null;
        java.lang.String tripDataCurrencyUnit = null;
        List<FareStructureInfo> tripDataRideParam = null;
        List<java.lang.String> tripDataTo = null;
        java.lang.String tripDataDate = null;
        java.lang.Integer orderId = null;
        double safeUnboxEarning = 0.0;
        java.lang.String waitTimeText = null;
        java.lang.String rideTimeText = null;
        java.lang.String distanceText = null;
        java.lang.String bankDepositText = null;
        java.lang.String bankDepositLabelText = null;
        java.lang.String incomeText = null;
        boolean hasCollectCash = false;
        boolean hasRideParam = false;
        boolean hasSingleRideParam = false;
        boolean hasOrderId = false;
        int waitTimeVisibility = 0;
        int extraVisibility = 0;
        // 0xa covers the deposit flag or a full refresh; safeUnbox turns null into false.
        if ((dirtyFlags & 0xaL) != 0) {
            safeUnboxIsBankDepositVisible = ViewDataBinding.safeUnbox(isBankDepositVisible);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Global state is read only on a full refresh, so a later change to captive mode or
            // user data shows only after invalidateAll.
            boolean isCaptive = Data.isCaptive();
            UserData userData = Data.userData;
            if ((dirtyFlags & 0x8L) != 0) {
                if (isCaptive) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // Captive mode hides the amount block, the income group and the third divider.
            captiveVisibility = isCaptive ? View.GONE : View.VISIBLE;
            int resendEmailInvoiceEnabled = 0;
            if (userData != null) {
                resendEmailInvoiceEnabled = userData.getResendEmailInvoiceEnabled();
            }
            // Only the exact value 1 shows the send-invoice button; a null userData counts as 0
            // and hides it.
            boolean isResendEmailInvoiceEnabled = resendEmailInvoiceEnabled == 1;
            if ((dirtyFlags & 0x8L) != 0) {
                if (isResendEmailInvoiceEnabled) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            sendInvoiceVisibility = isResendEmailInvoiceEnabled ? View.VISIBLE : View.GONE;
        }
        // 0xc covers the trip record or a full refresh.
        if ((dirtyFlags & 0xcL) != 0) {
            java.lang.Integer tripDataWaitTime = null;
            Tile.SessionAddnInfo tripDataSessionAddnInfo = null;
            double tripDataDistance = 0.0;
            java.lang.String tripDataDistanceUnit = null;
            java.lang.Integer tripDataRideTime = null;
            java.lang.Double tripDataAccount = null;
            java.lang.Double tripDataEarning = null;
            java.lang.Double tripDataBreakupEarning = null;
            if (tripDataExtras != null) {
                tripDataFrom = tripDataExtras.getFrom();
                tripDataCollectCash = tripDataExtras.getCollectCash();
                tripDataTime = tripDataExtras.getTime();
                tripDataWaitTime = tripDataExtras.getWaitTime();
                tripDataFareCurrencyUnit = tripDataExtras.getCurrencyUnit();
                tripDataSessionAddnInfo = tripDataExtras.getSessionAddnInfo();
                // The two currency locals both read getCurrencyUnit, and the two earning locals
                // both read getEarning; each copy feeds a different output below.
                tripDataCurrencyUnit = tripDataExtras.getCurrencyUnit();
                tripDataDistance = tripDataExtras.getDistance();
                tripDataDistanceUnit = tripDataExtras.getDistanceUnit();
                tripDataRideTime = tripDataExtras.getRideTime();
                tripDataRideParam = tripDataExtras.getRideParam();
                tripDataTo = tripDataExtras.getTo();
                tripDataAccount = tripDataExtras.getAccount();
                tripDataEarning = tripDataExtras.getEarning();
                tripDataDate = tripDataExtras.getDate();
                tripDataBreakupEarning = tripDataExtras.getEarning();
            }
            double safeUnboxCollectCash = ViewDataBinding.safeUnbox(tripDataCollectCash);
            // The text is built even when the wait is 0 or null, but such a value makes
            // hasWaitTime false and both wait views are hidden.
            waitTimeText = tripDataWaitTime + tvTripWaitTime.getResources().getString(R.string.min);
            int safeUnboxWaitTime = ViewDataBinding.safeUnbox(tripDataWaitTime);
            distanceText = Utils.getKilometersWithOutSpace(tripDataDistance, tripDataDistanceUnit);
            rideTimeText = tripDataRideTime + tvTripDuration.getResources().getString(R.string.min);
            double safeUnboxAccount = ViewDataBinding.safeUnbox(tripDataAccount);
            double safeUnboxIncome = ViewDataBinding.safeUnbox(tripDataEarning);
            safeUnboxEarning = ViewDataBinding.safeUnbox(tripDataBreakupEarning);
            if (tripDataSessionAddnInfo != null) {
                orderId = tripDataSessionAddnInfo.getOrderId();
            }
            int rideParamSize = 0;
            int rideParamSize1 = 0;
            if (tripDataRideParam != null) {
                rideParamSize = tripDataRideParam.size();
                rideParamSize1 = tripDataRideParam.size();
            }
            // Each condition below picks a branch bit. For example, collectCash 0 or null sets
            // 0x100 (read paid-using-cash instead), while 25.5 sets 0x200 (show the amount to
            // collect).
            hasCollectCash = safeUnboxCollectCash > 0.0;
            boolean hasWaitTime = safeUnboxWaitTime > 0;
            boolean isAccountNegative = safeUnboxAccount < 0.0;
            bankDepositText = Utils.formatCurrencyValue(tripDataCurrencyUnit, safeUnboxAccount, false);
            incomeText = Utils.formatCurrencyValue(tripDataCurrencyUnit, safeUnboxIncome, false);
            int safeUnboxOrderId = ViewDataBinding.safeUnbox(orderId);
            // The entry count picks the fare layout. A null or empty list sets 0x400: fare 0.0 and
            // the default label. One entry sets 0x800|0x8000|0x1000: the first entry's value and
            // info, with extras hidden. Three entries set 0x800|0x4000|0x2000: the first entry's
            // value, the default label, and extras shown.
            hasRideParam = rideParamSize > 0;
            hasSingleRideParam = rideParamSize == 1;
            boolean hasMultipleRideParams = rideParamSize1 > 1;
            if ((dirtyFlags & 0xcL) != 0) {
                if (hasCollectCash) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (hasWaitTime) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (isAccountNegative) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (hasRideParam) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (hasSingleRideParam) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (hasMultipleRideParams) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            waitTimeVisibility = hasWaitTime ? View.VISIBLE : View.GONE;
            // A negative balance such as -40.0 selects the negative-deposit label; 0.0 or more
            // selects the positive one.
            if (isAccountNegative) {
                    bankDepositLabelText = tvBankDepositLabel.getResources().getString(R.string.trip_details_screen_tv_bank_deposit_negative_1);
            }
            else {
                    bankDepositLabelText = tvBankDepositLabel.getResources().getString(R.string.trip_details_screen_tv_bank_deposit_positive_1);
            }
            // safeUnbox maps a null order id to 0, so a missing id and an id of 0 both fall back
            // to the engagement id.
            hasOrderId = safeUnboxOrderId != 0;
            extraVisibility = hasMultipleRideParams ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0xcL) != 0) {
                if (hasOrderId) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // paid-using-cash is only read when there is no cash to collect
        java.lang.Double tripDataPaidUsingCash = null;
        if ((dirtyFlags & 0x100L) != 0 && tripDataExtras != null) {
            tripDataPaidUsingCash = tripDataExtras.getPaidUsingCash();
        }
        java.lang.String orderIdText = null;
        // For example, order id 512 gives "#512".
        if ((dirtyFlags & 0x80L) != 0) {
            orderIdText = "#" + orderId;
        }
        java.lang.String fareLabelText = null;
        java.lang.String fareText = null;
        // 0x8800 is set only when the list has at least one entry, so get(0) is never reached on
        // an empty list.
        if ((dirtyFlags & 0x8800L) != 0) {
            FareStructureInfo firstRideParam = null;
            if (tripDataRideParam != null) {
                firstRideParam = tripDataRideParam.get(0);
            }
            if ((dirtyFlags & 0x800L) != 0) {
                java.lang.String fareCurrencyUnit = null;
                double fareValue = 0.0;
                if (firstRideParam != null) {
                    fareCurrencyUnit = firstRideParam.getCurrencyUnit();
                    fareValue = firstRideParam.getValue();
                }
                fareText = Utils.formatCurrencyValue(fareCurrencyUnit, fareValue, false);
            }
            if ((dirtyFlags & 0x8000L) != 0 && firstRideParam != null) {
                fareLabelText = firstRideParam.getInfo();
            }
        }
        java.lang.String zeroFareText = null;
        if ((dirtyFlags & 0x400L) != 0) {
            // Formats a zero amount in the trip's currency, used when there are no fare entries.
            zeroFareText = Utils.formatCurrencyValue(tripDataFareCurrencyUnit, 0.0, false);
        }
        java.lang.String engagementIdText = null;
        if ((dirtyFlags & 0x40L) != 0) {
            engagementIdText = "#" + java.lang.String.valueOf(tripDataExtras != null ? tripDataExtras.getEngagementId() : null);
        }
        java.lang.String cashPaidText = null;
        java.lang.String tripIdText = null;
        if ((dirtyFlags & 0xcL) != 0) {
            // Fallbacks are applied only after the branch values exist. The trip id comes from the
            // order id or else the engagement id. The cash comes from paid-using-cash when nothing
            // is to be collected. The fare is 0.0 when there are no entries, and the default label
            // is used unless exactly one entry exists.
            tripIdText = hasOrderId ? orderIdText : engagementIdText;
            if (!hasCollectCash) {
                tripDataCollectCash = tripDataPaidUsingCash;
            }
            if (!hasRideParam) {
                fareText = zeroFareText;
            }
            if (!hasSingleRideParam) {
                fareLabelText = tvFareLabel.getResources().getString(R.string.trip_details_screen_tv_fare);
            }
            // Null cash from both sources is formatted as 0.0.
            cashPaidText = Utils.formatCurrencyValue(tripDataCurrencyUnit, ViewDataBinding.safeUnbox(tripDataCollectCash), false);
        }
        else {
            // These values feed only the 0xc block below, which this pass skips.
            fareLabelText = null;
            fareText = null;
        }
        // View writes use the same guards as the computations, so a view is touched only when its
        // inputs changed or on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btSendInvoice.setVisibility(sendInvoiceVisibility);
            this.clAmount.setVisibility(captiveVisibility);
            this.groupViewYourIncome.setVisibility(captiveVisibility);
            this.viewThird.setVisibility(captiveVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TripDetailsActivity.bankDepositVisibility(this.clBankDeposit, safeUnboxIsBankDepositVisible);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The drop list, the date/time and the fare breakdown are delegated to
            // TripDetailsActivity's static helpers, which receive the raw list and strings.
            TripDetailsActivity.setDropAddress(this.listViewDeliveryAddresses, tripDataTo);
            TextViewBindingAdapter.setText(this.tvBankDeposit, bankDepositText);
            TextViewBindingAdapter.setText(this.tvBankDepositLabel, bankDepositLabelText);
            TextViewBindingAdapter.setText(this.tvCashPaidByCustomer, cashPaidText);
            this.tvExtraLabel.setVisibility(extraVisibility);
            TextViewBindingAdapter.setText(this.tvFareLabel, fareLabelText);
            this.tvLabelWaitTime.setVisibility(waitTimeVisibility);
            // The same income text goes to both the top amount view and the bottom income view.
            TextViewBindingAdapter.setText(this.tvTripAmount, incomeText);
            TripDetailsActivity.setDateTime(this.tvTripDateTime, tripDataDate, tripDataTime);
            TextViewBindingAdapter.setText(this.tvTripDistance, distanceText);
            TextViewBindingAdapter.setText(this.tvTripDuration, rideTimeText);
            TextViewBindingAdapter.setText(this.tvTripEngId, tripIdText);
            this.tvTripExtra.setVisibility(extraVisibility);
            // The breakdown view gets the earning and the full entry list; its visibility was set
            // just before from the multiple-entries rule.
            TripDetailsActivity.breakupFareIncome(this.tvTripExtra, safeUnboxEarning, tripDataRideParam, tripDataFareCurrencyUnit);
            TextViewBindingAdapter.setText(this.tvTripFare, fareText);
            TextViewBindingAdapter.setText(this.tvTripPickup, tripDataFrom);
            TextViewBindingAdapter.setText(this.tvTripWaitTime, waitTimeText);
            this.tvTripWaitTime.setVisibility(waitTimeVisibility);
            this.tvViewBreakUp.setVisibility(extraVisibility);
            TextViewBindingAdapter.setText(this.tvYourIncomeBottom, incomeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
