/*
 * Obtains a single device location on demand through the fused location provider and reports it to
 * the app as a package-scoped broadcast. Each start command builds a LocationRequest from the
 * intent's priority extra and, if the API client is already connected, re-registers for updates
 * right away; otherwise onConnected first checks the device location settings and then registers.
 * Fixes from the shared callback, or a last-known location when availability drops, all go to
 * onLocationChanged. Every failure path (no client, no permission, not connected, settings
 * unusable) sends the same broadcast action with no extras, so the receiver always gets an answer.
 * Updates are removed when the service is destroyed.
 */
package com.quariren.crm.services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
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
import com.quariren.crm.R;
import com.quariren.crm.utilities.GlobalMethods;
import com.rallenia.locationlib.service.GoogleApiClientService;

import java.util.ArrayList;

public class OneTimeLocationFetchService extends GoogleApiClientService {

    /**
     * Replaced on every start command and read by both startLocationUpdate and the settings
     * builder, so it must be assigned before either runs.
     */
    private LocationRequest mLocationRequest;
    //every location received is kept here
    private ArrayList<Location> mLocations;
    /**
     * One instance is kept so that removeLocationUpdates in updateLocationSettings and onDestroy
     * cancels the same registration that requestLocationUpdates made.
     */
    private LocationCallback locationCallback;

    @Override
    public void addApi(GoogleApiClient.Builder mGoogleApiClientBuilder) {
        mGoogleApiClientBuilder.addApi(LocationServices.API);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLocations = new ArrayList<>();
        // Created once per service instance, so the registrations made by repeated start commands
        // all share this callback.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
                /*
                 * When the location becomes unavailable, fall back to the last known location.
                 */
                Log.e("locationavail", locationAvailability.isLocationAvailable() + "");
                if (!(locationAvailability.isLocationAvailable()))
                    sendLastLocation();
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // A null result still produces an empty broadcast, so the receiver is not left
                // waiting.
                if (locationResult == null) {
                    onLocationChanged(null);
                    return;
                }
                // Only the newest fix of a batch is forwarded; older entries in the result are
                // dropped.
                onLocationChanged(locationResult.getLastLocation());
            }
        };
    }

    private Notification setNotification() {
        //creating notification for the on demand location service
        return GlobalMethods.getNotification(
                this,
                getString(R.string.app_name),
                null,
                false,
                false,
                getString(R.string.on_demand_location),
                "channel_servitium_ondemand_location",
                getString(R.string.fetches_location),
                3,
                null
        );
    }

    /**
     * With no "location_priority" extra the request uses PRIORITY_HIGH_ACCURACY; a later start
     * with another priority swaps in a new request.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //here checking for the priority of the location to update location accurately
        //setting location request for location update
        mLocationRequest = setLocationRequest(intent.getIntExtra("location_priority", LocationRequest.PRIORITY_HIGH_ACCURACY));
        super.onStartCommand(intent, flags, startId);
        // Does nothing while the client is disconnected; in that case onConnected starts the
        // updates once the connection is up.
        updateLocationSettings();
        //START_REDELIVER_INTENT will provide the intent again if the service is restarted
        return Service.START_REDELIVER_INTENT;
    }

    /**
     * The screen stops the service once it has its fix; the location updates end with it.
     */
    @Override
    public void onDestroy() {
        // Uses the same callback object that was registered, so this cancels that exact
        // registration.
        LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(locationCallback);
        super.onDestroy();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // On connection the settings check runs before updates are requested; updates start only
        // if it succeeds.
        super.onConnected(bundle);
        //enabling location settings
        enableLocationService();
    }

    @SuppressLint("MissingPermission")
    private void updateLocationSettings() {
        if (getGoogleApiClient() != null)
            if (getGoogleApiClient().isConnected()) {
                FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
                // Clears any registration from an earlier start, so the request built for this
                // start replaces it rather than running next to it.
                fusedLocationProviderClient.removeLocationUpdates(locationCallback);
                //location update start
                startLocationUpdate();
            }
    }

    /**
     * Each path ends in exactly one onLocationChanged call, either right away or from the success
     * or failure listener, so one broadcast follows every fallback.
     */
    private void sendLastLocation() {
        if (getGoogleApiClient() == null) {
            onLocationChanged(null);
            return;
        }
        // Either fine or coarse permission is enough; the request is refused only when both are
        // denied.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            onLocationChanged(null);
            return;
        }
        if (getGoogleApiClient().isConnected()) {
            FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
            fusedLocationProviderClient.getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            if (location != null) {
                                onLocationChanged(location);
                                Log.e("location", location.getLatitude() + "," + location.getLongitude() + "");
                            } else
                                onLocationChanged(null);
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
     * Appends each non-null fix to mLocations and broadcasts it to this package only; a null
     * location, or a null list, sends the bare action instead.
     */
    public void onLocationChanged(Location location) {
        if (mLocations != null && location != null) {
            mLocations.add(location);
            //creating intent action for location which is processed by a receiver
            Intent intent = new Intent("com.servitium.crm.ON_LOCATION_RECEIVE");
            intent.setPackage(getPackageName());
            //latitude of -1.0 is not sent
            if (location.getLatitude() != -1.0)
                intent.putExtra("lat", String.valueOf(location.getLatitude()));
            //longitude of -1.0 is not sent
            if (location.getLongitude() != -1.0)
                intent.putExtra("long", String.valueOf(location.getLongitude()));
            // Accuracy is always included for a real fix, as a string like the coordinates.
            intent.putExtra("accuracy", String.valueOf(location.getAccuracy()));
            sendBroadcast(intent);
        } else {
            //Delivering empty broadcast if we don't have location
            Intent intent = new Intent("com.servitium.crm.ON_LOCATION_RECEIVE");
            // The same action with no extras marks a failed fetch; the receiver can only tell it
            // apart by the missing keys.
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
    }

    /**
     * Only the priority is set; interval and other fields keep the LocationRequest defaults.
     */
    public LocationRequest setLocationRequest(int accuracy) {
        LocationRequest locationRequest = new LocationRequest();
        //setting priority of the location
        locationRequest.setPriority(accuracy);
        return locationRequest;
    }

    @SuppressLint("MissingPermission")
    public void startLocationUpdate() {
        if (getGoogleApiClient() == null) {
            onLocationChanged(null);
            return;
        }
        // Same check as in sendLastLocation: the request is refused only when both fine and coarse
        // permission are denied.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            onLocationChanged(null);
            return;
        }
        if (getGoogleApiClient().isConnected()) {
            FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
            // With a null Looper, callbacks arrive on the calling thread's Looper.
            fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, locationCallback, null /* Looper */);
        } else {
            onLocationChanged(null);
        }
    }


    /**
     * to enable location services
     */
    private void enableLocationService() {
        SettingsClient client = LocationServices.getSettingsClient(this);
        // Checks whether the current device settings can satisfy mLocationRequest before any
        // updates are requested.
        Task<LocationSettingsResponse> task = client.checkLocationSettings(getLocationSettingsRequestBuilder().build());
        //location updates start once the location settings are satisfied
        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                try {
                    // getResult throws ApiException when the check fails, which sends control to
                    // the status-code switch instead of starting updates.
                    LocationSettingsResponse response = task.getResult(ApiException.class);
                    //location update is triggered here.
                    startLocationUpdate();
                } catch (ApiException exception) {
                    // Both handled codes send an empty broadcast; any other status code leaves the
                    // switch without one.
                    switch (exception.getStatusCode()) {
                        case CommonStatusCodes.RESOLUTION_REQUIRED:
                            //location settings need a resolution, so an empty location is sent
                            onLocationChanged(null);
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE://8502
                            /** Location setting are inadequate, and cannot be fixed here. Dialog not created. */
                            onLocationChanged(null);
                            break;
                    }
                }
            }
        });
    }


    /**
     * location settings request builder for location
     *
     * @return LocationSettingsRequest
     */
    private LocationSettingsRequest.Builder getLocationSettingsRequestBuilder() {
        // Wraps the current mLocationRequest with setAlwaysShow(true), so it depends on
        // onStartCommand having already assigned that field.
        return
                new LocationSettingsRequest.Builder()
                        .addLocationRequest(mLocationRequest)
                        .setAlwaysShow(true);
    }

}
