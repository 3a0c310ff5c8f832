package com.quariren.crm.desk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.ModelSelectionActivity;
import com.quariren.crm.activity.RegistrationActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.firebaseService.FireBaseMessages;
import com.quariren.crm.fragments.CallAllocationFragment;
import com.quariren.crm.fragments.WarRoomFragment;
import com.quariren.crm.fragments.WebViewFragment;
import com.quariren.stubs.server.CrmServer;

import fenraDor.WarRoomQueryTableDao;
import fenraDor.callDetailTableDao;
import fenraDor.knowledgeBankTable;
import fenraDor.menuListTable;
import fenraDor.menuListTableDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The back-office jobs from the home: war room, knowledge bank, call allocation, customer and dealer visits, web
 * pages, the offline queue and the settings. The static helpers are shared with the rule tests of this package.
 */
@RunWith(RobolectricTestRunner.class)
public class DeskJobsTest {

    /** The supervisor's and the service-centre user's mobiles (stubs/server/src/main/resources/company.json). */
    static final String SUPERVISOR_MOBILE = "9800000001";
    static final String SERVICE_CENTRE_MOBILE = "9800000004";

    /** A query sent from a call's war room reaches the server; the desk's reply shows on the received tab. */
    @Test
    public void warRoomQueryReachesTheServerAndItsReplyShows() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        openCall(home, "QC24000101");
        tapTagged(home, "6196");
        Host.settle(1000);
        Fragment warRoom = current(home);
        assertTrue(warRoom instanceof WarRoomFragment);
        View page = warRoom.getView();
        ((TextView) page.findViewById(R.id.et_remark)).setText("Membrane leaks after replacement");
        otherScreensPassed(home);
        page.findViewById(R.id.img_attach).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        pickFile(home, photo(home));
        page.findViewById(R.id.tv_send).performClick();
        Host.settle(5000);

        List<JsonObject> rooms = Host.server().store().warRooms();
        JsonObject room = rooms.get(rooms.size() - 1);
        assertEquals("QC24000101", room.get("callId").getAsString());
        String responseId = room.getAsJsonArray("messages").get(0).getAsJsonObject().get("responseId").getAsString();
        assertTrue(Host.server().store().documents().stream()
                .anyMatch(d -> responseId.equals(d.get("responseId").getAsString())));
        Host.server().replyToWarRoom(room.get("warRoomId").getAsString(), "Use the 75 GPD membrane");
        push();
        Host.settle(5000);

        assertEquals(1, QuarirenApplication.getDaoSession().getWarRoomQueryTableDao().queryBuilder()
                .where(WarRoomQueryTableDao.Properties.IsSent.eq(false)).count());
        assertTrue(texts(warRoom.getView()).contains("Use the 75 GPD membrane"));
    }

    /** A knowledge-bank search lists the server's documents; one is downloaded and opened, then mailed. */
    @Test
    public void knowledgeBankSearchDownloadsOpensAndSharesADocument() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        openMenu(home, "6024");
        View page = current(home).getView();
        ((TextView) page.findViewById(R.id.ed_title)).setText("membrane");
        page.findViewById(R.id.tv_search).performClick();
        Host.settle(3000);
        RecyclerView list = page.findViewById(R.id.rv_knowledgeBank);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertTrue(texts(row).contains("RO membrane replacement guide"));

        otherScreensPassed(home);
        row.findViewById(R.id.iv_downloadView).performClick();
        Host.settleUntil(() -> QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().count() > 0, 15000);
        Host.settle(500);
        knowledgeBankTable saved = QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().loadAll().get(0);
        assertTrue(new String(Files.readAllBytes(new File(saved.getLocalUrl()).toPath()), StandardCharsets.UTF_8)
                .startsWith("RO membrane replacement guide"));
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());

        row.findViewById(R.id.iv_sendView).performClick();
        Dialog mail = ShadowDialog.getLatestDialog();
        ((TextView) mail.findViewById(R.id.ed_message)).setText("owner@customer.example");
        mail.findViewById(R.id.tv_ok).performClick();
        Host.settle(2000);
        JsonObject share = Host.server().store().submissions("submitDocumentShare").get(0).getAsJsonObject("request");
        assertTrue(share.toString().contains("owner@customer.example"));
    }

    /** The supervisor finds an unassigned call by its id and allocates it to an engineer, whose call it becomes. */
    @Test
    public void supervisorAllocatesACallToAnEngineer() throws Exception {
        LoginActivity home = supervisorLogsIn();
        openMenu(home, "6075");
        View page = current(home).getView();
        ((TextView) page.findViewById(R.id.edt_callId)).setText("QC24000105");
        page.findViewById(R.id.iv_callIdList).performClick();
        Host.settle(2000);
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.rv_callIdsList)).getAdapter().getItemCount());
        page.findViewById(R.id.ll_eng_name).performClick();
        pick("Ravi Deshmukh");
        page.findViewById(R.id.tv_submitAllocation).performClick();
        Host.settle(2000);

        assertEquals("503", Host.server().store().callById("QC24000105").get("technicianId").getAsString());
    }

    /** The service-centre user lists an engineer's calls under him and re-allocates one to another engineer. */
    @Test
    public void serviceCentreReallocatesAnEngineersCall() throws Exception {
        Host.freshServer();
        LoginActivity home = logsIn(SERVICE_CENTRE_MOBILE);
        openMenu(home, "6048");
        View page = current(home).getView();
        page.findViewById(R.id.ll_callListType).performClick();
        pick(home.getString(R.string.eng_name));
        page.findViewById(R.id.ll_engName).performClick();
        Host.settle(1000);
        pick("Arjun Patil");
        row(page.findViewById(R.id.rv_callIdsList), "QC24000103").findViewById(R.id.iv_checkBox).performClick();
        page.findViewById(R.id.ll_eng_name).performClick();
        pick("Ravi Deshmukh");
        page.findViewById(R.id.tv_submitAllocation).performClick();
        Host.settle(2000);

        assertEquals("503", Host.server().store().callById("QC24000103").get("technicianId").getAsString());
    }

    /**
     * The supervisor audits a customer visit for a call: the call's issue and ratings come from the server, one
     * rating is marked good, an issue is added with a model from the model list, the customer signs, and the form
     * and the signature reach the server.
     */
    @Test
    public void supervisorSubmitsACustomerVisit() throws Exception {
        LoginActivity home = supervisorLogsIn();
        openMenu(home, "6073");
        View page = current(home).getView();
        ((TextView) page.findViewById(R.id.et_callId)).setText("QC24000101");
        page.findViewById(R.id.tv_search).performClick();
        Host.settle(2000);
        ViewGroup ratings = page.findViewById(R.id.ll_rating);
        assertEquals(3, ratings.getChildCount());
        ratings.getChildAt(0).findViewById(R.id.ll_ngood).performClick();

        page.findViewById(R.id.add_issue_view).performClick();
        ViewGroup issues = page.findViewById(R.id.ll_extra_kta);
        View issue = issues.getChildAt(issues.getChildCount() - 1);
        otherScreensPassed(home);
        issue.findViewById(R.id.ll_skuCode).performClick();
        Intent modelPick = shadowOf(home).peekNextStartedActivity();
        ModelSelectionActivity models = Host.open(modelPick);
        Host.settle(1000);
        ListView modelList = models.findViewById(R.id.lv_models);
        modelList.performItemClick(null, 0, 0);
        shadowOf(home).receiveResult(modelPick, shadowOf(models).getResultCode(), shadowOf(models).getResultIntent());
        Host.settle(500);
        issue.findViewById(R.id.ll_status).performClick();
        pick("Not resolved");
        issue.findViewById(R.id.ll_target_date).performClick();
        pickToday();
        ((TextView) issue.findViewById(R.id.et_kta_problem_reported)).setText("Tap drips");
        ((TextView) issue.findViewById(R.id.et_kta_remark)).setText("Washer to be changed");
        sign(page.findViewById(R.id.et_kta_customer_signature));
        ((TextView) page.findViewById(R.id.et_kta_customer_remark)).setText("Engineer was on time");
        page.findViewById(R.id.tv_submit).performClick();
        Host.settle(3000);

        JsonObject form = Host.server().store().submissions("submitCustomerVisitForm").get(0).getAsJsonObject("request")
                .getAsJsonArray("submitCustomerVisitForm").get(0).getAsJsonObject();
        assertEquals(2, form.getAsJsonArray("issueList").size());
        assertEquals("AQ-RO-500", form.getAsJsonArray("issueList").get(1).getAsJsonObject().get("modelCode").getAsString());
        assertEquals("G", form.getAsJsonArray("ratingList").get(0).getAsJsonObject().get("rating").getAsString());
        assertTrue(Host.server().store().documents().stream().anyMatch(d -> "KTA_PRG".equals(d.get("eventType").getAsString())));
    }

    /**
     * The supervisor reports a dealer visit: zone, state, city and dealer picked in turn, the dealer's figures and
     * open programme issues come from the server, an issue is marked resolved, the dealer signs, and the form and
     * the signature reach the server.
     */
    @Test
    public void supervisorSubmitsADealerVisit() throws Exception {
        LoginActivity home = supervisorLogsIn();
        openMenu(home, "6072");
        View page = current(home).getView();
        page.findViewById(R.id.ll_zone).performClick();
        pick("West");
        page.findViewById(R.id.ll_state).performClick();
        pick("Maharashtra");
        page.findViewById(R.id.ll_city).performClick();
        pick("Pune");
        page.findViewById(R.id.ll_partner).performClick();
        pick("Sai Electronics");
        page.findViewById(R.id.ll_date).performClick();
        pickToday();
        page.findViewById(R.id.tv_search).performClick();
        Host.settle(2000);
        assertTrue(texts(page.findViewById(R.id.ll_performance_parts)).contains("West"));
        // of the dealer's five calls none was started on its day, one within 24 hours
        assertEquals("20%", ((TextView) page.findViewById(R.id.tv_resp_tfour_hr)).getText().toString());
        ViewGroup issues = page.findViewById(R.id.ll_issue_parts);
        assertEquals(1, issues.getChildCount());
        issues.getChildAt(0).findViewById(R.id.ll_status).performClick();
        pick("Resolved");
        sign(page.findViewById(R.id.tv_signature));
        page.findViewById(R.id.tv_submit).performClick();
        Host.settle(3000);

        JsonObject form = Host.server().store().submissions("submitDealerVisitForm").get(0).getAsJsonObject("request")
                .getAsJsonArray("submitDealerVisitForm").get(0).getAsJsonObject();
        assertTrue(form.toString().contains("D-9001"));
        JsonObject issue = form.getAsJsonArray("issueList").get(0).getAsJsonObject();
        assertEquals("DP-01", issue.get("dealerProgramId").getAsString());
        assertEquals("R", issue.get("status").getAsString());
        assertTrue(Host.server().store().documents().stream().anyMatch(d -> "DEALER_PRG".equals(d.get("eventType").getAsString())));
    }

    /** A web page of the side menu (code 9999) opens its address in the app, held in landscape as a report. */
    @Test
    public void webMenuItemLoadsItsPage() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        openMenu(home, "9999");
        Fragment page = current(home);
        assertTrue(page instanceof WebViewFragment);
        WebView web = page.getView().findViewById(R.id.web_view);
        assertEquals("https://reports.quariren.example/crm/engineer-summary", shadowOf(web).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, home.getRequestedOrientation());
    }

    /**
     * The codes the app routes are offered in the side menu and open their screens: call re-allocation, and the web
     * pages of codes 6025 (a report, landscape), 9998 and 6011 (portrait), each loading its own address.
     */
    @Test
    public void theRoutedMenuCodesOpenTheirScreens() throws Exception {
        LoginActivity home = supervisorLogsIn();
        openMenu(home, "6048");
        assertTrue(current(home) instanceof CallAllocationFragment);
        String[][] pages = {{"6025", "team-summary"}, {"9998", "bulletins"}, {"6011", "price-list"}};
        for (String[] page : pages) {
            openMenu(home, page[0]);
            WebView web = current(home).getView().findViewById(R.id.web_view);
            assertEquals("https://reports.quariren.example/crm/" + page[1], shadowOf(web).getLastLoadedUrl());
            assertEquals(page[0].equals("6025") ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());
        }
    }

    /**
     * Offline, a war-room query waits in the queue: the pending-requests screen (settings) counts it; back online,
     * force sync sends it and the count drops to nothing.
     */
    @Test
    public void pendingRequestsCountAQueuedQueryAndForceSyncSendsIt() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        openCall(home, "QC24000103");
        tapTagged(home, "6196");
        online(false);
        View warRoom = current(home).getView();
        ((TextView) warRoom.findViewById(R.id.et_remark)).setText("Outdoor unit trips the breaker");
        warRoom.findViewById(R.id.tv_send).performClick();
        Host.settle(1000);
        openMenu(home, "6001");
        home.findViewById(R.id.im_setting).performClick();
        Host.settle(1000);
        tapRow(current(home).getView().findViewById(R.id.setting_list), "Pending requests");
        View queue = current(home).getView();
        assertEquals("1", queueCount(queue, "War room"));

        online(true);
        queue.findViewById(R.id.force_syn_btn).performClick();
        Host.settleUntil(() -> "0".equals(queueCount(queue, "War room")), 15000);
        assertEquals("0", queueCount(queue, "War room"));
        assertTrue(Host.server().store().warRooms().stream()
                .anyMatch(w -> "QC24000103".equals(w.get("callId").getAsString())));
    }

    /** The PIN is changed in the settings; the PIN screen then opens the company list with the new PIN only. */
    @Test
    public void pinChangedInTheSettingsOpensTheApp() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        home.findViewById(R.id.im_setting).performClick();
        Host.settle(1000);
        View settings = current(home).getView();
        tapRow(settings.findViewById(R.id.setting_list), "Change PIN");
        ((TextView) settings.findViewById(R.id.et_previous_pin)).setText(Journeys.PIN);
        ((TextView) settings.findViewById(R.id.et_new_pin)).setText("4321");
        ((TextView) settings.findViewById(R.id.et_confirm_pin)).setText("4321");
        settings.findViewById(R.id.tv_submit).performClick();
        Host.settle(500);

        RegistrationActivity pinScreen = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        Host.settle(500);
        Journeys.type(pinScreen, R.id.et_company_code, Journeys.PIN);
        Journeys.tap(pinScreen, R.id.tv_submit);
        assertEquals(View.GONE, pinScreen.findViewById(R.id.ll_companyList).getVisibility());
        Journeys.type(pinScreen, R.id.et_company_code, "4321");
        Journeys.tap(pinScreen, R.id.tv_submit);
        assertEquals(View.VISIBLE, pinScreen.findViewById(R.id.ll_companyList).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** The device's connection comes and goes. */
    static void online(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }

    /** Taps the row of a list that shows the text. */
    static void tapRow(RecyclerView list, String text) throws InterruptedException {
        row(list, text).performClick();
        Host.settle(1000);
    }

    /** The row of a list that shows the text, scrolled into view. */
    static View row(RecyclerView list, String text) throws InterruptedException {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Host.settle(100);
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row != null && texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** The count the pending-requests screen shows for a kind of request. */
    static String queueCount(View queue, String kind) {
        RecyclerView list = queue.findViewById(R.id.request_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (kind.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                return ((TextView) row.findViewById(R.id.count)).getText().toString();
            }
        }
        throw new AssertionError("no row " + kind + " in " + texts(list));
    }

    /** Takes the date the date picker on show offers (today). */
    static void pickToday() throws InterruptedException {
        Host.settle(500);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(500);
    }

    /** The customer signs on the pad with a finger stroke. */
    static void sign(View pad) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 40, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 80, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 80, 20, 0));
        Host.settle(200);
    }

    /** The supervisor of the company registers the device and logs in, as Journeys does for the engineer. */
    static LoginActivity supervisorLogsIn() throws Exception {
        return logsIn(SUPERVISOR_MOBILE);
    }

    /** The user of that mobile registers the device and logs in. */
    static LoginActivity logsIn(String mobile) throws Exception {
        CrmServer server = Host.server();
        Host.permissionsGranted();
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        Host.settle(500);
        Journeys.type(registration, R.id.et_company_code, Journeys.COMPANY);
        Journeys.type(registration, R.id.et_mobile_no, mobile);
        Journeys.tap(registration, R.id.cb_tnc);
        Journeys.tap(registration, R.id.tv_submit);
        Host.settle(1500);
        Journeys.type(registration, R.id.et_company_code, server.lastOtp(mobile));
        Journeys.tap(registration, R.id.tv_submit);
        Host.settle(1500);
        Journeys.type(registration, R.id.et_company_code, Journeys.PIN);
        Journeys.type(registration, R.id.et_mobile_no, Journeys.PIN);
        Journeys.tap(registration, R.id.tv_submit);
        Host.settleUntil(Host::screenStarted, 120000);
        return (LoginActivity) Journeys.follow(LoginActivity.class);
    }

    /** The message of the snackbar on show in a screen, or "" when none shows. */
    static String snackbar(Activity screen) {
        View text = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? "" : ((TextView) text).getText().toString();
    }

    /** The entries of the list dialog on show, one a line. */
    static String listed() {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.item_list1);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return out.toString();
    }

    /** Picks the entry of that name in the list dialog on show. */
    static void pick(String name) throws InterruptedException {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.item_list1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (texts(item).contains(name)) {
                item.findViewById(R.id.rl_row).performClick();
                Host.settle(1000);
                return;
            }
        }
        throw new AssertionError("no " + name + " in the list: " + texts(list));
    }

    /** Opens the side menu and taps the item of a menu code, as the user does. */
    static void openMenu(LoginActivity home, String screenId) throws InterruptedException {
        menuListTable row = QuarirenApplication.getDaoSession().getMenuListTableDao().queryBuilder()
                .where(menuListTableDao.Properties.ScreenId.eq(screenId), menuListTableDao.Properties.MenuLocation.eq("1"))
                .list().get(0);
        ExpandableListView menu = home.findViewById(R.id.left_menu);
        ExpandableListAdapter adapter = menu.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            View item = adapter.getGroupView(g, false, null, menu);
            if (row.getMenuName().equals(((TextView) item.findViewById(R.id.tv_header)).getText().toString())) {
                menu.performItemClick(item, menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), g);
                Host.settle(1000);
                return;
            }
        }
        throw new AssertionError("no side-menu item for " + screenId);
    }

    /** The engineer's calls come in with the call list; the call's page opens as a tap in the list opens it. */
    static void openCall(LoginActivity home, String callId) throws InterruptedException {
        openMenu(home, "6005");
        Host.settleUntil(() -> QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).count() > 0, 15000);
        home.callDetailListner(callId, "");
        Host.settle(2000);
    }

    /** The screen in the home's content frame. */
    static Fragment current(LoginActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Taps the first view on show whose tag is the given menu code (the call-detail button bar). */
    static void tapTagged(LoginActivity home, String tag) throws InterruptedException {
        View view = tagged(home.findViewById(R.id.content_frame), tag);
        if (view == null) {
            throw new AssertionError("no button " + tag + " on the screen");
        }
        view.performClick();
        Host.settle(1000);
    }

    /** The first view under root whose tag is the given menu code; null when none. */
    static View tagged(View root, String tag) {
        if (tag.equals(root.getTag())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = tagged(((ViewGroup) root).getChildAt(i), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** All the text a view tree shows, one piece a line. */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Forgets the screens the home has started so far (the token screen at start), so the next one can be told. */
    static void otherScreensPassed(LoginActivity home) {
        while (shadowOf(home).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** A small photo in the device's storage. */
    static File photo(LoginActivity home) throws IOException {
        File file = new File(home.getExternalFilesDir(null), "photo-" + System.nanoTime() + ".png");
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** The user picks a file in the picker the screen opened. */
    static void pickFile(LoginActivity home, File file) throws InterruptedException {
        Intent picker = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Host.settle(2000);
    }

    /** FCM delivers the server's "sync" push for the company. */
    static void push() throws InterruptedException {
        RemoteMessage message = new RemoteMessage.Builder("crm@fcm.example")
                .addData("pushType", "SYNC").addData("appCompanyCode", Journeys.COMPANY).build();
        Robolectric.buildService(FireBaseMessages.class).create().get().onMessageReceived(message);
        Host.settle(1000);
    }
}
