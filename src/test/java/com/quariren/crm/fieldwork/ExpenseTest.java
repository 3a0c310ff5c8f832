/*
 * Drives the daily expense screens through the real UI under Robolectric. It checks what each save
 * writes to the local DAO tables and what the summary screen sends to the stub server's store.
 * Each test logs in afresh, opens Expense from the home's menu, picks a day in the date picker,
 * and fills the local conveyance or out-station rows before saving. Claims are checked by counting
 * the store's submitExpense entries before and after, so entries left by earlier tests never
 * count. The helpers share the date picking, the out-station day that two tests need, and the
 * query for its saved rows.
 */
package com.quariren.crm.fieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.ExpenseSummaryActivity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.stubs.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fenraDor.expenseList;
import fenraDor.expenseListDao;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Daily expenses from the home's side menu (job 38): a day's local conveyance and charges saved, then the claim
 * for the days summed on the summary screen and sent through the queue.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpenseTest {

    /**
     * Yesterday's ride (12 km by two wheeler at 3.5) and a parking charge of 50 are saved; the summary of the day
     * shows them and the claim reaches the server with those amounts. The same day cannot be claimed twice.
     */
    @Test
    public void anExpenseSavedAndSubmittedWithItsTotals() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        // The store is taken up front so its count of claims can be read before anything is
        // submitted.
        Store store = Host.server().store();
        Ui.openMenu(home, "Expense");
        // The same Calendar is reused later as both the summary's from and to dates, so the range
        // covers exactly the day saved here.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Journeys.tap(home, R.id.ll_date);
        // The short settle lets the date picker dialog appear before pickDay chooses from it;
        // every picker in these tests is opened the same way.
        Host.settle(300);
        pickDay(yesterday);

        Journeys.tap(home, R.id.ll_local_convence);
        Journeys.tap(home, R.id.ll_mode);
        Host.settle(300);
        Ui.pick("Two wheeler");
        Journeys.type(home, R.id.tv_distance_enter, "12");
        // The screen works out the amount as distance times the mode's rate: 12 km at 3.5 gives
        // 42.0, shown with its decimal.
        assertEquals("42.0", ((TextView) home.findViewById(R.id.expense_amount)).getText().toString());
        // The charge row is the first child of the charge list; clicking its type field opens the
        // picker for the charge head, and its amount is then set straight on the view.
        View charge = ((LinearLayout) home.findViewById(R.id.ll_call_expense)).getChildAt(0);
        charge.findViewById(R.id.ll_expnse).performClick();
        Host.settle(300);
        Ui.pick("Parking");
        ((TextView) charge.findViewById(R.id.tv_amount)).setText("50");
        // Save succeeds here because the distance has its mode and the charge has its amount, the
        // two things the validation test leaves out.
        Journeys.tap(home, R.id.tv_save);
        Host.settle(500);
        assertTrue(Ui.shows(home, "Saved successfully"));

        Journeys.tap(home, R.id.tv_summary);
        ExpenseSummaryActivity summary = Ui.nextScreen(ExpenseSummaryActivity.class);
        Journeys.tap(summary, R.id.ll_from_date);
        Host.settle(300);
        pickDay(yesterday);
        Journeys.tap(summary, R.id.ll_to_date);
        Host.settle(300);
        pickDay(yesterday);
        // The longer settle lets the summary load the saved days for the picked range before its
        // totals are read.
        Host.settle(1000);
        assertEquals("12", ((TextView) summary.findViewById(R.id.tv_distance)).getText().toString());
        // The summary shows the 42.0 from the entry screen as 42, without its decimal, while the
        // claim below still carries 42.0.
        assertEquals("42", ((TextView) summary.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals(List.of("Parking : ", "50"), Ui.texts(summary.findViewById(R.id.ll_otherCharges)));

        // Counting before submitting makes this test's claim the entry at index before, whatever
        // earlier tests left in the store.
        int before = store.submissions("submitExpense").size();
        Journeys.type(summary, R.id.et_remark, "field visits");
        Journeys.tap(summary, R.id.tv_submit_btn);
        // Waits up to 10000 for the server to receive the claim rather than for a fixed time.
        Host.settleUntil(() -> store.submissions("submitExpense").size() > before, 10000);
        assertEquals(before + 1, store.submissions("submitExpense").size());
        // The claim sits under request and then submitExpense; dayWiseExpenseDetail holds one
        // entry per claimed day, and expnSummaryDetail holds one per charge head.
        JsonObject claim = store.submissions("submitExpense").get(before).getAsJsonObject("request").getAsJsonObject("submitExpense");
        JsonObject day = claim.getAsJsonArray("dayWiseExpenseDetail").get(0).getAsJsonObject();
        assertEquals("42.0", day.get("travelAmount").getAsString());
        assertEquals("12", day.get("actualDistance").getAsString());
        assertEquals("50", day.getAsJsonArray("expnDetails").get(0).getAsJsonObject().get("expnAmount").getAsString());
        JsonObject parking = claim.getAsJsonArray("expnSummaryDetail").get(0).getAsJsonObject();
        assertEquals("Parking", parking.get("expnHeadDesc").getAsString());
        assertEquals("50", parking.get("expnAmount").getAsString());
        // The remark typed on the summary travels on the charge head's entry as engineerRemarks.
        assertEquals("field visits", parking.get("engineerRemarks").getAsString());
        assertTrue(Ui.shows(summary, "Call updated successfully"));

        // After a successful claim the summary closes itself, and the settle gives it time to
        // finish before the home opens a new one.
        Host.settle(2500);
        assertTrue(summary.isFinishing());
        Journeys.tap(home, R.id.tv_summary);
        ExpenseSummaryActivity again = Ui.nextScreen(ExpenseSummaryActivity.class);
        Journeys.tap(again, R.id.ll_from_date);
        Host.settle(300);
        pickDay(yesterday);
        Journeys.tap(again, R.id.ll_to_date);
        Host.settle(300);
        pickDay(yesterday);
        Host.settle(1000);
        // Submitting the same day again is refused on the device: the message is shown and the
        // store still holds only before + 1 claims.
        Journeys.tap(again, R.id.tv_submit_btn);
        Host.settle(1000);
        assertTrue(Ui.shows(again, "Expense already submitted"));
        assertEquals(before + 1, store.submissions("submitExpense").size());
    }

    /** An out-station day's charges (lodging, food) are summed per type on the summary and in the claim. */
    @Test
    public void anOutStationDaysChargesAreClaimedPerType() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Store store = Host.server().store();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -2);
        // Uses the day two back; the helper saves it and leaves the home on the expense form,
        // where the summary button is tapped next.
        outStationDaySaved(home, day);
        assertTrue(Ui.shows(home, "Saved successfully"));

        Journeys.tap(home, R.id.tv_summary);
        ExpenseSummaryActivity summary = Ui.nextScreen(ExpenseSummaryActivity.class);
        Journeys.tap(summary, R.id.ll_from_date);
        Host.settle(300);
        pickDay(day);
        Journeys.tap(summary, R.id.ll_to_date);
        Host.settle(300);
        pickDay(day);
        Host.settle(1000);
        // The out-station section lists each head as a label followed by its amount, so
        // containsAll checks the pairs loosely, in any order.
        List<String> shown = Ui.texts(summary.findViewById(R.id.ll_outstationCharges));
        assertTrue(shown.toString(), shown.containsAll(List.of("Lodging : ", "800", "Food allowance : ", "250")));

        int before = store.submissions("submitExpense").size();
        Journeys.tap(summary, R.id.tv_submit_btn);
        Host.settleUntil(() -> store.submissions("submitExpense").size() > before, 10000);
        JsonObject claim = store.submissions("submitExpense").get(before).getAsJsonObject("request").getAsJsonObject("submitExpense");
        // Each key joins a head with its expnType, so Lodging/EXPUPCRG maps to 800; the map
        // equality also proves that no other head or type was sent.
        Map<String, String> perType = new HashMap<>();
        claim.getAsJsonArray("expnSummaryDetail").forEach(e -> perType.put(
                e.getAsJsonObject().get("expnHeadDesc").getAsString() + "/" + e.getAsJsonObject().get("expnType").getAsString(),
                e.getAsJsonObject().get("expnAmount").getAsString()));
        assertEquals(Map.of("Lodging/EXPUPCRG", "800", "Food allowance/EXPUPCRG", "250"), perType);
    }

    /** A distance without its mode, and a charge without its amount, are refused with the code's messages. */
    @Test
    public void anExpenseNeedsAModeForItsDistanceAndAnAmountForItsCharge() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Ui.openMenu(home, "Expense");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Journeys.tap(home, R.id.ll_date);
        Host.settle(300);
        pickDay(yesterday);
        Journeys.tap(home, R.id.ll_local_convence);
        // With a distance of 8 and no mode picked, save is refused with the message the screen
        // gives for a missing mode.
        Journeys.type(home, R.id.tv_distance_enter, "8");
        Journeys.tap(home, R.id.tv_save);
        Host.settle(500);
        assertTrue(Ui.shows(home, "Please enter the amount for the mode"));

        Journeys.tap(home, R.id.ll_mode);
        Host.settle(300);
        // The mode is now given, but the Toll charge still has no amount, and that refusal carries
        // the message asserted below.
        Ui.pick("Public transport");
        View charge = ((LinearLayout) home.findViewById(R.id.ll_call_expense)).getChildAt(0);
        charge.findViewById(R.id.ll_expnse).performClick();
        Host.settle(300);
        Ui.pick("Toll");
        Journeys.tap(home, R.id.tv_save);
        Host.settle(500);
        assertTrue(Ui.shows(home, "Please select a call"));
        assertFalse(Ui.shows(home, "Saved successfully"));
        // An empty day table proves that neither refused save wrote anything.
        assertEquals(0, QuarirenApplication.getDaoSession().getDayExpanseTableDao().count());
    }

    /** An out-station charge of a saved day, removed and the day saved again, is gone from the day's rows. */
    @Test
    public void aSavedOutStationChargeRemovedIsDeletedOnTheNextSave() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -2);
        // The helper returns the out-station charge list so that its second row, Food allowance,
        // can be reached.
        LinearLayout charges = outStationDaySaved(home, day);
        // Both heads were stored as rows of the out-station type.
        assertEquals(2, outStationRows().size());

        // The minus on the second row removes Food allowance from the form; saving again must
        // delete its stored row, leaving only Lodging at 800.
        charges.getChildAt(1).findViewById(R.id.im_minus).performClick();
        Journeys.tap(home, R.id.tv_save);
        Host.settle(500);
        List<expenseList> rows = outStationRows();
        assertEquals(1, rows.size());
        assertEquals("800", rows.get(0).getAmount());
    }

    /** A mode picked and then cleared with "Select" leaves no mode behind, so the day's charge is saved. */
    @Test
    public void aModeClearedWithSelectDoesNotBlockTheSave() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Ui.openMenu(home, "Expense");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Journeys.tap(home, R.id.ll_date);
        Host.settle(300);
        pickDay(yesterday);
        Journeys.tap(home, R.id.ll_local_convence);
        Journeys.tap(home, R.id.ll_mode);
        Host.settle(300);
        Ui.pick("Two wheeler");
        // Reopening the mode picker and choosing Select clears the Two wheeler choice made just
        // before.
        Journeys.tap(home, R.id.ll_mode);
        Host.settle(300);
        Ui.pick("Select");
        View charge = ((LinearLayout) home.findViewById(R.id.ll_call_expense)).getChildAt(0);
        charge.findViewById(R.id.ll_expnse).performClick();
        Host.settle(300);
        Ui.pick("Parking");
        ((TextView) charge.findViewById(R.id.tv_amount)).setText("50");
        Journeys.tap(home, R.id.tv_save);
        Host.settle(500);
        assertFalse(Ui.shows(home, "Please enter the amount for the mode"));
        assertTrue(Ui.shows(home, "Saved successfully"));
        // The saved day row holds an empty mode rather than Two wheeler, which is why the mode
        // check did not fire.
        assertEquals("", QuarirenApplication.getDaoSession().getDayExpanseTableDao().loadAll().get(0).getMode());
    }

    /** Opens Expense on the home, enters that day out-station with Lodging 800 and Food allowance 250, and saves; returns the charge rows. */
    private static LinearLayout outStationDaySaved(LoginActivity home, Calendar day) throws InterruptedException {
        Ui.openMenu(home, "Expense");
        Journeys.tap(home, R.id.ll_date);
        Host.settle(300);
        pickDay(day);
        Journeys.tap(home, R.id.ll_out_sation);
        // The out-station list starts with one charge row; add_out_station appends the second,
        // which is then filled the same way.
        LinearLayout charges = home.findViewById(R.id.ll_out_sation_exp);
        charges.getChildAt(0).findViewById(R.id.ll_expnse).performClick();
        Host.settle(300);
        Ui.pick("Lodging");
        ((TextView) charges.getChildAt(0).findViewById(R.id.tv_amount)).setText("800");
        Journeys.tap(home, R.id.add_out_station);
        charges.getChildAt(1).findViewById(R.id.ll_expnse).performClick();
        Host.settle(300);
        Ui.pick("Food allowance");
        ((TextView) charges.getChildAt(1).findViewById(R.id.tv_amount)).setText("250");
        Journeys.tap(home, R.id.tv_save);
        // Returns once the save has settled, leaving the home on the expense form with the charge
        // rows still shown.
        Host.settle(500);
        return charges;
    }

    private static List<expenseList> outStationRows() {
        // Reads every stored charge row of the out-station type straight from the DAO session,
        // across all days.
        return QuarirenApplication.getDaoSession().getExpenseListDao().queryBuilder()
                .where(expenseListDao.Properties.ExpListType.eq("EXPUPCRG")).list();
    }

    /**
     * Picks this Calendar's day in whichever date picker is open, passing the month zero-based, as
     * Calendar holds it.
     */
    private static void pickDay(Calendar day) throws InterruptedException {
        Ui.pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }
}
