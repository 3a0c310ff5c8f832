/*
 * Forwards a location broadcast to ServitiumOnDemandLocationService. It copies the
 * "extra_location" parcelable into a new intent, and the "extraInfoCallBack" bundle when present.
 * It then starts the service, as a foreground service from Android O upward. Any exception, such
 * as one thrown for missing extras, is printed and otherwise ignored.
 */
package com.quariren.crm.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.quariren.crm.services.ServitiumOnDemandLocationService;

public class OnDemandLocationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.v(OnDemandLocationReceiver.class.getName(), "OnReceive");
            // getExtras() returns null when the intent has no extras, and the resulting exception
            // ends up in the catch below.
            Location location = intent.getExtras().getParcelable("extra_location");
            Log.v(OnDemandLocationReceiver.class.getName(), "location " + location);
            Bundle bundle=intent.getBundleExtra("extraInfoCallBack");
            Intent locationIntent = new Intent(context, ServitiumOnDemandLocationService.class);
            locationIntent.putExtra("extra_location", location);
            if(bundle!=null) {
                locationIntent.putExtra("extraInfoCallBack", bundle);
            }
            // From Android O a background start must use startForegroundService, and the started
            // service then has to call startForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(locationIntent);
            } else {
                context.startService(locationIntent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
