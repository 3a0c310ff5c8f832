/*
 * Holds one row of the user hierarchy table as a plain mutable bean of ten nullable fields, one
 * per column, which userHierarchyTableDao binds and reads by position.
 */
package fenraDor;

/**
 * One user above or below the logged-in user. userHierarchyType is "upper" for approvers and
 * "lower" for team members.
 */
public class userHierarchyTable {

    /**
     * Null until inserted; userHierarchyTableDao.updateKeyAfterInsert fills it with the generated
     * row id, and hasKey tests it.
     */
    private Long id;
    /**
     * userId and loginId are separate fields with no link kept between them here; neither this
     * class nor the table schema makes either unique, so the same user can appear in several rows.
     */
    private String userId;
    private String loginId;
    private String firstName;
    /**
     * Stored as text, so leading zeros and a leading plus sign are kept as given.
     */
    private String mobileNumber;
    private String companyCd;
    private String orgId;
    private String userType;
    private String userRole;
    /**
     * Free text with no check in this class or the table schema, so any string or null is
     * accepted.
     */
    private String userHierarchyType;

    /**
     * Takes every column in Properties order; the DAO builds entities from a cursor through this
     * constructor, so the parameter order must stay in step with the column order.
     */
    public userHierarchyTable(Long id, String userId, String loginId, String firstName, String mobileNumber, String companyCd, String orgId, String userType, String userRole, String userHierarchyType) {
        this.id = id;
        this.userId = userId;
        this.loginId = loginId;
        this.firstName = firstName;
        this.mobileNumber = mobileNumber;
        this.companyCd = companyCd;
        this.orgId = orgId;
        this.userType = userType;
        this.userRole = userRole;
        this.userHierarchyType = userHierarchyType;
    }

    /**
     * The no-argument constructor creates an empty row that callers fill through the setters; every
     * field starts null.
     */
    public userHierarchyTable() {
    }

    /**
     * Returns null for a row that has not been inserted yet.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getCompanyCd() {
        return companyCd;
    }

    public void setCompanyCd(String companyCd) {
        this.companyCd = companyCd;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getUserHierarchyType() {
        return userHierarchyType;
    }

    public void setUserHierarchyType(String userHierarchyType) {
        this.userHierarchyType = userHierarchyType;
    }
}
