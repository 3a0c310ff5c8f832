/*
 * Holds one fresh-defective part entry as eight plain fields, every one of which may be null.
 * freshDefectiveTableDao builds it from a cursor through the eight-argument constructor and stores
 * it through the getters, so the constructor's parameter order must stay in step with the table's
 * column order.
 */
package fenraDor;

/**
 * One fresh-defective part entry of a call: part code, maker code, quantity and serial number, with
 * its upload state.
 */
public class freshDefectiveTable {

    /**
     * Null for an entry not yet stored; the form keeps the id of a stored entry as the row view's
     * tag.
     */
    private Long id;
    /**
     * The call this entry belongs to, stored as text in CALL_ID; this class never checks it.
     */
    private String callId;
    /**
     * Stored as given; nothing here checks it against makerCode or serialNo.
     */
    private String partCode;
    private String makerCode;
    /**
     * Quantity as entered or received, for example "1".
     */
    private String quantity;
    /**
     * Kept as text with no format check; an empty string and null are different values and are
     * stored differently.
     */
    private String serialNo;
    /**
     * Upload state. Null when never set, which callers treat as false.
     */
    private Boolean isQueued;
    /**
     * A boxed Boolean like isQueued, so null, true and false survive a store-and-load round trip
     * as NULL, 1 and 0.
     */
    private Boolean isDelivered;

    /**
     * Arguments in column order: id, callId, partCode, makerCode, quantity, serialNo, isQueued,
     * isDelivered.
     */
    public freshDefectiveTable(Long id, String callId, String partCode, String makerCode,
                               String quantity, String serialNo, Boolean isQueued,
                               Boolean isDelivered) {
        // Every argument is stored as passed, with no checks, so any field may start out null.
        this.id = id;
        this.callId = callId;
        this.partCode = partCode;
        this.makerCode = makerCode;
        this.quantity = quantity;
        this.serialNo = serialNo;
        this.isQueued = isQueued;
        this.isDelivered = isDelivered;
    }

    /**
     * Leaves every field null.
     */
    public freshDefectiveTable() {
    }

    /**
     * Null until the DAO has inserted the entry and written the generated row id back.
     */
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

    public String getPartCode() {
        return partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    public String getMakerCode() {
        return makerCode;
    }

    public void setMakerCode(String makerCode) {
        this.makerCode = makerCode;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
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
}
