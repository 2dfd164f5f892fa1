package com.sydedex;

/**
 * Interface for hippo support server.
 */
public interface HippoServer {
    /**
     * Interface fields are implicitly public static final, so these are shared constants.
     */
    String TEST = "test";
    String DEV3002 = "dev";
    String DEV3003 = "dev3003";
    String DEV3004 = "dev3004";
    String LIVE = "live";
    String BETA = "beta-live";
}
