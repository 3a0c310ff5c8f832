/*
 * Lets a user list service calls by a typed call id, by an engineer's name or as not yet assigned,
 * tick some of them, and hand them to a service center or to another engineer through the server.
 * onActivityCreated binds the views, asks the server for the service-center list and shows the
 * call-id search row. The call-type popup then reports back through onItemSelect, which switches
 * rows and starts the matching fetch. Every server request carries a numeric code from 1 to 6, and
 * onSuccess switches on that code to decide how to read the reply. callDetailTables holds the
 * listed calls and selectedCallIds the ticked ids; the submit branch of onClick reads both and
 * sends either the service-center request (code 6) or the engineer request (code 5).
 */
package com.quariren.crm.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.quariren.crm.adapters.CallAllocationCallListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.dto.UserModel;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.gsonModels.ServiceCenterListResponse;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.ParserString;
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
 * Acts as the click listener for its rows, as the ListSelectListener that every
 * CustomPopupListDialog here reports to, and as the ServerResponseListener for each ServerRequest,
 * so all three kinds of event meet in the same fields.
 */
public class CallAllocationFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener, ServerResponseListener {
    private View parentView;
    private LinearLayout ll_CallId, ll_engName, ll_callListType, ll_serviceName;
    private TextView tv_callListType, tv_engName, tv_submitAllocation, tvSelectedEngineer, tv_serviceengName;
    private ImageView iv_callIdList;
    private EditText edt_callId;
    private RecyclerView rv_callIdsList;
    private CallAllocationCallListAdapter callAllocationCallListAdapter;
    /**
     * Row mode passed to the adapter at construction and with each new list: false for call type
     * "1", true for "2" and "3".
     */
    private boolean isChecked;
    private CompanyPreference prefrence;
    /**
     * Engineers read from the local hierarchy table; created on first use in fetchEngineerList,
     * where it becomes the list behind the engineerNameList view.
     */
    private List<UserModel> userList;
    private String userType;
    private userTableDao userTableDaos;
    private DaoSession daoSession;
    /**
     * Rows of the user table for the logged-in user id; initviews reads the first one.
     */
    private List<userTable> userTables = new ArrayList<>();
    /**
     * Call ids to allocate. Row taps toggle ids in and out, a single listed call is added on
     * submit, and this list goes into both submit payloads.
     */
    private List<String> selectedCallIds = new ArrayList<>();
    /**
     * Service centers from the code-4 reply, with company code as value and company name as label.
     */
    private List<PopUpValues> serviceCenterList = new ArrayList<>();
    /**
     * Index preselected in the service-center popup; set to -1 when an engineer is chosen instead.
     */
    private int serviceCenterSelectedPosition=0;

    /**
     * Company code the calls go to in the code-6 request; emptied when an engineer is chosen.
     */
    private String serviceCenterSelectedIdToAssign="";

    /**
     * True only while a service center, not an engineer, is the chosen target; submit checks it
     * first.
     */
    private boolean isServiceCenterSelected;

    /**
     * Engineers offered in the "engineerNameList" popup. After fetchEngineerList it is a Guava
     * transformed view of userList, so clear or remove on it changes userList as well.
     */
    private List<PopUpValues> engineerNameList = new ArrayList<>();
    /**
     * Engineers offered as allocation targets; onClick assigns it the same list object as
     * engineerNameList.
     */
    private List<PopUpValues> engineerServiceNameList = new ArrayList<>();
    /**
     * Popup preselection indexes; the second is set to -1 when a service center is chosen.
     */
    private int enginnerSelectedPosition=0,enginnerServiceSelectedPosition=0;

    /**
     * User id of the engineer whose calls are listed, sent with the code-2 fetch.
     */
    private  String enginnerSelectedId = "";

    /**
     * User id of the engineer who receives the calls in the code-5 request; emptied when a service
     * center is chosen.
     */
    private String enginnerSelectedIdToAssign = "";

    /**
     * engineerListDialog is reused for both engineer popups, and onItemSelect cancels whichever
     * one it currently holds.
     */
    private CustomPopupListDialog engineerListDialog,serviceCenterListDialog;



    /**
     * Call-type choices, built on the first showCallTypesDialog call and kept for later openings.
     */
    private ArrayList<PopUpValues> callListTypeList = new ArrayList<PopUpValues>();

    /**
     * Set when an engineer's calls are listed; the allocation popup then drops that engineer from
     * the targets.
     */
    private boolean isEngSel = false;
    private ArrayList<PopUpValues> engNameList = new ArrayList<PopUpValues>();
    private ArrayList<PopUpValues> serviceNameList = new ArrayList<PopUpValues>();

    /**
     * Raw entries of the last successful code-4 reply.
     */
    private List<ServiceCenterListResponse.ServiceCenterList> serviceCenterListResponses = new ArrayList<>();
    /**
     * callListTypeListPosition preselects the call-type popup and returns to 0 when the reset
     * entry is chosen.
     */
    private int callListTypeListPosition = 0, engNameListPosition = 0, serviceNameListPosition = 0;

    /**
     * Inflates the layout and keeps its root in parentView, which every later findViewById and
     * snackbar here uses.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.call_allocation, container, false);
        return parentView;
    }

    /**
     * Calls currently listed. Replies to codes 1 to 3 replace it, and both the adapter's tap
     * handler and the submit branch index into it.
     */
    private List<CallListResponse.CallDetails> callDetailTables = new ArrayList<>();

    /**
     * Order matters: the preference and DAO are set before initviews, which queries the user table
     * by the stored user id, and setAdapter runs after initviews because it needs rv_callIdsList.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prefrence = new CompanyPreference(getActivity());
        daoSession = QuarirenApplication.getDaoSession();
        userTableDaos = daoSession.getUserTableDao();
        initviews();
        setIcon();
        setAdapter();
        // Starts in search state: engineer row hidden, call-id row shown, list hidden.
        setVisibilities(View.GONE, View.VISIBLE, View.GONE);
    }

    private void setIcon() {
        // Reads at most one icon row. With none, a fresh AppIconTable is used so the loads still
        // run, and each view shows R.drawable.user_icon as its placeholder.
        List<AppIconTable> appIcon = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable appIconTable = new AppIconTable();
        if (!appIcon.isEmpty()) {
            appIconTable = appIcon.get(0);
        }

        // Icon 15 goes on the search button and icon 106 on the three drop-down arrows.
        Picasso.with(getActivity()).load(appIconTable.getIc15()).placeholder(R.drawable.user_icon).into(iv_callIdList);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_arrow_down));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_arrow_down1));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_arrow_down2));

    }

    /**
     * Arguments are in the order engineer row, call-id row, call list; for example (GONE, VISIBLE,
     * GONE) is the search state.
     */
    private void setVisibilities(int ll_engNameV, int ll_CallIdV, int rv_callIdsListV) {
        ll_engName.setVisibility(ll_engNameV);
        ll_CallId.setVisibility(ll_CallIdV);
        rv_callIdsList.setVisibility(rv_callIdsListV);
    }

    /**
     * Builds the engineer choices from hierarchy rows whose type is "lower" and whose role is "2".
     * It maps first name, user id, org id and company code into UserModel, then exposes the name
     * as label and the user id as value.
     */
    private void fetchEngineerList() {
        // Once engineerNameList is a view of userList, this clear also empties userList, so the
        // append below starts from an empty list instead of adding the same engineers again.
        engineerNameList.clear();
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        daoSession.getUserTableDao();
        // Both conditions must hold; rows are read from the local database on whichever thread
        // calls this method.
        List<userHierarchyTable> user = daoSession.getUserHierarchyTableDao().queryBuilder().where(userHierarchyTableDao.Properties.UserHierarchyType.eq("lower"), userHierarchyTableDao.Properties.UserRole.eq("2")).list();
        List<UserModel> users = null;
        if (user.size() > 0) {
            // Lists.transform is lazy, so apply builds a new UserModel on every access rather than
            // once.
            users = Lists.transform(user, new Function<userHierarchyTable, UserModel>() {
                @Override
                public UserModel apply(final userHierarchyTable from) {
                    UserModel s=new UserModel();
                    s.setUserName(from.getFirstName());
                    s.setUserId(from.getUserId());
                    s.setOrgId(from.getOrgId());
                    s.setCompanyCd(from.getCompanyCd());
                    return s;
                }
            });
        }

        // userList is created on the first call only; later calls reuse and refill the same
        // object.
        if (userList == null) {
            userList = new ArrayList<>();
        }
        if (users != null) {
            for (UserModel userModel : users) {
                userList.add(userModel);
            }
        }

        Function<UserModel, PopUpValues> function = new Function<UserModel, PopUpValues>() {
            @Override
            public PopUpValues apply(UserModel userModel) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setName(userModel.getUserName());
                popUpValues.setValue(userModel.getUserId());
                return popUpValues;
            }
        };
        // The result is a live view: labels and values are computed on each get, and the view
        // changes whenever userList does.
        engineerNameList = Lists.transform(userList, function);
    }

    private void initviews() {
        //assign the layouts
        ll_callListType = (LinearLayout) parentView.findViewById(R.id.ll_callListType);
        ll_engName = (LinearLayout) parentView.findViewById(R.id.ll_engName);
        ll_serviceName = (LinearLayout) parentView.findViewById(R.id.ll_serviceName);
        ll_CallId = (LinearLayout) parentView.findViewById(R.id.ll_CallId);

        //set the Click Listener
        ll_callListType.setOnClickListener(this);
        ll_engName.setOnClickListener(this);
        ll_serviceName.setOnClickListener(this);
        // The service-center row stays hidden until a reply with at least one call arrives (see
        // onSuccess).
        ll_serviceName.setVisibility(View.GONE);

        iv_callIdList = (ImageView) parentView.findViewById(R.id.iv_callIdList);
        iv_callIdList.setOnClickListener(this);

        tv_callListType = (TextView) parentView.findViewById(R.id.tv_callListType);
        tv_engName = (TextView) parentView.findViewById(R.id.tv_engName);
        tv_serviceengName = (TextView) parentView.findViewById(R.id.tv_serviceengName);
        tv_submitAllocation = (TextView) parentView.findViewById(R.id.tv_submitAllocation);
        tvSelectedEngineer = (TextView) parentView.findViewById(R.id.tv_eng_name);
        tv_submitAllocation.setOnClickListener(this);
        View ll_eng_name = parentView.findViewById(R.id.ll_eng_name);
        ll_eng_name.setOnClickListener(this);
        edt_callId = (EditText) parentView.findViewById(R.id.edt_callId);

        rv_callIdsList = (RecyclerView) parentView.findViewById(R.id.rv_callIdsList);
        // Expects at least one user row for the stored user id; get(0) throws when the query finds
        // none.
        userTables = userTableDaos.queryBuilder().where(userTableDao.Properties.UserId.eq(prefrence.getUserId())).list();
        userType = userTables.get(0).getUserType();
        tv_serviceengName.setHint(getString(R.string.serv_center_name));
        // Requested up front under code 4 so the service-center popup has entries by the time
        // calls are listed.
        fetchServiceCenterListFromServer();
        // Theme colours come from ColorUtil: C7 for field text, C1 for the submit label and C4 for
        // the title.
        tv_callListType.setTextColor(ColorUtil.getInstance().getC7());
        tv_engName.setTextColor(ColorUtil.getInstance().getC7());
        tv_serviceengName.setTextColor(ColorUtil.getInstance().getC7());
        tv_submitAllocation.setTextColor(ColorUtil.getInstance().getC1());
        ((TextView) parentView.findViewById(R.id.ct)).setTextColor(ColorUtil.getInstance().getC4());
        edt_callId.setTextColor(ColorUtil.getInstance().getC7());
    }

    public void setAdapter() {
        // The anonymous subclass handles row taps. It reads the callDetailTables field on each
        // tap, so it follows whatever list a later reply puts there.
        callAllocationCallListAdapter = new CallAllocationCallListAdapter(getActivity(), callDetailTables, isChecked) {
            @Override
            public void onListSelecion(View view, String idCallForCollection, String position) {
                // position arrives as a string index into callDetailTables, and selection is a
                // toggle: tapping the row at "2" adds its call id, and tapping it again removes
                // that id.
                if (callDetailTables.get(Integer.parseInt(position)).isSelected()) {
                    callDetailTables.get(Integer.parseInt(position)).setSelected(false);
                    selectedCallIds.remove(callDetailTables.get(Integer.parseInt(position)).getCallId());
                } else {
                    callDetailTables.get(Integer.parseInt(position)).setSelected(true);
                    selectedCallIds.add(callDetailTables.get(Integer.parseInt(position)).getCallId());
                }
                // Redraws every row so each tick matches its row's isSelected flag.
                callAllocationCallListAdapter.notifyDataSetChanged();
            }

        };
        LinearLayoutManager managerCall = new LinearLayoutManager(getActivity());
        managerCall.setOrientation(LinearLayoutManager.VERTICAL);
        rv_callIdsList.setLayoutManager(managerCall);
        rv_callIdsList.setAdapter(callAllocationCallListAdapter);
    }

    private void engineerDialog() {
        // Engineer rows are read on a background thread, and the string "1" or "0" tells
        // onPostExecute whether any were found.
        AsyncTask<Void, Void, String> asyncList = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                engineerNameList.clear();
                fetchEngineerList();
                if (engineerNameList.size() == 0) {
                    return "0";
                } else {
                    return "1";
                }
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (s.equals("1")) {
                    // The popup lists engineerNameList under the key "engineerNameList", which
                    // onItemSelect matches in order to fetch that engineer's calls.
                    engineerListDialog = new CustomPopupListDialog(getActivity(), "engineerNameList", enginnerSelectedPosition, engineerNameList, CallAllocationFragment.this, false, getString(R.string.engineer));
                    engineerListDialog.show();
                } else if (s.equals("0")) {
                    // Shown when the hierarchy table gave no engineers.
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
            }
        };
        asyncList.execute();
    }


    private void showCallTypesDialog() {
        // The first opening builds the entries: the "Select" reset entry, "1" for call ids, "2"
        // for engineer names only when GlobalMethods.isServiceCenter(), and "3" for not-assigned
        // only when GlobalMethods.isBranch().
        if (callListTypeList.size() == 0) {
            PopUpValues all = new PopUpValues();
            all.setName("Select");
            all.setValue(ParserString.SELECT_VALUE);
            callListTypeList.add(all);
            PopUpValues callIdList = new PopUpValues();
            callIdList.setValue("1");
            callIdList.setName(getString(R.string.call_ids));
            callListTypeList.add(callIdList);
            if (GlobalMethods.isServiceCenter()) {
                PopUpValues pop = new PopUpValues();
                pop.setValue("2");
                pop.setName(getString(R.string.eng_name));
                callListTypeList.add(pop);
            }
            if (GlobalMethods.isBranch()) {
                PopUpValues pop1 = new PopUpValues();
                pop1.setValue("3");
                pop1.setName(getString(R.string.not_assigned));
                callListTypeList.add(pop1);
            }
            // Both branches show the same popup, preselecting callListTypeListPosition.
            new CustomPopupListDialog(getActivity(), "callListTypeList", callListTypeListPosition, callListTypeList, this, false, getString(R.string.call_type_header)).show();
        } else {
            new CustomPopupListDialog(getActivity(), "callListTypeList", callListTypeListPosition, callListTypeList, this, false, getString(R.string.call_type_header)).show();
        }
    }

    /**
     * Sends the ticked ids with enginnerSelectedIdToAssign as "callAllocation" to /submitData
     * under code 5. With no network or no payload it shows a snackbar and sends nothing.
     */
    private void submitCallToServerForTechnician() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            JSONObject jsonObject = JsonRequests.getCallAllocationJsonForTechnician(prefrence.getAuthToken(), prefrence.getUserId(), selectedCallIds, "callAllocation", enginnerSelectedIdToAssign);
            if (jsonObject != null) {
                ((LoginActivity) getActivity()).startSppiner();
                // The spinner started above is stopped by whichever response callback fires.
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData", jsonObject, 5, this, BaseModel.class).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Works like the engineer submit, but targets serviceCenterSelectedIdToAssign and uses code 6.
     */
    private void submitCallToServerForServiceCenter() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            JSONObject jsonObject = JsonRequests.getCallAllocationJsonForServiceCenter(prefrence.getAuthToken(), prefrence.getUserId(), selectedCallIds, "callAllocation", serviceCenterSelectedIdToAssign);
            if (jsonObject != null) {
                ((LoginActivity) getActivity()).startSppiner();
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData", jsonObject, 6, this, BaseModel.class).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Asks /getMyAssociate for the service centers under code 4; onSuccess turns the reply into
     * serviceCenterList.
     */
    private void fetchServiceCenterListFromServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            JSONObject jsonObject = JsonRequests.getServiceCenterList(prefrence.getUserId(), prefrence.getAuthToken());
            if (jsonObject != null) {
                ((LoginActivity) getActivity()).startSppiner();
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getMyAssociate", jsonObject, 4, this, ServiceCenterListResponse.class).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Looks up the trimmed call id from edt_callId at /getCallList under code 1; onClick only
     * calls it when that text is not blank.
     */
    private void fetchCallIdsListFromServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            JSONObject jsonObject = JsonRequests.getCallClosureJson(prefrence.getUserId(), prefrence.getAuthToken(), edt_callId.getText().toString().trim());
            if (jsonObject != null) {
                ((LoginActivity) getActivity()).startSppiner();
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getCallList", jsonObject, 1, this, CallListResponse.class).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Fetches the calls of enginnerSelectedId from /getCallList under code 2.
     */
    private void fetchEngineerCallIdsListFromServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            JSONObject jsonObject = JsonRequests.getCallListJsonForEngineer(prefrence.getUserId(), prefrence.getAuthToken(), enginnerSelectedId);
            if (jsonObject != null) {
                ((LoginActivity) getActivity()).startSppiner();
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getCallList", jsonObject, 2, this, CallListResponse.class).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Fetches not-assigned calls for the user's company code under code 3; the 6 is passed to
     * JsonRequests as it stands.
     */
    private void fetchNotAssignedCallIdsListFromServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            JSONObject jsonObject = JsonRequests.getCallListJsonForNotAssigned(prefrence.getUserId(), prefrence.getAuthToken(), prefrence.getCompanyCD(), 6);
            if (jsonObject != null) {
                ((LoginActivity) getActivity()).startSppiner();
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getCallList", jsonObject, 3, this, CallListResponse.class).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Popups report here with the list key they were opened with, so each case label must match a
     * key passed to a CustomPopupListDialog.
     */
    @Override
    public void onItemSelect(int pos, String listName, String text, String value) {
        switch (listName) {
            case "engineerNameList":
                tv_engName.setText(text);
                isEngSel = true;
                enginnerSelectedPosition = pos;
                // pos indexes the same engineerNameList the popup was built from.
                enginnerSelectedId = engineerNameList.get(pos).getValue();
                engineerListDialog.cancel();
                // Choosing an engineer here at once lists that engineer's calls under code 2.
                fetchEngineerCallIdsListFromServer();
                break;

            // Service-center and engineer targets exclude each other: picking one clears the
            // other's label, id and flag and sets its position to -1, so after a pick only the
            // chosen target holds an id.
            case "serviceCenterList":
                tv_serviceengName.setText(text);
                serviceCenterSelectedPosition = pos;
                serviceCenterSelectedIdToAssign = serviceCenterList.get(pos).getValue();
                isServiceCenterSelected = true;

                tvSelectedEngineer.setText("");
                this.enginnerSelectedIdToAssign ="";
                enginnerServiceSelectedPosition = -1;
                serviceCenterListDialog.cancel();
            break;

            case "engineerServiceNameList":
                tvSelectedEngineer.setText(text);
                enginnerServiceSelectedPosition = pos;

                tv_serviceengName.setText("");
                serviceCenterSelectedIdToAssign ="";
                serviceCenterSelectedPosition=-1;
                isServiceCenterSelected = false;

                // pos indexes engineerServiceNameList, which may already lack the engineer whose
                // calls are listed (see onClick).
                this.enginnerSelectedIdToAssign = engineerServiceNameList.get(pos).getValue();
                engineerListDialog.cancel();
            break;

            // A null value marks the "Select" entry, which clears the label and returns to search
            // state.
            case "callListTypeList":
                if (callListTypeList.get(pos).getValue() == null) {
                    tv_callListType.setText(null);
                    isEngSel = false;
                    callListTypeListPosition = 0;
                    setVisibilities(View.GONE, View.VISIBLE, View.GONE);
                } else {
                    // Re-enables submit, which a code-3 reply with no calls disables.
                    tv_submitAllocation.setClickable(true);
                    // The service-center row is hidden again until the next fetch returns calls.
                    ll_serviceName.setVisibility(View.GONE);
                    String checkType = callListTypeList.get(pos).getValue();
                    switch (checkType) {
                        // "1" means search by typed call id; the allocation engineer row is hidden
                        // too.
                        case "1":
                            isChecked = false;
                            tv_callListType.setText(text);
                            isEngSel = false;
                            callListTypeListPosition = pos;
                            setVisibilities(View.GONE, View.VISIBLE, View.GONE);
                            parentView.findViewById(R.id.ll_eng_name).setVisibility(View.GONE);
                            break;
                        // "2" shows the engineer row; the calls are fetched once an engineer is
                        // picked.
                        case "2":
                            isChecked = true;
                            tv_callListType.setText(text);
                            isEngSel = false;
                            callListTypeListPosition = pos;
                            tv_engName.setText(getString(R.string.eng_name));
                            setVisibilities(View.VISIBLE, View.GONE, View.GONE);
                            break;
                        // "3" hides all three rows and fetches not-assigned calls straight away.
                        case "3":
                            isChecked = true;
                            tv_callListType.setText(text);
                            isEngSel = false;
                            callListTypeListPosition = pos;
                            setVisibilities(View.GONE, View.GONE, View.GONE);
                            fetchNotAssignedCallIdsListFromServer();
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The click ids match the rows and buttons wired up in initviews.
        switch (view.getId()) {
            case R.id.ll_callListType:
                showCallTypesDialog();
                break;
            case R.id.ll_engName:
                engineerDialog();
                break;
            // Hides the keyboard first; a blank call id shows a snackbar instead of sending a
            // request.
            case R.id.iv_callIdList:
                Utility.getInstance().hideKeyBoard(getActivity());
                if (edt_callId.getText().toString().trim().length() != 0) {
                    fetchCallIdsListFromServer();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.enter_call_id), ColorUtil.getInstance().getC11());
                }
                break;
            //show the service center list
            case R.id.ll_serviceName:
                // Needs both listed calls and a service-center list from the code-4 reply.
                if (callDetailTables.size() > 0 && serviceCenterList.size() > 0) {
                    serviceCenterListDialog = new CustomPopupListDialog(getActivity(), "serviceCenterList", serviceCenterSelectedPosition, serviceCenterList, this, false, getString(R.string.serv_center_name));
                    serviceCenterListDialog.show();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
                break;

            case R.id.ll_eng_name:
                // Nothing happens while no calls are listed.
                if (callDetailTables.size() > 0) {
                    // Reloads engineers on each click, so the choices match the local table at
                    // that moment.
                    fetchEngineerList();
                    if (isEngSel) {
                        engineerServiceNameList = engineerNameList;
                        // engineerServiceNameList is the same object as engineerNameList, so this
                        // removal also takes that engineer out of userList and the engineer popup.
                        // For example, with [A, B, C] and A at enginnerSelectedPosition 0, the
                        // targets become [B, C].
                        engineerServiceNameList.remove(enginnerSelectedPosition);
                        engineerListDialog = new CustomPopupListDialog(getActivity(), "engineerServiceNameList", enginnerServiceSelectedPosition, engineerServiceNameList, this, false, getString(R.string.serv_center_name));
                        engineerListDialog.show();
                    } else {
                        engineerServiceNameList = engineerNameList;
                        engineerListDialog = new CustomPopupListDialog(getActivity(), "engineerServiceNameList", enginnerServiceSelectedPosition, engineerServiceNameList, this, false, getString(R.string.serv_center_name));
                        engineerListDialog.show();
                    }
                }
                break;
            case R.id.tv_submitAllocation:
                // Submit needs a target label. With more than one listed call only the ticked ids
                // are sent, and when neither target id is set no request goes out.
                if (!TextUtils.isEmpty(tv_serviceengName.getText().toString()) || !TextUtils.isEmpty(tvSelectedEngineer.getText().toString())) {
                    Log.d("callIds", selectedCallIds.toString());
                    if (callDetailTables != null && callDetailTables.size() > 1) {
                        // A service center is used when both its flag and its id are set;
                        // otherwise the engineer target is used if its id is set.
                        if (isServiceCenterSelected && !TextUtils.isEmpty(serviceCenterSelectedIdToAssign)) {
                            submitCallToServerForServiceCenter();
                        } else if(!TextUtils.isEmpty(enginnerSelectedIdToAssign)){
                            submitCallToServerForTechnician();
                        }
                    } else if (callDetailTables.size() == 1) {
                        selectedCallIds.add(callDetailTables.get(0).getCallId());
                        if (isServiceCenterSelected && !TextUtils.isEmpty(serviceCenterSelectedIdToAssign)) {
                            submitCallToServerForServiceCenter();
                        } else if(!TextUtils.isEmpty(enginnerSelectedIdToAssign) && !TextUtils.isEmpty(tvSelectedEngineer.getText().toString())){
                            submitCallToServerForTechnician();
                        }else{
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.serv_eng_name), ColorUtil.getInstance().getC11());
                        }
                    } else {
                        // Reached when no calls are listed.
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.fetch_engineer_call_id), ColorUtil.getInstance().getC11());
                    }
                    // The form is reset right after the request is sent, so the reply arrives
                    // after the view is back in its search state. The ids sent are dropped with it.
                    selectedCallIds.clear();
                    // Only the shown texts and rows are reset; the stored target ids,
                    // isServiceCenterSelected and callListTypeListPosition keep their values.
                    ll_serviceName.setVisibility(View.GONE);
                    setVisibilities(View.GONE, View.VISIBLE, View.GONE);
                    edt_callId.setText("");
                    tv_callListType.setText("");
                    tv_serviceengName.setText("");
                    tvSelectedEngineer.setText("");
                    View ll_eng_name = parentView.findViewById(R.id.ll_eng_name);
                    ll_eng_name.setVisibility(View.GONE);
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.serv_center_error), ColorUtil.getInstance().getC11());
                }
                break;
        }
    }

    /**
     * Main response handler: reqCode is the code given to ServerRequest, and a WSState of "1"
     * means the server accepted the request; any other state shows the reply's message.
     */
    @Override
    public void onSuccess(BaseModel jsonObject, int reqCode) {
        // The spinner is stopped only while the fragment is attached to an activity; the rest of
        // the method runs either way.
        if ((LoginActivity) getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
        if (jsonObject != null) {
            switch (reqCode) {
                case 1:
                    if (jsonObject.getWSState().equals("1")) {
                        // The old list is emptied before the field is pointed at the server's
                        // list.
                        callDetailTables.clear();
                        CallListResponse callListResponse = (CallListResponse) jsonObject;
                        callDetailTables = callListResponse.getCallList();
                        // With calls, the service-center and allocation-engineer rows appear and
                        // the adapter gets the new list; with none, those rows and the list are
                        // hidden.
                        if (callDetailTables.size() > 0) {
                            ll_serviceName.setVisibility(View.VISIBLE);
                            // Code 1 keeps the call-id row so the user can search again.
                            setVisibilities(View.GONE, View.VISIBLE, View.VISIBLE);
                            View ll_eng_name = parentView.findViewById(R.id.ll_eng_name);
                            ll_eng_name.setVisibility(View.VISIBLE);
                            callAllocationCallListAdapter.upcatedList(callDetailTables, isChecked);
                        } else {
                            ll_serviceName.setVisibility(View.GONE);
                            rv_callIdsList.setVisibility(View.GONE);
                            View ll_eng_name = parentView.findViewById(R.id.ll_eng_name);
                            ll_eng_name.setVisibility(View.GONE);
                            callAllocationCallListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }
                    break;
                case 2:
                    if (jsonObject.getWSState().equals("1")) {
                        callDetailTables.clear();
                        CallListResponse callListResponse = (CallListResponse) jsonObject;
                        callDetailTables = callListResponse.getCallList();
                        if (callDetailTables.size() > 0) {
                            ll_serviceName.setVisibility(View.VISIBLE);
                            // Code 2 keeps the engineer row in place of the call-id row.
                            setVisibilities(View.VISIBLE, View.GONE, View.VISIBLE);
                            View ll_eng_name = parentView.findViewById(R.id.ll_eng_name);
                            ll_eng_name.setVisibility(View.VISIBLE);
                            callAllocationCallListAdapter.upcatedList(callDetailTables, isChecked);
                        } else {
                            ll_serviceName.setVisibility(View.GONE);
                            rv_callIdsList.setVisibility(View.GONE);
                            View ll_eng_name = parentView.findViewById(R.id.ll_eng_name);
                            ll_eng_name.setVisibility(View.GONE);
                            callAllocationCallListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }
                    break;
                case 3:
                    if (jsonObject.getWSState().equals("1")) {
                        callDetailTables.clear();
                        CallListResponse callListResponse = (CallListResponse) jsonObject;
                        callDetailTables = callListResponse.getCallList();
                        if (callDetailTables.size() > 0) {
                            ll_serviceName.setVisibility(View.VISIBLE);
                            // Code 3 shows neither search row, only the list.
                            setVisibilities(View.GONE, View.GONE, View.VISIBLE);
                            View ll_eng_name = parentView.findViewById(R.id.ll_eng_name);
                            ll_eng_name.setVisibility(View.VISIBLE);
                            callAllocationCallListAdapter.upcatedList(callDetailTables, isChecked);
                        } else {
                            ll_serviceName.setVisibility(View.GONE);
                            rv_callIdsList.setVisibility(View.GONE);
                            View ll_eng_name = parentView.findViewById(R.id.ll_eng_name);
                            ll_eng_name.setVisibility(View.GONE);
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.no_assigned_calls), ColorUtil.getInstance().getC10());
                            callAllocationCallListAdapter.notifyDataSetChanged();
                            // An empty not-assigned list also disables submit until a call type is
                            // picked again.
                            tv_submitAllocation.setClickable(false);
                        }
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }
                    break;
                // Allocation replies (5 for an engineer, 6 for a service center) only report back:
                // C10 colour on success, C11 on failure.
                case 5:
                    if (jsonObject.getWSState().equals("1")){
                        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                    }else{
                        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }
                    break;
                case 6:
                    if (jsonObject.getWSState().equals("1")){
                        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                    }else{
                        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }
                    break;
                case 4:
                    if (jsonObject.getWSState().equals("1")){
                        // Rebuilt from scratch on each successful code-4 reply, with company code
                        // as value and company name as label.
                        serviceCenterList.clear();
                        ServiceCenterListResponse serviceCenterListResponse = (ServiceCenterListResponse) jsonObject;
                        serviceCenterListResponses = serviceCenterListResponse.getServiceCenterList();
                        for (int i = 0; i < serviceCenterListResponses.size(); i++) {
                            PopUpValues popUpValues = new PopUpValues();
                            popUpValues.setValue(serviceCenterListResponses.get(i).getCompanyCd());
                            popUpValues.setName(serviceCenterListResponses.get(i).getCompanyName());
                            serviceCenterList.add(popUpValues);
                        }
                    }else{
                        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }
                    break;
            }
        }
    }

    /**
     * The other success callbacks only stop the spinner.
     */
    @Override
    public void onSuccess(BaseModel jsonObject) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
    }

    @Override
    public void onSuccess(BaseModel jsonObject, String isFirstTime) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
    }

    /**
     * Failures only stop the spinner; no message is shown here.
     */
    @Override
    public void onError(String errorMssg) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
    }

    @Override
    public void onNetworkError(String error, String isFirstTime) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            // Network failures show the error text in R.color.color_11.
            Utility.getInstance().showSnackBar(getActivity(), parentView, error, getResources().getColor(R.color.color_11));
        }
    }
}
