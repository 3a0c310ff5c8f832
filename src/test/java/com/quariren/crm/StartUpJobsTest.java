/*
 * Drives the app end to end under Robolectric against CrmServer. Most tests start from
 * Journeys.registerAndLogIn, then move between RegistrationActivity (PIN, company grid,
 * registration form) and LoginActivity (the home) by typing, tapping and Host waits. They assert
 * on visible text, on the fragment in content_frame and on tables in QuarirenApplication's
 * DaoSession. Expected values are read from the server's JSON resources or its store rather than
 * fixed, so they follow its data.
 */
package com.quariren.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.RegistrationActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.firebaseService.FireBaseMessages;
import com.quariren.crm.fragments.CallListFragment;
import com.quariren.crm.fragments.DashBoardFragment;
import com.quariren.crm.fragments.LanguageDialogFragment;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.stubs.server.CrmServer;

import fenraDor.AppColorsTable;
import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.masterDataTableDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The start-up jobs past the first registration (which StartUpTest covers): the returning user's PIN login, the refusals
 * on the way in, the master-data sync, the home's side menu and dashboard, and the language switch.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpJobsTest {

    /** A returning user: the launcher leads to the PIN screen; a wrong PIN is refused, the right one lists the company, which opens its home. */
    @Test
    public void pinLogInOfARegisteredCompany() throws Exception {
        // Registration and login run first so that a company and PIN exist; relaunch then comes
        // back in as a returning user.
        Journeys.registerAndLogIn();
        RegistrationActivity pinScreen = relaunch();
        assertEquals(pinScreen.getString(R.string.enter_pin), text(pinScreen.findViewById(R.id.reg_text)));

        // The PIN screen reuses et_company_code for the PIN; the test needs 9999 to differ from
        // Journeys.PIN.
        Journeys.type(pinScreen, R.id.et_company_code, "9999");
        Journeys.tap(pinScreen, R.id.tv_submit);
        Host.settle(500);
        assertTrue(shows(pinScreen.getWindow().getDecorView(), pinScreen.getString(R.string.generate_pin_error)));
        // After a refused PIN the company list stays hidden; chooseCompany checks that it appears
        // once the right PIN is entered.
        assertEquals(View.GONE, pinScreen.findViewById(R.id.ll_companyList).getVisibility());

        LoginActivity home = chooseCompany(pinScreen);
        assertEquals("Arjun Patil", text(home.findViewById(R.id.tv_drawer_user_name)));
        assertTrue(content(home) instanceof DashBoardFragment);
    }

    /** The only company deleted from the PIN screen's list: no company is current, and the registration form shows as on a first start. */
    @Test
    public void deletingTheOnlyCompanyLeadsToRegistration() throws Exception {
        Journeys.registerAndLogIn();
        RegistrationActivity pinScreen = relaunch();
        // The company tiles exist only once the PIN is accepted, so enterPin must come before the
        // long press below.
        enterPin(pinScreen);
        ((RecyclerView) pinScreen.findViewById(R.id.rv_list_company)).getChildAt(0).findViewById(R.id.item_company).performLongClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The long press and the dialog's positive button ask for the deletion; the checks below
        // need the screen to have settled after it.
        Host.settle(500);

        assertEquals("", new SharedPreference(pinScreen).getCurrentCompany());
        assertEquals(View.GONE, pinScreen.findViewById(R.id.ll_companyList).getVisibility());
        assertTrue(shows(pinScreen.getWindow().getDecorView(), pinScreen.getString(R.string.registration_text)));
        assertEquals(pinScreen.getString(R.string.company_code), ((TextView) pinScreen.findViewById(R.id.et_company_code)).getHint().toString());
    }

    /** Unticked terms are refused; a short OTP is refused on the device; a wrong one is refused by the server, whose message shows, the screen staying on the OTP. */
    @Test
    public void aWrongOtpIsRefused() throws Exception {
        // Kept so that the OTP the server issues can be read back further down.
        CrmServer server = Host.server();
        Host.permissionsGranted();
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        Host.settle(500);
        Journeys.type(registration, R.id.et_company_code, Journeys.COMPANY);
        Journeys.type(registration, R.id.et_mobile_no, Journeys.ENGINEER_MOBILE);
        Journeys.tap(registration, R.id.tv_submit);
        Host.settle(1500);
        // With the terms unticked the submit is refused and the mobile field stays visible, since
        // the form has not moved on.
        assertEquals(View.VISIBLE, registration.findViewById(R.id.et_mobile_no).getVisibility());

        // With the terms ticked, the same company and mobile are submitted again; this is the
        // submission that moves on to the OTP.
        Journeys.tap(registration, R.id.cb_tnc);
        Journeys.tap(registration, R.id.tv_submit);
        Host.settle(1500);

        // 12345 has five digits, one short of the six-digit codes below, so the enter_otp prompt
        // comes back.
        Journeys.type(registration, R.id.et_company_code, "12345");
        Journeys.tap(registration, R.id.tv_submit);
        Host.settle(500);
        assertTrue(shows(registration.getWindow().getDecorView(), registration.getString(R.string.enter_otp)));

        // Picks a code that differs from whatever the server last issued: 000000, unless that was
        // the one sent, in which case 111111.
        String wrong = "000000".equals(server.lastOtp(Journeys.ENGINEER_MOBILE)) ? "111111" : "000000";
        Journeys.type(registration, R.id.et_company_code, wrong);
        Journeys.tap(registration, R.id.tv_submit);
        Host.settle(1500);
        assertTrue(shows(registration.getWindow().getDecorView(), "The OTP is not correct"));
        // The OTP hint stays and the mobile field stays hidden, so the screen has not gone back to
        // the first step.
        assertEquals(registration.getString(R.string.otp), ((TextView) registration.findViewById(R.id.et_company_code)).getHint().toString());
        assertEquals(View.GONE, registration.findViewById(R.id.et_mobile_no).getVisibility());
    }

    /** A build older than the server's minimum: after the PIN, the mandatory update dialog leads only to the store, never to the home. */
    @Test
    public void aMandatoryUpdateStopsTheUserBeforeTheHome() throws Exception {
        Journeys.registerAndLogIn();
        Application app = RuntimeEnvironment.getApplication();
        // Setting the installed versionCode to 0 after registration makes the build older than any
        // positive minimum from the next start on.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        RegistrationActivity pinScreen = relaunch();
        enterPin(pinScreen);
        tapFirstCompany(pinScreen);
        Host.settle(2000);

        // No screen was started, so the update dialog stands between the PIN and the home.
        assertFalse(Host.screenStarted());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), "A new version of the app is available."));
        dialog.findViewById(R.id.popup_ok).performClick();
        // The OK button's ACTION_VIEW intent is taken from the application shadow; after it the
        // PIN screen finishes and no further screen is queued.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.example", store.getData().getHost());
        assertTrue(pinScreen.isFinishing());
        assertNull(Host.nextScreen());
    }

    /** The sync started after the first login fills each master table with what the server holds. */
    @Test
    public void masterDataSyncFillsTheMasterTables() throws Exception {
        // The home is kept only as the context for CompanyPreference at the end.
        LoginActivity home = Journeys.registerAndLogIn();
        DaoSession db = QuarirenApplication.getDaoSession();
        JsonObject masters = stubData("masters.json");
        JsonObject catalog = stubData("catalog.json");

        StringBuilder differ = new StringBuilder();
        // Only array-valued entries of masters.json are compared, each key being a lookup type.
        // Mismatches are gathered so one failure lists them all; for example, "CSTA 4/5 " means 4
        // rows on the device against 5 on the server.
        for (Map.Entry<String, JsonElement> master : masters.entrySet()) {
            if (master.getValue().isJsonArray()) {
                long rows = db.getMasterDataTableDao().queryBuilder()
                        .where(masterDataTableDao.Properties.LookupType.eq(master.getKey())).count();
                if (rows != master.getValue().getAsJsonArray().size()) {
                    differ.append(master.getKey()).append(' ').append(rows).append('/').append(master.getValue().getAsJsonArray().size()).append(' ');
                }
            }
        }
        assertEquals("master types whose rows differ from the server's", "", differ.toString());
        // Each catalog.json array must match its table's row count exactly.
        assertEquals(size(catalog, "models"), db.getModelMasterDao().count());
        assertEquals(size(catalog, "parts"), db.getPartMasterDao().count());
        assertEquals(size(catalog, "partPrices"), db.getPartPriceMasterDao().count());
        assertEquals(size(catalog, "partModelMap"), db.getPartModelMapMasterDao().count());
        assertEquals(size(catalog, "partDefectMap"), db.getPartDefectMapMasterDao().count());
        assertEquals(size(catalog, "repairs"), db.getRepairMasterDataTableDao().count());
        assertEquals(size(catalog, "serviceCharges"), db.getServiceChargeMasterDao().count());
        assertEquals(size(catalog, "partners"), db.getPartnerMasterDao().count());
        assertEquals(size(catalog, "productGroups"), db.getProductGroupMasterTableDao().count());
        assertEquals(size(catalog, "assetMapping"), db.getAssetMappingMasterTableDao().count());
        assertEquals(size(catalog, "callTypes"), db.getCallTypeMasterTableDao().count());
        assertEquals(2, db.getUserHierarchyTableDao().count()); // the service-centre user and the supervisor above him
        assertEquals(3, db.getSmsTemplateTableDao().count());

        // The theme: colours from getAppTheme, icons unpacked from its archive where AppIconTable points.
        AppColorsTable colors = db.getAppColorsTableDao().loadAll().get(0);
        assertEquals("#1565C0", colors.getTc());
        AppIconTable icons = db.getAppIconTableDao().loadAll().get(0);
        // new File(URI) accepts only an absolute file: URI, so a plain path stored in ic57 would
        // throw rather than fail the assert.
        assertTrue(new File(URI.create(icons.getIc57())).isFile());
        assertTrue(new CompanyPreference(home).getIsMasterDataLoaded());
    }

    /** The side menu built from menuListTable: tapping "My Calls" opens the call list in the content frame, on top of the dashboard. */
    @Test
    public void aSideMenuItemOpensItsScreen() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        // The menu is opened first because only the children the ExpandableListView has laid out
        // are searched.
        Journeys.tap(home, R.id.iv_menu);
        Host.settle(500);
        ExpandableListView menu = home.findViewById(R.id.left_menu);
        View myCalls = null;
        int position = -1;
        for (int i = 0; i < menu.getChildCount() && myCalls == null; i++) {
            if (shows(menu.getChildAt(i), "My Calls")) {
                myCalls = menu.getChildAt(i);
                // The flat position adds the first visible position to the child index; for
                // example, child 2 with the first visible at 0 gives position 2, which
                // performItemClick and getItemIdAtPosition need.
                position = menu.getFirstVisiblePosition() + i;
            }
        }
        assertNotNull(myCalls);
        menu.performItemClick(myCalls, position, menu.getItemIdAtPosition(position));
        Host.settle(2000);

        assertTrue(content(home) instanceof CallListFragment);
        // Back must leave the dashboard in content_frame again.
        home.onBackPressed();
        Host.settle(500);
        assertTrue(content(home) instanceof DashBoardFragment);
    }

    /**
     * A second company for the same mobile: "Add company" on the PIN screen's company grid registers it and opens its
     * home; switching between the two from the side menu, each opens with its own calls.
     */
    @Test
    public void aSecondCompanyIsAddedAndEachOpensWithItsOwnData() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        // Reaching the grid through Switch Account leaves the PIN entered, so add_company is
        // already on screen.
        RegistrationActivity pinScreen = companyGridFromSwitchAccount(home);
        Journeys.tap(pinScreen, R.id.add_company);
        Journeys.type(pinScreen, R.id.et_company_code, "4522");
        Journeys.type(pinScreen, R.id.et_mobile_no, Journeys.ENGINEER_MOBILE);
        Journeys.tap(pinScreen, R.id.cb_tnc);
        Journeys.submit(pinScreen);
        // The OTP is read from the store of company 4522, the one just being registered, not from
        // the first company's store.
        Journeys.type(pinScreen, R.id.et_company_code, Host.server().store("4522").lastOtp(Journeys.ENGINEER_MOBILE));
        Journeys.submit(pinScreen);
        // Registering and syncing a second company gets a far longer wait than the 10000 used
        // after a PIN.
        Host.settleUntil(Host::screenStarted, 120000);
        home = (LoginActivity) Journeys.follow(LoginActivity.class);
        // A singleton set means every stored call id starts with NV; switching back and forth then
        // checks that each company's tables hold only its own calls.
        assertEquals(Collections.singleton("NV"), callIdPrefixes(home));

        home = switchTo(home, "Quariren CRM");
        assertEquals(Collections.singleton("QC"), callIdPrefixes(home));
        home = switchTo(home, "Nirvaan Care");
        assertEquals(Collections.singleton("NV"), callIdPrefixes(home));
    }

    /** The registration screen's popup menu: Language, Hindi, Save; the screen comes back in Hindi from values-hi. */
    @Test
    public void switchingToHindiRelabelsTheRegistrationScreen() throws Exception {
        // The server is set up before the activity is built, as in aWrongOtpIsRefused.
        Host.server();
        Host.permissionsGranted();
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        Host.settle(500);
        Journeys.tap(registration, R.id.sendLog);
        Host.settle(300);
        // The popup is the latest PopupWindow the application shadow saw, so it must be the one
        // that tapping sendLog opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findListView(popup.getContentView());
        // Every child showing the Language label is clicked; the position passed is the child
        // index, which matches the list position only while the list is scrolled to the top.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (shows(items.getChildAt(i), registration.getString(R.string.menu_language))) {
                items.performItemClick(items.getChildAt(i), i, items.getItemIdAtPosition(i));
            }
        }
        Host.settle(500);
        // The dialog is found by its tag; null means the menu item never opened it.
        LanguageDialogFragment language = (LanguageDialogFragment) registration.getSupportFragmentManager().findFragmentByTag("LanguageDialog");
        assertNotNull(language);
        // Hindi is chosen before Save, so Save stores the new language.
        language.getView().findViewById(R.id.tv_hindi).performClick();
        language.getView().findViewById(R.id.tv_save).performClick();
        Host.settle(500);

        // The relabelled screen is a newly started RegistrationActivity and is followed here; the
        // old instance is not checked.
        RegistrationActivity again = (RegistrationActivity) Journeys.follow(RegistrationActivity.class);
        assertEquals("hi", new SharedPreference(again).getLanguage());
        assertEquals("पंजीकरण के लिए अपना कंपनी कोड और मोबाइल नंबर दर्ज करें", text(again.findViewById(R.id.reg_text)));
    }

    /**
     * The dashboard: one chart per graph group (DBGRPDEC, its type from DBGRPTYP) with the engineer's points from the
     * server; a bulletin the back office publishes shows once the push is fetched; Refresh fetches the graphs again.
     */
    @Test
    public void theDashboardShowsTheServersGraphsAndBulletinAndRefreshes() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        CrmServer server = Host.server();
        assertTrue(content(home) instanceof DashBoardFragment);
        // The expected bars come from technician 502's calls on the server, keyed by status name.
        Map<String, Float> expected = callsByStatus(server, "502");
        assertEquals(expected, barsOfTheOnlyChart(home));

        server.publishBulletin("Service camp on Saturday");
        // The service is created, but its handler is called directly; the pushType SYNC and
        // appCompanyCode data fields select a sync for the registered company.
        FireBaseMessages messages = Robolectric.buildService(FireBaseMessages.class).create().get();
        messages.onMessageReceived(new RemoteMessage.Builder("device").addData("pushType", "SYNC")
                .addData("appCompanyCode", Journeys.COMPANY).build());
        Host.settle(3000);
        TextView bulletin = home.findViewById(R.id.bulletin_text);
        assertEquals(View.VISIBLE, bulletin.getVisibility());
        assertTrue(text(bulletin).contains("Service camp on Saturday"));

        // The engineer's graph rows go stale on the device; Refresh brings them back from the server.
        QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.LookupType.eq("GCALLSTS")).buildDelete().executeDeleteWithoutDetachingEntities();
        // The delete above works on the database only, leaving cached entities attached; the
        // refresh must restore one GCALLSTS row per status in expected.
        Journeys.tap(home, R.id.tv_refresh);
        Host.settle(3000);
        assertEquals(expected.size(), QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.LookupType.eq("GCALLSTS")).count());
        assertEquals(expected, barsOfTheOnlyChart(home));
    }

    // ---- helpers

    /** The launcher again, as a returning user: splash, then registration's PIN screen. */
    private static RegistrationActivity relaunch() throws Exception {
        // Drains every queued screen until nextScreen gives null, so screens started before this
        // launch are not taken for its own.
        while (Host.nextScreen() != null) {
            // screens left over from the first visit
        }
        Application app = RuntimeEnvironment.getApplication();
        Host.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Host.settle(4000);
        return (RegistrationActivity) Journeys.follow(RegistrationActivity.class);
    }

    /**
     * Enters the PIN, checks that the list appeared, taps the only company and waits until a
     * screen starts, then returns the home.
     */
    private static LoginActivity chooseCompany(RegistrationActivity pinScreen) throws Exception {
        enterPin(pinScreen);
        assertEquals(View.VISIBLE, pinScreen.findViewById(R.id.ll_companyList).getVisibility());
        tapFirstCompany(pinScreen);
        Host.settleUntil(Host::screenStarted, 10000);
        return (LoginActivity) Journeys.follow(LoginActivity.class);
    }

    /** Switch Account from the side menu: the PIN screen, the right PIN entered; the screen, showing the company grid. */
    private static RegistrationActivity companyGridFromSwitchAccount(LoginActivity home) throws Exception {
        // Goes through the side menu, so the home must already be on screen.
        Journeys.openMenu(home, "Switch Account");
        RegistrationActivity pinScreen = (RegistrationActivity) Journeys.follow(RegistrationActivity.class);
        enterPin(pinScreen);
        return pinScreen;
    }

    /** The right PIN typed on the PIN screen and submitted. */
    private static void enterPin(RegistrationActivity pinScreen) throws InterruptedException {
        // The same field serves for the company code, the OTP and the PIN.
        Journeys.type(pinScreen, R.id.et_company_code, Journeys.PIN);
        Journeys.tap(pinScreen, R.id.tv_submit);
        Host.settle(500);
    }

    /** Switch Account, the PIN, and the company of that name on the grid of two: its home. */
    private static LoginActivity switchTo(LoginActivity home, String company) throws Exception {
        RegistrationActivity pinScreen = companyGridFromSwitchAccount(home);
        RecyclerView companies = pinScreen.findViewById(R.id.rv_list_company);
        // The grid must hold exactly two companies; the first tile is taken if it shows the name
        // and the second otherwise, and the assert then confirms the second one does.
        assertEquals(2, companies.getChildCount());
        View tile = shows(companies.getChildAt(0), company) ? companies.getChildAt(0) : companies.getChildAt(1);
        assertTrue(shows(tile, company));
        tile.findViewById(R.id.item_company).performClick();
        Host.settleUntil(Host::screenStarted, 10000);
        return (LoginActivity) Journeys.follow(LoginActivity.class);
    }

    /** My Calls opened: the prefixes of the call ids the list brings into the current company's tables. */
    private static Set<String> callIdPrefixes(LoginActivity home) throws InterruptedException {
        Journeys.openMenu(home, "My Calls");
        // Waits for at least one stored call so that an empty set never comes from reading too
        // early. Each prefix is the first two characters of a call id, so an id shorter than two
        // characters throws; the TreeSet drops duplicates.
        Host.settleUntil(() -> QuarirenApplication.getDaoSession().getCallDetailTableDao().count() > 0, 15000);
        Set<String> prefixes = new TreeSet<>();
        QuarirenApplication.getDaoSession().getCallDetailTableDao().loadAll().forEach(c -> prefixes.add(c.getCallId().substring(0, 2)));
        return prefixes;
    }

    private static void tapFirstCompany(RegistrationActivity pinScreen) {
        RecyclerView companies = pinScreen.findViewById(R.id.rv_list_company);
        // Requires exactly one company in the adapter, named Quariren CRM, then clicks its tile.
        assertEquals(1, companies.getAdapter().getItemCount());
        assertTrue(shows(companies.getChildAt(0), "Quariren CRM"));
        companies.getChildAt(0).findViewById(R.id.item_company).performClick();
    }

    private static Fragment content(LoginActivity home) {
        // Null if no fragment is in content_frame.
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Counts of the engineer's calls on the server by status name, as the GCALLSTS graph has them. */
    private static Map<String, Float> callsByStatus(CrmServer server, String technicianId) throws Exception {
        // Maps CSTA status codes to their descriptions, then counts the technician's calls by
        // description; for example, three calls whose status is described as Open give Open → 3.0.
        // Calls without technicianId are skipped, and a status missing from CSTA makes the TreeMap
        // merge throw a NullPointerException on the null key.
        Map<String, String> names = new TreeMap<>();
        for (JsonElement status : stubData("masters.json").getAsJsonArray("CSTA")) {
            names.put(status.getAsJsonObject().get("lookupCode").getAsString(), status.getAsJsonObject().get("description").getAsString());
        }
        Map<String, Float> counts = new TreeMap<>();
        for (JsonObject call : server.store().calls()) {
            if (call.has("technicianId") && technicianId.equals(call.get("technicianId").getAsString())) {
                counts.merge(names.get(call.get("callStatus").getAsString()), 1f, Float::sum);
            }
        }
        return counts;
    }

    /** The bars of the dashboard's only chart by label; the figures under it give one row per bar, with its value. */
    private static Map<String, Float> barsOfTheOnlyChart(LoginActivity home) {
        RecyclerView graphs = home.findViewById(R.id.rv_graph);
        // Requires exactly one graph card, and as many value rows under it as there are x labels.
        assertEquals(1, graphs.getAdapter().getItemCount());
        View card = graphs.getChildAt(0);
        assertEquals("My calls by status", text(card.findViewById(R.id.tv_graph_desc)));
        BarData data = ((BarChart) card.findViewById(R.id.bar_chart)).getData();
        Map<String, Float> bars = new TreeMap<>();
        ViewGroup rows = card.findViewById(R.id.ll_bar_chart);
        assertEquals(data.getXVals().size(), rows.getChildCount());
        int i = 0;
        for (BarEntry entry : data.getDataSets().get(0).getEntries()) {
            // The delta of 0f demands an exact match between each bar and the number shown in its
            // row; bars are keyed by the x label at the same index.
            assertEquals(entry.getVal(), Float.parseFloat(text(rows.getChildAt(i).findViewById(R.id.tv_valuex))), 0f);
            bars.put(data.getXVals().get(i++), entry.getVal());
        }
        return bars;
    }

    private static JsonObject stubData(String name) throws Exception {
        // Reads the resource from the root of CrmServer's classpath as UTF-8; a missing resource
        // gives a null stream, which the reader's constructor rejects with a NullPointerException.
        try (InputStreamReader in = new InputStreamReader(CrmServer.class.getResourceAsStream("/" + name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private static long size(JsonObject data, String key) {
        // getAsJsonArray returns null for an absent key, so size then throws a
        // NullPointerException.
        JsonArray array = data.getAsJsonArray(key);
        return array.size();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Whether a visible TextView in the tree shows the text. */
    private static boolean shows(View view, String wanted) {
        // A view that is not VISIBLE hides its whole subtree, so INVISIBLE or GONE text never
        // counts.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // A match is any contained text, so "Calls" also matches "My Calls"; buttons and edit
        // fields count, being TextViews.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(wanted)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), wanted)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Depth-first search returning the first ListView found, or null if there is none; visibility
     * is not checked.
     */
    private static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findListView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
