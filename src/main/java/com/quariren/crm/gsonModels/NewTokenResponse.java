/*
 * Holds one string, the new auth token, which stays null until it is set.
 */
package com.quariren.crm.gsonModels;

/**
 * Reply of /getToken: the fresh auth token that replaces the expired one.
 */
public class NewTokenResponse extends BaseModel {

    private String authToken;

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
