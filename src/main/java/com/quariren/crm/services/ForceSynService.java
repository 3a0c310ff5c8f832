/*
 * A foreground service that uploads queued job rows, one at a time, from each company database in
 * turn. A start request posts a message to a background HandlerThread; ServiceHandler records the
 * pass start time and calls scheduleJobOrStopService, which fetches the next eligible row for the
 * current company and hands it to sendJobToServer. Each request callback calls checkJobAndQueue,
 * which keeps the loop on the background looper. When a company has nothing left to send, the
 * index advances, and after the last company stopService deletes processed rows and either ends
 * the service or starts another pass. The handlers, callbacks and helpers share
 * currentCompanySyncing, syncStartTimeStamp and the static operatedJobIds.
 */
package com.quariren.crm.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CompanyListModel;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.network.RequestProcessor;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.ScheduledJobTable;
import fenraDor.ScheduledJobTableDao;
import fenraDor.geoTrackingTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONObject;

public class ForceSynService extends Service implements AppConts {

    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    private SchedulejobServiceHandler mScheduleJobHandler;
    /**
     * Cut-off for the current pass: only rows scheduled before this instant are fetched. Any row
     * rescheduled to "now" during the pass is therefore left for a later pass.
     */
    private Date syncStartTimeStamp;
    private NotificationManager mNotifyManager;
    private int totalNoOfCompany;
    /**
     * Index into companyInfoArrayListForSyncing for the company whose database is being drained.
     * It is reset to 0 at the start of a pass and when the service stops.
     */
    private int currentCompanySyncing=0;
    /**
     * Written by onStartCommand and read or cleared by stopService and the background looper, so
     * the value must be visible across threads.
     */
    private volatile boolean isSyncRunning = false;
    private volatile boolean isPassPending = false;

    /**
     * Snapshot of the company list taken in onCreate. Companies added later are only seen after
     * the service is created again.
     */
    private ArrayList<CompanyListModel.CompanyInfo> companyInfoArrayListForSyncing;


    // Notification ID to cancel the notification
    private static final int NOTIFCATION_ID = 121;
    /**
     * Status notification that each start request cancels. It is separate from the foreground
     * notification at NOTIFCATION_ID.
     */
    private static final int NOTIFCATION_STATUS_ID = 122;

    private NotificationCompat.Builder builder;
    private HandlerThread thread;
    /**
     * Tags of jobs already handed to the server. Because the field is static, it outlives a single
     * service instance. The scheduling loop skips any fetched row whose tag is in here, and
     * failure paths remove the tag so that the row can be picked again.
     */
    private static AUTO_FIFO_LIST<Long> operatedJobIds = new AUTO_FIFO_LIST<>(1000);

    /**
     * Capacity-bounded list in which only add(Object) enforces the cap.
     */
    private static class AUTO_FIFO_LIST<E> extends ArrayList {
        private int maxCapacity;

        public AUTO_FIFO_LIST(int capacity) {
            this.maxCapacity = capacity;
        }

        /**
         * When the list is full, the oldest entry at index 0 is dropped first. With capacity 1000,
         * the 1001st add removes the first entry and the size stays at 1000.
         */
        @Override
        public boolean add(Object object) {
            if (size() >= maxCapacity)
                remove(0);
            return super.add((E) object);
        }
    }

    /**
     * startForeground runs first, so the service is in the foreground before any sync work is
     * queued.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        startForeground(NOTIFCATION_ID, GlobalMethods.getNotification(this, getString(R.string.force_syn), getString(R.string.Syn_data_mssg), true, false, getString(R.string.sync), "channel_servitium_forcesync", getString(R.string.syncing_ongoing_alert), NotificationManager.IMPORTANCE_DEFAULT, null));

        // Both handlers below are built on this one looper, so all sync steps run one at a time on
        // a single background thread.
        thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        calculationOfCompany();
        currentCompanySyncing=0;
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
        mScheduleJobHandler = new SchedulejobServiceHandler(mServiceLooper);
    }

    /**
     * Copies the stored company list into a fresh list, so a null or empty stored list leaves an
     * empty list and totalNoOfCompany at 0.
     */
    private void calculationOfCompany() {

        SharedPreference mSharedPreference = new SharedPreference(this);

        CompanyListModel companyList = mSharedPreference.getCompanyList();

        ArrayList<CompanyListModel.CompanyInfo> mCompanyInfoArrayList = companyList.getCompanyInfoArrayList();

        companyInfoArrayListForSyncing = new ArrayList<>();
        if (mCompanyInfoArrayList != null && mCompanyInfoArrayList.size() > 0) {

            companyInfoArrayListForSyncing.addAll(mCompanyInfoArrayList);

        }

        // When this is 0, the first fetch throws on get(0), the exception is caught and null is
        // returned. checkNextCompanyOrStopService then sees 0+1>=0 and stops the service.
        totalNoOfCompany=companyInfoArrayListForSyncing.size();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A start request queues a message only when no sync is running; a start during a sync
        // runs one more pass once it ends. The work runs on the background looper, not on the
        // main thread that called onStartCommand.
        if (isSyncRunning) {
            isPassPending = true;
        } else {
            isSyncRunning = true;
            Message msg = mServiceHandler.obtainMessage();
            msg.arg1 = startId;
            mServiceHandler.sendMessage(msg);
        }

        // This runs on every start request, including one that only marks a pending pass.
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyManager.cancel(NOTIFCATION_STATUS_ID);

        return START_STICKY;
    }

    /**
     * Handles the message that begins a pass, either from onStartCommand or from a pending-pass
     * restart in stopService.
     */
    private final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Taken anew for every pass, so rows rescheduled during the previous pass become
            // eligible again.
            syncStartTimeStamp = new Date();

            LocalBroadcastManager.getInstance(ForceSynService.this).sendBroadcast(new Intent("ForceSyn Start Spinner"));
            // get(currentCompanySyncing) throws when there are no companies. The catch keeps that
            // case from stopping the pass before scheduleJobOrStopService runs.
            try {
                Logger.getInstance().LogE("Force Sync", "Syncying data Start " + DateFormating.getCurrentDateTime(syncStartTimeStamp),
                        companyInfoArrayListForSyncing.get(currentCompanySyncing).getDbName());
            } catch (Exception e) {
                e.printStackTrace();
            }

            scheduleJobOrStopService();

        }
    }

    /**
     * Sends one job and makes sure that every outcome calls checkJobAndQueue again, either
     * directly or through rescheduleJob, so the loop keeps going. The one exception is the offline
     * case, which ends the pass.
     */
    private void sendJobToServer(final ScheduledJobTable scheduleData) {


        if(Looper.myLooper() == Looper.getMainLooper()) {
            Log.e("sendJobToServer", "its main thread");

        }else {
            Log.e("sendJobToServer", "its not main thread");
        }



        if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0) {

            if (currentCompanySyncing >= 0) {
                Logger.getInstance().LogE("Force Sync ", "Is Internet Connected -- " +
                                Utility.getInstance().isNetworkConnected(this),
                        companyInfoArrayListForSyncing.get(currentCompanySyncing).getCompanyCode());

            }
        }
        // Being offline ends the whole pass, not just this job. stopService may still start a new
        // pass if a start request arrived meanwhile.
        if (!Utility.getInstance().isNetworkConnected(ForceSynService.this)) {//there is no point trying syncing without internet , so disconnect and handle exit functionalities
            operatedJobIds.remove(scheduleData.getTag());// job ids will being used first in first out, so we remove the entry if network error occurs
            stopService();
            return;
        }
        String tag = null;
        try {
            tag = scheduleData.getTag();
            if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0) {

                if (currentCompanySyncing >= 0) {
                    Logger.getInstance().LogE("Force Sync", "sendJobToServer-  " + tag, companyInfoArrayListForSyncing.get(currentCompanySyncing).getCompanyCode());

                }
            }

            // For geo-tracking jobs, a distance that is still missing is filled in before sending.
            // checkAndUpdateDistance also reschedules the row to now, so it is not sent in this
            // pass.
            if (tag.contains("geoTrackingTable")) {
                boolean isDistanceCalculated = checkAndUpdateDistance(tag, scheduleData);
                if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0) {

                    if (currentCompanySyncing >= 0) {
                        Logger.getInstance().LogE("Force Sync", "isDistanceCalculated-  " + isDistanceCalculated, companyInfoArrayListForSyncing.get(currentCompanySyncing).getCompanyCode());

                    }
                }
                // The row was rewritten with a new time, so its tag is released and the loop moves
                // on without a network call.
                if (isDistanceCalculated) {
                    operatedJobIds.remove(tag);
                    checkJobAndQueue();
                    return;
                }
            }

            // processRequest returns false when the request was not submitted. The callbacks below
            // report the result when it was.
            boolean isSubmitted = new RequestProcessor(scheduleData.getUrl(), scheduleData.getPayLoad(), scheduleData.getResponseClass(), tag, this, new ServerUpdatedResponseListener() {
                @Override
                public void onError(BaseModel jsonObject, String tag) {
                    // On a server error, the row keeps its old scheduled time. Removing the tag
                    // makes it eligible again for the next fetch in this pass.
                    operatedJobIds.remove(tag);
                    checkJobAndQueue();

                }

                @Override
                public void onSuccess(BaseModel jsonObject) {
                    // On success, the tag stays in operatedJobIds, so if this row is fetched again
                    // it is skipped and the loop moves to the next company.
                    checkJobAndQueue();
                }

                @Override
                public void onSuccess(BaseModel jsonObject, int requestType) {

                    checkJobAndQueue();
                }

                @Override
                public void onSuccess(BaseModel jsonObject, String tag) {
                    checkJobAndQueue();
                }

                @Override
                public void onError(String tag) {

                    if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0) {

                        if (currentCompanySyncing >= 0) {
                            Logger.getInstance().LogE("ForceSyncService onError", "tag ---" + tag, companyInfoArrayListForSyncing.get(currentCompanySyncing).getCompanyCode());
                        }
                    }

                    operatedJobIds.remove(tag);
                    checkJobAndQueue();

                }

                @Override
                public void onNetworkError(String errorCode, String tag) {
                    operatedJobIds.remove(tag);
                    rescheduleJob(scheduleData);

                }
            }).processRequest();
            // A request that was never submitted is handled like a network failure.
            if (!isSubmitted) {
                operatedJobIds.remove(tag);
                rescheduleJob(scheduleData);
            }

        } catch (Exception e) {
            if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0) {

                if (currentCompanySyncing >= 0) {
                    Logger.getInstance().LogE("ForceSyncService sendJobToServer error", e.getMessage() + "---" + tag, companyInfoArrayListForSyncing.get(currentCompanySyncing).getCompanyCode());
                }
            }

            // Any exception while building or sending the request also releases the tag and
            // reschedules the row.
            operatedJobIds.remove(tag);
            rescheduleJob(scheduleData);
            e.printStackTrace();
        }
    }

    /**
     * The database name is the text after the first "_db_" in the tag. For example, tag
     * "job7_db_north" gives "north". Tags without "_db_" are not updated, but the loop still
     * continues.
     */
    private void rescheduleJob(final ScheduledJobTable scheduleData) {


        try {
            if (scheduleData != null && !TextUtils.isEmpty(scheduleData.getTag()) && scheduleData.getTag().contains("_db_")) {
                String currentDbName = scheduleData.getTag().trim().substring(scheduleData.getTag().indexOf("_db_") + 4);//currentDb name
                // A scheduled time of now is later than syncStartTimeStamp, so the fetch filter
                // excludes this row until the next pass.
                scheduleData.setScheduledDateTime(new Date());//push it again on Queue
                ScheduledJobTableDao scheduledJobTableDao=QuarirenApplication.getDaoSession(this,currentDbName,true).getScheduledJobTableDao();
                scheduledJobTableDao.update(scheduleData);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkJobAndQueue();
    }

    /**
     * Callbacks may arrive on the main thread. In that case the next step is posted to the
     * background looper so database work stays off the main thread. Otherwise it continues
     * directly on the current stack.
     */
    private void checkJobAndQueue() {
        if(Looper.myLooper() == Looper.getMainLooper()) {
            Log.e("checkJobAndQueue", "its main thread so starting new thread");

            Message msg = mScheduleJobHandler.obtainMessage();
            msg.arg1 = currentCompanySyncing;
            mScheduleJobHandler.sendMessage(msg);
        }else {
            Log.e("checkJobAndQueue", "its not main thread so continue here");

            scheduleJobOrStopService();
        }

    }

    /**
     * One step of the loop. It either sends a single job or, when the current company has nothing
     * to send, moves to the next company or stops.
     */
    private void scheduleJobOrStopService() {


        Log.d("scheduleJob", "scheduleJobOrStopService - "+currentCompanySyncing);

        if(Looper.myLooper() == Looper.getMainLooper()) {
            Log.e("scheduleJobOrStopServic", "its main thread");

        }else {
            Log.e("scheduleJobOrStopServic", "its not main thread");
        }


        // A null result, from an exception, is treated the same as an empty list.
        List<ScheduledJobTable> jobsList = fetchJobsToBeSynced();

        if (jobsList != null && jobsList.size() != 0) {
            boolean jobSent = false;
            if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0) {

                if (currentCompanySyncing >= 0) {
                    Logger.getInstance().LogI("operatedJobIds -", "" + operatedJobIds.toString(), companyInfoArrayListForSyncing.get(currentCompanySyncing).getDbName());
                }
            }

            // The fetch returns at most one row. If that row's tag is already in operatedJobIds,
            // nothing is sent and the sync moves on to the next company.
            for (ScheduledJobTable scheduledJob : jobsList) {
                if (operatedJobIds.contains(scheduledJob.getTag())) {
                    continue;
                }
                if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0) {

                    if (currentCompanySyncing >= 0) {
                        Logger.getInstance().LogI("Force Sync -", "" + scheduledJob.getTag(), companyInfoArrayListForSyncing.get(currentCompanySyncing).getDbName());
                    }
                }


                // The tag is recorded before sending, so a result that re-enters this method
                // cannot pick the same row twice.
                operatedJobIds.add(scheduledJob.getTag());//push them as fire and forget
                jobSent = true;
                sendJobToServer(scheduledJob);
                break;
            }
            if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0) {

                if (currentCompanySyncing >= 0) {
                    Logger.getInstance().LogE("operatedJobIdsend -", "" + operatedJobIds.toString(), companyInfoArrayListForSyncing.get(currentCompanySyncing).getDbName());
                }
            }

            if (!jobSent) {

                 checkNextCompanyOrStopService();
            }
        } else {

            checkNextCompanyOrStopService();
        }

    }

    /**
     * Advancing calls scheduleJobOrStopService recursively, once per company that has nothing to
     * send. With three empty companies, the index goes 0 to 1 to 2 and then stopService runs.
     */
    private void checkNextCompanyOrStopService() {

        // After the last company (index totalNoOfCompany-1), the pass ends.
        if(currentCompanySyncing+1>=totalNoOfCompany){

            stopService();
        }
        else {

            currentCompanySyncing++;
            scheduleJobOrStopService();
        }


    }

    /**
     * Returns the single next row for the current company, or null on any exception, including an
     * empty company list.
     */
    private List<ScheduledJobTable> fetchJobsToBeSynced() {
        try {

            ScheduledJobTableDao scheduledJobTableDao=
                    QuarirenApplication.getDaoSession(this,companyInfoArrayListForSyncing.get(currentCompanySyncing).getDbName(),true).getScheduledJobTableDao();
            QueryBuilder queryBuilder = scheduledJobTableDao.queryBuilder();

            if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0) {

                if (currentCompanySyncing >= 0) {
                    // This count runs before the filters are added, so it logs every row in the
                    // job table.
                    Logger.getInstance().LogE("Force Sync", "Total Request in jobTable " + queryBuilder.count(), companyInfoArrayListForSyncing.get(currentCompanySyncing).getCompanyCode());
                }
            }

            if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0) {

                if (currentCompanySyncing >= 0) {
                    Logger.getInstance().LogI("Force Sync", "Total Request in idsToBeDeletes " + RequestProcessor.idsToBeDeleted, companyInfoArrayListForSyncing.get(currentCompanySyncing).getDbName());
                }
            }

            // The filter keeps rows scheduled before the pass start and, when
            // RequestProcessor.idsToBeDeleted has entries, leaves those tags out. Rows are sorted
            // by ascending Priority and then by oldest ScheduledDateTime.
            if (RequestProcessor.idsToBeDeleted != null && RequestProcessor.idsToBeDeleted.size() > 0)
                queryBuilder = queryBuilder.where(ScheduledJobTableDao.Properties.ScheduledDateTime.lt(syncStartTimeStamp), ScheduledJobTableDao.Properties.Tag.notIn(RequestProcessor.idsToBeDeleted)).orderAsc(ScheduledJobTableDao.Properties.Priority, ScheduledJobTableDao.Properties.ScheduledDateTime);
            else
                queryBuilder = queryBuilder.where(ScheduledJobTableDao.Properties.ScheduledDateTime.lt(syncStartTimeStamp)).orderAsc(ScheduledJobTableDao.Properties.Priority, ScheduledJobTableDao.Properties.ScheduledDateTime);

            if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0) {

                if (currentCompanySyncing >= 0) {
                    Logger.getInstance().LogE("Force Sync", "Total Request in current service queue " + queryBuilder.count(), companyInfoArrayListForSyncing.get(currentCompanySyncing).getCompanyCode());
                }
            }
            // The limit of one means each loop step reads just one row.
            return queryBuilder.limit(1).list();
        } catch (Exception e) {
            if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0) {

                if (currentCompanySyncing >= 0) {
                    Logger.getInstance().LogE("Exception", "" + e, companyInfoArrayListForSyncing.get(currentCompanySyncing).getDbName());
                }
            }
        }

        return null;
    }


    /**
     * Counters are reset because START_STICKY can restart the service. Processed rows are deleted
     * before the UI spinner is told to stop. A start that came in during the sync runs one more
     * pass from the first company instead.
     */
    private void stopService() {
        Log.e("ForceSyncService", "stopService");
        if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0) {

            if (currentCompanySyncing >= 0) {
                Logger.getInstance().LogE("Force Sync", "Force Sync Stop", companyInfoArrayListForSyncing.get(currentCompanySyncing).getDbName());
            }
        }
        // Rows are deleted before a pending pass starts, so the new pass does not fetch them.
        tryToDeleteProcessedIds();
        if (isPassPending) {
            isPassPending = false;
            currentCompanySyncing=0;
            // A pending pass reuses the same foreground state and keeps isSyncRunning true. The
            // pass start time is refreshed in ServiceHandler.
            mServiceHandler.sendMessage(mServiceHandler.obtainMessage());
            return;
        }
        LocalBroadcastManager.getInstance(ForceSynService.this).sendBroadcast(new Intent("ForceSyn Stop Spinner"));
        // stopForeground(true) also removes the foreground notification.
        stopForeground(true);
        currentCompanySyncing=0;
        totalNoOfCompany=0;
        isSyncRunning = false;
        stopSelf();
    }

    /**
     * Deletes every tag in RequestProcessor.idsToBeDeleted from the database named after its
     * "_db_" marker. The tag itself is the key passed to deleteByKey.
     */
    private void tryToDeleteProcessedIds() {
        try {
            if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0) {

                if (currentCompanySyncing >= 0) {
                    Logger.getInstance().LogI("Force Sync", "before tryToDeleteProcessedIds " + RequestProcessor.idsToBeDeleted, companyInfoArrayListForSyncing.get(currentCompanySyncing).getDbName());
                }
            }
            if (RequestProcessor.idsToBeDeleted != null && RequestProcessor.idsToBeDeleted.size() > 0) {

                // The try wraps the whole loop, so one failing tag stops the deletion of the tags
                // after it. Tags without "_db_" are skipped.
                for (String tag : RequestProcessor.idsToBeDeleted) {

                    if (tag.contains("_db_")){

                        String currentDbName = tag.substring(tag.indexOf("_db_") + 4);//currentDb name

                        ScheduledJobTableDao scheduledJobTableDao=
                        QuarirenApplication.getDaoSession(this,currentDbName.trim(),true).getScheduledJobTableDao();

                        scheduledJobTableDao.deleteByKey(tag);
                        Logger.getInstance().LogI("Force Sync", "after tryToDeleteProcessedIds " + RequestProcessor.idsToBeDeleted, currentDbName);
                    }

                }
            }
        } catch (Exception e) {

            if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0) {

                if (currentCompanySyncing >= 0) {
                    Logger.getInstance().LogE("Error in tryToDeleteProcessedIds", "" + e, companyInfoArrayListForSyncing.get(currentCompanySyncing).getDbName());
                }
            }
        }
    }

    /**
     * Builds package name, current milliseconds and id joined by underscores. For example, id "42"
     * becomes "<package>_<millis>_42".
     */
    private String makeTagUniqueAcrossDevice(final String id) {
        return getApplicationContext().getPackageName() + "_" + System.currentTimeMillis() + "_" + id;
    }


    /**
     * Processed rows are deleted again here, so a destroy that skipped stopService still cleans
     * up.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        tryToDeleteProcessedIds();
        // quit() ends the looper and drops any messages still queued on it.
        thread.quit();
    }

    /**
     * Returns true only when it rewrote the job: distance calculation is switched on, the geo row
     * is flagged for a distance, and that distance is still -1. Any other case, or any exception,
     * returns false so the job is sent as it is.
     */
    private boolean checkAndUpdateDistance(final String tag, ScheduledJobTable scheduleData) {
        try {
            if (!tag.contains("_db_"))
                return false;

            String currentDbName = tag.substring(tag.indexOf("_db_") + 4);//currentDb name

            boolean isDistanceCalculationActive = false;
            // The second condition is bound as a parameter. setParameter(1, ...) replaces the
            // placeholder value, so the query matches Value "DISTANCE_CALCULATION_ACTIVE" under
            // MasterType "APPCONF". unique() throws if more than one row matches, and that
            // exception is caught below.
            masterDataTable result = QuarirenApplication.getDaoSession(this,currentDbName,true).getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("APPCONF"),
                            masterDataTableDao.Properties.Value.eq("?")).build()
                    .setParameter(1, "DISTANCE_CALCULATION_ACTIVE")
                    .unique();

            if (result != null) {
                if ("TRUE".equalsIgnoreCase(result.getDescription())) {
                    isDistanceCalculationActive = true;
                }
            }

            geoTrackingTable geoTrackTable = SaveValuesInDb.getGeoTrackTableFromTag(tag,this);
            // A distance of -1 marks a geo row whose distance has not been filled in yet.
            if (isDistanceCalculationActive && geoTrackTable.getIsDistanceToBeCalculated() && geoTrackTable.getDistanceFromLastCoordinate() == -1) {
                geoTrackingTable lastGeoCoordinate = Utility.getLastLocation(this, geoTrackTable.getDateTime(),currentDbName);
                long distance = 0;
                // If there is no previous location, or either point has -1 coordinates, the
                // distance stays 0 and is still saved.
                if (lastGeoCoordinate != null && lastGeoCoordinate.getLatitude() != -1 && lastGeoCoordinate.getLongitude() != -1
                        && geoTrackTable.getLongitude() != -1 && geoTrackTable.getLatitude() != -1) {
                    distance = Utility.getDistance(this, lastGeoCoordinate.getLatitude(), lastGeoCoordinate.getLongitude(),
                            geoTrackTable.getLatitude(), geoTrackTable.getLongitude(),currentDbName);
                    // -1 from getDistance leaves the row untouched, so the job is sent without a
                    // distance.
                    if (distance == -1) {
                        return false;
                    }
                }

                // The distance is written both to the geo row and to the queued payload, so the
                // local record and the request agree.
                geoTrackTable.setDistanceFromLastCoordinate(distance);
                SaveValuesInDb.updateGeoTrackingTable(geoTrackTable, this,currentDbName);
                String existingPayLoad = scheduleData.getPayLoad();
                JSONObject existingPayLoadObject = new JSONObject(existingPayLoad);
                // Only the first element of "submitGeoCode" gets the distance. For example, a
                // distance of 350 adds "distanceFromLastGeoCode":350 to that element.
                JSONArray submitGeoCodeArray = existingPayLoadObject.getJSONArray("submitGeoCode");

                JSONObject submitGeoCodeJSONObject = submitGeoCodeArray.getJSONObject(0);
                submitGeoCodeJSONObject.put("distanceFromLastGeoCode", distance);
                submitGeoCodeArray.put(0, submitGeoCodeJSONObject);
                existingPayLoadObject.put("submitGeoCode", submitGeoCodeArray);
                scheduleData.setPayLoad(existingPayLoadObject.toString());
                // Setting the time to now moves the rewritten job past the pass start time, so it
                // is sent in a later pass.
                scheduleData.setScheduledDateTime(new Date());

                ScheduledJobTableDao scheduledJobTableDao=QuarirenApplication.getDaoSession(ForceSynService.this,currentDbName,true).getScheduledJobTableDao();
                scheduledJobTableDao.update(scheduleData);


                return true;
            }
        } catch (Exception e) {
            if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0) {
                if (currentCompanySyncing >= 0) {
                    Logger.getInstance().LogE("ForceSyncService->checkAndUpdateDistance", "" + e.getMessage(), companyInfoArrayListForSyncing.get(currentCompanySyncing).getDbName());
                }
            }
        }
        return false;
    }


    /**
     * Takes over the loop when a request callback finishes on the main thread, running the next
     * step on the shared background looper.
     */
    private final class SchedulejobServiceHandler extends Handler {

        public SchedulejobServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            scheduleJobOrStopService();


        }
    }

}
