/*
 * Holds seven lists of strings used as filter selections. Unlike the response classes, it does not
 * extend BaseModel and starts every list empty rather than null. Getters return the stored list
 * itself, so adding to a returned list changes the filter. Setters replace the list with the
 * caller's reference.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

public class CallFilter {
    /**
     * Each list is initialised to an empty ArrayList, so reading a filter that was never set gives
     * size 0 instead of null. A setter called with null undoes this.
     */
    private ArrayList<String> warrantyStatus = new ArrayList<>();
    private ArrayList<String> appointmentList= new ArrayList<>();
    private ArrayList<String> pendingLst= new ArrayList<>();
    private ArrayList<String> transferredLst= new ArrayList<>();
    private ArrayList<String> productCatLst= new ArrayList<>();
    private ArrayList<String> serviceTypeLst = new ArrayList<>();
    private ArrayList<String> vipList = new ArrayList<>();

    public ArrayList<String> getWarrantyStatus() {
        return warrantyStatus;
    }

    public void setWarrantyStatus(ArrayList<String> warrantyStatus) {
        this.warrantyStatus = warrantyStatus;
    }

    public ArrayList<String> getAppointmentList() {
        return appointmentList;
    }

    public void setAppointmentList(ArrayList<String> appointmentList) {
        this.appointmentList = appointmentList;
    }

    public ArrayList<String> getPendingLst() {
        return pendingLst;
    }

    public void setPendingLst(ArrayList<String> pendingLst) {
        this.pendingLst = pendingLst;
    }

    public ArrayList<String> getTransferredLst() {
        return transferredLst;
    }

    public void setTransferredLst(ArrayList<String> transferredLst) {
        this.transferredLst = transferredLst;
    }

    public ArrayList<String> getProductCatLst() {
        return productCatLst;
    }

    public void setProductCatLst(ArrayList<String> productCatLst) {
        this.productCatLst = productCatLst;
    }

    public ArrayList<String> getServiceTypeLst() {
        return serviceTypeLst;
    }

    public void setServiceTypeLst(ArrayList<String> serviceTypeLst) {
        this.serviceTypeLst = serviceTypeLst;
    }

    public ArrayList<String> getVipList() {
        return vipList;
    }

    /**
     * Replacing vipList with another list shares that list with the caller, so later changes on
     * either side show in both.
     */
    public void setVipList(ArrayList<String> vipList) {
        this.vipList = vipList;
    }
}
