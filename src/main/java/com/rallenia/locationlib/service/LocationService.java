package com.rallenia.locationlib.service;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

/**
 * This is the main service for all location related services
 * The class extending LocationService must override
 * {@link #locationReceived(ArrayList)} and {@link #setNotification()}
 */
public abstract class LocationService extends GoogleApiClientService {

    private static final String TAG = LocationService.class.getName();

    private static final int NOTIFICATION_ID = 1001;

    /**
     * 300000 ms, i.e. five minutes, used for both fetch and delivery intervals when the intent
     * gives none.
     */
    private static final long DEFAULT_LOCATION_INTERVAL = 300000L;

    private static final String SERVICE_ACTION_SETTINGS_CHANGED = "location_update";

    /**
     * The PARTIAL_WAKE_LOCK flag is used here
     * so that the service continues to run even
     * while the phone is sleeping
     */
    private PowerManager.WakeLock mWakeLock;

    /**
     * Handler for timed location fetching and broadcast
     */
    private Handler mHandler;

    /**
     * ArrayList to store incoming location updates
     */
    private ArrayList<Location> mLocations;

    /**
     * Interval of sending the location data
     */
    private long mReceiveLocationInterval;

    private LocationRequest mLocationRequest;

    private boolean mServiceStartReporting;

    private LocationCallback locationCallback;

    @Override
    public void onCreate() {
        super.onCreate();
        // Calls setNotification() twice, so subclasses should return the same notification each
        // time; returning null keeps the service out of the foreground.
        if (setNotification() != null)
            startForeground(NOTIFICATION_ID, setNotification());
        mHandler = new Handler();
        mLocations = new ArrayList<>();

        /**
         * Fetch location as frequently as required by
         * the service
         **/
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
                Log.e("locationavail", locationAvailability.isLocationAvailable()+"");
                // When locations stop arriving, the last known location is added instead so the
                // list keeps getting entries.
                if (!locationAvailability.isLocationAvailable()) {
                    sendLastLocation();
                }
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // A null result is still recorded as a null entry, so consumers must accept nulls
                // in the list.
                if (locationResult == null) {
                    onLocationChanged(null);
                    return;
                }
                onLocationChanged(locationResult.getLastLocation());

            }
        };

        createWakeLock();
    }

    @Override
    public void addApi(GoogleApiClient.Builder builder) {

        builder.addApi(LocationServices.API);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Read before super.onStartCommand, because that may connect the client and
        // enableLocationService needs mLocationRequest. A null intent throws here although the
        // base returns START_STICKY; START_REDELIVER_INTENT below redelivers the last intent.
        mReceiveLocationInterval = intent.getLongExtra("receive_location_interval", DEFAULT_LOCATION_INTERVAL);
        mLocationRequest = setLocationRequest(intent.getLongExtra("fetch_location_interval", DEFAULT_LOCATION_INTERVAL),
                                              intent.getIntExtra("location_priority", LocationRequest.PRIORITY_HIGH_ACCURACY));
        super.onStartCommand(intent, flags, startId);
        String action = intent.getAction();
        // Only the "location_update" action restarts updates with the new request; other starts
        // just replace mLocationRequest for later use.
        if (!TextUtils.isEmpty(action) && action.equals(SERVICE_ACTION_SETTINGS_CHANGED))
            updateLocationSettings();
        // Keeps a single delivery timer running across repeated start commands.
        if (!mServiceStartReporting){
            mServiceStartReporting = true;
            startSendLocationTimer();
        }
        return START_REDELIVER_INTENT;
    }

    /**
     * Sets the location request and defines basic settings required by
     * the fused provider client
     *
     * @param fetchLocationInterval Interval at which the location should be fetched
     * @param priority The priority of location provider
     * @return The configured LocationRequest object
     */
    public LocationRequest setLocationRequest(long fetchLocationInterval, int priority) {

        LocationRequest locationRequest = new LocationRequest();

        /**
         * Set the update interval to given Fetch Interval
         */
        locationRequest.setFastestInterval(fetchLocationInterval / 2);
        locationRequest.setInterval(fetchLocationInterval);
        locationRequest.setPriority(priority);

        return locationRequest;
    }

    @Override
    public IBinder onBind(Intent intent) {

        return new ServiceBinder();
    }

    /**
     * @return Notification that is to be assigned
     * to this service
     */
    protected abstract Notification setNotification();

    /**
     * Attach a partial WakeLock to the service to
     * keep it running in the background
     */
    private void createWakeLock() {
        PowerManager mgr = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "location_wake_lock");
        // Acquired with no timeout and released only in onDestroy.
        mWakeLock.acquire();

    }

    /**
     * Release the WakeLock when the WakeLock becomes
     * unnecessary
     */
    private void releaseWakeLock() {

        if (mWakeLock != null) {

            mWakeLock.release();
        }
    }

    private Runnable mSendLocationRunnable = new Runnable() {

        @Override
        public void run() {
            // Reschedules itself first, so delivery keeps repeating every mReceiveLocationInterval
            // even when locationReceived throws.
            startSendLocationTimer();
            // Returning false keeps the entries, so the list grows until a call returns true.
            if (locationReceived(mLocations)) {

                /**
                 * If locationReceived() returns true
                 * then the locations are cleared from the memory
                 */
                mLocations.clear();
            }
        }
    };

    /**
     * Start the location sending timer to call the mSendLocationRunnable
     * method time to time
     */
    public void startSendLocationTimer() {
        if (mHandler != null)
            mHandler.postDelayed(mSendLocationRunnable, mReceiveLocationInterval);
    }

    /**
     * Stop the location sending timer
     */
    public void stopSendLocationTimer() {
        if (mHandler != null)
            mHandler.removeCallbacks(mSendLocationRunnable);
    }

    /**
     * Start sending the location updates to the locationReceived() method
     */
    @Override
    public void onConnected(Bundle bundle) {
        super.onConnected(bundle);
        enableLocationService();
    }

    private void enableLocationService() {
        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        settingsClient.checkLocationSettings(getLocationSettingsRequestBuilder().build())
                .addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
                    @Override
                    public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                        try {
                            LocationSettingsResponse response =
                                    task.getResult(ApiException.class);
                            // Settings are satisfied only when getResult does not throw; only then
                            // are updates requested.
                            startLocationUpdate();
                        } catch (ApiException exception) {
                            switch (exception.getStatusCode()) {
                                // No resolution is started here; both failure codes just record a
                                // null location, and other codes record nothing.
                                case LocationSettingsStatusCodes
                                        .RESOLUTION_REQUIRED:
                                    onLocationChanged(null);
                                    break;
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    onLocationChanged(null);
                                    break;
                            }
                        }
                    }
                });
    }

    private LocationSettingsRequest.Builder getLocationSettingsRequestBuilder() {
        // setAlwaysShow(true) requests the settings dialog without a "never" option when
        // resolution is shown.
        return new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest).setAlwaysShow(true);
    }

    /**
     * Destroys the service and removes the wakeLock assigned
     * to this service
     */
    @Override
    public void onDestroy() {

        // The location callback, wake lock, foreground state and timer are cleaned up here.
        LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(locationCallback);
        super.onDestroy();

        releaseWakeLock();

        stopForeground(true);

        stopSendLocationTimer();

    }

    /**
     * @param locations Locations received by Location listener
     * @return boolean If this method is to return true, then the locations ArrayList is cleared for new data values
     */
    protected abstract boolean locationReceived(ArrayList<Location> locations);

    /**
     * Start requesting location updates and when updated,
     * send the latest location to the locationReceived()
     * method
     */
    public void startLocationUpdate() {

        if (getGoogleApiClient() == null) {

            onLocationChanged(null);

            return;
        }

        // Needs at least one of fine or coarse permission; with neither, a null entry is recorded
        // instead of requesting updates.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            onLocationChanged(null);

            return;
        }

        if (getGoogleApiClient().isConnected()) {
            FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(this);
            // A null looper delivers callbacks on the calling thread's looper.
            client.requestLocationUpdates(mLocationRequest, locationCallback, null);
        } else {

            onLocationChanged(null);
        }
    }

    private void sendLastLocation() {
        if (getGoogleApiClient() == null) {

            onLocationChanged(null);

            return;
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            onLocationChanged(null);

            return;
        }

        if (getGoogleApiClient().isConnected()) {
            FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(this);

            client.getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            if (location != null) {
                                onLocationChanged(location);
                                Log.e("location", location.getLatitude()+","+location.getLongitude());
                            } else {
                                onLocationChanged(null);
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            onLocationChanged(null);
                        }
                    });
        } else {

            onLocationChanged(null);
        }
    }

    /**
     * @param location Called when location changes
     */
    public void onLocationChanged(Location location) {
        // Null before onCreate builds the list; null locations are stored as entries.
        if (mLocations != null)
            mLocations.add(location);
    }

    private void updateLocationSettings() {
        if (getGoogleApiClient() != null && getGoogleApiClient().isConnected()) {
            FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(this);
            // Removing first keeps two registrations of the same callback from stacking.
            client.removeLocationUpdates(locationCallback);
            startLocationUpdate();
        }
    }

    /**
     * Forces a fresh connection; onConnected then checks settings and requests updates again.
     */
    public void reconnectGoogleApi() {
        if (getGoogleApiClient() != null) {
            getGoogleApiClient().disconnect();
            getGoogleApiClient().connect();
        }
    }

    public class ServiceBinder extends Binder {

        public LocationService getService() {

            return LocationService.this;
        }
    }
}
