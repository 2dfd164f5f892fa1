package com.sydedex;

/**
 * The chat screens' colour set. The promotion dialog keeps it; none of the screens here reads a
 * colour from it yet.
 */
public class HippoColorConfig {
}
