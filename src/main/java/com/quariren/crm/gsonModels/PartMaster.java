/*
 * Carries a list of part entries with the status fields inherited from BaseModel. Each entry holds
 * nine strings stored as given: brand code, part number, description, status, last-modification
 * date and user, serialize and returnable markers, and part category.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

public class PartMaster extends BaseModel
{

    /**
     * Null until setPartMasterData is called. The getter returns this same list rather than a
     * copy.
     */
    private ArrayList<PartMasterKeys> partMasterData;

    public ArrayList<PartMasterKeys> getPartMasterData() {
        return partMasterData;
    }

    public void setPartMasterData(ArrayList<PartMasterKeys> partMasterData) {
        this.partMasterData = partMasterData;
    }

    /**
     * Non-static inner class, so entries must be created through an existing PartMaster instance.
     */
    public class PartMasterKeys
    {

        private String brandCd;
        private String partNo;
        private String descEng;
        /**
         * status is a string here, unlike the int status in InvoiceInventoryResponse items.
         */
        private String status;
        private String lastModifyDate;
        private String lastModifyUser;
        /**
         * serialize and returnable are strings, so callers compare text values. An unset one reads
         * as null.
         */
        private String serialize;
        private String returnable;
        private String partCategory;

        public String getBrandCd() {
            return brandCd;
        }

        public void setBrandCd(String brandCd) {
            this.brandCd = brandCd;
        }

        public String getPartNo() {
            return partNo;
        }

        public void setPartNo(String partNo) {
            this.partNo = partNo;
        }

        public String getDescEng() {
            return descEng;
        }

        public void setDescEng(String descEng) {
            this.descEng = descEng;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLastModifyDate() {
            return lastModifyDate;
        }

        public void setLastModifyDate(String lastModifyDate) {
            this.lastModifyDate = lastModifyDate;
        }

        public String getLastModifyUser() {
            return lastModifyUser;
        }

        public void setLastModifyUser(String lastModifyUser) {
            this.lastModifyUser = lastModifyUser;
        }

        public String getSerialize() {
            return serialize;
        }

        public void setSerialize(String serialize) {
            this.serialize = serialize;
        }

        public String getReturnable() {
            return returnable;
        }

        public void setReturnable(String returnable) {
            this.returnable = returnable;
        }

        public String getPartCategory() {
            return partCategory;
        }

        public void setPartCategory(String partCategory) {
            this.partCategory = partCategory;
        }
    }
}
