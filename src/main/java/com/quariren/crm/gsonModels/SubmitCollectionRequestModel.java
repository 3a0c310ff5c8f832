/*
 * Wraps a list of CollectionListFormModel entries in a request built on
 * BaseSubmitDataRequestModel. The list is stored and returned as the same object.
 */
package com.quariren.crm.gsonModels;

import com.quariren.crm.dto.CollectionListFormModel;

import java.util.ArrayList;

public class SubmitCollectionRequestModel extends BaseSubmitDataRequestModel {

    private ArrayList<CollectionListFormModel> submitCollection;

    public ArrayList<CollectionListFormModel> getSubmitCollection() {
        return submitCollection;
    }

    public void setSubmitCollection(ArrayList<CollectionListFormModel> submitCollection) {
        this.submitCollection = submitCollection;
    }
}
