/*
 * Shows and handles the cancel form for one call. It reads the call's stored start and end times,
 * cancel reason, remark, extra charge rows and attached documents from the local database, and
 * records each user choice in the shared SubmitCallData singleton. onCreateView must find views,
 * load icons, build the image adapter and create the shared objects before setTextOnViews fills
 * the form. The reason and charge pick lists are loaded afterwards on a background task. Draft
 * stores the call locally with status 11 and flags it as a draft. Submit first stores the same
 * data locally and then builds a JSON update through WorkDetailsActivity and sends or queues it,
 * after an optional geofence check that waits for a one-time location broadcast.
 */
package com.quariren.crm.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.quariren.crm.AsynTaskClasses.DocumentAsyncTask;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.activity.WorkDetailsActivity;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.OtherChargeModel;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.GeoFenceSkipCallBack;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.services.OneTimeLocationFetchService;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.AnalyticsUtility;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.otherChargeTable;
import fenraDor.otherChargeTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class CancelCallFragment extends Fragment implements View.OnClickListener,
                                                            ListSelectListener,
                                                            AppConts,
                                                            RemoveImageListner,
                                                            ImageNameListner,
                                                            PermissionListener, GeoFenceSkipCallBack {
    /**
     * Event type stamped on every document that setTextOnViews rebuilds from the database for this
     * call.
     */
    private static final String EVENT_TYPE = "CALL";
    public static final String SERVICE_TYPE = "updateCall";
    private boolean isViewVisible;
    private View parentView;
    private LinearLayout llStartDate;
    private TextView tvStartDateTm;
    private LinearLayout llEndDate;
    private TextView tvEndDateTm;
    private Calendar calendar;
    private CustomImageDialog customImageDialog;
    private DatePickerDialog dialog;
    private ImageView addOtherCharge;
    private LinearLayout llReason;
    private TextView tvReason;
    /**
     * Counter that gives each inflated charge row its position tag. It only grows, so a position
     * is never reused within this fragment instance.
     */
    private int chargePos=0;
    private TextView tcRemark;
    private EditText tvTcRemark;
    private TextView tvSubmit;
    private RecyclerView recycleView;
    private ImageListAdapter imageAdapter;
    private LinearLayout rlAddOtherCharge;
    /**
     * Index last picked in the charge-type popup. One value is shared by all rows and passed as
     * the initial selection when any row's popup opens.
     */
    private int otherChasgePos=0;
    private TextView tvOtherCharge;
    private TextView tvAmount;
    /**
     * Reason pick list. createReasonList fills it on a background thread, and showReasonDialog
     * shows an error snackbar while it is still empty.
     */
    private ArrayList<PopUpValues> reasonList;
    private ArrayList<PopUpValues> chargableArray;
    private ArrayList<OtherChargeModel> otherCahrgeLst;
    private ArrayList<PopUpValues> chargeLst;
    private String imageName;
    /**
     * Process-wide singleton holding the values that submitDataInDb and saveOnServer later read.
     * createObjects replaces its charge and image lists with new empty ones each time the view is
     * built.
     */
    private SubmitCallData submitData;
    private String imageId;
    /**
     * Registration and allocation times of the call. validateDateTimeSelected compares a chosen
     * start time against the allocation time, or against the registration time when no allocation
     * time is stored.
     */
    private Date registramtionTime;
    private Date allocationTime;
    private CompanyPreference preference;
    private Calendar maxCalendar;
    private Calendar minCalendar;
    /**
     * Start time with the current year inserted, kept in the form that DateFormating.mCompairDate
     * compares. The end-time check needs it, so it must be set before an end time is chosen.
     */
    private String comparableDate;
    /**
     * Chooses the branch in validateDateTimeSelected. The end-date click sets it to false, so the
     * confirm dialog always goes to the end-time branch.
     */
    private boolean isSetStDateTime;
    private masterDataTableDao mstrDataTblDao;
    /**
     * TextView of the charge row whose popup is currently open. onItemSelect reads its position
     * tag and its OtherCharges tag to know which row to update.
     */
    private TextView tvActiveOCChargeType;
    private String callId;
    /**
     * Maps a charge row's position tag to its chosen charge type code, so the same type cannot be
     * picked on two rows. Only rows that can still be edited are entered.
     */
    private HashMap<Integer, String> symptomUniqueHashMap;
    private AppIconTable appIconTable;
    /**
     * Geofence setting read in onCreateView. "NO" turns the location check off. Any text
     * containing "CANCEL" asks for a location check, and "CANCEL_M" or "CANCEL_O" choose how the
     * out-of-range dialog is shown.
     */
    private String geoFenceEnable = "";
    /**
     * Year-qualified end time built in setTextOnViews and rebuilt in validateDateTimeSelected from
     * the picked end time.
     */
    private String endDate;
    /**
     * Remembers whether the last click was Draft or Submit, because the geofence path finishes
     * asynchronously in the receiver or in proceedWithResult and must then choose between a local
     * save and a server send.
     */
    private boolean isDraft=false;
    /**
     * True while mMessageReceiver is registered. Both onDestroy and the receiver itself unregister
     * it, and this flag makes sure only one of them does so.
     */
    private boolean isBroadcastRegistered = false;

    /**
     * Builds the fragment with a call id set directly on the field. onCreateView later replaces
     * that value with the "callId" entry of the fragment arguments, or with an empty string when
     * the key is missing.
     */
    public static CancelCallFragment getInstance(String data) {
        CancelCallFragment fragmentClass=new CancelCallFragment();
        fragmentClass.callId = data;
        return fragmentClass;
    }

    /**
     * Steps run in a fixed order: views first, then the adapter and the icon table that
     * inflateOtherChargeLayout needs, then the DAO and shared lists, then the stored call data,
     * and last the background load of the pick lists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.cancel_fragment, container, false);
        callId = getArguments().getString("callId","");
        findViews();
        setAdapter();
        setIcon();
        createObjects();
        setTextOnViews();
        fetchAllPopUpList();
        geoFenceEnable = AppConfig.getInstance().getGeoFenceEnable();
        return parentView;
    }

    /**
     * Registers the location receiver as soon as the fragment is created, with
     * RECEIVER_NOT_EXPORTED so that only broadcasts from this app reach it. The receiver is
     * therefore already listening when a geofence check starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isBroadcastRegistered = true;
        ContextCompat.registerReceiver(getActivity(), mMessageReceiver,
                new IntentFilter("com.servitium.crm.ON_LOCATION_RECEIVE"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Unregisters the receiver only if the receiver has not already unregistered itself after
     * handling a location.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(isBroadcastRegistered) {
            getActivity().unregisterReceiver(mMessageReceiver);
            isBroadcastRegistered = false;
        }
    }

    /**
     * The start-date row is disabled and has no click listener, so only the end time can be
     * changed here. The start time comes from the database.
     */
    private void findViews() {
        llStartDate = parentView.findViewById(R.id.ll_start_date);
        tvStartDateTm = parentView.findViewById(R.id.tv_start_date_tm);
        llEndDate = parentView.findViewById(R.id.ll_end_date);
        tvEndDateTm = parentView.findViewById(R.id.tv_end_date_tm);

        addOtherCharge = parentView.findViewById(R.id.add_other_charge);
        llReason = parentView.findViewById(R.id.ll_reason);
        tvReason = parentView.findViewById(R.id.tv_reason);
        tcRemark = parentView.findViewById(R.id.tc_remark);
        tvTcRemark = parentView.findViewById(R.id.tv_tc_remark);
        tvSubmit = parentView.findViewById(R.id.tv_submit);
        rlAddOtherCharge = parentView.findViewById(R.id.ll_add_other_charge);
        recycleView = parentView.findViewById(R.id.image_list);

        parentView.findViewById(R.id.tv_draft).setOnClickListener(this);
        parentView.findViewById(R.id.tv_submit).setOnClickListener(this);
        llStartDate.setClickable(false);
        llStartDate.setEnabled(false);
        llEndDate.setOnClickListener(this);
        addOtherCharge.setOnClickListener(this);
        llReason.setOnClickListener(this);
        parentView.findViewById(R.id.img_attach).setOnClickListener(this);
    }

    /**
     * Attached documents are shown in a horizontal list. The adapter reports removals back to this
     * fragment through RemoveImageListner.
     */
    private void setAdapter(){
        imageAdapter = new ImageListAdapter(getActivity(),this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false);
        recycleView.setLayoutManager(manager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(imageAdapter);
    }

    /**
     * Uses the first stored icon row, or an empty AppIconTable when none exists. Each image keeps
     * the user_icon placeholder while its URL loads.
     */
    private void setIcon(){
        List<AppIconTable> iconTbl = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!iconTbl.isEmpty()) {
            appIconTable = iconTbl.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(addOtherCharge);
        Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.sd_cal));
        Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.ed_cal));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.iv_arrow));
    }

    /**
     * Shows or hides the submit/draft button bar as GlobalMethods.isShowSubmitBtn decides for this
     * call's list and detail rows.
     */
    private void checkCallStatus(callListTable currentCall, callDetailTable currentCallDetail) {
        if (GlobalMethods.isShowSubmitBtn(currentCall,currentCallDetail)) {
            parentView.findViewById(R.id.ll_submit_draft).setVisibility(View.VISIBLE);
        } else {
            parentView.findViewById(R.id.ll_submit_draft).setVisibility(View.GONE);
        }
    }

    /**
     * Builds both pick lists off the main thread while the activity spinner runs. The spinner is
     * stopped only if the fragment is still attached when the task ends.
     */
    private void fetchAllPopUpList() {
        AsyncTask<Void, Void, Void> asncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((WorkDetailsActivity)getActivity()).startSppiner();
            }
            @Override
            protected Void doInBackground(Void... voids) {
                createReasonList();
                createChargeList();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (getActivity() != null)
                ((WorkDetailsActivity)getActivity()).stopSppiner();
            }
        };
        asncTask.execute();
    }

    /**
     * Fills chargeLst with active "CHARGETP" master rows sorted by description, after a leading
     * "Select" entry. When no such rows exist the list stays empty, without the "Select" entry
     * either.
     */
    private void createChargeList() {
        List<masterDataTable> list = mstrDataTblDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CHARGETP"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (list.size() > 0) {
            PopUpValues value = new PopUpValues();
            value.setValue(ParserString.SELECT_VALUE);
            value.setName("Select");
            chargeLst.add(value);
            // The list is sorted with String.compareTo, which is case-sensitive, so descriptions
            // starting with a capital letter come before lowercase ones.
            Collections.sort(list, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable o1, masterDataTable o2) {
                    return o1.getDescription().compareTo(o2.getDescription());

                }
            });
            for (masterDataTable item:list) {
                PopUpValues value1 = new PopUpValues();
                value1.setValue(item.getLookupCode());
                value1.setName(item.getDescription());
                chargeLst.add(value1);
            }
        }
    }

    /**
     * Reads a single active "CRES" row only to learn the reason list's parent lookup type. If that
     * is "CTYP", reasons are limited to those whose parent code equals the call's call type.
     * Otherwise every active reason is listed.
     */
    private void createReasonList() {
        List<masterDataTable> list = mstrDataTblDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CRES"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).limit(1).list();
        if (list.size() > 0) {
            List<masterDataTable> rsnList = null;
            if("CTYP".equalsIgnoreCase(list.get(0).getParentLookupType())) {
                 // With a "CTYP" parent but no call type set, rsnList stays empty, so the popup
                 // holds only the "Select" entry.
                 rsnList = new ArrayList<>();
                if (!TextUtils.isEmpty(submitData.getCallTypeOfCall())) {
                    rsnList = mstrDataTblDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CRES"),
                            masterDataTableDao.Properties.ParentLookupCode.eq(submitData.getCallTypeOfCall()),
                            masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                }
            } else {
                rsnList = mstrDataTblDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CRES"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            }
            // The "Select" entry is added whenever at least one reason row exists, even if the
            // filtered list turns out empty.
            PopUpValues value = new PopUpValues();
            value.setValue(ParserString.SELECT_VALUE);
            value.setName("Select");
            reasonList.add(value);
            Collections.sort(rsnList, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable o1, masterDataTable o2) {
                    return o1.getDescription().compareTo(o2.getDescription());
                }
            });
            for (masterDataTable item:rsnList) {
                PopUpValues value1 = new PopUpValues();
                value1.setValue(item.getLookupCode());
                value1.setName(item.getDescription());
                reasonList.add(value1);
            }
        }
    }

    /**
     * Creates the DAO, calendars, lists and preferences that the later steps use. It also clears
     * the singleton's charge and image lists, so data left from an earlier form does not carry
     * over.
     */
    private void createObjects() {
        mstrDataTblDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
        calendar = Calendar.getInstance();
        maxCalendar = Calendar.getInstance();
        minCalendar = Calendar.getInstance();
        submitData = SubmitCallData.getInstance();
        otherCahrgeLst = new ArrayList<>();
        chargeLst = new ArrayList<>();
        reasonList = new ArrayList<>();
        preference = new CompanyPreference(getActivity());
        submitData.setOtherCharges(new ArrayList<SubmitCallData.OtherCharges>());
        submitData.setCallDetailImageList(new ArrayList<SubmitCallData.DocValue>());
        // Builds a YES/NO pick list that maps "YES" to "1" and "NO" to "0".
        String[] chargableData = {"YES", "NO"};
        chargableArray=new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            PopUpValues pValues = new PopUpValues();
            pValues.setName(chargableData[i]);
            if (i==0){
                pValues.setValue("1");
            } else {
                pValues.setValue("0");
            }
            chargableArray.add(pValues);
        }
        symptomUniqueHashMap = new HashMap<>();
    }

    /**
     * Loads the call's list and detail rows and copies the stored values into both the views and
     * the singleton. Only the first matching row of each table is used.
     */
    private void setTextOnViews() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        masterDataTableDao masterDataDao = daoSession.getMasterDataTableDao();
        daoSession.getUserHierarchyTableDao();
        callDetailTableDao callTableDao = daoSession.getCallDetailTableDao();
        callListTableDao calListTblDao = daoSession.getCallListTableDao();

        List<callListTable> calListTblLst = calListTblDao.queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).list();
        List<callDetailTable> callDetailTblList = callTableDao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list();

        String currentStartDate = callDetailTblList.get(0).getWorkStartDateTime();
        registramtionTime = callDetailTblList.get(0).getRegistrationDateTime();
        allocationTime = callDetailTblList.get(0).getAllocationDateTime();
        if(currentStartDate != null) {
            submitData.setCallStartDate(currentStartDate);
            tvStartDateTm.setText(currentStartDate);
            // For a stored start such as "05-Mar 10:30", the split gives "05-Mar" and "10:30", so
            // comparableDate becomes "05-Mar-" plus the current year, then a space and "10:30".
            String[] starDateTime = currentStartDate.split("\\ ");
            comparableDate = starDateTime[0] + "-" + String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + " " + starDateTime[1];
        }

        String currentEndDate = callDetailTblList.get(0).getWorkEndDateTime();
        if(currentEndDate != null) {
            submitData.setCallEndDate(currentEndDate);
            tvEndDateTm.setText(currentEndDate);
            String[] endDateTime = currentEndDate.split("\\ ");
            endDate = endDateTime[0] + "-" + String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + "- " + endDateTime[1];
        }

        // The reason starts at -1, which the submit button treats as "no reason". It changes only
        // when the stored code matches an active "CRES" entry, in which case that entry's
        // description is shown and the code is parsed as an int.
        submitData.setCallCancelReason(-1);
        String canCancelRsn = String.valueOf(callDetailTblList.get(0).getCancelReason());
        if (!TextUtils.isEmpty(canCancelRsn)) {
            List<masterDataTable> cancelRsnList = masterDataDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CRES"),
                    masterDataTableDao.Properties.LookupCode.eq(canCancelRsn),
                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (cancelRsnList.size() > 0) {
                tvReason.setText(cancelRsnList.get(0).getDescription());
                submitData.setCallCancelReason(Integer.parseInt(canCancelRsn));
            }
        }

        // Current and previous status both start from the stored status. submitDataInDb later
        // overwrites the current one with 11.
        submitData.setCallStatus(callDetailTblList.get(0).getCallStatus());
        submitData.setPreviousCallStatus(callDetailTblList.get(0).getCallStatus());

        if (!TextUtils.isEmpty(callDetailTblList.get(0).getPreviousRemark())) {
            submitData.setCallPendingRemark(callDetailTblList.get(0).getPreviousRemark());
            tvTcRemark.setText(callDetailTblList.get(0).getPreviousRemark());
        }

        List<otherChargeTable> otherChargeTbList = QuarirenApplication.getDaoSession().getOtherChargeTableDao().queryBuilder().where(otherChargeTableDao.Properties.CallId.eq(callId)).list();
        // Each saved charge is rebuilt as a row at the end of the container. With no saved
        // charges, one empty row is added so the form always shows at least
        // one charge row.
        if (otherChargeTbList.size() > 0) {
            for (int index = 0; index < otherChargeTbList.size(); index++) {
                setTextOnOtherCharge(otherChargeTbList.get(index),masterDataDao,index);
            }
        } else {
            inflateOtherChargeLayout(null);
        }

        // Keeps the singleton's remark in step with the text box, trimmed, on every edit.
        tvTcRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setCallPendingRemark(s.toString().trim());
            }
        });

        // Rebuilds the attachment list from the comma-separated document ids stored on the call.
        // Ids without a matching DocumentTable row are skipped. Rebuilt documents go only into the
        // adapter, not into the singleton's image list that createObjects just cleared.
        checkCallStatus(calListTblLst.get(0), callDetailTblList.get(0));
        String docId = callDetailTblList.get(0).getCallDetailDocId();
        if (!TextUtils.isEmpty(docId)) {
            String[] docIdArray = docId.split("\\,");
            for (int i=0; i < docIdArray.length; i++) {
                DocumentTable docTb = (DocumentTable) daoSession.getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(docIdArray[i])).unique();
                if (docTb != null) {
                    SubmitCallData.DocValue docValue = new SubmitCallData.DocValue();
                    docValue.setFilepath(docTb.getDocLocalPath());
                    docValue.setFileType(docTb.getFileType());
                    docValue.setDocname(docTb.getDocName());
                    docValue.setFileSize(docTb.getFileSize());
                    docValue.setDocId(docTb.getDocTypeId());
                    docValue.setEventType(EVENT_TYPE);
                    // The URI is built from the document's local path, and the MIME type is then
                    // worked out from that URI.
                    docValue.setUri(Uri.fromFile(new File(docTb.getDocLocalPath())));
                    docValue.setMimeType(GlobalMethods.getMimeTypeFromUri(getContext(),docValue.getUri()));
                    imageAdapter.addObject(docValue);
                }
            }
        }
    }

    /**
     * Rebuilds one stored charge as a form row, but only if its charge type is still an active
     * "CHARGETP" entry. Other stored charges are skipped. The index argument is not used as
     * passed: it is replaced with the index of the row just added.
     */
    private void setTextOnOtherCharge(otherChargeTable otherChargeTables, masterDataTableDao masterDateTables, int index) {
        if (!TextUtils.isEmpty(otherChargeTables.getChargeTypeId())) {
            List<masterDataTable> chargeType = masterDateTables.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CHARGETP"),
                    masterDataTableDao.Properties.LookupCode.eq(otherChargeTables.getChargeTypeId()),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (chargeType.size() > 0) {
                SubmitCallData.OtherCharges otherCharges = new SubmitCallData.OtherCharges();
                // A blank stored amount leaves the OtherCharges amount at its default. A non-blank
                // amount is parsed as a double.
                if(!TextUtils.isEmpty(otherChargeTables.getAmount())) {
                    otherCharges.setAmount(Double.valueOf(otherChargeTables.getAmount()));
                }
                otherCharges.setChargeTypeId(otherChargeTables.getChargeTypeId());
                inflateOtherChargeLayout(otherCharges);
                index = rlAddOtherCharge.getChildCount() - 1;
                ((TextView) rlAddOtherCharge.getChildAt(index).findViewById(R.id.other_charge)).setText(chargeType.get(0).getDescription());
                ((EditText) rlAddOtherCharge.getChildAt(index).findViewById(R.id.amount)).setText(otherChargeTables.getAmount());

                // A charge that is queued or delivered is locked: its type and amount views stop
                // taking clicks and focus, its remove icon is hidden, and it is tagged "YES" and
                // flagged as saved. A null flag counts as false.
                if ((otherChargeTables.getIsQueued() != null ? otherChargeTables.getIsQueued() : false)
                        || (otherChargeTables.getIsDelivered() != null ? otherChargeTables.getIsDelivered() : false)) {
                    rlAddOtherCharge.getChildAt(index).findViewById(R.id.other_charge).setClickable(false);
                    rlAddOtherCharge.getChildAt(index).findViewById(R.id.other_charge).setFocusable(false);
                    rlAddOtherCharge.getChildAt(index).findViewById(R.id.other_charge).setLongClickable(false);
                    rlAddOtherCharge.getChildAt(index).findViewById(R.id.ll_other_charge).setClickable(false);
                    rlAddOtherCharge.getChildAt(index).findViewById(R.id.ll_other_charge).setFocusable(false);
                    rlAddOtherCharge.getChildAt(index).findViewById(R.id.ll_other_charge).setLongClickable(false);
                    rlAddOtherCharge.getChildAt(index).findViewById(R.id.amount).setClickable(false);
                    rlAddOtherCharge.getChildAt(index).findViewById(R.id.amount).setFocusable(false);
                    rlAddOtherCharge.getChildAt(index).findViewById(R.id.amount).setLongClickable(false);
                    rlAddOtherCharge.getChildAt(index).findViewById(R.id.im_minus).setVisibility(View.GONE);
                    rlAddOtherCharge.getChildAt(index).findViewById(R.id.ll_other_charge).setTag(R.id.isAlreadyInDb, "YES");
                    otherCharges.setSavedInDb(true);
                }
                // Only unlocked rows are put into symptomUniqueHashMap. The duplicate check in
                // onItemSelect therefore does not see the types of locked rows.
                if (!rlAddOtherCharge.getChildAt(index).findViewById(R.id.ll_other_charge).getTag(R.id.isAlreadyInDb).equals("YES")) {
                    symptomUniqueHashMap.put((int) rlAddOtherCharge.getChildAt(index).findViewById(R.id.ll_other_charge).getTag(R.string.position), otherChargeTables.getChargeTypeId());
                }

            }
        }

    }

    /**
     * Single handler for the fixed buttons. Charge rows, their type pickers and their remove icons
     * use their own listeners set in inflateOtherChargeLayout.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_other_charge:
                inflateOtherChargeLayout(null);
                break;
            case R.id.ll_end_date:
                // End time can be chosen only when the phone's date/time settings pass
                // GlobalMethods.checkDateTimePhoneSetting and a start time is already shown,
                // because the end-time check compares against comparableDate.
                if (!GlobalMethods.checkDateTimePhoneSetting(getContext(),parentView)) return;
                if (!TextUtils.isEmpty(tvStartDateTm.getText().toString().trim())) {
                    isSetStDateTime = false;
                    showDialog();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(),parentView,getString(R.string.start_date_error),
                            ColorUtil.getInstance().getC11());
                }
                break;
            case R.id.ll_reason:
                showReasonDialog("rsnInfoList");
                break;
            case R.id.img_attach:
                openImageDialog();
                break;
            case R.id.tv_draft:
                // Draft with any geofence setting other than "NO" needs GPS switched on. If GPS is
                // off, the user is asked to enable it with request code 7777 and nothing is saved
                // yet. The analytics event is logged in every case, whether or not the save ran.
                isDraft = true;
                if(!geoFenceEnable.equalsIgnoreCase("NO")) {
                    LocationManager lm = (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);
                    if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                        validateGeofenceAndProceed();
                    } else {
                        GlobalMethods.enableLocationService(getActivity(),7777, (WorkDetailsActivity) getActivity());
                    }
                } else {
                    submitDataInDb(true);
                }
                AnalyticsUtility.getInstance().logCallDraftEvent(callId, submitData.getCallStatus(),
                        new SharedPreference(getContext()).getCurrentCompany());
                break;
            case R.id.tv_submit:
                // Submit needs a cancel reason. The call is stored locally first and the flow
                // stops if that fails. A location check runs only when the geofence setting
                // mentions "CANCEL"; otherwise the update goes straight to saveOnServer.
                isDraft = false;
                if (submitData.getCallCancelReason() != -1) {
                    if (!submitDataInDb(false)) return;
                    customerDetailTable cName = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
                    callDetailTable cDetail = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                    if(!geoFenceEnable.equalsIgnoreCase("NO") && geoFenceEnable.contains("CANCEL")) {
                        LocationManager lm = (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);
                        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                            validateGeofenceAndProceed();
                        } else {
                            GlobalMethods.enableLocationService(getActivity(),7777, (WorkDetailsActivity) getActivity());
                        }
                    } else {
                        saveOnServer();
                    }
                } else {
                    Utility.getInstance().showSnackBar(getActivity(),parentView, getString(R.string.cancel_rsn_error),
                            ColorUtil.getInstance().getC11());
                }
                break;
        }
    }

    private Intent singleLocServiceIntent;
    /**
     * Starts a one-time location fetch and hands the receiver to GlobalMethods.geoFenceCheck when
     * the setting mentions "CANCEL". Otherwise it finishes at once with a local draft save or a
     * server send, depending on isDraft. A draft with geofence on but without "CANCEL" therefore
     * comes here straight after the GPS check.
     */
    public void validateGeofenceAndProceed() {
        customerDetailTable cName = QuarirenApplication.getDaoSession().getCustomerDetailTableDao()
                .queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
        if(geoFenceEnable.contains("CANCEL")) {
            singleLocServiceIntent = new Intent(getContext(), OneTimeLocationFetchService.class);
            singleLocServiceIntent.putExtra("location_priority", 100);
            GlobalMethods.geoFenceCheck(cName, getActivity(), mMessageReceiver, singleLocServiceIntent);
        } else {
            if(isDraft) {
                submitDataInDb(true);
            } else {
                saveOnServer();
            }
        }
    }

    /**
     * Handles the single location result. It stops the spinner and the location service,
     * unregisters itself and clears the flag so onDestroy skips it, then checks the received
     * position against the customer's record.
     */
    BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            ((WorkDetailsActivity) getActivity()).stopSppiner();
            if (singleLocServiceIntent != null) {
                context.stopService(singleLocServiceIntent);
            }
            context.unregisterReceiver(mMessageReceiver);
            isBroadcastRegistered = false;
            customerDetailTable custTab = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder()
                    .where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
            // Out of range with "CANCEL_M" or "CANCEL_O" shows GlobalMethods.alertDialog, whose
            // answer comes back through proceedWithResult. If the setting has neither token,
            // nothing further happens. In range, the pending draft or submit goes ahead.
            if(!GlobalMethods.validateGeofence(custTab, getActivity(), intent)) {
                if(geoFenceEnable.contains("CANCEL_M")) {
                    GlobalMethods.alertDialog(true, getActivity(), CancelCallFragment.this);
                } else if(geoFenceEnable.contains("CANCEL_O")) {
                    GlobalMethods.alertDialog(false, getActivity(), CancelCallFragment.this);
                }
            } else {
                if(isDraft) {
                    submitDataInDb(true);
                } else {
                    saveOnServer();
                }
            }
        }
    };

    /**
     * The geofence alert's answer, when it allows proceeding, saves a draft locally when isDraft
     * is set and otherwise sends to the server.
     */
    @Override
    public void proceedWithResult(boolean isProceed) {
        if(isProceed) {
            if(isDraft) {
                submitDataInDb(true);
            } else {
                saveOnServer();
            }
        }
    }

    /**
     * A "yes" answer sets the end time to the current time, and no picker is shown. The current
     * time is formatted as "dd-MMM-yyyy-HH-mm" and split on "-". For 14:05 this gives the date as
     * day and month, the year, hour 14 and minute 5, and these go to the end-time branch because
     * isSetStDateTime is false.
     */
    private void showDialog(){
        if (getActivity()!= null) {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.alert))
                .setMessage(String.format(getString(R.string.do_you_want_submit_work),getString(R.string.end)))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        String timeForTomorrow = DateFormating.getCurrentDateByPattern("dd-MMM-yyyy-HH-mm");
                        String[] defaultSelectedDate = timeForTomorrow.split("-");
                        validateDateTimeSelected(defaultSelectedDate[0] + "-" +
                                defaultSelectedDate[1], Integer.parseInt(defaultSelectedDate[2]),
                                Integer.parseInt(defaultSelectedDate[3]),
                                Integer.parseInt(defaultSelectedDate[4]));
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                }).show();
        }
    }

    /**
     * The request codes 1112 and 2223 passed here are the ones onActivityResult checks for. The
     * dialog's permission requests come back through onPermissionRequest.
     */
    private void openImageDialog() {
        customImageDialog=new CustomImageDialog(getActivity(),getString(R.string.doc_type),"1",this,this,1112,2223);
        customImageDialog.show();
    }

    /**
     * Opens the reason popup with the key "rsnInfoList", which onItemSelect uses to route the
     * choice. If the background task has not filled the list yet, or found no reasons, only a
     * snackbar is shown.
     */
    private void showReasonDialog(String caller) {
        if (reasonList.size() > 0) {
            new CustomPopupListDialog(getActivity(),caller,0,reasonList,this,false,
                    getString(R.string.reason)).show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(),parentView,getString(R.string.dialog_error_mssg),
                    ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Clears the draft flag on the call's list row before building the update JSON. The request is
     * sent or queued by the activity only when getCallUpdateJSON returns a non-null object.
     */
    public void saveOnServer(){
        if (!GlobalMethods.checkDateTimePhoneSetting(getContext(),parentView)) return;
        callListTable clTl = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).unique();
        clTl.setIsDraft(false);
        QuarirenApplication.getDaoSession().getCallListTableDao().update(clTl);
        JSONObject jsonObject = ((WorkDetailsActivity)getActivity()).getCallUpdateJSON(callId, preference, submitData);
        if(jsonObject != null){
            ((WorkDetailsActivity)getActivity()).sendRequestToServerOrAddInQueue(jsonObject,callId);
        }
    }

    /**
     * Sets status 11 and stores the form through WorkDetailsActivity.updateCall, using the first
     * customer, product and call-detail rows of this call. Submit also runs this before
     * saveOnServer, so a failing updateCall stops both paths.
     */
    private boolean submitDataInDb(boolean isFromDraft) {
        submitData.setCallStatus(11);
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        productDetailTableDao productDtlTblDao = daoSession.getProductDetailTableDao();
        callDetailTableDao callDetailTbDao = daoSession.getCallDetailTableDao();

        List<customerDetailTable> custmrDtlTbList = daoSession.getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).list();
        List<callDetailTable> callDetailTbList = callDetailTbDao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list();
        List<productDetailTable> productDtlTbList = productDtlTblDao.queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).list();
        callListTable cLstTl = daoSession.getCallListTableDao().queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).unique();

        if(!((WorkDetailsActivity)getActivity()).updateCall(custmrDtlTbList.get(0),productDtlTbList.get(0),callDetailTbList.get(0),submitData)) return false;

        // For drafts only: shows the saved message, stamps the draft time on the call detail,
        // requests a location tagged "SAVE_AS_DRAFT" for that time, and marks the list row as a
        // draft that is not queued.
        if (isFromDraft) {
            Utility.getInstance().showSnackBar(getActivity(),parentView, getString(R.string.save_mssg), ColorUtil.getInstance().getC10());
            List<callDetailTable> callTabList = callDetailTbDao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list();
            callTabList.get(0).setDraftDateTime(DateFormating.getCurrentDateTime(new Date()));
            QuarirenApplication.getDaoSession().getCallDetailTableDao().update(callTabList.get(0));
            GlobalMethods.getOnDemandLocation(QuarirenApplication.getInstance().getApplicationContext(),
                    "SAVE_AS_DRAFT",callTabList.get(0).getCallId(), DateFormating.getStringToDate(callTabList.get(0).getDraftDateTime()));
            if (cLstTl != null) {
                cLstTl.setIsDraft(true);
                cLstTl.setIsQueued(false);
                daoSession.getCallListTableDao().update(cLstTl);
            }
        }
        return true;
    }

    @Override
    public void removeImageFromList(int position, int flag) {
        submitData.getCallDetailImageList().remove(position);
    }

    /**
     * Adds one charge row. Each OtherCharges object is appended to the singleton list in the same
     * order as its row is added to the container, so row index i and list index i refer to the
     * same charge. updateTotalCharge depends on this.
     */
    private void inflateOtherChargeLayout(SubmitCallData.OtherCharges otherChargeObj){

        if (otherChargeObj==null) {
            otherChargeObj=new SubmitCallData.OtherCharges();
            otherChargeObj.setSavedInDb(false);
        }
        submitData.getOtherCharges().add(otherChargeObj);

        View view= LayoutInflater.from(getActivity()).inflate(R.layout.othercharge,null);
        // The same OtherCharges object is set as the tag of the row root and of its views.
        // removeOtherPartChargeView and openOCChargeDialog use it with findViewWithTag to find the
        // whole row again, and onItemSelect uses it to find the list entry.
        view.setTag(otherChargeObj);

        TextView tvOtherCharge=view.findViewById(R.id.other_charge);
        tvOtherCharge.setTag(otherChargeObj);

        EditText tvAmount = view.findViewById(R.id.amount);
        tvAmount.setTag(otherChargeObj);
        // Any edit to any amount re-reads every row's amount, not only this row's.
        tvAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTotalCharge();
            }
        });

        LinearLayout llOtherPartCharge=view.findViewById(R.id.ll_other_charge);
        llOtherPartCharge.setTag(otherChargeObj);
        llOtherPartCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOCChargeDialog(v);
            }
        });
        // New rows are tagged "NO". setTextOnOtherCharge switches this to "YES" for locked rows
        // and then reads it to decide whether to record the row's charge type.
        llOtherPartCharge.setTag(R.id.isAlreadyInDb, "NO");

        ImageView minus=view.findViewById(R.id.im_minus);
        Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(minus);
        minus.setTag(otherChargeObj);
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeOtherPartChargeView(v);
            }
        });
        // The position comes from a counter that only grows, for example 0 for the first row, and
        // it is not renumbered after removals. symptomUniqueHashMap is keyed by this stored value,
        // not the current index.
        int position = chargePos++;
        minus.setTag(R.string.position,position);
        llOtherPartCharge.setTag(R.string.position,position);
        tvOtherCharge.setTag(R.string.position,position);

        rlAddOtherCharge.addView(view);

        // A row added when the container is empty hides its remove icon, so the only row cannot be
        // removed. Only the new row's icon is set here; rows added earlier keep their visibility.
        if (rlAddOtherCharge.getChildCount()==1) {
            minus.setVisibility(View.GONE);
        } else {
            minus.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Copies every row's amount into the matching list entry by index. For example, "12.5" becomes
     * 12.5 and a blank field becomes 0.0. Text that does not parse leaves the previous amount
     * unchanged, and the stack trace is printed.
     */
    private void updateTotalCharge() {
        for (int i = 0; i < rlAddOtherCharge.getChildCount(); i++) {
            String value = ((EditText)rlAddOtherCharge.getChildAt(i).findViewById(R.id.amount)).getText().toString().trim();
            if (!TextUtils.isEmpty(value)) {
                try {
                    Double tmpValue = Double.valueOf(value);
                    ((SubmitCallData.OtherCharges)submitData.getOtherCharges().get(i)).setAmount(tmpValue);
                } catch (NumberFormatException e){
                    e.printStackTrace();
                }
            } else {
                ((SubmitCallData.OtherCharges)submitData.getOtherCharges().get(i)).setAmount(0.0);
            }
        }
    }

    /**
     * Removes the row's entry from the duplicate map by its position tag, then removes the row and
     * its OtherCharges object. Both the container and the list lose the same item, so their order
     * stays in step.
     */
    private void removeOtherPartChargeView(View v) {
        int position = (int)v.getTag(R.string.position);
        symptomUniqueHashMap.remove(position);
        SubmitCallData.OtherCharges object = (SubmitCallData.OtherCharges)v.getTag();
        View parentView=rlAddOtherCharge.findViewWithTag(object);
        rlAddOtherCharge.removeView(parentView);
        submitData.getOtherCharges().remove(object);
    }

    /**
     * Remembers which row's charge type view to update, then opens the charge popup with the key
     * "chargeList" and the last picked index as the initial selection.
     */
    private void openOCChargeDialog(View v) {
        View view1 = rlAddOtherCharge.findViewWithTag(v.getTag());
        tvActiveOCChargeType = view1.findViewById(R.id.other_charge);
        new CustomPopupListDialog(getActivity(),"chargeList",otherChasgePos,chargeLst,this,false,
                getString(R.string.charger_type)).show();
    }

    private String getDateTime(){
        return DateFormating.getCurrentDateByPattern("dd-MMM hh:mm a");
    }


    /**
     * Routes popup choices by the key given when the dialog opened. A null code means the "Select"
     * entry was chosen and clears the field.
     */
    @Override
    public void onItemSelect(int position, String type, String name, String code) {
        switch (type) {
            case "chargeList":
                if (code!=null) {
                    // Rejects a charge type already used on another editable row. For example,
                    // with rows at positions 0 and 2 where row 0 holds type A, picking type A on
                    // row 2 shows an error and changes nothing. Re-picking the same type on one
                    // row passes, because that row's own key is skipped.
                    Set<Integer> set = symptomUniqueHashMap.keySet();
                    boolean isSymptomExist=false;
                    for (Integer key:set) {
                        if (key != (int)tvActiveOCChargeType.getTag(R.string.position)) {
                            if (symptomUniqueHashMap.get(key).trim().equals(code.trim())) {
                                isSymptomExist = true;
                                Utility.getInstance().showSnackBar(getActivity(),parentView,
                                        getString(R.string.symptom_selection_error),ColorUtil.getInstance().getC11());
                                break;
                            }
                        }
                    }
                    if (!isSymptomExist) {
                        symptomUniqueHashMap.put((int) tvActiveOCChargeType.getTag(R.string.position), code);
                        tvActiveOCChargeType.setText(name);
                        SubmitCallData.OtherCharges obj = (SubmitCallData.OtherCharges) tvActiveOCChargeType.getTag();
                        // The row's OtherCharges object is found in the singleton list by indexOf,
                        // and the new type code is written there.
                        int index = submitData.getOtherCharges().indexOf(obj);
                        ((SubmitCallData.OtherCharges) submitData.getOtherCharges().get(index)).setChargeTypeId(code);
                    }
                } else {
                    tvActiveOCChargeType.setText("");
                }
                // The popup index is stored even when the choice was rejected as a duplicate.
                otherChasgePos=position;
                break;
            case "rsnInfoList":
                if (code==null){
                    tvReason.setText("");
                    submitData.setCallCancelReason(-1);
                } else {
                    // Reason codes are parsed as ints. Picking "Select" resets the reason to -1,
                    // which blocks submit again.
                    submitData.setCallCancelReason(Integer.parseInt(code));
                    tvReason.setText(name);
                }
                break;
        }
    }

    /**
     * The date string arrives as day-month, and the year is added before comparing. mCompairDate
     * is read here as -1, 0 or 1 for earlier, equal or later. The start branch requires the start
     * to be no earlier than the allocation or registration time, not after now, and strictly
     * before any end time. The end branch requires the end to be strictly after comparableDate.
     */
    private void validateDateTimeSelected(String date, int year, int hour, int minute) {
        String timeFormat = GlobalMethods.getTimeFormat(hour,minute);
        if (isSetStDateTime) {
            String dateTime = date + " " + timeFormat;
            String regDate;
            if (allocationTime != null) {
                regDate = DateFormating.getRegistrationDate(allocationTime);
            } else {
                regDate = DateFormating.getRegistrationDate(registramtionTime);
            }

            comparableDate = date + "-" + String.valueOf(year) + " " +timeFormat;
            comparableDate = DateFormating.convert12To24(comparableDate);
            // With no allocation or registration date, the start is only checked against an
            // existing end time, and the start field is not updated on this path.
            if (regDate!=null) {
                int compareReg = DateFormating.mCompairDate(comparableDate,regDate);
                //If selected Date/time less then registration date/time
                if (-1 == compareReg) {
                    Utility.getInstance().showSnackBar(getActivity(),parentView,getString(R.string.start_dt_error),
                            ColorUtil.getInstance().getC11());
                    return;
                }

                // Selected date/time must not be after the current date/time.
                int compare = DateFormating.mCompairDate(comparableDate, DateFormating.getCurrentDateByPattern("dd-MMM-yyyy HH:mm"));
                if (1 == compare) {
                    Utility.getInstance().showSnackBar(getActivity(),parentView, getString(R.string.current_strt_time_error),
                            ColorUtil.getInstance().getC11());
                    return;
                }
                if (!TextUtils.isEmpty(submitData.getCallEndDate())) {
                    String strEndDate = DateFormating.addCurrentYear(submitData.getCallEndDate());
                    strEndDate = DateFormating.convert12To24(strEndDate);
                    int compare1 = DateFormating.mCompairDate(strEndDate, comparableDate);
                    if (-1 == compare1 || compare1 == 0) {
                        Utility.getInstance().showSnackBar(getActivity(),parentView, getString(R.string.end_time_error),
                                ColorUtil.getInstance().getC11());
                        return;
                    } else {
                        tvStartDateTm.setText(dateTime);
                        submitData.setCallStartDate(dateTime);
                    }
                } else {
                    tvStartDateTm.setText(dateTime);
                    submitData.setCallStartDate(dateTime);
                }
            } else {
                if (!TextUtils.isEmpty(submitData.getCallEndDate())) {
                    String strEndDate = DateFormating.addCurrentYear(submitData.getCallEndDate());
                    strEndDate = DateFormating.convert12To24(strEndDate);
                    int compare = DateFormating.mCompairDate(comparableDate, strEndDate);
                    if (-1 == compare || compare == 0) {
                        Utility.getInstance().showSnackBar(getActivity(),parentView, getString(R.string.end_time_error),
                                ColorUtil.getInstance().getC11());
                        return;
                    }
                    // End date/time must not be after the current date/time.
                    int compare1 = DateFormating.mCompairDate(strEndDate, DateFormating.getCurrentDateByPattern("dd-MMM-yyyy HH:mm"));
                    if (1 == compare1) {
                        Utility.getInstance().showSnackBar(getActivity(),parentView, getString(R.string.current_strt_time_error),
                                ColorUtil.getInstance().getC11());
                        return;
                    }
                }
            }
        } else {
            // The shown end text keeps the time format from getTimeFormat without a year. endDate
            // carries the year and goes through convert12To24 so it can be compared with
            // comparableDate, which was built the same way.
            String dateTime = date + " " + timeFormat;
            endDate = date + "-" + String.valueOf(year) + " " + timeFormat;
            endDate = DateFormating.convert12To24(endDate);
            int compare = DateFormating.mCompairDate(endDate,comparableDate);
            if (-1 == compare || compare == 0) {
                Utility.getInstance().showSnackBar(getActivity(),parentView, getString(R.string.end_time_error),
                        ColorUtil.getInstance().getC11());
                return;
            }
            tvEndDateTm.setText(dateTime);
            submitData.setCallEndDate(dateTime);
        }
    }

    /**
     * Only the first permission in the result is checked. A granted camera permission resumes the
     * dialog's camera action, and a granted storage permission resumes its gallery action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length>0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                switch (permissions[0]) {
                    case Manifest.permission.CAMERA:
                        customImageDialog.onClickCamera();
                        break;
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        customImageDialog.onClickGallary();
                        break;
                }
            }
        }
    }

    /**
     * Maps the dialog's permission codes to runtime requests: 55 asks for read and write storage,
     * and 56 asks for the camera. The answer comes back in onRequestPermissionsResult.
     */
    @Override
    public void onPermissionRequest(int permission) {
        switch (permission) {
            case 55:
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},55);
                break;
            case 56:
                requestPermissions(new String[]{Manifest.permission.CAMERA},56);
                break;
        }
    }

    /**
     * Both request codes process the returned file with DocumentAsyncTask, using the name and id
     * that imageNameListner stored beforehand. A non-null result is added to both the singleton's
     * image list and the adapter. A null result shows the upload-size error.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (requestCode == 1112 && resultCode == Activity.RESULT_OK) {
            new DocumentAsyncTask(true,imageName, imageId,"CALL",getContext(),callId) {
                @Override
                protected void onPreExecute() {
                    ((BaseActivity)getActivity()).startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue docValue) {
                    if (getActivity() != null)
                        ((BaseActivity)getActivity()).stopSppiner();
                    if (docValue != null) {
                        submitData.getCallDetailImageList().add(docValue);
                        imageAdapter.addObject(docValue);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(),parentView, getString(R.string.file_upload_error,UPLOAD_FILE_SIZE_IN_MB),
                                ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(data);
        } else if (requestCode == 2223 && resultCode == Activity.RESULT_OK) {
            // For code 2223 the returned URI's read grant is made persistent, keeping only the
            // read flag. A failure is logged, and the document is still processed afterwards.
            try {
                if (getActivity() != null && data.getData() != null) {
                    int flags = data.getFlags();
                    flags &= Intent.FLAG_GRANT_READ_URI_PERMISSION;
                    getActivity().getContentResolver().takePersistableUriPermission(data.getData(), flags);
                }
            } catch (Exception e) {
                Logger.getInstance().LogE("onactivityresult", Log.getStackTraceString(e),new SharedPreference(getActivity()).getDbOfCurrentCompany());
                GlobalMethods.logNonFatalError(e);
            }
            new DocumentAsyncTask(false,imageName,imageId,"CALL",getContext(),callId) {
                @Override
                protected void onPreExecute() {
                    ((BaseActivity)getActivity()).startSppiner(false);
                }
                @Override
                protected void onPostExecute(SubmitCallData.DocValue docValue) {
                    if (getActivity() != null)
                        ((BaseActivity)getActivity()).stopSppiner();
                    if (docValue != null) {
                        submitData.getCallDetailImageList().add(docValue);
                        imageAdapter.addObject(docValue);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(),parentView, getString(R.string.file_upload_error,UPLOAD_FILE_SIZE_IN_MB),
                                ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(data);
        }
    }

    @Override
    public void removeImageFromList(int viewId, SubmitCallData.DocValue imgName) {

    }

    /**
     * Stores the document name and id chosen in the image dialog. These must arrive before
     * onActivityResult, which passes them to DocumentAsyncTask.
     */
    @Override
    public void imageNameListner(String imgName,String imgId) {
        imageName = imgName;
        imageId = imgId;
    }

}
