package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getCustomerVisitDetails: the visit header, its issue lines and the feedback questions
 * to rate. The issue and rating objects are also edited on screen and sent back.
 */
public class CustomerVisitResponse extends BaseModel {

    /**
     * The accessors spell it CustomerVisitdetail (and CustomerVisitratingList below); the JSON keys
     * are the field names, customerVisitDetail and customerVisitRatingList.
     */
    private CustomerVisitDetail customerVisitDetail;
    private ArrayList<CustomerVisitIssueList> customerVisitIssueList;
    private ArrayList<CustomerVisitRatingList> customerVisitRatingList;

    public CustomerVisitDetail getCustomerVisitdetail() {
        return customerVisitDetail;
    }

    public void setCustomerVisitdetail(CustomerVisitDetail customerVisitDetail) {
        this.customerVisitDetail = customerVisitDetail;
    }

    public ArrayList<CustomerVisitIssueList> getCustomerVisitIssueList() {
        return customerVisitIssueList;
    }

    public void setCustomerVisitIssueList(ArrayList<CustomerVisitIssueList> customerVisitIssueList) {
        this.customerVisitIssueList = customerVisitIssueList;
    }

    public ArrayList<CustomerVisitRatingList> getCustomerVisitratingList() {
        return customerVisitRatingList;
    }

    public void setCustomerVisitratingList(ArrayList<CustomerVisitRatingList> customerVisitRatingList) {
        this.customerVisitRatingList = customerVisitRatingList;
    }

    /**
     * Visit header: call, audit, customer and technician.
     */
    public static class CustomerVisitDetail {

        private String callId;
        private String auditId;
        private String auditNo;
        private String customerNumber;
        private String customerName;
        private String customerAddress1;
        private String area;
        private String city;
        private String state;
        private String pin;
        private String customerMobileNumber;
        private String technicianCode;
        private String technicianName;
        private String customerRemark;

        public String getCallId() {
            return callId;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }

        public String getAuditId() {
            return auditId;
        }

        public void setAuditId(String auditId) {
            this.auditId = auditId;
        }

        public String getAuditNo() {
            return auditNo;
        }

        public void setAuditNo(String auditNo) {
            this.auditNo = auditNo;
        }

        public String getCustomerNumber() {
            return customerNumber;
        }

        public void setCustomerNumber(String customerNumber) {
            this.customerNumber = customerNumber;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerAddress1() {
            return customerAddress1;
        }

        public void setCustomerAddress1(String customerAddress1) {
            this.customerAddress1 = customerAddress1;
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

        public String getCustomerMobileNumber() {
            return customerMobileNumber;
        }

        public void setCustomerMobileNumber(String customerMobileNumber) {
            this.customerMobileNumber = customerMobileNumber;
        }

        public String getTechnicianCode() {
            return technicianCode;
        }

        public void setTechnicianCode(String technicianCode) {
            this.technicianCode = technicianCode;
        }

        public String getTechnicianName() {
            return technicianName;
        }

        public void setTechnicianName(String technicianName) {
            this.technicianName = technicianName;
        }

        public String getCustomerRemark() {
            return customerRemark;
        }

        public void setCustomerRemark(String customerRemark) {
            this.customerRemark = customerRemark;
        }
    }

    /**
     * One issue line of the visit.
     */
    public static class CustomerVisitIssueList {

        private String auditId;
        private String lineSeqNo;
        private String modelCode;
        private String product;
        private String problemReported;
        private String customerRemarks;
        private String remark;
        private String targetDate;
        private String status;

        public String getAuditId() {
            return auditId;
        }

        public void setAuditId(String auditId) {
            this.auditId = auditId;
        }

        public String getLineSeqNo() {
            return lineSeqNo;
        }

        public void setLineSeqNo(String lineSeqNo) {
            this.lineSeqNo = lineSeqNo;
        }

        public String getModelCode() {
            return modelCode;
        }

        public void setModelCode(String modelCode) {
            this.modelCode = modelCode;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getProblemReported() {
            return problemReported;
        }

        public void setProblemReported(String problemReported) {
            this.problemReported = problemReported;
        }

        public String getCustomerRemarks() {
            return customerRemarks;
        }

        public void setCustomerRemarks(String customerRemarks) {
            this.customerRemarks = customerRemarks;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTargetDate() {
            return targetDate;
        }

        public void setTargetDate(String targetDate) {
            this.targetDate = targetDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * One feedback question; rating is "G" or "P" once answered.
     */
    public static class CustomerVisitRatingList {

        private String auditId;
        private String auditSeq;
        private String feedbackId;
        private String feedbackDesc;
        private String rating;

        public String getAuditId() {
            return auditId;
        }

        public void setAuditId(String auditId) {
            this.auditId = auditId;
        }

        public String getAuditSeq() {
            return auditSeq;
        }

        public void setAuditSeq(String auditSeq) {
            this.auditSeq = auditSeq;
        }

        public String getFeedbackId() {
            return feedbackId;
        }

        public void setFeedbackId(String feedbackId) {
            this.feedbackId = feedbackId;
        }

        public String getFeedbackDesc() {
            return feedbackDesc;
        }

        public void setFeedbackDesc(String feedbackDesc) {
            this.feedbackDesc = feedbackDesc;
        }

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }
    }
}
