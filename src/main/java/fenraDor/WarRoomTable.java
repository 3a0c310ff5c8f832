/*
 * Plain data holder for one war-room row: a Long key and three text fields. Each getter and setter
 * stores or returns the reference unchanged. WarRoomTableDao copies every field to or from its
 * column.
 */
package fenraDor;

/**
 * One war room opened for a call. warRoomId stays empty until the server answers the first query,
 * and warRoomStatus is "ON" while the room is open.
 */
public class WarRoomTable {

    /**
     * Null until the row is inserted. WarRoomTableDao.updateKeyAfterInsert then stores the
     * generated row id here, and hasKey reports whether it is set.
     */
    private Long id;
    private String callId;
    private String warRoomId;
    private String warRoomStatus;

    /**
     * Takes every column in Properties order; the DAO builds entities from a cursor through this
     * constructor, so the parameter order must stay in step with the column order.
     */
    public WarRoomTable(Long id, String callId, String warRoomId, String warRoomStatus) {
        this.id = id;
        this.callId = callId;
        this.warRoomId = warRoomId;
        this.warRoomStatus = warRoomStatus;
    }

    /**
     * The no-argument constructor creates an empty row that callers fill through the setters; every
     * field starts null.
     */
    public WarRoomTable() {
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

    public String getWarRoomId() {
        return warRoomId;
    }

    public void setWarRoomId(String warRoomId) {
        this.warRoomId = warRoomId;
    }

    public String getWarRoomStatus() {
        return warRoomStatus;
    }

    public void setWarRoomStatus(String warRoomStatus) {
        this.warRoomStatus = warRoomStatus;
    }
}
