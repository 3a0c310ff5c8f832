package com.quariren.crm.gsonModels;

/**
 * Common fields of every /submitData request body: who sends it, with which token, which job
 * (serviceType) it is, and the packet id the server echoes back. Subclasses add only their
 * payload list.
 */
public class BaseSubmitDataRequestModel {

    /**
     * Sent as a number, so callers parse the stored user id before setting it.
     */
    private int userId;
    private String authToken;
    private String serviceType;
    /**
     * Left out of the JSON when null; only some jobs set it.
     */
    private String bilateralPacketId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getBilateralPacketId() {
        return bilateralPacketId;
    }

    public void setBilateralPacketId(String bilateralPacketId) {
        this.bilateralPacketId = bilateralPacketId;
    }
}
