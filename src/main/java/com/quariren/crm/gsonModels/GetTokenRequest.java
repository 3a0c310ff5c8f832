package com.quariren.crm.gsonModels;

/**
 * Body of /getToken (and /getAppTheme): the current auth token and user id. Unlike the submit
 * requests, the user id is sent as text here.
 */
public class GetTokenRequest {

    private String authToken;
    private String userId;

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
