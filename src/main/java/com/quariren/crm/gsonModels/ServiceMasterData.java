/*
 * Rows come from the JSON, and the single setter, setServiceCharge, lets the charge be overwritten
 * on the row object itself before it is stored. Any missing key reads back as null.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Wraps service charge rows (/getServiceChargeMaster) with the common response fields.
 */
public class ServiceMasterData extends BaseModel {
    /**
     * Null if the serviceChargeMasterData key is absent.
     */
    private ArrayList<ServiceMasterKeys> serviceChargeMasterData;

    public ArrayList<ServiceMasterKeys> getServiceChargeMasterData() {
        return serviceChargeMasterData;
    }

    /**
     * One service charge row. The charges are kept as text.
     */
    public static class ServiceMasterKeys {
        /**
         * These six text keys describe the row; nothing here enforces that any combination of them
         * is unique.
         */
        private String brand;
        private String productGroup;
        private String productCode;
        private String modelCode;
        private String callType;
        private String serviceLevel;
        /**
         * The save step replaces an empty charge with "0.0" through the setter before storing it.
         */
        private String serviceCharge;
        /**
         * Like serviceCharge these charges are text, but they have no setter, so an empty value
         * stays exactly as received.
         */
        private String iwCharge;
        private String amcCharge;
        private String createDate;
        private String createUser;

        public String getBrand() {
            return brand;
        }

        public String getProductGroup() {
            return productGroup;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getModelCode() {
            return modelCode;
        }

        public String getCallType() {
            return callType;
        }

        public String getServiceLevel() {
            return serviceLevel;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        /**
         * Overwrites the value in place; since getServiceChargeMasterData returns the stored list,
         * the same row read through it afterwards holds the new value.
         */
        public void setServiceCharge(String serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public String getIwCharge() {
            return iwCharge;
        }

        public String getAmcCharge() {
            return amcCharge;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCreateUser() {
            return createUser;
        }
    }
}
