/*
 * Checks collection against a closed call of customer C1002. Each test goes from the home's side
 * menu to the collection screen, ticks the first call and fills the first receipt through its
 * dialogs. It then submits and looks the collection up in the stub server's store by its receipt
 * number. Each test uses its own receipt number, so lookups never pick up another test's
 * collection, even on a call that stays due. The charges add up as service 499 plus other 100 =
 * 599, plus parts 420 = 1019.
 */
package com.quariren.crm.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.Collection_Tab_Activity;
import com.quariren.crm.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Collection against calls (job 23): customer C1002's closed call QC24000090 (service 499 + other 100, parts 420)
 * is paid from the side menu's Collection screen. The server allows part payments, so every collection is sent
 * at once to submitData?sc; the call stays due and each test can collect on it again.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    /** The service charge paid in cash reaches the server as a paid request, and the screen says so and closes. */
    @Test
    public void cashCollectionAgainstAClosedCallReachesTheServer() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Collection_Tab_Activity collection = openCollection(home, "C1002");
        // 1019.0 is the whole amount due on the call: 499 + 100 + 420.
        assertTrue(Screens.shown(collection).contains("1019.0"));

        // 599 is the full service charge, the service 499 plus the other 100.
        fillReceipt(collection, "ASC-11", "Service charge", "Cash", "599");
        Journeys.type(collection, R.id.tv_gst_2_value, "SPD-11");
        Journeys.tap(collection, R.id.tv_submitcollection);

        // Only the prefix is checked, because the payment request number comes from the server.
        assertTrue(Screens.shows(collection, "Collection saved, payment request PR"));
        JsonObject sent = sentWithReceipt("ASC-11");
        // The stored submission records the sc marker it arrived with.
        assertEquals("sc", sent.get("marker").getAsString());
        JsonObject request = sent.getAsJsonObject("request").getAsJsonArray("submitCollection").get(0).getAsJsonObject();
        assertEquals("QC24000090", request.getAsJsonArray("callList").get(0).getAsJsonObject().get("callId").getAsString());
        assertEquals("SPD-11", request.get("spdInvoiceNo").getAsString());
        JsonObject receipt = request.getAsJsonArray("collection").get(0).getAsJsonObject();
        assertEquals(3, receipt.get("paymentType").getAsInt());
        assertEquals(1, receipt.get("chargeType").getAsInt());
        assertEquals(2, receipt.get("receiptSourceId").getAsInt());
        assertEquals(599, receipt.get("totalAmount").getAsInt());
        JsonObject payment = paymentWithReceipt("ASC-11");
        assertEquals("SUCCESS", payment.get("txnStatus").getAsString());
        assertEquals("Cash", payment.get("paymentModeDesc").getAsString());
        // Waits 2500 ms after the message before checking that the screen is closing.
        Host.settle(2500);
        assertTrue(collection.isFinishing());
    }

    /** A cheque is refused until its bank is picked, then sent with its number, date, bank and amount. */
    @Test
    public void chequeNeedsItsBankAndIsSentWithItsDetails() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Collection_Tab_Activity collection = openCollection(home, "C1002");
        // Passes no amount, because a cheque takes its amount in the cheque row rather than the
        // cash field.
        View receipt = fillReceipt(collection, "ASC-12", "Part charge", "Cheque", null);
        // The first cheque row of the receipt holds the number, amount, date and bank.
        View cheque = ((ViewGroup) receipt.findViewById(R.id.ll_cheque_detail_parts)).getChildAt(0);
        ((TextView) cheque.findViewById(R.id.edt_cheque_no)).setText("004512");
        ((TextView) cheque.findViewById(R.id.edt_cheque_amount)).setText("420");
        cheque.findViewById(R.id.ll_cheque_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Takes the picker's preset date. Its shown text is later compared with what was sent.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(300);
        Journeys.type(collection, R.id.tv_gst_2_value, "SPD-12");

        Journeys.tap(collection, R.id.tv_submitcollection);
        assertTrue(Screens.shows(collection, "Please select the bank"));
        // The refused attempt must store nothing under ASC-12.
        assertNull(sentWithReceipt("ASC-12"));

        cheque.findViewById(R.id.ll_bank_name).performClick();
        Screens.pick("HDFC Bank");
        Journeys.tap(collection, R.id.tv_submitcollection);
        assertTrue(Screens.shows(collection, "Collection saved"));
        JsonObject receiptSent = sentWithReceipt("ASC-12").getAsJsonObject("request").getAsJsonArray("submitCollection")
                .get(0).getAsJsonObject().getAsJsonArray("collection").get(0).getAsJsonObject();
        assertEquals(4, receiptSent.get("paymentType").getAsInt());
        assertEquals(2, receiptSent.get("chargeType").getAsInt());
        JsonObject chequeSent = receiptSent.getAsJsonArray("paymentDetail").get(0).getAsJsonObject();
        assertEquals("004512", chequeSent.get("chequeNumber").getAsString());
        assertEquals("HDFC Bank", chequeSent.get("bankName").getAsString());
        // Compares against the date the screen shows, so the test holds on any day and in any date
        // format the app uses.
        assertEquals(((TextView) cheque.findViewById(R.id.tv_cheque_date)).getText().toString(), chequeSent.get("date").getAsString());
        assertEquals(420, chequeSent.get("amount").getAsInt());
    }

    /** An empty mandatory invoice number and more than the service charge are refused with their messages. */
    @Test
    public void refusedCollectionsAreNotSent() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Collection_Tab_Activity collection = openCollection(home, "C1002");
        // A cash receipt for the full 599 with the invoice number left empty, so the first submit
        // fails on the invoice.
        fillReceipt(collection, "ASC-13", "Service charge", "Cash", "599");
        Journeys.tap(collection, R.id.tv_submitcollection);
        assertTrue(Screens.shows(collection, "Invoice Number is mandatory"));

        Journeys.type(collection, R.id.tv_gst_2_value, "SPD-13");
        View receipt = ((ViewGroup) collection.findViewById(R.id.ll_receipt_detail_parts)).getChildAt(0);
        ((TextView) receipt.findViewById(R.id.edt_cash_amount)).setText("600");
        Journeys.tap(collection, R.id.tv_submitcollection);
        assertTrue(Screens.shows(collection, "Please enter the service amount"));
        assertNull(sentWithReceipt("ASC-13"));
        // Both refusals keep the screen open and send nothing.
        assertFalse(collection.isFinishing());
    }

    /** A collection against an AMC sold (excluding) goes to the server as that collection type, with its AMC number. */
    @Test
    public void soldAmcCollectionIsSentWithItsTypeAndAmcNumber() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Collection_Tab_Activity collection = openCollection(home, "C1002");
        // The collection type is picked before the receipt is filled, and it is sent with the AMC
        // contract number.
        Journeys.tap(collection, R.id.ll_paymentoptions);
        Screens.pick("Sold AMC (excluding)");
        fillReceipt(collection, "ASC-14", "Service charge", "Cash", "599");
        Journeys.type(collection, R.id.edt_amccontractnum, "AMC-7001");
        Journeys.type(collection, R.id.tv_gst_2_value, "SPD-14");
        Journeys.tap(collection, R.id.tv_submitcollection);

        assertTrue(Screens.shows(collection, "Collection saved"));
        JsonObject request = sentWithReceipt("ASC-14").getAsJsonObject("request").getAsJsonArray("submitCollection")
                .get(0).getAsJsonObject();
        assertEquals(3, request.get("collectionType").getAsInt());
        assertEquals("AMC-7001", request.get("AMCContractNumber").getAsString());
    }

    /** From the home's side menu to the calls of one customer waiting for collection, the first one ticked. */
    static Collection_Tab_Activity openCollection(LoginActivity home, String customerCode) throws Exception {
        // The home search lists the customer, and its first row starts the collection screen.
        // There the first call waiting for collection is ticked.
        Journeys.openMenu(home, "Collection");
        Journeys.type(home, R.id.edt_cust_code, customerCode);
        Journeys.tap(home, R.id.tv_submitcollection);
        Host.settle(2000);
        Screens.tapRow(home.findViewById(R.id.rv_collectionsearchlist), 0);
        Collection_Tab_Activity collection = Host.open(Host.nextScreen());
        Host.settle(2000);
        Screens.tapRow(collection.findViewById(R.id.rv_collectionlist), 0);
        return collection;
    }

    /** Fills the first receipt: its number from the service centre's book, the charge type, mode and amount. */
    static View fillReceipt(Collection_Tab_Activity collection, String number, String chargeType, String mode,
                            String amount) throws InterruptedException {
        // Always the first receipt row, with its source always the service centre's receipt book.
        // The charge type and mode are picked by their exact row text.
        View receipt = ((ViewGroup) collection.findViewById(R.id.ll_receipt_detail_parts)).getChildAt(0);
        ((TextView) receipt.findViewById(R.id.edt_receipt_no)).setText(number);
        receipt.findViewById(R.id.ll_receipt_source).performClick();
        Screens.pick("Service centre receipt book");
        receipt.findViewById(R.id.ll_service_type).performClick();
        Screens.pick(chargeType);
        receipt.findViewById(R.id.ll_payment_type).performClick();
        Screens.pick(mode);
        // A null amount leaves the cash field as it was, for modes such as cheque that take the
        // amount elsewhere.
        if (amount != null) {
            ((TextView) receipt.findViewById(R.id.edt_cash_amount)).setText(amount);
        }
        return receipt;
    }

    /** The collection the server received with this receipt number, or null. */
    static JsonObject sentWithReceipt(String number) throws Exception {
        // Returns the first stored collection whose first receipt carries this number.
        for (JsonObject sent : Host.server().store().submissions("submitCollection")) {
            JsonObject request = sent.getAsJsonObject("request").getAsJsonArray("submitCollection").get(0).getAsJsonObject();
            if (number.equals(request.getAsJsonArray("collection").get(0).getAsJsonObject().get("receiptNumber").getAsString())) {
                return sent;
            }
        }
        return null;
    }

    /** The payment request the server raised for this receipt number, or null. */
    static JsonObject paymentWithReceipt(String number) throws Exception {
        // Matches the receipt number the server stored with each payment request. It returns null
        // when none matches.
        return Host.server().store().payments().stream()
                .filter(p -> number.equals(p.get("receiptNumber").getAsString())).findFirst().orElse(null);
    }
}
