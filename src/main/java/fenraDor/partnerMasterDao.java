/*
 * Maps partnerMaster objects to PARTNER_MASTER for greenDAO's AbstractDao. The Property ordinals,
 * the CREATE TABLE column order, the bind indexes (ordinal + 1) and the cursor positions (offset +
 * ordinal) all follow one order, so a new column has to go into all of them at the same position.
 * When id is null, an insert leaves _id to SQLite and copies the assigned row id back through
 * updateKeyAfterInsert. Null fields become SQL NULL and read back as null.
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
 * DAO for table "PARTNER_MASTER".
*/
public class partnerMasterDao extends AbstractDao<partnerMaster, Long> {

    public static final String TABLENAME = "PARTNER_MASTER";

    /**
     * Properties of entity partnerMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MasterType = new Property(1, String.class, "masterType", false, "MASTER_TYPE");
        public final static Property DealerId = new Property(2, String.class, "dealerId", false, "DEALER_ID");
        public final static Property DealerName = new Property(3, String.class, "dealerName", false, "DEALER_NAME");
        public final static Property City = new Property(4, String.class, "city", false, "CITY");
        public final static Property State = new Property(5, String.class, "state", false, "STATE");
        /**
         * Ordinal 6 is the last: bindValues writes it to index 7 and readEntity takes it from
         * offset + 6.
         */
        public final static Property Pincode = new Property(6, String.class, "pincode", false, "PINCODE");
    }


    public partnerMasterDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to the base class along with the config.
     */
    public partnerMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true makes the CREATE a no-op for an existing table; false makes it fail there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column besides _id has NOT NULL or UNIQUE, so empty and duplicate dealers are both
        // accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"PARTNER_MASTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MASTER_TYPE\" TEXT," + // 1: masterType
                "\"DEALER_ID\" TEXT," + // 2: dealerId
                "\"DEALER_NAME\" TEXT," + // 3: dealerName
                "\"CITY\" TEXT," + // 4: city
                "\"STATE\" TEXT," + // 5: state
                "\"PINCODE\" TEXT);"); // 6: pincode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PARTNER_MASTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, partnerMaster entity) {
        // Clears the previous row's values first, because null fields below are skipped and would
        // otherwise keep whatever was bound last.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so on insert SQLite picks the next _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String masterType = entity.getMasterType();
        if (masterType != null) {
            stmt.bindString(2, masterType);
        }
 
        String dealerId = entity.getDealerId();
        if (dealerId != null) {
            stmt.bindString(3, dealerId);
        }
 
        String dealerName = entity.getDealerName();
        if (dealerName != null) {
            stmt.bindString(4, dealerName);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(6, state);
        }
 
        String pincode = entity.getPincode();
        if (pincode != null) {
            stmt.bindString(7, pincode);
        }
    }

    /**
     * Mirrors the DatabaseStatement form for a raw Android SQLiteStatement; any change to one must
     * be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, partnerMaster entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String masterType = entity.getMasterType();
        if (masterType != null) {
            stmt.bindString(2, masterType);
        }
 
        String dealerId = entity.getDealerId();
        if (dealerId != null) {
            stmt.bindString(3, dealerId);
        }
 
        String dealerName = entity.getDealerName();
        if (dealerName != null) {
            stmt.bindString(4, dealerName);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(6, state);
        }
 
        String pincode = entity.getPincode();
        if (pincode != null) {
            stmt.bindString(7, pincode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key at offset + 0, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public partnerMaster readEntity(Cursor cursor, int offset) {
        // With offset 3, for example, dealerId is read from column 5 and pincode from column 9.
        partnerMaster entity = new partnerMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // masterType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dealerId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dealerName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // city
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // state
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // pincode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, partnerMaster entity, int offset) {
        // Refills an existing object in place; a NULL column sets the field to null rather than
        // leaving the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMasterType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDealerId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDealerName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setState(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPincode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(partnerMaster entity, long rowId) {
        // Writes SQLite's new row id into the entity, because for an INTEGER PRIMARY KEY column it
        // equals _id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(partnerMaster entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(partnerMaster entity) {
        // Requires a non-null entity; true only once id is set, by insert or by a caller.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Always true; the setters let readEntity and updateKeyAfterInsert change an existing
        // object.
        return true;
    }
    
}
