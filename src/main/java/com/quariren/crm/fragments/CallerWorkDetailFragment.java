/*
 * Shows and edits the work details of one service call: its end time, call type, chargeable flag,
 * service type, charges, discounts, remarks and the pending or closed status. Changes can be saved
 * as a local draft or sent to the server. onCreate registers a location broadcast receiver.
 * onCreateView binds the views and creates the lists, then starts a background task that builds
 * the pop-up lists from master data; when that finishes, setTextOnViews fills the screen from the
 * call's stored rows and the text watchers are attached. Every edit is written into the shared
 * SubmitCallData singleton, which submitDataInDb hands to WorkDetailsActivity.updateCall.
 * Submission can pass through a happy-code dialog and a one-shot geofence location check, whose
 * result arrives in mMessageReceiver, before saveOnServer builds and sends the request.
 */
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
import com.quariren.crm.utilities.Utility;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.otherChargeTable;
import fenraDor.otherChargeTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;
import fenraDor.userHierarchyTable;
import fenraDor.userHierarchyTableDao;
import com.quariren.crm.utilities.DateFormating;
import fenraDor.AssetInformationTable;
import fenraDor.AssetInformationTableDao;
import fenraDor.serviceChargeMaster;
import fenraDor.serviceChargeMasterDao;
import org.greenrobot.greendao.query.WhereCondition;
import android.text.Editable;
import android.text.TextWatcher;
import fenraDor.CheckListFormTable;
import fenraDor.CheckListFormTableDao;
import fenraDor.menuListTable;
import fenraDor.menuListTableDao;
import org.greenrobot.greendao.DaoException;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.squareup.picasso.Picasso;
import android.app.Activity;
import android.location.LocationManager;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.quariren.crm.activity.Collection_Tab_Activity;
import com.quariren.crm.activity.FaultAndPartsActivity;
import com.quariren.crm.activity.PendingPartActivity;
import com.quariren.crm.customDialog.CustomHappyCodeDialog;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dynamicForm.DynamicFormActivity;
import com.quariren.crm.gsonModels.InvoiceInventoryResponse;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.services.OneTimeLocationFetchService;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import org.json.JSONObject;
import android.app.AlertDialog;
import android.content.DialogInterface;
import fenraDor.freshDefectiveTable;
import fenraDor.freshDefectiveTableDao;
import fenraDor.pendingPartTable;
import fenraDor.pendingPartTableDao;
import org.greenrobot.greendao.query.QueryBuilder;
import java.util.Iterator;
import android.net.Uri;
import com.quariren.crm.gsonModels.BaseModel;
import fenraDor.partMaster;
import fenraDor.partMasterDao;
import org.greenrobot.greendao.query.Query;

public class CallerWorkDetailFragment extends Fragment implements AppConts, View.OnClickListener, ListSelectListener, ServerResponseListener,
        ChangeServiceChargeListner, GeoFenceSkipCallBack {
    /**
     * Holds the instance made by the three-argument getInstance, so the one-argument getInstance
     * returns the most recently created fragment whatever callId it is given, or null if none has
     * been made yet.
     */
    private static CallerWorkDetailFragment callerWorkDetailFragment;
    /**
     * Guards the draft path against repeated taps. It is set when a draft starts and cleared when
     * a location broadcast arrives, when GPS is off, after a save with geofencing disabled, and
     * around the checklist redirect.
     */
    public boolean isDraftButtonClicked;
    /**
     * Guards the submit path against repeated taps. It is cleared on a failed local save, before
     * the happy-code dialog, when GPS is off, on a wrong phone time, on a null request body, and
     * when the geofence skip dialog is declined.
     */
    public boolean isSubmitButtonClicked;
    private View parentView;
    private TextView tvCheckList;
    private TextView tvTotalCharge;
    private TextView tvCallClosure;
    /**
     * Set in onAttach only when the host activity implements the listener, and cleared in
     * onDetach. attachFeedbackFragment checks it for null before use.
     */
    private CallMapFragment.OnFragmentInteractionListener mListener;
    private DatePickerDialog dialog;
    private Calendar minCalendar;
    private Calendar maxCalendar;
    private Calendar calendar;
    private CompanyPreference prefrence;
    /**
     * Chooses the start-time or the end-time branch of validateDateTimeSelected. The end-date
     * click sets it to false, which selects the end-time branch.
     */
    private boolean isSetStDateTime;
    /**
     * Result of checkCallStatus. It is forwarded as the "isShowSubmit" extra to the
     * fault-and-parts and pending-part screens.
     */
    private boolean isShowSubmitButton;
    private ImageView barScanner;
    /**
     * End time with the current year inserted. setTextOnViews fills it from the stored end time,
     * and validateDateTimeSelected rebuilds it in 24-hour form before it is compared with
     * comparableDate.
     */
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
    /**
     * Discount reasons (master type DISRES), shared by the service-charge reason dialog, the
     * total-charge reason dialog and the reason-info dialog.
     */
    private ArrayList<PopUpValues> reasonList;
    /**
     * Pending reasons (master type PRES), possibly narrowed to the call's current call type; see
     * createPendingReasonList.
     */
    private ArrayList<PopUpValues> pendingReasonList;
    /**
     * Upper-hierarchy users. It always starts with a "Select" entry, so it is never empty after
     * createApproverList has run.
     */
    private ArrayList<PopUpValues> approverList;
    private LinearLayout rlAddOtherCharge;
    /**
     * Service types with the codes "1", "2" and "6". The "2" entry is left out for customers of
     * type "CFA".
     */
    private ArrayList<PopUpValues> serviceList;
    /**
     * Position last picked in the service-level dialog, offered as the initial selection the next
     * time that dialog opens.
     */
    private int serviceLevelSelectedPosition = 0;
    /**
     * Last picked position in the charge-type dialog. All other-charge rows share it, so a new
     * row's dialog opens at the entry chosen for the previous row.
     */
    private int otherChasgePos = -1;
    /**
     * Stays -1 until a pending reason is matched or picked; it is passed to the pending-reason
     * dialog as its initial selection.
     */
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
    /**
     * chargableArray always holds two entries: index 0 is "YES" with value "1", and index 1 is
     * "NO" with value "0". onItemSelect compares the value "1" to decide whether the call is
     * chargeable.
     */
    private ArrayList<PopUpValues> callTypeList, instalAreaList, instalAreaLocList, chargeLst, chargableArray;
    /**
     * A LinkedHashSet keeps insertion order, so the "Select" entry added first stays first.
     * showServicelevelPpUp copies the set into an ArrayList for the dialog.
     */
    private LinkedHashSet<PopUpValues> serviceLevelList;
    private LinkedHashSet<String> serviceLevelListcode;
    /**
     * Selected positions used as initial selections in the pop-up dialogs. chargablePos starts at
     * -1 until updateChargeableStatus runs. chargePos is the counter that gives each other-charge
     * row its position tag.
     */
    private int callTypePosition = 0, instAreaPos = 0, instLocPosition = 0, upperHieracyPos = 0, chargablePos = -1, servicePosition = 0, chargePos = 0;
    private LinearLayout llStartDate, llEndDate;
    /**
     * Row id of the FaultPartTable row whose chargeable cell was tapped. updatePartCharge reads it
     * back after the chargeable dialog returns, so only one part dialog can be pending at a time.
     */
    private long selectedRowId;
    private EditText addvanceAmount, addvanceAmountReceiptNo;
    private TextView tvTotalPartCharge;
    /**
     * Maps each other-charge row's position tag to its charge-type code. onItemSelect searches it
     * to stop the same charge type being picked in two rows. Rows already queued or delivered are
     * not added.
     */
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
   /**
    * Start time in 24-hour form with the year included. It is the lower bound that any end time
    * must exceed in validateDateTimeSelected.
    */
   private String comparableDate;
    private EditText closeRemark;
    private RadioGroup radioPartProduct;
    private EditText edTechnicanRemark;
    private boolean isWorkStarted;
    /**
     * Service charge text worked out by setServiceCharge or setServiceChargeForAsset. Both methods
     * reset it to "0.0" before deciding.
     */
    private String strServiceChar;
    /**
     * "N" for service and parts, "Y" for a parts call, and "" for product replacement. The
     * pending-part button opens only when the value is "Y" or empty, and the value is also sent to
     * the fault-and-parts screen.
     */
    private String isPartIsSelected = "";
    private boolean isPartChecked = false;
    /**
     * Service-level code used as the SLEV service-charge filter. It comes from the first
     * fault-part row when the service charge depends on the service level, or from the
     * service-level dialog.
     */
    private String serviceLevelCode;
    private String complaintCode;
    private String customerCode;
    private boolean isClearEndDate;
    private TextView tvSubmit;
    /**
     * Records whether the last action was a draft or a submit. Once a geofence location arrives,
     * mMessageReceiver and validateGeofenceAndProceed use it to choose between a local draft save
     * and a server submit.
     */
    private boolean isDraft = false;
    // rejects any input that contains non-ASCII characters (e.g. emoji)
    private final InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning null keeps the typed or pasted text as it is, while returning "" replaces
            // the whole inserted chunk with nothing. A paste with a single non-ASCII character is
            // therefore dropped entirely, not just that character.
            try {
                // The US-ASCII encoder reports unmappable characters by throwing
                // CharacterCodingException, which leads to the "" return at the end. The regex
                // check below is reached only when encoding succeeds.
                StandardCharsets.US_ASCII.newEncoder().encode(CharBuffer.wrap(source));
                Pattern emoji = Pattern.compile("[^\\x00-\\x7F]");
                if (emoji.matcher(source).find())
                    return "";
                // Null tells the framework to accept the source unchanged.
                return null;
            } catch (CharacterCodingException x) {
            }
            return "";
        }

    };
    /**
     * The same SubmitCallData singleton is shared with WorkDetailsActivity; createObjects resets
     * some of its lists each time a view is created.
     */
    private SubmitCallData submitData;
    /**
     * Created in validateGeofenceAndProceed for a single location fix, and stopped by
     * mMessageReceiver once the fix has been broadcast.
     */
    private Intent singleLocServiceIntent;
    /**
     * Geofence configuration read in onCreateView. "NO" (any case) skips the location check. A
     * value containing "PENDING" or "CLOSE" starts the location fetch, and the "_M" or "_O" suffix
     * decides whether alertDialog is called with true or false.
     */
    private String geoFenceEnable = "";
    /**
     * Tracks whether mMessageReceiver is registered, so that onDestroy unregisters it only when it
     * is still registered.
     */
    private boolean isBroadcastRegistered = false;
    /**
     * Set only by the three-argument getInstance and handed to CustomHappyCodeDialog. A fragment
     * created any other way passes null to the dialog.
     */
    private HappyCodeListner happyCodelistner;
    /**
     * Receives the location broadcast that follows validateGeofenceAndProceed. It resets both
     * click guards, stops the spinner and the location service, unregisters itself, and then
     * either asks about the geofence or goes on to save or submit.
     */
    BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isDraftButtonClicked = false;
            isSubmitButtonClicked = false;
            ((WorkDetailsActivity) getActivity()).stopSppiner();
            // The intent is null if the broadcast arrives without validateGeofenceAndProceed
            // having created it, so the stop is skipped.
            if (singleLocServiceIntent != null) {
                context.stopService(singleLocServiceIntent);
            }
            // The receiver unregisters itself and clears the flag so that onDestroy does not
            // unregister it a second time, which would throw IllegalArgumentException.
            context.unregisterReceiver(mMessageReceiver);
            isBroadcastRegistered = false;
            // greenDAO's unique() throws DaoException if more than one customer row shares the
            // call id.
            customerDetailTable customerDetailTable = (customerDetailTable) QuarirenApplication
                    .getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();

            // When the location falls outside the fence, the next step depends on the status being
            // submitted. Status 3 is the one the pending radio sets and status 2 the one the close
            // radio sets. This fragment is passed as the GeoFenceSkipCallBack, and the dialog's
            // answer comes back in proceedWithResult.
            if (!GlobalMethods.validateGeofence(customerDetailTable, getActivity(), intent)) {
                // If the configuration names neither variant for the current status, nothing
                // further happens; the guards were already cleared above, so the user can tap
                // again.
                if (submitData.getCallStatus() == 3) {
                    // "PENDING_M" is checked before "PENDING_O", so a value that contains both
                    // takes the true branch. The CLOSE pair below works the same way.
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
                // Inside the fence, a draft is saved with its confirmation message and logged to
                // analytics, while a submit goes through submitDataOnServer.
                if (isDraft) {
                    submitDataInDb(true);
                    isDraftButtonClicked = false;
                    //save call for log
                    AnalyticsUtility.getInstance().logCallDraftEvent(callId,submitData.getCallStatus(),new SharedPreference(getContext()).getCurrentCompany());
                } else {
                    // submitDataOnServer checks the phone time, clears the draft flag on the
                    // call-list row and sends the call.
                    submitDataOnServer();
                }

            }
        }
    };
    private boolean isCallForClosure;
    /**
     * Set when the sticker scanner is launched; onActivityResult copies the scanned text into the
     * sticker field only while it is true.
     */
    private boolean isBarScFrStickerNo = false;

    private static final int DELAY_TIME = 2000;
    private final static int MAXIMUM_YEAR = -50;

    /**
     * Stores the new fragment in the static field so the one-argument getInstance can return it.
     * onCreateView overwrites callId and isCallForClosure from the arguments, so the fragment must
     * also carry "callId" and "call_closure" arguments.
     */
    public static CallerWorkDetailFragment getInstance(String callId, boolean isCallForClosure, Context listner) {
        callerWorkDetailFragment = new CallerWorkDetailFragment();
        callerWorkDetailFragment.callId = callId;
        callerWorkDetailFragment.isCallForClosure = isCallForClosure;
        callerWorkDetailFragment.happyCodelistner = (HappyCodeListner) listner;
        return callerWorkDetailFragment;
    }

    /**
     * The callId parameter is ignored, and the last fragment built by the three-argument overload
     * is returned.
     */
    public static CallerWorkDetailFragment getInstance(String callId) {
        return callerWorkDetailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The steps must run in this order: findViews binds every view that setIcon and
        // setTextOnViews use, and createObjects creates the lists and the DAO before the
        // background task fills them.
        parentView = inflater.inflate(R.layout.caller_wd_item, container, false);
        // getArguments() must not be null here; the argument values replace anything getInstance
        // set.
        callId = getArguments().getString("callId", "");
        isCallForClosure = getArguments().getBoolean("call_closure", false);
        this.findViews();
        this.setIcon();
        this.createObjects();

        // The task starts after the views and objects exist, because its onPostExecute writes into
        // both.
        fetchAllPopUpList();
        // Read after the lists start loading but before any click handler can run, since every
        // submit and draft path consults it.
        geoFenceEnable = AppConfig.getInstance().getGeoFenceEnable();
        return parentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered in onCreate, before any view exists, and stays registered
        // until a location broadcast arrives or onDestroy runs.
        isBroadcastRegistered = true;
        getActivity().registerReceiver(mMessageReceiver, new IntentFilter("com.servitium.crm.ON_LOCATION_RECEIVE"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Skipped when the receiver has already unregistered itself after a broadcast.
        if (isBroadcastRegistered) {
            getActivity().unregisterReceiver(mMessageReceiver);
            isBroadcastRegistered = false;
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    /**
     * Takes View visibility constants such as View.VISIBLE and View.GONE for the pending and close
     * radio buttons.
     */
    private void setVisibilityOnRadioButton(int pending, int close) {
        radioPending.setVisibility(pending);
        radioClose.setVisibility(close);
    }

    /**
     * Builds every pop-up list on a background thread while the activity spinner runs. The views
     * are filled only after the lists exist, because setTextOnViews and the dialogs read positions
     * the list builders record.
     */
    private void fetchAllPopUpList() {
          /* load the pop-up lists in the background */
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((WorkDetailsActivity) getActivity()).startSppiner();
            }

            // All list builders run here, off the main thread, and read the DAO session and
            // resources. Their order does not matter, since each one writes only its own list and
            // position field.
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
                // The fragment may have been detached while the lists loaded; in that case
                // getActivity() is null and the views are not touched.
                if (getActivity() != null) {
                    ((WorkDetailsActivity) getActivity()).stopSppiner();
                    setTextOnViews();

                    // The watchers are attached after setTextOnViews, so the initial values
                    // written there do not pass through them. Later setText calls, such as
                    // clearing the discount fields, do update submitData and the total through the
                    // watchers.
                    addTextWatcherOnView();
                }
            }
        }.execute();
    }

    /**
     * The list is cleared first so that calling it again does not duplicate entries. For a "CFA"
     * customer it holds two entries ("1" and "6"); for any other customer it holds three ("1", "2"
     * and "6").
     */
    public void createServiceList() {
        serviceList.clear();
        PopUpValues serviceValues = new PopUpValues();
        serviceValues.setValue("1");
        serviceValues.setName(getResources().getString(R.string.service_and_parts));
        serviceList.add(serviceValues);
        // submitData.getCustCustomerType() is read on the background thread; its value must
        // already be set in the singleton when the task runs.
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
     * Service levels come from non-deleted SLEV rows, ordered by description in the query. The
     * "Select" entry is added only when at least one row exists, so an empty table leaves the set
     * empty and showServicelevelPpUp shows a snackbar.
     */
    private void createServiceCodeList() {
        List<masterDataTable> list = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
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
     * Charge types come from non-deleted CHARGETP rows. "Select" goes first, followed by the rows
     * sorted by description, so dialog positions are one higher than the row index.
     */
    private void createChargeList() {
        List<masterDataTable> list = masterDateTablesDao.queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("CHARGETP"), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (list.size() > 0) {
            PopUpValues values = new PopUpValues();
            values.setValue(ParserString.SELECT_VALUE);
            values.setName("Select");
            chargeLst.add(values);

            // The sort is done in memory rather than in the query; a row with a null description
            // would throw here.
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

    /**
     * Installation locations come from IBLOC rows sorted by description, with "Select" first. A
     * row is matched against the location view's current text, ignoring case, and its index within
     * the sorted rows is recorded as instLocPosition.
     */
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
            for (masterDataTable tables : list) {
                PopUpValues values1 = new PopUpValues();
                // The comparison reads the view text at the moment the background task runs.
                if (tables.getDescription().equalsIgnoreCase(tvInstLoc.getText().toString().trim())) {
                    instLocPosition = list.indexOf(tables);
                }
                values1.setValue(tables.getLookupCode());
                values1.setName(tables.getDescription());
                instalAreaLocList.add(values1);
            }
        }
    }

    /**
     * Installation areas come from IBAREA rows, built the same way as the location list: "Select"
     * first, sorted rows after it, and instAreaPos taken from the row whose description matches
     * the area view's text.
     */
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
                if (tables.getDescription().equalsIgnoreCase(tvInstallitionArea.getText().toString().trim())) {
                    instAreaPos = list.indexOf(tables);
                }
                values1.setValue(tables.getLookupCode());
                values1.setName(tables.getDescription());
                instalAreaList.add(values1);
            }
        }
    }


    /**
     * Reads one PRES row to learn its parent lookup type. If that type is "CTYP", the reasons are
     * limited to those whose parent code equals the call's current call type; otherwise all
     * non-deleted PRES rows are used.
     */
    private void createPendingReasonList() {
        List<masterDataTable> list = masterDateTablesDao.queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("PRES"), masterDataTableDao.Properties.DeleteFlag.eq("F"))
                .limit(1).list();
        if (list.size() > 0) {
            List<masterDataTable> dataTables;
            // pending reasons may depend on the call type
            if ("CTYP".equalsIgnoreCase(list.get(0).getParentLookupType())) {
                // Starts empty, so a call with no row or no call type gets no reasons in the CTYP
                // case.
                dataTables = new ArrayList<>();
                callDetailTable callRow = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                String currentCallType = callRow != null ? callRow.getCallType() : null;
                // With a call type present, only PRES rows whose ParentLookupCode equals that type
                // are loaded.
                if (!TextUtils.isEmpty(currentCallType)) {
                    dataTables = masterDateTablesDao.queryBuilder()
                            .where(masterDataTableDao.Properties.MasterType.eq("PRES"),
                                    masterDataTableDao.Properties.ParentLookupCode.eq(currentCallType), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                }
            } else {
                dataTables = masterDateTablesDao.queryBuilder()
                        .where(masterDataTableDao.Properties.MasterType.eq("PRES"), masterDataTableDao.Properties.DeleteFlag.eq("F"))
                        .list();
            }
            // "Select" is added whenever any PRES row exists, even if the filtered list is empty.
            // In that case pendingReasonList holds just "Select", and openPendingDialog still
            // opens.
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
                if (tables.getDescription().equalsIgnoreCase(pendingReason.getText().toString().trim())) {
                    pendingPos = dataTables.indexOf(tables);
                }
                values1.setValue(tables.getLookupCode());
                values1.setName(tables.getDescription());
                pendingReasonList.add(values1);
            }
        }
    }

    /**
     * Approvers are "upper" hierarchy users sorted by first name, stored with the user id as the
     * value and the first name as the label.
     */
    private void createApproverList() {
        List<userHierarchyTable> deviceList=QuarirenApplication.getDaoSession().getUserHierarchyTableDao().queryBuilder().where(userHierarchyTableDao.Properties.UserHierarchyType.eq("upper")).list();
        Collections.sort(deviceList, new Comparator<userHierarchyTable>() {
            public int compare(userHierarchyTable obj1, userHierarchyTable obj2) {
                return obj1.getFirstName().compareTo(obj2.getFirstName());
            }
        });
        // "Select" is added unconditionally, so approverList always has at least one entry and
        // openUpperHeirarcy never takes its empty-list branch.
        PopUpValues select = new PopUpValues();
        select.setName("Select");
        select.setValue(ParserString.SELECT_VALUE);
        approverList.add(select);

        if (deviceList.size()>0) {
            for (userHierarchyTable deviceListTable :deviceList){
                PopUpValues popUpValuesDevice=new PopUpValues();
                popUpValuesDevice.setValue(deviceListTable.getUserId());
                popUpValuesDevice.setName(deviceListTable.getFirstName());
                approverList.add(popUpValuesDevice);
            }
        }
    }


    /**
     * Discount reasons come from DISRES rows. "Select" and the sorted rows are added only when at
     * least one row exists; otherwise showReasonDialog shows a snackbar.
     */
    private void createReasonList() {
        List<masterDataTable> deviceList=masterDateTablesDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("DISRES"),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (deviceList.size()>0) {
            PopUpValues popUpValuesSelect= new PopUpValues();
            popUpValuesSelect.setValue(ParserString.SELECT_VALUE);
            popUpValuesSelect.setName("Select");
            reasonList.add(popUpValuesSelect);
            Collections.sort(deviceList, new Comparator<masterDataTable>() {
                public int compare(masterDataTable obj1, masterDataTable obj2) {
                    // ## Ascending order
                    return obj1.getDescription().compareTo(obj2.getDescription());
                }
            });

            for (masterDataTable deviceListTable: deviceList){
                PopUpValues popUpValuesDevice=new PopUpValues();
                popUpValuesDevice.setValue(deviceListTable.getLookupCode());
                popUpValuesDevice.setName(deviceListTable.getDescription());
                reasonList.add(popUpValuesDevice);
            }
        }
    }


    /**
     * Call types come from CTYP rows sorted by description, with no "Select" entry, so
     * callTypePosition is both the index in the sorted rows and the index in callTypeList.
     */
    private void createCallType() {
        try {
            // The call's own row is read so its stored call type can be pre-selected in the
            // dialog.
            List<masterDataTable> deviceList = masterDateTablesDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYP"), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            callDetailTable callTableData = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();

            if (deviceList.size() > 0) {
                Collections.sort(deviceList, new Comparator<masterDataTable>() {
                    public int compare(masterDataTable obj1, masterDataTable obj2) {
                        // ## Ascending order
                        return obj1.getDescription().compareTo(obj2.getDescription());
                    }
                });
                for (masterDataTable deviceListTable : deviceList) {
                    PopUpValues popUpValuesDevice = new PopUpValues();
                    // The lookup code is compared with the stored call type, ignoring case.
                    if (!TextUtils.isEmpty(callTableData.getCallType()) &&  deviceListTable.getLookupCode().equalsIgnoreCase(callTableData.getCallType())){
                        callTypePosition=deviceList.indexOf(deviceListTable);
                    }
                    popUpValuesDevice.setValue(deviceListTable.getLookupCode());
                    popUpValuesDevice.setName(deviceListTable.getDescription());
                    callTypeList.add(popUpValuesDevice);
                }
            }
        }catch (Exception e){
            // Any exception, for example from a missing call row, is printed and leaves
            // callTypeList with whatever entries were added before the failure.
            e.printStackTrace();
        }
    }


    /**
     * Creates the lists and helpers this screen uses and resets parts of the shared
     * SubmitCallData. Because that object is a singleton, a newly created view discards the other
     * charges, pending reason and image list left behind by an earlier one.
     */
    private void createObjects() {
        serviceLevelList = new LinkedHashSet<PopUpValues>();
        serviceLevelListcode = new LinkedHashSet<String>();
        calendar=Calendar.getInstance();
        maxCalendar=Calendar.getInstance();
        minCalendar=Calendar.getInstance();
        masterDateTablesDao=QuarirenApplication.getDaoSession().getMasterDataTableDao();
        // Every later write goes to this shared instance, which WorkDetailsActivity also reads
        // when it builds the update request.
        submitData=SubmitCallData.getInstance();
        // Starts empty; inflateOtherChargeLayout appends one entry per row, and the entries stay
        // index-aligned with the rows in rlAddOtherCharge.
        submitData.setOtherCharges(new ArrayList<>());
        chargeLst=new ArrayList<>();
        prefrence=new CompanyPreference(getActivity());
        // -1 means no pending reason is chosen; setTextOnViews restores the stored code when the
        // call is pending.
        submitData.setCallPendingReason(-1);
        final String[] chargable = {"YES", "NO"};
        chargableArray=new ArrayList<>();
        callTypeList=new ArrayList<>();
        instalAreaList=new ArrayList<>();
        instalAreaLocList=new ArrayList<>();
        approverList=new ArrayList<>();
        reasonList=new ArrayList<>();
        pendingReasonList=new ArrayList<>();
        serviceList=new ArrayList<>();
        // Index 0 gets "YES"/"1" and index 1 gets "NO"/"0", the layout that updateChargeableStatus
        // and setChargableText rely on.
        for (int i=0;i<2;i++){
            PopUpValues popUpValuesImp=new PopUpValues();
            popUpValuesImp.setName(chargable[i]);
            if (i == 0) {
                popUpValuesImp.setValue("1");
            } else{
                popUpValuesImp.setValue("0");
            }
            chargableArray.add(popUpValuesImp);
        }
        // Keys are the position tags of the other-charge rows and values are charge-type codes.
        symptomUniqueHashMap=new HashMap<>();
        submitData.setCallDetailImageList(new ArrayList<>());
    }


    /**
     * Fills every field from the call's stored rows and mirrors the values into submitData. It
     * uses get(0) on the call-list, customer, call-detail and product lists, so each of those
     * tables must hold at least one row for this call id.
     */
    private void setTextOnViews() {
        masterDataTableDao masterDataTableDao1=QuarirenApplication.getDaoSession().getMasterDataTableDao();
        productDetailTableDao productDetailTableDao1=QuarirenApplication.getDaoSession().getProductDetailTableDao();
        customerDetailTableDao customerDetailTableDao1= QuarirenApplication.getDaoSession().getCustomerDetailTableDao();

        // All four tables are keyed by call id; only the first row of each list is used below.
        List<callListTable> callListTable = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).list();
        List<customerDetailTable> customerDetailTables= customerDetailTableDao1.queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).list();
        List<callDetailTable> callTableData = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list();
        List<productDetailTable> productDetailTables= productDetailTableDao1.queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).list();

        // Start time as stored, used below both for display and to build comparableDate.
        String startTime  = callTableData.get(0).getWorkStartDateTime();
        customerCode=customerDetailTables.get(0).getCustomerCode();
        registramtionTime=callTableData.get(0).getRegistrationDateTime();
        allocationTime=callTableData.get(0).getAllocationDateTime();
        complaintCode=callTableData.get(0).getComplaintCode();
        this.callType = callTableData.get(0).getCallType();

        // When the service charge depends on the service level, the level of the first fault-part
        // row becomes the SLEV filter value used later in this method.
        if (Utility.getInstance().isServiceChargeDependOnServiceLevel()){
            List<FaultPartTable> faultPartTablesList=QuarirenApplication.getDaoSession().getFaultPartTableDao().queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callId)).list();
            if (faultPartTablesList!=null && faultPartTablesList.size()>0){
                serviceLevelCode=faultPartTablesList.get(0).getServiceLevel();
            }
        }

        // Written straight into submitData, since the text watchers that normally copy these
        // fields are attached only after this method returns.
        addvanceAmount.setText(callTableData.get(0).getAdvancedAmount());
        submitData.setAdvancedAmount(callTableData.get(0).getAdvancedAmount());
        addvanceAmountReceiptNo.setText(callTableData.get(0).getAdvancedAmountReceiptNo());
        submitData.setAdvancedAmountReceiptNo(callTableData.get(0).getAdvancedAmountReceiptNo());
        // The stored start time is shown and copied into submitData unchanged; only comparableDate
        // gets the year and 24-hour form.
        if (!TextUtils.isEmpty(startTime)){
            submitData.setCallStartDate(startTime);
            tvStartDateTm.setText(startTime);
            String[] startDate=startTime.split("\\ ");
            if (startDate.length!=0){
                // The current year is inserted after the first space-separated part, any AM/PM
                // part is kept, and the result is converted to 24-hour form.
                // A start time with no space throws ArrayIndexOutOfBounds, because split never
                // returns an empty array here and index 1 is missing.
                comparableDate= DateFormating.convert12To24(startDate[0]+ "-" + String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + " " + startDate[1] + (startDate.length > 2 ? " " + startDate[2] : ""));
            }
        }
        // The end time is restored the same way, but endDate gets the year inserted without the
        // AM/PM part and without 24-hour conversion; validateDateTimeSelected rebuilds it before
        // comparing.
        String endTime = callTableData.get(0).getWorkEndDateTime();
        if (!TextUtils.isEmpty(endTime)){
            submitData.setCallEndDate(endTime);
            tvEndDateTm.setText(endTime);
            String[] endDateTime = endTime.split("\\ ");
            if (endDateTime.length != 0) {
                endDate = endDateTime[0] + "-" + String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + " " + endDateTime[1];
            }
        }

        // The call-type code goes into submitData, and its CTYP description is shown only when a
        // non-deleted master row matches.
        String callType=callTableData.get(0).getCallType();
        if (callType!=null){
            submitData.setCallTypeOfCall(callType);
            List<masterDataTable> masterType=masterDataTableDao1.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYP"),masterDataTableDao.Properties.LookupCode.eq(callType),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (masterType.size()>0){
                typeOfCall.setText(masterType.get(0).getDescription());
            }
        }

        // Applies the stored chargeable flag, or the first product's warranty status when the flag
        // is -1. That call also writes the flag back to the call row and recalculates the service
        // charge.
        updateChargeableStatus(callTableData.get(0).getChargeable(),productDetailTables.get(0).getWarrantyStatus());


        // Product type "1" selects service and parts, "2" selects parts call, and any other
        // non-null value selects product replacement. Each choice sets the service position, the
        // fault/part check flag, the sticker visibility and isPartIsSelected.
        if(callTableData.get(0).getProductType() != null){
            if(callTableData.get(0).getProductType().equalsIgnoreCase("1")){
                // Service and parts
                servicePosition=0;
                submitData.setFalutNPartCheck("N");
                submitData.setCallProductType("1");
                tvService.setText(getResources().getString(R.string.service_and_parts));

                setVisibilityOfStickerNo("part");
                isPartIsSelected="N";
            }else if(callTableData.get(0).getProductType().equalsIgnoreCase("2")){
                // Parts call
                servicePosition=1;
                tvService.setText(getResources().getString(R.string.parts_call));
                submitData.setFalutNPartCheck("N");
                submitData.setCallProductType("2");
                setVisibilityOfStickerNo("part");
                isPartIsSelected="Y";
            } else{
                // Recommended for product replacement
                servicePosition=serviceList.size() - 1;
                tvService.setText(getResources().getString(R.string.recomended_for_product_replacement));
                submitData.setFalutNPartCheck("Y");
                submitData.setCallProductType("6");
                setVisibilityOfStickerNo("product");

            }
        }else {
            // With no stored product type, the screen defaults to service and parts, shows the
            // sticker for every option through "ALL", and leaves the pending-part button blocked.
            servicePosition=0;
            tvService.setText(getResources().getString(R.string.service_and_parts));
            submitData.setFalutNPartCheck("N");
            submitData.setCallProductType("1");
            setVisibilityOfStickerNo("ALL");
            isPartIsSelected="N";
        }

        // Each stored code is resolved to a display name, and submitData takes the code only when
        // a matching master or hierarchy row is found.
        String approverInfoCode=callTableData.get(0).getApproverInfo();
        if (approverInfoCode != null) {
            List<userHierarchyTable> userDetailTables = QuarirenApplication.getDaoSession().getUserHierarchyTableDao().queryBuilder().where(userHierarchyTableDao.Properties.UserId.eq(approverInfoCode)).list();
            if (userDetailTables.size() > 0) {
                submitData.setCallApproverInfo(approverInfoCode);
                approverInfo.setText(userDetailTables.get(0).getFirstName());
            }
        }

        String reasonInfoCode=callTableData.get(0).getReasonInfo();
        if (reasonInfoCode != null) {
            List<masterDataTable> reasonTable=masterDataTableDao1.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("DISRES"),masterDataTableDao.Properties.LookupCode.eq(reasonInfoCode),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (reasonTable.size()>0){
                reasonInfo.setText(reasonTable.get(0).getDescription());
                submitData.setCallReasonInfo(reasonInfoCode);
            }
        }

        // The installation area and location are resolved against IBAREA and IBLOC rows that are
        // not deleted.
        String callInstBaseArea=callTableData.get(0).getInstallationBaseArea();
        if (callInstBaseArea != null) {
            List<masterDataTable> areaListTables = masterDataTableDao1.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("IBAREA"), masterDataTableDao.Properties.LookupCode.eq(callInstBaseArea),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (areaListTables.size() > 0) {
                submitData.setCallInstBaseArea(callInstBaseArea);
                tvInstallitionArea.setText(areaListTables.get(0).getDescription());
            }
        }
        String callInstLoc=callTableData.get(0).getInstallationBaseAreaLoc();
        if (callInstLoc != null) {
            List<masterDataTable> areaLocTables = masterDataTableDao1.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("IBLOC"), masterDataTableDao.Properties.LookupCode.eq(callInstLoc),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (areaLocTables.size() > 0) {
                submitData.setCallInstBaseLocation(callInstLoc);
                tvInstLoc.setText(areaLocTables.get(0).getDescription());
            }
        }
        // The asset calculation is used only when the asset configuration is exactly "TRUE";
        // otherwise the calculation driven by model, call type and service level runs.
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
           setServiceChargeForAsset();
        }else {
            setServiceCharge();
        }

        // The saved discounts are restored after the service charge is set, because that
        // calculation can hide and clear the service discount fields.
        setServiceDiscountView(callTableData.get(0));
        setTCDiscountView(callTableData.get(0));

        // The sticker number goes into submitData even when it is null.
        String serviceIdentificationNumber=callTableData.get(0).getServiceIdentificationNumber();
        submitData.setCallServiceIdentificationNo(serviceIdentificationNumber);
        // The radio buttons follow the stored status: "N" checks rb_new and any other non-null
        // status checks existing. The click handlers on those buttons later write "N" or "E".
        if (serviceIdentificationNumber != null) {
            if ("N".equalsIgnoreCase(callTableData.get(0).getServiousIdentificationNumberStatus())) {
                rbNew.setChecked(true);
                isPartChecked=true;
                existing.setChecked(false);
                submitData.setCallServiceIdentificationStatus("N");
            } else {
                isPartChecked=false;
                existing.setChecked(true);
                rbNew.setChecked(false);
                submitData.setCallServiceIdentificationStatus("N");
            }
            tvServiceIdentification.setText(serviceIdentificationNumber);
        }else {
            submitData.setCallServiceIdentificationStatus("N");
        }

        // The previous remark becomes the starting pending remark.
        if(!TextUtils.isEmpty(callTableData.get(0).getPreviousRemark())) {
            submitData.setCallPendingRemark(callTableData.get(0).getPreviousRemark());
        }
        // The configuration's not-allowed lists decide which status radios stay visible for this
        // call type: hidden in both lists, both shown in neither, only pending when closing is not
        // allowed, only close when pending is not allowed.
        if(AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(submitData.getCallTypeOfCall()) && AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(submitData.getCallTypeOfCall())){
            // Call type allowed neither for pending nor for close
            setVisibilityOnRadioButton(View.GONE,View.GONE);
        } else if(!AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(submitData.getCallTypeOfCall()) && !AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(submitData.getCallTypeOfCall())){
            // Default
            setVisibilityOnRadioButton(View.VISIBLE,View.VISIBLE);
        }else if(!AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(submitData.getCallTypeOfCall()) && AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(submitData.getCallTypeOfCall())){
            setVisibilityOnRadioButton(View.VISIBLE,View.GONE);
        }else {
           setVisibilityOnRadioButton(View.GONE,View.VISIBLE);
           // Only the in-memory row changes, so the status block below treats the call as closed;
           // nothing is saved here.
           callTableData.get(0).setCallStatus(2);
        }
        // Status 3 restores the pending state: the radio, the submit label, the pending reason and
        // the pending remark.
        if (callTableData.get(0).getCallStatus() == 3){
            radioPending.setChecked(true);
            tvSubmit.setText(getString(R.string.pending));
            if (isCallForClosure){
                tvCallClosure.setText(getString(R.string.pending));
            }
            radioClose.setChecked(false);
            // The stored pending code is copied into submitData and used to look up the PRES
            // description shown in the field.
            int pendingCode=callTableData.get(0).getPendingReason();
            submitData.setCallStatus(3);
            submitData.setPreviousCallStatus(3);
            submitData.setCallPendingReason(pendingCode);
            List<masterDataTable> result= masterDataTableDao1.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PRES"),masterDataTableDao.Properties.LookupCode.eq(pendingCode),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (result.size()>0){
                pendingReason.setText(result.get(0).getDescription());
            }
            setVisibilityOfRemark(View.VISIBLE,View.GONE);
            pendingRemark.setText(callTableData.get(0).getPreviousRemark());
            // When the configuration allows the chargeable flag to change on pending, part rows
            // are rebuilt with their charges hidden, and every service-charge value is zeroed.
            if("TRUE".equalsIgnoreCase(AppConfig.getInstance().getChangeChargableOnPending())){
                updatePartsFromFaultAndPart(false,false);
                updateServiceCharge();
            }
        }else if (callTableData.get(0).getCallStatus() == 2){
            // Status 2 restores the closed state and puts the previous remark into the close
            // remark field.
            radioClose.setChecked(true);
            tvSubmit.setText(getString(R.string.close));
            if (isCallForClosure){
                tvCallClosure.setText(getString(R.string.close));
            }
            radioPending.setChecked(false);
            setVisibilityOfRemark(View.GONE,View.VISIBLE);
            submitData.setCallStatus(2);
            submitData.setPreviousCallStatus(2);
            closeRemark.setText(callTableData.get(0).getPreviousRemark());
        }else {
            // Any other stored status is treated as pending, both on screen and in submitData.
            radioClose.setChecked(false);
            radioPending.setChecked(true);
            setVisibilityOfRemark(View.VISIBLE,View.GONE);
            submitData.setCallStatus(3);
            submitData.setPreviousCallStatus(3);
            tvSubmit.setText(getString(R.string.pending));
        }

        // Every stored other charge is rebuilt as a row; the index argument is overwritten inside
        // setTextOnOtherCharge.
        List<otherChargeTable> otherChargeList=QuarirenApplication.getDaoSession().getOtherChargeTableDao().queryBuilder().where(otherChargeTableDao.Properties.CallId.eq(callId)).list();
        if (otherChargeList.size()>0){
            // Each stored charge is rebuilt as a row at the end of the container.
            for (int i=0;i<otherChargeList.size();i++){
                setTextOnOtherCharge(otherChargeList.get(i),masterDataTableDao1,i);
            }
        }
        // The previous remark is written into the pending field whatever the status, so it is in
        // place if the user switches to pending.
        if (callTableData.get(0).getPreviousRemark()!=null){
            pendingRemark.setText(callTableData.get(0).getPreviousRemark());
        }


        // Runs last, after the status and charges are set, to decide whether the submit and draft
        // controls and the end-date picker are usable.
        checkCallStatus(callListTable.get(0),callTableData.get(0));
    }


    /**
     * The config value is compared, ignoring case, with the given option ("part" or "product"). A
     * config value of "ALL" shows the sticker row whatever option is passed.
     */
    private void setVisibilityOfStickerNo(String stickerValue) {
        // check wheather sticker Number should be visible to the users or not.
        if (AppConfig.getInstance().getShowStickerNo().equalsIgnoreCase(stickerValue) ||
                AppConfig.getInstance().getShowStickerNo().equalsIgnoreCase("ALL")) {
            parentView.findViewById(R.id.ll_sticker).setVisibility(View.VISIBLE);
        }
        else {
            parentView.findViewById(R.id.ll_sticker).setVisibility(View.GONE);
        }

    }



    /**
     * Resolves the chargeable flag. A flag other than -1 wins, then the warranty status ("1" or
     * "3" give NO, any other non-empty value gives YES), and otherwise YES. For example, flag -1
     * with warranty "3" shows "NO" and stores 0.
     */
    public void updateChargeableStatus(int pCallChargable, String pWarrantyStatus) {
        try {
            // A flag of 0 shows NO and any other value except -1 shows YES.
            if (pCallChargable != -1) {
                if (pCallChargable == 0) {
                    submitData.setCallChargable(0);
                    chargable.setText(chargableArray.get(1).getName());
                    chargablePos = 0;
                } else {
                    submitData.setCallChargable(1);
                    chargable.setText(chargableArray.get(0).getName());
                    chargablePos = 1;
                }
            } else if (!TextUtils.isEmpty(pWarrantyStatus)) {
                // Warranty statuses "1" and "3" default to not chargeable.
                if (pWarrantyStatus.equals("1") || pWarrantyStatus.equals("3")) {
                    chargable.setText(chargableArray.get(1).getName());
                    chargablePos = 1;
                    submitData.setCallChargable(0);
                } else {
                    chargable.setText(chargableArray.get(0).getName());
                    chargablePos = 0;
                    submitData.setCallChargable(1);
                }
            } else {
                // With neither a flag nor a warranty status, the call defaults to chargeable.
                chargable.setText(chargableArray.get(0).getName());
                chargablePos = 0;
                submitData.setCallChargable(1);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        // The resolved flag is written back to the call row, so a later reload starts from it
        // instead of the warranty default.
        callDetailTable callDetailTable = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        if (callDetailTable != null) {
            if (submitData != null) {
                callDetailTable.setChargeable(submitData.getCallChargable());
                QuarirenApplication.getDaoSession().update(callDetailTable);
            }
        }

        // The approver and reason-info section depends on the flag, and the service charge is
        // recalculated because a non-chargeable call shows no service charge.
        setApproverAndReasonInfoVisibility();
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE"))
            setServiceChargeForAsset();
        else
        setServiceCharge();

    }


    /**
     * Restores the total-charge discount block from the call row. A stored discount opens the
     * discount table and hides its plus icon; the approver and reason are resolved to names when
     * matching rows exist.
     */
    private void setTCDiscountView(callDetailTable calldatatable) {
        // Only a non-null discount opens the table; the remark, approver and reason are filled
        // independently of it.
        if (calldatatable.getTotalChargeDiscount() != null) {
            imDiscount.setVisibility(View.GONE);
            setTcVisibilityDiscount(View.VISIBLE);
            tvTcDiscount.setText(calldatatable.getTotalChargeDiscount());
        }
        if (calldatatable.getTotalChargeRemark() != null)
            tvTcRemark.setText(calldatatable.getTotalChargeRemark());

        // unique() limits the approver to "upper" hierarchy users and leaves the field empty when
        // none matches.
        if (calldatatable.getTotalChargeApproverId() != null) {
            userHierarchyTable userHierarchyTable = QuarirenApplication.getDaoSession().getUserHierarchyTableDao()
                    .queryBuilder().where(userHierarchyTableDao.Properties.UserHierarchyType.eq("upper"), userHierarchyTableDao.Properties.UserId.eq(calldatatable.getTotalChargeApproverId())).unique();
            if (userHierarchyTable != null)
                tvTcApprover.setText(userHierarchyTable.getFirstName());
        }
        if (calldatatable.getTotalChargeReasonId() != null) {
            masterDataTable masterDataTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("DISRES"), masterDataTableDao.Properties.LookupCode.eq(calldatatable.getTotalChargeReasonId()), masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
            if (masterDataTable != null)
                tvTcReason.setText(masterDataTable.getDescription());
        }
    }


    /**
     * Restores the service-charge discount block from the call row in the same way as
     * setTCDiscountView, except that the approver and reason lookups read the first row of a list.
     */
    private void setServiceDiscountView(callDetailTable calldatatable) {
        if (calldatatable.getServiceChargeDiscount() != null) {
            imChargeDiscount.setVisibility(View.GONE);
            setDiscountVisibility(View.VISIBLE);
            tvDiscount.setText(calldatatable.getServiceChargeDiscount());
        }
        if (calldatatable.getServiceChargeRemark() != null)
            tvRemark.setText(calldatatable.getServiceChargeRemark());

        // The stored approver id is expected to match at least one "upper" user, and the reason id
        // at least one non-deleted DISRES row, because get(0) is applied to each result.
        if (calldatatable.getServiceChargeApproverId() != null) {
            List<userHierarchyTable> userHierarchyTable = QuarirenApplication.getDaoSession().getUserHierarchyTableDao()
                    .queryBuilder().where(userHierarchyTableDao.Properties.UserHierarchyType.eq("upper"), userHierarchyTableDao.Properties.UserId.eq(calldatatable.getServiceChargeApproverId())).list();
            tvApprover.setText(userHierarchyTable.get(0).getFirstName());
        }
        if (calldatatable.getServiceChargeReasonId() != null) {
            List<masterDataTable> masterDataTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("DISRES"), masterDataTableDao.Properties.LookupCode.eq(calldatatable.getServiceChargeReasonId()), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            tvReason.setText(masterDataTable.get(0).getDescription());
        }
    }


    /**
     * Adds up a service charge over every asset of the call. Assets whose date is earlier than the
     * registration date are skipped. For each remaining asset the filters are relaxed by dropping
     * them from the front until a charge-master row matches, and that row's charge for the
     * warranty status is added.
     */
    public String getServiceChargeOnAllAsset() {
        double scharge = 0;
        // if no service charge found then add service charge of all the assets in the  call.
        List<AssetInformationTable> list = QuarirenApplication.getDaoSession().getAssetInformationTableDao().queryBuilder().
                where(AssetInformationTableDao.Properties.CallId.eq(callId)).list();
        // The filter string and the registration date are read again on each pass, one pass per
        // asset.
        for (AssetInformationTable assetInformationTable : list) {
            // The config is a comma-separated list such as MODEL,CTYP,SLEV; tokens are not trimmed
            // after the split.
            String sarray[] = AppConfig.getInstance().getServiceChargeFilter().trim().split(",");
            WhereCondition[] conditions = getWhereCondition(sarray,
                    assetInformationTable.getModelNo(),
                    submitData.getCallTypeOfCall(), serviceLevelCode,
                    assetInformationTable.getProductGroup(),
                    assetInformationTable.getProduct(),

                    assetInformationTable.getBrand());
            String date = "";
            // The de-installation date is used when present, otherwise the installation date.
            if (TextUtils.isEmpty(assetInformationTable.getDeInstallationDate())) {

                date = assetInformationTable.getInstallationDate();
            } else {

                date = assetInformationTable.getDeInstallationDate();
            }
            Date pCallRegDate = null;
            // With an empty callId, pCallRegDate stays null and is still passed to
            // getRegistrationDate.
            if (!TextUtils.isEmpty(callId)) {
                List<callDetailTable> callDetailTableList = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                        .where(callDetailTableDao.Properties.CallId.eq(callId)).list();
                callDetailTable calldatatable = callDetailTableList.get(0);
                pCallRegDate = calldatatable.getRegistrationDateTime();

            }
            // Both dates go through convert12To24WdOutTm so they are compared without their time
            // of day.
            String serverDate = DateFormating.convert12To24WdOutTm(DateFormating.getRegistrationDate(pCallRegDate));
            int res = DateFormating.mCompairDateWdOutTm(DateFormating.convert12To24WdOutTm(date), serverDate);
            // A comparison result of -1 skips the asset, so it contributes nothing to the total.
            if (-1 == res)
                continue;
            // A null result from getWhereCondition (a listed filter with no value) or an empty
            // array also makes the asset contribute nothing.
            if (conditions != null && conditions.length > 0) {
                // This for loop it for left all filter
                for (int k = 0; k < conditions.length; k++) {
                    // Pass k keeps the conditions from index k to the end. For example,
                    // MODEL,CTYP,SLEV tries (model, call type, level), then (call type, level),
                    // then (level) alone.
                    WhereCondition[] extraWhereCondtion = new WhereCondition[conditions.length - k];
                    int index = 0;
                    // set other filter condition
                    for (int t = k; t < conditions.length; t++) {
                        extraWhereCondtion[index] = conditions[t];
                        index = index + 1;
                    }
                    // The first pass that returns any row is used; later passes are not tried.
                    List<serviceChargeMaster> list1 = QuarirenApplication.getDaoSession().getServiceChargeMasterDao()
                            .queryBuilder().where(serviceChargeMasterDao.Properties.MasterType.eq("serviceChargeMaster"),
                                    extraWhereCondtion).list();
                    if (list1 != null && list1.size() > 0) {
                        String charge = "";
                        productDetailTable productDetailTable = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder()
                                .where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
                        // Warranty "1" selects the IwCharge column, "3" the AmcCharge column, and
                        // "2" or any other value the ServiceCharge column. A null status would
                        // throw in the switch.
                        String warStatus = productDetailTable.getWarrantyStatus();
                        switch (warStatus) {
                            case "1":
                                charge = list1.get(0).getIwCharge();
                                break;
                            case "2":
                                charge = list1.get(0).getServiceCharge();
                                break;
                            case "3":
                                charge = list1.get(0).getAmcCharge();
                                break;
                            default:
                                charge = list1.get(0).getServiceCharge();
                        }
                         // The chosen charge string must parse as a double.
                         scharge = scharge + Double.parseDouble(charge);
                        // Stops relaxing filters for this asset once a match has been added.
                        break;
                    }
                }
            }
        }
     // String.valueOf(double) always contains a decimal point, so no assets or no matches gives
     // "0.0", and one asset charging 250 gives "250.0".
     return    String.valueOf(scharge);

    }


    /**
     * Turns the configured filter names into equality conditions on the charge master, in config
     * order. Unknown names, including names with surrounding spaces, are skipped. A known name
     * with an empty value returns null, which callers treat as "no lookup possible".
     */
    public WhereCondition[] getWhereCondition(String[] sArray, String model, String callType, String servLev, String pcat, String prod, String brand) {
        List<WhereCondition> wh = new ArrayList<>();
        // Put filter value in where condition for get service charge from service charge master table
        for (int i = 0; i < sArray.length; i++) {

            String value = sArray[i];

            // Exact, case-sensitive string match on the filter name.
            switch (value) {
                case "MODEL":
                    if (!TextUtils.isEmpty(model)) {
                        wh.add(serviceChargeMasterDao.Properties.ModelCode.eq(model));
                    } else {
                        // Each known filter returns null the same way when its value is empty.
                        return null;
                    }
                    break;

                case "CTYP":
                    if (!TextUtils.isEmpty(callType)) {
                        wh.add(serviceChargeMasterDao.Properties.CallType.eq(callType));
                    } else {
                        return null;
                    }
                    break;
                case "SLEV":
                    if (!TextUtils.isEmpty(servLev)) {
                        wh.add(serviceChargeMasterDao.Properties.ServiceLevel.eq(servLev));
                    } else {
                        return null;
                    }
                    break;
                case "PCAT":
                    if (!TextUtils.isEmpty(pcat)) {
                        wh.add(serviceChargeMasterDao.Properties.ProductGroup.eq(pcat));
                    } else {
                        return null;
                    }
                    break;
                case "PROD":
                    if (!TextUtils.isEmpty(prod)) {
                        wh.add(serviceChargeMasterDao.Properties.ProductCode.eq(prod));
                    } else {
                        return null;
                    }
                    break;
                case "BRND":
                    if (!TextUtils.isEmpty(brand)) {
                        wh.add(serviceChargeMasterDao.Properties.Brand.eq(brand));
                    } else {
                        return null;
                    }
                    break;

            }
        }

        // An empty array is returned when no known filter appeared; setServiceChargeForAsset then
        // takes its branch for no filters.
        WhereCondition[] whereConditions = new WhereCondition[wh.size()];
        for (int i = 0; i < wh.size(); i++) {
            whereConditions[i] = wh.get(i);
        }
        return whereConditions;
    }


    /**
     * Returns a condition that the given filter's column is the empty string, used to match
     * generic charge rows that leave that column blank. An unknown name returns null.
     */
    private WhereCondition getSingleWhereCondition(String filter) {
        WhereCondition condition = null;
        switch (filter) {
            case "MODEL":
                condition = serviceChargeMasterDao.Properties.ModelCode.eq("");
                break;
            case "CTYP":
                condition = serviceChargeMasterDao.Properties.CallType.eq("");
                break;
            case "SLEV":
                condition = serviceChargeMasterDao.Properties.ServiceLevel.eq("");
                break;
            case "PCAT":
                condition = serviceChargeMasterDao.Properties.ProductGroup.eq("");

                break;
            case "PROD":
                condition = serviceChargeMasterDao.Properties.ProductCode.eq("");


                break;
            case "BRND":
                condition = serviceChargeMasterDao.Properties.Brand.eq("");


                break;

        }
        return condition;
    }


    /**
     * Marks the call chargeable in submitData and shows "YES" without recalculating the service
     * charge.
     */
    public void setChargableTrue() {
        submitData.setCallChargable(1);
        chargable.setText(chargableArray.get(0).getName());
        chargablePos = 1;
    }


    /**
     * Works out the service charge for asset-enabled setups. The charge master is searched with
     * every configured filter, then again with more and more leading filters replaced by "column
     * is empty", and finally falls back to summing the call's assets. The result is shown only
     * when the call is chargeable.
     */
    public void setServiceChargeForAsset() {
        strServiceChar = "0.0";
        // Only the exact value "FALSE" (any case) leads to a calculation; any other value zeroes
        // the charges through updateServiceCharge.
        if ("FALSE".equalsIgnoreCase(AppConfig.getInstance().getChangeChargableOnPending())) {

            // Get production list from productDetailTable table
            List<productDetailTable> productDetailTables = QuarirenApplication.getDaoSession().getProductDetailTableDao().
                    queryBuilder().
                    where(productDetailTableDao.Properties.CallId.eq(callId)).list();
            // Get call detail of this call from callDetailTable table
            callDetailTable calltable = QuarirenApplication.getDaoSession().getCallDetailTableDao().
                    queryBuilder()
                    .where(callDetailTableDao.Properties.CallId.eq(callId))
                    .unique();


            // Checked here if production list available then get service charge

            if (productDetailTables != null && productDetailTables.size() > 0) {
                // Without a product row or a call type, nothing is looked up and the charge stays
                // "0.0".
                if (calltable != null && !TextUtils.isEmpty(calltable.getCallType())) {
                    if (prefrence != null) {
                        // It contain service charge info
                        String serviceCharge = "0.0";
                        // It contain model name from submit data
                        String modelCode = submitData.getProdModel();
                        // The product category code is mapped to its PCAT master value, which is
                        // used as the product-group filter; a missing row leaves that filter
                        // empty.
                        masterDataTable masterDataTable = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                                .queryBuilder().
                                        where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                                                masterDataTableDao.Properties.LookupCode.eq(submitData.getProdProductCat())).unique();
                        // It contain the product category value from master data
                        String defStr = "";
                        if (masterDataTable != null) {
                            defStr = masterDataTable.getValue();
                        }
                        // It contain filter string which filter show on preference
                        String sarray[] = AppConfig.getInstance().getServiceChargeFilter().trim().split(",");
                        // Get the WhereCondition based on preference
                        WhereCondition[] conditions = getWhereCondition(sarray, modelCode, submitData.getCallTypeOfCall(),
                                serviceLevelCode, defStr, submitData.getProdProduct(), submitData.getProdtBrand());
                        // Stays null only when there are no conditions to try.
                        List<serviceChargeMaster> list = null;
                        // A non-empty condition array means every listed filter had a value;
                        // otherwise the else branches below only set the discount icon.
                        if (conditions != null && conditions.length > 0) {

                            // This for loop it for left all filter
                            for (int k = 0; k < conditions.length; k++) {
                                // Filters before position k are matched against an empty value

                                WhereCondition[] extraWhereCondtion = new WhereCondition[conditions.length];
                                int index = 0;
                                // set other filter condition

                                for (int t = 0; t < conditions.length; t++) {
                                    // For pass k, the first k filters are replaced by "column is
                                    // empty". With MODEL,CTYP,SLEV, pass 1 looks for model "", the
                                    // call's type and its level, and pass 2 for model "", call
                                    // type "" and the level.
                                    if (t < k) {
                                        // The config string is split again here, so its order must
                                        // match the one used to build conditions.
                                        extraWhereCondtion[index] = getSingleWhereCondition(AppConfig.getInstance().getServiceChargeFilter().trim().split(",")[t]);
                                        index = index + 1;
                                    } else {
                                        extraWhereCondtion[index] = conditions[t];
                                        index = index + 1;
                                    }
                                }

                                // Each pass queries with the full number of conditions; only the
                                // values change from pass to pass.
                                list = QuarirenApplication.getDaoSession().getServiceChargeMasterDao()
                                        .queryBuilder().where(serviceChargeMasterDao.Properties.MasterType.eq("serviceChargeMaster"),
                                                extraWhereCondtion).list();
                                if (list != null && list.size() > 0) {

                                    String charge = "";
                                    productDetailTable productDetailTable = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder()
                                            .where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
                                    // The same warranty-to-column mapping as
                                    // getServiceChargeOnAllAsset applies: "1" gives IwCharge, "3"
                                    // gives AmcCharge, and anything else gives ServiceCharge.
                                    String warStatus = productDetailTable.getWarrantyStatus();
                                    switch (warStatus) {
                                        case "1":
                                            charge = list.get(0).getIwCharge();
                                            break;
                                        case "2":
                                            charge = list.get(0).getServiceCharge();
                                            break;
                                        case "3":
                                            charge = list.get(0).getAmcCharge();
                                            break;
                                        default:
                                            charge = list.get(0).getServiceCharge();
                                    }

                                    serviceCharge = charge;

                                    // The first pass that matches ends the search.
                                    break;
                                }
                            }

                            // After a non-empty condition array the loop always runs, so the asset
                            // sum is reached only when the last pass found no row.
                            if (list == null) {

                                serviceCharge = getServiceChargeOnAllAsset();

                            } else if (list != null && list.size() == 0) {

                                serviceCharge = getServiceChargeOnAllAsset();
                            }
                            // A charge is shown only when it is non-empty, not "0.0" and the call
                            // is chargeable; otherwise the discount icon is dimmed and disabled
                            // and the service discount fields are cleared.
                            if (!TextUtils.isEmpty(serviceCharge) && !"0.0".equalsIgnoreCase(serviceCharge) && submitData.getCallChargable() == 1) {
                                strServiceChar = serviceCharge;
                                imChargeDiscount.setAlpha(1);
                                imChargeDiscount.setClickable(true);

                            } else {

                                imChargeDiscount.setAlpha((float) 0.25);
                                imChargeDiscount.setClickable(false);
                                imChargeDiscount.setVisibility(View.VISIBLE);
                                setDiscountVisibility(View.GONE);
                                setServiceText();
                            }
                        } else if (submitData.getCallChargable() == 1) {
                            // No usable filters: nothing is looked up, the charge stays "0.0", and
                            // only the discount icon's state follows the chargeable flag.
                            imChargeDiscount.setAlpha(1);
                            imChargeDiscount.setClickable(true);

                        } else {
                            // A non-chargeable call hides the service discount table and clears
                            // its fields.
                            imChargeDiscount.setAlpha((float) 0.25);
                            imChargeDiscount.setClickable(false);
                            imChargeDiscount.setVisibility(View.VISIBLE);
                            setDiscountVisibility(View.GONE);
                            setServiceText();
                        }
                    }
                }

            }

            // Adds ".0" to whole numbers so the text always has a decimal part, e.g. "150" becomes
            // "150.0" while "150.5" stays as it is.
            if (!strServiceChar.contains(".")) {
                strServiceChar += ".0";
            }
            tvServiceCharge.setText(strServiceChar);
            submitData.setCallServiceCharge(strServiceChar);
            // The total is recalculated from the view texts, so the charge view must be updated
            // first.
            updateTotalCharge();
        } else {
            // Any value other than "FALSE" zeroes the service and total-part charges and their
            // discounts.
            updateServiceCharge();
        }

    }


    /**
     * Works out the service charge without assets. SLEV, MODEL and CTYP are the only filters
     * honoured, and the charge master must hold exactly one row for them. The result is shown when
     * the call is chargeable and the charge is non-zero.
     */
    public void setServiceCharge() {
        strServiceChar = "0.0";

        // As in the asset version, only "FALSE" (any case) leads to a lookup.
        if ("FALSE".equalsIgnoreCase(AppConfig.getInstance().getChangeChargableOnPending())) {
            List<productDetailTable> productDetailTables = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).list();
            callDetailTable callDetailTables = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();

            // Without a product row, a call row with a call type, or a preference object, the
            // charge stays "0.0".
            if (productDetailTables != null && productDetailTables.size() > 0 && callDetailTables != null && !TextUtils.isEmpty(callDetailTables.getCallType()) && prefrence != null) {
                String model = submitData.getProdModel();
                String filter = AppConfig.getInstance().getServiceChargeFilter();
                // Set when at least one known filter contributed a condition
                boolean isFilterApplied = false;
                // Tokens are matched exactly; other names and tokens with surrounding spaces add
                // no condition.
                String[] filters = filter.trim().split(",");
                List<WhereCondition> conditions = new ArrayList<>();

                // Only SLEV, MODEL and CTYP add conditions; any other name in the filter list has
                // no effect.
                for (int i = 0; i < filters.length; i++) {
                    switch (filters[i]) {
                        case "SLEV":
                            if (!TextUtils.isEmpty(serviceLevelCode)) {
                                conditions.add(serviceChargeMasterDao.Properties.ServiceLevel.eq(serviceLevelCode));
                            } else {
                                // A listed filter without a value ends the method at once. The
                                // charge view, submitData and the total keep their previous
                                // values.
                                return;
                            }
                            isFilterApplied = true;
                            break;
                        case "MODEL":
                            if (!TextUtils.isEmpty(model)) {
                                conditions.add(serviceChargeMasterDao.Properties.ModelCode.eq(model));
                            } else {
                                return;
                            }
                            isFilterApplied = true;
                            break;
                        case "CTYP":
                            if (!TextUtils.isEmpty(callDetailTables.getCallType())) {
                                conditions.add(serviceChargeMasterDao.Properties.CallType.eq(callDetailTables.getCallType()));
                            } else {
                                return;
                            }
                            isFilterApplied = true;
                            break;
                    }
                }

                // Copied into an array because QueryBuilder.where takes varargs.
                WhereCondition[] whereConditions = new WhereCondition[conditions.size()];
                for (int x = 0; x < conditions.size(); x++) {
                    whereConditions[x] = conditions.get(x);
                }


                // With no recognised filter nothing is looked up, and only the discount icon
                // follows the chargeable flag.
                if (isFilterApplied) {
                    serviceChargeMaster master = null;

                    // greenDAO's unique() throws DaoException when more than one row matches; the
                    // error is logged and treated like no match.
                    try {
                        master = QuarirenApplication.getDaoSession().getServiceChargeMasterDao().queryBuilder().where(serviceChargeMasterDao.Properties.MasterType.eq("serviceChargeMaster"), whereConditions).unique();
                    } catch (DaoException ex) {
                        GlobalMethods.logNonFatalError(new Exception("CallerWorkDetailFragment ->setServiceCharge filter " + filters + "model - " + model + " ctype " + callDetailTables.getCallType() + " SLEV " + serviceLevelCode +
                                " exception - " + ex.getMessage()));
                    }
                    // The charge is used only when a row exists, the call is chargeable and the
                    // charge is non-empty and not "0.0".
                    if (master != null && submitData.getCallChargable() == 1 && !TextUtils.isEmpty(master.getServiceCharge()) && !"0.0".equalsIgnoreCase(master.getServiceCharge())) {
                        strServiceChar = master.getServiceCharge();
                        imChargeDiscount.setAlpha((float) 1.0);
                        imChargeDiscount.setClickable(true);
                    } else {
                        imChargeDiscount.setAlpha((float) 0.25);
                        imChargeDiscount.setClickable(false);
                        imChargeDiscount.setVisibility(View.VISIBLE);
                        setDiscountVisibility(View.GONE);
                        setServiceText();
                    }
                } else {
                    // No filters applied: the charge stays "0.0", and a chargeable call keeps the
                    // discount icon enabled.
                    if (submitData.getCallChargable() == 1) {
                        imChargeDiscount.setAlpha((float) 1.0);
                        imChargeDiscount.setClickable(true);
                    } else {
                        imChargeDiscount.setAlpha((float) 0.25);
                        imChargeDiscount.setClickable(false);
                        imChargeDiscount.setVisibility(View.VISIBLE);
                        setDiscountVisibility(View.GONE);
                        setServiceText();
                    }
                }
            }

            // Ensures a decimal part, e.g. "300" becomes "300.0".
            if (!strServiceChar.contains(".")) {
                strServiceChar = strServiceChar + ".0";
            }
            tvServiceCharge.setText(strServiceChar);
            submitData.setCallServiceCharge(strServiceChar);
            updateTotalCharge();
        } else {
            // Any value other than "FALSE" zeroes the charges.
            updateServiceCharge();
        }
    }


    /**
     * The text watchers are attached after loading, so clearing the discount and remark here also
     * clears them in submitData and recalculates the total.
     */
    private void setServiceText() {
        tvDiscount.setText("");
        tvApprover.setText("");
        tvReason.setText("");
        tvRemark.setText("");
    }


    /**
     * Asks GlobalMethods whether submitting is allowed for this call, and toggles the closure
     * button or the submit/draft pair and the end-date picker to match.
     */
    private void checkCallStatus(callListTable callList, callDetailTable callDetail) {
        // The answer is also stored in isShowSubmitButton for the screens opened from here.
        if (GlobalMethods.isShowSubmitBtn(callList, callDetail)) {
            isShowSubmitButton = true;
            if (isCallForClosure) {
                parentView.findViewById(R.id.tv_call_closure_submit).setVisibility(View.VISIBLE);
            } else {
                parentView.findViewById(R.id.ll_submit_draft).setVisibility(View.VISIBLE);
            }
            // When submitting is not allowed, the end time cannot be picked either.
            llEndDate.setClickable(true);
        } else {
            isShowSubmitButton = false;
            if (isCallForClosure) {
                parentView.findViewById(R.id.tv_call_closure_submit).setVisibility(View.GONE);
            } else {
                parentView.findViewById(R.id.ll_submit_draft).setVisibility(View.GONE);
            }
            llEndDate.setClickable(false);
        }
    }



    /**
     * The pending views (heading, reason and remark) take one visibility and the close remark
     * views the other, so callers pass opposite values.
     */
    private void setVisibilityOfRemark(int visibilityOfPending, int visibilityOfClose) {
        parentView.findViewById(R.id.ll_pending_heading).setVisibility(visibilityOfPending);
        parentView.findViewById(R.id.ll_pending_reason).setVisibility(visibilityOfPending);
        parentView.findViewById(R.id.ll_pending_remark).setVisibility(visibilityOfPending);

        // final_remark is the close-remark heading and tv_final_remark its input.
        parentView.findViewById(R.id.final_remark).setVisibility(visibilityOfClose);
        parentView.findViewById(R.id.tv_final_remark).setVisibility(visibilityOfClose);
    }



    /**
     * Shows the approver and reason-info section only when the chargeable flag differs from the
     * warranty default. The default is NO for warranty "1" or "3" and YES for "2", so the section
     * appears for 0 with "2" and for 1 with "1" or "3".
     */
    private void setApproverAndReasonInfoVisibility() {
        List<productDetailTable> productDetailTables = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).list();
        // The first product row must exist, because get(0) is applied before the warranty status
        // is compared.
        if (submitData != null && submitData.getCallChargable() == 0 && ("1".equals(productDetailTables.get(0).getWarrantyStatus()) || "3".equals(productDetailTables.get(0).getWarrantyStatus()))) {
            llApproverRsnHeading.setVisibility(View.GONE);
            parentView.findViewById(R.id.ll_approver_reason).setVisibility(View.GONE);
            llReasonInfo.setVisibility(View.GONE);
            parentView.findViewById(R.id.ll_approver_reason).setVisibility(View.GONE);
        } else if (submitData != null && submitData.getCallChargable() == 0 && "2".equals(productDetailTables.get(0).getWarrantyStatus())) {
            // Not chargeable under warranty "2" overrides the default, so the section is shown.
            llApproverRsnHeading.setVisibility(View.VISIBLE);
            parentView.findViewById(R.id.ll_approver_reason).setVisibility(View.VISIBLE);
            llReasonInfo.setVisibility(View.VISIBLE);
            parentView.findViewById(R.id.ll_approver_reason).setVisibility(View.VISIBLE);
        } else if (submitData != null && submitData.getCallChargable() == 1 && ("1".equals(productDetailTables.get(0).getWarrantyStatus()) || "3".equals(productDetailTables.get(0).getWarrantyStatus()))) {
            // Chargeable under warranty "1" or "3" overrides the default, so the section is shown.
            llApproverRsnHeading.setVisibility(View.VISIBLE);
            parentView.findViewById(R.id.ll_approver_reason).setVisibility(View.VISIBLE);
            llReasonInfo.setVisibility(View.VISIBLE);
            parentView.findViewById(R.id.ll_approver_reason).setVisibility(View.VISIBLE);
        } else if (submitData != null && submitData.getCallChargable() == 1 && "2".equals(productDetailTables.get(0).getWarrantyStatus())) {
            // Any combination not listed, for example an empty warranty status, leaves the section
            // as it was.
            llApproverRsnHeading.setVisibility(View.GONE);
            parentView.findViewById(R.id.ll_approver_reason).setVisibility(View.GONE);
            llReasonInfo.setVisibility(View.GONE);
            parentView.findViewById(R.id.ll_approver_reason).setVisibility(View.GONE);
        }
    }



    /**
     * Rebuilds one stored other-charge row in the UI. index is set to the position of the child
     * that inflateOtherChargeLayout() just added to rlAddOtherCharge, since the text and tags are
     * set on getChildAt(index).
     */
    private void setTextOnOtherCharge(otherChargeTable otherCharge, masterDataTableDao masterDataTables, int index) {
        // Rows without a charge type, or whose type has no non-deleted CHARGETP row, are not
        // rebuilt at all.
        if (!TextUtils.isEmpty(otherCharge.getChargeTypeId())) {
            List<masterDataTable> masterData = masterDataTables.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CHARGETP"), masterDataTableDao.Properties.LookupCode.eq(otherCharge.getChargeTypeId()), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (masterData.size() > 0) {
                SubmitCallData.OtherCharges otherCharges = new SubmitCallData.OtherCharges();
                // An empty stored amount leaves the new entry's amount unset.
                if (!TextUtils.isEmpty(otherCharge.getAmount())) {
                    otherCharges.setAmount(Double.valueOf(otherCharge.getAmount()));
                }
                otherCharges.setChargeTypeId(otherCharge.getChargeTypeId());
                // Inflating appends both the row and its entry in submitData, which keeps row
                // index and entry index aligned.
                inflateOtherChargeLayout(otherCharges);
                index = rlAddOtherCharge.getChildCount() - 1;
                ((TextView) rlAddOtherCharge.getChildAt(index).findViewById(R.id.other_charge)).setText(masterData.get(0).getDescription());
                ((TextView) rlAddOtherCharge.getChildAt(index).findViewById(R.id.amount)).setText(otherCharge.getAmount());
                // "NO" is the default tag; a row that is queued or delivered is changed to "YES"
                // below.
                rlAddOtherCharge.getChildAt(index).findViewById(R.id.ll_other_charge).setTag(R.id.isAlreadyInDb,"NO");

                // Null queued or delivered flags count as false.
                if (((otherCharge.getIsQueued() != null) ? otherCharge.getIsQueued() : false) || ((otherCharge.getIsDelivered() != null) ? otherCharge.getIsDelivered() : false)) {
                    // Txn is in que or is sent to server so not allowing  to edit it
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
                    rlAddOtherCharge.getChildAt(index).findViewById(R.id.ll_other_charge).setTag(R.id.isAlreadyInDb,"YES");

                    // Rows marked as saved are left out of the total's unsaved other-charge sum,
                    // and their inputs are disabled there.
                    otherCharges.setSavedInDb(true);
                }

                //add Value In  unique check symptom details

                if (!rlAddOtherCharge.getChildAt(index).findViewById(R.id.ll_other_charge).getTag(R.id.isAlreadyInDb).equals("YES")){
                    // Locked rows are left out of the duplicate-check map, so their charge type
                    // can still be picked in an editable row.
                    symptomUniqueHashMap.put((Integer) rlAddOtherCharge.getChildAt(index).findViewById(R.id.ll_other_charge).getTag(R.string.position), otherCharge.getChargeTypeId());
                }
            }
        }
    }


    /**
     * Connects each editable field to its submitData setter. Every watcher stores the trimmed
     * text, and the two discount fields also recalculate the total.
     */
    private void addTextWatcherOnView() {
        // The service discount affects the total, so it is recalculated after each change.
        tvDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The stored discount is the trimmed text; updateTotalCharge parses the raw view
                // text itself.
                submitData.setCallServiceDiscount(editable.toString().trim());
                updateTotalCharge();
            }
        });
        tvRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the stored remark changes; the total is not affected.
                submitData.setCallServiceRemark(editable.toString().trim());
            }
        });
        tvTcRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Total-charge remark; only the stored value changes.
                submitData.setCallTPCRemark(editable.toString().trim());
            }
        });
        tvTcDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The total-charge discount is subtracted from the total, so it is recalculated
                // after each change.
                submitData.setCallTPCDiscount(editable.toString().trim());
                updateTotalCharge();
            }
        });

        pendingRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The pending remark is trimmed before it is stored.
                submitData.setCallPendingRemark(editable.toString().trim());
            }
        });

        closeRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The close remark is trimmed before it is stored.
                submitData.setCallCloseRemark(editable.toString().trim());
            }
        });
        tvServiceIdentification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing in the sticker field and a scanner result both update the stored sticker
                // number.
                submitData.setCallServiceIdentificationNo(editable.toString().trim());
            }
        });
        addvanceAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The advance amount is stored as text and is not part of the total.
                submitData.setAdvancedAmount(s.toString().trim());
            }
        });

        addvanceAmountReceiptNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The receipt number is stored as text.
                submitData.setAdvancedAmountReceiptNo(s.toString().trim());
            }
        });
    }


    /**
     * Shows the checklist button when a menu at location "2" has screen id "6200". The menu's name
     * becomes the button text only when a checklist form exists for the call and
     * ShowCheckListButton is "TRUE"; otherwise the layout's text stays.
     */
    private void shoWCheckListButton() {
        // Runs during findViews, before the lists are created, so it uses only the DAO session and
        // the configuration.
        List<menuListTable> menuList = QuarirenApplication.getDaoSession().getMenuListTableDao().queryBuilder().where(menuListTableDao.Properties.MenuLocation.eq("2")).list();
        List<CheckListFormTable> checkListForm;
        productDetailTable product = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
        // Both branches load the forms whose section ids GlobalMethods.getSectionIdsList returns
        // for this call.
        if (AppConfig.getInstance().getCheckListFilter().contains("PROD") && !TextUtils.isEmpty(product.getProduct()) &&
                AppConfig.getInstance().getCheckListFilter().contains("ModelMaster") && !TextUtils.isEmpty(product.getModel())) {
            List<Integer> sectionList = GlobalMethods.getSectionIdsList(callId);
            checkListForm = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder().where(CheckListFormTableDao.Properties.Section_id.in(sectionList)).list();
        } else {
            List<Integer> sectionList = GlobalMethods.getSectionIdsList(callId);
            checkListForm = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder().where(CheckListFormTableDao.Properties.Section_id.in(sectionList)).list();
        }
        // If no menu with that screen id exists, the button keeps its layout visibility.
        if (menuList != null && menuList.size() > 0) {
            for (int i = 0; i < menuList.size(); i++) {
                if (menuList.get(i).getScreenId().equalsIgnoreCase("6200")) {
                    // A null list or a list with no forms still shows the button, but with its
                    // layout text.
                    if (checkListForm != null && checkListForm != null && checkListForm.size() != 0) {
                        if (AppConfig.getInstance().getShowCheckListButton().equalsIgnoreCase("TRUE")) {
                            tvCheckList.setText(menuList.get(i).getMenuName());
                            tvCheckList.setVisibility(View.VISIBLE);
                        } else {
                            tvCheckList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvCheckList.setVisibility(View.VISIBLE);
                    }
                    // Only the first menu with that screen id is used.
                    break;

                }

            }
        }
    }



	// Looks up the screen's views, wires their click listeners and sets visibility from the app config
	private void findViews() {

		// The refresh view triggers the inventory request handled by the onSuccess and onError
		// callbacks.
		tvRefresh = (TextView) parentView.findViewById(R.id.tv_refresh);
		tvRefresh.setOnClickListener(this);

		tvCheckList = (TextView) parentView.findViewById(R.id.checklist);
		// Called right after tvCheckList is bound, because it sets that view's text and
		// visibility.
		shoWCheckListButton();

		tvCheckList.setOnClickListener(this);

		llServicelevel = (LinearLayout) parentView.findViewById(R.id.ll_service_level);
		tvServiceLevel = (TextView) parentView.findViewById(R.id.tv_service_level);

		// The service-level row is hidden in both cases, so it is never shown by this method.
		if (Utility.getInstance().isServiceChargeDependOnServiceLevel()) {
			//its not Show on this screen for Caller
			llServicelevel.setVisibility(View.GONE);
			parentView.findViewById(R.id.tv_level).setVisibility(View.GONE);
		} else {
			llServicelevel.setVisibility(View.GONE);
			parentView.findViewById(R.id.tv_level).setVisibility(View.GONE);
		}

		//Advance Amoount

		addvanceAmount = (EditText) parentView.findViewById(R.id.tv_additonal_charge);
		// The advance fields are shown or hidden below according to ShowAdvanceDetails.
		addvanceAmountReceiptNo = (EditText) parentView.findViewById(R.id.tv_additonal_charge_receipt_no);

		llStartDate = (LinearLayout) parentView.findViewById(R.id.ll_start_date);


		// The start time is only displayed; the start-date row is disabled further down.
		tvStartDateTm = (TextView) parentView.findViewById(R.id.tv_start_date_tm);
		sdCal = (ImageView) parentView.findViewById(R.id.sd_cal);

		// The end-date row opens the confirmation dialog that stamps the current time.
		llEndDate = (LinearLayout) parentView.findViewById(R.id.ll_end_date);
		tvEndDateTm = (TextView) parentView.findViewById(R.id.tv_end_date_tm);
		edCal = (ImageView) parentView.findViewById(R.id.ed_cal);
		llTypeCall = (LinearLayout) parentView.findViewById(R.id.ll_type_call);
		typeOfCall = (TextView) parentView.findViewById(R.id.type_of_call);

		llChargable = (LinearLayout) parentView.findViewById(R.id.ll_chargable);
		chargable = (TextView) parentView.findViewById(R.id.chargable);

		llApproverInfo = (LinearLayout) parentView.findViewById(R.id.ll_approver_info);
		approverInfo = (TextView) parentView.findViewById(R.id.approver_info);

		llReasonInfo = (LinearLayout) parentView.findViewById(R.id.ll_reason_info);
		reasonInfo = (TextView) parentView.findViewById(R.id.reason_info);

		llApproverRsnHeading = (LinearLayout) parentView.findViewById(R.id.ll_approver_reason_heading);

		llArea = (LinearLayout) parentView.findViewById(R.id.ll_area);
		tvInstallitionArea = (TextView) parentView.findViewById(R.id.tv_installition_area);

		llLoc = (LinearLayout) parentView.findViewById(R.id.ll_loc);
		tvInstLoc = (TextView) parentView.findViewById(R.id.tv_inst_loc);

		tvServiceCharge = (TextView) parentView.findViewById(R.id.tv_service_charge);

		pendingReason = (TextView) parentView.findViewById(R.id.pending_reason);
		pendingRemark = (EditText) parentView.findViewById(R.id.pending_remark);

		imChargeDiscount = (ImageView) parentView.findViewById(R.id.im_charge_discount);

		tvDiscount = (EditText) parentView.findViewById(R.id.tv_discount);


		tvRemark = (EditText) parentView.findViewById(R.id.tv_remark);


		minusIcon = (ImageView) parentView.findViewById(R.id.minus_icon);
		tvCallClosure = (TextView) parentView.findViewById(R.id.tv_call_closure_submit);

		llReason = (LinearLayout) parentView.findViewById(R.id.ll_reason);
		tvReason = (TextView) parentView.findViewById(R.id.tv_reason);


		edTechnicanRemark = (EditText) parentView.findViewById(R.id.ed_technican_remark);

		llApprover = (LinearLayout) parentView.findViewById(R.id.ll_approver);
		tvApprover = (TextView) parentView.findViewById(R.id.tv_approver);


		llFaultPart = (LinearLayout) parentView.findViewById(R.id.ll_fault_part);
		tvTotalPartCharge = (TextView) parentView.findViewById(R.id.tv_total_part_charge);

		imDiscount = (ImageView) parentView.findViewById(R.id.im_discount);

		tvTcDiscount = (EditText) parentView.findViewById(R.id.tv_tc_discount);

		tcHeadingReason = (TextView) parentView.findViewById(R.id.tc_reason);

		tcHeadingAprover = (TextView) parentView.findViewById(R.id.tc_approver);
		tcHeadingRemark = (TextView) parentView.findViewById(R.id.tc_remark);
		tcHeadingDiscount = (TextView) parentView.findViewById(R.id.tc_discount);


		tvTcRemark = (EditText) parentView.findViewById(R.id.tv_tc_remark);

		reason = (TextView) parentView.findViewById(R.id.heading_reason);
		remark = (TextView) parentView.findViewById(R.id.heading_remark);
		approver = (TextView) parentView.findViewById(R.id.heading_approver);
		discount = (TextView) parentView.findViewById(R.id.heading_discount);


		tcMinusIcon = (ImageView) parentView.findViewById(R.id.tc_minus_icon);
		imAddOhterCharge = (ImageView) parentView.findViewById(R.id.add_other_charge);


		llTcReason = (LinearLayout) parentView.findViewById(R.id.ll_tc_reason);
		tvTcReason = (TextView) parentView.findViewById(R.id.tv_tc_reason);


		llTcApprover = (LinearLayout) parentView.findViewById(R.id.ll_tc_approver);
		tvTcApprover = (TextView) parentView.findViewById(R.id.tv_tc_approver);

		tvTotalCharge = (TextView) parentView.findViewById(R.id.tv_total_charge);

		tvColllection = (TextView) parentView.findViewById(R.id.tv_colllection);

		// The radio group is locked by updatePendingPartOption when unsent pending parts exist.
		radioPendingClose = (RadioGroup) parentView.findViewById(R.id.rg_pending_close);
		radioPending = (RadioButton) parentView.findViewById(R.id.radio_pending);
		radioClose = (RadioButton) parentView.findViewById(R.id.radio_close);

		closeRemark = (EditText) parentView.findViewById(R.id.tv_final_remark);

		headingRemark = (TextView) parentView.findViewById(R.id.final_remark);

		rbNew = (RadioButton) parentView.findViewById(R.id.rb_new);
		existing = (RadioButton) parentView.findViewById(R.id.existing);

		llPendingHeading = (LinearLayout) parentView.findViewById(R.id.ll_pending_heading);
		llPending = (LinearLayout) parentView.findViewById(R.id.ll_pending);


		tvServiceIdentification = (TextView) parentView.findViewById(R.id.tv_service_identification);

		tvSubmit = (TextView) parentView.findViewById(R.id.tv_submit);

		// Container for the other-charge rows; its child order must match
		// submitData.getOtherCharges().
		rlAddOtherCharge = (LinearLayout) parentView.findViewById(R.id.ll_add_other_charge);

		faultPart = (ImageView) parentView.findViewById(R.id.im_falut_part);
		pendingPart = (ImageView) parentView.findViewById(R.id.im_pending_part);
		pendingPartLabel = (TextView) parentView.findViewById(R.id.tv_pending_part);
		tb_serviceDiscount = (TableLayout) parentView.findViewById(R.id.tb_discountServiceCharge);
		tb_partDiscount = (TableLayout) parentView.findViewById(R.id.tb_discountPartCharge);
		// The scanner icon's visibility depends on the BarcodeScanInStickers configuration below.
		barScanner = (ImageView) parentView.findViewById(R.id.bar_scanner_sticker);
		llService = (LinearLayout) parentView.findViewById(R.id.ll_service);
		tvService = (TextView) parentView.findViewById(R.id.tv_service);

		// All of these views report to this fragment's onClick, which switches on the view id.
		barScanner.setOnClickListener(this);
		llServicelevel.setOnClickListener(this);
		llService.setOnClickListener(this);
		faultPart.setOnClickListener(this);
		pendingPart.setOnClickListener(this);
		radioPending.setOnClickListener(this);
		radioClose.setOnClickListener(this);

		llPending.setOnClickListener(this);


		// The pending reason row opens the pending reason dialog.
		parentView.findViewById(R.id.ll_pending_reason).setOnClickListener(this);
		parentView.findViewById(R.id.tv_draft).setOnClickListener(this);

		// Only the two remark fields get the ASCII-only filter; the other inputs accept any text.
		closeRemark.setFilters(new InputFilter[]{filter});
		pendingRemark.setFilters(new InputFilter[]{filter});

		//Barcode Scan from Sticker .......
		//1.Not Require
		//2. Manual Entry
		//3. Only By Scan
		if (AppConfig.getInstance().getBarcodeScanInStickers().equals("ON_SCAN")) {
			//Can only by scanner
			tvServiceIdentification.setEnabled(false);
			// "ON_SCAN" disables typing so the sticker can only be filled by a scan; "ON_MANUAL"
			// allows both; "OFF" hides the scanner. Any other value leaves the layout defaults.
			barScanner.setVisibility(View.VISIBLE);
			tvServiceIdentification.setTextColor(ColorUtil.getInstance().getC13());
		} else if (AppConfig.getInstance().getBarcodeScanInStickers().equals("ON_MANUAL")) {
			//Manual Entry
			tvServiceIdentification.setEnabled(true);
			barScanner.setVisibility(View.VISIBLE);
		} else if (AppConfig.getInstance().getBarcodeScanInStickers().equals("OFF")) {
			//Not Require For
			tvServiceIdentification.setEnabled(true);
			barScanner.setVisibility(View.GONE);
		}


		// Anything other than exactly "TRUE" hides the advance amount and receipt fields and their
		// labels.
		if(!AppConfig.getInstance().getShowAdvanceDetails().equals("TRUE")){
			this.addvanceAmount.setVisibility(View.GONE);
			addvanceAmountReceiptNo.setVisibility(View.GONE);
			parentView.findViewById(R.id.tv_additonal_charge_receipt).setVisibility(View.GONE);
		parentView.findViewById(R.id.tv_additonal).setVisibility(View.GONE);
		}else{
			this.addvanceAmount.setVisibility(View.VISIBLE);
			addvanceAmountReceiptNo.setVisibility(View.VISIBLE);
			parentView.findViewById(R.id.tv_additonal_charge_receipt).setVisibility(View.VISIBLE);
			parentView.findViewById(R.id.tv_additonal).setVisibility(View.VISIBLE);
		}

		// In closure mode the single closure button replaces the submit/draft pair, and the close
		// remark is shown first. setTextOnViews may change both later.
		if (isCallForClosure) {
			//Hide Submit button..
			parentView.findViewById(R.id.ll_submit_draft).setVisibility(View.GONE);
			parentView.findViewById(R.id.tv_call_closure_submit).setVisibility(View.VISIBLE);
			parentView.findViewById(R.id.tv_call_closure_submit).setOnClickListener(this);
			setVisibilityOfRemark(View.GONE, View.VISIBLE);


		} else {
			//Show Submit Button
			parentView.findViewById(R.id.ll_submit_draft).setVisibility(View.VISIBLE);
			parentView.findViewById(R.id.tv_call_closure_submit).setVisibility(View.GONE);
			setVisibilityOfRemark(View.VISIBLE, View.GONE);
		}

		rbNew.setOnClickListener(this);
		// The closure button's listener is set in both modes; in non-closure mode the button is
		// hidden.
		parentView.findViewById(R.id.tv_call_closure_submit).setOnClickListener(this);

		existing.setOnClickListener(this);


		// The start time cannot be edited here; only the end time can be picked.
		llStartDate.setEnabled(false);
		llStartDate.setClickable(false);
		llEndDate.setOnClickListener(this);
		llTypeCall.setOnClickListener(this);
		llChargable.setOnClickListener(this);
		llApproverInfo.setOnClickListener(this);
		llReasonInfo.setOnClickListener(this);
		llArea.setOnClickListener(this);
		llLoc.setOnClickListener(this);
		llReason.setOnClickListener(this);
		llApprover.setOnClickListener(this);
		llTcApprover.setOnClickListener(this);
		llTcReason.setOnClickListener(this);
		// llChargable receives the same listener twice; the second call simply replaces the first.
		llChargable.setOnClickListener(this);
		tvColllection.setOnClickListener(this);
		minusIcon.setOnClickListener(this);
		imChargeDiscount.setOnClickListener(this);
		imDiscount.setOnClickListener(this);
		tcMinusIcon.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);
		imAddOhterCharge.setOnClickListener(this);

	}


	// Set Technicican Wise Icon for this screen Elements

	private void setIcon() {
		// Icons come from the first AppIconTable row, or from an empty row when the table is
		// empty. Each image is loaded with Picasso, using a placeholder while it loads.
		List<AppIconTable> l = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1)
				.list();

		// An empty AppIconTable keeps later icon lookups, including those in
		// inflateOtherChargeLayout and the part rows, from dereferencing null.
		appIconTable = null;
		if (!l.isEmpty()) {
			appIconTable = l.get(0);
		} else {
			appIconTable = new AppIconTable();
		}

		//SDCAL
		Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into(sdCal);

		//EDcal
		Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into(edCal);

		//svicecharge
		Picasso.with(getActivity()).load(appIconTable.getIc116()).placeholder(R.drawable.user_icon).into(imChargeDiscount);

		//minus_icon
		Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(minusIcon);

		//add_other_charge
		Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(imAddOhterCharge);

		//im_falut_part
		Picasso.with(getActivity()).load(appIconTable.getIc119()).placeholder(R.drawable.user_icon).into(faultPart);

		//im_pending_part
		Picasso.with(getActivity()).load(appIconTable.getIc128()).placeholder(R.drawable.user_icon).into(pendingPart);

		//tc_minus_icon
		Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(tcMinusIcon);

		//im_discount

		Picasso.with(getActivity()).load(appIconTable.getIc116()).placeholder(R.drawable.user_icon).into(imDiscount);

		//Tech Check

		Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_ad1));
		// The same icon fills every im_adN view in the layout.
		Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_ad2));
		Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_ad3));
		Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_ad4));
		Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_ad5));
		Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_ad6));
		Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_ad7));
		Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_ad8));
		Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_ad9));
		Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_ad10));
		Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_ad11));
		Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_ad12));

	}


    @Override
    public void onClick(View v) {
        // Every clickable view on the screen reports here, including the part-chargeable cells
        // created in updatePartsFromFaultAndPart.
        switch (v.getId()) {
            case R.id.ll_service_level:
                showServicelevelPpUp();
                break;
            case R.id.ll_service:
                openServiceList();
                break;
            // Submit saves locally without a message, then goes through the happy-code dialog, the
            // geofence check, or straight to the server.
            case R.id.tv_submit:
                isDraft = false;
                Logger.getInstance().LogE("CallerWorkDetailFragment", "Submit button pressed", new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());
                // A second tap while a submit is in progress is ignored.
                if (isSubmitButtonClicked)
                    return;
                isSubmitButtonClicked = true;
                // A failed local save clears the guard so the user can retry.
                boolean isSuccess = submitDataInDb(false);
                if (!isSuccess) {
                    isSubmitButtonClicked = false;
                    return;
                } else {
                    // The happy-code dialog is shown only when it is configured and the status is
                    // not pending (3); its result comes back through submitHappyCode.
                    if ("TRUE".equalsIgnoreCase(AppConfig.getInstance().getShowHappyCode()) && submitData.getCallStatus() != 3){
                        // The guard is cleared before the dialog, because submitHappyCode runs the
                        // rest of the flow itself.
                        isSubmitButtonClicked = false;
                        CustomHappyCodeDialog customHappyCodeFragment = new CustomHappyCodeDialog(getActivity(), getString(R.string.happy_code), getString(R.string.submit), happyCodelistner, submitData.getCallStatus());
                        customHappyCodeFragment.show();
                    } else if (!geoFenceEnable.equalsIgnoreCase("NO")) {

                        // The geofence check needs GPS; the location result arrives later in
                        // mMessageReceiver.
                        if (((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            // Enabled
                            validateGeofenceAndProceed();
                        } else {
                            // With GPS off, the guard is cleared and the user is asked to enable
                            // location.
                            isSubmitButtonClicked = false;
                            // GPS Not Enabled
                            GlobalMethods.enableLocationService(getActivity(), 7777, (WorkDetailsActivity) getActivity());
                        }
                    } else {
                        // With geofencing set to "NO", the call is sent at once.
                        submitDataOnServer();
                    }
                }
                break;
            // The closure button has no click guard, happy code or geofence check; it saves
            // locally and sends the request.
            case R.id.tv_call_closure_submit:
                // A failed local save stops the closure submit.
                boolean isSuccessSubmit = submitDataInDb(false);
                if (!isSuccessSubmit)
                    return;
                // In closure mode saveOnServer uses WorkDetailsActivity.closeCall, whose result
                // arrives in onSuccess with request type 1.
                saveOnServer();
                break;
            // The draft button saves locally with a confirmation message, after a geofence check
            // unless that is disabled.
            case R.id.tv_draft:
                isDraft = true;
                // The keyboard is hidden before the snackbar or any dialog appears.
                Utility.getInstance().hideKeyBoard(getActivity());
                if (isDraftButtonClicked)
                    return;
                isDraftButtonClicked = true;
                // With geofencing enabled, the draft is saved by mMessageReceiver once a location
                // arrives.
                if (!geoFenceEnable.equalsIgnoreCase("NO")) {

                    if (((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        // Enabled
                        validateGeofenceAndProceed();
                    } else {
                        isDraftButtonClicked = false;

                        // GPS Not Enabled
                        GlobalMethods.enableLocationService(getActivity(), 7777, (WorkDetailsActivity) getActivity());
                    }
                } else {
                    // With geofencing disabled, the guard is cleared first and the draft is saved
                    // straight away.
                    isDraftButtonClicked = false;
                    submitDataInDb(true);
                }
                break;
            case R.id.ll_type_call:
                openTypeOfCall();
                break;

            // Choosing close shows the close remark, relabels the submit button and sets status 2.
            case R.id.radio_close:
                setVisibilityOfRemark(View.GONE, View.VISIBLE);
                tvSubmit.setText(getString(R.string.close));
                if (isCallForClosure)
                    ((TextView) parentView.findViewById(R.id.tv_call_closure_submit)).setText(getString(R.string.close));
                // submitDataInDb also forces status 2 whenever the close radio is checked.
                submitData.setCallStatus(2);

                // When chargeability can change on close and pending, the chargeable flag is
                // resolved again and the part rows are rebuilt with their charges hidden.
                if (AppConfig.getInstance().getChangeChargableOnPending().equalsIgnoreCase("TRUE")) {
                    updateChargeableStatus(submitData.getCallChargable(), submitData.getProdWarrantyStatus());
                    updatePartsFromFaultAndPart(false, false);
                }

                break;
            // Choosing pending shows the pending views and sets status 3.
            case R.id.radio_pending:
                String changeChargableOnPending = AppConfig.getInstance().getChangeChargableOnPending();
                tvSubmit.setText(getString(R.string.pending));
                setVisibilityOfRemark(View.VISIBLE, View.GONE);
                submitData.setCallStatus(3);

                // With the same configuration, the service charge is recalculated and the part
                // rows are rebuilt with their charges hidden.
                if (changeChargableOnPending.equalsIgnoreCase("TRUE")) {
                    updateOnPendingClick();
                    updatePartsFromFaultAndPart(false, false);
                }
                break;
            // Refresh asks the server for the invoice inventory; nothing happens without a network
            // connection.
            case R.id.tv_refresh:
                inventoryUpdate();
                break;

            // The sticker status is "N" for new and "E" for existing.
            case R.id.rb_new:
                submitData.setCallServiceIdentificationStatus("N");
                break;

            case R.id.existing:
                submitData.setCallServiceIdentificationStatus("E");
                break;
            case R.id.ll_loc:
                openInstalliationLoc();
                break;

            case R.id.ll_area:
                openInstalliationArea();
                break;


            // Opens the collection screen for this customer and asks it not to call the API.
            case R.id.tv_colllection:
                /* redirect to collection activity */

                Intent intent = new Intent(getActivity(), Collection_Tab_Activity.class);
                intent.putExtra("customerCode", customerCode);
                intent.putExtra("isApiCall", false);
                startActivity(intent);
                break;


            case R.id.checklist:
                redirectToDinamicformActivity();
                break;


            // A customer type is needed before the fault-and-parts screen opens, because it is
            // forwarded there.
            case R.id.im_falut_part:
                if (TextUtils.isEmpty(submitData.getCustCustomerType())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_missing_customer_type), ColorUtil.getInstance().getC11());
                    return;
                }
                redirectToFaultAndParts();


                break;
            case R.id.tc_minus_icon:
                imDiscount.setVisibility(View.VISIBLE);
                setTcVisibilityDiscount(View.GONE);
                break;
            case R.id.im_discount:
                imDiscount.setVisibility(View.GONE);
                setTcVisibilityDiscount(View.VISIBLE);
                break;
            case R.id.minus_icon:
                imChargeDiscount.setVisibility(View.VISIBLE);
                setDiscountVisibility(View.GONE);
                break;

            case R.id.im_charge_discount:
                imChargeDiscount.setVisibility(View.GONE);
                setDiscountVisibility(View.VISIBLE);
                break;

            // The pending-part screen opens only for parts calls ("Y") or when isPartIsSelected is
            // empty.
            case R.id.im_pending_part:

                if (!TextUtils.isEmpty(isPartIsSelected) && !isPartIsSelected.equals("Y")) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_pending_part), ColorUtil.getInstance().getC11());
                    return;
                }
                // The pending reason is passed as the integer stored in submitData, which is -1
                // when none has been chosen.
                Intent intent1 = new Intent(getActivity(), PendingPartActivity.class);
                intent1.putExtra("callId", callId);
                intent1.putExtra("complaintCode", complaintCode);
                intent1.putExtra("brand", submitData.getProdtBrand());
                intent1.putExtra("product_category", submitData.getProdProductCat());
                intent1.putExtra("product", submitData.getProdProductCode());
                intent1.putExtra("model", submitData.getProdModel());
                intent1.putExtra("isShowSubmit", isShowSubmitButton);
                intent1.putExtra("secondmodel", submitData.getProdSecondaryModel());
                intent1.putExtra("pendingReason", submitData.getCallPendingReason());
                intent1.putExtra("warrantyStatus", submitData.getProdWarrantyStatus());
                intent1.putExtra("dateOfPurchase", submitData.getProdDate());

                startActivity(intent1);
                break;
            case R.id.bar_scanner_sticker:
                openScanner();
                break;

            // Adds an empty, unsaved other-charge row and its entry in submitData.
            case R.id.add_other_charge:

                inflateOtherChargeLayout(null);

                break;
            // The three reason dialogs share reasonList; the list-type key decides which field
            // onItemSelect updates.
            case R.id.ll_tc_reason:
                showReasonDialog("tcReasonList");
                break;
            case R.id.ll_reason:
                showReasonDialog("scReasonList");
                break;
            case R.id.ll_reason_info:
                showReasonDialog("rsnInfoList");
                break;

            // Both approver dialogs, and the approver-info dialog, share approverList and start at
            // upperHieracyPos.
            case R.id.ll_approver:
                openUpperHeirarcy("scapproverlist");
                break;
            case R.id.ll_tc_approver:
                openUpperHeirarcy("tcApproverList");
                break;
            // The pending reason dialog opens at pendingPos.
            case R.id.ll_pending_reason:
                openPendingDialog();
                break;
            // The tapped cell's tag is the FaultPartTable id set when the row was built.
            case R.id.ll_part_chargable:
                // Stored in a field because the dialog's result arrives later in onItemSelect,
                // which passes it on to updatePartCharge.
                selectedRowId = (long) v.getTag();
                FaultPartTable table = QuarirenApplication.getDaoSession().getFaultPartTableDao().loadByRowId(selectedRowId);
                boolean isChargeble = false;
                if (table != null) {
                    isChargeble = table.getNewPartChargeableStatus();
                }
                // Position 0 ("YES") is pre-selected when the part is chargeable, and 1 ("NO")
                // otherwise.
                new CustomPopupListDialog(getActivity(), "partChagablelist", isChargeble ? 0 : 1, chargableArray, this, false,
                        getString(R.string.service_name)).show();
                break;
            // The chargeable dialog opens only when a product model is known; otherwise the tap
            // does nothing.
            case R.id.ll_chargable:
                if (!TextUtils.isEmpty(submitData.getProdModel()))
                    new CustomPopupListDialog(getActivity(), "chagablelist", chargablePos, chargableArray, this, false,
                            getString(R.string.chargable)).show();
                break;
            // The end time is set from the current time after a confirmation dialog, and only when
            // the phone's time settings pass the check.
            case R.id.ll_end_date:
                boolean isPhoneTimeSetCorrectly = GlobalMethods.checkDateTimePhoneSetting(getContext(), parentView);
                if (!isPhoneTimeSetCorrectly)
                    return;

                // An end time needs a start time, since the end must come after it.
                if (!TextUtils.isEmpty(tvStartDateTm.getText().toString().trim())) {
                    isSetStDateTime = false;
                    showDialog();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.start_date_error), ColorUtil.getInstance().getC11());
                }

                break;
            // The approver-info dialog updates the approver shown in the info section.
            case R.id.ll_approver_info:

                openUpperHeirarcy("appInfolist");

                break;
        }
    }


    /**
     * Runs the geofence check when the configuration mentions PENDING or CLOSE, whatever the
     * current status is. GlobalMethods.geoFenceCheck receives the receiver and a one-shot location
     * service intent, and mMessageReceiver continues the flow. With neither word, a draft is saved
     * or the call is sent at once.
     */
    public void validateGeofenceAndProceed() {
        customerDetailTable tocationDetail = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
        // Matching is by substring and case-sensitive, so "PENDING_M" and "CLOSE_O" both trigger
        // the fetch.
        if (geoFenceEnable.contains("PENDING") || geoFenceEnable.contains("CLOSE")) {
            singleLocServiceIntent = new Intent(getContext(), OneTimeLocationFetchService.class);
            singleLocServiceIntent.putExtra("location_priority", 100);
            // The customer row gives the fence's reference location; the outcome arrives later in
            // mMessageReceiver.
            GlobalMethods.geoFenceCheck(tocationDetail, getActivity(), mMessageReceiver, singleLocServiceIntent);
        } else {
            // Without a geofence configuration, the isDraft flag set by the last button decides
            // between a local draft and a server submit.
            if (isDraft)
                submitDataInDb(true);
            else
                submitDataOnServer();
        }
    }

    /**
     * Requests the invoice inventory when a network connection exists and the request body could
     * be built; otherwise nothing happens.
     */
    private void inventoryUpdate() {
        JSONObject requestBody = JsonRequests.getInvoiceInventoryJson(prefrence.getAuthToken(), prefrence.getUserId());
        if (Utility.getInstance().isNetworkConnected(getActivity()) && requestBody != null) {
            if (getActivity()!=null)((WorkDetailsActivity) getActivity()).startSppiner(false);
            // The tag combines a prefix with the current company's database name, and the response
            // is parsed as InvoiceInventoryResponse with this fragment as listener.
            ServerRequest serverRequest = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getInvoiceInventory", requestBody,"invetory_db_"+new SharedPreference(getContext()).getDbOfCurrentCompany(), true, InvoiceInventoryResponse.class, this, true);
            serverRequest.executeToServer();
        }
    }


    /**
     * The scan is started from the activity, so its result reaches the activity's onActivityResult
     * first.
     */
    private void openScanner() {
        IntentIntegrator scanIntegrator = new IntentIntegrator(getActivity());
        scanIntegrator.initiateScan();
        // Marks that the next scan result is meant for the sticker field.
        isBarScFrStickerNo = true;
    }

    /**
     * Saves the current state without a message and opens the dynamic checklist form with the
     * customer's name, registration date, current time, location and brand. A brand is required;
     * without one a snackbar names the missing field.
     */
    private void redirectToDinamicformActivity() {
        if (!TextUtils.isEmpty(submitData.getProdtBrand())) {
            if (isDraftButtonClicked)
                return;
            // The draft guard is borrowed while saving, so a draft tap during the save is ignored.
            isDraftButtonClicked = true;
            // Saving first lets the form screen read the latest call data from the database.
            submitDataInDb(false);

            isDraftButtonClicked = false;
            callDetailTable callDetailTable = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
            customerDetailTable customDetailTable = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
            productDetailTable productDetailTable = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
            Intent intentc = new Intent(getActivity(), DynamicFormActivity.class);
            intentc.putExtra("customerName",customDetailTable.getCustomerName());
            // The call row must exist and have a registration date here.
            String sourceString = callDetailTable.getRegistrationDateTime().toString();
            String regDate = DateFormating.getAppointmenttime(sourceString);
            intentc.putExtra("Call Registration date",regDate);
            // Both branches put the same current time into the "date" extra.
            try {
                String date = DateFormating.getLastSynTime(new Date());
                intentc.putExtra("date", date);
            } catch (Exception e) {
                String date = DateFormating.getLastSynTime(new Date());
                intentc.putExtra("date", date);
            }
            // Bundle.getDouble returns 0.0 when the argument is absent.
            intentc.putExtra("latitude",getArguments().getDouble("latitude"));
            intentc.putExtra("longitude",getArguments().getDouble("longitude"));
            intentc.putExtra("1", callId);
            intentc.putExtra("brand", productDetailTable.getBrand());
            getActivity().startActivity(intentc);
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.brand_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Offers the service levels when there are any; otherwise asks the user to fill in faults and
     * parts first.
     */
    private void showServicelevelPpUp() {
        if (serviceLevelList.size() > 0) {
            // A copy is made because the dialog takes an ArrayList.
            ArrayList<PopUpValues> azList = new ArrayList<>();
            azList.addAll(serviceLevelList);
            new CustomPopupListDialog(getActivity(), "serviceLevelList", serviceLevelSelectedPosition, azList, this, false,
                    getString(R.string.service_name)).show();
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.fill_faultandpart), ColorUtil.getInstance().getC11());
    }

    /**
     * Opens the fault-and-parts screen with request code 200. onActivityResult uses that code to
     * refresh the service level and service charge.
     */
    private void redirectToFaultAndParts() {
        // The CTYPE master row is matched by its value against the customer type; unique() throws
        // if several rows match.
        masterDataTable masterData = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYPE"), masterDataTableDao.Properties.Value.eq(submitData.getCustCustomerType()), masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        String ctype = "";
        Intent intent = new Intent(getActivity(), FaultAndPartsActivity.class);
        intent.putExtra("callId", callId);
        intent.putExtra("complaintCode", complaintCode);
        intent.putExtra("CTYP", submitData.getCallTypeOfCall());
        intent.putExtra("brand", submitData.getProdtBrand());
        intent.putExtra("product_category", submitData.getProdProductCat());
        intent.putExtra("product", submitData.getProdProductCode());
        intent.putExtra("model", submitData.getProdModel());
        intent.putExtra("customerType", submitData.getCustCustomerType());
        intent.putExtra("isShowSubmit", isShowSubmitButton);
        intent.putExtra("secondmodel", submitData.getProdSecondaryModel());
        intent.putExtra("IS_PART_IS_SELECECTED", isPartIsSelected);
        // The "CTYPE" extra is added only when a matching master row exists.
        if (masterData != null) {
            ctype = masterData.getLookupCode();
            intent.putExtra("CTYPE", ctype);
        }

        // Started from the fragment so that the result returns to this fragment's
        // onActivityResult.
        startActivityForResult(intent, 200);

    }

    /**
     * Handles two results: the fault-and-parts screen (code 200) and the barcode scanner
     * (IntentIntegrator's request code).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Parsed up front; it is used only in the scanner branch.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        // After faults and parts are edited, the service level may have changed.
        if (requestCode == 200) {
            // The refresh happens only on RESULT_OK and only when the service charge depends on
            // the service level.
            if (resultCode == Activity.RESULT_OK && Utility.getInstance().isServiceChargeDependOnServiceLevel()) {
                List<FaultPartTable> faultPartTableList = QuarirenApplication.getDaoSession().getFaultPartTableDao().queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callId)).list();
                if (!faultPartTableList.isEmpty()) {
                    FaultPartTable faultPartTable = faultPartTableList.get(0);
                    serviceLevelCode = faultPartTable.getServiceLevel();

                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE"))
                        setServiceChargeForAsset();
                    else
                        setServiceCharge();
                }
            }
        } else {
            // A scan result fills the sticker field only when the scan was started from the
            // sticker icon; the text watcher then copies it into submitData.
            if (requestCode == IntentIntegrator.REQUEST_CODE) {
                if (resultCode == Activity.RESULT_OK) {
                    if (isBarScFrStickerNo) {
                        tvServiceIdentification.setText(scanningResult.getContents());
                    }
                }
            }
        }
    }


    /**
     * Checks the phone's date and time settings, clears the draft flag on the call-list row and
     * sends the call. A wrong time clears the submit guard and stops.
     */
    private void submitDataOnServer() {

        // The check is repeated here because this method is also reached from the receiver, the
        // happy-code flow and the geofence skip dialog.
        boolean isPhoneTimeSetCorrectly = GlobalMethods.checkDateTimePhoneSetting(getContext(), parentView);

        if (!isPhoneTimeSetCorrectly) {
            isSubmitButtonClicked = false;
            return;
        }
        isSubmitButtonClicked = true;
        // The call-list row must exist, because its draft flag is cleared without a null check.
        callListTable callListTable = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).unique();
        callListTable.setIsDraft(false);
        QuarirenApplication.getDaoSession().getCallListTableDao().update(callListTable);
        // saveOnServer builds the request and sends or queues it.
        saveOnServer();

    }

    /**
     * Relabels the submit buttons for pending and recalculates the service charge, which zeroes it
     * unless the configuration is "FALSE".
     */
    private void updateOnPendingClick() {
        tvSubmit.setText(getString(R.string.pending));
        if (isCallForClosure)
            ((TextView) parentView.findViewById(R.id.tv_call_closure_submit)).setText(getString(R.string.pending));

        // Uses the same choice between the asset and the non-asset calculation as the rest of the
        // screen.
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE"))
            setServiceChargeForAsset();
        else
            setServiceCharge();
    }



    /**
     * Zeroes the service charge and the total-part charge in submitData, clears every discount,
     * approver, reason and remark, marks the call not chargeable and disables both discount icons.
     */
    private void updateServiceCharge() {
        tvServiceCharge.setText("0.0");
        submitData.setCallServiceCharge("0.0");
        submitData.setCallServiceRemark("");
        submitData.setCallServiceApprover("");
        submitData.setCallServiceDiscount("");
        submitData.setCallTotalPartsCharge("0.0");
        submitData.setCallTPCApprover("");
        submitData.setCallTPCDiscount("");
        submitData.setCallTPCReason("");
        // Position 1 with code "0" stores chargeable 0 and shows "NO", then updates the approver
        // and reason-info section.
        setChargableText(1, "NO", "0");
        // These fields have watchers, so clearing them also clears their submitData values and
        // recalculates the total.
        tvRemark.setText("");
        tvReason.setText("");
        tvDiscount.setText("");
        tvApprover.setText("");
        tvTcApprover.setText("");
        tvTcDiscount.setText("");
        tvTcReason.setText("");
        tvTcRemark.setText("");
        // The total discount icon stays visible but dimmed and not clickable.
        imDiscount.setVisibility(View.VISIBLE);
        imDiscount.setAlpha(0.25f);
        imDiscount.setClickable(false);
        imChargeDiscount.setAlpha(0.25f);
        imChargeDiscount.setClickable(false);
        imChargeDiscount.setVisibility(View.VISIBLE);
        setDiscountVisibility(View.GONE);
        setTcVisibilityDiscount(View.GONE);
        // The total is recalculated from the views, which now show a "0.0" service charge and no
        // discounts.
        updateTotalCharge();
    }



    /**
     * Deletes the call's fault-part rows that have not been queued or delivered, and every
     * fresh/defective row of the call.
     */
    private void resetSDR() {

        FaultPartTableDao faultPartTableDao = QuarirenApplication.getDaoSession().getFaultPartTableDao();
        freshDefectiveTableDao freshDefectiveTableDao = QuarirenApplication.getDaoSession().getFreshDefectiveTableDao();
        // Rows already queued or delivered are kept, because they are already on their way to the
        // server.
        QueryBuilder<FaultPartTable> faultPartQueryBuilder = faultPartTableDao.queryBuilder().where(
                FaultPartTableDao.Properties.CallId.eq(callId), FaultPartTableDao.Properties.IsDelivered.eq(false),
                FaultPartTableDao.Properties.IsQueued.eq(false));
        List<FaultPartTable> faultPart = faultPartQueryBuilder.list();
        List<freshDefectiveTable> freshList = QuarirenApplication.getDaoSession().getFreshDefectiveTableDao().queryBuilder()
                .where(fenraDor.freshDefectiveTableDao.Properties.CallId.eq(callId)).list();
        // Each delete runs in its own transaction; the two deletes are not one unit.
        faultPartTableDao.deleteInTx(faultPart);
        freshDefectiveTableDao.deleteInTx(freshList);
    }


    /**
     * Deletes the call's pending-part rows that have not been queued or delivered.
     */
    private void resetPendingPart() {

        pendingPartTableDao pendingPartTableDao = QuarirenApplication.getDaoSession().getPendingPartTableDao();
        // Only unsent rows match, so parts already queued or delivered remain.
        QueryBuilder<pendingPartTable> pendingPartTableQueryBuilder = pendingPartTableDao.queryBuilder().where(
                fenraDor.pendingPartTableDao.Properties.CallId.eq(callId),
                fenraDor.pendingPartTableDao.Properties.IsDelivered.eq(false),
                fenraDor.pendingPartTableDao.Properties.IsQueued.eq(false));
        List<pendingPartTable> faultPart = pendingPartTableQueryBuilder.list();
        pendingPartTableDao.deleteInTx(faultPart);
    }


    /**
     * Builds the update JSON through the activity. In closure mode the call is closed directly;
     * otherwise the activity sends it or queues it. The feedback screen may then be shown,
     * depending on configuration and status.
     */
    public void saveOnServer() {

        // A null result means the request could not be built; the submit guard is cleared at the
        // end.
        JSONObject data = ((WorkDetailsActivity) getActivity()).getCallUpdateJSON(callId, prefrence, submitData);

        if (data != null) {
            // Only the closure path clears the submit guard here; on the other path it stays set.
            if (isCallForClosure) {
                ((WorkDetailsActivity) getActivity()).closeCall(data, 1, this);
                isSubmitButtonClicked = false;
            } else
                ((WorkDetailsActivity) getActivity()).sendRequestToServerOrAddInQueue(data, callId);

            // The feedback screen is attached right after the request is handed off, without
            // waiting for a server response. "BOTH" covers statuses 2 and 3, "PENDING" only 3, and
            // "CLOSE" only 2.
            if (AppConfig.getInstance().getFeedbackAfter().equalsIgnoreCase("BOTH") && (submitData.getCallStatus() == 3 || submitData.getCallStatus() == 2))
                attachFeedbackFragment();
            else if (AppConfig.getInstance().getFeedbackAfter().equalsIgnoreCase("PENDING") && submitData.getCallStatus() == 3)
                attachFeedbackFragment();
            else if (AppConfig.getInstance().getFeedbackAfter().equalsIgnoreCase("CLOSE") && submitData.getCallStatus() == 2)
                attachFeedbackFragment();
        } else
            isSubmitButtonClicked = false;
    }



    /**
     * Saves the screen's state through WorkDetailsActivity.updateCall and returns whether that
     * worked. With isShowMsg, used by the draft paths, it also confirms the save, stamps a draft
     * time, requests a location fix and marks the call-list row as a draft.
     */
    private boolean submitDataInDb(boolean isShowMsg) {

        productDetailTableDao productDetailTableDao =
                QuarirenApplication.getDaoSession().getProductDetailTableDao();
        QueryBuilder<customerDetailTable> customerTableQueryBuilder =
                QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder()
                        .where(customerDetailTableDao.Properties.CallId.eq(callId));
        customerDetailTable customerDetailTable = customerTableQueryBuilder.unique();

        callDetailTableDao callDetailTableDao =
                QuarirenApplication.getDaoSession().getCallDetailTableDao();
        callDetailTable callDetailTable = callDetailTableDao.queryBuilder()
                .where(fenraDor.callDetailTableDao.Properties.CallId.eq(callId)).unique();

        productDetailTable productDetailTable = productDetailTableDao.queryBuilder()
                .where(fenraDor.productDetailTableDao.Properties.CallId.eq(callId)).unique();

        callListTable callListTable = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq(callId)).unique();

        // A missing customer, product or call row stops the save with an error message. A missing
        // call-list row does not.
        if (customerDetailTable == null || productDetailTable == null || callDetailTable == null) {

            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC10());
            return false;
        }

        // Only the close radio forces a status here; pending keeps whatever submitData already
        // holds.
        if (radioClose.isChecked())
            submitData.setCallStatus(2);

        // The boolean result of updateCall decides the return value.
        if (((WorkDetailsActivity) getActivity()).updateCall(customerDetailTable, productDetailTable, callDetailTable, submitData)) {

            // Only the draft paths pass true; submits save quietly.
            if (isShowMsg) {

                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.save_mssg), ColorUtil.getInstance().getC10());

                // Read again because updateCall may have changed the row.
                callDetailTable = callDetailTableDao.queryBuilder()
                        .where(fenraDor.callDetailTableDao.Properties.CallId.eq(callId)).unique();

                Date date = new Date();
                String dateTime = DateFormating.getCurrentDateTime(date);
                // The draft time is stored in the format of getCurrentDateTime and then converted
                // back to a Date for the location request.
                callDetailTable.setDraftDateTime(dateTime);
                QuarirenApplication.getDaoSession().getCallDetailTableDao().update(callDetailTable);
                // Requests an on-demand location fix tagged "SAVE_AS_DRAFT" for this call and
                // draft time.
                GlobalMethods.getOnDemandLocation(QuarirenApplication.getInstance().getApplicationContext(),
                        "SAVE_AS_DRAFT", callDetailTable.getCallId(), DateFormating.getStringToDate(callDetailTable.getDraftDateTime()));

                // mark the call as a draft in the local call list
                if (callListTable != null) {

                    // A draft is never queued or delivered, so both flags are cleared together
                    // with setting the draft flag.
                    callListTable.setIsDraft(true);
                    callListTable.setIsQueued(false);
                    callListTable.setIsDelivered(false);
                    QuarirenApplication.getDaoSession().getCallListTableDao().update(callListTable);
                }
            }
            // Returns true even when no call-list row existed to mark.
            return true;
        } else
            return false;
    }



    /**
     * The list type names the field the result goes to; the dialog always opens at position 0.
     */
    private void showReasonDialog(String rsnInfoList) {

        // reasonList is empty only when no DISRES row exists, since "Select" is added only
        // alongside real rows.
        if (reasonList.size() > 0)
            new CustomPopupListDialog(getActivity(), rsnInfoList, 0, reasonList, this,
                    false, getString(R.string.reason)).show();
        else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }



    /**
     * The initial selection is pendingPos, which is -1 until a reason is matched or picked.
     */
    private void openPendingDialog() {

        // The list is empty only when there are no PRES rows at all.
        if (pendingReasonList.size() > 0)
            new CustomPopupListDialog(getActivity(), "pendingList", pendingPos, pendingReasonList, this,
                    false, getString(R.string.pending_reason_header)).show();
        else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }


    /**
     * All three approver dialogs start at upperHieracyPos, which only the approver-info selection
     * updates.
     */
    private void openUpperHeirarcy(String appInfoList) {

        // approverList always contains "Select", so this check always passes once the lists are
        // loaded.
        if (approverList.size() > 0)
            new CustomPopupListDialog(getActivity(), appInfoList, upperHieracyPos, approverList, this,
                    false, getString(R.string.approver_name)).show();
        else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }



    /**
     * Adds one other-charge row. A null argument creates a new unsaved entry; otherwise the given
     * entry from setTextOnOtherCharge is used. The entry goes into submitData and is the tag of
     * the row and its inner views, so any of them can locate the row with findViewWithTag.
     */
    private void inflateOtherChargeLayout(final SubmitCallData.OtherCharges otcharge) {

        SubmitCallData.OtherCharges otcharges = otcharge;

        // A new row starts unsaved, so its amount counts in the total.
        if (otcharges == null) {

            otcharges = new SubmitCallData.OtherCharges();
            otcharges.setSavedInDb(false);
        }

        // The entry is appended at the same moment as the row, keeping index i of the list paired
        // with child i of rlAddOtherCharge.
        submitData.getOtherCharges().add(otcharges);
        // Inflated without a parent, so the row's layout parameters come from rlAddOtherCharge
        // when it is added.
        final View rowView = LayoutInflater.from(getActivity()).inflate(R.layout.othercharge, null);

        // The same entry object is the tag of the row, the label, the amount, the chooser and the
        // minus icon.
        rowView.setTag(otcharges);
        TextView tv_ot_charge = rowView.findViewById(R.id.other_charge);
        tv_ot_charge.setTag(otcharges);

        final EditText et_amount = rowView.findViewById(R.id.amount);
        et_amount.setTag(otcharges);
        // Each amount change recalculates the total, which also copies the parsed amounts into
        // submitData.
        et_amount.addTextChangedListener(new TextWatcher() {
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
        LinearLayout rlChoose = (LinearLayout) rowView.findViewById(R.id.ll_other_charge);
        rlChoose.setTag(otcharges);
        // Opens the charge-type dialog for this row.
        rlChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openOCChargeDialog(v);
            }
        });

        ImageView im_minus = (ImageView) rowView.findViewById(R.id.im_minus);
        // The minus and row icons use the same icon table as the rest of the screen.
        Picasso.with(getContext()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(im_minus);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)rowView.findViewById(R.id.im_oc));
        im_minus.setTag(otcharges);
        // Removes this row and its submitData entry.
        im_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                removeOtherPartChargeView(v);
            }
        });
        // After this the child count is at least 1, so the check below always makes the minus icon
        // visible. setTextOnOtherCharge hides it for locked rows.
        rlAddOtherCharge.addView(rowView);

        if (rlAddOtherCharge.getChildCount() == 0)
            im_minus.setVisibility(View.GONE);
        else
            im_minus.setVisibility(View.VISIBLE);


        // The position comes from a counter that only grows, so the first row gets 1 and no two
        // rows share one, even after removals. It keys symptomUniqueHashMap and is not renumbered
        // when rows are removed.
        int position = ++chargePos;
        // The same position is stored on the minus icon, the chooser and the label, so removal and
        // the duplicate check can find the row's map key.
        im_minus.setTag(R.string.position, position);
        rlChoose.setTag(R.string.position, position);
        tv_ot_charge.setTag(R.string.position, position);
    }


    /**
     * Removes a row, its duplicate-check key and its submitData entry, keeping rows and entries
     * aligned. The total is not recalculated here.
     */
    private void removeOtherPartChargeView(View v) {

        // The position tag is the key under which this row's charge type was stored in
        // symptomUniqueHashMap.
        int position = (int) v.getTag(R.string.position);
        symptomUniqueHashMap.remove(position);
        SubmitCallData.OtherCharges otcharge = (SubmitCallData.OtherCharges) v.getTag();
        // The entry is the row's tag, so findViewWithTag returns the row itself (or the first view
        // carrying that tag).
        final View rowView = rlAddOtherCharge.findViewWithTag(otcharge);
        rlAddOtherCharge.removeView(rowView);
        // Removing by object keeps the list aligned with the remaining children.
        submitData.getOtherCharges().remove(otcharge);
    }



    /**
     * Remembers the tapped row's label and amount views in fields so that onItemSelect knows which
     * row to update when the charge type is chosen.
     */
    private void openOCChargeDialog(View v) {

        // The chooser's tag is the row's entry, which is also the row's own tag.
        final View rowView = rlAddOtherCharge.findViewWithTag(v.getTag());
        tvActiveOCChargeType = (TextView) rowView.findViewById(R.id.other_charge);
        tvActiveOCAmount = (TextView) rowView.findViewById(R.id.amount);
        // All rows share otherChasgePos as the initial selection.
        new CustomPopupListDialog(getActivity(), "chargeList", otherChasgePos, chargeLst, this,
                false, getString(R.string.charger_type)).show();
    }



    /**
     * Opens at instLocPosition; an empty list means no IBLOC rows exist.
     */
    private void openInstalliationLoc() {

        if (instalAreaLocList.size() > 0) {

            new CustomPopupListDialog(getActivity(), "instLocList", instLocPosition, instalAreaLocList, this,
                    false, getString(R.string.installation_loaction)).show();
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }



    /**
     * Opens at instAreaPos; an empty list means no IBAREA rows exist.
     */
    private void openInstalliationArea() {


        if (instalAreaList.size() > 0) {

            new CustomPopupListDialog(getActivity(), "instAreaList", instAreaPos, instalAreaList, this,
                    false, getString(R.string.installation_area)).show();
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }



    /**
     * callTypeList has no "Select" entry, so it is empty only when no CTYP rows exist.
     */
    private void openTypeOfCall() {

        if (callTypeList.size() > 0) {

            new CustomPopupListDialog(getActivity(), "callTypeList", callTypePosition, callTypeList, this,
                    false, getString(R.string.call_type_header)).show();
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());

    }



    /**
     * serviceList always has at least two entries once created, so the snackbar branch is not
     * reached after loading.
     */
    private void openServiceList() {

        if (serviceList.size() > 0) {

            new CustomPopupListDialog(getActivity(), "serviceList", servicePosition, serviceList, this,
                    false, getString(R.string.service)).show();
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());

    }



    /**
     * Shows or hides the service discount table.
     */
    private void setDiscountVisibility(int value) {

        tb_serviceDiscount.setVisibility(value);
    }


    /**
     * Shows or hides the total-charge discount table.
     */
    private void setTcVisibilityDiscount(int value) {

        tb_partDiscount.setVisibility(value);
    }


    /**
     * Asks for confirmation and, on yes, uses the current time as the new end time. There is no
     * picker; the stamp is always "now".
     */
    private void showDialog() {

        // The fragment may be detached when the tap is handled.
        if (getActivity() == null)
            return;

        // The message is formatted with the word for "end".
        new AlertDialog.Builder(getActivity()).setTitle(R.string.alert).setMessage(String.format(getString(R.string.do_you_want_submit_work),getString(R.string.end)))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The pattern is dd-MMM-yyyy-HH-mm, so splitting on "-" gives five parts:
                        // day, month, year, hour and minute.
                        String startTime = getCurrentDateTime();
                        // This relies on the month abbreviation containing no "-".
                        String[] _startTime = startTime.split("-");
                        // Day and month are joined back into "dd-MMM", and the year, hour and
                        // minute are passed as integers.
                        validateDateTimeSelected(_startTime[0] + "-" + _startTime[1], Integer.parseInt(_startTime[2]), Integer.parseInt(_startTime[3]), Integer.parseInt(_startTime[4]));
                    }
                }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }


    /**
     * Validates the picked date and time and stores it as the call's start or end date/time:
     * the start may not be before the registration (or allocation) time, nor in the future,
     * and the end must be after the start and not in the future.
     */
    private void validateDateTimeSelected(String startDate, int year, int hour, int min) {
        // The hour and minute are turned into the time text that follows the date in the stored
        // value.
        String actualTime = GlobalMethods.getTimeFormat(hour, min);
        // The start-time branch runs only when isSetStDateTime is true.
        if (isSetStDateTime) {
            String startDateTime = startDate + " " + actualTime;
            // The lower bound for the start is the allocation time when present, otherwise the
            // registration time.
            String dd = "";
            if (allocationTime != null) {
                dd = DateFormating.getRegistrationDate(allocationTime);
            } else {
                dd = DateFormating.getRegistrationDate(registramtionTime);
            }
            // The comparison value inserts the year after "dd-MMM" and is converted to 24-hour
            // form.
            comparableDate = startDate + "-" + String.valueOf(year) + " " + actualTime;
            comparableDate = DateFormating.convert12To24(comparableDate);

            // Without a registration date, only the ordering against an existing end time is
            // checked.
            if (dd != null) {
                dd = DateFormating.convert12To24(dd);
                // A result of -1 means the start comes before the lower bound, which is rejected.
                if (-1 == DateFormating.mCompairDate(comparableDate, dd)) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.start_dt_error), ColorUtil.getInstance().getC11());
                } else if (1 == DateFormating.mCompairDate(comparableDate,
                        DateFormating.getCurrentDateByPattern("dd-MMM-yyyy HH:mm"))) {
                    // A result of 1 against the current time means the start is in the future.
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.current_strt_time_error), ColorUtil.getInstance().getC11());
                } else {
                    // With an end time already set, the start must be strictly earlier than it; a
                    // result of -1 or 0 shows the end-time error.
                    if (!TextUtils.isEmpty(submitData.getCallEndDate())) {
                        String comparableEndDate = DateFormating.addCurrentYear(submitData.getCallEndDate());
                        comparableEndDate = DateFormating.convert12To24(comparableEndDate);
                        // The stored end time has the current year added and is converted to
                        // 24-hour form before comparing.
                        int val = DateFormating.mCompairDate(comparableEndDate, comparableDate);
                        if (-1 == val || val == 0) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView,
                                    getString(R.string.end_time_error), ColorUtil.getInstance().getC11());
                        } else {
                            tvStartDateTm.setText(startDateTime);
                            submitData.setCallStartDate(startDateTime);
                        }
                    } else {
                        tvStartDateTm.setText(startDateTime);
                        submitData.setCallStartDate(startDateTime);
                    }
                }
            } else {

                // Without a lower bound, both checks report errors only; a successful check does
                // not set the start.
                if (!TextUtils.isEmpty(submitData.getCallEndDate())) {
                    String comparableEndDate = DateFormating.addCurrentYear(submitData.getCallEndDate());
                    comparableEndDate = DateFormating.convert12To24(comparableEndDate);
                    int val = DateFormating.mCompairDate(comparableDate, comparableEndDate);
                    if (-1 == val || val == 0) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView,
                                getString(R.string.end_time_error), ColorUtil.getInstance().getC11());
                    } else if (1 == DateFormating.mCompairDate(comparableEndDate,
                            DateFormating.getCurrentDateByPattern("dd-MMM-yyyy HH:mm"))) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView,
                                getString(R.string.current_strt_time_error), ColorUtil.getInstance().getC11());
                    }
                }
            }
        } else {
            // The stored and displayed end value has no year; endDate keeps the version with the
            // year for comparisons.
            String endDateTime = startDate + " " + actualTime;
            // Rebuilt in the same shape as comparableDate so the two can be compared.
            endDate = startDate + "-" + String.valueOf(year) + " " + actualTime;
            Logger.getInstance().LogV("Callerworkdetailfragment", "startDate-"+ startDate + " ,year-"+ year +" ,actualTime-"+actualTime +" ,endDate-"+endDate+" ,comparableDate-"+comparableDate, new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());

            // Converted to 24-hour form to match comparableDate.
            endDate = DateFormating.convert12To24(endDate);
            // The end must be strictly after the start; a result of -1 or 0 shows the end-time
            // error.
            int val = DateFormating.mCompairDate(endDate, comparableDate);
            // An end equal to the start counts as invalid as well.
            if (-1 == val || val == 0) {
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        getString(R.string.end_time_error), ColorUtil.getInstance().getC11());
            } else if (1 == DateFormating.mCompairDate(endDate,
                    DateFormating.getCurrentDateByPattern("dd-MMM-yyyy HH:mm"))) {
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        getString(R.string.current_end_time_error), ColorUtil.getInstance().getC11());
            } else {
                // Only a valid end time reaches the view and submitData.
                tvEndDateTm.setText(endDateTime);
                submitData.setCallEndDate(endDateTime);
            }
        }
    }


    /**
     * Receives the choice from every CustomPopupListDialog. listType identifies the dialog, code
     * is the chosen entry's value and name its label; a null code clears the matching field.
     */
    @Override
    public void onItemSelect(int position, String listType, String name, String code) {
        // The keys match the list-type strings passed when each dialog was opened.
        switch (listType) {
            // Sets the charge type of the row remembered by openOCChargeDialog, unless another row
            // already uses that code.
            case "chargeList" :
                if (code != null) {
                    // Every other row's code is compared with the chosen one after trimming; a
                    // match shows an error and leaves this row unchanged.
                    boolean isDuplicate = false;
                    Iterator<Integer> iterator = symptomUniqueHashMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        Integer key = iterator.next();
                        // The row's own key is skipped, so picking the row's current type again is
                        // allowed.
                        if (key != tvActiveOCChargeType.getTag(R.string.position)) {
                            String value = symptomUniqueHashMap.get(key);
                            if (value.trim().equals(code.trim())) {
                                isDuplicate = true;
                                Utility.getInstance().showSnackBar(getActivity(), parentView,
                                        getString(R.string.symptom_selection_error), ColorUtil.getInstance().getC11());
                                break;
                            }
                        }
                    }

                    // The map entry, the label and the submitData entry are updated together, and
                    // the entry is marked unsaved so its amount counts in the total.
                    if (!isDuplicate) {
                        // If no duplication found then update selected symptoms into hahsmap
                        symptomUniqueHashMap.put((Integer) tvActiveOCChargeType.getTag(R.string.position), code);
                        tvActiveOCChargeType.setText(name);
                        SubmitCallData.OtherCharges tempOtherChargeData = (SubmitCallData.OtherCharges) tvActiveOCChargeType.getTag();
                        // The label's tag is the row's entry, so indexOf finds its place in the
                        // list.
                        int index = submitData.getOtherCharges().indexOf(tempOtherChargeData);
                        submitData.getOtherCharges().get(index).setChargeTypeId(code);
                        submitData.getOtherCharges().get(index).setSavedInDb(false);
                    }
                } else {
                    // A null code clears only the label; the map and the stored type keep their
                    // old values.
                    tvActiveOCChargeType.setText("");
                }

                // Remembered for the next charge dialog of any row.
                otherChasgePos=position;
                break;
            // The pending reason code must parse as an integer; null stores -1.
            case "pendingList":
                if (code == null) {
                    pendingReason.setText("");
                    submitData.setCallPendingReason(-1);
                } else {
                    // A non-numeric code would throw here.
                    submitData.setCallPendingReason(Integer.parseInt(code));
                    pendingReason.setText(name);
                }

                // The position is remembered even when the reason is cleared.
                pendingPos=position;
                break;


            // The installation location updates submitData only for a non-null code.
            case "instLocList":
                if (code == null) {
                    tvInstLoc.setText("");
                } else {
                    submitData.setCallInstBaseLocation(code);
                    tvInstLoc.setText(name);
                }
                instLocPosition =position;
                break;
            case "instAreaList":

                if (code == null) {
                    tvInstallitionArea.setText("");
                } else {
                    submitData.setCallInstBaseArea(code);
                    tvInstallitionArea.setText(name);
                }
                instAreaPos=position;
                break;

            // The approver-info selection also sets the initial position of both approver dialogs.
            case "appInfolist":

                if (code == null) {
                    approverInfo.setText("");
                } else {
                    submitData.setCallApproverInfo(code);
                    approverInfo.setText(name);
                }
                // upperHieracyPos is shared by all three approver dialogs.
                upperHieracyPos = position;
                break;
            // Changing the call type may delete unsent fault-part rows, then saves the new type,
            // recalculates the service charge and updates which status radios are shown.
            case "callTypeList":

                if (code == null) {
                    typeOfCall.setText("");
                } else {
                    typeOfCall.setText(name);

                    // The fault-part cleanup applies only with assets enabled.
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                        masterDataTable oldCalltypeValue= QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYP"),masterDataTableDao.Properties.LookupCode.eq(submitData.getCallTypeOfCall()),masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
                        masterDataTable newCalltypeValue= QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYP"),masterDataTableDao.Properties.LookupCode.eq(code),masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
                           // Unsent fault-part rows are deleted when the call type moves into or
                           // out of the group whose CTYP values are "REIN", "INST" or "DEIN"; a
                           // change within or outside that group keeps them.
                           if(oldCalltypeValue!=null && !oldCalltypeValue.getValue().equals("REIN") && !oldCalltypeValue.getValue().equals("INST") && !oldCalltypeValue.getValue().equals("DEIN") && newCalltypeValue!=null && (newCalltypeValue.getValue().equals("REIN") || newCalltypeValue.getValue().equals("INST") || newCalltypeValue.getValue().equals("DEIN")))
                           {
                               // Rows already delivered are kept.
                               List<FaultPartTable> faultPartTableList = QuarirenApplication.getDaoSession().getFaultPartTableDao().queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callId), FaultPartTableDao.Properties.IsDelivered.notEq(true)).list();
                               QuarirenApplication.getDaoSession().getFaultPartTableDao().deleteInTx(faultPartTableList);
                           }else if(oldCalltypeValue!=null && (oldCalltypeValue.getValue().equals("REIN") || oldCalltypeValue.getValue().equals("INST") || oldCalltypeValue.getValue().equals("DEIN")) && newCalltypeValue!=null && !(newCalltypeValue.getValue().equals("REIN") || newCalltypeValue.getValue().equals("INST") || newCalltypeValue.getValue().equals("DEIN")))
                           {
                               List<FaultPartTable> faultPartTableList = QuarirenApplication.getDaoSession().getFaultPartTableDao().queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callId), FaultPartTableDao.Properties.IsDelivered.notEq(true)).list();
                               QuarirenApplication.getDaoSession().getFaultPartTableDao().deleteInTx(faultPartTableList);
                           }
                    }


                    // The new type must be in submitData before the service charge is
                    // recalculated, because the asset calculation filters on it.
                    submitData.setCallTypeOfCall(code);

                    // Saved right away so that later lookups, such as the pending reasons tied to
                    // the call type, see the new type.
                    callDetailTable callDetail = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                    if (callDetail != null) {
                        callDetail.setCallType(code);
                        QuarirenApplication.getDaoSession().getCallDetailTableDao().update(callDetail);
                    }
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                        setServiceChargeForAsset();
                    } else {
                        setServiceCharge();
                    }
                    // May call onClick on the remaining radio when the other one becomes hidden.
                    updatePendingCloseRB();
                }


                // Kept even when the call type is cleared.
                callTypePosition = position;
                break;

            // A chosen level becomes the SLEV filter and triggers a recalculation; the shown label
            // is "name(code)".
            case "serviceLevelList":

                if (code == null) {
                    tvServiceLevel.setText("");
                } else {
                    // Both the local filter value and submitData get the code.
                    serviceLevelCode = code;
                    submitData.setServiceLevel(code);
                    tvServiceLevel.setText(name+"(" + code + ")");
                    serviceLevelSelectedPosition = position;
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                        setServiceChargeForAsset();
                    }else {
                        setServiceCharge();
                    }

                }

                break;
            // Changing the service type sets the fault/part flag, the sticker visibility and
            // isPartIsSelected. When the position changes, unsent fault parts are deleted as well.
            case "serviceList":

                if (code == null) {
                    tvService.setText("");
                } else {
                    // Service and parts: a change from another type also removes unsent pending
                    // parts.
                    if(code.equalsIgnoreCase("1")) {
                        submitData.setFalutNPartCheck("N");

                        setVisibilityOfStickerNo("part");
                        isPartIsSelected="N";
                        // Reselecting the current position keeps existing parts.
                        if(servicePosition!=position) {
                            resetSDR();
                            resetPendingPart();
                        }

                    }else if(code.equalsIgnoreCase("2"))
                    {
                        // Parts call: unsent fault parts are removed on a change, while pending
                        // parts are kept.
                        submitData.setFalutNPartCheck("N");
                        setVisibilityOfStickerNo("part");
                        isPartIsSelected="Y";
                        if(servicePosition!=position) {
                            resetSDR();
                        }
                    }
                    else
                    {
                        // Product replacement sets the fault/part flag to "Y" and clears
                        // isPartIsSelected, which still allows the pending-part button.
                        submitData.setFalutNPartCheck("Y");
                        setVisibilityOfStickerNo("product");
                        isPartIsSelected="";
                        if(servicePosition!=position) {
                            resetSDR();
                        }
                    }
                    // Recorded after the comparisons above, so they see the previous position.
                    servicePosition=position;
                    tvService.setText(name);
                    submitData.setCallProductType(code);

                }
                break;

            // Service-charge discount reason.
            case "scReasonList":
                if (code == null) {
                    tvReason.setText("");
                } else {
                    submitData.setCallServiceReason(code);
                    tvReason.setText(name);
                }
                break;
            case "scapproverlist":

                if (code == null) {
                    tvApprover.setText("");
                } else {
                    submitData.setCallServiceApprover(code);
                    tvApprover.setText(name);
                }
                break;
            // Total-charge discount reason.
            case "tcReasonList":

                if (code == null) {
                    tvTcReason.setText("");
                } else {
                    // The TC reason is stored separately from the TC approver.
                    submitData.setCallTPCReason(code);
                    tvTcReason.setText(name);
                }
                break;
            case "tcApproverList":

                if (code == null) {
                    tvTcApprover.setText("");
                } else {
                    submitData.setCallTPCApprover(code);
                    tvTcApprover.setText(name);
                }
                break;

            // Saves the chosen chargeable flag to the call row, recalculates the service charge
            // and clears the approver and reason info, which depended on the old flag.
            case "chagablelist":
                // Only "1" marks the call chargeable; "0" or null marks it not chargeable.
                callDetailTable callDetail = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                if ("1".equalsIgnoreCase(code)) {
                    submitData.setCallChargable(1);
                    if (callDetail != null) {
                        callDetail.setChargeable(1);
                    }

                } else {
                    submitData.setCallChargable(0);
                    if (callDetail != null) {
                        callDetail.setChargeable(0);
                    }
                }
                // The row is saved without a null check, so the call row must exist.
                QuarirenApplication.getDaoSession().getCallDetailTableDao().update(callDetail);
                if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                setServiceChargeForAsset();
                }else {
                    setServiceCharge();
                }
                // A null name shows empty text.
                chargable.setText(name);
                chargablePos = position;
                // Runs after the flag changes, so the section matches the new flag and the
                // warranty status.
                setApproverAndReasonInfoVisibility();
                // The stored info codes and their views are cleared together.
                submitData.setCallApproverInfo("");
                submitData.setCallReasonInfo("");
                ((TextView) parentView.findViewById(R.id.reason_info)).setText("");
                ((TextView) parentView.findViewById(R.id.approver_info)).setText("");
                break;

            // Updates the part whose cell was tapped, as recorded in selectedRowId.
            case "partChagablelist":
                updatePartCharge(name, code);
                break;
            // Reason-info selection.
            case "rsnInfoList":
                if (code == null) {
                    reasonInfo.setText("");
                } else {
                    submitData.setCallReasonInfo(code);
                    reasonInfo.setText(name);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Updates a part row after its chargeable dialog. The label always changes. The stored flag,
     * the price cell and the parts total change only when the configuration is "FALSE".
     */
    private void updatePartCharge(String name, String code) {
        // Loaded by the row id kept from the click, which is also the cell's tag.
        FaultPartTable symptoms = QuarirenApplication.getDaoSession().getFaultPartTableDao().loadByRowId(selectedRowId);
        // The cell's tag is the Long row id, so the boxed value finds the same view.
        final View currentSelectedView = llFaultPart.findViewWithTag(selectedRowId);
        ((TextView) currentSelectedView.findViewById(R.id.chargable)).setText(name);

        // Under any other configuration, only the label changes.
        if (symptoms != null && "FALSE".equalsIgnoreCase(AppConfig.getInstance().getChangeChargableOnPending())) {
            symptoms.setNewPartChargeableStatus("1".equals(code));

            /* Update tv part charge based on current Chargeable state */
            if (symptoms.getNewPartChargeableStatus()) {
                ((TextView) ((View) currentSelectedView.getParent()).findViewById(R.id.tv_part_charge)).setText(symptoms.getNewPartPrice());
            } else {
                ((TextView) ((View) currentSelectedView.getParent()).findViewById(R.id.tv_part_charge)).setText("0.0");
            }

            // The flag is saved before the total is recalculated, because calculateTotalPartCharge
            // reads the table.
            QuarirenApplication.getDaoSession().getFaultPartTableDao().update(symptoms);
            // For example, parts priced 100 and 40 with only the first chargeable give 100.0.
            float charge = calculateTotalPartCharge();
            updateTotalPartCharge(charge);
        }
    }


    /**
     * Stores chargeable 1 only for code "1"; any other code stores 0. It updates the label and
     * position without recalculating the service charge.
     */
    private void setChargableText(int position, String name, String code) {
        if ("1".equalsIgnoreCase(code)) {
            submitData.setCallChargable(1);
        } else {
            submitData.setCallChargable(0);
        }
        chargable.setText(name);
        chargablePos = position;
        setApproverAndReasonInfoVisibility();
    }


    /**
     * The dash-separated pattern lets showDialog split the value into its date and time parts.
     */
    private String getCurrentDateTime() {
        return DateFormating.getCurrentDateByPattern("dd-MMM-yyyy-HH-mm");
    }


    /////////Pending Part//////////////

    /* If any pending parts against this call  */
    private void updatePendingPartOption() {
        // Any pending part not yet queued or delivered forces the pending status and locks the
        // radio group; otherwise the group is unlocked.
        QueryBuilder<pendingPartTable> qb = QuarirenApplication.getDaoSession().getPendingPartTableDao().queryBuilder();
        List<pendingPartTable> list = qb.where(pendingPartTableDao.Properties.CallId.eq(callId), pendingPartTableDao.Properties.IsQueued.eq(false), pendingPartTableDao.Properties.IsDelivered.eq(false)).list();
        // The pending radio is checked and the pending-click handling runs, which relabels the
        // buttons and recalculates the service charge.
        if (list.size() > 0) { // Select the option PENDING call if any part is pending for this call
            radioPendingClose.check(R.id.radio_pending);
            // setEnabled applies to the RadioGroup view itself.
            radioPendingClose.setEnabled(false);
            updateOnPendingClick();
            setVisibilityOfRemark(View.VISIBLE, View.GONE);//because of pending remark visible, not visible close remark
        } else {
            // With no unsent pending parts, the group is enabled again.
            radioPendingClose.setEnabled(true);
        }
    }


    ////////////////////////////////////////Part Charge Start From Here//////////////////////////////////////////////////////

    private void updatePartsFromFaultAndPart(boolean isShowPartCharge, boolean defaultChargableStatus) {
        // Rebuilds one row per fault part that has a new part code, showing name, chargeable flag
        // and price. Rows without a stored flag take the default and have it saved. The parts
        // total is recalculated at the end.
        FaultPartTableDao partTableDao = QuarirenApplication.getDaoSession().getFaultPartTableDao();
        partMasterDao partMasterdDao = QuarirenApplication.getDaoSession().getPartMasterDao();
        // Built once with a placeholder and reused for each part through setParameter, so only the
        // part number changes between lookups.
        Query<partMaster> partQueryBuilder = partMasterdDao.queryBuilder().where(partMasterDao.Properties.PartNo.eq("?"), partMasterDao.Properties.Status.eq("F")).build();
        // Every fault part of the call is loaded, including queued and delivered ones.
        List<FaultPartTable> faultPartList = partTableDao.queryBuilder().where((FaultPartTableDao.Properties.CallId.eq(callId))).list();
        // Old rows are removed first so that repeated calls from onResume and the radios do not
        // duplicate them.
        llFaultPart.removeAllViews();
        if (faultPartList != null && faultPartList.size() > 0) {

            for (FaultPartTable faultPart : faultPartList) {
                // Fault rows without a new part code get no row and do not count in the total.
                if (TextUtils.isEmpty(faultPart.getNewPartCode())) {
                    continue;
                }

                LayoutInflater inflater = LayoutInflater.from(getContext());
                LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.part_charge, null);
                partMaster part = null;
                // Parameter 0 is the part-number placeholder.
                partQueryBuilder.setParameter(0, faultPart.getNewPartCode());
                try {
                    // unique() throws DaoException when several active parts share a number; a
                    // toast is shown and the name is left blank.
                    part = partQueryBuilder.unique();

                } catch (DaoException e) {
                    Utility.getInstance().showCustomToast(getContext(), getString(R.string.part_not_unique));
                    e.printStackTrace();
                }

                if (part != null) {
                    TextView tvPartName = (TextView) rootView.findViewById(R.id.tv_part_name);
                    tvPartName.setText(part.getDescEng());
                }
                // A stored flag overrides the parameter for this row, and the value is reused for
                // the rows that follow.
                if (faultPart.getNewPartChargeableStatus() != null) {
                    defaultChargableStatus = faultPart.getNewPartChargeableStatus();
                }
                String defaultChargableStatusStr = defaultChargableStatus ? "YES" : "NO";
                // The resolved flag is saved for the row, so calculateTotalPartCharge never sees a
                // null for parts that have a code.
                faultPart.setNewPartChargeableStatus(defaultChargableStatus);

                ((TextView) rootView.findViewById(R.id.chargable)).setText(defaultChargableStatusStr);
                Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) rootView.findViewById(R.id.im_c));

                float price = 0;
                try {
                    if (faultPart.getNewPartPrice() != null) {
                        price = Float.parseFloat(faultPart.getNewPartPrice());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The chargeable cell's tag is the row id, which onClick and updatePartCharge use
                // to find the part again.
                View chargableView = rootView.findViewById(R.id.ll_part_chargable);
                // The id is a Long, matched later by findViewWithTag(selectedRowId).
                chargableView.setTag(faultPart.getId());

                // Parts that are queued or delivered cannot have their chargeable flag changed.
                if (faultPart.getIsQueued() != null && faultPart.getIsDelivered() != null &&
                        (faultPart.getIsQueued() || faultPart.getIsDelivered())) {
                    chargableView.setClickable(false);
                } else {
                    chargableView.setOnClickListener(this);
                }

                // The price is shown only when charges should be displayed and the part is
                // chargeable; otherwise "0.0".
                if (isShowPartCharge && defaultChargableStatus) {
                    ((TextView) rootView.findViewById(R.id.tv_part_charge)).setText(faultPart.getNewPartPrice());
                } else {
                    ((TextView) rootView.findViewById(R.id.tv_part_charge)).setText("0.0");
                }
                llFaultPart.addView(rootView);
                // Saves the flag set above.
                partTableDao.update(faultPart);
            }

        }
        // The total always comes from the database, not from the displayed cells.
        updateTotalPartCharge(calculateTotalPartCharge());
    }



    /**
     * Sums the prices of the call's chargeable parts that have a new part code; a missing or
     * unparsable price counts as 0. For example, chargeable parts at 120.5 and 30 with one
     * non-chargeable part at 50 give 150.5.
     */
    private float calculateTotalPartCharge() {
        List<FaultPartTable> faultPartList = QuarirenApplication.getDaoSession().getFaultPartTableDao().queryBuilder().where((FaultPartTableDao.Properties.CallId.eq(callId))).list();
        float totalPartCharge = 0;
        float thisPartCharge = 0;
        if (faultPartList != null && faultPartList.size() > 0) {

            for (FaultPartTable faultPart : faultPartList) {
                if (TextUtils.isEmpty(faultPart.getNewPartCode())) {
                    continue;
                }
                // Unboxes the stored flag, so it must be non-null; updatePartsFromFaultAndPart
                // writes it for every part that has a code.
                if (faultPart.getNewPartChargeableStatus()) {
                    try {
                        if (faultPart.getNewPartPrice() != null) {
                            thisPartCharge = Float.parseFloat(faultPart.getNewPartPrice());
                        } else {
                            thisPartCharge = 0;
                        }
                    } catch (NumberFormatException e) {
                        thisPartCharge = 0;
                        e.printStackTrace();
                    }
                } else {
                    thisPartCharge = 0;
                }
                // Float addition, so long sums can gather small rounding differences.
                totalPartCharge += thisPartCharge;
            }
        }
        // Zero when there are no parts or none of them is chargeable.
        return totalPartCharge;
    }


    /**
     * A zero total disables the discount icon. The parts total is stored in submitData in both
     * cases, so a value stored earlier is cleared when it drops to zero.
     */
    private void updateTotalPartCharge(float charge) {
        if (charge != 0) {
            //When any chargeable part going to add
            // allow Discount Apply
            imDiscount.setAlpha(1.0f);
            imDiscount.setClickable(true);

            tvTotalPartCharge.setText(charge + "");
            submitData.setCallTotalPartsCharge(charge + "");
            updateTotalCharge();
        } else {
            // Discount Apply Disable
            imDiscount.setAlpha(0.25f);

            tvTotalPartCharge.setText(charge + "");
            submitData.setCallTotalPartsCharge(charge + "");
            imDiscount.setClickable(false);
            updateTotalCharge();
        }
    }


    ////////////////////////////////////////Part Charge Ends here//////////////////////////////////////////////////////

    ////////////////////////////////////////Total Charge Start From Here//////////////////////////////////////////////////////


    private void updateTotalCharge() {
        // Adds service charge, part charges and the unsaved other charges, then subtracts the
        // service discount and the total-charge discount. All values are read from the views. For
        // example, 200 + 150 + 50 − 20 − 30 gives 350.0. The result goes to submitData and the
        // total view.
        String totalService = tvServiceCharge.getText().toString().trim();
        String totalPartCharge = tvTotalPartCharge.getText().toString().trim();
        String discountPrice = tvDiscount.getText().toString().trim();
        String tcTotalDiscount = tvTcDiscount.getText().toString().trim(); // TC Total Discount

        // The service charge, part total and discounts must parse as floats when not empty.
        float service_charge = !TextUtils.isEmpty(totalService) ? Float.parseFloat(totalService) : 0;
        float totalPartCharges = !TextUtils.isEmpty(totalPartCharge) ? Float.parseFloat(totalPartCharge) : 0;
        float discountCharge = !TextUtils.isEmpty(discountPrice) ? Float.parseFloat(discountPrice) : 0;
        float tcTotalCharge = !TextUtils.isEmpty(tcTotalDiscount) ? Float.parseFloat(tcTotalDiscount) : 0;
        float otherChargeWithOutDiscount = 0;
        // Child i is paired with submitData entry i; inflateOtherChargeLayout and
        // removeOtherPartChargeView keep the two in step.
        for (int i = 0; rlAddOtherCharge.getChildCount() > i; i++) {
            TextView amount;
            Double amt;
            View otherCharges = rlAddOtherCharge.getChildAt(i);
            amount = (TextView) otherCharges.findViewById(R.id.amount);
            String amtBef = amount.getText().toString().trim();
            if (!TextUtils.isEmpty(amtBef)) {
                try {
                    amt = Double.valueOf(Float.valueOf(amtBef));
                    // Saved rows are left out of the total and have their inputs disabled.
                    if (!submitData.getOtherCharges().get(i).isSavedInDb()) {
                        otherChargeWithOutDiscount += amt;
                    } else {
                        if (submitData.getOtherCharges().get(i).isSavedInDb()) {
                            amount.setEnabled(false);
                            (otherCharges.findViewById(R.id.ll_other_charge)).setEnabled(false);
                        }
                    }

                    // Every row's parsed amount is copied into its entry, saved or not.
                    submitData.getOtherCharges().get(i).setAmount(amt);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                // An empty amount is stored as 0.0.
                submitData.getOtherCharges().get(i).setAmount(0.0);
            }

        }

        // Floating-point arithmetic; the result is shown as Float.toString, e.g. "350.0".
        float calculatedTotalCharge = service_charge + totalPartCharges + otherChargeWithOutDiscount - discountCharge - tcTotalCharge;
        submitData.setCallTotalChage("" + calculatedTotalCharge);
        tvTotalCharge.setText(calculatedTotalCharge + "");

    }


    /**
     * Runs each time the screen returns, including after the fault-and-parts and pending-part
     * screens, so their changes appear.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Shows part charges and treats parts without a stored flag as chargeable; their flag is
        // saved as true.
        updatePartsFromFaultAndPart(true, true);
        // Called after the part rows are rebuilt, because forcing pending may recalculate charges.
        updatePendingPartOption();
    }


    /**
     * Keeps the host as the feedback listener only when it implements CallMapFragment's interface.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CallMapFragment.OnFragmentInteractionListener) {
            mListener = (CallMapFragment.OnFragmentInteractionListener) context;
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * Asks the host to show the feedback screen through a URI with scheme "quariren", authority
     * "feedbackfragment" and the call id as a query parameter. Nothing happens without a listener.
     */
    private void attachFeedbackFragment() {
        Uri uri = new Uri.Builder().scheme("quariren").
                authority("feedbackfragment").appendQueryParameter("callId", callId).build();
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    /**
     * Generic success from a server request: stops the spinner and shows the server's message.
     */
    @Override
    public void onSuccess(BaseModel jsonObject) {
        if (getActivity() != null) {
            ((WorkDetailsActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
    }


    /**
     * Request type 1 is the closeCall request from saveOnServer. Any other type only shows the
     * message on success.
     */
    @Override
    public void onSuccess(BaseModel jsonObject, int requestType) {
        if (getActivity() != null) {
            ((WorkDetailsActivity) getActivity()).stopSppiner();
        }
        switch (requestType) {
            // WSState "1" is the success value checked here; the call's data is removed and the
            // activity finishes with the server's message.
            case 1:
                // Any other state leaves the screen open with the server's message shown as an
                // error.
                if (jsonObject.getWSState().equals("1")) {
                    // After submit call remove the call from all tables
                    ((WorkDetailsActivity) getActivity()).deleteCallIdFromAllTable(callId);
                    ((WorkDetailsActivity) getActivity()).finishActivity(jsonObject.getMessageDescription());

                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                }
                break;
            default:
                // For other request types, nothing is shown unless WSState is "1".
                if (jsonObject.getWSState().equals("1")) {

                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                }
        }
    }


    /**
     * Tagged success, as for the inventory request: stops the spinner and shows the message.
     */
    @Override
    public void onSuccess(BaseModel jsonObject, String tag) {
        if (getActivity() != null) {
            ((WorkDetailsActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
    }


    /**
     * Server errors stop the spinner and show the error text; the submit guard is not changed
     * here.
     */
    @Override
    public void onError(String jsonObject) {
        if (getActivity() != null) {
            ((WorkDetailsActivity) getActivity()).stopSppiner();
        }

        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject, ColorUtil.getInstance().getC11());
    }


    /**
     * Network errors also stop the spinner and show the message.
     */
    @Override
    public void onNetworkError(String msg, String API_NAME) {
        if (getActivity() != null) {
            ((WorkDetailsActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(), parentView, msg, getResources().getColor(R.color.color_11));
    }


    /**
     * Called when the service charge has to be worked out again, and uses the asset or non-asset
     * calculation according to configuration.
     */
    @Override
    public void changeServiceCharge() {

        if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
            setServiceChargeForAsset();
        } else {
            setServiceCharge();
        }
    }


    ///////////////////After Confirmation//////////////////////
    public void submitHappyCode(String happyCode, boolean skip) {
        // Continues a submit after the happy-code dialog. Skipping saves and proceeds straight
        // away. Otherwise the code must match one of the call's completion codes before it is
        // stored and the submit proceeds. Neither a code nor skip shows an error.
        if (!TextUtils.isEmpty(happyCode) || skip) {

            // The skip path saves locally first and stops if that fails.
            if (skip) {
                // Saves quietly, as the submit button does.
                boolean isSubmitted = submitDataInDb(false);
                if (!isSubmitted) {
                    return;
                }

                // The geofence and GPS handling follows the submit button's path.
                if (!geoFenceEnable.equalsIgnoreCase("NO")) {
                    LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                    if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        validateGeofenceAndProceed();
                    } else {
                        isSubmitButtonClicked = false;
                        GlobalMethods.enableLocationService(getActivity(), 7777, (WorkDetailsActivity) getActivity());
                    }
                } else {
                    submitDataOnServer();
                }

            } else {

                // The call row must exist, because it is used without a null check.
                callDetailTableDao callDetailDao = QuarirenApplication.getDaoSession().getCallDetailTableDao();
                callDetailTable callCompletionTable = callDetailDao.queryBuilder()
                        .where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                boolean isCodeMatched = false;
                // When at least one of the three completion codes is set and the entered code is
                // not blank, any of the three may match. Otherwise only the first completion code
                // is compared.
                if ((!TextUtils.isEmpty(callCompletionTable.getCompletionCd()) || !TextUtils.isEmpty(callCompletionTable.getCompletionCd2()) || !TextUtils.isEmpty(callCompletionTable.getCompletionCd3())) && !TextUtils.isEmpty(happyCode.trim())) {
                    if (happyCode.equals(callCompletionTable.getCompletionCd()) || happyCode.equals(callCompletionTable.getCompletionCd2()) || happyCode.equals(callCompletionTable.getCompletionCd3())) {
                        isCodeMatched = true;
                    }
                } else {
                    // When all three codes are empty, the entered code is compared only with the
                    // first one.
                    isCodeMatched = happyCode.equals(callCompletionTable.getCompletionCd());
                }
                // A matched code is saved on the call row before the geofence or server step.
                if (isCodeMatched) {
                    // Stored so that the request built later can include it.
                    callCompletionTable.setHappyCode(happyCode);
                    callDetailDao.update(callCompletionTable);

                    if (!geoFenceEnable.equalsIgnoreCase("NO")) {
                        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            validateGeofenceAndProceed();
                        } else {
                            GlobalMethods.enableLocationService(getActivity(), 7777, (WorkDetailsActivity) getActivity());
                        }
                    } else {
                        submitDataOnServer();
                    }
                } else {
                    // A wrong code leaves the dialog flow to the user, and nothing is saved.
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.happy_code_worng_error), ColorUtil.getInstance().getC11());
                }

            }


        } else {
            // Shown when the code is empty and skip was not chosen.
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.happy_code_error), ColorUtil.getInstance().getC11());
        }
    }


// Happy Code End Here

    private void updatePendingCloseRB(){
        // Applies the configuration's not-allowed lists to the current call type, as
        // setTextOnViews does. When only one radio remains visible, its click handling is run so
        // that status, labels and charges match it.
        if (AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(submitData.getCallTypeOfCall()) && AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(submitData.getCallTypeOfCall())) {
            // set both hidden and select none
            setVisibilityOnRadioButton(View.GONE, View.GONE);
        } else if (!AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(submitData.getCallTypeOfCall()) && !AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(submitData.getCallTypeOfCall())) {
            // set both visible

            setVisibilityOnRadioButton(View.VISIBLE, View.VISIBLE);
        } else if (!AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(submitData.getCallTypeOfCall()) && AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(submitData.getCallTypeOfCall())) {
            //  select pending and closer hidden
            setVisibilityOnRadioButton(View.VISIBLE, View.GONE);
        } else {
            //  select closer and pending hidden
            setVisibilityOnRadioButton(View.GONE, View.VISIBLE);
        }


        // No need to set Selected Status Because onClick Take Care already selected(check) radio button
        if ((radioClose.getVisibility() == View.GONE) && (radioPending.getVisibility() == View.GONE)) {
            // With both hidden, neither is checked, so submitDataInDb does not force the closed
            // status.
            radioPending.setChecked(false);
            radioClose.setChecked(false);
        } else if (radioPending.getVisibility() == View.GONE) {
            // Running the close handler sets status 2 and its related UI without the user tapping.
            onClick(radioClose);
        } else if (radioClose.getVisibility() == View.GONE) {
            // Running the pending handler sets status 3 and recalculates charges when configured.
            onClick(radioPending);
        }
    }


    /**
     * Answer from the geofence dialog that GlobalMethods.alertDialog shows; true continues the
     * submit, false clears the submit guard.
     */
    @Override
    public void proceedWithResult(boolean formSubmitted) {
        // A confirmed skip sends the call without another geofence check.
        if (formSubmitted) {
            submitDataOnServer();
        } else {
            isSubmitButtonClicked = false;
        }
    }
}
