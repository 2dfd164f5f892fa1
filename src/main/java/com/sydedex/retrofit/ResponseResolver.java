/*
 * Every chat request's callback subclasses this. Both onResponse and onFailure send any
 * non-success through fail, which closes the loader, may show a toast, then calls the subclass's
 * failure. The constructor shows the loader, so it appears when the resolver is built, before the
 * call is enqueued. The activity is held through a WeakReference, so fail checks that it is still
 * there and not finishing before it shows anything.
 */
package com.sydedex.retrofit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.sydedex.R;
import com.sydedex.utils.HippoLog;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a call's answer on as success (status 200) or failure (any other status, or no answer).
 * With an activity it can show a loader while the call runs and the failure's message.
 */
public abstract class ResponseResolver<T extends CommonResponse> implements Callback<T> {

    private WeakReference<Activity> activity;
    private boolean showError;
    private ProgressDialog loader;

    /**
     * With no activity there is no loader and no toast, and fail goes straight to failure.
     */
    public ResponseResolver() {
    }

    public ResponseResolver(Activity activity, boolean showLoader, boolean showError) {
        this.activity = new WeakReference<>(activity);
        this.showError = showError;
        // A finishing activity gets no loader. loader then stays null, which dismissLoader allows.
        if (showLoader && !activity.isFinishing()) {
            loader = ProgressDialog.show(activity, null, activity.getString(R.string.progress_wheel_tv_loading));
        }
    }

    public abstract void success(T t);

    public abstract void failure(APIError error);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        // A body with any status but 200 fails: statusCode 401 hands the body's message to
        // failure. With no body, as for an HTTP error, the HTTP reason phrase is used.
        if (body != null && body.getStatusCode() == CommonResponse.STATUS_OK) {
            dismissLoader();
            success(body);
        } else {
            fail(new APIError(body != null ? body.getMessage() : response.message()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        HippoLog.e("ResponseResolver", call.request().url() + ": " + t);
        // Some throwables carry no message, and toString still gives at least the class name.
        fail(new APIError(t.getMessage() == null ? t.toString() : t.getMessage()));
    }

    private void fail(APIError error) {
        dismissLoader();
        Activity shown = activity == null ? null : activity.get();
        if (showError && shown != null && !shown.isFinishing()) {
            Toast.makeText(shown, error.getMessage(), Toast.LENGTH_LONG).show();
        }
        failure(error);
    }

    private void dismissLoader() {
        // Also reached from fail when the resolver was built without a loader.
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }
}
