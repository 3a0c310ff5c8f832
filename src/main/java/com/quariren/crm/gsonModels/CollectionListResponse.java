/*
 * Carries a list of collection entries with the status fields inherited from BaseModel. Each entry
 * holds a call id, a customer code and five amounts kept as strings. It also holds three Boolean
 * markers named selected, queued and delivered.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

public class CollectionListResponse extends BaseModel{

    /**
     * The field is collectionCallList, but its accessors are getCallForCollectionList and
     * setCallForCollectionList. Field-based access and accessor-based access therefore see
     * different property names.
     */
    private ArrayList<CollectionList> collectionCallList;

    public ArrayList<CollectionList> getCallForCollectionList() {
        return collectionCallList;
    }

    public  void setCallForCollectionList(ArrayList<CollectionList> callForCollectionList) {
        this.collectionCallList = callForCollectionList;
    }


    /**
     * Non-static inner class, so every entry is tied to an enclosing CollectionListResponse
     * instance.
     */
    public class CollectionList{

        private  String callId ;
        /**
         * Amounts are strings, so any sum or comparison must parse them first. Nothing here checks
         * that totalAmount matches the other charges.
         */
        private  String serviceCharge;
        private  String partCharge;
        private  String advance;
        private  String otherCharge;
        private  String totalAmount;
        private  String customerCode;
        /**
         * Boxed Booleans start as null, not false. Unboxing the result of getSelected, getQueued
         * or getDelivered into a boolean before a setter runs throws NullPointerException.
         */
        private  Boolean isSelected;
        private  Boolean isQueued;
        private  Boolean isDelivered;

        public Boolean getSelected() {
            return isSelected;
        }

        public void setSelected(Boolean selected) {
            isSelected = selected;
        }

        public Boolean getQueued() {
            return isQueued;
        }

        public void setQueued(Boolean queued) {
            isQueued = queued;
        }

        public Boolean getDelivered() {
            return isDelivered;
        }

        public void setDelivered(Boolean delivered) {
            isDelivered = delivered;
        }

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
}
