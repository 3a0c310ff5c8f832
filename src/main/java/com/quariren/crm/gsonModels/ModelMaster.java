/*
 * Carries a list of product model entries with the status fields inherited from BaseModel. Each
 * entry holds thirteen strings, including brand, model, a service model code, description,
 * product, grade, flags, price and last-modification details. All values are stored as given,
 * without parsing.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

public class ModelMaster extends BaseModel
{

    /**
     * Null until setModelMasterData runs. The getter returns this same list, so callers that add
     * or remove entries change the stored data.
     */
    private ArrayList<ModelMasterKeys> modelMasterData;

    public ArrayList<ModelMasterKeys> getModelMasterData() {
        return modelMasterData;
    }

    public void setModelMasterData(ArrayList<ModelMasterKeys> modelMasterData) {
        this.modelMasterData = modelMasterData;
    }


    /**
     * Non-static inner class, so each entry holds a reference to its enclosing ModelMaster and is
     * created through an existing outer instance.
     */
    public class ModelMasterKeys
    {
        private String brand;
        private String model;
        private String svcModel;
        private String descEng;
        private String product;
        private String grade;
        /**
         * serialize, criticalFlag and deleteFlag are strings rather than booleans, so callers
         * compare their text. A null means the value was never set.
         */
        private String serialize;
        /**
         * The modification date and user are plain strings, with no format check here.
         */
        private String lastModifyDate;
        private String lastModifyUser;
        private String criticalFlag;
        private String deleteFlag;
        /**
         * The price is kept as a string and needs parsing before any arithmetic.
         */
        private String modelPrice;
        private String type;


        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getSvcModel() {
            return svcModel;
        }

        public void setSvcModel(String svcModel) {
            this.svcModel = svcModel;
        }


        public String getSerialize() {
            return serialize;
        }

        public void setSerialize(String serialize) {
            this.serialize = serialize;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getDescEng() {
            return descEng;
        }

        public void setDescEng(String descEng) {
            this.descEng = descEng;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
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

        public String getModelPrice() {
            return modelPrice;
        }

        public void setModelPrice(String modelPrice) {
            this.modelPrice = modelPrice;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCriticalFlag() {
            return criticalFlag;
        }

        public void setCriticalFlag(String criticalFlag) {
            this.criticalFlag = criticalFlag;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }
    }
}
