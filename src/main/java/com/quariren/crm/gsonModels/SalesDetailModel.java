/*
 * A saved sale arrives nested: SubmitSalesDetail holds Product rows for the parts and Collection
 * receipts, and each receipt splits into PaymentDetails. No field has a setter, so all values come
 * from the JSON, and a missing key, including a missing list, reads back as null. Getters return
 * the stored objects and lists themselves, not copies.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * A saved part sale (/getSalesDetails), read back to fill the part sale screen. Same keys as the
 * sale submit, but every value is kept as text and parsed by the screen.
 */
public class SalesDetailModel extends BaseModel {
    /**
     * A list of sales: an absent key yields null and an empty array an empty list, so check both
     * before taking an element.
     */
    private ArrayList<SubmitSalesDetail> submitSalesDetail;

    public ArrayList<SubmitSalesDetail> getSubmitSalesDetail() {
        return submitSalesDetail;
    }

    /**
     * The sale: customer, taxes, products and receipts.
     */
    public static class SubmitSalesDetail {
        private String callId;
        private String customerCode;
        private String customerName;
        private String emailId;
        private String customerMobile;
        private String customerAddress1;
        private String customerAddress2;
        private String customerArea;
        private String landmark;
        private String customerState;
        private String customerCity;
        private String customerPincode;
        /**
         * Total of the sale as text; nothing here checks it against the product costs, the taxes
         * or the discount.
         */
        private String totalSalesCost;
        private String invoiceDate;
        /**
         * Each Product carries its own isPurchased too, so the sale and its rows hold separate
         * copies of this flag.
         */
        private String isPurchased;
        /**
         * The three tax pairs each hold a rate and an amount as separate strings; nothing here
         * derives one from the other, so both must be read.
         */
        private String igstPer;
        private String igstAmount;
        private String cgstPer;
        private String cgstAmount;
        private String sgstPer;
        private String sgstAmount;
        private String discountAmt;
        private String customerGSTNo;
        private String spdInvoiceNo;
        /**
         * Sold parts, kept in the order the JSON array lists them.
         */
        private ArrayList<Product> product;
        /**
         * Receipts for the sale; this is the nested Collection class, not java.util.Collection, so
         * a caller that also imports the latter must qualify one of the two names.
         */
        private ArrayList<Collection> collection;

        public String getCallId() {
            return callId;
        }

        public String getCustomerCode() {
            return customerCode;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getCustomerMobile() {
            return customerMobile;
        }

        public String getCustomerAddress1() {
            return customerAddress1;
        }

        public String getCustomerAddress2() {
            return customerAddress2;
        }

        public String getCustomerArea() {
            return customerArea;
        }

        public String getLandmark() {
            return landmark;
        }

        public String getCustomerState() {
            return customerState;
        }

        public String getCustomerCity() {
            return customerCity;
        }

        public String getCustomerPincode() {
            return customerPincode;
        }

        public String getTotalSalesCost() {
            return totalSalesCost;
        }

        public String getInvoiceDate() {
            return invoiceDate;
        }

        public String getIsPurchased() {
            return isPurchased;
        }

        public String getIgstPer() {
            return igstPer;
        }

        public String getIgstAmount() {
            return igstAmount;
        }

        public String getCgstPer() {
            return cgstPer;
        }

        public String getCgstAmount() {
            return cgstAmount;
        }

        public String getSgstPer() {
            return sgstPer;
        }

        public String getSgstAmount() {
            return sgstAmount;
        }

        public String getDiscountAmt() {
            return discountAmt;
        }

        public String getCustomerGSTNo() {
            return customerGSTNo;
        }

        public String getSpdInvoiceNo() {
            return spdInvoiceNo;
        }

        public ArrayList<Product> getProduct() {
            return product;
        }

        public ArrayList<Collection> getCollection() {
            return collection;
        }
    }

    /**
     * One sold part.
     */
    public static class Product {
        /**
         * Row number of the part, sent as text like every other value.
         */
        private String seqNumber;
        private String brand;
        private String partCode;
        /**
         * partCost and partUnitPrice are separate strings; nothing here ties partCost to
         * partUnitPrice times quantity.
         */
        private String partCost;
        private String partUnitPrice;
        private String quantity;
        private String isPurchased;

        public String getSeqNumber() {
            return seqNumber;
        }

        public String getBrand() {
            return brand;
        }

        public String getPartCode() {
            return partCode;
        }

        public String getPartCost() {
            return partCost;
        }

        public String getPartUnitPrice() {
            return partUnitPrice;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getIsPurchased() {
            return isPurchased;
        }
    }

    /**
     * One receipt taken for the sale.
     */
    public static class Collection {
        private String receiptNumber;
        private String receiptSourceId;
        private String paymentType;
        private String totalAmount;
        /**
         * Payments making up the receipt; nothing here checks that their amounts add up to
         * totalAmount.
         */
        private ArrayList<PaymentDetails> paymentDetail;

        public String getReceiptNumber() {
            return receiptNumber;
        }

        public String getReceiptSourceId() {
            return receiptSourceId;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public ArrayList<PaymentDetails> getPaymentDetail() {
            return paymentDetail;
        }
    }

    /**
     * One payment of a receipt (cash, cheque or e-wallet).
     */
    public static class PaymentDetails {
        /**
         * One class holds the fields of every payment kind; which of them are filled depends on
         * the reply, not on this class.
         */
        private String amount;
        private String chequeNumber;
        private String date;
        private String bankName;
        private String eWalletId;

        public String getAmount() {
            return amount;
        }

        public String getChequeNumber() {
            return chequeNumber;
        }

        public String getDate() {
            return date;
        }

        public String getBankName() {
            return bankName;
        }

        /**
         * Named geteWalletId, keeping the field's lower-case first letter; there is no
         * getEWalletId.
         */
        public String geteWalletId() {
            return eWalletId;
        }
    }
}
