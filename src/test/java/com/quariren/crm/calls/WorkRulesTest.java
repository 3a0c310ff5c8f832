package com.quariren.crm.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.fragments.CallDetailFragment;
import com.quariren.crm.fragments.CustomerDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checks work start and end rest on: an end later than the start, a page re-created without its listener. */
@RunWith(RobolectricTestRunner.class)
public class WorkRulesTest {

    /** Work end in the same minute as the start is refused with its message; an end is never the start's minute. */
    @Test
    public void workEndInTheStartsMinuteIsRefused() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Calls.startTheDay(home);
        Calls.openMenu(home, "6005");
        CallDetailFragment detail = Calls.openCall(home, Calls.CALL);
        Calls.page(detail, 0).getView().findViewById(R.id.ll_work_start).performClick();
        Host.settle(300);
        Calls.confirm();
        String start = WorkTest.call(Calls.CALL).getWorkStartDateTime();

        Calls.page(detail, 0).getView().findViewById(R.id.ll_work_end).performClick();
        Host.settle(300);
        ((AlertDialog) Calls.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String end = WorkTest.call(Calls.CALL).getWorkEndDateTime();
        if (end == null) {
            Calls.assertSnackbar(home, home.getString(R.string.end_time_error));
            assertEquals("", WorkTest.shown(detail, 0, R.id.work_end_time));
        } else {
            // The clock passed into the next minute between the two taps.
            assertNotEquals(start, end);
        }
    }

    /**
     * A customer page the system re-created (after a rotation) has lost its work listener: confirming work end
     * there (the server's QC24000102, started yesterday) leaves the page on show instead of stopping the app.
     */
    @Test
    public void workEndConfirmedOnARecreatedPageKeepsTheAppRunning() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Calls.startTheDay(home);
        Calls.openMenu(home, "6005");
        CallDetailFragment detail = Calls.openCall(home, "QC24000102");
        Fragment again = home.getSupportFragmentManager().getFragmentFactory()
                .instantiate(home.getClassLoader(), CustomerDetailFragment.class.getName());
        again.setArguments(Calls.page(detail, 0).getArguments());
        home.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, again).commitNow();
        again.getView().findViewById(R.id.ll_work_end).performClick();
        Host.settle(300);
        Calls.confirm();

        assertTrue(again.isResumed());
    }
}
