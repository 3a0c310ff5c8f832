/*
 * Keeps one day's expense form in memory through a single object that only getInstance provides,
 * since the constructor is private. Header fields describe the day's travel: date, conveyance
 * type, distances, mode and amount. The rows sit in two lists with the same shape, CallExpanse and
 * OutStationExpense. No method here discards the shared object, so every value persists until a
 * caller overwrites it.
 */
package com.quariren.crm.singleTon;

import java.util.ArrayList;
import java.util.Date;

/**
 * Holds the expense form of one day while it is being filled in, shared through a single static
 * instance. The instance is created on the first getInstance call and is never replaced, so the
 * expense screen sets fresh row lists itself and clears the other fields when the date changes.
 * Nothing here is synchronized, so it should only be used from one thread.
 */
public class SubmitExpense {

    /**
     * The shared object. It is null until the first getInstance call, and nothing in this class
     * clears it afterwards.
     */
    private static SubmitExpense ourInstance;

    /**
     * The day the expenses belong to. It starts out null and is only set once a date is picked, so
     * readers that call getTime() on it must check for null first.
     */
    private Date expanseDate;
    /**
     * "1" for local conveyance, "2" for out-station, as the expense screen sets it.
     */
    private String conyenceType;
    /**
     * Distances and the amount are kept as text, exactly as entered or computed, and are not
     * parsed or checked here.
     */
    private String distanceCalculated;
    private String distanceEnter;
    /**
     * The mode is a code kept as text and is not checked against any list here.
     */
    private String modeId;
    private String amount;
    /**
     * Both row lists are null until set. An empty list and a null list are distinct states.
     */
    private ArrayList<CallExpanse> callExpense;
    private ArrayList<OutStationExpense> oSTExpense;

    private SubmitExpense() {
    }

    /**
     * Creates the shared instance lazily on the first call and returns the same object after that.
     * Both row lists start out null until setCallExpense and setoSTExpense are called.
     */
    public static SubmitExpense getInstance() {
        if (ourInstance == null) {
            ourInstance = new SubmitExpense();
        }
        return ourInstance;
    }

    /**
     * Returns the stored Date object itself. Date is mutable, so a caller that calls setTime on
     * the result changes the shared value too.
     */
    public Date getExpanseDate() {
        return expanseDate;
    }

    /**
     * Stores the caller's Date reference, so changes the caller makes to that object later show up
     * here.
     */
    public void setExpanseDate(Date expanseDate) {
        this.expanseDate = expanseDate;
    }

    public String getConyenceType() {
        return conyenceType;
    }

    public void setConyenceType(String conyenceType) {
        this.conyenceType = conyenceType;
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

    public String getModeId() {
        return modeId;
    }

    public void setModeId(String modeId) {
        this.modeId = modeId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public ArrayList<CallExpanse> getCallExpense() {
        return callExpense;
    }

    /**
     * The list reference is stored as it is, not copied, so rows the caller adds to it later show
     * up here too.
     */
    public void setCallExpense(ArrayList<CallExpanse> callExpense) {
        this.callExpense = callExpense;
    }

    public ArrayList<OutStationExpense> getoSTExpense() {
        return oSTExpense;
    }

    /**
     * Stored by reference, the same as setCallExpense.
     */
    public void setoSTExpense(ArrayList<OutStationExpense> oSTExpense) {
        this.oSTExpense = oSTExpense;
    }


    /**
     * One other-charge row of the day. The amount is a whole number; id is the database row id of
     * a stored row and stays null for a row that has not been saved yet. No equals is defined, so
     * lists find a row only by the same object.
     */
    public static class CallExpanse {
        /**
         * A Long rather than a long, so it can hold null; unboxing a null id into a long throws
         * NullPointerException.
         */
        private Long id;
        private String expenseId;
        private String description;
        /**
         * A whole number that reads 0 on a new row, so fractional amounts cannot be stored.
         */
        private int amount;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getExpenseId() {
            return expenseId;
        }

        public void setExpenseId(String expenseId) {
            this.expenseId = expenseId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }


    /**
     * One out-station row of the day, shaped like CallExpanse. outStationExpId is the database row
     * id of a stored row and stays null until it is set.
     */
    public static class OutStationExpense {
        /**
         * Also nullable, with the same unboxing risk as CallExpanse's id.
         */
        private Long outStationExpId;
        private String expenseId;
        private String description;
        private int amount;

        public Long getOutStationExpId() {
            return outStationExpId;
        }

        public void setOutStationExpId(Long outStationExpId) {
            this.outStationExpId = outStationExpId;
        }

        public String getExpenseId() {
            return expenseId;
        }

        public void setExpenseId(String expenseId) {
            this.expenseId = expenseId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }
}
