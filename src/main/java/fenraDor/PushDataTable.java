/*
 * Holds one row of PUSH_DATA_TABLE as a mutable object with nullable fields. The DAO fills it from
 * a cursor and reads it back through the getters when binding inserts and updates. When id is set
 * before insert, the DAO binds that value as the key instead of letting SQLite choose one, and
 * keeps it afterwards.
 */
package fenraDor;

/**
 * One received push waiting to be processed. The id is set by the writer to the current time in
 * milliseconds rather than assigned on insert, and PushDataUpdateService takes rows in id order.
 */
public class PushDataTable {

    /**
     * Because "_id" is the primary key, a key set before insert must not already exist in the
     * table; if id is left null, SQLite assigns one.
     */
    private Long id;
    /**
     * Chooses how the data text is to be read; this class stores it without checking its value.
     */
    private String pushType;
    private String appCompanyCode;
    private String appCompanyName;
    private String message;
    /**
     * The push payload as text: a call id, a master type, or several values joined with commas,
     * depending on pushType.
     */
    private String data;
    /**
     * false while the push is still waiting to be processed.
     */
    private Boolean isUpdated;

    /**
     * Takes every column in Properties order; the DAO builds entities from a cursor through this
     * constructor, so the parameter order must stay in step with the column order.
     */
    public PushDataTable(Long id, String pushType, String appCompanyCode, String appCompanyName, String message, String data, Boolean isUpdated) {
        this.id = id;
        this.pushType = pushType;
        this.appCompanyCode = appCompanyCode;
        this.appCompanyName = appCompanyName;
        this.message = message;
        this.data = data;
        // isUpdated is a Boolean object, so a row can also hold null, which is neither true nor
        // false.
        this.isUpdated = isUpdated;
    }

    /**
     * The no-argument constructor creates an empty row that callers fill through the setters; every
     * field starts null.
     */
    public PushDataTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getAppCompanyCode() {
        return appCompanyCode;
    }

    public void setAppCompanyCode(String appCompanyCode) {
        this.appCompanyCode = appCompanyCode;
    }

    public String getAppCompanyName() {
        return appCompanyName;
    }

    public void setAppCompanyName(String appCompanyName) {
        this.appCompanyName = appCompanyName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Boolean getIsUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(Boolean isUpdated) {
        this.isUpdated = isUpdated;
    }
}
