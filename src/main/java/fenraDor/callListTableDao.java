/*
 * Maps callListTable entities to the CALL_LIST_TABLE SQLite table through greenDAO's AbstractDao,
 * keyed by the text column CALL_ID. createTable and dropTable manage the schema. The two
 * bindValues overrides write an entity's fields into a prepared insert or update statement, and
 * readKey and the readEntity overrides turn a cursor row back into a key or an entity. All of them
 * rely on one column order, fixed by the ordinals in Properties: ordinal n is bind index n+1 and
 * cursor column offset+n. Booleans travel as INTEGER 1 or 0, the date as epoch milliseconds, and
 * null fields as SQL NULL.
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
 * DAO for table "CALL_LIST_TABLE".
*/
public class callListTableDao extends AbstractDao<callListTable, String> {

    public static final String TABLENAME = "CALL_LIST_TABLE";

    /**
     * Properties of entity callListTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must equal the column's position in createTable. Only CallId passes true as
         * the primary-key flag, matching CALL_ID TEXT PRIMARY KEY.
         */
        public final static Property CallId = new Property(0, String.class, "callId", true, "CALL_ID");
        public final static Property IsQueued = new Property(1, Boolean.class, "isQueued", false, "IS_QUEUED");
        public final static Property IsDelivered = new Property(2, Boolean.class, "isDelivered", false, "IS_DELIVERED");
        public final static Property IsDraft = new Property(3, Boolean.class, "isDraft", false, "IS_DRAFT");
        public final static Property IsSyncFailed = new Property(4, Boolean.class, "isSyncFailed", false, "IS_SYNC_FAILED");
        public final static Property IsCollectionDone = new Property(5, Boolean.class, "isCollectionDone", false, "IS_COLLECTION_DONE");
        /**
         * Declared as java.util.Date but stored in an INTEGER column. The conversion to and from
         * milliseconds happens in bindValues and readEntity.
         */
        public final static Property CheckListVersion = new Property(6, java.util.Date.class, "checkListVersion", false, "CHECK_LIST_VERSION");
    }


    public callListTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session variant also passes the DaoSession to AbstractDao. Both constructors only
     * forward to greenDAO.
     */
    public callListTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "CALL_LIST_TABLE"
        // (...). Calling it against a database that already has the table then does nothing
        // instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CALL_ID is NOT NULL, so an insert whose entity has a null callId leaves parameter 1
        // unbound, binds NULL and fails the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"CALL_LIST_TABLE\" (" + //
                "\"CALL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: callId
                "\"IS_QUEUED\" INTEGER," + // 1: isQueued
                "\"IS_DELIVERED\" INTEGER," + // 2: isDelivered
                "\"IS_DRAFT\" INTEGER," + // 3: isDraft
                "\"IS_SYNC_FAILED\" INTEGER," + // 4: isSyncFailed
                "\"IS_COLLECTION_DONE\" INTEGER," + // 5: isCollectionDone
                "\"CHECK_LIST_VERSION\" INTEGER);"); // 6: checkListVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error; with true the
        // statement is skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALL_LIST_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, callListTable entity) {
        // Statements can be reused across entities, and SQLite keeps earlier bindings until they
        // are cleared. Clearing first makes each skipped null field bind as NULL rather than the
        // previous entity's value.
        stmt.clearBindings();
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(1, callId);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            // A Boolean becomes 1 or 0. A null is left unbound and stored as NULL, so the column
            // keeps three states.
            stmt.bindLong(2, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(3, isDelivered ? 1L: 0L);
        }
 
        Boolean isDraft = entity.getIsDraft();
        if (isDraft != null) {
            stmt.bindLong(4, isDraft ? 1L: 0L);
        }
 
        Boolean isSyncFailed = entity.getIsSyncFailed();
        if (isSyncFailed != null) {
            stmt.bindLong(5, isSyncFailed ? 1L: 0L);
        }
 
        Boolean isCollectionDone = entity.getIsCollectionDone();
        if (isCollectionDone != null) {
            stmt.bindLong(6, isCollectionDone ? 1L: 0L);
        }
 
        java.util.Date checkListVersion = entity.getCheckListVersion();
        if (checkListVersion != null) {
            // getTime gives milliseconds since the epoch, so a Date one second after the epoch
            // binds 1000.
            stmt.bindLong(7, checkListVersion.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, callListTable entity) {
        // Binds exactly as the DatabaseStatement overload, but for Android's SQLiteStatement. The
        // two must keep the same indexes and conversions, or rows written through each path would
        // differ.
        stmt.clearBindings();
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(1, callId);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(2, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(3, isDelivered ? 1L: 0L);
        }
 
        Boolean isDraft = entity.getIsDraft();
        if (isDraft != null) {
            stmt.bindLong(4, isDraft ? 1L: 0L);
        }
 
        Boolean isSyncFailed = entity.getIsSyncFailed();
        if (isSyncFailed != null) {
            stmt.bindLong(5, isSyncFailed ? 1L: 0L);
        }
 
        Boolean isCollectionDone = entity.getIsCollectionDone();
        if (isCollectionDone != null) {
            stmt.bindLong(6, isCollectionDone ? 1L: 0L);
        }
 
        java.util.Date checkListVersion = entity.getCheckListVersion();
        if (checkListVersion != null) {
            stmt.bindLong(7, checkListVersion.getTime());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so column offset+0 is
        // CALL_ID.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    
    
    @Override
    public callListTable readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order of callListTable, which matches the column order.
        // A stored 1 reads as true, 0 as false and NULL as null; a stored 1000 in
        // CHECK_LIST_VERSION becomes a Date one second after the epoch.
        callListTable entity = new callListTable( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // callId
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isQueued
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // isDelivered
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isDraft
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isSyncFailed
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isCollectionDone
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // checkListVersion
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, callListTable entity, int offset) {
        // Overwrites every field of an existing entity in place from the row, using the same null
        // and conversion rules as the constructing readEntity.
        entity.setCallId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIsQueued(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setIsDelivered(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setIsDraft(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setIsSyncFailed(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setIsCollectionDone(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setCheckListVersion(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
     }
    
    @Override
    protected final String updateKeyAfterInsert(callListTable entity, long rowId) {
        // rowId is ignored because the key is the text callId already on the entity, not SQLite's
        // rowid.
        return entity.getCallId();
    }
    
    @Override
    public String getKey(callListTable entity) {
        // Returns null for a null entity rather than dereferencing it.
        if(entity != null) {
            return entity.getCallId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(callListTable entity) {
        // True once callId is non-null.
        return entity.getCallId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh existing entity objects, which relies on
        // the in-place readEntity overload.
        return true;
    }
    
}
