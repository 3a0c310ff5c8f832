/*
 * Maps userTable objects to rows of the SQLite table USER_TABLE and back, as a greenDAO
 * data-access class whose methods the AbstractDao base class calls during inserts, updates,
 * queries and refreshes. Column positions are shared by several places that must agree: the
 * ordinals in Properties, the column list in createTable, the 1-based bind indexes in both
 * bindValues methods, and the cursor offsets in both readEntity methods. On write, each non-null
 * field is bound to its parameter and null fields are left unbound so they are stored as NULL; on
 * read, each NULL column becomes a null field. Dates are stored as epoch milliseconds, Boolean
 * flags as 0 or 1 integers, the id as an integer key and every other field as text.
 */
package fenraDor;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The type parameters tie this DAO to userTable entities keyed by a Long, which is the _id column;
 * the base class relies on the methods below to move values between those entities and the table.
 */
public class userTableDao extends AbstractDao<userTable, Long> {

    /**
     * Must equal the table name written out in the SQL of createTable and dropTable, which do not
     * read this constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "USER_TABLE";

    /**
     * Properties of entity userTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, entity field name, primary-key flag and column
         * name; the ordinal is the column's position, so Id at 0 is read at cursor offset + 0 and
         * bound at parameter 1. Id is the only property flagged as primary key, and it maps to the
         * "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        /**
         * Declared as Date but kept in an INTEGER column as milliseconds since the epoch, so a
         * query condition on this property compares against that number.
         */
        public final static Property LastSynTime = new Property(3, Date.class, "lastSynTime", false, "LAST_SYN_TIME");
        public final static Property UserType = new Property(4, String.class, "userType", false, "USER_TYPE");
        public final static Property UserTypeDescription = new Property(5, String.class, "userTypeDescription", false, "USER_TYPE_DESCRIPTION");
        public final static Property UserRole = new Property(6, String.class, "userRole", false, "USER_ROLE");
        public final static Property OrgId = new Property(7, String.class, "orgId", false, "ORG_ID");
        public final static Property CompanyCd = new Property(8, String.class, "companyCd", false, "COMPANY_CD");
        public final static Property CompanyName = new Property(9, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property CompanyId = new Property(10, String.class, "companyId", false, "COMPANY_ID");
        public final static Property CompanyTypeDescription = new Property(11, String.class, "companyTypeDescription", false, "COMPANY_TYPE_DESCRIPTION");
        public final static Property CompanyCity = new Property(12, String.class, "companyCity", false, "COMPANY_CITY");
        public final static Property CompanyState = new Property(13, String.class, "companyState", false, "COMPANY_STATE");
        public final static Property CompanyStateName = new Property(14, String.class, "companyStateName", false, "COMPANY_STATE_NAME");
        /**
         * Unlike the Boolean flags at ordinals 27, 29 and 30, this property is a String in a TEXT
         * column, so it is written and read back as text with no 0/1 conversion.
         */
        public final static Property IsValidateSimNumber = new Property(15, String.class, "isValidateSimNumber", false, "IS_VALIDATE_SIM_NUMBER");
        public final static Property UserCity = new Property(16, String.class, "userCity", false, "USER_CITY");
        public final static Property UserCityName = new Property(17, String.class, "userCityName", false, "USER_CITY_NAME");
        public final static Property UserState = new Property(18, String.class, "userState", false, "USER_STATE");
        public final static Property UserStateName = new Property(19, String.class, "userStateName", false, "USER_STATE_NAME");
        public final static Property MobileNumber = new Property(20, String.class, "mobileNumber", false, "MOBILE_NUMBER");
        public final static Property LanguageId = new Property(21, String.class, "languageId", false, "LANGUAGE_ID");
        public final static Property LoginId = new Property(22, String.class, "loginId", false, "LOGIN_ID");
        public final static Property Password = new Property(23, String.class, "password", false, "PASSWORD");
        public final static Property AuthToken = new Property(24, String.class, "authToken", false, "AUTH_TOKEN");
        public final static Property PushToken = new Property(25, String.class, "pushToken", false, "PUSH_TOKEN");
        public final static Property BaseUrl = new Property(26, String.class, "baseUrl", false, "BASE_URL");
        /**
         * Boolean properties are stored as INTEGER 1 or 0, with NULL meaning the field was null.
         */
        public final static Property IsMasterDataLoaded = new Property(27, Boolean.class, "isMasterDataLoaded", false, "IS_MASTER_DATA_LOADED");
        public final static Property DeviceToken = new Property(28, String.class, "deviceToken", false, "DEVICE_TOKEN");
        public final static Property IsDeviceTokenSend = new Property(29, Boolean.class, "isDeviceTokenSend", false, "IS_DEVICE_TOKEN_SEND");
        public final static Property IsLogOn = new Property(30, Boolean.class, "isLogOn", false, "IS_LOG_ON");
        public final static Property FilterCall = new Property(31, String.class, "filterCall", false, "FILTER_CALL");
        public final static Property SortOrder = new Property(32, String.class, "sortOrder", false, "SORT_ORDER");
        public final static Property CompanyCode = new Property(33, String.class, "companyCode", false, "COMPANY_CODE");
        /**
         * Unlike LastSynTime this is a String in a TEXT column, so no Date conversion happens. It
         * is the last ordinal, 34; a further column would take ordinal 35, bind parameter 36 and
         * cursor offset + 35, and would have to be added at the same position in createTable and
         * both readEntity methods.
         */
        public final static Property LastGraphTime = new Property(34, String.class, "lastGraphTime", false, "LAST_GRAPH_TIME");
    }


    /**
     * Builds the DAO from a configuration alone, with no session passed to the base class.
     */
    public userTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor but also hands the base class the session this DAO belongs to.
     */
    public userTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of raising an SQL error; with false, the table must not exist yet.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the positions used everywhere else in this class.
        // AUTOINCREMENT on _id means an insert that leaves _id NULL gets a key larger than any
        // used before, so keys of deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"USER_ID\" TEXT," + // 2: userId
                "\"LAST_SYN_TIME\" INTEGER," + // 3: lastSynTime
                "\"USER_TYPE\" TEXT," + // 4: userType
                "\"USER_TYPE_DESCRIPTION\" TEXT," + // 5: userTypeDescription
                "\"USER_ROLE\" TEXT," + // 6: userRole
                "\"ORG_ID\" TEXT," + // 7: orgId
                "\"COMPANY_CD\" TEXT," + // 8: companyCd
                "\"COMPANY_NAME\" TEXT," + // 9: companyName
                "\"COMPANY_ID\" TEXT," + // 10: companyId
                "\"COMPANY_TYPE_DESCRIPTION\" TEXT," + // 11: companyTypeDescription
                "\"COMPANY_CITY\" TEXT," + // 12: companyCity
                "\"COMPANY_STATE\" TEXT," + // 13: companyState
                "\"COMPANY_STATE_NAME\" TEXT," + // 14: companyStateName
                "\"IS_VALIDATE_SIM_NUMBER\" TEXT," + // 15: isValidateSimNumber
                "\"USER_CITY\" TEXT," + // 16: userCity
                "\"USER_CITY_NAME\" TEXT," + // 17: userCityName
                "\"USER_STATE\" TEXT," + // 18: userState
                "\"USER_STATE_NAME\" TEXT," + // 19: userStateName
                "\"MOBILE_NUMBER\" TEXT," + // 20: mobileNumber
                "\"LANGUAGE_ID\" TEXT," + // 21: languageId
                "\"LOGIN_ID\" TEXT," + // 22: loginId
                "\"PASSWORD\" TEXT," + // 23: password
                "\"AUTH_TOKEN\" TEXT," + // 24: authToken
                "\"PUSH_TOKEN\" TEXT," + // 25: pushToken
                "\"BASE_URL\" TEXT," + // 26: baseUrl
                "\"IS_MASTER_DATA_LOADED\" INTEGER," + // 27: isMasterDataLoaded
                "\"DEVICE_TOKEN\" TEXT," + // 28: deviceToken
                "\"IS_DEVICE_TOKEN_SEND\" INTEGER," + // 29: isDeviceTokenSend
                "\"IS_LOG_ON\" INTEGER," + // 30: isLogOn
                "\"FILTER_CALL\" TEXT," + // 31: filterCall
                "\"SORT_ORDER\" TEXT," + // 32: sortOrder
                "\"COMPANY_CODE\" TEXT," + // 33: companyCode
                "\"LAST_GRAPH_TIME\" TEXT);"); // 34: lastGraphTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is a no-op; with false, SQLite reports an
        // error if the table is absent. All stored rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity's fields into a prepared statement whose 35 parameters follow the table's
     * column order, so parameter n receives the column with ordinal n - 1; for example userName,
     * ordinal 1, goes to parameter 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, userTable entity) {
        // The same statement may be used for many entities; clearing first makes a field that is
        // null now get stored as NULL instead of keeping the value bound for an earlier entity,
        // which the null checks below would otherwise leave in place.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so an insert stores NULL in _id and SQLite assigns
        // the key; updateKeyAfterInsert then copies that key back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            // Strings are bound as they are, so an empty string is stored as empty text rather
            // than NULL; only a null field yields NULL.
            stmt.bindString(2, userName);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        // Stored as Date.getTime(), the millisecond count since the epoch; a Date 1500 ms after
        // the epoch becomes 1500, and readEntity turns 1500 back into an equal Date.
        java.util.Date lastSynTime = entity.getLastSynTime();
        if (lastSynTime != null) {
            stmt.bindLong(4, lastSynTime.getTime());
        }
 
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(5, userType);
        }
 
        String userTypeDescription = entity.getUserTypeDescription();
        if (userTypeDescription != null) {
            stmt.bindString(6, userTypeDescription);
        }
 
        String userRole = entity.getUserRole();
        if (userRole != null) {
            stmt.bindString(7, userRole);
        }
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(8, orgId);
        }
 
        String companyCd = entity.getCompanyCd();
        if (companyCd != null) {
            stmt.bindString(9, companyCd);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(10, companyName);
        }
 
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(11, companyId);
        }
 
        String companyTypeDescription = entity.getCompanyTypeDescription();
        if (companyTypeDescription != null) {
            stmt.bindString(12, companyTypeDescription);
        }
 
        String companyCity = entity.getCompanyCity();
        if (companyCity != null) {
            stmt.bindString(13, companyCity);
        }
 
        String companyState = entity.getCompanyState();
        if (companyState != null) {
            stmt.bindString(14, companyState);
        }
 
        String companyStateName = entity.getCompanyStateName();
        if (companyStateName != null) {
            stmt.bindString(15, companyStateName);
        }
 
        // Bound as a string, matching its TEXT column, with no 0/1 conversion.
        String isValidateSimNumber = entity.getIsValidateSimNumber();
        if (isValidateSimNumber != null) {
            stmt.bindString(16, isValidateSimNumber);
        }
 
        String userCity = entity.getUserCity();
        if (userCity != null) {
            stmt.bindString(17, userCity);
        }
 
        String userCityName = entity.getUserCityName();
        if (userCityName != null) {
            stmt.bindString(18, userCityName);
        }
 
        String userState = entity.getUserState();
        if (userState != null) {
            stmt.bindString(19, userState);
        }
 
        String userStateName = entity.getUserStateName();
        if (userStateName != null) {
            stmt.bindString(20, userStateName);
        }
 
        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(21, mobileNumber);
        }
 
        String languageId = entity.getLanguageId();
        if (languageId != null) {
            stmt.bindString(22, languageId);
        }
 
        String loginId = entity.getLoginId();
        if (loginId != null) {
            stmt.bindString(23, loginId);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(24, password);
        }
 
        String authToken = entity.getAuthToken();
        if (authToken != null) {
            stmt.bindString(25, authToken);
        }
 
        String pushToken = entity.getPushToken();
        if (pushToken != null) {
            stmt.bindString(26, pushToken);
        }
 
        String baseUrl = entity.getBaseUrl();
        if (baseUrl != null) {
            stmt.bindString(27, baseUrl);
        }
 
        // True becomes 1L and false 0L, while null stays unbound and is stored as NULL, so all
        // three states survive a round trip through the table.
        Boolean isMasterDataLoaded = entity.getIsMasterDataLoaded();
        if (isMasterDataLoaded != null) {
            stmt.bindLong(28, isMasterDataLoaded ? 1L: 0L);
        }
 
        String deviceToken = entity.getDeviceToken();
        if (deviceToken != null) {
            stmt.bindString(29, deviceToken);
        }
 
        Boolean isDeviceTokenSend = entity.getIsDeviceTokenSend();
        if (isDeviceTokenSend != null) {
            // Same 1/0/NULL encoding as isMasterDataLoaded.
            stmt.bindLong(30, isDeviceTokenSend ? 1L: 0L);
        }
 
        Boolean isLogOn = entity.getIsLogOn();
        if (isLogOn != null) {
            stmt.bindLong(31, isLogOn ? 1L: 0L);
        }
 
        String filterCall = entity.getFilterCall();
        if (filterCall != null) {
            stmt.bindString(32, filterCall);
        }
 
        String sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindString(33, sortOrder);
        }
 
        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(34, companyCode);
        }
 
        // Parameter 35 is the last; the parameter count must match the 35 columns created by
        // createTable.
        String lastGraphTime = entity.getLastGraphTime();
        if (lastGraphTime != null) {
            stmt.bindString(35, lastGraphTime);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload but on a raw Android
     * SQLiteStatement; both must keep identical indexes and conversions, or stored rows would
     * differ depending on which statement type the base class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, userTable entity) {
        // Clears earlier bindings for the same reason as in the other overload.
        stmt.clearBindings();
 
        // Same key rule as the other overload: leaving the id unbound lets SQLite assign it.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        java.util.Date lastSynTime = entity.getLastSynTime();
        if (lastSynTime != null) {
            // Epoch milliseconds, exactly as in the other overload.
            stmt.bindLong(4, lastSynTime.getTime());
        }
 
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(5, userType);
        }
 
        String userTypeDescription = entity.getUserTypeDescription();
        if (userTypeDescription != null) {
            stmt.bindString(6, userTypeDescription);
        }
 
        String userRole = entity.getUserRole();
        if (userRole != null) {
            stmt.bindString(7, userRole);
        }
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(8, orgId);
        }
 
        String companyCd = entity.getCompanyCd();
        if (companyCd != null) {
            stmt.bindString(9, companyCd);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(10, companyName);
        }
 
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(11, companyId);
        }
 
        String companyTypeDescription = entity.getCompanyTypeDescription();
        if (companyTypeDescription != null) {
            stmt.bindString(12, companyTypeDescription);
        }
 
        String companyCity = entity.getCompanyCity();
        if (companyCity != null) {
            stmt.bindString(13, companyCity);
        }
 
        String companyState = entity.getCompanyState();
        if (companyState != null) {
            stmt.bindString(14, companyState);
        }
 
        String companyStateName = entity.getCompanyStateName();
        if (companyStateName != null) {
            stmt.bindString(15, companyStateName);
        }
 
        String isValidateSimNumber = entity.getIsValidateSimNumber();
        if (isValidateSimNumber != null) {
            stmt.bindString(16, isValidateSimNumber);
        }
 
        String userCity = entity.getUserCity();
        if (userCity != null) {
            stmt.bindString(17, userCity);
        }
 
        String userCityName = entity.getUserCityName();
        if (userCityName != null) {
            stmt.bindString(18, userCityName);
        }
 
        String userState = entity.getUserState();
        if (userState != null) {
            stmt.bindString(19, userState);
        }
 
        String userStateName = entity.getUserStateName();
        if (userStateName != null) {
            stmt.bindString(20, userStateName);
        }
 
        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(21, mobileNumber);
        }
 
        String languageId = entity.getLanguageId();
        if (languageId != null) {
            stmt.bindString(22, languageId);
        }
 
        String loginId = entity.getLoginId();
        if (loginId != null) {
            stmt.bindString(23, loginId);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(24, password);
        }
 
        String authToken = entity.getAuthToken();
        if (authToken != null) {
            stmt.bindString(25, authToken);
        }
 
        String pushToken = entity.getPushToken();
        if (pushToken != null) {
            stmt.bindString(26, pushToken);
        }
 
        String baseUrl = entity.getBaseUrl();
        if (baseUrl != null) {
            stmt.bindString(27, baseUrl);
        }
 
        Boolean isMasterDataLoaded = entity.getIsMasterDataLoaded();
        if (isMasterDataLoaded != null) {
            // 1L for true, 0L for false, NULL when the field is null.
            stmt.bindLong(28, isMasterDataLoaded ? 1L: 0L);
        }
 
        String deviceToken = entity.getDeviceToken();
        if (deviceToken != null) {
            stmt.bindString(29, deviceToken);
        }
 
        Boolean isDeviceTokenSend = entity.getIsDeviceTokenSend();
        if (isDeviceTokenSend != null) {
            stmt.bindLong(30, isDeviceTokenSend ? 1L: 0L);
        }
 
        Boolean isLogOn = entity.getIsLogOn();
        if (isLogOn != null) {
            stmt.bindLong(31, isLogOn ? 1L: 0L);
        }
 
        String filterCall = entity.getFilterCall();
        if (filterCall != null) {
            stmt.bindString(32, filterCall);
        }
 
        String sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindString(33, sortOrder);
        }
 
        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(34, companyCode);
        }
 
        String lastGraphTime = entity.getLastGraphTime();
        if (lastGraphTime != null) {
            // Parameter 35 closes the list, as in the other overload.
            stmt.bindString(35, lastGraphTime);
        }
    }

    /**
     * Reads the primary key from the row whose columns start at offset; offset is nonzero when
     * this table's columns follow other columns in the cursor. Checking isNull first makes a NULL
     * _id come back as null rather than as whatever getLong gives for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the 35 columns starting at offset, in the order createTable
     * defines.
     */
    @Override
    public userTable readEntity(Cursor cursor, int offset) {
        // Arguments are passed by position, so they must follow the constructor's parameter order;
        // since most are Strings, swapping two here would still compile but fill the wrong fields.
        // Each column is tested with isNull first so NULL becomes null. Column 3 is rebuilt as a
        // Date from its millisecond value, and columns 27, 29 and 30 become true for any nonzero
        // value, so a stored 2 reads as true and 0 as false.
        userTable entity = new userTable(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // lastSynTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userTypeDescription
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userRole
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // orgId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // companyCd
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // companyName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // companyId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // companyTypeDescription
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // companyCity
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // companyState
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // companyStateName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // isValidateSimNumber
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // userCity
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // userCityName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // userState
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // userStateName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // mobileNumber
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // languageId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // loginId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // password
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // authToken
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // pushToken
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // baseUrl
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // isMasterDataLoaded
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // deviceToken
            cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0, // isDeviceTokenSend
            cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0, // isLogOn
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // filterCall
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // sortOrder
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // companyCode
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34) // lastGraphTime
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the row at offset, setting every field, including
     * those whose column is NULL, so any in-memory change not yet saved is overwritten.
     */
    @Override
    public void readEntity(Cursor cursor, userTable entity, int offset) {
        // The id is reset as well, so the entity takes the key of the row read even if it held a
        // different one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Same millisecond-to-Date conversion as the other readEntity.
        entity.setLastSynTime(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setUserType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserTypeDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserRole(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrgId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompanyCd(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCompanyName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCompanyId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCompanyTypeDescription(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCompanyCity(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCompanyState(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCompanyStateName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsValidateSimNumber(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserCity(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUserCityName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUserState(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUserStateName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMobileNumber(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLanguageId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLoginId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPassword(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAuthToken(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPushToken(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setBaseUrl(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // Any nonzero stored value reads as true; 0 reads as false and NULL as null.
        entity.setIsMasterDataLoaded(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setDeviceToken(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setIsDeviceTokenSend(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        entity.setIsLogOn(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        entity.setFilterCall(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setSortOrder(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setCompanyCode(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // Last column, offset + 34, matching ordinal 34 in Properties.
        entity.setLastGraphTime(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
     }
    
    /**
     * Called with the rowid SQLite reports for the new row; because _id is an INTEGER PRIMARY KEY,
     * that rowid is the _id value. For example, inserting an entity with a null id into a table
     * whose largest key ever used is 6 yields 7, which is stored in the entity and returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(userTable entity, long rowId) {
        // Writing the key back lets later updates and deletes of the same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key rather than an exception.
     */
    @Override
    public Long getKey(userTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey this needs a non-null entity, since a null argument throws
     * NullPointerException. An entity whose id is null, such as one never inserted with the id
     * left unset, counts as having no key.
     */
    @Override    
    public boolean hasKey(userTable entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true for every entity, regardless of its state.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
