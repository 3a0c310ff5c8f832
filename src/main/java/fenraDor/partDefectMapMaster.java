/*
 * Holds one mapping row: its own id, a text key, the part and defect codes, a description, a
 * delete flag, and who changed it last and when. Every field except the Long id is nullable text,
 * and nothing here validates them. Callers build rows with the full constructor or fill an empty
 * one through the setters.
 */
package fenraDor;

/**
 * Maps a part code to the defect codes allowed for it.
 */
public class partDefectMapMaster {

    /**
     * Null until the row is given an id; in this class only the constructor and setId set it.
     */
    private Long id;
    /**
     * Part code followed by defect code, used to find the row again on the next sync.
     */
    private String key;
    private String partCode;
    private String defectCode;
    private String defectDesc;
    /**
     * Plain text with no fixed set of values enforced here; the class stores whatever is set.
     */
    private String deleteFlag;
    private String lastModifyBy;
    /**
     * Kept as text, so this class enforces no date format or ordering.
     */
    private String lastModifyDate;

    /**
     * Takes every column in Properties order; the DAO builds entities from a cursor through this
     * constructor, so the parameter order must stay in step with the column order.
     */
    public partDefectMapMaster(Long id, String key, String partCode, String defectCode, String defectDesc, String deleteFlag, String lastModifyBy, String lastModifyDate) {
        this.id = id;
        this.key = key;
        this.partCode = partCode;
        this.defectCode = defectCode;
        this.defectDesc = defectDesc;
        this.deleteFlag = deleteFlag;
        this.lastModifyBy = lastModifyBy;
        this.lastModifyDate = lastModifyDate;
    }

    /**
     * The no-argument constructor creates an empty row that callers fill through the setters; every
     * field starts null.
     */
    public partDefectMapMaster() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    /**
     * The key is stored exactly as given. Changing partCode or defectCode through their setters
     * does not update it.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public String getPartCode() {
        return partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    public String getDefectCode() {
        return defectCode;
    }

    public void setDefectCode(String defectCode) {
        this.defectCode = defectCode;
    }

    public String getDefectDesc() {
        return defectDesc;
    }

    public void setDefectDesc(String defectDesc) {
        this.defectDesc = defectDesc;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getLastModifyBy() {
        return lastModifyBy;
    }

    public void setLastModifyBy(String lastModifyBy) {
        this.lastModifyBy = lastModifyBy;
    }

    public String getLastModifyDate() {
        return lastModifyDate;
    }

    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }
}
