/*
 * Exposes the current company's settings, held in the single userTable row of a company database,
 * as typed getters and setters. A constructor first finds that row, inserting a fresh one with
 * master data marked as not loaded when the table is empty, and caches the row with its DAO. Each
 * setter changes the cached row and writes it back with update. Most getters fall back to an empty
 * string, false or a default when no row was found.
 */
package com.quariren.crm.utilities;

import android.content.Context;
import android.text.TextUtils;

import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.CallFilter;

import fenraDor.userTable;
import fenraDor.userTableDao;

public class CompanyPreference {
    /**
     * Built once when the class loads, by serialising a newly made CallFilter. getFilterList
     * parses it anew each time, so callers never share one default object.
     */
    private static final String PREF_DEFAULT_FILTER = JsonUtil.convertModelToJson(new CallFilter());
    /**
     * Used by getSortOrder whenever the stored order is null or empty.
     */
    private static final String PREF_DEFAULT_SORT_ORDER = "2";

    private userTable userTb;
    private userTableDao userTbDao;

    public CompanyPreference(Context mContext) {

        // Without a live session, the database named for the current company in SharedPreference
        // is reopened. If no name is stored, the session stays null and the next line cannot get
        // the DAO, so a session or a stored name is required.
        if (QuarirenApplication.getDaoSession() == null) {
            SharedPreference sp = new SharedPreference(mContext);
            String dbName = sp.getDbOfCurrentCompany();
            if (!TextUtils.isEmpty(dbName)) {
                QuarirenApplication.setDaoSession(QuarirenApplication.getDaoSession(mContext, dbName, false));
            }
        }

        userTbDao = QuarirenApplication.getDaoSession().getUserTableDao();
        // Only the first row is ever used; an empty table gets one default row so that later reads
        // and updates have a target.
        if (userTbDao.loadAll().size() == 0) {
            userTb = new userTable();
            userTb.setIsMasterDataLoaded(false);
            userTbDao.insert(userTb);
        } else {
            userTb = userTbDao.loadAll().get(0);
        }
    }

    public CompanyPreference(Context mContext, String dbname) {
        this(mContext, dbname, true);
    }

    /**
     * With an empty name nothing is opened and userTb stays null, so the guarded getters return
     * defaults and the guarded setters do nothing.
     */
    public CompanyPreference(Context mContext, String dbname, boolean bCreateDb) {

        if (!TextUtils.isEmpty(dbname)) {
            userTbDao = QuarirenApplication.getDaoSession(mContext, dbname, true, bCreateDb).getUserTableDao();
            if (userTbDao.loadAll().size() == 0) {
                userTb = new userTable();
                userTb.setIsMasterDataLoaded(false);
                userTbDao.insert(userTb);

            } else {
                userTb = userTbDao.loadAll().get(0);
            }
        }

    }

    /**
     * A row whose flag was never set reads as null, which is reported as false.
     */
    public Boolean getIsMasterDataLoaded() {
        if (userTb != null) {
            //noinspection ConstantConditions
            if (userTb.getIsMasterDataLoaded() != null) {
                return userTb.getIsMasterDataLoaded();
            }
        }
        return false;
    }

    public void setIsMasterDataLoaded(boolean isMasterDataLoaded) {
        if (userTb != null) {
            userTb.setIsMasterDataLoaded(isMasterDataLoaded);
            userTbDao.update(userTb);
            // Also copies the flag into a static application field, keeping that field in step
            // with the database.
            QuarirenApplication.isMasterDataLoaded = isMasterDataLoaded;
        }
    }


    /**
     * Reads the row with no null check, so this needs a constructor that found or created a row.
     */
    public String getBaseUrl() {
        return userTb.getBaseUrl();
    }

    public void setBaseUrl(String baseUrl) {
        userTb.setBaseUrl(baseUrl);
        userTbDao.update(userTb);

    }


    public void setIsDeviceTokenSend(boolean isDeviceTokenSend) {
        if (userTb != null) {
            userTb.setIsDeviceTokenSend(isDeviceTokenSend);
            userTbDao.update(userTb);
        }
    }


    /**
     * Returns the row's value as it is, without the null-to-false mapping used for the master-data
     * flag.
     */
    public Boolean getIsDeviceTokenSend() {
        if (userTb != null) {
            return userTb.getIsDeviceTokenSend();
        }
        return false;
    }

    public String getMobileNo() {
        if (userTb != null) {
            //noinspection ConstantConditions
            return userTb.getMobileNumber();
        }
        return "";
    }

    public String getSortOrder() {
        if (userTb != null && !TextUtils.isEmpty(userTb.getSortOrder())) {
            return userTb.getSortOrder();
        }
        return PREF_DEFAULT_SORT_ORDER;
    }

    /**
     * This is the only setter that catches failures from the write; it prints them instead of
     * throwing.
     */
    public void setSortOrder(String sortOrder) {
        try {
            if (userTb != null) {
                userTb.setSortOrder(sortOrder);
                userTbDao.update(userTb);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public String getOrgId() {
        if (userTb != null) {
            return userTb.getOrgId();
        }
        return "";
    }

    public String getCompanyCD() {
        if (userTb != null) {
            return userTb.getCompanyCd();
        }
        return "";
    }

    public void setCompanyCode(String mCompanyCode) {
        if (userTb != null) {
            userTb.setCompanyCode(mCompanyCode);
            userTbDao.update(userTb);

        }
    }

    public String getCompanyCode() {
        if (userTb != null) {
            //noinspection ConstantConditions
            return userTb.getCompanyCode();
        }
        return "";
    }

    public void setLastGraphData(String getData) {
        if (userTb != null) {
            userTb.setLastGraphTime(getData);
            userTbDao.update(userTb);

        }

    }

    public String getLastGraphData() {
        if (userTb != null) {
            return userTb.getLastGraphTime();
        }
        return "";
    }


    public void setMobileNo(String mobileNo) {
        if (userTb != null) {
            userTb.setMobileNumber(mobileNo);
            userTbDao.update(userTb);

        }
    }

    public String getAuthToken() {
        if (userTb != null) {
            //noinspection ConstantConditions
            return userTb.getAuthToken();
        }
        return "";
    }

    public void setAuthToken(String AuthToken) {
        if (userTb != null) {
            userTb.setAuthToken(AuthToken);
            userTbDao.update(userTb);

        }
    }


    public String getPassword() {
        if (userTb != null) {
            //noinspection ConstantConditions
            return userTb.getPassword();
        }
        return "";
    }

    public void setPassword(String password) {
        if (userTb != null) {
            userTb.setPassword(password);
            userTbDao.update(userTb);

        }
    }

    public String getLoginId() {
        if (userTb != null) {
            //noinspection ConstantConditions
            return userTb.getLoginId();
        }
        return "";
    }

    public void setLoginId(String password) {
        if (userTb != null) {
            userTb.setLoginId(password);
            userTbDao.update(userTb);

        }
    }

    public void setUserId(String userId) {
        if (userTb != null) {
            userTb.setUserId(userId);
            userTbDao.update(userTb);

        }
    }

    public String getUserId() {
        if (userTb != null) {
            return userTb.getUserId();
        }
        return "";
    }


    /**
     * Stored JSON is used when present; for example, an empty stored filter yields the default,
     * parsed into a new CallFilter.
     */
    public CallFilter getFilterList() {
        if (userTb != null) {
            if (!TextUtils.isEmpty(userTb.getFilterCall())) {
                return (CallFilter) JsonUtil.convertJsonToModel(userTb.getFilterCall(), CallFilter.class);
            } else {
                return (CallFilter) JsonUtil.convertJsonToModel(PREF_DEFAULT_FILTER, CallFilter.class);
            }

        }
        return (CallFilter) JsonUtil.convertJsonToModel(PREF_DEFAULT_FILTER, CallFilter.class);
    }

    /**
     * The filter is saved in the row as JSON and is read back through getFilterList.
     */
    public void setFilterList(CallFilter filter) {
        if (userTb != null) {
            userTb.setFilterCall(JsonUtil.convertModelToJson(filter));
            userTbDao.update(userTb);

        }

    }
}
