/*
 * Plain data holder for one appointment row: an id key, callId text, an appointment Date and a
 * remark. Each is kept exactly as given and exposed by a getter and setter, so
 * appointmentListTableDao can bind and read back each field.
 */
package fenraDor;

import java.util.Date;

/**
 * One appointment of a call: when it is and the remark given for it. A call can have several rows;
 * they are looked up and deleted by callId.
 */
public class appointmentListTable {

    /**
     * Null until inserted.
     */
    private Long id;
    /**
     * Text only, with no check on its value; the DAO binds it to CALL_ID and leaves that column
     * NULL when this is null.
     */
    private String callId;
    /**
     * Appointment date and time, stored as epoch milliseconds. The Date reference is kept as given,
     * not copied.
     */
    private Date appointmentDate;
    /**
     * Optional free text; a null remark leaves the REMARK column NULL.
     */
    private String remark;

    /**
     * Arguments in column order: id, callId, appointmentDate, remark.
     */
    public appointmentListTable(Long id, String callId, Date appointmentDate, String remark) {
        this.id = id;
        this.callId = callId;
        this.appointmentDate = appointmentDate;
        this.remark = remark;
    }

    /**
     * Leaves every field null; callers fill callId, date and remark before inserting.
     */
    public appointmentListTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public Date getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(Date appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
