/*
 * A foreground service that asks one company's server for pushes newer than that company's stored
 * SYNC date. onStartCommand reads the database name and calls fetchPushData, which builds the
 * request body and a tagged request and returns whether a request went out. When nothing was sent,
 * the service stops itself at once. Otherwise every response callback stops it, so the foreground
 * notification lasts only as long as one request is outstanding. The reply's rows reach the
 * database through RequestProcessor, not through this class.
 */
package com.quariren.crm.services;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.PushReceivedResponse;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.network.RequestProcessor;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.Utility;

import fenraDor.PushDataTableDao;
import fenraDor.masterLastModifiedTable;
import fenraDor.masterLastModifiedTableDao;

import java.util.Date;

import org.json.JSONObject;

/**
 * Fetches the pending pushes of one company from /getPushNotification after a "SYNC" push or a
 * manual update. The reply is handled by RequestProcessor: its pushDataTable case saves the rows,
 * starts PushDataUpdateService and stops this service.
 */
public class PushReceivedService extends Service implements AppConts {

    /**
     * Must be non-zero for startForeground; 133 is used by SendDeviceTokenService, so the two
     * notifications do not replace each other.
     */
    private static final int NOTIFCATION_ID = 132;

    /**
     * The intent that starts this service and, given to stopService, stops it. The caller adds
     * the company database under "dbName".
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, PushReceivedService.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Callers start it with startForegroundService from Android O on, so it must enter the
        // foreground at once.
        startForeground(NOTIFCATION_ID, getPushNotification());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started and stopped.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start made with startForegroundService has to be answered with startForeground.
        startForeground(NOTIFCATION_ID, getPushNotification());

        // A null intent or a missing extra gives a null name, which the next check treats like an
        // empty one.
        String dbName = intent != null ? intent.getStringExtra("dbName") : null;
        // Stops at once when no request went out, because then no callback will come to stop it
        // and the foreground notification would stay.
        if (TextUtils.isEmpty(dbName) || !fetchPushData(dbName.trim())) {
            stopSelf();
        }
        // Not restarted by the system: the next push or manual update starts it again.
        return START_NOT_STICKY;
    }

    private Notification getPushNotification() {
        // Shares its channel id with SendDeviceTokenService, so both notifications appear under
        // the same channel settings.
        return GlobalMethods.getNotification(this, getString(R.string.push_data_update), getString(R.string.push_data_mssg), true, false, getString(R.string.channelname_push), "channel_servitium_push_update", getString(R.string.push_channel_description), 3, null);
    }

    /**
     * Sends the request asking for pushes newer than the last "SYNC" date stored for this company.
     *
     * @return false when nothing was sent, so no reply will come to stop the service.
     */
    private boolean fetchPushData(final String dbName) {
        try {
            // Offline: nothing is sent and false makes onStartCommand stop the service, so no
            // request waits for a network that is not there.
            if (!Utility.getInstance().isNetworkConnected(this)) {
                Logger.getInstance().LogE("PushReceivedService", "No network, pushes not fetched", dbName);
                return false;
            }

            String baseUrl = Utility.getInstance().getBaseUrl(this, dbName);
            // A company with no base URL cannot be reached, so it is treated like a failed send.
            if (TextUtils.isEmpty(baseUrl)) {
                return false;
            }

            // With no "SYNC" row yet, 01-Jan-1970 asks for every pending push.
            Date lastPushDate = DateFormating.getAppointmentDate("01-Jan-1970");
            // unique() returns null when no SYNC row exists and throws when more than one does;
            // the throw lands in the catch below, which returns false.
            masterLastModifiedTable row = QuarirenApplication.getDaoSession(this, dbName, true).getMasterLastModifiedTableDao()
                    .queryBuilder().where(masterLastModifiedTableDao.Properties.MasterType.eq(PUSH_SYNC)).unique();
            // A row whose date is null also falls back to the default date set above.
            if (row != null && row.getLastModifiedDate() != null) {
                lastPushDate = row.getLastModifiedDate();
            }

            CompanyPreference preference = new CompanyPreference(this, dbName);
            // The last SYNC date limits the request to pushes newer than the ones already fetched.
            JSONObject json = JsonRequests.getJsonForUpdatePush(preference.getUserId(), preference.getAuthToken(), lastPushDate);
            // A body that could not be built means no request and no callback, so false makes the
            // caller stop the service.
            if (json == null) {
                return false;
            }

            // RequestProcessor reaches its pushDataTable case only for a tag of the form
            // tb_<table>_primarykey_<column>_value_<value>_db_<db>; no row is keyed by it. The time
            // prefix keeps two fetches apart, as ServerRequest does with its own tags.
            String tag = System.currentTimeMillis() + "_tb_" + TABLE_PUSH_DATA + "_primarykey_" + PushDataTableDao.Properties.PushType.columnName
                    + "_value_" + PUSH_SYNC + "_db_" + dbName;

            Logger.getInstance().LogI("PushReceivedService", "getPushNotification tag ---" + tag, dbName);

            // The application context outlives this service, which may already be stopped when a
            // second company's reply arrives.
            return new RequestProcessor(baseUrl + PUSH_RECEIVED_URL, json.toString(), PushReceivedResponse.class.getName(), tag,
                    getApplicationContext(), new ServerUpdatedResponseListener() {
                @Override
                public void onSuccess(BaseModel response) {
                    // Each success and error callback ends in stopSelf, because this service sends
                    // only one request per start.
                    stopSelf();
                }

                @Override
                public void onSuccess(BaseModel response, String tag) {
                    // Rows saved and this service stopped by RequestProcessor already.
                    stopSelf();
                }

                @Override
                public void onSuccess(BaseModel response, int code) {
                    stopSelf();
                }

                @Override
                public void onError(String tag) {
                    // On a server error no rows are written; the service still stops, and the next
                    // SYNC push or manual update tries again.
                    stopSelf();
                }

                @Override
                public void onError(BaseModel baseModel, String tag) {
                    stopSelf();
                }

                @Override
                public void onNetworkError(String errorMsg, String tag) {
                    // Network failures are logged against the company database before stopping, so
                    // they can be told apart from server errors.
                    Logger.getInstance().LogE("PushReceivedService", "getPushNotification network error " + errorMsg, dbName);
                    stopSelf();
                }
            }).processRequest();
        } catch (Exception e) {
            // Any exception falls through to return false, so onStartCommand stops the service
            // instead of leaving it in the foreground.
            e.printStackTrace();
            Logger.getInstance().LogE("PushReceivedService", "fetchPushData " + e.getMessage(), dbName);
        }
        return false;
    }
}
