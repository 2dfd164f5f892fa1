/*
 * Collects the string keys used as request parameter names and JSON field names, so every caller
 * spells each key the same way. As fields of an interface they are implicitly public, static and
 * final, and as compile-time constants they are inlined into the classes that use them. The groups
 * cover customer and pickup fields for a job, payout and identity fields, custom field templates
 * and their conditional children, and job items with pickup and delivery metadata.
 */
package obvalin.appdata;

public interface ApiKeys {
    /**
     * TAGS and REQ_TAGS hold the same value, "tags", so either name produces the same key.
     */
    String NAME = "name";
    String TAGS = "tags";
    String OTP = "otp";
    String ORDER_ID = "order_id";
    String ACCESS_TOKEN = "access_token";
    String CHANNEL_ID = "android_channel_id";
    String LONGITUDE = "longitude";
    String LATITUDE = "latitude";
    String STARTING_DATE = "starting_date";
    String ENDING_DATE = "ending_date";
    String JOB_TYPE = "job_type";
    String FROM_AGENT_APP = "from_agent_app";
    String FLEET_ID = "fleet_id";
    String JOB_ID = "job_id";
    String JOB_STATUS = "job_status";
    String OFFSET = "offset";
    String LIMIT = "limit";
    String CUSTOMER_PHONE = "customer_phone";
    String CUSTOMER_EMAIL = "customer_email";
    String CUSTOMER_USERNAME = "customer_username";
    String CUSTOMER_ADDRESS = "customer_address";
    String JOB_DELIVERY_DATETIME = "job_delivery_datetime";
    String JOB_PICKUP_DATETIME = "job_pickup_datetime";
    String JOB_PICKUP_EMAIL = "job_pickup_email";
    String JOB_PICKUP_PHONE = "job_pickup_phone";
    String JOB_PICKUP_NAME = "job_pickup_name";
    String JOB_PICKUP_ADDRESS = "job_pickup_address";
    String JOB_PICKUP_LATITUDE = "job_pickup_latitude";
    String JOB_PICKUP_LONGITUDE = "job_pickup_longitude";
    String LAST_NAME = "last_name";
    String FIRST_NAME = "first_name";
    String DOB_YEAR = "dob_year";
    String DOB_MONTH = "dob_month";
    String DOB_DAY = "dob_day";
    String SSN = "ssn";
    String STRIPE_DOC = "stripe_doc";
    String ROUTING_NUMBER = "routing_number";
    String BANK_ACCOUNT_NUMBER = "bank_account_number";
    String BANK_ACCOUNT_TYPE = "bank_account_type";
    String BUSINESS_NAME = "business_name";
    String BUSINESS_TAX_ID = "business_tax_id";
    String STRIPE_PURPOSE = "stripe_purpose";
    String BANK_ACCOUNT_CURRENCY = "bank_account_currency";
    String BANK_ACCOUNT_COUNTRY = "bank_account_country";
    String REQ_IS_DOC = "is_doc";
    String RIGHT_TYPE = "right_type";
    String REF_IMAGES = "ref_images";
    String P_REF_IMAGES = "p_ref_images";
    String OFFERING = "offering";
    String LAYOUT_TYPE = "layout_type";
    String COMMENTS = "comments";
    String LANG = "lang";
    String APP_CODE = "app_code";
    String APP_ID = "app_id";
    String CURRENT_DATE = "current_date";
    String BARCODE = "barcode";
    String JOB_DESCRIPTION = "job_description";
    String REFERENCE_ID = "reference_id";
    String COPY_REQUESTED = "copy_requested";
    String SIGNED_NAME = "signed_name";
    String TEAM_ID = "team_id";
    /**
     * REQ_AUTO_ASSIGNMENT and AUTO_ASSIGNMENT both hold "auto_assignment". Because constants are
     * inlined, editing one leaves the other unchanged, and requests built with different names
     * would then send different keys.
     */
    String REQ_AUTO_ASSIGNMENT = "auto_assignment";
    String REQ_CLIENT_ID = "client_id";
    String TERMS_AND_CONDITIONS = "terms_and_conditions";
    String GEOFENCE = "geofence";
    String TIMEZONE = "timezone";
    String META_DATA = "meta_data";
    String TRANSACTION_TYPE = "transaction_type";
    String WALLET_TYPE = "wallet_type";
    String ACCOUNT_ID = "account_id";
    String AUTO_ASSIGNMENT = "auto_assignment";
    String APP_TYPE = "app_type";
    String SSN_NUMBER = "ssn_number";
    String APK_VALIDATION = "apk_validation";
    String API_KEY = "api_key";
    /**
     * Keys prefixed REQ_CUSTOM_FIELD_ name the parts of a custom field template and its fields,
     * such as label, display name, required flag and data type. The id key is the bare "id".
     */
    String REQ_CUSTOM_FIELD_APP_CHECK = "appCheck";
    String REQ_CUSTOM_FIELD_TEMPLATE_ID = "template_id";
    String REQ_CUSTOM_FIELD_DATA = "data";
    String REQ_CUSTOM_FIELD_ID = "id";
    String REQ_CUSTOM_FIELD_LABEL = "label";
    String REQ_CUSTOM_FIELD_DISPLAY_NAME = "display_name";
    String REQ_CUSTOM_FIELD_REQUIRED = "required";
    String REQ_CUSTOM_FIELD_DATA_TYPE = "data_type";
    String REQ_CUSTOM_FIELD_SHOW_DROPDOWN = "show_dropdown";
    String REQ_CUSTOM_FIELD_APP_SIDE = "app_side";
    String REQ_CUSTOM_FIELD_BEFORE_START = "before_start";

    String REQ_CUSTOM_FIELD_FLEET_DATA = "fleet_data";
    String REQ_CUSTOM_FIELD_ITEM_ID = "item_id";
    String REQ_CUSTOM_FIELD_VALUE = "value";
    /**
     * The name CONDITIONAL maps to the wire key "child_items", so names and values differ here;
     * search by value when tracing a field in a payload.
     */
    String REQ_CUSTOM_FIELD_CONDITIONAL = "child_items";
    String REQ_CUSTOM_FIELD_CONDITIONAL_CHECKBOX = "checkbox";
    String REQ_CUSTOM_FIELD_DROPDOWN = "dropdown";
    String REQ_CUSTOM_FIELD_INPUT = "input";

    String REQ_CUSTOM_URL = "custom_url";

    /**
     * These keys also differ from their names in places; for example, REQ_JOB_ITEMS sends "items".
     */
    String REQ_JOB_ITEMS = "items";
    String REQ_JOB_EXTRAS = "extras";
    String REQ_OPTIONS = "options";
    String REQ_TAGS = "tags";
    String PICKUP_DELIVERY_RELATIONSHIP = "pickup_delivery_relationship";
    String CHILD_LABEL = "child_label";
    String PICKUP_META_DATA = "pickup_meta_data";
    String ITEM_LABEL = "item_label";
    String HAS_PICKUP = "has_pickup";
    String HAS_DELIVERY = "has_delivery";

    String REQ_SIGNATURE = "signature";
}
