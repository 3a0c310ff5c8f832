/*
 * Maps AssetInformationTable objects through greenDAO's AbstractDao to a SQLite table of sixteen
 * columns: an autoincrement integer key followed by fifteen nullable text columns. The static
 * createTable and dropTable manage the table itself. The base class drives the rest, calling
 * bindValues to copy an entity's getters into statement parameters, readEntity or readKey to
 * rebuild objects from cursor rows, and updateKeyAfterInsert to record the id SQLite assigns.
 * Column names here match the nameInDb values on the entity's fields. One column order is repeated
 * in Properties, createTable, the bind positions, the entity constructor and both readEntity
 * methods, so any schema change has to be made in all of them together.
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
 * DAO for table "ASSET_INFORMATION_TABLE".
*/
public class AssetInformationTableDao extends AbstractDao<AssetInformationTable, Long> {

    /**
     * Table name used by greenDAO; createTable and dropTable repeat it as a literal rather than
     * reading this constant.
     */
    public static final String TABLENAME = "ASSET_INFORMATION_TABLE";

    /**
     * Properties of entity AssetInformationTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property lists ordinal, Java type, property name, primary-key flag and column name.
         * Ordinals 0 to 15 are also the cursor offsets used in readEntity, and each sits one below
         * its bind position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CallId = new Property(1, String.class, "callId", false, "CALL_ID");
        public final static Property CustomerNo = new Property(2, String.class, "customerNo", false, "CUSTOMER_NO");
        public final static Property CustProdSeq = new Property(3, String.class, "custProdSeq", false, "CUST_PROD_SEQ");
        public final static Property ProductGroup = new Property(4, String.class, "productGroup", false, "PRODUCT_GROUP");
        public final static Property Product = new Property(5, String.class, "product", false, "PRODUCT");
        public final static Property ModelNo = new Property(6, String.class, "modelNo", false, "MODEL_NO");
        /**
         * Matches the entity's nameInDb value exactly; building queries from this constant avoids
         * retyping the column name.
         */
        public final static Property PuchaseDate = new Property(7, String.class, "puchaseDate", false, "PUCHASE_DATE");
        public final static Property BaseArea = new Property(8, String.class, "baseArea", false, "BASE_AREA");
        public final static Property BaseLocation = new Property(9, String.class, "baseLocation", false, "BASE_LOCATION");
        public final static Property ProductSerialNo = new Property(10, String.class, "productSerialNo", false, "PRODUCT_SERIAL_NO");
        public final static Property InstallationDate = new Property(11, String.class, "installationDate", false, "INSTALLATION_DATE");
        public final static Property AssetLineNo = new Property(12, String.class, "assetLineNo", false, "ASSET_LINE_NO");
        public final static Property Brand = new Property(13, String.class, "brand", false, "BRAND");
        public final static Property DeInstallationDate = new Property(14, String.class, "deInstallationDate", false, "DE_INSTALLATION_DATE");
        /**
         * CallType closes the list at ordinal 15, giving sixteen columns, which matches the
         * sixteen constructor parameters of AssetInformationTable.
         */
        public final static Property CallType = new Property(15, String.class, "callType", false, "CALL_TYPE");
    }


    /**
     * The one-argument form has no DaoSession; the second form ties the DAO to a session.
     */
    public AssetInformationTableDao(DaoConfig config) {
        super(config);
    }
    
    public AssetInformationTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table is a no-op; with false, SQLite
        // raises an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every field, including the date fields, is stored as TEXT with no format check, and no
        // column is NOT NULL. AUTOINCREMENT keeps deleted ids from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSET_INFORMATION_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALL_ID\" TEXT," + // 1: callId
                "\"CUSTOMER_NO\" TEXT," + // 2: customerNo
                "\"CUST_PROD_SEQ\" TEXT," + // 3: custProdSeq
                "\"PRODUCT_GROUP\" TEXT," + // 4: productGroup
                "\"PRODUCT\" TEXT," + // 5: product
                "\"MODEL_NO\" TEXT," + // 6: modelNo
                "\"PUCHASE_DATE\" TEXT," + // 7: puchaseDate
                "\"BASE_AREA\" TEXT," + // 8: baseArea
                "\"BASE_LOCATION\" TEXT," + // 9: baseLocation
                "\"PRODUCT_SERIAL_NO\" TEXT," + // 10: productSerialNo
                "\"INSTALLATION_DATE\" TEXT," + // 11: installationDate
                "\"ASSET_LINE_NO\" TEXT," + // 12: assetLineNo
                "\"BRAND\" TEXT," + // 13: brand
                "\"DE_INSTALLATION_DATE\" TEXT," + // 14: deInstallationDate
                "\"CALL_TYPE\" TEXT);"); // 15: callType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table succeeds silently; the table's rows are
        // lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSET_INFORMATION_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssetInformationTable entity) {
        // Clearing first means a null getter leaves its parameter unbound, which SQLite treats as
        // NULL. Otherwise it could reuse a value bound for the previous entity on the same
        // statement.
        stmt.clearBindings();
 
        // Bind positions are 1-based, one above each Property ordinal. A null id leaves position 1
        // NULL, so an insert lets SQLite choose the next _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each text field follows the same pattern: it is read through the getter and bound only
        // when non-null.
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String customerNo = entity.getCustomerNo();
        if (customerNo != null) {
            stmt.bindString(3, customerNo);
        }
 
        String custProdSeq = entity.getCustProdSeq();
        if (custProdSeq != null) {
            stmt.bindString(4, custProdSeq);
        }
 
        // Binding follows column order, not the entity's getter order: productGroup, ordinal 4,
        // goes to position 5, ahead of product at 6.
        String productGroup = entity.getProductGroup();
        if (productGroup != null) {
            stmt.bindString(5, productGroup);
        }
 
        String product = entity.getProduct();
        if (product != null) {
            stmt.bindString(6, product);
        }
 
        String modelNo = entity.getModelNo();
        if (modelNo != null) {
            stmt.bindString(7, modelNo);
        }
 
        String puchaseDate = entity.getPuchaseDate();
        if (puchaseDate != null) {
            stmt.bindString(8, puchaseDate);
        }
 
        String baseArea = entity.getBaseArea();
        if (baseArea != null) {
            stmt.bindString(9, baseArea);
        }
 
        String baseLocation = entity.getBaseLocation();
        if (baseLocation != null) {
            stmt.bindString(10, baseLocation);
        }
 
        String productSerialNo = entity.getProductSerialNo();
        if (productSerialNo != null) {
            stmt.bindString(11, productSerialNo);
        }
 
        String installationDate = entity.getInstallationDate();
        if (installationDate != null) {
            stmt.bindString(12, installationDate);
        }
 
        String assetLineNo = entity.getAssetLineNo();
        if (assetLineNo != null) {
            stmt.bindString(13, assetLineNo);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(14, brand);
        }
 
        // deInstallationDate, ordinal 14, binds at 15. An empty string is bound as an empty TEXT
        // value, unlike null, which stays NULL.
        String deInstallationDate = entity.getDeInstallationDate();
        if (deInstallationDate != null) {
            stmt.bindString(15, deInstallationDate);
        }
 
        // callType, ordinal 15, is the last column and binds at position 16, the number of columns
        // in createTable.
        String callType = entity.getCallType();
        if (callType != null) {
            stmt.bindString(16, callType);
        }
    }

    /**
     * Mirrors the DatabaseStatement variant for the platform SQLiteStatement type; any change to
     * one must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AssetInformationTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String customerNo = entity.getCustomerNo();
        if (customerNo != null) {
            stmt.bindString(3, customerNo);
        }
 
        String custProdSeq = entity.getCustProdSeq();
        if (custProdSeq != null) {
            stmt.bindString(4, custProdSeq);
        }
 
        String productGroup = entity.getProductGroup();
        if (productGroup != null) {
            stmt.bindString(5, productGroup);
        }
 
        String product = entity.getProduct();
        if (product != null) {
            stmt.bindString(6, product);
        }
 
        String modelNo = entity.getModelNo();
        if (modelNo != null) {
            stmt.bindString(7, modelNo);
        }
 
        String puchaseDate = entity.getPuchaseDate();
        if (puchaseDate != null) {
            stmt.bindString(8, puchaseDate);
        }
 
        String baseArea = entity.getBaseArea();
        if (baseArea != null) {
            stmt.bindString(9, baseArea);
        }
 
        String baseLocation = entity.getBaseLocation();
        if (baseLocation != null) {
            stmt.bindString(10, baseLocation);
        }
 
        String productSerialNo = entity.getProductSerialNo();
        if (productSerialNo != null) {
            stmt.bindString(11, productSerialNo);
        }
 
        String installationDate = entity.getInstallationDate();
        if (installationDate != null) {
            stmt.bindString(12, installationDate);
        }
 
        String assetLineNo = entity.getAssetLineNo();
        if (assetLineNo != null) {
            stmt.bindString(13, assetLineNo);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(14, brand);
        }
 
        String deInstallationDate = entity.getDeInstallationDate();
        if (deInstallationDate != null) {
            stmt.bindString(15, deInstallationDate);
        }
 
        String callType = entity.getCallType();
        if (callType != null) {
            stmt.bindString(16, callType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this table's columns begin in a cursor row. isNull is checked so a
        // NULL _id yields null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AssetInformationTable readEntity(Cursor cursor, int offset) {
        // Passes sixteen columns starting at offset to the constructor by position, so its
        // parameter order must equal column order; with offset 2, callType is read from column 17.
        AssetInformationTable entity = new AssetInformationTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // callId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // customerNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // custProdSeq
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productGroup
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // product
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // modelNo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // puchaseDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // baseArea
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // baseLocation
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // productSerialNo
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // installationDate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // assetLineNo
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // brand
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // deInstallationDate
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // callType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AssetInformationTable entity, int offset) {
        // Refreshes an existing object in place with the same column-to-field mapping as the
        // constructing variant. It overwrites every field, including ones whose column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCallId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCustomerNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustProdSeq(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductGroup(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProduct(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setModelNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPuchaseDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBaseArea(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBaseLocation(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setProductSerialNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setInstallationDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAssetLineNo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBrand(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDeInstallationDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // callType at offset + 15 is the last column this entity occupies; a joined query's next
        // table would start at offset + 16.
        entity.setCallType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AssetInformationTable entity, long rowId) {
        // Writes the id SQLite assigned back into the entity, so a later update or delete of the
        // same object addresses this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AssetInformationTable entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssetInformationTable entity) {
        // True once an id is present, either set by the caller or stored by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells the base class that entity objects can be changed after creation, which
        // updateKeyAfterInsert and the in-place readEntity rely on.
        return true;
    }
    
}
