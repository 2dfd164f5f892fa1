/*
 * Holds typed references to the views of the hippo_header_view_top layout, whose root is a
 * HippoHeaderView. Both inflate overloads build the view tree from that layout and pass its root
 * to bind. bind finds the four children by id in a fixed order and hands them, with the root, to
 * the private constructor. If a child is absent, bind stops at the first one and throws a
 * NullPointerException carrying its resource name, so a returned binding has every field set.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.utils.hippoHeaderBehavior.HippoHeaderView;

public final class HippoHeaderViewTopBinding implements ViewBinding {
  @NonNull
  private final HippoHeaderView rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rating;

  @NonNull
  public final RatingBar ratingBar2;

  @NonNull
  public final RelativeLayout starLayout;

  private HippoHeaderViewTopBinding(@NonNull HippoHeaderView rootView, @NonNull TextView name,
      @NonNull TextView rating, @NonNull RatingBar ratingBar2, @NonNull RelativeLayout starLayout) {
    this.rootView = rootView;
    this.name = name;
    this.rating = rating;
    this.ratingBar2 = ratingBar2;
    this.starLayout = starLayout;
  }

  @Override
  @NonNull
  public HippoHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoHeaderViewTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoHeaderViewTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only supplies layout params, and the
    // addView below does the attaching, which needs parent to be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.hippo_header_view_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoHeaderViewTopBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still holds the id of the child that
    // was not found.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.ratingBar2;
      RatingBar ratingBar2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar2 == null) {
        break missingId;
      }

      id = R.id.starLayout;
      RelativeLayout starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      return new HippoHeaderViewTopBinding((HippoHeaderView) rootView, name, rating, ratingBar2,
          starLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
