/*
 * Maps InvoiceInventoryTable objects to SQLite rows through greenDAO's AbstractDao. createTable
 * and dropTable manage the table, bindValues writes entities into statements, and readEntity and
 * readKey rebuild them from cursors. All of these share one column order, from id at 0 to usedDate
 * at 11, with bind indexes one higher. Int fields are always bound and read without a null check,
 * and their columns are NOT NULL. Strings and dates are bound only when they are non-null, and
 * dates travel as epoch milliseconds in INTEGER columns. After an insert, updateKeyAfterInsert
 * copies the row id into the entity.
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
 * DAO for table "INVOICE_INVENTORY_TABLE".
*/
public class InvoiceInventoryTableDao extends AbstractDao<InvoiceInventoryTable, Long> {

    /**
     * createTable and dropTable use their own quoted literal of this name and not this constant,
     * so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "INVOICE_INVENTORY_TABLE";

    /**
     * Properties of entity InvoiceInventoryTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InvoiceNo = new Property(1, String.class, "invoiceNo", false, "INVOICE_NO");
        public final static Property InvoiceType = new Property(2, String.class, "invoiceType", false, "INVOICE_TYPE");
        public final static Property FinancialYear = new Property(3, String.class, "financialYear", false, "FINANCIAL_YEAR");
        /**
         * int.class marks a primitive property; its column is NOT NULL and is read with getInt
         * without any null check.
         */
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property Stage = new Property(5, int.class, "stage", false, "STAGE");
        public final static Property ReceivedBy = new Property(6, int.class, "receivedBy", false, "RECEIVED_BY");
        /**
         * A Date property is stored as Date.getTime() milliseconds and rebuilt on read with new
         * Date(long).
         */
        public final static Property ReceivedDate = new Property(7, java.util.Date.class, "receivedDate", false, "RECEIVED_DATE");
        public final static Property UsedRefType = new Property(8, int.class, "usedRefType", false, "USED_REF_TYPE");
        public final static Property UsedRefNo = new Property(9, String.class, "usedRefNo", false, "USED_REF_NO");
        public final static Property UsedRefAmount = new Property(10, int.class, "usedRefAmount", false, "USED_REF_AMOUNT");
        public final static Property UsedDate = new Property(11, java.util.Date.class, "usedDate", false, "USED_DATE");
    }


    /**
     * This constructor leaves the DAO without a session; the two-argument form also passes a
     * DaoSession to AbstractDao.
     */
    public InvoiceInventoryTableDao(DaoConfig config) {
        super(config);
    }
    
    public InvoiceInventoryTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false, execSQL fails if the table already exists. With true, an
        // existing table keeps its old columns even when this list has changed.
        db.execSQL("CREATE TABLE " + constraint + "\"INVOICE_INVENTORY_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INVOICE_NO\" TEXT," + // 1: invoiceNo
                "\"INVOICE_TYPE\" TEXT," + // 2: invoiceType
                "\"FINANCIAL_YEAR\" TEXT," + // 3: financialYear
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"STAGE\" INTEGER NOT NULL ," + // 5: stage
                "\"RECEIVED_BY\" INTEGER NOT NULL ," + // 6: receivedBy
                "\"RECEIVED_DATE\" INTEGER," + // 7: receivedDate
                "\"USED_REF_TYPE\" INTEGER NOT NULL ," + // 8: usedRefType
                "\"USED_REF_NO\" TEXT," + // 9: usedRefNo
                "\"USED_REF_AMOUNT\" INTEGER NOT NULL ," + // 10: usedRefAmount
                "\"USED_DATE\" INTEGER);"); // 11: usedDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes this statement throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVOICE_INVENTORY_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InvoiceInventoryTable entity) {
        // The statement is reused between entities. Clearing it first makes a null field below
        // bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so SQLite assigns the next row id.
            stmt.bindLong(1, id);
        }
 
        String invoiceNo = entity.getInvoiceNo();
        if (invoiceNo != null) {
            stmt.bindString(2, invoiceNo);
        }
 
        String invoiceType = entity.getInvoiceType();
        if (invoiceType != null) {
            stmt.bindString(3, invoiceType);
        }
 
        String financialYear = entity.getFinancialYear();
        if (financialYear != null) {
            stmt.bindString(4, financialYear);
        }
        // The int fields have no null check: an unset field binds as 0, which satisfies the NOT
        // NULL constraint.
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getStage());
        stmt.bindLong(7, entity.getReceivedBy());
 
        java.util.Date receivedDate = entity.getReceivedDate();
        if (receivedDate != null) {
            // For example, a Date 1000 ms after the epoch binds as 1000 at parameter 8, and
            // readEntity turns it back into the same instant.
            stmt.bindLong(8, receivedDate.getTime());
        }
        stmt.bindLong(9, entity.getUsedRefType());
 
        String usedRefNo = entity.getUsedRefNo();
        if (usedRefNo != null) {
            stmt.bindString(10, usedRefNo);
        }
        stmt.bindLong(11, entity.getUsedRefAmount());
 
        java.util.Date usedDate = entity.getUsedDate();
        if (usedDate != null) {
            stmt.bindLong(12, usedDate.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InvoiceInventoryTable entity) {
        // Uses the same parameter order and null checks as the DatabaseStatement overload above,
        // so the two methods have to change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String invoiceNo = entity.getInvoiceNo();
        if (invoiceNo != null) {
            stmt.bindString(2, invoiceNo);
        }
 
        String invoiceType = entity.getInvoiceType();
        if (invoiceType != null) {
            stmt.bindString(3, invoiceType);
        }
 
        String financialYear = entity.getFinancialYear();
        if (financialYear != null) {
            stmt.bindString(4, financialYear);
        }
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getStage());
        stmt.bindLong(7, entity.getReceivedBy());
 
        java.util.Date receivedDate = entity.getReceivedDate();
        if (receivedDate != null) {
            stmt.bindLong(8, receivedDate.getTime());
        }
        stmt.bindLong(9, entity.getUsedRefType());
 
        String usedRefNo = entity.getUsedRefNo();
        if (usedRefNo != null) {
            stmt.bindString(10, usedRefNo);
        }
        stmt.bindLong(11, entity.getUsedRefAmount());
 
        java.util.Date usedDate = entity.getUsedDate();
        if (usedDate != null) {
            stmt.bindLong(12, usedDate.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor. It is nonzero when a
        // query puts other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public InvoiceInventoryTable readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's parameter order. The int columns are read with
        // getInt directly, and a NULL text or date column becomes null.
        InvoiceInventoryTable entity = new InvoiceInventoryTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // invoiceNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // invoiceType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // financialYear
            cursor.getInt(offset + 4), // status
            cursor.getInt(offset + 5), // stage
            cursor.getInt(offset + 6), // receivedBy
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // receivedDate
            cursor.getInt(offset + 8), // usedRefType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // usedRefNo
            cursor.getInt(offset + 10), // usedRefAmount
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)) // usedDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, InvoiceInventoryTable entity, int offset) {
        // Overwrites every field of the given entity in place, using null for NULL text and date
        // columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInvoiceNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInvoiceType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFinancialYear(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setStage(cursor.getInt(offset + 5));
        entity.setReceivedBy(cursor.getInt(offset + 6));
        entity.setReceivedDate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setUsedRefType(cursor.getInt(offset + 8));
        entity.setUsedRefNo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUsedRefAmount(cursor.getInt(offset + 10));
        entity.setUsedDate(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(InvoiceInventoryTable entity, long rowId) {
        // Stores the id SQLite assigned, so later update or delete calls match this row; for
        // example, rowId 15 leaves getId() returning 15.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(InvoiceInventoryTable entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InvoiceInventoryTable entity) {
        // Unlike getKey, a null entity throws NullPointerException here.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Entities loaded through this DAO may be changed and written back with update.
        return true;
    }
    
}
