/*
 * Carries a place suggestion's two display strings across Android parcels. writeToParcel writes
 * main_text and then secondary_text, and CREATOR rebuilds an object through the protected
 * constructor, which reads them back in that same order.
 */
package obvalin.utility.placeapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A suggested place's name (main text) and the rest of its address (secondary text).
 */
public class StructuredFormatting implements Parcelable {

    public static final Creator<StructuredFormatting> CREATOR = new Creator<StructuredFormatting>() {
        @Override
        public StructuredFormatting createFromParcel(Parcel in) {
            return new StructuredFormatting(in);
        }

        @Override
        public StructuredFormatting[] newArray(int size) {
            return new StructuredFormatting[size];
        }
    };
    private String main_text;
    private String secondary_text;

    /**
     * The strings must be read in exactly the order writeToParcel writes them; swapping either
     * side would swap the main and secondary text.
     */
    protected StructuredFormatting(Parcel in) {
        main_text = in.readString();
        secondary_text = in.readString();
    }

    public String getMainText() {
        return main_text;
    }

    public String getSecondaryText() {
        return secondary_text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(main_text);
        parcel.writeString(secondary_text);
    }
}
