package com.quariren.crm.desk;

import static com.quariren.crm.desk.DeskJobsTest.current;
import static com.quariren.crm.desk.DeskJobsTest.openMenu;
import static com.quariren.crm.desk.DeskJobsTest.pick;
import static com.quariren.crm.desk.DeskJobsTest.row;
import static com.quariren.crm.desk.DeskJobsTest.snackbar;
import static com.quariren.crm.desk.DeskJobsTest.supervisorLogsIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quariren.crm.Host;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.fragments.CallAllocationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The rules of call allocation: the unassigned calls, a service centre as the receiver, a receiver required, each
 * allocation its own calls, a failed search after the screen is left.
 */
@RunWith(RobolectricTestRunner.class)
public class CallAllocationRulesTest {

    /** The company's unassigned calls are listed; the one ticked goes to the service centre picked. */
    @Test
    public void anUnassignedCallTickedGoesToAServiceCentre() throws Exception {
        LoginActivity home = supervisorLogsIn();
        openMenu(home, "6075");
        View page = current(home).getView();
        page.findViewById(R.id.ll_callListType).performClick();
        pick(home.getString(R.string.not_assigned));
        Host.settle(1000);
        row(page.findViewById(R.id.rv_callIdsList), "QC24000106").findViewById(R.id.iv_checkBox).performClick();
        Host.settle(300);
        page.findViewById(R.id.ll_serviceName).performClick();
        pick("Quariren Partner Bengaluru");
        page.findViewById(R.id.tv_submitAllocation).performClick();
        Host.settle(2000);

        JsonObject call = Host.server().store().callById("QC24000106");
        assertEquals("103", call.get("ascCode").getAsString());
        assertEquals("", call.get("technicianId").getAsString());
    }

    /** A second allocation sends its own call alone, not again the call of the first. */
    @Test
    public void aSecondAllocationSendsOnlyItsOwnCall() throws Exception {
        LoginActivity home = supervisorLogsIn();
        openMenu(home, "6075");
        View page = current(home).getView();
        for (String callId : new String[]{"QC24000105", "QC24000106"}) {
            ((TextView) page.findViewById(R.id.edt_callId)).setText(callId);
            page.findViewById(R.id.iv_callIdList).performClick();
            Host.settle(2000);
            page.findViewById(R.id.ll_eng_name).performClick();
            pick("Ravi Deshmukh");
            page.findViewById(R.id.tv_submitAllocation).performClick();
            Host.settle(2000);
        }

        List<JsonObject> sent = Host.server().store().submissions("callAllocation");
        JsonArray callIds = sent.get(sent.size() - 1).getAsJsonObject("request")
                .getAsJsonArray("callAllocation").get(0).getAsJsonObject().getAsJsonArray("callIdList");
        assertEquals(1, callIds.size());
        assertEquals("QC24000106", callIds.get(0).getAsJsonObject().get("callId").getAsString());
    }

    /** A search whose connection fails after the user has left the screen ends there; the app goes on. */
    @Test
    public void aSearchFailingAfterTheScreenIsLeftEndsQuietly() throws Exception {
        LoginActivity home = supervisorLogsIn();
        openMenu(home, "6075");
        View page = current(home).getView();
        Host.server().stop();
        try {
            ((TextView) page.findViewById(R.id.edt_callId)).setText("QC24000105");
            page.findViewById(R.id.iv_callIdList).performClick();
            home.onBackPressed();
            Host.settle(3000);

            assertFalse(current(home) instanceof CallAllocationFragment);
        } finally {
            Host.freshServer();
        }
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
        int sent = Host.server().store().submissions("callAllocation").size();
        page.findViewById(R.id.tv_submitAllocation).performClick();
        Host.settle(300);

        assertEquals(home.getString(R.string.serv_center_error), snackbar(home));
        assertEquals(sent, Host.server().store().submissions("callAllocation").size());
        assertEquals("503", Host.server().store().callById("QC24000104").get("technicianId").getAsString());
    }
}
