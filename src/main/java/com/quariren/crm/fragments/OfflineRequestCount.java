/*
 * Shows how many offline requests are still queued in the scheduled-job table, one row per request
 * kind, and lets the user force a sync of them. onCreateView binds the views, loads the first
 * app-icon row and creates the lists. onActivityCreated builds the count list and creates three
 * local broadcast receivers, which onStart registers and onStop unregisters. A click on the
 * force-sync button starts ForceSynService through GlobalMethods when jobs are pending, the
 * network is up and the service is not already running. A "ForceSyn Finished" broadcast refreshes
 * the counts, last-sync time and button style, while the other two broadcasts start or stop the
 * hosting LoginActivity's spinner.
 */
package com.quariren.crm.fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.RequestOffilineAdatper;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.RequestQueueModel;
import com.quariren.crm.services.ForceSynService;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.AppIconTable;
import fenraDor.ScheduledJobTable;
import fenraDor.ScheduledJobTableDao;
import fenraDor.userTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.Query;

/**
 * The host activity must be a LoginActivity, because every spinner call casts getActivity() to it.
 */
public class OfflineRequestCount extends Fragment implements View.OnClickListener {

    private View parentView;
    private RecyclerView recycleView;
    private ArrayList<RequestQueueModel> requestModel;
    private AppIconTable appIconTable;
    private TextView tvFroceSyn, tvTime, time;
    private List<ScheduledJobTable> scheduledJobTables;
    private ArrayList<String> tableName;
    private BroadcastReceiver receiver, stopForceSyncReceiver, startForceSyncReceiver;
    /**
     * Guards against repeated force-sync clicks: the first accepted click sets it, and it is
     * cleared by the finish broadcast or by any click that ends in the dialog or a snackbar.
     */
    private boolean isButtonClicked;
    private LinearLayout synll;
    private Query<ScheduledJobTable> scheduleJobTableQuery;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        parentView = inflater.inflate(R.layout.offline_request_layout, container, false);

        // findViews runs first and already reads the user and job tables to fill the sync time and
        // button style. setIcon must run before createList, which reads appIconTable for every
        // row's image.
        findViews();
        setIcon();
        createObjects();

        return parentView;
    }

    /**
     * Takes the first AppIconTable row from the default DAO session, or an empty AppIconTable when
     * there is none, so appIconTable is never null when createList reads it.
     */
    private void setIcon() {
        List<AppIconTable> icondata = QuarirenApplication.getDaoSession()
                .getAppIconTableDao()
                .queryBuilder()
                .limit(1).list();
        if (!icondata.isEmpty()){
            appIconTable = icondata.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
    }


    /**
     * Rebuilds requestModel with ten rows in a fixed order, each holding an icon, a label and the
     * count of scheduled jobs whose TableName matches. Each count opens the DAO session for the
     * current company's database, named by SharedPreference. Clearing first means repeat calls
     * from the finish receiver replace the rows instead of appending to them.
     */
    private void createList(boolean checkCount) {
        requestModel.clear();

        long sCount = QuarirenApplication.getDaoSession(getActivity(), new SharedPreference(getActivity()).getDbOfCurrentCompany(), false)
                .getScheduledJobTableDao()
                .queryBuilder()
                .whereOr(ScheduledJobTableDao.Properties.TableName.eq("callListTable"), ScheduledJobTableDao.Properties.TableName.eq("softCloser")).count();

        RequestQueueModel item = new RequestQueueModel();
        item.setImageName(appIconTable.getIc58());
        item.setRequestName(getString(R.string.call));
        item.setCount(sCount);
        requestModel.add(item);

        long aCount = QuarirenApplication.getDaoSession(getActivity(), new SharedPreference(getActivity()).getDbOfCurrentCompany(), false)
                .getScheduledJobTableDao()
                .queryBuilder()
                .where(ScheduledJobTableDao.Properties.TableName.eq("appointmentListTable")).count();

        RequestQueueModel item1 = new RequestQueueModel();
        item1.setImageName(appIconTable.getIc1());
        item1.setRequestName(getString(R.string.appointments));
        item1.setCount(aCount);
        requestModel.add(item1);

        long dCount = QuarirenApplication.getDaoSession(getActivity(), new SharedPreference(getActivity()).getDbOfCurrentCompany(), false)
                .getScheduledJobTableDao()
                .queryBuilder()
                .where(ScheduledJobTableDao.Properties.TableName.eq("dayExpanseTable")).count();

        RequestQueueModel item2 = new RequestQueueModel();
        item2.setImageName(appIconTable.getIc69());
        item2.setRequestName(getString(R.string.Expanse));
        item2.setCount(dCount);
        requestModel.add(item2);

        long attCount = QuarirenApplication.getDaoSession(getActivity(), new SharedPreference(getActivity()).getDbOfCurrentCompany(), false)
                .getScheduledJobTableDao()
                .queryBuilder()
                .where(ScheduledJobTableDao.Properties.TableName.eq("attandenceLeaveTable")).count();

        RequestQueueModel item3 = new RequestQueueModel();
        item3.setImageName(appIconTable.getIc56());
        item3.setRequestName(getString(R.string.attendance));
        item3.setCount(attCount);
        requestModel.add(item3);

        long warCount = QuarirenApplication.getDaoSession(getActivity(), new SharedPreference(getActivity()).getDbOfCurrentCompany(), false)
                .getScheduledJobTableDao()
                .queryBuilder()
                .where(ScheduledJobTableDao.Properties.TableName.eq("WarRoomQueryTable")).count();

        RequestQueueModel item4 = new RequestQueueModel();
        item4.setImageName(appIconTable.getIc134());
        item4.setRequestName(getString(R.string.war_room));
        item4.setCount(warCount);
        requestModel.add(item4);

        long fedCount = QuarirenApplication.getDaoSession(getActivity(), new SharedPreference(getActivity()).getDbOfCurrentCompany(), false)
                .getScheduledJobTableDao()
                .queryBuilder()
                .where(ScheduledJobTableDao.Properties.TableName.eq("feedBack")).count();

        RequestQueueModel item5 = new RequestQueueModel();
        item5.setImageName(appIconTable.getIc76());
        item5.setRequestName(getString(R.string.feedback));
        item5.setCount(fedCount);
        requestModel.add(item5);

        long collCount = QuarirenApplication.getDaoSession(getActivity(), new SharedPreference(getActivity()).getDbOfCurrentCompany(), false)
                .getScheduledJobTableDao()
                .queryBuilder()
                .where(ScheduledJobTableDao.Properties.TableName.eq("collectionListTable")).count();

        RequestQueueModel item6 = new RequestQueueModel();
        item6.setImageName(appIconTable.getIc59());
        item6.setRequestName(getString(R.string.collection));
        item6.setCount(collCount);
        requestModel.add(item6);

        long geoCount = QuarirenApplication.getDaoSession(getActivity(), new SharedPreference(getActivity()).getDbOfCurrentCompany(), false)
                .getScheduledJobTableDao()
                .queryBuilder()
                .where(ScheduledJobTableDao.Properties.TableName.eq("geoTrackingTable")).count();

        RequestQueueModel item7 = new RequestQueueModel();
        item7.setImageName(appIconTable.getIc143());
        item7.setRequestName(getString(R.string.geo_tracking));
        item7.setCount(geoCount);
        requestModel.add(item7);

        long doCount = QuarirenApplication.getDaoSession(getActivity(), new SharedPreference(getActivity()).getDbOfCurrentCompany(), false)
                .getScheduledJobTableDao()
                .queryBuilder()
                .where(ScheduledJobTableDao.Properties.TableName.eq("DocumentTable")).count();

        RequestQueueModel item8 = new RequestQueueModel();
        item8.setImageName(appIconTable.getIc123());
        item8.setRequestName(getString(R.string.documents_image));
        item8.setCount(doCount);
        requestModel.add(item8);

        long paymentModeCount = QuarirenApplication.getDaoSession(getActivity(), new SharedPreference(getActivity()).getDbOfCurrentCompany(), false)
                .getScheduledJobTableDao()
                .queryBuilder()
                .where(ScheduledJobTableDao.Properties.TableName.eq("paymentDetail")).count();

        RequestQueueModel paymentModel = new RequestQueueModel();
        paymentModel.setImageName(appIconTable.getIc59());
        paymentModel.setRequestName(getString(R.string.payments));
        paymentModel.setCount(paymentModeCount);
        requestModel.add(paymentModel);

        setAdapter();
    }

    /**
     * Each rebuild installs a fresh adapter and layout manager over requestModel rather than
     * notifying an existing adapter.
     */
    private void setAdapter() {
        RequestOffilineAdatper adapter = new RequestOffilineAdatper(getActivity(), requestModel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycleView.setLayoutManager(layoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);
    }

    /**
     * Runs after onCreateView, so the views and lists already exist. If ForceSynService is already
     * running when the screen opens, the spinner is shown straight away.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (Utility.getInstance().isServiceRunning(getActivity(), ForceSynService.class)) {
            if (getActivity() != null)
                ((LoginActivity) getActivity()).startSppiner();
        }

        createList(true);
        // The receivers are only created here; onStart, which follows, registers them.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Clearing the flag lets the next click start a new sync once the service reports
                // it has finished. Counts, sync time and button style are then re-read from the
                // database.
                isButtonClicked = false;
                createList(false);
                setLastSynTime();
                checkScheduleJobCount();
            }
        };

        stopForceSyncReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (getActivity() != null)
                    ((LoginActivity) getActivity()).stopSppiner();
            }
        };

        startForceSyncReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (getActivity() != null)
                    ((LoginActivity) getActivity()).startSppiner();
            }
        };
    }

    private void addDataInList() {
        tableName.add("callListTable");
        tableName.add("appointmentListTable");
        tableName.add("dayExpanseTable");
        tableName.add("attandenceLeaveTable");
        tableName.add("WarRoomQueryTable");
        tableName.add("feedBack");
        tableName.add("collectionListTable");
        tableName.add("geoTrackingTable");
        tableName.add("attandenceLeaveTable");
        tableName.add("DocumentTable");
    }

    /**
     * Must run before createList, which clears and fills requestModel.
     */
    private void createObjects() {
        tableName = new ArrayList<>();
        requestModel = new ArrayList<>();
    }


    /**
     * Binds the views and wires the force-sync click before filling the sync time and button
     * style, because both of those write to the views just looked up.
     */
    private void findViews() {
        recycleView = (RecyclerView) parentView.findViewById(R.id.request_list);
        synll = (LinearLayout) parentView.findViewById(R.id.ll_syn);
        tvTime = (TextView) parentView.findViewById(R.id.tv_time);
        time = (TextView) parentView.findViewById(R.id.time);
        tvFroceSyn = (TextView) parentView.findViewById(R.id.force_syn_btn);
        tvFroceSyn.setOnClickListener(this);

        setLastSynTime();
        checkScheduleJobCount();
    }

    /**
     * Loads every scheduled job from the default DAO session and uses only the list size. Any
     * pending job gives the blue rounded background with colour C1; an empty table gives the plain
     * rounded background with colour C7.
     */
    private void checkScheduleJobCount() {
        scheduledJobTables = QuarirenApplication.getDaoSession().getScheduledJobTableDao().loadAll();
        Log.e("Jordan", "List size" + scheduledJobTables.size());
        if (scheduledJobTables.size() > 0) {
            tvFroceSyn.setBackgroundResource(R.drawable.rounded_bg_blue);
            tvFroceSyn.setTextColor(ColorUtil.getInstance().getC1());
        } else {
            tvFroceSyn.setBackgroundResource(R.drawable.rounded_bg);
            tvFroceSyn.setTextColor(ColorUtil.getInstance().getC7());
        }
    }

    /**
     * Requires at least one row in the user table, since only the first row is read and get(0) on
     * an empty list throws. With a stored last-sync date, the formatted text goes into tvTime;
     * with none, the time text, its label and the whole sync row are hidden.
     */
    private void setLastSynTime() {
        List<userTable> sync = QuarirenApplication.getDaoSession().getUserTableDao().loadAll();
        Date lastSynTime = sync.get(0).getLastSynTime();
        String updatedTime = "";
        if (lastSynTime != null) {
            updatedTime = DateFormating.getLastSynTime(lastSynTime);
            tvTime.setText(updatedTime);
        } else {
            tvTime.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
            synll.setVisibility(View.GONE);
        }
    }

    /**
     * The checks run in order: pending jobs, then network, then the click guard. Example: with 5
     * pending jobs, the network up and the service idle, the first click greys the button and
     * starts the sync. A second click before the finish broadcast finds the flag set, clears it
     * and shows the dialog instead. If the service is already running, the first click only sets
     * the flag and sends nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.force_syn_btn) {
            if (QuarirenApplication.getDaoSession().getScheduledJobTableDao().loadAll().size() > 0) {
                if (Utility.getInstance().isNetworkConnected(getActivity())) {
                    if (!isButtonClicked) {
                        isButtonClicked = true;
                        if (!Utility.getInstance().isServiceRunning(getActivity(), ForceSynService.class)) {
                            tvFroceSyn.setBackgroundResource(R.drawable.rounded_bg);
                            tvFroceSyn.setTextColor(ColorUtil.getInstance().getC7());
                            sendJobToServer();
                        }
                    } else {
                        isButtonClicked = false;
                        showAlertDialog();
                    }
                } else {
                    isButtonClicked = false;
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                }
            } else {
                isButtonClicked = false;
                Utility.getInstance().showSnackBar(getActivity(), parentView, getActivity().getString(R.string.request_error), ColorUtil.getInstance().getC11());
            }
        }

    }


    /**
     * Shows a message that cannot be cancelled, with a single button that only dismisses it; it
     * neither starts nor stops a sync.
     */
    private void showAlertDialog() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.force_syn_dialog_mssg));
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

            }
        });

        builder.create()
                .show();
    }


    /**
     * Logs the request under the current company's database name, starts the force-sync service
     * and shows the spinner. Any exception in these steps, including a failed cast of the host, is
     * printed and otherwise ignored.
     */
    private void sendJobToServer() {
        try {
            Logger.getInstance().LogV("Force Sync clicked", "Request are sending to server", new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());
            GlobalMethods.startForceSyncService(getActivity());

            ((LoginActivity) getActivity()).startSppiner();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Registers the three receivers on the local broadcast manager by action name, so these
     * broadcasts reach this fragment only between onStart and onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("ForceSyn Finished"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(stopForceSyncReceiver, new IntentFilter("ForceSyn Stop Spinner"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(startForceSyncReceiver, new IntentFilter("ForceSyn Start Spinner"));
    }

    @Override
    public void onStop() {

        // Unregisters the same three receivers and hides the spinner; both are skipped when the
        // fragment has no activity.
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(stopForceSyncReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(startForceSyncReceiver);
            ((LoginActivity) getActivity()).stopSppiner();
        }
        super.onStop();
    }
}
