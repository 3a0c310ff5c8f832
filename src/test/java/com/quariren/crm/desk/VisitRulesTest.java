/*
 * Checks the supervisor's visit forms: the customer visit form, reached by searching a call id
 * under menu code "6073", and the dealer visit form under "6072". Each refusal test fills only
 * part of a form, submits it, and then checks two things. The snackbar must show the expected
 * message, and the stub server must hold no submission that mentions the call. The model test
 * follows an added issue into ModelSelectionActivity, taken as the next activity the home started,
 * and types into its search bar.
 */
package com.quariren.crm.desk;

import static com.quariren.crm.desk.DeskJobsTest.current;
import static com.quariren.crm.desk.DeskJobsTest.listed;
import static com.quariren.crm.desk.DeskJobsTest.openMenu;
import static com.quariren.crm.desk.DeskJobsTest.pick;
import static com.quariren.crm.desk.DeskJobsTest.sign;
import static com.quariren.crm.desk.DeskJobsTest.snackbar;
import static com.quariren.crm.desk.DeskJobsTest.supervisorLogsIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quariren.crm.Host;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.ModelSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the customer and dealer visit forms: what they need before they are sent, and the dealer pick. */
@RunWith(RobolectricTestRunner.class)
public class VisitRulesTest {

    /** A customer visit is not sent unsigned. */
    @Test
    public void aCustomerVisitNeedsTheSignature() throws Exception {
        LoginActivity home = supervisorLogsIn();
        // The helper searches this call id and returns the same page view, now filled with the
        // call's visit form.
        View page = customerVisitOf(home, "QC24000103");
        ((TextView) page.findViewById(R.id.et_kta_customer_remark)).setText("All good");
        // The remark is filled but the signature is left empty, so the signature check is the one
        // that must fail.
        page.findViewById(R.id.tv_submit).performClick();
        Host.settle(300);

        assertEquals(home.getString(R.string.signature_error), snackbar(home));
        // Submissions are matched by their text containing the call id, so a visit sent for
        // another call cannot make this pass or fail.
        assertTrue(Host.server().store().submissions("submitCustomerVisitForm").stream()
                .noneMatch(s -> s.toString().contains("QC24000103")));
    }

    /** An issue added to a customer visit must be filled in before the visit is sent. */
    @Test
    public void anAddedIssueMustBeFilledIn() throws Exception {
        LoginActivity home = supervisorLogsIn();
        View page = customerVisitOf(home, "QC24000090");
        // Signature and remark are filled after the issue is added, so the only thing left
        // incomplete is the empty issue.
        page.findViewById(R.id.add_issue_view).performClick();
        sign(page.findViewById(R.id.et_kta_customer_signature));
        ((TextView) page.findViewById(R.id.et_kta_customer_remark)).setText("Second visit");
        page.findViewById(R.id.tv_submit).performClick();
        Host.settle(300);

        // The expected message is the string resource issue_list_eror, named as it stands.
        assertEquals(home.getString(R.string.issue_list_eror), snackbar(home));
        assertTrue(Host.server().store().submissions("submitCustomerVisitForm").stream()
                .noneMatch(s -> s.toString().contains("QC24000090")));
    }

    /** The model list of an issue narrows to the models whose code or name holds what is typed. */
    @Test
    public void theModelListNarrowsToWhatIsTyped() throws Exception {
        LoginActivity home = supervisorLogsIn();
        View page = customerVisitOf(home, "QC24000102");
        page.findViewById(R.id.add_issue_view).performClick();
        ViewGroup issues = page.findViewById(R.id.ll_extra_kta);
        DeskJobsTest.otherScreensPassed(home);
        // The last child of ll_extra_kta is the issue just added, and its model field opens the
        // picker.
        issues.getChildAt(issues.getChildCount() - 1).findViewById(R.id.ll_skuCode).performClick();
        // Robolectric only records a started activity, so the intent the home started is taken and
        // opened through Host.open.
        ModelSelectionActivity models = Host.open(shadowOf(home).getNextStartedActivity());
        Host.settle(1000);
        ((TextView) models.findViewById(R.id.searchBar)).setText("split");
        Host.settle(300);

        ListView list = models.findViewById(R.id.lv_models);
        // Typing "split" must leave exactly two models, in this order; the second code extends the
        // first, so each position is checked separately.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().contains("CB-SPL-15"));
        assertTrue(list.getAdapter().getItem(1).toString().contains("CB-SPL-15-OD"));
    }

    /** The dealers offered are those of the city picked; without a dealer and a date there is no search. */
    @Test
    public void aCityOffersItsOwnDealersAndTheSearchNeedsOne() throws Exception {
        LoginActivity home = supervisorLogsIn();
        // Zone, state and city are picked top down before any search.
        openMenu(home, "6072");
        View page = current(home).getView();
        page.findViewById(R.id.ll_zone).performClick();
        pick("West");
        page.findViewById(R.id.ll_state).performClick();
        pick("Maharashtra");
        page.findViewById(R.id.ll_city).performClick();
        pick("Nashik");
        // Searching with a city but no dealer must be refused with partner_error.
        page.findViewById(R.id.tv_search).performClick();
        Host.settle(300);
        assertEquals(home.getString(R.string.partner_error), snackbar(home));

        page.findViewById(R.id.ll_partner).performClick();
        // listed() gives the text of the list the dealer field opened; the picked city's dealer
        // must be in it and a dealer of another city must not.
        String dealers = listed();
        assertTrue(dealers.contains("Godavari Appliances"));
        assertFalse(dealers.contains("Sai Electronics"));
    }

    /**
     * Opens the customer visit search, enters the call id and searches; callers then read fields
     * from the page the search filled.
     */
    private static View customerVisitOf(LoginActivity home, String callId) throws InterruptedException {
        openMenu(home, "6073");
        View page = current(home).getView();
        ((TextView) page.findViewById(R.id.et_callId)).setText(callId);
        page.findViewById(R.id.tv_search).performClick();
        Host.settle(2000);
        return page;
    }
}
