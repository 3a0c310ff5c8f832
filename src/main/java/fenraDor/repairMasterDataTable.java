/*
 * Holds one repair master row as a Long id and eleven String columns behind plain getters and
 * setters, with no logic of its own. repairMasterDataTableDao binds each field to a column by
 * position. It builds rows from a cursor through the full constructor or refreshes them through
 * the setters, and writes the generated row id back with setId after an insert.
 */
package fenraDor;

/**
 * One entry of the repair master, kept apart from masterDataTable since schema version 21. Laid out
 * like masterDataTable, with the call type the entry applies to.
 */
public class repairMasterDataTable {

    /**
     * Null until the row is stored. The DAO's hasKey treats a null id as unsaved; on insert an
     * unbound id lets SQLite pick the next row id, which updateKeyAfterInsert then copies here.
     */
    private Long id;
    /**
     * Master type followed by lookup code, used to find the entry again on the next sync.
     */
    private String key;
    private String masterType;
    private String lookupType;
    private String lookupCode;
    private String value;
    private String description;
    private String parentLookupType;
    private String parentLookupCode;
    private String brand;
    private String callType;
    /**
     * Text like the rest; setting it changes this field only and removes nothing from the table by
     * itself.
     */
    private String deleteFlag;

    /**
     * Takes every column in Properties order; the DAO builds entities from a cursor through this
     * constructor, so the parameter order must stay in step with the column order.
     */
    public repairMasterDataTable(Long id, String key, String masterType, String lookupType, String lookupCode, String value, String description, String parentLookupType, String parentLookupCode, String brand, String callType, String deleteFlag) {
        // Only id has its own type; the eleven String parameters after it can be passed in swapped
        // order without a compile error, and a wrong order stores values in the wrong fields.
        this.id = id;
        this.key = key;
        this.masterType = masterType;
        this.lookupType = lookupType;
        this.lookupCode = lookupCode;
        this.value = value;
        this.description = description;
        this.parentLookupType = parentLookupType;
        this.parentLookupCode = parentLookupCode;
        this.brand = brand;
        this.callType = callType;
        this.deleteFlag = deleteFlag;
    }

    /**
     * The no-argument constructor creates an empty row that callers fill through the setters; every
     * field starts null.
     */
    public repairMasterDataTable() {
    }

    public Long getId() {
        return id;
    }

    /**
     * Normally set by the DAO after an insert. An id set by hand before insert is used as the row
     * id, and an id already in the table makes a plain insert fail.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMasterType() {
        return masterType;
    }

    public void setMasterType(String masterType) {
        this.masterType = masterType;
    }

    public String getLookupType() {
        return lookupType;
    }

    public void setLookupType(String lookupType) {
        this.lookupType = lookupType;
    }

    public String getLookupCode() {
        return lookupCode;
    }

    public void setLookupCode(String lookupCode) {
        this.lookupCode = lookupCode;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getParentLookupType() {
        return parentLookupType;
    }

    public void setParentLookupType(String parentLookupType) {
        this.parentLookupType = parentLookupType;
    }

    public String getParentLookupCode() {
        return parentLookupCode;
    }

    public void setParentLookupCode(String parentLookupCode) {
        this.parentLookupCode = parentLookupCode;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
}
