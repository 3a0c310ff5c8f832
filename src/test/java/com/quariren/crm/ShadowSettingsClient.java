/*
 * Answers every location-settings check, whatever the request, with an already completed Task that
 * holds a RESULT_SUCCESS response. Success listeners on that task run, and failure listeners are
 * never called.
 */
package com.quariren.crm;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's answer to Play services' location-settings check: the device Robolectric stands for has location on
 * (the user turned it on, as the app asks). Registered in robolectric.properties.
 */
@Implements(SettingsClient.class)
public class ShadowSettingsClient {

    @Implementation
    protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        // A fresh response is built on each call and its result is set afterwards, so callers
        // never share a response.
        LocationSettingsResponse response = new LocationSettingsResponse();
        response.setResult(new LocationSettingsResult(Status.RESULT_SUCCESS));
        return Tasks.forResult(response);
    }
}
