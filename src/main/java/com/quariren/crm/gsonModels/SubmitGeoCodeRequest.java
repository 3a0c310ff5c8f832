/*
 * Holds a batch of location records for submission: the request carries a list of GeoCode entries,
 * and each entry nests one GeoLocation point alongside status strings, an event type, a distance
 * and an identifier. All three classes only store values through getters and setters. Nothing here
 * validates, converts or computes, so any rules on these values live in the code that fills or
 * reads them.
 */
package com.quariren.crm.gsonModels;

import java.util.List;

public class SubmitGeoCodeRequest extends BaseSubmitDataRequestModel {

    /**
     * The setter stores the caller's list reference itself, so later changes to that list show up
     * here; the field stays null until it is set.
     */
    private List<GeoCode> submitGeoCode;

    public List<GeoCode> getSubmitGeoCode() {
        return submitGeoCode;
    }

    public void setSubmitGeoCode(List<GeoCode> submitGeoCode) {
        this.submitGeoCode = submitGeoCode;
    }

    /**
     * One recorded position together with the device and permission state at that moment; the four
     * status fields and eventType are free-form strings with no fixed set of values enforced here.
     */
    public static class GeoCode {
        private String accuracyLevel;
        private String internetStatus;
        private String locationStatus;
        private String locationPermission;
        private GeoLocation geoCode;
        /**
         * Defaults to 0 when never set, which cannot be told apart from a real zero distance.
         */
        private long distanceFromLastGeoCode;
        private String eventType;
        /**
         * Also defaults to 0 when unset, so a missing id and an id of 0 look the same.
         */
        private int latLongUserId;
        private String callId;

        public String getAccuracyLevel() {
            return accuracyLevel;
        }

        public void setAccuracyLevel(String accuracyLevel) {
            this.accuracyLevel = accuracyLevel;
        }

        public String getInternetStatus() {
            return internetStatus;
        }

        public void setInternetStatus(String internetStatus) {
            this.internetStatus = internetStatus;
        }

        public String getLocationStatus() {
            return locationStatus;
        }

        public void setLocationStatus(String locationStatus) {
            this.locationStatus = locationStatus;
        }

        public String getLocationPermission() {
            return locationPermission;
        }

        public void setLocationPermission(String locationPermission) {
            this.locationPermission = locationPermission;
        }

        public GeoLocation getGeoCode() {
            return geoCode;
        }

        public void setGeoCode(GeoLocation geoCode) {
            this.geoCode = geoCode;
        }

        public long getDistanceFromLastGeoCode() {
            return distanceFromLastGeoCode;
        }

        public void setDistanceFromLastGeoCode(long distanceFromLastGeoCode) {
            this.distanceFromLastGeoCode = distanceFromLastGeoCode;
        }

        public String getEventType() {
            return eventType;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public int getLatLongUserId() {
            return latLongUserId;
        }

        public void setLatLongUserId(int latLongUserId) {
            this.latLongUserId = latLongUserId;
        }

        public String getCallId() {
            return callId;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }
    }

    /**
     * Latitude, longitude and timestamp are kept as text, so no numeric range or format is
     * checked; callers must parse them.
     */
    public static class GeoLocation {
        private String latitude;
        private String longitude;
        private String timestamp;

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String lattitude) {
            this.latitude = lattitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
