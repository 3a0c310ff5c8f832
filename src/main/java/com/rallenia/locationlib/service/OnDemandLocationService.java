package com.rallenia.locationlib.service;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

/**
 * This is a special class of LocationService that is used for requesting a
 * single location which will be fetched through fused provider
 * client of google location API
 */
public abstract class OnDemandLocationService extends LocationService {

    protected Bundle infoBundle;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Stored before the base handler runs; null when the intent carries no "extraInfoCallBack"
        // bundle.
        infoBundle = intent.getBundleExtra("extraInfoCallBack");

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Overriding the setLocationRequest() method so that
     * only a single location update is requested
     */
    @Override
    public LocationRequest setLocationRequest(long fetchLocationInterval, int priority) {

        // No interval is set, so fetchLocationInterval is ignored; setNumUpdates(1) ends updates
        // after the first fix.
        LocationRequest locationRequest = new LocationRequest();

        locationRequest.setPriority(priority);

        locationRequest.setNumUpdates(1);

        return locationRequest;
    }

    @Override
    protected boolean locationReceived(ArrayList<Location> locations) {

        // Nothing is ever added to the list here, so there is nothing to clear.
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {

        // Returning null stops clients such as GoogleApiConnectionResolver from binding, so
        // getService() stays null for this service.
        return null;
    }

    /**
     * Although on demand service implements
     * onLocationChanged(Location location) method, it
     * should NOT broadcast the method and must be
     * overridden in a way that it does nothing
     *
     * @param location Latest updated location
     */
    @Override
    public void onLocationChanged(Location location) {

    }
}
