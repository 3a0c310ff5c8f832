/*
 * Holds one expense line as a plain entity whose six fields mirror the columns read and written by
 * expenseListDao. It has no session and no relations of its own; a dayExpanseTable reaches its
 * lines by querying for this expenseDate.
 */
package fenraDor;

/**
 * One expense line of a day: the expense head (expenseType), its amount and description.
 * expListType tells the two kinds apart, "EXPUPCRG" for out-station expenses and "EXPOTCRG" for
 * other charges. expenseDate links the line to the dayExpanseTable row of the same date.
 */
public class expenseList {

    /**
     * Null until inserted; lines are removed by this id with deleteByKeyInTx.
     */
    private Long id;
    /**
     * The day's midnight as epoch milliseconds, equal to dayExpanseTable.date.
     */
    private Long expenseDate;
    private String expListType;
    private String expenseType;
    /**
     * Text, for example "250".
     */
    private String amount;
    private String description;

    /**
     * Arguments in column order: id, expenseDate, expListType, expenseType, amount, description.
     */
    public expenseList(Long id, Long expenseDate, String expListType, String expenseType,
                       String amount, String description) {
        // Values are kept as passed with no checks; the DAO passes null for each NULL column.
        this.id = id;
        this.expenseDate = expenseDate;
        this.expListType = expListType;
        this.expenseType = expenseType;
        this.amount = amount;
        this.description = description;
    }

    /**
     * Leaves every field null.
     */
    public expenseList() {
    }

    public Long getId() {
        return id;
    }

    /**
     * Set by the DAO after insert; a null id makes the next insert get a new row.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getExpenseDate() {
        return expenseDate;
    }

    /**
     * Moving a line to another date only affects later queries; a day whose list is already cached
     * keeps showing the line under the old day.
     */
    public void setExpenseDate(Long expenseDate) {
        this.expenseDate = expenseDate;
    }

    public String getExpListType() {
        return expListType;
    }

    public void setExpListType(String expListType) {
        this.expListType = expListType;
    }

    public String getExpenseType() {
        return expenseType;
    }

    public void setExpenseType(String expenseType) {
        this.expenseType = expenseType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
