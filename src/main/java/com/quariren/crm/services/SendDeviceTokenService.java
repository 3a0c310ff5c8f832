/*
 * A foreground service that sends the device token to one company or to every saved company, and
 * stays up until all sends have answered. onStartCommand turns the dbName extra into a list of
 * databases, sends one request per database and counts each one that went out in pendingRequests.
 * Each callback lowers the count, and a success also sends the local ACTION_TOKEN_SEND broadcast.
 * stopIfDone ends the service only when the count is zero, so starts that overlap share one
 * lifetime.
 */
package com.quariren.crm.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CompanyListModel;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.network.RequestProcessor;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Sends this device's FCM token, with the device details, to /updatePushToken of one company, or
 * of every registered company when the "dbName" extra is "ALL" (a new token from Firebase).
 * RequestProcessor records the outcome in the company's isDeviceTokenSend flag, because the tag
 * carries "deviceTokenStatus"; each success is also broadcast locally as ACTION_TOKEN_SEND, which
 * closes TransparentActivity.
 */
public class SendDeviceTokenService extends Service implements AppConts {

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this process with that
     * manager get it.
     */
    public static final String ACTION_TOKEN_SEND = "com.quariren.crm.services.SendDeviceTokenService.TokenSend";
    /**
     * Compared ignoring case, so "all" also means every company.
     */
    private static final String ALL_COMPANIES = "ALL";
    /**
     * Non-zero as startForeground requires, and not the same as PushReceivedService's 132, so the
     * two notifications can be shown side by side.
     */
    private static final int NOTIFCATION_ID = 133;

    /**
     * Requests sent and not yet answered, over every start. The service stops when it is back to
     * zero. Only touched on the main thread: onStartCommand and the response callbacks run there.
     */
    private int pendingRequests = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Callers use startForegroundService from Android O on, so it must enter the foreground
        // at once.
        startForeground(NOTIFCATION_ID, getTokenNotification());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated on each start because every startForegroundService call must be answered; the
        // same id updates the one notification.
        startForeground(NOTIFCATION_ID, getTokenNotification());

        String dbName = intent != null ? intent.getStringExtra("dbName") : null;
        // An empty or missing extra sends nothing; stopIfDone below then stops the service unless
        // earlier starts are still waiting.
        if (!TextUtils.isEmpty(dbName)) {
            // Example: "ALL" with two saved companies sends two requests and raises the count from
            // 0 to 2; it falls back to 0 only after both callbacks.
            for (String companyDb : getDbNames(dbName.trim())) {
                if (sendTokenToServer(companyDb)) {
                    pendingRequests++;
                }
            }
        }
        // A start that sent nothing stops the service only when no request from an earlier start
        // is still outstanding.
        stopIfDone();
        // Not restarted by the system: a missed send leaves isDeviceTokenSend false and is sent
        // again on the next company selection.
        return START_NOT_STICKY;
    }

    private Notification getTokenNotification() {
        // No message text is passed; the notification shares its channel with PushReceivedService.
        return GlobalMethods.getNotification(this, getString(R.string.app_name), null, false, false, getString(R.string.channelname_push), "channel_servitium_push_update", getString(R.string.push_channel_description), 3, null);
    }

    /**
     * "ALL" expands to the database of every company in the saved company list; any other value
     * is taken as one database name.
     */
    private ArrayList<String> getDbNames(String dbName) {
        ArrayList<String> dbNames = new ArrayList<>();
        if (ALL_COMPANIES.equalsIgnoreCase(dbName)) {
            CompanyListModel companyList = new SharedPreference(this).getCompanyList();
            if (companyList != null && companyList.getCompanyInfoArrayList() != null) {
                for (CompanyListModel.CompanyInfo companyInfo : companyList.getCompanyInfoArrayList()) {
                    // Null entries and blank names are skipped. Duplicate names are not merged, so
                    // each copy sends its own request.
                    if (companyInfo != null && !TextUtils.isEmpty(companyInfo.getDbName())) {
                        dbNames.add(companyInfo.getDbName().trim());
                    }
                }
            }
        } else {
            // Already trimmed by onStartCommand.
            dbNames.add(dbName);
        }
        return dbNames;
    }

    /**
     * @return true when the request went out, so exactly one callback will follow.
     */
    private boolean sendTokenToServer(final String dbName) {
        try {
            SharedPreference sharedPreference = new SharedPreference(this);
            // One device token serves every company, so it is read once for each database from the
            // shared preferences.
            String token = sharedPreference.getDeviceToken();
            // Without a token there is nothing to register; TransparentActivity tells the user.
            if (TextUtils.isEmpty(token)) {
                Logger.getInstance().LogE("SendDeviceTokenService", "No device token to send", dbName);
                return false;
            }

            String baseUrl = Utility.getInstance().getBaseUrl(this, dbName);
            // No base URL means no request, so the database is not counted in pendingRequests.
            if (TextUtils.isEmpty(baseUrl)) {
                return false;
            }

            CompanyPreference companyPreference = new CompanyPreference(this, dbName);
            // Each company gets its own auth token and user id, while the device token is the same
            // for all.
            JSONObject json = JsonRequests.getUpdatePushToken(companyPreference.getAuthToken(), companyPreference.getUserId(), token,
                    this, sharedPreference.getOldVersionCode());
            if (json == null) {
                return false;
            }

            // RequestProcessor sets isDeviceTokenSend from the outcome of any tag holding
            // "deviceTokenStatus", and takes the company database from after "_db_".
            String tag = System.currentTimeMillis() + "_" + SAVE_DEVICE_TOKEN_STATUS + "_db_" + dbName;

            // true is returned only when processRequest reports the request sent, and that is what
            // onStartCommand counts.
            return new RequestProcessor(baseUrl + UPDATE_PUSH_TOKEN, json.toString(), BaseModel.class.getName(), tag,
                    getApplicationContext(), new ServerUpdatedResponseListener() {
                @Override
                public void onSuccess(BaseModel response) {
                    // All three success forms broadcast first and then count down, so listeners
                    // hear of the last success before the service stops.
                    onTokenSend();
                }

                @Override
                public void onSuccess(BaseModel response, String tag) {
                    onTokenSend();
                }

                @Override
                public void onSuccess(BaseModel response, int code) {
                    onTokenSend();
                }

                @Override
                public void onError(String tag) {
                    // Errors send no broadcast, so a waiting TransparentActivity is not closed,
                    // but the request still counts as finished.
                    onRequestFinished();
                }

                @Override
                public void onError(BaseModel baseModel, String tag) {
                    onRequestFinished();
                }

                @Override
                public void onNetworkError(String errorMsg, String tag) {
                    Logger.getInstance().LogE("SendDeviceTokenService", "updatePushToken network error " + errorMsg, dbName);
                    onRequestFinished();
                }
            }).processRequest();
        } catch (Exception e) {
            // An exception returns false, so the request is not counted and no callback is awaited
            // for it.
            e.printStackTrace();
            Logger.getInstance().LogE("SendDeviceTokenService", "sendTokenToServer " + e.getMessage(), dbName);
        }
        return false;
    }

    private void onTokenSend() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_TOKEN_SEND));
        onRequestFinished();
    }

    private void onRequestFinished() {
        // Never goes below zero, so an unexpected extra callback cannot leave the counter negative
        // and keep it from reaching zero.
        if (pendingRequests > 0) {
            pendingRequests--;
        }
        stopIfDone();
    }

    private void stopIfDone() {
        if (pendingRequests == 0) {
            // true also removes the notification, so it does not stay behind once the service is
            // gone.
            stopForeground(true);
            stopSelf();
        }
    }
}
