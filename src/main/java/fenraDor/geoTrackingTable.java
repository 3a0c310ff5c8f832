/*
 * Holds one location fix as fields that match GEO_TRACKING_TABLE. geoTrackingTableDao builds it
 * through the ten-argument constructor and stores it through the getters. Latitude, longitude,
 * accuracy, the distance and the distance flag are primitives, so they always have a value. The
 * id, dateTime, the two upload flags and callId are objects and may be null.
 */
package fenraDor;

import java.util.Date;

/**
 * One recorded location fix. A fix is sent to the server through the offline queue; the job tag
 * names this table, a key column and its value, and the sync code finds the row again from that
 * tag.
 */
public class geoTrackingTable {

    /**
     * Null until the DAO inserts the row and writes the generated row id back.
     */
    private Long id;
    /**
     * Stored as epoch milliseconds in an INTEGER column, so no time zone is kept; a null date
     * stays NULL.
     */
    private Date dateTime;
    /**
     * Primitive like the other measured values, so the column is NOT NULL; -1 marks a missing
     * position.
     */
    private double latitude;
    private double longitude;
    /**
     * A float holds about seven significant digits; the DAO widens it to double when it binds the
     * value.
     */
    private float accuracy;
    /**
     * Metres from the previous fix of the day; -1 means not worked out yet, and the sync service
     * fills it in before the row is sent.
     */
    private long distanceFromLastCoordinate;
    /**
     * A primitive boolean, so it is false after the no-argument constructor and is always stored
     * as 1 or 0.
     */
    private boolean isDistanceToBeCalculated;
    /**
     * Boxed, so NULL, 1 and 0 are three distinct stored states.
     */
    private Boolean isQueued;
    private Boolean isDelivered;
    /**
     * Empty for plain tracking fixes; set when the fix was taken for a call.
     */
    private String callId;

    /**
     * Takes every column in Properties order; the DAO builds entities from a cursor through this
     * constructor, so the parameter order must stay in step with the column order.
     */
    public geoTrackingTable(Long id, Date dateTime, double latitude, double longitude, float accuracy, long distanceFromLastCoordinate, boolean isDistanceToBeCalculated, Boolean isQueued, Boolean isDelivered, String callId) {
        // Values are stored as passed with no range checks, so a latitude outside ±90 or a
        // negative accuracy is kept as given.
        this.id = id;
        this.dateTime = dateTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.distanceFromLastCoordinate = distanceFromLastCoordinate;
        this.isDistanceToBeCalculated = isDistanceToBeCalculated;
        this.isQueued = isQueued;
        this.isDelivered = isDelivered;
        this.callId = callId;
    }

    /**
     * The no-argument constructor creates an empty row that callers fill through the setters; every
     * field starts null.
     */
    public geoTrackingTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * After the no-argument constructor this is 0.0 until it is set, not null.
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public long getDistanceFromLastCoordinate() {
        return distanceFromLastCoordinate;
    }

    public void setDistanceFromLastCoordinate(long distanceFromLastCoordinate) {
        this.distanceFromLastCoordinate = distanceFromLastCoordinate;
    }

    public boolean getIsDistanceToBeCalculated() {
        return isDistanceToBeCalculated;
    }

    public void setIsDistanceToBeCalculated(boolean isDistanceToBeCalculated) {
        this.isDistanceToBeCalculated = isDistanceToBeCalculated;
    }

    public Boolean getIsQueued() {
        return isQueued;
    }

    public void setIsQueued(Boolean isQueued) {
        this.isQueued = isQueued;
    }

    public Boolean getIsDelivered() {
        return isDelivered;
    }

    public void setIsDelivered(Boolean isDelivered) {
        this.isDelivered = isDelivered;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }
}
