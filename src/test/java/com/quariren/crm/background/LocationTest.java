/*
 * Drives the app's two location paths under Robolectric, with the test standing in for the
 * location provider. Each test logs in and calls the app code that starts a location service, then
 * takes the started service's intent from the shadow application. The tracking test builds
 * ServitiumLocationService from that intent and calls onLocationChanged directly. The stamp test
 * passes the intent's callback bundle back through OnDemandLocationReceiver. Both then wait in
 * sentGeoCode for the server to record a submitGeoCode entry with the fix's latitude. Finally
 * assertDelivered rereads geoTrackingTable and requires the matching row to be flagged delivered.
 */
package com.quariren.crm.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.broadcastreceiver.OnDemandLocationReceiver;
import com.quariren.crm.services.ServitiumLocationService;
import com.quariren.crm.services.ServitiumOnDemandLocationService;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.stubs.server.Store;

import fenraDor.geoTrackingTable;

import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Geo tracking and location stamps. Play services' fused provider can't be reached here (its API is unavailable
 * under Robolectric), so the test hands the fix in where the location library delivers it: the periodic service's
 * onLocationChanged, and for a stamp the relay through OnDemandLocationReceiver's "extra_location".
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /** A fix taken while the day's tracking runs is stored in geoTrackingTable and sent as a submitGeoCode. */
    @Test
    public void trackedFixIsStoredAndSentAsAGeoCode() throws Exception {
        // registerAndLogIn returns the home activity; its application is the context every later
        // call in this test needs.
        Application app = Journeys.registerAndLogIn().getApplication();
        // what day start leaves on: the tracking preference and ServitiumLocationService
        new SharedPreference(app).setLocationTrackingShouldBeOn(true);
        // The preference must be set first. startedService then takes the next queued service
        // intent, so this call must be the one that queued it.
        GlobalMethods.startLocationTracking(app);
        Intent start = startedService(ServitiumLocationService.class);
        // The service is built from the captured intent, so it sees the extras the app gave it.
        // startCommand(0, 1) then runs its start handling as the system would.
        ServitiumLocationService tracking = Robolectric.buildService(ServitiumLocationService.class, start)
                .create().startCommand(0, 1).get();

        tracking.onLocationChanged(fix(18.5204, 73.8567));
        // Advances the main looper by the interval the app put in the intent, so work posted for
        // up to one interval gets to run. If the extra is absent, the default 0 runs only tasks
        // that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start.getLongExtra("receive_location_interval", 0)));

        // The latitude is matched as text, so the string must be exactly what the app sent, here
        // "18.5204".
        JsonObject geoCode = sentGeoCode("18.5204");
        assertEquals("73.8567", geoCode.getAsJsonObject("geoCode").get("longitude").getAsString());
        assertDelivered(18.5204);
    }

    /** A work-start stamp asked for a call carries the fix's position, the event and the call to the server. */
    @Test
    public void workStartStampCarriesTheFixPosition() throws Exception {
        Application app = Journeys.registerAndLogIn().getApplication();
        GlobalMethods.getOnDemandLocation(app, "WORK_START", "QC24000101", new Date());
        Intent request = startedService(ServitiumOnDemandLocationService.class);

        // The callback bundle from the captured request is handed back unchanged. This is what
        // lets the receiver tie the fix to the WORK_START event and the call id.
        app.sendBroadcast(new Intent(app, OnDemandLocationReceiver.class)
                .putExtra("extra_location", fix(18.5310, 73.8446))
                .putExtra("extraInfoCallBack", request.getBundleExtra("extraInfoCallBack")));

        // 18.5310 and 18.531 are the same double, and its text form has no trailing zero, so
        // "18.531" is the text searched for.
        JsonObject geoCode = sentGeoCode("18.531");
        assertEquals("WORK_START", geoCode.get("eventType").getAsString());
        assertEquals("QC24000101", geoCode.get("callId").getAsString());
        assertEquals("73.8446", geoCode.getAsJsonObject("geoCode").get("longitude").getAsString());
        assertDelivered(18.531);
    }

    /**
     * Builds a fix shaped like a fused-provider delivery: provider "fused", accuracy 8 metres and
     * the current wall-clock time.
     */
    private static Location fix(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(8);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** The next service the app started, which must be of this class; the test answers it instead of the device. */
    private static Intent startedService(Class<?> cls) {
        // getNextStartedService removes the intent from the shadow's queue, so each call reads the
        // next one. It returns null when nothing was started, which fails the assertNotNull.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The submitGeoCode entry the server received with this latitude, once the queue has sent it. */
    private static JsonObject sentGeoCode(String latitude) throws Exception {
        Store server = Host.server().store();
        // A one-element array lets the lambda below store its result, because captured locals must
        // be effectively final.
        JsonObject[] found = new JsonObject[1];
        // Polls for up to 20000 ms, rescanning every submitGeoCode request on each pass. If
        // several entries carry this latitude, the last one scanned wins.
        assertTrue(Host.settleUntil(() -> {
            server.submissions("submitGeoCode").forEach(s -> s.getAsJsonObject("request").getAsJsonArray("submitGeoCode")
                    .forEach(g -> {
                        if (latitude.equals(g.getAsJsonObject().getAsJsonObject("geoCode").get("latitude").getAsString())) {
                            found[0] = g.getAsJsonObject();
                        }
                    }));
            return found[0] != null;
        }, 20000));
        return found[0];
    }

    /**
     * Waits, then clears the DAO session's identity cache so loadAll reads rows as the database
     * holds them now rather than cached entities. It takes the first row whose latitude equals the
     * fix's double exactly and requires isDelivered to be TRUE.
     */
    private static void assertDelivered(double latitude) throws Exception {
        Host.settle(1000);
        QuarirenApplication.getDaoSession().clear();
        geoTrackingTable row = QuarirenApplication.getDaoSession().getGeoTrackingTableDao().loadAll().stream()
                .filter(r -> r.getLatitude() == latitude).findFirst().orElse(null);
        assertNotNull(row);
        assertEquals(Boolean.TRUE, row.getIsDelivered());
    }
}
