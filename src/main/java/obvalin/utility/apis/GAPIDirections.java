/*
 * Fetches a driving route between two points from a directions endpoint through RestClient and
 * returns results through ApiCallBack. It can return either the first path of the reply or a
 * PolylineOptions ready to draw. The shared apiDirections method builds the request from the
 * fleet's MapConfig, picks credential parameters by map type, and converts the BaseModel reply
 * into DirectionData.Data. Each public method wraps it in an inner callback that post-processes
 * success and forwards failure messages unchanged. Callers reach the single instance through
 * getInstance.
 */
package obvalin.utility.apis;

import android.content.Context;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.metering.utils.MapUtils;
import obvalin.model.jungleworks.MapConfig;
import obvalin.retrofit2.RestClient;
import obvalin.utility.NetworkUtils;
import obvalin.utility.Utils;

public class GAPIDirections {

    /**
     * Lazily created process-wide instance; the class keeps no other state.
     */
    private static GAPIDirections gapiDirections;

    public static GAPIDirections getInstance() {
        if (gapiDirections == null) {
            gapiDirections = new GAPIDirections();
        }
        return gapiDirections;
    }

    /**
     * Maps the configured map type to its credential parameters. Type 1 adds app_id and app_code.
     * Type 2 adds client_id and signature when both have data, and otherwise api_key. Type 3 adds
     * access_token, and any other type returns an empty map. For example, type 2 with an empty
     * signature sends only api_key.
     */
    private static HashMap<String, Object> getMapTypeParam(MapConfig mapConfig) {
        HashMap<String, Object> mapTypeParam = new HashMap<>();

        if (mapConfig.getType() == 1) {
            //for HERE_MAP
            mapTypeParam.put("app_id", mapConfig.getHereMap().getAppId());
            mapTypeParam.put("app_code", mapConfig.getHereMap().getAppCode());

        } else if (mapConfig.getType() == 2) {
            //for GOOGLE_MAP

            if (Utils.hasData(mapConfig.getGoogleMap().getClientId()) && Utils.hasData(mapConfig.getGoogleMap().getSignature())) {
                mapTypeParam.put("client_id", mapConfig.getGoogleMap().getClientId());
                mapTypeParam.put("signature", mapConfig.getGoogleMap().getSignature());
            } else {
                mapTypeParam.put("api_key", mapConfig.getGoogleMap().getApiKey());
            }

        } else if (mapConfig.getType() == 3) {
            //for MAP_BOX
            mapTypeParam.put("access_token", mapConfig.getMapBox().getAccessToken());
        }
        return mapTypeParam;
    }

    private void apiDirections(final Context context, LatLng origin, LatLng destination,
            final ApiCallBack<DirectionData.Data> callBack) {

        // Credentials and the options value come from this config; if it is null, the request goes
        // out without them.
        MapConfig mapConfig = AppManager.getInstance().getFleetInfo(context).getMapConfig();

        // Points are sent as a two-element array, origin first and then destination, with each
        // coordinate stored as a string.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject;
            jsonObject = new JSONObject();
            jsonObject.put("lat", String.valueOf(origin.latitude));
            jsonObject.put("lng", String.valueOf(origin.longitude));
            jsonArray.put(jsonObject);
            jsonObject = new JSONObject();
            jsonObject.put("lat", String.valueOf(destination.latitude));
            jsonObject.put("lng", String.valueOf(destination.longitude));
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("points==", "Point array==" + jsonArray);

        HashMap<String, Object> params = new HashMap<>();
        params.put("points", jsonArray);
        params.put("driving_mode", "car");
        params.put("offering", 1);
        params.put("type", "android " + context.getString(R.string.app_name));

        // If getMapTypeParam throws, for example on a missing sub-config, options has already been
        // added but no credentials have.
        if (mapConfig != null) {
            try {
                params.put("options", mapConfig.getType());
                params.putAll(getMapTypeParam(mapConfig));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        RestClient.getJungleMapsApi(context).getJungleMapsDirectionApi(params)
                .enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call,
                            Response<BaseModel> response) {
                        // A missing body reports no_data_found; a body whose data cannot be
                        // converted reports the server's message instead.
                        if (response.body() != null) {
                            try {
                                DirectionData.Data data = response.body()
                                        .toResponseModel(DirectionData.Data.class);
                                callBack.onDataObtained(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                                callBack.onFailure(response.body().getMessage());
                            }
                        } else {
                            callBack.onFailure(context.getString(R.string.no_data_found));
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel> call,
                            Throwable throwable) {
                        // Transport failures become the offline message when the device has no
                        // connection. Otherwise the throwable's message and a generic error string
                        // are passed to Utils.assign.
                        if (NetworkUtils.isDeviceOnline(context)) {
                            callBack.onFailure(
                                    Utils.assign(throwable.getMessage(), context.getString(R.string.some_error_occurred)));
                        } else {
                            callBack.onFailure(context.getString(R.string.not_connected_to_internet_text));
                        }
                    }
                });
    }

    /**
     * this function is to get polyLine option from direction api
     *
     * @param context     context
     * @param origin      origin of path
     * @param destination destination of path
     * @param apiCallBack callback on data received
     */
    public void getPolyLineOptionsFromDirection(Context context, LatLng origin, LatLng destination, ApiCallBack<PolylineOptions> apiCallBack) {
        // Failures from apiDirections pass straight to the caller's callback.
        apiDirections(context, origin, destination, new ApiCallBack<DirectionData.Data>() {
            @Override
            public void onDataObtained(DirectionData.Data object) {
                // Only the first path is used; its encoded points are decoded into coordinates.
                List<LatLng> latLngs = MapUtils.decodeDirectionsPolyline(object.getPaths().get(0).getPoints());
                PolylineOptions polyLineOptions = new PolylineOptions().width(8).color(ContextCompat.getColor(context, R.color.accent));

                // Each consecutive pair is added as two vertices, so inner points appear twice:
                // points A, B, C give A, B, B, C. With fewer than two points nothing is added, and
                // an empty polyline is returned.
                for (int i = 0; i < latLngs.size() - 1; i++) {
                    LatLng s = latLngs.get(i),
                            e = latLngs.get(i + 1);
                    polyLineOptions.add(new LatLng(s.latitude, s.longitude), new LatLng(e.latitude, e.longitude));
                }

                apiCallBack.onDataObtained(polyLineOptions);
            }

            @Override
            public void onFailure(String message) {
                apiCallBack.onFailure(message);
            }
        });
    }


    /**
     * this function is to get the first path from direction api
     *
     * @param context     context
     * @param origin      origin of path
     * @param destination destination of path
     * @param apiCallBack callback on data received
     */
    public void getPathFromDirection(Context context, LatLng origin, LatLng destination, ApiCallBack<DirectionData.Path> apiCallBack) {
        apiDirections(context, origin, destination, new ApiCallBack<DirectionData.Data>() {
            @Override
            public void onDataObtained(DirectionData.Data object) {
                // Forwards the first path of the reply unchanged.
                apiCallBack.onDataObtained(object.getPaths().get(0));
            }

            @Override
            public void onFailure(String message) {
                apiCallBack.onFailure(message);
            }
        });
    }
}
