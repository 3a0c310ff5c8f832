/*
 * Maps CheckListAnswer objects to one SQLite table through greenDAO's AbstractDao, keyed by the
 * Long _id column. bindValues copies non-null fields from the getters into statement parameters
 * numbered one past each Properties ordinal. readEntity copies cursor columns at offset plus the
 * same ordinal back into an entity. The two Integer fields travel as SQLite INTEGER values:
 * bindLong widens them on the way in, and getInt narrows them on the way out. Column order,
 * ordinals, bind indexes and read offsets must all change together. After an insert,
 * updateKeyAfterInsert writes the new row id onto the entity.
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
 * DAO for table "CHECK_LIST_ANSWER".
 * 
 * The table was added in schema version 9.
*/
public class CheckListAnswerDao extends AbstractDao<CheckListAnswer, Long> {

    /**
     * createTable and dropTable repeat the table name as a literal, so changing this constant
     * alone would not change the table they create or drop.
     */
    public static final String TABLENAME = "CHECK_LIST_ANSWER";

    /**
     * Properties of entity CheckListAnswer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Call_id = new Property(1, String.class, "call_id", false, "CALL_ID");
        /**
         * Question_id and Section_id are Integer properties on INTEGER columns, which lets queries
         * on them compare numbers rather than text.
         */
        public final static Property Question_id = new Property(2, Integer.class, "question_id", false, "QUESTION_ID");
        public final static Property Section_id = new Property(3, Integer.class, "section_id", false, "SECTION_ID");
        public final static Property Answer = new Property(4, String.class, "answer", false, "ANSWER");
        public final static Property Remarks = new Property(5, String.class, "remarks", false, "REMARKS");
        public final static Property Section_name = new Property(6, String.class, "section_name", false, "SECTION_NAME");
        public final static Property Field_label = new Property(7, String.class, "field_label", false, "FIELD_LABEL");
    }


    /**
     * This constructor leaves the DAO without a DaoSession; the overload below also hands a
     * session to AbstractDao.
     */
    public CheckListAnswerDao(DaoConfig config) {
        super(config);
    }
    
    public CheckListAnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false the statement fails
        // when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Nothing in this schema makes the CALL_ID, QUESTION_ID and SECTION_ID triple unique.
        // Inserting twice for the same question gives two rows, so keeping one row per triple is
        // left to the callers.
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_LIST_ANSWER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALL_ID\" TEXT," + // 1: call_id
                "\"QUESTION_ID\" INTEGER," + // 2: question_id
                "\"SECTION_ID\" INTEGER," + // 3: section_id
                "\"ANSWER\" TEXT," + // 4: answer
                "\"REMARKS\" TEXT," + // 5: remarks
                "\"SECTION_NAME\" TEXT," + // 6: section_name
                "\"FIELD_LABEL\" TEXT);"); // 7: field_label
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECK_LIST_ANSWER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckListAnswer entity) {
        // The statement is reused between entities. Clearing first makes a null field bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so SQLite treats it as NULL and AUTOINCREMENT
        // assigns a new row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String call_id = entity.getCall_id();
        if (call_id != null) {
            // Parameter 2 matches ordinal 1, since bind parameters count from 1.
            stmt.bindString(2, call_id);
        }
 
        Integer question_id = entity.getQuestion_id();
        // Besides leaving NULL in the column, this check keeps a null Integer from being unboxed
        // into bindLong, which would throw NullPointerException.
        if (question_id != null) {
            // Integer values bind as long.
            stmt.bindLong(3, question_id);
        }
 
        Integer section_id = entity.getSection_id();
        if (section_id != null) {
            // Worked example: section 3 is widened to 3L and bound at parameter 4, which is
            // ordinal 3 plus one.
            stmt.bindLong(4, section_id);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(5, answer);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(6, remarks);
        }
 
        String section_name = entity.getSection_name();
        if (section_name != null) {
            stmt.bindString(7, section_name);
        }
 
        String field_label = entity.getField_label();
        if (field_label != null) {
            // Parameter 8 is the last one and matches FIELD_LABEL, the eighth column.
            stmt.bindString(8, field_label);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for the raw Android statement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckListAnswer entity) {
        // Only the statement type differs from the overload above. The parameter numbers and null
        // skips are the same.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String call_id = entity.getCall_id();
        if (call_id != null) {
            stmt.bindString(2, call_id);
        }
 
        Integer question_id = entity.getQuestion_id();
        if (question_id != null) {
            stmt.bindLong(3, question_id);
        }
 
        Integer section_id = entity.getSection_id();
        if (section_id != null) {
            stmt.bindLong(4, section_id);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(5, answer);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(6, remarks);
        }
 
        String section_name = entity.getSection_name();
        if (section_name != null) {
            stmt.bindString(7, section_name);
        }
 
        String field_label = entity.getField_label();
        if (field_label != null) {
            stmt.bindString(8, field_label);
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
    public CheckListAnswer readEntity(Cursor cursor, int offset) {
        // QUESTION_ID and SECTION_ID are read with getInt.
        CheckListAnswer entity = new CheckListAnswer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // call_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // question_id
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // section_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // answer
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remarks
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // section_name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // field_label
        );
        // Each call builds a new entity; the overload below writes into one the caller already
        // holds.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CheckListAnswer entity, int offset) {
        // Overwrites every field of the given entity, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCall_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // isNull is checked before getInt, so a NULL column becomes null rather than 0. A stored
        // 12 comes back as 12.
        entity.setQuestion_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSection_id(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAnswer(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemarks(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSection_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setField_label(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CheckListAnswer entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes find the
        // same row.
        entity.setId(rowId);
        // The same rowId is returned boxed, and it is the key the entity now carries.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CheckListAnswer entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            // An unsaved entity also yields null here, just like a null entity.
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True for an entity that was loaded or inserted. False for one built without an id.
     */
    @Override
    public boolean hasKey(CheckListAnswer entity) {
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
