/*
 * Holds one PART_MASTER row as plain fields. partMasterDao builds it from a cursor through the
 * full constructor, refreshes it through the setters, and reads it back through the getters when
 * binding insert and update statements. id stays null until the DAO writes the SQLite row id back
 * after an insert.
 */
package fenraDor;

/**
 * One spare part of the part master, looked up by part number.
 */
public class partMaster {

    /**
     * A null id marks an entity that has not been inserted. The DAO then leaves _id unbound so
     * SQLite assigns one, and hasKey reports false.
     */
    private Long id;
    private String masterType;
    /**
     * Every column after id is TEXT and is passed through unchanged. This class neither checks nor
     * trims the values, and a null is stored as SQL NULL.
     */
    private String brandCd;
    private String partNo;
    private String descEng;
    private String partCategory;
    private String status;
    private String serialize;
    private String returnable;
    /**
     * Kept as free text; neither this class nor the table enforces a date format.
     */
    private String lastModifyDate;
    private String lastModifyUser;

    /**
     * Takes every column in Properties order; the DAO builds entities from a cursor through this
     * constructor, so the parameter order must stay in step with the column order.
     */
    public partMaster(Long id, String masterType, String brandCd, String partNo, String descEng, String partCategory, String status, String serialize, String returnable, String lastModifyDate, String lastModifyUser) {
        this.id = id;
        this.masterType = masterType;
        this.brandCd = brandCd;
        this.partNo = partNo;
        this.descEng = descEng;
        this.partCategory = partCategory;
        this.status = status;
        this.serialize = serialize;
        this.returnable = returnable;
        this.lastModifyDate = lastModifyDate;
        this.lastModifyUser = lastModifyUser;
    }

    /**
     * The no-argument constructor creates an empty row that callers fill through the setters; every
     * field starts null.
     */
    public partMaster() {
    }

    public Long getId() {
        return id;
    }

    /**
     * partMasterDao calls this with the new row id after an insert, and also when refreshing the
     * entity from a cursor.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getMasterType() {
        return masterType;
    }

    public void setMasterType(String masterType) {
        this.masterType = masterType;
    }

    public String getBrandCd() {
        return brandCd;
    }

    public void setBrandCd(String brandCd) {
        this.brandCd = brandCd;
    }

    public String getPartNo() {
        return partNo;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    public String getDescEng() {
        return descEng;
    }

    public void setDescEng(String descEng) {
        this.descEng = descEng;
    }

    public String getPartCategory() {
        return partCategory;
    }

    public void setPartCategory(String partCategory) {
        this.partCategory = partCategory;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSerialize() {
        return serialize;
    }

    public void setSerialize(String serialize) {
        this.serialize = serialize;
    }

    public String getReturnable() {
        return returnable;
    }

    public void setReturnable(String returnable) {
        this.returnable = returnable;
    }

    public String getLastModifyDate() {
        return lastModifyDate;
    }

    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public String getLastModifyUser() {
        return lastModifyUser;
    }

    public void setLastModifyUser(String lastModifyUser) {
        this.lastModifyUser = lastModifyUser;
    }
}
