/*
 * Collects form fields through a builder and exposes them as the map that ApiInterface's @FieldMap
 * parameters take.
 */
package com.sydedex.retrofit;

import java.util.HashMap;
import java.util.Map;

/**
 * The form fields of a call. A null value is left out, as the server reads a missing field and an
 * empty one alike; other values are sent as their text (a JSONObject as its JSON).
 */
public class CommonParams {

    private final Map<String, Object> map;

    private CommonParams(Builder builder) {
        // build shares the builder's map rather than copying it, so adding to the same builder
        // afterwards also changes this map.
        map = builder.map;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public static class Builder {
        private final HashMap<String, Object> map = new HashMap<>();

        public Builder add(String key, Object value) {
            if (value != null) {
                // A repeated key replaces the earlier value.
                map.put(key, value);
            }
            return this;
        }

        public CommonParams build() {
            return new CommonParams(this);
        }
    }
}
