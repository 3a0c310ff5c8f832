/*
 * Holds one knowledge bank document row as plain text fields: the document's own identifiers and
 * file details, then the brand, product group and product type it is filed under, each as a name
 * plus code (groups and types also carry a description), and the model. Every value is a String,
 * so nothing is parsed or checked here. An instance is either built whole through the
 * eighteen-argument constructor or created empty and filled through the setters. The getters
 * return exactly what was stored, null included.
 */
package fenraDor;

/**
 * One knowledge bank document as listed by the server, with the brand, product group, product type
 * and model it belongs to. localUrl is where the file was saved on the device once it has been
 * downloaded.
 */
public class knowledgeBankTable {

    /**
     * Local path of the downloaded file; null until the document has been fetched.
     */
    private String localUrl;
    /**
     * The primary key, so it must be set before the row is inserted.
     */
    private String fileID;
    /**
     * docId is kept apart from fileID, so a row carries two identifiers; nothing here ties one to
     * the other or checks that either is set.
     */
    private String docId;
    private String docTitle;
    private String docType;
    /**
     * docURL is the address the file is listed under, while localUrl is the on-device path; the
     * two are set independently and neither is derived from the other.
     */
    private String docURL;
    private String docFileType;
    /**
     * Size and sequence number are text, so they compare as strings.
     */
    private String docFileSize;
    /**
     * Because it is text, a sequence number orders character by character: "10" sorts before "9",
     * so numeric order needs a parse first.
     */
    private String docSeqNumber;
    private String brand;
    /**
     * Brand, product group and product type each keep the display name and the code side by side;
     * a caller matching on code must read the Code field, since the two are never reconciled here.
     */
    private String brandCode;
    private String productGroup;
    private String productGroupCode;
    private String productGroupDescription;
    private String productType;
    private String productTypeCode;
    private String productTypeDescription;
    private String model;

    /**
     * Arguments follow Properties order, localUrl first and fileID second, which is the order the
     * DAO reads them from a cursor.
     */
    public knowledgeBankTable(String localUrl, String fileID, String docId, String docTitle,
                              String docType, String docURL, String docFileType, String docFileSize,
                              String docSeqNumber, String brand, String brandCode,
                              String productGroup, String productGroupCode,
                              String productGroupDescription, String productType,
                              String productTypeCode, String productTypeDescription, String model) {
        // Every argument is stored as given, with no trimming, null check or validation, so an
        // empty or null value passed here is what the getters later return.
        this.localUrl = localUrl;
        this.fileID = fileID;
        this.docId = docId;
        this.docTitle = docTitle;
        this.docType = docType;
        this.docURL = docURL;
        this.docFileType = docFileType;
        this.docFileSize = docFileSize;
        this.docSeqNumber = docSeqNumber;
        this.brand = brand;
        this.brandCode = brandCode;
        this.productGroup = productGroup;
        this.productGroupCode = productGroupCode;
        this.productGroupDescription = productGroupDescription;
        this.productType = productType;
        this.productTypeCode = productTypeCode;
        this.productTypeDescription = productTypeDescription;
        this.model = model;
    }

    /**
     * Leaves every field null, including the fileID key.
     */
    public knowledgeBankTable() {
    }

    public String getLocalUrl() {
        return localUrl;
    }

    /**
     * Passing null puts the row back in the state of a document with no local copy recorded.
     */
    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getFileID() {
        return fileID;
    }

    /**
     * No check is made that the new value is non-null or unique; changing it on an instance
     * changes which document the row identifies.
     */
    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDocTitle() {
        return docTitle;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getDocURL() {
        return docURL;
    }

    public void setDocURL(String docURL) {
        this.docURL = docURL;
    }

    public String getDocFileType() {
        return docFileType;
    }

    public void setDocFileType(String docFileType) {
        this.docFileType = docFileType;
    }

    public String getDocFileSize() {
        return docFileSize;
    }

    public void setDocFileSize(String docFileSize) {
        this.docFileSize = docFileSize;
    }

    public String getDocSeqNumber() {
        return docSeqNumber;
    }

    public void setDocSeqNumber(String docSeqNumber) {
        this.docSeqNumber = docSeqNumber;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getProductGroup() {
        return productGroup;
    }

    public void setProductGroup(String productGroup) {
        this.productGroup = productGroup;
    }

    public String getProductGroupCode() {
        return productGroupCode;
    }

    public void setProductGroupCode(String productGroupCode) {
        this.productGroupCode = productGroupCode;
    }

    public String getProductGroupDescription() {
        return productGroupDescription;
    }

    public void setProductGroupDescription(String productGroupDescription) {
        this.productGroupDescription = productGroupDescription;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductTypeCode() {
        return productTypeCode;
    }

    public void setProductTypeCode(String productTypeCode) {
        this.productTypeCode = productTypeCode;
    }

    public String getProductTypeDescription() {
        return productTypeDescription;
    }

    public void setProductTypeDescription(String productTypeDescription) {
        this.productTypeDescription = productTypeDescription;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
