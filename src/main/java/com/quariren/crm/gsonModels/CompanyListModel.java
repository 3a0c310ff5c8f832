package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * The registered companies, kept as JSON in the shared preferences (not a server reply). The
 * list is null until the first company is added.
 */
public class CompanyListModel {

    private ArrayList<CompanyInfo> companyInfoArrayList;

    public ArrayList<CompanyInfo> getCompanyInfoArrayList() {
        return companyInfoArrayList;
    }

    public void setCompanyInfoArrayList(ArrayList<CompanyInfo> companyInfoArrayList) {
        this.companyInfoArrayList = companyInfoArrayList;
    }

    /**
     * One company: its code, display name and the name of its own database.
     */
    public static class CompanyInfo {

        private String companyCode;
        private String companyName;
        private String dbName;

        public String getCompanyCode() {
            return companyCode;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getDbName() {
            return dbName;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }
    }
}
