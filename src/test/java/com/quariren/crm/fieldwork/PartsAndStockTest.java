/*
 * Robolectric tests for the parts and stock screens. A home from Journeys.registerAndLogIn, or
 * from Ui.logIn as the supervisor, opens each screen through a side-menu tap, or through
 * openPartSearchFragment called directly. The tests answer the pickers with Ui.pick and pass the
 * PartSearchListActivity result back to the home by hand. They then check the texts the screen
 * shows, home.tempProduct, or the "sendAuditData" submissions kept by the test server's Store.
 * Host.settle and settleUntil wait for background work. partCodes and rowOf read the lists by the
 * texts they show.
 */
package com.quariren.crm.fieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.PartSearchListActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.fragments.InventoryFragment;
import com.quariren.crm.singleTon.SubmitSalesData;
import com.quariren.stubs.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Parts and stock from the home's side menu (jobs 29-32): part search with warehouse stock, verifying a serial,
 * the engineer's own inventory and the supervisor's inventory audit.
 */
@RunWith(RobolectricTestRunner.class)
public class PartsAndStockTest {

    /** Brand and model picked, the part text searched: the part of that model is found and its warehouse stock shown. */
    @Test
    public void partSearchFindsAPartOfTheModelAndItsWarehouseStock() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Ui.openMenu(home, "Part Search");
        // Each ll_brand or ll_model click opens a popup, which Ui.pick answers by the row's exact
        // text.
        home.findViewById(R.id.ll_brand).performClick();
        Host.settle(500);
        Ui.pick("Aquaflo");
        home.findViewById(R.id.ll_model).performClick();
        Host.settle(500);
        Ui.pick("( AQ-UV-200 )-Aquaflo UV 200 (6 L)");
        ((EditText) home.findViewById(R.id.edt_parts)).setText("lamp");
        home.findViewById(R.id.iv_partSearch).performClick();
        Host.settle(500);

        // The intent the home started for result is taken before nextScreen opens it, because
        // receiveResult needs that same intent to route the result back to the home.
        Intent asked = shadowOf(home).peekNextStartedActivityForResult().intent;
        PartSearchListActivity list = Ui.nextScreen(PartSearchListActivity.class);
        Ui.tapText(list.findViewById(R.id.rv_part_list), "UV lamp 11 W");
        // Tapping a row finishes the list screen. Its result code and intent are then handed to
        // the home at 226, since the test does it itself rather than leaving it to the system.
        assertTrue(list.isFinishing());
        shadowOf(home).receiveResult(asked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Host.settle(500);
        assertTrue(Ui.shows(home, "AQ-P-102"));

        home.findViewById(R.id.tv_submitPSWarehouse).performClick();
        // This polls for up to 10000 ms until the warehouse name is shown.
        Host.settleUntil(() -> Ui.shows(home, "Pune central store"), 10000);
        assertTrue(Ui.shows(home, "Pune central store"));
        // contains on the list of shown texts needs one text equal to "18" as a whole, so the
        // stock figure must appear on its own.
        assertTrue(Ui.shown(home).contains("18"));
        assertFalse(Ui.shows(home, "Mumbai regional store"));
    }

    /** An unknown serial is refused with the server's word; a known product and part serial show their details. */
    @Test
    public void aKnownSerialVerifiesAndAnUnknownOneDoesNot() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Ui.openMenu(home, "Verify Part");
        Journeys.type(home, R.id.tv_product_sn, "NOPE-000");
        Journeys.tap(home, R.id.tv_verify);
        Host.settleUntil(() -> Ui.shows(home, "Serial number not found"), 10000);
        assertTrue(Ui.shows(home, "Serial number not found"));
        // With the unknown serial refused, the details panel stays hidden.
        assertFalse(home.findViewById(R.id.scl_visibility).isShown());

        Journeys.type(home, R.id.tv_product_sn, "CBS15-0003");
        Journeys.type(home, R.id.tv_part_sn, "PCB-77001");
        Journeys.tap(home, R.id.tv_verify);
        // The second verify runs on the same screen with both serials filled, and waits until the
        // details panel shows.
        Host.settleUntil(() -> home.findViewById(R.id.scl_visibility).isShown(), 10000);
        assertEquals("Coolbreeze", ((TextView) home.findViewById(R.id.tv_brand)).getText().toString());
        assertEquals("Air Conditioner", ((TextView) home.findViewById(R.id.tv_product_category)).getText().toString());
        assertEquals("CB-SPL-15", ((TextView) home.findViewById(R.id.tv_model)).getText().toString());
        assertEquals("Indoor PCB assembly", ((TextView) home.findViewById(R.id.tv_part_desc)).getText().toString());
        assertEquals("Part CB-P-201 fits model CB-SPL-15", ((TextView) home.findViewById(R.id.tv_combination)).getText().toString());
    }

    /** My inventory lists the good stock; the defective choice lists the defective stock only. */
    @Test
    public void myInventoryShowsTheStockSplitGoodAndDefective() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Ui.openMenu(home, "My Inventory");
        // The same list view is kept across the radio taps; partCodes reads its texts again each
        // time.
        View list = home.findViewById(R.id.inventory_reycler_view);
        assertTrue(Ui.texts(list).contains("AQ-P-101"));
        assertTrue(Ui.texts(list).contains("Sediment filter cartridge"));

        Journeys.tap(home, R.id.radio_defective);
        Host.settle(500);
        // The defective choice must list CB-P-200 and must not list AQ-P-101.
        assertTrue(partCodes(list).contains("CB-P-200"));
        assertFalse(partCodes(list).contains("AQ-P-101"));
        Journeys.tap(home, R.id.radio_good);
        Host.settle(500);
        // Back on the good choice, both codes are listed.
        assertTrue(partCodes(list).containsAll(List.of("AQ-P-101", "CB-P-200")));

        ((SearchView) home.findViewById(R.id.search_invent)).setQuery("sediment", false);
        Host.settle(500);
        assertEquals(List.of("AQ-P-101"), partCodes(list));
    }

    /**
     * Opened from a part sale, the part picked with its quantity and serial goes back as the sale's line, priced
     * from the price list, and the search screen closes.
     */
    @Test
    public void fromAPartSaleThePickedPartBecomesTheSaleLineWithItsPrice() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        // The part search is opened through the home's method with these arguments, not through
        // the side menu.
        home.openPartSearchFragment("Part Search", "false", true, true);
        Host.settle(1000);
        home.findViewById(R.id.ll_brand).performClick();
        Host.settle(500);
        Ui.pick("Aquaflo");
        home.findViewById(R.id.ll_model).performClick();
        Host.settle(500);
        Ui.pick("( AQ-UV-200 )-Aquaflo UV 200 (6 L)");
        // Unlike the first search, no part text is typed here; brand and model alone lead to the
        // part list.
        home.findViewById(R.id.iv_partSearch).performClick();
        Host.settle(500);
        Intent asked = shadowOf(home).peekNextStartedActivityForResult().intent;
        PartSearchListActivity list = Ui.nextScreen(PartSearchListActivity.class);
        Ui.tapText(list.findViewById(R.id.rv_part_list), "UV lamp 11 W");
        shadowOf(home).receiveResult(asked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Host.settle(500);

        ((NumberPicker) home.findViewById(R.id.tv_partQuantity)).setValue(2);
        Journeys.type(home, R.id.ed_partSN, "UVL-5521");
        home.findViewById(R.id.tv_submitPSWarehouse).performClick();
        Host.settle(500);
        // The home's tempProduct field holds the sale line built when the part is submitted.
        SubmitSalesData.Product line = home.tempProduct;
        assertEquals("AQ-P-102", line.getPartCode());
        assertEquals("2", line.getQuantity());
        assertEquals("UVL-5521", line.getPartSN());
        assertEquals("650", line.getPartUnitPrice());
        // Worked through: unit price "650" times quantity 2 gives "1300.0". The trailing ".0"
        // shows the cost is formatted from a floating value.
        assertEquals("1300.0", line.getPartCost());
        // The brand is held as "1", not as the brand name picked at 292.
        assertEquals("1", line.getBrand());
        // A null lookup means the part search views are gone from the home.
        assertNull(home.findViewById(R.id.tv_submitPSWarehouse));
    }

    /**
     * The supervisor audits an engineer's stock: two cartridges counted short and recovered are priced from the price list,
     * and the audit goes to the server with its total, invoice and remark, for that engineer.
     */
    @Test
    public void anAuditIsSentWithItsTotalsForTheEngineer() throws Exception {
        LoginActivity home = Ui.logIn(Ui.SUPERVISOR_MOBILE);
        Ui.openMenu(home, "Auditing");
        Journeys.tap(home, R.id.ll_engName);
        Host.settle(500);
        Ui.pick("Ravi Deshmukh");
        Journeys.tap(home, R.id.tv_search);
        Host.settleUntil(() -> Ui.shows(home, "AQ-P-101"), 10000);

        View row = rowOf(home.findViewById(R.id.rv_auditing_list), "AQ-P-101");
        ((EditText) row.findViewById(R.id.ed_phy_qty)).setText("4");
        Host.settle(300);
        assertEquals("-2", ((TextView) row.findViewById(R.id.tv_short_qty)).getText().toString());
        row.findViewById(R.id.ll_reason).performClick();
        Host.settle(300);
        Ui.pick("Missing");
        // The row is looked up again after the reason pick instead of reusing the earlier view.
        row = rowOf(home.findViewById(R.id.rv_auditing_list), "AQ-P-101");
        row.findViewById(R.id.ll_action).performClick();
        Host.settle(300);
        Ui.pick("Recovered");
        Host.settle(1000);
        // The total comes to "500.0" once both reason and action are set on the short row.
        assertEquals("500.0", ((TextView) home.findViewById(R.id.tv_amount)).getText().toString());

        Store store = Host.server().store();
        // Only submissions past this count belong to this audit, so earlier entries in the same
        // store do not disturb the checks.
        int before = store.submissions("sendAuditData").size();
        Journeys.type(home, R.id.ed_inovice, "INV-7731");
        Journeys.type(home, R.id.edt_remark, "two cartridges missing");
        Journeys.tap(home, R.id.tv_submitAudit);
        Host.settleUntil(() -> store.submissions("sendAuditData").size() > before, 10000);
        // the app's answer too, so that it does not land in the next test
        Host.settleUntil(() -> !Host.busy(), 10000);

        List<JsonObject> sent = store.submissions("sendAuditData");
        assertEquals(before + 1, sent.size());
        // Each submission keeps its request body under "request"; the audit is the first element
        // of its "sendAuditData" array.
        JsonObject audit = sent.get(before).getAsJsonObject("request").getAsJsonArray("sendAuditData").get(0).getAsJsonObject();
        assertEquals("500.0", audit.get("amount").getAsString());
        assertEquals("INV-7731", audit.get("invoice").getAsString());
        assertEquals("two cartridges missing", audit.get("remark").getAsString());
        // The audit carries the picked engineer's code, "503", not the supervisor's.
        assertEquals("503", audit.get("technicianCd").getAsString());
        JsonObject part = audit.getAsJsonArray("partList").get(0).getAsJsonObject();
        assertEquals("AQ-P-101", part.get("partCode").getAsString());
        assertEquals("4", part.get("physicalQty").getAsString());
        assertEquals("-2", part.get("shortExcessQty").getAsString());
        // Exactly one row is sent in partList.
        assertEquals(1, audit.getAsJsonArray("partList").size());
    }

    /** The part text is not searched before a brand is picked: the code's message, and no part list opens. */
    @Test
    public void aPartSearchNeedsABrandFirst() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Ui.openMenu(home, "Part Search");
        ((EditText) home.findViewById(R.id.edt_parts)).setText("lamp");
        home.findViewById(R.id.iv_partSearch).performClick();
        Host.settle(500);
        assertTrue(Ui.shows(home, "Please select Brand first"));
        // Every intent the app started is drained until Host.nextScreen returns null. The test
        // fails if any of them targets the part list; an empty queue passes.
        for (Intent started = Host.nextScreen(); started != null; started = Host.nextScreen()) {
            assertNotEquals(PartSearchListActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    /**
     * An audit row given a reason but no action is refused, and so is an audit without its invoice number; nothing
     * reaches the server until both are given.
     */
    @Test
    public void anAuditNeedsReasonAndActionForEachRowAndAnInvoice() throws Exception {
        LoginActivity home = Ui.logIn(Ui.SUPERVISOR_MOBILE);
        Store store = Host.server().store();
        int before = store.submissions("sendAuditData").size();
        Ui.openMenu(home, "Auditing");
        Journeys.tap(home, R.id.ll_engName);
        Host.settle(500);
        Ui.pick("Ravi Deshmukh");
        Journeys.tap(home, R.id.tv_search);
        Host.settleUntil(() -> Ui.shows(home, "AQ-P-101"), 10000);
        View row = rowOf(home.findViewById(R.id.rv_auditing_list), "AQ-P-101");
        ((EditText) row.findViewById(R.id.ed_phy_qty)).setText("5");
        row.findViewById(R.id.ll_reason).performClick();
        Host.settle(300);
        Ui.pick("Damaged in transit");
        // The invoice is filled here, so the refusal at 406 comes from the row that has a reason
        // but no action.
        Journeys.type(home, R.id.ed_inovice, "INV-7732");
        Journeys.tap(home, R.id.tv_submitAudit);
        Host.settle(500);
        assertTrue(Ui.shows(home, "Please select the reason and action"));

        row = rowOf(home.findViewById(R.id.rv_auditing_list), "AQ-P-101");
        row.findViewById(R.id.ll_action).performClick();
        Host.settle(300);
        Ui.pick("Recovered");
        Host.settle(1000);
        // With the action now given, the invoice is cleared so that the second check, on the
        // invoice, is the one hit.
        Journeys.type(home, R.id.ed_inovice, "");
        Journeys.tap(home, R.id.tv_submitAudit);
        Host.settle(500);
        assertTrue(Ui.shows(home, "Please enter the invoice number"));
        // The submission count is unchanged after both refused attempts.
        assertEquals(before, store.submissions("sendAuditData").size());
    }

    /** My inventory fetched for an empty stock whose connection fails after the user has left the screen ends there. */
    @Test
    public void anInventoryFetchFailingAfterTheScreenIsLeftEndsQuietly() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        // The local inventory table is emptied and the server stopped, so the screen has no stored
        // stock and its fetch fails.
        QuarirenApplication.getDaoSession().getInventryTableDao().deleteAll();
        Host.server().stop();
        try {
            Ui.tapMenu(home, "My Inventory");
            // Pending fragment transactions run at once, so the check below sees the fragment the
            // menu tap put in content_frame.
            home.getSupportFragmentManager().executePendingTransactions();
            assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof InventoryFragment);
            // Back is pressed before any settle, so the failed fetch returns only after the screen
            // has been left.
            home.onBackPressed();
            Host.settle(3000);

            assertFalse(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof InventoryFragment);
        } finally {
            // A fresh server is restored even when an assertion fails, so later tests do not meet
            // a stopped server.
            Host.freshServer();
        }
    }

    /** The part codes the inventory list shows, in order. */
    private static List<String> partCodes(View list) {
        List<String> codes = new ArrayList<>();
        for (String text : Ui.texts(list)) {
            // The pattern needs two capitals, "-P-" and three digits. "AQ-P-101" matches, while
            // "Sediment filter cartridge" and "18" do not; the list keeps the order the texts are
            // shown in.
            if (text.matches("[A-Z]{2}-P-\\d{3}")) {
                codes.add(text);
            }
        }
        return codes;
    }

    /** The row of a list that shows this part code. */
    private static View rowOf(RecyclerView list, String partCode) {
        // Only the rows the RecyclerView currently holds as children are searched. The first row
        // with any text containing the code wins, and the error lists every text when none does.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(partCode))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + partCode + ": " + Ui.texts(list));
    }
}
