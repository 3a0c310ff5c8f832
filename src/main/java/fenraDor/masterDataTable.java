/*
 * Carries one master data lookup row: a Long id that starts null on a fresh instance, a text key,
 * the master type, the lookup type with its code, the value and description shown for it, a parent
 * named by lookup type and code, the brand, a delete flag, and who last modified the row and when.
 * The DAO in this package persists it through the getters, setters and full constructor, and fills
 * id in after an insert.
 */
package fenraDor;

/**
 * One lookup entry of the generic master data (states, cities, products, symptoms, app settings and
 * so on), grouped by masterType. Every value is kept as the text the server sent.
 */
public class masterDataTable {

    /**
     * This is a Long rather than a long so that null can mean not yet stored; the DAO's hasKey
     * tests exactly this, and updateKeyAfterInsert sets it to the new row id.
     */
    private Long id;
    /**
     * Row key used to find an entry again on the next sync: lookup type or master type followed by
     * the lookup code.
     */
    private String key;
    private String masterType;
    private String lookupType;
    private String lookupCode;
    private String value;
    private String description;
    /**
     * The parent is named only by this type and code pair, not by a reference or id, so finding it
     * needs a lookup by those text values.
     */
    private String parentLookupType;
    private String parentLookupCode;
    private String brand;
    /**
     * "F" marks a live entry; screens filter on it.
     */
    private String deleteFlag;
    private String lastModifiedBy;
    /**
     * The modification date is the text as sent, not a Date, so it orders as a string and only
     * sorts chronologically if every value uses the same fixed-width format.
     */
    private String lastModifyDate;

    /**
     * Takes every column in Properties order; the DAO builds entities from a cursor through this
     * constructor, so the parameter order must stay in step with the column order.
     */
    public masterDataTable(Long id, String key, String masterType, String lookupType, String lookupCode, String value, String description, String parentLookupType, String parentLookupCode, String brand, String deleteFlag, String lastModifiedBy, String lastModifyDate) {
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
        this.deleteFlag = deleteFlag;
        this.lastModifiedBy = lastModifiedBy;
        this.lastModifyDate = lastModifyDate;
    }

    /**
     * The no-argument constructor creates an empty row that callers fill through the setters; every
     * field starts null.
     */
    public masterDataTable() {
    }

    public Long getId() {
        return id;
    }

    /**
     * The DAO also calls setId after an insert; setting it by hand to an existing id makes a later
     * update target that row.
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

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getLastModifyDate() {
        return lastModifyDate;
    }

    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }
}
