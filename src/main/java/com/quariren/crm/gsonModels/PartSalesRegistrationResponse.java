/*
 * Builds the body of a part sale submission as a nested object. Each SubmitSalesDetail holds the
 * customer fields, the tax and total values, a Product list of sold parts and a Collection list of
 * receipts, and each receipt is split into PaymentDetail entries. Every class here has setters
 * only, so callers fill an instance step by step and the values leave only through the fields
 * themselves. Lists are stored by reference, so changes made to a list after it is set show up in
 * the body. String fields never set stay null, while int and float fields start at 0.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Request body for submitSalesDetail: a part sale with its products and receipts. Tax values are
 * sent only when set.
 */
public class PartSalesRegistrationResponse extends BaseSubmitDataRequestModel {
    /**
     * Null until setSubmitSalesDetail is called; the list passed in is kept as is, not copied.
     */
    private ArrayList<SubmitSalesDetail> submitSalesDetail;

    public void setSubmitSalesDetail(ArrayList<SubmitSalesDetail> submitSalesDetail) {
        this.submitSalesDetail = submitSalesDetail;
    }

    /**
     * The sale. totalAmount is the gross cost and totalSalesCost the cost after discount.
     */
    public static class SubmitSalesDetail {
        private String customerCode;
        private String customerName;
        private String customerMobile;
        private String customerAddress1;
        private String customerAddress2;
        private String landmark;
        private String customerArea;
        private String customerCity;
        private String customerState;
        private String customerPincode;
        private String emailId;
        private String callId;
        /**
         * Each Product has its own isPurchased as well. The two are separate strings, and neither
         * is copied to the other here.
         */
        private String isPurchased;
        /**
         * The three tax pairs (igst, sgst, cgst) are each an amount and a percent, all text.
         * Nothing here derives an amount from its percent or checks that the two agree, and the
         * caller decides which pairs to fill.
         */
        private String igstAmount;
        private String igstPer;
        private String sgstAmount;
        private String sgstPer;
        private String cgstAmount;
        private String cgstPer;
        /**
         * discountAmt is text while the totals are float, and nothing here computes one from the
         * others. For example, with totalAmount 1000 and discountAmt "100", the caller would set
         * totalSalesCost to 900.
         */
        private String discountAmt;
        /**
         * A float primitive, so it can never be null: an unset total reads as 0.0 rather than
         * being absent.
         */
        private float totalAmount;
        private float totalSalesCost;
        private String invoiceDate;
        private String customerGSTNo;
        private String spdInvoiceNo;
        private ArrayList<Product> product;
        /**
         * Inside this file, Collection names the nested receipt class below, not
         * java.util.Collection, which is not imported.
         */
        private ArrayList<Collection> collection;

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setCustomerMobile(String customerMobile) {
            this.customerMobile = customerMobile;
        }

        public void setCustomerAddress1(String customerAddress1) {
            this.customerAddress1 = customerAddress1;
        }

        public void setCustomerAddress2(String customerAddress2) {
            this.customerAddress2 = customerAddress2;
        }

        public void setLandmark(String landmark) {
            this.landmark = landmark;
        }

        public void setCustomerArea(String customerArea) {
            this.customerArea = customerArea;
        }

        public void setCustomerCity(String customerCity) {
            this.customerCity = customerCity;
        }

        public void setCustomerState(String customerState) {
            this.customerState = customerState;
        }

        public void setCustomerPincode(String customerPincode) {
            this.customerPincode = customerPincode;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }

        public void setIsPurchased(String isPurchased) {
            this.isPurchased = isPurchased;
        }

        public void setIgstAmount(String igstAmount) {
            this.igstAmount = igstAmount;
        }

        public void setIgstPer(String igstPer) {
            this.igstPer = igstPer;
        }

        public void setSgstAmount(String sgstAmount) {
            this.sgstAmount = sgstAmount;
        }

        public void setSgstPer(String sgstPer) {
            this.sgstPer = sgstPer;
        }

        public void setCgstAmount(String cgstAmount) {
            this.cgstAmount = cgstAmount;
        }

        public void setCgstPer(String cgstPer) {
            this.cgstPer = cgstPer;
        }

        public void setDiscountAmt(String discountAmt) {
            this.discountAmt = discountAmt;
        }

        public void setTotalAmount(float totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTotalSalesCost(float totalSalesCost) {
            this.totalSalesCost = totalSalesCost;
        }

        public void setInvoiceDate(String invoiceDate) {
            this.invoiceDate = invoiceDate;
        }

        public void setCustomerGSTNo(String customerGSTNo) {
            this.customerGSTNo = customerGSTNo;
        }

        public void setSpdInvoiceNo(String spdInvoiceNo) {
            this.spdInvoiceNo = spdInvoiceNo;
        }

        public void setProduct(ArrayList<Product> product) {
            this.product = product;
        }

        public void setCollection(ArrayList<Collection> collection) {
            this.collection = collection;
        }

        /**
         * One sold part. brand is left out when the part has none.
         */
        public static class Product {
            /**
             * Starts at 0 when unset, so two products that are left unset share the same number.
             */
            private int seqNumber;
            /**
             * Integer rather than int, so an unset brand stays null. setBrand takes an int, so
             * once a brand is set it can't be cleared back to null through the setter.
             */
            private Integer brand;
            /**
             * partCost and partUnitPrice are separate strings and quantity is an int. Nothing here
             * computes one from the others; for example, quantity 3 at "50" each is not turned
             * into "150" by this class.
             */
            private String partCost;
            private String partSN;
            private String partCode;
            private int quantity;
            private String isPurchased;
            private String partUnitPrice;

            public void setSeqNumber(int seqNumber) {
                this.seqNumber = seqNumber;
            }

            public void setBrand(int brand) {
                this.brand = brand;
            }

            public void setPartCost(String partCost) {
                this.partCost = partCost;
            }

            public void setPartSN(String partSN) {
                this.partSN = partSN;
            }

            public void setPartCode(String partCode) {
                this.partCode = partCode;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public void setIsPurchased(String isPurchased) {
                this.isPurchased = isPurchased;
            }

            public void setPartUnitPrice(String partUnitPrice) {
                this.partUnitPrice = partUnitPrice;
            }
        }

        /**
         * One receipt taken for the sale.
         */
        public static class Collection {
            private String receiptNumber;
            /**
             * receiptSourceId and paymentType are ints, so an unset one reads as 0, not null.
             */
            private int receiptSourceId;
            private int paymentType;
            /**
             * Separate from the sale's own totalAmount. Nothing here checks that it equals the sum
             * of its PaymentDetail amounts, such as payments of 300 and 200 against a total of
             * 500.
             */
            private float totalAmount;
            private ArrayList<PaymentDetail> paymentDetail;

            public void setReceiptNumber(String receiptNumber) {
                this.receiptNumber = receiptNumber;
            }

            public void setReceiptSourceId(int receiptSourceId) {
                this.receiptSourceId = receiptSourceId;
            }

            public void setPaymentType(int paymentType) {
                this.paymentType = paymentType;
            }

            public void setTotalAmount(float totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setPaymentDetail(ArrayList<PaymentDetail> paymentDetail) {
                this.paymentDetail = paymentDetail;
            }

            /**
             * One payment of the receipt (cash, cheque or e-wallet).
             */
            public static class PaymentDetail {
                /**
                 * Which of chequeNumber, date, bankName and eWalletId get filled depends on the
                 * payment; those left unset stay null.
                 */
                private String chequeNumber;
                private String date;
                private String bankName;
                private String eWalletId;
                /**
                 * A float primitive, so an unset amount is 0.0.
                 */
                private float amount;

                public void setChequeNumber(String chequeNumber) {
                    this.chequeNumber = chequeNumber;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setBankName(String bankName) {
                    this.bankName = bankName;
                }

                /**
                 * The setter name keeps the field's lower-case first letter after "set".
                 */
                public void seteWalletId(String eWalletId) {
                    this.eWalletId = eWalletId;
                }

                public void setAmount(float amount) {
                    this.amount = amount;
                }
            }
        }
    }
}
