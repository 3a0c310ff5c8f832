/*
 * A screen for marking the start and end of a working day, either for the logged-in user or for a
 * user below them in the hierarchy. onActivityCreated fills index-aligned user and popup lists
 * from the local database, binds the views and sets the buttons from today's record. A start runs
 * GPS checks, dayStart, an optional app-version request and markAttendance, then a confirm dialog
 * and sendMarkRequest; an end goes straight to the dialog. Marks for oneself are saved locally and
 * queued for upload, while marks for another user go straight to the server. Server replies come
 * back through onSuccess, routed by the request flag 1, 2 or 3, and dayStatus and
 * isMarkAttendenceBtnClicked carry state between these steps.
 */
package com.quariren.crm.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.MarkAttendanceAdapter;
import com.quariren.crm.alarmManager.AlarmReceiver;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.dto.AttendanceRequestModel;
import com.quariren.crm.dto.AttendanceResponseModel;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.dto.UserModel;
import com.quariren.crm.gsonModels.AttendanceResponse;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.VerifyAppVersionResponse;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PopupClickListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.CheckListAnswer;
import fenraDor.CheckListAnswerDao;
import fenraDor.ContactListTable;
import fenraDor.ContactListTableDao;
import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.WarRoomTable;
import fenraDor.WarRoomTableDao;
import fenraDor.appointmentListTable;
import fenraDor.appointmentListTableDao;
import fenraDor.attandenceLeaveTable;
import fenraDor.attandenceLeaveTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.freshDefectiveTable;
import fenraDor.freshDefectiveTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.pendingPartTable;
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;
import fenraDor.userHierarchyTable;
import fenraDor.userHierarchyTableDao;
import fenraDor.userTable;
import fenraDor.userTableDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements ListSelectListener for the popup lists, View.OnClickListener for the buttons and
 * rows, and ServerResponseListener for the replies of the three ServerRequest calls, which share
 * this one instance.
 */
public class MarkAttendanceFragment extends Fragment implements AppConts, ListSelectListener, View.OnClickListener, ServerResponseListener {
    private TextView tvEngineer, tvAttenDance, tvStartBtn, tvEndBtn, tvTime, tvDate, tv_startDt, tv_endDT;
    private CompanyPreference preference;
    private View parentView;
    private Context context;
    /**
     * Popup items for the attendance-type list, built by fetchAttendanceType as a Guava
     * transformed view over attendanceTypeList, so item i always comes from row i; sendMarkRequest
     * relies on that when it reads attendanceTypeList by attendanceTypeSelectedPosition.
     */
    private List<PopUpValues> attendanceDescList;
    /**
     * Popup items for the engineer list, kept index-aligned with userList so that a position
     * chosen in the popup picks the matching UserModel; index 0 is the logged-in user or the first
     * stored user.
     */
    private List<PopUpValues> engineerNameList = new ArrayList<>();
    /**
     * Positions last chosen in the two popups; both start at 0, which matches the default names
     * written into the views by onActivityCreated.
     */
    private int enginnerSelectedPosition = 0, attendanceTypeSelectedPosition = 0;
    /**
     * Holds "START" or "END". onCreateView, onClick and markAttendance set it, and confirmDialog,
     * sendMarkRequest and onRequestPermissionsResult read it to choose their branch.
     */
    private String dayStatus = "", attendanceTime;
    private SharedPreference sharedPref;
    private List<masterDataTable> attendanceTypeList;
    private List<UserModel> userList = new ArrayList<>();
    /**
     * The request model built by the most recent sendMarkRequest or sendMarkRequestEnd call; each
     * call replaces it.
     */
    private AttendanceRequestModel attendance;
    /**
     * Caps both the local history query and the rows shown from a server reply.
     */
    private static final int ATTENDANCE_HISTORY_LIMIT = 10;
    private RecyclerView rv_attendanceList;
    private RelativeLayout rl_tableHeader;
    /**
     * Guard against a second submission while one is in progress: set in onClick for end and in
     * dayStart for start; cleared by the dialog's No button, at the end of sendMarkRequest, on
     * server or network errors and on a failed version check.
     */
    private boolean isMarkAttendenceBtnClicked;
    /**
     * Rows whose day status is still START, loaded once by fetchAttendanceList; markAttendance
     * closes each of them before a new day starts.
     */
    private List<attandenceLeaveTable> attandenceLeaveTableList;
    /**
     * Registered in onAttach and unregistered in onDetach, so it listens only while the fragment
     * is attached.
     */
    private BroadcastReceiver receiver;


    /**
     * The order matters: context and both preference helpers are needed by every query below, the
     * lists are filled before initializeViews, and initializeViews must run before the history and
     * clock calls because those write into the views. The user-table lookup expects a row for the
     * stored user id.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        preference = new CompanyPreference((FragmentActivity) context);
        sharedPref = new SharedPreference(context);
        userTable userTable = QuarirenApplication.getDaoSession().getUserTableDao().queryBuilder().where(userTableDao.Properties.UserId.eq(preference.getUserId())).unique();
        userTable.getUserType();
        // An engineer may mark attendance only for themself, so each list holds one entry built
        // from the same user row, which keeps the two lists aligned at index 0.
        if (GlobalMethods.isEngineer()) {
            if (userList == null) {
                userList = new ArrayList<>();
            } else {
                userList.clear();
            }
            engineerNameList = new ArrayList<>();
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(userTable.getUserName());
            popUpValues.setValue(userTable.getUserId());
            engineerNameList.add(popUpValues);

            UserModel user = new UserModel();
            user.setUserName(userTable.getUserName());
            user.setUserId(userTable.getUserId());
            user.setOrgId(userTable.getOrgId());
            user.setCompanyCd(userTable.getCompanyCd());
            userList.add(user);

        } else {
            // Other user types get themselves plus every lower-hierarchy user.
            fetchEngineerList();
        }
        fetchAttendanceType();
        initializeViews();

        // Sets the history table and the start and end buttons from the local records of the
        // logged-in user.
        fetchUserAttendanceHistory();
        setTime();
        // Shows the first entry of each list as the default, which agrees with the selected
        // positions starting at 0.
        if (engineerNameList != null && engineerNameList.size() > 0) {
            tvEngineer.setText(engineerNameList.get(0).getName());
        }
        if (attendanceDescList != null && attendanceDescList.size() > 0) {
            tvAttenDance.setText(attendanceDescList.get(0).getName());
        }
        // Caches the open day rows for markAttendance.
        fetchAttendanceList();

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The receiver is created and registered here so that any broadcast of the attendance-marked
     * action refreshes the local history and the button state while the fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // refresh the history whenever an attendance is marked elsewhere
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                fetchUserAttendanceHistory();

            }
        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                receiver,
                new IntentFilter("com.quariren.alarmManager.ATTENDANCE_MARKED")
        );
    }

    /**
     * Unregisters the same receiver instance that onAttach registered; this runs before
     * super.onDetach so getActivity still returns the host.
     */
    @Override
    public void onDetach() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onDetach();
    }

    /**
     * Loads every local attendance row still at START, with no filter on user id.
     */
    private void fetchAttendanceList() {
        attandenceLeaveTableList = QuarirenApplication.getDaoSession().getAttandenceLeaveTableDao().queryBuilder().where(attandenceLeaveTableDao.Properties.DayStatus.eq("START")).list();
    }

    /**
     * Builds a new adapter and layout manager on each call, replacing whatever list the
     * RecyclerView showed before; the anonymous subclass overrides nothing.
     */
    void setAttendanceTableValuessUser(final List<attandenceLeaveTable> attandenceLeaveTableList) {

        MarkAttendanceAdapter leaveTableAdapter = new MarkAttendanceAdapter(getActivity(), attandenceLeaveTableList) {
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_attendanceList.setLayoutManager(layoutManager);
        rv_attendanceList.setAdapter(leaveTableAdapter);
    }

    /**
     * Returns the description of the first master-data row whose value matches the given code,
     * ignoring case, or null when none matches or the list is empty.
     */
    private String attendanceType(String attendenceType) {
        String att = null;
        for (int i = 0; i < attendanceTypeList.size(); i++) {
            if (attendanceTypeList.get(i).getValue().equalsIgnoreCase(attendenceType)) {
                att = attendanceTypeList.get(i).getDescription();
                break;
            }

        }
        return att;
    }

    /**
     * Reads the newest ten rows for the logged-in user, ordered by start date-time, into the
     * table, then sets the buttons from today's record as reported by isTodayAttendanceMarked.
     * With no record, start is offered. With a START record, only end is offered and the start
     * time is shown. With any other status, both buttons are blocked and both times are shown.
     */
    private void fetchUserAttendanceHistory() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        List<attandenceLeaveTable> attandenceLeaveTableList = daoSession.getAttandenceLeaveTableDao().queryBuilder()
                .where(attandenceLeaveTableDao.Properties.UserId.eq(preference.getUserId()))
                .orderDesc(attandenceLeaveTableDao.Properties.SDateTime).limit(ATTENDANCE_HISTORY_LIMIT).list();
        // The header and the list are shown or hidden together, so the header never appears over
        // an empty table.
        if (attandenceLeaveTableList.size() > 0) {
            // history present: show the table
            rl_tableHeader.setVisibility(View.VISIBLE);
            rv_attendanceList.setVisibility(View.VISIBLE);
            setAttendanceTableValuessUser(attandenceLeaveTableList);
        } else {
            // no history: hide the table
            rl_tableHeader.setVisibility(View.GONE);
            rv_attendanceList.setVisibility(View.GONE);
        }

        attandenceLeaveTable mVal = Utility.getInstance().isTodayAttendanceMarked(context, sharedPref.getDbOfCurrentCompany());

        // No record for today, so both time labels are cleared and the start button is made
        // active.
        if (mVal == null) {
            resetStartEndButton();
        } else if ("START".equals(mVal.getDayStatus())) {
            enableEndButton();
            tv_startDt.setText(DateFormating.getTimeFromDate(mVal.getSDateTime()));
            tv_endDT.setText("");
        } else {
            tvEndBtn.setEnabled(false);
            tvStartBtn.setEnabled(false);
            tvStartBtn.setClickable(false);
            tvEndBtn.setClickable(false);
            setSelected(tvEndBtn, false);
            tv_startDt.setText(DateFormating.getTimeFromDate(mVal.getSDateTime()));
            tv_endDT.setText(DateFormating.getTimeFromDate(mVal.getEDateTime()));

        }


    }


    /**
     * Sets the screen title through the host; the cast requires the host to be LoginActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((LoginActivity) getActivity()).setTitleAndIcon(getString(R.string.mark_attendance), true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
    }

    /**
     * Loads undeleted master rows of type "DSTA" and ties them to popup items whose name is the
     * description and whose value is the LookupCode. Note that sendMarkRequest sends the row's
     * Value field, read by position, rather than the popup value. Because Lists.transform is a
     * lazy view, each read of an item calls apply again and builds a new PopUpValues.
     */
    private void fetchAttendanceType() {
        attendanceTypeList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("DSTA"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                .list();
        if (attendanceTypeList.size() > 0) {
            Function<masterDataTable, PopUpValues> functionMasterToPopUpValues = new Function<masterDataTable, PopUpValues>() {
                @Override
                public PopUpValues apply(masterDataTable masterTableData) {
                    PopUpValues popUpValues = new PopUpValues();
                    popUpValues.setName(masterTableData.getDescription());
                    popUpValues.setValue(masterTableData.getLookupCode());
                    return popUpValues;
                }
            };
            attendanceDescList = Lists.transform(attendanceTypeList, functionMasterToPopUpValues);
        } else
            attendanceDescList = new ArrayList<>();
    }

    /**
     * Rebuilds userList with the first stored user at index 0, followed by every "lower" hierarchy
     * user. engineerNameList becomes a live view over userList, so it follows any later clear or
     * refill of that list. The first step requires at least one user row, since get(0) is used
     * without a size check.
     */
    private void fetchEngineerList() {
        List<UserModel> userModelList = null;
        if (userList == null) {
            userList = new ArrayList<>();
        } else {
            userList.clear();
        }
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        List<userTable> userTableList = daoSession.getUserTableDao().loadAll();
        UserModel user = new UserModel();
        user.setUserId(userTableList.get(0).getUserId());
        user.setUserName(userTableList.get(0).getUserName());
        user.setOrgId(userTableList.get(0).getOrgId());
        user.setCompanyCd(userTableList.get(0).getCompanyCd());
        userList.add(user);

        // Hierarchy users are shown by FirstName; their id, org and company are carried so a mark
        // can be sent on their behalf.
        List<userHierarchyTable> list = daoSession.getUserHierarchyTableDao().queryBuilder().where(userHierarchyTableDao.Properties.UserHierarchyType.eq("lower")).list();
        if (list.size() > 0) {
            Function<userHierarchyTable, UserModel> functionMasterToPopUpValues = new Function<userHierarchyTable, UserModel>() {
                @Override
                public UserModel apply(userHierarchyTable userHierarchyTable) {
                    UserModel user = new UserModel();
                    user.setUserName(userHierarchyTable.getFirstName());
                    user.setUserId(userHierarchyTable.getUserId());
                    user.setOrgId(userHierarchyTable.getOrgId());
                    user.setCompanyCd(userHierarchyTable.getCompanyCd());

                    return user;

                }
            };
            userModelList = Lists.transform(list, functionMasterToPopUpValues);
        }

        // Copies the lazy transformed view into userList, so the hierarchy rows are read once here
        // instead of on each later access.
        if (userModelList != null) {
            for (UserModel userModel : userModelList) {
                userList.add(userModel);
            }
        }
        Function<UserModel, PopUpValues> function = new Function<UserModel, PopUpValues>() {
            @Override
            public PopUpValues apply(UserModel users) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setName(users.getUserName());
                popUpValues.setValue(users.getUserId());

                return popUpValues;
            }
        };
        // A lazy view: engineerNameList.get(i) builds a PopUpValues from userList.get(i) on each
        // call, which keeps the two lists aligned by index.
        engineerNameList = Lists.transform(userList, function);

    }

    /**
     * Finds and styles the views and wires the click listeners; it needs parentView from
     * onCreateView.
     */
    private void initializeViews() {
        tvEngineer = parentView.findViewById(R.id.tv_engineer);
        tvAttenDance = parentView.findViewById(R.id.tv_attendance);
        parentView.findViewById(R.id.ll_engineer).setOnClickListener(this);
        parentView.findViewById(R.id.ll_attendance_list).setOnClickListener(this);
        tvStartBtn = parentView.findViewById(R.id.tv_start_btn);
        tvEndBtn = parentView.findViewById(R.id.tv_end_btn);
        tvStartBtn.setOnClickListener(this);
        // When the config value is "FALSE" (any case), the end button is shown and the two buttons
        // share the row at weight 0.5 each. Otherwise the start button takes weight 1 and the end
        // button is hidden and gets no click listener.
        if ("FALSE".equalsIgnoreCase(AppConfig.getInstance().getDayEndButtonHide())) {
            tvEndBtn.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) tvStartBtn.getLayoutParams();
            param.weight = 0.5f;
            tvStartBtn.setLayoutParams(param);
            tvEndBtn.setOnClickListener(this);
        } else {
            tvEndBtn.setVisibility(View.GONE);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) tvStartBtn.getLayoutParams();
            param.weight = 1f;
            tvStartBtn.setLayoutParams(param);
        }

        tvTime = parentView.findViewById(R.id.tv_time);
        tvDate = parentView.findViewById(R.id.tv_date);
        parentView.findViewById(R.id.go_to_mark_leave).setOnClickListener(this);
        tv_startDt = parentView.findViewById(R.id.tv_startDT);
        tv_endDT = parentView.findViewById(R.id.tv_endDT);
        rv_attendanceList = parentView.findViewById(R.id.rv_attendanceList);
        rv_attendanceList.setNestedScrollingEnabled(false);
        rl_tableHeader = parentView.findViewById(R.id.rl_tableHeader);

        tvEngineer.setTextColor(ColorUtil.getInstance().getC7());
        tvAttenDance.setTextColor(ColorUtil.getInstance().getC7());
        tvStartBtn.setTextColor(ColorUtil.getInstance().getC1());
        tvEndBtn.setTextColor(ColorUtil.getInstance().getC7());
        tvTime.setTextColor(ColorUtil.getInstance().getC3());
        tvDate.setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.t)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.at)).setTextColor(ColorUtil.getInstance().getC4());

    }

    /**
     * Refreshes the clock labels, for example "09:05 PM" in 12-hour form with an AM/PM marker, and
     * the weekday, month and day.
     */
    private void setTime() {
        tvTime.setText(DateFormating.getCurrentDateByPattern("hh:mm a"));
        tvDate.setText(DateFormating.getCurrentDateByPattern("EEE, MMM d"));
    }

    /**
     * A 24-hour timestamp with a three-letter month, used for the request times and the local row;
     * checkTimeDiff parses the same layout back.
     */
    private String getDateTime() {
        return DateFormating.getCurrentDateByPattern("dd-MMM-yyyy HH:mm:ss");
    }


    /**
     * Inflates the layout and defaults dayStatus to "START"; the other views are only looked up
     * later in initializeViews.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.mark_attendance_fragment, container, false);
        dayStatus = "START";
        return parentView;
    }


    /**
     * Called back by CustomPopupListDialog with the listType string that onClick passed in.
     * Choosing someone other than the user at index 0 clears the buttons and asks the server for
     * that user's history (flag 2). Choosing the user at index 0 reloads the local history.
     */
    @Override
    public void onItemSelect(int position, String listType, String selectedValue, String selectedValueId) {
        switch (listType) {
            case "engineerNameList":
                tvEngineer.setText(selectedValue);
                enginnerSelectedPosition = position;
                // Compares the chosen popup value with the id at userList index 0; this relies on
                // the two lists being aligned.
                if (!engineerNameList.get(position).getValue().equalsIgnoreCase(userList.get(0).getUserId())) {
                    resetStartEndButton();
                    fetchAttendanceHistoryFromServer();
                } else {
                    fetchUserAttendanceHistory();
                }
                break;
            case "attendanceType":
                tvAttenDance.setText(selectedValue);
                attendanceTypeSelectedPosition = position;
                break;
            default:
                break;
        }

    }

    /**
     * Requests the attendance of the selected user, from the date given by
     * getThreeMonthAgoDateByPattern up to today, and the reply arrives in onSuccess with flag 2.
     * When offline, or when the JSON cannot be built, only an error snackbar is shown.
     */
    private void fetchAttendanceHistoryFromServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            // The month abbreviation is sent in capitals, and both dates use the day-month-year
            // layout.
            String todayDate = DateFormating.getCurrentDateByPattern("dd-MMM-yyyy").toUpperCase();
            String oneMonthBack = DateFormating.getThreeMonthAgoDateByPattern("dd-MMM-yyyy");
            JSONObject markAttendanceJson = JsonRequests.getSelectAttendanceRqstJson(preference.getAuthToken(), preference.getUserId(), userList.get(enginnerSelectedPosition).getOrgId(), userList.get(enginnerSelectedPosition).getCompanyCd(), userList.get(enginnerSelectedPosition).getUserId(), oneMonthBack, todayDate);
            if (markAttendanceJson != null) {
                new ServerRequest(context, Utility.getInstance().getBaseUrl() + "/selectAttendance", markAttendanceJson, 2, this, AttendanceResponse.class).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getResources().getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Puts the screen in the "not started" state: start is styled active, enabled and clickable,
     * end is styled inactive and not clickable, and both time labels are cleared. The end button's
     * visibility and the start button's weight are set from the same config check as in
     * initializeViews.
     */
    private void resetStartEndButton() {
        tvStartBtn.setTextColor(ColorUtil.getInstance().getC1());
        tvStartBtn.setBackgroundResource(R.drawable.rounded_bg_blue);
        tvEndBtn.setTextColor(ColorUtil.getInstance().getC7());
        tvEndBtn.setBackgroundResource(0);
        tv_startDt.setText("");
        tv_endDT.setText("");
        tvStartBtn.setEnabled(true);
        tvStartBtn.setClickable(true);
        tvEndBtn.setClickable(false);
        if ("FALSE".equalsIgnoreCase(AppConfig.getInstance().getDayEndButtonHide())) {
            tvEndBtn.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) tvStartBtn.getLayoutParams();
            param.weight = 0.5f;
            tvStartBtn.setLayoutParams(param);
        } else {
            tvEndBtn.setVisibility(View.GONE);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) tvStartBtn.getLayoutParams();
            param.weight = 1f;
            tvStartBtn.setLayoutParams(param);
        }
    }

    /**
     * With true, tView is styled inactive and the end button active. With false, both the start
     * button and tView are styled inactive. In both branches only colours and backgrounds change,
     * never enabled or clickable state.
     */
    private void setSelected(TextView tView, boolean isSelected) {
        if (isSelected) {
            tView.setTextColor(ColorUtil.getInstance().getC7());
            tView.setBackgroundResource(0);

            tvEndBtn.setTextColor(ColorUtil.getInstance().getC1());
            tvEndBtn.setBackgroundResource(R.drawable.rounded_bg_blue);
        } else {
            tvStartBtn.setBackgroundResource(0);
            tvStartBtn.setTextColor(ColorUtil.getInstance().getC7());
            tView.setTextColor(ColorUtil.getInstance().getC7());
            tView.setBackgroundResource(0);
        }
    }

    /**
     * Returns early when the fragment is not added, since it can also be reached from
     * markAttendance inside an async server reply. The dialog cannot be cancelled, so the guard
     * flag is cleared only by No or by sendMarkRequest after Yes. A dayStatus other than START or
     * END gives an empty message.
     */
    private void confirmDialog() {
        if (!isAdded()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.alert));
        builder.setCancelable(false);
        String title = "";
        if (dayStatus.equals("START")) {
            title = getString(R.string.confirm_submit_enter);
        } else if (dayStatus.equals("END")) {
            String endDayString = getString(R.string.end);
            title = String.format(getString(R.string.confirm_submit), endDayString);
        }
        builder.setMessage(title).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                sendMarkRequest();
            }
        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isMarkAttendenceBtnClicked = false;
            }
        }).show();
    }

    /**
     * Builds the attendance request from the current time, the chosen type and the chosen user,
     * then branches. For the logged-in user (index 0), it writes the local row, queues the upload
     * and runs the day start or day end side effects. For another user, it posts straight to the
     * server with flag 1. Only one of the start and end times is filled, and the other stays "".
     */
    private void sendMarkRequest() {
        String dayStartTime = "", dayEndTime = "";
        String currentTime = getDateTime();
        if (dayStatus.equals("START")) {
            attendanceTime = dayStartTime = currentTime;
        } else {
            attendanceTime = dayEndTime = currentTime;
        }
        String attendanceTypeValue;
        // Falls back to "" when the position is out of range, for example position 0 with no
        // "DSTA" rows loaded.
        attendanceTypeValue = attendanceTypeList.size() > attendanceTypeSelectedPosition ? attendanceTypeList.get(attendanceTypeSelectedPosition).getValue() : "";
        Log.d("AttendanceType", attendanceTypeValue);
        String orgId = "";
        String technician = "";
        String companyCd = "";
        // An empty userList leaves technician, org and company as "".
        if (userList.size() > 0) {
            technician = userList.get(enginnerSelectedPosition).getUserId();
            orgId = userList.get(enginnerSelectedPosition).getOrgId();
            companyCd = userList.get(enginnerSelectedPosition).getCompanyCd();
        }
        attendance = new AttendanceRequestModel();
        attendance.setTechnician(technician);
        attendance.setDayStartDateTime(dayStartTime);
        attendance.setDayEndDateTime(dayEndTime);
        attendance.setAttendanceType(attendanceTypeValue);
        attendance.setReason("");
        attendance.setLatitude("0");
        attendance.setLongitude("0");
        attendance.setLatLongDatetime(currentTime);
        attendance.setRemarks("");
        attendance.setOrgId(orgId);
        attendance.setCompanyCd(companyCd);
        attendance.setCreateDate(currentTime);
        attendance.setCreateDate(currentTime);
        attendance.setDayStatus(dayStatus);
        attendance.setDate(DateFormating.getTodayDateWithOutTime());


        JSONObject markAttendanceRqstJson = JsonRequests.getMarkAttendanceRqstJson(preference.getAuthToken(), preference.getUserId(), attendance, "markAttendance");
        // True only when the chosen user is the one at index 0, which means the mark is stored
        // locally and sent later rather than posted directly.
        if (engineerNameList.get(enginnerSelectedPosition).getValue().equalsIgnoreCase(userList.get(0).getUserId())) {
            long val;
            // A start inserts a new local row; an end updates the existing row. Either call
            // returns -1 on failure, or a row key on success.
            if (dayStatus.equals("START")) {
                val = SaveValuesInDb.saveSingleAttendanceLeave(attendance);
            } else {
                val = SaveValuesInDb.updateSingleAttendanceLeave(attendance, getActivity(), sharedPref.getDbOfCurrentCompany().trim());
            }
            if (val != -1) {
                GlobalMethods.updateInventoryTable(getActivity());
                // The key names the row to be synced, for example a key of 42 gives
                // "tb_attandenceLeaveTable_primarykey_<column>_value_42", where <column> is the
                // AttendanceId column name.
                String uniqueColumnsInfo = "tb_attandenceLeaveTable_primarykey_" + attandenceLeaveTableDao.Properties.AttendanceId.columnName + "_value_" + val;
                int i = MiddleLayerDispatcher.getInstance(getContext()).scheduleJob(markAttendanceRqstJson.toString(), uniqueColumnsInfo, Utility.getInstance().getBaseUrl() + "/submitData", "attandenceLeaveTable", new SharedPreference(context).getDbOfCurrentCompany());
                // A scheduleJob result of 0 is treated as success; any other value skips the
                // snackbar, location handling, screen refresh and alarm changes.
                if (i == 0) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.mark_attendance_submit_success), ColorUtil.getInstance().getC10());
                    /*for location capture*/
                    Date date = null;
                    // Parses the start or end time just stored; a parse failure is swallowed and
                    // leaves date null for the location call.
                    try {
                        date = dayStatus.equals("START") ? DateFormating.getSLAResponseAndResolution(attendance.getDayStartDateTime()) : DateFormating.getSLAResponseAndResolution(attendance.getDayEndDateTime());
                    } catch (Exception e) {
                    }

                    if (dayStatus.equals("START")) {
                        GlobalMethods.getOnDemandLocation(QuarirenApplication.getInstance().getApplicationContext(), "DAY_START", date);
                        sharedPref.setLocationTrackingShouldBeOn(true);
                        // -1 is PackageManager.PERMISSION_DENIED. The request result arrives in
                        // onRequestPermissionsResult, but startLocationTracking is called here as
                        // well, whatever the permission state.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == -1) {
                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 9000);
                        }
                        GlobalMethods.startLocationTracking(QuarirenApplication.getInstance().getApplicationContext());
                    } else {

                        GlobalMethods.getOnDemandLocation(QuarirenApplication.getInstance().getApplicationContext(), "DAY_END", date);
                        sharedPref.setLocationTrackingShouldBeOn(false);
                        // delete recent calls with status 2 from the local database
                        List<callDetailTable> list = null;
                        // The cleanup covers call details with status 2 whose registration time
                        // lies between getThreeMonthAgoDate and now.
                        try {
                            list = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallStatus.eq(2), callDetailTableDao.Properties.RegistrationDateTime.between(DateFormating.getThreeMonthAgoDate(), new Date())).list();
                        } catch (Exception e) {
                            list = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallStatus.eq(2), callDetailTableDao.Properties.RegistrationDateTime.between(DateFormating.getThreeMonthAgoDate(), new Date())).list();
                        }
                        if (list.size() > 0) {
                            deleteAllDataFromDB(getActivity(), list, sharedPref.getDbOfCurrentCompany().trim());
                        }
                        // On a day end, tracking is stopped here only when location permission is
                        // held; otherwise the stop waits for a grant in
                        // onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == -1) {
                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 9000);
                        } else {
                            GlobalMethods.stopLocationTracking(QuarirenApplication.getInstance().getApplicationContext(), sharedPref.getDbOfCurrentCompany());
                        }
                    }

                    // Reloads the local history so the buttons show the state just written.
                    updateAttendanceOnScreen();

                    // A start schedules both reminder alarms for today, and an end cancels them
                    // through cancelBothAlarms.
                    if (dayStatus.equals("START"))
                        Utility.getInstance().scheduleBothAlarms(getActivity(), DateFormating.getTodayDateWithOutTime());
                    else
                        cancelBothAlarms();
                }

            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.mark_attendance_submit_failure), ColorUtil.getInstance().getC11());
            }
        } else if (Utility.getInstance().isNetworkConnected(getContext())) {
            ((LoginActivity) getActivity()).startSppiner();
            // Marks for another user are not stored locally; the spinner stays on until onSuccess,
            // onError or onNetworkError stops it.
            new ServerRequest(context, Utility.getInstance().getBaseUrl() + "/submitData", markAttendanceRqstJson, 1, this, BaseModel.class).executeToServer();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.server_response_error_msg), ColorUtil.getInstance().getC11());
        }
        // Cleared whichever branch ran, including the direct post, whose reply has not arrived
        // yet.
        isMarkAttendenceBtnClicked = false;
        Log.e("sendMarkRequest", "WorkDone");
    }

    /**
     * Deletes every local row tied to the given call details from the named company database. Call
     * ids drive IN queries on eleven tables, and response ids drive single lookups in the document
     * table. Both id lists are lazy views over the input list rather than over the database, so
     * deleting the call-detail rows first does not empty them. An empty input list deletes
     * nothing.
     */
    public static void deleteAllDataFromDB(Context ctx, List<callDetailTable> callDetailTableList, String databaseName) {
        DaoSession daoSession = QuarirenApplication.getDaoSession(ctx, databaseName, true);
        Function<callDetailTable, String> callIdFunction = new Function<callDetailTable, String>() {
            @Override
            public String apply(callDetailTable callDetailTable) {
                return callDetailTable.getCallId();
            }
        };
        Function<callDetailTable, String> responseIdFunction = new Function<callDetailTable, String>() {
            @Override
            public String apply(callDetailTable callDetailTable) {
                return callDetailTable.getResponseId();
            }
        };
        List<String> callIds = Lists.transform(callDetailTableList, callIdFunction);
        List<String> responseIds = Lists.transform(callDetailTableList, responseIdFunction);
        if (!callIds.isEmpty()) {
            List<callListTable> callListTableList = daoSession.getCallListTableDao().queryBuilder().where(callListTableDao.Properties.CallId.in(callIds)).list();
            daoSession.getCallListTableDao().deleteInTx(callListTableList);
            List<callDetailTable> callDetailTables = daoSession.getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.in(callIds)).list();
            daoSession.getCallDetailTableDao().deleteInTx(callDetailTables);
            List<productDetailTable> productDetailTables = daoSession.getProductDetailTableDao().queryBuilder().where(productDetailTableDao.Properties.CallId.in(callIds)).list();
            daoSession.getProductDetailTableDao().deleteInTx(productDetailTables);
            List<customerDetailTable> customerDetailTables = daoSession.getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.in(callIds)).list();
            daoSession.getCustomerDetailTableDao().deleteInTx(customerDetailTables);
            List<FaultPartTable> faultPartTables = daoSession.getFaultPartTableDao().queryBuilder().where(FaultPartTableDao.Properties.CallId.in(callIds)).list();
            if (faultPartTables.size() > 0)
                daoSession.getFaultPartTableDao().deleteInTx(faultPartTables);
            List<pendingPartTable> pendingPartTables = daoSession.getPendingPartTableDao().queryBuilder().where(pendingPartTableDao.Properties.CallId.in(callIds)).list();
            if (pendingPartTables.size() > 0)
                daoSession.getPendingPartTableDao().deleteInTx(pendingPartTables);
            List<WarRoomTable> warRoomTables = daoSession.getWarRoomTableDao().queryBuilder().where(WarRoomTableDao.Properties.CallId.in(callIds)).list();
            if (warRoomTables.size() > 0)
                daoSession.getWarRoomTableDao().deleteInTx(warRoomTables);
            List<freshDefectiveTable> freshDefectiveTables = daoSession.getFreshDefectiveTableDao().queryBuilder().where(freshDefectiveTableDao.Properties.CallId.in(callIds)).list();
            if (freshDefectiveTables.size() > 0)
                daoSession.getFreshDefectiveTableDao().deleteInTx(freshDefectiveTables);
            List<appointmentListTable> appointmentListTables = daoSession.getAppointmentListTableDao().queryBuilder().where(appointmentListTableDao.Properties.CallId.in(callIds)).list();
            if (appointmentListTables.size() > 0)
                daoSession.getAppointmentListTableDao().deleteInTx(appointmentListTables);
            List<ContactListTable> contactListTables = daoSession.getContactListTableDao().queryBuilder().where(ContactListTableDao.Properties.CallId.in(callIds)).list();
            if (contactListTables.size() > 0)
                daoSession.getContactListTableDao().deleteInTx(contactListTables);
            List<CheckListAnswer> answerList = daoSession.getCheckListAnswerDao().queryBuilder().where(CheckListAnswerDao.Properties.Call_id.in(callIds)).list();
            if (answerList != null && answerList.size() > 0)
                daoSession.getCheckListAnswerDao().deleteInTx(answerList);
        }
        // Each non-empty response id removes at most one document row, the one unique() finds; an
        // empty or null id is skipped.
        if (responseIds.size() > 0 && !callIds.isEmpty()) {
            for (int i = 0; i < responseIds.size(); i++) {
                if (!TextUtils.isEmpty(responseIds.get(i))) {
                    DocumentTable table = daoSession.getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.ResponseId.eq(responseIds.get(i))).unique();
                    if (table != null)
                        daoSession.getDocumentTableDao().delete(table);

                }
            }

        }
    }


    /**
     * Ignores the request code and checks only that the first permission is fine location and that
     * it was granted. It then starts or stops tracking according to dayStatus at the moment the
     * result arrives. A denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (permissions.length > 0 && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (dayStatus.equals("START")) {
                GlobalMethods.startLocationTracking(QuarirenApplication.getInstance().getApplicationContext());
            } else {
                GlobalMethods.stopLocationTracking(QuarirenApplication.getInstance().getApplicationContext(), sharedPref.getDbOfCurrentCompany());
            }
        }
    }


    private void updateAttendanceOnScreen() {
        fetchUserAttendanceHistory();
    }

    /**
     * The alarms are removed only when these PendingIntents match the ones used to set them,
     * meaning the same request codes 9 and 12 and the same AlarmReceiver intent.
     * FLAG_UPDATE_CURRENT returns a matching PendingIntent if one exists, or creates one
     * otherwise.
     */
    private void cancelBothAlarms() {
        AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

        Intent startAlarmIntent = new Intent(getActivity(), AlarmReceiver.class);
        PendingIntent startAlarmPendingIntent = PendingIntent.getBroadcast(getActivity(), 9, startAlarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent endAlarmIntent = new Intent(getActivity(), AlarmReceiver.class);
        PendingIntent endAlarmPendingIntent = PendingIntent.getBroadcast(getActivity(), 12, endAlarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (am != null) {
            am.cancel(startAlarmPendingIntent);
            am.cancel(endAlarmPendingIntent);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Returns end minus start in whole hours, cut toward zero, or 0 when either string fails to
     * parse. For example, 10:00:00 to 17:45:00 on the same day is 27,900,000 ms, and 27,900,000 /
     * 3,600,000 = 7.75, which becomes 7.
     */
    private long checkTimeDiff(String startTime, String endTime) {
        long diff = 0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("d-MMM-yyyy HH:mm:ss", Locale.ENGLISH);

            // The "d" pattern also accepts two-digit days, so strings made by getDateTime parse
            // here.
            Date firstDate = formatter.parse(startTime);
            Date secondDate = formatter.parse(endTime);

            // difference in whole hours
            diff = (secondDate.getTime() - firstDate.getTime()) / (60 * 60 * 1000);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return diff;
    }



    /**
     * Routes the clicks. End sets the guard and goes to the confirm dialog. Start passes the GPS
     * checks first and reaches dayStart either directly or after the location-settings result. The
     * two list rows open popups with the current position preselected, and the last row hands over
     * to the host's leave screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_end_btn:
                // A second tap while a mark is in progress is ignored.
                if (isMarkAttendenceBtnClicked) {
                    return;
                }
                isMarkAttendenceBtnClicked = true;
                dayStatus = "END";
                setTime();
                confirmDialog();
                break;
            case R.id.tv_start_btn:
                // When the GPS requirement fails, nothing more happens here.
                if (!GlobalMethods.isGpsRequirementPass(getActivity(), getActivity())) {

                } else {
                    // A case-sensitive "TRUE" sends the user to the location settings with request
                    // code 7777; onActivityResult then calls dayStart on RESULT_OK.
                    if (AppConfig.getInstance().getGpsMandatory().equals("TRUE")) {
                        GlobalMethods.enableLocationService(getActivity(), 7777, ((LoginActivity) getActivity()));
                    } else {
                        // A failed phone date/time check stops the start here.
                        if (!GlobalMethods.checkDateTimePhoneSetting(context, parentView)) {
                            return;
                        } else {
                            dayStart();
                        }
                    }
                }
                break;
            case R.id.ll_attendance_list:
                // The listType strings "attendanceType" and "engineerNameList" are the keys that
                // onItemSelect switches on.
                CustomPopupListDialog popUpTimeList = new CustomPopupListDialog(context, "attendanceType", attendanceTypeSelectedPosition, attendanceDescList, this, false, getString(R.string.attendance_type));
                popUpTimeList.show();
                break;
            case R.id.ll_engineer:
                CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(context, "engineerNameList", enginnerSelectedPosition, engineerNameList, this, false, getString(R.string.engineer));
                customPopupListDialog.show();
                break;
            case R.id.go_to_mark_leave:
                ((LoginActivity) context).onMarkLeaveListner();
                break;
        }
    }

    /**
     * Before a new day starts, every START row loaded by fetchAttendanceList is closed with an END
     * mark, and then the start confirm dialog is shown. The list is the one read in
     * onActivityCreated.
     */
    private void markAttendance() {
        if (attandenceLeaveTableList != null && attandenceLeaveTableList.size() > 0) {
            for (int i = 0; i < attandenceLeaveTableList.size(); i++) {
                sendMarkRequestEnd(attandenceLeaveTableList.get(i));
            }
        }

        dayStatus = "START";
        setTime();
        confirmDialog();
    }

    /**
     * Handles the replies by flag. Flag 1 is a direct mark for another user and reloads that
     * user's history on success. Flag 2 is the server history, which fills the table and sets the
     * buttons. Flag 3 is the version check that gates day start. A WSState other than "1" shows
     * the server message in the error colour.
     */
    @Override
    public void onSuccess(final BaseModel jsonObject, int flag) {
        switch (flag) {
            case 1:
                if (jsonObject.getWSState().equals("1")) {
                    fetchAttendanceHistoryFromServer();
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                }
                break;
            case 2:
                if (jsonObject.getWSState().equals("1")) {

                    // Converts each server record into a local-table object for display only;
                    // nothing here saves it to the database.
                    List<attandenceLeaveTable> attandenceLeaveTableList = new ArrayList<>();
                    ArrayList<AttendanceResponseModel> attendanceList = ((AttendanceResponse) jsonObject).getAttendanceList();
                    for (int i = 0; i < attendanceList.size(); i++) {
                        attandenceLeaveTable table = new attandenceLeaveTable();
                        // Time keeps the raw attendance date string, while Date holds it parsed.
                        table.setTime(attendanceList.get(i).getAttendanceDate());
                        table.setDate(DateFormating.convertStringToDate(attendanceList.get(i).getAttendanceDate()));
                        table.setSDateTime(DateFormating.getStringToDate(attendanceList.get(i).getDayStartDateTime()));
                        table.setEDateTime(DateFormating.getStringToDate(attendanceList.get(i).getDayEndDateTime()));
                        table.setAttandenceType(attendanceList.get(i).getAttendanceType());
                        attandenceLeaveTableList.add(table);
                    }
                    if (attandenceLeaveTableList.size() > 0) {
                        // Sorts by date, newest first, so index 0 is the latest day; the
                        // comparator requires every date to be non-null.
                        Collections.sort(attandenceLeaveTableList, new Comparator<attandenceLeaveTable>() {
                            @Override
                            public int compare(attandenceLeaveTable m1, attandenceLeaveTable m2) {
                                return m2.getDate().compareTo(m1.getDate());
                            }
                        });
                        try {
                            // The buttons follow the latest day. If it is before today, for
                            // example yesterday, start is offered. If it is today with both times,
                            // both buttons are blocked, and with only a start time, end is
                            // offered. If it is after today, both are blocked. In every case
                            // except the first, both time labels are cleared.
                            if (attandenceLeaveTableList.get(0).getDate().before(DateFormating.removeTime(new Date()))) {
                                resetStartEndButton();
                            } else if (attandenceLeaveTableList.get(0).getDate().equals(DateFormating.removeTime(new Date()))) {
                                if (attandenceLeaveTableList.get(0).getSDateTime() != null && attandenceLeaveTableList.get(0).getEDateTime() != null) {
                                    disableStartAndEnd();
                                }
                                if (attandenceLeaveTableList.get(0).getSDateTime() != null && attandenceLeaveTableList.get(0).getEDateTime() == null) {
                                    enableEndButton();
                                }
                                tv_startDt.setText("");
                                tv_endDT.setText("");
                            } else {

                                disableStartAndEnd();
                                tv_startDt.setText("");
                                tv_endDT.setText("");
                            }
                        } catch (Exception e) {
                            if (attandenceLeaveTableList.get(0).getDate().before(DateFormating.removeTime(new Date()))) {
                                resetStartEndButton();
                            } else if (attandenceLeaveTableList.get(0).getDate().equals(DateFormating.removeTime(new Date()))) {
                                if (attandenceLeaveTableList.get(0).getSDateTime() != null && attandenceLeaveTableList.get(0).getEDateTime() != null) {
                                    disableStartAndEnd();
                                }
                                if (attandenceLeaveTableList.get(0).getSDateTime() != null && attandenceLeaveTableList.get(0).getEDateTime() == null) {
                                    enableEndButton();
                                }
                                tv_startDt.setText("");
                                tv_endDT.setText("");
                            } else {
                                disableStartAndEnd();
                                tv_startDt.setText("");
                                tv_endDT.setText("");
                            }

                        }
                    }
                    // The server may return more than the local limit, so only the latest 10 are
                    // shown, to match the local view, which also shows the table only with rows.
                    rl_tableHeader.setVisibility(attandenceLeaveTableList.size() > 0 ? View.VISIBLE : View.GONE);
                    rv_attendanceList.setVisibility(attandenceLeaveTableList.size() > 0 ? View.VISIBLE : View.GONE);
                    // subList(0, 10) is a view over the sorted list, so the adapter sees the ten
                    // newest days.
                    if (attandenceLeaveTableList.size() > ATTENDANCE_HISTORY_LIMIT) {
                        setAttendanceTableValuessUser(attandenceLeaveTableList.subList(0, ATTENDANCE_HISTORY_LIMIT));
                    } else {
                        setAttendanceTableValuessUser(attandenceLeaveTableList);
                    }
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                }
                break;
            case 3:
                if (jsonObject.getWSState().equals("1")) {
                    // A mandatory update shows a single-button dialog and day start does not
                    // continue. An optional update lets the user decline with "No" and go on to
                    // markAttendance. No update goes straight to markAttendance. If WSState is not
                    // "1", nothing follows and the double-click guard is cleared.
                    final VerifyAppVersionResponse verifyAppVersionResponse = (VerifyAppVersionResponse) jsonObject;
                    // Both flags are compared with "TRUE", ignoring case.
                    if ("TRUE".equalsIgnoreCase(verifyAppVersionResponse.isUpdateAvailable())) {
                        if ("TRUE".equalsIgnoreCase(verifyAppVersionResponse.isUpdateMandatory())) {
                            Utility.getInstance().showCustomDialog(getActivity(), verifyAppVersionResponse.getVerifyAppVersionMsg(), false, new PopupClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    dialog.dismiss();
                                    if (!TextUtils.isEmpty(verifyAppVersionResponse.getUpdateURL())) {
                                        GlobalMethods.openGooglePlayStore(verifyAppVersionResponse, getActivity());
                                    } else {
                                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.play_store_error), ContextCompat.getColor(getActivity(), R.color.color_11));

                                    }
                                }

                                @Override
                                public void onClickNO(Dialog dialog) {

                                }
                            });
                        } else {
                            Utility.getInstance().showCustomDialogWithOption(getActivity(), verifyAppVersionResponse.getVerifyAppVersionMsg(), false, new PopupClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    dialog.dismiss();
                                    if (!TextUtils.isEmpty(verifyAppVersionResponse.getUpdateURL())) {
                                        GlobalMethods.openGooglePlayStore(verifyAppVersionResponse, getActivity());
                                    } else {
                                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.play_store_error), ContextCompat.getColor(getActivity(), R.color.color_11));
                                    }
                                }

                                @Override
                                public void onClickNO(Dialog dialog) {
                                    dialog.dismiss();
                                    markAttendance();
                                }
                            });
                        }
                    } else {
                        markAttendance();
                    }
                } else {
                    isMarkAttendenceBtnClicked = false;
                }
                break;
            default:
                break;
        }
        // The spinner is stopped for every flag once the reply is handled, and only when the
        // fragment still has a host.
        if ((LoginActivity) getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }

    }

    /**
     * Sends the installed version code for checking, and the reply arrives in onSuccess with flag
     * 3. Offline, nothing is sent. An exception while building the request is only logged.
     */
    private void validateAppVersionFromServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            try {
                int versionCode = Utility.getInstance().getVersionCode(getActivity());
                JSONObject updateAppVersionJson = JsonRequests.getUpdateAppVersionJson(preference.getUserId(), preference.getAuthToken(), versionCode);
                if (updateAppVersionJson != null)
                    new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/verifyAppVersion", updateAppVersionJson, 3, this, VerifyAppVersionResponse.class).executeToServer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Offers only the end button: when it is shown by config, it gets the active colour and
     * background and becomes enabled and clickable. The start button is disabled and styled
     * inactive either way.
     */
    private void enableEndButton() {
        if ("FALSE".equalsIgnoreCase(AppConfig.getInstance().getDayEndButtonHide())) {
            tvEndBtn.setTextColor(ColorUtil.getInstance().getC7());
            tvEndBtn.setBackgroundResource(0);
            tvEndBtn.setTextColor(ColorUtil.getInstance().getC1());
            tvEndBtn.setBackgroundResource(R.drawable.rounded_bg_blue);
            tvEndBtn.setEnabled(true);
            tvEndBtn.setClickable(true);
        }
        tvStartBtn.setEnabled(false);
        tvStartBtn.setClickable(false);
        tvStartBtn.setBackgroundResource(0);
        tvStartBtn.setTextColor(ColorUtil.getInstance().getC7());
        tvStartBtn.setBackgroundResource(0);
    }

    /**
     * Blocks both buttons by disabling them and styles them inactive through setSelected with
     * false; clickable state is left as it was.
     */
    private void disableStartAndEnd() {
        tvEndBtn.setEnabled(false);
        tvStartBtn.setEnabled(false);
        setSelected(tvEndBtn, false);
    }

    /**
     * Clears the guard and shows the error, so the user can tap again after a failed request.
     */
    @Override
    public void onError(String error) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        isMarkAttendenceBtnClicked = false;
        Utility.getInstance().showSnackBar(getActivity(), parentView, error, ColorUtil.getInstance().getC11());

    }

    /**
     * Same handling as onError; the tag is not used.
     */
    @Override
    public void onNetworkError(String error, String tag) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        isMarkAttendenceBtnClicked = false;
        Utility.getInstance().showSnackBar(getActivity(), parentView, error, ColorUtil.getInstance().getC11());
    }


    /**
     * Closes one open day as an END mark for the first stored user, whoever is selected in the
     * popup. The start time is sent as "", and the date is taken from the row. The row is updated
     * locally, and the upload is queued only when that update succeeds. No network check, snackbar
     * or UI change happens here.
     */
    private void sendMarkRequestEnd(attandenceLeaveTable attandenceLeaveTable) {

        String currentTime = getDateTime();
        // close the open day at the second alarm time after its start
        String dayEndTime = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH).format(Utility.getSecondAlarmCal(attandenceLeaveTable.getSDateTime()).getTime());

        String attendanceTypeValue;
        attendanceTypeValue = attandenceLeaveTable.getAttandenceType();
        // This local list shadows the userList field; get(0) requires at least one stored user.
        List<userTable> userList = QuarirenApplication.getDaoSession().getUserTableDao().loadAll();
        userTable userTable = userList.get(0);
        String technician = userTable.getUserId();
        String orgId = userTable.getOrgId();
        String companyCd = userTable.getCompanyCd();
        attendance = new AttendanceRequestModel();
        attendance.setTechnician(technician);
        attendance.setDayStartDateTime("");
        attendance.setDayEndDateTime(dayEndTime);
        attendance.setAttendanceType(attendanceTypeValue);
        attendance.setReason("");
        attendance.setLatitude("0");
        attendance.setLongitude("0");
        attendance.setLatLongDatetime(currentTime);
        attendance.setRemarks("");
        attendance.setOrgId(orgId);
        attendance.setCompanyCd(companyCd);
        attendance.setCreateDate(currentTime);
        attendance.setDayStatus("END");
        attendance.setDate(attandenceLeaveTable.getDate());
        JSONObject markAttendanceRqstJson = JsonRequests.getMarkAttendanceRqstJson(preference.getAuthToken(), preference.getUserId(), attendance, "markAttendance");
        long val = SaveValuesInDb.updateSingleAttendanceLeave(attendance, getActivity(), sharedPref.getDbOfCurrentCompany().trim());
        if (val != -1) {
            String uniqueColumnsInfo = "tb_attandenceLeaveTable_primarykey_" + attandenceLeaveTableDao.Properties.AttendanceId.columnName + "_value_" + val;
            MiddleLayerDispatcher.getInstance(getActivity()).scheduleJob(markAttendanceRqstJson.toString(), uniqueColumnsInfo, Utility.getInstance().getBaseUrl() + "/submitData", "attandenceLeaveTable", sharedPref.getDbOfCurrentCompany());
        }
    }

    /**
     * Sets the guard so repeated taps are ignored. Online, day start waits for the version check
     * reply (flag 3), which leads to markAttendance. Offline, it goes straight to markAttendance.
     */
    private void dayStart() {
        if (isMarkAttendenceBtnClicked) {
            return;
        }
        isMarkAttendenceBtnClicked = true;
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            validateAppVersionFromServer();
        } else {
            markAttendance();
        }
    }


    /**
     * Request code 7777 matches the enableLocationService call in onClick. RESULT_OK resumes the
     * start through dayStart. Any other result only logs, and the guard was never set on this
     * path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7777) {
            if (resultCode == Activity.RESULT_OK) {
                Log.e("activityresult", "ok");
                dayStart();
            } else {
                Log.e("activityresult", "cancle");
            }
        }
    }

    /**
     * Not used by the requests shown here; each of them passes a flag and so gets the (BaseModel,
     * int) overload.
     */
    @Override
    public void onSuccess(BaseModel jsonObject) {

    }

    @Override
    public void onSuccess(BaseModel jsonObject, String tag) {

    }
}
