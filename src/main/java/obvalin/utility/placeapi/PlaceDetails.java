/*
 * Parcelable reply of a place-details lookup, carrying a status string and a Result, flattened to
 * and rebuilt from a Parcel in a fixed order.
 */
package obvalin.utility.placeapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * this class contain the data received on sucess of getting place details
 */

public class PlaceDetails implements Parcelable {

    public static final Creator<PlaceDetails> CREATOR = new Creator<PlaceDetails>() {
        @Override
        public PlaceDetails createFromParcel(Parcel in) {
            return new PlaceDetails(in);
        }

        @Override
        public PlaceDetails[] newArray(int size) {
            return new PlaceDetails[size];
        }
    };
    private Result result;
    private String status;

    /**
     * Must read result and then status, matching writeToParcel; Result's own class loader is
     * passed so its Parcelable can be instantiated.
     */
    protected PlaceDetails(Parcel in) {
        result = in.readParcelable(Result.class.getClassLoader());
        status = in.readString();
    }

    public Result getResult() {
        return result;
    }


    public String getStatus() {
        return status;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is passed through to the nested Parcelable.
        parcel.writeParcelable(result, i);
        parcel.writeString(status);
    }
}
