/*
 * Creates Retrofit service interfaces and keeps each Retrofit instance in a static field, so later
 * calls reuse it. The main, map and test instances are built once, on first request. The location
 * and jungle instances are rebuilt on every call unless Config.isRelease() is true. Two OkHttp
 * builder recipes feed them, and both pass through httpClientTLS for socket factory and connection
 * specs. httpClient adds 40-second timeouts, request logging and an accept-language header taken
 * from the context. httpClientForLocation adds only a logging interceptor at its default level.
 */
package obvalin.retrofit2;

import android.content.Context;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import obvalin.appdata.Config;
import obvalin.appdata.Dependencies;

public class RestClient {
    /**
     * One cached instance per base URL and client recipe; null means not yet built.
     */
    private static Retrofit retrofitApi, retrofitGoogleApi, retrofitTestApi, retrofitLocation, retrofitJungleApi;

    public static ApiInterface getApiInterface(Context context) {

        if (retrofitApi == null) {
            try {
                retrofitApi = new Retrofit.Builder()
                        .baseUrl(Config.getServerUrl(context))
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient(context).build())
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each call returns a fresh service proxy from the cached Retrofit instance.
        return retrofitApi.create(ApiInterface.class);
    }

    public static ApiInterface getGoogleApiInterface(Context context) {
        try {
            if (retrofitGoogleApi == null) {
                retrofitGoogleApi = new Retrofit.Builder()
                        .baseUrl(Config.getMapServerUrl(context))
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient(context).build())
                        .build();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return retrofitGoogleApi.create(ApiInterface.class);
    }

    public static ApiInterface getTestApiInterface(Context context) {
        try {
            if (retrofitTestApi == null) {
                retrofitTestApi = new Retrofit.Builder()
                        .baseUrl("https://test-api.example:444/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient(context).build())
                        .build();

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return retrofitTestApi.create(ApiInterface.class);
    }

    public static ApiInterface getApiInterfaceForLocationUpdate(Context context){
        // Outside release builds the instance is rebuilt on each call, so base URL changes from
        // Config take effect without restarting.
        if (retrofitLocation == null || !Config.isRelease()) {
            try {
                retrofitLocation = new Retrofit.Builder()
                        .baseUrl(Config.getServerUrl(context))
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClientForLocation().build())
                        .build();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return retrofitLocation.create(ApiInterface.class);
    }

    public static ApiInterface getJungleMapsApi(Context context){
        if (retrofitJungleApi == null || !Config.isRelease()) {
            try {
                retrofitJungleApi = new Retrofit.Builder()
                        .baseUrl(Config.getMapServerUrl(context))
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClientForLocation().build())
                        .build();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return retrofitJungleApi.create(ApiInterface.class);
    }

    private static OkHttpClient.Builder httpClient(Context context) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Full bodies may carry access tokens, so they are only logged in non-release builds
        loggingInterceptor.setLevel(Config.isRelease()
                ? HttpLoggingInterceptor.Level.NONE : HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // The same 40-second limit applies to read, write and connect. When it runs out the error
        // reaches ResponseResolver as SocketTimeoutException.
        httpClient.readTimeout(40L, TimeUnit.SECONDS);
        httpClient.writeTimeout(40L, TimeUnit.SECONDS);
        httpClient.connectTimeout(40L, TimeUnit.SECONDS);

        httpClient.addInterceptor(loggingInterceptor);

        // Runs after the logging interceptor is registered, so the logged request does not show
        // this header. header() replaces any accept-language value already on the request.
        httpClient.addInterceptor(chain -> {
            Request original = chain.request();

// Request customization: add request headers
            Request.Builder requestBuilder = original.newBuilder()
                    .header("accept-language", Dependencies.getStringLocale(context));

            Request request = requestBuilder.build();
            return chain.proceed(request);
        });
        // TLS settings are applied last, to the fully configured builder.
        return httpClientTLS(httpClient);
    }

    private static OkHttpClient.Builder httpClientForLocation() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // No level is set, so the interceptor stays at OkHttp's default of NONE in every build.
        httpClient.addInterceptor(loggingInterceptor);

        return httpClientTLS(httpClient);
    }

    private static OkHttpClient.Builder httpClientTLS(OkHttpClient.Builder httpClientBuilder) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();

            // When the platform gives exactly one X509 trust manager, it is passed with the socket
            // factory. Otherwise the code falls back to the overload that takes only the socket
            // factory.
            if (trustManagers.length == 1 && trustManagers[0] instanceof X509TrustManager) {
                X509TrustManager x509TrustManager = (X509TrustManager) trustManagers[0];
                TLSSocketFactory tlsSocketFactory = new TLSSocketFactory();
                httpClientBuilder.sslSocketFactory(tlsSocketFactory, x509TrustManager);
            } else {
                httpClientBuilder.sslSocketFactory(new TLSSocketFactory());
            }


            // A variant of COMPATIBLE_TLS limited to TLS 1.2.
            ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .build();

            // The TLS 1.2 spec comes first and the broader COMPATIBLE_TLS follows it. CLEARTEXT is
            // included so plain http base URLs are allowed; without it OkHttp rejects cleartext
            // requests.
            List<ConnectionSpec> specs = new ArrayList<>();
            specs.add(cs);
            specs.add(ConnectionSpec.COMPATIBLE_TLS);
            specs.add(ConnectionSpec.CLEARTEXT);

            httpClientBuilder.connectionSpecs(specs);


        } catch (Exception exc) {
            // If setup fails midway, the builder is returned with whatever was applied so far, and
            // OkHttp's defaults cover the rest.
            exc.printStackTrace();
        }
        return httpClientBuilder;
    }

}
