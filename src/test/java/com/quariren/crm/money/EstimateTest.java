/*
 * Drives the call estimate screen end to end and checks both what it shows and what the server
 * received. Each test logs in, opens a call's estimate through twoOfTheFirstPart, picks a service
 * level through serviceLevel, may change a field, and then submits. sentEstimate then reads back
 * the last submitEstimate body the server stored for that call. The helpers must run in that
 * order, because the service level list and the totals belong to the estimate screen that the
 * first helper opens.
 */
package com.quariren.crm.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.fragments.CallListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** Estimate for a call (job 21). */
@RunWith(RobolectricTestRunner.class)
public class EstimateTest {

    /**
     * The estimate of call QC24000103 (opened as the call's estimate button does, through the home's
     * openEstimateFragment, once My Calls has the call): the customer and product come from the call, the
     * service charge from the masters (model CB-SPL-15, call type 2, the service level picked: 1499), a part picked
     * from the part list at the commercial price, two of them; sent with the mail to the customer, the screen shows
     * the server's answer.
     */
    @Test
    public void estimateForACallIsSentWithItsPartsAndMail() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        // The returned view is the estimate's first part line, kept so its own part name and
        // amount fields can be read later.
        View part = twoOfTheFirstPart(home, "QC24000103");
        serviceLevel(home, "Level 1 - Inspection");
        assertTrue(Screens.shown(home).contains("C1003"));
        // The service charge is filled only once a level is picked; 1499 is the charge for this
        // model, call type and level.
        assertEquals("1499", ((TextView) home.findViewById(R.id.tv_service_charge)).getText().toString());
        assertEquals("(CB-P-201)-Indoor PCB assembly", ((TextView) part.findViewById(R.id.edt_parts)).getText().toString());
        // The amount is the quantity times the commercial unit price: 2 × 4200 = 8400.
        assertEquals("8400.0", ((TextView) part.findViewById(R.id.tv_amount)).getText().toString());
        // The total adds the service charge to the part amounts: 1499 + 8400 = 9899.
        assertEquals("9899.0", ((TextView) home.findViewById(R.id.tv_total_charge)).getText().toString());
        // Ticking this box is what makes the request carry mailToBeSent as "1".
        Journeys.tap(home, R.id.cb_mail_to_sent);
        Journeys.tap(home, R.id.tv_submit);

        // shows waits for the snackbar text, so the server store is read only after the submit has
        // reached it.
        assertTrue(Screens.shows(home, "saved and sent to the customer"));
        JsonObject sent = sentEstimate("QC24000103");
        assertEquals("1", sent.get("mailToBeSent").getAsString());
        assertEquals(9899, sent.get("totalCharge").getAsInt());
        assertEquals(1499, sent.get("serviceCharge").getAsInt());
        assertEquals("C1003", sent.getAsJsonObject("customerDetail").get("customerCode").getAsString());
        JsonObject partSent = sent.getAsJsonArray("part").get(0).getAsJsonObject();
        assertEquals("CB-P-201", partSent.get("partCode").getAsString());
        assertEquals(2, partSent.get("partQTY").getAsInt());
        // The part price sent is the line amount of 8400, not the unit price of 4200.
        assertEquals(8400, partSent.get("partPrice").getAsInt());
        // After an estimate is saved, the home's content frame goes back to the call list.
        assertTrue(Screens.content(home) instanceof CallListFragment);
    }

    /**
     * A residential customer's call (QC24000101, C1001): the part keeps its price for residents (RES), 1750 each, and
     * the service is priced by the level picked (AQ-RO-500, call type 1: Level 1 299, Level 2 449).
     */
    @Test
    public void aResidentialCustomersPartIsPricedForResidents() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        twoOfTheFirstPart(home, "QC24000101");
        serviceLevel(home, "Level 1 - Inspection");
        // Picking a second level must replace the service charge, not add to it.
        assertEquals("299", ((TextView) home.findViewById(R.id.tv_service_charge)).getText().toString());
        serviceLevel(home, "Level 2 - Minor repair");
        assertEquals("449", ((TextView) home.findViewById(R.id.tv_service_charge)).getText().toString());
        // At the residential price the part line is 2 × 1750 = 3500, and with the Level 2 charge
        // the total is 3500 + 449 = 3949.
        assertEquals("3949.0", ((TextView) home.findViewById(R.id.tv_total_charge)).getText().toString());
        Journeys.tap(home, R.id.tv_submit);

        assertTrue(Screens.shows(home, "saved and sent to the customer"));
        JsonObject estimate = sentEstimate("QC24000101");
        assertEquals(449, estimate.get("serviceCharge").getAsInt());
        JsonObject partSent = estimate.getAsJsonArray("part").get(0).getAsJsonObject();
        assertEquals("AQ-P-100", partSent.get("partCode").getAsString());
        // As in the commercial case, partPrice carries the line amount for two parts.
        assertEquals(3500, partSent.get("partPrice").getAsInt());
    }

    /** A service discount of 10% takes 149.9 off the 1499 service charge, and the total sent follows it. */
    @Test
    public void aServiceDiscountLowersTheTotalSent() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        twoOfTheFirstPart(home, "QC24000103");
        serviceLevel(home, "Level 1 - Inspection");
        ((TextView) home.findViewById(R.id.ed_descount_service_charge)).setText("10");
        // The wait lets the screen recompute the total before it is read.
        Host.settle(300);
        // 9899 − 149.9 = 9749.1, because only the service charge is discounted and the part amount
        // is not.
        assertEquals("9749.1", ((TextView) home.findViewById(R.id.tv_total_charge)).getText().toString());
        Journeys.tap(home, R.id.tv_submit);

        assertTrue(Screens.shows(home, "saved and sent to the customer"));
        // The total goes to the server as a decimal, so it is compared with a tolerance.
        assertEquals(9749.1, sentEstimate("QC24000103").get("totalCharge").getAsDouble(), 0.01);
    }

    /**
     * The estimate of that call opened from the home as the call's estimate button does (through openEstimateFragment,
     * once My Calls has the call), the part list's first part picked on its first line, two of them: that line.
     */
    private static View twoOfTheFirstPart(LoginActivity home, String callId) throws Exception {
        // My Calls is opened and given time to load before the estimate is opened with the call's
        // id.
        Journeys.openMenu(home, "My Calls");
        Host.settle(2000);
        home.openEstimateFragment("Estimate", true, callId);
        Host.settle(2000);
        // ll_esimate holds one view per part line, and its first child is the line the screen
        // starts with.
        View part = ((ViewGroup) home.findViewById(R.id.ll_esimate)).getChildAt(0);
        part.findViewById(R.id.iv_partSearch).performClick();
        // The part search starts the part list for a result, and tapping its first row returns
        // that part to this line.
        Screens.answerForResult(home, list -> Screens.tapRow(list.findViewById(R.id.rv_part_list), 0));
        ((TextView) part.findViewById(R.id.tv_qty)).setText("2");
        Host.settle(300);
        return part;
    }

    /** The service level picked from the estimate's list. */
    private static void serviceLevel(LoginActivity home, String name) throws InterruptedException {
        // The tap opens the pick list dialog, which pick then reads as the latest dialog.
        Journeys.tap(home, R.id.ll_service_level);
        Host.settle(1000);
        Screens.pick(name);
    }

    /** The last estimate the server received for that call. */
    private static JsonObject sentEstimate(String callId) throws IOException {
        // Each stored submission wraps the app's body under request.submitEstimate[0]. The filter
        // keeps this call's estimates and reduce keeps the last one, so a resubmitted estimate
        // wins. get throws if the server received none for the call.
        return Host.server().store().submissions("submitEstimate").stream()
                .map(s -> s.getAsJsonObject("request").getAsJsonArray("submitEstimate").get(0).getAsJsonObject())
                .filter(e -> callId.equals(e.get("callId").getAsString())).reduce((a, b) -> b).get();
    }
}
