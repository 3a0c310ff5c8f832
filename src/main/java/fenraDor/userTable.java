/*
 * Holds the signed-in user's profile as one mutable bean of 35 nullable fields, each with a getter
 * and setter, in the order the all-arguments constructor takes them. Apart from the Long id, the
 * Date lastSynTime and three Boolean flags, every field is a String, kept exactly as set. Nothing
 * in the class validates, trims or converts a value: each setter stores what it is given and each
 * getter hands it back. A Date returned by getLastSynTime is therefore the same object that was
 * set, and changes to it show up here.
 */
package fenraDor;

import java.util.Date;

/**
 * The signed-in user's profile and session state for one company database: identity and company
 * details, credentials and tokens, base URL, sync time and a few preference flags.
 * CompanyPreference keeps exactly one row and reads and writes it.
 */
public class userTable {

    /**
     * Null until inserted; the generated row id is written back by the DAO.
     */
    private Long id;
    /**
     * userName, userId and loginId are three separate fields with no link kept between them in
     * this class.
     */
    private String userName;
    private String userId;
    /**
     * Time of the last sync; stored as epoch milliseconds.
     */
    private Date lastSynTime;
    /**
     * userType and userTypeDescription are set independently, so the two can disagree.
     */
    private String userType;
    private String userTypeDescription;
    private String userRole;
    private String orgId;
    /**
     * companyCd and companyCode are separate fields, set and read independently; nothing here
     * copies one into the other.
     */
    private String companyCd;
    private String companyName;
    /**
     * Kept as a String even if it holds digits, so any sort on it is textual; for example, "10"
     * sorts before "9".
     */
    private String companyId;
    private String companyTypeDescription;
    private String companyCity;
    /**
     * companyState and companyStateName, like the userCity and userState pairs, are set one at a
     * time, so updating one leaves its partner unchanged.
     */
    private String companyState;
    private String companyStateName;
    /**
     * Despite the is prefix this is a String, not a Boolean, so it can hold any text and is not
     * one of the nullable Boolean flags.
     */
    private String isValidateSimNumber;
    private String userCity;
    private String userCityName;
    private String userState;
    private String userStateName;
    /**
     * Text, so leading zeros and a leading plus sign are kept.
     */
    private String mobileNumber;
    /**
     * Text, so values such as "1" and "01" count as different.
     */
    private String languageId;
    private String loginId;
    /**
     * Kept as entered; nothing here hashes or hides it.
     */
    private String password;
    /**
     * authToken, pushToken and deviceToken are three independent strings; setting one leaves the
     * others unchanged.
     */
    private String authToken;
    private String pushToken;
    /**
     * Stored exactly as set, with or without a trailing slash.
     */
    private String baseUrl;
    /**
     * The Boolean flags may be null when never written, so callers check for null before unboxing.
     */
    private Boolean isMasterDataLoaded;
    private String deviceToken;
    /**
     * A Boolean like isMasterDataLoaded and isLogOn, so if (user.getIsDeviceTokenSend()) throws
     * NullPointerException when the flag was never written.
     */
    private Boolean isDeviceTokenSend;
    private Boolean isLogOn;
    /**
     * filterCall and sortOrder are free-text values; the class accepts any string or null.
     */
    private String filterCall;
    private String sortOrder;
    private String companyCode;
    /**
     * Unlike lastSynTime this time is a String, so its format is whatever the setter was given,
     * and no Date conversion happens here.
     */
    private String lastGraphTime;

    /**
     * Takes every column in Properties order (35 values, id first). The DAO relies on this order
     * when it reads a row.
     */
    public userTable(Long id, String userName, String userId, Date lastSynTime, String userType,
                     String userTypeDescription, String userRole, String orgId, String companyCd,
                     String companyName, String companyId, String companyTypeDescription,
                     String companyCity, String companyState, String companyStateName,
                     String isValidateSimNumber, String userCity, String userCityName,
                     String userState, String userStateName, String mobileNumber, String languageId,
                     String loginId, String password, String authToken, String pushToken,
                     String baseUrl, Boolean isMasterDataLoaded, String deviceToken,
                     Boolean isDeviceTokenSend, Boolean isLogOn, String filterCall,
                     String sortOrder, String companyCode, String lastGraphTime) {
        // Plain field assignments with no copying, so the Date passed as lastSynTime is shared
        // with the caller.
        this.id = id;
        this.userName = userName;
        this.userId = userId;
        this.lastSynTime = lastSynTime;
        this.userType = userType;
        this.userTypeDescription = userTypeDescription;
        this.userRole = userRole;
        this.orgId = orgId;
        this.companyCd = companyCd;
        this.companyName = companyName;
        this.companyId = companyId;
        this.companyTypeDescription = companyTypeDescription;
        this.companyCity = companyCity;
        this.companyState = companyState;
        this.companyStateName = companyStateName;
        this.isValidateSimNumber = isValidateSimNumber;
        this.userCity = userCity;
        this.userCityName = userCityName;
        this.userState = userState;
        this.userStateName = userStateName;
        this.mobileNumber = mobileNumber;
        this.languageId = languageId;
        this.loginId = loginId;
        this.password = password;
        this.authToken = authToken;
        this.pushToken = pushToken;
        this.baseUrl = baseUrl;
        this.isMasterDataLoaded = isMasterDataLoaded;
        this.deviceToken = deviceToken;
        this.isDeviceTokenSend = isDeviceTokenSend;
        this.isLogOn = isLogOn;
        this.filterCall = filterCall;
        this.sortOrder = sortOrder;
        this.companyCode = companyCode;
        this.lastGraphTime = lastGraphTime;
    }

    /**
     * Leaves every field null, including the three Boolean flags.
     */
    public userTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored Date itself; a caller that mutates it changes this entity's value too.
     */
    public Date getLastSynTime() {
        return lastSynTime;
    }

    /**
     * Keeps a reference to the caller's Date, not a copy.
     */
    public void setLastSynTime(Date lastSynTime) {
        this.lastSynTime = lastSynTime;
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

    public String getIsValidateSimNumber() {
        return isValidateSimNumber;
    }

    public void setIsValidateSimNumber(String isValidateSimNumber) {
        this.isValidateSimNumber = isValidateSimNumber;
    }

    public String getUserCity() {
        return userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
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

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Returns the Boolean object, possibly null; Boolean.TRUE.equals(user.getIsMasterDataLoaded())
     * tests it without unboxing.
     */
    public Boolean getIsMasterDataLoaded() {
        return isMasterDataLoaded;
    }

    public void setIsMasterDataLoaded(Boolean isMasterDataLoaded) {
        this.isMasterDataLoaded = isMasterDataLoaded;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public Boolean getIsDeviceTokenSend() {
        return isDeviceTokenSend;
    }

    public void setIsDeviceTokenSend(Boolean isDeviceTokenSend) {
        this.isDeviceTokenSend = isDeviceTokenSend;
    }

    /**
     * Null means the flag was never set, which is distinct from false.
     */
    public Boolean getIsLogOn() {
        return isLogOn;
    }

    public void setIsLogOn(Boolean isLogOn) {
        this.isLogOn = isLogOn;
    }

    public String getFilterCall() {
        return filterCall;
    }

    public void setFilterCall(String filterCall) {
        this.filterCall = filterCall;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getLastGraphTime() {
        return lastGraphTime;
    }

    /**
     * Stores the text as given; no parsing or format check happens here.
     */
    public void setLastGraphTime(String lastGraphTime) {
        this.lastGraphTime = lastGraphTime;
    }
}
