/*
 * Wraps the record_view_layout layout in an object holding typed references to three ImageViews, a
 * Chronometer, a ShimmerLayout, a TextView and the root itself. The inflate methods build the tree
 * and pass its root to bind, which resolves six children by ID and stops with a
 * NullPointerException naming the first one it cannot find. The parentLayout field is not looked
 * up but is the root cast to RelativeLayout, so it and getRoot refer to the same view.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class RecordViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView basketImg;

  @NonNull
  public final Chronometer counterTv;

  @NonNull
  public final ImageView glowingMic;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final TextView slideToCancel;

  private RecordViewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView basketImg, @NonNull Chronometer counterTv, @NonNull ImageView glowingMic,
      @NonNull RelativeLayout parentLayout, @NonNull ShimmerLayout shimmerLayout,
      @NonNull TextView slideToCancel) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.basketImg = basketImg;
    this.counterTv = counterTv;
    this.glowingMic = glowingMic;
    this.parentLayout = parentLayout;
    this.shimmerLayout = shimmerLayout;
    this.slideToCancel = slideToCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root from it, but attaching happens separately
    // below, so a true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.record_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordViewLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.basket_img;
      ImageView basketImg = ViewBindings.findChildViewById(rootView, id);
      if (basketImg == null) {
        break missingId;
      }

      id = R.id.counter_tv;
      Chronometer counterTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.glowing_mic;
      ImageView glowingMic = ViewBindings.findChildViewById(rootView, id);
      if (glowingMic == null) {
        break missingId;
      }

      // The parent layout is the root itself, which findChildViewById does not search since it
      // looks only inside the root's children, so the root is cast instead of looked up.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.shimmer_layout;
      // The lookup's generic result is assigned to the declared type, so a view with this ID of
      // another class fails with a ClassCastException rather than returning null.
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.slide_to_cancel;
      TextView slideToCancel = ViewBindings.findChildViewById(rootView, id);
      if (slideToCancel == null) {
        break missingId;
      }

      return new RecordViewLayoutBinding((RelativeLayout) rootView, arrow, basketImg, counterTv,
          glowingMic, parentLayout, shimmerLayout, slideToCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
