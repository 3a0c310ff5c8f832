/*
 * Stores app settings as key-value pairs through the string, int and boolean get/set helpers
 * inherited from AbsPrefs, with each getter passing a default for a missing key. The company list
 * is held as one JSON string: setCompanyList serialises a CompanyListModel, and the company
 * lookups parse that string again on every call and compare entries with the stored
 * current-company code. The key strings are what is persisted, so changing any of them leaves
 * values saved under the old key unread.
 */
package com.quariren.crm.utilities;

import android.content.Context;

import com.quariren.crm.gsonModels.CompanyListModel;

public class SharedPreference extends AbsPrefs {

    private static final String PREF_KEY_COMPANYS_INFO = "companysinfo";
    /**
     * Default for the company-list key is the JSON of an empty CompanyListModel. Parsing before
     * anything is stored therefore still yields a model, but its info list may be null.
     */
    private static final String PREF_DEFAULT_COMPANY_LIST = JsonUtil.convertModelToJson(new CompanyListModel());

    private static final String PREF_IS_LOG_ON = "isLogOn";
    /**
     * isLogOn returns true until setLogOn stores a value.
     */
    private static final boolean PREF_DEFAULT_IS_LOG_ON = true;

    private static final String PREF_IS_SYNCING_SCHEDULE = "isSyncingSchedule";
    private static final boolean PREF_DEFAULT_IS_SYNCING_SCHEDULE = false;

    private static final String PREF_KEY_VERSION_CODE = "versionCode";
    /**
     * Android version codes are positive, so -1 means no version code has been stored yet. The
     * same holds for the old version code.
     */
    private static final int PREF_DEFAULT_VERSION_CODE = -1;

    private static final String PREF_KEY_CURRENT_COMPANY = "currentcompany";
    /**
     * An empty current-company code matches only a company entry whose code is also empty.
     */
    private static final String PREF_DEFAULT_CURRENT_COMPANY_CODE = "";

    private static final String PREF_KEY_TEMP_COMPANY = "tempcompany";


    private static final String PREF_KEY_IS_MULTI_MODE_ENABLE = "ismultimodeenable";

    private static final String PREF_KEY_IS_END_ATTD_MARKED = "isEndAttendenceMarked";
    private static final Boolean PREF_DEFAULT_IS_S_END_ATTD_MARKED = false;

    private static final String PREF_KEY_DEVICETOCKEN = "devicetocken";

    private static final String PREF_KEY_BRAND_CODE = "brandCode";
    private static final String PREF_DEFAULT_BRAND_CODE = "";

    private static final String PREF_KEY_OLD_VERSION_CODE = "oldVersionCode";
    private static final int PREF_DEFAULT_OLD_VERSION_CODE = -1;

    private static final String PREF_KEY_SKU_CODE = "skuCode";
    private static final String PREF_DEFAULT_SKU_CODE = "";

    private static final String PREF_KEY_MODEL_CODE = "modelCode";
    private static final String PREF_DEFAULT_MODEL_CODE = "";

    /**
     * The stored key is the literal "productCoe". Changing it would stop product codes saved under
     * that key from being read.
     */
    private static final String PREF_KEY_PRODUCT_CODE = "productCoe";
    private static final String PREF_KEY_PIN = "apllicationpin";
    private static final String PREF_KEY_ALARMTIME = "allarmtime";
    private static final String PREF_KEY_GEOTRACKING = "geotrackingtime";
    private static final String PREF_DEFAULT_PRODUCT_CODE = "";

    private static final String PREF_KEY_START_LOCATION_TRACKING = "startLocationTracking";
    private static final boolean PREF_DEFAULT_LOCATION_TRACKING = false;

    private static final String PREF_KEY_PRODUCT_CAT_CODE = "productCatCode";
    private static final String PREF_DEFAULT_PRODUCT_CAT_CODE = "";

    //Added for setLanguage
    private static final String PREF_KEY_LANGUAGE = "app_language";
    private static final String PREF_DEFAULT_LANGUAGE = "en";


    /**
     * Keeping only the application context means this object holds no reference to the Activity or
     * Service that created it.
     */
    public SharedPreference(final Context context) {
        super(context.getApplicationContext());
    }

    public String getAllarmTime() {
        return getString(PREF_KEY_ALARMTIME, "23:59");
    }

    public void setAllarmTime(String time) {
        setString(PREF_KEY_ALARMTIME, time);
    }

    public int getGeotrckingTime() {
        return getInt(PREF_KEY_GEOTRACKING, 15);
    }

    public void setGeotrckingTime(int time) {
        setInt(PREF_KEY_GEOTRACKING, time);
    }

    public String getTempCompany() {
        // Returns what setTempCompany last copied, or "" before the first copy.
        return getString(PREF_KEY_TEMP_COMPANY, "");
    }

    /**
     * Takes no argument: it copies the current company code into the temp key, storing "" when no
     * current company is set.
     */
    public void setTempCompany() {
        setString(PREF_KEY_TEMP_COMPANY, getString(PREF_KEY_CURRENT_COMPANY, ""));
    }

    public String getPin() {
        return getString(PREF_KEY_PIN, "");
    }

    public void setPin(String pin) {
        setString(PREF_KEY_PIN, pin);
    }

    public String getCurrentCompany() {
        return getString(PREF_KEY_CURRENT_COMPANY, PREF_DEFAULT_CURRENT_COMPANY_CODE);
    }

    public void setCurrentCompany(Context ctx, String value) {
        setString(PREF_KEY_CURRENT_COMPANY, value);
    }


    /**
     * Parses the stored company list and returns the database name of the first entry whose code
     * equals the current company code. Returns "" when the list is null or nothing matches.
     */
    public String getDbOfCurrentCompany() {
        String dbName = "";
        CompanyListModel companyListModel = (CompanyListModel) JsonUtil.convertJsonToModel(getString(PREF_KEY_COMPANYS_INFO, PREF_DEFAULT_COMPANY_LIST), CompanyListModel.class);
        String currentCompanyCode = getString(PREF_KEY_CURRENT_COMPANY, PREF_DEFAULT_CURRENT_COMPANY_CODE);

        if (companyListModel.getCompanyInfoArrayList() != null) {
            for (CompanyListModel.CompanyInfo companyInfo : companyListModel.getCompanyInfoArrayList()) {
                if (companyInfo.getCompanyCode().equals(currentCompanyCode)) {
                    dbName = companyInfo.getDbName();
                    break;
                }
            }
        }

        return dbName;
    }

    /**
     * Same lookup as getDbOfCurrentCompany, but for an explicit code. Returns on the first match,
     * or "" when none matches.
     */
    public String getDbOfGivenCompanyCode(String companyCode) {
        CompanyListModel companyListModel = (CompanyListModel) JsonUtil.convertJsonToModel(getString(PREF_KEY_COMPANYS_INFO, PREF_DEFAULT_COMPANY_LIST), CompanyListModel.class);

        if (companyListModel.getCompanyInfoArrayList() != null) {
            for (CompanyListModel.CompanyInfo companyInfo : companyListModel.getCompanyInfoArrayList()) {
                if (companyInfo.getCompanyCode().equals(companyCode)) {
                    return companyInfo.getDbName();
                }
            }
        }

        return "";
    }

    public CompanyListModel getCompanyList() {
        // Each call parses the stored JSON again. Changes made to the returned model are stored
        // only by passing it back to setCompanyList.
        return (CompanyListModel) JsonUtil.convertJsonToModel(getString(PREF_KEY_COMPANYS_INFO, PREF_DEFAULT_COMPANY_LIST), CompanyListModel.class);
    }

    public void setCompanyList(CompanyListModel companyListModel) {
        setString(PREF_KEY_COMPANYS_INFO, JsonUtil.convertModelToJson(companyListModel));
    }

    public void setIsMultimodeEnable(Boolean serviceMAster) {
        setBoolean(PREF_KEY_IS_MULTI_MODE_ENABLE, serviceMAster);
    }

    public boolean getIsMultimodeEnable() {
        // Returns false until setIsMultimodeEnable stores a value.
        return getBoolean(PREF_KEY_IS_MULTI_MODE_ENABLE, false);
    }

    public void setIsEndAttdMarked(Boolean isEndAttdMarked) {
        setBoolean(PREF_KEY_IS_END_ATTD_MARKED, isEndAttdMarked);
    }

    public Boolean getIsEndAttdMarked() {
        return getBoolean(PREF_KEY_IS_END_ATTD_MARKED, PREF_DEFAULT_IS_S_END_ATTD_MARKED);
    }


    public void setDeviceToken(String token) {
        setString(PREF_KEY_DEVICETOCKEN, token);
    }

    /**
     * The token FireBaseMessages.onNewToken stored with setDeviceToken; "" until one arrives.
     */
    public String getDeviceToken() {
        return getString(PREF_KEY_DEVICETOCKEN, "");
    }


    public String getBrandCode() {
        return getString(PREF_KEY_BRAND_CODE, PREF_DEFAULT_BRAND_CODE);
    }

    public void setBranCode(String value) {
        setString(PREF_KEY_BRAND_CODE, value);
    }

    public String getSkuCode() {
        return getString(PREF_KEY_SKU_CODE, PREF_DEFAULT_SKU_CODE);
    }

    public void setSkuCode(String skuCode) {
        setString(PREF_KEY_SKU_CODE, skuCode);
    }

    public String getModelCode() {
        return getString(PREF_KEY_MODEL_CODE, PREF_DEFAULT_MODEL_CODE);
    }

    public void setModelCode(String modelCode) {
        setString(PREF_KEY_MODEL_CODE, modelCode);
    }

    public String getProductCode() {
        return getString(PREF_KEY_PRODUCT_CODE, PREF_DEFAULT_PRODUCT_CODE);
    }

    public void setProductCode(String productCode) {
        setString(PREF_KEY_PRODUCT_CODE, productCode);
    }

    public String getProductCatCode() {
        return getString(PREF_KEY_PRODUCT_CAT_CODE, PREF_DEFAULT_PRODUCT_CAT_CODE);
    }

    public void setProductCatCode(String productCode) {
        setString(PREF_KEY_PRODUCT_CAT_CODE, productCode);
    }

    public boolean isLocationgTrackingShouldBeOn() {
        // Returns false until setLocationTrackingShouldBeOn stores true.
        return getBoolean(PREF_KEY_START_LOCATION_TRACKING, PREF_DEFAULT_LOCATION_TRACKING);
    }

    public void setLocationTrackingShouldBeOn(boolean SHOULD_ON_GEOFANCING) {
        setBoolean(PREF_KEY_START_LOCATION_TRACKING, SHOULD_ON_GEOFANCING);
    }

    public boolean isSyncSchedule() {
        return getBoolean(PREF_IS_SYNCING_SCHEDULE, PREF_DEFAULT_IS_SYNCING_SCHEDULE);
    }

    public void setSyncSchedule(boolean isSyncing) {
        setBoolean(PREF_IS_SYNCING_SCHEDULE, isSyncing);
    }

    public boolean isLogOn() {
        return getBoolean(PREF_IS_LOG_ON, PREF_DEFAULT_IS_LOG_ON);
    }

    public void setLogOn(boolean isSyncing) {
        setBoolean(PREF_IS_LOG_ON, isSyncing);
    }

    public int getVersionCode() {
        return getInt(PREF_KEY_VERSION_CODE, PREF_DEFAULT_VERSION_CODE);
    }

    public void setVersionCode(int versionCode) {
        setInt(PREF_KEY_VERSION_CODE, versionCode);
    }

    public int getOldVersionCode() {
        return getInt(PREF_KEY_OLD_VERSION_CODE, PREF_DEFAULT_OLD_VERSION_CODE);
    }

    public void setOldVersionCode(int versionCode) {
        setInt(PREF_KEY_OLD_VERSION_CODE, versionCode);
    }

    public void clearAllPref() {
        clearAllPrefrence();
    }

    public String getLanguage() {
        // Falls back to "en" when no language has been stored.
        return getString(PREF_KEY_LANGUAGE, PREF_DEFAULT_LANGUAGE);
    }

    public void setLanguage(String value) {
        setString(PREF_KEY_LANGUAGE, value);
    }
}
