/*
 * Carries a form's field data between Android components as a Parcelable: custom fields, optional
 * app fields, reference image strings, a nested Extras object and an int rating-comment flag. The
 * Parcel constructor and writeToParcel must handle these five values in the same order, because a
 * Parcel stores them by position, not by name.
 */
package obvalin.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Fields implements Parcelable {

    public ArrayList<CustomField> custom_field;

    private int is_rating_comment_enabled;

    private ArrayList<AppOptionalField> app_optional_fields;
    private ArrayList<String> ref_images;
    private Extras extras;


    /**
     * Package-private, so code outside the package gets instances only through CREATOR; a list
     * written as null comes back null here.
     */
    Fields(Parcel in) {
        custom_field = in.createTypedArrayList(CustomField.CREATOR);
        app_optional_fields = in.createTypedArrayList(AppOptionalField.CREATOR);
        ref_images = in.createStringArrayList();
        extras = in.readParcelable(Extras.class.getClassLoader());
        // Read last to mirror the last write in writeToParcel; reordering either side misaligns
        // the values.
        is_rating_comment_enabled = in.readInt();
    }

    public ArrayList<String> getRef_images() {
        return ref_images;
    }

    public ArrayList<AppOptionalField> getApp_optional_fields() {
        return app_optional_fields;
    }

    public ArrayList<CustomField> getCustom_field() {
        return custom_field;
    }

    public Extras getExtras() {
        return extras;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    /**
     * Only a null check, so any Extras passed to setExtras counts, whatever its contents.
     */
    public boolean hasExtras() {
        return extras != null;
    }

    public static final Creator<Fields> CREATOR = new Creator<Fields>() {
        @Override
        public Fields createFromParcel(Parcel in) {
            return new Fields(in);
        }

        @Override
        public Fields[] newArray(int size) {
            return new Fields[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(custom_field);
        dest.writeTypedList(app_optional_fields);
        dest.writeStringList(ref_images);
        dest.writeParcelable(extras, flags);
        dest.writeInt(is_rating_comment_enabled);
    }

    /**
     * Returns the int as parceled; the code gives no meaning to particular values.
     */
    public int get_is_rating_comment_enabled() {
        return is_rating_comment_enabled;
    }

}
