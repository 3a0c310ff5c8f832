/*
 * Holds one PART_PRICE_MASTER row as a mutable object with no logic of its own. partPriceMasterDao
 * fills it from a cursor through the full constructor or the setters, and reads it back through
 * the getters when binding statements. After an insert the DAO writes the key that SQLite assigned
 * into id. Apart from id, every value is a String, including the three price fields, and any of
 * them may be null.
 */
package fenraDor;

/**
 * One price of a part for one price type, so a part number can have several rows. Prices are kept
 * as text and parsed by the readers.
 */
public class partPriceMaster {

    /**
     * Null until the row is inserted; the DAO treats a null id as no key and leaves SQLite to
     * assign one.
     */
    private Long id;
    private String masterType;
    private String partNo;
    /**
     * Stored as text, so an ORDER BY on this column in the database compares characters, not
     * amounts: "100" sorts before "20".
     */
    private String price;
    private String salePrice;
    private String lastModifyBy;
    private String lastModifyDate;
    /**
     * Nothing in the table makes the partNo and priceType pair unique, so a lookup by both can
     * return more than one row.
     */
    private String priceType;
    private String whPrice;

    /**
     * Takes every column in Properties order; the DAO builds entities from a cursor through this
     * constructor, so the parameter order must stay in step with the column order.
     */
    public partPriceMaster(Long id, String masterType, String partNo, String price, String salePrice, String lastModifyBy, String lastModifyDate, String priceType, String whPrice) {
        this.id = id;
        this.masterType = masterType;
        this.partNo = partNo;
        this.price = price;
        this.salePrice = salePrice;
        this.lastModifyBy = lastModifyBy;
        this.lastModifyDate = lastModifyDate;
        this.priceType = priceType;
        this.whPrice = whPrice;
    }

    /**
     * The no-argument constructor creates an empty row that callers fill through the setters; every
     * field starts null.
     */
    public partPriceMaster() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMasterType() {
        return masterType;
    }

    public void setMasterType(String masterType) {
        this.masterType = masterType;
    }

    public String getPartNo() {
        return partNo;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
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

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getWhPrice() {
        return whPrice;
    }

    public void setWhPrice(String whPrice) {
        this.whPrice = whPrice;
    }
}
