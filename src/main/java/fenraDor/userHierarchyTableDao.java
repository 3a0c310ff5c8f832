/*
 * Maps userHierarchyTable objects to the USER_HIERARCHY_TABLE SQLite table for greenDAO's
 * AbstractDao, keyed by the auto-incremented _id. createTable and dropTable manage the schema, and
 * the two bindValues overloads copy an entity's ten fields into statement slots 1 to 10. readKey
 * and the two readEntity overloads rebuild an entity from a cursor row starting at a given offset.
 * Properties indices, the CREATE TABLE column order, the bind slots and the constructor arguments
 * line up position by position, so a column that is added or moved must change in all of them.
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
 * DAO for table "USER_HIERARCHY_TABLE".
*/
public class userHierarchyTableDao extends AbstractDao<userHierarchyTable, Long> {

    /**
     * The same name is repeated as a literal in createTable and dropTable, so renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "USER_HIERARCHY_TABLE";

    /**
     * Properties of entity userHierarchyTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 carries the primary-key flag; the other nine columns follow in the order
         * userHierarchyTable's constructor takes them, and readEntity reads each one at offset
         * plus its index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property LoginId = new Property(2, String.class, "loginId", false, "LOGIN_ID");
        public final static Property FirstName = new Property(3, String.class, "firstName", false, "FIRST_NAME");
        public final static Property MobileNumber = new Property(4, String.class, "mobileNumber", false, "MOBILE_NUMBER");
        public final static Property CompanyCd = new Property(5, String.class, "companyCd", false, "COMPANY_CD");
        public final static Property OrgId = new Property(6, String.class, "orgId", false, "ORG_ID");
        public final static Property UserType = new Property(7, String.class, "userType", false, "USER_TYPE");
        public final static Property UserRole = new Property(8, String.class, "userRole", false, "USER_ROLE");
        /**
         * Index 9 is the last column, so one entity spans ten cursor columns, from offset to
         * offset + 9.
         */
        public final static Property UserHierarchyType = new Property(9, String.class, "userHierarchyType", false, "USER_HIERARCHY_TYPE");
    }


    public userHierarchyTableDao(DaoConfig config) {
        super(config);
    }
    
    public userHierarchyTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS so the call does nothing when the table is already
        // present; without it, creating an existing table is an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All nine data columns are TEXT with no NOT NULL or UNIQUE constraint, so rows may repeat
        // and any of these columns may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_HIERARCHY_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"LOGIN_ID\" TEXT," + // 2: loginId
                "\"FIRST_NAME\" TEXT," + // 3: firstName
                "\"MOBILE_NUMBER\" TEXT," + // 4: mobileNumber
                "\"COMPANY_CD\" TEXT," + // 5: companyCd
                "\"ORG_ID\" TEXT," + // 6: orgId
                "\"USER_TYPE\" TEXT," + // 7: userType
                "\"USER_ROLE\" TEXT," + // 8: userRole
                "\"USER_HIERARCHY_TYPE\" TEXT);"); // 9: userHierarchyType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an SQL error; every row is lost either
        // way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_HIERARCHY_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, userHierarchyTable entity) {
        // Bindings are cleared first so that a null field, which skips its bind, leaves NULL in
        // its slot instead of a value from the previous entity bound to the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Binding a non-null id inserts with that exact key; leaving it unbound lets SQLite
            // assign the next one.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            // Slot numbers are 1-based: Properties index n binds to slot n + 1, so userId at index
            // 1 goes to slot 2.
            stmt.bindString(2, userId);
        }
 
        String loginId = entity.getLoginId();
        if (loginId != null) {
            stmt.bindString(3, loginId);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }
 
        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(5, mobileNumber);
        }
 
        String companyCd = entity.getCompanyCd();
        if (companyCd != null) {
            stmt.bindString(6, companyCd);
        }
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(7, orgId);
        }
 
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(8, userType);
        }
 
        String userRole = entity.getUserRole();
        if (userRole != null) {
            stmt.bindString(9, userRole);
        }
 
        String userHierarchyType = entity.getUserHierarchyType();
        if (userHierarchyType != null) {
            // Index 9 binds to slot 10, the last placeholder of the ten-column statement.
            stmt.bindString(10, userHierarchyType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, userHierarchyTable entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement type, and the
        // slot numbers in both must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String loginId = entity.getLoginId();
        if (loginId != null) {
            stmt.bindString(3, loginId);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }
 
        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(5, mobileNumber);
        }
 
        String companyCd = entity.getCompanyCd();
        if (companyCd != null) {
            stmt.bindString(6, companyCd);
        }
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(7, orgId);
        }
 
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(8, userType);
        }
 
        String userRole = entity.getUserRole();
        if (userRole != null) {
            stmt.bindString(9, userRole);
        }
 
        String userHierarchyType = entity.getUserHierarchyType();
        if (userHierarchyType != null) {
            stmt.bindString(10, userHierarchyType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; isNull is checked first so a NULL _id gives null
        // rather than a number from getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public userHierarchyTable readEntity(Cursor cursor, int offset) {
        // Builds a new entity from ten consecutive cursor columns. With offset 0, column 4 is
        // mobileNumber; with offset 10 the same field comes from column 14. A NULL column becomes
        // a null field.
        userHierarchyTable entity = new userHierarchyTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // loginId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firstName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobileNumber
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // companyCd
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // orgId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userRole
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // userHierarchyType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, userHierarchyTable entity, int offset) {
        // Overwrites every field of the given entity, including id, so an existing object is
        // refreshed in place using the same column layout.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLoginId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobileNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompanyCd(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrgId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserRole(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserHierarchyType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(userHierarchyTable entity, long rowId) {
        // Stores the SQLite row id in the entity right after insert, which makes hasKey true and
        // gives later update and delete calls their key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(userHierarchyTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(userHierarchyTable entity) {
        // Dereferences entity without a null check, so passing null throws NullPointerException.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
