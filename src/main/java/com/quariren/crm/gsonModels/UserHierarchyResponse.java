/*
 * Read-only reply model for a user-hierarchy request: the list and each user's fields are set only
 * when the reply is parsed and are read back through getters, with no setters.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Users above or below the current user (/getUserHierarchy), depending on the userHierarchyType
 * that was asked for.
 */
public class UserHierarchyResponse extends BaseModel {
    /**
     * Has no initializer and no setter, so it stays null unless the parsed reply filled it;
     * callers should check it before looping.
     */
    private ArrayList<UserHierarchyValues> userHierarchyList;

    public ArrayList<UserHierarchyValues> getUserHierarchyList() {
        return userHierarchyList;
    }

    /**
     * One user of the hierarchy. Ids are kept as text.
     */
    public static class UserHierarchyValues {
        /**
         * Kept as text like the other ids, so any numeric check or comparison is left to the
         * caller.
         */
        private String userId;
        private String companyCd;
        private String loginId;
        private String firstName;
        private String mobileNumber;
        private String userType;
        private String orgId;
        private String userRole;

        public String getUserId() {
            return userId;
        }

        public String getCompanyCd() {
            return companyCd;
        }

        public String getLoginId() {
            return loginId;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getUserType() {
            return userType;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getUserRole() {
            return userRole;
        }
    }
}
