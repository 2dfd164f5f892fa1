/*
 * Shows a list of tag strings as checkbox rows, one row per string in the given list, with each
 * row's label set from its tag text.
 */
package obvalin.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import obvalin.activities.VerificationActivity;
import obvalin.agent.sdk.R;

/**
 * Adapter for displaying allowed tags.
 *
 */
public class TagListViewAdapter extends RecyclerView.Adapter<TagListViewAdapter.ViewHolder> {


    private VerificationActivity activity;
    private ArrayList<String> tagsList;

    /**
     * Public constructor to used for adapter creation with parameters.
     *
     * @param activity hosting the list.
     * @param tagsList tags to display.
     */
    public TagListViewAdapter(Activity activity, ArrayList<String> tagsList) {
        this.tagsList = tagsList;
        // The cast throws ClassCastException unless the host is a VerificationActivity.
        this.activity = (VerificationActivity) activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //inflate view from layout xml
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tkn_checklist_item, null);
        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only the label is set on bind. A recycled row keeps whatever checked state its checkbox
        // already had.
        holder.cbCheckListItem.setText(tagsList.get(position));
        holder.cbCheckListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // The tag list must not be null, because its size is read here.
        return tagsList.size();
    }

    /**
     * holder class.
     *
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatCheckBox cbCheckListItem;

        /**
         * Constructor for viewholder.
         */
        ViewHolder(View itemView) {
            super(itemView);

            cbCheckListItem = (AppCompatCheckBox) itemView.findViewById(R.id.cbCheckListItem);

        }
    }
}
