/*
 * Holds one row of the invoice inventory table as a mutable object that InvoiceInventoryTableDao
 * fills from cursor rows and reads when it binds statements. The text fields, the dates and the id
 * are nullable. status, stage, receivedBy, usedRefType and usedRefAmount are primitive ints, so
 * they always carry a value and match the NOT NULL columns of the table.
 */
package fenraDor;

import java.util.Date;

/**
 * One receipt or invoice number issued to the user, with its consumption state. Status is compared
 * against text values such as "1"; SQLite applies the INTEGER column affinity, so "1" matches 1.
 */
public class InvoiceInventoryTable {

    /**
     * Null on an entity that has not been stored; the DAO writes the assigned row id into it after
     * an insert.
     */
    private Long id;
    private String invoiceNo;
    private String invoiceType;
    private String financialYear;
    /**
     * Numeric status from the server; the collection screens set it to the consumed value once the
     * number is used.
     */
    private int status;
    /**
     * A primitive like status, so an entity built with the no-argument constructor holds 0 here.
     * That 0 is what gets stored if the field is never set.
     */
    private int stage;
    private int receivedBy;
    /**
     * Stored as the Date's milliseconds since the epoch; a null Date stays NULL in the column.
     */
    private Date receivedDate;
    private int usedRefType;
    private String usedRefNo;
    /**
     * An int, so it holds whole numbers only, from -2147483648 to 2147483647, and cannot carry a
     * fractional part.
     */
    private int usedRefAmount;
    private Date usedDate;

    /**
     * Takes every column in Properties order; the DAO builds entities from a cursor through this
     * constructor, so the parameter order must stay in step with the column order.
     */
    public InvoiceInventoryTable(Long id, String invoiceNo, String invoiceType, String financialYear, int status, int stage, int receivedBy, Date receivedDate, int usedRefType, String usedRefNo, int usedRefAmount, Date usedDate) {
        this.id = id;
        this.invoiceNo = invoiceNo;
        this.invoiceType = invoiceType;
        this.financialYear = financialYear;
        this.status = status;
        this.stage = stage;
        this.receivedBy = receivedBy;
        this.receivedDate = receivedDate;
        this.usedRefType = usedRefType;
        this.usedRefNo = usedRefNo;
        this.usedRefAmount = usedRefAmount;
        this.usedDate = usedDate;
    }

    /**
     * The no-argument constructor creates an empty row that callers fill through the setters; every
     * field starts null.
     */
    public InvoiceInventoryTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getReceivedBy() {
        return receivedBy;
    }

    public void setReceivedBy(int receivedBy) {
        this.receivedBy = receivedBy;
    }

    public Date getReceivedDate() {
        return receivedDate;
    }

    public void setReceivedDate(Date receivedDate) {
        this.receivedDate = receivedDate;
    }

    public int getUsedRefType() {
        return usedRefType;
    }

    public void setUsedRefType(int usedRefType) {
        this.usedRefType = usedRefType;
    }

    public String getUsedRefNo() {
        return usedRefNo;
    }

    public void setUsedRefNo(String usedRefNo) {
        this.usedRefNo = usedRefNo;
    }

    public int getUsedRefAmount() {
        return usedRefAmount;
    }

    public void setUsedRefAmount(int usedRefAmount) {
        this.usedRefAmount = usedRefAmount;
    }

    /**
     * Returns the stored Date object itself and not a copy, so changing it through this reference
     * also changes the entity's value.
     */
    public Date getUsedDate() {
        return usedDate;
    }

    public void setUsedDate(Date usedDate) {
        this.usedDate = usedDate;
    }
}
