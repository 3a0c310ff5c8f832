/*
 * Maps BulletinNewsTable entities to a five-column SQLite table through greenDAO's AbstractDao.
 * The Properties ordinals, CREATE TABLE columns, bind indexes (ordinal plus one) and cursor
 * offsets share one order, so a column change must be made in all of them. The expiry Date is the
 * only converted value. It is written as its getTime() milliseconds into an INTEGER column and
 * rebuilt with new Date on read, so a null Date round-trips as NULL. After an insert,
 * updateKeyAfterInsert puts the assigned id back into the entity.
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
 * DAO for table "BULLETIN_NEWS_TABLE".
*/
public class BulletinNewsTableDao extends AbstractDao<BulletinNewsTable, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "BULLETIN_NEWS_TABLE";

    /**
     * Properties of entity BulletinNewsTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Message = new Property(1, String.class, "message", false, "MESSAGE");
        public final static Property AppCompanyCode = new Property(2, String.class, "appCompanyCode", false, "APP_COMPANY_CODE");
        public final static Property AppCompanyName = new Property(3, String.class, "appCompanyName", false, "APP_COMPANY_NAME");
        /**
         * The EXPIRY_DATE column holds milliseconds, so a raw SQL comparison on it must use
         * getTime() values, not formatted date text.
         */
        public final static Property ExpiryDate = new Property(4, java.util.Date.class, "expiryDate", false, "EXPIRY_DATE");
    }


    /**
     * With no DaoSession, AbstractDao has no session reference; the next constructor supplies one.
     */
    public BulletinNewsTableDao(DaoConfig config) {
        super(config);
    }
    
    public BulletinNewsTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false the statement fails
        // when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BULLETIN_NEWS_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MESSAGE\" TEXT," + // 1: message
                "\"APP_COMPANY_CODE\" TEXT," + // 2: appCompanyCode
                "\"APP_COMPANY_NAME\" TEXT," + // 3: appCompanyName
                "\"EXPIRY_DATE\" INTEGER);"); // 4: expiryDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BULLETIN_NEWS_TABLE\"";
        // Dropping the table deletes every stored bulletin; the table must be created again before
        // use.
        db.execSQL(sql);
    }

    /**
     * Parameters 1 to 5 match columns _id, MESSAGE, APP_COMPANY_CODE, APP_COMPANY_NAME and
     * EXPIRY_DATE in that order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BulletinNewsTable entity) {
        // The statement is reused between entities. Clearing first makes a null field bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound so SQLite assigns one; an id that is already set is written as
        // is, and inserting the same id twice fails.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }
 
        String appCompanyCode = entity.getAppCompanyCode();
        if (appCompanyCode != null) {
            stmt.bindString(3, appCompanyCode);
        }
 
        String appCompanyName = entity.getAppCompanyName();
        if (appCompanyName != null) {
            stmt.bindString(4, appCompanyName);
        }
 
        // getTime() counts milliseconds from the epoch in UTC, so the stored number does not
        // depend on the device time zone; a Date 1,000 ms after the epoch is bound as 1000.
        java.util.Date expiryDate = entity.getExpiryDate();
        if (expiryDate != null) {
            stmt.bindLong(5, expiryDate.getTime());
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for the raw Android statement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BulletinNewsTable entity) {
        // The raw statement is reused too, so clearing keeps a null field from inheriting the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }
 
        String appCompanyCode = entity.getAppCompanyCode();
        if (appCompanyCode != null) {
            stmt.bindString(3, appCompanyCode);
        }
 
        String appCompanyName = entity.getAppCompanyName();
        if (appCompanyName != null) {
            stmt.bindString(4, appCompanyName);
        }
 
        // Same millisecond conversion as in the other overload. Changing the unit in only one of
        // them would make rows written through the two paths disagree.
        java.util.Date expiryDate = entity.getExpiryDate();
        if (expiryDate != null) {
            stmt.bindLong(5, expiryDate.getTime());
        }
    }

    /**
     * Reads only the _id column, letting AbstractDao find a row's key without reading the other
     * columns.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is not 0 when other
        // columns come first in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BulletinNewsTable readEntity(Cursor cursor, int offset) {
        // EXPIRY_DATE is epoch milliseconds; NULL gives a null Date.
        BulletinNewsTable entity = new BulletinNewsTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // message
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appCompanyCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appCompanyName
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // expiryDate
        );
        // A stored 1000 comes back as new Date(1000). Each call creates a fresh Date, so entities
        // built by separate reads never share one Date object.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BulletinNewsTable entity, int offset) {
        // Overwrites every field of the given entity, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Setters take the same values, in the same column order, as the constructor form above;
        // both methods must change together.
        entity.setMessage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppCompanyCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppCompanyName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // The isNull check is what turns a NULL column into a null Date, since getLong has no null
        // result.
        entity.setExpiryDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BulletinNewsTable entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes find the
        // same row.
        entity.setId(rowId);
        // _id is an INTEGER PRIMARY KEY, which SQLite treats as the row id, so the value stored
        // here is the row's _id.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BulletinNewsTable entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            // An entity not yet inserted also yields null, the same as a null entity.
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Only null counts as no key; an entity with id 0 is treated as having one.
     */
    @Override
    public boolean hasKey(BulletinNewsTable entity) {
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
