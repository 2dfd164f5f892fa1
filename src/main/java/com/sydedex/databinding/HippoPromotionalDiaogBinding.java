/*
 * Binds the hippo_promotional_diaog layout, a RelativeLayout holding a close icon, a ViewPager and
 * a HippoCircleIndicatorPager inside an indicator container, to final fields. The root itself is
 * exposed twice, as getRoot and as llRoot. The inflate overloads create the view tree and pass it
 * to bind. bind resolves the four looked-up children in order and throws on the first that is
 * missing, naming its ID.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sydedex.R;
import com.sydedex.customLayout.HippoCircleIndicatorPager;

public final class HippoPromotionalDiaogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final RelativeLayout indicatorRL;

  /**
   * The same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final ViewPager pagerIntroduction;

  @NonNull
  public final HippoCircleIndicatorPager viewPagerIndicator;

  /**
   * Private, so instances come only from bind, once every child has been found.
   */
  private HippoPromotionalDiaogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIV,
      @NonNull RelativeLayout indicatorRL, @NonNull RelativeLayout llRoot,
      @NonNull ViewPager pagerIntroduction,
      @NonNull HippoCircleIndicatorPager viewPagerIndicator) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.indicatorRL = indicatorRL;
    this.llRoot = llRoot;
    this.pagerIntroduction = pagerIntroduction;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoPromotionalDiaogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to be applied against until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoPromotionalDiaogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached but with parent supplied, so layout params still match the parent's type.
    // A true attachToParent with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.hippo_promotional_diaog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoPromotionalDiaogBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was not found.
      // For example, if closeIV exists but indicatorRL does not, the message names indicatorRL.
      id = R.id.closeIV;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.indicatorRL;
      RelativeLayout indicatorRL = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRL == null) {
        break missingId;
      }

      // llRoot is the root view itself, so there is nothing to look up or null-check and id is
      // left unchanged. This cast and the one in the return both throw ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.pager_introduction;
      ViewPager pagerIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (pagerIntroduction == null) {
        break missingId;
      }

      id = R.id.viewPagerIndicator;
      HippoCircleIndicatorPager viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      return new HippoPromotionalDiaogBinding((RelativeLayout) rootView, closeIV, indicatorRL,
          llRoot, pagerIntroduction, viewPagerIndicator);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
