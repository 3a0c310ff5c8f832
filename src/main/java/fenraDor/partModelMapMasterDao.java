/*
 * Maps partModelMapMaster entities to the PART_MODEL_MAP_MASTER table for greenDAO's AbstractDao.
 * To save an entity, bindValues copies its fields into a reused statement at index ordinal plus
 * one. To load one, readEntity reads cursor columns from offset plus ordinal into a new or
 * existing entity. SQLite assigns the _id key on insert, and updateKeyAfterInsert stores it in the
 * entity, so hasKey and getKey then see it. The nine columns appear in one fixed order across
 * Properties, CREATE TABLE, binding and reading.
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
 * DAO for table "PART_MODEL_MAP_MASTER".
*/
public class partModelMapMasterDao extends AbstractDao<partModelMapMaster, Long> {

    public static final String TABLENAME = "PART_MODEL_MAP_MASTER";

    /**
     * Properties of entity partModelMapMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property. The other eight are strings whose ordinals 1 to 8
         * give their slots.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property MasterType = new Property(2, String.class, "masterType", false, "MASTER_TYPE");
        public final static Property PartCode = new Property(3, String.class, "partCode", false, "PART_CODE");
        public final static Property Model = new Property(4, String.class, "model", false, "MODEL");
        public final static Property Quantity = new Property(5, String.class, "quantity", false, "QUANTITY");
        public final static Property DeleteFlag = new Property(6, String.class, "deleteFlag", false, "DELETE_FLAG");
        public final static Property LastModifyBy = new Property(7, String.class, "lastModifyBy", false, "LAST_MODIFY_BY");
        public final static Property LastModifyDate = new Property(8, String.class, "lastModifyDate", false, "LAST_MODIFY_DATE");
    }


    /**
     * Both constructors forward to AbstractDao; only the second ties the DAO to a DaoSession.
     */
    public partModelMapMasterDao(DaoConfig config) {
        super(config);
    }
    
    public partModelMapMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true yields CREATE TABLE IF NOT EXISTS, so repeated setup does nothing. Passing
        // false makes SQLite raise an error if the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PART_MODEL_MAP_MASTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"MASTER_TYPE\" TEXT," + // 2: masterType
                "\"PART_CODE\" TEXT," + // 3: partCode
                "\"MODEL\" TEXT," + // 4: model
                "\"QUANTITY\" TEXT," + // 5: quantity
                "\"DELETE_FLAG\" TEXT," + // 6: deleteFlag
                "\"LAST_MODIFY_BY\" TEXT," + // 7: lastModifyBy
                "\"LAST_MODIFY_DATE\" TEXT);"); // 8: lastModifyDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // All rows are lost. With ifExists false, SQLite raises an error when the table does not
        // exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PART_MODEL_MAP_MASTER\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings must come first because the statement object is reused; skipping it would let
     * a null field inherit the previous entity's bound value. Null fields stay unbound and are
     * stored as SQL NULL, so a null id leaves SQLite to assign the key.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, partModelMapMaster entity) {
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
 
        String partCode = entity.getPartCode();
        if (partCode != null) {
            stmt.bindString(4, partCode);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(5, model);
        }
 
        String quantity = entity.getQuantity();
        if (quantity != null) {
            // quantity has ordinal 5 and is bound at index 6. It is bound as a string like every
            // other field.
            stmt.bindString(6, quantity);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(7, deleteFlag);
        }
 
        String lastModifyBy = entity.getLastModifyBy();
        if (lastModifyBy != null) {
            stmt.bindString(8, lastModifyBy);
        }
 
        String lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            stmt.bindString(9, lastModifyDate);
        }
    }

    /**
     * This version for Android's SQLiteStatement must bind the same indexes as the
     * DatabaseStatement version above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, partModelMapMaster entity) {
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
 
        String partCode = entity.getPartCode();
        if (partCode != null) {
            stmt.bindString(4, partCode);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(5, model);
        }
 
        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(6, quantity);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(7, deleteFlag);
        }
 
        String lastModifyBy = entity.getLastModifyBy();
        if (lastModifyBy != null) {
            stmt.bindString(8, lastModifyBy);
        }
 
        String lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            stmt.bindString(9, lastModifyDate);
        }
    }

    /**
     * Only column offset + 0 is read. A NULL _id returns null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset shifts every column index when this table follows others in a joined cursor. With
     * offset 2, _id is column 2 and lastModifyDate is column 10. The isNull checks map SQL NULL to
     * Java null, and the argument order must match the partModelMapMaster constructor.
     */
    @Override
    public partModelMapMaster readEntity(Cursor cursor, int offset) {
        partModelMapMaster entity = new partModelMapMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // masterType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // partCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // model
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // quantity
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // deleteFlag
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastModifyBy
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // lastModifyDate
        );
        return entity;
    }
     
    /**
     * Reloads all nine fields of an existing instance. A NULL column sets its field to null rather
     * than leaving the old value.
     */
    @Override
    public void readEntity(Cursor cursor, partModelMapMaster entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMasterType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPartCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setQuantity(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeleteFlag(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastModifyBy(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastModifyDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /**
     * Stores the row id from the insert in the entity and returns it as the key. Example: rowId 42
     * makes getId return 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(partModelMapMaster entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(partModelMapMaster entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The entity must be non-null, because getId is called on it directly. The result is false
     * until the entity has an id.
     */
    @Override
    public boolean hasKey(partModelMapMaster entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao modify entities in place, as updateKeyAfterInsert and the
     * three-argument readEntity do.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
