/*
 * Holds one day's expense record as a plain entity whose fields mirror the columns of
 * dayExpanseTableDao one for one. The DAO fills it through the full constructor or the setters
 * when it reads a row. It reads the entity back through the getters when binding a statement, and
 * hands it a DaoSession on insert or load. With that session, getExpenseList asks expenseListDao
 * for the lines whose expenseDate equals date and caches them, so the date field is the only link
 * between the two tables.
 */
package fenraDor;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * The expense entry of one day: conveyance type, travel mode, distances, amount, attached document
 * ids and upload state. Its expense lines (expenseList rows with the same date) are reached through
 * getExpenseList().
 */
public class dayExpanseTable {

    /**
     * Null until inserted.
     */
    private Long id;
    /**
     * The day, as epoch milliseconds of its midnight. Rows are looked up by it, and its expense
     * lines carry the same value as expenseDate.
     */
    private Long date;
    private String localOroutstation;
    private String mode;
    /**
     * Distances and amount are text, for example "12" or "12.5".
     */
    private String distanceCalculated;
    private String distanceEnter;
    private String amount;
    /**
     * DocumentTable ids joined with commas, with a trailing comma, for example "12,15,".
     */
    private String dayExpenseDocId;
    /**
     * Upload state; null when never set.
     */
    private Boolean isQueued;
    /**
     * Stored by the DAO as INTEGER 1 or 0; reading turns any nonzero value back into true and a
     * NULL column into null.
     */
    private Boolean isDelivered;
    /**
     * Time of the last summary submission, epoch milliseconds. The upload job finds its rows by it.
     */
    private Long submissionTime;
    /**
     * The day's expense lines, resolved on first access and then cached. Adding to or clearing this
     * list does not change the database.
     */
    private List<expenseList> expenseList;
    /**
     * Set by the DAO when the entity is inserted or loaded; needed to resolve the expense lines.
     */
    private transient DaoSession daoSession;

    /**
     * Arguments in column order, id first and submissionTime last. The expense lines are not a
     * column and are loaded on first use.
     */
    public dayExpanseTable(Long id, Long date, String localOroutstation, String mode,
                           String distanceCalculated, String distanceEnter, String amount,
                           String dayExpenseDocId, Boolean isQueued, Boolean isDelivered,
                           Long submissionTime) {
        // Values are kept as passed, with no checks; the DAO's readEntity passes null for every
        // NULL column, so any field may be null.
        this.id = id;
        this.date = date;
        this.localOroutstation = localOroutstation;
        this.mode = mode;
        this.distanceCalculated = distanceCalculated;
        this.distanceEnter = distanceEnter;
        this.amount = amount;
        this.dayExpenseDocId = dayExpenseDocId;
        this.isQueued = isQueued;
        this.isDelivered = isDelivered;
        this.submissionTime = submissionTime;
    }

    /**
     * Leaves every field null. getExpenseList() needs the entity to be attached, which happens on
     * insert or load.
     */
    public dayExpanseTable() {
    }

    public Long getId() {
        return id;
    }

    /**
     * After an insert the DAO calls this with the new row id; changing it by hand makes update and
     * delete act on a different row.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getDate() {
        return date;
    }

    /**
     * Changing the date after getExpenseList has run does not reload the lines: the cached list
     * still holds the old day's rows.
     */
    public void setDate(Long date) {
        this.date = date;
    }

    public String getLocalOroutstation() {
        return localOroutstation;
    }

    public void setLocalOroutstation(String localOroutstation) {
        this.localOroutstation = localOroutstation;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getDistanceCalculated() {
        return distanceCalculated;
    }

    public void setDistanceCalculated(String distanceCalculated) {
        this.distanceCalculated = distanceCalculated;
    }

    public String getDistanceEnter() {
        return distanceEnter;
    }

    public void setDistanceEnter(String distanceEnter) {
        this.distanceEnter = distanceEnter;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDayExpenseDocId() {
        return dayExpenseDocId;
    }

    public void setDayExpenseDocId(String dayExpenseDocId) {
        this.dayExpenseDocId = dayExpenseDocId;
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

    public Long getSubmissionTime() {
        return submissionTime;
    }

    public void setSubmissionTime(Long submissionTime) {
        this.submissionTime = submissionTime;
    }

    /**
     * Returns the expenseList rows whose expenseDate equals this day's date, loading them on the
     * first call and returning the same list afterwards. Throws a DaoException when the entity was
     * never inserted or loaded.
     */
    public List<expenseList> getExpenseList() {
        // Only a null field triggers a query; an empty result is a non-null list, so a day with no
        // lines is queried once and not again.
        if (expenseList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Lines are matched on exact equality with date, so a line whose expenseDate differs
            // by even one millisecond is not included.
            expenseListDao targetDao = daoSession.getExpenseListDao();
            List<expenseList> expenseListNew = targetDao._queryDayExpanseTable_ExpenseList(date);
            // Another thread may have loaded the list meanwhile; the first list set wins.
            synchronized (this) {
                if (expenseList == null) {
                    expenseList = expenseListNew;
                }
            }
        }
        // The cached list itself is returned, not a copy, so a caller that adds or removes items
        // changes what every later call sees.
        return expenseList;
    }

    /**
     * Called by dayExpanseTableDao when it attaches this entity; not for other callers.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Only stores the session; a list already loaded stays cached.
        this.daoSession = daoSession;
    }
}
