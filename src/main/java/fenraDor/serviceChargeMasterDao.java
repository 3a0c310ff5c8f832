/*
 * Maps serviceChargeMaster objects to the SERVICE_CHARGE_MASTER SQLite table through greenDAO's
 * AbstractDao, which calls the overridden methods here whenever rates are inserted, loaded or
 * updated. Properties fixes each column's ordinal and name. bindValues writes the field with
 * ordinal N into statement slot N+1, and both readEntity forms read it back from cursor column
 * offset+N. updateKeyAfterInsert copies the generated row id into the entity. createTable and
 * dropTable are static and take the Database directly, so they need no DAO instance, and all four
 * mapping steps must agree on the same column order.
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
 * DAO for table "SERVICE_CHARGE_MASTER".
*/
public class serviceChargeMasterDao extends AbstractDao<serviceChargeMaster, Long> {

    public static final String TABLENAME = "SERVICE_CHARGE_MASTER";

    /**
     * Properties of entity serviceChargeMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key. Every other property's ordinal is its bind slot minus
         * one, so ServiceCharge at ordinal 6 goes to slot 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MasterType = new Property(1, String.class, "masterType", false, "MASTER_TYPE");
        public final static Property Brand = new Property(2, String.class, "brand", false, "BRAND");
        public final static Property ProductCode = new Property(3, String.class, "productCode", false, "PRODUCT_CODE");
        public final static Property ModelCode = new Property(4, String.class, "modelCode", false, "MODEL_CODE");
        public final static Property CallType = new Property(5, String.class, "callType", false, "CALL_TYPE");
        public final static Property ServiceCharge = new Property(6, String.class, "serviceCharge", false, "SERVICE_CHARGE");
        public final static Property CreateUser = new Property(7, String.class, "createUser", false, "CREATE_USER");
        public final static Property CreateDate = new Property(8, String.class, "createDate", false, "CREATE_DATE");
        /**
         * ServiceLevel and Warranty were added by schema step 16 and IwCharge, AmcCharge and
         * ProductGroup by step 19, all with ALTER TABLE, so they come last.
         */
        public final static Property ServiceLevel = new Property(9, String.class, "serviceLevel", false, "SERVICE_LEVEL");
        public final static Property Warranty = new Property(10, String.class, "warranty", false, "WARRANTY");
        public final static Property IwCharge = new Property(11, String.class, "iwCharge", false, "IW_CHARGE");
        public final static Property AmcCharge = new Property(12, String.class, "amcCharge", false, "AMC_CHARGE");
        /**
         * Last ordinal, 13: bound at slot 14 and read at offset+13. A new property must take
         * ordinal 14 and appear in the same place in createTable, both bindValues and both
         * readEntity methods.
         */
        public final static Property ProductGroup = new Property(13, String.class, "productGroup", false, "PRODUCT_GROUP");
    }


    public serviceChargeMasterDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The form a DaoSession uses when it creates its DAOs; the config supplies the table's column
     * list and prepared statements.
     */
    public serviceChargeMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table is already there; with
        // false, creating over an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns follow the ordinals 0 to 13, and AUTOINCREMENT keeps SQLite from reusing the id
        // of a deleted rate. All charge columns are TEXT, so SQLite compares and sorts them as
        // strings: "10.0" comes before "9.0".
        db.execSQL("CREATE TABLE " + constraint + "\"SERVICE_CHARGE_MASTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MASTER_TYPE\" TEXT," + // 1: masterType
                "\"BRAND\" TEXT," + // 2: brand
                "\"PRODUCT_CODE\" TEXT," + // 3: productCode
                "\"MODEL_CODE\" TEXT," + // 4: modelCode
                "\"CALL_TYPE\" TEXT," + // 5: callType
                "\"SERVICE_CHARGE\" TEXT," + // 6: serviceCharge
                "\"CREATE_USER\" TEXT," + // 7: createUser
                "\"CREATE_DATE\" TEXT," + // 8: createDate
                "\"SERVICE_LEVEL\" TEXT," + // 9: serviceLevel
                "\"WARRANTY\" TEXT," + // 10: warranty
                "\"IW_CHARGE\" TEXT," + // 11: iwCharge
                "\"AMC_CHARGE\" TEXT," + // 12: amcCharge
                "\"PRODUCT_GROUP\" TEXT);"); // 13: productGroup
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and all its rates; with ifExists false, dropping a missing table
        // fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVICE_CHARGE_MASTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, serviceChargeMaster entity) {
        // The statement is reused across rows, so bindings are cleared first; without this a null
        // field would keep the previous rate's value instead of being written as NULL.
        stmt.clearBindings();
 
        // An unsaved rate has a null id, so slot 1 stays NULL and SQLite assigns the next row id;
        // if 99 was the last id used, the new row gets 100.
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
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(4, productCode);
        }
 
        String modelCode = entity.getModelCode();
        if (modelCode != null) {
            stmt.bindString(5, modelCode);
        }
 
        String callType = entity.getCallType();
        if (callType != null) {
            stmt.bindString(6, callType);
        }
 
        // Written as whatever text it holds, so "0.0" and "" both reach the column as given; only
        // null becomes NULL.
        String serviceCharge = entity.getServiceCharge();
        if (serviceCharge != null) {
            stmt.bindString(7, serviceCharge);
        }
 
        String createUser = entity.getCreateUser();
        if (createUser != null) {
            stmt.bindString(8, createUser);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(9, createDate);
        }
 
        String serviceLevel = entity.getServiceLevel();
        if (serviceLevel != null) {
            stmt.bindString(10, serviceLevel);
        }
 
        String warranty = entity.getWarranty();
        if (warranty != null) {
            stmt.bindString(11, warranty);
        }
 
        // iwCharge and amcCharge go to slots 12 and 13 straight after warranty; they are bound
        // independently, so a row can store one charge and leave the other NULL.
        String iwCharge = entity.getIwCharge();
        if (iwCharge != null) {
            stmt.bindString(12, iwCharge);
        }
 
        String amcCharge = entity.getAmcCharge();
        if (amcCharge != null) {
            stmt.bindString(13, amcCharge);
        }
 
        String productGroup = entity.getProductGroup();
        if (productGroup != null) {
            stmt.bindString(14, productGroup);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, serviceChargeMaster entity) {
        // Same bindings through Android's SQLiteStatement instead of greenDAO's DatabaseStatement;
        // any change to the slots above must be made here too, or the two paths will write
        // different columns.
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
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(4, productCode);
        }
 
        String modelCode = entity.getModelCode();
        if (modelCode != null) {
            stmt.bindString(5, modelCode);
        }
 
        String callType = entity.getCallType();
        if (callType != null) {
            stmt.bindString(6, callType);
        }
 
        String serviceCharge = entity.getServiceCharge();
        if (serviceCharge != null) {
            stmt.bindString(7, serviceCharge);
        }
 
        String createUser = entity.getCreateUser();
        if (createUser != null) {
            stmt.bindString(8, createUser);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(9, createDate);
        }
 
        String serviceLevel = entity.getServiceLevel();
        if (serviceLevel != null) {
            stmt.bindString(10, serviceLevel);
        }
 
        String warranty = entity.getWarranty();
        if (warranty != null) {
            stmt.bindString(11, warranty);
        }
 
        String iwCharge = entity.getIwCharge();
        if (iwCharge != null) {
            stmt.bindString(12, iwCharge);
        }
 
        String amcCharge = entity.getAmcCharge();
        if (amcCharge != null) {
            stmt.bindString(13, amcCharge);
        }
 
        String productGroup = entity.getProductGroup();
        if (productGroup != null) {
            stmt.bindString(14, productGroup);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset is where this entity's columns start in the cursor, 0
        // for a plain load, and a NULL id comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public serviceChargeMaster readEntity(Cursor cursor, int offset) {
        // With a plain load offset is 0, so serviceCharge comes from column 6 and productGroup
        // from column 13; NULL columns become null, not "" or "0.0".
        serviceChargeMaster entity = new serviceChargeMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // masterType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // brand
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // modelCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // callType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // serviceCharge
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createUser
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // serviceLevel
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // warranty
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // iwCharge
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // amcCharge
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // productGroup
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, serviceChargeMaster entity, int offset) {
        // Refreshes an existing object in place from the cursor, overwriting every field, id
        // included, with the stored values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMasterType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrand(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModelCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCallType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setServiceCharge(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateUser(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setServiceLevel(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWarranty(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIwCharge(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAmcCharge(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProductGroup(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(serviceChargeMaster entity, long rowId) {
        // rowId is the id SQLite returned for the new row; copying it into the entity lets a later
        // update or delete find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(serviceChargeMaster entity) {
        // A null entity gives a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(serviceChargeMaster entity) {
        // Unlike getKey, this calls getId directly, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update stored rows of this entity.
        return true;
    }
    
}
