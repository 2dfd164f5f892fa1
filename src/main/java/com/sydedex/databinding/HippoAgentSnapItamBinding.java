/*
 * Binds the views of the hippo_agent_snap_itam layout, whose root is a LinearLayout, to typed
 * final fields. The inflate overloads create the view tree and hand it to bind. bind looks up
 * fourteen children by id in a fixed order and throws on the first one it cannot find. The llayout
 * field is not looked up; it is the root itself, so llayout and getRoot return the same object.
 * Two rating views of different types are held side by side: ratingBar as RatingBarMenuFeedback
 * and ratingBar2 as a platform RatingBar.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.utils.RatingBarMenuFeedback;
import com.sydedex.utils.showmoretextview.ShowMoreTextView;

public final class HippoAgentSnapItamBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object as llayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShowMoreTextView agentDesc;

  @NonNull
  public final LinearLayout agentDescLayout;

  @NonNull
  public final AppCompatTextView agentName;

  @NonNull
  public final CardView cardView;

  /**
   * Declared as plain View, so callers need a cast to use any subtype-specific method.
   */
  @NonNull
  public final View fakeView;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final RelativeLayout imageView;

  @NonNull
  public final ImageView info;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout llayout;

  @NonNull
  public final RatingBarMenuFeedback ratingBar;

  @NonNull
  public final RatingBar ratingBar2;

  @NonNull
  public final RelativeLayout starLayout;

  @NonNull
  public final TextView starText;

  @NonNull
  public final AppCompatImageView userImage;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null.
   */
  private HippoAgentSnapItamBinding(@NonNull LinearLayout rootView,
      @NonNull ShowMoreTextView agentDesc, @NonNull LinearLayout agentDescLayout,
      @NonNull AppCompatTextView agentName, @NonNull CardView cardView, @NonNull View fakeView,
      @NonNull RelativeLayout imageLayout, @NonNull RelativeLayout imageView,
      @NonNull ImageView info, @NonNull LinearLayout infoLayout, @NonNull LinearLayout llayout,
      @NonNull RatingBarMenuFeedback ratingBar, @NonNull RatingBar ratingBar2,
      @NonNull RelativeLayout starLayout, @NonNull TextView starText,
      @NonNull AppCompatImageView userImage) {
    this.rootView = rootView;
    this.agentDesc = agentDesc;
    this.agentDescLayout = agentDescLayout;
    this.agentName = agentName;
    this.cardView = cardView;
    this.fakeView = fakeView;
    this.imageLayout = imageLayout;
    this.imageView = imageView;
    this.info = info;
    this.infoLayout = infoLayout;
    this.llayout = llayout;
    this.ratingBar = ratingBar;
    this.ratingBar2 = ratingBar2;
    this.starLayout = starLayout;
    this.starText = starText;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoAgentSnapItamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoAgentSnapItamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so the inflater returns this item's root; attaching is done
    // by addView below when requested.
    View root = inflater.inflate(R.layout.hippo_agent_snap_itam, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoAgentSnapItamBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the message after the block can name whichever view was
    // missing first.
    int id;
    // A break from any null check skips the return and falls through to the exception below.
    // Example: if info is found but info_layout is not, id still equals R.id.info_layout.
    missingId: {
      id = R.id.agentDesc;
      // The generic result is cast to ShowMoreTextView; a view of another type under this id
      // throws ClassCastException at this assignment.
      ShowMoreTextView agentDesc = ViewBindings.findChildViewById(rootView, id);
      if (agentDesc == null) {
        break missingId;
      }

      id = R.id.agentDescLayout;
      LinearLayout agentDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (agentDescLayout == null) {
        break missingId;
      }

      id = R.id.agentName;
      AppCompatTextView agentName = ViewBindings.findChildViewById(rootView, id);
      if (agentName == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fakeView;
      View fakeView = ViewBindings.findChildViewById(rootView, id);
      if (fakeView == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      RelativeLayout imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // Taken straight from rootView with no null check, so this step can never trigger the
      // missing-view exception. A root that is not a LinearLayout throws ClassCastException here
      // instead.
      LinearLayout llayout = (LinearLayout) rootView;

      id = R.id.rating_bar;
      // Cast to the custom RatingBarMenuFeedback type; a differently typed view under rating_bar
      // fails here with ClassCastException rather than with the missing-view exception.
      RatingBarMenuFeedback ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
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

      id = R.id.starText;
      TextView starText = ViewBindings.findChildViewById(rootView, id);
      if (starText == null) {
        break missingId;
      }

      id = R.id.userImage;
      AppCompatImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. rootView is passed both as the
      // root and, through llayout, as a public field.
      return new HippoAgentSnapItamBinding((LinearLayout) rootView, agentDesc, agentDescLayout,
          agentName, cardView, fakeView, imageLayout, imageView, info, infoLayout, llayout,
          ratingBar, ratingBar2, starLayout, starText, userImage);
    }
    // Converts the failing id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
