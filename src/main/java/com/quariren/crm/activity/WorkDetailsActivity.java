/*
 * Hosts one call's work pages and turns what they collect into stored rows and a submit. onCreate
 * resets the shared SubmitCallData, picks the start page and keeps all three pages alive so each
 * can fill its part. A page's submit calls back into this activity in order: updateCall writes
 * SubmitCallData into the customer, product, call, other-charge and document tables;
 * getCallUpdateJSON builds the request from those rows; then closeCall sends it, or
 * sendRequestToServerOrAddInQueue queues it. Both routes end in finishActivity, which returns the
 * callId, and the feedback Uri when there is one, after a short delay. The pages also reach this
 * activity for the happy code, warranty changes, the SKU and activity results.
 */
package com.quariren.crm.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.WorkDetailPagerAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.fragments.CallMapFragment;
import com.quariren.crm.fragments.CallerWorkDetailFragment;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.interfaces.HappyCodeListner;
import com.quariren.crm.interfaces.PagerItemListner;
import com.quariren.crm.interfaces.SKUListner;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.AnalyticsUtility;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.otherChargeTable;
import fenraDor.otherChargeTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Work detail screen of one call: hosts the customer, product and caller pages (or the cancel page)
 * of WorkDetailPagerAdapter, writes what they collect in SubmitCallData into the local tables, and
 * submits the call's close, pending or cancel update.
 * <p>
 * Extras: "callId"; "current_position" (0 customer, 1 product, 2 caller, 4 opens the cancel page in
 * place of the caller page); "call_closure" true when the call of another engineer is closed. For
 * closure the call must already be saved in the local tables (SaveValuesInDb.saveCallList), and the
 * update goes straight to the server through closeCall; otherwise it is queued with
 * MiddleLayerDispatcher. When it is done the screen finishes with RESULT_OK, "callId" and, when a
 * page asked for the feedback screen, the feedback Uri as data.
 */
public class WorkDetailsActivity extends BaseActivity implements PagerItemListner, SKUListner, HappyCodeListner,
        CallMapFragment.OnFragmentInteractionListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Tag for the error log written when updateCall fails.
     */
    private static final String TAG = "WorkDetailsActivity";
    /**
     * Milliseconds the success message stays on screen before finishActivity closes it.
     */
    private static final int DELAY_TIME = 2000;
    /**
     * current_position value that shows the cancel page as the third page.
     */
    private static final int CANCEL_CALL_POSITION = 4;

    /**
     * Anchor view for the snackbars shown on behalf of the pages.
     */
    private View parentView;
    private ViewPager viewPager;
    private WorkDetailPagerAdapter workDetailAdapter;
    private TextView tvCustomerTab, tvProductHeading, tvProductTab, tvCallTab;
    private ImageView imCustomerTab, imProductTab, imCallTab;
    /**
     * Required; onCreate finishes at once when it is missing or empty.
     */
    private String callId;
    /**
     * Chooses closeCall over the queue, and makes finishActivity log the submit event itself.
     */
    private boolean isCallForClosure;
    /**
     * True only for current_position 4; it also stops updateCallDetail from writing the pending
     * reason and the chargeable flag.
     */
    private boolean isShowCancelCall;
    /**
     * Set when a page asks for the feedback screen after its submit; handed back when the screen
     * finishes.
     */
    private Uri feedbackUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_details);
        // SubmitCallData is one shared instance; each call starts from an empty one so no value of
        // a call opened earlier is written into this one. The pages fill it when they load.
        if (savedInstanceState == null) {
            // A recreated screen, with savedInstanceState set, keeps the values its pages have
            // already collected.
            SubmitCallData.setOurInstance(null);
        }
        int currentPosition = 0;
        // TextUtils.isEmpty below also covers a null callId when no extras were sent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            callId = extras.getString("callId", "");
            currentPosition = extras.getInt("current_position", 0);
            isCallForClosure = extras.getBoolean("call_closure", false);
        }
        if (TextUtils.isEmpty(callId)) {
            finish();
            // The early return matters: no views or adapter are set up for a screen that is
            // closing.
            return;
        }
        isShowCancelCall = currentPosition == CANCEL_CALL_POSITION;

        findViews();
        setIcon();
        setTextOnTabs();

        // The pages get this activity as their PagerItemListner, SKUListner and HappyCodeListner.
        workDetailAdapter = new WorkDetailPagerAdapter(getSupportFragmentManager(), callId, isCallForClosure,
                isShowCancelCall, this);
        // All three pages are kept alive: each fills its part of SubmitCallData when it loads, and a
        // submit from any page writes all of it.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(workDetailAdapter);
        viewPager.addOnPageChangeListener(this);
        // The cancel page always shows third; other positions are clamped to 0..2, so 3 becomes 2
        // and -1 becomes 0.
        int page = isShowCancelCall ? 2 : Math.max(0, Math.min(currentPosition, 2));
        viewPager.setCurrentItem(page);
        // Set directly because, for page 0, the pager's current item does not change, so
        // onPageSelected may never run.
        setImageArrow(page);
    }

    private void findViews() {
        parentView = findViewById(R.id.ll_work_details_root);
        viewPager = (ViewPager) findViewById(R.id.work_pager);
        tvCustomerTab = (TextView) findViewById(R.id.tv_customer_tab);
        tvProductHeading = (TextView) findViewById(R.id.tv_product_heading);
        tvProductTab = (TextView) findViewById(R.id.tv_product_tab);
        tvCallTab = (TextView) findViewById(R.id.tv_call_tab);
        imCustomerTab = (ImageView) findViewById(R.id.im_customer_tab);
        imProductTab = (ImageView) findViewById(R.id.im_product_tab);
        imCallTab = (ImageView) findViewById(R.id.im_call_tab);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.call_Details));
        // The back icon and the three tab containers all go to onClick.
        findViewById(R.id.iv_menu).setOnClickListener(this);
        findViewById(R.id.customer_tab).setOnClickListener(this);
        findViewById(R.id.product_tab).setOnClickListener(this);
        findViewById(R.id.call_tab).setOnClickListener(this);
        findViewById(R.id.ll_work_tabs).setBackgroundColor(ColorUtil.getInstance().getC16());
        tvCustomerTab.setTextColor(ColorUtil.getInstance().getC1());
        tvProductHeading.setTextColor(ColorUtil.getInstance().getC1());
        tvProductTab.setTextColor(ColorUtil.getInstance().getC1());
        tvCallTab.setTextColor(ColorUtil.getInstance().getC1());
    }

    /**
     * With no icon row a blank AppIconTable is used, so every image keeps its placeholder.
     */
    private void setIcon() {
        // Only the first icon row is used.
        List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable appIconTable = !appIconTables.isEmpty() ? appIconTables.get(0) : new AppIconTable();
        // The back icon and the tab arrows come from two different icon fields, and both fall back
        // to user_icon.
        Picasso.with(this).load(appIconTable.getIc108()).placeholder(R.drawable.user_icon).into((ImageView) findViewById(R.id.iv_menu));
        Picasso.with(this).load(appIconTable.getIc107()).placeholder(R.drawable.user_icon).into(imCustomerTab);
        Picasso.with(this).load(appIconTable.getIc107()).placeholder(R.drawable.user_icon).into(imProductTab);
        Picasso.with(this).load(appIconTable.getIc107()).placeholder(R.drawable.user_icon).into(imCallTab);
    }

    /**
     * Tabs show the customer name, the first model of the product ("X200&&Y10" shows "X200") and
     * the call id.
     */
    private void setTextOnTabs() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        // A missing customer or product row leaves that tab with its layout text.
        customerDetailTable customer = daoSession.getCustomerDetailTableDao().queryBuilder()
                .where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
        productDetailTable product = daoSession.getProductDetailTableDao().queryBuilder()
                .where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
        if (customer != null) {
            tvCustomerTab.setText(customer.getCustomerName());
        }
        tvProductHeading.setText(AppConfig.getInstance().getProduct());
        if (product != null && !TextUtils.isEmpty(product.getModel())) {
            // Only the part before the first "&&" is shown; a model without "&&" shows whole.
            tvProductTab.setText(product.getModel().split("&&")[0]);
        }
        tvCallTab.setText(callId);
    }

    /**
     * Shows the arrow under the selected tab; INVISIBLE keeps the space of the others.
     */
    private void setImageArrow(int position) {
        imCustomerTab.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        imProductTab.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        imCallTab.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu:
                // Closing here sets no result, so the caller receives RESULT_CANCELED.
                finish();
                break;
            case R.id.customer_tab:
                // Selecting a page fires onPageSelected, which moves the arrow.
                viewPager.setCurrentItem(0);
                break;
            case R.id.product_tab:
                viewPager.setCurrentItem(1);
                break;
            case R.id.call_tab:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setImageArrow(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The draft buttons of the customer and product pages move on to the next page.
     */
    @Override
    public void pagerCurrentItem(int currentItem) {
        viewPager.setCurrentItem(currentItem);
    }

    /**
     * The product page hands over the model chosen for the call; it is kept as the current model
     * and SKU code for the screens opened later.
     */
    @Override
    public void skuListner(String sku) {
        SharedPreference preference = new SharedPreference(this);
        // The same value is stored as both the model code and the SKU code.
        preference.setModelCode(sku);
        preference.setSkuCode(sku);
    }

    /**
     * Answer of the happy-code dialog opened by the caller page; the caller page checks the code
     * and goes on with the submit.
     */
    @Override
    public void happyCodeListner(String happycode, boolean isValidCode) {
        // In the cancel layout there is no caller page, so the answer is dropped.
        CallerWorkDetailFragment callerPage = findPage(CallerWorkDetailFragment.class);
        if (callerPage != null) {
            callerPage.submitHappyCode(happycode, isValidCode);
        }
    }

    /**
     * The caller page asks for the feedback screen ("quariren://feedbackfragment?callId=...") right
     * after its submit. The feedback screen lives in LoginActivity, so the Uri goes back with the
     * result when this screen finishes.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {
        // Only kept here; finishActivity puts it into the result and opens LoginActivity with it.
        feedbackUri = uri;
    }

    /**
     * Results of screens started through this activity (bar-code scanner, OCR, camera and gallery of
     * CustomImageDialog, GPS settings 7777) belong to the page on screen. Results of requests a
     * page started itself come with a registry code above 16 bits and were delivered by super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // viewPager is null when onCreate finished early because there was no callId.
        if ((requestCode & 0xffff0000) != 0 || viewPager == null) {
            return;
        }
        // The page on screen is found by its "android:switcher:<pager id>:<position>" tag, so item
        // 2 of the pager is "android:switcher:<id>:2".
        Fragment page = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());
        // A page that is not attached gets no result.
        if (page != null && page.isAdded()) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The product page changed the warranty status (and with it the stored chargeable flag); the
     * caller page shows the new chargeable state and service charge. -1 means no flag.
     */
    public void warrantyStatusChanged(Integer chargeable, String warrantyStatus) {
        CallerWorkDetailFragment callerPage = findPage(CallerWorkDetailFragment.class);
        // A caller page whose view is not yet created is skipped; it takes the stored flag when it
        // builds its view.
        if (callerPage != null && callerPage.getView() != null) {
            callerPage.updateChargeableStatus(chargeable != null ? chargeable : -1, warrantyStatus);
        }
    }

    /**
     * Builds the updateCall request of the call from its stored rows, which the page has just
     * written with updateCall. Null (after a message) when a row is missing or the request cannot be
     * built.
     */
    public JSONObject getCallUpdateJSON(String callId, CompanyPreference preference, SubmitCallData submitData) {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        // All three rows are looked up by call id, and updateCall must already have written them
        // for the request to carry the new values.
        callDetailTable callDetail = daoSession.getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        productDetailTable productDetail = daoSession.getProductDetailTableDao().queryBuilder()
                .where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
        customerDetailTable customerDetail = daoSession.getCustomerDetailTableDao().queryBuilder()
                .where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
        if (callDetail == null || productDetail == null || customerDetail == null) {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            return null;
        }
        // "updateCall" is the service type placed in the request, and the submitted data is passed
        // along with the rows.
        JSONObject json = JsonRequests.getUpdateCallJson(preference.getCompanyCode(), this, callId, callDetail, productDetail,
                customerDetail, preference.getAuthToken(), preference.getUserId(), "updateCall", submitData);
        if (json == null) {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
        }
        return json;
    }

    /**
     * Closure of another engineer's call: the update goes straight to /submitData?uc and the answer
     * comes to the page with requestCode; the page then deletes the call and calls finishActivity.
     */
    public void closeCall(JSONObject jsonObject, int requestCode, ServerResponseListener listener) {
        // Offline closure is not queued; the page gets onNetworkError with SUBMIT_CALL_URL as its
        // tag.
        if (!Utility.getInstance().isNetworkConnected(this)) {
            listener.onNetworkError(getString(R.string.network_error), AppConts.SUBMIT_CALL_URL);
            return;
        }
        // The spinner is stopped later, in finishActivity, or by the page when it handles the
        // answer.
        startSppiner();
        new ServerRequest(this, Utility.getInstance().getBaseUrl() + AppConts.SUBMIT_CALL_URL, jsonObject, requestCode,
                listener, BaseModel.class).executeToServer();
    }

    /**
     * Queues the update for /submitData?uc (sent at once when online). The job key ties it to the
     * call's callListTable row, which the dispatcher marks as queued. On success the work-end
     * location is taken and the event logged, a pending call gets its work times cleared, and the
     * screen closes.
     */
    public void sendRequestToServerOrAddInQueue(JSONObject jsonObject, String callId) {
        startSppiner();
        // For a call id C1, the key is "tb_callListTable_primarykey_", the CallId column name,
        // "_value_C1"; "callListTable" names the table.
        int result = MiddleLayerDispatcher.getInstance(this).scheduleJob(jsonObject.toString(),
                "tb_callListTable_primarykey_" + callListTableDao.Properties.CallId.columnName + "_value_" + callId,
                Utility.getInstance().getBaseUrl() + AppConts.SUBMIT_CALL_URL, "callListTable",
                new SharedPreference(this).getDbOfCurrentCompany());
        // A non-zero result means the job was not scheduled, so the screen stays open with an
        // error.
        if (result != 0) {
            stopSppiner();
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            return;
        }
        callDetailTableDao callDetailDao = QuarirenApplication.getDaoSession().getCallDetailTableDao();
        callDetailTable callDetail = callDetailDao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        if (callDetail != null) {
            // The work end time stored on the call is used; when it is missing or cannot be
            // parsed, the current time is used instead.
            Date endTime = DateFormating.getDateFromString(callDetail.getWorkEndDateTime());
            GlobalMethods.getOnDemandLocation(QuarirenApplication.getInstance().getApplicationContext(), "WORK_END", callId,
                    endTime != null ? endTime : new Date());
            // A null status counts as 0, which logs no reason.
            int status = callDetail.getCallStatus() != null ? callDetail.getCallStatus() : 0;
            int reason = 0;
            // The reason logged is the pending reason for status 3 and the cancel reason for 11;
            // any other status logs 0.
            if (status == 3 && callDetail.getPendingReason() != null) {
                reason = callDetail.getPendingReason();
            } else if (status == 11 && callDetail.getCancelReason() != null) {
                reason = callDetail.getCancelReason();
            }
            // Only the queued request carries the work times of a pending call; the next visit
            // starts afresh.
            if (status == 3) {
                callDetail.setWorkStartDateTime(null);
                callDetail.setWorkEndDateTime(null);
                // The cleared times are written back so the next visit does not reuse them.
                callDetailDao.update(callDetail);
            }
            // The last argument is false here, while finishActivity passes true for a closure.
            AnalyticsUtility.getInstance().logCallSubmitEvent(callId, new SharedPreference(this).getCurrentCompany(),
                    status, reason, false);
        }
        // Receivers registered for "callListTable" learn that the call list changed.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("callListTable"));
        stopSppiner();
        finishActivity(getString(R.string.call_updated_success));
    }

    /**
     * Writes what the pages collected in submitData into the call's customer, product and call
     * detail rows, its other charges and its new documents. A null value means the page holding it
     * has not loaded it, so the stored value is kept. False (after a message) when a row is missing
     * or the write fails.
     */
    public boolean updateCall(customerDetailTable customerDetail, productDetailTable productDetail,
                              callDetailTable callDetail, SubmitCallData submitData) {
        // Any missing row or missing data stops the write before anything is stored.
        if (customerDetail == null || productDetail == null || callDetail == null || submitData == null) {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            return false;
        }
        try {
            DaoSession daoSession = QuarirenApplication.getDaoSession();
            // Each row is changed in memory and then written; the call detail is written only
            // after its document ids are set, so both land in one update.
            updateCustomer(customerDetail, submitData);
            daoSession.getCustomerDetailTableDao().update(customerDetail);

            updateProduct(productDetail, submitData);
            daoSession.getProductDetailTableDao().update(productDetail);
            // Runs after the product update and writes the product row a second time with its new
            // document ids.
            updateDocumentTable(productDetail, submitData, daoSession.getDocumentTableDao());

            updateCallDetail(callDetail, submitData);
            // A null call image list keeps the stored call document ids unchanged.
            if (submitData.getCallDetailImageList() != null) {
                callDetail.setCallDetailDocId(saveDocuments(submitData.getCallDetailImageList(),
                        callDetail.getCallDetailDocId(), daoSession.getDocumentTableDao()));
            }
            daoSession.getCallDetailTableDao().update(callDetail);

            // Other charges are written last, keyed by the call id of the row just updated.
            updateOtherCharges(callDetail.getCallId(), submitData);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().LogE(TAG, "updateCall " + Log.getStackTraceString(e), new SharedPreference(this).getDbOfCurrentCompany());
            GlobalMethods.logNonFatalError(e);
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            return false;
        }
    }

    private void updateCustomer(customerDetailTable customer, SubmitCallData data) {
        // A null field keeps the stored value, while an empty string overwrites it.
        if (data.getCustCustomerType() != null) customer.setCustomerType(data.getCustCustomerType());
        if (data.getCustCallerType() != null) customer.setCallerType(data.getCustCallerType());
        if (data.getCustContactPerson() != null) customer.setCustomerName(data.getCustContactPerson());
        if (data.getCustAddress() != null) customer.setAddress(data.getCustAddress());
        if (data.getCustLandMark() != null) customer.setLandmark(data.getCustLandMark());
        if (data.getCustState() != null) customer.setState(data.getCustState());
        if (data.getCustCity() != null) customer.setCity(data.getCustCity());
        if (data.getCustArea() != null) customer.setArea(data.getCustArea());
        if (data.getCusrPincode() != null) customer.setPincode(data.getCusrPincode());
        if (data.getCustRegNo() != null) customer.setCustomerRegisteredNumber(data.getCustRegNo());
        if (data.getCustAltNo() != null) customer.setAlternatePhoneNumber(data.getCustAltNo());
        if (data.getCustEmail() != null) customer.setEmailId(data.getCustEmail());
        if (data.getCustRemark() != null) customer.setCustomerRemark(data.getCustRemark());
    }

    /**
     * Stored forms: model "primary&&secondary", serial "primary~mode&&secondary" (the product page
     * already adds "~mode").
     */
    private void updateProduct(productDetailTable product, SubmitCallData data) {
        if (data.getProdtBrand() != null) product.setBrand(data.getProdtBrand());
        if (data.getProdProductCat() != null) product.setProductCategory(data.getProdProductCat());
        if (data.getProdProduct() != null) product.setProduct(data.getProdProduct());
        if (data.getProdModel() != null) {
            String model = data.getProdModel();
            // A primary "X200" with secondary "Y10" is stored as "X200&&Y10"; an empty primary
            // model is stored without the secondary.
            if (!TextUtils.isEmpty(model) && !TextUtils.isEmpty(data.getProdSecondaryModel())) {
                model = model + "&&" + data.getProdSecondaryModel();
            }
            product.setModel(model);
        }
        if (data.getProdSerailNo() != null) {
            String serialNo = data.getProdSerailNo();
            // A serial "S1~mode" with secondary "S2" is stored as "S1~mode&&S2".
            if (!TextUtils.isEmpty(data.getProdSecondarySerailNo())) {
                serialNo = serialNo + "&&" + data.getProdSecondarySerailNo();
            }
            product.setSerialNo(serialNo);
        }
        if (data.getProdDate() != null) product.setDateOfPurchase(data.getProdDate());
        if (data.getProdDealerCode() != null) product.setDelearCode(data.getProdDealerCode());
        if (data.getProdDealer() != null) product.setDelearName(data.getProdDealer());
        if (data.getProdPurchaseInNo() != null) product.setPurchaseInvoice(data.getProdPurchaseInNo());
        if (data.getProdWarrantyStatus() != null) product.setWarrantyStatus(data.getProdWarrantyStatus());
        if (data.getProdIsVerifiedProduct() != null) product.setIsProductVerified(data.getProdIsVerifiedProduct());
        if (data.getProdIsWarrantyVerified() != null) product.setIsWarrantyVerified(data.getProdIsWarrantyVerified());
        if (data.getProdCoveragePeriod() != null) product.setCoveragePeriod(data.getProdCoveragePeriod());
        if (data.getProdStartDate() != null) product.setStartDate(data.getProdStartDate());
        if (data.getProdEndDate() != null) product.setEndDate(data.getProdEndDate());
        if (data.getProdAmcContactNumber() != null) product.setContractNumber(data.getProdAmcContactNumber());
        if (data.getProdAMCId() != null) product.setAmcId(data.getProdAMCId());
        if (data.getProdAMCDesc() != null) product.setAmcDescription(data.getProdAMCDesc());
        if (data.getProdCurrentStatus() != null) product.setProductStatus(data.getProdCurrentStatus());
    }

    /**
     * Call status 2 is close, 3 pending and 11 cancel. The pending reason is stored for a pending
     * call (-1 when none is chosen), the cancel reason for a cancelled one; the remark is the close
     * remark for 2 and the pending remark otherwise (the cancel page writes its remark there). The
     * pending reason and the chargeable flag come from the caller page, which the cancel layout
     * does not have.
     */
    private void updateCallDetail(callDetailTable call, SubmitCallData data) {
        int status = data.getCallStatus();
        // A status of 0 or less keeps the stored status.
        if (status > 0) call.setCallStatus(status);
        if (status == 3 && !isShowCancelCall) {
            call.setPendingReason(data.getCallPendingReason());
        } else if (status == 11) {
            call.setCancelReason(data.getCallCancelReason());
        }
        String remark = status == 2 ? data.getCallCloseRemark() : data.getCallPendingRemark();
        if (remark != null) call.setPreviousRemark(remark);
        if (data.getCallStartDate() != null) call.setWorkStartDateTime(data.getCallStartDate());
        if (data.getCallEndDate() != null) call.setWorkEndDateTime(data.getCallEndDate());
        if (data.getCallTypeOfCall() != null) call.setCallType(data.getCallTypeOfCall());
        if (data.getCallProductType() != null) call.setProductType(data.getCallProductType());
        if (data.getFalutNPartCheck() != null) call.setRecommendedForReplacement(data.getFalutNPartCheck());
        // No null check here, so outside the cancel layout the page's value always replaces the
        // stored flag.
        if (!isShowCancelCall) call.setChargeable(data.getCallChargable());
        // An empty approver or reason clears the stored value rather than storing "".
        if (data.getCallApproverInfo() != null) call.setApproverInfo(emptyToNull(data.getCallApproverInfo()));
        if (data.getCallReasonInfo() != null) call.setReasonInfo(emptyToNull(data.getCallReasonInfo()));
        if (data.getCallInstBaseArea() != null) call.setInstallationBaseArea(data.getCallInstBaseArea());
        if (data.getCallInstBaseLocation() != null) call.setInstallationBaseAreaLoc(data.getCallInstBaseLocation());
        if (data.getCallServiceCharge() != null) call.setService(data.getCallServiceCharge());
        // A discount cleared on the caller page ("") is removed from the row, so its fields stay
        // hidden when the page is opened again.
        if (data.getCallServiceDiscount() != null) call.setServiceChargeDiscount(emptyToNull(data.getCallServiceDiscount()));
        if (data.getCallServiceRemark() != null) call.setServiceChargeRemark(emptyToNull(data.getCallServiceRemark()));
        if (data.getCallServiceReason() != null) call.setServiceChargeReasonId(emptyToNull(data.getCallServiceReason()));
        if (data.getCallServiceApprover() != null) call.setServiceChargeApproverId(emptyToNull(data.getCallServiceApprover()));
        if (data.getCallTotalPartsCharge() != null) call.setTotalPartCharge(data.getCallTotalPartsCharge());
        if (data.getCallTPCDiscount() != null) call.setTotalChargeDiscount(emptyToNull(data.getCallTPCDiscount()));
        if (data.getCallTPCRemark() != null) call.setTotalChargeRemark(emptyToNull(data.getCallTPCRemark()));
        if (data.getCallTPCReason() != null) call.setTotalChargeReasonId(emptyToNull(data.getCallTPCReason()));
        if (data.getCallTPCApprover() != null) call.setTotalChargeApproverId(emptyToNull(data.getCallTPCApprover()));
        if (data.getCallTotalChage() != null) call.setTotalCharge(data.getCallTotalChage());
        if (data.getCallServiceIdentificationNo() != null) call.setServiceIdentificationNumber(data.getCallServiceIdentificationNo());
        if (data.getCallServiceIdentificationStatus() != null) call.setServiousIdentificationNumberStatus(data.getCallServiceIdentificationStatus());
        if (data.getAdvancedAmount() != null) call.setAdvancedAmount(data.getAdvancedAmount());
        if (data.getAdvancedAmountReceiptNo() != null) call.setAdvancedAmountReceiptNo(data.getAdvancedAmountReceiptNo());
    }

    /**
     * Both null and "" become null, so a cleared field is removed from the row.
     */
    private static String emptyToNull(String value) {
        return TextUtils.isEmpty(value) ? null : value;
    }

    /**
     * Other charges not yet queued or delivered are replaced by the rows on the page; rows the page
     * marked as saved (queued or delivered) and rows without a charge type are left out.
     */
    private void updateOtherCharges(String callId, SubmitCallData data) {
        // A null list leaves every stored charge as it is; an empty list deletes all charges that
        // are still editable.
        if (data.getOtherCharges() == null) {
            return;
        }
        otherChargeTableDao dao = QuarirenApplication.getDaoSession().getOtherChargeTableDao();
        List<otherChargeTable> editable = dao.queryBuilder().where(otherChargeTableDao.Properties.CallId.eq(callId),
                otherChargeTableDao.Properties.IsQueued.eq(false), otherChargeTableDao.Properties.IsDelivered.eq(false)).list();
        // Delete and insert together replace the editable rows: with two editable rows and one
        // saved row, the two are deleted and rebuilt from the page, and the saved row is not
        // touched.
        dao.deleteInTx(editable);
        List<otherChargeTable> rows = new ArrayList<>();
        for (SubmitCallData.OtherCharges charge : data.getOtherCharges()) {
            if (charge == null || charge.isSavedInDb() || TextUtils.isEmpty(charge.getChargeTypeId())) {
                continue;
            }
            otherChargeTable row = new otherChargeTable();
            row.setCallId(callId);
            row.setChargeTypeId(charge.getChargeTypeId());
            // The amount is stored in its String.valueOf form.
            row.setAmount(String.valueOf(charge.getAmount()));
            row.setIsQueued(false);
            row.setIsDelivered(false);
            rows.add(row);
        }
        dao.insertInTx(rows);
    }

    /**
     * Saves the documents attached on the product page (submitData's image list) as DocumentTable
     * rows and keeps their ids in the product's verifyProductDocId, which updateCall's request
     * tags with its packet id.
     */
    public void updateDocumentTable(productDetailTable productDetail, SubmitCallData submitData, DocumentTableDao documentTableDao) {
        // A null image list keeps the stored document ids.
        if (productDetail == null || submitData == null || submitData.getImageList() == null) {
            return;
        }
        String docIds = saveDocuments(submitData.getImageList(), productDetail.getVerifyProductDocId(), documentTableDao);
        productDetail.setVerifyProductDocId(docIds);
        // The product row is written here so the new ids are stored even without the caller's
        // later update.
        QuarirenApplication.getDaoSession().getProductDetailTableDao().update(productDetail);
    }

    /**
     * Inserts a row, not queued nor delivered, for each document whose file is not yet among the
     * rows of savedIds (a comma-separated id list), and returns the list with the new ids added.
     * The lists stay with the page, so a second save of the same call adds nothing twice.
     */
    private String saveDocuments(List<SubmitCallData.DocValue> documents, String savedIds, DocumentTableDao documentTableDao) {
        List<String> ids = new ArrayList<>();
        Set<String> savedPaths = new HashSet<>();
        if (!TextUtils.isEmpty(savedIds)) {
            // Empty parts are skipped, so "12,,15" keeps the ids 12 and 15.
            for (String id : savedIds.split(",")) {
                if (TextUtils.isEmpty(id)) {
                    continue;
                }
                ids.add(id);
                // The file path of each saved id is read back, so a file already saved is
                // recognised by its path.
                DocumentTable saved = documentTableDao.queryBuilder().where(DocumentTableDao.Properties.Id.eq(id)).unique();
                if (saved != null && saved.getDocLocalPath() != null) {
                    savedPaths.add(saved.getDocLocalPath());
                }
            }
        }
        for (SubmitCallData.DocValue document : documents) {
            // Null documents, documents without a path and paths already saved are skipped.
            if (document == null || TextUtils.isEmpty(document.getFilepath()) || savedPaths.contains(document.getFilepath())) {
                continue;
            }
            DocumentTable documentTable = new DocumentTable();
            documentTable.setDocTypeId(document.getDocId());
            documentTable.setFileSize(document.getFileSize());
            documentTable.setDocLocalPath(document.getFilepath());
            documentTable.setDocName(document.getDocname());
            documentTable.setFileType(document.getFileType());
            documentTable.setEventType(document.getEventType());
            documentTable.setIsQueued(false);
            documentTable.setIsDelivered(false);
            // insert returns the new row's key, which is appended to the id list.
            ids.add(String.valueOf(documentTableDao.insert(documentTable)));
            // The path is added so the same file listed twice in documents is inserted once.
            savedPaths.add(document.getFilepath());
        }
        // With savedIds "12" holding file A, and documents A and B, only B is inserted (say as
        // 20), giving "12,20"; when no ids result, savedIds comes back as it was.
        return ids.isEmpty() ? savedIds : TextUtils.join(",", ids);
    }

    /**
     * After the server accepted the closure of another engineer's call, nothing of it is kept on
     * this device.
     */
    public void deleteCallIdFromAllTable(String callId) {
        // Every stored row of the call is removed, and the broadcast then tells the list screens.
        GlobalMethods.deleteAllDataOfParticularCallIdFromDB(QuarirenApplication.getDaoSession(), callId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("callListTable"));
    }

    /**
     * Shows the message and, after DELAY_TIME so it can be read, closes the screen with RESULT_OK.
     * When the feedback screen was asked for, its Uri is the result's data and LoginActivity is
     * brought back with it (FLAG_ACTIVITY_SINGLE_TOP: onNewIntent) to open it.
     */
    public void finishActivity(String message) {
        stopSppiner();
        if (isCallForClosure) {
            // Closure logs its submit here with reason 0 and the status from SubmitCallData, since
            // closeCall does not go through sendRequestToServerOrAddInQueue.
            AnalyticsUtility.getInstance().logCallSubmitEvent(callId, new SharedPreference(this).getCurrentCompany(),
                    SubmitCallData.getInstance().getCallStatus(), 0, true);
        }
        Utility.getInstance().showSnackBar(this, parentView,
                !TextUtils.isEmpty(message) ? message : getString(R.string.call_updated_success), ColorUtil.getInstance().getC10());
        // The main looper makes the delayed close run on the main thread whichever thread calls
        // this.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The result is built when the delay ends, so a feedback Uri set during the delay
                // is still included.
                Intent result = new Intent();
                result.putExtra("callId", callId);
                if (feedbackUri != null) {
                    result.setData(feedbackUri);
                }
                setResult(RESULT_OK, result);
                if (feedbackUri != null) {
                    Intent feedback = new Intent(WorkDetailsActivity.this, LoginActivity.class);
                    feedback.setData(feedbackUri);
                    // CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already in the back stack
                    // and clears the screens above it.
                    feedback.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(feedback);
                }
                // finish runs after startActivity, so this screen closes whether or not the
                // feedback screen was opened.
                finish();
            }
        }, DELAY_TIME);
    }

    /**
     * The attached page of the given class, or null (the caller page is absent in the cancel
     * layout).
     */
    private <T extends Fragment> T findPage(Class<T> pageClass) {
        // Returns the first attached fragment of the class, searching all fragments of the
        // activity.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (pageClass.isInstance(fragment) && fragment.isAdded()) {
                return pageClass.cast(fragment);
            }
        }
        return null;
    }
}
