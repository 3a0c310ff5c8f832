/*
 * Maps pendingPartTable objects to PENDING_PART_TABLE for greenDAO's AbstractDao. Each column's
 * Property ordinal is also its CREATE TABLE position, its bind index minus one, and its cursor
 * position minus offset, so all four places must change together. Strings go through as TEXT. The
 * two Boolean flags are stored as INTEGER 1 or 0 and turned back into Booleans on read, with NULL
 * kept as null in both directions. After an insert the base class passes SQLite's row id to
 * updateKeyAfterInsert, which writes it into the entity.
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
 * DAO for table "PENDING_PART_TABLE".
*/
public class pendingPartTableDao extends AbstractDao<pendingPartTable, Long> {

    public static final String TABLENAME = "PENDING_PART_TABLE";

    /**
     * Properties of entity pendingPartTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 9; ChargableStatus, the last, uses bind index 10 and cursor
         * column offset + 9.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Because callId is not unique, a QueryBuilder condition such as Properties.CallId.eq(...)
         * returns every part row of one call.
         */
        public final static Property CallId = new Property(1, String.class, "callId", false, "CALL_ID");
        public final static Property Symptom = new Property(2, String.class, "symptom", false, "SYMPTOM");
        public final static Property Defect = new Property(3, String.class, "defect", false, "DEFECT");
        public final static Property PartCode = new Property(4, String.class, "partCode", false, "PART_CODE");
        public final static Property PendingQty = new Property(5, String.class, "pendingQty", false, "PENDING_QTY");
        public final static Property ImageList = new Property(6, String.class, "imageList", false, "IMAGE_LIST");
        /**
         * Declared as Boolean.class, which is why the column below is INTEGER and the reads go
         * through getShort.
         */
        public final static Property IsQueued = new Property(7, Boolean.class, "isQueued", false, "IS_QUEUED");
        public final static Property IsDelivered = new Property(8, Boolean.class, "isDelivered", false, "IS_DELIVERED");
        /**
         * Added by schema step 13 with ALTER TABLE, so it is the last column.
         */
        public final static Property ChargableStatus = new Property(9, String.class, "chargableStatus", false, "CHARGABLE_STATUS");
    }


    public pendingPartTableDao(DaoConfig config) {
        super(config);
    }
    
    public pendingPartTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true turns the CREATE into a no-op when the table exists; false makes it fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite has no boolean type, so the two flags use INTEGER columns holding 1, 0 or NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PENDING_PART_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALL_ID\" TEXT," + // 1: callId
                "\"SYMPTOM\" TEXT," + // 2: symptom
                "\"DEFECT\" TEXT," + // 3: defect
                "\"PART_CODE\" TEXT," + // 4: partCode
                "\"PENDING_QTY\" TEXT," + // 5: pendingQty
                "\"IMAGE_LIST\" TEXT," + // 6: imageList
                "\"IS_QUEUED\" INTEGER," + // 7: isQueued
                "\"IS_DELIVERED\" INTEGER," + // 8: isDelivered
                "\"CHARGABLE_STATUS\" TEXT);"); // 9: chargableStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS this throws when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PENDING_PART_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, pendingPartTable entity) {
        // The statement is reused across rows and null fields are skipped below, so without this
        // clear a null field would be written with the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id as NULL, so SQLite assigns the next id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String symptom = entity.getSymptom();
        if (symptom != null) {
            stmt.bindString(3, symptom);
        }
 
        String defect = entity.getDefect();
        if (defect != null) {
            stmt.bindString(4, defect);
        }
 
        String partCode = entity.getPartCode();
        if (partCode != null) {
            stmt.bindString(5, partCode);
        }
 
        String pendingQty = entity.getPendingQty();
        if (pendingQty != null) {
            stmt.bindString(6, pendingQty);
        }
 
        String imageList = entity.getImageList();
        if (imageList != null) {
            stmt.bindString(7, imageList);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            // true is written as 1 and false as 0; a null flag is not bound and so ends up NULL.
            stmt.bindLong(8, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(9, isDelivered ? 1L: 0L);
        }
 
        String chargableStatus = entity.getChargableStatus();
        if (chargableStatus != null) {
            stmt.bindString(10, chargableStatus);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement form but on a raw Android
     * SQLiteStatement; the two must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, pendingPartTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String symptom = entity.getSymptom();
        if (symptom != null) {
            stmt.bindString(3, symptom);
        }
 
        String defect = entity.getDefect();
        if (defect != null) {
            stmt.bindString(4, defect);
        }
 
        String partCode = entity.getPartCode();
        if (partCode != null) {
            stmt.bindString(5, partCode);
        }
 
        String pendingQty = entity.getPendingQty();
        if (pendingQty != null) {
            stmt.bindString(6, pendingQty);
        }
 
        String imageList = entity.getImageList();
        if (imageList != null) {
            stmt.bindString(7, imageList);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            // Uses the same 1/0 encoding as above; a mismatch with the other overload would make
            // the stored flag depend on which statement type is used.
            stmt.bindLong(8, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(9, isDelivered ? 1L: 0L);
        }
 
        String chargableStatus = entity.getChargableStatus();
        if (chargableStatus != null) {
            stmt.bindString(10, chargableStatus);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public pendingPartTable readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: 0 for a plain query, and
        // larger when other columns come first. With offset 2, callId comes from column 3 and
        // isQueued from column 9.
        pendingPartTable entity = new pendingPartTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // callId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // symptom
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // defect
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // partCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pendingQty
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imageList
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isQueued
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isDelivered
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // chargableStatus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, pendingPartTable entity, int offset) {
        // Overwrites every field of the given object, setting null where the column is NULL, so no
        // earlier value is left behind.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCallId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSymptom(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDefect(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPartCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPendingQty(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageList(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any non-zero integer reads as true, so a stored 2 comes back true, and NULL comes back
        // null rather than false; the constructor form above decodes the same way.
        entity.setIsQueued(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setIsDelivered(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setChargableStatus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(pendingPartTable entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's rowid is the _id value, so storing it lets
        // later update and delete calls address this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(pendingPartTable entity) {
        // Null-safe: a null entity and an entity without an id both give null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(pendingPartTable entity) {
        // Requires a non-null entity; true only after id is set, by insert or by a caller.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Always true; readEntity into an existing object and updateKeyAfterInsert both change the
        // entity through its setters.
        return true;
    }
    
}
