/*
 * Maps CallExtraParameterTable entities to a five-column SQLite table of text columns plus an
 * autoincrement _id, through greenDAO's AbstractDao. The Properties ordinals, CREATE TABLE
 * columns, bind indexes (ordinal plus one) and cursor offsets share one order, so a column change
 * must be made in all four. Writes go through bindValues and loads through readKey and readEntity.
 * After an insert, updateKeyAfterInsert stores the new id in the entity, so a later save of the
 * same object updates instead of inserting again.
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
 * DAO for table "CALL_EXTRA_PARAMETER_TABLE".
 * 
 * The table was added in schema version 22, where DataMigrationHelper creates it with ifNotExists
 * false.
*/
public class CallExtraParameterTableDao extends AbstractDao<CallExtraParameterTable, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CALL_EXTRA_PARAMETER_TABLE";

    /**
     * Properties of entity CallExtraParameterTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column positions run 0 to 4 relative to the cursor offset; the bind index for each is
         * one higher.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CallId = new Property(1, String.class, "callId", false, "CALL_ID");
        public final static Property ParameterType = new Property(2, String.class, "parameterType", false, "PARAMETER_TYPE");
        public final static Property ParameterDescription = new Property(3, String.class, "parameterDescription", false, "PARAMETER_DESCRIPTION");
        public final static Property ParameterValue = new Property(4, String.class, "parameterValue", false, "PARAMETER_VALUE");
    }


    /**
     * With no DaoSession, AbstractDao has no session reference; the two-argument constructor
     * supplies one.
     */
    public CallExtraParameterTableDao(DaoConfig config) {
        super(config);
    }
    
    public CallExtraParameterTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false the statement fails
        // when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CALL_EXTRA_PARAMETER_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALL_ID\" TEXT," + // 1: callId
                "\"PARAMETER_TYPE\" TEXT," + // 2: parameterType
                "\"PARAMETER_DESCRIPTION\" TEXT," + // 3: parameterDescription
                "\"PARAMETER_VALUE\" TEXT);"); // 4: parameterValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALL_EXTRA_PARAMETER_TABLE\"";
        // Dropping the table deletes every stored parameter for every call.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CallExtraParameterTable entity) {
        // The statement is reused between entities. Clearing first makes a null field bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // save() inserts when the id is null and updates otherwise.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Nothing here makes callId unique, so any number of rows can be bound with the same
        // value.
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String parameterType = entity.getParameterType();
        if (parameterType != null) {
            stmt.bindString(3, parameterType);
        }
 
        String parameterDescription = entity.getParameterDescription();
        if (parameterDescription != null) {
            stmt.bindString(4, parameterDescription);
        }
 
        // Only a Java null is left unbound; an empty string is stored as an empty string.
        String parameterValue = entity.getParameterValue();
        if (parameterValue != null) {
            stmt.bindString(5, parameterValue);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for the raw Android statement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CallExtraParameterTable entity) {
        // The raw statement is reused as well, so clearing keeps a null field from inheriting the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String callId = entity.getCallId();
        if (callId != null) {
            stmt.bindString(2, callId);
        }
 
        String parameterType = entity.getParameterType();
        if (parameterType != null) {
            stmt.bindString(3, parameterType);
        }
 
        String parameterDescription = entity.getParameterDescription();
        if (parameterDescription != null) {
            stmt.bindString(4, parameterDescription);
        }
 
        // Bind indexes must match the DatabaseStatement overload; an index changed in only one of
        // them would send that column to a different place depending on the statement type.
        String parameterValue = entity.getParameterValue();
        if (parameterValue != null) {
            stmt.bindString(5, parameterValue);
        }
    }

    /**
     * Reads only _id, letting AbstractDao get a row's key without reading the text columns.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is not 0 when other
        // columns come first in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CallExtraParameterTable readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; a NULL column becomes null.
        CallExtraParameterTable entity = new CallExtraParameterTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // callId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // parameterType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parameterDescription
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // parameterValue
        );
        // Arguments are positional and four of them are Strings, so swapping two would compile and
        // silently store values in the wrong fields.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CallExtraParameterTable entity, int offset) {
        // Overwrites every field of the given entity, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Setters receive the same values, in the same order, as the constructor form above; the
        // two readEntity methods must change together.
        entity.setCallId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParameterType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParameterDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParameterValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CallExtraParameterTable entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes find the
        // same row.
        entity.setId(rowId);
        // _id is an INTEGER PRIMARY KEY, which SQLite treats as the row id, so the value stored
        // here equals the row's _id.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CallExtraParameterTable entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            // An entity not yet inserted also gives null, the same as a null entity.
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Only null means no key, so an entity given id 0 is updated rather than inserted.
     */
    @Override
    public boolean hasKey(CallExtraParameterTable entity) {
        // save() uses this to choose between insert and update.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Loaded entities may be changed and written back with update.
        return true;
    }
    
}
