/*
 * Models a response that lists warehouses for a part, each entry holding a warehouse name, a
 * quantity and a transit time as Strings. The list is reached through accessors whose names differ
 * from the field warehouseList.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;
import java.util.List;

public class PartSearchWarehouseResponse extends BaseModel {
    private List<PartSearchWarehouseList> warehouseList;

    /**
     * This is a non-static inner class, so code outside it creates entries through an enclosing
     * instance, as in response.new PartSearchWarehouseList().
     */
    public class PartSearchWarehouseList {

        private String warehouseName;
        private String qty;
        private String transitTime;

        public String getWarehouseName() {
            return warehouseName;
        }

        /**
         * The argument is stored in warehouseName, whatever the parameter is called.
         */
        public void setWarehouseName(String warehouseId) {
            this.warehouseName = warehouseId;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getTransitTime() {
            return transitTime;
        }

        public void setTransitTime(String transitTime) {
            this.transitTime = transitTime;
        }

    }

    public List<PartSearchWarehouseList> getPartSearchWarehouseList() {
        return warehouseList;
    }

    /**
     * The setter accepts only an ArrayList, although the getter returns a List, so a caller
     * holding another List type must copy it first.
     */
    public void setPartSearchWarehouseList(ArrayList<PartSearchWarehouseList> warehouseList) {
        this.warehouseList = warehouseList;
    }
}
