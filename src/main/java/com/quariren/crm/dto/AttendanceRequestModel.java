/*
 * Carries one attendance entry as a plain bean: private fields with paired getters and setters and
 * no other logic, so each value passes through unchanged and nothing is checked or converted. Only
 * the date field is a java.util.Date. Every time, coordinate, identifier and status travels as a
 * String, so the code that fills and reads an instance must agree on the text format. A new
 * instance holds null in every field until its setter is called.
 */
package com.quariren.crm.dto;

import java.util.Date;

/**
 * No constructor is declared, so the implicit no-argument constructor is the only way to create
 * one, and fields are filled only through the setters.
 */
public class AttendanceRequestModel {

    /**
     * setDate stores the given reference. Because Date is mutable, later changes to that same Date
     * object show through getDate.
     */
    private Date date;
    private String dayStartDateTime;
    private String dayEndDateTime;
    private String attendanceType;
    private String technician;
    private String reason;
    /**
     * Latitude and longitude are kept as text, not numbers, so no range or parse check happens
     * here. latLongDatetime is a separate string beside them.
     */
    private String latitude;
    private String longitude;
    private String latLongDatetime;
    private String remarks;
    private String orgId;
    private String companyCd;
    private String createDate;
    private String dayStatus;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getDayStartDateTime() {
        return dayStartDateTime;
    }

    public void setDayStartDateTime(String dayStartDateTime) {
        this.dayStartDateTime = dayStartDateTime;
    }

    public String getDayEndDateTime() {
        return dayEndDateTime;
    }

    public void setDayEndDateTime(String dayEndDateTime) {
        this.dayEndDateTime = dayEndDateTime;
    }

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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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

    public String getCreateDate() {
        return  createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }


    public String getDayStatus() {
        return  dayStatus;
    }

    public void setDayStatus(String dayStatus) {
        this.dayStatus = dayStatus;
    }


}
