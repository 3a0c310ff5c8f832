/*
 * Holds one row of the contact-number table as a plain mutable object that ContactListTableDao
 * fills from cursor rows and reads back when it binds statements. Every field is a wrapper type or
 * a String, so a missing value can be null here and NULL in the column. This lets a value that was
 * never set survive a save and a reload unchanged.
 */
package fenraDor;

/**
 * One contact number of a call's customer, with its type and the person it belongs to. isSelected
 * marks the number last chosen on the contact screen.
 */
public class ContactListTable {

    /**
     * Null until inserted; update() matches rows by it.
     */
    private Long id;
    /**
     * Stored in a TEXT column, so the call identifier is kept exactly as given and never converted
     * to a number.
     */
    private String callId;
    /**
     * A String rather than a number, so characters such as a leading plus sign or leading zeros
     * are kept as written.
     */
    private String contactNo;
    private String contactNoType;
    private String contactPerson;
    private String customerCode;
    /**
     * Null until the user picks a number for the call.
     */
    private Boolean isSelected;

    /**
     * Arguments in column order: id, callId, contactNo, contactNoType, contactPerson, customerCode,
     * isSelected.
     */
    public ContactListTable(Long id, String callId, String contactNo, String contactNoType,
                            String contactPerson, String customerCode, Boolean isSelected) {
        this.id = id;
        this.callId = callId;
        this.contactNo = contactNo;
        this.contactNoType = contactNoType;
        this.contactPerson = contactPerson;
        this.customerCode = customerCode;
        this.isSelected = isSelected;
    }

    /**
     * Leaves every field null, including isSelected.
     */
    public ContactListTable() {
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

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getContactNoType() {
        return contactNoType;
    }

    public void setContactNoType(String contactNoType) {
        this.contactNoType = contactNoType;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    /**
     * Returns the wrapper, so a caller that tests it directly in a condition must check for null
     * first; unboxing a null Boolean throws NullPointerException.
     */
    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }
}
