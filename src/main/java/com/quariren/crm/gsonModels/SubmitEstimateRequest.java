/*
 * Builds the JSON body of an estimate: the caller fills one SubmitEstimate with the call's codes
 * and amounts, a CustomerDetails, a list of PartSearch rows and a list of OtherCharge rows, then
 * sets it in the list on this request, whose common fields come from BaseSubmitDataRequestModel.
 * The classes have setters only, so they are written and never read back. A String left unset
 * stays null, while a number left unset holds its default 0 or 0.0 and cannot be told apart from a
 * real zero.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Request body for submitEstimate: one estimate of charges for a call, mailed to the customer if
 * asked.
 */
public class SubmitEstimateRequest extends BaseSubmitDataRequestModel {
    /**
     * The caller builds the list; the field holds that list itself, so changes the caller makes
     * after setting it show up when the body is written.
     */
    private ArrayList<SubmitEstimate> submitEstimate;

    public void setSubmitEstimate(ArrayList<SubmitEstimate> submitEstimate) {
        this.submitEstimate = submitEstimate;
    }

    /**
     * The estimate. Codes are sent as text, amounts as numbers.
     */
    public static class SubmitEstimate {
        private String serviceLevel;
        private String symptomCode;
        private String defectCode;
        private String repairCode;
        /**
         * Kept as text; this class does not limit it to any particular values.
         */
        private String mailToBeSent;
        /**
         * A string in whatever format the caller writes it; nothing here parses or checks it.
         */
        private String estimationDate;
        /**
         * The amounts are primitive doubles: an unset one is 0.0, and binary fractions mean that
         * 0.1 + 0.2 gives 0.30000000000000004, so totals summed in double can carry such tails
         * into the body.
         */
        private double totalCharge;
        /**
         * totalCharge, totalPartCost and serviceCharge are set one by one; nothing here derives
         * one from the others or checks that they agree.
         */
        private double totalPartCost;
        private double serviceCharge;
        /**
         * The discount on parts and the discount on the service charge are separate values, each
         * 0.0 when not set.
         */
        private double discountPerOnPart;
        private double discountPerOnSerChg;
        private String remarks;
        private String brand;
        private String productGroup;
        private String productType;
        private String model;
        private String callType;
        private String callId;
        /**
         * A nested object; if never set it stays null rather than an empty customer.
         */
        private CustomerDetails customerDetail;
        /**
         * Part rows for the estimate; null if setPart is never called, which differs from an empty
         * list.
         */
        private ArrayList<PartSearch> part;
        /**
         * Other charges, set the same way as the parts.
         */
        private ArrayList<OtherCharge> otherCharge;

        public void setServiceLevel(String serviceLevel) {
            this.serviceLevel = serviceLevel;
        }

        public void setSymptomCode(String symptomCode) {
            this.symptomCode = symptomCode;
        }

        public void setDefectCode(String defectCode) {
            this.defectCode = defectCode;
        }

        public void setRepairCode(String repairCode) {
            this.repairCode = repairCode;
        }

        public void setMailToBeSent(String mailToBeSent) {
            this.mailToBeSent = mailToBeSent;
        }

        public void setEstimationDate(String estimationDate) {
            this.estimationDate = estimationDate;
        }

        public void setTotalCharge(double totalCharge) {
            this.totalCharge = totalCharge;
        }

        public void setTotalPartCost(double totalPartCost) {
            this.totalPartCost = totalPartCost;
        }

        public void setServiceCharge(double serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public void setDiscountPerOnPart(double discountPerOnPart) {
            this.discountPerOnPart = discountPerOnPart;
        }

        public void setDiscountPerOnSerChg(double discountPerOnSerChg) {
            this.discountPerOnSerChg = discountPerOnSerChg;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setProductGroup(String productGroup) {
            this.productGroup = productGroup;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setCallType(String callType) {
            this.callType = callType;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }

        public void setCustomerDetail(CustomerDetails customerDetail) {
            this.customerDetail = customerDetail;
        }

        public void setPart(ArrayList<PartSearch> part) {
            this.part = part;
        }

        public void setOtherCharge(ArrayList<OtherCharge> otherCharge) {
            this.otherCharge = otherCharge;
        }

        /**
         * Customer of the call. customerMobiloeNo is spelt as the server expects it.
         */
        public static class CustomerDetails {
            /**
             * Setters only, and all text, including the pincode and the phone numbers, so leading
             * zeros are kept as given.
             */
            private String customerType;
            private String customerNo;
            private String customerCode;
            private String customerName;
            private String customerMobiloeNo;
            private String customerAddress1;
            private String customerAddress2;
            private String customerArea;
            private String customerCity;
            private String customerState;
            private String customerPincode;
            private String alternatePhoneNumber;
            private String emailId;

            public void setCustomerType(String customerType) {
                this.customerType = customerType;
            }

            public void setCustomerNo(String customerNo) {
                this.customerNo = customerNo;
            }

            public void setCustomerCode(String customerCode) {
                this.customerCode = customerCode;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public void setCustomerMobiloeNo(String customerMobiloeNo) {
                this.customerMobiloeNo = customerMobiloeNo;
            }

            public void setCustomerAddress1(String customerAddress1) {
                this.customerAddress1 = customerAddress1;
            }

            public void setCustomerAddress2(String customerAddress2) {
                this.customerAddress2 = customerAddress2;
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

            public void setAlternatePhoneNumber(String alternatePhoneNumber) {
                this.alternatePhoneNumber = alternatePhoneNumber;
            }

            public void setEmailId(String emailId) {
                this.emailId = emailId;
            }
        }

        /**
         * One estimated part with its quantity and price.
         */
        public static class PartSearch {
            private String partCode;
            /**
             * An int, so an unset quantity is 0, not null.
             */
            private int partQTY;
            /**
             * Set on its own; nothing here multiplies it by partQTY or adds it to totalPartCost.
             */
            private double partPrice;

            public void setPartCode(String partCode) {
                this.partCode = partCode;
            }

            public void setPartQTY(int partQTY) {
                this.partQTY = partQTY;
            }

            public void setPartPrice(double partPrice) {
                this.partPrice = partPrice;
            }
        }

        /**
         * One other charge; the charge type is the numeric code of the CHARGETP master.
         */
        public static class OtherCharge {
            /**
             * An int, so an unset type reads as 0.
             */
            private int chargeTypeId;
            /**
             * Each charge's own amount; nothing here adds the amounts into totalCharge.
             */
            private double amount;

            public void setChargeTypeId(int chargeTypeId) {
                this.chargeTypeId = chargeTypeId;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }
        }
    }
}
