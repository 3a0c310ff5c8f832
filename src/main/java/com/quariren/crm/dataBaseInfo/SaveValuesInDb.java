/*
 * Persists server responses into the local database and updates sync flags on stored rows. Each
 * save method opens the DaoSession for the given database name, copies response objects field by
 * field into table entities, and inserts or updates them. Several master-data savers branch on a
 * company preference saying whether master data was already loaded: when it was, they upsert each
 * entry by a natural key; when it was not, they batch-insert. They then record the response time
 * in the last-modified table. A second group flips queued and delivered flags on call, expense,
 * document, war-room and geo-tracking rows, and the push methods turn notification packets into
 * push data rows with clock-based ids.
 */
package com.quariren.crm.dataBaseInfo;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quariren.crm.AsynTaskClasses.ObjectToJsonObject;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.AttendanceRequestModel;
import com.quariren.crm.dto.AttendanceResponseModel;
import com.quariren.crm.gsonModels.AssetMappingMasterModel;
import com.quariren.crm.gsonModels.AttendanceResponse;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.gsonModels.CallTypeMaster;
import com.quariren.crm.gsonModels.CheckListResponse;
import com.quariren.crm.gsonModels.CollectionListResponse;
import com.quariren.crm.gsonModels.FollowUpReminderResponse;
import com.quariren.crm.gsonModels.IndividualMasterData;
import com.quariren.crm.gsonModels.InvoiceInventoryResponse;
import com.quariren.crm.gsonModels.KnowledgeBankResponse;
import com.quariren.crm.gsonModels.LoginResponse;
import com.quariren.crm.gsonModels.MasterDataResponse;
import com.quariren.crm.gsonModels.MenuListResponse;
import com.quariren.crm.gsonModels.ModelMaster;
import com.quariren.crm.gsonModels.MyInventoryResponse;
import com.quariren.crm.gsonModels.PartDefectMapMasterResponse;
import com.quariren.crm.gsonModels.PartMaster;
import com.quariren.crm.gsonModels.PartModelMapResponse;
import com.quariren.crm.gsonModels.PartPriceMaster;
import com.quariren.crm.gsonModels.PartnerMasterData;
import com.quariren.crm.gsonModels.ProductGroupMasterModel;
import com.quariren.crm.gsonModels.PushReceivedResponse;
import com.quariren.crm.gsonModels.ReceivedWarroomResponse;
import com.quariren.crm.gsonModels.RepairMasterData;
import com.quariren.crm.gsonModels.SMSTemplateResponse;
import com.quariren.crm.gsonModels.SendWarromResponse;
import com.quariren.crm.gsonModels.ServiceMasterData;
import com.quariren.crm.gsonModels.ThemeResponse;
import com.quariren.crm.gsonModels.UserHierarchyResponse;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.Utility;

import fenraDor.AppColorsTable;
import fenraDor.AppFontTable;
import fenraDor.AppFontTableDao;
import fenraDor.AppIconTable;
import fenraDor.AssetInformationTable;
import fenraDor.AssetMappingMasterTable;
import fenraDor.AssetMappingMasterTableDao;
import fenraDor.BulletinNewsTable;
import fenraDor.BulletinNewsTableDao;
import fenraDor.CallExtraParameterTable;
import fenraDor.CallTypeMasterTable;
import fenraDor.CallTypeMasterTableDao;
import fenraDor.CheckListAnswer;
import fenraDor.CheckListFormTable;
import fenraDor.CheckListFormTableDao;
import fenraDor.ContactListTable;
import fenraDor.ContactListTableDao;
import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.InvoiceInventoryTable;
import fenraDor.InvoiceInventoryTableDao;
import fenraDor.ProductGroupMasterTable;
import fenraDor.ProductGroupMasterTableDao;
import fenraDor.PushDataTable;
import fenraDor.PushDataTableDao;
import fenraDor.QuestionValuesTable;
import fenraDor.QuestionValuesTableDao;
import fenraDor.SectionListTable;
import fenraDor.SectionListTableDao;
import fenraDor.WarRoomQueryTable;
import fenraDor.WarRoomQueryTableDao;
import fenraDor.WarRoomTable;
import fenraDor.WarRoomTableDao;
import fenraDor.appointmentListTable;
import fenraDor.appointmentListTableDao;
import fenraDor.attandenceLeaveTable;
import fenraDor.attandenceLeaveTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.collectionListTable;
import fenraDor.collectionListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.dayExpanseTable;
import fenraDor.dayExpanseTableDao;
import fenraDor.freshDefectiveTable;
import fenraDor.freshDefectiveTableDao;
import fenraDor.geoTrackingTable;
import fenraDor.geoTrackingTableDao;
import fenraDor.inventryTable;
import fenraDor.inventryTableDao;
import fenraDor.knowledgeBankTable;
import fenraDor.knowledgeBankTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.masterLastModifiedTable;
import fenraDor.masterLastModifiedTableDao;
import fenraDor.menuListTable;
import fenraDor.menuListTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.otherChargeTable;
import fenraDor.otherChargeTableDao;
import fenraDor.partDefectMapMaster;
import fenraDor.partDefectMapMasterDao;
import fenraDor.partMaster;
import fenraDor.partMasterDao;
import fenraDor.partModelMapMaster;
import fenraDor.partModelMapMasterDao;
import fenraDor.partPriceMaster;
import fenraDor.partPriceMasterDao;
import fenraDor.partnerMaster;
import fenraDor.partnerMasterDao;
import fenraDor.pendingPartTable;
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;
import fenraDor.repairMasterDataTable;
import fenraDor.repairMasterDataTableDao;
import fenraDor.serviceChargeMaster;
import fenraDor.serviceChargeMasterDao;
import fenraDor.smsTemplateTable;
import fenraDor.smsTemplateTableDao;
import fenraDor.userHierarchyTable;
import fenraDor.userHierarchyTableDao;
import fenraDor.userTable;
import fenraDor.userTableDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every member is static. The only mutable static state is lastPushId, which the synchronized
 * nextPushId guards. Most methods take a database name and open that database's DaoSession
 * themselves, so callers can write to any per-company database without holding a session.
 */
public class SaveValuesInDb implements AppConts {

    // Save Information in Db Against ParsedData;

    /*This Method Is Used To Save User Info In Database
     */
    public static void saveUserInfo(Context context, LoginResponse signInResponse, String mobileNumber, String password, String loginId, String dbName) {
        // pushId never changes from the empty string, so every save here writes an empty push
        // token over whatever token the row held before.
        String pushId = "";
        // Takes the application's default session, not one opened by dbName as most methods here
        // do.
        userTableDao usrTbldao = QuarirenApplication.getDaoSession().getUserTableDao();
        ArrayList<LoginResponse.UserProfile> usrPro = signInResponse.getUserProfile();
        userTable usrTb;
        // Every profile entry writes to the same row. With an empty table the first entry creates
        // a new entity; every later entry, or later call, loads the first stored row and
        // overwrites it. With profiles A and B, A is inserted and then B's values replace A's, so
        // only the last profile's values remain. loadAll reads the whole table on each iteration.
        for (int index = 0; index < usrPro.size(); index++) {
            if (usrTbldao.loadAll().size() == 0) {
                usrTb = new userTable();
            } else {
                usrTb = usrTbldao.loadAll().get(0);
            }
            usrTb.setUserName(usrPro.get(index).getUserName());
            usrTb.setUserId(usrPro.get(index).getUserId());
            usrTb.setUserType(usrPro.get(index).getUserType());
            usrTb.setUserTypeDescription(usrPro.get(index).getUserTypeDescription());
            usrTb.setUserRole(usrPro.get(index).getUserRole());
            usrTb.setOrgId(usrPro.get(index).getOrgId());
            usrTb.setCompanyCd(usrPro.get(index).getCompanyCd());
            usrTb.setCompanyName(usrPro.get(index).getCompanyName());
            usrTb.setCompanyId(usrPro.get(index).getCompanyId());
            usrTb.setCompanyTypeDescription(usrPro.get(index).getCompanyTypeDescription());
            usrTb.setCompanyCity(usrPro.get(index).getCompanyCity());
            usrTb.setCompanyState(usrPro.get(index).getCompanyState());
            usrTb.setCompanyStateName(usrPro.get(index).getCompanyStateName());
            usrTb.setIsValidateSimNumber(usrPro.get(index).getIsValidateSimNumber());
            usrTb.setUserCity(usrPro.get(index).getCompanyCityName());
            usrTb.setUserCityName(usrPro.get(index).getUserCityName());
            usrTb.setUserState(usrPro.get(index).getUserState());
            usrTb.setUserStateName(usrPro.get(index).getUserStateName());
            // This profile value is overwritten a few lines below by the mobileNumber argument, so
            // the argument is what the row ends up holding.
            usrTb.setMobileNumber(usrPro.get(index).getMobile());
            usrTb.setLanguageId("English");
            usrTb.setAuthToken(signInResponse.getAuthToken());
            // A stored send flag is kept, so re-saving the user does not reset it. Only a new row,
            // or one whose flag is still null, starts at false.
            if (usrTb.getIsDeviceTokenSend() == null) {
                usrTb.setIsDeviceTokenSend(false);
            }
            usrTb.setMobileNumber(mobileNumber);
            usrTb.setPassword(password);
            usrTb.setLoginId(loginId);
            usrTb.setPushToken(pushId);
            // save inserts when the entity has no key yet and updates otherwise, so one call
            // handles both the new row and the reloaded row.
            usrTbldao.save(usrTb);
        }
    }

    /*This Method Is Used To Save Menu List Info In Database
     */
    public static void saveMenuList(Context context, MenuListResponse menuListResponse, String dbName) {//Save Information in Db Against ParsedData;

        // Rows are only appended. Nothing is deleted or matched first, so each call adds one row
        // per menu entry to whatever the table already holds.
        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        menuListTableDao menTbldao = daoSession.getMenuListTableDao();
        menuListTable menuListTb = null;
        ArrayList<MenuListResponse.MenuList> menuListLisArr = menuListResponse.getMenuList();
        for (MenuListResponse.MenuList mList : menuListLisArr) {

            menuListTb = new menuListTable();
            menuListTb.setMenuId(mList.getMenuId());
            menuListTb.setMenuName(mList.getMenuName());
            menuListTb.setParentId(mList.getParentId());
            menuListTb.setScreenId(mList.getScreenId());
            menuListTb.setScreenData(mList.getScreenData());
            menuListTb.setMenuLocation(mList.getMenuLocation());
            menTbldao.insert(menuListTb);
        }

    }

    /**
     * Stores server replies as unsent query rows attached to the call's open war room, together
     * with one document row per attached file. Nothing happens when callId is empty.
     */
    public static void saveReceivedWarroomList(Context context, ReceivedWarroomResponse receivedWarroomResponse, String callId, String dbName) {

        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        WarRoomQueryTableDao queryDao = daoSession.getWarRoomQueryTableDao();
        WarRoomTable war_tb = null;
        ArrayList<ReceivedWarroomResponse.ReplyList> replyList = receivedWarroomResponse.getReplyList();
        if (!TextUtils.isEmpty(callId)) {
            for (int i = 0; i < replyList.size(); i++) {
                // The open war room is looked up again for every reply, and only a row with status
                // "ON" for this call counts. unique() throws if more than one row matches. When
                // none matches, that reply is skipped without error.
                war_tb = daoSession.getWarRoomTableDao().queryBuilder().where(WarRoomTableDao.Properties.CallId.eq(callId))
                        .where(WarRoomTableDao.Properties.WarRoomStatus.eq("ON")).unique();
                if (war_tb != null) {
                    WarRoomQueryTable qTab = new WarRoomQueryTable();
                    qTab.setIsSent(false);
                    qTab.setResponseId(replyList.get(i).getResponseId());

                    // Both branches store the current time, so the reply carries the local time at
                    // which it was saved.
                    try {
                        qTab.setSendDate(new Date());
                    } catch (Exception e) {
                        qTab.setSendDate(new Date());
                    }
                    qTab.setWarRoomTableId(war_tb.getId());
                    // ids collects the row id returned by each document insert, each followed by a
                    // comma; the trailing comma is cut before storing. Documents inserted as rows
                    // 5 and 6 give "5,6,", stored as "5,6". With no documents, ids stays empty and
                    // the list column is left unset. updateWarRoomQueryTable later splits this
                    // list on commas and parses each part as a long.
                    String ids = "";
                    for (int y = 0; y < replyList.get(i).getDocumentList().size(); y++) {
                        DocumentTable dTab = new DocumentTable();

                        // The server's file name goes into the local path column. The document
                        // starts undelivered and is tied to the reply through its response id.
                        dTab.setDocLocalPath(replyList.get(i).getDocumentList().get(y).getFileName());
                        dTab.setResponseId(replyList.get(i).getResponseId());
                        dTab.setIsDelivered(false);
                        ids += daoSession.getDocumentTableDao().insert(dTab) + ",";
                    }
                    if (!TextUtils.isEmpty(ids)) {
                        qTab.setDocTableIdList(ids.substring(0, ids.length() - 1));
                    }
                    qTab.setRemark(replyList.get(i).getRemark());
                    queryDao.insert(qTab);
                }
            }
        }
    }

    /**
     * Save SMS Template in DB while syncing
     *
     * @param context
     * @param model
     * @param dbName
     */
    public static void saveSMSTemplate(Context context, SMSTemplateResponse model, String dbName) {
        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        smsTemplateTableDao smsTemplateTableDao = daoSession.getSmsTemplateTableDao();
        // A full replace: every stored template is deleted before the new ones are inserted, so an
        // empty template list leaves the table empty.
        smsTemplateTableDao.deleteAll();
        for (SMSTemplateResponse.SMSKeys smsKeys : model.getSMSTemplates()) {
            smsTemplateTable smsTemplateTable = new smsTemplateTable();
            smsTemplateTable.setSmsId(smsKeys.getSmsId());
            smsTemplateTable.setSmsText(smsKeys.getSmsText());
            smsTemplateTableDao.insert(smsTemplateTable);
        }
    }

    /**
     * //inventry Table
     * // #region Inventry Table
     **/
    public static void saveInventoryList(Context ctx, MyInventoryResponse receivedInventoryResponse, String dbName) {
        // Upserts inventory rows keyed by trimmed part code plus inventory type. Nothing is
        // deleted, so items missing from the response stay in the table.
        DaoSession daoSession = QuarirenApplication.getDaoSession(ctx, dbName, true);
        inventryTableDao inventryTableDao1 = daoSession.getInventryTableDao();
        for (MyInventoryResponse.InventoryItem mList : receivedInventoryResponse.getInventoryList()) {
            inventryTable inventryTab = new inventryTable();
            // Appending "" turns each value into text, and a null becomes the four characters
            // "null". trim then drops surrounding spaces, so " P1 " is stored as "P1".
            inventryTab.setPartCode((mList.getPartCode() + "").trim());
            inventryTab.setPartQty(mList.getPartQty() + "");
            inventryTab.setInventoryType((mList.getInventoryType() + "").trim());
            inventryTab.setCompanyCd(mList.getCompanyCd() + "");
            inventryTab.setTechnicianCd(mList.getTechnicianCd() + "");
            inventryTab.setDescription(mList.getDescription());
            inventryTab.setPartSalePrice(mList.getPartSalePrice() + "");
            inventryTab.setPartWhPrice(mList.getPartWhPrice() + "");
            inventryTab.setPartPrice(mList.getPartPrice() + "");
            inventryTab.setIsSerialized(mList.getIsSerialized() + "");
            inventryTab.setIsPartCostApplicable((mList.getIsPartCostApplicable() + "").trim());

            // The lookup uses the trimmed code and type, matching how they are stored. unique()
            // throws if two rows share that pair, and nothing here catches it, so the exception
            // reaches the caller and the remaining items are not saved.
            inventryTable existingInventory = inventryTableDao1.queryBuilder()
                    .where(inventryTableDao.Properties.PartCode.eq(mList.getPartCode().trim()),
                            inventryTableDao.Properties.InventoryType.eq(inventryTab.getInventoryType()))
                    .unique();
            // A new pair is inserted from the freshly built entity. An existing pair is refreshed
            // in place by the helper, so the row keeps its id.
            if (existingInventory == null) {
                inventryTableDao1.insert(inventryTab);
            } else
                inventryTableDao1.update(insertOrUpdateInventory(mList, existingInventory));

        }
    }

    /**
     * Refreshes an existing inventory row in place. Like the insert path, code and type are
     * stored trimmed. Unlike it, the flags are stored without string conversion.
     */
    private static inventryTable insertOrUpdateInventory(MyInventoryResponse.InventoryItem mList, inventryTable inventryTab) {
        inventryTab.setPartCode((mList.getPartCode() + "").trim());
        inventryTab.setPartQty(mList.getPartQty() + "");
        inventryTab.setInventoryType((mList.getInventoryType() + "").trim());
        inventryTab.setCompanyCd(mList.getCompanyCd() + "");
        inventryTab.setTechnicianCd(mList.getTechnicianCd() + "");
        inventryTab.setDescription(mList.getDescription());
        inventryTab.setPartSalePrice(mList.getPartSalePrice() + "");
        inventryTab.setPartWhPrice(mList.getPartWhPrice() + "");
        inventryTab.setPartPrice(mList.getPartPrice() + "");
        inventryTab.setIsSerialized(mList.getIsSerialized());
        inventryTab.setIsPartCostApplicable(mList.getIsPartCostApplicable());
        // Returns the same entity it was given, so the caller's update writes back to the existing
        // row by its key.
        return inventryTab;
    }

    // #endregion

    /**
     * //masterTables
     * // #region Master Data Table
     **/
    public static void saveMasterData(MasterDataResponse masterDataResponse, Context context, String dbName) {
        // Saves master rows grouped by master type, and each group ends with its own last-modified
        // stamp, so one response can refresh several types at once.
        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        masterDataTableDao masterTbDao = daoSession.getMasterDataTableDao();

        // The loaded flag picks the write path. Once master data has been loaded, each entry is
        // upserted by key. Before that, entries are inserted without a lookup, which requires that
        // the table not hold these keys yet.
        boolean isMasterDataLoaded = new CompanyPreference(context, dbName).getIsMasterDataLoaded();
        for (MasterDataResponse.MaterDataModel dModel : masterDataResponse.getData()) {
            String masterType = dModel.getMasterType();
            for (MasterDataResponse.MasterDataKeys mData : dModel.getDataList()) {

                // Each entry has its own try, so one failing entry is logged to Crashlytics and
                // skipped while the rest are still saved.
                try {
                    // The key joins lookup type and lookup code with no separator: type "CITY" and
                    // code "12" give "CITY12". The same string serves as the lookup value and as
                    // the key stored on new rows.
                    String id = mData.getLookupType() + mData.getLookupCode();
                    if (isMasterDataLoaded) {
                        masterDataTable mdTab = masterTbDao.queryBuilder()
                                .where(masterDataTableDao.Properties.Key.eq(id)).unique();
                        if (mdTab != null) {
                            updateInsertMasterData(mData, mdTab);
                            masterTbDao.update(mdTab);
                        } else {
                            masterDataTable masterData = new masterDataTable();
                            masterData.setMasterType(dModel.getMasterType());
                            masterData.setKey(id);
                            updateInsertMasterData(mData, masterData);
                            masterTbDao.insert(masterData);
                        }
                    } else {
                        masterDataTable masterData = new masterDataTable();
                        masterData.setMasterType(dModel.getMasterType());
                        masterData.setKey(id);
                        updateInsertMasterData(mData, masterData);
                        masterTbDao.insert(masterData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("E/TAG: SaveValuesInDB saveMasterData " + Log.getStackTraceString(e));
                }
            }
            // Written once per master type group, after its entries, using the response-wide time.
            // It runs even when some entries in the group failed.
            saveLastModifiedData(context, masterType, masterDataResponse.getWsResponseDateTime(), dbName);
        }
    }

    /**
     * Copies only the fields both paths share. Master type and key are set by the caller on new
     * rows, so an update never changes them.
     */
    private static void updateInsertMasterData(MasterDataResponse.MasterDataKeys mData, masterDataTable masterData) {
        masterData.setDeleteFlag(mData.getDeleteFlag());
        masterData.setDescription(mData.getDescription());
        masterData.setLastModifiedBy(mData.getLastModifiedBy());
        masterData.setLastModifyDate(mData.getLastModifyDate());
        masterData.setLookupCode(mData.getLookupCode());
        masterData.setLookupType(mData.getLookupType());
        masterData.setParentLookupCode(mData.getParentLookupCode());
        masterData.setParentLookupType(mData.getParentLookupType());
        masterData.setValue(mData.getValue());
    }

    /**
     * Keeps one stamp row per master type, updating the existing row or inserting a new one. The
     * response time is parsed with the pattern yyyy-MM-dd. An empty or null master type writes
     * nothing. Any exception is printed and swallowed, so a bad stamp never stops the caller's
     * save.
     */
    private static void saveLastModifiedData(Context context, String masterType, String wsResponseDateTime, String dbName) {
        try {
            if (!TextUtils.isEmpty(masterType)) {
                masterLastModifiedTableDao masterLastModifiedTableDao1 = QuarirenApplication.getDaoSession(context, dbName, true).getMasterLastModifiedTableDao();
                masterLastModifiedTable lastModifiedTable = masterLastModifiedTableDao1.queryBuilder().where(masterLastModifiedTableDao.Properties.MasterType.eq(masterType)).unique();
                if (lastModifiedTable != null) {
                    lastModifiedTable.setLastModifiedDate(DateFormating.getStringToDateByFormat(wsResponseDateTime, "yyyy-MM-dd"));
                    masterLastModifiedTableDao1.update(lastModifiedTable);
                } else {
                    lastModifiedTable = new masterLastModifiedTable();
                    lastModifiedTable.setMasterType(masterType);
                    lastModifiedTable.setLastModifiedDate(DateFormating.getStringToDateByFormat(wsResponseDateTime, "yyyy-MM-dd"));
                    masterLastModifiedTableDao1.insert(lastModifiedTable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * //masterTables
     * //  #region  Call List Table
     **/

    public static void saveCallList(Context context, CallListResponse callListResponse, boolean isFromPush, String dbName) {

        // Reconciles stored calls with the server's list. Calls missing from the list are cleaned
        // up on a full fetch. Calls already stored are kept unless their status pair calls for a
        // reload. Every other call is inserted fresh with its customer, product, detail and child
        // rows.
        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);

        //call list Table
        callListTableDao callListtableDao = daoSession.getCallListTableDao();
        callListTable callList_Tb;

        // Always true. It marks the rows written from server data, and the list rows closed out
        // below, as delivered.
        Boolean deliverdStatus = true;
        List<CallListResponse.CallDetails> list_calldetails = callListResponse.getCallList();
        // On a full fetch, an empty server list means no calls remain, so all call data is wiped
        // when any call row exists. A push-triggered save with an empty list leaves the database
        // untouched. Both cases return early.
        if (list_calldetails.isEmpty()) {
            if (callListtableDao.count() != 0 && !isFromPush) {
                GlobalMethods.deleteAllDataFromDB(daoSession);
            }
            return;
        }

        // Lists.transform returns a lazy view that reads each call id when it is accessed, so the
        // ids always come from the server list as it stands at query time.
        List<String> callIDs_Server = Lists.transform(list_calldetails, new Function<CallListResponse.CallDetails, String>() {
            public String apply(CallListResponse.CallDetails callDetails) {
                return callDetails.getCallId();
            }
        });

        // The empty starting list is replaced at once. The query returns the stored detail rows
        // whose call id is also on the server list.
        List<callDetailTable> callDetailTableCurrent = new ArrayList<>();
        callDetailTableCurrent = daoSession.getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.in(callIDs_Server)).list();

        daoSession.getCallDetailTableDao().loadAll();

        // Ids that are both on the server and already stored. The main loop uses them to choose
        // between skipping, reloading and inserting a call.
        List<String> callIDs_LOCAL = Lists.transform(callDetailTableCurrent, new Function<callDetailTable, String>() {
            public String apply(callDetailTable callDetails) {
                return callDetails.getCallId();
            }
        });

        if (!isFromPush) // calls missing from the server list are only cleaned up on a full fetch
        {
            // Stored detail rows for calls the server no longer sends.
            List<callDetailTable> oldCallForLocal = new ArrayList<>();
            oldCallForLocal = daoSession.getCallDetailTableDao().queryBuilder()
                    .where(callDetailTableDao.Properties.CallId.notIn(callIDs_Server)).list();

            for (int i = 0; i < oldCallForLocal.size(); i++) {
                String callId = oldCallForLocal.get(i).getCallId();
                // The call's data is deleted only when its status is neither 11 nor 2. Calls in
                // either of those statuses keep their local data even though the server dropped
                // them.
                callDetailTable callDetailTable = daoSession.getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId))
                        .where(callDetailTableDao.Properties.CallStatus.notEq(11)).where(callDetailTableDao.Properties.CallStatus.notEq(2)).unique();

                if (callDetailTable != null) {
                    GlobalMethods.deleteAllDataOfParticularCallIdFromDB(daoSession, callId);
                }
                //format callListTable
                callList_Tb = daoSession.getCallListTableDao().queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).unique();

                // Whatever list row still exists afterwards is marked delivered, and neither
                // queued nor draft.
                if (callList_Tb != null) {
                    callList_Tb.setIsDelivered(deliverdStatus);
                    callList_Tb.setIsQueued(false);
                    callList_Tb.setIsDraft(false);
                    daoSession.getCallListTableDao().update(callList_Tb);
                }
            }
        }

        //1)compare the current Db Entry with new call List whether the callid is present or not
        //2)if not present delete all the values related to that call from detail and list tbls
        //3)if present check the status
        //4)if status is diff then delete all the values of callId related to that db and then insert values related to new call

        callDetailTable call_Detail_Tb;
        // Each server call runs inside its own try, so one failing call is logged and the loop
        // moves on to the next.
        for (int k = 0; k < callListResponse.getCallList().size(); k++) {
            customerDetailTable customer_Tb = null;
            productDetailTable product_Tb = null;
            callDetailTable callDetail_Tb = null;
            appointmentListTable app_Tb;
            FaultPartTable mftTable;

            String call_Id;
            CallListResponse.CallDetails callDetails = callListResponse.getCallList().get(k);

            call_Id = callDetails.getCallId();

            try {
                // An already stored call is replaced in only two cases: the server reports status
                // 4 while the local row has 11, or the server reports stage "54" while the local
                // row has status 2. Any other stored call reaches continue and keeps its local
                // copy. For example, a local call at status 11 that the server now sends at status
                // 4 is wiped and re-inserted from server data.
                if (callIDs_LOCAL != null && callIDs_LOCAL.contains(call_Id)) {
                    call_Detail_Tb = daoSession.getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(call_Id)).unique();
                    int callStatusOfServerCall = callDetails.getCallStatus();

                    // The detail row is present here, because callIDs_LOCAL was built from the
                    // detail rows that match this id.
                    if (callStatusOfServerCall == 4 && call_Detail_Tb.getCallStatus() == 11) {
                        Logger.getInstance().LogI("callStatusOfServerCall", "" + callStatusOfServerCall, dbName);
                        GlobalMethods.deleteAllDataOfParticularCallIdFromDB(daoSession, call_Id);
                    } else if ("54".equals(callDetails.getCallStage()) && call_Detail_Tb.getCallStatus() == 2) {
                        Logger.getInstance().LogI("callStageOfServerCall", "" + callDetails.getCallStage(), dbName);
                        GlobalMethods.deleteAllDataOfParticularCallIdFromDB(daoSession, call_Id);
                    } else
                        continue;
                }
                // A freshly inserted call starts as not delivered, not queued, not draft and not
                // failed.
                callList_Tb = new callListTable();
                callList_Tb.setCallId(callDetails.getCallId());
                callList_Tb.setIsDelivered(false);
                callList_Tb.setIsQueued(false);
                callList_Tb.setIsDraft(false);
                callList_Tb.setIsSyncFailed(false);

                customerDetailTableDao daoCustomerTb = daoSession.getCustomerDetailTableDao();
                customer_Tb = new customerDetailTable();
                customer_Tb.setCustomerName(callDetails.getCustomerName());
                customer_Tb.setEmailId(callDetails.getEmailId());
                customer_Tb.setCustomerType(callDetails.getCustomerType());
                customer_Tb.setCustomerPriority(callDetails.getCustomerPriority());
                customer_Tb.setContactPerson(callDetails.getContactPerson());
                customer_Tb.setState(callDetails.getState());
                customer_Tb.setStateCode(callDetails.getStateCode());
                customer_Tb.setArea(callDetails.getArea());
                customer_Tb.setLatitude(callDetails.getLatitude());
                customer_Tb.setLongitude(callDetails.getLongitude());
                customer_Tb.setCallId(callDetails.getCallId());
                customer_Tb.setCity(callDetails.getCity());
                customer_Tb.setCallerType(callDetails.getCallerType());
                customer_Tb.setCustomerRemark(callDetails.getCustomerRemark());
                customer_Tb.setPincode(callDetails.getPincode());
                customer_Tb.setAddress(callDetails.getAddress());
                customer_Tb.setLandmark(callDetails.getLandmark());
                customer_Tb.setCustomerRegisteredNumber(callDetails.getCustomerRegisteredNumber());
                customer_Tb.setCustomerCode(callDetails.getCustomerCode());
                customer_Tb.setAlternatePhoneNumber(callDetails.getAlternatePhoneNumber());

                productDetailTableDao daoProductTb = daoSession.getProductDetailTableDao();
                product_Tb = new productDetailTable();
                product_Tb.setProduct(callDetails.getProduct());
                product_Tb.setBrand(callDetails.getBrand());
                product_Tb.setCallId(callDetails.getCallId());
                product_Tb.setProductCategory(callDetails.getProductCategory());
                product_Tb.setModel(callDetails.getModel());
                product_Tb.setSerialNo(callDetails.getSerialNo());
                product_Tb.setProductStatus(callDetails.getProductStatus());
                product_Tb.setCoveragePeriod(callDetails.getCoveragePeriod());
                product_Tb.setContractNumber(callDetails.getContractNumber());
                product_Tb.setIsSerialised(callDetails.getIsSerialised());
                product_Tb.setDateOfPurchase(callDetails.getDateOfPurchase());
                product_Tb.setQuantity(callDetails.getQuantity());
                product_Tb.setCustomerProductSeq(callDetails.getCustomerProductSeq());
                product_Tb.setDelearCode(callDetails.getDealerCode());
                product_Tb.setDelearName(callDetails.getDealerName());
                product_Tb.setIsProductVerified(callDetails.getIsProductVerified());
                product_Tb.setWarrantyStatus(callDetails.getWarrantyStatus());
                product_Tb.setWarrantyStatusDescription(callDetails.getWarrantyStatusDescription());
                product_Tb.setStartDate(callDetails.getStartDate());
                product_Tb.setEndDate(callDetails.getEndDate());
                product_Tb.setAmcId(callDetails.getAmcId());
                product_Tb.setAmcDescription(callDetails.getAmcDesc());
                callDetailTableDao daoCalldetailTb = daoSession.getCallDetailTableDao();
                callDetail_Tb = new callDetailTable();

                callDetail_Tb.setCallStatus(callDetails.getCallStatus());
                callDetail_Tb.setCallstage(callDetails.getCallStage());
                callDetail_Tb.setCallId(callDetails.getCallId());
                callDetail_Tb.setVipCall(callDetails.getVipCall());
                callDetail_Tb.setCallwithReminder(callDetails.getCallwithReminder());
                callDetail_Tb.setReassignedCall(callDetails.getReassignedCall());
                callDetail_Tb.setLocalOrUpcountry(callDetails.getLocalOrUpcountry());
                callDetail_Tb.setCallUrgencyFlag(callDetails.getCallUrgencyFlag());
                callDetail_Tb.setCallId(callDetails.getCallId());
                callDetail_Tb.setService(callDetails.getService());
                callDetail_Tb.setSupervisorInfo(callDetails.getAscName());
                callDetail_Tb.setWarrantyStatus(callDetails.getWarrantyStatus());
                // Registration, allocation, reschedule and pending times all go through the same
                // helper, which parses the text while dropping seconds.
                callDetail_Tb.setRegistrationDateTime(DateFormating.getStringToDateRemovingSeconds(callDetails.getRegistrationDateTime()));
                callDetail_Tb.setAllocationDateTime(DateFormating.getStringToDateRemovingSeconds(callDetails.getAllocationDateTime()));
                // An empty appointment time leaves the field unset. A parse failure is ignored the
                // same way, so one bad time does not drop the whole call.
                try {

                    if (!TextUtils.isEmpty(callDetails.getAppointmentDateTime()))
                        callDetail_Tb.setAppointmentDateTime(DateFormating.getStringToDateRemovingSeconds(callDetails.getAppointmentDateTime()));
                } catch (Exception ignored) {
                }
                callDetail_Tb.setSlaReponse(callDetails.getSLAResponse());
                callDetail_Tb.setSlaResolution(callDetails.getSLAResolution());
                callDetail_Tb.setIsNextCall(callDetails.getIsNextCall());
                callDetail_Tb.setLocationGeocode(callDetails.getLocationGeocode());
                callDetail_Tb.setCallType(callDetails.getCallType());
                callDetail_Tb.setCallerType(callDetails.getCallerType());
                callDetail_Tb.setHappyCode(callDetails.getHappyCode());
                callDetail_Tb.setApproverInfo(callDetails.getApproverInfo());
                // -1 marks an unknown chargeable value and is kept when the text is empty or not
                // an integer. "1" stores 1, "" stores -1, and "yes" stores -1 after the parse
                // error is printed.
                callDetail_Tb.setChargeable(-1);
                if (!TextUtils.isEmpty(callDetails.getChargeable())) {
                    try {
                        callDetail_Tb.setChargeable(Integer.parseInt(callDetails.getChargeable()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                callDetail_Tb.setReasonInfo(callDetails.getReasonInfo());
                callDetail_Tb.setInstallationBaseArea(callDetails.getInstallationBaseArea());
                callDetail_Tb.setInstallationBaseAreaLoc(callDetails.getInstallationBaseLoc());
                callDetail_Tb.setCustomerRemark(callDetails.getCustomerRemark());
                callDetail_Tb.setRescheduleDateTime(DateFormating.getStringToDateRemovingSeconds(callDetails.getRescheduleDateTime()));
                callDetail_Tb.setRescheduleCount(callDetails.getRescheduleCount());
                callDetail_Tb.setAscCode(callDetails.getAscCode());

                callDetail_Tb.setIsToBeDialledCustomer(callDetails.getIsToBeDialledCustomer());
                callDetail_Tb.setIsToBeSentSmsToCustomer(callDetails.getIsToBeSentSmsToCustomer());
                callDetail_Tb.setCompletionCd(callDetails.getCompletionCd());
                callDetail_Tb.setCompletionCd2(callDetails.getCompletionCd2());
                callDetail_Tb.setCompletionCd3(callDetails.getCompletionCd3());
                callDetail_Tb.setPreviousRemark(callDetails.getPreviousRemark());
                callDetail_Tb.setReminder(callDetails.getReminder());
                callDetail_Tb.setFollowUp(callDetails.getFollowUp());
                callDetail_Tb.setPendingReason(callDetails.getPendingReason());
                callDetail_Tb.setPendingDateTime(DateFormating.getStringToDateRemovingSeconds(callDetails.getPendingDateTime()));
                callDetail_Tb.setPerviousEngineerName(callDetails.getPerviousEngineerName());
                callDetail_Tb.setPreviousEngineerNo(callDetails.getPerviousEngineerNo());
                callDetail_Tb.setWorkStartDateTime(callDetails.getWorkStartDateTime());
                callDetail_Tb.setWorkEndDateTime(callDetails.getWorkEndDateTime());
                callDetail_Tb.setIsCheckListMandatory(callDetails.getIsCheckListMandatory());
                callDetail_Tb.setServiceIdentificationNumber(callDetails.getServiceIdentificationNumber());
                callDetail_Tb.setServiousIdentificationNumberStatus(callDetails.getServiceIdentificationNumberStatus());
                callDetail_Tb.setComplaintCode(callDetails.getComplaintCode());
                callDetail_Tb.setAdvancedAmount(callDetails.getAdvancedAmount());
                callDetail_Tb.setAdvancedAmountReceiptNo(callDetails.getAdvancedAmountReceiptNo());

                // Contacts, appointments, fault parts, pending parts and fresh defective parts are
                // first collected in lists. They are inserted after the main rows, at the end of
                // the try.
                ContactListTableDao daoContact = daoSession.getContactListTableDao();
                List<ContactListTable> contact_list = new ArrayList<>();
                ContactListTable contact_Tb;
                for (CallListResponse.ContactListValues contact_values : callDetails.getContactNumberList()) {
                    contact_Tb = new ContactListTable();
                    contact_Tb.setCallId(callDetails.getCallId());
                    contact_Tb.setContactNo(contact_values.getContactNo());
                    contact_Tb.setContactNoType(contact_values.getContactNoType());
                    contact_Tb.setContactPerson(contact_values.getContactPerson());
                    contact_Tb.setCustomerCode(contact_values.getCustomerCode());
                    contact_list.add(contact_Tb);
                }
                appointmentListTableDao daoApptTb = daoSession.getAppointmentListTableDao();
                List<appointmentListTable> appt_list = new ArrayList<>();

                for (CallListResponse.AppointmentTable appt_values : callDetails.getAppointmentList()) {
                    app_Tb = new appointmentListTable();
                    app_Tb.setCallId(callDetails.getCallId());
                    app_Tb.setAppointmentDate(DateFormating.getStringToDateRemovingSeconds(appt_values.getAppointmentDate()));
                    app_Tb.setRemark(appt_values.getRemark());
                    appt_list.add(app_Tb);
                }
                FaultPartTableDao faultPartTableDao = daoSession.getFaultPartTableDao();
                List<FaultPartTable> faultPart_list = new ArrayList<>();
                for (int sdr = 0; sdr < callDetails.getSDRList().size(); sdr++) {
                    CallListResponse.SDRValues sdr_values = callDetails.getSDRList().get(sdr);
                    mftTable = new FaultPartTable();
                    mftTable.setCallId(callDetails.getCallId());
                    mftTable.setServiceLevel(sdr_values.getServiceLevel());
                    mftTable.setSymptomCode(sdr_values.getSymptomCode());
                    mftTable.setDefectCode(sdr_values.getDefectCode());
                    mftTable.setRepairCode(sdr_values.getRepairCode());
                    mftTable.setDefectivePartCode(sdr_values.getDefectivePartCode());
                    mftTable.setDefectiveSerialNumber(sdr_values.getDefectiveSerialNumber());
                    mftTable.setNewPartCode(sdr_values.getNewPartCode());
                    mftTable.setNewPartSerialNumber(sdr_values.getNewPartSerialNumber());
                    mftTable.setNewPartQty(sdr_values.getNewPartQty());
                    mftTable.setIsDelivered(deliverdStatus);
                    mftTable.setReplacementDate(sdr_values.getReplacementDate());
                    mftTable.setModelNumber(sdr_values.getModelNo());
                    mftTable.setDealerName(sdr_values.getDealerName());
                    // The price is computed from the part price master as sale price times
                    // quantity and stored as text. Sale price "250.5" with quantity "2" gives
                    // "501.0".
                    mftTable.setNewPartPrice(getPartCharge(mftTable, daoSession) + "");
                    faultPart_list.add(mftTable);
                }
                pendingPartTableDao daoPendingPartTb = daoSession.getPendingPartTableDao();
                List<pendingPartTable> pendingPart_list = new ArrayList<>();
                for (int pendPart = 0; pendPart < callDetails.getPendingPartDetail().size(); pendPart++) {
                    pendingPartTable pendingPartTbl = null;
                    CallListResponse.PendingPartValues pendingPart = callDetails.getPendingPartDetail().get(pendPart);
                    pendingPartTbl = new pendingPartTable();
                    pendingPartTbl.setSymptom(pendingPart.getSymptom());
                    pendingPartTbl.setDefect(pendingPart.getDefect());
                    pendingPartTbl.setCallId(pendingPart.getCallId());
                    pendingPartTbl.setPartCode(pendingPart.getPartCode());
                    pendingPartTbl.setChargableStatus(pendingPart.getChargeableStatus());
                    pendingPartTbl.setIsDelivered(deliverdStatus);
                    pendingPartTbl.setPendingQty(pendingPart.getPendingQty());
                    pendingPart_list.add(pendingPartTbl);
                }

                freshDefectiveTableDao daoFreshDefective = daoSession.getFreshDefectiveTableDao();
                List<freshDefectiveTable> freshDefecive_list = new ArrayList<>();
                for (int fres = 0; fres < callDetails.getFreshDefectiveList().size(); fres++) {
                    freshDefectiveTable freshDefective_Tb = null;
                    CallListResponse.FreshDefectiveValues fresh_values = callDetails.getFreshDefectiveList().get(fres);
                    freshDefective_Tb = new freshDefectiveTable();
                    freshDefective_Tb.setPartCode(fresh_values.getPartCode());
                    freshDefective_Tb.setMakerCode(fresh_values.getMakerCode());
                    freshDefective_Tb.setQuantity(fresh_values.getQty());
                    freshDefective_Tb.setIsDelivered(deliverdStatus);
                    freshDefective_Tb.setSerialNo(fresh_values.getSerialNo());
                    freshDefective_Tb.setCallId(fresh_values.getCallId());
                    freshDefecive_list.add(freshDefective_Tb);
                }
                // Checklist answers, assets and extra parameters are written as soon as they are
                // built, before the call's own rows. If a later insert throws, these rows remain
                // while the call, customer and product rows are not written.
                if (callDetails.getCheckList() != null) {
                    CheckListAnswer checkListAnswer;
                    List<CheckListAnswer> checkList = new ArrayList<>();
                    for (int checklist = 0; checklist < callDetails.getCheckList().size(); checklist++) {
                        CallListResponse.CheckListValues checkListValues = callDetails.getCheckList().get(checklist);
                        checkListAnswer = new CheckListAnswer();
                        // Question and section ids must be numeric. A non-numeric id throws and
                        // sends the whole call to the catch before any of its main rows are
                        // inserted.
                        checkListAnswer.setQuestion_id(Integer.parseInt(checkListValues.getQuestion_id()));
                        checkListAnswer.setSection_id(Integer.parseInt(checkListValues.getSection_id()));
                        checkListAnswer.setCall_id(callDetails.getCallId());
                        checkListAnswer.setAnswer(checkListValues.getAnswer());
                        checkListAnswer.setRemarks(checkListValues.getRemarks());
                        checkList.add(checkListAnswer);
                    }
                    // This call's answers go in as one transaction.
                    daoSession.getCheckListAnswerDao().insertInTx(checkList);
                }
                if (callDetails.getCallAssets() != null) {
                    List<AssetInformationTable> assetListTable = new ArrayList<>();
                    for (int i = 0; i < callDetails.getCallAssets().size(); i++) {

                        AssetInformationTable assetInformationTable;
                        CallListResponse.CallAssets callAssets = callDetails.getCallAssets().get(i);
                        assetInformationTable = new AssetInformationTable();
                        assetInformationTable.setCallId(callDetails.getCallId());
                        assetInformationTable.setCustomerNo(callAssets.getCustomerNo());
                        assetInformationTable.setCustProdSeq(callAssets.getCustProdSeq());
                        assetInformationTable.setProductGroup(callAssets.getProductGroup());
                        assetInformationTable.setProduct(callAssets.getProduct());
                        assetInformationTable.setModelNo(callAssets.getModelNo());
                        assetInformationTable.setPuchaseDate(callAssets.getPuchaseDate());
                        assetInformationTable.setBaseArea(callAssets.getBaseLocation());
                        assetInformationTable.setBaseLocation(callAssets.getBaseLocation());
                        assetInformationTable.setProductSerialNo(callAssets.getProductSerialNo());
                        assetInformationTable.setInstallationDate(callAssets.getInstallationDate());
                        assetInformationTable.setDeInstallationDate(callAssets.getDeInstallationDate());
                        assetInformationTable.setAssetLineNo(callAssets.getAssetLineNo());
                        assetInformationTable.setBrand(callAssets.getBrand());
                        assetInformationTable.setCallType(callAssets.getCallType());
                        assetListTable.add(assetInformationTable);
                    }
                    daoSession.getAssetInformationTableDao().insertInTx(assetListTable);
                }
                if (callDetails.getExtraParameters() != null) {
                    CallExtraParameterTable callExtraParameterTable;
                    for (int i = 0; i < callDetails.getExtraParameters().size(); i++) {
                        CallListResponse.ExtraParameters callAssets = callDetails.getExtraParameters().get(i);
                        callExtraParameterTable = new CallExtraParameterTable();
                        callExtraParameterTable.setCallId(call_Id);
                        callExtraParameterTable.setParameterDescription(callAssets.getParameterDescription());
                        callExtraParameterTable.setParameterType(callAssets.getParameterType());
                        callExtraParameterTable.setParameterValue(callAssets.getParameterValue());
                        // The new entity has no key, so save inserts one row per parameter.
                        daoSession.getCallExtraParameterTableDao().save(callExtraParameterTable);
                    }
                }
                // Main rows go in the order list, customer, product, detail, then each child list
                // in its own transaction. These are separate writes, not one transaction, so a
                // failure midway leaves the rows already written in place.
                callListtableDao.insert(callList_Tb);
                daoCustomerTb.insert(customer_Tb);
                daoProductTb.insert(product_Tb);
                daoCalldetailTb.insert(callDetail_Tb);
                //multiContacTble
                daoContact.insertInTx(contact_list);
                //Appointment Table
                daoApptTb.insertInTx(appt_list);
                //MFT Table
                faultPartTableDao.insertInTx(faultPart_list);
                //PendingPartTable
                daoPendingPartTb.insertInTx(pendingPart_list);
                //Fresh  Defective Table
                daoFreshDefective.insertInTx(freshDefecive_list);
            } catch (Exception e) {
                // The error is logged to the app logger and to Crashlytics with the call id, and
                // the loop carries on with the next server call.
                e.printStackTrace();
                Logger.getInstance().LogI("error in saveCallList in SaveValuesInDB " + call_Id, e.getMessage() + "---" + e.getStackTrace(), dbName);
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB saveCallList " + "callid -" + call_Id + " " + Log.getStackTraceString(e));
            }
        }
    }


    /**
     * Computes the charge for a fault part's new part as sale price times quantity, using the
     * first part price row with that part number. A missing part code or no price row gives 0. A
     * null or unparsable sale price leaves the charge at 0, and an unparsable quantity falls back
     * to 1. Sale "120" with quantity "3" gives 360.0; sale "120" with quantity "" gives 120.0.
     */
    public static float getPartCharge(FaultPartTable faultPartTable, DaoSession daoSession) {
        int qty = 1;
        float charge = 0;

        if (!TextUtils.isEmpty(faultPartTable.getNewPartCode())) {
            partPriceMasterDao partDefectMapMasterDao = daoSession.getPartPriceMasterDao();
            List<partPriceMaster> list = partDefectMapMasterDao.queryBuilder()
                    .where(partPriceMasterDao.Properties.PartNo.eq(faultPartTable.getNewPartCode())).list();
            // Only the first row is read. If several price rows share the part number, the query's
            // order decides which one supplies the price.
            if (list.size() > 0) {

                try {

                    if (list.get(0).getSalePrice() != null) {
                        charge = Float.parseFloat(list.get(0).getSalePrice());
                    }
                } catch (Exception ignored) {
                }

                try {
                    qty = Integer.parseInt(faultPartTable.getNewPartQty());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With no sale price the charge stays 0 whatever the quantity.
                charge = charge * qty;
            }
        }


        return charge;
    }


    /**
     * Save All SupervisorList while Syncing
     *
     * @param context
     * @param model
     * @param dbName
     */
    public static void saveUserHierarchy(Context context, UserHierarchyResponse model, String dbName) {
        // Nothing here deletes or matches existing rows, so each call adds one row per hierarchy
        // entry.
        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        userHierarchyTableDao daoUserTable = daoSession.getUserHierarchyTableDao();

        for (UserHierarchyResponse.UserHierarchyValues valuesList : model.getUserHierarchyList()) {

            userHierarchyTable userHierarchyTb = new userHierarchyTable();

            userHierarchyTb.setUserId(valuesList.getUserId());
            userHierarchyTb.setCompanyCd(valuesList.getCompanyCd());
            userHierarchyTb.setLoginId(valuesList.getLoginId());
            userHierarchyTb.setFirstName(valuesList.getFirstName());
            userHierarchyTb.setMobileNumber(valuesList.getMobileNumber());
            userHierarchyTb.setUserType(valuesList.getUserType());
            userHierarchyTb.setOrgId(valuesList.getOrgId());
            userHierarchyTb.setUserRole(valuesList.getUserRole());
            // Every row written by one call gets the same hierarchy type, read from the Utility
            // singleton at save time rather than from the response.
            userHierarchyTb.setUserHierarchyType(Utility.getInstance().getUserHierarchyType());

            daoUserTable.insert(userHierarchyTb);

        }
    }

    /**
     * Save CollectionList while Syncing
     *
     * @param context
     * @param model
     * @param dbName
     */
    public static void saveCallForColectionList(Context context, CollectionListResponse model, String dbName) {
        DaoSession session = QuarirenApplication.getDaoSession(context, dbName, true);
        collectionListTableDao collectionListTableDao = session.getCollectionListTableDao();
        // A full replace: the table is cleared before the list is read, so a null list leaves it
        // empty.
        collectionListTableDao.deleteAll();

        ArrayList<CollectionListResponse.CollectionList> collectionLists = model.getCallForCollectionList();
        if (collectionLists != null) {
            for (CollectionListResponse.CollectionList serverCalls : collectionLists) {
                collectionListTable collectionServerCalls = new collectionListTable();
                collectionServerCalls.setCallId(serverCalls.getCallId());
                collectionServerCalls.setServiceCharge(serverCalls.getServiceCharge());
                collectionServerCalls.setPartCharge(serverCalls.getPartCharge());
                collectionServerCalls.setAdvance(serverCalls.getAdvance());
                collectionServerCalls.setOtherCharge(serverCalls.getOtherCharge());
                collectionServerCalls.setTotalAmount(serverCalls.getTotalAmount());
                collectionServerCalls.setCustomerCode(serverCalls.getCustomerCode());
                // Every collection row starts unselected.
                collectionServerCalls.setIsSelected(false);
                collectionListTableDao.insert(collectionServerCalls);
            }
        }
    }

    /**
     * Save KnowledgeBankList while Syncing
     *
     * @param context
     * @param model
     * @param dbName
     */

    public static void saveKnowledgeBankList(Context context, KnowledgeBankResponse model, String dbName) {
        knowledgeBankTable knowledgeBankTable;
        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        knowledgeBankTableDao knowledgeBankTableDao = daoSession.getKnowledgeBankTableDao();

        // Rows are appended with no delete or key match, so each call adds one row per document.
        for (KnowledgeBankResponse.DocumentList information : model.getDocumentList()) {
            knowledgeBankTable = new knowledgeBankTable();
            knowledgeBankTable.setDocFileSize(information.getDocFileSize());
            knowledgeBankTable.setDocFileType(information.getDocFileType());
            knowledgeBankTable.setDocId(information.getDocId());
            knowledgeBankTable.setDocSeqNumber(information.getDocSeqNumber());
            knowledgeBankTable.setDocType(information.getDocType());
            knowledgeBankTable.setDocURL(information.getDocURL());
            knowledgeBankTable.setFileID(information.getFileID());
            knowledgeBankTableDao.insert(knowledgeBankTable);
        }
        // Loads the whole table only to write its contents to the debug log.
        Log.d("", daoSession.getKnowledgeBankTableDao().loadAll().toString());
    }

    /**
     * Saves a single attendance entry unless one already exists for that date
     */
    public static long saveSingleAttendanceLeave(AttendanceRequestModel requestModel) {
        // Stays -1 when a row for the date already exists; otherwise it becomes the new row's
        // attendance id.
        long attendance_id = -1;
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        attandenceLeaveTableDao attandenceLeaveTableDao1 = daoSession.getAttandenceLeaveTableDao();
        attandenceLeaveTable attendanceLeaveTable = new attandenceLeaveTable();
        // The attendance id is the current time in milliseconds. It is set before the insert and
        // returned to the caller.
        attendanceLeaveTable.setAttendanceId(System.currentTimeMillis());
        attendanceLeaveTable.setUserId(requestModel.getTechnician());
        attendanceLeaveTable.setAttandenceType(requestModel.getAttendanceType());
        attendanceLeaveTable.setTime(requestModel.getCreateDate());
        attendanceLeaveTable.setDayStatus(requestModel.getDayStatus());
        attendanceLeaveTable.setLatitude(requestModel.getLatitude());
        attendanceLeaveTable.setLongitude(requestModel.getLongitude());
        attendanceLeaveTable.setLatOrlongDateTime(requestModel.getLatLongDatetime());
        attendanceLeaveTable.setSDateTime(DateFormating.getStringToDate(requestModel.getDayStartDateTime()));
        attendanceLeaveTable.setDate(requestModel.getDate());
        // unique() throws if more than one row has this date. When no row has it, the new entry is
        // inserted.
        attandenceLeaveTable attandenceLeaveTbl = daoSession.getAttandenceLeaveTableDao().queryBuilder().where(attandenceLeaveTableDao.Properties.Date.eq(requestModel.getDate())).unique();
        if (attandenceLeaveTbl == null) {
            attandenceLeaveTableDao1.insert(attendanceLeaveTable);
            attendance_id = attendanceLeaveTable.getAttendanceId();
        }
        return attendance_id;
    }

    /**
     * Closes the day for the row that matches the request's date: status, end time and type are
     * updated and the attendance screen is told to refresh. Returns that row's attendance id. When
     * no row has the date, it returns -1 and nothing is written or broadcast.
     */
    public static long updateSingleAttendanceLeave(AttendanceRequestModel requestModel, Context context, String dbName) {

        long attendance_id = -1;
        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        attandenceLeaveTableDao attandenceLeaveTableDao1 = daoSession.getAttandenceLeaveTableDao();
        attandenceLeaveTable attendanceLeaveTable = attandenceLeaveTableDao1.queryBuilder().where(attandenceLeaveTableDao.Properties.Date.eq(requestModel.getDate())).unique();
        if (attendanceLeaveTable != null) {
            attendanceLeaveTable.setDayStatus(requestModel.getDayStatus());
            attendanceLeaveTable.setEDateTime(DateFormating.getStringToDate(requestModel.getDayEndDateTime()));
            attendanceLeaveTable.setAttandenceType(requestModel.getAttendanceType());
            attandenceLeaveTableDao1.update(attendanceLeaveTable);
            GlobalMethods.sendBroadCastToUpdateAttendanceScreen(context);
            attendance_id = attendanceLeaveTable.getAttendanceId();
        }

        return attendance_id;
    }


    /**
     * Follows the same upsert-or-batch flow as the other master savers. The key combines the
     * masterType argument with the lookup code, and on first load all rows are inserted in one
     * transaction after the loop.
     */
    public static void saveMasterData(IndividualMasterData individualMasterData, String masterType, Context context, String dbName) {
        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        masterDataTableDao masterDataTableDao1 = daoSession.getMasterDataTableDao();
        boolean isMasterDataLoaded = new CompanyPreference(context, dbName).getIsMasterDataLoaded();
        List<masterDataTable> masterDataList = new ArrayList<>();

        for (IndividualMasterData.IndividualMasterKeys mdata : individualMasterData.getMasterData()) {

            try {

                // masterType "A" and lookup code "7" give the key "A7".
                String id = masterType + mdata.getLookupCode();
                if (isMasterDataLoaded) {
                    masterDataTable mdTab = masterDataTableDao1.queryBuilder()
                            .where(masterDataTableDao.Properties.Key.eq(id)).unique();
                    if (mdTab != null) {

                        insertOrUpdateMasterData(masterType, mdata, mdTab);

                        masterDataTableDao1.update(mdTab);
                    } else {
                        masterDataTable masterData = new masterDataTable();
                        masterData.setKey(id);
                        insertOrUpdateMasterData(masterType, mdata, masterData);
                        masterDataTableDao1.insert(masterData);
                    }
                } else {
                    // Before master data has been loaded, rows are only collected here and written
                    // together after the loop.
                    masterDataTable masterData = new masterDataTable();
                    masterData.setKey(id);
                    insertOrUpdateMasterData(masterType, mdata, masterData);
                    masterDataList.add(masterData);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB SaveValuesInDB " + Log.getStackTraceString(e));
            }
        }

        // The stamp is written before the batch insert. insertInTx is not wrapped in a try, so if
        // it throws, the exception reaches the caller with the stamp already updated.
        saveLastModifiedData(context, masterType, individualMasterData.getWsResponseDateTime(), dbName);
        if (!isMasterDataLoaded && masterDataList.size() > 0) {
            masterDataTableDao1.insertInTx(masterDataList);
        }
    }

    /**
     * Unlike updateInsertMasterData, this helper also sets the master type and brand, so updates
     * refresh those columns too.
     */
    private static void insertOrUpdateMasterData(String masterType, IndividualMasterData.IndividualMasterKeys mdata, masterDataTable masterData) {
        masterData.setMasterType(masterType);
        masterData.setDeleteFlag(mdata.getDeleteFlag());
        masterData.setBrand(mdata.getBrand());
        masterData.setDescription(mdata.getDescription());
        masterData.setLookupCode(mdata.getLookupCode());
        masterData.setLookupType(mdata.getLookupType());
        masterData.setParentLookupCode(mdata.getParentLookupCode());
        masterData.setParentLookupType(mdata.getParentLookupType());
        masterData.setValue(mdata.getValue());
    }

    /**
     * Follows the same flow as the individual master saver but writes to the repair master table,
     * keyed by masterType plus lookup code.
     */
    public static void saveRepairMasterData(RepairMasterData repairMaster, String masterType, Context context, String dbName) {

        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        repairMasterDataTableDao repairMasterDataTableDao1 = daoSession.getRepairMasterDataTableDao();
        boolean isMasterDataLoaded = new CompanyPreference(context, dbName).getIsMasterDataLoaded();
        List<repairMasterDataTable> repairMasterDataTableList = new ArrayList<>();
        for (RepairMasterData.RepairMasterKeys mdata : repairMaster.getMasterData()) {

            try {
                String id = masterType + mdata.getLookupCode();
                if (isMasterDataLoaded) {
                    repairMasterDataTable mdTab = repairMasterDataTableDao1.queryBuilder()
                            .where(repairMasterDataTableDao.Properties.Key.eq(id)).unique();
                    if (mdTab != null) {

                        insertOrUpdateRepairMasterData(masterType, mdata, mdTab);
                        repairMasterDataTableDao1.update(mdTab);
                    } else {
                        repairMasterDataTable masterData = new repairMasterDataTable();
                        masterData.setKey(id);
                        insertOrUpdateRepairMasterData(masterType, mdata, masterData);
                        repairMasterDataTableDao1.insert(masterData);
                    }
                } else {
                    repairMasterDataTable masterData = new repairMasterDataTable();
                    masterData.setKey(id);
                    insertOrUpdateRepairMasterData(masterType, mdata, masterData);
                    repairMasterDataTableList.add(masterData);
                }


            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB IndividualMasterData " + Log.getStackTraceString(e));
            }

        }
        saveLastModifiedData(context, masterType, repairMaster.getWsResponseDateTime(), dbName);
        if (!isMasterDataLoaded && repairMasterDataTableList.size() > 0) {
            repairMasterDataTableDao1.insertInTx(repairMasterDataTableList);
        }
    }

    /**
     * Same as the individual master helper, plus the call type column.
     */
    private static void insertOrUpdateRepairMasterData(String masterType, RepairMasterData.RepairMasterKeys mdata, repairMasterDataTable masterData) {
        masterData.setMasterType(masterType);
        masterData.setDeleteFlag(mdata.getDeleteFlag());
        masterData.setBrand(mdata.getBrand());
        masterData.setCallType(mdata.getCallType());
        masterData.setDescription(mdata.getDescription());
        masterData.setLookupCode(mdata.getLookupCode());
        masterData.setLookupType(mdata.getLookupType());
        masterData.setParentLookupCode(mdata.getParentLookupCode());
        masterData.setParentLookupType(mdata.getParentLookupType());
        masterData.setValue(mdata.getValue());
    }

    /**
     * Service charges are matched by model code alone. On the first-load path, built entities go
     * into an array sized to the whole response and are inserted together; index counts only the
     * entities actually built.
     */
    public static void saveServiceMasterData(ServiceMasterData serviceMasterData, String masterType, Context context, String dbName) {

        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        serviceChargeMasterDao serviceChargeMasterDao1 = daoSession.getServiceChargeMasterDao();

        ArrayList<ServiceMasterData.ServiceMasterKeys> serviceCharge = serviceMasterData.getServiceChargeMasterData();

        boolean isMasterDataLoaded = new CompanyPreference(context, dbName).getIsMasterDataLoaded();
        int size = serviceCharge.size();
        serviceChargeMaster[] serviceChargeMasters = new serviceChargeMaster[size];
        int index = 0;
        for (ServiceMasterData.ServiceMasterKeys mdata : serviceCharge) {
            try {

                if (isMasterDataLoaded) {
                    // unique() throws when two stored rows share a model code. The per-entry catch
                    // logs it and skips the entry.
                    serviceChargeMaster model = serviceChargeMasterDao1.queryBuilder().where(serviceChargeMasterDao.Properties.ModelCode.eq(mdata.getModelCode())).unique();
                    if (model != null) {
                        updateOrInsertServiceCharge(masterType, model, mdata);
                        serviceChargeMasterDao1.update(model);
                    } else {
                        serviceChargeMaster serviceChargeMaster = new serviceChargeMaster();
                        // Clearing the id lets the DAO assign a new key on insert.
                        serviceChargeMaster.setId(null);
                        updateOrInsertServiceCharge(masterType, serviceChargeMaster, mdata);
                        serviceChargeMasterDao1.insert(serviceChargeMaster);
                    }
                } else {
                    serviceChargeMaster serviceChargeMaster = new serviceChargeMaster();
                    serviceChargeMaster.setId(null);
                    updateOrInsertServiceCharge(masterType, serviceChargeMaster, mdata);
                    serviceChargeMasters[index] = serviceChargeMaster;
                    index++;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB serviceChargeMaster " + Log.getStackTraceString(e));
            }

        }
        saveLastModifiedData(context, masterType, serviceMasterData.getWsResponseDateTime(), dbName);

        // insertInTx runs in one transaction, so if it throws, none of the batch is kept, and the
        // exception is swallowed without a log.
        if (!isMasterDataLoaded && size > 0) {
            try {
                serviceChargeMasterDao1.insertInTx(serviceChargeMasters);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Writes the model code the upsert matches on, along with the charge fields.
     */
    private static void updateOrInsertServiceCharge(String masterType, serviceChargeMaster serviceChargeMaster, ServiceMasterData.ServiceMasterKeys mdata) {
        serviceChargeMaster.setMasterType(masterType);
        serviceChargeMaster.setBrand(mdata.getBrand());
        serviceChargeMaster.setModelCode(mdata.getModelCode());
        serviceChargeMaster.setProductCode(mdata.getProductCode());
        serviceChargeMaster.setCallType(mdata.getCallType());
        serviceChargeMaster.setCreateUser(mdata.getCreateUser());
        serviceChargeMaster.setCreateDate(mdata.getCreateDate());
        serviceChargeMaster.setServiceLevel(mdata.getServiceLevel());
        // An empty service charge is replaced with "0.0" on the response object itself before
        // copying, so the caller's model sees the change too.
        if (TextUtils.isEmpty(mdata.getServiceCharge()))
            mdata.setServiceCharge("0.0");
        serviceChargeMaster.setServiceCharge(mdata.getServiceCharge());
        serviceChargeMaster.setIwCharge(mdata.getIwCharge());
        serviceChargeMaster.setAmcCharge(mdata.getAmcCharge());
        serviceChargeMaster.setProductGroup(mdata.getProductGroup());
    }

    /**
     * Model master rows are matched by model. Otherwise the flow matches the service charge saver,
     * including the array batch on first load.
     */
    public static void saveModelMasterData(ModelMaster modelMaster, String masterType, Context context, String dbName) {
        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        modelMasterDao modelMasterDao1 = daoSession.getModelMasterDao();

        ArrayList<ModelMaster.ModelMasterKeys> modelMasters = modelMaster.getModelMasterData();
        int size = modelMasters.size();
        modelMaster[] masters = new modelMaster[size];
        boolean isMasterDataLoaded = new CompanyPreference(context, dbName).getIsMasterDataLoaded();
        int index = 0;

        for (ModelMaster.ModelMasterKeys mdata : modelMasters) {
            try {
                if (isMasterDataLoaded) {
                    // unique() throws if two stored rows share the model. The catch logs the error
                    // and skips that entry.
                    modelMaster model = modelMasterDao1.queryBuilder().where(modelMasterDao.Properties.Model.eq(mdata.getModel())).unique();
                    if (model != null) {
                        updateOrInsertModelMaster(masterType, model, mdata);
                        modelMasterDao1.update(model);
                    } else {
                        modelMaster master = new modelMaster();
                        master.setId(null);
                        updateOrInsertModelMaster(masterType, master, mdata);
                        modelMasterDao1.insert(master);
                    }
                } else {
                    modelMaster master = new modelMaster();
                    master.setId(null);
                    updateOrInsertModelMaster(masterType, master, mdata);
                    masters[index] = master;
                    index++;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB modelMaster " + Log.getStackTraceString(e));
            }

        }
        // The stamp is written before the batch insert, whose failures are swallowed.
        saveLastModifiedData(context, masterType, modelMaster.getWsResponseDateTime(), dbName);

        if (!isMasterDataLoaded && size > 0) {
            try {
                modelMasterDao1.insertInTx(masters);
            } catch (Exception ignored) {
            }

        }

    }

    /**
     * Writes the model the upsert matches on, along with the rest of the model fields.
     */
    private static void updateOrInsertModelMaster(String masterType, modelMaster model, ModelMaster.ModelMasterKeys mdata) {
        model.setMasterType(masterType);

        model.setBrand(mdata.getBrand());
        model.setCriticalFlag(mdata.getCriticalFlag());
        model.setDescEng(mdata.getDescEng());
        model.setLastModifyDate(mdata.getLastModifyDate());
        model.setLastModifyUser(mdata.getLastModifyUser());
        model.setModelPrice(mdata.getModelPrice());
        model.setType(mdata.getType());
        model.setModel(mdata.getModel());
        model.setSvcModel(mdata.getSvcModel());
        model.setSerialize(mdata.getSerialize());
        model.setGrade(mdata.getGrade());
        model.setDeleteFlag(mdata.getDeleteFlag());
        model.setProduct(mdata.getProduct());
        model.setDeleteFlag(mdata.getDeleteFlag());

    }

    /**
     * Part master rows are matched by part number and follow the same upsert-or-batch flow.
     */
    public static void savePartMasterData(PartMaster partMaster, String masterType, Context context, String dbName) {
        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        partMasterDao partMasterDao1 = daoSession.getPartMasterDao();
        ArrayList<PartMaster.PartMasterKeys> partMasterKeys = partMaster.getPartMasterData();
        int size = partMasterKeys.size();
        partMaster[] masters = new partMaster[size];
        boolean isMasterDataLoaded = new CompanyPreference(context, dbName).getIsMasterDataLoaded();
        int index = 0;
        for (PartMaster.PartMasterKeys mdata : partMasterKeys) {

            try {
                if (isMasterDataLoaded) {
                    partMaster partsTb = partMasterDao1.queryBuilder().where(partMasterDao.Properties.PartNo.eq(mdata.getPartNo())).unique();
                    if (partsTb != null) {
                        updateOrInsertPartMaster(masterType, partsTb, mdata);
                        partMasterDao1.update(partsTb);

                    } else {
                        partMaster parts = new partMaster();
                        parts.setId(null);
                        updateOrInsertPartMaster(masterType, parts, mdata);
                        partMasterDao1.insert(parts);
                    }
                } else {
                    partMaster parts = new partMaster();
                    parts.setId(null);
                    updateOrInsertPartMaster(masterType, parts, mdata);
                    masters[index] = parts;
                    index++;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB partMaster " + Log.getStackTraceString(e));
            }

        }
        saveLastModifiedData(context, masterType, partMaster.getWsResponseDateTime(), dbName);

        if (!isMasterDataLoaded && size > 0) {
            try {
                partMasterDao1.insertInTx(masters);
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Sets the master type plus every server field. On updates the part number is rewritten with
     * the same value it was matched on.
     */
    private static void updateOrInsertPartMaster(String masterType, partMaster partsTb, PartMaster.PartMasterKeys mdata) {
        partsTb.setMasterType(masterType);
        partsTb.setLastModifyDate(mdata.getLastModifyDate());
        partsTb.setLastModifyUser(mdata.getLastModifyUser());
        partsTb.setBrandCd(mdata.getBrandCd());
        partsTb.setDescEng(mdata.getDescEng());
        partsTb.setPartNo(mdata.getPartNo());
        partsTb.setPartCategory(mdata.getPartCategory());
        partsTb.setStatus(mdata.getStatus());
        partsTb.setSerialize(mdata.getSerialize());
        partsTb.setReturnable(mdata.getReturnable());
    }


    /**
     * Copies the group fields, including the group code the upsert matches on.
     */
    private static void updateOrInsertProductGroupMaster(String masterType, ProductGroupMasterTable productGroupListTable, ProductGroupMasterModel.ProductGroupList mdata) {
        productGroupListTable.setProductGroupCode(mdata.getProductGroupCode());
        productGroupListTable.setAssetEnable(mdata.getAssetEnable());
        productGroupListTable.setCallRegisterFlag(mdata.getCallRegisterFlag());
        productGroupListTable.setDeleteFlag(mdata.getDeleteFlag());
        productGroupListTable.setProductGroupValue(mdata.getProductGroupValue());

    }

    /**
     * Product groups are matched by group code. On first load they are batch-inserted, and here
     * the stamp comes after the batch, the reverse of the part and model savers.
     */
    public static void saveProductGroupMasterData(ProductGroupMasterModel productGroupListModel, String masterType, Context context, String dbName) {

        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        ProductGroupMasterTableDao productGroupListDao = daoSession.getProductGroupMasterTableDao();

        ArrayList<ProductGroupMasterModel.ProductGroupList> productGroupListModels = productGroupListModel.getProductGroupList();
        int size = productGroupListModels.size();
        ProductGroupMasterTable[] masters = new ProductGroupMasterTable[size];
        boolean isMasterDataLoaded = new CompanyPreference(context).getIsMasterDataLoaded();
        int index = 0;

        for (ProductGroupMasterModel.ProductGroupList mdata : productGroupListModels) {

            try {
                if (isMasterDataLoaded) {
                    ProductGroupMasterTable productGroupListTable = productGroupListDao.queryBuilder().where(
                            ProductGroupMasterTableDao.Properties.ProductGroupCode.eq(mdata.getProductGroupCode())).unique();
                    if (productGroupListTable != null) {
                        updateOrInsertProductGroupMaster(masterType, productGroupListTable, mdata);
                        productGroupListDao.update(productGroupListTable);
                    } else {
                        ProductGroupMasterTable productGroupListTable1 = new ProductGroupMasterTable();
                        productGroupListTable1.setId(null);
                        updateOrInsertProductGroupMaster(masterType, productGroupListTable1, mdata);
                        productGroupListDao.insert(productGroupListTable1);
                    }
                } else {
                    ProductGroupMasterTable productGroupListTable = new ProductGroupMasterTable();
                    productGroupListTable.setId(null);
                    updateOrInsertProductGroupMaster(masterType, productGroupListTable, mdata);
                    masters[index] = productGroupListTable;
                    index++;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB productGroupMaster " + Log.getStackTraceString(e));
            }
        }

        // On first load the whole array is inserted in one transaction. A failure is swallowed, so
        // the stamp below is still written.
        if (!isMasterDataLoaded && size > 0) {
            try {
                productGroupListDao.insertInTx(masters);
            } catch (Exception ignored) {
            }

        }
        saveLastModifiedData(context, masterType, productGroupListModel.getWsResponseDateTime(), dbName);
    }

    /**
     * Copies the call type fields, including the lookup code and key pair that
     * saveCallTypeMasterData matches on.
     */
    private static void updateOrInsertCallTypeMaster(String masterType, CallTypeMasterTable callTypeMasterTable, CallTypeMaster.CallTypeList mdata) {
        callTypeMasterTable.setLookUpCode(mdata.getLookUpCode());
        callTypeMasterTable.setCallTypeCode(mdata.getCallTypeCode());
        callTypeMasterTable.setCallTypeDesc(mdata.getCallTypeDesc());
        callTypeMasterTable.setCallTypeKey(mdata.getCallTypeKey());
        callTypeMasterTable.setDeleteFlag(mdata.getDeleteFlag());
        callTypeMasterTable.setFlag(mdata.getFlag());
        callTypeMasterTable.setFlagDescription(mdata.getFlagDescription());


    }

    /**
     * Call types are matched on lookup code and call type key together, so one code can appear
     * under several keys.
     */
    public static void saveCallTypeMasterData(CallTypeMaster callTypeListModel, String masterType, Context context, String dbName) {

        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        CallTypeMasterTableDao callTypeListDao = daoSession.getCallTypeMasterTableDao();

        ArrayList<CallTypeMaster.CallTypeList> callTypeListModels = callTypeListModel.getCallTypeList();
        int size = callTypeListModels.size();
        CallTypeMasterTable[] masters = new CallTypeMasterTable[size];
        boolean isMasterDataLoaded = new CompanyPreference(context).getIsMasterDataLoaded();
        int index = 0;

        for (CallTypeMaster.CallTypeList mdata : callTypeListModels) {

            try {
                if (isMasterDataLoaded) {
                    CallTypeMasterTable callTypeListTable = callTypeListDao.queryBuilder().where(
                            CallTypeMasterTableDao.Properties.LookUpCode.eq(mdata.getLookUpCode()),
                            CallTypeMasterTableDao.Properties.CallTypeKey.eq(mdata.getCallTypeKey())).unique();
                    if (callTypeListTable != null) {
                        updateOrInsertCallTypeMaster(masterType, callTypeListTable, mdata);
                        callTypeListDao.update(callTypeListTable);
                    } else {
                        CallTypeMasterTable callTypeMasterTable = new CallTypeMasterTable();
                        callTypeMasterTable.setId(null);
                        updateOrInsertCallTypeMaster(masterType, callTypeMasterTable, mdata);
                        callTypeListDao.insert(callTypeMasterTable);
                    }
                } else {
                    CallTypeMasterTable masterTable = new CallTypeMasterTable();
                    masterTable.setId(null);
                    updateOrInsertCallTypeMaster(masterType, masterTable, mdata);
                    masters[index] = masterTable;
                    index++;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB assetMasterData " + Log.getStackTraceString(e));
            }
        }

        // As in the product group saver, the batch goes first and the stamp follows.
        if (!isMasterDataLoaded && size > 0) {
            try {
                callTypeListDao.insertInTx(masters);
            } catch (Exception ignored) {
            }

        }
        saveLastModifiedData(context, masterType, callTypeListModel.getWsResponseDateTime(), dbName);
    }


    /**
     * Copies every asset mapping field, including the seven that the upsert matches on.
     */
    private static void updateOrInsertAssetMapMaster(String masterType, AssetMappingMasterTable assetMapMaster, AssetMappingMasterModel.AssetMappingList mdata) {
        assetMapMaster.setParentProductGroup(mdata.getParentProductGroup());
        assetMapMaster.setParentProduct(mdata.getParentProduct());
        assetMapMaster.setParentModel(mdata.getParentModel());
        assetMapMaster.setChildProductGroup(mdata.getChildProductGroup());
        assetMapMaster.setChildProduct(mdata.getChildProduct());
        assetMapMaster.setChildModel(mdata.getChildModel());
        assetMapMaster.setMaxCount(mdata.getMaxCount());
        assetMapMaster.setParentId(mdata.getParentId());
        assetMapMaster.setDescription(mdata.getDescription());
        assetMapMaster.setDeleteFlag(mdata.getDeleteFlag());
        assetMapMaster.setSno(mdata.getSno());

    }


    /**
     * An asset mapping matches only when all seven parent, child and parent-id fields are equal,
     * because there is no single key column.
     */
    public static void saveAssetMapMasterData(AssetMappingMasterModel assetMapMasterModel, String masterType, Context context, String dbName) {

        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        AssetMappingMasterTableDao assetMapMasterDao = daoSession.getAssetMappingMasterTableDao();

        ArrayList<AssetMappingMasterModel.AssetMappingList> assetMapMasterModels = assetMapMasterModel.getAssetMappingList();
        int size = assetMapMasterModels.size();
        AssetMappingMasterTable[] masters = new AssetMappingMasterTable[size];
        boolean isMasterDataLoaded = new CompanyPreference(context).getIsMasterDataLoaded();
        int index = 0;
        for (AssetMappingMasterModel.AssetMappingList mdata : assetMapMasterModels) {

            try {
                if (isMasterDataLoaded) {
                    AssetMappingMasterTable assetMapMaster = assetMapMasterDao.queryBuilder().where(
                            AssetMappingMasterTableDao.Properties.ParentProductGroup.eq(mdata.getParentProductGroup()),
                            AssetMappingMasterTableDao.Properties.ParentProduct.eq(mdata.getParentProduct()),
                            AssetMappingMasterTableDao.Properties.ParentModel.eq(mdata.getParentModel()),
                            AssetMappingMasterTableDao.Properties.ChildProductGroup.eq(mdata.getChildProductGroup()),
                            AssetMappingMasterTableDao.Properties.ChildProduct.eq(mdata.getChildProduct()),
                            AssetMappingMasterTableDao.Properties.ChildModel.eq(mdata.getChildModel()),
                            AssetMappingMasterTableDao.Properties.ParentId.eq(mdata.getParentId())).unique();
                    if (assetMapMaster != null) {
                        updateOrInsertAssetMapMaster(masterType, assetMapMaster, mdata);
                        assetMapMasterDao.update(assetMapMaster);
                    } else {
                        AssetMappingMasterTable assetMapMaster1 = new AssetMappingMasterTable();
                        assetMapMaster1.setId(null);
                        updateOrInsertAssetMapMaster(masterType, assetMapMaster1, mdata);
                        assetMapMasterDao.insert(assetMapMaster1);
                    }
                } else {
                    AssetMappingMasterTable assetMapMaster = new AssetMappingMasterTable();
                    assetMapMaster.setId(null);
                    updateOrInsertAssetMapMaster(masterType, assetMapMaster, mdata);
                    masters[index] = assetMapMaster;
                    index++;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB assetMasterData 2" + Log.getStackTraceString(e));
            }
        }

        if (!isMasterDataLoaded && size > 0) {
            try {
                assetMapMasterDao.insertInTx(masters);
            } catch (Exception ignored) {
            }

        }
        saveLastModifiedData(context, masterType, assetMapMasterModel.getWsResponseDateTime(), dbName);
    }

    /**
     * Save Part Price Detail
     */
    public static void savePartPriceMasterData(PartPriceMaster priceMaster, String masterType, Context context, String dbName) {

        // Prices are matched on part number and price type together, so one part can hold several
        // price rows, one per type.
        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        partPriceMasterDao partMasterDao = daoSession.getPartPriceMasterDao();
        ArrayList<PartPriceMaster.PartPriceMasterKeys> priceMasterKeys = priceMaster.getPartPriceMasterData();
        int size = priceMasterKeys.size();
        partPriceMaster[] priceMasters = new partPriceMaster[size];
        boolean isMasterDataLoaded = new CompanyPreference(context, dbName).getIsMasterDataLoaded();
        int index = 0;
        for (PartPriceMaster.PartPriceMasterKeys mdata : priceMasterKeys) {
            try {
                if (isMasterDataLoaded) {
                    // getPartCharge reads these rows by part number alone and uses the first
                    // match, so the price type stored here plays no part there.
                    partPriceMaster parts = partMasterDao.queryBuilder().where(partPriceMasterDao.Properties.PartNo.eq(mdata.getPartNo()), partPriceMasterDao.Properties.PriceType.eq(mdata.getPriceType())).unique();
                    if (parts != null) {
                        updateOrInsertPartPriceMaster(masterType, parts, mdata);
                        partMasterDao.update(parts);
                    } else {
                        partPriceMaster parts2 = new partPriceMaster();
                        parts2.setId(null);
                        updateOrInsertPartPriceMaster(masterType, parts2, mdata);
                        partMasterDao.insert(parts2);
                    }
                } else {
                    partPriceMaster parts = new partPriceMaster();
                    parts.setId(null);
                    updateOrInsertPartPriceMaster(masterType, parts, mdata);
                    priceMasters[index] = parts;
                    index++;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB partPriceMaster" + Log.getStackTraceString(e));
            }

        }
        saveLastModifiedData(context, masterType, priceMaster.getWsResponseDateTime(), dbName);
        if (!isMasterDataLoaded && size > 0) {
            try {
                partMasterDao.insertInTx(priceMasters);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Writes part number and price type, the pair the upsert matches on, plus the three prices.
     */
    private static void updateOrInsertPartPriceMaster(String masterType, partPriceMaster parts, PartPriceMaster.PartPriceMasterKeys mdata) {
        parts.setMasterType(masterType);
        parts.setLastModifyDate(mdata.getLastModifyDate());
        parts.setPartNo(mdata.getPartNo());
        parts.setLastModifyBy(mdata.getLastModifyBy());
        parts.setPrice(mdata.getPrice());
        parts.setSalePrice(mdata.getSalePrice());
        parts.setPriceType(mdata.getPriceType());
        parts.setWhPrice(mdata.getWhPrice());
    }

    /**
     * Save PartnerMaster
     */
    public static void savePartnerMasterData(PartnerMasterData partnerMasterData, String masterType, Context context, String dbName) {

        // Partner rows are matched by dealer id. There is no batch path: both branches insert one
        // row at a time through a single reused entity.
        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        partnerMasterDao partMasterDao = daoSession.getPartnerMasterDao();
        ArrayList<PartnerMasterData.PartnerMasterKeys> partnerMasterKeys = partnerMasterData.getPartnerMasterData();
        boolean isMasterDataLoaded = new CompanyPreference(context, dbName).getIsMasterDataLoaded();
        // One entity serves every insert. The DAO writes the generated key back into the entity
        // after each insert, so the id is cleared before each reuse to make the next insert add a
        // new row.
        partnerMaster parts2 = new partnerMaster();
        for (PartnerMasterData.PartnerMasterKeys mdata : partnerMasterKeys) {
            try {
                if (isMasterDataLoaded) {
                    partnerMaster parts = partMasterDao.queryBuilder().where(partnerMasterDao.Properties.DealerId.eq(mdata.getDealerId())).unique();
                    if (parts != null) {
                        updateOrInsertpartnerMaster(masterType, parts, mdata);
                        partMasterDao.update(parts);
                    } else {
                        parts2.setId(null);
                        updateOrInsertpartnerMaster(masterType, parts2, mdata);
                        partMasterDao.insert(parts2);
                    }
                } else {
                    parts2.setId(null);
                    updateOrInsertpartnerMaster(masterType, parts2, mdata);
                    partMasterDao.insert(parts2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB partnerMaster" + Log.getStackTraceString(e));
            }

        }
        saveLastModifiedData(context, masterType, partnerMasterData.getWsResponseDateTime(), dbName);
    }

    /**
     * Writes the dealer id the upsert matches on, along with the name and address fields.
     */
    private static void updateOrInsertpartnerMaster(String masterType, partnerMaster parts, PartnerMasterData.PartnerMasterKeys mdata) {
        parts.setMasterType(masterType);
        parts.setCity(mdata.getCity());
        parts.setDealerId(mdata.getDealerId());
        parts.setDealerName(mdata.getDealerName());
        parts.setState(mdata.getState());
        parts.setPincode(mdata.getPincode());
    }


    /**
     * Part-model mappings use the key masterType plus part code plus model, so "M", "P1" and "X2"
     * give "MP1X2". A null list skips everything, including the stamp.
     */
    public static void savePartModelMapResponse(PartModelMapResponse partModelMapModel, String masterType, Context context, String dbName) {

        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        partModelMapMasterDao partMasterDao = daoSession.getPartModelMapMasterDao();
        ArrayList<PartModelMapResponse.PartModelMapKeys> partDefectKeys = partModelMapModel.getPartModelMapMasterData();
        boolean isMasterDataLoaded = new CompanyPreference(context, dbName).getIsMasterDataLoaded();
        if (partDefectKeys != null) {
            int size = partDefectKeys.size();
            partModelMapMaster[] masters = new partModelMapMaster[size];
            int index = 0;
            for (PartModelMapResponse.PartModelMapKeys mdata : partDefectKeys) {
                try {
                    if (isMasterDataLoaded) {
                        partModelMapMaster parts = partMasterDao.queryBuilder().where(partModelMapMasterDao.Properties.Key.eq(masterType + mdata.getPartCode() + mdata.getModel())).unique();
                        if (parts != null) {

                            updateOrInsertPartModelMapMaster(masterType, parts, mdata);

                            partMasterDao.update(parts);
                        } else {
                            partModelMapMaster parts2 = new partModelMapMaster();
                            parts2.setId(null);
                            updateOrInsertPartModelMapMaster(masterType, parts2, mdata);
                            partMasterDao.insert(parts2);
                        }
                    } else {
                        partModelMapMaster parts = new partModelMapMaster();
                        parts.setId(null);
                        updateOrInsertPartModelMapMaster(masterType, parts, mdata);
                        masters[index] = parts;
                        index++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB partModelMapMaster" + Log.getStackTraceString(e));
                }
            }
            // Written before the batch insert, whose failure is swallowed.
            saveLastModifiedData(context, masterType, partModelMapModel.getWsResponseDateTime(), dbName);
            if (!isMasterDataLoaded && size > 0) {
                try {
                    partMasterDao.insertInTx(masters);
                } catch (Exception ignored) {
                }
            }
        }
    }

    private static void updateOrInsertPartModelMapMaster(String masterType, partModelMapMaster model, PartModelMapResponse.PartModelMapKeys mData) {
        // The key is rebuilt from the same three parts the lookup uses, so updated and inserted
        // rows keep matching.
        model.setKey(masterType + mData.getPartCode() + mData.getModel());
        model.setMasterType(masterType);
        model.setDeleteFlag(mData.getDeleteFlag());
        model.setLastModifyBy(mData.getLastModifyBy());
        model.setLastModifyDate(mData.getLastModifyDate());
        model.setModel(mData.getModel());
        model.setPartCode(mData.getPartCode());
        model.setQuantity(mData.getQuantity());
    }

    /**
     * Update Isqueued and IsDelivered Flag For Different Screen Values After Queue Ws Or MultiSync/Single Sync Call.
     */


    public static void updateValuesInAttendanceTable(String primaryKey, String primaryKeyValue, boolean isQueued, boolean isDelivered, Context ctx, String dbname) {
        // The column name is placed straight into the raw WHERE clause while the value is bound as
        // a parameter, so primaryKey must name a column of the attendance table. The row is
        // expected to exist; unique() returns null when none matches.
        DaoSession daoSession = QuarirenApplication.getDaoSession(ctx, dbname, true);
        attandenceLeaveTableDao attendanceLeaveTableDao = daoSession.getAttandenceLeaveTableDao();
        attandenceLeaveTable attendanceLeaveTable = attendanceLeaveTableDao.queryRawCreate("WHERE " + primaryKey + "=?", primaryKeyValue).unique();
        attendanceLeaveTable.setIsQueued(isQueued);
        attendanceLeaveTable.setIsDelivered(isDelivered);
        attendanceLeaveTableDao.update(attendanceLeaveTable);
    }

    /**
     * Returns null when no call row matches the column and value.
     */
    public static String getCallIdFromPrimaryKey(String primaryKey, String primaryKeyValue, Context ctx, String dbName) {
        DaoSession daoSession = QuarirenApplication.getDaoSession(ctx, dbName, true);
        callListTableDao callListTableDao1 = daoSession.getCallListTableDao();
        callListTable callListTable = callListTableDao1.queryRawCreate("WHERE " + primaryKey + "=?", primaryKeyValue).unique();
        return callListTable != null ? callListTable.getCallId() : null;
    }

    /**
     * Delegates with no response id. A server response passes the "isFromServer" marker, which
     * decides how updateCallListTable treats the draft and failure flags.
     */
    public static void updateValuesInCallListTable(String primaryKey, String primaryKeyValue, boolean isQueued, boolean isDelivered, Context ctx, boolean isResponseFromServer, String dbName) {
        updateCallListTable(primaryKey, primaryKeyValue, isQueued, isDelivered, ctx, null, isResponseFromServer ? "isFromServer" : null, dbName);
    }

    /**
     * Always treated as a server response. The flags and response id are written first. Then an
     * ObjectToJsonObject task is built with the packet id, the response id and the stored auth
     * token and user id, and executed.
     */
    public static void updateValuesInCallListTable(String responseId, String bilateralPacketId, Context context, String primaryKey, String primaryKeyValue, boolean isQueued, boolean isDelivered, String dbName) {
        CompanyPreference companyPreference = new CompanyPreference(context, dbName);
        updateCallListTable(primaryKey, primaryKeyValue, isQueued, isDelivered, context, responseId, "isFromServer", dbName);
        new ObjectToJsonObject(context, bilateralPacketId, true, responseId, companyPreference.getAuthToken(), companyPreference.getUserId(), dbName).execute();
    }

    /**
     * primaryKeyValue may hold several ids separated by commas, and each is handled on its own, so
     * "C1,C2" updates two rows. Each id is also matched against the detail table's call id, so
     * primaryKey is expected to name the call id column.
     */
    public static void updateValuesInCallListTableForCollection(String primaryKey, String primaryKeyValue, boolean isDelivered, Context ctx, String dbName) {
        DaoSession daoSession = QuarirenApplication.getDaoSession(ctx, dbName, true);
        callListTableDao callListTableDao = daoSession.getCallListTableDao();
        String[] ids = primaryKeyValue.split(",");
        for (int i = 0; i < ids.length; i++) {
            callListTable callListTable = callListTableDao.queryRawCreate("WHERE " + primaryKey + "=?", ids[i]).unique();
            if (callListTable != null) {
                callDetailTable callDetailTable = daoSession.getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(ids[i])).unique();
                // When asset mode is exactly "TRUE" (case-sensitive) and a detail row exists, the
                // collection flag changes only for status 2. In every other case, including a
                // missing detail row, it changes unconditionally. Ids with no call row are
                // skipped.
                if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && callDetailTable != null) {
                    if (callDetailTable.getCallStatus() == 2) {
                        callListTable.setIsCollectionDone(isDelivered);
                        callListTableDao.update(callListTable);
                    }
                } else {
                    callListTable.setIsCollectionDone(isDelivered);
                    callListTableDao.update(callListTable);
                }

            }

        }
    }

    public static void updateValuesInDayExpenseTable(String primaryKey, String primaryKeyValue, boolean isQueued, boolean isDelivered, Context ctx, String dbname) {
        updateDayExpenseTable(primaryKey, primaryKeyValue, isQueued, isDelivered, ctx, dbname);
    }

    /**
     * Updates every matching expense row, so one key value can flip several rows. No match changes
     * nothing.
     */
    private static void updateDayExpenseTable(String primaryKey, String primaryKeyValue, boolean isQueued, boolean isDelivered, Context ctx, String dbname) {
        DaoSession daoSession = QuarirenApplication.getDaoSession(ctx, dbname, true);
        dayExpanseTableDao dayExpanseTableDao = daoSession.getDayExpanseTableDao();
        List<dayExpanseTable> expanseTableList = dayExpanseTableDao.queryRawCreate("WHERE " + primaryKey + "=?", primaryKeyValue).list();
        for (dayExpanseTable expanseTable : expanseTableList) {
            expanseTable.setIsQueued(isQueued);
            expanseTable.setIsDelivered(isDelivered);
            dayExpanseTableDao.update(expanseTable);
        }
    }

    /**
     * Same pattern as expenses, applied to document rows. No match changes nothing.
     */
    public static void updateDocumentTable(String primaryKey, String primaryKeyValue, boolean isQueued, boolean isDelivered, Context ctx, String dbName) {
        DaoSession daoSession = QuarirenApplication.getDaoSession(ctx, dbName, true);
        DocumentTableDao documentTableDao = daoSession.getDocumentTableDao();
        List<DocumentTable> docList = documentTableDao.queryRawCreate("WHERE " + primaryKey + "=?", primaryKeyValue).list();
        for (DocumentTable doc : docList) {
            doc.setIsQueued(isQueued);
            doc.setIsDelivered(isDelivered);
            documentTableDao.update(doc);

        }

    }

    /**
     * Flips the flags on every matching query row. When the server response is a
     * SendWarromResponse, it also copies the response id onto the row, fills the war room's id if
     * it is still empty, stamps each linked document with the response id, and starts an
     * ObjectToJsonObject task per document.
     */
    public static void updateWarRoomQueryTable(BaseModel baseModel, String primaryKey, String primaryKeyValue, boolean isQueued, boolean isDelivered, Context ctx, String dbName) {
        DaoSession daoSession = QuarirenApplication.getDaoSession(ctx, dbName, true);
        WarRoomQueryTableDao warRoomQueryTableDao = daoSession.getWarRoomQueryTableDao();
        List<WarRoomQueryTable> qTableList = warRoomQueryTableDao.queryRawCreate("WHERE " + primaryKey + "=?", primaryKeyValue).list();
        CompanyPreference companyPreference = new CompanyPreference(ctx, dbName);

        for (WarRoomQueryTable qTab : qTableList) {
            qTab.setIsQueued(isQueued);
            qTab.setIsDelivered(isDelivered);
            if (baseModel != null) {
                try {
                    // Only this response type carries ids to copy. Any other model only changes
                    // the flags.
                    if ((baseModel instanceof SendWarromResponse)) {
                        SendWarromResponse warromResponse = (SendWarromResponse) baseModel;
                        qTab.setResponseId(warromResponse.getResponseId());

                        WarRoomTableDao warRoomTableDao = daoSession.getWarRoomTableDao();
                        WarRoomTable warRoomTable = warRoomTableDao.queryBuilder().where(WarRoomTableDao.Properties.Id.eq(qTab.getWarRoomTableId())).unique();
                        // Only an empty war room id is filled, so the id from the first response
                        // is kept across later replies.
                        if (warRoomTable != null && TextUtils.isEmpty(warRoomTable.getWarRoomId())) {
                            warRoomTable.setWarRoomId(warromResponse.getWarRoomId());
                            warRoomTableDao.update(warRoomTable);
                        }

                        if (!TextUtils.isEmpty(qTab.getDocTableIdList())) {
                            String[] docIds = qTab.getDocTableIdList().split(",");
                            DocumentTableDao documentTableDao = daoSession.getDocumentTableDao();
                            for (String docId : docIds) {
                                // Each part of the stored comma list is parsed as a row id, and
                                // the matching document row is expected to exist.
                                long docTableID = Long.parseLong(docId);
                                DocumentTable doc_tb = documentTableDao.queryBuilder().where(DocumentTableDao.Properties.Id.eq(docTableID)).unique();
                                doc_tb.setResponseId(warromResponse.getResponseId());
                                documentTableDao.update(doc_tb);
                                String authToken = companyPreference.getAuthToken();
                                String userId = companyPreference.getUserId();
                                new ObjectToJsonObject(ctx, docTableID, authToken, userId, dbName).execute();

                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception stops the remaining documents of this row, but the flags set
                    // above are still written by the update below.
                    e.printStackTrace();
                }
            }
            warRoomQueryTableDao.update(qTab);
        }
    }

    /**
     * Parses a tag of the form tb_<table>_primarykey_<column>_value_<value>_db_<db> and loads the
     * matching geo row from that database. The offsets 3, 12, 7 and 4 are the lengths of "tb_",
     * "_primarykey_", "_value_" and "_db_". The tag "tb_geo_primarykey_Id_value_42_db_main" gives
     * column "Id", value "42" and database "main". Markers are found by first occurrence, so the
     * parts must not contain them. Returns null when a marker is missing or anything fails.
     */
    public static geoTrackingTable getGeoTrackTableFromTag(String tag, Context context) {
        geoTrackingTable geoTrackTable = null;
        try {
            if (tag.contains("tb_") && tag.contains("_primarykey_") && tag.contains("_value_") && tag.contains("_db_")) {
                tag.substring(tag.indexOf("tb_") + 3, tag.indexOf("_primarykey_"));
                String primaryKey = tag.substring(tag.indexOf("_primarykey_") + 12, tag.indexOf("_value_"));
                String primaryKeyValue = tag.substring(tag.indexOf("_value_") + 7, tag.indexOf("_db_"));
                String dbName = tag.substring(tag.indexOf("_db_") + 4);
                DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
                geoTrackingTableDao geoTrackingTabldao = daoSession.getGeoTrackingTableDao();
                geoTrackTable = geoTrackingTabldao.queryRawCreate("WHERE " + primaryKey + "=?", primaryKeyValue).unique();

            }
        } catch (Exception e) {
            e.printStackTrace();
            // The error is logged to the database named in the tag.
            Logger.getInstance().LogE("SaveValuesInDb->getGeoTrackTableFromTag", e.getMessage() + "", tag.substring(tag.indexOf("_db_") + 4));
        }
        return geoTrackTable;
    }

    /**
     * Writes back a row the caller already loaded and changed, matched by its key.
     */
    public static void updateGeoTrackingTable(geoTrackingTable model, Context context, String dbName) {
        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        geoTrackingTableDao geoTrackingTabldao = daoSession.getGeoTrackingTableDao();
        geoTrackingTabldao.update(model);
    }

    /**
     * The row is expected to exist. It uses the same raw WHERE pattern as the other flag updates.
     */
    public static void updateValuesInGeoTrackingTable(String primaryKey, String primaryKeyValue, boolean isQueued, boolean isDelivered, Context ctx, String dbName) {
        DaoSession daoSession = QuarirenApplication.getDaoSession(ctx, dbName, true);
        geoTrackingTableDao geoTrackingTabldao = daoSession.getGeoTrackingTableDao();
        geoTrackingTable _geoTrackTb = geoTrackingTabldao.queryRawCreate("WHERE " + primaryKey + "=?", primaryKeyValue).unique();
        _geoTrackTb.setIsQueued(isQueued);
        _geoTrackTb.setIsDelivered(isDelivered);
        geoTrackingTabldao.update(_geoTrackTb);
    }

    /**
     * Stores a location without a call id, timestamped with the location's own time.
     *
     * @param location
     * @param distance
     */
    public static geoTrackingTable insertValuesInGeoTrackingTable(Location location, long distance, String dbName) {
        return SaveValuesInDb.insertValuesInGeoTrackingTable("", location, distance, false, location.getTime(), dbName);
    }

    /**
     * Opens the session with the application instance rather than a passed context, so callers
     * need no context. servicecallTime is milliseconds since the epoch and becomes the stored
     * time. Returns the inserted entity, which carries its generated key.
     */
    public static geoTrackingTable insertValuesInGeoTrackingTable(String callId, Location location, long distance, boolean isDistanceCalculated, long servicecallTime, String dbName) {

        DaoSession daoSession = QuarirenApplication.getDaoSession(QuarirenApplication.getInstance(), dbName, true);
        geoTrackingTableDao geoTrackingTabldao = daoSession.getGeoTrackingTableDao();
        geoTrackingTable geoTrack_Tb = new geoTrackingTable();
        geoTrack_Tb.setCallId(callId);
        geoTrack_Tb.setAccuracy(location.getAccuracy());
        geoTrack_Tb.setLatitude(location.getLatitude());
        geoTrack_Tb.setLongitude(location.getLongitude());
        geoTrack_Tb.setDateTime(new Date(servicecallTime));
        geoTrack_Tb.setDistanceFromLastCoordinate(distance);
        geoTrack_Tb.setIsDistanceToBeCalculated(isDistanceCalculated);
        geoTrackingTabldao.insert(geoTrack_Tb);
        return geoTrack_Tb;
    }

    public static void saveInvoiceInventoryResponse(Context context, InvoiceInventoryResponse response, String dbName) {
        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        InvoiceInventoryTableDao daoInvoiceInventory = daoSession.getInvoiceInventoryTableDao();
        ArrayList<InvoiceInventoryResponse.InvoiceInventoryItem> invoiceInventoryModels = response.getInvoiceInventory();
        //delete all old data
        daoInvoiceInventory.deleteAll();
        //insert all new datas
        for (InvoiceInventoryResponse.InvoiceInventoryItem invoiceInventoryModel : invoiceInventoryModels) {
            InvoiceInventoryTable invoiceTable = new InvoiceInventoryTable();
            invoiceTable.setFinancialYear(invoiceInventoryModel.getFinancialYear());
            invoiceTable.setInvoiceNo(invoiceInventoryModel.getInvoiceNo());
            invoiceTable.setInvoiceType(invoiceInventoryModel.getInvoiceType());
            invoiceTable.setReceivedBy(invoiceInventoryModel.getReceivedBy());
            // Received and used dates are parsed by DateFormating.getStringToDate.
            invoiceTable.setReceivedDate(DateFormating.getStringToDate(invoiceInventoryModel.getReceivedDate()));
            invoiceTable.setStage(invoiceInventoryModel.getStage());
            invoiceTable.setStatus(invoiceInventoryModel.getStatus());
            invoiceTable.setUsedDate(DateFormating.getStringToDate(invoiceInventoryModel.getUsedDate()));
            invoiceTable.setUsedRefAmount(invoiceInventoryModel.getUsedRefAmount());
            invoiceTable.setUsedRefNo(invoiceInventoryModel.getUsedRefNo());
            invoiceTable.setUsedRefType(invoiceInventoryModel.getUsedRefType());
            daoInvoiceInventory.insert(invoiceTable);
        }
    }

    /**
     * Reopens a closed day: the row for the date loses its end time, goes back to status "START",
     * and the attendance screen is told to refresh. With no row for the date, nothing changes and
     * nothing is broadcast.
     */
    public static void resetDayEndForDay(Context context, Date date, String dbName) {

        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        attandenceLeaveTableDao daoAttendanceLeaveTable = daoSession.getAttandenceLeaveTableDao();
        attandenceLeaveTable attendanceleaveTable = daoAttendanceLeaveTable.queryBuilder().where(attandenceLeaveTableDao.Properties.Date.eq(date)).unique();
        if (attendanceleaveTable != null) {
            attendanceleaveTable.setEDateTime(null);
            attendanceleaveTable.setDayStatus("START");
            daoAttendanceLeaveTable.update(attendanceleaveTable);
            GlobalMethods.sendBroadCastToUpdateAttendanceScreen(context);
        }
    }

    /**
     * Merges server attendance history by date. New dates are inserted; existing dates take the
     * server's start time, end time and status where those are non-empty.
     */
    public static void saveAttendanceHistory(Context context, AttendanceResponse attendanceResponse, String dbName) {
        ArrayList<AttendanceResponseModel> attendanceListValues = attendanceResponse.getAttendanceList();
        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        attandenceLeaveTableDao attendanceLeaveDao = daoSession.getAttandenceLeaveTableDao();
        // One entity is reused for every insert, with its attendance id reset on each pass.
        attandenceLeaveTable attendanceLeaveTable = new attandenceLeaveTable();

        for (int index = 0; index < attendanceListValues.size(); index++) {
            AttendanceResponseModel values = attendanceListValues.get(index);
            // Adding the index keeps ids distinct within one call even when the clock has not
            // moved: at time 1000 with three entries, the ids are 1000, 1001 and 1002.
            attendanceLeaveTable.setAttendanceId(System.currentTimeMillis() + index);
            attendanceLeaveTable.setUserId(values.getTechnician());
            attendanceLeaveTable.setAttandenceType(values.getAttendanceType());
            attendanceLeaveTable.setTime(values.getCreateDate());
            attendanceLeaveTable.setDayStatus(values.getDayStatus());
            attendanceLeaveTable.setLatitude(values.getLatitude());
            attendanceLeaveTable.setLongitude(values.getLongitude());
            attendanceLeaveTable.setLatOrlongDateTime(values.getLatLongDatetime());
            attendanceLeaveTable.setSDateTime(DateFormating.getStringToDate(values.getDayStartDateTime()));
            attendanceLeaveTable.setEDateTime(DateFormating.getStringToDate(values.getDayEndDateTime()));
            attendanceLeaveTable.setDate(DateFormating.convertStringToDate(values.getAttendanceDate()));
            // unique() throws if more than one row has the date.
            attandenceLeaveTable attandenceLeaveTbl = attendanceLeaveDao.queryBuilder().where(attandenceLeaveTableDao.Properties.Date.eq(DateFormating.convertStringToDate(values.getAttendanceDate()))).unique();
            if (attandenceLeaveTbl == null) {
                attendanceLeaveDao.insert(attendanceLeaveTable);
            } else {
                // Empty server values leave the stored ones as they are, and the other columns of
                // an existing row are not touched.
                if (!TextUtils.isEmpty(values.getDayStartDateTime()))
                    attandenceLeaveTbl.setSDateTime(DateFormating.getStringToDate(values.getDayStartDateTime()));
                if (!TextUtils.isEmpty(values.getDayEndDateTime()))
                    attandenceLeaveTbl.setEDateTime(DateFormating.getStringToDate(values.getDayEndDateTime()));
                if (!TextUtils.isEmpty(values.getDayStatus()))
                    attandenceLeaveTbl.setDayStatus(values.getDayStatus());
                attendanceLeaveDao.update(attandenceLeaveTbl);
            }
        }
    }


    /**
     * Marks a call and its unsent child rows with the new queued and delivered state. primaryValue
     * is matched against primaryKey on the call list table and against CallId on the child tables,
     * so primaryKey is expected to be the call id column.
     */
    private static void updateCallListTable(String primaryKey, String primaryValue, boolean isQueued, boolean isDelivered, Context ctx, String responseId, String isSync, String dbName) {
        DaoSession daoSession = QuarirenApplication.getDaoSession(ctx, dbName, true);
        callListTableDao callListTableDao = daoSession.getCallListTableDao();
        // The call list row is expected to exist. Its flags are set after the children's.
        callListTable _tempCall_Tb = callListTableDao.queryRawCreate("WHERE " + primaryKey + "=?", primaryValue).unique();
        // The constant false used in the child filters. Only undelivered child rows are updated,
        // and delivered ones are never touched.
        Boolean isDelivered1 = false;

        //1, Update FaultPartTable and PendingPartTable
        pendingPartTableDao pendingPartTableDao1 = daoSession.getPendingPartTableDao();
        FaultPartTableDao faultPartTableDao = daoSession.getFaultPartTableDao();
        // The filter picks rows in the opposite queued state: queuing (isQueued true) selects
        // unqueued rows, and dequeuing selects queued ones. Fault parts, pending parts, fresh
        // defective parts and other charges all use this same filter.
        List<FaultPartTable> _tempfaultParts = faultPartTableDao.queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(primaryValue))
                .where(FaultPartTableDao.Properties.IsDelivered.eq(isDelivered1), FaultPartTableDao.Properties.IsQueued.eq(!isQueued)).list();
        for (int i = 0; i < _tempfaultParts.size(); i++) {
            FaultPartTable A_tempfaultParts = _tempfaultParts.get(i);
            A_tempfaultParts.setIsQueued(isQueued);
            A_tempfaultParts.setIsDelivered(isDelivered);
            faultPartTableDao.update(A_tempfaultParts);

        }

        List<pendingPartTable> _temppendingParts = pendingPartTableDao1.queryBuilder().where(pendingPartTableDao.Properties.CallId.eq(primaryValue))
                .where(pendingPartTableDao.Properties.IsDelivered.eq(isDelivered1), pendingPartTableDao.Properties.IsQueued.eq(!isQueued)).list();

        for (int i = 0; i < _temppendingParts.size(); i++) {
            pendingPartTable A_temppendingParts = _temppendingParts.get(i);
            A_temppendingParts.setIsQueued(isQueued);
            A_temppendingParts.setIsDelivered(isDelivered);
            pendingPartTableDao1.update(A_temppendingParts);

        }
        //2, Update freshDefectiveTable
        freshDefectiveTableDao freshDefectiveTableDao1 = daoSession.getFreshDefectiveTableDao();
        List<freshDefectiveTable> _Validatefreshdefect = freshDefectiveTableDao1.queryBuilder().where(freshDefectiveTableDao.Properties.CallId.eq(primaryValue))
                .where(freshDefectiveTableDao.Properties.IsDelivered.eq(isDelivered1), freshDefectiveTableDao.Properties.IsQueued.eq(!isQueued)).list();

        for (int i = 0; i < _Validatefreshdefect.size(); i++) {
            freshDefectiveTable A_Validatefreshdefect = _Validatefreshdefect.get(i);
            A_Validatefreshdefect.setIsQueued(isQueued);
            A_Validatefreshdefect.setIsDelivered(isDelivered);
            freshDefectiveTableDao1.update(A_Validatefreshdefect);

        }

        //3, Update OtherchargeTable
        otherChargeTableDao otherChargeTableDao1 = daoSession.getOtherChargeTableDao();
        List<otherChargeTable> _Validateotherchargetab = otherChargeTableDao1.queryBuilder().where(otherChargeTableDao.Properties.CallId.eq(primaryValue))
                .where(otherChargeTableDao.Properties.IsDelivered.eq(isDelivered1), otherChargeTableDao.Properties.IsQueued.eq(!isQueued)).list();

        for (int i = 0; i < _Validateotherchargetab.size(); i++) {
            otherChargeTable A_Validateotherchargetab = _Validateotherchargetab.get(i);
            A_Validateotherchargetab.setIsQueued(isQueued);
            A_Validateotherchargetab.setIsDelivered(isDelivered);
            otherChargeTableDao1.update(A_Validateotherchargetab);

        }
        _tempCall_Tb.setIsQueued(isQueued);
        _tempCall_Tb.setIsDelivered(isDelivered);
        // A delivered server response clears the draft flag. An undelivered server response sets
        // the sync-failed flag and leaves draft alone. Any other update clears the draft flag. For
        // example, ("isFromServer", false) sets IsSyncFailed to true.
        if ("isFromServer".equalsIgnoreCase(isSync) && isDelivered) {
            _tempCall_Tb.setIsDraft(false);
        } else if ("isFromServer".equalsIgnoreCase(isSync) && !isDelivered) {
            _tempCall_Tb.setIsSyncFailed(!isDelivered);
        } else {
            _tempCall_Tb.setIsDraft(false);
        }
        callListTableDao.update(_tempCall_Tb);

        callDetailTableDao callDtl_Dao = daoSession.getCallDetailTableDao();
        // The response id goes on the detail row only when one was given, using the same column
        // and value. In that case the detail row is expected to exist.
        if (!TextUtils.isEmpty(responseId)) {
            callDetailTable callDtl_Tb = callDtl_Dao.queryRawCreate("WHERE " + primaryKey + "=?", primaryValue).unique();
            callDtl_Tb.setResponseId(responseId);
            callDtl_Dao.update(callDtl_Tb);
        }
        callDetailTable callDtl_Tb = callDtl_Dao.queryRawCreate("WHERE " + primaryKey + "=?", primaryValue).unique();

    }

    /**
     * Same order as the call list overload: flags first, then the ObjectToJsonObject task with the
     * packet id, response id and stored credentials.
     */
    public static void updateValuesInDayExpenseTable(String responseId, String bilateralPacketId, Context context, String primaryKey, String primaryKeyValue, boolean isQueued, boolean isDelivered, String dbName) {
        updateDayExpenseTable(primaryKey, primaryKeyValue, isQueued, isDelivered, context, dbName);
        CompanyPreference companyPreference = new CompanyPreference(context, dbName);
        new ObjectToJsonObject(context, bilateralPacketId, true, responseId, companyPreference.getAuthToken(), companyPreference.getUserId(), dbName).execute();
    }

    /**
     * Save Theme and its values
     **/

    public static void saveTheme(ThemeResponse response, Context context, String dbName) {
        // The three theme sections are read before the try, so a failure while reading them
        // reaches the caller.
        final ThemeResponse.Fonts fonts = response.getTheme().getFonts();
        final ThemeResponse.Colors colors = response.getTheme().getColors();
        final ThemeResponse.Icons icons = response.getTheme().getIcons();

        // Saved in the order colors, icons, fonts. An exception stops the later steps and is only
        // printed, so a color failure leaves icons and fonts unsaved.
        try {
            setColors(context, colors, dbName);
            setIcons(icons, context, dbName);
            saveFonts(fonts, context, dbName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each font path is "/" + trimmed dbName + "/" + file name, so dbName " main " and F1 "b.ttf"
     * give "/main/b.ttf". F1 to F5 go to the bold, light, medium, regular and thin columns, in
     * that order.
     */
    private static void saveFonts(final ThemeResponse.Fonts fonts, Context context, String dbName) throws Exception {
        AppFontTable fontTable = new AppFontTable();
        fontTable.setRoboto_Bold("/" + dbName.trim() + "/" + fonts.getF1());
        fontTable.setRoboto_Light("/" + dbName.trim() + "/" + fonts.getF2());
        fontTable.setRoboto_Medium("/" + dbName.trim() + "/" + fonts.getF3());
        fontTable.setRoboto_Regular("/" + dbName.trim() + "/" + fonts.getF4());
        fontTable.setRoboto_Thin("/" + dbName.trim() + "/" + fonts.getF5());
        AppFontTableDao appFontTableDao = QuarirenApplication.getDaoSession(context, dbName, true).getAppFontTableDao();
        // Delete then insert keeps the font table at a single row.
        appFontTableDao.deleteAll();
        appFontTableDao.insert(fontTable);
    }

    private static void setIcons(ThemeResponse.Icons icons, Context context, String dbName) throws Exception {
        AppIconTable appIconTable = new AppIconTable();
        String baseUrl = "file://" + context.getFilesDir() + "/" + dbName.trim();

        appIconTable.setIc1(baseUrl + icons.getIc1());
        appIconTable.setIc2(baseUrl + icons.getIc2());
        appIconTable.setIc3(baseUrl + icons.getIc3());
        appIconTable.setIc4(baseUrl + icons.getIc4());
        appIconTable.setIc5(baseUrl + icons.getIc5());
        appIconTable.setIc6(baseUrl + icons.getIc6());
        appIconTable.setIc7(baseUrl + icons.getIc7());
        appIconTable.setIc8(baseUrl + icons.getIc8());
        appIconTable.setIc9(baseUrl + icons.getIc9());
        appIconTable.setIc10(baseUrl + icons.getIc10());
        appIconTable.setIc11(baseUrl + icons.getIc11());
        appIconTable.setIc12(baseUrl + icons.getIc12());
        appIconTable.setIc13(baseUrl + icons.getIc13());
        appIconTable.setIc14(baseUrl + icons.getIc14());
        appIconTable.setIc15(baseUrl + icons.getIc15());
        appIconTable.setIc16(baseUrl + icons.getIc16());
        appIconTable.setIc17(baseUrl + icons.getIc17());
        appIconTable.setIc18(baseUrl + icons.getIc18());
        appIconTable.setIc19(baseUrl + icons.getIc19());
        appIconTable.setIc20(baseUrl + icons.getIc20());
        appIconTable.setIc21(baseUrl + icons.getIc21());
        appIconTable.setIc22(baseUrl + icons.getIc22());
        appIconTable.setIc23(baseUrl + icons.getIc23());
        appIconTable.setIc24(baseUrl + icons.getIc24());
        appIconTable.setIc25(baseUrl + icons.getIc25());
        appIconTable.setIc26(baseUrl + icons.getIc26());
        appIconTable.setIc27(baseUrl + icons.getIc27());
        appIconTable.setIc28(baseUrl + icons.getIc28());
        appIconTable.setIc29(baseUrl + icons.getIc29());
        appIconTable.setIc30(baseUrl + icons.getIc30());
        appIconTable.setIc31(baseUrl + icons.getIc31());
        appIconTable.setIc32(baseUrl + icons.getIc32());
        appIconTable.setIc33(baseUrl + icons.getIc33());
        appIconTable.setIc34(baseUrl + icons.getIc34());
        appIconTable.setIc35(baseUrl + icons.getIc35());
        appIconTable.setIc36(baseUrl + icons.getIc36());
        appIconTable.setIc37(baseUrl + icons.getIc37());
        appIconTable.setIc38(baseUrl + icons.getIc38());
        appIconTable.setIc39(baseUrl + icons.getIc39());
        appIconTable.setIc40(baseUrl + icons.getIc40());
        appIconTable.setIc41(baseUrl + icons.getIc41());
        appIconTable.setIc42(baseUrl + icons.getIc42());
        appIconTable.setIc43(baseUrl + icons.getIc43());
        appIconTable.setIc44(baseUrl + icons.getIc44());
        appIconTable.setIc45(baseUrl + icons.getIc45());
        appIconTable.setIc46(baseUrl + icons.getIc46());
        appIconTable.setIc47(baseUrl + icons.getIc47());
        appIconTable.setIc48(baseUrl + icons.getIc48());
        appIconTable.setIc49(baseUrl + icons.getIc49());
        appIconTable.setIc50(baseUrl + icons.getIc50());
        appIconTable.setIc51(baseUrl + icons.getIc51());
        appIconTable.setIc52(baseUrl + icons.getIc52());
        appIconTable.setIc53(baseUrl + icons.getIc53());
        appIconTable.setIc54(baseUrl + icons.getIc54());
        appIconTable.setIc55(baseUrl + icons.getIc55());
        appIconTable.setIc56(baseUrl + icons.getIc56());
        appIconTable.setIc57(baseUrl + icons.getIc57());
        appIconTable.setIc58(baseUrl + icons.getIc58());
        appIconTable.setIc59(baseUrl + icons.getIc59());
        appIconTable.setIc60(baseUrl + icons.getIc60());
        appIconTable.setIc61(baseUrl + icons.getIc61());
        appIconTable.setIc62(baseUrl + icons.getIc62());
        appIconTable.setIc63(baseUrl + icons.getIc63());
        appIconTable.setIc64(baseUrl + icons.getIc64());
        appIconTable.setIc65(baseUrl + icons.getIc65());
        appIconTable.setIc66(baseUrl + icons.getIc66());
        appIconTable.setIc67(baseUrl + icons.getIc67());
        appIconTable.setIc68(baseUrl + icons.getIc68());
        appIconTable.setIc69(baseUrl + icons.getIc69());
        appIconTable.setIc70(baseUrl + icons.getIc70());
        appIconTable.setIc71(baseUrl + icons.getIc71());
        appIconTable.setIc72(baseUrl + icons.getIc72());
        appIconTable.setIc73(baseUrl + icons.getIc73());
        appIconTable.setIc74(baseUrl + icons.getIc74());
        appIconTable.setIc75(baseUrl + icons.getIc75());
        appIconTable.setIc76(baseUrl + icons.getIc76());
        appIconTable.setIc77(baseUrl + icons.getIc77());
        appIconTable.setIc78(baseUrl + icons.getIc78());
        appIconTable.setIc79(baseUrl + icons.getIc79());
        appIconTable.setIc80(baseUrl + icons.getIc80());
        appIconTable.setIc81(baseUrl + icons.getIc81());
        appIconTable.setIc82(baseUrl + icons.getIc82());
        appIconTable.setIc83(baseUrl + icons.getIc83());
        appIconTable.setIc84(baseUrl + icons.getIc84());
        appIconTable.setIc85(baseUrl + icons.getIc85());
        appIconTable.setIc86(baseUrl + icons.getIc86());
        appIconTable.setIc87(baseUrl + icons.getIc87());
        appIconTable.setIc88(baseUrl + icons.getIc88());
        appIconTable.setIc89(baseUrl + icons.getIc89());
        appIconTable.setIc90(baseUrl + icons.getIc90());
        appIconTable.setIc91(baseUrl + icons.getIc91());
        appIconTable.setIc92(baseUrl + icons.getIc92());
        appIconTable.setIc93(baseUrl + icons.getIc93());
        appIconTable.setIc94(baseUrl + icons.getIc94());
        appIconTable.setIc95(baseUrl + icons.getIc95());
        appIconTable.setIc96(baseUrl + icons.getIc96());
        appIconTable.setIc97(baseUrl + icons.getIc97());
        appIconTable.setIc98(baseUrl + icons.getIc98());
        appIconTable.setIc99(baseUrl + icons.getIc99());
        appIconTable.setIc100(baseUrl + icons.getIc100());
        appIconTable.setIc101(baseUrl + icons.getIc101());
        appIconTable.setIc102(baseUrl + icons.getIc102());
        appIconTable.setIc103(baseUrl + icons.getIc103());
        appIconTable.setIc104(baseUrl + icons.getIc104());
        appIconTable.setIc105(baseUrl + icons.getIc105());
        appIconTable.setIc106(baseUrl + icons.getIc106());
        appIconTable.setIc107(baseUrl + icons.getIc107());
        appIconTable.setIc108(baseUrl + icons.getIc108());
        appIconTable.setIc109(baseUrl + icons.getIc109());
        appIconTable.setIc110(baseUrl + icons.getIc110());
        appIconTable.setIc111(baseUrl + icons.getIc111());
        appIconTable.setIc112(baseUrl + icons.getIc112());
        appIconTable.setIc113(baseUrl + icons.getIc113());
        appIconTable.setIc114(baseUrl + icons.getIc114());
        appIconTable.setIc115(baseUrl + icons.getIc115());
        appIconTable.setIc116(baseUrl + icons.getIc116());
        appIconTable.setIc117(baseUrl + icons.getIc117());
        appIconTable.setIc118(baseUrl + icons.getIc118());
        appIconTable.setIc119(baseUrl + icons.getIc119());
        appIconTable.setIc120(baseUrl + icons.getIc120());
        appIconTable.setIc121(baseUrl + icons.getIc121());
        appIconTable.setIc122(baseUrl + icons.getIc122());
        appIconTable.setIc123(baseUrl + icons.getIc123());
        appIconTable.setIc124(baseUrl + icons.getIc124());
        appIconTable.setIc125(baseUrl + icons.getIc125());
        appIconTable.setIc126(baseUrl + icons.getIc126());
        appIconTable.setIc127(baseUrl + icons.getIc127());
        appIconTable.setIc128(baseUrl + icons.getIc128());
        appIconTable.setIc129(baseUrl + icons.getIc129());
        appIconTable.setIc130(baseUrl + icons.getIc130());
        appIconTable.setIc131(baseUrl + icons.getIc131());
        appIconTable.setIc132(baseUrl + icons.getIc132());
        appIconTable.setIc133(baseUrl + icons.getIc133());
        appIconTable.setIc134(baseUrl + icons.getIc134());
        appIconTable.setIc135(baseUrl + icons.getIc135());
        appIconTable.setIc136(baseUrl + icons.getIc136());
        appIconTable.setIc137(baseUrl + icons.getIc137());
        appIconTable.setIc138(baseUrl + icons.getIc138());
        appIconTable.setIc139(baseUrl + icons.getIc139());
        appIconTable.setIc140(baseUrl + icons.getIc140());
        appIconTable.setIc141(baseUrl + icons.getIc141());
        appIconTable.setIc142(baseUrl + icons.getIc142());
        appIconTable.setIc143(baseUrl + icons.getIc143());
        appIconTable.setIc144(baseUrl + icons.getIc144());
        // Delete then insert keeps the icon table at one row. The session is fetched again for
        // each of the two calls.
        QuarirenApplication.getDaoSession(context, dbName, true).getAppIconTableDao().deleteAll();
        QuarirenApplication.getDaoSession(context, dbName, true).getAppIconTableDao().insert(appIconTable);
    }

    /**
     * Copies the 25 numbered colors plus tc into one row that replaces the whole table.
     */
    private static void setColors(Context context, ThemeResponse.Colors colors, String dbName) throws Exception {
        AppColorsTable appColorTable = new AppColorsTable();
        appColorTable.setC1(colors.getC1());
        appColorTable.setC2(colors.getC2());
        appColorTable.setC3(colors.getC3());
        appColorTable.setC4(colors.getC4());
        appColorTable.setC5(colors.getC5());
        appColorTable.setC6(colors.getC6());
        appColorTable.setC7(colors.getC7());
        appColorTable.setC8(colors.getC8());
        appColorTable.setC9(colors.getC9());
        appColorTable.setC10(colors.getC10());
        appColorTable.setC11(colors.getC11());
        appColorTable.setC12(colors.getC12());
        appColorTable.setC13(colors.getC13());
        appColorTable.setC14(colors.getC14());
        appColorTable.setC15(colors.getC15());
        appColorTable.setC16(colors.getC16());
        appColorTable.setC17(colors.getC17());
        appColorTable.setC18(colors.getC18());
        appColorTable.setC19(colors.getC19());
        appColorTable.setC20(colors.getC20());
        appColorTable.setC21(colors.getC21());
        appColorTable.setC22(colors.getC22());
        appColorTable.setC23(colors.getC23());
        appColorTable.setC24(colors.getC24());
        appColorTable.setC25(colors.getC25());
        appColorTable.setTc(colors.getTc());
        QuarirenApplication.getDaoSession(context, dbName, true).getAppColorsTableDao().deleteAll();
        QuarirenApplication.getDaoSession(context, dbName, true).getAppColorsTableDao().insert(appColorTable);
        // Runs only after the new color row is stored.
        ColorUtil.createNewInstance();
    }

    /**
     * Save FollowUp Reminder Details
     *
     * @param context
     * @param response
     * @param callId
     * @param dbName
     */
    public static void saveFollowUpReminder(Context context, FollowUpReminderResponse response, String callId, String dbName) {

        // Builds two text blocks from the server lists and writes them onto the call's detail row.
        ArrayList<FollowUpReminderResponse.FollowUpList> followUpLists = response.getFollowUpReminderDetails().getFollowUpList();

        ArrayList<FollowUpReminderResponse.ReminderList> reminderLists = response.getFollowUpReminderDetails().getReminderList();

        String customerReminder = "";
        String customerFollowUp = "";

        // For each reminder, the customer remarks plus "." are added, then "\nAscReply : " plus
        // the reply when present, then a newline when the list has more than one entry. Reminders
        // ("Late", reply "Ok") and ("Call me", no reply) give "Late.\nAscReply : Ok\nCall me.\n".
        for (int reminder = 0; reminder < reminderLists.size(); reminder++) {
            if (!TextUtils.isEmpty(reminderLists.get(reminder).getCustomerRemarks()))
                customerReminder += reminderLists.get(reminder).getCustomerRemarks() + ".";
            if (!TextUtils.isEmpty(reminderLists.get(reminder).getAscRemarks()))
                customerReminder += "\nAscReply : " + reminderLists.get(reminder).getAscRemarks();
            if (reminderLists.size() > 1)
                customerReminder += "\n";
        }

        // Non-empty call-center remarks are joined, each followed by a newline only when the list
        // has more than one entry. A single entry "X" gives "X".
        for (int follow = 0; follow < followUpLists.size(); follow++) {

            if (!TextUtils.isEmpty(followUpLists.get(follow).getCcRemarks())) {
                customerFollowUp += followUpLists.get(follow).getCcRemarks();

                if (followUpLists.size() > 1)
                    customerFollowUp += "\n";
            }
        }

        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        callDetailTableDao call_DetailDao = daoSession.getCallDetailTableDao();

        callDetailTable callDetail_Tb = call_DetailDao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();

        // The stored reminder and follow-up are replaced even when the new text is empty. With no
        // detail row for the call, nothing is written.
        if (callDetail_Tb != null) {
            callDetail_Tb.setReminder(customerReminder);
            callDetail_Tb.setFollowUp(customerFollowUp);
            call_DetailDao.update(callDetail_Tb);
        }
    }

    /**
     * Save CheckListFormTable while Syncing
     *
     * @param context
     * @param model
     * @param masterType
     * @param dbName
     */
    public static void saveCheckList(CheckListResponse model, Context context, String masterType, String dbName) {

        // Syncs checklist questions, their answer values and their sections. Question rows are
        // keyed "questionId_sectionId", so question 5 in section 2 becomes "5_2".
        List<CheckListResponse.CheckList> checkList_list = model.getCheckList();
        List<CheckListResponse.SectionList> sectionList_list = model.getSectionList();
        boolean isMasterDataLoaded = new CompanyPreference(context, dbName).getIsMasterDataLoaded();
        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        CheckListFormTableDao checkListFormTableDao = daoSession.getCheckListFormTableDao();

        // Pruning happens only on the loaded path with a non-null list, so a first load never
        // deletes rows.
        if (isMasterDataLoaded && checkList_list != null) {
            List<String> id_list = Lists.transform(checkList_list, new Function<CheckListResponse.CheckList, String>() {
                public String apply(CheckListResponse.CheckList callDetails) {
                    return callDetails.getQuestion_id() + "_" + callDetails.getSection_id();
                }
            });

            // drop questions that are no longer sent by the server
            List<CheckListFormTable> toRemoveList = null;
            // Copying into an ArrayList turns the lazy transform view into a fixed list for the
            // query.
            toRemoveList = checkListFormTableDao.queryBuilder()
                    .where(CheckListFormTableDao.Properties.Key.notIn(new ArrayList<>(id_list))).list();

            if (toRemoveList != null && toRemoveList.size() > 0)
                checkListFormTableDao.deleteInTx(toRemoveList);


        }

        ArrayList<CheckListFormTable> qList = new ArrayList<>();

        if (checkList_list != null) {
            // One try covers the whole loop, unlike the per-entry tries elsewhere. A failing
            // question stops the remaining questions and, on first load, the batch insert as well.
            try {


            for (int i = 0; i < checkList_list.size(); i++) {

                String id;
                CheckListResponse.CheckList checkList = checkList_list.get(i);
                id = checkList.getQuestion_id() + "_" + checkList.getSection_id();
                if (isMasterDataLoaded) {

                    // Existing questions are found by the question and section id columns rather
                    // than by the key.
                    CheckListFormTable chkTbl = checkListFormTableDao.queryBuilder()
                            .where(CheckListFormTableDao.Properties.Question_id.eq(checkList.getQuestion_id()),
                                    CheckListFormTableDao.Properties.Section_id.eq(checkList.getSection_id())).unique();

                    if (chkTbl != null) {
                        updateOrInsertCheckListForm(context, chkTbl, checkList, id, dbName);
                        checkListFormTableDao.update(chkTbl);
                    } else {
                        chkTbl = new CheckListFormTable();
                        updateOrInsertCheckListForm(context, chkTbl, checkList, id, dbName);
                        checkListFormTableDao.insert(chkTbl);
                    }


                } else {
                    CheckListFormTable checkListFormTable = new CheckListFormTable();
                    updateOrInsertCheckListForm(context, checkListFormTable, checkList, id, dbName);
                    qList.add(checkListFormTable);
                }
            }

            // The question values were already written inside the helper while this list was
            // built, so on first load they reach the database before their questions.
            if (!isMasterDataLoaded && qList.size() > 0) {
                checkListFormTableDao.insertInTx(qList);
            }
            } catch (Exception e) {
            e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB masterType" + masterType + " " + Log.getStackTraceString(e));
        }
        }

        // Sections and the stamp are saved even when the question loop failed.
        saveSectionList(context, sectionList_list, isMasterDataLoaded, dbName);
        saveLastModifiedData(context, masterType, model.getWsResponseDateTime(), dbName);
    }

    /**
     * Sections are keyed by section id as text and follow the same loaded-or-batch split. A null
     * list writes nothing.
     */
    private static void saveSectionList(Context context, List<CheckListResponse.SectionList> sectionList_list, boolean isMasterDataLoaded, String dbName) {
        if (sectionList_list != null) {
            DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
            SectionListTableDao sectionListTableDao = daoSession.getSectionListTableDao();
            ArrayList<SectionListTable> sectionTbList = new ArrayList<>();

            try {

                for (int i = 0; i < sectionList_list.size(); i++) {
                    String id;
                    CheckListResponse.SectionList sectionList = sectionList_list.get(i);
                    id = String.valueOf(sectionList.getSectionId());

                    if (isMasterDataLoaded) {

                        SectionListTable sectionTb = sectionListTableDao.queryBuilder()
                                .where(SectionListTableDao.Properties.SectionId.eq(sectionList.getSectionId())).unique();

                        if (sectionTb != null) {
                            updateOrInsertSectionList(sectionTb, sectionList, id);
                            sectionListTableDao.update(sectionTb);
                        } else {
                            sectionTb = new SectionListTable();
                            updateOrInsertSectionList(sectionTb, sectionList, id);
                            sectionListTableDao.insert(sectionTb);
                        }
                    } else {
                        SectionListTable sectionTb = new SectionListTable();
                        updateOrInsertSectionList(sectionTb, sectionList, id);
                        sectionTbList.add(sectionTb);
                    }
                }

                if (!isMasterDataLoaded && sectionTbList.size() > 0) {
                    sectionListTableDao.insertInTx(sectionTbList);
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB SectionList " + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Writes the given key plus every section field.
     */
    private static void updateOrInsertSectionList(SectionListTable sectionTb, CheckListResponse.SectionList formValues, String id) {
        sectionTb.setKey(id);
        sectionTb.setBrandId(formValues.getBrandId());
        sectionTb.setSectionId(formValues.getSectionId());
        sectionTb.setDeleteFlag(formValues.getDeleteFlag());
        sectionTb.setSkipAllowed(formValues.getSkipAllowed());
        sectionTb.setSectionName(formValues.getSectionName());
        sectionTb.setLastModifyBy(formValues.getLastModifyBy());
        sectionTb.setField1(formValues.getField1());
        sectionTb.setField2(formValues.getField2());
        sectionTb.setField3(formValues.getField3());
        sectionTb.setField4(formValues.getField4());
        sectionTb.setField5(formValues.getField5());
        // The date is parsed with DateFormating.convertStringToDate.
        sectionTb.setLastModifyDate(DateFormating.convertStringToDate(formValues.getLastModifyDate()));
    }

    /**
     * Copies a question onto the entity and immediately upserts its answer values. Each value is
     * matched by question id, section id and value id.
     */
    private static void updateOrInsertCheckListForm(Context ctx, CheckListFormTable chkLstFrm, CheckListResponse.CheckList formValues, String id, String dbName) {

        chkLstFrm.setKey(id);
        chkLstFrm.setBrand(formValues.getBrand());
        chkLstFrm.setQuestion_id(formValues.getQuestion_id());
        chkLstFrm.setSection_id(formValues.getSection_id());
        chkLstFrm.setSection_name(formValues.getSection_name());
        chkLstFrm.setField_label(formValues.getField_label());
        chkLstFrm.setImageUrl(formValues.getImageUrl());
        chkLstFrm.setInput_type(formValues.getInput_type());
        chkLstFrm.setMin_length(formValues.getMin_length());
        chkLstFrm.setDefaultValue(formValues.getDefaultValue());

        // Only "Y", in either case, makes a question mandatory. "N", empty or null give false.
        if (!TextUtils.isEmpty(formValues.getIs_mandatory()) && formValues.getIs_mandatory().equalsIgnoreCase("Y"))
            chkLstFrm.setIs_mandatory(true);
        else
            chkLstFrm.setIs_mandatory(false);

        chkLstFrm.setMax_length(formValues.getMax_length());

        ArrayList<CheckListResponse.Values> values = formValues.getValues();

        if (values != null) {
            for (int i = 0; i < values.size(); i++) {

                CheckListResponse.Values qV = null;
                qV = values.get(i);
                QuestionValuesTable qusValueTable = QuarirenApplication.getDaoSession(ctx, dbName, true).getQuestionValuesTableDao().queryBuilder()
                        .where(QuestionValuesTableDao.Properties.Question_id.eq(formValues.getQuestion_id()),
                                QuestionValuesTableDao.Properties.Section_id.eq(formValues.getSection_id()),
                                QuestionValuesTableDao.Properties.Id.eq(qV.getId())).unique();

                if (qusValueTable != null) {
                    updateOrInsertQuestionValue(qusValueTable, formValues, qV);
                    QuarirenApplication.getDaoSession(ctx, dbName, true).getQuestionValuesTableDao().update(qusValueTable);
                } else {
                    qusValueTable = new QuestionValuesTable();
                    updateOrInsertQuestionValue(qusValueTable, formValues, qV);
                    QuarirenApplication.getDaoSession(ctx, dbName, true).getQuestionValuesTableDao().insert(qusValueTable);
                }
            }
        }
    }

    private static void updateOrInsertQuestionValue(QuestionValuesTable qusValueTable, CheckListResponse.CheckList formValues, CheckListResponse.Values quesValue) {
        qusValueTable.setSection_id(formValues.getSection_id());
        qusValueTable.setQuestion_id(formValues.getQuestion_id());
        // The server's value id goes into the Id column, the same column the lookup in
        // updateOrInsertCheckListForm matches on.
        qusValueTable.setId(quesValue.getId());
        qusValueTable.setBrand(formValues.getBrand());
        qusValueTable.setValue(quesValue.getValue());
    }

    /**
     * Part-defect maps use the key part code plus defect code, so "P1" and "D3" give "P1D3". As in
     * partner master, both branches insert one row at a time through a single reused entity.
     * Unlike the part-model map, the stamp is written even when the list is null.
     */
    public static void savePartDefectMapResponse(PartDefectMapMasterResponse partDefectMapModel, Context context, String masterType, String dbName) {

        DaoSession daoSession = QuarirenApplication.getDaoSession(context, dbName, true);
        partDefectMapMasterDao partDefectMapMasterDao1 = daoSession.getPartDefectMapMasterDao();
        ArrayList<PartDefectMapMasterResponse.PartDefectMap> partDefectKeys = partDefectMapModel.getPartDefectMapMasterList();
        boolean isMasterDataLoaded = new CompanyPreference(context, dbName).getIsMasterDataLoaded();
        partDefectMapMaster parts2 = new partDefectMapMaster();
        if (partDefectKeys != null) {
            for (PartDefectMapMasterResponse.PartDefectMap mdata : partDefectKeys) {
                try {
                    mdata.getPartCode();
                    mdata.getDefectCode();
                    if (isMasterDataLoaded) {
                        partDefectMapMaster parts = partDefectMapMasterDao1.queryBuilder()
                                .where(partDefectMapMasterDao.Properties.Key.eq(mdata.getPartCode() + mdata.getDefectCode())).unique();
                        if (parts != null) {
                            updateOrInsertPartDefectMapMaster(parts, mdata);
                            partDefectMapMasterDao1.update(parts);
                        } else {
                            // The id is cleared before each reuse, so the next insert adds a new
                            // row instead of reusing the key written back by the previous one.
                            parts2.setId(null);
                            updateOrInsertPartDefectMapMaster(parts2, mdata);
                            partDefectMapMasterDao1.insert(parts2);
                        }
                    } else {
                        parts2.setId(null);
                        updateOrInsertPartDefectMapMaster(parts2, mdata);
                        partDefectMapMasterDao1.insert(parts2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB partModelMapMaster " + Log.getStackTraceString(e));
                }
            }
        }
        // Written after the loop whether or not the list was null.
        saveLastModifiedData(context, masterType, partDefectMapModel.getWsResponseDateTime(), dbName);
    }

    private static void updateOrInsertPartDefectMapMaster(partDefectMapMaster model, PartDefectMapMasterResponse.PartDefectMap mData) {
        model.setKey(mData.getPartCode() + mData.getDefectCode());
        model.setDeleteFlag(mData.getDeleteFlag());
        model.setLastModifyBy(mData.getLastModifyBy());
        model.setLastModifyDate(mData.getLastModifyDate());
        model.setDefectCode(mData.getDefectCode());
        model.setPartCode(mData.getPartCode());
        model.setDefectDesc(mData.getDefectDesc());
    }


    /**
     * Save Push data in pushDataTable
     *
     * @param remoteMessage
     * @param context
     */
    public static void savePushDataInTable(PushReceivedResponse remoteMessage, Context context, String dbName) {
        // Each packet is stored according to its type, and the "SYNC" stamp is then set from the
        // response time.
        for (int i = 0; i < remoteMessage.getPushNotification().size(); i++) {
            PushReceivedResponse.PushKeys packet = remoteMessage.getPushNotification().get(i);
            insertPushDataInDb(packet.getPushType(), packet, context, dbName);
        }
        saveLastModifiedData(context, "SYNC", remoteMessage.getWsResponseDateTime(), dbName);
    }

    private static void insertPushDataInDb(String pushType, PushReceivedResponse.PushKeys remoteMessage, Context context, String dbName) {
        // A switch on a null type throws a NullPointerException, and types not listed are ignored.
        // The four-argument insertPushData stores one row with empty data; the five-argument one
        // stores one row per data entry, with data picked by the given key.
        switch (pushType) {
            case "MASTER_DATA":
                insertPushData(context, remoteMessage, "MASTER_DATA", "masterType", dbName);
                break;
            case "NEW_CALL":
                insertPushData(context, remoteMessage, "NEW_CALL", "callId", dbName);
                break;
            case "CALL_REMINDER":
                insertPushData(context, remoteMessage, "CALL_REMINDER", "callId", dbName);
                break;
            case "LOG_ON":
                insertPushData(context, remoteMessage, "LOG_ON", dbName);
                break;
            case "LOG_OFF":
                insertPushData(context, remoteMessage, "LOG_OFF", dbName);
                break;
            case "CALL_CLOSED":
                insertPushData(context, remoteMessage, "CALL_CLOSED", "callId", dbName);
                break;
            case "ATTENDANCE_UNLOCK":
                insertPushData(context, remoteMessage, "ATTENDANCE_UNLOCK", "attenanceDate", dbName);
                break;
            case "ISSUE_INVENTORY":
                insertPushData(context, remoteMessage, "ISSUE_INVENTORY", dbName);
                break;
            case "UNASSIGN_CALL":
                insertPushData(context, remoteMessage, "UNASSIGN_CALL", "callId", dbName);
                break;
            case "UPDATE_CALL":
                insertPushData(context, remoteMessage, "UPDATE_CALL", "callId", dbName);
                break;
            case "STATIONARY_UPDATED":
                insertPushData(context, remoteMessage, "STATIONARY_UPDATED", dbName);
                break;
            case "SEND_GEOTRACKING":
                insertPushData(context, remoteMessage, "SEND_GEOTRACKING", dbName);
                break;
            case "WARROOM_REPLY":
                insertWarRoomData(context, remoteMessage, dbName);
                break;
            case "BULLETIN_NEWS":
                insertBulletinNewsData(context, remoteMessage, dbName);
                // After the news rows are written, a local broadcast with the action
                // "bulletinNewsTable" is sent.
                Intent newsIntent = new Intent("bulletinNewsTable");
                LocalBroadcastManager.getInstance(context).sendBroadcast(newsIntent);
                break;
            case "SEND_LOG":
                insertPushData(context, remoteMessage, "SEND_LOG", dbName);
                break;
        }
    }

    /**
     * Writes one row per data entry, each holding the packet's message, company code and name, and
     * expiry date.
     */
    private static void insertBulletinNewsData(Context ctx, PushReceivedResponse.PushKeys remoteMessage, String dbname) {
        BulletinNewsTableDao bulletinNewsTableDao = QuarirenApplication.getDaoSession(ctx, dbname, true).getBulletinNewsTableDao();
        ArrayList<PushReceivedResponse.DataKeys> pushDataList = null;
        try {
            pushDataList = remoteMessage.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        BulletinNewsTable bulletinNewsTable = new BulletinNewsTable();
        for (int i = 0; i < (pushDataList != null ? pushDataList.size() : 0); i++) {
            try {
                PushReceivedResponse.DataKeys pushData = pushDataList.get(i);
                bulletinNewsTable.setMessage(remoteMessage.getMessage());
                bulletinNewsTable.setAppCompanyCode(remoteMessage.getAppCompanyCode());
                bulletinNewsTable.setAppCompanyName(remoteMessage.getAppCompanyName());
                bulletinNewsTable.setExpiryDate(DateFormating.getStringToDate(remoteMessage.getExpiryDate()));
                bulletinNewsTableDao.insert(bulletinNewsTable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes one WARROOM_REPLY row per data entry, whose data is "callId,warRoomId,responseId",
     * for example "C1,W2,R3".
     */
    private static void insertWarRoomData(Context ctx, PushReceivedResponse.PushKeys remoteMessage, String dbname) {
        PushDataTableDao pushDataTableDao = QuarirenApplication.getDaoSession(ctx, dbname, true).getPushDataTableDao();
        ArrayList<PushReceivedResponse.DataKeys> pushDataList = null;
        try {
            pushDataList = remoteMessage.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        PushDataTable pushDataTable = new PushDataTable();
        for (int i = 0; i < (pushDataList != null ? pushDataList.size() : 0); i++) {
            try {
                PushReceivedResponse.DataKeys pushData = pushDataList.get(i);
                String _data = "";
                _data = pushData.getCallId() + "," + pushData.getWarRoomId() + "," + pushData.getResponseId();
                // The id is based on the current time in milliseconds and is kept unique for
                // entries written within the same millisecond.
                pushDataTable.setId(nextPushId());
                pushDataTable.setPushType("WARROOM_REPLY");
                pushDataTable.setAppCompanyCode(remoteMessage.getAppCompanyCode());
                pushDataTable.setAppCompanyName(remoteMessage.getAppCompanyName());
                pushDataTable.setMessage(remoteMessage.getMessage());
                pushDataTable.setData(_data);
                pushDataTable.setIsUpdated(false);
                pushDataTableDao.insert(pushDataTable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The last id handed out by nextPushId. It starts at 0 in each process and is shared by every
     * push insert.
     */
    private static long lastPushId;

    /**
     * Ids strictly increase within a process: two calls in millisecond 1000 return 1000 and then,
     * after spinning, 1001. If the clock moves back, the loop spins until it passes lastPushId
     * again. The method is synchronized so two threads never take the same id.
     */
    private static synchronized long nextPushId() {
        // Waits for the clock to pass the last id, so an id is never ahead of the clock:
        // PushDataUpdateService only takes entries whose id is below the time it started.
        long id = System.currentTimeMillis();
        while (id <= lastPushId) {
            id = System.currentTimeMillis();
        }
        lastPushId = id;
        return id;
    }

    /**
     * Writes one row per packet, with empty data, for the types that carry no per-entry payload.
     */
    private static void insertPushData(Context ctx, PushReceivedResponse.PushKeys remoteMessage, String pushType, String dbName) {
        PushDataTableDao pushDataTableDao = QuarirenApplication.getDaoSession(ctx, dbName, true).getPushDataTableDao();
        PushDataTable pushDataTable = new PushDataTable();
        pushDataTable.setId(nextPushId());
        pushDataTable.setPushType(pushType);
        pushDataTable.setAppCompanyName(remoteMessage.getAppCompanyName());
        pushDataTable.setAppCompanyCode(remoteMessage.getAppCompanyCode());
        pushDataTable.setMessage(remoteMessage.getMessage());
        pushDataTable.setData("");
        pushDataTable.setIsUpdated(false);
        pushDataTableDao.insert(pushDataTable);
    }

    /**
     * Writes one row per data entry through a single reused entity. The fresh id set on each pass
     * makes every insert add a new row. A failing entry is printed and skipped.
     */
    private static void insertPushData(Context ctx, PushReceivedResponse.PushKeys remoteMessage, String pushType, String pushData, String dbName) {
        PushDataTableDao pushDataTableDao = QuarirenApplication.getDaoSession(ctx, dbName, true).getPushDataTableDao();
        ArrayList<PushReceivedResponse.DataKeys> pushDataList = null;
        try {
            pushDataList = remoteMessage.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        PushDataTable pushDataTable = new PushDataTable();
        for (int i = 0; i < (pushDataList != null ? pushDataList.size() : 0); i++) {
            try {
                PushReceivedResponse.DataKeys pushData1 = pushDataList.get(i);
                pushDataTable.setId(nextPushId());
                pushDataTable.setAppCompanyCode(remoteMessage.getAppCompanyCode());
                pushDataTable.setAppCompanyName(remoteMessage.getAppCompanyName());
                pushDataTable.setPushType(pushType);
                pushDataTable.setMessage(remoteMessage.getMessage());
                // The data comes from getPushData, which can return null.
                pushDataTable.setData(getPushData(pushData, pushData1, pushType));
                pushDataTable.setIsUpdated(false);
                pushDataTableDao.insert(pushDataTable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * UPDATE_CALL is checked first and ignores the key, giving "callId,stage,reason".
     * String.format prints a null part as "null", so call "C1" at stage "54" with no reason gives
     * "C1,54,null". Other types pick one field by key, compared without regard to case. An unknown
     * key returns null.
     */
    private static String getPushData(String pushDataKey, PushReceivedResponse.DataKeys pushData, String pushType) {
        String value = null;
        if ("UPDATE_CALL".equalsIgnoreCase(pushType)) {
            value = String.format("%s,%s,%s", pushData.getCallId(), pushData.getCallStage(), pushData.getPendingReason());
        } else if ("callId".equalsIgnoreCase(pushDataKey)) {
            value = pushData.getCallId();
        } else if ("attenanceDate".equalsIgnoreCase(pushDataKey)) {
            value = pushData.getAttendanceDate();
        } else if ("masterType".equalsIgnoreCase(pushDataKey))
            value = pushData.getMasterType();
        return value;
    }
}
