package fenraDor;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * Entity storing asset information entries in the database.
 */

@Entity
public class AssetInformationTable {
    @Id (autoincrement = true)
    private Long id;

    @Property(nameInDb = "CALL_ID")
    private String callId;

    @Property(nameInDb = "CUSTOMER_NO")
    private String customerNo;

    @Property(nameInDb = "CUST_PROD_SEQ")
    private String custProdSeq;

    @Property(nameInDb = "PRODUCT_GROUP")
    private String productGroup;

    @Property(nameInDb = "PRODUCT")
    private String product;

    @Property(nameInDb = "MODEL_NO")
    private String modelNo;

    @Property(nameInDb = "PUCHASE_DATE")
    private String puchaseDate;

    @Property(nameInDb = "BASE_AREA")
    private String baseArea;

    @Property(nameInDb = "BASE_LOCATION")
    private String baseLocation;

    @Property(nameInDb = "PRODUCT_SERIAL_NO")
    private String productSerialNo;

    @Property(nameInDb = "INSTALLATION_DATE")
    private String installationDate;

    @Property(nameInDb = "ASSET_LINE_NO")
    private String assetLineNo;

    @Property(nameInDb = "BRAND")
    private String brand;

    @Property(nameInDb = "DE_INSTALLATION_DATE")
    private String deInstallationDate;

    @Property(nameInDb = "CALL_TYPE")
    private String callType;

 @Generated(hash = 1586266460)
 public AssetInformationTable(Long id, String callId, String customerNo,
         String custProdSeq, String productGroup, String product, String modelNo,
         String puchaseDate, String baseArea, String baseLocation,
         String productSerialNo, String installationDate, String assetLineNo,
         String brand, String deInstallationDate, String callType) {
     this.id = id;
     this.callId = callId;
     this.customerNo = customerNo;
     this.custProdSeq = custProdSeq;
     this.productGroup = productGroup;
     this.product = product;
     this.modelNo = modelNo;
     this.puchaseDate = puchaseDate;
     this.baseArea = baseArea;
     this.baseLocation = baseLocation;
     this.productSerialNo = productSerialNo;
     this.installationDate = installationDate;
     this.assetLineNo = assetLineNo;
     this.brand = brand;
     this.deInstallationDate = deInstallationDate;
     this.callType = callType;
 }

 @Generated(hash = 308535619)
 public AssetInformationTable() {
 }

 public Long getId() {
     return this.id;
 }

 public void setId(Long id) {
     this.id = id;
 }

 public String getCallId() {
     return this.callId;
 }

 public void setCallId(String callId) {
     this.callId = callId;
 }

 public String getCustomerNo() {
     return this.customerNo;
 }

 public void setCustomerNo(String customerNo) {
     this.customerNo = customerNo;
 }

 public String getCustProdSeq() {
     return this.custProdSeq;
 }

 public void setCustProdSeq(String custProdSeq) {
     this.custProdSeq = custProdSeq;
 }

 public String getProduct() {
     return this.product;
 }

 public void setProduct(String product) {
     this.product = product;
 }

 public String getModelNo() {
     return this.modelNo;
 }

 public void setModelNo(String modelNo) {
     this.modelNo = modelNo;
 }

 public String getPuchaseDate() {
     return this.puchaseDate;
 }

 public void setPuchaseDate(String puchaseDate) {
     this.puchaseDate = puchaseDate;
 }

 public String getBaseArea() {
     return this.baseArea;
 }

 public void setBaseArea(String baseArea) {
     this.baseArea = baseArea;
 }

 public String getBaseLocation() {
     return this.baseLocation;
 }

 public void setBaseLocation(String baseLocation) {
     this.baseLocation = baseLocation;
 }

 public String getProductSerialNo() {
     return this.productSerialNo;
 }

 public void setProductSerialNo(String productSerialNo) {
     this.productSerialNo = productSerialNo;
 }

 public String getInstallationDate() {
     return this.installationDate;
 }

 public void setInstallationDate(String installationDate) {
     this.installationDate = installationDate;
 }

 public String getAssetLineNo() {
     return this.assetLineNo;
 }

 public void setAssetLineNo(String assetLineNo) {
     this.assetLineNo = assetLineNo;
 }

 public String getBrand() {
     return this.brand;
 }

 public void setBrand(String brand) {
     this.brand = brand;
 }

 public String getDeInstallationDate() {
     return this.deInstallationDate;
 }

 public void setDeInstallationDate(String deInstallationDate) {
     this.deInstallationDate = deInstallationDate;
 }

 public String getProductGroup() {
     return this.productGroup;
 }

 public void setProductGroup(String productGroup) {
     this.productGroup = productGroup;
 }

 public String getCallType() {
     return this.callType;
 }

 public void setCallType(String callType) {
     this.callType = callType;
 }

    
}
