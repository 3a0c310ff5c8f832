/*
 * Holds one call type row as plain fields with getters and setters and no logic of its own.
 * CallTypeMasterTableDao fills an instance through the full constructor when it reads a row. It
 * reads every field back through the getters when it binds an insert or update. The only field the
 * DAO changes on its own is id, which it writes after an insert. Any field may be null, and a null
 * field is stored as a NULL column rather than an empty string.
 */
package fenraDor;

/**
 * Call type master data. A row is identified by lookUpCode together with callTypeKey.
 */
public class CallTypeMasterTable {

    /**
     * Set to null before insert so a new row id is assigned.
     */
    private Long id;
    /**
     * Stored as LOOK_UP_CODE. The table has no UNIQUE constraint on this column or on
     * CALL_TYPE_KEY, so the same pair can be inserted more than once.
     */
    private String lookUpCode;
    private String callTypeKey;
    private String callTypeCode;
    private String callTypeDesc;
    private String deleteFlag;
    private String flag;
    private String flagDescription;

    /**
     * Full constructor in column order, id first.
     */
    public CallTypeMasterTable(Long id, String lookUpCode, String callTypeKey, String callTypeCode,
                               String callTypeDesc, String deleteFlag, String flag,
                               String flagDescription) {
        // CallTypeMasterTableDao.readEntity passes cursor columns to this constructor by position.
        // Because seven of the parameters are String, swapping two of them would still compile and
        // would silently move values between fields.
        this.id = id;
        this.lookUpCode = lookUpCode;
        this.callTypeKey = callTypeKey;
        this.callTypeCode = callTypeCode;
        this.callTypeDesc = callTypeDesc;
        this.deleteFlag = deleteFlag;
        this.flag = flag;
        this.flagDescription = flagDescription;
    }

    /**
     * Leaves every field null.
     */
    public CallTypeMasterTable() {
    }

    public Long getId() {
        return id;
    }

    /**
     * CallTypeMasterTableDao.updateKeyAfterInsert calls this with the new row id, and readEntity
     * calls it with the stored _id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getLookUpCode() {
        return lookUpCode;
    }

    public void setLookUpCode(String lookUpCode) {
        this.lookUpCode = lookUpCode;
    }

    public String getCallTypeKey() {
        return callTypeKey;
    }

    public void setCallTypeKey(String callTypeKey) {
        this.callTypeKey = callTypeKey;
    }

    public String getCallTypeCode() {
        return callTypeCode;
    }

    public void setCallTypeCode(String callTypeCode) {
        this.callTypeCode = callTypeCode;
    }

    public String getCallTypeDesc() {
        return callTypeDesc;
    }

    public void setCallTypeDesc(String callTypeDesc) {
        this.callTypeDesc = callTypeDesc;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlagDescription() {
        return flagDescription;
    }

    public void setFlagDescription(String flagDescription) {
        this.flagDescription = flagDescription;
    }
}
