/*
 * Holds one row of the MODEL_MASTER table as plain fields, with a getter and setter for each.
 * modelMasterDao loads a row into it through the full constructor or through the setters. It
 * writes the row back by reading every getter in column order. All fields are nullable object
 * types, and a null field becomes a NULL column when written. Nothing here checks values, so any
 * text, including an empty string, is stored exactly as given.
 */
package fenraDor;

/**
 * One product model of the model master. Flags such as svcModel and serialize hold "Y" or "N" as
 * text.
 */
public class modelMaster {

    /**
     * Boxed so it can be null. An object with no id is inserted under a fresh row id, and the DAO
     * then writes that id back through setId.
     */
    private Long id;
    private String masterType;
    private String brand;
    private String model;
    private String descEng;
    private String product;
    private String type;
    /**
     * Held as text, not a number, so the column keeps whatever string was set. Any sum or
     * comparison needs the caller to parse it first.
     */
    private String modelPrice;
    private String criticalFlag;
    /**
     * Stored as text in whatever form the writer supplied; nothing here parses it or orders by it.
     */
    private String lastModifyDate;
    private String lastModifyUser;
    private String svcModel;
    private String serialize;
    private String grade;
    /**
     * An ordinary column: every row loads whatever its value, unless a query filters on
     * modelMasterDao.Properties.DeleteFlag.
     */
    private String deleteFlag;

    /**
     * Takes every column in Properties order; the DAO builds entities from a cursor through this
     * constructor, so the parameter order must stay in step with the column order.
     */
    public modelMaster(Long id, String masterType, String brand, String model, String descEng, String product, String type, String modelPrice, String criticalFlag, String lastModifyDate, String lastModifyUser, String svcModel, String serialize, String grade, String deleteFlag) {
        this.id = id;
        this.masterType = masterType;
        this.brand = brand;
        this.model = model;
        this.descEng = descEng;
        this.product = product;
        this.type = type;
        this.modelPrice = modelPrice;
        this.criticalFlag = criticalFlag;
        this.lastModifyDate = lastModifyDate;
        this.lastModifyUser = lastModifyUser;
        this.svcModel = svcModel;
        this.serialize = serialize;
        this.grade = grade;
        this.deleteFlag = deleteFlag;
    }

    /**
     * The no-argument constructor creates an empty row that callers fill through the setters; every
     * field starts null.
     */
    public modelMaster() {
    }

    public Long getId() {
        return id;
    }

    /**
     * Besides callers, modelMasterDao calls this after an insert to store the row id that SQLite
     * assigned.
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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDescEng() {
        return descEng;
    }

    public void setDescEng(String descEng) {
        this.descEng = descEng;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModelPrice() {
        return modelPrice;
    }

    public void setModelPrice(String modelPrice) {
        this.modelPrice = modelPrice;
    }

    public String getCriticalFlag() {
        return criticalFlag;
    }

    public void setCriticalFlag(String criticalFlag) {
        this.criticalFlag = criticalFlag;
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

    public String getSvcModel() {
        return svcModel;
    }

    public void setSvcModel(String svcModel) {
        this.svcModel = svcModel;
    }

    public String getSerialize() {
        return serialize;
    }

    public void setSerialize(String serialize) {
        this.serialize = serialize;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
}
