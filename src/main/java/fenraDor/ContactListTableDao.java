/*
 * Maps ContactListTable objects to SQLite rows through greenDAO's AbstractDao. createTable and
 * dropTable manage the table, bindValues writes an entity's fields into an insert or update
 * statement by parameter position, and readEntity and readKey rebuild objects from cursor columns
 * by the same positions. Properties, the CREATE TABLE column list, the bind indexes and the cursor
 * offsets all follow one order, with id at 0 through isSelected at 6. Bind indexes are one higher
 * because SQL parameters start at 1. After an insert, updateKeyAfterInsert writes the new row id
 * back into the entity.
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
 * DAO for table "CONTACT_LIST_TABLE".
*/
public class ContactListTableDao extends AbstractDao<ContactListTable, Long> {

    /**
     * createTable and dropTable spell the same name as their own quoted literal and do not use
     * this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "CONTACT_LIST_TABLE";

    /**
     * Properties of entity ContactListTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor offset 0 and bind parameter 1. The true argument marks this as
         * the primary key, and the column name is _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CallId = new Property(1, String.class, "callId", false, "CALL_ID");
        public final static Property ContactNo = new Property(2, String.class, "contactNo", false, "CONTACT_NO");
        public final static Property ContactNoType = new Property(3, String.class, "contactNoType", false, "CONTACT_NO_TYPE");
        public final static Property ContactPerson = new Property(4, String.class, "contactPerson", false, "CONTACT_PERSON");
        public final static Property CustomerCode = new Property(5, String.class, "customerCode", false, "CUSTOMER_CODE");
        /**
         * Declared as Boolean but stored in an INTEGER column. bindValues writes 0 or 1, and
         * readEntity reads the value with getShort() != 0, so any nonzero stored value comes back
         * as true.
         */
        public final static Property IsSelected = new Property(6, Boolean.class, "isSelected", false, "IS_SELECTED");
    }


    /**
     * This constructor leaves the DAO without a session; the two-argument form also passes a
     * DaoSession to AbstractDao.
     */
    public ContactListTableDao(DaoConfig config) {
        super(config);
    }
    
    public ContactListTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false the statement fails
        // when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id stops SQLite from reusing the id of a deleted row. Every other
        // column is nullable and has no default, which matches the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_LIST_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALL_ID\" TEXT," + // 1: callId
                "\"CONTACT_NO\" TEXT," + // 2: contactNo
                "\"CONTACT_NO_TYPE\" TEXT," + // 3: contactNoType
                "\"CONTACT_PERSON\" TEXT," + // 4: contactPerson
                "\"CUSTOMER_CODE\" TEXT," + // 5: customerCode
                "\"IS_SELECTED\" INTEGER);"); // 6: isSelected
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_LIST_TABLE\"";
        // Removes the rows together with the table, so a later createTable starts from an empty
        // table.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactListTable entity) {
        // The statement is reused between entities. Clearing first makes a null field bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so SQLite treats it as NULL and AUTOINCREMENT
        // assigns a new row id.
        Long id = entity.getId();
        if (id != null) {
            // The bind index is the Properties ordinal plus one: id has ordinal 0, so it binds at
            // parameter 1.
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            // For example, an entity with callId "C7" and a null contactNo binds "C7" at parameter
            // 2. Parameter 3 stays NULL because clearBindings ran above.
            stmt.bindString(2, callId);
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
 
        String customerCode = entity.getCustomerCode();
        if (customerCode != null) {
            stmt.bindString(6, customerCode);
        }
 
        Boolean isSelected = entity.getIsSelected();
        if (isSelected != null) {
            // true binds as 1, false as 0; null stays NULL.
            stmt.bindLong(7, isSelected ? 1L: 0L);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for the raw Android statement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactListTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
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
 
        String customerCode = entity.getCustomerCode();
        if (customerCode != null) {
            stmt.bindString(6, customerCode);
        }
 
        Boolean isSelected = entity.getIsSelected();
        if (isSelected != null) {
            stmt.bindLong(7, isSelected ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is not 0 when other
        // columns come first in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ContactListTable readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; a NULL column becomes null.
        ContactListTable entity = new ContactListTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // callId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contactNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contactNoType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contactPerson
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // customerCode
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // isSelected
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContactListTable entity, int offset) {
        // Overwrites every field of the given entity, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Uses the same offsets as the constructor path above, but fills an entity the caller
        // already holds instead of creating a new one, so the object is reloaded in place.
        entity.setCallId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContactNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContactNoType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContactPerson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCustomerCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsSelected(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ContactListTable entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes find the
        // same row.
        entity.setId(rowId);
        // The key returned here is the same value the entity now holds; for example, rowId 42
        // leaves getId() returning 42.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ContactListTable entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            // An entity that has not been inserted has a null id, so it yields null here, the same
            // result as a null entity.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContactListTable entity) {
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
