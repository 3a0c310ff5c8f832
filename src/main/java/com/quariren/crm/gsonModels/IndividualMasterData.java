package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of the symptom and defect masters: lookup rows saved under the masterType of the request.
 */
public class IndividualMasterData extends BaseModel {

    private ArrayList<IndividualMasterKeys> masterData;

    public ArrayList<IndividualMasterKeys> getMasterData() {
        return masterData;
    }

    public void setMasterData(ArrayList<IndividualMasterKeys> masterData) {
        this.masterData = masterData;
    }

    /**
     * One lookup row; deleteFlag is "T" or "F".
     */
    public static class IndividualMasterKeys {

        private String lookupType;
        private String lookupCode;
        private String value;
        private String description;
        private String brand;
        private String parentLookupCode;
        private String parentLookupType;
        private String deleteFlag;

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

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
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
    }
}
