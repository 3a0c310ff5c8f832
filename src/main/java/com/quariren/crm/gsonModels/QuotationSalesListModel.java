/*
 * Holds the parsed list of part sale quotations, read through getters only. Each entry pairs a
 * salesId and customerCode with an invoice number, an invoice date and a total amount, all
 * strings. Sums or date order therefore need parsing first.
 */
package com.quariren.crm.gsonModels;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Part sale quotations of a customer (/fetchSalesQuotations).
 */
public class QuotationSalesListModel extends BaseModel {
    /**
     * Handed to the quotation screen in a Bundle, so its items are Serializable.
     */
    private ArrayList<SalesQuotationList> salesQuotationList;

    public ArrayList<SalesQuotationList> getSalesQuotationList() {
        return salesQuotationList;
    }

    /**
     * One sale quotation; the amount is kept as text.
     */
    public static class SalesQuotationList implements Serializable {
        private String salesId;
        private String invoiceNo;
        private String invoiceDate;
        private String customerCode;
        private String totalAmount;

        public String getSalesId() {
            return salesId;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public String getInvoiceDate() {
            return invoiceDate;
        }

        public String getCustomerCode() {
            return customerCode;
        }

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
