/*
 * Holds the data of one service call while it is filled in across screens before it is submitted.
 * This covers customer details, product and warranty or AMC details, call charges and statuses,
 * extra charge lines and attached documents. One shared instance is reached through getInstance,
 * which creates it on first use; getOurInstance reads it without creating it, and setOurInstance
 * replaces or clears it. Setters store values and getters return them directly, list references
 * included, so every screen works on the same objects. reset clears most fields between calls but
 * not all of them, so any field it skips carries over to the next call unless set again.
 */
package com.quariren.crm.singleTon;

import android.net.Uri;

import java.util.ArrayList;

/**
 * The constructor is not private, so code can also build separate instances with new. Only the
 * object held in ourInstance is shared through the static accessors.
 */
public class SubmitCallData {

    private String custCustomerType;

    /**
     * serviceLevel is not cleared by reset, so it keeps its last value across calls until
     * setServiceLevel is called again.
     */
    private String serviceLevel;

    private String custCallerType;
    private String custContactPerson;
    private String custAddress;
    /**
     * custRegNo and custAltNo are left out of reset, unlike the other customer fields, so both
     * survive from one call to the next.
     */
    private String custRegNo;
    private String custLandMark;
    private String custCustomerCode;
    private String custState;
    private String custCity;
    private String custArea;
    private String cusrPincode;
    private String custEmail;
    private String custRemark;
    private String custAltNo;
    private String prodtBrand;
    private String prodProductCat;
    /**
     * prodDealer is skipped by reset, while prodDealerCode on the next line is cleared to null.
     */
    private String prodDealer;
    private String prodDealerCode;
    private String prodWarrantyStatus;
    private String prodIsVerifiedProduct;
    /**
     * prodIsWarrantyVerified, prodProductCode, prodSecondaryModel, prodSecondarySerailNo,
     * prodState and prodPurchaseInNo are all outside reset, so they keep the previous call's
     * values until overwritten.
     */
    private String prodIsWarrantyVerified;
    private String prodProductCode;
    private String prodProduct;
    private String prodSecondaryModel;
    private String prodSecondarySerailNo;
    private String prodState;
    private String prodModel;
    private String prodPurchaseInNo;
    private String prodSerailNo;
    /**
     * All product dates are stored as plain Strings. This class never parses or compares them, so
     * their format and the order of start and end dates are up to the caller.
     */
    private String prodDate;
    private String prodStartDate;
    private String prodEndDate;
    private String prodCoveragePeriod;
    private String prodCurrentStatus;
    private String prodAMCId;
    private String prodAMCDesc;
    private String prodAmcContactNumber;
    /**
     * This is an int, so it reads 0 both before any setCallStatus call and after reset. A stored 0
     * cannot be told apart from a status that was never set.
     */
    private int callStatus;


    /**
     * callProductType is not cleared by reset and carries over between calls.
     */
    private String callProductType;
    private String callStartDate;
    private String callEndDate;
    private String callTypeOfCall;
    /**
     * callChargable is an int that is set back to 0 by reset, the same value it has before any
     * set.
     */
    private int callChargable;
    private String callApproverInfo;
    private String callReasonInfo;
    private String callInstBaseArea;
    private String callInstBaseLocation;
    /**
     * Charges, discounts and the total below are Strings, and this class does no arithmetic on
     * them. callTotalChage therefore holds whatever the caller stores, not a sum computed from the
     * charge and discount fields.
     */
    private String callServiceCharge;
    private String callServiceDiscount;
    private String callServiceRemark;
    private String callServiceReason;
    private String callServiceApprover;
    private String callTotalPartsCharge;
    private String callTPCDiscount;
    private String callTPCReason;
    private String callTPCRemark;
    private String callTPCApprover;
    private String callTotalChage;
    /**
     * Both reason fields are ints that reset sets to 0, so 0 doubles as the "none chosen" value.
     */
    private int callPendingReason;
    private int callCancelReason;
    private String callPendingRemark;
    private String callCloseRemark;
    private String callServiceIdentificationNo;
    /**
     * callServiceIdentificationStatus is skipped by reset even though callServiceIdentificationNo
     * is cleared, so the two can disagree after a reset.
     */
    private String callServiceIdentificationStatus;
    /**
     * techainicanRemark is not cleared by reset.
     */
    private String techainicanRemark;
    /**
     * This list starts null, and reset puts it back to null rather than to an empty list, so
     * readers must check for null before iterating.
     */
    private ArrayList<OtherCharges> otherCharges;
    /**
     * previousCallStatus is not touched by reset, so it still holds the last value set for an
     * earlier call.
     */
    private int previousCallStatus;

    /**
     * Both image lists start null and are not cleared by reset. The setters keep the caller's list
     * object itself, so later additions to that list show through these fields.
     */
    private ArrayList<DocValue> imageList;
    private ArrayList<DocValue> callDetailImageList;

    /**
     * falutNPartCheck, callCancelRemark, advancedAmount and advancedAmountReceiptNo are also
     * outside reset and persist across calls.
     */
    private String falutNPartCheck;
    private String callCancelRemark;
    private String advancedAmount;
    private String advancedAmountReceiptNo;

    public String getCustRegNo() {
        return custRegNo;
    }

    public void setCustRegNo(String custRegNo) {
        this.custRegNo = custRegNo;
    }

    public String getCustAltNo() {
        return custAltNo;
    }

    public void setCustAltNo(String custAltNo) {
        this.custAltNo = custAltNo;
    }

    public String getAdvancedAmount() {
        return advancedAmount;
    }

    public void setAdvancedAmount(String advancedAmount) {
        this.advancedAmount = advancedAmount;
    }

    public String getAdvancedAmountReceiptNo() {
        return advancedAmountReceiptNo;
    }

    public void setAdvancedAmountReceiptNo(String advancedAmountReceiptNo) {
        this.advancedAmountReceiptNo = advancedAmountReceiptNo;
    }

    public int getPreviousCallStatus() {
        return previousCallStatus;
    }

    public void setPreviousCallStatus(int previousCallStatus) {
        this.previousCallStatus = previousCallStatus;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes the shared call
     * data directly.
     */
    public ArrayList<DocValue> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<DocValue> imageList) {
        this.imageList = imageList;
    }

    public ArrayList<DocValue> getCallDetailImageList() {
        return callDetailImageList;
    }

    public void setCallDetailImageList(ArrayList<DocValue> callDetailImageList) {
        this.callDetailImageList = callDetailImageList;
    }

    public String getCallProductType() {
        return callProductType;
    }

    public void setCallProductType(String callProductType) {
        this.callProductType = callProductType;
    }

    public String getFalutNPartCheck() {
        return falutNPartCheck;
    }

    public void setFalutNPartCheck(String falutNPartCheck) {
        this.falutNPartCheck = falutNPartCheck;
    }

    public String getCallCancelRemark() {
        return callCancelRemark;
    }

    public void setCallCancelRemark(String callCancelRemark) {
        this.callCancelRemark = callCancelRemark;
    }

    public String getProdIsWarrantyVerified() {
        return prodIsWarrantyVerified;
    }

    public void setProdIsWarrantyVerified(String prodIsWarrantyVerified) {
        this.prodIsWarrantyVerified = prodIsWarrantyVerified;
    }

    /**
     * Holds the shared instance. It stays null until getInstance or setOurInstance fills it.
     */
    private static SubmitCallData ourInstance;

    /**
     * Unlike getInstance, this never creates an instance. It returns null if none has been made
     * yet or if one was cleared with setOurInstance(null).
     */
    public static SubmitCallData getOurInstance() {
        return ourInstance;
    }

    /**
     * Replaces the shared instance outright. Passing null makes the next getInstance call build a
     * fresh object, which also empties the fields that reset leaves alone.
     */
    public static void setOurInstance(SubmitCallData ourInstance) {
        SubmitCallData.ourInstance = ourInstance;
    }

    /**
     * Returns the same list reference that was stored, not a copy, so callers edit the shared
     * charge lines in place.
     */
    public ArrayList<OtherCharges> getOtherCharges() {
        return otherCharges;
    }

    public void setOtherCharges(ArrayList<OtherCharges> otherCharges) {
        this.otherCharges = otherCharges;
    }

    public String getProdSecondaryModel() {
        return prodSecondaryModel;
    }

    public void setProdSecondaryModel(String prodSecondaryModel) {
        this.prodSecondaryModel = prodSecondaryModel;
    }

    public String getProdSecondarySerailNo() {
        return prodSecondarySerailNo;
    }

    public void setProdSecondarySerailNo(String prodSecondarySerailNo) {
        this.prodSecondarySerailNo = prodSecondarySerailNo;
    }

    public String getProdState() {
        return prodState;
    }

    public void setProdState(String prodState) {
        this.prodState = prodState;
    }

    public String getProdDealer() {
        return prodDealer;
    }

    public void setProdDealer(String prodDealer) {
        this.prodDealer = prodDealer;
    }

    public String getProdPurchaseInNo() {
        return prodPurchaseInNo;
    }

    public void setProdPurchaseInNo(String prodPurchaseInNo) {
        this.prodPurchaseInNo = prodPurchaseInNo;
    }

    public String getProdProductCode() {
        return prodProductCode;
    }

    public void setProdProductCode(String prodProductCode) {
        this.prodProductCode = prodProductCode;
    }

    public String getProdAMCId() {
        return prodAMCId;
    }

    public void setProdAMCId(String prodAMCId) {
        this.prodAMCId = prodAMCId;
    }

    public String getProdAMCDesc() {
        return prodAMCDesc;
    }

    public void setProdAMCDesc(String prodAMCDesc) {
        this.prodAMCDesc = prodAMCDesc;
    }

    public int getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }

    public String getCustCustomerCode() {
        return custCustomerCode;
    }

    public void setCustCustomerCode(String custCustomerCode) {
        this.custCustomerCode = custCustomerCode;
    }

    public String getTechainicanRemark() {
        return techainicanRemark;
    }

    public void setTechainicanRemark(String techainicanRemark) {
        this.techainicanRemark = techainicanRemark;
    }

    public String getProdWarrantyStatus() {
        return prodWarrantyStatus;
    }

    public void setProdWarrantyStatus(String prodWarrantyStatus) {
        this.prodWarrantyStatus = prodWarrantyStatus;
    }

    public String getProdStartDate() {
        return prodStartDate;
    }

    public void setProdStartDate(String prodStartDate) {
        this.prodStartDate = prodStartDate;
    }

    public String getProdDealerCode() {
        return prodDealerCode;
    }

    public void setProdDealerCode(String prodDealerCode) {
        this.prodDealerCode = prodDealerCode;
    }

    public String getProdEndDate() {
        return prodEndDate;
    }

    public void setProdEndDate(String prodEndDate) {
        this.prodEndDate = prodEndDate;
    }

    public String getCallTPCRemark() {
        return callTPCRemark;
    }

    public void setCallTPCRemark(String callTPCRemark) {
        this.callTPCRemark = callTPCRemark;
    }

    public String getCallCloseRemark() {
        return callCloseRemark;
    }

    public void setCallCloseRemark(String callCloseRemark) {
        this.callCloseRemark = callCloseRemark;
    }

    public String getProdSerailNo() {
        return prodSerailNo;
    }

    public void setProdSerailNo(String prodSerailNo) {
        this.prodSerailNo = prodSerailNo;
    }


    public String getCustCustomerType() {
        return custCustomerType;
    }

    public void setCustCustomerType(String custCustomerType) {
        this.custCustomerType = custCustomerType;
    }

    public String getCustCallerType() {
        return custCallerType;
    }

    public void setCustCallerType(String custCallerType) {
        this.custCallerType = custCallerType;
    }

    public String getCustContactPerson() {
        return custContactPerson;
    }

    public void setCustContactPerson(String custContactPerson) {
        this.custContactPerson = custContactPerson;
    }

    public String getProdIsVerifiedProduct() {
        return prodIsVerifiedProduct;
    }

    public void setProdIsVerifiedProduct(String prodIsVerifiedProduct) {
        this.prodIsVerifiedProduct = prodIsVerifiedProduct;
    }

    public String getCustAddress() {
        return custAddress;
    }

    public void setCustAddress(String custAddress) {
        this.custAddress = custAddress;
    }

    public String getCustLandMark() {
        return custLandMark;
    }

    public void setCustLandMark(String custLandMark) {
        this.custLandMark = custLandMark;
    }

    public String getCustState() {
        return custState;
    }

    public void setCustState(String custState) {
        this.custState = custState;
    }

    public String getCustCity() {
        return custCity;
    }

    public void setCustCity(String custCity) {
        this.custCity = custCity;
    }

    public String getCustArea() {
        return custArea;
    }

    public void setCustArea(String custArea) {
        this.custArea = custArea;
    }

    public String getCusrPincode() {
        return cusrPincode;
    }

    public void setCusrPincode(String cusrPincode) {
        this.cusrPincode = cusrPincode;
    }

    public String getCustEmail() {
        return custEmail;
    }

    public void setCustEmail(String custEmail) {
        this.custEmail = custEmail;
    }

    public String getCustRemark() {
        return custRemark;
    }

    public void setCustRemark(String custRemark) {
        this.custRemark = custRemark;
    }

    public String getProdtBrand() {
        return prodtBrand;
    }

    public void setProdtBrand(String prodtBrand) {
        this.prodtBrand = prodtBrand;
    }

    public String getProdProductCat() {
        return prodProductCat;
    }

    public void setProdProductCat(String prodProductCat) {
        this.prodProductCat = prodProductCat;
    }

    public String getProdProduct() {
        return prodProduct;
    }

    public void setProdProduct(String prodProduct) {
        this.prodProduct = prodProduct;
    }

    public String getProdModel() {
        return prodModel;
    }

    public void setProdModel(String prodModel) {
        this.prodModel = prodModel;
    }

    public String getProdDate() {
        return prodDate;
    }

    public void setProdDate(String prodDate) {
        this.prodDate = prodDate;
    }

    public String getProdCoveragePeriod() {
        return prodCoveragePeriod;
    }

    public void setProdCoveragePeriod(String prodCoveragePeriod) {
        this.prodCoveragePeriod = prodCoveragePeriod;
    }

    public String getProdCurrentStatus() {
        return prodCurrentStatus;
    }

    public void setProdCurrentStatus(String prodCurrentStatus) {
        this.prodCurrentStatus = prodCurrentStatus;
    }

    public String getProdAmcContactNumber() {
        return prodAmcContactNumber;
    }

    public void setProdAmcContactNumber(String prodAmcContactNumber) {
        this.prodAmcContactNumber = prodAmcContactNumber;
    }




    public String getCallStartDate() {
        return callStartDate;
    }

    public void setCallStartDate(String callStartDate) {
        this.callStartDate = callStartDate;
    }

    public String getCallEndDate() {
        return callEndDate;
    }

    public void setCallEndDate(String callEndDate) {
        this.callEndDate = callEndDate;
    }

    public String getCallTypeOfCall() {
        return callTypeOfCall;
    }

    public void setCallTypeOfCall(String callTypeOfCall) {
        this.callTypeOfCall = callTypeOfCall;
    }

    public int getCallChargable() {
        return callChargable;
    }

    public void setCallChargable(int callChargable) {
        this.callChargable = callChargable;
    }

    public String getCallApproverInfo() {
        return callApproverInfo;
    }

    public void setCallApproverInfo(String callApproverInfo) {
        this.callApproverInfo = callApproverInfo;
    }

    public String getCallReasonInfo() {
        return callReasonInfo;
    }

    public void setCallReasonInfo(String callReasonInfo) {
        this.callReasonInfo = callReasonInfo;
    }

    public String getCallInstBaseArea() {
        return callInstBaseArea;
    }

    public void setCallInstBaseArea(String callInstBaseArea) {
        this.callInstBaseArea = callInstBaseArea;
    }

    public String getCallInstBaseLocation() {
        return callInstBaseLocation;
    }

    public void setCallInstBaseLocation(String callInstBaseLocation) {
        this.callInstBaseLocation = callInstBaseLocation;
    }

    public String getCallServiceCharge() {
        return callServiceCharge;
    }

    public void setCallServiceCharge(String callServiceCharge) {
        this.callServiceCharge = callServiceCharge;
    }

    public String getCallServiceDiscount() {
        return callServiceDiscount;
    }

    public void setCallServiceDiscount(String callServiceDiscount) {
        this.callServiceDiscount = callServiceDiscount;
    }

    public String getCallServiceRemark() {
        return callServiceRemark;
    }

    public void setCallServiceRemark(String callServiceRemark) {
        this.callServiceRemark = callServiceRemark;
    }

    public String getCallServiceReason() {
        return callServiceReason;
    }

    public void setCallServiceReason(String callServiceReason) {
        this.callServiceReason = callServiceReason;
    }

    public String getCallServiceApprover() {
        return callServiceApprover;
    }

    public void setCallServiceApprover(String callServiceApprover) {
        this.callServiceApprover = callServiceApprover;
    }

    public String getCallTotalPartsCharge() {
        return callTotalPartsCharge;
    }

    public void setCallTotalPartsCharge(String callTotalPartsCharge) {
        this.callTotalPartsCharge = callTotalPartsCharge;
    }

    public String getCallTPCDiscount() {
        return callTPCDiscount;
    }

    public void setCallTPCDiscount(String callTPCDiscount) {
        this.callTPCDiscount = callTPCDiscount;
    }

    public String getCallTPCReason() {
        return callTPCReason;
    }

    public void setCallTPCReason(String callTPCReason) {
        this.callTPCReason = callTPCReason;
    }

    public String getCallTPCApprover() {
        return callTPCApprover;
    }

    public void setCallTPCApprover(String callTPCApprover) {
        this.callTPCApprover = callTPCApprover;
    }

    public String getCallTotalChage() {
        return callTotalChage;
    }

    public void setCallTotalChage(String callTotalChage) {
        this.callTotalChage = callTotalChage;
    }

    public int getCallPendingReason() {
        return callPendingReason;
    }

    public void setCallPendingReason(int callPendingReason) {
        this.callPendingReason = callPendingReason;
    }

    public int getCallCancelReason() {
        return callCancelReason;
    }

    public void setCallCancelReason(int callCancelReason) {
        this.callCancelReason = callCancelReason;
    }

    public String getCallPendingRemark() {
        return callPendingRemark;
    }

    public void setCallPendingRemark(String callPendingRemark) {
        this.callPendingRemark = callPendingRemark;
    }

    public String getCallServiceIdentificationNo() {
        return callServiceIdentificationNo;
    }

    public void setCallServiceIdentificationNo(String callServiceIdentificationNo) {
        this.callServiceIdentificationNo = callServiceIdentificationNo;
    }

    public String getCallServiceIdentificationStatus() {
        return callServiceIdentificationStatus;
    }

    public void setCallServiceIdentificationStatus(String callServiceIdentificationStatus) {
        this.callServiceIdentificationStatus = callServiceIdentificationStatus;
    }

    /**
     * Creates the shared instance on the first call and returns that same object on later calls,
     * unless setOurInstance has swapped it out in between.
     */
    public static SubmitCallData getInstance() {
        if (ourInstance == null) {
            ourInstance = new SubmitCallData();
        }
        return ourInstance;
    }

    /**
     * Clears per-call state in place on this object, setting reference fields to null and int
     * fields to 0. The object itself is kept, so any reference held elsewhere sees the cleared
     * values rather than a new instance.
     */
    public void reset() {

        custCustomerType = null;
        custCallerType = null;
        custContactPerson = null;
        custAddress = null;
        custLandMark = null;
        custCustomerCode = null;
        custState = null;
        custCity = null;
        custArea = null;
        cusrPincode = null;
        custEmail = null;
        custRemark = null;
        prodtBrand = null;
        prodProductCat = null;
        // prodDealer is not in this list although prodDealerCode is, so the dealer name outlives
        // the reset.
        prodDealerCode = null;

        prodWarrantyStatus = null;
        prodStartDate = null;
        prodEndDate = null;
        prodIsVerifiedProduct = null;
        prodProduct = null;
        prodModel = null;
        prodSerailNo = null;
        prodDate = null;
        prodCoveragePeriod = null;
        prodCurrentStatus = null;
        prodAmcContactNumber = null;
        prodAMCId = null;
        prodAMCDesc = null;
        // callStatus goes back to 0, which matches its default before any set.
        callStatus = 0;

        callStartDate = null;
        callEndDate = null;
        callTypeOfCall = null;
        callChargable = 0;
        callApproverInfo = null;
        callReasonInfo = null;
        callInstBaseArea = null;
        callInstBaseLocation = null;
        callServiceCharge = null;
        callServiceDiscount = null;
        callServiceRemark = null;
        callServiceReason = null;
        callServiceApprover = null;
        callTotalPartsCharge = null;
        callTPCDiscount = null;
        callTPCReason = null;
        callTPCRemark = null;
        callTPCApprover = null;
        callTotalChage = null;
        callPendingReason = 0;
        callCancelReason = 0;
        callPendingRemark = null;
        callCloseRemark = null;
        callServiceIdentificationNo = null;
        // otherCharges becomes null, not empty. A caller that adds charge lines after reset must
        // first store a new list with setOtherCharges.
        otherCharges=null;

    }




    /**
     * The serviceLevel accessors sit outside the reset logic, so whatever is set here stays until
     * it is set again.
     */
    public String getServiceLevel() {
        return serviceLevel;
    }

    public void setServiceLevel(String serviceLevel) {
        this.serviceLevel = serviceLevel;
    }


    /**
     * Holds one extra charge line on a call: a charge type id, a numeric amount and a boolean
     * flag. The amount is a double here, whereas SubmitEstimateData.OtherCharge keeps it as a
     * String, so moving lines between the two needs a conversion.
     */
    public static class OtherCharges{
      private   String chargeTypeId;
      /**
       * Defaults to 0.0 until setAmount is called, and no sign or range check is made.
       */
      private    double amount;
      /**
       * false until setSavedInDb(true) is called. The getter is named isSavedInDb, matching the
       * field, while the setter drops the "is".
       */
      private boolean isSavedInDb;

        public boolean isSavedInDb() {
            return isSavedInDb;
        }

        public void setSavedInDb(boolean savedInDb) {
            isSavedInDb = savedInDb;
        }

        public String getChargeTypeId() {
            return chargeTypeId;
        }

        public void setChargeTypeId(String chargeTypeId) {
            this.chargeTypeId = chargeTypeId;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }


    /**
     * Describes one attached document or image with ids, name, path, type, size, MIME type, an
     * Android Uri and optional section and question ids. Every field is a plain value set by the
     * caller; none is derived from another or checked here.
     */
    public static class DocValue {
        private String docId;
        private String docname;
        private String filepath;
        private String eventType;
        private String fileType;
        /**
         * The size is held as a String, so no unit or number format is enforced by this class.
         */
        private String fileSize;
        /**
         * The Uri is stored separately from filepath, and nothing here keeps the two consistent,
         * so either may be null while the other is set.
         */
        private Uri uri;
        private String mimeType;
        private String newPartORSDRList;
        private String sectionId;

        /**
         * questionId and sectionId start null and are only filled when a caller sets them.
         * Attachments without them simply keep null.
         */
        private String questionId;

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getSectionId() {
            return sectionId;
        }

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
        }

        public String getNewPartORSDRList() {
            return newPartORSDRList;
        }

        public void setNewPartORSDRList(String newPartORSDRList) {
            this.newPartORSDRList = newPartORSDRList;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getEventType() {
            return eventType;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public String getFilepath() {
            return filepath;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public String getDocname() {

            return docname;
        }

        public void setDocname(String docname) {
            this.docname = docname;
        }

        public String getDocId() {
            return docId;
        }

        public void setDocId(String docId) {
            this.docId = docId;
        }

        public Uri getUri() {
            return uri;
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }

        public String getMimeType() {
            return mimeType;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }
    }
}
