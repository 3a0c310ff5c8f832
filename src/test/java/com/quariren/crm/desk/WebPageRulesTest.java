/*
 * Checks how web pages open: from a call's floating button, from the side menu, and while offline.
 * For the call's page and the offline page, the URL is read from the current fragment's WebView
 * through its Robolectric shadow, which records the last URL loaded. The browser item is checked
 * as the next activity the home started, because Robolectric records started intents instead of
 * running another app.
 */
package com.quariren.crm.desk;

import static com.quariren.crm.desk.DeskJobsTest.current;
import static com.quariren.crm.desk.DeskJobsTest.online;
import static com.quariren.crm.desk.DeskJobsTest.openCall;
import static com.quariren.crm.desk.DeskJobsTest.openMenu;
import static com.quariren.crm.desk.DeskJobsTest.snackbar;
import static com.quariren.crm.desk.DeskJobsTest.tagged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rules of the web pages: the call's own page from the call screen, and no page offline. */
@RunWith(RobolectricTestRunner.class)
public class WebPageRulesTest {

    /** The web page offered on a call's floating button is opened for that call: its id ends the address. */
    @Test
    public void theCallsWebPageCarriesTheCallId() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        openCall(home, "QC24000101");
        home.findViewById(R.id.fab).performClick();
        Host.settle(500);
        // The floating button shows a dialog of actions; the latest dialog is taken, and the view
        // inside it tagged "9999" is clicked.
        Dialog actions = ShadowDialog.getLatestDialog();
        tagged(actions.getWindow().getDecorView(), "9999").performClick();
        Host.settle(1000);

        WebView web = current(home).getView().findViewById(R.id.web_view);
        // The expected address ends with "callId=" followed by the id of the call that was opened.
        assertEquals("https://reports.quariren.example/crm/job-card?callId=QC24000101", shadowOf(web).getLastLoadedUrl());
    }

    /** A browser item of the side menu (code 8888) hands its address to the browser instead of a screen of the app. */
    @Test
    public void aBrowserItemOpensTheBrowser() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        DeskJobsTest.otherScreensPassed(home);
        openMenu(home, "8888");

        Intent browser = shadowOf(home).getNextStartedActivity();
        // An ACTION_VIEW intent carrying the portal address as its data is what hands the page
        // over to a browser app.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://portal.quariren.example/", browser.getDataString());
    }

    /** Offline, a web page says there is no connection and loads nothing. */
    @Test
    public void offlineAWebPageLoadsNothing() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        online(false);
        openMenu(home, "9999");

        // A null last URL means the WebView was never asked to load anything.
        assertNull(shadowOf((WebView) current(home).getView().findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(home.getString(R.string.network_error), snackbar(home));
    }
}
