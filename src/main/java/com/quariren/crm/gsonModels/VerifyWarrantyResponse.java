/*
 * Read-only reply to a warranty check: one optional warranty record with its dates, product
 * details and AMC reference, filled from the parsed reply and read through getters.
 */
package com.quariren.crm.gsonModels;

/**
 * Reply of /verifyWarranty: the warranty found for the product. warranty is null when nothing came
 * back.
 */
public class VerifyWarrantyResponse extends BaseModel {
    private Warranty warranty;

    public Warranty getWarranty() {
        return warranty;
    }

    /**
     * Warranty details. brand and productCategory are lookup codes, product and model are values;
     * warrantyStatus is a code such as "1".
     */
    public static class Warranty {
        private String warrantyStatus;
        /**
         * Start and end dates stay as strings, so any parsing or date comparison is done by the
         * caller in whatever format the server sends.
         */
        private String startDate;
        private String endDate;
        private String brand;
        private String productCategory;
        private String product;
        private String model;
        private String serialNumber;
        /**
         * Null when the reply named no AMC, so callers check it before reading its id.
         */
        private AMCType amcType;

        public String getWarrantyStatus() {
            return warrantyStatus;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getBrand() {
            return brand;
        }

        public String getProductCategory() {
            return productCategory;
        }

        public String getProduct() {
            return product;
        }

        public String getModel() {
            return model;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public AMCType getAmcType() {
            return amcType;
        }
    }

    /**
     * The AMC the product is covered by, if any.
     */
    public static class AMCType {
        /**
         * The AMC id is kept as text.
         */
        private String id;

        public String getId() {
            return id;
        }
    }
}
