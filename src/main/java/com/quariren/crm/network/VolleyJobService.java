/*
 * Job service that, when the scheduler starts it, only triggers the data sync service through
 * MiddleLayerDispatcher and reports the job as finished at once. It also holds the request-type
 * and priority constants, and a helper that checks the current company's scheduled job table for
 * high-priority rows.
 */
package com.quariren.crm.network;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.utilities.SharedPreference;

import fenraDor.ScheduledJobTableDao;

public class VolleyJobService extends JobService {

    /**
     * PRIORITY_HIGH is the value matched against the scheduled job priority column below.
     */
    public static final byte REQUEST_TYPE_POST = 1, REQUEST_TYPE_GET = 2;
    public static final String URL = "url";
    public static final String REQUEST_TYPE = "requestType";
    public static final String PAYLOAD = "payload";
    public static final String RESPONSE_CLASS = "responseClass";
    public static final String PRIORITY = "priority";
    public static final int PRIORITY_HIGH = 0;
    public static final int PRIORITY_MED = 1;
    public static final int PRIORITY_LOW = 2;

    @Override
    public boolean onStartJob(final JobParameters params) {
        Log.e("onStartJob", "Job start --- ");
        MiddleLayerDispatcher.startDataSynService(this);
        // Returning false tells the dispatcher that no work is still running for this job, so the
        // sync itself happens in the started service.
        return false;
    }

    private boolean isHighPriotyJobsPending() {
        try {
            SharedPreference sharedPreference = new SharedPreference(this);
            String dbName =sharedPreference.getDbOfCurrentCompany();
            // Counts rows with high priority in the current company's database. The result is true
            // only for two or more rows, and any failure yields false.
            long count = QuarirenApplication.getDaoSession(this, dbName, true).getScheduledJobTableDao().queryBuilder().where(ScheduledJobTableDao.Properties.Priority.eq(PRIORITY_HIGH)).count();
            if (count > 1)
                return true;

        } catch (Exception e) {

            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means the job is not rescheduled when stopped.
        return false;
    }


}
