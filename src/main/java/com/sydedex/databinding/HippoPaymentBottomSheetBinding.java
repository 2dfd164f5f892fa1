/*
 * Binds the payment bottom sheet: a LinearLayout root containing a paymentLayout container, a
 * payment_method text, a ProgressWheel and a RecyclerView. Each inflate method creates the layout
 * and passes it to bind, which can also wrap an existing view. bind requires all four children and
 * throws, naming the first one missing.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.utils.loadingBox.ProgressWheel;

public final class HippoPaymentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout paymentLayout;

  @NonNull
  public final TextView paymentMethod;

  @NonNull
  public final ProgressWheel progress;

  @NonNull
  public final RecyclerView recyclerView;

  private HippoPaymentBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout paymentLayout, @NonNull TextView paymentMethod,
      @NonNull ProgressWheel progress, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.paymentLayout = paymentLayout;
    this.paymentMethod = paymentMethod;
    this.progress = progress;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoPaymentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoPaymentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; the inflater always returns this layout's
    // unattached root. Attaching is optional afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.hippo_payment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoPaymentBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Children are resolved in the order paymentLayout, payment_method, progress, recyclerView,
    // and id is updated before each one. Example: if progress is missing, the first two are found,
    // the break leaves id = R.id.progress, recyclerView is never looked up, and the message names
    // progress.
    missingId: {
      id = R.id.paymentLayout;
      LinearLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.payment_method;
      TextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressWheel progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new HippoPaymentBottomSheetBinding((LinearLayout) rootView, paymentLayout,
          paymentMethod, progress, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
