/*
 * Drives the app under Robolectric: each test starts from a home screen with the day started,
 * opens a call in a chosen mode, clicks through its views and then checks the snackbar text, the
 * fake server's submission count for one endpoint, and whether the screen stayed open. Counts are
 * read before the action, so submissions made during setup don't skew the comparison. The local
 * DAO session is queried for queued jobs and stored rows. AppConfig is a shared singleton, so the
 * test that inserts a setting rebuilds it before opening the call.
 */
package com.quariren.crm.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.Host;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.SoftClosureActivity;
import com.quariren.crm.activity.WorkDetailsActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.fragments.CallerWorkDetailFragment;
import com.quariren.crm.fragments.CancelCallFragment;
import com.quariren.crm.fragments.FeedbackFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.masterDataTable;

/**
 * The rules the work on a call rests on: what a submit needs before it goes (the cancel reason, the checklist of a
 * partial closure, a rating, the right happy code), a submit made offline waiting in the queue, and a call id the
 * server does not know.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkRulesTest {

    @Test
    public void cancelWithoutReasonIsRefused() throws Exception {
        LoginActivity home = Steps.homeWithDayStarted();
        WorkDetailsActivity work = Steps.workOn(home, "QC24000102", "REQUEST TO CANCEL", WorkDetailsActivity.class);
        // The baseline is taken before the click, so the final assertion compares against what
        // setup already sent rather than against zero.
        int sent = Host.server().store().submissions("updateCall").size();
        Steps.page(work, CancelCallFragment.class).findViewById(R.id.tv_submit).performClick();
        Host.settle(500);
        assertEquals("Please select the cancel reason", Steps.snackbar(work));
        // The longer wait gives a submit that might have gone out anyway time to reach the server,
        // so an unchanged count shows that none was sent.
        Host.settle(2500);
        assertEquals(sent, Host.server().store().submissions("updateCall").size());
        assertFalse(work.isFinishing());
    }

    @Test
    public void partialClosureWithoutChecklistIsRefused() throws Exception {
        LoginActivity home = Steps.homeWithDayStarted();
        SoftClosureActivity soft = Steps.workOn(home, "QC24000101", "PARTIAL CLOSURE", SoftClosureActivity.class);
        int sent = Host.server().store().submissions("callSoftClosure").size();
        soft.findViewById(R.id.tv_submit).performClick();
        Host.settle(500);
        // The expected text is read from AppConfig rather than written as a literal, so the test
        // follows whatever checklist message the config holds.
        assertEquals(AppConfig.getInstance().getCheckListMsg(), Steps.snackbar(soft));
        Host.settle(2500);
        // The happy-code dialog is recognised by its tv_skip view; if it is not the latest showing
        // dialog, the refusal came before the closure asked for a code.
        assertFalse("the happy code is not asked for", ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_skip) != null);
        assertEquals(sent, Host.server().store().submissions("callSoftClosure").size());
        assertFalse(soft.isFinishing());
    }

    @Test
    public void feedbackWithoutRatingIsRefused() throws Exception {
        LoginActivity home = Steps.homeWithDayStarted();
        Steps.openCall(home, "QC24000101");
        Steps.tapTag(home.findViewById(R.id.content_frame), "6197");
        Host.settle(2000);
        View feedback = Steps.content(home).getView();
        // A signature is supplied so that the missing rating is the only reason left for the
        // refusal.
        Steps.sign(feedback.findViewById(R.id.tv_signature));
        feedback.findViewById(R.id.submit_btn).performClick();
        Host.settle(500);
        assertEquals("Please give a rating", Steps.snackbar(home));
        Host.settle(2500);
        // An empty scheduled-job table shows the feedback was not queued for later either, not
        // merely left unsent.
        assertEquals(0, QuarirenApplication.getDaoSession().getScheduledJobTableDao().count());
        assertTrue(Steps.content(home) instanceof FeedbackFragment);
    }

    /** The close takes one of the happy codes the server gave the call (the customer's SMS), and no other code. */
    @Test
    public void wrongHappyCodeStopsTheCloseAndTheCallsOwnClosesIt() throws Exception {
        LoginActivity home = Steps.homeWithDayStarted();
        WorkDetailsActivity work = Steps.workOn(home, "QC24000102", "PENDING & CLOSE", WorkDetailsActivity.class);
        int sent = Host.server().store().submissions("updateCall").size();
        // completionCd2 in the server's record of the call is the code the close must accept;
        // appending "0" gives a different string (for example 4821 becomes 48210) for the first
        // attempt.
        String code = Host.server().store().callById("QC24000102").get("completionCd2").getAsString();
        View caller = Steps.page(work, CallerWorkDetailFragment.class);
        caller.findViewById(R.id.radio_close).performClick();
        happyCode(caller, code + "0");
        assertEquals("Wrong happy code", Steps.snackbar(work));
        Host.settle(2500);
        assertEquals(sent, Host.server().store().submissions("updateCall").size());
        assertFalse(work.isFinishing());

        // The refused attempt left the activity open, so the right code can be tried from the same
        // caller page.
        happyCode(caller, code);
        Host.settle(5000);
        JsonObject call = Host.server().store().callById("QC24000102");
        assertEquals(2, call.get("callStatus").getAsInt());
        // The store keeps the exact code that was typed, which ties the successful close to the
        // second attempt.
        assertEquals(code, call.get("happyCode").getAsString());
        assertTrue(work.isFinishing());
    }

    /**
     * Submitting opens the code dialog; the helper then takes the latest dialog, so it depends on
     * that dialog being the last one shown when the text is typed and confirmed.
     */
    private static void happyCode(View caller, String code) throws Exception {
        caller.findViewById(R.id.tv_submit).performClick();
        Host.settle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.ed_message)).setText(code);
        dialog.findViewById(R.id.tv_ok).performClick();
        Host.settle(500);
    }

    /**
     * The product page of a serialized model with no serial number: the draft is refused, the serial number asked
     * for; once it is typed (the re-entry row hidden), the outdoor unit picked as second model asks for its own.
     */
    @Test
    public void serializedModelWithoutSerialIsRefused() throws Exception {
        LoginActivity home = Steps.homeWithDayStarted();
        WorkDetailsActivity work = Steps.workOn(home, "QC24000103", "PENDING & CLOSE", WorkDetailsActivity.class);
        View product = Steps.productPage(work);
        // The outdoor model is picked before any serial is typed; the first draft then fails on
        // the main serial, and once that is typed it fails on the second model's serial.
        Steps.pick(product.findViewById(R.id.ll_secndry_model), "( CB-SPL-15-OD )-Coolbreeze Split 1.5 T (outdoor)");
        product.findViewById(R.id.tv_draft).performClick();
        Host.settle(500);
        assertEquals(work.getString(R.string.error_serial_no_error), Steps.snackbar(work));
        ((TextView) product.findViewById(R.id.ed_serial_num)).setText("CBS15-0101");
        product.findViewById(R.id.tv_draft).performClick();
        Host.settle(500);
        assertEquals(work.getString(R.string.error_serial_no_2_error), Steps.snackbar(work));
        // Index 1 means the pager stayed on the product page instead of moving on after the
        // refused draft.
        assertEquals(1, ((ViewPager) work.findViewById(R.id.work_pager)).getCurrentItem());
    }

    /** A company that asks for the serial number twice (SHOW_RESERIAL_NUMBER TRUE): a changed serial must be re-entered alike. */
    @Test
    public void changedSerialMustBeReEnteredWhenTheCompanyAsksForIt() throws Exception {
        LoginActivity home = Steps.homeWithDayStarted();
        masterDataTable setting = new masterDataTable();
        setting.setMasterType("APPCONF");
        setting.setValue("SHOW_RESERIAL_NUMBER ");
        setting.setDescription("TRUE");
        setting.setDeleteFlag("F");
        QuarirenApplication.getDaoSession().getMasterDataTableDao().insert(setting);
        // The config is rebuilt after the insert so the screens opened next are built with the new
        // setting row in place.
        AppConfig.createNewInstance();
        WorkDetailsActivity work = Steps.workOn(home, "QC24000101", "PENDING & CLOSE", WorkDetailsActivity.class);
        View product = Steps.productPage(work);
        ((TextView) product.findViewById(R.id.ed_serial_num)).setText("AQRO5-0099");
        product.findViewById(R.id.tv_draft).performClick();
        Host.settle(500);
        assertEquals(work.getString(R.string.error__serial_no_not_match), Steps.snackbar(work));
        assertEquals(1, ((ViewPager) work.findViewById(R.id.work_pager)).getCurrentItem());
        ((TextView) product.findViewById(R.id.ed_serial_num_re)).setText("AQRO5-0099");
        product.findViewById(R.id.tv_draft).performClick();
        Host.settle(2000);
        // Index 2 shows the draft passed with matching serials and the pager moved on.
        assertEquals(2, ((ViewPager) work.findViewById(R.id.work_pager)).getCurrentItem());
    }

    /** Offline the pending update waits in the queue; back online, the force sync of the home sends it. */
    @Test
    public void pendingOfflineIsQueuedAndSentOnSync() throws Exception {
        LoginActivity home = Steps.homeWithDayStarted();
        WorkDetailsActivity work = Steps.workOn(home, "QC24000102", "PENDING & CLOSE", WorkDetailsActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be restored later; setting it to null makes the
        // app see no connection.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        int sent = Host.server().store().submissions("updateCall").size();
        View caller = Steps.page(work, CallerWorkDetailFragment.class);
        caller.findViewById(R.id.radio_pending).performClick();
        Steps.pick(caller.findViewById(R.id.ll_pending_reason), "Customer not available");
        caller.findViewById(R.id.tv_submit).performClick();
        Host.settle(5000);

        assertEquals(sent, Host.server().store().submissions("updateCall").size());
        // Exactly one scheduled job is expected: the pending update that could not be sent.
        assertEquals(1, QuarirenApplication.getDaoSession().getScheduledJobTableDao().count());
        callListTable row = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq("QC24000102")).unique();
        // The local row is marked undelivered until the queued job goes out.
        assertFalse(row.getIsDelivered());
        // The force sync is started from the home screen, so the test returns there first.
        Steps.back(work, home);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        home.findViewById(R.id.im_sync).performClick();
        Host.settle(500);
        // The sync asks for confirmation first; the long wait afterwards lets the queued job reach
        // the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_ok).performClick();
        Host.settle(6000);
        JsonObject call = Host.server().store().callById("QC24000102");
        assertEquals(3, call.get("callStatus").getAsInt());
        // The server holds the pending status and the reason picked while offline, so the queued
        // copy is the one that arrived.
        assertEquals(2, call.get("pendingReason").getAsInt());
        // The queue is empty after the sync, so the job is not kept for a second send.
        assertEquals(0, QuarirenApplication.getDaoSession().getScheduledJobTableDao().count());
    }

    @Test
    public void closureOfACallTheServerDoesNotKnowOpensNothing() throws Exception {
        LoginActivity home = Steps.homeWithDayStarted();
        Steps.menu(home, "Call Closure");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.ed_message)).setText("QC24009999");
        dialog.findViewById(R.id.tv_ok).performClick();
        // The snackbar appears only after the lookup, so the test polls for it for up to 5000 ms
        // instead of waiting a fixed time.
        Host.settleUntil(() -> Steps.snackbar(home) != null, 5000);
        assertEquals("No calls found", Steps.snackbar(home));
        Host.settle(2500);
        // No detail row is stored for the unknown id, so nothing from the failed lookup was
        // cached.
        assertNull(QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                .where(fenraDor.callDetailTableDao.Properties.CallId.eq("QC24009999")).unique());
        // Every screen started during the test is taken from the queue in turn, and none of them
        // may be WorkDetailsActivity.
        while (Host.screenStarted()) {
            assertFalse(Host.nextScreen().getComponent().getClassName().equals(WorkDetailsActivity.class.getName()));
        }
    }
}
