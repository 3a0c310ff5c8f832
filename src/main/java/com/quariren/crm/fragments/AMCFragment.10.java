package com.quariren.crm.fragments;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fendania.api.EzeAPI;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.PaymentDetailsActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.dto.collectionChequesDTO;
import com.quariren.crm.dto.collectionReceiptsDTO;
import com.quariren.crm.gsonModels.AmcDetailModel;
import com.quariren.crm.gsonModels.AmcResponsemodel;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallListResponse;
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
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for an AMC submission. It handles server responses by request type and, when POS is the
 * chosen payment method, hands off to the card payment flow. It must be hosted by LoginActivity,
 * because every spinner call casts getActivity() to it.
 */
public class AMCFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener,
        DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener, ImageNameListner, PermissionListener,
        RemoveImageListner {
    private View parentView;
    private LinearLayout llamc, llReceiptSource;
    private TextView tvTotalAmcCost;
    private ArrayList<SubmitCallData.DocValue> imageList;
    private SharedPreference sharedPreference;
    private CompanyPreference prefrence;
    private String responseId,selectedPaymentMethod,contractNo, invoiceno, invoiceSource, mobileNo;
    private SubmitAmcData submitAmcData;
    /*Declare DAO Objects*/
    private masterDataTableDao masterDataTbDao;
    private PosDeviceDetailsModel.POSDeviceDetailList posDeviceDetailList;

    @Override
    public void onSuccess(BaseModel jsonObject, int requestType) {
        // Stop the spinner before branching, so every request type and failure path leaves it
        // hidden. The null check covers a response that arrives after the fragment is detached.
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();

        // Request types 1, 2, 3 and 80 must match the codes passed to ServerRequest. 80 is the
        // code used by getPosDeviceDetails().
        switch (requestType) {
            case 1:
                if (jsonObject.getWSState().equalsIgnoreCase("1")) {
                    Log.d("AMCFragment:", "onSuccess REQUEST_TYPE1 response:" + jsonObject.toString());
                    AmcResponsemodel response = (AmcResponsemodel) jsonObject;
                    // The confirmation dialog and the signature lookup run before the image check,
                    // so they happen even when no images are attached.
                    confirmDialog(response);
                    getSignatureObject();
                    // The response id and contract number are stored, and the POS hand-off is
                    // started, only when at least one image exists. With an empty imageList, no
                    // payment screen opens.
                    if (imageList.size() > 0) {
                        responseId = jsonObject.getResponseId();
                        contractNo=response.getContractNumber();
                        GlobalMethods.submitImagesOnServer(getActivity(), responseId, imageList);
                        // Comparing against the localized string means the match depends on
                        // selectedPaymentMethod being set from the same resource.
                        if (selectedPaymentMethod.equals(getString(R.string.pos))) {
                            String paymentRequestNo = response.getPaymentRequestNo();
                            // Only the first payment detail of the first invoice is sent as the
                            // collection total. An empty list at either level throws here.
                            String totalAmountCollection= String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getAmount());
                            Intent intent = new Intent(getActivity(), PaymentDetailsActivity.class);
                            intent.putExtra("PAYMENT_REQUEST_NUMBER", paymentRequestNo);
                            intent.putExtra("IS_FROM_PAYMENT_HISTORY", false);
                            intent.putExtra("isFromAMC",true);
                            intent.putExtra("contractNo",contractNo);
                            // This parses the displayed total. For example, "1500.0" becomes
                            // 1500.0f. Text that is empty or not numeric throws
                            // NumberFormatException.
                            intent.putExtra("amount", Float.valueOf(tvTotalAmcCost.getText().toString()));
                            intent.putExtra("totalAmountCollection",totalAmountCollection);
                            intent.putExtra("invoice",invoiceno);
                            intent.putExtra("mobileNo",mobileNo);
                            // receiptSourceId is passed from the invoiceSource field, not from the
                            // invoice details.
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
                    // An empty call list is reported as an error instead of clearing the views.
                    if (response.getCallList() != null && response.getCallList().size() > 0) {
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
                        // Only the exact string "Y" counts as purchased. A missing argument or any
                        // other value passes true to setTextOnViews.
                        String isAmcPurchased = getArguments().getString("isAmcPurchased");
                        // The server detail is copied into submitAmcData before the views are
                        // filled, because the view code reads from it.
                        setOnSubmitAmcData(response);
                        if ("Y".equals(isAmcPurchased)) {
                            setTextOnViews(false);
                        } else {
                            setTextOnViews(true);
                        }
                    }
                }
                break;
            // This type of response is cast without checking getWSState(). Only an empty or
            // missing device list shows the "select another payment method" message.
            case 80:
         /*POS Device Details Response*/
                PosDeviceDetailsModel posDeviceDetailsModel=(PosDeviceDetailsModel)jsonObject;
                if(posDeviceDetailsModel!=null)
                { if(posDeviceDetailsModel.getPOSDeviceDetailList()!=null&&posDeviceDetailsModel.getPOSDeviceDetailList().size()>0) {

                    // Only the first device entry is used. Its mobile number is kept for the later
                    // payment intent, and its user name starts the POS SDK.
                    posDeviceDetailList=posDeviceDetailsModel.getPOSDeviceDetailList().get(0);
                    mobileNo=posDeviceDetailsModel.getPOSDeviceDetailList().get(0).getMobileNo();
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
     * Builds the EzeAPI initialization parameters from AppConfig. The production key and the demo
     * key get the same value, so only appMode chooses the environment.
     */
    private void InitialiZedevice(String userName) {

        String method = "10001";
        // The object is created outside the try block, so if a put fails, the parameters added so
        // far are still logged and sent to initialize.
        JSONObject params = null;
        params = new JSONObject();
        Logger.getInstance().LogD("AMC Fragment", "Pos payment Initialized", sharedPreference.getDbOfCurrentCompany());
        try {
            // The mode is trimmed, because surrounding whitespace in the configured value would
            // otherwise be sent to the SDK.
            String mode=AppConfig.getInstance().getPosAppMode().trim();

            params.put("prodAppKey", AppConfig.getInstance().getPosApiKey());
            params.put("demoAppKey", AppConfig.getInstance().getPosApiKey());
            params.put("merchantName", AppConfig.getInstance().getPosMerchantName());
            params.put("userName", userName);
            params.put("currencyCode", "INR");
            params.put("appMode",mode);
            params.put("captureSignature", "true");
            params.put("prepareDevice", "false");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.getInstance().LogD("AMC Fragment", params.toString(), sharedPreference.getDbOfCurrentCompany());
        // The method code is kept as a string and parsed here. It must stay a valid integer.
        EzeAPI.initialize(getActivity(), Integer.parseInt(method), params);

    }

    /**
     * Requests the POS device for the current user. The response returns to onSuccess with request
     * type 80.
     */
    private void getPosDeviceDetails() {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", prefrence.getUserId());
            object.put("authToken", prefrence.getAuthToken());
        } catch (JSONException e) {
            e.printStackTrace();
            // Nothing is sent if the credentials cannot be put into the JSON body.
            return;
        }
        if (Utility.getInstance().isNetworkConnected(getActivity())){
        ((LoginActivity) getActivity()).startSppiner();
        // The spinner is started only when a request is actually sent. onSuccess stops it.
        new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getPOSDeviceDetail", object, 80, AMCFragment.this,PosDeviceDetailsModel.class).executeToServer();}
            else{
            Utility.getInstance().showSnackBar(getActivity(), llamc, getString(R.string.network_error), ColorUtil.getInstance().getC11());
            // When offline, the snackbar is shown first and the spinner is cleared two seconds
            // later. If the fragment is detached by then, getActivity() returns null inside run().
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((LoginActivity) getActivity()).stopSppiner();
                }
            }, 2000);
        }

    }

    /**
     * Fills the receipt and payment section from the first invoice in submitAmcData. The iSenable
     * flag is not read here.
     */
    private void inflateReceiptView(boolean iSenable) {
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


        // If there are no invoice details, the payment block is made visible but left unfilled.
        if (submitAmcData.getInvoiceDetails() != null && submitAmcData.getInvoiceDetails().size() > 0) {
            masterDataTable paymentMode;
            // unique() expects at most one master row for this type and code. A missing row leaves
            // the source text unchanged.
            paymentMode= masterDataTbDao.queryBuilder().
                    where(masterDataTableDao.Properties.MasterType.eq("MSTVTYPE"),
                            masterDataTableDao.Properties.LookupCode.eq(submitAmcData.getInvoiceDetails().get(0).getReceiptSourceId())).unique();

            tv_receipt_no.setText(submitAmcData.getInvoiceDetails().get(0).getReceiptNumber());
            if (paymentMode != null) {
                tv_receipt_source.setText(paymentMode.getDescription());

            }
            // The payment type is compared as a string. A type that matches no case leaves every
            // field as it was.
            switch (String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentType())) {
                case "4":
                    tv_payment_mode.setText(getString(R.string.cheque));
                    // Cheque and e-wallet reuse the same reference, date and bank views, only
                    // relabelled. So the order of setText calls decides which label wins.
                    tv_refrence.setText("Cheque No");
                    tv_bank_name.setText("Bank Name");
                    if (submitAmcData.getInvoiceDetails().get(0).getPaymentDetail() != null && submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().size() > 0) {
                        tv_total_amt.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getAmount()));

                        tv_refrence_no.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getChequeNumber()));
                        tv_bank_name_value.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getBankName()));
                        tv_date_value.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getDate()));

                    }
                    break;
                case "3":
                    // Cash and POS hide the reference, date and bank rows. Nothing here sets them
                    // visible again, so they stay hidden if this view is later filled for another
                    // type.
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
                case "7":
                    tv_payment_mode.setText(getString(R.string.ewalet));
                    tv_refrence.setText("Reference No");
                    tv_bank_name.setText("E-wallet Type");
                    if (submitAmcData.getInvoiceDetails().get(0).getPaymentDetail() != null && submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().size() > 0) {
                        tv_total_amt.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getAmount()));
                        // For e-wallet, the reference number is stored in the cheque number field
                        // of the payment detail.
                        tv_refrence_no.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getChequeNumber()));

                        tv_date_value.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getDate()));


                        masterDataTable eWalletType;
                        eWalletType= masterDataTbDao.queryBuilder().
                                where(masterDataTableDao.Properties.MasterType.eq("EWALLET"),
                                        masterDataTableDao.Properties.LookupCode.eq(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).geteWalletId())).unique();
                        // A missing e-wallet master row leaves the bank name value unchanged from
                        // whatever it showed before.
                        if (eWalletType != null) {
                            tv_bank_name_value.setText(String.valueOf(eWalletType.getDescription()));

                        }


                    }
                    break;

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
}
