/*
 * An immutable pair of user key and full name. init keeps it, and putUserDetails sends both fields
 * to the chat server.
 */
package com.sydedex;

/**
 * The app's user as the chat knows them: the key that names them across logins, and their name.
 */
public class HippoUserData {

    private final String userUniqueKey;
    private final String fullName;

    public HippoUserData(String userUniqueKey, String fullName) {
        this.userUniqueKey = userUniqueKey;
        this.fullName = fullName;
    }

    public String getUserUniqueKey() {
        return userUniqueKey;
    }

    public String getFullName() {
        return fullName;
    }
}
