/*
 * Maps AppFontTable objects to rows of a SQLite table through greenDAO's AbstractDao: an integer
 * key plus five nullable text columns. createTable and dropTable build and remove the table. The
 * base class then calls bindValues to copy an entity into insert or update statements, readKey and
 * readEntity to turn cursor rows back into objects, and updateKeyAfterInsert to store the new row
 * id. The column order in createTable, the Property ordinals, the 1-based bind positions and the
 * 0-based cursor offsets all describe one layout, so adding or moving a column means changing
 * every one of them.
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
 * DAO for table "APP_FONT_TABLE".
*/
public class AppFontTableDao extends AbstractDao<AppFontTable, Long> {

    public static final String TABLENAME = "APP_FONT_TABLE";

    /**
     * Properties of entity AppFontTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. The
         * ordinal equals the cursor offset read in readEntity, from Id at 0 to Roboto_Thin at 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Roboto_Bold = new Property(1, String.class, "Roboto_Bold", false, "ROBOTO__BOLD");
        public final static Property Roboto_Light = new Property(2, String.class, "Roboto_Light", false, "ROBOTO__LIGHT");
        public final static Property Roboto_Medium = new Property(3, String.class, "Roboto_Medium", false, "ROBOTO__MEDIUM");
        public final static Property Roboto_Regular = new Property(4, String.class, "Roboto_Regular", false, "ROBOTO__REGULAR");
        public final static Property Roboto_Thin = new Property(5, String.class, "Roboto_Thin", false, "ROBOTO__THIN");
    }


    public AppFontTableDao(DaoConfig config) {
        super(config);
    }
    
    public AppFontTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing; with false,
        // SQLite raises an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. No column is NOT NULL,
        // so any unset field is stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_FONT_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ROBOTO__BOLD\" TEXT," + // 1: Roboto_Bold
                "\"ROBOTO__LIGHT\" TEXT," + // 2: Roboto_Light
                "\"ROBOTO__MEDIUM\" TEXT," + // 3: Roboto_Medium
                "\"ROBOTO__REGULAR\" TEXT," + // 4: Roboto_Regular
                "\"ROBOTO__THIN\" TEXT);"); // 5: Roboto_Thin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_FONT_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppFontTable entity) {
        // Clearing first means a null field leaves its parameter unbound, which SQLite reads as
        // NULL. Otherwise it could keep a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();
 
        // A null id leaves position 1 NULL, so an insert gets a fresh _id. Positions run one above
        // the Property ordinals: Roboto_Bold, ordinal 1, binds at 2, and Roboto_Thin binds at 6.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Roboto_Bold = entity.getRoboto_Bold();
        if (Roboto_Bold != null) {
            stmt.bindString(2, Roboto_Bold);
        }
 
        String Roboto_Light = entity.getRoboto_Light();
        if (Roboto_Light != null) {
            stmt.bindString(3, Roboto_Light);
        }
 
        String Roboto_Medium = entity.getRoboto_Medium();
        if (Roboto_Medium != null) {
            stmt.bindString(4, Roboto_Medium);
        }
 
        String Roboto_Regular = entity.getRoboto_Regular();
        if (Roboto_Regular != null) {
            stmt.bindString(5, Roboto_Regular);
        }
 
        String Roboto_Thin = entity.getRoboto_Thin();
        if (Roboto_Thin != null) {
            stmt.bindString(6, Roboto_Thin);
        }
    }

    /**
     * Mirrors the DatabaseStatement variant for the platform SQLiteStatement type; both must bind
     * the same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppFontTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Roboto_Bold = entity.getRoboto_Bold();
        if (Roboto_Bold != null) {
            stmt.bindString(2, Roboto_Bold);
        }
 
        String Roboto_Light = entity.getRoboto_Light();
        if (Roboto_Light != null) {
            stmt.bindString(3, Roboto_Light);
        }
 
        String Roboto_Medium = entity.getRoboto_Medium();
        if (Roboto_Medium != null) {
            stmt.bindString(4, Roboto_Medium);
        }
 
        String Roboto_Regular = entity.getRoboto_Regular();
        if (Roboto_Regular != null) {
            stmt.bindString(5, Roboto_Regular);
        }
 
        String Roboto_Thin = entity.getRoboto_Thin();
        if (Roboto_Thin != null) {
            stmt.bindString(6, Roboto_Thin);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the row. isNull is checked first so a NULL
        // key becomes null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AppFontTable readEntity(Cursor cursor, int offset) {
        // Reads six consecutive columns from offset in constructor parameter order; with offset 3,
        // id comes from column 3 and Roboto_Thin from column 8.
        AppFontTable entity = new AppFontTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Roboto_Bold
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Roboto_Light
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Roboto_Medium
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Roboto_Regular
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // Roboto_Thin
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppFontTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoboto_Bold(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoboto_Light(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoboto_Medium(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRoboto_Regular(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRoboto_Thin(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AppFontTable entity, long rowId) {
        // Stores the row id SQLite assigned, so the same object can later be updated or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AppFontTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppFontTable entity) {
        // True once an id is present, whether set by the caller or written back by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
