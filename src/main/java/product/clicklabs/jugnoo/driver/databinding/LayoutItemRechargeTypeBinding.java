/*
 * Holds the four views of the layout_item_recharge_type layout: an amount input, a confirm button,
 * an extras container and a recharge type label. The class declares no bindable variables, so
 * callers fill and read these views directly through the public final fields. Instances come from
 * the static inflate and bind methods, whose non-deprecated forms add the default component and
 * delegate to the deprecated forms that name the layout id.
 */
package product.clicklabs.jugnoo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.driver.R;

/**
 * Callers get instances through the static inflate and bind methods, not through the protected
 * constructor.
 */
public abstract class LayoutItemRechargeTypeBinding extends ViewDataBinding {
  @NonNull
  public final EditText amountEdtxt;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout extrasView;

  @NonNull
  public final TextView tvRechargeType;

  /**
   * The base class keeps the component, root view and local field count before the four views are
   * stored in their fields.
   */
  protected LayoutItemRechargeTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText amountEdtxt, Button btnConfirm, LinearLayout extrasView,
      TextView tvRechargeType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountEdtxt = amountEdtxt;
    this.btnConfirm = btnConfirm;
    this.extrasView = extrasView;
    this.tvRechargeType = tvRechargeType;
  }

  /**
   * With attachToRoot true, the inflated view is also added to root; with false, root only
   * supplies layout params.
   */
  @NonNull
  public static LayoutItemRechargeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static LayoutItemRechargeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemRechargeTypeBinding>inflateInternal(inflater, R.layout.layout_item_recharge_type, root, attachToRoot, component);
  }

  /**
   * Uses no parent, so layout params on the layout's root element wait until the view is added
   * somewhere.
   */
  @NonNull
  public static LayoutItemRechargeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static LayoutItemRechargeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemRechargeTypeBinding>inflateInternal(inflater, R.layout.layout_item_recharge_type, null, false, component);
  }

  /**
   * The view passed in must come from layout_item_recharge_type, because the deprecated overload
   * casts the result to this type.
   */
  @NonNull
  public static LayoutItemRechargeTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static LayoutItemRechargeTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemRechargeTypeBinding)bind(component, view, R.layout.layout_item_recharge_type);
  }
}
