/*
 * Maps expenseList entities to rows of one SQLite table through greenDAO's AbstractDao. Properties
 * ordinals, createTable column order, bind indexes and cursor offsets all describe six columns and
 * must change together. It also serves the day-to-lines relation: dayExpanseTable.getExpenseList
 * calls _queryDayExpanseTable_ExpenseList with its date. That method builds one parameterised
 * query on first use and reruns it per day and per thread. No session is kept here, since the line
 * entity has nothing to attach.
 */
package fenraDor;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "EXPENSE_LIST".
*/
public class expenseListDao extends AbstractDao<expenseList, Long> {

    /**
     * Same name as the quoted table in createTable and dropTable.
     */
    public static final String TABLENAME = "EXPENSE_LIST";

    /**
     * Properties of entity expenseList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Used in _queryDayExpanseTable_ExpenseList; ordinal 1 means cursor offset 1 and bind
         * index 2.
         */
        public final static Property ExpenseDate = new Property(1, Long.class, "expenseDate", false, "EXPENSE_DATE");
        public final static Property ExpListType = new Property(2, String.class, "expListType", false, "EXP_LIST_TYPE");
        public final static Property ExpenseType = new Property(3, String.class, "expenseType", false, "EXPENSE_TYPE");
        public final static Property Amount = new Property(4, String.class, "amount", false, "AMOUNT");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
    }

    /**
     * Built once and reused for every day that resolves its expense lines.
     */
    private Query<expenseList> dayExpanseTable_ExpenseListQuery;


    /**
     * Usable for plain reads and writes; the relation query needs no session either.
     */
    public expenseListDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed up but not stored, as expenseList entities take no session.
     */
    public expenseListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false the statement fails
        // when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals, since readEntity reads by offset. There
        // is no foreign key: lines are tied to a day only by equal EXPENSE_DATE values.
        db.execSQL("CREATE TABLE " + constraint + "\"EXPENSE_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EXPENSE_DATE\" INTEGER," + // 1: expenseDate
                "\"EXP_LIST_TYPE\" TEXT," + // 2: expListType
                "\"EXPENSE_TYPE\" TEXT," + // 3: expenseType
                "\"AMOUNT\" TEXT," + // 4: amount
                "\"DESCRIPTION\" TEXT);"); // 5: description
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPENSE_LIST\"";
        // Only this table is dropped; day rows in the other table are kept.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, expenseList entity) {
        // The statement is reused between entities. Clearing first makes a null field bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so SQLite treats it as NULL and AUTOINCREMENT
        // assigns a new row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long expenseDate = entity.getExpenseDate();
        if (expenseDate != null) {
            // The day as epoch milliseconds, the value the relation matches on.
            stmt.bindLong(2, expenseDate);
        }
 
        String expListType = entity.getExpListType();
        if (expListType != null) {
            // The kind codes are stored as plain text; nothing here checks that they are one of
            // the two known values.
            stmt.bindString(3, expListType);
        }
 
        String expenseType = entity.getExpenseType();
        if (expenseType != null) {
            stmt.bindString(4, expenseType);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            // Amount binds as text as held, for example "250", with no number check.
            stmt.bindString(5, amount);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for the raw Android statement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, expenseList entity) {
        // Cleared for the same reason as in the other overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long expenseDate = entity.getExpenseDate();
        if (expenseDate != null) {
            // Bind index 2, the ExpenseDate ordinal plus one, as in the other overload.
            stmt.bindLong(2, expenseDate);
        }
 
        String expListType = entity.getExpListType();
        if (expListType != null) {
            stmt.bindString(3, expListType);
        }
 
        String expenseType = entity.getExpenseType();
        if (expenseType != null) {
            stmt.bindString(4, expenseType);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(5, amount);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
    }

    /**
     * Used when only the key is needed; a NULL _id gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is not 0 when other
        // columns come first in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public expenseList readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; a NULL column becomes null.
        expenseList entity = new expenseList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // expenseDate
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // expListType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // expenseType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // amount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // description
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, expenseList entity, int offset) {
        // Overwrites every field of the given entity, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Offsets here must follow the same order as the constructor arguments in the other
        // readEntity.
        entity.setExpenseDate(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setExpListType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExpenseType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAmount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(expenseList entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes find the
        // same row.
        entity.setId(rowId);
        // Example: if SQLite assigns row id 7, the line's id becomes 7, the key later used by
        // deleteByKeyInTx.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(expenseList entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            // Null for a line not yet inserted, since its id is still null.
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * False means the line was never inserted or had its id cleared.
     */
    @Override
    public boolean hasKey(expenseList entity) {
        // Unlike getKey, a null entity throws NullPointerException here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Loaded entities may be changed and written back with update.
        return true;
    }
    
    /**
     * Internal query to resolve the "expenseList" to-many relationship of dayExpanseTable: all
     * lines whose expenseDate equals the given day.
     */
    public List<expenseList> _queryDayExpanseTable_ExpenseList(Long expenseDate) {
        // Locking this DAO makes sure only one thread builds the shared query; the others wait and
        // then reuse it.
        synchronized (this) {
            if (dayExpanseTable_ExpenseListQuery == null) {
                QueryBuilder<expenseList> queryBuilder = queryBuilder();
                // The null is only a placeholder for the single "?" parameter; it is replaced
                // before every run at index 0.
                queryBuilder.where(Properties.ExpenseDate.eq(null));
                // Building freezes the SQL; later calls only change the bound value.
                dayExpanseTable_ExpenseListQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the query, so setting the parameter here does not affect
        // other threads.
        Query<expenseList> query = dayExpanseTable_ExpenseListQuery.forCurrentThread();
        // Index 0 is the one parameter from the where clause. Example: a day with date 1000 runs
        // the query with EXPENSE_DATE = 1000 and gets only lines stored with 1000.
        query.setParameter(0, expenseDate);
        // Runs the query now and returns a new list each call, empty when no line matches;
        // dayExpanseTable caches it.
        return query.list();
    }
    
}
