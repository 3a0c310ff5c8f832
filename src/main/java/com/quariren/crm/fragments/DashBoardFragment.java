/*
 * Drives a dashboard screen with three parts: a scrolling bulletin line built from stored news
 * rows, a list of charts built from master-data lookup rows, and a picker of subordinate users.
 * onActivityCreated finds the views, reads the local database and starts background tasks. The
 * refresh action chains two server calls through getData and onSuccess: request code 1 fetches
 * master data, and its success sends request code 2, whose success rebuilds the charts from the
 * database. A local broadcast with action "bulletinNewsTable" reloads the bulletin line; the
 * receiver is registered in onAttach and removed in onDetach. The host activity must be a
 * BaseActivity that implements the three listener interfaces, and a LoginActivity for onResume.
 */
package com.quariren.crm.fragments;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.GraphAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.dto.UserModel;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.GraphModel;
import com.quariren.crm.gsonModels.MasterDataResponse;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.OnCallListListner;
import com.quariren.crm.interfaces.OpenAttandenceListListner;
import com.quariren.crm.interfaces.PendingRequestListner;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.BulletinNewsTable;
import fenraDor.DaoSession;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.userHierarchyTable;
import fenraDor.userHierarchyTableDao;
import fenraDor.userTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class DashBoardFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener, ServerResponseListener {
    private View parentView;
    private TextView tvDaily, tvMonthly, tvWeekly;
    private AppIconTable appIconTable = null;
    private ImageView iv1, iv2, iv3;
    private TextView tvEnginerName, bulletin_text;
    private OnCallListListner callListListner;
    private OpenAttandenceListListner listner;
    private PendingRequestListner pendingListner;
    private List<PopUpValues> engineerNameList;
    private List<UserModel> userList;
    /**
     * Index of the engineer last picked in the dialog. It is passed back to CustomPopupListDialog
     * as the preselected row and updated in onItemSelect.
     */
    private int enginnerSelectedPosition = 0;
    private Context context;
    /**
     * The same list object is handed to GraphAdapter, so it is only ever cleared and refilled,
     * never reassigned.
     */
    private ArrayList<GraphModel> graphModelArrayList = new ArrayList<>();
    private CompanyPreference preference;
    private RecyclerView rvGraph;
    private TextView tv_sync, tv_refresh, tvNoData;
    private GraphAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.home_fragment, container, false);
        return parentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These casts throw ClassCastException unless the host activity implements all three
        // listener interfaces.
        callListListner = ((OnCallListListner) getActivity());
        listner = ((OpenAttandenceListListner) getActivity());
        pendingListner = ((PendingRequestListner) getActivity());
        engineerNameList = new ArrayList<>();
        preference = new CompanyPreference(getActivity());
        // The order matters. findViews must run before any step that touches a view. setAdapter
        // must run before prepareDataAndCreateChart, because that task's onPostExecute calls
        // mAdapter.notifyDataSetChanged. preference must be set before setLastSync reads it.
        findViews();
        findIcon();
        handleClicks();
        fetchList();
        setSubOrdinatesVisibility();
        setCallListVisibility();
        setAdapter();
        prepareDataAndCreateChart();
        setLastSync();
    }

    /**
     * Builds the chart data off the main thread. The host's spinner is shown in onPreExecute and
     * hidden in onPostExecute, but only while the fragment is still attached to an activity.
     */
    private void prepareDataAndCreateChart() {


        new AsyncTask<Void, Void, ArrayList<GraphModel>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((BaseActivity) getActivity()).startSppiner();
            }

            @Override
            protected ArrayList<GraphModel> doInBackground(Void... voids) {
                // Runs the database queries of createDataForGraph on the background thread.
                return createDataForGraph();
            }

            @Override
            protected void onPostExecute(ArrayList<GraphModel> graphs) {
                super.onPostExecute(graphs);
                // The adapter's list changes here, on the main thread, where the RecyclerView reads it.
                graphModelArrayList.clear();
                graphModelArrayList.addAll(graphs);
                // When no group has any points, the RecyclerView is hidden and the tvNoData label
                // is shown in its place.
                if(graphModelArrayList.size()>0) {
                    rvGraph.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                }else{
                    rvGraph.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);

                }
                mAdapter.notifyDataSetChanged();
                if (getActivity()!=null){
                    ((BaseActivity) getActivity()).stopSppiner();

                }
            }
        }.execute();

    }

    private void setAdapter() {
        // The adapter holds graphModelArrayList itself, so the chart task refills that same
        // list rather than replacing it.
        mAdapter = new GraphAdapter(graphModelArrayList, getActivity());
        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvGraph.setLayoutManager(mLayoutManager);
        rvGraph.setItemAnimator(new DefaultItemAnimator());
        rvGraph.setAdapter(mAdapter);
        rvGraph.setNestedScrollingEnabled(true);
    }

    private void setCallListVisibility() {
        if (GlobalMethods.isBranch() || GlobalMethods.isRM()) {
            parentView.findViewById(R.id.ll_call_list).setVisibility(View.GONE);
        } else {
            parentView.findViewById(R.id.ll_call_list).setVisibility(View.GONE);
        }
    }

    /**
     * Fills the subordinate picker. Hierarchy rows typed "lower" become UserModel entries, which
     * are appended to userList and then mapped to PopUpValues for the dialog.
     */
    private void fetchList() {
        engineerNameList.clear();
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        daoSession.getUserTableDao();
        List<userHierarchyTable> subOrdinates = daoSession.getUserHierarchyTableDao()
                .queryBuilder().where(userHierarchyTableDao.Properties.UserHierarchyType.eq("lower")).list();
        List<UserModel> engineerList = null;
        if (subOrdinates.size() > 0) {
            // Guava's Lists.transform returns a lazy view, so this function runs again each time
            // an element is read. The loop below therefore gets a fresh UserModel for every row.
            engineerList = Lists.transform(subOrdinates, new Function<userHierarchyTable, UserModel>() {
                public UserModel apply(userHierarchyTable model) {
                    UserModel userModel = new UserModel();
                    userModel.setUserName(model.getFirstName());
                    userModel.setUserId(model.getUserId());
                    userModel.setOrgId(model.getOrgId());
                    userModel.setCompanyCd(model.getCompanyCd());
                    return userModel;
                }
            });
        }
        // userList is created once and only appended to here.
        if (userList == null) {
            userList = new ArrayList<>();
        }
        if (engineerList != null) {
            for (UserModel model : engineerList) {
                userList.add(model);
            }
        }
        Function<UserModel, PopUpValues> mapOffersDTOToProduct = new Function<UserModel, PopUpValues>() {
            public PopUpValues apply(UserModel f) {
                PopUpValues values = new PopUpValues();
                values.setName(f.getUserName());
                values.setValue(f.getUserId());
                return values;
            }
        };
        // engineerNameList becomes a live view over userList. A user whose first name is "A" and
        // id is "7" is shown with name "A" and value "7".
        engineerNameList = Lists.transform(userList, mapOffersDTOToProduct);
    }


    /**
     * Reloads the bulletin line whenever a local broadcast arrives; the intent itself is not read.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            doBackTask();
        }
    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Registered with the context given at attach. onDetach unregisters using the same stored
        // context, so the two calls must stay paired.
        LocalBroadcastManager.getInstance(context).registerReceiver(mMessageReceiver, new IntentFilter("bulletinNewsTable"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver);

    }

    /**
     * Reads the role of the first row in the user table. Role "2", compared without case, hides
     * the subordinate section; any other value shows it. The table must hold at least one row, or
     * get(0) throws.
     */
    private void setSubOrdinatesVisibility() {
        List<userTable> userList = QuarirenApplication.getDaoSession().getUserTableDao().loadAll();
        if (userList.get(0).getUserRole().equalsIgnoreCase("2")) {
            parentView.findViewById(R.id.ll_subordinate).setVisibility(View.GONE);
        } else {
            parentView.findViewById(R.id.ll_subordinate).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each resume resets the host's title and icon visibility. The cast requires the host to be a
     * LoginActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((LoginActivity) getActivity()).setTitleAndIcon(getString(R.string.dashboard), false, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
    }

    /**
     * Only the refresh label and the subordinate row are given this click listener here.
     */
    private void handleClicks() {
        tv_refresh.setOnClickListener(this);
        parentView.findViewById(R.id.ll_subordinate).setOnClickListener(this);
    }

    /**
     * Looks up the views and applies the colours from the ColorUtil singleton. It ends by starting
     * the first bulletin load, since bulletin_text is now available.
     */
    private void findViews() {
        tv_sync = parentView.findViewById(R.id.tv_time);
        bulletin_text = parentView.findViewById(R.id.bulletin_text);
        tvEnginerName = parentView.findViewById(R.id.tv_enginer_name);
        parentView.findViewById(R.id.rl).setBackgroundColor(ColorUtil.getInstance().getC12());
        parentView.findViewById(R.id.rl1).setBackgroundColor(ColorUtil.getInstance().getC1());
        parentView.findViewById(R.id.rl).setBackgroundColor(ColorUtil.getInstance().getC12());
        bulletin_text.setTextColor(ColorUtil.getInstance().getC4());
        tvEnginerName.setTextColor(ColorUtil.getInstance().getC7());
        rvGraph = parentView.findViewById(R.id.rv_graph);
        tvNoData = parentView.findViewById(R.id.nodata);
        tv_refresh = parentView.findViewById(R.id.tv_refresh);
        ((TextView) parentView.findViewById(R.id.tv_performance)).setTextColor(ColorUtil.getInstance().getC3());
        ((TextView) parentView.findViewById(R.id.al)).setTextColor(ColorUtil.getInstance().getC1());
        ((TextView) parentView.findViewById(R.id.cl)).setTextColor(ColorUtil.getInstance().getC1());
        doBackTask();


    }

    /**
     * Builds one GraphModel per "DBGRPDEC" row. The chart type comes from the "DBGRPTYP" row with
     * the same value. The points come from rows whose lookup type equals the group's value, whose
     * parent code is the current user id and whose delete flag is "F": each point's description
     * goes to the y list and its value to the x list. For example, group value "G1" with two
     * matching rows yields a model with two y and two x entries.
     */
    private ArrayList<GraphModel> createDataForGraph() {
        ArrayList<GraphModel> graphs = new ArrayList<>();
        List<masterDataTable> groupsList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.LookupType.eq("DBGRPDEC")).list();

        for (masterDataTable g : groupsList) {
            // Each group needs a "DBGRPTYP" row with the same value. With none, type is null and
            // the trim on the next lines fails.
            masterDataTable type = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.LookupType.eq("DBGRPTYP"), masterDataTableDao.Properties.Value.eq(g.getValue())).unique();
            GraphModel m = new GraphModel();
            m.setGraphLookUpCode(g.getValue());
            m.setGraphDesc(g.getDescription());
            m.setGraphType(type.getDescription().trim());
            ArrayList<String> yAxis = new ArrayList<>();
            ArrayList<String> xAxis = new ArrayList<>();
            List<masterDataTable> list = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.LookupType.eq(g.getValue()), masterDataTableDao.Properties.ParentLookupCode.eq(
                    new CompanyPreference(getActivity()).getUserId()), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if(list!=null && list.size()>0){
                for (int i=0;i<list.size();i++){
                    yAxis.add(list.get(i).getDescription());
                    xAxis.add(list.get(i).getValue());
                }
            }

            m.setyAxis(yAxis);
            m.setxAxis(xAxis);
            // Groups with no points are dropped, which is what makes the empty-state label appear.
            if(m.getyAxis().size()>0){
                graphs.add(m);

            }

        }
        return graphs;
    }



    /**
     * Uses the first stored icon row, or an empty row if the table is empty, so the four image
     * loads below still run. Each ImageView shows R.drawable.user_icon until its image arrives.
     */
    private void findIcon() {
        List<AppIconTable> iconTable = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!iconTable.isEmpty()) {
            appIconTable = iconTable.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        Picasso.with(getActivity()).load(appIconTable.getIc57()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_al));
        Picasso.with(getActivity()).load(appIconTable.getIc58()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_cl));
        Picasso.with(getActivity()).load(appIconTable.getIc141()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_sl));
        Picasso.with(getActivity()).load(appIconTable.getIc142()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_rp));
    }

    /**
     * Both fields are written in doBackTask's background step and read in its onPostExecute.
     */
    List<BulletinNewsTable> bulletinNews;
    private String bulletinText = "";

    /**
     * Rebuilds the bulletin line. Messages that are non-empty and whose expiry is after now are
     * joined with " | ", and every other row is deleted. For "A" and "B", the loop builds "A | B |
     * "; dropping the last two characters leaves "A | B ".
     */
    private void doBackTask() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                Date todaysDate;
                try {
                    todaysDate = new Date();
                } catch (Exception e) {
                    todaysDate = new Date();
                }
                bulletinNews = QuarirenApplication.getDaoSession().getBulletinNewsTableDao().loadAll();
                bulletinText = "";
                for (BulletinNewsTable bulletinNewsTable : bulletinNews) {
                    try {
                        if (!TextUtils.isEmpty(bulletinNewsTable.getMessage()) && bulletinNewsTable.getExpiryDate() != null && bulletinNewsTable.getExpiryDate().after(todaysDate)) {
                            bulletinText = bulletinText + bulletinNewsTable.getMessage() + " | ";
                        } else {
                            // A row with an empty message, no expiry date, or an expiry not after
                            // now is removed from the table, so it does not come back on the next
                            // load.
                            QuarirenApplication.getDaoSession().getBulletinNewsTableDao().deleteByKey(bulletinNewsTable.getId());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if(!TextUtils.isEmpty(bulletinText))
                    bulletinText = bulletinText.substring(0, bulletinText.length() - 2);

                // The result only marks the task as done; what is shown depends on bulletinText.
                return "1";
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result.equals("1")) {
                    if (!TextUtils.isEmpty(bulletinText)) {
                        bulletin_text.setText(bulletinText);
                        bulletin_text.setVisibility(View.VISIBLE);
                        // Selecting the TextView is what starts marquee scrolling when the layout
                        // gives it marquee ellipsizing.
                        bulletin_text.setSelected(true);
                    } else {
                        bulletin_text.setVisibility(View.GONE);
                    }
                } else {
                    bulletin_text.setVisibility(View.GONE);
                }
            }
        }.execute();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_atten_leave:
                listner.openAttandenceListner();
                break;
            case R.id.ll_call_list:
                callListListner.onCallListListner();
                break;
            case R.id.ll_pending_request:
                pendingListner.openPendingRequestListner();
                break;
            case R.id.ll_subordinate:
                openEngineerDialog();
                break;
            case R.id.tv_refresh:
                // Step one of the refresh chain: master data with request code 1, which onSuccess
                // follows with the graph-data request.
                getData(JsonRequests.getGraphMasterJson(preference.getUserId(),preference.getAuthToken()), 1);
                break;

            case R.id.ll_app_logs:
                // Asks for storage permission with request code 55 when it is denied. The log
                // email is then sent from onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 55);
                }else{
                    GlobalMethods.sendEmailOfLog(getActivity(),new SharedPreference(context).getDbOfCurrentCompany());
                }
                break;
        }
    }

    /**
     * With no network, it shows a snackbar and sends nothing. A null JSON body does nothing at
     * all. Otherwise it shows the spinner and posts to the base URL plus "/getMasterData". The
     * response is parsed as MasterDataResponse, and requestFrom comes back as the requestCode in
     * onSuccess, so both refresh steps share this endpoint.
     */
    public void getData(JSONObject jsonObject, int requestFrom) {
        //checking for null
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            if (jsonObject != null) {
                ((BaseActivity) getActivity()).startSppiner();
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getMasterData", jsonObject, requestFrom, this, new SharedPreference(getContext()).getDbOfCurrentCompany(), MasterDataResponse.class)
                        .executeToServer();
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.network_error)), ColorUtil.getInstance().getC11());
        }
    }

    private void setPerformanceBg(int bg_daily, int bg_weekly, int bg_monthly, int daily, int weekly, int monthly) {
        tvDaily.setBackgroundResource(bg_daily);
        tvWeekly.setBackgroundResource(bg_weekly);
        tvMonthly.setBackgroundResource(bg_monthly);
        tvDaily.setTextColor(ContextCompat.getColor(getActivity(), daily));
        tvWeekly.setTextColor(ContextCompat.getColor(getActivity(), weekly));
        tvMonthly.setTextColor(ContextCompat.getColor(getActivity(), monthly));
    }

    private void setImageView(int img) {
        iv1.setImageResource(img);
    }


    /**
     * The tag "engineerNameList" is echoed back as the listener argument of onItemSelect.
     */
    private void openEngineerDialog() {
        new CustomPopupListDialog(getActivity(), "engineerNameList", enginnerSelectedPosition, engineerNameList, this, false, getString(R.string.engineer)).show();
    }


    /**
     * Only the engineer dialog's tag is handled. It shows the chosen name and remembers its index
     * for the next opening.
     */
    @Override
    public void onItemSelect(int index, String listener, String popupValues, String sortCode) {
        switch (listener) {
            case "engineerNameList":
                tvEnginerName.setText(popupValues);
                enginnerSelectedPosition = index;
        }
    }


    /**
     * Looks only at the first permission and result; the request code is not checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (permissions[0]) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    GlobalMethods.sendEmailOfLog(getActivity(),new SharedPreference(context).getDbOfCurrentCompany());
                    break;
            }
        }

    }




    /**
     * Does nothing once detached. Request 1 triggers request 2, then stores and shows the sync
     * time. Request 2 rebuilds the charts from the database. A null response only stops the
     * spinner.
     */
    @Override
    public void onSuccess(BaseModel response, int requestCode) {
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).stopSppiner();
        if(response!=null){
            if(requestCode==1){
                getData(JsonRequests.getGraphDataJson(preference.getUserId(),preference.getAuthToken()), 2);
                // The sync time is saved as soon as step one succeeds, before the graph data
                // arrives.
                preference.setLastGraphData(DateFormating.getRegistrationDate(new Date()));
                setLastSync();

            }else if(requestCode==2){
                prepareDataAndCreateChart();
            }
        }
    }

    private void setLastSync() {
        tv_sync.setText(preference.getLastGraphData());
    }

    @Override
    public void onSuccess(BaseModel jsonObject) {

    }

    @Override
    public void onSuccess(BaseModel jsonObject, String tag) {

    }

    /**
     * An error only stops the spinner, so a failure at either step ends the refresh chain.
     */
    @Override
    public void onError(String errorMessage) {
        ((BaseActivity) getActivity()).stopSppiner();

    }

    @Override
    public void onNetworkError(String result, String requestType) {
        ((BaseActivity) getActivity()).stopSppiner();
    }


}
