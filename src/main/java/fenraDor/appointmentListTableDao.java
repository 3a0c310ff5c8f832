/*
 * Maps appointmentListTable objects to the APPOINTMENT_LIST_TABLE SQLite table through greenDAO's
 * AbstractDao. bindValues writes an entity into parameters 1 to 4 and converts the Date to epoch
 * milliseconds. The readEntity pair reverse that from a cursor, and updateKeyAfterInsert copies
 * the generated _id back into the entity. Properties ordinals, createTable's column order, bind
 * numbers and cursor offsets form one shared numbering, where parameter n is ordinal n minus one.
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
 * DAO for table "APPOINTMENT_LIST_TABLE".
*/
public class appointmentListTableDao extends AbstractDao<appointmentListTable, Long> {

    /**
     * Matches the quoted table name in createTable and dropTable; the three must change together.
     */
    public static final String TABLENAME = "APPOINTMENT_LIST_TABLE";

    /**
     * Properties of entity appointmentListTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal equals the readEntity cursor offset and the constructor argument position;
         * true marks this as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CallId = new Property(1, String.class, "callId", false, "CALL_ID");
        /**
         * Typed java.util.Date but held in an INTEGER column as epoch milliseconds, so an equality
         * condition matches only the exact millisecond, not the same day.
         */
        public final static Property AppointmentDate = new Property(2, java.util.Date.class, "appointmentDate", false, "APPOINTMENT_DATE");
        public final static Property Remark = new Property(3, String.class, "remark", false, "REMARK");
    }


    public appointmentListTableDao(DaoConfig config) {
        super(config);
    }
    
    public appointmentListTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true is used when tables may already exist, so the statement then does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row, and APPOINTMENT_DATE is
        // INTEGER because it holds the milliseconds from getTime.
        db.execSQL("CREATE TABLE " + constraint + "\"APPOINTMENT_LIST_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALL_ID\" TEXT," + // 1: callId
                "\"APPOINTMENT_DATE\" INTEGER," + // 2: appointmentDate
                "\"REMARK\" TEXT);"); // 3: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APPOINTMENT_LIST_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, appointmentListTable entity) {
        // The statement is reused between entities. Clearing first makes a null field bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound and SQLite assigns the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every remaining field follows the same rule: it is bound only when non-null, so a null
        // field stays NULL in the row.
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        java.util.Date appointmentDate = entity.getAppointmentDate();
        if (appointmentDate != null) {
            // Written as epoch milliseconds.
            stmt.bindLong(3, appointmentDate.getTime());
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for the raw Android statement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, appointmentListTable entity) {
        // Cleared for the same reason as in the other overload, so unset fields bind as NULL and
        // not as the last entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        java.util.Date appointmentDate = entity.getAppointmentDate();
        if (appointmentDate != null) {
            // getTime counts milliseconds from the epoch, so a Date one second after the epoch
            // binds 1000.
            stmt.bindLong(3, appointmentDate.getTime());
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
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
    public appointmentListTable readEntity(Cursor cursor, int offset) {
        // A NULL APPOINTMENT_DATE comes back as a null Date.
        appointmentListTable entity = new appointmentListTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // callId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // appointmentDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // remark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, appointmentListTable entity, int offset) {
        // Overwrites every field of the given entity, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCallId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // new Date(long) restores the same instant, so a stored 1000 reads back as one second
        // after the epoch and a write then read round-trips exactly.
        entity.setAppointmentDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(appointmentListTable entity, long rowId) {
        // The generated row id becomes the entity's id, so delete(entity) can find it later.
        entity.setId(rowId);
        // Returns the same row id it stored, so the result always equals getKey(entity)
        // afterwards.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(appointmentListTable entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            // Returns null for an entity that has never been inserted and has no id set.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(appointmentListTable entity) {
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
