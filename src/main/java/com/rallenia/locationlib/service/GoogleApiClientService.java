/*
 * Service that builds a GoogleApiClient at creation, connects it on each start command and handles
 * its connection events. Subclasses add the APIs they need through addApi, which runs inside
 * onCreate before build. They can also override onConnected to begin their work. A suspended
 * connection is dropped and retried one second later. A failed connection launches
 * GoogleApiConnectionFailedActivity with the failure result and this service's class name, so that
 * activity can resolve the problem and bind back.
 */
package com.rallenia.locationlib.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.rallenia.locationlib.activity.GoogleApiConnectionFailedActivity;

public abstract class GoogleApiClientService extends Service implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private GoogleApiClient mGoogleApiClient;

    @Override
    public void onCreate() {

        super.onCreate();

        buildGoogleApiClient();
    }

    /**
     * This runs during super.onCreate, so any state a subclass sets in its own onCreate afterwards
     * is not ready yet.
     */
    public abstract void addApi(GoogleApiClient.Builder builder);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);

        // A client that is already connected is left alone, so repeated start commands do not
        // reconnect it.
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {

            mGoogleApiClient.connect();
        }

        // LocationService discards this value and returns its own start mode.
        return START_STICKY;
    }

    private void buildGoogleApiClient() {

        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);

        // APIs must be added before build, because the built client cannot take more.
        addApi(builder);

        mGoogleApiClient = builder
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    public GoogleApiClient getGoogleApiClient() {

        return mGoogleApiClient;
    }

    @Override
    public IBinder onBind(Intent intent) {

        // Returning null refuses binding; LocationService overrides this to return its binder.
        return null;
    }

    /**
     * Runs when GoogleApiClient is connected
     * Subclasses override this method for binding to specific location services
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

        if (mGoogleApiClient != null) {

            mGoogleApiClient.disconnect();

            // The Handler uses the looper of the thread running this callback; the reconnect runs
            // 1000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    mGoogleApiClient.connect();
                }
            }, 1000);
        }
    }

    /**
     * Runs when GoogleApiClient connection
     * failed
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        Intent intent = new Intent(this, GoogleApiConnectionFailedActivity.class);

        intent.putExtra("connection_result", connectionResult);

        // The runtime subclass name is sent, so the activity binds the concrete service rather
        // than this abstract class.
        intent.putExtra("class_name", getClass().getName());

        // NEW_TASK is required when an activity is started from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
    }
}
