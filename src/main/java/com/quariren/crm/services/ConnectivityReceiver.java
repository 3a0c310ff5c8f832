/*
 * Turns the system connectivity broadcast into one boolean sent to a single static listener. The
 * listener is read each time a broadcast arrives, so replacing it sends later changes to the new
 * listener, and setting it to null silences the receiver without unregistering it.
 */
package com.quariren.crm.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receives the connectivity-change broadcast and tells the one registered listener whether the
 * device now has a network connection. The listener is set through
 * QuarirenApplication.setConnectivityListener; with none set the broadcast is ignored.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Static, so the listener set on the application is the one every receiver instance reports
     * to. It holds whatever object was passed in until it is replaced or set to null.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    public ConnectivityReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getSystemService may return null, and the null guard on the next line then treats that
        // case as offline instead of throwing.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Same test as Utility.isNetworkConnected: no default network, or one that is not yet
        // connected, counts as offline.
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        // The static field is read fresh for each broadcast, so a listener cleared between
        // broadcasts simply stops getting calls.
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected);
        }
    }

    /**
     * Implemented by the screen that wants to react when the connection comes or goes.
     */
    public interface ConnectivityReceiverListener {
        /**
         * Gets the state computed in onReceive: true only when there is an active network and it
         * reports connected.
         */
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
