/*
 * Holds one asset mapping row as a mutable bean with no behaviour of its own. The full constructor
 * fills every column in one call, while the no-argument constructor and the setters let a caller
 * fill fields one at a time. Getters return exactly what was stored; nothing is validated,
 * defaulted or derived.
 */
package fenraDor;

/**
 * Asset mapping master: which child product group, product and model may be attached to a parent
 * one, and how many (maxCount). A mapping is matched on the six parent and child fields together
 * with parentId.
 */
public class AssetMappingMasterTable {

    /**
     * Set to null before insert so SQLite assigns a new row id.
     */
    private Long id;
    /**
     * The three parent fields and the three child fields below accept any string, including null
     * or empty, since no setter checks its argument.
     */
    private String parentProductGroup;
    private String parentProduct;
    private String parentModel;
    private String childProductGroup;
    private String childProduct;
    private String childModel;
    /**
     * Integers from the master data; boxed, so a row stored without them reads back null.
     */
    private Integer parentId;
    /**
     * The class never checks that maxCount is positive or that parentId refers to an existing row;
     * either may also be null.
     */
    private Integer maxCount;
    private String description;
    /**
     * Kept as plain text; the class gives no meaning to its values and filters nothing by it.
     */
    private String deleteFlag;
    private String sno;

    /**
     * Full constructor in column order, id first and sno last.
     */
    public AssetMappingMasterTable(Long id, String parentProductGroup, String parentProduct,
                                   String parentModel, String childProductGroup,
                                   String childProduct, String childModel, Integer parentId,
                                   Integer maxCount, String description, String deleteFlag,
                                   String sno) {
        // Each argument is assigned exactly as passed, so a null argument leaves that field null,
        // the same as the empty constructor would.
        this.id = id;
        this.parentProductGroup = parentProductGroup;
        this.parentProduct = parentProduct;
        this.parentModel = parentModel;
        this.childProductGroup = childProductGroup;
        this.childProduct = childProduct;
        this.childModel = childModel;
        this.parentId = parentId;
        this.maxCount = maxCount;
        this.description = description;
        this.deleteFlag = deleteFlag;
        this.sno = sno;
    }

    /**
     * Leaves every field null.
     */
    public AssetMappingMasterTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getParentProductGroup() {
        return parentProductGroup;
    }

    public void setParentProductGroup(String parentProductGroup) {
        this.parentProductGroup = parentProductGroup;
    }

    public String getParentProduct() {
        return parentProduct;
    }

    public void setParentProduct(String parentProduct) {
        this.parentProduct = parentProduct;
    }

    public String getParentModel() {
        return parentModel;
    }

    public void setParentModel(String parentModel) {
        this.parentModel = parentModel;
    }

    public String getChildProductGroup() {
        return childProductGroup;
    }

    public void setChildProductGroup(String childProductGroup) {
        this.childProductGroup = childProductGroup;
    }

    public String getChildProduct() {
        return childProduct;
    }

    public void setChildProduct(String childProduct) {
        this.childProduct = childProduct;
    }

    public String getChildModel() {
        return childModel;
    }

    public void setChildModel(String childModel) {
        this.childModel = childModel;
    }

    /**
     * Returns the boxed value, so assigning it to an int when it is null throws
     * NullPointerException.
     */
    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    /**
     * The same null caution applies here: unboxing a missing maxCount throws NullPointerException
     * instead of yielding zero.
     */
    public Integer getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getSno() {
        return sno;
    }

    /**
     * sno is stored as a String, unlike the numeric id, so any text is accepted here.
     */
    public void setSno(String sno) {
        this.sno = sno;
    }
}
