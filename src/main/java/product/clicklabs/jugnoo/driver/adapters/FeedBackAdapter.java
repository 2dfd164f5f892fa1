/*
 * Shows a list of feedback entries as RecyclerView rows, each with the review text, a horizontal
 * inner list of badge images and a "days ago" label. The adapter keeps a reference to the list it
 * is given and reads it only at bind time, so changes to that list appear only after the rows are
 * bound again.
 */
package product.clicklabs.jugnoo.driver.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import product.clicklabs.jugnoo.driver.DriverProfileActivity;
import product.clicklabs.jugnoo.driver.R;
import product.clicklabs.jugnoo.driver.datastructure.UserData;

public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.viewholder> {
    ArrayList<UserData.FeedBacks> feedbacks ;
    Activity activity;

    public FeedBackAdapter(Activity activity, ArrayList<UserData.FeedBacks> feedbacks) {
        this.feedbacks = feedbacks;
        this.activity = activity;
    }

    @Override
    public viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_feedback, parent, false);
        return new viewholder(view);
    }

    @Override
    public void onBindViewHolder(viewholder holder, int position) {
        ArrayList<String> imageAdd = feedbacks.get(position).getImageAdd();
        String review = feedbacks.get(position).getReview();
        String createdAt = feedbacks.get(position).getCreatedAt();
        holder.textView.setText(review);
        // Each bind gives the recycled row's inner list a new horizontal layout manager and a new
        // BadgesAdapter for this entry's images.
        holder.rvBadge.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        BadgesAdapter badgesAdapter = new BadgesAdapter(activity, imageAdd,true);
        holder.rvBadge.setAdapter(badgesAdapter);
        double diffDays = DriverProfileActivity.dateDiffFromToday(createdAt);
        // The cast drops the fraction, so a difference of 2.9 shows as "2 days ago".
        holder.createdAt.setText((int)diffDays + " days ago");
    }

    @Override
    public int getItemCount() {
        return feedbacks.size();
    }

    /**
     * Finds the three child views once per row so that binding does not search for them again.
     */
    class viewholder extends RecyclerView.ViewHolder {
        TextView textView;
        RecyclerView rvBadge;
        TextView createdAt;
        public viewholder(View itemView) {
            super(itemView);
            textView = (TextView)itemView.findViewById(R.id.tvReview);
            rvBadge = (RecyclerView)itemView.findViewById(R.id.rvBadge);
            createdAt = (TextView)itemView.findViewById(R.id.createdAt);
        }
    }
}
