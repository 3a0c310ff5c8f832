/*
 * Describes one inventory part with typed values. partQty is an int, the company and technician
 * codes are long, and the three prices are double, while the part code, description, type and both
 * is-flags stay strings. The numeric fields default to 0 rather than null. An unset quantity or
 * price therefore reads as zero and cannot be told apart from a real zero.
 */
package com.quariren.crm.dto;

public class MyInventoryItem {

    private String partCode;
    private int partQty;
    /**
     * companyCd and technicianCd are long. A code containing letters cannot be stored here, and
     * leading zeros are lost.
     */
    private long companyCd;
    private String isPartCostApplicable;
    private String inventoryType;
    private long technicianCd;
    private String description;
    /**
     * Prices are double, so decimal values such as 0.1 are held as binary approximations. A sum of
     * many prices can differ slightly from the exact decimal total.
     */
    private double partSalePrice;
    private double partWhPrice;
    private double partPrice;
    private String isSerialized;

    public String getPartCode() {
        return partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    public int getPartQty() {
        return partQty;
    }

    public void setPartQty(int partQty) {
        this.partQty = partQty;
    }

    public long getCompanyCd() {
        return companyCd;
    }

    public void setCompanyCd(long companyCd) {
        this.companyCd = companyCd;
    }

    public String getIsPartCostApplicable() {
        return isPartCostApplicable;
    }

    public void setIsPartCostApplicable(String isPartCostApplicable) {
        this.isPartCostApplicable = isPartCostApplicable;
    }

    public String getInventoryType() {
        return inventoryType;
    }

    public void setInventoryType(String inventoryType) {
        this.inventoryType = inventoryType;
    }

    public long getTechnicianCd() {
        return technicianCd;
    }

    public void setTechnicianCd(long technicianCd) {
        this.technicianCd = technicianCd;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getPartSalePrice() {
        return partSalePrice;
    }

    public void setPartSalePrice(double partSalePrice) {
        this.partSalePrice = partSalePrice;
    }

    public double getPartWhPrice() {
        return partWhPrice;
    }

    public void setPartWhPrice(double partWhPrice) {
        this.partWhPrice = partWhPrice;
    }

    public double getPartPrice() {
        return partPrice;
    }

    public void setPartPrice(double partPrice) {
        this.partPrice = partPrice;
    }

    public String getIsSerialized() {
        return isSerialized;
    }

    public void setIsSerialized(String isSerialized) {
        this.isSerialized = isSerialized;
    }
}
