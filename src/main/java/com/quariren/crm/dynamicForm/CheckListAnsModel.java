/*
 * Plain holder for one answer. Section and question ids are ints; the names, answer, remarks and
 * limits are text. No field is checked against another, so an answer longer than maxLength is kept
 * as given.
 */
package com.quariren.crm.dynamicForm;

/**
 * Answer of one checklist question while the form is open, kept per question position until it is
 * saved to CheckListAnswer.
 */
public class CheckListAnsModel {
    private String call_id;
    /**
     * Primitive int, so a model whose section or question was never set reads 0.
     */
    private int section_id;
    private int question_id;
    private String sectionName;
    private String fieldName;
    /**
     * One string whatever the question kind; no conversion happens here.
     */
    private String answer;
    private String remarks;
    /**
     * For photo questions, the number of photos allowed; kept as text like the form table.
     */
    private String maxLength;
    /**
     * Held as text like maxLength; no number is parsed from it here.
     */
    private String minLength;

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public int getSection_id() {
        return section_id;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(String maxLength) {
        this.maxLength = maxLength;
    }

    public void setMinLength(String minLength) {
        this.minLength = minLength;
    }
}
