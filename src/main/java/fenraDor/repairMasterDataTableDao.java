/*
 * Maps repairMasterDataTable objects to the REPAIR_MASTER_DATA_TABLE SQLite table through
 * greenDAO's AbstractDao, which calls the overridden methods here during inserts, loads and
 * updates. Properties gives every column an ordinal. bindValues writes the field with ordinal N
 * into statement slot N+1, both readEntity forms read it from cursor column offset+N, and
 * updateKeyAfterInsert stores the generated row id back in the entity. createTable and dropTable
 * are static and take the Database directly, so they need no DAO instance.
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
 * DAO for table "REPAIR_MASTER_DATA_TABLE".
*/
public class repairMasterDataTableDao extends AbstractDao<repairMasterDataTable, Long> {

    public static final String TABLENAME = "REPAIR_MASTER_DATA_TABLE";

    /**
     * Properties of entity repairMasterDataTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary key column; its name "_id" is the one Android's
         * CursorAdapter requires for row ids.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property MasterType = new Property(2, String.class, "masterType", false, "MASTER_TYPE");
        public final static Property LookupType = new Property(3, String.class, "lookupType", false, "LOOKUP_TYPE");
        public final static Property LookupCode = new Property(4, String.class, "lookupCode", false, "LOOKUP_CODE");
        public final static Property Value = new Property(5, String.class, "value", false, "VALUE");
        public final static Property Description = new Property(6, String.class, "description", false, "DESCRIPTION");
        public final static Property ParentLookupType = new Property(7, String.class, "parentLookupType", false, "PARENT_LOOKUP_TYPE");
        public final static Property ParentLookupCode = new Property(8, String.class, "parentLookupCode", false, "PARENT_LOOKUP_CODE");
        public final static Property Brand = new Property(9, String.class, "brand", false, "BRAND");
        public final static Property CallType = new Property(10, String.class, "callType", false, "CALL_TYPE");
        /**
         * Highest ordinal, 11, so it is bound at slot 12 and read at offset+11. A new column would
         * take ordinal 12 and has to be added in the same position in every method below.
         */
        public final static Property DeleteFlag = new Property(11, String.class, "deleteFlag", false, "DELETE_FLAG");
    }


    public repairMasterDataTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The form a DaoSession uses when it creates its DAOs; the config supplies the table's column
     * list and prepared statements.
     */
    public repairMasterDataTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table is already there; with
        // false, creating over an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. AUTOINCREMENT on _id means SQLite never hands out
        // the id of a deleted row again, and every other column is TEXT that accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"REPAIR_MASTER_DATA_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"MASTER_TYPE\" TEXT," + // 2: masterType
                "\"LOOKUP_TYPE\" TEXT," + // 3: lookupType
                "\"LOOKUP_CODE\" TEXT," + // 4: lookupCode
                "\"VALUE\" TEXT," + // 5: value
                "\"DESCRIPTION\" TEXT," + // 6: description
                "\"PARENT_LOOKUP_TYPE\" TEXT," + // 7: parentLookupType
                "\"PARENT_LOOKUP_CODE\" TEXT," + // 8: parentLookupCode
                "\"BRAND\" TEXT," + // 9: brand
                "\"CALL_TYPE\" TEXT," + // 10: callType
                "\"DELETE_FLAG\" TEXT);"); // 11: deleteFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and all its rows; with ifExists false, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPAIR_MASTER_DATA_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, repairMasterDataTable entity) {
        // The statement is reused across rows, so bindings are cleared first; without this a null
        // field would keep the previous entity's value instead of being written as NULL.
        stmt.clearBindings();
 
        // An unsaved entity has a null id, so slot 1 stays NULL and SQLite assigns the next row
        // id; for example, if 41 was the last id used, the new row gets 42.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String masterType = entity.getMasterType();
        if (masterType != null) {
            stmt.bindString(3, masterType);
        }
 
        String lookupType = entity.getLookupType();
        if (lookupType != null) {
            stmt.bindString(4, lookupType);
        }
 
        String lookupCode = entity.getLookupCode();
        if (lookupCode != null) {
            stmt.bindString(5, lookupCode);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(6, value);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
 
        String parentLookupType = entity.getParentLookupType();
        if (parentLookupType != null) {
            stmt.bindString(8, parentLookupType);
        }
 
        String parentLookupCode = entity.getParentLookupCode();
        if (parentLookupCode != null) {
            stmt.bindString(9, parentLookupCode);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(10, brand);
        }
 
        String callType = entity.getCallType();
        if (callType != null) {
            stmt.bindString(11, callType);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(12, deleteFlag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, repairMasterDataTable entity) {
        // Same bindings through Android's SQLiteStatement instead of greenDAO's DatabaseStatement;
        // any change to the slots above must be made here too, or the two paths will write
        // different columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String masterType = entity.getMasterType();
        if (masterType != null) {
            stmt.bindString(3, masterType);
        }
 
        String lookupType = entity.getLookupType();
        if (lookupType != null) {
            stmt.bindString(4, lookupType);
        }
 
        String lookupCode = entity.getLookupCode();
        if (lookupCode != null) {
            stmt.bindString(5, lookupCode);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(6, value);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
 
        String parentLookupType = entity.getParentLookupType();
        if (parentLookupType != null) {
            stmt.bindString(8, parentLookupType);
        }
 
        String parentLookupCode = entity.getParentLookupCode();
        if (parentLookupCode != null) {
            stmt.bindString(9, parentLookupCode);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(10, brand);
        }
 
        String callType = entity.getCallType();
        if (callType != null) {
            stmt.bindString(11, callType);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(12, deleteFlag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset is where this entity's columns start in the cursor, 0
        // for a plain load, and a NULL id comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public repairMasterDataTable readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL first, so nulls stay null rather than becoming "" or 0;
        // with offset 3, key is read from column 4 and deleteFlag from column 14.
        repairMasterDataTable entity = new repairMasterDataTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // masterType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lookupType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lookupCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // value
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // description
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // parentLookupType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // parentLookupCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // brand
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // callType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // deleteFlag
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, repairMasterDataTable entity, int offset) {
        // Refreshes an existing object in place from the cursor, overwriting every field, id
        // included, with the stored values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMasterType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLookupType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLookupCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setParentLookupType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setParentLookupCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBrand(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCallType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDeleteFlag(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(repairMasterDataTable entity, long rowId) {
        // rowId is the id SQLite returned for the new row; copying it into the entity lets a later
        // update or delete find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(repairMasterDataTable entity) {
        // A null entity gives a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(repairMasterDataTable entity) {
        // Unlike getKey, this calls getId directly, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update stored rows of this entity.
        return true;
    }
    
}
