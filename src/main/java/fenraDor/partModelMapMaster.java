/*
 * Holds one PART_MODEL_MAP_MASTER row as plain fields. partModelMapMasterDao fills it from a
 * cursor through the full constructor or the setters, and binds it back through the getters. id
 * stays null until an insert returns the SQLite row id.
 */
package fenraDor;

/**
 * Maps a part code to a model it fits, with the quantity allowed for that model. Part screens join
 * it on partCode.
 */
public class partModelMapMaster {

    /**
     * A null id means the row has not been inserted. The DAO leaves _id unbound so SQLite assigns
     * it, then stores the result here.
     */
    private Long id;
    /**
     * Master type, part code and model joined without separators, used to find the row again on the
     * next sync.
     */
    private String key;
    private String masterType;
    private String partCode;
    /**
     * model and the fields after it are TEXT columns passed through unchanged; this class performs
     * no checks on them.
     */
    private String model;
    /**
     * Kept as text; readers parse it with Integer.parseInt.
     */
    private String quantity;
    /**
     * deleteFlag is stored as text. Nothing in this class interprets it, and a null is stored as
     * SQL NULL.
     */
    private String deleteFlag;
    private String lastModifyBy;
    private String lastModifyDate;

    /**
     * Takes every column in Properties order; the DAO builds entities from a cursor through this
     * constructor, so the parameter order must stay in step with the column order.
     */
    public partModelMapMaster(Long id, String key, String masterType, String partCode, String model, String quantity, String deleteFlag, String lastModifyBy, String lastModifyDate) {
        // Every argument is stored as given, nulls included; no defaults are applied.
        this.id = id;
        this.key = key;
        this.masterType = masterType;
        this.partCode = partCode;
        this.model = model;
        this.quantity = quantity;
        this.deleteFlag = deleteFlag;
        this.lastModifyBy = lastModifyBy;
        this.lastModifyDate = lastModifyDate;
    }

    /**
     * The no-argument constructor creates an empty row that callers fill through the setters; every
     * field starts null.
     */
    public partModelMapMaster() {
    }

    public Long getId() {
        return id;
    }

    /**
     * The DAO calls this with the new row id after an insert, and when refreshing the entity from
     * a cursor.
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

    public String getPartCode() {
        return partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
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

    public String getLastModifyDate() {
        return lastModifyDate;
    }

    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }
}
