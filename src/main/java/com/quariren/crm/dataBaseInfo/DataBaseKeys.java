/*
 * Shared string keys naming the user id and auth token entries.
 */
package com.quariren.crm.dataBaseInfo;

public class DataBaseKeys {
    public static String UT_USER_ID = "userId";
    public static String UT_AUTH_TOKEN = "authToken";
}
