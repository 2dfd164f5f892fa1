/*
 * Checks how ResponseResolver sorts Retrofit answers into its success and failure callbacks by the
 * body's status field. It also checks that one status clears the stored login and shows a
 * session-expired dialog. resolver builds a subclass that records each outcome, and answer builds
 * an HTTP-successful response carrying a chosen status. onResponse is called directly, so no
 * request is ever executed.
 */
package obvalin.retrofit2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import obvalin.AgentServerTest;
import obvalin.appdata.AppManager;
import obvalin.appdata.Dependencies;
import obvalin.model.LoginData;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ResponseResolverTest extends AgentServerTest {

    /** What reached the callbacks: "ok" or the failure's status code. */
    private final List<String> outcomes = new ArrayList<>();

    private ResponseResolver<CommonResponse> resolver(Activity activity, boolean throwOnSuccess) {
        return new ResponseResolver<CommonResponse>(activity) {
            @Override
            protected void success(CommonResponse body) {
                // Throwing here shows that a failing success callback is reported through failure
                // rather than as ok.
                if (throwOnSuccess) {
                    throw new IllegalStateException("unreadable");
                }
                outcomes.add("ok");
            }

            @Override
            protected void failure(APIError error) {
                outcomes.add(String.valueOf(error.getStatusCode()));
            }
        };
    }

    private static Response<CommonResponse> answer(int status) {
        // The HTTP layer always succeeds here; only the JSON status field varies.
        return Response.success(new Gson().fromJson("{\"status\":" + status + ",\"message\":\"m\"}", CommonResponse.class));
    }

    @Test
    public void onlyTheDoneStatusesSucceedAndAnUnknownTokenEndsTheSession() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The call is only needed to fill onResponse's first argument and is never executed.
        Call<CommonResponse> call = RestClient.getApiInterface(activity).fleetLogout(new HashMap<>());
        // 200, 210, 501 and 410 come out as ok, while 201, 100 and 401 reach failure with their
        // own code.
        for (int status : new int[]{200, 210, 501, 410, 201, 100, 401}) {
            resolver(activity, false).onResponse(call, answer(status));
        }
        // An HTTP 500 with an empty body reaches failure with the transport's code, 500.
        resolver(activity, false).onResponse(call, Response.error(500, ResponseBody.create("", MediaType.get("text/plain"))));
        // success throws on this 200 body, and the expected outcome is a failure with code 413.
        resolver(activity, true).onResponse(call, answer(200));
        assertEquals(List.of("ok", "ok", "ok", "ok", "201", "100", "401", "500", "413"), outcomes);

        // Status 101 ends the session, so a logged-in state and stored login data are set first so
        // that their clearing can be seen.
        AppManager.getInstance().setLoggedIn(activity, true);
        Dependencies.saveLoginData(activity, new LoginData());
        resolver(activity, false).onResponse(call, answer(101));
        // Index 9 is the tenth outcome, after the nine recorded above.
        assertEquals("101", outcomes.get(9));
        assertNull(Dependencies.getLoginData(activity));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Your session has expired. Please sign in again."));
    }
}
