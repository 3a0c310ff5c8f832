/*
 * Queues outgoing request payloads as rows in a per-database ScheduledJobTable and keeps one
 * recurring background job that uploads them. The instance scheduleJob overloads insert a row,
 * flag the source record named in the row's tag, and then ask for an immediate sync when the
 * device is online. The static fields are shared state: the private constructor sets them through
 * getInstance, and the static scheduleJob reads jobDispatcher and packageName, so getInstance must
 * run first.
 */
package com.quariren.crm.networkDispatcher;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.Driver;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.Trigger;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.network.VolleyJobService;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.Utility;

import fenraDor.DaoSession;
import fenraDor.ScheduledJobTable;

import java.util.Date;
import java.util.List;

public class MiddleLayerDispatcher {

    /**
     * Single lazily created instance; the static fields below hold the state it sets up.
     */
    private static MiddleLayerDispatcher dispatcher;
    private static FirebaseJobDispatcher jobDispatcher;
    private static Driver myDriver;
    private static String packageName;
    private static Context ctx;
    private static DaoSession daoSession;



    /**
     * The recurring upload runs 20 to 40 minutes after scheduling; Trigger.executionWindow takes
     * seconds.
     */
    private static final int START_TIME = 20 * 60;
    private static final int END_TIME = 40 * 60;



    /**
     * getInstance passes the application context here, so the static ctx does not keep an activity
     * alive.
     */
    private MiddleLayerDispatcher(Context context){
        ctx = context;
        myDriver = new GooglePlayDriver(context);
        jobDispatcher = new FirebaseJobDispatcher(myDriver);
        packageName = context.getApplicationContext().getPackageName();

    }

    /**
     * Only the first call's context is used; later calls return the same instance and ignore their
     * argument.
     */
    public static MiddleLayerDispatcher getInstance(Context context){
        if (dispatcher == null){
            dispatcher = new MiddleLayerDispatcher(context.getApplicationContext());
        }

        return dispatcher;
    }

    /**
     * Delegates to the full overload with priority 0 and no response class.
     */
    public int  scheduleJob(String payLoad, String tag , String url, String dbTableName, String dbName){
        return scheduleJob(payLoad,tag,url,0,null,dbTableName, dbName);
    }

    /**
     * Same as above but keeps the response class; priority is still 0.
     */
    public int  scheduleJob(String payLoad, String tag , String url,String responseClass, String dbTableName, String dbName){
        return scheduleJob(payLoad,tag,url,0,responseClass,dbTableName, dbName);
    }

    public void scheduleTheJob(ScheduledJobTable job){
        Bundle mBundle = new Bundle();
        mBundle.putString("payload", job.getPayLoad());
        if (!TextUtils.isEmpty(job.getResponseClass())) {
            mBundle.putString("responseClass", job.getResponseClass());
        }
        mBundle.putString("url", job.getUrl());
        mBundle.putInt("priority", job.getPriority());

    }

    /**
     * Returns 0 when the row is stored and the source record is updated, or 1 if any step throws;
     * on failure it returns early, so no sync is started.
     */
    public int  scheduleJob(String payLoad, String tag , String url,int priority,String responseClass,
                            String dbTableName, String dbName){

        int returnValue = 0;
        String uniqueTag = tag;
        try {
            // The count is only logged; it does not limit or change the insert.
            long offSize = QuarirenApplication.getDaoSession(ctx,dbName,true).getScheduledJobTableDao().count();

            Logger.getInstance().LogI("MiddleLayerDispatcher", "size ---"+offSize,dbName);
            ScheduledJobTable scheduledJobTable = new ScheduledJobTable();
            scheduledJobTable.setPayLoad(payLoad);
            // uniqueTag is replaced before the insert, so the error log shows the original tag
            // only if the failure comes earlier.
            uniqueTag=GlobalMethods.makeTagUniqueAcrossDevice(tag,packageName,dbName);
            scheduledJobTable.setTag(uniqueTag);
            scheduledJobTable.setUrl(url);
            scheduledJobTable.setTableName(dbTableName);
            scheduledJobTable.setPriority(priority);
            scheduledJobTable.setResponseClass(responseClass);
            scheduledJobTable.setScheduledDateTime(new Date());
            // dbName picks which database's session receives the row, so each database keeps its
            // own queue.
            QuarirenApplication.getDaoSession(ctx,dbName,true).getScheduledJobTableDao().insert(scheduledJobTable);
            Logger.getInstance().LogI("MiddleLayerDispatcher", "Insert payLoad  ---"+payLoad+" tag  ---"+scheduledJobTable.getTag()+" time  --- "+ DateFormating.getCurrentDateTime(scheduledJobTable.getScheduledDateTime()),dbName);

            // Every queued row is logged on each call, so this work grows with the queue length.
            List<ScheduledJobTable> offlineDataList = QuarirenApplication.getDaoSession(ctx,dbName,true).getScheduledJobTableDao().loadAll();
            for (ScheduledJobTable scheduledJobTable1 :offlineDataList) {

                Logger.getInstance().LogI("MiddleLayerDispatcher", "Payload in Table  ---"+scheduledJobTable1.getPayLoad()+" tag ---"+scheduledJobTable1.getTag()+" time ---"+ DateFormating.getCurrentDateTime(scheduledJobTable1.getScheduledDateTime()),dbName);
            }

            // Tag layout: tb_<table>_primarykey_<key>_value_<value>_db_...
            if(uniqueTag.contains("tb_") && uniqueTag.contains("_primarykey_") && uniqueTag.contains("_value_")&& uniqueTag.contains("_db_")){

                // The offsets 3, 12 and 7 are the lengths of "tb_", "_primarykey_" and "_value_".
                // For example, "tb_callListTable_primarykey_id_value_42_db_main" gives
                // instanceName "callListTable", primaryKey "id" and value "42". indexOf matches
                // the first occurrence, so the markers must not appear inside the parts.
                String instanceName = uniqueTag.substring(uniqueTag.indexOf("tb_") + 3, uniqueTag.indexOf("_primarykey_"));
                String primaryKey = uniqueTag.substring(uniqueTag.indexOf("_primarykey_") + 12, uniqueTag.indexOf("_value_"));
                String primaryKeyValue = uniqueTag.substring(uniqueTag.indexOf("_value_") + 7, uniqueTag.indexOf("_db_"));


                // A table name with no matching case updates nothing, but the row stays queued and
                // 0 is still returned.
                switch (instanceName) {
                    case "callListTable":
                        SaveValuesInDb.updateValuesInCallListTable(primaryKey, primaryKeyValue, true, false, ctx, false,dbName);
                        break;
                    case "collectionListTable":
                        SaveValuesInDb.updateValuesInCallListTableForCollection(primaryKey, primaryKeyValue, true, ctx,dbName);
                        break;
                    case "attandenceLeaveTable":
                        SaveValuesInDb.updateValuesInAttendanceTable(primaryKey, primaryKeyValue, true, false, ctx,dbName);
                        break;
                    case "dayExpanseTable":
                        SaveValuesInDb.updateValuesInDayExpenseTable(primaryKey, primaryKeyValue, true, false, ctx,dbName);
                        break;
                    case "DocumentTable":
                        SaveValuesInDb.updateDocumentTable(primaryKey, primaryKeyValue, true, false, ctx,dbName);
                        break;
                    case "geoTrackingTable":
                        SaveValuesInDb.updateValuesInGeoTrackingTable(primaryKey, primaryKeyValue, true, false, ctx,dbName);
                        break;
                    case "WarRoomQueryTable":
                        SaveValuesInDb.updateWarRoomQueryTable(null,primaryKey, primaryKeyValue, true, false, ctx,dbName);
                        break;
                }
            }
            returnValue = 0;

        }catch (Exception e){
            e.printStackTrace();
            GlobalMethods.logNonFatalError(new Exception("scheduleJob payload - "+payLoad + " tag --"+uniqueTag));
            returnValue = 1;
            return returnValue;
        }

        // Reached only after a successful insert and update.
        startDataSynService(ctx);
        return returnValue;
    }



    /**
     * When offline nothing starts here; queued rows wait for the recurring job.
     */
    public static void startDataSynService(Context context) {
        if(Utility.getInstance().isNetworkConnected(context))
            GlobalMethods.startForceSyncService(context);
    }


    /**
     * Cancelling first means there is only one recurring job under the fixed tag. The job waits
     * for any network and runs once per 20 to 40 minute window. With Lifetime.FOREVER it is kept
     * across reboots.
     */
    public static void scheduleJob(){
        cancelJob();
        Job job = jobDispatcher.newJobBuilder()
                .setService(VolleyJobService.class)
                .setTag(makeTagUniqueAcrossDevice())
                .setConstraints(Constraint.ON_ANY_NETWORK)
                .setTrigger(Trigger.executionWindow(START_TIME, END_TIME))
                .setLifetime(Lifetime.FOREVER)
                .setRecurring(true).build();

        jobDispatcher.schedule(job);
    }

    /**
     * The null check lets this run before getInstance, but the tag then uses a null packageName,
     * so the cancel names a tag that was never scheduled.
     */
    public static void cancelJob(){
        if (jobDispatcher != null) {
            jobDispatcher.cancel(makeTagUniqueAcrossDevice());
        }
    }

    /**
     * One fixed tag per app package, unlike the per-row tags built by GlobalMethods; reusing it
     * lets schedule and cancel address the same job.
     */
    private static String makeTagUniqueAcrossDevice() {
        return packageName + "_my_job_scheduler";
    }
}
