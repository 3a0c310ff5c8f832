/*
 * Checks the knowledge bank's search and share rules by driving the screen with the helpers of
 * DeskJobsTest. It covers a search opened for a call, a search made offline after one document was
 * downloaded, and a mail share with a malformed address. Results are read from the RecyclerView's
 * adapter, and errors from the snackbar text.
 */
package com.quariren.crm.desk;

import static com.quariren.crm.desk.DeskJobsTest.current;
import static com.quariren.crm.desk.DeskJobsTest.online;
import static com.quariren.crm.desk.DeskJobsTest.openCall;
import static com.quariren.crm.desk.DeskJobsTest.openMenu;
import static com.quariren.crm.desk.DeskJobsTest.snackbar;
import static com.quariren.crm.desk.DeskJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.QuarirenApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rules of the knowledge bank: the search from a call, the search offline, and sharing by mail. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeBankRulesTest {

    /** Opened for a call, the filters take the call's brand, product and model and the search runs at once. */
    @Test
    public void fromACallTheSearchRunsOnTheCallsProduct() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        openCall(home, "QC24000102");
        // The listener is called directly with the call id, as the call page would, and the search
        // for the call's product runs on open, so only a settle is needed before the filters and
        // the single result are read.
        home.knowledgeBankListner("QC24000102");
        Host.settle(2000);
        View page = current(home).getView();

        assertEquals("Coolbreeze", ((TextView) page.findViewById(R.id.tv_brand)).getText().toString());
        RecyclerView list = page.findViewById(R.id.rv_knowledgeBank);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("Split AC gas charging checklist"));
    }

    /** Offline, the search looks in the documents kept on the device: a kept one is found, another is not. */
    @Test
    public void offlineTheSearchFindsOnlyKeptDocuments() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        openMenu(home, "6024");
        View page = current(home).getView();
        search(page, "membrane");
        RecyclerView list = page.findViewById(R.id.rv_knowledgeBank);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_downloadView).performClick();
        // A document is downloaded and saved locally first, because offline search looks only at
        // kept documents; going offline only after the save is why the wait comes first.
        Host.settleUntil(() -> QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().count() > 0, 15000);
        Host.settle(500);
        online(false);

        // An extra tap on the search control comes before each offline search, once results are
        // already shown.
        page.findViewById(R.id.tv_search).performClick();
        // Upper case still finds the kept document, so the offline match ignores case.
        search(page, "MEMBRANE");
        list = page.findViewById(R.id.rv_knowledgeBank);
        assertEquals(1, list.getAdapter().getItemCount());
        page.findViewById(R.id.tv_search).performClick();
        // This title matches only a document that was never downloaded, so offline it gives no
        // rows and the knowledge-bank error snackbar.
        search(page, "gas charging");
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.rv_knowledgeBank)).getAdapter().getItemCount());
        assertEquals(home.getString(R.string.knowlege_bank_error_mssg), snackbar(home));
    }

    /** A document is mailed only to a well-formed address; otherwise the dialog stays and says so. */
    @Test
    public void aDocumentIsSharedOnlyWithAValidAddress() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        openMenu(home, "6024");
        View page = current(home).getView();
        search(page, "");
        RecyclerView list = page.findViewById(R.id.rv_knowledgeBank);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_sendView).performClick();
        Dialog mail = ShadowDialog.getLatestDialog();
        ((TextView) mail.findViewById(R.id.ed_message)).setText("owner at customer.example");
        mail.findViewById(R.id.tv_ok).performClick();
        Host.settle(300);

        assertEquals(home.getString(R.string.valid_email_error), snackbar(home));
        // The dialog stays open, and no share request holding that text reaches the server.
        assertTrue(mail.isShowing());
        assertTrue(Host.server().store().submissions("submitDocumentShare").stream()
                .noneMatch(s -> s.toString().contains("owner at customer.example")));
    }

    /**
     * Types the title, taps search and waits two seconds so the results are in before the adapter
     * is read.
     */
    private static void search(View page, String title) throws InterruptedException {
        ((TextView) page.findViewById(R.id.ed_title)).setText(title);
        page.findViewById(R.id.tv_search).performClick();
        Host.settle(2000);
    }
}
