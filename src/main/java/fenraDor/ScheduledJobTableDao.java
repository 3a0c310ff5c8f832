/*
 * Maps ScheduledJobTable objects to rows of a SQLite table keyed by a text tag, and back again, as
 * a greenDAO AbstractDao subclass. createTable and dropTable manage the schema. bindValues writes
 * an entity's fields into a prepared statement by position, and readKey and the two readEntity
 * methods rebuild the fields from a cursor using the same positions. The Properties ordinals, the
 * CREATE TABLE column order, the bind indices (ordinal plus one) and the cursor offsets must all
 * agree, so a column change has to touch each of them. The key methods tell the base class that
 * the tag itself is the identity, so an insert keeps the caller's tag rather than a generated row
 * id.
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
 * DAO for table "SCHEDULED_JOB_TABLE".
*/
public class ScheduledJobTableDao extends AbstractDao<ScheduledJobTable, String> {

    /**
     * The SQL strings below spell the table name out again instead of using this constant, so a
     * rename has to change both.
     */
    public static final String TABLENAME = "SCHEDULED_JOB_TABLE";

    /**
     * Properties of entity ScheduledJobTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is the text tag, not a rowid, so there is no "_id" column.
         */
        public final static Property Tag = new Property(0, String.class, "tag", true, "TAG");
        /**
         * Each Property holds its ordinal, Java type, field name, key flag and column name. The
         * ordinal is the column's position in the table and in every cursor read, so PayLoad at
         * ordinal 1 is bound at index 2.
         */
        public final static Property PayLoad = new Property(1, String.class, "payLoad", false, "PAY_LOAD");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property TableName = new Property(3, String.class, "tableName", false, "TABLE_NAME");
        /**
         * Priority is the only primitive field here. That is why its column is NOT NULL and why it
         * is bound and read with no null check.
         */
        public final static Property Priority = new Property(4, int.class, "priority", false, "PRIORITY");
        public final static Property ResponseClass = new Property(5, String.class, "responseClass", false, "RESPONSE_CLASS");
        /**
         * Dates are kept as INTEGER epoch milliseconds: a Date of 1500 ms is stored as 1500 and
         * read back as new Date(1500).
         */
        public final static Property ScheduledDateTime = new Property(6, java.util.Date.class, "scheduledDateTime", false, "SCHEDULED_DATE_TIME");
    }


    public ScheduledJobTableDao(DaoConfig config) {
        super(config);
    }
    
    public ScheduledJobTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space lets the clause sit directly before the quoted table name. With false
        // the statement is a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SCHEDULED_JOB_TABLE\" (" + //
                "\"TAG\" TEXT PRIMARY KEY NOT NULL ," + // 0: tag
                "\"PAY_LOAD\" TEXT," + // 1: payLoad
                "\"URL\" TEXT," + // 2: url
                "\"TABLE_NAME\" TEXT," + // 3: tableName
                "\"PRIORITY\" INTEGER NOT NULL ," + // 4: priority
                "\"RESPONSE_CLASS\" TEXT," + // 5: responseClass
                "\"SCHEDULED_DATE_TIME\" INTEGER);"); // 6: scheduledDateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCHEDULED_JOB_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Binds through the greenDAO Database wrapper.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ScheduledJobTable entity) {
        // Statements are reused across entities, so old bindings are cleared first. A field left
        // unbound below then goes in as SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // A null tag stays unbound and becomes NULL, which the NOT NULL primary key rejects, so
        // every stored job needs a tag.
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(1, tag);
        }
 
        String payLoad = entity.getPayLoad();
        if (payLoad != null) {
            stmt.bindString(2, payLoad);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(4, tableName);
        }
        stmt.bindLong(5, entity.getPriority());
 
        String responseClass = entity.getResponseClass();
        if (responseClass != null) {
            stmt.bindString(6, responseClass);
        }
 
        java.util.Date scheduledDateTime = entity.getScheduledDateTime();
        if (scheduledDateTime != null) {
            stmt.bindLong(7, scheduledDateTime.getTime());
        }
    }

    /**
     * Same values at the same indices as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement; the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ScheduledJobTable entity) {
        stmt.clearBindings();
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(1, tag);
        }
 
        String payLoad = entity.getPayLoad();
        if (payLoad != null) {
            stmt.bindString(2, payLoad);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(4, tableName);
        }
        stmt.bindLong(5, entity.getPriority());
 
        String responseClass = entity.getResponseClass();
        if (responseClass != null) {
            stmt.bindString(6, responseClass);
        }
 
        java.util.Date scheduledDateTime = entity.getScheduledDateTime();
        if (scheduledDateTime != null) {
            stmt.bindLong(7, scheduledDateTime.getTime());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the tag column. offset is where this entity's columns start in the cursor,
        // which is 0 for a plain query of this table.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ScheduledJobTable readEntity(Cursor cursor, int offset) {
        ScheduledJobTable entity = new ScheduledJobTable( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tag
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // payLoad
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tableName
            cursor.getInt(offset + 4), // priority
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // responseClass
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // scheduledDateTime
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance in place, overwriting every field (including the key) from
     * the same positions the constructor path uses.
     */
    @Override
    public void readEntity(Cursor cursor, ScheduledJobTable entity, int offset) {
        entity.setTag(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPayLoad(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTableName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPriority(cursor.getInt(offset + 4));
        entity.setResponseClass(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScheduledDateTime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ScheduledJobTable entity, long rowId) {
        // The key is the tag, so the SQLite rowId is not used.
        return entity.getTag();
    }
    
    @Override
    public String getKey(ScheduledJobTable entity) {
        if(entity != null) {
            return entity.getTag();
        } else {
            return null;
        }
    }

    /**
     * The entity must not be null here, unlike in getKey; a null tag reports no key.
     */
    @Override
    public boolean hasKey(ScheduledJobTable entity) {
        return entity.getTag() != null;
    }

    /**
     * Returning true tells greenDAO the entity can be changed after construction, so it may write
     * keys and cursor values back into existing instances.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
