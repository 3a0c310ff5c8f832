/*
 * Maps smsTemplateTable objects to and from the SMS_TEMPLATE_TABLE SQLite table for greenDAO's
 * AbstractDao, keyed by the Long _id column. createTable and dropTable manage the schema, the
 * bindValues overloads copy an entity into statement slots 1 to 3, and readKey and the readEntity
 * overloads rebuild it from a cursor row starting at an offset. The Properties indices, the CREATE
 * TABLE column order, the bind slots and the constructor arguments must all agree position by
 * position.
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
 * DAO for table "SMS_TEMPLATE_TABLE".
*/
public class smsTemplateTableDao extends AbstractDao<smsTemplateTable, Long> {

    public static final String TABLENAME = "SMS_TEMPLATE_TABLE";

    /**
     * Properties of entity smsTemplateTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SmsId = new Property(1, String.class, "smsId", false, "SMS_ID");
        public final static Property SmsText = new Property(2, String.class, "smsText", false, "SMS_TEXT");
    }


    public smsTemplateTableDao(DaoConfig config) {
        super(config);
    }
    
    public smsTemplateTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table exists; with false an existing table is an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SMS_TEMPLATE_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SMS_ID\" TEXT," + // 1: smsId
                "\"SMS_TEXT\" TEXT);"); // 2: smsText
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SMS_TEMPLATE_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, smsTemplateTable entity) {
        // Clearing first matters when the statement is reused: a null field skips its bind, so
        // without the clear it would carry the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind slots are 1-based, so Properties index n goes to slot n + 1.
            stmt.bindLong(1, id);
        }
 
        String smsId = entity.getSmsId();
        if (smsId != null) {
            stmt.bindString(2, smsId);
        }
 
        String smsText = entity.getSmsText();
        if (smsText != null) {
            stmt.bindString(3, smsText);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, smsTemplateTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String smsId = entity.getSmsId();
        if (smsId != null) {
            stmt.bindString(2, smsId);
        }
 
        String smsText = entity.getSmsText();
        if (smsText != null) {
            stmt.bindString(3, smsText);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's key column sits in the cursor; isNull is checked first so
        // a NULL _id comes back as null rather than a number from getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public smsTemplateTable readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its Properties index; for example, with offset 3
        // SMS_TEXT is read from cursor column 5, and a NULL column becomes a null field.
        smsTemplateTable entity = new smsTemplateTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // smsId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // smsText
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, smsTemplateTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSmsId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSmsText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(smsTemplateTable entity, long rowId) {
        // Writes the SQLite row id back into the entity, so hasKey becomes true and later updates
        // or deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(smsTemplateTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(smsTemplateTable entity) {
        // Unlike getKey this dereferences entity, so entity must not be null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
