/*
 * Carries one call's collection figures as strings: its id, customer code, service, part and other
 * charges, advance and total. totalAmount is stored as given and is not computed from the four
 * amounts. A caller that changes one charge must therefore set totalAmount too. Any arithmetic on
 * these values needs parsing, and a null or non-numeric string fails at that point.
 */
package com.quariren.crm.dto;

public class callForCollectionDTO {
    private String callId;
    private String customerCode;
    private String serviceCharge;
    private String partCharge;
    private String advance;
    private String otherCharge;
    private String totalAmount;

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getPartCharge() {
        return partCharge;
    }

    public void setPartCharge(String partCharge) {
        this.partCharge = partCharge;
    }

    public String getAdvance() {
        return advance;
    }

    public void setAdvance(String advance) {
        this.advance = advance;
    }

    public String getOtherCharge() {
        return otherCharge;
    }

    public void setOtherCharge(String otherCharge) {
        this.otherCharge = otherCharge;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }
}
