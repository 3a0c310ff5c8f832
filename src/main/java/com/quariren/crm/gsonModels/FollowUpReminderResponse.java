package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getFollowUpReminder: the follow-up and reminder remarks of one call.
 */
public class FollowUpReminderResponse extends BaseModel {

    private FollowUpReminderDetails followUpReminderDetails;

    public FollowUpReminderDetails getFollowUpReminderDetails() {
        return followUpReminderDetails;
    }

    public void setFollowUpReminderDetails(FollowUpReminderDetails followUpReminderDetails) {
        this.followUpReminderDetails = followUpReminderDetails;
    }

    /**
     * Holds both remark lists.
     */
    public static class FollowUpReminderDetails {

        private ArrayList<FollowUpList> followUpList;
        private ArrayList<ReminderList> reminderList;

        public ArrayList<FollowUpList> getFollowUpList() {
            return followUpList;
        }

        public void setFollowUpList(ArrayList<FollowUpList> followUpList) {
            this.followUpList = followUpList;
        }

        public ArrayList<ReminderList> getReminderList() {
            return reminderList;
        }

        public void setReminderList(ArrayList<ReminderList> reminderList) {
            this.reminderList = reminderList;
        }
    }

    /**
     * One follow-up remark from the call centre.
     */
    public static class FollowUpList {

        private String ccRemarks;

        public String getCcRemarks() {
            return ccRemarks;
        }

        public void setCcRemarks(String ccRemarks) {
            this.ccRemarks = ccRemarks;
        }
    }

    /**
     * One customer reminder with the service centre reply.
     */
    public static class ReminderList {

        private String customerRemarks;
        private String ascRemarks;

        public String getCustomerRemarks() {
            return customerRemarks;
        }

        public void setCustomerRemarks(String customerRemarks) {
            this.customerRemarks = customerRemarks;
        }

        public String getAscRemarks() {
            return ascRemarks;
        }

        public void setAscRemarks(String ascRemarks) {
            this.ascRemarks = ascRemarks;
        }
    }
}
