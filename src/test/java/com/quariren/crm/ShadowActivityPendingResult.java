package com.quariren.crm;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's delivery of a pending result: a result sent through Activity.createPendingResult comes back to the
 * activity's onActivityResult under its request code, as the system delivers it (Robolectric's activity manager
 * gives no such PendingIntent). The app sends the location-settings answer this way (GlobalMethods
 * .enableLocationService, request 7777, before a day start or a work start). Registered in robolectric.properties.
 */
@Implements(Activity.class)
public class ShadowActivityPendingResult extends ShadowActivity {

    private static int next;

    @RealObject
    private Activity activity;

    @Implementation
    protected PendingIntent createPendingResult(final int requestCode, final Intent data, int flags) {
        String action = activity.getPackageName() + ".test.ACTIVITY_RESULT." + (++next);
        activity.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                context.unregisterReceiver(this);
                callOnActivityResult(requestCode, getResultCode(), data);
            }
        }, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        return PendingIntent.getBroadcast(activity, requestCode, new Intent(action).setPackage(activity.getPackageName()),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
    }
}
