/*
 * Scripts user journeys for the tests on top of Host. Screens are driven by setting text on fields
 * found by id and calling performClick, with the device settled after each step so loopers,
 * services and server answers run. registerAndLogIn starts from a clean process and a fresh server
 * and walks registration, reusing the same two fields for the OTP and PIN steps. follow then opens
 * the started screens until it reaches the wanted one. texts and openMenu read only visible texts,
 * so checks and menu lookups match what a user would read.
 */
package com.quariren.crm;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.RegistrationActivity;
import com.quariren.stubs.server.CrmServer;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * What a user does on the app's screens to get somewhere, shared by the tests: typing into the fields the screens
 * show and tapping their buttons, with the device running in between (Host.settle).
 */
public final class Journeys {

    /** The company and engineer the stand-in server knows (stubs/server/src/main/resources/company.json). */
    public static final String COMPANY = "4521";
    /**
     * The mobile whose OTP registerAndLogIn reads back from the server.
     */
    public static final String ENGINEER_MOBILE = "9800000002";
    public static final String PIN = "1234";

    private Journeys() {
    }

    /**
     * A first install: registration with the company code and mobile, the OTP the server sent, a new PIN twice;
     * the app then logs in, syncs the master data and opens the home. Returns the home.
     */
    public static LoginActivity registerAndLogIn() throws Exception {
        // Static state is dropped and a fresh server started before anything of the app runs, so
        // the first request reaches a server with its shipped data.
        Host.newProcess();
        CrmServer server = Host.freshServer();
        Host.permissionsGranted();
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        Host.settle(500);
        type(registration, R.id.et_company_code, COMPANY);
        type(registration, R.id.et_mobile_no, ENGINEER_MOBILE);
        tap(registration, R.id.cb_tnc);
        submit(registration);
        // After the first submit, the company-code field takes the OTP, read straight from the
        // server's record for this mobile.
        type(registration, R.id.et_company_code, server.lastOtp(ENGINEER_MOBILE));
        submit(registration);
        // The PIN goes into both fields, as entry and confirmation.
        type(registration, R.id.et_company_code, PIN);
        type(registration, R.id.et_mobile_no, PIN);
        tap(registration, R.id.tv_submit);
        // Waits up to two minutes of app time for the next screen to be started. The cast holds
        // because follow returns only an instance of the class it was given.
        Host.settleUntil(Host::screenStarted, 120000);
        return (LoginActivity) follow(LoginActivity.class);
    }

    /** Opens the screens the app starts, one after the other, until the one wanted; fails if the app stops short. */
    public static Activity follow(Class<? extends Activity> wanted) throws Exception {
        // At most five screens are opened. Each runs four seconds and then until its spinner goes,
        // at most a minute more, before it is compared with wanted.
        for (int hop = 0; hop < 5; hop++) {
            Intent next = Host.nextScreen();
            if (next == null) {
                throw new AssertionError("the app opened no screen on the way to " + wanted.getSimpleName());
            }
            Activity screen = Host.open(next);
            Host.settle(4000);
            Host.settleUntil(() -> !Host.busy(), 60000);
            // Screens passed on the way stay created; only the wanted one is returned.
            if (wanted.isInstance(screen)) {
                return screen;
            }
        }
        throw new AssertionError("the app did not reach " + wanted.getSimpleName());
    }

    /** Taps the screen's submit button and waits while the app shows its spinner (at most a minute). */
    public static void submit(Activity screen) throws InterruptedException {
        tap(screen, R.id.tv_submit);
        Host.settleUntil(() -> !Host.busy(), 60000);
    }

    /**
     * The id must name a TextView, EditText included, on this screen, or the cast or the null
     * reference fails the test.
     */
    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * performClick runs the click listener at once; work it posts runs only at the next settle.
     */
    public static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** Taps the side-menu item the server named {@code name} on the home, then lets the screen open. */
    public static void openMenu(Activity home, String name) throws InterruptedException {
        // Group rows are built from the adapter rather than read from the list, so an item is
        // found even when it is not on screen.
        ExpandableListView menu = home.findViewById(R.id.left_menu);
        for (int group = 0; group < menu.getExpandableListAdapter().getGroupCount(); group++) {
            View row = menu.getExpandableListAdapter().getGroupView(group, false, null, menu);
            if (texts(row).contains(name)) {
                // getFlatListPosition turns the group's packed position into the list row index
                // that performItemClick passes to the list's click handling.
                menu.performItemClick(row, menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
                Host.settle(1500);
                return;
            }
        }
        throw new AssertionError("the side menu has no item " + name);
    }

    /** The texts a user sees under a view: the visible, non-empty ones, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Invisible or gone views and their subtrees are skipped; children are visited depth
        // first, so texts come in layout order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
