/*
 * Lets a field user collect payment for one or more of a customer's open calls in one submission.
 * On start it empties the local collection table and refills it, either from the local call,
 * charge and part tables or through a server load, then shows the rows in a selectable list whose
 * selection lives in the database. The selected totals, the payment option and one or two receipt
 * rows feed submitDataInDB, which validates every row. The form is then queued, sent straight to
 * the server, or first routed through the EzeAPI device chain in onActivityResult. Listener
 * callbacks mark calls collected, consume invoice numbers and close the screen.
 */
package com.quariren.crm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendania.api.EzeAPI;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.CallsForCollectionAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.dto.CollectionListFormModel;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.dto.collectionChequesDTO;
import com.quariren.crm.dto.collectionReceiptsDTO;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CollectionListResponse;
import com.quariren.crm.gsonModels.CollectionModel;
import com.quariren.crm.gsonModels.PosDeviceDetailsModel;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ListSelectListenerWithTag;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.InvoiceInventoryTable;
import fenraDor.InvoiceInventoryTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.collectionListTable;
import fenraDor.collectionListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.otherChargeTable;
import fenraDor.otherChargeTableDao;
import fenraDor.productDetailTableDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * this class used for Collect amount for more than one call.
 */
public class Collection_Tab_Activity extends BaseActivity implements View.OnClickListener, AppConts, ListSelectListener, ServerUpdatedResponseListener, DatePickerDialog.OnDateSetListener, ListSelectListenerWithTag {

    /**
     * Request codes for EzeAPI calls; onActivityResult tells the initialize, prepare and
     * incomplete-transaction steps apart by the code each result comes back with.
     */
    private final int REQUEST_CODE_INITIALIZE = 10001;
    private final int REQUEST_CODE_PREPARE = 10002;
    private final int REQUEST_CODE_WALLET_TXN = 10003;
    private final int REQUEST_CODE_CHEQUE_TXN = 10004;
    private final int REQUEST_CODE_SALE_TXN = 10006;
    private final int REQUEST_CODE_CASH_BACK_TXN = 10007;
    private final int REQUEST_CODE_CASH_AT_POS_TXN = 10008;
    private final int REQUEST_CODE_CASH_TXN = 10009;
    private final int REQUEST_CODE_SEARCH = 10010;
    private final int REQUEST_CODE_VOID = 10011;
    private final int REQUEST_CODE_ATTACH_SIGN = 10012;
    private final int REQUEST_CODE_UPDATE = 10013;
    private final int REQUEST_CODE_CLOSE = 10014;
    private final int REQUEST_CODE_GET_TXN_DETAIL = 10015;
    private final int REQUEST_CODE_GET_INCOMPLETE_TXN = 10016;
    private final int REQUEST_CODE_PAY = 10017;
    private final int REQUEST_CODE_UPI = 10018;
    private final int REQUEST_CODE_REMOTE_PAY = 10019;
    private final int REQUEST_CODE_QR_CODE_PAY = 10020;
    private final int REQUEST_CODE_NORMAL_EMI = 10021;
    private final int REQUEST_CODE_BRAND_EMI = 10022;
    private final int REQUEST_CODE_PRINT_RECEIPT = 10021;
    private final int REQUEST_CODE_PRINT_BITMAP = 10022;
    /**
     * Status values of an invoice inventory row: updateInvoiceNumber looks for rows with the
     * not-consumed status and rewrites them with the consumed one, so one invoice number passes
     * the inventory check in submitDataInDB only once.
     */
    private static final String CONSUMNED_INVOICE = "4";
    private static final String NOT_CONSUMNED_INVOICE = "1";
    /**
     * Lookup code used by two checks: it selects the voucher-type master row loaded in onCreate,
     * and a receipt source whose lookup code equals it makes the typed receipt number subject to
     * the invoice inventory check.
     */
    private static final String LOOKUPCODE = "1";
    private TextView tv_total_charge, tv_contractNo, tv_bank_names;
    private EditText edt_remarks, tv_gst_1_value, tv_gst_2_value, edt_amccontractnum, edt_cheque_no, edt_cash_amount, edt_receipt_no, edt_cheque_amount;
    private TextView tv_payment_options, tv_payment_types, tv_service_types, tv_receipt_sources, tvTotalSrvCharge, tvTotalPrtCharge, tv_gst_1, tv_gst_2;
    private LinearLayout ll_remarks, ll_paymentoptions, ll_amccontractnum, ll_cash_amount, ll_total_amount, ll_receipt_detail_parts;
    /**
     * Dialog source lists, rebuilt by createObjects on each onCreate. onItemSelect reads the
     * picked entry back by position, so a position only means something for the list the dialog
     * was opened with.
     */
    private static ArrayList<PopUpValues> payment_option_list, payment_typelist, service_type_list, bank_name_list, receipt_source_list;
    /**
     * Last picked position per dialog; the show*Dialog methods recompute it from the row's current
     * label before opening, so the popup opens on the current choice.
     */
    private int paymentTypeSelectedPosition = 0, paymentOptionSelectedPosition = 0, serviceTypeSelectedPosition = 0, bankNameSelectedPosition = 0, receiptSourceSelectedPosition = 0;
    /**
     * Sums over the selected calls, rebuilt from the database on every selection change, with
     * other charges counted into the service total. They decide which charge types
     * prepareServiceTypeDropDownList offers and the amount limits in submitDataInDB.
     */
    private Double totalCharge = 0.0, totalServiceCharge = 0.0, totalPartCharge = 0.0;
    private Activity activity;
    private CompanyPreference prefrence;
    private CallsForCollectionAdapter callsForCollectionAdapter;
    /**
     * In-memory copy of this customer's collection rows; reloaded after every selection change so
     * the adapter, the next tap and the pay-later count all see current isSelected values.
     */
    private List<collectionListTable> callForCollectionsList = new ArrayList<>();
    /**
     * Payment-option flags, set together by setValuesPayments; at most one is true, and
     * submitDataInDB turns them into the collection type it sends.
     */
    private boolean collectNow = false, payLater = false, soldExcAmc = false, soldIncAmc = false;
    private String customerCode = "";
    private TextView title;
    private ImageView ivMenu, add_form_receipts_part, addButton, add_cheques, remove_form_receipts_part;
    private RecyclerView rv_collectionlist;
    private CheckBox cb_selectAll;
    private RelativeLayout rl_receipt_parts, rl_collection_parent, rl_cheque_parts;
    /**
     * Selected rows for this customer, null until the first selection change. The payment-option
     * click, pay later and submitDataInDB depend on it, and a queued submission deletes exactly
     * these rows from the local table.
     */
    List<collectionListTable> selectedList;
    View viewDialog;
    private TextView tv_cheque_dates;
    /**
     * Re-entry guard for submitDataInDB; every early return clears it, and the normal path clears
     * it once the request has been handed off.
     */
    private boolean isSubmitData = false;
    private Calendar calendar;
    private DatePickerDialog dialog;
    private Calendar maxCalendar, minCalendar;
    /**
     * Service-type choice per receipt row, keyed 0 for the first row and 1 for the second; the
     * second row's dialog leaves out every non-null entry stored here so the two rows do not carry
     * the same charge type.
     */
    private HashMap<Integer, PopUpValues> popUpValuesHashMap = new HashMap<>();
    private int serviceTypeSelectedPositionFirst = 0, serviceTypeSelectedPositionSecond = 0;
    /**
     * Set when a service-type choice hides the add-receipt button; removing a receipt row shows
     * the button again only while this is set and partial payment is FALSE.
     */
    private boolean flagRemoveButton;
    /**
     * Extra receipt rows added since the form last held a single row; onClick compares it with a
     * cap of one.
     */
    private int count;
    /**
     * Only ever incremented, so cheque row tags stay unique across all receipt rows even after
     * cheque rows are removed and new ones added.
     */
    private int chequeRowTagCounter;

    /**
     * Whether the customer GST field and the second configured field must be filled; set from
     * configuration in initViews and checked in submitDataInDB only while the field is visible.
     */
    private boolean isGST1Mandatory;
    private boolean isGST2Mandatory;
    /**
     * Prepared query for a RECEIPTS master row by description; the description parameter is
     * overwritten with the picked receipt source before each use.
     */
    private Query<masterDataTable> receiptQuery;
    /**
     * Voucher-type master row whose value is the invoice type inventory rows must match. When it
     * is null the inventory check and the consuming of invoices are both skipped.
     */
    private masterDataTable receipetType;
    private SharedPreference sharedPreference;
    private AppIconTable appIconTable;
    /**
     * True for a direct server submission; onSuccess uses it to choose between the payment-details
     * or paid-in-full path and the plain marking of calls.
     */
    private boolean isFromDirectRequest = false;
    /**
     * Receipt number, receipt source and device mobile number handed to PaymentDetailsActivity
     * after a POS submission; the first two hold the last receipt row's values.
     */
    private String invoiceno = "", invoiceSource = "", mobileNo = "";
    /**
     * First POS device returned by the device lookup; the initialize-failure alert reads its model
     * and serial number.
     */
    private PosDeviceDetailsModel.POSDeviceDetailList posDeviceDetailList;
    /**
     * Sum of all receipt amounts from the last validated submission; onSuccess compares it with
     * totalCharge to decide whether the calls are fully paid.
     */
    private float amountFinal = 0;
    /**
     * Trimmed name of the last payment type picked in any receipt row; compared with the POS label
     * to choose the device chain and the direct submission.
     */
    private String selectedPaymentMethod = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection);

        activity = this;
        Bundle b = getIntent().getExtras();
        // The customerCode extra is required: getExtras() must not be null, and every collection
        // query below filters on this code.
        customerCode = b.getString("customerCode");

        prefrence = new CompanyPreference(activity);
        sharedPreference = new SharedPreference(activity);
        calendar = Calendar.getInstance();
        maxCalendar = Calendar.getInstance();
        minCalendar = Calendar.getInstance();
        DaoSession daoSession = QuarirenApplication.getDaoSession();

        // Voucher-type row for the inventory checks; greenDAO's unique() returns null when no row
        // matches and throws if several do.
        receipetType = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("MSTVTYPE"), masterDataTableDao.Properties.DeleteFlag.eq("F"), masterDataTableDao.Properties.LookupCode.eq(LOOKUPCODE)).unique();
        // Built once and reused: the second where parameter is a placeholder that submitDataInDB
        // and updateInvoiceNumber overwrite with setParameter(1, source) before calling unique().
        receiptQuery = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("RECEIPTS"), masterDataTableDao.Properties.Description.eq("?")).build();

        // createObjects runs first so the dialog lists exist; initViews must come before setIcon
        // and addFormReceiptPart, which load icons into views found there and read appIconTable
        // set by setIcon.
        createObjects();
        initViews();
        setViewThemes();
        setIcon();
        // Clears the whole collection table, for every customer, so the list only ever shows rows
        // written by the load that follows.
        QuarirenApplication.getDaoSession().getCollectionListTableDao().deleteAll();

        // The isApiCall extra picks the source here and also changes how
        // submitCollectionCallsToServer sends a full-payment form.
        if (getIntent().getBooleanExtra("isApiCall", false)) {
            fetchListFromServer();
        } else {
            fetchFromDB();
        }

        // Starts in the collect-now state with one empty receipt row; viewsVisibility empties the
        // receipt container, so addFormReceiptPart must follow it.
        setValuesPayments(true, false, false, false);
        viewsVisibility(View.VISIBLE, View.GONE, View.GONE);
        addFormReceiptPart();
        ((TextView) findViewById(R.id.tv_tsc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) findViewById(R.id.tv_tpc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) findViewById(R.id.tv_tc)).setTextColor(ColorUtil.getInstance().getC4());
    }

    private void setIcon() {
        // Only the first icon row is used; with none, an empty AppIconTable stands in so the icon
        // getters here and in the row builders can still be called and Picasso shows the
        // placeholders.
        List<AppIconTable> list = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!list.isEmpty())
            appIconTable = list.get(0);
        else appIconTable = new AppIconTable();

        Picasso.with(this).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(add_form_receipts_part);
        Picasso.with(this).load(appIconTable.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);
        Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) findViewById(R.id.iv_paymentoptions));
    }

    /**
     * this function fetch call list that show for collection from db
     */
    private void fetchFromDB() {
        // The database work runs off the UI thread in doInBackground; onPostExecute then builds
        // the list and may close the screen on the UI thread.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                collectionListTable collectionListTable;

                // Customer rows with this code whose call is not yet collected (flag null or
                // false) and whose call status is in the configured filter; each result carries
                // the call id used below.
                QueryBuilder<customerDetailTable> customerDetailTableQueryBuilder = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CustomerCode.eq(customerCode));
                customerDetailTableQueryBuilder.join(callListTable.class, callListTableDao.Properties.CallId)
                        .whereOr(callListTableDao.Properties.IsCollectionDone.isNull(), callListTableDao.Properties.IsCollectionDone.eq(false));

                // The filter is a comma-separated list of integer statuses, e.g. "2,5" gives [2,
                // 5]; only the whole string is trimmed, so each entry must parse as an int on its
                // own or parseInt throws inside the background task.
                String statusId = AppConfig.getInstance().getAdvancePaymentFilter().trim();
                String[] split = statusId.split(",");
                List<Integer> statusList = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    statusList.add(Integer.parseInt(split[i]));
                }
                customerDetailTableQueryBuilder.join(callDetailTable.class, callDetailTableDao.Properties.CallId)
                        .where(callDetailTableDao.Properties.CallStatus.in(statusList));

                List<customerDetailTable> customerDetailTableList = customerDetailTableQueryBuilder.list();
                List<String> callIds = null;

                // Lists.transform gives a lazy view mapping each customer row to its call id;
                // callIds stays null when nothing matched, which skips the loop.
                if (customerDetailTableList.size() > 0)
                    callIds = Lists.transform(customerDetailTableList, new Function<customerDetailTable, String>() {
                        @Override
                        public String apply(customerDetailTable cdt) {
                            return cdt.getCallId();
                        }
                    });
                if (callIds != null && callIds.size() > 0) {
                    for (int i = 0; i < callIds.size(); i++) {
                        List<callDetailTable> callDetailTables = QuarirenApplication.getDaoSession().getCallDetailTableDao()
                                .queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callIds.get(i))).list();

                        if (callDetailTables.size() > 0) {

                            // Only the first detail row of a call is used for the id, the status
                            // and the charges that follow.
                            List<callDetailTable> callDetailDBModel1 = QuarirenApplication.getDaoSession().getCallDetailTableDao()
                                    .queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callIds.get(i))).list();

                            List<FaultPartTable> faultPartDBModelObjects = QuarirenApplication.getDaoSession().getFaultPartTableDao()
                                    .queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callIds.get(i))).list();

                            List<otherChargeTable> otherChargeDBModelObjects = QuarirenApplication.getDaoSession().getOtherChargeTableDao()
                                    .queryBuilder().where(otherChargeTableDao.Properties.CallId.eq(callIds.get(i))).list();

                            QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callIds.get(i))).list();

                            // Any row already stored for this call is deleted before the new one
                            // is inserted, so a call never appears twice in the list.
                            collectionListTable = QuarirenApplication.getDaoSession().getCollectionListTableDao()
                                    .queryBuilder().where(collectionListTableDao.Properties.CallId.eq(callIds.get(i))).unique();
                            if (collectionListTable != null) {
                                QuarirenApplication.getDaoSession().getCollectionListTableDao().delete(collectionListTable);
                            }
                            collectionListTable newCollectionListTable = new collectionListTable();
                            newCollectionListTable.setCallId(callDetailDBModel1.get(0).getCallId());
                            newCollectionListTable.setCustomerCode(customerCode);
                            newCollectionListTable.setStatus(String.valueOf(callDetailDBModel1.get(0).getCallStatus()));
                            // Other charges are summed; empty amounts are skipped and unparsable
                            // ones are logged and skipped, e.g. "100", "" and "abc" give 100.0.
                            double totalOtherCharge = 0.0;
                            if (otherChargeDBModelObjects != null) {
                                for (otherChargeTable otherChargeModelDBObj : otherChargeDBModelObjects) {
                                    String str = otherChargeModelDBObj.getAmount();
                                    if (!TextUtils.isEmpty(str)) {
                                        try {
                                            totalOtherCharge = totalOtherCharge + Double.parseDouble(str);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            newCollectionListTable.setOtherCharge("" + totalOtherCharge);

                            // The service amount counts only when the call is chargeable (value 1)
                            // and has a service value; any service discount is then subtracted
                            // whatever the flag, e.g. "500" with discount "50" stores "450.0", and
                            // a non-chargeable call with discount "50" stores "-50.0".
                            String serviceCharge = "0";
                            if (callDetailTables != null && callDetailTables.size() > 0 && callDetailTables.get(0).getChargeable() == 1) {
                                if (!TextUtils.isEmpty(callDetailTables.get(0).getService()))
                                    serviceCharge = callDetailTables.get(0).getService();
                            }

                            if (callDetailTables.get(0).getServiceChargeDiscount() != null) {
                                String serviceChargeDiscount = callDetailTables.get(0).getServiceChargeDiscount();
                                serviceCharge = String.valueOf(Double.parseDouble(serviceCharge) - Double.parseDouble(serviceChargeDiscount));

                            }
                            newCollectionListTable.setServiceCharge(serviceCharge);

                            // Part charge sums the new-part price of parts flagged chargeable,
                            // then subtracts the call's total discount if present, e.g. prices 120
                            // and 80 with discount "50" store "150.0".
                            double totalPartCharge = 0.0;
                            if (faultPartDBModelObjects != null) {
                                for (FaultPartTable faultPartModelDBObject1 : faultPartDBModelObjects) {
                                    try {
                                        if (faultPartModelDBObject1.getNewPartChargeableStatus() != null && faultPartModelDBObject1.getNewPartChargeableStatus()) {
                                            if (faultPartModelDBObject1.getNewPartPrice() != null) {
                                                totalPartCharge += Double.parseDouble(faultPartModelDBObject1.getNewPartPrice());
                                            }
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            if (callDetailTables.get(0).getTotalChargeDiscount() != null) {
                                newCollectionListTable.setPartCharge(String.valueOf(totalPartCharge - Double.parseDouble(callDetailTables.get(0).getTotalChargeDiscount())));

                            } else {
                                newCollectionListTable.setPartCharge("" + totalPartCharge);

                            }

                            // Total amount is the call's own total charge when it is non-blank,
                            // otherwise "0"; it is not recomputed from the service and part values
                            // above.
                            if (callDetailTables.size() > 0 && callDetailTables.get(0).getTotalCharge() != null && callDetailTables.get(0).getTotalCharge().trim().length() > 0) {
                                newCollectionListTable.setTotalAmount(callDetailTables.get(0).getTotalCharge());
                            } else {
                                newCollectionListTable.setTotalAmount("0");
                            }
                            // Advance is always zero here; submitDataInDB parses it again when it
                            // builds the call list.
                            newCollectionListTable.setAdvance("0");
                            // The stored strings are parsed back to decide whether the call is
                            // worth listing.
                            float smc = Float.parseFloat(newCollectionListTable.getServiceCharge());
                            float omc = Float.parseFloat(newCollectionListTable.getOtherCharge());
                            float tc = Float.parseFloat(newCollectionListTable.getTotalAmount());
                            // A call is left out only when service, other and total charges are
                            // all zero and its status equals 2; every other call is inserted.
                            if (smc != 0 || omc != 0 || tc != 0 || !callDetailTables.get(0).getCallStatus().equals(2)) {
                                QuarirenApplication.getDaoSession().getCollectionListTableDao().insert(newCollectionListTable);
                            }
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Stops the spinner, reads back the rows just inserted for this customer, and
                // closes the screen one second after telling the user when none exist.
                stopSppiner();
                callForCollectionDataSet();
                if (callForCollectionsList.size() == 0) {
                    Utility.getInstance().showSnackBar(activity, rl_collection_parent, getString(R.string.no_calls), ColorUtil.getInstance().getC11());
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 1000);
                }
            }
        }.execute();
    }

    /**
     * this function fetch call list on server that show for collection from server.
     */
    private void fetchListFromServer() {
        // Offline, or when no request body could be made, the list is built locally instead; the
        // server reply arrives in onSuccess(BaseModel, int) with tag 31.
        if (Utility.getInstance().isNetworkConnected(this)) {
            startSppiner(false);
            JSONObject object = JsonRequests.getCallForCollection(prefrence.getUserId(), prefrence.getAuthToken(), customerCode);
            if (object != null) {
                new ServerRequest(this, Utility.getInstance().getBaseUrl() + "/getAllCallsForCollection",
                        object, 31, this, sharedPreference.getDbOfCurrentCompany(), CollectionListResponse.class).executeToServer();
            } else {
                fetchFromDB();
            }
        } else {
            fetchFromDB();
        }
    }

    /**
     * this function made object for submit data in server
     */
    private void submitCollectionCallsToServerDirect(String userId, String authToken, CollectionListFormModel collectionFormModel) {
        // Sends the form straight to the server with CollectionModel as the response class, so
        // onSuccess can read a payment request number from the reply.
        JSONObject object = JsonRequests.formSubmitCollection(userId, authToken, collectionFormModel);
        List<CollectionListFormModel.CallList> callLists = collectionFormModel.getCallList();
        // Joins the call ids with commas, e.g. C1 and C2 give "C1,C2,"; the trailing comma is cut
        // below, so the call list must not be empty or substring gets a negative end index.
        String callLis = "";
        if (callLists.size() > 0) {
            for (int i = 0; i < callLists.size(); i++) {
                callLis = callLis + callLists.get(i).getCallId() + ",";
            }
        }
        if (object != null) {
            if (Utility.getInstance().isNetworkConnected(this)) {
                startSppiner();
                // Set before sending so onSuccess takes the direct branch: consume invoices, then
                // either open payment details or mark fully paid calls.
                isFromDirectRequest = true;
                // The request tag is the joined call ids plus "_db_" and the company database
                // name, e.g. "C1,C2_db_" followed by that name; onSuccess passes the tag it
                // receives on as the call-id list.
                new ServerRequest(this, Utility.getInstance().getBaseUrl() + "/submitData?sc",
                        object, callLis.substring(0, callLis.length() - 1) + "_db_" + sharedPreference.getDbOfCurrentCompany(), false, CollectionModel.class, this, true).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.network_error), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * this function made object for submit data in server
     */
    private void submitCollectionCallsToServer(String userId, String authToken, CollectionListFormModel collectionFormModel) {
        // Cleared so that a reply to this submission is handled as a plain marking of the calls as
        // collected.
        isFromDirectRequest = false;
        JSONObject object = JsonRequests.formSubmitCollection(userId, authToken, collectionFormModel);
        List<CollectionListFormModel.CallList> callLists = collectionFormModel.getCallList();
        String callLis = "";
        if (callLists.size() > 0) {
            for (int i = 0; i < callLists.size(); i++) {
                callLis = callLis + callLists.get(i).getCallId() + ",";
            }
        }
        // Without the isApiCall extra the form is queued through MiddleLayerDispatcher instead of
        // being sent now; with it, it is sent directly with BaseModel as the response class.
        if (object != null && !getIntent().getBooleanExtra("isApiCall", false)) {
            startSppiner(false);
            MiddleLayerDispatcher middleLayerDispatcher = MiddleLayerDispatcher.getInstance(this);
            // Job key naming the table, its key column and the joined call ids, e.g. ids C1 and C2
            // end the key with "_value_C1,C2".
            String s = "tb_collectionListTable_primarykey_" + (callListTableDao.Properties.CallId.columnName) + "_value_" + callLis.substring(0, callLis.length() - 1);
            int result = middleLayerDispatcher.scheduleJob(object.toString(), s, Utility.getInstance().getBaseUrl() + "/submitData?sc",
                    "collectionListTable", sharedPreference.getDbOfCurrentCompany());
            // A result of 0 means the job was accepted; the selected rows are then deleted locally
            // because the queued job now carries the submission, and the screen closes.
            if (result == 0) {
                for (int i = 0; i < selectedList.size(); i++) {
                    QuarirenApplication.getDaoSession().getCollectionListTableDao().delete(selectedList.get(i));
                }
                stopSppiner();
                finishActivity(getString(R.string.collection_submit_success));
            } else {
                // The spinner started above is stopped before the failure is shown.
                stopSppiner();
                Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.mark_attendance_submit_failure), ColorUtil.getInstance().getC11());
            }
        } else if (getIntent().getBooleanExtra("isApiCall", false) && object != null) {
            if (Utility.getInstance().isNetworkConnected(this)) {
                startSppiner();
                new ServerRequest(this, Utility.getInstance().getBaseUrl() + "/submitData?sc",
                        object, callLis.substring(0, callLis.length() - 1) + "_db_" + sharedPreference.getDbOfCurrentCompany(), false, BaseModel.class, this, true).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.network_error), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Shows the message at once and stops the spinner and closes the screen two seconds later, so
     * the snackbar can be read first.
     */
    public void finishActivity(String mssg) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                stopSppiner();
                finish();
            }
        }, 2000);
        Utility.getInstance().showSnackBar(this, rl_collection_parent, mssg, ColorUtil.getInstance().getC10());
    }

    /**
     * this function fetch call list that is show for collection from db
     */
    void callForCollectionDataSet() {
        callForCollectionsList = QuarirenApplication.getDaoSession().getCollectionListTableDao().queryBuilder().where(collectionListTableDao.Properties.CustomerCode.eq(customerCode)).list();
        // Select-all is hidden when exactly one call is listed; with zero calls it stays visible
        // and the callers close the screen.
        if (callForCollectionsList.size() == 1) {
            cb_selectAll.setVisibility(View.GONE);
        } else {
            cb_selectAll.setVisibility(View.VISIBLE);
        }
        // The adapter override handles a tap on one row; pos arrives as a string index into
        // callForCollectionsList and is parsed each time it is used.
        callsForCollectionAdapter = new CallsForCollectionAdapter(this, callForCollectionsList) {
            @Override
            public void onListSelecion(View v, final String mCallId, final String pos) {
                // Totals restart from zero because they are summed over all selected rows, not
                // adjusted by the tapped one.
                totalCharge = 0.0;
                totalServiceCharge = 0.0;
                totalPartCharge = 0.0;
                collectionListTableDao collectionDao = QuarirenApplication.getDaoSession().getCollectionListTableDao();
                QueryBuilder<collectionListTable> queryBuilder = collectionDao.queryBuilder().where(collectionListTableDao.Properties.CallId.eq(mCallId));
                Query<collectionListTable> query = queryBuilder.build();
                List<collectionListTable> callSheetForCollectionsList = query.list();

                // The in-memory flag decides the toggle: a selected row is cleared, anything else,
                // null included, becomes selected; the change is written to the database row with
                // the same call id.
                if (callForCollectionsList.get(Integer.parseInt(pos)).getIsSelected() != null && callForCollectionsList.get(Integer.parseInt(pos)).getIsSelected()) {
                    if (callSheetForCollectionsList != null && callSheetForCollectionsList.size() > 0) {
                        callSheetForCollectionsList.get(0).setIsSelected(false);
                        collectionDao.update(callSheetForCollectionsList.get(0));
                    }
                } else {
                    if (callSheetForCollectionsList != null && callSheetForCollectionsList.size() > 0) {
                        callSheetForCollectionsList.get(0).setIsSelected(true);
                        collectionDao.update(callSheetForCollectionsList.get(0));
                    }
                }
                // Selection is read back from the database, which holds the set of calls that will
                // be submitted.
                selectedList = collectionDao.queryBuilder().where(collectionListTableDao.Properties.CustomerCode.eq(customerCode), collectionListTableDao.Properties.IsSelected.eq(true)).list();
                if (selectedList != null) {
                    for (int i = 0; i < selectedList.size(); i++) {
                        if (selectedList.get(i).getTotalAmount() != null && !selectedList.get(i).getTotalAmount().trim().equals("")) {
                            totalCharge = totalCharge + Double.valueOf(selectedList.get(i).getTotalAmount());
                        }
                        // Here the other charge joins the service total only when the row also has
                        // a service charge; e.g. service 450.0, other 100.0, part 150.0 and total
                        // 800 give service 550.0, part 150.0 and total 800.0.
                        if (selectedList.get(i).getServiceCharge() != null && !selectedList.get(i).getServiceCharge().trim().equals("")) {
                            if (selectedList.get(i).getOtherCharge() != null && !selectedList.get(i).getOtherCharge().trim().equals("")) {
                                totalServiceCharge = totalServiceCharge + (Double.valueOf(selectedList.get(i).getServiceCharge()) + Double.valueOf(selectedList.get(i).getOtherCharge()));
                            } else {
                                totalServiceCharge = totalServiceCharge + Double.valueOf(selectedList.get(i).getServiceCharge());
                            }

                        }
                        if (selectedList.get(i).getPartCharge() != null && !selectedList.get(i).getPartCharge().trim().equals("")) {
                            totalPartCharge = totalPartCharge + Double.valueOf(selectedList.get(i).getPartCharge());
                        }
                    }
                }

                tvTotalSrvCharge.setText("" + String.valueOf(totalServiceCharge));
                tvTotalPrtCharge.setText("" + String.valueOf(totalPartCharge));
                tv_total_charge.setText("" + String.valueOf(totalCharge));
                // Reloaded so the next tap reads fresh isSelected values;
                // prepareServiceTypeDropDownList then drops charge types whose total is now zero.
                callForCollectionsList = QuarirenApplication.getDaoSession().getCollectionListTableDao().queryBuilder().where(collectionListTableDao.Properties.CustomerCode.eq(customerCode)).list();
                callsForCollectionAdapter.notifyDataSetChanged();
                prepareServiceTypeDropDownList();
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_collectionlist.setLayoutManager(layoutManager);
        rv_collectionlist.setAdapter(callsForCollectionAdapter);
    }

    /**
     * this function prepared for select payment option
     */
    private void showPaymentOptionsDialog() {
        // Options are added only on the first open; createObjects recreates the list empty, so
        // each screen instance fills it once with the values 1, 3 and 4 that onItemSelect switches
        // on.
        if (payment_option_list.size() == 0) {
            PopUpValues paymentOption1 = new PopUpValues();
            paymentOption1.setValue("1");
            paymentOption1.setName(getString(R.string.collect_now));
            payment_option_list.add(paymentOption1);

            PopUpValues paymentOption3 = new PopUpValues();
            paymentOption3.setValue("3");
            paymentOption3.setName(getString(R.string.sold_amc_excluding));
            payment_option_list.add(paymentOption3);


            PopUpValues paymentOption4 = new PopUpValues();
            paymentOption4.setValue("4");
            paymentOption4.setName(getString(R.string.sold_amc_including));
            payment_option_list.add(paymentOption4);

            CustomPopupListDialog popupList = new CustomPopupListDialog(activity, "payment_option_list", paymentOptionSelectedPosition, payment_option_list, this, false, getString(R.string.payment_options));
            popupList.show();
        } else {
            CustomPopupListDialog popupList = new CustomPopupListDialog(activity, "payment_option_list", paymentOptionSelectedPosition, payment_option_list, this, false, getString(R.string.payment_options));
            popupList.show();
        }
    }

    /**
     * this function prepared for select payment type
     */
    private void showPaymentTypeDialog(View view) {
        // The clicked payment-type view carries its receipt row index as tag, so "receipt" plus
        // that tag finds the row; the row's type label, cash layout and cheque container go into
        // fields for onItemSelect to update.
        View innerView = ll_receipt_detail_parts.findViewWithTag("receipt" + view.getTag());
        tv_payment_types = (TextView) innerView.findViewById(R.id.tv_payment_type);
        ll_cash_amount = (LinearLayout) innerView.findViewById(R.id.ll_cash_amount);
        rl_cheque_parts = (RelativeLayout) innerView.findViewById(R.id.rl_cheque_parts);
        // Opens on the entry matching the current label, searched with a probe holding only the
        // name; an empty label or a miss (-1) falls back to position 0.
        String paymtType = tv_payment_types.getText().toString();
        paymentTypeSelectedPosition = 0;
        if (!TextUtils.isEmpty(paymtType)) {
            PopUpValues popUpValuesType = new PopUpValues();
            popUpValuesType.setName(paymtType);
            paymentTypeSelectedPosition = payment_typelist.indexOf(popUpValuesType);
        }
        if (paymentTypeSelectedPosition == -1)
            paymentTypeSelectedPosition = 0;

        CustomPopupListDialog popupList = new CustomPopupListDialog(activity, "payment_typelist", paymentTypeSelectedPosition, payment_typelist, this, false, getString(R.string.payment_options));
        popupList.show();
    }

    /**
     * this function prepared for select receipt source
     */
    private void showReceiptSourceDialog(View view) {
        // Keeps this row's source label in a field so onItemSelect writes the pick into the right
        // row; preselection works as in showPaymentTypeDialog.
        tv_receipt_sources = (TextView) view.findViewById(R.id.tv_receipt_source);
        String receiptSrc = tv_receipt_sources.getText().toString();
        receiptSourceSelectedPosition = 0;
        if (!TextUtils.isEmpty(receiptSrc)) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(receiptSrc);
            receiptSourceSelectedPosition = receipt_source_list.indexOf(popUpValues);

        }
        if (receiptSourceSelectedPosition == -1)
            receiptSourceSelectedPosition = 0;

        CustomPopupListDialog popupList = new CustomPopupListDialog(activity, "receipt_source_list", receiptSourceSelectedPosition, receipt_source_list, this, false, getString(R.string.receipt_source));
        popupList.show();
    }

    /**
     * this function prepared for select service type
     */
    private void showServiceTypeDialog(View view) {
        // Keeps this row's charge-type label in a field so onItemSelectWithTag writes the pick
        // into the right row.
        tv_service_types = (TextView) view.findViewById(R.id.tv_service_type);
        String serviceTyp = tv_service_types.getText().toString();
        serviceTypeSelectedPosition = 0;
        if (!TextUtils.isEmpty(serviceTyp)) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(serviceTyp);
            serviceTypeSelectedPosition = service_type_list.indexOf(popUpValues);

        }
        if (serviceTypeSelectedPosition == -1)
            serviceTypeSelectedPosition = 0;

        // Tags are Integer row indexes. The first row sees every allowed charge type and the
        // tagged dialog reports back through onItemSelectWithTag; rows with other tags get no
        // dialog.
        if (view.getTag().equals(0)) {
            CustomPopupListDialog popupList = new CustomPopupListDialog(activity, "service_type_list", serviceTypeSelectedPositionFirst, service_type_list, this, false, getString(R.string.type), view.getTag().toString());
            popupList.show();
        } else if (view.getTag().equals(1)) {
            // The second row's list is a copy with every stored pick removed; null entries, left
            // when a first-row choice is cleared, are skipped.
            ArrayList<PopUpValues> tempServiceTypeList = new ArrayList<>();
            tempServiceTypeList.addAll(service_type_list);
            for (Map.Entry<Integer, PopUpValues> listEntry : popUpValuesHashMap.entrySet()) {
                if (listEntry.getValue() != null) {
                    System.out.println(listEntry.getKey() + " = " + listEntry.getValue());
                    tempServiceTypeList.remove(listEntry.getValue());
                }
            }

            // Positions from this dialog index the reduced copy, not service_type_list;
            // onItemSelectWithTag only stores them for preselection.
            CustomPopupListDialog popupList = new CustomPopupListDialog(activity, "service_type_list", serviceTypeSelectedPositionSecond, tempServiceTypeList, this, false, getString(R.string.type), view.getTag().toString());
            popupList.show();
        }
    }

    /**
     * this function prepared for select bank name
     */
    private void showBankNameDialog(View view) {
        // The clicked bank view sits inside one cheque row; its label is kept for onItemSelect,
        // and a null or empty label leaves the preselection at 0.
        tv_bank_names = (TextView) view.findViewById(R.id.tv_bank_name);
        String bankName = tv_bank_names != null ? tv_bank_names.getText().toString() : null;
        bankNameSelectedPosition = 0;
        if (!TextUtils.isEmpty(bankName)) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(bankName);
            bankNameSelectedPosition = bank_name_list.indexOf(popUpValues);
        }
        if (bankNameSelectedPosition == -1) bankNameSelectedPosition = 0;
        CustomPopupListDialog popupList = new CustomPopupListDialog(activity, "bank_name_list", bankNameSelectedPosition, bank_name_list, this, false, getString(R.string.bank_name));
        popupList.show();
    }

    /**
     * this function made objects (PaymentType,PaymentOption,ServiceType,BankName, receipt source,payment option list )
     */
    private void createObjects() {
        // New lists replace the static ones on every call, so entries from an earlier screen
        // instance are dropped.
        payment_typelist = new ArrayList<>();
        payment_option_list = new ArrayList<>();
        receipt_source_list = new ArrayList<>();
        service_type_list = new ArrayList<>();
        bank_name_list = new ArrayList<>();

        // Receipt sources are non-deleted RECEIPTS rows: the value is the lookup code later parsed
        // as the receipt source id, the name is the description shown and matched.
        List<masterDataTable> list = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("RECEIPTS"), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (list.size() > 0) {
            for (masterDataTable masterModel : list) {
                PopUpValues receiptSource = new PopUpValues();
                receiptSource.setValue(masterModel.getLookupCode());
                receiptSource.setName(masterModel.getDescription());
                receipt_source_list.add(receiptSource);
            }
        }
        // Called while the totals are still zero, so charge types 1, 2 and 3 stay out until a call
        // is selected and the list is rebuilt.
        prepareServiceTypeDropDownList();

        // Cash and cheque use codes 3 and 4, the values onItemSelect and submitDataInDB test; POS
        // and gateway entries are added only when their codes are configured and carry those codes
        // as values.
        PopUpValues paymentType0 = new PopUpValues();
        paymentType0.setValue("3");
        paymentType0.setName(getString(R.string.cash));
        payment_typelist.add(paymentType0);

        PopUpValues paymentType1 = new PopUpValues();
        paymentType1.setValue("4");
        paymentType1.setName(getString(R.string.cheque));
        payment_typelist.add(paymentType1);


        if (!TextUtils.isEmpty(AppConfig.getInstance().getPosCode())) {
            PopUpValues methods = new PopUpValues();
            methods.setValue(AppConfig.getInstance().getPosCode());
            methods.setName(getString(R.string.pos));
            payment_typelist.add(methods);
        }
        if (!TextUtils.isEmpty(AppConfig.getInstance().getPgCode())) {
            PopUpValues methods = new PopUpValues();
            methods.setValue(AppConfig.getInstance().getPgCode());
            methods.setName(getString(R.string.paymentgetway));
            payment_typelist.add(methods);
        }
        // Banks come from every BANK lookup row; the value is stored but only the name is sent
        // with a cheque.
        List<masterDataTable> listBank = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.LookupType.eq("BANK")).list();
        if (listBank.size() > 0) {
            for (masterDataTable bankDBModel : listBank) {
                PopUpValues bank = new PopUpValues();
                bank.setValue(bankDBModel.getLookupCode());
                bank.setName(bankDBModel.getDescription());
                bank_name_list.add(bank);
            }
        }
    }

    /**
     * this method initialize all view(BUTTON, EDITTEXT, TextVIew )
     **/
    private void initViews() {
        ll_receipt_detail_parts = (LinearLayout) findViewById(R.id.ll_receipt_detail_parts);
        ll_remarks = (LinearLayout) findViewById(R.id.ll_remarks);
        ll_amccontractnum = (LinearLayout) findViewById(R.id.ll_amccontractnum);
        ll_paymentoptions = (LinearLayout) findViewById(R.id.ll_paymentoptions);
        rl_collection_parent = (RelativeLayout) findViewById(R.id.rl_collection_parent);
        rv_collectionlist = (RecyclerView) findViewById(R.id.rv_collectionlist);
        tv_total_charge = (TextView) findViewById(R.id.tv_total_charge);
        tv_contractNo = (TextView) findViewById(R.id.tv_contractNo);
        tv_payment_options = (TextView) findViewById(R.id.tv_payment_options);
        tvTotalSrvCharge = (TextView) findViewById(R.id.tv_total_srv_charge);
        tvTotalPrtCharge = (TextView) findViewById(R.id.tv_total_prt_charge);
        edt_remarks = (EditText) findViewById(R.id.edt_remarks);
        tv_gst_1 = (TextView) findViewById(R.id.tv_gst_1);
        tv_gst_2 = (TextView) findViewById(R.id.tv_gst_2);
        tv_gst_1_value = (EditText) findViewById(R.id.tv_gst_1_value);
        tv_gst_2_value = (EditText) findViewById(R.id.tv_gst_2_value);
        cb_selectAll = (CheckBox) findViewById(R.id.cb_selectAll);
        // Select-all writes the flag to every listed row in the database, then rebuilds totals,
        // list and charge types as a single-row tap does.
        cb_selectAll.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                totalCharge = 0.0;
                totalServiceCharge = 0.0;
                totalPartCharge = 0.0;
                collectionListTableDao collectionDao = QuarirenApplication.getDaoSession().getCollectionListTableDao();
                if (isChecked) {
                    cb_selectAll.setText(R.string.unselect_all);

                    for (int i = 0; i < callForCollectionsList.size(); i++) {
                        // Each listed call must still have its row in the table; get(0) throws on
                        // an empty query result.
                        QueryBuilder<collectionListTable> queryBuilder = collectionDao.queryBuilder().where(collectionListTableDao.Properties.CallId.eq(callForCollectionsList.get(i).getCallId()));
                        Query<collectionListTable> query = queryBuilder.build();
                        List<collectionListTable> callSheetForCollectionsList = query.list();
                        callSheetForCollectionsList.get(0).setIsSelected(true);
                        collectionDao.update(callSheetForCollectionsList.get(0));
                    }
                } else {
                    cb_selectAll.setText(R.string.select_all);

                    for (int i = 0; i < callForCollectionsList.size(); i++) {
                        QueryBuilder<collectionListTable> queryBuilder = collectionDao.queryBuilder().where(collectionListTableDao.Properties.CallId.eq(callForCollectionsList.get(i).getCallId()));
                        Query<collectionListTable> query = queryBuilder.build();
                        List<collectionListTable> callSheetForCollectionsList = query.list();
                        callSheetForCollectionsList.get(0).setIsSelected(false);
                        collectionDao.update(callSheetForCollectionsList.get(0));
                    }
                }
                selectedList = collectionDao.queryBuilder().where(collectionListTableDao.Properties.CustomerCode.eq(customerCode), collectionListTableDao.Properties.IsSelected.eq(true)).list();
                if (selectedList != null) {
                    for (int i = 0; i < selectedList.size(); i++) {
                        if (selectedList.get(i).getTotalAmount() != null && !selectedList.get(i).getTotalAmount().trim().equals("")) {
                            totalCharge = totalCharge + Double.valueOf(selectedList.get(i).getTotalAmount());
                        }
                        // Unlike the single-row tap, the other charge is added here even when the
                        // service charge is blank.
                        if (selectedList.get(i).getServiceCharge() != null && !selectedList.get(i).getServiceCharge().trim().equals("")) {
                            totalServiceCharge = totalServiceCharge + Double.valueOf(selectedList.get(i).getServiceCharge());
                        }
                        if (selectedList.get(i).getOtherCharge() != null && !selectedList.get(i).getOtherCharge().trim().equals("")) {
                            totalServiceCharge = totalServiceCharge + Double.valueOf(selectedList.get(i).getOtherCharge());
                        }
                        if (selectedList.get(i).getPartCharge() != null && !selectedList.get(i).getPartCharge().trim().equals("")) {
                            totalPartCharge = totalPartCharge + Double.valueOf(selectedList.get(i).getPartCharge());
                        }
                    }
                }

                tvTotalSrvCharge.setText("" + String.valueOf(totalServiceCharge));
                tvTotalPrtCharge.setText("" + String.valueOf(totalPartCharge));
                tv_total_charge.setText("" + String.valueOf(totalCharge));
                callForCollectionsList = QuarirenApplication.getDaoSession().getCollectionListTableDao().queryBuilder().where(collectionListTableDao.Properties.CustomerCode.eq(customerCode)).list();
                // The adapter is null if this fires before callForCollectionDataSet has run.
                if (callsForCollectionAdapter != null) {
                    callsForCollectionAdapter.notifyDataSetChanged();
                }
                prepareServiceTypeDropDownList();
            }
        });
        edt_amccontractnum = (EditText) findViewById(R.id.edt_amccontractnum);
        Toolbar toolBar = (Toolbar) findViewById(R.id.tool_bar);
        title = (TextView) toolBar.findViewById(R.id.toolbar_title);
        ivMenu = (ImageView) toolBar.findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(this);
        title.setText(getString(R.string.collection));
        add_form_receipts_part = (ImageView) findViewById(R.id.add_form_receipts_part);
        add_form_receipts_part.setOnClickListener(this);
        // When partial payment is allowed the add-receipt button is hidden, so only one receipt
        // row is used.
        if (AppConfig.getInstance().getPartialPaymentAllowed().equals("TRUE")) {
            add_form_receipts_part.setVisibility(View.GONE);
        }
        rl_receipt_parts = (RelativeLayout) findViewById(R.id.rl_receipt_parts);
        ((TextView) findViewById(R.id.tv_submitcollection)).setOnClickListener(this);
        ll_paymentoptions.setOnClickListener(this);

        //each config is "visible,mandatory,label"
        String[] customerGst = TextUtils.isEmpty(AppConfig.getInstance().getCollectionCustGst()) ? null : AppConfig.getInstance().getCollectionCustGst().split(",");
        // A config such as "TRUE,FALSE,GST No" shows the field labelled "GST No" as optional; a
        // string that is empty, does not split into exactly three parts, or lacks TRUE first hides
        // the field and makes it optional.
        String[] spdInvoice = TextUtils.isEmpty(AppConfig.getInstance().getCollectionSpdInvoice()) ? null : AppConfig.getInstance().getCollectionSpdInvoice().split(",");
        //for collection_cust_gst
        if (customerGst != null && customerGst.length == 3 && customerGst[0].equalsIgnoreCase("TRUE")) {
            tv_gst_1.setVisibility(View.VISIBLE);
            tv_gst_1.setText(customerGst[2]);
            tv_gst_1_value.setVisibility(View.VISIBLE);
            isGST1Mandatory = customerGst[1].equalsIgnoreCase("TRUE");
        } else {
            tv_gst_1.setVisibility(View.GONE);
            tv_gst_1_value.setVisibility(View.GONE);
            isGST1Mandatory = false;
        }
        if (spdInvoice != null && spdInvoice.length == 3 && spdInvoice[0].equalsIgnoreCase("TRUE")) {
            tv_gst_2.setVisibility(View.VISIBLE);
            tv_gst_2.setText(spdInvoice[2]);
            tv_gst_2_value.setVisibility(View.VISIBLE);
            isGST2Mandatory = spdInvoice[1].equalsIgnoreCase("TRUE");
        } else {
            tv_gst_2.setVisibility(View.GONE);
            tv_gst_2_value.setVisibility(View.GONE);
            isGST2Mandatory = false;
        }
        // The separator goes only when neither configured field is shown.
        if (tv_gst_1.getVisibility() == View.GONE && tv_gst_2.getVisibility() == View.GONE) {
            findViewById(R.id.seperator3).setVisibility(View.GONE);
        }
    }

    private void setViewThemes() {
        rl_collection_parent.setBackgroundColor(ColorUtil.getInstance().getC12());
        tv_total_charge.setTextColor(ColorUtil.getInstance().getC7());
        tv_contractNo.setTextColor(ColorUtil.getInstance().getC4());
        tv_payment_options.setTextColor(ColorUtil.getInstance().getC7());
        tvTotalSrvCharge.setTextColor(ColorUtil.getInstance().getC7());
        tvTotalPrtCharge.setTextColor(ColorUtil.getInstance().getC7());
        edt_remarks.setTextColor(ColorUtil.getInstance().getC7());
        tv_contractNo.setTextColor(ColorUtil.getInstance().getC4());
        edt_amccontractnum.setTextColor(ColorUtil.getInstance().getC7());
        ((TextView) findViewById(R.id.tv_submitcollection)).setTextColor(ColorUtil.getInstance().getC1());
    }

    /**
     * this function used set data into receipt module
     */
    private void addFormReceiptPart() {
        // Each receipt row is tagged "receipt" plus the child count at insertion, and its
        // clickable parts carry that count as an Integer tag; handlers rebuild the row tag from
        // it, e.g. the second row is "receipt1".
        View mView = LayoutInflater.from(activity).inflate(R.layout.collection_receipt_cheques_set_item, null);
        int childCounts = ll_receipt_detail_parts.getChildCount();
        mView.setTag("receipt" + childCounts);
        View view_invoice_no = mView.findViewById(R.id.in);
        View view_ll_receipt_source = mView.findViewById(R.id.is);
        View ll_receipt_no = mView.findViewById(R.id.ll_receipt_no);
        View ll_receipt_source = mView.findViewById(R.id.ll_receipt_source);
        ll_receipt_source.setTag(childCounts);
        View llServiceType = mView.findViewById(R.id.ll_service_type);
        llServiceType.setTag(childCounts);
        View ll_payment_type = mView.findViewById(R.id.ll_payment_type);
        ll_payment_type.setTag(childCounts);
        LinearLayout ll_cheque_detail_parts = (LinearLayout) mView.findViewById(R.id.ll_cheque_detail_parts);
        ll_cheque_detail_parts.setTag(childCounts);
        // edt_receipt_no ends up pointing at the newest row; submitDataInDB and
        // updateInvoiceNumber look each row's field up again instead of relying on it.
        edt_receipt_no = (EditText) mView.findViewById(R.id.edt_receipt_no);
        edt_receipt_no.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        addButton = (ImageView) mView.findViewById(R.id.add_cheques);
        addButton.setTag(childCounts);
        ImageView remove_form_receipts_part = (ImageView) mView.findViewById(R.id.remove_form_receipts_part);
        remove_form_receipts_part.setTag(childCounts);
        // The first row cannot be removed, so the form always keeps one receipt row while receipts
        // are shown.
        if (ll_receipt_detail_parts.getChildCount() == 0) {
            remove_form_receipts_part.setVisibility(View.INVISIBLE);
        }
        ll_receipt_source.setOnClickListener(this);
        llServiceType.setOnClickListener(this);
        ll_payment_type.setOnClickListener(this);
        // With invoice details hidden, receipt number and source are not shown; submitDataInDB
        // then sends source id 0.
        if (AppConfig.getInstance().getInvoiceDetailHide().equals("TRUE")) {
            ll_receipt_source.setVisibility(View.GONE);
            ll_receipt_no.setVisibility(View.GONE);
            view_invoice_no.setVisibility(View.GONE);
            view_ll_receipt_source.setVisibility(View.GONE);
        }
        remove_form_receipts_part.setOnClickListener(this);
        addButton.setOnClickListener(this);
        Picasso.with(this).load(appIconTable.getIc24()).placeholder(R.drawable.user_icon).into(addButton);
        Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) mView.findViewById(R.id.source));
        Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) mView.findViewById(R.id.payment));
        Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) mView.findViewById(R.id.charge_type));
        Picasso.with(this).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(remove_form_receipts_part);
        ll_receipt_detail_parts.addView(mView);
    }

    /**
     * function to addFormChequesPart
     *
     * @param mainView container of the cheque rows of one receipt
     */
    private void addFormChequesPart(final LinearLayout mainView) {
        View view = LayoutInflater.from(activity).inflate(R.layout.collection_cheques_form_layout, null);
        // Tags use the shared counter, e.g. the fourth cheque ever added, under row 0, is
        // "receipt_0_cheque_3"; the remove button carries the same string so onClick can find both
        // the receipt row and the cheque row.
        int childCount = chequeRowTagCounter++;
        view.setTag("receipt_" + mainView.getTag() + "_cheque_" + childCount);
        View ll_cheque_date = view.findViewById(R.id.ll_cheque_date);
        ll_cheque_date.setTag(childCount);
        View ll_bank_name = view.findViewById(R.id.ll_bank_name);
        ll_bank_name.setTag(childCount);
        ImageView remove_form_cheque_part = (ImageView) view.findViewById(R.id.remove_form_cheque_part);
        remove_form_cheque_part.setTag("receipt_" + mainView.getTag() + "_cheque_" + childCount);
        remove_form_cheque_part.setOnClickListener(this);
        // The first cheque row of a receipt cannot be removed.
        if (mainView.getChildCount() == 0)
            remove_form_cheque_part.setVisibility(View.INVISIBLE);
        ll_cheque_date.setOnClickListener(this);
        ll_bank_name.setOnClickListener(this);
        Picasso.with(this).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into((ImageView) view.findViewById(R.id.check_date));
        Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) view.findViewById(R.id.iv_paymentoptions));
        Picasso.with(this).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(remove_form_cheque_part);
        mainView.addView(view);
    }

    private void prepareServiceTypeDropDownList() {
        // Rebuilt in place, so the list object passed to dialogs stays the same and sees the new
        // entries.
        service_type_list.clear();
        List<masterDataTable> list = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("RECEIPTP"), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (list.size() > 0) {
            for (masterDataTable mdm : list) {
                // Code 1 needs a service total, 2 a part total and 3 both, matching the amount
                // limits in submitDataInDB; e.g. service 550 and part 0 keep code 1 and drop 2 and
                // 3.
                if ((totalServiceCharge == 0 && "1".equalsIgnoreCase(mdm.getLookupCode()))
                        || (totalPartCharge == 0 && "2".equalsIgnoreCase(mdm.getLookupCode()))
                        || ((totalServiceCharge == 0 || totalPartCharge == 0) && "3".equalsIgnoreCase(mdm.getLookupCode())))
                    continue;
                PopUpValues serviceType = new PopUpValues();
                serviceType.setValue(mdm.getLookupCode());
                serviceType.setName(mdm.getDescription());
                service_type_list.add(serviceType);
            }
        }
    }

    /**
     * this function ad click listner on view
     *
     * @param view clicked view
     */
    @Override
    public void onClick(View view) {
        int counts;
        switch (view.getId()) {
            case R.id.tv_submitcollection:
                // POS needs a device first: with a POS code configured and POS as the last picked
                // payment type, submission waits for getPosDeviceDetails and the EzeAPI chain.
                if (!TextUtils.isEmpty(AppConfig.getInstance().getPosCode()) && selectedPaymentMethod.equals(getString(R.string.pos))) {
                    getPosDeviceDetails();
                } else
                    submitDataInDB();
                break;
            case R.id.iv_menu:
                finish();
                break;
            case R.id.ll_cheque_date:
                // Stores the tapped cheque row's date label so onDateSet writes into it.
                tv_cheque_dates = (TextView) view.findViewById(R.id.tv_cheque_date);
                oepnDateCalendar();
                break;
            case R.id.ll_bank_name:
                showBankNameDialog(view);
                break;
            case R.id.ll_paymentoptions:
                // Payment options need at least one selected call.
                if (selectedList != null && selectedList.size() > 0)
                    showPaymentOptionsDialog();
                else
                    Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.selection_error), ColorUtil.getInstance().getC11());
                break;
            case R.id.ll_service_type:
                showServiceTypeDialog(view);
                break;
            case R.id.ll_receipt_source:
                showReceiptSourceDialog(view);
                break;
            case R.id.ll_payment_type:
                showPaymentTypeDialog(view);
                break;
            case R.id.remove_form_cheque_part:
                String tagCheque = (String) view.getTag();
                // Cuts the receipt index out of "receipt_<n>_cheque_<m>": it starts after the 8
                // characters of "receipt_" and ends at "_cheque_".
                View childViewReceipt = ll_receipt_detail_parts.findViewWithTag("receipt" + tagCheque.substring(tagCheque.indexOf("receipt_") + 8, tagCheque.indexOf("_cheque_")));
                LinearLayout ll_cheque_detail_parts = (LinearLayout) childViewReceipt.findViewById(R.id.ll_cheque_detail_parts);
                View mView = ll_cheque_detail_parts.findViewWithTag(view.getTag());
                ll_cheque_detail_parts.removeView(mView);
                break;
            case R.id.add_cheques:
                View mainView = ll_receipt_detail_parts.findViewWithTag("receipt" + view.getTag());
                LinearLayout ll_cheque_detail_parts1 = (LinearLayout) mainView.findViewById(R.id.ll_cheque_detail_parts);
                addFormChequesPart(ll_cheque_detail_parts1);
                break;
            case R.id.remove_form_receipts_part:
                // Removing a row unlocks the first row's fields, which were locked when the extra
                // row was added.
                View view1 = ll_receipt_detail_parts.findViewWithTag("receipt" + view.getTag());
                ll_receipt_detail_parts.removeView(view1);
                makeViewClickable(true);
                if (flagRemoveButton) {
                    if (AppConfig.getInstance().getPartialPaymentAllowed().equals("FALSE")) {
                        add_form_receipts_part.setVisibility(View.VISIBLE);
                        flagRemoveButton = false;
                    }
                }
                break;
            case R.id.add_form_receipts_part:
                // At most one extra row: count resets whenever only one row is left, and a new row
                // is added only after isFirstFilled accepts the first row, which is then locked.
                counts = 1;
                if (ll_receipt_detail_parts.getChildCount() == 1) {
                    count = 0;
                }
                if (count < counts) {
                    if (isFirstFilled()) {
                        makeViewClickable(false);
                        addFormReceiptPart();
                        count++;
                    }
                } else {
                    Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.fill_these_first)
                            , ColorUtil.getInstance().getC11());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for the POS device assigned to the user; the reply arrives in
     * onSuccess(BaseModel, int) with tag 3. Offline, the screen closes two seconds after the
     * message.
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

        if (Utility.getInstance().isNetworkConnected(this)) {
            startSppiner();
            new ServerRequest(this, Utility.getInstance().getBaseUrl() + "/getPOSDeviceDetail", object, 3, this, PosDeviceDetailsModel.class).executeToServer();
        } else {
            Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.network_error), ColorUtil.getInstance().getC11());
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    stopSppiner();
                    finish();
                }
            }, 2000);
        }
    }

    /**
     * Starts the EzeAPI chain: initialize, then prepareDevice, then checkForIncompleteTransaction,
     * each launched from onActivityResult when the previous step returns OK.
     */
    private void InitialiZedevice(String userName) {
        JSONObject args = new JSONObject();
        Logger.getInstance().LogD("collection_tab_Activity", "Pos payment Initialized", sharedPreference.getDbOfCurrentCompany());
        try {
            String mode = AppConfig.getInstance().getPosAppMode().trim();
            // Both key fields carry the same configured key, the app mode comes trimmed from
            // configuration and the currency is fixed to INR.
            args.put("prodAppKey", AppConfig.getInstance().getPosApiKey());
            args.put("demoAppKey", AppConfig.getInstance().getPosApiKey());
            args.put("merchantName", AppConfig.getInstance().getPosMerchantName());
            args.put("userName", userName);
            args.put("currencyCode", "INR");
            args.put("appMode", mode);
            args.put("captureSignature", "true");
            args.put("prepareDevice", "false");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.getInstance().LogD("collection_tab_Activity", args.toString(), sharedPreference.getDbOfCurrentCompany());
        EzeAPI.initialize(this, REQUEST_CODE_INITIALIZE, args);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.getInstance().LogD("collection_tab_Activity", "onActivityResult requestCode - " + requestCode + "    - resultCode " + resultCode, sharedPreference.getDbOfCurrentCompany());
        if (requestCode == REQUEST_CODE_INITIALIZE) {
            if (resultCode == Activity.RESULT_OK) {
                EzeAPI.prepareDevice(this, REQUEST_CODE_PREPARE);
            } else {
                // A failed initialize shows the assigned device's model and serial from
                // posDeviceDetailList, which onSuccess set before starting the chain.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.alert));
                builder.setCancelable(false);
                builder.setMessage(getString(R.string.connect_device_to_model) + " :-" + posDeviceDetailList.getDeviceModel() + getString(R.string.and_Device_serial_no) + " :" + posDeviceDetailList.getDeviceSerialNo())
                        .setPositiveButton(getString(R.string.zxing_button_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        } else if (requestCode == REQUEST_CODE_PREPARE) {
            // A prepare result other than OK ends the chain with no message.
            if (resultCode == Activity.RESULT_OK) {
                EzeAPI.checkForIncompleteTransaction(this, REQUEST_CODE_GET_INCOMPLETE_TXN);
            }
        } else if (requestCode == REQUEST_CODE_GET_INCOMPLETE_TXN) {
            // An OK check, or a cancel whose response has status fail and error code
            // NONCE_NOT_FOUND, lets submitDataInDB run; any other response ends in an error
            // snackbar, and the catch also covers a null data intent or unparsable JSON.
            if (resultCode == Activity.RESULT_OK) {
                submitDataInDB();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                try {
                    if (data.getExtras() != null && data.getExtras().getString("response") != null) {
                        Logger.getInstance().LogD("REQUEST_CODE_GET_INCOMPLETE_TXN", data.getExtras().getString("response"), sharedPreference.getDbOfCurrentCompany());
                        JSONObject payment_object = new JSONObject(data.getExtras().getString("response"));
                        if ("fail".equalsIgnoreCase(payment_object.getString("status")) &&
                                payment_object.getJSONObject("error") != null && "NONCE_NOT_FOUND".equalsIgnoreCase(payment_object.getJSONObject("error").getString("code"))) {
                            submitDataInDB();
                        } else {
                            Utility.getInstance().showSnackBar(this, rl_collection_parent, "Error in check trnasaction", ColorUtil.getInstance().getC11());
                        }
                    } else {
                        Utility.getInstance().showSnackBar(this, rl_collection_parent, "Error in check trnasaction", ColorUtil.getInstance().getC11());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.getInstance().showSnackBar(this, rl_collection_parent, "Error in check trnasaction " + e.getMessage(), ColorUtil.getInstance().getC11());
                }
            }
        }
    }

    private boolean isFirstFilled() {
        // Checks only while the form has exactly one row, the state in which a second row is
        // added; receipt number and source are required only when invoice details are shown and
        // mandatory, the charge type always.
        if (ll_receipt_detail_parts.getChildCount() == 1) {
            View firstReceiptView = ll_receipt_detail_parts.getChildAt(0);
            EditText edt_receipt_no = (EditText) firstReceiptView.findViewById(R.id.edt_receipt_no);
            TextView tv_receipt_source = (TextView) firstReceiptView.findViewById(R.id.tv_receipt_source);
            TextView tv_service_type = (TextView) firstReceiptView.findViewById(R.id.tv_service_type);
            ((EditText) firstReceiptView.findViewById(R.id.edt_receipt_no)).setFilters(new InputFilter[]{new InputFilter.AllCaps()});

            if (AppConfig.getInstance().getInvoiceDetailHide().equals("FALSE") && AppConfig.getInstance().getInvoiceDetailMendatory().equals("TRUE") && TextUtils.isEmpty(edt_receipt_no.getText())) {
                Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_receipt_no), ColorUtil.getInstance().getC11());
                return false;
            } else if (AppConfig.getInstance().getInvoiceDetailHide().equalsIgnoreCase("FALSE") && AppConfig.getInstance().getInvoiceDetailMendatory().equals("TRUE") && TextUtils.isEmpty(tv_receipt_source.getText())) {
                Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_receipt_source), ColorUtil.getInstance().getC11());
                return false;
            } else if (TextUtils.isEmpty(tv_service_type.getText())) {
                Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_type), ColorUtil.getInstance().getC11());
                return false;
            }
        }
        return true;
    }

    private void makeViewClickable(boolean clickable) {
        // Only the first row is locked or unlocked, freezing its choices while a second row
        // exists.
        if (ll_receipt_detail_parts.getChildCount()>0) {
            View mMainView = ll_receipt_detail_parts.getChildAt(0);
            mMainView.findViewById(R.id.ll_service_type).setClickable(clickable);
            mMainView.findViewById(R.id.ll_receipt_source).setClickable(clickable);
            mMainView.findViewById(R.id.ll_payment_type).setClickable(clickable);
            mMainView.findViewById(R.id.ll_cheque_detail_parts).setClickable(clickable);
            mMainView.findViewById(R.id.ll_receipt_no).setClickable(clickable);
        }
    }

    @Override
    public void onError(BaseModel jsonObject, String tag) {
        // Any error, whether for the list load or a submission, rebuilds the list from the local
        // tables before the message is shown.
        stopSppiner();
        fetchFromDB();
        if (jsonObject != null && !TextUtils.isEmpty(jsonObject.getMessageDescription())) {
            Utility.getInstance().showSnackBar(this, rl_collection_parent, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
        } else {
            Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.server_response_error_msg), ColorUtil.getInstance().getC11());
        }
    }

    @Override
    public void onError(String error) {
        stopSppiner();
        fetchFromDB();
        Utility.getInstance().showSnackBar(this, rl_collection_parent, error, ColorUtil.getInstance().getC11());
    }

    @Override
    public void onNetworkError(String msg, String tag) {
        // A network error only reports; the list is left as it is.
        stopSppiner();
        Utility.getInstance().showSnackBar(this, rl_collection_parent, msg, getResources().getColor(R.color.color_11));
    }

    @Override
    public void onSuccess(BaseModel jsonObject) {
        stopSppiner();
    }

    @Override
    public void onSuccess(BaseModel jsonObject, String tag) {
        stopSppiner();
        if (jsonObject != null) {
            // WSState "1" marks success; any other state shows the server's message and keeps the
            // form for another try.
            if (jsonObject.getWSState().equals("1")) {
                if (isFromDirectRequest) {
                    // For direct submissions invoices are consumed only now, after the server
                    // accepted the form.
                    updateInvoiceNumber();
                    if (selectedPaymentMethod.equals(getString(R.string.pos))) {
                        // The direct request asked for a CollectionModel reply, which carries the
                        // payment request number the details screen needs.
                        String paymentRequestNo = ((CollectionModel) jsonObject).getPaymentRequestNo();
                        Intent intent = new Intent(this, PaymentDetailsActivity.class);
                        intent.putExtra("PAYMENT_REQUEST_NUMBER", paymentRequestNo);
                        intent.putExtra("IS_FROM_PAYMENT_HISTORY", false);
                        intent.putExtra("callIdList", tag);
                        intent.putExtra("amount", amountFinal);
                        intent.putExtra("totalAmountCollection", totalCharge);
                        intent.putExtra("invoice", invoiceno);
                        intent.putExtra("mobileNo", mobileNo);
                        intent.putExtra("receiptSourceId", invoiceSource);
                        startActivity(intent);
                        finish();
                    } else {
                        // Calls are marked collected only when the receipts cover the total, e.g.
                        // total 800 and paid 800 marks them, paid 500 leaves them open for a later
                        // collection.
                        if ((totalCharge.floatValue() - amountFinal) <= 0)
                            SaveValuesInDb.updateValuesInCallListTableForCollection(callListTableDao.Properties.CallId.columnName, tag,
                                    true, this, sharedPreference.getDbOfCurrentCompany());
                        finishActivity(jsonObject.getMessageDescription());
                    }

                } else {
                    // Replies to a non-direct submission mark every call in the tag as collected.
                    SaveValuesInDb.updateValuesInCallListTableForCollection(callListTableDao.Properties.CallId.columnName, tag,
                            true, this, sharedPreference.getDbOfCurrentCompany());
                    finishActivity(jsonObject.getMessageDescription());
                }
            } else {
                Utility.getInstance().showSnackBar(this, rl_collection_parent, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
            }
        }
    }

    /**
     * this function made list for submit data in DB
     */
    private void submitDataInDB() {
        // A second call while one is running, such as a double tap or a device result arriving, is
        // ignored.
        if (isSubmitData)
            return;
        isSubmitData = true;
        // The total label holds the selected total; an empty label means nothing has been computed
        // yet.
        if (tv_total_charge.getText().toString().trim().length() > 0) {
            CollectionListFormModel collectionFormModel = new CollectionListFormModel();
            try {
                // A label that fails to parse is only logged, leaving the model's own default
                // total.
                collectionFormModel.setTotalCharge(Float.parseFloat(tv_total_charge.getText().toString()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG: " + getClass().getCanonicalName() + " submitDataInDB " + Log.getStackTraceString(e));
            }

            // A zero total is refused unless partial payment is allowed.
            if (collectionFormModel.getTotalCharge() == 0 && AppConfig.getInstance().getPartialPaymentAllowed().equals("FALSE")) {
                Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_total_charge),
                        ColorUtil.getInstance().getC11());
                isSubmitData = false;
                return;
            }
            PopUpValues popUpValues = new PopUpValues();
            payment_option_list.indexOf(popUpValues);
            // The collection type follows the chosen payment option.
            collectionFormModel.setCollectionType(soldIncAmc ? 4 : soldExcAmc ? 3 : payLater ? 2 : 1);

            // Pay later sends only the remark; both AMC options need a contract number.
            if ("2".equals("" + collectionFormModel.getCollectionType())) {
                collectionFormModel.setRemark(edt_remarks.getText().toString());
            } else if ("4".equals("" + collectionFormModel.getCollectionType()) || "3".equals("" + collectionFormModel.getCollectionType())) {
                collectionFormModel.setAMCContractNumber(edt_amccontractnum.getText().toString());
                if (TextUtils.isEmpty(collectionFormModel.getAMCContractNumber())) {
                    Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_amc_number),
                            ColorUtil.getInstance().getC11());
                    isSubmitData = false;
                    return;
                }
            }
            if (selectedList != null && selectedList.size() > 0) {
                ArrayList<CollectionListFormModel.CallList> callLists = new ArrayList<>();
                // Each selected row becomes one call entry; a row with an unparsable charge is
                // logged and left out of the call list.
                for (collectionListTable mCollectionListModel : selectedList) {
                    CollectionListFormModel.CallList callList = new CollectionListFormModel.CallList();
                    callList.setCallId(mCollectionListModel.getCallId());
                    try {
                        if (mCollectionListModel.getPartCharge() != null)
                            callList.setPartCharge(Float.parseFloat(mCollectionListModel.getPartCharge()));
                        if (mCollectionListModel.getServiceCharge() != null)
                            callList.setServiceCharge(Float.parseFloat(mCollectionListModel.getServiceCharge()));
                        if (mCollectionListModel.getOtherCharge() != null)
                            callList.setOtherCharge(Float.parseFloat(mCollectionListModel.getOtherCharge()));

                        if (mCollectionListModel.getAdvance() != null)
                            callList.setAdvance(Float.parseFloat(mCollectionListModel.getAdvance()));
                        callLists.add(callList);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().log("E/TAG: " + getClass().getCanonicalName() + " submitDataInDB 2" + Log.getStackTraceString(e));
                    }
                }
                collectionFormModel.setCallList(callLists);
            } else {
                Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_select_call), ColorUtil.getInstance().getC11());
                isSubmitData = false;
                return;
            }
            // receipt
            ArrayList<collectionReceiptsDTO> mcollectionReceiptsModelList = new ArrayList<>();
            collectionReceiptsDTO mcollectionReceiptsModel;
            // Receipt rows are validated in order, and the first failure shows its message, clears
            // the guard and stops.
            for (int j = 0; j < ll_receipt_detail_parts.getChildCount(); j++) {
                View innerView = ll_receipt_detail_parts.getChildAt(j);
                mcollectionReceiptsModel = new collectionReceiptsDTO();
                edt_receipt_no = (EditText) innerView.findViewById(R.id.edt_receipt_no);
                String s = edt_receipt_no.getText().toString();
                String srcinv = ((TextView) innerView.findViewById(R.id.tv_receipt_source)).getText().toString();

                // With a POS code configured, the last row's receipt number and source are kept
                // for the payment-details screen.
                if (!TextUtils.isEmpty(AppConfig.getInstance().getPosCode())) {
                    invoiceno = s;
                    invoiceSource = srcinv;
                }
                mcollectionReceiptsModel.setReceiptNumber(s);
                if (TextUtils.isEmpty(mcollectionReceiptsModel.getReceiptNumber()) && AppConfig.getInstance().getInvoiceDetailHide().equals("FALSE") && AppConfig.getInstance().getInvoiceDetailMendatory().equals("TRUE")) {
                    Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_receipt_no),
                            ColorUtil.getInstance().getC11());
                    isSubmitData = false;
                    return;
                }

                // A source whose master row has lookup code 1, together with a receipt number,
                // needs an unused inventory invoice of the voucher type when invoice details are
                // mandatory; e.g. number INV5 passes only while an inventory row INV5 has the
                // not-consumed status.
                receiptQuery.setParameter(1, srcinv);
                masterDataTable mdm = receiptQuery.unique();

                if (mdm != null && !TextUtils.isEmpty(mcollectionReceiptsModel.getReceiptNumber()) && LOOKUPCODE.equals(mdm.getLookupCode())) {
                    if(receipetType!=null && AppConfig.getInstance().getInvoiceDetailMendatory().equals("TRUE") ) {
                        InvoiceInventoryTable inventoryTable = QuarirenApplication.getDaoSession().getInvoiceInventoryTableDao().queryBuilder().where(InvoiceInventoryTableDao.Properties.InvoiceType.eq(receipetType.getValue())
                                , InvoiceInventoryTableDao.Properties.InvoiceNo.eq(mcollectionReceiptsModel.getReceiptNumber())
                                , InvoiceInventoryTableDao.Properties.Status.eq(NOT_CONSUMNED_INVOICE)).unique();
                        if (inventoryTable == null) {
                            Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_mssg_invoice),
                                    ColorUtil.getInstance().getC11());
                            isSubmitData = false;
                            return;
                        }
                    }
                }

                // Source id is 0 when invoice details are hidden or an optional source is empty,
                // otherwise the picked entry's lookup code parsed as an int.
                if (AppConfig.getInstance().getInvoiceDetailHide().equals("TRUE")) {
                    mcollectionReceiptsModel.setReceiptSourceId(0);
                } else if (!TextUtils.isEmpty(srcinv)) {
                    PopUpValues popUpValuesn = new PopUpValues();
                    popUpValuesn.setName(srcinv);
                    int positionn = receipt_source_list.indexOf(popUpValuesn);
                    mcollectionReceiptsModel.setReceiptSourceId(Integer.parseInt(receipt_source_list.get(positionn).getValue()));
                } else {
                    if (AppConfig.getInstance().getInvoiceDetailMendatory().equals("FALSE")) {
                        mcollectionReceiptsModel.setReceiptSourceId(0);
                    } else {
                        Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_receipt_source),
                                ColorUtil.getInstance().getC11());
                        isSubmitData = false;
                        return;
                    }
                }

                // The charge type must still be in the current filtered list; e.g. picking code 3
                // and then deselecting every call with parts drops code 3, so the name no longer
                // matches and submission stops.
                String srvType = ((TextView) innerView.findViewById(R.id.tv_service_type)).getText().toString();
                if (!TextUtils.isEmpty(srvType)) {
                    PopUpValues popUpValuesnew = new PopUpValues();
                    popUpValuesnew.setName(srvType);
                    int positionnew = service_type_list.indexOf(popUpValuesnew);
                    if (positionnew == -1) {
                        Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_charge_type),
                                ColorUtil.getInstance().getC11());
                        isSubmitData = false;
                        return;
                    }
                    mcollectionReceiptsModel.setChargeType(Integer.parseInt(service_type_list.get(positionnew).getValue()));
                } else {
                    Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_charge_type),
                            ColorUtil.getInstance().getC11());
                    isSubmitData = false;
                    return;
                }

                // The payment type's value is parsed as an int; 4 means cheques, any other value a
                // single amount.
                String srcType = ((TextView) innerView.findViewById(R.id.tv_payment_type)).getText().toString();
                if (!TextUtils.isEmpty(srcType)) {
                    PopUpValues popUpValues2 = new PopUpValues();
                    popUpValues2.setName(srcType);
                    int position2 = payment_typelist.indexOf(popUpValues2);
                    mcollectionReceiptsModel.setPaymentType(Integer.parseInt(payment_typelist.get(position2).getValue()));
                } else {
                    Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_payment_type),
                            ColorUtil.getInstance().getC11());
                    isSubmitData = false;
                    return;
                }
                float paidAmount = 0;
                ArrayList<collectionChequesDTO> chequeArrayList = new ArrayList<>();
                //cases :- 4-cheque, otherwise a single amount
                if (mcollectionReceiptsModel.getPaymentType() == Integer.parseInt("4")) {
                    LinearLayout ll_cheque_detail_parts = (LinearLayout) innerView.findViewById(R.id.ll_cheque_detail_parts);
                    collectionChequesDTO chequeModel;
                    // Every cheque row needs number, date, bank and a non-zero amount. The amount
                    // is then parsed again as an integer, so "150.5" passes the first parse but is
                    // rejected here.
                    for (int k = 0; k < ll_cheque_detail_parts.getChildCount(); k++) {
                        View chequeView = ll_cheque_detail_parts.getChildAt(k);
                        chequeModel = new collectionChequesDTO();
                        edt_cheque_no = (EditText) chequeView.findViewById(R.id.edt_cheque_no);
                        chequeModel.setChequeNumber(edt_cheque_no.getText().toString());
                        TextView tv_cheque_date = (TextView) chequeView.findViewById(R.id.tv_cheque_date);
                        chequeModel.setDate(tv_cheque_date.getText().toString());
                        TextView tv_bank_name = (TextView) chequeView.findViewById(R.id.tv_bank_name);
                        chequeModel.setBankName(tv_bank_name.getText().toString());
                        edt_cheque_amount = (EditText) chequeView.findViewById(R.id.edt_cheque_amount);
                        if (!TextUtils.isEmpty(edt_cheque_amount.getText().toString().trim())) {
                            chequeModel.setAmount(Float.parseFloat(edt_cheque_amount.getText().toString().trim()));
                        }
                        if (TextUtils.isEmpty(chequeModel.getChequeNumber())) {
                            Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_cheque_detail),
                                    ColorUtil.getInstance().getC11());
                            isSubmitData = false;
                            return;
                        } else if (TextUtils.isEmpty(chequeModel.getDate())) {

                            Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.expanse_date_error),
                                    ColorUtil.getInstance().getC11());
                            isSubmitData = false;
                            return;
                        } else if (TextUtils.isEmpty(chequeModel.getBankName())) {

                            Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.bank_error),
                                    ColorUtil.getInstance().getC11());
                            isSubmitData = false;
                            return;
                        } else if (chequeModel.getAmount() == 0) {
                            Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_amount),
                                    ColorUtil.getInstance().getC11());
                            isSubmitData = false;
                            return;
                        } else {
                            try {
                                chequeModel.setAmount(Integer.parseInt(edt_cheque_amount.getText().toString()));
                            } catch (NumberFormatException e) {
                                Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_amount),
                                        ColorUtil.getInstance().getC11());
                                isSubmitData = false;
                                return;
                            }
                        }

                        // A cheque receipt's amount is the sum of its cheque rows; with no cheque
                        // rows it stays 0.
                        paidAmount = paidAmount + chequeModel.getAmount();
                        chequeArrayList.add(chequeModel);
                    }

                } else {
                    // Cash, POS and gateway receipts carry one amount, wrapped in a single
                    // payment-detail entry.
                    collectionChequesDTO collectionChequesDTO = new collectionChequesDTO();
                    edt_cash_amount = (EditText) innerView.findViewById(R.id.edt_cash_amount);
                    try {
                        if (!TextUtils.isEmpty(edt_cash_amount.getText().toString())) {
                            collectionChequesDTO.setAmount(Float.parseFloat(edt_cash_amount.getText().toString()));
                        } else {
                            Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_amount),
                                    ColorUtil.getInstance().getC11());
                            isSubmitData = false;
                            return;
                        }
                    } catch (NumberFormatException e) {
                        Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_amount),
                                ColorUtil.getInstance().getC11());
                        isSubmitData = false;
                        return;
                    }
                    if (collectionChequesDTO.getAmount() == 0) {
                        Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_amount),
                                ColorUtil.getInstance().getC11());
                        isSubmitData = false;
                        return;
                    }
                    paidAmount = collectionChequesDTO.getAmount();

                    chequeArrayList.add(collectionChequesDTO);
                }

                // Each receipt is checked against the selected total for its charge type: it may
                // never exceed it, and must equal it unless partial payment is TRUE. E.g. service
                // total 550: 600 fails, 500 fails without partial payment, 550 passes. Type 3 uses
                // part plus service.
                if (mcollectionReceiptsModel.getChargeType() == Integer.parseInt("1") && (paidAmount > totalServiceCharge || !AppConfig.getInstance().getPartialPaymentAllowed().equals("TRUE") && paidAmount < totalServiceCharge)) {
                    Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_service_amount),
                            ColorUtil.getInstance().getC11());
                    isSubmitData = false;
                    return;
                }
                if (mcollectionReceiptsModel.getChargeType() == Integer.parseInt("2") && (paidAmount > totalPartCharge || !AppConfig.getInstance().getPartialPaymentAllowed().equals("TRUE") && paidAmount < totalPartCharge)) {
                    Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_part_amount),
                            ColorUtil.getInstance().getC11());
                    isSubmitData = false;
                    return;
                }
                if (mcollectionReceiptsModel.getChargeType() == Integer.parseInt("3") && (paidAmount > totalPartCharge + totalServiceCharge || !AppConfig.getInstance().getPartialPaymentAllowed().equals("TRUE") && paidAmount < totalPartCharge + totalServiceCharge)) {
                    Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_service_part_amount),
                            ColorUtil.getInstance().getC11());
                    isSubmitData = false;
                    return;
                }
                mcollectionReceiptsModel.setPaymentDetail(chequeArrayList);
                mcollectionReceiptsModel.setTotalAmount(paidAmount);
                mcollectionReceiptsModelList.add(mcollectionReceiptsModel);
            }
            collectionFormModel.setCollection(mcollectionReceiptsModelList);

            // The sum over all receipts becomes amountFinal, which onSuccess later compares with
            // the total.
            float total = 0.0f;
            for (int i = 0; i < collectionFormModel.getCollection().size(); i++) {
                total = total + collectionFormModel.getCollection().get(i).getTotalAmount();
            }
            amountFinal = total;
            // A shown field is sent even when empty, unless it is mandatory.
            if (tv_gst_1_value.getVisibility() == View.VISIBLE) {
                if (isGST1Mandatory && TextUtils.isEmpty(tv_gst_1_value.getText())) {
                    Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_mandatory_field, tv_gst_1.getText()), ColorUtil.getInstance().getC11());
                    isSubmitData = false;
                    return;
                }
                collectionFormModel.setCustomerGSTNo(tv_gst_1_value.getText().toString());
            }
            if (tv_gst_2_value.getVisibility() == View.VISIBLE) {
                if (isGST2Mandatory && TextUtils.isEmpty(tv_gst_2_value.getText())) {
                    Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_mandatory_field, tv_gst_2.getText()), ColorUtil.getInstance().getC11());
                    isSubmitData = false;
                    return;
                }
                collectionFormModel.setSpdInvoiceNo(tv_gst_2_value.getText().toString());
            }

            // Full payment without partial mode queues the form with invoices consumed first,
            // except POS, which goes direct; any amount up to the total, or any amount when the
            // total is zero or less, goes direct; more is refused. E.g. total 800: 800 cash
            // queues, 500 goes direct, 900 fails.
            if (total == collectionFormModel.getTotalCharge() && !AppConfig.getInstance().getPartialPaymentAllowed().equals("TRUE")) {
                if (selectedPaymentMethod.equals(getString(R.string.pos))) {
                    submitCollectionCallsToServerDirect(prefrence.getUserId(), prefrence.getAuthToken(), collectionFormModel);
                } else {
                    updateInvoiceNumber();
                    submitCollectionCallsToServer(prefrence.getUserId(), prefrence.getAuthToken(), collectionFormModel);
                }
            } else if (collectionFormModel.getTotalCharge() <= 0 || (collectionFormModel.getTotalCharge() > 0 && total <= collectionFormModel.getTotalCharge())) {
                submitCollectionCallsToServerDirect(prefrence.getUserId(), prefrence.getAuthToken(), collectionFormModel);
            } else {
                Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.error_advance_amount), ColorUtil.getInstance().getC11());
            }
            // The guard is released once the request is handed off, not when its reply arrives.
            isSubmitData = false;
        } else {
            isSubmitData = false;
            Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.selection_error), ColorUtil.getInstance().getC11());

        }
    }

    @Override
    public void onSuccess(BaseModel response, int tag) {
        stopSppiner();
        if (response != null) {
            switch (tag) {
                // Tag 31 is the server list load; with server collection FALSE the list is rebuilt
                // from local tables, otherwise the stored rows are shown and the screen closes
                // after a second when there are none.
                case 31:
                    if (AppConfig.getInstance().getServerCollection().equals("FALSE")) {
                        fetchFromDB();
                    } else {
                        callForCollectionDataSet();
                        if (callForCollectionsList.size() == 0) {
                            Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.no_calls), ColorUtil.getInstance().getC11());
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                        }
                    }
                    break;
                // Tag 3 is the POS device lookup: the first device is kept for the failure alert
                // and its mobile number for payment details, then the EzeAPI chain starts with its
                // user name.
                case 3:
                    PosDeviceDetailsModel posDeviceDetailsModel = (PosDeviceDetailsModel) response;
                    if (posDeviceDetailsModel != null) {
                        if (posDeviceDetailsModel.getPOSDeviceDetailList() != null && posDeviceDetailsModel.getPOSDeviceDetailList().size() > 0) {
                            posDeviceDetailList = posDeviceDetailsModel.getPOSDeviceDetailList().get(0);
                            mobileNo = posDeviceDetailsModel.getPOSDeviceDetailList().get(0).getMobileNo();
                            InitialiZedevice(posDeviceDetailsModel.getPOSDeviceDetailList().get(0).getUserName());
                        } else
                            Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.cant_proceed_select_another_paymentmethod), ColorUtil.getInstance().getC11());
                    } else
                        Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.cant_proceed_select_another_paymentmethod), ColorUtil.getInstance().getC11());
                    break;

            }
        }
    }

    /**
     * Marks each used lookup-1 invoice as consumed, so it cannot be used again. This runs before
     * a full-payment submission is queued, and after the server accepts a direct one.
     */
    private void updateInvoiceNumber() {

        // Repeats the submit-time lookup row by row with trimmed values and flips each matching
        // not-consumed inventory row to consumed; rows with no matching inventory entry are left
        // as they are.
        for (int j = 0; j < ll_receipt_detail_parts.getChildCount(); j++) {
            View innerView = ll_receipt_detail_parts.getChildAt(j);
            edt_receipt_no = (EditText) innerView.findViewById(R.id.edt_receipt_no);
            String srcinv = ((TextView) innerView.findViewById(R.id.tv_receipt_source)).getText().toString().trim();
            String s = edt_receipt_no.getText().toString().trim();

            receiptQuery.setParameter(1, srcinv);
            masterDataTable mdm = receiptQuery.unique();
            if (mdm != null && receipetType != null && !TextUtils.isEmpty(srcinv) && LOOKUPCODE.equals(mdm.getLookupCode())) {
                InvoiceInventoryTableDao invoiceInventoryTableDao = QuarirenApplication.getDaoSession().getInvoiceInventoryTableDao();
                // receipetType is checked for null above, as during validation.
                InvoiceInventoryTable inventoryTable = invoiceInventoryTableDao.queryBuilder().where(InvoiceInventoryTableDao.Properties.InvoiceType.eq(receipetType.getValue())
                        , InvoiceInventoryTableDao.Properties.InvoiceNo.eq(s)
                        , InvoiceInventoryTableDao.Properties.Status.eq(NOT_CONSUMNED_INVOICE)).unique();
                if (inventoryTable != null) {
                    inventoryTable.setStatus(Integer.parseInt(CONSUMNED_INVOICE));
                    invoiceInventoryTableDao.update(inventoryTable);
                }
            }
        }
    }

    /**
     * this fucntion set values(collectNow/payLater/soldExcAmc/soldIncAmc)
     */
    private void setValuesPayments(boolean colNow, boolean payLat, boolean soldExc, boolean soldInc) {
        // Callers set at most one flag; submitDataInDB tests them in the order sold including,
        // sold excluding, pay later, else collect now.
        collectNow = colNow;
        payLater = payLat;
        soldExcAmc = soldExc;
        soldIncAmc = soldInc;
    }

    /**
     * this fucntion set visibility of views
     */
    private void viewsVisibility(int visibleRLParts, int visibleRLRemarks, int visibleContratNo) {
        // Drops every receipt row, so callers that show receipts add a fresh row afterwards; the
        // arguments are the visibilities of receipts, remarks and contract number.
        ll_receipt_detail_parts.removeAllViews();
        rl_receipt_parts.setVisibility(visibleRLParts);
        ll_remarks.setVisibility(visibleRLRemarks);
        ll_amccontractnum.setVisibility(visibleContratNo);
        tv_contractNo.setVisibility(visibleContratNo);
    }

    /**
     * shows the date picked in the cheque date field
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Writes into the date label of the cheque row tapped last; month is zero-based, as
        // DatePickerDialog reports it.
        String date = "" + GlobalMethods.getSelectedDate(year, month, dayOfMonth, true);
        tv_cheque_dates.setText(date);
    }

    /* opens the cheque date picker, limited to three months before and after today */
    private void oepnDateCalendar() {
        // The picker opens on the date the screen was created; both limits are reset to now on
        // each open and moved three months back and forward, so the range follows the current day.
        dialog = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setCancelable(true);
        try {
            maxCalendar.setTime(new Date());
            minCalendar.setTime(new Date());
        } catch (Exception e) {
            maxCalendar.setTime(new Date());
            minCalendar.setTime(new Date());
        }
        minCalendar.add(Calendar.MONTH, -3);
        maxCalendar.add(Calendar.MONTH, 3);
        dialog.getDatePicker().setMinDate(minCalendar.getTime().getTime());
        dialog.getDatePicker().setMaxDate(maxCalendar.getTime().getTime());
        dialog.show();
    }

    /**
     * handles the item picked in one of the popup lists.
     */
    @Override
    public void onItemSelect(int position, String listName, String name, String optionalData) {
        // Dispatches on the list name given when the dialog was opened; the target views were
        // stored in fields by the matching show*Dialog call.
        switch (listName) {
            case "service_type_list":
                tv_service_types.setText(name);
                serviceTypeSelectedPosition = position;
                break;
            case "payment_option_list":
                switch (payment_option_list.get(position).getValue()) {
                    // Collect now and sold excluding AMC reset the receipts to one fresh row; sold
                    // including AMC shows only the contract number and no receipts.
                    case "1":
                        setValuesPayments(true, false, false, false);
                        viewsVisibility(View.VISIBLE, View.GONE, View.GONE);

                        addFormReceiptPart();
                        tv_payment_options.setText(name);
                        paymentOptionSelectedPosition = position;
                        break;
                    case "2":
                        // Pay later is allowed only while some listed calls stay unselected, e.g.
                        // 3 listed and 2 selected; with all selected the option is cleared and a
                        // warning shown.
                        int size = callForCollectionsList.size() - selectedList.size();
                        if (size != 0) {

                            setValuesPayments(false, true, false, false);
                            viewsVisibility(View.GONE, View.VISIBLE, View.GONE);
                            tv_payment_options.setText(name);
                            paymentOptionSelectedPosition = position;
                        } else {
                            setValuesPayments(false, false, false, false);
                            viewsVisibility(View.GONE, View.GONE, View.GONE);
                            tv_payment_options.setText("");
                            paymentOptionSelectedPosition = 0;
                            Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.paylater_error)
                                    , ColorUtil.getInstance().getC11());
                        }
                        break;
                    case "3":
                        setValuesPayments(false, false, true, false);
                        viewsVisibility(View.VISIBLE, View.GONE, View.VISIBLE);

                        addFormReceiptPart();
                        tv_payment_options.setText(name);
                        paymentOptionSelectedPosition = position;
                        break;
                    case "4":
                        setValuesPayments(false, false, false, true);
                        viewsVisibility(View.GONE, View.GONE, View.VISIBLE);
                        tv_payment_options.setText(name);
                        paymentOptionSelectedPosition = position;
                        break;
                    default:
                        break;
                }
                break;

            case "payment_typelist":
                switch (payment_typelist.get(position).getValue()) {
                    // Cash shows the amount field and empties the row's cheque rows.
                    case "3":
                        ll_cash_amount.setVisibility(View.VISIBLE);
                        rl_cheque_parts.setVisibility(View.GONE);
                        LinearLayout ll_cheque_detail_parts = (LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts);
                        ll_cheque_detail_parts.removeAllViews();
                        break;
                    case "4":
                        ll_cash_amount.setVisibility(View.GONE);
                        rl_cheque_parts.setVisibility(View.VISIBLE);
                        // A first cheque row is added only when the type changes to cheque, so
                        // picking cheque again adds no extra row.
                        if (!tv_payment_types.getText().toString().equals(name)) {
                            LinearLayout ll_cheque_details = (LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts);
                            addFormChequesPart(ll_cheque_details);
                        }
                        break;
                    // POS, gateway and any other codes use the single amount field like cash.
                    default:
                        ll_cash_amount.setVisibility(View.VISIBLE);
                        rl_cheque_parts.setVisibility(View.GONE);
                        LinearLayout ll_cheque_detail_form = (LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts);
                        ll_cheque_detail_form.removeAllViews();
                }
                // The name is kept for the POS check; with two rows, the last pick in either row
                // wins.
                selectedPaymentMethod = name.trim();
                tv_payment_types.setText(name);
                paymentTypeSelectedPosition = position;
                break;
            case "receipt_source_list":
                tv_receipt_sources.setText(name);
                receiptSourceSelectedPosition = position;
                break;
            case "bank_name_list":
                tv_bank_names.setText(name);
                bankNameSelectedPosition = position;
                break;
        }
    }

    @Override
    public void onItemSelectWithTag(int position, String listName, String name, String optionalData, String tag) {
        // tv_service_types is the label of the row whose dialog reported back; the tag says
        // whether that row is 0 or 1.
        tv_service_types.setText(name);
        serviceTypeSelectedPosition = position;
        if (tag.equals("0")) {
            serviceTypeSelectedPositionFirst = position;
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(name);
            popUpValues.setValue(optionalData);
            popUpValuesHashMap.put(0, popUpValues);
            // Code 3 on the first row covers both charges, so the add button is hidden; a second
            // row, if present, is removed and the first row's stored pick is cleared.
            if (optionalData.equals("3")) {
                add_form_receipts_part.setVisibility(View.INVISIBLE);
                flagRemoveButton = true;
                if (ll_receipt_detail_parts.getChildCount() > 1) {
                    ll_receipt_detail_parts.removeViews(1, ll_receipt_detail_parts.getChildCount() - 1);
                    popUpValuesHashMap.put(0, null);
                    flagRemoveButton = true;
                }
            } else if (AppConfig.getInstance().getPartialPaymentAllowed().equals("FALSE")) {
                // Other first-row codes show the add button again when partial payment is FALSE.
                add_form_receipts_part.setVisibility(View.VISIBLE);
            }
        } else if (tag.equals("1")) {
            // A second-row pick stores its choice and hides the add button, since the form never
            // takes a third row.
            serviceTypeSelectedPositionSecond = position;
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(name);
            popUpValues.setValue(optionalData);
            popUpValuesHashMap.put(1, popUpValues);
            add_form_receipts_part.setVisibility(View.INVISIBLE);
            flagRemoveButton = true;
        }
        // With one row and a code other than 3, the add button is shown whenever partial payment
        // is FALSE.
        if (ll_receipt_detail_parts.getChildCount() == 1 && !optionalData.equals("3") && AppConfig.getInstance().getPartialPaymentAllowed().equals("FALSE")) {
            add_form_receipts_part.setVisibility(View.VISIBLE);
        }
    }

}
