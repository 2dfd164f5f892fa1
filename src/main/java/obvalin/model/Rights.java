/*
 * Describes one right the agent can request, with its display text and numeric type.
 */
package obvalin.model;

/**
 * A right the agent can ask for.
 */
public class Rights {

    private String right_text;
    private int right_type;

    public String getRightText() {
        return right_text;
    }

    public int getRightType() {
        return right_type;
    }
}
