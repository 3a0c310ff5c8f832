/*
 * Gives the call tests shared steps on the home and call screens, and reads from the app's
 * database and the test server. Steps that trigger app work end with Host.settle, so the next read
 * sees the result. Screens are found as the fragment in the home's content frame, and lists are
 * read by laying out the RecyclerView and collecting text from each row. offline and online share
 * the static network field: offline saves the active network info, and online restores it, so they
 * must be called in that order.
 */
package com.quariren.crm.calls;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.fragments.CallDetailFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import fenraDor.menuListTable;
import fenraDor.menuListTableDao;

/**
 * What the engineer does on the home and the call screens, for the call tests: picking a side-menu entry, reading
 * the screen on show, tapping rows of lists and dialogs, answering a confirmation.
 */
final class Calls {

    /** Open calls of the engineer (502) in the stand-in server's data that no test changes. */
    static final String CALL = "QC24000101";
    /**
     * A second open call of engineer 502, which the list and detail tests use.
     */
    static final String OTHER_CALL = "QC24000103";

    private Calls() {
    }

    /** Taps the side-menu entry with this screen code and lets its screen load. */
    static void openMenu(LoginActivity home, String screenId) throws InterruptedException {
        tapMenu(home, screenId);
        Host.settle(3000);
    }

    /** Taps the side-menu entry with this screen code (the side menu lists the location "1" rows in stored order). */
    static void tapMenu(LoginActivity home, String screenId) {
        // The index in these rows is used as the group position in the side menu, which holds only
        // because the menu lists the same location-"1" rows in id order.
        List<menuListTable> rows = QuarirenApplication.getDaoSession().getMenuListTableDao().queryBuilder()
                .where(menuListTableDao.Properties.MenuLocation.eq("1"))
                .orderAsc(menuListTableDao.Properties.Id).list();
        // -1 means not found. If a screen code appears more than once, the loop keeps the last
        // index.
        int group = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (screenId.equals(rows.get(i).getScreenId())) {
                group = i;
            }
        }
        if (group < 0) {
            throw new AssertionError("the side menu has no entry " + screenId);
        }
        ExpandableListView menu = home.findViewById(R.id.left_menu);
        // No row view is passed; the position serves as both position and id.
        menu.performItemClick(null, group, group);
    }

    /** The home with the call list ("My Calls") on show, its calls fetched from the server. */
    static LoginActivity homeWithCallList() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        openMenu(home, "6005");
        Host.settle(2000);
        return home;
    }

    /**
     * Marks the day's attendance (day start) on the attendance screen, as the call jobs need; when the server
     * already holds today's start (an earlier test started the day), the screen shows it and the button is off.
     */
    static void startTheDay(LoginActivity home) throws InterruptedException {
        openMenu(home, "6003");
        View start = screen(home).getView().findViewById(R.id.tv_start_btn);
        // The button is enabled only when the day has not started yet, so an already started day
        // is left as it is.
        if (start.isEnabled()) {
            start.performClick();
            Host.settle(2000);
            confirm();
        }
    }

    /** The screen in the home's content frame. */
    static Fragment screen(LoginActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static RecyclerView callList(LoginActivity home) {
        return screen(home).getView().findViewById(R.id.call_list);
    }

    /** Lays the list out as the screen shows it and gives its rows. */
    static List<View> rows(RecyclerView list) {
        // Lays the list out 720 px wide and up to 50000 px tall, so it creates a child for every
        // row instead of only those a phone screen would show.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The row of the list that shows this text. */
    static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (Journeys.texts(row).contains(text)) {
                return row;
            }
        }
        // Fails with the missing text rather than returning null.
        throw new AssertionError("no row shows " + text);
    }

    /** The call ids a call list (or call history) shows, in order. */
    static List<String> callIds(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (View row : rows(list)) {
            ids.add(((TextView) row.findViewById(R.id.tv_caller_id)).getText().toString());
        }
        return ids;
    }

    /** The view under root that shows this text. */
    static View withText(View root, String text) {
        // Searches depth-first and returns the first visible TextView whose text matches exactly.
        // A hidden TextView never matches, although its children are still searched when it is a
        // ViewGroup.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the call in the list; the call detail opens. */
    static CallDetailFragment openCall(LoginActivity home, String callId) throws InterruptedException {
        row(callList(home), callId).findViewById(R.id.ll_call_list).performClick();
        Host.settle(2000);
        return (CallDetailFragment) screen(home);
    }

    /** A page of the call detail: 0 customer, 1 product, 2 call. */
    static Fragment page(CallDetailFragment detail, int position) {
        // Maps positions 0, 1 and 2 to the page classes in that order; the page found is the first
        // child fragment of that class.
        Class<?>[] pages = {com.quariren.crm.fragments.CustomerDetailFragment.class,
                com.quariren.crm.fragments.ProductDetailsFragment.class,
                com.quariren.crm.fragments.CallerCallDetailFragment.class};
        for (Fragment page : detail.getChildFragmentManager().getFragments()) {
            if (pages[position].isInstance(page)) {
                return page;
            }
        }
        throw new AssertionError("the call detail has no page " + position);
    }

    /** Taps the button of a call-detail page's button bar that carries this name. */
    static void tapBarButton(Fragment page, String name) throws InterruptedException {
        View label = withText(page.getView().findViewById(R.id.flow_layout), name);
        if (label == null) {
            throw new AssertionError("the button bar has no " + name + ": " + Journeys.texts(page.getView().findViewById(R.id.flow_layout)));
        }
        ((View) label.getParent()).performClick();
        Host.settle(300);
    }

    /** The messages the screen's snackbars show now. */
    static List<String> snackbars(Activity screen) {
        List<String> messages = new ArrayList<>();
        snackbarTexts(screen.getWindow().getDecorView(), messages);
        return messages;
    }

    /** Lets the device run until the screen shows a snackbar with this message; fails if it does not. */
    static void assertSnackbar(Activity screen, String message) throws InterruptedException {
        List<String> seen = new ArrayList<>();
        boolean shown = Host.settleUntil(() -> {
            List<String> now = snackbars(screen);
            // removeAll then addAll keeps each message once, so the failure text lists every
            // distinct snackbar seen while polling.
            seen.removeAll(now);
            seen.addAll(now);
            return now.contains(message);
        }, 10000);
        if (!shown) {
            throw new AssertionError("no snackbar \"" + message + "\"; the screen showed " + seen);
        }
    }

    private static void snackbarTexts(View view, List<String> messages) {
        // Matches the Material library's snackbar message id, so only snackbar texts are
        // collected.
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            messages.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                snackbarTexts(((ViewGroup) view).getChildAt(i), messages);
            }
        }
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Answers yes to the confirmation on show. */
    static void confirm() throws InterruptedException {
        Dialog dialog = latestDialog();
        // The dialog may be a platform AlertDialog or an AppCompat one. They share no type with
        // getButton, so each is cast separately; any other dialog type makes the cast throw.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        Host.settle(2000);
    }

    /** Taps the entry with this text in the list of a popup list dialog. */
    static void pick(ListView list, String text) throws InterruptedException {
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as the convertView inflates a fresh view for each entry; the tap goes
            // to its rl_row.
            View item = adapter.getView(i, null, list);
            if (Journeys.texts(item).contains(text)) {
                item.findViewById(R.id.rl_row).performClick();
                Host.settle(500);
                return;
            }
        }
        throw new AssertionError("the list has no " + text);
    }

    private static NetworkInfo network;

    /** The device loses its connection. */
    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment
                .getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so online can restore it. If online runs without offline having run first, the
        // field is null and the device stays without a network.
        network = cm.getActiveNetworkInfo();
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** The device is connected again. */
    static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment
                .getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(network);
    }

    /** The screens started since the last look, the app's own and other apps' (the dialer), in order. */
    static List<Intent> startedScreens() {
        List<Intent> started = new ArrayList<>();
        Intent next;
        // Each getNextStartedActivity call removes one intent, so the loop empties the queue and a
        // later call sees only newer starts.
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null) {
            started.add(next);
        }
        return started;
    }

    /** The started screen of this class, or null. */
    static Intent started(List<Intent> started, Class<?> screen) {
        for (Intent intent : started) {
            // Intents without a component, such as those for other apps, are skipped.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** What the app sent the server under a serviceType so far. */
    static List<JsonObject> sent(String serviceType) {
        try {
            return Host.server().store().submissions(serviceType);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The open calls the stand-in server holds for the engineer, by id. */
    static TreeSet<String> serverOpenCalls() throws Exception {
        TreeSet<String> ids = new TreeSet<>();
        for (JsonObject call : Host.server().store().calls()) {
            String status = call.get("callStatus").getAsString();
            // Keeps engineer 502's calls whose status is neither 2 nor 11.
            if ("502".equals(call.get("technicianId").getAsString()) && !"2".equals(status) && !"11".equals(status)) {
                ids.add(call.get("callId").getAsString());
            }
        }
        return ids;
    }
}
