/*
 * Builds a full-screen, non-cancelable promotional dialog that pages through the entries of a
 * PromotionData using a ViewPager, a circle page indicator and a close button. All setup happens
 * in the private constructor, which is reached through the static with factories. show then
 * displays the dialog unless the hosting activity is finishing. The pager adapter receives both
 * the dialog and the optional button callback. The page-change listener methods are empty.
 */
package com.sydedex.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.sydedex.HippoColorConfig;
import com.sydedex.R;
import com.sydedex.adapter.ViewPagerAdapter;
import com.sydedex.callback.OnPromotionalDialogButtonClick;
import com.sydedex.customLayout.HippoCircleIndicatorPager;
import com.sydedex.database.CommonData;
import com.sydedex.model.promotionalPopupData.PromotionData;

public class PromotionalDialog implements ViewPager.OnPageChangeListener {

  private Context context;
  private PromotionData promotionData;
  private ViewPagerAdapter mAdapter;

  private int dotsCount;
  private ImageView[] dots;
  private Dialog dialog;
  private ViewPager intro_images;
  private HippoCircleIndicatorPager pager_indicator;
  private ImageView closeIV;
  private CardView card_view_inner;
  private int resource;
  private OnPromotionalDialogButtonClick onPromotionalDialogButtonClick;
  private HippoColorConfig hippoColorConfig;


  private PromotionalDialog(Activity context, int resource, PromotionData promotionData, OnPromotionalDialogButtonClick onPromotionalDialogButtonClick) {

    if(dialog != null){
      dialog.dismiss();
    }
    this.resource = resource;
    hippoColorConfig = CommonData.getColorConfig();
    this.promotionData = promotionData;
    this.onPromotionalDialogButtonClick = onPromotionalDialogButtonClick;
    dialog = new Dialog(context);
    this.context = context;
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // The transparent window background removes the default dialog backdrop, so only the layout's
    // own content is drawn.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setContentView(R.layout.hippo_promotional_diaog);
    // Back presses and outside touches do not close the dialog, so closing is left to closeIV and
    // to code holding the dialog reference.
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);

    // Only the width and height of lp are used; both are MATCH_PARENT, so the window fills the
    // screen.
    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
    lp.copyFrom(dialog.getWindow().getAttributes());
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
    dialog.getWindow().setLayout(lp.width, lp.height);

    intro_images = dialog.findViewById(R.id.pager_introduction);
    pager_indicator = dialog.findViewById(R.id.viewPagerIndicator);


    closeIV = dialog.findViewById(R.id.closeIV);
    closeIV.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });

    // The colour resource given to the factories reaches the indicator here, alongside
    // R.color.fugu_white. The two-argument with passes R.color.hippo_white.
    pager_indicator.configureIndicator(15, 15, 15, this.resource, R.color.fugu_white);
    // promotionData and its data list are dereferenced here and below, so both must be non-null.
    mAdapter = new ViewPagerAdapter(context, promotionData.getData(), onPromotionalDialogButtonClick, dialog);
    intro_images.setAdapter(mAdapter);
    intro_images.setCurrentItem(0);
    intro_images.setOnPageChangeListener(this);

    // The indicator is linked to the pager only when there are at least two pages; with a single
    // page it stays unattached.
    if (promotionData.getData().size() > 1)
      pager_indicator.setViewPager(intro_images);
  }

  /**
   * Uses the hippo_white colour and no button callback.
   */
  public static PromotionalDialog with(Activity context, PromotionData promotionData) {
    return new PromotionalDialog(context, R.color.hippo_white, promotionData, null);
  }

  public static PromotionalDialog with(Activity context, int resource, PromotionData promotionData) {
    return new PromotionalDialog(context, resource, promotionData, null);
  }

  public static PromotionalDialog with(Activity context, int resource, PromotionData promotionData, OnPromotionalDialogButtonClick onPromotionalDialogButtonClick){
    return new PromotionalDialog(context, resource, promotionData, onPromotionalDialogButtonClick);
  }

  /**
   * Swaps the field only for non-null input. The adapter keeps the list it received in the
   * constructor.
   */
  public PromotionalDialog setPromotionData(PromotionData promotionData){
    if(promotionData != null){
      this.promotionData = promotionData;
    }
    return this;
  }

  /**
   * Returns null when the activity is finishing.
   */
  public Dialog show(){
    // The cast holds because every factory takes an Activity. Since dialog is set in the
    // constructor, isFinishing is what decides in practice.
    if(dialog != null && !((Activity)context).isFinishing()){
      dialog.show();
      return dialog;
    }
    return null;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}
