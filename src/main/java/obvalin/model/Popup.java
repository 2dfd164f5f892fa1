/*
 * Holds the app-update message from login. is_force is kept as text, so a comparison with "1" is a
 * string comparison.
 */
package obvalin.model;

/**
 * The app-update message login sends; is_force "1" makes the update compulsory.
 */
public class Popup {

    private String title, text, app_url, is_force;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getApp_url() {
        return app_url;
    }

    public String getIs_force() {
        return is_force;
    }
}
