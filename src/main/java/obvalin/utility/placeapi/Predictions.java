/*
 * Parcelable entry of an autocomplete list that pairs a place id with its structured display text;
 * PlaceSearchActivity shows these entries and sends the place id to the details lookup.
 */
package obvalin.utility.placeapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * this class contain all the information of place
 */

public class Predictions implements Parcelable {

    public static final Creator<Predictions> CREATOR = new Creator<Predictions>() {
        @Override
        public Predictions createFromParcel(Parcel in) {
            return new Predictions(in);
        }

        @Override
        public Predictions[] newArray(int size) {
            return new Predictions[size];
        }
    };
    private StructuredFormatting structured_formatting;
    private String place_id;

    /**
     * Reads structured_formatting and then place_id, the same order writeToParcel writes them, so
     * the two methods must stay in step.
     */
    protected Predictions(Parcel in) {
        structured_formatting = in.readParcelable(StructuredFormatting.class.getClassLoader());
        place_id = in.readString();
    }

    /**
     * Returns the raw place_id value, which is used as the placeid parameter of the details
     * request.
     */
    public String getPlaceID() {
        return place_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(structured_formatting, i);
        parcel.writeString(place_id);
    }

    public StructuredFormatting getStructuredFormatting() {
        return structured_formatting;
    }
}
