/*
 * A screen that builds an attendance report for a chosen user over a start and end date. When the
 * host activity is created, it wires the views, loads icons and builds the selectable user list
 * from the local database: lower-hierarchy users, then the logged-in user. The date rows and the
 * user row fill their text fields through picker callbacks. "Get report" sends those texts and a
 * user id to the selectAttendance endpoint under request type 1. A successful reply with state "1"
 * replaces the report list and rebuilds the RecyclerView adapter.
 */
package com.quariren.crm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.MarkAttendanceReportAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.AttendanceResponseModel;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.dto.UserModel;
import com.quariren.crm.gsonModels.AttendanceResponse;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.interfaces.DateSelectListener;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.userHierarchyTable;
import fenraDor.userHierarchyTableDao;
import fenraDor.userTable;
import fenraDor.userTableDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the listener for its own clicks, date picks, popup selections and server replies, so all
 * of these callbacks share the fields below. The callbacks cast the host activity to LoginActivity
 * to start and stop its spinner, so the fragment expects to be hosted there.
 */
public class AttendanceReportFragment extends Fragment implements AppConts,ServerResponseListener,ListSelectListener,
        View.OnClickListener,DateSelectListener {
    private View parentView;
    private LinearLayout ll_start_date_con,ll_end_date_con,ll_engineer_con,ll_tableHeader;
    private TextView tv_start_date,tv_end_date,tv_engineers,tv_getReport;
    private CompanyPreference preference;
    private RecyclerView rv_attendanceList;
    /**
     * A single picker instance serves both date fields; the tag passed to setListner tells
     * onDateSlect which field to fill.
     */
    private DatePickerFragment datePicker;
    /**
     * Stays null until fetchEngineerList runs, and that method appends to it rather than replacing
     * it.
     */
    private List<UserModel> userList;
    private CustomPopupListDialog engineerListDialog;
    /**
     * Mapped view over userList, shown in the popup; each entry's value is a user id.
     */
    private List<PopUpValues> engineerNameList;
    /**
     * Index into engineerNameList; it starts at 0 and is only read for the request once isEngSel
     * is true.
     */
    private int enginnerSelectedPosition=0;
    private boolean isEngSel=false;
    /**
     * Replaced wholesale by the server list on a successful report, not merged with earlier
     * results.
     */
    private List<AttendanceResponseModel> attandenceLeaveTables=new ArrayList<>();
    private MarkAttendanceReportAdapter markAttendanceReportAdapter;
    public AttendanceReportFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The picker and the preference object are created here so they exist before any click or
        // request can use them.
        parentView = inflater.inflate(R.layout.attendance_report, container, false);
        datePicker=new DatePickerFragment();
        preference=new CompanyPreference(getActivity());
        return parentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be looked up before setIcon and the click handlers touch them; all of them
        // are found through parentView inflated above.
        intitviews();
        setIcon();
        fetchEngineerList();
    }

    private void setIcon() {
        // Only the first icon row is read. If none exists, an empty AppIconTable is used, so
        // Picasso gets its getter values and shows the user_icon placeholder when a value is null.
        List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable appIconTable;
        if (!appIconTableList.isEmpty()) {
            appIconTable = appIconTableList.get(0);
        }
        else {
            appIconTable = new AppIconTable();
        }
        // Both calendar images load the same icon field; the drop-down arrow loads a different
        // one.
        Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_cal));
        Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_cal1));
        Picasso.with(getActivity()).load(appIconTable.getIc32()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_arrow_down));
    }

    private void intitviews() {
        ll_start_date_con=(LinearLayout)parentView.findViewById(R.id.ll_start_date_con);
        ll_end_date_con=(LinearLayout)parentView.findViewById(R.id.ll_end_date_con);
        ll_engineer_con=(LinearLayout)parentView.findViewById(R.id.ll_engineer_con);
        ll_tableHeader=(LinearLayout)parentView.findViewById(R.id.ll_tableHeader);


        tv_start_date=(TextView)parentView.findViewById(R.id.tv_start_date);
        tv_end_date=(TextView)parentView.findViewById(R.id.tv_end_date);
        tv_engineers=(TextView)parentView.findViewById(R.id.tv_engineers);
        tv_getReport=(TextView)parentView.findViewById(R.id.tv_getReport);

        // Text colours come from the shared ColorUtil singleton rather than from the layout, so
        // theme changes apply here.
        tv_start_date.setTextColor(ColorUtil.getInstance().getC7());
        tv_end_date.setTextColor(ColorUtil.getInstance().getC7());
        tv_engineers.setTextColor(ColorUtil.getInstance().getC7());
        tv_getReport.setTextColor(ColorUtil.getInstance().getC1());

        rv_attendanceList=(RecyclerView)parentView.findViewById(R.id.rv_attendanceList);

        // Each row routes to onClick, which switches on the view id.
        ll_start_date_con.setOnClickListener(this);
        ll_end_date_con.setOnClickListener(this);
        ll_engineer_con.setOnClickListener(this);
        tv_getReport.setOnClickListener(this);
    }
    private void fetchEngineerList() {
        DaoSession daoSession=QuarirenApplication.getDaoSession();
        userTableDao dao = daoSession.getUserTableDao();
        userHierarchyTableDao userHierarchyDao=daoSession.getUserHierarchyTableDao();
        // Only hierarchy rows whose type equals "lower" are offered as choices besides the
        // logged-in user.
        List<userHierarchyTable> dataList=userHierarchyDao.queryBuilder().where(userHierarchyTableDao.Properties.UserHierarchyType.eq("lower")).list();
        List<UserModel> data = null;
        // When no lower rows exist, data stays null and the list ends up holding only the
        // logged-in user.
        if(dataList.size()>0){
            Function function = new Function<userHierarchyTable, UserModel>() {
                @Nullable
                @Override
                public UserModel apply(@Nullable userHierarchyTable input) {
                    UserModel model=new UserModel();
                    model.setUserName(input.getFirstName());
                    model.setUserId(input.getUserId());
                    model.setOrgId(input.getOrgId());
                    model.setCompanyCd(input.getCompanyCd());
                    return model;
                }
            };
            data = Lists.transform(dataList, function);
        }
        // For example, with lower users A and B this yields userList = [A, B, self] at positions
        // 0, 1 and 2.
        if (userList==null)
            userList=new ArrayList<>();
        if (data!=null)
            for (UserModel model:data){
                userList.add(model);
            }
        // the logged-in user is always added to the selectable list
        List<userTable> userTables = dao.loadAll();
        // Expects at least one row in the user table; get(0) on an empty list throws
        // IndexOutOfBoundsException.
        UserModel selfData = new UserModel();
        selfData.setUserId(userTables.get(0).getUserId());
        selfData.setUserName(userTables.get(0).getUserName());
        selfData.setOrgId(userTables.get(0).getOrgId());
        selfData.setCompanyCd(userTables.get(0).getCompanyCd());
        userList.add(selfData);
        // The popup shows the user name and carries the user id as its value, which onClick later
        // sends as the engineer id.
        Function usersMap = new Function<UserModel, PopUpValues>() {
            @Nullable
            @Override
            public PopUpValues apply(@Nullable UserModel input) {
                PopUpValues data=new PopUpValues();
                data.setName(input.getUserName());
                data.setValue(input.getUserId());
                return data;
            }
        };

        // Lists.transform gives a live view over userList, not a copy, so names are mapped on each
        // access and later changes to userList show through. The popup value is the user id.
        engineerNameList = Lists.transform(userList,usersMap);
    }

    /**
     * A new adapter and layout manager are built on every successful reply, so the RecyclerView
     * always reflects the latest list field.
     */
    private void setAdapter(){
        markAttendanceReportAdapter=new MarkAttendanceReportAdapter(getActivity(),attandenceLeaveTables) {

        };
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_attendanceList.setLayoutManager(llm);
        rv_attendanceList.setAdapter(markAttendanceReportAdapter);
        // The header row and list are shown together only when there are entries; otherwise both
        // are hidden and a "no report" snackbar appears.
        if (attandenceLeaveTables.size()>0){
            ll_tableHeader.setVisibility(View.VISIBLE);
            rv_attendanceList.setVisibility(View.VISIBLE);
        }
        else {
            ll_tableHeader.setVisibility(View.GONE);
            rv_attendanceList.setVisibility(View.GONE);
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.no_attendance_report), ColorUtil.getInstance().getC11());
        }
    }

    @Override
    public void onError(String error) {
        // Runs only while attached, since getActivity is null after detachment and the cast and
        // resource lookups need it.
        if (getActivity()!=null) {
            ((LoginActivity)getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.no_attendance_report), ColorUtil.getInstance().getC11());
        }

    }

    @Override
    public void onNetworkError(String error, String requestType) {
        // Same attached check as onError, but this snackbar colour comes from a colour resource
        // instead of ColorUtil.
        if ((LoginActivity)getActivity()!=null) {
            ((LoginActivity)getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.no_attendance_report), getResources().getColor(R.color.color_11));
        }
    }

    @Override
    public void onSuccess(BaseModel jsonObject) {
        // This single-argument reply is not used for report data; it only stops the spinner and
        // shows the "no report" message.
        if (getActivity()!=null) {
            ((LoginActivity)getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.no_attendance_report), ColorUtil.getInstance().getC11());
            ((LoginActivity)getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.no_attendance_report), getResources().getColor(R.color.color_11));
        }
    }

    @Override
    public void onSuccess(BaseModel jsonObject, int requestType) {
        // The spinner is stopped only when attached, while the reply below is still handled either
        // way.
        if (getActivity()!=null)
            ((LoginActivity)getActivity()).stopSppiner();
        if (jsonObject!=null) {
            switch (requestType) {
                case 1:
                    // Request type 1 is the one sent by fetchAttendanceListFromServer. Any WSState
                    // other than "1" leaves the current list and adapter untouched.
                    if (jsonObject.getWSState().equals("1")) {
                        // Assumes the reply was parsed as AttendanceResponse, which matches the
                        // class passed to ServerRequest for this request type.
                        attandenceLeaveTables = ((AttendanceResponse) jsonObject).getAttendanceList();
                        setAdapter();
                    }
                    break;

            }
        }
    }

    @Override
    public void onSuccess(BaseModel jsonObject, String retType) {
        // The reply carrying a string type is treated as having no report: the spinner stops and
        // the "no report" snackbar shows.
        if (getActivity()!=null) {
            ((LoginActivity)getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.no_attendance_report), ColorUtil.getInstance().getC11());
        }
    }


    @Override
    public void onDateSlect(String date, String tag) {
        // The tag is whatever onClick passed to setListner; tags other than "START" and "END"
        // change nothing.
        if (tag.equals("START"))
            tv_start_date.setText(date);
        else if (tag.equals("END"))
            tv_end_date.setText(date);

    }

    @Override
    public void onItemSelect(int pos, String tag, String retText, String retValue) {
        // Only the "engineerNameList" popup is handled. The position is stored for the request,
        // and the displayed text is the chosen user name.
        switch (tag) {
            case "engineerNameList":
                tv_engineers.setText(retText);
                isEngSel=true;
                enginnerSelectedPosition=pos;
                // The dialog is closed here, so it relies on onClick having created
                // engineerListDialog before any selection can arrive.
                engineerListDialog.cancel();
                break;
        }
    }

    /**
     * Without a connection nothing is sent and no spinner starts; only a network-error snackbar
     * appears.
     */
    private void fetchAttendanceListFromServer(String engineerId) {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity)getActivity()).startSppiner();
            // The dates are sent as the exact text shown in the two fields, in whatever format the
            // picker wrote them, with no parsing here.
            JSONObject  jsonObject= JsonRequests.getSelectAttendanceRqstJson(preference.getAuthToken(),
                    preference.getUserId(),
                    "0",
                    preference.getCompanyCD(),
                    engineerId,
                    tv_start_date.getText().toString(),
                    tv_end_date.getText().toString());

            if (jsonObject!=null) {
                // Request type 1 and this fragment as listener route the reply to
                // onSuccess(BaseModel, int), which reads it as an AttendanceResponse.
                ServerRequest request = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/selectAttendance", jsonObject, 1, AttendanceReportFragment.this, AttendanceResponse.class);
                request.executeToServer();
            }else
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());

        }else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
    }
    @Override
    public void onClick(View v) {
        // Clicks from the four views wired in intitviews arrive here; other ids fall through and
        // do nothing.
        switch (v.getId()){
            case R.id.ll_engineer_con:
                engineerListDialog = new CustomPopupListDialog(getActivity(), "engineerNameList", enginnerSelectedPosition, engineerNameList, AttendanceReportFragment.this, false, getString(R.string.engineer));
                engineerListDialog.show();
                break;
            case R.id.ll_start_date_con:
                // setListner runs after show, which is fine since no date can be picked before the
                // dialog appears. The tag set here decides which field onDateSlect fills.
                datePicker.show(this.getFragmentManager(), "datePicker");
                datePicker.setListner(AttendanceReportFragment.this,"START");
                break;
            case R.id.ll_end_date_con:
                datePicker.show(this.getFragmentManager(), "datePicker");
                datePicker.setListner(AttendanceReportFragment.this, "END");
                break;
            case R.id.tv_getReport:
                // Both date fields must hold non-blank text before any request is made; otherwise
                // a "select dates" snackbar shows.
                if (tv_start_date.getText().toString().trim().length()!=0&&tv_end_date.getText().toString().trim().length()!=0){
                    // When an engineer was picked, the id sent is the user id taken from the popup
                    // value at the stored position. Otherwise the logged-in user's id is sent.
                    if (isEngSel)
                        fetchAttendanceListFromServer(engineerNameList.get(enginnerSelectedPosition).getValue());
                    else
                        fetchAttendanceListFromServer(preference.getUserId());

                }else Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.select_dates), ColorUtil.getInstance().getC11());

                break;
        }
    }
}
