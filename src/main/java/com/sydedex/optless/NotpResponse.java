package com.sydedex.optless;

/**
 * The answer of a login without a one-time password, as NotpUserDetailCallback hands it on;
 * nothing here makes that login.
 */
public class NotpResponse {
}
