/*
 * Holds one row of PRODUCT_GROUP_MASTER_TABLE as a plain mutable object. The DAO fills it from a
 * cursor row through the all-argument constructor or the setters. When binding insert and update
 * statements, the DAO reads it back through the getters. Every field is an object type, so a NULL
 * column comes back as a null field and any field may be null.
 */
package fenraDor;

/**
 * One product group (product category) with its "Y"/"N" flags for call registration and asset use.
 */
public class ProductGroupMasterTable {

    /**
     * Row key stored in "_id". It stays null on a new row until an insert lets SQLite assign one;
     * the DAO then writes the new value back here.
     */
    private Long id;
    private String productGroupCode;
    private String productGroupValue;
    /**
     * The three flag fields are free text as far as this class goes: no value is checked or
     * converted on the way in or out.
     */
    private String callRegisterFlag;
    private String assetEnable;
    private String deleteFlag;

    /**
     * Takes every column in Properties order; the DAO builds entities from a cursor through this
     * constructor, so the parameter order must stay in step with the column order.
     */
    public ProductGroupMasterTable(Long id, String productGroupCode, String productGroupValue, String callRegisterFlag, String assetEnable, String deleteFlag) {
        this.id = id;
        this.productGroupCode = productGroupCode;
        this.productGroupValue = productGroupValue;
        this.callRegisterFlag = callRegisterFlag;
        this.assetEnable = assetEnable;
        this.deleteFlag = deleteFlag;
    }

    /**
     * The no-argument constructor creates an empty row that callers fill through the setters; every
     * field starts null.
     */
    public ProductGroupMasterTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductGroupCode() {
        return productGroupCode;
    }

    public void setProductGroupCode(String productGroupCode) {
        this.productGroupCode = productGroupCode;
    }

    public String getProductGroupValue() {
        return productGroupValue;
    }

    public void setProductGroupValue(String productGroupValue) {
        this.productGroupValue = productGroupValue;
    }

    public String getCallRegisterFlag() {
        return callRegisterFlag;
    }

    public void setCallRegisterFlag(String callRegisterFlag) {
        this.callRegisterFlag = callRegisterFlag;
    }

    public String getAssetEnable() {
        return assetEnable;
    }

    public void setAssetEnable(String assetEnable) {
        this.assetEnable = assetEnable;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
}
