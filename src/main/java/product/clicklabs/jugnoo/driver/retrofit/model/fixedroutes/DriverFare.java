/*
 * Holds a driver's distance fare, read from JSON through Gson and passed between Android
 * components as a Parcel; the parcel constructor and writeToParcel must keep the same
 * flag-then-value order.
 */
package product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DriverFare implements Parcelable, Serializable {

    @Expose
    @SerializedName("distance_fare")
    private Double distanceFare;

    public Double getDistanceFare() {
        return distanceFare;
    }

    protected DriverFare(Parcel in) {
        // A zero flag byte means writeToParcel saw a null fare, so null survives the round trip
        // instead of becoming 0.0.
        if (in.readByte() == 0) {
            distanceFare = null;
        } else {
            distanceFare = in.readDouble();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, null writes only byte 0, while 12.5 writes byte 1 and then 12.5.
        if (distanceFare == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(distanceFare);
        }
    }

    /**
     * Parcel reads such as Routes' readParcelable use this to rebuild instances through the
     * protected constructor.
     */
    public static final Creator<DriverFare> CREATOR = new Creator<DriverFare>() {
        @Override
        public DriverFare createFromParcel(Parcel in) {
            return new DriverFare(in);
        }

        @Override
        public DriverFare[] newArray(int size) {
            return new DriverFare[size];
        }
    };
}
