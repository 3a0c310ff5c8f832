/*
 * Turns createPendingResult into a broadcast round trip. Each call registers a receiver on the
 * application context for an action of its own and returns a broadcast PendingIntent for that
 * action. Sending it runs the receiver, which unregisters itself. The receiver then calls the
 * activity's onActivityResult by reflection, with the original request code, the result code it
 * was sent with and the data given at creation.
 */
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
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * What Android does and Robolectric leaves out (it answers createPendingResult with null): a PendingIntent from
 * Activity.createPendingResult that, when sent with a result code, hands that result to the activity's
 * onActivityResult under the request code. GlobalMethods.enableLocationService answers the location-settings
 * check (request 7777) this way. (Registered for every test and the start in robolectric.properties.)
 */
@Implements(Activity.class)
public class ShadowPendingResultActivity extends ShadowActivity {

    /**
     * The activity this shadow belongs to; the receiver keeps it so it can deliver the result
     * later.
     */
    @RealObject
    private Activity activity;

    @Implementation
    protected PendingIntent createPendingResult(int requestCode, Intent data, int flags) {
        Context app = activity.getApplicationContext();
        // The action joins the package, the request code and the activity's identity hash. For
        // example, request 7777 on an activity hashing to 12345 gives
        // <package>.PENDING_RESULT_7777_12345, which keeps different activities and codes apart;
        // calling twice with the same pair registers two receivers on one action.
        String action = app.getPackageName() + ".PENDING_RESULT_" + requestCode + "_" + System.identityHashCode(activity);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregistering first makes each receiver fire at most once.
                context.getApplicationContext().unregisterReceiver(this);
                ReflectionHelpers.callInstanceMethod(activity, "onActivityResult",
                        ClassParameter.from(int.class, requestCode),
                        ClassParameter.from(int.class, getResultCode()),
                        ClassParameter.from(Intent.class, data));
            }
        }, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        // RECEIVER_NOT_EXPORTED and setPackage limit delivery to this package; the request code
        // doubles as the PendingIntent's request code, and the caller's flags pass through
        // unchanged.
        return PendingIntent.getBroadcast(app, requestCode, new Intent(action).setPackage(app.getPackageName()), flags);
    }
}
