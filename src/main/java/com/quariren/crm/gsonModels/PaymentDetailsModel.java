/*
 * Models a payment-details response in which one OnlinePaymentRequestDetailList object groups
 * three lists of payment records, one each for AMC, invoice and call payments. Callers read
 * getOnlinePaymentRequestDetailList() and then pick the list they need. The wrapper and each list
 * stay null until they are set. All three record classes share totalCharge, collectionId and
 * paymentReqNo, while their other fields differ by kind. Every amount is a String, so any sum or
 * comparison needs the caller to parse it first.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

public class PaymentDetailsModel extends BaseModel {

    /**
     * This field holds a single wrapper object, not a list, even though the type name ends in
     * List.
     */
    private OnlinePaymentRequestDetailList onlinePaymentRequestDetailList;

    public OnlinePaymentRequestDetailList getOnlinePaymentRequestDetailList() {
        return onlinePaymentRequestDetailList;
    }

    public void setOnlinePaymentRequestDetailList(OnlinePaymentRequestDetailList onlinePaymentRequestDetailList) {
        this.onlinePaymentRequestDetailList = onlinePaymentRequestDetailList;
    }

    /**
     * This is a non-static inner class, as are the three record classes below, so code outside
     * needs an enclosing PaymentDetailsModel to create one, as in model.new
     * OnlinePaymentRequestDetailList().
     */
    public class OnlinePaymentRequestDetailList {

        /**
         * These are AMC rows; each AMCDetails carries docId and amcAmount on top of the shared
         * fields.
         */
        private ArrayList<AMCDetails> amcDetail;

        /**
         * These are invoice rows; InvoiceDetails is the only record type here with receipt,
         * payment-mode, charge-type and transaction fields.
         */
        private ArrayList<InvoiceDetails> invoiceDetail;

        /**
         * These are call rows, and each one breaks its charge into service, part, other and
         * advance amounts.
         */
        private ArrayList<CallDetails> callDetail;

        /**
         * Each getter returns the stored list object itself, so adding to or removing from the
         * result changes this wrapper.
         */
        public ArrayList<CallDetails> getCallDetail() {
            return callDetail;
        }

        public void setCallDetail(ArrayList<CallDetails> callDetail) {
            this.callDetail = callDetail;
        }

        public ArrayList<InvoiceDetails> getInvoiceDetail() {
            return invoiceDetail;
        }

        public void setInvoiceDetail(ArrayList<InvoiceDetails> invoiceDetail) {
            this.invoiceDetail = invoiceDetail;
        }

        public ArrayList<AMCDetails> getAmcDetail() {
            return amcDetail;
        }

        public void setAmcDetail(ArrayList<AMCDetails> amcDetail) {
            this.amcDetail = amcDetail;
        }
    }

    /**
     * This invoice payment record holds three values that each have a matching Desc field. Each
     * member of a pair is set on its own, and setting one never updates the other.
     */
    public class InvoiceDetails {

        private String totalCharge;
        private String collectionId;
        private String paymentReqNo;
        /**
         * The receipt fields and their accessors use the spelling recipt, so callers must use
         * these exact names.
         */
        private String reciptNo;
        private String reciptSource;
        private String reciptSourceDesc;
        private String paymentMode;
        private String paymentModeDesc;
        private String chargeType;
        private String chargeTypeDesc;
        /**
         * txnStatus and txnId are stored as raw Strings, and no status value is checked or
         * restricted here.
         */
        private String txnStatus;
        private String txnId;
        /**
         * paymentDateTime is stored exactly as given, with no date parsing or reformatting, unlike
         * the time setters in SoftCloserModal.
         */
        private String paymentDateTime;

        public String getTotalCharge() {
            return totalCharge;
        }

        public void setTotalCharge(String totalCharge) {
            this.totalCharge = totalCharge;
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

        public String getReciptNo() {
            return reciptNo;
        }

        public void setReciptNo(String reciptNo) {
            this.reciptNo = reciptNo;
        }

        public String getReciptSource() {
            return reciptSource;
        }

        public void setReciptSource(String reciptSource) {
            this.reciptSource = reciptSource;
        }

        public String getReciptSourceDesc() {
            return reciptSourceDesc;
        }

        public void setReciptSourceDesc(String reciptSourceDesc) {
            this.reciptSourceDesc = reciptSourceDesc;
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

        public String getChargeType() {
            return chargeType;
        }

        public void setChargeType(String chargeType) {
            this.chargeType = chargeType;
        }

        public String getChargeTypeDesc() {
            return chargeTypeDesc;
        }

        public void setChargeTypeDesc(String chargeTypeDesc) {
            this.chargeTypeDesc = chargeTypeDesc;
        }

        public String getTxnStatus() {
            return txnStatus;
        }

        public void setTxnStatus(String txnStatus) {
            this.txnStatus = txnStatus;
        }

        public String getTxnId() {
            return txnId;
        }

        public void setTxnId(String txnId) {
            this.txnId = txnId;
        }

        public String getPaymentDateTime() {
            return paymentDateTime;
        }

        public void setPaymentDateTime(String paymentDateTime) {
            this.paymentDateTime = paymentDateTime;
        }
    }

    /**
     * A call payment record in which totalCharge and the four component amounts are independent
     * Strings. Nothing here adds the components up; for example, setting serviceChargeAmt to "100"
     * leaves totalCharge unchanged.
     */
    public class CallDetails {

        /**
         * totalCharge is declared first, but its accessors are the last ones in the class.
         */
        private String totalCharge;
        private String collectionId;
        private String paymentReqNo;
        private String docId;
        private String serviceChargeAmt;
        private String partChargeAmt;
        private String otherChargeAmt;
        /**
         * advanceAmt is set on its own and is not subtracted from or added to any other amount
         * here.
         */
        private String advanceAmt;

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

        public String getDocId() {
            return docId;
        }

        public void setDocId(String docId) {
            this.docId = docId;
        }

        public String getServiceChargeAmt() {
            return serviceChargeAmt;
        }

        public void setServiceChargeAmt(String serviceChargeAmt) {
            this.serviceChargeAmt = serviceChargeAmt;
        }

        public String getPartChargeAmt() {
            return partChargeAmt;
        }

        public void setPartChargeAmt(String partChargeAmt) {
            this.partChargeAmt = partChargeAmt;
        }

        public String getOtherChargeAmt() {
            return otherChargeAmt;
        }

        public void setOtherChargeAmt(String otherChargeAmt) {
            this.otherChargeAmt = otherChargeAmt;
        }

        public String getAdvanceAmt() {
            return advanceAmt;
        }

        public void setAdvanceAmt(String advanceAmt) {
            this.advanceAmt = advanceAmt;
        }

        /**
         * The total is returned exactly as it was set, not worked out from the service, part,
         * other and advance amounts.
         */
        public String getTotalCharge() {
            return totalCharge;
        }

        public void setTotalCharge(String totalCharge) {
            this.totalCharge = totalCharge;
        }
    }


    /**
     * An AMC payment record that holds the shared fields plus docId and amcAmount. amcAmount and
     * totalCharge are separate Strings, and neither is derived from the other.
     */
    public class AMCDetails {

        private String totalCharge;
        private String collectionId;
        private String paymentReqNo;
        /**
         * docId appears here and in CallDetails but not in InvoiceDetails.
         */
        private String docId;
        private String amcAmount;

        public String getTotalCharge() {
            return totalCharge;
        }

        public void setTotalCharge(String totalCharge) {
            this.totalCharge = totalCharge;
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

        public String getDocId() {
            return docId;
        }

        public void setDocId(String docId) {
            this.docId = docId;
        }

        public String getAmcAmount() {
            return amcAmount;
        }

        public void setAmcAmount(String amcAmount) {
            this.amcAmount = amcAmount;
        }
    }
}
