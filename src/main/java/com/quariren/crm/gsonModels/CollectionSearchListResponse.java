package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getCustomerDetail: customers matching a code, mobile number or name search.
 */
public class CollectionSearchListResponse extends BaseModel {

    private ArrayList<CollectionSearchList> searchForCollectionList;

    public ArrayList<CollectionSearchList> getSearchForCollectionList() {
        return searchForCollectionList;
    }

    public void setSearchForCollectionList(ArrayList<CollectionSearchList> searchForCollectionList) {
        this.searchForCollectionList = searchForCollectionList;
    }

    /**
     * One customer with contact and address details.
     */
    public static class CollectionSearchList {

        private String customerCode;
        private String customerName;
        private String customerMobile;
        private String customerType;
        private String customerPriority;
        private String emailId;
        private String customerAddress1;
        private String customerAddress2;
        private String landmark;
        private String area;
        private String city;
        private String state;
        private String pin;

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

        public String getCustomerPriority() {
            return customerPriority;
        }

        public void setCustomerPriority(String customerPriority) {
            this.customerPriority = customerPriority;
        }

        public String getEmailId() {
            return emailId;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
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

        public String getLandmark() {
            return landmark;
        }

        public void setLandmark(String landmark) {
            this.landmark = landmark;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getPin() {
            return pin;
        }

        public void setPin(String pin) {
            this.pin = pin;
        }
    }
}
