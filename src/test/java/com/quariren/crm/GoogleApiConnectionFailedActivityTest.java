/*
 * Starts GoogleApiConnectionFailedActivity under Robolectric with only a class_name extra naming
 * LocationService and no connection result, and checks that create alone already finishes it.
 */
package com.quariren.crm;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.rallenia.locationlib.activity.GoogleApiConnectionFailedActivity;
import com.rallenia.locationlib.service.LocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GoogleApiConnectionFailedActivityTest {

    /** Without a connection result there is nothing to resolve: the screen closes at once. */
    @Test
    public void finishesWithoutAConnectionResult() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoogleApiConnectionFailedActivity.class)
                .putExtra("class_name", LocationService.class.getName());
        // try-with-resources closes the controller, so the activity is torn down even when the
        // assertion fails.
        try (ActivityController<GoogleApiConnectionFailedActivity> c =
                     Robolectric.buildActivity(GoogleApiConnectionFailedActivity.class, intent).create()) {
            // isFinishing after create alone means finish was called in onCreate, before start or
            // resume.
            assertTrue(c.get().isFinishing());
        }
    }
}
