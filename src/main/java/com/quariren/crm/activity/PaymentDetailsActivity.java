/*
 * Shows an online payment request and, for POS callers, takes and reports its card payment.
 * onCreate reads the extras, builds the views and sends the detail request. The card SDK's answer
 * arrives in onActivityResult, which sets isPaid and paymentFailMessage and hands the JSON to
 * submitPaymentResponse. That report is sent at once, or held in pendingPaymentResponse until the
 * detail request has answered. Every report path, whether sent, refused, queued or failed to
 * build, ends in onPaymentReported. The three ServerResponseListener callbacks serve both requests
 * and pick one by request code, isDetailsPending and pendingPaymentResponse.
 */
package com.quariren.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendania.api.EzeAPI;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.CallsForPaymentDatailsActivityAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.PaymentDetailsModel;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import org.json.JSONException;
import org.json.JSONObject;

import fenraDor.callListTableDao;
import fenraDor.collectionListTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one online payment request, by "PAYMENT_REQUEST_NUMBER", with its AMC, invoice and call
 * lines from /getOnlinePaymentRequestDetail. Opened from the payment history it only shows them.
 * Opened after a POS submission (collection, AMC or part sale), it also takes the card payment
 * through the card SDK, reports the SDK's answer to /submitData?pr and, when the card was paid,
 * closes with RESULT_OK; paid collection calls covering their total are marked collected, as
 * Collection_Tab_Activity does for the other payment modes.
 */
public class PaymentDetailsActivity extends BaseActivity implements ServerResponseListener, AppConts {
    /**
     * Request ids for ServerRequest; onSuccess tells the two replies apart by them.
     */
    private static final int REQUEST_PAYMENT_DETAILS = 1;
    /**
     * The reply to the payment report is read as a plain BaseModel; only its message is used.
     */
    private static final int REQUEST_SUBMIT_PAYMENT_RESPONSE = 2;
    /**
     * Request code of the card SDK's sale screen.
     */
    private static final int REQUEST_CODE_CARD_TXN = 10020;

    /**
     * Anchor view for every snackbar on this screen.
     */
    private View parentView;
    private TextView tvPaymentReqNo, tvAmount, tvNoList, tvCallsHeader, tvPay;
    private LinearLayout llAmcDetails, llInvoiceDetails;
    private RecyclerView rvCalls;
    private CallsForPaymentDatailsActivityAdapter callsAdapter;
    /**
     * One list object is shared with the adapter, so it is changed in place.
     */
    private List<collectionListTable> callRows = new ArrayList<>();

    private CompanyPreference prefrence;
    private String dbName;

    /**
     * The empty defaults keep these strings non-null even when readExtras returns early because no
     * extras were sent.
     */
    private String paymentRequestNo = "", contractNo = "", callIdList = "", invoice = "", mobileNo = "",
            receiptSourceId = "", totalAmountCollection = "";
    /**
     * isFromAMC picks contractNo over callIdList as the card references, and it skips
     * markCallsCollected.
     */
    private boolean isFromPaymentHistory, isFromAMC;
    /**
     * The amount charged on the card, compared with totalAmountCollection in markCallsCollected;
     * it is 0f when the extra is missing.
     */
    private float amount;
    /**
     * Set from the card SDK's answer before it is reported; decides what happens once the report
     * is done.
     */
    private boolean isPaid;
    /**
     * Reset on every SDK answer, and filled only when that answer is not a paid one.
     */
    private String paymentFailMessage = "";
    /**
     * The payment report being sent, kept so that it can be queued if sending fails. The pay
     * button is disabled while the details are loading and a report made meanwhile waits for
     * them, so the two requests never overlap and the shared error callbacks can tell them apart
     * by these fields.
     */
    private JSONObject pendingPaymentResponse;
    /**
     * True from the moment the detail request is sent until any of its callbacks runs; while it is
     * set, a payment report waits instead of being sent.
     */
    private boolean isDetailsPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_details);
        // The preference supplies the userId and authToken for both requests, and dbName is the
        // database used for queueing and for marking calls.
        prefrence = new CompanyPreference(this);
        dbName = new SharedPreference(this).getDbOfCurrentCompany();
        // The order matters: initViews reads the extras, and fetchPaymentDetails uses tvPay and
        // parentView, which initViews sets.
        readExtras();
        initViews();
        fetchPaymentDetails();
    }

    /**
     * The payment history sends only the request number and IS_FROM_PAYMENT_HISTORY = true. The
     * POS callers add the amount to charge (float), the invoice, mobile number and receipt source;
     * the collection screen sends its call ids in "callIdList" and the AMC and part sale screens
     * send "isFromAMC" with the contract or sales id in "contractNo". totalAmountCollection comes
     * as a String from AMC and part sale but as a Double from the collection screen, so it is read
     * untyped.
     */
    private void readExtras() {
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        if (extras == null)
            return;
        // Reading the extra untyped and passing it through valueOf turns a missing key into ""
        // rather than "null".
        paymentRequestNo = valueOf(extras.get("PAYMENT_REQUEST_NUMBER"));
        isFromPaymentHistory = extras.getBoolean("IS_FROM_PAYMENT_HISTORY", false);
        isFromAMC = extras.getBoolean("isFromAMC", false);
        contractNo = valueOf(extras.get("contractNo"));
        callIdList = valueOf(extras.get("callIdList"));
        // Bundle.getFloat returns the default 0f when the key is missing or holds another type.
        amount = extras.getFloat("amount", 0f);
        totalAmountCollection = valueOf(extras.get("totalAmountCollection"));
        invoice = valueOf(extras.get("invoice"));
        mobileNo = valueOf(extras.get("mobileNo"));
        receiptSourceId = valueOf(extras.get("receiptSourceId"));
    }

    private static String valueOf(Object value) {
        // A Double extra of 1500.0 becomes "1500.0", which Double.parseDouble in
        // markCallsCollected reads back.
        return value != null ? String.valueOf(value) : "";
    }

    private void initViews() {
        parentView = findViewById(R.id.ll_payment_details_parent);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.payments);
        ImageView ivBack = findViewById(R.id.iv_menu);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvPaymentReqNo = findViewById(R.id.tv_payment_req_no);
        tvPaymentReqNo.setText(getString(R.string.payment_req_no) + " : " + paymentRequestNo);
        tvPaymentReqNo.setTextColor(ColorUtil.getInstance().getC5());

        tvAmount = findViewById(R.id.tv_amount);
        tvAmount.setTextColor(ColorUtil.getInstance().getC5());
        tvPay = findViewById(R.id.tv_pay);
        // Only a screen opened after a POS submission takes a payment; the history only shows it.
        if (isFromPaymentHistory) {
            tvAmount.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
        } else {
            // The float prints with its decimal, so an amount of 1500f shows as "1500.0" after the
            // rupee text.
            tvAmount.setText(getString(R.string.total) + " : " + getString(R.string.rupees) + amount);
            tvAmount.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.VISIBLE);
            tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startCardPayment();
                }
            });
        }

        llAmcDetails = findViewById(R.id.ll_amc_details);
        llInvoiceDetails = findViewById(R.id.ll_invoice_details);
        tvCallsHeader = findViewById(R.id.tv_calls_header);
        tvCallsHeader.setTextColor(ColorUtil.getInstance().getC4());
        tvNoList = findViewById(R.id.tv_nolist);

        rvCalls = findViewById(R.id.rv_calls);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCalls.setLayoutManager(linearLayoutManager);
        // The list does not take part in nested scrolling with its parent.
        rvCalls.setNestedScrollingEnabled(false);
        // The adapter holds callRows itself, so showPaymentDetails refills that same list and
        // calls notifyDataSetChanged.
        callsAdapter = new CallsForPaymentDatailsActivityAdapter(callRows, this);
        rvCalls.setAdapter(callsAdapter);
    }

    private void fetchPaymentDetails() {
        // Without a connection, isDetailsPending stays false and the pay button stays enabled, so
        // a later payment report is sent or queued directly.
        if (!Utility.getInstance().isNetworkConnected(this)) {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
            return;
        }
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("userId", prefrence.getUserId());
            requestObj.put("authToken", prefrence.getAuthToken());
            requestObj.put("paymentReqNo", paymentRequestNo);
        } catch (JSONException e) {
            e.printStackTrace();
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            return;
        }
        startSppiner();
        // The flag is set before the request goes out, so a card answer that arrives meanwhile is
        // held by submitPaymentResponse rather than sent alongside it.
        isDetailsPending = true;
        // The button is enabled again by whichever callback answers the detail request.
        tvPay.setEnabled(false);
        new ServerRequest(this, Utility.getInstance().getBaseUrl() + PAYMENT_DETAILS_URL, requestObj,
                REQUEST_PAYMENT_DETAILS, this, PaymentDetailsModel.class).executeToServer();
    }

    /**
     * Fills the three sections; a section the server leaves out (null list) stays hidden.
     */
    private void showPaymentDetails(PaymentDetailsModel.OnlinePaymentRequestDetailList detailList) {
        // Clearing first means that filling the screen a second time replaces the old rows instead
        // of adding to them.
        llAmcDetails.removeAllViews();
        llInvoiceDetails.removeAllViews();
        callRows.clear();
        if (detailList != null) {
            if (detailList.getAmcDetail() != null) {
                for (PaymentDetailsModel.AMCDetails amcDetail : detailList.getAmcDetail()) {
                    // Each AMC gets its own padded block inside the AMC section.
                    LinearLayout block = newBlock(llAmcDetails);
                    addRow(block, "AMC no.", amcDetail.getDocId());
                    addRow(block, "AMC amount", amountText(amcDetail.getAmcAmount()));
                    addRow(block, getString(R.string.total_charge), amountText(amcDetail.getTotalCharge()));
                }
            }
            if (detailList.getInvoiceDetail() != null) {
                for (PaymentDetailsModel.InvoiceDetails invoiceDetail : detailList.getInvoiceDetail()) {
                    LinearLayout block = newBlock(llInvoiceDetails);
                    addRow(block, getString(R.string.receipt_source), invoiceDetail.getReciptSourceDesc());
                    addRow(block, "Receipt no.", invoiceDetail.getReciptNo());
                    addRow(block, getString(R.string.payment_mode), invoiceDetail.getPaymentModeDesc());
                    addRow(block, "Charge type", invoiceDetail.getChargeTypeDesc());
                    addRow(block, getString(R.string.payment_status), invoiceDetail.getTxnStatus());
                    addRow(block, "Transaction ID", invoiceDetail.getTxnId());
                    addRow(block, getString(R.string.datetime_of_payment), invoiceDetail.getPaymentDateTime());
                    addRow(block, getString(R.string.total_charge), amountText(invoiceDetail.getTotalCharge()));
                }
            }
            // Call lines reuse the collection row of CallsForPaymentDatailsActivityAdapter; the
            // call's document id stands in the call id place.
            if (detailList.getCallDetail() != null) {
                for (PaymentDetailsModel.CallDetails callDetail : detailList.getCallDetail()) {
                    // Each row is built from the call's document id only; the charge fields are
                    // then set one by one.
                    collectionListTable row = new collectionListTable(callDetail.getDocId());
                    row.setServiceCharge(callDetail.getServiceChargeAmt());
                    row.setPartCharge(callDetail.getPartChargeAmt());
                    row.setOtherCharge(callDetail.getOtherChargeAmt());
                    row.setAdvance(callDetail.getAdvanceAmt());
                    row.setTotalAmount(callDetail.getTotalCharge());
                    callRows.add(row);
                }
            }
        }
        callsAdapter.notifyDataSetChanged();
        // Visibility follows the children just added, so a null or empty list leaves its section
        // hidden.
        llAmcDetails.setVisibility(llAmcDetails.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        llInvoiceDetails.setVisibility(llInvoiceDetails.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        tvCallsHeader.setVisibility(callRows.isEmpty() ? View.GONE : View.VISIBLE);
        rvCalls.setVisibility(callRows.isEmpty() ? View.GONE : View.VISIBLE);
        // The "no list" text shows only when all three sections are empty, which includes a null
        // detailList.
        boolean isEmpty = llAmcDetails.getChildCount() == 0 && llInvoiceDetails.getChildCount() == 0 && callRows.isEmpty();
        tvNoList.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    private String amountText(String value) {
        // An empty or null amount shows as "0" after the rupee text.
        return getString(R.string.rupees) + (TextUtils.isEmpty(value) ? "0" : value);
    }

    private LinearLayout newBlock(LinearLayout section) {
        LinearLayout block = new LinearLayout(this);
        block.setOrientation(LinearLayout.VERTICAL);
        // 8 dp turned into pixels, for example 16 px on a screen of density 2.0.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        block.setPadding(padding, padding, padding, padding);
        section.addView(block);
        return block;
    }

    /**
     * One "label : value" line, label in the label colour and value in the value colour as the
     * list adapters use them. A missing value shows as blank.
     */
    private void addRow(LinearLayout block, String label, String value) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvLabel = new TextView(this);
        // A width of 0 with weight 1 on both views splits the row into two equal halves.
        tvLabel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        tvLabel.setText(label + " :");
        tvLabel.setTextColor(ColorUtil.getInstance().getC4());
        TextView tvValue = new TextView(this);
        tvValue.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        tvValue.setText(value != null ? value : "");
        tvValue.setTextColor(ColorUtil.getInstance().getC5());
        row.addView(tvLabel);
        row.addView(tvValue);
        block.addView(row);
    }

    /**
     * Opens the card SDK's sale for the amount sent by the caller. The references carry the
     * payment request number, the call ids (or the contract / sales id for AMC and part sale) and
     * "invoice,receipt source,POS", as JsonRequests.getCardTanSactionJson lays them out.
     */
    private void startCardPayment() {
        // AMC and part sale send the contract or sales id as references; the collection screen
        // sends its call ids.
        String references = isFromAMC ? contractNo : callIdList;
        JSONObject cardJson = JsonRequests.getCardTanSactionJson(paymentRequestNo, references, invoice, receiptSourceId, amount, mobileNo);
        // When the SDK JSON cannot be built, the SDK is not opened.
        if (cardJson == null) {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            return;
        }
        // The SDK's answer comes back to onActivityResult under REQUEST_CODE_CARD_TXN.
        EzeAPI.cardTransaction(this, REQUEST_CODE_CARD_TXN, cardJson);
    }

    /**
     * The SDK answers with RESULT_OK or RESULT_CANCELED and its JSON in the "response" extra,
     * {"status":"success", ...} or {"status":"fail","error":{"code","message"}}. Either answer is
     * reported to the server; only a success counts as paid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are left to super.
        if (requestCode != REQUEST_CODE_CARD_TXN)
            return;
        String response = data != null ? data.getStringExtra("response") : null;
        // With no answer there is nothing to report; isPaid keeps its earlier value and no request
        // is sent.
        if (TextUtils.isEmpty(response)) {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            return;
        }
        JSONObject responseJson;
        try {
            responseJson = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            return;
        }
        // Both conditions are needed: RESULT_OK with status "fail", or RESULT_CANCELED with
        // "success", both count as unpaid.
        isPaid = resultCode == RESULT_OK && "success".equalsIgnoreCase(responseJson.optString("status"));
        paymentFailMessage = "";
        if (!isPaid) {
            JSONObject error = responseJson.optJSONObject("error");
            if (error != null)
                paymentFailMessage = !TextUtils.isEmpty(error.optString("message")) ? error.optString("message") : error.optString("code");
            if (TextUtils.isEmpty(paymentFailMessage))
                paymentFailMessage = getString(R.string.error_mssg);
        }
        submitPaymentResponse(responseJson);
    }

    /**
     * Reports the SDK answer for this payment request. Without a connection, or when the request
     * fails on the way, it is queued through MiddleLayerDispatcher so that a card payment already
     * taken is not lost.
     */
    private void submitPaymentResponse(JSONObject responseJson) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("userId", prefrence.getUserId());
            requestObj.put("authToken", prefrence.getAuthToken());
            requestObj.put("serviceType", "submitPaymentResponse");
            requestObj.put("paymentReqNo", paymentRequestNo);
            requestObj.put("paymentResponse", responseJson);
        } catch (JSONException e) {
            e.printStackTrace();
            // When the report cannot be built, it goes straight to the end step; a paid answer
            // still marks the calls and closes the screen.
            onPaymentReported("", false);
            return;
        }
        // The report is stored before it is sent, so a transport failure can queue this same
        // object.
        pendingPaymentResponse = requestObj;
        // While the detail request is out, its callback sends the stored report once the details
        // have answered.
        if (!isDetailsPending)
            sendPendingPaymentResponse();
    }

    private void sendPendingPaymentResponse() {
        if (Utility.getInstance().isNetworkConnected(this)) {
            startSppiner();
            // The reply goes to onSuccess with REQUEST_SUBMIT_PAYMENT_RESPONSE, or to onError or
            // onNetworkError.
            new ServerRequest(this, Utility.getInstance().getBaseUrl() + SUBMIT_PAYMENT_RESPONSE_URL, pendingPaymentResponse,
                    REQUEST_SUBMIT_PAYMENT_RESPONSE, this, BaseModel.class).executeToServer();
        } else {
            queuePaymentResponse();
        }
    }

    private void queuePaymentResponse() {
        if (pendingPaymentResponse != null) {
            // The job is keyed by the request number, so request 123 is queued as
            // "paymentResponse_123"; the table argument is empty.
            MiddleLayerDispatcher.getInstance(this).scheduleJob(pendingPaymentResponse.toString(),
                    "paymentResponse_" + paymentRequestNo, Utility.getInstance().getBaseUrl() + SUBMIT_PAYMENT_RESPONSE_URL,
                    "", dbName);
            // Cleared so that the shared error callbacks no longer see a report in flight.
            pendingPaymentResponse = null;
        }
        // A queued report counts as reported; with no server message, a paid request shows the
        // default success text.
        onPaymentReported("", false);
    }

    /**
     * After the report: a paid request marks the collection calls, returns RESULT_OK and closes
     * after the message has been shown; an unpaid one shows the SDK's reason and stays, so the
     * card can be tried again. A server message on a refused report is shown in the error colour.
     */
    private void onPaymentReported(String message, boolean isRefused) {
        stopSppiner();
        // isPaid comes from the last SDK answer, not from the server's reply to the report.
        if (isPaid) {
            markCallsCollected();
            setResult(RESULT_OK);
            // Disabled so the card cannot be charged again during the 2000 ms before the screen
            // closes.
            tvPay.setEnabled(false);
            // The Handler is created on the main thread, because every caller here is a UI or
            // server callback, so finish runs there too.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 2000);
            Utility.getInstance().showSnackBar(this, parentView,
                    !TextUtils.isEmpty(message) ? message : getString(R.string.collection_submit_success),
                    isRefused ? ColorUtil.getInstance().getC11() : ColorUtil.getInstance().getC10());
        } else {
            // An unpaid answer leaves the pay button as it was, so the card can be tried again.
            Utility.getInstance().showSnackBar(this, parentView, paymentFailMessage, ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Same rule as Collection_Tab_Activity for its other payment modes: the calls count as
     * collected only when the amount paid covers their total. AMC and part sale have no calls.
     */
    private void markCallsCollected() {
        // With no call ids there is nothing to mark.
        if (isFromAMC || TextUtils.isEmpty(callIdList))
            return;
        try {
            // An empty totalAmountCollection throws NumberFormatException, so no call is marked.
            double totalCharge = Double.parseDouble(totalAmountCollection);
            // A total of 1500.0 against an amount of 1500 gives 0, and the calls are marked;
            // against 1000 it gives 500, and they are not.
            if (((float) totalCharge - amount) <= 0)
                SaveValuesInDb.updateValuesInCallListTableForCollection(callListTableDao.Properties.CallId.columnName, callIdList,
                        true, this, dbName);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(BaseModel response) {
        // These two overloads only stop the spinner; both requests are answered through the
        // int-code overload.
        stopSppiner();
    }

    @Override
    public void onSuccess(BaseModel response, String tag) {
        stopSppiner();
    }

    @Override
    public void onSuccess(BaseModel response, int code) {
        stopSppiner();
        if (code == REQUEST_PAYMENT_DETAILS) {
            // The flag is cleared and the button enabled whatever WSState says, so a failed detail
            // load never blocks payment.
            isDetailsPending = false;
            tvPay.setEnabled(true);
            // A report that waited for the details is sent now, before the details are shown.
            if (pendingPaymentResponse != null)
                sendPendingPaymentResponse();
            // WSState "1" marks a good reply, and only then is the response read as the
            // PaymentDetailsModel class the request was made with.
            if (response != null && "1".equals(response.getWSState())) {
                showPaymentDetails(((PaymentDetailsModel) response).getOnlinePaymentRequestDetailList());
            } else {
                Utility.getInstance().showSnackBar(this, parentView,
                        response != null && !TextUtils.isEmpty(response.getMessageDescription()) ? response.getMessageDescription() : getString(R.string.server_response_error_msg),
                        ColorUtil.getInstance().getC11());
            }
        } else if (code == REQUEST_SUBMIT_PAYMENT_RESPONSE) {
            // Cleared before the end step so the error callbacks cannot queue a report that was
            // already delivered.
            pendingPaymentResponse = null;
            // A null reply passes "", so a paid request shows the default success text.
            onPaymentReported(response != null ? response.getMessageDescription() : "", false);
        }
    }

    /**
     * A server-side refusal (WSState "0"). A refused payment report is not queued again, since
     * the server would refuse it again.
     */
    @Override
    public void onError(String message) {
        stopSppiner();
        // isDetailsPending tells a refused detail request apart from a refused payment report.
        if (isDetailsPending) {
            isDetailsPending = false;
            tvPay.setEnabled(true);
            if (pendingPaymentResponse != null)
                sendPendingPaymentResponse();
        } else if (pendingPaymentResponse != null) {
            // A refused report is dropped rather than queued, and onPaymentReported gets isRefused
            // so that a paid answer shows the server's message in the error colour.
            pendingPaymentResponse = null;
            onPaymentReported(message, true);
            // The end step shows its own message, so the generic snackbar below is skipped.
            return;
        }
        Utility.getInstance().showSnackBar(this, parentView,
                !TextUtils.isEmpty(message) ? message : getString(R.string.server_response_error_msg), ColorUtil.getInstance().getC11());
    }

    /**
     * Transport failure. ServerRequest passes the error text first and the tag second. A payment
     * report that could not be sent is queued.
     */
    @Override
    public void onNetworkError(String errorMessage, String tag) {
        stopSppiner();
        // The detail request failed on the way; a report that was waiting is still sent, and the
        // network message below is shown as well.
        if (isDetailsPending) {
            isDetailsPending = false;
            tvPay.setEnabled(true);
            if (pendingPaymentResponse != null)
                sendPendingPaymentResponse();
        } else if (pendingPaymentResponse != null) {
            // The report is queued, and queuePaymentResponse also runs the end step, so nothing
            // more is shown here.
            queuePaymentResponse();
            return;
        }
        Utility.getInstance().showSnackBar(this, parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
    }
}
