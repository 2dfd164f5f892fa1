/*
 * A callback that receives either a NotpResponse on success or an error string.
 */
package com.sydedex.optless;

public interface NotpUserDetailCallback {

    public void onNotpUserDetail(NotpResponse notpResponse);

    public void onNotpFailure(String error);
}
