/*
 * Concrete binding for activity_shuttle_ride_details. A static table gives each view with an id a
 * slot index, mapBindings walks the inflated tree once to fill an array by those indices, and the
 * private constructor casts each slot to its view type and hands it to the parent's fields. The
 * layout declares no variables, so the rebind cycle has nothing to bind. invalidateAll marks the
 * binding dirty and requests a rebind, and executeBindings only clears the dirty flag. The flag is
 * read and written under the instance lock because a rebind can run later than the call that
 * requested it.
 */
package product.clicklabs.jugnoo.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.driver.R;

public class ActivityShuttleRideDetailsBindingImpl extends ActivityShuttleRideDetailsBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root
        // view, so ids start at 1, and the highest slot, 37, is why the array size passed to
        // mapBindings is 38.
        sViewsWithIds = new SparseIntArray();
        // For example, topRl11 takes slot 1, and the constructor later reads bindings[1] as the
        // topRl11 RelativeLayout. Changing a number here without changing the matching index below
        // would cast the wrong view or throw ClassCastException.
        sViewsWithIds.put(R.id.topRl11, 1);
        sViewsWithIds.put(production.pickupbarbodas.driver.R.id.backBtn, 2);
        sViewsWithIds.put(io.paperdb.R.id.title, 3);
        sViewsWithIds.put(R.id.mapLite, 4);
        sViewsWithIds.put(R.id.vSepBelowMap, 5);
        sViewsWithIds.put(R.id.tvStopDetails, 6);
        sViewsWithIds.put(R.id.cvRouteDetails, 7);
        sViewsWithIds.put(R.id.tvRideDate, 8);
        sViewsWithIds.put(R.id.tvRideStatus, 9);
        sViewsWithIds.put(R.id.vSepDate, 10);
        sViewsWithIds.put(R.id.ivPickupDot, 11);
        sViewsWithIds.put(R.id.ivRouteDivider, 12);
        sViewsWithIds.put(R.id.ivDropDot, 13);
        sViewsWithIds.put(R.id.tvStartTime, 14);
        sViewsWithIds.put(R.id.tvEndTime, 15);
        sViewsWithIds.put(R.id.tvStartAddress, 16);
        sViewsWithIds.put(production.pickupbarbodas.driver.R.id.tvDropAddress, 17);
        sViewsWithIds.put(R.id.vSepAddress, 18);
        sViewsWithIds.put(R.id.tvNoOfStops, 19);
        sViewsWithIds.put(R.id.tvNoOfStopsValue, 20);
        sViewsWithIds.put(R.id.vSepStops, 21);
        sViewsWithIds.put(R.id.tvNoOfCustomers, 22);
        sViewsWithIds.put(R.id.tvNoOfCustomersValue, 23);
        sViewsWithIds.put(R.id.vSepBelowNoOfStops, 24);
        sViewsWithIds.put(R.id.tvFareDetails, 25);
        sViewsWithIds.put(R.id.tvRideFare, 26);
        sViewsWithIds.put(R.id.tvRideFareValue, 27);
        sViewsWithIds.put(R.id.tvTax, 28);
        sViewsWithIds.put(R.id.tvTaxValue, 29);
        sViewsWithIds.put(R.id.groupTax, 30);
        sViewsWithIds.put(R.id.vSepBelowFares, 31);
        sViewsWithIds.put(R.id.tvTotalAmount, 32);
        sViewsWithIds.put(R.id.tvTotalAmountValue, 33);
        sViewsWithIds.put(R.id.vSepBelowTotalAmount, 34);
        sViewsWithIds.put(R.id.tvCustomerDetails, 35);
        sViewsWithIds.put(R.id.cvCustomerDetails, 36);
        sViewsWithIds.put(R.id.rvCustomerDetails, 37);
    }

    /**
     * This is the public entry point. It maps the view tree first and then delegates through
     * this(...), so the filled array exists as an argument before the parent constructor receives
     * its elements.
     */
    public ActivityShuttleRideDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 must be one more than the largest slot in sViewsWithIds, or the highest slots would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityShuttleRideDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, which matches onFieldChange never reacting. Slot 0,
        // the root RelativeLayout, becomes the relative field. Every other argument is the slot
        // its id was given in the static table, listed in the parent constructor's parameter
        // order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[36]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[21]
            );
        // Clears the plain tag on the root view, whose data binding marker is no longer needed
        // once the views are mapped.
        this.relative.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this instance instead of building a new one.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings reports
        // true until executeBindings has run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag because there are no variables; any nonzero value means a
                // rebind is due.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean invalidateAll has run since the last executeBindings, so a rebind
            // is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored; the value is ignored and true is
     * returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are tracked (local field count 0), so no change notification can mark
     * this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a rebind only resets the flags, which makes
     * hasPendingBindings return false again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
