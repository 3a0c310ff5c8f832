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

/**
 * AMC entry screen. It is filled either from the caller's argument bundle or, when opened from a
 * quotation, from a getAMCDetails response, and it collects the data into a SubmitAmcData object.
 */
public class AMCFragment extends Fragment implements View.OnClickListener,AppConts, ListSelectListener, DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener, ImageNameListner, PermissionListener, RemoveImageListner
{
    private View parentView;
    private LinearLayout llAmcType,productView,llCustType,llInvoice,llamc,llAmcStartDate,llAmcEndDate,llAmcStatus,llAddReceipt,ll_cash_amount,llInvoiceSource,llReceiptSource;
    private LinearLayout llCustomerType;
    private TextView tvAmcType,tvCustType,tvSubmit,tvCustCode;
    private TextView tvTotalSrvCharge,tvTotalPrtCharge,tvTotalAmcCost,tvTotalpayCost,tvAmcStartDate,tvAmcEndDate,tvAmcStatus,tvCustomerType;
    private TextView tvActiveArea,tvActiveLoction,tvActiveModelPrice,tvActiveModelRange,tvActiveProductCat,tvActiveScheme,tvActiveSku,tvActiveSubCat;
    private EditText etCallId,tvCustName,tvAddress,tvCustEmail,city,area,tvState,edPin,edLandmark;
    private TextView etReceiptNo;
    private EditText edAddress2;
    private EditText ed_cash_amount;
    private EditText tvCustMobile;
    private EditText etNoOfBathroom;
    private EditText tvPeriodInMonth;
    private PosDeviceDetailsModel.POSDeviceDetailList posDeviceDetailList;
    private ImageView ivCallId,addReceipt,addInvoiceSource;
    private String contractNo = "";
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
    private static ArrayList<PopUpValues> service_type_list;
    private static ArrayList<PopUpValues> payment_option_list;
    private static ArrayList<PopUpValues> payment_typelist;
    private static ArrayList<PopUpValues> bank_name_list;
    private static ArrayList<PopUpValues> receipt_source_list;
    private static ArrayList<PopUpValues> ewallet_list;
    private CustomImageDialog customImageDialog;
    private TextView tv_service_types, tv_receipt_sources,tv_payment_types, tv_bank_names, tv_cheque_dates, tv_amount,tv_payment_options,tv_total_charge;
    private ImageView imgAttachBtn;
    private int engState;
    private LinearLayout attachmentListDocuments;
    private CheckBox cbActiveCheckBoxcoveredInAMC;
    private RadioButton radioInvoicing, radioQuotation;
    private TextView tvPriority;
    private Query<modelMaster> modelQuery;
    private List<masterDataTable> productCatList;
    private List<modelMaster> productModelLst;
    private List<masterDataTable> brandList;
    private List<masterDataTable> prodList;
    private RelativeLayout rl_cheque_parts;
    private int amcTypePos = 0, amcCustTpePos = 0, amcLosPos = 0, amcAreaPos = 0,customerTypePos = 0, amcSchemePos = 0, amcStatusPos = 0, amcInvoicePos = 0, amcPsymentPos = 0, brandPosition = 0, prodCatPos = 0, prodPos = 0, modelPos = 0;
    private RadioGroup radiogroup;
    private Calendar minCalendar, maxCalendar, endDateCalender, calendar, startCalender;
    private SubmitAmcData submitAmcData;
    private SignaturePad signaturePad;
    private boolean isBranCodeChange;
    private LinearLayout llBathroomAndProductDetail, llBathroomAndProduct;
    private String responseId;
    private SharedPreference sharedPreference;
    private String invoiceno = "";
    private AppIconTable appIconTable;

    private String imageId, imageName;
    private ImageListAdapter adapter;
    private boolean isEwallet = false;
    private String brandCode = "",productValue = "",productCatCode = "",modelCode = "", isAmcPurchased = "Y";
    private int  paymentTypeSelectedPosition = 0,paymentOptionSelectedPosition = 0,bankNameSelectedPosition = 0, receiptSourceSelectedPosition = 0;
    private ArrayList<SubmitCallData.DocValue> imageList;
    private String startDate;
    private DatePickerDialog dialog;
    private CompanyPreference prefrence;
    private int custstateCode;
    private RecyclerView recycleView;
    private masterDataTableDao masterDataTbDao;
    private MasterDataFilter mstDataFilter;
    private static final String NOT_CONSUMNED_INVOICE = "1";
    private static final String CONSUMNED_INVOICE = "4";
    private static final String INVOICE_TYPE_SERVICE_ID_NO = "SI";
    private static final String EVENT_TYPE = "AMC";
    private static final String EVENT_TYPE1 = "AMC";
    private static final String DOC_ID = "101";
    private String selectedPaymentMethod = "";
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
    private final int REQUEST_CODE_INITIALIZE = 10001;
    private final int REQUEST_CODE_PREPARE = 10002;
    private final int REQUEST_CODE_GET_INCOMPLETE_TXN = 10016;
    private String mobileNo = "";

    private int dayStart, dayEnd, monthStart, monthEnd, yearStart, yearEnd;
    private static final int MAXIMUM_MONTH_AMC = 1;

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,   Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.amc_fragment, container, false);
        findView();
        setIcon();
        createObjects();
        inflateReceiptView();
        fetchAllList();

        // Throws if the fragment was created without arguments or without an "isFromLogin" string.
        // Only the value "N" pre-fills the customer fields from the bundle; any other value leaves
        // them empty.
        if (getArguments().getString("isFromLogin").equals("N")) {
            setTextOnView();
        }
        setAdapter();
        // A quotation-based entry waits for the server response before building its view, so
        // inflateView() runs here only on the direct path.
        if(getArguments().getBoolean("isfromquotation")) {
            hitForAmcData();
        }
        else
            inflateView();


        // Runs after inflateView() or the request start, so any earlier use of llamc in this call
        // chain sees the previous value, which is null on the first creation.
        llamc=parentView.findViewById(R.id.ll_amc);

        return parentView;
    }

    /**
     * Loads the AMC named by the "amcId" argument. The spinner started here is stopped on the
     * local failure path only; on the request path it is left running for the response handling to
     * stop.
     */
    private void hitForAmcData() {
        if(Utility.getInstance().isNetworkConnected(getActivity()))
        {
            ((LoginActivity)getActivity()).startSppiner();

            // A null result means the request body could not be built, so no call is made and the
            // generic error is shown instead.
            JSONObject jsonObject = JsonRequests.getAmcDataJson(prefrence.getAuthToken(),prefrence.getUserId(),getArguments().getString("amcId"));
            if (jsonObject!=null)
            {
                // The request is tagged with 3, the value that identifies this call when the
                // response reaches this fragment as ServerUpdatedResponseListener. Its body is
                // parsed as AmcDetailModel.
                ServerRequest request = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getAMCDetails",
                        jsonObject, 3, AMCFragment.this, AmcDetailModel.class);
                request.executeToServer();
            }
            else {
                ((LoginActivity)getActivity()).stopSppiner();
                Utility.getInstance().showSnackBar(getActivity(),parentView,getString(R.string.error_mssg),ColorUtil.getInstance().getC11());
            }
        }else {
            // Without a network the quotation data can never arrive, so the screen is left after
            // 2000 ms. That gives the snackbar time to be seen before the pop.
            Utility.getInstance().showSnackBar(getActivity(),parentView,getString(R.string.network_error),ColorUtil.getInstance().getC11());
            // Leave the screen after the network error has been shown
            new Handler().postDelayed(new Runnable() {

                @Override

                public void run() {

                    try {
                        // The fragment may already be detached when the delayed task runs. In that
                        // case getActivity() is null and the pop is skipped.
                        if (getActivity() != null) {
                            // Any exception from the immediate pop is caught and logged, so a late
                            // or illegal-state pop cannot crash the app from this delayed task.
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

        // Copies the caller's customer details into both the views and submitAmcData, so the
        // submitted values match what is shown even for fields the user cannot edit.
        recycleView=parentView.findViewById(R.id.image_list);



        tvCustName.setText(getArguments().getString("customerName"));
        submitAmcData.setCustomerName(getArguments().getString("customerName"));

        tvCustCode.setText(getArguments().getString("customerCode"));
        submitAmcData.setCustomerCode(getArguments().getString("customerCode"));

        tvCustMobile.setText(getArguments().getString("customerMobile"));
        submitAmcData.setCustomerRmn(getArguments().getString("customerMobile"));

        tvAddress.setText(getArguments().getString("customerAddress1"));
        submitAmcData.setAddress(getArguments().getString("customerAddress1"));
        String priority = getArguments().getString("priority");
        // The CUSTPRTY lookup runs only for a non-empty priority. The raw code is stored in
        // submitAmcData either way, even when no description is found.
        if (!TextUtils.isEmpty(priority)) {

            // unique() returns null when no row matches and throws when more than one row matches
            // the type and code pair.
            masterDataTable data = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CUSTPRTY"), masterDataTableDao.Properties.LookupCode.eq(priority)).unique();
            if (data != null)
                tvPriority.setText(data.getDescription());
        }
        submitAmcData.setPriority(priority);
        etCallId.setText(getArguments().getString("callId"));
        submitAmcData.setCallId(getArguments().getString("callId"));


        // city, area, tvState, edPin and edLandmark are looked up here rather than in findView(),
        // so they are only bound on the path where this method runs.
        city = parentView.findViewById(R.id.city);
        city.setText(getArguments().getString("city"));


        area = parentView.findViewById(R.id.tv_area);
        area.setText(getArguments().getString("area"));







        tvState = parentView.findViewById(R.id.tv_state);
        String stateCode = getArguments().getString("state");
        // The state bundle value is a lookup code, and the view shows its STAT description. If no
        // row matches, the field stays blank, and the code is not copied into submitAmcData here.
        masterDataTable data = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("STAT"),masterDataTableDao.Properties.LookupCode.eq(stateCode)).unique();
        if(data!=null)
            tvState.setText(data.getDescription());


        edPin = parentView.findViewById(R.id.ed_pin);
        String pinCode = getArguments().getString("pin");
        edPin.setText(pinCode);

        edLandmark = parentView.findViewById(R.id.tv_landmark);
        edLandmark.setText(getArguments().getString("landmark"));

        tvCustomerType = parentView.findViewById(R.id.tv_cust_type_cust);
        llCustomerType = parentView.findViewById(R.id.ll_cust_type_cust);
        String customerType = getArguments().getString("customerType");

        // The customer type is matched on Value, not LookupCode as for state and priority, against
        // the CTYPE master type.
        masterDataTable data2 = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYPE"),masterDataTableDao.Properties.Value.eq(customerType)).unique();
        if(data2!=null)
            tvCustomerType.setText(data2.getDescription());

        // The customer-type row opens a selection when tapped. Its click is dispatched through
        // this fragment's onClick.
        llCustomerType.setOnClickListener(this);

        AppConfig dynamicColor = AppConfig.getInstance();
        // Each edit flag is compared with the exact string "TRUE". Any other value, including a
        // different case, locks the field and shows it in the disabled colour C13. A null flag
        // throws here.
        if (!dynamicColor.getEditCustomerName().equals("TRUE")) {
            tvCustName.setTextColor(ColorUtil.getInstance().getC13());
            tvCustName.setEnabled(false);
        } else {
            tvCustName.setTextColor(ColorUtil.getInstance().getC7());
            tvCustName.setEnabled(true);
        }

        // The mobile-number lock only affects the view. submitAmcData already holds the bundle's
        // mobile number as the customer RMN.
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

}
