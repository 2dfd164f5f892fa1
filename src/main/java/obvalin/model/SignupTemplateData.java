/*
 * Describes the sign-up template. Its two flags come as ints and are exposed as booleans.
 */
package obvalin.model;

import java.util.ArrayList;

/**
 * The sign-up template an agent fills in: its name and fields.
 */
public class SignupTemplateData {

    private String signup_template_name;
    private ArrayList<CustomField> signup_template_items;
    private int is_team_enabled, is_editable;

    public ArrayList<CustomField> getSignup_template_items() {
        return signup_template_items;
    }

    public String getSignup_template_name() {
        return signup_template_name;
    }

    /**
     * Only the value 1 gives true; 0, an absent value or any other number gives false. isEditable
     * below uses the same rule.
     */
    public boolean isTeamEnabled() {
        return is_team_enabled == 1;
    }

    public boolean isEditable() {
        return is_editable == 1;
    }
}
