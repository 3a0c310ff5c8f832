/*
 * Opens a call's war room from the call screen and checks what sending a query does to the local
 * war-room tables, the scheduled-job queue and the stub server. Sending goes through send, which
 * types the remark and taps send, so each call of it is one query. The close test sends while
 * online so the server stores the room. It then leaves the war room and reopens it before closing
 * it.
 */
package com.quariren.crm.desk;

import static com.quariren.crm.desk.DeskJobsTest.current;
import static com.quariren.crm.desk.DeskJobsTest.online;
import static com.quariren.crm.desk.DeskJobsTest.openCall;
import static com.quariren.crm.desk.DeskJobsTest.snackbar;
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
import com.quariren.crm.fragments.WarRoomFragment;

import fenraDor.WarRoomTableDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The rules of a call's war room: what is sent, what is held back, and closing it. */
@RunWith(RobolectricTestRunner.class)
public class WarRoomRulesTest {

    /** A query needs a remark; without one nothing is saved or queued. */
    @Test
    public void aQueryWithoutRemarkIsRefused() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        openCall(home, "QC24000101");
        tapTagged(home, "6196");
        // Send is tapped while the remark field is still empty.
        current(home).getView().findViewById(R.id.tv_send).performClick();
        Host.settle(300);

        assertEquals(home.getString(R.string.remark_error), snackbar(home));
        // Both tables staying at zero shows the refusal came before anything was written or
        // queued.
        assertEquals(0, QuarirenApplication.getDaoSession().getWarRoomQueryTableDao().count());
        assertEquals(0, QuarirenApplication.getDaoSession().getScheduledJobTableDao().count());
    }

    /** Until the server has given the new war room its id, a second query is held back and only the first waits. */
    @Test
    public void aSecondQueryWaitsForTheWarRoomToBeOpened() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        openCall(home, "QC24000101");
        tapTagged(home, "6196");
        // Offline, the first query gets no war-room id back from the server, which is the
        // condition under which the second is held back.
        online(false);
        View page = current(home).getView();
        send(page, "Membrane leaks");
        send(page, "Also the tap drips");

        // The snackbar read is the last one shown, the one from the second send.
        assertEquals(home.getString(R.string.war_room_response_mssg), snackbar(home));
        assertEquals(1, QuarirenApplication.getDaoSession().getWarRoomQueryTableDao().count());
        // One query row and one job: both belong to the first query, and the second left nothing
        // behind.
        assertEquals(1, QuarirenApplication.getDaoSession().getScheduledJobTableDao().count());
    }

    /** Closing a war room reopened later closes it on the server and forgets it on the device. */
    @Test
    public void closingAWarRoomClosesItOnTheServer() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        openCall(home, "QC24000102");
        tapTagged(home, "6196");
        send(current(home).getView(), "Gas pressure low after charging");
        // The longer settle gives the online send time to reach the server before the room is
        // left.
        Host.settle(2000);
        // Back leaves the war room for the call screen, so the next tap opens the existing room
        // again.
        home.onBackPressed();
        Host.settle(1000);
        tapTagged(home, "6196");
        // Makes sure the tap reopened the war room before its close button is looked up.
        assertTrue(current(home) instanceof WarRoomFragment);
        current(home).getView().findViewById(R.id.tv_closeWarroom).performClick();
        Host.settle(3000);

        List<JsonObject> rooms = Host.server().store().warRooms();
        JsonObject room = rooms.get(rooms.size() - 1);
        assertEquals("QC24000102", room.get("callId").getAsString());
        // The last room stored must belong to this call and carry status "CL" after the close.
        assertEquals("CL", room.get("status").getAsString());
        // On the device, no war-room row is left for the call.
        assertEquals(0, QuarirenApplication.getDaoSession().getWarRoomTableDao().queryBuilder()
                .where(WarRoomTableDao.Properties.CallId.eq("QC24000102")).count());
    }

    /**
     * Types the remark into the page, taps send and settles.
     */
    private static void send(View page, String remark) throws InterruptedException {
        ((TextView) page.findViewById(R.id.et_remark)).setText(remark);
        page.findViewById(R.id.tv_send).performClick();
        Host.settle(300);
    }
}
