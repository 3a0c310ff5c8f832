package com.quariren.crm.fragments;
import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.fonts.Roboto_Light_Textview;
import com.quariren.crm.gsonModels.AmcResponsemodel;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.MasterDataFilter;
import com.quariren.crm.utilities.Utility;
import fenraDor.InvoiceInventoryTable;
import fenraDor.InvoiceInventoryTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import org.json.JSONObject;

public class AMCFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener,
        DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener, ImageNameListner, PermissionListener, RemoveImageListner {


    private View parentView;
    private EditText etCallId;

    private DatePickerDialog dialog;
    private Calendar startCalender;
    private Calendar endDateCalender;
    private Calendar minCalendar;

    private ArrayList<PopUpValues> amcModelRangeLst;
    private ArrayList<PopUpValues> amcTypeLst;
    private ArrayList<PopUpValues> amcSubCatLst;
    private ArrayList<PopUpValues> amcSKULst;
    private ArrayList<PopUpValues> amcBrandLst;
    private TextView tvAmcType;
    private String brandCode;

    private TextView tvActiveModelRange;
    private TextView tvActiveProductCat;
    private TextView tvActiveSku;
    private TextView tvActiveSubCat;


    private String startDate;
    private CompanyPreference prefrence;
    private EditText tvCustName;
    private EditText tvCustEmail;
    private EditText tvCustMobile;
    private EditText edLandmark;
    private EditText tvAddress;
    private EditText area;
    private EditText tvState;
    private EditText city;
    private EditText edPin;

    private String invoiceno;
    private String invoiceSource;
    private String productValue;
    private MasterDataFilter mstDataFilter;
    private TextView tv_cheque_dates;
    private SignaturePad signaturePad;
    private SubmitAmcData submitAmcData;
    private int prodPos, modelPos, prodCatPos;
    private int brandPosition;

    private String isAmcPurchased;
    private String selectedPaymentMethod;
    private LinearLayout llReceiptSource;

    private void openModelList() {
        String sku = "";
        if (!TextUtils.isEmpty(tvActiveSku.getText()))
            sku = tvActiveSku.getText().toString().trim();

        new AsyncTask<String, Void, Void>() {
            @Override
            protected void onPreExecute() {
                ((BaseActivity) getActivity()).startSppiner(false);
            }

            @Override
            protected Void doInBackground(String... params) {
                String skuName = params[0];

                QuarirenApplication.getDaoSession().getModelMasterDao();

                // The model list is loaded from master data only while it is empty, so later opens
                // reuse the cached list; the lookup uses the current brand code with an empty
                // filter, and the passed SKU text is not used for filtering.
                if (amcSKULst.size() == 0) {
                    amcSKULst = mstDataFilter.getModelList(brandCode, "");
                }


                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // The activity may be gone by the time the background work finishes, so the
                // spinner is stopped only when it is still attached.
                if (getActivity() != null)
                    ((BaseActivity) getActivity()).stopSppiner();


                if (amcSKULst.size() > 0) {
                    CustomPopupSearchListDialog customPopupListDialog = new CustomPopupSearchListDialog(getActivity(),
                            "modelList", modelPos, amcSKULst, AMCFragment.this, false, AppConfig.getInstance().getModel());
                    customPopupListDialog.show();
                    // The search dialog is resized after show() so its window spans the full
                    // height at content width.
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

    private void openProductList() {
        String product = "";

        if (!TextUtils.isEmpty(tvActiveModelRange.getText()))
            product = tvActiveModelRange.getText().toString().trim();

        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... params) {

                String productName = params[0];

                // The product list is cached after the first non-empty load and filtered by
                // productValue.
                if (amcModelRangeLst.size() == 0) {
                    amcModelRangeLst = mstDataFilter.getProductList(productValue);
                }


                return null;

            }

            @Override
            protected void onPostExecute(Void result) {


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

    private void openProductCatList() {
        String productCat = "";
        if (!TextUtils.isEmpty(tvActiveSubCat.getText()))
            productCat = tvActiveSubCat.getText().toString().trim();

        new AsyncTask<String, Void, Void>() {

            @Override
            protected Void doInBackground(String... params) {

                String productCat = params[0];
                QuarirenApplication.getDaoSession();


                // The category list is cached after the first non-empty load and keyed by brand
                // code.
                if (amcSubCatLst.size() == 0) {
                    amcSubCatLst = mstDataFilter.getProductCatList(brandCode, false, "");
                }


                return null;
            }


            @Override
            protected void onPostExecute(Void result) {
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

    private void openBrands() {
        String productCat = "";
        if (!TextUtils.isEmpty(tvActiveProductCat.getText()))
            productCat = tvActiveProductCat.getText().toString().trim();

        new AsyncTask<String, Void, Void>() {

            @Override
            protected Void doInBackground(String... params) {

                String brand = params[0];


                // Brands are loaded once and reused while the list stays non-empty.
                if (amcBrandLst.size() == 0) {
                    amcBrandLst = mstDataFilter.getBrands();
                }


                return null;
            }


            @Override
            protected void onPostExecute(Void result) {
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.radio_invoicing:
                isAmcPurchased = "Y";
                inflateReceiptView();
                break;

            case R.id.radio_quotation:
                // Choosing quotation drops every receipt block, and with them their cheque rows.
                isAmcPurchased = "N";
                llReceiptSource.removeAllViews();
                break;

            case R.id.ll_receipt_source:
                showReceiptSourceDialog(view);
                break;

            case R.id.add_receipt:
                inflateReceiptView();
                break;

            case R.id.add_product_detail:
                // The position tag must hold an Integer, or the cast throws.
                int pos = (int) view.getTag(R.id.pos);
                inflateProductDetail(view, true, pos);
                break;

            case R.id.remove_form_receipts_part:
                Object receiptText = view.getTag();
                // Receipt blocks are tagged "receipt" plus the index stored on the remove button.
                View buildingListView = llReceiptSource.findViewWithTag("receipt" + receiptText);
                llReceiptSource.removeView(buildingListView);
                break;

            case R.id.remove_form_cheque_part:
                String chequeViewTag = (String) view.getTag();
                // the receipt index sits between "receipt_" and "_cheque_" in the cheque view's tag
                String subString = chequeViewTag.substring(chequeViewTag.indexOf("receipt_") + 8, chequeViewTag.indexOf("_cheque_"));

                // Rebuilt as "receipt<n>" with no underscore, because receipt blocks are tagged
                // that way; the cheque row is then looked up inside that block's cheque container
                // by its own full tag.
                subString = "receipt" + subString;
                ViewGroup view1 = (ViewGroup) llReceiptSource.findViewWithTag(subString).findViewById(R.id.ll_cheque_detail_parts);
                View buildingListView1 = view1.findViewWithTag(view.getTag());
                view1.removeView(buildingListView1);
                break;

            case R.id.add_cheques:
                Object tag = view.getTag();
                String viewTag = "receipt" + tag;
                // The cheque row is added to the cheque container of the receipt block matching
                // this button's tag.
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

            case R.id.img_attach:
                openImageDialog();
                break;

            case R.id.ll_cheque_date:
                // The startDate flag tells the date callback which field to fill; this case also
                // remembers the tapped cheque's date view.
                startDate = "setCheckdate";
                tv_cheque_dates = view.findViewById(R.id.tv_cheque_date);
                openDateTimePicker();
                break;

            case R.id.ll_amc_start_date:
                startDate = "setStartDate";
                openDateTimePicker();
                break;

            case R.id.ll_amc_type:
                openAmcTypeDialog();
                break;

            case R.id.clear:
                signaturePad.clear();
                break;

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


    private void submitOnserver() {
        if (isAllValidationPass()) {
            // The POS device path is taken only when a POS code is set and the chosen payment
            // method is the POS string; any other case builds and sends the request directly.
            // selectedPaymentMethod must be non-null once validation passes, or equals throws.
            if (!TextUtils.isEmpty(AppConfig.getInstance().getPosCode()) && selectedPaymentMethod.equals(getString(R.string.pos)))
                getPosDeviceDetails();
            else
                createJsonRequest();
        }
    }

    // updates the inventory status of each entered receipt number for the selected AMC type
    private void updateInvoiceStatus() {
        // Each child of llReceiptSource is one receipt block; blocks with an empty receipt number
        // are skipped.
        for (int i = 0; i < llReceiptSource.getChildCount(); i++) {
            View buildingListView = llReceiptSource.getChildAt(i);
            EditText edReceiptNo = buildingListView.findViewById(R.id.edt_receipt_no);
            String receiptNo = edReceiptNo.getText().toString().trim();

            if (!TextUtils.isEmpty(receiptNo)) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setName(tvAmcType.getText().toString());
                // The AMC type is found by building a PopUpValues with only the shown name and
                // using indexOf, which depends on PopUpValues equality matching on the name. If no
                // entry matches, -1 is returned and the receipt is left unchanged.
                int posValues = amcTypeLst.indexOf(popUpValues);

                if (posValues != -1) {
                    masterDataTableDao masterTableDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
                    InvoiceInventoryTableDao inv = QuarirenApplication.getDaoSession().getInvoiceInventoryTableDao();
                    // The lookup code of the chosen AMC type maps to a master row of type
                    // "MSTVTYPE", whose value is the invoice type used to find inventory rows.
                    // unique() returns null when nothing matches and throws if more than one row
                    // matches.
                    masterDataTable table = masterTableDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("MSTVTYPE"),
                            masterDataTableDao.Properties.LookupCode.eq(amcTypeLst.get(posValues).getValue())).unique();

                    if (table != null) {
                        // Only inventory rows still in status "1" for this invoice type and
                        // receipt number are moved to status 4, so a receipt already used is not
                        // updated again.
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
        // minCalendar is reset to now here but the picker's minimum below is taken from
        // startCalender, so this value does not limit the end date.
        try {
            Date date = new Date();
            minCalendar.setTime(date);
        } catch (Exception e) {
            minCalendar.setTime(new Date());
        }
        // The minimum date is the start calendar's time less 10000 ms, so the start day itself
        // stays selectable even if the picker compares against a slightly later instant.
        dialog.getDatePicker().setMinDate(startCalender.getTime().getTime() - 10000);
        dialog.show();
    }


    public void createJsonRequest() {
        // With no network nothing is written to submitAmcData and no spinner is started, so the
        // form can simply be submitted again.
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();

            submitAmcData.setCallId(etCallId.getText().toString().trim());
            submitAmcData.setIsAmcPurchased(isAmcPurchased);

            // The period is always sent as 12 months, whatever else is entered on the form.
            submitAmcData.setPeriodInMonth("12");

            submitAmcData.setCustomerName(tvCustName.getText().toString().trim());
            submitAmcData.setEmailId(tvCustEmail.getText().toString().trim());
            submitAmcData.setCustomerRmn(tvCustMobile.getText().toString().trim());
            // The second address line is always sent empty.
            submitAmcData.setCustomerAddress2("");
            submitAmcData.setCustomerArea(area.getText().toString().trim());
            submitAmcData.setLandmark(edLandmark.getText().toString().trim());
            submitAmcData.setAddress(tvAddress.getText().toString().trim());
            submitAmcData.setCustomerState(tvState.getText().toString().trim());
            submitAmcData.setCustomerCity(city.getText().toString().trim());
            submitAmcData.setCustomerPincode(edPin.getText().toString().trim());

            JSONObject amcRegistrationJson = JsonRequests.getAmcRegistrationJson(prefrence.getAuthToken(), prefrence.getUserId(), submitAmcData);
            if (amcRegistrationJson != null) {

                String invoiceNo = ((Roboto_Light_Textview) (parentView.findViewById(R.id.tv_invoice_no))).getText().toString();
                String invoiceType = ((Roboto_Light_Textview) (parentView.findViewById(R.id.tv_invoice_source))).getText().toString();

                // The invoice number and source are kept only when a POS code is configured.
                if (!TextUtils.isEmpty(AppConfig.getInstance().getPosCode())) {
                    invoiceno = invoiceNo;
                    invoiceSource = invoiceType;
                }
                // Inventory rows are marked before the request is sent, so they change locally
                // even if the server call later fails.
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


}
