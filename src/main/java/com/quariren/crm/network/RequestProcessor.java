/*
 * Sends a queued sync request to the server and then, based on the server's answer, marks the
 * matching local record as synced or failed. processRequest checks its inputs and takes the
 * database name from the request tag. It stamps the user's last sync time, and for document
 * uploads it swaps the stored image reference in the payload for the image's Base64 bytes. It then
 * resolves the response model class and hands everything to ServerRequest, with a listener that
 * wraps the caller's listener. Tag-based success and error callbacks go through updateDB, which
 * removes the scheduled job row for the tag, decodes the table, key and value from the tag,
 * updates that table and sends local broadcasts. The request tag is the shared key throughout: it
 * names the database, the table row and the scheduled job.
 */
package com.quariren.crm.network;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quariren.crm.AsynTaskClasses.ObjectToJsonObject;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.MyInventoryResponse;
import com.quariren.crm.gsonModels.PushReceivedResponse;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.services.PushDataUpdateService;
import com.quariren.crm.services.PushReceivedService;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.Utility;

import fenraDor.ScheduledJobTable;
import fenraDor.ScheduledJobTableDao;
import fenraDor.userTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * this will re-send the issue request to the server.
 */

public class RequestProcessor {
    /**
     * Shared by every instance, it collects request tags whose scheduled job row count did not
     * drop when deleteJobFromTable tried to remove them. Entries are only added in this class.
     */
    public static ArrayList<String> idsToBeDeleted = new ArrayList<>();
    private String serverUrl;
    /**
     * May be rewritten by processRequest for document uploads, so the payload sent can differ from
     * the one passed in.
     */
    private String jsonPayload;
    /**
     * Fully qualified class name. When empty it is replaced with BaseModel before the request is
     * built.
     */
    private String responseClassName;
    private String requestTag;
    private Context ctx;
    /**
     * May be null. Every callback checks it before forwarding.
     */
    private ServerUpdatedResponseListener responseListener;

    /**
     * @param serverUrl         is the end point url of the request
     * @param jsonPayload       this is the string pay load that is to be sent as the post request
     * @param responseClassName is the name of the Model class for parsing the response. this will be used
     *                          while java reflection based conversion of String to response Model class.
     * @param requestTag        this is the request tag. On the basis of this tag we will identify whether the request is successful
     *                          or not. and after identifying the status of request, we will update the corresponding table.
     * @param ctx
     * @param responseListener  this is the ServerUpdatedResponseListener for using the network services.
     */


    public RequestProcessor(String serverUrl, String jsonPayload, String responseClassName, String requestTag, Context ctx, ServerUpdatedResponseListener responseListener) {
        // Only stores the values. Nothing is checked until processRequest runs.
        this.serverUrl = serverUrl;
        this.jsonPayload = jsonPayload;
        this.responseClassName = responseClassName;
        this.requestTag = requestTag;
        this.ctx = ctx;
        this.responseListener = responseListener;
    }

    /**
     * this is the validation method that weather all the parameters of the constructor are valid or not
     * and if they are valid, then it will call ServerRequest object to send the post request to server.
     *
     * @return true is returned if all the parameters are valid and are used for executing the request to server.
     * if it returns false then it means some of the parameter is missing and request cannot be sent.
     */

    public boolean processRequest() {

        // if server Url is not null.
        if (TextUtils.isEmpty(serverUrl))
            return false;

        // if jsonPayload is not null.
        if (TextUtils.isEmpty(jsonPayload))
            return false;

        // if requestTag is not null.
        if (TextUtils.isEmpty(requestTag))
            return false;

        // if requestTag not contains distinguishing marker
        if (!requestTag.contains("_db_"))
            return false;

        // The database name is everything after the first _db_. For example, the tag
        // tb_callListTable_primarykey_id_value_42_db_main gives main. The same rule is repeated in
        // updateDB and deleteJobFromTable.
        String dbName = requestTag.substring(requestTag.indexOf("_db_") + "_db_".length());
        Logger.getInstance().LogI("RequestProcessor ", " -requestTag - " + requestTag, dbName);
        // The first user row's last sync time is stamped before anything below can fail. It is
        // therefore updated even when this method later returns false or the request fails.
        List<userTable> userList = QuarirenApplication.getDaoSession(ctx, dbName, true).getUserTableDao().loadAll();
        if (userList.size() > 0) {
            userTable obj = userList.get(0);
            obj.setLastSynTime(new Date());
            QuarirenApplication.getDaoSession(ctx, dbName, true).getUserTableDao().update(obj);
        }

        // Document uploads carry an image reference in submitImage[0].base64ImageData, which is
        // logged as the image path. Only the first array element is converted. Any JSON or read
        // failure makes the whole call return false without sending.
        if (requestTag.contains("DocumentTable")) {
            try {
                JSONObject jsonObj_ = new JSONObject(jsonPayload);
                JSONArray imageJsonArray = jsonObj_.getJSONArray("submitImage");
                JSONObject jsonObjectImage = (JSONObject) imageJsonArray.get(0);

                Logger.getInstance().LogI("RequestProcessor requestTag", "Image Path ----" + jsonObjectImage.getString("base64ImageData"), dbName);
                // Reads the bytes through Utility.getImageByteArray for this database and encodes
                // them with Base64.DEFAULT, whose output contains line breaks.
                String encodedImage = Base64.encodeToString(Utility.getInstance().getImageByteArray(jsonObjectImage.getString("base64ImageData"), dbName), Base64.DEFAULT);

                // An empty encoding means no image bytes were obtained, so the request is dropped
                // rather than sent without an image.
                if (!TextUtils.isEmpty(encodedImage)) {
                    Logger.getInstance().LogI("RequestProcessor requestTag", "encodedImage Created", dbName);
                    jsonObjectImage.put("base64ImageData", encodedImage);
                    imageJsonArray.put(0, jsonObjectImage);
                    jsonObj_.put("submitImage", imageJsonArray);
                    // The rewritten JSON replaces the payload, so the request carries the image
                    // data instead of the reference.
                    jsonPayload = jsonObj_.toString();
                } else {
                    Logger.getInstance().LogI("RequestProcessor requestTag", " encodedImage not Created", dbName);
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().LogI("RequestProcessor -> Image Expection", "exception ---" + e.getMessage(), dbName);

                // Reported as non-fatal, with the tag and message included so the failed job can
                // be traced.
                GlobalMethods.logNonFatalError(
                        new Exception("RequestProcessor ->processRequest " + requestTag + " exception - " + e.getMessage()));
                return false;
            }
        }


        // With no class name, the response is parsed as the generic BaseModel.
        if (TextUtils.isEmpty(responseClassName)) {
            responseClassName = BaseModel.class.getName();
        }

        Class modelClass;
        try {
            // Any lookup failure falls back to BaseModel, so the request still goes out. The casts
            // in updateDB then depend on the name having named the right class.
            modelClass = Class.forName(responseClassName);
        } catch (Exception e) {
            e.printStackTrace();
            modelClass = BaseModel.class;
        }

        // calling ServerRequest for executing the request.
        new ServerRequest(ctx, serverUrl, jsonPayload, requestTag, new ServerUpdatedResponseListener() {
            // The one-argument and request-id success callbacks only forward to the caller's
            // listener. They touch neither the tables nor the scheduled job.
            @Override
            public void onSuccess(BaseModel jsonObject) {
                if (responseListener != null) {
                    responseListener.onSuccess(jsonObject);
                }
            }

            @Override
            public void onSuccess(BaseModel jsonObject, int requestId) {
                if (responseListener != null) {
                    responseListener.onSuccess(jsonObject, requestId);
                }
            }

            // Tag-based success is the path that records the sync. updateDB runs first with
            // isSuccessful true, and only then is the caller told.
            @Override
            public void onSuccess(BaseModel jsonObject, String tag) {
                updateDB(jsonObject, tag, true);
                if (responseListener != null) {
                    responseListener.onSuccess(jsonObject, tag);
                }
            }


            // A tag-only error marks the row as failed with no response model. updateDB receives
            // null, and the branches that need a model skip their work.
            @Override
            public void onError(String tag) {

                updateDB(null, tag, false);
                if (responseListener != null) {
                    responseListener.onError(tag);
                }
            }

            @Override
            public void onError(BaseModel jsonObject, String tag) {

                // A response with message code WAE000029 (compared ignoring case) is routed to
                // onNetworkError. updateDB is then not called, the scheduled job row is kept, and
                // the caller sees a network error instead of a server error.
                if (jsonObject != null && "WAE000029".equalsIgnoreCase(jsonObject.getMessageCode())) {
                    onNetworkError("", tag);
                } else {

                    updateDB(jsonObject, tag, false);
                    if (responseListener != null) {
                        responseListener.onError(jsonObject, tag);
                    }
                }
            }

            @Override
            public void onNetworkError(String errorMessage, String tag) {
                // A network failure changes no table and deletes no job row. Only a device-token
                // request resets the company's sent flag, so the token counts as unsent.
                if (tag != null && tag.contains("deviceTokenStatus")) {
                    String dbName = tag.substring(tag.indexOf("_db_") + "_db_".length());
                    CompanyPreference companyPref =
                            new CompanyPreference(ctx, dbName);
                    companyPref.setIsDeviceTokenSend(false);
                }
                if (responseListener != null) {
                    responseListener.onNetworkError(errorMessage, tag);
                }
            }
        }, modelClass).executeToServer();

        // True means the request was handed to ServerRequest, not that it succeeded. The outcome
        // arrives through the callbacks above.
        return true;
    }

    /**
     * this is the method which will update the corresponding table according to the request tag.
     * table name will be fetched from the request tag.
     *
     * @param jsonObject   is the Model class for all the Response.
     * @param requestTag   request tag having all the useful and necessary information about the request
     * @param isSuccessful boolean value whether the response from server is successful or not.
     *                     (true- successful, false - unsuccessful)
     */

    private void updateDB(BaseModel jsonObject, String requestTag, boolean isSuccessful) {

        try {
            // Device-token requests only set the preference flag to the outcome and return early,
            // before deleteJobFromTable. Their tag therefore never reaches the job table or the
            // table switch.
            if (requestTag != null && requestTag.contains("deviceTokenStatus")) {
                String dbName = requestTag.substring(requestTag.indexOf("_db_") + "_db_".length());
                CompanyPreference companyPref =
                        new CompanyPreference(ctx, dbName);
                companyPref.setIsDeviceTokenSend(isSuccessful);
                return;
            }

            // this method will delete the particular job from data base on which the
            // request has been send to the server.
            deleteJobFromTable(requestTag);

            // The job row has already been removed, on success and failure alike. The tag must
            // hold tb_, _primarykey_, _value_ and _db_ in that order. For example,
            // tb_callListTable_primarykey_id_value_42_db_main yields table callListTable, key id,
            // value 42 and database main. If the markers are out of order, substring throws and
            // the outer catch logs it.
            if (requestTag.contains("tb_") && requestTag.contains("_primarykey_") && requestTag.contains("_value_") && requestTag.contains("_db_")) {

                String tableName = requestTag.substring(requestTag.indexOf("tb_") + "tb_".length(), requestTag.indexOf("_primarykey_"));
                String primaryKey = requestTag.substring(requestTag.indexOf("_primarykey_") + "_primarykey_".length(), requestTag.indexOf("_value_"));
                String primaryKeyValue = requestTag.substring(requestTag.indexOf("_value_") + "_value_".length(), requestTag.indexOf("_db_"));
                String dbName = requestTag.substring(requestTag.indexOf("_db_") + "_db_".length());
                // Stays -1 for any table name not listed. In that case no table is updated, but
                // both broadcasts below are still sent.
                int tableNo = -1;

                switch (tableName) {
                    case "attandenceLeaveTable":
                        tableNo = 0;
                        break;
                    case "callListTable":
                        tableNo = 1;
                        break;
                    case "dayExpanseTable":
                        tableNo = 2;
                        break;
                    case "geoTrackingTable":
                        tableNo = 3;
                        break;
                    case "collectionListTable":
                        tableNo = 4;
                        break;
                    case "DocumentTable":
                        tableNo = 5;
                        break;
                    case "feedBack":
                        tableNo = 6;
                        break;
                    case "softCloser":
                        tableNo = 7;
                        break;
                    case "WarRoomQueryTable":
                        tableNo = 8;
                        break;
                    case "inventryTable":
                        tableNo = 9;
                        break;
                    case "pushDataTable":
                        tableNo = 10;
                        break;

                }

                switch (tableNo) {
                    case 0:
                        // Attendance, geo tracking and document rows are updated from the key,
                        // value and outcome alone. The response body is not used for them.
                        SaveValuesInDb.updateValuesInAttendanceTable(primaryKey, primaryKeyValue, false, isSuccessful, ctx, dbName);
                        break;
                    case 1:
                        // For the call list, when the response has both a response id and a
                        // bilateral packet id, both are stored with the row. Otherwise the call id
                        // already stored for the row is paired with the packet id. Failing that,
                        // only the sync status is updated.
                        if (jsonObject != null && !TextUtils.isEmpty(jsonObject.getResponseId()) && !TextUtils.isEmpty(jsonObject.getBilateralPacketId())) {
                            SaveValuesInDb.updateValuesInCallListTable(jsonObject.getResponseId(), jsonObject.getBilateralPacketId(), ctx, primaryKey, primaryKeyValue, false, isSuccessful, dbName);
                        } else {
                            String callId = SaveValuesInDb.getCallIdFromPrimaryKey(primaryKey, primaryKeyValue, ctx, dbName);
                            if (!TextUtils.isEmpty(callId) && jsonObject != null && !TextUtils.isEmpty(jsonObject.getBilateralPacketId())) {
                                SaveValuesInDb.updateValuesInCallListTable(callId, jsonObject.getBilateralPacketId(), ctx, primaryKey, primaryKeyValue, false, isSuccessful, dbName);
                            } else {
                                SaveValuesInDb.updateValuesInCallListTable(primaryKey, primaryKeyValue, false, isSuccessful, ctx, true, dbName);
                            }
                        }
                        break;
                    case 2:
                        // Day expense rows take the response id and packet id whenever a packet id
                        // is present, even if the response id is empty. Otherwise only the status
                        // changes.
                        if (jsonObject != null && !TextUtils.isEmpty(jsonObject.getBilateralPacketId())) {
                            SaveValuesInDb.updateValuesInDayExpenseTable(jsonObject.getResponseId(), jsonObject.getBilateralPacketId(), ctx, primaryKey, primaryKeyValue, false, isSuccessful, dbName);
                        } else {
                            SaveValuesInDb.updateValuesInDayExpenseTable(primaryKey, primaryKeyValue, false, isSuccessful, ctx, dbName);
                        }
                        break;
                    case 3:
                        SaveValuesInDb.updateValuesInGeoTrackingTable(primaryKey, primaryKeyValue, false, isSuccessful, ctx, dbName);
                        break;
                    case 4:
                        // Collection entries are updated through the call list table, using the
                        // success flag only.
                        SaveValuesInDb.updateValuesInCallListTableForCollection(primaryKey, primaryKeyValue, isSuccessful, ctx, dbName);
                        break;
                    case 5:
                        SaveValuesInDb.updateDocumentTable(primaryKey, primaryKeyValue, false, isSuccessful, ctx, dbName);
                        break;
                    case 6:
                        // Feedback results are not written to a table here. When the server
                        // returns a packet id, ObjectToJsonObject is started with that id, the
                        // response id, and the company's auth token and user id. Without a packet
                        // id, including a tag-only error, nothing happens.
                        if (jsonObject != null && !TextUtils.isEmpty(jsonObject.getBilateralPacketId())) {
                            CompanyPreference companyPreference = new CompanyPreference(ctx, dbName);
                            ObjectToJsonObject objectToJsonObject = new ObjectToJsonObject(ctx, jsonObject.getBilateralPacketId()
                                    , true, jsonObject.getResponseId(), companyPreference.getAuthToken(),
                                    companyPreference.getUserId(), dbName);
                            objectToJsonObject.execute();
                        }
                        break;
                    case 7:
                        // Soft closer follows the same rule as feedback: work starts only when a
                        // bilateral packet id came back.
                        if (jsonObject != null && !TextUtils.isEmpty(jsonObject.getBilateralPacketId())) {
                            CompanyPreference companyPreference = new CompanyPreference(ctx, dbName);
                            ObjectToJsonObject objectToJsonObject = new ObjectToJsonObject(ctx, jsonObject.getBilateralPacketId(),
                                    true, jsonObject.getResponseId(), companyPreference.getAuthToken(),
                                    companyPreference.getUserId(), dbName);
                            objectToJsonObject.execute();
                        }

                        break;
                    case 8:

                        // The response model is passed through as is and may be null after a
                        // tag-only error.
                        SaveValuesInDb.updateWarRoomQueryTable(jsonObject, primaryKey, primaryKeyValue, false, isSuccessful, ctx, dbName);
                        break;
                    case 9:

                        // Inventory is saved only when the WS state is "1". The cast relies on
                        // responseClassName having named MyInventoryResponse; otherwise the
                        // ClassCastException is caught and logged below.
                        if (jsonObject != null && "1".equalsIgnoreCase(jsonObject.getWSState())) {
                            SaveValuesInDb.saveInventoryList(ctx, (MyInventoryResponse) jsonObject, dbName);
                        }
                        break;

                    case 10:

                        // Push data is saved only when the WS state is "1", and the cast likewise
                        // relies on the response having been parsed as PushReceivedResponse.
                        if (jsonObject != null && "1".equalsIgnoreCase(jsonObject.getWSState())) {
                            SaveValuesInDb.savePushDataInTable((PushReceivedResponse) jsonObject, ctx, dbName);
                            // The update service is started only if it is not already running,
                            // with the database name as an extra. From Android O,
                            // startForegroundService is used, and the started service must then
                            // call startForeground.
                            if (!Utility.getInstance().isServiceRunning(ctx,
                                    PushDataUpdateService.class)) {
                                Intent pushIntent = new Intent(ctx, PushDataUpdateService.class);
                                pushIntent.putExtra("dbName", dbName);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    ctx.startForegroundService(pushIntent);
                                } else {
                                    ctx.startService(pushIntent);
                                }
                            }
                        }
                        // PushReceivedService is stopped after every push-data outcome, success or
                        // failure.
                        ctx.stopService(PushReceivedService.getStartIntent(ctx));
                        break;
                }

                // Receivers registered for the table name as action learn that the row changed,
                // and a general finished broadcast follows. Both go through LocalBroadcastManager,
                // so they stay within the app process.
                Intent intent = new Intent(tableName);
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                Intent intentForce = new Intent("ForceSyn Finished");
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intentForce);

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Logging needs a database name, so errors for tags without _db_ are only printed.
            if (requestTag != null && requestTag.contains("_db_")) {
                Logger.getInstance().LogE("RequestProcessor updateDB error",
                        e.getMessage() + "---" + e.getStackTrace(), requestTag.substring(requestTag.indexOf("_db_") + "_db_".length()));
            }
        }
    }

    /**
     * This method will delete entry from ScheduledJobTable on the basis of requestTag.
     *
     * @param requestTag on the basis of which it will identify that entry so that it will be deleted.
     */

    private void deleteJobFromTable(final String requestTag) {

        // A null or empty tag deletes nothing.
        if (!TextUtils.isEmpty(requestTag)) {
            try {
                String dbname_ = requestTag.substring(requestTag.indexOf("_db_") + "_db_".length());

                Logger.getInstance().LogI("RequestProcessor deleteJobFromTable", "tag ---" + requestTag, dbname_);

                ScheduledJobTableDao tableDao = QuarirenApplication.getDaoSession(ctx, dbname_, true).getScheduledJobTableDao();

                // Counting rows before and after the delete shows whether anything was removed.
                long i = tableDao.count();

                Logger.getInstance().LogI("RequestProcessor deleteJobFromTable", "size ---" + i, dbname_);

                // The matching job is fetched only so its payload and tag can be logged.
                ScheduledJobTable job = QuarirenApplication.getDaoSession(ctx, dbname_, true).getScheduledJobTableDao()
                        .queryBuilder().where(ScheduledJobTableDao.Properties.Tag.eq(requestTag)).unique();

                if (job != null) {
                    Logger.getInstance().LogI("RequestProcessor deleteJobFromTable", "job payLoad ---" + job.getPayLoad() + " tag  ---" + job.getTag(), dbname_);
                }
                // Deletion is by key, with the tag itself as the key value.
                tableDao.deleteByKey(requestTag);

                long j = tableDao.count();
                Logger.getInstance().LogI("RequestProcessor after deleteJobFromTable", "after delete size ---" + j, dbname_);
                // An unchanged count means no row was removed, so the tag is recorded in
                // idsToBeDeleted.
                if (i == j) {
                    idsToBeDeleted.add(requestTag);
                }
                // Every remaining job is logged, one line each.
                List<ScheduledJobTable> list_ = QuarirenApplication.getDaoSession(ctx, dbname_, true).getScheduledJobTableDao().loadAll();
                for (ScheduledJobTable obj_ : list_) {
                    Logger.getInstance().LogI("RequestProcessor deleteJobFromTable", "payload remianing---" + obj_.getPayLoad() + " tag  ---" + obj_.getTag(), dbname_);
                }


            } catch (Exception e) {
                e.printStackTrace();
                // Failures are logged to the tag's database log and reported as non-fatal, and the
                // job row may remain.
                Logger.getInstance().LogE("RequestProcessor deleteJobFromTable error", e.getMessage() + "---" + requestTag, requestTag.substring(requestTag.indexOf("_db_") + "_db_".length()));
                GlobalMethods.logNonFatalError(
                        new Exception("RequestProcessor ->deleteJobFromTable " + requestTag + " exception - " + e.getMessage()));
            }
        }
    }
}
