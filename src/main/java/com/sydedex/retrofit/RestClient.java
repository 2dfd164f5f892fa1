/*
 * One ApiInterface is kept for the whole process, and every call compares it against the current
 * server setting. Access is synchronized, so two callers never build two clients at once or see
 * baseUrl and apiInterface out of step.
 */
package com.sydedex.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.sydedex.HippoConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The chat server's client, on the server that HippoConfig's setting names; it is built again
 * when that setting changes.
 */
public class RestClient {

    private static String baseUrl;
    private static ApiInterface apiInterface;

    public static synchronized ApiInterface getApiInterface() {
        String url = HippoConfig.getInstance().getServerUrl();
        if (apiInterface == null || !url.equals(baseUrl)) {
            Handler main = new Handler(Looper.getMainLooper());
            // Retrofit requires a base URL that ends in '/', so a setting without one has it added
            // here.
            apiInterface = new Retrofit.Builder()
                    .baseUrl(url.endsWith("/") ? url : url + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    // answers are handled on the main thread, where the screens read them
                    .callbackExecutor(main::post)
                    .build()
                    .create(ApiInterface.class);
            // This stores the raw setting, not the slashed form, so the next equals check against
            // getServerUrl matches.
            baseUrl = url;
        }
        return apiInterface;
    }
}
