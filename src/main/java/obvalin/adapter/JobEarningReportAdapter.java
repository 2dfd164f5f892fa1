/*
 * Shows the lines of a task's earning or pricing formula, one row per FormulaField, with its
 * display name beside its value. The list is given once at construction and never changed here. A
 * null list shows as empty.
 */
package obvalin.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import obvalin.agent.sdk.R;
import obvalin.model.JobEarningsReport.FormulaField;

/**
 * The lines of a task's earning or pricing formula: each line's name and amount.
 */
public class JobEarningReportAdapter extends RecyclerView.Adapter<JobEarningReportAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Never null after construction, so getItemCount and binds need no null check.
     */
    private final ArrayList<FormulaField> formulaFields;

    public JobEarningReportAdapter(Activity activity, ArrayList<FormulaField> formulaFields) {
        this.activity = activity;
        // A null list becomes a new empty list, so the report shows no rows instead of failing on
        // size(). Any other list is used as given, not copied.
        this.formulaFields = formulaFields == null ? new ArrayList<>() : formulaFields;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvLabel, tvWalletValue;

        ViewHolder(View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tvLabel);
            tvWalletValue = itemView.findViewById(R.id.tvWalletValue);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_tkn_formula_field, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Name and value are shown exactly as the model holds them, with no formatting here.
        holder.tvLabel.setText(formulaFields.get(position).getDisplay_name());
        holder.tvWalletValue.setText(formulaFields.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return formulaFields.size();
    }
}
