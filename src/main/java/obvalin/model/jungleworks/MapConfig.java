/*
 * Map settings for the account. type picks which of the three nested credential holders applies,
 * and the other two may stay empty. Each nested class only exposes its stored strings through
 * getters, so choosing the holder that matches type is left to callers.
 */
package obvalin.model.jungleworks;

/**
 * Which map service draws routes for the account (type 1 HERE, 2 Google, 3 Mapbox) and its
 * credentials.
 */
public class MapConfig {

    /**
     * 1, 2 or 3 as listed above; nothing here checks that the matching holder is present.
     */
    private int type;
    private HereMap here_map;
    private GoogleMap google_map;
    private MapBox map_box;

    public int getType() {
        return type;
    }

    public HereMap getHereMap() {
        return here_map;
    }

    public GoogleMap getGoogleMap() {
        return google_map;
    }

    public MapBox getMapBox() {
        return map_box;
    }

    /**
     * App id and app code, read when type is 1.
     */
    public static class HereMap {

        private String app_id, app_code;

        public String getAppId() {
            return app_id;
        }

        public String getAppCode() {
            return app_code;
        }
    }

    /**
     * Client id, signature and API key, read when type is 2; this class does not say which of them
     * a caller uses.
     */
    public static class GoogleMap {

        private String client_id, signature, api_key;

        public String getClientId() {
            return client_id;
        }

        public String getSignature() {
            return signature;
        }

        public String getApiKey() {
            return api_key;
        }
    }

    /**
     * A single access token, read when type is 3.
     */
    public static class MapBox {

        private String access_token;

        public String getAccessToken() {
            return access_token;
        }
    }
}
