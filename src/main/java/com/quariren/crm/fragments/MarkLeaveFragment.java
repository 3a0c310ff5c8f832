package com.quariren.crm.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.MarkLeaveAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.AttendanceResponseModel;
import com.quariren.crm.dto.LeaveResponseDTO;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.dto.UserModel;
import com.quariren.crm.gsonModels.AttendanceResponse;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.interfaces.DateSelectListener;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.attandenceLeaveTable;
import fenraDor.attandenceLeaveTableDao;
import fenraDor.userHierarchyTable;
import fenraDor.userHierarchyTableDao;
import fenraDor.userTable;
import fenraDor.userTableDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Screen for marking a leave or holiday for the signed-in user or, for non-engineers, for a user
 * chosen from the hierarchy, and for cancelling upcoming entries. userList and engineerNameList
 * share one order, so a dropdown position is also an index into userList.
 */
public class MarkLeaveFragment extends Fragment implements AppConts, ServerResponseListener,
        ListSelectListener, View.OnClickListener, DateSelectListener {
    private CompanyPreference preference;
    private View parentView;
    private List<PopUpValues> engineerNameList = new ArrayList<>();
    private int enginnerSelectedPosition=0;
    private TextView tvLeaveBtn,tvHolidayBtn,tvMarkLeaveHoliday,tvEngineer;
    private LinearLayout engineerDropDown,llStartDate,llEndDate;
    private TextView tvStartDate,tvEndDate;
    private String attendanceType;
    private CustomPopupListDialog engineerListDialog;
    private List<UserModel> userList = new ArrayList<>();
    private DatePickerFragment datePicker;
    private LeaveResponseDTO attendance;
    private boolean isLeaveSelected=true;
    private RecyclerView rv_leaveList;
    private MarkLeaveAdapter markLeaveAdapter;
    String orgID = "" ;
    String companyCD = "" ;
    /**
     * End of the fetch window. getValues sets it to 30 days after now, and
     * fetchLeaveHistoryFromServer needs it set first.
     */
    Date dateafter30days = null;
    private String status;
    private boolean isFull = false;
    private String userRole="";
    /**
     * Row index of the entry being cancelled. The request-type 31 response removes this row, so it
     * must still point at that row when the response arrives.
     */
    private int pos=-1;


    private List<LeaveResponseDTO> attendanceResponseModelsFinal = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        preference = new CompanyPreference(getActivity());

        // Assumes a user row exists for the stored user id. With no match, get(0) throws and the
        // screen does not open.
        userRole = QuarirenApplication.getDaoSession().getUserTableDao().queryBuilder().where(userTableDao.Properties.UserId.eq(preference.getUserId())).list().get(0).getUserType();


        // An engineer only sees themselves: both lists get exactly one entry built from their own
        // user row.
        if (GlobalMethods.isEngineer()) {

            PopUpValues values = new PopUpValues();
            values.setName(QuarirenApplication.getDaoSession().getUserTableDao().queryBuilder().where(userTableDao.Properties.UserId.eq(preference.getUserId())).list().get(0).getUserName());
            values.setValue(QuarirenApplication.getDaoSession().getUserTableDao().queryBuilder().where(userTableDao.Properties.UserId.eq(preference.getUserId())).list().get(0).getUserId());
            engineerNameList.add(values);
            UserModel model = new UserModel();
            model.setUserName(QuarirenApplication.getDaoSession().getUserTableDao().queryBuilder().where(userTableDao.Properties.UserId.eq(preference.getUserId())).list().get(0).getUserName());
            model.setUserId(QuarirenApplication.getDaoSession().getUserTableDao().queryBuilder().where(userTableDao.Properties.UserId.eq(preference.getUserId())).list().get(0).getUserId());
            model.setOrgId(QuarirenApplication.getDaoSession().getUserTableDao().queryBuilder().where(userTableDao.Properties.UserId.eq(preference.getUserId())).list().get(0).getOrgId());
            model.setCompanyCd(QuarirenApplication.getDaoSession().getUserTableDao().queryBuilder().where(userTableDao.Properties.UserId.eq(preference.getUserId())).list().get(0).getCompanyCd());
            userList.add(model);


        } else {

            // Other roles get the full list. Index 0 is the first local user row, followed by the
            // "lower" hierarchy users.
            fetchEngineerLeaveHistoryList();
        }

        // This order matters. getValues and checkIfFull index userList, so it must be filled
        // first. tvEngineer is only set after initializeViews has looked it up.
        getValues();
        checkIfFull();
        initializeViews();
        setIcon();
        fetchLeaveHistoryFromServer();
        tvEngineer.setText(engineerNameList.get(enginnerSelectedPosition).getName());


    }


    // marks the day as full when the latest attendance entry is a present mark for today
    private void checkIfFull() {
        try {

            List<attandenceLeaveTable> list = QuarirenApplication.getDaoSession().getAttandenceLeaveTableDao().queryBuilder().where(attandenceLeaveTableDao.Properties.UserId.eq(userList.get(enginnerSelectedPosition).getUserId())).list();
            // Reversing puts the last row returned by the query at index 0. That row is the only
            // one examined.
            Collections.reverse(list);

            // Reset before anything can throw, so a failure further down leaves the day marked as
            // not full.
            isFull = false;
            Date sDate;
            Date d = null;

            try {
                d = new Date();
            } catch (Exception e) {

                d = new Date();
            }


            sDate = list.get(0).getSDateTime();


            long diffDays = TimeUnit.DAYS.convert(sDate.getTime() - d.getTime(), TimeUnit.MILLISECONDS);

            if (diffDays == 0) {

                if (list.get(0).getAttandenceType().equalsIgnoreCase("p")) {

                    isFull = true;

                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Re-derives isFull for the chosen start date. Any stored row makes it true, unless the start
     * date is after the first row's start time after reversal. With no rows, isFull is set false
     * and the following get(0) throws, which is caught. If the start text fails to parse, isFull
     * stays true.
     */
    private void checkIfFullEnd() {
        try {

            List<attandenceLeaveTable> list = QuarirenApplication.getDaoSession().getAttandenceLeaveTableDao().queryBuilder().where(attandenceLeaveTableDao.Properties.UserId.eq(userList.get(enginnerSelectedPosition).getUserId())).list();
            Collections.reverse(list);

            if (list.size() > 0) {
                isFull = true;
            } else {
                isFull = false;
            }
            String date1 = tvStartDate.getText().toString();

            // Uses the same dd-MMM-yyyy English pattern as the date fields. A date shown in any
            // other form fails to parse here.
            SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            Date date = format.parse(date1);
            /*A start date after the latest attendance entry is a valid date */
            if (date.after(list.get(0).getSDateTime())) {
                isFull = false;

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the adapter and layout manager on every history load, not just the first.
     */
    private void setMarkLeaveAdapter() {

        markLeaveAdapter = new MarkLeaveAdapter(getActivity(), attendanceResponseModelsFinal) {
            @Override
            public void onListSelecion(View view, String position) {
                ((LoginActivity) getActivity()).startSppiner();
                LeaveResponseDTO dto = new LeaveResponseDTO();
                dto.setTechnician(attendanceResponseModelsFinal.get(Integer.parseInt(position)).getTechnician());
                dto.setDayStartDateTime(attendanceResponseModelsFinal.get(Integer.parseInt(position)).getDayStartDateTime());
                dto.setDayEndDateTime(attendanceResponseModelsFinal.get(Integer.parseInt(position)).getDayEndDateTime());
                dto.setAttendanceType(attendanceResponseModelsFinal.get(Integer.parseInt(position)).getAttendanceType());
                dto.setReason(attendanceResponseModelsFinal.get(Integer.parseInt(position)).getReason());
                dto.setLatitude("0.0");
                dto.setLongitude("0.0");
                dto.setLatLongDatetime(attendanceResponseModelsFinal.get(Integer.parseInt(position)).getCreateDate());
                dto.setRemarks(attendanceResponseModelsFinal.get(Integer.parseInt(position)).getReason());
                dto.setOrgId(attendanceResponseModelsFinal.get(Integer.parseInt(position)).getOrgId());
                dto.setCompanyCd(attendanceResponseModelsFinal.get(Integer.parseInt(position)).getCompanyCd());
                dto.setCreateDate(attendanceResponseModelsFinal.get(Integer.parseInt(position)).getCreateDate());
                dto.setDayStatus("Cancel");
                JSONObject jsonObject = JsonRequests.getMarkLeaveRqstJson(preference.getAuthToken(),
                        preference.getUserId(), dto, "markAttendance");

                hitLeaveCancelApi(jsonObject);
                // Set after the request is sent. The type 31 handler reads it to know which row to
                // drop.
                pos=Integer.parseInt(position);

            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_leaveList.setLayoutManager(linearLayoutManager);
        rv_leaveList.setAdapter(markLeaveAdapter);


    }




    /**
     * Request type 31 sends the response to the cancel branch of onSuccess.
     */
    public void hitLeaveCancelApi(JSONObject requestJson){
        new ServerRequest(getActivity(),Utility.getInstance().getBaseUrl() + "/submitData",requestJson
                ,31,this, BaseModel.class).executeToServer();

    }

    private void getValues() {

        orgID = userList.get(enginnerSelectedPosition).getOrgId() ;
        companyCD = userList.get(enginnerSelectedPosition).getCompanyCd() ;


        // Window end is 30 calendar days from now. Calendar.add rolls over month and year
        // boundaries, for example 15 Dec becomes 14 Jan.
        final Calendar calendar = new GregorianCalendar();
        calendar.add(Calendar.DATE, 30);

        dateafter30days = calendar.getTime();

    }

    /**
     * Loads attendance for the selected user from today to 30 days ahead. The response comes back
     * as request type 35. With no network, only a snackbar is shown and the list keeps its
     * previous contents.
     */
    private void fetchLeaveHistoryFromServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();

            JSONObject requestJSON;
            try {
                requestJSON = JsonRequests.getSelectAttendanceRqstJson(preference.getAuthToken(),
                        preference.getUserId(), userList.get(enginnerSelectedPosition).getOrgId(), userList.get(enginnerSelectedPosition).getCompanyCd(),
                        userList.get(enginnerSelectedPosition).getUserId(),
                        DateFormating.getCurrentDateLeave(new Date()), DateFormating.getCurrentDateLeave(dateafter30days));

            } catch (Exception e) {
                requestJSON = JsonRequests.getSelectAttendanceRqstJson(preference.getAuthToken(),
                        preference.getUserId(), userList.get(enginnerSelectedPosition).getOrgId() ,userList.get(enginnerSelectedPosition).getCompanyCd(),
                        userList.get(enginnerSelectedPosition).getUserId(),
                        DateFormating.getCurrentDateLeave(new Date()), DateFormating.getCurrentDateLeave(dateafter30days));
            }


            if(requestJSON!=null) {
                ServerRequest request = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/selectAttendance",
                        requestJSON, 35, this, AttendanceResponse.class);
                request.executeToServer();
            }else{
                Utility.getInstance().showSnackBar(getActivity(),parentView,getString(R.string.error_mssg),ColorUtil.getInstance().getC11());
            }

        } else {
            Utility.getInstance().showSnackBar(getActivity(),parentView,getString(R.string.network_error),ColorUtil.getInstance().getC11());
        }

    }


    /**
     * Rebuilds userList in place so existing references to it stay valid. loadAll must return at
     * least one row, or get(0) throws.
     */
    private void fetchEngineerLeaveHistoryList() {

        if (userList == null) {
            userList = new ArrayList<>();
        } else {
            userList.clear();
        }

        DaoSession daoSession = QuarirenApplication.getDaoSession();

        List<userTable> userNewTable = daoSession.getUserTableDao().loadAll();

        UserModel model = new UserModel();
        model.setUserId( userNewTable.get(0).getUserId());
        model.setUserName(userNewTable.get(0).getUserName());
        model.setOrgId(userNewTable.get(0).getOrgId());
        model.setCompanyCd(userNewTable.get(0).getCompanyCd());
        userList.add(model);

        List<UserModel> userModelList1 = null;
        List<userHierarchyTable> list = daoSession.getUserHierarchyTableDao().queryBuilder().where(userHierarchyTableDao.Properties.UserHierarchyType.eq("lower")).list();

        if (list.size() > 0) {

            // Guava's Lists.transform returns a lazy view, so apply runs each time an element is
            // read. The copy loop below turns it into fixed entries in userList.
            userModelList1 = Lists.transform(list, new Function<userHierarchyTable, UserModel>() {

                public UserModel apply(userHierarchyTable c) {
                    UserModel model = new UserModel();
                    model.setUserName(c.getFirstName());
                    model.setUserId(c.getUserId());
                    model.setOrgId(c.getUserId());
                    model.setCompanyCd(c.getCompanyCd());
                    return model;
                }
            });

        }


        if (userModelList1 != null) {
            for (UserModel model1 : userModelList1) {
                userList.add(model1);
            }
        }

        Function<UserModel, PopUpValues> userList1 = new Function<UserModel, PopUpValues>() {

            public PopUpValues apply(UserModel userModel) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setName(userModel.getUserName());
                popUpValues.setValue(userModel.getUserId());
                return popUpValues;
            }
        };

        // Also a live view over userList: a later change to userList appears in the dropdown
        // without rebuilding this list.
        engineerNameList = Lists.transform(userList, userList1);
       }

    private void initializeViews() {
        tvLeaveBtn = (TextView) parentView.findViewById(R.id.tv_leave_btn);
        tvHolidayBtn = (TextView) parentView.findViewById(R.id.tv_holiday_btn);
        tvEngineer = (TextView) parentView.findViewById(R.id.tv_engineers);

        rv_leaveList = (RecyclerView) parentView.findViewById(R.id.rv_leaveList);

        tvLeaveBtn.setOnClickListener(this);
        tvHolidayBtn.setOnClickListener(this);
        engineerDropDown = (LinearLayout) parentView.findViewById(R.id.ll_engineer_con);
        engineerDropDown.setOnClickListener(this);

        llStartDate = (LinearLayout) parentView.findViewById(R.id.ll_start_date_con);
        llEndDate = (LinearLayout) parentView.findViewById(R.id.ll_end_date_con);
        llEndDate.setOnClickListener(this);
        llStartDate.setOnClickListener(this);
        tvStartDate = (TextView) parentView.findViewById(R.id.tv_start_date);
        tvEndDate = (TextView) parentView.findViewById(R.id.tv_end_date);
        tvMarkLeaveHoliday = (TextView) parentView.findViewById(R.id.tv_go_to_attendence);
        tvMarkLeaveHoliday.setOnClickListener(this);


        // Must run after the views above are found, because it colours and clears them.
        makeToggleView(isLeaveSelected);

        tvLeaveBtn.setTextColor(ColorUtil.getInstance().getC7());
        tvHolidayBtn.setTextColor(ColorUtil.getInstance().getC7());
        tvEngineer.setTextColor(ColorUtil.getInstance().getC7());
        tvStartDate.setTextColor(ColorUtil.getInstance().getC7());
        tvEndDate.setTextColor(ColorUtil.getInstance().getC7());
        tvMarkLeaveHoliday.setTextColor(ColorUtil.getInstance().getC1());

    }

    private void setIcon(){

        // With no icon row, a blank AppIconTable is used, so the loads below rely on their
        // placeholders.
        List<AppIconTable> list= QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable appIconTable = new AppIconTable();
        if(!list.isEmpty()){
            appIconTable = list.get(0);
        }


        Picasso.with(getActivity()).load(appIconTable.getIc80()).placeholder(R.drawable.leave_active_arrow).into((ImageView) getActivity().findViewById(R.id.leave_check));
        Picasso.with(getActivity()).load(appIconTable.getIc80()).placeholder(R.drawable.leave_active_arrow).into((ImageView) getActivity().findViewById(R.id.holiday_check));
        // Loading again into the same ImageView replaces the earlier request for it. For the check
        // views, these user_icon placeholder loads are the ones that take effect.
        Picasso.with(getActivity()).load(appIconTable.getIc80()).placeholder(R.drawable.user_icon).into((ImageView) getActivity().findViewById(R.id.leave_check));
        Picasso.with(getActivity()).load(appIconTable.getIc80()).placeholder(R.drawable.user_icon).into((ImageView) getActivity().findViewById(R.id.holiday_check));
        Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into((ImageView) getActivity().findViewById(R.id.imc1));
        Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into((ImageView) getActivity().findViewById(R.id.im_cal2));
        Picasso.with(getActivity()).load(appIconTable.getIc32()).placeholder(R.drawable.user_icon).into((ImageView) getActivity().findViewById(R.id.im_bad));
    }

    /**
     * Switching between leave and holiday clears the reason and both dates, so a half-filled form
     * is never submitted under the other type.
     */
    private void makeToggleView(boolean isLeave){
        if (isLeave){
            tvLeaveBtn.setTextColor(ColorUtil.getInstance().getC1());
            tvLeaveBtn.setBackgroundColor(ColorUtil.getInstance().getC3());
            getActivity().findViewById(R.id.leave_check).setVisibility(View.VISIBLE);
            tvHolidayBtn.setTextColor(ColorUtil.getInstance().getC7());
            tvHolidayBtn.setBackgroundResource(0);
            parentView.findViewById(R.id.holiday_check).setVisibility(View.GONE);
            tvMarkLeaveHoliday.setText(getString(R.string.mark_leave));

        }else{
            tvLeaveBtn.setTextColor(ColorUtil.getInstance().getC7());
            tvLeaveBtn.setBackgroundResource(0);
            parentView.findViewById(R.id.leave_check).setVisibility(View.GONE);
            tvHolidayBtn.setTextColor(ColorUtil.getInstance().getC1());
            tvHolidayBtn.setBackgroundColor(ColorUtil.getInstance().getC3());
            parentView.findViewById(R.id.holiday_check).setVisibility(View.VISIBLE);
            tvMarkLeaveHoliday.setText(getString(R.string.mark_holiday));
        }
        ((TextView)parentView.findViewById(R.id.tv_reason)).setText("");
        ((TextView)parentView.findViewById(R.id.tv_start_date)).setText("");
        ((TextView)parentView.findViewById(R.id.tv_end_date)).setText("");

    }

    private String getTime(){
        SimpleDateFormat simpleDateFormat;
        String currentDate;
        // hh is 12-hour with no AM/PM marker. Lower-casing turns the month to, for example,
        // "5-jan-2024 03:04:05".
        simpleDateFormat = new SimpleDateFormat("d-MMM-yyyy hh:mm:ss", Locale.ENGLISH);
        try {
             currentDate = simpleDateFormat.format(new Date());
             currentDate = currentDate.toLowerCase();
        }catch (Exception e){
             currentDate = simpleDateFormat.format(new Date());
             currentDate = currentDate.toLowerCase();
        }
        return currentDate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        parentView = inflater.inflate(R.layout.mark_leave_fragment,container,false);
        datePicker = new DatePickerFragment();

        return parentView;
    }

    @Override
    public void onSuccess(BaseModel jsonObj) {


    }

    /**
     * Dispatches on the request type passed to ServerRequest: 1 is mark, 35 is history and 31 is
     * cancel. The spinner is stopped after every branch.
     */
    @Override
    public void onSuccess(BaseModel jsonObject, int requestType) {
        switch (requestType){

            case 1:
                if (jsonObject.getWSState().equals("1")) {

                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());

                        // attendanceType holds the value set in onClick just before the
                        // confirmation dialog. Only a leave triggers a history reload here.
                        if(attendanceType.equals("L")){
                            setSelected(tvLeaveBtn,true);
                            fetchLeaveHistoryFromServer();
                            parentView.findViewById(R.id.leave_check).setVisibility(View.VISIBLE);
                        }else if(attendanceType.equals("H")){
                            setSelected(tvHolidayBtn,false);
                            parentView.findViewById(R.id.leave_check).setVisibility(View.GONE);
                            parentView.findViewById(R.id.holiday_check).setVisibility(View.VISIBLE);
                        }




                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());

                }
                break;


            case 35:
                if (jsonObject.getWSState().equals("1")){

                    List<AttendanceResponseModel> attendanceResponseModels = ((AttendanceResponse) jsonObject).getAttendanceList();
                    attendanceResponseModelsFinal.clear();
                    // Keeps only holiday and leave entries. The type is trimmed and compared
                    // without case, so " h" also matches.
                    for(int i=0; i<attendanceResponseModels.size(); i++){

                        if(attendanceResponseModels.get(i).getAttendanceType().trim().equalsIgnoreCase("H") || attendanceResponseModels.get(i).getAttendanceType().trim().equalsIgnoreCase("L")){
                            LeaveResponseDTO leaveResponseDTO = new LeaveResponseDTO();
                            AttendanceResponseModel dto = attendanceResponseModels.get(i);
                            leaveResponseDTO.setTechnician(dto.getTechnician());
                            leaveResponseDTO.setDayStartDateTime(DateFormating.getStringToDate(dto.getDayStartDateTime()));
                            leaveResponseDTO.setDayEndDateTime(DateFormating.getStringToDate(dto.getDayEndDateTime()));
                            leaveResponseDTO.setAttendanceType(dto.getAttendanceType());
                            leaveResponseDTO.setReason(dto.getReason());
                            leaveResponseDTO.setLatLongDatetime(dto.getCreateDate());
                            leaveResponseDTO.setRemarks(dto.getReason());
                            leaveResponseDTO.setOrgId(dto.getOrgId());
                            leaveResponseDTO.setCompanyCd(dto.getCompanyCd());
                            leaveResponseDTO.setDayStatus(dto.getDayStatus());
                            leaveResponseDTO.setCreateDate(dto.getCreateDate());


                            attendanceResponseModelsFinal.add(leaveResponseDTO);
                        }
                    }
                    // Newest start first. Entries with a null start compare equal to everything,
                    // so their place in the order is not fixed.
                    Collections.sort(attendanceResponseModelsFinal, new Comparator<LeaveResponseDTO>() {
                        @Override
                        public int compare(LeaveResponseDTO o1, LeaveResponseDTO o2) {
                            if (o1.getDayStartDateTime() != null && o2.getDayStartDateTime() != null) {
                                return o2.getDayStartDateTime().compareTo(o1.getDayStartDateTime());
                            } else {
                                return 0;
                            }
                        }
                    });

                    setMarkLeaveAdapter();

                }
                break;
            case 31:
                if(jsonObject.getWSState().equals("1")){

                    // Removes by index, so the list must not have been reloaded between the tap
                    // and this response.
                    attendanceResponseModelsFinal.remove(pos);
                    markLeaveAdapter.notifiyData(attendanceResponseModelsFinal);

                    if((LoginActivity) getActivity()!=null)
                        ((LoginActivity) getActivity()).stopSppiner();

                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                    ((LoginActivity) getActivity()).stopSppiner();
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());

                }
                break;
        }

        if((LoginActivity) getActivity()!=null)
            ((LoginActivity) getActivity()).stopSppiner();
    }

    @Override
    public void onSuccess(BaseModel jsonObject, String requestType) {

    }

    @Override
    public void onError(String errorMsg) {
        if(getActivity()!=null)
            ((LoginActivity) getActivity()).stopSppiner();

        Utility.getInstance().showSnackBar(getActivity(),parentView,getString(R.string.server_response_error_msg),ColorUtil.getInstance().getC11());
    }

    @Override
    public void onNetworkError(String statusCode, String errorMsg) {
        if(getActivity()!=null)
            ((LoginActivity) getActivity()).stopSppiner();

        Utility.getInstance().showSnackBar(getActivity(),parentView,statusCode,R.color.color_11);
    }

    @Override
    public void onItemSelect(int position, String listTag, String valueName, String valueCode) {
        switch (listTag){
            case "engineerNameList":
                tvEngineer.setText(valueName);
                enginnerSelectedPosition = position;
                engineerListDialog.cancel();
                fetchLeaveHistoryFromServer();
                break;

        }

    }

    /**
     * For a holiday, the leave button's highlight is removed before the given view is highlighted.
     */
    private void setSelected(TextView textView,boolean isleave){
        if(isleave){

            textView.setTextColor(ColorUtil.getInstance().getC1());
            textView.setBackgroundColor(ColorUtil.getInstance().getC3());
        }else {

            tvLeaveBtn.setBackgroundResource(0);
            tvLeaveBtn.setTextColor(ColorUtil.getInstance().getC7());
            textView.setTextColor(ColorUtil.getInstance().getC1());
            textView.setBackgroundColor(ColorUtil.getInstance().getC3());
        }


    }

    private String getDateTime(){
        String mTime = DateFormating.getCurrentDateByPattern("d-MMM-yyyy hh:mm:ss");
        return mTime;
    }

    /**
     * orgId and companyCd must be numeric strings, because Long.parseLong throws otherwise. Dates
     * are read from the text fields as shown.
     */
    private void sendMarkRequest(){
        if(Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();
            String dateTime = getDateTime();
            String startDate = tvStartDate.getText().toString();
            String endDate = tvEndDate.getText().toString();
            // Read from the field so the request uses the type chosen in onClick.
            String attendanceType = this.attendanceType;
            String techinician = userList.get(enginnerSelectedPosition).getUserId();
            String reason = ((TextView) parentView.findViewById(R.id.tv_reason)).getText().toString();
            String orgID = userList.get(enginnerSelectedPosition).getOrgId() ;
            String companyCD = userList.get(enginnerSelectedPosition).getCompanyCd();
            String creatDate = "" + dateTime;


            attendance = new LeaveResponseDTO();
            attendance.setTechnician(techinician);
            attendance.setDayStartDateTime(DateFormating.getAppointmentDate(startDate));
            attendance.setDayEndDateTime(DateFormating.getAppointmentDate(endDate));
            attendance.setAttendanceType(attendanceType);
            attendance.setReason(reason);
            attendance.setLatitude("0");
            attendance.setLongitude("0");
            attendance.setLatLongDatetime(dateTime);
            attendance.setRemarks("");
            attendance.setOrgId(Long.parseLong(orgID));
            attendance.setCompanyCd(Long.parseLong(companyCD));
            attendance.setCreateDate(creatDate);
            attendance.setDayStatus("");

            JSONObject jsonObject = JsonRequests.getMarkLeaveRqstJson(preference.getAuthToken(),
                    preference.getUserId(), attendance, "markAttendance");

            ServerRequest request = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData",
                    jsonObject, 1, this, BaseModel.class);
            request.executeToServer();
        }else {
            Utility.getInstance().showSnackBar(getActivity(),parentView,getResources().getString(R.string.network_error),ColorUtil.getInstance().getC11());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        ((LoginActivity)getActivity()).setTitleAndIcon(getString(R.string.mark_leave),
                true, View.GONE,View.GONE,View.GONE,View.GONE,View.GONE,
                View.GONE,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE);
    }

    private void confirnDialog(){
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.alert))
                .setMessage(String.format(getString(R.string.confirm_submit),status))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // Validates again on confirm, so values changed while the dialog was open
                        // are still checked.
                        if(validateValues()){
                            sendMarkRequest();
                        }
                    }})
                .setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * Checks are reported in a fixed order: start date, end date, past start date, then reason.
     * Only the first failure is shown.
     */
    private boolean validateValues(){
        String msg = "";
        boolean flag = true;
        boolean isBeforeDate = false;
        Date date1 = null;
        try {
            String selecetedDate = tvStartDate.getText().toString();
            // Formatting today with the date-only pattern and parsing it back drops the time.
            // Because of that, today itself does not count as a past date.
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            date1 = sdf2.parse(selecetedDate);
            String currentDate = "";
            try {
                currentDate = sdf2.format(new Date());
            } catch (Exception e) {
                currentDate = sdf2.format(new Date());
            }

            Date date2 = sdf2.parse(currentDate);

            if (!date1.before(date2)) {
                isBeforeDate = false;

            } else {
                isBeforeDate = true;
            }


        }catch (Exception e){
            e.printStackTrace();
        }


        if (((TextView) parentView.findViewById(R.id.tv_start_date)).getText().toString().equals("")) {
             msg = getString(R.string.start_date_warn);
             flag = false;
        } else if (((TextView) parentView.findViewById(R.id.tv_end_date)).getText().toString().equals("")) {
             msg = getString(R.string.end_date_warn);
             flag = false;
        }else if(isBeforeDate){
            msg = getString(R.string.past_date_leave);
            flag = false;
        }  else if (((TextView) parentView.findViewById(R.id.tv_reason)).getText().toString().equals("")){
             msg = getString(R.string.reason_mandatory);
             flag = false;
        }else{

            flag=true;
        }

        if(!flag) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, msg, ColorUtil.getInstance().getC11());
        }
        return flag;

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_engineer_con:
                engineerListDialog=  new CustomPopupListDialog(getActivity(),"engineerNameList",enginnerSelectedPosition,
                        engineerNameList,this,false,getString(R.string.engineer));
                engineerListDialog.show();
                break;
            case R.id.tv_leave_btn:
                isLeaveSelected = true;
                makeToggleView(true);
                break;
            case R.id.tv_holiday_btn:
                isLeaveSelected = false;
                makeToggleView(false);
                break;
            // Validation runs before the full-day check and again inside the confirmation dialog.
            case R.id.tv_go_to_attendence:

                try{

                if(validateValues()){
                // isFull was last set by the date callbacks or checkIfFull. When it is true, the
                // submit is refused.
                if(!isFull){
                    if(isLeaveSelected ){
                        status = getString(R.string.leave);
                        attendanceType = "L";
                        confirnDialog();
                    }else{
                        status = getString(R.string.holiday);
                        attendanceType = "H";
                        confirnDialog();
                    }
                }else{
                    Utility.getInstance().showSnackBar(getActivity(),parentView,getString(R.string.mark_leave_fail),ColorUtil.getInstance().getC11());
                }
                }}catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.ll_start_date_con:
                // One picker is shared by both date fields. The tag passed here decides which
                // field onDateSlect fills.
                datePicker.show(getFragmentManager(), "datePicker");
                datePicker.setListner(this,"START");
                break;
            case R.id.ll_end_date_con:
                datePicker.show(getFragmentManager(), "datePicker");
                datePicker.setListner(this,"END");
                break;



        }

    }

    @Override
    public void onDateSlect(String dateString,String tag) {
        if(tag.equals("START")) {

            tvStartDate.setText(dateString);
            // A new start date always clears the end date, so the end date must be picked again
            // and its range checked against this start.
            tvEndDate.setText("");

            try{
                List<attandenceLeaveTable> list = QuarirenApplication.getDaoSession().getAttandenceLeaveTableDao().queryBuilder().where(attandenceLeaveTableDao.Properties.UserId.eq(userList.get(enginnerSelectedPosition).getUserId())).list();
                // Assumed full until some present row has a start time before the chosen date.
                // With no rows, it stays true.
                isFull = true;
                SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                for(int i=0; i<list.size(); i++){
                    if(list.get(i).getSDateTime()!=null) {
                        Date date = df.parse(tvStartDate.getText().toString());
                        if (date.after(list.get(i).getSDateTime())) {
                            if (list.get(i).getAttandenceType().equalsIgnoreCase("p")) {
                                isFull = false;
                            }
                        }
                    }
                }
            }catch (Exception e){

                e.printStackTrace();
            }

        }else if(tag.equals("END")){


            try {
                checkIfFullEnd();
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                Date date1 = formatter.parse(tvStartDate.getText().toString().trim());
                Date date2 = formatter.parse(dateString.trim());
                // An end date equal to or after the start date is accepted. An earlier one clears
                // the field.
                if (date2.equals(date1) || date2.after(date1)) {
                    // Overlap checking is skipped for position 0, the first entry in userList.
                    if(enginnerSelectedPosition!=0) {

                        for (int i = 0; i < attendanceResponseModelsFinal.size(); i++) {

                            if (attendanceResponseModelsFinal.get(i).getDayStartDateTime() != null && attendanceResponseModelsFinal.get(i).getDayEndDateTime() != null) {
                                Date startDate = attendanceResponseModelsFinal.get(i).getDayStartDateTime();
                                Date endDate = attendanceResponseModelsFinal.get(i).getDayEndDateTime();


                                // This rejects three cases: a start inside an existing entry, an
                                // end inside one, or a new range that covers one completely.
                                // Bounds are inclusive.
                                if (isWithinRange(startDate, endDate, date1) || isWithinRange(startDate, endDate, date2) || (date1.before(startDate) && date2.after(endDate))) {
                                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.leave_error), getResources().getColor(R.color.color_11));
                                    tvEndDate.setText("");
                                    return;
                                }
                            }
                        }

                    }


                    tvEndDate.setText(dateString);


                } else {
                    tvEndDate.setText("");
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.end_date_less_error), getResources().getColor(R.color.color_11));
                }


            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }


    /**
     * Inclusive on both ends: a date equal to startDate or endDate counts as inside.
     */
    static boolean isWithinRange(Date startDate, Date endDate, Date testDate) {
        return !(testDate.before(startDate) || testDate.after(endDate));
    }
}
