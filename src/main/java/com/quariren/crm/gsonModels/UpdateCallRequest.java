/*
 * Builds a nested request body that updates calls, filled only through setters and never read back
 * except for callStatus and a few amounts. UpdateCall is the root of each entry and points to
 * CallDetail, CustomerDetail, ProductDetail, the asset list and the checklist answers. CallDetail
 * in turn holds Chargeable, Payable, ServiceIdentification, FaultAndPartDetail and PendingPart.
 * Many setters take a primitive int but store it in a boxed Integer, so the key is absent only
 * while its setter has never been called. Once called, even with 0, the value is sent. Every list
 * setter stores the caller's list as is, so the caller must finish filling it before the body is
 * sent.
 */
package com.quariren.crm.gsonModels;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Request body for updateCall (/submitData?uc): closes, pends, cancels or drafts a call. Numeric
 * fields that are set only when a value exists are boxed, so they are left out of the JSON when
 * unset.
 */
public class UpdateCallRequest extends BaseSubmitDataRequestModel {
    /**
     * Holds one entry per call, so several calls can go out in one request; it stays null until
     * setUpdateCall is called.
     */
    private ArrayList<UpdateCall> updateCall;

    /**
     * Stores the given reference rather than a copy, so entries added to that list later still end
     * up in the body.
     */
    public void setUpdateCall(ArrayList<UpdateCall> updateCall) {
        this.updateCall = updateCall;
    }

    /**
     * One call being updated: its work details, customer, product, assets and checklist answers.
     */
    public static class UpdateCall {
        /**
         * Sent exactly as given; nothing here checks it, and a null id is stored as is.
         */
        private String callId;
        private String happyCode;
        private CallDetail callDetail;
        private CustomerDetail customerDetail;
        private ProductDetail productDetail;
        /**
         * Key spelt customerAsserts, as the server expects it. Set only when assets are enabled.
         */
        private ArrayList<CallAssets> customerAsserts;
        /**
         * Null unless setCheckList is called. An empty list is stored just like a full one, with
         * nothing here to tell the two apart.
         */
        private ArrayList<CheckListForm> checkList;

        public void setCallId(String callId) {
            this.callId = callId;
        }

        public void setHappyCode(String happyCode) {
            this.happyCode = happyCode;
        }

        public void setCallDetail(CallDetail callDetail) {
            this.callDetail = callDetail;
        }

        public void setCustomerDetail(CustomerDetail customerDetail) {
            this.customerDetail = customerDetail;
        }

        public void setProductDetail(ProductDetail productDetail) {
            this.productDetail = productDetail;
        }

        /**
         * Passing null clears the key again, since the field simply takes whatever reference it is
         * given.
         */
        public void setCustomerAsserts(ArrayList<CallAssets> customerAsserts) {
            this.customerAsserts = customerAsserts;
        }

        public void setCheckList(ArrayList<CheckListForm> checkList) {
            this.checkList = checkList;
        }
    }

    /**
     * Work done on the call. Reason ids are sent only for the matching status (11 cancelled, 3
     * pending).
     */
    public static class CallDetail {
        /**
         * Kept as text, unlike the double amounts in Payable, so whatever form the caller passes,
         * including an empty string, is sent unchanged.
         */
        private String advancedAmount;
        private String advancedAmountReceiptNo;
        /**
         * Both work times are free text with no format enforced here; the caller decides their
         * layout.
         */
        private String workEndDateTime;
        private String workStartDateTime;
        /**
         * Normally only one of these two is set, depending on whether the call is saved as a draft
         * or submitted, but the code accepts both.
         */
        private String saveAsDraftDateTime;
        private String submitDateTime;
        /**
         * Boxed, so it stays null until set. For example, after setCallStatus(11) and
         * setCancelReasonId(5), pendingReasonId stays null and is left out.
         */
        private Integer callStatus;
        private Integer cancelReasonId;
        private Integer pendingReasonId;
        private String remark;
        private Integer typeOfCall;
        private Chargeable chargeable;
        private Payable payable;
        private ServiceIdentification serviceIdentification;
        private FaultAndPartDetail faultAndPartDetail;
        /**
         * The two ID setters differ in capitalisation, ID against Id, and each field name becomes
         * its own key, so renaming either one changes the JSON.
         */
        private String installationBaseAreaID;
        private String installationBaseAreaLocationId;
        /**
         * Null unless setPendingPart is called; each PendingPart here carries its chargeableStatus
         * as text, not a number.
         */
        private ArrayList<PendingPart> pendingPart;

        public void setAdvancedAmount(String advancedAmount) {
            this.advancedAmount = advancedAmount;
        }

        public void setAdvancedAmountReceiptNo(String advancedAmountReceiptNo) {
            this.advancedAmountReceiptNo = advancedAmountReceiptNo;
        }

        public void setWorkEndDateTime(String workEndDateTime) {
            this.workEndDateTime = workEndDateTime;
        }

        public void setWorkStartDateTime(String workStartDateTime) {
            this.workStartDateTime = workStartDateTime;
        }

        public void setSaveAsDraftDateTime(String saveAsDraftDateTime) {
            this.saveAsDraftDateTime = saveAsDraftDateTime;
        }

        public void setSubmitDateTime(String submitDateTime) {
            this.submitDateTime = submitDateTime;
        }

        /**
         * Returns the boxed value, which is null when setCallStatus was never called. Assigning it
         * straight to an int then throws a NullPointerException.
         */
        public Integer getCallStatus() {
            return callStatus;
        }

        public void setCallStatus(Integer callStatus) {
            this.callStatus = callStatus;
        }

        public void setCancelReasonId(Integer cancelReasonId) {
            this.cancelReasonId = cancelReasonId;
        }

        public void setPendingReasonId(Integer pendingReasonId) {
            this.pendingReasonId = pendingReasonId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Takes a primitive, so once it is called typeOfCall is always present, even as 0; only
         * skipping the call leaves it out.
         */
        public void setTypeOfCall(int typeOfCall) {
            this.typeOfCall = typeOfCall;
        }

        public void setChargeable(Chargeable chargeable) {
            this.chargeable = chargeable;
        }

        public void setPayable(Payable payable) {
            this.payable = payable;
        }

        public void setServiceIdentification(ServiceIdentification serviceIdentification) {
            this.serviceIdentification = serviceIdentification;
        }

        public void setFaultAndPartDetail(FaultAndPartDetail faultAndPartDetail) {
            this.faultAndPartDetail = faultAndPartDetail;
        }

        public void setInstallationBaseAreaID(String installationBaseAreaID) {
            this.installationBaseAreaID = installationBaseAreaID;
        }

        public void setInstallationBaseAreaLocationId(String installationBaseAreaLocationId) {
            this.installationBaseAreaLocationId = installationBaseAreaLocationId;
        }

        public void setPendingPart(ArrayList<PendingPart> pendingPart) {
            this.pendingPart = pendingPart;
        }
    }

    /**
     * Whether the call is chargeable, with the approver and reason when set.
     */
    public static class Chargeable {
        /**
         * The only Chargeable field whose setter accepts a boxed value, so passing null removes it
         * again.
         */
        private Integer chargeableStatus;
        private Integer approverId;
        private Integer reasonId;

        public void setChargeableStatus(Integer chargeableStatus) {
            this.chargeableStatus = chargeableStatus;
        }

        /**
         * The int argument is boxed on storing, so calling this at all puts approverId in the
         * body; setReasonId works the same way.
         */
        public void setApproverId(int approverId) {
            this.approverId = approverId;
        }

        public void setReasonId(int reasonId) {
            this.reasonId = reasonId;
        }
    }

    /**
     * Charges of the call. totalCharge is parts plus other charges plus service charge; discounts
     * are sent apart and not subtracted.
     */
    public static class Payable {
        /**
         * Entries are summed into totalCharge by whoever builds this object; the list itself is
         * never added up here.
         */
        private ArrayList<OtherCharge> otherCharge;
        /**
         * A primitive, so it reads 0 when the call has no service charge; the builder adds it to
         * the total.
         */
        private double serviceCharge;
        private ServiceChargeDiscount serviceChargeDiscount;
        private ArrayList<PartList> partList;
        private PartChargeDiscount partChargeDiscount;
        /**
         * Set by the caller, never computed here. For example, parts 500 plus other charges 100
         * plus a service charge of 200 give 800; a 50 discount leaves it at 800.
         */
        private double totalCharge;
        /**
         * A primitive like totalCharge, so it reads 0.0 until set and is present even when no
         * parts were used.
         */
        private double totalPartCharge;

        public void setOtherCharge(ArrayList<OtherCharge> otherCharge) {
            this.otherCharge = otherCharge;
        }

        /**
         * Never null; a call with no service charge yields 0.0, which adds nothing to the total.
         */
        public double getServiceCharge() {
            return serviceCharge;
        }

        public void setServiceCharge(double serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public void setServiceChargeDiscount(ServiceChargeDiscount serviceChargeDiscount) {
            this.serviceChargeDiscount = serviceChargeDiscount;
        }

        public void setPartList(ArrayList<PartList> partList) {
            this.partList = partList;
        }

        public void setPartChargeDiscount(PartChargeDiscount partChargeDiscount) {
            this.partChargeDiscount = partChargeDiscount;
        }

        /**
         * Stores the value as given; nothing here checks that it matches the sum of partList,
         * otherCharge and serviceCharge.
         */
        public void setTotalCharge(double totalCharge) {
            this.totalCharge = totalCharge;
        }

        public void setTotalPartCharge(double totalPartCharge) {
            this.totalPartCharge = totalPartCharge;
        }
    }

    /**
     * One other charge; same shape as SubmitCallData.OtherCharges without its local saved flag.
     */
    public static class OtherCharge {
        private String chargeTypeId;
        /**
         * A primitive, so an entry built without setAmount carries 0.0, which adds nothing to the
         * total.
         */
        private double amount;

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
     * Discount on the service charge, with its approver, reason and remark.
     */
    public static class ServiceChargeDiscount {
        /**
         * Boxed Double, unlike Payable's primitive amounts, so a discount without an amount leaves
         * the key out instead of sending 0.
         */
        private Double amount;
        private Integer approver;
        private Integer reason;
        private String remark;

        /**
         * Accepts null, which removes the amount again, while setApprover and setReason take
         * primitives and so always put a value in.
         */
        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public void setApprover(int approver) {
            this.approver = approver;
        }

        public void setReason(int reason) {
            this.reason = reason;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Discount on the part charges, with its approver, reason and remark.
     */
    public static class PartChargeDiscount {
        private String remark;
        private Integer reason;
        /**
         * Same pattern as ServiceChargeDiscount: amount can be null, and reason and approver
         * appear once their int setters are called.
         */
        private Double amount;
        private Integer approver;

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setReason(int reason) {
            this.reason = reason;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public void setApprover(int approver) {
            this.approver = approver;
        }
    }

    /**
     * One new part fitted. chargeableStatus is 1 or 0 and is left out when the part has no flag.
     */
    public static class PartList {
        private String partCode;
        /**
         * A primitive, so a part whose charge was never set is sent as 0.0 and still counts as
         * zero toward totalPartCharge.
         */
        private double partCharge;
        private Integer chargeableStatus;

        public void setPartCode(String partCode) {
            this.partCode = partCode;
        }

        public void setPartCharge(double partCharge) {
            this.partCharge = partCharge;
        }

        /**
         * Boxes the int, so a part only gets the key once this is called; calling it with 0 sends
         * 0, not an absent flag.
         */
        public void setChargeableStatus(int chargeableStatus) {
            this.chargeableStatus = chargeableStatus;
        }
    }

    /**
     * Identification number of the serviced unit and its type.
     */
    public static class ServiceIdentification {
        /**
         * Both are plain text with no set of allowed values here; the caller supplies number and
         * type as a pair.
         */
        private String number;
        private String type;

        public void setNumber(String number) {
            this.number = number;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Symptom/defect/repair entries and fresh defective parts of the call.
     */
    public static class FaultAndPartDetail {
        /**
         * Kept as text rather than a boolean, so the exact string the caller passes is what gets
         * sent.
         */
        private String recommendedForReplacement;
        /**
         * Boxed and left out until setPartOrProduct is called; no meaning is given to its values
         * here.
         */
        private Integer partOrProduct;
        /**
         * Upper-case SDR, as in the JSON key.
         */
        private ArrayList<SDRList> SDRList;
        /**
         * May be null or empty independently of SDRList; nothing here ties the two lists together.
         */
        private ArrayList<FreshDefectiveList> freshDefectiveList;

        public void setRecommendedForReplacement(String recommendedForReplacement) {
            this.recommendedForReplacement = recommendedForReplacement;
        }

        public void setPartOrProduct(int partOrProduct) {
            this.partOrProduct = partOrProduct;
        }

        public void setSDRList(ArrayList<SDRList> SDRList) {
            this.SDRList = SDRList;
        }

        public void setFreshDefectiveList(ArrayList<FreshDefectiveList> freshDefectiveList) {
            this.freshDefectiveList = freshDefectiveList;
        }
    }

    /**
     * One symptom/defect/repair entry. Codes are numbers and are left out when empty.
     */
    public static class SDRList {
        private String modelNumber;
        /**
         * The three codes and serviceLevel are boxed, so an entry with no symptom, defect or
         * repair leaves those keys out, provided the caller skips their setters.
         */
        private Integer symptomCode;
        private Integer defectCode;
        private Integer repairCode;
        private Integer serviceLevel;
        private String defectivePartCode;
        private String defectiveSerialNumber;
        /**
         * The quantities are boxed too, while the part codes and serial numbers beside them are
         * strings and go out even when empty, though not when null.
         */
        private Integer defectiveQty;
        private String newPartSerialNumber;
        private String newPartCode;
        private Integer newPartQty;
        private String defectReason;

        public void setModelNumber(String modelNumber) {
            this.modelNumber = modelNumber;
        }

        /**
         * Because the parameter is an int, a caller holding a code as text must parse it first,
         * and a blank value has to skip this call.
         */
        public void setSymptomCode(int symptomCode) {
            this.symptomCode = symptomCode;
        }

        public void setDefectCode(int defectCode) {
            this.defectCode = defectCode;
        }

        public void setRepairCode(int repairCode) {
            this.repairCode = repairCode;
        }

        public void setServiceLevel(int serviceLevel) {
            this.serviceLevel = serviceLevel;
        }

        public void setDefectivePartCode(String defectivePartCode) {
            this.defectivePartCode = defectivePartCode;
        }

        public void setDefectiveSerialNumber(String defectiveSerialNumber) {
            this.defectiveSerialNumber = defectiveSerialNumber;
        }

        public void setDefectiveQty(int defectiveQty) {
            this.defectiveQty = defectiveQty;
        }

        public void setNewPartSerialNumber(String newPartSerialNumber) {
            this.newPartSerialNumber = newPartSerialNumber;
        }

        public void setNewPartCode(String newPartCode) {
            this.newPartCode = newPartCode;
        }

        public void setNewPartQty(int newPartQty) {
            this.newPartQty = newPartQty;
        }

        public void setDefectReason(String defectReason) {
            this.defectReason = defectReason;
        }
    }

    /**
     * A part found defective before use.
     */
    public static class FreshDefectiveList {
        private String makerCode;
        private String partCode;
        /**
         * Boxed, so qty appears only after setQty is called.
         */
        private Integer qty;
        private String serialNumber;

        public void setMakerCode(String makerCode) {
            this.makerCode = makerCode;
        }

        public void setPartCode(String partCode) {
            this.partCode = partCode;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }
    }

    /**
     * A part the call is waiting for.
     */
    public static class PendingPart {
        private String partCode;
        private String defect;
        private String symptom;
        /**
         * Text here, whereas PartList and Chargeable carry chargeableStatus as a number. The same
         * flag therefore has a different JSON type under each key.
         */
        private String chargeableStatus;
        /**
         * Boxed and set through an int setter, so a pending part always shows its quantity once
         * setPendingQty runs.
         */
        private Integer pendingQty;

        public void setPartCode(String partCode) {
            this.partCode = partCode;
        }

        public void setDefect(String defect) {
            this.defect = defect;
        }

        public void setSymptom(String symptom) {
            this.symptom = symptom;
        }

        public void setChargeableStatus(String chargeableStatus) {
            this.chargeableStatus = chargeableStatus;
        }

        public void setPendingQty(int pendingQty) {
            this.pendingQty = pendingQty;
        }
    }

    /**
     * Customer of the call. customerMobiloeNo is spelt as the server expects it.
     */
    public static class CustomerDetail {
        /**
         * Every customer field is a plain string, so pincode and phone numbers go out exactly as
         * given, with no numeric conversion or checking here.
         */
        private String address1;
        private String customerCode;
        private String emailId;
        private String address2;
        private String customerName;
        private String customerArea;
        private String customerPincode;
        private String customerCity;
        private String customerState;
        private String customerMobiloeNo;
        private String alternatePhoneNumber;
        private String customerType;

        public void setAddress1(String address1) {
            this.address1 = address1;
        }

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public void setAddress2(String address2) {
            this.address2 = address2;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setCustomerArea(String customerArea) {
            this.customerArea = customerArea;
        }

        public void setCustomerPincode(String customerPincode) {
            this.customerPincode = customerPincode;
        }

        public void setCustomerCity(String customerCity) {
            this.customerCity = customerCity;
        }

        public void setCustomerState(String customerState) {
            this.customerState = customerState;
        }

        public void setCustomerMobiloeNo(String customerMobiloeNo) {
            this.customerMobiloeNo = customerMobiloeNo;
        }

        public void setAlternatePhoneNumber(String alternatePhoneNumber) {
            this.alternatePhoneNumber = alternatePhoneNumber;
        }

        public void setCustomerType(String customerType) {
            this.customerType = customerType;
        }
    }

    /**
     * Product of the call. brand and productCategory are numeric lookup codes.
     */
    public static class ProductDetail {
        /**
         * brand and productCategory are boxed but set through int setters, so the caller must have
         * numeric codes in hand before setting them.
         */
        private Integer brand;
        private Integer productCategory;
        private String product;
        private String model;
        private String dateOfPurchase;
        private String dealerCode;
        private String purchaseInvNo;
        private String serialNumber;
        /**
         * A string flag rather than a boolean; Warranty relies on it, since AMC and contract data
         * are filled only for a verified product.
         */
        private String isProductVerified;
        /**
         * Null until setWarranty is called.
         */
        private Warranty warranty;

        public void setBrand(int brand) {
            this.brand = brand;
        }

        public void setProductCategory(int productCategory) {
            this.productCategory = productCategory;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setDateOfPurchase(String dateOfPurchase) {
            this.dateOfPurchase = dateOfPurchase;
        }

        public void setDealerCode(String dealerCode) {
            this.dealerCode = dealerCode;
        }

        public void setPurchaseInvNo(String purchaseInvNo) {
            this.purchaseInvNo = purchaseInvNo;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public void setIsProductVerified(String isProductVerified) {
            this.isProductVerified = isProductVerified;
        }

        public void setWarranty(Warranty warranty) {
            this.warranty = warranty;
        }
    }

    /**
     * Warranty of the product. AMC, contract and dates are filled only for a verified product.
     */
    public static class Warranty {
        /**
         * Set through an int setter and boxed, so it is present as soon as a warranty object has
         * its status set.
         */
        private Integer warrantyStatus;
        /**
         * Left null, and so absent, when there is no AMC; the contract and date fields beside it
         * behave the same way.
         */
        private AMCType amcType;
        private String contractNumber;
        private String startDate;
        private String endDate;

        public void setWarrantyStatus(int warrantyStatus) {
            this.warrantyStatus = warrantyStatus;
        }

        public void setAmcType(AMCType amcType) {
            this.amcType = amcType;
        }

        public void setContractNumber(String contractNumber) {
            this.contractNumber = contractNumber;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }

    /**
     * The AMC the product is covered by.
     */
    public static class AMCType {
        /**
         * Boxed; an AMCType built without setId sends only desc.
         */
        private Integer id;
        private String desc;

        public void setId(int id) {
            this.id = id;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * One customer asset of the call.
     */
    public static class CallAssets {
        /**
         * All asset fields are strings, dates included, so no date or number format is checked
         * here.
         */
        private String productGroup;
        private String product;
        private String baseArea;
        private String baseLocation;
        private String installationDate;
        private String deInstallationDate;
        private String brand;
        private String modelNo;
        /**
         * The field name doubles as the key, so it must keep this spelling for the server to match
         * it.
         */
        private String puchaseDate;
        private String productSerialNo;

        public void setProductGroup(String productGroup) {
            this.productGroup = productGroup;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public void setBaseArea(String baseArea) {
            this.baseArea = baseArea;
        }

        public void setBaseLocation(String baseLocation) {
            this.baseLocation = baseLocation;
        }

        public void setInstallationDate(String installationDate) {
            this.installationDate = installationDate;
        }

        public void setDeInstallationDate(String deInstallationDate) {
            this.deInstallationDate = deInstallationDate;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setModelNo(String modelNo) {
            this.modelNo = modelNo;
        }

        public void setPuchaseDate(String puchaseDate) {
            this.puchaseDate = puchaseDate;
        }

        public void setProductSerialNo(String productSerialNo) {
            this.productSerialNo = productSerialNo;
        }
    }

    /**
     * One answered checklist question; same shape as SoftCloserModal.CheckListForm. The snake_case
     * field names become the JSON keys.
     */
    public static class CheckListForm {
        /**
         * Unlike the boxed fields elsewhere, these ids are primitive ints. An unset id is sent as
         * 0 rather than left out.
         */
        private int question_id;
        private int section_id;
        /**
         * Only written through setAnswer, so any stored text has already had its multiplication
         * signs replaced.
         */
        private String answer;
        private String field_label;
        private String remarks;
        private String section_name;

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        public void setSection_id(int section_id) {
            this.section_id = section_id;
        }

        /**
         * TextUtils.isEmpty is true for both null and "", so those pass through untouched.
         * Otherwise replaceAll swaps every occurrence, for example "10×20" becomes "10x20".
         */
        public void setAnswer(String answer) {
            // Multiplication signs are replaced with a plain 'x', as in SoftCloserModal.
            this.answer = !TextUtils.isEmpty(answer) ? answer.replaceAll("×", "x") : answer;
        }

        public void setField_label(String field_label) {
            this.field_label = field_label;
        }

        /**
         * Same rule as setAnswer: null or empty remarks are stored unchanged, and every × in other
         * text becomes x.
         */
        public void setRemarks(String remarks) {
            this.remarks = !TextUtils.isEmpty(remarks) ? remarks.replaceAll("×", "x") : remarks;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }
    }
}
