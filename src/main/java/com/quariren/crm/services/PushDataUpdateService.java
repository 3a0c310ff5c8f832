/*
 * Runs as a foreground Android service that works through a per-database queue of pending push
 * records, one record at a time. onStartCommand stores the database name and a start-time cutoff,
 * then processPushDataFromTable picks one unprocessed row whose id is below the cutoff, marks it
 * updated and dispatches on its push type. Types handled locally delete the row and recurse
 * straight into the next pass. Types that need the server send a ServerRequest tagged
 * "<id>_db_<dbName>" and wait, and the listener callbacks parse that tag to either delete the row
 * or re-queue it, then resume the loop. The service stops itself once no qualifying row is left or
 * the device has no network.
 */
package com.quariren.crm.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.gsonModels.AssetMappingMasterModel;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.gsonModels.CallTypeMaster;
import com.quariren.crm.gsonModels.CheckListResponse;
import com.quariren.crm.gsonModels.FollowUpReminderResponse;
import com.quariren.crm.gsonModels.IndividualMasterData;
import com.quariren.crm.gsonModels.InvoiceInventoryResponse;
import com.quariren.crm.gsonModels.MasterDataResponse;
import com.quariren.crm.gsonModels.ModelMaster;
import com.quariren.crm.gsonModels.MyInventoryResponse;
import com.quariren.crm.gsonModels.PartDefectMapMasterResponse;
import com.quariren.crm.gsonModels.PartMaster;
import com.quariren.crm.gsonModels.PartModelMapResponse;
import com.quariren.crm.gsonModels.PartPriceMaster;
import com.quariren.crm.gsonModels.PartnerMasterData;
import com.quariren.crm.gsonModels.ProductGroupMasterModel;
import com.quariren.crm.gsonModels.ReceivedWarroomResponse;
import com.quariren.crm.gsonModels.RepairMasterData;
import com.quariren.crm.gsonModels.ServiceMasterData;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.DaoSession;
import fenraDor.PushDataTable;
import fenraDor.PushDataTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.masterLastModifiedTable;
import fenraDor.masterLastModifiedTableDao;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

/**
 * Hit the push models as per the push Type
 */
public class PushDataUpdateService extends Service implements AppConts, ServerResponseListener {

    /**
     * Maps lowercased master names to endpoint paths. It is static, so it is built once per
     * process, lazily, on the first pass. Its key set also decides whether a MASTER_DATA entry
     * goes to a dedicated endpoint or to the generic /getMasterData call.
     */
    private static HashMap<String, String> mMasterTypeMap;
    /**
     * Selection cutoff, set in onStartCommand: only rows with an id below it are picked. Re-queued
     * rows are re-inserted with System.currentTimeMillis() as their id, which is never below this
     * value, so they wait for the next start instead of looping within this run.
     */
    private long mSyncStartTimeStamp;
    private static final int NOTIFCATION_ID = 131;
    /**
     * Database used by processPushDataFromTable, taken from the latest start intent. The callbacks
     * read the database for the affected row from the request tag instead of from this field.
     */
    private String dbName;
    /**
     * Rebuilt for dbName on every pass; supplies the user id and auth token for the request JSON.
     */
    private CompanyPreference preference;
    private SharedPreference sharedPreference;

    @Override
    public void onCreate() {
        super.onCreate();
        Notification notification = GlobalMethods.getNotification(this, getString(R.string.push_data_update), getString(R.string.push_data_mssg), true, false, getString(R.string.channelname_push), "channel_servitium_push_update", getString(R.string.push_channel_description), 3, null);
        // startForeground is called here and again in onStartCommand with the same id, so the
        // notification is replaced rather than stacked.
        startForeground(NOTIFCATION_ID, notification);
        Logger.getInstance().LogV("PushDataUpdateService", "OnCreate", "");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = GlobalMethods.getNotification(this, getString(R.string.push_data_update), getString(R.string.push_data_mssg), true, false, getString(R.string.channelname_push), "channel_servitium_push_update", getString(R.string.push_channel_description), 3, null);
        startForeground(NOTIFCATION_ID, notification);
        // Without a dbName extra there is nothing to process. START_NOT_STICKY keeps the system
        // from restarting the service for this start. A sticky restart delivers a null intent,
        // which also ends here.
        if (intent == null || intent.getExtras() == null || intent.getExtras().getString("dbName") == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        dbName = intent.getExtras().getString("dbName");
        // Cutoff for this run. Rows queued after this moment, or re-queued during it, are left for
        // a later start.
        mSyncStartTimeStamp = new Date().getTime();
        processPushDataFromTable();
        return START_STICKY;
    }

    /**
     * Takes the oldest pending push entry and handles it according to its push type.
     */
    private void processPushDataFromTable() {
        // Lazy one-time fill of the shared static map. Keys must stay lowercase because lookups
        // lowercase and trim the push data first.
        if (mMasterTypeMap == null) {
            mMasterTypeMap = new HashMap<>();
            mMasterTypeMap.put("servicechargemaster", "/getServiceChargeMaster");
            mMasterTypeMap.put("partmaster", "/getPartMaster");
            mMasterTypeMap.put("modelmaster", "/getModelMaster");
            mMasterTypeMap.put("partpricemaster", "/getPartPriceMaster");
            mMasterTypeMap.put("partnermaster", "/getPartnerMaster");
            mMasterTypeMap.put("partmodelmapmaster", "/getPartModelMapMaster");
            mMasterTypeMap.put("symptommaster", "/getSymptomMaster");
            mMasterTypeMap.put("defectmaster", "/getDefectMaster");
            mMasterTypeMap.put("repairmaster", "/getRepairMaster");
            mMasterTypeMap.put("checklistmaster", "/getCheckListMaster");
            mMasterTypeMap.put("partdefectmapmaster", "/getPartDefectMapMaster");
            mMasterTypeMap.put("productgroupmaster", "/getProductGroupMaster");
            mMasterTypeMap.put("assetmappingmaster", "/getAssetMappingMaster");
            mMasterTypeMap.put("calltypemaster", "/getCallTypeMaster");
        }
        // A fresh session is opened for dbName on every pass, including each recursive one.
        DaoSession daoSession = QuarirenApplication.getDaoSession(this, dbName, true);
        PushDataTableDao mPushDateTableDao = daoSession.getPushDataTableDao();
        preference = new CompanyPreference(this, dbName);
        sharedPreference = new SharedPreference(this);
        QueryBuilder<PushDataTable> queryBuilder = mPushDateTableDao.queryBuilder();
        // Rows already marked updated are skipped. This hides rows whose server request is still
        // in flight, as well as rows deliberately left in place. No ordering is set, and limit(1)
        // fetches a single candidate.
        queryBuilder.where(PushDataTableDao.Properties.Id.lt(mSyncStartTimeStamp), PushDataTableDao.Properties.IsUpdated.eq(false)).limit(1);
        // The limit makes count() either 0 or 1; zero means the queue for this cutoff is drained.
        if (queryBuilder == null || queryBuilder.count() <= 0) {
            Logger.getInstance().LogV("PushDataUpdateService", "querybuilder null or no data", dbName);
            stopSelf();
            return;
        }
        // Stops before touching the row, so it keeps isUpdated false and is picked up again on a
        // later start.
        if (!Utility.getInstance().isNetworkConnected(this)) {
            Logger.getInstance().LogV("PushDataUpdateService", "processPushDataFromTable stopping due to internet", dbName);
            stopSelf();
            return;

        }
        PushDataTable pushDataToUpdateTb = queryBuilder.list().get(0);
        Logger.getInstance().LogV("PushDataUpdateService", "processPushDataFromTable pushType " + pushDataToUpdateTb.getPushType(), dbName);

        // A push type with no matching case leaves the row unchanged, and this pass ends without
        // recursing.
        switch (pushDataToUpdateTb.getPushType()) {
            case "LOG_ON":
                // Local-only types follow one pattern: act, mark the row, delete it, then recurse
                // for the next row.
                sharedPreference.setLogOn(true);
                updatePushTable(mPushDateTableDao, pushDataToUpdateTb);
                removeDataEntry(pushDataToUpdateTb.getId(), dbName);
                processPushDataFromTable();
                break;
            case "LOG_OFF":
                sharedPreference.setLogOn(false);
                updatePushTable(mPushDateTableDao, pushDataToUpdateTb);
                removeDataEntry(pushDataToUpdateTb.getId(), dbName);
                processPushDataFromTable();
                break;
            case "SEND_GEOTRACKING":
                updatePushTable(mPushDateTableDao, pushDataToUpdateTb);
                GlobalMethods.getOnDemandLocation(getApplicationContext(), "PUSH", null, dbName);
                removeDataEntry(pushDataToUpdateTb.getId(), dbName);
                processPushDataFromTable();
                break;
            case "ATTENDANCE_UNLOCK":
                updatePushTable(mPushDateTableDao, pushDataToUpdateTb);
                // The data is a date string compared against today's midnight. A date of today
                // passes; for example, yesterday's date is before midnight today and is skipped
                // with no notification. A skipped row stays in the table marked updated, so the
                // selection query never picks it again.
                Date date = DateFormating.convertStringToDate(pushDataToUpdateTb.getData());
                Date currentDate = DateFormating.removeTime(new Date());
                if (date == null || date.before(currentDate)) {
                    processPushDataFromTable();
                    return;
                }
                showNotification(pushDataToUpdateTb.getAppCompanyName(), pushDataToUpdateTb.getMessage(), (int) System.currentTimeMillis());
                SaveValuesInDb.resetDayEndForDay(this, date, dbName);
                processPushDataFromTable();
                break;
            case "MASTER_DATA":
                // A recognised master name is sent to its own endpoint with a typed response
                // class. Any other name goes through the generic /getMasterData branch below.
                masterLastModifiedTableDao masterDao = daoSession.getMasterLastModifiedTableDao();
                String josnParamkey = "";
                updatePushTable(mPushDateTableDao, pushDataToUpdateTb);
                // The data is lowercased and trimmed to match the map keys. For example, "
                // PartMaster " becomes "partmaster".
                if (mMasterTypeMap.containsKey(pushDataToUpdateTb.getData().toLowerCase().trim())) {
                    Class clazz = null;
                    String tableType = null;
                    // Each case sets three things: the response class, the masterType value used
                    // to look up the last-modified row, and the JSON key passed to ServerRequest.
                    switch (pushDataToUpdateTb.getData().toLowerCase().trim()) {
                        case "servicechargemaster":
                            clazz = ServiceMasterData.class;
                            tableType = "serviceChargeMaster";
                            josnParamkey = "serviceChargeMaster";
                            break;
                        case "partmaster":
                            clazz = PartMaster.class;
                            tableType = "partMaster";
                            josnParamkey = "partMaster";
                            break;
                        case "modelmaster":
                            clazz = ModelMaster.class;
                            tableType = "modelMaster";
                            josnParamkey = "modelMaster";
                            break;
                        case "partpricemaster":
                            clazz = PartPriceMaster.class;
                            tableType = "partPriceMaster";
                            josnParamkey = "partPriceMaster";
                            break;
                        case "partnermaster":
                            clazz = PartnerMasterData.class;
                            tableType = "partnerMaster";
                            josnParamkey = "partnerMaster";
                            break;
                        case "partmodelmapmaster":
                            clazz = PartModelMapResponse.class;
                            tableType = "partModelMapMaster";
                            josnParamkey = "partModelMapMaster";
                            break;
                        case "symptommaster":
                            clazz = IndividualMasterData.class;
                            tableType = "symptomMaster";
                            josnParamkey = "symptomMaster";
                            break;
                        case "defectmaster":
                            clazz = IndividualMasterData.class;
                            tableType = "defectMaster";
                            josnParamkey = "defectMaster";
                            break;
                        case "repairmaster":
                            clazz = RepairMasterData.class;
                            tableType = "repairMaster";
                            josnParamkey = "repairMaster";
                            break;
                        case "checklistmaster":
                            clazz = CheckListResponse.class;
                            tableType = "checkListMaster";
                            josnParamkey = "checkListMaster";
                            break;
                        case "partdefectmapmaster":
                            clazz = PartDefectMapMasterResponse.class;
                            tableType = "partDefectMapMaster";
                            josnParamkey = "partDefectMapMaster";
                            break;
                        case "productgroupmaster":
                            clazz = ProductGroupMasterModel.class;
                            tableType = "productGroupMaster";
                            josnParamkey = "productGroupMaster";
                            break;
                        case "assetmappingmaster":
                            clazz = AssetMappingMasterModel.class;
                            tableType = "assetMappingMaster";
                            josnParamkey = "assetMappingMaster";
                            break;
                        case "calltypemaster":
                            clazz = CallTypeMaster.class;
                            tableType = "callTypeMaster";
                            josnParamkey = "callTypeMaster";
                            break;
                    }
                    // With no stored last-modified row for this master, the request falls back to
                    // a fixed 01-Jan-1970 date.
                    Date Date_1970 = DateFormating.getAppointmentDate("01-Jan-1970");
                    // unique() returns null when there is no match and throws if more than one row
                    // shares the masterType.
                    masterLastModifiedTable row = (masterLastModifiedTable) masterDao.queryBuilder().where(masterLastModifiedTableDao.Properties.MasterType.eq(tableType)).unique();
                    Date lastPushDate = Date_1970;
                    if (row != null) {
                        lastPushDate = row.getLastModifiedDate();
                    }
                    JSONObject reqJSON = JsonRequests.getJsonForUpdatePush(preference.getUserId(), preference.getAuthToken(), lastPushDate);
                    // If either value is null no request goes out and nothing recurses. The pass
                    // ends with the row marked updated but not deleted.
                    if (clazz != null && reqJSON != null) {
                        // The map lookup lowercases and trims the data, matching the containsKey
                        // check above.
                        new ServerRequest(this, Utility.getInstance().getBaseUrl(this, dbName) + mMasterTypeMap.get(pushDataToUpdateTb.getData().toLowerCase().trim()),
                                reqJSON, pushDataToUpdateTb.getId() + "_db_" + dbName, true, clazz, this, josnParamkey, true).executeToServer();
                    }
                } else {
                    Date Date_1970 = DateFormating.getAppointmentDate("01-Jan-1970");
                    // An unrecognised master uses the raw, un-lowercased data both as the
                    // masterType key here and as the JSON key of the request.
                    masterLastModifiedTable row = (masterLastModifiedTable) masterDao.queryBuilder().where(masterLastModifiedTableDao.Properties.MasterType.eq(pushDataToUpdateTb.getData())).unique();
                    Date lastPushDate = Date_1970;
                    if (row != null) {
                        lastPushDate = row.getLastModifiedDate();
                    }
                    JSONObject json = JsonRequests.getMasterJson(preference.getUserId(),
                            preference.getAuthToken(), pushDataToUpdateTb.getData(), lastPushDate);

                    if (json != null) {
                        // Tag format example: row id 42 in database "acme" gives "42_db_acme",
                        // which onSuccess and updatePushDataTable split back into id and database.
                        new ServerRequest(this, Utility.getInstance().getBaseUrl(this, dbName) + "/getMasterData",
                                json, pushDataToUpdateTb.getId() + "_db_" + dbName, true, MasterDataResponse.class, this, pushDataToUpdateTb.getData(), true).executeToServer();
                    }
                }
                break;
            case "NEW_CALL":
                // Unlike the local types, this case neither deletes the row nor recurses. Both
                // happen in the response callbacks.
                showNotification(pushDataToUpdateTb.getAppCompanyName(), pushDataToUpdateTb.getMessage(), (int) System.currentTimeMillis());
                updatePushTable(mPushDateTableDao, pushDataToUpdateTb);
                JSONObject json = JsonRequests.getCallClosureJson(preference.getUserId(), preference.getAuthToken(), pushDataToUpdateTb.getData());
                new ServerRequest(this, Utility.getInstance().getBaseUrl(this, dbName) + "/getCallList",
                        json, pushDataToUpdateTb.getId() + "_db_" + dbName, true, CallListResponse.class, this, true, true).executeToServer();
                break;
            case "CALL_CLOSED":
                showNotification(pushDataToUpdateTb.getAppCompanyName(), pushDataToUpdateTb.getMessage(), (int) System.currentTimeMillis());
                updatePushTable(mPushDateTableDao, pushDataToUpdateTb);
                callDetailTableDao detailDao = daoSession.getCallDetailTableDao();
                callListTableDao listDao = daoSession.getCallListTableDao();
                // The push data is the call id. The detail row gets status 2 and the list row is
                // flagged delivered and no longer draft or queued.
                callDetailTable callDetailTable = detailDao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(pushDataToUpdateTb.getData())).unique();
                callListTable callListTable = listDao.queryBuilder().where(callListTableDao.Properties.CallId.eq(pushDataToUpdateTb.getData())).unique();
                if (callDetailTable != null) {
                    callDetailTable.setCallStatus(2);
                    callListTable.setIsDelivered(true);
                    callListTable.setIsDraft(false);
                    callListTable.setIsQueued(false);
                    listDao.update(callListTable);
                    detailDao.update(callDetailTable);
                }
                removeDataEntry(pushDataToUpdateTb.getId(), dbName);
                Intent callListIntent = new Intent("callListTable");
                // A "callListTable" local broadcast tells listening screens that the call list
                // changed.
                LocalBroadcastManager.getInstance(this).sendBroadcast(callListIntent);
                processPushDataFromTable();
                break;
            case "UNASSIGN_CALL":
                showNotification(pushDataToUpdateTb.getAppCompanyName(), pushDataToUpdateTb.getMessage(), (int) System.currentTimeMillis());
                updatePushTable(mPushDateTableDao, pushDataToUpdateTb);
                // Removes every locally stored record tied to the call id carried in the data.
                GlobalMethods.deleteAllDataOfParticularCallIdFromDB(daoSession, pushDataToUpdateTb.getData());
                removeDataEntry(pushDataToUpdateTb.getId(), dbName);
                Intent callListIntent2 = new Intent("callListTable");
                LocalBroadcastManager.getInstance(this).sendBroadcast(callListIntent2);
                processPushDataFromTable();
                break;
            case "UPDATE_CALL":
                showNotification(pushDataToUpdateTb.getAppCompanyName(), pushDataToUpdateTb.getMessage(), (int) System.currentTimeMillis());
                updatePushTable(mPushDateTableDao, pushDataToUpdateTb);
                // The data is "callId,stage[,pendingReason]". Both early returns leave the row
                // marked updated and end the pass without recursing.
                if (TextUtils.isEmpty(pushDataToUpdateTb.getData())) {
                    Logger.getInstance().LogE("processPushDataFromTable", "UPDATE_CALL TextUtils.isEmpty(pushDataToUpdateTb.getData()) true", dbName);
                    return;
                }
                String data = pushDataToUpdateTb.getData();
                // split drops trailing empty strings, so "C1," yields a single element and hits
                // the length check below. "C1,3" gives stage "3" with a null pending reason, while
                // "C1,3,parts" also gives the reason "parts".
                String[] splitArr = data.split(",");
                if (splitArr == null || splitArr.length < 2) {
                    Logger.getInstance().LogE("processPushDataFromTable", "UPDATE_CALL if (splitArr == null || splitArr.length < 2) true " + data, dbName);
                    return;
                }
                String callId = splitArr[0];
                String stage = splitArr[1];
                String pendingReason = null;
                if (splitArr.length > 2) {
                    pendingReason = splitArr[2];
                }
                GlobalMethods.updateCallStageAndPendingReasonOfCallID(dbName, daoSession, callId, stage, pendingReason);
                removeDataEntry(pushDataToUpdateTb.getId(), dbName);
                Intent callBr = new Intent("callListTable");
                LocalBroadcastManager.getInstance(this).sendBroadcast(callBr);
                processPushDataFromTable();
                break;
            case "CALL_REMINDER":
                showNotification(pushDataToUpdateTb.getAppCompanyName(), pushDataToUpdateTb.getMessage(), (int) System.currentTimeMillis());
                updatePushTable(mPushDateTableDao, pushDataToUpdateTb);
                // Reuses the json variable declared in the NEW_CALL case, since all cases share
                // the switch scope. Network is checked again here; without it no request is sent
                // and the pass ends.
                json = JsonRequests.getCallClosureJson(preference.getUserId(), preference.getAuthToken(), pushDataToUpdateTb.getData());
                if (Utility.getInstance().isNetworkConnected(this) && json != null) {
                    new ServerRequest(this, Utility.getInstance().getBaseUrl(this, dbName) + "/getFollowUpReminder", json,
                            pushDataToUpdateTb.getId() + "_db_" + dbName, true, FollowUpReminderResponse.class, this, true).executeToServer();
                }
                break;
            case "ISSUE_INVENTORY":
                showNotification(pushDataToUpdateTb.getAppCompanyName(), pushDataToUpdateTb.getMessage(), (int) System.currentTimeMillis());
                updatePushTable(mPushDateTableDao, pushDataToUpdateTb);
                // Without network no request is sent; the row stays marked updated and the pass
                // ends.
                if (Utility.getInstance().isNetworkConnected(this)) {
                    JSONObject jsonrequest = JsonRequests.getMyInventoryJson(preference.getAuthToken(), preference.getUserId());
                    if (jsonrequest != null) {
                        new ServerRequest(this, Utility.getInstance().getBaseUrl(this, dbName) + "/getInventory",
                                jsonrequest, pushDataToUpdateTb.getId() + "_db_" + dbName, true, MyInventoryResponse.class, this, true).executeToServer();
                    }
                }
                break;
            case "STATIONARY_UPDATED":
                showNotification(pushDataToUpdateTb.getAppCompanyName(), pushDataToUpdateTb.getMessage(), (int) System.currentTimeMillis());
                updatePushTable(mPushDateTableDao, pushDataToUpdateTb);
                JSONObject invoiceInventoryJson = JsonRequests.getInvoiceInventoryJson(preference.getAuthToken(), preference.getUserId());
                if (Utility.getInstance().isNetworkConnected(this) && invoiceInventoryJson != null) {
                    new ServerRequest(this, Utility.getInstance().getBaseUrl(this, dbName) + "/getInvoiceInventory",
                            invoiceInventoryJson, pushDataToUpdateTb.getId() + "_db_" + dbName, true, InvoiceInventoryResponse.class, this, true).executeToServer();
                }
                break;
            case "WARROOM_REPLY":
                showNotification(pushDataToUpdateTb.getAppCompanyName(), pushDataToUpdateTb.getMessage(), (int) System.currentTimeMillis());
                updatePushTable(mPushDateTableDao, pushDataToUpdateTb);
                // The data must split into exactly three comma-separated parts, such as "a,b,c",
                // which feed the warroom request in order. Two or four parts end the pass with the
                // row marked updated.
                String data1 = pushDataToUpdateTb.getData();
                String[] splitArray = data1.split(",");
                if (splitArray == null || splitArray.length != 3) {
                    return;
                }
                JSONObject json1 = JsonRequests.getJsonFromReceivedWarroom(preference.getUserId(), preference.getAuthToken(), splitArray[0], splitArray[1], splitArray[2]);
                if (json1 != null) {
                    new ServerRequest(this, Utility.getInstance().getBaseUrl(this, dbName) + "/getWarroomReply",
                            json1, pushDataToUpdateTb.getId() + "_db_" + dbName, true, ReceivedWarroomResponse.class, this, true).executeToServer();
                }
                break;
            case "SEND_LOG":
                // The log email goes out for the current database. The export then resolves a
                // database from the row's company code, and any exception it raises is logged so
                // the row is still removed and the queue continues.
                GlobalMethods.sendEmailOfLog(this, dbName);
                try {
                    String storedDbName = new SharedPreference(this).getDbOfGivenCompanyCode(pushDataToUpdateTb.getAppCompanyCode());
                    GlobalMethods.exportDB(this, storedDbName);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().LogE("PushDataUpdateService Send_Log", Log.getStackTraceString(e), dbName);
                }
                updatePushTable(mPushDateTableDao, pushDataToUpdateTb);
                removeDataEntry(pushDataToUpdateTb.getId(), dbName);
                processPushDataFromTable();
                break;
        }

    }

    private void updatePushTable(PushDataTableDao mPushDateTableDao, PushDataTable pushDataToUpdateTb) {
        // Persists the flag immediately so the selection query stops returning this row, both
        // while its request is pending and when a case returns early.
        pushDataToUpdateTb.setIsUpdated(true);
        mPushDateTableDao.update(pushDataToUpdateTb);
    }

    @Override
    public void onSuccess(BaseModel jsonObject) {

    }

    @Override
    public void onSuccess(BaseModel jsonObject, String tag) {
        if (tag != null) {
            if (!tag.contains("_db_")) {
                return;
            }
            // Example: tag "42_db_acme" gives dbName "acme" and pushIdString "42". The local
            // dbName shadows the field and is trimmed before the session is opened.
            String dbName = tag.substring(tag.indexOf("_db_") + 4);
            int index = tag.indexOf("_db_");
            String pushIdString = tag.substring(0, index);
            PushDataTableDao mPushDateTableDao = QuarirenApplication.getDaoSession(this, dbName.trim(), true).getPushDataTableDao();
            PushDataTable pushTableObj = mPushDateTableDao.queryBuilder().where(PushDataTableDao.Properties.Id.eq(Long.valueOf(pushIdString))).unique();
            // A WSState of "1" counts as success: it sends a per-type broadcast, then deletes the
            // row. Any other state re-queues the row below.
            if (jsonObject.getWSState().equals("1")) {
                if (pushTableObj != null) {
                    switch (pushTableObj.getPushType()) {
                        case "CALL_REMINDER":
                            Intent callReminderIntent = new Intent("CALL_REMINDER");
                            LocalBroadcastManager.getInstance(this).sendBroadcast(callReminderIntent);
                            break;
                        case "ISSUE_INVENTORY":
                            Intent inventoryIntent = new Intent("ISSUE_INVENTORY");
                            LocalBroadcastManager.getInstance(this).sendBroadcast(inventoryIntent);
                            break;
                        case "WARROOM_REPLY":
                            Intent warroomIntent = new Intent("WARROOM_REPLY");
                            LocalBroadcastManager.getInstance(this).sendBroadcast(warroomIntent);
                            break;
                        case "NEW_CALL":
                            Intent callListIntent = new Intent("callListTable");
                            LocalBroadcastManager.getInstance(this).sendBroadcast(callListIntent);
                            break;
                    }
                }
                if (pushTableObj != null)
                    removeDataEntry(pushTableObj.getId(), dbName);
            } else {
                // Re-queue: the row is deleted and re-inserted under a new millisecond-clock id
                // with isUpdated false. The new id is not below the current cutoff, so it waits
                // for the next start.
                if (pushTableObj != null) {
                    pushTableObj.setIsUpdated(false);
                    mPushDateTableDao.delete(pushTableObj);
                    pushTableObj.setId(System.currentTimeMillis());
                    mPushDateTableDao.insert(pushTableObj);
                }
            }
        }
        // Resumes the queue after every success except one whose tag lacks "_db_", which returns
        // above without continuing.
        processPushDataFromTable();
    }

    private void removeDataEntry(Long id, String dbName) {
        // Opens the session for the database named by the caller, which may come from a request
        // tag rather than the field, and deletes by primary key.
        PushDataTableDao mPushDateTableDao = QuarirenApplication.getDaoSession(this, dbName, true).getPushDataTableDao();
        mPushDateTableDao.deleteByKey(id);
    }

    @Override
    public void onSuccess(BaseModel jsonObject, int requestCode) {

    }

    @Override
    public void onError(String tag) {
        // Failed requests re-queue their row and then continue with the next one.
        updatePushDataTable(tag);
        processPushDataFromTable();
    }

    private void updatePushDataTable(String tag) {
        // Only tags produced by this service's requests, in "<id>_db_<dbName>" form, are handled.
        if (TextUtils.isEmpty(tag) || !tag.contains("_db_")) {
            return;
        }
        int index4db = tag.indexOf("_db_") + 4;
        String dbName = tag.substring(index4db).trim();
        PushDataTableDao mPushDateTableDao = QuarirenApplication.getDaoSession(this, dbName, true).getPushDataTableDao();
        if (!TextUtils.isEmpty(tag)) {
            int index = tag.indexOf("_db_");
            String idString = tag.substring(0, index);
            PushDataTable row = null;
            try {
                // A non-numeric id part, such as "abc_db_acme", is caught and leaves row null, so
                // nothing is re-queued.
                row = mPushDateTableDao.queryBuilder().where(PushDataTableDao.Properties.Id.eq(Long.valueOf(idString))).unique();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (row != null) {
                row.setIsUpdated(false);
                // Same re-queue as in onSuccess: a new id from the current clock and isUpdated
                // reset to false.
                mPushDateTableDao.delete(row);
                row.setId(System.currentTimeMillis());
                mPushDateTableDao.insert(row);
            }
        }
    }

    @Override
    public void onNetworkError(String message, String tag) {
        // Network failures are handled exactly like onError.
        updatePushDataTable(tag);
        processPushDataFromTable();
    }

    private void showNotification(String title, String msg, int notificationId) {
        // Notifications are skipped when the message is empty. Callers pass the millisecond clock
        // truncated to int as the id, so successive notifications normally get distinct ids and do
        // not replace each other.
        if (!TextUtils.isEmpty(msg)) {
            GlobalMethods.showNotification(this, title, msg, false, false, notificationId
                    , getString(R.string.channelname_master_Data_download), "channel_servitium_masters", getString(R.string.data_update_alert), 3, null);

        }
    }
}
