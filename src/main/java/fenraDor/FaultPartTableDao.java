/*
 * Maps FaultPartTable objects to and from rows of the SQLite table FAULT_PART_TABLE for greenDAO's
 * AbstractDao, which calls these methods during inserts, updates, loads and key lookups.
 * createTable and dropTable issue the schema statements. The two bindValues overloads copy entity
 * fields into statement parameters. readKey and both readEntity forms rebuild fields from cursor
 * columns. Everything depends on one fixed column order: Property ordinals, the CREATE TABLE
 * column list, the 1-based bind indices and the 0-based cursor offsets must line up, so adding,
 * removing or reordering a column means editing every one of them together. Nulls pass through
 * unchanged in both directions, and Boolean fields are stored as INTEGER 1 or 0.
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
 * DAO for table "FAULT_PART_TABLE".
*/
public class FaultPartTableDao extends AbstractDao<FaultPartTable, Long> {

    /**
     * createTable and dropTable spell the table name as their own literal instead of using this
     * constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "FAULT_PART_TABLE";

    /**
     * Properties of entity FaultPartTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A Property's ordinal is its column position: ordinal n is read at cursor offset+n and
         * bound at statement index n+1. Id is the only property flagged as primary key (the true
         * argument), and it maps to the column "_id" rather than a name derived from the field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CallId = new Property(1, String.class, "callId", false, "CALL_ID");
        public final static Property SymptomCode = new Property(2, String.class, "symptomCode", false, "SYMPTOM_CODE");
        public final static Property DefectCode = new Property(3, String.class, "defectCode", false, "DEFECT_CODE");
        public final static Property RepairCode = new Property(4, String.class, "repairCode", false, "REPAIR_CODE");
        public final static Property ServiceLevel = new Property(5, String.class, "serviceLevel", false, "SERVICE_LEVEL");
        public final static Property DefectivePartCode = new Property(6, String.class, "defectivePartCode", false, "DEFECTIVE_PART_CODE");
        public final static Property DefectiveSerialNumber = new Property(7, String.class, "defectiveSerialNumber", false, "DEFECTIVE_SERIAL_NUMBER");
        /**
         * DefectiveQty, NewPartQty and NewPartPrice are Strings stored in TEXT columns, so
         * QueryBuilder comparisons and ordering on them are textual: "10" sorts before "9", and no
         * numeric check is made on write.
         */
        public final static Property DefectiveQty = new Property(8, String.class, "defectiveQty", false, "DEFECTIVE_QTY");
        public final static Property NewPartCode = new Property(9, String.class, "newPartCode", false, "NEW_PART_CODE");
        public final static Property NewPartSerialNumber = new Property(10, String.class, "newPartSerialNumber", false, "NEW_PART_SERIAL_NUMBER");
        public final static Property NewPartQty = new Property(11, String.class, "newPartQty", false, "NEW_PART_QTY");
        public final static Property NewPartPrice = new Property(12, String.class, "newPartPrice", false, "NEW_PART_PRICE");
        /**
         * IsQueued, IsDelivered and NewPartChargeableStatus are Boolean properties backed by
         * INTEGER columns, and the bind and read methods convert between the two representations.
         */
        public final static Property IsQueued = new Property(13, Boolean.class, "isQueued", false, "IS_QUEUED");
        public final static Property IsDelivered = new Property(14, Boolean.class, "isDelivered", false, "IS_DELIVERED");
        public final static Property NewPartChargeableStatus = new Property(15, Boolean.class, "newPartChargeableStatus", false, "NEW_PART_CHARGEABLE_STATUS");
        public final static Property ReplacementDate = new Property(16, String.class, "replacementDate", false, "REPLACEMENT_DATE");
        public final static Property ModelNumber = new Property(17, String.class, "modelNumber", false, "MODEL_NUMBER");
        public final static Property DealerName = new Property(18, String.class, "dealerName", false, "DEALER_NAME");
        public final static Property FaultDocId = new Property(19, String.class, "faultDocId", false, "FAULT_DOC_ID");
        public final static Property FaultNewPartDocId = new Property(20, String.class, "faultNewPartDocId", false, "FAULT_NEW_PART_DOC_ID");
        public final static Property PartDefectCode = new Property(21, String.class, "partDefectCode", false, "PART_DEFECT_CODE");
    }


    /**
     * Hands the config straight to AbstractDao without a DaoSession.
     */
    public FaultPartTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument form, but it also passes the DaoSession to AbstractDao.
     */
    public FaultPartTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists, so it
        // can be run on every open. With false, SQLite raises an error if the table is already
        // there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column carries NOT NULL, so every field, including any Boolean, may be stored as
        // NULL. AUTOINCREMENT on "_id" keeps SQLite from reusing the row ids of deleted rows. The
        // column order here is the order the cursor offsets in readEntity assume.
        db.execSQL("CREATE TABLE " + constraint + "\"FAULT_PART_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALL_ID\" TEXT," + // 1: callId
                "\"SYMPTOM_CODE\" TEXT," + // 2: symptomCode
                "\"DEFECT_CODE\" TEXT," + // 3: defectCode
                "\"REPAIR_CODE\" TEXT," + // 4: repairCode
                "\"SERVICE_LEVEL\" TEXT," + // 5: serviceLevel
                "\"DEFECTIVE_PART_CODE\" TEXT," + // 6: defectivePartCode
                "\"DEFECTIVE_SERIAL_NUMBER\" TEXT," + // 7: defectiveSerialNumber
                "\"DEFECTIVE_QTY\" TEXT," + // 8: defectiveQty
                "\"NEW_PART_CODE\" TEXT," + // 9: newPartCode
                "\"NEW_PART_SERIAL_NUMBER\" TEXT," + // 10: newPartSerialNumber
                "\"NEW_PART_QTY\" TEXT," + // 11: newPartQty
                "\"NEW_PART_PRICE\" TEXT," + // 12: newPartPrice
                "\"IS_QUEUED\" INTEGER," + // 13: isQueued
                "\"IS_DELIVERED\" INTEGER," + // 14: isDelivered
                "\"NEW_PART_CHARGEABLE_STATUS\" INTEGER," + // 15: newPartChargeableStatus
                "\"REPLACEMENT_DATE\" TEXT," + // 16: replacementDate
                "\"MODEL_NUMBER\" TEXT," + // 17: modelNumber
                "\"DEALER_NAME\" TEXT," + // 18: dealerName
                "\"FAULT_DOC_ID\" TEXT," + // 19: faultDocId
                "\"FAULT_NEW_PART_DOC_ID\" TEXT," + // 20: faultNewPartDocId
                "\"PART_DEFECT_CODE\" TEXT);"); // 21: partDefectCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that was never created raises an error. With it, the
        // call is a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAULT_PART_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FaultPartTable entity) {
        // Statements are compiled once and reused for many entities, and null fields below are
        // skipped rather than bound. Without clearing, a field that is null now would keep the
        // previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so it goes in as NULL and SQLite assigns the next row id.
        // updateKeyAfterInsert then writes that id back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Parameter indices are 1-based, so each index is the Property ordinal plus one. For
        // example, CallId has ordinal 1 and binds at 2, and PartDefectCode has ordinal 21 and
        // binds at 22.
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String symptomCode = entity.getSymptomCode();
        if (symptomCode != null) {
            stmt.bindString(3, symptomCode);
        }
 
        String defectCode = entity.getDefectCode();
        if (defectCode != null) {
            stmt.bindString(4, defectCode);
        }
 
        String repairCode = entity.getRepairCode();
        if (repairCode != null) {
            stmt.bindString(5, repairCode);
        }
 
        String serviceLevel = entity.getServiceLevel();
        if (serviceLevel != null) {
            stmt.bindString(6, serviceLevel);
        }
 
        String defectivePartCode = entity.getDefectivePartCode();
        if (defectivePartCode != null) {
            stmt.bindString(7, defectivePartCode);
        }
 
        String defectiveSerialNumber = entity.getDefectiveSerialNumber();
        if (defectiveSerialNumber != null) {
            stmt.bindString(8, defectiveSerialNumber);
        }
 
        String defectiveQty = entity.getDefectiveQty();
        if (defectiveQty != null) {
            stmt.bindString(9, defectiveQty);
        }
 
        String newPartCode = entity.getNewPartCode();
        if (newPartCode != null) {
            stmt.bindString(10, newPartCode);
        }
 
        String newPartSerialNumber = entity.getNewPartSerialNumber();
        if (newPartSerialNumber != null) {
            stmt.bindString(11, newPartSerialNumber);
        }
 
        String newPartQty = entity.getNewPartQty();
        if (newPartQty != null) {
            stmt.bindString(12, newPartQty);
        }
 
        String newPartPrice = entity.getNewPartPrice();
        if (newPartPrice != null) {
            stmt.bindString(13, newPartPrice);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            // true binds 1 and false binds 0, while a null Boolean stays unbound and is stored as
            // NULL. Each flag therefore has three states, which readEntity returns as true, false
            // or null.
            stmt.bindLong(14, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(15, isDelivered ? 1L: 0L);
        }
 
        Boolean newPartChargeableStatus = entity.getNewPartChargeableStatus();
        if (newPartChargeableStatus != null) {
            stmt.bindLong(16, newPartChargeableStatus ? 1L: 0L);
        }
 
        String replacementDate = entity.getReplacementDate();
        if (replacementDate != null) {
            stmt.bindString(17, replacementDate);
        }
 
        String modelNumber = entity.getModelNumber();
        if (modelNumber != null) {
            stmt.bindString(18, modelNumber);
        }
 
        String dealerName = entity.getDealerName();
        if (dealerName != null) {
            stmt.bindString(19, dealerName);
        }
 
        String faultDocId = entity.getFaultDocId();
        if (faultDocId != null) {
            stmt.bindString(20, faultDocId);
        }
 
        String faultNewPartDocId = entity.getFaultNewPartDocId();
        if (faultNewPartDocId != null) {
            stmt.bindString(21, faultNewPartDocId);
        }
 
        String partDefectCode = entity.getPartDefectCode();
        if (partDefectCode != null) {
            // This is the last of 22 parameters. A new column must be bound here and in the
            // SQLiteStatement overload at the same index.
            stmt.bindString(22, partDefectCode);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but on a raw Android
     * SQLiteStatement. The two must stay identical in index order, null skipping and Boolean
     * conversion, or rows written through different paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FaultPartTable entity) {
        // Cleared for the same reason as in the other overload: the statement is reused, and
        // skipped null fields would otherwise keep stale values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound here too, so the database generates the key.
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String symptomCode = entity.getSymptomCode();
        if (symptomCode != null) {
            stmt.bindString(3, symptomCode);
        }
 
        String defectCode = entity.getDefectCode();
        if (defectCode != null) {
            stmt.bindString(4, defectCode);
        }
 
        String repairCode = entity.getRepairCode();
        if (repairCode != null) {
            stmt.bindString(5, repairCode);
        }
 
        String serviceLevel = entity.getServiceLevel();
        if (serviceLevel != null) {
            stmt.bindString(6, serviceLevel);
        }
 
        String defectivePartCode = entity.getDefectivePartCode();
        if (defectivePartCode != null) {
            stmt.bindString(7, defectivePartCode);
        }
 
        String defectiveSerialNumber = entity.getDefectiveSerialNumber();
        if (defectiveSerialNumber != null) {
            stmt.bindString(8, defectiveSerialNumber);
        }
 
        String defectiveQty = entity.getDefectiveQty();
        if (defectiveQty != null) {
            stmt.bindString(9, defectiveQty);
        }
 
        String newPartCode = entity.getNewPartCode();
        if (newPartCode != null) {
            stmt.bindString(10, newPartCode);
        }
 
        String newPartSerialNumber = entity.getNewPartSerialNumber();
        if (newPartSerialNumber != null) {
            stmt.bindString(11, newPartSerialNumber);
        }
 
        String newPartQty = entity.getNewPartQty();
        if (newPartQty != null) {
            stmt.bindString(12, newPartQty);
        }
 
        String newPartPrice = entity.getNewPartPrice();
        if (newPartPrice != null) {
            stmt.bindString(13, newPartPrice);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            // Each flag is written as 1 or 0 and skipped when null, the same as in the
            // DatabaseStatement overload.
            stmt.bindLong(14, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(15, isDelivered ? 1L: 0L);
        }
 
        Boolean newPartChargeableStatus = entity.getNewPartChargeableStatus();
        if (newPartChargeableStatus != null) {
            stmt.bindLong(16, newPartChargeableStatus ? 1L: 0L);
        }
 
        String replacementDate = entity.getReplacementDate();
        if (replacementDate != null) {
            stmt.bindString(17, replacementDate);
        }
 
        String modelNumber = entity.getModelNumber();
        if (modelNumber != null) {
            stmt.bindString(18, modelNumber);
        }
 
        String dealerName = entity.getDealerName();
        if (dealerName != null) {
            stmt.bindString(19, dealerName);
        }
 
        String faultDocId = entity.getFaultDocId();
        if (faultDocId != null) {
            stmt.bindString(20, faultDocId);
        }
 
        String faultNewPartDocId = entity.getFaultNewPartDocId();
        if (faultNewPartDocId != null) {
            stmt.bindString(21, faultNewPartDocId);
        }
 
        String partDefectCode = entity.getPartDefectCode();
        if (partDefectCode != null) {
            stmt.bindString(22, partDefectCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key, from the first column of this entity's block. A NULL there
        // gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FaultPartTable readEntity(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row. For example, with
        // offset 5, id is read from column 5 and partDefectCode from column 26. Every column is
        // tested with isNull first, so a stored NULL becomes a null field instead of depending on
        // how getLong or getString treat NULL. Flags are read with getShort and compared with 0,
        // so any nonzero integer reads as true. The constructor arguments must follow the same
        // order as the columns.
        FaultPartTable entity = new FaultPartTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // callId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // symptomCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // defectCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // repairCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // serviceLevel
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // defectivePartCode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // defectiveSerialNumber
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // defectiveQty
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // newPartCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // newPartSerialNumber
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // newPartQty
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // newPartPrice
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isQueued
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isDelivered
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // newPartChargeableStatus
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // replacementDate
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // modelNumber
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // dealerName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // faultDocId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // faultNewPartDocId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // partDefectCode
        );
        // Returns a new object each time. Any caching or identity handling is left to AbstractDao.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FaultPartTable entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor
        // form. Every field is overwritten, so a NULL column clears a value the object had before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCallId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSymptomCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDefectCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRepairCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setServiceLevel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDefectivePartCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDefectiveSerialNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDefectiveQty(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNewPartCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNewPartSerialNumber(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNewPartQty(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNewPartPrice(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // As in the constructor form, a NULL flag becomes null and any nonzero value becomes true.
        entity.setIsQueued(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setIsDelivered(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setNewPartChargeableStatus(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setReplacementDate(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setModelNumber(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDealerName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFaultDocId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFaultNewPartDocId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // The last column read is offset+21. Reading fewer columns than the table defines would
        // leave stale values in the reused object.
        entity.setPartDefectCode(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FaultPartTable entity, long rowId) {
        // rowId is the id SQLite assigned to the new row. Storing it in the entity lets later
        // updates and deletes bind the right "_id", and the returned value serves as the entity's
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FaultPartTable entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FaultPartTable entity) {
        // Returns true only when an id has been set, either by the caller or by
        // updateKeyAfterInsert after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that existing FaultPartTable objects can be changed in
        // place, as the three-argument readEntity does.
        return true;
    }
    
}
