/*
 * Keyed by the action-type integer, each value holding the allowed operations; a key that is
 * absent yields null from the map.
 */
package obvalin.model.userdata;

import java.util.HashMap;

/**
 * The agent's rules by kind of action (1 tasks, 2 the agent's profile, 7 the schedule).
 */
public class RuleDefinationLocal {

    private HashMap<Integer, RuleDefinition> mapActionType;

    public HashMap<Integer, RuleDefinition> getMapActionType() {
        return mapActionType;
    }
}
