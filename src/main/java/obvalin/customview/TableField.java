/*
 * Renders one cell of a subtask table: a column Head's label above a row Body's value, inflated
 * from a layout. render sets the mandatory marker, hint and input type, and for location and phone
 * columns it adds an icon and decides which views react to taps. Text edits are written straight
 * back into the Body through the TextWatcher callbacks. In edit mode a tap on a location cell
 * opens the address picker for a result; outside edit mode taps open navigation or the dialer
 * instead. The Context must be a SubTaskActivity, and render must run after construction, because
 * onClick and the watcher read body and bodyhead.
 */
package obvalin.customview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import obvalin.activities.SubTaskActivity;
import obvalin.activities.addNewTask.GetAddress;
import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.appdata.Codes;
import obvalin.appdata.Constants;
import obvalin.appdata.Restring;
import obvalin.location.LocationUtils;
import obvalin.model.CustomField;
import obvalin.model.Map;
import obvalin.model.Task;
import obvalin.model.subtask.Body;
import obvalin.model.subtask.Head;
import obvalin.model.subtask.Location;
import obvalin.plugin.MaterialEditText;
import obvalin.utility.Transition;
import obvalin.utility.Utils;

public class TableField implements CustomField.Listener, View.OnClickListener, TextWatcher {

    private final String TAG = getClass().getSimpleName();
    private MaterialEditText materialEditText;
    private View view;
    private TextView tvTableLabel;
    private LinearLayout llCustomTableField;
    private EditText tvTableValue;
    private ImageView imgTableFieldType;
    private RelativeLayout rlTableFieldParent;
    private View vEditableLine;
    private SubTaskActivity activity;
    private Body body;
    private boolean isEditTask;
    /**
     * Used only in the location branch of render, where it supplies a fallback address when the
     * stored location cannot be parsed.
     */
    LinkedTreeMap<String, String> linkedTreeMap;
    private Task task;
    private String lastData;
    private Head bodyhead;
    private Constants.ActionEvent event;
    /**
     * Read once at construction and later sent as the starting point to the address picker; it
     * stays null if no last location is known.
     */
    private LatLng latLng = null;
    private Context context;

    public TableField(Context context) {
        this.context = context;
        // If context is null the cast yields null and the constructor returns with every view
        // unset, so render would then throw a NullPointerException.
        activity = (SubTaskActivity) context;
        if (activity == null) {
            return;
        }
        LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = vi.inflate(R.layout.layout_table_field, null);
        tvTableLabel = view.findViewById(R.id.tvTableLabel);
        llCustomTableField = view.findViewById(R.id.llCustomTableField);
        tvTableValue = view.findViewById(R.id.tvTableValue);
        imgTableFieldType = view.findViewById(R.id.imgTableFieldType);
        rlTableFieldParent = view.findViewById(R.id.rlTableFieldParent);
        vEditableLine = view.findViewById(R.id.vEditableLine);
        llCustomTableField.setClickable(false);
        rlTableFieldParent.setOnClickListener(this);
        latLng = LocationUtils.getLastLatLng(context);
    }


    public View render(Body body, Head bodyhead, boolean isEditTask, LinkedTreeMap<String, String> map) {
        this.body = body;
        this.bodyhead = bodyhead;
        this.isEditTask = isEditTask;
        this.linkedTreeMap = map;
        // For a mandatory head labelled "Weight" this renders "Weight" followed by a red asterisk,
        // through fromHtml.
        tvTableLabel.setText(Utils.fromHtml(bodyhead.isMandatory() ? bodyhead.getLabel() + " <font color=\"red\">*</font>" : bodyhead.getLabel()));
        tvTableValue.setText(this.body.getVal(bodyhead.getType()));
        boolean isEditable = this.body.isEditable();
        // The parent starts out disabled; only the location and phone branches below enable it.
        rlTableFieldParent.setEnabled(false);
        // Typing is allowed only when both the row and the column are editable.
        boolean editable = this.body.isEditable() && bodyhead.isEditable();
        tvTableValue.setEnabled(editable);
        if (isEditTask && this.body.isEditable()) {
            llCustomTableField.setOnClickListener(this);
        }
        // Because the watcher is attached here, later setText calls in the location branch also
        // write into body when the cell is editable.
        if (editable) {
            tvTableValue.addTextChangedListener(this);
        }

        if (bodyhead.isEditable()) {
            tvTableValue.setHint(getHint(bodyhead.getType()));
        }

        switch (Utils.assign(bodyhead.getType())) {
            case "location":
                imgTableFieldType.setVisibility(View.VISIBLE);
                imgTableFieldType.setBackgroundResource(R.drawable.directions);
                // Location values are stored as JSON and parsed into a Location so that only its
                // address is shown.
                if (!(this.body.getVal("location").isEmpty())) {
                    try {
                        Gson gson = new Gson();
                        // For editable rows in edit mode the text field stops taking focus, so
                        // taps go to the enabled parent and open the address picker.
                        if (isEditTask) {
                            if (this.body.isEditable()) {
                                tvTableValue.setFocusable(false);
                                tvTableValue.setClickable(false);
                                rlTableFieldParent.setEnabled(true);
                                rlTableFieldParent.setClickable(true);
                            }
                            try {
                                tvTableValue.setText(gson.fromJson(this.body.getVal("location"), Location.class).getAdd());
                            } catch (Exception e) {
                                // Fall back to the stored address, or the raw location when it is blank
                                if (map.get("add") == null) {
                                    tvTableValue.setText("");
                                } else if (map.get("add").equalsIgnoreCase("")) {
                                    tvTableValue.setText(this.body.getLoc());
                                } else {
                                    tvTableValue.setText(map.get("add"));
                                }
                            }
                        } else {
                            tvTableValue.setText(gson.fromJson(this.body.getVal("location"), Location.class).getAdd());
                            rlTableFieldParent.setEnabled(true);
                        }

                    } catch (Exception e) {
                        tvTableValue.setText("");
                        e.printStackTrace();

                    }
                }
                break;
            case "number":
                // Allows a decimal point as well as digits.
                tvTableValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                tvTableValue.setSingleLine(false);
                break;
            case "phone":
                tvTableValue.setInputType(InputType.TYPE_CLASS_PHONE);
                imgTableFieldType.setVisibility(View.VISIBLE);
                imgTableFieldType.setBackgroundResource(R.drawable.call);
                // In edit mode the number is typed; outside edit mode the parent is enabled, so a
                // tap opens the dialer. In edit mode the watcher is attached here whether or not
                // the row is editable.
                if (isEditTask) {
                    if (this.body.isEditable()) {
                        tvTableValue.setEnabled(true);
                    }
                    tvTableValue.addTextChangedListener(this);
                    rlTableFieldParent.setEnabled(false);
                } else {
                    rlTableFieldParent.setEnabled(true);
                }
                break;
            default:
                imgTableFieldType.setVisibility(View.GONE);
                break;
        }
        return view;
    }

    private void enableControls(boolean enable) {
        tvTableValue.setEnabled(enable);
    }


    /**
     * The cell is built through the four-argument render; this overload returns no view, and
     * reflect does nothing.
     */
    @Override
    public View render(CustomField customField) {
        return null;
    }

    @Override
    public void reflect(CustomField customField) {

    }

    @Override
    public Constants.ActionEvent getStatus() {
        return this.event;
    }


    @Override
    public View getItemView() {
        return view;
    }

    @Override
    public void onClick(View v) {
        // The parent row and the inner layout share this handler, and the column type decides what
        // happens.
        int viewId = v.getId();
        if (viewId == R.id.rlTableFieldParent || viewId == R.id.llCustomTableField) {
            switch (Utils.assign(bodyhead.getType())) {
                case "location":
                    if (isEditTask) {
                        Map configuration = AppManager.getInstance().getFleetInfo().getMap();
                        // Only warns when no Google map key is configured; the address picker
                        // opens either way.
                        if (configuration == null || Utils.isEmpty(configuration.getGoogleKey())) {
                            Utils.snackBar((Activity) context, Restring.getString(context, R.string.google_map_key_is_empty));
                        }
                        Bundle bundle = new Bundle();
                        // Coordinates are sent only when a last location was found at
                        // construction.
                        if (latLng != null) {
                            bundle.putDouble("obvalin_latitude", latLng.latitude);
                            bundle.putDouble("obvalin_longitude", latLng.longitude);
                        }
                        // The current address is taken from the cell's shown text.
                        bundle.putString("address", Utils.get(tvTableValue));
                        bundle.putBoolean("isFromHistory", true);
                        // The row position goes with the request, so the OPEN_GET_ADDRESS_ACTIVITY
                        // result can be matched back to this row in the activity.
                        bundle.putInt("position", body.getPosition());
                        bundle.putBoolean("is_edit_task", isEditTask);
                        Transition.transitForResult((Activity) context, GetAddress.class, Codes.Request.OPEN_GET_ADDRESS_ACTIVITY, bundle);
                    } else {
                        // Outside edit mode the stored location JSON is parsed for navigation; a
                        // parse failure is only printed and nothing opens.
                        try {
                            AppManager.getInstance().logFirebaseEvent("custom_field_table_navigation");
                            Gson gson = new Gson();
                            Location location = gson.fromJson(body.getVal("location"), Location.class);
                            Utils.openNavigationApp(activity, location.getLatLng());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "phone":
                    if (!isEditTask) {
                        AppManager.getInstance().logFirebaseEvent("custom_field_table_call");
                        Utils.openCallDialer(activity, body.getVal(""));
                    }
                    break;
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Fires on every edit before afterTextChanged, so body gets both the updated value and, right
     * after, the final text through setVal.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        body.setUpdatedValue(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        body.setVal(tvTableValue.getText().toString());
    }

    /**
     * Joins two localized strings around the column type, for example add_text, then "number",
     * then here_text, separated by spaces.
     */
    private String getHint(String dataTableLabel) {
        return Restring.getString(activity, R.string.add_text) + " " + dataTableLabel + " " + Restring.getString(activity, R.string.here_text);
    }

    /**
     * Returns this object rather than the inflated View, which comes from getItemView.
     */
    @Override
    public Object getView() {
        return this;
    }
}
