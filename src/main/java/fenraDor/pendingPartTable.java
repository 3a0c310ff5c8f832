/*
 * Holds one PENDING_PART_TABLE row as a plain mutable object that pendingPartTableDao fills from a
 * cursor and reads back when writing. Most values are Strings. The two flags are Boolean objects,
 * so each can be true, false or null, and the DAO keeps null distinct from false in the database.
 */
package fenraDor;

/**
 * One part requested for a call that is still pending. Several rows can share a callId; the call
 * list joins it on callId.
 */
public class pendingPartTable {

    /**
     * Null until inserted; the DAO then stores the row id that SQLite assigned.
     */
    private Long id;
    private String callId;
    private String symptom;
    private String defect;
    private String partCode;
    /**
     * Text, not a number, so any arithmetic on it needs parsing first, and a value such as "2.5"
     * or "two" is stored as given, with no check.
     */
    private String pendingQty;
    /**
     * Comma-separated DocumentTable ids of the photos attached to the request.
     */
    private String imageList;
    /**
     * Null means the flag was never set, which is not the same as false; unboxing it into a
     * boolean throws on null.
     */
    private Boolean isQueued;
    /**
     * Has the same three states as isQueued and is stored as 1, 0 or NULL.
     */
    private Boolean isDelivered;
    /**
     * "Y" or "N".
     */
    private String chargableStatus;

    /**
     * Takes every column in Properties order; the DAO builds entities from a cursor through this
     * constructor, so the parameter order must stay in step with the column order.
     */
    public pendingPartTable(Long id, String callId, String symptom, String defect, String partCode, String pendingQty, String imageList, Boolean isQueued, Boolean isDelivered, String chargableStatus) {
        this.id = id;
        this.callId = callId;
        this.symptom = symptom;
        this.defect = defect;
        this.partCode = partCode;
        this.pendingQty = pendingQty;
        this.imageList = imageList;
        this.isQueued = isQueued;
        this.isDelivered = isDelivered;
        this.chargableStatus = chargableStatus;
    }

    /**
     * The no-argument constructor creates an empty row that callers fill through the setters; every
     * field starts null.
     */
    public pendingPartTable() {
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

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getDefect() {
        return defect;
    }

    public void setDefect(String defect) {
        this.defect = defect;
    }

    public String getPartCode() {
        return partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    public String getPendingQty() {
        return pendingQty;
    }

    public void setPendingQty(String pendingQty) {
        this.pendingQty = pendingQty;
    }

    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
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

    public String getChargableStatus() {
        return chargableStatus;
    }

    public void setChargableStatus(String chargableStatus) {
        this.chargableStatus = chargableStatus;
    }
}
