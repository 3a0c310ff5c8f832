/*
 * Tests the supervisor's call allocation screen, opened from menu "6075". One test lists the
 * unassigned calls, ticks one and assigns it to a service centre. The other looks up a call by its
 * id and submits with no receiver picked. Each test then checks the server store directly, either
 * the call's stored assignment fields or the count of callAllocation submissions, so the result
 * does not depend on what the screen shows.
 */
package com.quariren.crm.desk;

import static com.quariren.crm.desk.DeskJobsTest.current;
import static com.quariren.crm.desk.DeskJobsTest.openMenu;
import static com.quariren.crm.desk.DeskJobsTest.pick;
import static com.quariren.crm.desk.DeskJobsTest.row;
import static com.quariren.crm.desk.DeskJobsTest.snackbar;
import static com.quariren.crm.desk.DeskJobsTest.supervisorLogsIn;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quariren.crm.Host;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of call allocation: the unassigned calls, a service centre as the receiver, a receiver required. */
@RunWith(RobolectricTestRunner.class)
public class CallAllocationRulesTest {

    /** The company's unassigned calls are listed; the one ticked goes to the service centre picked. */
    @Test
    public void anUnassignedCallTickedGoesToAServiceCentre() throws Exception {
        LoginActivity home = supervisorLogsIn();
        openMenu(home, "6075");
        View page = current(home).getView();
        // The list type picker is switched to the unassigned calls before any row is looked for.
        page.findViewById(R.id.ll_callListType).performClick();
        pick(home.getString(R.string.not_assigned));
        Host.settle(1000);
        // Ticking the row's check box, not clicking the row itself, is what selects the call for
        // allocation.
        row(page.findViewById(R.id.rv_callIdsList), "QC24000106").findViewById(R.id.iv_checkBox).performClick();
        Host.settle(300);
        page.findViewById(R.id.ll_serviceName).performClick();
        pick("Quariren Partner Bengaluru");
        page.findViewById(R.id.tv_submitAllocation).performClick();
        Host.settle(2000);

        JsonObject call = Host.server().store().callById("QC24000106");
        // The picked centre is stored as the call's ascCode, expected as "103".
        assertEquals("103", call.get("ascCode").getAsString());
        // An empty technicianId shows that the call went to the centre and not to any engineer.
        assertEquals("", call.get("technicianId").getAsString());
    }

    /** A call found but no engineer or centre picked: the screen asks for one and nothing is sent. */
    @Test
    public void anAllocationNeedsAReceiver() throws Exception {
        LoginActivity home = supervisorLogsIn();
        openMenu(home, "6075");
        View page = current(home).getView();
        ((TextView) page.findViewById(R.id.edt_callId)).setText("QC24000104");
        page.findViewById(R.id.iv_callIdList).performClick();
        Host.settle(2000);
        // The submission count is taken before submit, so any request sent by the refused submit
        // would show up as a difference.
        int sent = Host.server().store().submissions("callAllocation").size();
        page.findViewById(R.id.tv_submitAllocation).performClick();
        Host.settle(300);

        assertEquals(home.getString(R.string.serv_center_error), snackbar(home));
        assertEquals(sent, Host.server().store().submissions("callAllocation").size());
        // The call keeps its earlier technicianId "503", so the refused allocation changed nothing
        // on the server.
        assertEquals("503", Host.server().store().callById("QC24000104").get("technicianId").getAsString());
    }
}
