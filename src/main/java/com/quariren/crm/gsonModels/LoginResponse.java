/*
 * Holds the parsed login reply as plain fields with getters and setters and no logic. The outer
 * object keeps the auth token next to a list of UserProfile records, each a flat set of strings
 * about one user and that user's company. Nothing is validated or converted: ids, names and flags
 * all stay the text they arrived as, and any field never filled stays null. The list is stored and
 * handed out by reference, so a caller that changes it also changes what this object holds.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /login: the auth token and the user profile (only the first entry is used).
 */
public class LoginResponse extends BaseModel {

    /**
     * Null until set; this is the only place in the object that keeps the token.
     */
    private String authToken;
    /**
     * May be null or empty. Check both before taking the first profile, because get(0) on an empty
     * list throws IndexOutOfBoundsException.
     */
    private ArrayList<UserProfile> userProfile;

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries changes this
     * object.
     */
    public ArrayList<UserProfile> getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(ArrayList<UserProfile> userProfile) {
        this.userProfile = userProfile;
    }

    /**
     * The user and the company the user works for.
     */
    public static class UserProfile {

        /**
         * Every field is a String, so ids such as userId, orgId and companyId compare as text:
         * "07" and "7" are different values.
         */
        private String userId;
        private String userName;
        private String userType;
        private String userTypeDescription;
        private String userRole;
        private String orgId;
        private String mobile;
        /**
         * The user side has only a city name and no city field, unlike the company side, which
         * keeps both companyCity and companyCityName.
         */
        private String userCityName;
        private String userState;
        private String userStateName;
        /**
         * companyCd and companyId are separate fields; neither is derived from the other here.
         */
        private String companyCd;
        private String companyName;
        private String companyId;
        private String companyTypeDescription;
        private String companyCity;
        private String companyCityName;
        private String companyState;
        private String companyStateName;
        private String appCompanyName;
        /**
         * A String rather than a boolean, so callers must compare its text; it stays null when the
         * reply leaves it out.
         */
        private String isValidateSimNumber;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getUserTypeDescription() {
            return userTypeDescription;
        }

        public void setUserTypeDescription(String userTypeDescription) {
            this.userTypeDescription = userTypeDescription;
        }

        public String getUserRole() {
            return userRole;
        }

        public void setUserRole(String userRole) {
            this.userRole = userRole;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUserCityName() {
            return userCityName;
        }

        public void setUserCityName(String userCityName) {
            this.userCityName = userCityName;
        }

        public String getUserState() {
            return userState;
        }

        public void setUserState(String userState) {
            this.userState = userState;
        }

        public String getUserStateName() {
            return userStateName;
        }

        public void setUserStateName(String userStateName) {
            this.userStateName = userStateName;
        }

        public String getCompanyCd() {
            return companyCd;
        }

        public void setCompanyCd(String companyCd) {
            this.companyCd = companyCd;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCompanyTypeDescription() {
            return companyTypeDescription;
        }

        public void setCompanyTypeDescription(String companyTypeDescription) {
            this.companyTypeDescription = companyTypeDescription;
        }

        public String getCompanyCity() {
            return companyCity;
        }

        public void setCompanyCity(String companyCity) {
            this.companyCity = companyCity;
        }

        public String getCompanyCityName() {
            return companyCityName;
        }

        public void setCompanyCityName(String companyCityName) {
            this.companyCityName = companyCityName;
        }

        public String getCompanyState() {
            return companyState;
        }

        public void setCompanyState(String companyState) {
            this.companyState = companyState;
        }

        public String getCompanyStateName() {
            return companyStateName;
        }

        public void setCompanyStateName(String companyStateName) {
            this.companyStateName = companyStateName;
        }

        public String getAppCompanyName() {
            return appCompanyName;
        }

        public void setAppCompanyName(String appCompanyName) {
            this.appCompanyName = appCompanyName;
        }

        public String getIsValidateSimNumber() {
            return isValidateSimNumber;
        }

        public void setIsValidateSimNumber(String isValidateSimNumber) {
            this.isValidateSimNumber = isValidateSimNumber;
        }
    }
}
