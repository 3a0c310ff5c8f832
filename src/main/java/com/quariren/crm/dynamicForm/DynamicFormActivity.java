/*
 * Runs a checklist form made of several sections for one service call. onCreate loads the call's
 * records and its section list, then shows the first section's questions in a RecyclerView through
 * ListAdapter. The Next, Previous, Skip and Submit buttons move through the sections one at a time
 * and write answers to the CheckListAnswer table before each move. The fields checkListAnsMap,
 * finalCheckListFormTables and currentPosition are shared state that each section change rebuilds,
 * and isNxtBtnClicked holds off further button work until a load or submit ends. A fused-location
 * client is connected in onResume and dropped in onPause, and it keeps the latest coordinates,
 * which are stamped with call details onto photos from the camera or picker. Submitting or leaving
 * can also change the call status locally and queue an updateCall request through
 * MiddleLayerDispatcher.
 */
package com.quariren.crm.dynamicForm;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.quariren.crm.utilities.ViewUtil;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.CheckListAnswer;
import fenraDor.CheckListAnswerDao;
import fenraDor.CheckListFormTable;
import fenraDor.CheckListFormTableDao;
import fenraDor.FaultPartTable;
import fenraDor.SectionListTable;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.geoTrackingTable;
import fenraDor.geoTrackingTableDao;
import fenraDor.masterLastModifiedTable;
import fenraDor.masterLastModifiedTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class DynamicFormActivity extends BaseActivity implements AppConts, View.OnClickListener, RemoveImageListner,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        PermissionListener {
    /**
     * Upper bound in milliseconds (60000 ms, one minute) after which onCreate's delayed runnable
     * stops the spinner, even if no other path has stopped it.
     */
    private static final int SPINNER_TIME = 60000;
    private RelativeLayout rl_parent;
    private RecyclerView rv_list;
    private TextView btn_submit, btn_next, btn_previous, title;
    private CompanyPreference preference;
    private ListAdapter adapter;
    /**
     * Answers for the section on screen, keyed by question position 0..n-1 in the ascending
     * Question_id order of finalCheckListFormTables, so key i and list index i refer to the same
     * question.
     */
    private HashMap<Integer, CheckListAnsModel> checkListAnsMap;
    private AppIconTable appIconTable;
    private callListTable callistTb;
    private productDetailTable prodDetailTb;
    private callDetailTable callDetailTb;
    private customerDetailTable custDetailTb;
    private List<SectionListTable> sectionList;
    private String callId = "";
    private String customerName, printCallId, registrationDate, currentDate;
    /**
     * Re-entry guard shared by all four buttons: set when a click starts work and cleared when a
     * section finishes loading, when validation fails, or when Skip is pressed on the last
     * section.
     */
    private boolean isNxtBtnClicked;
    private List<CheckListFormTable> checkListFormTables;
    private List<CheckListFormTable> finalCheckListFormTables;
    /**
     * Section ids in the same order as sectionList, so currentPosition indexes both lists.
     */
    private List<Integer> sectionIdList;
    /**
     * Index of the section on screen; inflateNextSection moves it up or down by one.
     */
    private int currentPosition = 0;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private TextView tvSkip;
    /**
     * The string "0.0" marks a coordinate that has not been filled yet; image handling then falls
     * back to the newest geoTracking row.
     */
    private String currentLatitude = "0.0";
    private String currentLongitude = "0.0";
    private int height, width;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_form_activity);
        // The spinner stays up while the call records and the first section are loaded below; the
        // loading path and onConnected both stop it.
        startSppiner();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopSppiner();
            }
        }, SPINNER_TIME);

        createGoogleApiConnection();

        // The call id arrives under the extra key "1", and every table lookup below filters on it.
        callId = this.getIntent().getStringExtra("1");
        currentDate = this.getIntent().getStringExtra("date");
        registrationDate = this.getIntent().getStringExtra("Call Registration date");
        customerName = this.getIntent().getStringExtra("customerName");
        double latitude = this.getIntent().getDoubleExtra("latitude", 0);
        double longitude = this.getIntent().getDoubleExtra("longitude", 0);

        // These labelled strings are later passed to GlobalMethods.getNewBitmap together with the
        // coordinates when a photo is processed.
        customerName = getString(R.string.cust_name) + ": " + customerName;
        printCallId = getString(R.string.call_id) + ": " + callId;
        registrationDate = getString(R.string.registration_date_time) + ": " + registrationDate;
        currentDate = getString(R.string.current_time) + ": " + currentDate;

        preference = new CompanyPreference(this);
        initializeViews();
        checkListAnsMap = new HashMap<>();

        // Each of these lookups uses unique(), so it yields one row per call id or null when the
        // call has no row in that table.
        callistTb = QuarirenApplication.getDaoSession().getCallListTableDao().
                queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).unique();

        prodDetailTb = QuarirenApplication.getDaoSession()
                .
                getProductDetailTableDao().
                queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).
                unique();

        callDetailTb = QuarirenApplication.getDaoSession()
                .
                getCallDetailTableDao().
                queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).
                unique();

        custDetailTb = QuarirenApplication.getDaoSession()
                .
                getCustomerDetailTableDao().
                queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).
                unique();

        sectionList = GlobalMethods.getSectionList(callId);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.height = metrics.heightPixels;
        this.width = metrics.widthPixels;
        this.height = Math.round((float) height / width * width);


        Function<SectionListTable, Integer> nameFunction = new Function<SectionListTable, Integer>() {

            @Override
            public Integer apply(SectionListTable profile) {
                return profile.getSectionId();
            }
        };

        // Guava's Lists.transform returns a view that calls getSectionId on each access; it does
        // not make a separate copy of the ids.
        sectionIdList = Lists.transform(sectionList, nameFunction);


        // Only the first section's questions are loaded here, sorted by Question_id, which fixes
        // the positions used as map keys.
        if (sectionIdList != null && sectionIdList.size() > currentPosition) {
            finalCheckListFormTables = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder()
                    .where(CheckListFormTableDao.Properties.Section_id.eq(sectionIdList.get(currentPosition))).
                            orderAsc(CheckListFormTableDao.Properties.Question_id).list();
        }

        // With exactly one section the Submit button replaces Next at once; with two or more
        // sections Next shows first, and inflateNextSection swaps them when the last section is
        // reached.
        if (sectionIdList.size() == 1) {
            btn_next.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
        } else if (sectionIdList.size() == 2) {
            btn_next.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.GONE);
        } else {
            btn_next.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.GONE);
        }

        if (currentPosition == 0) {
            btn_previous.setVisibility(View.GONE);
        } else {
            btn_previous.setVisibility(View.VISIBLE);
        }

        // A section with no questions, or a call with no sections, ends in an error message that
        // names the configured brand, and the screen closes two seconds later through
        // finishActivity.
        if (finalCheckListFormTables != null && finalCheckListFormTables.size() > 0) {
            title.setText(finalCheckListFormTables.get(0).getSection_name());
            startSppiner();
            // Saved answers must be in checkListAnsMap before the adapter is built, because the
            // adapter receives the same map instance.
            createCheckAnsMap();
            adapter = new ListAdapter(this, this, this.finalCheckListFormTables,
                    QuarirenApplication.getDaoSession(), callId, this.checkListAnsMap);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_list.setLayoutManager(mLinearLayoutManager);
            rv_list.setAdapter(adapter);

            callListTable callListTb = QuarirenApplication.getDaoSession()
                    .getCallListTableDao().queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).
                            unique();

            // The call is stamped with the last-modified date of the "checkListMaster" master, so
            // its stored checklist version matches the master it was opened against.
            masterLastModifiedTable masterLastModifiedTb = QuarirenApplication.getDaoSession()
                    .getMasterLastModifiedTableDao().queryBuilder().where(masterLastModifiedTableDao.Properties.MasterType.eq("checkListMaster")).
                            unique();

            if (masterLastModifiedTb != null && callListTb != null) {
                callListTb.setCheckListVersion(masterLastModifiedTb.getLastModifiedDate());
                QuarirenApplication.getDaoSession().getCallListTableDao().update(callListTb);
            }

            // Shows or hides the toolbar Skip text according to the first section's skip flag.
            isSkipedAllowed();
            stopSppiner();
        } else {
            String mssg = String.format(getString(R.string.form_error), AppConfig.getInstance().getBrand());
            Utility.getInstance().showSnackBar(this, rl_parent, mssg,
                    ColorUtil.getInstance().getC11());
            finishActivity(mssg, ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Builds the Play Services location client with this activity as both connection callback and
     * failure listener. Connecting is left to onResume and onRequestPermissionsResult.
     */
    private void createGoogleApiConnection() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();

        // High-accuracy request with a 10 s interval and 1 s fastest interval; setNumUpdates(1)
        // stops delivery after one fix, which onLocationChanged stores.
        mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10 * 1000)
                .setFastestInterval(1 * 1000)
                .setNumUpdates(1);
    }

    /**
     * Rebuilds checkListAnsMap from finalCheckListFormTables by reading any saved CheckListAnswer
     * row for each question, matched on call, question and section. inflateNextSection calls it
     * from doInBackground, so it runs off the UI thread there.
     */
    private void createCheckAnsMap() {
        // This variable is declared outside the loop and is reset at the start of each pass, so a
        // question with no saved row starts with blank values.
        CheckListAnswer listAnswerTb = null;
        for (int i = 0; i < finalCheckListFormTables.size(); i++) {
            listAnswerTb = null;
            CheckListAnsModel ansModel = new CheckListAnsModel();
            CheckListFormTable listFormTb = finalCheckListFormTables.get(i);
            try {
                // The count query decides whether a saved row exists before unique() fetches it.
                // Any exception from either query is logged, and the question starts blank.
                if (QuarirenApplication.getDaoSession().getCheckListAnswerDao().queryBuilder()
                        .where(CheckListAnswerDao.Properties.Call_id.eq(callId),
                                CheckListAnswerDao.Properties.Question_id.eq(listFormTb.getQuestion_id()),
                                CheckListAnswerDao.Properties.Section_id.eq(listFormTb.getSection_id())).list()
                        .size() > 0)
                    listAnswerTb = QuarirenApplication.getDaoSession().getCheckListAnswerDao().queryBuilder()
                            .where(CheckListAnswerDao.Properties.Call_id.eq(callId),
                                    CheckListAnswerDao.Properties.Question_id.eq(listFormTb.getQuestion_id()),
                                    CheckListAnswerDao.Properties.Section_id.eq(listFormTb.getSection_id())).unique();
            } catch (Exception e) {
                e.printStackTrace();
                GlobalMethods.logNonFatalError(e);
            }


            // Answers or remarks that are missing or only whitespace become "", so the adapter and
            // validateValues see an empty string rather than null or blanks.
            if (listAnswerTb == null || TextUtils.isEmpty(listAnswerTb.getAnswer()) ||
                    TextUtils.isEmpty(listAnswerTb.getAnswer().trim()))
                ansModel.setAnswer("");
            else
                ansModel.setAnswer(listAnswerTb.getAnswer());
            if (listAnswerTb == null || TextUtils.isEmpty(listAnswerTb.getRemarks()) ||
                    TextUtils.isEmpty(listAnswerTb.getRemarks().trim()))
                ansModel.setRemarks("");
            else
                ansModel.setRemarks(listAnswerTb.getRemarks());
            ansModel.setSection_id(listFormTb.getSection_id());
            ansModel.setQuestion_id(listFormTb.getQuestion_id());
            ansModel.setCall_id(callId);
            ansModel.setFieldName(listFormTb.getField_label());
            ansModel.setSectionName(listFormTb.getSection_name());
            // Min and max lengths are copied as the form's raw strings; validateValues parses them
            // again from the form table and not from this model.
            ansModel.setMaxLength(listFormTb.getMax_length());
            ansModel.setMinLength(listFormTb.getMin_length());
            checkListAnsMap.put(i, ansModel);
        }
    }


    /**
     * Asks for fine location with request code 9000 when it is denied; otherwise reconnects the
     * client that onPause disconnected.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 9000);
        } else {
            if (!mGoogleApiClient.isConnected()) {
                mGoogleApiClient.connect();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location updates are removed before disconnecting so that no one-shot request from
        // onConnected stays registered while the screen is paused.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the first requested permission is examined, and only when it is fine location, so
        // the results of the storage and camera requests from onPermissionRequest take no branch
        // here.
        if (permissions.length > 0 && permissions[0].equals(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!mGoogleApiClient.isConnected()) {
                    mGoogleApiClient.connect();
                }
            } else {
                // On denial, a dialog that cannot be cancelled offers either the system settings
                // screen or closing this screen with finish().
                showPermissionDialog();
            }
        }
    }

    private void showPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.alert))
                .setCancelable(false)
                .setMessage(getString(R.string.permissions))
                .setPositiveButton(getString(R.string.grand_permission), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent i = new Intent();
                        i.setAction(Settings.ACTION_SETTINGS);
                        startActivity(i);
                    }
                })
                .setNegativeButton(getString(R.string.close_app), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1111 has no data Intent: the captured image is read from
        // GlobalMethods.absolutePath, which createNewImageWdData handles when passed null.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            // Coordinates still at their "0.0" default are replaced by the latest stored
            // geoTracking fix before the image is stamped.
            if (currentLatitude.equalsIgnoreCase("0.0") || currentLongitude.equalsIgnoreCase("0.0")) {
                getLastLocationFromTable();
            }

            Uri newUri = createNewImageWdData(null);

            // On success the adapter stores the stamped image URI and the method returns; every
            // later step runs only on failure.
            if (newUri != null) {
                if (adapter != null) {
                    adapter.insertOrUpdatePhotoPath(newUri.toString());
                    return;
                }
            }

            // The Toast wording tells apart a screen without an adapter from an image that could
            // not be produced, and both cases are then logged as non-fatal with the path and URI.
            if (adapter == null) {
                Toast.makeText(this, getString(R.string.error_mssg_image_common), Toast.LENGTH_SHORT).show();

            } else if (newUri == null) {
                Toast.makeText(this, getString(R.string.error_mssg_image), Toast.LENGTH_SHORT).show();

            }

            Logger.getInstance().LogE("DynamicFormActivity", "onActivityResult " + requestCode + " resultcode " + resultCode,
                    new SharedPreference(this).getDbOfCurrentCompany());

            GlobalMethods.logNonFatalError(new Exception("DynamincForm - requestCode - " + requestCode + " -- resultCode - " + resultCode + " -- path - " + GlobalMethods.absolutePath + " -- newuri - " + newUri));

        } else if (requestCode == 2222 && resultCode == RESULT_OK) {
            // Keeps read access to the picked document across restarts. The mask removes every
            // flag except FLAG_GRANT_READ_URI_PERMISSION, and any failure is logged without
            // stopping the image handling.
            try {
                if (data.getData() != null) {
                    int takeFlags = data.getFlags();
                    takeFlags &= Intent.FLAG_GRANT_READ_URI_PERMISSION;
                    getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
                }
            } catch (Exception e) {
                Logger.getInstance().LogE("onactivityresult", Log.getStackTraceString(e),
                        new SharedPreference(this).getDbOfCurrentCompany());
                GlobalMethods.logNonFatalError(e);
            }
            if (currentLatitude.equalsIgnoreCase("0.0") || currentLongitude.equalsIgnoreCase("0.0")) {
                getLastLocationFromTable();
            }

            // The MIME type, validity and size checks below run on the stamped copy returned by
            // createNewImageWdData, not on the picked URI itself.
            Uri newUri = createNewImageWdData(data);

            String mimeType = GlobalMethods.getMimeTypeFromUri(this, newUri);

            boolean valid = GlobalMethods.isFileValid(mimeType);
            String ext = GlobalMethods.getExtension(this, newUri);
            if (ext.contains(".")) {

            }

            // For a valid file type, a non-null message from checkFileSize is shown and the image
            // is dropped before it reaches the adapter.
            if (valid) {
                String path = GlobalMethods.getPath(this, newUri);
                File file = new File(path);
                String mssg = GlobalMethods.checkFileSize(this, file);
                if (mssg != null) {
                    Toast.makeText(this, mssg, Toast.LENGTH_LONG).show();
                    return;
                }
            }

            if (newUri != null) {
                if (adapter != null) {
                    adapter.insertOrUpdatePhotoPath(newUri.toString());
                    return;
                }
            }

            if (adapter == null) {
                Toast.makeText(this, getString(R.string.error_mssg_image_common), Toast.LENGTH_SHORT).show();

            } else if (newUri == null) {
                Toast.makeText(this, getString(R.string.error_mssg_image), Toast.LENGTH_SHORT).show();

            }


            Logger.getInstance().LogE("DynamicFormActivity", "onActivityResult " + requestCode + " resultcode " + resultCode,
                    new SharedPreference(this).getDbOfCurrentCompany());

            GlobalMethods.logNonFatalError(new Exception("DynamincForm - requestCode - " + requestCode + " -- resultCode - " + resultCode + " -- path - " + GlobalMethods.absolutePath + " -- newuri - " + newUri));

        }
    }

    /**
     * Reads the newest geoTracking row by DateTime; when the table is empty both coordinates keep
     * their current values.
     */
    private void getLastLocationFromTable() {
        geoTrackingTable geoTracking = QuarirenApplication.getDaoSession().getGeoTrackingTableDao().queryBuilder()
                .orderDesc(geoTrackingTableDao.Properties.DateTime).limit(1).
                        unique();
        if (geoTracking != null) {
            currentLatitude = String.valueOf(geoTracking.getLatitude());
            currentLongitude = String.valueOf(geoTracking.getLongitude());
        }
    }

    /**
     * Loads the source bitmap and passes it, with the labelled customer, call, date and coordinate
     * strings, to GlobalMethods.getNewBitmap, then saves the result through getImageUriV2. Any
     * exception is logged and gives null.
     */
    private Uri createNewImageWdData(Intent data) {
        Bitmap bitmapFromStorage = null;
        try {
            String latitude = getString(R.string.lat) + ": " + this.currentLatitude;
            String longitude = getString(R.string.long_) + ": " + this.currentLongitude;

            Uri uri;
            // A null Intent means camera capture: the file at absolutePath is decoded with a 640
            // by 480 sampling target, while picked images are loaded from their content URI as
            // they are.
            if (data == null) {
                uri = Uri.parse(GlobalMethods.absolutePath);
                bitmapFromStorage = GlobalMethods.decodeSampledBitmapFromUri(GlobalMethods.absolutePath, 640, 480, this);
            } else {
                uri = data.getData();
                bitmapFromStorage = Utility.getInstance().getBitmapMapFromUri(this, uri);

            }

            Bitmap b = GlobalMethods.getNewBitmap(this, bitmapFromStorage
                    , uri, customerName
                    , printCallId, registrationDate, currentDate, latitude, longitude);

            Uri returnUri = Utility.getInstance().getImageUriV2(this, b);
            Logger.getInstance().LogV("DynamicFormActivity", "createNewImageWdData "
                    + GlobalMethods.absolutePath+" ---uri"+uri + " --data " + bitmapFromStorage + " --newbitmap " + b + " --returnURi " + returnUri,
                    new SharedPreference(this).getDbOfCurrentCompany());

            return returnUri;
        } catch (Exception e) {
            e.printStackTrace();
            GlobalMethods.logNonFatalError(e);
        }
        return null;

    }

    /**
     * Looks up the toolbar and button views and attaches the click handlers that drive section
     * navigation and submit. Icons come from the first AppIconTable row, or from an empty row when
     * the table has none, in which case Picasso's placeholder is used.
     */
    private void initializeViews() {
        List<AppIconTable> list = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!list.isEmpty())
            appIconTable = list.get(0);
        else appIconTable = new AppIconTable();

        rl_parent = (RelativeLayout) findViewById(R.id.rl_parent);
        btn_next = (TextView) findViewById(R.id.btn_next);
        btn_previous = (TextView) findViewById(R.id.btn_previous);
        btn_submit = (TextView) findViewById(R.id.btn_submit);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tvSkip = toolbar.findViewById(R.id.tv_skip);

        ImageView logo = (ImageView) toolbar.findViewById(R.id.im_logo);
        final ImageView back = (ImageView) toolbar.findViewById(R.id.iv_menu);
        ImageView im_sorting = (ImageView) toolbar.findViewById(R.id.iv_sorting);
        ImageView im_filter = (ImageView) toolbar.findViewById(R.id.im_filter);
        View im_view = toolbar.findViewById(R.id.im_view);

        back.setOnClickListener(this);
        Picasso.with(this).load(appIconTable.getIc108())
                .placeholder(R.drawable.user_icon).into(back);

        // Filter, sorting, logo and extra view are hidden on this screen, while the Skip text is
        // forced visible until isSkipedAllowed checks the section's flag.
        setVisibilityOfViews(im_filter, im_sorting, logo, im_view);
        tvSkip.setVisibility(View.VISIBLE);
        Picasso.with(this).load(appIconTable.getIc125())
                .placeholder(R.drawable.user_icon).into(logo);


        ViewUtil.makeMarquee(title);
        // Skip saves the section with isSkipBtnCLicked true, which updates existing answer rows
        // but inserts none, and it bypasses validateValues. On the last section it only saves and
        // clears the guard.
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.getInstance().hideKeyBoard(DynamicFormActivity.this);
                if (!isNxtBtnClicked) {
                    isNxtBtnClicked = true;

                    if (adapter != null) {
                        HashMap<Integer, CheckListAnsModel> ansMap = adapter.getAnsList();
                        saveVaulesInDb(ansMap, true);
                        if (currentPosition < sectionIdList.size() - 1) {
                            inflateNextSection(true);
                        } else {
                            isNxtBtnClicked = false;
                        }

                    }
                }
            }

        });
        // Next moves forward only when validateValues passes for the current section, saving
        // before the move; on failure the guard is cleared so the user can correct and retry.
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.getInstance().hideKeyBoard(DynamicFormActivity.this);
                if (!isNxtBtnClicked) {
                    isNxtBtnClicked = true;

                    HashMap<Integer, CheckListAnsModel> ansMap = adapter.getAnsList();
                    if (validateValues(ansMap)) {
                        saveVaulesInDb(ansMap, false);
                        inflateNextSection(true);

                    } else {
                        isNxtBtnClicked = false;
                    }
                }
            }
        });

        // Previous goes back without validating or saving the section on screen.
        btn_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.getInstance().hideKeyBoard(DynamicFormActivity.this);
                if (!isNxtBtnClicked) {
                    isNxtBtnClicked = true;
                    if (currentPosition == 0) {
                        return;
                    }
                    inflateNextSection(false);
                }

            }
        });


        // Submit checks and saves the current section, then checks every section of the call
        // against the stored answers through isAllValidationOfCheckListPassed. A message blocks
        // submission, and the guard is cleared so the user can retry.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.getInstance().hideKeyBoard(DynamicFormActivity.this);
                if (!isNxtBtnClicked) {
                    Log.e("btn_submit", " Button Clicked");
                    isNxtBtnClicked = true;

                    HashMap<Integer, CheckListAnsModel> ansMap2 = adapter.getAnsList();
                    isSkipedAllowed();
                    if (validateValues(ansMap2)) {
                        saveVaulesInDb(ansMap2, false);

                        List<Integer> sectionIdsList = GlobalMethods.getSectionIdsList(callId);

                        List<CheckListFormTable> list;
                        list = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder().where(CheckListFormTableDao.Properties.Section_id.
                                in(sectionIdsList)).list();

                        String mssg = GlobalMethods.isAllValidationOfCheckListPassed(list, DynamicFormActivity.this, callId,
                                false);
                        if (mssg != null) {
                            Utility.getInstance().showSnackBar(DynamicFormActivity.this, rl_parent, mssg,
                                    R.color.color_11);
                            isNxtBtnClicked = false;
                        } else {
                            // A form that is no longer editable closes with an error instead of
                            // being submitted.
                            if (!GlobalMethods.isFormEditable(callId)) {
                                finishActivity(getString(R.string.submit_form_error), ColorUtil.getInstance().getC11());
                                return;
                            }

                            String sDR = AppConfig.getInstance().getDefaultSDRForCloseCall();

                            // When auto-close is "TRUE" and a default symptom/defect/repair string
                            // is configured, submit also closes the call as status 2; otherwise it
                            // only reports success and finishes.
                            if ("TRUE".equalsIgnoreCase(AppConfig.getInstance().getAutoClose())
                                    && !TextUtils.isEmpty(sDR)) {

                                backPressedClicked(2);
                            } else {
                                finishActivity(getString(R.string.call_updated_success), ColorUtil.getInstance().getC10());
                            }

                        }
                    } else {
                        isNxtBtnClicked = false;
                    }

                }
            }
        });
    }

    /**
     * Moves currentPosition one step, updates the Previous, Next and Submit visibility for the new
     * index (Submit only on the last index), and reloads that section's questions and saved
     * answers.
     */
    private void inflateNextSection(boolean isincrement) {
        if (isincrement)
            currentPosition++;
        else
            currentPosition--;
        if (currentPosition == 0) {
            btn_previous.setVisibility(View.GONE);
        } else {
            btn_previous.setVisibility(View.VISIBLE);
        }

        if (currentPosition == sectionIdList.size() - 1) {
            btn_next.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
        } else {
            btn_next.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.GONE);
        }
        isSkipedAllowed();
        // Both collections are emptied before the background load so no entries from the previous
        // section remain; doInBackground then replaces the list and refills the map.
        checkListAnsMap.clear();
        finalCheckListFormTables.clear();

        if (currentPosition <= sectionIdList.size() - 1) {
            // The query and answer lookup run in doInBackground. onPostExecute sets the title from
            // the first question, scrolls to the top, passes the new data to the adapter and
            // clears the guard.
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected void onPreExecute() {
                    startSppiner();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    stopSppiner();
                    title.setText(finalCheckListFormTables.get(0).getSection_name());
                    ((LinearLayoutManager) rv_list.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                    adapter.updateData(finalCheckListFormTables, checkListAnsMap);
                    isNxtBtnClicked = false;
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    finalCheckListFormTables = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder()
                            .where(CheckListFormTableDao.Properties.Section_id.eq(sectionIdList.get(currentPosition))).
                                    orderAsc(CheckListFormTableDao.Properties.Question_id).list();
                    createCheckAnsMap();
                    return null;
                }
            }.execute();
        } else {
            stopSppiner();
            isNxtBtnClicked = false;
        }

    }


    /**
     * Reads the skip flag of the section at currentPosition, which must be a valid index into
     * sectionList; only "Y", in any case, shows Skip.
     */
    private void isSkipedAllowed() {
        if ("Y".equalsIgnoreCase(sectionList.get(currentPosition).getSkipAllowed())) {
            tvSkip.setVisibility(View.VISIBLE);
        } else {
            tvSkip.setVisibility(View.GONE);
        }
    }

    /**
     * The snackbar is shown at once and finish() runs 2000 ms later, so the message is visible
     * before the screen closes.
     */
    public void finishActivity(String mssg, int color) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000L);
        Utility.getInstance().showSnackBar(this, rl_parent, mssg, color);
    }

    /**
     * Writes each answer in the map to CheckListAnswer, matched on call, question and section. If
     * a lookup throws, an error snackbar is shown and the loop stops, and entries already written
     * stay saved.
     */
    private void saveVaulesInDb(HashMap<Integer, CheckListAnsModel> answerMap, boolean isSkipBtnCLicked) {
        for (Object key : answerMap.keySet()) {
            CheckListAnsModel ansModel = answerMap.get(key);
            CheckListAnswer checkListAnsTb = null;
            try {
                checkListAnsTb = QuarirenApplication.getDaoSession().getCheckListAnswerDao().queryBuilder()
                        .where(CheckListAnswerDao.Properties.Call_id.eq(callId),
                                CheckListAnswerDao.Properties.Question_id.eq(ansModel.getQuestion_id()),
                                CheckListAnswerDao.Properties.Section_id.eq(ansModel.getSection_id())).unique();
            } catch (Exception e) {
                e.printStackTrace();
                GlobalMethods.logNonFatalError(e);
                Utility.getInstance().showSnackBar(this, rl_parent, getString(R.string.error_data),
                        ColorUtil.getInstance().getC11());
                return;
            }


            // Existing rows are always updated; a new row is inserted only on a normal save, so
            // skipping never creates answers.
            if (checkListAnsTb != null) {
                setValueObject(ansModel, checkListAnsTb, isSkipBtnCLicked);
                QuarirenApplication.getDaoSession().getCheckListAnswerDao().update(checkListAnsTb);
            } else if (!isSkipBtnCLicked) {
                checkListAnsTb = new CheckListAnswer();
                setValueObject(ansModel, checkListAnsTb, isSkipBtnCLicked);
                QuarirenApplication.getDaoSession().getCheckListAnswerDao().insert(checkListAnsTb);
            }
        }
    }

    /**
     * Copies the model into the row. When skipping, the answer is blanked, while the remarks are
     * the model's value because of the assignment after the branch.
     */
    private void setValueObject(CheckListAnsModel ansModel, CheckListAnswer checkListAnsTb, boolean isSkipBtncliked) {
        checkListAnsTb.setCall_id(callId);
        checkListAnsTb.setSection_id(ansModel.getSection_id());
        checkListAnsTb.setQuestion_id(ansModel.getQuestion_id());
        if (isSkipBtncliked) {
            checkListAnsTb.setAnswer("");
            checkListAnsTb.setRemarks("");
        } else {
            checkListAnsTb.setAnswer(ansModel.getAnswer());
            checkListAnsTb.setRemarks(ansModel.getRemarks());
        }
        checkListAnsTb.setRemarks(ansModel.getRemarks());
        checkListAnsTb.setSection_name(ansModel.getSectionName());
        checkListAnsTb.setField_label(ansModel.getFieldName());
    }


    private void setVisibilityOfViews(ImageView im_filter, ImageView im_sorting, ImageView logo, View im_view) {
        im_filter.setVisibility(View.GONE);
        im_sorting.setVisibility(View.GONE);
        logo.setVisibility(View.GONE);
        im_view.setVisibility(View.GONE);
    }


    /**
     * Checks only mandatory questions, using index i as the key into ansMap, and stops at the
     * first failure with a Toast. For "v" and "n", a min_length of "3" rejects " ab " because its
     * trimmed length is 2.
     */
    private boolean validateValues(HashMap<Integer, CheckListAnsModel> ansMap) {
        for (int i = 0; i < finalCheckListFormTables.size(); i++) {

            if (finalCheckListFormTables.get(i).getIs_mandatory()) {
                CheckListAnsModel ansModel = ansMap.get(i);
                CheckListFormTable listFormTb = finalCheckListFormTables.get(i);
                if (("v".equalsIgnoreCase(listFormTb.getInput_type())) || ("n".equalsIgnoreCase(listFormTb.getInput_type()))) {
                    if (ansModel == null || TextUtils.isEmpty(ansModel.getAnswer()) || TextUtils.isEmpty(ansModel.getAnswer().trim())) {
                        showToast(listFormTb.getField_label() + " " + getString(R.string.textfield_mandate));
                        return false;
                    } else {
                        if (!TextUtils.isEmpty(listFormTb.getMin_length()) &&
                                Integer.parseInt(listFormTb.getMin_length().trim()) > 0 && TextUtils.getTrimmedLength(ansModel.getAnswer()) <
                                Integer.parseInt(listFormTb.getMin_length().trim())) {
                            showToast(listFormTb.getField_label() + " " + getString(R.string.minimum_length) + " " + listFormTb.getMin_length());
                            return false;
                        }

                        if (!TextUtils.isEmpty(listFormTb.getMax_length()) &&
                                Integer.parseInt(listFormTb.getMax_length().trim()) > 0 && TextUtils.getTrimmedLength(ansModel.getAnswer()) >
                                Integer.parseInt(listFormTb.getMax_length().trim())) {
                            showToast(listFormTb.getField_label() + " " + getString(R.string.maximum_length) + " " + listFormTb.getMax_length());
                            return false;
                        }
                    }
                } else if ("p".equalsIgnoreCase(listFormTb.getInput_type())) {
                    if (ansModel == null || TextUtils.isEmpty(ansModel.getAnswer()) ||
                            TextUtils.isEmpty(ansModel.getAnswer().trim())) {
                        showToast(listFormTb.getField_label() + " " + getString(R.string.photo_mandate));
                        return false;
                    }
                    String[] imgArr = null;
                    if (ansModel.getAnswer().contains(",")) {
                        imgArr = ansModel.getAnswer().trim().split(",");
                    }

                    if (imgArr != null && !TextUtils.isEmpty(listFormTb.getMin_length())
                            && Integer.parseInt(listFormTb.getMin_length().trim()) > 0
                            && imgArr.length < Integer.parseInt(listFormTb.getMin_length().trim())) {
                        showToast(listFormTb.getField_label() + " " + getString(R.string.minimum_length) + " "
                                + listFormTb.getMin_length());
                        return false;
                    }

                    if (imgArr != null && !TextUtils.isEmpty(listFormTb.getMax_length())
                            && Integer.parseInt(listFormTb.getMax_length().trim()) > 0
                            && imgArr.length > Integer.parseInt(listFormTb.getMax_length().trim())) {
                        showToast(listFormTb.getField_label() + " " + getString(R.string.maximum_length) + " "
                                + listFormTb.getMax_length());
                        return false;
                    }

                    if (imgArr == null && !TextUtils.isEmpty(listFormTb.getMin_length())
                            && Integer.parseInt(listFormTb.getMin_length()) > 1) {
                        showToast(listFormTb.getField_label() + " " + getString(R.string.minimum_length) + " "
                                + listFormTb.getMin_length());
                        return false;
                    }
                } else if ("s".equalsIgnoreCase(listFormTb.getInput_type())) {
                    if (ansModel == null || TextUtils.isEmpty(ansModel.getAnswer()) ||
                            TextUtils.isEmpty(ansModel.getAnswer().trim())) {
                        showToast(listFormTb.getField_label() + " " + getString(R.string.signature_mandate));
                        return false;
                    }

                } else if ("c".equalsIgnoreCase(listFormTb.getInput_type())) {
                    if (ansModel == null || TextUtils.isEmpty(ansModel.getAnswer()) ||
                            TextUtils.isEmpty(ansModel.getAnswer().trim())) {
                        showToast(listFormTb.getField_label() + " " + getString(R.string.date_mandate));
                        return false;
                    }

                } else if ("d".equalsIgnoreCase(listFormTb.getInput_type())) {
                    if (ansModel == null || TextUtils.isEmpty(ansModel.getAnswer()) ||
                            TextUtils.isEmpty(ansModel.getAnswer().trim())) {
                        showToast(listFormTb.getField_label() + " " + getString(R.string.textfield_mandate));
                        return false;
                    }
                } else if (listFormTb.getInput_type().equalsIgnoreCase("ed")) {
                    if (ansModel == null || TextUtils.isEmpty(ansModel.getAnswer())) {
                        showToast(listFormTb.getField_label() + " " + getString(R.string.textfield_mandate));
                        return false;
                    }
                }


            }
        }
        return true;
    }

    private void showToast(String mssg) {
        Utility.getInstance().showCustomToast(this, mssg);
    }

    /**
     * The toolbar menu icon acts like the back key: it marks the call pending when isAutoPending
     * allows, and otherwise just closes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_menu:
                if (isAutoPending()) {
                    backPressedClicked(3);
                } else
                    finish();
                break;
        }

    }

    @Override
    public void removeImageFromList(int typePosition, int imagePosition) {
        // Delegates to the adapter with the question position and the image index within that
        // question's answer.
        adapter.updateImageAnsInModel(typePosition, imagePosition);
    }

    @Override
    public void onBackPressed() {
        if (isAutoPending()) {
            backPressedClicked(3);
        } else
            finish();
    }

    /**
     * True only when the call has at least one saved answer row, auto-pending is configured as
     * "TRUE" and a default pending reason is set.
     */
    private boolean isAutoPending() {
        long queryCount = QuarirenApplication.getDaoSession().getCheckListAnswerDao().queryBuilder()
                .where(CheckListAnswerDao.Properties.Call_id.eq(callId)).count();
        if(queryCount>0
                && "TRUE".equalsIgnoreCase(AppConfig.getInstance().getAutoPending()) &&
                !TextUtils.isEmpty(AppConfig.getInstance().getDefaultPendingRsn())){
            return true;
        }else
            return false;

    }


    /**
     * Status 2 is used by submit's auto-close and status 3 by leaving with auto-pending. A call in
     * draft mode shows a message and closes without any status change.
     */
    private void backPressedClicked(int status) {
        if (callistTb.getIsDraft()) {
           finishActivity(getString(R.string.draft_mode_mssg_in_chck_lst), ColorUtil.getInstance().getC11());
        } else {

            startSppiner();
            callDetailTb.setCallStatus(status);
            // Start and end of work are both set to the same moment, formatted with the pattern
            // "dd-MMM hh:mm a".
            String currentTime = DateFormating.getCurrentDateByPattern("dd-MMM hh:mm a");
            callDetailTb.setWorkEndDateTime(currentTime);
            callDetailTb.setWorkStartDateTime(currentTime);

            if (status == 3){
                // The default pending reason is parsed as an int and must be numeric;
                // isAutoPending has already checked that it is non-empty.
                callDetailTb.setPendingReason(Integer.parseInt(AppConfig.getInstance().getDefaultPendingRsn()));
            }else if (status ==2){
                updateFaultAndPart();
            }


            // The call detail is stored locally before the updateCall JSON is built from it and
            // the product and customer rows.
            QuarirenApplication.getDaoSession().getCallDetailTableDao().update(callDetailTb);

            JSONObject jsonObject = JsonRequests.getUpdateCallJson(preference.getCompanyCode(), this, callId, callDetailTb, prodDetailTb, custDetailTb, preference.getAuthToken(), preference.getUserId(),
                    "updateCall", null);

            if (jsonObject == null) {
                stopSppiner();
                finishActivity(getString(R.string.error), ColorUtil.getInstance().getC11());
            } else
                sendRequesttoServerOrAddInQueue(jsonObject, currentTime);
        }
    }

    /**
     * Splits the configured default on commas into symptom, defect and repair codes, for example
     * "S1,D1,R1", and inserts one fault row for the call marked neither delivered nor queued.
     */
    private void updateFaultAndPart() {
        String sDR = AppConfig.getInstance().getDefaultSDRForCloseCall();
        if (!TextUtils.isEmpty(sDR)) {
            String[] sDRshort = sDR.split(",");
            FaultPartTable faultPartTb = new FaultPartTable();
            faultPartTb.setSymptomCode(sDRshort[0]);
            faultPartTb.setDefectCode(sDRshort[1]);
            faultPartTb.setRepairCode(sDRshort[2]);
            faultPartTb.setCallId(this.callId);
            faultPartTb.setIsDelivered(false);
            faultPartTb.setIsQueued(false);

            QuarirenApplication.getDaoSession().getFaultPartTableDao().insert(faultPartTb);
        }
    }

    /**
     * Schedules the JSON for upload to the submitData endpoint, keyed by a string built from the
     * callListTable CallId column and this call id. A return of 0 counts as success.
     */
    private void sendRequesttoServerOrAddInQueue(JSONObject jsonObject, String endTime) {
        String url = Utility.getInstance().getBaseUrl() + "/submitData?uc";
        int workCallJson = MiddleLayerDispatcher.getInstance(this).
                scheduleJob(jsonObject.toString(), "tb_callListTable_primarykey_" + callListTableDao.Properties.CallId.columnName +
                        "_value_" + callId, url, "callListTable", new SharedPreference(this).getDbOfCurrentCompany());
        if (workCallJson == 0) {
            // On success an on-demand location is requested and tagged "WORK_END", using the end
            // time parsed back from its formatted string.
            GlobalMethods.getOnDemandLocation(QuarirenApplication.getInstance().getApplicationContext(),
                    "WORK_END", callId, DateFormating.getDateFromString(endTime));

            // For a pending call (status 3), the local work start and end times are cleared again
            // after the job is scheduled.
            if (callDetailTb.getCallStatus() == 3) {
                callDetailTb.setWorkEndDateTime(null);
                callDetailTb.setWorkStartDateTime(null);
                QuarirenApplication.getDaoSession().getCallDetailTableDao().update(callDetailTb);
            }
            stopSppiner();
            finishActivity(getString(R.string.call_updated_success), ColorUtil.getInstance().getC10());

        } else {
            // When scheduling fails, the screen stays open and shows a failure snackbar.
            stopSppiner();
            Utility.getInstance().showSnackBar(this, rl_parent, getString(R.string.mark_attendance_submit_failure),
                    ColorUtil.getInstance().getC11());        }
    }



    @Override
    public void onConnected(Bundle bundle) {

        // Stops the spinner started in onCreate once the location client is ready.
        stopSppiner();

        try {
            // When neither fine nor coarse location is granted, both are requested with code 9000
            // and no location is read.
            if (ActivityCompat.checkSelfPermission(this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION},
                        9000);
                return;
            }
            // A cached last location is used at once; without one, the one-shot request from
            // createGoogleApiConnection delivers a fix to onLocationChanged.
            Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (mLastLocation == null)
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            else {
                currentLatitude = String.valueOf(mLastLocation.getLatitude());
                currentLongitude = String.valueOf(mLastLocation.getLongitude());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects at once after a suspension so that later photos still get fresh coordinates.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }


    @Override
    public void onLocationChanged(Location location) {
        // Coordinates are kept as strings because they are concatenated into the stamp text and
        // compared with "0.0".
        currentLatitude = String.valueOf(location.getLatitude());
        currentLongitude = String.valueOf(location.getLongitude());
    }

    /**
     * Code 55 requests storage read and write, and 56 requests the camera; both run only on API 23
     * and above, where runtime permission requests exist.
     */
    @Override
    public void onPermissionRequest(int code) {
        switch (code) {
            case 55:
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 55);
                }
                break;
            case 56:
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 56);
                }
                break;
        }

    }

    @Override
    public void removeImageFromList(int imagePosition, SubmitCallData.DocValue docvalue) {

    }

}
