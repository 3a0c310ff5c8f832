/*
 * Builds a soft-closure submission as a list of CallSoftClosure entries. Each entry holds a call
 * id, remarks, a happy code, start and end times, and a checklist of CheckListForm answers. Some
 * setters change their input before storing it. The time setters pass values through
 * DateFormating.getDateFormatToSubmitOnServer, and CheckListForm's remarks and answer setters swap
 * "×" for "x". Both nested classes are static, so they can be created without a SoftCloserModal
 * instance.
 */
package com.quariren.crm.gsonModels;

import android.text.TextUtils;

import com.quariren.crm.utilities.DateFormating;

import java.util.ArrayList;

public class SoftCloserModal extends BaseSubmitDataRequestModel {

    private ArrayList<CallSoftClosure> callSoftClosure;

    public ArrayList<CallSoftClosure> getCallSoftClosure() {
        return callSoftClosure;
    }

    public void setCallSoftClosure(ArrayList<CallSoftClosure> callSoftClosure) {
        this.callSoftClosure = callSoftClosure;
    }

    public static class CallSoftClosure {

        private String callId;
        private String remarks;
        private String happyCode;
        private String workStartDateTime;
        private String workEndDateTime;
        /**
         * The checklist is stored as given and stays null until setCheckList is called.
         */
        private ArrayList<CheckListForm> checkList;


        public ArrayList<CheckListForm> getCheckList() {
            return checkList;
        }

        public void setCheckList(ArrayList<CheckListForm> checkList) {
            this.checkList = checkList;
        }

        public String getWorkStartDateTime() {
            return workStartDateTime;
        }

        public void setWorkStartDateTime(String workStartDateTime) {
            // The converted string is stored, so getWorkStartDateTime returns the result of the
            // conversion, not the value that was passed in.
            this.workStartDateTime = DateFormating.getDateFormatToSubmitOnServer(workStartDateTime);
        }

        public String getWorkEndDateTime() {
            return workEndDateTime;
        }

        public void setWorkEndDateTime(String workEndDateTime) {
            // The end time goes through the same conversion, and nothing here checks that it comes
            // after the start time.
            this.workEndDateTime = DateFormating.getDateFormatToSubmitOnServer(workEndDateTime);
        }

        public String getCallId() {
            return callId;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }

        public String getHappyCode() {
            return happyCode;
        }

        public void setHappyCode(String happyCode) {
            this.happyCode = happyCode;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

    }

    public static class CheckListForm {

        /**
         * These two ints default to 0 when they are never set.
         */
        private int question_id;
        private int section_id;
        private String answer;
        private String field_label;
        private String remarks;
        private String section_name;

        public int getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        public int getSection_id() {
            return section_id;
        }

        public void setSection_id(int section_id) {
            this.section_id = section_id;
        }

        public String getRemarks() {
            return remarks;
        }

        // Multiplication signs are replaced with a plain 'x'
        public void setRemarks(String remarks) {
            // TextUtils.isEmpty is true for both null and "", so those values are stored unchanged
            // and replaceAll is never called on null. replaceAll treats its first argument as a
            // regex, but "×" has no special meaning there, so each one is replaced literally. For
            // example, "2×3" is stored as "2x3".
            this.remarks = !TextUtils.isEmpty(remarks) ? remarks.replaceAll("×", "x") : remarks;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            // The answer follows the same rule as remarks, so "10 × 20" is stored as "10 x 20".
            // field_label and section_name get no such replacement.
            this.answer = !TextUtils.isEmpty(answer) ? answer.replaceAll("×", "x") : answer;
        }

        public String getField_label() {
            return field_label;
        }

        public void setField_label(String field_label) {
            this.field_label = field_label;
        }

        public String getSection_name() {
            return section_name;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }
    }


}
