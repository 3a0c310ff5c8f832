/*
 * Shows one service call's customer details, status icons, work start and end tiles, and a menu of
 * action tiles, all read from local DAO tables keyed by the "callId" argument. onCreateView finds
 * the views, loads the first icon row, and fills the text and icons. onResume rebuilds the action
 * tiles from menu rows each time, and each tile's screen id is routed through openScreen. Work
 * start passes attendance and GPS checks, may wait for a location-service result delivered to
 * workStartCallBack, then asks for confirmation and hands the call row to the
 * WorkStartEndTmListner given to newInstance. Two server submits report back to this fragment and
 * are told apart by request codes 1 and 2 in onSuccess.
 */
package com.quariren.crm.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

/******
 * This fragment hit the view of customer details.
 *
 */
public class CustomerDetailFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener, ServerResponseListener {


    /**
     * Supplies the user id and auth token used by the attendance check and both server submits; it
     * is created in onCreateView, so nothing that reads it may run before the view exists.
     */
    private CompanyPreference preference;
    private TextView tvCallerAddress;
    private TextView tvCustomerType;
    private TextView tvCusPriority;

    private View parentView;
    /**
     * Either "START" or "END"; showDialog inserts it into the confirmation text as "work START" or
     * "work END", so it must be set before showDialog is called.
     */
    private String dayStatus = "START";
    /**
     * Filled from the customer row in setTextOnViews and stays null when that row or the call row
     * is missing; it is passed on to the contact listener and the dynamic form.
     */
    private String customerName;
    /**
     * Read from the "callId" argument in onCreateView; every table lookup and request in this
     * fragment is keyed on it.
     */
    private String callId;
    private ImageView callType;
    private ImageView callResign;
    private ImageView callNotification;
    private ImageView callStar;
    private ImageView callFlag;
    private ImageView callUpcountry;
    private ImageView imWorkStart;
    private ImageView imWorkEnd;
    private LinearLayout llWorkStart;
    private LinearLayout llWorkEnd;

    /**
     * Looked up again and emptied on each onResume so the action tiles are rebuilt rather than
     * appended a second time.
     */
    private FlowLayout flowLayout;

    /**
     * Product brand of this call, set only when a product row exists; when it is empty, the 6200
     * tile shows a brand error instead of opening the form.
     */
    private String brandCode;
    /**
     * Receives confirmed work start and end events; only newInstance assigns it, which is why
     * showDialog checks it for null.
     */
    private WorkStartEndTmListner workListener;
    private ContactDetailListener contactDetailListener;
    private WarRoomListener warRoomListener;
    private TextView workEndTime;
    private TextView workStartTime;
    /**
     * True while the pending confirmation is for work start and false for work end; the dialog's
     * positive button reads it to decide what to pass on.
     */
    private boolean isWorkStart;
    /**
     * Call row taken from the start tile's tag and kept so that workStartCallBack, which may run
     * later after the location-service prompt, still has the row to confirm.
     */
    private callDetailTable callDetail;
    /**
     * Set only when the host implements the interface and cleared on detach; feedback navigation
     * is sent through it as a URI and is silently skipped while it is null.
     */
    private CallMapFragment.OnFragmentInteractionListener mListener;
    /**
     * Customer code from the customer row, forwarded to the collection screen for the 6006 tile.
     */
    private String customerCode;
    /**
     * Static and shared by every instance; the work end click only proceeds when it is true, and
     * this class reads it but does not assign it.
     */
    public static boolean isStart;
    private TextView tvWorkStart;
    private TextView tvWorkEnd;
    private LinearLayout llStartEnd;
    /**
     * Call type from the call row, used by showCancelPendingPopUp to filter the offered close
     * options against the configured not-allowed lists.
     */
    private String callTypeData;
    private masterDataTable callRegisterBtnConfig;
    /**
     * First row of the icon table, or an empty row if the table has none; every icon load reads
     * its URL from here, so setIcon must run before anything that draws icons.
     */
    private AppIconTable appIconTable;
    /**
     * Static position passed to the option popup as its preselected entry.
     */
    public static int chooserPos;


    /**
     * Builds the fragment and sets the work listener. The caller must also supply arguments
     * containing "callId", because onCreateView reads getArguments() without a null check.
     */
    public static CustomerDetailFragment newInstance(WorkStartEndTmListner workListener) {
        CustomerDetailFragment fragment = new CustomerDetailFragment();
        fragment.workListener = workListener;
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        parentView = inflater.inflate(R.layout.customer_item_fragment, container, false);
        // Created before findViews and the lookups, because validateAttendance and both submits
        // read the user id and token from it.
        preference = new CompanyPreference(getActivity());
        callId = getArguments().getString("callId");
        // Order matters: findViews binds the views, setIcon loads the icon row into appIconTable
        // and draws the default icons, and setTextOnViews then overrides icons via setCallIcons,
        // which needs both.
        findViews();
        setIcon();
        setTextOnViews();
        // The host activity is cast to both listener interfaces here, so a host that lacks either
        // one fails with a ClassCastException when the view is created.
        contactDetailListener = (ContactDetailListener) getActivity();
        warRoomListener = (WarRoomListener) getActivity();


        return parentView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the two casts in onCreateView, this interface is optional; a host without it
        // simply leaves mListener null.
        if (context instanceof CallMapFragment.OnFragmentInteractionListener) {
            mListener = (CallMapFragment.OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /******
     * Set Text def to the Views
     */
    private void setTextOnViews() {
        // Loads the customer, call and product rows for this call with unique(), which yields null
        // when no row matches.
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        callDetailTableDao callDetailTableDao = daoSession.getCallDetailTableDao();
        customerDetailTable customerDetailTableData = daoSession.getCustomerDetailTableDao().queryBuilder()
                .where(customerDetailTableDao.Properties.CallId.eq(callId))
                .unique();
        callDetailTable callDetailFromDb = callDetailTableDao.queryBuilder()
                .where(fenraDor.callDetailTableDao.Properties.CallId.eq(callId))
                .unique();
        productDetailTable productDetailTableData = QuarirenApplication.getDaoSession().getProductDetailTableDao()
                .queryBuilder()
                .where(productDetailTableDao.Properties.CallId.eq(callId))
                .unique();
        // Text, tile listeners and stored times are only set when both the call row and the
        // customer row exist; otherwise the tiles get no click listener at all.
        if (null != callDetailFromDb && customerDetailTableData != null) {
            callTypeData = callDetailFromDb.getCallType();
            customerName = customerDetailTableData.getCustomerName();
            if (customerDetailTableData.getAddress() != null) {
                tvCallerAddress.setText(customerDetailTableData.getAddress());
            }
            if (customerDetailTableData.getCustomerType() != null) {
                // Customer type is looked up under master type "CTYPE" by its Value with delete
                // flag "F"; if either the stored type or the matching master row is missing, both
                // the value and its label are hidden.
                masterDataTable scustTypeMasterUdcValueModel = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                        .queryBuilder().
                                where(masterDataTableDao.Properties.MasterType.eq("CTYPE"),
                                        masterDataTableDao.Properties.Value.eq(customerDetailTableData.getCustomerType()),
                                        masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
                if (scustTypeMasterUdcValueModel != null) {
                    tvCustomerType.setText(scustTypeMasterUdcValueModel.getDescription());
                } else {
                    tvCustomerType.setVisibility(View.GONE);
                    parentView.findViewById(R.id.tv_product).setVisibility(View.GONE);
                }
            } else {
                tvCustomerType.setVisibility(View.GONE);
                parentView.findViewById(R.id.tv_product).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(customerDetailTableData.getCustomerPriority())) {
                // Priority is matched by LookupCode under "CUSTPRTY", with no delete-flag filter,
                // unlike the type lookup above; an empty priority hides both the value and its
                // label.
                masterDataTable scustTypeMasterUdcValueModel = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                        .queryBuilder().
                                where(masterDataTableDao.Properties.MasterType.eq("CUSTPRTY"),
                                        masterDataTableDao.Properties.LookupCode.eq(customerDetailTableData.getCustomerPriority())).unique();
                if (scustTypeMasterUdcValueModel != null) {
                    tvCusPriority.setText(scustTypeMasterUdcValueModel.getDescription());
                } else {
                    tvCusPriority.setVisibility(View.GONE);
                    parentView.findViewById(R.id.tv_priority).setVisibility(View.GONE);
                }
            } else {
                tvCusPriority.setVisibility(View.GONE);
                parentView.findViewById(R.id.tv_priority).setVisibility(View.GONE);
            }
            customerCode = customerDetailTableData.getCustomerCode();
            // Both tiles carry the call row as their tag so onClick can recover it without another
            // query.
            llWorkStart.setOnClickListener(this);
            llWorkEnd.setOnClickListener(this);
            llWorkStart.setTag(callDetailFromDb);
            llWorkEnd.setTag(callDetailFromDb);

            // Start is applied before end on purpose: setWorkStart enables the end tile, and
            // setWorkEnd then greys it again, so a call that has both times ends with both tiles
            // inactive.
            if (!TextUtils.isEmpty(callDetailFromDb.getWorkStartDateTime())) {
                setWorkStart(callDetailFromDb.getWorkStartDateTime());
            }

            if (!TextUtils.isEmpty(callDetailFromDb.getWorkEndDateTime())) {
                setWorkEnd(callDetailFromDb.getWorkEndDateTime());
            }

            callListTable callListData = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder()
                    .where(callListTableDao.Properties.CallId.eq(callId))
                    .unique();
            // Runs after the stored times so that it can disable tiles that setWorkStart may have
            // just enabled.
            checkButtonClickable(callDetailFromDb, callListData);
        }
        setCallIcons(callDetailFromDb);
    }

    /****
     * Check the submit button is clickable or not.
     */
    private void checkButtonClickable(callDetailTable callDetailData, callListTable callListData) {
        // Disables and greys both work tiles when GlobalMethods.isShowSubmitBtn rejects the call;
        // it never re-enables them, and nothing happens when either row is null.
        if (null != callDetailData && null != callListData) {
            if (!GlobalMethods.isShowSubmitBtn(callListData, callDetailData)) {
                llWorkStart.setClickable(false);
                llWorkStart.setBackgroundResource(0);
                tvWorkStart.setTextColor(ColorUtil.getInstance().getC7());
                llWorkEnd.setClickable(false);
                llWorkEnd.setBackgroundResource(0);
                tvWorkEnd.setTextColor(ColorUtil.getInstance().getC7());
            }
        }
    }


    /****
     * Set the icons of the view as per layout definition
     */
    private void setCallIcons(callDetailTable callDetails) {
        // A null row leaves the default icons drawn by setIcon in place.
        if (callDetails == null) {
            return;
        }
        // A missing or "N" reminder flag dims the notification icon to quarter opacity; any other
        // value leaves its opacity unchanged.
        if (callDetails.getCallwithReminder() == null || "N".equalsIgnoreCase(callDetails.getCallwithReminder())) {
            callNotification.setAlpha(0.25f);
        }

        // Only "Y", case-insensitive, selects the upcountry icon ic88; empty, null or any other
        // value falls back to ic82.
        if (!TextUtils.isEmpty(callDetails.getLocalOrUpcountry()) && callDetails.getLocalOrUpcountry().equalsIgnoreCase("Y")) {
            Picasso.with(getActivity()).load(appIconTable.getIc88()).placeholder(R.drawable.user_icon).into(callUpcountry);
        } else {
            Picasso.with(getActivity()).load(appIconTable.getIc82()).placeholder(R.drawable.user_icon).into(callUpcountry);
        }


        // Any non-empty VIP value other than "N" or "n" lights the star at full opacity.
        if (!TextUtils.isEmpty(callDetails.getVipCall()) &&  !callDetails.getVipCall().equalsIgnoreCase("N") ) {
            callStar.setAlpha(1f);
        } else {
            callStar.setAlpha(0.25f);
        }

        // This check is case-sensitive, so "N" dims the icon while a lowercase "n" counts as
        // reassigned and shows it at full opacity.
        if (!TextUtils.isEmpty(callDetails.getReassignedCall()) && !callDetails.getReassignedCall().equals("N")) {
            callResign.setAlpha(1f);
        } else {
            callResign.setAlpha(0.25f);
        }

        // Status 0 is dimmed with ic42. Otherwise status 3 shows ic91 when pending-part rows exist
        // and ic41 when none exist, statuses 1 and 4 show ic42, status 11 shows ic36, and every
        // other status shows ic37.
        if (callDetails.getCallStatus() == 0) {
            callType.setAlpha(0.25f);
            Picasso.with(getActivity()).load(appIconTable.getIc42()).placeholder(R.drawable.user_icon).into(callType);
        } else {
            callType.setAlpha(1f);
            if (3 == callDetails.getCallStatus()) {
                if (isPendingWithPart()) {
                    Picasso.with(getActivity()).load(appIconTable.getIc91()).placeholder(R.drawable.user_icon).into(callType);
                } else {
                    Picasso.with(getActivity()).load(appIconTable.getIc41()).placeholder(R.drawable.user_icon).into(callType);
                }
            } else if (1 == callDetails.getCallStatus() || 4 == callDetails.getCallStatus()) {
                Picasso.with(getActivity()).load(appIconTable.getIc42()).placeholder(R.drawable.user_icon).into(callType);
            } else if (11 == callDetails.getCallStatus()) {
                Picasso.with(getActivity()).load(appIconTable.getIc36()).placeholder(R.drawable.user_icon).into(callType);
            } else {
                Picasso.with(getActivity()).load(appIconTable.getIc37()).placeholder(R.drawable.user_icon).into(callType);
            }
        }

        // Urgency "2" shows ic50 and "3" shows ic96; null or any other value shows ic102.
        if ("2".equals(callDetails.getCallUrgencyFlag())) {
            Picasso.with(getActivity()).load(appIconTable.getIc50()).placeholder(R.drawable.user_icon).into(callFlag);
        } else if ("3".equals(callDetails.getCallUrgencyFlag())) {
            Picasso.with(getActivity()).load(appIconTable.getIc96()).placeholder(R.drawable.user_icon).into(callFlag);
        } else {
            Picasso.with(getActivity()).load(appIconTable.getIc102()).placeholder(R.drawable.user_icon).into(callFlag);
        }

    }

    /**
     * True when at least one pending-part row carries this call id; all matching rows are loaded
     * just to count them.
     */
    private boolean isPendingWithPart() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        pendingPartTableDao pendingPartTableDao = daoSession.getPendingPartTableDao();
        daoSession.getCallListTableDao();
        return pendingPartTableDao.queryBuilder().where(fenraDor.pendingPartTableDao.Properties.CallId.eq(callId)).list().size() > 0;

    }

    /******
     * Find the view from the layout
     */
    private void findViews() {
        // Binds every view this fragment touches and sets their theme colours; it must run before
        // setIcon and setTextOnViews, which write into these views.
        callType = (ImageView) parentView.findViewById(R.id.call_type);
        callStar = (ImageView) parentView.findViewById(R.id.call_star);
        callNotification = (ImageView) parentView.findViewById(R.id.call_notification);
        callResign = (ImageView) parentView.findViewById(R.id.call_resign);
        callUpcountry = (ImageView) parentView.findViewById(R.id.call_upcountry);
        callFlag = (ImageView) parentView.findViewById(R.id.call_flag);
        tvCallerAddress = (TextView) parentView.findViewById(R.id.tv_caller_address);
        tvCustomerType = (TextView) parentView.findViewById(R.id.tv_caller_type);
        tvCusPriority = (TextView) parentView.findViewById(R.id.tv_cus_priority);
        llWorkStart = (LinearLayout) parentView.findViewById(R.id.ll_work_start);
        llWorkEnd = (LinearLayout) parentView.findViewById(R.id.ll_work_end);
        workStartTime = (TextView) parentView.findViewById(R.id.work_start_time);
        workEndTime = (TextView) parentView.findViewById(R.id.work_end_time);
        workEndTime = (TextView) parentView.findViewById(R.id.work_end_time);
        llStartEnd = (LinearLayout) parentView.findViewById(R.id.ll_start_end);
        tvWorkStart = (TextView) parentView.findViewById(R.id.tv_work_start);
        imWorkStart = (ImageView) parentView.findViewById(R.id.im_work_start);
        tvWorkEnd = (TextView) parentView.findViewById(R.id.tv_work_end);
        imWorkEnd = (ImageView) parentView.findViewById(R.id.im_work_end);
        // The call view is routed through this fragment's onClick, which opens the contact detail
        // listener.
        parentView.findViewById(R.id.call).setOnClickListener(this);
        tvCallerAddress.setTextColor(ColorUtil.getInstance().getC5());
        tvCustomerType.setTextColor(ColorUtil.getInstance().getC5());
        tvCusPriority.setTextColor(ColorUtil.getInstance().getC5());
        // Start text uses colour C1 and end text C7 initially; setWorkStart and setWorkEnd swap
        // these as the work state changes.
        tvWorkStart.setTextColor(ColorUtil.getInstance().getC1());
        tvWorkEnd.setTextColor(ColorUtil.getInstance().getC7());
    }

    @Override
    public void onResume() {
        super.onResume();
        /******
         * Change the menu to solve the dynamic change
         */
        flowLayout = null;
        // Looked up again on every resume and emptied, so menu changes made while another screen
        // was open appear without duplicating the tiles.
        flowLayout = (FlowLayout) parentView.findViewById(R.id.flow_layout);
        flowLayout.removeAllViews();
        inflateCallDetailMenu();
        // The call and list rows are re-read on every resume, so tiles are disabled if the call's
        // state changed on another screen.
        callDetailTable callDetailData = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                .where(fenraDor.callDetailTableDao.Properties.CallId.eq(callId))
                .unique();

        callListTable callListData = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq(callId))
                .unique();
        checkButtonClickable(callDetailData, callListData);
    }

    /******
     * Inflate the menu as per the data.
     */
    private void inflateCallDetailMenu() {
        // Only menu rows with location "2" become tiles here, in the order the query returns them.
        List<menuListTable> listTables = QuarirenApplication.getDaoSession().getMenuListTableDao().queryBuilder()
                .where(menuListTableDao.Properties.MenuLocation.eq("2"))
                .list();
        productDetailTable productDetailTableData = QuarirenApplication.getDaoSession().getProductDetailTableDao()
                .queryBuilder()
                .where(productDetailTableDao.Properties.CallId.eq(callId))
                .unique();

        // brandCode is only overwritten when a product row exists, so a missing row keeps whatever
        // value it held from an earlier resume.
        if (productDetailTableData != null) {
            brandCode = productDetailTableData.getBrand();
        }
        List<CheckListFormTable> formTables = null;
        if (productDetailTableData != null && AppConfig.getInstance().getCheckListFilter().contains("PROD")
                && !TextUtils.isEmpty(productDetailTableData.getProduct())&& AppConfig.getInstance().getCheckListFilter().contains("ModelMaster")
                && !TextUtils.isEmpty(productDetailTableData.getModel()) ) {
            // Checklist forms are those whose section id appears in the section ids GlobalMethods
            // returns for this call.
            List<Integer> sectionid = GlobalMethods.getSectionIdsList(callId);
            formTables = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder()
                    .where(CheckListFormTableDao.Properties.Section_id.in(sectionid))
                    .list();
        }else {
            List<Integer> sectionid = GlobalMethods.getSectionIdsList(callId);
            formTables = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder()
                    .where(CheckListFormTableDao.Properties.Section_id.in(sectionid))
                    .list();
        }


        if (listTables != null && listTables.size() > 0) {
            for (int i = 0; i < listTables.size(); i++) {
                // The 6200 checklist tile is left out when no forms match or when
                // ShowCheckListButton is "TRUE"; for example, with two matching forms and that
                // flag set to "FALSE", the tile is shown.
                if (listTables.get(i).getScreenId().equalsIgnoreCase("6200")
                        && (formTables == null || formTables.size() == 0
                        || AppConfig.getInstance().getShowCheckListButton().equalsIgnoreCase("TRUE"))) {

                    continue;
                }

                /******
                 * Named the menu-item and place it there corresponding icon
                 */
                View viewMenu = LayoutInflater.from(getActivity()).inflate(R.layout.call_detail_item, null);
                TextView tvCallDetail = (TextView) viewMenu.findViewById(R.id.tv_call_detail);
                ImageView imCallDetail = (ImageView) viewMenu.findViewById(R.id.im_call_detail);
                LinearLayout llLayout = (LinearLayout) viewMenu.findViewById(R.id.ll_layout);
                tvCallDetail.setText(listTables.get(i).getMenuName());
                // The tag holds the screen id that the click handler passes to openScreen.
                llLayout.setTag(listTables.get(i).getScreenId());
                tvCallDetail.setTextColor(ColorUtil.getInstance().getC1());


                // Tile icons are read from the app's private files directory as "im_" plus the
                // screen id plus ".png", so screen 6006 loads im_6006.png; the logo placeholder is
                // shown while it loads.
                String file_url = "file://" + getActivity().getFilesDir() + "/im_" + listTables.get(i).getScreenId() + ".png";
                Picasso.with(getActivity()).load(file_url).placeholder(R.drawable.logoplus).into(imCallDetail);
                // The feedback tile 6197 gets the disabled background and no click listener when
                // FeedbackAfter is not "FALSE" and the static feedback-given flag is set; every
                // other tile gets a listener.
                if (listTables.get(i).getScreenId().equalsIgnoreCase("6197") && !AppConfig.getInstance().getFeedbackAfter().equals("FALSE")
                        && ParserString.IS_FEEDBACK_GIVEN) {
                    llLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.rounded_bg_desabled_blue));
                } else {
                    llLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openScreen(v.getTag().toString());
                        }
                    });
                }

                flowLayout.addView(viewMenu);
            }
        }
    }

    /****
     * Open the screen against the tag value
     *
     * @param tag screen-id
     */
    private void openScreen(String tag) {
        // Dispatches on the screen id carried by a menu tile's tag; an unknown id matches no case
        // and does nothing.
        switch (tag) {
            case "6197":
                List<callDetailTable> callDetailts = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                        .where(fenraDor.callDetailTableDao.Properties.CallId.eq(callId))
                        .list();
                // With FeedbackAfter "FALSE" feedback opens at any status; otherwise it needs a
                // call row whose status is not 1 and shows the pending-close message when that
                // fails.
                if (AppConfig.getInstance().getFeedbackAfter().equals("FALSE")) {
                    Uri uri = new Uri.Builder()
                            .scheme("quariren")
                            .authority("feedbackfragment")
                            .appendQueryParameter("callId", callId)
                            .build();
                    if (mListener != null)
                        mListener.onFragmentInteraction(uri);
                } else {
                    if (null != callDetailts && callDetailts.size() > 0 && callDetailts.get(0).getCallStatus() != 1) {
                        Uri uri = new Uri.Builder()
                                .scheme("quariren")
                                .authority("feedbackfragment")
                                .appendQueryParameter("callId", callId)
                                .build();
                        if (mListener != null)
                            mListener.onFragmentInteraction(uri);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.pending_close_call), ColorUtil.getInstance().getC11());
                    }
                }
                break;
            case "6006":
                // Collection opens only when the call row's status is 2, passing the customer code
                // with isApiCall false; any other status, or no row, shows the close-call message.
                List<callDetailTable> callDetailCollection = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                        .where(fenraDor.callDetailTableDao.Properties.CallId.eq(callId))
                        .list();
                if (null != callDetailCollection && callDetailCollection.size() > 0 && callDetailCollection.get(0).getCallStatus() == 2) {
                    Intent intent = new Intent(getActivity(), Collection_Tab_Activity.class);
                    intent.putExtra("customerCode", customerCode);
                    intent.putExtra("isApiCall", false);
                    startActivity(intent);
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.close_call), ColorUtil.getInstance().getC11());
                }
                break;
            case "6195":
                /******
                 * Start the Work details according to the event
                 */
                List<callDetailTable> callDetails = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                        .where(fenraDor.callDetailTableDao.Properties.CallId.eq(callId))
                        .list();
                // The checks short-circuit in order: no call row, then attendance, then work
                // start. Each failing check shows its own message, so only the first failing
                // message appears.
                if (callDetails.size() > 0 && validateAttendance() && validateWorkStart(callDetails.get(0).getWorkStartDateTime())) {
                    // Status 11 goes straight to the request-to-cancel path without offering the
                    // option popup.
                    if (callDetails.get(0).getCallStatus() == 11) {
                        startActivity("REQUEST TO CANCEL");
                    } else {
                        showCancelPendingPopUp();
                    }
                }
                break;
            case "6007":
                // Replaces the content frame with an estimate screen in submit mode and keeps the
                // current screen on the back stack; note the lowercase "callid" key used here.
                EstimateFragment estimateFragment = new EstimateFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("submit", true);
                bundle.putString("callid", callId);
                estimateFragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, estimateFragment)
                        .addToBackStack("")
                        .commit();
                break;
            case "6196":
                /*===========call on war room ========================*/
                List<callDetailTable> callDetailsWarRoom = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                        .where(fenraDor.callDetailTableDao.Properties.CallId.eq(callId))
                        .list();
                // Passes the call's response id and war-room id to the host, or empty strings when
                // no call row exists.
                if (callDetailsWarRoom.size() > 0)
                    warRoomListener.warRoomListener(callId, callDetailsWarRoom.get(0).getResponseId(), callDetailsWarRoom.get(0).getWarRoomId());
                else
                    warRoomListener.warRoomListener(callId, "", "");
                break;
            case "6199":
                // Needs a network connection; updateServer sends the request with request code 2,
                // which onSuccess handles.
                if (Utility.getInstance().isNetworkConnected(getActivity())) {
                    updateServer(callId);
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                }
                break;
            case "6201":
                // Starts the host's spinner, then submits the call-register JSON with request code
                // 1; onSuccess, onError and onNetworkError each stop the spinner.
                if (Utility.getInstance().isNetworkConnected(getActivity())) {
                    ((LoginActivity) getActivity()).startSppiner();
                    JSONObject jsonObject = JsonRequests.getCallRegister(preference.getUserId(), preference.getAuthToken(), callId);
                    if (jsonObject != null) {
                        new ServerRequest(getActivity(),
                                Utility.getInstance().getBaseUrl() + "/submitData",
                                jsonObject, 1, this,
                                BaseModel.class).executeToServer();
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.problem_error_msg), ColorUtil.getInstance().getC11());
                    }
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                }
                break;
            // Opens call history in the host, marking the caller as "callDetail".
            case "8002":
                Bundle bundleArg = new Bundle();
                bundleArg.putString("fromScreen", "callDetail");
                bundleArg.putString("callId", callId);
                ((LoginActivity) getActivity()).openCallHistoryFragment(getString(R.string.call_history), true, bundleArg);
                break;
            case "6200": {
                // The checklist form needs a brand; it receives the customer name, formatted
                // registration time, current time, and the coordinates from this fragment's
                // arguments.
                if (!TextUtils.isEmpty(brandCode)) {
                    callDetailTable callDetailTable = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(fenraDor.callDetailTableDao.Properties.CallId.eq(callId)).unique();
                    Intent intent = new Intent(getActivity(), DynamicFormActivity.class);
                    intent.putExtra("customerName", customerName);
                    intent.putExtra("Call Registration date", DateFormating.getAppointmenttime(callDetailTable.getRegistrationDateTime().toString()));
                    try {
                        intent.putExtra("date", DateFormating.getLastSynTime(new Date()));
                    } catch (Exception e) {
                        intent.putExtra("date", DateFormating.getLastSynTime(new Date()));
                    }
                    intent.putExtra("latitude", getArguments().getDouble("latitude"));
                    intent.putExtra("longitude", getArguments().getDouble("longitude"));
                    // The call id is passed under the key "1".
                    intent.putExtra("1", callId);
                    intent.putExtra("brand", brandCode);
                    getActivity().startActivity(intent);
                } else {
                    // The brand error text is formatted with the brand label from the app
                    // configuration.
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.brand_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                }
                break;
            }
            case "6203":
                // AMC registration: the customer row is read directly, so it must exist for this
                // call. Both "state" and "statecode" carry the state code, and both
                // "customerAddress2" and "landmark" carry the landmark.
                Bundle bundle1 = new Bundle();
                customerDetailTable customerDetail = QuarirenApplication.getDaoSession().getCustomerDetailTableDao()
                        .queryBuilder()
                        .where(customerDetailTableDao.Properties.CallId.eq(callId))
                        .unique();
                bundle1.putString("priority", customerDetail.getCustomerPriority());
                bundle1.putString("customerName", customerDetail.getCustomerName());
                bundle1.putString("customerAddress1", customerDetail.getAddress());
                bundle1.putString("city", customerDetail.getCity());
                bundle1.putString("state", customerDetail.getStateCode());
                bundle1.putString("statecode", customerDetail.getStateCode());
                bundle1.putString("area", customerDetail.getArea());
                bundle1.putString("callId", customerDetail.getCallId());
                bundle1.putString("emailId", customerDetail.getEmailId());
                bundle1.putString("customerCode", customerDetail.getCustomerCode());
                bundle1.putString("customerAddress2", customerDetail.getLandmark());
                bundle1.putString("landmark", customerDetail.getLandmark());
                bundle1.putString("customerType", customerDetail.getCustomerType());
                bundle1.putString("pin", customerDetail.getPincode());
                bundle1.putString("isFromLogin", "N");

                bundle1.putString("customerMobile", customerDetail.getCustomerRegisteredNumber());
                bundle1.putBoolean("isfromquotation",false);
                ((LoginActivity) getActivity()).openAmcRegistration(getString(R.string.amc_registration), true, bundle1);
                break;

            case "7865":

                // Part sale: builds the same bundle as the AMC case from a fresh customer row,
                // then opens the part-sale screen in the host.
                Bundle bundle2 = new Bundle();
                customerDetailTable customerDetail1 = QuarirenApplication.getDaoSession().getCustomerDetailTableDao()
                        .queryBuilder()
                        .where(customerDetailTableDao.Properties.CallId.eq(callId))
                        .unique();
                bundle2.putString("priority", customerDetail1.getCustomerPriority());
                bundle2.putString("customerName", customerDetail1.getCustomerName());
                bundle2.putString("customerAddress1", customerDetail1.getAddress());
                bundle2.putString("city", customerDetail1.getCity());
                bundle2.putString("state", customerDetail1.getStateCode());
                bundle2.putString("statecode", customerDetail1.getStateCode());
                bundle2.putString("area", customerDetail1.getArea());
                bundle2.putString("callId", customerDetail1.getCallId());
                bundle2.putString("emailId", customerDetail1.getEmailId());
                bundle2.putString("customerCode", customerDetail1.getCustomerCode());
                bundle2.putString("customerAddress2", customerDetail1.getLandmark());
                bundle2.putString("landmark", customerDetail1.getLandmark());
                bundle2.putString("customerType", customerDetail1.getCustomerType());
                bundle2.putString("pin", customerDetail1.getPincode());
                bundle2.putString("isFromLogin", "N");
                bundle2.putString("customerMobile", customerDetail1.getCustomerRegisteredNumber());
                bundle2.putBoolean("isfromquotation",false);
                ((LoginActivity) getActivity()).openPartSale(getString(R.string.part_sale), true, bundle2);
                break;
        }
    }

    /****
     * Set icons from the appiconTable
     */
    private void setIcon() {

        // Only the first icon row is used; when the table is empty a new empty row stands in, so
        // later icon lookups still have an object to call.
        List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        appIconTable = null;
        if (!appIconTableList.isEmpty()) {
            appIconTable = appIconTableList.get(0);
        } else {
            appIconTable = new AppIconTable();
        }

        // Default icons for every indicator and both work tiles; setCallIcons, setWorkStart and
        // setWorkEnd replace some of them later.
        Picasso.with(getActivity()).load(appIconTable.getIc42()).placeholder(R.drawable.user_icon).into(callType);

        Picasso.with(getActivity()).load(appIconTable.getIc98()).placeholder(R.drawable.user_icon).into(callStar);

        Picasso.with(getActivity()).load(appIconTable.getIc40()).placeholder(R.drawable.user_icon).into(callNotification);

        Picasso.with(getActivity()).load(appIconTable.getIc95()).placeholder(R.drawable.user_icon).into(callResign);

        Picasso.with(getActivity()).load(appIconTable.getIc82()).placeholder(R.drawable.user_icon).into(callUpcountry);

        Picasso.with(getActivity()).load(appIconTable.getIc50()).placeholder(R.drawable.user_icon).into(callFlag);

        Picasso.with(getActivity()).load(appIconTable.getIc138()).placeholder(R.drawable.user_icon).into(imWorkStart);

        Picasso.with(getActivity()).load(appIconTable.getIc136()).placeholder(R.drawable.user_icon).into(imWorkEnd);
    }

    /****
     * Validate Attendance
     *
     * @return true if successfully marked else false.
     */
    private boolean validateAttendance() {
        // GlobalMethods returns null when today's attendance is in place and a message otherwise;
        // that message is shown and the action is refused.
        String message = GlobalMethods.isAttendanceMarkedForToday(preference.getUserId(), getActivity());
        if (message != null) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, message, ColorUtil.getInstance().getC11());
            return false;
        }
        return true;
    }

    /****
     * Validate Work start
     *
     * @param workStart Work start data
     * @return true if successfully marked else false.
     */
    private boolean validateWorkStart(String workStart) {
        // Same convention as validateAttendance: a null message from GlobalMethods.isWorkStarted
        // lets the action proceed.
        String message = GlobalMethods.isWorkStarted(workStart, getActivity());
        if (message != null) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, message, ColorUtil.getInstance().getC11());
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Handles the call view and the two work tiles; the tiles only reach here when
        // setTextOnViews found both rows and attached this listener.
        switch (v.getId()) {
            case R.id.call:
                contactDetailListener.contactDetailListener(callId, customerName, false);
                break;
            case R.id.ll_work_start:
                // The call row is stored in a field before any location prompt, because
                // workStartCallBack may run later and needs it.
                if (validateAttendance() && GlobalMethods.isGpsRequirementPass(getActivity(), getActivity())) {
                    callDetail = (callDetailTable) v.getTag();
                    // When GPS is mandatory, the host is asked to enable location with request
                    // code 7777 and the dialog waits for workStartCallBack; otherwise the success
                    // path is taken at once with -1.
                    if (AppConfig.getInstance().getGpsMandatory().equals("TRUE")) {
                        GlobalMethods.enableLocationService(getActivity(), 7777, (LoginActivity) getActivity());
                    } else
                        workStartCallBack(-1);
                }

                break;
            case R.id.ll_work_end:
                if (validateAttendance()) {
                    // Work end needs the shared start flag; it then marks the pending dialog as an
                    // end confirmation.
                    if (isStart) {
                        callDetailTable callDetail = (callDetailTable) v.getTag();
                        isWorkStart = false;
                        dayStatus = "END";
                        showDialog(callDetail);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.start_of_the_day), ColorUtil.getInstance().getC11());
                    }
                }
                break;
        }
    }


    /***
     * Mark the call status on the server
     *
     * @param callId call_id
     */
    private void updateServer(String callId) {
        ((LoginActivity) getActivity()).startSppiner();
        // Marks the call status with the current time and the user's token; request code 2 makes
        // onSuccess move the next-call flag to this call.
        JSONObject jsonObject = JsonRequests.getMarkCallStatus(callId, GlobalMethods.getDateTime(),
                preference.getAuthToken(), preference.getUserId());
        if (jsonObject != null) {
            new ServerRequest(getActivity(),
                    Utility.getInstance().getBaseUrl() + "/submitData",
                    jsonObject, 2, this,
                    BaseModel.class).executeToServer();
        }
    }


    /******
     * Show option to select how to close the call
     *
     */
    private void showCancelPendingPopUp() {

        /*****
         * Showing the list of options to select
         */
        if (!TextUtils.isEmpty(callId)) {
            // Option names double as commands for startActivity(String), so the exact strings here
            // must match the checks there.
            ArrayList<PopUpValues> popUpValuesArrayList = new ArrayList<>();
            ArrayList<String> list = new ArrayList<>();
            // With soft closure on, all three options are offered whatever the call type.
            if (AppConfig.getInstance().getSoftCloserEnable().equals("TRUE")) {
                list.add("PENDING & CLOSE");
                list.add("REQUEST TO CANCEL");
                list.add("PARTIAL CLOSURE");
            } else {
                // Without soft closure: a type barred only from pending offers "CLOSE", one barred
                // only from close offers "PENDING", one barred from both offers neither, and an
                // unbarred type offers "PENDING & CLOSE". "REQUEST TO CANCEL" is added unless the
                // cancel list bars the type.
                if (AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(callTypeData) || AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(callTypeData)) {
                    if (!AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(callTypeData))
                        list.add("PENDING");
                    else if (!AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(callTypeData))
                        list.add("CLOSE");
                } else {
                    list.add("PENDING & CLOSE");
                }
                if (!AppConfig.getInstance().getCancelNotAllowedCallType().contains(callTypeData))
                    list.add("REQUEST TO CANCEL");
            }
            for (int i = 0; i < list.size(); i++) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setName(list.get(i));
                // Each option's value is its index in the list, for example "0" for the first
                // entry.
                popUpValues.setValue(String.valueOf(i));
                popUpValuesArrayList.add(popUpValues);
            }
            // The "closePendingList" tag routes the user's choice back to onItemSelect.
            CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(), "closePendingList", chooserPos, popUpValuesArrayList, this, true, getString(R.string.action_call));
            customPopupListDialog.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.problem_error_msg), ColorUtil.getInstance().getC11());
        }
    }

    /******
     * show the dialog of Day start and End
     *
     * @param calldetail
     */
    private void showDialog(final callDetailTable calldetail) {
        // Skipped when the fragment is detached; the dialog is built on the host, cast to
        // LoginActivity.
        if (getActivity() != null)
            new AlertDialog.Builder(((LoginActivity) getActivity()))
                    .setTitle(getString(R.string.alert))
                    .setMessage(String.format(getString(R.string.confirm_submit), "work " + dayStatus))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // For an end confirmation, the start time text currently shown is
                            // passed on; for a start confirmation, null is passed. Only newInstance
                            // sets the listener, so an instance rebuilt by the system has none and
                            // the confirmation does nothing there.
                            if (workListener != null)
                                workListener.setBackgroundStartEndTm(calldetail, isWorkStart, getActivity(), parentView, isWorkStart ? null : workStartTime.getText().toString());
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining clears the start marker, so an end confirmation is assumed
                            // until workStartCallBack sets it again.
                            isWorkStart = false;
                        }
                    })
                    .show();
    }

    /****
     * Show the work end time and disable the work buttons
     *
     * @param dateTime
     */
    public void setWorkEnd(String dateTime) {
        // Shows the end time, greys both tiles, and swaps the end icon to ic139 while restoring
        // the start icon to ic138.
        workEndTime.setText(dateTime);
        llWorkEnd.setClickable(false);
        llWorkEnd.setBackgroundResource(0);
        llWorkStart.setBackgroundResource(0);
        tvWorkEnd.setTextColor(ColorUtil.getInstance().getC7());
        Picasso.with(getActivity()).load(appIconTable.getIc139()).placeholder(R.drawable.user_icon).into(imWorkEnd);
        Picasso.with(getActivity()).load(appIconTable.getIc138()).placeholder(R.drawable.user_icon).into(imWorkStart);
        tvWorkStart.setTextColor(ColorUtil.getInstance().getC7());

    }

    public void setWorkStart(String dateTime) {
        // Shows the start time, greys and locks the start tile, and enables the end tile with the
        // blue background, so an end can follow.
        workStartTime.setText(dateTime);
        llWorkStart.setClickable(false);
        llWorkStart.setBackgroundResource(0);
        tvWorkStart.setTextColor(ColorUtil.getInstance().getC7());
        Picasso.with(getActivity()).load(appIconTable.getIc139()).placeholder(R.drawable.user_icon).into(imWorkStart);
        llWorkEnd.setClickable(true);
        llWorkEnd.setBackgroundResource(R.drawable.rounded_bg_blue);
        tvWorkEnd.setTextColor(ColorUtil.getInstance().getC1());
    }


    /*****
     * Getting the date in format |dd-MMM hh:mm a|
     *
     * @return date
     */
    private String getDateTime() {
        // Current time formatted as day, short month, 12-hour time and AM/PM marker.
        return DateFormating.getCurrentDateByPattern("dd-MMM hh:mm a");
    }


    @Override
    public void onItemSelect(int position, String clickTag, String name, String value) {
        // The option name, not the position, drives the next screen; only the "closePendingList"
        // tag is handled.
        switch (clickTag) {
            case "closePendingList":
                startActivity(name);
                break;
        }
    }

    /******
     * Start the activity of Work details
     *
     * @param name Option of user selected
     */
    private void startActivity(String name) {
        // Overloads Fragment.startActivity by parameter type. "PARTIAL CLOSURE" opens soft closure
        // with the argument coordinates, which read as 0.0 if absent; every other option opens
        // work details.
        if (name.equals("PARTIAL CLOSURE")) {
            Intent intent = new Intent(getActivity(), SoftClosureActivity.class);
            intent.putExtra("callId", callId);
            intent.putExtra("latitude", getArguments().getDouble("latitude"));
            intent.putExtra("longitude", getArguments().getDouble("longitude"));
            startActivity(intent);
        } else {
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            /******
             * Send the user to work detail screen to chose close and pending.
             */
            Intent intent = new Intent(getActivity(), WorkDetailsActivity.class);
            intent.putExtra("callId", callId);
            // Pending or close options open work details at position 0; anything else, such as
            // "REQUEST TO CANCEL", opens it at position 4.
            if (name.equalsIgnoreCase("PENDING & CLOSE") || name.equalsIgnoreCase("CLOSE") || name.equalsIgnoreCase("PENDING")) {
                intent.putExtra("current_position", 0);
            } else {
                /******
                 * send the user directly on REQUEST to CANCEL call
                 */
                intent.putExtra("current_position", 4);
            }
            // The stored model code is cleared before work details opens, and the result comes
            // back with request code 55.
            sharedPreference.setModelCode("");
            startActivityForResult(intent, 55);
        }
    }


    @Override
    public void onSuccess(BaseModel jsonObject, int state) {
        // Ignored once the fragment is detached; otherwise the spinner is stopped and the request
        // code picks the handling.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            switch (state) {
                case 1:
                    // WSState "1" shows the server message in colour C10; any other state shows it
                    // in C11.
                    if (jsonObject.getWSState().equals("1")) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }
                    break;
                case 2:
                    if (jsonObject.getWSState().equals("1")) {
                        /*****
                         * update the call list table
                         */
                        callDetailTableDao callDetailTableDao = QuarirenApplication.getDaoSession().getCallDetailTableDao();
                        // Rows flagged "Y" or with no flag are set to "N" in one batch, then this
                        // call's row is set to "Y"; for example, two rows with "Y" and one null
                        // all become "N" before this call is marked.
                        List<callDetailTable> temp = callDetailTableDao.queryBuilder()
                                .whereOr(fenraDor.callDetailTableDao.Properties.IsNextCall.eq("Y"), fenraDor.callDetailTableDao.Properties.IsNextCall.isNull())
                                .list();
                        if (temp.size() > 0) {
                            for (callDetailTable dao : temp) {
                                dao.setIsNextCall("N");
                            }
                            // Writes all cleared rows in one transaction before this call's row is
                            // updated on its own.
                            callDetailTableDao.updateInTx(temp);
                        }

                        List<callDetailTable> callDetailTables = callDetailTableDao.queryBuilder()
                                .where(fenraDor.callDetailTableDao.Properties.CallId.eq(callId))
                                .list();
                        if (callDetailTables.size() > 0) {
                            callDetailTables.get(0).setIsNextCall("Y");
                            callDetailTableDao.update(callDetailTables.get(0));
                        }

                        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }
                    break;
            }
        }
    }

    @Override
    public void onError(String error) {
        // Stops the spinner and shows the error text as given; nothing happens once the fragment
        // is detached.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, error, ColorUtil.getInstance().getC10());
        }
    }

    @Override
    public void onNetworkError(String errorCode, String message) {
        // The error code and server message are ignored; a fixed network-error string is shown
        // instead.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC10());
        }
    }

    /***
     * Work start and end Time
     */
    public void workStartCallBack(int result) {
        // -1 is the value of Activity.RESULT_OK and is also what the non-GPS path passes. It
        // starts a start confirmation for the call row stored by onClick; any other result shows
        // the GPS settings message.
        if (result == -1) {
            dayStatus = "START";
            isWorkStart = true;
            showDialog(callDetail);
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.gps_setting_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Empty because both requests in this fragment report through the overload that takes a
     * request code.
     */
    @Override
    public void onSuccess(BaseModel jsonObject) {

    }

    @Override
    public void onSuccess(BaseModel jsonObject, String class_tag) {

    }
}
