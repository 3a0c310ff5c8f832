/*
 * Carries a list of call type entries with the status fields inherited from BaseModel. Each entry
 * holds seven strings (code, description, lookup code, key, flag, flag description and delete
 * flag) with no checks or conversion.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

public class CallTypeMaster extends BaseModel {
    /**
     * Reading this before setCallTypeList is called gives null, so iterating over it needs a null
     * check.
     */
    private ArrayList<CallTypeList> callTypeList;

    public ArrayList<CallTypeList> getCallTypeList() {
        return callTypeList;
    }

    public void setCallTypeList(ArrayList<CallTypeList> callTypeList) {
        this.callTypeList = callTypeList;
    }

    /**
     * Non-static inner class, so each entry keeps a reference to its enclosing CallTypeMaster and
     * is built as outer.new CallTypeList().
     */
    public class CallTypeList {

        private String callTypeCode;
        private String callTypeDesc;

        public String getLookUpCode() {
            return lookUpCode;
        }

        public void setLookUpCode(String lookUpCode) {
            this.lookUpCode = lookUpCode;
        }

        /**
         * Declared after its accessors. Field order has no effect on those methods, which read and
         * write this field like any other.
         */
        private String lookUpCode;
        private String callTypeKey;
        private String flag;
        private String flagDescription;
        private String deleteFlag;

        public String getCallTypeCode() {
            return callTypeCode;
        }

        public void setCallTypeCode(String callTypeCode) {
            this.callTypeCode = callTypeCode;
        }

        public String getCallTypeDesc() {
            return callTypeDesc;
        }

        public void setCallTypeDesc(String callTypeDesc) {
            this.callTypeDesc = callTypeDesc;
        }

        public String getCallTypeKey() {
            return callTypeKey;
        }

        public void setCallTypeKey(String callTypeKey) {
            this.callTypeKey = callTypeKey;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getFlagDescription() {
            return flagDescription;
        }

        public void setFlagDescription(String flagDescription) {
            this.flagDescription = flagDescription;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }
    }
}
