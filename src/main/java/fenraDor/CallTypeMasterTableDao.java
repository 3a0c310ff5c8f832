/*
 * Maps CallTypeMasterTable objects to one SQLite table through greenDAO's AbstractDao, keyed by
 * the Long _id column. On a write, data goes from the entity's getters into bindValues, which
 * binds each non-null field at the parameter one past its Properties ordinal. On a read, it goes
 * from the cursor into readEntity, which reads each column at offset plus that ordinal. The
 * Properties ordinals, the column order in createTable, the bind indexes and the read offsets must
 * therefore all agree. Changing one without the others shifts values into the wrong fields. After
 * an insert, updateKeyAfterInsert stores the new row id back on the entity.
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
 * DAO for table "CALL_TYPE_MASTER_TABLE".
*/
public class CallTypeMasterTableDao extends AbstractDao<CallTypeMasterTable, Long> {

    /**
     * createTable and dropTable spell the table name as their own literal, so changing this
     * constant alone would not rename the table they touch.
     */
    public static final String TABLENAME = "CALL_TYPE_MASTER_TABLE";

    /**
     * Properties of entity CallTypeMasterTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are the ordinal, Java type, field name, primary-key flag and
         * column name. Id is the only property marked as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LookUpCode = new Property(1, String.class, "lookUpCode", false, "LOOK_UP_CODE");
        public final static Property CallTypeKey = new Property(2, String.class, "callTypeKey", false, "CALL_TYPE_KEY");
        public final static Property CallTypeCode = new Property(3, String.class, "callTypeCode", false, "CALL_TYPE_CODE");
        public final static Property CallTypeDesc = new Property(4, String.class, "callTypeDesc", false, "CALL_TYPE_DESC");
        public final static Property DeleteFlag = new Property(5, String.class, "deleteFlag", false, "DELETE_FLAG");
        public final static Property Flag = new Property(6, String.class, "flag", false, "FLAG");
        /**
         * Worked example: FlagDescription has ordinal 7, so bindValues puts it at parameter 8 and
         * readEntity reads it at offset + 7.
         */
        public final static Property FlagDescription = new Property(7, String.class, "flagDescription", false, "FLAG_DESCRIPTION");
    }


    /**
     * This constructor gives the DAO no DaoSession; the one below passes a session on to
     * AbstractDao as well.
     */
    public CallTypeMasterTableDao(DaoConfig config) {
        super(config);
    }
    
    public CallTypeMasterTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false the statement fails
        // when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No non-key column has a NOT NULL or UNIQUE constraint, so any field may be NULL. Under
        // SQLite's AUTOINCREMENT rule, the id of a deleted row is never handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"CALL_TYPE_MASTER_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOOK_UP_CODE\" TEXT," + // 1: lookUpCode
                "\"CALL_TYPE_KEY\" TEXT," + // 2: callTypeKey
                "\"CALL_TYPE_CODE\" TEXT," + // 3: callTypeCode
                "\"CALL_TYPE_DESC\" TEXT," + // 4: callTypeDesc
                "\"DELETE_FLAG\" TEXT," + // 5: deleteFlag
                "\"FLAG\" TEXT," + // 6: flag
                "\"FLAG_DESCRIPTION\" TEXT);"); // 7: flagDescription
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALL_TYPE_MASTER_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CallTypeMasterTable entity) {
        // The statement is reused between entities. Clearing first makes a null field bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so SQLite treats it as NULL and AUTOINCREMENT
        // assigns a new row id.
        Long id = entity.getId();
        if (id != null) {
            // The null check above also keeps bindLong from unboxing a null Long, which would
            // throw NullPointerException.
            stmt.bindLong(1, id);
        }
 
        String lookUpCode = entity.getLookUpCode();
        if (lookUpCode != null) {
            // Bind parameters count from 1 and Properties ordinals from 0. So LookUpCode, with
            // ordinal 1, goes to parameter 2, and every later field keeps the same one-step shift.
            stmt.bindString(2, lookUpCode);
        }
 
        String callTypeKey = entity.getCallTypeKey();
        if (callTypeKey != null) {
            stmt.bindString(3, callTypeKey);
        }
 
        String callTypeCode = entity.getCallTypeCode();
        if (callTypeCode != null) {
            stmt.bindString(4, callTypeCode);
        }
 
        String callTypeDesc = entity.getCallTypeDesc();
        if (callTypeDesc != null) {
            stmt.bindString(5, callTypeDesc);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(6, deleteFlag);
        }
 
        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(7, flag);
        }
 
        String flagDescription = entity.getFlagDescription();
        if (flagDescription != null) {
            // This is the last parameter, 8, which matches the eighth column in createTable.
            stmt.bindString(8, flagDescription);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for the raw Android statement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CallTypeMasterTable entity) {
        // Only the statement type differs from the overload above: each field still binds at its
        // ordinal plus one, and nulls are skipped.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lookUpCode = entity.getLookUpCode();
        if (lookUpCode != null) {
            stmt.bindString(2, lookUpCode);
        }
 
        String callTypeKey = entity.getCallTypeKey();
        if (callTypeKey != null) {
            stmt.bindString(3, callTypeKey);
        }
 
        String callTypeCode = entity.getCallTypeCode();
        if (callTypeCode != null) {
            stmt.bindString(4, callTypeCode);
        }
 
        String callTypeDesc = entity.getCallTypeDesc();
        if (callTypeDesc != null) {
            stmt.bindString(5, callTypeDesc);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(6, deleteFlag);
        }
 
        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(7, flag);
        }
 
        String flagDescription = entity.getFlagDescription();
        if (flagDescription != null) {
            stmt.bindString(8, flagDescription);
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
    public CallTypeMasterTable readEntity(Cursor cursor, int offset) {
        // Every column apart from _id is text.
        CallTypeMasterTable entity = new CallTypeMasterTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lookUpCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // callTypeKey
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // callTypeCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // callTypeDesc
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deleteFlag
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // flag
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // flagDescription
        );
        // Returns a new object on every call; the three-argument overload below refills an
        // existing object instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CallTypeMasterTable entity, int offset) {
        // Overwrites every field of the given entity, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Each text column goes through its own setter, so a NULL column replaces any earlier
        // value with null.
        entity.setLookUpCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCallTypeKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCallTypeCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCallTypeDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeleteFlag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFlag(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFlagDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CallTypeMasterTable entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes find the
        // same row.
        entity.setId(rowId);
        // The rowId is returned boxed as Long, and it is the same value now stored on the entity.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CallTypeMasterTable entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            // An entity that has not been inserted also gives null here, so a null result cannot
            // tell a null entity from an unsaved one.
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returns true after an insert or a load. It returns false for an entity built with the
     * no-argument constructor or one whose id was set to null.
     */
    @Override
    public boolean hasKey(CallTypeMasterTable entity) {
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
