/*
 * Restores attendance alarm handling after a device restart. It gathers every attendance row still
 * marked START from each company database listed in shared preferences. A day dated before today
 * is ended at once by starting AlarmService with "alarm12" and that date. A day dated today or
 * later gets its alarms re-armed through Utility.scheduleBothAlarms.
 */
package com.quariren.crm.alarmManager;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.CompanyListModel;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.attandenceLeaveTable;
import fenraDor.attandenceLeaveTableDao;

import java.util.ArrayList;
import java.util.List;

public class BootReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Alarms set with AlarmManager do not survive a reboot, so this broadcast is where they
        // are set again.
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            List<attandenceLeaveTable> allTableList = new ArrayList<>();
            SharedPreference sharedPreferenceObj = new SharedPreference(QuarirenApplication.getInstance());
            CompanyListModel companyListModel = sharedPreferenceObj.getCompanyList();
            ArrayList<CompanyListModel.CompanyInfo> companyInfoArrayList = companyListModel.getCompanyInfoArrayList();
            if(companyInfoArrayList== null){
                return;
            }

            for (CompanyListModel.CompanyInfo companyInfo : companyInfoArrayList) {
                List<attandenceLeaveTable> startTable = QuarirenApplication.getDaoSession(context, companyInfo.getDbName().trim(), true).getAttandenceLeaveTableDao().queryBuilder()         // days that were started
                        .where(attandenceLeaveTableDao.Properties.DayStatus.eq("START")).list();                                    // but not ended
                allTableList.addAll(startTable);
            }
            for (int i = 0; i < allTableList.size(); i++) {
                // before() is strict, so a day started today is rescheduled rather than ended. For
                // example, a START row for yesterday is ended now, while one for today waits for
                // its alarm.
                if (allTableList.get(i).getDate().before(DateFormating.getTodayDateWithOutTime())) {                                         // started day is before today
                    Intent serviceIntent = new Intent(context, AlarmService.class);                                                     // so run the day-end alarm now
                    serviceIntent.putExtra("alarmTime", "alarm12");
                    serviceIntent.putExtra("date", allTableList.get(i).getDate());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Each past day starts its own service intent; IntentService queues these
                        // intents and handles them one at a time on its worker thread.
                        context.startForegroundService(serviceIntent);
                    } else {
                        startWakefulService(context, serviceIntent);
                    }
                } else {
                    Utility.getInstance().scheduleBothAlarms(context, allTableList.get(i).getDate());
                }

            }
        }

    }
}
