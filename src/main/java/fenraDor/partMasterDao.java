/*
 * Maps partMaster entities to the PART_MASTER table for greenDAO's AbstractDao. Writes pass the
 * getters' values into a prepared statement at bind index ordinal plus one. Reads take cursor
 * columns at offset plus ordinal, into either a new entity or an existing one. The integer _id is
 * the only key: SQLite fills it on insert and updateKeyAfterInsert returns it to the entity.
 * Properties, the CREATE TABLE column list, both bindValues overloads and both readEntity methods
 * share one column order, and all of them must change together.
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
 * DAO for table "PART_MASTER".
*/
public class partMasterDao extends AbstractDao<partMaster, Long> {

    public static final String TABLENAME = "PART_MASTER";

    /**
     * Properties of entity partMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 fix each column's position in bound statements and in cursors. PartNo,
         * ordinal 3, is read from offset + 3 and bound at index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MasterType = new Property(1, String.class, "masterType", false, "MASTER_TYPE");
        public final static Property BrandCd = new Property(2, String.class, "brandCd", false, "BRAND_CD");
        public final static Property PartNo = new Property(3, String.class, "partNo", false, "PART_NO");
        public final static Property DescEng = new Property(4, String.class, "descEng", false, "DESC_ENG");
        public final static Property PartCategory = new Property(5, String.class, "partCategory", false, "PART_CATEGORY");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
        public final static Property Serialize = new Property(7, String.class, "serialize", false, "SERIALIZE");
        public final static Property Returnable = new Property(8, String.class, "returnable", false, "RETURNABLE");
        public final static Property LastModifyDate = new Property(9, String.class, "lastModifyDate", false, "LAST_MODIFY_DATE");
        public final static Property LastModifyUser = new Property(10, String.class, "lastModifyUser", false, "LAST_MODIFY_USER");
    }


    /**
     * Both constructors only hand their arguments to AbstractDao; the second one also links the
     * DAO to a DaoSession.
     */
    public partMasterDao(DaoConfig config) {
        super(config);
    }
    
    public partMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing. With false, SQLite raises an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals. Inserting a column in the
        // middle shifts every later bind index and cursor index.
        db.execSQL("CREATE TABLE " + constraint + "\"PART_MASTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MASTER_TYPE\" TEXT," + // 1: masterType
                "\"BRAND_CD\" TEXT," + // 2: brandCd
                "\"PART_NO\" TEXT," + // 3: partNo
                "\"DESC_ENG\" TEXT," + // 4: descEng
                "\"PART_CATEGORY\" TEXT," + // 5: partCategory
                "\"STATUS\" TEXT," + // 6: status
                "\"SERIALIZE\" TEXT," + // 7: serialize
                "\"RETURNABLE\" TEXT," + // 8: returnable
                "\"LAST_MODIFY_DATE\" TEXT," + // 9: lastModifyDate
                "\"LAST_MODIFY_USER\" TEXT);"); // 10: lastModifyUser
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table together with all its rows. The IF EXISTS form lets this run on a
        // database that never had the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PART_MASTER\"";
        db.execSQL(sql);
    }

    /**
     * The statement is reused between entities, so clearBindings must run before any bind;
     * otherwise a null field would carry over the value bound for the previous entity. Unbound
     * slots are written as SQL NULL. A null id therefore lets SQLite choose the AUTOINCREMENT
     * value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, partMaster entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String masterType = entity.getMasterType();
        if (masterType != null) {
            stmt.bindString(2, masterType);
        }
 
        String brandCd = entity.getBrandCd();
        if (brandCd != null) {
            stmt.bindString(3, brandCd);
        }
 
        String partNo = entity.getPartNo();
        if (partNo != null) {
            stmt.bindString(4, partNo);
        }
 
        String descEng = entity.getDescEng();
        if (descEng != null) {
            stmt.bindString(5, descEng);
        }
 
        String partCategory = entity.getPartCategory();
        if (partCategory != null) {
            stmt.bindString(6, partCategory);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        String serialize = entity.getSerialize();
        if (serialize != null) {
            stmt.bindString(8, serialize);
        }
 
        String returnable = entity.getReturnable();
        if (returnable != null) {
            stmt.bindString(9, returnable);
        }
 
        String lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            stmt.bindString(10, lastModifyDate);
        }
 
        String lastModifyUser = entity.getLastModifyUser();
        if (lastModifyUser != null) {
            // lastModifyUser has ordinal 10, so it takes the last index, 11. A statement built for
            // these columns has exactly eleven parameters.
            stmt.bindString(11, lastModifyUser);
        }
    }

    /**
     * This overload serves Android's SQLiteStatement and binds exactly as the DatabaseStatement
     * overload does. A change to one must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, partMaster entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String masterType = entity.getMasterType();
        if (masterType != null) {
            stmt.bindString(2, masterType);
        }
 
        String brandCd = entity.getBrandCd();
        if (brandCd != null) {
            stmt.bindString(3, brandCd);
        }
 
        String partNo = entity.getPartNo();
        if (partNo != null) {
            stmt.bindString(4, partNo);
        }
 
        String descEng = entity.getDescEng();
        if (descEng != null) {
            stmt.bindString(5, descEng);
        }
 
        String partCategory = entity.getPartCategory();
        if (partCategory != null) {
            stmt.bindString(6, partCategory);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        String serialize = entity.getSerialize();
        if (serialize != null) {
            stmt.bindString(8, serialize);
        }
 
        String returnable = entity.getReturnable();
        if (returnable != null) {
            stmt.bindString(9, returnable);
        }
 
        String lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            stmt.bindString(10, lastModifyDate);
        }
 
        String lastModifyUser = entity.getLastModifyUser();
        if (lastModifyUser != null) {
            stmt.bindString(11, lastModifyUser);
        }
    }

    /**
     * offset is where this table's columns start in the cursor, so the key is column offset + 0. A
     * NULL key gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Each value is guarded by isNull so SQL NULL becomes Java null instead of being read as a
     * number or string. Example: with offset 3 in a joined query, _id is column 3 and
     * lastModifyUser is column 13. The arguments must follow the partMaster constructor's
     * parameter order.
     */
    @Override
    public partMaster readEntity(Cursor cursor, int offset) {
        partMaster entity = new partMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // masterType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // brandCd
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // partNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // descEng
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // partCategory
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // serialize
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // returnable
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastModifyDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // lastModifyUser
        );
        return entity;
    }
     
    /**
     * Writes all eleven columns into an existing instance through its setters. A NULL column
     * clears the matching field.
     */
    @Override
    public void readEntity(Cursor cursor, partMaster entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMasterType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrandCd(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPartNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescEng(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPartCategory(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSerialize(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReturnable(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastModifyDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLastModifyUser(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /**
     * AbstractDao calls this with the row id returned by the insert. After it runs, the entity's
     * id equals rowId, so a later update or delete targets that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(partMaster entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key here rather than an exception.
     */
    @Override
    public Long getKey(partMaster entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * This method reads entity.getId() directly, so a null entity throws. An entity that has not
     * been inserted returns false.
     */
    @Override
    public boolean hasKey(partMaster entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows AbstractDao to write into entities, such as the row id after an insert
     * or the fields on a refresh.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
