/*
 * A nested JSON body. The top level adds one list to the fields of BaseSubmitDataRequestModel;
 * each SubmitAMCDetail holds customer and tax data plus two lists; each BathRoom holds a Product
 * list and each Collection a PaymentDetail list. Every class is plain getters and setters with no
 * checks and no computed totals, so the caller must fill costs, taxes and sequence numbers
 * consistently before sending. The nested classes are static, so each can be created and filled
 * without an instance of the enclosing class.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Request body for registering an AMC (serviceType submitAMCDetail), despite its name. One
 * submitAMCDetail entry carries the customer, totals, bathrooms with products, and receipts.
 */
public class AMCRegistrationResponse extends BaseSubmitDataRequestModel {

    /**
     * Stays null until set, and the getter returns the list itself, not a copy.
     */
    private ArrayList<SubmitAMCDetail> submitAMCDetail;

    public ArrayList<SubmitAMCDetail> getSubmitAMCDetail() {
        return submitAMCDetail;
    }

    public void setSubmitAMCDetail(ArrayList<SubmitAMCDetail> submitAMCDetail) {
        this.submitAMCDetail = submitAMCDetail;
    }

    /**
     * Customer, contract and tax totals of the AMC. Tax fields left null are left out of the
     * JSON; the int and float fields are always sent, 0 when not set.
     */
    public static class SubmitAMCDetail {

        /**
         * Field names become the JSON keys, so renaming a field changes the body that is sent.
         */
        private String callId;
        private String customerCode;
        private String customerName;
        private String emailId;
        /**
         * Mobile and pincode are text, so leading zeros are kept and no format is checked here.
         */
        private String customerMobile;
        private String customerType;
        private String customerAddress1;
        private String customerAddress2;
        private String customerArea;
        private String landmark;
        private String customerState;
        private String customerCity;
        private String customerPincode;
        /**
         * Set separately from the bathroom list; nothing here keeps the count and the list's size
         * in step.
         */
        private int numberOfBathroom;
        /**
         * amcType and amcCustomerType are int codes whose values are not defined in this class.
         */
        private int amcType;
        private int amcCustomerType;
        /**
         * Status and the start and end dates are free text; the dates are not parsed, so their
         * format is left to the caller.
         */
        private String amcStatus;
        private String amcStartDate;
        private String amcEndDate;
        /**
         * Contract length in months.
         */
        private int duration;
        /**
         * Held as text, not boolean, so whatever marker the caller writes is sent as is.
         */
        private String isAmcPurchased;
        /**
         * A float sent as a JSON number, while the tax and discount fields below are strings sent
         * as JSON strings.
         */
        private float totalAMCCost;
        /**
         * Each tax has a percent field and an amount field, both text. Neither is derived from the
         * other or from totalAMCCost here; for example, an igstPer of "18" beside an igstAmount of
         * "0" is sent as given.
         */
        private String igstPer;
        private String igstAmount;
        private String cgstPer;
        private String cgstAmount;
        private String sgstPer;
        private String sgstAmount;
        /**
         * Text like the tax fields; it is not subtracted from any total here.
         */
        private String discountAmt;
        /**
         * Both lists stay null until set and are returned by reference.
         */
        private ArrayList<BathRoom> bathroom;
        private ArrayList<Collection> collection;

        public String getCallId() {
            return callId;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }

        public String getCustomerCode() {
            return customerCode;
        }

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getEmailId() {
            return emailId;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public String getCustomerMobile() {
            return customerMobile;
        }

        public void setCustomerMobile(String customerMobile) {
            this.customerMobile = customerMobile;
        }

        public String getCustomerType() {
            return customerType;
        }

        public void setCustomerType(String customerType) {
            this.customerType = customerType;
        }

        public String getCustomerAddress1() {
            return customerAddress1;
        }

        public void setCustomerAddress1(String customerAddress1) {
            this.customerAddress1 = customerAddress1;
        }

        public String getCustomerAddress2() {
            return customerAddress2;
        }

        public void setCustomerAddress2(String customerAddress2) {
            this.customerAddress2 = customerAddress2;
        }

        public String getCustomerArea() {
            return customerArea;
        }

        public void setCustomerArea(String customerArea) {
            this.customerArea = customerArea;
        }

        public String getLandmark() {
            return landmark;
        }

        public void setLandmark(String landmark) {
            this.landmark = landmark;
        }

        public String getCustomerState() {
            return customerState;
        }

        public void setCustomerState(String customerState) {
            this.customerState = customerState;
        }

        public String getCustomerCity() {
            return customerCity;
        }

        public void setCustomerCity(String customerCity) {
            this.customerCity = customerCity;
        }

        public String getCustomerPincode() {
            return customerPincode;
        }

        public void setCustomerPincode(String customerPincode) {
            this.customerPincode = customerPincode;
        }

        public int getNumberOfBathroom() {
            return numberOfBathroom;
        }

        public void setNumberOfBathroom(int numberOfBathroom) {
            this.numberOfBathroom = numberOfBathroom;
        }

        public int getAmcType() {
            return amcType;
        }

        public void setAmcType(int amcType) {
            this.amcType = amcType;
        }

        public int getAmcCustomerType() {
            return amcCustomerType;
        }

        public void setAmcCustomerType(int amcCustomerType) {
            this.amcCustomerType = amcCustomerType;
        }

        public String getAmcStatus() {
            return amcStatus;
        }

        public void setAmcStatus(String amcStatus) {
            this.amcStatus = amcStatus;
        }

        public String getAmcStartDate() {
            return amcStartDate;
        }

        public void setAmcStartDate(String amcStartDate) {
            this.amcStartDate = amcStartDate;
        }

        public String getAmcEndDate() {
            return amcEndDate;
        }

        public void setAmcEndDate(String amcEndDate) {
            this.amcEndDate = amcEndDate;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getIsAmcPurchased() {
            return isAmcPurchased;
        }

        public void setIsAmcPurchased(String isAmcPurchased) {
            this.isAmcPurchased = isAmcPurchased;
        }

        public float getTotalAMCCost() {
            return totalAMCCost;
        }

        public void setTotalAMCCost(float totalAMCCost) {
            this.totalAMCCost = totalAMCCost;
        }

        public String getIgstPer() {
            return igstPer;
        }

        public void setIgstPer(String igstPer) {
            this.igstPer = igstPer;
        }

        public String getIgstAmount() {
            return igstAmount;
        }

        public void setIgstAmount(String igstAmount) {
            this.igstAmount = igstAmount;
        }

        public String getCgstPer() {
            return cgstPer;
        }

        public void setCgstPer(String cgstPer) {
            this.cgstPer = cgstPer;
        }

        public String getCgstAmount() {
            return cgstAmount;
        }

        public void setCgstAmount(String cgstAmount) {
            this.cgstAmount = cgstAmount;
        }

        public String getSgstPer() {
            return sgstPer;
        }

        public void setSgstPer(String sgstPer) {
            this.sgstPer = sgstPer;
        }

        public String getSgstAmount() {
            return sgstAmount;
        }

        public void setSgstAmount(String sgstAmount) {
            this.sgstAmount = sgstAmount;
        }

        public String getDiscountAmt() {
            return discountAmt;
        }

        public void setDiscountAmt(String discountAmt) {
            this.discountAmt = discountAmt;
        }

        /**
         * Returns the stored list itself, so bathrooms added to it become part of this detail
         * directly.
         */
        public ArrayList<BathRoom> getBathroom() {
            return bathroom;
        }

        public void setBathroom(ArrayList<BathRoom> bathroom) {
            this.bathroom = bathroom;
        }

        public ArrayList<Collection> getCollection() {
            return collection;
        }

        public void setCollection(ArrayList<Collection> collection) {
            this.collection = collection;
        }

        /**
         * One bathroom; seqNumber is its position in the list, from 0.
         */
        public static class BathRoom {

            /**
             * Nothing here numbers bathrooms; for example, three bathrooms need 0, 1 and 2 set by
             * the caller.
             */
            private int seqNumber;
            /**
             * locationId, areaId, area and schemeId are ints sent as JSON numbers; their meanings
             * are not defined in this class.
             */
            private int locationId;
            private int areaId;
            private int area;
            private int schemeId;
            /**
             * bathroomCost is a float, while amount and contractCost are text; nothing here
             * relates them.
             */
            private float bathroomCost;
            private String amount;
            /**
             * The same tax percent and amount pairs as on SubmitAMCDetail, but per bathroom; no
             * sum up to the detail's totals is made here.
             */
            private String igstPer;
            private String igstAmount;
            private String sgstPer;
            private String sgstAmount;
            private String cgstPer;
            private String cgstAmount;
            private String contractCost;
            /**
             * Products of this bathroom; null until set.
             */
            private ArrayList<Product> product;

            public int getSeqNumber() {
                return seqNumber;
            }

            public void setSeqNumber(int seqNumber) {
                this.seqNumber = seqNumber;
            }

            public int getLocationId() {
                return locationId;
            }

            public void setLocationId(int locationId) {
                this.locationId = locationId;
            }

            public int getAreaId() {
                return areaId;
            }

            public void setAreaId(int areaId) {
                this.areaId = areaId;
            }

            public int getArea() {
                return area;
            }

            public void setArea(int area) {
                this.area = area;
            }

            public int getSchemeId() {
                return schemeId;
            }

            public void setSchemeId(int schemeId) {
                this.schemeId = schemeId;
            }

            public float getBathroomCost() {
                return bathroomCost;
            }

            public void setBathroomCost(float bathroomCost) {
                this.bathroomCost = bathroomCost;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getIgstPer() {
                return igstPer;
            }

            public void setIgstPer(String igstPer) {
                this.igstPer = igstPer;
            }

            public String getIgstAmount() {
                return igstAmount;
            }

            public void setIgstAmount(String igstAmount) {
                this.igstAmount = igstAmount;
            }

            public String getSgstPer() {
                return sgstPer;
            }

            public void setSgstPer(String sgstPer) {
                this.sgstPer = sgstPer;
            }

            public String getSgstAmount() {
                return sgstAmount;
            }

            public void setSgstAmount(String sgstAmount) {
                this.sgstAmount = sgstAmount;
            }

            public String getCgstPer() {
                return cgstPer;
            }

            public void setCgstPer(String cgstPer) {
                this.cgstPer = cgstPer;
            }

            public String getCgstAmount() {
                return cgstAmount;
            }

            public void setCgstAmount(String cgstAmount) {
                this.cgstAmount = cgstAmount;
            }

            public String getContractCost() {
                return contractCost;
            }

            public void setContractCost(String contractCost) {
                this.contractCost = contractCost;
            }

            /**
             * Returns the stored list itself, not a copy.
             */
            public ArrayList<Product> getProduct() {
                return product;
            }

            public void setProduct(ArrayList<Product> product) {
                this.product = product;
            }

            /**
             * One product of the bathroom; seqNumber counts from 0 within the bathroom.
             */
            public static class Product {

                /**
                 * Restarts at 0 in each bathroom, so products in different bathrooms can share a
                 * seqNumber and are told apart only by the bathroom that holds them.
                 */
                private int seqNumber;
                /**
                 * brand is an int code, while segment, productType and model are text.
                 */
                private int brand;
                private String segment;
                private String productType;
                private String model;
                /**
                 * modelCostl is a float sent as a JSON number, while quantity is text; nothing
                 * here multiplies the two.
                 */
                private float modelCostl;
                private String quantity;
                private String modelSN;
                /**
                 * Text, not boolean, and sent exactly as set.
                 */
                private String coveredInAMC;

                public int getSeqNumber() {
                    return seqNumber;
                }

                public void setSeqNumber(int seqNumber) {
                    this.seqNumber = seqNumber;
                }

                public int getBrand() {
                    return brand;
                }

                public void setBrand(int brand) {
                    this.brand = brand;
                }

                public String getSegment() {
                    return segment;
                }

                public void setSegment(String segment) {
                    this.segment = segment;
                }

                public String getProductType() {
                    return productType;
                }

                public void setProductType(String productType) {
                    this.productType = productType;
                }

                public String getModel() {
                    return model;
                }

                public void setModel(String model) {
                    this.model = model;
                }

                public float getModelCostl() {
                    return modelCostl;
                }

                public void setModelCostl(float modelCostl) {
                    this.modelCostl = modelCostl;
                }

                public String getQuantity() {
                    return quantity;
                }

                public void setQuantity(String quantity) {
                    this.quantity = quantity;
                }

                public String getModelSN() {
                    return modelSN;
                }

                public void setModelSN(String modelSN) {
                    this.modelSN = modelSN;
                }

                public String getCoveredInAMC() {
                    return coveredInAMC;
                }

                public void setCoveredInAMC(String coveredInAMC) {
                    this.coveredInAMC = coveredInAMC;
                }
            }
        }

        /**
         * One receipt with its payment lines.
         */
        public static class Collection {

            /**
             * The same fields as collectionReceiptsDTO except chargeType, which this receipt does
             * not carry.
             */
            private String receiptNumber;
            private int receiptSourceId;
            private int paymentType;
            /**
             * Not checked against the sum of the payment lines.
             */
            private float totalAmount;
            private ArrayList<PaymentDetail> paymentDetail;

            public String getReceiptNumber() {
                return receiptNumber;
            }

            public void setReceiptNumber(String receiptNumber) {
                this.receiptNumber = receiptNumber;
            }

            public int getReceiptSourceId() {
                return receiptSourceId;
            }

            public void setReceiptSourceId(int receiptSourceId) {
                this.receiptSourceId = receiptSourceId;
            }

            public int getPaymentType() {
                return paymentType;
            }

            public void setPaymentType(int paymentType) {
                this.paymentType = paymentType;
            }

            public float getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(float totalAmount) {
                this.totalAmount = totalAmount;
            }

            /**
             * Returns the stored list itself, so lines added to it become part of this receipt.
             */
            public ArrayList<PaymentDetail> getPaymentDetail() {
                return paymentDetail;
            }

            public void setPaymentDetail(ArrayList<PaymentDetail> paymentDetail) {
                this.paymentDetail = paymentDetail;
            }

            /**
             * One payment line of the receipt.
             */
            public static class PaymentDetail {

                /**
                 * The same fields and accessor names as collectionChequesDTO, including
                 * geteWalletId, but a separate type, so a list of one cannot be assigned to the
                 * other.
                 */
                private float amount;
                private String chequeNumber;
                /**
                 * Text and not parsed here.
                 */
                private String date;
                private String bankName;
                private String eWalletId;

                public float getAmount() {
                    return amount;
                }

                public void setAmount(float amount) {
                    this.amount = amount;
                }

                public String getChequeNumber() {
                    return chequeNumber;
                }

                public void setChequeNumber(String chequeNumber) {
                    this.chequeNumber = chequeNumber;
                }

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getBankName() {
                    return bankName;
                }

                public void setBankName(String bankName) {
                    this.bankName = bankName;
                }

                public String geteWalletId() {
                    return eWalletId;
                }

                public void seteWalletId(String eWalletId) {
                    this.eWalletId = eWalletId;
                }
            }
        }
    }
}
