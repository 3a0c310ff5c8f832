/*
 * Holds one PARTNER_MASTER row as a plain mutable object that partnerMasterDao fills from a cursor
 * and reads back when writing; besides id, every value is a String and may be null.
 */
package fenraDor;

/**
 * One dealer (partner) of the partner master, listed by state.
 */
public class partnerMaster {

    /**
     * Null until inserted; partnerMasterDao.updateKeyAfterInsert then sets it to the row id that
     * SQLite assigned.
     */
    private Long id;
    private String masterType;
    /**
     * Text, and the table has no UNIQUE constraint on it, so two rows can carry the same dealerId.
     */
    private String dealerId;
    private String dealerName;
    private String city;
    /**
     * Compared as text in queries, and SQLite's default comparison is case-sensitive, so state =
     * 'ABC' does not match a stored 'abc'.
     */
    private String state;
    /**
     * Kept as a String, so a value with leading zeros keeps them: "011000" would become 11000 as a
     * number.
     */
    private String pincode;

    /**
     * Takes every column in Properties order; the DAO builds entities from a cursor through this
     * constructor, so the parameter order must stay in step with the column order.
     */
    public partnerMaster(Long id, String masterType, String dealerId, String dealerName, String city, String state, String pincode) {
        this.id = id;
        this.masterType = masterType;
        this.dealerId = dealerId;
        this.dealerName = dealerName;
        this.city = city;
        this.state = state;
        this.pincode = pincode;
    }

    /**
     * The no-argument constructor creates an empty row that callers fill through the setters; every
     * field starts null.
     */
    public partnerMaster() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMasterType() {
        return masterType;
    }

    public void setMasterType(String masterType) {
        this.masterType = masterType;
    }

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }
}
