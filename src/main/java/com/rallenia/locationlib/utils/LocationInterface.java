package com.rallenia.locationlib.utils;

import android.content.Context;
import android.os.Bundle;

import com.rallenia.locationlib.service.LocationService;
import com.rallenia.locationlib.service.OnDemandLocationService;

/**
 * Implementations start and stop services, so every method needs a Context that is able to start
 * services.
 */
public interface LocationInterface {

    /**
     * A method used to register location update for a client by starting
     * the given location service (as a foreground service from API level 26)
     *
     * @param context
     *            The context used to start the service
     * @param locationUpdatesServiceClass
     *            The service class to run in the background to update location
     * @param receiveLocationTimeInterval
     *            The interval of how often the service should receive location update
     * @param fetchLocationTimeInterval
     *            The interval of fetching location data from the location provider
     * @param priority
     *            Location Priority to indicate which type of location needed
     */
    void registerLocationUpdate(Context context,
                                long fetchLocationTimeInterval,
                                long receiveLocationTimeInterval,
                                int priority,
                                Class<? extends LocationService> locationUpdatesServiceClass);

    /**
     *
     * A method used to stop the background location service
     * @param context
     *            The client context used with the service
     * @param locationUpdatesServiceClass
     *            The service class to be stopped
     */
    void unregisterLocationUpdate(Context context,
                                  Class<? extends LocationService> locationUpdatesServiceClass);


    /**
     *
     * A method used to know is location update service is running or not
     * @param context
     *           The context needed to access system services
     * @param locationUpdatesClass
     *           The service class which passed while calling registerLocationUpdate
     * @return true if the service is running or false otherwise
     */
    boolean isLocationUpdateServiceRunning(Context context,
                                           Class<? extends LocationService> locationUpdatesClass);



    /**
     * A method used to get location on request basis
     * @param context
     *             The context of the client, whose application context is used
     *             to start the on demand location service
     * @param priority
     *             Location Priority to indicate which type of location needed
     * @param extraInfoCallBack
     *             extra info passed along with the request to the service
     * @param onDemandLocationServiceClass
     *             the client's own on demand location service, a subclass of OnDemandLocationService
     */
    void getLocationOnDemand(Context context,
                             int priority,
                             Bundle extraInfoCallBack,
                             Class<? extends OnDemandLocationService> onDemandLocationServiceClass);

    /**
     * This resends new intervals and a new priority to an already registered service, tagged with
     * the location update action. If the service is not running, the call starts it instead.
     */
    void updateLocationRequest(Context context,
                               long fetchLocationTimeInterval,
                               long receiveLocationTimeInterval,
                               int priority,
                               Class<? extends LocationService> locationUpdatesServiceClass);

}
