/*
 * Tests work start and work end on a call's detail after the day's attendance has been marked. The
 * static helpers call and shown are package-level and shared with WorkRulesTest and ContactTest:
 * one reads the stored call row, the other reads a text field on one page of the detail. The test
 * stamps work start on Calls.CALL and checks it on the pages. It then goes back to the list and
 * stamps work end on QC24000102, a call that was started earlier.
 */
package com.quariren.crm.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.fragments.CallDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;

/** Job 8: work start and work end on a call's detail, after the day's attendance. */
@RunWith(RobolectricTestRunner.class)
public class WorkTest {

    /**
     * Reads the one call row with this id from the greenDAO table; unique() returns null when
     * there is no match and fails when more than one row matches.
     */
    static callDetailTable call(String callId) {
        return QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
    }

    /**
     * Reads the text of view id on the given page of the detail, so a stored time can be compared
     * with what the screen shows.
     */
    static String shown(CallDetailFragment detail, int page, int id) {
        return ((TextView) Calls.page(detail, page).getView().findViewById(id)).getText().toString();
    }

    /**
     * Work start stamps the call with the time, shown on all three pages, and enables work end; work end on a call
     * started earlier (the server's QC24000102, started yesterday) stamps its end.
     */
    @Test
    public void workStartAndEndStampTheCall() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Calls.startTheDay(home);
        Calls.openMenu(home, "6005");
        CallDetailFragment detail = Calls.openCall(home, Calls.CALL);
        Calls.page(detail, 0).getView().findViewById(R.id.ll_work_start).performClick();
        Host.settle(300);
        Calls.confirm();

        // The stored start string is the reference value; the same text must appear on pages 0 and
        // 2.
        String start = call(Calls.CALL).getWorkStartDateTime();
        assertNotNull(start);
        assertEquals(start, shown(detail, 0, R.id.work_start_time));
        assertEquals(start, shown(detail, 2, R.id.work_start_time));
        // Work start enables work end on page 1, checked through isClickable.
        assertTrue(Calls.page(detail, 1).getView().findViewById(R.id.ll_work_end).isClickable());

        home.onBackPressed();
        Host.settle(1000);
        detail = Calls.openCall(home, "QC24000102");
        // This call was already started the day before, so work end is allowed at once and does
        // not meet the same-minute rule.
        Calls.page(detail, 0).getView().findViewById(R.id.ll_work_end).performClick();
        Host.settle(300);
        Calls.confirm();
        String end = call("QC24000102").getWorkEndDateTime();
        assertNotNull(end);
        assertEquals(end, shown(detail, 2, R.id.work_end_time));
    }
}
