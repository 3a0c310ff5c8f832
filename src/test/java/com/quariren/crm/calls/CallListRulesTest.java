/*
 * Checks call list behaviour through its filter dialog, the empty list offline, and the refresh
 * icon. Expected lists are worked out from the server's data through Calls, so the tests hold even
 * if other tests add calls.
 */
package com.quariren.crm.calls;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.TreeSet;

/** The rules of the call list: filter groups, clearing the filter, the empty list offline, refresh. */
@RunWith(RobolectricTestRunner.class)
public class CallListRulesTest {

    /** Ticks in two filter groups must both hold (in warranty and air conditioner); Clear then shows every call again. */
    @Test
    public void filterGroupsCombineAndClearShowsEveryCall() throws Exception {
        LoginActivity home = Calls.homeWithCallList();
        home.findViewById(R.id.im_filter).performClick();
        Dialog filter = Calls.latestDialog();
        // Ticks in-warranty on the dialog's first group.
        Calls.row(filter.findViewById(R.id.filter_list), home.getString(R.string.in_warranty)).performClick();
        // Switches the dialog to the product category group before ticking a row there.
        filter.findViewById(R.id.tv_filter_product_cat).performClick();
        Calls.row(filter.findViewById(R.id.filter_list), "Air Conditioner").performClick();
        filter.findViewById(R.id.tv_apply).performClick();
        Host.settle(2000);
        // Only OTHER_CALL is both in warranty and an air conditioner.
        assertEquals(Collections.singletonList(Calls.OTHER_CALL), Calls.callIds(Calls.callList(home)));

        home.findViewById(R.id.im_filter).performClick();
        filter = Calls.latestDialog();
        // Clear only takes effect once Apply is tapped.
        filter.findViewById(R.id.tv_clear).performClick();
        filter.findViewById(R.id.tv_apply).performClick();
        Host.settle(2000);
        assertEquals(Calls.serverOpenCalls(), new TreeSet<>(Calls.callIds(Calls.callList(home))));
    }

    /** With no calls on the device and no connection, the list says so and stays empty. */
    @Test
    public void offlineTheEmptyListShowsTheNetworkError() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Calls.offline();
        try {
            // Uses tapMenu without openMenu's 3 s settle; assertSnackbar does the waiting.
            Calls.tapMenu(home, "6005");
            Calls.assertSnackbar(home, home.getString(R.string.network_error));
            assertEquals(0, Calls.callIds(Calls.callList(home)).size());
        } finally {
            Calls.online();
        }
    }

    /** Refresh fetches the list again: a call registered on the server since shows up. */
    @Test
    public void refreshShowsACallRegisteredSince() throws Exception {
        LoginActivity home = Calls.homeWithCallList();
        // Registering a call adds one open call on the server while the list on the device stays
        // as fetched.
        Calls.tapBarButton(Calls.page(Calls.openCall(home, Calls.CALL), 0), "Register Call");
        // A snackbar appearing is taken as the sign that the register answer has arrived.
        Host.settleUntil(() -> !Calls.snackbars(home).isEmpty(), 10000);
        home.onBackPressed();
        Host.settle(1000);
        TreeSet<String> before = new TreeSet<>(Calls.callIds(Calls.callList(home)));

        home.findViewById(R.id.im_refresh).performClick();
        Host.settle(3000);
        TreeSet<String> after = new TreeSet<>(Calls.callIds(Calls.callList(home)));
        assertEquals(Calls.serverOpenCalls(), after);
        // Refresh must bring in exactly the one newly registered call.
        assertEquals(before.size() + 1, after.size());
    }
}
