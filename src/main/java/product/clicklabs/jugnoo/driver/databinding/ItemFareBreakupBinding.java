/*
 * Binds the fare breakup item layout and carries two observable variables, a position and a
 * FareStructureInfo, that the layout's binding expressions can read. Each variable is written
 * through an abstract setter that a concrete subclass implements, and each getter only returns the
 * stored field. Instances come from the static inflate or bind methods, and their non-deprecated
 * forms pass the default component to the deprecated ones, which name the layout id.
 */
package product.clicklabs.jugnoo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.driver.R;
import product.clicklabs.jugnoo.driver.datastructure.FareStructureInfo;

public abstract class ItemFareBreakupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvBreakUpFareName;

  @NonNull
  public final AppCompatTextView tvBreakUpFareValue;

  @Bindable
  protected int mPosition;

  /**
   * Stays null until setFareBreakUp runs, and the setter also accepts null, so callers of
   * getFareBreakUp must handle a null result.
   */
  @Bindable
  protected FareStructureInfo mFareBreakUp;

  protected ItemFareBreakupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvBreakUpFareName, AppCompatTextView tvBreakUpFareValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBreakUpFareName = tvBreakUpFareName;
    this.tvBreakUpFareValue = tvBreakUpFareValue;
  }

  /**
   * Abstract, so the concrete subclass decides how the new value reaches mPosition and the bound
   * views.
   */
  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setFareBreakUp(@Nullable FareStructureInfo fareBreakUp);

  @Nullable
  public FareStructureInfo getFareBreakUp() {
    return mFareBreakUp;
  }

  /**
   * Forwards with the default component, so any component registered through DataBindingUtil
   * applies to this item.
   */
  @NonNull
  public static ItemFareBreakupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ItemFareBreakupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFareBreakupBinding>inflateInternal(inflater, R.layout.item_fare_breakup, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, which suits creating a view before a list adapter attaches it.
   */
  @NonNull
  public static ItemFareBreakupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ItemFareBreakupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFareBreakupBinding>inflateInternal(inflater, R.layout.item_fare_breakup, null, false, component);
  }

  /**
   * The view must have been inflated from item_fare_breakup, because the result is cast to this
   * type.
   */
  @NonNull
  public static ItemFareBreakupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ItemFareBreakupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFareBreakupBinding)bind(component, view, R.layout.item_fare_breakup);
  }
}
