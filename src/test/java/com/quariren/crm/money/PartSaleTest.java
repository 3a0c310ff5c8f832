/*
 * Walks a part sale from the side menu through to the server and back. The test finds customer
 * C1004, adds two parts with addPart and asks the server for the tax break-up. It then fills the
 * date, signature, payment mode and invoice number and submits. Afterwards it finds the stored
 * sale by its invoice number and the payment by the sale id, then reopens the sale through the
 * customer's quotation list. addPart repeats the add-part screen's steps for one part and returns
 * to the sale screen.
 */
package com.quariren.crm.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.fragments.PartSaleFragment;
import com.quariren.crm.fragments.SalesQuotationListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Part sale and its sales quotations (job 27). */
@RunWith(RobolectricTestRunner.class)
public class PartSaleTest {

    /**
     * Part sale from the side menu for customer C1004: two parts picked through the part search, their tax
     * break-up from the server (CGST and SGST 9% on 2100), cash for the total; the server keeps the sale with both
     * parts and a paid request, the screen gives the sale's id, and the customer's sales quotations then open it.
     */
    @Test
    public void partSaleOfTwoPartsReachesTheServerAndIsListed() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Journeys.openMenu(home, "Part Sale");
        Journeys.type(home, R.id.edt_cust_code, "C1004");
        // The customer search answers with a list, and its first row opens the part sale screen
        // for that customer.
        Journeys.tap(home, R.id.tv_submitcollection);
        Host.settle(2000);
        Screens.tapRow(home.findViewById(R.id.rv_collectionsearchlist), 0);
        Host.settle(2000);
        assertTrue(Screens.content(home) instanceof PartSaleFragment);
        addPart(home, "RO membrane");
        addPart(home, "Sediment filter");
        List<String> parts = Screens.shown(home);
        // Each part line shows its code with a leading space and a hash, and the exact text is
        // matched.
        assertTrue(parts.contains(" #AQ-P-100"));
        assertTrue(parts.contains(" #AQ-P-101"));

        Journeys.tap(home, R.id.get_tax_breakup);
        Host.settle(2000);
        // The total after the break-up is the 2100 base plus CGST and SGST at 9% each: 2100 + 189
        // + 189 = 2478.
        assertEquals("2478.0", ((TextView) home.findViewById(R.id.tv_total_pay_cost)).getText().toString());
        assertTrue(Screens.shown(home).contains("189.00 (9.00%)"));
        Journeys.tap(home, R.id.ll_invoice_date);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(300);
        View sale = Screens.content(home).getView();
        Screens.sign(sale.findViewById(R.id.tv_signature));
        ((ViewGroup) sale.findViewById(R.id.ll_add_receipt)).getChildAt(0).findViewById(R.id.ll_payment_type).performClick();
        Screens.pick("Cash");
        Journeys.type(home, R.id.et_spdinvoiceno, "SPD-501");
        Journeys.tap(home, R.id.tv_submit);
        Host.settle(2000);

        // Submissions are matched on the invoice number typed above, and the stored record carries
        // the sale id the server gave.
        JsonObject sent = Host.server().store().submissions("submitSalesDetail").stream()
                .filter(s -> "SPD-501".equals(s.get("invoiceNo").getAsString())).findFirst().get();
        String salesId = sent.get("salesId").getAsString();
        JsonObject request = sent.getAsJsonObject("request").getAsJsonArray("submitSalesDetail").get(0).getAsJsonObject();
        assertEquals("C1004", request.get("customerCode").getAsString());
        assertEquals(2478, request.get("totalSalesCost").getAsInt());
        assertEquals(189.0, request.get("cgstAmount").getAsDouble(), 0.01);
        JsonArray products = request.getAsJsonArray("product");
        assertEquals(2, products.size());
        assertEquals("AQ-P-100", products.get(0).getAsJsonObject().get("partCode").getAsString());
        // partCost is sent as text, so it is compared with the string the app formats.
        assertEquals("1850.0", products.get(0).getAsJsonObject().get("partCost").getAsString());
        assertEquals("AQ-P-101", products.get(1).getAsJsonObject().get("partCode").getAsString());
        JsonObject payment = Host.server().store().payments().stream()
                .filter(p -> salesId.equals(p.get("documentId") == null ? "" : p.get("documentId").getAsString())).findFirst().get();
        assertEquals("SUCCESS", payment.get("txnStatus").getAsString());

        AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog names the sale id as the contract number, and its positive button leads to
        // the snackbar checked next.
        assertTrue(Journeys.texts(saved.getWindow().getDecorView()).contains("Saved. Contract number: " + salesId));
        saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.shows(home, "Part sale " + salesId + " saved"));
        // The wait lets the snackbar go before the search runs again.
        Host.settle(2500);

        // The same customer search is repeated, but this time its first row opens the sales
        // quotation list, which includes the new sale.
        Journeys.tap(home, R.id.tv_submitcollection);
        Host.settle(2000);
        Screens.tapRow(home.findViewById(R.id.rv_collectionsearchlist), 0);
        Host.settle(1000);
        assertTrue(Screens.content(home) instanceof SalesQuotationListFragment);
        assertTrue(Screens.shown(home).contains(salesId));
        Screens.tapRow(home.findViewById(R.id.rv_quotation_list), 0);
        Host.settle(2000);
        assertTrue(Screens.content(home) instanceof PartSaleFragment);
        List<String> reopened = Screens.shown(home);
        assertTrue(reopened.contains(" #AQ-P-100"));
        assertTrue(reopened.contains("SPD-501"));
        // A reopened sale is shown without its submit button.
        assertEquals(View.GONE, home.findViewById(R.id.tv_submit).getVisibility());
    }

    /** Add part: the part search screen, the brand, the part found by its text in the list, back to the sale. */
    private static void addPart(LoginActivity home, String part) throws Exception {
        Journeys.tap(home, R.id.add_part);
        Host.settle(1000);
        // The brand is picked from its pick list first, and the part search then takes the typed
        // text.
        Journeys.tap(home, R.id.ll_brand);
        Host.settle(500);
        Screens.pick("Aquaflo");
        Journeys.type(home, R.id.edt_parts, part);
        Journeys.tap(home, R.id.iv_partSearch);
        // The part list screen is started for a result, and its first row is the part found by the
        // typed text.
        Screens.answerForResult(home, list -> Screens.tapRow(list.findViewById(R.id.rv_part_list), 0));
        // This button leaves the add-part screen with the picked part added to the sale.
        Journeys.tap(home, R.id.tv_submitPSWarehouse);
        Host.settle(1000);
    }
}
