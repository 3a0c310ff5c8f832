/*
 * Holds the parsed part-to-defect mapping as a flat list of PartDefectMap pairs. To find the
 * defects of a part, filter the list by partCode. Nothing here prevents one part code from
 * appearing in many pairs, or one defect code under many parts. Each pair carries its own
 * deleteFlag, so a row whose codes match may still carry a delete mark. Everything is text, and
 * unset fields stay null.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getPartDefectMapMaster: which defects go with which part.
 */
public class PartDefectMapMasterResponse extends BaseModel {

    /**
     * Stored and returned by reference; it may be null when never set.
     */
    private ArrayList<PartDefectMap> partDefectMapMasterList;

    public ArrayList<PartDefectMap> getPartDefectMapMasterList() {
        return partDefectMapMasterList;
    }

    public void setPartDefectMapMasterList(ArrayList<PartDefectMap> partDefectMapMasterList) {
        this.partDefectMapMasterList = partDefectMapMasterList;
    }

    /**
     * One part/defect pair.
     */
    public static class PartDefectMap {

        private String partCode;
        private String defectCode;
        /**
         * defectDesc sits on every pair, so the same defect code can carry its own description in
         * each row.
         */
        private String defectDesc;
        /**
         * Compare as text, as with the master data rows; a null flag equals neither "T" nor "F".
         */
        private String deleteFlag;
        /**
         * Named lastModifyBy here, while the master data row uses lastModifiedBy; the getter
         * follows this field's name.
         */
        private String lastModifyBy;
        private String lastModifyDate;

        public String getPartCode() {
            return partCode;
        }

        public void setPartCode(String partCode) {
            this.partCode = partCode;
        }

        public String getDefectCode() {
            return defectCode;
        }

        public void setDefectCode(String defectCode) {
            this.defectCode = defectCode;
        }

        public String getDefectDesc() {
            return defectDesc;
        }

        public void setDefectDesc(String defectDesc) {
            this.defectDesc = defectDesc;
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
