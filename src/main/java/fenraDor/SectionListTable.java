/*
 * Holds one row of the section list table as plain mutable fields. Its DAO copies these fields to
 * and from SQLite columns in declaration order and fills in id after an insert.
 */
package fenraDor;

import java.util.Date;

/**
 * One section of the dynamic checklist form. skipAllowed "Y" lets the user move past the section
 * without answering it.
 */
public class SectionListTable {

    /**
     * Null until the row is inserted, after which the DAO sets it from the generated row id. A
     * non-null id is how the DAO tells a stored row from a new one.
     */
    private Long id;
    /**
     * The section id as text, as written by the checklist sync.
     */
    private String key;
    /**
     * Boxed, like every field, so a column holding NULL reads back as null instead of 0.
     */
    private Integer sectionId;
    private String sectionName;
    private String brandId;
    private String skipAllowed;
    private String deleteFlag;
    private String lastModifyBy;
    /**
     * Persisted by the DAO as epoch milliseconds, so a null date stays null rather than becoming
     * 0.
     */
    private Date lastModifyDate;
    /**
     * field1 to field5 are plain nullable text, each mapped one to one to its own column.
     */
    private String field1;
    private String field2;
    private String field3;
    private String field4;
    private String field5;

    /**
     * Takes every column in Properties order; the DAO builds entities from a cursor through this
     * constructor, so the parameter order must stay in step with the column order.
     */
    public SectionListTable(Long id, String key, Integer sectionId, String sectionName, String brandId, String skipAllowed, String deleteFlag, String lastModifyBy, Date lastModifyDate, String field1, String field2, String field3, String field4, String field5) {
        // Values are stored as given, with no checks or copies, so a caller that later changes a
        // Date it passed in also changes this row's date.
        this.id = id;
        this.key = key;
        this.sectionId = sectionId;
        this.sectionName = sectionName;
        this.brandId = brandId;
        this.skipAllowed = skipAllowed;
        this.deleteFlag = deleteFlag;
        this.lastModifyBy = lastModifyBy;
        this.lastModifyDate = lastModifyDate;
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
    }

    /**
     * The no-argument constructor creates an empty row that callers fill through the setters; every
     * field starts null.
     */
    public SectionListTable() {
    }

    public Long getId() {
        return id;
    }

    /**
     * The DAO calls this after an insert with the new row id. Setting it by hand before an insert
     * makes the DAO bind that id instead of letting SQLite choose one.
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

    public Integer getSectionId() {
        return sectionId;
    }

    public void setSectionId(Integer sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getSkipAllowed() {
        return skipAllowed;
    }

    public void setSkipAllowed(String skipAllowed) {
        this.skipAllowed = skipAllowed;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getLastModifyBy() {
        return lastModifyBy;
    }

    public void setLastModifyBy(String lastModifyBy) {
        this.lastModifyBy = lastModifyBy;
    }

    public Date getLastModifyDate() {
        return lastModifyDate;
    }

    /**
     * Keeps the caller's Date instance itself rather than a copy.
     */
    public void setLastModifyDate(Date lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public String getField1() {
        return field1;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public String getField2() {
        return field2;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    public String getField3() {
        return field3;
    }

    public void setField3(String field3) {
        this.field3 = field3;
    }

    public String getField4() {
        return field4;
    }

    public void setField4(String field4) {
        this.field4 = field4;
    }

    public String getField5() {
        return field5;
    }

    public void setField5(String field5) {
        this.field5 = field5;
    }
}
