/*
 * Maps partPriceMaster objects to the PART_PRICE_MASTER table for greenDAO's AbstractDao, which
 * makes every call here. Properties fixes each column's position. createTable lays the columns out
 * in that order, bindValues writes a field to bind index position + 1, and both readEntity forms
 * read column offset + position, so all four must change together. On insert the base class binds
 * the entity, runs the statement and hands the new row id to updateKeyAfterInsert, which stores it
 * in the entity. Every column except _id is nullable TEXT: a null field is written as SQL NULL and
 * read back as null.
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
 * DAO for table "PART_PRICE_MASTER".
*/
public class partPriceMasterDao extends AbstractDao<partPriceMaster, Long> {

    public static final String TABLENAME = "PART_PRICE_MASTER";

    /**
     * Properties of entity partPriceMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal used for cursor positions, true marks the primary key,
         * and "_id" is the column name SQLite sees.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MasterType = new Property(1, String.class, "masterType", false, "MASTER_TYPE");
        public final static Property PartNo = new Property(2, String.class, "partNo", false, "PART_NO");
        public final static Property Price = new Property(3, String.class, "price", false, "PRICE");
        public final static Property SalePrice = new Property(4, String.class, "salePrice", false, "SALE_PRICE");
        public final static Property LastModifyBy = new Property(5, String.class, "lastModifyBy", false, "LAST_MODIFY_BY");
        public final static Property LastModifyDate = new Property(6, String.class, "lastModifyDate", false, "LAST_MODIFY_DATE");
        /**
         * PriceType and WhPrice were added by schema step 10 with ALTER TABLE, so they come last.
         */
        public final static Property PriceType = new Property(7, String.class, "priceType", false, "PRICE_TYPE");
        /**
         * Ordinal 8 is the last one: bindValues writes this field to index 9 and readEntity reads
         * it from offset + 8.
         */
        public final static Property WhPrice = new Property(8, String.class, "whPrice", false, "WH_PRICE");
    }


    public partPriceMasterDao(DaoConfig config) {
        super(config);
    }
    
    public partPriceMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false it
        // fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any used before, so the ids of
        // deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"PART_PRICE_MASTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MASTER_TYPE\" TEXT," + // 1: masterType
                "\"PART_NO\" TEXT," + // 2: partNo
                "\"PRICE\" TEXT," + // 3: price
                "\"SALE_PRICE\" TEXT," + // 4: salePrice
                "\"LAST_MODIFY_BY\" TEXT," + // 5: lastModifyBy
                "\"LAST_MODIFY_DATE\" TEXT," + // 6: lastModifyDate
                "\"PRICE_TYPE\" TEXT," + // 7: priceType
                "\"WH_PRICE\" TEXT);"); // 8: whPrice
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PART_PRICE_MASTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, partPriceMaster entity) {
        // Statements are reused between rows, and a null field below is skipped rather than bound.
        // Clearing first is what makes such a field NULL instead of the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id unbound (NULL), so an insert gets a fresh id from SQLite; an id
        // that is already set is written as it is.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String masterType = entity.getMasterType();
        if (masterType != null) {
            stmt.bindString(2, masterType);
        }
 
        String partNo = entity.getPartNo();
        if (partNo != null) {
            stmt.bindString(3, partNo);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(4, price);
        }
 
        String salePrice = entity.getSalePrice();
        if (salePrice != null) {
            stmt.bindString(5, salePrice);
        }
 
        String lastModifyBy = entity.getLastModifyBy();
        if (lastModifyBy != null) {
            stmt.bindString(6, lastModifyBy);
        }
 
        String lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            stmt.bindString(7, lastModifyDate);
        }
 
        String priceType = entity.getPriceType();
        if (priceType != null) {
            stmt.bindString(8, priceType);
        }
 
        String whPrice = entity.getWhPrice();
        if (whPrice != null) {
            stmt.bindString(9, whPrice);
        }
    }

    /**
     * Binds the same fields as the DatabaseStatement form above, but on a plain Android
     * SQLiteStatement. The two must stay identical, or what is written would depend on which
     * statement type the base class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, partPriceMaster entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String masterType = entity.getMasterType();
        if (masterType != null) {
            stmt.bindString(2, masterType);
        }
 
        String partNo = entity.getPartNo();
        if (partNo != null) {
            stmt.bindString(3, partNo);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(4, price);
        }
 
        String salePrice = entity.getSalePrice();
        if (salePrice != null) {
            stmt.bindString(5, salePrice);
        }
 
        String lastModifyBy = entity.getLastModifyBy();
        if (lastModifyBy != null) {
            stmt.bindString(6, lastModifyBy);
        }
 
        String lastModifyDate = entity.getLastModifyDate();
        if (lastModifyDate != null) {
            stmt.bindString(7, lastModifyDate);
        }
 
        String priceType = entity.getPriceType();
        if (priceType != null) {
            stmt.bindString(8, priceType);
        }
 
        String whPrice = entity.getWhPrice();
        if (whPrice != null) {
            stmt.bindString(9, whPrice);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, so a key can be looked up without building the
        // whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public partPriceMaster readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor. It is 0 for a plain
        // query and larger when these columns follow others: with offset 4, partNo comes from
        // column 6 and whPrice from column 12.
        partPriceMaster entity = new partPriceMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // masterType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // partNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // price
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // salePrice
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastModifyBy
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastModifyDate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // priceType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // whPrice
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, partPriceMaster entity, int offset) {
        // Overwrites every field of an existing object, nulls included, so nothing from its
        // earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMasterType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPartNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSalePrice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastModifyBy(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastModifyDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPriceType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWhPrice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(partPriceMaster entity, long rowId) {
        // rowId is SQLite's rowid, which for an INTEGER PRIMARY KEY column is the _id value, so
        // storing it lets later update or delete calls find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(partPriceMaster entity) {
        // Null-safe: a null entity and an entity not yet inserted both give null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(partPriceMaster entity) {
        // Needs a non-null entity; false means the object has not been inserted and no id has been
        // set by hand.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Always true; every field has a setter, which the in-place readEntity and
        // updateKeyAfterInsert rely on.
        return true;
    }
    
}
