/*
 * Persists attandenceLeaveTable objects in the ATTANDENCE_LEAVE_TABLE SQLite table through
 * greenDAO's AbstractDao. createTable builds thirteen columns, and the bindValues overloads write
 * an entity into parameters 1 to 13. The readEntity pair turn a cursor row back into an entity,
 * converting Dates to and from epoch milliseconds and Booleans to and from 1 and 0. The key is the
 * caller-set ATTENDANCE_ID, which updateKeyAfterInsert copies back from the row id. Properties
 * ordinals, column order, bind numbers and cursor offsets share one numbering: bind parameter n is
 * always ordinal n minus one.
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
 * DAO for table "ATTANDENCE_LEAVE_TABLE".
*/
public class attandenceLeaveTableDao extends AbstractDao<attandenceLeaveTable, Long> {

    /**
     * Matches the quoted name inside createTable and dropTable; the three must change together.
     */
    public static final String TABLENAME = "ATTANDENCE_LEAVE_TABLE";

    /**
     * Properties of entity attandenceLeaveTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is ATTENDANCE_ID, not _id, and the value comes from the caller. Upload job
         * tags name this column, e.g. "..._primarykey_ATTENDANCE_ID_value_42".
         */
        public final static Property AttendanceId = new Property(0, Long.class, "attendanceId", true, "ATTENDANCE_ID");
        /**
         * Ordinal n is cursor offset n and bind parameter n plus one, so UserId is offset 1 and
         * parameter 2.
         */
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        /**
         * Held as INTEGER milliseconds, so an equality condition on it matches only rows whose
         * stored value is that exact millisecond.
         */
        public final static Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
        public final static Property DayStatus = new Property(3, String.class, "dayStatus", false, "DAY_STATUS");
        public final static Property AttandenceType = new Property(4, String.class, "attandenceType", false, "ATTANDENCE_TYPE");
        /**
         * TIME is a text column, unlike the INTEGER date columns, so conditions on it compare
         * strings.
         */
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
        public final static Property SDateTime = new Property(6, java.util.Date.class, "sDateTime", false, "S_DATE_TIME");
        public final static Property EDateTime = new Property(7, java.util.Date.class, "eDateTime", false, "E_DATE_TIME");
        public final static Property Latitude = new Property(8, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(9, String.class, "longitude", false, "LONGITUDE");
        /**
         * The column name comes from the field name latOrlongDateTime; referring to it through
         * this Property keeps queries in step if the name changes.
         */
        public final static Property LatOrlongDateTime = new Property(10, String.class, "latOrlongDateTime", false, "LAT_ORLONG_DATE_TIME");
        /**
         * Stored as INTEGER 1 or 0, or NULL when unset; a NULL row satisfies neither an equality
         * with 1 nor one with 0.
         */
        public final static Property IsQueued = new Property(11, Boolean.class, "isQueued", false, "IS_QUEUED");
        /**
         * The last column is at ordinal 12, matching the 13 parameters bound in bindValues and the
         * 13 arguments readEntity passes to the constructor.
         */
        public final static Property IsDelivered = new Property(12, Boolean.class, "isDelivered", false, "IS_DELIVERED");
    }


    public attandenceLeaveTableDao(DaoConfig config) {
        super(config);
    }
    
    public attandenceLeaveTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false the statement fails
        // when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ATTENDANCE_ID is an INTEGER PRIMARY KEY without AUTOINCREMENT: the caller supplies the
        // value, and only a null one lets SQLite pick it.
        db.execSQL("CREATE TABLE " + constraint + "\"ATTANDENCE_LEAVE_TABLE\" (" + //
                "\"ATTENDANCE_ID\" INTEGER PRIMARY KEY ," + // 0: attendanceId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"DATE\" INTEGER," + // 2: date
                "\"DAY_STATUS\" TEXT," + // 3: dayStatus
                "\"ATTANDENCE_TYPE\" TEXT," + // 4: attandenceType
                "\"TIME\" TEXT," + // 5: time
                "\"S_DATE_TIME\" INTEGER," + // 6: sDateTime
                "\"E_DATE_TIME\" INTEGER," + // 7: eDateTime
                "\"LATITUDE\" TEXT," + // 8: latitude
                "\"LONGITUDE\" TEXT," + // 9: longitude
                "\"LAT_ORLONG_DATE_TIME\" TEXT," + // 10: latOrlongDateTime
                "\"IS_QUEUED\" INTEGER," + // 11: isQueued
                "\"IS_DELIVERED\" INTEGER);"); // 12: isDelivered
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ATTANDENCE_LEAVE_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, attandenceLeaveTable entity) {
        // The statement is reused between entities. Clearing first makes a null field bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // The caller-set attendanceId is written as the key.
        Long attendanceId = entity.getAttendanceId();
        // With a null attendanceId, parameter 1 stays NULL and SQLite picks a row id, which
        // updateKeyAfterInsert then copies into the entity.
        if (attendanceId != null) {
            stmt.bindLong(1, attendanceId);
        }
 
        // Each field below is bound only when non-null; a skipped parameter stays NULL because the
        // bindings were cleared first.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // Dates are written as epoch milliseconds, which is what Properties.Date.eq compares
            // against.
            stmt.bindLong(3, date.getTime());
        }
 
        // Text fields are bound as they are, with no trimming or length limit.
        String dayStatus = entity.getDayStatus();
        if (dayStatus != null) {
            stmt.bindString(4, dayStatus);
        }
 
        String attandenceType = entity.getAttandenceType();
        if (attandenceType != null) {
            stmt.bindString(5, attandenceType);
        }
 
        // time is text, not a Date, so it is stored and read back exactly as given, with no
        // conversion to milliseconds.
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
 
        // sDateTime and eDateTime use the same millisecond form as date, and a null eDateTime
        // leaves E_DATE_TIME NULL.
        java.util.Date sDateTime = entity.getSDateTime();
        if (sDateTime != null) {
            stmt.bindLong(7, sDateTime.getTime());
        }
 
        java.util.Date eDateTime = entity.getEDateTime();
        if (eDateTime != null) {
            stmt.bindLong(8, eDateTime.getTime());
        }
 
        // Coordinates are bound as strings, so their precision is whatever text the caller set.
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(9, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(10, longitude);
        }
 
        String latOrlongDateTime = entity.getLatOrlongDateTime();
        if (latOrlongDateTime != null) {
            stmt.bindString(11, latOrlongDateTime);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            // Booleans are stored as 1 or 0, so isQueued true binds 1L; a null flag is skipped and
            // stays NULL, a third state distinct from false.
            stmt.bindLong(12, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(13, isDelivered ? 1L: 0L);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for the raw Android statement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, attandenceLeaveTable entity) {
        // Cleared for the same reason as in the other overload, so unset fields bind NULL rather
        // than the previous entity's values.
        stmt.clearBindings();
 
        // Parameter numbers match the other overload, from attendanceId at 1 up to isDelivered at
        // 13.
        Long attendanceId = entity.getAttendanceId();
        if (attendanceId != null) {
            stmt.bindLong(1, attendanceId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date.getTime());
        }
 
        String dayStatus = entity.getDayStatus();
        if (dayStatus != null) {
            stmt.bindString(4, dayStatus);
        }
 
        String attandenceType = entity.getAttandenceType();
        if (attandenceType != null) {
            stmt.bindString(5, attandenceType);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
 
        java.util.Date sDateTime = entity.getSDateTime();
        if (sDateTime != null) {
            stmt.bindLong(7, sDateTime.getTime());
        }
 
        java.util.Date eDateTime = entity.getEDateTime();
        if (eDateTime != null) {
            stmt.bindLong(8, eDateTime.getTime());
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(9, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(10, longitude);
        }
 
        String latOrlongDateTime = entity.getLatOrlongDateTime();
        if (latOrlongDateTime != null) {
            stmt.bindString(11, latOrlongDateTime);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(12, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(13, isDelivered ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public attandenceLeaveTable readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; a NULL column becomes null.
        attandenceLeaveTable entity = new attandenceLeaveTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // attendanceId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dayStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // attandenceType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // time
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // sDateTime
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // eDateTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // latitude
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // longitude
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // latOrlongDateTime
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isQueued
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0 // isDelivered
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, attandenceLeaveTable entity, int offset) {
        // Overwrites every field of the given entity, with null where the column is NULL.
        entity.setAttendanceId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Fields are read in offset order 0 to 12; a changed column order must be mirrored here,
        // in the other readEntity and in both bindValues.
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Rebuilds the Date from the stored milliseconds, so a value written by bindValues reads
        // back as the same instant; 86400000 gives a Date one day after the epoch.
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setDayStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAttandenceType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // A NULL E_DATE_TIME gives null, not a Date at zero milliseconds.
        entity.setSDateTime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setEDateTime(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setLatitude(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLongitude(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLatOrlongDateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // getShort(...) != 0 turns any non-zero integer into true, so a stored 1 reads back true
        // and 0 false, while NULL stays null rather than false.
        entity.setIsQueued(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setIsDelivered(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(attandenceLeaveTable entity, long rowId) {
        // rowId equals the ATTENDANCE_ID just written, since that column is the rowid alias.
        entity.setAttendanceId(rowId);
        // Returns the same value it stored, so the result always equals getKey(entity) afterwards.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(attandenceLeaveTable entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            // Returns null for an entity whose attendanceId was never set; to use a chosen key,
            // the caller must set it before insert.
            return entity.getAttendanceId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(attandenceLeaveTable entity) {
        // Unlike getKey, a null entity throws NullPointerException here.
        return entity.getAttendanceId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Loaded entities may be changed and written back with update.
        return true;
    }
    
}
