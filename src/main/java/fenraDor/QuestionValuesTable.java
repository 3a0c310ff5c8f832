/*
 * Holds one row of QUESTION_VALUES_TABLE as a mutable object whose fields are all nullable, read
 * and written by its DAO through the constructor, getters and setters. The row key rowId and the
 * option id are separate fields. Code that looks up an option must therefore match on id together
 * with question_id and section_id, not on rowId.
 */
package fenraDor;

/**
 * One answer option of a checklist question. id is the option id sent by the server and is only
 * unique within its question and section, so the row key is a separate rowId.
 */
public class QuestionValuesTable {

    /**
     * Row key, assigned on insert. Not the option id.
     */
    private Long rowId;
    /**
     * question_id and section_id, together with id, pick out one option; they are stored as
     * INTEGER and may be null.
     */
    private Integer question_id;
    private Integer section_id;
    /**
     * Option id from the server; an answer stores this id, and the readers show value for it.
     */
    private String id;
    /**
     * Stored as given, with no trimming or checks.
     */
    private String value;
    private String brand;

    /**
     * Takes every column in Properties order; the DAO builds entities from a cursor through this
     * constructor, so the parameter order must stay in step with the column order.
     */
    public QuestionValuesTable(Long rowId, Integer question_id, Integer section_id, String id, String value, String brand) {
        this.rowId = rowId;
        this.question_id = question_id;
        this.section_id = section_id;
        this.id = id;
        this.value = value;
        this.brand = brand;
    }

    /**
     * The no-argument constructor creates an empty row that callers fill through the setters; every
     * field starts null.
     */
    public QuestionValuesTable() {
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public Integer getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(Integer question_id) {
        this.question_id = question_id;
    }

    public Integer getSection_id() {
        return section_id;
    }

    public void setSection_id(Integer section_id) {
        this.section_id = section_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
