/*
 * Ends an open attendance day for a given date in the background. AlarmReceiver and BootReceiver
 * start this service with "alarmTime" set to "alarm12" and a "date" extra. onCreate first puts the
 * service in the foreground, then onHandleIntent runs sendMarkRequest and clears the reminder
 * notification. For each company database whose row for that date is still START, sendMarkRequest
 * writes an END record locally and queues its upload through MiddleLayerDispatcher. When that job
 * call returns 0, it also prunes old calls and stops location tracking.
 */
package com.quariren.crm.alarmManager;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.dto.AttendanceRequestModel;
import com.quariren.crm.fragments.MarkAttendanceFragment;
import com.quariren.crm.gsonModels.CompanyListModel;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.attandenceLeaveTable;
import fenraDor.attandenceLeaveTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.userTable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class AlarmService extends IntentService {
    private String alarmTime;
    private AttendanceRequestModel attendance;
    private Date date;
    public static final String ACTION_MARKED = "com.quariren.alarmManager.ATTENDANCE_MARKED";
    /**
     * Id of the foreground notice; it differs from the 9 cancelled in removeNotification.
     */
    private static final int NOTIFCATION_ID = 199;


    public AlarmService() {
        super("AlarmService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            String channel2 = "channel_servitium_alarm";
            String notificationTitle = getResources().getString(R.string.attendance_update);
            String notificationText = getString(R.string.donot_turn_off);
            Notification notification = GlobalMethods.getNotification(this, getString(R.string.force_syn),
                    getString(R.string.Syn_data_mssg), true, false, notificationTitle, channel2, notificationText, 3, null);
            // Android requires startForeground soon after startForegroundService, and calling it
            // in onCreate covers each start of the service.
            startForeground(NOTIFCATION_ID, notification);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent.getExtras() != null) {
            alarmTime = intent.getExtras().getString("alarmTime");
            date = (Date) intent.getExtras().get("date");
        }
        // Only "alarm12" does any work; AlarmReceiver and BootReceiver both send that value.
        if (alarmTime.equals("alarm12")) {
            sendMarkRequest();
            removeNotification();

        }
        // Releases the wake lock that startWakefulService takes on pre-O devices. For intents
        // started with startForegroundService no lock is held, and the call has no effect.
        AlarmReceiver.completeWakefulIntent(intent);
    }

    private void removeNotification() {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // 9 is the same number that AlarmReceiver passes to GlobalMethods.showNotification for
            // the reminder.
            notificationManager.cancel(9);
        }
    }

    private void sendMarkRequest() {
        // Without a date extra there is no day to match, so nothing is sent.
        if (date != null) {
            SharedPreference sharedPreference = new SharedPreference(this);
            CompanyListModel companyListModel = sharedPreference.getCompanyList();
            ArrayList<CompanyListModel.CompanyInfo> companyInfoArrayList = companyListModel.getCompanyInfoArrayList();
             if(companyInfoArrayList== null){
                 return;
             }
            for (CompanyListModel.CompanyInfo companyInfo : companyInfoArrayList) {
                // Each company database is handled on its own; only the day of the given date
                // whose status is still START gets ended (a day left open before a reboot too).
                attandenceLeaveTable startAttendanceLeave = QuarirenApplication.getDaoSession(this, companyInfo.getDbName().trim(), true)
                        .getAttandenceLeaveTableDao().queryBuilder().where(attandenceLeaveTableDao.Properties.Date.eq(date)).unique();
                // unique() returns null when no row matches, so a company with no attendance row
                // for that date is skipped.
                if (startAttendanceLeave != null && "START".equalsIgnoreCase(startAttendanceLeave.getDayStatus())) {
                    String dayEndDateTime = GlobalMethods.getDateTime();
                    // The END time is the time from Utility.getSecondAlarmCal(date) held in
                    // dayStart, not the current time; the current time goes only into
                    // latLongDatetime and createDate.
                    String dayStart = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss").format(Utility.getSecondAlarmCal(date).getTime());
                    List<userTable> userTables = QuarirenApplication.getDaoSession(this, companyInfo.getDbName().trim(), true).getUserTableDao().loadAll();
                    // Takes the first user row as the technician, so this relies on the user table
                    // holding at least one row.
                    userTable user = userTables.get(0);
                    // Re-reads the same row that the first query found; its attendance type is
                    // copied into the END request.
                    attandenceLeaveTable attandenceLeaveTable = (attandenceLeaveTable) QuarirenApplication.getDaoSession(this,
                            companyInfo.getDbName().trim(), true).getAttandenceLeaveTableDao().queryBuilder().where(attandenceLeaveTableDao.Properties.Date.eq(date)).unique();

                    if (attandenceLeaveTable != null) {
                       String attendanceType = attandenceLeaveTable.getAttandenceType();
                        String userId = user.getUserId();
                        String orgId = user.getOrgId();
                        String cmpCd = user.getCompanyCd();
                        attendance = new AttendanceRequestModel();
                        attendance.setTechnician(userId);
                        attendance.setDayStartDateTime("");
                        attendance.setDayEndDateTime(dayStart);
                        attendance.setAttendanceType(attendanceType);
                        attendance.setReason("");
                        // No location fix is taken here, so the coordinates are "0"; the day-end
                        // location is requested separately further down.
                        attendance.setLatitude("0");
                        attendance.setLongitude("0");
                        attendance.setLatLongDatetime(dayEndDateTime);
                        attendance.setRemarks("");
                        attendance.setOrgId(orgId);
                        attendance.setCompanyCd(cmpCd);
                        attendance.setCreateDate(dayEndDateTime);
                        attendance.setDayStatus("END");
                        attendance.setDate(date);
                        CompanyPreference companyPreference = new CompanyPreference(this, companyInfo.getDbName().trim());
                        String token = companyPreference.getAuthToken();
                        String technicianId = companyPreference.getUserId();
                        // The request JSON is built from the same attendance object that is saved
                        // next, so the upload and the local row carry identical values.
                        JSONObject jsonObject = JsonRequests.getMarkAttendanceRqstJson(token, technicianId, attendance, "markAttendance");
                        long dbId = SaveValuesInDb.updateSingleAttendanceLeave(attendance, this, companyInfo.getDbName().trim());
                        // A returned id of 0 counts as nothing saved, and in that case no upload
                        // is queued.
                        if (dbId != 0) {
                            // This key ties the upload job to the saved row. For example, dbId 42
                            // gives "tb_attandenceLeaveTable_primarykey_", then the AttendanceId
                            // column name, then "_value_42".
                            String id_value = "tb_attandenceLeaveTable_primarykey_" + attandenceLeaveTableDao.Properties.AttendanceId.columnName + "_value_" + dbId;
                            MiddleLayerDispatcher middleLayerDisptacher = MiddleLayerDispatcher.getInstance(this);
                            int jobId = middleLayerDisptacher.scheduleJob(jsonObject.toString(), id_value,
                                    Utility.getInstance().getBaseUrl(this, companyInfo.getDbName()) + "/submitData",
                                    "attandenceLeaveTable", companyInfo.getDbName().trim());
                            // The cleanup and the tracking shutdown run only when scheduleJob
                            // returns 0.
                            if (jobId == 0) {
                                List<callDetailTable> callsList = QuarirenApplication.getDaoSession(this,
                                        companyInfo.getDbName().trim(), true).getCallDetailTableDao()
                                        .queryBuilder()
                                        .where(callDetailTableDao.Properties.CallStatus.eq(2),
                                                callDetailTableDao.Properties.RegistrationDateTime.le(DateFormating.getThreeMonthAgoDate())).list();
                                if (callsList.size() > 0) {
                                    MarkAttendanceFragment.deleteAllDataFromDB(this, callsList, companyInfo.getDbName().trim());
                                }// delete calls with status 2 registered more than three months ago

                                // The day-end location is stamped with a Date derived from the END
                                // time string, not with the moment the service ran.
                                Date dateTime = DateFormating.getSLAResponseAndResolution(attendance.getDayEndDateTime());
                                GlobalMethods.getOnDemandLocation(QuarirenApplication.getInstance().getApplicationContext(), "DAY_END", dateTime, companyInfo.getDbName());             //  send the day-end location
                                SharedPreference sharedPreferences = new SharedPreference(getApplicationContext());
                                sharedPreferences.setLocationTrackingShouldBeOn(false);
                                GlobalMethods.stopLocationTracking(QuarirenApplication.getInstance().getApplicationContext(), companyInfo.getDbName());              //  stop location tracking after marking attendance
                            }
                        }
                    }
                }
            }

        }
    }
}
