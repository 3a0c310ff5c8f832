/*
 * Extends the library's on-demand service to take single location stamps for events. Starts that
 * already carry a location are stored at once. Other starts add their info bundle to
 * pendingRequests and have the library request one fix. That fix, or a null from the delivery
 * timer when no fix came, is stored once for every waiting bundle. The service stops itself
 * whenever nothing is left waiting.
 */
package com.quariren.crm.services;

import android.app.Notification;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.rallenia.locationlib.service.OnDemandLocationService;
import com.rallenia.locationlib.utils.ConstantUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Takes the one-off location stamps of DAY_START, DAY_END, WORK_START, WORK_END, PUSH and
 * SAVE_AS_DRAFT. Each start carries, in its "extraInfoCallBack" bundle, the event type
 * (EXTRA_LOCATION_EVENT), the call id (EXTRA_CALLID_DATA), the event time in milliseconds
 * (EXTRA_DATE_TIMESTAMP) and the company database (EXTRA_DB_NAME). A start that already holds a
 * location under "extra_location" (relayed by OnDemandLocationReceiver) is stored at once;
 * otherwise the library fetches a single fix, which is stored for every event waiting for it.
 * Points go to geoTrackingTable and the /submitData?sg queue the same way as the periodic ones.
 */
public class ServitiumOnDemandLocationService extends OnDemandLocationService implements AppConts {

    /**
     * The library asks for the notification twice in onCreate, so the first one is kept.
     */
    private Notification notification;

    /**
     * Info bundles of the starts still waiting for a fix; one fix answers all of them.
     */
    private final ArrayList<Bundle> pendingRequests = new ArrayList<>();

    /**
     * Cached after the first call, so the repeated calls in the library and in onStartCommand
     * return one notification.
     */
    @Override
    protected Notification setNotification() {
        if (notification == null) {
            notification = GlobalMethods.getNotification(this, getString(R.string.app_name), null, false, false,
                    getString(R.string.on_demand_location), "channel_servitium_ondemand_location", getString(R.string.fetches_location), 3, null);
        }
        return notification;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start comes through startForegroundService from Android O on and must be answered
        // with startForeground, not only the first one that created the service.
        if (setNotification() != null) {
            // Uses the library's foreground id, so this call updates the library's own
            // notification instead of adding a second one.
            startForeground(ConstantUtils.FOREGROUND_SERVICE_ID, setNotification());
        }

        // A null intent carries no event; the service stops only if no earlier event is still
        // waiting.
        if (intent == null) {
            stopIfDone();
            return START_NOT_STICKY;
        }

        // May be null; saveLocation then falls back to the current company and a suitable time.
        Bundle info = intent.getBundleExtra(ConstantUtils.EXTRA_INFO_DATA);

        // Relayed by OnDemandLocationReceiver: the location is already here, possibly null when
        // it could not be had.
        if (intent.hasExtra(ConstantUtils.EXTRA_LOCATION)) {
            Location location = intent.getParcelableExtra(ConstantUtils.EXTRA_LOCATION);
            // A null location here is stored as a point without a position.
            saveLocation(location, info);
            // Stops only when nothing is waiting, so a relayed stamp does not cut short events
            // still waiting for a fix.
            stopIfDone();
            return START_NOT_STICKY;
        }

        // A null bundle is replaced with an empty one, so the event is still counted and stored,
        // with the current company and the fix time.
        pendingRequests.add(info != null ? info : new Bundle());
        // On a first start the request goes out once the client connects. When it is already
        // connected, the update action makes the library drop the running request and ask again,
        // so a second event while the first is waiting still gets a fix.
        intent.setAction(ConstantUtils.ACTION_LOCATION_UPDATE);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The single fix of the library's request, or null when location is off, not permitted or
     * not available.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (pendingRequests.isEmpty()) {
            return;
        }
        // Copied and cleared before saving, so the list is empty when stopIfDone checks it.
        // Example: DAY_START and PUSH waiting both get the same coordinates, each with its own
        // event time.
        ArrayList<Bundle> requests = new ArrayList<>(pendingRequests);
        pendingRequests.clear();
        for (Bundle info : requests) {
            saveLocation(location, info);
        }
        stopIfDone();
    }

    /**
     * The library's delivery timer fires one receive interval after the start. Events still
     * waiting by then got no fix (the settings check failed or no update came), so they are
     * stored without a position and the service ends.
     */
    @Override
    protected boolean locationReceived(ArrayList<Location> locations) {
        if (!pendingRequests.isEmpty()) {
            // Null makes each waiting event store a point without a position and then stops the
            // service.
            onLocationChanged(null);
        } else {
            stopIfDone();
        }
        return false;
    }

    /**
     * Reads the event from the info bundle and stores the point. Without a database name the
     * current company's is used; without an event time, the time of the fix, or now.
     */
    private void saveLocation(Location location, Bundle info) {
        String eventType = null;
        String callId = null;
        String dbName = null;
        Date dateTime = null;
        if (info != null) {
            eventType = info.getString(EXTRA_LOCATION_EVENT);
            callId = info.getString(EXTRA_CALLID_DATA);
            dbName = info.getString(EXTRA_DB_NAME);
            // Milliseconds as a long; a Date put in as it is is taken too.
            Object eventTime = info.get(EXTRA_DATE_TIMESTAMP);
            // A Long of zero or below is ignored, and the time then comes from the fix, or from
            // now.
            if (eventTime instanceof Long && (Long) eventTime > 0) {
                dateTime = new Date((Long) eventTime);
            } else if (eventTime instanceof Date) {
                dateTime = (Date) eventTime;
            }
        }
        if (TextUtils.isEmpty(dbName)) {
            // With no database in the bundle, the company current when the point is stored is
            // used.
            dbName = new SharedPreference(this).getDbOfCurrentCompany();
        }
        if (TextUtils.isEmpty(dbName)) {
            // No company at all: the event is dropped without a row.
            return;
        }
        if (dateTime == null) {
            dateTime = location != null ? new Date(location.getTime()) : new Date();
        }
        Logger.getInstance().LogI("ServitiumOnDemandLocationService", "event " + eventType + " location " + location, dbName);
        // Trimmed here because names from the bundle or the preferences may carry spaces.
        ServitiumLocationService.saveAndQueueLocation(this, location, eventType, callId, dateTime, dbName.trim());
    }

    private void stopIfDone() {
        if (pendingRequests.isEmpty()) {
            // stopSelf without a start id stops the service even if a start is still being
            // handled, so it is called only once pendingRequests is empty.
            stopSelf();
        }
    }
}
