/*
 * Maps WarRoomTable objects to the WAR_ROOM_TABLE SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, and the two bindValues overloads copy an entity
 * into statement parameters 1 to 4. readKey and the readEntity pair rebuild entities from a
 * cursor, and updateKeyAfterInsert writes the generated row id back. The Properties indexes, the
 * column order in createTable, the bind parameter numbers and the cursor offsets all describe the
 * same four columns, so a column change must touch every one of them.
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
 * DAO for table "WAR_ROOM_TABLE".
*/
public class WarRoomTableDao extends AbstractDao<WarRoomTable, Long> {

    public static final String TABLENAME = "WAR_ROOM_TABLE";

    /**
     * Properties of entity WarRoomTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key, whose column is _id, the AUTOINCREMENT key in
         * createTable; ordinal 0 is also its cursor offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CallId = new Property(1, String.class, "callId", false, "CALL_ID");
        public final static Property WarRoomId = new Property(2, String.class, "warRoomId", false, "WAR_ROOM_ID");
        public final static Property WarRoomStatus = new Property(3, String.class, "warRoomStatus", false, "WAR_ROOM_STATUS");
    }


    public WarRoomTableDao(DaoConfig config) {
        super(config);
    }
    
    public WarRoomTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement becomes "CREATE TABLE IF NOT EXISTS ...", which does nothing
        // when the table already exists; with false an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WAR_ROOM_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALL_ID\" TEXT," + // 1: callId
                "\"WAR_ROOM_ID\" TEXT," + // 2: warRoomId
                "\"WAR_ROOM_STATUS\" TEXT);"); // 3: warRoomStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WAR_ROOM_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WarRoomTable entity) {
        // The statement is reused between entities and a null field skips its bind, so clearing
        // first makes that parameter NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound (NULL), so SQLite assigns the next AUTOINCREMENT
        // row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String warRoomId = entity.getWarRoomId();
        if (warRoomId != null) {
            stmt.bindString(3, warRoomId);
        }
 
        String warRoomStatus = entity.getWarRoomStatus();
        if (warRoomStatus != null) {
            stmt.bindString(4, warRoomStatus);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WarRoomTable entity) {
        // Binds exactly as the DatabaseStatement overload above, for the raw Android statement;
        // both must use the same parameter numbers.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String warRoomId = entity.getWarRoomId();
        if (warRoomId != null) {
            stmt.bindString(3, warRoomId);
        }
 
        String warRoomStatus = entity.getWarRoomStatus();
        if (warRoomStatus != null) {
            stmt.bindString(4, warRoomStatus);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; at offset 0 the key is column
        // 0, _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WarRoomTable readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's column order, and each NULL column becomes null
        // rather than 0 or an empty string.
        WarRoomTable entity = new WarRoomTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // callId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // warRoomId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // warRoomStatus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WarRoomTable entity, int offset) {
        // Overwrites all four fields of an existing instance, setting null where the column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCallId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWarRoomId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWarRoomStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WarRoomTable entity, long rowId) {
        // For an INTEGER PRIMARY KEY the row id is the _id value itself, so storing it lets later
        // update and delete calls find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WarRoomTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WarRoomTable entity) {
        // Unlike getKey, a null entity here throws NullPointerException.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // true lets loaded entities be changed and written back with update.
        return true;
    }
    
}
