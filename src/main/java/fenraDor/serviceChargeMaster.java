/*
 * Holds one service charge rate as a Long id and thirteen String columns behind plain getters and
 * setters, with no logic of its own. serviceChargeMasterDao writes each field to a column by
 * position. It builds rows from a cursor through the full constructor or refreshes them through
 * the setters, and puts the generated row id back with setId after an insert. Every charge is
 * text, so any sum or comparison needs the caller to parse it first.
 */
package fenraDor;

/**
 * One service charge rate. The screens filter rows by model, call type, service level, product
 * group, product and brand, and pick serviceCharge, iwCharge or amcCharge by the warranty status of
 * the product. Charges are kept as text.
 */
public class serviceChargeMaster {

    /**
     * Null until the row is stored; the DAO treats a null id as unsaved and fills it from the new
     * row id after insert.
     */
    private Long id;
    private String masterType;
    private String brand;
    private String productCode;
    private String modelCode;
    private String callType;
    /**
     * Never empty once saved: the sync writes "0.0" when the server sends none.
     */
    private String serviceCharge;
    private String createUser;
    /**
     * createUser and createDate are plain text kept as received; nothing here fills them in
     * automatically.
     */
    private String createDate;
    private String serviceLevel;
    private String warranty;
    /**
     * iwCharge and amcCharge are set independently of serviceCharge; none of them falls back to
     * another when null.
     */
    private String iwCharge;
    private String amcCharge;
    /**
     * Free text; nothing checks it against productCode or brand.
     */
    private String productGroup;

    /**
     * Takes every column in Properties order; the DAO builds entities from a cursor through this
     * constructor, so the parameter order must stay in step with the column order.
     */
    public serviceChargeMaster(Long id, String masterType, String brand, String productCode, String modelCode, String callType, String serviceCharge, String createUser, String createDate, String serviceLevel, String warranty, String iwCharge, String amcCharge, String productGroup) {
        // Only id has its own type; the thirteen String parameters after it can be passed in
        // swapped order without a compile error. For example, swapping serviceCharge and iwCharge
        // makes each field hold the other's amount.
        this.id = id;
        this.masterType = masterType;
        this.brand = brand;
        this.productCode = productCode;
        this.modelCode = modelCode;
        this.callType = callType;
        this.serviceCharge = serviceCharge;
        this.createUser = createUser;
        this.createDate = createDate;
        this.serviceLevel = serviceLevel;
        this.warranty = warranty;
        this.iwCharge = iwCharge;
        this.amcCharge = amcCharge;
        this.productGroup = productGroup;
    }

    /**
     * The no-argument constructor creates an empty row that callers fill through the setters; every
     * field starts null.
     */
    public serviceChargeMaster() {
    }

    public Long getId() {
        return id;
    }

    /**
     * Normally set by the DAO after an insert; an id set by hand is used as the row id on insert.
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

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getServiceLevel() {
        return serviceLevel;
    }

    public void setServiceLevel(String serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    public String getWarranty() {
        return warranty;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }

    public String getIwCharge() {
        return iwCharge;
    }

    public void setIwCharge(String iwCharge) {
        this.iwCharge = iwCharge;
    }

    public String getAmcCharge() {
        return amcCharge;
    }

    public void setAmcCharge(String amcCharge) {
        this.amcCharge = amcCharge;
    }

    public String getProductGroup() {
        return productGroup;
    }

    public void setProductGroup(String productGroup) {
        this.productGroup = productGroup;
    }
}
