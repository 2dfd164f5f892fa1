/*
 * Holds a fixed palette of colors, each written as a six-digit hex string in #RRGGBB form.
 */
package product.clicklabs.jugnoo.driver.fugu;

/**
 * Fields declared in an interface are implicitly public, static and final, so each value is a
 * compile-time constant.
 */
public interface FuguColorConfigStrings {

    /**
     * Every value carries no alpha digits, so a #RRGGBB parser reads each color as fully opaque.
     */
    String FUGU_THEME_COLOR_PRIMARY = "#FF7D49";
    String FUGU_THEME_COLOR_SECONDARY = "#2C2333";
    String FUGU_TEXT_COLOR_PRIMARY = "#595968";
    String FUGU_TEXT_COLOR_SECONDARY = "#86868E";
    String FUGU_ACTION_BAR_BG = "#FFFFFF";
    String FUGU_ACTION_BAR_TEXT = "#2F221B";
    String FUGU_BG_MESSAGE_YOU = "#595868";
    String FUGU_BG_MESSAGE_FROM = "#FFFFFF";
    String FUGU_PRIMARY_TEXT_MSG_YOU = "#2F221B";
    String FUGU_PRIMARY_TEXT_MSG_FROM = "#595968";
    String FUGU_SECONDARY_TEXT_MSG_YOU = "#2F221B";
    String FUGU_SECONDARY_TEXT_MSG_FROM = "#595968";
    String FUGU_TYPE_MESSAGE_BG = "#FFFFFF";
    String FUGU_TYPE_MESSAGE_TEXT = "#2C2333";
    String FUGU_TYPE_MESSAGE_HINT = "#8E8E8E";
    String FUGU_MESSAG_EREAD = "#7ED321";
    String FUGU_CHANNEL_DATE_TEXT = "#71717A";
    String FUGU_CHAT_DATE_TEXT = "#51445C";
    String FUGU_BORDER_COLOR = "#DEDEDE";
    String FUGU_CHANNEL_BG  = "#FFFFFF";
    String FUGU_CHAT_BG = "#FFFFFF";

}
