/*
 * Maps knowledgeBankTable entities to rows of KNOWLEDGE_BANK_TABLE for greenDAO, with eighteen
 * TEXT columns. The primary key is FILE_ID, the second column, and the caller supplies it rather
 * than the database generating it. createTable and dropTable manage the schema, and the two
 * bindValues overloads copy fields into statements. readKey and the two readEntity methods rebuild
 * entities from cursor rows, while getKey, hasKey and updateKeyAfterInsert all answer with fileID.
 * The Properties ordinals, the CREATE TABLE column list, the bind indexes and the cursor offsets
 * share one order, so adding or moving a column means changing all of them.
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
 * DAO for table "KNOWLEDGE_BANK_TABLE".
 */
public class knowledgeBankTableDao extends AbstractDao<knowledgeBankTable, String> {

    /**
     * Table name as used in the SQL of createTable and dropTable; those methods repeat the
     * literal, so a rename must be made in all three places.
     */
    public static final String TABLENAME = "KNOWLEDGE_BANK_TABLE";

    /**
     * Properties of entity knowledgeBankTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * LocalUrl takes ordinal 0 even though it is not the key, so column positions follow this
         * declaration order rather than putting the key first; only the true flag on FileID marks
         * the key.
         */
        public final static Property LocalUrl = new Property(0, String.class, "localUrl", false, "LOCAL_URL");
        /**
         * FileID is the primary key at ordinal 1, so it is bound at statement index 2 and read at
         * cursor offset + 1.
         */
        public final static Property FileID = new Property(1, String.class, "fileID", true, "FILE_ID");
        public final static Property DocId = new Property(2, String.class, "docId", false, "DOC_ID");
        public final static Property DocTitle = new Property(3, String.class, "docTitle", false, "DOC_TITLE");
        public final static Property DocType = new Property(4, String.class, "docType", false, "DOC_TYPE");
        public final static Property DocURL = new Property(5, String.class, "docURL", false, "DOC_URL");
        public final static Property DocFileType = new Property(6, String.class, "docFileType", false, "DOC_FILE_TYPE");
        /**
         * DocFileSize and DocSeqNumber are Strings over TEXT columns, so SQL comparisons and ORDER
         * BY on them are textual: "100" sorts before "20".
         */
        public final static Property DocFileSize = new Property(7, String.class, "docFileSize", false, "DOC_FILE_SIZE");
        public final static Property DocSeqNumber = new Property(8, String.class, "docSeqNumber", false, "DOC_SEQ_NUMBER");
        public final static Property Brand = new Property(9, String.class, "brand", false, "BRAND");
        public final static Property BrandCode = new Property(10, String.class, "brandCode", false, "BRAND_CODE");
        public final static Property ProductGroup = new Property(11, String.class, "productGroup", false, "PRODUCT_GROUP");
        public final static Property ProductGroupCode = new Property(12, String.class, "productGroupCode", false, "PRODUCT_GROUP_CODE");
        public final static Property ProductGroupDescription = new Property(13, String.class, "productGroupDescription", false, "PRODUCT_GROUP_DESCRIPTION");
        public final static Property ProductType = new Property(14, String.class, "productType", false, "PRODUCT_TYPE");
        public final static Property ProductTypeCode = new Property(15, String.class, "productTypeCode", false, "PRODUCT_TYPE_CODE");
        public final static Property ProductTypeDescription = new Property(16, String.class, "productTypeDescription", false, "PRODUCT_TYPE_DESCRIPTION");
        public final static Property Model = new Property(17, String.class, "model", false, "MODEL");
    }


    /**
     * Builds the DAO from the table's DaoConfig alone, with no session attached.
     */
    public knowledgeBankTableDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO with a DaoSession, which AbstractDao holds alongside the config.
     */
    public knowledgeBankTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is CREATE TABLE IF NOT EXISTS and does nothing when
        // the table exists; with false a second call fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FILE_ID is TEXT PRIMARY KEY NOT NULL, so it is not an alias for the rowid. An insert
        // with a null fileID fails the NOT NULL constraint, and a plain insert that reuses an
        // existing fileID fails the uniqueness check.
        db.execSQL("CREATE TABLE " + constraint + "\"KNOWLEDGE_BANK_TABLE\" (" + //
                "\"LOCAL_URL\" TEXT," + // 0: localUrl
                "\"FILE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 1: fileID
                "\"DOC_ID\" TEXT," + // 2: docId
                "\"DOC_TITLE\" TEXT," + // 3: docTitle
                "\"DOC_TYPE\" TEXT," + // 4: docType
                "\"DOC_URL\" TEXT," + // 5: docURL
                "\"DOC_FILE_TYPE\" TEXT," + // 6: docFileType
                "\"DOC_FILE_SIZE\" TEXT," + // 7: docFileSize
                "\"DOC_SEQ_NUMBER\" TEXT," + // 8: docSeqNumber
                "\"BRAND\" TEXT," + // 9: brand
                "\"BRAND_CODE\" TEXT," + // 10: brandCode
                "\"PRODUCT_GROUP\" TEXT," + // 11: productGroup
                "\"PRODUCT_GROUP_CODE\" TEXT," + // 12: productGroupCode
                "\"PRODUCT_GROUP_DESCRIPTION\" TEXT," + // 13: productGroupDescription
                "\"PRODUCT_TYPE\" TEXT," + // 14: productType
                "\"PRODUCT_TYPE_CODE\" TEXT," + // 15: productTypeCode
                "\"PRODUCT_TYPE_DESCRIPTION\" TEXT," + // 16: productTypeDescription
                "\"MODEL\" TEXT);"); // 17: model
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KNOWLEDGE_BANK_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, knowledgeBankTable entity) {
        // Statements are reused across entities, so bindings are cleared first; otherwise a null
        // field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // localUrl is bound first, at index 1, because it has ordinal 0; every index here is the
        // ordinal plus one.
        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(1, localUrl);
        }
 
        // A null fileID is left unbound and so becomes NULL, which the NOT NULL key column
        // rejects; the key must therefore be set on the entity before it is inserted.
        String fileID = entity.getFileID();
        if (fileID != null) {
            stmt.bindString(2, fileID);
        }
 
        String docId = entity.getDocId();
        if (docId != null) {
            stmt.bindString(3, docId);
        }
 
        String docTitle = entity.getDocTitle();
        if (docTitle != null) {
            stmt.bindString(4, docTitle);
        }
 
        String docType = entity.getDocType();
        if (docType != null) {
            stmt.bindString(5, docType);
        }
 
        String docURL = entity.getDocURL();
        if (docURL != null) {
            stmt.bindString(6, docURL);
        }
 
        String docFileType = entity.getDocFileType();
        if (docFileType != null) {
            stmt.bindString(7, docFileType);
        }
 
        String docFileSize = entity.getDocFileSize();
        if (docFileSize != null) {
            stmt.bindString(8, docFileSize);
        }
 
        String docSeqNumber = entity.getDocSeqNumber();
        if (docSeqNumber != null) {
            stmt.bindString(9, docSeqNumber);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(10, brand);
        }
 
        String brandCode = entity.getBrandCode();
        if (brandCode != null) {
            stmt.bindString(11, brandCode);
        }
 
        String productGroup = entity.getProductGroup();
        if (productGroup != null) {
            stmt.bindString(12, productGroup);
        }
 
        String productGroupCode = entity.getProductGroupCode();
        if (productGroupCode != null) {
            stmt.bindString(13, productGroupCode);
        }
 
        String productGroupDescription = entity.getProductGroupDescription();
        if (productGroupDescription != null) {
            stmt.bindString(14, productGroupDescription);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(15, productType);
        }
 
        String productTypeCode = entity.getProductTypeCode();
        if (productTypeCode != null) {
            stmt.bindString(16, productTypeCode);
        }
 
        String productTypeDescription = entity.getProductTypeDescription();
        if (productTypeDescription != null) {
            stmt.bindString(17, productTypeDescription);
        }
 
        // model, ordinal 17, takes the last column index, 18.
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(18, model);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, knowledgeBankTable entity) {
        // Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement; the
        // two must stay identical in order and indexes.
        stmt.clearBindings();
 
        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(1, localUrl);
        }
 
        String fileID = entity.getFileID();
        if (fileID != null) {
            stmt.bindString(2, fileID);
        }
 
        String docId = entity.getDocId();
        if (docId != null) {
            stmt.bindString(3, docId);
        }
 
        String docTitle = entity.getDocTitle();
        if (docTitle != null) {
            stmt.bindString(4, docTitle);
        }
 
        String docType = entity.getDocType();
        if (docType != null) {
            stmt.bindString(5, docType);
        }
 
        String docURL = entity.getDocURL();
        if (docURL != null) {
            stmt.bindString(6, docURL);
        }
 
        String docFileType = entity.getDocFileType();
        if (docFileType != null) {
            stmt.bindString(7, docFileType);
        }
 
        String docFileSize = entity.getDocFileSize();
        if (docFileSize != null) {
            stmt.bindString(8, docFileSize);
        }
 
        String docSeqNumber = entity.getDocSeqNumber();
        if (docSeqNumber != null) {
            stmt.bindString(9, docSeqNumber);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(10, brand);
        }
 
        String brandCode = entity.getBrandCode();
        if (brandCode != null) {
            stmt.bindString(11, brandCode);
        }
 
        String productGroup = entity.getProductGroup();
        if (productGroup != null) {
            stmt.bindString(12, productGroup);
        }
 
        String productGroupCode = entity.getProductGroupCode();
        if (productGroupCode != null) {
            stmt.bindString(13, productGroupCode);
        }
 
        String productGroupDescription = entity.getProductGroupDescription();
        if (productGroupDescription != null) {
            stmt.bindString(14, productGroupDescription);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(15, productType);
        }
 
        String productTypeCode = entity.getProductTypeCode();
        if (productTypeCode != null) {
            stmt.bindString(16, productTypeCode);
        }
 
        String productTypeDescription = entity.getProductTypeDescription();
        if (productTypeDescription != null) {
            stmt.bindString(17, productTypeDescription);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(18, model);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read at offset + 1, not offset + 0, because LOCAL_URL comes first; reading
        // offset + 0 would return the local URL as the key. offset is where this entity's columns
        // begin in the cursor, 0 for a plain query.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public knowledgeBankTable readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so that SQL NULL becomes Java null; the constructor
        // arguments follow ordinals 0 to 17, with fileID second.
        knowledgeBankTable entity = new knowledgeBankTable( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // localUrl
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // docId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // docTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // docType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // docURL
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // docFileType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // docFileSize
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // docSeqNumber
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // brand
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // brandCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // productGroup
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // productGroupCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // productGroupDescription
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // productType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // productTypeCode
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // productTypeDescription
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // model
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, knowledgeBankTable entity, int offset) {
        // Refreshes an existing instance in place, using the same mapping as the constructor form;
        // every field is overwritten, with null where the column is NULL, including the key.
        entity.setLocalUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFileID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDocId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDocTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDocType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDocURL(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDocFileType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDocFileSize(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDocSeqNumber(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBrand(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBrandCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProductGroup(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProductGroupCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProductGroupDescription(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setProductType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setProductTypeCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setProductTypeDescription(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setModel(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }
     
    @Override
    protected final String updateKeyAfterInsert(knowledgeBankTable entity, long rowId) {
        // rowId is ignored because FILE_ID is a TEXT key rather than the rowid, so the key is the
        // fileID that the entity already carried into the insert.
        return entity.getFileID();
    }
    
    @Override
    public String getKey(knowledgeBankTable entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getFileID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(knowledgeBankTable entity) {
        // Unlike getKey, this needs a non-null entity. Because the key is caller-supplied, a new
        // entity with fileID set counts as having a key before any row exists.
        return entity.getFileID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the framework run UPDATE statements for this entity type, matching
        // rows by FILE_ID.
        return true;
    }
    
}
