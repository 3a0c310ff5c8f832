/*
 * Maps freshDefectiveTable to the FRESH_DEFECTIVE_TABLE SQLite table for greenDAO, keyed by the
 * Long id in column _id. Writes go through bindValues, which puts each field into a numbered
 * statement parameter. Reads go through readEntity, which takes values from a cursor starting at a
 * given offset. Properties, createTable, both bind methods and both read methods share one column
 * order, so a new column must be added at the same position in all of them. Strings are stored as
 * TEXT and Booleans as INTEGER 1 or 0.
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
 * DAO for table "FRESH_DEFECTIVE_TABLE".
*/
public class freshDefectiveTableDao extends AbstractDao<freshDefectiveTable, Long> {

    /**
     * The SQL below repeats this name as a literal, so a rename must change both places.
     */
    public static final String TABLENAME = "FRESH_DEFECTIVE_TABLE";

    /**
     * Properties of entity freshDefectiveTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal plus offset is the cursor position that readEntity reads. Only Id is
         * the primary key, and it maps to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CallId = new Property(1, String.class, "callId", false, "CALL_ID");
        public final static Property PartCode = new Property(2, String.class, "partCode", false, "PART_CODE");
        public final static Property MakerCode = new Property(3, String.class, "makerCode", false, "MAKER_CODE");
        public final static Property Quantity = new Property(4, String.class, "quantity", false, "QUANTITY");
        public final static Property SerialNo = new Property(5, String.class, "serialNo", false, "SERIAL_NO");
        /**
         * Declared as Boolean.class, so a QueryBuilder condition on it is compared against the
         * stored integer 1 or 0.
         */
        public final static Property IsQueued = new Property(6, Boolean.class, "isQueued", false, "IS_QUEUED");
        public final static Property IsDelivered = new Property(7, Boolean.class, "isDelivered", false, "IS_DELIVERED");
    }


    /**
     * Builds the DAO without a session; the other constructor also hands the DaoSession to
     * AbstractDao.
     */
    public freshDefectiveTableDao(DaoConfig config) {
        super(config);
    }
    
    public freshDefectiveTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false the statement fails
        // when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite never reuse the id of a deleted row. No column is NOT
        // NULL, so any field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FRESH_DEFECTIVE_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALL_ID\" TEXT," + // 1: callId
                "\"PART_CODE\" TEXT," + // 2: partCode
                "\"MAKER_CODE\" TEXT," + // 3: makerCode
                "\"QUANTITY\" TEXT," + // 4: quantity
                "\"SERIAL_NO\" TEXT," + // 5: serialNo
                "\"IS_QUEUED\" INTEGER," + // 6: isQueued
                "\"IS_DELIVERED\" INTEGER);"); // 7: isDelivered
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRESH_DEFECTIVE_TABLE\"";
        // Dropping the table removes every stored entry; nothing here copies the rows first.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, freshDefectiveTable entity) {
        // The statement is reused between entities. Clearing first makes a null field bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so SQLite treats it as NULL and AUTOINCREMENT
        // assigns a new row id.
        Long id = entity.getId();
        if (id != null) {
            // Parameter numbers are the Properties ordinal plus one: id, ordinal 0, binds to 1,
            // and serialNo, ordinal 5, binds to 6.
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            // An empty string binds as '' rather than NULL; only a null reference leaves the
            // column NULL.
            stmt.bindString(2, callId);
        }
 
        String partCode = entity.getPartCode();
        if (partCode != null) {
            stmt.bindString(3, partCode);
        }
 
        String makerCode = entity.getMakerCode();
        if (makerCode != null) {
            stmt.bindString(4, makerCode);
        }
 
        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(5, quantity);
        }
 
        String serialNo = entity.getSerialNo();
        if (serialNo != null) {
            stmt.bindString(6, serialNo);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            // A null flag stays NULL, which neither eq(true) nor eq(false) matches.
            stmt.bindLong(7, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            // For example, TRUE binds 1 to parameter 8 and FALSE binds 0.
            stmt.bindLong(8, isDelivered ? 1L: 0L);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for the raw Android statement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, freshDefectiveTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String partCode = entity.getPartCode();
        if (partCode != null) {
            stmt.bindString(3, partCode);
        }
 
        String makerCode = entity.getMakerCode();
        if (makerCode != null) {
            stmt.bindString(4, makerCode);
        }
 
        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(5, quantity);
        }
 
        String serialNo = entity.getSerialNo();
        if (serialNo != null) {
            stmt.bindString(6, serialNo);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(7, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(8, isDelivered ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is not 0 when other
        // columns come first in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public freshDefectiveTable readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; a NULL column becomes null.
        freshDefectiveTable entity = new freshDefectiveTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // callId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // partCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // makerCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // quantity
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // serialNo
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isQueued
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0 // isDelivered
        );
        // Returns a new object on each call and does not move the cursor, so the caller steps
        // through the rows.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, freshDefectiveTable entity, int offset) {
        // Overwrites every field of the given entity, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCallId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPartCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMakerCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQuantity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSerialNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
        entity.setIsQueued(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIsDelivered(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(freshDefectiveTable entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes find the
        // same row.
        entity.setId(rowId);
        // greenDAO uses the returned value as the entity's key from then on.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(freshDefectiveTable entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            // An entity never inserted returns null here; one inserted with row id 7 returns 7.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(freshDefectiveTable entity) {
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
