/*
 * Four text fields with plain getters and setters and no checks; any of them may be null until
 * set.
 */
package com.quariren.crm.dto;

/**
 * A user picked on the attendance, leave, auditing and allocation screens: the user and the
 * organisation and company ids sent with requests.
 */
public class UserModel {
    private String userId;
    private String userName;
    /**
     * The ids are text here, unlike the long ids of LeaveResponseDTO, so moving a value between
     * the two needs a conversion in the caller.
     */
    private String orgId;
    private String companyCd;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getCompanyCd() {
        return companyCd;
    }

    public void setCompanyCd(String companyCd) {
        this.companyCd = companyCd;
    }
}
