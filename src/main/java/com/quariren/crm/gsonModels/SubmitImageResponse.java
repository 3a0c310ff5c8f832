/*
 * Builds a JSON body despite the Response name: the caller fills one SubmitImageKeys per image and
 * sets the list. There are setters only, and every value, including the size, is text.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Request body for submitImage: the metadata of images sent for one response id.
 */
public class SubmitImageResponse extends BaseSubmitDataRequestModel {
    private ArrayList<SubmitImageKeys> submitImage;

    public void setSubmitImage(ArrayList<SubmitImageKeys> submitImage) {
        this.submitImage = submitImage;
    }

    /**
     * One image. base64ImageData carries the image itself.
     */
    public static class SubmitImageKeys {
        private String fileSize;
        private String fileType;
        /**
         * The whole image as one base64 string, so this value is about a third larger than the raw
         * image bytes.
         */
        private String base64ImageData;
        private String eventType;
        /**
         * Set per image, so images in one list can carry different ids.
         */
        private String responseId;
        private String documentTypeId;

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setBase64ImageData(String base64ImageData) {
            this.base64ImageData = base64ImageData;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public void setResponseId(String responseId) {
            this.responseId = responseId;
        }

        public void setDocumentTypeId(String documentTypeId) {
            this.documentTypeId = documentTypeId;
        }
    }
}
