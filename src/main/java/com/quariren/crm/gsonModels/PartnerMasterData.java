/*
 * Holds the parsed dealer list as PartnerMasterKeys rows with getters and setters and no logic.
 * Each row pairs a dealerId with a name, city, state and pincode, all as text. Nothing here
 * indexes the rows, so finding a dealer means scanning the list by dealerId. The list is stored
 * and returned by reference, and unset fields stay null.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getPartnerMaster: the dealers.
 */
public class PartnerMasterData extends BaseModel {

    private ArrayList<PartnerMasterKeys> partnerMasterData;

    public ArrayList<PartnerMasterKeys> getPartnerMasterData() {
        return partnerMasterData;
    }

    public void setPartnerMasterData(ArrayList<PartnerMasterKeys> partnerMasterData) {
        this.partnerMasterData = partnerMasterData;
    }

    /**
     * One dealer with its location.
     */
    public static class PartnerMasterKeys {

        private String dealerId;
        private String dealerName;
        private String city;
        private String state;
        /**
         * A String, so leading zeros are kept and comparisons are textual.
         */
        private String pincode;

        public String getDealerId() {
            return dealerId;
        }

        public void setDealerId(String dealerId) {
            this.dealerId = dealerId;
        }

        public String getDealerName() {
            return dealerName;
        }

        public void setDealerName(String dealerName) {
            this.dealerName = dealerName;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getPincode() {
            return pincode;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }
    }
}
