/*
 * Holds six string fields that every class extending it inherits: packet id, response id, state,
 * message description, message code and response time. Each field is null until its setter runs.
 */
package com.quariren.crm.gsonModels;

public class BaseModel {

    private String bilateralPacketId;
    private String responseId;
    private String wSState;
    private String messageDescription;
    private String messageCode;
    private String wsResponseDateTime;

    public String getBilateralPacketId() {
        return bilateralPacketId;
    }

    public void setBilateralPacketId(String bilateralPacketId) {
        this.bilateralPacketId = bilateralPacketId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    /**
     * The field is wSState but the accessors are getWSState and setWSState, so bean introspection
     * reports the property as WSState while field-based access sees wSState.
     */
    public String getWSState() {
        return wSState;
    }

    public void setWSState(String WSState) {
        this.wSState = WSState;
    }

    public String getMessageDescription() {
        return messageDescription;
    }

    public void setMessageDescription(String messageDescription) {
        this.messageDescription = messageDescription;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getWsResponseDateTime() {
        return wsResponseDateTime;
    }

    public void setWsResponseDateTime(String wsResponseDateTime) {
        this.wsResponseDateTime = wsResponseDateTime;
    }
}
