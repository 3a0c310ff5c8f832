/*
 * Read-only reply to a part-pending check: the nested detail carries the action flag and the alert
 * text that go with it.
 */
package com.quariren.crm.gsonModels;

/**
 * Reply of /validatePartPendingStatus for a part the technician wants to mark pending.
 */
public class ValidatePartPendingResponse extends BaseModel {
    /**
     * Null unless the reply carried a part detail, since nothing else sets it.
     */
    private PartDetail partDetail;

    public PartDetail getPartDetail() {
        return partDetail;
    }

    /**
     * actionFlag "S" stops with the alert, "A" accepts the part, "W" accepts it and shows the
     * alert.
     */
    public static class PartDetail {
        private String actionFlag;
        private String alertMessage;

        public String getActionFlag() {
            return actionFlag;
        }

        public String getAlertMessage() {
            return alertMessage;
        }
    }
}
