/*
 * Tests, through the home screen's call list and the contact screens, the checks that stop or
 * defer contacting a customer: a call with no number picked, an appointment with no purpose, an
 * appointment made offline, and a changed SMS template choice. Each test starts from
 * Calls.homeWithCallList() and checks the result in two places: the app's greenDAO tables through
 * QuarirenApplication's DAO session, and the requests recorded by Calls.sent(serviceType). The
 * appointment tests reuse ContactTest's helpers to open the appointment screen and set its
 * pickers. The offline test must put the device back online in a finally block, so a failed
 * assertion never leaves later steps offline.
 */
package com.quariren.crm.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quariren.crm.Host;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.ResponseActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.fragments.SmsListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import fenraDor.appointmentListTableDao;

/** The rules of contacting a customer: what an appointment needs, appointments offline, which template is sent. */
@RunWith(RobolectricTestRunner.class)
public class ContactRulesTest {

    /** "Call" on the contacts before a number is picked asks for one and dials nothing. */
    @Test
    public void aCallNeedsANumberPicked() throws Exception {
        LoginActivity home = Calls.homeWithCallList();
        Calls.row(Calls.callList(home), Calls.CALL).findViewById(R.id.im_call).performClick();
        Host.settle(1000);
        home.findViewById(R.id.tv_call_contact).performClick();
        Calls.assertSnackbar(home, home.getString(R.string.contact_selection));
        List<Intent> started = Calls.startedScreens();
        // Calls.started returns null here when no ResponseActivity intent was started, so the
        // response screen was never opened.
        assertEquals(null, Calls.started(started, ResponseActivity.class));
        // Every started intent is checked, so no ACTION_CALL dial was issued, whatever else was
        // started.
        for (Intent intent : started) {
            assertNotEquals(Intent.ACTION_CALL, intent.getAction());
        }
    }

    /** An appointment without the purpose of the call is refused with its message; nothing is saved. */
    @Test
    public void anAppointmentNeedsItsPurpose() throws Exception {
        LoginActivity home = Calls.homeWithCallList();
        // The count is taken before the screen opens so that an appointment saved by a refused
        // submit would show up as a difference.
        long appointments = appointments();
        ResponseActivity response = ContactTest.appointmentScreen(home);
        ContactTest.pickDateAndTime(response, ContactTest.tomorrow(), 11);
        ((EditText) response.findViewById(R.id.tv_remark)).setText("Come after 11");
        response.findViewById(R.id.tv_submit).performClick();
        Calls.assertSnackbar(response, response.getString(R.string.purpose_call_error));
        // The count is unchanged and the whole history table is still empty, so the refused submit
        // wrote nothing to either table.
        assertEquals(appointments, appointments());
        assertEquals(0, QuarirenApplication.getDaoSession().getCommunicationHistoryTBDao().count());
    }

    /**
     * Counts the rows in the appointment table for Calls.CALL only; the tests compare it before
     * and after a submit instead of expecting a fixed number.
     */
    private static long appointments() {
        return QuarirenApplication.getDaoSession().getAppointmentListTableDao().queryBuilder()
                .where(appointmentListTableDao.Properties.CallId.eq(Calls.CALL)).count();
    }

    /**
     * Offline, an appointment is kept and queued and not sent; once connected again, the home's force sync sends
     * it.
     */
    @Test
    public void anAppointmentOfflineIsSentWhenTheDeviceIsOnline() throws Exception {
        LoginActivity home = Calls.homeWithCallList();
        ResponseActivity response = ContactTest.appointmentScreen(home);
        ContactTest.pickDateAndTime(response, ContactTest.tomorrow(), 15);
        response.findViewById(R.id.ll_purpose_call).performClick();
        Calls.pick(Calls.latestDialog().findViewById(R.id.item_list1), "Follow up");
        response.findViewById(R.id.ll_response_call).performClick();
        Calls.pick(Calls.latestDialog().findViewById(R.id.item_list1), "No answer");
        // The count is snapped before going offline, so only requests sent after this point are
        // compared against it.
        int before = Calls.sent("setAppointment").size();
        Calls.offline();
        // try/finally puts the device back online even when an assertion fails, so the sync steps
        // below never run offline.
        try {
            response.findViewById(R.id.tv_submit).performClick();
            Host.settle(20000);
            assertEquals(before, Calls.sent("setAppointment").size());
            // Exactly one scheduled job must be queued; the appointment is held there and not
            // sent.
            assertEquals(1, QuarirenApplication.getDaoSession().getScheduledJobTableDao().count());
            // The screen closes on submit even offline, just as it does after an online save.
            assertTrue(response.isFinishing());
        } finally {
            Calls.online();
        }
        home.onBackPressed();
        Host.settle(1000);
        // The home's sync icon asks for confirmation first; the popup's OK starts the forced sync
        // that sends the queued job.
        home.findViewById(R.id.im_sync).performClick();
        Calls.latestDialog().findViewById(R.id.popup_ok).performClick();
        // Waits up to 30000 ms for a new setAppointment request; assertTrue fails the test if the
        // queue was never sent.
        assertTrue(Host.settleUntil(() -> Calls.sent("setAppointment").size() > before, 30000));
        // Index before is the first request recorded after the snapshot, which is the appointment
        // that was queued offline.
        JsonObject sent = Calls.sent("setAppointment").get(before).getAsJsonObject("request")
                .getAsJsonArray("setAppointment").get(0).getAsJsonObject();
        assertEquals(Calls.CALL, sent.get("callId").getAsString());
        // The id must match the response picked, "No answer", which the test expects as "2".
        assertEquals("2", sent.get("responseOfCallId").getAsString());
    }

    /** Send without a template picked asks for one; after picking, unpicking and picking another, that one is sent. */
    @Test
    public void theTemplatePickedLastIsSent() throws Exception {
        LoginActivity home = Calls.homeWithCallList();
        ContactTest.contactsWithNumberPicked(home).getView().findViewById(R.id.tv_sms_contact).performClick();
        Host.settle(1000);
        SmsListFragment sms = (SmsListFragment) Calls.screen(home);
        sms.getView().findViewById(R.id.ll_sendSMS).performClick();
        // Send with no template picked is refused with a snackbar before any request is made.
        Calls.assertSnackbar(home, home.getString(R.string.msg_selection_error));

        RecyclerView templates = sms.getView().findViewById(R.id.recyclerView_sms);
        // Clicking row 0 twice picks it and then unpicks it, and row 2 is then picked, so only the
        // third row should be chosen at send time.
        Calls.rows(templates).get(0).performClick();
        Calls.rows(templates).get(0).performClick();
        Calls.rows(templates).get(2).performClick();
        Host.settle(300);
        int before = Calls.sent("submitSMS").size();
        sms.getView().findViewById(R.id.ll_sendSMS).performClick();
        Host.settle(300);
        Calls.confirm();
        // The result of the wait is not asserted; the size check below fails if no request arrived
        // within 10000 ms.
        Host.settleUntil(() -> Calls.sent("submitSMS").size() > before, 10000);
        List<JsonObject> sent = Calls.sent("submitSMS");
        assertEquals(before + 1, sent.size());
        JsonObject message = sent.get(before).getAsJsonObject("request").getAsJsonArray("submitSMS").get(0).getAsJsonObject();
        // The id of the third template, expected as "3", shows that the first row's pick was
        // dropped.
        assertEquals("3", message.get("smsId").getAsString());
    }
}
