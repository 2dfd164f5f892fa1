/*
 * Answers permission questions for the agent app by reading role rules that Dependencies stored in
 * preferences. Each public check fetches the rule set for one action type key from the stored map
 * and reads one flag. When no rule set exists, most checks answer false. Task creation and
 * schedule viewing instead fall back to flags on the fleet info held by AppManager, and schedule
 * updates fall back to a value the caller passes.
 */
package obvalin.appdata;

import android.content.Context;

import java.util.HashMap;

import obvalin.model.userdata.RuleDefinationLocal;
import obvalin.model.userdata.RuleDefinition;

public class AccessControl {
    // action type keys: 1 = task, 2 = agent, 7 = schedule
    private static RuleDefinition getTaskRules(Context context) {
        return getAccessControlRules(context, 1);
    }

    public static RuleDefinition getAgentRules(Context context) {
        return getAccessControlRules(context, 2);
    }

    private static RuleDefinition getScheduleRules(Context context) {
        return getAccessControlRules(context, 7);
    }

    /**
     * Returns null in three cases: nothing is saved under the action type preference, the saved
     * object has no map, or the map has no entry for the given key. Callers treat null as "no rule
     * set" and choose their own fallback.
     */
    private static RuleDefinition getAccessControlRules(Context context, int actionType) {
        RuleDefinationLocal ruleDefinition = Dependencies.getActionType(context);
        if (ruleDefinition != null) {
            HashMap<Integer, RuleDefinition> map = ruleDefinition.getMapActionType();
            if (map != null) {
                RuleDefinition definition = map.get(actionType);
                if (definition != null) {
                    return definition;
                }
            }
        }
        return null;
    }

    public static boolean isCreateTask(Context context) {
        RuleDefinition taskRule = getTaskRules(context);
        // Without a task rule, the answer is the fleet's create-task flag, and false when
        // AppManager holds no fleet info.
        return taskRule != null ? taskRule.isCreate() : AppManager.getInstance().getFleetInfo() != null &&
                AppManager.getInstance().getFleetInfo().isCreateTaskEnable();
    }

    public static boolean isUpdateTask(Context context) {
        RuleDefinition taskRule = getTaskRules(context);
        return taskRule != null ? taskRule.isUpdate() : false;
    }

    public static boolean isUpdateCustomField(Context context) {
        RuleDefinition taskRule = getTaskRules(context);
        return taskRule != null ? taskRule.isUpdateCustomField() : false;
    }

    public static boolean isUpdateProfilePic(Context context) {
        RuleDefinition agentRule = getAgentRules(context);
        return agentRule != null ? agentRule.isUpdateProfilePic() : false;
    }

    public static boolean isUpdateProfileData(Context context) {
        RuleDefinition agentRule = getAgentRules(context);
        return agentRule != null ? agentRule.isUpdate() : false;
    }

    public static boolean isReadSchedule(Context context) {
        RuleDefinition scheduleRule = getScheduleRules(context);
        return scheduleRule != null ? scheduleRule.isRead() : AppManager.getInstance().getFleetInfo() != null &&
                AppManager.getInstance().getFleetInfo().isViewSchedule();
    }

    /**
     * The caller's status is the fallback and is unboxed when no schedule rule exists, so a null
     * status then throws NullPointerException.
     */
    public static boolean isUpdateSchedule(Context context, Boolean status) {
        RuleDefinition scheduleRule = getScheduleRules(context);
        return scheduleRule != null ? scheduleRule.isUpdate() : status;
    }

    public static boolean isChangeJobStatus(Context context) {
        // Reads the task rule set (key 1), not the schedule set, whatever the local variable is
        // called.
        RuleDefinition scheduleRule = getTaskRules(context);
        return scheduleRule != null ? scheduleRule.isChangeJobStatus() : false;
    }

    public static boolean isCreateUnassignedTask(Context context) {
        RuleDefinition scheduleRule = getTaskRules(context);
        return scheduleRule != null ? scheduleRule.issCreateUnassignedTask() : false;
    }
}
