/*
 * Plain holder with a getter and setter per field and no checks or logic; whatever a caller sets
 * is returned unchanged, and nothing ties one field to another.
 */
package com.quariren.crm.dto;

import java.util.Date;

/**
 * A leave or holiday entry shown on the leave screen, built from an attendance day. Start and end
 * are parsed dates; they are formatted again when the leave is cancelled.
 */
public class LeaveResponseDTO {
    private String attendanceType;
    private String technician;
    private String reason;
    private String remarks;
    /**
     * Latitude and longitude are kept as text, so no parsing or range check happens here, and an
     * unset value stays null.
     */
    private String latitude;
    private String longitude;
    /**
     * Kept as unparsed text, like createDate below, unlike the two Date fields.
     */
    private String latLongDatetime;
    private String createDate;
    /**
     * Free text; no set of allowed values is checked here.
     */
    private String dayStatus;
    /**
     * Date is mutable, and the getter and setter pass the same instance through, so a caller that
     * changes the returned Date changes this entry too.
     */
    private Date dayStartDateTime;
    private Date dayEndDateTime;
    /**
     * Both ids are primitive long, so an entry that was never given one reads 0 rather than null.
     */
    private long orgId;
    private long companyCd;

    public String getAttendanceType() {
        return attendanceType;
    }

    public void setAttendanceType(String attendanceType) {
        this.attendanceType = attendanceType;
    }

    public String getTechnician() {
        return technician;
    }

    public void setTechnician(String technician) {
        this.technician = technician;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatLongDatetime() {
        return latLongDatetime;
    }

    public void setLatLongDatetime(String latLongDatetime) {
        this.latLongDatetime = latLongDatetime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDayStatus() {
        return dayStatus;
    }

    public void setDayStatus(String dayStatus) {
        this.dayStatus = dayStatus;
    }

    public Date getDayStartDateTime() {
        return dayStartDateTime;
    }

    public void setDayStartDateTime(Date dayStartDateTime) {
        this.dayStartDateTime = dayStartDateTime;
    }

    public Date getDayEndDateTime() {
        return dayEndDateTime;
    }

    public void setDayEndDateTime(Date dayEndDateTime) {
        this.dayEndDateTime = dayEndDateTime;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public long getCompanyCd() {
        return companyCd;
    }

    public void setCompanyCd(long companyCd) {
        this.companyCd = companyCd;
    }
}
