/*
 * Checks accessory selling from the side menu through to the purchase screen. The list shows the
 * stub server's three accessories. Purchasing with none ticked must leave a message, and ticking
 * rows 0 and 2 must carry only those two accessories over. On the purchase screen, the discount
 * field of the first item is edited and its total is read back. Texts are read through the Screens
 * and Journeys helpers, so a hidden value counts as absent.
 */
package com.quariren.crm.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.AccessoryPurchasingActivity;
import com.quariren.crm.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Accessory selling (job 28). The purchase screen's submit has no handler in the app, so nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class AccessorySellingTest {

    /**
     * The server's accessories are listed with price and stock; purchasing without a pick is refused; the two
     * ticked ones reach the purchase screen with their prices, and a discount lowers an item's total.
     */
    @Test
    public void pickedAccessoriesReachThePurchaseScreenWithTheirPrices() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Journeys.openMenu(home, "Accessory Selling");
        RecyclerView list = home.findViewById(R.id.recycle_view);
        // The server offers exactly three accessories, and all of them must be listed.
        assertEquals(3, list.getAdapter().getItemCount());
        List<String> first = Journeys.texts(Screens.row(list, 0));
        assertTrue(first.contains("Wall stand for split AC"));
        assertTrue(first.contains("1200"));
        // Tapping purchase with nothing ticked must refuse with the message instead of opening the
        // purchase screen.
        Journeys.tap(home, R.id.tv_purchase);
        assertTrue(Screens.shows(home, "Please select at least one accessory"));

        // Ticks by clicking the rows' checkboxes so the adapter's handlers record the picks. Row 1
        // is left unticked, which the purchase screen is later checked against.
        Screens.row(list, 0).findViewById(R.id.item_checkbox).performClick();
        Screens.row(list, 2).findViewById(R.id.item_checkbox).performClick();
        Journeys.tap(home, R.id.tv_purchase);
        Host.settle(500);
        // Opens the screen the home started on purchase, so the picks travel in that intent.
        AccessoryPurchasingActivity purchase = Host.open(Host.nextScreen());
        Host.settle(500);
        List<String> shown = Screens.shown(purchase);
        assertTrue(shown.contains("Wall stand for split AC"));
        assertTrue(shown.contains("Pre-filter kit"));
        assertTrue(shown.contains("Total 450"));
        assertFalse(shown.contains("Voltage stabiliser 4 kVA"));

        TextView discount = firstItem(purchase).findViewById(R.id.et_discount);
        // The discount is typed into the first item and its total is read back without settling,
        // so the total has to follow the text change at once. 1200 less 200 gives Total 1000.
        discount.setText("200");
        assertEquals("Total 1000", ((TextView) firstItem(purchase).findViewById(R.id.tv_total_amount)).getText().toString());
    }

    /** The first accessory on the purchase screen. */
    private static ViewGroup firstItem(Activity purchase) {
        // The first child of accessory_layout is the first picked accessory, the wall stand priced
        // 1200.
        return (ViewGroup) ((ViewGroup) purchase.findViewById(R.id.accessory_layout)).getChildAt(0);
    }
}
