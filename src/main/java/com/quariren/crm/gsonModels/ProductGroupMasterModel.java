/*
 * Models a product-group master list. Each entry pairs a group code with a value and carries three
 * flag fields, all held as Strings, and the list is null until it is set.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

public class ProductGroupMasterModel extends BaseModel {

    /**
     * The field has the same name as its element type ProductGroupList. Java keeps field names and
     * type names apart, so both still resolve.
     */
    private ArrayList<ProductGroupList> ProductGroupList;

    public ArrayList<ProductGroupList> getProductGroupList() {
        return ProductGroupList;
    }

    public void setProductGroupList(ArrayList<ProductGroupList> productGroupList) {
        // No this. prefix is needed here, because the parameter starts with a lowercase letter and
        // the field with a capital.
        ProductGroupList = productGroupList;
    }

    /**
     * This is a non-static inner class, so code outside needs an enclosing ProductGroupMasterModel
     * to create one.
     */
    public class ProductGroupList {
        private String productGroupCode;
        private String productGroupValue;
        /**
         * The three flags are plain Strings, so callers compare their text, and nothing here
         * limits which values are allowed.
         */
        private String callRegisterFlag;
        private String assetEnable;
        private String deleteFlag;

        public String getProductGroupCode() {
            return productGroupCode;
        }

        public void setProductGroupCode(String productGroupCode) {
            this.productGroupCode = productGroupCode;
        }

        public String getProductGroupValue() {
            return productGroupValue;
        }

        public void setProductGroupValue(String productGroupValue) {
            this.productGroupValue = productGroupValue;
        }

        public String getCallRegisterFlag() {
            return callRegisterFlag;
        }

        public void setCallRegisterFlag(String callRegisterFlag) {
            this.callRegisterFlag = callRegisterFlag;
        }

        public String getAssetEnable() {
            return assetEnable;
        }

        public void setAssetEnable(String assetEnable) {
            this.assetEnable = assetEnable;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }
    }
}
