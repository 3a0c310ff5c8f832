/*
 * Three text fields with plain getters and setters; the ids are text here, while CheckListAnsModel
 * holds them as int, so copying between the two needs a conversion.
 */
package com.quariren.crm.dynamicForm;

/**
 * A photo or signature answer taken out of the checklist so its files can be sent as documents. The
 * answer is the file name list or path.
 */
public class CheckListImageModel {
    private String sectionId;
    private String questionId;
    /**
     * Kept as one string and never split in this class.
     */
    private String answer;

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
