/*
 * Checks the call history search on screen 8001: submitting with nothing entered shows the
 * dates-or-call-id message, then a call id alone returns just that call.
 */
package com.quariren.crm.calls;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.fragments.CallHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The rules of the call history search: it needs dates or a call id; a call id alone finds that call. */
@RunWith(RobolectricTestRunner.class)
public class CallHistoryRulesTest {

    @Test
    public void aSearchNeedsDatesOrACallIdAndACallIdAloneFindsIt() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Calls.openMenu(home, "8001");
        CallHistoryFragment history = (CallHistoryFragment) Calls.screen(home);
        // Nothing has been entered yet, so this submit has neither dates nor a call id.
        history.getView().findViewById(R.id.btnSubmit).performClick();
        Calls.assertSnackbar(home, home.getString(R.string.select_dates_or_callid));

        ((TextView) history.getView().findViewById(R.id.searchBar)).setText("QC24000090");
        history.getView().findViewById(R.id.btnSubmit).performClick();
        Host.settle(3000);
        assertEquals(Collections.singletonList("QC24000090"), Calls.callIds(history.getView().findViewById(R.id.call_list)));
    }
}
