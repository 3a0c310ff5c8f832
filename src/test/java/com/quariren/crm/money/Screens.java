/*
 * Helpers for the money tests that act on Robolectric views and dialogs as a user would. pick and
 * clickable find the tap target of a pick-list row, and row and tapRow lay a RecyclerView out so
 * its holders exist. answerForResult runs an activity started for a result and returns its answer,
 * and sign sends a stroke of touch events. shown and shows read every text under a window's decor
 * view. Each action settles the device afterwards, so the app's reaction is done before the caller
 * checks.
 */
package com.quariren.crm.money;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * What a user does on the money screens, for the tests of this package: picking a row of a pick list dialog by its
 * text, a row of a list, signing, answering a screen started for a result, and reading what the screen shows
 * (snackbar and dialogs included).
 */
final class Screens {

    /**
     * Only static helpers; no instances are made.
     */
    private Screens() {
    }

    /** The screen in the home's content frame. */
    static Fragment content(FragmentActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Picks the row showing {@code name} (or, failing that, a row whose text holds it) in the pick list dialog on
     * show, as the user taps it.
     */
    static void pick(String name) throws InterruptedException {
        // The dialog read is the latest one shown, so the pick list must have been opened just
        // before.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no pick list is shown", dialog);
        ListView list = dialog.findViewById(R.id.item_list1);
        ListAdapter adapter = list.getAdapter();
        // The first pass needs a row text equal to the name, and a row that merely contains it is
        // accepted only if no row matches exactly. For example, "Cash" picks a row reading "Cash"
        // over one reading "Cash on delivery".
        for (boolean exact : new boolean[]{true, false}) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // Rows are built straight from the adapter, so rows the list has not laid out are
                // found too.
                View row = adapter.getView(i, null, list);
                if (exact ? Journeys.texts(row).contains(name) : Journeys.texts(row).stream().anyMatch(t -> t.contains(name))) {
                    clickable(row).performClick();
                    Host.settle(300);
                    return;
                }
            }
        }
        // Reached only when neither pass matched.
        fail("the pick list has no " + name);
    }

    /** What the user does on a screen started for a result before it closes. */
    interface OnScreen {
        void act(Activity screen) throws Exception;
    }

    /**
     * Runs the screen the caller started for a result (a card-payment SDK screen, a part list), lets the user act
     * on it, and hands its answer back to the caller, as the system does when it finishes.
     */
    static void answerForResult(Activity caller, OnScreen user) throws Exception {
        Intent request = Host.nextScreen();
        assertNotNull("nothing was started for a result", request);
        // Host.open builds the started activity from the recorded intent.
        Activity screen = Host.open(request);
        Host.settle(500);
        user.act(screen);
        // The user's actions, or the screen itself, must have finished it, or there is no result
        // to hand back.
        assertTrue("the started screen did not finish", screen.isFinishing());
        // The result code and intent the screen set are given to the caller with the original
        // request, as an activity result.
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Host.settle(500);
    }

    /** Draws a stroke on a signature pad, as the customer signs with a finger. */
    static void sign(View pad) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        float w = pad.getWidth();
        float h = pad.getHeight();
        // The stroke starts at 20% across and half height, and the moves run from 0.3w to 0.7w.
        // They alternate y between 0.3h on odd steps and 0.7h on even steps, 20 ms apart, and the
        // stroke ends at 0.8w at 150 ms. A pad of zero size puts every point at 0,0.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.2f, h * 0.5f, 0));
        for (int i = 1; i <= 5; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
                    w * (0.2f + 0.1f * i), h * (0.5f + (i % 2 == 0 ? 0.2f : -0.2f)), 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, w * 0.8f, h * 0.5f, 0));
        Host.settle(200);
    }

    /** Row {@code position} of a list on the screen, laid out as the screen shows it. */
    static View row(RecyclerView list, int position) {
        // The list is given a 1080 px width and at most 4000 px height. Only rows that fit in that
        // height get a holder, so a position beyond them finds none and fails the assertion.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("the list has no row " + position, holder);
        return holder.itemView;
    }

    /** Taps row {@code position} of a list on the screen (the row's own tap target). */
    static void tapRow(RecyclerView list, int position) throws InterruptedException {
        clickable(row(list, position)).performClick();
        Host.settle(500);
    }

    /** The view the user's tap lands on: the row itself or the first child that listens to taps. */
    static View clickable(View row) {
        // The search is depth first: the row itself, then each child in order, returning the first
        // view with a click listener. It returns null when none has one.
        if (row.hasOnClickListeners()) {
            return row;
        }
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                View found = clickable(((ViewGroup) row).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every visible text of a screen, the snackbar included. */
    static List<String> shown(Activity screen) {
        // Texts come from the whole decor view, which holds the snackbar as well as the content.
        return Journeys.texts(screen.getWindow().getDecorView());
    }

    /** Lets the device run until the screen shows {@code text}; true if it did. */
    static boolean shows(Activity screen, String text) throws InterruptedException {
        // shows polls for up to 8000 ms and matches any text that contains the given one.
        return Host.settleUntil(() -> shown(screen).stream().anyMatch(t -> t.contains(text)), 8000);
    }
}
