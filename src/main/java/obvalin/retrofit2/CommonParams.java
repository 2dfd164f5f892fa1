/*
 * The Builder collects key/value pairs into a map, and build hands that same map to the new
 * CommonParams.
 */
package obvalin.retrofit2;

import java.util.HashMap;
import java.util.Map;

/**
 * The form fields of a request: each value is sent as its text (numbers as written by
 * String.valueOf, JSON as its JSON text); a null value is left out, since Retrofit takes no null
 * field.
 */
public class CommonParams {

    private final Map<String, String> map;

    private CommonParams(Builder builder) {
        // The builder's map is shared rather than copied, so anything added to the builder after
        // build still changes the built params.
        this.map = builder.map;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public static class Builder {

        private final Map<String, String> map = new HashMap<>();

        public Builder add(String key, Object value) {
            if (value != null) {
                // A repeated key keeps the last value: add("a", 1).add("a", 2) sends a=2.
                map.put(key, String.valueOf(value));
            }
            return this;
        }

        public CommonParams build() {
            return new CommonParams(this);
        }
    }
}
