/*
 * Applies the saved language, shows the installed version and then picks the next screen after a
 * fixed delay. When launched with the "gotologin" extra, it only shows the stored splash image and
 * goes to login. Otherwise it reopens the current company's database session, checks Google Play
 * services and, if they are available, requests master data from the server. The master-data
 * callbacks store an end-of-day alarm time and a geotracking interval in SharedPreference. Every
 * path goes on to registration only when at least one of those two settings is present.
 */
package com.quariren.crm.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.MasterDataResponse;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements AppConts, ServerResponseListener {

    /**
     * Delay in milliseconds (3 seconds) before any move to login or registration.
     */
    private static final int SPLASH_TIME = 3000;
    private static final int MY_REQUEST_CODE_IMMEDIATE = 101;
    private static final int MY_REQUEST_CODE_FLEXIBLE = 102;
    /**
     * Read from the package info in onCreate and sent with the master-data request; it stays 0 if
     * the package lookup fails.
     */
    int versionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Forces light mode for the app's AppCompat screens, whatever the device setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // The locale is applied before the version label is built, so getString below resolves
        // against the saved language.
        setLanguage();
        // The extra defaults to false, so a plain launch takes the master-data path.
        if (getIntent().getBooleanExtra("gotologin", false)) {
            setIcon();
            moveToLogin();
        } else {
            SharedPreference sp = new SharedPreference(this);
            // A session is reopened only when a company database name is stored; with an empty
            // name the application-wide session is left as it is.
            if (!TextUtils.isEmpty(sp.getDbOfCurrentCompany()))
                QuarirenApplication.setDaoSession(QuarirenApplication.getDaoSession(this, sp.getDbOfCurrentCompany(), false));
            int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
            TextView tv_version = (TextView) findViewById(R.id.tv_version);
            tv_version.setTextColor(ColorUtil.getInstance().getC1());
            try {
                PackageInfo packageInfo = null;
                packageInfo = getPackageManager().getPackageInfo(
                        getPackageName(), 0);
                String version = packageInfo.versionName;
                // For example, versionName "2.1" with versionCode 15 shows the version label
                // followed by " 2.1(15)".
                versionCode = packageInfo.versionCode;
                tv_version.setText(getString(R.string.version) + " " + version + "(" + String.valueOf(versionCode) + ")");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            try {
                // Without Play services only the recovery dialog is shown and no configuration is
                // requested, so the splash does not move on by itself.
                if (resultCode != ConnectionResult.SUCCESS) {
                    int REQUEST_CODE_RECOVER_PLAY_SERVICES = 1;
                    Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(this,
                            resultCode,
                            REQUEST_CODE_RECOVER_PLAY_SERVICES);
                    dialog.show();
                } else {
                    // Any exception raised while showing the dialog or starting the request is
                    // only logged by the catch below.
                    downloadGlobalConfig();
                }
            } catch (Exception e) {
                Log.e("Error: GooglePlaySvr ", "" + e);
            }
        }
    }

    private void setLanguage() {
        SharedPreference sp = new SharedPreference(this);
        String lang = sp.getLanguage();
        // An empty stored language keeps the device locale untouched.
        if (lang.equalsIgnoreCase("")) {
            return;
        }
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        // A fresh Configuration carrying only the locale is pushed into the resources, so later
        // lookups through getResources use that language.
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /**
     * An immediate update is preferred; a flexible one is started only when an update exists but
     * immediate is not allowed.
     */
    private void checkForUpdate() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
// Requests the current update info.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
// Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    // For a flexible update, use AppUpdateType.FLEXIBLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // Request the update.
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, MY_REQUEST_CODE_IMMEDIATE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, MY_REQUEST_CODE_FLEXIBLE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the immediate-update result is acted on: any result other than RESULT_OK restarts
        // the check, so the prompt returns while the update is still available.
        if (requestCode == MY_REQUEST_CODE_IMMEDIATE) {
            if (resultCode != RESULT_OK) {
                checkForUpdate();
            }
        }
    }

    /**
     * Uses the first stored icon row, or an empty row when the table is empty. The background
     * colour and splash image change only when that row has a non-empty ic133 value; otherwise the
     * layout defaults stay.
     */
    private void setIcon() {
        if (QuarirenApplication.getDaoSession() != null) {
            List<AppIconTable> list = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
            AppIconTable appIcon_local;
            if (!list.isEmpty()) {
                appIcon_local = list.get(0);
            } else {
                appIcon_local = new AppIconTable();
            }
            if (!TextUtils.isEmpty(appIcon_local.getIc133())) {
                findViewById(R.id.activity_splash).setBackgroundColor(ColorUtil.getInstance().getC3()); // by default app color that is c3 applied
                Picasso.with(SplashActivity.this).load(appIcon_local.getIc133()).into((ImageView) findViewById(R.id.im_splash));
            }
        } else {
            AppIconTable appIcon_local = new AppIconTable();
            if (!TextUtils.isEmpty(appIcon_local.getIc133())) {
                findViewById(R.id.activity_splash).setBackgroundColor(ColorUtil.getInstance().getC3()); // by default app color that is c3 applied
                Picasso.with(SplashActivity.this).load(appIcon_local.getIc133()).into((ImageView) findViewById(R.id.im_splash));

            }
        }
    }

    private void moveToRegistration() {
        // The Runnable runs on the main thread after SPLASH_TIME, and finish removes the splash
        // from the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this, RegistrationActivity.class);
                startActivity(i);
                finish();
            }
        }, SPLASH_TIME);
    }

    private void moveToLogin() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                startActivity(i);
                finish();
            }
        }, SPLASH_TIME);
    }

    private void downloadGlobalConfig() {
        // When offline, the app can still go on to registration if earlier responses already
        // stored the alarm time or the tracking interval.
        if (Utility.getInstance().isNetworkConnected(this)) {
            JSONObject request = JsonRequests.getGlobalConfigJson(versionCode);
            // A null request ends here with no message and no navigation.
            if (request == null)
                return;
            // Request tag 1 is what onSuccess(BaseModel, int) checks before reading the master
            // data.
            ServerRequest serverRequest = new ServerRequest(this, "http://crm-server.example/CRM_WS/CS/../getMasterData.jsp", request, 1, this, MasterDataResponse.class);
            serverRequest.executeToServer();
        } else {
            SharedPreference sp = new SharedPreference(this);
            if (TextUtils.isEmpty(sp.getAllarmTime()) && sp.getGeotrckingTime() == 0) {
                Utility.getInstance().showSnackBar(this, findViewById(R.id.activity_splash), getString(R.string.network_error), ContextCompat.getColor(this, R.color.color_11));
            } else {
                moveToRegistration();
            }
        }
    }

    @Override
    public void onSuccess(BaseModel jsonObject) {
    }

    @Override
    public void onSuccess(BaseModel jsonObject, String tag) {

    }

    @Override
    public void onSuccess(BaseModel jsonObject, int tag) {
        SharedPreference sp = new SharedPreference(this);
        if (jsonObject != null && tag == 1) {
            String allarmTime = "";
            int geotrcakingTime = 0;
            MasterDataResponse gpResponse = (MasterDataResponse) jsonObject;
            // Every key in every data group is scanned, so a later DAY_END_TIME or GEOTRACK entry
            // overwrites an earlier one.
            for (MasterDataResponse.MaterDataModel model : gpResponse.getData()) {
                for (MasterDataResponse.MasterDataKeys key : model.getDataList()) {
                    if ("DAY_END_TIME".equalsIgnoreCase(key.getValue())) {
                        // String.split drops trailing empty pieces, so "18:30" gives length 2 and
                        // is kept, while ":" gives length 0 and is skipped.
                        if (key.getDescription().split(":").length > 0) {
                            allarmTime = key.getDescription();
                        }
                    } else if ("GEOTRACK".equalsIgnoreCase(key.getValue())) {
                        try {
                            // A non-numeric description is ignored and leaves the value at 0,
                            // which falls back to the default of 15 below.
                            geotrcakingTime = Integer.parseInt(key.getDescription());
                        } catch (Exception e) {
                        }
                    }
                }
            }
            // A successful tag-1 response always stores non-empty values ("23:59" and 15 by
            // default), so the check at the end passes afterwards.
            if (!TextUtils.isEmpty(allarmTime))
                sp.setAllarmTime(allarmTime);
            else
                sp.setAllarmTime("23:59");
            if (geotrcakingTime > 0)
                sp.setGeotrckingTime(geotrcakingTime);
            else
                sp.setGeotrckingTime(15);
        }
        // When the response is null or has another tag, only the values already stored decide
        // whether to move on.
        if (TextUtils.isEmpty(sp.getAllarmTime()) && sp.getGeotrckingTime() == 0) {
            Utility.getInstance().showSnackBar(this, findViewById(R.id.activity_splash), getString(R.string.problem_error_msg), ContextCompat.getColor(this, R.color.color_11));
        } else {
            moveToRegistration();
        }

    }

    @Override
    public void onError(String mssg) {
        // Same gate as the offline path, but with the general problem message when nothing is
        // stored yet.
        SharedPreference sp = new SharedPreference(this);
        if (TextUtils.isEmpty(sp.getAllarmTime()) && sp.getGeotrckingTime() == 0) {
            Utility.getInstance().showSnackBar(this, findViewById(R.id.activity_splash), getString(R.string.problem_error_msg), ContextCompat.getColor(this, R.color.color_11));
        } else {
            moveToRegistration();
        }

    }

    @Override
    public void onNetworkError(String mssg, String responseFor) {
        SharedPreference sp = new SharedPreference(this);
        // Same gate as onError, with the network error message instead.
        if (TextUtils.isEmpty(sp.getAllarmTime()) && sp.getGeotrckingTime() == 0) {
            Utility.getInstance().showSnackBar(this, findViewById(R.id.activity_splash), getString(R.string.network_error), ContextCompat.getColor(this, R.color.color_11));
        } else {
            moveToRegistration();
        }
    }
}
