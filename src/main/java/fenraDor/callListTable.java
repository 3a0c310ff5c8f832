/*
 * Holds the delivery and sync state of one call, keyed by callId: queued, delivered, draft,
 * sync-failed and collection-done flags, plus a checklist version timestamp. It is filled by the
 * full constructor or by setters after the empty one, and does no checks.
 */
package fenraDor;

import java.util.Date;

public class callListTable {
    private String callId;
    /**
     * Boxed Booleans, so each flag has three states. if (getIsQueued()) on a never-set flag throws
     * NullPointerException, while Boolean.TRUE.equals(getIsQueued()) returns false.
     */
    private Boolean isQueued;
    private Boolean isDelivered;
    private Boolean isDraft;
    private Boolean isSyncFailed;
    private Boolean isCollectionDone;
    /**
     * A Date held and returned by reference.
     */
    private Date checkListVersion;

    public callListTable(String callId, Boolean isQueued, Boolean isDelivered, Boolean isDraft, Boolean isSyncFailed, Boolean isCollectionDone, Date checkListVersion) {
        this.callId = callId;
        this.isQueued = isQueued;
        this.isDelivered = isDelivered;
        this.isDraft = isDraft;
        this.isSyncFailed = isSyncFailed;
        this.isCollectionDone = isCollectionDone;
        this.checkListVersion = checkListVersion;
    }

    public callListTable(){

    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public Boolean getIsQueued() {
        return isQueued;
    }

    /**
     * The getIsQueued and setIsQueued pair yields the JavaBeans property name isQueued; the
     * parameter name does not affect it.
     */
    public void setIsQueued(Boolean queued) {
        isQueued = queued;
    }

    public Boolean getIsDelivered() {
        return isDelivered;
    }

    public void setIsDelivered(Boolean delivered) {
        isDelivered = delivered;
    }

    public Boolean getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(Boolean draft) {
        isDraft = draft;
    }

    public Boolean getIsSyncFailed() {
        return isSyncFailed;
    }

    public void setIsSyncFailed(Boolean syncFailed) {
        isSyncFailed = syncFailed;
    }

    public Boolean getIsCollectionDone() {
        return isCollectionDone;
    }

    public void setIsCollectionDone(Boolean collectionDone) {
        isCollectionDone = collectionDone;
    }

    public Date getCheckListVersion() {
        return checkListVersion;
    }

    public void setCheckListVersion(Date checkListVersion) {
        this.checkListVersion = checkListVersion;
    }
}
