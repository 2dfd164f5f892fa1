/*
 * Shows template strings as a picker. Each row shows one string; tapping it hands that string back
 * as the "selected_template" extra with RESULT_OK and closes the host activity.
 */
package obvalin.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import obvalin.agent.sdk.R;
import obvalin.utility.Utils;

public class TemplatesAdapter extends RecyclerView.Adapter<TemplatesAdapter.ViewHolder> {

    /**
     * Held by reference, so changes by the caller show only after a notify call.
     */
    private final ArrayList<String> templatesArray;
    private final Activity activity;

    public TemplatesAdapter(Activity activity, ArrayList<String> templates) {
        this.templatesArray = templates;
        this.activity = activity;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTemplate;
        private final RelativeLayout rlParent;

        ViewHolder(View itemView) {
            super(itemView);
            tvTemplate = (TextView) itemView.findViewById(R.id.tvTemplate);
            rlParent = (RelativeLayout) itemView.findViewById(R.id.rlParent);
        }
    }

    @NonNull
    @Override
    public TemplatesAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View itemView;
        itemView = inflater.inflate(R.layout.tkn_template_item_create_task, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final TemplatesAdapter.ViewHolder holder, final int position) {
        // The position is read from the holder here and again inside the click, so a tap uses the
        // row's position at click time rather than at bind time.
        holder.tvTemplate.setText(templatesArray.get(holder.getAdapterPosition()));
        holder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent resultIntent = new Intent();
                Bundle bn = new Bundle();
                bn.putString("selected_template", templatesArray.get(holder.getAdapterPosition()));
                resultIntent.putExtras(bn);
                // setResult is called before finish so the calling activity receives the chosen
                // template. The keyboard is hidden with the tapped view after finishing.
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
                Utils.hideSoftKeyboard(activity, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return templatesArray.size();
    }
}
