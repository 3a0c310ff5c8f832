/*
 * Holds one customer-detail row as twenty String fields, one per column, which are read and
 * written only through plain getters and setters. The DAO's readEntity builds it with the full
 * constructor in column order, while code that creates a row by hand can use the empty constructor
 * and the setters. No field is checked or converted here, so null and any text pass straight
 * through to the table.
 */
package fenraDor;

/**
 * The customer of one call, keyed by callId: name, contact details, address and location, customer
 * type and priority, and the caller type and remark sent with the call.
 */
public class customerDetailTable {

    /**
     * Primary key, the same callId as the call's other tables. It must be set before insert.
     */
    private String callId;
    /**
     * Stored as given; this class does not check that the code matches any other table.
     */
    private String customerCode;
    /**
     * Customer name is plain text, with no length limit set here or in its TEXT column.
     */
    private String customerName;
    private String customerType;
    private String customerPriority;
    private String contactPerson;
    private String emailId;
    /**
     * Like every field here, the registered number is text, so its formatting is kept exactly.
     */
    private String customerRegisteredNumber;
    private String address;
    private String landmark;
    private String area;
    private String city;
    private String state;
    /**
     * Kept as a String, so a pincode with leading zeros is stored unchanged.
     */
    private String pincode;
    /**
     * Coordinates as the text sent with the call.
     */
    private String latitude;
    /**
     * Text like latitude; nothing here parses or range-checks either coordinate.
     */
    private String longitude;
    /**
     * Caller type and remark are stored as given, and a null value leaves the column NULL.
     */
    private String callerType;
    private String customerRemark;
    /**
     * Added to the table in schema version 16.
     */
    private String alternatePhoneNumber;
    /**
     * Added in schema version 18.
     */
    private String stateCode;

    /**
     * Arguments in column order, callId first; alternatePhoneNumber and stateCode come last.
     */
    public customerDetailTable(String callId, String customerCode, String customerName,
                               String customerType, String customerPriority, String contactPerson,
                               String emailId, String customerRegisteredNumber, String address,
                               String landmark, String area, String city, String state,
                               String pincode, String latitude, String longitude, String callerType,
                               String customerRemark, String alternatePhoneNumber,
                               String stateCode) {
        // All twenty parameters are Strings, so passing them in the wrong order still compiles;
        // the DAO's readEntity relies on this exact order, callId first and stateCode last.
        this.callId = callId;
        this.customerCode = customerCode;
        this.customerName = customerName;
        this.customerType = customerType;
        this.customerPriority = customerPriority;
        this.contactPerson = contactPerson;
        this.emailId = emailId;
        this.customerRegisteredNumber = customerRegisteredNumber;
        this.address = address;
        this.landmark = landmark;
        this.area = area;
        this.city = city;
        this.state = state;
        this.pincode = pincode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.callerType = callerType;
        this.customerRemark = customerRemark;
        this.alternatePhoneNumber = alternatePhoneNumber;
        this.stateCode = stateCode;
    }

    /**
     * Leaves every field null, including the callId key.
     */
    public customerDetailTable() {
    }

    /**
     * This is the key that the DAO's getKey, hasKey and updateKeyAfterInsert return or test.
     */
    public String getCallId() {
        return callId;
    }

    /**
     * Changing callId on an entity that is already stored changes which row a later update or
     * delete by key addresses, and the old row stays under its old key.
     */
    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getCustomerPriority() {
        return customerPriority;
    }

    public void setCustomerPriority(String customerPriority) {
        this.customerPriority = customerPriority;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getEmailId() {
        return emailId;
    }

    /**
     * No format check is made on the email address.
     */
    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getCustomerRegisteredNumber() {
        return customerRegisteredNumber;
    }

    public void setCustomerRegisteredNumber(String customerRegisteredNumber) {
        this.customerRegisteredNumber = customerRegisteredNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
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

    /**
     * Returns the latitude text unchanged, so a caller that needs a number must parse it.
     */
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

    public String getCallerType() {
        return callerType;
    }

    public void setCallerType(String callerType) {
        this.callerType = callerType;
    }

    public String getCustomerRemark() {
        return customerRemark;
    }

    public void setCustomerRemark(String customerRemark) {
        this.customerRemark = customerRemark;
    }

    public String getAlternatePhoneNumber() {
        return alternatePhoneNumber;
    }

    /**
     * Any text or null is accepted, and null is written as NULL.
     */
    public void setAlternatePhoneNumber(String alternatePhoneNumber) {
        this.alternatePhoneNumber = alternatePhoneNumber;
    }

    public String getStateCode() {
        return stateCode;
    }

    /**
     * A null value leaves STATE_CODE NULL on the next insert or update.
     */
    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }
}
