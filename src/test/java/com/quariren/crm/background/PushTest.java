/*
 * Exercises push handling by building FireBaseMessages through fcm() and handing it what FCM would
 * send. The SYNC tests allocate calls on the test server first, send a SYNC data message, and then
 * watch the local call list, the server's pending pushes and the shadow notification manager. The
 * token test opens the covering TransparentActivity left by the login, delivers a token, and
 * checks the company preference and the updatePushToken submissions. The pending test inserts a
 * push row, stops the server and starts PushDataUpdateService itself.
 */
package com.quariren.crm.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.TransparentActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.firebaseService.FireBaseMessages;
import com.quariren.crm.services.PushDataUpdateService;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.SharedPreference;

import fenraDor.PushDataTable;
import fenraDor.PushDataTableDao;
import fenraDor.callListTableDao;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Firebase messaging as the host plays it: the test creates the declared FireBaseMessages service and hands it what
 * FCM would, a data message or a new token.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** A SYNC push makes the app fetch its pushes; a NEW_CALL among them brings that call into the call list. */
    @Test
    public void newCallPushBringsTheCallIntoTheList() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        // The call goes to engineer 502 on the server. pendingPushes("502") is later required to
        // be empty, showing that the SYNC fetch drained what was pending.
        Host.server().allocateCall("QC24000106", "502");

        fcm().onMessageReceived(new RemoteMessage.Builder("crm@fcm.googleapis.com")
                .addData("pushType", "SYNC").addData("appCompanyCode", Journeys.COMPANY).build());

        callListTableDao calls = QuarirenApplication.getDaoSession().getCallListTableDao();
        // Waits up to 20 s for the count to equal exactly 1, so a duplicate row for this call
        // would also fail the test.
        assertTrue(Host.settleUntil(() -> calls.queryBuilder()
                .where(callListTableDao.Properties.CallId.eq("QC24000106")).count() == 1, 20000));
        assertTrue(Host.server().store().pendingPushes("502").isEmpty());
        // Once processed, no push is expected to remain in the local push table.
        assertEquals(0, QuarirenApplication.getDaoSession().getPushDataTableDao().count());
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // At least one notification's text must contain the call id. String.valueOf turns a
        // missing EXTRA_TEXT into "null" instead of throwing.
        assertTrue(shadowOf(notifications).getAllNotifications().stream().anyMatch(n ->
                String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("QC24000106")));
    }

    /** Two NEW_CALL pushes fetched together are both kept, so both calls come into the call list. */
    @Test
    public void twoNewCallPushesBringBothCallsIntoTheList() throws Exception {
        Journeys.registerAndLogIn();
        Host.server().allocateCall("QC24000105", "502");
        Host.server().allocateCall("QC24000106", "502");

        fcm().onMessageReceived(new RemoteMessage.Builder("crm@fcm.googleapis.com")
                .addData("pushType", "SYNC").addData("appCompanyCode", Journeys.COMPANY).build());

        callListTableDao calls = QuarirenApplication.getDaoSession().getCallListTableDao();
        // Requiring a count of 2 across both ids fails if either push was dropped when both came
        // in one fetch.
        assertTrue(Host.settleUntil(() -> calls.queryBuilder()
                .where(callListTableDao.Properties.CallId.in("QC24000105", "QC24000106")).count() == 2, 20000));
    }

    /**
     * Until the company has the device's token the home is covered by TransparentActivity; a new token from FCM
     * is sent to every company with updatePushToken, marked sent, and the covering screen closes.
     */
    @Test
    public void newTokenIsSentAndMarkedSent() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        // The next screen the login started is expected to be TransparentActivity, which covers
        // the home until the token is sent.
        Intent covering = Host.nextScreen();
        assertEquals(TransparentActivity.class.getName(), covering.getComponent().getClassName());
        TransparentActivity screen = Host.open(covering);

        fcm().onNewToken("fcm-token-502");

        // Polls the covering screen's isFinishing for up to 10 s.
        assertTrue(Host.settleUntil(screen::isFinishing, 10000));
        String db = new SharedPreference(home).getDbOfCurrentCompany();
        assertEquals(Boolean.TRUE, new CompanyPreference(home, db).getIsDeviceTokenSend());
        List<JsonObject> sent = Host.server().store().submissions("updatePushToken");
        // Exactly one updatePushToken request may carry this deviceId; sending the token twice
        // would make the count 2.
        assertEquals(1, sent.stream().filter(s -> "fcm-token-502".equals(s.getAsJsonObject("request").get("deviceId").getAsString())).count());
    }

    /** A push whose request does not reach the server is kept, pending under a new key, for the service's next start. */
    @Test
    public void anUnsentPushStaysPendingForTheNextStart() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        PushDataTableDao pushes = QuarirenApplication.getDaoSession().getPushDataTableDao();
        // A push row with id 1 and the last argument false, which the IsUpdated query below reads
        // as not yet updated.
        pushes.insert(new PushDataTable(1L, "NEW_CALL", Journeys.COMPANY, "Quariren", "New call", "QC24000106", false));
        // With the server stopped, the service's request cannot succeed, so the push stays
        // unprocessed.
        Host.server().stop();

        home.startService(new Intent(home, PushDataUpdateService.class)
                .putExtra("dbName", new SharedPreference(home).getDbOfCurrentCompany()));
        Host.settle(5000);

        // Taken with the next assert, exactly one not-updated row is left and it no longer has id
        // 1, so the push was stored again under a new key.
        assertEquals(1, pushes.queryBuilder().where(PushDataTableDao.Properties.IsUpdated.eq(false)).count());
        assertEquals(0, pushes.queryBuilder().where(PushDataTableDao.Properties.Id.eq(1L)).count());
    }

    private static FireBaseMessages fcm() {
        // A new service instance is created on each call and never started; the caller invokes its
        // callbacks directly.
        return Robolectric.buildService(FireBaseMessages.class).create().get();
    }
}
