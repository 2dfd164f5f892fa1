/*
 * Maps the codes and strings the server sends onto enums, and gives each value the string, colour
 * or drawable resource the screens show for it. Lookups by code go one of two ways: by position in
 * values(), where reordering the constants changes what a code means, or by searching for a stored
 * code, where order doesn't matter. How each lookup treats an unknown code differs per enum.
 * Messages go through Restring, so a translation fetched from the server replaces the app's own
 * string wherever one is saved.
 */
package obvalin.appdata;

import android.content.Context;

import obvalin.agent.sdk.R;

/**
 * The SDK's named values. Each enum with a code has a lookup from the code the server sends.
 */
public interface Constants {

    /**
     * What is happening to an item (an image, a document) being saved to the server.
     */
    enum ActionEvent {
        /**
         * The message resource doubles as the busy flag: NONE and every finished state hold 0, and
         * only the four in-progress states hold a string. A new in-progress state needs a non-zero
         * message, or isProcessing will report it as idle.
         */
        NONE(0),
        LOADING(R.string.loading_text),
        UPLOADING(R.string.tkn_uploading),
        UPDATING(R.string.tkn_updating),
        DELETING(R.string.tkn_deleting),
        SUCCESSFUL(0),
        SUCCESSFULLY_UPLOADED(0),
        SUCCESSFULLY_DELETED(0),
        FAILED(0),
        FAILED_TO_DELETE(0);

        private final int message;

        ActionEvent(int message) {
            this.message = message;
        }

        /**
         * Loading, uploading, updating or deleting.
         */
        public boolean isProcessing() {
            // For example, UPLOADING holds R.string.tkn_uploading and is processing, while
            // FAILED_TO_DELETE holds 0 and is idle.
            return message != 0;
        }

        public boolean isIdle() {
            return !isProcessing();
        }

        /**
         * What is going on, ending in "...", e.g. "Uploading..."; "" when nothing is.
         */
        public String getMessage(Context context) {
            // A 0 message returns before any resource lookup, so the finished states never reach
            // Restring.
            return message == 0 ? "" : Restring.getString(context, message);
        }
    }

    /**
     * The kinds of task; the code is the server's job_type.
     */
    enum TaskType {
        PICK_UP(R.string.pickup),
        DELIVERY(R.string.delivery_text),
        APPOINTMENT(R.string.tkn_appointment),
        MOBILE_WORKFORCE(R.string.tkn_field_workforce);

        public final int resourceId;

        TaskType(int resourceId) {
            this.resourceId = resourceId;
        }

        /**
         * The type of a job_type code; an unknown code is a pickup.
         */
        public static TaskType getTaskTypeByCode(int code) {
            // Lookup by ordinal: code 2 gives APPOINTMENT, while -1 or 4 gives PICK_UP. Inserting
            // or reordering constants changes which job_type each code maps to.
            return code >= 0 && code < values().length ? values()[code] : PICK_UP;
        }
    }

    /**
     * The states of a task, in the order a task goes through them; value is the server's
     * job_status. AppManager.getTaskStatus reads the first 14 by index.
     */
    enum TaskStatus {
        /**
         * Several states share a colour. For example, UNASSIGNED, ASSIGNED, ACKNOWLEDGED, IGNORED
         * and EXPIRED all use status_assigned, so the colour alone can't tell them apart.
         */
        UNASSIGNED(0, R.color.status_assigned, R.string.tkn_status_unassigned),
        ASSIGNED(1, R.color.status_assigned, R.string.tkn_status_assigned),
        ACKNOWLEDGED(2, R.color.status_assigned, R.string.tkn_status_acknowledged),
        ACCEPTED(3, R.color.status_started, R.string.tkn_status_accepted),
        STARTED(4, R.color.status_started, R.string.tkn_status_started),
        ARRIVED(5, R.color.status_started, R.string.tkn_status_arrived),
        SUCCESSFUL(6, R.color.status_successful, R.string.completed),
        FAILED(7, R.color.status_failed, R.string.tkn_status_failed),
        CANCELED(8, R.color.status_failed, R.string.canceled_text),
        DECLINED(9, R.color.status_failed, R.string.tkn_status_declined),
        PARTIAL(10, R.color.status_successful, R.string.tkn_status_partial),
        DELETED(11, R.color.status_failed, R.string.deleted),
        IGNORED(12, R.color.status_assigned, R.string.tkn_status_ignored),
        EXPIRED(13, R.color.status_assigned, R.string.tkn_status_expired);

        /**
         * Each value here equals the constant's ordinal, which is what lets callers index values()
         * directly. getTaskStatusByValue searches this field instead, so it does not depend on
         * declaration order.
         */
        public final int value;
        public final int colorResourceId;
        public final int descriptionResourceId;

        TaskStatus(int value, int colorResourceId, int descriptionResourceId) {
            this.value = value;
            this.colorResourceId = colorResourceId;
            this.descriptionResourceId = descriptionResourceId;
        }

        /**
         * The status of a job_status value; an unknown value is UNASSIGNED.
         */
        public static TaskStatus getTaskStatusByValue(int value) {
            // A linear search over the constants. For example, 7 gives FAILED, while 20 or -1
            // matches none and falls to UNASSIGNED.
            for (TaskStatus status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return UNASSIGNED;
        }
    }

    /**
     * Where a task stands in a chain of linked tasks (pickups and their deliveries), for the line
     * drawn beside it; a task inside a chain keeps the default, MIDDLE_TASK.
     */
    enum TASK_LINKING_STATUS {
        /**
         * The status numbers do not follow declaration order past the first, so the lookup below
         * searches by status rather than by position.
         */
        MIDDLE_TASK(0),
        ONLY_TASK(1),
        FIRST_TASK(2),
        LAST_TASK(3);

        public final int status;

        TASK_LINKING_STATUS(int status) {
            this.status = status;
        }

        /**
         * The position of a status value, or null for an unknown one.
         */
        public static TASK_LINKING_STATUS getLinkingStatusByValue(int status) {
            // Unlike the other lookups here, an unknown value such as 4 returns null, so callers
            // must handle null themselves.
            for (TASK_LINKING_STATUS linkingStatus : values()) {
                if (linkingStatus.status == status) {
                    return linkingStatus;
                }
            }
            return null;
        }
    }

    /**
     * An agent's availability in a schedule slot; status is the server's code.
     */
    enum AvailableStatus {
        AVAILABLE(0),
        UNAVAILABLE(1),
        BUSY(2),
        AVAILABLE_SELECTED(3),
        UNAVAILABLE_SELECTED(4);

        public final int status;

        AvailableStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the same number as the status field. A null argument throws
         * NullPointerException.
         */
        public static int getStatus(AvailableStatus availableStatus) {
            return availableStatus.status;
        }

        /**
         * The availability of a code; an unknown code is UNAVAILABLE.
         */
        public static AvailableStatus getStatusByCode(int status) {
            // For example, 3 gives AVAILABLE_SELECTED, while 5 or -1 falls back to UNAVAILABLE.
            for (AvailableStatus availableStatus : values()) {
                if (availableStatus.status == status) {
                    return availableStatus;
                }
            }
            return UNAVAILABLE;
        }
    }

    /**
     * When the agent's location is tracked; the code is the fleet's location_mode_type.
     * FOREGROUND_MODE tracks only while a screen is open, where the network location will do;
     * BACKGROUND_MODE tracks all the time and needs GPS.
     */
    enum LocationMode {
        /**
         * The second argument is what requireGps() reports for the mode.
         */
        FOREGROUND_MODE(0, false),
        BACKGROUND_MODE(1, true);

        private final int code;
        private final boolean requireGps;

        LocationMode(int code, boolean requireGps) {
            this.code = code;
            this.requireGps = requireGps;
        }

        public boolean requireGps() {
            return requireGps;
        }

        /**
         * The mode of a code; an unknown code is BACKGROUND_MODE.
         */
        public static LocationMode getLocationMode(int code) {
            // Only code 0 gives the foreground mode. 1, 2 and -1 all give BACKGROUND_MODE, and
            // with it the GPS requirement.
            return code == FOREGROUND_MODE.code ? FOREGROUND_MODE : BACKGROUND_MODE;
        }
    }

    enum AppStatus {
        IN_FOREGROUND,
        IN_BACKGROUND
    }

    enum StateChange {
        NETWORK_STATE_CHANGED,
        GPS_STATE_CHANGED
    }

    /**
     * How the agent travels; the code is the fleet's transport_type.
     */
    enum TransportType {
        CAR,
        BICYCLE,
        FOOT;

        /**
         * The transport of a code; an unknown code is a car.
         */
        public static TransportType getTransportTypeByCode(int code) {
            // Lookup by ordinal: 1 gives BICYCLE, 2 gives FOOT, and 3 or -1 falls back to CAR.
            return code >= 0 && code < values().length ? values()[code] : CAR;
        }
    }

    /**
     * The art of the splash screen; only the plain theme exists.
     */
    enum FestivalTheme {
        NONE(R.drawable.tkn_splash_logo, R.drawable.tkn_splash_overlay);

        public final int splash_logo;
        public final int overlay;

        FestivalTheme(int splash_logo, int overlay) {
            this.splash_logo = splash_logo;
            this.overlay = overlay;
        }

        /**
         * Returns NONE on every call, whatever the date or settings.
         */
        public static FestivalTheme getTheme() {
            return NONE;
        }
    }

    enum LaunchScreen {
        SPLASH,
        LOGIN,
        FORGOT_PASSWORD
    }

    enum LoginMode {
        NONE,
        ACCESS_TOKEN,
        CREDENTIALS
    }

    /**
     * Where signing in stands; the message tells the user, and is "" on success.
     */
    enum LoginStatus {
        /**
         * SUCCESS holds 0, which getMessage turns into the empty string. Every other status
         * carries text for the user.
         */
        SUCCESS(0),
        IN_PROGRESS(R.string.signing_in_text),
        NO_DEVICE_TOKEN(R.string.tkn_registering_device),
        NO_INTERNET(R.string.not_connected_to_internet_text),
        PLAY_SERVICES_UNAVAILABLE(R.string.error_device_not_supported),
        GPS_DISABLED(R.string.tkn_turn_on_location),
        WAITING_FOR_LOCATIONS(R.string.tkn_waiting_for_location);

        private final int message;

        LoginStatus(int message) {
            this.message = message;
        }

        public String getMessage(Context context) {
            // The same zero check as ActionEvent.getMessage.
            return message == 0 ? "" : Restring.getString(context, message);
        }
    }

    /**
     * Why a request failed; the message is null without a context.
     */
    enum StatusDescription {
        /**
         * Several causes share one message. Both time-outs show the slow-internet text, and an SSL
         * handshake failure and a reset connection both show the secure-connection text.
         */
        NO_INTERNET(R.string.not_connected_to_internet_text),
        SOCKET_TIMED_OUT(R.string.slow_internet),
        CONNECTION_TIMED_OUT(R.string.slow_internet),
        SSL_HANDSHAKE_FAILED(R.string.tkn_secure_connection_failed),
        CONNECTION_REFUSED(R.string.tkn_server_unreachable),
        CONNECTION_RESET_BY_PEER(R.string.tkn_secure_connection_failed),
        UNEXPECTED_END_OF_STREAM(R.string.some_error_occurred_please_retry),
        PARSING_ERROR(R.string.parse_problem),
        UNKNOWN_ERROR_OCCURRED(R.string.some_error_occurred);

        private final int message;

        StatusDescription(int message) {
            this.message = message;
        }

        public String getMessage(Context context) {
            // A null context returns null rather than "", so a caller that shows the result must
            // check for null.
            return context == null ? null : Restring.getString(context, message);
        }
    }

    /**
     * The Stripe account fields the KYC form edits: id is Stripe's name of the field (as in the
     * account's fields_needed), label its string resource.
     */
    enum StripeField {
        ADDRESS_CITY("legal_entity.address.city", R.string.tkn_city),
        ADDRESS_LINE_1("legal_entity.address.line1", R.string.tkn_address_line_1),
        ADDRESS_LINE_2("legal_entity.address.line2", R.string.tkn_address_line_2),
        ADDRESS_POSTAL_CODE("legal_entity.address.postal_code", R.string.tkn_postal_code),
        ADDRESS_STATE("legal_entity.address.state", R.string.tkn_state),
        PERSONAL_ADDRESS_CITY("legal_entity.personal_address.city", R.string.tkn_city),
        PERSONAL_ADDRESS_LINE_1("legal_entity.personal_address.line1", R.string.tkn_address_line_1),
        PERSONAL_ADDRESS_LINE_2("legal_entity.personal_address.line2", R.string.tkn_address_line_2),
        PERSONAL_ADDRESS_POSTAL_CODE("legal_entity.personal_address.postal_code", R.string.tkn_postal_code),
        PERSONAL_ADDRESS_STATE("legal_entity.personal_address.state", R.string.tkn_state),
        SSN_LAST_4("legal_entity.ssn_last_4", R.string.tkn_ssn_last_4),
        PERSONAL_ID_NUMBER("legal_entity.personal_id_number", R.string.tkn_personal_id_number),
        DOCUMENT("legal_entity.verification.document", R.string.tkn_identity_document),
        BUSINESS_NAME("legal_entity.business_name", R.string.business_name),
        BUSSINESS_TAX_ID("legal_entity.business_tax_id", R.string.business_tax_id);

        public final String id;
        public final int label;

        StripeField(String id, int label) {
            this.id = id;
            this.label = label;
        }
    }

    /**
     * The verification status of a Stripe account, with its label and colour.
     */
    enum StripeAccountStatus {
        UNVERIFIED("unverified", R.string.tkn_unverified, R.color.status_failed),
        PENDING("pending", R.string.tkn_pending, R.color.status_started),
        VERIFIED("verified", R.string.tkn_verified, R.color.status_successful);

        /**
         * Kept private: only getStripeFieldByValue compares against it.
         */
        private final String value;
        public final int label;
        public final int colorCode;

        StripeAccountStatus(String value, int label, int colorCode) {
            this.value = value;
            this.label = label;
            this.colorCode = colorCode;
        }

        /**
         * The status Stripe names; an unknown or missing one is UNVERIFIED.
         */
        public static StripeAccountStatus getStripeFieldByValue(String value) {
            for (StripeAccountStatus status : values()) {
                // The comparison ignores case, so "Verified" and "VERIFIED" both match.
                // equalsIgnoreCase(null) is false, so a null value reaches the UNVERIFIED fallback
                // without throwing.
                if (status.value.equalsIgnoreCase(value)) {
                    return status;
                }
            }
            return UNVERIFIED;
        }
    }

    /**
     * The kinds of file a Stripe account takes: id is Stripe's purpose of the upload. The
     * document picker starts on the fourth, the identity document.
     */
    enum StripeDocumentType {
        /**
         * The picker's starting entry is the fourth by position, IDENTITY_DOCUMENT at index 3.
         * Adding or moving a constant before it changes which type the picker starts on.
         */
        BUSINESS_LOGO("business_logo", R.string.tkn_business_logo),
        CUSTOMER_SIGNATURE("customer_signature", R.string.tkn_customer_signature),
        DISPUTE_EVIDENCE("dispute_evidence", R.string.tkn_dispute_evidence),
        IDENTITY_DOCUMENT("identity_document", R.string.tkn_identity_document),
        PCI_DOCUMENT("pci_document", R.string.tkn_pci_document),
        TAX_DOCUMENT_USER_UPLOAD("tax_document_user_upload", R.string.tkn_tax_document);

        public final String id;
        public final int label;

        StripeDocumentType(String id, int label) {
            this.id = id;
            this.label = label;
        }
    }

    /**
     * The order of a task list; code is what the saved filters hold.
     */
    enum TaskSortingFilter {
        /**
         * The code equals the ordinal for all three values, but the lookup below searches by code.
         */
        DEFAULT(0),
        TIME(1),
        DISTANCE(2);

        public final int code;

        TaskSortingFilter(int code) {
            this.code = code;
        }

        /**
         * The order of a code; an unknown code is DEFAULT.
         */
        public static TaskSortingFilter getTaskFilterByCode(int code) {
            // For example, 2 gives DISTANCE, while 5 or -1 falls back to DEFAULT.
            for (TaskSortingFilter filter : values()) {
                if (filter.code == code) {
                    return filter;
                }
            }
            return DEFAULT;
        }
    }

    /**
     * The app's languages; the code names none.
     */
    enum AppLanguage {
    }

    /**
     * The kinds of a file; the code names none.
     */
    enum FileType {
    }
}
