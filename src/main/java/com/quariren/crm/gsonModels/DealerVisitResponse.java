/*
 * Carries two lists alongside the status fields inherited from BaseModel. Issue rows each hold a
 * program id, its sequence, a status, a target date and a description. Region rows hold a region,
 * a state and five metric values kept as strings. The two lists are independent, and nothing here
 * links an issue row to a region row.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

public class DealerVisitResponse extends BaseModel {

  /**
   * Both list fields have no access modifier, so code in the same package can read or replace them
   * directly without the accessors. Both start null.
   */
  ArrayList<DealerVisitRegionList> dealerVisitRegionList;
    ArrayList<DealerVisitIssueList> dealerVisitIssueList;

    public ArrayList<DealerVisitRegionList> getDealerVisitRegionList() {
        return dealerVisitRegionList;
    }

    public void setDealerVisitRegionList(ArrayList<DealerVisitRegionList> dealerVisitRegionList) {
        this.dealerVisitRegionList = dealerVisitRegionList;
    }

    public ArrayList<DealerVisitIssueList> getDealerVisitIssueList() {
        return dealerVisitIssueList;
    }

    public void setDealerVisitIssueList(ArrayList<DealerVisitIssueList> dealerVisitIssueList) {
        this.dealerVisitIssueList = dealerVisitIssueList;
    }

    /**
     * Static nested class, so issue rows can be created with new
     * DealerVisitResponse.DealerVisitIssueList() without an outer instance.
     */
    public static class DealerVisitIssueList {

        private String dealerProgramId;
        private String dealerProgramIdSeq;
        private String status;
        /**
         * The target date is an unparsed string, so any date comparison must parse it first.
         */
        private String targetDate;
        private String issueDesc;

        public String getDealerProgramIdSeq() {
            return dealerProgramIdSeq;
        }

        public void setDealerProgramIdSeq(String dealerProgramIdSeq) {
            this.dealerProgramIdSeq = dealerProgramIdSeq;
        }

        public String getDealerProgramId() {
            return dealerProgramId;
        }

        public void setDealerProgramId(String dealerProgramId) {
            this.dealerProgramId = dealerProgramId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTargetDate() {
            return targetDate;
        }

        public void setTargetDate(String targetDate) {
            this.targetDate = targetDate;
        }

        public String getIssueDesc() {
            return issueDesc;
        }

        public void setIssueDesc(String issueDesc) {
            this.issueDesc = issueDesc;
        }
    }

    /**
     * Non-static inner class, unlike DealerVisitIssueList, so region rows must be created through
     * an existing DealerVisitResponse instance.
     */
    public class  DealerVisitRegionList{
        /**
         * csat and the four response and resolution values are strings, so they must be parsed
         * before any arithmetic or numeric sorting.
         */
        private String csat;
        private String response24Hour;
        private String responseSameDay;
        private String resolution24Hour;
        private String resolutionSameDay;
        private String region;

        public String getCsat() {
            return csat;
        }

        public void setCsat(String csat) {
            this.csat = csat;
        }

        public String getResolution24Hour() {
            return resolution24Hour;
        }

        public void setResolution24Hour(String resolution24Hour) {
            this.resolution24Hour = resolution24Hour;
        }

        public String getResolutionSameDay() {
            return resolutionSameDay;
        }

        public void setResolutionSameDay(String resolutionSameDay) {
            this.resolutionSameDay = resolutionSameDay;
        }

        public String getResponse24Hour() {
            return response24Hour;
        }

        public void setResponse24Hour(String response24Hour) {
            this.response24Hour = response24Hour;
        }

        public String getResponseSameDay() {
            return responseSameDay;
        }

        public void setResponseSameDay(String responseSameDay) {
            this.responseSameDay = responseSameDay;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Declared below its accessors. Its placement does not change how getState and setState
         * use it.
         */
        private String state;

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }
    }
}
