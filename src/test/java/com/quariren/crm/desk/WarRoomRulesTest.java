/*
 * Robolectric tests for the war room of a call. Each test logs in through
 * Journeys.registerAndLogIn, opens a call, and taps the view tagged "6196" to reach the war room
 * screen. It then works that screen's views and checks one of four things: the snackbar, the local
 * tables reached through QuarirenApplication.getDaoSession(), the war rooms kept by the test
 * server's store, or the intent the activity started. Host.settle pauses let background work
 * finish between steps. The send helper and assertViewerGetsAContentUri share the remark-and-send
 * steps and the viewer checks.
 */
package com.quariren.crm.desk;

import static com.quariren.crm.desk.DeskJobsTest.current;
import static com.quariren.crm.desk.DeskJobsTest.online;
import static com.quariren.crm.desk.DeskJobsTest.openCall;
import static com.quariren.crm.desk.DeskJobsTest.otherScreensPassed;
import static com.quariren.crm.desk.DeskJobsTest.pickFile;
import static com.quariren.crm.desk.DeskJobsTest.snackbar;
import static com.quariren.crm.desk.DeskJobsTest.tapTagged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The rules of a call's war room: what is sent, what is held back, closing it, and its attachments. */
@RunWith(RobolectricTestRunner.class)
public class WarRoomRulesTest {

    /** A query needs a remark; without one nothing is saved or queued. */
    @Test
    public void aQueryWithoutRemarkIsRefused() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        openCall(home, "QC24000101");
        tapTagged(home, "6196");
        current(home).getView().findViewById(R.id.tv_send).performClick();
        Host.settle(300);

        // The refusal is checked on screen and in storage. Zero rows in both the query table and
        // the scheduled-job table means nothing was saved and nothing was queued for later
        // sending.
        assertEquals(home.getString(R.string.remark_error), snackbar(home));
        assertEquals(0, QuarirenApplication.getDaoSession().getWarRoomQueryTableDao().count());
        assertEquals(0, QuarirenApplication.getDaoSession().getScheduledJobTableDao().count());
    }

    /** Until the server has given the new war room its id, a second query is held back and only the first waits. */
    @Test
    public void aSecondQueryWaitsForTheWarRoomToBeOpened() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        openCall(home, "QC24000101");
        tapTagged(home, "6196");
        // The app goes offline before the first send, so the war room cannot get its server id and
        // the second send meets the held-back case.
        online(false);
        View page = current(home).getView();
        send(page, "Membrane leaks");
        send(page, "Also the tap drips");

        // One row in each table means the first query was stored and queued once, and the second
        // query added nothing.
        assertEquals(home.getString(R.string.war_room_response_mssg), snackbar(home));
        assertEquals(1, QuarirenApplication.getDaoSession().getWarRoomQueryTableDao().count());
        assertEquals(1, QuarirenApplication.getDaoSession().getScheduledJobTableDao().count());
    }

    /** Closing a war room reopened later closes it on the server and forgets it on the device. */
    @Test
    public void closingAWarRoomClosesItOnTheServer() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        openCall(home, "QC24000102");
        tapTagged(home, "6196");
        send(current(home).getView(), "Gas pressure low after charging");
        // The 2000 ms pause lets the first query reach the server before the screen is left and
        // opened again.
        Host.settle(2000);
        home.onBackPressed();
        Host.settle(1000);
        tapTagged(home, "6196");
        // This guards the next click: if the tap led anywhere else, tv_closeWarroom would not be
        // on the current screen.
        assertTrue(current(home) instanceof WarRoomFragment);
        current(home).getView().findViewById(R.id.tv_closeWarroom).performClick();
        Host.settle(3000);

        // The last war room in the server store is taken as the one just closed; it must belong to
        // this call and carry status "CL".
        List<JsonObject> rooms = Host.server().store().warRooms();
        JsonObject room = rooms.get(rooms.size() - 1);
        assertEquals("QC24000102", room.get("callId").getAsString());
        assertEquals("CL", room.get("status").getAsString());
        assertEquals(0, QuarirenApplication.getDaoSession().getWarRoomTableDao().queryBuilder()
                .where(WarRoomTableDao.Properties.CallId.eq("QC24000102")).count());
    }

    /** A document attached to a query opens in a viewer app through the app's file provider, on the form and once sent. */
    @Test
    public void anAttachedDocumentOpensInAViewerWithAReadGrant() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        openCall(home, "QC24000101");
        tapTagged(home, "6196");
        View page = current(home).getView();
        ((TextView) page.findViewById(R.id.et_remark)).setText("Wiring diagram attached");
        otherScreensPassed(home);
        page.findViewById(R.id.img_attach).performClick();
        // Item 1 of the attach dialog is the choice that leads to the file picker, the same item
        // used in the refused-attachment test.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        File manual = new File(home.getExternalFilesDir(null), "manual.pdf");
        // The file is given a few bytes of content, written under the app's own external files
        // directory, before it is handed back as the picked file.
        Files.write(manual.toPath(), "%PDF-1.4".getBytes(StandardCharsets.US_ASCII));
        pickFile(home, manual);
        ((RecyclerView) page.findViewById(R.id.image_list)).getChildAt(0).findViewById(R.id.camera_img).performClick();
        assertViewerGetsAContentUri(home);

        page.findViewById(R.id.tv_send).performClick();
        Host.settle(2000);
        // Leaving and reopening the war room makes the sent-items section show the query just
        // sent.
        home.onBackPressed();
        Host.settle(1000);
        tapTagged(home, "6196");
        ViewGroup sent = current(home).getView().findViewById(R.id.ll_sentItems);
        ((ViewGroup) sent.getChildAt(0).findViewById(R.id.linearlayout_uploads)).getChildAt(0).performClick();
        assertViewerGetsAContentUri(home);
    }

    /** A picked file the query can't take, turned down after the user has left the war room, ends there. */
    @Test
    public void anAttachmentRefusedAfterTheScreenIsLeftEndsQuietly() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        openCall(home, "QC24000101");
        tapTagged(home, "6196");
        otherScreensPassed(home);
        current(home).getView().findViewById(R.id.img_attach).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        File unknown = new File(home.getExternalFilesDir(null), "readings.xyz");
        Files.write(unknown.toPath(), "230V".getBytes(StandardCharsets.US_ASCII));
        Intent picker = shadowOf(home).getNextStartedActivity();
        // The picker is answered with a file URI whose extension the query does not take.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(unknown)));
        // Back is pressed before any settle, so the refusal is handled only after the war room has
        // been left.
        home.onBackPressed();
        Host.settle(2000);

        // The test passes when nothing fails along the way and the war room is no longer the
        // current screen.
        assertFalse(current(home) instanceof WarRoomFragment);
    }

    /**
     * Picks item 0 of the latest alert dialog, then checks the next started activity. Its action
     * must be ACTION_VIEW, its data scheme "content", and its read-grant bit must be set; the mask
     * keeps only that bit, so any other flags beside it still pass.
     */
    private static void assertViewerGetsAContentUri(LoginActivity home) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /**
     * Sets the remark and taps send, then waits 300 ms, the same pause the refusal test uses after
     * its click.
     */
    private static void send(View page, String remark) throws InterruptedException {
        ((TextView) page.findViewById(R.id.et_remark)).setText(remark);
        page.findViewById(R.id.tv_send).performClick();
        Host.settle(300);
    }
}
