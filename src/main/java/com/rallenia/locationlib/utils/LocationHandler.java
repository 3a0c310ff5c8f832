/*
 * Starts, updates, stops and checks the client's location services by building explicit Intents
 * for the service class the caller supplies. Intervals and priority travel as Intent extras under
 * the ConstantUtils keys, so the receiving service must read the same keys. The constructor is
 * private, so the shared instance that getInstance creates lazily is the only way to get a
 * handler. On API 26 and later every start goes through startForegroundService, which requires the
 * started service to move itself to the foreground soon after it starts.
 */
package com.rallenia.locationlib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.rallenia.locationlib.service.LocationService;
import com.rallenia.locationlib.service.OnDemandLocationService;

public class LocationHandler implements LocationInterface {

    /**
     * A private instance of this class used to be passed to the client
     * of this library to access it later....
     * this is an implementation to singleton pattern
     */
    private static LocationInterface mInstance = null;

    /**
     * Private constructor to prevent creating instances of this class from outside
     */
    private LocationHandler(){}


    /**
     * This function used to return the instance of this class to the client
     * to access the method included in this library....
     * it implements the singleton pattern to ensure single copy of
     * Location Library Instance is created
     * @return the instance of this class
     */
    public static LocationInterface getInstance(){
        // The handler is created on the first call and reused after that; it keeps no per-call
        // state, so every caller shares the same object.
        if(mInstance == null){
            mInstance = new LocationHandler();
        }
        return mInstance;
    }


    @Override
    public void registerLocationUpdate(Context context,
                                       long fetchLocationTimeInterval,
                                       long receiveLocationTimeInterval,
                                       int priority,
                                       Class<? extends LocationService> locationUpdatesServiceClass) {
        Intent intent = new Intent(context,locationUpdatesServiceClass);
        intent.putExtra(ConstantUtils.RECEIVE_LOCATION_INTERVAL,receiveLocationTimeInterval);
        intent.putExtra(ConstantUtils.FETCH_LOCATION_INTERVAL,fetchLocationTimeInterval);
        intent.putExtra(ConstantUtils.LOCATION_PRIORITY,priority);
        // From API 26 an app in the background may not start a background service, so the
        // foreground variant is used there; the plain call covers earlier releases.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            context.startForegroundService(intent);
        }else{
            context.startService(intent);
        }
    }

    @Override
    public void unregisterLocationUpdate(Context context,
                                         Class<? extends LocationService> locationUpdatesServiceClass) {
        Intent intent = new Intent(context,locationUpdatesServiceClass);
        // The platform stops the service however many start requests it has received; the Intent
        // only names the class.
        context.stopService(intent);
    }


    @Override
    public boolean isLocationUpdateServiceRunning(Context context,
                                                  Class<? extends LocationService> locationUpdatesClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String AppServiceName = locationUpdatesClass.getName();
        // Integer.MAX_VALUE puts no practical limit on how many running services are listed. Both
        // sides use the binary class name, so nested service classes compare correctly, and the
        // loop returns at the first match.
        for (ActivityManager.RunningServiceInfo servicesInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (servicesInfo.service.getClassName().equals(AppServiceName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getLocationOnDemand(Context context,
                                    int priority,
                                    Bundle extraInfoCallBack,
                                    Class<? extends OnDemandLocationService> onDemandLocationServiceClass) {

        // The application context is used instead of the caller's, so the start does not depend on
        // the lifetime of an activity that was passed in; the caller's Bundle goes along under
        // EXTRA_INFO_DATA.
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent(appContext,onDemandLocationServiceClass);
        intent.putExtra(ConstantUtils.LOCATION_PRIORITY,priority);
        intent.putExtra(ConstantUtils.EXTRA_INFO_DATA,extraInfoCallBack);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            appContext.startForegroundService(intent);
        }else{
            appContext.startService(intent);
        }
    }


    @Override
    public void updateLocationRequest(Context context,
                                      long fetchLocationTimeInterval,
                                      long receiveLocationTimeInterval,
                                      int priority,
                                      Class<? extends LocationService> locationUpdatesServiceClass) {
        Intent intent = new Intent(context,locationUpdatesServiceClass);
        // This action marks a changed request, as opposed to the first registration, which sends
        // the same three extras with no action. If the service is already running, the platform
        // delivers this Intent to it instead of creating a new instance.
        intent.setAction(ConstantUtils.ACTION_LOCATION_UPDATE);
        intent.putExtra(ConstantUtils.RECEIVE_LOCATION_INTERVAL,receiveLocationTimeInterval);
        intent.putExtra(ConstantUtils.FETCH_LOCATION_INTERVAL,fetchLocationTimeInterval);
        intent.putExtra(ConstantUtils.LOCATION_PRIORITY,priority);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            context.startForegroundService(intent);
        }else{
            context.startService(intent);
        }
    }
}
