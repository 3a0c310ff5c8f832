/*
 * Maps inventryTable entities to rows of the INVENTRY_TABLE SQLite table for greenDAO, with an
 * auto-assigned Long id in column 0 and eleven TEXT columns after it. The static createTable and
 * dropTable manage the schema. The framework's AbstractDao calls bindValues to copy entity fields
 * into insert and update statements, calls readKey and the two readEntity methods to turn cursor
 * rows back into entities, and calls updateKeyAfterInsert to store the new row id. Properties, the
 * CREATE TABLE text, the bind indexes and the cursor offsets all share one column order, so a
 * change to any of them must be made in all four.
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
 * DAO for table "INVENTRY_TABLE".
 */
public class inventryTableDao extends AbstractDao<inventryTable, Long> {

    /**
     * Table name as used in the SQL of createTable and dropTable; those methods repeat the literal
     * instead of using this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "INVENTRY_TABLE";

    /**
     * Properties of entity inventryTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal is the column's 0-based position, so Id at 0 is read at cursor offset + 0
         * and bound at statement index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PartCode = new Property(1, String.class, "partCode", false, "PART_CODE");
        /**
         * Quantity and the three price properties are typed String over TEXT columns, so SQL
         * comparisons and ORDER BY on them are textual: "10" sorts before "9".
         */
        public final static Property PartQty = new Property(2, String.class, "partQty", false, "PART_QTY");
        public final static Property InventoryType = new Property(3, String.class, "inventoryType", false, "INVENTORY_TYPE");
        public final static Property CompanyCd = new Property(4, String.class, "companyCd", false, "COMPANY_CD");
        public final static Property TechnicianCd = new Property(5, String.class, "technicianCd", false, "TECHNICIAN_CD");
        public final static Property Description = new Property(6, String.class, "description", false, "DESCRIPTION");
        public final static Property PartSalePrice = new Property(7, String.class, "partSalePrice", false, "PART_SALE_PRICE");
        public final static Property PartWhPrice = new Property(8, String.class, "partWhPrice", false, "PART_WH_PRICE");
        public final static Property PartPrice = new Property(9, String.class, "partPrice", false, "PART_PRICE");
        public final static Property IsSerialized = new Property(10, String.class, "isSerialized", false, "IS_SERIALIZED");
        public final static Property IsPartCostApplicable = new Property(11, String.class, "isPartCostApplicable", false, "IS_PART_COST_APPLICABLE");
    }


    public inventryTableDao(DaoConfig config) {
        super(config);
    }

    public inventryTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there; with false a second call fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when an insert leaves it
        // NULL, and AUTOINCREMENT keeps ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"INVENTRY_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PART_CODE\" TEXT," + // 1: partCode
                "\"PART_QTY\" TEXT," + // 2: partQty
                "\"INVENTORY_TYPE\" TEXT," + // 3: inventoryType
                "\"COMPANY_CD\" TEXT," + // 4: companyCd
                "\"TECHNICIAN_CD\" TEXT," + // 5: technicianCd
                "\"DESCRIPTION\" TEXT," + // 6: description
                "\"PART_SALE_PRICE\" TEXT," + // 7: partSalePrice
                "\"PART_WH_PRICE\" TEXT," + // 8: partWhPrice
                "\"PART_PRICE\" TEXT," + // 9: partPrice
                "\"IS_SERIALIZED\" TEXT," + // 10: isSerialized
                "\"IS_PART_COST_APPLICABLE\" TEXT);"); // 11: isPartCostApplicable
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVENTRY_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, inventryTable entity) {
        // Statements are reused across entities, so the old bindings are cleared first; without
        // this a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, which SQLite treats as NULL, so an insert gets a new
        // auto-assigned id; a non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String partCode = entity.getPartCode();
        if (partCode != null) {
            // Bind indexes are 1-based, so each value goes to its Property ordinal plus one:
            // partCode, ordinal 1, is bound at index 2.
            stmt.bindString(2, partCode);
        }
 
        String partQty = entity.getPartQty();
        if (partQty != null) {
            stmt.bindString(3, partQty);
        }
 
        String inventoryType = entity.getInventoryType();
        if (inventoryType != null) {
            stmt.bindString(4, inventoryType);
        }
 
        String companyCd = entity.getCompanyCd();
        if (companyCd != null) {
            stmt.bindString(5, companyCd);
        }
 
        String technicianCd = entity.getTechnicianCd();
        if (technicianCd != null) {
            stmt.bindString(6, technicianCd);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
 
        String partSalePrice = entity.getPartSalePrice();
        if (partSalePrice != null) {
            stmt.bindString(8, partSalePrice);
        }
 
        String partWhPrice = entity.getPartWhPrice();
        if (partWhPrice != null) {
            stmt.bindString(9, partWhPrice);
        }
 
        String partPrice = entity.getPartPrice();
        if (partPrice != null) {
            stmt.bindString(10, partPrice);
        }
 
        String isSerialized = entity.getIsSerialized();
        if (isSerialized != null) {
            stmt.bindString(11, isSerialized);
        }
 
        String isPartCostApplicable = entity.getIsPartCostApplicable();
        if (isPartCostApplicable != null) {
            stmt.bindString(12, isPartCostApplicable);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, inventryTable entity) {
        // Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement; the
        // two must stay identical in order and indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String partCode = entity.getPartCode();
        if (partCode != null) {
            stmt.bindString(2, partCode);
        }
 
        String partQty = entity.getPartQty();
        if (partQty != null) {
            stmt.bindString(3, partQty);
        }
 
        String inventoryType = entity.getInventoryType();
        if (inventoryType != null) {
            stmt.bindString(4, inventoryType);
        }
 
        String companyCd = entity.getCompanyCd();
        if (companyCd != null) {
            stmt.bindString(5, companyCd);
        }
 
        String technicianCd = entity.getTechnicianCd();
        if (technicianCd != null) {
            stmt.bindString(6, technicianCd);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
 
        String partSalePrice = entity.getPartSalePrice();
        if (partSalePrice != null) {
            stmt.bindString(8, partSalePrice);
        }
 
        String partWhPrice = entity.getPartWhPrice();
        if (partWhPrice != null) {
            stmt.bindString(9, partWhPrice);
        }
 
        String partPrice = entity.getPartPrice();
        if (partPrice != null) {
            stmt.bindString(10, partPrice);
        }
 
        String isSerialized = entity.getIsSerialized();
        if (isSerialized != null) {
            stmt.bindString(11, isSerialized);
        }
 
        String isPartCostApplicable = entity.getIsPartCostApplicable();
        if (isPartCostApplicable != null) {
            stmt.bindString(12, isPartCostApplicable);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's columns; offset is where those columns start in the
        // cursor. It is 0 for a plain query and larger when other columns come first, so offset 5
        // reads the id from cursor column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public inventryTable readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so that SQL NULL becomes Java null rather than
        // whatever getLong or getString return for NULL; the constructor arguments follow ordinals
        // 0 to 11.
        inventryTable entity = new inventryTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // partCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // partQty
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // inventoryType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // companyCd
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // technicianCd
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // description
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // partSalePrice
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // partWhPrice
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // partPrice
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // isSerialized
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // isPartCostApplicable
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, inventryTable entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructor form; every field is overwritten, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPartCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPartQty(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInventoryType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompanyCd(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTechnicianCd(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPartSalePrice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPartWhPrice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPartPrice(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsSerialized(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsPartCostApplicable(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }
     
    @Override
    protected final Long updateKeyAfterInsert(inventryTable entity, long rowId) {
        // The rowId from SQLite is the new _id because an INTEGER PRIMARY KEY column is the rowid;
        // storing it on the entity lets later updates and deletes of this instance find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(inventryTable entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(inventryTable entity) {
        // Unlike getKey, this needs a non-null entity; any non-null id counts as having a key,
        // whether or not a row with that id exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the framework run UPDATE statements for this entity type.
        return true;
    }
    
}
