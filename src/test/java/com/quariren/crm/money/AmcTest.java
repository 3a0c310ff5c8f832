/*
 * Checks AMC registration, its listing as a quotation, and the AMC eligibility check against the
 * stub server. Registration fills one bathroom through the dialogs, asks the server for the tax
 * break-up, signs, pays in cash and submits. The test then reads the stored submission and the
 * payment request matched to it. With CGST and SGST at 9% each, a 14990 product gives 1349.10 for
 * each tax and 17688.20 in all, and these figures are checked on screen, in the request and in the
 * payment. Eligibility moves the purchase date one year and then six years back and compares the
 * plans that are listed.
 */
package com.quariren.crm.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.fragments.AMCEligibility;
import com.quariren.crm.fragments.AMCFragment;
import com.quariren.crm.fragments.QuotationListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/**
 * AMC registration and its quotations (job 25) and the AMC eligibility check (job 26). Engineer and customers are
 * in one state (27), so the tax break-up is CGST and SGST at 9% each.
 */
@RunWith(RobolectricTestRunner.class)
public class AmcTest {

    /**
     * AMC registration from the side menu for customer C1001: one bathroom with a covered RO purifier (14990),
     * its tax break-up from the server, cash for the total; the server keeps the AMC with the break-up and a paid
     * request, the screen gives the contract number, and the customer's quotation list then opens the AMC again.
     */
    @Test
    public void amcRegistrationIsSubmittedWithItsTaxBreakUpAndListedAsAQuotation() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        // Searches customer C1001 and returns the AMC form's root view, so later lookups stay
        // inside that fragment.
        View amc = openAmc(home, "C1001");
        Journeys.type(home, R.id.et_call_id, "QC24000101");
        fillBathroom(home, amc);
        View bathroom = bathroom(amc);
        ((CheckBox) bathroom.findViewById(R.id.cb_coveredInAMC)).setChecked(true);
        Host.settle(300);
        assertTrue(Journeys.texts(bathroom).contains("14990"));
        bathroom.findViewById(R.id.get_tex_breakup).performClick();
        Host.settle(2000);
        List<String> taxed = Journeys.texts(bathroom);
        // Each tax is 9% of 14990, which is 1349.10, and the total is 14990 + 2 × 1349.10 =
        // 17688.20. Both must show in the bathroom once the server answers.
        assertTrue(taxed.toString(), taxed.contains("1349.10 (9%)"));
        assertTrue(taxed.contains("17688.20"));
        Journeys.tap(home, R.id.ll_amc_start_date);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(300);
        Screens.sign(amc.findViewById(R.id.tv_signature));
        ((ViewGroup) amc.findViewById(R.id.ll_add_receipt)).getChildAt(0).findViewById(R.id.ll_payment_type).performClick();
        Screens.pick("Cash");
        Journeys.tap(home, R.id.tv_submit);
        Host.settle(2000);

        // lastSent keeps the last matching submission, so an earlier AMC for the same customer
        // cannot be read here.
        JsonObject sent = lastSent("C1001");
        String contract = sent.get("contractNumber").getAsString();
        JsonObject request = sent.getAsJsonObject("request").getAsJsonArray("submitAMCDetail").get(0).getAsJsonObject();
        assertEquals("QC24000101", request.get("callId").getAsString());
        assertEquals("Y", request.get("isAmcPurchased").getAsString());
        // Doubles are compared within 0.01, so 17688.2 matches whatever rounding the app sends.
        assertEquals(17688.2, request.get("totalAMCCost").getAsDouble(), 0.01);
        assertEquals(1349.1, request.get("cgstAmount").getAsDouble(), 0.01);
        assertEquals(1349.1, request.get("sgstAmount").getAsDouble(), 0.01);
        JsonObject bathroomSent = request.getAsJsonArray("bathroom").get(0).getAsJsonObject();
        assertEquals("9", bathroomSent.get("cgstPer").getAsString());
        assertEquals("AQ-RO-500", bathroomSent.getAsJsonArray("product").get(0).getAsJsonObject().get("model").getAsString());
        // The payment request is matched on documentId equal to the AMC's amcId. Payments without
        // a documentId compare as an empty string, so they never match.
        JsonObject payment = Host.server().store().payments().stream()
                .filter(p -> sent.get("amcId").getAsString().equals(p.get("documentId") == null ? "" : p.get("documentId").getAsString()))
                .findFirst().get();
        assertEquals("SUCCESS", payment.get("txnStatus").getAsString());
        assertEquals("17688.20", payment.get("totalCharges").getAsString());

        // The latest alert confirms the save with the contract number the server returned. Its
        // positive button then brings up the registered message.
        AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Journeys.texts(saved.getWindow().getDecorView()).contains("Saved. Contract number: " + contract));
        saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.shows(home, "AMC registered, contract " + contract));
        Host.settle(2500);

        // Searching again with the customer code still typed lists the same customer, and its
        // first row now opens the quotation list, where the new contract must appear.
        Journeys.tap(home, R.id.tv_submitcollection);
        Host.settle(2000);
        Screens.tapRow(home.findViewById(R.id.rv_collectionsearchlist), 0);
        Host.settle(1000);
        assertTrue(Screens.content(home) instanceof QuotationListFragment);
        assertTrue(Screens.shown(home).contains(contract));
        Screens.tapRow(home.findViewById(R.id.rv_quotation_list), 0);
        Host.settle(2000);
        assertTrue(Screens.content(home) instanceof AMCFragment);
        List<String> reopened = Screens.shown(home);
        assertTrue(reopened.contains("QC24000101"));
        assertTrue(reopened.contains("Comprehensive AMC"));
        assertTrue(reopened.contains("Aquaflo RO 500 (7 L)"));
        assertTrue(reopened.contains("1349.10 (9%)"));
        // The reopened AMC shows the saved values, and its submit is GONE, so it cannot be sent
        // again.
        assertEquals(View.GONE, home.findViewById(R.id.tv_submit).getVisibility());
    }

    /** A bathroom without its tax break-up has no amount: the AMC is refused with the message and not sent. */
    @Test
    public void amcWithoutTaxBreakUpIsRefused() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        View amc = openAmc(home, "C1003");
        Journeys.type(home, R.id.et_call_id, "QC24000103");
        fillBathroom(home, amc);
        Journeys.tap(home, R.id.tv_submit);
        // With no break-up there is no amount, so submit must refuse before anything reaches the
        // server.
        assertTrue(Screens.shows(home, "Please click on tax breakup to get the amount"));
        // C1003 is used only here, so any stored AMC for it would mean the refused form was sent.
        assertTrue(lastSent("C1003") == null);
    }

    /**
     * AMC eligibility from the side menu: a UV purifier bought a year ago is eligible, and the server's plans for its
     * category are listed with tax and totals; the search modified, bought six years ago, it is not, and no plan is listed.
     */
    @Test
    public void amcEligibilityShowsThePlansOfAnEligibleProduct() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Journeys.openMenu(home, "AMC Eligibility");
        assertTrue(Screens.content(home) instanceof AMCEligibility);
        Journeys.tap(home, R.id.ll_brand);
        Screens.pick("Aquaflo");
        Journeys.tap(home, R.id.ll_model);
        Screens.pick("AQ-UV-200");
        assertTrue(Screens.shown(home).contains("UV Purifier"));
        Journeys.type(home, R.id.ed_serial_num, "AQUV2-0002");
        // Purchased one year before today, which makes the product eligible.
        purchased(home, -1);
        Journeys.tap(home, R.id.tv_submit);
        Host.settle(2000);

        List<String> shown = Screens.shown(home);
        assertTrue(shown.toString(), shown.contains("AMC eligible: Yes"));
        assertTrue(shown.contains("Aquaflo Basic Care"));
        assertTrue(shown.contains("Aquaflo Total Care"));
        // The figure must appear among the plan totals. The plan of another brand must not be
        // listed.
        assertTrue(shown.contains("1298.0"));
        assertFalse(shown.contains("Coolbreeze Comfort Care"));

        // Submit is tapped again before the date is changed, and the form is then searched a
        // second time with the earlier purchase date.
        Journeys.tap(home, R.id.tv_submit);
        purchased(home, -6);
        Journeys.tap(home, R.id.tv_submit);
        Host.settle(2000);
        shown = Screens.shown(home);
        assertTrue(shown.toString(), shown.contains("AMC eligible: No"));
        assertFalse(shown.toString(), shown.contains("Aquaflo Basic Care"));
    }

    /** The date of purchase picked in its dialog, that many years from today. */
    private static void purchased(LoginActivity home, int years) throws InterruptedException {
        Journeys.tap(home, R.id.ll_date_of_purchase);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.add moves the year but keeps the day where it can. A 29 February today becomes
        // 28 February in a year without a leap day.
        Calendar bought = Calendar.getInstance();
        bought.add(Calendar.YEAR, years);
        // Calendar.MONTH is zero-based, which is the same base updateDate expects, so the value
        // passes through unchanged.
        date.updateDate(bought.get(Calendar.YEAR), bought.get(Calendar.MONTH), bought.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(300);
    }

    /** AMC Registration from the side menu, the customer searched by code and tapped: the AMC form. */
    private static View openAmc(LoginActivity home, String customerCode) throws Exception {
        // Searches by customer code and taps the first row of the results. This must open the AMC
        // form in the home's content area.
        Journeys.openMenu(home, "AMC Registration");
        Journeys.type(home, R.id.edt_cust_code, customerCode);
        Journeys.tap(home, R.id.tv_submitcollection);
        Host.settle(2000);
        Screens.tapRow(home.findViewById(R.id.rv_collectionsearchlist), 0);
        Host.settle(2000);
        assertTrue(Screens.content(home) instanceof AMCFragment);
        return Screens.content(home).getView();
    }

    /** AMC and customer type, one bathroom with its location, area and scheme, and an RO purifier in it. */
    private static void fillBathroom(LoginActivity home, View amc) throws Exception {
        // The order matters. The bathroom count must be typed before the row exists, and the
        // settle lets the row be added before bathroom() reads it.
        Journeys.tap(home, R.id.ll_amc_type);
        Screens.pick("Comprehensive AMC");
        Journeys.tap(home, R.id.ll_cust_type);
        Screens.pick("Home");
        Journeys.type(home, R.id.et_no_of_bathroom, "1");
        Host.settle(300);
        View bathroom = bathroom(amc);
        bathroom.findViewById(R.id.ll_location).performClick();
        Screens.pick("Kitchen");
        bathroom.findViewById(R.id.ll_area).performClick();
        Screens.pick("Counter top");
        bathroom.findViewById(R.id.ll_scheme).performClick();
        Screens.pick("Basic care - 1 year");
        // The category and SKU lists come from the server when tapped, so each waits 500 ms before
        // its pick. The SKU list follows the category picked.
        bathroom.findViewById(R.id.ll_prod_cat).performClick();
        Host.settle(500);
        Screens.pick("Aquaflo");
        bathroom.findViewById(R.id.ll_sku).performClick();
        Host.settle(500);
        Screens.pick("AQ-RO-500");
    }

    private static View bathroom(View amc) {
        // The first bathroom row. The form adds one child per bathroom counted.
        return ((ViewGroup) amc.findViewById(R.id.ll_bathroom_and_product)).getChildAt(0);
    }

    /** The last AMC the server received for a customer, or null. */
    private static JsonObject lastSent(String customerCode) throws Exception {
        // Scans every stored AMC submission and keeps the last one for the customer. It returns
        // null when there is none.
        JsonObject last = null;
        for (JsonObject sent : Host.server().store().submissions("submitAMCDetail")) {
            JsonObject amc = sent.getAsJsonObject("request").getAsJsonArray("submitAMCDetail").get(0).getAsJsonObject();
            if (customerCode.equals(amc.get("customerCode").getAsString())) {
                last = sent;
            }
        }
        return last;
    }
}
