/*
 * Read-only reply to an OTP check that carries only the login id.
 */
package com.quariren.crm.gsonModels;

/**
 * Reply of /verifyOTPNum. The login id is used to ask for the next token and to log in.
 */
public class VerifyOtpResponse extends BaseModel {
    private String loginId;

    public String getLoginId() {
        return loginId;
    }
}
