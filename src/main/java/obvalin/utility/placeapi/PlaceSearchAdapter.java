/*
 * Binds search predictions to rows in a RecyclerView and sends the tapped prediction to the owning
 * PlaceSearchActivity through onAddressSelected. The list is held by reference, so the activity
 * updates the rows by passing a new list to refreshAdapterDataSet, which redraws every row.
 */
package obvalin.utility.placeapi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import obvalin.agent.sdk.R;

/**
 * The places the search suggests, each with its name and the rest of its address; a tapped one
 * goes to the listener.
 */
public class PlaceSearchAdapter extends RecyclerView.Adapter<PlaceSearchAdapter.ViewHolder> {

    private final PlaceSearchActivity activity;
    /**
     * May be null, which shows an empty list.
     */
    private ArrayList<Predictions> predictions;

    public PlaceSearchAdapter(PlaceSearchActivity activity, ArrayList<Predictions> predictions) {
        this.activity = activity;
        this.predictions = predictions;
    }

    /**
     * No list shows none.
     */
    public void refreshAdapterDataSet(ArrayList<Predictions> predictions) {
        this.predictions = predictions;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName, tvAddress;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvAddress = itemView.findViewById(R.id.tvAddress);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView adds the row itself while the
        // parent still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_tkn_place, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Predictions prediction = predictions.get(position);
        // Each prediction has to carry structured formatting, or this line throws.
        holder.tvName.setText(prediction.getStructuredFormatting().getMainText());
        holder.tvAddress.setText(prediction.getStructuredFormatting().getSecondaryText());
        // The listener is set on every bind, so a recycled row reports the prediction it now
        // shows.
        holder.itemView.setOnClickListener(v -> activity.onAddressSelected(prediction));
    }

    @Override
    public int getItemCount() {
        return predictions == null ? 0 : predictions.size();
    }

    public interface OnItemListener {
        void onAddressSelected(Predictions predictions);
    }
}
