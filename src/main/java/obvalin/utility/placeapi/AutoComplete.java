/*
 * Parcelable holder for an autocomplete reply, made of a status string and a list of Predictions.
 * It is written to and rebuilt from a Parcel so it can pass between Android components.
 */
package obvalin.utility.placeapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AutoComplete implements Parcelable {

    public static final Creator<AutoComplete> CREATOR = new Creator<AutoComplete>() {
        @Override
        public AutoComplete createFromParcel(Parcel in) {
            return new AutoComplete(in);
        }

        @Override
        public AutoComplete[] newArray(int size) {
            return new AutoComplete[size];
        }
    };
    private ArrayList<Predictions> predictions;
    private String status;

    /**
     * Reads fields in the same order writeToParcel writes them, list first and then status;
     * changing one side without the other corrupts the read.
     */
    protected AutoComplete(Parcel in) {
        predictions = in.createTypedArrayList(Predictions.CREATOR);
        status = in.readString();
    }

    public ArrayList<Predictions> getPredictions() {
        return predictions;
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
        parcel.writeTypedList(predictions);
        parcel.writeString(status);
    }
}
