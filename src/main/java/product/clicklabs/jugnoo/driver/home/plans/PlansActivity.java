/*
 * Shows the driver's wallet balance and subscription plans, and buys a plan from the wallet,
 * optionally with a coupon. load fetches the balance through PlansViewModel and the plans through
 * ApiCommon. It puts an AllPlansFragment in the container and, when the answer asks for it, loads
 * the coupons. onCouponApply remembers the chosen coupon in appliedCoupon. purchasePlan copies
 * that coupon's account id into the plan before the view model buys it. On success it clears the
 * coupon and calls load again, so the balance and the bought plans refresh.
 */
package product.clicklabs.jugnoo.driver.home.plans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import product.clicklabs.jugnoo.driver.R;
import product.clicklabs.jugnoo.driver.home.plans.adapter.CouponAdapter;
import product.clicklabs.jugnoo.driver.home.plans.fragment.AllPlansFragment;
import product.clicklabs.jugnoo.driver.home.plans.viewmodel.PlansViewModel;
import product.clicklabs.jugnoo.driver.retrofit.model.CouponData;
import product.clicklabs.jugnoo.driver.retrofit.model.Coupons;
import product.clicklabs.jugnoo.driver.retrofit.model.CustomTagHandler;
import product.clicklabs.jugnoo.driver.retrofit.model.PlanInfo;
import product.clicklabs.jugnoo.driver.retrofit.model.PurchasePlan;
import product.clicklabs.jugnoo.driver.retrofit.model.SubscriptionPlan;
import product.clicklabs.jugnoo.driver.ui.api.APICommonCallback;
import product.clicklabs.jugnoo.driver.ui.api.ApiCommon;
import product.clicklabs.jugnoo.driver.ui.api.ApiName;
import product.clicklabs.jugnoo.driver.utils.BaseFragmentActivity;
import product.clicklabs.jugnoo.driver.utils.DialogPopup;
import product.clicklabs.jugnoo.driver.utils.Utils;

/**
 * The driver's plans: the wallet balance, the plans bought and those on offer (AllPlansFragment),
 * and, when the server offers them, coupons to apply. A plan is bought from the wallet, with the
 * applied coupon's account.
 */
public class PlansActivity extends BaseFragmentActivity implements AllPlansFragment.AllPlansListener,
		CouponAdapter.CouponApplyListener {

	/** The plan is paid from the driver's wallet. */
	private static final int PAYMENT_PREFERENCE_WALLET = 1;

	/**
	 * Obtained in onCreate before load runs, because load and purchasePlan both call it.
	 */
	private PlansViewModel viewModel;
	/**
	 * The coupon applied last, or null. It is read only by purchasePlan and cleared after a
	 * successful purchase.
	 */
	private Coupons appliedCoupon;

	/**
	 * The screen needs no extras; the intent only names this activity.
	 */
	public static Intent callingIntent(Context context) {
		return new Intent(context, PlansActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plans);
		viewModel = ViewModelProviders.of(this).get(PlansViewModel.class);
		load();
	}

	private void load() {
		// Every call to load, including the one after each purchase, adds one more observer on the
		// LiveData that fetchWalletBalance returns. The balance is formatted with the wallet's own
		// currency.
		viewModel.fetchWalletBalance(this).observe(this, wallet -> ((TextView) findViewById(R.id.tvWalletBalance))
				.setText(getString(R.string.plans_screen_tv_wallet_balance_format, Utils.formatCurrencyValue(wallet.getCurrency(), wallet.getBalance()))));
		new ApiCommon<SubscriptionPlan>(this).execute(new HashMap<>(), ApiName.GET_SUBSCRIPTION_PLANS, new APICommonCallback<SubscriptionPlan>() {
			@Override
			public void onSuccess(SubscriptionPlan plans, String message, int flag) {
				// commitNow applies the replacement at once, so the plans are on screen before the
				// coupon fetch starts. A later load replaces the old fragment with one built from
				// the fresh answer.
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.flContainer, AllPlansFragment.Companion.newInstance(plans)).commitNow();
				// Coupons are fetched only when the server sends 1 here. Any other value leaves
				// the coupon list as the layout has it.
				if (plans.getShowDriverCoupons() == 1) {
					loadCoupons();
				}
			}

			@Override
			public boolean onError(SubscriptionPlan plans, String message, int flag) {
				// The plans failure returns false while the coupons failure returns true, so
				// ApiCommon receives a different answer from each failure.
				return false;
			}
		});
	}

	private void loadCoupons() {
		// The coupon fetch runs without ApiCommon's loader, straight after the plans are shown.
		new ApiCommon<CouponData>(this).showLoader(false).execute(new HashMap<>(), ApiName.GET_DRIVER_COUPONS, new APICommonCallback<CouponData>() {
			@Override
			public void onSuccess(CouponData couponData, String message, int flag) {
				RecyclerView rvCoupons = findViewById(R.id.rvCoupons);
				// A null or empty list hides the coupons. An empty list that is not null still
				// gets an adapter but stays hidden.
				rvCoupons.setVisibility(couponData.getCoupons() == null || couponData.getCoupons().isEmpty() ? View.GONE : View.VISIBLE);
				if (couponData.getCoupons() != null) {
					rvCoupons.setLayoutManager(new LinearLayoutManager(PlansActivity.this));
					// The activity acts as both the context and the CouponApplyListener, so coupon
					// taps arrive in onCouponApply and onViewClicked.
					rvCoupons.setAdapter(new CouponAdapter(PlansActivity.this, rvCoupons, PlansActivity.this, couponData.getCoupons()));
				}
			}

			@Override
			public boolean onError(CouponData couponData, String message, int flag) {
				return true;
			}
		});
	}

	@Override
	public void purchasePlan(PlanInfo planInfo) {
		// The account id is copied only when the plan, the coupon and its account id all exist;
		// otherwise the plan goes out unchanged. For example, with a coupon of account 42 applied,
		// the plan's account id becomes 42 before purchase.
		if (planInfo != null && appliedCoupon != null && appliedCoupon.getAccountId() != null) {
			planInfo.setAccountId(appliedCoupon.getAccountId());
		}
		// The payment preference is always the wallet.
		MutableLiveData<PurchasePlan> purchase = viewModel.purchaseSubscription(this, planInfo, PAYMENT_PREFERENCE_WALLET);
		// The observer is added only when the returned LiveData has none, so a repeat tap that
		// gets the same LiveData back does not stack success popups. A null result adds nothing.
		if (purchase != null && !purchase.hasObservers()) {
			purchase.observe(this, bought -> {
				// After a purchase the next plan goes without a coupon until the driver applies
				// one again. The popup shows the days the server returned.
				appliedCoupon = null;
				DialogPopup.alertPopup(this, "", getString(R.string.plans_screen_alert_plan_bought_format, bought.getValidDays()));
				load();
			});
		}
	}

	@Override
	public void onViewPlanClick(PlanInfo planInfo, boolean isRenewPlan) {
		// A null custom subtitle gives an empty body. Otherwise its HTML is rendered with
		// CustomTagHandler and flattened to plain text, which drops any styling.
		DialogPopup.alertPopup(this, planInfo.getTitle(),
				Utils.fromHtml(planInfo.getSubTitleCustom() == null ? "" : planInfo.getSubTitleCustom(), new CustomTagHandler()).toString());
	}

	@Override
	public void onCouponApply(Coupons coupons) {
		// Only one coupon is held at a time: a later apply replaces the earlier one.
		appliedCoupon = coupons;
		Utils.showToast(this, getString(R.string.plans_screen_tv_coupon_applied_format, coupons.getTitle()));
	}

	@Override
	public void onViewClicked(Coupons coupons) {
		DialogPopup.alertPopup(this, coupons.getTitle(), coupons.getDescription());
	}
}
