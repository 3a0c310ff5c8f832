/*
 * Picks a two-week range on the call history screen through its date dialogs. It compares the
 * result with the engineer's calls the server registered in that range, then opens a closed call
 * and checks it is read-only and that back returns to the history.
 */
package com.quariren.crm.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.fragments.CallHistoryFragment;
import com.quariren.crm.fragments.FeedbackFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Locale;
import java.util.TreeSet;

/** Job 22: the call history by date range, and a past call opened read-only. */
@RunWith(RobolectricTestRunner.class)
public class CallHistoryTest {

    /**
     * Clicking the field opens the date dialog. Its fields are set from the Calendar, which uses
     * the same zero-based month the dialog expects, and OK confirms.
     */
    static void pickDate(View field, Calendar day) throws InterruptedException {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) Calls.latestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(300);
    }

    /** The engineer's calls of the last two weeks come back from the server; the closed one opens read-only; back leaves it. */
    @Test
    public void theHistoryForADateRangeComesBack() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Calls.openMenu(home, "8001");
        CallHistoryFragment history = (CallHistoryFragment) Calls.screen(home);
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -14);
        pickDate(history.getView().findViewById(R.id.tvDatefrom), from);
        pickDate(history.getView().findViewById(R.id.tvDateto), Calendar.getInstance());
        history.getView().findViewById(R.id.btnSubmit).performClick();
        Host.settle(3000);

        TreeSet<String> expected = new TreeSet<>();
        DateTimeFormatter day = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);
        for (JsonObject call : Host.server().store().calls()) {
            // The first 11 characters hold the date in dd-MMM-yyyy form: two-digit day, hyphen,
            // three-letter English month, hyphen, four-digit year.
            LocalDate registered = LocalDate.parse(call.get("registrationDateTime").getAsString().substring(0, 11), day);
            // !isBefore includes calls registered exactly 14 days ago, matching the picked start
            // date. Only engineer 502's calls count.
            if ("502".equals(call.get("technicianId").getAsString()) && !registered.isBefore(LocalDate.now().minusDays(14))) {
                expected.add(call.get("callId").getAsString());
            }
        }
        RecyclerView list = history.getView().findViewById(R.id.call_list);
        assertEquals(expected, new TreeSet<>(Calls.callIds(list)));
        assertTrue(expected.contains("QC24000090"));

        Calls.row(list, "QC24000090").findViewById(R.id.ll_call_list).performClick();
        Host.settle(2000);
        assertTrue(Calls.screen(home) instanceof FeedbackFragment);
        assertTrue(Journeys.texts(Calls.screen(home).getView()).contains("Rahul Joshi"));
        // The submit button is gone, so the feedback screen cannot be sent from here.
        assertEquals(View.GONE, Calls.screen(home).getView().findViewById(R.id.submit_btn).getVisibility());
        home.onBackPressed();
        Host.settle(1000);
        assertTrue(Calls.screen(home) instanceof CallHistoryFragment);
    }
}
