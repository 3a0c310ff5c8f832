/*
 * Handles the two attendance alarms according to their "alarmTime" extra. "alarm9" posts a
 * reminder notification that opens RegistrationActivity. Any other value starts AlarmService with
 * "alarm12" and the received date, so that the service can end that day.
 */
package com.quariren.crm.alarmManager;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.quariren.crm.R;
import com.quariren.crm.activity.RegistrationActivity;
import com.quariren.crm.utilities.GlobalMethods;

import java.util.Date;

public class AlarmReceiver extends WakefulBroadcastReceiver {
    private String alarmTime;
    private Date date;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getExtras() != null) {
            alarmTime = intent.getExtras().getString("alarmTime");
            date = (Date) intent.getExtras().get("date");
        }
        if (alarmTime.equals("alarm9")) {
            showNotification(context);
        } else {
            Intent serviceIntent = new Intent(context, AlarmService.class);
            serviceIntent.putExtra("alarmTime", "alarm12");
            serviceIntent.putExtra("date", date);
            // From Android O on, the service must be started with startForegroundService, and
            // AlarmService.onCreate calls startForeground to meet that. Earlier versions use
            // startWakefulService, which holds a wake lock until AlarmService calls
            // completeWakefulIntent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent);
            } else {
                startWakefulService(context, serviceIntent);
            }
        }
    }

    private void showNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, RegistrationActivity.class);
        intent.putExtra("fromNotification", true);
        // FLAG_UPDATE_CURRENT with request code 0 reuses a matching pending intent but replaces
        // its extras, so a tap on the reminder carries fromNotification true.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        GlobalMethods.showNotification(context, context.getString(R.string.attendance), context.getString(R.string.mark_attendance_alert), false, true, 9, context.getString(R.string.attendance_update), "channel_servitium_alarm", context.getString(R.string.donot_turn_off), 4, pendingIntent);
    }
}
