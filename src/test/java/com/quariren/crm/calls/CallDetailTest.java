/*
 * Covers the call detail opened from the call list. It checks the customer and product shown, the
 * screens the page bars and the floating menu open, and the server requests behind "Next Call" and
 * "Register Call". Screens are identified by reading the fragment in the home's content frame
 * after each tap and settle.
 */
package com.quariren.crm.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.fragments.AMCFragment;
import com.quariren.crm.fragments.CallDetailFragment;
import com.quariren.crm.fragments.CallHistoryFragment;
import com.quariren.crm.fragments.EstimateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;

/** Jobs 7 and 9: a call's detail with its tabs, its button bar and floating menu; next call and call register. */
@RunWith(RobolectricTestRunner.class)
public class CallDetailTest {

    /**
     * The tabs show the call's customer and product; each tab's bar opens the call's "Estimate" (6007), from which
     * back returns to the call, and its "Call History" (8002) the history of the call.
     */
    @Test
    public void theDetailShowsCustomerAndProductAndItsBarOpensAScreenByCode() throws Exception {
        LoginActivity home = Calls.homeWithCallList();
        CallDetailFragment detail = Calls.openCall(home, Calls.CALL);
        assertEquals("Priya Sharma", ((TextView) detail.getView().findViewById(R.id.cuatomer_name)).getText().toString());
        assertEquals("AQ-RO-500", ((TextView) detail.getView().findViewById(R.id.product_name)).getText().toString());
        assertTrue(Journeys.texts(Calls.page(detail, 0).getView()).contains("Flat 12, Sunshine Residency, Baner Road"));
        assertTrue(Journeys.texts(Calls.page(detail, 1).getView()).contains("AQRO5-0001"));
        // Repeats for all three pages (customer, product, call). After back, the detail is read
        // again from the content frame, because the fragment shown then may not be the instance
        // held before.
        for (int page = 0; page < 3; page++) {
            Calls.tapBarButton(Calls.page(detail, page), "Estimate");
            Host.settle(2000);
            assertTrue(Calls.screen(home) instanceof EstimateFragment);
            // The Estimate screen reads the call from the key "callid", while the AMC screen below
            // uses "callId"; each is checked under its own key.
            assertEquals(Calls.CALL, Calls.screen(home).getArguments().getString("callid"));
            home.onBackPressed();
            Host.settle(1000);
            detail = (CallDetailFragment) Calls.screen(home);
        }

        Calls.tapBarButton(Calls.page(detail, 0), "Call History");
        Host.settle(2000);
        assertTrue(Calls.screen(home) instanceof CallHistoryFragment);
        // The history must list this call and nothing else.
        assertEquals(Collections.singletonList(Calls.CALL), Calls.callIds(Calls.screen(home).getView().findViewById(R.id.call_list)));
    }

    /** The floating button lists the location "3" menu; its "AMC" (6008) opens the AMC registration for the customer. */
    @Test
    public void theFloatingMenuOpensAScreenByCode() throws Exception {
        LoginActivity home = Calls.homeWithCallList();
        CallDetailFragment detail = Calls.openCall(home, Calls.CALL);
        detail.getView().findViewById(R.id.fab).performClick();
        Host.settle(500);
        Dialog menu = Calls.latestDialog();
        List<String> items = Journeys.texts(menu.findViewById(R.id.fab_item_layout));
        // On failure the message shows the menu's actual texts.
        assertTrue(items.toString(), items.containsAll(java.util.Arrays.asList("Estimate", "Part Status", "AMC", "Communication")));

        ((View) Calls.withText(menu.findViewById(R.id.fab_item_layout), "AMC").getParent()).performClick();
        Host.settle(2000);
        assertTrue(Calls.screen(home) instanceof AMCFragment);
        assertEquals(Calls.CALL, Calls.screen(home).getArguments().getString("callId"));
    }

    /** "Next Call" (6199) marks the call on the server and makes it the only next call on the device. */
    @Test
    public void nextCallMarksTheCall() throws Exception {
        LoginActivity home = Calls.homeWithCallList();
        CallDetailFragment detail = Calls.openCall(home, Calls.OTHER_CALL);
        Calls.tapBarButton(Calls.page(detail, 0), "Next Call");
        Host.settle(2000);

        List<JsonObject> marks = Host.server().store().submissions("markCallWorkStatus");
        // Takes the most recent markCallWorkStatus submission and the first entry of its array.
        JsonObject last = marks.get(marks.size() - 1).getAsJsonObject("request").getAsJsonArray("markCallWorkStatus").get(0).getAsJsonObject();
        assertEquals(Calls.OTHER_CALL, last.get("callId").getAsString());
        List<callDetailTable> next = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.IsNextCall.eq("Y")).list();
        assertEquals(1, next.size());
        assertEquals(Calls.OTHER_CALL, next.get(0).getCallId());
    }

    /** "Register Call" (6201) asks the server for a new call of the same customer and shows its answer. */
    @Test
    public void registerCallRegistersANewCallForTheCustomer() throws Exception {
        LoginActivity home = Calls.homeWithCallList();
        int before = calls().size();
        CallDetailFragment detail = Calls.openCall(home, Calls.CALL);
        Calls.tapBarButton(Calls.page(detail, 0), "Register Call");
        // The result is not asserted here; a timeout shows up as a failure of the size check
        // below.
        Host.settleUntil(() -> calls().size() > before, 10000);

        List<JsonObject> calls = calls();
        assertEquals(before + 1, calls.size());
        JsonObject registered = calls.get(calls.size() - 1);
        assertEquals("Priya Sharma", registered.get("customerName").getAsString());
        // The expected snackbar is built from the call id the server assigned, taken from its
        // newest call.
        Calls.assertSnackbar(home, "Call " + registered.get("callId").getAsString() + " registered");
    }

    /**
     * Wraps the checked IOException so the method can be called inside the settleUntil lambda.
     */
    private static List<JsonObject> calls() {
        try {
            return Host.server().store().calls();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
