/*
 * Binds R.layout.hippo_header_view_toolbar, whose root must be a HippoHeaderView. Beneath it there
 * must be a name TextView, a rating TextView, a RatingBar and a RelativeLayout called starLayout.
 * inflate creates the tree and passes it to bind. bind looks the four children up in that order
 * and returns the binding, or throws an exception naming the first id that was absent. It shares
 * the root type and the R.id.name id with HippoHeaderViewBinding, but each binding searches only
 * its own tree.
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

/**
 * Only bind creates instances, so all four child fields are non-null.
 */
public final class HippoHeaderViewToolbarBinding implements ViewBinding {
  @NonNull
  private final HippoHeaderView rootView;

  @NonNull
  public final TextView name;

  /**
   * Text view for the rating, separate from ratingBar2; both are looked up and neither is set
   * here.
   */
  @NonNull
  public final TextView rating;

  @NonNull
  public final RatingBar ratingBar2;

  @NonNull
  public final RelativeLayout starLayout;

  private HippoHeaderViewToolbarBinding(@NonNull HippoHeaderView rootView, @NonNull TextView name,
      @NonNull TextView rating, @NonNull RatingBar ratingBar2,
      @NonNull RelativeLayout starLayout) {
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

  /**
   * Leaves the root without container layout params because no parent is given.
   */
  @NonNull
  public static HippoHeaderViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it receives the addView call.
   */
  @NonNull
  public static HippoHeaderViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the HippoHeaderView root that bind casts, while
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.hippo_header_view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoHeaderViewToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Checks run name, rating, ratingBar2, starLayout; if rating and starLayout were both missing,
    // only rating would be reported.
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

      // Casting the root here throws ClassCastException when it is not a HippoHeaderView.
      return new HippoHeaderViewToolbarBinding((HippoHeaderView) rootView, name, rating, ratingBar2,
          starLayout);
    }
    // Turns the int id left by the failed lookup into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
