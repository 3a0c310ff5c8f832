/*
 * Holds the checklist master data as two separate lists: questions, each with its own answer
 * options, and sections. A question is tied to a section only by its section_id and a copied
 * section_name, and a section carries its own sectionId, so a caller must match the two ids to
 * group questions. The classes have no logic: every getter returns the stored reference and every
 * setter keeps the reference it is given. Every field stays null (or 0 for the int ids) until it
 * is set.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getCheckListMaster: the checklist questions with their answer options, and the
 * sections they belong to. The snake_case names of the questions are the JSON keys.
 */
public class CheckListResponse extends BaseModel {

    /**
     * Null until set, so a caller reading it before data arrives must handle null rather than an
     * empty list.
     */
    private ArrayList<CheckList> checkList;
    /**
     * Nothing in this class links this list to checkList or checks that each question's section_id
     * has a matching entry here.
     */
    private ArrayList<SectionList> sectionList;

    public ArrayList<CheckList> getCheckList() {
        // Returns the stored list itself, not a copy, so adding or removing items through it
        // changes this response.
        return checkList;
    }

    public void setCheckList(ArrayList<CheckList> checkList) {
        // Keeps the caller's list, so later changes the caller makes to that list show up here
        // too.
        this.checkList = checkList;
    }

    public ArrayList<SectionList> getSectionList() {
        return sectionList;
    }

    public void setSectionList(ArrayList<SectionList> sectionList) {
        this.sectionList = sectionList;
    }

    /**
     * One question. input_type tells how it is answered; is_mandatory is "Y" when an answer
     * is required.
     */
    public static class CheckList {

        /**
         * A primitive int, so it reads 0 when never set, which looks the same as a real id of 0.
         */
        private int question_id;
        /**
         * Compared against SectionList.sectionId, which is an Integer: unboxing a null sectionId
         * to compare with this int, for example sectionId == section_id, throws
         * NullPointerException.
         */
        private int section_id;
        private String section_name;
        private String field_label;
        private String input_type;
        private String is_mandatory;
        /**
         * Both lengths are kept as text, so numeric use needs parsing: Integer.parseInt throws on
         * null or on text such as "10a", while "10" gives 10.
         */
        private String min_length;
        private String max_length;
        private String defaultValue;
        private String imageUrl;
        private String brand;
        /**
         * Null when never set, which differs from an empty list, so callers iterating the options
         * need a null check.
         */
        private ArrayList<Values> values;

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

        public String getIs_mandatory() {
            return is_mandatory;
        }

        public void setIs_mandatory(String is_mandatory) {
            this.is_mandatory = is_mandatory;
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

        public String getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public ArrayList<Values> getValues() {
            return values;
        }

        public void setValues(ArrayList<Values> values) {
            this.values = values;
        }
    }

    /**
     * One answer option of a question.
     */
    public static class Values {

        /**
         * Held as a String, unlike the int question_id, so an option id such as "3" must be parsed
         * or compared as text.
         */
        private String id;
        private String value;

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
    }

    /**
     * One checklist section. field1 to field5 are free extra fields.
     */
    public static class SectionList {

        /**
         * An Integer, so unlike the question ids it can be null when never set, and unboxing it
         * then throws.
         */
        private Integer sectionId;
        private String sectionName;
        private String brandId;
        /**
         * Kept as raw text with no conversion to a boolean, so callers must compare the exact
         * string themselves.
         */
        private String skipAllowed;
        private String field1;
        private String field2;
        private String field3;
        private String field4;
        private String field5;
        /**
         * Nothing in this class filters on this flag, so sections marked as deleted still stay in
         * sectionList unless a caller skips them.
         */
        private String deleteFlag;
        private String lastModifyBy;
        /**
         * Stored as plain text with no parsing into a date, so any ordering or comparison by date
         * must parse it first.
         */
        private String lastModifyDate;

        public Integer getSectionId() {
            return sectionId;
        }

        public void setSectionId(Integer sectionId) {
            this.sectionId = sectionId;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getSkipAllowed() {
            return skipAllowed;
        }

        public void setSkipAllowed(String skipAllowed) {
            this.skipAllowed = skipAllowed;
        }

        public String getField1() {
            return field1;
        }

        public void setField1(String field1) {
            this.field1 = field1;
        }

        public String getField2() {
            return field2;
        }

        public void setField2(String field2) {
            this.field2 = field2;
        }

        public String getField3() {
            return field3;
        }

        public void setField3(String field3) {
            this.field3 = field3;
        }

        public String getField4() {
            return field4;
        }

        public void setField4(String field4) {
            this.field4 = field4;
        }

        public String getField5() {
            return field5;
        }

        public void setField5(String field5) {
            this.field5 = field5;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public String getLastModifyBy() {
            return lastModifyBy;
        }

        public void setLastModifyBy(String lastModifyBy) {
            this.lastModifyBy = lastModifyBy;
        }

        public String getLastModifyDate() {
            return lastModifyDate;
        }

        public void setLastModifyDate(String lastModifyDate) {
            this.lastModifyDate = lastModifyDate;
        }
    }
}
