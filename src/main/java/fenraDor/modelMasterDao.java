/*
 * Maps modelMaster objects to the MODEL_MASTER SQLite table through greenDAO's AbstractDao, keyed
 * by the Long _id column. The Properties ordinals, the column list in createTable, the bind
 * indexes and the cursor positions all describe the same 15 columns in one order. The column with
 * ordinal k is bound at statement index k+1 and read at cursor position offset+k. On insert,
 * bindValues fills a statement from the getters and updateKeyAfterInsert copies the new row id
 * back; on load, readEntity turns a cursor row into an object. Changing a column means changing
 * all of these places together.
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
 * DAO for table "MODEL_MASTER".
*/
public class modelMasterDao extends AbstractDao<modelMaster, Long> {

    /**
     * The same name is also written literally inside the createTable and dropTable SQL, so a
     * rename has to change all three.
     */
    public static final String TABLENAME = "MODEL_MASTER";

    /**
     * Properties of entity modelMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. Only Id is marked as the key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * An ordinal must match the column's position in createTable and the positions used in
         * bindValues and readEntity. For example, MasterType has ordinal 1, so it is bound at
         * index 2 and read at offset+1.
         */
        public final static Property MasterType = new Property(1, String.class, "masterType", false, "MASTER_TYPE");
        public final static Property Brand = new Property(2, String.class, "brand", false, "BRAND");
        public final static Property Model = new Property(3, String.class, "model", false, "MODEL");
        public final static Property DescEng = new Property(4, String.class, "descEng", false, "DESC_ENG");
        public final static Property Product = new Property(5, String.class, "product", false, "PRODUCT");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property ModelPrice = new Property(7, String.class, "modelPrice", false, "MODEL_PRICE");
        public final static Property CriticalFlag = new Property(8, String.class, "criticalFlag", false, "CRITICAL_FLAG");
        public final static Property LastModifyDate = new Property(9, String.class, "lastModifyDate", false, "LAST_MODIFY_DATE");
        public final static Property LastModifyUser = new Property(10, String.class, "lastModifyUser", false, "LAST_MODIFY_USER");
        /**
         * SvcModel, Serialize and Grade were added by schema step 15 and DeleteFlag by step 17, all
         * with ALTER TABLE, so they come last.
         */
        public final static Property SvcModel = new Property(11, String.class, "svcModel", false, "SVC_MODEL");
        public final static Property Serialize = new Property(12, String.class, "serialize", false, "SERIALIZE");
        public final static Property Grade = new Property(13, String.class, "grade", false, "GRADE");
        public final static Property DeleteFlag = new Property(14, String.class, "deleteFlag", false, "DELETE_FLAG");
    }


    public modelMasterDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the config-only form, but it also hands the owning DaoSession to the base class.
     */
    public modelMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, which does nothing on
        // a database that already has the table. With false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means an insert with a NULL id gets a row id larger than any used
        // before in this table, even after deletes. The other columns are TEXT with no NOT NULL,
        // so each of them accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MODEL_MASTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MASTER_TYPE\" TEXT," + // 1: masterType
                "\"BRAND\" TEXT," + // 2: brand
                "\"MODEL\" TEXT," + // 3: model
                "\"DESC_ENG\" TEXT," + // 4: descEng
                "\"PRODUCT\" TEXT," + // 5: product
                "\"TYPE\" TEXT," + // 6: type
                "\"MODEL_PRICE\" TEXT," + // 7: modelPrice
                "\"CRITICAL_FLAG\" TEXT," + // 8: criticalFlag
                "\"LAST_MODIFY_DATE\" TEXT," + // 9: lastModifyDate
                "\"LAST_MODIFY_USER\" TEXT," + // 10: lastModifyUser
                "\"SVC_MODEL\" TEXT," + // 11: svcModel
                "\"SERIALIZE\" TEXT," + // 12: serialize
                "\"GRADE\" TEXT," + // 13: grade
                "\"DELETE_FLAG\" TEXT);"); // 14: deleteFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS lets the drop pass quietly when the table is missing; without it, a missing
        // table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODEL_MASTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, modelMaster entity) {
        // Clears earlier bindings first. A null field skips its bind below, and the clear makes
        // that column NULL instead of keeping a value bound for an earlier entity on the same
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 unbound, so SQLite assigns the row id on insert; an id that is
        // set is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each later field is bound at its Properties ordinal plus one, because statement indexes
        // start at 1. For example, brand (ordinal 2) goes to index 3 and deleteFlag (ordinal 14)
        // goes to index 15.
        String masterType = entity.getMasterType();
        if (masterType != null) {
            stmt.bindString(2, masterType);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(3, brand);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(4, model);
        }
 
        String descEng = entity.getDescEng();
        if (descEng != null) {
            stmt.bindString(5, descEng);
        }
 
        String product = entity.getProduct();
        if (product != null) {
            stmt.bindString(6, product);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
 
        String modelPrice = entity.getModelPrice();
        if (modelPrice != null) {
            stmt.bindString(8, modelPrice);
        }
 
        String criticalFlag = entity.getCriticalFlag();
        if (criticalFlag != null) {
            stmt.bindString(9, criticalFlag);
        }
 
        String lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            stmt.bindString(10, lastModifyDate);
        }
 
        String lastModifyUser = entity.getLastModifyUser();
        if (lastModifyUser != null) {
            stmt.bindString(11, lastModifyUser);
        }
 
        String svcModel = entity.getSvcModel();
        if (svcModel != null) {
            stmt.bindString(12, svcModel);
        }
 
        String serialize = entity.getSerialize();
        if (serialize != null) {
            stmt.bindString(13, serialize);
        }
 
        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(14, grade);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(15, deleteFlag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, modelMaster entity) {
        // Same bindings as the DatabaseStatement overload, used when greenDAO holds a plain
        // Android SQLiteStatement. Both overloads must bind the same columns at the same indexes,
        // or inserts through one path would put values in the wrong columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String masterType = entity.getMasterType();
        if (masterType != null) {
            stmt.bindString(2, masterType);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(3, brand);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(4, model);
        }
 
        String descEng = entity.getDescEng();
        if (descEng != null) {
            stmt.bindString(5, descEng);
        }
 
        String product = entity.getProduct();
        if (product != null) {
            stmt.bindString(6, product);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
 
        String modelPrice = entity.getModelPrice();
        if (modelPrice != null) {
            stmt.bindString(8, modelPrice);
        }
 
        String criticalFlag = entity.getCriticalFlag();
        if (criticalFlag != null) {
            stmt.bindString(9, criticalFlag);
        }
 
        String lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            stmt.bindString(10, lastModifyDate);
        }
 
        String lastModifyUser = entity.getLastModifyUser();
        if (lastModifyUser != null) {
            stmt.bindString(11, lastModifyUser);
        }
 
        String svcModel = entity.getSvcModel();
        if (svcModel != null) {
            stmt.bindString(12, svcModel);
        }
 
        String serialize = entity.getSerialize();
        if (serialize != null) {
            stmt.bindString(13, serialize);
        }
 
        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(14, grade);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(15, deleteFlag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so _id sits at offset+0.
        // isNull is checked first so that a NULL key gives null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public modelMaster readEntity(Cursor cursor, int offset) {
        // Each constructor argument reads position offset+k for ordinal k. With offset 0, brand
        // comes from column 2; if this entity's columns start at 15 in a wider cursor, brand comes
        // from column 17. Every column is null-checked, so NULL stays null.
        modelMaster entity = new modelMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // masterType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // brand
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // model
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // descEng
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // product
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // modelPrice
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // criticalFlag
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastModifyDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lastModifyUser
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // svcModel
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // serialize
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // grade
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // deleteFlag
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, modelMaster entity, int offset) {
        // Fills an existing object instead of making a new one, using the same positions as the
        // constructor path. Every field is overwritten, so a NULL column sets the field to null
        // rather than leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMasterType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrand(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescEng(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProduct(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setModelPrice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCriticalFlag(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastModifyDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLastModifyUser(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSvcModel(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSerialize(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGrade(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDeleteFlag(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(modelMaster entity, long rowId) {
        // rowId is what SQLite returned for the insert, and writing it into the entity lets later
        // key-based calls find the row. For example, inserting an object with a null id that gets
        // rowId 42 leaves getId returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(modelMaster entity) {
        // Returns null both for a null entity and for one not yet inserted, so the result alone
        // cannot tell these apart.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(modelMaster entity) {
        // Unlike getKey, this reads entity straight away, so the entity must not be null. It is
        // true exactly when an id is set.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
