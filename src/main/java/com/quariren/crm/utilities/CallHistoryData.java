/*
 * Bundles, as plain settable lists, the rows of each table type imported here into one object, and
 * CallHistoryDataSingleton keeps a shared list of these objects. Nothing is created or copied in
 * this class. Each getter returns null until its setter runs, and afterwards it returns the very
 * list that was passed in.
 */
package com.quariren.crm.utilities;

import fenraDor.AssetInformationTable;
import fenraDor.CallExtraParameterTable;
import fenraDor.CheckListAnswer;
import fenraDor.ContactListTable;
import fenraDor.FaultPartTable;
import fenraDor.appointmentListTable;
import fenraDor.callDetailTable;
import fenraDor.callListTable;
import fenraDor.customerDetailTable;
import fenraDor.freshDefectiveTable;
import fenraDor.pendingPartTable;
import fenraDor.productDetailTable;

import java.util.ArrayList;
import java.util.List;

public class CallHistoryData {

    /**
     * None of the list fields has an initializer, so each stays null until its setter is called.
     */
    private List<ContactListTable> contactListTables;
    private List<appointmentListTable> appointmentListTables;
    private List<FaultPartTable> faultPartTables;
    private List<pendingPartTable> pendingPartTables;
    private List<freshDefectiveTable> freshDefectiveTables;
    private List<callDetailTable> callDetailTables;
    /**
     * Despite the singular name, this field holds a whole list, like the others.
     */
    private List<callListTable> callListTable;
    private List<CallExtraParameterTable> extraParameters;

    private List<customerDetailTable> customerDetailTables;
    private List<productDetailTable> productDetailTables;

    /**
     * Returns the stored reference itself, so edits made through it change the list the setter
     * received.
     */
    public List<ContactListTable> getContactListTables() {
        return contactListTables;
    }

    /**
     * Keeps the caller's list by reference, and a null argument sets the field back to null.
     */
    public void setContactListTables(List<ContactListTable> contactListTables) {
        this.contactListTables = contactListTables;
    }

    public List<appointmentListTable> getAppointmentListTables() {
        return appointmentListTables;
    }

    public void setAppointmentListTables(List<appointmentListTable> appointmentListTables) {
        this.appointmentListTables = appointmentListTables;
    }

    public List<FaultPartTable> getFaultPartTables() {
        return faultPartTables;
    }

    public void setFaultPartTables(List<FaultPartTable> faultPartTables) {
        this.faultPartTables = faultPartTables;
    }

    public List<pendingPartTable> getPendingPartTables() {
        return pendingPartTables;
    }

    public void setPendingPartTables(List<pendingPartTable> pendingPartTables) {
        this.pendingPartTables = pendingPartTables;
    }

    public List<freshDefectiveTable> getFreshDefectiveTables() {
        return freshDefectiveTables;
    }

    public void setFreshDefectiveTables(List<freshDefectiveTable> freshDefectiveTables) {
        this.freshDefectiveTables = freshDefectiveTables;
    }

    public List<customerDetailTable> getCustomerDetailTables() {
        return customerDetailTables;
    }

    public void setCustomerDetailTables(List<customerDetailTable> customerDetailTables) {
        this.customerDetailTables = customerDetailTables;
    }

    public List<productDetailTable> getProductDetailTables() {
        return productDetailTables;
    }

    public void setProductDetailTables(List<productDetailTable> productDetailTables) {
        this.productDetailTables = productDetailTables;
    }


    /**
     * These two fields are declared as ArrayList, so their setters accept only ArrayList
     * instances, unlike the List-typed fields above.
     */
    private ArrayList<CheckListAnswer> checkListAnswersTable;
    private ArrayList<AssetInformationTable> assetInformationTables;

    /**
     * Each field is independent, so the setters can be called in any order or left out.
     */
    public void setCallDetailTables(List<callDetailTable> callDetailTables) {
        this.callDetailTables = callDetailTables;
    }

    public List<callDetailTable> getCallDetailTables() {
        return callDetailTables;
    }

    public List<callListTable> getCallListTable() {
        return callListTable;
    }

    public void setCallListTable(List<callListTable> callListTable) {
        this.callListTable = callListTable;
    }

    /**
     * Returns the ArrayList type, so callers can use ArrayList-only methods without a cast.
     */
    public ArrayList<CheckListAnswer> getCheckListAnswersTable() {
        return checkListAnswersTable;
    }

    public void setCheckListAnswersTable(ArrayList<CheckListAnswer> checkListAnswersTable) {
        this.checkListAnswersTable = checkListAnswersTable;
    }

    public ArrayList<AssetInformationTable> getAssetInformationTables() {
        return assetInformationTables;
    }

    public void setAssetInformationTables(ArrayList<AssetInformationTable> assetInformationTables) {
        this.assetInformationTables = assetInformationTables;
    }

    /**
     * Follows the same rule as the other lists: the getter returns the shared reference, or null
     * if the setter has not run.
     */
    public List<CallExtraParameterTable> getExtraParameters() {
        return extraParameters;
    }

    public void setExtraParameters(List<CallExtraParameterTable> extraParameters) {
        this.extraParameters = extraParameters;
    }
}
