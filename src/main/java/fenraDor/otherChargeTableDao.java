/*
 * Maps otherChargeTable objects to OTHER_CHARGE_TABLE through greenDAO's AbstractDao, keyed by the
 * Long _id column. The six columns keep one order across Properties, createTable, bindValues and
 * readEntity: ordinal k is bound at index k+1 and read at offset+k. The two Boolean fields are
 * stored in INTEGER columns as 1 or 0 and converted back on load.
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
 * DAO for table "OTHER_CHARGE_TABLE".
*/
public class otherChargeTableDao extends AbstractDao<otherChargeTable, Long> {

    /**
     * Also written literally in createTable and dropTable, so a rename has to change all three.
     */
    public static final String TABLENAME = "OTHER_CHARGE_TABLE";

    /**
     * Properties of entity otherChargeTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CallId = new Property(1, String.class, "callId", false, "CALL_ID");
        public final static Property ChargeTypeId = new Property(2, String.class, "chargeTypeId", false, "CHARGE_TYPE_ID");
        public final static Property Amount = new Property(3, String.class, "amount", false, "AMOUNT");
        /**
         * IsQueued and IsDelivered were added by schema step 8 with ALTER TABLE, so they come last.
         */
        public final static Property IsQueued = new Property(4, Boolean.class, "isQueued", false, "IS_QUEUED");
        public final static Property IsDelivered = new Property(5, Boolean.class, "isDelivered", false, "IS_DELIVERED");
    }


    public otherChargeTableDao(DaoConfig config) {
        super(config);
    }
    
    public otherChargeTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so creating the table on a database that already has it
        // does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_QUEUED and IS_DELIVERED are INTEGER columns that hold the booleans as numbers. The
        // _id column gets a new row id when a row is inserted with a NULL id.
        db.execSQL("CREATE TABLE " + constraint + "\"OTHER_CHARGE_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALL_ID\" TEXT," + // 1: callId
                "\"CHARGE_TYPE_ID\" TEXT," + // 2: chargeTypeId
                "\"AMOUNT\" TEXT," + // 3: amount
                "\"IS_QUEUED\" INTEGER," + // 4: isQueued
                "\"IS_DELIVERED\" INTEGER);"); // 5: isDelivered
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OTHER_CHARGE_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, otherChargeTable entity) {
        // Clearing first means a column whose field is null, and so is skipped below, becomes NULL
        // rather than keeping a value bound earlier on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String chargeTypeId = entity.getChargeTypeId();
        if (chargeTypeId != null) {
            stmt.bindString(3, chargeTypeId);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(4, amount);
        }
 
        // true binds 1 and false binds 0. A null flag is skipped and stays NULL, so all three
        // states survive a round trip.
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(5, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(6, isDelivered ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, otherChargeTable entity) {
        // Must bind the same columns at the same indexes as the DatabaseStatement overload;
        // greenDAO uses whichever one matches the statement it holds.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String chargeTypeId = entity.getChargeTypeId();
        if (chargeTypeId != null) {
            stmt.bindString(3, chargeTypeId);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(4, amount);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(5, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(6, isDelivered ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public otherChargeTable readEntity(Cursor cursor, int offset) {
        // Boolean columns are read as getShort(...) != 0, so 1 reads as true and 0 as false. Any
        // other nonzero number, such as 2, also reads as true, and NULL gives null.
        otherChargeTable entity = new otherChargeTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // callId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chargeTypeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // amount
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isQueued
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // isDelivered
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, otherChargeTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCallId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChargeTypeId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAmount(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Uses the same conversions as the constructor path. Every field is overwritten, so NULL
        // columns clear any values the object held before.
        entity.setIsQueued(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setIsDelivered(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(otherChargeTable entity, long rowId) {
        // Stores the row id SQLite assigned, so the object can be updated or deleted by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(otherChargeTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(otherChargeTable entity) {
        // Reads entity directly, so unlike getKey it needs a non-null entity. It is true once an
        // id has been set or assigned.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
