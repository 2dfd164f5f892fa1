/*
 * Sends the stored hops as one batch per call and deletes them only after a successful status, so
 * a failed or rejected upload leaves every row to go again on the next call. A static flag set
 * before the request and cleared in both callbacks keeps calls from overlapping. While that flag
 * is set, without an access token, or with nothing to send, the call returns without calling the
 * callback.
 */
package obvalin.metering;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import obvalin.appdata.Codes;
import obvalin.appdata.Dependencies;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.RestClient;
import obvalin.utility.Utils;
import obvalin.utility.apis.ApiCallBack;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads the measured path: the hops that are ready go to the server as the agent's locations
 * (update_fleet_location), and leave the store once the server took them. One upload at a time;
 * nothing goes without a signed-in agent.
 */
public class PathUploadReceiver {

    /**
     * Shared by all callers; true from the moment a request is enqueued until one of its callbacks
     * runs.
     */
    private static boolean isUploading;

    /**
     * The callback, when given, hears how many points went, or why they did not.
     */
    public static synchronized void retrievePaths(Context context, boolean includeIncomplete, ApiCallBack<Integer> callBack) {
        // These early returns skip the callback entirely, so a caller waiting on it hears nothing.
        if (isUploading || Utils.isEmpty(Dependencies.getAccessToken(context))) {
            return;
        }
        final JSONArray points;
        try {
            // The rows are read once, and this array decides both what is sent and which ids are
            // deleted later, so hops stored during the request stay for the next upload.
            points = DatabaseMM.getInstance(context).getPathItems(includeIncomplete);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (points.length() == 0) {
            return;
        }
        // Set only after every early return, so a skipped call never leaves the flag on.
        isUploading = true;
        CommonParams params = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(context))
                .add("location", points)
                .add("fleet_id", Dependencies.getFleetId(context))
                .build();
        RestClient.getApiInterface(context).updateFleetLocation(params.getMap()).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                isUploading = false;
                CommonResponse body = response.body();
                // Success needs a body whose status equals ACTION_COMPLETE; a non-2xx answer has a
                // null body, and the callback then gets the HTTP message.
                if (body == null || body.getStatus() != Codes.StatusCode.ACTION_COMPLETE.getStatusCode()) {
                    if (callBack != null) {
                        callBack.onFailure(body == null ? response.message() : body.getMessage());
                    }
                    return;
                }
                // Deletes by the "id" each point carries; a batch of ids 7, 8 and 9 removes
                // exactly those rows, and the callback hears 3.
                for (int i = 0; i < points.length(); i++) {
                    DatabaseMM.getInstance(context).deletePathItem(points.optJSONObject(i).optLong("id"));
                }
                if (callBack != null) {
                    callBack.onDataObtained(points.length());
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                isUploading = false;
                if (callBack != null) {
                    callBack.onFailure(t.getMessage());
                }
            }
        });
    }
}
