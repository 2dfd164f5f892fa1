/*
 * Acts as the Retrofit callback for calls whose body extends CommonResponse, and turns each
 * outcome into a call to the subclass's success or failure hook. A constructor can show a progress
 * dialog right away. onResponse, onFailure and fireError dismiss it later. HTTP responses go
 * through resolve, which reads the body's status code. Transport exceptions go through
 * resolveError, which maps the exception type to a status code and a localized message. Every
 * error path ends in fireError. It may show a snackbar on the activity's UI thread and then calls
 * failure. The activity is held weakly, so every use re-reads it and may get null.
 */
package obvalin.retrofit2;

import android.app.Activity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import obvalin.appdata.AppManager;
import obvalin.appdata.Codes;
import obvalin.appdata.Constants;
import obvalin.dialog.ProgressDialog;
import obvalin.utility.Log;
import obvalin.utility.Toaster;
import obvalin.utility.Utils;

/**
 * Network call actions are handled using this class.
 */
public abstract class ResponseResolver<T extends CommonResponse>
        implements Callback<T> {

    /**
     * Public message constant; nothing in this class reads it.
     */
    public static final String UNEXPECTED_ERROR_OCCURRED = "Something went wrong. Please try again later";
    private static final String TAG = ResponseResolver.class.getSimpleName();
    /**
     * Context activity instance
     */
    private WeakReference<Activity> weakActivity;
    /**
     * When true, fireError shows error messages in a snackbar; the one- and two-argument
     * constructors leave it false.
     */
    private Boolean showError = false;
    /**
     * Records whether this instance opened the progress dialog, so onResponse dismisses it only in
     * that case.
     */
    private boolean showLoader = false;

    /**
     * Context constructor
     *
     * @param weakActivity weak activity reference
     */
    public ResponseResolver(Activity weakActivity) {
        this.weakActivity = new WeakReference<>(weakActivity);
    }

    /**
     * @param activity         activity context
     * @param isProgressNeeded to show loader on api call
     */
    public ResponseResolver(Activity activity, Boolean isProgressNeeded) {
        // The dialog is opened here with the strong reference, before the call is enqueued, and
        // stays open until a callback dismisses it.
        this.weakActivity = new WeakReference<>(activity);
        this.showLoader = isProgressNeeded;
        if (isProgressNeeded) {
            ProgressDialog.show(activity);
        }
    }

    public ResponseResolver(Activity activity, Boolean isProgressNeeded,
                            Boolean showError) {
        this.weakActivity = new WeakReference<>(activity);
        this.showError = showError;
        this.showLoader = isProgressNeeded;
        if (isProgressNeeded) {
            ProgressDialog.show(activity);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Log.e(TAG, "success: " + "\t" + response.code() + " ");
        if (this.showLoader) ProgressDialog.dismiss();
        // Catches any Throwable from resolve, including one thrown by the subclass's success(),
        // and reports it as a PARSING_ERROR failure. A bad body or handler never escapes into
        // Retrofit's callback thread.
        try {
            resolve(call, response);
        } catch (Throwable e) {
            e.printStackTrace();

            Log.e(TAG, "success: " + e.getMessage() + "\t" + response.code());

            fireError(call, new APIError<>(
                    Codes.StatusCode.PARSING_ERROR.getStatusCode(),
                    Constants.StatusDescription.PARSING_ERROR.getMessage(weakActivity.get())));
        }

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.e(TAG, "failure: " + "\t" + t.getCause());
        // Unlike onResponse, this dismisses whether or not showLoader is set.
        ProgressDialog.dismiss();
        resolveError(call, t);
    }

    /**
     * Resolve the API response
     *
     * @param response read success response from API call
     */
    private void resolve(Call<T> call, Response<T> response) {

        // A non-2xx code, or a 2xx with no parsed body, skips the status switch and becomes an
        // APIError carrying the HTTP code and reason phrase. For example, HTTP 500 gives
        // APIError(500, response.message()).
        if (response.isSuccessful() && response.body() != null) {

            // Success response
            T body = response.body();

            // The body's own status, not the HTTP code, decides the outcome; a 200 response can
            // still be a failure.
            Codes.StatusCode code = Codes.StatusCode
                    .get(body.getStatus());

            // Built before the switch so the error branches pass the body's status, message and
            // data object to failure.
            APIError apiError = new APIError(body.getStatus(), body.getMessage(), body.getDataObject());

            switch (code) {
                // Only these four status codes count as success; every other code, known or not,
                // falls to the default branch and fails.
                case ACTION_COMPLETE:
                case AVAIBALITY_STATUS_CHANGED:
                case TASK_DELETED:
                case PICK_UP_INCOMPLETE:

                    // Passes the request URL to Toaster.success before the subclass handler runs.
                    Toaster.success(call.request().url().toString());
                    success(response.body());
                    break;

                case INVALID_ACCESS_TOKEN:
                    // Fires the error before invalidating the session, so failure() runs first.
                    // Because checkAuthorizationError returns false for this code, no snackbar
                    // appears even when showError is true.
                    fireError(call, apiError);
                    AppManager.getInstance().invalidateSession(weakActivity.get(), true);
                    break;

                default:
                    fireError(call, apiError);
                    break;
            }
        } else {
            fireError(call, new APIError(response.code(), response.message()));
        }
    }


    /**
     * Fires error based on the error type.
     *
     * @param errorResponse Error response
     */
    private void fireError(Call<T> call, APIError errorResponse) {
        // Dismisses unconditionally, because this path is also reached from onResponse's catch and
        // from resolveError.
        ProgressDialog.dismiss();

        Toaster.error(call.request().url().toString());

        if (this.showError && this.weakActivity.get() != null) {
            if (checkAuthorizationError(errorResponse)) {
                // The snackbar is posted to the UI thread because Retrofit may deliver callbacks
                // on a background thread. The activity is read again inside the lambda when it
                // runs.
                this.weakActivity.get().runOnUiThread(() -> Utils.snackBar(weakActivity.get(), errorResponse.getMessage(), 0));
            }

        }
        // Always reached, whether or not a snackbar was shown.
        failure(errorResponse);
    }

    private Boolean checkAuthorizationError(APIError errorResponse) {
        // Returns true for every status except INVALID_ACCESS_TOKEN, so it answers whether a
        // snackbar may be shown.
        if (errorResponse.getStatusCode() != Codes.StatusCode.INVALID_ACCESS_TOKEN.getStatusCode()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resolves the network error.
     *
     * @param t exception describing error occurred
     */
    private void resolveError(Call<T> call, Throwable t) {
        // Starts at NONE, so exceptions outside the two checks below (for example
        // SSLHandshakeException) carry status NONE but still get a specific message from
        // resolveNetworkError.
        Codes.StatusCode code = Codes.StatusCode.NONE;
        Log.e("resolveNetworkError =", String.valueOf(t.toString()));
        // Only these three types count as NETWORK_ERROR. ConnectTimeoutException appears in
        // resolveNetworkError but not here, so it keeps status NONE.
        if (t instanceof UnknownHostException || t instanceof SocketTimeoutException || t instanceof java.net.ConnectException) {
            code = Codes.StatusCode.NETWORK_ERROR;

        } else if (t instanceof IllegalStateException) {
            code = Codes.StatusCode.PARSING_ERROR;
        }

        fireError(call, new APIError(code.getStatusCode(),
                resolveNetworkError(t).getMessage(weakActivity.get())));
    }

    /**
     * Resolve the network error
     *
     * @param throwable error thrown
     * @return Message object
     */
    private Constants.StatusDescription resolveNetworkError(Throwable throwable) {

        // Order matters because the checks use instanceof. SSLHandshakeException is tested before
        // its parent SSLException, and the specific IOException subclasses are tested before
        // IOException. Otherwise a handshake failure would be reported as CONNECTION_RESET_BY_PEER
        // or UNEXPECTED_END_OF_STREAM.
        if (throwable instanceof UnknownHostException) {
            // No Internet connection
            return Constants.StatusDescription.NO_INTERNET;

        } else if (throwable instanceof SocketTimeoutException) {
            // Connection or Socket timed out
            return Constants.StatusDescription.SOCKET_TIMED_OUT;

        } else if (throwable instanceof ConnectTimeoutException) {

            return Constants.StatusDescription.CONNECTION_TIMED_OUT;
        } else if (throwable instanceof SSLHandshakeException) {

            return Constants.StatusDescription.SSL_HANDSHAKE_FAILED;
        } else if (throwable instanceof java.net.ConnectException) {

            return Constants.StatusDescription.CONNECTION_REFUSED;
        } else if (throwable instanceof SSLException) {

            return Constants.StatusDescription.CONNECTION_RESET_BY_PEER;
        } else if (throwable instanceof IOException) {

            // Catches any remaining IOException, for example a stream that closes mid-response.
            return Constants.StatusDescription.UNEXPECTED_END_OF_STREAM;
        } else if (throwable instanceof IllegalStateException) {

            return Constants.StatusDescription.PARSING_ERROR;
        } else {
            Log.e(TAG, "resolveNetworkError: " + throwable.getMessage());
            Log.e(TAG, "resolveNetworkError: " + throwable);

            return Constants.StatusDescription.UNKNOWN_ERROR_OCCURRED;
        }

    }

    /**
     * Called when there is need to call success action on calling class
     *
     * @param body parsed response body
     */
    protected abstract void success(T body);

    /**
     * Called when there is need to call failure action on calling class
     *
     * @param errorResponse error response data
     */
    protected abstract void failure(APIError errorResponse);
}
