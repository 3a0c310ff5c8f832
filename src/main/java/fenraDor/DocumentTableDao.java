/*
 * Maps DocumentTable entities to rows of the DOCUMENT_TABLE SQLite table for greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates, loads and refreshes entities.
 * Properties fixes each field's ordinal and column name. createTable lays the columns out in that
 * same order, the two bindValues methods write a field to parameter ordinal+1, and the readEntity
 * methods read it from cursor position offset+ordinal, so all four must change together. Booleans
 * are stored as 0/1 integers and dates as epoch milliseconds; a null field becomes SQL NULL and
 * reads back as null.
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
 * DAO for table "DOCUMENT_TABLE".
*/
public class DocumentTableDao extends AbstractDao<DocumentTable, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell it out rather
     * than using this constant.
     */
    public static final String TABLENAME = "DOCUMENT_TABLE";

    /**
     * Properties of entity DocumentTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make _id the entity key; every other property's
         * ordinal equals its column position in createTable and its cursor offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BiLateralPacketId = new Property(1, String.class, "biLateralPacketId", false, "BI_LATERAL_PACKET_ID");
        public final static Property ResponseId = new Property(2, String.class, "responseId", false, "RESPONSE_ID");
        public final static Property DocTypeId = new Property(3, String.class, "docTypeId", false, "DOC_TYPE_ID");
        public final static Property DocLocalPath = new Property(4, String.class, "docLocalPath", false, "DOC_LOCAL_PATH");
        /**
         * Sizes are stored as TEXT, so query conditions on this column compare strings, and "900"
         * sorts after "1000".
         */
        public final static Property FileSize = new Property(5, String.class, "fileSize", false, "FILE_SIZE");
        /**
         * Boolean properties map to INTEGER columns holding 1 or 0, or NULL when the field is
         * null.
         */
        public final static Property IsQueued = new Property(6, Boolean.class, "isQueued", false, "IS_QUEUED");
        public final static Property IsDelivered = new Property(7, Boolean.class, "isDelivered", false, "IS_DELIVERED");
        public final static Property FileType = new Property(8, String.class, "fileType", false, "FILE_TYPE");
        public final static Property EventType = new Property(9, String.class, "eventType", false, "EVENT_TYPE");
        public final static Property QuestionId = new Property(10, String.class, "questionId", false, "QUESTION_ID");
        public final static Property SectionId = new Property(11, String.class, "sectionId", false, "SECTION_ID");
        public final static Property DocName = new Property(12, String.class, "docName", false, "DOC_NAME");
        /**
         * Kept as milliseconds since the epoch in an INTEGER column.
         */
        public final static Property Date = new Property(13, java.util.Date.class, "date", false, "DATE");
    }


    /**
     * Builds the DAO from a table configuration alone, with no DaoSession attached.
     */
    public DocumentTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands the owning session to AbstractDao along with the configuration.
     */
    public DocumentTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "DOCUMENT_TABLE"
        // (...), so a repeated call does nothing instead of failing; the trailing space keeps the
        // keywords apart from the table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals; AUTOINCREMENT makes SQLite give
        // each new row an _id above any used before, so ids of deleted rows are not handed out
        // again.
        db.execSQL("CREATE TABLE " + constraint + "\"DOCUMENT_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BI_LATERAL_PACKET_ID\" TEXT," + // 1: biLateralPacketId
                "\"RESPONSE_ID\" TEXT," + // 2: responseId
                "\"DOC_TYPE_ID\" TEXT," + // 3: docTypeId
                "\"DOC_LOCAL_PATH\" TEXT," + // 4: docLocalPath
                "\"FILE_SIZE\" TEXT," + // 5: fileSize
                "\"IS_QUEUED\" INTEGER," + // 6: isQueued
                "\"IS_DELIVERED\" INTEGER," + // 7: isDelivered
                "\"FILE_TYPE\" TEXT," + // 8: fileType
                "\"EVENT_TYPE\" TEXT," + // 9: eventType
                "\"QUESTION_ID\" TEXT," + // 10: questionId
                "\"SECTION_ID\" TEXT," + // 11: sectionId
                "\"DOC_NAME\" TEXT," + // 12: docName
                "\"DATE\" INTEGER);"); // 13: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOCUMENT_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DocumentTable entity) {
        // Statements are reused across entities and SQLite keeps bindings until they are cleared,
        // so without this a null field, which is skipped below, would carry over the previous
        // entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next _id, which
        // updateKeyAfterInsert then copies back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String biLateralPacketId = entity.getBiLateralPacketId();
        if (biLateralPacketId != null) {
            // Parameter indexes are 1-based, one above each property ordinal: biLateralPacketId,
            // ordinal 1, binds to parameter 2.
            stmt.bindString(2, biLateralPacketId);
        }
 
        String responseId = entity.getResponseId();
        if (responseId != null) {
            stmt.bindString(3, responseId);
        }
 
        String docTypeId = entity.getDocTypeId();
        if (docTypeId != null) {
            stmt.bindString(4, docTypeId);
        }
 
        String docLocalPath = entity.getDocLocalPath();
        if (docLocalPath != null) {
            stmt.bindString(5, docLocalPath);
        }
 
        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(6, fileSize);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            // true is stored as 1 and false as 0; a null Boolean stays NULL, so the column has
            // three states.
            stmt.bindLong(7, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(8, isDelivered ? 1L: 0L);
        }
 
        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(9, fileType);
        }
 
        String eventType = entity.getEventType();
        if (eventType != null) {
            stmt.bindString(10, eventType);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(11, questionId);
        }
 
        String sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindString(12, sectionId);
        }
 
        String docName = entity.getDocName();
        if (docName != null) {
            stmt.bindString(13, docName);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // getTime gives epoch milliseconds, e.g. a Date one second after the epoch binds 1000;
            // readEntity turns the same number back into a Date.
            stmt.bindLong(14, date.getTime());
        }
    }

    /**
     * Same bindings as the DatabaseStatement variant but for a raw Android SQLiteStatement; a
     * column change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DocumentTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String biLateralPacketId = entity.getBiLateralPacketId();
        if (biLateralPacketId != null) {
            stmt.bindString(2, biLateralPacketId);
        }
 
        String responseId = entity.getResponseId();
        if (responseId != null) {
            stmt.bindString(3, responseId);
        }
 
        String docTypeId = entity.getDocTypeId();
        if (docTypeId != null) {
            stmt.bindString(4, docTypeId);
        }
 
        String docLocalPath = entity.getDocLocalPath();
        if (docLocalPath != null) {
            stmt.bindString(5, docLocalPath);
        }
 
        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(6, fileSize);
        }
 
        Boolean isQueued = entity.getIsQueued();
        if (isQueued != null) {
            stmt.bindLong(7, isQueued ? 1L: 0L);
        }
 
        Boolean isDelivered = entity.getIsDelivered();
        if (isDelivered != null) {
            stmt.bindLong(8, isDelivered ? 1L: 0L);
        }
 
        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(9, fileType);
        }
 
        String eventType = entity.getEventType();
        if (eventType != null) {
            stmt.bindString(10, eventType);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(11, questionId);
        }
 
        String sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindString(12, sectionId);
        }
 
        String docName = entity.getDocName();
        if (docName != null) {
            stmt.bindString(13, docName);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(14, date.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this table's slice of the row; a NULL _id yields null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DocumentTable readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, so they need not begin at
        // position 0; docName, ordinal 12, is read from offset + 12, and every NULL column becomes
        // a null constructor argument.
        DocumentTable entity = new DocumentTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // biLateralPacketId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // responseId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // docTypeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // docLocalPath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileSize
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isQueued
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isDelivered
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fileType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // eventType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // questionId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sectionId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // docName
            cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)) // date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DocumentTable entity, int offset) {
        // Overwrites every field of an existing entity, id included; a NULL column sets the field
        // to null rather than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBiLateralPacketId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResponseId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDocTypeId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDocLocalPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileSize(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // getShort(...) != 0 reads any non-zero value as true, so a stored 2 comes back as true
        // and is written as 1 on the next update.
        entity.setIsQueued(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIsDelivered(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setFileType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEventType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setQuestionId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSectionId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDocName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Rebuilds the Date from the stored milliseconds, the inverse of bindLong(14,
        // date.getTime()).
        entity.setDate(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DocumentTable entity, long rowId) {
        // rowId is the value SQLite assigned to _id on insert; storing it in the entity lets later
        // updates and deletes find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DocumentTable entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DocumentTable entity) {
        // Unlike getKey, this expects a non-null entity; true means the entity already carries an
        // id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao treat entities of this table as updatable.
        return true;
    }

}
