/*
 * Shows the product and call details of one service call, whose callId comes from the fragment
 * arguments, and turns the call's menu entries into a row of action tiles. onCreateView binds and
 * themes the views, loads the icon set, then reads the customer, call-detail, product and
 * call-list rows from the local greenDAO session to fill the product fields and set the work
 * start/end buttons. onResume rebuilds the tiles each time and checks again whether the buttons
 * may be clicked. A tile tap goes through openScreen by screen id to another screen, an activity,
 * a listener or a server request; server replies return through onSuccess, keyed by request type 1
 * or 2. Work start and end share state with CustomerDetailFragment through its static isStart
 * flag, and they finish in a confirmation dialog that hands off to the WorkStartEndTmListner given
 * to productInstance.
 */
package com.quariren.crm.fragments;

import android.app.Activity;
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
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.pendingPartTable;
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

/**
 * Handles clicks on its own views, picks from CustomPopupListDialog through onItemSelect, and
 * replies from ServerRequest through the ServerResponseListener callbacks.
 */
public class ProductDetailsFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener, ServerResponseListener {

    /**
     * Call flag icons: setIcon fills them with their default images, then setCallIcons dims them
     * or swaps in other images to match the call row.
     */
    private ImageView callType, callStar, callNotification, callResign, callUpcountry, callFlag, imWorkStart, imWorkEnd;
    /**
     * Value views and their tv-prefixed label views come in pairs. setTextOnViews hides both views
     * of a pair together when the product field behind it is null.
     */
    private TextView brand,model, productCategory, product, serial, productStatus, coveragePeriod, startDate, endDate, contractNo,
            tvWorkStart,tvWorkEnd,tvbrand,tvproduct,tvmodel,tvproductCategory,
            tvserial,tvproductStatus,tvcoveragePeriod,tvstartDate,tvendDate,tvcontractNo;
    private View parentView;
    private FlowLayout flowLayout;
    /**
     * callId comes from the arguments. customerCode and customerName come from the customer row,
     * brandCode from the product row, dayStatus is the word put into the confirmation message, and
     * callTypeData is the call type checked against the not-allowed lists when building the action
     * popup.
     */
    private String callId, customerCode, brandCode, dayStatus = "", customerName, callTypeData;
    private LinearLayout llStartEnd, llWorkStart, llWorkEnd;
    /**
     * True while the confirmation dialog is for a work start and false for a work end. The
     * dialog's positive button passes it to the listener.
     */
    private boolean isWorkStart;
    /**
     * No code in this class assigns it again, so CustomPopupListDialog always receives 0 here.
     */
    private int chooserPos = 0;
    private TextView workStartTime, workEndTime;
    /**
     * Holds the row tagged on the start button from the click until workStartCallBack runs, which
     * may happen only after the host returns from the location-service request.
     */
    private callDetailTable callDetail;
    /**
     * Only productInstance sets this listener. It is a plain field, not an argument, so an
     * instance the system rebuilds has it as null.
     */
    private WorkStartEndTmListner workListner;
    private CompanyPreference preference;
    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDetach. The
     * feedback tile checks it for null before it navigates.
     */
    private CallMapFragment.OnFragmentInteractionListener mListener;
    private ContactDetailListener contactDetailListener;
    private WarRoomListener warRoomListener;
    /**
     * setIcon sets this before setTextOnViews, setCallIcons, setWorkStart or setWorkEnd read it.
     * It never stays null, because an empty AppIconTable is used when the table has no row.
     */
    private AppIconTable appIconTable;
    private masterDataTable callRegisterBtnConfig;

    /**
     * The order of steps matters. findViews must bind the views before setIcon and setTextOnViews
     * write to them, and setIcon must set appIconTable before setTextOnViews reaches setCallIcons
     * and setWorkStart. The arguments must exist and hold callId. The host activity is cast to
     * ContactDetailListener and WarRoomListener, so a host that lacks either interface throws a
     * ClassCastException here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.product_detail_item, container, false);
        preference = new CompanyPreference(getActivity());
        callId = getArguments().getString("callId");
        // Default confirmation word. The work-end click and workStartCallBack overwrite it just
        // before they show the dialog.
        dayStatus = getActivity().getResources().getString(R.string.work_start);
        findViews();
        setIcon();
        setTextOnViews();
        contactDetailListener = (ContactDetailListener) getActivity();
        warRoomListener = (WarRoomListener) getActivity();

        return parentView;
    }

    /**
     * Factory that only stores the work listener. The caller must still call setArguments with
     * callId, and with latitude and longitude for the screens that read them, because onCreateView
     * reads getArguments without checking for null.
     */
    public static ProductDetailsFragment productInstance(WorkStartEndTmListner workListner) {
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        fragment.workListner = workListner;
        return fragment;
    }

    /**
     * The interaction listener is optional. A host that does not implement it can still show this
     * fragment, but feedback navigation is then skipped.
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
        // Clearing the listener means openScreen never sends a feedback Uri to an activity that
        // has been detached.
        super.onDetach();
        mListener = null;
    }

    /**
     * Reads every row for callId and fills the product fields. Brand and category codes are turned
     * into text through masterDataTable by LookupCode, product through the Value column, and model
     * through modelMaster. It then wires the work buttons and call icons. It needs at least one
     * call-detail row and one product row, because get(0) is called without checking the size.
     */
    private void setTextOnViews() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        masterDataTableDao masterDao = daoSession.getMasterDataTableDao();
        callDetailTableDao callDetailTable = daoSession.getCallDetailTableDao();
        customerDetailTableDao customerDetailTable = daoSession.getCustomerDetailTableDao();
        productDetailTableDao productDetailTable = daoSession.getProductDetailTableDao();

        List<customerDetailTable> customerDetailList = customerDetailTable.queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).list();
        List<callDetailTable> callDetailList = callDetailTable.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list();
        List<productDetailTable> productDetails = productDetailTable.queryBuilder()
                .where(productDetailTableDao.Properties.CallId.eq(callId)).list();
        // callTypeData is stored here for showCancelPendingPopUp. This get(0) throws
        // IndexOutOfBoundsException when the call has no detail row.
        callTypeData = callDetailList.get(0).getCallType();

        // The customer row is optional. Without it customerName and customerCode stay null, and
        // null is then what the contact listener, the dynamic form and the collection screen
        // receive.
        if (customerDetailList != null && customerDetailList.size() > 0) {
            customerName = customerDetailList.get(0).getCustomerName();
            customerCode = customerDetailList.get(0).getCustomerCode();
        }
        // brandCode is loaded here from the product row, and again in inflateCallDetailMenu on
        // every resume. When it is null, both the brand value and its label are hidden.
        brandCode = productDetails.get(0).getBrand();
        // When a brand code exists but no BRND master row matches it, setText is skipped, so the
        // row stays visible with whatever text the layout gives it.
        if (brandCode != null) {
            List<masterDataTable> masterDataList = masterDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("BRND"),
                            masterDataTableDao.Properties.LookupCode.eq(brandCode)).list();
            if (masterDataList.size() > 0) {
                brand.setText(masterDataList.get(0).getDescription());
            }
        }else{
            brand.setVisibility(View.GONE);
            tvbrand.setVisibility(View.GONE);
        }

        // Category uses the same lookup as brand, with master type PCAT keyed on LookupCode. An
        // unmatched code also leaves the row visible with the layout's text.
        if (productDetails.get(0).getProductCategory() != null) {
            List<masterDataTable> masterDataList = masterDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                            masterDataTableDao.Properties.LookupCode.eq(productDetails.get(0).getProductCategory())).list();
            if (masterDataList.size() > 0) {
                productCategory.setText(masterDataList.get(0).getDescription());
            }
        }else{
            productCategory.setVisibility(View.GONE);
            tvproductCategory.setVisibility(View.GONE);
        }

        // Unlike brand and category, the product code is matched against the master row's Value
        // column rather than LookupCode. For example, product "X" finds the PROD row whose Value
        // is "X".
        if (productDetails.get(0).getProduct() != null) {
            List<masterDataTable> masterDataList = masterDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                            masterDataTableDao.Properties.Value.eq(productDetails.get(0).getProduct())).list();
            if (masterDataList.size() > 0) {
                product.setText(masterDataList.get(0).getDescription());
            }
        }else{
            product.setVisibility(View.GONE);
            tvproduct.setVisibility(View.GONE);
        }

        // Model is looked up in modelMaster and only matches rows with DeleteFlag "F". Unlike the
        // other master lookups, a code with no matching row hides the label and the value as well.
        if (productDetails.get(0).getModel() != null) {
            List<modelMaster> modelMasterList=daoSession.getModelMasterDao().queryBuilder().
                    where(modelMasterDao.Properties.MasterType.eq("modelMaster"),
                    modelMasterDao.Properties.Model.eq(productDetails.get(0).getModel()),
                    modelMasterDao.Properties.DeleteFlag.eq("F")).list();
            if (modelMasterList.size() > 0) {
                model.setText(modelMasterList.get(0).getDescEng());
            }else{
                model.setVisibility(View.GONE);
                tvmodel.setVisibility(View.GONE);
            }
        }else{
            model.setVisibility(View.GONE);
            tvmodel.setVisibility(View.GONE);
        }

        if (productDetails.get(0).getSerialNo() != null) {
            serial.setText(productDetails.get(0).getSerialNo());
        }else{
            serial.setVisibility(View.GONE);
            tvserial.setVisibility(View.GONE);
        }

        // This local variable shadows the TextView field of the same name, so the TextView is
        // reached through this.productStatus. Only "0" shows not verified. Any other non-null
        // value, "1" or even "", shows verified.
        String productStatus = productDetails.get(0).getProductStatus();
        if (productStatus != null) {
            if (productStatus.equalsIgnoreCase("0")) {
                this.productStatus.setText(getString(R.string.not_verified));
            } else {
                this.productStatus.setText(getString(R.string.verified));
            }
        }else{
            this.productStatus.setVisibility(View.GONE);
            tvproductStatus.setVisibility(View.GONE);
        }

        // A missing start date hides the coverage period heading along with the start date. The
        // end date is checked on its own, so an end date can still show without that heading.
        if (productDetails.get(0).getStartDate() != null) {
            startDate.setText(productDetails.get(0).getStartDate());
        }else{
            coveragePeriod.setVisibility(View.GONE);
            tvcoveragePeriod.setVisibility(View.GONE);
            startDate.setVisibility(View.GONE);
            tvstartDate.setVisibility(View.GONE);
        }
        if (productDetails.get(0).getEndDate() != null) {
            endDate.setText(productDetails.get(0).getEndDate());
        }else{
            endDate.setVisibility(View.GONE);
            tvendDate.setVisibility(View.GONE);
        }
        if (productDetails.get(0).getContractNumber() != null) {
            contractNo.setText(productDetails.get(0).getContractNumber());
        }else{
            contractNo.setVisibility(View.GONE);
            tvcontractNo.setVisibility(View.GONE);
        }

        // Both buttons carry the same call-detail row as their tag, and onClick reads it back
        // through getTag to pass it on to the dialog.
        llWorkStart.setOnClickListener(this);
        llWorkEnd.setOnClickListener(this);
        llWorkStart.setTag(callDetailList.get(0));
        llWorkEnd.setTag(callDetailList.get(0));

        // A stored start time puts the buttons into the started state and sets the static isStart
        // flag that the work-end click checks.
        if (!TextUtils.isEmpty(callDetailList.get(0).getWorkStartDateTime())) {
            setWorkStart(callDetailList.get(0).getWorkStartDateTime());
            CustomerDetailFragment.isStart = true;
        }
        // This runs after the start block, so when both times are stored, setWorkEnd has the last
        // word on backgrounds and colours. The end block also sets isStart to true.
        if (!TextUtils.isEmpty(callDetailList.get(0).getWorkEndDateTime())) {
            setWorkEnd(callDetailList.get(0).getWorkEndDateTime());
            CustomerDetailFragment.isStart = true;
        }

        // unique() returns null when no list row matches. checkButtonClickable then leaves the
        // buttons as they are.
        callListTable callListTable = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).unique();
        // Runs after setWorkStart and setWorkEnd, so when GlobalMethods.isShowSubmitBtn rejects
        // the call, both buttons end up disabled even if setWorkStart had just enabled the end
        // button.
        checkButtonClickable(callDetailList.get(0), callListTable);
        setCallIcons(callDetailList.get(0));
    }

    /**
     * Only ever disables. When both rows exist and isShowSubmitBtn returns false, it makes both
     * buttons unclickable, removes their backgrounds and recolours their labels. It never enables
     * a button, and a null row leaves everything unchanged.
     */
    private void checkButtonClickable(callDetailTable callDetail, callListTable callListTable) {
        if (callDetail != null && callListTable != null) {
            if (!GlobalMethods.isShowSubmitBtn(callListTable,callDetail)) {
                llWorkStart.setClickable(false);
                // Resource id 0 removes the background drawable.
                llWorkStart.setBackgroundResource(0);
                tvWorkStart.setTextColor(ColorUtil.getInstance().getC7());

                llWorkEnd.setClickable(false);
                llWorkEnd.setBackgroundResource(0);
                tvWorkEnd.setTextColor(ColorUtil.getInstance().getC7());
            }
        }

    }

    /**
     * Runs on every resume. The tiles are removed and inflated again, so coming back from another
     * screen does not add duplicates. The call rows are queried fresh, so the clickable state
     * follows the rows as they are stored now.
     */
    @Override
    public void onResume() {
        super.onResume();
        flowLayout = null;
        flowLayout = (FlowLayout) parentView.findViewById(R.id.flow_layout);
        flowLayout.removeAllViews();
        inflateCallDetailMenu();
        callDetailTable callDetail = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        callListTable callListTable = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).unique();
        checkButtonClickable(callDetail, callListTable);
    }

    /**
     * Builds one tile per menu entry with MenuLocation "2". The screen id is stored as the tile's
     * tag so that openScreen can route the tap. The checklist forms gathered first decide whether
     * tile 6200 is shown.
     */
    private void inflateCallDetailMenu() {
        List<menuListTable> data = QuarirenApplication.getDaoSession().getMenuListTableDao().queryBuilder().where(menuListTableDao.Properties.MenuLocation.eq("2")
        ).list();
        List<CheckListFormTable> checklistForm;

        // unique() returns null when there is no product row, and the next statement then throws,
        // so the call must have a product row.
        productDetailTable productDetailTable = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder()
                .where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
        // brandCode is reloaded here on every resume. Screen 6200 and the brand row both depend on
        // it.
        brandCode=productDetailTable.getBrand();

        if(AppConfig.getInstance().getCheckListFilter().contains("PROD") &&!TextUtils.isEmpty(productDetailTable.getProduct())
                && AppConfig.getInstance().getCheckListFilter().contains("ModelMaster") && !TextUtils.isEmpty(productDetailTable.getModel())){

            // The section ids for this call select the checklist forms. An empty id list gives no
            // forms, and no forms keeps tile 6200 out.
            List<Integer> sectionIds =GlobalMethods.getSectionIdsList(callId);

             checklistForm = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder().
                     where(CheckListFormTableDao.Properties.Section_id.in(sectionIds)).list();
        }
        else{
            List<Integer> sectionIds =GlobalMethods.getSectionIdsList(callId);

            checklistForm = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder().
                    where(CheckListFormTableDao.Properties.Section_id.in(sectionIds)).list();

        }

        if (data != null && data.size() > 0) {

            for (int i = 0; i < data.size(); i++) {
                // menu 6200 is only added when checklist sections exist and ShowCheckListButton is not TRUE
                if (!data.get(i).getScreenId().equalsIgnoreCase("6200") || checklistForm!=null && (checklistForm == null || checklistForm.size() != 0) && !AppConfig.getInstance().getShowCheckListButton().equalsIgnoreCase("TRUE")){
                    // Each tile is a separate call_detail_item view, so its text, icon and tag are
                    // set independently of the other tiles.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.call_detail_item, null);
                    TextView callDetail = view.findViewById(R.id.tv_call_detail);
                    ImageView imDetail = view.findViewById(R.id.im_call_detail);
                    LinearLayout llCallDetail = view.findViewById(R.id.ll_layout);
                    callDetail.setTextColor(ColorUtil.getInstance().getC1());
                    callDetail.setText(data.get(i).getMenuName());
                    // The tag is the only link between a tile and its action. The click listeners
                    // read it back as a string for openScreen.
                    llCallDetail.setTag(data.get(i).getScreenId());
                    // The icon file is named from the screen id inside the app's files directory,
                    // for example im_6007.png for screen 6007. Picasso shows the logoplus
                    // placeholder until that file loads.
                    String imagePath = "file://" + getActivity().getFilesDir() + "/im_" + data.get(i).getScreenId() + ".png";
                    Picasso.with(getActivity()).load(imagePath).placeholder(R.drawable.logoplus).into(imDetail);
                    // Applies only to feedback tile 6197 while FeedbackAfter is not "FALSE". Once
                    // ParserString.IS_FEEDBACK_GIVEN is true, the tile gets the disabled
                    // background and no click listener, so tapping it does nothing. With
                    // FeedbackAfter "FALSE" it takes the else path and can always be clicked.
                    if(data.get(i).getScreenId().equalsIgnoreCase("6197") && !AppConfig.getInstance().getFeedbackAfter().equals("FALSE")){
                        if(!ParserString.IS_FEEDBACK_GIVEN) {
                            llCallDetail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openScreen(v.getTag().toString());
                                }
                            });
                        }else{
                            llCallDetail.setBackground(getActivity().getResources().getDrawable(R.drawable.rounded_bg_desabled_blue));
                        }
                    }else {
                        llCallDetail.setOnClickListener(new View.OnClickListener() {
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

    }

    /**
     * Binds every view from parentView and applies the ColorUtil colours: one colour for values
     * and another for labels. Labels for brand, category, product and model take their text from
     * AppConfig, and the others keep the layout's text. It must run before any method that writes
     * to these views.
     */
    private void findViews() {
        callType = parentView.findViewById(R.id.call_type);
        callStar = parentView.findViewById(R.id.call_star);
        callNotification = parentView.findViewById(R.id.call_notification);
        callResign = parentView.findViewById(R.id.call_resign);
        callUpcountry = parentView.findViewById(R.id.call_upcountry);
        callFlag = parentView.findViewById(R.id.call_flag);
        brand = parentView.findViewById(R.id.brand);
        productCategory = parentView.findViewById(R.id.product_category);
        product = parentView.findViewById(R.id.product);
        model = parentView.findViewById(R.id.model);
        serial = parentView.findViewById(R.id.serial);
        productStatus = parentView.findViewById(R.id.product_status);
        coveragePeriod = parentView.findViewById(R.id.coverage_period);
        startDate = parentView.findViewById(R.id.start_date);
        endDate = parentView.findViewById(R.id.end_date);
        contractNo = parentView.findViewById(R.id.contract_no);
        brand.setTextColor(ColorUtil.getInstance().getC5());
        productCategory.setTextColor(ColorUtil.getInstance().getC5());
        product.setTextColor(ColorUtil.getInstance().getC5());
        model.setTextColor(ColorUtil.getInstance().getC5());
        serial.setTextColor(ColorUtil.getInstance().getC5());
        productStatus.setTextColor(ColorUtil.getInstance().getC5());
        coveragePeriod.setTextColor(ColorUtil.getInstance().getC5());
        startDate.setTextColor(ColorUtil.getInstance().getC5());
        endDate.setTextColor(ColorUtil.getInstance().getC5());
        contractNo.setTextColor(ColorUtil.getInstance().getC5());

        tvbrand = parentView.findViewById(R.id.tv_brand);
        tvproductCategory = parentView.findViewById(R.id.tv_product_category);
        tvproduct = parentView.findViewById(R.id.tv_product);
        tvmodel = parentView.findViewById(R.id.tv_model);
        tvserial = parentView.findViewById(R.id.tv_serial);
        tvproductStatus = parentView.findViewById(R.id.tv_product_status);
        tvcoveragePeriod = parentView.findViewById(R.id.tv_coverage_period);
        tvstartDate = parentView.findViewById(R.id.tv_start_date);
        tvendDate = parentView.findViewById(R.id.tv_end_date);
        tvcontractNo = parentView.findViewById(R.id.tv_contract_no);
        tvbrand.setTextColor(ColorUtil.getInstance().getC4());
        tvproductCategory.setTextColor(ColorUtil.getInstance().getC4());
        tvproduct.setTextColor(ColorUtil.getInstance().getC4());
        tvmodel.setTextColor(ColorUtil.getInstance().getC4());
        // The brand label text from AppConfig is also formatted into the brand error message shown
        // by tile 6200.
        tvbrand.setText(AppConfig.getInstance().getBrand());
        tvproductCategory.setText(AppConfig.getInstance().getProductCategory());
        tvproduct.setText(AppConfig.getInstance().getProduct());
        tvmodel.setText(AppConfig.getInstance().getModel());
        tvserial.setTextColor(ColorUtil.getInstance().getC4());
        tvproductStatus.setTextColor(ColorUtil.getInstance().getC4());
        tvcoveragePeriod.setTextColor(ColorUtil.getInstance().getC4());
        tvstartDate.setTextColor(ColorUtil.getInstance().getC4());
        tvendDate.setTextColor(ColorUtil.getInstance().getC4());
        tvcontractNo.setTextColor(ColorUtil.getInstance().getC4());

        llStartEnd = parentView.findViewById(R.id.ll_start_end);
        llWorkStart = parentView.findViewById(R.id.ll_work_start);
        llWorkEnd = parentView.findViewById(R.id.ll_work_end);
        workStartTime = parentView.findViewById(R.id.work_start_time);
        workEndTime = parentView.findViewById(R.id.work_end_time);
        tvWorkStart = parentView.findViewById(R.id.tv_work_start);
        imWorkStart = parentView.findViewById(R.id.im_work_start);
        tvWorkEnd = parentView.findViewById(R.id.tv_work_end);
        imWorkEnd = parentView.findViewById(R.id.im_work_end);
        // The call view is the only view here routed to this class's onClick under R.id.call. It
        // opens the contact listener.
        parentView.findViewById(R.id.call).setOnClickListener(this);
        workStartTime.setTextColor(ColorUtil.getInstance().getC5());
        workEndTime.setTextColor(ColorUtil.getInstance().getC5());
        // The start and end labels begin in different colours. setWorkStart and setWorkEnd
        // recolour them as the work state moves forward.
        tvWorkStart.setTextColor(ColorUtil.getInstance().getC1());
        tvWorkEnd.setTextColor(ColorUtil.getInstance().getC7());

    }


    /**
     * Sends a tile's screen id to its action. An id without a case falls to default and does
     * nothing. Several cases cast the host to LoginActivity, so those actions need a LoginActivity
     * host.
     */
    private void openScreen(String screenId) {

        switch (screenId) {
            // Needs a network connection. The spinner starts before the request, and request type
            // 1 makes onSuccess show the server message in the success or error colour depending
            // on WSState.
            case "6201":
                if (Utility.getInstance().isNetworkConnected(getActivity())) {
                    ((LoginActivity) getActivity()).startSppiner();
                    JSONObject jsonObject = JsonRequests.getCallRegister(preference.getUserId(), preference.getAuthToken(), callId);
                    if (jsonObject != null) {
                        new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData", jsonObject, 1, this, BaseModel.class).executeToServer();
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.problem_error_msg), ColorUtil.getInstance().getC11());
                    }
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                }
                break;
            // Puts EstimateFragment in place of content_frame and adds it to the back stack so
            // that Back returns here. Its call id goes under the key "callid", all lower case,
            // with submit set to true.
            case "6007":
                EstimateFragment fr = new EstimateFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("submit", true);
                bundle.putString("callid", callId);
                fr.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fr)
                        .addToBackStack("").commit();
                break;

            // The && stops early, so the work-start check and its snackbar only run once
            // attendance passes. Call status 11 goes straight to the REQUEST TO CANCEL path of
            // startActivity, and any other status gets the action choice popup.
            case "6195":
                List<callDetailTable> callDetail = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().
                        where(callDetailTableDao.Properties.CallId.eq(callId)).list();

                if(validateAttendance() && validateWorkStart(callDetail.get(0).getWorkStartDateTime())) {
                    if (callDetail.get(0).getCallStatus() == 11) {
                        startActivity("REQUEST TO CANCEL");
                    } else {
                        showCancelPendingPopUp();
                    }
                }
                break;
            case "6197":

                List<callDetailTable> callDetailList = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().
                        where(callDetailTableDao.Properties.CallId.eq(callId)).list();
                if (AppConfig.getInstance().getFeedbackAfter().equals("FALSE")){
                    Uri.Builder builder = new Uri.Builder()
                            .scheme("quariren")
                            .authority("feedbackfragment")
                            .appendQueryParameter("callId", callId);
                    Uri uri = builder.build();
                    if (mListener != null) {
                        mListener.onFragmentInteraction(uri);
                    }
                }else {
                    if (callDetailList != null && callDetailList.size() > 0 && callDetailList.get(0).getCallStatus().intValue() != 1) {
                        Uri.Builder builder = new Uri.Builder()
                                .scheme("quariren")
                                .authority("feedbackfragment")
                                .appendQueryParameter("callId", callId);
                        Uri uri = builder.build();
                        if (mListener != null) {
                            mListener.onFragmentInteraction(uri);
                        }
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.pending_close_call), ColorUtil.getInstance().getC11());
                    }
                }
                break;
            // Passes the call's response id and war room id from the first detail row, or empty
            // strings when the call has no detail row.
            case "6196":
                List<callDetailTable> callDetailTableList = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().
                        where(callDetailTableDao.Properties.CallId.eq(callId)).list();
                if (callDetailTableList.size() > 0) {
                    warRoomListener.warRoomListener(callId, callDetailTableList.get(0).getResponseId(), callDetailTableList.get(0).getWarRoomId());
                } else {
                    warRoomListener.warRoomListener(callId, "", "");
                }

                break;

            // Needs a non-empty brandCode, which inflateCallDetailMenu reloads on every resume.
            // Without one, the brand_error text is shown with the brand label from AppConfig. The
            // form receives latitude and longitude from the arguments, 0.0 when absent as
            // Bundle.getDouble defaults, and the call id under the extra key "1".
            case "6200":

                if (!TextUtils.isEmpty(brandCode)) {
                    callDetailTable callRegistration = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                            .where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                    Intent dynamicForm = new Intent(getActivity(), DynamicFormActivity.class);
                    dynamicForm.putExtra("customerName", customerName);
                    // The registration date is passed through its toString form into
                    // DateFormating.getAppointmenttime. This throws if the detail row or its
                    // registration date is null.
                    dynamicForm.putExtra("Call Registration date", DateFormating.getAppointmenttime(callRegistration.getRegistrationDateTime().toString()));
                    try {
                        dynamicForm.putExtra("date", DateFormating.getLastSynTime(new Date()));
                    } catch (Exception e) {
                        dynamicForm.putExtra("date", DateFormating.getLastSynTime(new Date()));
                    }
                    dynamicForm.putExtra("latitude", getArguments().getDouble("latitude"));
                    dynamicForm.putExtra("longitude", getArguments().getDouble("longitude"));
                    dynamicForm.putExtra("1", callId);
                    dynamicForm.putExtra("brand", brandCode);
                    getActivity().startActivity(dynamicForm);
                }else{
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.brand_error),AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                }
                break;
            // Copies the customer row into a bundle for the AMC registration screen opened through
            // LoginActivity, with isFromLogin "N" and isfromquotation false. unique() returns null
            // when no customer row matches, so this action needs one.
            case "6203":

                Bundle registrationbundle = new Bundle();
                customerDetailTable customerDetailTable = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().
                        where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
                registrationbundle.putString("priority", customerDetailTable.getCustomerPriority());
                registrationbundle.putString("customerName", customerDetailTable.getCustomerName());
                registrationbundle.putString("customerAddress1", customerDetailTable.getAddress());
                registrationbundle.putString("city", customerDetailTable.getCity());
                registrationbundle.putString("state", customerDetailTable.getState());
                registrationbundle.putString("statecode", customerDetailTable.getStateCode());
                registrationbundle.putString("emailId", customerDetailTable.getEmailId());
                registrationbundle.putString("area", customerDetailTable.getArea());
                registrationbundle.putString("callId", customerDetailTable.getCallId());
                registrationbundle.putString("customerCode", customerDetailTable.getCustomerCode());
                registrationbundle.putString("customerAddress2", customerDetailTable.getLandmark());
                registrationbundle.putString("landmark", customerDetailTable.getLandmark());
                registrationbundle.putString("customerType", customerDetailTable.getCustomerType());
                registrationbundle.putString("pin", customerDetailTable.getPincode());
                registrationbundle.putString("isFromLogin", "N");
                registrationbundle.putString("customerMobile", customerDetailTable.getCustomerRegisteredNumber());
                registrationbundle.putBoolean("isfromquotation", false);
                ((LoginActivity) getActivity()).openAmcRegistration(getString(R.string.amc_registration), true, registrationbundle);


                break;
            // Opens call history through LoginActivity, with fromScreen "callDetail" and this
            // call's id.
            case "8002":
                Bundle callHistoryBundle = new Bundle();
                callHistoryBundle.putString("fromScreen", "callDetail");
                callHistoryBundle.putString("callId", callId);
                ((LoginActivity) getActivity()).openCallHistoryFragment(getString(R.string.call_history), true, callHistoryBundle);
                break;

            // Needs a network connection. updateServer sends request type 2, whose success path in
            // onSuccess marks this call as the next call.
            case "6199":
                if (Utility.getInstance().isNetworkConnected(getActivity())) {
                    updateServer(callId);
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                }
                break;
            // The collection screen opens only when the call status is exactly 2, with isApiCall
            // false. Any other status, or no detail row, shows the close_call message.
            case "6006":
                List<callDetailTable> callDetailTable = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().
                        where(callDetailTableDao.Properties.CallId.eq(callId)).list();
                if (callDetailTable != null && callDetailTable.size() > 0 && callDetailTable.get(0).getCallStatus().intValue() == 2) {
                    Intent collectionIntent = new Intent(getActivity(), Collection_Tab_Activity.class);
                    collectionIntent.putExtra("customerCode", customerCode);
                    collectionIntent.putExtra("isApiCall", false);
                    startActivity(collectionIntent);
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.close_call), ColorUtil.getInstance().getC11());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Loads the first AppIconTable row, or an empty AppIconTable when the table is empty, and
     * gives every icon view its default image. With the empty table the icon paths are null, and
     * Picasso then just shows the user_icon placeholder.
     */
    private void setIcon() {

        // limit(1) means only one icon row is ever read, even if the table holds several.
        List<AppIconTable> appIconTable = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        this.appIconTable = null;
        if (!appIconTable.isEmpty()) {
            this.appIconTable = appIconTable.get(0);
        } else {
            this.appIconTable = new AppIconTable();
        }
        Picasso.with(getActivity()).load(this.appIconTable.getIc42()).placeholder(R.drawable.user_icon).into(callType);
        Picasso.with(getActivity()).load(this.appIconTable.getIc98()).placeholder(R.drawable.user_icon).into(callStar);
        Picasso.with(getActivity()).load(this.appIconTable.getIc40()).placeholder(R.drawable.user_icon).into(callNotification);
        Picasso.with(getActivity()).load(this.appIconTable.getIc95()).placeholder(R.drawable.user_icon).into(callResign);
        Picasso.with(getActivity()).load(this.appIconTable.getIc82()).placeholder(R.drawable.user_icon).into(callUpcountry);
        Picasso.with(getActivity()).load(this.appIconTable.getIc50()).placeholder(R.drawable.user_icon).into(callFlag);

        Picasso.with(getActivity()).load(this.appIconTable.getIc138()).placeholder(R.drawable.user_icon).into(imWorkStart);
        Picasso.with(getActivity()).load(this.appIconTable.getIc136()).placeholder(R.drawable.user_icon).into(imWorkEnd);
    }

    /**
     * Adjusts the flag icons from the call row. A null or "N" reminder dims the notification icon
     * to 0.25, with no else branch to raise it again. Upcountry "Y", in any case, loads one image
     * and anything else loads the default. VIP and reassigned switch alpha between 0.25 and 1.0.
     */
    private void setCallIcons(callDetailTable callDetail) {

        // set call callType(opened,pending etc) icons
        if(callDetail.getCallwithReminder()==null ||callDetail.getCallwithReminder().equalsIgnoreCase("N"))
            callNotification.setAlpha((float) 0.25);
        if(!TextUtils.isEmpty(callDetail.getLocalOrUpcountry()) && callDetail.getLocalOrUpcountry().equalsIgnoreCase("Y"))
            Picasso.with(getActivity()).load(this.appIconTable.getIc88()).placeholder(R.drawable.user_icon).into(callUpcountry);
        else
            Picasso.with(getActivity()).load(this.appIconTable.getIc82()).placeholder(R.drawable.user_icon).into(callUpcountry);
        if(TextUtils.isEmpty(callDetail.getVipCall()) || callDetail.getVipCall().equalsIgnoreCase("N"))
            callStar.setAlpha((float) 0.25);
        else
            callStar.setAlpha((float) 1.0);
        // Reassigned is compared case-sensitively while VIP is not. A reassigned value of "n"
        // therefore shows at full alpha, while a VIP value of "n" is dimmed.
        if(TextUtils.isEmpty(callDetail.getReassignedCall()) || callDetail.getReassignedCall().equals("N"))
            callResign.setAlpha((float) 0.25);
        else
            callResign.setAlpha((float) 1.0);
        // Status 0 dims the call-type icon. Among other statuses, 3 picks between two images
        // depending on pending parts, 1 and 4 share one image, 11 has its own, and any other value
        // falls to the last image. For example, status 3 with two pending-part rows loads getIc91.
        if (callDetail.getCallStatus().intValue()==0) {
            callType.setAlpha((float) 0.25);
            Picasso.with(getActivity()).load(this.appIconTable.getIc42()).placeholder(R.drawable.user_icon).into(callType);
        } else {
            callType.setAlpha((float) 1.0);
            if (3 == callDetail.getCallStatus())
                if (isPendingWithPart()) {
                    Picasso.with(getActivity()).load(this.appIconTable.getIc91()).placeholder(R.drawable.user_icon).into(callType);
                } else
                    Picasso.with(getActivity()).load(this.appIconTable.getIc41()).placeholder(R.drawable.user_icon).into(callType);
            else if (1 == callDetail.getCallStatus() || 4 == callDetail.getCallStatus())
                Picasso.with(getActivity()).load(this.appIconTable.getIc42()).placeholder(R.drawable.user_icon).into(callType);
            else if (11 == callDetail.getCallStatus())
                Picasso.with(getActivity()).load(this.appIconTable.getIc36()).placeholder(R.drawable.user_icon).into(callType);
            else
                Picasso.with(getActivity()).load(this.appIconTable.getIc37()).placeholder(R.drawable.user_icon).into(callType);

        }

        // The string literal is the receiver of equals, so a null urgency flag reaches the final
        // branch instead of throwing.
        if ("2".equals(callDetail.getCallUrgencyFlag()))
            Picasso.with(getActivity()).load(this.appIconTable.getIc50()).placeholder(R.drawable.user_icon).into(callFlag);
        else if ("3".equals(callDetail.getCallUrgencyFlag()))
            Picasso.with(getActivity()).load(this.appIconTable.getIc96()).placeholder(R.drawable.user_icon).into(callFlag);
        else
            Picasso.with(getActivity()).load(this.appIconTable.getIc102()).placeholder(R.drawable.user_icon).into(callFlag);
    }

    /**
     * True when at least one pendingPartTable row exists for this call. setCallIcons uses it to
     * pick the status-3 image.
     */
    private boolean isPendingWithPart() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        pendingPartTableDao pendingPartDao = daoSession.getPendingPartTableDao();
        daoSession.getCallListTableDao();
        List<pendingPartTable> pendingPartList = pendingPartDao.queryBuilder().where(pendingPartTableDao.Properties.CallId.eq(callId)).list();
        return pendingPartList.size()>0;
    }

    /**
     * GlobalMethods returns null when attendance is in order for the user. Any other return is a
     * message, which is shown before the method returns false.
     */
    private boolean validateAttendance() {
        String statusMsg = GlobalMethods.isAttendanceMarkedForToday(preference.getUserId(), getActivity());
        if (statusMsg != null) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, statusMsg, ColorUtil.getInstance().getC11());
            return false;
        }
        return true;
    }

    /**
     * Same contract as validateAttendance, applied to the call's stored work-start time: null
     * means work has started, and anything else is shown and gives false.
     */
    private boolean validateWorkStart(String startDate) {
        String statusMsg = GlobalMethods.isWorkStarted(startDate, getActivity());
        if (statusMsg != null) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, statusMsg, ColorUtil.getInstance().getC11());
            return false;
        }
        return true;
    }

    /**
     * Work end needs attendance and the shared isStart flag, and sets isWorkStart and dayStatus
     * before showDialog so that the message reads as an end. Work start needs attendance and the
     * GPS requirement.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call:
                contactDetailListener.contactDetailListener(callId, customerName,false);
                break;
            case R.id.ll_work_end:
                if (validateAttendance()) {
                    if (CustomerDetailFragment.isStart) {
                        callDetailTable callDetailTable = (callDetailTable) view.getTag();
                        isWorkStart = false;
                        dayStatus = getString(R.string.work_end);
                        showDialog(callDetailTable);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.start_of_the_day), ColorUtil.getInstance().getC11());
                    }
                }
                break;
            case R.id.ll_work_start:
                if (validateAttendance() && GlobalMethods.isGpsRequirementPass(getActivity(), getActivity())) {
                    callDetail = (callDetailTable) view.getTag();
                    // With GPS mandatory, the host is asked to enable location with request code
                    // 7777 and is expected to call workStartCallBack later. Otherwise the callback
                    // runs at once with RESULT_OK.
                    if (AppConfig.getInstance().getGpsMandatory().equals("TRUE"))
                        GlobalMethods.enableLocationService(getActivity(), 7777, (LoginActivity) getActivity());
                    else
                        workStartCallBack(Activity.RESULT_OK);
                }
                break;
        }
    }

    /**
     * Sends the mark-call-status request with the current time from GlobalMethods. Request type 2
     * routes the reply to the branch of onSuccess that updates IsNextCall.
     */
    private void updateServer(String id) {
        ((LoginActivity) getActivity()).startSppiner();
        JSONObject jsonObject = JsonRequests.getMarkCallStatus(id,
                GlobalMethods.getDateTime(),
                preference.getAuthToken(),
                preference.getUserId());
        if (jsonObject != null) {
            new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData", jsonObject, 2, this, BaseModel.class).executeToServer();
        }
    }

    /**
     * Builds the action choices. With SoftCloserEnable "TRUE", all three options are offered.
     * Otherwise the call type picks at most one of PENDING & CLOSE, PENDING or CLOSE, and REQUEST
     * TO CANCEL is added unless the type is in the cancel list. For example, a type only in the
     * pending-not-allowed list gets CLOSE plus REQUEST TO CANCEL.
     */
    private void showCancelPendingPopUp() {
        if (!TextUtils.isEmpty(callId)) {
            ArrayList<PopUpValues> callStatusList = new ArrayList<>();
            PopUpValues callStatus;
            List<String> list = new ArrayList<>();
            if (AppConfig.getInstance().getSoftCloserEnable().equals("TRUE")) {
                list.add("PENDING & CLOSE");
                list.add("REQUEST TO CANCEL");
                list.add("PARTIAL CLOSURE");
            } else {
                if (!AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(callTypeData) && !AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(callTypeData)) {
                    list.add("PENDING & CLOSE");
                } else if (!AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(callTypeData)) {
                    list.add("PENDING");
                } else if (!AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(callTypeData)) {
                    list.add("CLOSE");
                }
                if (!AppConfig.getInstance().getCancelNotAllowedCallType().contains(callTypeData)) {
                    list.add("REQUEST TO CANCEL");
                }
            }
            // Each option's name is its label and its value is its position as text, so "0", "1",
            // and so on. onItemSelect passes the chosen value on to startActivity.
            for (int i = 0; i < list.size(); i++) {
                callStatus = new PopUpValues();
                callStatus.setName(list.get(i));
                callStatus.setValue(String.valueOf(i));
                callStatusList.add(callStatus);
            }
            new CustomPopupListDialog(getActivity(), "closePendingList", chooserPos, callStatusList, this, true, getString(R.string.action_call)).show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Confirms a start or end, with dayStatus formatted into confirm_submit. Yes hands the row and
     * the mode to the listener, and No puts isWorkStart back to false. Nothing is shown when the
     * fragment is not attached to an activity.
     */
    private void showDialog(callDetailTable calldetail) {
        if (getActivity() != null)
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.alert))
                    .setMessage(String.format(getString(R.string.confirm_submit), dayStatus))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        // The positive button does nothing more when workListner is null.
                        public void onClick(DialogInterface dialog, int which) {
                            // A null previous time is passed when starting work. When ending work,
                            // the start time currently shown is passed along. Only productInstance
                            // sets the listener, so an instance rebuilt by the system has none and
                            // the confirmation does nothing there.
                            if (workListner != null)
                                workListner.setBackgroundStartEndTm(calldetail, isWorkStart, getActivity(), parentView, isWorkStart ? null : workStartTime.getText().toString());
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        // Cancelling only resets the mode. The buttons and stored times are left
                        // as they were.
                        public void onClick(DialogInterface dialog, int which) {
                            isWorkStart = false;
                        }
                    })
                    .show();
    }

    /**
     * Shows the end time, makes the end button unclickable and removes both button backgrounds,
     * loads getIc139 for the end icon and getIc138 for the start icon, and recolours both labels.
     * It does not change whether the start button can be clicked.
     */
    public void setWorkEnd(String time) {
        workEndTime.setText(time);
        llWorkEnd.setClickable(false);
        llWorkEnd.setBackgroundResource(0);
        llWorkStart.setBackgroundResource(0);
        tvWorkEnd.setTextColor(ColorUtil.getInstance().getC7());
        Picasso.with(getActivity()).load(this.appIconTable.getIc139()).placeholder(R.drawable.user_icon).into(imWorkEnd);
        Picasso.with(getActivity()).load(this.appIconTable.getIc138()).placeholder(R.drawable.user_icon).into(imWorkStart);
        tvWorkStart.setTextColor(ColorUtil.getInstance().getC7());
    }

    /**
     * Shows the start time, makes the start button unclickable and loads getIc139 for its icon,
     * then enables the end button with the rounded_bg_blue background and recolours its label.
     */
    public void setWorkStart(String time) {
        workStartTime.setText(time);
        llWorkStart.setClickable(false);
        llWorkStart.setBackgroundResource(0);
        tvWorkStart.setTextColor(ColorUtil.getInstance().getC7());
        Picasso.with(getActivity()).load(this.appIconTable.getIc139()).placeholder(R.drawable.user_icon).into(imWorkStart);
        llWorkEnd.setClickable(true);
        llWorkEnd.setBackgroundResource(R.drawable.rounded_bg_blue);
        tvWorkEnd.setTextColor(ColorUtil.getInstance().getC1());
    }

    /**
     * Formats the current time as two-digit day, abbreviated month, then 12-hour time with an
     * AM/PM marker.
     */
    private String getDateTime() {
        return DateFormating.getCurrentDateByPattern("dd-MMM hh:mm a");
    }

    /**
     * Only the closePendingList popup is handled, and other list names are ignored. The chosen
     * value goes straight to startActivity.
     */
    @Override
    public void onItemSelect(int position, String listName, String value, String code) {
        switch (listName) {
            case "closePendingList":
                startActivity(value);
                break;
        }
    }

    /**
     * Overloads Fragment.startActivity with a status string. PARTIAL CLOSURE opens
     * SoftClosureActivity with the argument coordinates. Every other status opens
     * WorkDetailsActivity for result 55, with current_position 1 for the pending and close options
     * and 4 otherwise, for example REQUEST TO CANCEL.
     */
    private void startActivity(String status) {

        if (status.equals("PARTIAL CLOSURE")) {
            Intent softClosure = new Intent(getActivity(), SoftClosureActivity.class);
            softClosure.putExtra("callId", callId);
            softClosure.putExtra("latitude", getArguments().getDouble("latitude"));
            softClosure.putExtra("longitude", getArguments().getDouble("longitude"));
            startActivity(softClosure);
        } else {
            SharedPreference pref = new SharedPreference(getActivity());
            Intent detailsIntent = new Intent(getActivity(), WorkDetailsActivity.class);
            detailsIntent.putExtra("callId", callId);
            if (status.equalsIgnoreCase("PENDING & CLOSE") || status.equalsIgnoreCase("CLOSE") || status.equalsIgnoreCase("PENDING"))
                detailsIntent.putExtra("current_position", 1);
            else
                detailsIntent.putExtra("current_position", 4);
            // The model code in SharedPreference is set to empty before the work-details screen
            // opens.
            pref.setModelCode("");
            startActivityForResult(detailsIntent, 55);
        }
    }

    /**
     * Of the three onSuccess overloads, only the requestType one acts on a reply.
     */
    @Override
    public void onSuccess(BaseModel jsonObject, String tag) {

    }

    @Override
    public void onSuccess(BaseModel jsonObject) {

    }

    /**
     * Skips everything when the fragment is detached. Otherwise it stops the spinner started by
     * the request, then handles the reply by type: 1 is the call-register reply and 2 is the
     * mark-call-status reply. WSState "1" shows the message in the success colour and anything
     * else in the error colour.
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
                        // On success, every row with IsNextCall "Y" or null is set to "N" in one
                        // transaction, and then this call's row is set to "Y". Afterwards this
                        // call is the only row holding "Y", provided its row exists.
                        callDetailTableDao callDetailDao = QuarirenApplication.getDaoSession().getCallDetailTableDao();
                        List<callDetailTable> callDetailTable = callDetailDao.queryBuilder().whereOr(
                                callDetailTableDao.Properties.IsNextCall.eq("Y")
                                , callDetailTableDao.Properties.IsNextCall.isNull()).list();
                        if (callDetailTable.size() > 0) {
                            for (callDetailTable data : callDetailTable) {
                                data.setIsNextCall("N");
                            }
                            callDetailDao.updateInTx(callDetailTable);
                        }
                        List<callDetailTable> calldetail = callDetailDao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list();
                        if (calldetail.size() > 0) {
                            calldetail.get(0).setIsNextCall("Y");
                            callDetailDao.update(calldetail.get(0));
                        }
                        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                    } else
                        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                    break;
            }
        }
    }

    /**
     * Shows the error text as given. It also stops the spinner when the fragment is still
     * attached.
     */
    @Override
    public void onError(String e) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, e, ColorUtil.getInstance().getC10());
        }
    }

    /**
     * The error text and the API tag are not shown. The generic network_error message is shown
     * instead.
     */
    @Override
    public void onNetworkError(String error, String apiTag) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC10());
        }
    }

    /**
     * Called directly from onClick, or later once the host's location request returns. RESULT_OK
     * prepares a start confirmation for the row saved in callDetail, and any other code shows the
     * GPS settings error.
     */
    public void workStartCallBack(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            dayStatus = getString(R.string.work_start);
            isWorkStart = true;
            showDialog(callDetail);
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.gps_setting_error), ColorUtil.getInstance().getC11());
        }
    }
}
