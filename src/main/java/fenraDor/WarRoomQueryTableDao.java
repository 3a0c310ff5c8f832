/*
 * Stores WarRoomQueryTable entities in a SQLite table keyed by an autoincrement _id, as a greenDAO
 * AbstractDao subclass. Each entity field sits at one column position shared by the Properties
 * ordinals, the CREATE TABLE text, the bind indices (position plus one) and the cursor offsets, so
 * a schema change must touch all of them. Dates travel as epoch milliseconds and booleans as 0 or
 * 1 integers; any null field becomes SQL NULL and reads back as null. After an insert, the row id
 * is written into the entity, which is how later updates and deletes find the row.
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
 * DAO for table "WAR_ROOM_QUERY_TABLE".
*/
public class WarRoomQueryTableDao extends AbstractDao<WarRoomQueryTable, Long> {

    public static final String TABLENAME = "WAR_ROOM_QUERY_TABLE";

    /**
     * Properties of entity WarRoomQueryTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Stored as a plain INTEGER with no foreign key constraint, so the database does not check
         * that the referenced row exists.
         */
        public final static Property WarRoomTableId = new Property(1, Long.class, "warRoomTableId", false, "WAR_ROOM_TABLE_ID");
        public final static Property ResponseId = new Property(2, String.class, "responseId", false, "RESPONSE_ID");
        public final static Property Remark = new Property(3, String.class, "remark", false, "REMARK");
        public final static Property DocTableIdList = new Property(4, String.class, "docTableIdList", false, "DOC_TABLE_ID_LIST");
        public final static Property SendDate = new Property(5, java.util.Date.class, "sendDate", false, "SEND_DATE");
        /**
         * SQLite has no boolean type, so these three flags are kept in INTEGER columns.
         */
        public final static Property IsSent = new Property(6, Boolean.class, "isSent", false, "IS_SENT");
        public final static Property IsQueued = new Property(7, Boolean.class, "isQueued", false, "IS_QUEUED");
        public final static Property IsDelivered = new Property(8, Boolean.class, "isDelivered", false, "IS_DELIVERED");
    }


    public WarRoomQueryTableDao(DaoConfig config) {
        super(config);
    }
    
    public WarRoomQueryTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space joins the clause to the quoted table name. Without ifNotExists, the
        // statement fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WAR_ROOM_QUERY_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"WAR_ROOM_TABLE_ID\" INTEGER," + // 1: warRoomTableId
                "\"RESPONSE_ID\" TEXT," + // 2: responseId
                "\"REMARK\" TEXT," + // 3: remark
                "\"DOC_TABLE_ID_LIST\" TEXT," + // 4: docTableIdList
                "\"SEND_DATE\" INTEGER," + // 5: sendDate
                "\"IS_SENT\" INTEGER," + // 6: isSent
                "\"IS_QUEUED\" INTEGER," + // 7: isQueued
                "\"IS_DELIVERED\" INTEGER);"); // 8: isDelivered
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WAR_ROOM_QUERY_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Binds through the greenDAO Database wrapper. The SQLiteStatement overload below must stay
     * the same, index for index.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WarRoomQueryTable entity) {
        // Cleared first so that fields skipped for being null bind as NULL rather than keeping a
        // previous entity's values.
        stmt.clearBindings();
 
        // Leaving a null id unbound gives NULL to the INTEGER PRIMARY KEY, so SQLite picks the
        // next id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long warRoomTableId = entity.getWarRoomTableId();
        if (warRoomTableId != null) {
            stmt.bindLong(2, warRoomTableId);
        }
 
        String responseId = entity.getResponseId();
        if (responseId != null) {
            stmt.bindString(3, responseId);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
 
        String docTableIdList = entity.getDocTableIdList();
        if (docTableIdList != null) {
            stmt.bindString(5, docTableIdList);
        }
 
        java.util.Date sendDate = entity.getSendDate();
        if (sendDate != null) {
            stmt.bindLong(6, sendDate.getTime());
        }
 
        Boolean isSent = entity.getIsSent();
        if (isSent != null) {
            // true is written as 1 and false as 0; a null flag stays unbound and is stored as
            // NULL.
            stmt.bindLong(7, isSent ? 1L: 0L);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(8, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(9, isDelivered ? 1L: 0L);
        }
    }

    /**
     * Identical bindings, for a raw Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WarRoomQueryTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long warRoomTableId = entity.getWarRoomTableId();
        if (warRoomTableId != null) {
            stmt.bindLong(2, warRoomTableId);
        }
 
        String responseId = entity.getResponseId();
        if (responseId != null) {
            stmt.bindString(3, responseId);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
 
        String docTableIdList = entity.getDocTableIdList();
        if (docTableIdList != null) {
            stmt.bindString(5, docTableIdList);
        }
 
        java.util.Date sendDate = entity.getSendDate();
        if (sendDate != null) {
            stmt.bindLong(6, sendDate.getTime());
        }
 
        Boolean isSent = entity.getIsSent();
        if (isSent != null) {
            stmt.bindLong(7, isSent ? 1L: 0L);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(8, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(9, isDelivered ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WarRoomQueryTable readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so with offset 0, IS_SENT comes from
        // index 6.
        WarRoomQueryTable entity = new WarRoomQueryTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // warRoomTableId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // responseId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remark
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // docTableIdList
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // sendDate
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isSent
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isQueued
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // isDelivered
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WarRoomQueryTable entity, int offset) {
        // Refreshes an existing instance, overwriting all nine fields including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWarRoomTableId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setResponseId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDocTableIdList(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSendDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        // Any non-zero value reads as true, so a stored 2 also gives true; only 0 gives false, and
        // NULL gives null.
        entity.setIsSent(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIsQueued(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setIsDelivered(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WarRoomQueryTable entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and so equals the SQLite rowid. Copying rowId into the
        // entity lets it be updated or deleted by key later.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WarRoomQueryTable entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WarRoomQueryTable entity) {
        // Needs a non-null entity; true means it already has an id.
        return entity.getId() != null;
    }

    /**
     * true allows greenDAO to write the generated key and cursor values into existing instances.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
