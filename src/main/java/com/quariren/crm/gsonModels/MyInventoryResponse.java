/*
 * Carries a list of inventory part entries with the status fields inherited from BaseModel. Each
 * entry mixes a part code, a description and several text flags with an int quantity, two long
 * codes and three double prices. Nothing here computes or checks these values.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

public class MyInventoryResponse extends BaseModel
{
    public MyInventoryResponse(){
        //default constructor
    }

    /**
     * The field is named partList, but its accessors are getInventoryList and setInventoryList, so
     * field-based and accessor-based access see different names. It is null until set.
     */
    private ArrayList<InventoryItem> partList;

    public ArrayList<InventoryItem> getInventoryList() {
        return partList;
    }

    public void setInventoryList(ArrayList<InventoryItem> invoiceInventory) {
        this.partList = invoiceInventory;
    }

    /**
     * Non-static inner class, so each entry is tied to an enclosing MyInventoryResponse instance.
     */
    public class InventoryItem{
        private String partCode;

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

        /**
         * partQty is an int and starts at 0, so an unset quantity reads the same as a stock of 0.
         */
        private int partQty;
        /**
         * Both codes are long and default to 0 when not set.
         */
        private long companyCd;
        private String isPartCostApplicable;
        private String inventoryType;
        private long technicianCd;
        private String description;
        /**
         * The three prices are doubles, which cannot hold every decimal fraction exactly, so sums
         * of them may show small rounding errors.
         */
        private double partSalePrice;
        private double partWhPrice;
        private double partPrice;
        private String isSerialized;
    }
}
