/*
 * Plain data holder for one attendance row with thirteen fields, from the attendanceId key to two
 * Boolean upload flags. The constructor takes them in column order, and each getter and setter
 * stores or returns the reference unchanged. attandenceLeaveTableDao binds and rebuilds rows
 * through these accessors field by field.
 */
package fenraDor;

import java.util.Date;

/**
 * One attendance day of a user: the day, its status ("START" until the day is ended), the start and
 * end times, the attendance type and where it was marked. attendanceId is the key and is chosen by
 * the caller, normally the current time in milliseconds.
 */
public class attandenceLeaveTable {

    /**
     * The primary key. Callers set it, for example to System.currentTimeMillis(), before insert; it
     * is also the value in the upload job's tag.
     */
    private Long attendanceId;
    /**
     * Text only; the DAO leaves USER_ID NULL when this is null.
     */
    private String userId;
    /**
     * The day without time; rows are looked up by it, one per day.
     */
    private Date date;
    /**
     * Free-form text; this class puts no limit on which values it holds.
     */
    private String dayStatus;
    /**
     * Stored as text with no check on the value.
     */
    private String attandenceType;
    /**
     * Creation time as the text the request carried.
     */
    private String time;
    /**
     * Day start and day end. eDateTime is null while the day is still open.
     */
    private Date sDateTime;
    private Date eDateTime;
    /**
     * Coordinates and latOrlongDateTime are kept as text, not numbers, so they are stored exactly
     * as given and never parsed or rounded.
     */
    private String latitude;
    private String longitude;
    private String latOrlongDateTime;
    /**
     * Upload state, set when the job is queued and when the server answers. Null when never set.
     */
    private Boolean isQueued;
    /**
     * Both flags have three states, null, true and false, which the DAO stores as NULL, 1 and 0.
     */
    private Boolean isDelivered;

    /**
     * Arguments in column order, attendanceId first and isDelivered last.
     */
    public attandenceLeaveTable(Long attendanceId, String userId, Date date, String dayStatus,
                                String attandenceType, String time, Date sDateTime, Date eDateTime,
                                String latitude, String longitude, String latOrlongDateTime,
                                Boolean isQueued, Boolean isDelivered) {
        this.attendanceId = attendanceId;
        this.userId = userId;
        this.date = date;
        this.dayStatus = dayStatus;
        this.attandenceType = attandenceType;
        this.time = time;
        this.sDateTime = sDateTime;
        this.eDateTime = eDateTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.latOrlongDateTime = latOrlongDateTime;
        this.isQueued = isQueued;
        this.isDelivered = isDelivered;
    }

    /**
     * Leaves every field null, including the attendanceId key.
     */
    public attandenceLeaveTable() {
    }

    public Long getAttendanceId() {
        return attendanceId;
    }

    public void setAttendanceId(Long attendanceId) {
        this.attendanceId = attendanceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Keeps the reference as given, so a caller that changes that Date afterwards also changes
     * this row's day before it is written.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    public String getDayStatus() {
        return dayStatus;
    }

    public void setDayStatus(String dayStatus) {
        this.dayStatus = dayStatus;
    }

    public String getAttandenceType() {
        return attandenceType;
    }

    public void setAttandenceType(String attandenceType) {
        this.attandenceType = attandenceType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Date getSDateTime() {
        return sDateTime;
    }

    public void setSDateTime(Date sDateTime) {
        this.sDateTime = sDateTime;
    }

    public Date getEDateTime() {
        return eDateTime;
    }

    /**
     * Passing null clears the end time, and the DAO then writes E_DATE_TIME as NULL.
     */
    public void setEDateTime(Date eDateTime) {
        this.eDateTime = eDateTime;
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

    public String getLatOrlongDateTime() {
        return latOrlongDateTime;
    }

    public void setLatOrlongDateTime(String latOrlongDateTime) {
        this.latOrlongDateTime = latOrlongDateTime;
    }

    /**
     * Returns the Boolean object, which may be null, and unboxing a null straight into a boolean
     * throws NullPointerException.
     */
    public Boolean getIsQueued() {
        return isQueued;
    }

    public void setIsQueued(Boolean isQueued) {
        this.isQueued = isQueued;
    }

    /**
     * May also be null, so Boolean.TRUE.equals(getIsDelivered()) is false both for false and for
     * never set.
     */
    public Boolean getIsDelivered() {
        return isDelivered;
    }

    public void setIsDelivered(Boolean isDelivered) {
        this.isDelivered = isDelivered;
    }
}
