/*
 * Holds the parsed AMC quotation list; its entries are read through getters only and have no
 * setters. Every value is a string, including isAMCPurchased and the start and end dates. A
 * purchase check therefore needs a text match, and a date comparison needs a parse.
 */
package com.quariren.crm.gsonModels;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * AMC quotations of a customer (/fetchQuotations).
 */
public class QuotationListModel extends BaseModel {
    /**
     * Capitalized to match the JSON key. The list is handed to the quotation screen in a Bundle, so
     * its items are Serializable.
     */
    private ArrayList<AMCQuotationList> AMCQuotationList;

    public ArrayList<AMCQuotationList> getAMCQuotationList() {
        return AMCQuotationList;
    }

    /**
     * One AMC quotation. isAMCPurchased tells whether it was already bought.
     */
    public static class AMCQuotationList implements Serializable {
        private String amcId;
        private String isAMCPurchased;
        private String amcStartDate;
        private String amcEndDate;
        private String contractNumber;
        private String customerCode;

        public String getAmcId() {
            return amcId;
        }

        public String getIsAMCPurchased() {
            return isAMCPurchased;
        }

        public String getAmcStartDate() {
            return amcStartDate;
        }

        public String getAmcEndDate() {
            return amcEndDate;
        }

        public String getContractNumber() {
            return contractNumber;
        }

        public String getCustomerCode() {
            return customerCode;
        }
    }
}
