/*
 * Holds the seven views of the layout_transaction_item layout: two containers and five text views
 * for a transaction's amount, date, time, type and payment type. The class declares no bindable
 * variables, so whoever fills a row writes to these views directly. Instances come from the static
 * inflate and bind methods, and the non-deprecated overloads pass DataBindingUtil's default
 * component to the deprecated ones, which name the layout id.
 */
package product.clicklabs.jugnoo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
public abstract class LayoutTransactionItemBinding extends ViewDataBinding {
  /**
   * Typed RelativeLayout, unlike the LinearLayout field with the same name in
   * LayoutItemShowMoreBinding.
   */
  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView textViewTransactionAmount;

  @NonNull
  public final TextView textViewTransactionDate;

  @NonNull
  public final TextView textViewTransactionTime;

  @NonNull
  public final TextView textViewTransactionType;

  @NonNull
  public final TextView tvPaymentType;

  /**
   * The base class keeps the component, root view and local field count; then each of the seven
   * views is stored in the field of the same name.
   */
  protected LayoutTransactionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout relative, LinearLayout rightLayout,
      TextView textViewTransactionAmount, TextView textViewTransactionDate,
      TextView textViewTransactionTime, TextView textViewTransactionType,
      TextView tvPaymentType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relative = relative;
    this.rightLayout = rightLayout;
    this.textViewTransactionAmount = textViewTransactionAmount;
    this.textViewTransactionDate = textViewTransactionDate;
    this.textViewTransactionTime = textViewTransactionTime;
    this.textViewTransactionType = textViewTransactionType;
    this.tvPaymentType = tvPaymentType;
  }

  /**
   * Passing the list's parent with attachToRoot false gives the row correct layout params without
   * adding it to the parent.
   */
  @NonNull
  public static LayoutTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static LayoutTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTransactionItemBinding>inflateInternal(inflater, R.layout.layout_transaction_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout params on the layout's root element are not resolved until
   * the view is attached.
   */
  @NonNull
  public static LayoutTransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static LayoutTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTransactionItemBinding>inflateInternal(inflater, R.layout.layout_transaction_item, null, false, component);
  }

  /**
   * The view must have been inflated from layout_transaction_item, because the deprecated overload
   * casts the result to this type.
   */
  @NonNull
  public static LayoutTransactionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static LayoutTransactionItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTransactionItemBinding)bind(component, view, R.layout.layout_transaction_item);
  }
}
