/*
 * Builds the parts of a multipart request as a map of RequestBody parts. Text values become
 * text/plain parts, and each file part gets a media type found from the file's name.
 */
package obvalin.retrofit2;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import obvalin.utility.Utils;

/**
 * The parts of a multipart request: values as text parts (left out when null), files as file
 * parts under their own name and type.
 */
public class MultipartParams {

    private final HashMap<String, RequestBody> map;

    private MultipartParams(Builder builder) {
        this.map = builder.map;
    }

    public HashMap<String, RequestBody> getMap() {
        return map;
    }

    public static class Builder {

        private final HashMap<String, RequestBody> map = new HashMap<>();

        public Builder add(String key, Object value) {
            if (value != null) {
                // The same rule as CommonParams applies: values are written with String.valueOf,
                // null is left out, and a repeated key keeps the last value.
                map.put(key, RequestBody.create(String.valueOf(value), MediaType.parse("text/plain")));
            }
            return this;
        }

        /**
         * A file part; the file name goes into the part's key, which is how a part map carries it.
         */
        public Builder addFile(String key, File file) {
            String mimeType = Utils.getMimeType(file.getName());
            // For key "photo" and file a.jpg, the key becomes photo"; filename="a.jpg, which the
            // quotes of the part header close into name="photo"; filename="a.jpg". When
            // Utils.getMimeType gives null, application/octet-stream is used.
            map.put(key + "\"; filename=\"" + file.getName(),
                    RequestBody.create(file, MediaType.parse(mimeType == null ? "application/octet-stream" : mimeType)));
            return this;
        }

        public MultipartParams build() {
            return new MultipartParams(this);
        }
    }
}
