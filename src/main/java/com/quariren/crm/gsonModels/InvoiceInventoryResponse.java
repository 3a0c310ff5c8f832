/*
 * Carries a list of invoice inventory items with the status fields inherited from BaseModel. Each
 * item mixes string fields (invoice number, financial year, type, dates and reference number) with
 * int codes and an int amount. The class holds the values as given and performs no conversion or
 * checks.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

public class InvoiceInventoryResponse extends BaseModel {
    /**
     * This is the only constructor, so the list field stays null until setInvoiceInventory is
     * called.
     */
    public InvoiceInventoryResponse(){
        //default Constructor
    }
    private ArrayList<InvoiceInventoryItem>invoiceInventory;

    public ArrayList<InvoiceInventoryItem> getInvoiceInventory() {
        return invoiceInventory;
    }

    public void setInvoiceInventory(ArrayList<InvoiceInventoryItem> invoiceInventory) {
        this.invoiceInventory = invoiceInventory;
    }

    /**
     * Static nested class with its own public no-argument constructor, so items can be created
     * without an InvoiceInventoryResponse instance.
     */
    public static class InvoiceInventoryItem{
        public InvoiceInventoryItem(){
            //default constructor
        }

        private String invoiceNo;

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public void setInvoiceNo(String invoiceNo) {
            this.invoiceNo = invoiceNo;
        }

        public String getFinancialYear() {
            return financialYear;
        }

        public void setFinancialYear(String finacialYear) {
            this.financialYear = finacialYear;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public int getReceivedBy() {
            return receivedBy;
        }

        public void setReceivedBy(int receivedBy) {
            this.receivedBy = receivedBy;
        }

        public String getReceivedDate() {
            return receivedDate;
        }

        public void setReceivedDate(String receivedDate) {
            this.receivedDate = receivedDate;
        }

        public int getUsedRefType() {
            return usedRefType;
        }

        public void setUsedRefType(int usedRefType) {
            this.usedRefType = usedRefType;
        }

        public String getUsedRefNo() {
            return usedRefNo;
        }

        public void setUsedRefNo(String usedRefNo) {
            this.usedRefNo = usedRefNo;
        }

        public int getUsedRefAmount() {
            return usedRefAmount;
        }

        public void setUsedRefAmount(int usedRefAmount) {
            this.usedRefAmount = usedRefAmount;
        }

        public String getUsedDate() {
            return usedDate;
        }

        public void setUsedDate(String usedDate) {
            this.usedDate = usedDate;
        }

        private String financialYear;
        /**
         * The int fields (status, stage, receivedBy, usedRefType and usedRefAmount) default to 0
         * when never set, so 0 cannot be told apart from an absent value.
         */
        private int status;
        private int stage;
        private String invoiceType;
        private int receivedBy;
        /**
         * Dates are held as strings, so ordering or comparing them requires parsing first.
         */
        private String receivedDate;
        private int usedRefType;
        private String usedRefNo;
        /**
         * usedRefAmount is an int, so any fractional part of an amount cannot be stored here.
         */
        private int usedRefAmount;
        private String usedDate;
    }
}
