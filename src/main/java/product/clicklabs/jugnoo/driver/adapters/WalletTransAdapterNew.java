/*
 * Takes whole lists from updateList and binds them; the list object is kept, not copied. Positions
 * below the loaded count are transactions and the rest use the show-more layout. Taps on that row
 * and on ride rows go to the ShowMore listener, so the host decides what loading more and opening
 * a ride do.
 */
package product.clicklabs.jugnoo.driver.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import product.clicklabs.jugnoo.driver.Data;
import product.clicklabs.jugnoo.driver.R;
import product.clicklabs.jugnoo.driver.databinding.LayoutItemShowMoreBinding;
import product.clicklabs.jugnoo.driver.databinding.LayoutTransactionItemNewBinding;
import product.clicklabs.jugnoo.driver.datastructure.WalletTransactionResponse;
import product.clicklabs.jugnoo.driver.utils.DateOperations;
import product.clicklabs.jugnoo.driver.utils.Utils;

/**
 * The wallet's transactions, and after them a "show more" row while the count given is larger
 * than the rows loaded. A transaction of a ride opens that ride's details.
 */
public class WalletTransAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final int TYPE_TRANSACTION = 0, TYPE_SHOW_MORE = 1;

	private final Activity activity;
	private final ShowMore showMore;
	private ArrayList<WalletTransactionResponse.Transactions> transactions = new ArrayList<>();
	private int totalCount;

	public interface ShowMore {
		void onClickMore();

		void showRideDetailsClicked(int referenceId);
	}

	public WalletTransAdapterNew(Activity activity, ShowMore showMore) {
		this.activity = activity;
		this.showMore = showMore;
	}

	public void updateList(int totalCount, ArrayList<WalletTransactionResponse.Transactions> transactions) {
		this.totalCount = totalCount;
		this.transactions = transactions;
		notifyDataSetChanged();
	}

	/**
	 * Valid only below the loaded count; show-more positions have no transaction.
	 */
	public WalletTransactionResponse.Transactions getItemAtPosition(int position) {
		return transactions.get(position);
	}

	@Override
	public int getItemCount() {
		return Math.max(totalCount, transactions.size());
	}

	@Override
	public int getItemViewType(int position) {
		// Any position at or past the loaded transactions takes the show-more layout.
		return position < transactions.size() ? TYPE_TRANSACTION : TYPE_SHOW_MORE;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		if (viewType == TYPE_SHOW_MORE) {
			LayoutItemShowMoreBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_item_show_more, parent, false);
			// The listener is set once, when the holder is made, because the row has no data to
			// rebind.
			binding.relativeLayoutShowMore.setOnClickListener(v -> showMore.onClickMore());
			// RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
			return new RecyclerView.ViewHolder(binding.getRoot()) {
			};
		}
		LayoutTransactionItemNewBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_transaction_item_new, parent, false);
		return new TransactionViewHolder(binding);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Show-more holders have nothing to bind, so only transaction holders are filled.
		if (holder instanceof TransactionViewHolder) {
			((TransactionViewHolder) holder).bind(transactions.get(position));
		}
	}

	private class TransactionViewHolder extends RecyclerView.ViewHolder {
		private final LayoutTransactionItemNewBinding binding;

		TransactionViewHolder(LayoutTransactionItemNewBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		void bind(WalletTransactionResponse.Transactions transaction) {
			// "yyyy-MM-dd HH:mm:ss" in local time: the date and the time of day apart
			String local = DateOperations.utcToLocal(transaction.getTxnDate());
			// Characters 0 to 9 are the date and 11 to 15 are the hour and minute. A shorter
			// string shows whole as the date, with no time.
			binding.textViewTransactionDate.setText(local.length() >= 16 ? local.substring(0, 10) : local);
			binding.textViewTransactionTime.setText(local.length() >= 16 ? local.substring(11, 16) : "");
			binding.textViewTransactionAmount.setText(Utils.formatCurrencyValue(Data.getCurrencyNullSafety(null), transaction.getAmount()));
			binding.tvTransactionReason.setText(transaction.getReason());
			int engagementId = rideOf(transaction);
			// Only a positive id counts as a ride, so an id of 0 hides the number and the arrow.
			boolean ofARide = engagementId > 0;
			binding.tvEngagementId.setText(ofARide ? "#" + engagementId : "");
			binding.tvEngagementId.setVisibility(ofARide ? View.VISIBLE : View.GONE);
			binding.ivClickableArrow.setVisibility(ofARide ? View.VISIBLE : View.GONE);
			// Setting null on other rows removes a listener that a recycled view may still carry
			// from a ride row.
			binding.rootView.setOnClickListener(ofARide ? v -> showMore.showRideDetailsClicked(engagementId) : null);
		}

		private int rideOf(WalletTransactionResponse.Transactions transaction) {
			// The empty check matters because isDigitsOnly is true for "". A sign, a space or a
			// letter also gives 0.
			if (TextUtils.isEmpty(transaction.getEngagementId()) || !TextUtils.isDigitsOnly(transaction.getEngagementId())) {
				return 0;
			}
			return Integer.parseInt(transaction.getEngagementId());
		}
	}
}
