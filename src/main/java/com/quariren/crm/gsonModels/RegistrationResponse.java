/*
 * Only the JSON reader fills baseURL, so getBaseURL returns null if the key was absent.
 */
package com.quariren.crm.gsonModels;

/**
 * Reply of the company registration. baseURL is the address every later call of this company goes
 * to.
 */
public class RegistrationResponse extends BaseModel {
    private String baseURL;

    public String getBaseURL() {
        return baseURL;
    }
}
