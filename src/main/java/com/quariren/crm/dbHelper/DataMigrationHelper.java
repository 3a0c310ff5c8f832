/*
 * Opens the app's greenDAO database at schema version 23 and brings older databases up to that
 * version. A fresh install creates every table at once. An upgrade from below version 20 wipes the
 * tables, the shared preferences, the old document folder and a second database file, then
 * rebuilds from scratch. A later version is instead raised one step at a time through upgrade, in
 * ascending order. Most steps add columns or create tables. Some also reset a master's
 * last-modified date to 1970-01-01 and insert a MASTER_DATA row into the push table so that master
 * is requested again.
 */
package com.quariren.crm.dbHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.CallExtraParameterTableDao;
import fenraDor.CheckListAnswerDao;
import fenraDor.CheckListFormTableDao;
import fenraDor.DaoMaster;
import fenraDor.DaoSession;
import fenraDor.DocumentTableDao;
import fenraDor.FaultPartTableDao;
import fenraDor.PushDataTable;
import fenraDor.PushDataTableDao;
import fenraDor.QuestionValuesTableDao;
import fenraDor.SectionListTableDao;
import fenraDor.callDetailTableDao;
import fenraDor.callListTableDao;
import fenraDor.collectionListTableDao;
import fenraDor.customerDetailTableDao;
import fenraDor.geoTrackingTableDao;
import fenraDor.knowledgeBankTableDao;
import fenraDor.masterLastModifiedTable;
import fenraDor.masterLastModifiedTableDao;
import fenraDor.menuListTableDao;
import fenraDor.modelMasterDao;
import fenraDor.otherChargeTableDao;
import fenraDor.partDefectMapMasterDao;
import fenraDor.partPriceMasterDao;
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTableDao;
import fenraDor.repairMasterDataTableDao;
import fenraDor.serviceChargeMasterDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * The base class calls onCreate or onUpgrade by comparing the version stored in the file with the
 * version passed to super. Every step therefore works on the live Database handle inside that open
 * call.
 */
public class DataMigrationHelper extends DatabaseOpenHelper {

    /**
     * Kept for the non-SQL side effects of an upgrade: clearing preferences, deleting a database
     * file by name and starting the push update service in step 21.
     */
    private Context ctx;

    public DataMigrationHelper(Context context, String name) {
        // The 23 here, in the other constructor and in the onCreate log must agree with the
        // highest case in upgrade. If the number is raised without a matching case, the loop
        // reaches that version and changes nothing.
        super(context, name, 23);
        ctx = context;
    }

    public DataMigrationHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, 23);
        ctx = context;
    }

    @Override
    public void onCreate(Database db) {
        Log.i("greenDAO", "Creating tables for schema version 23");
        // With false, greenDAO issues plain CREATE TABLE without IF NOT EXISTS, so this only
        // succeeds when none of the tables exist yet. That holds on first install and after the
        // drop in the wipe branch.
        DaoMaster.createAllTables(db, false);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.e("Tarun", "upgrade called");
        // Versions before 20 are not migrated step by step: wipe everything and recreate
        if (oldVersion < 20) {
            // The true flag adds IF EXISTS, so tables missing from an older schema are skipped
            // instead of failing the drop. The drop must come before onCreate, whose create
            // statements fail on existing tables.
            DaoMaster.dropAllTables(db, true);
            // Stored preferences are cleared together with the tables, so nothing persisted
            // outside the database survives the wipe.
            new SharedPreference(ctx).clearAllPref();
            Utility.getInstance().deleteOldDocumentFolder();
            // This deletes the file named servitiumDatabase through the context. It is a separate
            // call from the drop above and acts on that file name, not on the helper's own name.
            ctx.deleteDatabase("servitiumDatabase");
            onCreate(db);
        } else {
            // Each intermediate version runs exactly once, lowest first. For example, oldVersion
            // 21 and newVersion 23 call upgrade(db, 22) and then upgrade(db, 23). A version with
            // no case, such as 20, passes through the switch without effect.
            for (int i = oldVersion + 1; i <= newVersion; i++) {
                upgrade(db, i);
            }
        }
    }

    private void upgrade(Database db, int migrateVersion) {
        // There is no default branch, so an unlisted version number is silently a no-op. The steps
        // depend on earlier ones having already run, because several alter tables that an earlier
        // case created.
        switch (migrateVersion) {
            case 7:
                // Dropping and recreating discards every stored knowledge bank row. The table
                // comes back empty with the current entity's columns.
                knowledgeBankTableDao.dropTable(db, true);
                Log.e("Tarun", "Table deleted");
                knowledgeBankTableDao.createTable(db, false);
                break;
            case 8:
                // Column names come from the DAO Properties, but table names are literal strings.
                // Renaming an entity's table would not update these statements. Rows that already
                // exist get NULL in each newly added column.
                db.execSQL("ALTER TABLE OTHER_CHARGE_TABLE ADD COLUMN " + otherChargeTableDao.Properties.IsQueued.columnName + " Boolean");
                db.execSQL("ALTER TABLE OTHER_CHARGE_TABLE ADD COLUMN " + otherChargeTableDao.Properties.IsDelivered.columnName + " Boolean");
                break;
            case 9:
                // These three tables are created without IF NOT EXISTS. The step fails if any of
                // them is already present.
                CheckListAnswerDao.createTable(db, false);
                CheckListFormTableDao.createTable(db, false);
                QuestionValuesTableDao.createTable(db, false);
                db.execSQL("ALTER TABLE DOCUMENT_TABLE ADD COLUMN " + DocumentTableDao.Properties.SectionId.columnName + " String");
                db.execSQL("ALTER TABLE DOCUMENT_TABLE ADD COLUMN " + DocumentTableDao.Properties.QuestionId.columnName + " String");
                // The Date type is declared on CALL_LIST_TABLE, which must already exist from an
                // earlier schema, as must DOCUMENT_TABLE above.
                db.execSQL("ALTER TABLE CALL_LIST_TABLE ADD COLUMN " + callListTableDao.Properties.CheckListVersion.columnName + " Date");
                break;
            case 10:
                // The new mapping table is created before the columns are added, so the
                // PartDefectCode column is in place in the same step.
                partDefectMapMasterDao.createTable(db, false);
                db.execSQL("ALTER TABLE FAULT_PART_TABLE ADD COLUMN " + FaultPartTableDao.Properties.PartDefectCode.columnName + " String");
                db.execSQL("ALTER TABLE PART_PRICE_MASTER ADD COLUMN " + partPriceMasterDao.Properties.PriceType.columnName + " String");
                db.execSQL("ALTER TABLE PART_PRICE_MASTER ADD COLUMN " + partPriceMasterDao.Properties.WhPrice.columnName + " String");
                Log.e("Tarun", "Column Added");
                break;
            case 11:
                // SECTION_LIST_TABLE is created here and gains five more columns in step 12. Step
                // 12 therefore relies on this step having run first.
                SectionListTableDao.createTable(db, false);
                db.execSQL("ALTER TABLE MENU_LIST_TABLE ADD COLUMN " + menuListTableDao.Properties.MenuLocation.columnName + " String");
                db.execSQL("ALTER TABLE CALL_DETAIL_TABLE ADD COLUMN " + callDetailTableDao.Properties.IsCheckListMandatory.columnName + " String");
                Log.e("Tarun", "Column Added");
                break;
            case 12:
                db.execSQL("ALTER TABLE SECTION_LIST_TABLE ADD COLUMN " + SectionListTableDao.Properties.Field1.columnName + " String");
                db.execSQL("ALTER TABLE SECTION_LIST_TABLE ADD COLUMN " + SectionListTableDao.Properties.Field2.columnName + " String");
                db.execSQL("ALTER TABLE SECTION_LIST_TABLE ADD COLUMN " + SectionListTableDao.Properties.Field3.columnName + " String");
                db.execSQL("ALTER TABLE SECTION_LIST_TABLE ADD COLUMN " + SectionListTableDao.Properties.Field4.columnName + " String");
                db.execSQL("ALTER TABLE SECTION_LIST_TABLE ADD COLUMN " + SectionListTableDao.Properties.Field5.columnName + " String");
                Log.e("Tarun", "Column Added");
                break;
            case 13:
                // CHECK_LIST_FORM_TABLE comes from step 9. Step 23 later adds another column to
                // it.
                db.execSQL("ALTER TABLE CHECK_LIST_FORM_TABLE ADD COLUMN " + CheckListFormTableDao.Properties.ImageUrl.columnName + " String");
                db.execSQL("ALTER TABLE PENDING_PART_TABLE ADD COLUMN " + pendingPartTableDao.Properties.ChargableStatus.columnName + " String");
                Log.e("Tarun", "Column Added");
                break;
            case 14:
                db.execSQL("ALTER TABLE PRODUCT_DETAIL_TABLE ADD COLUMN " + productDetailTableDao.Properties.IsWarrantyVerified.columnName + " String");
                Log.e("Tarun", "Column Added");
                break;
            case 15:
                // Three MODEL_MASTER columns are added here. Step 17 adds DeleteFlag and then
                // forces the model master to be fetched again.
                db.execSQL("ALTER TABLE MODEL_MASTER ADD COLUMN " + modelMasterDao.Properties.SvcModel.columnName + " String");
                db.execSQL("ALTER TABLE MODEL_MASTER ADD COLUMN " + modelMasterDao.Properties.Serialize.columnName + " String");
                db.execSQL("ALTER TABLE MODEL_MASTER ADD COLUMN " + modelMasterDao.Properties.Grade.columnName + " String");
                db.execSQL("ALTER TABLE CALL_LIST_TABLE ADD COLUMN " + callListTableDao.Properties.IsSyncFailed.columnName + " Boolean");
                Log.e("Tarun", "Column Added");
                break;
            case 16:
                db.execSQL("ALTER TABLE CUSTOMER_DETAIL_TABLE ADD COLUMN " + customerDetailTableDao.Properties.AlternatePhoneNumber.columnName + " String");
                db.execSQL("ALTER TABLE GEO_TRACKING_TABLE ADD COLUMN " + geoTrackingTableDao.Properties.CallId.columnName + " String");
                db.execSQL("ALTER TABLE CALL_DETAIL_TABLE ADD COLUMN " + callDetailTableDao.Properties.ComplaintCode.columnName + " String");
                db.execSQL("ALTER TABLE SERVICE_CHARGE_MASTER ADD COLUMN " + serviceChargeMasterDao.Properties.ServiceLevel.columnName + " String");
                db.execSQL("ALTER TABLE SERVICE_CHARGE_MASTER ADD COLUMN " + serviceChargeMasterDao.Properties.Warranty.columnName + " String");
                db.execSQL("ALTER TABLE CALL_DETAIL_TABLE ADD COLUMN " + callDetailTableDao.Properties.AdvancedAmount.columnName + " String");
                db.execSQL("ALTER TABLE CALL_DETAIL_TABLE ADD COLUMN " + callDetailTableDao.Properties.AdvancedAmountReceiptNo.columnName + " String");

                // Reset the master's last-modified date and queue a push so the master is fetched again in full
                DaoSession daoSession = new DaoMaster(db).newSession();
                PushDataTableDao pushDataTableDao = daoSession.getPushDataTableDao();
                masterLastModifiedTableDao masterLastModifiedDao = daoSession.getMasterLastModifiedTableDao();
                // greenDAO's unique() returns null when no row has this master type and throws
                // when more than one does. The reset below depends on at most one row per master
                // type.
                masterLastModifiedTable masterTable = masterLastModifiedDao.queryBuilder().where(masterLastModifiedTableDao.Properties.MasterType.eq("serviceChargeMaster")).unique();
                // When the master has never been synced and has no row, the date is not touched
                // and no push is queued. Only the new columns are added.
                if (masterTable != null) {
                    // The string is parsed with the matching yyyy-MM-dd pattern into a Date set to
                    // 1970-01-01. That is earlier than any real last-modified date.
                    masterTable.setLastModifiedDate(DateFormating.getStringToDateByFormat("1970-01-01", "yyyy-MM-dd"));
                    masterLastModifiedDao.update(masterTable);
                    PushDataTable pushDataTable = new PushDataTable();
                    // The id is set from the current time in milliseconds instead of being left
                    // empty. Each step inserts at most one push row.
                    pushDataTable.setId(System.currentTimeMillis());
                    pushDataTable.setPushType("MASTER_DATA");
                    pushDataTable.setMessage("");
                    // The data value is the lower-case master name, while the query above matches
                    // the camel-case MasterType. The two spellings are separate values and are not
                    // meant to be changed to match each other.
                    pushDataTable.setData("servicechargemaster");
                    pushDataTable.setIsUpdated(false);
                    pushDataTableDao.insert(pushDataTable);
                }
                Log.e("Kiran", "Column Added");
                break;
            case 17:
                db.execSQL("ALTER TABLE MODEL_MASTER ADD COLUMN " + modelMasterDao.Properties.DeleteFlag.columnName + " String");
                // A new session is opened on the same db for each step. The local names carry a
                // numeric suffix because every case shares one switch scope in Java.
                DaoSession daoSession1 = new DaoMaster(db).newSession();
                PushDataTableDao pushDataTableDao1 = daoSession1.getPushDataTableDao();
                masterLastModifiedTableDao masterLastModifiedTableDao1 = daoSession1.getMasterLastModifiedTableDao();
                // The filter uses the static Properties of the DAO class, not the instance
                // variable named like it. Here it matches the modelMaster row.
                masterLastModifiedTable masterTable1 = masterLastModifiedTableDao1.queryBuilder().where(masterLastModifiedTableDao.Properties.MasterType.eq("modelMaster")).unique();
                if (masterTable1 != null) {
                    masterTable1.setLastModifiedDate(DateFormating.getStringToDateByFormat("1970-01-01", "yyyy-MM-dd"));
                    masterLastModifiedTableDao1.update(masterTable1);
                    PushDataTable pushDataTable = new PushDataTable();
                    pushDataTable.setId(System.currentTimeMillis());
                    pushDataTable.setPushType("MASTER_DATA");
                    pushDataTable.setMessage("");
                    pushDataTable.setData("modelmaster");
                    pushDataTable.setIsUpdated(false);
                    pushDataTableDao1.insert(pushDataTable);
                }
                Log.e("Kiran", "Column Added");
                break;
            case 18:
                db.execSQL("ALTER TABLE CUSTOMER_DETAIL_TABLE ADD COLUMN " + customerDetailTableDao.Properties.StateCode.columnName + " String");
                Log.e("kiran", "Column Added");
                break;
            case 19:
                db.execSQL("ALTER TABLE SERVICE_CHARGE_MASTER ADD COLUMN " + serviceChargeMasterDao.Properties.IwCharge.columnName + " String");
                db.execSQL("ALTER TABLE SERVICE_CHARGE_MASTER ADD COLUMN " + serviceChargeMasterDao.Properties.AmcCharge.columnName + " String");
                db.execSQL("ALTER TABLE SERVICE_CHARGE_MASTER ADD COLUMN " + serviceChargeMasterDao.Properties.ProductGroup.columnName + " String");
                db.execSQL("ALTER TABLE CALL_DETAIL_TABLE ADD COLUMN " + callDetailTableDao.Properties.CompletionCd2.columnName + " String");
                db.execSQL("ALTER TABLE CALL_DETAIL_TABLE ADD COLUMN " + callDetailTableDao.Properties.CompletionCd3.columnName + " String");
                db.execSQL("ALTER TABLE COLLECTION_LIST_TABLE ADD COLUMN " + collectionListTableDao.Properties.Status.columnName + " String");

                // Step 19 repeats the serviceChargeMaster reset from step 16 after adding three
                // more charge columns. Upgrading from 15 to 19 therefore queues two pushes for
                // that master.
                DaoSession daoSession2 = new DaoMaster(db).newSession();
                PushDataTableDao pushDataTableDao2 = daoSession2.getPushDataTableDao();
                masterLastModifiedTableDao masterLastModifiedTableDao2 = daoSession2.getMasterLastModifiedTableDao();
                masterLastModifiedTable masterTable2 = masterLastModifiedTableDao2.queryBuilder().where(masterLastModifiedTableDao.Properties.MasterType.eq("serviceChargeMaster")).unique();
                if (masterTable2 != null) {
                    masterTable2.setLastModifiedDate(DateFormating.getStringToDateByFormat("1970-01-01", "yyyy-MM-dd"));
                    masterLastModifiedTableDao2.update(masterTable2);
                    PushDataTable pushDataTable = new PushDataTable();
                    pushDataTable.setId(System.currentTimeMillis());
                    pushDataTable.setPushType("MASTER_DATA");
                    pushDataTable.setMessage("");
                    pushDataTable.setData("servicechargemaster");
                    pushDataTable.setIsUpdated(false);
                    pushDataTableDao2.insert(pushDataTable);
                }
                Log.e("Kiran", "Column Added");
                break;
            case 21:
                // The repair master table is created first, because the push insertion and the
                // service started below run against a schema where it exists.
                repairMasterDataTableDao.createTable(db, false);
                DaoSession daoSession3 = new DaoMaster(db).newSession();
                GlobalMethods.repairMasterUpdatePushInsertion(daoSession3);
                // The service receives this helper's own file name, so it opens the same database
                // that is being upgraded.
                GlobalMethods.triggerPushDataUpdateService(ctx, getDatabaseName());
                fenraDor.masterDataTableDao masterDataTableDao = daoSession3.getMasterDataTableDao();
                // Rows whose master type is repairMaster are deleted with a bulk SQL statement.
                // This method leaves any entities already loaded in the session cache in place.
                masterDataTableDao.queryBuilder().where(fenraDor.masterDataTableDao.Properties.MasterType.eq("repairMaster")).buildDelete().executeDeleteWithoutDetachingEntities();
                // detachAll must follow the bulk delete. It clears cached masterDataTable entities
                // so later reads in this session cannot return the deleted repairMaster rows.
                masterDataTableDao.detachAll();
                break;
            case 22:
                // Step 22 only creates the new table. No existing data is touched.
                CallExtraParameterTableDao.createTable(db, false);
                Log.v("DatabaseMigrationHelper", "Added CallExtraParameterTable");
                break;
            case 23:
                // DefaultValue joins the checklist form table. The checkListMaster date is then
                // reset and a checklistmaster push is queued, using the same pattern as steps 16,
                // 17 and 19.
                db.execSQL("ALTER TABLE CHECK_LIST_FORM_TABLE ADD COLUMN " + CheckListFormTableDao.Properties.DefaultValue.columnName + " String");
                DaoSession daoSession4 = new DaoMaster(db).newSession();
                PushDataTableDao pushDataTableDao3 = daoSession4.getPushDataTableDao();
                masterLastModifiedTableDao masterLastModifiedTableDao3 = daoSession4.getMasterLastModifiedTableDao();
                masterLastModifiedTable masterTable3 = masterLastModifiedTableDao3.queryBuilder().where(masterLastModifiedTableDao.Properties.MasterType.eq("checkListMaster")).unique();
                if (masterTable3 != null) {
                    masterTable3.setLastModifiedDate(DateFormating.getStringToDateByFormat("1970-01-01", "yyyy-MM-dd"));
                    masterLastModifiedTableDao3.update(masterTable3);
                    PushDataTable pushDataTable = new PushDataTable();
                    pushDataTable.setId(System.currentTimeMillis());
                    pushDataTable.setPushType("MASTER_DATA");
                    pushDataTable.setMessage("");
                    pushDataTable.setData("checklistmaster");
                    pushDataTable.setIsUpdated(false);
                    pushDataTableDao3.insert(pushDataTable);
                }
                break;
        }
    }
}
