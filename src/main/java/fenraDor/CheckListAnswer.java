/*
 * Holds one stored checklist answer as plain fields with getters and setters and no logic of its
 * own. CheckListAnswerDao builds it through the full constructor when reading a row and reads
 * every field through the getters when writing. It also sets id once the row is inserted.
 * question_id and section_id are boxed Integers, so a missing number can be held as null and is
 * stored as a NULL column instead of 0.
 */
package fenraDor;

/**
 * The answer given to one checklist question for one call, with its remark. A row is found by
 * call_id, question_id and section_id together; section_name and field_label are copied from the
 * question for the upload.
 */
public class CheckListAnswer {

    /**
     * Null until inserted.
     */
    private Long id;
    /**
     * This is the only identifying field kept as text, and it maps to a TEXT column. The two
     * numeric ids map to INTEGER columns.
     */
    private String call_id;
    /**
     * Question and section numbers from the checklist master.
     */
    private Integer question_id;
    private Integer section_id;
    /**
     * Text of the answer; several checked choices are joined with commas by the form.
     */
    private String answer;
    /**
     * May be null; a null remark is stored as NULL, not as an empty string.
     */
    private String remarks;
    private String section_name;
    private String field_label;

    /**
     * Arguments in column order: id, call_id, question_id, section_id, answer, remarks,
     * section_name, field_label.
     */
    public CheckListAnswer(Long id, String call_id, Integer question_id, Integer section_id,
                           String answer, String remarks, String section_name, String field_label) {
        // CheckListAnswerDao.readEntity passes the columns to this constructor by position.
        // Swapping two String parameters or the two Integer parameters would still compile and
        // would silently exchange values.
        this.id = id;
        this.call_id = call_id;
        this.question_id = question_id;
        this.section_id = section_id;
        this.answer = answer;
        this.remarks = remarks;
        this.section_name = section_name;
        this.field_label = field_label;
    }

    /**
     * Leaves every field null.
     */
    public CheckListAnswer() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCall_id() {
        return call_id;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public Integer getQuestion_id() {
        return question_id;
    }

    /**
     * Passing null stores a NULL QUESTION_ID, and it reads back as null, not 0.
     */
    public void setQuestion_id(Integer question_id) {
        this.question_id = question_id;
    }

    public Integer getSection_id() {
        return section_id;
    }

    public void setSection_id(Integer section_id) {
        this.section_id = section_id;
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

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public String getField_label() {
        return field_label;
    }

    public void setField_label(String field_label) {
        this.field_label = field_label;
    }
}
