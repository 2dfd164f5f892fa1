/*
 * Resolves the eleven views of a wallet transaction row and passes them to
 * LayoutTransactionItemNewBinding. mapBindings fills an eleven-slot array from the static id
 * table. The constructor hands the slots over in the parent's parameter order, which places the
 * root ConstraintLayout from slot 0 fourth, after the two images, rather than first. No variables
 * exist, so the rebind cycle only sets and clears one dirty bit.
 */
package product.clicklabs.jugnoo.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.driver.R;

/**
 * Concrete binding for a wallet transaction row: views only.
 */
public class LayoutTransactionItemNewBindingImpl extends LayoutTransactionItemNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ten ids map to slots 1 to 10; the root, slot 0, has no entry in this table.
        sViewsWithIds.put(R.id.clInfo, 1);
        sViewsWithIds.put(R.id.ivClickableArrow, 2);
        sViewsWithIds.put(R.id.ivPaymentStatus, 3);
        sViewsWithIds.put(R.id.textViewTransactionAmount, 4);
        sViewsWithIds.put(R.id.textViewTransactionDate, 5);
        sViewsWithIds.put(R.id.textViewTransactionTime, 6);
        sViewsWithIds.put(R.id.tvEngagementId, 7);
        sViewsWithIds.put(R.id.tvEngagementInfo, 8);
        sViewsWithIds.put(R.id.tvTransactionReason, 9);
        sViewsWithIds.put(R.id.tvTransactionWalletName, 10);
    }
    public LayoutTransactionItemNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutTransactionItemNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, not the slot numbers; reordering
        // either side would put a view in the wrong field or fail the cast.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // rootView is the field that holds slot 0; its tag is cleared, and setRootTag then tags
        // the root with this binding.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; the views keep whatever callers put in them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
