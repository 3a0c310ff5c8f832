/*
 * Maps ProductGroupMasterTable objects to the six-column PRODUCT_GROUP_MASTER_TABLE through
 * greenDAO's AbstractDao, keyed by the Long in "_id". Properties fixes each column's index and
 * name, and the other methods all follow it: createTable declares the columns in that order,
 * bindValues fills statement parameter index plus one, and readEntity reads cursor column offset
 * plus index. A column change must therefore be made in all of them. After an insert, the row id
 * SQLite returns is written into the entity.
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
 * DAO for table "PRODUCT_GROUP_MASTER_TABLE".
*/
public class ProductGroupMasterTableDao extends AbstractDao<ProductGroupMasterTable, Long> {

    public static final String TABLENAME = "PRODUCT_GROUP_MASTER_TABLE";

    /**
     * Properties of entity ProductGroupMasterTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key. Ordinal 0 is both this field's cursor column
         * and, plus one, its statement parameter.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductGroupCode = new Property(1, String.class, "productGroupCode", false, "PRODUCT_GROUP_CODE");
        public final static Property ProductGroupValue = new Property(2, String.class, "productGroupValue", false, "PRODUCT_GROUP_VALUE");
        public final static Property CallRegisterFlag = new Property(3, String.class, "callRegisterFlag", false, "CALL_REGISTER_FLAG");
        public final static Property AssetEnable = new Property(4, String.class, "assetEnable", false, "ASSET_ENABLE");
        public final static Property DeleteFlag = new Property(5, String.class, "deleteFlag", false, "DELETE_FLAG");
    }


    public ProductGroupMasterTableDao(DaoConfig config) {
        super(config);
    }
    
    public ProductGroupMasterTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a call on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite give a NULL "_id" a key above every key the table has ever
        // held, so keys of deleted rows are not reused. The other columns are nullable TEXT with
        // no defaults.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_GROUP_MASTER_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PRODUCT_GROUP_CODE\" TEXT," + // 1: productGroupCode
                "\"PRODUCT_GROUP_VALUE\" TEXT," + // 2: productGroupValue
                "\"CALL_REGISTER_FLAG\" TEXT," + // 3: callRegisterFlag
                "\"ASSET_ENABLE\" TEXT," + // 4: assetEnable
                "\"DELETE_FLAG\" TEXT);"); // 5: deleteFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes all rows; with ifExists false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_GROUP_MASTER_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductGroupMasterTable entity) {
        // The statement is reused, so old bindings are cleared first; otherwise a null field would
        // keep the previous entity's value instead of being written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which is NULL, so on insert SQLite picks the key;
        // a set id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productGroupCode = entity.getProductGroupCode();
        if (productGroupCode != null) {
            stmt.bindString(2, productGroupCode);
        }
 
        String productGroupValue = entity.getProductGroupValue();
        if (productGroupValue != null) {
            stmt.bindString(3, productGroupValue);
        }
 
        String callRegisterFlag = entity.getCallRegisterFlag();
        if (callRegisterFlag != null) {
            stmt.bindString(4, callRegisterFlag);
        }
 
        String assetEnable = entity.getAssetEnable();
        if (assetEnable != null) {
            stmt.bindString(5, assetEnable);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(6, deleteFlag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductGroupMasterTable entity) {
        // Binds the same parameters as the DatabaseStatement overload, for Android's own statement
        // type. The two must stay identical, or rows would differ by which path wrote them.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productGroupCode = entity.getProductGroupCode();
        if (productGroupCode != null) {
            stmt.bindString(2, productGroupCode);
        }
 
        String productGroupValue = entity.getProductGroupValue();
        if (productGroupValue != null) {
            stmt.bindString(3, productGroupValue);
        }
 
        String callRegisterFlag = entity.getCallRegisterFlag();
        if (callRegisterFlag != null) {
            stmt.bindString(4, callRegisterFlag);
        }
 
        String assetEnable = entity.getAssetEnable();
        if (assetEnable != null) {
            stmt.bindString(5, assetEnable);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(6, deleteFlag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is 0 for a plain query
        // on this table. The isNull check keeps a NULL key null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProductGroupMasterTable readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, so NULL becomes null rather than
        // whatever the getter yields for NULL.
        ProductGroupMasterTable entity = new ProductGroupMasterTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productGroupCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productGroupValue
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // callRegisterFlag
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // assetEnable
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // deleteFlag
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProductGroupMasterTable entity, int offset) {
        // Fills an existing entity in place with the same mapping, overwriting every field,
        // including those whose column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductGroupCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductGroupValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCallRegisterFlag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAssetEnable(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeleteFlag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProductGroupMasterTable entity, long rowId) {
        // Called after an insert with the row id SQLite reports. Since "_id" is an INTEGER PRIMARY
        // KEY, that id equals the key, so the entity and the row agree.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProductGroupMasterTable entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProductGroupMasterTable entity) {
        // Dereferences the entity, so unlike getKey, a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // true tells the base class the entity is mutable, so it may write the key in after
        // inserts and refill the entity through the in-place readEntity.
        return true;
    }
    
}
