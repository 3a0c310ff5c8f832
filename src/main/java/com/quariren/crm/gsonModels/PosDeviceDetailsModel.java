/*
 * Holds the parsed device reply as a list of POSDeviceDetailList entries that are read through
 * getters only. There are no setters, so values arrive only by the fields being filled directly.
 * Each entry holds four strings about one device. Before reading the first entry, check the list
 * for null and for emptiness, because get(0) on an empty list throws IndexOutOfBoundsException.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Card payment device assigned to the user (/getPOSDeviceDetail). Only the first entry is used.
 */
public class PosDeviceDetailsModel extends BaseModel {
    /**
     * Capitalized to match the JSON key. The field name also shadows the nested class name inside
     * this class.
     */
    private ArrayList<POSDeviceDetailList> POSDeviceDetailList;

    public ArrayList<POSDeviceDetailList> getPOSDeviceDetailList() {
        return POSDeviceDetailList;
    }

    /**
     * One device. userName is the login handed to the payment SDK.
     */
    public static class POSDeviceDetailList {
        private String userName;
        private String mobileNo;
        private String deviceModel;
        private String deviceSerialNo;

        public String getUserName() {
            return userName;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getDeviceSerialNo() {
            return deviceSerialNo;
        }
    }
}
