/*
 * Maps geoTrackingTable to GEO_TRACKING_TABLE for greenDAO, keyed by the Long id in _id.
 * bindValues writes fields into statement parameters numbered by column ordinal plus one.
 * readEntity reads them back from a cursor at an offset, and Properties, createTable, the binds
 * and the reads all share one ten-column order. Primitive fields are bound on every call and read
 * without a NULL check. Object fields bind only when non-null and read as null from a NULL column.
 * A Date travels as its millisecond value.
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
 * DAO for table "GEO_TRACKING_TABLE".
*/
public class geoTrackingTableDao extends AbstractDao<geoTrackingTable, Long> {

    public static final String TABLENAME = "GEO_TRACKING_TABLE";

    /**
     * Properties of entity geoTrackingTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column "_id". A queue tag that names this column lets the sync code find the row with
         * "WHERE _id=?".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The Java type is Date, but the column is an INTEGER holding getTime() milliseconds, so
         * query comparisons on it work on that long.
         */
        public final static Property DateTime = new Property(1, java.util.Date.class, "dateTime", false, "DATE_TIME");
        public final static Property Latitude = new Property(2, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, double.class, "longitude", false, "LONGITUDE");
        /**
         * Declared as float.class, but the column is REAL, which SQLite stores as 8-byte floating
         * point.
         */
        public final static Property Accuracy = new Property(4, float.class, "accuracy", false, "ACCURACY");
        public final static Property DistanceFromLastCoordinate = new Property(5, long.class, "distanceFromLastCoordinate", false, "DISTANCE_FROM_LAST_COORDINATE");
        public final static Property IsDistanceToBeCalculated = new Property(6, boolean.class, "isDistanceToBeCalculated", false, "IS_DISTANCE_TO_BE_CALCULATED");
        public final static Property IsQueued = new Property(7, Boolean.class, "isQueued", false, "IS_QUEUED");
        public final static Property IsDelivered = new Property(8, Boolean.class, "isDelivered", false, "IS_DELIVERED");
        /**
         * Added by schema step 16 with ALTER TABLE, so it is the last column.
         */
        public final static Property CallId = new Property(9, String.class, "callId", false, "CALL_ID");
    }


    public geoTrackingTableDao(DaoConfig config) {
        super(config);
    }
    
    public geoTrackingTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL on the five primitive columns matches the unconditional binds below; the
        // other columns have no constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"GEO_TRACKING_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE_TIME\" INTEGER," + // 1: dateTime
                "\"LATITUDE\" REAL NOT NULL ," + // 2: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 3: longitude
                "\"ACCURACY\" REAL NOT NULL ," + // 4: accuracy
                "\"DISTANCE_FROM_LAST_COORDINATE\" INTEGER NOT NULL ," + // 5: distanceFromLastCoordinate
                "\"IS_DISTANCE_TO_BE_CALCULATED\" INTEGER NOT NULL ," + // 6: isDistanceToBeCalculated
                "\"IS_QUEUED\" INTEGER," + // 7: isQueued
                "\"IS_DELIVERED\" INTEGER," + // 8: isDelivered
                "\"CALL_ID\" TEXT);"); // 9: callId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GEO_TRACKING_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, geoTrackingTable entity) {
        // Clearing matters only for the nullable parameters 1, 2, 8, 9 and 10, because the
        // primitive ones are bound on every call.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date dateTime = entity.getDateTime();
        if (dateTime != null) {
            // For example, a Date 1500 ms after the epoch binds 1500 to parameter 2, and
            // readEntity rebuilds it with new Date(1500).
            stmt.bindLong(2, dateTime.getTime());
        }
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());
        // Accuracy widens from float to double here: 3.5f binds exactly 3.5, while 0.1f binds
        // about 0.10000000149.
        stmt.bindDouble(5, entity.getAccuracy());
        stmt.bindLong(6, entity.getDistanceFromLastCoordinate());
        // Bound on every call, true as 1 and false as 0, matching the NOT NULL column.
        stmt.bindLong(7, entity.getIsDistanceToBeCalculated() ? 1L: 0L);
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(8, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(9, isDelivered ? 1L: 0L);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            // CALL_ID is the tenth and last parameter, after the two upload flags.
            stmt.bindString(10, callId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, geoTrackingTable entity) {
        // Mirrors the DatabaseStatement overload line for line; a change to one must be copied to
        // the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindLong(2, dateTime.getTime());
        }
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());
        stmt.bindDouble(5, entity.getAccuracy());
        stmt.bindLong(6, entity.getDistanceFromLastCoordinate());
        stmt.bindLong(7, entity.getIsDistanceToBeCalculated() ? 1L: 0L);
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(8, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(9, isDelivered ? 1L: 0L);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(10, callId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor, which is not 0 when a
        // joined query puts other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public geoTrackingTable readEntity(Cursor cursor, int offset) {
        // Primitive columns are read without isNull; their NOT NULL constraints mean rows written
        // through this table always hold a value there.
        geoTrackingTable entity = new geoTrackingTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // dateTime
            cursor.getDouble(offset + 2), // latitude
            cursor.getDouble(offset + 3), // longitude
            cursor.getFloat(offset + 4), // accuracy
            cursor.getLong(offset + 5), // distanceFromLastCoordinate
            cursor.getShort(offset + 6) != 0, // isDistanceToBeCalculated
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isQueued
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isDelivered
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // callId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, geoTrackingTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Rebuilds the Date from the stored milliseconds; a NULL column sets null rather than the
        // epoch.
        entity.setDateTime(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setLatitude(cursor.getDouble(offset + 2));
        entity.setLongitude(cursor.getDouble(offset + 3));
        entity.setAccuracy(cursor.getFloat(offset + 4));
        entity.setDistanceFromLastCoordinate(cursor.getLong(offset + 5));
        // Any nonzero stored value reads as true.
        entity.setIsDistanceToBeCalculated(cursor.getShort(offset + 6) != 0);
        entity.setIsQueued(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setIsDelivered(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setCallId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(geoTrackingTable entity, long rowId) {
        // Writing the row id back lets a later update or delete of the same object match its row
        // by _id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(geoTrackingTable entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(geoTrackingTable entity) {
        // Throws NullPointerException for a null entity, unlike getKey above.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets loaded entities be changed and written back with update.
        return true;
    }
    
}
