package com.quariren.crm.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendania.api.EzeAPI;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quariren.crm.AsynTaskClasses.DocumentAsyncTask;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.PaymentDetailsActivity;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.adapters.PartSalesListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.dto.collectionChequesDTO;
import com.quariren.crm.dto.collectionReceiptsDTO;
import com.quariren.crm.fonts.Roboto_Light_Textview;
import com.quariren.crm.gsonModels.AmcResponsemodel;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.gsonModels.PosDeviceDetailsModel;
import com.quariren.crm.gsonModels.SalesDetailModel;
import com.quariren.crm.gsonModels.TexBreakUpModel;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.singleTon.SubmitSalesData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.MasterDataFilter;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.InvoiceInventoryTable;
import fenraDor.InvoiceInventoryTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One listener object handles everything. onClick covers taps on the static layout and on inflated
 * receipt and cheque rows, and onItemSelect receives choices from popup list dialogs keyed by a
 * type string. onDateSet receives both invoice and cheque dates. The three onSuccess overloads
 * separate server replies by a numeric request code or by a string response id.
 */
public class PartSaleFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener,
        DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener, ImageNameListner, PermissionListener, RemoveImageListner {
    private LinearLayout llInvoiceDate, llAddReceipt, llReceiptSource, llCustomerType;
    private TextView tvInvoiceDate, tvTotalpayCost, tvTotalPartCost,
            tvCgst, tvSgst, tvIgst, cgst, sgst, igst,
            tvSubmit, tvTaxBreakup, tvPriority,
            tvCustCode, tvCustomerType, tvTotalPrtCharge, tvTotalSrvCharge;

    private ImageView imgAttachBtn, addPart, addInvoiceSource;
    /**
     * Request codes for the EzeAPI device chain. onActivityResult moves from initialize to prepare
     * to the incomplete-transaction check, and starts each step only after the previous one
     * returns RESULT_OK.
     */
    private final int REQUEST_CODE_INITIALIZE = 10001;
    private final int REQUEST_CODE_PREPARE = 10002;
    private final int REQUEST_CODE_GET_INCOMPLETE_TXN = 10016;
    /**
     * Used when opening PaymentDetailsActivity after a POS sale. An OK result pops this fragment;
     * any other result falls to the last branch of onActivityResult, which pops it as well.
     */
    private final int REQUEST_CODE_PAYMENT = 11004;

    /**
     * calendar is created once at today and only seeds the date picker's starting date.
     * minCalendar and maxCalendar bound the picker. startCalender and endDateCalender are set from
     * the chosen invoice date in onDateSet, with the end twelve months later.
     */
    private Calendar calendar, minCalendar, maxCalendar, endDateCalender, startCalender;
    private DatePickerDialog dialog;
    private RecyclerView partListView;
    private LinearLayout productView, llInvoice, ll_spdinvoiceno, ll_cgstn, attachmentListDocuments;
    private EditText etCallId, edPin, edLandmark, city, area, tvState, edAddress2,
            tvCustMobile, tvCustEmail, tvAddress, ed_cash_amount, et_cgstn, et_spdinvoiceno;
    private TextView etReceiptNo;
    private TextView tv_receipt_sources, tv_service_types, tv_bank_names, tv_payment_types, tv_cheque_dates,
            tv_total_charge, tv_payment_options, spdinvoiceno;

    private LinearLayout ll_cash_amount;
    private RelativeLayout rl_cheque_parts;

    /**
     * imageList holds uploaded attachment descriptors in the same order as the thumbnail adapter,
     * so an adapter index removes the matching entry in removeImageFromList; the signature is
     * appended only after a successful submit. imageId and imageName are set by imageNameListner
     * before a picker result arrives and are then passed to DocumentAsyncTask.
     */
    private ArrayList<SubmitCallData.DocValue> imageList;
    private String imageId, imageName;
    private String responseId;
    private EditText tvCustName;
    private RadioButton radioInvoicing, radioQuotation;
    private masterDataTableDao masterDataTbDao;
    private MasterDataFilter mstDataFilter;
    /**
     * salesInvoiceLst and customerTypeList are filled on a background thread by fetchAllList; the
     * lists prefixed amc start empty.
     */
    private ArrayList<PopUpValues> salesInvoiceLst, amcPaymentTypeLst, amcSubCatLst, amcModelRangeLst,
            amcSKULst, amcBrandLst, amcProdCategory, customerTypeList, amcStatusLst;
    /**
     * These lists are static, so every instance shares them. createObjects assigns new lists on
     * each onCreate, so the most recently created fragment's lists are the ones in use. The order
     * and values of payment_typelist decide which receipt layout onItemSelect shows.
     */
    private static ArrayList<PopUpValues> receipt_source_list, payment_typelist, payment_option_list,
            service_type_list, bank_name_list, ewallet_list;

    private RadioGroup radiogroup;
    private SubmitSalesData submitSalesData;
    private RecyclerView recycleView;
    private ImageListAdapter adapter;
    private View parentView;
    private ImageView ivCallId;

    private List<modelMaster> productModelLst;

    private CompanyPreference prefrence;
    private SharedPreference sharedPreference;
    private int engState, custstateCode;
    private String startDate;

    private int yearStart, monthStart, dayStart, yearEnd, monthEnd, dayEnd;
    private List<masterDataTable> brandList, prodList, productCatList;
    private Query<modelMaster> modelQuery;
    private CustomImageDialog customImageDialog;

    private SignaturePad signaturePad;
    private PartSalesListAdapter partAdapter;
    /**
     * Invoice inventory status codes: updateInvoiceStatus switches a row found with status "1" to
     * 4. The status column is compared as the string "1" but written as the parsed int.
     */
    private static final String CONSUMNED_INVOICE = "4";
    private static final String NOT_CONSUMNED_INVOICE = "1";
    private static final String INVOICE_TYPE_SERVICE_ID_NO = "SI";
    /**
     * Document id attached to the signature file in getSignatureObject; EVENT_TYPE_PART_SALE tags
     * both the signature and the uploaded attachments.
     */
    private static final String DOC_ID = "60";
    private static final String EVENT_TYPE_PART_SALE = "SALES";
    private static final int MAXIMUM_MONTH_AMC = 1;
    private CheckBox cbActiveCheckBoxcoveredInAMC;
    EditText edDiscount;

    /**
     * Remembered list positions, so a reopened dialog starts on the last choice.
     * showPaymentTypeDialog and showReceiptSourceDialog recompute theirs from the row's current
     * text and fall back to 0 when the text is not found.
     */
    private int customerTypePos = 0, brandPosition = 0, prodCatPos = 0, prodPos = 0, modelPos = 0,
            paymentTypeSelectedPosition = 0, paymentOptionSelectedPosition = 0,
            bankNameSelectedPosition = 0, receiptSourceSelectedPosition = 0;
    private TextView tvActiveProductCat, tvActiveSubCat, tvActiveLoction, tvActiveModelPrice, tvActiveModelRange, tvActiveArea,
            tvActiveScheme, tvActiveSku, cgstn;
    /**
     * isAmcPurchased is "Y" while invoicing is selected and "N" for a quotation. It is sent as the
     * sale's purchased flag and decides whether the receipt total must match the payable amount.
     * selectedPaymentMethod holds the display name of the payment type last picked in any row and
     * is compared with the POS label before submitting.
     */
    private String brandCode = "", productValue = "", productCatCode = "", modelCode = "", isAmcPurchased = "Y",
            selectedPaymentMethod = "";
    private AppIconTable appIconTable;
    private LinearLayout llBathroomAndProduct, llamc;
    LinearLayout llIgst, llcgst, llSgst;
    /**
     * posDeviceDetailList is the first device from the "/getPOSDeviceDetail" reply and supplies
     * the model and serial shown when initialize is not OK. isSPDInvoiceMandatory and
     * isGSTMandatory come from comma-separated config read in findView.
     */
    private PosDeviceDetailsModel.POSDeviceDetailList posDeviceDetailList;
    private boolean isSPDInvoiceMandatory, isGSTMandatory, isBranCodeChange;
    /**
     * mobileNo, invoiceno, invoiceSource and salesId are collected during the POS flow and passed
     * as extras to PaymentDetailsActivity. invoiceno and invoiceSource stay "" unless a POS code
     * is configured.
     */
    private String mobileNo = "";
    private String invoiceno="",invoiceSource="",salesId="";
    /**
     * onItemSelect sets this when e-wallet ("7") is picked and clears it for cash, "5" and cheque.
     * showBankNameDialog reads it to offer e-wallet entries instead of banks.
     */
    private boolean isEwallet=false;


    public PartSaleFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // createObjects reads getArguments() and the local user table. The fragment must therefore
        // be created with arguments that include "statecode", and at least one user row must
        // exist.
        super.onCreate(savedInstanceState);
        createObjects();
        fetchAllList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        parentView = inflater.inflate(R.layout.part_sales_fragment, container, false);
        // findView must run first, because setIcon loads into imgAttachBtn and addPart and the
        // tax-row visibility below uses the views it binds.
        findView();
        setIcon();
        // When engineer and customer are in the same state, the CGST and SGST rows are shown and
        // IGST is hidden; different states show IGST only. For example, engineer state 27 and
        // customer state 27 keep CGST and SGST. A later tax breakup reply sets these rows again,
        // based on whether the server returned an IGST amount.
        if (engState == custstateCode) {
            igst.setVisibility(View.GONE);
            llIgst.setVisibility(View.GONE);
        } else {
            cgst.setVisibility(View.GONE);
            llcgst.setVisibility(View.GONE);
            sgst.setVisibility(View.GONE);
            llSgst.setVisibility(View.GONE);
        }
        // Adds the first receipt row, index 0, with its remove button hidden, so an invoice starts
        // with one payment row.
        inflateReceiptView();
        // "isFromLogin" must be present, since equals is called on it. "N" copies the customer
        // fields from the arguments into both the views and the singleton.
        if (getArguments().getString("isFromLogin").equals("N")) {
            setTextOnView();
        }
        setAdapter();
        // An existing quotation is loaded from the server, and its part adapter is created later
        // in setTextOnViews. A new sale gets an editable part list now, built on the singleton's
        // empty product list.
        if (getArguments().getBoolean("isfromquotation")) {
            hitForSalesData();
        } else {
            setPartListAdapter(true);
            inflateView();
            inflatePartView();
        }

        // llamc serves only as the anchor for snackbars shown in the POS flow and in
        // onActivityResult.
        llamc = (LinearLayout) parentView.findViewById(R.id.ll_amc);

        return parentView;
    }

    private void hitForSalesData() {
        // The reply comes back through onSuccess with request code 3, which fills the singleton
        // and then the views.
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();
            JSONObject jsonObject = JsonRequests.getSalesDataJson(prefrence.getAuthToken(), prefrence.getUserId(),
                    getArguments().getString("salesID"), getArguments().getString("customerCode"));
            if (jsonObject != null) {
                new ServerRequest(getActivity(),
                        Utility.getInstance().getBaseUrl() + "/getSalesDetails",
                        jsonObject, 3, this,
                        SalesDetailModel.class).executeToServer();
            } else {
                ((LoginActivity) getActivity()).stopSppiner();
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.network_error), ColorUtil.getInstance().getC11());
            // Without a network the existing sale cannot be shown, so the fragment pops itself
            // after two seconds; the getActivity check covers the case where the user has already
            // left.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        if (getActivity() != null)
                            getActivity().getSupportFragmentManager().popBackStackImmediate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 2000);
        }
    }

    @Override
    public void onResume() {
        // The part search screen leaves its pick in LoginActivity.tempProduct. On return the part
        // is appended with a sequence number equal to the list size before adding, so the first
        // part gets "0" and the second "1". Clearing tempProduct afterwards stops the same part
        // from being added again on the next resume.
        if (getActivity() != null && ((LoginActivity) getActivity()).tempProduct != null) {
            ((LoginActivity) getActivity()).tempProduct.setIsPurchased("N");
            ((LoginActivity) getActivity()).tempProduct.setSeqNumber(submitSalesData.getProduct().size() + "");
            submitSalesData.getProduct().add(((LoginActivity) getActivity()).tempProduct);
            partAdapter.setPartSalesList(submitSalesData.getProduct());
            ((LoginActivity) getActivity()).tempProduct = null;
            ((LoginActivity) getActivity()).setTitleAndIcon(getString(R.string.part_sale),
                    false, View.GONE, View.GONE,
                    View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,
                    View.GONE, View.GONE, View.GONE, View.GONE);
        }
        super.onResume();
    }

    private void setTextOnView() {
        // recycleView and partListView were already bound in findView; this method looks them up
        // again, along with city, area, state, pin and landmark.
        recycleView = (RecyclerView) parentView.findViewById(R.id.image_list);
        partListView = (RecyclerView) parentView.findViewById(R.id.part_list);
        tvCustName.setText(getArguments().getString("customerName"));
        submitSalesData.setCustomerName(getArguments().getString("customerName"));
        tvCustCode.setText(getArguments().getString("customerCode"));
        submitSalesData.setCustomerCode(getArguments().getString("customerCode"));
        tvCustMobile.setText(getArguments().getString("customerMobile"));
        submitSalesData.setCustomerMobile(getArguments().getString("customerMobile"));
        tvAddress.setText(getArguments().getString("customerAddress1"));
        submitSalesData.setCustomerAddress1(getArguments().getString("customerAddress1"));
        String prioritystring = getArguments().getString("priority");
        // The priority code is shown as its description from master type CUSTPRTY. When the code
        // is empty or no row matches, the priority text is left unchanged.
        if (!TextUtils.isEmpty(prioritystring)) {
            masterDataTable masterDataTable = QuarirenApplication.getDaoSession()
                    .getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("CUSTPRTY")
                            , masterDataTableDao.Properties.LookupCode.eq(prioritystring)).unique();
            if (masterDataTable != null) {
                tvPriority.setText(masterDataTable.getDescription());
            }
        }
        etCallId.setText(getArguments().getString("callId"));
        submitSalesData.setCallId(getArguments().getString("callId"));
        city = (EditText) parentView.findViewById(R.id.city);
        city.setText(getArguments().getString("city"));
        area = (EditText) parentView.findViewById(R.id.tv_area);
        area.setText(getArguments().getString("area"));
        tvState = (EditText) parentView.findViewById(R.id.tv_state);
        String state = getArguments().getString("state");
        // State and customer type are turned into descriptions the same way, but state is matched
        // on LookupCode under "STAT" while customer type is matched on Value under "CTYPE".
        masterDataTable masterDataTable = QuarirenApplication.getDaoSession()
                .getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("STAT"),
                        masterDataTableDao.Properties.LookupCode.eq(state)).unique();
        if (masterDataTable != null) {
            tvState.setText(masterDataTable.getDescription());
        }
        edPin = (EditText) parentView.findViewById(R.id.ed_pin);
        String pin = getArguments().getString("pin");
        edPin.setText(pin);
        edLandmark = (EditText) parentView.findViewById(R.id.tv_landmark);
        edLandmark.setText(getArguments().getString("landmark"));
        tvCustomerType = (TextView) parentView.findViewById(R.id.tv_cust_type_cust);
        llCustomerType = (LinearLayout) parentView.findViewById(R.id.ll_cust_type_cust);
        String cusType = getArguments().getString("customerType");
        masterDataTable mstData = QuarirenApplication.getDaoSession().getMasterDataTableDao().
                queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYPE"),
                masterDataTableDao.Properties.Value.eq(cusType)).unique();
        if (mstData != null) {
            tvCustomerType.setText(mstData.getDescription());
        }
        llCustomerType.setOnClickListener(this);

        // Each customer field is editable only when its AppConfig flag equals exactly "TRUE". Any
        // other value greys the field with colour C13 and disables it.
        AppConfig appConfig = AppConfig.getInstance();
        if (!appConfig.getEditCustomerName().equals("TRUE")) {
            tvCustName.setTextColor(ColorUtil.getInstance().getC13());
            tvCustName.setEnabled(false);
        } else {
            tvCustName.setTextColor(ColorUtil.getInstance().getC7());
            tvCustName.setEnabled(true);
        }

        if (!appConfig.getEditCustomerMobileNo().equals("TRUE")) {
            tvCustMobile.setTextColor(ColorUtil.getInstance().getC13());
            tvCustMobile.setEnabled(false);
        } else {
            tvCustMobile.setTextColor(ColorUtil.getInstance().getC7());
            tvCustMobile.setEnabled(true);
        }

        if (!appConfig.getEditCustomerArea().equals("TRUE")) {
            area.setTextColor(ColorUtil.getInstance().getC13());
            area.setEnabled(false);
        } else {
            area.setTextColor(ColorUtil.getInstance().getC7());
            area.setEnabled(true);
        }

        if (!appConfig.getEditCustomerCity().equals("TRUE")) {
            city.setTextColor(ColorUtil.getInstance().getC13());
            city.setEnabled(false);
        } else {
            city.setTextColor(ColorUtil.getInstance().getC7());
            city.setEnabled(true);
        }

        if (!appConfig.getEditCustomerPincode().equals("TRUE")) {
            edPin.setTextColor(ColorUtil.getInstance().getC13());
            edPin.setEnabled(false);
        } else {
            edPin.setTextColor(ColorUtil.getInstance().getC7());
            edPin.setEnabled(true);
        }

        if (!appConfig.getEditCustomerState().equals("TRUE")) {
            tvState.setTextColor(ColorUtil.getInstance().getC13());
            tvState.setEnabled(false);
        } else {
            tvState.setTextColor(ColorUtil.getInstance().getC7());
            tvState.setEnabled(true);
        }
    }

    private void createObjects() {
        // Engineer state comes from the first row of the local user table and customer state from
        // the "statecode" argument. Both must parse as integers, or onCreate throws
        // NumberFormatException. Comparing the two in onCreateView chooses the tax rows.
        engState = Integer.parseInt(QuarirenApplication.getDaoSession()
                .getUserTableDao().loadAll().get(0).getUserState());
        custstateCode = Integer.parseInt(getArguments().getString("statecode"));
        masterDataTbDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
        payment_typelist = new ArrayList<>();
        mstDataFilter = new MasterDataFilter();
        payment_option_list = new ArrayList<PopUpValues>();
        receipt_source_list = new ArrayList<PopUpValues>();
        service_type_list = new ArrayList<PopUpValues>();
        bank_name_list = new ArrayList<PopUpValues>();
        ewallet_list = new ArrayList<PopUpValues>();
        // Destroying the singleton before getInstance gives this sale a new one, so parts and
        // receipts from an earlier sale do not carry over. Other screens that call
        // SubmitSalesData.getInstance see this same object.
        SubmitSalesData.destroyInstance();
        submitSalesData = SubmitSalesData.getInstance();
        submitSalesData.setProduct(new ArrayList<SubmitSalesData.Product>());
        submitSalesData.setCollection(new ArrayList<collectionReceiptsDTO>());
        minCalendar = Calendar.getInstance();
        maxCalendar = Calendar.getInstance();
        calendar = Calendar.getInstance();
        endDateCalender = Calendar.getInstance();
        startCalender = Calendar.getInstance();
        customerTypeList = new ArrayList<>();
        amcStatusLst = new ArrayList<>();
        salesInvoiceLst = new ArrayList<>();
        amcPaymentTypeLst = new ArrayList<>();
        amcBrandLst = new ArrayList<>();
        amcSubCatLst = new ArrayList<>();
        imageList = new ArrayList<>();
        amcModelRangeLst = new ArrayList<>();
        amcSKULst = new ArrayList<>();

        prodList = new ArrayList<>();
        productCatList = new ArrayList<>();
        prefrence = new CompanyPreference(getActivity());
        sharedPreference = new SharedPreference(getActivity());
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        modelQuery = daoSession.getModelMasterDao().queryBuilder().
                where(modelMasterDao.Properties.Model.eq("?"),
                        modelMasterDao.Properties.DeleteFlag.eq("F")).build();
        // Receipt sources come from non-deleted RECEIPTS rows, with the lookup code as value and
        // the description as display name.
        List<masterDataTable> list = daoSession.getMasterDataTableDao().queryBuilder().
                where(masterDataTableDao.Properties.MasterType.eq("RECEIPTS"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (list.size() > 0) {
            for (masterDataTable master : list) {
                PopUpValues pop = new PopUpValues();
                pop.setValue(master.getLookupCode());
                pop.setName(master.getDescription());
                receipt_source_list.add(pop);
            }
        }

        // Payment types are added in this order: cash "3", cheque "4", then e-wallet "7" when the
        // e-wallet flag is "TRUE", then POS with the configured POS code as value when one is set.
        // With both options enabled the list has four entries. onItemSelect switches on these
        // values, and validation maps the shown name back to its value through this list.
        PopUpValues list_cash = new PopUpValues();
        list_cash.setValue("3");
        list_cash.setName(getString(R.string.cash));
        payment_typelist.add(list_cash);

        PopUpValues list_chequetype = new PopUpValues();
        list_chequetype.setValue("4");
        list_chequetype.setName(getString(R.string.cheque));

        payment_typelist.add(list_chequetype);
        if (AppConfig.getInstance().getEwalletEnable().equals("TRUE")) {
            PopUpValues list_ewallet = new PopUpValues();
            list_ewallet.setValue("7");
            list_ewallet.setName(getString(R.string.ewalet));
            payment_typelist.add(list_ewallet);
        }
        if (!TextUtils.isEmpty(AppConfig.getInstance().getPosCode())) {
            PopUpValues list_poss = new PopUpValues();
            list_poss.setValue(AppConfig.getInstance().getPosCode());
            list_poss.setName(getString(R.string.pos));
            payment_typelist.add(list_poss);
        }

        // Banks are every master row with lookup type BANK; unlike receipt sources, no delete-flag
        // filter is applied.
        List<masterDataTable> bankNames = daoSession.getMasterDataTableDao().queryBuilder().
                where(masterDataTableDao.Properties.LookupType.eq("BANK")).list();
        if (bankNames.size() > 0) {
            for (masterDataTable master : bankNames) {
                PopUpValues pop = new PopUpValues();
                pop.setValue(master.getLookupCode());
                pop.setName(master.getDescription());
                bank_name_list.add(pop);
            }
        }
        // E-wallet names are built as "(code) description" so that isAllValidationPass can cut the
        // code back out of the selected text. For example, code "W1" with description "Wallet"
        // becomes "(W1) Wallet" and yields "W1".
        List<masterDataTable> ewallets = daoSession.getMasterDataTableDao().queryBuilder().
                where(masterDataTableDao.Properties.LookupType.eq("EWALLET")).list();
        if (ewallets.size() > 0) {
            for (masterDataTable master : ewallets) {
                PopUpValues pop = new PopUpValues();
                pop.setValue(master.getLookupCode());
                pop.setName("(" + master.getLookupCode() + ") " + master.getDescription());
                ewallet_list.add(pop);
            }
        }
    }

    private void setAdapter() {
        // Horizontal list of attachment thumbnails; its order matches imageList because
        // onActivityResult adds each upload to both.
        adapter = new ImageListAdapter(getActivity(), this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycleView.setLayoutManager(mLayoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);
    }

    private void setPartListAdapter(boolean isEnabled) {
        // The adapter is given the singleton's product list, and inflatePartView passes the same
        // list again after changes. isEnabled is false when an invoiced sale is shown read-only.
        partAdapter = new PartSalesListAdapter(getActivity(), submitSalesData.getProduct(), isEnabled) {
            @Override
            public void onListSelecion(View v, String model, String position) {
            }
        };
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        partListView.setLayoutManager(mLayoutManager);
        partListView.setItemAnimator(new DefaultItemAnimator());
        partListView.setAdapter(partAdapter);
    }

    private void fetchAllList() {
        // Runs the two master-table queries off the main thread with the spinner shown. Until
        // onPostExecute runs, customerTypeList may still be empty, and the customer type dialog
        // then reports an error instead of opening.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((LoginActivity) getActivity()).startSppiner();
            }

            @Override
            protected Void doInBackground(Void... params) {
                createSalesInvoiceLst();
                createCustomerTypeList();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // The activity may be gone when the task finishes, so the spinner is stopped only
                // while the fragment is attached.
                if (getActivity() != null)
                    ((LoginActivity) getActivity()).stopSppiner();
            }
        }.execute();
    }

    private void createCustomerTypeList() {
        // A "Select" placeholder is put at index 0 only when at least one non-deleted CTYPE row
        // exists. Three types therefore produce a four-entry list, and no rows leave the list
        // empty.
        List<masterDataTable> mstDataTblLst = masterDataTbDao.queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("CTYPE"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                .list();
        if (mstDataTblLst.size() > 0) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            customerTypeList.add(popUpValues);
            for (masterDataTable tableObj : mstDataTblLst) {
                PopUpValues pop = new PopUpValues();
                pop.setValue(tableObj.getValue());
                pop.setName(tableObj.getDescription());
                customerTypeList.add(pop);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results come from three sources: the attachment pickers (1111 and 2222), the EzeAPI
        // chain, and PaymentDetailsActivity.
        super.onActivityResult(requestCode, resultCode, data);
        //Check if activity is camera or not
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            // A 1111 result is handed to DocumentAsyncTask with its first argument true, using the
            // imageName and imageId stored by imageNameListner. A non-null result is added to both
            // imageList and the thumbnail adapter; null shows the upload size error.
            DocumentAsyncTask documentAsyncTask = new DocumentAsyncTask(true, imageName, imageId, EVENT_TYPE_PART_SALE, getContext(), "") {
                @Override

                protected void onPreExecute() {
                    ((BaseActivity) getActivity()).startSppiner(false);
                }

                @Override

                protected void onPostExecute(SubmitCallData.DocValue docValue) {
                    if (getActivity() != null)
                        ((BaseActivity) getActivity()).stopSppiner();

                    if (docValue != null) {
                        imageList.add(docValue);
                        adapter.addObject(docValue);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.file_upload_error, AppConts.UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            };
            documentAsyncTask.execute(data);

        } else if (requestCode == 2222 && resultCode == Activity.RESULT_OK) {
            try {
                if (getActivity() != null) {
                    // For a 2222 result, the read permission on the returned URI is kept beyond
                    // this activity result. A failure here is logged and reported, but the upload
                    // below still runs.
                    if (data.getData() != null) {
                        int takeFlags = data.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION;
                        getActivity().getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
                    }
                }
            } catch (Exception e) {
                Logger.getInstance().LogE("onactivityresult", Log.getStackTraceString(e), new SharedPreference(getActivity()).getDbOfCurrentCompany());
                GlobalMethods.logNonFatalError(e);
            }

            DocumentAsyncTask documentAsyncTask = new DocumentAsyncTask(false, imageName, imageId, EVENT_TYPE_PART_SALE, getContext(), "") {
                @Override
                protected void onPreExecute() {
                    ((BaseActivity) getActivity()).startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue docValue) {
                    if (getActivity() != null)
                        ((BaseActivity) getActivity()).stopSppiner();
                    if (docValue != null) {
                        imageList.add(docValue);
                        adapter.addObject(docValue);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.file_upload_error, AppConts.UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            };
            documentAsyncTask.execute(data);

        } else if (requestCode == REQUEST_CODE_INITIALIZE) {
            // An OK from initialize starts device preparation. Any other result shows the expected
            // device model and serial number taken from the "/getPOSDeviceDetail" reply.
            if (resultCode == Activity.RESULT_OK) {
                EzeAPI.prepareDevice(getActivity(), REQUEST_CODE_PREPARE);

            } else {
                AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(getActivity());

                builder.setTitle(getString(R.string.alert));
                builder.setCancelable(false);
                builder.setMessage(getString(R.string.connect_device_to_model) + " :-" + posDeviceDetailList.getDeviceModel() + getString(R.string.and_Device_serial_no) + " :" + posDeviceDetailList.getDeviceSerialNo()).setPositiveButton(getString(R.string.zxing_button_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();

            }
        } else if (requestCode == REQUEST_CODE_PREPARE) {
            // A prepare result that is not OK ends the chain without a message.
            if (resultCode == Activity.RESULT_OK) {
                EzeAPI.checkForIncompleteTransaction(getActivity(), REQUEST_CODE_GET_INCOMPLETE_TXN);
            }
        } else if (requestCode == REQUEST_CODE_GET_INCOMPLETE_TXN) {
            // OK means no transaction is pending, so the sale is submitted. A cancel whose
            // response has status "fail" with error code "NONCE_NOT_FOUND" is treated the same way
            // and also submits. Any other cancel, a cancel without a response string, or one that
            // does not parse only shows an error and leaves the form open.
            if (resultCode == Activity.RESULT_OK) {
                createJsonRequest();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                try {
                    if (data.getExtras() != null && data.getExtras().getString("response") != null) {
                        Logger.getInstance().LogD("REQUEST_CODE_GET_INCOMPLETE_TXN", data.getExtras().getString("response"), sharedPreference.getDbOfCurrentCompany());
                        JSONObject jsonObject = new JSONObject(data.getExtras().getString("response"));
                        if (("fail").equalsIgnoreCase(jsonObject.getString("status")) && jsonObject.getJSONObject("error") != null && ("NONCE_NOT_FOUND").equalsIgnoreCase(jsonObject.getJSONObject("error").getString("code"))) {
                            createJsonRequest();
                        } else {
                            Utility.getInstance().showSnackBar(getActivity(), llamc, "Error in check trnasaction", ColorUtil.getInstance().getC11());
                            return;
                        }
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), llamc, "Error in check trnasaction", ColorUtil.getInstance().getC11());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.getInstance().showSnackBar(getActivity(), llamc, "Error in check trnasaction " + e.getMessage(), ColorUtil.getInstance().getC11());
                }
            }
        } else if (requestCode == REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK) {
            if (getActivity() != null) {
                ((LoginActivity) getActivity()).getSupportFragmentManager().popBackStackImmediate();
            }
        } else if (requestCode != 1111 && requestCode != 2222) {
            new Handler().post(new Runnable() {
                public void run() {
                    try {
                        if (getActivity() != null)
                            getActivity().getSupportFragmentManager().popBackStackImmediate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void createSalesInvoiceLst() {
        // Invoice sources are non-deleted MSTVTYPE rows sorted by description with
        // String.compareTo, which is case-sensitive, so "Zeta" sorts before "alpha". A "Select"
        // placeholder goes in front only when rows exist.
        List<masterDataTable> mstDataTblLst = masterDataTbDao.queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("MSTVTYPE"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                .list();
        if (mstDataTblLst.size() > 0) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            salesInvoiceLst.add(popUpValues);
            Collections.sort(mstDataTblLst, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable obj1, masterDataTable obj2) {
                    return (obj1.getDescription()).compareTo(obj2.getDescription());
                }
            });
            for (masterDataTable tableObj : mstDataTblLst) {
                PopUpValues pop = new PopUpValues();
                pop.setValue(tableObj.getLookupCode());
                pop.setName(tableObj.getDescription());
                salesInvoiceLst.add(pop);
            }
        }
    }

    private void inflateReceiptView() {
        // Each row's tag is the receipt string plus the current child count, so the third row
        // added gets index 2, and its clickable parts carry the bare index. onClick rebuilds the
        // row tag as "receipt" plus that index, so these lookups match only while R.string.receipt
        // resolves to "receipt".
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View inflatedLayout = layoutInflater.inflate(R.layout.collection_receipt_cheques_set_item, null);
        int size = llReceiptSource.getChildCount();
        inflatedLayout.setTag(getString(R.string.receipt) + size);
        View v_receipt_source = inflatedLayout.findViewById(R.id.ll_receipt_source);
        View v_receipt_no = inflatedLayout.findViewById(R.id.ll_receipt_no);
        v_receipt_source.setTag(size);
        TextView pm = (TextView) inflatedLayout.findViewById(R.id.tv_serviceType);
        TextView im = (TextView) inflatedLayout.findViewById(R.id.in);
        TextView is = (TextView) inflatedLayout.findViewById(R.id.is);

        pm.setVisibility(View.GONE);
        pm.setTextColor(ColorUtil.getInstance().getC4());
        View v_service_type = inflatedLayout.findViewById(R.id.ll_service_type);
        v_service_type.setVisibility(View.GONE);
        v_service_type.setTag(size);
        View v_payment_type = inflatedLayout.findViewById(R.id.ll_payment_type);
        v_payment_type.setTag(size);
        View chequeTypeParts = inflatedLayout.findViewById(R.id.ll_cheque_detail_parts);
        chequeTypeParts.setTag(size);
        EditText edt_receipt_no = (EditText) inflatedLayout.findViewById(R.id.edt_receipt_no);
        edt_receipt_no.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        View v_remove_form = inflatedLayout.findViewById(R.id.remove_form_receipts_part);
        v_remove_form.setTag(size);
        // The first row cannot be removed, which keeps one payment row on an invoice.
        if (llReceiptSource.getChildCount() == 0) {
            v_remove_form.setVisibility(View.INVISIBLE);
        }
        // The receipt source, receipt number and service type sections are hidden; the user fills
        // only the payment type and the cheque area.
        v_receipt_source.setVisibility(View.GONE);
        v_receipt_no.setVisibility(View.GONE);
        im.setVisibility(View.GONE);
        is.setVisibility(View.GONE);
        v_receipt_source.setOnClickListener(this);
        v_service_type.setOnClickListener(this);
        v_payment_type.setOnClickListener(this);
        v_remove_form.setOnClickListener(this);
        View addCheques = inflatedLayout.findViewById(R.id.add_cheques);
        addCheques.setTag(size);
        addCheques.setOnClickListener(this);
        ((TextView) inflatedLayout.findViewById(R.id.in)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) inflatedLayout.findViewById(R.id.is)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) inflatedLayout.findViewById(R.id.tv_serviceType)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) inflatedLayout.findViewById(R.id.pm)).setTextColor(ColorUtil.getInstance().getC4());
        llReceiptSource.addView(inflatedLayout);
    }

    private void findView() {
        llcgst = (LinearLayout) parentView.findViewById(R.id.ll_cgst);
        llIgst = (LinearLayout) parentView.findViewById(R.id.ll_igst);
        llSgst = (LinearLayout) parentView.findViewById(R.id.ll_sgst);
        llReceiptSource = (LinearLayout) parentView.findViewById(R.id.ll_add_receipt);

        edDiscount = (EditText) parentView.findViewById(R.id.tv_discount);
        // Every edit of the discount calls updateTotalCost, which recomputes the payable amount
        // and rebuilds the receipt rows so their prefilled amounts match it.
        edDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTotalCost();
            }
        });
        tvTaxBreakup = (TextView) parentView.findViewById(R.id.get_tax_breakup);
        tvTaxBreakup.setOnClickListener(this);
        partListView = (RecyclerView) parentView.findViewById(R.id.part_list);

        recycleView = (RecyclerView) parentView.findViewById(R.id.image_list);
        etCallId = (EditText) parentView.findViewById(R.id.et_call_id);

        etCallId.setTextColor(ColorUtil.getInstance().getC7());

        tvCustCode = (TextView) parentView.findViewById(R.id.tv_cust_code);
        tvCustEmail = (EditText) parentView.findViewById(R.id.tv_cust_email);
        if (getArguments() != null) {
            tvCustEmail.setText(getArguments().getString("emailId"));
        }
        tvCgst = (TextView) parentView.findViewById(R.id.tv_cgst);
        tvSgst = (TextView) parentView.findViewById(R.id.tv_sgst);
        tvIgst = (TextView) parentView.findViewById(R.id.tv_igst);
        cgst = (TextView) parentView.findViewById(R.id.cgst);
        igst = (TextView) parentView.findViewById(R.id.igst);
        sgst = (TextView) parentView.findViewById(R.id.sgst);

        tvCustCode.setTextColor(ColorUtil.getInstance().getC13());

        tvCustMobile = (EditText) parentView.findViewById(R.id.tv_cust_mobile);
        tvCustMobile.setTextColor(ColorUtil.getInstance().getC13());

        tvCustName = (EditText) parentView.findViewById(R.id.tv_cust_name);
        tvCustName.setTextColor(ColorUtil.getInstance().getC13());

        tvAddress = (EditText) parentView.findViewById(R.id.tv_address);
        city = (EditText) parentView.findViewById(R.id.city);
        area = (EditText) parentView.findViewById(R.id.tv_area);
        tvState = (EditText) parentView.findViewById(R.id.tv_state);
        edPin = (EditText) parentView.findViewById(R.id.ed_pin);
        edLandmark = (EditText) parentView.findViewById(R.id.tv_landmark);

        tvPriority = (TextView) parentView.findViewById(R.id.tv_priority);
        tvPriority.setTextColor(ColorUtil.getInstance().getC13());

        tvTotalpayCost = (TextView) parentView.findViewById(R.id.tv_total_pay_cost);
        tvTotalPartCost = (TextView) parentView.findViewById(R.id.tv_total_part_cost);
        tvTotalPartCost.setTextColor(ColorUtil.getInstance().getC7());

        tvTotalpayCost.setTextColor(ColorUtil.getInstance().getC7());


        llInvoiceDate = (LinearLayout) parentView.findViewById(R.id.ll_invoice_date);
        tvInvoiceDate = (TextView) parentView.findViewById(R.id.tv_invoice_date);
        tvInvoiceDate.setTextColor(ColorUtil.getInstance().getC7());
        imgAttachBtn = (ImageView) parentView.findViewById(R.id.img_attach);
        llInvoice = (LinearLayout) parentView.findViewById(R.id.ll_invoice);
        etReceiptNo = (EditText) parentView.findViewById(R.id.et_receipt_no);
        etReceiptNo.setTextColor(ColorUtil.getInstance().getC7());
        addPart = (ImageView) parentView.findViewById(R.id.add_part);
        tvSubmit = (TextView) parentView.findViewById(R.id.tv_submit);
        signaturePad = (SignaturePad) parentView.findViewById(R.id.tv_signature);
        tvSubmit.setTextColor(ColorUtil.getInstance().getC1());
        radiogroup = (RadioGroup) parentView.findViewById(R.id.rg_invoicing_quotation);
        radioInvoicing = (RadioButton) parentView.findViewById(R.id.radio_invoicing);
        radioQuotation = (RadioButton) parentView.findViewById(R.id.radio_quotation);
        // SET LISTENERS
        parentView.findViewById(R.id.add_receipt).setOnClickListener(this);
        radioInvoicing.setOnClickListener(this);
        radioQuotation.setOnClickListener(this);
        parentView.findViewById(R.id.clear).setOnClickListener(this);
        llInvoiceDate.setOnClickListener(this);
        addPart.setOnClickListener(this);
        llInvoice.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        imgAttachBtn.setOnClickListener(this);
        ((TextView) parentView.findViewById(R.id.cd)).setTextColor(ColorUtil.getInstance().getC3());
        ((TextView) parentView.findViewById(R.id.ci)).setTextColor(ColorUtil.getInstance().getC3());
        ((TextView) parentView.findViewById(R.id.cc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.cr)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.cn)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.ad)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.ar)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.c)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.s)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.p)).setTextColor(ColorUtil.getInstance().getC4());
        parentView.findViewById(R.id.v).setBackgroundColor(ColorUtil.getInstance().getC14());
        ((TextView) parentView.findViewById(R.id.pl)).setTextColor(ColorUtil.getInstance().getC4());
        parentView.findViewById(R.id.v2).setBackgroundColor(ColorUtil.getInstance().getC14());
        ((TextView) parentView.findViewById(R.id.tpc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.as)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.asd)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.in)).setTextColor(ColorUtil.getInstance().getC4());

        // Both settings are comma-separated as show flag, mandatory flag and label.
        // "TRUE,FALSE,Customer GST" shows the GST field labelled "Customer GST" as optional. An
        // empty setting, a value that does not have exactly three parts, or a first part other
        // than "TRUE" hides the field and makes it optional.
        String[] custuGstNumData = TextUtils.isEmpty(AppConfig.getInstance().getCollectionCustGst()) ? null : AppConfig.getInstance().getCollectionCustGst().split(",");
        String[] spdInvoice = TextUtils.isEmpty(AppConfig.getInstance().getCollectionSpdInvoice()) ? null : AppConfig.getInstance().getCollectionSpdInvoice().split(",");

        cgstn = (TextView) parentView.findViewById(R.id.cgstn);
        ll_cgstn = (LinearLayout) parentView.findViewById(R.id.ll_cgstn);
        et_cgstn = (EditText) parentView.findViewById(R.id.et_cgstn);

        spdinvoiceno = (TextView) parentView.findViewById(R.id.spdinvoiceno);
        ll_spdinvoiceno = (LinearLayout) parentView.findViewById(R.id.ll_spdinvoiceno);
        et_spdinvoiceno = (EditText) parentView.findViewById(R.id.et_spdinvoiceno);
        if (custuGstNumData != null && custuGstNumData.length == 3 && custuGstNumData[0].equalsIgnoreCase("TRUE")) {
            cgstn.setVisibility(View.VISIBLE);
            ll_cgstn.setVisibility(View.VISIBLE);
            cgstn.setText(custuGstNumData[2]);
            isGSTMandatory = custuGstNumData[1].equalsIgnoreCase("TRUE") ? true : false;
        } else {
            cgstn.setVisibility(View.GONE);
            ll_cgstn.setVisibility(View.GONE);
            isGSTMandatory = false;
        }

        if (spdInvoice != null && spdInvoice.length == 3 && spdInvoice[0].equalsIgnoreCase("TRUE")) {
            spdinvoiceno.setVisibility(View.VISIBLE);
            ll_spdinvoiceno.setVisibility(View.VISIBLE);
            spdinvoiceno.setText(spdInvoice[2]);
            isSPDInvoiceMandatory = spdInvoice[1].equalsIgnoreCase("TRUE") ? true : false;
        } else {
            spdinvoiceno.setVisibility(View.GONE);
            ll_spdinvoiceno.setVisibility(View.GONE);
            isSPDInvoiceMandatory = false;
        }

    }

    private void setIcon() {
        // Uses the first icon row, or an empty one when the table has none; each image shows the
        // user_icon placeholder until its URL loads.
        List<AppIconTable> app = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!app.isEmpty()) {
            appIconTable = app.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        Picasso.with(getActivity()).load(appIconTable.getIc123()).placeholder(R.drawable.user_icon).into(imgAttachBtn);
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(addPart);
        Picasso.with(getActivity()).load(appIconTable.getIc32()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_arrow_down1_cust));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_2));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_3));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_4));
    }
    private void getSignatureObject() {
        // Writes the pad's bitmap to a file and wraps it as a ".png" document with DOC_ID. It is
        // called only after a successful submit, so imageList is non-empty whenever the upload
        // check in onSuccess runs.
        File imageFile = GlobalMethods.getSignatureFile(getContext(), signaturePad.getSignatureBitmap());
        SubmitCallData.DocValue docValue = GlobalMethods.getDocObj(getActivity(), "signature", DOC_ID, EVENT_TYPE_PART_SALE, imageFile, ".png", imageFile.getPath(), null, null, null);
        imageList.add(docValue);
    }

    private void inflateView() {
    }

    private void updateCost(int pos, int index, boolean include) {
    }

    private void inflatePartView() {
        // Hands the singleton's current product list to the part adapter after parts change or a
        // sale is loaded.
        partAdapter.setPartSalesList(submitSalesData.getProduct());
    }

    private void openCustomerTypeDialog() {
        // Opens at the last chosen position. The list is empty until fetchAllList finishes, or
        // when no CTYPE rows exist.
        if (customerTypeList.size() > 0) {
            CustomPopupListDialog popCustomertype = new CustomPopupListDialog(getActivity(),
                    "customerList", customerTypePos, customerTypeList, this, false, getString(R.string.cus_type));
            popCustomertype.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    private void openModelList() {
        final String value = (!TextUtils.isEmpty(tvActiveSku.getText())) ? tvActiveSku.getText().toString().trim() : "";
        AsyncTask<String, Void, Void> asyncTask = new AsyncTask<String, Void, Void>() {
            @Override
            protected void onPreExecute() {
                ((BaseActivity) getActivity()).startSppiner(false);
            }

            @Override
            protected Void doInBackground(String... arg) {
                String value = arg[0];
                QuarirenApplication.getDaoSession().getModelMasterDao();
                if (amcSKULst.size() == 0) {
                    amcSKULst = mstDataFilter.getModelList(brandCode, "");
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (getActivity() != null)
                    ((BaseActivity) getActivity()).stopSppiner();
                if (amcSKULst.size() > 0) {
                    CustomPopupSearchListDialog popModel = new CustomPopupSearchListDialog(getActivity(),
                            "modelList", modelPos, amcSKULst, PartSaleFragment.this, false, AppConfig.getInstance().getModel());
                    popModel.show();
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(popModel.getWindow().getAttributes());
                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    popModel.getWindow().setAttributes(lp);
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
            }
        };
        asyncTask.execute(value);
    }

    private void openProductList() {
        final String value = (!TextUtils.isEmpty(tvActiveModelRange.getText())) ? tvActiveModelRange.getText().toString().trim() : "";
        AsyncTask<String, Void, Void> asyncTask = new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... arg) {
                String value = arg[0];
                if (amcModelRangeLst.size() == 0) {
                    amcModelRangeLst = mstDataFilter.getProductList(productValue);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (amcModelRangeLst.size() > 0) {
                    CustomPopupSearchListDialog popModel = new CustomPopupSearchListDialog(getActivity(),
                            "prodList", prodPos, amcModelRangeLst, PartSaleFragment.this, false, AppConfig.getInstance().getProduct());
                    popModel.show();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
            }
        };
        asyncTask.execute(value);
    }

    private void openProductCatList() {
        final String value = (!TextUtils.isEmpty(tvActiveSubCat.getText())) ? tvActiveSubCat.getText().toString().trim() : "";
        AsyncTask<String, Void, Void> asyncTask = new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... arg) {
                String value = arg[0];
                DaoSession daoSession = QuarirenApplication.getDaoSession();
                if (amcSubCatLst.size() == 0) {
                    amcSubCatLst = mstDataFilter.getProductCatList(brandCode, false, "");
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (amcSubCatLst.size() > 0) {
                    CustomPopupListDialog popModel = new CustomPopupListDialog(getActivity(),
                            "prodCatList", prodCatPos, amcSubCatLst, PartSaleFragment.this, false, AppConfig.getInstance().getProductCategory());
                    popModel.show();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
            }
        };
        asyncTask.execute(value);

    }

    private void openBrands() {
        final String value = (!TextUtils.isEmpty(tvActiveProductCat.getText())) ? tvActiveProductCat.getText().toString().trim() : "";
        AsyncTask<String, Void, Void> asyncTask = new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... arg) {
                String value = arg[0];
                if (amcBrandLst.size() == 0) {
                    amcBrandLst = mstDataFilter.getBrands();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (amcBrandLst.size() > 0) {
                    CustomPopupListDialog popModel = new CustomPopupListDialog(getActivity(),
                            "brandList", brandPosition, amcBrandLst, PartSaleFragment.this, false, AppConfig.getInstance().getBrand());
                    popModel.show();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
            }
        };
        asyncTask.execute(value);

    }

    @Override
    public void onClick(final View view) {
        // Views inside inflated receipt rows carry their row index as a tag, and cheque remove
        // buttons carry the composite tag "receipt_<row>_cheque_<n>". These tags tie each tap back
        // to its row.
        int id = view.getId();
        switch (id) {
            case R.id.get_tax_breakup:
                getTaxBreakup();
                break;
            case R.id.img_attach:
                openImageDialog();
                break;
            case R.id.ll_invoice_date:
                // startDate tells onDateSet which field the picked date belongs to.
                startDate = "setStartDate";
                openDateTimePicker();
                break;
            case R.id.tv_submit:
                submitOnserver();
                break;
            case R.id.ll_cust_type_cust:
                openCustomerTypeDialog();
                break;
            // tempProduct is cleared before the search opens, so onResume adds only a part picked
            // during that search.
            case R.id.add_part:
                ((LoginActivity) getActivity()).tempProduct = null;
                ((LoginActivity) getActivity()).openPartSearchFragment(getString(R.string.part_search), "false", true, true);
                break;
            case R.id.add_receipt:
                inflateReceiptView();
                break;
            case R.id.ll_receipt_source:
                showReceiptSourceDialog(view);
                break;
            case R.id.ll_payment_type:
                showPaymentTypeDialog(view);
                break;
            case R.id.ll_bank_name:
                showBankNameDialog(view);
                break;
            case R.id.radio_invoicing:
                // Each tap on the invoicing radio adds another receipt row. Quotation removes all
                // rows, so validation then builds no collection and skips the total check.
                isAmcPurchased = "Y";
                inflateReceiptView();
                break;
            case R.id.radio_quotation:
                isAmcPurchased = "N";
                llReceiptSource.removeAllViews();
                break;
            case R.id.remove_form_receipts_part:
                // Removes the whole receipt row whose index is on the remove button.
                String tag = "receipt" + view.getTag();
                View view_to_remove = llReceiptSource.findViewWithTag(tag);
                llReceiptSource.removeView(view_to_remove);

                break;
            case R.id.ll_cheque_date:
                startDate = "setCheckdate";
                // Keeps the tapped row's date TextView so that onDateSet writes the date into that
                // cheque row.
                tv_cheque_dates = (TextView) view.findViewById(R.id.tv_cheque_date);
                openDateTimePicker();
                break;
            case R.id.add_cheques:
                // Adds another cheque form under the row whose index is on the button.
                String tag_no = "receipt" + view.getTag();
                View v = llReceiptSource.findViewWithTag(tag_no);
                LinearLayout chequeTypeParts = (LinearLayout) v.findViewById(R.id.ll_cheque_detail_parts);
                addFormChequesPart(chequeTypeParts);

                break;
            case R.id.clear:
                signaturePad.clear();
                break;
            case R.id.remove_form_cheque_part:
                // Cuts the row index out of the composite tag. For "receipt_0_cheque_1" it takes
                // the text between the end of "receipt_" (position 8) and the start of "_cheque_"
                // (position 9), which is "0". It then finds the row "receipt0" and removes the
                // cheque form tagged with the full string.
                String gettaqs = (String) view.getTag();
                String fullTag = "receipt" + gettaqs.substring(gettaqs.indexOf("receipt_") + "receipt_".length(), (gettaqs.indexOf("_cheque_")));
                ViewGroup ll_cheque_part = llReceiptSource.findViewWithTag(fullTag);
                ViewGroup cheque_view = ll_cheque_part.findViewById(R.id.ll_cheque_detail_parts);
                cheque_view.removeView(cheque_view.findViewWithTag(view.getTag()));
                break;
        }
    }

    private void getTaxBreakup() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            // The breakup needs at least one part; the customer state from the arguments and the
            // engineer state are sent for the server's tax split.
            if (submitSalesData.getProduct() != null && submitSalesData.getProduct().size() > 0) {
                ((LoginActivity) getActivity()).startSppiner();
                String stateCode = getArguments().getString("statecode");
                JSONObject jsonObject = JsonRequests.getPartTaxBreakUpJson(prefrence.getAuthToken(),
                        prefrence.getUserId(), Integer.parseInt(stateCode), engState, submitSalesData.getProduct());
                if (jsonObject != null) {
                    // Invoice numbers typed in the receipt rows are marked consumed before the
                    // breakup request is sent.
                    updateInvoiceStatus();
                    // The response id "db_" plus the company database routes the reply to the
                    // onSuccess overload that takes a String, which checks for "db_".
                    new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() +
                            "/getTaxBreakupDetails", jsonObject.toString(), "db_" + sharedPreference.getDbOfCurrentCompany(), this,
                            TexBreakUpModel.class).executeToServer();
                } else {
                    ((LoginActivity) getActivity()).stopSppiner();
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
                }
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        getString(R.string.part_sale_error), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }

    }

    private void submitOnserver() {
        if (isAllValidationPass()) {
            // The POS device flow starts only when a POS code is configured and the last payment
            // type picked, in any row, is the POS entry. Every other case submits straight away.
            if (!TextUtils.isEmpty(AppConfig.getInstance().getPosCode())
                    && selectedPaymentMethod.equals(getString(R.string.pos))) {
                getPosDeviceDetails();
            } else {
                createJsonRequest();
            }
        }
    }

    // Marks the invoice numbers entered in the receipts as consumed.
    private void updateInvoiceStatus() {
        // Receipt rows with an empty number are skipped. For each other row, the single MSTVTYPE
        // master row supplies the invoice type, and the matching inventory entry with status "1"
        // is set to 4 and saved. An entry that is already consumed no longer matches, so repeating
        // the call changes nothing. When no MSTVTYPE row exists, nothing is updated.
        for (int i = 0; i < llReceiptSource.getChildCount(); i++) {
            View childAt = llReceiptSource.getChildAt(i);
            String invoiceNumber = ((EditText) childAt.findViewById(R.id.edt_receipt_no)).getText().toString().trim();
            if (!TextUtils.isEmpty(invoiceNumber)) {
                PopUpValues receipt_source = new PopUpValues();
                masterDataTableDao masterDataDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
                InvoiceInventoryTableDao invoiceInventoryTableDao = QuarirenApplication.getDaoSession().getInvoiceInventoryTableDao();
                masterDataTable masterData = masterDataDao.queryBuilder()
                        .where(masterDataTableDao.Properties.MasterType.eq("MSTVTYPE")).unique();
                if (masterData != null) {
                    InvoiceInventoryTable invoiceInventoryTable = invoiceInventoryTableDao.queryBuilder().where(
                            InvoiceInventoryTableDao.Properties.InvoiceType.eq(masterData.getValue()),
                            InvoiceInventoryTableDao.Properties.InvoiceNo.eq(invoiceNumber),
                            InvoiceInventoryTableDao.Properties.Status.eq(NOT_CONSUMNED_INVOICE)).unique();
                    if (invoiceInventoryTable != null) {
                        invoiceInventoryTable.setStatus(Integer.parseInt(CONSUMNED_INVOICE));
                        QuarirenApplication.getDaoSession().getInvoiceInventoryTableDao().update(invoiceInventoryTable);
                    }
                }
            }
        }
    }

    private void openDateTimePickerEndDate() {
        dialog = new DatePickerDialog(getActivity(), (DatePickerDialog.OnDateSetListener) this,
                endDateCalender.get(Calendar.YEAR), endDateCalender.get(Calendar.MONTH), endDateCalender.get(Calendar.DAY_OF_MONTH));
        dialog.setCancelable(true);
        try {
            minCalendar.setTime(new Date());
        } catch (Exception e) {
            minCalendar.setTime(new Date());
        }
        dialog.getDatePicker().setMinDate(startCalender.getTime().getTime() - 10000);
        dialog.show();
    }

    public void createJsonRequest() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();
            submitSalesData.setCallId(etCallId.getText().toString().trim());
            submitSalesData.setIsPurchased(isAmcPurchased);
            submitSalesData.setCustomerName(tvCustName.getText().toString().trim());
            submitSalesData.setEmailId(tvCustEmail.getText().toString().trim());
            submitSalesData.setCustomerMobile(tvCustMobile.getText().toString().trim());
            submitSalesData.setCustomerAddress2("");
            submitSalesData.setCustomerArea(area.getText().toString().trim());
            submitSalesData.setLandmark(edLandmark.getText().toString().trim());
            submitSalesData.setCustomerAddress1(tvAddress.getText().toString().trim());
            submitSalesData.setCustomerState(tvState.getText().toString().trim());
            submitSalesData.setCustomerCity(city.getText().toString().trim());
            submitSalesData.setCustomerPincode(edPin.getText().toString().trim());

            // The two booleans tell the builder whether the GST and SPD invoice fields were shown.
            JSONObject jsonObject = JsonRequests.getPartSalesRegistrationJson(prefrence.getAuthToken(),
                    prefrence.getUserId(), submitSalesData, cgstn.getVisibility() == View.VISIBLE, spdinvoiceno.getVisibility() == View.VISIBLE);
            if (jsonObject != null) {
                // The invoice number and source TextViews are read here but kept only when a POS
                // code is configured, for the extras passed to PaymentDetailsActivity.
                String invoice_numbers= ((Roboto_Light_Textview) parentView.findViewById(R.id.tv_invoice_no)).getText().toString();
                String invoice_sources= ((Roboto_Light_Textview) parentView.findViewById(R.id.tv_invoice_source)).getText().toString();
                if(!TextUtils.isEmpty(AppConfig.getInstance().getPosCode())){
                    invoiceno=invoice_numbers;
                    invoiceSource=invoice_sources;
                }
                // Inventory entries are marked consumed before the request goes out, whatever the
                // server later replies.
                updateInvoiceStatus();
                // Request code 1 routes the reply to the submit branch of onSuccess.
                ServerRequest request = new ServerRequest(getActivity(),
                        Utility.getInstance().getBaseUrl() + "/submitData",
                        jsonObject, 1, this, AmcResponsemodel.class);
                Log.d("PartSaleFragment:",  "createJsonRequest request sent");
                request.executeToServer();
            } else {
                ((LoginActivity) getActivity()).stopSppiner();
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Validates the form and collects the receipts into submitSalesData.
     */
    private boolean isAllValidationPass() {
        // Checks run in a fixed order, and the first failure shows its message and returns false.
        // Customer code and at least one part are checked first.
        if (TextUtils.isEmpty(tvCustCode.getText().toString().trim())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.customer_code_error), ColorUtil.getInstance().getC11());
            return false;
        }
        else if (submitSalesData.getProduct() == null || submitSalesData.getProduct().size() == 0) {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.part_sale_error), ColorUtil.getInstance().getC11());
            return false;
        }

        // GST and SPD numbers are read only when their fields are shown. A mandatory field holding
        // only spaces is rejected, while the stored value keeps the untrimmed text.
        if (cgstn.getVisibility() == View.VISIBLE) {
            if (isGSTMandatory) {
                if (TextUtils.isEmpty(et_cgstn.getText().toString()) || TextUtils.isEmpty(et_cgstn.getText().toString().trim())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.error_mandatory_field, cgstn.getText()), ColorUtil.getInstance().getC11());
                    return false;
                } else {
                    submitSalesData.setCustomerGSTNo(et_cgstn.getText().toString());
                }
            } else {
                submitSalesData.setCustomerGSTNo(et_cgstn.getText().toString());
            }
        }

        if (spdinvoiceno.getVisibility() == View.VISIBLE) {
            if (isSPDInvoiceMandatory) {
                if (TextUtils.isEmpty(et_spdinvoiceno.getText().toString()) || TextUtils.isEmpty(et_spdinvoiceno.getText().toString().trim())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.error_mandatory_field, spdinvoiceno.getText()), ColorUtil.getInstance().getC11());
                    return false;
                } else {
                    submitSalesData.setSpdInvoiceNo(et_spdinvoiceno.getText().toString());
                }
            } else {
                submitSalesData.setSpdInvoiceNo(et_spdinvoiceno.getText().toString());
            }
        }

        // One collection is built per receipt row, in screen order, and the receipt number is
        // taken as typed.
        ArrayList<collectionReceiptsDTO> collectionArrayList = new ArrayList<>();
        for (int i = 0; i < llReceiptSource.getChildCount(); i++) {
            View childAt = llReceiptSource.getChildAt(i);
            collectionReceiptsDTO collection = new collectionReceiptsDTO();
            EditText receiptNumber = (EditText) childAt.findViewById(R.id.edt_receipt_no);
            receiptNumber.setTextColor(ColorUtil.getInstance().getC7());
            String receipt_no_value = receiptNumber.getText().toString();
            TextView receiptSource = (TextView) childAt.findViewById(R.id.tv_receipt_source);
            receiptSource.setTextColor(ColorUtil.getInstance().getC7());
            String receiptSourceValue = receiptSource.getText().toString();
            collection.setReceiptNumber(receipt_no_value);

            TextView paymentType = (TextView) childAt.findViewById(R.id.tv_payment_type);
            paymentType.setTextColor(ColorUtil.getInstance().getC7());
            String paymentType_value = paymentType.getText().toString();
            // The shown payment-type name is turned back into its code through payment_typelist;
            // for example, the cheque name gives 4.
            if (TextUtils.isEmpty(paymentType_value)) {
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        getString(R.string.error_payment_type), ColorUtil.getInstance().getC11());
                return false;
            } else {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setName(paymentType_value);
                int payid = payment_typelist.indexOf(popUpValues);
                collection.setPaymentType(Integer.parseInt(payment_typelist.get(payid).getValue()));
            }
            ArrayList<collectionChequesDTO> paymentDetails = new ArrayList<>();
            float totalAmount_cheque = 0;
            // Cheque (4) and e-wallet (7) rows each contribute every sub-form under
            // ll_cheque_detail_parts.
            if (collection.getPaymentType() == Integer.parseInt("4") || collection.getPaymentType() == Integer.parseInt("7")) {
                LinearLayout chequeLayout = (LinearLayout) childAt.findViewById(R.id.ll_cheque_detail_parts);
                for (int j = 0; j < chequeLayout.getChildCount(); j++) {
                    View chequeChild = chequeLayout.getChildAt(j);
                    collectionChequesDTO paymentdetail = new collectionChequesDTO();
                    EditText chequeNo = (EditText) chequeChild.findViewById(R.id.edt_cheque_no);
                    paymentdetail.setChequeNumber(chequeNo.getText().toString());
                    chequeNo.setTextColor(ColorUtil.getInstance().getC7());
                    TextView date = (TextView) chequeChild.findViewById(R.id.tv_cheque_date);
                    paymentdetail.setDate(date.getText().toString());
                    date.setTextColor(ColorUtil.getInstance().getC7());
                    TextView bankname = (TextView) chequeChild.findViewById(R.id.tv_bank_name);
                    // For a cheque, the bank name text is kept. For an e-wallet, only the code
                    // inside the parentheses is kept. Text without both parentheses leaves the
                    // wallet id unset, and the e-wallet check below then rejects it.
                    if (collection.getPaymentType() == Integer.parseInt("4")) {
                        paymentdetail.setBankName(bankname.getText().toString());
                    }else{
                        // e-wallet entries are shown as "(code) description"; take the code
                        String walletText = bankname.getText().toString();
                        if (walletText.contains("(") && walletText.contains(")")) {
                            paymentdetail.seteWalletId(walletText.substring(walletText.indexOf("(")+1,walletText.indexOf(")")));
                        }
                    }
                    bankname.setTextColor(ColorUtil.getInstance().getC7());
                    EditText amtPart = (EditText) chequeChild.findViewById(R.id.edt_cheque_amount);
                    if (!TextUtils.isEmpty(amtPart.getText().toString().trim()))
                        paymentdetail.setAmount(Float.parseFloat(amtPart.getText().toString().trim()));
                    amtPart.setTextColor(ColorUtil.getInstance().getC7());

                    TextView tvCheNo = (TextView) chequeChild.findViewById(R.id.cn);
                    tvCheNo.setTextColor(ColorUtil.getInstance().getC4());
                    TextView tvCheDate = (TextView) chequeChild.findViewById(R.id.d);
                    tvCheDate.setTextColor(ColorUtil.getInstance().getC4());
                    TextView tvCheBankNo = (TextView) chequeChild.findViewById(R.id.bn);
                    tvCheBankNo.setTextColor(ColorUtil.getInstance().getC4());
                    TextView tvCheAmt = (TextView) chequeChild.findViewById(R.id.a);
                    tvCheAmt.setTextColor(ColorUtil.getInstance().getC4());
                    // Sub-form checks run in this order: cheque number for cheques, reference
                    // number for e-wallets, date, bank name for cheques, wallet type for
                    // e-wallets, then a non-zero amount. The e-wallet reference is read from the
                    // same cheque-number field.
                    if (TextUtils.isEmpty(paymentdetail.getChequeNumber()) && collection.getPaymentType() == Integer.parseInt("4")) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView,
                                getString(R.string.error_cheque_detail), ColorUtil.getInstance().getC11());
                        return false;
                    } else if (TextUtils.isEmpty(paymentdetail.getChequeNumber())&&collection.getPaymentType() == Integer.parseInt("7")) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView,
                                getString(R.string.error_refrence_detail), ColorUtil.getInstance().getC11());
                        return false;
                    } else if (TextUtils.isEmpty(paymentdetail.getDate())) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView,
                                getString(R.string.expanse_date_error), ColorUtil.getInstance().getC11());
                        return false;
                    } else if (TextUtils.isEmpty(paymentdetail.getBankName()) && collection.getPaymentType() == Integer.parseInt("4")) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView,
                                getString(R.string.bank_error), ColorUtil.getInstance().getC11());
                        return false;
                    } else if (TextUtils.isEmpty(paymentdetail.geteWalletId()) && collection.getPaymentType() == Integer.parseInt("7")) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView,
                                getString(R.string.ewallet_type_error), ColorUtil.getInstance().getC11());
                        return false;
                    } else if (paymentdetail.getAmount() == 0) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView,
                                getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                        return false;
                    } else {
                        try {
                            paymentdetail.setAmount(Float.parseFloat(amtPart.getText().toString()));
                        } catch (NumberFormatException e) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView,
                                    getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                            return false;
                        }
                    }
                    // The row total is the sum of its sub-forms; one cheque of 1100 gives 1100.
                    totalAmount_cheque = totalAmount_cheque + paymentdetail.getAmount();
                    paymentDetails.add(paymentdetail);
                }
            } else if (collection.getPaymentType() == Integer.parseInt("3") || collection.getPaymentType() == Integer.parseInt("5")) {
                collectionChequesDTO paymentDetails_cash = new collectionChequesDTO();
                EditText editText = (EditText) childAt.findViewById(R.id.edt_cash_amount);
                editText.setTextColor(ColorUtil.getInstance().getC7());
                try {
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView,
                                getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                        return false;
                    } else if (Float.parseFloat(editText.getText().toString()) != Float.parseFloat(tvTotalpayCost.getText().toString())) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView,
                                getString(R.string.total_amount_error), ColorUtil.getInstance().getC11());
                        return false;
                    } else {
                        paymentDetails_cash.setAmount(Float.parseFloat(editText.getText().toString()));
                    }
                } catch (NumberFormatException e) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                    return false;
                }

                // A zero amount is rejected even when it matches a zero payable total.
                if (paymentDetails_cash.getAmount() == 0) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                    return false;
                }
                totalAmount_cheque = paymentDetails_cash.getAmount();
                paymentDetails.add(paymentDetails_cash);
            }

            collection.setPaymentDetail(paymentDetails);
            collection.setTotalAmount(totalAmount_cheque);
            collectionArrayList.add(collection);
        }
        // These rows replace any collection loaded earlier, so a reopened quotation submits the
        // receipts currently on screen.
        submitSalesData.setCollection(collectionArrayList);

        // On an invoice, the receipt totals must equal total sales cost minus discount; parts of
        // 1180, a discount of 80 and one cheque of 1100 pass. A quotation skips this check.
        float totalAmount_receipt = 0;
        for (int z = 0; z < submitSalesData.getCollection().size(); z++) {
            totalAmount_receipt = totalAmount_receipt + submitSalesData.getCollection().get(z).getTotalAmount();
        }
        if (totalAmount_receipt != (submitSalesData.getTotalSalesCost() - submitSalesData.getDiscountAmt()) && isAmcPurchased.equals("Y")) {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.total_amount_error), ColorUtil.getInstance().getC11());
            return false;
        }

        // The discount may not exceed the part total shown: 200 against 150 fails, and text that
        // does not parse as a number also fails.
        if (!TextUtils.isEmpty(edDiscount.getText().toString()) && !TextUtils.isEmpty(edDiscount.getText().toString().trim())
                && !TextUtils.isEmpty(tvTotalPartCost.getText().toString()) && !TextUtils.isEmpty(tvTotalPartCost.getText().toString().trim())) {
            try {
                if (Float.parseFloat(edDiscount.getText().toString()) > Float.parseFloat(tvTotalPartCost.getText().toString())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.discount_error), ColorUtil.getInstance().getC11());
                    return false;
                }
            } catch (NumberFormatException e) {
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        getString(R.string.discount_error), ColorUtil.getInstance().getC11());
                return false;
            }
        }
        // A signature and an invoice date are checked last. The date is stored only by onDateSet,
        // so it must have been picked.
        if (signaturePad.isEmpty()) {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.signature_error), ColorUtil.getInstance().getC11());
            return false;
        } else if (TextUtils.isEmpty(submitSalesData.getInvoiceDate())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.invoice_date_error), ColorUtil.getInstance().getC11());
            return false;
        }

        return true;
    }

    private void showReceiptSourceDialog(View view) {
        // Remembers the tapped row's source TextView so that onItemSelect writes the choice into
        // that row.
        tv_receipt_sources = (TextView) view.findViewById(R.id.tv_receipt_source);
        tv_receipt_sources.setTextColor(ColorUtil.getInstance().getC7());
        String selectedItem = tv_receipt_sources.getText().toString();
        receiptSourceSelectedPosition = 0;
        if (!TextUtils.isEmpty(selectedItem)) {
            PopUpValues valueselect = new PopUpValues();
            valueselect.setName(selectedItem);
            receiptSourceSelectedPosition = receipt_source_list.indexOf(valueselect);
        }
        // A name not found in the list gives -1, which is turned into 0 so the dialog opens at the
        // top.
        receiptSourceSelectedPosition = receiptSourceSelectedPosition == -1 ? 0 : receiptSourceSelectedPosition;
        CustomPopupListDialog popReceiptSource = new CustomPopupListDialog(getActivity(),
                "receipt_source_list", receiptSourceSelectedPosition, receipt_source_list, this, false, getString(R.string.receipt_source));
        popReceiptSource.show();
    }

    private void showBankNameDialog(View view) {
        // onItemSelect writes the chosen name into this row's TextView under the shared
        // "bank_name_list" key. The start position is looked up from tv_service_types, and while
        // that field is unset it stays 0.
        tv_bank_names = (TextView) view.findViewById(R.id.tv_bank_name);

        String selectedItem = tv_service_types != null ? tv_service_types.getText().toString() : null;
        bankNameSelectedPosition = 0;
        if (!TextUtils.isEmpty(selectedItem)) {
            PopUpValues valueselect = new PopUpValues();
            valueselect.setName(selectedItem);
            bankNameSelectedPosition = service_type_list.indexOf(valueselect);
        }
        bankNameSelectedPosition = bankNameSelectedPosition == -1 ? 0 : bankNameSelectedPosition;
        // isEwallet, set by the last cash, cheque or e-wallet choice, decides whether wallets or
        // banks are offered.
        if(isEwallet) {
            CustomPopupListDialog popbankname = new CustomPopupListDialog(getActivity(),
                    "bank_name_list", bankNameSelectedPosition, ewallet_list, this, false, getString(R.string.ewellet_type));
            popbankname.show();

        }else{
            CustomPopupListDialog popbankname = new CustomPopupListDialog(getActivity(),
                    "bank_name_list", bankNameSelectedPosition, bank_name_list, this, false, getString(R.string.bank_name));
            popbankname.show();
        }
    }

    private void showPaymentTypeDialog(View view) {
        // The tapped view's tag is the row index. The row's payment widgets are cached in fields
        // so that onItemSelect can show this row's cash box or cheque area.
        String tag_no = "receipt" + view.getTag();
        View v = llReceiptSource.findViewWithTag(tag_no);
        tv_payment_types = (TextView) v.findViewById(R.id.tv_payment_type);
        ll_cash_amount = (LinearLayout) v.findViewById(R.id.ll_cash_amount);
        ed_cash_amount = (EditText) v.findViewById(R.id.edt_cash_amount);
        rl_cheque_parts = (RelativeLayout) v.findViewById(R.id.rl_cheque_parts);
        String selectedItem = tv_payment_types.getText().toString();
        paymentTypeSelectedPosition = 0;
        if (!TextUtils.isEmpty(selectedItem)) {
            PopUpValues valueselect = new PopUpValues();
            valueselect.setName(selectedItem);
            paymentTypeSelectedPosition = payment_typelist.indexOf(valueselect);
        }
        paymentTypeSelectedPosition = paymentTypeSelectedPosition == -1 ? 0 : paymentTypeSelectedPosition;
        CustomPopupListDialog popPayment = new CustomPopupListDialog(getActivity(),
                "payment_typelist", paymentTypeSelectedPosition, payment_typelist, this, false, getString(R.string.payment_options));
        popPayment.show();
    }

    private void openDateTimePicker() {
        // Opens on today, because calendar is not moved after creation, and limits choices to the
        // range from ten seconds before now to one month ahead. The same picker serves both the
        // invoice date and cheque dates.
        dialog = new DatePickerDialog(getActivity(), (DatePickerDialog.OnDateSetListener) this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setCancelable(true);
        try {
            minCalendar.setTime(new Date());
        } catch (Exception e) {
            minCalendar.setTime(new Date());
        }
        dialog.getDatePicker().setMinDate(minCalendar.getTime().getTime() - 10000);
        maxCalendar.setTime(new Date());
        maxCalendar.add(Calendar.MONTH, 1);
        minCalendar.setTime(new Date());
        dialog.getDatePicker().setMinDate(minCalendar.getTime().getTime() - 10000);
        dialog.getDatePicker().setMaxDate(maxCalendar.getTime().getTime());
        dialog.show();
    }

    private void openImageDialog() {
        // The dialog reports the chosen document name and code through imageNameListner and asks
        // for permissions through onPermissionRequest; both are handled in this class.
        customImageDialog = new CustomImageDialog(getActivity(),
                getString(R.string.doc_type), "11", this, this);
        customImageDialog.show();
    }

    @Override
    public void onItemSelect(int pos, String type, String name, String code) {
        // The type string names the dialog that produced the choice.
        switch (type) {
            case "customerList":
                if (code == null) {
                    tvCustomerType.setText("");
                } else {
                    tvCustomerType.setText(name);
                }
                customerTypePos = pos;

                break;
            case "payment_typelist":
                // pos indexes payment_typelist, so the switch runs on the code of the chosen
                // entry. A POS code other than 3, 4, 5 or 7 matches no case, and only the name is
                // stored.
                String paymentType = payment_typelist.get(pos).getValue();
                switch (paymentType) {
                    case "3":
                        isEwallet = false;
                        // Cash and "5" show the cash box prefilled with total sales cost minus
                        // discount and locked, and drop any cheque sub-forms.
                        ll_cash_amount.setVisibility(View.VISIBLE);
                        ed_cash_amount.setText(String.valueOf(submitSalesData.getTotalSalesCost() - submitSalesData.getDiscountAmt()));
                        ed_cash_amount.setEnabled(false);
                        rl_cheque_parts.setVisibility(View.GONE);
                        ((LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts)).removeAllViews();
                        break;
                    case "5":
                        isEwallet = false;
                        ll_cash_amount.setVisibility(View.VISIBLE);
                        ed_cash_amount.setText(String.valueOf(submitSalesData.getTotalSalesCost() - submitSalesData.getDiscountAmt()));
                        ed_cash_amount.setEnabled(false);
                        rl_cheque_parts.setVisibility(View.GONE);
                        ((LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts)).removeAllViews();
                        break;
                    case "4":
                        isEwallet = false;
                        ll_cash_amount.setVisibility(View.GONE);
                        ((LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts)).removeAllViews();
                        rl_cheque_parts.setVisibility(View.VISIBLE);
                        // A first cheque form is added only when the choice differs from the row's
                        // current text. Picking the same type again clears the sub-forms and adds
                        // none; the add button then creates one.
                        if (!tv_payment_types.getText().toString().equals(name)) {
                            addFormChequesPart((LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts));
                        }
                        break;
                    case "7":
                        isEwallet = true;
                        ll_cash_amount.setVisibility(View.GONE);
                        ((LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts)).removeAllViews();
                        rl_cheque_parts.setVisibility(View.VISIBLE);
                        // Works the same way for e-wallet, using the e-wallet form layout.
                        if (!tv_payment_types.getText().toString().equals(name)) {
                            addFormEwalletPart((LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts));
                        }
                        break;
                }
                // Stored for the POS check in submitOnserver. The name is written to the row only
                // after the switch, so the comparisons above still see the old text.
                selectedPaymentMethod = name.trim();
                tv_payment_types.setText(name);
                paymentTypeSelectedPosition = pos;
                break;
            case "receipt_source_list":
                tv_receipt_sources.setText(name);
                receiptSourceSelectedPosition = pos;
                break;
            case "bank_name_list":
                tv_bank_names.setText(name);
                bankNameSelectedPosition = pos;
                break;
        }
    }

    private void addFormEwalletPart(LinearLayout ll_cheques_parts) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // The sub-form tag is "receipt_" plus the container's row index plus "_cheque_" plus its
        // position, so the first form in row 0 is "receipt_0_cheque_0". The remove button carries
        // the same string so onClick can find both the row and the form, and the first form's
        // remove button is hidden.
        View inflatedLayout = layoutInflater.inflate(R.layout.ewallet_form, null);
        int size = ll_cheques_parts.getChildCount();
        inflatedLayout.setTag("receipt_" + ll_cheques_parts.getTag() + "_cheque_" + size);
        View v_cheque_date = inflatedLayout.findViewById(R.id.ll_cheque_date);
        v_cheque_date.setTag(size);
        View v_bank_name = inflatedLayout.findViewById(R.id.ll_bank_name);
        v_bank_name.setTag(size);
        View v_remove_form = inflatedLayout.findViewById(R.id.remove_form_cheque_part);
        v_remove_form.setTag("receipt_" + ll_cheques_parts.getTag() + "_cheque_" + size);
        v_remove_form.setOnClickListener(this);
        if (ll_cheques_parts.getChildCount() == 0) {
            v_remove_form.setVisibility(View.INVISIBLE);
        }
        EditText edCashAmount = (EditText) inflatedLayout.findViewById(R.id.edt_cheque_amount);
        // The amount is prefilled with the payable total and locked; 1180 minus 80 gives "1100.0".
        edCashAmount.setText(String.valueOf(submitSalesData.getTotalSalesCost() - submitSalesData.getDiscountAmt()));
        edCashAmount.setEnabled(false);
        v_cheque_date.setOnClickListener(this);
        v_bank_name.setOnClickListener(this);
        Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into((ImageView) inflatedLayout.findViewById(R.id.check_date));
        ll_cheques_parts.addView(inflatedLayout);
    }

    private void addFormChequesPart(LinearLayout ll_cheques_parts) {
        LayoutInflater li = LayoutInflater.from(getActivity());
        // Built the same way as addFormEwalletPart, but with the cheque form layout.
        View inflatedLayout = li.inflate(R.layout.collection_cheques_form_layout, null);
        int size = ll_cheques_parts.getChildCount();
        inflatedLayout.setTag("receipt_" + ll_cheques_parts.getTag() + "_cheque_" + size);
        View v_cheque_date = inflatedLayout.findViewById(R.id.ll_cheque_date);
        v_cheque_date.setTag(size);
        View v_bank_name = inflatedLayout.findViewById(R.id.ll_bank_name);
        v_bank_name.setTag(size);
        View v_remove_form = inflatedLayout.findViewById(R.id.remove_form_cheque_part);
        v_remove_form.setTag("receipt_" + ll_cheques_parts.getTag() + "_cheque_" + size);
        v_remove_form.setOnClickListener(this);
        if (ll_cheques_parts.getChildCount() == 0) {
            v_remove_form.setVisibility(View.INVISIBLE);
        }
        EditText edCashAmount = (EditText) inflatedLayout.findViewById(R.id.edt_cheque_amount);
        edCashAmount.setText(String.valueOf(submitSalesData.getTotalSalesCost() - submitSalesData.getDiscountAmt()));
        edCashAmount.setEnabled(false);
        v_cheque_date.setOnClickListener(this);
        v_bank_name.setOnClickListener(this);
        Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into((ImageView) inflatedLayout.findViewById(R.id.check_date));

        ll_cheques_parts.addView(inflatedLayout);
    }

    private void updateTotalCost() {
        try {
            // Resets the receipts to one new row and switches to invoicing, so amounts prefilled
            // later by onItemSelect use the new total.
            llReceiptSource.removeAllViews();
            inflateReceiptView();
            radioInvoicing.setChecked(true);
            isAmcPurchased = "Y";
            float totalSalesCost = 0;
            // With a total sales cost of 1180 and a discount of "80", the part cost shows 1180.0,
            // the payable amount shows 1100.0, and 80 is stored as the discount. An empty discount
            // stores 0, and the payable amount then equals the part total. A discount that is not
            // a number throws after the part cost is shown; the exception is swallowed, leaving
            // the payable amount and the stored discount as they were.
            totalSalesCost = submitSalesData.getTotalSalesCost();
            tvTotalPartCost.setText(String.valueOf(totalSalesCost));

            if (!TextUtils.isEmpty(edDiscount.getText().toString()) && !TextUtils.isEmpty(edDiscount.getText().toString().trim())) {
                totalSalesCost = totalSalesCost - Float.parseFloat(edDiscount.getText().toString().trim());
                submitSalesData.setDiscountAmt(Float.parseFloat(edDiscount.getText().toString().trim()));
            } else {
                submitSalesData.setDiscountAmt(0);
            }
            tvTotalpayCost.setText(String.valueOf(totalSalesCost));
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The month is zero-based, as DatePicker reports it.
        String date = GlobalMethods.getAppointmentDate(year, monthOfYear, dayOfMonth, true);
        // "setStartDate" fills the invoice date on screen and in the singleton, and sets
        // startCalender and endDateCalender. Calendar rolls month plus 12 into the next year, so
        // month index 3 becomes month 3 of the following year.
        if (startDate.equalsIgnoreCase("setStartDate")) {
            yearStart = year;
            monthStart = monthOfYear;
            dayStart = dayOfMonth;
            tvInvoiceDate.setText(date);
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.set(yearStart, monthStart + 12, dayStart - 1);
            GlobalMethods.getAppointmentDate(calendarEnd.get(Calendar.YEAR), calendarEnd.get(Calendar.MONTH),
                    calendarEnd.get(Calendar.DAY_OF_MONTH), true);
            endDateCalender.set(yearStart, monthStart + 12, dayStart);
            startCalender.set(yearStart, monthStart, dayStart);
            submitSalesData.setInvoiceDate(date);
        } else if (startDate.equalsIgnoreCase("setCheckdate")) {
            // "setCheckdate" writes into the cheque date TextView captured when its row was
            // tapped.
            tv_cheque_dates.setText(date);
        }
    }

    private void setMonths(int year, int monthOfYear, int dayOfMonth) {
        try {
            DateTime startDateTime = new DateTime().withDate(startCalender.get(Calendar.YEAR),
                    startCalender.get(Calendar.MONTH), startCalender.get(Calendar.DAY_OF_MONTH));
            DateTime endDateTime = new DateTime().withDate(endDateCalender.get(Calendar.YEAR),
                    endDateCalender.get(Calendar.MONTH), endDateCalender.get(Calendar.DAY_OF_MONTH));
            Period months = new Period(startDateTime, endDateTime, PeriodType.months().withDaysRemoved());
            months.getMonths();
        } catch (Exception ex) {

        }
    }

    @Override
    public void onSuccess(BaseModel jsonObject) {
        // Only stops the spinner.
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
    }

    @Override
    public void onSuccess(BaseModel jsonObject, String resId) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
        // Only replies with WSState "1" are applied, and the tax breakup request is the only one
        // that uses a "db_" response id.
        if (jsonObject.getWSState().equalsIgnoreCase("1")) {
            if (resId.contains("db_")) {
                TexBreakUpModel texBreakUpModel = (TexBreakUpModel) jsonObject;
                if (texBreakUpModel != null) {
                    // The returned amount becomes both the part total and the sales cost. An IGST
                    // amount selects the IGST row; otherwise the CGST and SGST rows are shown.
                    // This overrides the state comparison made in onCreateView.
                    tvTotalPartCost.setText(texBreakUpModel.getAmount());
                    if (!TextUtils.isEmpty(texBreakUpModel.getAmount())) {
                        submitSalesData.setTotalSalesCost(Float.parseFloat(texBreakUpModel.getAmount()));
                    }
                    if (!TextUtils.isEmpty(texBreakUpModel.getIgstAmount())) {
                        llcgst.setVisibility(View.GONE);
                        llSgst.setVisibility(View.GONE);
                        llIgst.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(texBreakUpModel.getIgstAmount())) {
                            submitSalesData.setIgstAmount(Float.parseFloat(texBreakUpModel.getIgstAmount()));
                        }
                        if (!TextUtils.isEmpty(texBreakUpModel.getIgstPer())) {
                            submitSalesData.setIgstPer(Float.parseFloat(texBreakUpModel.getIgstPer()));
                        }
                        // Amounts and rates are shown to two decimals; 212.4 at 18 gives "212.40
                        // (18.00%)". String.format uses the default locale.
                        tvIgst.setText(String.format("%.2f", submitSalesData.getIgstAmount()) + " (" + String.format("%.2f", submitSalesData.getIgstPer()) + "%)");
                    } else {
                        llcgst.setVisibility(View.VISIBLE);
                        llSgst.setVisibility(View.VISIBLE);
                        llIgst.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(texBreakUpModel.getCgstAmount())) {
                            submitSalesData.setCgstAmount(Float.parseFloat(texBreakUpModel.getCgstAmount()));
                        }
                        if (!TextUtils.isEmpty(texBreakUpModel.getCgstPer())) {
                            submitSalesData.setCgstPer(Float.parseFloat(texBreakUpModel.getCgstPer()));
                        }

                        if (!TextUtils.isEmpty(texBreakUpModel.getSgstAmount())) {
                            submitSalesData.setSgstAmount(Float.parseFloat(texBreakUpModel.getSgstAmount()));
                        }
                        if (!TextUtils.isEmpty(texBreakUpModel.getSgstPer())) {
                            submitSalesData.setSgstPer(Float.parseFloat(texBreakUpModel.getSgstPer()));
                        }
                        tvCgst.setText(String.format("%.2f", submitSalesData.getCgstAmount()) + " (" + String.format("%.2f", submitSalesData.getCgstPer()) + "%)");
                        tvSgst.setText(String.format("%.2f", submitSalesData.getSgstAmount()) + " (" + String.format("%.2f", submitSalesData.getSgstPer()) + "%)");
                    }

                    // Recomputes the payable amount and rebuilds the receipt rows from the new
                    // sales cost.
                    updateTotalCost();
                }
            }
        }
    }

    private void confirmDialog(final AmcResponsemodel jsonObject) {
        // The reply can arrive after the fragment was removed, and getString needs an attached
        // fragment.
        if (!isAdded()) {
            return;
        }
        // With a sales id, the user confirms a dialog that shows it; a success snackbar then
        // appears and the fragment pops after two seconds. Without one, the snackbar and the
        // delayed pop happen at once.
        if (!TextUtils.isEmpty(jsonObject.getSalesId())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.alert));
            builder.setCancelable(false);
            builder.setMessage(String.format(getString(R.string.contract_no), jsonObject.getSalesId())).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                if (getActivity() != null)
                                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 2000);
                }
            }).show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        if (getActivity() != null)
                            getActivity().getSupportFragmentManager().popBackStackImmediate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 2000);
        }
    }

    @Override
    public void onSuccess(BaseModel jsonObject, int requestCode) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
        // Request codes: 80 for POS device details, 1 for submit, 3 for an existing sale, 2 for a
        // call lookup.
        switch (requestCode) {
            case 80:
                PosDeviceDetailsModel posDeviceDetailsModel = (PosDeviceDetailsModel) jsonObject;
                if (posDeviceDetailsModel != null) {
                    // Only the first device is used. Its user name initializes EzeAPI, and its
                    // mobile number later goes to PaymentDetailsActivity. When there is no device,
                    // the user is asked to choose another payment method.
                    if (posDeviceDetailsModel.getPOSDeviceDetailList() != null && posDeviceDetailsModel.getPOSDeviceDetailList().size() > 0) {
                        posDeviceDetailList = posDeviceDetailsModel.getPOSDeviceDetailList().get(0);
                        mobileNo=posDeviceDetailsModel.getPOSDeviceDetailList().get(0).getMobileNo();
                        InitialiZedevice(posDeviceDetailsModel.getPOSDeviceDetailList().get(0).getUserName());
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), llamc, getString(R.string.cant_proceed_select_another_paymentmethod), ColorUtil.getInstance().getC11());
                    }
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), llamc, getString(R.string.cant_proceed_select_another_paymentmethod), ColorUtil.getInstance().getC11());
                }
                break;
            case 1:
                if (jsonObject.getWSState().equalsIgnoreCase("1")) {
                    Log.d("PartSalesFragment:", "onSuccess REQUEST_TYPE1 response:" + jsonObject.toString());
                    AmcResponsemodel amcResponsemodel = (AmcResponsemodel) jsonObject;
                    // The confirmation and its delayed pop are scheduled before the uploads. The
                    // signature is then appended to imageList, so the image upload runs on every
                    // successful submit.
                    confirmDialog(amcResponsemodel);
                    getSignatureObject();
                    if (imageList.size() > 0) {
                        responseId = jsonObject.getResponseId();
                        salesId=amcResponsemodel.getSalesId();
                        GlobalMethods.submitImagesOnServer(getActivity(), responseId, imageList);
                        // For POS, PaymentDetailsActivity receives the server's payment request
                        // number, the amount of the first payment detail of the first receipt, and
                        // the payable total; its OK result pops this fragment.
                        if (selectedPaymentMethod.equals(getString(R.string.pos))) {
                            String requestId = amcResponsemodel.getPaymentRequestNo();
                            String totalamount = String.valueOf(submitSalesData.getCollection().get(0).getPaymentDetail().get(0).getAmount());
                            Intent intent = new Intent(getActivity(), PaymentDetailsActivity.class);
                            intent.putExtra("PAYMENT_REQUEST_NUMBER",requestId);
                            intent.putExtra("IS_FROM_PAYMENT_HISTORY", false);
                            intent.putExtra("isFromAMC", true);
                            intent.putExtra("contractNo",salesId);
                            intent.putExtra("amount",Float.valueOf(tvTotalpayCost.getText().toString()));
                            intent.putExtra("totalAmountCollection",totalamount);
                            intent.putExtra("invoice",invoiceno);
                            intent.putExtra("mobileNo",mobileNo);
                            intent.putExtra("receiptSourceId",invoiceSource);
                            startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                        }
                    }
                } else {
                    // A submit the server rejects keeps the form open and shows the server's
                    // message.
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                }

                break;
            case 3:
                if (jsonObject.getWSState().equalsIgnoreCase("1")) {
                    SalesDetailModel salesDetailModel = (SalesDetailModel) jsonObject;
                    if (salesDetailModel != null && salesDetailModel.getSubmitSalesDetail() != null
                            && salesDetailModel.getSubmitSalesDetail().size() > 0) {
                        // A sale already purchased ("Y") is shown read-only with its receipt
                        // summary; otherwise it stays an editable quotation.
                        String isAmcPurchased = salesDetailModel.getSubmitSalesDetail().get(0).getIsPurchased();
                        setOnSubmitSalesData(salesDetailModel);
                        if ("Y".equals(isAmcPurchased)) {
                            setTextOnViews(false);
                        } else {
                            setTextOnViews(true);
                        }
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView,
                                getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                    }
                }
                break;
            case 2:
                if (jsonObject.getWSState().equalsIgnoreCase("1")) {
                    CallListResponse callListResponse = (CallListResponse) jsonObject;
                    if (callListResponse.getCallList() != null && callListResponse.getCallList().size() > 0) {
                        setTextOnView(callListResponse);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView,
                                getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                    }
                }
                break;
        }
    }

    private void InitialiZedevice(String userName) {
        // prepareDevice is "false" here, and preparation is requested separately once initialize
        // returns OK in onActivityResult. A JSON error is only printed, and initialize still runs
        // with the fields put so far.
        JSONObject initEzePass = new JSONObject();
        Logger.getInstance().LogD("PartSale Fragment", "Pos payment Initialized", sharedPreference.getDbOfCurrentCompany());
        try {
            String posMode = AppConfig.getInstance().getPosAppMode().trim();
            initEzePass.put("prodAppKey", AppConfig.getInstance().getPosApiKey());
            initEzePass.put("demoAppKey", AppConfig.getInstance().getPosApiKey());
            initEzePass.put("merchantName", AppConfig.getInstance().getPosMerchantName());
            initEzePass.put("userName", userName);
            initEzePass.put("currencyCode", "INR");
            initEzePass.put("appMode", posMode);
            initEzePass.put("captureSignature", "true");
            initEzePass.put("prepareDevice", "false");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EzeAPI.initialize(getActivity(), REQUEST_CODE_INITIALIZE, initEzePass);
    }

    private void getPosDeviceDetails() {
        // User id and token are the only request fields; the reply comes back as request code 80.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", prefrence.getUserId());
            jsonObject.put("authToken", prefrence.getAuthToken());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();
            new ServerRequest(getActivity(),
                    Utility.getInstance().getBaseUrl() + "/getPOSDeviceDetail",
                    jsonObject,
                    80,
                    this,
                    PosDeviceDetailsModel.class).executeToServer();
        } else {
            // Offline, the error is shown and stopSppiner is called two seconds later.
            Utility.getInstance().showSnackBar(getActivity(), llamc, getString(R.string.network_error), ColorUtil.getInstance().getC11());
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ((LoginActivity) getActivity()).stopSppiner();
                }
            }, 2000);
        }
    }

    private void inflateReceiptView(boolean iSenable) {
        // Replaces the editable receipt rows with a read-only summary of the first collection
        // only: its invoice number, its MSTVTYPE description, the payment mode and the first
        // payment detail.
        llReceiptSource.removeAllViews();
        TextView tv_invoice_no = (TextView) parentView.findViewById(R.id.tv_invoice_no);
        TextView tv_invoice_source = (TextView) parentView.findViewById(R.id.tv_invoice_source);
        TextView tv_payment_mode = (TextView) parentView.findViewById(R.id.tv_payment_mode);
        TextView tv_amount = (TextView) parentView.findViewById(R.id.tv_amount);
        TextView tv_bank_name = (TextView) parentView.findViewById(R.id.tv_bank_name);
        TextView bankname = (TextView) parentView.findViewById(R.id.bankname);
        TextView tv_date = (TextView) parentView.findViewById(R.id.tv_date);
        TextView refrence = (TextView) parentView.findViewById(R.id.refrence);
        TextView tv_refrence_no = (TextView) parentView.findViewById(R.id.tv_refrence_no);
        TextView date = (TextView) parentView.findViewById(R.id.date);
        LinearLayout ll_ref_No = (LinearLayout) parentView.findViewById(R.id.ll_ref_no);
        LinearLayout ll_date = (LinearLayout) parentView.findViewById(R.id.ll_date);
        LinearLayout ll_bankName = (LinearLayout) parentView.findViewById(R.id.ll_bankName);
        LinearLayout ll_payment = (LinearLayout) parentView.findViewById(R.id.ll_payment);
        ll_payment.setVisibility(View.VISIBLE);
        if (submitSalesData.getCollection() != null && submitSalesData.getCollection().size() > 0) {
            masterDataTable invoiceNumbers = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("MSTVTYPE"), masterDataTableDao.Properties.LookupCode.eq(submitSalesData.getCollection().get(0).getReceiptSourceId())).unique();
            tv_invoice_no.setText(submitSalesData.getCollection().get(0).getReceiptNumber());
            if (invoiceNumbers != null) {
                tv_invoice_source.setText(invoiceNumbers.getDescription());
            }
            String paymentType = String.valueOf(submitSalesData.getCollection().get(0).getPaymentType());
            // Cash and "5" hide the reference, date and bank rows. Cheque and e-wallet relabel
            // those rows, and e-wallet shows the wallet description looked up by its code under
            // "EWALLET".
            switch (paymentType) {
                case "3":
                    tv_payment_mode.setText(getString(R.string.cash));
                    ll_ref_No.setVisibility(View.GONE);
                    ll_date.setVisibility(View.GONE);
                    ll_bankName.setVisibility(View.GONE);
                    date.setVisibility(View.GONE);
                    refrence.setVisibility(View.GONE);
                    bankname.setVisibility(View.GONE);

                    if (submitSalesData.getCollection().get(0).getPaymentDetail() != null && submitSalesData.getCollection().get(0).getPaymentDetail().size() > 0) {
                        tv_amount.setText(String.valueOf(submitSalesData.getCollection().get(0).getPaymentDetail().get(0).getAmount()));
                    }
                    break;
                case "4":
                    tv_payment_mode.setText(getString(R.string.cheque));
                    refrence.setText("Cheque No");
                    bankname.setText("Bank Name");
                    if (submitSalesData.getCollection().get(0).getPaymentDetail() != null && submitSalesData.getCollection().get(0).getPaymentDetail().size() > 0) {
                        tv_amount.setText(String.valueOf(submitSalesData.getCollection().get(0).getPaymentDetail().get(0).getAmount()));
                        tv_refrence_no.setText(String.valueOf(submitSalesData.getCollection().get(0).getPaymentDetail().get(0).getChequeNumber()));
                        tv_bank_name.setText(String.valueOf(submitSalesData.getCollection().get(0).getPaymentDetail().get(0).getBankName()));
                        tv_date.setText(String.valueOf(submitSalesData.getCollection().get(0).getPaymentDetail().get(0).getDate()));

                    }
                    break;
                case "5":
                    tv_payment_mode.setText(getString(R.string.pos));
                    ll_ref_No.setVisibility(View.GONE);
                    ll_date.setVisibility(View.GONE);
                    ll_bankName.setVisibility(View.GONE);
                    date.setVisibility(View.GONE);
                    refrence.setVisibility(View.GONE);
                    bankname.setVisibility(View.GONE);

                    if (submitSalesData.getCollection().get(0).getPaymentDetail() != null && submitSalesData.getCollection().get(0).getPaymentDetail().size() > 0) {
                        tv_amount.setText(String.valueOf(submitSalesData.getCollection().get(0).getPaymentDetail().get(0).getAmount()));
                    }
                    break;
                case "7":
                    tv_payment_mode.setText(getString(R.string.ewalet));
                    refrence.setText("Reference No");
                    bankname.setText("E-wallet Type");
                    if (submitSalesData.getCollection().get(0).getPaymentDetail() != null && submitSalesData.getCollection().get(0).getPaymentDetail().size() > 0) {
                        tv_amount.setText(String.valueOf(submitSalesData.getCollection().get(0).getPaymentDetail().get(0).getAmount()));
                        tv_refrence_no.setText(String.valueOf(submitSalesData.getCollection().get(0).getPaymentDetail().get(0).getChequeNumber()));
                        tv_date.setText(String.valueOf(submitSalesData.getCollection().get(0).getPaymentDetail().get(0).getDate()));
                        masterDataTable ewallet_type = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("EWALLET"),
                                masterDataTableDao.Properties.LookupCode.eq(submitSalesData.getCollection().get(0).getPaymentDetail().get(0).geteWalletId()))
                                .unique();
                        if (ewallet_type != null) {
                            tv_bank_name.setText(String.valueOf(ewallet_type.getDescription()));
                        }
                    }
                    break;
            }
        }
    }

    private void setTextOnViews(boolean iSenable) {
        // Called from a server reply, which may arrive after the fragment has been detached.
        if (getActivity() == null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Fills every field from the singleton loaded by setOnSubmitSalesData. iSenable true keeps
        // a quotation editable; false locks an invoiced sale.
        tvCustName.setText(submitSalesData.getCustomerName());
        tvCustMobile.setText(submitSalesData.getCustomerMobile());
        tvCustEmail.setText(submitSalesData.getEmailId());
        tvAddress.setText(submitSalesData.getCustomerAddress1());
        edLandmark.setText(submitSalesData.getLandmark());
        area.setText(submitSalesData.getCustomerArea());
        city.setText(submitSalesData.getCustomerCity());
        tvState.setText(submitSalesData.getCustomerState());
        edPin.setText(submitSalesData.getCustomerPincode());
        et_cgstn.setText(submitSalesData.getCustomerGSTNo());
        et_spdinvoiceno.setText(submitSalesData.getSpdInvoiceNo());
        et_spdinvoiceno.setEnabled(iSenable);
        et_cgstn.setEnabled(iSenable);
        setPartListAdapter(iSenable);
        inflateView();
        inflatePartView();
        etCallId.setText(submitSalesData.getCallId());
        etCallId.setEnabled(iSenable);
        tvTotalPartCost.setText(String.valueOf(submitSalesData.getTotalSalesCost()));
        tvTotalpayCost.setText(String.valueOf(submitSalesData.getTotalSalesCost() - submitSalesData.getDiscountAmt()));
        // Setting the discount fires the watcher, which runs updateTotalCost: it rebuilds one
        // receipt row, checks invoicing and sets isAmcPurchased to "Y". The branch below must stay
        // after this line, so that it can replace that row with the summary or restore quotation
        // mode and remove the row.
        edDiscount.setText(String.valueOf(submitSalesData.getDiscountAmt()));
        edDiscount.setEnabled(iSenable);
        signaturePad.setEnabled(iSenable);
        imgAttachBtn.setEnabled(iSenable);
        llInvoiceDate.setEnabled(iSenable);
        tvInvoiceDate.setText(submitSalesData.getInvoiceDate());
        if (!iSenable) {
            radioInvoicing.setChecked(true);
            radioQuotation.setChecked(false);
            tvSubmit.setVisibility(View.GONE);
            tvTaxBreakup.setVisibility(View.GONE);
            addPart.setVisibility(View.GONE);
            inflateReceiptView(iSenable);
            isAmcPurchased = "Y";
            tvCustName.setEnabled(iSenable);
            tvCustMobile.setEnabled(iSenable);
            tvCustEmail.setEnabled(iSenable);
            tvAddress.setEnabled(iSenable);
            edLandmark.setEnabled(iSenable);
            area.setEnabled(iSenable);
            city.setEnabled(iSenable);
            tvState.setEnabled(iSenable);
            edPin.setEnabled(iSenable);
            llCustomerType.setEnabled(iSenable);
        } else {
            radioQuotation.setChecked(true);
            radioInvoicing.setChecked(false);
            isAmcPurchased = "N";
            llReceiptSource.removeAllViews();
            tvSubmit.setVisibility(View.VISIBLE);
            tvTaxBreakup.setVisibility(View.VISIBLE);
            addPart.setVisibility(View.VISIBLE);
        }
        // The radios are disabled together with the group, so a locked sale cannot switch mode.
        radioInvoicing.setEnabled(iSenable);
        radioQuotation.setEnabled(iSenable);
        radiogroup.setEnabled(iSenable);
    }

    private void setOnSubmitSalesData(SalesDetailModel salesDetailModel) {
        // Copies the first sale detail into the singleton. Numeric fields are parsed only when
        // non-empty, so an empty value leaves the singleton's field as it was.
        submitSalesData.setCallId(salesDetailModel.getSubmitSalesDetail().get(0).getCallId());
        submitSalesData.setCustomerCode(salesDetailModel.getSubmitSalesDetail().get(0).getCustomerCode());
        submitSalesData.setCustomerName(salesDetailModel.getSubmitSalesDetail().get(0).getCustomerName());
        submitSalesData.setEmailId(salesDetailModel.getSubmitSalesDetail().get(0).getEmailId());
        submitSalesData.setCustomerMobile(salesDetailModel.getSubmitSalesDetail().get(0).getCustomerMobile());
        submitSalesData.setCustomerAddress1(salesDetailModel.getSubmitSalesDetail().get(0).getCustomerAddress1());
        submitSalesData.setCustomerAddress2(salesDetailModel.getSubmitSalesDetail().get(0).getCustomerAddress2());
        submitSalesData.setCustomerArea(salesDetailModel.getSubmitSalesDetail().get(0).getCustomerArea());
        submitSalesData.setLandmark(salesDetailModel.getSubmitSalesDetail().get(0).getLandmark());
        submitSalesData.setCustomerState(salesDetailModel.getSubmitSalesDetail().get(0).getCustomerState());
        submitSalesData.setCustomerCity(salesDetailModel.getSubmitSalesDetail().get(0).getCustomerCity());
        submitSalesData.setCustomerPincode(salesDetailModel.getSubmitSalesDetail().get(0).getCustomerPincode());
        if (!TextUtils.isEmpty(salesDetailModel.getSubmitSalesDetail().get(0).getTotalSalesCost())) {
            submitSalesData.setTotalSalesCost(Float.parseFloat(salesDetailModel.getSubmitSalesDetail().get(0).getTotalSalesCost()));
        }
        submitSalesData.setInvoiceDate(salesDetailModel.getSubmitSalesDetail().get(0).getInvoiceDate());
        submitSalesData.setIsPurchased(salesDetailModel.getSubmitSalesDetail().get(0).getIsPurchased());
        if (!TextUtils.isEmpty(salesDetailModel.getSubmitSalesDetail().get(0).getIgstPer())) {
            submitSalesData.setIgstPer(Float.parseFloat(salesDetailModel.getSubmitSalesDetail().get(0).getIgstPer()));
        }
        if (!TextUtils.isEmpty(salesDetailModel.getSubmitSalesDetail().get(0).getIgstAmount())) {
            submitSalesData.setIgstAmount(Float.parseFloat(salesDetailModel.getSubmitSalesDetail().get(0).getIgstAmount()));
        }
        if (!TextUtils.isEmpty(salesDetailModel.getSubmitSalesDetail().get(0).getCgstPer())) {
            submitSalesData.setCgstPer(Float.parseFloat(salesDetailModel.getSubmitSalesDetail().get(0).getCgstPer()));
        }
        if (!TextUtils.isEmpty(salesDetailModel.getSubmitSalesDetail().get(0).getCgstAmount())) {
            submitSalesData.setCgstAmount(Float.parseFloat(salesDetailModel.getSubmitSalesDetail().get(0).getCgstAmount()));
        }
        if (!TextUtils.isEmpty(salesDetailModel.getSubmitSalesDetail().get(0).getSgstPer())) {
            submitSalesData.setSgstPer(Float.parseFloat(salesDetailModel.getSubmitSalesDetail().get(0).getSgstPer()));
        }
        if (!TextUtils.isEmpty(salesDetailModel.getSubmitSalesDetail().get(0).getSgstAmount())) {
            submitSalesData.setSgstAmount(Float.parseFloat(salesDetailModel.getSubmitSalesDetail().get(0).getSgstAmount()));
        }
        if (!TextUtils.isEmpty(salesDetailModel.getSubmitSalesDetail().get(0).getDiscountAmt())) {
            submitSalesData.setDiscountAmt(Float.parseFloat(salesDetailModel.getSubmitSalesDetail().get(0).getDiscountAmt()));
        }
        submitSalesData.setCustomerGSTNo(salesDetailModel.getSubmitSalesDetail().get(0).getCustomerGSTNo());
        submitSalesData.setSpdInvoiceNo(salesDetailModel.getSubmitSalesDetail().get(0).getSpdInvoiceNo());

        // Products and collections are rebuilt as new lists, replacing whatever the singleton
        // held; setTextOnViews then gives the new product list to the part adapter.
        ArrayList<SubmitSalesData.Product> productsArrayList = new ArrayList<>();
        for (SalesDetailModel.Product product : salesDetailModel.getSubmitSalesDetail().get(0).getProduct()) {
            SubmitSalesData.Product productObj = new SubmitSalesData.Product();
            productObj.setBrand(product.getBrand());
            productObj.setPartCode(product.getPartCode());
            productObj.setPartCost(product.getPartCost());
            productObj.setPartUnitPrice(product.getPartUnitPrice());
            productObj.setQuantity(product.getQuantity());
            productObj.setSeqNumber(product.getSeqNumber());
            productObj.setIsPurchased(product.getIsPurchased());
            productsArrayList.add(productObj);
        }
        submitSalesData.setProduct(productsArrayList);
        ArrayList<collectionReceiptsDTO> collectionList = new ArrayList<>();
        if (salesDetailModel.getSubmitSalesDetail().get(0).getCollection() != null) {
            for (SalesDetailModel.Collection cdto : salesDetailModel.getSubmitSalesDetail().get(0).getCollection()) {
                collectionReceiptsDTO collection = new collectionReceiptsDTO();
                collection.setReceiptNumber(cdto.getReceiptNumber());
                // Payment type, total and receipt source are parsed as numbers when present; each
                // payment detail keeps its wallet id, bank, cheque number and date as strings.
                if (!TextUtils.isEmpty(cdto.getPaymentType())) {
                    collection.setPaymentType(Integer.parseInt(cdto.getPaymentType()));
                }
                if (!TextUtils.isEmpty(cdto.getTotalAmount())) {
                    collection.setTotalAmount(Float.parseFloat(cdto.getTotalAmount()));
                }
                if (!TextUtils.isEmpty(cdto.getReceiptSourceId())) {
                    collection.setReceiptSourceId(Integer.parseInt(cdto.getReceiptSourceId()));
                }
                ArrayList<collectionChequesDTO> paymentDetailsArrayList = new ArrayList<>();
                for (SalesDetailModel.PaymentDetails phto : cdto.getPaymentDetail()) {
                    collectionChequesDTO paymentDetails = new collectionChequesDTO();
                    if (!TextUtils.isEmpty(phto.getAmount())) {
                        paymentDetails.setAmount(Float.parseFloat(phto.getAmount()));
                    }
                    paymentDetails.seteWalletId(phto.geteWalletId());
                    paymentDetails.setBankName(phto.getBankName());
                    paymentDetails.setChequeNumber(phto.getChequeNumber());
                    paymentDetails.setDate(phto.getDate());
                    paymentDetailsArrayList.add(paymentDetails);
                }
                collection.setPaymentDetail(paymentDetailsArrayList);
                collectionList.add(collection);
            }
        }
        submitSalesData.setCollection(collectionList);
    }

    private void setTextOnView(CallListResponse callListResponse) {
        // Fills the fields from the first call in the reply; the call id keeps the text already
        // typed, trimmed.
        tvCustName.setText(callListResponse.getCallList().get(0).getCustomerName());
        submitSalesData.setCustomerName(callListResponse.getCallList().get(0).getCustomerName());
        tvCustCode.setText(callListResponse.getCallList().get(0).getCustomerCode());
        submitSalesData.setCustomerCode(callListResponse.getCallList().get(0).getCustomerCode());
        tvCustMobile.setText(callListResponse.getCallList().get(0).getCustomerRegisteredNumber());
        submitSalesData.setCustomerMobile(callListResponse.getCallList().get(0).getCustomerRegisteredNumber());
        tvAddress.setText(callListResponse.getCallList().get(0).getAddress());
        submitSalesData.setCustomerAddress1(callListResponse.getCallList().get(0).getAddress());
        tvPriority.setText(callListResponse.getCallList().get(0).getCustomerPriority());
        etCallId.setText(etCallId.getText().toString().trim());
        submitSalesData.setCallId(etCallId.getText().toString().trim());
    }

    @Override
    public void onError(String errorCode) {

        ((LoginActivity) getActivity()).stopSppiner();
        // Both error callbacks stop the spinner and show the error code text as the message.
        Utility.getInstance().showSnackBar(getActivity(), parentView, errorCode, ColorUtil.getInstance().getC11());
    }

    @Override
    public void onNetworkError(String errorCode, String resId) {
        ((LoginActivity) getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, errorCode, ColorUtil.getInstance().getC11());
    }

    private void searchCallIdOnServer(String callId) {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            JSONObject jsonObject = JsonRequests.getCallClosureJson(prefrence.getUserId(), prefrence.getAuthToken(), callId);
            if (jsonObject != null) {
                ((LoginActivity) getActivity()).startSppiner();
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getCallList",
                        jsonObject, 2, this, CallListResponse.class).executeToServer();
            } else {
                ((LoginActivity) getActivity()).stopSppiner();
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        getString(R.string.error_mssg), ColorUtil.getInstance().getC11());

            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }


    @Override
    public void imageNameListner(String imagename, String code) {
        // Stored for the next DocumentAsyncTask started in onActivityResult.
        imageName = imagename;
        imageId = code;
    }

    @Override
    public void onPermissionRequest(int requestCode) {
        // 55 requests storage access and 56 requests camera access; the grant arrives in
        // onRequestPermissionsResult.
        switch (requestCode) {
            case 55:
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 55);
                break;
            case 56:
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 56);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a granted first permission continues, to the image dialog's camera or gallery
        // action, chosen by the permission name; a denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (permissions[0]) {
                case Manifest.permission.CAMERA:
                    customImageDialog.onClickCamera();
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    customImageDialog.onClickGallary();
                    break;
            }
        }
    }

    @Override
    public void removeImageFromList(int index, SubmitCallData.DocValue docValue) {

    }

    @Override
    public void onError(BaseModel jsonObject, String requestType) {
        // Stops the spinner only; no message is shown.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }

    @Override
    public void removeImageFromList(int index, int requestCode) {
        // index comes from the thumbnail adapter, whose order matches imageList.
        imageList.remove(index);
    }
}
