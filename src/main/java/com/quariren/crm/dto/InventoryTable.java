/*
 * Describes one inventory line, with every value stored as a String, including quantities, prices
 * and flags. The no-argument constructor leaves all eighteen fields null. The eleven-argument
 * constructor fills the part, quantity, type, company, technician, description, price and flag
 * fields. It leaves partCategory, individualRemark, action, reason, shortQty, phyQty and amount
 * for their setters. Because nothing is numeric, any arithmetic on quantities or prices needs
 * parsing by the caller, and a null or non-numeric value fails there rather than here.
 */
package com.quariren.crm.dto;

public class InventoryTable {
    private String inventoryType;
    private String companyCd;
    private String technicianCd;
    private String description;
    private String partSalePrice;
    private String partWhPrice;
    private String partPrice;
    /**
     * isSerialized and isPartCostApplicable are flags kept as text. Their accepted values are
     * decided by whoever fills them, and they are not checked here.
     */
    private String isSerialized;
    private String isPartCostApplicable;
    private String individualRemark;
    private String action;
    private String reason;
    private String partQty;
    /**
     * shortQty, phyQty and amount are plain stored strings. Nothing here computes them from
     * partQty or the prices, so each holds exactly what its setter was given.
     */
    private String shortQty;
    private String phyQty;
    private String amount;
    private String partCode;
    private String partCategory;

    public String getPartCategory() {
        return partCategory;
    }

    public void setPartCategory(String partCategory) {
        this.partCategory = partCategory;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPhyQty() {
        return phyQty;
    }

    public void setPhyQty(String phyQty) {
        this.phyQty = phyQty;
    }

    public String getShortQty() {
        return shortQty;
    }

    public void setShortQty(String shortQty) {
        this.shortQty = shortQty;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Gives an all-null instance to be filled field by field through the setters.
     */
    public InventoryTable() {
    }

    /**
     * The argument order differs from the field declaration order: partCode and partQty come
     * first, then inventoryType onward. All eleven parameters are String, so swapping two
     * arguments still compiles. Match positions with care; for example, the third argument lands
     * in inventoryType, not companyCd.
     */
    public InventoryTable(String partCode, String partQty, String inventoryType, String companyCd, String technicianCd, String description, String partSalePrice, String partWhPrice, String partPrice, String isSerialized, String isPartCostApplicable) {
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

    public String getPartCode() {
        return partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    public String getPartQty() {
        return partQty;
    }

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

    public String getIndividualRemark() {
        return individualRemark;
    }

    public void setIndividualRemark(String individualRemark) {
        this.individualRemark = individualRemark;
    }

}
