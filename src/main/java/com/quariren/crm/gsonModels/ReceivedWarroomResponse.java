/*
 * Holds the replies as two levels: each ReplyList carries a responseId, a remark and its own list
 * of DocumentList entries, and each entry is just a fileName. There are no setters, so values
 * arrive only by the fields being filled directly. Both lists may be null or empty, so check them
 * before iterating.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Replies to a war room query (/getWarroomReply). The call they belong to is taken from the
 * request, not from here.
 */
public class ReceivedWarroomResponse extends BaseModel {
    private ArrayList<ReplyList> replyList;

    public ArrayList<ReplyList> getReplyList() {
        return replyList;
    }

    /**
     * One reply with its remark and attached documents.
     */
    public static class ReplyList {
        private String responseId;
        private String remark;
        /**
         * May be null independently of remark; iterate only after a null check.
         */
        private ArrayList<DocumentList> documentList;

        public String getResponseId() {
            return responseId;
        }

        public String getRemark() {
            return remark;
        }

        public ArrayList<DocumentList> getDocumentList() {
            return documentList;
        }
    }

    /**
     * An attached document. fileName is the address the file is downloaded from.
     */
    public static class DocumentList {
        private String fileName;

        public String getFileName() {
            return fileName;
        }
    }
}
