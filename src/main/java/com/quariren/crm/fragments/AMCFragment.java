/*
 * Runs a screen for registering an annual maintenance contract. It prefills customer fields from
 * the fragment arguments and builds one bathroom section per unit typed in the bathroom-count
 * field, each holding product rows. Each bathroom is priced from locally stored model prices, and
 * a tax breakup fetched from the server per bathroom drives the cost and tax totals. Picker
 * dialogs report back through onItemSelect, keyed by list name, while the tvActive* fields
 * remember which row opened the dialog. Receipt blocks with cash, cheque or e-wallet rows are
 * checked against the total before the data gathered in SubmitAmcData is posted as JSON; a POS
 * payment first runs the device initialise, prepare and incomplete-transaction steps through
 * onActivityResult. When opened from a quotation it loads an existing contract instead and shows
 * it, read-only when the arguments say it was purchased.
 */
package com.quariren.crm.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.AmcDetailModel;
import com.quariren.crm.gsonModels.PosDeviceDetailsModel;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.MasterDataFilter;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.AppIconTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.greenrobot.greendao.query.Query;
import org.json.JSONObject;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.fendania.api.EzeAPI;
import com.quariren.crm.AsynTaskClasses.DocumentAsyncTask;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.ParserString;
import fenraDor.DaoSession;
import fenraDor.modelMasterDao;
import java.util.Collections;
import java.util.Comparator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.content.Context;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.gsonModels.TexBreakUpModel;
import com.squareup.picasso.Picasso;
import java.io.File;
import android.widget.CompoundButton;
import android.view.WindowManager;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.fonts.Roboto_Light_Textview;
import com.quariren.crm.gsonModels.AmcResponsemodel;
import fenraDor.InvoiceInventoryTable;
import fenraDor.InvoiceInventoryTableDao;
import java.util.Date;
import com.quariren.crm.dto.collectionChequesDTO;
import com.quariren.crm.dto.collectionReceiptsDTO;
import android.widget.DatePicker;
import com.quariren.crm.gsonModels.BaseModel;
import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import com.quariren.crm.activity.PaymentDetailsActivity;
import com.quariren.crm.gsonModels.CallListResponse;
import org.json.JSONException;
import org.greenrobot.greendao.query.QueryBuilder;
import android.Manifest;
import android.content.pm.PackageManager;
import androidx.annotation.NonNull;

/**
 * One instance receives view clicks, list picks, date picks, server responses, picked image names,
 * permission requests and image removals, because it registers itself for each of these callback
 * interfaces. Every callback writes into the fields below or into the SubmitAmcData object, so the
 * fields act as the shared state between them.
 */
public class AMCFragment extends Fragment implements View.OnClickListener,AppConts, ListSelectListener, DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener, ImageNameListner, PermissionListener, RemoveImageListner
{
    /**
     * Root view inflated in onCreateView; every findViewById and most snackbars in this class are
     * anchored on it, so it must be set before any other setup runs.
     */
    private View parentView;
    /**
     * llamc is bound only at the end of onCreateView and serves only as the snackbar anchor for
     * POS and incomplete-transaction messages; ll_cash_amount is rebound to the current receipt
     * block each time showPaymentTypeDialog runs.
     */
    private LinearLayout llAmcType,productView,llCustType,llInvoice,llamc,llAmcStartDate,llAmcEndDate,llAmcStatus,llAddReceipt,ll_cash_amount,llInvoiceSource,llReceiptSource;
    private LinearLayout llCustomerType;
    private TextView tvAmcType,tvCustType,tvSubmit,tvCustCode;
    private TextView tvTotalSrvCharge,tvTotalPrtCharge,tvTotalAmcCost,tvTotalpayCost,tvAmcStartDate,tvAmcEndDate,tvAmcStatus,tvCustomerType;
    /**
     * Each points at the label of the row whose picker dialog is open. Click listeners set them
     * before opening a dialog, and onItemSelect reads their tags (the BathroomDetails object, or
     * the R.id.pos and R.id.child_count indices) to know which bathroom and product row to update.
     */
    private TextView tvActiveArea,tvActiveLoction,tvActiveModelPrice,tvActiveModelRange,tvActiveProductCat,tvActiveScheme,tvActiveSku,tvActiveSubCat;
    private EditText etCallId,tvCustName,tvAddress,tvCustEmail,city,area,tvState,edPin,edLandmark;
    private TextView etReceiptNo;
    private EditText edAddress2;
    private EditText ed_cash_amount;
    private EditText tvCustMobile;
    private EditText etNoOfBathroom;
    private EditText tvPeriodInMonth;
    /**
     * First POS device returned for request type 80; its model and serial number fill the alert
     * shown when device initialisation does not return OK.
     */
    private PosDeviceDetailsModel.POSDeviceDetailList posDeviceDetailList;
    private ImageView ivCallId,addReceipt,addInvoiceSource;
    /**
     * Filled from the submission response and passed to PaymentDetailsActivity on the POS path.
     */
    private String contractNo = "";
    /**
     * Popup choices built from master data. Each list that has rows starts with a "Select" entry
     * whose value is ParserString.SELECT_VALUE, so real entries start at index 1.
     */
    private ArrayList<PopUpValues> amcTypeLst;
    private ArrayList<PopUpValues> amcCustTypeLst,amcAreaLst;
    private ArrayList<PopUpValues> amcSchemeLst;
    private ArrayList<PopUpValues> customerTypeList;
    private ArrayList<PopUpValues> amcStatusLst;
    private ArrayList<PopUpValues> amcPaymentTypeLst;
    private ArrayList<PopUpValues> amcLocLst;
    private ArrayList<PopUpValues> amcProdCategory;
    private ArrayList<PopUpValues> amcBrandLst;
    private ArrayList<PopUpValues> amcSubCatLst;
    private ArrayList<PopUpValues> amcSKULst;
    private ArrayList<PopUpValues> amcModelRangeLst;
    private ArrayList<PopUpValues> amcInvoiceLst;
    /**
     * Static, so every instance of this fragment shares them; createObjects replaces each with a
     * new empty list every time the view is created, before refilling the ones it builds.
     */
    private static ArrayList<PopUpValues> service_type_list;
    private static ArrayList<PopUpValues> payment_option_list;
    private static ArrayList<PopUpValues> payment_typelist;
    private static ArrayList<PopUpValues> bank_name_list;
    private static ArrayList<PopUpValues> receipt_source_list;
    private static ArrayList<PopUpValues> ewallet_list;
    /**
     * Kept as a field so onRequestPermissionsResult can resume the gallery or camera action of the
     * dialog once the permission is granted.
     */
    private CustomImageDialog customImageDialog;
    private TextView tv_service_types, tv_receipt_sources,tv_payment_types, tv_bank_names, tv_cheque_dates, tv_amount,tv_payment_options,tv_total_charge;
    private ImageView imgAttachBtn;
    /**
     * State code of the logged-in user. Compared with custstateCode to choose the IGST display
     * (different states) or the CGST plus SGST display (same state), and sent with every tax
     * breakup request.
     */
    private int engState;
    private LinearLayout attachmentListDocuments;
    private CheckBox cbActiveCheckBoxcoveredInAMC;
    private RadioButton radioInvoicing, radioQuotation;
    private TextView tvPriority;
    /**
     * Compiled once in createObjects with one parameter slot for the model code; updateCost fills
     * the slot per SKU.
     */
    private Query<modelMaster> modelQuery;
    private List<masterDataTable> productCatList;
    private List<modelMaster> productModelLst;
    private List<masterDataTable> brandList;
    private List<masterDataTable> prodList;
    private RelativeLayout rl_cheque_parts;
    /**
     * Last chosen index per popup list, handed back to the dialog as the preselected row. The
     * brand, category, product and model positions are also compared with a new pick to decide
     * whether dependent choices must be cleared. These are shared by all bathrooms and rows.
     */
    private int amcTypePos = 0, amcCustTpePos = 0, amcLosPos = 0, amcAreaPos = 0,customerTypePos = 0, amcSchemePos = 0, amcStatusPos = 0, amcInvoicePos = 0, amcPsymentPos = 0, brandPosition = 0, prodCatPos = 0, prodPos = 0, modelPos = 0;
    private RadioGroup radiogroup;
    /**
     * minCalendar and maxCalendar bound the date picker; startCalender and endDateCalender are set
     * from the chosen AMC start date in onDateSet; calendar only gives the picker its opening
     * date.
     */
    private Calendar minCalendar, maxCalendar, endDateCalender, calendar, startCalender;
    /**
     * Object returned by SubmitAmcData.getInstance(). Every input on this screen is written into
     * it, and getAmcRegistrationJson serialises it on submission.
     */
    private SubmitAmcData submitAmcData;
    private SignaturePad signaturePad;
    private boolean isBranCodeChange;
    private LinearLayout llBathroomAndProductDetail, llBathroomAndProduct;
    private String responseId;
    private SharedPreference sharedPreference;
    private String invoiceno = "";
    private AppIconTable appIconTable;

    /**
     * Set by imageNameListner just before a document is picked and passed to DocumentAsyncTask
     * when the result arrives.
     */
    private String imageId, imageName;
    private ImageListAdapter adapter;
    /**
     * Chooses which list showBankNameDialog offers: true after payment code "7" is picked, false
     * after "3", "4" or "5".
     */
    private boolean isEwallet = false;
    /**
     * Codes of the most recent brand, product and model picks, used as filters when the next
     * dependent list is built: brandCode for sub-categories and models, productValue for products.
     * isAmcPurchased is "Y" in invoicing mode and "N" in quotation mode and is sent with the
     * submission.
     */
    private String brandCode = "",productValue = "",productCatCode = "",modelCode = "", isAmcPurchased = "Y";
    private int  paymentTypeSelectedPosition = 0,paymentOptionSelectedPosition = 0,bankNameSelectedPosition = 0, receiptSourceSelectedPosition = 0;
    /**
     * Documents uploaded after a successful submission: each picked attachment, plus the signature
     * that getSignatureObject appends at that time.
     */
    private ArrayList<SubmitCallData.DocValue> imageList;
    /**
     * Despite the name it holds a mode flag read by onDateSet: "setStartDate" for the AMC start
     * date or "setCheckdate" for a cheque date row.
     */
    private String startDate;
    private DatePickerDialog dialog;
    private CompanyPreference prefrence;
    /**
     * Customer state code, parsed from the "statecode" argument in createObjects.
     */
    private int custstateCode;
    private RecyclerView recycleView;
    private masterDataTableDao masterDataTbDao;
    private MasterDataFilter mstDataFilter;
    /**
     * updateInvoiceStatus uses the literals "1" and "4", the same values as these two constants,
     * when it moves an inventory row from one status to the other.
     */
    private static final String NOT_CONSUMNED_INVOICE = "1";
    private static final String CONSUMNED_INVOICE = "4";
    private static final String INVOICE_TYPE_SERVICE_ID_NO = "SI";
    private static final String EVENT_TYPE = "AMC";
    private static final String EVENT_TYPE1 = "AMC";
    private static final String DOC_ID = "101";
    /**
     * Display name of the last payment type picked on any receipt. submitOnserver compares it with
     * the R.string.pos label to decide whether submission goes through the POS device steps.
     */
    private String selectedPaymentMethod = "";
    /**
     * Copied from the invoice views only when a POS code is configured, and passed on to
     * PaymentDetailsActivity.
     */
    private String invoiceSource = "";
    private              TextView tvSgst;
    private              TextView tvCgst;
    private              TextView tvIgst;
    private              TextView igst;
    private              TextView cgst;
    private              TextView sgst;
    LinearLayout llIgst;
    LinearLayout llSgst;
    LinearLayout llcgst;
    EditText edDiscount;
    /**
     * Named request codes for the POS device steps; onActivityResult compares with the same
     * numbers written as literals.
     */
    private final int REQUEST_CODE_INITIALIZE = 10001;
    private final int REQUEST_CODE_PREPARE = 10002;
    private final int REQUEST_CODE_GET_INCOMPLETE_TXN = 10016;
    /**
     * Mobile number of the first POS device, forwarded to PaymentDetailsActivity.
     */
    private String mobileNo = "";

    /**
     * Parts of the chosen AMC start date, stored by onDateSet; month is zero-based as Calendar
     * gives it.
     */
    private int dayStart, dayEnd, monthStart, monthEnd, yearStart, yearEnd;
    private static final int MAXIMUM_MONTH_AMC = 1;

    /**
     * Setup order matters. findView binds the views that setIcon, createObjects and
     * inflateReceiptView use. createObjects creates submitAmcData and the list objects before
     * setTextOnView writes into them and before fetchAllList fills the lists in the background.
     * Until that background task finishes, the popup dialogs may find their lists empty.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,   Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.amc_fragment, container, false);
        findView();
        setIcon();
        createObjects();
        inflateReceiptView();
        fetchAllList();

        // Customer fields are prefilled from the arguments only when "isFromLogin" is exactly "N".
        if (getArguments().getString("isFromLogin").equals("N")) {
            setTextOnView();
        }
        // Uses recycleView, bound in findView and bound again in setTextOnView.
        setAdapter();
        // From a quotation, the existing contract is fetched and inflateView runs later from
        // setTextOnViews. Otherwise the bathroom-count watcher is attached now for a new entry.
        if(getArguments().getBoolean("isfromquotation")) {
            hitForAmcData();
        }
        else
            inflateView();


        // Bound last; later callbacks use it only as a snackbar anchor.
        llamc=parentView.findViewById(R.id.ll_amc);

        return parentView;
    }

    /**
     * Requests an existing contract by the "amcId" argument. The answer arrives in onSuccess with
     * request type 3, which loads it into submitAmcData and rebuilds the screen. Without network
     * it shows an error and leaves the screen after two seconds.
     */
    private void hitForAmcData() {
        if(Utility.getInstance().isNetworkConnected(getActivity()))
        {
            ((LoginActivity)getActivity()).startSppiner();

            // getAmcDataJson may return null; then the spinner is stopped and a generic error is
            // shown instead of sending.
            JSONObject jsonObject = JsonRequests.getAmcDataJson(prefrence.getAuthToken(),prefrence.getUserId(),getArguments().getString("amcId"));
            if (jsonObject!=null)
            {
                // The integer 3 is the request type that onSuccess(BaseModel, int) switches on to
                // treat the answer as an AmcDetailModel.
                ServerRequest request = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getAMCDetails",
                        jsonObject, 3, AMCFragment.this, AmcDetailModel.class);
                request.executeToServer();
            }
            else {
                ((LoginActivity)getActivity()).stopSppiner();
                Utility.getInstance().showSnackBar(getActivity(),parentView,getString(R.string.error_mssg),ColorUtil.getInstance().getC11());
            }
        }else {
            Utility.getInstance().showSnackBar(getActivity(),parentView,getString(R.string.network_error),ColorUtil.getInstance().getC11());
            // Leave the screen after the network error has been shown
            new Handler().postDelayed(new Runnable() {

                @Override

                public void run() {

                    try {
                        // The activity may be gone after the two-second delay, so it is checked
                        // before popping the back stack; any exception while popping is only
                        // printed.
                        if (getActivity() != null) {
                            getActivity().getSupportFragmentManager().popBackStackImmediate();
                        }

                    } catch (Exception ex) {

                        ex.printStackTrace();

                    }
                }

            }, 2000);
        }
    }

    /**
     * set text on view
     */
    private void setTextOnView() {

        // Binds the same list view that findView already bound.
        recycleView=parentView.findViewById(R.id.image_list);



        // Each customer argument is written both to its view and to submitAmcData.
        // createJsonRequest later copies most of these views back, but not the customer code or
        // the priority, so those reach the submission only through the setters here.
        tvCustName.setText(getArguments().getString("customerName"));
        submitAmcData.setCustomerName(getArguments().getString("customerName"));

        tvCustCode.setText(getArguments().getString("customerCode"));
        submitAmcData.setCustomerCode(getArguments().getString("customerCode"));

        tvCustMobile.setText(getArguments().getString("customerMobile"));
        submitAmcData.setCustomerRmn(getArguments().getString("customerMobile"));

        tvAddress.setText(getArguments().getString("customerAddress1"));
        submitAmcData.setAddress(getArguments().getString("customerAddress1"));
        // The priority argument is a lookup code. Its description from the CUSTPRTY master type is
        // shown, while the raw code is stored; an empty or unknown priority leaves the label blank
        // but is still stored as given.
        String priority = getArguments().getString("priority");
        if (!TextUtils.isEmpty(priority)) {

            masterDataTable data = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CUSTPRTY"), masterDataTableDao.Properties.LookupCode.eq(priority)).unique();
            if (data != null)
                tvPriority.setText(data.getDescription());
        }
        submitAmcData.setPriority(priority);
        etCallId.setText(getArguments().getString("callId"));
        submitAmcData.setCallId(getArguments().getString("callId"));


        // city, area, tvState, edPin and edLandmark are also bound in findView(); looking them up
        // again here returns the same views.
        city = parentView.findViewById(R.id.city);
        city.setText(getArguments().getString("city"));


        area = parentView.findViewById(R.id.tv_area);
        area.setText(getArguments().getString("area"));







        tvState = parentView.findViewById(R.id.tv_state);
        // The state argument is a lookup code under the STAT master type and only its description
        // is shown. createJsonRequest later sends the shown description, not the code, as the
        // customer state.
        String stateCode = getArguments().getString("state");
        masterDataTable data = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("STAT"),masterDataTableDao.Properties.LookupCode.eq(stateCode)).unique();
        if(data!=null)
            tvState.setText(data.getDescription());


        edPin = parentView.findViewById(R.id.ed_pin);
        String pinCode = getArguments().getString("pin");
        // The pin code is shown as given; no format check is made here or at submission.
        edPin.setText(pinCode);

        edLandmark = parentView.findViewById(R.id.tv_landmark);
        edLandmark.setText(getArguments().getString("landmark"));

        // These two views are bound only here, so the customer-type label and its click target
        // exist only when the arguments prefill the screen.
        tvCustomerType = parentView.findViewById(R.id.tv_cust_type_cust);
        llCustomerType = parentView.findViewById(R.id.ll_cust_type_cust);
        String customerType = getArguments().getString("customerType");

        // Customer type is matched on the master Value column, not on LookupCode, and the raw
        // argument is stored; createCustomerTypeList also uses Value as the option value, so both
        // stay consistent.
        masterDataTable data2 = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYPE"),masterDataTableDao.Properties.Value.eq(customerType)).unique();
        if(data2!=null)
            tvCustomerType.setText(data2.getDescription());
        submitAmcData.setCustomerTypeCustomer(customerType);

        // Routed to the ll_cust_type_cust case in onClick, which opens the customer-type dialog.
        llCustomerType.setOnClickListener(this);

        AppConfig dynamicColor = AppConfig.getInstance();
        // Each customer field is editable only when its AppConfig flag is exactly "TRUE"; any
        // other value greys the field with colour C13 and disables it. The same pattern repeats
        // below for mobile, area, city, pin code and state.
        if (!dynamicColor.getEditCustomerName().equals("TRUE")) {
            tvCustName.setTextColor(ColorUtil.getInstance().getC13());
            tvCustName.setEnabled(false);
        } else {
            tvCustName.setTextColor(ColorUtil.getInstance().getC7());
            tvCustName.setEnabled(true);
        }

        if (!dynamicColor.getEditCustomerMobileNo().equals("TRUE")) {
            tvCustMobile.setTextColor(ColorUtil.getInstance().getC13());
            tvCustMobile.setEnabled(false);
        } else {
            tvCustMobile.setTextColor(ColorUtil.getInstance().getC7());
            tvCustMobile.setEnabled(true);
        }

        if (!dynamicColor.getEditCustomerArea().equals("TRUE")) {
            area.setTextColor(ColorUtil.getInstance().getC13());
            area.setEnabled(false);
        } else {
            area.setTextColor(ColorUtil.getInstance().getC7());
            area.setEnabled(true);
        }

        if (!dynamicColor.getEditCustomerCity().equals("TRUE")) {
            city.setTextColor(ColorUtil.getInstance().getC13());
            city.setEnabled(false);
        } else {
            city.setTextColor(ColorUtil.getInstance().getC7());
            city.setEnabled(true);
        }

        if (!dynamicColor.getEditCustomerPincode().equals("TRUE")) {
            edPin.setTextColor(ColorUtil.getInstance().getC13());
            edPin.setEnabled(false);
        } else {
            edPin.setTextColor(ColorUtil.getInstance().getC7());
            edPin.setEnabled(true);
        }

        if (!dynamicColor.getEditCustomerState().equals("TRUE")) {
            tvState.setTextColor(ColorUtil.getInstance().getC13());
            tvState.setEnabled(false);
        } else {
            tvState.setTextColor(ColorUtil.getInstance().getC7());
            tvState.setEnabled(true);
        }
    }



    /**
     * Reads the two state codes, hides the tax rows that do not apply, resets submitAmcData's
     * lists and builds the payment, bank, e-wallet and receipt-source choices used by receipt
     * blocks. Everything here runs on the main thread before fetchAllList starts its background
     * work.
     */
    private void createObjects() {

        // Takes the first row of the user table. Both the user state and the "statecode" argument
        // must parse as integers, or view creation fails with a NumberFormatException.
        engState = Integer.parseInt(QuarirenApplication.getDaoSession().getUserTableDao().loadAll().get(0).getUserState());


        custstateCode = Integer.parseInt(getArguments().getString("statecode"));


        // Equal codes mean the user and customer are in the same state, so the IGST row is hidden
        // and CGST plus SGST stay; different codes hide the CGST and SGST rows instead. Example:
        // user state 27 and customer state 27 hides IGST; 27 and 29 hides CGST and SGST.
        if (engState == custstateCode) {
            igst.setVisibility(View.GONE);
            llIgst.setVisibility(View.GONE);

        } else {
            llcgst.setVisibility(View.GONE);
            cgst.setVisibility(View.GONE);
            sgst.setVisibility(View.GONE);
            llSgst.setVisibility(View.GONE);
        }


        // Set before fetchAllList runs, because the background list builders query through this
        // DAO.
        masterDataTbDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();

        payment_typelist = new ArrayList<>();
        mstDataFilter = new MasterDataFilter();
        payment_option_list = new ArrayList<>();
        receipt_source_list = new ArrayList<>();
        service_type_list = new ArrayList<>();
        bank_name_list = new ArrayList<>();
        ewallet_list = new ArrayList<>();

        // The bathroom and invoice lists are replaced with empty ones so rows left from an earlier
        // use of this object do not carry over; its other fields keep their values until something
        // overwrites them.
        submitAmcData = SubmitAmcData.getInstance();
        submitAmcData.setBathroomDetails(new ArrayList<>());
        submitAmcData.setInvoiceDetails(new ArrayList<>());

        amcTypeLst = new ArrayList<>();
        amcCustTypeLst = new ArrayList<>();
        amcLocLst = new ArrayList<>();
        minCalendar = Calendar.getInstance();
        maxCalendar = Calendar.getInstance();
        calendar = Calendar.getInstance();
        endDateCalender = Calendar.getInstance();
        startCalender = Calendar.getInstance();
        amcAreaLst = new ArrayList<>();
        customerTypeList = new ArrayList<>();
        amcSchemeLst = new ArrayList<>();
        amcStatusLst = new ArrayList<>();
        amcInvoiceLst = new ArrayList<>();
        amcPaymentTypeLst = new ArrayList<>();
        amcBrandLst = new ArrayList<>();
        amcSubCatLst = new ArrayList<>();
        imageList = new ArrayList<>();
        amcModelRangeLst = new ArrayList<>();
        amcSKULst = new ArrayList<>();
        prodList = new ArrayList<>();
        productCatList = new ArrayList<>();
        // CompanyPreference supplies the auth token and user id put into every server request;
        // SharedPreference supplies the current company database name and holds the last brand,
        // product and model codes.
        prefrence = new CompanyPreference(getActivity());
        sharedPreference = new SharedPreference(getActivity());

        DaoSession daoSession = QuarirenApplication.getDaoSession();
        // Built once with a placeholder value and reused by updateCost through setParameter(0,
        // sku), so each price lookup does not rebuild the query. Only models with DeleteFlag "F"
        // match.
        modelQuery = daoSession.getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Model.eq("?"),
                modelMasterDao.Properties.DeleteFlag.eq("F")).build();

        // Receipt sources come from RECEIPTS master rows. Unlike the popup lists built in the
        // background, this one gets no "Select" entry, so index 0 is a real source.
        List<masterDataTable> detail_data_list = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("RECEIPTS"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (detail_data_list.size() > 0) {
            for (masterDataTable masterData : detail_data_list) {
                PopUpValues option = new PopUpValues();
                option.setValue(masterData.getLookupCode());
                option.setName(masterData.getDescription());
                receipt_source_list.add(option);
            }
        }

        // Payment types are built in popup order: value "3" labelled cash and "4" labelled cheque
        // always, "7" labelled e-wallet only when AppConfig enables it, and a POS entry only when
        // a POS code is configured.
        PopUpValues option = new PopUpValues();
        option.setValue("3");
        option.setName(getString(R.string.cash));
        payment_typelist.add(option);


        option = new PopUpValues();
        option.setValue("4");
        option.setName(getString(R.string.cheque));
        payment_typelist.add(option);


        if (AppConfig.getInstance().getEwalletEnable().equals("TRUE")) {

            option = new PopUpValues();
            option.setValue("7");
            option.setName(getString(R.string.ewalet));
            payment_typelist.add(option);
        }
        // The POS entry's value is the configured POS code itself. isAllValidationPass parses
        // every payment value with Integer.parseInt, and onItemSelect only reshapes a receipt for
        // the values "3", "4", "5" and "7".
        if (!TextUtils.isEmpty(AppConfig.getInstance().getPosCode())) {

            option = new PopUpValues();
            option.setValue(AppConfig.getInstance().getPosCode());
            option.setName(getString(R.string.pos));
            payment_typelist.add(option);

        }

        // Banks are filtered by LookupType rather than MasterType, and this query has no
        // DeleteFlag condition, so every BANK row is offered.
        detail_data_list = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.LookupType.eq("BANK")).list();
        if (detail_data_list.size() > 0) {
            for (masterDataTable masterData : detail_data_list) {
                option = new PopUpValues();
                option.setValue(masterData.getLookupCode());
                option.setName(masterData.getDescription());
                bank_name_list.add(option);
            }
        }

        // E-wallet types come from EWALLET rows, again by LookupType and with no DeleteFlag
        // condition.
        detail_data_list = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.LookupType.eq("EWALLET")).list();
        if (detail_data_list.size() > 0) {
            for (masterDataTable masterData : detail_data_list) {
                option = new PopUpValues();
                option.setValue(masterData.getLookupCode());
                // The label has the form "(code) description", e.g. "(W1) Example";
                // isAllValidationPass later cuts the code back out from between the brackets, so
                // the code itself must not contain brackets.
                option.setName("(" + masterData.getLookupCode() + ")" + " " + masterData.getDescription());
                ewallet_list.add(option);
            }
        }

    }


    /**
     * The attached-document list scrolls horizontally; the adapter reports removals back through
     * removeImageFromList on this fragment.
     */
    private void setAdapter() {

        // The fragment is passed as the adapter's listener, so removals in the adapter reach
        // removeImageFromList here.
        adapter = new ImageListAdapter(getActivity(), AMCFragment.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);
    }



    /**
     * Builds the seven popup lists off the main thread while the activity spinner shows. The
     * dialogs check list size, so a click before this finishes shows the empty-list snackbar. The
     * spinner is stopped only if the fragment still has its activity.
     */
    private void fetchAllList() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((LoginActivity) getActivity()).startSppiner();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // Each builder appends to a list created in createObjects; running this task twice
                // on the same lists would append a second "Select" entry and every row again.
                createAMCTypeLst();
                createAMCCustLst();
                createAMCLocLst();
                createAmcAreaLst();
                createAMCSchemeLst();
                createAMCInvoiceLst();
                createCustomerTypeList();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (getActivity() != null) {
                    ((LoginActivity) getActivity()).stopSppiner();
                }
            }
        }.execute();
    }


    /**
     * Customer types use the master Value column as the option value, matching the lookup in
     * setTextOnView; the other lists use LookupCode. These rows are not sorted, so they appear in
     * query order.
     */
    private void createCustomerTypeList() {
        List<masterDataTable> detail_data_list = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYPE"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (detail_data_list.size() > 0) {
            PopUpValues option = new PopUpValues();
            option.setValue(ParserString.SELECT_VALUE);
            option.setName("Select");
            customerTypeList.add(option);
            for (masterDataTable masterData : detail_data_list) {
                option = new PopUpValues();
                option.setValue(masterData.getValue());
                option.setName(masterData.getDescription());
                customerTypeList.add(option);
            }
        }
    }


    /**
     * Area options are sorted by description with String.compareTo, which is case-sensitive:
     * "Zone" sorts before "annex" because uppercase letters come first.
     */
    private void createAmcAreaLst() {
        List<masterDataTable> masterTypeDataLst = masterDataTbDao.queryBuilder().
                where(masterDataTableDao.Properties.MasterType.eq("IBAREA"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (masterTypeDataLst.size() > 0) {
            PopUpValues option = new PopUpValues();
            option.setValue(ParserString.SELECT_VALUE);
            option.setName("Select");
            amcAreaLst.add(option);
            Collections.sort(masterTypeDataLst, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable e1, masterDataTable e2) {
                    return e1.getDescription().compareTo(e2.getDescription());
                }
            });
            for (masterDataTable mDataTable : masterTypeDataLst) {
                option = new PopUpValues();
                option.setValue(mDataTable.getLookupCode());
                option.setName(mDataTable.getDescription());
                amcAreaLst.add(option);
            }
        }
    }



    /**
     * Handles two kinds of document result and the three steps of the POS device flow. Each
     * document result is turned into a DocValue on a background task and added both to imageList
     * and to the adapter, so the two lists stay in the same order; a null result shows the upload
     * error with the configured size limit.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 1111 passes true as the first DocumentAsyncTask argument and 2222 passes false. In
        // both cases imageName and imageId must already have been set through imageNameListner.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            new DocumentAsyncTask(true, imageName, imageId,"AMC",getContext(),"") {
                @Override
                protected void onPreExecute() {
                    ((BaseActivity) getActivity()).startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue doc_value) {

                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).stopSppiner();
                    }
                    // The DocValue goes into imageList and into the adapter together;
                    // removeImageFromList relies on both having the same order.
                    if (doc_value != null) {
                        imageList.add(doc_value);
                        adapter.addObject(doc_value);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.file_upload_error, AppConts.UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());

                    }
                }
            }.execute(intent);
        } else if (requestCode == 2222 && resultCode == Activity.RESULT_OK) {
            try {
                if (getActivity() != null) {
                    if(intent.getData() != null){
                        // Keeps only the read-grant bit of the result flags and asks for a
                        // persistable permission, so the picked URI can still be read later;
                        // imageList is uploaded only after a successful submission. A failure here
                        // is logged and the document is still processed.
                        int takeFlags = intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION;
                        getActivity().getContentResolver().takePersistableUriPermission(intent.getData(), takeFlags);
                    }
                }
            } catch (Exception e) {
                Logger.getInstance().LogE("onactivityresult", Log.getStackTraceString(e), new SharedPreference(getActivity()).getDbOfCurrentCompany());
                GlobalMethods.logNonFatalError(e);
            }
            new DocumentAsyncTask(false, imageName, imageId,"AMC",getContext(),"") {
                @Override
                protected void onPreExecute() {
                    ((BaseActivity) getActivity()).startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue doc_value) {

                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).stopSppiner();
                    }
                    if (doc_value != null) {
                        imageList.add(doc_value);
                        adapter.addObject(doc_value);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.file_upload_error, AppConts.UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());

                    }
                }
            }.execute(intent);
        } else if (requestCode == 10001) {
            // First POS step: after initialisation returns OK, the device is prepared with code
            // 10002. Any other result shows an alert naming the expected device model and serial
            // number from posDeviceDetailList.
            if (resultCode == Activity.RESULT_OK) {
                //prepare device
                EzeAPI.prepareDevice(getActivity(), 10002);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.alert)).setCancelable(false)
                        .setMessage(getString(R.string.connect_device_to_model) + " :-" + posDeviceDetailList.getDeviceModel() + getString(R.string.and_Device_serial_no) + " :" + posDeviceDetailList.getDeviceSerialNo())
                        .setPositiveButton(getString(R.string.zxing_button_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).show();

            }
        } else if (requestCode == 10002) {
            //check for incomplete transaction
            if (resultCode == Activity.RESULT_OK) {
                // Second POS step: a prepared device triggers the incomplete-transaction check
                // with code 10016; a prepare that does not return OK ends the flow with no
                // message.
                EzeAPI.checkForIncompleteTransaction(getActivity(), 10016);
            }
        } else if (requestCode == 10016) {
            // Third POS step: OK means nothing is pending, so the contract is submitted. On
            // cancel, a "fail" status whose error code is NONCE_NOT_FOUND is also treated as
            // nothing pending and submits; any other cancel, or a response that cannot be parsed,
            // shows an error and nothing is sent.
            if (resultCode == Activity.RESULT_OK) {
                createJsonRequest();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                try {
                    if (intent.getExtras() != null && intent.getExtras().getString("response") != null) {
                        Logger.getInstance().LogD("REQUEST_CODE_GET_INCOMPLETE_TXN", intent.getExtras().getString("response"), sharedPreference.getDbOfCurrentCompany());
                        JSONObject jsonObject = new JSONObject(intent.getExtras().getString("response"));
                        // getJSONObject throws when "error" is missing, so that case lands in the
                        // catch below with its own message.
                        if ("fail".equalsIgnoreCase(jsonObject.getString("status"))) {
                            if (jsonObject.getJSONObject("error") != null) {
                                String errorCode = jsonObject.getJSONObject("error").getString("code");
                                if ("NONCE_NOT_FOUND".equalsIgnoreCase(errorCode)) {
                                    createJsonRequest();
                                    return;
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.getInstance().showSnackBar(getActivity(), llamc, "Error in check trnasaction " + e.getMessage(), ColorUtil.getInstance().getC11());
                    return;
                }
                Utility.getInstance().showSnackBar(getActivity(), llamc, "Error in check trnasaction", ColorUtil.getInstance().getC11());
            }
        }
    }


    /**
     * Invoice types come from MSTVTYPE master rows and are sorted by description the same way as
     * the area list.
     */
    private void createAMCInvoiceLst() {
        List<masterDataTable> masterTypeDataLst = masterDataTbDao.queryBuilder().
                where(masterDataTableDao.Properties.MasterType.eq("MSTVTYPE"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (masterTypeDataLst.size() > 0) {
            PopUpValues option = new PopUpValues();
            option.setValue(ParserString.SELECT_VALUE);
            option.setName("Select");
            amcInvoiceLst.add(option);
            Collections.sort(masterTypeDataLst, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable e1, masterDataTable e2) {
                    return e1.getDescription().compareTo(e2.getDescription());
                }
            });
            for (masterDataTable mDataTable : masterTypeDataLst) {
                option = new PopUpValues();
                option.setValue(mDataTable.getLookupCode());
                option.setName(mDataTable.getDescription());
                amcInvoiceLst.add(option);
            }
        }
    }


    private void createAMCStatusLst() {
        List<masterDataTable> masterTypeDataLst = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("AMCTYPE"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (masterTypeDataLst.size() > 0) {
            PopUpValues option = new PopUpValues();
            option.setValue(ParserString.SELECT_VALUE);
            option.setName("Select");
            amcTypeLst.add(option);
            Collections.sort(masterTypeDataLst, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable e1, masterDataTable e2) {
                    return e1.getDescription().compareTo(e2.getDescription());
                }
            });
            for (masterDataTable mDataTable : masterTypeDataLst) {
                option = new PopUpValues();
                option.setValue(mDataTable.getLookupCode());
                option.setName(mDataTable.getDescription());
                amcTypeLst.add(option);
            }
        }
    }


    /**
     * Scheme options from AMCSCME rows, sorted by description and led by a "Select" entry like the
     * other popup lists.
     */
    private void createAMCSchemeLst(){
       List<masterDataTable> amcSchemeLstTemp = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("AMCSCME"), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if(amcSchemeLstTemp.size() > 0){
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            amcSchemeLst.add(popUpValues);
            Collections.sort(amcSchemeLstTemp, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable obj1, masterDataTable obj2) {
                    return obj1.getDescription().compareTo(obj2.getDescription());
                }
            });
            for (masterDataTable item : amcSchemeLstTemp) {
                PopUpValues popUpValues2 = new PopUpValues();
                popUpValues2.setValue(item.getLookupCode());
                popUpValues2.setName(item.getDescription());
                amcSchemeLst.add(popUpValues2);
            }
        }
    }

    /**
     * Location options from IBLOC rows, sorted by description; the picked code becomes the
     * bathroom's location.
     */
    private void createAMCLocLst(){
        List<masterDataTable> amcLocLstTemp = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("IBLOC"), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if(amcLocLstTemp.size() > 0){
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            amcLocLst.add(popUpValues);
            Collections.sort(amcLocLstTemp, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable obj1, masterDataTable obj2) {
                    return obj1.getDescription().compareTo(obj2.getDescription());
                }
            });
            for (masterDataTable item : amcLocLstTemp) {
                PopUpValues popUpValues2 = new PopUpValues();
                popUpValues2.setValue(item.getLookupCode());
                popUpValues2.setName(item.getDescription());
                amcLocLst.add(popUpValues2);
            }
        }
    }

    /**
     * AMC customer-type options from AMCCSTP rows; these are separate from the CTYPE customer
     * types used for the customer itself.
     */
    private void createAMCCustLst(){
        List<masterDataTable> amcCstLstTemp = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("AMCCSTP"), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if(amcCstLstTemp.size() > 0){
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            amcCustTypeLst.add(popUpValues);
            Collections.sort(amcCstLstTemp, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable obj1, masterDataTable obj2) {
                    return obj1.getDescription().compareTo(obj2.getDescription());
                }
            });
            for (masterDataTable item : amcCstLstTemp) {
                PopUpValues popUpValues2 = new PopUpValues();
                popUpValues2.setValue(item.getLookupCode());
                popUpValues2.setName(item.getDescription());
                amcCustTypeLst.add(popUpValues2);
            }
        }
    }

    /**
     * AMC type options from AMCTYPE rows. updateInvoiceStatus later finds the chosen type in this
     * list by its displayed name to map it to an invoice type.
     */
    private void createAMCTypeLst(){
        List<masterDataTable> amcTypeLstTemp = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("AMCTYPE"), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if(amcTypeLstTemp.size() > 0){
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            amcTypeLst.add(popUpValues);
            Collections.sort(amcTypeLstTemp, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable obj1, masterDataTable obj2) {
                    return obj1.getDescription().compareTo(obj2.getDescription());
                }
            });
            for (masterDataTable item : amcTypeLstTemp) {
                PopUpValues popUpValues2 = new PopUpValues();
                popUpValues2.setValue(item.getLookupCode());
                popUpValues2.setName(item.getDescription());
                amcTypeLst.add(popUpValues2);
            }
        }
    }


    /**
     * Appends one receipt block. Its index is the current child count; that index becomes the tag
     * of the source, service-type, payment-type and detail parts and of the remove and add
     * buttons, so onClick can find the block again. The block's own tag is the receipt string
     * resource plus the index. Example: with one block present, the new block gets index 1.
     */
    private void inflateReceiptView() {
        View receiptView = LayoutInflater.from(getActivity()).inflate(R.layout.collection_receipt_cheques_set_item, null);
        // Read before the view is added, so the first block gets index 0.
        int receiptSize = llReceiptSource.getChildCount();
        receiptView.setTag(getString(R.string.receipt) + receiptSize);
        View cl1 = receiptView.findViewById(R.id.ll_receipt_source);
        View cl2 = receiptView.findViewById(R.id.ll_receipt_no);
        // The receipt source row carries the index, so the ll_receipt_source case in onClick can
        // reach this block.
        cl1.setTag(receiptSize);
        TextView tvForServiceType = receiptView.findViewById(R.id.tv_serviceType);
        TextView tvForCha = receiptView.findViewById(R.id.in);
        TextView tvForChaAmt = receiptView.findViewById(R.id.is );
        // The service-type row and its label are hidden; service types are not used on this
        // screen.
        tvForServiceType.setVisibility(View.GONE);
        tvForServiceType.setTextColor(ColorUtil.getInstance().getC4());
        View cl3 = receiptView.findViewById(R.id.ll_service_type);
        cl3.setVisibility(View.GONE);
        cl3.setTag(receiptSize);
        View cl4 = receiptView.findViewById(R.id.ll_payment_type);
        cl4.setTag(receiptSize);

        View cl6 = receiptView.findViewById(R.id.ll_cheque_detail_parts);
        cl6.setTag(receiptSize);

        EditText fifthRcno = (EditText)  receiptView.findViewById(R.id.edt_receipt_no);
        // Receipt numbers are forced to upper case as they are typed.
        fifthRcno.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        View ivrRemoveForms = receiptView.findViewById(R.id.remove_form_receipts_part);
        ivrRemoveForms.setTag(receiptSize);

        // Only the first block hides its remove button, so the form always keeps at least one
        // receipt block.
        if (llReceiptSource.getChildCount() == 0) {
            ivrRemoveForms.setVisibility(View.INVISIBLE);
        }

        // The receipt source and number rows and the two charge labels are hidden, so a new block
        // starts with only its payment type and detail area visible.
        cl1.setVisibility(View.GONE);
        cl2.setVisibility(View.GONE);
        tvForCha.setVisibility(View.GONE);
        tvForChaAmt.setVisibility(View.GONE);

        // The payment-type row reaches showPaymentTypeDialog through onClick, which finds this
        // block through the row's index tag.
        cl1.setOnClickListener(this);
        cl3.setOnClickListener(this);
        cl4.setOnClickListener(this);

        ivrRemoveForms.setOnClickListener(this);
        // The add button carries the index so the add_cheques case can find this block's detail
        // area and append another cheque row.
        View ivr2 = receiptView.findViewById(R.id.add_cheques);
        ivr2.setTag(receiptSize);
        ivr2.setOnClickListener(this);

        TextView tvTitle = receiptView.findViewById(R.id.in);
        tvTitle.setTextColor(ColorUtil.getInstance().getC4());
        TextView tvTitle2 = receiptView.findViewById(R.id.is);
        tvTitle2.setTextColor(ColorUtil.getInstance().getC4());
        tvForServiceType =  receiptView.findViewById(R.id.tv_serviceType);
        tvForServiceType.setTextColor(ColorUtil.getInstance().getC4());
        TextView tvpaymentType =  receiptView.findViewById(R.id.pm);
        tvpaymentType.setTextColor(ColorUtil.getInstance().getC4());

        // Added last, after every tag is set, so onClick never sees a half-built block.
        llReceiptSource.addView(receiptView);
    }


    /**
     * Binds views, applies theme colours and registers click listeners. Later setup methods
     * dereference these fields without checks, so this must run first in onCreateView.
     */
    private void findView() {
         llBathroomAndProductDetail = parentView.findViewById(R.id.ll_bathroom_and_product);
        llcgst = parentView.findViewById(R.id.ll_cgst);
         llIgst = parentView.findViewById(R.id.ll_igst);
         llSgst = parentView.findViewById(R.id.ll_sgst);
        llReceiptSource=parentView.findViewById(R.id.ll_add_receipt);
        etNoOfBathroom = parentView.findViewById(R.id.et_no_of_bathroom);
        edDiscount= parentView.findViewById(R.id.tv_discount);
        etNoOfBathroom.setTextColor(ColorUtil.getInstance().getC7());
        // Every discount edit reruns updateTotalCost, which also rebuilds the receipt section and
        // switches back to invoicing mode.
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

        // Bound here so setAdapter can attach the document adapter even when setTextOnView is
        // skipped.
        this.recycleView = (RecyclerView) parentView.findViewById(R.id.image_list);
        etCallId =parentView.findViewById(R.id.et_call_id);
        etCallId.setTextColor(ColorUtil.getInstance().getC7());
        tvCustCode =parentView.findViewById(R.id.tv_cust_code);
        tvCustEmail =parentView.findViewById(R.id.tv_cust_email);
        // The customer email is prefilled from the "emailId" argument in every mode, not only when
        // "isFromLogin" is "N".
        if(getArguments()!=null){
            tvCustEmail.setText(getArguments().getString("emailId"));
        }

        tvCgst =parentView.findViewById(R.id.tv_cgst);
        tvSgst =parentView.findViewById(R.id.tv_sgst);
        tvIgst =parentView.findViewById(R.id.tv_igst);
        cgst =parentView.findViewById(R.id.cgst);
        igst =parentView.findViewById(R.id.igst);
        sgst =parentView.findViewById(R.id.sgst);
        tvCustCode.setTextColor(ColorUtil.getInstance().getC13());
        tvCustMobile =parentView.findViewById(R.id.tv_cust_mobile);
        tvCustMobile.setTextColor(ColorUtil.getInstance().getC13());
        tvCustName =parentView.findViewById(R.id.tv_cust_name);
        tvCustName.setTextColor(ColorUtil.getInstance().getC13());
        tvAddress =parentView.findViewById(R.id.tv_address);
        city = parentView.findViewById(R.id.city);
        area = parentView.findViewById(R.id.tv_area);
        tvState = parentView.findViewById(R.id.tv_state);
        edPin = parentView.findViewById(R.id.ed_pin);
        edLandmark = parentView.findViewById(R.id.tv_landmark);
        tvPriority =parentView.findViewById(R.id.tv_priority);
        tvPriority.setTextColor(ColorUtil.getInstance().getC13());
        llAmcType =parentView.findViewById(R.id.ll_amc_type);
        tvAmcType =parentView.findViewById(R.id.tv_amc_type);
        tvAmcType.setTextColor(ColorUtil.getInstance().getC7());
        llCustType =parentView.findViewById(R.id.ll_cust_type);
        tvCustType =parentView.findViewById(R.id.tv_cust_type);
        tvCustType.setTextColor(ColorUtil.getInstance().getC7());
        // tvTotalAmcCost is bound to tv_total_pay_cost and tvTotalpayCost to tv_total_amc_cost. In
        // the code, tvTotalAmcCost holds the total after discount and tvTotalpayCost the total
        // before it.
        tvTotalAmcCost =parentView.findViewById(R.id.tv_total_pay_cost);
        tvTotalpayCost =parentView.findViewById(R.id.tv_total_amc_cost);
        tvTotalAmcCost.setTextColor(ColorUtil.getInstance().getC7());
        tvTotalpayCost.setTextColor(ColorUtil.getInstance().getC7());
        llAmcStatus=parentView.findViewById(R.id.ll_amc_status);
        tvAmcStatus =parentView.findViewById(R.id.tv_amc_status);
        tvAmcStatus.setTextColor(ColorUtil.getInstance().getC7());
        llAmcStartDate=parentView.findViewById(R.id.ll_amc_start_date);
        tvAmcStartDate =parentView.findViewById(R.id.tv_amc_start_date);
        tvAmcStartDate.setTextColor(ColorUtil.getInstance().getC7());

        tvPeriodInMonth =parentView.findViewById(R.id.tv_period_in_month);
        tvPeriodInMonth.setTextColor(ColorUtil.getInstance().getC7());
        llAmcEndDate=parentView.findViewById(R.id.ll_amc_end_date);
        tvAmcEndDate =parentView.findViewById(R.id.tv_amc_end_date);
        tvAmcEndDate.setTextColor(ColorUtil.getInstance().getC7());
        imgAttachBtn=parentView.findViewById(R.id.img_attach);
        llInvoice=parentView.findViewById(R.id.ll_invoice);

        etReceiptNo=parentView.findViewById(R.id.et_receipt_no);
        etReceiptNo.setTextColor(ColorUtil.getInstance().getC7());
        addReceipt=parentView.findViewById(R.id.add_receipt);
        tvSubmit=parentView.findViewById(R.id.tv_submit);
        signaturePad =parentView.findViewById(R.id.tv_signature);
        tvSubmit.setTextColor(ColorUtil.getInstance().getC1());
        radiogroup=parentView.findViewById(R.id.rg_invoicing_quotation);
        radioInvoicing=parentView.findViewById(R.id.radio_invoicing);
        radioQuotation=parentView.findViewById(R.id.radio_quotation);


        // All of these route to the shared onClick below.
        parentView.findViewById(R.id.add_receipt).setOnClickListener(this);
        parentView.findViewById(R.id.ll_amc_type).setOnClickListener(this);
        parentView.findViewById(R.id.ll_cust_type).setOnClickListener(this);

        // Switching between invoicing and quotation adds or removes receipt blocks in onClick.
        radioInvoicing.setOnClickListener(this);
        radioQuotation.setOnClickListener(this);
        // The clear button only empties the signature pad; an empty pad fails validation.
        parentView.findViewById(R.id.clear).setOnClickListener(this);
        llAmcStatus.setOnClickListener(this);
        llAmcStartDate.setOnClickListener(this);
        llAmcEndDate.setOnClickListener(this);
        llInvoice.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        imgAttachBtn.setOnClickListener(this);
        ((TextView)parentView.findViewById(R.id.cd)).setTextColor(ColorUtil.getInstance().getC3());
        ((TextView)parentView.findViewById(R.id.ci)).setTextColor(ColorUtil.getInstance().getC3());
        ((TextView)parentView.findViewById(R.id.cc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.cr)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.cn)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.ad)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.ar)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.c)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.s)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.p)).setTextColor(ColorUtil.getInstance().getC4());
        // Divider views take theme colour C14.
        parentView.findViewById(R.id.v).setBackgroundColor(ColorUtil.getInstance().getC14());
        ((TextView)parentView.findViewById(R.id.nob)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.at)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.ct)).setTextColor(ColorUtil.getInstance().getC4());
        parentView.findViewById(R.id.v2).setBackgroundColor(ColorUtil.getInstance().getC14());
        ((TextView)parentView.findViewById(R.id.tpc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.as)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.asd)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.pim)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.aed)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.in)).setTextColor(ColorUtil.getInstance().getC4());

        // The AMC period is fixed at twelve months
        tvPeriodInMonth.setText("12");
        // The field is disabled so the twelve-month period cannot be edited; createJsonRequest
        // sends "12" regardless of what is shown.
        tvPeriodInMonth.setEnabled(false);


    }


    /**
     * Takes the first icon row from the local icon table; with none, an empty AppIconTable is used
     * instead of null so the getters below can still be called. Picasso loads each icon
     * asynchronously and shows the placeholder until then.
     */
    private void setIcon(){
        // limit(1) fetches at most one row; only that row is used.
        List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconTableList.isEmpty()){
            appIconTable = appIconTableList.get(0);
        }else {
            appIconTable = new AppIconTable();
        }


        // The same appIconTable is reused later when bathroom and product rows are built, so this
        // must run before those.
        Picasso.with(getActivity()).load(appIconTable.getIc123()).placeholder(R.drawable.user_icon).into(imgAttachBtn);
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(addReceipt);
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(addReceipt);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_arrow_down));
        Picasso.with(getActivity()).load(appIconTable.getIc32()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_arrow_down1));
        Picasso.with(getActivity()).load(appIconTable.getIc32()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_arrow_down1_cust));
        Picasso.with(getActivity()).load(appIconTable.getIc32()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_arrow_down2));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_2));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_3));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_4));



    }


    /**
     * Saves the signature pad's bitmap to a file and appends it to imageList as a document named
     * "signature", with the same code and event type as DOC_ID and EVENT_TYPE. It runs after a
     * successful submission, just before the upload, so the signature goes with the other
     * attachments.
     */
    private void getSignatureObject()
    {

        // getSignatureBitmap is read at the time of the call, so whatever is on the pad when the
        // response arrives is what gets saved.
        File signatureFile = GlobalMethods.getSignatureFile(getContext(), signaturePad.getSignatureBitmap());
        SubmitCallData.DocValue docObject = GlobalMethods.getDocObj(getActivity(), "signature",
                "101", "AMC", signatureFile, ".png", signatureFile.getPath(), null, null, null);
        this.imageList.add(docObject);
    }


    /**
     * Attaches the watcher that rebuilds every bathroom section whenever the bathroom count
     * changes. Each change throws away the existing bathroom data and totals, including the
     * discount, so rows entered before are lost.
     */
    private void inflateView()
    {
        etNoOfBathroom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {

                String layoutInflaterService = Context.LAYOUT_INFLATER_SERVICE;
                LayoutInflater li = (LayoutInflater) getActivity().getSystemService(layoutInflaterService);
                // The data list and the section views are cleared together so BathroomDetails at
                // index i keeps matching section position i.
                submitAmcData.getBathroomDetails().clear();
                llBathroomAndProductDetail.removeAllViews();

                // Totals are blanked because they were computed from the sections being discarded.
                // Clearing the discount also fires its watcher, which runs updateTotalCost and
                // rebuilds the receipt section.
                tvTotalAmcCost.setText("");
                tvTotalpayCost.setText("");
                tvCgst.setText("");
                tvIgst.setText("");
                tvSgst.setText("");
                edDiscount.setText("");


                // A count above 10 only shows a snackbar and leaves no sections; 1 to 10 stores
                // the count and adds that many sections. Example: typing "3" creates sections #1
                // to #3, and a later edit to "2" rebuilds two fresh sections.
                if (s.toString() != null && s.toString().trim().length() > 0) {
                    if (Integer.parseInt(s.toString()) > 10) {
                                 Utility.getInstance().showSnackBar(getActivity(), parentView, getResources().getString(R.string.no_of_bathroom_limit), ColorUtil.getInstance().getC11());
                    } else {
                        submitAmcData.setNoOfBathroom(s.toString().trim());
                        // Sections are added in index order starting at 0, which
                        // inflateBathroomDetails needs because it reads back the element it just
                        // appended by that index.
                        for (int i = 0; i < Integer.parseInt(s.toString()); i++) {
                            inflateBathroomDetails(li, i);

                        Utility.getInstance().hideKeyBoard(getActivity());
                        }
                    }
                }
            }
        });

    }



    /**
     * Adds the bathroom section for index i and a new BathroomDetails to submitAmcData; i must
     * equal the list's size before the call. That object is the tag of the location, area, scheme
     * and cost views, and onItemSelect finds the bathroom again with indexOf on the tag. Each
     * section starts with one product row.
     */
    private void inflateBathroomDetails(LayoutInflater li, final int i)
    {
        final SubmitAmcData.BathroomDetails bathroomDetails = new SubmitAmcData.BathroomDetails();
        submitAmcData.getBathroomDetails().add(bathroomDetails);
        // get(i) reaches the element just appended, which is why sections must be built in order
        // from 0.
        submitAmcData.getBathroomDetails().get(i).setAmcProductDetails(new ArrayList<>());
        // Inflated without a parent, so the layout's root parameters take effect only once the
        // view is added to llBathroomAndProductDetail.
        View bathRoomView = li.inflate(R.layout.bathroom_and_product_detail, null);
        ((TextView) bathRoomView.findViewById(R.id.bd)).setText("#" + (i + 1) + "  " + getString(R.string.bathroom_detail));
        final TextView tvLocation = (TextView) bathRoomView.findViewById(R.id.tv_amc_location);
        // The tag carries the data object, not an index, so onItemSelect can write the picked
        // location into the right bathroom.
        tvLocation.setTag(bathroomDetails);
        tvLocation.setTextColor(ColorUtil.getInstance().getC5());

        final TextView tvArea = (TextView) bathRoomView.findViewById(R.id.tv_amc_area);
        tvArea.setTag(bathroomDetails);
        tvArea.setTextColor(ColorUtil.getInstance().getC5());

        final TextView tvScheme = (TextView) bathRoomView.findViewById(R.id.tv_amc_scheme);
        tvScheme.setTag(bathroomDetails);
        tvScheme.setTextColor(ColorUtil.getInstance().getC5());

        final TextView tvCost = (TextView) bathRoomView.findViewById(R.id.tv_amc_cost);
        tvCost.setTag(bathroomDetails);
        tvCost.setTextColor(ColorUtil.getInstance().getC7());

        ((TextView) bathRoomView.findViewById(R.id.bd)).setTextColor(ColorUtil.getInstance().getC3());
        ((TextView) bathRoomView.findViewById(R.id.l)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) bathRoomView.findViewById(R.id.aisf)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) bathRoomView.findViewById(R.id.s)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) bathRoomView.findViewById(R.id.bac)).setTextColor(ColorUtil.getInstance().getC4());
        bathRoomView.findViewById(R.id.view).setBackgroundColor(ColorUtil.getInstance().getC14());

        // The free-text area field writes straight into the bathroom at index i on every change.
        EditText edArea = (EditText) bathRoomView.findViewById(R.id.ed_area);
        edArea.setTextColor(ColorUtil.getInstance().getC7());


        edArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {

                // i is captured when the section is built, so this keeps writing to the same
                // bathroom as long as the list is not reordered.
                submitAmcData.getBathroomDetails().get(i).setEdArea(s.toString());
            }
        });



        View llLocation = bathRoomView.findViewById(R.id.ll_location);
        llLocation.setTag(bathroomDetails);
        // Each picker sets the matching tvActive* field before opening the shared dialog, because
        // the dialog only reports the chosen value and onItemSelect needs to know which label to
        // update.
        llLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveLoction = tvLocation;
                openLocationDialog();
            }
        });

        View llArea = bathRoomView.findViewById(R.id.ll_area);
        llArea.setTag(bathroomDetails);
        llArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveArea = tvArea;
                openAreaDialog();
            }
        });

        View llScheme = bathRoomView.findViewById(R.id.ll_scheme);
        llScheme.setTag(bathroomDetails);
        llScheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveScheme = tvScheme;
                openSchemeDialog();
            }
        });

        View getTexBreakup = bathRoomView.findViewById(R.id.get_tex_breakup);
        getTexBreakup.setTag(bathroomDetails);
        // Asks the server for a tax breakup of the bathroom's cost. The tag is i + "_db_" + the
        // current company database name, so onSuccess(BaseModel, String) can strip the suffix and
        // recover the bathroom index.
        getTexBreakup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getInstance().isNetworkConnected(getActivity())) {
                    // The cost must be non-empty and not "0"; updateCost makes it positive only
                    // after at least one covered product has a price.
                    if (!TextUtils.isEmpty(tvCost.getText().toString().trim())&&!tvCost.getText().toString().trim().equals("0") ) {
                        ((LoginActivity) getActivity()).startSppiner();
                        // The tax breakup uses the customer's state code from the arguments and
                        // the user's state, so the server can decide between IGST and CGST plus
                        // SGST.
                        String state_code = getArguments().getString("statecode");
                        JSONObject jsonObject = JsonRequests.getTextBreakUpJson(prefrence.getAuthToken(), prefrence.getUserId(), Integer.parseInt(state_code), engState,Double.parseDouble(tvCost.getText().toString().trim()));
                        if (jsonObject != null) {
                            // Entered receipt numbers have their inventory status updated here as
                            // well as on submission.
                            updateInvoiceStatus();
                            ServerRequest serverRequest = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getTaxBreakupDetails"
                                    , jsonObject.toString(), i+"_db_" + sharedPreference.getDbOfCurrentCompany(), AMCFragment.this, TexBreakUpModel.class);
                           serverRequest.executeToServer();
                        } else {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg),ColorUtil.getInstance().getC11());
                        }
                    }else{
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.product_error),ColorUtil.getInstance().getC11());
                    }


                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error),ColorUtil.getInstance().getC11());
                }
            }
        });


        // Read before the section is added, so the first section gets 0; the section view and its
        // product container both carry this position.
        int size = llBathroomAndProductDetail.getChildCount();
        bathRoomView.setTag(size);

        LinearLayout llProdView = (LinearLayout) bathRoomView.findViewById(R.id.ll_product_detail_parent);
        llProdView.setTag(size);

        llBathroomAndProductDetail.setTag(size);

        // The first product row is built against bathroom index i directly, without the tag
        // lookup.
        inflateProductDetail(llProdView, false, i);

        // The add button on each section gets the same icon as the add-receipt button.
        ImageView addProductDetail = (ImageView) bathRoomView.findViewById(R.id.add_product_detail);
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(addProductDetail);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)bathRoomView.findViewById(R.id.im_ad1));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)bathRoomView.findViewById(R.id.im_ad2));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)bathRoomView.findViewById(R.id.im_ad3));
        addProductDetail.setOnClickListener(this);
        // The add button carries its product container and the bathroom index, so onClick's
        // add_product_detail case can append a row to the right bathroom.
        addProductDetail.setTag(R.id.layout, llProdView);
        addProductDetail.setTag(R.id.pos, i);

        // Sections are appended in order, so child position and bathroom index stay equal.
        llBathroomAndProductDetail.addView(bathRoomView);


    }


    /**
     * Opens the area list on amcAreaPos; the pick arrives in onItemSelect as "instAreaList". The
     * position is shared, so another bathroom's dialog opens on the last area chosen anywhere.
     */
    private void openAreaDialog()
    {
        if (amcAreaLst.size() > 0)
        {
            // The final false and the title are passed through to the dialog unchanged; the same
            // form is used by every single-choice picker here.
            CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(), "instAreaList", amcAreaPos, amcAreaLst, this,  false, getString(R.string.area));
            customPopupListDialog.show();

        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg),ColorUtil.getInstance().getC11());
        }
    }


    /**
     * Opens the CTYPE customer-type list; the pick arrives in onItemSelect as "customerList" and
     * is stored as the customer's type.
     */
    private void openCustomerTypeDialog() {
        if (customerTypeList.size() > 0) {

            CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(), "customerList", customerTypePos, customerTypeList, this,  false, getString(R.string.cus_type));
            customPopupListDialog.show();

        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg),ColorUtil.getInstance().getC11());
        }
    }



    /**
     * Opens the scheme list; the pick arrives as "schemeList" and is written into the bathroom
     * found through tvActiveScheme's tag.
     */
    private void openSchemeDialog() {
        if (amcSchemeLst.size() > 0) {
            CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(), "schemeList", amcSchemePos, amcSchemeLst, this,  false, getString(R.string.scheme));
            customPopupListDialog.show();

        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg),ColorUtil.getInstance().getC11());
        }
    }


    /**
     * Opens the location list; the pick arrives as "instLocList".
     */
    private void openLocationDialog() {
        if (amcLocLst.size() > 0) {
            CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(), "instLocList", amcLosPos, amcLocLst, this,  false, getString(R.string.location));
            customPopupListDialog.show();

        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg),ColorUtil.getInstance().getC11());
        }
    }


    /**
     * Appends a product row to one bathroom. With isFindTag true, llProdView is the add button and
     * the container comes from its R.id.layout tag; otherwise it is the container itself.
     * productIndex is the container's child count before adding, and the new ProductDetails is
     * appended to that bathroom's list, so view and list positions match while rows are only added
     * at the end. Example: a bathroom with two rows gets a third with index 2, titled "#3".
     */
    private void inflateProductDetail(View llProdView, boolean isFindTag, final int pos) {
        // The add button's R.id.layout tag is set when its bathroom section is built, so both
        // paths end at the product container.
        View finalContainer = isFindTag ? (LinearLayout) llProdView.getTag(R.id.layout) : llProdView;
        LinearLayout llProductDetail = (LinearLayout) finalContainer;
        final int productIndex = llProductDetail.getChildCount();
        final SubmitAmcData.ProductDetails productDeatil = new SubmitAmcData.ProductDetails();
        // pos must be a valid bathroom index; the new row's data is appended before its view
        // exists.
        submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().add(productDeatil);
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.amc_product_detail, null);
        // The row view is tagged with its data object; the picker labels below also carry indices
        // for onItemSelect.
        itemView.setTag(productDeatil);
        ImageView txv = itemView.findViewById(R.id.remove_product_detail);
        Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(txv);
        txv.setTag(productDeatil);

        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) itemView.findViewById(R.id.im_ad1));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) itemView.findViewById(R.id.im_ad2));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) itemView.findViewById(R.id.im_ad3));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) itemView.findViewById(R.id.im_ad4));
        ((TextView) itemView.findViewById(R.id.pd)).setText("#" + (productIndex + 1) + "  " + getString(R.string.product_detail));
        ((TextView) itemView.findViewById(R.id.pd)).setTextColor(ColorUtil.getInstance().getC3());

        // Each picker label carries the ProductDetails object, the bathroom index (R.id.pos) and
        // the row index (R.id.child_count); onItemSelect reads the two indices to find both the
        // row view and the data entry.
        TextView tvbrand = itemView.findViewById(R.id.tv_brand);
        tvbrand.setTag(R.id.obj, productDeatil);
        tvbrand.setTag(R.id.pos, pos);
        tvbrand.setTag(R.id.child_count, productIndex);
        tvbrand.setTextColor(ColorUtil.getInstance().getC7());
        tvbrand.setHintTextColor(ColorUtil.getInstance().getC13());
        TextView tvSubCat = itemView.findViewById(R.id.tv_sub_cat);
        tvSubCat.setTag(R.id.obj, productDeatil);
        tvSubCat.setTag(R.id.pos, pos);
        tvSubCat.setTag(R.id.child_count, productIndex);
        tvSubCat.setTextColor(ColorUtil.getInstance().getC7());
        tvSubCat.setHintTextColor(ColorUtil.getInstance().getC13());
        TextView tvModelRange = itemView.findViewById(R.id.tv_model_range);
        tvModelRange.setTag(R.id.obj, productDeatil);
        tvModelRange.setTag(R.id.pos, pos);
        tvModelRange.setTag(R.id.child_count, productIndex);
        tvModelRange.setTextColor(ColorUtil.getInstance().getC7());
        tvModelRange.setHintTextColor(ColorUtil.getInstance().getC13());
        // The covered box drives pricing: only products marked "Y" count in updateCost.
        final CheckBox cbcoveredInAMC = itemView.findViewById(R.id.cb_coveredInAMC);
        cbcoveredInAMC.setTag(productDeatil);
        cbcoveredInAMC.setTag(R.id.obj, productDeatil);
        cbcoveredInAMC.setTag(R.id.pos, pos);
        cbcoveredInAMC.setTag(R.id.child_count, productIndex);
        cbcoveredInAMC.setTextColor(ColorUtil.getInstance().getC7());
        cbcoveredInAMC.setHintTextColor(ColorUtil.getInstance().getC13());
        cbcoveredInAMC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking marks the product as covered ("Y") and reprices the bathroom;
                // unchecking sets "N" and reprices without it. Example: unchecking the only
                // covered product drops the bathroom cost to 0.
                if (isChecked) {
                    submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().get(productIndex).setCoveredInAMC("Y");
                    updateCost(pos, productIndex, true);
                } else {
                    submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().get(productIndex).setCoveredInAMC("N");
                    updateCost(pos, productIndex, false);
                }
            }
        });
        final TextView tvmodelSKU = itemView.findViewById(R.id.tv_sku);
        tvmodelSKU.setTag(productDeatil);
        tvmodelSKU.setTag(R.id.obj, productDeatil);
        tvmodelSKU.setTag(R.id.pos, pos);
        tvmodelSKU.setTag(R.id.child_count, productIndex);
        tvmodelSKU.setTextColor(ColorUtil.getInstance().getC7());
        tvmodelSKU.setHintTextColor(ColorUtil.getInstance().getC13());
        final TextView tvModelPrice = itemView.findViewById(R.id.tv_model_price);
        tvModelPrice.setTag(productDeatil);
        tvModelPrice.setTag(R.id.obj, productDeatil);
        tvModelPrice.setTag(R.id.pos, pos);
        tvModelPrice.setTag(R.id.child_count, productIndex);
        tvModelPrice.setTextColor(ColorUtil.getInstance().getC7());
        tvModelPrice.setHintTextColor(ColorUtil.getInstance().getC13());

        final EditText edQty = itemView.findViewById(R.id.et_qty);
        edQty.setTag(productDeatil);
        edQty.setTag(R.id.obj, productDeatil);
        edQty.setTag(R.id.pos, pos);
        edQty.setTag(R.id.child_count, productIndex);
        edQty.setTextColor(ColorUtil.getInstance().getC7());

        ((TextView) itemView.findViewById(R.id.pc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) itemView.findViewById(R.id.sc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) itemView.findViewById(R.id.mr)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) itemView.findViewById(R.id.s)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) itemView.findViewById(R.id.msn)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) itemView.findViewById(R.id.q)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) itemView.findViewById(R.id.s)).setText(AppConfig.getInstance().getModel());
        ((TextView) itemView.findViewById(R.id.mr)).setText(AppConfig.getInstance().getProduct());
        ((TextView) itemView.findViewById(R.id.sc)).setText(AppConfig.getInstance().getProductCategory());
        ((TextView) itemView.findViewById(R.id.pc)).setText(AppConfig.getInstance().getBrand());

        // Only afterTextChanged does any work; the other two methods are required by the
        // interface.
        edQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The quantity is stored only once the bathroom already has a cost. Editing it
                // then unchecks the covered box, which reprices without this product, so the box
                // must be ticked again to include the new quantity.
                if (!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(pos).getBathroomCost())) {
                    submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().get(productIndex).setQty(s.toString());
                    cbcoveredInAMC.setChecked(false);
                }
            }
        });

        // The serial number is written into the row's data on every change and needs no other
        // step.
        final EditText edCustomerContractNo = itemView.findViewById(R.id.et_model_sn);
        edCustomerContractNo.setTextColor(ColorUtil.getInstance().getC7());
        edCustomerContractNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // productIndex was captured when the row was built; it stays valid only while rows
                // before it are not removed.
                submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().get(productIndex).setModelSN(s.toString());
            }
        });

        // Removing always drops the last product row of this bathroom
        txv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().remove(((LinearLayout) finalContainer).getChildCount() - 1);
                ((LinearLayout) finalContainer).removeViewAt(((LinearLayout) finalContainer).getChildCount() - 1);
                // Reprices the bathroom after the removal so a removed covered product no longer
                // counts.
                updateCost(pos, productIndex, true);
            }
        });
        // The brand picker needs no earlier choice; sub-category, product and SKU depend on it.
        View llProductCat = itemView.findViewById(R.id.ll_prod_cat);
        llProductCat.setTag(R.id.obj, productDeatil);
        llProductCat.setTag(R.id.pos, pos);
        llProductCat.setTag(R.id.child_count, productIndex);
        llProductCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The brand label is remembered so onItemSelect's "brandList" case can find this
                // row through its tags.
                tvActiveProductCat = tvbrand;
                openBrands();
            }
        });

        View llProdSubCat = itemView.findViewById(R.id.ll_sub_cat);
        llProdSubCat.setTag(R.id.obj, productDeatil);
        llProdSubCat.setTag(R.id.pos, pos);
        llProdSubCat.setTag(R.id.child_count, productIndex);
        // A sub-category can be chosen only after a brand; the message names the brand label
        // configured in AppConfig.
        llProdSubCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveSubCat = tvSubCat;
                if (tvbrand == null || tvbrand.getText().toString().trim().length() == 0)
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                else {
                    openProductCatList();
                }
            }
        });
        View llModelRangeList = itemView.findViewById(R.id.ll_model_range);
        llModelRangeList.setTag(R.id.obj, productDeatil);
        llModelRangeList.setTag(R.id.pos, pos);
        llModelRangeList.setTag(R.id.child_count, productIndex);
        // A product can be chosen only after a sub-category; the message names the configured
        // category label.
        llModelRangeList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveModelRange = tvModelRange;
                if (tvSubCat == null || tvSubCat.getText().toString().trim().length() == 0)
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getProductCategory()), ColorUtil.getInstance().getC11());
                else {
                    openProductList();
                }
            }
        });

        View llProdSKU = itemView.findViewById(R.id.ll_sku);
        llProdSKU.setTag(R.id.obj, productDeatil);
        llProdSKU.setTag(R.id.pos, pos);
        llProdSKU.setTag(R.id.child_count, productIndex);
        llProdSKU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SKU pick must update this row's label, price and covered box, so all three
                // are recorded before the dialog opens. Only a brand is required first, because
                // onItemSelect fills the product and sub-category from the chosen model.
                tvActiveSku = tvmodelSKU;
                tvActiveModelPrice = tvModelPrice;
                cbActiveCheckBoxcoveredInAMC = cbcoveredInAMC;
                if (tvbrand == null || tvbrand.getText().toString().trim().length() == 0)
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                else {
                    openModelList();
                }
            }
        });
        // Added before the visibility check so the child count below includes this row.
        llProductDetail.addView(itemView);

        // The first row of a bathroom hides its remove icon, so each bathroom keeps at least one
        // product.
        if (llProductDetail.getChildCount() == 1)
            txv.setVisibility(View.GONE);
        else
            txv.setVisibility(View.VISIBLE);
    }


    /**
     * Recomputes one bathroom's cost from its covered products and clears every total plus that
     * bathroom's tax breakup display, so the breakup has to be requested again. Each covered
     * product adds quantity times its model price, and an empty quantity counts as one. Example:
     * covered products priced 500 with quantity 2 and 300 with no quantity give 2*500 + 1*300 =
     * 1300.
     */
    private void updateCost(int parentLayoutIndex, int childindex, boolean isTryNext) {

        // The section is found by child position, which equals the bathroom index because sections
        // are appended in order.
        LinearLayout proladView = (LinearLayout) llBathroomAndProductDetail.getChildAt(parentLayoutIndex);
        tvTotalAmcCost.setText("");
        tvTotalpayCost.setText("");
        tvIgst.setText("");
        tvSgst.setText("");
        tvCgst.setText("");
        // The grand totals are zeroed because they include the old breakup of this bathroom;
        // updateTotalCost sets them again after a new breakup arrives.
        submitAmcData.setTotalIgst(0f);
        submitAmcData.setTotalSgst(0f);
        submitAmcData.setTotalCgst(0f);
        submitAmcData.setTotalAmcCost(0f);


        // These views belong to this bathroom's section, not to the screen-wide total views of the
        // same names bound in findView.
        TextView tvamcCost = proladView.findViewById(R.id.amount);
        TextView tvpayCost = proladView.findViewById(R.id.contract_cost);
        TextView tvgetTaxBreakUp = proladView.findViewById(R.id.get_tex_breakup);
        LinearLayout llpayCost = proladView.findViewById(R.id.ll_contract_cost);
        LinearLayout llamcCost = proladView.findViewById(R.id.ll_amount);

        TextView tvigst = proladView.findViewById(R.id.igst);
        LinearLayout llIgst = proladView.findViewById(R.id.ll_igst);

        TextView tvcgst = proladView.findViewById(R.id.cgst);
        TextView tvsgst = proladView.findViewById(R.id.sgst);
        LinearLayout llcgst = proladView.findViewById(R.id.ll_cgst);
        LinearLayout llsgst = proladView.findViewById(R.id.ll_sgst);

        // The breakup button is shown again and the amount and tax rows hidden until a new breakup
        // response arrives.
        tvgetTaxBreakUp.setVisibility(View.VISIBLE);
        tvamcCost.setVisibility(View.GONE);
        tvpayCost.setVisibility(View.GONE);
        llamcCost.setVisibility(View.GONE);
        llpayCost.setVisibility(View.GONE);
        tvigst.setVisibility(View.GONE);
        llIgst.setVisibility(View.GONE);

        tvcgst.setVisibility(View.GONE);
        llcgst.setVisibility(View.GONE);
        tvsgst.setVisibility(View.GONE);
        llsgst.setVisibility(View.GONE);

        TextView tvbathroomCost = proladView.findViewById(R.id.tv_amc_cost);
        tvbathroomCost.setTextColor(ColorUtil.getInstance().getC7());

        String sku;
        String qty;
        // Prices and quantities are whole numbers: both are read with Integer.parseInt.
        int price = 0;
        int amount = 0;
        for (int j = 0; j < submitAmcData.getBathroomDetails().get(parentLayoutIndex).getAmcProductDetails().size(); j++) {
            if ("Y".equals(submitAmcData.getBathroomDetails().get(parentLayoutIndex).getAmcProductDetails().get(j).getCoveredInAMC())) {
                sku = submitAmcData.getBathroomDetails().get(parentLayoutIndex).getAmcProductDetails().get(j).getSku();
                qty = submitAmcData.getBathroomDetails().get(parentLayoutIndex).getAmcProductDetails().get(j).getQty();
                if (sku != null) {
                    // Uses the prepared query with the row's SKU; unique() returns null when no
                    // undeleted model has that code.
                    modelMaster master = modelQuery.setParameter(0, sku).unique();
                    if (master != null && !TextUtils.isEmpty(master.getModelPrice()))
                        price = Integer.parseInt(master.getModelPrice());
                    // An empty quantity counts as one unit
                    amount += (TextUtils.isEmpty(qty) ? 1 : Integer.parseInt(qty)) * price;
                }
            }
        }

        // Stored as text; the breakup button accepts it only if it is not empty and not "0".
        tvbathroomCost.setText(amount + "");
        submitAmcData.getBathroomDetails().get(parentLayoutIndex).setBathroomCost(amount + "");
    }


    /**
     * Shows the model list for the current brandCode. It is built in the background only when the
     * cached list is empty; a new brand, sub-category or product pick clears that cache. The
     * dialog window is then set to full height after it is shown.
     */
    private void openModelList() {
        String sku = "";
        if (!TextUtils.isEmpty(tvActiveSku.getText()))
            sku = tvActiveSku.getText().toString().trim();

        // The row's current SKU text is handed to the task, but the list is filtered only by
        // brandCode.
        new AsyncTask<String, Void, Void>() {
            @Override
            protected void onPreExecute() {
                ((BaseActivity) getActivity()).startSppiner(false);
            }

            @Override
            protected Void doInBackground(String... params) {
                String skuName = params[0];

                QuarirenApplication.getDaoSession().getModelMasterDao();

                if (amcSKULst.size() == 0) {
                    // getModelList receives brandCode and an empty second argument, so every model
                    // of the brand is offered.
                    amcSKULst = mstDataFilter.getModelList(brandCode, "");
                }


                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (getActivity() != null)
                    ((BaseActivity) getActivity()).stopSppiner();


                // Runs on the main thread after the background work; an empty result shows the
                // empty-list snackbar instead of a dialog.
                if (amcSKULst.size() > 0) {
                    CustomPopupSearchListDialog customPopupListDialog = new CustomPopupSearchListDialog(getActivity(),
                            "modelList", modelPos, amcSKULst, AMCFragment.this, false, AppConfig.getInstance().getModel());
                    customPopupListDialog.show();
                    // The attributes are copied from the shown dialog and then changed, which only
                    // works once show() has created the window.
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(customPopupListDialog.getWindow().getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    customPopupListDialog.getWindow().setAttributes(layoutParams);
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg),
                            ColorUtil.getInstance().getC11());
                }


            }
        }.execute(sku);

    }


    /**
     * Shows the product list, built in the background from
     * mstDataFilter.getProductList(productValue) only when the cached list is empty. Unlike the
     * other lists, no spinner is shown while it loads.
     */
    private void openProductList() {
        String product = "";

        if (!TextUtils.isEmpty(tvActiveModelRange.getText()))
            product = tvActiveModelRange.getText().toString().trim();

        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... params) {

                String productName = params[0];

                if (amcModelRangeLst.size() == 0) {
                    amcModelRangeLst = mstDataFilter.getProductList(productValue);
                }


                return null;

            }

            @Override
            protected void onPostExecute(Void result) {


                // The search dialog reports its pick as "prodList", handled in onItemSelect.
                if (amcModelRangeLst.size() > 0) {
                    CustomPopupSearchListDialog customPopupListDialog = new CustomPopupSearchListDialog(getActivity(),
                            "prodList", prodPos, amcModelRangeLst, AMCFragment.this, false, AppConfig.getInstance().getProduct());
                    customPopupListDialog.show();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg),
                            ColorUtil.getInstance().getC11());
                }
            }
        }.execute(product);

    }


    /**
     * Shows the sub-category list, built from getProductCatList(brandCode, false, "") when not
     * cached, so it follows the brand picked most recently on any row.
     */
    private void openProductCatList() {
        String productCat = "";
        if (!TextUtils.isEmpty(tvActiveSubCat.getText()))
            productCat = tvActiveSubCat.getText().toString().trim();

        new AsyncTask<String, Void, Void>() {

            @Override
            protected Void doInBackground(String... params) {

                String productCat = params[0];
                QuarirenApplication.getDaoSession();


                if (amcSubCatLst.size() == 0) {
                    amcSubCatLst = mstDataFilter.getProductCatList(brandCode, false, "");
                }


                return null;
            }


            @Override
            protected void onPostExecute(Void result) {
                // The pick arrives in onItemSelect as "prodCatList".
                if (amcSubCatLst.size() > 0) {
                    CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(), "prodCatList",
                            prodCatPos, amcSubCatLst, AMCFragment.this, false, AppConfig.getInstance().getProductCategory());
                    customPopupListDialog.show();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg),
                            ColorUtil.getInstance().getC11());
                }

            }
        }.execute(productCat);
    }


    /**
     * Shows the brand list, loaded once from mstDataFilter.getBrands() and then reused for every
     * row.
     */
    private void openBrands() {
        String productCat = "";
        if (!TextUtils.isEmpty(tvActiveProductCat.getText()))
            productCat = tvActiveProductCat.getText().toString().trim();

        new AsyncTask<String, Void, Void>() {

            @Override
            protected Void doInBackground(String... params) {

                String brand = params[0];


                if (amcBrandLst.size() == 0) {
                    amcBrandLst = mstDataFilter.getBrands();
                }


                return null;
            }


            @Override
            protected void onPostExecute(Void result) {
                // The pick arrives in onItemSelect as "brandList".
                if (amcBrandLst.size() > 0) {
                    CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(), "brandList",
                            brandPosition, amcBrandLst, AMCFragment.this, false, AppConfig.getInstance().getBrand());
                    customPopupListDialog.show();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg),
                            ColorUtil.getInstance().getC11());
                }

            }
        }.execute(productCat);
    }


    /**
     * Shared handler for the views that register this fragment as their listener; rows that need
     * their own bathroom or product state use separate anonymous listeners.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Invoicing marks the contract as purchased and adds a receipt block. Quotation
            // removes every receipt block, so validation builds an empty invoice list and skips
            // the check that payments equal the total.
            case R.id.radio_invoicing:
                isAmcPurchased = "Y";
                inflateReceiptView();
                break;

            case R.id.radio_quotation:
                isAmcPurchased = "N";
                llReceiptSource.removeAllViews();
                break;

            // The receipt source row is this block's source picker; the dialog reports back as
            // "receipt_source_list".
            case R.id.ll_receipt_source:
                showReceiptSourceDialog(view);
                break;

            case R.id.add_receipt:
                inflateReceiptView();
                break;

            case R.id.add_product_detail:
                // The add button stores the bathroom index under R.id.pos and its product
                // container under R.id.layout, which inflateProductDetail reads when isFindTag is
                // true.
                int pos = (int) view.getTag(R.id.pos);
                inflateProductDetail(view, true, pos);
                break;

            // Removes the receipt block whose tag is "receipt" followed by the index stored on the
            // button.
            case R.id.remove_form_receipts_part:
                Object receiptText = view.getTag();
                View buildingListView = llReceiptSource.findViewWithTag("receipt" + receiptText);
                llReceiptSource.removeView(buildingListView);
                break;

            case R.id.remove_form_cheque_part:
                String chequeViewTag = (String) view.getTag();
                // the receipt index sits between "receipt_" and "_cheque_" in the cheque view's tag
                String subString = chequeViewTag.substring(chequeViewTag.indexOf("receipt_") + 8, chequeViewTag.indexOf("_cheque_"));

                // Example: tag "receipt_1_cheque_2" gives "1", so the block tagged "receipt1" is
                // searched, and its cheque row with the full tag is removed.
                subString = "receipt" + subString;
                ViewGroup view1 = (ViewGroup) llReceiptSource.findViewWithTag(subString).findViewById(R.id.ll_cheque_detail_parts);
                View buildingListView1 = view1.findViewWithTag(view.getTag());
                view1.removeView(buildingListView1);
                break;

            case R.id.add_cheques:
                Object tag = view.getTag();
                // The block is found by "receipt" plus the index on the button, and a cheque row
                // is appended to its detail area.
                String viewTag = "receipt" + tag;
                buildingListView = llReceiptSource.findViewWithTag(viewTag);
                LinearLayout llChequeDetailParts = buildingListView.findViewById(R.id.ll_cheque_detail_parts);
                addFormChequesPart(llChequeDetailParts);
                break;


            case R.id.ll_bank_name:
                showBankNameDialog(view);
                break;

            case R.id.ll_payment_type:
                showPaymentTypeDialog(view);
                break;

            // The attach button opens the document dialog, which later leads to onActivityResult
            // with the picked file.
            case R.id.img_attach:
                openImageDialog();
                break;

            case R.id.ll_cheque_date:
                // Marks the pick as a cheque date and remembers this row's date label before
                // opening the picker, since onDateSet only receives the date.
                startDate = "setCheckdate";
                tv_cheque_dates = view.findViewById(R.id.tv_cheque_date);
                openDateTimePicker();
                break;

            // Marks the pick as the AMC start date, from which onDateSet also derives the end
            // date.
            case R.id.ll_amc_start_date:
                startDate = "setStartDate";
                openDateTimePicker();
                break;

            case R.id.ll_amc_type:
                openAmcTypeDialog();
                break;

            // Only the pad is cleared; a signature already saved is not affected because
            // getSignatureObject runs only after submission.
            case R.id.clear:
                signaturePad.clear();
                break;

            // Submission is attempted only through this button.
            case R.id.tv_submit:
                submitOnserver();
                break;

            case R.id.ll_cust_type:
                openCustTypeDialog();
                break;

            case R.id.ll_cust_type_cust:
                openCustomerTypeDialog();
                break;


            default:
                break;
        }
    }



    /**
     * Validation runs first. A payment whose name is the POS label, with a POS code configured,
     * goes through device details and the POS steps, which end in createJsonRequest from
     * onActivityResult; every other payment is submitted straight away.
     */
    private void submitOnserver() {
        if (isAllValidationPass()) {
            // selectedPaymentMethod is the last payment type picked on any receipt block, not
            // necessarily the first block's type.
            if (!TextUtils.isEmpty(AppConfig.getInstance().getPosCode()) && selectedPaymentMethod.equals(getString(R.string.pos)))
                getPosDeviceDetails();
            else
                createJsonRequest();
        }
    }


    // updates the inventory status of each entered receipt number for the selected AMC type
    private void updateInvoiceStatus() {
        // Each receipt block is checked on its own; blocks with an empty receipt number are
        // skipped.
        for (int i = 0; i < llReceiptSource.getChildCount(); i++) {
            View buildingListView = llReceiptSource.getChildAt(i);
            EditText edReceiptNo = buildingListView.findViewById(R.id.edt_receipt_no);
            String receiptNo = edReceiptNo.getText().toString().trim();

            if (!TextUtils.isEmpty(receiptNo)) {
                PopUpValues popUpValues = new PopUpValues();
                // The AMC type is found in amcTypeLst through indexOf, using a probe that carries
                // only the shown name; -1 skips this receipt.
                popUpValues.setName(tvAmcType.getText().toString());
                int posValues = amcTypeLst.indexOf(popUpValues);

                if (posValues != -1) {
                    masterDataTableDao masterTableDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
                    InvoiceInventoryTableDao inv = QuarirenApplication.getDaoSession().getInvoiceInventoryTableDao();
                    // The AMC type's lookup code is looked up again under MSTVTYPE, and that row's
                    // Value is the invoice type stored in the inventory table.
                    masterDataTable table = masterTableDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("MSTVTYPE"),
                            masterDataTableDao.Properties.LookupCode.eq(amcTypeLst.get(posValues).getValue())).unique();

                    if (table != null) {
                        // Only an inventory row with this invoice type and number still at status
                        // 1 is changed, to status 4; a number already at 4 or not found is left
                        // alone, so repeated calls change nothing more.
                        InvoiceInventoryTable dealerEmpInventoryTable = inv.queryBuilder().where(InvoiceInventoryTableDao.Properties.InvoiceType.eq(table.getValue()),
                                InvoiceInventoryTableDao.Properties.InvoiceNo.eq(receiptNo),
                                InvoiceInventoryTableDao.Properties.Status.eq("1")).unique();

                        if (dealerEmpInventoryTable != null) {
                            dealerEmpInventoryTable.setStatus(Integer.parseInt("4"));
                            QuarirenApplication.getDaoSession().getInvoiceInventoryTableDao().update(dealerEmpInventoryTable);
                        }
                    }
                }
            }
        }
    }


    private void openDateTimePickerEndDate() {
        dialog = new DatePickerDialog(getActivity(), this, endDateCalender.get(Calendar.YEAR), endDateCalender.get(Calendar.MONTH),
                endDateCalender.get(Calendar.DAY_OF_MONTH));

        dialog.setCancelable(true);
        try {
            Date date = new Date();
            minCalendar.setTime(date);
        } catch (Exception e) {
            minCalendar.setTime(new Date());
        }
        dialog.getDatePicker().setMinDate(startCalender.getTime().getTime() - 10000);
        dialog.show();
    }



    /**
     * Copies the editable customer fields into submitAmcData, serialises it and posts it to
     * /submitData with request type 1. It is reached from submitOnserver directly, or from
     * onActivityResult after the POS checks pass.
     */
    public void createJsonRequest() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();

            // The call id is read from the field at submit time, so an edit after prefilling is
            // what gets sent.
            submitAmcData.setCallId(etCallId.getText().toString().trim());
            submitAmcData.setIsAmcPurchased(isAmcPurchased);

            // The period is always sent as "12", matching the disabled period field.
            submitAmcData.setPeriodInMonth("12");

            submitAmcData.setCustomerName(tvCustName.getText().toString().trim());
            submitAmcData.setEmailId(tvCustEmail.getText().toString().trim());
            submitAmcData.setCustomerRmn(tvCustMobile.getText().toString().trim());
            submitAmcData.setCustomerAddress2("");
            submitAmcData.setCustomerArea(area.getText().toString().trim());
            submitAmcData.setLandmark(edLandmark.getText().toString().trim());
            submitAmcData.setAddress(tvAddress.getText().toString().trim());
            submitAmcData.setCustomerState(tvState.getText().toString().trim());
            submitAmcData.setCustomerCity(city.getText().toString().trim());
            submitAmcData.setCustomerPincode(edPin.getText().toString().trim());

            // getAmcRegistrationJson may return null; then the spinner is stopped and a generic
            // error shown.
            JSONObject amcRegistrationJson = JsonRequests.getAmcRegistrationJson(prefrence.getAuthToken(), prefrence.getUserId(), submitAmcData);
            if (amcRegistrationJson != null) {

                // Both views are read from the page layout by id; their values are kept only when
                // a POS code is configured.
                String invoiceNo = ((Roboto_Light_Textview) (parentView.findViewById(R.id.tv_invoice_no))).getText().toString();
                String invoiceType = ((Roboto_Light_Textview) (parentView.findViewById(R.id.tv_invoice_source))).getText().toString();

                if (!TextUtils.isEmpty(AppConfig.getInstance().getPosCode())) {
                    invoiceno = invoiceNo;
                    invoiceSource = invoiceType;
                }
                // Inventory statuses of the entered receipt numbers are updated before the request
                // is sent, not after a successful response.
                updateInvoiceStatus();
                ServerRequest request = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData",
                        amcRegistrationJson, 1, this, AmcResponsemodel.class);
                Log.d("AMCFragment:", "createJsonRequest request:" + amcRegistrationJson);
                request.executeToServer();
            } else {
                ((LoginActivity) getActivity()).stopSppiner();
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }

    }


    /**
     * Remembers this block's source label, then opens the source list preselected on the current
     * source, found by name; an unknown or empty name falls back to index 0.
     */
    private void showReceiptSourceDialog(View view) {
        tv_receipt_sources = view.findViewById(R.id.tv_receipt_source);
        tv_receipt_sources.setTextColor(ColorUtil.getInstance().getC7());
        String receipt_source = tv_receipt_sources.getText().toString();
        receiptSourceSelectedPosition = 0;
        if (!TextUtils.isEmpty(receipt_source)) {
            PopUpValues pv = new PopUpValues();
            pv.setName(receipt_source);
            receiptSourceSelectedPosition = receipt_source_list.indexOf(pv);
        }
        if (receiptSourceSelectedPosition == -1) receiptSourceSelectedPosition = 0;
        new CustomPopupListDialog(getActivity(), "receipt_source_list", receiptSourceSelectedPosition, receipt_source_list, this, false, getString(R.string.receipt_source)).show();
    }


    /**
     * Remembers the row's bank label and opens either the e-wallet list or the bank list,
     * depending on isEwallet. Both report back as "bank_name_list", so onItemSelect only writes
     * the pick into that remembered label.
     */
    private void showBankNameDialog(View view){
        tv_bank_names = view.findViewById(R.id.tv_bank_name);
        String bank_name = null;
        if (tv_service_types != null){
            bank_name = tv_service_types.getText().toString();
        }
        bankNameSelectedPosition = 0;
        if (!TextUtils.isEmpty(bank_name)) {
            PopUpValues pv = new PopUpValues();
            pv.setName(bank_name);
            bankNameSelectedPosition = service_type_list.indexOf(pv);
        }
        if (bankNameSelectedPosition == -1) bankNameSelectedPosition = 0;
        if (isEwallet){
            new CustomPopupListDialog(getActivity(), "bank_name_list", bankNameSelectedPosition,
                    ewallet_list, this, false, getString(R.string.ewellet_type)).show();
        }
        else{
            new CustomPopupListDialog(getActivity(), "bank_name_list", bankNameSelectedPosition,
                    bank_name_list, this, false, getString(R.string.bank_name)).show();
        }
    }


    /**
     * Finds the receipt block through the clicked row's index tag and stores its payment label,
     * cash amount row and cheque area in fields, so the "payment_typelist" case of onItemSelect
     * can reshape that block.
     */
    private void showPaymentTypeDialog(View view){
        View view1 = llReceiptSource.findViewWithTag("receipt" + view.getTag());
        tv_payment_types = view1.findViewById(R.id.tv_payment_type);
        ll_cash_amount = view1.findViewById(R.id.ll_cash_amount);
        ed_cash_amount = view1.findViewById(R.id.edt_cash_amount);
        rl_cheque_parts = view1.findViewById(R.id.rl_cheque_parts);
        // The current label is matched by name to preselect a row; an empty or unknown label gives
        // 0.
        String payment_type = tv_payment_types.getText().toString();
        paymentTypeSelectedPosition = 0;
        if (!TextUtils.isEmpty(payment_type)) {
            PopUpValues pv = new PopUpValues();
            pv.setName(payment_type);
            paymentTypeSelectedPosition = payment_typelist.indexOf(pv);
        }
        if (paymentTypeSelectedPosition == -1){
            paymentTypeSelectedPosition = 0;
        }

        new CustomPopupListDialog(getActivity(), "payment_typelist",
                paymentOptionSelectedPosition, payment_typelist, this, false, getString(R.string.payment_options)).show();
    }


    /**
     * Opens on today's date and allows today up to one month ahead, for both the AMC start date
     * and cheque dates. Subtracting 10,000 ms puts the minimum just before the present moment.
     */
    private void openDateTimePicker(){
        // calendar is created once in createObjects, so the picker always opens on the date when
        // the view was created, not on the last date picked.
        dialog = new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setCancelable(true);
        try {
            minCalendar.setTime(new Date());
        } catch (Exception ex) {
            minCalendar.setTime(new Date());
        }
        dialog.getDatePicker().setMinDate(minCalendar.getTime().getTime() - 10000);

        // The maximum is exactly one calendar month from now; Calendar.add clamps the day, e.g.
        // day 31 in a 30-day target month becomes day 30.
        maxCalendar.setTime(new Date());
        maxCalendar.add(Calendar.MONTH, 1);
        minCalendar.setTime(new Date());
        dialog.getDatePicker().setMinDate(minCalendar.getTime().getTime() - 10000);
        dialog.getDatePicker().setMaxDate(maxCalendar.getTime().getTime());
        dialog.show();
    }


    /**
     * Checks header fields, then every bathroom and product, then rebuilds submitAmcData's invoice
     * details from the receipt blocks while checking them, and finally the totals, discount,
     * signature and dates. The first failure shows its message and returns false. The invoice
     * details are replaced as soon as the receipt loop finishes, even if a later check fails.
     */
    private boolean isAllValidationPass() {

        if (TextUtils.isEmpty(etCallId.getText().toString().trim())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.call_Id_error), ColorUtil.getInstance().getC11());
            return false;
        } else if (TextUtils.isEmpty(tvCustCode.getText().toString().trim())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.customer_code_error), ColorUtil.getInstance().getC11());
            return false;
        } else if (TextUtils.isEmpty(etNoOfBathroom.getText().toString().trim())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.bathroom_error), ColorUtil.getInstance().getC11());
            return false;
        } else if (TextUtils.isEmpty(tvAmcType.getText().toString().trim())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.amc_error), ColorUtil.getInstance().getC11());
            return false;
        } else if (TextUtils.isEmpty(tvAmcType.getText().toString().trim())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.amc_error), ColorUtil.getInstance().getC11());
            return false;
        } else if (TextUtils.isEmpty(tvCustType.getText().toString().trim())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.cutomer_type_error), ColorUtil.getInstance().getC11());
            return false;
        }

        // A bathroom passes only with location, area, scheme and an amount; the amount is set only
        // by a tax breakup response, so every bathroom needs its breakup fetched first.
        for (int i = 0; i < submitAmcData.getBathroomDetails().size(); i++) {

            if (TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getLocation())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.bathroom_location_error), ColorUtil.getInstance().getC11());
                return false;
            }
            if (TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getArea())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.bathroom_area), ColorUtil.getInstance().getC11());
                return false;
            }
            if (TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getScheme())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.scheme_error), ColorUtil.getInstance().getC11());
                return false;
            }
            if (TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getAmount())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.click_tex_breackup), ColorUtil.getInstance().getC11());
                return false;
            }
            // Every product row needs a SKU, including rows not marked as covered.
            for (int productIndex = 0; productIndex < submitAmcData.getBathroomDetails().get(i).getAmcProductDetails().size(); productIndex++) {
                if (TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getAmcProductDetails().get(productIndex).getSku())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.sku_selection_error), AppConfig.getInstance().getProduct()), ColorUtil.getInstance().getC11());
                    return false;
                }
            }
        }
        // Built from the current receipt views on every validation, so edits after a failed
        // attempt are picked up next time.
        ArrayList<collectionReceiptsDTO> list = new ArrayList<>();
        for (int i = 0; i < llReceiptSource.getChildCount(); i++) {
            View view = llReceiptSource.getChildAt(i);
            collectionReceiptsDTO collectionReceiptsDTO = new collectionReceiptsDTO();
            EditText edt_receipt_no = view.findViewById(R.id.edt_receipt_no);
            edt_receipt_no.setTextColor(ColorUtil.getInstance().getC7());
            String receipt_no = edt_receipt_no.getText().toString();
            TextView tv_receipt_source = view.findViewById(R.id.tv_receipt_source);
            tv_receipt_source.setTextColor(ColorUtil.getInstance().getC7());
            String receipt_source = tv_receipt_source.getText().toString();
            collectionReceiptsDTO.setReceiptNumber(receipt_no);
            TextView tv_payment_type = view.findViewById(R.id.tv_payment_type);
            tv_payment_type.setTextColor(ColorUtil.getInstance().getC7());
            String payment_type = tv_payment_type.getText().toString();
            // A block without a chosen payment type stops validation with the payment-type
            // message.
            if (TextUtils.isEmpty(payment_type)) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_payment_type), ColorUtil.getInstance().getC11());
                return false;
            }
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(payment_type);
            // The payment type is found by its shown name, and its value is then parsed as an int;
            // the result decides which detail checks apply below.
            int index = payment_typelist.indexOf(popUpValues);
            collectionReceiptsDTO.setPaymentType(Integer.parseInt(payment_typelist.get(index).getValue()));
            // Sum of this block's detail amounts; it becomes the block's total and is compared
            // with the AMC total after the loop.
            float cheque_total_amount = 0.0f;
            ArrayList<collectionChequesDTO> collectionChequesDTOS = new ArrayList<>();
            // Types 4 and 7 carry one or more detail rows (cheque or e-wallet); 3 and 5 carry a single amount.
            if (collectionReceiptsDTO.getPaymentType() == Integer.parseInt("4") || collectionReceiptsDTO.getPaymentType() == Integer.parseInt("7")) {
                LinearLayout ll_cheque_detail_parts = view.findViewById(R.id.ll_cheque_detail_parts);
                for (int j = 0; j < ll_cheque_detail_parts.getChildCount(); j++) {
                    View view_c = ll_cheque_detail_parts.getChildAt(j);
                    collectionChequesDTO collectionChequesDTO = new collectionChequesDTO();
                    EditText edt_cheque_no = view_c.findViewById(R.id.edt_cheque_no);
                    collectionChequesDTO.setChequeNumber(edt_cheque_no.getText().toString());
                    edt_cheque_no.setTextColor(ColorUtil.getInstance().getC7());
                    TextView tv_cheque_date = view_c.findViewById(R.id.tv_cheque_date);
                    collectionChequesDTO.setDate(tv_cheque_date.getText().toString());
                    tv_cheque_date.setTextColor(ColorUtil.getInstance().getC7());
                    TextView tv_bank_name = view_c.findViewById(R.id.tv_bank_name);
                    if (collectionReceiptsDTO.getPaymentType() == Integer.parseInt("4")) {
                        collectionChequesDTO.setBankName(tv_bank_name.getText().toString());
                    } else {
                        // E-wallet rows keep only the code between the brackets of the "(code)
                        // description" label built in createObjects; e.g. "(W1) Example" gives
                        // "W1".
                        collectionChequesDTO.seteWalletId(tv_bank_name.getText().toString().substring(tv_bank_name.getText().toString().indexOf("(")+1, tv_bank_name.getText().toString().indexOf(")")));
                    }
                    tv_bank_name.setTextColor(ColorUtil.getInstance().getC7());
                    EditText edt_cheque_amount = view_c.findViewById(R.id.edt_cheque_amount);
                    if (!TextUtils.isEmpty(edt_cheque_amount.getText().toString().trim()))
                        collectionChequesDTO.setAmount(Float.parseFloat(edt_cheque_amount.getText().toString().trim()));
                    edt_cheque_amount.setTextColor(ColorUtil.getInstance().getC7());
                    ((TextView) view_c.findViewById(R.id.cn)).setTextColor(ColorUtil.getInstance().getC4());
                    ((TextView) view_c.findViewById(R.id.d)).setTextColor(ColorUtil.getInstance().getC4());
                    ((TextView) view_c.findViewById(R.id.bn)).setTextColor(ColorUtil.getInstance().getC4());
                    ((TextView) view_c.findViewById(R.id.a)).setTextColor(ColorUtil.getInstance().getC4());
                    // Cheque rows need a cheque number and e-wallet rows a reference number, both
                    // read from the same edit field.
                    if (TextUtils.isEmpty(collectionChequesDTO.getChequeNumber()) && collectionReceiptsDTO.getPaymentType() == Integer.parseInt("4")) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_cheque_detail), ColorUtil.getInstance().getC11());
                        return false;
                    }
                    if (TextUtils.isEmpty(collectionChequesDTO.getChequeNumber()) && collectionReceiptsDTO.getPaymentType() == Integer.parseInt("7")) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_refrence_detail), ColorUtil.getInstance().getC11());
                        return false;
                    }
                    // Every detail row needs a date, whether cheque or e-wallet.
                    if (TextUtils.isEmpty(collectionChequesDTO.getDate())) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.expanse_date_error), ColorUtil.getInstance().getC11());
                        return false;
                    }
                    if (TextUtils.isEmpty(collectionChequesDTO.getBankName()) && collectionReceiptsDTO.getPaymentType() == Integer.parseInt("4")) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.bank_error), ColorUtil.getInstance().getC11());
                        return false;
                    }
                    if (TextUtils.isEmpty(collectionChequesDTO.geteWalletId()) && collectionReceiptsDTO.getPaymentType() == Integer.parseInt("7")) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.ewallet_type_error), ColorUtil.getInstance().getC11());
                        return false;
                    }

                    // A zero or missing amount fails; the amount field is prefilled with the total
                    // and locked when the row is built.
                    if (collectionChequesDTO.getAmount() == 0) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                        return false;
                    }
                    try {
                        collectionChequesDTO.setAmount(Float.parseFloat(edt_cheque_amount.getText().toString()));
                    } catch (NumberFormatException npe) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                        return false;
                    }
                    // Example: two cheque rows of 500 and 680 give a block total of 1180.
                    cheque_total_amount = cheque_total_amount + collectionChequesDTO.getAmount();
                    collectionChequesDTOS.add(collectionChequesDTO);
                }
            } else if (collectionReceiptsDTO.getPaymentType() == Integer.parseInt("3") ||
                    collectionReceiptsDTO.getPaymentType() == Integer.parseInt("5")) {
                collectionChequesDTO collectionChequesDTO = new collectionChequesDTO();
                EditText edt_cash_amount = view.findViewById(R.id.edt_cash_amount);
                edt_cash_amount.setTextColor(ColorUtil.getInstance().getC7());
                try {
                    if (TextUtils.isEmpty(edt_cash_amount.getText().toString())) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                        return false;
                    }
                    // A cash or code-5 amount must equal the after-discount total shown in
                    // tvTotalAmcCost exactly, compared as floats parsed from the text. With no
                    // total shown yet, parsing the empty text throws and the amount message is
                    // shown.
                    if (!(Float.parseFloat(edt_cash_amount.getText().toString()) == Float.parseFloat(tvTotalAmcCost.getText().toString()))) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.total_amount_error), ColorUtil.getInstance().getC11());
                        return false;
                    }
                    collectionChequesDTO.setAmount(Float.parseFloat(edt_cash_amount.getText().toString()));
                } catch (NumberFormatException npe) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                    return false;
                }
                // Checked after the parse, so an amount of "0" fails here even if it matched a
                // zero total.
                if (collectionChequesDTO.getAmount() == 0) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                    return false;
                }
                cheque_total_amount = cheque_total_amount + collectionChequesDTO.getAmount();
                collectionChequesDTOS.add(collectionChequesDTO);
            }
            // Blocks of other payment types get an empty detail list and a total of 0.
            collectionReceiptsDTO.setPaymentDetail(collectionChequesDTOS);
            collectionReceiptsDTO.setTotalAmount(cheque_total_amount);
            list.add(collectionReceiptsDTO);
        }
        // The invoice list is replaced wholesale, so a receipt block removed since the last
        // attempt no longer appears.
        submitAmcData.setInvoiceDetails(list);
        // In invoicing mode the receipt totals must sum exactly to the AMC total. Example: a total
        // of 1180.0 with receipts of 500 and 680 passes; 500 and 600 fails. In quotation mode the
        // check is skipped.
        float totalInvoice = 0.0f;
        for (int i = 0; i < submitAmcData.getInvoiceDetails().size(); i++) {
            totalInvoice = totalInvoice + submitAmcData.getInvoiceDetails().get(i).getTotalAmount();
        }
        if (totalInvoice != submitAmcData.getTotalAmcCost() && isAmcPurchased.equals("Y")) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.total_amount_error), ColorUtil.getInstance().getC11());
            return false;
        }
        // The discount may not exceed the total before discount; both are parsed as floats from
        // the text fields.
        if (!TextUtils.isEmpty(edDiscount.getText().toString()) && !TextUtils.isEmpty(edDiscount.getText().toString().trim()) &&
        !TextUtils.isEmpty(tvTotalpayCost.getText().toString()) && !TextUtils.isEmpty(tvTotalpayCost.getText().toString().trim())) {
            if (Float.parseFloat(edDiscount.getText().toString()) > Float.parseFloat(tvTotalpayCost.getText().toString())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.discount_error), ColorUtil.getInstance().getC11());
                return false;
            }
        }
        // A signature is required even though it is only saved after the server accepts the
        // submission.
        if (signaturePad.isEmpty()) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.signature_error), ColorUtil.getInstance().getC11());
            return false;
        }
        // onDateSet sets both dates together, so this fails only when no start date has been
        // picked.
        if (TextUtils.isEmpty(submitAmcData.getAmcStartDate()) || TextUtils.isEmpty(submitAmcData.getAmcEndDate())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.amc_start_date_error), ColorUtil.getInstance().getC11());
            return false;
        }
        return true;
    }


    /**
     * Opens the AMC type list on amcTypePos; the pick arrives in onItemSelect as "amcTypeList" and
     * is stored as the AMC type code.
     */
    private void openAmcTypeDialog() {
        if (amcTypeLst.size() > 0)
            new CustomPopupListDialog(getActivity(), "amcTypeList", amcTypePos, amcTypeLst, this, false, getString(R.string.amc_type)).show();
        else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }


    /**
     * The fragment is passed as two of the dialog's listeners; the dialog's picks lead to
     * imageNameListner and onPermissionRequest here, and its results to onActivityResult.
     */
    private void openImageDialog() {
        customImageDialog = new CustomImageDialog(getActivity(), getString(R.string.doc_type), "11", this, this);
        customImageDialog.show();
    }


    /**
     * Opens the AMC customer-type list; the pick arrives as "amcCustList".
     */
    private void openCustTypeDialog() {
        if (amcCustTypeLst.size() > 0)
            new CustomPopupListDialog(getActivity(), "amcCustList", amcCustTpePos, amcCustTypeLst, this, false, getString(R.string.cus_type)).show();
        else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }


    /**
     * Receives every popup pick, routed by the list name given when the dialog was opened. For the
     * single-value lists a null code clears the label without changing stored data. positionTwo is
     * kept so the dialog reopens on the same row.
     */
    @Override
    public void onItemSelect(int positionTwo, String listName, String name, String code) {
        switch (listName) {
            // Location pick: the BathroomDetails object in the label's tag is found again in the
            // list with indexOf, and its location is set to the picked code.
            case "instLocList":
                if (code == null) {
                    tvActiveLoction.setText("");
                } else {
                    SubmitAmcData.BathroomDetails tag = (SubmitAmcData.BathroomDetails) tvActiveLoction.getTag();
                    int bathroomPos = submitAmcData.getBathroomDetails().indexOf(tag);
                    submitAmcData.getBathroomDetails().get(bathroomPos).setLocation(code);
                    tvActiveLoction.setText(name);
                }
                // Kept as the preselected row for the next location dialog on any bathroom.
                amcLosPos = positionTwo;

                break;
            // Area pick: the label shows the name while the bathroom stores the code.
            case "instAreaList":
                if (code == null) {
                    tvActiveArea.setText("");
                } else {
                    tvActiveArea.setText(name);
                    SubmitAmcData.BathroomDetails tag = (SubmitAmcData.BathroomDetails) tvActiveArea.getTag();
                    int bathroomPos = submitAmcData.getBathroomDetails().indexOf(tag);
                    submitAmcData.getBathroomDetails().get(bathroomPos).setArea(code);
                }
                amcAreaPos = positionTwo;
                break;
            // AMC type pick: only the code is stored; updateInvoiceStatus later maps the shown
            // name back to that code.
            case "amcTypeList":
                if (code == null)
                    tvAmcType.setText("");
                else {
                    tvAmcType.setText(name);
                    submitAmcData.setAmcType(code);
                }
                amcTypePos = positionTwo;

                break;
            // AMC customer-type pick, stored as the contract's customer type.
            case "amcCustList":
                if (code == null)
                    tvCustType.setText("");
                else {
                    tvCustType.setText(name);
                    submitAmcData.setCustomerType(code);
                }
                amcCustTpePos = positionTwo;

                break;
            // Customer-type pick, stored separately from the AMC customer type.
            case "customerList":
                if (code == null) {
                    tvCustomerType.setText("");
                } else {
                    tvCustomerType.setText(name);
                    submitAmcData.setCustomerTypeCustomer(code);
                }
                customerTypePos = positionTwo;
                break;
            // Scheme pick: the code goes into the bathroom found through the label's tag.
            case "schemeList":
                if (code == null) {
                    tvActiveScheme.setText("");
                } else {
                    tvActiveScheme.setText(name);
                    SubmitAmcData.BathroomDetails tag = (SubmitAmcData.BathroomDetails) tvActiveScheme.getTag();
                    int bathroomPos = submitAmcData.getBathroomDetails().indexOf(tag);
                    submitAmcData.getBathroomDetails().get(bathroomPos).setScheme(code);
                }
                amcLosPos = positionTwo;
                break;
            // Brand pick: the row is found from the label's pos and child_count tags. Picking a
            // different index than the last brand pick clears the cached sub-category, product and
            // model lists and this row's dependent labels, since they were filtered by the old
            // brand.
            case "brandList": {
                int pos = (int) tvActiveProductCat.getTag(R.id.pos);
                int child_count = (int) tvActiveProductCat.getTag(R.id.child_count);
                LinearLayout bathroom_root = (LinearLayout) llBathroomAndProductDetail.getChildAt(pos);
                LinearLayout ll_product_detail_parent = bathroom_root.findViewById(R.id.ll_product_detail_parent);
                RelativeLayout ll_roduct_details_one = (RelativeLayout) ll_product_detail_parent.getChildAt(child_count);

                // The comparison uses the last brand position from any row, so picking the same
                // brand index on another row keeps the caches and leaves that row's other labels
                // untouched.
                if (positionTwo != brandPosition) {
                    amcSubCatLst.clear();
                    amcModelRangeLst.clear();
                    amcSKULst.clear();

                    TextView tvSubCategory = ll_roduct_details_one.findViewById(R.id.tv_sub_cat);
                    if (tvSubCategory != null) {
                        tvSubCategory.setText("");
                    }

                    prodCatPos = 0;
                    productCatCode = "";

                    TextView tvModelRange = ll_roduct_details_one.findViewById(R.id.tv_model_range);
                    if (tvModelRange != null) {
                        tvModelRange.setText("");
                    }

                    prodPos = 0;
                    productValue = "";
                    // The shared preference codes are cleared along with the fields, so later
                    // lookups using them start empty.
                    sharedPreference.setProductCode("");

                    TextView tvModel = ll_roduct_details_one.findViewById(R.id.tv_sku);
                    if (tvModel != null) {
                        tvModel.setText("");
                    }

                    modelPos = 0;
                    modelCode = "";
                    sharedPreference.setModelCode("");
                }

                brandPosition = positionTwo;
                TextView et_brand = ll_roduct_details_one.findViewById(R.id.tv_brand);
                et_brand.setText(name);

                // brandCode is the filter for the next sub-category and model lists.
                brandCode = code;
                sharedPreference.setBranCode(code);

                // The brand code is stored in the row's productCat field; setOnSubmitAmcData and
                // inflateProductDetail1 use the same field for the brand.
                SubmitAmcData.ProductDetails productDetails = submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().get(child_count);
                productDetails.setProductCat(code);
                isBranCodeChange = true;

                break;
            }
            // Sub-category pick: a different position from the last one clears the product and
            // model caches and this row's product and SKU labels.
            case "prodCatList":
                int count = (int) tvActiveSubCat.getTag(R.id.pos);
                int child = (int) tvActiveSubCat.getTag(R.id.child_count);
                LinearLayout parent = (LinearLayout) llBathroomAndProductDetail.getChildAt(count);
                LinearLayout ll_product_detail = parent.findViewById(R.id.ll_product_detail_parent);
                RelativeLayout ll_prod_det = (RelativeLayout) ll_product_detail.getChildAt(child);

                if (positionTwo != prodCatPos) {

                    amcModelRangeLst.clear();
                    amcSKULst.clear();

                    TextView tvModelRange = ll_prod_det.findViewById(R.id.tv_model_range);
                    if (tvModelRange != null) {
                        tvModelRange.setText("");
                    }

                    prodPos = 0;
                    productValue = "";
                    sharedPreference.setProductCode("");

                    TextView tvModel = ll_prod_det.findViewById(R.id.tv_sku);
                    if (tvModel != null) {
                        tvModel.setText("");
                    }

                    modelPos = 0;
                    modelCode = "";
                    sharedPreference.setModelCode("");
                }
                // productCatCode is updated, but the sub-category list itself is filtered only by
                // brandCode.
                prodCatPos = positionTwo;
                productCatCode = code;
                TextView et_sub_cat = ll_prod_det.findViewById(R.id.tv_sub_cat);
                SubmitAmcData.ProductDetails productDetailsTwo = submitAmcData.getBathroomDetails().get(count).getAmcProductDetails().get(child);
                productDetailsTwo.setProdSubCat(code);
                et_sub_cat.setText(name);
                break;

            // Product pick: a different position clears this row's SKU and the model cache;
            // productValue becomes the filter for the next product list.
            case "prodList": {
                int position = (int) tvActiveModelRange.getTag(R.id.pos);
                int child_count = (int) tvActiveModelRange.getTag(R.id.child_count);
                LinearLayout ll_bathroom = (LinearLayout) llBathroomAndProductDetail.getChildAt(position);
                LinearLayout ll_product_details = ll_bathroom.findViewById(R.id.ll_product_detail_parent);
                RelativeLayout ll_roduct_details = (RelativeLayout) ll_product_details.getChildAt(child_count);

                if (positionTwo != prodPos) {
                    TextView tvSKUError = ll_roduct_details.findViewById(R.id.tv_sku);
                    if (tvSKUError != null) {
                        tvSKUError.setText("");
                    }

                    modelPos = 0;
                    modelCode = "";
                    sharedPreference.setModelCode("");

                    amcSKULst.clear();
                }

                prodPos = positionTwo;
                // The same code is saved to the shared preferences and stored as the row's model
                // range.
                productValue = code;
                sharedPreference.setProductCode(code);

                TextView et_model_range = ll_roduct_details.findViewById(R.id.tv_model_range);
                et_model_range.setText(name);
                SubmitAmcData.ProductDetails modelDetails = submitAmcData.getBathroomDetails().get(position).getAmcProductDetails().get(child_count);
                modelDetails.setModelRange(code);
                break;
            }

            // SKU pick: unlike the other pickers, no previous position is compared; the SKU code
            // and label are always updated.
            case "modelList":
                int selectedModelRange = (int) tvActiveSku.getTag(R.id.pos);
                int selectedModelChild = (int) tvActiveSku.getTag(R.id.child_count);
                LinearLayout bathroomDetails = (LinearLayout) llBathroomAndProductDetail.getChildAt(selectedModelRange);
                LinearLayout ll_prodDetailParent = bathroomDetails.findViewById(R.id.ll_product_detail_parent);
                RelativeLayout modelRangeParent = (RelativeLayout) ll_prodDetailParent.getChildAt(selectedModelChild);

                modelPos = positionTwo;
                modelCode = code;
                sharedPreference.setModelCode(modelCode);
                SubmitAmcData.ProductDetails modelProductDetails = submitAmcData.getBathroomDetails().get(selectedModelRange).getAmcProductDetails().get(selectedModelChild);
                // The code is stored before the null check below, so a null pick clears the row's
                // SKU.
                modelProductDetails.setSku(code);
                tvActiveSku.setText(name);

                // Fill in model range, sub-category and price from the locally stored masters of the chosen model
                if (code != null) {
                    List<modelMaster> modelMasters = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Model.eq(code), modelMasterDao.Properties.DeleteFlag.eq("F")).list();

                    // Uses the first undeleted model row. Its product must exist under PROD and
                    // that product's parent code under PCAT; otherwise only the SKU label and code
                    // are set.
                    if (modelMasters.size() > 0) {
                        String product = modelMasters.get(0).getProduct();
                        masterDataTable prodDataTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.DeleteFlag.eq("F"), masterDataTableDao.Properties.Value.eq(product)).unique();
                        if (prodDataTable != null) {
                            String parentLookupCopde = prodDataTable.getParentLookupCode();

                            masterDataTable productCat = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"), masterDataTableDao.Properties.DeleteFlag.eq("F"), masterDataTableDao.Properties.LookupCode.eq(parentLookupCopde)).unique();
                            if (productCat != null) {
                                // The product and sub-category are taken from the model,
                                // overriding any earlier picks on this row.
                                productValue = product;
                                sharedPreference.setProductCode(product);
                                TextView tvModelRange = modelRangeParent.findViewById(R.id.tv_model_range);
                                if (tvModelRange != null) {
                                    SubmitAmcData.ProductDetails productDetailsThree = submitAmcData.getBathroomDetails().get(selectedModelRange).getAmcProductDetails().get(selectedModelChild);
                                    productDetailsThree.setModelRange(product);
                                    tvModelRange.setText(prodDataTable.getDescription());
                                }
                                // The product and sub-category caches are cleared so the next
                                // dialogs rebuild them.
                                amcModelRangeLst.clear();
                                productCatCode = parentLookupCopde;
                                amcSubCatLst.clear();
                                TextView tv_sub_cat = modelRangeParent.findViewById(R.id.tv_sub_cat);
                                if (tv_sub_cat != null) {
                                    masterDataTable table = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"), masterDataTableDao.Properties.LookupCode.eq(parentLookupCopde)).unique();
                                    SubmitAmcData.ProductDetails productDetailsFour = submitAmcData.getBathroomDetails().get(selectedModelRange).getAmcProductDetails().get(selectedModelChild);
                                    // The sub-category is stored as the PCAT row's Value, which is
                                    // the column inflateProductDetail1 searches when showing a
                                    // loaded contract.
                                    productDetailsFour.setProdSubCat(table.getValue());
                                    tv_sub_cat.setText(productCat.getDescription());
                                }
                                amcSKULst.clear();
                                TextView et_qty = bathroomDetails.findViewById(R.id.et_qty);
                                et_qty.getText().toString();
                                SubmitAmcData.BathroomDetails bathroomDetail = submitAmcData.getBathroomDetails().get(selectedModelRange);
                                // The bathroom cost is set to this one model's price, replacing
                                // any total from updateCost.
                                bathroomDetail.setBathroomCost(modelMasters.get(0).getModelPrice());

                                SubmitAmcData.ProductDetails productDetailsFive = submitAmcData.getBathroomDetails().get(selectedModelRange).getAmcProductDetails().get(selectedModelChild);
                                productDetailsFive.setModelCoast(modelMasters.get(0).getModelPrice());
                                // The row's price label shows the raw model price text.
                                tvActiveModelPrice.setText(modelMasters.get(0).getModelPrice());
                                // Unchecking fires the checkbox listener only if the box was
                                // checked; that listener then reprices the bathroom from its
                                // covered products, replacing the price set above.
                                cbActiveCheckBoxcoveredInAMC.setChecked(false);
                            }
                        }
                    }
                }
                break;
            case "payment_typelist":
                // positionTwo indexes payment_typelist, which has no "Select" entry, so position 0
                // is cash.
                String paymentCode = payment_typelist.get(positionTwo).getValue();
                switch (paymentCode) {
                    // Cash and code "5" show one locked amount field prefilled with the AMC total
                    // and remove every detail row.
                    case "3", "5" -> {
                        isEwallet = false;
                        ll_cash_amount.setVisibility(View.VISIBLE);
                        // The prefilled amount is the float total as text, e.g. 1180.0 shows as
                        // "1180.0", which validation then compares with the shown total.
                        ed_cash_amount.setText(String.valueOf(submitAmcData.getTotalAmcCost()));
                        ed_cash_amount.setEnabled(false);
                        rl_cheque_parts.setVisibility(View.GONE);
                        LinearLayout ll_cheque_detail_parts = rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts);
                        ll_cheque_detail_parts.removeAllViews();
                    }
                    // Cheque hides the single amount and clears the detail rows; a first cheque
                    // row is added only when the pick differs from the current label, so picking
                    // cheque again leaves the area empty.
                    case "4" -> {
                        isEwallet = false;
                        ll_cash_amount.setVisibility(View.GONE);
                        LinearLayout ll_cheque_detail_parts = rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts);
                        ll_cheque_detail_parts.removeAllViews();
                        rl_cheque_parts.setVisibility(View.VISIBLE);
                        String payment_type = tv_payment_types.getText().toString();
                        if (!payment_type.equals(name)) {
                            addFormChequesPart(rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts));
                        }
                    }
                    // E-wallet works like cheque but sets isEwallet so the bank picker offers
                    // e-wallet types, and adds an e-wallet row instead.
                    case "7" -> {
                        isEwallet = true;
                        ll_cash_amount.setVisibility(View.GONE);
                        LinearLayout tll_cheque_detail_parts = rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts);
                        tll_cheque_detail_parts.removeAllViews();
                        rl_cheque_parts.setVisibility(View.VISIBLE);

                        String payment_type = tv_payment_types.getText().toString();
                        if (!payment_type.equals(name)) {
                            addFormEwalletPart(rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts));
                        }
                    }
                }

                // selectedPaymentMethod is trimmed so it can be compared with the POS label in
                // submitOnserver.
                selectedPaymentMethod = name.trim();
                tv_payment_types.setText(name);
                paymentTypeSelectedPosition = positionTwo;
                break;
            // The pick goes into the bank label remembered by showBankNameDialog, whichever list
            // was shown.
            case "bank_name_list":
                tv_bank_names.setText(name);
                bankNameSelectedPosition = positionTwo;
                break;
            // The pick goes into the source label remembered by showReceiptSourceDialog; only the
            // shown name is kept.
            case "receipt_source_list":
                tv_receipt_sources.setText(name);
                receiptSourceSelectedPosition = positionTwo;
                break;
        }
    }


    /**
     * Appends an e-wallet row to a receipt's detail area. Its tag has the form receipt_R_cheque_N,
     * where R is the detail area's tag and N the row's position, and the remove button gets the
     * same tag so onClick can parse R back out. The date and type pickers carry N.
     */
    private void addFormEwalletPart(LinearLayout ll_cheque_detail_parts) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ewallet_form, null);

        // Read before adding, so the first row gets 0.
        int childCount = ll_cheque_detail_parts.getChildCount();
        view.setTag("receipt_" + ll_cheque_detail_parts.getTag() + "_cheque_" + childCount);
        View ll_cheque_date = view.findViewById(R.id.ll_cheque_date);
        ll_cheque_date.setTag(childCount);
        View ll_bank_name = view.findViewById(R.id.ll_bank_name);
        ll_bank_name.setTag(childCount);
        View rl_remove_form_cheque = view.findViewById(R.id.remove_form_cheque_part);
        // The button shares the row's tag so onClick can use it both to locate the block and to
        // find the row to remove.
        rl_remove_form_cheque.setTag("receipt_" + ll_cheque_detail_parts.getTag() + "_cheque_" + childCount);
        rl_remove_form_cheque.setOnClickListener(this);
        // The first row in a receipt hides its remove button, so a receipt keeps at least one row.
        if (ll_cheque_detail_parts.getChildCount() == 0) {
            rl_remove_form_cheque.setVisibility(View.INVISIBLE);
        }

        EditText edt_cheque_amount = view.findViewById(R.id.edt_cheque_amount);

        // The amount is locked to the AMC total at the moment the row is built; a later change of
        // total rebuilds the receipts through updateTotalCost.
        edt_cheque_amount.setText(String.valueOf(submitAmcData.getTotalAmcCost()));
        edt_cheque_amount.setEnabled(false);
        ll_cheque_date.setOnClickListener(this);
        ll_bank_name.setOnClickListener(this);
        ImageView iv_check_date = view.findViewById(R.id.check_date);
        Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into(iv_check_date);
        ll_cheque_detail_parts.addView(view);


    }


    /**
     * Appends a cheque row to a receipt's detail area, tagged and wired like addFormEwalletPart
     * but with the cheque layout.
     */
    private void addFormChequesPart(LinearLayout ivView) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.collection_cheques_form_layout, null);
        // The row's position within the area, used in the row tag and on the date and bank
        // pickers.
        int formNumber = ivView.getChildCount();
        // Example: with the area tagged 0 and one row present, the new row is tagged
        // "receipt_0_cheque_1".
        view.setTag("receipt_" + ivView.getTag() + "_cheque_" + formNumber);
        View llChequeDate = view.findViewById(R.id.ll_cheque_date);
        llChequeDate.setTag(formNumber);
        View llBankName = view.findViewById(R.id.ll_bank_name);
        llBankName.setTag(formNumber);

        View removeSource = view.findViewById(R.id.remove_form_cheque_part);
        removeSource.setTag("receipt_" + ivView.getTag() + "_cheque_" + formNumber);
        removeSource.setOnClickListener(this);

        // Only the first row hides its remove button.
        if (ivView.getChildCount() == 0)
            removeSource.setVisibility(View.INVISIBLE);

        EditText edtChequeAmount = view.findViewById(R.id.edt_cheque_amount);
        // Prefilled with the AMC total and locked, the same as the e-wallet row.
        edtChequeAmount.setText(String.valueOf(submitAmcData.getTotalAmcCost()));
        edtChequeAmount.setEnabled(false);
        llChequeDate.setOnClickListener(this);
        llBankName.setOnClickListener(this);
        Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into((ImageView) view.findViewById(R.id.check_date));
        ivView.addView(view);
    }


    /**
     * Sums the per-bathroom amounts and tax amounts from the breakup responses, subtracts the
     * discount and stores the totals in submitAmcData. It first discards the receipt blocks and
     * adds a fresh one in invoicing mode, so no row keeps an amount prefilled from an old total.
     */
    private void updateTotalCost() {
        try{
            // Runs on every discount edit and every breakup response, so any payment details
            // entered before are lost.
            llReceiptSource.removeAllViews();
            inflateReceiptView();
            radioInvoicing.setChecked(true);
            isAmcPurchased= "Y";


        // Example: amounts 1000 and 500 with SGST 90 and 45 and a discount of 100 give a total
        // before discount of 1500.0, a final total of 1400.0 and total SGST 135.0.
        float totalCost = 0;
        float totalCgst = 0;
        float totalSgst = 0;
        float totalIgst = 0;
        for (int i = 0; i < submitAmcData.getBathroomDetails().size(); i++) {
            String contractCst = submitAmcData.getBathroomDetails().get(i).getBathroomCost();
            // Each bathroom's amount comes from its tax breakup response.
            String amount = submitAmcData.getBathroomDetails().get(i).getAmount().trim();
            String sgst = !TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getSgstAmount()) ? submitAmcData.getBathroomDetails().get(i).getSgstAmount().trim() : "";
            String cgst = !TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getCgstAmount()) ? submitAmcData.getBathroomDetails().get(i).getCgstAmount().trim() : "";
            String igst = !TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getIgstAmount()) ? submitAmcData.getBathroomDetails().get(i).getIgstAmount().trim() : "";

            if (!TextUtils.isEmpty(amount))
                totalCost += Float.parseFloat(amount);
            // Parsed only to validate the value; the result is not used
            if (!TextUtils.isEmpty(contractCst))
                Float.parseFloat(contractCst);
            if (!TextUtils.isEmpty(sgst))
                totalSgst += Float.parseFloat(sgst);
            if (!TextUtils.isEmpty(cgst))
                totalCgst += Float.parseFloat(cgst);
            if (!TextUtils.isEmpty(igst))
                totalIgst += Float.parseFloat(igst);
        }
        // The total before discount is shown before the discount is taken off.
        tvTotalpayCost.setText(totalCost+"");

         // The discount is stored as a float, or 0 when the field is empty.
         if(!TextUtils.isEmpty(edDiscount.getText().toString()) && !TextUtils.isEmpty(edDiscount.getText().toString().trim())){
                totalCost=totalCost-Float.parseFloat(edDiscount.getText().toString().trim());
                submitAmcData.setDiscount(Float.parseFloat(edDiscount.getText().toString().trim()));
            }else
                submitAmcData.setDiscount(0);

        // The percentages shown with the totals come from the first bathroom only.
        String cgstPer = submitAmcData.getBathroomDetails().get(0).getCgstPer();
        String sgstPer = submitAmcData.getBathroomDetails().get(0).getSgstPer();
        String igstPer = submitAmcData.getBathroomDetails().get(0).getIgstPer();
        submitAmcData.setTotalAmcCost(totalCost);
        submitAmcData.setTotalCgst(totalCgst);
        submitAmcData.setTotalSgst(totalSgst);
        submitAmcData.setTotalIgst(totalIgst);
        submitAmcData.setTotalSgstPer(sgstPer);
        submitAmcData.setTotalIgstPer(igstPer);
        submitAmcData.setTotalCgstPer(cgstPer);

        // IGST is shown when the summed IGST is above zero; otherwise SGST and CGST are shown,
        // with their summed amounts and the first bathroom's percentages.
        if (totalIgst > 0) {
            tvIgst.setText(totalIgst + " (" + igstPer + "%)");
        } else {
            tvSgst.setText(totalSgst + " (" + sgstPer + "%)");
            tvCgst.setText(totalCgst + " (" + cgstPer + "%)");
        }
        tvTotalAmcCost.setText(totalCost+"");


        }catch (Exception e){

        }

    }




    /**
     * A start date sets the end date twelve months later minus one day, relying on Calendar
     * rolling month and day overflow. Example: day 15 of month index 2 sets month index 14, day
     * 14, which rolls into the next year's month index 2, day 14. Starting on day 1 gives day 0,
     * which Calendar turns into the last day of the month before, i.e. the last day of the
     * eleventh month after the start.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // month is zero-based as the picker reports it and is passed unchanged to the formatter.
        String date = GlobalMethods.getAppointmentDate(year, month, dayOfMonth, true);
        if (startDate.equalsIgnoreCase("setStartDate")) {
            yearStart = year;
            monthStart = month;
            dayStart = dayOfMonth;
            tvAmcStartDate.setText(date);
            Calendar c = Calendar.getInstance();
            // Calendar.getInstance() is lenient by default, which is what lets month 12 or more
            // and day 0 roll over instead of throwing.
            c.set(yearStart, monthStart + 12, dayStart - 1);
            String enddate = GlobalMethods.getAppointmentDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true);
            tvAmcEndDate.setText(enddate);
            // endDateCalender keeps the same day twelve months on, one day later than the end date
            // shown.
            endDateCalender.set(yearStart, monthStart + 12, dayStart);
            submitAmcData.setAmcEndDate(enddate);
            // Both dates are stored together, so validation only needs to see one of them missing
            // to know no start date was picked.
            startCalender.set(yearStart, monthStart, dayStart);
            submitAmcData.setAmcStartDate(date);
        } else if (startDate.equalsIgnoreCase("setCheckdate")) {
            tv_cheque_dates.setText(date);
        }
    }





    private void setMonths(int year, int month, int day) {
        int monthCount = 0;
        try {


            DateTime start = new DateTime().withDate(startCalender.get(Calendar.YEAR), startCalender.get(Calendar.MONTH), startCalender.get(Calendar.DAY_OF_MONTH));
            DateTime end = new DateTime().withDate(endDateCalender.get(Calendar.YEAR), endDateCalender.get(Calendar.MONTH), endDateCalender.get(Calendar.DAY_OF_MONTH));

            Period period = new Period(start, end, PeriodType.months().withDaysRemoved());
            monthCount = period.getMonths();

            tvPeriodInMonth.setText(monthCount + "");
        } catch (Exception e) {
            tvPeriodInMonth.setText(monthCount + "");

        }
    }



    /**
     * Only stops the spinner; this class sends no request that uses this overload.
     */
    @Override
    public void onSuccess(BaseModel jsonObject) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();

    }


    /**
     * Handles the tax breakup for one bathroom, identified by the number at the start of the tag.
     * It shows the contract cost and either IGST or CGST plus SGST, copies them into that
     * BathroomDetails, stores the amount and recomputes the totals. A response whose state is not
     * "1" only stops the spinner.
     */
    @Override
    public void onSuccess(BaseModel jsonObject, String tag) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
        if (jsonObject.getWSState().equalsIgnoreCase("1")) {
            // The tag holds the row index, optionally followed by a "_db_" suffix
            if (tag.contains("_db_")) {
                int tagIndex = tag.indexOf("_db_");
                tag = tag.substring(0, tagIndex);
            }
            // Only breakup requests use this tagged callback here, so the cast holds.
            TexBreakUpModel texBreakUpModel = (TexBreakUpModel) jsonObject;

            if (texBreakUpModel != null) {

                // Example: tag "2_db_main" becomes "2", which selects the third bathroom section
                // and the third BathroomDetails.
                LinearLayout linearLayout = (LinearLayout) llBathroomAndProductDetail.getChildAt(Integer.parseInt(tag.trim()));
                TextView amount = linearLayout.findViewById(R.id.amount);
                TextView contractCost = linearLayout.findViewById(R.id.contract_cost);
                TextView getTexBreakup = linearLayout.findViewById(R.id.get_tex_breakup);
                LinearLayout llContractCost = linearLayout.findViewById(R.id.ll_contract_cost);
                LinearLayout llAmount = linearLayout.findViewById(R.id.ll_amount);
                getTexBreakup.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                contractCost.setVisibility(View.VISIBLE);
                llAmount.setVisibility(View.GONE);
                llContractCost.setVisibility(View.VISIBLE);

                TextView tvAmcCost = linearLayout.findViewById(R.id.tv_amc_cost);
                tv_amount = linearLayout.findViewById(R.id.tv_amount);
                TextView tvContractCost = linearLayout.findViewById(R.id.tv_contract_cost);
                // The amount is the response amount parsed as a double, so "1000" is shown and
                // stored as "1000.0".
                double cost = 0;
                // The contract cost shown is the response amount as given.
                tvContractCost.setText(texBreakUpModel.getAmount().toString().trim());
                submitAmcData.getBathroomDetails().get(Integer.parseInt(tag.trim())).setContractCost(texBreakUpModel.getAmount()+"");
                // A non-empty IGST amount selects the IGST display; otherwise the CGST and SGST
                // values are read and shown.
                if (!TextUtils.isEmpty(texBreakUpModel.getIgstAmount())) {
                    TextView igst = linearLayout.findViewById(R.id.igst);
                    LinearLayout llIgst = linearLayout.findViewById(R.id.ll_igst);
                    TextView tvIgst = linearLayout.findViewById(R.id.tv_igst);
                    igst.setVisibility(View.VISIBLE);
                    llIgst.setVisibility(View.VISIBLE);
                    cost = Double.parseDouble(texBreakUpModel.getAmount().toString().trim());
                    tvIgst.setText(texBreakUpModel.getIgstAmount().toString() + " (" + texBreakUpModel.getIgstPer().toString() + "%)");
                    submitAmcData.getBathroomDetails().get(Integer.parseInt(tag.trim())).setIgstAmount(texBreakUpModel.getIgstAmount()+"");
                    submitAmcData.getBathroomDetails().get(Integer.parseInt(tag.trim())).setIgstPer(texBreakUpModel.getIgstPer()+"");
                } else {
                    TextView cgst = linearLayout.findViewById(R.id.cgst);
                    TextView sgst = linearLayout.findViewById(R.id.sgst);
                    LinearLayout llCgst = linearLayout.findViewById(R.id.ll_cgst);
                    LinearLayout llSgst = linearLayout.findViewById(R.id.ll_sgst);
                    TextView tvCgst = linearLayout.findViewById(R.id.tv_cgst);
                    TextView tvSgst = linearLayout.findViewById(R.id.tv_sgst);
                    cgst.setVisibility(View.VISIBLE);
                    llCgst.setVisibility(View.VISIBLE);
                    sgst.setVisibility(View.VISIBLE);
                    llSgst.setVisibility(View.VISIBLE);
                    cost = Double.parseDouble(texBreakUpModel.getAmount().toString().trim());
                    tvCgst.setText(texBreakUpModel.getCgstAmount().toString() + " (" + texBreakUpModel.getCgstPer().toString() + "%)");
                    tvSgst.setText(texBreakUpModel.getSgstAmount().toString() + " (" + texBreakUpModel.getSgstPer().toString() + "%)");
                    submitAmcData.getBathroomDetails().get(Integer.parseInt(tag.trim())).setCgstAmount(texBreakUpModel.getCgstAmount()+"");
                    submitAmcData.getBathroomDetails().get(Integer.parseInt(tag.trim())).setSgstAmount(texBreakUpModel.getSgstAmount()+"");
                    submitAmcData.getBathroomDetails().get(Integer.parseInt(tag.trim())).setCgstPer(texBreakUpModel.getCgstPer()+"");
                    submitAmcData.getBathroomDetails().get(Integer.parseInt(tag.trim())).setSgstPer(texBreakUpModel.getSgstPer()+"");

                }

                // tv_amount is a field, so it ends up pointing at the last bathroom answered.
                tv_amount.setText(String.valueOf(cost));
                // This is the amount that validation requires and updateTotalCost sums.
                submitAmcData.getBathroomDetails().get(Integer.parseInt(tag.trim())).setAmount(cost+"");
                // The totals are recomputed after every bathroom's response.
                updateTotalCost();
            }
        }


    }


    /**
     * Does nothing once the fragment is detached. With a contract number, the user acknowledges it
     * in an alert that cannot be dismissed otherwise, then a success snackbar shows and the screen
     * is popped two seconds later; without one the snackbar and delayed pop happen at once.
     */
    private void confirmDialog(AmcResponsemodel jsonObject) {
        if (!isAdded())
            return;
        if (!TextUtils.isEmpty(jsonObject.getContractNumber())) {


           // The message inserts the contract number into the contract_no string resource.
           AlertDialog dialog= new AlertDialog.Builder(getActivity())
                   .setTitle(getString(R.string.alert))
                   .setCancelable(false)
                   .setMessage(String.format(getString(R.string.contract_no), jsonObject.getContractNumber()))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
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
            Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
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


    /**
     * Dispatches on the request type given to ServerRequest: 1 is the submission, 2 a call lookup,
     * 3 loading an existing contract, 80 the POS device details.
     */
    @Override
    public void onSuccess(BaseModel jsonObject, int requestType) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();

        switch (requestType) {
            case 1:
                if (jsonObject.getWSState().equalsIgnoreCase("1")) {
                    Log.d("AMCFragment:", "onSuccess REQUEST_TYPE1 response:" + jsonObject.toString());
                    AmcResponsemodel response = (AmcResponsemodel) jsonObject;
                    // The confirmation is shown first; the attachments and signature are uploaded
                    // while it is open.
                    confirmDialog(response);
                    // getSignatureObject always adds one document, so imageList is never empty in
                    // the check below and the upload always runs.
                    getSignatureObject();
                    if (imageList.size() > 0) {
                        responseId = jsonObject.getResponseId();
                        contractNo=response.getContractNumber();
                        GlobalMethods.submitImagesOnServer(getActivity(), responseId, imageList);
                        // Only the POS payment path opens PaymentDetailsActivity, after the upload
                        // has been started.
                        if (selectedPaymentMethod.equals(getString(R.string.pos))) {
                            String paymentRequestNo = response.getPaymentRequestNo();
                            // The collected amount sent is the first payment row of the first
                            // receipt.
                            String totalAmountCollection= String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getAmount());
                            Intent intent = new Intent(getActivity(), PaymentDetailsActivity.class);
                            intent.putExtra("PAYMENT_REQUEST_NUMBER", paymentRequestNo);
                            intent.putExtra("IS_FROM_PAYMENT_HISTORY", false);
                            intent.putExtra("isFromAMC",true);
                            intent.putExtra("contractNo",contractNo);
                            // The amount is parsed from the shown after-discount total.
                            intent.putExtra("amount", Float.valueOf(tvTotalAmcCost.getText().toString()));
                            intent.putExtra("totalAmountCollection",totalAmountCollection);
                            intent.putExtra("invoice",invoiceno);
                            intent.putExtra("mobileNo",mobileNo);
                            intent.putExtra("receiptSourceId",invoiceSource);
                            startActivity(intent);
                        }
                    }
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                }
                break;
            case 2:
                if (jsonObject.getWSState().equalsIgnoreCase("1")) {
                    CallListResponse response = (CallListResponse) jsonObject;
                    if (response.getCallList() != null && response.getCallList().size() > 0) {
                        // Fills customer fields from the first call in the response.
                        setTextOnView(response);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView,
                                getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                    }
                }
                break;
            case 3:
                if (jsonObject.getWSState().equalsIgnoreCase("1")) {
                    AmcDetailModel response = (AmcDetailModel) jsonObject;
                    if (response != null) {
                        // This local reads the "isAmcPurchased" argument and is separate from the
                        // field of the same name; "Y" shows the contract read-only, anything else
                        // opens it as an editable quotation.
                        String isAmcPurchased = getArguments().getString("isAmcPurchased");
                        setOnSubmitAmcData(response);
                        if ("Y".equals(isAmcPurchased)) {
                            setTextOnViews(false);
                        } else {
                            setTextOnViews(true);
                        }
                    }
                }
                break;
            // POS device details: the first device listed is used and initialisation starts with
            // its user name; no device, or no response object, shows a message to pick another
            // payment method.
            case 80:
         /*POS Device Details Response*/
                PosDeviceDetailsModel posDeviceDetailsModel=(PosDeviceDetailsModel)jsonObject;
                if(posDeviceDetailsModel!=null)
                { if(posDeviceDetailsModel.getPOSDeviceDetailList()!=null&&posDeviceDetailsModel.getPOSDeviceDetailList().size()>0) {

                    posDeviceDetailList=posDeviceDetailsModel.getPOSDeviceDetailList().get(0);
                    mobileNo=posDeviceDetailsModel.getPOSDeviceDetailList().get(0).getMobileNo();
                    // The next step arrives in onActivityResult with request code 10001.
                    InitialiZedevice(posDeviceDetailsModel.getPOSDeviceDetailList().get(0).getUserName());
                }
                    else
                    {
                        Utility.getInstance().showSnackBar(getActivity(), llamc, getString(R.string.cant_proceed_select_another_paymentmethod), ColorUtil.getInstance().getC11());
                    }}
                else
                {
                    Utility.getInstance().showSnackBar(getActivity(), llamc, getString(R.string.cant_proceed_select_another_paymentmethod), ColorUtil.getInstance().getC11());

                }
                break;}
    }


    /**
     * Builds the POS SDK parameters from AppConfig, with the same API key given for both the
     * production and demo keys, and starts initialisation with request code 10001, whose result
     * returns to onActivityResult. A JSONException leaves the parameters partly filled, and they
     * are still sent.
     */
    private void InitialiZedevice(String userName) {

        String method = "10001";
        JSONObject params = null;
        params = new JSONObject();
        Logger.getInstance().LogD("AMC Fragment", "Pos payment Initialized", sharedPreference.getDbOfCurrentCompany());
        try {
            // The app mode is trimmed before it is sent.
            String mode=AppConfig.getInstance().getPosAppMode().trim();

            params.put("prodAppKey", AppConfig.getInstance().getPosApiKey());
            params.put("demoAppKey", AppConfig.getInstance().getPosApiKey());
            params.put("merchantName", AppConfig.getInstance().getPosMerchantName());
            params.put("userName", userName);
            // The currency is fixed to INR; the SDK is asked to capture a signature and not to
            // prepare the device here, since preparation is a separate step after this one.
            params.put("currencyCode", "INR");
            params.put("appMode",mode);
            params.put("captureSignature", "true");
            params.put("prepareDevice", "false");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.getInstance().LogD("AMC Fragment", params.toString(), sharedPreference.getDbOfCurrentCompany());
        EzeAPI.initialize(getActivity(), Integer.parseInt(method), params);

    }


    /**
     * Posts the user id and auth token to /getPOSDeviceDetail with request type 80. Without
     * network it shows an error and stops the spinner two seconds later.
     */
    private void getPosDeviceDetails() {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", prefrence.getUserId());
            object.put("authToken", prefrence.getAuthToken());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (Utility.getInstance().isNetworkConnected(getActivity())){
        ((LoginActivity) getActivity()).startSppiner();
        new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getPOSDeviceDetail", object, 80, AMCFragment.this,PosDeviceDetailsModel.class).executeToServer();}
            else{
            Utility.getInstance().showSnackBar(getActivity(), llamc, getString(R.string.network_error), ColorUtil.getInstance().getC11());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((LoginActivity) getActivity()).stopSppiner();
                }
            }, 2000);
        }

    }


    /**
     * Shows the first stored receipt read-only in the page's payment views: receipt number, source
     * description, payment mode and, where the type has them, reference, bank or e-wallet type and
     * date. Only the first receipt and its first payment row appear.
     */
    private void inflateReceiptView(boolean iSenable) {
        // The editable receipt blocks are removed, so the stored receipt appears only in these
        // read-only views.
        llReceiptSource.removeAllViews();
        TextView tv_receipt_no = parentView.findViewById(R.id.tv_invoice_no);
        TextView tv_receipt_source = parentView.findViewById(R.id.tv_invoice_source);
        TextView tv_payment_mode = parentView.findViewById(R.id.tv_payment_mode);
        TextView tv_total_amt = parentView.findViewById(R.id.tv_amount);
        TextView tv_bank_name_value = parentView.findViewById(R.id.tv_bank_name);
        TextView tv_bank_name = parentView.findViewById(R.id.bankname);
        TextView tv_date_value = parentView.findViewById(R.id.tv_date);
        TextView tv_refrence = parentView.findViewById(R.id.refrence);
        TextView tv_refrence_no = parentView.findViewById(R.id.tv_refrence_no);
        TextView tv_refrence_date = parentView.findViewById(R.id.date);
        LinearLayout ll_refrence = parentView.findViewById(R.id.ll_ref_no);
        LinearLayout ll_date = parentView.findViewById(R.id.ll_date);
        LinearLayout ll_bank_name = parentView.findViewById(R.id.ll_bankName);
        LinearLayout llPayment=parentView.findViewById(R.id.ll_payment);
        llPayment.setVisibility(View.VISIBLE);


        if (submitAmcData.getInvoiceDetails() != null && submitAmcData.getInvoiceDetails().size() > 0) {
            masterDataTable paymentMode;
            // The receipt source id is looked up under MSTVTYPE to show its description; when none
            // matches, the source label stays unchanged.
            paymentMode= masterDataTbDao.queryBuilder().
                    where(masterDataTableDao.Properties.MasterType.eq("MSTVTYPE"),
                            masterDataTableDao.Properties.LookupCode.eq(submitAmcData.getInvoiceDetails().get(0).getReceiptSourceId())).unique();

            tv_receipt_no.setText(submitAmcData.getInvoiceDetails().get(0).getReceiptNumber());
            if (paymentMode != null) {
                tv_receipt_source.setText(paymentMode.getDescription());

            }
            // The payment type is compared as text: "4" cheque, "3" cash, "7" e-wallet, "5" shown
            // with the pos label; any other value leaves only the receipt number and source
            // filled.
            switch (String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentType())) {
                case "4":
                    tv_payment_mode.setText(getString(R.string.cheque));
                    tv_refrence.setText("Cheque No");
                    tv_bank_name.setText("Bank Name");
                    if (submitAmcData.getInvoiceDetails().get(0).getPaymentDetail() != null && submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().size() > 0) {
                        tv_total_amt.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getAmount()));

                        tv_refrence_no.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getChequeNumber()));
                        tv_bank_name_value.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getBankName()));
                        tv_date_value.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getDate()));

                    }
                    break;
                // Cash has no reference, date or bank, so those rows and labels are hidden.
                case "3":
                    tv_payment_mode.setText(getString(R.string.cash));
                    ll_refrence.setVisibility(View.GONE);
                    ll_date.setVisibility(View.GONE);
                    ll_bank_name.setVisibility(View.GONE);
                    tv_refrence_date.setVisibility(View.GONE);
                    tv_refrence.setVisibility(View.GONE);
                    tv_bank_name.setVisibility(View.GONE);
                    if (submitAmcData.getInvoiceDetails().get(0).getPaymentDetail() != null && submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().size() > 0) {
                        tv_total_amt.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getAmount()));

                    }
                    break;
                // E-wallet reuses the reference and bank rows, relabelled, and resolves the stored
                // wallet id to its EWALLET description.
                case "7":
                    tv_payment_mode.setText(getString(R.string.ewalet));
                    tv_refrence.setText("Reference No");
                    tv_bank_name.setText("E-wallet Type");
                    if (submitAmcData.getInvoiceDetails().get(0).getPaymentDetail() != null && submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().size() > 0) {
                        tv_total_amt.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getAmount()));
                        tv_refrence_no.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getChequeNumber()));

                        tv_date_value.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getDate()));


                        masterDataTable eWalletType;
                        eWalletType= masterDataTbDao.queryBuilder().
                                where(masterDataTableDao.Properties.MasterType.eq("EWALLET"),
                                        masterDataTableDao.Properties.LookupCode.eq(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).geteWalletId())).unique();
                        if (eWalletType != null) {
                            tv_bank_name_value.setText(String.valueOf(eWalletType.getDescription()));

                        }


                    }
                    break;

                // Code 5 is shown like cash, with the pos label and only the amount.
                case "5":
                    tv_payment_mode.setText(getString(R.string.pos));
                    ll_refrence.setVisibility(View.GONE);
                    ll_date.setVisibility(View.GONE);
                    ll_bank_name.setVisibility(View.GONE);
                    tv_refrence_date.setVisibility(View.GONE);
                    tv_refrence.setVisibility(View.GONE);
                    tv_bank_name.setVisibility(View.GONE);
                    if (submitAmcData.getInvoiceDetails().get(0).getPaymentDetail() != null && submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().size() > 0) {
                        tv_total_amt.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getAmount()));

                    }

                    break;
            }


        }

    }



    /**
     * Rebuilds the screen from submitAmcData after a contract load. isEnable false shows it
     * read-only as purchased, with the stored receipt; true opens it as an editable quotation
     * without receipts. The bathroom count is set before inflateView attaches its watcher, so
     * filling it does not rebuild empty sections.
     */
    private void setTextOnViews(boolean isEnable) {
        // The response may arrive after the fragment has left its activity; nothing is shown then.
        if (getActivity() == null) return;
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tvCustName.setText(submitAmcData.getCustomerName());
        tvCustMobile.setText(submitAmcData.getCustomerRmn());
        tvCustEmail.setText(submitAmcData.getEmailId());
        tvAddress.setText(submitAmcData.getAddress());
        edLandmark.setText(submitAmcData.getLandmark());
        area.setText(submitAmcData.getCustomerArea());
        city.setText(submitAmcData.getCustomerCity());
        tvState.setText(submitAmcData.getCustomerState());
        edPin.setText(submitAmcData.getCustomerPincode());
        // The stored customer type is resolved through the CTYPE Value column, the same column
        // setTextOnView uses.
        masterDataTable masterData = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYPE"), masterDataTableDao.Properties.Value.eq(submitAmcData.getCustomerTypeCustomer())).unique();
        if (masterData != null) {
            tvCustomerType.setText(masterData.getDescription());
        }
        // Set before the watcher exists, so it does not wipe the loaded bathrooms.
        etNoOfBathroom.setText(submitAmcData.getNoOfBathroom());
        etNoOfBathroom.setEnabled(isEnable);
        // Attached now so a later edit of the count, when enabled, rebuilds the sections as on a
        // new entry.
        inflateView();
        etCallId.setText(submitAmcData.getCallId());
        etCallId.setEnabled(isEnable);

        // Codes are resolved to descriptions only among undeleted master rows; a deleted code
        // leaves the label empty.
        masterDataTable amcType = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("AMCTYPE"), masterDataTableDao.Properties.LookupCode.eq(submitAmcData.getAmcType()),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (amcType != null) {
            tvAmcType.setText(amcType.getDescription());
        }

        masterDataTable amcCustUserMasterData = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("AMCCSTP"), masterDataTableDao.Properties.LookupCode.eq(submitAmcData.getCustomerType()),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (amcCustUserMasterData != null) {
            tvCustType.setText(amcCustUserMasterData.getDescription());
        }
        // The after-discount total is shown as the stored float, e.g. "1400.0".
        tvTotalAmcCost.setText(String.valueOf(submitAmcData.getTotalAmcCost()));
        // The total before discount is rebuilt as total plus discount. Example: a total of 1400
        // and a discount of 100 show 1500.0.
        tvTotalpayCost.setText(String.valueOf(submitAmcData.getTotalAmcCost() + submitAmcData.getDiscount()));
        // Setting the discount fires the watcher from findView, so updateTotalCost recomputes the
        // totals from the loaded bathrooms and resets the receipts; the branch below then sets the
        // final receipt state.
        edDiscount.setText(String.valueOf(submitAmcData.getDiscount()));
        edDiscount.setEnabled(isEnable);
        // A disabled pad takes no new strokes, but validation still needs it to be non-empty if a
        // submit is attempted.
        signaturePad.setEnabled(isEnable);
        imgAttachBtn.setEnabled(isEnable);

        llAmcStartDate.setEnabled(isEnable);
        tvAmcStartDate.setText(submitAmcData.getAmcStartDate());
        tvAmcEndDate.setText(submitAmcData.getAmcEndDate());
        llAmcStartDate.setEnabled(isEnable);
        llAmcEndDate.setEnabled(isEnable);

        // The stored period replaces the fixed "12" shown by findView.
        tvPeriodInMonth.setText(submitAmcData.getPeriodInMonth());


        // Read-only mode selects invoicing, hides submit, shows the stored receipt and disables
        // every customer field.
        if (!isEnable) {
            radioInvoicing.setChecked(true);
            radioQuotation.setChecked(false);
            tvSubmit.setVisibility(View.GONE);
            // The argument is passed along but the receipt view is built the same either way.
            inflateReceiptView(isEnable);
            isAmcPurchased = "Y";
            tvCustName.setEnabled(isEnable);
            tvCustMobile.setEnabled(isEnable);
            tvCustEmail.setEnabled(isEnable);
            tvAddress.setEnabled(isEnable);
            edLandmark.setEnabled(isEnable);
            area.setEnabled(isEnable);
            city.setEnabled(isEnable);
            tvState.setEnabled(isEnable);
            edPin.setEnabled(isEnable);

            llCustomerType.setEnabled(isEnable);
        } else {
            // Quotation mode selects quotation, removes receipt blocks and keeps submit visible so
            // the quotation can be converted.
            radioQuotation.setChecked(true);
            radioInvoicing.setChecked(false);
            isAmcPurchased = "N";

            // With no receipt blocks, validation builds an empty invoice list while isAmcPurchased
            // stays "N"; choosing invoicing adds a block again.
            llReceiptSource.removeAllViews();

            tvSubmit.setVisibility(View.VISIBLE);
        }
        // Both radio buttons and their group follow isEnable, so a purchased contract cannot
        // switch mode.
        radioInvoicing.setEnabled(isEnable);
        radioQuotation.setEnabled(isEnable);
        radiogroup.setEnabled(isEnable);
        // Sections are built in list order, so section position i matches bathroom index i.
        if (submitAmcData.getBathroomDetails() != null && submitAmcData.getBathroomDetails().size() > 0) {
            for (int i = 0; i < submitAmcData.getBathroomDetails().size(); i++) {
                inflateBathroomDetails1(layoutInflater, i, submitAmcData.getBathroomDetails().get(i), isEnable);
            }
        }


    }


    /**
     * Builds a bathroom section from a stored BathroomDetails: location, area and scheme codes
     * become descriptions, the stored tax breakup and products are shown, and inputs are disabled
     * when isEnable is false. The breakup button starts hidden because the amounts are already
     * known.
     */
    private void inflateBathroomDetails1(LayoutInflater finalLayoutInflater, final int i, SubmitAmcData.BathroomDetails bathroomDetails, boolean isEnable) {
        View bathroomView = finalLayoutInflater.inflate(R.layout.bathroom_and_product_detail, null);

        ((TextView) bathroomView.findViewById(R.id.bd)).setText("#" + (i + 1) + "  " + getString(R.string.bathroom_detail));
        final TextView tvLocation = (TextView) bathroomView.findViewById(R.id.tv_amc_location);
        tvLocation.setTag(bathroomDetails);
        tvLocation.setTextColor(ColorUtil.getInstance().getC5());
        // Each code is resolved among undeleted rows of its master type; an unknown code leaves
        // the label empty.
        masterDataTable location = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("IBLOC"), masterDataTableDao.Properties.LookupCode.eq(bathroomDetails.getLocation()),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (location != null) {
            tvLocation.setText(location.getDescription());
        }
        final TextView tvArea = (TextView) bathroomView.findViewById(R.id.tv_amc_area);
        tvArea.setTag(bathroomDetails);
        tvArea.setTextColor(ColorUtil.getInstance().getC5());
        masterDataTable location1 = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("IBAREA"), masterDataTableDao.Properties.LookupCode.eq(bathroomDetails.getArea()),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (location1 != null) {
            tvArea.setText(location1.getDescription());
        }
        final TextView tvCost = (TextView) bathroomView.findViewById(R.id.tv_amc_cost);
        tvCost.setTag(bathroomDetails);
        tvCost.setTextColor(ColorUtil.getInstance().getC7());
        final TextView tvScheme = (TextView) bathroomView.findViewById(R.id.tv_amc_scheme);
        tvScheme.setTag(bathroomDetails);
        tvScheme.setTextColor(ColorUtil.getInstance().getC5());
        masterDataTable schemeMasterData = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("AMCSCME"), masterDataTableDao.Properties.LookupCode.eq(bathroomDetails.getScheme()),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (schemeMasterData != null) {
            tvScheme.setText(schemeMasterData.getDescription());
        }
        ((TextView) bathroomView.findViewById(R.id.bd)).setTextColor(ColorUtil.getInstance().getC3());
        ((TextView) bathroomView.findViewById(R.id.l)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) bathroomView.findViewById(R.id.aisf)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) bathroomView.findViewById(R.id.s)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) bathroomView.findViewById(R.id.bac)).setTextColor(ColorUtil.getInstance().getC4());
        (bathroomView.findViewById(R.id.view)).setBackgroundColor(ColorUtil.getInstance().getC14());
        final EditText edArea = (EditText) bathroomView.findViewById(R.id.ed_area);
        // The stored free-text area is shown, and edits write back into the bathroom at index i.
        edArea.setText(bathroomDetails.getEdArea());
        // Disabled fields keep their stored text but take no input.
        edArea.setEnabled(isEnable);
        edArea.setTextColor(ColorUtil.getInstance().getC7());
        edArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                submitAmcData.getBathroomDetails().get(i).setEdArea(editable.toString());
            }
        });
        // The same view variable is reused for each picker row.
        View viewCompat = bathroomView.findViewById(R.id.ll_location);
        viewCompat.setEnabled(isEnable);
        viewCompat.setTag(bathroomDetails);
        viewCompat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvActiveLoction = tvLocation;
                openLocationDialog();
            }
        });
        viewCompat = bathroomView.findViewById(R.id.ll_area);
        viewCompat.setEnabled(isEnable);
        viewCompat.setTag(bathroomDetails);
        viewCompat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvActiveArea = tvArea;
                openAreaDialog();
            }
        });

        viewCompat = bathroomView.findViewById(R.id.ll_scheme);
        viewCompat.setEnabled(isEnable);
        viewCompat.setTag(bathroomDetails);
        viewCompat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvActiveScheme = tvScheme;
                openSchemeDialog();
            }
        });
        viewCompat = bathroomView.findViewById(R.id.get_tex_breakup);
        viewCompat.setEnabled(isEnable);
        // Hidden from the start; updateCost shows it again when a covered product changes.
        viewCompat.setVisibility(View.GONE);
        viewCompat.setTag(bathroomDetails);
        viewCompat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.getInstance().isNetworkConnected(getActivity())) {
                    if(!TextUtils.isEmpty(tvCost.getText().toString().trim()) && !tvCost.getText().toString().trim().equals("0")) {
                        ((LoginActivity) getActivity()).startSppiner();
                        String selectedStateID = getArguments().getString("statecode");
                        JSONObject jsonObject = JsonRequests.getTextBreakUpJson(prefrence.getAuthToken(), prefrence.getUserId(),
                                Integer.parseInt(selectedStateID), engState, Double.parseDouble(tvCost.getText().toString().trim()));
                        if (jsonObject != null) {
                            // Inventory statuses are updated here too, as in the new-entry
                            // section.
                            updateInvoiceStatus();
                            // the request tag carries the bathroom position so the response can be matched to its row
                            new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getTaxBreakupDetails", jsonObject.toString(),
                                    i + "_db_" + sharedPreference.getDbOfCurrentCompany(), AMCFragment.this, TexBreakUpModel.class).executeToServer();
                        } else {
                            ((LoginActivity) getActivity()).stopSppiner();
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
                        }
                    }
                    else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.product_error), ColorUtil.getInstance().getC11());
                    }
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                }
            }
        });
        // The tax rows are chosen by comparing the user and customer state codes, not by which
        // amounts the stored data holds.
        if (engState == custstateCode) {
            final TextView cgst = (TextView) bathroomView.findViewById(R.id.cgst);
            final TextView sgst = (TextView) bathroomView.findViewById(R.id.sgst);
            final LinearLayout llcgst = (LinearLayout) bathroomView.findViewById(R.id.ll_cgst);
            final LinearLayout llsgst = (LinearLayout) bathroomView.findViewById(R.id.ll_sgst);
            final TextView tv_cgst = (TextView) bathroomView.findViewById(R.id.tv_cgst);
            final TextView tv_sgst = (TextView) bathroomView.findViewById(R.id.tv_sgst);
            cgst.setVisibility(View.VISIBLE);
            llcgst.setVisibility(View.VISIBLE);
            sgst.setVisibility(View.VISIBLE);
            llsgst.setVisibility(View.VISIBLE);
            // Stored amounts and percentages are shown as text, e.g. "90.0 (9%)", exactly as the
            // server returned them.
            tv_cgst.setText(bathroomDetails.getCgstAmount() + " (" + bathroomDetails.getCgstPer() + "%)");
            tv_sgst.setText(bathroomDetails.getSgstAmount() + " (" + bathroomDetails.getSgstPer() + "%)");
        } else {
            final TextView igst = (TextView) bathroomView.findViewById(R.id.igst);
            final LinearLayout llIgst = (LinearLayout) bathroomView.findViewById(R.id.ll_igst);
            final TextView tv_igst = (TextView) bathroomView.findViewById(R.id.tv_igst);
            igst.setVisibility(View.VISIBLE);
            llIgst.setVisibility(View.VISIBLE);
            tv_igst.setText(bathroomDetails.getIgstAmount()+" ("+bathroomDetails.getIgstPer()+"%)");
        }
        // The bathroom cost is restored so the breakup button check and the quantity watchers see
        // a cost.
        tvCost.setText(bathroomDetails.getBathroomCost());
        final TextView amount = (TextView) bathroomView.findViewById(R.id.amount);
        final TextView contractCost = (TextView) bathroomView.findViewById(R.id.contract_cost);
        final TextView txtBreakup = (TextView) bathroomView.findViewById(R.id.get_tex_breakup);
        final LinearLayout llContractCost = (LinearLayout) bathroomView.findViewById(R.id.ll_contract_cost);
        final LinearLayout llAmount = (LinearLayout) bathroomView.findViewById(R.id.ll_amount);
        // The amount rows and the contract cost row are shown the same way a breakup response
        // shows them.
        txtBreakup.setVisibility(View.GONE);
        amount.setVisibility(View.GONE);
        contractCost.setVisibility(View.VISIBLE);
        llAmount.setVisibility(View.GONE);
        llContractCost.setVisibility(View.VISIBLE);
        final TextView tv_amount = (TextView) bathroomView.findViewById(R.id.tv_amount);
        final TextView tv_contractCost = (TextView) bathroomView.findViewById(R.id.tv_contract_cost);
        tv_amount.setText(bathroomDetails.getAmount());
        tv_contractCost.setText(bathroomDetails.getContractCost());

        // Read before the section is added, so it equals the bathroom index i while sections are
        // built in order.
        final int index = llBathroomAndProductDetail.getChildCount();
        bathroomView.setTag(index);
        final LinearLayout llProdView = (LinearLayout) bathroomView.findViewById(R.id.ll_product_detail_parent);
        llProdView.setTag(index);
        llBathroomAndProductDetail.setTag(index);
        // Stored products are added one by one; each row's index is its container position,
        // matching its position in the stored list.
        if (bathroomDetails.getAmcProductDetails() != null && bathroomDetails.getAmcProductDetails().size() > 0) {
            for (int j = 0; j < bathroomDetails.getAmcProductDetails().size(); j++) {
                inflateProductDetail1(llProdView, false, i, bathroomDetails.getAmcProductDetails().get(j), isEnable);
            }
        }
        ImageView imgAddProdBtn = (ImageView) bathroomView.findViewById(R.id.add_product_detail);
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(imgAddProdBtn);
        ImageView imageView = (ImageView) bathroomView.findViewById(R.id.im_ad1);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(imageView);
        imageView = (ImageView) bathroomView.findViewById(R.id.im_ad2);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(imageView);
        imageView = (ImageView) bathroomView.findViewById(R.id.im_ad3);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(imageView);
        // In read-only mode no product rows can be added.
        if (!isEnable) {
            imgAddProdBtn.setVisibility(View.GONE);
        } else {
            imgAddProdBtn.setVisibility(View.VISIBLE);
        }
        imgAddProdBtn.setOnClickListener(this);
        imgAddProdBtn.setTag(R.id.layout, llProdView);
        imgAddProdBtn.setTag(R.id.pos,
                i);
        llBathroomAndProductDetail.addView(bathroomView);
    }



    /**
     * Counterpart of inflateProductDetail for stored data: the ProductDetails already belongs to
     * the bathroom's list, so nothing is appended. index is the row's view position and must equal
     * the object's position in that list. Resolving labels also overwrites the shared brandCode,
     * productCatCode, productValue and modelCode with this row's values, so the last row built
     * wins.
     */
    private void inflateProductDetail1(View finalLlProdView, boolean isFindTag, final int pos, SubmitAmcData.ProductDetails
            prodDetails, boolean isEnable) {
        final LinearLayout llProdView = (LinearLayout) finalLlProdView;
        // Rows are added in stored order, so this equals the product's index in the list.
        final int index = llProdView.getChildCount();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.amc_product_detail, null);
        // The row view is tagged with the stored object, as in new rows.
        view.setTag(prodDetails);

        final ImageView removeProduct = view.findViewById(R.id.remove_product_detail);
        Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(removeProduct);
        removeProduct.setTag(prodDetails);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(((ImageView) view.findViewById(R.id.im_ad1)));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(((ImageView) view.findViewById(R.id.im_ad2)));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(((ImageView) view.findViewById(R.id.im_ad3)));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(((ImageView) view.findViewById(R.id.im_ad4)));
        ((TextView) view.findViewById(R.id.pd)).setText("#" + (index + 1) + "  " + getString(R.string.product_detail));
        final TextView tvBrand = view.findViewById(R.id.tv_brand);
        ((TextView) view.findViewById(R.id.pd)).setTextColor(ColorUtil.getInstance().getC3());
        tvBrand.setTag(R.id.obj, prodDetails);
        tvBrand.setTag(R.id.pos, pos);
        tvBrand.setTag(R.id.child_count, index);
        tvBrand.setTextColor(ColorUtil.getInstance().getC7());
        tvBrand.setHintTextColor(ColorUtil.getInstance().getC13());
        // The brand is stored in the productCat field and looked up under BRND by LookupCode.
        masterDataTable brand = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("BRND"), masterDataTableDao.Properties.LookupCode.eq(prodDetails.getProductCat()), masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (brand != null) {
            brandCode = prodDetails.getProductCat();
            tvBrand.setText(brand.getDescription());

        }
        final TextView tvSubCat = view.findViewById(R.id.tv_sub_cat);
        tvSubCat.setTag(R.id.obj, prodDetails);
        tvSubCat.setTag(R.id.pos, pos);
        tvSubCat.setTag(R.id.child_count, index);
        tvSubCat.setTextColor(ColorUtil.getInstance().getC7());
        tvSubCat.setHintTextColor(ColorUtil.getInstance().getC13());
        // The sub-category is looked up under PCAT by Value, matching how the SKU pick stores it.
        masterDataTable cat = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"), masterDataTableDao.Properties.Value.eq(prodDetails.getProdSubCat()), masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (cat != null) {
            productCatCode = prodDetails.getProdSubCat();
            tvSubCat.setText(cat.getDescription());
        }
        final TextView tvModelRange = view.findViewById(R.id.tv_model_range);
        tvModelRange.setTag(R.id.obj, prodDetails);
        tvModelRange.setTag(R.id.pos, pos);
        tvModelRange.setTag(R.id.child_count, index);
        tvModelRange.setTextColor(ColorUtil.getInstance().getC7());
        tvModelRange.setHintTextColor(ColorUtil.getInstance().getC13());
        // The product is looked up under PROD by Value, matching what the product and SKU picks
        // store as the model range.
        masterDataTable product = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.Value.eq(prodDetails.getModelRange()), masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (product != null) {
            productValue = prodDetails.getModelRange();
            tvModelRange.setText(product.getDescription());
        }
        final CheckBox cViewCheckBox = view.findViewById(R.id.cb_coveredInAMC);
        cViewCheckBox.setTag(prodDetails);
        cViewCheckBox.setTag(R.id.obj, prodDetails);
        cViewCheckBox.setTag(R.id.pos, pos);
        cViewCheckBox.setTag(R.id.child_count, index);
        cViewCheckBox.setTextColor(ColorUtil.getInstance().getC7());
        cViewCheckBox.setHintTextColor(ColorUtil.getInstance().getC13());
        CheckBox cb = cViewCheckBox;
        // The box is set before its listener is attached, so restoring it does not reprice the
        // bathroom.
        if ("Y".equals(prodDetails.getCoveredInAMC())) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
        cb.setEnabled(isEnable);
        cViewCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().get(index).setCoveredInAMC("Y");
                    updateCost(pos, index, true);
                } else {
                    submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().get(index).setCoveredInAMC("N");
                    updateCost(pos, index, false);
                }
            }
        });
        final TextView tvSku = view.findViewById(R.id.tv_sku);
        tvSku.setTag(prodDetails);
        tvSku.setTag(R.id.obj, prodDetails);
        tvSku.setTag(R.id.pos, pos);
        tvSku.setTag(R.id.child_count, index);
        tvSku.setTextColor(ColorUtil.getInstance().getC7());
        tvSku.setHintTextColor(ColorUtil.getInstance().getC13());
        final TextView tvModelPrice = view.findViewById(R.id.tv_model_price);
        tvModelPrice.setTag(prodDetails);
        tvModelPrice.setTag(R.id.obj, prodDetails);
        tvModelPrice.setTag(R.id.pos, pos);
        tvModelPrice.setTag(R.id.child_count, index);
        tvModelPrice.setTextColor(ColorUtil.getInstance().getC7());
        tvModelPrice.setHintTextColor(ColorUtil.getInstance().getC13());
        QueryBuilder<modelMaster> modelMasterQueryBuilder = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder();
        // This model lookup has no DeleteFlag condition, unlike the other model queries. When a
        // model is found, the product and sub-category labels are derived again from it, replacing
        // those resolved from the stored codes above.
        modelMaster mm = modelMasterQueryBuilder.where(modelMasterDao.Properties.Model.eq(prodDetails.getSku())).unique();
        if (mm != null) {

            masterDataTable product1 = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
               where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.DeleteFlag.eq("F"),
                        masterDataTableDao.Properties.Value.eq(mm.getProduct())).unique();
            if (product1 != null) {

                tvModelRange.setText(product1.getDescription());
                String parentLookupCode = product1.getParentLookupCode();
                masterDataTable pcat = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                        where(masterDataTableDao.Properties.MasterType.eq("PCAT"), masterDataTableDao.Properties.DeleteFlag.eq("F"),
                                masterDataTableDao.Properties.LookupCode.eq(parentLookupCode)).unique();
                if (pcat != null) {
                    tvSubCat.setText(pcat.getDescription());

                }
            }
            // modelCode takes this row's SKU, overwriting the value from any earlier row.
            modelCode = prodDetails.getSku();

            tvSku.setText(mm.getDescEng());
            // The price label shows the stored model cost, not the current master price.
            tvModelPrice.setText(prodDetails.getModelCoast());
        }
        final EditText etQty = view.findViewById(R.id.et_qty);
        etQty.setTag(prodDetails);
        etQty.setTag(R.id.obj, prodDetails);
        etQty.setTag(R.id.pos, pos);
        etQty.setTag(R.id.child_count, index);
        etQty.setTextColor(ColorUtil.getInstance().getC7());
        TextView pc = view.findViewById(R.id.pc);
        pc.setTextColor(ColorUtil.getInstance().getC4());
        TextView sc = view.findViewById(R.id.sc);
        sc.setTextColor(ColorUtil.getInstance().getC4());
        TextView mr = view.findViewById(R.id.mr);
        mr.setTextColor(ColorUtil.getInstance().getC4());
        TextView s = view.findViewById(R.id.s);
        s.setTextColor(ColorUtil.getInstance().getC4());
        TextView msn = view.findViewById(R.id.msn);
        msn.setTextColor(ColorUtil.getInstance().getC4());
        TextView q = view.findViewById(R.id.q);
        q.setTextColor(ColorUtil.getInstance().getC4());
        s.setText(AppConfig.getInstance().getModel());
        mr.setText(AppConfig.getInstance().getProduct());
        sc.setText(AppConfig.getInstance().getProductCategory());
        pc.setText(AppConfig.getInstance().getBrand());
        // The stored quantity is set before the watcher is attached, so loading it does not
        // uncheck the box.
        etQty.setText(prodDetails.getQty());
        etQty.setEnabled(isEnable);
        etQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // As in new rows, a quantity edit is stored only once the bathroom has a cost and
                // then unchecks the covered box.
                if (!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(pos).getBathroomCost())) {
                    submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().get(index).setQty(s.toString());
                    cViewCheckBox.setChecked(false);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        final EditText etModelSn = view.findViewById(R.id.et_model_sn);
        etModelSn.setText(prodDetails.getModelSN());
        etModelSn.setEnabled(isEnable);
        etModelSn.setTextColor(ColorUtil.getInstance().getC7());
        etModelSn.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Unlike new rows, editing the serial number here also unchecks the covered box,
                // which reprices the bathroom when it was checked.
                submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().get(index).setModelSN(s.toString());
                cViewCheckBox.setChecked(false);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        removeProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always drops the last product row
                submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().remove(llProdView.getChildCount() - 1);
                llProdView.removeViewAt(llProdView.getChildCount() - 1);
                // Reprices the bathroom so a removed covered product stops counting.
                updateCost(pos, index, true);
            }



        });
        View llProdCat = view.findViewById(R.id.ll_prod_cat);
        llProdCat.setTag(R.id.obj, prodDetails);
        // Every picker row follows isEnable, so a read-only contract cannot change products.
        llProdCat.setEnabled(isEnable);
        llProdCat.setTag(R.id.pos, pos);
        llProdCat.setTag(R.id.child_count, index);
        llProdCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvActiveProductCat = tvBrand;
                openBrands();
            }
        });
        View llSubCat = view.findViewById(R.id.ll_sub_cat);
        llSubCat.setEnabled(isEnable);
        llSubCat.setTag(R.id.obj, prodDetails);
        llSubCat.setTag(R.id.pos, pos);
        llSubCat.setTag(R.id.child_count, index);
        llSubCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvActiveSubCat = tvSubCat;
                if (tvBrand != null && tvBrand.getText().toString().trim().length() != 0) {
                    openProductCatList();

                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                }
            }
        });
        // Declared final because the anonymous listener below captures it.
        final View llModelRange = view.findViewById(R.id.ll_model_range);
        llModelRange.setEnabled(isEnable);
        llModelRange.setTag(R.id.obj, prodDetails);
        llModelRange.setTag(R.id.pos, pos);
        llModelRange.setTag(R.id.child_count, index);
        llModelRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvActiveModelRange = tvModelRange;
                if (tvSubCat != null && tvSubCat.getText().toString().trim().length() != 0) {
                    openProductList();

                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getProductCategory()), ColorUtil.getInstance().getC11());
                }
            }
        });
        final View llSku = view.findViewById(R.id.ll_sku);
        llSku.setEnabled(isEnable);
        llSku.setTag(R.id.obj, prodDetails);
        llSku.setTag(R.id.pos, pos);
        llSku.setTag(R.id.child_count, index);
        llSku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvActiveSku = tvSku;
                tvActiveModelPrice = tvModelPrice;
                cbActiveCheckBoxcoveredInAMC = cViewCheckBox;
                if (tvBrand != null && tvBrand.getText().toString().trim().length() != 0) {
                    openModelList();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                }
            }
        });
        // Added before the visibility check so the count includes this row.
        llProdView.addView(view);
        // The remove icon is shown only when editable and not the only row
        if (llProdView.getChildCount() != 1 && isEnable) {
            removeProduct.setVisibility(View.VISIBLE);
        } else {
            removeProduct.setVisibility(View.GONE);
        }
    }


    private void searchCallIdOnServer(String callId) {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            JSONObject jsonObject = JsonRequests.getCallClosureJson(prefrence.getUserId(), prefrence.getAuthToken(), callId);
            if (jsonObject != null) {
                ((LoginActivity) getActivity()).startSppiner();
                ServerRequest serverRequest = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getCallList", jsonObject, 2, this, CallListResponse.class);
                serverRequest.executeToServer();
            } else {
                ((LoginActivity) getActivity()).stopSppiner();
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }


    /**
     * Copies the first contract in the response into submitAmcData. Numeric text is converted to
     * float or int only when non-empty, so an empty value keeps the earlier one. The bathroom,
     * product and collection lists replace the old ones entirely. Only the first entry of
     * getSubmitAMCDetail is read.
     */
    private void setOnSubmitAmcData(AmcDetailModel jsonObject) {
        // Every field below comes from getSubmitAMCDetail().get(0), the same contract.
        submitAmcData.setCallId(jsonObject.getSubmitAMCDetail().get(0).getCallId());
        submitAmcData.setCustomerCode(jsonObject.getSubmitAMCDetail().get(0).getCustomerCode());
        submitAmcData.setCustomerName(jsonObject.getSubmitAMCDetail().get(0).getCustomerName());
        submitAmcData.setEmailId(jsonObject.getSubmitAMCDetail().get(0).getEmailId());

        submitAmcData.setCustomerRmn(jsonObject.getSubmitAMCDetail().get(0).getCustomerMobile());
        submitAmcData.setCustomerTypeCustomer(jsonObject.getSubmitAMCDetail().get(0).getCustomerType());
        submitAmcData.setCustomerAddress2(jsonObject.getSubmitAMCDetail().get(0).getCustomerAddress2());
        submitAmcData.setCustomerArea(jsonObject.getSubmitAMCDetail().get(0).getCustomerArea());
        submitAmcData.setLandmark(jsonObject.getSubmitAMCDetail().get(0).getLandmark());
        submitAmcData.setAddress(jsonObject.getSubmitAMCDetail().get(0).getCustomerAddress1());
        submitAmcData.setCustomerState(jsonObject.getSubmitAMCDetail().get(0).getCustomerState());
        submitAmcData.setCustomerCity(jsonObject.getSubmitAMCDetail().get(0).getCustomerCity());
        submitAmcData.setCustomerPincode(jsonObject.getSubmitAMCDetail().get(0).getCustomerPincode());

        // Numeric server fields are turned into text with String.valueOf, as the rest of the
        // screen keeps them.
        submitAmcData.setNoOfBathroom(String.valueOf(jsonObject.getSubmitAMCDetail().get(0).getNumberOfBathroom()));
        submitAmcData.setAmcType(String.valueOf(jsonObject.getSubmitAMCDetail().get(0).getAmcType()));
        submitAmcData.setCustomerType(String.valueOf(jsonObject.getSubmitAMCDetail().get(0).getAmcCustomerType()));
        // An empty total keeps whatever total submitAmcData already held.
        if (!TextUtils.isEmpty(jsonObject.getSubmitAMCDetail().get(0).getTotalAMCCost())) {
            submitAmcData.setTotalAmcCost(Float.parseFloat(jsonObject.getSubmitAMCDetail().get(0).getTotalAMCCost()));
        }
        submitAmcData.setAmcStatus(jsonObject.getSubmitAMCDetail().get(0).getAmcStatus());

        submitAmcData.setAmcStartDate(jsonObject.getSubmitAMCDetail().get(0).getAmcStartDate());
        submitAmcData.setAmcEndDate(jsonObject.getSubmitAMCDetail().get(0).getAmcEndDate());
        submitAmcData.setPeriodInMonth(String.valueOf(jsonObject.getSubmitAMCDetail().get(0).getDuration()));

        submitAmcData.setIsAmcPurchased(jsonObject.getSubmitAMCDetail().get(0).getIsAMCPurchased());
        submitAmcData.setTotalIgstPer(jsonObject.getSubmitAMCDetail().get(0).getIgstPer());
        if (!TextUtils.isEmpty(jsonObject.getSubmitAMCDetail().get(0).getIgstAmount())) {
            submitAmcData.setTotalIgst(Float.parseFloat(jsonObject.getSubmitAMCDetail().get(0).getIgstAmount()));
        }

        submitAmcData.setTotalCgstPer(jsonObject.getSubmitAMCDetail().get(0).getCgstPer());
        if (!TextUtils.isEmpty(jsonObject.getSubmitAMCDetail().get(0).getCgstAmount())) {
            submitAmcData.setTotalCgst(Float.parseFloat(jsonObject.getSubmitAMCDetail().get(0).getCgstAmount()));
        }

        submitAmcData.setTotalSgstPer(jsonObject.getSubmitAMCDetail().get(0).getSgstPer());
        if (!TextUtils.isEmpty(jsonObject.getSubmitAMCDetail().get(0).getSgstAmount())) {
            submitAmcData.setTotalSgst(Float.parseFloat(jsonObject.getSubmitAMCDetail().get(0).getSgstAmount()));
        }
        if (!TextUtils.isEmpty(jsonObject.getSubmitAMCDetail().get(0).getDiscountAmt())) {
            submitAmcData.setDiscount(Float.parseFloat(jsonObject.getSubmitAMCDetail().get(0).getDiscountAmt()));
        }

        // Bathrooms are rebuilt in server order, which becomes the order of the sections shown.
        ArrayList<SubmitAmcData.BathroomDetails> bathroomDetailsList = new ArrayList<>();
        for (AmcDetailModel.Bathroom bathroom : jsonObject.getSubmitAMCDetail().get(0).getBathroom()) {
            SubmitAmcData.BathroomDetails amcBathroomDetails = new SubmitAmcData.BathroomDetails();
            amcBathroomDetails.setLocation(String.valueOf(bathroom.getLocationId()));
            amcBathroomDetails.setArea(String.valueOf(bathroom.getAreaId()));
            amcBathroomDetails.setEdArea(String.valueOf(bathroom.getArea()));
            amcBathroomDetails.setScheme(String.valueOf(bathroom.getSchemeId()));
            // The bathroom cost and tax values are copied as text, ready to be shown without a new
            // breakup request.
            amcBathroomDetails.setBathroomCost(String.valueOf(bathroom.getBathroomCost()));
            amcBathroomDetails.setAmount(bathroom.getAmount());
            amcBathroomDetails.setIgstPer(bathroom.getIgstPer());
            amcBathroomDetails.setIgstAmount(bathroom.getIgstAmount());
            amcBathroomDetails.setSgstPer(bathroom.getSgstPer());
            amcBathroomDetails.setSgstAmount(bathroom.getSgstAmount());
            amcBathroomDetails.setCgstPer(bathroom.getCgstPer());
            amcBathroomDetails.setCgstAmount(bathroom.getCgstAmount());
            amcBathroomDetails.setContractCost(bathroom.getContractCost());

            ArrayList<SubmitAmcData.ProductDetails> productDetailsList = new ArrayList<>();
            for (AmcDetailModel.Product product : bathroom.getProduct()) {
                SubmitAmcData.ProductDetails amcProductDetails = new SubmitAmcData.ProductDetails();
                // The product's brand is stored in productCat, the same field the brand picker
                // writes.
                amcProductDetails.setModelCoast(String.valueOf(product.getModelCostl()));
                amcProductDetails.setProductCat(String.valueOf(product.getBrand()));
                amcProductDetails.setProdSubCat(product.getSegment());
                amcProductDetails.setModelRange(product.getProductType());
                amcProductDetails.setSku(product.getModel());
                // The quantity becomes text with String.valueOf; inflateProductDetail1 shows it as
                // is.
                amcProductDetails.setQty(String.valueOf(product.getQuantity()));
                amcProductDetails.setModelSN(product.getModelSN());
                amcProductDetails.setCoveredInAMC(product.getCoveredInAMC());
                productDetailsList.add(amcProductDetails);
            }
            amcBathroomDetails.setAmcProductDetails(productDetailsList);
            bathroomDetailsList.add(amcBathroomDetails);
        }
        submitAmcData.setBathroomDetails(bathroomDetailsList);

        // Collections become receipts; the read-only receipt view later shows only the first one.
        ArrayList<collectionReceiptsDTO> collectionReceiptsDTOArrayList = new ArrayList<>();
        for (AmcDetailModel.Collection collection : jsonObject.getSubmitAMCDetail().get(0).getCollection()) {
            collectionReceiptsDTO amcCollectionDetails = new collectionReceiptsDTO();
            amcCollectionDetails.setReceiptNumber(collection.getReceiptNumber());
            // Payment type and receipt source are parsed only when present; otherwise they stay at
            // the DTO's defaults.
            if (!TextUtils.isEmpty(collection.getPaymentType())) {
                amcCollectionDetails.setPaymentType(Integer.parseInt(collection.getPaymentType()));
            }
            if (!TextUtils.isEmpty(collection.getTotalAmount())) {
                amcCollectionDetails.setTotalAmount(Float.parseFloat(collection.getTotalAmount()));
            }
            if (!TextUtils.isEmpty(collection.getReceiptSourceId())) {
                amcCollectionDetails.setReceiptSourceId(Integer.parseInt(collection.getReceiptSourceId()));
            }

            ArrayList<collectionChequesDTO> collectionChequesDTOArrayList = new ArrayList<>();
            // Each payment detail keeps its wallet id, bank name, cheque number and date as
            // received.
            for (AmcDetailModel.PaymentDetails paymentDetails : collection.getPaymentDetail()) {
                collectionChequesDTO amcPaymentDetails = new collectionChequesDTO();
                if (!TextUtils.isEmpty(paymentDetails.getAmount())) {
                    amcPaymentDetails.setAmount(Float.parseFloat(paymentDetails.getAmount()));
                }
                amcPaymentDetails.seteWalletId(paymentDetails.geteWalletId());
                amcPaymentDetails.setBankName(paymentDetails.getBankName());
                amcPaymentDetails.setChequeNumber(paymentDetails.getChequeNumber());
                amcPaymentDetails.setDate(paymentDetails.getDate());
                collectionChequesDTOArrayList.add(amcPaymentDetails);
            }
            amcCollectionDetails.setPaymentDetail(collectionChequesDTOArrayList);
            collectionReceiptsDTOArrayList.add(amcCollectionDetails);
        }
        submitAmcData.setInvoiceDetails(collectionReceiptsDTOArrayList);
    }


    /**
     * Fills customer fields from the first call of a call-list response (request type 2). The
     * priority is shown as received here, not resolved to a description as the argument-based
     * version does.
     */
    private void setTextOnView(CallListResponse jsonObject) {
        tvCustName.setText(jsonObject.getCallList().get(0).getCustomerName());
        submitAmcData.setCustomerName(jsonObject.getCallList().get(0).getCustomerName());
        tvCustCode.setText(jsonObject.getCallList().get(0).getCustomerCode());
        submitAmcData.setCustomerCode(jsonObject.getCallList().get(0).getCustomerCode());
        tvCustMobile.setText(jsonObject.getCallList().get(0).getCustomerRegisteredNumber());
        submitAmcData.setCustomerRmn(jsonObject.getCallList().get(0).getCustomerRegisteredNumber());
        tvAddress.setText(jsonObject.getCallList().get(0).getAddress());
        submitAmcData.setAddress(jsonObject.getCallList().get(0).getAddress());
        tvPriority.setText(jsonObject.getCallList().get(0).getCustomerPriority());
        submitAmcData.setPriority(jsonObject.getCallList().get(0).getCustomerPriority());
        // The call id is written back trimmed and copied into submitAmcData.
        etCallId.setText(etCallId.getText().toString().trim());
        submitAmcData.setCallId(etCallId.getText().toString().trim());
    }


    /**
     * Stops the spinner and shows the error text as received.
     */
    @Override
    public void onError(String errorCode) {
        ((LoginActivity) getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, errorCode, ColorUtil.getInstance().getC11());
    }


    /**
     * Only stops the spinner; no message is shown for this kind of error.
     */
    @Override
    public void onError(BaseModel model, String screenMode) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
    }


    /**
     * Stops the spinner and shows the network message; the tag is not used to tell requests apart.
     */
    @Override
    public void onNetworkError(String networkError, String tag) {
        ((LoginActivity) getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, networkError, ColorUtil.getInstance().getC11());
    }


    /**
     * Stores the name and id for the next document result that onActivityResult handles.
     */
    @Override
    public void imageNameListner(String imageName, String id) {
        this.imageName = imageName;
        this.imageId = id;
    }


    // 55 asks for storage access, 56 for the camera
    @Override
    public void onPermissionRequest(int requestID) {
        switch (requestID) {
            case 56:
                // Fragment.requestPermissions sends the answer to onRequestPermissionsResult below
                // with the same code.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 56);
                break;
            case 55:
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 55);
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first permission's result is checked; on a grant the dialog action that needed
        // it is resumed.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Matched on the permission name rather than the request code, so codes 55 and 56 are
            // not checked here.
            switch (permissions[0]) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    customImageDialog.onClickGallary();
                    break;
                case Manifest.permission.CAMERA:
                    customImageDialog.onClickCamera();
                    break;
            }
        }
    }


    /**
     * Removes by the position the adapter reports, so imageList and the adapter's items must stay
     * in the same order; onActivityResult appends to both together.
     */
    @Override
    public void removeImageFromList(int pos, int adapterIndex) {
        imageList.remove(pos);
    }


    @Override
    public void removeImageFromList(int pos, SubmitCallData.DocValue docValue) {
    }
}
