/*
 * Persists menuListTable rows in MENU_LIST_TABLE through greenDAO's AbstractDao. createTable and
 * dropTable manage the schema, bindValues writes the seven fields into positions 1 to 7, and
 * readKey and readEntity read them back at cursor offsets 0 to 6. Each column's position is shared
 * by Properties, the CREATE TABLE text, the binds and the reads, so adding a column means
 * appending it in all four places. SQLite assigns _id on insert, and updateKeyAfterInsert copies
 * it into the entity.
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
 * DAO for table "MENU_LIST_TABLE".
*/
public class menuListTableDao extends AbstractDao<menuListTable, Long> {

    public static final String TABLENAME = "MENU_LIST_TABLE";

    /**
     * Properties of entity menuListTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is the primary key; menuId is an ordinary text column with no uniqueness
         * constraint, so two rows may carry the same menuId.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MenuId = new Property(1, String.class, "menuId", false, "MENU_ID");
        public final static Property MenuName = new Property(2, String.class, "menuName", false, "MENU_NAME");
        public final static Property ParentId = new Property(3, String.class, "parentId", false, "PARENT_ID");
        public final static Property ScreenId = new Property(4, String.class, "screenId", false, "SCREEN_ID");
        public final static Property ScreenData = new Property(5, String.class, "screenData", false, "SCREEN_DATA");
        /**
         * Added by schema step 11 with ALTER TABLE, so it is the last column.
         */
        public final static Property MenuLocation = new Property(6, String.class, "menuLocation", false, "MENU_LOCATION");
    }


    public menuListTableDao(DaoConfig config) {
        super(config);
    }
    
    public menuListTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists lets this run against a database that may already have the table without
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a NULL id gets a new id that
        // is never one of a deleted row's; all the other columns are nullable TEXT with no
        // defaults.
        db.execSQL("CREATE TABLE " + constraint + "\"MENU_LIST_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MENU_ID\" TEXT," + // 1: menuId
                "\"MENU_NAME\" TEXT," + // 2: menuName
                "\"PARENT_ID\" TEXT," + // 3: parentId
                "\"SCREEN_ID\" TEXT," + // 4: screenId
                "\"SCREEN_DATA\" TEXT," + // 5: screenData
                "\"MENU_LOCATION\" TEXT);"); // 6: menuLocation
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // This drops the table together with all its menu rows; anything that needs the menu
        // afterwards requires the table to be recreated through createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENU_LIST_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, menuListTable entity) {
        // Every parameter is reset to NULL so that fields skipped below because they are null are
        // written as NULL rather than as an earlier entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(2, menuId);
        }
 
        String menuName = entity.getMenuName();
        if (menuName != null) {
            stmt.bindString(3, menuName);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(4, parentId);
        }
 
        String screenId = entity.getScreenId();
        if (screenId != null) {
            stmt.bindString(5, screenId);
        }
 
        String screenData = entity.getScreenData();
        if (screenData != null) {
            stmt.bindString(6, screenData);
        }
 
        // menuLocation (ordinal 6) binds at position 7; a statement position is always the ordinal
        // plus one.
        String menuLocation = entity.getMenuLocation();
        if (menuLocation != null) {
            stmt.bindString(7, menuLocation);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, menuListTable entity) {
        // These are the same bindings as the DatabaseStatement overload, for Android's
        // SQLiteStatement; both bodies must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(2, menuId);
        }
 
        String menuName = entity.getMenuName();
        if (menuName != null) {
            stmt.bindString(3, menuName);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(4, parentId);
        }
 
        String screenId = entity.getScreenId();
        if (screenId != null) {
            stmt.bindString(5, screenId);
        }
 
        String screenData = entity.getScreenData();
        if (screenData != null) {
            stmt.bindString(6, screenData);
        }
 
        String menuLocation = entity.getMenuLocation();
        if (menuLocation != null) {
            stmt.bindString(7, menuLocation);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The _id is read at the start of this entity's columns, and a NULL id is returned as null
        // rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public menuListTable readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, in constructor order; with offset 0, screenId
        // is column 4 and menuLocation is column 6.
        menuListTable entity = new menuListTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // menuId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // menuName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parentId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // screenId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // screenData
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // menuLocation
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, menuListTable entity, int offset) {
        // Every field of the given instance is set from the row, with NULL columns becoming null,
        // so the instance ends up matching the stored row exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMenuId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMenuName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScreenId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScreenData(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMenuLocation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(menuListTable entity, long rowId) {
        // The SQLite row id is written into the entity so that later update or delete calls can
        // find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(menuListTable entity) {
        if(entity != null) {
            // A null entity and an unsaved entity both yield null.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(menuListTable entity) {
        // The entity must be non-null here; a null id means the row has not been inserted or its
        // id was never set.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write the new key back after an insert and update
        // existing rows by id.
        return true;
    }
    
}
