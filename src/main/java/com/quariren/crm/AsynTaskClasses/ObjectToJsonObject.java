/*
 * Queues upload jobs with MiddleLayerDispatcher for DocumentTable rows instead of sending them
 * directly. Rows are chosen by docId when it is non-zero. Otherwise they are chosen by bilateral
 * packet id when that flag is set or responseId is empty, and by response id in the remaining
 * case. Each row becomes its own submitImage request, scheduled with a callback tag naming the
 * row's primary key. The task returns "1" once queuing finishes and null on any exception.
 */
package com.quariren.crm.AsynTaskClasses;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Constructors for this class
 * 1) To get Document from response id
 * 2) to get document from bilateral id. i.e Normal document. eg channel calls
 * 3) To get document from document id
 */
public class ObjectToJsonObject extends AsyncTask<Void, Void, String> {
    private Context context;
    /**
     * Set true only through the second constructor; it sends the lookup to BiLateralPacketId.
     */
    private boolean isHaveBilatealId = false;
    private String responseId, userId, authToken;
    private ArrayList<SubmitCallData.DocValue> imageList;
    private String bilateralPacketId;
    private String dbName;
    /**
     * 0 means unset; only the third constructor assigns it, and a non-zero value takes precedence
     * over both other lookups.
     */
    private long docId;

    public ObjectToJsonObject(Context context, String responseId, String authToken, String userId) {
        this.responseId = responseId;
        this.authToken = authToken;
        this.userId = userId;
        this.imageList = imageList;
        this.context = context;
        // The first constructor reads the database name from shared preferences, while the others
        // receive it from the caller.
        this.dbName = new SharedPreference(context).getDbOfCurrentCompany();
    }

    public ObjectToJsonObject(Context context, String bilateralPacketId, boolean isHaveBilatealId, String responseId, String authToken, String userId, String dbName) {
        this.responseId = responseId;
        this.authToken = authToken;
        this.userId = userId;
        this.context = context;
        this.isHaveBilatealId = isHaveBilatealId;
        this.bilateralPacketId = bilateralPacketId;
        this.dbName = dbName;
    }

    public ObjectToJsonObject(Context context, long docId, String authToken, String userId, String dbName) {
        this.authToken = authToken;
        this.userId = userId;
        this.context = context;
        this.isHaveBilatealId = false;
        this.docId = docId;
        this.dbName = dbName;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            JSONObject finalJSONData = new JSONObject();
            JSONArray splitImage;

            finalJSONData.put("serviceType", "submitImage");
            finalJSONData.put("authToken", authToken);
            // userId must be a numeric string; a parse failure jumps to the catch block, returns
            // null and queues nothing.
            finalJSONData.put("userId", Integer.parseInt(userId));
            List<DocumentTable> docTableWrtResponseId = null;

            if (docId != 0) {
                docTableWrtResponseId = QuarirenApplication.getDaoSession(context, dbName, true).getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(this.docId)).list();
            } else if (isHaveBilatealId || TextUtils.isEmpty(responseId)) {
                docTableWrtResponseId = QuarirenApplication.getDaoSession(context, dbName, true).getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.BiLateralPacketId.eq(bilateralPacketId)).list();
            } else {
                docTableWrtResponseId = QuarirenApplication.getDaoSession(context, dbName, true).getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.ResponseId.eq(responseId)).list();
            }
            Logger.getInstance().LogI("ObjectToJsonObject ->doInBackground", "responseID " + responseId + " bilateralPacketId " + bilateralPacketId + " isHaveBilatealId " + isHaveBilatealId, dbName);
            Logger.getInstance().LogI("ObjectToJsonObject ->doInBackground", "list size " + docTableWrtResponseId.size(), dbName);
            if (docTableWrtResponseId != null && docTableWrtResponseId.size() > 0) {
                for (int i = 0; i < docTableWrtResponseId.size(); i++) {
                    splitImage = new JSONArray();
                    JSONObject jsonData = new JSONObject();
                    DocumentTable image = docTableWrtResponseId.get(i);
                    jsonData.put("fileSize", image.getFileSize());
                    jsonData.put("fileType", image.getFileType());
                    // The row's local path value is placed under this key as is; no encoding
                    // happens in this method.
                    jsonData.put("base64ImageData", image.getDocLocalPath());
                    jsonData.put("eventType", image.getEventType());
                    // Without a task-level response id each row sends its own; otherwise the
                    // task's id is sent for every row.
                    if (TextUtils.isEmpty(responseId)) {
                        jsonData.put("responseId", image.getResponseId());
                    } else {
                        jsonData.put("responseId", responseId);
                    }
                    // Both ids must be non-empty for either to be sent.
                    if (!TextUtils.isEmpty(image.getSectionId()) && !TextUtils.isEmpty(image.getQuestionId())) {
                        jsonData.put("sectionId", image.getSectionId());
                        jsonData.put("questionId", image.getQuestionId());
                    }
                    jsonData.put("documentTypeId", image.getDocTypeId());
                    // expenseDate is included only when the row has a date.
                    if (image.getDate() != null)
                        jsonData.put("expenseDate", DateFormating.getCurrentDateLeave(image.getDate()));

                    // A fresh one-element array replaces the "submitImage" key on the shared
                    // finalJSONData each pass. Each scheduled job therefore carries exactly one
                    // document, while serviceType, authToken and userId stay the same.
                    splitImage.put(jsonData);
                    finalJSONData.put("submitImage", splitImage);

                    // For row id 42 this gives "tb_DocumentTable_primarykey_" + the Id column name
                    // + "_value_42", identifying the row the job belongs to.
                    String callbackTag = "tb_DocumentTable_primarykey_" + DocumentTableDao.Properties.Id.columnName + "_value_" + image.getId();
                    // Serialises the request at this point, so later changes to finalJSONData do
                    // not alter this job; it posts to the base URL plus "/submitData?ui".
                    MiddleLayerDispatcher.getInstance(context).scheduleJob(finalJSONData.toString(), callbackTag, Utility.getInstance().getBaseUrl(context, dbName) + "/submitData?ui", 1, BaseModel.class.getName().toString(), "DocumentTable", dbName);
                }
            }

            // "1" only means the jobs were queued, not that any upload succeeded.
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().LogE("ObjectToJsonObject ->doInBackground", "responseID " + responseId + " bilateralPacketId " + bilateralPacketId, dbName);
            GlobalMethods.logNonFatalError(new Exception("ObjectToJson -> " + e.getMessage() + " responseID " + responseId + " bilateralPacketId " + bilateralPacketId));
            return null;
        }
    }

    /**
     * Prefixes the tag with the package name and the current time in milliseconds, e.g.
     * "<package>_1700000000000_<tag>".
     */
    private String makeTagUniqueAcrossDevice(String tagWithoutUDID) {
        return context.getApplicationContext().getPackageName() + "_" + System.currentTimeMillis() + "_" + tagWithoutUDID;
    }

    @Override
    protected void onPostExecute(String succesOrFailure) {

    }
}
