/*
 * Maps CheckListFormTable objects to one SQLite table of thirteen columns through greenDAO's
 * AbstractDao, keyed by the Long _id column. When writing, bindValues takes each non-null field
 * from the getters and binds it at its Properties ordinal plus one. Strings go in as text, the two
 * Integers as longs, and the Boolean as 1 or 0. When reading, readEntity takes column offset plus
 * ordinal and turns it back into the field type, with a NULL column becoming null. Because the
 * ordinals, the createTable column order, the bind indexes and the read offsets must agree, a new
 * column has to be added at the same position in all four. After an insert, updateKeyAfterInsert
 * copies the row id onto the entity.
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
 * DAO for table "CHECK_LIST_FORM_TABLE".
 * 
 * IMAGE_URL and DEFAULT_VALUE are the last columns because DataMigrationHelper adds them to
 * existing tables with ALTER TABLE in versions 13 and 23.
*/
public class CheckListFormTableDao extends AbstractDao<CheckListFormTable, Long> {

    /**
     * createTable and dropTable use their own literal table name, so editing this constant alone
     * would not change the table they act on.
     */
    public static final String TABLENAME = "CHECK_LIST_FORM_TABLE";

    /**
     * Properties of entity CheckListFormTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 12 without gaps, and each is the cursor column index relative to
         * offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Brand = new Property(2, String.class, "brand", false, "BRAND");
        public final static Property Question_id = new Property(3, Integer.class, "question_id", false, "QUESTION_ID");
        public final static Property Section_id = new Property(4, Integer.class, "section_id", false, "SECTION_ID");
        public final static Property Section_name = new Property(5, String.class, "section_name", false, "SECTION_NAME");
        public final static Property Field_label = new Property(6, String.class, "field_label", false, "FIELD_LABEL");
        public final static Property Input_type = new Property(7, String.class, "input_type", false, "INPUT_TYPE");
        public final static Property Min_length = new Property(8, String.class, "min_length", false, "MIN_LENGTH");
        public final static Property Max_length = new Property(9, String.class, "max_length", false, "MAX_LENGTH");
        /**
         * This is a Boolean property stored in an INTEGER column. bindValues writes 1 or 0, and
         * readEntity treats any nonzero value as true.
         */
        public final static Property Is_mandatory = new Property(10, Boolean.class, "is_mandatory", false, "IS_MANDATORY");
        public final static Property ImageUrl = new Property(11, String.class, "imageUrl", false, "IMAGE_URL");
        /**
         * Worked example: DefaultValue has ordinal 12, so it binds at parameter 13 and reads at
         * offset + 12, the last column.
         */
        public final static Property DefaultValue = new Property(12, String.class, "defaultValue", false, "DEFAULT_VALUE");
    }


    /**
     * This constructor gives the DAO no DaoSession; the overload below passes one to AbstractDao.
     */
    public CheckListFormTableDao(DaoConfig config) {
        super(config);
    }
    
    public CheckListFormTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false the statement fails
        // when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the order readEntity reads back; the two columns added by later
        // schema versions come last.
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_LIST_FORM_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"BRAND\" TEXT," + // 2: brand
                "\"QUESTION_ID\" INTEGER," + // 3: question_id
                "\"SECTION_ID\" INTEGER," + // 4: section_id
                "\"SECTION_NAME\" TEXT," + // 5: section_name
                "\"FIELD_LABEL\" TEXT," + // 6: field_label
                "\"INPUT_TYPE\" TEXT," + // 7: input_type
                "\"MIN_LENGTH\" TEXT," + // 8: min_length
                "\"MAX_LENGTH\" TEXT," + // 9: max_length
                "\"IS_MANDATORY\" INTEGER," + // 10: is_mandatory
                "\"IMAGE_URL\" TEXT," + // 11: imageUrl
                "\"DEFAULT_VALUE\" TEXT);"); // 12: defaultValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECK_LIST_FORM_TABLE\"";
        // Dropping the table removes every stored question, and the table must be created again
        // before the next insert.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckListFormTable entity) {
        // The statement is reused between entities. Clearing first makes a null field bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so SQLite treats it as NULL and AUTOINCREMENT
        // assigns a new row id.
        Long id = entity.getId();
        if (id != null) {
            // The null check also keeps bindLong from unboxing a null Long, which would throw
            // NullPointerException.
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            // key is bound like any other text. The table has no UNIQUE constraint on KEY, so two
            // rows with the same key can both be inserted.
            stmt.bindString(2, key);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(3, brand);
        }
 
        Integer question_id = entity.getQuestion_id();
        if (question_id != null) {
            // Worked example: question 12 is widened to 12L and bound at parameter 4, which is
            // ordinal 3 plus one.
            stmt.bindLong(4, question_id);
        }
 
        Integer section_id = entity.getSection_id();
        if (section_id != null) {
            stmt.bindLong(5, section_id);
        }
 
        String section_name = entity.getSection_name();
        if (section_name != null) {
            stmt.bindString(6, section_name);
        }
 
        String field_label = entity.getField_label();
        if (field_label != null) {
            stmt.bindString(7, field_label);
        }
 
        String input_type = entity.getInput_type();
        if (input_type != null) {
            stmt.bindString(8, input_type);
        }
 
        String min_length = entity.getMin_length();
        if (min_length != null) {
            // Limits are bound as text, so "10" is stored as the string "10", not the number 10.
            stmt.bindString(9, min_length);
        }
 
        String max_length = entity.getMax_length();
        if (max_length != null) {
            stmt.bindString(10, max_length);
        }
 
        Boolean is_mandatory = entity.getIs_mandatory();
        // Without this check a null would unbox and throw. With it, a null leaves the column NULL,
        // so three states survive a round trip: true becomes 1, false becomes 0 and null becomes
        // NULL.
        if (is_mandatory != null) {
            // true binds as 1 and false as 0.
            stmt.bindLong(11, is_mandatory ? 1L: 0L);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(12, imageUrl);
        }
 
        String defaultValue = entity.getDefaultValue();
        if (defaultValue != null) {
            // Parameter 13 is the last one and matches DEFAULT_VALUE, the last column in
            // createTable.
            stmt.bindString(13, defaultValue);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for the raw Android statement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckListFormTable entity) {
        // Only the statement type differs from the overload above. The parameter numbers, the
        // Boolean-to-1-or-0 rule and the null skips are the same.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(3, brand);
        }
 
        Integer question_id = entity.getQuestion_id();
        if (question_id != null) {
            stmt.bindLong(4, question_id);
        }
 
        Integer section_id = entity.getSection_id();
        if (section_id != null) {
            stmt.bindLong(5, section_id);
        }
 
        String section_name = entity.getSection_name();
        if (section_name != null) {
            stmt.bindString(6, section_name);
        }
 
        String field_label = entity.getField_label();
        if (field_label != null) {
            stmt.bindString(7, field_label);
        }
 
        String input_type = entity.getInput_type();
        if (input_type != null) {
            stmt.bindString(8, input_type);
        }
 
        String min_length = entity.getMin_length();
        if (min_length != null) {
            stmt.bindString(9, min_length);
        }
 
        String max_length = entity.getMax_length();
        if (max_length != null) {
            stmt.bindString(10, max_length);
        }
 
        Boolean is_mandatory = entity.getIs_mandatory();
        if (is_mandatory != null) {
            stmt.bindLong(11, is_mandatory ? 1L: 0L);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(12, imageUrl);
        }
 
        String defaultValue = entity.getDefaultValue();
        if (defaultValue != null) {
            stmt.bindString(13, defaultValue);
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
    public CheckListFormTable readEntity(Cursor cursor, int offset) {
        // IS_MANDATORY reads any nonzero value as true.
        CheckListFormTable entity = new CheckListFormTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // brand
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // question_id
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // section_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // section_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // field_label
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // input_type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // min_length
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // max_length
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // is_mandatory
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // imageUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // defaultValue
        );
        // Returns a new object each time; the overload below refills an entity the caller passes
        // in.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CheckListFormTable entity, int offset) {
        // Overwrites every field of the given entity, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrand(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setQuestion_id(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSection_id(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSection_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setField_label(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInput_type(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMin_length(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMax_length(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // isNull is checked before getShort, so a NULL column gives null rather than false. A
        // stored 1 gives true and a stored 0 gives false.
        entity.setIs_mandatory(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setImageUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // offset + 12 is the thirteenth and last column this entity reads, and any column after it
        // belongs to something else in the cursor.
        entity.setDefaultValue(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CheckListFormTable entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes find the
        // same row.
        entity.setId(rowId);
        // The returned value is the same rowId, boxed, now held by the entity.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CheckListFormTable entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            // An entity that has not been inserted also yields null, so the result alone cannot
            // tell a null entity from an unsaved one.
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once an entity has been loaded or inserted. False for one created with the no-argument
     * constructor.
     */
    @Override
    public boolean hasKey(CheckListFormTable entity) {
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
