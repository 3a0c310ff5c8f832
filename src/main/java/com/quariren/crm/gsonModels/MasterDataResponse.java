/*
 * Holds the parsed master data reply as two levels of lists: each MaterDataModel names a
 * masterType and carries its MasterDataKeys rows. A lookup first finds the block whose masterType
 * matches, then scans its rows by lookupType and lookupCode. No map or index is built here, so
 * every search is linear. A row may name a parent row through parentLookupType and
 * parentLookupCode, but nothing here resolves that link. All values are strings, and unset ones
 * stay null.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getMasterData (and of the global config): one block per requested masterType,
 * each with its lookup rows.
 */
public class MasterDataResponse extends BaseModel {

    /**
     * Find a block by its masterType rather than by its position, since nothing here fixes the
     * order. The list itself may be null.
     */
    private ArrayList<MaterDataModel> data;

    public ArrayList<MaterDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<MaterDataModel> data) {
        this.data = data;
    }

    /**
     * The rows of one master type.
     */
    public static class MaterDataModel {

        private String masterType;
        private ArrayList<MasterDataKeys> dataList;

        public String getMasterType() {
            return masterType;
        }

        public void setMasterType(String masterType) {
            this.masterType = masterType;
        }

        public ArrayList<MasterDataKeys> getDataList() {
            return dataList;
        }

        public void setDataList(ArrayList<MasterDataKeys> dataList) {
            this.dataList = dataList;
        }
    }

    /**
     * One lookup row; deleteFlag is "T" or "F".
     */
    public static class MasterDataKeys {

        private String lookupType;
        private String lookupCode;
        private String value;
        private String description;
        /**
         * Only the parent's code and type are kept; finding the parent row means searching the
         * blocks again with these two values.
         */
        private String parentLookupCode;
        private String parentLookupType;
        /**
         * Test this flag by comparing text, for example "T".equals(row.getDeleteFlag()). That test
         * is also false when the flag is null.
         */
        private String deleteFlag;
        private String lastModifiedBy;
        /**
         * A String, so any sort by it is textual unless the caller parses it first. Note that this
         * row uses lastModifiedBy but lastModifyDate, and each getter follows its own field's
         * name.
         */
        private String lastModifyDate;

        public String getLookupType() {
            return lookupType;
        }

        public void setLookupType(String lookupType) {
            this.lookupType = lookupType;
        }

        public String getLookupCode() {
            return lookupCode;
        }

        public void setLookupCode(String lookupCode) {
            this.lookupCode = lookupCode;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getParentLookupCode() {
            return parentLookupCode;
        }

        public void setParentLookupCode(String parentLookupCode) {
            this.parentLookupCode = parentLookupCode;
        }

        public String getParentLookupType() {
            return parentLookupType;
        }

        public void setParentLookupType(String parentLookupType) {
            this.parentLookupType = parentLookupType;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public String getLastModifiedBy() {
            return lastModifiedBy;
        }

        public void setLastModifiedBy(String lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        public String getLastModifyDate() {
            return lastModifyDate;
        }

        public void setLastModifyDate(String lastModifyDate) {
            this.lastModifyDate = lastModifyDate;
        }
    }
}
