/*
 * Names the server's answer codes by position, so reordering or inserting constants changes every
 * code; getOrdinal and getKOrdinal both return that position.
 */
package product.clicklabs.jugnoo.driver.datastructure;

/**
 * Flags of the server's answers; the code sent is the constant's position.
 */
public enum ApiResponseFlags {
    ACK_RECEIVED,
    ACTION_COMPLETE,
    ACTION_FAILED,
    INCORRECT_PASSWORD,
    CUSTOMER_LOGGING_IN,
    AUTH_NOT_REGISTERED,
    AUTH_LOGIN_FAILURE,
    AUTH_VERIFICATION_REQUIRED,
    AUTH_LOGIN_SUCCESSFUL,
    UPLOAD_DOCCUMENT;

    public int getOrdinal() {
        return ordinal();
    }

    public int getKOrdinal() {
        return ordinal();
    }
}
