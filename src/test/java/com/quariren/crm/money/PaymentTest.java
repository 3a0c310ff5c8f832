/*
 * Covers the card and history paths of the collection screen, reusing CollectionTest's helpers to
 * open a collection for customer C1002 and fill a receipt. The first test submits a POS receipt
 * and lets the started card screen return without any user action. It then checks the alert and
 * confirms the server has neither a collection nor a payment for that receipt. The second test
 * submits a cash receipt, reads its payment request number from the server, and finds and opens
 * that payment in the history.
 */
package com.quariren.crm.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.Collection_Tab_Activity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.PaymentDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * Card payment through the card SDK stand-in (job 23, POS) and the online payment history (job 24).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * POS: the server names the engineer's card reader, the SDK's terminal has no reader attached and refuses, the
     * screen asks to connect that reader; no collection is sent and nothing is paid.
     */
    @Test
    public void cardPaymentThroughTheTerminalIsRefusedAndNothingIsPaid() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Collection_Tab_Activity collection = CollectionTest.openCollection(home, "C1002");
        CollectionTest.fillReceipt(collection, "ASC-21", "Service charge", "POS", "599");
        Journeys.type(collection, R.id.tv_gst_2_value, "SPD-21");
        Journeys.tap(collection, R.id.tv_submitcollection);
        Host.settle(2000);

        // The user does nothing on the card screen; it finishes by itself, and its answer is
        // handed back to the collection screen.
        Screens.answerForResult(collection, terminal -> { });
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertTrue(Journeys.texts(alert.getWindow().getDecorView()).stream()
                .anyMatch(t -> t.contains("EZ-100") && t.contains("EZ100-000502")));
        // Both lookups give null when nothing matches the receipt number.
        assertNull(CollectionTest.sentWithReceipt("ASC-21"));
        assertNull(CollectionTest.paymentWithReceipt("ASC-21"));
    }

    /** A collection made now shows in the payment history; its row opens the request's details from the server. */
    @Test
    public void paymentHistoryShowsACollectionWithItsDetails() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Collection_Tab_Activity collection = CollectionTest.openCollection(home, "C1002");
        CollectionTest.fillReceipt(collection, "ASC-22", "Part charge", "Cash", "420");
        Journeys.type(collection, R.id.tv_gst_2_value, "SPD-22");
        Journeys.tap(collection, R.id.tv_submitcollection);
        // The longer wait covers both the collection and the payment records that the cash path
        // writes.
        Host.settle(3000);
        String number = CollectionTest.paymentWithReceipt("ASC-22").get("paymentReqNo").getAsString();

        Journeys.openMenu(home, "Payment History");
        RecyclerView list = home.findViewById(R.id.rv_paymentlist);
        int row = -1;
        // Every row is laid out and read, and the row whose request number matches is kept; its
        // mode, status and charge are checked there.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            List<String> texts = Journeys.texts(Screens.row(list, i));
            if (texts.contains("Payment request no. : " + number)) {
                row = i;
                assertTrue(texts.contains("Payment mode : Cash"));
                assertTrue(texts.contains("Payment status : SUCCESS"));
                assertTrue(texts.contains("Total charge : 420"));
            }
        }
        // row stays −1 when no row matches.
        assertTrue("the history lacks " + number, row >= 0);

        Screens.tapRow(list, row);
        // Tapping the row starts the details activity, which is opened from the intent Host
        // recorded.
        PaymentDetailsActivity details = Host.open(Host.nextScreen());
        Host.settle(1500);
        List<String> shown = Screens.shown(details);
        assertTrue(shown.contains("Payment request no. : " + number));
        assertTrue(shown.contains("ASC-22"));
        assertTrue(shown.contains("Service centre receipt book"));
        assertTrue(shown.contains("Part charge"));
        assertTrue(shown.contains(" #QC24000090"));
        // A payment already made shows no pay button.
        assertEquals(android.view.View.GONE, details.findViewById(R.id.tv_pay).getVisibility());
    }
}
