/*
 * Carries a list of rows, alongside the status fields inherited from BaseModel. Each row pairs a
 * parent product group, product and model with a child product group, product and model. The outer
 * class only holds the list and the inner row class holds the per-row values. Nothing here
 * validates the rows or links them to each other.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

public class AssetMappingMasterModel extends BaseModel {
    /**
     * Stays null until setAssetMappingList is called. The getter hands back this same list object,
     * so changes callers make to it are seen here.
     */
    private ArrayList<AssetMappingList> assetMappingList;

    public ArrayList<AssetMappingList> getAssetMappingList() {
        return assetMappingList;
    }

    public void setAssetMappingList(ArrayList<AssetMappingList> assetMappingList) {
        this.assetMappingList = assetMappingList;
    }

    /**
     * Non-static inner class, so each row carries a hidden reference to an enclosing
     * AssetMappingMasterModel and must be created through an existing outer instance.
     */
    public class AssetMappingList{
        private String parentProductGroup;
        private String parentProduct;
        private String parentModel;
        private String childProductGroup;
        private String childProduct;
        private String childModel;
        private String description;
        private String deleteFlag;
        private String sno;
        /**
         * The two int fields default to 0 when never set, so a 0 cannot be told apart from a
         * missing value.
         */
        private int maxCount;
        private int parentId;



        public String getParentProductGroup() {
            return parentProductGroup;
        }

        public void setParentProductGroup(String parentProductGroup) {
            this.parentProductGroup = parentProductGroup;
        }

        public String getParentProduct() {
            return parentProduct;
        }

        public void setParentProduct(String parentProduct) {
            this.parentProduct = parentProduct;
        }

        public String getParentModel() {
            return parentModel;
        }

        public void setParentModel(String parentModel) {
            this.parentModel = parentModel;
        }

        public String getChildProductGroup() {
            return childProductGroup;
        }

        public void setChildProductGroup(String childProductGroup) {
            this.childProductGroup = childProductGroup;
        }

        public String getChildProduct() {
            return childProduct;
        }

        public void setChildProduct(String childProduct) {
            this.childProduct = childProduct;
        }

        public String getChildModel() {
            return childModel;
        }

        public void setChildModel(String childModel) {
            this.childModel = childModel;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public String getSno() {
            return sno;
        }

        public void setSno(String sno) {
            this.sno = sno;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }
    }
}
