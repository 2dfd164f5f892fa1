/*
 * Shows a list of route stops in a RecyclerView, one row per stop with its name, onboard count and
 * offboard count. The adapter keeps a reference to the list it is given, and setAndUpdateData
 * swaps that list and redraws every row. A null list shows no rows.
 */
package product.clicklabs.jugnoo.driver.shuttle_route_details.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import product.clicklabs.jugnoo.driver.R;
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.Stops;
import product.clicklabs.jugnoo.driver.utils.Fonts;

public class ImageRouteSatusAdapter extends RecyclerView.Adapter<ImageRouteSatusAdapter.ViewHolder> {
    private Context context;
    private List<Stops> stopDetails;

    public ImageRouteSatusAdapter(Context context, List<Stops> stopDetails) {
        this.context = context;
        this.stopDetails = stopDetails;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_route_stops_details, parent, false);
        return new ViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvAddressShort.setText(stopDetails.get(position).getStopName());

        // The count is appended straight after the resource string with no separator added here,
        // so a count of 3 shows as that string followed by "3".
        holder.tvOnboardCount.setText(context.getString(R.string.route_stop_detail_screen_tv_show_onboard_count).concat(String.valueOf(stopDetails.get(position).getOnboardCustomerCount())));
        holder.tvOffboardCount.setText(context.getString(R.string.route_stop_detail_screen_tv_show_offboard_count).concat(String.valueOf(stopDetails.get(position).getOffboardCustomerCount())));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can exist before data arrives.
        return stopDetails != null ? stopDetails.size() : 0;
    }


    public void setAndUpdateData(List<Stops> stopDetails) {
        this.stopDetails = stopDetails;
        // Every visible row is rebound, with no per-item change animations.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvAddressShort;
        AppCompatTextView tvOnboardCount;
        AppCompatTextView tvOffboardCount;

        public ViewHolder(Context context, View itemView) {
            super(itemView);
            tvAddressShort = itemView.findViewById(R.id.tvAddressShort);
            // The bold font is set once when the holder is created rather than on each bind,
            // because it is the same for every row.
            tvAddressShort.setTypeface(Fonts.mavenMedium(context),Typeface.BOLD);
            tvOnboardCount = itemView.findViewById(R.id.tvOnboardCount);
            tvOffboardCount = itemView.findViewById(R.id.tvOffboardCount);
        }
    }
}
