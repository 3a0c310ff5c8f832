/*
 * Carries one feedback submission: a list of per-question RatingListModel entries, three int
 * scores, a remarks string and a call id. The fields have package-private access, so code in the
 * same package can read and write them directly without the accessors. Unset ints read as 0 and
 * unset references read as null.
 */
package com.quariren.crm.dto;

import java.util.ArrayList;

public class FeedbackRequestModel {

    ArrayList<RatingListModel> ratingList;
    int smileyID;
    String remarks;
    int overAllRating;
    int specialQuestionRating;
    String callId;

    public ArrayList<RatingListModel> getRatingList() {
        return ratingList;
    }

    public void setRatingList(ArrayList<RatingListModel> ratingList) {
        this.ratingList = ratingList;
    }

    public int getSmileyID() {
        return smileyID;
    }

    public void setSmileyID(int smileyID) {
        this.smileyID = smileyID;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getOverAllRating() {
        return overAllRating;
    }

    public void setOverAllRating(int overAllRating) {
        this.overAllRating = overAllRating;
    }

    public int getSpecialQuestionRating() {
        return specialQuestionRating;
    }

    public void setSpecialQuestionRating(int specialQuestionRating) {
        this.specialQuestionRating = specialQuestionRating;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    /**
     * Pairs a questionID with a status string. The status field is declared after its accessors,
     * which Java allows because field position does not affect access from methods.
     */
    public static  class RatingListModel {
        int questionID;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        String status;

        public int getQuestionID() {
            return questionID;
        }

        public void setQuestionID(int questionID) {
            this.questionID = questionID;
        }
    }
}
