/*
 * Holds one checklist question definition as plain fields with getters and setters and no logic of
 * its own. CheckListFormTableDao builds it through the thirteen-argument constructor when reading
 * and reads every field through the getters when writing. It also sets id once the row is
 * inserted. The length limits stay text and is_mandatory is a three-state Boolean. A null in
 * either means no value was stored, not 0 or false.
 */
package fenraDor;

/**
 * One question of the dynamic checklist form from the checklist master: its section, label, input
 * type, length limits, whether it is mandatory, and any reference image URLs shown with it. key is
 * "question_section", for example "12_3", and is used to drop questions the server no longer sends.
 */
public class CheckListFormTable {

    /**
     * Null until inserted.
     */
    private Long id;
    /**
     * question_id + "_" + section_id, for example "12_3".
     */
    private String key;
    /**
     * Stored as BRAND, TEXT, with no check on its value.
     */
    private String brand;
    /**
     * Kept apart from key, and nothing here derives one from the other. Changing question_id or
     * section_id with their setters leaves key as it was.
     */
    private Integer question_id;
    private Integer section_id;
    private String section_name;
    private String field_label;
    /**
     * Input type code from the master, for example "v", "n", "p", "s", "c", "d" or "ed".
     */
    private String input_type;
    /**
     * Length limits are text; the form parses them and ignores empty or 0.
     */
    private String min_length;
    /**
     * Stored exactly as received, so an empty string, "0" or non-numeric text all reach the form
     * unchanged.
     */
    private String max_length;
    /**
     * True only when the master sent "Y".
     */
    private Boolean is_mandatory;
    /**
     * Comma-separated image URLs shown as thumbnails with the question. Added to the table in
     * schema version 13.
     */
    private String imageUrl;
    /**
     * Value the form starts with. Added in schema version 23.
     */
    private String defaultValue;

    /**
     * Arguments in column order, id and key first, imageUrl and defaultValue last.
     */
    public CheckListFormTable(Long id, String key, String brand, Integer question_id,
                              Integer section_id, String section_name, String field_label,
                              String input_type, String min_length, String max_length,
                              Boolean is_mandatory, String imageUrl, String defaultValue) {
        // CheckListFormTableDao.readEntity calls this constructor by position. Most parameters are
        // String, so swapping two of them, such as imageUrl and defaultValue, would compile and
        // silently exchange the values.
        this.id = id;
        this.key = key;
        this.brand = brand;
        this.question_id = question_id;
        this.section_id = section_id;
        this.section_name = section_name;
        this.field_label = field_label;
        this.input_type = input_type;
        this.min_length = min_length;
        this.max_length = max_length;
        // Kept as given, so a null stays null here and is written as NULL, not as false.
        this.is_mandatory = is_mandatory;
        this.imageUrl = imageUrl;
        this.defaultValue = defaultValue;
    }

    /**
     * Leaves every field null.
     */
    public CheckListFormTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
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

    public String getInput_type() {
        return input_type;
    }

    public void setInput_type(String input_type) {
        this.input_type = input_type;
    }

    public String getMin_length() {
        return min_length;
    }

    public void setMin_length(String min_length) {
        this.min_length = min_length;
    }

    public String getMax_length() {
        return max_length;
    }

    public void setMax_length(String max_length) {
        this.max_length = max_length;
    }

    public Boolean getIs_mandatory() {
        return is_mandatory;
    }

    public void setIs_mandatory(Boolean is_mandatory) {
        // Passing null stores a NULL column, which reads back as null rather than false.
        this.is_mandatory = is_mandatory;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * A null value is stored as NULL in DEFAULT_VALUE.
     */
    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
