/*
 * Holds the parsed part-to-model mapping as a flat list of PartModelMapKeys rows, each linking a
 * partCode to a model with a quantity. To list the parts of a model, filter the rows by model;
 * nothing here groups or indexes them. deleteFlag and the modification fields are text, as in the
 * other master lists. The list is shared by reference, and unset values stay null.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getPartModelMapMaster: which parts fit which model, and how many.
 */
public class PartModelMapResponse extends BaseModel {

    private ArrayList<PartModelMapKeys> partModelMapMasterData;

    public ArrayList<PartModelMapKeys> getPartModelMapMasterData() {
        return partModelMapMasterData;
    }

    public void setPartModelMapMasterData(ArrayList<PartModelMapKeys> partModelMapMasterData) {
        this.partModelMapMasterData = partModelMapMasterData;
    }

    /**
     * One part/model pair with its quantity.
     */
    public static class PartModelMapKeys {

        private String partCode;
        private String model;
        /**
         * Text, so arithmetic needs a parse first. Integer.parseInt("2") gives 2, while a null or
         * non-numeric value throws NumberFormatException.
         */
        private String quantity;
        private String deleteFlag;
        private String lastModifyBy;
        private String lastModifyDate;

        public String getPartCode() {
            return partCode;
        }

        public void setPartCode(String partCode) {
            this.partCode = partCode;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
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
