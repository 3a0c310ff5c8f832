/*
 * Holds the parsed part price list as rows that are read through getters only. The class has no
 * setters, so values get in only by its fields being filled directly. To price a part, filter the
 * rows by partNo and then choose one by priceType. Prices stay strings, so arithmetic needs a
 * parse, and a missing value is null.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Wraps part price rows (/getPartPriceMaster) with the common response fields. A part can have
 * several rows, one per price type.
 */
public class PartPriceMaster extends BaseModel {
    /**
     * Null when the reply carries no rows; the getter returns the list itself.
     */
    private ArrayList<PartPriceMasterKeys> partPriceMasterData;

    public ArrayList<PartPriceMasterKeys> getPartPriceMasterData() {
        return partPriceMasterData;
    }

    /**
     * One price row of a part. Prices are kept as text, as sent by the server.
     */
    public static class PartPriceMasterKeys {
        private String partNo;
        private String price;
        private String priceType;
        /**
         * price, salePrice and whPrice are three separate strings on the same row; none is
         * computed from another here.
         */
        private String salePrice;
        private String whPrice;
        private String lastModifyBy;
        private String lastModifyDate;

        public String getPartNo() {
            return partNo;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceType() {
            return priceType;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getWhPrice() {
            return whPrice;
        }

        public String getLastModifyBy() {
            return lastModifyBy;
        }

        public String getLastModifyDate() {
            return lastModifyDate;
        }
    }
}
