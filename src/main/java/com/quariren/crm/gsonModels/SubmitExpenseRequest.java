/*
 * Builds an expense submission in which the request holds one SubmitExpense, and that object
 * carries two lists. The day-wise list holds entries with totals, travel data and a nested list of
 * ExpnDetails lines. The summary list holds expense lines with engineer, branch and
 * financial-approver remarks. Every nested class is static, so each can be created on its own and
 * attached through the setters. All amounts, distances and dates are Strings, stored without
 * parsing or checking, and every field stays null until it is set.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

public class SubmitExpenseRequest extends BaseSubmitDataRequestModel {

    /**
     * This field holds a single SubmitExpense object, not a list, and it stays null until
     * setSubmitExpense is called.
     */
    private SubmitExpense submitExpense;

    public SubmitExpense getSubmitExpense() {
        return submitExpense;
    }

    public void setSubmitExpense(SubmitExpense submitExpense) {
        this.submitExpense = submitExpense;
    }

    public static class SubmitExpense {
        private ArrayList<DayWiseExpenseDetail> dayWiseExpenseDetail;
        /**
         * Nothing here links summary entries to the day-wise entries or checks that their amounts
         * agree.
         */
        private ArrayList<ExpnSummaryDetail> expnSummaryDetail;

        public ArrayList<DayWiseExpenseDetail> getDayWiseExpenseDetail() {
            return dayWiseExpenseDetail;
        }

        public void setDayWiseExpenseDetail(ArrayList<DayWiseExpenseDetail> dayWiseExpenseDetail) {
            this.dayWiseExpenseDetail = dayWiseExpenseDetail;
        }

        public ArrayList<ExpnSummaryDetail> getExpnSummaryDetail() {
            return expnSummaryDetail;
        }

        public void setExpnSummaryDetail(ArrayList<ExpnSummaryDetail> expnSummaryDetail) {
            this.expnSummaryDetail = expnSummaryDetail;
        }

        /**
         * One day's expense record, holding its own totals and travel figures plus the individual
         * expense lines in expnDetails.
         */
        public static class DayWiseExpenseDetail {

            private String expnSummaryBy;
            private String expnSummaryDate;
            private String status;
            /**
             * totalAmount is not computed from expnDetails or from the other amount fields. For
             * example, lines of "100" and "50" leave it at whatever the caller set, not "150".
             */
            private String totalAmount;
            private String remarks;
            private String trainingAllowance;
            private String serviceCharges;
            private String fixedAmount;
            private String travelAmount;
            /**
             * actualDistance and geoDistance are separate Strings. Nothing here compares them or
             * derives travelAmount from either one.
             */
            private String actualDistance;
            private String travelMode;
            private String geoDistance;
            /**
             * expnDate and expnSummaryDate are two independent date Strings, and no format
             * conversion is applied here.
             */
            private String expnDate;
            /**
             * The expense lines are stored as given and stay null until setExpnDetails is called.
             */
            private ArrayList<ExpnDetails> expnDetails;


            public ArrayList<ExpnDetails> getExpnDetails() {
                return expnDetails;
            }

            public void setExpnDetails(ArrayList<ExpnDetails> expnDetails) {
                this.expnDetails = expnDetails;
            }

            public String getExpnSummaryBy() {
                return expnSummaryBy;
            }

            public void setExpnSummaryBy(String expnSummaryBy) {
                this.expnSummaryBy = expnSummaryBy;
            }

            public String getExpnSummaryDate() {
                return expnSummaryDate;
            }

            public void setExpnSummaryDate(String expnSummaryDate) {
                this.expnSummaryDate = expnSummaryDate;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getTrainingAllowance() {
                return trainingAllowance;
            }

            public void setTrainingAllowance(String trainingAllowance) {
                this.trainingAllowance = trainingAllowance;
            }

            public String getServiceCharges() {
                return serviceCharges;
            }

            public void setServiceCharges(String serviceCharges) {
                this.serviceCharges = serviceCharges;
            }

            public String getFixedAmount() {
                return fixedAmount;
            }

            public void setFixedAmount(String fixedAmount) {
                this.fixedAmount = fixedAmount;
            }

            public String getTravelAmount() {
                return travelAmount;
            }

            public void setTravelAmount(String travelAmount) {
                this.travelAmount = travelAmount;
            }

            public String getActualDistance() {
                return actualDistance;
            }

            public void setActualDistance(String actualDistance) {
                this.actualDistance = actualDistance;
            }

            public String getTravelMode() {
                return travelMode;
            }

            public void setTravelMode(String travelMode) {
                this.travelMode = travelMode;
            }

            public String getGeoDistance() {
                return geoDistance;
            }

            public void setGeoDistance(String geoDistance) {
                this.geoDistance = geoDistance;
            }

            public String getExpnDate() {
                return expnDate;
            }

            public void setExpnDate(String expnDate) {
                this.expnDate = expnDate;
            }

            /**
             * This class has the same four fields as the start of ExpnSummaryDetail but is a
             * separate type. One cannot be passed where the other is expected, so copying between
             * them goes field by field.
             */
            public static class ExpnDetails {

                private String expnType;
                private String expnHeadId;
                private String expnHeadDesc;
                private String expnAmount;

                public String getExpnType() {
                    return expnType;
                }

                public void setExpnType(String expnType) {
                    this.expnType = expnType;
                }

                public String getExpnHeadId() {
                    return expnHeadId;
                }

                public void setExpnHeadId(String expnHeadId) {
                    this.expnHeadId = expnHeadId;
                }

                public String getExpnHeadDesc() {
                    return expnHeadDesc;
                }

                public void setExpnHeadDesc(String expnHeadDesc) {
                    this.expnHeadDesc = expnHeadDesc;
                }

                public String getExpnAmount() {
                    return expnAmount;
                }

                public void setExpnAmount(String expnAmount) {
                    this.expnAmount = expnAmount;
                }
            }
        }

        /**
         * A summary expense line that repeats the ExpnDetails fields and adds three separate
         * remark fields. Setting one remark never changes the others.
         */
        public static class ExpnSummaryDetail {

            private String expnType;
            private String expnHeadId;
            private String expnHeadDesc;
            private String expnAmount;
            /**
             * The three remark fields are independent Strings, and nothing here requires any of
             * them to be filled in before another.
             */
            private String engineerRemarks;
            private String branchRemarks;
            private String financialApproverRemarks;

            public String getFinancialApproverRemarks() {
                return financialApproverRemarks;
            }

            public void setFinancialApproverRemarks(String financialApproverRemarks) {
                this.financialApproverRemarks = financialApproverRemarks;
            }

            public String getBranchRemarks() {
                return branchRemarks;
            }

            public void setBranchRemarks(String branchRemarks) {
                this.branchRemarks = branchRemarks;
            }

            public String getEngineerRemarks() {
                return engineerRemarks;
            }

            public void setEngineerRemarks(String engineerRemarks) {
                this.engineerRemarks = engineerRemarks;
            }

            public String getExpnAmount() {
                return expnAmount;
            }

            public void setExpnAmount(String expnAmount) {
                this.expnAmount = expnAmount;
            }

            public String getExpnType() {
                return expnType;
            }

            public void setExpnType(String expnType) {
                this.expnType = expnType;
            }

            public String getExpnHeadDesc() {
                return expnHeadDesc;
            }

            public void setExpnHeadDesc(String expnHeadDesc) {
                this.expnHeadDesc = expnHeadDesc;
            }

            public String getExpnHeadId() {
                return expnHeadId;
            }

            public void setExpnHeadId(String expnHeadId) {
                this.expnHeadId = expnHeadId;
            }
        }
    }
}
