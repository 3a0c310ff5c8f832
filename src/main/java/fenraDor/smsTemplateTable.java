/*
 * Holds one row of the SMS template table as a plain mutable bean of three nullable fields (id,
 * smsId and smsText). smsTemplateTableDao reads and writes each field as one column, in that
 * order.
 */
package fenraDor;

/**
 * One SMS template. The whole table is replaced on every template sync.
 */
public class smsTemplateTable {

    /**
     * Null until the row is inserted; smsTemplateTableDao.updateKeyAfterInsert then sets it to the
     * generated row id.
     */
    private Long id;
    private String smsId;
    private String smsText;

    /**
     * Takes every column in Properties order; the DAO builds entities from a cursor through this
     * constructor, so the parameter order must stay in step with the column order.
     */
    public smsTemplateTable(Long id, String smsId, String smsText) {
        this.id = id;
        this.smsId = smsId;
        this.smsText = smsText;
    }

    /**
     * The no-argument constructor creates an empty row that callers fill through the setters; every
     * field starts null.
     */
    public smsTemplateTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSmsId() {
        return smsId;
    }

    public void setSmsId(String smsId) {
        this.smsId = smsId;
    }

    public String getSmsText() {
        return smsText;
    }

    public void setSmsText(String smsText) {
        this.smsText = smsText;
    }
}
