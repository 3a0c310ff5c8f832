/*
 * Each entry pairs a company code with its name, both filled only from the JSON.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Associated service centres (/getMyAssociate) a call can be allocated to.
 */
public class ServiceCenterListResponse extends BaseModel {
    private ArrayList<ServiceCenterList> serviceCenterList;

    /**
     * Null when the reply has no serviceCenterList key; the list returned is the stored one, not a
     * copy.
     */
    public ArrayList<ServiceCenterList> getServiceCenterList() {
        return serviceCenterList;
    }

    /**
     * One service centre: its company code and name.
     */
    public static class ServiceCenterList {
        private String companyCd;
        private String companyName;

        public String getCompanyCd() {
            return companyCd;
        }

        public String getCompanyName() {
            return companyName;
        }
    }
}
