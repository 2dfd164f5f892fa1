/*
 * Fills a fare break-up row from a FareStructureInfo. The name text gets the entry's info, and the
 * value text gets the amount formatted with its currency by Utils.formatCurrencyValue. Setting the
 * entry or the position marks a dirty bit and asks for a rebind. executeBindings later takes and
 * clears the flags under the lock, then writes both texts when the entry bit or the
 * full-invalidate bit is set. A position change sets bit 0x1, which is never tested, so a position
 * change alone writes no text.
 */
package product.clicklabs.jugnoo.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.driver.R;

/**
 * Concrete binding for a fare break-up row: the entry's name and its amount in its currency.
 */
public class ItemFareBreakupBindingImpl extends ItemFareBreakupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvBreakUpFareName, 1);
        sViewsWithIds.put(R.id.tvBreakUpFareValue, 2);
    }
    @NonNull
    private final android.view.View mboundView0;

    public ItemFareBreakupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFareBreakupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit, separate from the two variable bits 0x1 and 0x2.
                mDirtyFlags = 0x4L;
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
        // Ids 6 and 3 are the property ids of position and fareBreakUp; any other id returns
        // false, telling the caller this layout lacks that variable.
        if (6 == variableId) {
            // A null Integer here fails when it is unboxed into setPosition's int.
            setPosition((java.lang.Integer) variable);
        }
        else if (3 == variableId) {
            setFareBreakUp((product.clicklabs.jugnoo.driver.datastructure.FareStructureInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setFareBreakUp(@Nullable product.clicklabs.jugnoo.driver.datastructure.FareStructureInfo FareBreakUp) {
        this.mFareBreakUp = FareBreakUp;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells observers of property 3, and requestRebind schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a setter running
            // meanwhile sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        product.clicklabs.jugnoo.driver.datastructure.FareStructureInfo fareBreakUp = mFareBreakUp;
        java.lang.String fareBreakUpInfo = null;
        java.lang.String fareBreakUpValueText = null;
        // Mask 0x6 matches a fare entry change (0x2) or a full invalidate (0x4).
        if ((dirtyFlags & 0x6L) != 0 && fareBreakUp != null) {
            // With a null entry both strings stay null, so both texts are set to null and the row
            // shows empty.
            fareBreakUpInfo = fareBreakUp.getInfo();
            fareBreakUpValueText = product.clicklabs.jugnoo.driver.utils.Utils.formatCurrencyValue(fareBreakUp.getCurrencyUnit(), fareBreakUp.getValue());
        }
        // With flags 0x1 alone (only the position changed), 0x1 & 0x6 is 0 and nothing is written.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBreakUpFareName, fareBreakUpInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBreakUpFareValue, fareBreakUpValueText);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
