/*
 * Holds typed, final references to the nine views of the rider rating dialog, so callers reach
 * them without looking them up by id. This abstract class only stores the views. A subclass finds
 * them in the inflated tree, passes them up through the protected constructor and handles
 * rebinding, and the fields never change after construction.
 */
package product.clicklabs.jugnoo.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_shuttle_feedback_layout (FixedRouteRateCustomerDialog): the rider, the stars and the feedback text.
 */
public abstract class DialogShuttleFeedbackLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnSubmit;

  @NonNull
  public final android.widget.EditText etFeedbackText;

  @NonNull
  public final android.widget.ImageView ivCancel;

  @NonNull
  public final android.widget.ImageView ivCustomerImageFeedback;

  @NonNull
  public final android.widget.RatingBar ratingBar;

  @NonNull
  public final android.widget.TextView tvCustomerName;

  @NonNull
  public final android.widget.TextView tvCustomerTrip;

  @NonNull
  public final android.widget.TextView tvFeedbackText;

  @NonNull
  public final android.widget.TextView tvRateCustomer;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its table of watched observable
   * fields with it; the subclass shown passes 0. The views are stored in parameter order, so a
   * subclass must pass them in exactly this order.
   */
  protected DialogShuttleFeedbackLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnSubmit,
      android.widget.EditText etFeedbackText,
      android.widget.ImageView ivCancel,
      android.widget.ImageView ivCustomerImageFeedback,
      android.widget.RatingBar ratingBar,
      android.widget.TextView tvCustomerName,
      android.widget.TextView tvCustomerTrip,
      android.widget.TextView tvFeedbackText,
      android.widget.TextView tvRateCustomer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etFeedbackText = etFeedbackText;
    this.ivCancel = ivCancel;
    this.ivCustomerImageFeedback = ivCustomerImageFeedback;
    this.ratingBar = ratingBar;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerTrip = tvCustomerTrip;
    this.tvFeedbackText = tvFeedbackText;
    this.tvRateCustomer = tvRateCustomer;
  }
}
