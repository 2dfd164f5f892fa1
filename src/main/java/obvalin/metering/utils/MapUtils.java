/*
 * Static helpers for map distances, polyline decoding and reverse geocoding. The distance methods
 * measure with Location.distanceTo and scale metres to kilometres and then miles, returning 0 when
 * a step throws. decodeDirectionsPolyline expands an encoded polyline string into LatLng points.
 * getGAPIAddress gets a geocoding URL from getGAPIAddressUrl, fetches the JSON with HttpRequester
 * and builds a comma-separated address from the first result; for plan type 2 that URL is signed
 * by generateGoogleSignature first.
 */
package obvalin.metering.utils;

import android.content.Context;
import android.location.Location;
import android.util.Base64;

import com.google.android.gms.maps.model.LatLng;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

import obvalin.appdata.AppManager;
import obvalin.appdata.Config;
import obvalin.appdata.Dependencies;
import obvalin.model.Map;
import obvalin.utility.Log;

public class MapUtils {
    private static final String TAG = MapUtils.class.getName();

    /**
     * Wraps both points in Location objects only to use Location.distanceTo; a null argument
     * throws inside the try, so the caller gets 0 instead of an exception.
     */
    public static double distanceInMeters(LatLng locationA, LatLng locationB) {
        double distance = 0;
        try {
            Location oldLoca = new Location("locationA");
            oldLoca.setLatitude(locationA.latitude);
            oldLoca.setLongitude(locationA.longitude);
            Location newLoca = new Location("locationA");
            newLoca.setLatitude(locationB.latitude);
            newLoca.setLongitude(locationB.longitude);
            distance = oldLoca.distanceTo(newLoca);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return distance;
    }

    public static double distanceInKM(LatLng locationA, LatLng locationB) {
        double distance = 0;
        try {
            // Dividing by 1000 turns metres into kilometres, e.g. 2500 m gives 2.5 km.
            distance = distanceInMeters(locationA, locationB) / (double) 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return distance;
    }

    public static double distanceInMiles(LatLng locationA, LatLng locationB) {
        double distance = 0;
        try {
            // Each kilometre is 0.621371 miles, so 10 km gives 6.21371 miles.
            distance = distanceInKM(locationA, locationB) * (double) 0.621371;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return distance;
    }

    /**
     * Unlike the LatLng overload, null on either side is checked up front and yields 0 without
     * calling distanceTo.
     */
    public static double distanceInMeters(Location locationA, Location locationB) {
        double distance = 0;
        try {
            if (locationA != null && locationB != null) {
                distance = locationA.distanceTo(locationB);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return distance;
    }

    /**
     * Each point is stored as latitude and longitude deltas from the previous point, each delta a
     * run of 5-bit chunks in printable characters. There is no bounds check or catch here, so the
     * string must be complete; an empty string returns an empty list.
     */
    public static List<LatLng> decodeDirectionsPolyline(String encodedPolyline) {
        int len = encodedPolyline.length();
        List<LatLng> path = new ArrayList<LatLng>();
        int index = 0;
        // Running totals in units of 1e-5 degrees, because each decoded value is only a delta from
        // the point before.
        int lat = 0;
        int lng = 0;
        while (index < len) {
            int result = 0;
            int shift = 0;
            int b = 0;
            do {
                // Subtracting 63 gives a 6-bit value whose low five bits are data, placed least
                // significant chunk first, while 32 or more means another chunk follows; e.g. 'A'
                // is 65, giving 2 with no continuation.
                b = encodedPolyline.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 32);
            int dlat;
            // The low bit carries the sign: even results give result >> 1, odd ones give ~(result
            // >> 1), so 2 decodes to 1 and 3 decodes to -2.
            if ((result & 1) == 0) {
                dlat = result >> 1;
            } else {
                dlat = ~(result >> 1);
            }
            lat += dlat;
            // Both accumulators must be cleared before reading the longitude, or the latitude's
            // bits and shift would leak into it.
            shift = 0;
            result = 0;
            do {
                b = encodedPolyline.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 32);
            int dlng;
            if ((result & 1) == 0) {
                dlng = result >> 1;
            } else {
                dlng = ~(result >> 1);
            }
            lng += dlng;
            // Totals are scaled integers, so an accumulated lat of 3850000 becomes 38.5 degrees.
            LatLng position = new LatLng((double) lat / 1E5,
                    (double) lng / 1E5);
            path.add(position);
        }
        return path;
    }

    /**
     * Yields an empty string when the status is not OK or any step of the request or parsing
     * throws, since the outer catch only prints the trace.
     */
    public static String getGAPIAddress(Context context, LatLng yourLatLng) {
        StringBuilder address = new StringBuilder();
        try {
            String urlLatLong = getGAPIAddressUrl(context, yourLatLng);
            JSONObject jsonObject = new JSONObject(new HttpRequester().getJSONFromUrl(urlLatLong));
            Log.e(TAG, "json object=" + jsonObject.toString());
            if (jsonObject.getString("status").equalsIgnoreCase("OK")) {
                // Only the first result is used; an empty results array throws here and ends in
                // the empty string.
                JSONObject firstResult = jsonObject.getJSONArray("results").getJSONObject(0);
                // Without address_components the parts cannot be assembled, so the flag routes
                // straight to formatted_address.
                boolean iOSResult = true;
                if (!firstResult.has("address_components")) {
                    iOSResult = false;
                }

                if (iOSResult) {
                    try {
                        ArrayList<String> formattedAddressList = new ArrayList<String>();

                        // Each part stays empty until its first matching component, so later
                        // components of the same type are ignored.
                        String streetNumber = "";
                        String route = "";
                        String neighborhood = "";
                        String locality = "";
                        String subCity = "";
                        String city = "";
                        String state = "";
                        String country = "";
                        String postalCode = "";

                        JSONArray addressComponents = firstResult.getJSONArray("address_components");
                        for (int i = 0; i < addressComponents.length(); i++) {
                            JSONObject addressComponent = addressComponents.getJSONObject(i);
                            JSONArray types = addressComponent.getJSONArray("types");
                            ArrayList<String> typeList = new ArrayList<String>();
                            for (int j = 0; j < types.length(); j++) {
                                typeList.add(types.getString(j));
                            }
                            // Output order follows the order of components in the response. The
                            // duplicate test searches the list's printed form as a substring, so a
                            // name contained in an earlier one, such as "York" after "New York",
                            // is skipped as well.
                            if ("".equalsIgnoreCase(streetNumber) && typeList.contains("street_number")) {
                                streetNumber = addressComponent.getString("long_name");
                                if (!"".equalsIgnoreCase(streetNumber) && !formattedAddressList.toString().contains(streetNumber)) {
                                    formattedAddressList.add(streetNumber);
                                }
                            }
                            if ("".equalsIgnoreCase(route) && typeList.contains("route")) {
                                route = addressComponent.getString("long_name");
                                if (!"".equalsIgnoreCase(route) && !formattedAddressList.toString().contains(route)) {
                                    formattedAddressList.add(route);
                                }
                            }
                            if ("".equalsIgnoreCase(neighborhood) && typeList.contains("sublocality_level_2")) {
                                neighborhood = addressComponent.getString("long_name");
                                if (!"".equalsIgnoreCase(neighborhood) && !formattedAddressList.toString().contains(neighborhood)) {
                                    formattedAddressList.add(neighborhood);
                                }
                            }
                            if ("".equalsIgnoreCase(locality) && typeList.contains("sublocality_level_1")) {
                                locality = addressComponent.getString("long_name");
                                if (!"".equalsIgnoreCase(locality) && !formattedAddressList.toString().contains(locality)) {
                                    formattedAddressList.add(locality);
                                }
                            }
                            if ("".equalsIgnoreCase(subCity) && typeList.contains("locality")) {
                                subCity = addressComponent.getString("long_name");
                                if (!"".equalsIgnoreCase(subCity) && !formattedAddressList.toString().contains(subCity)) {
                                    formattedAddressList.add(subCity);
                                }
                            }
                            if ("".equalsIgnoreCase(city) && typeList.contains("administrative_area_level_2")) {
                                city = addressComponent.getString("long_name");
                                if (!"".equalsIgnoreCase(city) && !formattedAddressList.toString().contains(city)) {
                                    formattedAddressList.add(city);
                                }
                            }
                            if ("".equalsIgnoreCase(state) && typeList.contains("administrative_area_level_1")) {
                                state = addressComponent.getString("long_name");
                                if (!"".equalsIgnoreCase(state) && !formattedAddressList.toString().contains(state)) {
                                    formattedAddressList.add(state);
                                }
                            }
                            if ("".equalsIgnoreCase(country) && typeList.contains("country")) {
                                country = addressComponent.getString("long_name");
                                if (!"".equalsIgnoreCase(country) && !formattedAddressList.toString().contains(country)) {
                                    formattedAddressList.add(country);
                                }
                            }
                            if ("".equalsIgnoreCase(postalCode) && typeList.contains("postal_code")) {
                                postalCode = addressComponent.getString("long_name");
                                if (!"".equalsIgnoreCase(postalCode) && !formattedAddressList.toString().contains(postalCode)) {
                                    formattedAddressList.add(postalCode);
                                }
                            }
                        }

                        // Joins the parts with ", " and no trailing separator, e.g. parts A, B and
                        // C become "A, B, C".
                        if (formattedAddressList.size() > 0) {
                            for (int i = 0; i < formattedAddressList.size(); i++) {
                                if (i < (formattedAddressList.size() - 1)) {
                                    address.append(formattedAddressList.get(i)).append(", ");
                                } else {
                                    address.append(formattedAddressList.get(i));
                                }
                            }
                        } else {
                            // No component matched any wanted type, so the service's own
                            // formatted_address is used instead.
                            address = new StringBuilder(firstResult.getString("formatted_address"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parsing failure among the components falls back to
                        // formatted_address; if that key is missing too, the outer catch takes
                        // over.
                        address = new StringBuilder(firstResult.getString("formatted_address"));
                    }
                } else {
                    address = new StringBuilder(firstResult.getString("formatted_address"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address.toString();
    }

    /**
     * Returns an empty string when the fleet has no map settings or its plan type is neither 1 nor
     * 2.
     */
    private static String getGAPIAddressUrl(Context context, LatLng yourLatLng) {
        Map map = AppManager.getInstance().getFleetInfo(context).getMap();
        if (map == null) {
            return "";
        }

        // Plan type 1: request authorised with an API key
        if (map.getPlanType() == 1) {
            // The path is appended to the server URL without a separator, so that URL must end in
            // a slash for the request to be well formed.
            return Config.getMapServerUrl(context) + "maps/api/geocode/json?latlng="
                    + yourLatLng.latitude
                    + ","
                    + yourLatLng.longitude
                    + "&sensor=true" + "&key=" + map.getGoogleKey() + "&channel=" + Dependencies.getChannel(context);
        }

        // Plan type 2: request authorised with a client id and a signed URL
        if (map.getPlanType() == 2) {
            // The signature covers the path and query starting at the leading slash, not the host.
            // Afterwards substring(1) drops that slash so the server URL can be prepended as in
            // plan type 1, with the signature added as the last parameter.
            String urlWithoutSignature = "/maps/api/geocode/json?latlng=" + yourLatLng.latitude + "," + yourLatLng.longitude + "&sensor=true"
                    + "&client=" + map.getClientId() + "&channel=" + Dependencies.getChannel(context);
            // If signing throws, the empty catch leaves the bare unsigned path without the server
            // URL, and that is what is returned.
            try {
                String signature = generateGoogleSignature(urlWithoutSignature, map.getSignatureKey());
                urlWithoutSignature = Config.getMapServerUrl(context) + urlWithoutSignature.substring(1) + "&signature=" + signature;
            } catch (Exception ex) {
            }
            Log.e(TAG, urlWithoutSignature);
            return urlWithoutSignature;
        }
        return "";
    }

    /**
     * Returns the HMAC-SHA1 of resource, keyed with the URL-safe Base64 key, as URL-safe Base64:
     * the 20-byte MAC encodes to 28 characters including one '=' pad, which is kept.
     */
    private static String generateGoogleSignature(String resource, String key) throws NoSuchAlgorithmException, InvalidKeyException {
        // Decode the private key from URL-safe Base64 (RFC4648)
        byte[] decodedKey = Base64.decode(key.replace('-', '+').replace('_', '/'), Base64.DEFAULT);

        // Create a signing key using SHA1
        SecretKeySpec signingKey = new SecretKeySpec(decodedKey, "HmacSHA1");

        // Create a new Message Authentication Code (MAC) object
        Mac mac = Mac.getInstance("HmacSHA1");
        // Key errors from init propagate as InvalidKeyException to the caller.
        mac.init(signingKey);

        // Create the signature from the resource string
        byte[] rawHmac = mac.doFinal(resource.getBytes());

        // Encode byte array to String conform to RFC4648
        String result = Base64.encodeToString(rawHmac, Base64.NO_WRAP);

        // Make the result URL safe
        result = result.replace('+', '-');
        result = result.replace('/', '_');

        return result;
    }
}
