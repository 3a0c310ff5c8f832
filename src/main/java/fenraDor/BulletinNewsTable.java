/*
 * Holds one row of BULLETIN_NEWS_TABLE as a plain object with getters and setters, filled from a
 * cursor by BulletinNewsTableDao and read by it when binding statements. Nothing is checked, so
 * any field, including the id, may be null.
 */
package fenraDor;

import java.util.Date;

/**
 * A bulletin message received by push, with the company it came from and the time after which it is
 * no longer shown. The dashboard deletes expired rows by id.
 */
public class BulletinNewsTable {

    /**
     * Null until inserted; deleteByKey uses it.
     */
    private Long id;
    /**
     * Message and both company fields are stored as TEXT; null and empty strings are kept as
     * given.
     */
    private String message;
    private String appCompanyCode;
    private String appCompanyName;
    /**
     * A message without an expiry date is treated as expired and deleted by the dashboard.
     */
    private Date expiryDate;

    /**
     * Arguments in column order: id, message, appCompanyCode, appCompanyName, expiryDate.
     */
    public BulletinNewsTable(Long id, String message, String appCompanyCode, String appCompanyName,
                             Date expiryDate) {
        // The Date reference is stored, not copied, so changing the passed Date afterwards also
        // changes this entity's expiry.
        this.id = id;
        this.message = message;
        this.appCompanyCode = appCompanyCode;
        this.appCompanyName = appCompanyName;
        this.expiryDate = expiryDate;
    }

    /**
     * Leaves every field null.
     */
    public BulletinNewsTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    /**
     * Returns the held Date object itself, so a caller that modifies it changes the value the next
     * save will write.
     */
    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }
}
