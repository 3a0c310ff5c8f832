package com.rallenia.locationlib.utils;

/**
 * Members of an interface are implicitly public static final, so these values are compile-time
 * constants that get inlined into the classes that use them. Changing a key string after release
 * breaks any stored or in-flight intent that still uses the old key.
 */
public interface ConstantUtils {

    /**
     * A request code used when resolving a failed Google API connection
     */
    int GOOGLE_API_CONNECTION_FAILED_REQUEST = 102;

    /**
     * The number of location updates requested
     */
    int NUMBER_OF_LOCATION_UPDATE = 1;


    /**
     * A constant used to indicate the unique id while making the notification for foreground service
     */
    int FOREGROUND_SERVICE_ID = 1001;


    /**
     * A constant which holds the wake lock tag
     */
    String WAKE_LOCK_TAG = "location_wake_lock";


    /**
     * A constant used to hold the interval of fetching location using location provider
     */
    String FETCH_LOCATION_INTERVAL = "fetch_location_interval";

    /**
     * A constant used to hold the interval of receiving location callback
     */
    String RECEIVE_LOCATION_INTERVAL = "receive_location_interval";


    /**
     * A constant used to hold the type of priority used for location request
     */
    String LOCATION_PRIORITY = "location_priority";


    /**
     * A constant value used to be the default interval value if none is provided
     *
     */
    long DEFAULT_TIME_INTERVAL = 300000; //5 min


    /**
     * A constant used as the extra key for the connection result status
     */
    String CONNECT_RESULT_KEY = "connection_result";

    /**
     * A constant used to pass to intent action for location update
     */
    String ACTION_LOCATION_UPDATE = "location_update";

    /**
     * A constant used to hold location object
     */
    String EXTRA_LOCATION = "extra_location";


    /**
     * A constant used to indicate the class name of the calling activity
     */
    String CLASS_NAME = "class_name";

    /**
     * A constant used to
     * hold extra info to send to the callback of a request
     */
    String EXTRA_INFO_DATA = "extraInfoCallBack";


    /**
     * A constant used to identify the action filter when trying to fetch location
     * on demand mode
     */
    String ACTION_LOCATION_ON_DEMAND = "ondemandlocation";

}
