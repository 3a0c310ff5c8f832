/*
 * Keeps one call's product record as 25 independent String fields, read and written through plain
 * getters and setters with no logic behind them. A record is made either in one step with the
 * positional constructor, or empty and then filled by setters in any order, since no setter reads
 * or changes another field. Nothing is trimmed, validated or converted on the way in or out.
 * Numbers, dates and flags come back exactly as they were put in, null included, and any parsing
 * or comparison is left to the caller.
 */
package fenraDor;

/**
 * Product details of one call, keyed by callId: brand, category and model, serial number, purchase
 * data, dealer, and the warranty or AMC coverage. Dates and flags are kept as the text the server
 * sent.
 */
public class productDetailTable {

    /**
     * Primary key shared with the call's other tables; it must be set before insert.
     */
    private String callId;
    /**
     * Free text; nothing checks it against brand, productCategory or model, so these four may
     * disagree.
     */
    private String product;
    private String brand;
    private String productCategory;
    private String model;
    private String serialNo;
    /**
     * Free text like warrantyStatus; no set of allowed values is enforced here.
     */
    private String productStatus;
    /**
     * Held as text with no unit or format enforced, and kept apart from startDate and endDate;
     * setting one does not change the others.
     */
    private String coveragePeriod;
    /**
     * Y/N style flags stay text, so null, "" and "N" are all distinct values.
     */
    private String isSerialised;
    /**
     * Compared as text like isSerialised; a caller that tests it against a literal should call
     * equals on the literal, since the field may be null.
     */
    private String isProductVerified;
    /**
     * Dates are text in the server's format; nothing here parses them.
     */
    private String dateOfPurchase;
    /**
     * Text, not a number: "2" and "02" are different values and no range is enforced.
     * Integer.parseInt on null or "" throws, so callers converting it must handle those cases.
     */
    private String quantity;
    private String customerProductSeq;
    private String delearCode;
    private String delearName;
    private String purchaseInvoice;
    private String warrantyStatus;
    private String warrantyStatusDescription;
    /**
     * startDate and endDate are separate texts; nothing checks that the start comes before the end
     * or that both are set together.
     */
    private String startDate;
    private String endDate;
    private String contractNumber;
    /**
     * contractNumber, amcId and amcDescription are set independently of warrantyStatus, so a
     * record can carry warranty and AMC values at once, and setting one never clears another.
     */
    private String amcId;
    private String amcDescription;
    /**
     * Plain text id; nothing here checks that it refers to any stored document.
     */
    private String verifyProductDocId;
    /**
     * Another text flag, held apart from isProductVerified; setting one leaves the other
     * unchanged.
     */
    private String isWarrantyVerified;

    /**
     * Takes all 25 columns in Properties order, callId first; the DAO builds entities from a cursor
     * through this constructor.
     */
    public productDetailTable(String callId, String product, String brand, String productCategory,
                              String model, String serialNo, String productStatus,
                              String coveragePeriod, String isSerialised, String isProductVerified,
                              String dateOfPurchase, String quantity, String customerProductSeq,
                              String delearCode, String delearName, String purchaseInvoice,
                              String warrantyStatus, String warrantyStatusDescription,
                              String startDate, String endDate, String contractNumber, String amcId,
                              String amcDescription, String verifyProductDocId,
                              String isWarrantyVerified) {
        // Each parameter goes to the field of the same name in declaration order. Because all 25
        // are String, passing two arguments in swapped order still compiles and silently stores
        // them in each other's fields.
        this.callId = callId;
        this.product = product;
        this.brand = brand;
        this.productCategory = productCategory;
        this.model = model;
        this.serialNo = serialNo;
        this.productStatus = productStatus;
        this.coveragePeriod = coveragePeriod;
        this.isSerialised = isSerialised;
        this.isProductVerified = isProductVerified;
        this.dateOfPurchase = dateOfPurchase;
        this.quantity = quantity;
        this.customerProductSeq = customerProductSeq;
        this.delearCode = delearCode;
        this.delearName = delearName;
        this.purchaseInvoice = purchaseInvoice;
        this.warrantyStatus = warrantyStatus;
        this.warrantyStatusDescription = warrantyStatusDescription;
        this.startDate = startDate;
        this.endDate = endDate;
        this.contractNumber = contractNumber;
        this.amcId = amcId;
        this.amcDescription = amcDescription;
        this.verifyProductDocId = verifyProductDocId;
        this.isWarrantyVerified = isWarrantyVerified;
    }

    /**
     * Leaves every field null, including the callId key.
     */
    public productDetailTable() {
    }

    /**
     * Null for a record made with the empty constructor until setCallId is called.
     */
    public String getCallId() {
        return callId;
    }

    /**
     * Accepts null or any text without a format check; the value is stored as given.
     */
    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    public String getCoveragePeriod() {
        return coveragePeriod;
    }

    public void setCoveragePeriod(String coveragePeriod) {
        this.coveragePeriod = coveragePeriod;
    }

    public String getIsSerialised() {
        return isSerialised;
    }

    public void setIsSerialised(String isSerialised) {
        this.isSerialised = isSerialised;
    }

    public String getIsProductVerified() {
        return isProductVerified;
    }

    public void setIsProductVerified(String isProductVerified) {
        this.isProductVerified = isProductVerified;
    }

    public String getDateOfPurchase() {
        return dateOfPurchase;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        this.dateOfPurchase = dateOfPurchase;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCustomerProductSeq() {
        return customerProductSeq;
    }

    public void setCustomerProductSeq(String customerProductSeq) {
        this.customerProductSeq = customerProductSeq;
    }

    public String getDelearCode() {
        return delearCode;
    }

    /**
     * delearCode and delearName are set separately; changing the code does not update the name.
     */
    public void setDelearCode(String delearCode) {
        this.delearCode = delearCode;
    }

    public String getDelearName() {
        return delearName;
    }

    public void setDelearName(String delearName) {
        this.delearName = delearName;
    }

    public String getPurchaseInvoice() {
        return purchaseInvoice;
    }

    public void setPurchaseInvoice(String purchaseInvoice) {
        this.purchaseInvoice = purchaseInvoice;
    }

    public String getWarrantyStatus() {
        return warrantyStatus;
    }

    public void setWarrantyStatus(String warrantyStatus) {
        this.warrantyStatus = warrantyStatus;
    }

    public String getWarrantyStatusDescription() {
        return warrantyStatusDescription;
    }

    public void setWarrantyStatusDescription(String warrantyStatusDescription) {
        this.warrantyStatusDescription = warrantyStatusDescription;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public String getAmcId() {
        return amcId;
    }

    public void setAmcId(String amcId) {
        this.amcId = amcId;
    }

    public String getAmcDescription() {
        return amcDescription;
    }

    public void setAmcDescription(String amcDescription) {
        this.amcDescription = amcDescription;
    }

    public String getVerifyProductDocId() {
        return verifyProductDocId;
    }

    public void setVerifyProductDocId(String verifyProductDocId) {
        this.verifyProductDocId = verifyProductDocId;
    }

    /**
     * May return null, "" or any other text the setter or constructor received.
     */
    public String getIsWarrantyVerified() {
        return isWarrantyVerified;
    }

    public void setIsWarrantyVerified(String isWarrantyVerified) {
        this.isWarrantyVerified = isWarrantyVerified;
    }
}
