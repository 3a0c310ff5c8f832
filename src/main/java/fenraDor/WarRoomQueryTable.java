/*
 * Holds one row of the war room query table as mutable fields that its DAO copies to and from
 * SQLite columns, with id filled in by the DAO after an insert.
 */
package fenraDor;

import java.util.Date;

/**
 * One message of a war room conversation: a query the user sent (isSent true) or a reply received
 * (isSent false). The send job tag names this table and the "_id" column.
 */
public class WarRoomQueryTable {

    /**
     * Null until the row is inserted; a non-null value makes the DAO bind it instead of letting
     * SQLite assign one.
     */
    private Long id;
    /**
     * Id of the WarRoomTable row the message belongs to.
     */
    private Long warRoomTableId;
    private String responseId;
    private String remark;
    /**
     * Comma-separated DocumentTable ids of the attachments, for example "7,9".
     */
    private String docTableIdList;
    /**
     * Kept by the DAO as epoch milliseconds.
     */
    private Date sendDate;
    /**
     * The three flags are boxed, so each has three states: true, false, and null for a NULL
     * column. Code that unboxes them must handle null.
     */
    private Boolean isSent;
    private Boolean isQueued;
    private Boolean isDelivered;

    /**
     * Takes every column in Properties order; the DAO builds entities from a cursor through this
     * constructor, so the parameter order must stay in step with the column order.
     */
    public WarRoomQueryTable(Long id, Long warRoomTableId, String responseId, String remark, String docTableIdList, Date sendDate, Boolean isSent, Boolean isQueued, Boolean isDelivered) {
        // Stores the arguments as given, without copies. The DAO passes them in column order, so
        // isSent, isQueued and isDelivered must not be swapped.
        this.id = id;
        this.warRoomTableId = warRoomTableId;
        this.responseId = responseId;
        this.remark = remark;
        this.docTableIdList = docTableIdList;
        this.sendDate = sendDate;
        this.isSent = isSent;
        this.isQueued = isQueued;
        this.isDelivered = isDelivered;
    }

    /**
     * The no-argument constructor creates an empty row that callers fill through the setters; every
     * field starts null.
     */
    public WarRoomQueryTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getWarRoomTableId() {
        return warRoomTableId;
    }

    public void setWarRoomTableId(Long warRoomTableId) {
        this.warRoomTableId = warRoomTableId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDocTableIdList() {
        return docTableIdList;
    }

    public void setDocTableIdList(String docTableIdList) {
        this.docTableIdList = docTableIdList;
    }

    public Date getSendDate() {
        return sendDate;
    }

    /**
     * Keeps the caller's Date object, so later changes to it change this row's date.
     */
    public void setSendDate(Date sendDate) {
        this.sendDate = sendDate;
    }

    /**
     * Returns the boxed value; using it directly in an if condition throws when it is null.
     */
    public Boolean getIsSent() {
        return isSent;
    }

    public void setIsSent(Boolean isSent) {
        this.isSent = isSent;
    }

    public Boolean getIsQueued() {
        return isQueued;
    }

    public void setIsQueued(Boolean isQueued) {
        this.isQueued = isQueued;
    }

    public Boolean getIsDelivered() {
        return isDelivered;
    }

    public void setIsDelivered(Boolean isDelivered) {
        this.isDelivered = isDelivered;
    }
}
