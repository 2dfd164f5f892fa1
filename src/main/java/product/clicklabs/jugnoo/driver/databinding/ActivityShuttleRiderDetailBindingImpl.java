/*
 * Concrete binding for activity_shuttle_rider_detail. The static id table assigns each view with
 * an id a slot, mapBindings fills a 26-slot array from the inflated tree, and the private
 * constructor casts those slots into the parent's fields. Slot 0 is the root ConstraintLayout,
 * kept in a private field instead of a public one. The layout has no variables or observable
 * fields, so the dirty-flag cycle only schedules a rebind that clears the flag, with the flag
 * guarded by the instance lock.
 */
package product.clicklabs.jugnoo.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.driver.R;

public class ActivityShuttleRiderDetailBindingImpl extends ActivityShuttleRiderDetailBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 25, with 0 reserved for the root. For example, tvRiderName is slot
        // 6, and the constructor reads bindings[6] as the tvRiderName text view, so renumbering
        // one side without the other breaks the casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topRl11, 1);
        sViewsWithIds.put(production.pickupbarbodas.driver.R.id.backBtn, 2);
        sViewsWithIds.put(io.paperdb.R.id.title, 3);
        sViewsWithIds.put(R.id.background, 4);
        sViewsWithIds.put(R.id.ivRiderImage, 5);
        sViewsWithIds.put(R.id.tvRiderName, 6);
        sViewsWithIds.put(R.id.tvRiderMobile, 7);
        sViewsWithIds.put(R.id.tvBusNumber, 8);
        sViewsWithIds.put(R.id.tvSeatNumber, 9);
        sViewsWithIds.put(R.id.tvDuration, 10);
        sViewsWithIds.put(R.id.tvBusNumberText, 11);
        sViewsWithIds.put(R.id.tvSeatNumberText, 12);
        sViewsWithIds.put(R.id.tvDurationText, 13);
        sViewsWithIds.put(R.id.tvRideDate, 14);
        sViewsWithIds.put(R.id.tvRideFare, 15);
        sViewsWithIds.put(R.id.vSepDate, 16);
        sViewsWithIds.put(R.id.ivPickupDot, 17);
        sViewsWithIds.put(R.id.ivRouteDivider, 18);
        sViewsWithIds.put(R.id.ivDropDot, 19);
        sViewsWithIds.put(R.id.tvStartTime, 20);
        sViewsWithIds.put(R.id.tvEndTime, 21);
        sViewsWithIds.put(R.id.tvStartAddress, 22);
        sViewsWithIds.put(production.pickupbarbodas.driver.R.id.tvDropAddress, 23);
        sViewsWithIds.put(R.id.cvBookingDetails, 24);
        sViewsWithIds.put(production.pickupbarbodas.driver.R.id.btnOk, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Maps the tree first, then delegates through this(...) so the filled array reaches the parent
     * constructor as arguments.
     */
    public ActivityShuttleRiderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is one past the largest slot, 25 for btnOk; a view given a higher slot needs this
        // size raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityShuttleRiderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 because no observable fields exist. The arguments follow the parent
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.view.View) bindings[16]
            );
        // Slot 0 holds the root. It is kept privately because the parent declares no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag now that the views have been mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so later lookups for that view return this instance.
        setRootTag(root);
        // Starts with a pending rebind; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag because nothing in the layout is bound.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a requested rebind has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, since no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole rebind, because there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
