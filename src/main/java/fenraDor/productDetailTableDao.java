/*
 * Maps productDetailTable objects to and from a SQLite table of 25 TEXT columns whose primary key
 * is the text column CALL_ID, for use by greenDAO's AbstractDao. createTable and dropTable manage
 * the schema, the two bindValues overloads copy an entity's fields into statement parameters for
 * writes, and readKey and the readEntity overloads copy cursor columns back into objects. Each of
 * these places depends on one shared column order: the Properties ordinal, the CREATE TABLE
 * position, the cursor offset (ordinal) and the bind index (ordinal plus one) must all agree. The
 * key is the caller-supplied callId string rather than the SQLite rowid, which is why
 * updateKeyAfterInsert ignores the rowid.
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
 * DAO for table "PRODUCT_DETAIL_TABLE".
*/
public class productDetailTableDao extends AbstractDao<productDetailTable, String> {

    /**
     * createTable and dropTable write this table name into their SQL strings as a literal and do
     * not read this constant, so a rename must change all three places.
     */
    public static final String TABLENAME = "PRODUCT_DETAIL_TABLE";

    /**
     * Properties of entity productDetailTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * CallId is the only property whose primary-key flag is true; its ordinal 0 means readers
         * use cursor column offset + 0 and writers use bind index 1.
         */
        public final static Property CallId = new Property(0, String.class, "callId", true, "CALL_ID");
        public final static Property Product = new Property(1, String.class, "product", false, "PRODUCT");
        public final static Property Brand = new Property(2, String.class, "brand", false, "BRAND");
        public final static Property ProductCategory = new Property(3, String.class, "productCategory", false, "PRODUCT_CATEGORY");
        public final static Property Model = new Property(4, String.class, "model", false, "MODEL");
        public final static Property SerialNo = new Property(5, String.class, "serialNo", false, "SERIAL_NO");
        public final static Property ProductStatus = new Property(6, String.class, "productStatus", false, "PRODUCT_STATUS");
        public final static Property CoveragePeriod = new Property(7, String.class, "coveragePeriod", false, "COVERAGE_PERIOD");
        /**
         * Flags such as this one are declared as String, not boolean, so they are stored and read
         * back as text; queries must compare them against the same text values that were written.
         */
        public final static Property IsSerialised = new Property(8, String.class, "isSerialised", false, "IS_SERIALISED");
        public final static Property IsProductVerified = new Property(9, String.class, "isProductVerified", false, "IS_PRODUCT_VERIFIED");
        public final static Property DateOfPurchase = new Property(10, String.class, "dateOfPurchase", false, "DATE_OF_PURCHASE");
        /**
         * Quantity is stored as TEXT, so QueryBuilder ordering and range comparisons on it work on
         * characters, not numbers: "10" sorts before "9".
         */
        public final static Property Quantity = new Property(11, String.class, "quantity", false, "QUANTITY");
        public final static Property CustomerProductSeq = new Property(12, String.class, "customerProductSeq", false, "CUSTOMER_PRODUCT_SEQ");
        /**
         * The column names here must match the CREATE TABLE text exactly as spelled, because
         * queries built from these properties use the quoted column name.
         */
        public final static Property DelearCode = new Property(13, String.class, "delearCode", false, "DELEAR_CODE");
        public final static Property DelearName = new Property(14, String.class, "delearName", false, "DELEAR_NAME");
        public final static Property PurchaseInvoice = new Property(15, String.class, "purchaseInvoice", false, "PURCHASE_INVOICE");
        public final static Property WarrantyStatus = new Property(16, String.class, "warrantyStatus", false, "WARRANTY_STATUS");
        public final static Property WarrantyStatusDescription = new Property(17, String.class, "warrantyStatusDescription", false, "WARRANTY_STATUS_DESCRIPTION");
        public final static Property StartDate = new Property(18, String.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(19, String.class, "endDate", false, "END_DATE");
        public final static Property ContractNumber = new Property(20, String.class, "contractNumber", false, "CONTRACT_NUMBER");
        public final static Property AmcId = new Property(21, String.class, "amcId", false, "AMC_ID");
        public final static Property AmcDescription = new Property(22, String.class, "amcDescription", false, "AMC_DESCRIPTION");
        public final static Property VerifyProductDocId = new Property(23, String.class, "verifyProductDocId", false, "VERIFY_PRODUCT_DOC_ID");
        /**
         * Ordinal 24 is the last one, so the table has 25 columns and the highest bind index is
         * 25; a new column must take ordinal 25 and appear in every mapping method.
         */
        public final static Property IsWarrantyVerified = new Property(24, String.class, "isWarrantyVerified", false, "IS_WARRANTY_VERIFIED");
    }


    /**
     * Builds the DAO from the table configuration alone, with no session passed on to AbstractDao.
     */
    public productDetailTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor but also hands the DaoSession to AbstractDao.
     */
    public productDetailTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "PRODUCT_DETAIL_TABLE"
        // (...), so a second call on an existing table does nothing; with false the second call
        // fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CALL_ID is TEXT PRIMARY KEY NOT NULL, so an insert whose callId is null fails the NOT
        // NULL constraint and a second row with the same callId violates uniqueness; every other
        // column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_DETAIL_TABLE\" (" +
                "\"CALL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: callId
                "\"PRODUCT\" TEXT," + // 1: product
                "\"BRAND\" TEXT," + // 2: brand
                "\"PRODUCT_CATEGORY\" TEXT," + // 3: productCategory
                "\"MODEL\" TEXT," + // 4: model
                "\"SERIAL_NO\" TEXT," + // 5: serialNo
                "\"PRODUCT_STATUS\" TEXT," + // 6: productStatus
                "\"COVERAGE_PERIOD\" TEXT," + // 7: coveragePeriod
                "\"IS_SERIALISED\" TEXT," + // 8: isSerialised
                "\"IS_PRODUCT_VERIFIED\" TEXT," + // 9: isProductVerified
                "\"DATE_OF_PURCHASE\" TEXT," + // 10: dateOfPurchase
                "\"QUANTITY\" TEXT," + // 11: quantity
                "\"CUSTOMER_PRODUCT_SEQ\" TEXT," + // 12: customerProductSeq
                "\"DELEAR_CODE\" TEXT," + // 13: delearCode
                "\"DELEAR_NAME\" TEXT," + // 14: delearName
                "\"PURCHASE_INVOICE\" TEXT," + // 15: purchaseInvoice
                "\"WARRANTY_STATUS\" TEXT," + // 16: warrantyStatus
                "\"WARRANTY_STATUS_DESCRIPTION\" TEXT," + // 17: warrantyStatusDescription
                "\"START_DATE\" TEXT," + // 18: startDate
                "\"END_DATE\" TEXT," + // 19: endDate
                "\"CONTRACT_NUMBER\" TEXT," + // 20: contractNumber
                "\"AMC_ID\" TEXT," + // 21: amcId
                "\"AMC_DESCRIPTION\" TEXT," + // 22: amcDescription
                "\"VERIFY_PRODUCT_DOC_ID\" TEXT," + // 23: verifyProductDocId
                "\"IS_WARRANTY_VERIFIED\" TEXT);"); // 24: isWarrantyVerified
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "PRODUCT_DETAIL_TABLE", which does
        // nothing when the table is absent; with false a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_DETAIL_TABLE\"";
        // Dropping removes all stored product rows along with the table.
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement for insert or update; each field is bound at its
     * Properties ordinal plus one because SQLite parameters are 1-based.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, productDetailTable entity) {
        // Clearing first resets every parameter to NULL; fields that are null are skipped below,
        // so without this a reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        // callId goes to index 1, the primary-key column; when it is null the slot stays NULL and
        // the NOT NULL constraint rejects the insert.
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(1, callId);
        }
 
        // Each remaining field follows the same pattern, for example product at ordinal 1 binds to
        // index 2 and brand at ordinal 2 to index 3.
        String product = entity.getProduct();
        if (product != null) {
            stmt.bindString(2, product);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(3, brand);
        }
 
        String productCategory = entity.getProductCategory();
        if (productCategory != null) {
            stmt.bindString(4, productCategory);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(5, model);
        }
 
        String serialNo = entity.getSerialNo();
        if (serialNo != null) {
            stmt.bindString(6, serialNo);
        }
 
        String productStatus = entity.getProductStatus();
        if (productStatus != null) {
            stmt.bindString(7, productStatus);
        }
 
        String coveragePeriod = entity.getCoveragePeriod();
        if (coveragePeriod != null) {
            stmt.bindString(8, coveragePeriod);
        }
 
        String isSerialised = entity.getIsSerialised();
        if (isSerialised != null) {
            stmt.bindString(9, isSerialised);
        }
 
        String isProductVerified = entity.getIsProductVerified();
        if (isProductVerified != null) {
            stmt.bindString(10, isProductVerified);
        }
 
        String dateOfPurchase = entity.getDateOfPurchase();
        if (dateOfPurchase != null) {
            stmt.bindString(11, dateOfPurchase);
        }
 
        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(12, quantity);
        }
 
        String customerProductSeq = entity.getCustomerProductSeq();
        if (customerProductSeq != null) {
            stmt.bindString(13, customerProductSeq);
        }
 
        // delearCode at ordinal 13 binds to index 14, matching its position as the fourteenth
        // column in CREATE TABLE.
        String delearCode = entity.getDelearCode();
        if (delearCode != null) {
            stmt.bindString(14, delearCode);
        }
 
        String delearName = entity.getDelearName();
        if (delearName != null) {
            stmt.bindString(15, delearName);
        }
 
        String purchaseInvoice = entity.getPurchaseInvoice();
        if (purchaseInvoice != null) {
            stmt.bindString(16, purchaseInvoice);
        }
 
        String warrantyStatus = entity.getWarrantyStatus();
        if (warrantyStatus != null) {
            stmt.bindString(17, warrantyStatus);
        }
 
        String warrantyStatusDescription = entity.getWarrantyStatusDescription();
        if (warrantyStatusDescription != null) {
            stmt.bindString(18, warrantyStatusDescription);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(19, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(20, endDate);
        }
 
        String contractNumber = entity.getContractNumber();
        if (contractNumber != null) {
            stmt.bindString(21, contractNumber);
        }
 
        String amcId = entity.getAmcId();
        if (amcId != null) {
            stmt.bindString(22, amcId);
        }
 
        String amcDescription = entity.getAmcDescription();
        if (amcDescription != null) {
            stmt.bindString(23, amcDescription);
        }
 
        String verifyProductDocId = entity.getVerifyProductDocId();
        if (verifyProductDocId != null) {
            stmt.bindString(24, verifyProductDocId);
        }
 
        // isWarrantyVerified is the last column, so it takes index 25; the statement must list its
        // 25 parameters in CREATE TABLE column order for every value to land in the right column.
        String isWarrantyVerified = entity.getIsWarrantyVerified();
        if (isWarrantyVerified != null) {
            stmt.bindString(25, isWarrantyVerified);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload but for a plain Android SQLiteStatement; both
     * overloads must be changed together when a column is added, or the two write paths will store
     * different data.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, productDetailTable entity) {
        // Resets all parameters to NULL for the same reason as the other overload: skipped null
        // fields must not inherit values bound for an earlier entity.
        stmt.clearBindings();
 
        // The primary key goes to index 1 here too, and a null callId again leaves the slot NULL.
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(1, callId);
        }
 
        String product = entity.getProduct();
        if (product != null) {
            stmt.bindString(2, product);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(3, brand);
        }
 
        String productCategory = entity.getProductCategory();
        if (productCategory != null) {
            stmt.bindString(4, productCategory);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(5, model);
        }
 
        String serialNo = entity.getSerialNo();
        if (serialNo != null) {
            stmt.bindString(6, serialNo);
        }
 
        String productStatus = entity.getProductStatus();
        if (productStatus != null) {
            stmt.bindString(7, productStatus);
        }
 
        String coveragePeriod = entity.getCoveragePeriod();
        if (coveragePeriod != null) {
            stmt.bindString(8, coveragePeriod);
        }
 
        String isSerialised = entity.getIsSerialised();
        if (isSerialised != null) {
            stmt.bindString(9, isSerialised);
        }
 
        String isProductVerified = entity.getIsProductVerified();
        if (isProductVerified != null) {
            stmt.bindString(10, isProductVerified);
        }
 
        String dateOfPurchase = entity.getDateOfPurchase();
        if (dateOfPurchase != null) {
            stmt.bindString(11, dateOfPurchase);
        }
 
        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(12, quantity);
        }
 
        String customerProductSeq = entity.getCustomerProductSeq();
        if (customerProductSeq != null) {
            stmt.bindString(13, customerProductSeq);
        }
 
        String delearCode = entity.getDelearCode();
        if (delearCode != null) {
            stmt.bindString(14, delearCode);
        }
 
        String delearName = entity.getDelearName();
        if (delearName != null) {
            stmt.bindString(15, delearName);
        }
 
        String purchaseInvoice = entity.getPurchaseInvoice();
        if (purchaseInvoice != null) {
            stmt.bindString(16, purchaseInvoice);
        }
 
        String warrantyStatus = entity.getWarrantyStatus();
        if (warrantyStatus != null) {
            stmt.bindString(17, warrantyStatus);
        }
 
        String warrantyStatusDescription = entity.getWarrantyStatusDescription();
        if (warrantyStatusDescription != null) {
            stmt.bindString(18, warrantyStatusDescription);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(19, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(20, endDate);
        }
 
        String contractNumber = entity.getContractNumber();
        if (contractNumber != null) {
            stmt.bindString(21, contractNumber);
        }
 
        String amcId = entity.getAmcId();
        if (amcId != null) {
            stmt.bindString(22, amcId);
        }
 
        String amcDescription = entity.getAmcDescription();
        if (amcDescription != null) {
            stmt.bindString(23, amcDescription);
        }
 
        String verifyProductDocId = entity.getVerifyProductDocId();
        if (verifyProductDocId != null) {
            stmt.bindString(24, verifyProductDocId);
        }
 
        // Index 25 is the last parameter, matching the twenty-fifth column in the table.
        String isWarrantyVerified = entity.getIsWarrantyVerified();
        if (isWarrantyVerified != null) {
            stmt.bindString(25, isWarrantyVerified);
        }
    }

    /**
     * Reads only the primary key; offset is the position of this entity's first column in the
     * cursor, so a cursor with other columns before this block still reads the right one.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL key column yields a null key instead of a string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public productDetailTable readEntity(Cursor cursor, int offset) {
        // The values are passed to the entity constructor by position, so the constructor's
        // parameter order must equal the column order; with offset 0, column 5 becomes serialNo
        // and column 24 becomes isWarrantyVerified.
        productDetailTable entity = new productDetailTable(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // callId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // product
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // brand
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productCategory
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // model
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // serialNo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // productStatus
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // coveragePeriod
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // isSerialised
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // isProductVerified
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // dateOfPurchase
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // quantity
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // customerProductSeq
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // delearCode
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // delearName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // purchaseInvoice
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // warrantyStatus
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // warrantyStatusDescription
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // startDate
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // endDate
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // contractNumber
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // amcId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // amcDescription
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // verifyProductDocId
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // isWarrantyVerified
        );
        // Returns a new object on every call; any identity caching is left to AbstractDao.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, productDetailTable entity, int offset) {
        // Overwrites an existing instance instead of creating one; every field is set, including
        // null for NULL columns, so old values never survive a reload.
        entity.setCallId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProduct(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrand(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductCategory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSerialNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProductStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCoveragePeriod(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsSerialised(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsProductVerified(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDateOfPurchase(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setQuantity(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCustomerProductSeq(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDelearCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDelearName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPurchaseInvoice(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWarrantyStatus(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWarrantyStatusDescription(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setStartDate(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setEndDate(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setContractNumber(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAmcId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAmcDescription(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setVerifyProductDocId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // The last setter reads column offset + 24, the final column of this entity's block.
        entity.setIsWarrantyVerified(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(productDetailTable entity, long rowId) {
        // The rowid is ignored because the key is the text callId the entity already holds before
        // the insert, so the key returned is unchanged by inserting.
        return entity.getCallId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(productDetailTable entity) {
        // Returns null for a null entity instead of throwing, so callers may pass null here.
        if(entity != null) {
            return entity.getCallId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(productDetailTable entity) {
        // Unlike getKey, this reads from entity directly, so callers must pass a non-null entity;
        // a non-null callId counts as having a key even if no row exists yet.
        return entity.getCallId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao's update operations on this entity type, which locate
        // rows by the CALL_ID key.
        return true;
    }
    
}
