/*
 * Stores and reads communicationHistoryTB records in the COMMUNICATION_HISTORY_TB SQLite table
 * through greenDAO's AbstractDao. The static createTable and dropTable build or remove the
 * eleven-column table. On insert, bindValues copies an entity's fields into the statement
 * parameters in column order; on query, readEntity copies a cursor row back into a new or existing
 * entity. Four lists must agree position for position: the Property ordinals, the columns in the
 * CREATE TABLE text, the bind positions (ordinal plus one) and the cursor offsets. Since the
 * entity has no key, every key method returns null or false whatever the entity holds.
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
 * DAO for table "COMMUNICATION_HISTORY_TB".
 * 
 * communicationHistoryTB has no key field, so this table has no primary key column and the key type
 * is Void: rows can be inserted, queried and deleted all at once, but not loaded, updated or
 * deleted one by one through a key.
*/
public class communicationHistoryTBDao extends AbstractDao<communicationHistoryTB, Void> {

    /**
     * AbstractDao uses this name, while createTable and dropTable spell the same name out in their
     * own SQL, so a rename has to change all three places.
     */
    public static final String TABLENAME = "COMMUNICATION_HISTORY_TB";

    /**
     * Properties of entity communicationHistoryTB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, matching cursor offset + 0 and bind position
         * 1; the fourth argument, false, marks the column as not a primary key, and it is false
         * for every property of this entity.
         */
        public final static Property CallId = new Property(0, String.class, "callId", false, "CALL_ID");
        public final static Property CustomerCode = new Property(1, String.class, "customerCode", false, "CUSTOMER_CODE");
        /**
         * Contact numbers are kept as TEXT, so leading zeros, spaces or symbols come back exactly
         * as they were written.
         */
        public final static Property ContactNo = new Property(2, String.class, "contactNo", false, "CONTACT_NO");
        public final static Property ContactNoType = new Property(3, String.class, "contactNoType", false, "CONTACT_NO_TYPE");
        public final static Property ContactPerson = new Property(4, String.class, "contactPerson", false, "CONTACT_PERSON");
        /**
         * Stored as epoch milliseconds from Date.getTime().
         */
        public final static Property CallDateTime = new Property(5, java.util.Date.class, "callDateTime", false, "CALL_DATE_TIME");
        /**
         * Stored as INTEGER 1 or 0; null leaves the column NULL.
         */
        public final static Property IsCall = new Property(6, Boolean.class, "isCall", false, "IS_CALL");
        /**
         * PurposeCode and ResponseCode hold codes as text; nothing in this DAO checks them against
         * any list.
         */
        public final static Property PurposeCode = new Property(7, String.class, "purposeCode", false, "PURPOSE_CODE");
        public final static Property ResponseCode = new Property(8, String.class, "responseCode", false, "RESPONSE_CODE");
        /**
         * Remark is ordinal 9, the tenth constructor argument in readEntity, directly before
         * appointmentDate.
         */
        public final static Property Remark = new Property(9, String.class, "remark", false, "REMARK");
        /**
         * Like CallDateTime, a Date kept as INTEGER epoch milliseconds; a NULL column reads back
         * as null, not as a Date of zero.
         */
        public final static Property AppointmentDate = new Property(10, java.util.Date.class, "appointmentDate", false, "APPOINTMENT_DATE");
    }


    /**
     * Builds the DAO from a DaoConfig alone and passes it to AbstractDao without a session.
     */
    public communicationHistoryTBDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with the DaoSession it belongs to; both arguments go straight to AbstractDao.
     */
    public communicationHistoryTBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false the statement fails
        // when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // One row per call or message attempt, so several rows may share a callId.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMUNICATION_HISTORY_TB\" (" + //
                "\"CALL_ID\" TEXT," + // 0: callId
                "\"CUSTOMER_CODE\" TEXT," + // 1: customerCode
                "\"CONTACT_NO\" TEXT," + // 2: contactNo
                "\"CONTACT_NO_TYPE\" TEXT," + // 3: contactNoType
                "\"CONTACT_PERSON\" TEXT," + // 4: contactPerson
                "\"CALL_DATE_TIME\" INTEGER," + // 5: callDateTime
                "\"IS_CALL\" INTEGER," + // 6: isCall
                "\"PURPOSE_CODE\" TEXT," + // 7: purposeCode
                "\"RESPONSE_CODE\" TEXT," + // 8: responseCode
                "\"REMARK\" TEXT," + // 9: remark
                "\"APPOINTMENT_DATE\" INTEGER);"); // 10: appointmentDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMUNICATION_HISTORY_TB\"";
        // Dropping the table also removes every stored history row.
        db.execSQL(sql);
    }

    /**
     * Bind positions are the Property ordinal plus one, because SQL parameters count from 1:
     * callId (ordinal 0) binds at 1 and appointmentDate (ordinal 10) at 11. Each field is bound
     * only when it is non-null, and a skipped position stays NULL after clearBindings.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, communicationHistoryTB entity) {
        // The statement is reused for every insert; clearing first makes a null field NULL instead
        // of the previous entity's value.
        stmt.clearBindings();
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(1, callId);
        }
 
        String customerCode = entity.getCustomerCode();
        if (customerCode != null) {
            stmt.bindString(2, customerCode);
        }
 
        String contactNo = entity.getContactNo();
        if (contactNo != null) {
            stmt.bindString(3, contactNo);
        }
 
        String contactNoType = entity.getContactNoType();
        if (contactNoType != null) {
            stmt.bindString(4, contactNoType);
        }
 
        String contactPerson = entity.getContactPerson();
        if (contactPerson != null) {
            stmt.bindString(5, contactPerson);
        }
 
        java.util.Date callDateTime = entity.getCallDateTime();
        if (callDateTime != null) {
            // A Date is written as its epoch milliseconds.
            stmt.bindLong(6, callDateTime.getTime());
        }
 
        // true binds 1 and false binds 0; readEntity maps any non-zero value back to true, so 1
        // reads back as true and 0 as false.
        Boolean isCall = entity.getIsCall();
        if (isCall != null) {
            stmt.bindLong(7, isCall ? 1L: 0L);
        }
 
        String purposeCode = entity.getPurposeCode();
        if (purposeCode != null) {
            stmt.bindString(8, purposeCode);
        }
 
        String responseCode = entity.getResponseCode();
        if (responseCode != null) {
            stmt.bindString(9, responseCode);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
 
        // Example: a Date whose getTime() is 1000 binds 1000 here, and readEntity rebuilds it as
        // new java.util.Date(1000).
        java.util.Date appointmentDate = entity.getAppointmentDate();
        if (appointmentDate != null) {
            stmt.bindLong(11, appointmentDate.getTime());
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for the raw Android statement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, communicationHistoryTB entity) {
        stmt.clearBindings();
 
        // Positions and null handling are the same as in the DatabaseStatement overload, from
        // callId at 1 through appointmentDate at 11.
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(1, callId);
        }
 
        String customerCode = entity.getCustomerCode();
        if (customerCode != null) {
            stmt.bindString(2, customerCode);
        }
 
        String contactNo = entity.getContactNo();
        if (contactNo != null) {
            stmt.bindString(3, contactNo);
        }
 
        String contactNoType = entity.getContactNoType();
        if (contactNoType != null) {
            stmt.bindString(4, contactNoType);
        }
 
        String contactPerson = entity.getContactPerson();
        if (contactPerson != null) {
            stmt.bindString(5, contactPerson);
        }
 
        java.util.Date callDateTime = entity.getCallDateTime();
        if (callDateTime != null) {
            stmt.bindLong(6, callDateTime.getTime());
        }
 
        Boolean isCall = entity.getIsCall();
        if (isCall != null) {
            // Same 1/0 encoding as the other overload; a different encoding here would make rows
            // read back differently depending on which statement type inserted them.
            stmt.bindLong(7, isCall ? 1L: 0L);
        }
 
        String purposeCode = entity.getPurposeCode();
        if (purposeCode != null) {
            stmt.bindString(8, purposeCode);
        }
 
        String responseCode = entity.getResponseCode();
        if (responseCode != null) {
            stmt.bindString(9, responseCode);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
 
        java.util.Date appointmentDate = entity.getAppointmentDate();
        if (appointmentDate != null) {
            stmt.bindLong(11, appointmentDate.getTime());
        }
    }

    /**
     * The cursor is not touched, so the offset makes no difference.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public communicationHistoryTB readEntity(Cursor cursor, int offset) {
        // Arguments follow the communicationHistoryTB constructor: column order 0 to 10, with
        // remark just before appointmentDate.
        communicationHistoryTB entity = new communicationHistoryTB( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // callId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // customerCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contactNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contactNoType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contactPerson
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // callDateTime
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isCall
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // purposeCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // responseCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remark
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)) // appointmentDate
        );
        // A new entity is built on every call, and the cursor position is not moved.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, communicationHistoryTB entity, int offset) {
        // Overwrites every field of the given entity, with null where the column is NULL.
        entity.setCallId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Each setter reads the column at offset plus its ordinal, so the entity's columns may
        // begin at any position in the cursor; with offset 3, customerCode comes from column 4.
        entity.setCustomerCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContactNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContactNoType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContactPerson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // The INTEGER is read as a long and wrapped in a Date, which reverses the getTime()
        // binding.
        entity.setCallDateTime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        // getShort(...) != 0 turns 1 into true and 0 into false; a NULL column stays null and is
        // kept apart from false.
        entity.setIsCall(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setPurposeCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setResponseCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // appointmentDate is rebuilt the same way as callDateTime, so a NULL column gives a null
        // field.
        entity.setAppointmentDate(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(communicationHistoryTB entity, long rowId) {
        // The generated rowid is not kept: the entity has no field to hold it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(communicationHistoryTB entity) {
        // Without a key property no entity has a key.
        return null;
    }

    @Override
    public boolean hasKey(communicationHistoryTB entity) {
        // Always false, so save() always inserts.
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // The flag is still true, but update needs a key and so cannot find a row here.
        return true;
    }
    
}
