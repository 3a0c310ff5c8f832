/*
 * Drives the settings screen of a logged-in user and then checks the snackbar text, the local
 * database and the stub server's store. Every test reaches settings through openSettingsItem,
 * which taps the home's settings icon and then a row by its label. The view that helper returns is
 * whichever fragment is current after the tap. The offline and refresh tests first send a war-room
 * query from a call, so the pending queue or the server holds something for settings to act on.
 */
package com.quariren.crm.desk;

import static com.quariren.crm.desk.DeskJobsTest.current;
import static com.quariren.crm.desk.DeskJobsTest.online;
import static com.quariren.crm.desk.DeskJobsTest.openCall;
import static com.quariren.crm.desk.DeskJobsTest.openMenu;
import static com.quariren.crm.desk.DeskJobsTest.queueCount;
import static com.quariren.crm.desk.DeskJobsTest.snackbar;
import static com.quariren.crm.desk.DeskJobsTest.tapRow;
import static com.quariren.crm.desk.DeskJobsTest.tapTagged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.utilities.SharedPreference;

import fenraDor.WarRoomQueryTableDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The rules of the settings and the pending requests behind them: force sync, the PIN check, refresh. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {

    /** Force sync with nothing waiting says so. */
    @Test
    public void forceSyncWithNothingQueuedSaysSo() throws Exception {
        // Straight after login nothing has been queued, so force sync has nothing to send.
        LoginActivity home = Journeys.registerAndLogIn();
        View queue = openSettingsItem(home, "Pending requests");
        queue.findViewById(R.id.force_syn_btn).performClick();
        Host.settle(300);

        // The message is compared with the app's own string resource, so changing the wording in
        // the resources does not break the test.
        assertEquals(home.getString(R.string.request_error), snackbar(home));
    }

    /** Force sync offline says there is no connection, and the queued request stays counted. */
    @Test
    public void forceSyncOfflineKeepsTheRequestQueued() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        openCall(home, "QC24000103");
        tapTagged(home, "6196");
        // Going offline after the war room is open but before sending makes the query wait in the
        // queue instead of reaching the server.
        online(false);
        View warRoom = current(home).getView();
        ((TextView) warRoom.findViewById(R.id.et_remark)).setText("Outdoor unit trips the breaker");
        warRoom.findViewById(R.id.tv_send).performClick();
        Host.settle(1000);
        openMenu(home, "6001");
        View queue = openSettingsItem(home, "Pending requests");
        queue.findViewById(R.id.force_syn_btn).performClick();
        Host.settle(1000);

        assertEquals(home.getString(R.string.network_error), snackbar(home));
        // Still offline, so the failed sync must leave the one queued war-room request in place;
        // the count is read as text from the queue screen's "War room" row.
        assertEquals("1", queueCount(queue, "War room"));
    }

    /** The PIN is changed only when the old PIN is right. */
    @Test
    public void aWrongOldPinLeavesThePin() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        View settings = openSettingsItem(home, "Change PIN");
        ((TextView) settings.findViewById(R.id.et_previous_pin)).setText("9999");
        ((TextView) settings.findViewById(R.id.et_new_pin)).setText("4321");
        ((TextView) settings.findViewById(R.id.et_confirm_pin)).setText("4321");
        // The old PIN typed is "9999", not the PIN Journeys logged in with, so submit must be
        // refused even though the new and confirm fields agree.
        settings.findViewById(R.id.tv_submit).performClick();
        Host.settle(300);

        assertEquals(home.getString(R.string.previous_pin_error), snackbar(home));
        // Reading the PIN back from shared preferences shows the stored value did not change.
        assertEquals(Journeys.PIN, new SharedPreference(home).getPin());
    }

    /** Refresh fetches what waits for the user on the server: here the desk's reply to a war-room query. */
    @Test
    public void refreshBringsTheWaitingReply() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        openCall(home, "QC24000102");
        tapTagged(home, "6196");
        View warRoom = current(home).getView();
        ((TextView) warRoom.findViewById(R.id.et_remark)).setText("Compressor hums but does not start");
        warRoom.findViewById(R.id.tv_send).performClick();
        Host.settle(2000);
        // The war room just sent is the last one the stub server stored, and its id is what
        // replyToWarRoom needs to post the reply.
        List<JsonObject> rooms = Host.server().store().warRooms();
        Host.server().replyToWarRoom(rooms.get(rooms.size() - 1).get("warRoomId").getAsString(), "Check the run capacitor");
        openMenu(home, "6001");
        // The returned view is not needed here; tapping the Refresh row is what starts the fetch.
        openSettingsItem(home, "Refresh");
        Host.settle(3000);

        // The reply is looked for among local war-room query rows whose IsSent is false, and any
        // one of them carrying the reply text passes.
        assertTrue(QuarirenApplication.getDaoSession().getWarRoomQueryTableDao().queryBuilder()
                .where(WarRoomQueryTableDao.Properties.IsSent.eq(false)).list().stream()
                .anyMatch(q -> "Check the run capacitor".equals(q.getRemark())));
        // After the refresh, no push may stay pending on the server for "502".
        assertTrue(Host.server().store().pendingPushes("502").isEmpty());
    }

    /** From the home, the settings and then the item of that name. */
    private static View openSettingsItem(LoginActivity home, String item) throws InterruptedException {
        // This only works while the home layout holding im_setting is showing.
        home.findViewById(R.id.im_setting).performClick();
        Host.settle(1000);
        tapRow(current(home).getView().findViewById(R.id.setting_list), item);
        // current(home) is read again after the tap, so callers get the fragment the row opened,
        // not the settings list.
        return current(home).getView();
    }
}
