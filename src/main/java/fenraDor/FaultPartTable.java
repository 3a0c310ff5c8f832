/*
 * Holds one fault-and-part record as plain mutable fields, with a getter and setter per field and
 * no logic of its own. Every field is a String or a boxed type and may be null. The full
 * constructor copies its 22 arguments into fields by position, while the empty constructor leaves
 * every field null for the caller to fill through setters. Quantities, price, replacement date and
 * codes are all kept as text, so nothing here parses or checks them.
 */
package fenraDor;

/**
 * No equals or hashCode is defined, so two instances holding the same values are still distinct
 * keys in sets and maps.
 */
public class FaultPartTable {
    /**
     * Null until assigned, so a record built with the empty constructor carries no id.
     */
    private Long id;

    private String callId;

    private String symptomCode;
    private String defectCode;
    private String repairCode;
    private String serviceLevel;
    private String defectivePartCode;
    private String defectiveSerialNumber;
    /**
     * Kept as a string: "2" and "02" are different values, and any arithmetic needs the caller to
     * parse it first.
     */
    private String defectiveQty;
    private String newPartCode;
    private String newPartSerialNumber;
    private String newPartQty;
    /**
     * Text, so no rounding, currency or numeric check is applied here.
     */
    private String newPartPrice;
    /**
     * Boxed Booleans give three states, with null apart from false; unboxing a null one into a
     * boolean throws NullPointerException, so callers need a null check first.
     */
    private Boolean isQueued;
    private Boolean isDelivered;
    private Boolean newPartChargeableStatus;
    /**
     * Stored exactly as given; no date format is enforced.
     */
    private String replacementDate;
    private String modelNumber;
    private String dealerName;
    private String faultDocId;
    private String faultNewPartDocId;
    private String partDefectCode;

    /**
     * Arguments are assigned strictly by position, and many neighbours share the String type, so
     * swapping two such as defectCode and repairCode still compiles and puts each value in the
     * other's field.
     */
    public FaultPartTable(Long id, String callId, String symptomCode, String defectCode,
                          String repairCode, String serviceLevel, String defectivePartCode,
                          String defectiveSerialNumber, String defectiveQty, String newPartCode,
                          String newPartSerialNumber, String newPartQty, String newPartPrice,
                          Boolean isQueued, Boolean isDelivered, Boolean newPartChargeableStatus,
                          String replacementDate, String modelNumber, String dealerName,
                          String faultDocId, String faultNewPartDocId, String partDefectCode) {
        this.id = id;
        this.callId = callId;
        this.symptomCode = symptomCode;
        this.defectCode = defectCode;
        this.repairCode = repairCode;
        this.serviceLevel = serviceLevel;
        this.defectivePartCode = defectivePartCode;
        this.defectiveSerialNumber = defectiveSerialNumber;
        this.defectiveQty = defectiveQty;
        this.newPartCode = newPartCode;
        this.newPartSerialNumber = newPartSerialNumber;
        this.newPartQty = newPartQty;
        this.newPartPrice = newPartPrice;
        this.isQueued = isQueued;
        this.isDelivered = isDelivered;
        this.newPartChargeableStatus = newPartChargeableStatus;
        this.replacementDate = replacementDate;
        this.modelNumber = modelNumber;
        this.dealerName = dealerName;
        this.faultDocId = faultDocId;
        this.faultNewPartDocId = faultNewPartDocId;
        this.partDefectCode = partDefectCode;
    }

    /**
     * Leaves every field null.
     */
    public FaultPartTable() {
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Replaces the id with no check, so passing null clears it.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getCallId() {
        return this.callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getSymptomCode() {
        return this.symptomCode;
    }

    public void setSymptomCode(String symptomCode) {
        this.symptomCode = symptomCode;
    }

    public String getDefectCode() {
        return this.defectCode;
    }

    public void setDefectCode(String defectCode) {
        this.defectCode = defectCode;
    }

    public String getRepairCode() {
        return this.repairCode;
    }

    public void setRepairCode(String repairCode) {
        this.repairCode = repairCode;
    }

    public String getServiceLevel() {
        return this.serviceLevel;
    }

    public void setServiceLevel(String serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    public String getDefectivePartCode() {
        return this.defectivePartCode;
    }

    public void setDefectivePartCode(String defectivePartCode) {
        this.defectivePartCode = defectivePartCode;
    }

    public String getDefectiveSerialNumber() {
        return this.defectiveSerialNumber;
    }

    /**
     * Stores the argument unchanged; like the other setters it accepts null and does no
     * validation.
     */
    public void setDefectiveSerialNumber(String defectiveSerialNumbers) {
        this.defectiveSerialNumber = defectiveSerialNumbers;
    }

    public String getDefectiveQty() {
        return this.defectiveQty;
    }

    public void setDefectiveQty(String defectiveQty) {
        this.defectiveQty = defectiveQty;
    }

    public String getNewPartCode() {
        return this.newPartCode;
    }

    public void setNewPartCode(String newPartCode) {
        this.newPartCode = newPartCode;
    }

    public String getNewPartSerialNumber() {
        return this.newPartSerialNumber;
    }

    public void setNewPartSerialNumber(String newPartSerialNumber) {
        this.newPartSerialNumber = newPartSerialNumber;
    }

    public String getNewPartQty() {
        return this.newPartQty;
    }

    public void setNewPartQty(String newPartQty) {
        this.newPartQty = newPartQty;
    }

    public String getNewPartPrice() {
        return this.newPartPrice;
    }

    public void setNewPartPrice(String newPartPrice) {
        this.newPartPrice = newPartPrice;
    }

    public Boolean getIsQueued() {
        return this.isQueued;
    }

    public void setIsQueued(Boolean isQueued) {
        this.isQueued = isQueued;
    }

    public Boolean getIsDelivered() {
        return this.isDelivered;
    }

    public void setIsDelivered(Boolean isDelivered) {
        this.isDelivered = isDelivered;
    }

    public Boolean getNewPartChargeableStatus() {
        return this.newPartChargeableStatus;
    }

    public void setNewPartChargeableStatus(Boolean newPartChargeableStatus) {
        this.newPartChargeableStatus = newPartChargeableStatus;
    }

    public String getReplacementDate() {
        return this.replacementDate;
    }

    public void setReplacementDate(String replacementDate) {
        this.replacementDate = replacementDate;
    }

    public String getModelNumber() {
        return this.modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getDealerName() {
        return this.dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getFaultDocId() {
        return this.faultDocId;
    }

    public void setFaultDocId(String faultDocId) {
        this.faultDocId = faultDocId;
    }

    public String getFaultNewPartDocId() {
        return this.faultNewPartDocId;
    }

    public void setFaultNewPartDocId(String faultNewPartDocId) {
        this.faultNewPartDocId = faultNewPartDocId;
    }

    public String getPartDefectCode() {
        return this.partDefectCode;
    }

    public void setPartDefectCode(String partDefectCode) {
        this.partDefectCode = partDefectCode;
    }

}
