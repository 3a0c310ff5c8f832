/*
 * Holds one service call's details as a flat, mutable record: identity, status and stage,
 * scheduling timestamps, SLA and charge fields, engineer history, completion codes and payment
 * receipt data. Values go in all at once through the positional constructor, or one at a time
 * through setters after the no-argument constructor. They come out only through the matching
 * getters. No method validates, converts or derives anything, so every rule about allowed values
 * lives with the code that fills or reads the record, and any field nobody set stays null.
 */
package fenraDor;

import java.util.Date;

/**
 * There is no equals, hashCode or toString override, so two records with the same callId compare
 * as different objects and print as the default Object string.
 */
public class callDetailTable {
    private String callId,recommendedForReplacement,productType;
    /**
     * Only callStatus, chargeable, pendingReason and cancelReason are Integer; every other field
     * that is not a Date is a String.
     */
    private Integer callStatus;
    /**
     * Flag-named fields here are Strings, so any text, including empty or null, is accepted and no
     * spelling is checked.
     */
    private String callstage,vipCall,callwithReminder,reassignedCall,localOrUpcountry,callUrgencyFlag,service;
    /**
     * These timestamps are java.util.Date objects held by reference, and Date is mutable.
     */
    private Date registrationDateTime,allocationDateTime,appointmentDateTime;
    /**
     * SLA values and the geocode are plain text; no format or unit is checked or parsed here.
     */
    private String slaReponse,slaResolution,isNextCall,locationGeocode,callType,callerType,approverInfo,reasonInfo;
    private Integer chargeable;
    /**
     * Every charge, discount and total here is a String, so arithmetic needs parsing by the
     * caller, which fails on empty or non-numeric text. Nothing ties totalCharge to
     * totalPartCharge or to the discounts.
     */
    private String serviceChargeDiscount,serviceChargeRemark,serviceChargeApproverId,serviceChargeReasonId,totalChargeDiscount,totalChargeRemark,totalChargeApproverId,totalChargeReasonId,totalCharge,totalPartCharge;
    private String installationBaseArea,installationBaseAreaLoc,warrantyStatus,customerRemark;
    private Date rescheduleDateTime;
    /**
     * The three completion codes are independent; setting one never reads or clears another.
     */
    private String rescheduleCount,ascCode,isToBeDialledCustomer,isToBeSentSmsToCustomer,completionCd,completionCd2,completionCd3,previousRemark;

    /**
     * Both reasons can hold values at the same time; nothing here makes pending and cancelled
     * exclusive.
     */
    private Integer pendingReason,cancelReason;
    private Date pendingDateTime;
    /**
     * Unlike the Date fields, workStartDateTime, workEndDateTime and draftDateTime are Strings, so
     * their format is not fixed here. Comparing them as text orders them correctly only if every
     * writer uses the same sortable layout; as text "9:00" sorts after "10:00".
     */
    private String perviousEngineerName, previousEngineerNo, workStartDateTime,workEndDateTime,draftDateTime;
    private String serviceIdentificationNumber,serviousIdentificationNumberStatus,supervisorInfo, reminder, followUp,isCheckListMandatory;

    private String responseId;
    private String warRoomId;
    private String happyCode;
    /**
     * The amount and its receipt number are set separately and never checked against each other.
     */
    private String advancedAmount;
    private String advancedAmountReceiptNo;
    private String callDetailDocId;
    private String complaintCode;

    /**
     * Assigns each of the 67 arguments to the field of the same name, in field declaration order,
     * with no checks and no copies. Because most parameters are consecutive Strings, swapping two
     * arguments at a call site, for instance serviceChargeRemark and serviceChargeApproverId,
     * still compiles and silently stores each value in the other's field. Adding a parameter
     * changes the signature every caller depends on.
     */
    public callDetailTable(String callId, String recommendedForReplacement, String productType, Integer callStatus, String callstage, String vipCall, String callwithReminder, String reassignedCall, String localOrUpcountry, String callUrgencyFlag, String service, Date registrationDateTime, Date allocationDateTime, Date appointmentDateTime, String slaReponse, String slaResolution, String isNextCall, String locationGeocode, String callType, String callerType, String approverInfo, String reasonInfo, Integer chargeable, String serviceChargeDiscount, String serviceChargeRemark, String serviceChargeApproverId, String serviceChargeReasonId, String totalChargeDiscount, String totalChargeRemark, String totalChargeApproverId, String totalChargeReasonId, String totalCharge, String totalPartCharge, String installationBaseArea, String installationBaseAreaLoc, String warrantyStatus, String customerRemark, Date rescheduleDateTime, String rescheduleCount, String ascCode, String isToBeDialledCustomer, String isToBeSentSmsToCustomer, String completionCd,String completionCd2,String completionCd3,String previousRemark, Integer pendingReason, Integer cancelReason, Date pendingDateTime, String perviousEngineerName, String previousEngineerNo, String workStartDateTime, String workEndDateTime, String draftDateTime, String serviceIdentificationNumber, String serviousIdentificationNumberStatus, String supervisorInfo, String reminder, String followUp,String isCheckListMandatory, String responseId, String warRoomId, String happyCode,String advancedAmount,String advancedAmountReceiptNo,String callDetailDocId, String complaintCode) {
        this.callId = callId;
        this.recommendedForReplacement = recommendedForReplacement;
        this.productType = productType;
        this.callStatus = callStatus;
        this.callstage = callstage;
        this.vipCall = vipCall;
        this.callwithReminder = callwithReminder;
        this.reassignedCall = reassignedCall;
        this.localOrUpcountry = localOrUpcountry;
        this.callUrgencyFlag = callUrgencyFlag;
        this.service = service;
        // The Date references are stored as given, so a later setTime on the caller's Date also
        // moves this record's registration, allocation or appointment time.
        this.registrationDateTime = registrationDateTime;
        this.allocationDateTime = allocationDateTime;
        this.appointmentDateTime = appointmentDateTime;
        this.slaReponse = slaReponse;
        this.slaResolution = slaResolution;
        this.isNextCall = isNextCall;
        this.locationGeocode = locationGeocode;
        this.callType = callType;
        this.callerType = callerType;
        this.approverInfo = approverInfo;
        this.reasonInfo = reasonInfo;
        this.chargeable = chargeable;
        this.serviceChargeDiscount = serviceChargeDiscount;
        this.serviceChargeRemark = serviceChargeRemark;
        this.serviceChargeApproverId = serviceChargeApproverId;
        this.serviceChargeReasonId = serviceChargeReasonId;
        this.totalChargeDiscount = totalChargeDiscount;
        this.totalChargeRemark = totalChargeRemark;
        this.totalChargeApproverId = totalChargeApproverId;
        this.totalChargeReasonId = totalChargeReasonId;
        this.totalCharge = totalCharge;
        this.totalPartCharge = totalPartCharge;
        this.installationBaseArea = installationBaseArea;
        this.installationBaseAreaLoc = installationBaseAreaLoc;
        this.warrantyStatus = warrantyStatus;
        this.customerRemark = customerRemark;
        this.rescheduleDateTime = rescheduleDateTime;
        this.rescheduleCount = rescheduleCount;
        this.ascCode = ascCode;
        this.isToBeDialledCustomer = isToBeDialledCustomer;
        this.isToBeSentSmsToCustomer = isToBeSentSmsToCustomer;
        this.completionCd = completionCd;
        this.completionCd2 = completionCd2;
        this.completionCd3 = completionCd3;
        this.previousRemark = previousRemark;
        this.pendingReason = pendingReason;
        this.cancelReason = cancelReason;
        this.pendingDateTime = pendingDateTime;
        this.perviousEngineerName = perviousEngineerName;
        this.previousEngineerNo = previousEngineerNo;
        this.workStartDateTime = workStartDateTime;
        this.workEndDateTime = workEndDateTime;
        this.draftDateTime = draftDateTime;
        this.serviceIdentificationNumber = serviceIdentificationNumber;
        this.serviousIdentificationNumberStatus = serviousIdentificationNumberStatus;
        this.supervisorInfo = supervisorInfo;
        this.reminder = reminder;
        this.followUp = followUp;
        this.isCheckListMandatory = isCheckListMandatory;
        this.responseId = responseId;
        this.warRoomId = warRoomId;
        this.happyCode = happyCode;
        this.advancedAmount = advancedAmount;
        this.advancedAmountReceiptNo = advancedAmountReceiptNo;
        this.callDetailDocId = callDetailDocId;
        this.complaintCode = complaintCode;
    }

    /**
     * Leaves every field null; any getter called before its setter returns null.
     */
    public callDetailTable(){

    }

    /**
     * Returns whatever key was last set, possibly null. setCallId can change it at any time, so
     * code that indexes records by this value cannot assume it stays fixed.
     */
    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getRecommendedForReplacement() {
        return recommendedForReplacement;
    }

    public void setRecommendedForReplacement(String recommendedForReplacement) {
        this.recommendedForReplacement = recommendedForReplacement;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Returns null for a record whose status was never set; assigning the result to an int or
     * comparing it with == against a literal unboxes it and then throws NullPointerException.
     */
    public Integer getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(Integer callStatus) {
        this.callStatus = callStatus;
    }

    public String getCallstage() {
        return callstage;
    }

    public void setCallstage(String callstage) {
        this.callstage = callstage;
    }

    public String getVipCall() {
        return vipCall;
    }

    public void setVipCall(String vipCall) {
        this.vipCall = vipCall;
    }

    public String getCallwithReminder() {
        return callwithReminder;
    }

    public void setCallwithReminder(String callwithReminder) {
        this.callwithReminder = callwithReminder;
    }

    public String getReassignedCall() {
        return reassignedCall;
    }

    public void setReassignedCall(String reassignedCall) {
        this.reassignedCall = reassignedCall;
    }

    public String getLocalOrUpcountry() {
        return localOrUpcountry;
    }

    public void setLocalOrUpcountry(String localOrUpcountry) {
        this.localOrUpcountry = localOrUpcountry;
    }

    public String getCallUrgencyFlag() {
        return callUrgencyFlag;
    }

    public void setCallUrgencyFlag(String callUrgencyFlag) {
        this.callUrgencyFlag = callUrgencyFlag;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller that mutates the result changes this
     * record too.
     */
    public Date getRegistrationDateTime() {
        return registrationDateTime;
    }

    /**
     * Keeps the passed reference; passing null clears the value.
     */
    public void setRegistrationDateTime(Date registrationDateTime) {
        this.registrationDateTime = registrationDateTime;
    }

    public Date getAppointmentDateTime() {
        return appointmentDateTime;
    }

    public void setAppointmentDateTime(Date appointmentDateTime) {
        this.appointmentDateTime = appointmentDateTime;
    }

    public String getSlaReponse() {
        return slaReponse;
    }

    public void setSlaReponse(String slaReponse) {
        this.slaReponse = slaReponse;
    }

    public String getSlaResolution() {
        return slaResolution;
    }

    public void setSlaResolution(String slaResolution) {
        this.slaResolution = slaResolution;
    }

    public String getIsNextCall() {
        return isNextCall;
    }

    public void setIsNextCall(String isNextCall) {
        this.isNextCall = isNextCall;
    }

    public String getLocationGeocode() {
        return locationGeocode;
    }

    public void setLocationGeocode(String locationGeocode) {
        this.locationGeocode = locationGeocode;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getCallerType() {
        return callerType;
    }

    public void setCallerType(String callerType) {
        this.callerType = callerType;
    }

    public String getApproverInfo() {
        return approverInfo;
    }

    public void setApproverInfo(String approverInfo) {
        this.approverInfo = approverInfo;
    }

    public String getReasonInfo() {
        return reasonInfo;
    }

    public void setReasonInfo(String reasonInfo) {
        this.reasonInfo = reasonInfo;
    }

    /**
     * Boxed, so a caller testing it as a flag must decide what null means. With null, chargeable
     * == 1 throws NullPointerException on unboxing, while Integer.valueOf(1).equals(chargeable)
     * returns false.
     */
    public Integer getChargeable() {
        return chargeable;
    }

    public void setChargeable(Integer chargeable) {
        this.chargeable = chargeable;
    }

    public String getServiceChargeDiscount() {
        return serviceChargeDiscount;
    }

    public void setServiceChargeDiscount(String serviceChargeDiscount) {
        this.serviceChargeDiscount = serviceChargeDiscount;
    }

    public String getServiceChargeRemark() {
        return serviceChargeRemark;
    }

    public void setServiceChargeRemark(String serviceChargeRemark) {
        this.serviceChargeRemark = serviceChargeRemark;
    }

    public String getServiceChargeApproverId() {
        return serviceChargeApproverId;
    }

    public void setServiceChargeApproverId(String serviceChargeApproverId) {
        this.serviceChargeApproverId = serviceChargeApproverId;
    }

    public String getServiceChargeReasonId() {
        return serviceChargeReasonId;
    }

    public void setServiceChargeReasonId(String serviceChargeReasonId) {
        this.serviceChargeReasonId = serviceChargeReasonId;
    }

    public String getTotalChargeDiscount() {
        return totalChargeDiscount;
    }

    public void setTotalChargeDiscount(String totalChargeDiscount) {
        this.totalChargeDiscount = totalChargeDiscount;
    }

    public String getTotalChargeRemark() {
        return totalChargeRemark;
    }

    public void setTotalChargeRemark(String totalChargeRemark) {
        this.totalChargeRemark = totalChargeRemark;
    }

    public String getTotalChargeApproverId() {
        return totalChargeApproverId;
    }

    public void setTotalChargeApproverId(String totalChargeApproverId) {
        this.totalChargeApproverId = totalChargeApproverId;
    }

    public String getTotalChargeReasonId() {
        return totalChargeReasonId;
    }

    public void setTotalChargeReasonId(String totalChargeReasonId) {
        this.totalChargeReasonId = totalChargeReasonId;
    }

    /**
     * Returned as text, so a caller adding it to getTotalPartCharge must parse both. new
     * BigDecimal("150") plus new BigDecimal("25.50") gives 175.50, while an empty string makes the
     * BigDecimal constructor throw NumberFormatException.
     */
    public String getTotalCharge() {
        return totalCharge;
    }

    public void setTotalCharge(String totalCharge) {
        this.totalCharge = totalCharge;
    }

    public String getTotalPartCharge() {
        return totalPartCharge;
    }

    public void setTotalPartCharge(String totalPartCharge) {
        this.totalPartCharge = totalPartCharge;
    }

    public String getInstallationBaseArea() {
        return installationBaseArea;
    }

    public void setInstallationBaseArea(String installationBaseArea) {
        this.installationBaseArea = installationBaseArea;
    }

    public String getInstallationBaseAreaLoc() {
        return installationBaseAreaLoc;
    }

    public void setInstallationBaseAreaLoc(String installationBaseAreaLoc) {
        this.installationBaseAreaLoc = installationBaseAreaLoc;
    }

    public String getWarrantyStatus() {
        return warrantyStatus;
    }

    public void setWarrantyStatus(String warrantyStatus) {
        this.warrantyStatus = warrantyStatus;
    }

    public String getCustomerRemark() {
        return customerRemark;
    }

    public void setCustomerRemark(String customerRemark) {
        this.customerRemark = customerRemark;
    }

    /**
     * Shares the stored Date with the caller, like the other Date getters.
     */
    public Date getRescheduleDateTime() {
        return rescheduleDateTime;
    }

    public void setRescheduleDateTime(Date rescheduleDateTime) {
        this.rescheduleDateTime = rescheduleDateTime;
    }

    /**
     * A String, so recording one more reschedule takes Integer.parseInt, adding one and
     * String.valueOf back, turning "2" into "3". A null value makes parseInt throw
     * NumberFormatException.
     */
    public String getRescheduleCount() {
        return rescheduleCount;
    }

    public void setRescheduleCount(String rescheduleCount) {
        this.rescheduleCount = rescheduleCount;
    }

    public String getAscCode() {
        return ascCode;
    }

    public void setAscCode(String ascCode) {
        this.ascCode = ascCode;
    }

    public String getIsToBeDialledCustomer() {
        return isToBeDialledCustomer;
    }

    public void setIsToBeDialledCustomer(String isToBeDialledCustomer) {
        this.isToBeDialledCustomer = isToBeDialledCustomer;
    }

    public String getIsToBeSentSmsToCustomer() {
        return isToBeSentSmsToCustomer;
    }

    public void setIsToBeSentSmsToCustomer(String isToBeSentSmsToCustomer) {
        this.isToBeSentSmsToCustomer = isToBeSentSmsToCustomer;
    }

    /**
     * First of three completion codes; the accessors for completionCd2 and completionCd3 sit
     * further down and work the same way.
     */
    public String getCompletionCd() {
        return completionCd;
    }

    public void setCompletionCd(String completionCd) {
        this.completionCd = completionCd;
    }

    public String getPreviousRemark() {
        return previousRemark;
    }

    public void setPreviousRemark(String previousRemark) {
        this.previousRemark = previousRemark;
    }

    public Integer getPendingReason() {
        return pendingReason;
    }

    public void setPendingReason(Integer pendingReason) {
        this.pendingReason = pendingReason;
    }

    /**
     * May be non-null alongside getPendingReason; callers decide which one applies.
     */
    public Integer getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(Integer cancelReason) {
        this.cancelReason = cancelReason;
    }

    /**
     * Returns the shared Date instance; mutating it changes this record's pending time.
     */
    public Date getPendingDateTime() {
        return pendingDateTime;
    }

    public void setPendingDateTime(Date pendingDateTime) {
        this.pendingDateTime = pendingDateTime;
    }

    public String getPerviousEngineerName() {
        return perviousEngineerName;
    }

    public void setPerviousEngineerName(String perviousEngineerName) {
        this.perviousEngineerName = perviousEngineerName;
    }

    public String getPreviousEngineerNo() {
        return previousEngineerNo;
    }

    public void setPreviousEngineerNo(String previousEngineerNo) {
        this.previousEngineerNo = previousEngineerNo;
    }

    /**
     * Returned as the stored String, not a Date. Parsing it, for example with SimpleDateFormat,
     * needs the same pattern the writer used, or parse throws ParseException.
     */
    public String getWorkStartDateTime() {
        return workStartDateTime;
    }

    public void setWorkStartDateTime(String workStartDateTime) {
        this.workStartDateTime = workStartDateTime;
    }

    public String getWorkEndDateTime() {
        return workEndDateTime;
    }

    public void setWorkEndDateTime(String workEndDateTime) {
        this.workEndDateTime = workEndDateTime;
    }

    public String getServiceIdentificationNumber() {
        return serviceIdentificationNumber;
    }

    public void setServiceIdentificationNumber(String serviceIdentificationNumber) {
        this.serviceIdentificationNumber = serviceIdentificationNumber;
    }

    /**
     * Set independently of serviceIdentificationNumber; changing the number does not reset this
     * status.
     */
    public String getServiousIdentificationNumberStatus() {
        return serviousIdentificationNumberStatus;
    }

    public void setServiousIdentificationNumberStatus(String serviousIdentificationNumberStatus) {
        this.serviousIdentificationNumberStatus = serviousIdentificationNumberStatus;
    }

    public String getSupervisorInfo() {
        return supervisorInfo;
    }

    public void setSupervisorInfo(String supervisorInfo) {
        this.supervisorInfo = supervisorInfo;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public String getFollowUp() {
        return followUp;
    }

    public void setFollowUp(String followUp) {
        this.followUp = followUp;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getWarRoomId() {
        return warRoomId;
    }

    public void setWarRoomId(String warRoomId) {
        this.warRoomId = warRoomId;
    }

    public String getHappyCode() {
        return happyCode;
    }

    public void setHappyCode(String happyCode) {
        this.happyCode = happyCode;
    }

    public String getIsCheckListMandatory() {
        return isCheckListMandatory;
    }

    public void setIsCheckListMandatory(String isCheckListMandatory) {
        this.isCheckListMandatory = isCheckListMandatory;
    }

    public String getComplaintCode() {
        return complaintCode;
    }

    public void setComplaintCode(String complaintCode) {
        this.complaintCode = complaintCode;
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

    public String getCompletionCd2() {
        return completionCd2;
    }

    public void setCompletionCd2(String completionCd2) {
        this.completionCd2 = completionCd2;
    }

    public String getCompletionCd3() {
        return completionCd3;
    }

    public void setCompletionCd3(String completionCd3) {
        this.completionCd3 = completionCd3;
    }

    /**
     * Text like the work start and end times, not a Date, so it cannot be compared with the Date
     * fields without parsing first.
     */
    public String getDraftDateTime() {
        return draftDateTime;
    }

    public void setDraftDateTime(String draftDateTime) {
        this.draftDateTime = draftDateTime;
    }

    public String getCallDetailDocId() {
        return callDetailDocId;
    }

    public void setCallDetailDocId(String callDetailDocId) {
        this.callDetailDocId = callDetailDocId;
    }

    /**
     * Works like the other Date getters and pairs with the allocationDateTime field and
     * constructor argument.
     */
    public Date getAllocationDateTime() {
        return allocationDateTime;
    }

    public void setAllocationDateTime(Date allocationDateTime) {
        this.allocationDateTime = allocationDateTime;
    }
}
