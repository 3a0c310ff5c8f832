/*
 * Shows one service call, picked by the "callId" fragment argument, by reading local database rows
 * for it (call detail, call list, customer, product, master lookups, icons) and filling
 * label/value pairs, hiding each pair whose data is empty. A flow layout of menu tiles, built from
 * menu rows with location "2", sends each tap through openScreen by screen id to other screens, to
 * listeners implemented by the host activity, or to server requests whose replies return to
 * onSuccess under request type 1 or 2. The work start and end tiles pass attendance and GPS checks
 * and a confirmation dialog, then hand off to the listener given to getInstance. While attached, a
 * local "CALL_REMINDER" broadcast re-runs setTextOnView.
 */
package com.quariren.crm.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.Collection_Tab_Activity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.SoftClosureActivity;
import com.quariren.crm.activity.WorkDetailsActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.dynamicForm.DynamicFormActivity;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.interfaces.ContactDetailListener;
import com.quariren.crm.interfaces.KnowledgeBankListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.interfaces.WarRoomListener;
import com.quariren.crm.interfaces.WorkStartEndTmListner;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.CheckListFormTable;
import fenraDor.CheckListFormTableDao;
import fenraDor.DaoSession;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.menuListTable;
import fenraDor.menuListTableDao;
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

public class CallerCallDetailFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener, ServerResponseListener {
    private GoogleApiClient mGoogleApiClient;
    /**
     * Preselected position passed to CustomPopupListDialog; nothing in this class changes it from
     * 0.
     */
    private int chooserPos = 0;
    /**
     * callId comes from the arguments in onCreateView. customerName and customerCode come from the
     * customer row in setTextOnView. callTypeData holds the call type of the first detail row and
     * filters the closure options in showCancelPendingPopUp.
     */
    private String callId,  customerName, customerCode, callTypeData;
    private FlowLayout flowLayout;
    private ContactDetailListener contactDetailListener;
    /**
     * Receives the confirmed work start or end from showDialog; getInstance is the only place in
     * this class that assigns it.
     */
    private WorkStartEndTmListner workListner;
    private CompanyPreference preference;
    /**
     * Either "START" or "END"; it is inserted into the confirmation message, so it must be set
     * before showDialog runs.
     */
    private String dayStatus = "START";
    /**
     * True when the dialog confirms a work start and false for a work end; passed to the listener
     * and reset to false when the user answers no.
     */
    private boolean isWorkStart;
    /**
     * Set in onAttach only if the host implements the interface and cleared in onDetach; the
     * feedback tile depends on it.
     */
    private CallMapFragment.OnFragmentInteractionListener mListener;
    private TextView caller1Type, regTime, appDtTm, callStage, reschudleCount, slaResponse, callStatus, previousRemark,
            followUp, pendingReson, pendingDtTm, call1Type, previousEngineer, cusRemark, reminder, supervisorInfo,
            workStartTime, workEndTime, previousName, mobileNo, deatils, appointment, tvCallStage, tvWorkStart, tvWorkEnd,
            tvCallType, tvCaller1Type, tvCusRem, tvRegTime, tvAppDtTm, tvReschudleCount, tvSlaResponse, tvCallStatus,
            tvSupervisorInfo, tvPreviousRemark, tvPendingReson, tvPendingDtTm, tvPendingParts, tvPreviousName, tvMobileNo,
            tvFollowUp, tvReminder;
    private LinearLayout llWorkStart, llWorkEnd, llStartEnd;
    private ImageView callType, callStar, callNotification, callResign, callUpcountry, callFlag, imWorkStart, imWorkEnd;
    /**
     * First row of the icon table, or an empty AppIconTable when none exists; setIcon fills it,
     * and setCallIcons, setWorkStart and setWorkEnd read it afterwards.
     */
    private AppIconTable appIconTable;
    /**
     * Row taken from the start tile's tag when it is clicked, kept so that workStartCallBack can
     * show the start confirmation for that same row.
     */
    private callDetailTable callDetail;
    private TextView pendingParts;
    private KnowledgeBankListner knowBnkLstnr;
    private View parentView;
    private masterDataTable callRegistorBtnConfig;
    /**
     * Customer row loaded by setTextOnView; the checklist case of openScreen reads the customer
     * name from it.
     */
    private customerDetailTable custData;
    /**
     * Brand of the call's product row, refreshed by setTextOnView and inflateCallDetailMenu; the
     * checklist screen opens only when it is non-empty.
     */
    private String brandCode;
    /**
     * Saved in onAttach so that onDetach can unregister the receiver with the same
     * LocalBroadcastManager instance.
     */
    private Context context;
    private WarRoomListener warRoomListener;

    /**
     * Creates the fragment and assigns its only reference to the work listener. It sets no
     * arguments, yet onCreateView reads "callId" from getArguments(), so the caller must attach a
     * Bundle before the fragment is shown. An instance that the system rebuilds through the
     * no-argument constructor has no listener.
     */
    public static CallerCallDetailFragment getInstance(WorkStartEndTmListner listener){
        CallerCallDetailFragment callDetailFragment=new CallerCallDetailFragment();
        callDetailFragment.workListner=listener;
        return callDetailFragment;
    }

    /**
     * The order is required. findViews must fill the view fields before setIcon and setTextOnView
     * use them, and setIcon must load appIconTable before setTextOnView reaches setCallIcons and
     * setWorkStart/setWorkEnd, which read it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.caller_call_item_fragment, container, false);
        preference = new CompanyPreference(getActivity());
        // Falls back to an empty id when the key is missing. Every later query filters on this
        // value.
        callId = getArguments().getString("callId", "");

        findViews();
        setIcon();
        setTextOnView();
        // Each cast throws ClassCastException if the host activity lacks that interface. The host
        // must therefore implement ContactDetailListener, WarRoomListener and
        // KnowledgeBankListner.
        contactDetailListener = (ContactDetailListener) getActivity();
        warRoomListener = (WarRoomListener) getActivity();
        knowBnkLstnr=(KnowledgeBankListner) getActivity();
        return parentView;
    }

    /**
     * Registers the refresh receiver as soon as the fragment is attached, and keeps the context so
     * that onDetach can undo the registration.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CallMapFragment.OnFragmentInteractionListener) {
            mListener = (CallMapFragment.OnFragmentInteractionListener) context;
        }
        this.context=context;
        LocalBroadcastManager.getInstance(context).
                registerReceiver(mUpdateReceiver, new IntentFilter("CALL_REMINDER"));
    }

    /**
     * Reverses onAttach: it drops the interaction listener and unregisters the receiver, so
     * broadcasts stop re-running setTextOnView after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mUpdateReceiver);
    }

    /**
     * Rebuilds the menu tiles on every resume and re-checks whether the work tiles may be clicked,
     * because state may have changed while another screen was in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        flowLayout=null;
        flowLayout = (FlowLayout) parentView.findViewById(R.id.flow_layout);
        // inflateCallDetailMenu only appends tiles, so without this clear each resume would add
        // another copy of every menu tile.
        flowLayout.removeAllViews();
        inflateCallDetailMenu();
        callDetailTable caldetaildata = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        callListTable callListData = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq(callId)).unique();
        // Needs both the detail row and the list row; with either missing, checkButtonClickable
        // leaves the tiles as they are.
        checkButtonClickable(caldetaildata, callListData);
    }

    /**
     * Loads the call's customer, detail and product rows and fills each label/value pair from the
     * first detail row, setting both views of a pair to GONE when its source is empty or
     * unmatched. At least one detail row must exist for callId, because every field is read
     * through callDetail.get(0). The pending date pair is the only one this method sets back to
     * VISIBLE, and the method re-runs whenever the CALL_REMINDER broadcast arrives.
     */
    private void setTextOnView() {
       DaoSession daoSession= QuarirenApplication.getDaoSession();
        masterDataTableDao masterDataTableDaoDao=daoSession.getMasterDataTableDao();
        callDetailTableDao callDetailDao=daoSession.getCallDetailTableDao();
        custData = daoSession.getCustomerDetailTableDao().queryBuilder()
                .where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
        // Only the first row of this list is ever read.
        List<callDetailTable> callDetail = callDetailDao.queryBuilder().where(callDetailTableDao.Properties.CallId
                .eq(callId)).list();

        productDetailTable product = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder()
                .where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
        // The brand is kept for the checklist screen in openScreen.
        if (product != null) brandCode = product.getBrand();

        if (custData != null) {
            customerName = custData.getCustomerName();
            customerCode = custData.getCustomerCode();
        }
        // Stored even when empty, because showCancelPendingPopUp checks it against the config
        // lists.
        callTypeData=callDetail.get(0).getCallType();
        if (!TextUtils.isEmpty(callDetail.get(0).getCallType())) {
            // A call type is shown by its description from master type "CTYP". If the code is
            // empty or has no master row, the call type pair is hidden.
            List<masterDataTable> list = masterDataTableDaoDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYP"),
                    masterDataTableDao.Properties.LookupCode.eq(callDetail.get(0).getCallType())).list();
            if (list.size() > 0) {
                call1Type.setText(list.get(0).getDescription());
            } else {
                tvCallType.setVisibility(View.GONE);
                call1Type.setVisibility(View.GONE);
            }
        } else {
            tvCallType.setVisibility(View.GONE);
            call1Type.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(callDetail.get(0).getCallerType())) {
            caller1Type.setText(callDetail.get(0).getCallerType());
        } else {
            tvCaller1Type.setVisibility(View.GONE);
            caller1Type.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callDetail.get(0).getCustomerRemark())) {
            cusRemark.setText(callDetail.get(0).getCustomerRemark());
        } else {
            tvCusRem.setVisibility(View.GONE);
            cusRemark.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callDetail.get(0).getSupervisorInfo())) {
            supervisorInfo.setText(callDetail.get(0).getSupervisorInfo());
        } else {
            tvSupervisorInfo.setVisibility(View.GONE);
            supervisorInfo.setVisibility(View.GONE);
        }

        // If the formatter returns an empty string, the view stays visible with the text it
        // already had; the pair is hidden only when no registration time is stored.
        if (callDetail.get(0).getRegistrationDateTime() != null) {
            String regInfo = DateFormating.getRegistrationAndAppointmenttime((callDetail.get(0).getRegistrationDateTime()).toString());
            if (!regInfo.equals("")) {
                regTime.setText(regInfo);
            }
        } else {
            tvRegTime.setVisibility(View.GONE);
            regTime.setVisibility(View.GONE);
        }

        if (callDetail.get(0).getAppointmentDateTime() != null) {
            String appDate = DateFormating.getRegistrationAndAppointmenttime((callDetail.get(0).getAppointmentDateTime()).toString());
            if (!appDate.equals("")) {
                appDtTm.setText(appDate);
            }
        } else {
            tvAppDtTm.setVisibility(View.GONE);
            appDtTm.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callDetail.get(0).getRescheduleCount())) {
            reschudleCount.setText(callDetail.get(0).getRescheduleCount());
        } else {
            reschudleCount.setVisibility(View.GONE);
            tvReschudleCount.setVisibility(View.GONE);
        }

         // The stage description comes from master type "CSTASTAG", counting only rows whose
         // DeleteFlag is "F". It is used only as a suffix or fallback for the status text below.
         String callStageData = null;

        if (callDetail.get(0).getCallstage() != null) {
            List<masterDataTable> list = masterDataTableDaoDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CSTASTAG"),
                    masterDataTableDao.Properties.LookupCode.eq(callDetail.get(0).getCallstage()), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (list.size() > 0) {
                callStageData = list.get(0).getDescription();
            }
        }

        // The status text combines the "CSTA" description with the stage. For example, status
        // description "Open" and stage "Visit" give "Open/Visit". A status with no master row but
        // a stage shows only the stage. With neither, the pair is hidden, and a null status hides
        // it too.
        if (callDetail.get(0).getCallStatus() != null) {
            List<masterDataTable> list = masterDataTableDaoDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CSTA"),
                    masterDataTableDao.Properties.LookupCode.eq(callDetail.get(0).getCallStatus()), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (list.size() > 0) {
                if (!TextUtils.isEmpty(callStageData)) {
                    callStatus.setText(list.get(0).getDescription() + "/" + callStageData);
                } else {
                    callStatus.setText(list.get(0).getDescription());
                }
            } else if (!TextUtils.isEmpty(callStageData)) {
                callStatus.setText(callStageData);
            } else {
                callStatus.setVisibility(View.GONE);
                tvCallStatus.setVisibility(View.GONE);
            }
        } else {
            callStatus.setVisibility(View.GONE);
            tvCallStatus.setVisibility(View.GONE);
        }

        // DateFormating.getSLADate turns the stored SLA string into the displayed value.
        if (!TextUtils.isEmpty(callDetail.get(0).getSlaReponse())) {
            String slaResponseDate = DateFormating.getSLADate(callDetail.get(0).getSlaReponse());
            slaResponse.setText(slaResponseDate);
        } else {
            slaResponse.setVisibility(View.GONE);
            tvSlaResponse.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callDetail.get(0).getPreviousRemark())) {
            previousRemark.setText(callDetail.get(0).getPreviousRemark());
        } else {
            previousRemark.setVisibility(View.GONE);
            tvPreviousRemark.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callDetail.get(0).getFollowUp())) {
            followUp.setText(callDetail.get(0).getFollowUp());
        } else {
            followUp.setVisibility(View.GONE);
            tvFollowUp.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(callDetail.get(0).getReminder())) {
            reminder.setText(callDetail.get(0).getReminder());
        } else {
            tvReminder.setVisibility(View.GONE);
            reminder.setVisibility(View.GONE);
        }

        // The pending reason is looked up in master type "PRES". When no row matches, including
        // when the reason is null, the pair is hidden.
        masterDataTable masterData = masterDataTableDaoDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PRES"),
                masterDataTableDao.Properties.LookupCode.eq(callDetail.get(0).getPendingReason())).unique();
        if (masterData != null) {
            pendingReson.setText(masterData.getDescription());
        } else {
            tvPendingReson.setVisibility(View.GONE);
            pendingReson.setVisibility(View.GONE);
        }
        // The date slot serves two uses. When the status is 2 and a work end time is stored, the
        // slot is relabelled with the call close string, shows the raw end time and hides the
        // pending reason. When the status is 2 but the end time is an empty string, the slot is
        // hidden and the pending date is not tried. Otherwise the formatted pending date is shown
        // if present.
        String pendingDtTm1 = callDetail.get(0).getWorkEndDateTime();
        if (callDetail.get(0).getCallStatus() == 2 && pendingDtTm1 != null) {
            if (!pendingDtTm1.equals("")) {
                tvPendingDtTm.setVisibility(View.VISIBLE);
                pendingDtTm.setVisibility(View.VISIBLE);
                tvPendingDtTm.setText(getString(R.string.call_close_time));
                pendingDtTm.setText(pendingDtTm1);
                tvPendingReson.setVisibility(View.GONE);
                pendingReson.setVisibility(View.GONE);
            } else {
                tvPendingDtTm.setVisibility(View.GONE);
                pendingDtTm.setVisibility(View.GONE);
            }
        } else if (callDetail.get(0).getPendingDateTime() != null) {
            String pendingInfo = DateFormating.getRegistrationAndAppointmenttime((callDetail.get(0).getPendingDateTime()).toString());
            if (!pendingInfo.equals("")) {
                tvPendingDtTm.setVisibility(View.VISIBLE);
                pendingDtTm.setVisibility(View.VISIBLE);
                pendingDtTm.setText(pendingInfo);
            } else {
                tvPendingDtTm.setVisibility(View.GONE);
                pendingDtTm.setVisibility(View.GONE);
            }
        } else {
            tvPendingDtTm.setVisibility(View.GONE);
            pendingDtTm.setVisibility(View.GONE);
        }
        // The heading and both engineer pairs are hidden only when name and number are both empty.
        // Otherwise each pair is handled on its own; the number is hidden only when null, so an
        // empty string shows the pair with no text.
        if (TextUtils.isEmpty(callDetail.get(0).getPerviousEngineerName())
                && TextUtils.isEmpty(callDetail.get(0).getPreviousEngineerNo())) {
            previousEngineer.setVisibility(View.GONE);
            previousName.setVisibility(View.GONE);
            tvPreviousName.setVisibility(View.GONE);
            mobileNo.setVisibility(View.GONE);
            tvMobileNo.setVisibility(View.GONE);

        } else {
            if (!TextUtils.isEmpty(callDetail.get(0).getPerviousEngineerName())) {
                previousName.setText(callDetail.get(0).getPerviousEngineerName());
            } else {
                previousName.setVisibility(View.GONE);
                tvPreviousName.setVisibility(View.GONE);
            }
            if (callDetail.get(0).getPreviousEngineerNo() != null) {
                mobileNo.setText(callDetail.get(0).getPreviousEngineerNo());
            } else {
                mobileNo.setVisibility(View.GONE);
                tvMobileNo.setVisibility(View.GONE);
            }
        }

        // Both tiles carry the first detail row as their tag; onClick casts it back to decide what
        // to start or end.
        llWorkStart.setOnClickListener(this);
        llWorkEnd.setOnClickListener(this);
        llWorkStart.setTag(callDetail.get(0));
        llWorkEnd.setTag(callDetail.get(0));

        // A stored start time locks the start tile and enables the end tile, and it raises the
        // shared CustomerDetailFragment.isStart flag that the work end click checks. setWorkEnd
        // must run after setWorkStart, because setWorkStart makes the end tile clickable again.
        if (!TextUtils.isEmpty(callDetail.get(0).getWorkStartDateTime())) {
            setWorkStart(callDetail.get(0).getWorkStartDateTime());
            CustomerDetailFragment.isStart=true;
        }
        if (!TextUtils.isEmpty(callDetail.get(0).getWorkEndDateTime())) {
            setWorkEnd(callDetail.get(0).getWorkEndDateTime());
            CustomerDetailFragment.isStart=true;
        }
        callListTable callListData = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq(callId)).unique();
        // Runs after setWorkStart and setWorkEnd so that its disabling has the final say over
        // their enabling.
        checkButtonClickable(callDetail.get(0), callListData);
        setCallIcons(callDetail.get(0));
        List<CheckListFormTable> CheckListFormData = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder()
                .where(CheckListFormTableDao.Properties.Brand.eq(brandCode)).list();
    }

    /**
     * Sets the status icons from the detail row. Flags that are off dim their icon to 0.25 alpha.
     * The reminder icon is only ever dimmed here, never set back to full alpha. Call status
     * chooses the type icon: 0 gives dimmed Ic42; 3 gives Ic91 when pending part rows exist and
     * Ic41 otherwise; 1 or 4 gives Ic42; 11 gives Ic36; any other status gives Ic37.
     */
    private void setCallIcons(callDetailTable callDetail) {
        // A null reminder flag is treated like "N", so it dims the icon as well.
        if (callDetail.getCallwithReminder() == null || callDetail.getCallwithReminder().equalsIgnoreCase("N")) {
            callNotification.setAlpha(0.25f);
        }
        // Only "Y", in any case, selects Ic88; an empty or other value falls back to Ic82.
        if (!TextUtils.isEmpty(callDetail.getLocalOrUpcountry()) && callDetail.getLocalOrUpcountry().equalsIgnoreCase("Y")) {
            Picasso.with(getActivity()).load(appIconTable.getIc88()).placeholder(R.drawable.user_icon).into(callUpcountry);
        } else {
            Picasso.with(getActivity()).load(appIconTable.getIc82()).placeholder(R.drawable.user_icon).into(callUpcountry);
        }
        if (TextUtils.isEmpty(callDetail.getVipCall()) || callDetail.getVipCall().equalsIgnoreCase("N")) {
            callStar.setAlpha(0.25f);
        } else {
            callStar.setAlpha(1.0f);
        }
        // This test is case-sensitive, unlike the VIP check above, so a lowercase "n" counts as
        // reassigned.
        if (TextUtils.isEmpty(callDetail.getReassignedCall()) || callDetail.getReassignedCall().equals("N")) {
            callResign.setAlpha(0.25f);
        } else {
            callResign.setAlpha(1.0f);
        }

        if (callDetail.getCallStatus() == 0) {
            callType.setAlpha(0.25f);
            Picasso.with(getActivity()).load(appIconTable.getIc42()).placeholder(R.drawable.user_icon).into(callType);
        } else {
            callType.setAlpha(1.0f);

            if (3 == callDetail.getCallStatus()) {
                if (isPendingWithPart()) {
                    Picasso.with(getActivity()).load(appIconTable.getIc91()).placeholder(R.drawable.user_icon).into(callType);
                } else {
                    Picasso.with(getActivity()).load(appIconTable.getIc41()).placeholder(R.drawable.user_icon).into(callType);
                }
            } else if (1 == callDetail.getCallStatus() || 4 == callDetail.getCallStatus() ) {
                Picasso.with(getActivity()).load(appIconTable.getIc42()).placeholder(R.drawable.user_icon).into(callType);
            } else if (11 == callDetail.getCallStatus()) {
                Picasso.with(getActivity()).load(appIconTable.getIc36()).placeholder(R.drawable.user_icon).into(callType);
            } else {
                Picasso.with(getActivity()).load(appIconTable.getIc37()).placeholder(R.drawable.user_icon).into(callType);
            }
        }

        // Urgency "2" loads Ic50 and "3" loads Ic96. Anything else, null included, loads Ic102;
        // equals on the literal keeps a null flag from throwing.
        if ("2".equals(callDetail.getCallUrgencyFlag())) {
            Picasso.with(getActivity()).load(appIconTable.getIc50()).placeholder(R.drawable.user_icon).into(callFlag);
        } else if ("3".equals(callDetail.getCallUrgencyFlag())) {
            Picasso.with(getActivity()).load(appIconTable.getIc96()).placeholder(R.drawable.user_icon).into(callFlag);
        } else {
            Picasso.with(getActivity()).load(appIconTable.getIc102()).placeholder(R.drawable.user_icon).into(callFlag);
        }
    }

    /**
     * True when at least one pending part row has this callId; it decides which icon a status-3
     * call shows.
     */
    private boolean isPendingWithPart() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        pendingPartTableDao pendingPartDao = daoSession.getPendingPartTableDao();
        daoSession.getCallListTableDao();
        return pendingPartDao.queryBuilder().where(
                pendingPartTableDao.Properties.CallId.eq(callId)).list().size() > 0;
    }

    /**
     * Returns at once when either row is null. Otherwise, when GlobalMethods.isShowSubmitBtn says
     * no, it makes both work tiles unclickable, clears their backgrounds and greys their text with
     * C7. It never re-enables anything, so a tile disabled here stays disabled until setWorkStart
     * enables the end tile.
     */
    private void checkButtonClickable(callDetailTable callDetailTable, callListTable callListTable) {
        if (callDetailTable == null || callListTable == null) return;
        if (!GlobalMethods.isShowSubmitBtn(callListTable, callDetailTable)) {
            llWorkStart.setClickable(false);
            llWorkStart.setBackgroundResource(0);
            tvWorkStart.setTextColor(ColorUtil.getInstance().getC7());
            llWorkEnd.setClickable(false);
            llWorkEnd.setBackgroundResource(0);
            tvWorkEnd.setTextColor(ColorUtil.getInstance().getC7());
        }
    }

    /**
     * Binds every view field from parentView. Anything that reads these fields must run after this
     * method.
     */
    private void findViews() {
        callType = (ImageView) parentView.findViewById(R.id.call_type);
        callStar = (ImageView) parentView.findViewById(R.id.call_star);
        callNotification = (ImageView) parentView.findViewById(R.id.call_notification);
        callResign = (ImageView) parentView.findViewById(R.id.call_resign);
        callUpcountry = (ImageView) parentView.findViewById(R.id.call_upcountry);
        callFlag = (ImageView) parentView.findViewById(R.id.call_flag);

        supervisorInfo = (TextView) parentView.findViewById(R.id.supervisor_info);
        call1Type = (TextView) parentView.findViewById(R.id.call1_type);
        caller1Type = (TextView) parentView.findViewById(R.id.caller1_type);
        cusRemark = (TextView) parentView.findViewById(R.id.cus_remark);
        regTime = (TextView) parentView.findViewById(R.id.reg_time);
        appDtTm = (TextView) parentView.findViewById(R.id.app_dt_tm);
        callStage = (TextView) parentView.findViewById(R.id.call_stage);
        tvCallStage = (TextView) parentView.findViewById(R.id.tv_call_stage);
        reschudleCount = (TextView) parentView.findViewById(R.id.reschudle_count);
        slaResponse = (TextView) parentView.findViewById(R.id.sla_response);
        callStatus = (TextView) parentView.findViewById(R.id.call_status);
        previousRemark = (TextView) parentView.findViewById(R.id.previous_remark);
        pendingReson = (TextView) parentView.findViewById(R.id.pending_reson);
        pendingDtTm = (TextView) parentView.findViewById(R.id.pending_dt_tm);
        pendingParts = (TextView) parentView.findViewById(R.id.pending_parts);
        previousName = (TextView) parentView.findViewById(R.id.previous_name);
        mobileNo = (TextView) parentView.findViewById(R.id.mobile_no);
        llStartEnd = (LinearLayout) parentView.findViewById(R.id.ll_start_end);
        llWorkStart = (LinearLayout) parentView.findViewById(R.id.ll_work_start);
        llWorkEnd = (LinearLayout) parentView.findViewById(R.id.ll_work_end);
        workStartTime = (TextView) parentView.findViewById(R.id.work_start_time);
        workEndTime = (TextView) parentView.findViewById(R.id.work_end_time);

        tvFollowUp=(TextView)parentView.findViewById(R.id.tv_follow_up);
        followUp=(TextView)parentView.findViewById(R.id.follow_up);
        reminder=(TextView)parentView.findViewById(R.id.reminder);
        tvReminder=(TextView)parentView.findViewById(R.id.tv_reminder);
        tvWorkStart = (TextView) parentView.findViewById(R.id.tv_work_start);
        imWorkStart = (ImageView) parentView.findViewById(R.id.im_work_start);
        tvWorkEnd = (TextView) parentView.findViewById(R.id.tv_work_end);
        imWorkEnd = (ImageView) parentView.findViewById(R.id.im_work_end);
        tvCallType = (TextView) parentView.findViewById(R.id.tv_call_type);
        tvCaller1Type = (TextView) parentView.findViewById(R.id.tv_caller1_type);
        tvCusRem = (TextView) parentView.findViewById(R.id.tv_cus_rem);
        tvRegTime = (TextView) parentView.findViewById(R.id.tv_reg_time);
        tvAppDtTm = (TextView) parentView.findViewById(R.id.tv_app_dt_tm);
        tvReschudleCount = (TextView) parentView.findViewById(R.id.tv_reschudle_count);
        tvSlaResponse = (TextView) parentView.findViewById(R.id.tv_sla_response);
        tvCallStatus = (TextView) parentView.findViewById(R.id.tv_call_status);
        tvSupervisorInfo = (TextView) parentView.findViewById(R.id.tv_supervisor_info);
        tvPreviousRemark = (TextView) parentView.findViewById(R.id.tv_previous_remark);
        tvPendingReson = (TextView) parentView.findViewById(R.id.tv_pending_reson);
        tvPendingDtTm = (TextView) parentView.findViewById(R.id.tv_pending_dt_tm);
        tvPendingParts = (TextView) parentView.findViewById(R.id.tv_pending_parts);
        tvPreviousName = (TextView) parentView.findViewById(R.id.tv_previous_name);
        tvMobileNo = (TextView) parentView.findViewById(R.id.tv_mobile_no);
        previousEngineer = (TextView) parentView.findViewById(R.id.previous_engineer);
        // The call button goes through onClick, which passes the call and customer name to the
        // contact listener.
        parentView.findViewById(R.id.call).setOnClickListener(this);

    }

    /**
     * Appends one tile per menu row with location "2" to flowLayout. Each tile's tag holds the
     * screen id that the click handler passes to openScreen. The checklist forms are loaded first,
     * because they decide whether the checklist tile (6200) appears. Both branches load forms
     * whose section id is in GlobalMethods.getSectionIdsList(callId).
     */
    private void inflateCallDetailMenu() {
        final List<menuListTable> list = QuarirenApplication.getDaoSession().getMenuListTableDao().queryBuilder().
                where(menuListTableDao.Properties.MenuLocation.eq("2")).list();

        productDetailTable detailTable = QuarirenApplication.getDaoSession().getProductDetailTableDao().
                queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).unique();

        // Refreshes brandCode on every resume, so the checklist screen sees the product's current
        // brand.
        if (detailTable != null) brandCode = detailTable.getBrand();

        List<CheckListFormTable> checkListFormData=null;
        if (detailTable != null && AppConfig.getInstance().getCheckListFilter().contains("PROD") && !TextUtils.isEmpty(detailTable.getProduct())
               && AppConfig.getInstance().getCheckListFilter().contains("ModelMaster") && !TextUtils.isEmpty(detailTable.getModel())) {
           List<Integer> sectionList= GlobalMethods.getSectionIdsList(callId);
             checkListFormData = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder()
                   .where(CheckListFormTableDao.Properties.Section_id.in(sectionList)).list();

        } else {

           List<Integer> sectionList= GlobalMethods.getSectionIdsList(callId);
           checkListFormData = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder()
                   .where(CheckListFormTableDao.Properties.Section_id.in(sectionList)).list();

        }

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getScreenId().equalsIgnoreCase("6200")) {
                    // Checklist menu only shows when there are checklist forms and the config does not turn the button on
                    if (checkListFormData == null || checkListFormData.size() == 0
                            || AppConfig.getInstance().getShowCheckListButton().equalsIgnoreCase("TRUE")) {
                        continue;
                    }
                }

                // The tile icon is read from the app's private files directory, named after the
                // screen id; screen 6024, for example, loads files/im_6024.png. The logoplus
                // placeholder stays when the file cannot be loaded.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.call_detail_item, null);
                TextView tvName = (TextView) view.findViewById(R.id.tv_call_detail);
                ImageView imName = (ImageView) view.findViewById(R.id.im_call_detail);
                LinearLayout llLayout = (LinearLayout) view.findViewById(R.id.ll_layout);
                tvName.setText(list.get(i).getMenuName());
                llLayout.setTag(list.get(i).getScreenId());
                tvName.setTextColor(ColorUtil.getInstance().getC1());
                String uri = "file://" + getActivity().getFilesDir() + "/im_" + list.get(i).getScreenId() + ".png";
                Picasso.with(getActivity()).load(uri).placeholder(R.drawable.logoplus).into(imName);

                // The feedback tile (6197) gets the disabled background and no click listener when
                // FeedbackAfter is anything other than "FALSE" and ParserString.IS_FEEDBACK_GIVEN
                // is set. Otherwise it is clickable like the rest.
                if (list.get(i).getScreenId().equalsIgnoreCase("6197") &&
                        (!AppConfig.getInstance().getFeedbackAfter().equals("FALSE") && ParserString.IS_FEEDBACK_GIVEN)) {
                    llLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.rounded_bg_desabled_blue));
                } else {
                    llLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openScreen(v.getTag().toString());
                        }
                    });
                }
                flowLayout.addView(view);
            }
        }
    }


    /**
     * Dispatches a tapped tile by its screen id string; an id with no case here does nothing.
     * Several cases cast the host to LoginActivity, so the host must be that activity for those
     * tiles.
     */
    private void openScreen(String screenId) {
        switch (screenId) {
            // Sends the response id and war room id of the first detail row, or empty strings when
            // the call has no detail row.
            case "6196":
                List<callDetailTable> callDetailTableList=QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                        .where(callDetailTableDao.Properties.CallId.eq(callId)).list();
                if(callDetailTableList.size()>0) {
                    warRoomListener.warRoomListener(callId, callDetailTableList.get(0).getResponseId(), callDetailTableList.get(0).getWarRoomId());
                }else{
                    warRoomListener.warRoomListener(callId,"","");
                }
                    break;
            // Copies the customer row into the AMC registration bundle, so a customer row must
            // exist for callId. The landmark is put under both "customerAddress2" and "landmark".
            case "6203": {
                Bundle bundle = new Bundle();
                customerDetailTable custData = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder()
                        .where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
                bundle.putString("priority", custData.getCustomerPriority());
                bundle.putString("customerName", custData.getCustomerName());
                bundle.putString("customerAddress1", custData.getAddress());
                bundle.putString("city", custData.getCity());
                bundle.putString("state", custData.getState());
                bundle.putString("statecode", custData.getStateCode());
                bundle.putString("area", custData.getArea());
                bundle.putString("emailId", custData.getEmailId());
                bundle.putString("callId", custData.getCallId());
                bundle.putString("customerCode", custData.getCustomerCode());
                bundle.putString("customerAddress2", custData.getLandmark());
                bundle.putString("landmark", custData.getLandmark());
                bundle.putString("customerType", custData.getCustomerType());
                bundle.putString("pin", custData.getPincode());
                bundle.putString("isFromLogin", "N");
                bundle.putString("customerMobile", custData.getCustomerRegisteredNumber());
                bundle.putBoolean("isfromquotation", false);

                ((LoginActivity) getActivity()).openAmcRegistration(getString(R.string.amc_registration), true, bundle);
                break;
            }

          // Opens call history through the host activity and marks the source as "callDetail".
          case "8002": {
              Bundle bundle2 = new Bundle();
              bundle2.putString("fromScreen", "callDetail");
              bundle2.putString("callId", callId);
              ((LoginActivity) getActivity()).openCallHistoryFragment(getString(R.string.call_history), true, bundle2);
              break;
          }

            // Collection opens only when the first detail row has status 2 and the call list row
            // is not a draft. Short-circuit order means the call list row is read only after the
            // status check passes, and it must exist at that point. Any other case shows the
            // close_call message.
            case "6006": {
                List<callDetailTable> list = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                        .where(callDetailTableDao.Properties.CallId.eq(callId)).list();
                callListTable callListTable = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder()
                        .where(callListTableDao.Properties.CallId.eq(callId)).unique();

                if (list != null && list.size() > 0 && list.get(0).getCallStatus() == 2 && !callListTable.getIsDraft()) {
                    Intent intent = new Intent(getActivity(), Collection_Tab_Activity.class);
                    intent.putExtra("customerCode", customerCode);
                    intent.putExtra("isApiCall", false);
                    startActivity(intent);
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.close_call), ColorUtil.getInstance().getC11());
                }
                break;
            }

            // Hands the call id to the host's knowledge bank listener.
            case "6024":
                knowBnkLstnr.knowledgeBankListner(callId);
                break;

            case "6197":
                List<callDetailTable> list2 = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                        .where(callDetailTableDao.Properties.CallId.eq(callId)).list();

                if (AppConfig.getInstance().getFeedbackAfter().equals("FALSE")) {
                    Uri uri = new Uri.Builder()
                            .scheme("quariren")
                            .authority("feedbackfragment")
                            .appendQueryParameter("callId", callId).build();

                    if (mListener != null) {
                        mListener.onFragmentInteraction(uri);
                    }

                } else if (list2 != null && list2.size() > 0 && list2.get(0).getCallStatus() != 1) {
                    Uri uri = new Uri.Builder()
                            .scheme("quariren")
                            .authority("feedbackfragment")
                            .appendQueryParameter("callId", callId).build();
                    if (mListener != null) {
                        mListener.onFragmentInteraction(uri);
                    }
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.pending_close_call), ColorUtil.getInstance().getC11());
                }
                break;
            // Needs a network connection. It posts the call registration to "/submitData" as
            // request type 1, and onSuccess shows the server's message for that type.
            case "6201":
                if (!Utility.getInstance().isNetworkConnected(getActivity())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                    break;
                }
                ((LoginActivity) getActivity()).startSppiner();
                JSONObject jsonObject = JsonRequests.getCallRegister(preference.getUserId(), preference.getAuthToken(), callId);
                if (jsonObject != null) {
                    new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData", jsonObject, 1, this, BaseModel.class).executeToServer();

                } else {

                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.problem_error_msg), ColorUtil.getInstance().getC11());
                }
                break;

            // Swaps the estimate screen into content_frame with a back stack entry, so back
            // returns here. The argument key is "callid" in lower case.
            case "6007": {
                EstimateFragment fragment = new EstimateFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("submit", true);
                bundle2.putString("callid", callId);
                fragment.setArguments(bundle2);
                getActivity().getSupportFragmentManager()
                        .beginTransaction().replace(R.id.content_frame, fragment)
                        .addToBackStack("")
                        .commit();
                break;
            }


            // Cancel/pending needs today's attendance and a recorded work start. A call with
            // status 11 goes straight to the "REQUEST TO CANCEL" flow. Any other status shows the
            // option popup, whose choice returns through onItemSelect.
            case "6195":
                List<callDetailTable> list1 = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                        .where(callDetailTableDao.Properties.CallId.eq(callId)).list();
                if (!validateAttendance()) {
                    break;
                }
                if (!validateWorkStart(list1.get(0).getWorkStartDateTime())) {
                    break;
                }
                if (list1.get(0).getCallStatus() == 11) {
                    startActivity("REQUEST TO CANCEL");
                }else {
                    showCancelPendingPopUp();
                }
                return;

            // Marks this call on the server as request type 2; a successful reply moves the local
            // next-call marker to this call.
            case "6199":
                if (Utility.getInstance().isNetworkConnected(getActivity())) {
                    updateServer(callId);
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                }
                break;

            // The checklist form needs a brand and uses custData from setTextOnView plus the
            // detail row's registration time. Latitude and longitude come from the arguments and
            // read 0.0 when absent. The call id goes under the key "1". With no brand, the
            // brand_error string is shown, filled with the configured brand.
            case "6200":
                if (!TextUtils.isEmpty(brandCode)) {
                    callDetailTable communicateCallDetail = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                            .where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                    Intent intent = new Intent(getActivity(), DynamicFormActivity.class);

                    intent.putExtra("customerName", custData.getCustomerName());
                    intent.putExtra("Call Registration date", DateFormating.getAppointmenttime(communicateCallDetail.getRegistrationDateTime().toString()));
                    try {
                        intent.putExtra("date", DateFormating.getLastSynTime(new Date()));
                    } catch (Exception e) {
                        intent.putExtra("date", DateFormating.getLastSynTime(new Date()));
                    }

                    intent.putExtra("latitude", getArguments().getDouble("latitude"));
                    intent.putExtra("longitude", getArguments().getDouble("longitude"));
                    intent.putExtra("1", callId);
                    intent.putExtra("brand", brandCode);
                    getActivity().startActivity(intent);
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(
                            getString(R.string.brand_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                }
                break;
        }
    }

    /**
     * Uses the first icon row, or a new empty AppIconTable when the table is empty, so later icon
     * reads never meet a null table. The images loaded here are defaults; setCallIcons replaces
     * the type, upcountry and flag images once the call is read.
     */
    private void setIcon() {
        List<AppIconTable> appIconList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        appIconTable = null;
        if (!appIconList.isEmpty()) {
            appIconTable = appIconList.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        Picasso.with(getActivity()).load(appIconTable.getIc42()).placeholder(R.drawable.user_icon).into(callType);
        Picasso.with(getActivity()).load(appIconTable.getIc98()).placeholder(R.drawable.user_icon).into(callStar);
        Picasso.with(getActivity()).load(appIconTable.getIc40()).placeholder(R.drawable.user_icon).into(callNotification);
        Picasso.with(getActivity()).load(appIconTable.getIc95()).placeholder(R.drawable.user_icon).into(callResign);
        Picasso.with(getActivity()).load(appIconTable.getIc82()).placeholder(R.drawable.user_icon).into(callUpcountry);
        Picasso.with(getActivity()).load(appIconTable.getIc50()).placeholder(R.drawable.user_icon).into(callFlag);
        Picasso.with(getActivity()).load(appIconTable.getIc138()).placeholder(R.drawable.user_icon).into(imWorkStart);
        Picasso.with(getActivity()).load(appIconTable.getIc136()).placeholder(R.drawable.user_icon).into(imWorkEnd);
    }

    /**
     * Handles the call button and the two work tiles. Work start needs attendance and the GPS
     * requirement to pass. The tagged row is then stored in callDetail; when GpsMandatory is
     * "TRUE" the location service is requested with code 7777, and otherwise workStartCallBack is
     * called directly with RESULT_OK. Work end needs attendance and the shared isStart flag, then
     * asks for an END confirmation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call:
                // customerName stays null when the call has no customer row.
                contactDetailListener.contactDetailListener(callId, customerName, false);
                break;
            case R.id.ll_work_start:
                if (!validateAttendance() || !GlobalMethods.isGpsRequirementPass(getActivity(),getActivity()))
                    break;
                callDetail = (callDetailTable) v.getTag();
                if (AppConfig.getInstance().getGpsMandatory().equals("TRUE"))
                    GlobalMethods.enableLocationService(getActivity(), 7777,((LoginActivity)getActivity()));
                else
                    workStartCallBack(Activity.RESULT_OK);
                break;
            case R.id.ll_work_end:
                if (!validateAttendance())
                    break;
                if (CustomerDetailFragment.isStart) {
                    callDetailTable calldetail = (callDetailTable) v.getTag();
                    isWorkStart = false;
                    dayStatus = "END";
                    showDialog(calldetail);

                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.start_of_the_day), ColorUtil.getInstance().getC11());
                }
                break;
        }
    }


    /**
     * Posts the call-status mark with the current time as request type 2. The spinner started here
     * is stopped by whichever response callback runs.
     */
    private void updateServer(String callId) {
        ((LoginActivity) getActivity()).startSppiner();
        JSONObject jsonObject = JsonRequests.getMarkCallStatus(callId, GlobalMethods.getDateTime(),
                preference.getAuthToken(), preference.getUserId());
        if (jsonObject != null) {
            new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData", jsonObject, 2,
                    this, BaseModel.class).executeToServer();
        }
    }

    /**
     * GlobalMethods returns a message when attendance is missing and null when it is fine; the
     * message is shown as a snackbar and false is returned.
     */
    private boolean validateAttendance() {
        String attservice = GlobalMethods.isAttendanceMarkedForToday(preference.getUserId(), getActivity());
        if (attservice != null) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, attservice, ColorUtil.getInstance().getC11());
            return false;
        }
        return true;
    }

    /**
     * Follows the same rule as validateAttendance: a non-null message from
     * GlobalMethods.isWorkStarted blocks the action and is shown to the user.
     */
    private boolean validateWorkStart(String workStartDateTime) {
        String workStart = GlobalMethods.isWorkStarted(workStartDateTime, getActivity());
        if (workStart != null) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, workStart, ColorUtil.getInstance().getC11());
            return false;
        }
        return true;
    }

    /**
     * Builds the closure choices. With soft closure "TRUE", all three options are offered.
     * Otherwise a call type in either not-allowed list gets only the action still allowed, or none
     * if both are blocked, while other types get "PENDING & CLOSE". "REQUEST TO CANCEL" is then
     * added unless the type is in the cancel not-allowed list. Example: a type listed only in the
     * close list gives "PENDING" and "REQUEST TO CANCEL", with values "0" and "1".
     */
    private void showCancelPendingPopUp() {
        /**
         * Show pop up for different option in call closure
         **/
        if (!TextUtils.isEmpty(callId)) {
            ArrayList<PopUpValues> popUpValuesList = new ArrayList<>();
            ArrayList<String> values = new ArrayList<>();

            if (AppConfig.getInstance().getSoftCloserEnable().equals("TRUE")) {
                values.add("PENDING & CLOSE");
                values.add("REQUEST TO CANCEL");
                values.add("PARTIAL CLOSURE");
            } else {
                if (AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(callTypeData) ||
                        AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(callTypeData)) {
                    if (!AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(callTypeData))
                        values.add("PENDING");
                    else if (!AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(callTypeData))
                        values.add("CLOSE");
                } else
                    values.add("PENDING & CLOSE");
                if (!AppConfig.getInstance().getCancelNotAllowedCallType().contains(callTypeData))
                    values.add("REQUEST TO CANCEL");
            }

            for (int i = 0; i < values.size(); i++) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setName(values.get(i));
                popUpValues.setValue(String.valueOf(i));
                popUpValuesList.add(popUpValues);
            }
            // The tag "closePendingList" is what onItemSelect matches to route the chosen name
            // into startActivity.
            new CustomPopupListDialog(getActivity(), "closePendingList", chooserPos,
                    popUpValuesList, this, true, getString(R.string.call_type_header)).show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }


    /**
     * Asks the user to confirm "work START" or "work END", using the current dayStatus. On yes,
     * the listener receives the row and isWorkStart; for an end it also receives the start time
     * text shown in workStartTime, and for a start it receives null. Nothing is shown once the
     * fragment has no activity.
     */
    private void showDialog(final callDetailTable calldetail) {
        if (getActivity() != null)
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.alert))
                    .setMessage(String.format(getString(R.string.confirm_submit), "work " + dayStatus))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Only getInstance sets the listener, so an instance rebuilt by the
                            // system has none and the confirmation does nothing there.
                            if (workListner != null)
                                workListner.setBackgroundStartEndTm(calldetail, isWorkStart,
                                        getActivity(), parentView,isWorkStart? null:workStartTime.getText().toString());
                        }
                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isWorkStart = false;
                }
            }).show();
    }

    /**
     * Puts the work tiles in their finished state: shows the end time, disables the end tile,
     * clears both backgrounds and greys both labels. It loads Ic139 into the end icon and Ic138
     * into the start icon. It does not change the start tile's clickability.
     */
    public void setWorkEnd(String time) {

        workEndTime.setText(time);
        llWorkEnd.setClickable(false);
        llWorkEnd.setBackgroundResource(0);
        llWorkStart.setBackgroundResource(0);
        tvWorkEnd.setTextColor(ColorUtil.getInstance().getC7());
        Picasso.with(getActivity()).load(appIconTable.getIc139()).placeholder(R.drawable.user_icon).into(imWorkEnd);
        Picasso.with(getActivity()).load(appIconTable.getIc138()).placeholder(R.drawable.user_icon).into(imWorkStart);
        tvWorkStart.setTextColor(ColorUtil.getInstance().getC7());
    }

    /**
     * Shows the start time and locks the start tile with icon Ic139. It then turns the end tile on
     * with the blue background and C1 text, which is why setWorkEnd must come after it when both
     * times exist.
     */
    public void setWorkStart(String time) {

        workStartTime.setText(time);
        llWorkStart.setClickable(false);
        llWorkStart.setBackgroundResource(0);
        tvWorkStart.setTextColor(ColorUtil.getInstance().getC7());
        Picasso.with(getActivity()).load(appIconTable.getIc139()).placeholder(R.drawable.user_icon).into(imWorkStart);
        llWorkEnd.setClickable(true);
        llWorkEnd.setBackgroundResource(R.drawable.rounded_bg_blue);
        tvWorkEnd.setTextColor(ColorUtil.getInstance().getC1());
    }

    /**
     * Formats the current time as day, short month, 12-hour time and AM/PM marker, for example
     * "05-Mar 02:30 PM".
     */
    private String getDateTime() {
        return DateFormating.getCurrentDateByPattern("dd-MMM hh:mm a");
    }

    /**
     * Only the closure popup's tag is handled; its selected name, such as "PARTIAL CLOSURE", is
     * forwarded to startActivity(String).
     */
    @Override
    public void onItemSelect(int selId, String tag, String name, String code) {
        switch (tag) {
            case "closePendingList":
                startActivity(name);
                break;
        }
    }


    /**
     * This overload takes an option name rather than an Intent. "PARTIAL CLOSURE" opens the soft
     * closure screen with the call id and the argument coordinates. Every other option opens
     * WorkDetailsActivity for result with request code 55, after clearing the saved model code.
     * PENDING, CLOSE and PENDING & CLOSE start at position 2, and anything else, which here means
     * REQUEST TO CANCEL, starts at position 4.
     */
    private void startActivity(String name) {
        if (name.equals("PARTIAL CLOSURE")) {
            Intent intent = new Intent(getActivity(), SoftClosureActivity.class);
            intent.putExtra("callId", callId);
            intent.putExtra("latitude", getArguments().getDouble("latitude"));
            intent.putExtra("longitude", getArguments().getDouble("longitude"));
            startActivity(intent);
        } else {
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            Intent intent = new Intent(getActivity(), WorkDetailsActivity.class);
            intent.putExtra("callId", callId);
            if (name.equalsIgnoreCase("PENDING & CLOSE") || name.equalsIgnoreCase("CLOSE") ||
                    name.equalsIgnoreCase("PENDING")) {
                intent.putExtra("current_position", 2);
            } else {
                intent.putExtra("current_position", 4);
            }
            sharedPreference.setModelCode("");
            startActivityForResult(intent, 55);
        }
    }

    /**
     * Ignored once the fragment has lost its activity; otherwise the spinner is stopped first. A
     * WSState of "1" counts as success and shows the server message with C10, and anything else
     * shows it with C11. On success, type 2 also moves the next-call marker.
     */
    @Override
    public void onSuccess(BaseModel jsonObject, int requestType) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            switch (requestType) {
                case 1:
                    if (jsonObject.getWSState().equals("1")) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }
                    break;
                case 2:
                    if (jsonObject.getWSState().equals("1")) {
                        // Every row marked "Y" or null is set to "N" in one transaction, and then
                        // this call's row is set to "Y". This leaves this call as the only row
                        // marked "Y", provided its row exists.
                        callDetailTableDao callDetailDao = QuarirenApplication.getDaoSession().getCallDetailTableDao();
                        List<callDetailTable> list = callDetailDao.queryBuilder().whereOr(
                                callDetailTableDao.Properties.IsNextCall.eq("Y"),
                                callDetailTableDao.Properties.IsNextCall.isNull()).list();
                        if (list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setIsNextCall("N");
                            }
                            callDetailDao.updateInTx(list);
                        }
                        List<callDetailTable> callList = callDetailDao.queryBuilder().where(
                                callDetailTableDao.Properties.CallId.eq(callId)).list();
                        if (callList.size() > 0) {
                            callList.get(0).setIsNextCall("Y");
                            callDetailDao.update(callList.get(0));
                        }
                        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }
                    break;
            }
        }
    }

    /**
     * Stops the spinner and shows the server's error text, but only while the fragment is attached
     * to an activity.
     */
    @Override
    public void onError(String errorMessage) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, errorMessage, ColorUtil.getInstance().getC10());
        }
    }

    /**
     * Shows the fixed network_error string rather than either message passed in.
     */
    @Override
    public void onNetworkError(String sErrorMessage, String msg) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC10());
        }
    }

    /**
     * RESULT_OK sets the START state and confirms using the row stored by the start tile click, so
     * that click must happen before this is called. Any other result shows gps_setting_error.
     */
    public void workStartCallBack(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            dayStatus = "START";
            isWorkStart = true;
            showDialog(callDetail);
        }else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.gps_setting_error), ColorUtil.getInstance().getC11());

        }
    }

    /**
     * Required by ServerResponseListener; this fragment handles its replies in the overload that
     * takes a request type, so this one does nothing.
     */
    @Override
    public void onSuccess(BaseModel jsonObject) {

    }

    /**
     * A second required overload; it does nothing for the same reason.
     */
    @Override
    public void onSuccess(BaseModel jsonObject, String message) {

    }


    /**
     * Re-reads the call from the database and refreshes the labels whenever "CALL_REMINDER" is
     * broadcast locally. It is registered in onAttach and unregistered in onDetach.
     */
    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setTextOnView();
        }
    };


}
