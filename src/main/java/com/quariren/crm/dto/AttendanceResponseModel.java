/*
 * Holds one attendance record as read-only data. Every field is private, with getters only and no
 * setters or constructor, so nothing in the class sets a value. Any field left unset reads as null
 * for a String and 0 for a long.
 */
package com.quariren.crm.dto;

/**
 * One attendance day from /selectAttendance (element of AttendanceResponse.attendanceList). Dates
 * are kept as the server sends them and parsed by the screens.
 */
public class AttendanceResponseModel {
    private String attendanceDate;
    private String attendanceType;
    private String dayStartDateTime;
    private String dayEndDateTime;
    private String dayStatus;
    private String createDate;
    /**
     * Coordinates are kept as text, so each caller must parse them and handle null or non-numeric
     * values itself.
     */
    private String latitude;
    private String longitude;
    private String latLongDatetime;
    private String technician;
    private String technicianName;
    private String reason;
    /**
     * Being primitive, a missing id reads as 0 and cannot be told apart from a real 0.
     */
    private long orgId;
    private long companyCd;

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public String getAttendanceType() {
        return attendanceType;
    }

    public String getDayStartDateTime() {
        return dayStartDateTime;
    }

    public String getDayEndDateTime() {
        return dayEndDateTime;
    }

    public String getDayStatus() {
        return dayStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatLongDatetime() {
        return latLongDatetime;
    }

    public String getTechnician() {
        return technician;
    }

    public String getTechnicianName() {
        return technicianName;
    }

    public String getReason() {
        return reason;
    }

    public long getOrgId() {
        return orgId;
    }

    public long getCompanyCd() {
        return companyCd;
    }
}
