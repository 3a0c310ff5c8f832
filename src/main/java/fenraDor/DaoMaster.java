/*
 * Builds and opens the SQLite schema for a greenDAO data layer and hands out sessions over it. The
 * static createAllTables and dropAllTables run the same table list through each DAO's createTable
 * or dropTable. The constructor registers those same DAO classes into the inherited daoConfigMap,
 * and every DaoSession is built from that map. The nested helpers tie table creation to the
 * Android open-helper lifecycle: the first open of a database file runs onCreate, and a stored
 * version below SCHEMA_VERSION runs DevOpenHelper's drop-and-recreate upgrade. The usual flow is
 * helper, then getWritableDb, then a DaoMaster, then newSession.
 */
package fenraDor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 23): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers pass this number to the platform, which stores it in the database file and
     * compares it on each open. A schema change made without raising this number never reaches
     * onUpgrade on devices that already hold the file, so their tables keep the old columns.
     */
    public static final int SCHEMA_VERSION = 23;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AppColorsTableDao.createTable(db, ifNotExists);
        AppFontTableDao.createTable(db, ifNotExists);
        AppIconTableDao.createTable(db, ifNotExists);
        AssetInformationTableDao.createTable(db, ifNotExists);
        AssetMappingMasterTableDao.createTable(db, ifNotExists);
        BulletinNewsTableDao.createTable(db, ifNotExists);
        CallExtraParameterTableDao.createTable(db, ifNotExists);
        CallTypeMasterTableDao.createTable(db, ifNotExists);
        CheckListAnswerDao.createTable(db, ifNotExists);
        CheckListFormTableDao.createTable(db, ifNotExists);
        ContactListTableDao.createTable(db, ifNotExists);
        DocumentTableDao.createTable(db, ifNotExists);
        FaultPartTableDao.createTable(db, ifNotExists);
        InvoiceInventoryTableDao.createTable(db, ifNotExists);
        ProductGroupMasterTableDao.createTable(db, ifNotExists);
        PushDataTableDao.createTable(db, ifNotExists);
        QuestionValuesTableDao.createTable(db, ifNotExists);
        ScheduledJobTableDao.createTable(db, ifNotExists);
        SectionListTableDao.createTable(db, ifNotExists);
        WarRoomQueryTableDao.createTable(db, ifNotExists);
        WarRoomTableDao.createTable(db, ifNotExists);
        appointmentListTableDao.createTable(db, ifNotExists);
        attandenceLeaveTableDao.createTable(db, ifNotExists);
        callDetailTableDao.createTable(db, ifNotExists);
        callListTableDao.createTable(db, ifNotExists);
        collectionListTableDao.createTable(db, ifNotExists);
        communicationHistoryTBDao.createTable(db, ifNotExists);
        customerDetailTableDao.createTable(db, ifNotExists);
        dayExpanseTableDao.createTable(db, ifNotExists);
        expenseListDao.createTable(db, ifNotExists);
        freshDefectiveTableDao.createTable(db, ifNotExists);
        geoTrackingTableDao.createTable(db, ifNotExists);
        inventryTableDao.createTable(db, ifNotExists);
        knowledgeBankTableDao.createTable(db, ifNotExists);
        masterDataTableDao.createTable(db, ifNotExists);
        masterLastModifiedTableDao.createTable(db, ifNotExists);
        menuListTableDao.createTable(db, ifNotExists);
        modelMasterDao.createTable(db, ifNotExists);
        otherChargeTableDao.createTable(db, ifNotExists);
        partDefectMapMasterDao.createTable(db, ifNotExists);
        partMasterDao.createTable(db, ifNotExists);
        partModelMapMasterDao.createTable(db, ifNotExists);
        partPriceMasterDao.createTable(db, ifNotExists);
        partnerMasterDao.createTable(db, ifNotExists);
        pendingPartTableDao.createTable(db, ifNotExists);
        productDetailTableDao.createTable(db, ifNotExists);
        repairMasterDataTableDao.createTable(db, ifNotExists);
        serviceChargeMasterDao.createTable(db, ifNotExists);
        smsTemplateTableDao.createTable(db, ifNotExists);
        userHierarchyTableDao.createTable(db, ifNotExists);
        userTableDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AppColorsTableDao.dropTable(db, ifExists);
        AppFontTableDao.dropTable(db, ifExists);
        AppIconTableDao.dropTable(db, ifExists);
        AssetInformationTableDao.dropTable(db, ifExists);
        AssetMappingMasterTableDao.dropTable(db, ifExists);
        BulletinNewsTableDao.dropTable(db, ifExists);
        CallExtraParameterTableDao.dropTable(db, ifExists);
        CallTypeMasterTableDao.dropTable(db, ifExists);
        CheckListAnswerDao.dropTable(db, ifExists);
        CheckListFormTableDao.dropTable(db, ifExists);
        ContactListTableDao.dropTable(db, ifExists);
        DocumentTableDao.dropTable(db, ifExists);
        FaultPartTableDao.dropTable(db, ifExists);
        InvoiceInventoryTableDao.dropTable(db, ifExists);
        ProductGroupMasterTableDao.dropTable(db, ifExists);
        PushDataTableDao.dropTable(db, ifExists);
        QuestionValuesTableDao.dropTable(db, ifExists);
        ScheduledJobTableDao.dropTable(db, ifExists);
        SectionListTableDao.dropTable(db, ifExists);
        WarRoomQueryTableDao.dropTable(db, ifExists);
        WarRoomTableDao.dropTable(db, ifExists);
        appointmentListTableDao.dropTable(db, ifExists);
        attandenceLeaveTableDao.dropTable(db, ifExists);
        callDetailTableDao.dropTable(db, ifExists);
        callListTableDao.dropTable(db, ifExists);
        collectionListTableDao.dropTable(db, ifExists);
        communicationHistoryTBDao.dropTable(db, ifExists);
        customerDetailTableDao.dropTable(db, ifExists);
        dayExpanseTableDao.dropTable(db, ifExists);
        expenseListDao.dropTable(db, ifExists);
        freshDefectiveTableDao.dropTable(db, ifExists);
        geoTrackingTableDao.dropTable(db, ifExists);
        inventryTableDao.dropTable(db, ifExists);
        knowledgeBankTableDao.dropTable(db, ifExists);
        masterDataTableDao.dropTable(db, ifExists);
        masterLastModifiedTableDao.dropTable(db, ifExists);
        menuListTableDao.dropTable(db, ifExists);
        modelMasterDao.dropTable(db, ifExists);
        otherChargeTableDao.dropTable(db, ifExists);
        partDefectMapMasterDao.dropTable(db, ifExists);
        partMasterDao.dropTable(db, ifExists);
        partModelMapMasterDao.dropTable(db, ifExists);
        partPriceMasterDao.dropTable(db, ifExists);
        partnerMasterDao.dropTable(db, ifExists);
        pendingPartTableDao.dropTable(db, ifExists);
        productDetailTableDao.dropTable(db, ifExists);
        repairMasterDataTableDao.dropTable(db, ifExists);
        serviceChargeMasterDao.dropTable(db, ifExists);
        smsTemplateTableDao.dropTable(db, ifExists);
        userHierarchyTableDao.dropTable(db, ifExists);
        userTableDao.dropTable(db, ifExists);
    }
    
    /**
     * Each call builds a fresh DevOpenHelper and asks it for a writable database, which is the
     * point where onCreate or the destructive onUpgrade runs. It then wraps that database in a new
     * DaoMaster and a Session-scoped DaoSession, so repeated calls open separate helpers rather
     * than reusing one.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    /**
     * Adapts a raw platform handle by wrapping it in greenDAO's StandardDatabase and delegating to
     * the Database constructor, so both entry points share one registration path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The super call stores db and the schema version. Each registerDaoClass below adds a
        // config for that DAO to daoConfigMap, which newSession passes on to every DaoSession, so
        // a DAO left out here is absent from the map that sessions receive.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AppColorsTableDao.class);
        registerDaoClass(AppFontTableDao.class);
        registerDaoClass(AppIconTableDao.class);
        registerDaoClass(AssetInformationTableDao.class);
        registerDaoClass(AssetMappingMasterTableDao.class);
        registerDaoClass(BulletinNewsTableDao.class);
        registerDaoClass(CallExtraParameterTableDao.class);
        registerDaoClass(CallTypeMasterTableDao.class);
        registerDaoClass(CheckListAnswerDao.class);
        registerDaoClass(CheckListFormTableDao.class);
        registerDaoClass(ContactListTableDao.class);
        registerDaoClass(DocumentTableDao.class);
        registerDaoClass(FaultPartTableDao.class);
        registerDaoClass(InvoiceInventoryTableDao.class);
        registerDaoClass(ProductGroupMasterTableDao.class);
        registerDaoClass(PushDataTableDao.class);
        registerDaoClass(QuestionValuesTableDao.class);
        registerDaoClass(ScheduledJobTableDao.class);
        registerDaoClass(SectionListTableDao.class);
        registerDaoClass(WarRoomQueryTableDao.class);
        registerDaoClass(WarRoomTableDao.class);
        registerDaoClass(appointmentListTableDao.class);
        registerDaoClass(attandenceLeaveTableDao.class);
        registerDaoClass(callDetailTableDao.class);
        registerDaoClass(callListTableDao.class);
        registerDaoClass(collectionListTableDao.class);
        registerDaoClass(communicationHistoryTBDao.class);
        registerDaoClass(customerDetailTableDao.class);
        registerDaoClass(dayExpanseTableDao.class);
        registerDaoClass(expenseListDao.class);
        registerDaoClass(freshDefectiveTableDao.class);
        registerDaoClass(geoTrackingTableDao.class);
        registerDaoClass(inventryTableDao.class);
        registerDaoClass(knowledgeBankTableDao.class);
        registerDaoClass(masterDataTableDao.class);
        registerDaoClass(masterLastModifiedTableDao.class);
        registerDaoClass(menuListTableDao.class);
        registerDaoClass(modelMasterDao.class);
        registerDaoClass(otherChargeTableDao.class);
        registerDaoClass(partDefectMapMasterDao.class);
        registerDaoClass(partMasterDao.class);
        registerDaoClass(partModelMapMasterDao.class);
        registerDaoClass(partPriceMasterDao.class);
        registerDaoClass(partnerMasterDao.class);
        registerDaoClass(pendingPartTableDao.class);
        registerDaoClass(productDetailTableDao.class);
        registerDaoClass(repairMasterDataTableDao.class);
        registerDaoClass(serviceChargeMasterDao.class);
        registerDaoClass(smsTemplateTableDao.class);
        registerDaoClass(userHierarchyTableDao.class);
        registerDaoClass(userTableDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // IdentityScopeType.Session keeps loaded entities in a per-session cache, so two loads of
        // the same key through this session return the same object. The db and daoConfigMap are
        // shared by all sessions from this master.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, for example IdentityScopeType.None, so that
        // each load builds a new entity object instead of reusing a cached one.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} 
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Hands SCHEMA_VERSION to the platform helper as the version it compares against the one
         * stored in the file.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        /**
         * The factory is forwarded to the platform helper to build cursors; null selects the
         * default cursor.
         */
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
