/*
 * A mutable holder for one queued job with no logic of its own: every field is set through the
 * constructor or a setter and read back unchanged. The String tag is the key, and unlike the Long
 * keys of the other rows, nothing here assigns it on insert. A job must therefore have its tag
 * built before it is stored.
 */
package fenraDor;

import java.util.Date;

/**
 * One queued server request of the offline queue. The tag is the row key: it is unique per device
 * and ends in "_db_<database>", and the sync code deletes a sent job with deleteByKey(tag).
 */
public class ScheduledJobTable {

    /**
     * Row key. For jobs tied to a local row it has the form
     * tb_<table>_primarykey_<column>_value_<value>_db_<db>.
     */
    private String tag;
    private String payLoad;
    private String url;
    /**
     * Name of the local table the job belongs to, used to count pending jobs per screen.
     */
    private String tableName;
    /**
     * priority is a primitive int, so it is never null; a job built with the no-argument
     * constructor has priority 0 until it is set.
     */
    private int priority;
    /**
     * Class name of the Gson model the response is parsed into.
     */
    private String responseClass;
    /**
     * When the job was queued or last re-queued; jobs are sent by priority, then by this time.
     */
    private Date scheduledDateTime;

    /**
     * Takes every column in Properties order; the DAO builds entities from a cursor through this
     * constructor, so the parameter order must stay in step with the column order.
     */
    public ScheduledJobTable(String tag, String payLoad, String url, String tableName, int priority, String responseClass, Date scheduledDateTime) {
        this.tag = tag;
        this.payLoad = payLoad;
        this.url = url;
        this.tableName = tableName;
        this.priority = priority;
        this.responseClass = responseClass;
        // The Date is kept by reference, so changing the passed object afterwards also changes
        // this job's time.
        this.scheduledDateTime = scheduledDateTime;
    }

    /**
     * The no-argument constructor creates an empty row that callers fill through the setters; every
     * field starts null.
     */
    public ScheduledJobTable() {
    }

    /**
     * Returns the tag as stored; its table, column, value and database parts are not parsed here.
     */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPayLoad() {
        return payLoad;
    }

    public void setPayLoad(String payLoad) {
        this.payLoad = payLoad;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getResponseClass() {
        return responseClass;
    }

    public void setResponseClass(String responseClass) {
        this.responseClass = responseClass;
    }

    public Date getScheduledDateTime() {
        return scheduledDateTime;
    }

    public void setScheduledDateTime(Date scheduledDateTime) {
        this.scheduledDateTime = scheduledDateTime;
    }
}
