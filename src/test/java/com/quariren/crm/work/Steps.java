/*
 * Helpers that drive the app's screens under Robolectric for the work tests. The static maps
 * CONTROLLERS and STARTED_BY are shared by next and back. next builds each started screen and
 * records its controller and intent; back later uses both to return a result and resume the
 * opener. Only next fills the maps and only homeWithDayStarted empties them, so every journey must
 * begin there. Most finders work on all, a flat pre-order list of a view tree, and pick and choose
 * answer list dialogs.
 */
package com.quariren.crm.work;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.fragments.ProductWorkDetailFragment;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;

/**
 * What the engineer does on the way to working on a call, shared by the work tests: start the day, find a call in
 * the call list, open its work detail, and the taps on views and dialog rows in between.
 */
final class Steps {

    /** The screens this test opened, with their lifecycle, and the intent each was started with. */
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();
    /**
     * Holds the intent each screen was started with; back hands it to receiveResult so the result
     * reaches the opener under the request it was started for.
     */
    private static final Map<Activity, Intent> STARTED_BY = new HashMap<>();

    private Steps() {
    }

    /**
     * Registration and log-in, then the day started on the attendance screen unless the server already holds it
     * started (the log-in sync brings the day back). The location-settings prompt that the start button raises
     * (GPS is mandatory for this company) cannot be answered on this host: GlobalMethods hands its answer back
     * through a pending result that Robolectric does not create. So the answer, location on, is handed to the
     * screen as the prompt would (request 7777, RESULT_OK), and the confirmation is accepted.
     */
    static LoginActivity homeWithDayStarted() throws Exception {
        // Both maps are static and would otherwise still hold the screens of an earlier test; they
        // are emptied at the start of every journey.
        CONTROLLERS.clear();
        STARTED_BY.clear();
        LoginActivity home = Journeys.registerAndLogIn();
        // A null answer means the day is already marked, which the assertion at the end of this
        // method also relies on.
        if (GlobalMethods.isAttendanceMarkedForToday(new CompanyPreference(home).getUserId(), home) == null) {
            return home;
        }
        home.openAttandenceListner();
        Host.settle(2000);
        // The prompt's answer goes straight to the fragment in the content frame, the attendance
        // page that the start opened.
        content(home).onActivityResult(7777, Activity.RESULT_OK, null);
        Host.settle(2000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle(2000);
        assertNull(GlobalMethods.isAttendanceMarkedForToday(new CompanyPreference(home).getUserId(), home));
        return home;
    }

    /**
     * The work on the call started, as the call detail's work-start button leaves it (the start time in the call's
     * row, written as CallDetailsPagerAdapter.setBackgroundStartEndTm writes it). The button itself raises the same
     * location-settings prompt as the day start, whose answer GlobalMethods hands back through a pending result
     * that this host cannot create, so the row is written here. A call whose work has started keeps its time.
     */
    static void workStarted(String callId) {
        callDetailTableDao dao = QuarirenApplication.getDaoSession().getCallDetailTableDao();
        // unique() gives null when the call has no detail row, and the next line then fails, so
        // the call must be opened first, as workOn does.
        callDetailTable call = dao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        if (TextUtils.isEmpty(call.getWorkStartDateTime())) {
            // The same pattern as the start time the app writes, for example 05-Mar 02:30 PM, with
            // no year.
            call.setWorkStartDateTime(DateFormating.getCurrentDateByPattern("dd-MMM hh:mm a"));
            dao.update(call);
        }
    }

    /** Picks, in the list the view opens, the row that reads {@code text}. */
    static void pick(View view, String text) throws Exception {
        // The click opens the row list, and the wait lets its dialog show before choose looks for
        // it; the second wait lets the work the choice starts finish.
        view.performClick();
        Host.settle(1000);
        choose(text);
        Host.settle(1000);
    }

    /** The text of the last snackbar the screen shows, or null. */
    static String snackbar(Activity screen) {
        String text = null;
        // Later views in pre-order replace earlier ones, so when two snackbar texts are in the
        // tree, the one later in the tree is returned.
        for (View v : all(screen.getWindow().getDecorView())) {
            if (v.getId() == com.google.android.material.R.id.snackbar_text) {
                text = ((TextView) v).getText().toString();
            }
        }
        return text;
    }

    /** The first shown view with the id (lists keep views of the same id in each row). */
    static View shown(Activity screen, int id) {
        for (View v : all(screen.getWindow().getDecorView())) {
            // isShown needs the view and all its ancestors to be visible and attached, which skips
            // rows of hidden pages and lists.
            if (v.getId() == id && v.isShown()) {
                return v;
            }
        }
        throw new AssertionError("no view " + screen.getResources().getResourceEntryName(id) + " is shown");
    }

    /** A finger drawn across a signature pad. */
    static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        // One stroke: down at (10, 10), then ten moves 20 ms apart, each 15 pixels right and 5
        // down, ending at (160, 60), and up there at 300 ms.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 10 + i * 15, 10 + i * 5, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 160, 60, 0));
    }

    /** The side-menu row that reads {@code name} tapped. */
    static void menu(LoginActivity home, String name) throws Exception {
        ExpandableListView menu = home.findViewById(R.id.left_menu);
        for (int i = 0; i < menu.getCount(); i++) {
            // The row is built fresh from the adapter, not taken from the list, so it is matched
            // by its texts and handed to performItemClick, which calls the list's item listener
            // for position i.
            View row = menu.getAdapter().getView(i, null, menu);
            for (View v : all(row)) {
                if (v instanceof TextView && name.contentEquals(((TextView) v).getText())) {
                    menu.performItemClick(row, i, menu.getAdapter().getItemId(i));
                    Host.settle(1000);
                    return;
                }
            }
        }
        throw new AssertionError("the side menu has no " + name);
    }

    /**
     * In the document dialog a form's attach button opened: the document type, then "File", and a picture from
     * the phone's files handed back as the file picker would. The phone has its storage mounted.
     */
    static void attachFile(Activity screen, String documentType) throws Exception {
        // Set before the choices, so the dialog finds storage mounted when "File" is chosen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Host.settle(1000);
        choose(documentType);
        Host.settle(1000);
        choose("File");
        Host.settle(1000);
        // The intent and request code the picker was started with; receiveResult below uses the
        // intent to match the request.
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no file picker was opened", picker);
        File picture = new File(screen.getCacheDir(), "unit.png");
        // A small solid blue image written as PNG; the quality argument has no effect on PNG,
        // which is lossless.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The answer carries a file Uri to the picture in the cache directory, as a picker returns
        // the chosen file in the intent's data.
        Shadows.shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Host.settle(3000);
    }

    /** The last submission about the call (its id anywhere in the request). */
    static JsonObject last(List<JsonObject> submissions, String callId) {
        JsonObject found = null;
        for (JsonObject submission : submissions) {
            // The request is matched as JSON text with the id in quotes, so QC24000101 matches the
            // string value "QC24000101" but not a longer id such as "QC240001010". Later matches
            // replace earlier ones, so the last submission wins.
            if (submission.get("request").toString().contains("\"" + callId + "\"")) {
                found = submission;
            }
        }
        assertNotNull("the server has nothing about " + callId, found);
        return found;
    }

    /** The document the server holds under a submission's responseId. */
    static JsonObject documentOf(String responseId) throws Exception {
        for (JsonObject document : Host.server().store().documents()) {
            // Every document checked before the match must carry a responseId, or get() gives null
            // and this line fails; the id links an upload to the submission it belongs to.
            if (responseId.equals(document.get("responseId").getAsString())) {
                return document;
            }
        }
        throw new AssertionError("no document was uploaded for " + responseId);
    }

    static Fragment content(LoginActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The call list from the home, searched for the call id, and the call tapped: its detail. */
    static void openCall(LoginActivity home, String callId) throws Exception {
        home.onCallListListner();
        Host.settle(3000);
        ((TextView) home.findViewById(R.id.searchBar)).setText(callId);
        Host.settle(1000);
        View item = home.findViewById(R.id.content_frame).findViewWithTag(callId);
        assertNotNull("call " + callId + " is not in the call list", item);
        item.performClick();
        Host.settle(3000);
    }

    /** The call found in the call list, its work started, and the action chosen on its work button; the screen it opens. */
    static <T extends Activity> T workOn(LoginActivity home, String callId, String action, Class<T> screen) throws Exception {
        // openCall comes first: workStarted needs the call's detail row, and work needs the
        // detail's buttons on show.
        openCall(home, callId);
        workStarted(callId);
        return work(home, action, screen);
    }

    /** The call detail's work button (6195) and the action chosen in its popup; the screen it opens. */
    static <T extends Activity> T work(LoginActivity home, String action, Class<T> screen) throws Exception {
        tapTag(home.findViewById(R.id.content_frame), "6195");
        Host.settle(1000);
        choose(action);
        Host.settle(1000);
        return next(home, screen);
    }

    /**
     * The screen of class {@code wanted} the app started, opened over {@code from} and let run: {@code from} is
     * paused and stopped as Android does when a screen opens over it. Screens started on the way that are not
     * the one wanted (the location library's Play-services error screen: its location client cannot connect on
     * this host) are passed over.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> wanted) throws Exception {
        Intent intent;
        // Intents are taken in the order they were started, and each one not of the wanted class
        // is dropped without a screen being built. nextScreen gives null when none are left, and
        // the assertion then fails.
        do {
            intent = Host.nextScreen();
            assertNotNull("no " + wanted.getSimpleName() + " was started", intent);
        } while (!intent.getComponent().getClassName().equals(wanted.getName()));
        // Only screens built by next are in the map; home, built by the log-in journey, is not
        // paused here and stays resumed.
        if (CONTROLLERS.containsKey(from)) {
            CONTROLLERS.get(from).pause().stop();
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start and resume and makes the screen visible, so it can be driven at
        // once.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        STARTED_BY.put(controller.get(), intent);
        Host.settle(3000);
        return (T) controller.get();
    }

    /**
     * The screen has finished: its result goes to {@code to}, the screen it was opened over, which then shows
     * again (restarted and resumed).
     */
    static void back(Activity screen, Activity to) throws Exception {
        assertTrue(screen.getClass().getSimpleName() + " did not finish", screen.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(screen);
        // The order follows Android. The finishing screen pauses, and the opener gets the result
        // before it restarts and resumes, so its onResume sees what the result brought. The
        // finished screen is stopped and destroyed last.
        CONTROLLERS.get(screen).pause();
        // The screen must have come from next, since STARTED_BY holds only those screens.
        Shadows.shadowOf(to).receiveResult(STARTED_BY.get(screen), shadow.getResultCode(), shadow.getResultIntent());
        if (CONTROLLERS.containsKey(to)) {
            CONTROLLERS.get(to).restart().resume();
        }
        CONTROLLERS.get(screen).stop().destroy();
        Host.settle(2000);
    }

    /** The view of the work page of the given class (customer, product, caller or cancel page). */
    static View page(Activity workDetails, Class<? extends Fragment> pageClass) {
        // The first fragment of the class among those the screen's fragment manager holds.
        for (Fragment fragment : ((FragmentActivity) workDetails).getSupportFragmentManager().getFragments()) {
            if (pageClass.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + pageClass.getSimpleName() + " in " + workDetails.getClass().getSimpleName());
    }

    /** The work screen's product tab tapped; its page. */
    static View productPage(Activity workDetails) {
        // Tapping the tab first brings the product page on show, so shown() and clicks find its
        // views visible.
        workDetails.findViewById(R.id.product_tab).performClick();
        return page(workDetails, ProductWorkDetailFragment.class);
    }

    /** Taps the first shown view carrying the tag. */
    static void tapTag(View root, Object tag) {
        for (View v : all(root)) {
            // The view must be shown, so copies in hidden pages or rows are skipped.
            if (tag.equals(v.getTag()) && v.isShown()) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("nothing tagged " + tag + " is shown");
    }

    /** Taps the row of the dialog on show that reads {@code text}. */
    static void choose(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog is shown", dialog != null && dialog.isShowing());
        for (View v : all(dialog.getWindow().getDecorView())) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                View row = v;
                // Walks up from the text to the first view that can be clicked. In a list dialog
                // the text's row has no listener and its parent is the ListView, so the row is
                // tapped through performItemClick at its position instead.
                while (!row.hasOnClickListeners()) {
                    if (row.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) row.getParent();
                        int position = list.getPositionForView(row);
                        list.performItemClick(row, position, list.getItemIdAtPosition(position));
                        return;
                    }
                    // Reaching the top of the window without finding a clickable view or a list
                    // fails here.
                    assertTrue(text + " cannot be tapped", row.getParent() instanceof View);
                    row = (View) row.getParent();
                }
                row.performClick();
                return;
            }
        }
        throw new AssertionError("the dialog shows no " + text);
    }

    /**
     * Pre-order: the root first, then each child's subtree in child order.
     */
    static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }
}
