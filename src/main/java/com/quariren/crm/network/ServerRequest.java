/*
 * Sends one request to the CRM server through a shared Volley queue and turns the JSON reply into
 * the model class the caller supplies. Each constructor picks a transport through inputType: GET,
 * JSON POST, low-priority upload or zip download. It also fixes the tag, whose text after "_db_"
 * names the company database used for logging and saving. executeToServer starts the call. JSON
 * replies are converted, and saved when asked, on an AsyncTask, then reported to the
 * ServerResponseListener in onPostExecute. A reply with the token-expired code triggers a getToken
 * call; the stored token is then written into the same request JSON and the request is sent again,
 * so one instance can run several round trips.
 */
package com.quariren.crm.network;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.quariren.crm.R;
import com.quariren.crm.activity.SplashActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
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
import com.quariren.crm.gsonModels.NewTokenResponse;
import com.quariren.crm.gsonModels.PartDefectMapMasterResponse;
import com.quariren.crm.gsonModels.PartMaster;
import com.quariren.crm.gsonModels.PartModelMapResponse;
import com.quariren.crm.gsonModels.PartPriceMaster;
import com.quariren.crm.gsonModels.PartnerMasterData;
import com.quariren.crm.gsonModels.ProductGroupMasterModel;
import com.quariren.crm.gsonModels.ReceivedWarroomResponse;
import com.quariren.crm.gsonModels.RepairMasterData;
import com.quariren.crm.gsonModels.SMSTemplateResponse;
import com.quariren.crm.gsonModels.ServiceMasterData;
import com.quariren.crm.gsonModels.ThemeResponse;
import com.quariren.crm.gsonModels.UserHierarchyResponse;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.JsonUtil;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields set by a constructor stay in use until the last callback of the request, including any
 * resend after a token refresh, because every callback reads them again.
 */
public class ServerRequest implements AppConts {

    private Context context;
    /**
     * Request body. resetAuthTokenInJsonRequest writes a new authToken into this same object
     * before resending, so the retried call carries it.
     */
    private JSONObject Json;
    private String Url;
    /**
     * A value of -1 makes startBackgroundTask report success by tag, or with no key, instead of by
     * this id.
     */
    private int RequestId;
    private ServerResponseListener serverResponseListener;
    private Class<?> responseClass;
    /**
     * Expected form is a prefix, then "_db_", then the database name; for example "12345_db_sales"
     * yields "sales". setPOSTVolley and setGETVolley do not queue a request whose tag lacks
     * "_db_".
     */
    private String tag;
    private String fileName;
    /**
     * Passed to the master-data save methods in saveInDb to say which master is being stored.
     */
    private String masterType;
    /**
     * When true, saveInDb stores a successful reply before the listener hears of it.
     */
    private boolean isSavedInDb;
    /**
     * 30 × 60000 ms = 1,800,000 ms, that is 30 minutes for the first attempt.
     */
    private static final int MY_SOCKET_TIMEOUT = 30 * 60000;
    /**
     * Retries after the first attempt, used by every DefaultRetryPolicy in this class.
     */
    private static final int MY_RETRY_COUNT = 3;
    /**
     * Chooses the transport in executeToServer: 0 is GET, 1 or 4 is POST, 2 is upload and 3 is zip
     * download. A value of 4 also changes how processErrorResponse reports errors.
     */
    private int inputType = 1;
    /**
     * Forwarded to SaveValuesInDb.saveCallList when a CallListResponse is stored.
     */
    private boolean isFromPush;

    /**
     * Upload form (inputType 2) with RequestId -1. No tag or listener is set here.
     */
    public ServerRequest(Context context, String Url, JSONObject Json, boolean isSavedInDb, Class<?> response, Boolean isPriorityLow)
    {
        this.Url = Url;
        this.Json = Json;
        this.isSavedInDb = isSavedInDb;
        this.responseClass = response;
        this.context = context;
        this.RequestId = -1;
        inputType = 2;
    }

    /**
     * Zip download form (inputType 3). fileName is resolved under the app's files directory, and
     * the listener gets RequestId on success.
     */
    public ServerRequest(Context context, String Url, String fileName, int RequestId, ServerResponseListener serverResponseListener, boolean isSavedInDb) {
        this.Url = Url;
        this.isSavedInDb = isSavedInDb;
        this.fileName = fileName;
        this.serverResponseListener = serverResponseListener;
        this.context = context;
        this.RequestId = RequestId;
        inputType = 3;
    }

    /**
     * POST form tagged with the current company's database from SharedPreference. Replies are
     * never saved, and inputType 4 makes errors report the server's messageDescription.
     */
    public ServerRequest(Context context, String Url, JSONObject Json, int RequestId, ServerResponseListener serverResponseListener, Class<?> response) {
        this.Url = Url;
        this.Json = Json;
        this.responseClass = response;
        this.serverResponseListener = serverResponseListener;
        this.context = context;
        this.RequestId = RequestId;
        isSavedInDb = false;
        tag = "_db_" + new SharedPreference(context).getDbOfCurrentCompany();
        inputType = 4;
    }

    /**
     * POST form for a named database. The current time in ms goes before "_db_" so each request
     * gets its own tag, and the reply is always offered to saveInDb.
     */
    public ServerRequest(Context context, String Url, JSONObject Json, int RequestId, ServerResponseListener serverResponseListener, String dbName, Class<?> response) {
        this.Url = Url;
        this.Json = Json;
        this.responseClass = response;
        this.serverResponseListener = serverResponseListener;
        this.context = context;
        this.RequestId = RequestId;
        this.isSavedInDb = true;
        tag = System.currentTimeMillis() + "_db_" + dbName;
        inputType = 1;
    }

    /**
     * POST form built from a JSON string. If parsing fails, the exception is printed and Json
     * stays null. RequestId -1 means success is reported by tag.
     */
    public ServerRequest(Context context, String Url, String json, String tag, ServerResponseListener serverResponseListener, Class<?> responseClass) {
        this.Url = Url;
        try {
            this.Json = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.serverResponseListener = serverResponseListener;
        this.responseClass = responseClass;
        this.context = context;
        this.RequestId = -1;
        this.tag = tag;
        inputType = 1;
    }


    public ServerRequest(Context context, String Url, JSONObject Json, int RequestId, boolean isSavedInDb, Class<?> response, ServerResponseListener serverResponseListener) {
        this.Url = Url;
        this.Json = Json;
        this.serverResponseListener = serverResponseListener;
        this.context = context;
        this.RequestId = RequestId;
        this.responseClass = response;
        this.isSavedInDb = isSavedInDb;
        // This is the only constructor that selects a GET. Its tag is built from the current
        // company's database so that setGETVolley can send it.
        tag = "_db_" + new SharedPreference(context).getDbOfCurrentCompany();
        inputType = 0;
    }

    /**
     * POST form with a caller-supplied tag and a masterType for master-data replies. RequestId is
     * -1, so success is reported by tag.
     */
    public ServerRequest(Context context, String Url, JSONObject Json, String tag, boolean isSavedInDb, Class<?> response, ServerResponseListener serverResponseListener, String masterType, boolean isSendTag) {
        this.Url = Url;
        this.Json = Json;
        this.isSavedInDb = isSavedInDb;
        this.responseClass = response;
        this.serverResponseListener = serverResponseListener;
        this.context = context;
        this.tag = tag;
        this.RequestId = -1;
        inputType = 1;
        this.masterType = masterType;
    }

    /**
     * POST form with a caller-supplied tag. isFromPush reaches saveCallList when the reply is a
     * CallListResponse.
     */
    public ServerRequest(Context context, String Url, JSONObject Json, String tag, boolean isSavedInDb, Class<?> response, ServerResponseListener serverResponseListener, boolean isSendtag, boolean isFromPush) {
        this.Url = Url;
        this.Json = Json;
        this.isSavedInDb = isSavedInDb;
        this.responseClass = response;
        this.serverResponseListener = serverResponseListener;
        this.context = context;
        this.tag = tag;
        this.RequestId = -1;
        inputType = 1;
        this.isFromPush = isFromPush;
    }

    /**
     * Same as the form above, with isFromPush false.
     */
    public ServerRequest(Context context, String Url, JSONObject Json, String tag, boolean isSavedInDb, Class<?> response, ServerResponseListener serverResponseListener, boolean isSendtag) {
        this(context, Url, Json, tag, isSavedInDb, response, serverResponseListener, isSendtag, false);
    }

    /**
     * POST form for a named database with a time-stamped tag, a masterType and a caller-chosen
     * isSavedInDb. Success is reported by RequestId unless it is -1.
     */
    public ServerRequest(Context context, String Url, JSONObject Json, int RequestId, ServerResponseListener serverResponseListener, boolean isSavedInDb, Class<?> response, String masterType, String dbName) {
        this.Url = Url;
        this.Json = Json;
        this.isSavedInDb = isSavedInDb;
        this.responseClass = response;
        this.serverResponseListener = serverResponseListener;
        this.context = context;
        this.RequestId = RequestId;
        inputType = 1;
        this.masterType = masterType;
        tag = System.currentTimeMillis() + "_db_" + dbName;
    }

    /**
     * Upload form (inputType 2) tagged with the current company's database, so uploadImageVolley
     * can find the database name and pass the reply to startBackgroundTask.
     */
    public ServerRequest(Context context, String Url, JSONObject Json, int RequestId, ServerResponseListener serverResponseListener, boolean isSavedInDb, Class<?> response, Boolean isPriorityLow)
    {
        this.Url = Url;
        this.Json = Json;
        this.isSavedInDb = isSavedInDb;
        this.responseClass = response;
        this.serverResponseListener = serverResponseListener;
        this.context = context;
        this.RequestId = RequestId;
        inputType = 2;
        this.masterType = masterType;
        tag = "_db_" + new SharedPreference(context).getDbOfCurrentCompany();
    }


    /**
     * Login form. The credentials are kept in fields so saveInDb can pass them to saveUserInfo
     * with a LoginResponse. inputType 4 sends the request as a POST and reports errors with
     * messageDescription.
     */
    public ServerRequest(Context context, String Url, JSONObject Json, int RequestId, ServerResponseListener serverResponseListener, boolean isSavedInDb, Class<?> response, String mobileNo, String password, String loginId, String dbName) {
        this.Url = Url;
        this.Json = Json;
        this.isSavedInDb = isSavedInDb;
        this.responseClass = response;
        this.serverResponseListener = serverResponseListener;
        this.context = context;
        this.RequestId = RequestId;
        inputType = 4;
        this.mobileNo = mobileNo;
        this.loginId = loginId;
        this.password = password;
        tag = System.currentTimeMillis() + "_db_" + dbName;
    }

    /**
     * Set only by the login constructor and null in every other form.
     */
    private String mobileNo, password, loginId;

    /*
    * to check through the input type
     */
    public void executeToServer() {
        // Cases 1 and 4 share the POST path, and any other inputType value sends nothing.
        // resetAuthTokenInJsonRequest calls this again after a token refresh, so the resend uses
        // the same transport.
        switch (inputType) {
            case 1:
            case 4:
                setPOSTVolley();
                break;
            case 0:
                setGETVolley();
                break;
            case 2:
                uploadImageVolley();
                break;
            case 3:
                downloadZip();
                break;
        }

    }

    private void downloadZip() {
        // ZipRequest writes the body to the target file and reports a Boolean. True becomes
        // onSuccess with an empty BaseModel; false or null becomes the master-data failure
        // message.
        ZipRequest lowPriorityRequest = new ZipRequest(Request.Method.GET, Url, new File(context.getFilesDir(), fileName), new Response.Listener<Boolean>() {
            @Override
            public void onResponse(Boolean aBoolean) {
                if (serverResponseListener != null) {
                    if (aBoolean != null && aBoolean) {
                        serverResponseListener.onSuccess(new BaseModel(), RequestId);
                    } else {
                        serverResponseListener.onError(context.getString(R.string.failed_master_data_error));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // getLocalizedMessage returns null for an error built without a message, so
                // onError may receive null here.
                if (serverResponseListener != null)
                    serverResponseListener.onError(error.getLocalizedMessage());
            }
        });
        // With DEFAULT_BACKOFF_MULT of 1, Volley doubles the timeout on each retry: 30, 60, 120,
        // then 240 minutes across the first attempt and 3 retries.
        lowPriorityRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT, MY_RETRY_COUNT, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(context).addToRequestQueue(lowPriorityRequest, Url);
    }

    private void uploadImageVolley() {
        LowPriorityRequest lowPriorityRequest = new LowPriorityRequest(Url, Json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The reply is handled only when the tag carries "_db_"; otherwise it is dropped
                // with no callback.
                if (!TextUtils.isEmpty(tag) && tag.contains("_db_")) {
                    String dbnameOfCompany = tag.substring(tag.indexOf("_db_") + 4);
                    // Replies from the registration URL are not written to the company log.
                    if (!Url.equals("http://crm-portal.example/CRM_WS/CS/registration"))
                        Logger.getInstance().LogI("Method uploadImageVolley - Response Json", response + "", dbnameOfCompany);

                    // Without a listener the reply is neither parsed nor saved.
                    if (serverResponseListener != null) {
                        if (RequestId == -1) {
                            startBackgroundTask(response, false, dbnameOfCompany);
                        } else {
                            startBackgroundTask(response, true, dbnameOfCompany);
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (serverResponseListener != null)
                    serverResponseListener.onError(context.getString(R.string.server_response_error_msg));
            }
        });
        lowPriorityRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT, MY_RETRY_COUNT, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(context).addToRequestQueue(lowPriorityRequest, Url);
    }

    private void setPOSTVolley() {

        // If the tag has no "_db_", the request is never queued, and onError reports the tag, URL
        // and body instead.
        if (!TextUtils.isEmpty(tag) && tag.contains("_db_")) {
            final String dbnameOfCompany = tag.substring(tag.indexOf("_db_") + 4);
            Logger.getInstance().LogV("Method setPOSTVolley - Url", Url + "", dbnameOfCompany);
            // jsonForLog removes authToken before the body is logged.
            Logger.getInstance().LogV("Method setPOSTVolley - Request Json", jsonForLog(Json), dbnameOfCompany);

            final JsonObjectRequest request = new JsonObjectRequest(Url, Json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (!TextUtils.isEmpty(tag) && tag.contains("_db_")) {

                        String dbnameOfCompany = tag.substring(tag.indexOf("_db_") + 4);

                        if (!Url.equals("http://crm-portal.example/CRM_WS/CS/registration"))
                            Logger.getInstance().LogV("Method setPOSTVolley - Response Json", response + "", dbnameOfCompany);

                        // Parsing and saving happen only when a listener exists, so a request with
                        // no listener stores nothing.
                        if (serverResponseListener != null) {
                            if (RequestId == -1) {
                                startBackgroundTask(response, false, dbnameOfCompany);
                            } else {
                                startBackgroundTask(response, true, dbnameOfCompany);
                            }
                        }
                    } else {
                        serverResponseListener.onError("No DB Name found " + tag + " URL " + Url + " Json " + Json);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!TextUtils.isEmpty(tag) && tag.contains("_db_")) {
                        String dbnameOfCompany = tag.substring(tag.indexOf("_db_") + 4);

                        if (!Url.equals("http://crm-portal.example/CRM_WS/CS/registration"))
                            Logger.getInstance().LogE("Method setPOSTVolley - VolleyError", error.toString(), dbnameOfCompany);

                        if (serverResponseListener != null) {
                            // Network failures go to onNetworkError with the tag so the caller can
                            // tell which request failed; they do not go to onError.
                            serverResponseListener.onNetworkError(error.toString(), tag);
                        }
                    } else {
                        serverResponseListener.onError("No DB Name found " + tag + " URL " + Url + " Json " + Json);
                    }
                }
            });
            request.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT, MY_RETRY_COUNT, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(context).addToRequestQueue(request, Url);
        } else {
            serverResponseListener.onError("No DB Name found " + tag + " URL " + Url + " Json " + Json);
        }

    }


    private void setGETVolley() {

        // A GET whose tag lacks "_db_" is neither sent nor reported.
        if (!TextUtils.isEmpty(tag) && tag.contains("_db_")) {
            final String dbnameOfCompany = tag.substring(tag.indexOf("_db_") + 4);

            if (!Url.equals("http://crm-portal.example/CRM_WS/CS/registration"))
                Logger.getInstance().LogV("Url", Url + "", dbnameOfCompany);

            // A StringRequest is used so the leading marker can be stripped before the text is
            // parsed as JSON.
            StringRequest request = new StringRequest(Url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        if (!TextUtils.isEmpty(tag) && tag.contains("_db_")) {
                            String dbnameOfCompany = tag.substring(tag.indexOf("_db_") + 4);
                            if (!Url.equals("http://crm-portal.example/CRM_WS/CS/registration"))
                                Logger.getInstance().LogV("Response", "**" + response, dbnameOfCompany);

                            // Strip a byte order mark that was decoded as three characters
                            String string = response;
                            if (response.startsWith("\u00ef\u00bb\u00bf")) {
                                string = response.substring(3);
                            }

                            JSONObject jsonObject = new JSONObject(string);
                            if (serverResponseListener != null) {
                                if (RequestId == -1) {
                                    startBackgroundTask(jsonObject, false, dbnameOfCompany);
                                } else {
                                    startBackgroundTask(jsonObject, true, dbnameOfCompany);
                                }
                            }
                        }

                    } catch (Exception e) {
                        // A reply that is not valid JSON, or any other failure in this block, is
                        // printed and swallowed, and the listener gets no callback.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (serverResponseListener != null)
                        serverResponseListener.onError(error.toString());
                }
            });
            request.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT, MY_RETRY_COUNT, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(context).addToRequestQueue(request, Url);
        }
    }

    /**
     * Parses the reply and does any database save on a background thread, then reports to the
     * listener in onPostExecute. isSendRequestId selects the RequestId form of onSuccess.
     */
    private void startBackgroundTask(final JSONObject response, final boolean isSendRequestId, final String dbName) {
        new AsyncTask<Void, BaseModel, BaseModel>() {

            @Override
            protected BaseModel doInBackground(Void... params) {
                Log.v("stBgTsk - dbname", "--" + dbName);
                Log.v("stBgTsk - tag", "--" + tag);
                Log.v("stBgTsk - url", "--" + Url);
                Log.v("stBgTsk - response", "--" + response);
                // convertJsonToModel maps the reply onto responseClass; the cast requires that
                // class to extend BaseModel.
                BaseModel baseModel = (BaseModel) JsonUtil.convertJsonToModel(response.toString(), responseClass);

                /*
                *  if token is expire , it will
                *  call to the server , to get the new token.
                 */
                if ("WAE000099".equalsIgnoreCase(baseModel.getMessageCode())) {
                    // The refresh is queued from the background thread. The listener hears nothing
                    // about this reply, only about the resent request once a new token arrives.
                    JSONObject json = JsonRequests.getTokenJson(context, dbName);
                    if (!Url.equals("http://crm-portal.example/CRM_WS/CS/registration"))
                        Logger.getInstance().LogE("Expire Token Json", jsonForLog(json), dbName);
                    sendTokenRequestToserver(context, json, tag, response, dbName);
                } else if (!"WAE000098".equalsIgnoreCase(baseModel.getMessageCode()) && isSavedInDb && !TextUtils.isEmpty(dbName) && RequestId != 83) {
                    saveInDb(baseModel, dbName);
                }
                return baseModel;
            }

            @Override
            protected void onPostExecute(BaseModel baseModel) {
                Log.v("postExec - dbname", "--" + dbName);
                Log.v("postExec - tag", "--" + tag);
                Log.v("postExec - url", "--" + Url);
                Log.v("postExec - response", "--" + response);
                // The expired-token reply is only logged; its outcome reaches the listener through
                // the resend started in doInBackground.
                if ("WAE000099".equalsIgnoreCase(baseModel.getMessageCode())) {

                    Logger.getInstance().LogE("TOKEN_EXPIRE_MSSG_CODE", baseModel.getMessageCode(), dbName);

                } else if ("WAE000098".equalsIgnoreCase(baseModel.getMessageCode())) {

                    Logger.getInstance().LogE("STOP_ACCESS_APP_MSSG_CODE", baseModel.getMessageCode(), dbName);
                    // Clears this company's database and document folder. The remaining company
                    // list then decides how much is shut down.
                    Utility.getInstance().resetDBAndDeleteDocFolder(context, dbName);

                    SharedPreference preferences = new SharedPreference(context);
                    if (preferences.getCompanyList() != null && preferences.getCompanyList().getCompanyInfoArrayList() != null) {
                        // An empty list means no company is left, so every running service is
                        // stopped and all preferences are cleared.
                        if (preferences.getCompanyList().getCompanyInfoArrayList().size() == 0) {
                            Log.e("stopallservice", "stopallservice");
                            Utility.getInstance().stopAllRunningService(context);
                            new SharedPreference(context).clearAllPref();
                        } else {
                            Log.e("stopForceSyncService", "stopForceSyncService");
                            /*
                             *  If other companies remain,
                             *  only the ForceSyncService is stopped.
                             */
                            Utility.getInstance().stopForceSyncService(context);
                        }
                    }

                    // Whatever the list holds, the app restarts at SplashActivity in a new task,
                    // and the current back stack is cleared.
                    Intent intent = new Intent(context, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                } else if ("0".equals(baseModel.getWSState())) {
                    Logger.getInstance().LogE("UN_SUCCESS", baseModel.getWSState(), dbName);
                    processErrorResponse(baseModel, response);
                } else {
                    // Success is reported in one of three forms: by RequestId, by tag when one
                    // exists, or with the model alone.
                    if (isSendRequestId) {
                        serverResponseListener.onSuccess(baseModel, RequestId);
                    } else if (!TextUtils.isEmpty(tag)) {
                        serverResponseListener.onSuccess(baseModel, tag);
                    } else {
                        serverResponseListener.onSuccess(baseModel);
                    }

                }
            }
        }.execute();
    }


    /**
     * inputType 4 always reports the server's messageDescription. Otherwise a tagged request
     * passes the tag to onError, along with the model when the listener is a
     * ServerUpdatedResponseListener; an untagged request passes messageDescription.
     */
    private void processErrorResponse(BaseModel baseModel, JSONObject response) {
        if (inputType != 4) {
            if (tag != null) {
                if (serverResponseListener instanceof ServerUpdatedResponseListener) {
                    ((ServerUpdatedResponseListener) serverResponseListener).onError(baseModel, tag);
                } else {
                    serverResponseListener.onError(tag);
                }
            } else {
                serverResponseListener.onError(response.optString("messageDescription"));
            }
        } else {
            serverResponseListener.onError(response.optString("messageDescription"));
        }

        // Every failed reply outside the registration URL is also sent to
        // GlobalMethods.logNonFatalError.
        if (!Url.equals("http://crm-portal.example/CRM_WS/CS/registration"))
            logNonFatalError(response);
    }

    private void logNonFatalError(JSONObject response) {
        try {
            // The URL, the request body without authToken and the raw reply are joined into one
            // exception message.
            GlobalMethods.logNonFatalError(new Exception("URL- " + Url + "  ----Request----  " + jsonForLog(Json) + "  ---- response ----  " + response));
        } catch (Exception e) {
            // If reporting fails, the failure goes to the company log instead, when the tag names
            // a database.
            e.printStackTrace();
            if (!TextUtils.isEmpty(tag) && tag.contains("_db_")) {
                String dbnameOfCompany = tag.substring(tag.indexOf("_db_") + 4);
                if (!Url.equals("http://crm-portal.example/CRM_WS/CS/registration"))
                    Logger.getInstance().LogE("ServerRequest->startBackgroundTask->onPostExecute", e.getMessage() + "", dbnameOfCompany);
            }
        }
    }

    /*
     * Copy of the json for logging, without the auth token
     */
    private String jsonForLog(JSONObject json) {
        // A null body logs as "null", and a body that cannot be copied logs as an empty string.
        if (json == null) {
            return "null";
        }
        try {
            // The copy is made through toString, so removing authToken leaves Json, which may
            // still be resent, unchanged.
            JSONObject copy = new JSONObject(json.toString());
            copy.remove("authToken");
            return copy.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    private void saveInDb(Object response, String dbName) {
        BaseModel baseModel = (BaseModel) response;
        // Only replies with WSState "1" are stored. Each reply type goes to its own SaveValuesInDb
        // method; the first matching instanceof branch wins, and a type with no branch is not
        // stored.
        if (baseModel.getWSState() != null && baseModel.getWSState().equals("1")) {
            Log.d("saveInDB", "dbname" + dbName);
            if (response instanceof LoginResponse) {
                // The credentials kept by the login constructor are stored together with the login
                // reply.
                SaveValuesInDb.saveUserInfo(context, (LoginResponse) response, mobileNo, password, loginId, dbName);
            } else if (response instanceof MenuListResponse) {
                SaveValuesInDb.saveMenuList(context, (MenuListResponse) response, dbName);
            } else if (response instanceof ReceivedWarroomResponse) {
                // The callId comes from the request body, not from the reply.
                SaveValuesInDb.saveReceivedWarroomList(context, (ReceivedWarroomResponse) response, Json.optString("callId"), dbName);
            } else if (response instanceof MyInventoryResponse) {
                SaveValuesInDb.saveInventoryList(context, (MyInventoryResponse) response, dbName);
            } else if (response instanceof MasterDataResponse) {
                SaveValuesInDb.saveMasterData((MasterDataResponse) response, context, dbName);
            } else if (response instanceof CallListResponse) {
                SaveValuesInDb.saveCallList(context, (CallListResponse) response, isFromPush, dbName);
            } else if (response instanceof UserHierarchyResponse) {
                SaveValuesInDb.saveUserHierarchy(context, (UserHierarchyResponse) response, dbName);
            } else if (response instanceof IndividualMasterData) {
                SaveValuesInDb.saveMasterData((IndividualMasterData) response, masterType, context, dbName);
            } else if (response instanceof RepairMasterData) {
                SaveValuesInDb.saveRepairMasterData((RepairMasterData) response, masterType, context, dbName);
            } else if (response instanceof SMSTemplateResponse) {
                SaveValuesInDb.saveSMSTemplate(context, (SMSTemplateResponse) response, dbName);
            } else if (response instanceof CollectionListResponse) {
                SaveValuesInDb.saveCallForColectionList(context, (CollectionListResponse) response, dbName);
            } else if (response instanceof KnowledgeBankResponse) {
                SaveValuesInDb.saveKnowledgeBankList(context, (KnowledgeBankResponse) response, dbName);
            } else if (response instanceof ServiceMasterData) {
                SaveValuesInDb.saveServiceMasterData((ServiceMasterData) response, masterType, context, dbName);
            } else if (response instanceof ModelMaster) {
                SaveValuesInDb.saveModelMasterData((ModelMaster) response, masterType, context, dbName);
            } else if (response instanceof PartMaster) {
                SaveValuesInDb.savePartMasterData((PartMaster) response, masterType, context, dbName);
            } else if (response instanceof PartPriceMaster) {
                SaveValuesInDb.savePartPriceMasterData((PartPriceMaster) response, masterType, context, dbName);
            } else if (response instanceof PartnerMasterData) {
                SaveValuesInDb.savePartnerMasterData((PartnerMasterData) response, masterType, context, dbName);
            } else if (response instanceof PartModelMapResponse) {
                SaveValuesInDb.savePartModelMapResponse((PartModelMapResponse) response, masterType, context, dbName);
            } else if (response instanceof InvoiceInventoryResponse) {
                SaveValuesInDb.saveInvoiceInventoryResponse(context, (InvoiceInventoryResponse) response, dbName);
            } else if (response instanceof AttendanceResponse) {
                SaveValuesInDb.saveAttendanceHistory(context, (AttendanceResponse) response, dbName);
            } else if (response instanceof FollowUpReminderResponse) {
                // As with the war-room list, callId is read from the request body.
                SaveValuesInDb.saveFollowUpReminder(context, (FollowUpReminderResponse) response, Json.optString("callId"), dbName);
            } else if (response instanceof CheckListResponse) {
                SaveValuesInDb.saveCheckList((CheckListResponse) response, context, masterType, dbName);
            } else if (response instanceof PartDefectMapMasterResponse) {
                SaveValuesInDb.savePartDefectMapResponse((PartDefectMapMasterResponse) response, context, masterType, dbName);
            } else if (response instanceof ProductGroupMasterModel) {
                SaveValuesInDb.saveProductGroupMasterData((ProductGroupMasterModel) response, masterType, context, dbName);
            } else if (response instanceof AssetMappingMasterModel) {
                SaveValuesInDb.saveAssetMapMasterData((AssetMappingMasterModel) response, masterType, context, dbName);
            } else if (response instanceof CallTypeMaster) {
                SaveValuesInDb.saveCallTypeMasterData((CallTypeMaster) response, masterType, context, dbName);
            }

        } else if (baseModel.getWSState() == null && response instanceof ThemeResponse) {
            SaveValuesInDb.saveTheme((ThemeResponse) response, context, dbName);
        }
    }


    private void sendTokenRequestToserver(final Context context, final JSONObject json, final String tag, final JSONObject jsonResponse, final String dbName) {

        // With no network, no refresh is attempted and nothing is reported, so the original
        // request ends without a callback.
        if (!Utility.getInstance().isNetworkConnected(context))
            return;

        if (json != null) {
            if (!Url.equals("http://crm-portal.example/CRM_WS/CS/registration")) {

                Logger.getInstance().LogE("Method - sendTokenRequestToserver - URL ", Utility.getInstance().getBaseUrl(context, dbName) + "/getToken", dbName);
                Logger.getInstance().LogE("Method - sendTokenRequestToserver - JSON ", jsonForLog(json), dbName);
            }
            // The token endpoint is the company's base URL from Utility plus "/getToken", and the
            // body comes from JsonRequests.getTokenJson.
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Utility.getInstance().getBaseUrl(context, dbName) + "/getToken", json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    if (!Url.equals("http://crm-portal.example/CRM_WS/CS/registration"))
                        Logger.getInstance().LogE("Response", jsonForLog(response), dbName);

                    BaseModel baseModel = (BaseModel) JsonUtil.convertJsonToModel(response.toString(), NewTokenResponse.class);

                    if (serverResponseListener != null) {
                        // Only WSState "1" leads to a resend. Any other answer is logged and
                        // reported as a failure of the original request, using the original reply.
                        if ("1".equalsIgnoreCase(baseModel.getWSState())) {
                            resetAuthTokenInJsonRequest(baseModel, dbName);

                        } else {
                            logNonFatalError(response);
                            processErrorResponse(baseModel, jsonResponse);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!Url.equals("http://crm-portal.example/CRM_WS/CS/registration"))
                        Logger.getInstance().LogE("VolleyError", error.toString(), dbName);
                    if (serverResponseListener != null) {
                        // A network failure of the token call is reported under the original
                        // request's tag.
                        serverResponseListener.onNetworkError(error.toString(), tag);
                    }
                }
            });

            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT, MY_RETRY_COUNT, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(context).addToRequestQueue(jsonRequest, Url);
        }
    }


    /*
   * Stores the new token and sends the original request again with it
   */
    private void resetAuthTokenInJsonRequest(BaseModel baseModel, String dbName) {
        // The preference is scoped to dbName, so only that company's token changes.
        CompanyPreference preference = new CompanyPreference(context, dbName);
        NewTokenResponse newTokenResponse;
        if ("1".equalsIgnoreCase(baseModel.getWSState()) && baseModel instanceof NewTokenResponse) {
            newTokenResponse = (NewTokenResponse) baseModel;
            preference.setAuthToken(newTokenResponse.getAuthToken());
        }
        try {

            // The token is read back from the preference. If the store above was skipped, the
            // previously stored token is sent.
            Json.put("authToken", preference.getAuthToken());

            // Resends through the same transport. If the server again answers with the
            // expired-token code, another refresh starts, and nothing here limits the number of
            // rounds.
            executeToServer();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
