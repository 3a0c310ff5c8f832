/*
 * Checks that "Next Call" on the call detail shows the network error and sends no
 * markCallWorkStatus while the device is offline.
 */
package com.quariren.crm.calls;

import static org.junit.Assert.assertEquals;

import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.fragments.CallDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the call detail's bar: next call needs the network. */
@RunWith(RobolectricTestRunner.class)
public class CallDetailRulesTest {

    /** Without a connection "Next Call" says so and sends nothing. */
    @Test
    public void nextCallOfflineShowsTheNetworkError() throws Exception {
        LoginActivity home = Calls.homeWithCallList();
        CallDetailFragment detail = Calls.openCall(home, Calls.OTHER_CALL);
        // The submissions are counted first so that only requests made after the tap would change
        // the number.
        int before = Calls.sent("markCallWorkStatus").size();
        Calls.offline();
        try {
            Calls.tapBarButton(Calls.page(detail, 0), "Next Call");
            Calls.assertSnackbar(home, home.getString(R.string.network_error));
            assertEquals(before, Calls.sent("markCallWorkStatus").size());
        } finally {
            Calls.online();
        }
    }
}
