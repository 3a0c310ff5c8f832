/*
 * Persists masterLastModifiedTable rows in MASTER_LAST_MODIFIED_TABLE through greenDAO's
 * AbstractDao. The only conversion is the Date field, which is written as its millisecond count
 * into an INTEGER column and rebuilt as a new Date on read; id and masterType pass through
 * unchanged. An insert leaves id to SQLite, and updateKeyAfterInsert copies the assigned row id
 * back.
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
 * DAO for table "MASTER_LAST_MODIFIED_TABLE".
*/
public class masterLastModifiedTableDao extends AbstractDao<masterLastModifiedTable, Long> {

    public static final String TABLENAME = "MASTER_LAST_MODIFIED_TABLE";

    /**
     * Properties of entity masterLastModifiedTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MasterType = new Property(1, String.class, "masterType", false, "MASTER_TYPE");
        /**
         * The Property type is Date while the column is INTEGER; bindValues and readEntity do the
         * conversion between them.
         */
        public final static Property LastModifiedDate = new Property(2, java.util.Date.class, "lastModifiedDate", false, "LAST_MODIFIED_DATE");
    }


    public masterLastModifiedTableDao(DaoConfig config) {
        super(config);
    }
    
    public masterLastModifiedTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Storing the date as an INTEGER means rows compare numerically, so a later instant always
        // has a larger stored value.
        db.execSQL("CREATE TABLE " + constraint + "\"MASTER_LAST_MODIFIED_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MASTER_TYPE\" TEXT," + // 1: masterType
                "\"LAST_MODIFIED_DATE\" INTEGER);"); // 2: lastModifiedDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MASTER_LAST_MODIFIED_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, masterLastModifiedTable entity) {
        // The bindings are cleared first because masterType and the date are bound only when
        // non-null, so a null date ends up as NULL rather than a stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String masterType = entity.getMasterType();
        if (masterType != null) {
            stmt.bindString(2, masterType);
        }
 
        java.util.Date lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            // getTime gives milliseconds since the epoch; for example, new Date(1000) is stored as
            // 1000 and new Date(0) as 0.
            stmt.bindLong(3, lastModifiedDate.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, masterLastModifiedTable entity) {
        // This mirrors the DatabaseStatement overload for Android's SQLiteStatement; the Date
        // conversion must match in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String masterType = entity.getMasterType();
        if (masterType != null) {
            stmt.bindString(2, masterType);
        }
 
        java.util.Date lastModifiedDate = entity.getLastModifiedDate();
        if (lastModifiedDate != null) {
            stmt.bindLong(3, lastModifiedDate.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public masterLastModifiedTable readEntity(Cursor cursor, int offset) {
        masterLastModifiedTable entity = new masterLastModifiedTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // masterType
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)) // lastModifiedDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, masterLastModifiedTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMasterType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // The instance's Date is replaced with a freshly built one rather than the old Date being
        // modified, so other references to the previous Date are not affected.
        entity.setLastModifiedDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(masterLastModifiedTable entity, long rowId) {
        // The inserted row id is copied into the entity so that it can later be updated by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(masterLastModifiedTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(masterLastModifiedTable entity) {
        // The entity must not be null here; a null id means the row was never inserted and no id
        // was set.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
