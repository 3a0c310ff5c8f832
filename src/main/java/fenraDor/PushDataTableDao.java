/*
 * Maps PushDataTable objects to the seven-column PUSH_DATA_TABLE through greenDAO's AbstractDao,
 * keyed by the Long in "_id". Properties, createTable, both bindValues overloads and both
 * readEntity versions share one column order, so a column change must be made in each. The Boolean
 * isUpdated is the only converted field: it is stored as INTEGER 1 or 0 and read back as true for
 * any nonzero value.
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
 * DAO for table "PUSH_DATA_TABLE".
*/
public class PushDataTableDao extends AbstractDao<PushDataTable, Long> {

    public static final String TABLENAME = "PUSH_DATA_TABLE";

    /**
     * Properties of entity PushDataTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property 0 is the key; its ordinal gives cursor column offset+0 and statement parameter
         * 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PushType = new Property(1, String.class, "pushType", false, "PUSH_TYPE");
        public final static Property AppCompanyCode = new Property(2, String.class, "appCompanyCode", false, "APP_COMPANY_CODE");
        public final static Property AppCompanyName = new Property(3, String.class, "appCompanyName", false, "APP_COMPANY_NAME");
        public final static Property Message = new Property(4, String.class, "message", false, "MESSAGE");
        public final static Property Data = new Property(5, String.class, "data", false, "DATA");
        /**
         * Declared as Boolean but kept in an INTEGER column, since SQLite has no boolean type.
         */
        public final static Property IsUpdated = new Property(6, Boolean.class, "isUpdated", false, "IS_UPDATED");
    }


    public PushDataTableDao(DaoConfig config) {
        super(config);
    }
    
    public PushDataTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated call into a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Under AUTOINCREMENT, an insert that binds its own id keeps that id. A later NULL id gets
        // a key above the largest ever used, so large explicit ids push all automatic keys above
        // them.
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_DATA_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PUSH_TYPE\" TEXT," + // 1: pushType
                "\"APP_COMPANY_CODE\" TEXT," + // 2: appCompanyCode
                "\"APP_COMPANY_NAME\" TEXT," + // 3: appCompanyName
                "\"MESSAGE\" TEXT," + // 4: message
                "\"DATA\" TEXT," + // 5: data
                "\"IS_UPDATED\" INTEGER);"); // 6: isUpdated
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // execSQL throws if ifExists is false and the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_DATA_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PushDataTable entity) {
        // Clearing matters because the statement is reused: a field that is null now must bind as
        // NULL, not keep the last row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A set id is inserted as the key itself; only a null id leaves the choice to SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pushType = entity.getPushType();
        if (pushType != null) {
            stmt.bindString(2, pushType);
        }
 
        String appCompanyCode = entity.getAppCompanyCode();
        if (appCompanyCode != null) {
            stmt.bindString(3, appCompanyCode);
        }
 
        String appCompanyName = entity.getAppCompanyName();
        if (appCompanyName != null) {
            stmt.bindString(4, appCompanyName);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(5, message);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(6, data);
        }
 
        Boolean isUpdated = entity.getIsUpdated();
        if (isUpdated != null) {
            // true binds 1 and false binds 0; a null flag stays unbound and is stored as NULL.
            stmt.bindLong(7, isUpdated ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PushDataTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pushType = entity.getPushType();
        if (pushType != null) {
            stmt.bindString(2, pushType);
        }
 
        String appCompanyCode = entity.getAppCompanyCode();
        if (appCompanyCode != null) {
            stmt.bindString(3, appCompanyCode);
        }
 
        String appCompanyName = entity.getAppCompanyName();
        if (appCompanyName != null) {
            stmt.bindString(4, appCompanyName);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(5, message);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(6, data);
        }
 
        Boolean isUpdated = entity.getIsUpdated();
        if (isUpdated != null) {
            stmt.bindLong(7, isUpdated ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor; a NULL key is kept as null
        // rather than read as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PushDataTable readEntity(Cursor cursor, int offset) {
        // For isUpdated, getShort(...) != 0 turns 1 into true, 0 into false, and any other nonzero
        // value into true. A NULL column becomes null, not false.
        PushDataTable entity = new PushDataTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pushType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appCompanyCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appCompanyName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // message
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // data
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // isUpdated
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PushDataTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPushType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppCompanyCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppCompanyName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMessage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setData(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Applies the same Boolean rule as the constructing readEntity, so a refilled entity and a
        // new one read the same row identically.
        entity.setIsUpdated(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PushDataTable entity, long rowId) {
        // rowId is the key SQLite reports for the insert; when the id was bound explicitly it
        // equals that id, so the entity's value is unchanged.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PushDataTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PushDataTable entity) {
        // Dereferences the entity, so a null argument throws NullPointerException, unlike getKey.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Marks the entity as mutable, so the base class may set its key after insert and refill
        // it in place.
        return true;
    }
    
}
