/*
 * Ties the dialog layout's views to fields and writes one expression, the formatted earning, into
 * tvYourIncomeBottom. Setting fareBreakup or invalidating marks a dirty bit and asks for a rebind;
 * executeBindings later takes the bits, clears them and redraws the text. The lock on this guards
 * the bits between setters and the binding pass.
 */
package product.clicklabs.jugnoo.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.driver.R;

/**
 * Concrete binding for the fare break-up dialog: the trip's income at the bottom.
 */
public class DialogFareBreakupBindingImpl extends DialogFareBreakupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // hence 9 slots for eight views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btOkFareBreakUp, 1);
        sViewsWithIds.put(R.id.ivCloseDialog, 2);
        sViewsWithIds.put(R.id.ivIncomeIcon, 3);
        sViewsWithIds.put(R.id.rvFareBreakUp, 4);
        sViewsWithIds.put(R.id.tvViewBreakLabel, 5);
        sViewsWithIds.put(R.id.tvYourIncomeBottom, 6);
        sViewsWithIds.put(R.id.tvYourIncomeLabel, 7);
        sViewsWithIds.put(R.id.viewFirst, 8);
    }
    @NonNull
    private final android.view.View mboundView0;

    public DialogFareBreakupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogFareBreakupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full invalidate. The all-ones start value is replaced here
                // when the constructor calls this method.
                mDirtyFlags = 0x2L;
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
        // Only the fareBreakup variable is known; any other id returns false and changes nothing.
        if (4 == variableId) {
            setFareBreakup((product.clicklabs.jugnoo.driver.retrofit.model.Tile.Extras) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFareBreakup(@Nullable product.clicklabs.jugnoo.driver.retrofit.model.Tile.Extras FareBreakup) {
        this.mFareBreakup = FareBreakup;
        synchronized(this) {
            // Bit 0x1 marks the trip as changed. notifyPropertyChanged then tells this binding's
            // observers, using the same id that setVariable matches.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the bits and clearing them under one lock means a set made during binding
            // marks the flags again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        product.clicklabs.jugnoo.driver.retrofit.model.Tile.Extras fareBreakup = mFareBreakup;
        // Stays null when no trip is set, which clears the income text.
        java.lang.String incomeText = null;
        // Mask 0x3 matches a trip change (0x1) or a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0 && fareBreakup != null) {
            // safeUnbox turns a null earning into 0, so the text then shows a zero amount.
            incomeText = product.clicklabs.jugnoo.driver.utils.Utils.formatCurrencyValue(fareBreakup.getCurrencyUnit(),
                    ViewDataBinding.safeUnbox(fareBreakup.getEarning()), false);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvYourIncomeBottom, incomeText);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
