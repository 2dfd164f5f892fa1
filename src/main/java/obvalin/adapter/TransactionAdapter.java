/*
 * Renders wallet transactions as rows. Each row shows the order reference or N/A, an optional
 * description and remarks, a debit or credit label with the amount to two decimals, and the
 * creation time. The time is shifted into the configured timezone and formatted with the app's
 * date format and locale. All text is built in onBindViewHolder from the Transaction at the
 * holder's position. refreshAdapterDataSet swaps the contents and rebinds every row.
 */
package obvalin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;

import obvalin.agent.sdk.R;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.model.Transaction;
import obvalin.utility.DateUtils;
import obvalin.utility.Utils;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference: refreshAdapterDataSet clears and refills this same list, so the caller's
     * list is changed too.
     */
    private ArrayList<Transaction> transactionList;
    /**
     * Scratch text shared by every bind. It is rebuilt before each use and is only meaningful
     * inside one onBindViewHolder call.
     */
    private String mString;

    public TransactionAdapter(Context context, ArrayList<Transaction> transactionList) {
        this.transactionList = transactionList;
        mContext = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvOrderId,
                tvWalletValue,
                tvDescriptionValue,
                tvDate,
                tvRemarksValue;

        ViewHolder(View view) {
            super(view);
            tvWalletValue = view.findViewById(R.id.tvWalletValue);
            tvOrderId = view.findViewById(R.id.tvOrderId);
            tvDate = view.findViewById(R.id.tvDate);
            tvDescriptionValue = view.findViewById(R.id.tvDescriptionValue);
            tvRemarksValue = view.findViewById(R.id.tvRemarksValue);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_tkn_transaction, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        int pos = holder.getAdapterPosition();
        Transaction transaction = transactionList.get(pos);
        // A null or empty reference still shows the order label, followed by the N/A string.
        if (transaction.getReferenceId() != null && !transaction.getReferenceId().isEmpty()) {
            mString = Restring.getString(mContext, R.string.order_id) + " - " + transaction.getReferenceId();
        } else {
            mString = Restring.getString(mContext, R.string.order_id) + " - " + mContext.getString(R.string.n_a);
        }
        holder.tvOrderId.setText(mString);
        // Description and remarks are hidden when null or empty. Visibility is set in both
        // branches because recycled rows keep the previous transaction's state.
        if (transaction.getDescription() != null && !transaction.getDescription().isEmpty()) {
            holder.tvDescriptionValue.setVisibility(View.VISIBLE);
            holder.tvDescriptionValue.setText(mContext.getString(R.string.description) + ": " + transaction.getDescription());
        } else {
            holder.tvDescriptionValue.setVisibility(View.GONE);
        }

        if (transaction.getRemarks() != null && !transaction.getRemarks().isEmpty()) {
            holder.tvRemarksValue.setText(mContext.getString(R.string.remark) + ": " + transaction.getRemarks());
            holder.tvRemarksValue.setVisibility(View.VISIBLE);
        } else {
            holder.tvRemarksValue.setVisibility(View.GONE);
        }

        // Type 1 is shown as debit and any other value as credit, uppercased with the app's
        // locale.
        if (transaction.getTransactionType() == 1) {
            mString = Restring.getString(mContext, R.string.debit).toUpperCase(Dependencies.getLocale(mContext));
        } else {
            mString = Restring.getString(mContext, R.string.credit).toUpperCase(Dependencies.getLocale(mContext));
        }
        // The label becomes "DEBIT - " or "CREDIT - " followed by the amount as formatted by
        // convertToTwoDecimal for the same locale.
        mString = mString + " - " + Utils.convertToTwoDecimal(transaction.getAmount(), Dependencies.getLocale(mContext));
        holder.tvWalletValue.setText(mString);
        // The timezone offset in minutes is boxed to a Long for the conversion; the converted date
        // is then formatted with the app's date-and-time pattern.
        Date convertedDate = DateUtils.getInstance().convertTimeIntoTimezone(transaction.getCreationDatetime(), Long.valueOf(Dependencies.getTimeZoneInMinutes()), mContext);
        holder.tvDate.setText(DateUtils.getInstance().getFormattedDate(convertedDate,
                Dependencies.getDateAndTimeFormat(mContext),
                Dependencies.getLocale(mContext)));
    }

    @Override
    public int getItemCount() {
        return transactionList.size();
    }

    /**
     * Clears the held list and fills it from the argument before a full rebind.
     */
    public void refreshAdapterDataSet(ArrayList<Transaction> taskList) {
        this.transactionList.clear();
        this.transactionList.addAll(taskList);
        notifyDataSetChanged();
    }
}
