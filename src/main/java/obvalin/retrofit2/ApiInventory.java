/*
 * Lists the relative endpoint paths that the annotations in ApiInterface refer to. Java annotation
 * values must be compile-time constants, which these interface String fields are. The interface is
 * package-private, so only code in this package can name them. Each path is joined to whatever
 * base URL the serving Retrofit instance was built with. The GOOGLE_* paths follow the Google
 * Places web service layout, so the instance serving those calls needs that service as its base
 * URL.
 */
package obvalin.retrofit2;

/**
 * Inventory for APIs to be used to make different api calls
 */
interface ApiInventory {

    /**
     * A path that begins with a slash is resolved by Retrofit against the host root of the base
     * URL, dropping any path segment the base URL carries. For example, a base URL ending in /api/
     * combined with /fleet_login yields host/fleet_login.
     */
    String CHECK_FLEET_DETAILS = "/v2/get_fleet_details_via_phone";
    // SignUp and login related calls
    String FLEET_SIGNUP = "/fleet_signup";
    /**
     * Without a leading slash, this path, like ADD_AGENT, is appended to the base URL's own path
     * rather than replacing it. Retrofit requires that base path to end in a slash.
     */
    String FLEET_SIGNUP_MULTIPART = "api/v2/fleet_signup";
    String RESEND_OTP = "/resend_signup_otp";
    String VERIFY_OTP = "/verify_fleet_signup_otp";
    String ACKNOWLEDGE_SIGNUP_VERIFICATION = "/acknowledge_signup_verification";
    String FLEET_LOGIN = "/fleet_login";
    String FLEET_ACCESS_TOKEN_LOGIN = "/fleet_access_token_login";
    String FLEET_LOGOUT = "/fleet_logout";
    String AGENT_WALLET = "/fleet/agentWallet";
    String VIEW_SIGNUP_FLEET = "/view_signup_fleet";
    String INSERT_CHECKR_FLEET = "/insert_checkr_fleet";
    String FLEET_CHANGE_PASSWORD = "/fleet_change_password";
    String FLEET_FORGOT_PASSWORD_FROM_EMAIL = "/fleet_forgot_password_from_email";
    String ADD_TASK_DETAILS = "/add_task_details";
    // Map related stuff
    String UPDATE_FLEET_LOCATION = "/update_fleet_location";
    // Tabs on Main Screen
    String GET_NEW_TASKS = "/get_new_tasks";
    String VIEW_TASKS_FOR_DATE = "/view_tasks_for_date";
    String VIEW_TASKS = "/view_tasks";

    String ADD_AGENT = "v2/add_agent";
    String UPDATE_TABLE_CUSTOM_FIELDS = "/update_tb_custom_field";
    String UPDATE_OFFLINE_DATA = "/update_offline_data";

    String CHANGE_JOB_STATUS = "/change_job_status";
    String VERIFY_TASK_OTP = "/verify_task_otp";
    String CHANGE_FLEET_STATUS = "/change_fleet_status";
    String GET_TEAMS_TAGS_ONSIGNUP = "/get_teams_tags_onsignup";
    String GET_RELATED_TASK = "/get_related_tasks_fleet";
    String VIEW_TASK_VIA_ID = "/view_task_via_id";
    String GET_SUPPORT_EMAIL = "/get_support_email";
    String SUBMIT_FLEET_RIGHT = "/submit_fleet_right";
    String GET_EXTRAS = "/get_extras";
    String GET_TEMPLATES = "/get_templates";
    String SUBMIT_SIGNUP_TEMPLATE = "/submit_signup_template";
    String FLEET_CREATE_TASK = "/fleet_create_multiple_tasks";
    String FETCH_FLEET_JOB_REPORT = "/fetch_fleet_job_report";
    String FETCH_FLEET_WEEKLY_JOB_REPORT = "/fetch_fleet_weekly_job_report";
    String GET_WEEK_AVAILABILITY = "/get_week_availablilty";
    String SET_DAY_AVAILABILITY = "/set_day_availablilty";
    String DELETE_TASK_DETAIL = "/delete_task_detail";
    String UPDATE_TASK_DETAIL = "/update_task_detail";

    String DELETE_STRIPE_ACCOUNT = "/delete_stripe_account";
    /**
     * Both editProfile, as a form post, and uploadProfilePic, as a multipart post, use this path,
     * so changing it affects both calls.
     */
    String EDIT_PROFILE_INFORMATION = "/edit_profile_information2";
    String EDIT_TASK = "/fleet/edit_task";
    String UPLOAD_REFERENCE_IMAGES = "/upload_reference_images";
    String UPLOAD_REFERENCE_DOCUMENTS = "/upload_docs";
    String GET_ALL_LANG = "/jungle/get_languages";
    String GET_APP_TRANSLATIONS = "/jungle/get_app_translations";

    String GET_STRIPE_DETAILS_FLEET = "/get_stripe_details_fleet";
    String UPDATE_STRIPE_DETAILS_FLEET = "/update_stripe_details_fleet";
    String REGISTER_STRIPE_ACCOUNT = "/register_stripe_account";
    String GET_FLEET_HISTORY = "/get_fleet_history";

    String UPLOAD_USER_RATING = "/add_ratings";
    String READ_TRANSFER_HISTORY_FLEET = "/stripe_connect/read_transfer_history_fleet";
    String PUNCH_IN_OUT = "/punch_in_out";
    String GET_ATTENDANCE_HISTORY = "/get_attendance_history";
    String SCAN_TASKS = "/scan_tasks";
    String UPDATE_CUSTOM_FIELDS = "/update_custom_fields";
    String MASKING = "/masking";
    String UPDATE_STRIPE_DOCS_FLEET = "/update_stripe_docs_fleet";
    String UPDATE_FLEET_CONSENT = "/update_fleet_consent";
    String AUTHENTICATE_FACE_IMAGE = "/authenticate_face_image";
    String REPORT_PUNCH_IN_ISSUE = "/report_punch_in_issue";
    /**
     * These two paths return Places JSON that is parsed into AutoComplete and PlaceDetails instead
     * of CommonResponse.
     */
    String GOOGLE_AUTOCOMPLETE_API = "/maps/api/place/autocomplete/json";
    String GOOGLE_PLACE_DETAILS_API = "/maps/api/place/details/json";
    String JUNGLE_MAPS_DIRECTION_API = "/directions";
    String AGENT_CHANGE_JOB_STATUS = "/fleet/change_job_status";
    String GET_FREELANCER_JOBS = "/get_freelancer_jobs";
    String UPDATE_ON_DUTY_LOCATION = "/fleet/update_on_duty_location";
    String AGENT_EXPORT_TASK_PDF = "/fleet/export_task_pdf";
    String DECLINE_FREELANCER_JOB = "/decline_freelancer_job";

}
