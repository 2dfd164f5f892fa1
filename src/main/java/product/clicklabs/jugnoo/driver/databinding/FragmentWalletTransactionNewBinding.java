/*
 * Holds the views of the fragment_wallet_transaction_new layout and creates instances in two ways:
 * by inflating that layout or by binding a view already inflated from it. Each inflate and bind
 * overload that takes no component argument forwards to its deprecated twin and passes
 * DataBindingUtil's default component, so only the deprecated methods name the layout id. The five
 * view fields are final and set once in the constructor, so callers read them straight off the
 * binding after it is created.
 */
package product.clicklabs.jugnoo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import product.clicklabs.jugnoo.driver.R;

/**
 * Callers get instances through the static inflate and bind methods below; nothing outside a
 * subclass calls the protected constructor.
 */
public abstract class FragmentWalletTransactionNewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivLabelDiv;

  @NonNull
  public final AppCompatTextView labelCashWallet;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewNoItems;

  @NonNull
  public final AppCompatTextView tvWalletDate;

  /**
   * The base class keeps the component, root view and local field count; each view argument is
   * then stored in its matching final field, with no check made here.
   */
  protected FragmentWalletTransactionNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivLabelDiv, AppCompatTextView labelCashWallet,
      RecyclerView recyclerView, TextView textViewNoItems, AppCompatTextView tvWalletDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLabelDiv = ivLabelDiv;
    this.labelCashWallet = labelCashWallet;
    this.recyclerView = recyclerView;
    this.textViewNoItems = textViewNoItems;
    this.tvWalletDate = tvWalletDate;
  }

  /**
   * With attachToRoot false, root only supplies the layout params for the inflated root view; with
   * true, the new view is also added to root.
   */
  @NonNull
  public static FragmentWalletTransactionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static FragmentWalletTransactionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWalletTransactionNewBinding>inflateInternal(inflater, R.layout.fragment_wallet_transaction_new, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so layout params on the layout's root element are
   * not resolved until the caller adds the view to a container.
   */
  @NonNull
  public static FragmentWalletTransactionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static FragmentWalletTransactionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWalletTransactionNewBinding>inflateInternal(inflater, R.layout.fragment_wallet_transaction_new, null, false, component);
  }

  /**
   * The view should be the root of a hierarchy inflated from fragment_wallet_transaction_new,
   * because the deprecated overload casts the result to this type.
   */
  @NonNull
  public static FragmentWalletTransactionNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentWalletTransactionNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentWalletTransactionNewBinding)bind(component, view, R.layout.fragment_wallet_transaction_new);
  }
}
