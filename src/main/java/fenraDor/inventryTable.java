/*
 * Holds one inventory part line as twelve nullable fields, all strings apart from the Long id. The
 * full constructor fills every field in column order, and callers read the line back through the
 * getters. Nothing here parses, trims or validates a value, so "3", " 3" and "" are each kept as
 * given.
 */
package fenraDor;

/**
 * One part line of the technician's inventory. Quantities, prices and the two flags are kept as the
 * text the server sent, so callers parse them where they need numbers.
 */
public class inventryTable {

    /**
     * Null for a line not yet stored; the DAO writes the generated row id back on insert.
     */
    private Long id;
    /**
     * Together with inventoryType this identifies a line: the same part may have one line per
     * inventory type.
     */
    private String partCode;
    /**
     * Numbers are stored as text, for example "3" or "125.50".
     */
    private String partQty;
    /**
     * Together with partCode this makes up the line's identity, but nothing in this class enforces
     * that pairing.
     */
    private String inventoryType;
    /**
     * Company and technician codes are kept as sent; any text comparison on them is case- and
     * space-sensitive.
     */
    private String companyCd;
    private String technicianCd;
    private String description;
    /**
     * The three prices are separate text fields. Turning "125.50" into 125.5 is left to callers,
     * and a null or empty value would fail such a parse.
     */
    private String partSalePrice;
    private String partWhPrice;
    private String partPrice;
    /**
     * Flags stay as the text received, typically "Y" or "N".
     */
    private String isSerialized;
    /**
     * Kept in the same text form as isSerialized; a check such as equals("Y") would not match "y".
     */
    private String isPartCostApplicable;

    /**
     * Full constructor in Properties order (id, partCode, partQty, inventoryType, ...), used by the
     * DAO when it builds a line from a cursor.
     */
    public inventryTable(Long id, String partCode, String partQty, String inventoryType,
                         String companyCd, String technicianCd, String description,
                         String partSalePrice, String partWhPrice, String partPrice,
                         String isSerialized, String isPartCostApplicable) {
        // Arguments are stored as passed with no copying or checks, so any of them may be null.
        this.id = id;
        this.partCode = partCode;
        this.partQty = partQty;
        this.inventoryType = inventoryType;
        this.companyCd = companyCd;
        this.technicianCd = technicianCd;
        this.description = description;
        this.partSalePrice = partSalePrice;
        this.partWhPrice = partWhPrice;
        this.partPrice = partPrice;
        this.isSerialized = isSerialized;
        this.isPartCostApplicable = isPartCostApplicable;
    }

    /**
     * Creates an empty line; every field starts null.
     */
    public inventryTable() {
    }

    /**
     * Null until the line has been stored and given a row id.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPartCode() {
        return partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    public String getPartQty() {
        return partQty;
    }

    /**
     * Stores the text as is; setting "0" keeps the line with a zero quantity, and nothing here
     * removes it.
     */
    public void setPartQty(String partQty) {
        this.partQty = partQty;
    }

    public String getInventoryType() {
        return inventoryType;
    }

    public void setInventoryType(String inventoryType) {
        this.inventoryType = inventoryType;
    }

    public String getCompanyCd() {
        return companyCd;
    }

    public void setCompanyCd(String companyCd) {
        this.companyCd = companyCd;
    }

    public String getTechnicianCd() {
        return technicianCd;
    }

    public void setTechnicianCd(String technicianCd) {
        this.technicianCd = technicianCd;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Free text with no length limit in this class.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getPartSalePrice() {
        return partSalePrice;
    }

    public void setPartSalePrice(String partSalePrice) {
        this.partSalePrice = partSalePrice;
    }

    public String getPartWhPrice() {
        return partWhPrice;
    }

    public void setPartWhPrice(String partWhPrice) {
        this.partWhPrice = partWhPrice;
    }

    public String getPartPrice() {
        return partPrice;
    }

    public void setPartPrice(String partPrice) {
        this.partPrice = partPrice;
    }

    public String getIsSerialized() {
        return isSerialized;
    }

    public void setIsSerialized(String isSerialized) {
        this.isSerialized = isSerialized;
    }

    public String getIsPartCostApplicable() {
        return isPartCostApplicable;
    }

    public void setIsPartCostApplicable(String isPartCostApplicable) {
        this.isPartCostApplicable = isPartCostApplicable;
    }
}
