/*
 * Turns the intent's JSON back into one Tile.Extras object that both the screen's binding and the
 * break-up dialog read; nothing is fetched here. The back icon finishes the screen, and each
 * break-up tap builds a fresh dialog from the same object.
 */
package product.clicklabs.jugnoo.driver;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.driver.adapters.TripFareBreakUpAdapter;
import product.clicklabs.jugnoo.driver.databinding.ActivityTripDetailsBinding;
import product.clicklabs.jugnoo.driver.databinding.DialogFareBreakupBinding;
import product.clicklabs.jugnoo.driver.datastructure.FareStructureInfo;
import product.clicklabs.jugnoo.driver.retrofit.model.Tile;
import product.clicklabs.jugnoo.driver.utils.BaseFragmentActivity;
import product.clicklabs.jugnoo.driver.utils.NonScrollListView;
import product.clicklabs.jugnoo.driver.utils.Utils;

/**
 * A trip's details (extra "extras": the JSON of its Tile.Extras), bound to activity_trip_details;
 * "view break-up" shows the fare's parts. The static members are the layout's binding adapters.
 */
public class TripDetailsActivity extends BaseFragmentActivity {

	public static final String KEY_EXTRAS = "extras";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTripDetailsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_trip_details);
		// The extra must hold the JSON of a Tile.Extras. The object is parsed once and shared by
		// both click listeners below.
		Tile.Extras extras = new Gson().fromJson(getIntent().getStringExtra(KEY_EXTRAS), Tile.Extras.class);
		binding.setActivity(this);
		binding.setTripData(extras);
		// The deposit part is shown only for a non-null account other than 0.
		binding.setIsBankDepositVisible(extras.getAccount() != null && extras.getAccount() != 0);
		binding.textViewTitle.setText(R.string.trip_details_screen_tv_title);
		binding.ivBackIcon.setOnClickListener(v -> finish());
		binding.tvViewBreakUp.setOnClickListener(v -> showFareBreakup(extras));
	}

	private void showFareBreakup(Tile.Extras extras) {
		Dialog dialog = new Dialog(this);
		// Inflated without a parent, because the dialog becomes its parent through setContentView
		// below.
		DialogFareBreakupBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_fare_breakup, null, false);
		binding.setFareBreakup(extras);
		TripFareBreakUpAdapter adapter = new TripFareBreakUpAdapter();
		binding.rvFareBreakUp.setLayoutManager(new LinearLayoutManager(this));
		binding.rvFareBreakUp.setAdapter(adapter);
		// Items go in after the adapter is attached. The list is the fare's parts, the same
		// rideParam that breakupFareIncome sums past the first part.
		adapter.updateItems(extras.getRideParam());
		binding.btOkFareBreakUp.setOnClickListener(v -> dialog.dismiss());
		binding.ivCloseDialog.setOnClickListener(v -> dialog.dismiss());
		dialog.setContentView(binding.getRoot());
		dialog.show();
	}

	public static void bankDepositVisibility(View view, boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * A null list still sets an empty adapter, so the view shows no rows rather than keeping
	 * earlier ones.
	 */
	public static void setDropAddress(NonScrollListView listView, List<String> addresses) {
		listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1,
				addresses == null ? new ArrayList<>() : addresses));
	}

	public static void setDateTime(TextView textView, String date, String time) {
		// With no date the text is empty even if a time is given; a date alone shows as it is;
		// both together join as "date, time".
		textView.setText(date == null ? "" : time == null ? date : date + ", " + time);
	}

	/** The fare's parts after the first (what the driver earned beyond the fare); the earning when there are none. */
	public static void breakupFareIncome(TextView textView, double earning, List<FareStructureInfo> rideParam, String currency) {
		// With parts of 100, 20 and 5 the text is 25. With one part, no parts or a null list, it
		// is the earning itself.
		double extra = earning;
		if (rideParam != null && rideParam.size() > 1) {
			extra = 0;
			for (FareStructureInfo info : rideParam.subList(1, rideParam.size())) {
				extra += info.getValue();
			}
		}
		textView.setText(Utils.formatCurrencyValue(currency, extra, false));
	}
}
