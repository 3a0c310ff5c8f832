/*
 * Holds process-wide state: the application instance, a single DaoSession that callers set from
 * outside, and a map of DaoSessions keyed by database name. onCreate creates the map and records
 * the instance. The four-argument getDaoSession opens a database through DataMigrationHelper the
 * first time a name is requested and caches its session. resetDaoSession drops both the single
 * session and the whole map.
 */
package com.quariren.crm.application;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.multidex.MultiDexApplication;

import com.google.gson.Gson;
import com.quariren.crm.dbHelper.DataMigrationHelper;
import com.quariren.crm.services.ConnectivityReceiver;

import fenraDor.DaoMaster;
import fenraDor.DaoSession;

import java.util.HashMap;

public class QuarirenApplication extends MultiDexApplication implements AppConts {

    private static Context context;
    private static DaoSession daoSession;
    private static QuarirenApplication mInstance;
    private static Gson gsonInstance=null;
    public static boolean isMasterDataLoaded = false;
    /**
     * One cached session per database name; null after resetDaoSession until the next named lookup
     * rebuilds it.
     */
    public static HashMap<String, DaoSession> daoSessionHashMap;

    @Override
    public void onCreate()
    {
        super.onCreate();
        daoSessionHashMap = new HashMap<>();
        mInstance = this;
    }

    public static synchronized QuarirenApplication getInstance()
    {
        return mInstance;
    }

    public static synchronized Gson getGsonInstance()
    {
        if(gsonInstance==null)
        {
            return new Gson();
        }
        else
        {
            return gsonInstance;
        }
    }

    public static synchronized Context getContext() {
        // Returns null until onCreate has run.
        return mInstance == null ? null : mInstance.getApplicationContext();
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener)
    {
        // Writes a static field of ConnectivityReceiver, so only the most recently set listener
        // receives callbacks.
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    public static void setDaoSession(DaoSession dao)
    {
        daoSession = dao;
    }

    public static void resetDaoSession() {
        daoSession=null;
        if(daoSessionHashMap!=null){
            daoSessionHashMap.clear();
            daoSessionHashMap = null;
        }
    }

    public static DaoSession getDaoSession()
    {
        return daoSession;
    }

    /**
     * Delegates with isCreateNewDb true, so an unknown name is opened and cached.
     */
    public static DaoSession getDaoSession(final Context context, String dbName,boolean appStart) {
        return getDaoSession(context,dbName,appStart,true);
    }

    public static DaoSession getDaoSession(final Context context, String dbName, boolean appStart, boolean isCreateNewDb)
    {
         // Needed because resetDaoSession sets the map to null.
         if(daoSessionHashMap == null)
        {
            daoSessionHashMap = new HashMap<>();
        }

        // With isCreateNewDb false an unknown name is not opened, and the lookup below returns
        // null.
        if(isCreateNewDb && !daoSessionHashMap.containsKey(dbName)) {
            DataMigrationHelper helper = new DataMigrationHelper(context.getApplicationContext(), dbName, null);
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            daoSessionHashMap.put(dbName, daoMaster.newSession());
        }
        return daoSessionHashMap.get(dbName);
    }
}
