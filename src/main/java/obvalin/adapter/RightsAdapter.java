/*
 * Lists Rights entries as tappable rows and passes the tapped entry's type to an OnItemListener
 * supplied by the caller. The row at index 0 hides its vRights view and every later row shows it.
 * Rows are inflated from the parent's context, and the listener is re-attached on each bind.
 */
package obvalin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import obvalin.agent.sdk.R;
import obvalin.model.Rights;

public class RightsAdapter extends RecyclerView.Adapter<RightsAdapter.ViewHolder> {
    private ArrayList<Rights> rightsList;
    private OnItemListener onItemListener;

    public RightsAdapter(OnItemListener onItemListener, ArrayList<Rights> rightsList) {
        this.rightsList = rightsList;
        this.onItemListener = onItemListener;
    }

    @NonNull
    @Override
    public RightsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @NonNull LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        @NonNull View view = inflater.inflate(R.layout.item_tkn_settings_rights, parent, false);

        return new RightsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RightsAdapter.ViewHolder holder, final int position) {
        // The index is read from the holder, and that same index selects both the vRights
        // visibility and the Rights entry.
        final int itemPosition = holder.getAdapterPosition();
        // Position 0 gets GONE and positions 1, 2 and onward get VISIBLE. Both cases are set
        // explicitly because a recycled row may carry either state.
        holder.vRights.setVisibility(itemPosition == 0 ? View.GONE : View.VISIBLE);
        final Rights right = rightsList.get(itemPosition);
        holder.tvRight.setText(right.getRightText());
        // The listener is replaced on every bind, so a recycled row reports the right it currently
        // shows, not the one it showed before.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemListener.onFleetRightSelected(right.getRightType());
            }
        });
    }

    @Override
    public int getItemCount() {
        return rightsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvRight;
        private View parentLayout, vRights;


        ViewHolder(View itemView) {
            super(itemView);
            tvRight = itemView.findViewById(R.id.tv_right);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            vRights = itemView.findViewById(R.id.vRights);
        }
    }


    /**
     * The int received is the value of getRightType for the tapped row.
     */
    public interface OnItemListener {
        void onFleetRightSelected(int fleetId);
    }
}
