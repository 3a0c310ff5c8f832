/*
 * Shows the call history of the signed-in engineer, fetched from the server either by a date range
 * and call id search or, when opened from a call detail screen, for one fixed call.
 * fetchFromServer posts the request as request type 83, and onSuccess hands a good response to
 * fetchDataFromTb. That method turns each returned call into a CallHistoryData entry in the list
 * from CallHistoryDataSingleton on a background thread. It then derives three parallel call,
 * customer and product lists lined up by call id and gives them to CallHistoryListAdapter. The
 * adapter reports a chosen call back through nextCallListner, which sends request type 2; when
 * that succeeds, the IsNextCall flags in the local database are rewritten. The date fields and
 * search text are saved with the instance state and restored in onActivityCreated, which can
 * trigger a fresh fetch.
 */
package com.quariren.crm.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.CallHistoryListAdapter;
import com.quariren.crm.adapters.FilterDialogAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.interfaces.NextCallListner;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CallHistoryData;
import com.quariren.crm.utilities.CallHistoryDataSingleton;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.quariren.crm.utilities.ViewUtil;

import fenraDor.AssetInformationTable;
import fenraDor.CallExtraParameterTable;
import fenraDor.CheckListAnswer;
import fenraDor.ContactListTable;
import fenraDor.DaoSession;
import fenraDor.FaultPartTable;
import fenraDor.appointmentListTable;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.freshDefectiveTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.partPriceMaster;
import fenraDor.partPriceMasterDao;
import fenraDor.pendingPartTable;
import fenraDor.productDetailTable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

/**
 * Acts as its own server listener, next-call listener and date-set listener, so request results,
 * adapter callbacks and date picker choices all come back to this one instance and share its
 * fields.
 */
public class CallHistoryFragment extends Fragment implements AppConts, ServerResponseListener, NextCallListner, DatePickerDialog.OnDateSetListener {
    private RecyclerView recyclerView;
    private CallHistoryListAdapter mAdapter;
    private FilterDialogAdapter mDialogAdapter;
    private View parentView;
    /**
     * Set only in onActivityCreated when the "fromScreen" argument equals "callDetail". It
     * switches fetchFromServer to the single-call request, and the filter row is hidden in that
     * mode.
     */
    private boolean isFromCallDetail = false;
    private Context context;
    /**
     * Either "START" or "END". A date field's click handler sets it before opening the picker, and
     * onDateSet reads it to decide which field receives the chosen date.
     */
    private String tag;
    private List<callDetailTable> callListResponse;
    private CompanyPreference prefrence;
    private DaoSession daoSession;
    /**
     * The last From date chosen, with month zero-based as DatePicker reports it.
     * openDateselectDialog uses these as the earliest date the To picker allows; they stay 0 until
     * a From date is picked in this instance.
     */
    private int year, month, day;
    private TextView tvDateFrom, tvDateTo, tvNoCallList;
    private DatePickerFragment datePicker;
    /**
     * Filter option lists built by createFilterLists. Each PopUpValues pairs a label shown to the
     * user with the value that stands for it.
     */
    private ArrayList<PopUpValues> warrantyStatus, pendingLst, vipList, appointmentList, transferredLst;
    private ArrayList<PopUpValues> serviceTypeLst, productCatLst;
    /**
     * Obtained from CallHistoryDataSingleton in onCreateView. fetchDataFromTb clears and refills
     * it on every successful fetch, and the three display lists below are derived from it.
     */
    private List<CallHistoryData> callHistoryDataSI;
    /**
     * Parallel lists handed to the adapter. sortOtherLists reorders the product and customer lists
     * so that index i in each refers to the same call id as callDetailTables at index i.
     */
    private List<callDetailTable> callDetailTables;
    private List<productDetailTable> productDetailTables;
    private List<customerDetailTable> customerDetailTables;
    private Calendar calendar;
    private String searchString = "";
    /**
     * Id of the call being marked as next. nextCallListner stores it before sending the request,
     * because the request type 2 branch of onSuccess reads it to pick the row to flag.
     */
    private String callId;
    /**
     * Taken from the "callId" argument in call detail mode and sent as the only search key, with
     * empty dates.
     */
    private String callIdfromScreen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Preferences and the DAO session are set before createFilterLists, because the service
        // and product category lists query the master data table through daoSession.
        parentView = inflater.inflate(R.layout.fragment_call_history, container, false);
        prefrence = new CompanyPreference(getActivity());
        daoSession = QuarirenApplication.getDaoSession();
        datePicker = new DatePickerFragment();
        callHistoryDataSI = CallHistoryDataSingleton.getObjInstance().getArrayInstance();
        findViews();
        // Cleared so the next setAdapter builds a new adapter and attaches it to the RecyclerView
        // of this freshly inflated view, instead of only updating an adapter bound to an earlier
        // view.
        mAdapter = null;
        createFilterLists();
        return parentView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the visible date texts and search text under the keys "datefrom", "dateto" and
        // "callid". onActivityCreated reads the same keys back, so a rename must change both
        // places.
        super.onSaveInstanceState(outState);
        String from = tvDateFrom.getText().toString();
        String to = tvDateTo.getText().toString();
         String callid= ((TextView)parentView.findViewById(R.id.searchBar)).getText().toString();
        outState.putString("datefrom", from);
        outState.putString("dateto", to);
        outState.putString("callid",callid );
    }

    private void createFilterLists() {
        // createObject must run first: every create method appends to a list it expects to already
        // exist. Running the whole sequence again replaces the lists, so entries are not
        // duplicated.
        createObject();
        createWarrantyStatusList();
        createPendingList();
        createVipList();
        createProductCatLst();
        createServiceLst();
        createAppointmentList();
        createTransferredList();
    }

    private void createTransferredList() {
        // One option whose value is the fixed string on the next line. The loop pairs name and val
        // by index, so both arrays need the same length.
        String[] name = {getString(R.string.transferred)};
        String[] val = {"2131756074"};
        for (int i = 0; i < name.length; i++) {
            PopUpValues values = new PopUpValues();
            values.setName(name[i]);
            values.setValue(val[i]);
            transferredLst.add(values);
        }
    }

    private void createAppointmentList() {
        String[] name = {getString(R.string.appointment_missed), getString(R.string.appointment_due)};
        // Each option's value is the resource id of its own label, written as a decimal string.
        // For example, the missed entry holds R.string.appointment_missed, so it can be compared
        // back against the R.string constant.
        int[] val = {R.string.appointment_missed, R.string.appointment_due};
        for (int i = 0; i < name.length; i++) {
            PopUpValues values = new PopUpValues();
            values.setName(name[i]);
            values.setValue(val[i] + "");
            appointmentList.add(values);
        }
    }

    private void createServiceLst() {
        List<masterDataTable> seriviceCat;
        // Reads master rows of type "CTYP" whose delete flag is "F", in the order the query
        // returns them. The description becomes the label and the lookup code the value; an empty
        // result leaves the list empty.
        seriviceCat = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYP"), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (seriviceCat.size() > 0) {
            for (int i = 0; i < seriviceCat.size(); i++) {
                PopUpValues values = new PopUpValues();
                values.setName(seriviceCat.get(i).getDescription());
                values.setValue(seriviceCat.get(i).getLookupCode());
                serviceTypeLst.add(values);
            }
        }
    }

    private void createProductCatLst() {
        // Same mapping as the service list, but for master type "PCAT", sorted by description
        // ascending so the options appear alphabetically.
        List<masterDataTable> prodCat = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"), masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
        for (int i = 0; i < prodCat.size(); i++) {
            PopUpValues values = new PopUpValues();
            values.setName(prodCat.get(i).getDescription());
            values.setValue(prodCat.get(i).getLookupCode());
            productCatLst.add(values);
        }
    }

    private void createVipList() {
        String[] name = {getString(R.string.vip)};
        // A single VIP option with a fixed value string. The loop is bounded by val.length, so
        // name must hold at least as many entries.
        String[] val = {"2131756100"};
        for (int i = 0; i < val.length; i++) {
            PopUpValues values = new PopUpValues();
            values.setName(name[i]);
            values.setValue(val[i]);
            vipList.add(values);
        }
    }

    private void createPendingList() {
        String[] name = {getString(R.string.pending_with_part), getString(R.string.pending_without_part), getString(R.string.pending_all)};
        // Three pending options whose values are their own label resource ids as decimal strings,
        // as in the appointment list.
        int[] val = {R.string.pending_with_part, R.string.pending_without_part, R.string.pending_all};
        for (int i = 0; i < name.length; i++) {
            PopUpValues values = new PopUpValues();
            values.setName(name[i]);
            values.setValue(val[i] + "");
            pendingLst.add(values);
        }
    }

    private void createWarrantyStatusList() {
        String[] name = {getString(R.string.in_warranty), getString(R.string.out_of_warranty), getString(R.string.amc_warranty)};
        // Warranty options map by position to "1", "2" and "3", so label order and value order
        // must stay together.
        String[] val = {"1", "2", "3"};
        for (int i = 0; i < name.length; i++) {
            PopUpValues values = new PopUpValues();
            values.setName(name[i]);
            values.setValue(val[i]);
            warrantyStatus.add(values);
        }
    }

    private void createObject() {
        // Allocates fresh lists. Any create method called before this would throw
        // NullPointerException on its first add.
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
        // Restores the texts saved in onSaveInstanceState after recreation. A missing key falls
        // back to an empty text rather than null.
        if (savedInstanceState != null) {
            String from = savedInstanceState.getString("datefrom", "");
            String to = savedInstanceState.getString("dateto", "");
            String callid= savedInstanceState.getString("callid","");
            tvDateFrom.setText(from);
            tvDateTo.setText(to);
            ((TextView) parentView.findViewById(R.id.searchBar)).setText(callid);
            // getArguments() must be non-null here. In call detail mode the refetch is skipped
            // because the block below always fetches in that mode, so only one request is sent.
            if (!"callDetail".equalsIgnoreCase(getArguments().getString("fromScreen"))) {
                getCallList();
            }
        }
        // Call detail mode: hide the date and search filters and request history for only the call
        // id passed in the arguments.
        if (getArguments().getString("fromScreen") != null && getArguments().getString("fromScreen").equalsIgnoreCase("callDetail")) {
            isFromCallDetail = true;
            parentView.findViewById(R.id.rlFilters).setVisibility(View.GONE);
            callIdfromScreen = getArguments().getString("callId");
            getCallList();
        }
    }

    @Override
    public void onResume() {
        // Retitles the host toolbar on every resume. The cast on the next line requires the host
        // activity to be a LoginActivity.
        super.onResume();
        ((LoginActivity) getActivity()).setTitleAndIcon(getString(R.string.call_history), false, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for SharedPreference in fetchFromServer, which needs a Context to look up the
        // current company's database.
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    private void getCallList() {
        // Every list load goes through a server request; this method only forwards to it.
        fetchFromServer();
    }

    /**
     * Turns a server response into the screen's lists off the UI thread. The spinner starts in
     * onPreExecute, parsing and sorting run in doInBackground, and onPostExecute toggles the
     * empty-list text and binds the adapter on the UI thread.
     */
    public void fetchDataFromTb(final BaseModel myCallListResponse) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Guarded because the fragment may already be detached when the task starts; the
                // spinner belongs to the host activity.
                if (getActivity() != null) {
                    ((LoginActivity) getActivity()).startSppiner();
                }
            }

            @Override
            protected Void doInBackground(Void... params) {
                Function<callDetailTable, String> callIdFunction = new Function<callDetailTable, String>() {
                    public String apply(callDetailTable c) {
                        return c.getCallId();
                    }
                };
                try {
                    // The shared list is emptied before parsing, so the screen shows only the
                    // latest response. Any exception ends the work early and is only printed,
                    // keeping whatever was built up to that point.
                    callHistoryDataSI.clear();
                    // Only a CallListResponse is parsed. Any other BaseModel leaves the shared
                    // list empty, so the screen shows the no-calls text.
                    if (myCallListResponse instanceof CallListResponse) {
                        saveCallList((CallListResponse) myCallListResponse);
                    }
                    // Builds the three parallel display lists from the shared CallHistoryData
                    // entries.
                    callDetailTables = GlobalMethods.getCallHistoryListFrom(callHistoryDataSI);
                    productDetailTables = GlobalMethods.getProductDetailFrom(callHistoryDataSI);
                    customerDetailTables = GlobalMethods.getCustomerDetailFrom(callHistoryDataSI);
                    // Must run after all three lists exist, because it orders products and
                    // customers by the call id order of callDetailTables.
                    sortOtherLists();
                    Lists.transform(productDetailTables, product -> product.getCallId());
                    Lists.transform(customerDetailTables, customer -> customer.getCallId());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // A non-empty call list shows the RecyclerView and hides the no-calls text;
                // otherwise the no-calls text is shown.
                if (callDetailTables.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvNoCallList.setVisibility(View.GONE);
                } else {
                    tvNoCallList.setVisibility(View.VISIBLE);
                }
                if (getActivity() != null) {
                    ((LoginActivity) getActivity()).stopSppiner();
                }
                // setAdapter either creates the adapter or pushes the new lists into the existing
                // one, and it also stops the spinner.
                setAdapter();
            }
        }.execute();
    }

    /**
     * Maps each returned call into one CallHistoryData and appends it to callHistoryDataSI.
     * Nothing is written to the database here. Each entry holds one-element call list, customer,
     * product and call detail lists, plus lists of that call's contacts, appointments, SDR fault
     * parts, pending parts, fresh defectives, check list answers, assets and extra parameters.
     */
    public void saveCallList(CallListResponse callListResponse) {
        List<CallListResponse.CallDetails> list = callListResponse.getCallList();
        // All four callListTable status flags start as false for every call built here.
        Boolean bol = false;
        for (int i = 0; i < callListResponse.getCallList().size(); i++) {
            List<callDetailTable> callDetailTables = new ArrayList<callDetailTable>();
            List<customerDetailTable> customerDetailTables = new ArrayList<customerDetailTable>();
            List<productDetailTable> productDetailTables = new ArrayList<productDetailTable>();
            List<callListTable> callListTables = new ArrayList<>();
            CallHistoryData callHistoryData = new CallHistoryData();
            CallListResponse.CallDetails callDetails = callListResponse.getCallList().get(i);
            // Read before the try so the catch block can name the failing call in its logs.
            String callIdfromDB = callDetails.getCallId();
            try {
                callListTable callListTable = new callListTable();
                callListTable.setCallId(callDetails.getCallId());
                callListTable.setIsDelivered(bol);
                callListTable.setIsQueued(bol);
                callListTable.setIsDraft(bol);
                callListTable.setIsSyncFailed(bol);
                customerDetailTable customerDetail = new customerDetailTable();
                customerDetail.setCustomerName(callDetails.getCustomerName());
                customerDetail.setEmailId(callDetails.getEmailId());
                customerDetail.setCustomerType(callDetails.getCustomerType());
                customerDetail.setCustomerPriority(callDetails.getCustomerPriority());
                customerDetail.setContactPerson(callDetails.getContactPerson());
                customerDetail.setState(callDetails.getState());
                customerDetail.setStateCode(callDetails.getStateCode());
                customerDetail.setArea(callDetails.getArea());
                customerDetail.setLatitude(callDetails.getLatitude());
                customerDetail.setLongitude(callDetails.getLongitude());
                customerDetail.setCallId(callDetails.getCallId());
                customerDetail.setCity(callDetails.getCity());
                customerDetail.setCallerType(callDetails.getCallerType());
                customerDetail.setCustomerRemark(callDetails.getCustomerRemark());
                customerDetail.setPincode(callDetails.getPincode());
                customerDetail.setAddress(callDetails.getAddress());
                customerDetail.setLandmark(callDetails.getLandmark());
                customerDetail.setCustomerRegisteredNumber(callDetails.getCustomerRegisteredNumber());
                customerDetail.setCustomerCode(callDetails.getCustomerCode());
                customerDetail.setAlternatePhoneNumber(callDetails.getAlternatePhoneNumber());
                productDetailTable productDetail = new productDetailTable();
                productDetail.setProduct(callDetails.getProduct());
                productDetail.setBrand(callDetails.getBrand());
                productDetail.setCallId(callDetails.getCallId());
                productDetail.setProductCategory(callDetails.getProductCategory());
                productDetail.setModel(callDetails.getModel());
                productDetail.setSerialNo(callDetails.getSerialNo());
                productDetail.setProductStatus(callDetails.getProductStatus());
                productDetail.setCoveragePeriod(callDetails.getCoveragePeriod());
                productDetail.setContractNumber(callDetails.getContractNumber());
                productDetail.setIsSerialised(callDetails.getIsSerialised());
                productDetail.setDateOfPurchase(callDetails.getDateOfPurchase());
                productDetail.setQuantity(callDetails.getQuantity());
                productDetail.setCustomerProductSeq(callDetails.getCustomerProductSeq());
                productDetail.setDelearCode(callDetails.getDealerCode());
                productDetail.setDelearName(callDetails.getDealerName());
                productDetail.setIsProductVerified(callDetails.getIsProductVerified());
                productDetail.setWarrantyStatus(callDetails.getWarrantyStatus());
                productDetail.setWarrantyStatusDescription(callDetails.getWarrantyStatusDescription());
                productDetail.setStartDate(callDetails.getStartDate());
                productDetail.setEndDate(callDetails.getEndDate());
                productDetail.setAmcId(callDetails.getAmcId());
                productDetail.setAmcDescription(callDetails.getAmcDesc());
                // Call detail fields are copied one to one, except that the registration,
                // allocation, reschedule and pending times go through
                // DateFormating.getStringToDateRemovingSeconds.
                callDetailTable callDetailTable = new callDetailTable();
                callDetailTable.setCallStatus(callDetails.getCallStatus());
                callDetailTable.setCallstage(callDetails.getCallStage());
                callDetailTable.setCallId(callDetails.getCallId());
                callDetailTable.setVipCall(callDetails.getVipCall());
                callDetailTable.setCallwithReminder(callDetails.getCallwithReminder());
                callDetailTable.setReassignedCall(callDetails.getReassignedCall());
                callDetailTable.setLocalOrUpcountry(callDetails.getLocalOrUpcountry());
                callDetailTable.setCallUrgencyFlag(callDetails.getCallUrgencyFlag());
                callDetailTable.setCallId(callDetails.getCallId());
                callDetailTable.setService(callDetails.getService());
                callDetailTable.setSupervisorInfo(callDetails.getAscName());
                callDetailTable.setWarrantyStatus(callDetails.getWarrantyStatus());
                callDetailTable.setRegistrationDateTime(DateFormating.getStringToDateRemovingSeconds(callDetails.getRegistrationDateTime()));
                callDetailTable.setAllocationDateTime(DateFormating.getStringToDateRemovingSeconds(callDetails.getAllocationDateTime()));
                // An empty appointment time leaves the field unset. A conversion failure is
                // swallowed here, so a bad appointment time alone does not drop the call.
                try {
                    if (!TextUtils.isEmpty(callDetails.getAppointmentDateTime()))
                        callDetailTable.setAppointmentDateTime(DateFormating.getStringToDateRemovingSeconds(callDetails.getAppointmentDateTime()));
                } catch (Exception ex) {
                }
                callDetailTable.setSlaReponse(callDetails.getSLAResponse());
                callDetailTable.setSlaResolution(callDetails.getSLAResolution());
                callDetailTable.setIsNextCall(callDetails.getIsNextCall());
                callDetailTable.setLocationGeocode(callDetails.getLocationGeocode());
                callDetailTable.setCallType(callDetails.getCallType());
                callDetailTable.setCallerType(callDetails.getCallerType());
                callDetailTable.setHappyCode(callDetails.getHappyCode());
                callDetailTable.setApproverInfo(callDetails.getApproverInfo());
                // Defaults to -1 and is replaced only by a parsable integer. For example, "2"
                // gives 2, while an empty or non-numeric value such as "abc" leaves -1.
                callDetailTable.setChargeable(-1);
                if (!TextUtils.isEmpty(callDetails.getChargeable())) {
                    try {
                        callDetailTable.setChargeable(Integer.parseInt(callDetails.getChargeable()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                callDetailTable.setReasonInfo(callDetails.getReasonInfo());
                callDetailTable.setInstallationBaseArea(callDetails.getInstallationBaseArea());
                callDetailTable.setInstallationBaseAreaLoc(callDetails.getInstallationBaseLoc());
                callDetailTable.setCustomerRemark(callDetails.getCustomerRemark());
                callDetailTable.setRescheduleDateTime(DateFormating.getStringToDateRemovingSeconds(callDetails.getRescheduleDateTime()));
                callDetailTable.setRescheduleCount(callDetails.getRescheduleCount());
                callDetailTable.setAscCode(callDetails.getAscCode());
                callDetailTable.setIsToBeDialledCustomer(callDetails.getIsToBeDialledCustomer());
                callDetailTable.setIsToBeSentSmsToCustomer(callDetails.getIsToBeSentSmsToCustomer());
                callDetailTable.setCompletionCd(callDetails.getCompletionCd());
                callDetailTable.setCompletionCd2(callDetails.getCompletionCd2());
                callDetailTable.setCompletionCd3(callDetails.getCompletionCd3());
                callDetailTable.setPreviousRemark(callDetails.getPreviousRemark());
                callDetailTable.setReminder(callDetails.getReminder());
                callDetailTable.setFollowUp(callDetails.getFollowUp());
                callDetailTable.setPendingReason(callDetails.getPendingReason());
                callDetailTable.setPendingDateTime(DateFormating.getStringToDateRemovingSeconds(callDetails.getPendingDateTime()));
                callDetailTable.setPerviousEngineerName(callDetails.getPerviousEngineerName());
                callDetailTable.setPreviousEngineerNo(callDetails.getPerviousEngineerNo());
                callDetailTable.setWorkStartDateTime(callDetails.getWorkStartDateTime());
                callDetailTable.setWorkEndDateTime(callDetails.getWorkEndDateTime());
                callDetailTable.setIsCheckListMandatory(callDetails.getIsCheckListMandatory());
                callDetailTable.setServiceIdentificationNumber(callDetails.getServiceIdentificationNumber());
                callDetailTable.setServiousIdentificationNumberStatus(callDetails.getServiceIdentificationNumberStatus());
                callDetailTable.setComplaintCode(callDetails.getComplaintCode());
                callDetailTable.setAdvancedAmount(callDetails.getAdvancedAmount());
                callDetailTable.setAdvancedAmountReceiptNo(callDetails.getAdvancedAmountReceiptNo());
                // The contact, appointment, SDR, pending part and fresh defective lists are
                // iterated without a null check. If one of them is null, the exception reaches the
                // outer catch and the whole call is logged and left out.
                List<ContactListTable> ContactListTableList = new ArrayList<>();
                for (CallListResponse.ContactListValues values : callDetails.getContactNumberList()) {
                    ContactListTable contactListTable = new ContactListTable();
                    contactListTable.setCallId(callDetails.getCallId());
                    contactListTable.setContactNo(values.getContactNo());
                    contactListTable.setContactNoType(values.getContactNoType());
                    contactListTable.setContactPerson(values.getContactPerson());
                    contactListTable.setCustomerCode(values.getCustomerCode());
                    ContactListTableList.add(contactListTable);
                }
                ArrayList<appointmentListTable> appointmentListTableList = new ArrayList<>();
                for (CallListResponse.AppointmentTable table : callDetails.getAppointmentList()) {
                    appointmentListTable appointmentListTab = new appointmentListTable();
                    appointmentListTab.setCallId(callDetails.getCallId());
                    // Appointment history dates are converted like the call's own dates, but
                    // outside the guarded block above, so a failure here drops the call.
                    appointmentListTab.setAppointmentDate(DateFormating.getStringToDateRemovingSeconds(table.getAppointmentDate()));
                    appointmentListTab.setRemark(table.getRemark());
                    appointmentListTableList.add(appointmentListTab);
                }
                ArrayList<FaultPartTable> faultPartTables = new ArrayList<>();
                for (int j = 0; j < callDetails.getSDRList().size(); j++) {
                    CallListResponse.SDRValues sdrValues = callDetails.getSDRList().get(j);
                    FaultPartTable faultPartTable = new FaultPartTable();
                    faultPartTable.setCallId(callDetails.getCallId());
                    faultPartTable.setServiceLevel(sdrValues.getServiceLevel());
                    faultPartTable.setSymptomCode(sdrValues.getSymptomCode());
                    faultPartTable.setDefectCode(sdrValues.getDefectCode());
                    faultPartTable.setRepairCode(sdrValues.getRepairCode());
                    faultPartTable.setDefectivePartCode(sdrValues.getDefectivePartCode());
                    faultPartTable.setDefectiveSerialNumber(sdrValues.getDefectiveSerialNumber());
                    faultPartTable.setNewPartCode(sdrValues.getNewPartCode());
                    faultPartTable.setNewPartSerialNumber(sdrValues.getNewPartSerialNumber());
                    faultPartTable.setNewPartQty(sdrValues.getNewPartQty());
                    // Parts from the server are marked delivered. The same holds for pending parts
                    // and fresh defectives below.
                    faultPartTable.setIsDelivered(true);
                    faultPartTable.setReplacementDate(sdrValues.getReplacementDate());
                    faultPartTable.setModelNumber(sdrValues.getModelNo());
                    faultPartTable.setDealerName(sdrValues.getDealerName());
                    faultPartTables.add(faultPartTable);
                }
                ArrayList<pendingPartTable> pendingPartTables = new ArrayList<>();
                for (int j = 0; j < callDetails.getPendingPartDetail().size(); j++) {
                    CallListResponse.PendingPartValues pendingPartValues = callDetails.getPendingPartDetail().get(j);
                    pendingPartTable pendingParttable = new pendingPartTable();
                    pendingParttable.setSymptom(pendingPartValues.getSymptom());
                    pendingParttable.setDefect(pendingPartValues.getDefect());
                    // Pending parts and fresh defectives take their call id from each part record,
                    // while the other child tables use the parent call's id.
                    pendingParttable.setCallId(pendingPartValues.getCallId());
                    pendingParttable.setPartCode(pendingPartValues.getPartCode());
                    pendingParttable.setChargableStatus(pendingPartValues.getChargeableStatus());
                    pendingParttable.setIsDelivered(true);
                    pendingParttable.setPendingQty(pendingPartValues.getPendingQty());
                    pendingPartTables.add(pendingParttable);
                }
                ArrayList<freshDefectiveTable> freshDefectiveTableList = new ArrayList<>();
                for (int j = 0; j < callDetails.getFreshDefectiveList().size(); j++) {
                    CallListResponse.FreshDefectiveValues freshDefectiveValues = callDetails.getFreshDefectiveList().get(j);
                    freshDefectiveTable freshDefectiveTable = new freshDefectiveTable();
                    freshDefectiveTable.setPartCode(freshDefectiveValues.getPartCode());
                    freshDefectiveTable.setMakerCode(freshDefectiveValues.getMakerCode());
                    freshDefectiveTable.setQuantity(freshDefectiveValues.getQty());
                    freshDefectiveTable.setIsDelivered(true);
                    freshDefectiveTable.setSerialNo(freshDefectiveValues.getSerialNo());
                    freshDefectiveTable.setCallId(freshDefectiveValues.getCallId());
                    freshDefectiveTableList.add(freshDefectiveTable);
                }
                ArrayList<CheckListAnswer> checkListAnswers = new ArrayList<>();
                // A null check list is treated as empty. Question and section ids are parsed with
                // Integer.parseInt, so a non-numeric id throws and drops the whole call through
                // the outer catch.
                if (callDetails.getCheckList() != null) {
                    for (int j = 0; j < callDetails.getCheckList().size(); j++) {
                        CallListResponse.CheckListValues checkListValues = callDetails.getCheckList().get(j);
                        CheckListAnswer checkListAnswer = new CheckListAnswer();
                        checkListAnswer.setQuestion_id(Integer.parseInt(checkListValues.getQuestion_id()));
                        checkListAnswer.setSection_id(Integer.parseInt(checkListValues.getSection_id()));
                        checkListAnswer.setCall_id(callDetails.getCallId());
                        checkListAnswer.setAnswer(checkListValues.getAnswer());
                        checkListAnswer.setRemarks(checkListValues.getRemarks());
                        checkListAnswers.add(checkListAnswer);
                    }
                }
                ArrayList<AssetInformationTable> assetInformationTables = new ArrayList<>();
                // A null asset list is treated as empty; each asset is tied to the parent call id.
                if (callDetails.getCallAssets() != null) {
                    for (int j = 0; j < callDetails.getCallAssets().size(); j++) {
                        CallListResponse.CallAssets callAssets = callDetails.getCallAssets().get(j);
                        AssetInformationTable assetInformationTable = new AssetInformationTable();
                        assetInformationTable.setCallId(callDetails.getCallId());
                        assetInformationTable.setCustomerNo(callAssets.getCustomerNo());
                        assetInformationTable.setCustProdSeq(callAssets.getCustProdSeq());
                        assetInformationTable.setProductGroup(callAssets.getProductGroup());
                        assetInformationTable.setProduct(callAssets.getProduct());
                        assetInformationTable.setModelNo(callAssets.getModelNo());
                        assetInformationTable.setPuchaseDate(callAssets.getPuchaseDate());
                        assetInformationTable.setBaseArea(callAssets.getBaseLocation());
                        assetInformationTable.setBaseLocation(callAssets.getBaseLocation());
                        assetInformationTable.setProductSerialNo(callAssets.getProductSerialNo());
                        assetInformationTable.setInstallationDate(callAssets.getInstallationDate());
                        assetInformationTable.setDeInstallationDate(callAssets.getDeInstallationDate());
                        assetInformationTable.setAssetLineNo(callAssets.getAssetLineNo());
                        assetInformationTable.setBrand(callAssets.getBrand());
                        assetInformationTable.setCallType(callAssets.getCallType());
                        assetInformationTables.add(assetInformationTable);
                    }
                }

                List<CallExtraParameterTable> callExtraParameterTables = new ArrayList();

                // A null extra parameter list is treated as empty. callIdfromDB is the same id
                // read from callDetails before the try.
                if (callDetails.getExtraParameters() != null) {
                    for (int j = 0; j < callDetails.getExtraParameters().size(); j++) {
                        CallListResponse.ExtraParameters extraParameters = callDetails.getExtraParameters().get(j);
                        CallExtraParameterTable callExtraParameterTable = new CallExtraParameterTable();
                        callExtraParameterTable.setCallId(callIdfromDB);

                        callExtraParameterTable.setParameterDescription(extraParameters.getParameterDescription());
                        callExtraParameterTable.setParameterType(extraParameters.getParameterType());
                        callExtraParameterTable.setParameterValue(extraParameters.getParameterValue());
                        callExtraParameterTables.add(callExtraParameterTable);
                    }
                }


                // Assembly happens only after every mapping step succeeded, so a call is either
                // added complete or not at all.
                callListTables.add(callListTable);
                customerDetailTables.add(customerDetail);
                productDetailTables.add(productDetail);
                callDetailTables.add(callDetailTable);
                callHistoryData.setCallDetailTables(callDetailTables);
                callHistoryData.setCallListTable(callListTables);
                callHistoryData.setCustomerDetailTables(customerDetailTables);
                callHistoryData.setProductDetailTables(productDetailTables);
                callHistoryData.setContactListTables(ContactListTableList);
                callHistoryData.setAppointmentListTables(appointmentListTableList);
                callHistoryData.setFaultPartTables(faultPartTables);
                callHistoryData.setPendingPartTables(pendingPartTables);
                callHistoryData.setFreshDefectiveTables(freshDefectiveTableList);
                callHistoryData.setCheckListAnswersTable(checkListAnswers);
                callHistoryData.setAssetInformationTables(assetInformationTables);
                callHistoryData.setExtraParameters(callExtraParameterTables);
                callHistoryDataSI.add(callHistoryData);
            } catch (Exception ex) {
                // The failure is printed, sent to Logger and logged to Crashlytics with the call
                // id. The loop then continues with the next call.
                ex.printStackTrace();
                Logger.getInstance().LogI("error in saveCallList in SaveValuesInDB " + callIdfromDB, ex.getMessage() + "---" + ex.getStackTrace(), "dbName");
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB saveCallList callid -" + callIdfromDB + " " + Log.getStackTraceString(ex));
            }
        }
    }

    /**
     * Returns the charge for a fault part's new part: the sale price of the first partPriceMaster
     * row whose part number matches, times the new part quantity. An empty part code or no
     * matching row gives 0.
     */
    public static float getPartCharge(FaultPartTable faltPart,DaoSession daoSession ) {
        float partCharge = 0;
            if (!TextUtils.isEmpty(faltPart.getNewPartCode())) {
                List<partPriceMaster> priceMaster = daoSession.getPartPriceMasterDao().queryBuilder().where(partPriceMasterDao.Properties.PartNo.eq(faltPart.getNewPartCode())).list();
                // A null or unparsable sale price leaves partCharge at 0, so the result is 0
                // whatever the quantity.
                if (priceMaster.size() > 0) {
                    try {
                        if (priceMaster.get(0).getSalePrice() != null) {
                            partCharge = Float.parseFloat(priceMaster.get(0).getSalePrice());
                        }
                    } catch (Exception ex) {
                    }
                    // The quantity defaults to 1 when it is missing or not an integer. For
                    // example, sale price "120.5" with quantity "2" gives 241.0, and with quantity
                    // "x" gives 120.5.
                    int qty = 1;
                    try {
                        qty = Integer.parseInt(faltPart.getNewPartQty());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    partCharge *= qty;
                }
            }

        return partCharge;
    }

    /**
     * Builds and sends the history request only when the network is connected. Request type 83 is
     * what routes the response to fetchDataFromTb in onSuccess.
     */
    private void fetchFromServer() {
        JSONObject jsonObject = null;
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            // Call detail mode sends empty dates, the call id from the arguments and "I". The
            // search mode below sends the date texts and search text exactly as shown, any of
            // which may be empty, with "E".
            if (isFromCallDetail) {
                jsonObject = JsonRequests.getCallListHistoryJsonForEngineer(prefrence.getUserId(), prefrence.getAuthToken(), prefrence.getUserId(), "", "", callIdfromScreen, "I");

            } else {
                String callIdfromSearc= ((TextView) parentView.findViewById(R.id.searchBar)).getText().toString();
                jsonObject = JsonRequests.getCallListHistoryJsonForEngineer(prefrence.getUserId(), prefrence.getAuthToken(), prefrence.getUserId(), tvDateFrom.getText().toString(), tvDateTo.getText().toString(), callIdfromSearc, "E");
            }
            // A null request body shows a generic error snack bar and sends nothing.
            if (jsonObject != null) {
                ((LoginActivity) getActivity()).startSppiner();
                // The spinner started above is stopped by onSuccess, onError or onNetworkError
                // when the request finishes.
                ServerRequest serverRequest = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getCallListHistory", jsonObject, 83, CallHistoryFragment.this, new SharedPreference(context).getDbOfCurrentCompany(), CallListResponse.class);
                serverRequest.executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            // When offline, nothing is sent and a network error snack bar is shown.
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    private void findViews() {
        // Binds views and listeners. It must run before anything reads tvDateFrom, tvDateTo or
        // recyclerView.
        calendar = Calendar.getInstance();
        recyclerView = (RecyclerView) parentView.findViewById(R.id.call_list);
        GlobalMethods.setBackgroundColorOnView(recyclerView, ColorUtil.getInstance().getC12());
        tvNoCallList = (TextView) parentView.findViewById(R.id.tv_nolist);
        parentView.findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
        final TextView searchBar = parentView.findViewById(R.id.searchBar);
        Button btnSubmit = parentView.findViewById(R.id.btnSubmit);
        tvDateFrom = parentView.findViewById(R.id.tvDatefrom);
        tvDateTo = parentView.findViewById(R.id.tvDateto);
        ViewUtil.makeMarquee(tvDateFrom);
        ViewUtil.makeMarquee(tvDateTo);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String from = tvDateFrom.getText().toString();
                String to = tvDateTo.getText().toString();
                // Three cases: nothing entered shows a prompt; a call id with no dates fetches
                // directly; any date entered must pass datesValid first, which rejects a range
                // with only one end filled.
                if (from.isEmpty() && to.isEmpty() && searchBar.getText().toString().isEmpty()) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.select_dates_or_callid), ColorUtil.getInstance().getC11());
                } else if ((from.isEmpty() && to.isEmpty())) {
                    fetchFromServer();
                } else {
                    if (datesValid()) {
                        fetchFromServer();
                    }
                }
            }
        });
        // The tag is set before the dialog opens, because onDateSet reads it to decide which field
        // to fill.
        tvDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag = "START";
                openDateselectDialog(true);
            }
        });
        tvDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag = "END";
                openDateselectDialog(false);
            }
        });
    }


    private void filterList(String query) {
        List<CallHistoryData> filters = new ArrayList<>();
        filters = callHistoryDataSI;
        filters.clear();
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i).getCallDetailTables().get(0).getCallId().contains(query)) {
                callHistoryDataSI.add(filters.get(i));
            }
        }
        callDetailTables = GlobalMethods.getCallHistoryListFrom(callHistoryDataSI);
        productDetailTables = GlobalMethods.getProductDetailFrom(callHistoryDataSI);
        customerDetailTables = GlobalMethods.getCustomerDetailFrom(callHistoryDataSI);
        sortOtherLists();
        setAdapter();
    }

    /**
     * Returns false and shows a snack bar when either date is empty, or when the To date is
     * earlier than the From date.
     */
    private boolean datesValid() {
        boolean invalid = false;
        try {
            String from = tvDateFrom.getText().toString();
            String to = tvDateTo.getText().toString();
            if (!from.isEmpty() && !to.isEmpty()) {
                // Parses "dd-MMM-yyyy" with an English locale so that month abbreviations parse
                // the same whatever the device language is.
                DateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                Date fromDate;
                Date toDate;
                try {
                    fromDate = formatter.parse(from);
                    toDate = formatter.parse(to);
                    // Only a To date strictly before the From date is invalid, so a range that
                    // starts and ends on the same day passes.
                    invalid = toDate.before(fromDate);
                } catch (Exception ex) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error), ColorUtil.getInstance().getC11());
                }
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.please_select_dates), ColorUtil.getInstance().getC11());
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error), ColorUtil.getInstance().getC11());
        }
        if (invalid) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.invalid_date_range), ColorUtil.getInstance().getC11());
            return false;
        }
        return true;

    }

    @Override
    public void onSuccess(BaseModel jsonObject) {

    }

    @Override
    public void onSuccess(BaseModel jsonObject, int requestType) {
        // The spinner stops on every response before the request type is checked.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        Log.e("callListfragment", "Success" + requestType);
        if (jsonObject != null) {
            // Request type 2 comes from updateServer and request type 83 from fetchFromServer. A
            // WSState other than "1" shows the server's message description.
            if (requestType == 2) {
                if (jsonObject.getWSState().equals("1")) {
                    // Only the selected call stays marked as the next call
                    callDetailTableDao callDetailTabDao = daoSession.getCallDetailTableDao();
                    List<callDetailTable> callDetailTables = null;
                    // Every row flagged "Y" or with no flag is reset to "N" in one transaction.
                    // The row for callId is then set to "Y", so at most that one call stays
                    // flagged.
                    callDetailTables = callDetailTabDao.queryBuilder().whereOr(callDetailTableDao.Properties.IsNextCall.eq("Y"), callDetailTableDao.Properties.IsNextCall.isNull()).list();
                    if (callDetailTables.size() > 0) {
                        for (callDetailTable table : callDetailTables) {
                            table.setIsNextCall("N");
                        }
                        callDetailTabDao.updateInTx(callDetailTables);
                    }
                    // Reads the callId field stored by nextCallListner before the request was
                    // sent.
                    List<callDetailTable> calldetaildtable = callDetailTabDao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list();
                    if (calldetaildtable.size() > 0) {
                        calldetaildtable.get(0).setIsNextCall("Y");
                        callDetailTabDao.update(calldetaildtable.get(0));
                    }
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                }
            } else if (requestType == 83) {
                if (jsonObject.getWSState().equals("1")) {
                    // A good history response keeps the search row visible and passes the response
                    // to the background parsing task.
                    parentView.findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
                    fetchDataFromTb(jsonObject);
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                }
            }
        }
    }

    @Override
    public void onSuccess(BaseModel jsonObject, String tag) {

    }

    @Override
    public void onError(String errorCode) {
        // Server errors stop the spinner and show the error code text as a snack bar.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(), parentView, errorCode, ColorUtil.getInstance().getC11());
    }

    @Override
    public void onNetworkError(String error, String tag) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        // Same handling as onError, except the color comes from the color_11 resource rather than
        // ColorUtil.
        Utility.getInstance().showSnackBar(getActivity(), parentView, error, getResources().getColor(R.color.color_11));
    }

    /**
     * The first call creates the adapter, its linear layout manager and item animator. Later calls
     * only push the new lists into the existing adapter. Either way it ends by stopping the
     * spinner.
     */
    private void setAdapter() {
        if (mAdapter == null) {
            // The constructor takes products, customers, then call details. updateList below takes
            // call details, customers, then products, so argument order differs between the two
            // calls.
            mAdapter = new CallHistoryListAdapter(getActivity(), productDetailTables, customerDetailTables, callDetailTables, this);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.updateList(callDetailTables, customerDetailTables, productDetailTables);
        }
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }


    @Override
    public void nextCallListner(String callId) {
        // The call id is stored before the request goes out because the success handler needs it.
        // When offline, nothing is stored or sent.
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            this.callId = callId;
            updateServer(callId);
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Sends the mark-call request as request type 2 with the current timestamp from
     * GlobalMethods.getDateTime. onSuccess handles the reply and flags the call locally.
     */
    private void updateServer(String callIdFromDB) {
        ((LoginActivity) getActivity()).startSppiner();
        String dateTimeStamp = GlobalMethods.getDateTime();
        JSONObject jsonObject = JsonRequests.getMarkCallStatus(callIdFromDB, dateTimeStamp, prefrence.getAuthToken(), prefrence.getUserId());
        if (jsonObject != null) {
            ServerRequest serverRequest = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData", jsonObject, 2, CallHistoryFragment.this, BaseModel.class);
            serverRequest.executeToServer();
        }
    }


    /**
     * Sorts productDetailTables and customerDetailTables in place into the call id order of
     * callDetailTables, so the adapter can read all three lists by the same index.
     */
    private void sortOtherLists() {

        Function<callDetailTable, String> callIdFunction = new Function<callDetailTable, String>() {
            public String apply(callDetailTable c) {
                return c.getCallId();
            }
        };

        // Lists.transform gives a view that reads each call id from callDetailTables on demand; it
        // is not a separate copy.
        List<String> CallIdInMaster = Lists.transform(callDetailTables, callIdFunction);

        Collections.sort(productDetailTables, new Comparator<productDetailTable>() {
            public int compare(productDetailTable callId1, productDetailTable callId2) {
                // Compares positions in the master id order. For example, with master ids [C2,
                // C1], a product for C1 has index 1 and one for C2 has index 0, so C2 sorts first.
                // An id missing from the master list gets -1 and moves to the front. Each
                // comparison scans the id list.
                return CallIdInMaster.indexOf(callId1.getCallId()) - CallIdInMaster.indexOf(callId2.getCallId());
            }
        });
        Collections.sort(customerDetailTables, new Comparator<customerDetailTable>() {
            public int compare(customerDetailTable callId1, customerDetailTable callId2) {
                return CallIdInMaster.indexOf(callId1.getCallId()) - CallIdInMaster.indexOf(callId2.getCallId());
            }
        });
    }

    /**
     * Builds a call detail query for calls whose callListTable row has IsDelivered false, or whose
     * CallStatus equals 3.
     */
    private QueryBuilder<callDetailTable> getQueryBuilderForCallList() {
        // list of queued call
        List<callListTable> callListTabList = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder().where(callListTableDao.Properties.IsDelivered.eq(false)).list();

        // Function to collect call id from call List Tab
        Function<callListTable, String> getCallId = new Function<callListTable, String>() {
            public String apply(callListTable callListTab) {
                return callListTab.getCallId();
            }
        };

        // Gathers the undelivered call ids for the IN clause below.
        List<String> callIdFormCallListTab = Lists.transform(callListTabList, getCallId);

        QueryBuilder<callDetailTable> callDetailTabQueryBuilder =

                QuarirenApplication.getDaoSession()

                        .getCallDetailTableDao().queryBuilder()

                        .whereOr(
                                callDetailTableDao.Properties.CallId.in(callIdFormCallListTab),
                                callDetailTableDao.Properties.CallStatus.eq(
                                        3)
                        );

        return callDetailTabQueryBuilder;

    }

    /**
     * Adds a LIKE condition matching searchString anywhere in the call id when searchString is
     * non-empty; otherwise it returns the builder unchanged.
     */
    private QueryBuilder<callDetailTable> applySerchingByString(
            QueryBuilder<callDetailTable> callDetailTabQueryBuilder) {
        if (TextUtils.isEmpty(searchString)) {

            return callDetailTabQueryBuilder;

        } else {
            callDetailTabQueryBuilder = callDetailTabQueryBuilder
                    .where(callDetailTableDao.Properties.CallId.like("%" + searchString + "%"));

        }

        return callDetailTabQueryBuilder;
    }

    /**
     * Opens the From or To date picker. Both pickers stop at today, and the To picker cannot go
     * earlier than the stored From date.
     */
    private void openDateselectDialog(Boolean isFrom) {
        Calendar calFrom = Calendar.getInstance();
        Calendar calTo = Calendar.getInstance();
        Calendar today = Calendar.getInstance();


        DatePickerDialog dialog = null;
        // When a From date is already shown, the picker opens on that date; otherwise it opens on
        // today.
        if (isFrom) {
            if (!tvDateFrom.getText().toString().isEmpty()) {
                try {
                    // Parses with an English locale, as datesValid does. If parsing fails, the
                    // dialog stays null.
                    Date date = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(tvDateFrom.getText().toString());
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    dialog = new DatePickerDialog(getActivity(), this, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                    calFrom.setTime(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                dialog = new DatePickerDialog(getActivity(), this, today.get(today.YEAR), today.get(today.MONTH), today.get(today.DATE));
                calFrom.setTime(today.getTime());
            }

            // Future dates cannot be picked.
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            dialog.setCancelable(true);
            dialog.show();
        } else {
            // The To picker refuses to open until a From date has been entered.
            if (TextUtils.isEmpty(tvDateFrom.getText().toString().trim())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.select_fromdate), ColorUtil.getInstance().getC11());
                return;
            }
            dialog = new DatePickerDialog(getActivity(), this, today.get(today.YEAR), today.get(today.MONTH), today.get(today.DATE));
            calFrom.setTime(today.getTime());
            calFrom.set(calFrom.MONTH, month);
            calFrom.set(calFrom.YEAR, year);
            Calendar cal = Calendar.getInstance();
            if (cal.get(Calendar.MONTH) == month) {
                calFrom.set(calFrom.DATE, cal.get(Calendar.DATE));
            } else {
                calFrom.set(calFrom.DATE, calFrom.getActualMaximum(calFrom.DATE));
            }
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            // The minimum To date comes from the year, month and day stored by onDateSet. The time
            // of day is kept from now, which does not change the day the picker allows.
            calTo.set(calTo.DATE, day);
            calTo.set(calTo.MONTH, month);
            calTo.set(calTo.YEAR, year);
            dialog.getDatePicker().setMinDate(calTo.getTime().getTime());
            dialog.show();
        }
    }


    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // GlobalMethods.getAppointmentDate builds the display text, which datesValid and
        // openDateselectDialog later parse as "dd-MMM-yyyy".
        String date = GlobalMethods.getAppointmentDate(year, month, dayOfMonth, true);
        if (tag.equals("START")) {
            tvDateFrom.setText(date);
            // Picking a From date clears the To date and stores the From day, so the next To
            // picker uses it as its minimum and a To date earlier than the new From date cannot be
            // left in place.
            tvDateTo.setText("");
            this.month = month;
            this.year = year;
            day = dayOfMonth;
        } else if (tag.equals("END")) {
            tvDateTo.setText(date);
        }

    }


}
