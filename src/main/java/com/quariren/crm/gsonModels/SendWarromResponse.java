/*
 * Carries a single String, warRoomId, on top of what BaseModel provides.
 */
package com.quariren.crm.gsonModels;

public class SendWarromResponse extends BaseModel {
    private String warRoomId;

    public String getWarRoomId() {
        return warRoomId;
    }

    public void setWarRoomId(String warRoomId) {
        this.warRoomId = warRoomId;
    }
}
