/*
 * Wraps the hippo_payment_view layout, whose root is a LinearLayout, and keeps final, typed
 * references to its eight required child views so callers need no repeated lookups. Both inflate
 * overloads inflate the layout and finish in bind. Callers can also pass an already inflated root
 * straight to bind. bind resolves every child by ID in a fixed order and creates the instance only
 * when all of them are found; otherwise it throws, so a constructed binding never holds a null
 * view.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class HippoPaymentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button payBtn;

  @NonNull
  public final RelativeLayout secureLayout;

  @NonNull
  public final RelativeLayout selectPlan;

  @NonNull
  public final RecyclerView tagView;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView tvDate;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private HippoPaymentViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull Button payBtn, @NonNull RelativeLayout secureLayout,
      @NonNull RelativeLayout selectPlan, @NonNull RecyclerView tagView, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.icon = icon;
    this.payBtn = payBtn;
    this.secureLayout = secureLayout;
    this.selectPlan = selectPlan;
    this.tagView = tagView;
    this.title1 = title1;
    this.title2 = title2;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoPaymentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes do not apply until the caller adds it somewhere with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoPaymentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. It still passes parent so the inflater can build layout params of
    // the parent's type for the root. Attaching is then done by hand, which lets bind run on the
    // same root either way. If attachToParent is true, parent must be non-null, or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.hippo_payment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoPaymentViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The IDs are tried in this order, and id always holds the last one tried. For example, if
      // icon is found but payBtn is not, the block is left with id equal to R.id.payBtn, and the
      // error names payBtn even if later views are missing too.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.payBtn;
      Button payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.secureLayout;
      RelativeLayout secureLayout = ViewBindings.findChildViewById(rootView, id);
      if (secureLayout == null) {
        break missingId;
      }

      id = R.id.select_plan;
      RelativeLayout selectPlan = ViewBindings.findChildViewById(rootView, id);
      if (selectPlan == null) {
        break missingId;
      }

      id = R.id.tagView;
      RecyclerView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast assumes the bound root is a
      // LinearLayout and throws ClassCastException if it is any other type.
      return new HippoPaymentViewBinding((LinearLayout) rootView, icon, payBtn, secureLayout,
          selectPlan, tagView, title1, title2, tvDate);
    }
    // Turns the numeric ID into its resource name, so the exception message names the missing view
    // rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
