/*
 * Holds one communication record as a plain mutable object: who was contacted and on which number,
 * when, a call flag, purpose and response codes, a remark and an appointment date. Every field is
 * nullable and is set either through the setters or through the eleven-argument constructor. No
 * checks or conversions happen here.
 */
package fenraDor;

public class communicationHistoryTB {

    private String callId;
    private String customerCode;
    private String contactNo;
    private String contactNoType;
    private String contactPerson;
    /**
     * callDateTime and appointmentDate are kept by reference. A caller that later changes the Date
     * object it passed in also changes this record.
     */
    private java.util.Date callDateTime;
    /**
     * A Boolean wrapper, so null stays distinct from false.
     */
    private Boolean isCall;
    private String purposeCode;
    private String responseCode;
    private String remark;
    private java.util.Date appointmentDate;

    /**
     * Leaves every field null, for callers that fill the object through the setters.
     */
    public communicationHistoryTB() {
    }

    /**
     * Parameters are positional, and remark comes before appointmentDate. Most parameters are
     * adjacent Strings, so passing two of them in swapped order still compiles but stores the
     * values in the wrong fields.
     */
    public communicationHistoryTB(String callId, String customerCode, String contactNo, String contactNoType, String contactPerson, java.util.Date callDateTime, Boolean isCall, String purposeCode, String responseCode, String remark,java.util.Date appointmentDate) {
        this.callId = callId;
        this.customerCode = customerCode;
        this.contactNo = contactNo;
        this.contactNoType = contactNoType;
        this.contactPerson = contactPerson;
        this.callDateTime = callDateTime;
        this.isCall = isCall;
        this.purposeCode = purposeCode;
        this.responseCode = responseCode;
        this.remark = remark;
        this.appointmentDate = appointmentDate;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getContactNoType() {
        return contactNoType;
    }

    public void setContactNoType(String contactNoType) {
        this.contactNoType = contactNoType;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public java.util.Date getCallDateTime() {
        return callDateTime;
    }

    public void setCallDateTime(java.util.Date callDateTime) {
        this.callDateTime = callDateTime;
    }

    public Boolean getIsCall() {
        return isCall;
    }

    public void setIsCall(Boolean isCall) {
        this.isCall = isCall;
    }

    public String getPurposeCode() {
        return purposeCode;
    }

    public void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public java.util.Date getAppointmentDate() {
        return appointmentDate;
    }

    /**
     * Stores the given Date itself without copying it.
     */
    public void setAppointmentDate(java.util.Date appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
