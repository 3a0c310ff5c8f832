/*
 * Maps partDefectMapMaster entities to the PART_DEFECT_MAP_MASTER SQLite table through greenDAO's
 * AbstractDao, which calls these hooks when it inserts, loads, refreshes and updates rows. On a
 * write, values flow from the entity getters through bindValues into a prepared statement, where
 * each bind index is the Properties ordinal plus one. On a read, values flow from a cursor through
 * readEntity into the entity constructor or setters, where each column index is the offset plus
 * the ordinal. The _id column is the key: SQLite assigns it on insert when the entity has none,
 * and updateKeyAfterInsert copies it back.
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
 * DAO for table "PART_DEFECT_MAP_MASTER".
*/
public class partDefectMapMasterDao extends AbstractDao<partDefectMapMaster, Long> {

    public static final String TABLENAME = "PART_DEFECT_MAP_MASTER";

    /**
     * Properties of entity partDefectMapMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, field name, primary-key flag and column
         * name. Only Id is the key, and its column is named _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property PartCode = new Property(2, String.class, "partCode", false, "PART_CODE");
        public final static Property DefectCode = new Property(3, String.class, "defectCode", false, "DEFECT_CODE");
        public final static Property DefectDesc = new Property(4, String.class, "defectDesc", false, "DEFECT_DESC");
        public final static Property DeleteFlag = new Property(5, String.class, "deleteFlag", false, "DELETE_FLAG");
        public final static Property LastModifyBy = new Property(6, String.class, "lastModifyBy", false, "LAST_MODIFY_BY");
        public final static Property LastModifyDate = new Property(7, String.class, "lastModifyDate", false, "LAST_MODIFY_DATE");
    }


    public partDefectMapMasterDao(DaoConfig config) {
        super(config);
    }
    
    public partDefectMapMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a second call
        // does nothing. With false, SQLite raises an error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PART_DEFECT_MAP_MASTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"PART_CODE\" TEXT," + // 2: partCode
                "\"DEFECT_CODE\" TEXT," + // 3: defectCode
                "\"DEFECT_DESC\" TEXT," + // 4: defectDesc
                "\"DELETE_FLAG\" TEXT," + // 5: deleteFlag
                "\"LAST_MODIFY_BY\" TEXT," + // 6: lastModifyBy
                "\"LAST_MODIFY_DATE\" TEXT);"); // 7: lastModifyDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table discards every stored row. With ifExists false, SQLite raises an
        // error if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PART_DEFECT_MAP_MASTER\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings runs first because the statement is reused; without it, a field that is null
     * now would keep the previous entity's value. A null field is left unbound and is written as
     * SQL NULL. For a new entity whose id is null, the _id slot stays NULL and SQLite picks the
     * next AUTOINCREMENT value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, partDefectMapMaster entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            // Each bind index is the ordinal plus one. Key, ordinal 1, goes to index 2, and
            // deleteFlag, ordinal 5, goes to index 6.
            stmt.bindString(2, key);
        }
 
        String partCode = entity.getPartCode();
        if (partCode != null) {
            stmt.bindString(3, partCode);
        }
 
        String defectCode = entity.getDefectCode();
        if (defectCode != null) {
            stmt.bindString(4, defectCode);
        }
 
        String defectDesc = entity.getDefectDesc();
        if (defectDesc != null) {
            stmt.bindString(5, defectDesc);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(6, deleteFlag);
        }
 
        String lastModifyBy = entity.getLastModifyBy();
        if (lastModifyBy != null) {
            stmt.bindString(7, lastModifyBy);
        }
 
        String lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            stmt.bindString(8, lastModifyDate);
        }
    }

    /**
     * These are the same bindings as the DatabaseStatement overload, written for Android's
     * SQLiteStatement. Both overloads must change together when a column is added or moved.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, partDefectMapMaster entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String partCode = entity.getPartCode();
        if (partCode != null) {
            stmt.bindString(3, partCode);
        }
 
        String defectCode = entity.getDefectCode();
        if (defectCode != null) {
            stmt.bindString(4, defectCode);
        }
 
        String defectDesc = entity.getDefectDesc();
        if (defectDesc != null) {
            stmt.bindString(5, defectDesc);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(6, deleteFlag);
        }
 
        String lastModifyBy = entity.getLastModifyBy();
        if (lastModifyBy != null) {
            stmt.bindString(7, lastModifyBy);
        }
 
        String lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            stmt.bindString(8, lastModifyDate);
        }
    }

    /**
     * Only the key column at offset is read. A NULL _id yields null rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset lets this table's columns follow another table's columns in a joined query. With
     * offset 5, _id comes from column 5 and lastModifyDate from column 12. Each isNull check turns
     * SQL NULL into Java null instead of asking the cursor for a value.
     */
    @Override
    public partDefectMapMaster readEntity(Cursor cursor, int offset) {
        partDefectMapMaster entity = new partDefectMapMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // partCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // defectCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // defectDesc
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deleteFlag
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastModifyBy
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // lastModifyDate
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an entity already in memory. A field whose column is NULL becomes
     * null rather than keeping its old value.
     */
    @Override
    public void readEntity(Cursor cursor, partDefectMapMaster entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPartCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDefectCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDefectDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeleteFlag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastModifyBy(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastModifyDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * Receives the row id SQLite returned for the insert and stores it on the entity, so later
     * updates and deletes find the same row. Example: the first insert into an empty table gets
     * rowId 1, and getId then returns 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(partDefectMapMaster entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(partDefectMapMaster entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity, so the entity must not be null. A result of false
     * means the entity has no id yet.
     */
    @Override
    public boolean hasKey(partDefectMapMaster entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that entities may be changed in place, as
     * updateKeyAfterInsert and the three-argument readEntity do.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
