/*
 * Maps QuestionValuesTable objects to QUESTION_VALUES_TABLE through greenDAO's AbstractDao. The
 * key is the entity's rowId, stored in "_id", while the entity's id field goes to an ordinary TEXT
 * column "ID"; getKey, hasKey and updateKeyAfterInsert therefore all work on rowId. Properties,
 * createTable, bindValues and readEntity share one column order, and changing one without the
 * others would shift every field.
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
 * DAO for table "QUESTION_VALUES_TABLE".
*/
public class QuestionValuesTableDao extends AbstractDao<QuestionValuesTable, Long> {

    public static final String TABLENAME = "QUESTION_VALUES_TABLE";

    /**
     * Properties of entity QuestionValuesTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The row key is stored in "_id"; the option id below has its own column "ID".
         */
        public final static Property RowId = new Property(0, Long.class, "rowId", true, "_id");
        /**
         * Integer properties map to INTEGER columns, bound with bindLong and read back with
         * getInt.
         */
        public final static Property Question_id = new Property(1, Integer.class, "question_id", false, "QUESTION_ID");
        public final static Property Section_id = new Property(2, Integer.class, "section_id", false, "SECTION_ID");
        /**
         * A query on this property alone can return several rows, since the same option id may
         * occur under other questions or sections.
         */
        public final static Property Id = new Property(3, String.class, "id", false, "ID");
        public final static Property Value = new Property(4, String.class, "value", false, "VALUE");
        public final static Property Brand = new Property(5, String.class, "brand", false, "BRAND");
    }


    public QuestionValuesTableDao(DaoConfig config) {
        super(config);
    }
    
    public QuestionValuesTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a second call into a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No unique constraint covers QUESTION_ID, SECTION_ID and ID, so inserting the same option
        // twice stores two rows with different "_id" values.
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION_VALUES_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: rowId
                "\"QUESTION_ID\" INTEGER," + // 1: question_id
                "\"SECTION_ID\" INTEGER," + // 2: section_id
                "\"ID\" TEXT," + // 3: id
                "\"VALUE\" TEXT," + // 4: value
                "\"BRAND\" TEXT);"); // 5: brand
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, a missing table makes this throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION_VALUES_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuestionValuesTable entity) {
        // The statement keeps old bindings between uses, so they are cleared first and a null
        // field ends up as NULL.
        stmt.clearBindings();
 
        Long rowId = entity.getRowId();
        // A null rowId leaves "_id" as NULL on insert, so SQLite assigns the next key.
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        Integer question_id = entity.getQuestion_id();
        if (question_id != null) {
            // The Integer widens to long for binding; for example, question_id 7 is written as 7L.
            stmt.bindLong(2, question_id);
        }
 
        Integer section_id = entity.getSection_id();
        if (section_id != null) {
            stmt.bindLong(3, section_id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(4, id);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(5, value);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(6, brand);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionValuesTable entity) {
        // Binds the same parameters as the DatabaseStatement overload; keep both in step.
        stmt.clearBindings();
 
        Long rowId = entity.getRowId();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        Integer question_id = entity.getQuestion_id();
        if (question_id != null) {
            stmt.bindLong(2, question_id);
        }
 
        Integer section_id = entity.getSection_id();
        if (section_id != null) {
            stmt.bindLong(3, section_id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(4, id);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(5, value);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(6, brand);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns; NULL stays null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public QuestionValuesTable readEntity(Cursor cursor, int offset) {
        // getInt fits the Integer fields, and each column is checked with isNull first, so NULL
        // reads as null rather than 0.
        QuestionValuesTable entity = new QuestionValuesTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rowId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // question_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // section_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // value
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // brand
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, QuestionValuesTable entity, int offset) {
        // Overwrites every field of the given entity, including those whose column is NULL.
        entity.setRowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestion_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setSection_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBrand(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(QuestionValuesTable entity, long rowId) {
        // The key is rowId; the option id in "ID" is left as it is.
        entity.setRowId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(QuestionValuesTable entity) {
        if(entity != null) {
            // Returns rowId, not id, because "_id" is the primary key; a null entity gives null.
            return entity.getRowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuestionValuesTable entity) {
        // A new option with only its option id set has no key yet; a null entity throws.
        return entity.getRowId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // true lets the base class write the assigned rowId into the entity and refill it in
        // place.
        return true;
    }
    
}
