/*
 * Holds one row of the OTHER_CHARGE_TABLE table: the call and charge type it belongs to, an amount
 * kept as text, and two flags that can each be true, false or null. otherChargeTableDao fills it
 * from a cursor or stores it back, and a null field is written as a NULL column.
 */
package fenraDor;

/**
 * One extra charge entered against a call. The queue flags are nullable, and readers treat null as
 * false.
 */
public class otherChargeTable {

    /**
     * Null until the row is inserted; the DAO then stores the assigned row id here through setId.
     */
    private Long id;
    private String callId;
    private String chargeTypeId;
    private String amount;
    /**
     * A boxed Boolean, so null is a third state beside true and false, and the DAO keeps it as
     * NULL rather than 0.
     */
    private Boolean isQueued;
    private Boolean isDelivered;

    /**
     * Takes every column in Properties order; the DAO builds entities from a cursor through this
     * constructor, so the parameter order must stay in step with the column order.
     */
    public otherChargeTable(Long id, String callId, String chargeTypeId, String amount, Boolean isQueued, Boolean isDelivered) {
        this.id = id;
        this.callId = callId;
        this.chargeTypeId = chargeTypeId;
        this.amount = amount;
        this.isQueued = isQueued;
        this.isDelivered = isDelivered;
    }

    /**
     * The no-argument constructor creates an empty row that callers fill through the setters; every
     * field starts null.
     */
    public otherChargeTable() {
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

    public String getChargeTypeId() {
        return chargeTypeId;
    }

    public void setChargeTypeId(String chargeTypeId) {
        this.chargeTypeId = chargeTypeId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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
