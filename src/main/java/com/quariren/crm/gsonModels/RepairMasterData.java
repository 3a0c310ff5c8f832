/*
 * Every field is filled from the JSON reply, since nothing here sets one, and any missing key
 * reads back as null. Callers walk getMasterData and read each row through its getters.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Wraps repair code rows (/getRepairMaster) with the common response fields. Same row shape as the
 * other individual masters, plus the call type.
 */
public class RepairMasterData extends BaseModel {
    /**
     * Null rather than an empty list when the reply has no masterData key, so check it before
     * iterating.
     */
    private ArrayList<RepairMasterKeys> masterData;

    public ArrayList<RepairMasterKeys> getMasterData() {
        return masterData;
    }

    /**
     * One repair code. deleteFlag is "T" or "F".
     */
    public static class RepairMasterKeys {
        private String lookupCode;
        private String lookupType;
        private String value;
        private String description;
        private String brand;
        private String parentLookupCode;
        private String parentLookupType;
        /**
         * Kept as text; nothing here turns it into a boolean, so any other value is passed through
         * as is.
         */
        private String deleteFlag;
        private String callType;

        public String getLookupCode() {
            return lookupCode;
        }

        public String getLookupType() {
            return lookupType;
        }

        public String getValue() {
            return value;
        }

        public String getDescription() {
            return description;
        }

        public String getBrand() {
            return brand;
        }

        public String getParentLookupCode() {
            return parentLookupCode;
        }

        public String getParentLookupType() {
            return parentLookupType;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public String getCallType() {
            return callType;
        }
    }
}
