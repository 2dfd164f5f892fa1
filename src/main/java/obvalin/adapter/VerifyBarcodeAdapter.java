/*
 * Lists the barcodes to be scanned for a field, showing each code's text with a green "verified"
 * or red "not verified" status. The list is held by reference and only read, so the host redraws
 * it after a scan changes a code's state.
 */
package obvalin.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import obvalin.agent.sdk.R;
import obvalin.appdata.Restring;
import obvalin.model.verifybarcode.Datum;

/**
 * The barcodes a field asks the agent to scan, each marked once verified.
 */
public class VerifyBarcodeAdapter extends RecyclerView.Adapter<VerifyBarcodeAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * The host's own list. Scans update these objects, and notifying the adapter redraws them.
     */
    private final ArrayList<Datum> barcodes;

    public VerifyBarcodeAdapter(Activity activity, ArrayList<Datum> barcodes) {
        this.activity = activity;
        this.barcodes = barcodes;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvLabel, tvTaskStatus;

        ViewHolder(View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tvLabel);
            tvTaskStatus = itemView.findViewById(R.id.tvTaskStatus);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_tkn_verify_barcode, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A code counts as verified only when its flag is exactly 1. Any other value shows as not
        // verified.
        boolean verified = barcodes.get(position).getIsVerified() == 1;
        holder.tvLabel.setText(barcodes.get(position).getData());
        // The label and the colour come from the same flag, so they always agree.
        holder.tvTaskStatus.setText(Restring.getString(activity, verified ? R.string.tkn_verified : R.string.tkn_not_verified));
        holder.tvTaskStatus.setTextColor(ContextCompat.getColor(activity, verified ? R.color.green : R.color.red));
    }

    @Override
    public int getItemCount() {
        return barcodes.size();
    }
}
