/*
 * Shows the engineer's open calls from the local greenDAO database in a list that can be searched,
 * filtered and sorted, and lets one call be marked as the next call. On first display it reads the
 * database if any matching rows exist; otherwise it asks the server for the call list (request
 * type 1) and reads the database again after a success reply. Every reload goes through
 * fetchDataFromTb, which applies, in order, the base query, the saved filters, the saved sort
 * order and the search text. It then loads the matching product and customer rows and reorders
 * them to line up with the calls before handing all three lists to the adapter. The filter dialog
 * writes its selection to CompanyPreference, where applyFilteringOption reads it on the next
 * reload, and marking a next call posts request type 2 and, on success, moves the IsNextCall flag
 * locally.
 */
package com.quariren.crm.fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.CallListAdapter;
import com.quariren.crm.adapters.FilterDialogAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallFilter;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.interfaces.NextCallListner;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.ContactListTable;
import fenraDor.ContactListTableDao;
import fenraDor.DaoSession;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.appointmentListTable;
import fenraDor.appointmentListTableDao;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONObject;

/**
 * Must be hosted by LoginActivity, because several methods cast getActivity() to it for the title
 * bar and the spinner. It is its own ServerResponseListener and tells replies apart by request
 * type: 1 is the call list and 2 is the next-call mark. It is also the NextCallListner passed to
 * the adapter.
 */
public class CallListFragment extends Fragment implements AppConts, ServerResponseListener,NextCallListner{

    private View parentView;
    private RecyclerView recyclerView;
    private CompanyPreference prefrence;
    private Context context;

    private DaoSession daoSession;

    private CallListAdapter mAdapter;
    private FilterDialogAdapter mDialogAdapter;
    private TextView tvNoCallList;
    /**
     * Assigned on the background thread in fetchDataFromTb and read on the main thread in
     * setAdapter. sortOtherLists keeps the product and customer lists in the same CallId order as
     * this one, so the adapter can pair rows by position.
     */
    private List<callDetailTable> callDetailTables;
    private List<productDetailTable> productDetailTables;
    private List<customerDetailTable> customerDetailTables;
    /**
     * Trimmed text of the search box. An empty value means applySerchingByString adds no CallId
     * condition.
     */
    private String searchString = "";
    /**
     * Choices shown in the filter dialog, one list per category, rebuilt each time the view is
     * created. Each entry's value is what applyFilteringOption later compares against, so the two
     * must stay in step.
     */
    private ArrayList<PopUpValues> warrantyStatus;
    private ArrayList<PopUpValues> pendingLst;
    private ArrayList<PopUpValues> vipList;
    private ArrayList<PopUpValues> serviceTypeLst;
    private ArrayList<PopUpValues> productCatLst;
    private ArrayList<PopUpValues> appointmentList;
    private ArrayList<PopUpValues> transferredLst;
    private  List<CallListResponse.CallDetails> callListFreshResponses = new ArrayList<>();
    /**
     * Id of the call last sent to the server as the next call. It is kept because the type 2
     * success reply carries no id, and onSuccess needs it to set the flag on the right row.
     */
    private String callId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        parentView = inflater.inflate(R.layout.activity_call_list, container, false);
        prefrence = new CompanyPreference(getActivity());
        // The preference and the DAO session must exist before createFilterLists, which queries
        // master data through daoSession.
        daoSession = QuarirenApplication.getDaoSession();
        findViews();
        // A new view means a new RecyclerView, so the adapter is dropped here and setAdapter
        // builds and attaches a fresh one instead of updating one bound to the discarded view.
        mAdapter = null;
        createFilterLists();
        return parentView;
    }

    private void createFilterLists() {
        // createObject must run first, because every create method below appends to a list it
        // allocates. Allocating fresh lists on each view creation also stops entries from piling
        // up when the view is rebuilt.
        createObject();
        createWarrantyStatusList();
        createPendingList();
        createVipList();
        createProductCatLst();
        createServiceLst();
        createAppointmentList();
        createTransferredList();
    }

    /**
     * Builds one entry whose value is the transferred string's resource id as decimal text. That
     * value matches the case label in the transferred switch of applyFilteringOption.
     */
    private void createTransferredList() {
        for(int i =0;i<1;i++){
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(getString(R.string.transferred));
            popUpValues.setValue(R.string.transferred+"");
            transferredLst.add(popUpValues);
        }
    }

    private void createAppointmentList() {
        // Values are resource ids as decimal text, so they match the case labels
        // R.string.appointment_due + "" and R.string.appointment_missed + "" in
        // applyFilteringOption. The display text follows the locale, but the value does not change
        // with it.
        String[] von = new String[]{
                getString(R.string.appointment_missed),
                getString(R.string.appointment_due)
        };
        int[] codes = new int[]{R.string.appointment_missed, R.string.appointment_due};
        for (int i = 0; i < von.length; i++) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(von[i]);
            popUpValues.setValue(codes[i]+"");
            appointmentList.add(popUpValues);
        }
    }

    private void createServiceLst() {
        // Service types come from master data rows of type CTYP that are not flagged as deleted.
        // Each lookup code is later compared with callDetailTable.CallType, and an empty result
        // leaves the list empty.
        List<masterDataTable> masterDataTables =
                daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYP"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (masterDataTables.size() > 0) {
            for (int i = 0; i < masterDataTables.size(); i++) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setName(masterDataTables.get(i).getDescription());
                popUpValues.setValue(masterDataTables.get(i).getLookupCode());
                serviceTypeLst.add(popUpValues);

            }
        }
    }


    private void createProductCatLst() {
        // Product categories come from PCAT master rows, sorted by description for display. Their
        // lookup codes are matched against productDetailTable.ProductCategory.
        List<masterDataTable> masterDataTables =
                daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                        .orderAsc(masterDataTableDao.Properties.Description).list();

        for (int i = 0; i < masterDataTables.size(); i++) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(masterDataTables.get(i).getDescription());
            popUpValues.setValue(masterDataTables.get(i).getLookupCode());
            productCatLst.add(popUpValues);
        }

    }

    /**
     * Any selected entry from this list turns on the VipCall = Y test in applyFilteringOption, and
     * the entry's value itself is never compared.
     */
    private void createVipList() {
        String[] von = new String[]{
                getString(R.string.vip),
        };
        int[] codes = new int[]{R.string.vip};
        for (int i = 0; i < 1; i++) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(von[i]);
            popUpValues.setValue(codes[i]+"");
            vipList.add(popUpValues);
        }

    }

    private void createPendingList() {
        // Values match the pending switch cases in applyFilteringOption. Choosing pending_all
        // alone narrows the list to CallStatus 3 and adds no part condition.
        String[] von = new String[]{
                getString(R.string.pending_with_part),
                getString(R.string.pending_without_part),
                getString(R.string.pending_all)
        };
        int[] codes = new int[]{R.string.pending_with_part, R.string.pending_without_part, R.string.pending_all};
        for (int i = 0; i < 3; i++) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(von[i]);
            popUpValues.setValue(codes[i]+"");
            pendingLst.add(popUpValues);
        }

    }

    private void createWarrantyStatusList() {

        // The values 1, 2 and 3 are compared directly with productDetailTable.WarrantyStatus, so
        // they must match how that column is stored. The other lists built from string resources
        // use resource ids as values instead.
        String[] von = new String[]{
                getString(R.string.in_warranty),
                getString(R.string.out_of_warranty),
                getString(R.string.amc_warranty)
        };
        String[] vonString = new String[]{
                "1",
                "2",
                "3",
        };
        for (int i = 0; i < von.length; i++) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(von[i]);
            popUpValues.setValue(vonString[i]);
            warrantyStatus.add(popUpValues);
        }

    }

    private void createObject() {
        warrantyStatus = new ArrayList<>();
        pendingLst = new ArrayList<>();
        vipList = new ArrayList<>();
        serviceTypeLst = new ArrayList<>();
        productCatLst = new ArrayList<>();
        appointmentList = new ArrayList<>();
        transferredLst = new ArrayList<>();

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading waits until here so that the views found in onCreateView already exist for the
        // spinner, the snackbar and the adapter.
        getCallList();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((LoginActivity) getActivity()).setTitleAndIcon(getString(R.string.call_list),
                false,
                0, 0, 0, View.GONE,
                View.GONE, View.VISIBLE, View.GONE,
                View.GONE, View.GONE, View.GONE, View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Listens for the local "callListTable" broadcast while the fragment is attached. onDetach
        // removes the receiver using the same stored context.
        LocalBroadcastManager.getInstance(context).registerReceiver(mMessageReceiver,
                new IntentFilter("callListTable"));

    }

    @Override
    public void onDetach() {
        super.onDetach();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver);
    }

    private void getCallList() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        daoSession.getCallDetailTableDao();
        daoSession.getCallListTableDao();

        // Local rows decide the source: with at least one open call in the database it reloads
        // locally, otherwise it asks the server. If the server sends nothing that lands in the
        // tables, every later view creation asks the server again.
        if (getQueryBuilderForCallList().count() > 0) {
            fetchDataFromTb();
        } else {
            fetchFromServer();
        }
    }

    /**
     * Empties the call detail table, the call list table and every per-call table listed, so no
     * call data remains. After this, getCallList would find no rows and go to the server.
     */
    private void deleteAllDataOfCall(DaoSession daoSession, callDetailTableDao callDetailTbDao) {
        callDetailTbDao.deleteAll();
        daoSession.getProductDetailTableDao().deleteAll();
        daoSession.getCustomerDetailTableDao().deleteAll();
        daoSession.getFaultPartTableDao().deleteAll();
        daoSession.getPendingPartTableDao().deleteAll();
        daoSession.getCallListTableDao().deleteAll();
        daoSession.getWarRoomQueryTableDao().deleteAll();
        daoSession.getFreshDefectiveTableDao().deleteAll();
        daoSession.getAppointmentListTableDao().deleteAll();
        daoSession.getContactListTableDao().deleteAll();
        daoSession.getDocumentTableDao().deleteAll();
        daoSession.getOtherChargeTableDao().deleteAll();
        daoSession.getCheckListAnswerDao().deleteAll();
    }

    /**
     * Removes a single call's rows table by table. greenDAO's unique() returns null when nothing
     * matches and throws when more than one row matches, so each table is expected to hold at most
     * one row per CallId.
     */
    private void deleteParticularCallIdDataOfCall(DaoSession daoSession, callDetailTableDao callDetailTbDao, String callId) {


        callDetailTbDao.delete(callDetailTbDao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique());
        daoSession.getProductDetailTableDao().delete(daoSession.getProductDetailTableDao().queryBuilder()
                .where(productDetailTableDao.Properties.CallId.eq(callId)).unique());
        daoSession.getCustomerDetailTableDao().delete(daoSession.getCustomerDetailTableDao().queryBuilder()
                .where(customerDetailTableDao.Properties.CallId.eq(callId)).unique());
        daoSession.getCallListTableDao().delete(daoSession.getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq(callId)).unique());
        // The tables from here on may have no row for the call, so each result is checked for null
        // before it is deleted.
        FaultPartTable faultPartTable = daoSession.getFaultPartTableDao().queryBuilder()
                .where(FaultPartTableDao.Properties.CallId.eq(callId)).unique();
        if (faultPartTable != null)
            daoSession.getFaultPartTableDao().delete(faultPartTable);

        pendingPartTable pendingPartTable = daoSession.getPendingPartTableDao().queryBuilder()
                .where(pendingPartTableDao.Properties.CallId.eq(callId)).unique();
        if (pendingPartTable != null)
            daoSession.getPendingPartTableDao().delete(pendingPartTable);

        freshDefectiveTable freshDefectiveTable = daoSession.getFreshDefectiveTableDao().queryBuilder()
                .where(freshDefectiveTableDao.Properties.CallId.eq(callId)).unique();
        if (freshDefectiveTable != null)
            daoSession.getFreshDefectiveTableDao().delete(freshDefectiveTable);

        appointmentListTable appointmentListTable = daoSession.getAppointmentListTableDao().queryBuilder()
                .where(appointmentListTableDao.Properties.CallId.eq(callId)).unique();
        if (appointmentListTable != null)
            daoSession.getAppointmentListTableDao().delete(appointmentListTable);
        ContactListTable contactListTable = daoSession.getContactListTableDao().queryBuilder()
                .where(ContactListTableDao.Properties.CallId.eq(callId)).unique();
        if (contactListTable != null)
            daoSession.getContactListTableDao().delete(contactListTable);
    }

    /**
     * Shows the spinner, builds and runs the query off the main thread, and binds the result in
     * onPostExecute. Search edits, filter apply, broadcasts and server replies all call this, so
     * several tasks can be queued, and each one overwrites the three list fields.
     */
    public void fetchDataFromTb() {
        if(getActivity()!=null) {
            ((LoginActivity) getActivity()).startSppiner();
        }
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // The base query selects undelivered or status-3 calls. Filters, sort order
                    // and search are then layered on the same builder; conditions added with where
                    // are combined with AND.
                    QueryBuilder queryBuilder = getQueryBuilderForCallList();
                    queryBuilder = applyFilteringOption(queryBuilder);
                    queryBuilder = applySortingOption(queryBuilder);
                    queryBuilder = (QueryBuilder<callDetailTable>) applySerchingByString(queryBuilder);

                    callDetailTables = queryBuilder.list();
                    Function<callDetailTable, String> getName = new Function<callDetailTable, String>() {
                        public String apply(callDetailTable c) {

                            return c.getCallId();
                        }
                    };
                    // Lists.transform gives a view of the CallIds in the same order as
                    // callDetailTables. It is used to load only the product and customer rows of
                    // the listed calls.
                    final List<String> callIdList = Lists.transform(callDetailTables, getName);
                    productDetailTables = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder()
                            .where(productDetailTableDao.Properties.CallId.in(callIdList)).list();
                    customerDetailTables = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder()
                            .where(customerDetailTableDao.Properties.CallId.in(callIdList)).list();

                    // Rows loaded with IN come back in database order, so they are reordered to
                    // match the call order before the adapter sees them.
                    sortOtherLists();
                    Function<productDetailTable, String> productDetailTable = new Function<productDetailTable, String>() {
                        @Override
                        public String apply(productDetailTable c) {
                            return c.getCallId();
                        }
                    };
                    Lists.transform(productDetailTables, productDetailTable);
                    Function<customerDetailTable, String> customerDetailTable = new Function<customerDetailTable, String>() {
                        @Override
                        public String apply(customerDetailTable c) {
                            return c.getCallId();
                        }
                    };
                    Lists.transform(customerDetailTables, customerDetailTable);


                } catch (Exception e) {
                    // A failure is only printed. onPostExecute still runs and binds whatever the
                    // list fields last held.
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                setAdapter();
            }
        }.execute();
    }

    private void fetchFromServer() {
        // Request type 1 posts the user id and auth token to /getCallList, and the reply arrives
        // in onSuccess with requestType 1. With no network, or when the request JSON cannot be
        // built, only a snackbar is shown and the spinner is not started.
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            JSONObject callListJsonForEngineer = JsonRequests.getCallListJsonForEngineer(
                    prefrence.getUserId(), prefrence.getAuthToken(), prefrence.getUserId());
            if (callListJsonForEngineer != null) {
                ((LoginActivity) getActivity()).startSppiner();
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getCallList", callListJsonForEngineer,
                        1, this, new SharedPreference(context).getDbOfCurrentCompany(), CallListResponse.class).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }
    private void findViews() {
        recyclerView = (RecyclerView) parentView.findViewById(R.id.call_list);
        GlobalMethods.setBackgroundColorOnView(recyclerView, ColorUtil.getInstance().getC12());
        tvNoCallList = (TextView) parentView.findViewById(R.id.tv_nolist);
        // Starts in the list state: the list and the search bar are visible and the empty-state
        // text is hidden. onSuccess may switch to the empty state.
        recyclerView.setVisibility(View.VISIBLE);
        parentView.findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
        tvNoCallList.setVisibility(View.GONE);
        TextView searchBar = (TextView) parentView.findViewById(R.id.searchBar);
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reloads from the database with the trimmed text. The notify below only
                // redraws the current data; the new rows arrive later through setAdapter.
                searchString = s.toString().trim();
                fetchDataFromTb();
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onSuccess(BaseModel jsonObject, int requestType) {
        // The spinner stops before any branching. A reply is acted on only when WSState is "1";
        // otherwise its message is shown in a snackbar.
        if((LoginActivity) getActivity()!=null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        Log.e("callListfragment", "Success" + requestType);
        if (jsonObject != null) {
            if (requestType == 1) {
                if (jsonObject.getWSState().equals("1")) {
                    // The reply's rows are not read here; the local table is queried again. When
                    // it is still empty, the empty-state text replaces the list and the search
                    // bar.
                    if (getQueryBuilderForCallList().count() > 0) {
                        tvNoCallList.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        parentView.findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
                        fetchDataFromTb();
                    } else {
                        tvNoCallList.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        parentView.findViewById(R.id.ll_search).setVisibility(View.GONE);
                    }
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                }
            } else if (requestType == 2) {
                if (jsonObject.getWSState().equals("1")) {
                    // Request type 2 succeeded, so the local flags are updated and the list shows
                    // the new next call without a server refresh.
                    callDetailTableDao callDetailTbDao = daoSession.getCallDetailTableDao();
                    // clear the previous next-call marker before marking the selected call
                    List<callDetailTable> nextCalls = callDetailTbDao.queryBuilder()
                            .whereOr(callDetailTableDao.Properties.IsNextCall.eq("Y"),
                                    callDetailTableDao.Properties.IsNextCall.isNull()).list();
                    // Rows with a null flag are set to N as well, so after this block every call
                    // that was flagged or unset reads N.
                    if (nextCalls.size() > 0) {
                        for (callDetailTable detailTable : nextCalls) {
                            detailTable.setIsNextCall("N");
                        }
                        callDetailTbDao.updateInTx(nextCalls);
                    }
                    // Uses the callId stored by nextCallListner. Only the first matching row is
                    // set to Y.
                    List<callDetailTable> selectedCalls = callDetailTbDao.queryBuilder()
                            .where(callDetailTableDao.Properties.CallId.eq(callId)).list();
                    if (selectedCalls.size() > 0) {
                        selectedCalls.get(0).setIsNextCall("Y");
                        callDetailTbDao.update(selectedCalls.get(0));
                    }
                    fetchDataFromTb();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                }
            }
        }
    }

    @Override
    public void onError(String message) {
        // Ends the spinner of whichever request failed and shows the server's message.
        if((LoginActivity) getActivity()!=null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(), parentView, message, ColorUtil.getInstance().getC11());
    }

    @Override
    public void onSuccess(BaseModel jsonObject) {

    }

    @Override
    public void onSuccess(BaseModel jsonObject, String requestObject) {

    }


    @Override
    public void onNetworkError(String error, String requestCode) {
        // Same handling as onError, but the snackbar colour comes from a colour resource rather
        // than ColorUtil.
        if((LoginActivity) getActivity()!=null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(), parentView, error, getResources().getColor(R.color.color_11));
    }

    private void setAdapter() {
        // The first call creates the adapter and wires the RecyclerView; later calls pass the new
        // lists to updateList. The argument order differs: the constructor takes product,
        // customer, call, while updateList takes call, customer, product.
        if (mAdapter == null) {
            mAdapter = new CallListAdapter(getActivity(), productDetailTables, customerDetailTables, callDetailTables, this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.updateList(callDetailTables,customerDetailTables,productDetailTables);
        }
        // Ends the spinner started by fetchDataFromTb or by a server request.
        if((LoginActivity) getActivity()!=null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }


    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.getInstance().LogE("CallListFragment BroadcastReceiver", "mAdapter " + mAdapter, new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());
            // Reloads only once an adapter exists, so a broadcast that arrives before the first
            // load finishes is ignored.
            if (mAdapter != null) {
                fetchDataFromTb();
            }
        }
    };

    @Override
    public void nextCallListner(String callId) {
        // Called by the adapter when a call is chosen as the next call. Without a network, nothing
        // is stored or sent.
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            this.callId = callId;
            updateServer(callId);
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    private void updateServer(String callId) {
        ((LoginActivity) getActivity()).startSppiner();
        // Posts the call id with the current date and time as request type 2 to /submitData.
        // onSuccess then moves the IsNextCall flag to this call.
        JSONObject jsonObject = JsonRequests.getMarkCallStatus(callId, GlobalMethods.getDateTime(),
                prefrence.getAuthToken(), prefrence.getUserId());
        if (jsonObject != null)
            new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData", jsonObject,
                    2, this, BaseModel.class).executeToServer();
    }

    public QueryBuilder<callDetailTable> applyFilteringOption(QueryBuilder<callDetailTable> queryBuilder) {
        // Each category with a selection adds one condition. Different categories are combined
        // with AND through separate where calls, and choices within a category with OR. Example:
        // warranty 1 and 3 plus service type X gives (WarrantyStatus = 1 OR WarrantyStatus = 3)
        // AND CallType = X. Categories with nothing selected add nothing.
        CallFilter filterList = prefrence.getFilterList();
        if (filterList.getWarrantyStatus().size() > 0) {
            // Warranty status is stored on the product row. The call query is therefore joined to
            // productDetailTable through its CallId, and the condition is set on that join.
            Join<callDetailTable, productDetailTable> productJoin = queryBuilder.join(productDetailTable.class, productDetailTableDao.Properties.CallId);
            WhereCondition whereCondition = null;
            for (int i = 0; i < filterList.getWarrantyStatus().size(); i++) {
                if (whereCondition == null) {
                    whereCondition = productDetailTableDao.Properties.WarrantyStatus.eq(filterList.getWarrantyStatus().get(i));
                } else {
                    whereCondition = productJoin.or(whereCondition, productDetailTableDao.Properties.WarrantyStatus.eq(filterList.getWarrantyStatus().get(i)));
                }
            }
            productJoin.where(whereCondition);

        }
        if (filterList.getVipList().size() > 0) {
            // Every selected entry adds the same VipCall = Y test, so one choice or several all
            // mean VIP calls only.
            WhereCondition whereCondition = null;
            for (int i = 0; i < filterList.getVipList().size(); i++) {
                if (whereCondition == null) {
                    whereCondition = callDetailTableDao.Properties.VipCall.eq("Y");
                } else {
                    whereCondition = queryBuilder.or(whereCondition, callDetailTableDao.Properties.VipCall.eq("Y"));
                }
            }
            queryBuilder.where(whereCondition);
        }
        if (filterList.getServiceTypeLst().size() > 0) {
            // Service type values are CTYP lookup codes, matched against the call's CallType.
            WhereCondition whereCondition = null;
            for (int i = 0; i < filterList.getServiceTypeLst().size(); i++) {
                if (whereCondition == null) {
                    whereCondition = callDetailTableDao.Properties.CallType.eq(filterList.getServiceTypeLst().get(i));
                } else {
                    whereCondition = queryBuilder.or(whereCondition, callDetailTableDao.Properties.CallType.eq(filterList.getServiceTypeLst().get(i)));
                }
            }
            queryBuilder.where(whereCondition);
        }
        if (filterList.getProductCatLst().size() > 0) {
            // Product category is also stored on the product row, so this condition is carried by
            // its own join.
            Join<callDetailTable, productDetailTable> productJoin = queryBuilder.join(productDetailTable.class, productDetailTableDao.Properties.CallId);
            WhereCondition whereCondition = null;
            for (int i = 0; i < filterList.getProductCatLst().size(); i++) {
                if (whereCondition == null) {
                    whereCondition = productDetailTableDao.Properties.ProductCategory.eq(filterList.getProductCatLst().get(i));
                } else {
                    whereCondition = productJoin.or(whereCondition, productDetailTableDao.Properties.ProductCategory.eq(filterList.getProductCatLst().get(i)));
                }
            }
            productJoin.where(whereCondition);

        }
        if (filterList.getAppointmentList().size() > 0) {
            // Due means an appointment at or after the moment the query is built, and missed means
            // one before it; choosing both combines them with OR. A value matching neither case
            // adds nothing, and the null check below then skips the where call.
            WhereCondition whereCondition = null;
            for (int i = 0; i < filterList.getAppointmentList().size(); i++) {
                switch (filterList.getAppointmentList().get(i)) {
                    case R.string.appointment_due + "":
                        if (whereCondition == null) {
                            try {
                                whereCondition = callDetailTableDao.Properties.AppointmentDateTime.ge(new Date());
                            } catch (Exception e) {
                                whereCondition = callDetailTableDao.Properties.AppointmentDateTime.ge(new Date());
                            }
                        } else {
                            try {
                                whereCondition = queryBuilder.or(whereCondition, callDetailTableDao.Properties.AppointmentDateTime.ge(new Date()));
                            } catch (Exception e) {
                                whereCondition = queryBuilder.or(whereCondition, callDetailTableDao.Properties.AppointmentDateTime.ge(new Date()));
                            }
                        }
                        break;
                    case R.string.appointment_missed + "":
                        if (whereCondition == null) {
                            try {
                                whereCondition = callDetailTableDao.Properties.AppointmentDateTime.lt(new Date());
                            } catch (Exception e) {
                                whereCondition = callDetailTableDao.Properties.AppointmentDateTime.lt(new Date());
                            }
                        } else {
                            try {
                                whereCondition = queryBuilder.or(whereCondition, callDetailTableDao.Properties.AppointmentDateTime.lt(new Date()));
                            } catch (Exception e) {
                                whereCondition = queryBuilder.or(whereCondition, callDetailTableDao.Properties.AppointmentDateTime.lt(new Date()));
                            }
                        }
                        break;
                }
        }
            if (whereCondition != null)
                queryBuilder.where(whereCondition);
        }
        // Any pending selection limits the list to CallStatus 3. "All" adds nothing beyond that.
        // "With part" joins pendingPartTable. "With part" and "without part" test the call's CallId
        // against the ids of every stored pending part.
        if (filterList.getPendingLst().size() > 0) {
            // All stored pending parts are loaded to collect the CallIds that have at least one
            // part. The HashSet removes repeated ids.
            List<pendingPartTable> partTableList = daoSession.getPendingPartTableDao().loadAll();
            Function<pendingPartTable, String> getName = new Function<pendingPartTable, String>() {
                public String apply(pendingPartTable c) {

                    return c.getCallId();
                }
            };
            final List<String> callIdList = Lists.transform(partTableList, getName);
            HashSet<String> pendingCallIds = new HashSet<>(callIdList);
            queryBuilder.where(callDetailTableDao.Properties.CallStatus.eq(3));
            WhereCondition whereCondition = null;
            Join<callDetailTable, pendingPartTable> pendingPartTableJoin = null;
            for (int i = 0; i < filterList.getPendingLst().size(); i++) {

                switch (filterList.getPendingLst().get(i)) {
                    case R.string.pending_all + "":
                        break;
                    case R.string.pending_with_part + "":
                        if (pendingPartTableJoin == null)
                            pendingPartTableJoin = queryBuilder.join(pendingPartTable.class, pendingPartTableDao.Properties.CallId);
                        if (pendingCallIds.size() > 0) {
                            if (whereCondition == null) {
                                whereCondition = callDetailTableDao.Properties.CallId.in(pendingCallIds);
                            } else {
                                whereCondition = queryBuilder.or(whereCondition, callDetailTableDao.Properties.CallId.in(pendingCallIds));
                            }
                        }
                        break;
                    case R.string.pending_without_part + "":
                        if (pendingCallIds.size() > 0) {
                            if (whereCondition == null) {
                                whereCondition = callDetailTableDao.Properties.CallId.notIn(pendingCallIds);
                            } else {
                                whereCondition = queryBuilder.or(whereCondition, callDetailTableDao.Properties.CallId.notIn(pendingCallIds));
                            }
                        }
                        break;
                }

            }
            // whereCondition stays null when only "all" is chosen or no part ids exist. In that
            // case no part condition is added.
            if (whereCondition != null)
                queryBuilder.where(whereCondition);
        }
        // Transferred calls are those whose ReassignedCall column is Y.
        if (filterList.getTransferredLst().size() > 0) {
            WhereCondition whereCondition = null;
            for (int i = 0; i < filterList.getTransferredLst().size(); i++) {
                switch (filterList.getTransferredLst().get(i)) {
                    case R.string.transferred + "":
                        if (whereCondition == null) {
                            whereCondition = callDetailTableDao.Properties.ReassignedCall.eq("Y");
                        } else {
                            whereCondition = queryBuilder.or(whereCondition, callDetailTableDao.Properties.ReassignedCall.eq("Y"));
                        }
                        break;
                }
            }
            if (whereCondition != null)
                queryBuilder.where(whereCondition);
        }
        return queryBuilder;

    }

    public QueryBuilder<callDetailTable> applySortingOption(QueryBuilder<callDetailTable> queryBuilder) {
        daoSession.getCallDetailTableDao();
        // The sort key comes from the saved preference: 0 and 1 order by appointment time
        // ascending or descending, and 2 and 3 by registration time. Any other value keeps the
        // database order. The chosen value is written back unchanged.
        String sortOrder = prefrence.getSortOrder();
        switch (sortOrder) {
            case "0"://ascending order appoitment
                queryBuilder = queryBuilder.orderAsc(callDetailTableDao.Properties.AppointmentDateTime);
                prefrence.setSortOrder(sortOrder);
                break;
            case "1"://descending order appointmnet
                queryBuilder = queryBuilder.orderDesc(callDetailTableDao.Properties.AppointmentDateTime);
                prefrence.setSortOrder(sortOrder);
                break;
            case "2"://ascending order create date
                queryBuilder = queryBuilder.orderAsc(callDetailTableDao.Properties.RegistrationDateTime);
                prefrence.setSortOrder(sortOrder);
                break;
            case "3"://descending order create date
                queryBuilder = queryBuilder.orderDesc(callDetailTableDao.Properties.RegistrationDateTime);
                prefrence.setSortOrder(sortOrder);
                break;
        }
        return queryBuilder;

    }

    /**
     * Orders product and customer rows by the position of their CallId in the call list. Example:
     * calls [C7, C2] and products [C2, C7] give indices 1 and 0, so the products become [C7, C2].
     * A row whose CallId is not in the list gets index -1 and sorts first.
     */
    private void sortOtherLists() {
        Function<callDetailTable, String> getName = new Function<callDetailTable, String>() {
            public String apply(callDetailTable c) {

                return c.getCallId();
            }
        };
        final List<String> callIdList = Lists.transform(callDetailTables, getName);


        Collections.sort(productDetailTables, new Comparator<productDetailTable>() {
            @Override
            public int compare(productDetailTable o1, productDetailTable o2) {
                return callIdList.indexOf(o1.getCallId()) - callIdList.indexOf(o2.getCallId());
            }
        });
        Collections.sort(customerDetailTables, new Comparator<customerDetailTable>() {
            @Override
            public int compare(customerDetailTable o1, customerDetailTable o2) {
                return callIdList.indexOf(o1.getCallId()) - callIdList.indexOf(o2.getCallId());
            }
        });

    }

    /**
     * Always asks the server, unlike getCallList, which prefers local rows when they exist.
     */
    public void refreshCallList() {
        fetchFromServer();
    }

    public Dialog openFilterDialog() {
        // Opens a full-screen dialog with a new FilterDialogAdapter each time, starting on
        // warranty status (category 0). The product category tab's label comes from AppConfig.
        final Dialog dialog = new Dialog(getActivity(),
                android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.filter_dialog);

        TextView tvClear = (TextView) dialog.findViewById(R.id.tv_clear);
        TextView tvapply = (TextView) dialog.findViewById(R.id.tv_apply);
        TextView tvFilterWS = (TextView) dialog.findViewById(R.id.tv_warranty_status);
        TextView tvFilterAppointment = (TextView) dialog.findViewById(R.id.tv_filter_appointment);
        TextView tvFilterVip = (TextView) dialog.findViewById(R.id.tv_vip);
        TextView tvFilterService = (TextView) dialog.findViewById(R.id.tv_services);
        TextView tvFilterProductCat = (TextView) dialog.findViewById(R.id.tv_filter_product_cat);
        TextView tvFiltertransferred = (TextView) dialog.findViewById(R.id.tv_transferred);
        TextView tvFilterPending = (TextView) dialog.findViewById(R.id.tv_pending);
        ImageView imClose = (ImageView) dialog.findViewById(R.id.im_close);
        RecyclerView filterList = (RecyclerView) dialog.findViewById(R.id.filter_list);
        tvFilterProductCat.setText(AppConfig.getInstance().getProductCategory());

        handleClicksOfDialogView(dialog, tvClear, tvapply, tvFilterWS, tvFilterAppointment, tvFilterVip, tvFilterService,
                tvFilterProductCat, tvFiltertransferred, tvFilterPending, imClose);
        setAdapterForFilter(filterList,warrantyStatus,0);
        dialog.setCancelable(true);
        dialog.show();

        return dialog;
    }

    /**
     * The category tabs swap the adapter's list and pass a numeric category: 0 warranty, 1
     * appointment, 2 pending, 3 transferred, 4 product category, 5 service type, 6 VIP.
     */
    private void handleClicksOfDialogView(final Dialog mdialog, TextView tvclear, TextView tvapply, TextView tvFilterWS,
                                          TextView tvFilterAppointment, TextView tvFilterVip, TextView tvFilterService,
                                          TextView tvFilterProductCat, TextView tvFiltertransferred, TextView tvFilterPending, ImageView imClose) {
        tvclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear resets selections in the dialog adapter only. The saved filter changes
                // only when Apply is pressed.
                mDialogAdapter.clearClicked();
                mDialogAdapter.notifyDataSetChanged();
            }
        });
        tvapply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apply saves the adapter's selection as the filter preference that
                // applyFilteringOption reads, clears the adapter's selection and reloads. This
                // button hides the dialog, while the close icon dismisses it.
                prefrence.setFilterList(mDialogAdapter.getSelectedList());
                mDialogAdapter.clearSelectedList();
                mdialog.hide();
                fetchDataFromTb();
            }
        });
        tvFilterWS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogAdapter.updateList(warrantyStatus,0);
            }
        });
        tvFilterAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogAdapter.updateList(appointmentList,1);
            }
        });
        tvFilterVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogAdapter.updateList(vipList,6);

            }
        });
        tvFilterService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogAdapter.updateList(serviceTypeLst,5);

            }
        });
        tvFilterProductCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogAdapter.updateList(productCatLst,4);

            }
        });
        tvFiltertransferred.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogAdapter.updateList(transferredLst,3);

            }
        });
        tvFilterPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogAdapter.updateList(pendingLst,2);

            }
        });
        imClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mdialog.dismiss();
            }
        });

    }

    private void setAdapterForFilter(RecyclerView filterList, ArrayList<PopUpValues> warrantyStatus,int i) {
        // Replaces mDialogAdapter, which the click handlers read at click time, so they always act
        // on the adapter of the latest dialog.
        mDialogAdapter = new FilterDialogAdapter(getActivity(),warrantyStatus,i);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        filterList.setLayoutManager(mLayoutManager);
        filterList.setItemAnimator(new DefaultItemAnimator());
        filterList.setAdapter(mDialogAdapter);
        mDialogAdapter.notifyDataSetChanged();

    }

    private void setAdapterForDialog() {

    }

    private QueryBuilder<callDetailTable> getQueryBuilderForCallList() {
        Function<callListTable, String> getName = new Function<callListTable, String>() {
            public String apply(callListTable c) {

                return c.getCallId();
            }
        };
        // The base query takes calls whose CallId appears in an undelivered callListTable row, or
        // any call with CallStatus 3. getCallList and onSuccess use its count to choose between
        // local data and the server or the empty state.
        List<callListTable> callListTables = QuarirenApplication.getDaoSession()
                .getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.IsDelivered.eq(false)).list();

        List<String> callIdLst = Lists.transform(callListTables, getName);
        QueryBuilder<callDetailTable> queryBuilder = QuarirenApplication.getDaoSession()
                .getCallDetailTableDao().queryBuilder()
                .whereOr(callDetailTableDao.Properties.CallId.in(callIdLst),
                        callDetailTableDao.Properties.CallStatus.eq(3));
        return queryBuilder;
    }

    private QueryBuilder<callDetailTable> applySerchingByString(QueryBuilder<callDetailTable> queryBuilder) {
        // An empty search returns the builder untouched. Otherwise CallId must contain the text
        // anywhere, so 45 matches CL1450, and % or _ typed into the search act as LIKE wildcards.
        if(TextUtils.isEmpty(searchString)){
            return queryBuilder;
        }
        else{
           return  queryBuilder.where(callDetailTableDao.Properties.CallId.like("%"+searchString+"%"));
        }
    }
}
