/*
 * Records one Date of last modification for each master type; the DAO stores the Date as
 * milliseconds and fills id after an insert.
 */
package fenraDor;

import java.util.Date;

/**
 * The date each master was last fetched, one row per master type. It is sent as "dataAfter" so the
 * server returns only newer records; resetting it to 1970 forces a full refetch.
 */
public class masterLastModifiedTable {

    private Long id;
    private String masterType;
    /**
     * The Date is held as given, not copied, so changing that Date object after
     * setLastModifiedDate also changes the value of this row.
     */
    private Date lastModifiedDate;

    /**
     * Takes every column in Properties order; the DAO builds entities from a cursor through this
     * constructor, so the parameter order must stay in step with the column order.
     */
    public masterLastModifiedTable(Long id, String masterType, Date lastModifiedDate) {
        this.id = id;
        this.masterType = masterType;
        this.lastModifiedDate = lastModifiedDate;
    }

    /**
     * The no-argument constructor creates an empty row that callers fill through the setters; every
     * field starts null.
     */
    public masterLastModifiedTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMasterType() {
        return masterType;
    }

    public void setMasterType(String masterType) {
        this.masterType = masterType;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }
}
