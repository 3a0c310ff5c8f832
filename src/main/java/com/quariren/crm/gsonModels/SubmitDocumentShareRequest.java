/*
 * Builds a document-share submission. Each submitDocumentShare entry pairs one email address with
 * a list of documentDetails, and each documentDetails carries only a documentId.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

public class SubmitDocumentShareRequest extends BaseSubmitDataRequestModel {

    /**
     * The field has package access and uses the singular name submitDocumentShare, the same as its
     * element class, while its accessors use the plural getSubmitDocumentShares.
     */
    ArrayList<submitDocumentShare> submitDocumentShare;

    public  ArrayList<submitDocumentShare> getSubmitDocumentShares() {
        return submitDocumentShare;
    }

    public void setSubmitDocumentShares(ArrayList<SubmitDocumentShareRequest.submitDocumentShare> submitDocumentShares) {
        this.submitDocumentShare = submitDocumentShares;
    }

    public static class submitDocumentShare {
        private String emailId;
        /**
         * This field is named the same as its element class documentDetails. Java keeps field
         * names and type names apart, so both resolve.
         */
        private ArrayList<documentDetails> documentDetails;

        public ArrayList<documentDetails> getDocumentDetails() {
            return documentDetails;
        }

        public void setDocumentDetails(ArrayList<documentDetails> documentDetails) {
            this.documentDetails = documentDetails;
        }

        public String getEmailId() {
            return emailId;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }
    }

    public static class documentDetails {

        private String documentId;

        public String getDocumentId() {
            return documentId;
        }

        public void setDocumentId(String documentId) {
            this.documentId = documentId;
        }

    }
}
