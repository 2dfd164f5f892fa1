/*
 * Static holder for values the SDK shares for the life of the process. Nothing is written to disk,
 * so after a process restart userDetails and advanceSpecData read null until they are saved again.
 * colorConfig is created once with the class and the same instance is always returned, so a change
 * made to it is seen everywhere.
 */
package com.sydedex.database;

import android.content.Context;

import com.sydedex.HippoColorConfig;
import com.sydedex.model.AdvanceSpecInfoModel;
import com.sydedex.model.FuguPutUserDetailsResponse;

import org.json.JSONObject;

/**
 * What the chat SDK keeps while the app runs: the user as the chat server knows them, the session
 * opened from a push, and the screens' colours.
 */
public class CommonData {

    private static FuguPutUserDetailsResponse userDetails;
    private static AdvanceSpecInfoModel advanceSpecData;
    private static final HippoColorConfig colorConfig = new HippoColorConfig();

    public static FuguPutUserDetailsResponse getUserDetails() {
        return userDetails;
    }

    public static void saveUserDetails(FuguPutUserDetailsResponse details) {
        userDetails = details;
    }

    public static AdvanceSpecInfoModel getAdvanceSpecData() {
        return advanceSpecData;
    }

    public static void saveAdvanceSpecData(AdvanceSpecInfoModel data) {
        advanceSpecData = data;
    }

    public static HippoColorConfig getColorConfig() {
        return colorConfig;
    }

    public static JSONObject deviceDetails(Context context) {
        // Delegates to the calling package's copy, so both give the same JSON.
        return com.sydedex.calling.CommonData.deviceDetails(context);
    }
}
