/*
 * Downloads the company's master data as one strictly sequential chain of server requests, running
 * as a foreground Android service. Each request goes through ServerRequest with an integer request
 * type, and onSuccess switches on that type to send the next request, so the type attached to a
 * request names the step that runs after it succeeds. Optional steps are skipped by calling
 * onSuccess directly with an empty BaseModel and the next type. The final step and every network
 * or server error end in stopServiceMasterService, which posts a status notification, broadcasts
 * the outcome locally with ACTION_RESULT1 and stops the service. Every request body takes the user
 * id and auth token from CompanyPreference, and the current company's database name from
 * SharedPreference.
 */
package com.quariren.crm.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.R;
import com.quariren.crm.activity.RegistrationActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.AssetMappingMasterModel;
import com.quariren.crm.gsonModels.AttendanceResponse;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallTypeMaster;
import com.quariren.crm.gsonModels.CheckListResponse;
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
import com.quariren.crm.gsonModels.RepairMasterData;
import com.quariren.crm.gsonModels.SMSTemplateResponse;
import com.quariren.crm.gsonModels.ServiceMasterData;
import com.quariren.crm.gsonModels.ThemeResponse;
import com.quariren.crm.gsonModels.UserHierarchyResponse;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.userTableDao;

import java.io.File;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;

/**
 * The service passes itself as the ServerResponseListener of each request, so every response and
 * error of the chain comes back to the callbacks below.
 */
public class MasterDataService extends Service implements AppConts, ServerResponseListener {
    /* Notification notify constant */
    private static final int NOTIFCATION_ID = 123;
    /**
     * Id of the final success or failure notice. onCreate cancels it, so a notice left by an
     * earlier run is cleared when a new download starts.
     */
    private static final int NOTIFCATION_STATUS_ID = 124;

    /**
     * Supplies the user id and auth token put into every request body, and holds the
     * master-data-loaded flag written when the chain ends.
     */
    private CompanyPreference prefrence;
    /*Service thread instance*/
    public static boolean isServiceRunning = false;
    /**
     * Background thread whose looper backs mServiceHandler. onDestroy quits it.
     */
    private HandlerThread thread;
    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;

    //    theme resource locations
    private String fonts, images;

    //for broadcast master data Json
    public static final String ACTION_RESULT1 = "com.quariren.MasterService.REQUEST_PROCESSED";
    /**
     * Supplies the current company's database name, which is passed to every ServerRequest and log
     * call. It also holds the log-on flag set after a full download.
     */
    SharedPreference sharedPreference;
    //Notification
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder builder;

    @Override
    public void onCreate() {
        super.onCreate();

        //create foreground service
        Intent intent = new Intent(this, RegistrationActivity.class);
        // Tapping the progress notification opens RegistrationActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // stop other running Masterservice status notify
        mNotifyManager.cancel(NOTIFCATION_STATUS_ID);

        Notification notification = GlobalMethods.getNotification(this, "", getString(R.string.downloading_master_data_mssg), true, false, getString(R.string.channelname_master_Data_download), "channel_servitium_masters", getString(R.string.data_update_alert), NotificationManager.IMPORTANCE_DEFAULT, pendingIntent);

        // The service is promoted to foreground before any request is sent, and stays there until
        // stopForeground(true) in stopServiceMasterService.
        startForeground(NOTIFCATION_ID, notification);


//        SP intilialise
        prefrence = new CompanyPreference(this);
        sharedPreference = new SharedPreference(this);

        // getLooper is called only after start(), because the looper exists only once the thread
        // is running.
        thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        mServiceLooper = thread.getLooper();
        // Any message posted to this handler runs the first step of the chain on the background
        // thread.
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, never bound, so it returns no binder.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Static flag other classes can read to see whether a download is under way. Only
        // stopServiceMasterService clears it.
        isServiceRunning = true;

        // Each start command sends the brand master request tagged 41, and the success of that
        // request drives the rest of the chain.
        JSONObject jsonObject = JsonRequests.getBrandMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
           getMasterData(jsonObject, 41);
        // START_STICKY asks the system to recreate the service after it is killed. onStartCommand
        // then runs again, possibly with a null intent, which this method never reads.
        return START_STICKY;
    }

    /**
     * Handler on the background looper. handleMessage ignores the message content and sends the
     * same first request as onStartCommand.
     */
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            JSONObject jsonObject = JsonRequests.getBrandMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
               getMasterData(jsonObject, 41);
        }
    }

    @Override
    public void onDestroy() {
        //stop thread
        thread.quit();
    }

    @Override
    public void onSuccess(BaseModel baseModel, int requestType) {


        // A null model advances nothing: no next request is sent for this step.
        if (baseModel == null)
            return;

        // each finished request starts the next one in the download chain
        switch (requestType) {

            // Each case runs when the request tagged with its number succeeds, and tags its own
            // request with the step that follows. For example, 41 (brand masters, sent from
            // onStartCommand) sends the product group request tagged 42.
            case 41:
                getMasterData(JsonRequests.getProductGroupMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 42);
                Logger.getInstance().LogI("REQUEST_TYPE41", "REQUEST_TYPE42",sharedPreference.getDbOfCurrentCompany());
                break;

            case 42:
                // The product master request is tagged 79, so the graph data step in case 79 runs
                // between product masters and attendance types.
                getMasterData(JsonRequests.getProductMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 79);
                Logger.getInstance().LogI("REQUEST_TYPE42", "REQUEST_TYPE76",sharedPreference.getDbOfCurrentCompany());

                break;

            case 43:
                // Tag 43 is reached after the graph step, whether or not a graph request was
                // actually sent.
                getMasterData(JsonRequests.getAttendanceTypeMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 44);
                Logger.getInstance().LogI("REQUEST_TYPE43", "REQUEST_TYPE44",sharedPreference.getDbOfCurrentCompany());

                break;

            case 44:
                getMasterData(JsonRequests.getRespOfCallMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 45);
                Logger.getInstance().LogI("REQUEST_TYPE44", "REQUEST_TYPE45",sharedPreference.getDbOfCurrentCompany());
                break;
            case 45:
                getMasterData(JsonRequests.getZoneMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 46);
                Logger.getInstance().LogI("REQUEST_TYPE45", "REQUEST_TYPE46",sharedPreference.getDbOfCurrentCompany());
                break;
            case 46:
                getMasterData(JsonRequests.getFeedbackMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 47);
                Logger.getInstance().LogI("REQUEST_TYPE46", "REQUEST_TYPE47",sharedPreference.getDbOfCurrentCompany());
                break;
            case 47:
                // Tags are not in numeric order (47 leads to 5, 5 to 51, 56 to 6), so the order of
                // the cases in this switch is not the order they run in.
                getMasterData(JsonRequests.getServiceLevelMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 5);
                Logger.getInstance().LogI("REQUEST_TYPE47", "REQUEST_TYPE5",sharedPreference.getDbOfCurrentCompany());
                break;
            case 5:
                getMasterData(JsonRequests.getStateMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 51);
                Logger.getInstance().LogI("REQUEST_TYPE5", "REQUEST_TYPE51",sharedPreference.getDbOfCurrentCompany());

                break;
            case 51:
                getMasterData(JsonRequests.getCityMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 52);
                Logger.getInstance().LogI("REQUEST_TYPE51", "REQUEST_TYPE52",sharedPreference.getDbOfCurrentCompany());

                break;
            case 52:
                getMasterData(JsonRequests.getCallTypeMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 53);
                Logger.getInstance().LogI("REQUEST_TYPE52", "REQUEST_TYPE53",sharedPreference.getDbOfCurrentCompany());

                break;
            case 53:
                getMasterData(JsonRequests.getCallerTypeMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 54);
                Logger.getInstance().LogI("REQUEST_TYPE53", "REQUEST_TYPE54",sharedPreference.getDbOfCurrentCompany());

                break;
            case 54:
                getMasterData(JsonRequests.getPurposeOfCallMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 55);
                Logger.getInstance().LogI("REQUEST_TYPE54", "REQUEST_TYPE55",sharedPreference.getDbOfCurrentCompany());

                break;
            case 55:
                getMasterData(JsonRequests.getDiscountReasonMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 56);
                Logger.getInstance().LogI("REQUEST_TYPE55", "REQUEST_TYPE56",sharedPreference.getDbOfCurrentCompany());

                break;
            case 56:
                getMasterData(JsonRequests.getCustPriorityMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 6);
                Logger.getInstance().LogI("REQUEST_TYPE56", "REQUEST_TYPE6",sharedPreference.getDbOfCurrentCompany());

                break;
            case 6:
                getMasterData(JsonRequests.getCallStageStatusMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 61);
                Logger.getInstance().LogI("REQUEST_TYPE6", "REQUEST_TYPE61",sharedPreference.getDbOfCurrentCompany());

                break;
            case 61:
                getMasterData(JsonRequests.getInstallationBaseLocationMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 62);
                Logger.getInstance().LogI("REQUEST_TYPE61", "REQUEST_TYPE62",sharedPreference.getDbOfCurrentCompany());

                break;
            case 62:
                getMasterData(JsonRequests.getInstallationBaseLocationAreaMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 63);
                Logger.getInstance().LogI("REQUEST_TYPE62", "REQUEST_TYPE63",sharedPreference.getDbOfCurrentCompany());

                break;
            case 63:
                getMasterData(JsonRequests.getPendingReasonMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 64);
                Logger.getInstance().LogI("REQUEST_TYPE63", "REQUEST_TYPE64",sharedPreference.getDbOfCurrentCompany());

                break;
            case 64:
                getMasterData(JsonRequests.getChargeTypeMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 65);
                Logger.getInstance().LogI("REQUEST_TYPE64", "REQUEST_TYPE65",sharedPreference.getDbOfCurrentCompany());

                break;
            case 65:
                getMasterData(JsonRequests.getCancelReasonMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 66);
                Logger.getInstance().LogI("REQUEST_TYPE65", "REQUEST_TYPE66",sharedPreference.getDbOfCurrentCompany());

                break;
            case 66:
                getMasterData(JsonRequests.getDocGroupMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 67);
                Logger.getInstance().LogI("REQUEST_TYPE66", "REQUEST_TYPE67",sharedPreference.getDbOfCurrentCompany());

                break;
            case 67:
                getMasterData(JsonRequests.getDocTypeMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 68);
                Logger.getInstance().LogI("REQUEST_TYPE67", "REQUEST_TYPE68",sharedPreference.getDbOfCurrentCompany());

                break;
            case 68:
                getMasterData(JsonRequests.getExpTypeUpMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 69);
                Logger.getInstance().LogI("REQUEST_TYPE68", "REQUEST_TYPE69",sharedPreference.getDbOfCurrentCompany());

                break;
            case 69:
                getMasterData(JsonRequests.getExpTypeLocalMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 7);
                Logger.getInstance().LogI("REQUEST_TYPE69", "REQUEST_TYPE7",sharedPreference.getDbOfCurrentCompany());

                break;

            case 7:
                // Tags 7 and 8 fetch the two remaining generic master sets before the user
                // hierarchy steps.
                getMasterData(JsonRequests.getMasterDataJson_four(prefrence.getUserId(), prefrence.getAuthToken()), 8);
                Logger.getInstance().LogI("REQUEST_TYPE7", "REQUEST_TYPE8",sharedPreference.getDbOfCurrentCompany());

                break;
            case 8:
                getMasterData(JsonRequests.getMasterDataJson_five(prefrence.getUserId(), prefrence.getAuthToken()), 9);
                Logger.getInstance().LogI("REQUEST_TYPE8", "REQUEST_TYPE9",sharedPreference.getDbOfCurrentCompany());

                break;
            case 9:
                Utility.getInstance().setUserHierarchyType("upper");
                // The same hierarchy endpoint is called twice, for "upper" here and for "lower" in
                // case 10. Before each call the direction is stored in Utility.
                getData(JsonRequests.getUserHierarchyJson(prefrence.getUserId(), prefrence.getAuthToken(), "upper"), 10, Utility.getInstance().getBaseUrl() + "/getUserHierarchy", UserHierarchyResponse.class);
                break;
            case 10:
                Utility.getInstance().setUserHierarchyType("lower");
                getData(JsonRequests.getUserHierarchyJson(prefrence.getUserId(), prefrence.getAuthToken(), "lower"), 11, Utility.getInstance().getBaseUrl() + "/getUserHierarchy", UserHierarchyResponse.class);
                break;

            case 11:
                // Cases 11 to 19 each fetch one master through getIndividualMaster. All nine reuse
                // the body from getIndividualMasterJson and differ only in URL, tag name and
                // response class.
                getIndividualMaster(JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 12, Utility.getInstance().getBaseUrl() + "/getSymptomMaster", "symptomMaster", IndividualMasterData.class);
                break;
            case 12:
                getIndividualMaster(JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 13, Utility.getInstance().getBaseUrl() + "/getDefectMaster", "defectMaster", IndividualMasterData.class);
                break;
            case 13:
                getIndividualMaster(JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 14, Utility.getInstance().getBaseUrl() + "/getRepairMaster", "repairMaster", RepairMasterData.class);
                break;
            case 14:
                getIndividualMaster(JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 15, Utility.getInstance().getBaseUrl() + "/getServiceChargeMaster", "serviceChargeMaster", ServiceMasterData.class);
                break;
            case 15:
                getIndividualMaster(JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 16, Utility.getInstance().getBaseUrl() + "/getModelMaster", "modelMaster", ModelMaster.class);
                break;
            case 16:
                getIndividualMaster(JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 17, Utility.getInstance().getBaseUrl() + "/getPartMaster", "partMaster", PartMaster.class);
                break;
            case 17:
                getIndividualMaster(JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 18, Utility.getInstance().getBaseUrl() + "/getPartPriceMaster", "partPriceMaster", PartPriceMaster.class);
                break;
            case 18:
                getIndividualMaster(JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 19, Utility.getInstance().getBaseUrl() + "/getPartnerMaster", "partnerMaster", PartnerMasterData.class);
                break;
            case 19:
                getIndividualMaster(JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 20, Utility.getInstance().getBaseUrl() + "/getPartModelMapMaster", "partModelMapMaster", PartModelMapResponse.class);
                break;
            case 20:
                // The SMS template request reuses the body built by getMyInventoryJson.
                getData(JsonRequests.getMyInventoryJson(prefrence.getAuthToken(), prefrence.getUserId()), 21, Utility.getInstance().getBaseUrl() + "/getSMSTemplate", SMSTemplateResponse.class);
                break;
            case 21:

                // Attendance is requested for the window from three months ago to today. Both ends
                // are formatted dd-MMM-yyyy and uppercased, so the month abbreviation is sent in
                // capitals.
                String persentDateTime = DateFormating.getCurrentDateByPattern("dd-MMM-yyyy").toUpperCase();
                String previousDateTime = DateFormating.getThreeMonthAgoDateByPattern("dd-MMM-yyyy").toUpperCase();

                userTableDao dao = QuarirenApplication.getDaoSession().getUserTableDao();

                // Organisation id and company code come from the first row of the local user
                // table. This step therefore needs at least one stored user row; on an empty table
                // get(0) throws.
                String orgID = dao.loadAll().get(0).getOrgId();
                String comCd = dao.loadAll().get(0).getCompanyCd();
                JSONObject jsonObject = JsonRequests.getSelectAttendanceRqstJson(prefrence.getAuthToken(), prefrence.getUserId(), orgID, comCd, prefrence.getUserId(), previousDateTime, persentDateTime);


                // Attendance is tagged 71, which fetches inventory (22), then invoice inventory
                // (72), then the theme.
                getData(jsonObject, 71, Utility.getInstance().getBaseUrl() + "/selectAttendance", AttendanceResponse.class);

                break;
            case 71:
                getData(JsonRequests.getMyInventoryJson(prefrence.getAuthToken(), prefrence.getUserId()), 22, Utility.getInstance().getBaseUrl() + "/getInventory", MyInventoryResponse.class);
                break;
            case 22:
                getData(JsonRequests.getInvoiceInventoryJson(prefrence.getAuthToken(), prefrence.getUserId()), 72, Utility.getInstance().getBaseUrl() + "/getInvoiceInventory", InvoiceInventoryResponse.class);
                break;
            case 72:
                JSONObject themeRequest = JsonRequests.getAppThemeJson(prefrence.getAuthToken(), prefrence.getUserId());
                // This request goes straight to ServerRequest, without the connectivity check that
                // getData makes. The ThemeResponse comes back under tag 23.
                new ServerRequest(this, Utility.getInstance().getBaseUrl() + "/getAppTheme", themeRequest, 23, this, sharedPreference.getDbOfCurrentCompany(), ThemeResponse.class).executeToServer();
                Logger.getInstance().LogI("REQUEST_TYPE72", "REQUEST_TYPE23",sharedPreference.getDbOfCurrentCompany());

                break;
            case 23:
                // Only a ThemeResponse moves the chain on. Any other model arriving under tag 23
                // ends the step with nothing sent next.
                if (baseModel instanceof ThemeResponse) {
                    ThemeResponse themeResponse = (ThemeResponse) baseModel;
                    String fonts = themeResponse.getTheme().getLocations().getFonts();
                    // The images location is kept in a field because it is needed one callback
                    // later, in case 24, after the fonts archive has arrived.
                    images = themeResponse.getTheme().getLocations().getImages();
                    // The fonts archive is fetched first (tag 24), then the images (tag 25).
                    // downloadZipFile appends each location to the base URL.
                    downloadZipFile(fonts, this, "fonts", 24);
                    Logger.getInstance().LogI("REQUEST_TYPE23", "REQUEST_TYPE24",sharedPreference.getDbOfCurrentCompany());

                }
                break;
            case 24:
                downloadZipFile(images, this, "image", 25);
                Logger.getInstance().LogI("REQUEST_TYPE24", "REQUEST_TYPE25",sharedPreference.getDbOfCurrentCompany());
                break;
            case 25:
                // The app configuration request is tagged 74, and its flags decide which of the
                // following optional steps run.
                getMasterData(JsonRequests.getAppConfig(prefrence.getUserId(), prefrence.getAuthToken()), 74);

                Logger.getInstance().LogI("REQUEST_TYPE25", "REQUEST_TYPE74",sharedPreference.getDbOfCurrentCompany());

                break;

            case 74:

                // The AppConfig singleton is recreated before its flags are read. Cases 73 to 77
                // all read this same instance.
                AppConfig.createNewInstance();
                // The checklist master is fetched only when checkFormList equals "TRUE", ignoring
                // case. Otherwise onSuccess is called at once with an empty model and tag 73, so
                // the skip runs synchronously inside this call.
                if (AppConfig.getInstance().getCheckFormList().equalsIgnoreCase("TRUE")) {
                    getIndividualMaster(JsonRequests.getCheckListJson(prefrence.getAuthToken(), prefrence.getUserId()), 73, Utility.getInstance().getBaseUrl() + "/getCheckListMaster", "checkListMaster", CheckListResponse.class);
                } else {
                    onSuccess(new BaseModel(), 73);
                }
                break;
            case 73:

                // Same pattern for the part defect map, also matched ignoring case, leading to tag
                // 75.
                if (AppConfig.getInstance().getShowPartDefectCode().equalsIgnoreCase("TRUE")) {
                    getIndividualMaster(JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 75, Utility.getInstance().getBaseUrl() + "/getPartDefectMapMaster", "partDefectMapMaster", PartDefectMapMasterResponse.class);
                } else {
                    BaseModel model = new BaseModel();
                    onSuccess(model, 75);
                }
                break;

            case 75:


                // Cases 75 to 77 test assetEnable with case-sensitive equals. Only the exact text
                // "TRUE" fetches the product group, asset mapping and call type masters. Any other
                // value, "true" included, skips all three through nested onSuccess calls that
                // reach tag 78.
                if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                    getIndividualMaster(JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 76, Utility.getInstance().getBaseUrl() + "/getProductGroupMaster", "productGroupMaster", ProductGroupMasterModel.class);
                } else {
                    BaseModel model = new BaseModel();
                    onSuccess(model, 76);
                }


                break;

            case 76:

                if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {

                    getIndividualMaster(JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 77, Utility.getInstance().getBaseUrl() + "/getAssetMappingMaster", "assetMappingMaster", AssetMappingMasterModel.class);
                } else {
                    BaseModel model = new BaseModel();
                    onSuccess(model, 77);
                }

                break;
            case 77:

                if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                    getIndividualMaster(JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken()), 78, Utility.getInstance().getBaseUrl() + "/getCallTypeMaster", "callTypeMaster", CallTypeMaster.class);
                } else {
                    BaseModel model = new BaseModel();
                    onSuccess(model, 78);
                }

                break;

            case 78:
                // Final step: the application's DAO session is replaced with one opened on the
                // current company's database. Then the loaded and log-on flags are set.
                QuarirenApplication.setDaoSession( QuarirenApplication.getDaoSession(this, sharedPreference.getDbOfCurrentCompany(), true));

                prefrence.setIsMasterDataLoaded(true);
                sharedPreference.setLogOn(true);
                // true marks a successful run, so the broadcast carries moveToLogin=true and an
                // empty error message.
                stopServiceMasterService(true, "");
                break;

            default:
                // Tags not listed fall here and send nothing further.
                break;

//            graph api call
            case 79:

                // Runs after product masters, reached through tag 79 from case 42.
                JSONObject graphJson = JsonRequests.getGraphDataJson(prefrence.getUserId(), prefrence.getAuthToken());

                // A null graph body is skipped by calling onSuccess directly with tag 43, so the
                // chain still continues to attendance types. Passed to getMasterData, a null body
                // would send nothing and no callback would follow.
                if (graphJson != null) {
                    getMasterData(graphJson, 43);
                } else {
                    BaseModel model = new BaseModel();
                    onSuccess(model, 43);
                }

                Logger.getInstance().LogI("REQUEST_TYPE76", "REQUEST_TYPE43",sharedPreference.getDbOfCurrentCompany());

                break;


        }
    }

    /**
     * Fetches a theme archive from the base URL plus "/" plus the relative location, passing name
     * ("fonts" or "image") and reqCode, so the result returns to onSuccess under that tag. With no
     * network, or if preparing the local file throws, the service stops with a failure message
     * instead of continuing the chain.
     */
    private void downloadZipFile(String url, final Context context, final String name, int reqCode) {
        if (Utility.getInstance().isNetworkConnected(this)) {
            //remove the file if it already exists, then create it
            try {

                // The file is named after the archive in the app's private files directory. It is
                // removed and recreated before the request and removed again once executeToServer
                // returns.
                File pdfDir = new File(context.getFilesDir(), name);
                if (pdfDir.exists())
                    FileUtils.deleteQuietly(pdfDir);
                if (!pdfDir.exists())
                    pdfDir.createNewFile();

                new ServerRequest(this, Utility.getInstance().getBaseUrl() + "/" + url, name, reqCode, this, false).executeToServer();

                if (pdfDir.exists())
                    FileUtils.deleteQuietly(pdfDir);
            } catch (Exception e) {
                // Any exception here ends the whole chain with the generic problem message.
                stopServiceMasterService(false, getString(R.string.problem_error_msg));
                e.printStackTrace();
            }

        } else {
            stopServiceMasterService(false, getString(R.string.network_error));
        }
    }


    /*call master web api*/

    private void getMasterData(JSONObject jsonObject, int requestType) {
        // Every generic master step posts to /getMasterData and parses MasterDataResponse. The
        // steps differ only in request body and tag.
        getData(jsonObject, requestType, Utility.getInstance().getBaseUrl() + "/getMasterData", MasterDataResponse.class);
    }


    /**
     * When offline, this stops the service with the network error, ending the chain instead of
     * waiting. A null body sends nothing and brings no callback, so the chain does not continue
     * past that step.
     */
    private void getData(JSONObject jsonObject, int requestType, String url, Class<?> reponseClass) {

        if (Utility.getInstance().isNetworkConnected(this)) {
            if (jsonObject != null)
                new ServerRequest(this, url, jsonObject, requestType, this, sharedPreference.getDbOfCurrentCompany(), reponseClass).executeToServer();
        } else {
            stopServiceMasterService(false, getString(R.string.network_error));
        }
    }

    /**
     * Works like getData but uses the ServerRequest constructor that takes true, a tag name such
     * as "partMaster" and the database name. The same offline and null-body rules apply.
     */
    private void getIndividualMaster(JSONObject jsonObject, int requestType, String url, String tagName, Class<?> reponseClass) {

        if (Utility.getInstance().isNetworkConnected(this)) {
            if (jsonObject != null)
                new ServerRequest(this, url, jsonObject, requestType, this, true, reponseClass, tagName, sharedPreference.getDbOfCurrentCompany()).executeToServer();
        } else {
            stopServiceMasterService(false, getString(R.string.network_error));
        }
    }


    /**
     * The chain uses only the request-type callback. These two overloads receive nothing from it
     * and do nothing.
     */
    @Override
    public void onSuccess(BaseModel baseModel) {

    }

    @Override
    public void onSuccess(BaseModel baseModel, String tagName) {
    }

    @Override
    public void onError(String msg) {
        // On any server error the loaded flag is cleared, so a partly finished chain is not
        // recorded as complete. The server's message then goes into the stop notice and the
        // broadcast.
        prefrence.setIsMasterDataLoaded(false);
        stopServiceMasterService(false, msg);
    }

    @Override
    public void onNetworkError(String msgResId, String what) {
        // Network errors follow the same path, with msgResId passed on as the message text.
        prefrence.setIsMasterDataLoaded(false);
        stopServiceMasterService(false, msgResId);
    }

    /*master data service stop method*/
    private void stopServiceMasterService(boolean isMoveToLogin, String errorMessage) {


        // The last graph data date is recorded on every stop, success or failure.
        prefrence.setLastGraphData(DateFormating.getRegistrationDate(new Date()));


        // The log entry records success or failure, with the error message only on failure.
        if(isMoveToLogin)
        Logger.getInstance().LogV("master data downloaded","",sharedPreference.getDbOfCurrentCompany());
        else
        Logger.getInstance().LogV("master data not downloaded",""+errorMessage,sharedPreference.getDbOfCurrentCompany());


        Log.e("stopServiceMasterServic", errorMessage + "");

        /* post the final download status notification */
        Notification notification = GlobalMethods.getNotification(this, getString(R.string.Master_data_downloaded), (isMoveToLogin ? "" : errorMessage), false, false, getString(R.string.channelname_master_Data_download), "channel_servitium_masters", getString(R.string.data_update_alert), NotificationManager.IMPORTANCE_DEFAULT, null);
        // The notice is posted under the status id, not the foreground id, so it remains after
        // stopForeground(true) removes the progress notice. On success its text is empty; on
        // failure it shows the error message.
        NotificationManager mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyManager.notify(NOTIFCATION_STATUS_ID, notification);


        // The flag is cleared before the broadcast, so a receiver that reads it already sees the
        // service as stopped.
        isServiceRunning = false;
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        Intent intent = new Intent(ACTION_RESULT1);
        // moveToLogin is true only on the success path from case 78. errorMessage is then the
        // empty string passed there.
        intent.putExtra("moveToLogin", isMoveToLogin);
        intent.putExtra("errorMessage", errorMessage);
        localBroadcastManager.sendBroadcast(intent);
        stopForeground(true);
        // stopSelf ends the service, and onDestroy then quits the looper thread.
        stopSelf();
    }
}
