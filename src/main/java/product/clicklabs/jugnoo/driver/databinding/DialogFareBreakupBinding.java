/*
 * Declares the view references and the bindable fare-breakup record for the fare-breakup dialog
 * layout, plus static factories that inflate that layout or attach to an existing view. A subclass
 * passes the layout's views to the constructor, which stores them as final fields. The record
 * lives in mFareBreakup: the abstract setFareBreakup writes it and getFareBreakup reads it back.
 * Each inflate or bind overload without a component argument forwards to its deprecated
 * counterpart with DataBindingUtil's default component.
 */
package product.clicklabs.jugnoo.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.driver.R;

/**
 * The view fields are public and final, so callers reach the dialog's views directly after
 * inflating or binding.
 */
public abstract class DialogFareBreakupBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btOkFareBreakUp;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCloseDialog;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivIncomeIcon;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFareBreakUp;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvViewBreakLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvYourIncomeBottom;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvYourIncomeLabel;
    @NonNull
    public final android.view.View viewFirst;
    /**
     * Starts null; the only reader here is getFareBreakup.
     */
    @Bindable
    protected product.clicklabs.jugnoo.driver.retrofit.model.Tile.Extras mFareBreakup;
    protected DialogFareBreakupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btOkFareBreakUp
        , androidx.appcompat.widget.AppCompatImageView ivCloseDialog
        , androidx.appcompat.widget.AppCompatImageView ivIncomeIcon
        , androidx.recyclerview.widget.RecyclerView rvFareBreakUp
        , androidx.appcompat.widget.AppCompatTextView tvViewBreakLabel
        , androidx.appcompat.widget.AppCompatTextView tvYourIncomeBottom
        , androidx.appcompat.widget.AppCompatTextView tvYourIncomeLabel
        , android.view.View viewFirst
        ) {
        // The local field count tells the base class how many observable fields to track; the
        // views are stored afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.btOkFareBreakUp = btOkFareBreakUp;
        this.ivCloseDialog = ivCloseDialog;
        this.ivIncomeIcon = ivIncomeIcon;
        this.rvFareBreakUp = rvFareBreakUp;
        this.tvViewBreakLabel = tvViewBreakLabel;
        this.tvYourIncomeBottom = tvYourIncomeBottom;
        this.tvYourIncomeLabel = tvYourIncomeLabel;
        this.viewFirst = viewFirst;
    }
    public abstract void setFareBreakup(@Nullable product.clicklabs.jugnoo.driver.retrofit.model.Tile.Extras FareBreakup);
    @Nullable
    public product.clicklabs.jugnoo.driver.retrofit.model.Tile.Extras getFareBreakup() {
        return mFareBreakup;
    }
    @NonNull
    public static DialogFareBreakupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged to the layout inflation, together with
        // the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFareBreakupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogFareBreakupBinding>inflateInternal(inflater, R.layout.dialog_fare_breakup, root, attachToRoot, component);
    }
    @NonNull
    public static DialogFareBreakupBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFareBreakupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view, e.g. as a dialog's content.
        return androidx.databinding.ViewDataBinding.<DialogFareBreakupBinding>inflateInternal(inflater, R.layout.dialog_fare_breakup, null, false, component);
    }
    public static DialogFareBreakupBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogFareBreakupBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up or creates the binding for the view using the dialog_fare_breakup layout id,
        // then casts it to this type.
        return (DialogFareBreakupBinding)bind(component, view, R.layout.dialog_fare_breakup);
    }
}
