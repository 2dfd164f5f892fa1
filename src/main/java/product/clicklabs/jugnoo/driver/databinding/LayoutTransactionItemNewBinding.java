/*
 * Holds the eleven views of the layout_transaction_item_new layout: two ConstraintLayouts, two
 * image views and seven text views covering amount, date, time, reason, wallet name and engagement
 * details. The class has no bindable variables, so the code that fills a row sets these views
 * directly through the public final fields. Instances come from the static inflate and bind
 * methods, whose non-deprecated forms pass the default component to the deprecated forms that name
 * the layout id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.driver.R;

/**
 * Callers get instances through the static inflate and bind methods, not through the protected
 * constructor.
 */
public abstract class LayoutTransactionItemNewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final AppCompatImageView ivClickableArrow;

  @NonNull
  public final AppCompatImageView ivPaymentStatus;

  /**
   * A field in its own right, separate from the getRoot() method inherited from ViewDataBinding;
   * the layout decides whether both refer to the same view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewTransactionAmount;

  @NonNull
  public final TextView textViewTransactionDate;

  @NonNull
  public final TextView textViewTransactionTime;

  /**
   * tvEngagementId and tvEngagementInfo are typed AppCompatTextView, while the other text fields
   * are plain TextView, so code that handles them together should use TextView.
   */
  @NonNull
  public final AppCompatTextView tvEngagementId;

  @NonNull
  public final AppCompatTextView tvEngagementInfo;

  @NonNull
  public final TextView tvTransactionReason;

  @NonNull
  public final TextView tvTransactionWalletName;

  /**
   * The base class keeps the component, root view and local field count; then each of the eleven
   * views is stored in the field of the same name.
   */
  protected LayoutTransactionItemNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clInfo, AppCompatImageView ivClickableArrow,
      AppCompatImageView ivPaymentStatus, ConstraintLayout rootView,
      TextView textViewTransactionAmount, TextView textViewTransactionDate,
      TextView textViewTransactionTime, AppCompatTextView tvEngagementId,
      AppCompatTextView tvEngagementInfo, TextView tvTransactionReason,
      TextView tvTransactionWalletName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clInfo = clInfo;
    this.ivClickableArrow = ivClickableArrow;
    this.ivPaymentStatus = ivPaymentStatus;
    this.rootView = rootView;
    this.textViewTransactionAmount = textViewTransactionAmount;
    this.textViewTransactionDate = textViewTransactionDate;
    this.textViewTransactionTime = textViewTransactionTime;
    this.tvEngagementId = tvEngagementId;
    this.tvEngagementInfo = tvEngagementInfo;
    this.tvTransactionReason = tvTransactionReason;
    this.tvTransactionWalletName = tvTransactionWalletName;
  }

  /**
   * With attachToRoot false, root only supplies layout params for the row; with true, the row is
   * also added to root.
   */
  @NonNull
  public static LayoutTransactionItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static LayoutTransactionItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTransactionItemNewBinding>inflateInternal(inflater, R.layout.layout_transaction_item_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout params on the root element are not resolved until the view
   * is placed in a container.
   */
  @NonNull
  public static LayoutTransactionItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static LayoutTransactionItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTransactionItemNewBinding>inflateInternal(inflater, R.layout.layout_transaction_item_new, null, false, component);
  }

  /**
   * The view must be the root of a hierarchy inflated from layout_transaction_item_new, because
   * the result is cast to this type.
   */
  @NonNull
  public static LayoutTransactionItemNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static LayoutTransactionItemNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutTransactionItemNewBinding)bind(component, view, R.layout.layout_transaction_item_new);
  }
}
