/*
 * A point with an optional address that can be parcelled between Android components. writeToParcel
 * and the Parcel constructor must keep the same order (lat, lng, add), because a Parcel is read
 * back by position.
 */
package obvalin.model.subtask;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * A place: its point and, in a table cell, its address. Reads Google's {lat, lng} as well.
 */
public class Location implements Parcelable {

    /**
     * Android finds this static CREATOR to rebuild a Location from a Parcel, or to make an array
     * of them.
     */
    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
    private double lat, lng;
    private String add;

    protected Location(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
        add = in.readString();
    }

    /**
     * Builds a new LatLng on each call; an unfilled Location gives 0,0.
     */
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

    public String getAdd() {
        return add;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(add);
    }
}
