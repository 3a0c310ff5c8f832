/*
 * Holds one collection form as a bean. It carries a total charge, a collection type number, a list
 * of per-call charge rows in the nested CallList type, a list of collectionReceiptsDTO entries and
 * four text fields. Both lists start null and are set by reference, so callers must supply them
 * before iterating. The four strings start as empty strings rather than null, so their getters
 * return a non-null value until a setter stores something else.
 */
package com.quariren.crm.dto;

import java.util.ArrayList;

public class CollectionListFormModel {
    /**
     * totalCharge is stored exactly as given. Nothing here derives it from the CallList rows, so
     * keeping it equal to their charges is up to the caller.
     */
    private float totalCharge;
    /**
     * collectionType is a bare int with no named constants in this class, so its meaning is fixed
     * by the code that sets and reads it.
     */
    private int collectionType;
    private ArrayList<CallList> callList;
    private ArrayList<collectionReceiptsDTO> collection;

    private String remark = "";
    private String AMCContractNumber = "";
    private String customerGSTNo = "";
    private String spdInvoiceNo = "";

    public float getTotalCharge() {
        return totalCharge;
    }

    public void setTotalCharge(float totalCharge) {
        this.totalCharge = totalCharge;
    }

    public int getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(int collectionType) {
        this.collectionType = collectionType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAMCContractNumber() {
        return AMCContractNumber;
    }

    public void setAMCContractNumber(String AMCContractNumber) {
        this.AMCContractNumber = AMCContractNumber;
    }

    public String getCustomerGSTNo() {
        return customerGSTNo;
    }

    public void setCustomerGSTNo(String customerGSTNo) {
        this.customerGSTNo = customerGSTNo;
    }

    public String getSpdInvoiceNo() {
        return spdInvoiceNo;
    }

    public void setSpdInvoiceNo(String spdInvoiceNo) {
        this.spdInvoiceNo = spdInvoiceNo;
    }

    public ArrayList<CallList> getCallList() {
        return callList;
    }

    public void setCallList(ArrayList<CallList> callList) {
        this.callList = callList;
    }

    public ArrayList<collectionReceiptsDTO> getCollection() {
        return collection;
    }

    public void setCollection(ArrayList<collectionReceiptsDTO> collection) {
        this.collection = collection;
    }



    /**
     * Holds one call's charges: part, service and other charge plus an advance. Each is a float
     * that defaults to 0, and no total is computed from them here.
     */
    public static class CallList {
        private String callId;
        private float partCharge;
        private float serviceCharge;

        private float otherCharge;
        private float advance;
        public String getCallId() {
            return callId;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }

        public float getPartCharge() {
            return partCharge;
        }

        public void setPartCharge(float partCharge) {
            this.partCharge = partCharge;
        }

        public float getServiceCharge() {
            return serviceCharge;
        }

        public void setServiceCharge(float serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public float getOtherCharge() {
            return otherCharge;
        }

        public void setOtherCharge(float otherCharge) {
            this.otherCharge = otherCharge;
        }

        public float getAdvance() {
            return advance;
        }

        public void setAdvance(float advance) {
            this.advance = advance;
        }


    }
}
