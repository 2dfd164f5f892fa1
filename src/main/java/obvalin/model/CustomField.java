/*
 * Holds one field's definition and values, and it travels between screens as a Parcel. The value
 * to show is taken in order: an unsent edit first, then the agent's value, then the template's, as
 * toString shows. A view that implements Listener is attached with setListener to draw and read
 * the field. The listener and the image items are transient, so serialization that honours the
 * modifier skips them.
 */
package obvalin.model;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import obvalin.appdata.Constants;
import obvalin.utility.Utils;

/**
 * A field of a task or of the sign-up template: data is the template's value, fleet_data the
 * agent's, updatedValue an edit not yet sent. A field with conditions holds child items, each
 * with the fields shown for one of its values.
 */
public class CustomField extends JsonParcelable {

    public static final Creator<CustomField> CREATOR = new JsonCreator<>(CustomField.class);

    private String label, display_name, data, fleet_data, data_type, parent_label, child_label, expiry_date;
    private String updatedValue, updatedTimestamp;
    /**
     * required and read_only count only at exactly 1, as isMandatory and isReadOnly test.
     */
    private int attribute, required, read_only;
    private boolean needsUpdate, needsSync;
    private ArrayList<ChildItem> child_items;
    private ArrayList<CustomFieldDropDownItem> dropdown;
    private ArrayList<Caption> caption;
    private transient ArrayList<ImageListItem> imageListItems;
    private transient Listener listener;

    public String getLabel() {
        return label;
    }

    /**
     * The name shown for the field: its display name, else its label with spaces for "_".
     */
    public String getLabelName(Context context) {
        // Example: label "vehicle_no" with no display name gives "vehicle no"; a display name,
        // when present, is used as it is.
        return Utils.assign(display_name, Utils.assign(label).replace('_', ' '));
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getFleet_data() {
        return fleet_data;
    }

    public void setFleet_data(String fleet_data) {
        this.fleet_data = fleet_data;
    }

    public String getUpdatedValue() {
        return updatedValue;
    }

    public void setUpdatedValue(String updatedValue) {
        this.updatedValue = updatedValue;
    }

    public boolean needsUpdate() {
        return needsUpdate;
    }

    public void setNeedsUpdate(boolean needsUpdate) {
        this.needsUpdate = needsUpdate;
    }

    /**
     * Whether the value was changed offline and waits to be sent.
     */
    public void setNeedsSync(boolean needsSync) {
        this.needsSync = needsSync;
    }

    public void setUpdatedTimestamp(String updatedTimestamp) {
        this.updatedTimestamp = updatedTimestamp;
    }

    /**
     * Text, Number, Email, Date, Image, Checkbox, Dropdown, ... as the template names it.
     */
    public String getData_type() {
        return data_type;
    }

    public String getParentLabel() {
        return parent_label;
    }

    public String getChildLabel() {
        return child_label;
    }

    /**
     * For an image field, where pictures may come from (see ImageUtils.pickImage).
     */
    public int getAttribute() {
        return attribute;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public List<ChildItem> getChildItemList() {
        return child_items;
    }

    public ArrayList<CustomFieldDropDownItem> getDropdown() {
        return dropdown;
    }

    public List<Caption> getCaption() {
        return caption;
    }

    public boolean isMandatory() {
        return required == 1;
    }

    public boolean isReadOnly() {
        return read_only == 1;
    }

    /**
     * Kept only in memory, because the field is transient.
     */
    public void setImageListItems(ArrayList<ImageListItem> imageListItems) {
        this.imageListItems = imageListItems;
    }

    /**
     * The view that shows the field.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Listener getListener() {
        return listener;
    }

    @Override
    public String toString() {
        // Example: label "weight", no edit, fleet_data "12" gives "weight: 12"; with updatedValue
        // "15" it gives "weight: 15".
        return label + ": " + Utils.assign(updatedValue, Utils.assign(fleet_data, data));
    }

    /**
     * A view that shows a custom field.
     */
    public interface Listener {
        View render(CustomField customField);

        View getItemView();

        void reflect(CustomField customField);

        Constants.ActionEvent getStatus();

        Object getView();
    }
}
