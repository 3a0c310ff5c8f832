/*
 * Stores SectionListTable entities in a SQLite table keyed by an autoincrement _id, as a greenDAO
 * AbstractDao subclass. The column order set by the Properties ordinals is repeated in the CREATE
 * TABLE text, in the bind indices of both bindValues overloads (ordinal plus one) and in the
 * cursor offsets of readKey and both readEntity methods. Adding or moving a column therefore means
 * changing all of them together. On insert, a null id is left unbound so SQLite picks the row id,
 * and updateKeyAfterInsert copies that id back into the entity. getKey and hasKey then report the
 * id to the base class for updates and deletes.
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
 * DAO for table "SECTION_LIST_TABLE".
*/
public class SectionListTableDao extends AbstractDao<SectionListTable, Long> {

    public static final String TABLENAME = "SECTION_LIST_TABLE";

    /**
     * Properties of entity SectionListTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key flag true marks _id as the key the base class uses to load, update and delete
         * rows.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        /**
         * SectionId is an Integer, bound with bindLong (which widens it) and read back with
         * getInt, so stored values must fit in 32 bits.
         */
        public final static Property SectionId = new Property(2, Integer.class, "sectionId", false, "SECTION_ID");
        public final static Property SectionName = new Property(3, String.class, "sectionName", false, "SECTION_NAME");
        public final static Property BrandId = new Property(4, String.class, "brandId", false, "BRAND_ID");
        public final static Property SkipAllowed = new Property(5, String.class, "skipAllowed", false, "SKIP_ALLOWED");
        public final static Property DeleteFlag = new Property(6, String.class, "deleteFlag", false, "DELETE_FLAG");
        public final static Property LastModifyBy = new Property(7, String.class, "lastModifyBy", false, "LAST_MODIFY_BY");
        /**
         * Saved as epoch milliseconds in an INTEGER column.
         */
        public final static Property LastModifyDate = new Property(8, java.util.Date.class, "lastModifyDate", false, "LAST_MODIFY_DATE");
        /**
         * Field1 to Field5 were added by schema step 12 with ALTER TABLE, so they come last.
         */
        public final static Property Field1 = new Property(9, String.class, "field1", false, "FIELD1");
        public final static Property Field2 = new Property(10, String.class, "field2", false, "FIELD2");
        public final static Property Field3 = new Property(11, String.class, "field3", false, "FIELD3");
        public final static Property Field4 = new Property(12, String.class, "field4", false, "FIELD4");
        public final static Property Field5 = new Property(13, String.class, "field5", false, "FIELD5");
    }


    public SectionListTableDao(DaoConfig config) {
        super(config);
    }
    
    public SectionListTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing on a database that already has the table. With false it fails if the table
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Names are double-quoted so SQLite treats each one as an identifier, which lets a column
        // be called KEY. AUTOINCREMENT makes SQLite never reuse the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"SECTION_LIST_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"SECTION_ID\" INTEGER," + // 2: sectionId
                "\"SECTION_NAME\" TEXT," + // 3: sectionName
                "\"BRAND_ID\" TEXT," + // 4: brandId
                "\"SKIP_ALLOWED\" TEXT," + // 5: skipAllowed
                "\"DELETE_FLAG\" TEXT," + // 6: deleteFlag
                "\"LAST_MODIFY_BY\" TEXT," + // 7: lastModifyBy
                "\"LAST_MODIFY_DATE\" INTEGER," + // 8: lastModifyDate
                "\"FIELD1\" TEXT," + // 9: field1
                "\"FIELD2\" TEXT," + // 10: field2
                "\"FIELD3\" TEXT," + // 11: field3
                "\"FIELD4\" TEXT," + // 12: field4
                "\"FIELD5\" TEXT);"); // 13: field5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes dropping a missing table a no-op; the rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SECTION_LIST_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Binds through the greenDAO Database wrapper. The SQLiteStatement overload below has to stay
     * identical in every index and conversion.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SectionListTable entity) {
        // Clearing first means any field skipped below binds as NULL rather than keeping the last
        // entity's value on a reused statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so the insert gives NULL to the INTEGER PRIMARY
        // KEY and SQLite assigns the next row id. A set id is written as is, and a plain insert
        // fails if that id already exists.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        Integer sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindLong(3, sectionId);
        }
 
        String sectionName = entity.getSectionName();
        if (sectionName != null) {
            stmt.bindString(4, sectionName);
        }
 
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(5, brandId);
        }
 
        String skipAllowed = entity.getSkipAllowed();
        if (skipAllowed != null) {
            stmt.bindString(6, skipAllowed);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(7, deleteFlag);
        }
 
        String lastModifyBy = entity.getLastModifyBy();
        if (lastModifyBy != null) {
            stmt.bindString(8, lastModifyBy);
        }
 
        java.util.Date lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            // getTime gives epoch milliseconds, so no time zone is stored; readEntity rebuilds the
            // same instant.
            stmt.bindLong(9, lastModifyDate.getTime());
        }
 
        String field1 = entity.getField1();
        if (field1 != null) {
            stmt.bindString(10, field1);
        }
 
        String field2 = entity.getField2();
        if (field2 != null) {
            stmt.bindString(11, field2);
        }
 
        String field3 = entity.getField3();
        if (field3 != null) {
            stmt.bindString(12, field3);
        }
 
        String field4 = entity.getField4();
        if (field4 != null) {
            stmt.bindString(13, field4);
        }
 
        String field5 = entity.getField5();
        if (field5 != null) {
            stmt.bindString(14, field5);
        }
    }

    /**
     * Same bindings as above, for a raw Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SectionListTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        Integer sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindLong(3, sectionId);
        }
 
        String sectionName = entity.getSectionName();
        if (sectionName != null) {
            stmt.bindString(4, sectionName);
        }
 
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(5, brandId);
        }
 
        String skipAllowed = entity.getSkipAllowed();
        if (skipAllowed != null) {
            stmt.bindString(6, skipAllowed);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(7, deleteFlag);
        }
 
        String lastModifyBy = entity.getLastModifyBy();
        if (lastModifyBy != null) {
            stmt.bindString(8, lastModifyBy);
        }
 
        java.util.Date lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            stmt.bindLong(9, lastModifyDate.getTime());
        }
 
        String field1 = entity.getField1();
        if (field1 != null) {
            stmt.bindString(10, field1);
        }
 
        String field2 = entity.getField2();
        if (field2 != null) {
            stmt.bindString(11, field2);
        }
 
        String field3 = entity.getField3();
        if (field3 != null) {
            stmt.bindString(12, field3);
        }
 
        String field4 = entity.getField4();
        if (field4 != null) {
            stmt.bindString(13, field4);
        }
 
        String field5 = entity.getField5();
        if (field5 != null) {
            stmt.bindString(14, field5);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check keeps a NULL column as null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SectionListTable readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so table column n is
        // read at offset + n. With offset 3, for example, FIELD5 (ordinal 13) is read at index 16.
        SectionListTable entity = new SectionListTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // sectionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sectionName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // brandId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // skipAllowed
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // deleteFlag
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastModifyBy
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // lastModifyDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // field1
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // field2
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // field3
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // field4
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // field5
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SectionListTable entity, int offset) {
        // Overwrites every field of an existing instance, including id; columns that are NULL set
        // the field back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSectionId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSectionName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBrandId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSkipAllowed(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeleteFlag(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastModifyBy(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastModifyDate(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setField1(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setField2(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setField3(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setField4(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setField5(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SectionListTable entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so it is the SQLite rowid and the rowId from the insert
        // is the row's id. Setting it here lets the same object be updated or deleted later.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SectionListTable entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SectionListTable entity) {
        // Unlike getKey, this dereferences the entity, so callers must pass a non-null one. true
        // means the row already has an id.
        return entity.getId() != null;
    }

    /**
     * true lets greenDAO write the generated key and cursor values into existing instances through
     * the setters.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
