/*
 * Makes any Gson-readable model Parcelable by turning the whole object into one JSON string.
 * writeToParcel writes that string, and JsonCreator reads it back with the class it was given. The
 * class passed to JsonCreator must be the subclass itself, or the parcel is read back as the wrong
 * type.
 */
package obvalin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/**
 * A Gson-readable model parcelled as its JSON text, so that a model with many fields is put in a
 * Bundle whole. A subclass declares {@code CREATOR = new JsonCreator<>(Task.class)}.
 */
public abstract class JsonParcelable implements Parcelable {

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors; it carries only a string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson serializes the runtime class, so the subclass's fields are written, and static
        // fields such as CREATOR are left out.
        dest.writeString(new Gson().toJson(this));
    }

    public static class JsonCreator<T> implements Parcelable.Creator<T> {

        private final Class<T> type;

        public JsonCreator(Class<T> type) {
            this.type = type;
        }

        @Override
        public T createFromParcel(Parcel source) {
            // Reads the one string that writeToParcel wrote and parses it into the class this
            // creator was built with.
            return new Gson().fromJson(source.readString(), type);
        }

        @SuppressWarnings("unchecked")
        @Override
        public T[] newArray(int size) {
            // Builds the array by reflection because a generic T[] cannot be created directly,
            // which is why the unchecked cast is needed.
            return (T[]) Array.newInstance(type, size);
        }
    }
}
