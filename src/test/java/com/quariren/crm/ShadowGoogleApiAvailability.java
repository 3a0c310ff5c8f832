/*
 * Makes both overloads of the Play services availability check return ConnectionResult.SUCCESS for
 * any context, so code that branches on the result takes its success path in every test.
 */
package com.quariren.crm;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's answer to Play services' availability check: the device Robolectric stands for has Play services
 * installed and up to date. (Registered for every test and the start in robolectric.properties.)
 */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        // minApkVersion is ignored, so no minimum can make this overload report an outdated
        // installation.
        return ConnectionResult.SUCCESS;
    }
}
