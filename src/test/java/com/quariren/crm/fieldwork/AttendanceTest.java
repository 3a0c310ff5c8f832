/*
 * Drives attendance, the attendance report and leave through the side menu, as an engineer or as a
 * supervisor. Results are checked in three places: the local attandenceLeaveTable rows, the
 * markAttendance submissions and attendance rows in the stub server's store, and the alarms and
 * notifications Robolectric records. Every test starts from a store with no attendance, so a day
 * can be started again on each run. Submissions are counted before an action and then read by
 * index, so sentStatus and sent look at exactly the request that action caused. Day start always
 * goes through startTheDay, which waits for the confirm question before confirming.
 */
package com.quariren.crm.fieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.alarmManager.AlarmReceiver;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.dto.AttendanceRequestModel;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.quariren.stubs.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import fenraDor.ScheduledJobTableDao;
import fenraDor.attandenceLeaveTable;
import fenraDor.attandenceLeaveTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Attendance from the home's side menu (jobs 35-37, 53): day start and day end through the offline queue, the
 * attendance report, leave applied and cancelled, and the alarms that remind of and end an open day.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    /**
     * History, report and server dates are compared as text in this form: a two-digit day, a
     * three-letter English month and a four-digit year. TODAY is fixed once when the class loads,
     * so a run that crosses midnight compares against the earlier day.
     */
    private static final String TODAY = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(new Date());

    /** Each test starts on a morning when no day is marked yet (one day per date and engineer). */
    @Before
    public void noDayMarkedYet() throws IOException {
        // Clearing the server's attendance stops dayOf and leaveHeld from seeing rows left by an
        // earlier test.
        Host.server().store().forgetAttendance();
    }

    /** Day start (after the version check), then day end: both reach the server, the history shows the day. */
    @Test
    public void dayStartThenDayEndReachTheServerAndTheHistoryShowsTheDay() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Store store = Host.server().store();
        // Counting first makes the index of this test's first request equal to before, whatever
        // earlier tests sent.
        int before = store.submissions("markAttendance").size();
        Ui.openMenu(home, "Attendance");

        startTheDay(home);
        // Waits up to 10 seconds for the queue to deliver the start request.
        Host.settleUntil(() -> store.submissions("markAttendance").size() > before, 10000);
        assertEquals("START", sentStatus(store, before));
        assertEquals("START", today().getDayStatus());
        // Day start must leave exactly two AlarmReceiver alarms: the reminder and the day end.
        assertEquals(2, attendanceAlarms().size());
        // Starting the day turns location tracking on in shared preferences, and ending it turns
        // tracking off again.
        assertTrue(new SharedPreference(home).isLocationgTrackingShouldBeOn());

        Journeys.tap(home, R.id.tv_end_btn);
        Host.settle(500);
        // Day end asks for confirmation too, and it is accepted here.
        Ui.confirm();
        Host.settleUntil(() -> store.submissions("markAttendance").size() > before + 1, 10000);
        assertEquals("END", sentStatus(store, before + 1));
        assertEquals("END", today().getDayStatus());
        // Ending the day removes both alarms.
        assertEquals(0, attendanceAlarms().size());
        assertFalse(new SharedPreference(home).isLocationgTrackingShouldBeOn());

        View history = home.findViewById(R.id.rv_attendanceList);
        assertTrue(history.isShown());
        // Once the day has ended, the history lists today's date and "Present".
        assertTrue(Ui.texts(history).contains(TODAY));
        assertTrue(Ui.texts(history).contains("Present"));
        assertTrue(Ui.shows(home, "Attendance marked successfully"));
    }

    /**
     * The supervisor starts the day of an engineer under him: it goes straight to the server for that engineer,
     * nothing is marked on the supervisor's phone, and the engineer's day then shows from the server.
     */
    @Test
    public void theSupervisorStartsTheDayOfAnEngineerUnderHim() throws Exception {
        // Logs in with the supervisor's number, so the attendance screen offers an engineer to
        // pick.
        LoginActivity home = Ui.logIn(Ui.SUPERVISOR_MOBILE);
        Store store = Host.server().store();
        Ui.openMenu(home, "Attendance");
        Journeys.tap(home, R.id.ll_engineer);
        Host.settle(300);
        Ui.pick("Ravi Deshmukh");
        Host.settle(1000);

        startTheDay(home);
        // A supervisor's start goes straight to the server, so the test waits for a server row
        // under "503" instead of counting queued submissions.
        Host.settleUntil(() -> dayOf(store, "503") != null, 10000);
        assertEquals("START", dayOf(store, "503").get("dayStatus").getAsString());
        // There is no server row under "501" and no local row for today, so the start was recorded
        // only for the picked engineer.
        assertNull(dayOf(store, "501"));
        assertNull(today());
        View history = home.findViewById(R.id.rv_attendanceList);
        // The history is filled from the server, so the test waits for it instead of reading it at
        // once.
        Host.settleUntil(() -> Ui.texts(history).contains(TODAY), 10000);
        // The list's text is the failure message, so a failing run shows what the history held.
        assertTrue(Ui.texts(history).toString(), Ui.texts(history).contains("Present"));
    }

    /** The report for today, for the engineer picked, lists his day as the server holds it. */
    @Test
    public void theAttendanceReportListsThePickedEngineersDay() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Store store = Host.server().store();
        int before = store.submissions("markAttendance").size();
        Ui.openMenu(home, "Attendance");
        // A day is started first so the server holds a row for today for the report to list.
        startTheDay(home);
        Host.settleUntil(() -> store.submissions("markAttendance").size() > before, 10000);

        Ui.openMenu(home, "Attendance Report");
        Calendar today = Calendar.getInstance();
        Journeys.tap(home, R.id.ll_start_date_con);
        Host.settle(300);
        // Start and end are both today; Calendar months are zero-based and are passed to pickDate
        // as they are.
        Ui.pickDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        Journeys.tap(home, R.id.ll_end_date_con);
        Host.settle(300);
        Ui.pickDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        Journeys.tap(home, R.id.ll_engineer_con);
        Host.settle(300);
        Ui.pick("Arjun Patil");
        Journeys.tap(home, R.id.tv_getReport);
        View report = home.findViewById(R.id.rv_attendanceList);
        // The report comes from the server, so the test waits until today's date shows in it.
        Host.settleUntil(() -> Ui.texts(report).contains(TODAY), 10000);

        assertTrue(Ui.texts(report).toString(), Ui.texts(report).contains(TODAY));
        assertTrue(Ui.texts(report).contains("Arjun Patil"));
        // The started day must show as "Full day" in the report.
        assertTrue(Ui.texts(report).contains("Full day"));
    }

    /** A leave applied for two days ahead reaches the server and the list; cancelled, it leaves both. */
    @Test
    public void aLeaveAppliedThenCancelled() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Store store = Host.server().store();
        Ui.openMenu(home, "Leave");
        Calendar from = Calendar.getInstance();
        // The leave starts 20 days ahead and ends the day after, so it covers two future days.
        from.add(Calendar.DAY_OF_MONTH, 20);
        // Cloned, so adding a day to the end date leaves the start date alone.
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.DAY_OF_MONTH, 1);
        String fromText = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(from.getTime());
        Journeys.tap(home, R.id.ll_start_date_con);
        Host.settle(300);
        Ui.pickDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        Journeys.tap(home, R.id.ll_end_date_con);
        Host.settle(300);
        Ui.pickDate(to.get(Calendar.YEAR), to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH));
        Journeys.type(home, R.id.tv_reason, "sister's wedding");
        Journeys.tap(home, R.id.tv_go_to_attendence);
        Host.settle(300);
        Ui.confirm();
        View list = home.findViewById(R.id.rv_leaveList);
        // Leave rows show their fields after a leading space, so every match includes that space.
        Host.settleUntil(() -> Ui.texts(list).contains(" " + fromText), 10000);
        assertTrue(leaveHeld(store, fromText));
        assertTrue(Ui.texts(list).contains(" sister's wedding"));

        // The row is found by its start date among the rows the RecyclerView has laid out, and its
        // delete icon cancels the leave.
        View row = rowShowing(list, " " + fromText);
        row.findViewById(R.id.iv_delete).performClick();
        Host.settleUntil(() -> !Ui.texts(list).contains(" " + fromText), 10000);
        assertFalse(Ui.texts(list).contains(" " + fromText));
        // Cancelling removes the leave from the server as well as from the list.
        assertFalse(leaveHeld(store, fromText));
        assertTrue(Ui.shows(home, "Leave cancelled"));
    }

    /** The supervisor applies a leave for an engineer under him: the server records it for that engineer's company. */
    @Test
    public void theSupervisorAppliesALeaveForAnEngineerUnderHim() throws Exception {
        LoginActivity home = Ui.logIn(Ui.SUPERVISOR_MOBILE);
        Store store = Host.server().store();
        Ui.openMenu(home, "Leave");
        Journeys.tap(home, R.id.ll_engineer_con);
        Host.settle(300);
        Ui.pick("Ravi Deshmukh");
        Host.settle(500);
        Calendar day = Calendar.getInstance();
        // Nine days ahead, and only that one day: start and end are the same date.
        day.add(Calendar.DAY_OF_MONTH, 9);
        Journeys.tap(home, R.id.ll_start_date_con);
        Host.settle(300);
        Ui.pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        Journeys.tap(home, R.id.ll_end_date_con);
        Host.settle(300);
        Ui.pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        Journeys.type(home, R.id.tv_reason, "training at Nashik");
        Journeys.tap(home, R.id.tv_go_to_attendence);
        Host.settle(300);
        Ui.confirm();
        String dayText = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(day.getTime());
        Host.settleUntil(() -> leaveHeld(store, dayText), 10000);

        // Takes the server row whose attendanceDate starts with the leave day; if there is none,
        // the test fails.
        JsonObject leave = store.attendance().stream().filter(a -> a.get("attendanceDate").getAsString().startsWith(dayText))
                .findFirst().orElseThrow(AssertionError::new);
        // The leave must be stored under the engineer id "503", with orgId "1" and the reason that
        // was typed.
        assertEquals("503", leave.get("technician").getAsString());
        assertEquals("1", leave.get("orgId").getAsString());
        assertEquals("training at Nashik", leave.get("reason").getAsString());
    }

    /**
     * The alarms the day start set: the first reminds the engineer with a notification, the second ends the day
     * still open, through the queue to the server, at the day-end time.
     */
    @Test
    public void theDayEndAlarmEndsTheOpenDay() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Store store = Host.server().store();
        int before = store.submissions("markAttendance").size();
        Ui.openMenu(home, "Attendance");
        startTheDay(home);
        Host.settleUntil(() -> store.submissions("markAttendance").size() > before, 10000);
        // started is the index the day-end request will take.
        int started = store.submissions("markAttendance").size();

        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        // The reminder alarm is the one whose intent carries alarmTime "alarm9".
        shadowOf(alarms).fireAlarm(alarm("alarm9"));
        Host.settle(500);
        NotificationManager notices = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The text must match exactly; String.valueOf turns a missing text into "null", which then
        // fails the match.
        assertTrue(shadowOf(notices).getAllNotifications().stream().anyMatch(n ->
                "Please mark your attendance".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
        // The reminder leaves the day open.
        assertEquals("START", today().getDayStatus());

        // The alarm carrying "alarm12" must end the day through the queue.
        shadowOf(alarms).fireAlarm(alarm("alarm12"));
        Host.settleUntil(() -> store.submissions("markAttendance").size() > started, 10000);
        assertEquals("END", sentStatus(store, started));
        assertEquals("END", today().getDayStatus());
        // The end time sent must match, to the minute, the time Utility.getSecondAlarmCal gives.
        String dayEnd = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH).format(Utility.getSecondAlarmCal().getTime());
        assertTrue(sent(store, started).get("dayEndDateTime").getAsString().startsWith(dayEnd));
    }

    /** Without the phone setting its own time, day start is refused with the code's message; nothing is marked. */
    @Test
    public void dayStartIsRefusedWhileThePhoneTimeIsSetByHand() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        // GPS is made optional first, so the refusal can only come from the time setting.
        gpsNotMandatory();
        // AUTO_TIME set to 0 means the phone's date and time are set by hand.
        Settings.Global.putInt(home.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        Store store = Host.server().store();
        Ui.openMenu(home, "Attendance");
        int before = store.submissions("markAttendance").size();

        Journeys.tap(home, R.id.tv_start_btn);
        Host.settle(2000);
        assertTrue(Ui.shows(home, "Turn on automatic date and time in the phone settings"));
        // The confirm question never shows, so no start could be confirmed.
        assertFalse(Ui.shows(home, "Do you want to start your day?"));
        assertNull(today());
        assertEquals(before, store.submissions("markAttendance").size());
    }

    /**
     * After a reboot a day left open yesterday is ended at once (its end goes to the server); after a later reboot
     * the day open today gets its two alarms again.
     */
    @Test
    public void afterARebootADayLeftOpenIsEndedAndTodaysAlarmsAreSetAgain() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Store store = Host.server().store();
        // Yesterday at midnight: today's date without time, less 24 hours.
        Date yesterday = new Date(DateFormating.getTodayDateWithOutTime().getTime() - 24L * 3600 * 1000);
        // A day stored locally as started yesterday at 09:00 and never ended.
        openADay(yesterday);
        int before = store.submissions("markAttendance").size();

        // The boot broadcast is limited to the app's own package so that only the app's receivers
        // get it.
        home.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(home.getPackageName()));
        Host.settleUntil(() -> store.submissions("markAttendance").size() > before, 10000);
        assertEquals("END", day(yesterday).getDayStatus());
        assertEquals(before + 1, store.submissions("markAttendance").size());
        assertEquals("END", sentStatus(store, before));
        // The first 11 characters of dayEndDateTime are the day-month-year date, and it must be
        // yesterday's.
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(yesterday),
                sent(store, before).get("dayEndDateTime").getAsString().substring(0, 11));

        Ui.openMenu(home, "Attendance");
        startTheDay(home);
        Host.settleUntil(() -> store.submissions("markAttendance").size() > before + 1, 10000);
        // Clears every recorded alarm, so only the alarms set by the second reboot are counted.
        ShadowAlarmManager.reset();
        home.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(home.getPackageName()));
        Host.settle(1000);
        assertEquals("START", today().getDayStatus());
        assertEquals(2, attendanceAlarms().size());
        // The second reboot sends nothing: two requests in all since before, the old day's end and
        // today's start.
        assertEquals(before + 2, store.submissions("markAttendance").size());
    }

    /** A leave is refused, with the code's message, for a day gone by and without a reason. */
    @Test
    public void aLeaveIsRefusedForAPastDayOrWithoutAReason() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Store store = Host.server().store();
        int before = store.submissions("markAttendance").size();
        Ui.openMenu(home, "Leave");
        Calendar past = Calendar.getInstance();
        // Three days back, used as both start and end.
        past.add(Calendar.DAY_OF_MONTH, -3);
        Journeys.tap(home, R.id.ll_start_date_con);
        Host.settle(300);
        Ui.pickDate(past.get(Calendar.YEAR), past.get(Calendar.MONTH), past.get(Calendar.DAY_OF_MONTH));
        Journeys.tap(home, R.id.ll_end_date_con);
        Host.settle(300);
        Ui.pickDate(past.get(Calendar.YEAR), past.get(Calendar.MONTH), past.get(Calendar.DAY_OF_MONTH));
        Journeys.type(home, R.id.tv_reason, "fever");
        Journeys.tap(home, R.id.tv_go_to_attendence);
        Host.settle(500);
        // Refused for the past date; the form is then filled again with a future date and an empty
        // reason.
        assertTrue(Ui.shows(home, "Leave cannot be marked for a past date"));

        Calendar ahead = Calendar.getInstance();
        ahead.add(Calendar.DAY_OF_MONTH, 5);
        Journeys.tap(home, R.id.ll_start_date_con);
        Host.settle(300);
        Ui.pickDate(ahead.get(Calendar.YEAR), ahead.get(Calendar.MONTH), ahead.get(Calendar.DAY_OF_MONTH));
        Journeys.tap(home, R.id.ll_end_date_con);
        Host.settle(300);
        Ui.pickDate(ahead.get(Calendar.YEAR), ahead.get(Calendar.MONTH), ahead.get(Calendar.DAY_OF_MONTH));
        Journeys.type(home, R.id.tv_reason, "");
        Journeys.tap(home, R.id.tv_go_to_attendence);
        Host.settle(500);
        assertTrue(Ui.shows(home, "Please enter the reason"));
        // The reason check comes before the submit question.
        assertFalse(Ui.shows(home, "Do you want to submit"));
        // Neither attempt sends a markAttendance request.
        assertEquals(before, store.submissions("markAttendance").size());
    }

    /**
     * Offline the day still starts, without the version check: it is kept on the phone and waits in the queue,
     * and reaches the server when the engineer syncs from the dashboard once the connection is back.
     */
    @Test
    public void offlineTheDayStartsOnThePhoneAndIsSentWhenSynced() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Store store = Host.server().store();
        int before = store.submissions("markAttendance").size();
        Ui.openMenu(home, "Attendance");
        // The active network is saved so it can be put back after the offline part.
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A disconnected Wi-Fi network becomes the active network, so the app sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        startTheDay(home);
        Host.settle(2000);
        assertEquals("START", today().getDayStatus());
        // Exactly one scheduled job for attandenceLeaveTable holds the start in the queue.
        assertEquals(1, QuarirenApplication.getDaoSession().getScheduledJobTableDao().queryBuilder()
                .where(ScheduledJobTableDao.Properties.TableName.eq("attandenceLeaveTable")).count());
        assertEquals(before, store.submissions("markAttendance").size());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Goes back to the dashboard, where the sync icon is.
        home.onBackPressed();
        Host.settle(500);
        Journeys.tap(home, R.id.im_sync);
        Host.settle(300);
        // Tapping OK in the sync dialog sends the queue.
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_ok).performClick();
        Host.settleUntil(() -> store.submissions("markAttendance").size() > before, 10000);
        assertEquals("START", sentStatus(store, before));
    }

    /** Taps day start and confirms the question the app asks. */
    private static void startTheDay(LoginActivity home) throws InterruptedException {
        Journeys.tap(home, R.id.tv_start_btn);
        // Waits up to 10 seconds, because the question shows only after the checks that come
        // before it.
        Host.settleUntil(() -> Ui.shows(home, "Do you want to start your day?"), 10000);
        Ui.confirm();
    }

    /** The dayStatus of one markAttendance the server received, by its place in the order received. */
    private static String sentStatus(Store store, int index) {
        // Each stored submission keeps its body under "request", whose markAttendance array is
        // read at its first entry only.
        JsonObject request = store.submissions("markAttendance").get(index).getAsJsonObject("request");
        return request.getAsJsonArray("markAttendance").get(0).getAsJsonObject().get("dayStatus").getAsString();
    }

    /**
     * Returns the same entry sentStatus reads, but whole, for fields other than dayStatus.
     */
    private static JsonObject sent(Store store, int index) {
        JsonObject request = store.submissions("markAttendance").get(index).getAsJsonObject("request");
        return request.getAsJsonArray("markAttendance").get(0).getAsJsonObject();
    }

    private static attandenceLeaveTable today() {
        // Today's local row, or null if there is none.
        return day(DateFormating.getTodayDateWithOutTime());
    }

    private static attandenceLeaveTable day(Date date) {
        // Rows are matched on a Date equal to the one given, so it must be a date without time;
        // unique fails if more than one row matches.
        return QuarirenApplication.getDaoSession().getAttandenceLeaveTableDao().queryBuilder()
                .where(attandenceLeaveTableDao.Properties.Date.eq(date)).unique();
    }

    /** A day the engineer started on an earlier date and never ended, as the app stores a day start. */
    private static void openADay(Date date) {
        AttendanceRequestModel start = new AttendanceRequestModel();
        // Saved for "502" with attendance type "P" and status START, the fields a day start
        // carries.
        start.setTechnician("502");
        start.setAttendanceType("P");
        start.setDayStatus("START");
        // The start time is the date's day-month-year text followed by 09:00:00.
        start.setDayStartDateTime(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(date) + " 09:00:00");
        // The create date is the same as the start time.
        start.setCreateDate(start.getDayStartDateTime());
        start.setDate(date);
        SaveValuesInDb.saveSingleAttendanceLeave(start);
    }

    /** A company whose configuration does not make GPS mandatory (APPCONF GPS_MANDATORY FALSE). */
    private static void gpsNotMandatory() {
        // The APPCONF row whose value is GPS_MANDATORY; its description holds the flag.
        masterDataTable row = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("APPCONF"),
                        masterDataTableDao.Properties.Value.eq("GPS_MANDATORY")).unique();
        row.setDescription("FALSE");
        QuarirenApplication.getDaoSession().getMasterDataTableDao().update(row);
        // A new AppConfig instance is made after the update, so the configuration is built again.
        AppConfig.createNewInstance();
    }

    /** Today's attendance row the server holds for a user, or null. */
    private static JsonObject dayOf(Store store, String userId) {
        // Matches on the technician id and on attendanceDate beginning with TODAY, and returns the
        // first match or null.
        return store.attendance().stream().filter(a -> userId.equals(a.get("technician").getAsString())
                && a.get("attendanceDate").getAsString().startsWith(TODAY)).findFirst().orElse(null);
    }

    /** Whether the server holds a leave of the engineer starting on that day. */
    private static boolean leaveHeld(Store store, String day) {
        // Looks only at rows with attendanceType "L", and matches the day as the start of
        // attendanceDate.
        return store.attendance().stream().anyMatch(a -> "L".equals(a.get("attendanceType").getAsString())
                && a.get("attendanceDate").getAsString().startsWith(day));
    }

    private static View rowShowing(View list, String text) {
        RecyclerView rows = (RecyclerView) list;
        // Only the children the RecyclerView has laid out are searched.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Ui.texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        // The failure names the text looked for and everything the list shows.
        throw new AssertionError("no row shows " + text + ": " + Ui.texts(list));
    }

    /** The alarm the app set for AlarmReceiver with this alarmTime. */
    private static ShadowAlarmManager.ScheduledAlarm alarm(String alarmTime) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : attendanceAlarms()) {
            // Matches on the alarmTime extra of the intent saved in the alarm's PendingIntent.
            if (alarmTime.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("alarmTime"))) {
                return alarm;
            }
        }
        throw new AssertionError("no alarm " + alarmTime + " is set");
    }

    /** The alarms the app has set for AlarmReceiver. */
    private static List<ShadowAlarmManager.ScheduledAlarm> attendanceAlarms() {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> set = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Alarms without a PendingIntent are skipped, and the rest are kept only when their
            // intent targets AlarmReceiver.
            if (alarm.operation != null && AlarmReceiver.class.getName().equals(
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                set.add(alarm);
            }
        }
        return set;
    }
}
