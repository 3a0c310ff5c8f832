/*
 * Robolectric journeys through working on a call. Each test starts with Steps.homeWithDayStarted,
 * then reaches a screen through the call detail, its work button or the side menu, and drives it
 * with the Steps helpers. It then reads the result in two places: the records and submissions that
 * Host.server().store() holds, and the app's greenDAO tables through
 * QuarirenApplication.getDaoSession(). Screens opened over others are built by Steps.next and
 * closed by Steps.back, which returns their result, so a screen must have finished before back is
 * called. The Host.settle waits let queued work, uploads included, run before the next step or
 * assertion.
 */
package com.quariren.crm.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.Host;
import com.quariren.crm.R;
import com.quariren.crm.activity.AssetDetailsActivity;
import com.quariren.crm.activity.AssetListActivity;
import com.quariren.crm.activity.FaultAndPartsActivity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.PendingPartActivity;
import com.quariren.crm.activity.SelectDealerActivity;
import com.quariren.crm.activity.SoftClosureActivity;
import com.quariren.crm.activity.WorkDetailsActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dynamicForm.DynamicFormActivity;
import com.quariren.crm.fragments.CallerWorkDetailFragment;
import com.quariren.crm.fragments.CancelCallFragment;
import com.quariren.crm.fragments.FeedbackFragment;
import com.quariren.crm.utilities.ocr.OcrActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import fenraDor.CheckListAnswer;
import fenraDor.CheckListAnswerDao;
import fenraDor.DocumentTable;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.callDetailTableDao;
import fenraDor.callListTableDao;
import fenraDor.masterDataTable;
import fenraDor.pendingPartTable;
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;

/**
 * Working on a call from its detail's work button (6195): WorkDetailsActivity with its customer, product and caller
 * pages, and the screens it opens. Each test drives the screens as the engineer does and checks what the stand-in
 * server stored and what the app's tables hold.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOnCallTest {

    /** Close: fault codes and a new part on the fault-and-parts screen, an other charge, the happy code skipped. */
    @Test
    public void closeWithFaultPartAndCharge() throws Exception {
        LoginActivity home = Steps.homeWithDayStarted();
        // "PENDING & CLOSE" on the work button opens WorkDetailsActivity for the call.
        WorkDetailsActivity work = Steps.workOn(home, "QC24000101", "PENDING & CLOSE", WorkDetailsActivity.class);
        View caller = Steps.page(work, CallerWorkDetailFragment.class);
        caller.findViewById(R.id.radio_close).performClick();
        caller.findViewById(R.id.im_falut_part).performClick();
        FaultAndPartsActivity faults = Steps.next(work, FaultAndPartsActivity.class);
        // Each row's text starts with a space, and pick matches the whole text, so the space is
        // part of what is looked for.
        Steps.pick(faults.findViewById(R.id.ll_asset), " (AQ-RO-500)-Aquaflo RO 500 (7 L)");
        Steps.pick(faults.findViewById(R.id.ll_symptom_code), " (101)-No water output");
        Steps.pick(faults.findViewById(R.id.ll_defect_code), " (111)-Membrane choked");
        Steps.pick(faults.findViewById(R.id.ll_repair_code), " (121)-Replaced membrane");
        Steps.pick(faults.findViewById(R.id.ll_service_level), "Level 2 - Minor repair");
        Steps.pick(faults.findViewById(R.id.ll_part_desc_new), " (AQ-P-100)-RO membrane 75 GPD");
        ((TextView) faults.findViewById(R.id.et_qty_new)).setText("1");
        Steps.pick(faults.findViewById(R.id.ll_prt_defct_code), " (111)-Membrane choked");
        faults.findViewById(R.id.tv_submit).performClick();
        Host.settle(3000);
        // The submit must have finished the fault-and-parts screen; back then delivers its result
        // to the work screen and resumes it, so the caller page sees the saved codes.
        Steps.back(faults, work);
        caller.findViewById(R.id.add_other_charge).performClick();
        // The other-charge row appears once add_other_charge is tapped; its type and the amount
        // 150 are then set.
        Steps.pick(caller.findViewById(R.id.ll_other_charge), "Conveyance charge");
        ((TextView) caller.findViewById(R.id.amount)).setText("150");
        caller.findViewById(R.id.tv_submit).performClick();
        Host.settle(1000);
        // The submit raises the happy-code dialog, and tv_skip closes the call without a code; the
        // longer wait covers the update and any sends that follow it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_skip).performClick();
        Host.settle(5000);

        JsonObject call = Host.server().store().callById("QC24000101");
        // The server record for the call shows callStatus 2 after a close, the value every closing
        // test below expects.
        assertEquals(2, call.get("callStatus").getAsInt());
        JsonObject sdr = call.getAsJsonArray("SDRList").get(0).getAsJsonObject();
        assertEquals("101", sdr.get("symptomCode").getAsString());
        assertEquals("121", sdr.get("repairCode").getAsString());
        assertEquals("AQ-P-100", sdr.get("newPartCode").getAsString());
        // The charge is compared as a double within 0.01, so 150 and 150.0 both pass.
        assertEquals(150.0, call.getAsJsonObject("charges").get("otherCharge").getAsDouble(), 0.01);
        // unique() expects at most one row for the call and part code; more than one throws.
        FaultPartTable part = QuarirenApplication.getDaoSession().getFaultPartTableDao().queryBuilder()
                .where(FaultPartTableDao.Properties.CallId.eq("QC24000101"), FaultPartTableDao.Properties.NewPartCode.eq("AQ-P-100"))
                .unique();
        assertEquals("101", part.getSymptomCode());
        // The part row is marked delivered once the close that carried it was sent, and the
        // call-list row is marked the same way.
        assertTrue("the part went with the close", part.getIsDelivered());
        assertTrue("the close left the queue", QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq("QC24000101")).unique().getIsDelivered());
        // The work screen finishes after a successful close.
        assertTrue(work.isFinishing());
    }

    /** Pend for a part: parts call, pending reason, the part checked with the server on the pending-parts screen. */
    @Test
    public void pendForAPart() throws Exception {
        LoginActivity home = Steps.homeWithDayStarted();
        WorkDetailsActivity work = Steps.workOn(home, "QC24000102", "PENDING & CLOSE", WorkDetailsActivity.class);
        View caller = Steps.page(work, CallerWorkDetailFragment.class);
        // The pending path: pending chosen, service and reason set, and the pending-parts screen
        // opened; then the first row is filled and submitted.
        PendingPartActivity pending = pendingPartsOfAPartsCall(work, caller);
        pendingPartSaved(pending);
        Steps.back(pending, work);
        caller.findViewById(R.id.tv_submit).performClick();
        Host.settle(5000);

        JsonObject call = Host.server().store().callById("QC24000102");
        // A pend leaves callStatus 3, and pendingReason 1 for the reason "Part pending" chosen in
        // the helper.
        assertEquals(3, call.get("callStatus").getAsInt());
        assertEquals(1, call.get("pendingReason").getAsInt());
        JsonObject part = call.getAsJsonArray("pendingPartDetail").get(0).getAsJsonObject();
        // The part's code and symptom, as picked in pendingPartSaved, arrive in the call's
        // pendingPartDetail.
        assertEquals("CB-P-201", part.get("partCode").getAsString());
        assertEquals("201", part.get("symptom").getAsString());
        List<pendingPartTable> rows = QuarirenApplication.getDaoSession().getPendingPartTableDao().queryBuilder()
                .where(pendingPartTableDao.Properties.CallId.eq("QC24000102"), pendingPartTableDao.Properties.PartCode.eq("CB-P-201"))
                .list();
        // The part is also kept locally, marked chargeable with "Y".
        assertFalse("the pending part is kept for the call", rows.isEmpty());
        assertEquals("Y", rows.get(0).getChargableStatus());
        assertTrue(work.isFinishing());
    }

    /** Pending parts: a stored part stays when a later submit of the screen stops on an empty quantity. */
    @Test
    public void pendingPartKeptWhenSubmitStops() throws Exception {
        LoginActivity home = Steps.homeWithDayStarted();
        WorkDetailsActivity work = Steps.workOn(home, "QC24000102", "PENDING & CLOSE", WorkDetailsActivity.class);
        View caller = Steps.page(work, CallerWorkDetailFragment.class);
        PendingPartActivity pending = pendingPartsOfAPartsCall(work, caller);
        pendingPartSaved(pending);
        Steps.back(pending, work);
        // The screen is opened a second time over the work screen, now holding the stored part.
        caller.findViewById(R.id.im_pending_part).performClick();
        pending = Steps.next(work, PendingPartActivity.class);
        ((TextView) pending.findViewById(R.id.tv_pending_qty)).setText("");
        pending.findViewById(R.id.tv_submit_btn).performClick();
        Host.settle(2000);

        // The stop keeps the screen open and leaves exactly one stored part for the call, the one
        // saved before.
        assertFalse(pending.isFinishing());
        assertEquals(1, QuarirenApplication.getDaoSession().getPendingPartTableDao().queryBuilder()
                .where(pendingPartTableDao.Properties.CallId.eq("QC24000102")).list().size());
    }

    /** Pending parts: after a middle row is removed, the row below it takes a symptom and a defect. */
    @Test
    public void pendingPartRowBelowARemovedRow() throws Exception {
        LoginActivity home = Steps.homeWithDayStarted();
        WorkDetailsActivity work = Steps.workOn(home, "QC24000102", "PENDING & CLOSE", WorkDetailsActivity.class);
        View caller = Steps.page(work, CallerWorkDetailFragment.class);
        PendingPartActivity pending = pendingPartsOfAPartsCall(work, caller);
        // Two taps add two rows to the one the screen starts with, three in all. Removing the
        // middle one (index 1) leaves two, and the former third row moves up to index 1.
        pending.findViewById(R.id.img_add_form).performClick();
        pending.findViewById(R.id.img_add_form).performClick();
        ViewGroup rows = pending.findViewById(R.id.ll_form_con);
        rows.getChildAt(1).findViewById(R.id.im_minus).performClick();
        View row = rows.getChildAt(1);
        // The picks go to the moved row, so they test that it still answers its own pickers after
        // the removal.
        Steps.pick(row.findViewById(R.id.ll_symptom_code), " (201)-Not cooling");
        Steps.pick(row.findViewById(R.id.ll_defect_code), " (212)-Capacitor weak");

        assertEquals(2, rows.getChildCount());
        // The defect shows on that row's own label.
        assertEquals(" (212)-Capacitor weak", ((TextView) row.findViewById(R.id.tv_defect_code)).getText().toString());
    }

    /** Pends the call on the caller page for a parts call with a part pending, and opens the pending-parts screen. */
    private static PendingPartActivity pendingPartsOfAPartsCall(WorkDetailsActivity work, View caller) throws Exception {
        caller.findViewById(R.id.radio_pending).performClick();
        Steps.pick(caller.findViewById(R.id.ll_service), "Parts call");
        Steps.pick(caller.findViewById(R.id.ll_pending_reason), "Part pending");
        caller.findViewById(R.id.im_pending_part).performClick();
        return Steps.next(work, PendingPartActivity.class);
    }

    /** Fills the first row with a symptom, defect and part (CB-P-201), quantity 1, and submits the screen. */
    private static void pendingPartSaved(PendingPartActivity pending) throws Exception {
        Steps.pick(pending.findViewById(R.id.ll_symptom_code), " (201)-Not cooling");
        Steps.pick(pending.findViewById(R.id.ll_defect_code), " (212)-Capacitor weak");
        Steps.pick(pending.findViewById(R.id.ll_parts), " (CB-P-201)-Indoor PCB assembly");
        // Picking a part checks it with the server; the wait lets that answer come before the
        // quantity is typed.
        Host.settle(2000);
        ((TextView) pending.findViewById(R.id.tv_pending_qty)).setText("1");
        // A submit with every field set finishes the screen, which the callers' Steps.back
        // requires.
        pending.findViewById(R.id.tv_submit_btn).performClick();
        Host.settle(2000);
    }

    /** Request to cancel: the reason, a remark and a photo; the photo goes up after the cancel, under its answer. */
    @Test
    public void requestToCancelWithAPhoto() throws Exception {
        LoginActivity home = Steps.homeWithDayStarted();
        // "REQUEST TO CANCEL" opens the same work screen, this time with a CancelCallFragment
        // page.
        WorkDetailsActivity work = Steps.workOn(home, "QC24000103", "REQUEST TO CANCEL", WorkDetailsActivity.class);
        View cancel = Steps.page(work, CancelCallFragment.class);
        Steps.pick(cancel.findViewById(R.id.ll_reason), "Customer refused service");
        ((TextView) cancel.findViewById(R.id.tv_tc_remark)).setText("Customer sold the unit");
        cancel.findViewById(R.id.img_attach).performClick();
        // attachFile answers the document dialog that img_attach opened; the work screen receives
        // the picker's result.
        Steps.attachFile(work, "Product photo");
        cancel.findViewById(R.id.tv_submit).performClick();
        // The longer wait covers the cancel and then the photo's upload.
        Host.settle(6000);

        JsonObject call = Host.server().store().callById("QC24000103");
        // A request to cancel leaves callStatus 11, and the remark is kept as previousRemark.
        assertEquals(11, call.get("callStatus").getAsInt());
        assertEquals("Customer sold the unit", call.get("previousRemark").getAsString());
        JsonObject update = Steps.last(Host.server().store().submissions("updateCall"), "QC24000103");
        // The reason "Customer refused service" is sent as cancelReasonId 2 inside the request's
        // first updateCall entry.
        assertEquals(2, update.getAsJsonObject("request").getAsJsonArray("updateCall").get(0).getAsJsonObject()
                .getAsJsonObject("callDetail").get("cancelReasonId").getAsInt());
        // The photo is found by the update's responseId, which shows it went up after the server
        // answered the cancel and under that answer; its documentTypeId 2 belongs to the type
        // chosen, "Product photo".
        JsonObject photo = Steps.documentOf(update.get("responseId").getAsString());
        assertEquals("2", photo.get("documentTypeId").getAsString());
        List<DocumentTable> documents = QuarirenApplication.getDaoSession().getDocumentTableDao().loadAll();
        // There is one document row for the photo, marked delivered once it was uploaded.
        assertEquals(1, documents.size());
        assertTrue("the photo left the queue", documents.get(0).getIsDelivered());
        assertTrue(work.isFinishing());
    }

    /** Partial closure: the checklist the screen asks for, a remark, a photo, the call's happy code; queued and closed, the photo under its answer. */
    @Test
    public void partialClosureWithChecklist() throws Exception {
        LoginActivity home = Steps.homeWithDayStarted();
        // "PARTIAL CLOSURE" opens SoftClosureActivity instead of the work screen.
        SoftClosureActivity soft = Steps.workOn(home, "QC24000101", "PARTIAL CLOSURE", SoftClosureActivity.class);
        soft.findViewById(R.id.tv_check_list).performClick();
        DynamicFormActivity form = Steps.next(soft, DynamicFormActivity.class);
        fillSiteInspection(form);
        form.findViewById(R.id.btn_submit).performClick();
        Host.settle(3000);
        // The checklist screen must have finished on its submit; its result goes back to the
        // soft-closure screen, which resumes.
        Steps.back(form, soft);
        ((TextView) soft.findViewById(R.id.tv_remark)).setText("Working; customer confirms tomorrow");
        soft.findViewById(R.id.img_attach).performClick();
        Steps.attachFile(soft, "Product photo");
        soft.findViewById(R.id.tv_submit).performClick();
        Host.settle(1000);
        // The happy code is read from the server's completionCd for the call, so the code typed is
        // the one the server holds.
        String code = Host.server().store().callById("QC24000101").get("completionCd").getAsString();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ed_message)).setText(code);
        // tv_ok confirms the code, where the other closes use tv_skip.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Host.settle(5000);

        JsonObject call = Host.server().store().callById("QC24000101");
        assertEquals(2, call.get("callStatus").getAsInt());
        assertEquals(code, call.get("happyCode").getAsString());
        assertEquals("Working; customer confirms tomorrow", call.get("previousRemark").getAsString());
        JsonObject sent = Steps.last(Host.server().store().submissions("callSoftClosure"), "QC24000101");
        // The photo uploaded under the soft closure's responseId has documentTypeId 2, the same as
        // the cancel's product photo.
        assertEquals("2", Steps.documentOf(sent.get("responseId").getAsString()).get("documentTypeId").getAsString());
        JsonObject closure = sent.getAsJsonObject("request").getAsJsonArray("callSoftClosure").get(0).getAsJsonObject();
        // The first checklist answer in the closure is the input TDS, 180, typed in
        // fillSiteInspection.
        assertEquals("180", closure.getAsJsonArray("checkList").get(0).getAsJsonObject().get("answer").getAsString());
        assertTrue(QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq("QC24000101")).unique().getIsDelivered());
        assertTrue(soft.isFinishing());
    }

    /** The checklist from the call detail (6200): the answers of the section are kept for the call. */
    @Test
    public void checklistFromCallDetail() throws Exception {
        LoginActivity home = Steps.homeWithDayStarted();
        Steps.openCall(home, "QC24000101");
        // Tag 6200 is the call detail's checklist button; the form opens over home.
        Steps.tapTag(home.findViewById(R.id.content_frame), "6200");
        DynamicFormActivity form = Steps.next(home, DynamicFormActivity.class);
        fillSiteInspection(form);
        form.findViewById(R.id.btn_submit).performClick();
        Host.settle(3000);

        List<CheckListAnswer> answers = QuarirenApplication.getDaoSession().getCheckListAnswerDao().queryBuilder()
                .where(CheckListAnswerDao.Properties.Call_id.eq("QC24000101")).orderAsc(CheckListAnswerDao.Properties.Question_id).list();
        assertEquals("180", answers.get(0).getAnswer());
        assertEquals("2", answers.get(1).getAnswer());
        assertTrue(form.isFinishing());
    }

    /** A company that closes a call with its checklist (autoClose TRUE, default codes): the checklist's submit closes the call. */
    @Test
    public void checklistClosesTheCallWhenTheCompanyAutoCloses() throws Exception {
        LoginActivity home = Steps.homeWithDayStarted();
        // Settings are rows of master type APPCONF; AppConfig.createNewInstance must follow the
        // inserts so that the configuration is read again with them.
        setting("autoClose", "TRUE");
        // Three default codes; the test checks that the third, 121, arrives as the SDR's repair
        // code.
        setting("defaultSDR", "101,111,121");
        AppConfig.createNewInstance();
        Steps.openCall(home, "QC24000101");
        Steps.tapTag(home.findViewById(R.id.content_frame), "6200");
        DynamicFormActivity form = Steps.next(home, DynamicFormActivity.class);
        fillSiteInspection(form);
        form.findViewById(R.id.btn_submit).performClick();
        // Here the checklist's submit alone sends the close, with no caller page and no happy-code
        // dialog.
        Host.settle(5000);

        JsonObject call = Host.server().store().callById("QC24000101");
        assertEquals(2, call.get("callStatus").getAsInt());
        assertEquals("121", call.getAsJsonArray("SDRList").get(0).getAsJsonObject().get("repairCode").getAsString());
        assertTrue(form.isFinishing());
    }

    /** Feedback from the call detail (6197): a rating and the customer's signature, which goes up as a document. */
    @Test
    public void feedbackWithRating() throws Exception {
        LoginActivity home = Steps.homeWithDayStarted();
        Steps.openCall(home, "QC24000101");
        // Tag 6197 opens the feedback fragment in home's content frame rather than a new screen.
        Steps.tapTag(home.findViewById(R.id.content_frame), "6197");
        Host.settle(2000);
        View feedback = Steps.content(home).getView();
        ((RatingBar) feedback.findViewById(R.id.rating)).setRating(4);
        // The signature is drawn with one stroke and is uploaded as a PNG document under the
        // feedback's responseId.
        Steps.sign(feedback.findViewById(R.id.tv_signature));
        ((TextView) feedback.findViewById(R.id.tv_remark)).setText("Quick service");
        feedback.findViewById(R.id.submit_btn).performClick();
        Host.settle(6000);

        JsonObject sent = Steps.last(Host.server().store().submissions("submitFeedback"), "QC24000101");
        JsonObject form = sent.getAsJsonObject("request").getAsJsonObject("submitFeedback");
        assertEquals(4, form.get("smileyID").getAsInt());
        assertEquals("Quick service", form.get("remarks").getAsString());
        assertEquals(".png", Steps.documentOf(sent.get("responseId").getAsString()).get("fileType").getAsString());
        // After the submit, the content frame no longer holds FeedbackFragment.
        assertFalse("feedback is still on show", Steps.content(home) instanceof FeedbackFragment);
    }

    /** Closing another engineer's call from the side menu (6047): the call id, then the work screen in closure mode. */
    @Test
    public void closeACallOfAnotherEngineer() throws Exception {
        LoginActivity home = Steps.homeWithDayStarted();
        // The side-menu row raises a dialog asking for the call id, which the next lines answer.
        Steps.menu(home, "Call Closure");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.ed_message)).setText("QC24000104");
        dialog.findViewById(R.id.tv_ok).performClick();
        Host.settle(3000);
        // The work screen for that call opens over home once the id is confirmed.
        WorkDetailsActivity work = Steps.next(home, WorkDetailsActivity.class);
        // The call tab brings the caller page on show; this closure uses tv_call_closure_submit on
        // it, not tv_submit.
        work.findViewById(R.id.call_tab).performClick();
        View caller = Steps.page(work, CallerWorkDetailFragment.class);
        caller.findViewById(R.id.radio_close).performClick();
        caller.findViewById(R.id.tv_call_closure_submit).performClick();
        Host.settle(5000);

        JsonObject call = Host.server().store().callById("QC24000104");
        assertEquals(2, call.get("callStatus").getAsInt());
        // The server keeps technicianId 503 on the call, which the test expects after the close.
        assertEquals("503", call.get("technicianId").getAsString());
        // Closing another engineer's call leaves no detail row for that call in the app's table.
        assertEquals(0, QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq("QC24000104")).count());
        assertTrue(work.isFinishing());
    }

    /**
     * The product page: the outdoor unit as second model with its serial number, the warranty checked with the
     * server, the dealer picked on its screen, saved as draft.
     */
    @Test
    public void verifyProductAndPickDealer() throws Exception {
        LoginActivity home = Steps.homeWithDayStarted();
        WorkDetailsActivity work = Steps.workOn(home, "QC24000102", "PENDING & CLOSE", WorkDetailsActivity.class);
        View product = Steps.productPage(work);
        // The outdoor unit becomes the second model; its serial field is looked up with
        // Steps.shown so that the visible copy is the one typed into.
        Steps.pick(product.findViewById(R.id.ll_secndry_model), "( CB-SPL-15-OD )-Coolbreeze Split 1.5 T (outdoor)");
        ((TextView) Steps.shown(work, R.id.ed_scnd_serial_num)).setText("CBS15-0003-OD");
        product.findViewById(R.id.tv_verify).performClick();
        // settleUntil waits up to 5000 ms for a snackbar, which carries the answer of the warranty
        // check.
        Host.settleUntil(() -> Steps.snackbar(work) != null, 5000);
        // The expected end date is 370 days before today, with English month names; a year back
        // across a 29 February is 366 days, so 370 days lands four days before the same date a
        // year earlier.
        String ended = LocalDate.now().minusDays(370).format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH));
        assertEquals("Warranty ended on " + ended, Steps.snackbar(work));
        product.findViewById(R.id.dealer_click_view).performClick();
        SelectDealerActivity dealers = Steps.next(work, SelectDealerActivity.class);
        Steps.pick(dealers.findViewById(R.id.ll_state), "Maharashtra");
        Steps.pick(dealers.findViewById(R.id.ll_dealer), "Godavari Appliances");
        dealers.findViewById(R.id.tv_submit).performClick();
        Steps.back(dealers, work);
        product.findViewById(R.id.tv_draft).performClick();
        Host.settle(2000);

        productDetailTable row = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder()
                .where(productDetailTableDao.Properties.CallId.eq("QC24000102")).unique();
        // Both models are kept in one field, primary then secondary, joined by "&&".
        assertEquals("CB-SPL-15&&CB-SPL-15-OD", row.getModel());
        // The serial numbers are joined the same way; only the second, typed here, is known, so
        // only the ending is checked.
        assertTrue(row.getSerialNo(), row.getSerialNo().endsWith("&&CBS15-0003-OD"));
        // A verified warranty is marked "Y", with warrantyStatus "2" and the end date the snackbar
        // showed.
        assertEquals("Y", row.getIsWarrantyVerified());
        assertEquals("2", row.getWarrantyStatus());
        assertEquals(ended, row.getEndDate());
        assertEquals("D-9002", row.getDelearCode());
        assertEquals("Godavari Appliances", row.getDelearName());
        // Saving the draft moves the pager on to the call page at index 2.
        assertTrue("the draft moved on to the call page", ((ViewPager) work.findViewById(R.id.work_pager)).getCurrentItem() == 2);
    }

    /** A new serial number typed on the product page (no re-entry asked for) is saved by the draft and goes with the close. */
    @Test
    public void serialTypedOnTheProductPageGoesWithTheClose() throws Exception {
        LoginActivity home = Steps.homeWithDayStarted();
        WorkDetailsActivity work = Steps.workOn(home, "QC24000101", "PENDING & CLOSE", WorkDetailsActivity.class);
        View product = Steps.productPage(work);
        ((TextView) product.findViewById(R.id.ed_serial_num)).setText("AQRO5-0099");
        product.findViewById(R.id.tv_draft).performClick();
        Host.settle(2000);
        assertEquals(2, ((ViewPager) work.findViewById(R.id.work_pager)).getCurrentItem());
        JsonObject sent = closedSkippingHappyCode(work, "QC24000101");
        // startsWith allows more text after the typed serial in serialNumber, as with the joined
        // values in the test above.
        assertTrue(sent.toString(), sent.getAsJsonObject("productDetail").get("serialNumber").getAsString().startsWith("AQRO5-0099"));
    }

    /**
     * Assets from the product page: the split AC's stabiliser added, its serial number read by the OCR screen; the
     * asset goes to the server with the close.
     */
    @Test
    public void assetCapturedOnTheCallGoesWithTheClose() throws Exception {
        LoginActivity home = Steps.homeWithDayStarted();
        WorkDetailsActivity work = Steps.workOn(home, "QC24000102", "PENDING & CLOSE", WorkDetailsActivity.class);
        Steps.productPage(work).findViewById(R.id.tv_asset).performClick();
        AssetListActivity assets = Steps.next(work, AssetListActivity.class);
        // im_logo on the asset list opens the asset details screen for a new asset.
        assets.findViewById(R.id.im_logo).performClick();
        AssetDetailsActivity asset = Steps.next(assets, AssetDetailsActivity.class);
        Steps.pick(asset.findViewById(R.id.ll_brand), "Coolbreeze");
        Steps.pick(asset.findViewById(R.id.ll_product_cat), "Voltage Stabiliser");
        Steps.pick(asset.findViewById(R.id.ll_product), "( 221 )-Stabiliser");
        Steps.pick(asset.findViewById(R.id.ll_model), "( CB-STB-4K )-Coolbreeze stabiliser 4 kVA");
        // The OCR button is found with Steps.shown; the text read is typed into its field and
        // confirmed.
        Steps.shown(asset, R.id.ocr_scanner).performClick();
        OcrActivity ocr = Steps.next(asset, OcrActivity.class);
        ((TextView) ocr.findViewById(R.id.ed_ocr_text)).setText("STB4K-0091");
        ocr.findViewById(R.id.tv_confirm).performClick();
        // The OCR screen's result carries the serial back to the asset screen.
        Steps.back(ocr, asset);
        asset.findViewById(R.id.ll_date_of_purchase).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate bought = LocalDate.now().minusDays(30);
        // DatePickerDialog months count from zero, so the month passed is getMonthValue() - 1; the
        // date is 30 days back.
        date.updateDate(bought.getYear(), bought.getMonthValue() - 1, bought.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Steps.pick(asset.findViewById(R.id.ll_instalation_base_Area_location), "Bedroom");
        Steps.pick(asset.findViewById(R.id.ll_instalation_base_Area), "Window");
        Steps.pick(asset.findViewById(R.id.ll_call_type), "Service Visit");
        asset.findViewById(R.id.tv_submit).performClick();
        Steps.back(asset, assets);
        // iv_menu finishes the asset list, so Steps.back can return to the work screen.
        assets.findViewById(R.id.iv_menu).performClick();
        Steps.back(assets, work);
        // The call tab is tapped so the caller page shows before the close.
        work.findViewById(R.id.call_tab).performClick();
        JsonArray sent = closedSkippingHappyCode(work, "QC24000102").getAsJsonArray("customerAsserts");
        // The added asset is the last entry of customerAsserts; any earlier entries already belong
        // to the call.
        JsonObject added = sent.get(sent.size() - 1).getAsJsonObject();
        assertEquals("22", added.get("productGroup").getAsString());
        assertEquals("CB-STB-4K", added.get("modelNo").getAsString());
        assertEquals("STB4K-0091", added.get("productSerialNo").getAsString());
    }

    /**
     * The call closed from the work screen's caller page, the happy code skipped: the server holds it closed; the
     * update it received for the call.
     */
    private static JsonObject closedSkippingHappyCode(WorkDetailsActivity work, String callId) throws Exception {
        // Close is chosen on the caller page, and the happy-code dialog the submit raises is
        // skipped.
        View caller = Steps.page(work, CallerWorkDetailFragment.class);
        caller.findViewById(R.id.radio_close).performClick();
        caller.findViewById(R.id.tv_submit).performClick();
        Host.settle(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_skip).performClick();
        Host.settle(5000);
        // Checks that the close reached the server before the update is looked up.
        assertEquals(2, Host.server().store().callById(callId).get("callStatus").getAsInt());
        // Returns the first entry of the last updateCall request about the call, which the tests
        // read for productDetail and customerAsserts.
        return Steps.last(Host.server().store().submissions("updateCall"), callId).getAsJsonObject("request")
                .getAsJsonArray("updateCall").get(0).getAsJsonObject();
    }

    /**
     * Adds one company setting: the key goes into value and the setting into description, with
     * deleteFlag "F".
     */
    private static void setting(String key, String value) {
        masterDataTable setting = new masterDataTable();
        setting.setMasterType("APPCONF");
        setting.setValue(key);
        setting.setDescription(value);
        setting.setDeleteFlag("F");
        QuarirenApplication.getDaoSession().getMasterDataTableDao().insert(setting);
    }

    /** The first section of the water-purifier checklist: input TDS and the water source; the photo is optional. */
    private static void fillSiteInspection(DynamicFormActivity form) throws Exception {
        ((TextView) Steps.shown(form, R.id.et_textField_num)).setText("180");
        Steps.pick(Steps.shown(form, R.id.ll_spnr), "Borewell");
    }
}
