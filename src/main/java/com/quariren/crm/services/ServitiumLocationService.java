/*
 * Extends the location library's periodic service. Each delivered batch is filtered to fixes newer
 * than the last one stored and saved to the current company through saveAndQueueLocation. A batch
 * with nothing new stores a point without a position instead. saveAndQueueLocation is shared with
 * the on-demand service: it writes the row first and then schedules the upload built from that
 * row, so a failure to queue still leaves the row stored.
 */
package com.quariren.crm.services;

import android.app.Notification;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.rallenia.locationlib.service.LocationService;

import fenraDor.geoTrackingTable;
import fenraDor.geoTrackingTableDao;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * The app side of periodic geo tracking, run between day start and day end. The location library
 * fetches fixes at the interval it was registered with and hands the gathered fixes to
 * locationReceived; each fix is stored in geoTrackingTable of the current company and queued for
 * /submitData?sg. The distance to the previous fix is left at -1 for ForceSynService to fill in.
 */
public class ServitiumLocationService extends LocationService implements AppConts {

    /**
     * The library asks for the notification twice in onCreate, so the first one is kept.
     */
    private Notification notification;

    /**
     * Time of the newest fix stored, so a fix the library hands over again (its last known
     * location) is not stored twice.
     */
    private long lastStoredFixTime = 0;

    /**
     * Returns the cached notification after the first call, so the library's repeated requests all
     * get the same object.
     */
    @Override
    protected Notification setNotification() {
        if (notification == null) {
            notification = GlobalMethods.getNotification(this, getString(R.string.app_name), null, false, false,
                    getString(R.string.geo_tracking), "channel_servitium_geotracking", getString(R.string.geo_tracking), 3, null);
        }
        return notification;
    }

    /**
     * Called by the library every receive interval with the fixes gathered since the last call;
     * null entries stand for a failed fetch (no permission, location off, no fix).
     *
     * @return true so the library clears the list.
     */
    @Override
    protected boolean locationReceived(ArrayList<Location> locations) {
        // Day end turns this preference off; a restart by the system after that must not track.
        if (!new SharedPreference(this).isLocationgTrackingShouldBeOn()) {
            stopSelf();
            return true;
        }

        // Read on every delivery, so fixes after a change of company go to the new company's
        // database.
        String dbName = new SharedPreference(this).getDbOfCurrentCompany();
        if (TextUtils.isEmpty(dbName)) {
            // With no current company the batch is dropped, and true still lets the library clear
            // it.
            return true;
        }

        boolean isStored = false;
        if (locations != null) {
            for (Location location : locations) {
                // Example: a fix at t=5000 stored in one batch and handed over again with t=5000
                // in the next is skipped; if nothing newer came, the placeholder below is stored
                // instead.
                if (location != null && location.getTime() > lastStoredFixTime) {
                    saveAndQueueLocation(this, location, null, null, new Date(location.getTime()), dbName);
                    // Held only in memory, so it goes back to 0 when the service is created again
                    // and the first fix after that is always stored.
                    lastStoredFixTime = location.getTime();
                    isStored = true;
                }
            }
        }

        // No fix in this interval: a point without position is still sent, so the server learns
        // the permission, GPS and network state behind the gap.
        if (!isStored) {
            // Stamped with the current time, since there is no fix time to use.
            saveAndQueueLocation(this, null, null, null, new Date(), dbName);
        }
        // Always true, on every path, so the library clears each batch whether or not anything was
        // stored.
        return true;
    }

    /**
     * Stores one point in geoTrackingTable of dbName and queues it for /submitData?sg. Used for
     * the periodic fixes here and for the on-demand ones of ServitiumOnDemandLocationService.
     *
     * @param location  the fix, or null when none could be had; it is then stored at -1, -1 with
     *                  distance 0 and kept out of the day's distance.
     * @param eventType DAY_START, DAY_END, WORK_START, WORK_END, PUSH or SAVE_AS_DRAFT; null for a
     *                  periodic fix.
     * @param callId    the call the point was taken for, or null.
     * @param dateTime  the time the point stands for.
     */
    static void saveAndQueueLocation(Context context, Location location, String eventType, String callId, Date dateTime, String dbName) {
        try {
            boolean isFix = location != null;
            Location point = location;
            if (!isFix) {
                // The placeholder has an empty provider and carries only the -1, -1 position the
                // server reads as no position.
                point = new Location("");
                point.setLatitude(-1);
                point.setLongitude(-1);
            }
            // A real fix waits for ForceSynService to work out the distance from the previous one
            // (-1); a missing one has no distance.
            long distance = isFix ? -1 : 0;
            // A null call id is stored as "" in the row but passed as null in the request body
            // built below.
            geoTrackingTable row = SaveValuesInDb.insertValuesInGeoTrackingTable(callId == null ? "" : callId, point, distance, isFix,
                    dateTime.getTime(), dbName);

            CompanyPreference preference = new CompanyPreference(context, dbName);
            // Coordinates and time are read back from the saved row, so the queued request matches
            // what was stored.
            JSONObject json = JsonRequests.getJSONforSubmitGeoCode(context, preference.getUserId(), preference.getAuthToken(),
                    row.getLatitude(), row.getLongitude(), distance, DateFormating.getCurrentDateTime(row.getDateTime()), eventType, callId);
            if (json == null) {
                // The row stays in geoTrackingTable but is not queued; only the log shows that it
                // was skipped.
                Logger.getInstance().LogE("ServitiumLocationService", "submitGeoCode json not built for row " + row.getId(), dbName);
                return;
            }

            // Example: row id 42 gives tb_<TABLE_GEO_TRACKING_DATA>_primarykey_<id
            // column>_value_42, which ties the queued job to that row.
            String tag = "tb_" + TABLE_GEO_TRACKING_DATA + "_primarykey_" + geoTrackingTableDao.Properties.Id.columnName + "_value_" + row.getId();
            MiddleLayerDispatcher.getInstance(context).scheduleJob(json.toString(), tag,
                    Utility.getInstance().getBaseUrl(context, dbName) + SUBMIT_GEOFENCE_URL, TABLE_GEO_TRACKING_DATA, dbName);

            Logger.getInstance().LogI("ServitiumLocationService", "location queued " + row.getLatitude() + "," + row.getLongitude()
                    + " event " + eventType + " call " + callId, dbName);
        } catch (Exception e) {
            // Exceptions stop here and are logged, so a failed save or queue does not reach the
            // library's delivery callback or the caller of the on-demand service.
            e.printStackTrace();
            Logger.getInstance().LogE("ServitiumLocationService->saveAndQueueLocation", "" + e.getMessage(), dbName);
        }
    }
}
