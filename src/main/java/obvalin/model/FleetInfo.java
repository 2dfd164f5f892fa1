/*
 * Holds the login payload and answers the app's questions about the agent and the account. Most
 * switches are ints compared with 1 in an is or show getter; a few come as strings or go through
 * Utils.toInt. Setters change only this local copy. Text getters fall back to a localised default
 * through Utils.assign when the account gives none, and getTaxiTask searches the taxi task list
 * for the one in progress. The nested StripeDetails and Aws classes hold sub-objects of the same
 * payload.
 */
package obvalin.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;
import obvalin.agent.sdk.R;
import obvalin.appdata.Restring;
import obvalin.model.jungleworks.MapConfig;
import obvalin.utility.Utils;

/**
 * The agent (fleet) and the settings of its account, as login sends them. Flags are 1 for on.
 */
public class FleetInfo extends JsonParcelable {

    public static final Creator<FleetInfo> CREATOR = new JsonCreator<>(FleetInfo.class);

    private String fleet_id, access_token, name, phone, email, fleet_image, fleet_signup_otp_message;
    /**
     * is_available and layout_type come as strings; getLayoutType turns layout_type into a number
     * with Utils.toInt.
     */
    private String is_available, transport_type, layout_type, date_format, time_format;
    private String call_tasks_as, call_fleet_as, selected_team, company_name, tnc_url;
    private String checker_summary_url, checker_disclosure_url, checker_authorization_url;
    /**
     * Most of these ints are 0 or 1 switches; registration_status, location_mode_type, fleet_type
     * and verify_otp_before_job_status carry codes instead.
     */
    private int registration_status, location_mode_type, routing_status, invoicing_module_status, app_caching;
    private int is_udp_enabled, verify_otp_before_job_status, fleet_type, fleet_signup, is_team_enabled;
    private int is_taxi_task, is_stripe_connect, is_bank_info_required, is_checkr_enabled, checker_authorization;
    private int terms_and_conditions, is_tnc_enabled, is_create_task_enabled, is_view_schedule, is_earnings_enabled;
    private int is_face_authentication_enabled, is_face_profile_image, is_sequential_task;
    private SubscriptionPlan subscription_plan;
    private StripeDetails stripe_details;
    private Aws aws;
    private Map map;
    private MapConfig map_config;
    private ArrayList<CustomField> signup_template_data;
    /**
     * May be null; getTaxiTask checks for that, but getTaxiTaskList returns the list as it is.
     */
    private ArrayList<Task> taxi_tasks;
    private ArrayList<DynamicMenuOptions> dynamic_menu_options;

    public String getFleet_id() {
        return fleet_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public String getFleet_image() {
        return fleet_image;
    }

    public void setFleet_image(String fleet_image) {
        this.fleet_image = fleet_image;
    }

    public String getFleet_signup_otp_message() {
        return fleet_signup_otp_message;
    }

    /**
     * 1 registered, 2 waiting for the phone OTP, 4 and 7 waiting for approval, others still
     * filling in the sign-up template.
     */
    public int getRegistration_status() {
        return registration_status;
    }

    public void setRegistration_status(int registration_status) {
        this.registration_status = registration_status;
    }

    /**
     * "1" when on duty.
     */
    public String getIs_available() {
        return is_available;
    }

    public int getLocationModeType() {
        return location_mode_type;
    }

    public int getRoutingStatus() {
        return routing_status;
    }

    public int getInvoicingModuleStatus() {
        return invoicing_module_status;
    }

    public int getApp_caching() {
        return app_caching;
    }

    public boolean isUdpEnable() {
        return is_udp_enabled == 1;
    }

    /**
     * 0 pickups and deliveries, 1 appointments, 2 field workforce; 3 and 4 while a pickup or a
     * delivery point is being entered.
     */
    public int getLayoutType() {
        // Parsed on every call, so "2" gives 2 each time it is read.
        return Utils.toInt(layout_type);
    }

    public void setLayoutType(String layout_type) {
        this.layout_type = layout_type;
    }

    public String getDate_format() {
        return date_format;
    }

    public String getTime_format() {
        return time_format;
    }

    public String getTransport_type() {
        return transport_type;
    }

    /**
     * The task status before which the customer's OTP is checked.
     */
    public int getVerify_otp_before_job_status() {
        return verify_otp_before_job_status;
    }

    /**
     * 2 for a freelancer on a subscription plan.
     */
    public int getFleetType() {
        return fleet_type;
    }

    /**
     * Returned as the raw int, not as a boolean like most switches here.
     */
    public int getFleet_Signup() {
        return fleet_signup;
    }

    public SubscriptionPlan getSubscriptionPlan() {
        return subscription_plan;
    }

    public StripeDetails getStripeDetails() {
        return stripe_details;
    }

    public Aws getAws() {
        return aws;
    }

    public Map getMap() {
        return map;
    }

    public MapConfig getMapConfig() {
        return map_config;
    }

    /**
     * The account's word for a task, or "Task".
     */
    public String getTaskName(Context context) {
        // Example: call_tasks_as "Job" gives "Job"; a null or empty value gives the localised task
        // string.
        return Utils.assign(call_tasks_as, Restring.getString(context, R.string.task));
    }

    /**
     * The account's word for an agent, or "Agent".
     */
    public String getCallFleetAs(Context context) {
        return Utils.assign(call_fleet_as, Restring.getString(context, R.string.tkn_agent));
    }

    /**
     * The agent's team, or the "Select" prompt when none is chosen.
     */
    public String getSelectedTeam(Context context) {
        // Example: selected_team "North" gives "North"; with none chosen, the localised prompt is
        // shown instead.
        return Utils.assign(selected_team, Restring.getString(context, R.string.select_text));
    }

    public void setSelectedTeam(String selected_team) {
        this.selected_team = selected_team;
    }

    public boolean showTeam() {
        return is_team_enabled == 1;
    }

    public void setIsTeamenabled(boolean teamEnabled) {
        // Stored back as 1 or 0, so showTeam reads it the same way as a value from login.
        is_team_enabled = teamEnabled ? 1 : 0;
    }

    public ArrayList<CustomField> getSignup_template_data() {
        return signup_template_data;
    }

    public boolean isTaxiTask() {
        return is_taxi_task == 1;
    }

    public List<Task> getTaxiTaskList() {
        return taxi_tasks;
    }

    /**
     * The taxi task under way (started or arrived), or null.
     */
    public Task getTaxiTask() {
        // A null list gives null; when several tasks are in progress, the first in list order is
        // returned.
        if (taxi_tasks != null) {
            for (Task task : taxi_tasks) {
                if (task.isInProgress()) {
                    return task;
                }
            }
        }
        return null;
    }

    public boolean isStripeConnect() {
        return is_stripe_connect == 1;
    }

    public boolean isBankInfoRequired() {
        return is_bank_info_required == 1;
    }

    public void setBankInfoRequired(int required) {
        // Takes the raw int, and only 1 makes isBankInfoRequired true.
        is_bank_info_required = required;
    }

    public boolean isCheckrEnable() {
        return is_checkr_enabled == 1;
    }

    /**
     * 1 once the agent authorised the background check.
     */
    public int getCheckerAuthorization() {
        return checker_authorization;
    }

    public void setCheckerAuthorization(int checker_authorization) {
        this.checker_authorization = checker_authorization;
    }

    public boolean isCheckerAuthorizationPending() {
        // Only 0 counts as pending, so 1 and any other code are not.
        return checker_authorization == 0;
    }

    /**
     * The background check's summary, disclosure and authorization pages.
     */
    public Triple<String, String, String> getCheckerDocumentUrl() {
        // Built fresh on each call; any of the three URLs may be null.
        return new Triple<>(checker_summary_url, checker_disclosure_url, checker_authorization_url);
    }

    public String getCompanyName() {
        return company_name;
    }

    /**
     * Whether the agent has not accepted the terms yet.
     */
    public boolean showTermsAndConditions() {
        // Only 0 means not yet accepted, the reverse of the is_ switches.
        return terms_and_conditions == 0;
    }

    public void setTermsAndCondition(int accepted) {
        // Passing 1 records acceptance, so showTermsAndConditions turns false.
        terms_and_conditions = accepted;
    }

    public boolean isTNCEnabled() {
        return is_tnc_enabled == 1;
    }

    public String getTNCUrl() {
        return tnc_url;
    }

    public boolean isCreateTaskEnable() {
        return is_create_task_enabled == 1;
    }

    public boolean isViewSchedule() {
        return is_view_schedule == 1;
    }

    public boolean isEarningsEnable() {
        return is_earnings_enabled == 1;
    }

    public boolean isFaceAuthenticationEnabled() {
        return is_face_authentication_enabled == 1;
    }

    public boolean isFaceProfileImageAvailable() {
        return is_face_profile_image == 1;
    }

    public void setIs_face_profile_image(int is_face_profile_image) {
        // Raw int; only 1 makes isFaceProfileImageAvailable true.
        this.is_face_profile_image = is_face_profile_image;
    }

    /**
     * Whether tasks must be done in their order.
     */
    public boolean isSequentialTask() {
        return is_sequential_task == 1;
    }

    /**
     * The side menu's entries that open a web page.
     */
    public ArrayList<DynamicMenuOptions> getDynamicMenuOptions() {
        return dynamic_menu_options;
    }

    /**
     * The agent's Stripe account as login knows it.
     */
    public static class StripeDetails {

        /**
         * Only status can be changed; currency and country are readable only.
         */
        private String status, currency, country;

        public void setStatus(String status) {
            // Changes only this object; nothing here sends the new status anywhere.
            this.status = status;
        }

        public String getCurrency() {
            return currency;
        }

        public String getCountry() {
            return country;
        }
    }

    /**
     * The keys with which the agent uploads files to S3.
     */
    public static class Aws {

        private String aws_access_key_id, aws_secret_key;

        public String getAws_access_key_id() {
            return aws_access_key_id;
        }

        public String getAws_secret_key() {
            return aws_secret_key;
        }
    }
}
