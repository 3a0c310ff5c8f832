/*
 * Holds one row of COLLECTION_LIST_TABLE as a plain mutable object: a callId key, charge and
 * amount values kept as strings, a customer code and a status, and three nullable Boolean flags.
 * collectionListTableDao builds it through the eleven-argument constructor when reading rows. It
 * reads the object back through the getters when binding statements.
 */
package fenraDor;

/**
 * Entity mapped to table "COLLECTION_LIST_TABLE".
 */
public class collectionListTable {

    /**
     * Primary key in the table. The DAO's hasKey treats an entity with a null callId as having no
     * key.
     */
    private String callId;
    /**
     * The charge fields are stored as text with no parsing or checks here, so any string,
     * including a non-numeric one, is accepted.
     */
    private String serviceCharge;
    private String partCharge;
    private String advance;
    private String otherCharge;
    private String totalAmount;
    private String customerCode;
    private String status;
    /**
     * Boolean wrappers rather than booleans, so a NULL column survives a round trip as null
     * instead of becoming false.
     */
    private Boolean isSelected;
    private Boolean isQueued;
    private Boolean isDelivered;


    public collectionListTable() {
    }

    /**
     * Sets only the key. Every other field stays null and is stored as NULL if the object is
     * inserted.
     */
    public collectionListTable(String callId) {
        this.callId = callId;
    }

    /**
     * Parameter order must match the DAO's column order, with status between customerCode and
     * isSelected, because readEntity passes cursor values by position.
     */
    public collectionListTable(String callId, String serviceCharge, String partCharge, String advance, String otherCharge, String totalAmount, String customerCode, String status, Boolean isSelected, Boolean isQueued,Boolean isDelivered) {
        this.callId = callId;
        this.serviceCharge = serviceCharge;
        this.partCharge = partCharge;
        this.advance = advance;
        this.otherCharge = otherCharge;
        this.totalAmount = totalAmount;
        this.customerCode = customerCode;
        this.status = status;
        this.isSelected = isSelected;
        this.isQueued = isQueued;
        this.isDelivered = isDelivered;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getPartCharge() {
        return partCharge;
    }

    public void setPartCharge(String partCharge) {
        this.partCharge = partCharge;
    }

    public String getAdvance() {
        return advance;
    }

    public void setAdvance(String advance) {
        this.advance = advance;
    }

    public String getOtherCharge() {
        return otherCharge;
    }

    public void setOtherCharge(String otherCharge) {
        this.otherCharge = otherCharge;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
