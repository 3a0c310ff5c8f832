/*
 * Maps dayExpanseTable entities to rows of one SQLite table through greenDAO's AbstractDao, which
 * drives inserts, updates, loads and deletes and calls back into the methods here. The Properties
 * ordinals, the column order in createTable, the bind indexes and the cursor offsets in readEntity
 * all describe the same eleven columns and must change together. bindValues turns nulls into
 * unbound parameters and booleans into 1 or 0, and readEntity reverses that. After insert the new
 * row id is written back into the entity, and attachEntity gives each entity the DaoSession its
 * lazy expense list needs.
 */
package fenraDor;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DAY_EXPANSE_TABLE".
 * 
 * Upload jobs locate rows with "WHERE SUBMISSION_TIME=?", built from Properties.SubmissionTime.
*/
public class dayExpanseTableDao extends AbstractDao<dayExpanseTable, Long> {

    /**
     * Same name as the quoted table in createTable and dropTable.
     */
    public static final String TABLENAME = "DAY_EXPANSE_TABLE";

    /**
     * Properties of entity dayExpanseTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, equal to its cursor offset in readEntity
         * and one less than its bind index in bindValues; the last is the SQL column name. Only Id
         * is marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, Long.class, "date", false, "DATE");
        public final static Property LocalOroutstation = new Property(2, String.class, "localOroutstation", false, "LOCAL_OROUTSTATION");
        public final static Property Mode = new Property(3, String.class, "mode", false, "MODE");
        public final static Property DistanceCalculated = new Property(4, String.class, "distanceCalculated", false, "DISTANCE_CALCULATED");
        public final static Property DistanceEnter = new Property(5, String.class, "distanceEnter", false, "DISTANCE_ENTER");
        public final static Property Amount = new Property(6, String.class, "amount", false, "AMOUNT");
        public final static Property DayExpenseDocId = new Property(7, String.class, "dayExpenseDocId", false, "DAY_EXPENSE_DOC_ID");
        public final static Property IsQueued = new Property(8, Boolean.class, "isQueued", false, "IS_QUEUED");
        public final static Property IsDelivered = new Property(9, Boolean.class, "isDelivered", false, "IS_DELIVERED");
        /**
         * Matching is by exact value, so rows saved with the same submission time are found
         * together.
         */
        public final static Property SubmissionTime = new Property(10, Long.class, "submissionTime", false, "SUBMISSION_TIME");
    }

    /**
     * The session handed to every attached entity.
     */
    private DaoSession daoSession;


    /**
     * Without a session, daoSession stays null, attachEntity hands null to each entity, and
     * getExpenseList on those entities throws DaoException.
     */
    public dayExpanseTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is kept here as well as passed up, because attachEntity reads this field.
     */
    public dayExpanseTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false the statement fails
        // when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are created in the same order as the Properties ordinals; reading by offset
        // relies on that order. The booleans are stored as INTEGER and the distances and amount as
        // TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"DAY_EXPANSE_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" INTEGER," + // 1: date
                "\"LOCAL_OROUTSTATION\" TEXT," + // 2: localOroutstation
                "\"MODE\" TEXT," + // 3: mode
                "\"DISTANCE_CALCULATED\" TEXT," + // 4: distanceCalculated
                "\"DISTANCE_ENTER\" TEXT," + // 5: distanceEnter
                "\"AMOUNT\" TEXT," + // 6: amount
                "\"DAY_EXPENSE_DOC_ID\" TEXT," + // 7: dayExpenseDocId
                "\"IS_QUEUED\" INTEGER," + // 8: isQueued
                "\"IS_DELIVERED\" INTEGER," + // 9: isDelivered
                "\"SUBMISSION_TIME\" INTEGER);"); // 10: submissionTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAY_EXPANSE_TABLE\"";
        // Dropping removes all rows of this table only; expense lines in the other table are not
        // touched.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, dayExpanseTable entity) {
        // The statement is reused between entities. Clearing first makes a null field bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so SQLite treats it as NULL and AUTOINCREMENT
        // assigns a new row id.
        Long id = entity.getId();
        if (id != null) {
            // An entity that already has an id binds it, so the row is written with that exact
            // _id.
            stmt.bindLong(1, id);
        }
 
        Long date = entity.getDate();
        if (date != null) {
            // Epoch milliseconds of the day; Properties.Date.eq and between compare against this
            // value.
            stmt.bindLong(2, date);
        }
 
        String localOroutstation = entity.getLocalOroutstation();
        if (localOroutstation != null) {
            // Text columns bind as given; an empty string is stored as empty, not as NULL.
            stmt.bindString(3, localOroutstation);
        }
 
        String mode = entity.getMode();
        if (mode != null) {
            stmt.bindString(4, mode);
        }
 
        String distanceCalculated = entity.getDistanceCalculated();
        if (distanceCalculated != null) {
            stmt.bindString(5, distanceCalculated);
        }
 
        String distanceEnter = entity.getDistanceEnter();
        if (distanceEnter != null) {
            stmt.bindString(6, distanceEnter);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            // Amount binds as text exactly as held, so "12.5" is stored as that string, with no
            // number check.
            stmt.bindString(7, amount);
        }
 
        String dayExpenseDocId = entity.getDayExpenseDocId();
        if (dayExpenseDocId != null) {
            // The comma-joined id list is stored as one text value; nothing here splits or checks
            // it.
            stmt.bindString(8, dayExpenseDocId);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            // true binds as 1 and false as 0; readEntity maps any nonzero value back to true.
            stmt.bindLong(9, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(10, isDelivered ? 1L: 0L);
        }
 
        Long submissionTime = entity.getSubmissionTime();
        if (submissionTime != null) {
            // Example: a row saved with submissionTime 1000 is found by
            // Properties.SubmissionTime.eq(1000) and by no other value.
            stmt.bindLong(11, submissionTime);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for the raw Android statement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, dayExpanseTable entity) {
        // Cleared for the same reason as in the other overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Bind indexes start at 1, so each column binds at its Properties ordinal plus one; here
        // id, ordinal 0, binds at 1.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long date = entity.getDate();
        if (date != null) {
            // Same date binding as above, epoch milliseconds at index 2.
            stmt.bindLong(2, date);
        }
 
        String localOroutstation = entity.getLocalOroutstation();
        if (localOroutstation != null) {
            stmt.bindString(3, localOroutstation);
        }
 
        String mode = entity.getMode();
        if (mode != null) {
            stmt.bindString(4, mode);
        }
 
        String distanceCalculated = entity.getDistanceCalculated();
        if (distanceCalculated != null) {
            stmt.bindString(5, distanceCalculated);
        }
 
        String distanceEnter = entity.getDistanceEnter();
        if (distanceEnter != null) {
            stmt.bindString(6, distanceEnter);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(7, amount);
        }
 
        String dayExpenseDocId = entity.getDayExpenseDocId();
        if (dayExpenseDocId != null) {
            stmt.bindString(8, dayExpenseDocId);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            // Boolean to 1 or 0, matching the other overload so both paths store the same values.
            stmt.bindLong(9, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(10, isDelivered ? 1L: 0L);
        }
 
        Long submissionTime = entity.getSubmissionTime();
        if (submissionTime != null) {
            // submissionTime is the last parameter, index 11, the eleventh column.
            stmt.bindLong(11, submissionTime);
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
    public dayExpanseTable readEntity(Cursor cursor, int offset) {
        // The expense lines are not read here; getExpenseList() loads them later.
        dayExpanseTable entity = new dayExpanseTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // localOroutstation
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // distanceCalculated
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // distanceEnter
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // amount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dayExpenseDocId
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isQueued
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isDelivered
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // submissionTime
        );
        // Returns a new, unattached entity; getExpenseList works on it only after the DAO attaches
        // it with attachEntity.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, dayExpanseTable entity, int offset) {
        // Overwrites every field of the given entity, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Column 1 goes to date; offsets here must match the constructor order in the other
        // readEntity.
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLocalOroutstation(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDistanceCalculated(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDistanceEnter(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAmount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDayExpenseDocId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // getShort reads the stored 0 or 1; any nonzero value becomes true, and a NULL column
        // stays null rather than false.
        entity.setIsQueued(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setIsDelivered(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setSubmissionTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /**
     * Gives each inserted or loaded entity the session it needs to load its expense lines.
     */
    @Override
    protected final void attachEntity(dayExpanseTable entity) {
        // The base greenDAO step runs first, then the session is handed over; with the
        // one-argument constructor the session passed is null.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(dayExpanseTable entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes find the
        // same row.
        entity.setId(rowId);
        // Example: if SQLite assigns row id 42, the entity's id becomes 42 and 42 is returned as
        // the key.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(dayExpanseTable entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            // Returns null for an entity not yet inserted, since its id is still null.
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * False means the entity was never inserted or had its id cleared.
     */
    @Override
    public boolean hasKey(dayExpanseTable entity) {
        // Unlike getKey, a null entity throws NullPointerException here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Loaded entities may be changed and written back with update.
        return true;
    }
    
}
