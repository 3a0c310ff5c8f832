/*
 * Models the response that lists the trainings the user is scheduled for, one entry per training.
 * Each entry carries its id, name, start date, end date and venue as raw strings, and none of them
 * is parsed here.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Trainings the user is scheduled for (/getTrainingSchedule).
 */
public class TrainingScheduleResponse extends BaseModel {
    /**
     * Stays null unless something fills it, since this class has no setter or initialiser for it.
     */
    private ArrayList<TrainingScheduleList> trainingScheduleList;

    /**
     * Returns the stored list itself rather than a copy, so a caller that changes it changes what
     * every other holder of this response sees.
     */
    public ArrayList<TrainingScheduleList> getTrainingScheduleList() {
        return trainingScheduleList;
    }

    /**
     * One training with its dates and venue.
     */
    public static class TrainingScheduleList {
        private String trainingId;
        private String trainingName;
        /**
         * Dates are kept as plain text; any format check or comparison falls to the code that
         * reads them.
         */
        private String startDate;
        private String endDate;
        private String venue;

        public String getTrainingId() {
            return trainingId;
        }

        public String getTrainingName() {
            return trainingName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getVenue() {
            return venue;
        }
    }
}
