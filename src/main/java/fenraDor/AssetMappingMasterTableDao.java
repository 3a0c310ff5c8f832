/*
 * Maps AssetMappingMasterTable entities to and from a twelve-column SQLite table through
 * greenDAO's AbstractDao. The Properties ordinals, the CREATE TABLE columns, the bind indexes
 * (ordinal plus one) and the cursor offsets all follow one order, from _id at 0 to SNO at 11.
 * Adding or moving a column therefore means changing all four places together. On insert or
 * update, AbstractDao calls a bindValues overload to fill the statement. On load it calls readKey
 * and readEntity at a cursor offset, and after an insert it calls updateKeyAfterInsert to store
 * the new row id in the entity. Every column is nullable.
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
 * DAO for table "ASSET_MAPPING_MASTER_TABLE".
*/
public class AssetMappingMasterTableDao extends AbstractDao<AssetMappingMasterTable, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable; only the matching literal
     * text ties them together.
     */
    public static final String TABLENAME = "ASSET_MAPPING_MASTER_TABLE";

    /**
     * Properties of entity AssetMappingMasterTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position relative to the cursor offset. The
         * bind index is that position plus one, because SQLite parameters start at 1. Id is the
         * only property flagged as primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ParentProductGroup = new Property(1, String.class, "parentProductGroup", false, "PARENT_PRODUCT_GROUP");
        public final static Property ParentProduct = new Property(2, String.class, "parentProduct", false, "PARENT_PRODUCT");
        public final static Property ParentModel = new Property(3, String.class, "parentModel", false, "PARENT_MODEL");
        public final static Property ChildProductGroup = new Property(4, String.class, "childProductGroup", false, "CHILD_PRODUCT_GROUP");
        public final static Property ChildProduct = new Property(5, String.class, "childProduct", false, "CHILD_PRODUCT");
        public final static Property ChildModel = new Property(6, String.class, "childModel", false, "CHILD_MODEL");
        /**
         * ParentId and MaxCount are the only Integer properties; they are written with bindLong
         * and read back with getInt. Values written through this DAO come from Integer, so they
         * always fit the int that getInt returns.
         */
        public final static Property ParentId = new Property(7, Integer.class, "parentId", false, "PARENT_ID");
        public final static Property MaxCount = new Property(8, Integer.class, "maxCount", false, "MAX_COUNT");
        public final static Property Description = new Property(9, String.class, "description", false, "DESCRIPTION");
        public final static Property DeleteFlag = new Property(10, String.class, "deleteFlag", false, "DELETE_FLAG");
        public final static Property Sno = new Property(11, String.class, "sno", false, "SNO");
    }


    /**
     * Without a DaoSession, AbstractDao has no session to refer back to; the two-argument form
     * below is the one used when the DAO belongs to a session.
     */
    public AssetMappingMasterTableDao(DaoConfig config) {
        super(config);
    }
    
    public AssetMappingMasterTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false the statement fails
        // when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PARENT_ID and MAX_COUNT are INTEGER; every other column except _id is TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSET_MAPPING_MASTER_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PARENT_PRODUCT_GROUP\" TEXT," + // 1: parentProductGroup
                "\"PARENT_PRODUCT\" TEXT," + // 2: parentProduct
                "\"PARENT_MODEL\" TEXT," + // 3: parentModel
                "\"CHILD_PRODUCT_GROUP\" TEXT," + // 4: childProductGroup
                "\"CHILD_PRODUCT\" TEXT," + // 5: childProduct
                "\"CHILD_MODEL\" TEXT," + // 6: childModel
                "\"PARENT_ID\" INTEGER," + // 7: parentId
                "\"MAX_COUNT\" INTEGER," + // 8: maxCount
                "\"DESCRIPTION\" TEXT," + // 9: description
                "\"DELETE_FLAG\" TEXT," + // 10: deleteFlag
                "\"SNO\" TEXT);"); // 11: sno
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSET_MAPPING_MASTER_TABLE\"";
        // Dropping the table removes all of its rows; createTable must run again before this DAO
        // can be used.
        db.execSQL(sql);
    }

    /**
     * Bind index n receives column n-1 of createTable. For example, an entity with id null and
     * parentModel "X" binds "X" at 4 and nothing else. Parameter 1 is then NULL and a new id is
     * generated; all other parameters are NULL because of clearBindings.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AssetMappingMasterTable entity) {
        // The statement is reused between entities. Clearing first makes a null field bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so SQLite treats it as NULL and AUTOINCREMENT
        // assigns a new row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Only a Java null is skipped; an empty string is bound as an empty string and stored as
        // such, not as NULL.
        String parentProductGroup = entity.getParentProductGroup();
        if (parentProductGroup != null) {
            stmt.bindString(2, parentProductGroup);
        }
 
        String parentProduct = entity.getParentProduct();
        if (parentProduct != null) {
            stmt.bindString(3, parentProduct);
        }
 
        String parentModel = entity.getParentModel();
        if (parentModel != null) {
            stmt.bindString(4, parentModel);
        }
 
        String childProductGroup = entity.getChildProductGroup();
        if (childProductGroup != null) {
            stmt.bindString(5, childProductGroup);
        }
 
        String childProduct = entity.getChildProduct();
        if (childProduct != null) {
            stmt.bindString(6, childProduct);
        }
 
        String childModel = entity.getChildModel();
        if (childModel != null) {
            stmt.bindString(7, childModel);
        }
 
        // The null check must come before binding, because bindLong takes a primitive long and
        // unboxing a null Integer throws NullPointerException.
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            // Integer values bind as long.
            stmt.bindLong(8, parentId);
        }
 
        Integer maxCount = entity.getMaxCount();
        if (maxCount != null) {
            stmt.bindLong(9, maxCount);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(10, description);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(11, deleteFlag);
        }
 
        String sno = entity.getSno();
        if (sno != null) {
            stmt.bindString(12, sno);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for the raw Android statement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AssetMappingMasterTable entity) {
        // A raw SQLiteStatement is also reused, so the same clearing is needed here for null
        // fields to reach the row as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String parentProductGroup = entity.getParentProductGroup();
        if (parentProductGroup != null) {
            stmt.bindString(2, parentProductGroup);
        }
 
        String parentProduct = entity.getParentProduct();
        if (parentProduct != null) {
            stmt.bindString(3, parentProduct);
        }
 
        String parentModel = entity.getParentModel();
        if (parentModel != null) {
            stmt.bindString(4, parentModel);
        }
 
        String childProductGroup = entity.getChildProductGroup();
        if (childProductGroup != null) {
            stmt.bindString(5, childProductGroup);
        }
 
        String childProduct = entity.getChildProduct();
        if (childProduct != null) {
            stmt.bindString(6, childProduct);
        }
 
        String childModel = entity.getChildModel();
        if (childModel != null) {
            stmt.bindString(7, childModel);
        }
 
        // Same unboxing guard as in the other overload; dropping the null check would throw on an
        // entity with no parentId.
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(8, parentId);
        }
 
        Integer maxCount = entity.getMaxCount();
        if (maxCount != null) {
            stmt.bindLong(9, maxCount);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(10, description);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(11, deleteFlag);
        }
 
        String sno = entity.getSno();
        if (sno != null) {
            stmt.bindString(12, sno);
        }
    }

    /**
     * Reads only column 0, so AbstractDao can get the key of a row without building the whole
     * entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is not 0 when other
        // columns come first in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AssetMappingMasterTable readEntity(Cursor cursor, int offset) {
        // PARENT_ID and MAX_COUNT are read with getInt; every other column is text.
        AssetMappingMasterTable entity = new AssetMappingMasterTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // parentProductGroup
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // parentProduct
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parentModel
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // childProductGroup
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // childProduct
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // childModel
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // parentId
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // maxCount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // description
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // deleteFlag
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // sno
        );
        // Arguments are positional. Two String columns passed in the wrong order would still
        // compile and silently swap values, so this list must follow the entity constructor's
        // parameter order exactly.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AssetMappingMasterTable entity, int offset) {
        // Overwrites every field of the given entity, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Each setter receives the same value the two-argument readEntity passes to the
        // constructor, so a change to one column's reading must be made in both methods.
        entity.setParentProductGroup(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParentProduct(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentModel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChildProductGroup(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChildProduct(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChildModel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setParentId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setMaxCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setDescription(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDeleteFlag(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSno(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AssetMappingMasterTable entity, long rowId) {
        // Stores the generated row id in the entity, which update() later uses.
        entity.setId(rowId);
        // For this table the returned value equals the _id column. An INTEGER PRIMARY KEY column
        // is SQLite's alias for the row id, so the id stored in the entity is the one later
        // queries see.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AssetMappingMasterTable entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            // An entity that has not been inserted yet also gives null here, the same as a null
            // entity.
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Only null counts as no key, so an entity whose id is 0 is treated as already having one.
     */
    @Override
    public boolean hasKey(AssetMappingMasterTable entity) {
        // Unlike getKey, a null entity throws NullPointerException here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Loaded entities may be changed and written back with update.
        return true;
    }
    
}
