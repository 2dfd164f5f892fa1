/*
 * Declares the app's HTTP calls for Retrofit, which builds an implementation that turns each
 * method into a request. The POST or GET path comes from ApiInventory, and the map argument
 * becomes form fields, multipart parts or query parameters depending on the annotation. All but
 * three calls are typed with the raw CommonResponse, so the converter leaves its data untyped and
 * callers convert it with toResponseModel. Each returned Call runs once, either synchronously
 * through execute or asynchronously through enqueue, and must be cloned to repeat it.
 */
package obvalin.retrofit2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

import obvalin.utility.apis.BaseModel;
import obvalin.utility.placeapi.AutoComplete;
import obvalin.utility.placeapi.PlaceDetails;

/**
 * Interface for api calls
 */
public interface ApiInterface {

    /**
     * Form-encoded calls send each map entry as a field in the POST body. Retrofit rejects a null
     * map, a null key or a null value, so an optional parameter must be left out of the map rather
     * than set to null.
     */
    @FormUrlEncoded
    @POST(ApiInventory.CHECK_FLEET_DETAILS)
    Call<CommonResponse> checkFleetDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.FLEET_SIGNUP)
    Call<CommonResponse> fleetSignUp(@FieldMap Map<String, String> params);

    /**
     * Multipart calls send each RequestBody as a form-data part named by its map key, with the
     * content type the caller gave that body; null keys or values are rejected here too. The
     * parameter is declared as HashMap, so callers must pass that class rather than any Map.
     */
    @Multipart
    @POST(ApiInventory.FLEET_SIGNUP_MULTIPART)
    Call<CommonResponse> fleetSignUpMultiPart(@PartMap HashMap<String, RequestBody> map);

    @FormUrlEncoded
    @POST(ApiInventory.RESEND_OTP)
    Call<CommonResponse> resendOTP(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.VERIFY_OTP)
    Call<CommonResponse> verifyOTP(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.ACKNOWLEDGE_SIGNUP_VERIFICATION)
    Call<CommonResponse> acknowledgeSignupVerification(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.FLEET_LOGIN)
    Call<CommonResponse> fleetLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.FLEET_ACCESS_TOKEN_LOGIN)
    Call<CommonResponse> fleetAccessTokenLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.VIEW_SIGNUP_FLEET)
    Call<CommonResponse> viewSignupFleet(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.FLEET_LOGOUT)
    Call<CommonResponse> fleetLogout(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.AGENT_WALLET)
    Call<CommonResponse> getAgentWalletData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.INSERT_CHECKR_FLEET)
    Call<CommonResponse> insertCheckerFleet(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.FLEET_CHANGE_PASSWORD)
    Call<CommonResponse> changePassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.FLEET_FORGOT_PASSWORD_FROM_EMAIL)
    Call<CommonResponse> fleetForgotPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.GET_NEW_TASKS)
    Call<CommonResponse> getNewTasks(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.CHANGE_FLEET_STATUS)
    Call<CommonResponse> changeFleetStatus(@FieldMap Map<String, String> params);

    /**
     * Posts to the path without the /fleet prefix, while agentChangeJobStatus posts to the /fleet
     * one; the two are separate endpoints and are not interchangeable.
     */
    @FormUrlEncoded
    @POST(ApiInventory.CHANGE_JOB_STATUS)
    Call<CommonResponse> changeJobStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.VERIFY_TASK_OTP)
    Call<CommonResponse> verifyTaskOtp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.UPDATE_FLEET_LOCATION)
    Call<CommonResponse> updateFleetLocation(@FieldMap Map<String, String> params);

    /**
     * Same action name as changeJobStatus but a different path under /fleet.
     */
    @FormUrlEncoded
    @POST(ApiInventory.AGENT_CHANGE_JOB_STATUS)
    Call<CommonResponse> agentChangeJobStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.GET_TEAMS_TAGS_ONSIGNUP)
    Call<CommonResponse> getTeamTagsOnSignup(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.GET_RELATED_TASK)
    Call<CommonResponse> getRelatedTask(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.VIEW_TASK_VIA_ID)
    Call<CommonResponse> viewTaskViaId(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.GET_SUPPORT_EMAIL)
    Call<CommonResponse> getSupportEmail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.SUBMIT_FLEET_RIGHT)
    Call<CommonResponse> submitFleetRight(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.GET_EXTRAS)
    Call<CommonResponse> getExtras(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.GET_TEMPLATES)
    Call<CommonResponse> getTemplates(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.SUBMIT_SIGNUP_TEMPLATE)
    Call<CommonResponse> submitSignUpTemplate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.FLEET_CREATE_TASK)
    Call<CommonResponse> createTask(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.FETCH_FLEET_JOB_REPORT)
    Call<CommonResponse> fetchJobReport(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.FETCH_FLEET_WEEKLY_JOB_REPORT)
    Call<CommonResponse> getWeeklyJobReport(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.GET_WEEK_AVAILABILITY)
    Call<CommonResponse> getWeekAvailability(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.SET_DAY_AVAILABILITY)
    Call<CommonResponse> setDayAvailability(@FieldMap Map<String, String> params);

    /**
     * Uses VIEW_TASKS_FOR_DATE, while viewTasksForMonth uses the shorter VIEW_TASKS path, so the
     * two calls reach different endpoints.
     */
    @FormUrlEncoded
    @POST(ApiInventory.VIEW_TASKS_FOR_DATE)
    Call<CommonResponse> viewTaskForDate(@FieldMap Map<String, String> params);

    /**
     * Both upload their parts by POST even though the method names begin with get.
     */
    @Multipart
    @POST(ApiInventory.UPLOAD_REFERENCE_IMAGES)
    Call<CommonResponse> getImageUrl(@PartMap HashMap<String, RequestBody> map);

    @Multipart
    @POST(ApiInventory.UPLOAD_REFERENCE_DOCUMENTS)
    Call<CommonResponse> getDocumentUrl(@PartMap HashMap<String, RequestBody> map);

    @FormUrlEncoded
    @POST(ApiInventory.DELETE_TASK_DETAIL)
    Call<CommonResponse> deleteTaskDetail(@FieldMap Map<String, String> params);

    /**
     * GET calls put the map into the query string, with Retrofit URL-encoding each key and value.
     */
    @GET(ApiInventory.GET_APP_TRANSLATIONS)
    Call<CommonResponse> getTranslations(@QueryMap Map<String, String> params);

    @Multipart
    @POST(ApiInventory.ADD_TASK_DETAILS)
    Call<CommonResponse> addTaskDetails(@PartMap HashMap<String, RequestBody> map);

    @Multipart
    @POST(ApiInventory.UPDATE_TASK_DETAIL)
    Call<CommonResponse> updateTaskDetail(@PartMap HashMap<String, RequestBody> map);

    @FormUrlEncoded
    @POST(ApiInventory.DELETE_STRIPE_ACCOUNT)
    Call<CommonResponse> deleteStripeAccount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.EDIT_PROFILE_INFORMATION)
    Call<CommonResponse> editProfile(@FieldMap Map<String, String> params);

    /**
     * Values here are Objects, and Retrofit turns each into a field string through its string
     * converter, which by default calls toString. A nested map or list therefore arrives in its
     * toString form rather than as JSON.
     */
    @FormUrlEncoded
    @POST(ApiInventory.EDIT_TASK)
    Call<CommonResponse> editTask(@FieldMap Map<String, Object> params);

    /**
     * Shares the EDIT_PROFILE_INFORMATION path with editProfile but sends multipart parts instead
     * of form fields, so a change to that constant moves both calls.
     */
    @Multipart
    @POST(ApiInventory.EDIT_PROFILE_INFORMATION)
    Call<CommonResponse> uploadProfilePic(@PartMap HashMap<String, RequestBody> params);

    @GET(ApiInventory.GET_ALL_LANG)
    Call<CommonResponse> getAllLanguages(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.GET_STRIPE_DETAILS_FLEET)
    Call<CommonResponse> getStripeDetailsFleet(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.UPDATE_STRIPE_DETAILS_FLEET)
    Call<CommonResponse> updateStripeDetailsFleet(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.REGISTER_STRIPE_ACCOUNT)
    Call<CommonResponse> registerStripeAccount(@FieldMap Map<String, String> params);

    /**
     * Posts to the GET_FLEET_HISTORY path; the method and constant names differ, so search by the
     * constant when tracing this endpoint.
     */
    @FormUrlEncoded
    @POST(ApiInventory.GET_FLEET_HISTORY)
    Call<CommonResponse> getPathForDate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.UPLOAD_USER_RATING)
    Call<CommonResponse> uploadUserRating(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.READ_TRANSFER_HISTORY_FLEET)
    Call<CommonResponse> readTransferHistoryFleet(@FieldMap Map<String, String> params);

    /**
     * Placing the Multipart annotation after POST has the same effect as placing it before,
     * because Retrofit reads all method annotations regardless of order.
     */
    @POST(ApiInventory.PUNCH_IN_OUT)
    @Multipart
    Call<CommonResponse> punchInOut(@PartMap HashMap<String, RequestBody> map);

    @FormUrlEncoded
    @POST(ApiInventory.GET_ATTENDANCE_HISTORY)
    Call<CommonResponse> getAttendanceHistory(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.SCAN_TASKS)
    Call<CommonResponse> scanTasks(@FieldMap Map<String, String> params);

    @Multipart
    @POST(ApiInventory.UPDATE_CUSTOM_FIELDS)
    Call<CommonResponse> updateCustomFields(@PartMap HashMap<String, RequestBody> map);

    @Multipart
    @POST(ApiInventory.UPDATE_STRIPE_DOCS_FLEET)
    Call<CommonResponse> updateStripeDocsFleet(@PartMap HashMap<String, RequestBody> map);

    @POST(ApiInventory.AUTHENTICATE_FACE_IMAGE)
    @Multipart
    Call<CommonResponse> authenticateFaceImage(@PartMap HashMap<String, RequestBody> partMap);

    @FormUrlEncoded
    @POST(ApiInventory.REPORT_PUNCH_IN_ISSUE)
    Call<CommonResponse> reportPunchInIssue(@FieldMap Map<String, String> params);

    /**
     * The three calls from here on declare their own model types, so the converter parses the
     * whole body into AutoComplete, PlaceDetails or BaseModel and no toResponseModel step follows.
     */
    @GET(ApiInventory.GOOGLE_AUTOCOMPLETE_API)
    Call<AutoComplete> getAddressFromGooglePlaceApi(@QueryMap Map<String, String> queryMap);

    @GET(ApiInventory.GOOGLE_PLACE_DETAILS_API)
    Call<PlaceDetails> getPlaceDetailsFromPlaceID(@QueryMap Map<String, String> queryMap);

    /**
     * Object values become query strings through the same string conversion as editTask, so
     * numbers and booleans can be put in the map as they are.
     */
    @GET(ApiInventory.JUNGLE_MAPS_DIRECTION_API)
    Call<BaseModel> getJungleMapsDirectionApi(@QueryMap Map<String, Object> queryMap);

    /**
     * Reaches the VIEW_TASKS path with form fields; which period it covers depends on the
     * parameters the caller puts in the map.
     */
    @FormUrlEncoded
    @POST(ApiInventory.VIEW_TASKS)
    Call<CommonResponse> viewTasksForMonth(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.GET_FREELANCER_JOBS)
    Call<CommonResponse> getFreelancerJobForDate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.UPDATE_ON_DUTY_LOCATION)
    Call<CommonResponse> updateOnDutyLocation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.AGENT_EXPORT_TASK_PDF)
    Call<CommonResponse> exportJobPdf(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.UPDATE_FLEET_CONSENT)
    Call<CommonResponse> updateFleetConsent(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.ADD_AGENT)
    Call<CommonResponse> addAgent(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.UPDATE_OFFLINE_DATA)
    Call<CommonResponse> updateOfflineData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.UPDATE_TABLE_CUSTOM_FIELDS)
    Call<CommonResponse> updateTableFields(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.MASKING)
    Call<CommonResponse> makeMaskCall(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(ApiInventory.DECLINE_FREELANCER_JOB)
    Call<CommonResponse> declineFreelancerJob(@FieldMap Map<String, String> params);
}
