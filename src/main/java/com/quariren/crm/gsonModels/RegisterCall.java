/*
 * Holds the JSON body that registers a call by its id: the caller sets the four common text fields
 * and attaches one CallRegByCallId carrying only the call id. There are setters only, so the
 * object is written out and never read back, and any field left unset stays null.
 */
package com.quariren.crm.gsonModels;

/**
 * Request body for submitCallRegByCallId. Unlike the other submit requests, the user id is sent as
 * text, so this class carries its own common fields.
 */
public class RegisterCall {
    /**
     * Kept as a String, so whatever text the caller passes is sent unchanged.
     */
    private String userId;
    private String authToken;
    private String serviceType;
    private String bilateralPacketId;
    private CallRegByCallId callRegByCallId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setBilateralPacketId(String bilateralPacketId) {
        this.bilateralPacketId = bilateralPacketId;
    }

    /**
     * Setter of callRegByCallId; the name without "set" is the one the request builder calls.
     */
    public void CallRegByCallId(CallRegByCallId callRegByCallId) {
        this.callRegByCallId = callRegByCallId;
    }

    /**
     * The call being registered.
     */
    public static class CallRegByCallId {
        private String callId;

        public void setCallId(String callId) {
            this.callId = callId;
        }
    }
}
