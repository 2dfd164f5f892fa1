/*
 * Lists payouts to the agent's Stripe account and adds a loading row while the next page is
 * fetched. The host calls setMore when a fetched page says more exist. showLoading then adds a
 * ProgressBar row at the end and calls onLoadMore once. The host ends the fetch with removeLoading
 * and updateHistory. showLoading clears hasMore, so repeated calls start no second fetch until
 * setMore is called again.
 */
package obvalin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import obvalin.agent.sdk.R;
import obvalin.model.kycdetails.Transfer;

/**
 * The payouts to the agent's Stripe account, a page at a time: each payout's amount, status and
 * date, and below them a loading row while the next page is asked for (showLoading, once a page
 * came: setMore).
 */
public class StripeHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final Context context;
    private final OnLoadMoreListener listener;
    private ArrayList<Transfer> transfers;
    /**
     * isLoading means the footer row is present. hasMore means another page may be asked for. Both
     * start false, so nothing loads until setMore.
     */
    private boolean isLoading, hasMore;

    public StripeHistoryAdapter(Context context, OnLoadMoreListener listener, ArrayList<Transfer> transfers) {
        this.context = context;
        this.listener = listener;
        this.transfers = transfers;
    }

    public void showLoading() {
        // A no-op while a page is loading or when no further page is known.
        if (isLoading || !hasMore) {
            return;
        }
        isLoading = true;
        hasMore = false;
        // The footer goes at index transfers.size(), one past the last payout. isLoading is set
        // first so getItemCount already counts it.
        notifyItemInserted(transfers.size());
        listener.onLoadMore();
    }

    public void removeLoading() {
        // Without a footer there is nothing to remove, so a stray call leaves the rows untouched.
        if (isLoading) {
            isLoading = false;
            notifyItemRemoved(transfers.size());
        }
    }

    public void setMore() {
        hasMore = true;
    }

    public void updateHistory(ArrayList<Transfer> transfers) {
        // Swaps the list and redraws. A footer still present stays while isLoading is true.
        this.transfers = transfers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a payout row and type 1 the footer, which only appears at index
        // transfers.size().
        return position < transfers.size() ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer is a bare ProgressBar built in code. The empty anonymous subclass is needed
        // because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(viewType == 0
                ? LayoutInflater.from(context).inflate(R.layout.item_tkn_stripe_history, parent, false)
                : new ProgressBar(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer has nothing to bind, so only payout rows are filled.
        if (position < transfers.size()) {
            Transfer transfer = transfers.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tvTransferAmount)).setText(transfer.getCurrency() + " " + transfer.getAmount());
            ((TextView) holder.itemView.findViewById(R.id.tvTransferStatus)).setText(transfer.getStatus());
            ((TextView) holder.itemView.findViewById(R.id.tvTransferDate)).setText(transfer.getCreated());
        }
    }

    @Override
    public int getItemCount() {
        // Counts one extra row only while a page is loading.
        return transfers.size() + (isLoading ? 1 : 0);
    }
}
