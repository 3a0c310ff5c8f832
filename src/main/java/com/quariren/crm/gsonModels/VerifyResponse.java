/*
 * Read-only reply to a serial-number check: an optional product, a part code and a combination
 * message, each filled only from the parsed reply and read through getters.
 */
package com.quariren.crm.gsonModels;

/**
 * Reply of /verifySerialNumber: the product a serial number belongs to, the part code of a part
 * serial number, and a message on whether the two go together.
 */
public class VerifyResponse extends BaseModel {
    /**
     * Key is plural but holds a single product; null when no product serial matched.
     */
    private Product products;
    /**
     * Null when the reply carried no part code, because no initializer or setter is shown.
     */
    private String partCode;
    /**
     * Kept as text, with no flag beside it, so the reply marks whether product and part match only
     * through this message.
     */
    private String combinationMessage;

    public Product getProducts() {
        return products;
    }

    public String getPartCode() {
        return partCode;
    }

    public String getCombinationMessage() {
        return combinationMessage;
    }

    /**
     * Product of the serial number. brand and productCategory are lookup codes.
     */
    public static class Product {
        private String brand;
        private String productCategory;
        private String product;
        private String model;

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
    }
}
