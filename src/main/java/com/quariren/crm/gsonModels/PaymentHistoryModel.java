/*
 * Models a payment-history response as a list of PaymentList rows. Each row summarises one payment
 * with its total, date-time, identifiers, mode and transaction status, all as Strings. The list
 * stays null until it is set.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

public class PaymentHistoryModel extends BaseModel {

    /**
     * The field name starts with a capital O, so any mapping based on field names sees
     * OnlinePaymentList, not the lowercase accessor form.
     */
    private ArrayList<PaymentList> OnlinePaymentList;

    public ArrayList<PaymentList> getOnlinePaymentList() {
        return OnlinePaymentList;
    }

    public void setOnlinePaymentList(ArrayList<PaymentList> onlinePaymentList) {
        // No this. prefix is needed because the parameter differs from the field by the case of
        // its first letter.
        OnlinePaymentList = onlinePaymentList;
    }

    /**
     * This non-static inner class needs an enclosing instance to be created from outside.
     */
    public class PaymentList {
        /**
         * This field is spelled totalCharges, plural, unlike totalCharge in PaymentDetailsModel's
         * records, so values cannot be mapped between the two by name.
         */
        private String totalCharges;
        private String paymentDateTime;
        private String collectionId;
        private String paymentReqNo;
        private String paymentMode;
        private String paymentModeDesc;
        private String txnStatus;

        public String getTotalCharges() {
            return totalCharges;
        }

        public void setTotalCharges(String totalCharges) {
            this.totalCharges = totalCharges;
        }

        public String getPaymentDateTime() {
            return paymentDateTime;
        }

        public void setPaymentDateTime(String paymentDateTime) {
            this.paymentDateTime = paymentDateTime;
        }

        public String getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
        }

        public String getPaymentReqNo() {
            return paymentReqNo;
        }

        public void setPaymentReqNo(String paymentReqNo) {
            this.paymentReqNo = paymentReqNo;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public String getPaymentModeDesc() {
            return paymentModeDesc;
        }

        public void setPaymentModeDesc(String paymentModeDesc) {
            this.paymentModeDesc = paymentModeDesc;
        }

        public String getTxnStatus() {
            return txnStatus;
        }

        public void setTxnStatus(String txnStatus) {
            this.txnStatus = txnStatus;
        }
    }
}
