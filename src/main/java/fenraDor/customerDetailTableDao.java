/*
 * Maps customerDetailTable objects to the CUSTOMER_DETAIL_TABLE SQLite table through greenDAO's
 * AbstractDao, with the text callId as primary key. createTable and dropTable manage the
 * twenty-column table. bindValues writes an entity into the statement, each field at its Property
 * ordinal plus one, and readEntity builds or refills an entity from a cursor row starting at
 * offset. All key handling comes from callId: readKey reads it from the first column, getKey and
 * updateKeyAfterInsert return it, and hasKey reports whether it is set. The Property ordinals, the
 * SQL column list, the bind positions and the cursor offsets must stay in the same order.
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
 * DAO for table "CUSTOMER_DETAIL_TABLE".
 * 
 * ALTERNATE_PHONE_NUMBER and STATE_CODE are the last columns: DataMigrationHelper adds them to
 * older tables with ALTER TABLE in versions 16 and 18.
*/
public class customerDetailTableDao extends AbstractDao<customerDetailTable, String> {

    /**
     * AbstractDao uses this name, while the SQL in createTable and dropTable repeats it, so all
     * three must change together.
     */
    public static final String TABLENAME = "CUSTOMER_DETAIL_TABLE";

    /**
     * Properties of entity customerDetailTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * callId is the primary key, so QueryBuilder.join from this table matches on CALL_ID.
         */
        public final static Property CallId = new Property(0, String.class, "callId", true, "CALL_ID");
        /**
         * Ordinal 1 means cursor offset + 1 and bind position 2; every property after CallId
         * carries false, so CallId is the only key column.
         */
        public final static Property CustomerCode = new Property(1, String.class, "customerCode", false, "CUSTOMER_CODE");
        /**
         * Customer name and the text properties after it are plain TEXT columns, with no
         * constraint beyond their type.
         */
        public final static Property CustomerName = new Property(2, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property CustomerType = new Property(3, String.class, "customerType", false, "CUSTOMER_TYPE");
        /**
         * CustomerPriority is text, so ordering by it in a query compares strings, and "10" sorts
         * before "9".
         */
        public final static Property CustomerPriority = new Property(4, String.class, "customerPriority", false, "CUSTOMER_PRIORITY");
        public final static Property ContactPerson = new Property(5, String.class, "contactPerson", false, "CONTACT_PERSON");
        public final static Property EmailId = new Property(6, String.class, "emailId", false, "EMAIL_ID");
        public final static Property CustomerRegisteredNumber = new Property(7, String.class, "customerRegisteredNumber", false, "CUSTOMER_REGISTERED_NUMBER");
        public final static Property Address = new Property(8, String.class, "address", false, "ADDRESS");
        public final static Property Landmark = new Property(9, String.class, "landmark", false, "LANDMARK");
        public final static Property Area = new Property(10, String.class, "area", false, "AREA");
        public final static Property City = new Property(11, String.class, "city", false, "CITY");
        public final static Property State = new Property(12, String.class, "state", false, "STATE");
        public final static Property Pincode = new Property(13, String.class, "pincode", false, "PINCODE");
        /**
         * Latitude and Longitude are String properties over TEXT columns, so a query condition on
         * them compares text, not numbers.
         */
        public final static Property Latitude = new Property(14, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(15, String.class, "longitude", false, "LONGITUDE");
        /**
         * CallerType and CustomerRemark are ordinals 16 and 17, bound at positions 17 and 18.
         */
        public final static Property CallerType = new Property(16, String.class, "callerType", false, "CALLER_TYPE");
        public final static Property CustomerRemark = new Property(17, String.class, "customerRemark", false, "CUSTOMER_REMARK");
        /**
         * Ordinals 18 and 19 are the last two. A new column would take ordinal 20 and bind
         * position 21, and it would have to be added at the same place in createTable, in both
         * bindValues overloads, in both readEntity methods and in the entity constructor.
         */
        public final static Property AlternatePhoneNumber = new Property(18, String.class, "alternatePhoneNumber", false, "ALTERNATE_PHONE_NUMBER");
        public final static Property StateCode = new Property(19, String.class, "stateCode", false, "STATE_CODE");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session.
     */
    public customerDetailTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO for the given DaoSession; both arguments go straight to AbstractDao.
     */
    public customerDetailTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false the statement fails
        // when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CALL_ID is a TEXT key, so inserting a second row for the same call fails.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMER_DETAIL_TABLE\" (" + //
                "\"CALL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: callId
                "\"CUSTOMER_CODE\" TEXT," + // 1: customerCode
                "\"CUSTOMER_NAME\" TEXT," + // 2: customerName
                "\"CUSTOMER_TYPE\" TEXT," + // 3: customerType
                "\"CUSTOMER_PRIORITY\" TEXT," + // 4: customerPriority
                "\"CONTACT_PERSON\" TEXT," + // 5: contactPerson
                "\"EMAIL_ID\" TEXT," + // 6: emailId
                "\"CUSTOMER_REGISTERED_NUMBER\" TEXT," + // 7: customerRegisteredNumber
                "\"ADDRESS\" TEXT," + // 8: address
                "\"LANDMARK\" TEXT," + // 9: landmark
                "\"AREA\" TEXT," + // 10: area
                "\"CITY\" TEXT," + // 11: city
                "\"STATE\" TEXT," + // 12: state
                "\"PINCODE\" TEXT," + // 13: pincode
                "\"LATITUDE\" TEXT," + // 14: latitude
                "\"LONGITUDE\" TEXT," + // 15: longitude
                "\"CALLER_TYPE\" TEXT," + // 16: callerType
                "\"CUSTOMER_REMARK\" TEXT," + // 17: customerRemark
                "\"ALTERNATE_PHONE_NUMBER\" TEXT," + // 18: alternatePhoneNumber
                "\"STATE_CODE\" TEXT);"); // 19: stateCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMER_DETAIL_TABLE\"";
        // With ifExists true a missing table is skipped without error; dropping the table also
        // removes every customer row.
        db.execSQL(sql);
    }

    /**
     * Twenty parameters are filled. Each position is the ordinal plus one, so callId goes to 1 and
     * stateCode (ordinal 19) to 20. A null field is skipped and its position stays NULL after the
     * clear. Because insertOrReplace binds the same way, it replaces a row with the same callId as
     * a whole, and null fields overwrite earlier values.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, customerDetailTable entity) {
        // The statement is reused between entities. Clearing first makes a null field bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null callId is left unbound and the NOT NULL key column rejects the insert.
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(1, callId);
        }
 
        // Every remaining column is optional: a null field leaves its TEXT column NULL rather than
        // an empty string.
        String customerCode = entity.getCustomerCode();
        if (customerCode != null) {
            stmt.bindString(2, customerCode);
        }
 
        // Example: customerName has ordinal 2 and binds at 3, and the fields up to stateCode
        // continue with no gaps.
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(3, customerName);
        }
 
        String customerType = entity.getCustomerType();
        if (customerType != null) {
            stmt.bindString(4, customerType);
        }
 
        String customerPriority = entity.getCustomerPriority();
        if (customerPriority != null) {
            stmt.bindString(5, customerPriority);
        }
 
        String contactPerson = entity.getContactPerson();
        if (contactPerson != null) {
            stmt.bindString(6, contactPerson);
        }
 
        String emailId = entity.getEmailId();
        if (emailId != null) {
            stmt.bindString(7, emailId);
        }
 
        String customerRegisteredNumber = entity.getCustomerRegisteredNumber();
        if (customerRegisteredNumber != null) {
            stmt.bindString(8, customerRegisteredNumber);
        }
 
        // address, landmark, area, city, state and pincode bind at positions 9 through 14, in that
        // order.
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(9, address);
        }
 
        String landmark = entity.getLandmark();
        if (landmark != null) {
            stmt.bindString(10, landmark);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(11, area);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(12, city);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(13, state);
        }
 
        String pincode = entity.getPincode();
        if (pincode != null) {
            stmt.bindString(14, pincode);
        }
 
        // Latitude and longitude bind as text at 15 and 16; no conversion to numbers happens.
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(15, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(16, longitude);
        }
 
        String callerType = entity.getCallerType();
        if (callerType != null) {
            stmt.bindString(17, callerType);
        }
 
        String customerRemark = entity.getCustomerRemark();
        if (customerRemark != null) {
            stmt.bindString(18, customerRemark);
        }
 
        // alternatePhoneNumber binds at 19 and stateCode at 20, which are the last two columns of
        // the table.
        String alternatePhoneNumber = entity.getAlternatePhoneNumber();
        if (alternatePhoneNumber != null) {
            stmt.bindString(19, alternatePhoneNumber);
        }
 
        String stateCode = entity.getStateCode();
        if (stateCode != null) {
            stmt.bindString(20, stateCode);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for the raw Android statement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, customerDetailTable entity) {
        // Cleared for the same reason as in the other overload, so a reused statement carries no
        // value over from the previous entity.
        stmt.clearBindings();
 
        // callId binds at position 1 here too, and a null callId again leaves the NOT NULL key
        // column unbound.
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(1, callId);
        }
 
        // From customerCode on, the positions mirror the other overload one for one, 2 through 20.
        String customerCode = entity.getCustomerCode();
        if (customerCode != null) {
            stmt.bindString(2, customerCode);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(3, customerName);
        }
 
        String customerType = entity.getCustomerType();
        if (customerType != null) {
            stmt.bindString(4, customerType);
        }
 
        String customerPriority = entity.getCustomerPriority();
        if (customerPriority != null) {
            stmt.bindString(5, customerPriority);
        }
 
        String contactPerson = entity.getContactPerson();
        if (contactPerson != null) {
            stmt.bindString(6, contactPerson);
        }
 
        String emailId = entity.getEmailId();
        if (emailId != null) {
            stmt.bindString(7, emailId);
        }
 
        String customerRegisteredNumber = entity.getCustomerRegisteredNumber();
        if (customerRegisteredNumber != null) {
            stmt.bindString(8, customerRegisteredNumber);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(9, address);
        }
 
        String landmark = entity.getLandmark();
        if (landmark != null) {
            stmt.bindString(10, landmark);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(11, area);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(12, city);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(13, state);
        }
 
        String pincode = entity.getPincode();
        if (pincode != null) {
            stmt.bindString(14, pincode);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(15, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(16, longitude);
        }
 
        String callerType = entity.getCallerType();
        if (callerType != null) {
            stmt.bindString(17, callerType);
        }
 
        String customerRemark = entity.getCustomerRemark();
        if (customerRemark != null) {
            stmt.bindString(18, customerRemark);
        }
 
        // The last two positions, 19 and 20, match the ALTERNATE_PHONE_NUMBER and STATE_CODE
        // columns.
        String alternatePhoneNumber = entity.getAlternatePhoneNumber();
        if (alternatePhoneNumber != null) {
            stmt.bindString(19, alternatePhoneNumber);
        }
 
        String stateCode = entity.getStateCode();
        if (stateCode != null) {
            stmt.bindString(20, stateCode);
        }
    }

    /**
     * Reads only the first column of the entity at offset and leaves the other columns alone; a
     * NULL CALL_ID gives a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the text CALL_ID in the first column.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public customerDetailTable readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; a NULL column becomes null.
        customerDetailTable entity = new customerDetailTable( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // callId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // customerCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // customerName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // customerType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // customerPriority
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // contactPerson
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // emailId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // customerRegisteredNumber
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // address
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // landmark
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // area
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // city
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // state
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pincode
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // latitude
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // longitude
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // callerType
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // customerRemark
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // alternatePhoneNumber
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // stateCode
        );
        // Every call returns a new instance, and a NULL column gives a null field, never an empty
        // string.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, customerDetailTable entity, int offset) {
        // Overwrites every field of the given entity, with null where the column is NULL.
        entity.setCallId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Each setter takes the column at offset plus its ordinal, so for a cursor whose entity
        // columns start at offset 5, customerCode is read from column 6.
        entity.setCustomerCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCustomerName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomerType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCustomerPriority(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContactPerson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmailId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCustomerRegisteredNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLandmark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setArea(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCity(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setState(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPincode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Latitude and longitude come back as the same text that was bound, with no number
        // parsing.
        entity.setLatitude(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLongitude(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCallerType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCustomerRemark(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Columns 18 and 19 are read like the rest, and a NULL value sets the field to null.
        entity.setAlternatePhoneNumber(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setStateCode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(customerDetailTable entity, long rowId) {
        // The key is the callId the caller set, so the SQLite rowId is not used.
        return entity.getCallId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(customerDetailTable entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            // Returns the callId field directly, which is itself null when it was never set.
            return entity.getCallId();
        } else {
            // Reached only for a null entity argument.
            return null;
        }
    }

    /**
     * AbstractDao.save() updates when this returns true and inserts when it returns false, so an
     * entity with a callId is saved by update.
     */
    @Override
    public boolean hasKey(customerDetailTable entity) {
        // An entity has a key once callId is set; a null entity throws here.
        return entity.getCallId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Loaded entities may be changed and written back with update.
        return true;
    }
    
}
