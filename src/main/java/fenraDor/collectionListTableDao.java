/*
 * Maps collectionListTable entities to COLLECTION_LIST_TABLE through greenDAO's AbstractDao, keyed
 * by the text column CALL_ID. createTable and dropTable manage the schema. The two bindValues
 * overloads copy an entity's eleven fields into an insert or update statement, and readKey and
 * both readEntity overloads rebuild keys and entities from cursor rows. Every path depends on one
 * column order set by the Properties ordinals: ordinal n binds at index n+1 and reads from cursor
 * column offset+n. Charges and amounts travel as TEXT, the three flags as INTEGER 1 or 0, and null
 * fields as SQL NULL.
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
 * DAO for table "COLLECTION_LIST_TABLE".
*/
public class collectionListTableDao extends AbstractDao<collectionListTable, String> {

    public static final String TABLENAME = "COLLECTION_LIST_TABLE";

    /**
     * Properties of entity collectionListTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 must follow the createTable column order. CallId is the only property
         * flagged as primary key.
         */
        public final static Property CallId = new Property(0, String.class, "callId", true, "CALL_ID");
        /**
         * The money fields are String properties, so queries on them compare text: ordering by
         * TOTAL_AMOUNT puts "100" before "20".
         */
        public final static Property ServiceCharge = new Property(1, String.class, "serviceCharge", false, "SERVICE_CHARGE");
        public final static Property PartCharge = new Property(2, String.class, "partCharge", false, "PART_CHARGE");
        public final static Property Advance = new Property(3, String.class, "advance", false, "ADVANCE");
        public final static Property OtherCharge = new Property(4, String.class, "otherCharge", false, "OTHER_CHARGE");
        public final static Property TotalAmount = new Property(5, String.class, "totalAmount", false, "TOTAL_AMOUNT");
        public final static Property CustomerCode = new Property(6, String.class, "customerCode", false, "CUSTOMER_CODE");
        /**
         * STATUS sits at ordinal 7, between the customer code and the flags. Moving it needs
         * matching changes in createTable, both bindValues methods and both readEntity methods.
         */
        public final static Property Status = new Property(7, String.class, "status", false, "STATUS");
        public final static Property IsSelected = new Property(8, Boolean.class, "isSelected", false, "IS_SELECTED");
        public final static Property IsQueued = new Property(9, Boolean.class, "isQueued", false, "IS_QUEUED");
        public final static Property IsDelivered = new Property(10, Boolean.class, "isDelivered", false, "IS_DELIVERED");
    }


    public collectionListTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Forwards the session to AbstractDao; neither constructor does any other setup.
     */
    public collectionListTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so repeating the
        // call on an existing database does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only CALL_ID carries a constraint. Every other column accepts NULL, which is how null
        // entity fields are stored.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION_LIST_TABLE\" (" + //
                "\"CALL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: callId
                "\"SERVICE_CHARGE\" TEXT," + // 1: serviceCharge
                "\"PART_CHARGE\" TEXT," + // 2: partCharge
                "\"ADVANCE\" TEXT," + // 3: advance
                "\"OTHER_CHARGE\" TEXT," + // 4: otherCharge
                "\"TOTAL_AMOUNT\" TEXT," + // 5: totalAmount
                "\"CUSTOMER_CODE\" TEXT," + // 6: customerCode
                "\"STATUS\" TEXT," + // 7: status
                "\"IS_SELECTED\" INTEGER," + // 8: isSelected
                "\"IS_QUEUED\" INTEGER," + // 9: isQueued
                "\"IS_DELIVERED\" INTEGER);"); // 10: isDelivered
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement adds IF EXISTS, so dropping an absent table is not an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION_LIST_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, collectionListTable entity) {
        // A reused statement keeps its old bindings. Without clearing them, a null field would be
        // written with the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        // A null callId leaves index 1 unbound, so the insert fails on CALL_ID's NOT NULL
        // constraint.
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(1, callId);
        }
 
        // Strings are bound as they are, with no trimming or number conversion. Null fields are
        // skipped and end up as NULL.
        String serviceCharge = entity.getServiceCharge();
        if (serviceCharge != null) {
            stmt.bindString(2, serviceCharge);
        }
 
        String partCharge = entity.getPartCharge();
        if (partCharge != null) {
            stmt.bindString(3, partCharge);
        }
 
        String advance = entity.getAdvance();
        if (advance != null) {
            stmt.bindString(4, advance);
        }
 
        String otherCharge = entity.getOtherCharge();
        if (otherCharge != null) {
            stmt.bindString(5, otherCharge);
        }
 
        String totalAmount = entity.getTotalAmount();
        if (totalAmount != null) {
            stmt.bindString(6, totalAmount);
        }
 
        String customerCode = entity.getCustomerCode();
        if (customerCode != null) {
            stmt.bindString(7, customerCode);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }

        // Flags become 1 or 0; for example, isSelected true binds 1 at index 9. A null flag stays
        // NULL.
        Boolean isSelected = entity.getIsSelected();
        if (isSelected != null) {
            stmt.bindLong(9, isSelected ? 1L: 0L);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(10, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(11, isDelivered ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, collectionListTable entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Indexes 1 to 11
        // and the null handling must stay identical in both.
        stmt.clearBindings();
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(1, callId);
        }
 
        String serviceCharge = entity.getServiceCharge();
        if (serviceCharge != null) {
            stmt.bindString(2, serviceCharge);
        }
 
        String partCharge = entity.getPartCharge();
        if (partCharge != null) {
            stmt.bindString(3, partCharge);
        }
 
        String advance = entity.getAdvance();
        if (advance != null) {
            stmt.bindString(4, advance);
        }
 
        String otherCharge = entity.getOtherCharge();
        if (otherCharge != null) {
            stmt.bindString(5, otherCharge);
        }
 
        String totalAmount = entity.getTotalAmount();
        if (totalAmount != null) {
            stmt.bindString(6, totalAmount);
        }
 
        String customerCode = entity.getCustomerCode();
        if (customerCode != null) {
            stmt.bindString(7, customerCode);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }

        Boolean isSelected = entity.getIsSelected();
        if (isSelected != null) {
            stmt.bindLong(9, isSelected ? 1L: 0L);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(10, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(11, isDelivered ? 1L: 0L);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads CALL_ID at the start of this entity's columns. offset is non-zero when the row
        // holds other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    
    
    @Override
    public collectionListTable readEntity(Cursor cursor, int offset) {
        // Cursor values go to the constructor by position, so column offset+7 (STATUS) must line
        // up with the status parameter. A stored 0 reads as false and any other integer as true.
        collectionListTable entity = new collectionListTable( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // callId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serviceCharge
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // partCharge
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // advance
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // otherCharge
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // totalAmount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // customerCode
          cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
          cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 , // isSelected
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 , // isQueued
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0 // isDelivered
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, collectionListTable entity, int offset) {
        // Fills an existing entity in place using the same columns and conversions. A field is
        // reset to null wherever its column is NULL.
        entity.setCallId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServiceCharge(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPartCharge(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdvance(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOtherCharge(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTotalAmount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCustomerCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsSelected(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setIsQueued(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setIsDelivered(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
     }
    
    @Override
    protected final String updateKeyAfterInsert(collectionListTable entity, long rowId) {
        // The rowid is not used because the key is the entity's own callId text.
        return entity.getCallId();
    }
    
    @Override
    public String getKey(collectionListTable entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getCallId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(collectionListTable entity) {
        // An entity with a null callId is treated as having no key yet.
        return entity.getCallId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh existing entity objects, which uses the
        // in-place readEntity.
        return true;
    }
    
}
