/*
 * Tests jobs 18 and 19: a call made to the customer from the call's contacts, followed by an
 * appointment on the response screen, and an SMS template sent to that customer. The static
 * helpers at the top are package-level and shared with ContactRulesTest. contactsWithNumberPicked
 * opens the call's contacts from the list's phone icon and picks the customer's number there;
 * every contact action starts from it. appointmentScreen and pickDateAndTime then drive the
 * appointment screen and its pickers. Each test checks what the app stored in its greenDAO tables,
 * through QuarirenApplication's DAO session, and which requests reached the server, through
 * Calls.sent.
 */
package com.quariren.crm.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quariren.crm.Host;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.ResponseActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.fragments.ContactDetailsFragment;
import com.quariren.crm.fragments.ContactNameFragment;
import com.quariren.crm.fragments.SmsListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import fenraDor.appointmentListTable;
import fenraDor.appointmentListTableDao;
import fenraDor.communicationHistoryTB;
import fenraDor.communicationHistoryTBDao;

/** Jobs 18 and 19: contacting the customer of a call; an appointment and an SMS template. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    /** The list's phone icon opens the call's contacts; the customer's number is picked there. */
    static ContactNameFragment contactsWithNumberPicked(LoginActivity home) throws InterruptedException {
        Calls.row(Calls.callList(home), Calls.CALL).findViewById(R.id.im_call).performClick();
        Host.settle(1000);
        ContactDetailsFragment contact = (ContactDetailsFragment) Calls.screen(home);
        ContactNameFragment names = null;
        // The contact screen's child fragments are scanned for the name page, and the last match
        // is kept; if none is found, names stays null and the next lookup fails with a
        // NullPointerException.
        for (Fragment page : contact.getChildFragmentManager().getFragments()) {
            if (page instanceof ContactNameFragment) {
                names = (ContactNameFragment) page;
            }
        }
        RecyclerView numbers = names.getView().findViewById(R.id.rv_contactList);
        // The row is found by its label, the number followed by the contact's name in brackets,
        // and its ll_views area is clicked to pick that number.
        Calls.row(numbers, "9822000101 (Priya Sharma)").findViewById(R.id.ll_views).performClick();
        Host.settle(500);
        return names;
    }

    /**
     * Delegates to Calls.sent(serviceType), the list of recorded requests for that service type,
     * so the tests here can call it unqualified.
     */
    static List<JsonObject> sent(String serviceType) {
        return Calls.sent(serviceType);
    }

    /** The appointment screen for the call's customer, opened from the contacts. */
    static ResponseActivity appointmentScreen(LoginActivity home) throws Exception {
        // The appointment action on the contacts starts the response screen; Host.nextScreen()
        // supplies that started intent and Host.open brings up the activity.
        contactsWithNumberPicked(home).getView().findViewById(R.id.tv_appointment).performClick();
        ResponseActivity response = Host.open(Host.nextScreen());
        Host.settle(1000);
        return response;
    }

    /** Picks the appointment's date and time on the pickers the screen opens. */
    static void pickDateAndTime(ResponseActivity response, Calendar day, int hour) throws InterruptedException {
        // The date picker opens first; the time picker only appears after the date is confirmed,
        // so each dialog is fetched with latestDialog right after the click that opens it.
        response.findViewById(R.id.ll_date_time).performClick();
        DatePickerDialog date = (DatePickerDialog) Calls.latestDialog();
        // Calendar.MONTH is zero-based, as DatePickerDialog.updateDate expects, so the month is
        // passed through unchanged.
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(300);
        TimePickerDialog time = (TimePickerDialog) Calls.latestDialog();
        // The minute is always 0, so hour 11 gives 11:00, which the appointment test later looks
        // for in the sent date.
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(300);
    }

    /**
     * Calendar.add rolls over month and year ends; for example, 31 January plus one day gives 1
     * February.
     */
    static Calendar tomorrow() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        return tomorrow;
    }

    /**
     * "Call" dials the picked number and opens the response screen; the appointment (date and time, purpose,
     * response, remark) set there is kept in the call's appointments and communication history, moves the call's
     * appointment, and reaches the server through the queue.
     */
    @Test
    public void aCallsResponseWithAnAppointmentIsSavedAndReachesTheServer() throws Exception {
        // The whole chain is tested end to end: dial, response screen, appointment save, history
        // entry, update of the call, and the request sent to the server.
        LoginActivity home = Calls.homeWithCallList();
        contactsWithNumberPicked(home).getView().findViewById(R.id.tv_call_contact).performClick();
        List<Intent> started = Calls.startedScreens();
        Intent dial = null;
        // The last ACTION_CALL intent among those started is kept; if there is none, dial stays
        // null and the check below throws.
        for (Intent intent : started) {
            if (Intent.ACTION_CALL.equals(intent.getAction())) {
                dial = intent;
            }
        }
        assertEquals("tel:9822000101", dial.getDataString());
        // The response screen is opened from the intent the call action started, not through
        // appointmentScreen, so this follows the path after a real call.
        ResponseActivity response = Host.open(Calls.started(started, ResponseActivity.class));
        Host.settle(1000);
        Calendar tomorrow = tomorrow();
        pickDateAndTime(response, tomorrow, 11);
        response.findViewById(R.id.ll_purpose_call).performClick();
        Calls.pick(Calls.latestDialog().findViewById(R.id.item_list1), "Fix appointment");
        response.findViewById(R.id.ll_response_call).performClick();
        Calls.pick(Calls.latestDialog().findViewById(R.id.item_list1), "Customer connected");
        ((EditText) response.findViewById(R.id.tv_remark)).setText("Come after 11");
        // The reschedule count is read before submit, because the save must raise it by exactly
        // one; for example, "2" becomes "3".
        int reschedules = Integer.parseInt(WorkTest.call(Calls.CALL).getRescheduleCount());
        int before = sent("setAppointment").size();
        response.findViewById(R.id.tv_submit).performClick();
        // The wait result is not asserted; the later size check fails if no request arrived within
        // 30000 ms.
        Host.settleUntil(() -> sent("setAppointment").size() > before, 30000);

        List<appointmentListTable> appointments = QuarirenApplication.getDaoSession().getAppointmentListTableDao().queryBuilder()
                .where(appointmentListTableDao.Properties.CallId.eq(Calls.CALL)).list();
        assertEquals(1, appointments.size());
        assertEquals("Come after 11", appointments.get(0).getRemark());
        Calendar at = Calendar.getInstance();
        at.setTime(appointments.get(0).getAppointmentDate());
        // Only the day of month and the hour are compared, which is enough to show that tomorrow
        // at 11 was kept without depending on seconds.
        assertEquals(tomorrow.get(Calendar.DAY_OF_MONTH), at.get(Calendar.DAY_OF_MONTH));
        assertEquals(11, at.get(Calendar.HOUR_OF_DAY));
        List<communicationHistoryTB> history = QuarirenApplication.getDaoSession().getCommunicationHistoryTBDao().queryBuilder()
                .where(communicationHistoryTBDao.Properties.CallId.eq(Calls.CALL)).list();
        assertEquals(1, history.size());
        assertEquals("Come after 11", history.get(0).getRemark());
        fenraDor.callDetailTable call = WorkTest.call(Calls.CALL);
        // The call's own appointment time moves to the new appointment's date.
        assertEquals(appointments.get(0).getAppointmentDate(), call.getAppointmentDateTime());
        assertEquals(String.valueOf(reschedules + 1), call.getRescheduleCount());

        List<JsonObject> sent = sent("setAppointment");
        assertEquals(before + 1, sent.size());
        // The last recorded request is read, because exactly one was added after the snapshot.
        JsonObject appointment = sent.get(sent.size() - 1).getAsJsonObject("request").getAsJsonArray("setAppointment").get(0).getAsJsonObject();
        assertEquals(Calls.CALL, appointment.get("callId").getAsString());
        // "1" is expected for the purpose and for the response picked above; the keys are read
        // exactly as they are spelled in the request.
        assertEquals("1", appointment.get("puposeOfCallId").getAsString());
        assertEquals("1", appointment.get("responseOfCallId").getAsString());
        // The sent date string is used as the failure message, so a mismatch shows the whole
        // value.
        assertTrue(appointment.get("appointmentDate").getAsString(), appointment.get("appointmentDate").getAsString().contains("11:00"));
    }

    /** "SMS" on the contacts opens the templates; the one picked goes to the server with the call id and happy code filled in. */
    @Test
    public void anSmsTemplateIsSentToTheCustomer() throws Exception {
        LoginActivity home = Calls.homeWithCallList();
        contactsWithNumberPicked(home).getView().findViewById(R.id.tv_sms_contact).performClick();
        Host.settle(1000);
        SmsListFragment sms = (SmsListFragment) Calls.screen(home);
        RecyclerView templates = sms.getView().findViewById(R.id.recyclerView_sms);
        // The template list for this call must hold exactly three rows before the first one is
        // picked.
        assertEquals(3, Calls.rows(templates).size());
        Calls.rows(templates).get(0).performClick();
        Host.settle(300);
        int before = sent("submitSMS").size();
        sms.getView().findViewById(R.id.ll_sendSMS).performClick();
        Host.settle(300);
        // Sending asks for confirmation first; no request is made until Calls.confirm() accepts
        // it.
        Calls.confirm();
        Host.settleUntil(() -> sent("submitSMS").size() > before, 10000);

        List<JsonObject> sent = sent("submitSMS");
        assertEquals(before + 1, sent.size());
        JsonObject message = sent.get(sent.size() - 1).getAsJsonObject("request").getAsJsonArray("submitSMS").get(0).getAsJsonObject();
        assertEquals("9822000101", message.get("mobileNumber").getAsString());
        // The expected text is built from the server store's completionCd for the call, so the
        // test shows that the app filled in the happy code and the call id.
        assertEquals("Dear customer, your service call " + Calls.CALL + " has been registered. Your happy code is "
                + Host.server().store().callById(Calls.CALL).get("completionCd").getAsString() + ".", message.get("smsText").getAsString());
        // Gives the app time after the send before the history table is read.
        Host.settle(3000);
        List<communicationHistoryTB> history = QuarirenApplication.getDaoSession().getCommunicationHistoryTBDao().queryBuilder()
                .where(communicationHistoryTBDao.Properties.CallId.eq(Calls.CALL)).list();
        assertEquals(1, history.size());
        // The single history entry records that this contact was not a call.
        assertEquals(Boolean.FALSE, history.get(0).getIsCall());
    }
}
