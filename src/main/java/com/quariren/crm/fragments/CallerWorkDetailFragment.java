package com.quariren.crm.fragments;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.R;
import com.quariren.crm.activity.WorkDetailsActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ChangeServiceChargeListner;
import com.quariren.crm.interfaces.GeoFenceSkipCallBack;
import com.quariren.crm.interfaces.HappyCodeListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.AnalyticsUtility;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.SharedPreference;

import fenraDor.AppIconTable;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;

import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Pattern;

public class CallerWorkDetailFragment extends Fragment implements AppConts, View.OnClickListener, ListSelectListener, ServerResponseListener,
        ChangeServiceChargeListner, GeoFenceSkipCallBack {
    private static CallerWorkDetailFragment callerWorkDetailFragment;
    public boolean isDraftButtonClicked;
    public boolean isSubmitButtonClicked;
    private View parentView;
    private TextView tvCheckList;
    private TextView tvTotalCharge;
    private TextView tvCallClosure;
    private CallMapFragment.OnFragmentInteractionListener mListener;
    private DatePickerDialog dialog;
    private Calendar minCalendar;
    private Calendar maxCalendar;
    private Calendar calendar;
    private CompanyPreference prefrence;
    private boolean isSetStDateTime;
    private boolean isShowSubmitButton;
    private ImageView barScanner;
    private String endDate;
    private String callType;
    private TextView tvRefresh;
    private TextView tvServiceCharge;
    private ImageView edCal, sdCal;
    private TextView tvStartDateTm;
    private LinearLayout llPendingHeading;
    private TextView tvEndDateTm;
    private LinearLayout llReason, llServicelevel, llApprover, llService, llTypeCall;
    private TextView reason, typeOfCall, approver;
    private String callId;
    private RadioButton rbNew;
    private ArrayList<PopUpValues> reasonList;
    private ArrayList<PopUpValues> pendingReasonList;
    private ArrayList<PopUpValues> approverList;
    private LinearLayout rlAddOtherCharge;
    private ArrayList<PopUpValues> serviceList;
    private int serviceLevelSelectedPosition = 0;
    private int otherChasgePos = -1;
    private int pendingPos = -1;
    private ImageView minusIcon, tcMinusIcon;
    private TextView remark, chargable, discount;
    private EditText tvRemark;
    private ImageView pendingPart;
    private TextView pendingPartLabel;
    private TextView pendingReason;
    private EditText pendingRemark;
    private TextView headingRemark;
    private LinearLayout llChargable;
    private TextView tvService;
    private TableLayout tb_serviceDiscount,tb_partDiscount;
    private ImageView imDiscount, imChargeDiscount, imAddOhterCharge;
    private TextView tvServiceLevel;
    private TextView tvServiceIdentification;
    private LinearLayout llApproverInfo;
    private TextView approverInfo, reasonInfo;
    private TextView tvActiveOCChargeType;
    private EditText tvDiscount;
    private TextView tvReason;
    private TextView tvApprover;
    private LinearLayout llApproverRsnHeading;
    // tc view
    private LinearLayout llTcReason, llTcApprover, llReasonInfo;
    private TextView tcHeadingReason, tcHeadingAprover, tcHeadingDiscount, tcHeadingRemark;
    private TextView tvTcReason;
    private TextView tvTcApprover;
    private EditText tvTcDiscount;
    private EditText tvTcRemark;
    private TextView tvActiveOCAmount;
    private ArrayList<PopUpValues> callTypeList, instalAreaList, instalAreaLocList, chargeLst, chargableArray;
    private LinkedHashSet<PopUpValues> serviceLevelList;
    private LinkedHashSet<String> serviceLevelListcode;
    private int callTypePosition = 0, instAreaPos = 0, instLocPosition = 0, upperHieracyPos = 0, chargablePos = -1, servicePosition = 0;
    private LinearLayout llStartDate, llEndDate;
    private long selectedRowId;
    private EditText addvanceAmount, addvanceAmountReceiptNo;
    private TextView tvTotalPartCharge;
    private HashMap<Integer, String> symptomUniqueHashMap;
    private LinearLayout llPending;
    private RadioButton existing, radioPending, radioClose;
    private RadioGroup radioPendingClose;
    private AppIconTable appIconTable;
    private TextView tvInstallitionArea;
    private TextView tvInstLoc;
    private Date registramtionTime;
    private Date allocationTime;
    private masterDataTableDao masterDateTablesDao;
    private ImageView faultPart;
    private LinearLayout llFaultPart, llArea, llLoc;
    private TextView tvColllection;
   private String comparableDate;
    private EditText closeRemark;
    private RadioGroup radioPartProduct;
    private EditText edTechnicanRemark;
    private boolean isWorkStarted;
    private String strServiceChar;
    private String isPartIsSelected = "";
    private boolean isPartChecked = false;
    private String serviceLevelCode;
    private String complaintCode;
    private String customerCode;
    private boolean isClearEndDate;
    private TextView tvSubmit;
    private boolean isDraft = false;
    // rejects any input that contains non-ASCII characters (e.g. emoji)
    private final InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Encoding to US-ASCII throws CharacterCodingException for non-ASCII input, which
                // also ends in "" below; the regex check after it applies the same rule.
                StandardCharsets.US_ASCII.newEncoder().encode(CharBuffer.wrap(source));
                Pattern emoji = Pattern.compile("[^\\x00-\\x7F]");
                if (emoji.matcher(source).find())
                    return "";
                return null;
            } catch (CharacterCodingException x) {
            }
            return "";
        }

    };
    private SubmitCallData submitData;
    private Intent singleLocServiceIntent;
    private String geoFenceEnable = "";
    private boolean isBroadcastRegistered = false;
    private HappyCodeListner happyCodelistner;
    /**
     * Fires once per location fix requested for a draft or submit; it unregisters itself, so a new
     * fix needs a fresh registration.
     */
    BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both click flags are reset first so the buttons work again whatever branch follows.
            isDraftButtonClicked = false;
            isSubmitButtonClicked = false;
            ((WorkDetailsActivity) getActivity()).stopSppiner();
            if (singleLocServiceIntent != null) {
                context.stopService(singleLocServiceIntent);
            }
            // The flag is cleared together with the unregister so onDestroy does not unregister a
            // second time, which would throw IllegalArgumentException.
            context.unregisterReceiver(mMessageReceiver);
            isBroadcastRegistered = false;
            customerDetailTable customerDetailTable = (customerDetailTable) QuarirenApplication
                    .getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();

            // On a failed geofence check only call status 3 and 2 show a dialog; with any other
            // status, or when geoFenceEnable holds neither matching key, nothing happens and the
            // spinner has already stopped.
            if (!GlobalMethods.validateGeofence(customerDetailTable, getActivity(), intent)) {
                if (submitData.getCallStatus() == 3) {
                    // The "_M" key is checked before "_O", so when both are configured alertDialog
                    // gets true.
                    if (geoFenceEnable.contains("PENDING_M")) {
                        GlobalMethods.alertDialog(true, getActivity(), CallerWorkDetailFragment.this);
                    } else if (geoFenceEnable.contains("PENDING_O")) {
                        GlobalMethods.alertDialog(false, getActivity(), CallerWorkDetailFragment.this);

                    }
                } else if (submitData.getCallStatus() == 2) {
                    if (geoFenceEnable.contains("CLOSE_M")) {
                        GlobalMethods.alertDialog(true, getActivity(), CallerWorkDetailFragment.this);
                    } else if (geoFenceEnable.contains("CLOSE_O")) {
                        GlobalMethods.alertDialog(false, getActivity(), CallerWorkDetailFragment.this);
                    }
                }
            } else {
                // A draft is saved only in the local database, while a full submit goes to the
                // server.
                if (isDraft) {
                    submitDataInDb(true);
                    isDraftButtonClicked = false;
                    //save call for log
                    AnalyticsUtility.getInstance().logCallDraftEvent(callId,submitData.getCallStatus(),new SharedPreference(getContext()).getCurrentCompany());
                } else {
                    submitDataOnServer();
                }

            }
        }
    };
    private boolean isCallForClosure;
    private boolean isBarScFrStickerNo = false;

    private static final int DELAY_TIME = 2000;
    private final static int MAXIMUM_YEAR = -50;

    /**
     * Keeps the newest instance in a static field so the one-argument getInstance can return it;
     * each call replaces the previous one.
     */
    public static CallerWorkDetailFragment getInstance(String callId, boolean isCallForClosure, Context listner) {
        callerWorkDetailFragment = new CallerWorkDetailFragment();
        callerWorkDetailFragment.callId = callId;
        callerWorkDetailFragment.isCallForClosure = isCallForClosure;
        callerWorkDetailFragment.happyCodelistner = (HappyCodeListner) listner;
        return callerWorkDetailFragment;
    }

    /**
     * callId is not used; this returns whatever instance the three-argument getInstance last
     * built, or null if it was never called.
     */
    public static CallerWorkDetailFragment getInstance(String callId) {
        return callerWorkDetailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        parentView = inflater.inflate(R.layout.caller_wd_item, container, false);
        // Values from the arguments Bundle replace the callId and isCallForClosure set by
        // getInstance; getArguments() must not be null here or this throws.
        callId = getArguments().getString("callId", "");
        isCallForClosure = getArguments().getBoolean("call_closure", false);
        this.findViews();
        this.setIcon();
        this.createObjects();

        fetchAllPopUpList();
        // Read after the lists start loading; the receiver only reads it once a location broadcast
        // arrives.
        geoFenceEnable = AppConfig.getInstance().getGeoFenceEnable();
        return parentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before any view exists, so a broadcast arriving early still
        // reaches the receiver; the flag tells onDestroy whether an unregister is still owed.
        isBroadcastRegistered = true;
        getActivity().registerReceiver(mMessageReceiver, new IntentFilter("com.servitium.crm.ON_LOCATION_RECEIVE"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The receiver may already have unregistered itself in onReceive, so only unregister while
        // the flag is set.
        if (isBroadcastRegistered) {
            getActivity().unregisterReceiver(mMessageReceiver);
            isBroadcastRegistered = false;
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    private void setVisibilityOnRadioButton(int pending, int close) {
        radioPending.setVisibility(pending);
        radioClose.setVisibility(close);
    }

    /**
     * Queries run off the main thread; the views are filled only in onPostExecute, on the main
     * thread.
     */
    private void fetchAllPopUpList() {
          /* load the pop-up lists in the background */
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((WorkDetailsActivity) getActivity()).startSppiner();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                /*initilize the list*/
                createCallType();
                createReasonList();
                createApproverList();
                createPendingReasonList();
                createInstalAreaList();
                createInstalLocList();
                createChargeList();
                createServiceList();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The fragment may be detached before the task ends; without this check the cast
                // and view updates would fail.
                if (getActivity() != null) {
                    ((WorkDetailsActivity) getActivity()).stopSppiner();
                    setTextOnViews();

                    addTextWatcherOnView();
                }
            }
        }.execute();
    }

    /**
     * Cleared first so a repeated call does not duplicate entries.
     */
    public void createServiceList() {
        serviceList.clear();
        PopUpValues serviceValues = new PopUpValues();
        serviceValues.setValue("1");
        serviceValues.setName(getResources().getString(R.string.service_and_parts));
        serviceList.add(serviceValues);
        // Customers of type "CFA" get no parts-call option, so the list has two entries ("1", "6")
        // instead of three ("1", "2", "6").
        if(!"CFA".equals(submitData.getCustCustomerType())){
            PopUpValues serviceValues1 = new PopUpValues();
            serviceValues1.setName(getResources().getString(R.string.parts_call));
            serviceValues1.setValue("2");
            serviceList.add(serviceValues1);
        }
        PopUpValues serviceValues2 = new PopUpValues();
        serviceValues2.setName(getResources().getString(R.string.recomended_for_product_replacement));
        serviceValues2.setValue("6");
        serviceList.add(serviceValues2);
    }

    /**
     * serviceLevelList is a LinkedHashSet, so entries keep insertion order with "Select" first,
     * and the database ordering by description is kept.
     */
    private void createServiceCodeList() {
        List<masterDataTable> list = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
        // When no SLEV rows exist the list stays empty, with no "Select" entry either.
        if (list.size() > 0) {

            PopUpValues values = new PopUpValues();
            values.setValue(ParserString.SELECT_VALUE);
            values.setName("Select");
            serviceLevelList.add(values);
            for (masterDataTable tables : list) {
                PopUpValues values2 = new PopUpValues();
                values2.setValue(tables.getLookupCode());
                values2.setName(tables.getDescription());
                serviceLevelList.add(values2);
            }
        }
    }


    /**
     * Unlike createServiceList, this does not clear chargeLst, so each call appends another full
     * set.
     */
    private void createChargeList() {
        List<masterDataTable> list = masterDateTablesDao.queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("CHARGETP"), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        // The "Select" placeholder is added only when at least one row exists; otherwise the list
        // stays empty.
        if (list.size() > 0) {
            PopUpValues values = new PopUpValues();
            values.setValue(ParserString.SELECT_VALUE);
            values.setName("Select");
            chargeLst.add(values);

            // String.compareTo is case-sensitive, so "Zone" sorts before "area"; every description
            // must be non-null or the sort throws.
            Collections.sort(list, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable o1, masterDataTable o2) {
                    return o1.getDescription().compareTo(o2.getDescription());
                }
            });
            for (masterDataTable tables : list) {
                PopUpValues values1 = new PopUpValues();
                values1.setValue(tables.getLookupCode());
                values1.setName(tables.getDescription());
                chargeLst.add(values1);
            }
        }
    }

    private void createInstalLocList() {
        List<masterDataTable> list = masterDateTablesDao.queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("IBLOC"), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (list.size() > 0) {
            PopUpValues values = new PopUpValues();
            values.setValue(ParserString.SELECT_VALUE);
            values.setName("Select");
            instalAreaLocList.add(values);
            Collections.sort(list, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable o1, masterDataTable o2) {
                    return o1.getDescription().compareTo(o2.getDescription());
                }
            });
            // Matching is by description, ignoring case and surrounding spaces, against the text
            // already shown in tvInstLoc.
            for (masterDataTable tables : list) {
                PopUpValues values1 = new PopUpValues();
                if (tables.getDescription().equalsIgnoreCase(tvInstLoc.getText().toString().trim())) {
                    // This is the index in the sorted query list, one less than the row's position
                    // in instalAreaLocList because of the leading "Select" entry; for example the
                    // third sorted row gives 2 but sits at 3. With no match the earlier value
                    // stays.
                    instLocPosition = list.indexOf(tables);
                }
                values1.setValue(tables.getLookupCode());
                values1.setName(tables.getDescription());
                instalAreaLocList.add(values1);
            }
        }
    }

    private void createInstalAreaList() {
        List<masterDataTable> list = masterDateTablesDao.queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("IBAREA"), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (list.size() > 0) {
            PopUpValues values = new PopUpValues();
            values.setValue(ParserString.SELECT_VALUE);
            values.setName("Select");
            instalAreaList.add(values);
            Collections.sort(list, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable o1, masterDataTable o2) {
                    return o1.getDescription().compareTo(o2.getDescription());
                }
            });
            for (masterDataTable tables : list) {
                PopUpValues values1 = new PopUpValues();
                // As with the location list, the match uses the displayed installation area text,
                // ignoring case.
                if (tables.getDescription().equalsIgnoreCase(tvInstallitionArea.getText().toString().trim())) {
                    // The index does not count the "Select" entry, so it is one below the row's
                    // position in instalAreaList.
                    instAreaPos = list.indexOf(tables);
                }
                values1.setValue(tables.getLookupCode());
                values1.setName(tables.getDescription());
                instalAreaList.add(values1);
            }
        }
    }


    private void createPendingReasonList() {
        // Fetches just one PRES row to learn its parent lookup type; the full list is loaded
        // below.
        List<masterDataTable> list = masterDateTablesDao.queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("PRES"), masterDataTableDao.Properties.DeleteFlag.eq("F"))
                .limit(1).list();
        if (list.size() > 0) {
            List<masterDataTable> dataTables;
            // pending reasons may depend on the call type
            if ("CTYP".equalsIgnoreCase(list.get(0).getParentLookupType())) {
                dataTables = new ArrayList<>();
                // With no call type set the filtered list stays empty and pendingReasonList ends
                // up with only "Select".
                if (!TextUtils.isEmpty(submitData.getCallTypeOfCall())) {
                    dataTables = masterDateTablesDao.queryBuilder()
                            .where(masterDataTableDao.Properties.MasterType.eq("PRES"),
                                    masterDataTableDao.Properties.ParentLookupCode.eq(submitData.getCallTypeOfCall()), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                }
            } else {
                dataTables = masterDateTablesDao.queryBuilder()
                        .where(masterDataTableDao.Properties.MasterType.eq("PRES"), masterDataTableDao.Properties.DeleteFlag.eq("F"))
                        .list();
            }
            PopUpValues values = new PopUpValues();
            values.setValue(ParserString.SELECT_VALUE);
            values.setName("Select");
            pendingReasonList.add(values);
            Collections.sort(dataTables, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable o1, masterDataTable o2) {
                    return o1.getDescription().compareTo(o2.getDescription());
                }
            });
            for (masterDataTable tables : dataTables) {
                PopUpValues values1 = new PopUpValues();
                // pendingPos stays -1 when no reason matches the displayed text; like the other
                // positions it does not count the "Select" entry.
                if (tables.getDescription().equalsIgnoreCase(pendingReason.getText().toString().trim())) {
                    pendingPos = dataTables.indexOf(tables);
                }
                values1.setValue(tables.getLookupCode());
                values1.setName(tables.getDescription());
                pendingReasonList.add(values1);
            }
        }
    }


}
