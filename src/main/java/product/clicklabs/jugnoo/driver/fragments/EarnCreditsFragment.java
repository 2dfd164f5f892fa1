/*
 * Builds the "earn more credits" screen from the credit options held in Data. onCreateView
 * inflates the layout, then appends one clickable row per option to llRoot. Each row shows the
 * option's name, followed by its amount in smaller, lighter text when the amount is positive. Each
 * row keeps the option's tag, and onClick uses that tag to pick which DriverCreditsListener method
 * to call. The listener is the hosting context, captured in onAttach. If Data.userData is null, no
 * rows are added.
 */
package product.clicklabs.jugnoo.driver.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import product.clicklabs.jugnoo.driver.Data;
import product.clicklabs.jugnoo.driver.R;
import product.clicklabs.jugnoo.driver.listeners.DriverCreditsListener;
import product.clicklabs.jugnoo.driver.support.SupportOption;
import product.clicklabs.jugnoo.driver.utils.Utils;

public class EarnCreditsFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Assigned in onCreateView before any row is added, because addTextView looks up llRoot
	 * through it.
	 */
	View rootView;
	/**
	 * Stays null when the host does not implement DriverCreditsListener, and then row clicks do
	 * nothing.
	 */
	private DriverCreditsListener driverCreditsListener;


	/**
	 * The bundle is empty and this class never reads any arguments.
	 */
	public static EarnCreditsFragment newInstance() {
		Bundle bundle = new Bundle();
		EarnCreditsFragment earnCreditsFragment = new EarnCreditsFragment();
		earnCreditsFragment.setArguments(bundle);
		return earnCreditsFragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if(context instanceof DriverCreditsListener){
			driverCreditsListener = (DriverCreditsListener)context;
		}
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = layoutInflater.inflate(R.layout.fragment_earn_credits, container, false);
		// Both checks must pass for any row to appear; otherwise the screen shows only the
		// inflated layout.
		if(Data.userData != null){
			if(Data.getCreditOptions()!=null){
				for(SupportOption supportOption: Data.getCreditOptions()){
					// the "get credits" option is only shown when there is info to show for it
					if(!(supportOption.getTag().equalsIgnoreCase("get_credits") && TextUtils.isEmpty(Data.userData.getGetCreditsInfo()))){
						addTextView(supportOption);
					}
				}
			}
		}

		return rootView;
	}

	@Override
	public String getTitle() {
		return getString(R.string.earn_credits_screen_tv_title_earn_more_credits);
	}

	private void addTextView(SupportOption supportOption){
		if(Data.userData == null){
			return;
		}

		LinearLayout view = (LinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.textview_earn_credits, null);

		TextView textView = (TextView)view.findViewById(R.id.tv_get_credits);

		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		stringBuilder.append(supportOption.getName());

		// The amount is boxed, so null is checked before comparing. A null, zero or negative
		// amount leaves the row with the name alone.
		if(supportOption.getAmount() != null && supportOption.getAmount() > 0) {
			Spannable spanText = new SpannableString(getString(R.string.earn_credits_screen_tv_earn_credits_format,
					Utils.formatCurrencyValue(Data.userData.getCurrency(), supportOption.getAmount())));
			// Both spans cover the whole amount text, so it is drawn lighter and at 0.8 times the
			// name's size.
			spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.text_color_light)),
					0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanText.setSpan(new RelativeSizeSpan(0.8f), 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			stringBuilder.append(" ");
			stringBuilder.append(spanText);
		}

		textView.setText(stringBuilder);
		// This tag is the only link between the row and its action in onClick.
		textView.setTag(supportOption.getTag());
		textView.setOnClickListener(this);
		Utils.setTypeface(getActivity(), textView);
		((LinearLayout)rootView.findViewById(R.id.llRoot)).addView(view);
	}

	@Override
	public void onClick(View v) {
		// Tags other than the four below fall through and do nothing.
		switch (v.getTag().toString()){
			case "get_credits":{
				if(driverCreditsListener != null){
					driverCreditsListener.openGetCreditsInfoScreen();
				}
				break;
			}

			case "refer_a_driver": {
				if(driverCreditsListener != null){
					driverCreditsListener.openDriverEarnScreen();
				}
				break;
			}

			case "refer_a_customer": {
				if(driverCreditsListener != null){
					driverCreditsListener.openCustomerEarnScreen();
				}
				break;
			}

			case "advertise_with_us": {
				if(driverCreditsListener != null){
					driverCreditsListener.openAdvertiseScreen();
				}
				break;
			}

		}
	}
}
