/*
 * Carries a place's geometry and location across a Parcel, so the details can travel in an Intent
 * or Bundle. Result writes its Geometry, which in turn writes its Location. Reading runs the same
 * chain through each CREATOR.
 */
package obvalin.utility.placeapi;

import android.os.Parcel;
import android.os.Parcelable;

import obvalin.model.subtask.Location;

/**
 * A place's details: where it is.
 */
public class Result implements Parcelable {

    /**
     * Parcel needs this static CREATOR to rebuild a Result from its parcel.
     */
    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };
    private Geometry geometry;

    protected Result(Parcel in) {
        // Reads have to match the order in writeToParcel. Geometry is the only field, and a null
        // that was written is read back as null.
        geometry = in.readParcelable(Geometry.class.getClassLoader());
    }

    public Geometry getGeometry() {
        return geometry;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(geometry, i);
    }

    public static class Geometry implements Parcelable {

        public static final Creator<Geometry> CREATOR = new Creator<Geometry>() {
            @Override
            public Geometry createFromParcel(Parcel in) {
                return new Geometry(in);
            }

            @Override
            public Geometry[] newArray(int size) {
                return new Geometry[size];
            }
        };
        private Location location;

        protected Geometry(Parcel in) {
            // Location's class loader lets the parcel find that class when the object is rebuilt.
            location = in.readParcelable(Location.class.getClassLoader());
        }

        public Location getLocation() {
            return location;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeParcelable(location, i);
        }
    }
}
