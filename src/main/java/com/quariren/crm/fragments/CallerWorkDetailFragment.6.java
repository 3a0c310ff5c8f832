package com.quariren.crm.fragments;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.Collection_Tab_Activity;
import com.quariren.crm.activity.FaultAndPartsActivity;
import com.quariren.crm.activity.PendingPartActivity;
import com.quariren.crm.activity.WorkDetailsActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomHappyCodeDialog;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.dynamicForm.DynamicFormActivity;
import com.quariren.crm.gsonModels.InvoiceInventoryResponse;
import com.quariren.crm.interfaces.ChangeServiceChargeListner;
import com.quariren.crm.interfaces.GeoFenceSkipCallBack;
import com.quariren.crm.interfaces.HappyCodeListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.services.OneTimeLocationFetchService;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import org.json.JSONObject;

public class CallerWorkDetailFragment extends Fragment implements AppConts, View.OnClickListener, ListSelectListener, ServerResponseListener, ChangeServiceChargeListner, GeoFenceSkipCallBack {

    private String callId;
    private View parentView;
    private ImageView imDiscount, imChargeDiscount;
    private LinkedHashSet<PopUpValues> serviceLevelList;
    private ArrayList<PopUpValues> chargableArray;
    private String isPartIsSelected = "";
    private String complaintCode;
    private boolean isShowSubmitButton;
    private int chargablePos = -1;
    private int serviceLevelSelectedPosition = 0;
    private long selectedRowId;
    private boolean isDraft = false;
    private String geoFenceEnable = "";
    private String serviceLevelCode;
    private boolean isCallForClosure;
    private boolean isSetStDateTime;
    private TextView tvStartDateTm;
    private TextView tvSubmit;
    private SubmitCallData submitData;
    private CompanyPreference prefrence;
    private boolean isBarScFrStickerNo = false;
    private TextView tvServiceIdentification;
    private String customerCode;
    private Intent singleLocServiceIntent;
    public boolean isDraftButtonClicked;
    public boolean isSubmitButtonClicked;

    private HappyCodeListner happyCodelistner;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_service_level:
                showServicelevelPpUp();
                break;
            case R.id.ll_service:
                openServiceList();
                break;
            case R.id.tv_submit:
                isDraft = false;
                // Log the press before the double-tap guard so that repeated taps are still
                // recorded.
                Logger.getInstance().LogE("CallerWorkDetailFragment", "Submit button pressed", new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());
                // The flag blocks a second submit while one is in progress. Every path that ends
                // without sending must clear it again, or the button stays dead.
                if (isSubmitButtonClicked)
                    return;
                isSubmitButtonClicked = true;
                // Saving to the local database comes first, so the later server or geofence step
                // works on rows that already hold the latest form values.
                boolean isSuccess = submitDataInDb(false);
                if (!isSuccess) {
                    isSubmitButtonClicked = false;
                    return;
                } else {
                    // The happy-code dialog is skipped for status 3, the value radio_pending sets.
                    // It takes over the rest of the submit through happyCodelistner, so the guard
                    // is released here.
                    if ("TRUE".equalsIgnoreCase(AppConfig.getInstance().getShowHappyCode()) && submitData.getCallStatus() != 3){
                        isSubmitButtonClicked = false;
                        CustomHappyCodeDialog customHappyCodeFragment = new CustomHappyCodeDialog(getActivity(), getString(R.string.happy_code), getString(R.string.submit), happyCodelistner, submitData.getCallStatus());
                        customHappyCodeFragment.show();
                    } else if (!geoFenceEnable.equalsIgnoreCase("NO")) {

                        if (((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            // Enabled
                            validateGeofenceAndProceed();
                        } else {
                            // Release the guard so the user can submit again after turning GPS on.
                            // Request code 7777 comes back to WorkDetailsActivity.
                            isSubmitButtonClicked = false;
                            // GPS Not Enabled
                            GlobalMethods.enableLocationService(getActivity(), 7777, (WorkDetailsActivity) getActivity());
                        }
                    } else {
                        submitDataOnServer();
                    }
                }
                break;
            // The closure button saves and sends straight away. It skips the happy code, the
            // geofence and the phone-time check that the normal submit goes through.
            case R.id.tv_call_closure_submit:
                boolean isSuccessSubmit = submitDataInDb(false);
                if (!isSuccessSubmit)
                    return;
                saveOnServer();
                break;
            case R.id.tv_draft:
                // isDraft is set before the guard check, so validateGeofenceAndProceed knows to
                // save locally instead of sending.
                isDraft = true;
                Utility.getInstance().hideKeyBoard(getActivity());
                if (isDraftButtonClicked)
                    return;
                isDraftButtonClicked = true;
                if (!geoFenceEnable.equalsIgnoreCase("NO")) {

                    if (((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        // Enabled
                        validateGeofenceAndProceed();
                    } else {
                        isDraftButtonClicked = false;

                        // GPS Not Enabled
                        GlobalMethods.enableLocationService(getActivity(), 7777, (WorkDetailsActivity) getActivity());
                    }
                } else {
                    // Without geofencing the draft is saved right away, so the guard is released
                    // at once.
                    isDraftButtonClicked = false;
                    submitDataInDb(true);
                }
                break;
            case R.id.ll_type_call:
                openTypeOfCall();
                break;

            case R.id.radio_close:
                setVisibilityOfRemark(View.GONE, View.VISIBLE);
                tvSubmit.setText(getString(R.string.close));
                if (isCallForClosure)
                    ((TextView) parentView.findViewById(R.id.tv_call_closure_submit)).setText(getString(R.string.close));
                // Status 2 marks the call as closed. The happy-code rule on submit tests for 3,
                // the pending value.
                submitData.setCallStatus(2);

                // With the config value "TRUE", changing the status recomputes the call and part
                // chargeability. Nothing else recomputes them when the status changes.
                if (AppConfig.getInstance().getChangeChargableOnPending().equalsIgnoreCase("TRUE")) {
                    updateChargeableStatus(submitData.getCallChargable(), submitData.getProdWarrantyStatus());
                    updatePartsFromFaultAndPart(false, false);
                }

                break;
            case R.id.radio_pending:
                String changeChargableOnPending = AppConfig.getInstance().getChangeChargableOnPending();
                tvSubmit.setText(getString(R.string.pending));
                setVisibilityOfRemark(View.VISIBLE, View.GONE);
                submitData.setCallStatus(3);

                if (changeChargableOnPending.equalsIgnoreCase("TRUE")) {
                    updateOnPendingClick();
                    updatePartsFromFaultAndPart(false, false);
                }
                break;
            case R.id.tv_refresh:
                inventoryUpdate();
                break;

            case R.id.rb_new:
                submitData.setCallServiceIdentificationStatus("N");
                break;

            case R.id.existing:
                submitData.setCallServiceIdentificationStatus("E");
                break;
            case R.id.ll_loc:
                openInstalliationLoc();
                break;

            case R.id.ll_area:
                openInstalliationArea();
                break;


            case R.id.tv_colllection:
                /* redirect to collection activity */

                Intent intent = new Intent(getActivity(), Collection_Tab_Activity.class);
                intent.putExtra("customerCode", customerCode);
                intent.putExtra("isApiCall", false);
                startActivity(intent);
                break;


            case R.id.checklist:
                redirectToDinamicformActivity();
                break;


            case R.id.im_falut_part:
                // The fault-and-part screen looks up the customer type in master data, so it
                // cannot open without one.
                if (TextUtils.isEmpty(submitData.getCustCustomerType())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_missing_customer_type), ColorUtil.getInstance().getC11());
                    return;
                }
                redirectToFaultAndParts();


                break;
            case R.id.tc_minus_icon:
                imDiscount.setVisibility(View.VISIBLE);
                setTcVisibilityDiscount(View.GONE);
                break;
            case R.id.im_discount:
                imDiscount.setVisibility(View.GONE);
                setTcVisibilityDiscount(View.VISIBLE);
                break;
            case R.id.minus_icon:
                imChargeDiscount.setVisibility(View.VISIBLE);
                setDiscountVisibility(View.GONE);
                break;

            case R.id.im_charge_discount:
                imChargeDiscount.setVisibility(View.GONE);
                setDiscountVisibility(View.VISIBLE);
                break;

            case R.id.im_pending_part:

                // An empty value allows pending parts. Any non-empty value other than "Y" blocks
                // them.
                if (!TextUtils.isEmpty(isPartIsSelected) && !isPartIsSelected.equals("Y")) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_pending_part), ColorUtil.getInstance().getC11());
                    return;
                }
                Intent intent1 = new Intent(getActivity(), PendingPartActivity.class);
                intent1.putExtra("callId", callId);
                intent1.putExtra("complaintCode", complaintCode);
                intent1.putExtra("brand", submitData.getProdtBrand());
                intent1.putExtra("product_category", submitData.getProdProductCat());
                intent1.putExtra("product", submitData.getProdProductCode());
                intent1.putExtra("model", submitData.getProdModel());
                intent1.putExtra("isShowSubmit", isShowSubmitButton);
                intent1.putExtra("secondmodel", submitData.getProdSecondaryModel());
                intent1.putExtra("pendingReason", submitData.getCallPendingReason());
                intent1.putExtra("warrantyStatus", submitData.getProdWarrantyStatus());
                intent1.putExtra("dateOfPurchase", submitData.getProdDate());

                startActivity(intent1);
                break;
            case R.id.bar_scanner_sticker:
                openScanner();
                break;

            case R.id.add_other_charge:

                inflateOtherChargeLayout(null);

                break;
            case R.id.ll_tc_reason:
                showReasonDialog("tcReasonList");
                break;
            case R.id.ll_reason:
                showReasonDialog("scReasonList");
                break;
            case R.id.ll_reason_info:
                showReasonDialog("rsnInfoList");
                break;

            case R.id.ll_approver:
                openUpperHeirarcy("scapproverlist");
                break;
            case R.id.ll_tc_approver:
                openUpperHeirarcy("tcApproverList");
                break;
            case R.id.ll_pending_reason:
                openPendingDialog();
                break;
            case R.id.ll_part_chargable:
                // Each part row carries its row id as a Long tag. A missing or non-Long tag fails
                // this cast.
                selectedRowId = (long) v.getTag();
                FaultPartTable table = QuarirenApplication.getDaoSession().getFaultPartTableDao().loadByRowId(selectedRowId);
                boolean isChargeble = false;
                if (table != null) {
                    isChargeble = table.getNewPartChargeableStatus();
                }
                // The preselected index is 0 when the part is chargeable and 1 when it is not.
                // This relies on chargableArray listing the chargeable entry first.
                new CustomPopupListDialog(getActivity(), "partChagablelist", isChargeble ? 0 : 1, chargableArray, this, false,
                        getString(R.string.service_name)).show();
                break;
            case R.id.ll_chargable:
                // Chargeability can only be picked once a model is known. Without one the tap does
                // nothing.
                if (!TextUtils.isEmpty(submitData.getProdModel()))
                    new CustomPopupListDialog(getActivity(), "chagablelist", chargablePos, chargableArray, this, false,
                            getString(R.string.chargable)).show();
                break;
            case R.id.ll_end_date:
                // The check returns false when the phone clock is set wrongly, and then no end
                // date can be picked.
                boolean isPhoneTimeSetWorngly = GlobalMethods.checkDateTimePhoneSetting(getContext(), parentView);
                if (!isPhoneTimeSetWorngly)
                    return;

                // The end date needs a start date. Clearing isSetStDateTime tells the shared
                // picker which field it is filling.
                if (!TextUtils.isEmpty(tvStartDateTm.getText().toString().trim())) {
                    isSetStDateTime = false;
                    showDialog();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.start_date_error), ColorUtil.getInstance().getC11());
                }

                break;
            case R.id.ll_approver_info:

                openUpperHeirarcy("appInfolist");

                break;
        }
    }

    /**
     * This finishes a submit or draft after the GPS check. It fetches a one-time location only
     * when the geofence value contains PENDING or CLOSE. Otherwise it saves or sends at once,
     * depending on isDraft.
     */
    public void validateGeofenceAndProceed() {
        customerDetailTable tocationDetail = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
        if (geoFenceEnable.contains("PENDING") || geoFenceEnable.contains("CLOSE")) {
            singleLocServiceIntent = new Intent(getContext(), OneTimeLocationFetchService.class);
            singleLocServiceIntent.putExtra("location_priority", 100);
            // The result arrives asynchronously through mMessageReceiver, so neither guard flag is
            // cleared here.
            GlobalMethods.geoFenceCheck(tocationDetail, getActivity(), mMessageReceiver, singleLocServiceIntent);
        } else {
            if (isDraft)
                submitDataInDb(true);
            else
                submitDataOnServer();
        }
    }
    /**
     * This refreshes the invoice inventory from the server. Nothing is sent when offline or when
     * the request body cannot be built, and then the spinner is not started either.
     */
    private void inventoryUpdate() {
        JSONObject requestBody = JsonRequests.getInvoiceInventoryJson(prefrence.getAuthToken(), prefrence.getUserId());
        if (Utility.getInstance().isNetworkConnected(getActivity()) && requestBody != null) {
            if (getActivity()!=null)((WorkDetailsActivity) getActivity()).startSppiner(false);
            // Responses are cached under a key for each company database, so switching companies
            // does not mix inventories.
            ServerRequest serverRequest = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getInvoiceInventory", requestBody,"invetory_db_"+new SharedPreference(getContext()).getDbOfCurrentCompany(), true, InvoiceInventoryResponse.class, this, true);
            serverRequest.executeToServer();
        }
    }

    private void openScanner() {
        IntentIntegrator scanIntegrator = new IntentIntegrator(getActivity());
        scanIntegrator.initiateScan();
        // The flag marks that the pending scan result belongs to the service identification field.
        isBarScFrStickerNo = true;
    }
    /**
     * This opens the dynamic checklist form for the call. It needs a brand.
     */
    private void redirectToDinamicformActivity() {
        if (!TextUtils.isEmpty(submitData.getProdtBrand())) {
            // It reuses the draft guard, so a checklist open cannot overlap a draft save.
            if (isDraftButtonClicked)
                return;
            isDraftButtonClicked = true;
            // The current form is saved first, so the call, customer and product rows read below
            // are up to date.
            submitDataInDb(false);

            isDraftButtonClicked = false;
            callDetailTable callDetailTable = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
            customerDetailTable customDetailTable = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
            productDetailTable productDetailTable = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
            Intent intentc = new Intent(getActivity(), DynamicFormActivity.class);
            intentc.putExtra("customerName",customDetailTable.getCustomerName());
            // The call detail and customer rows must exist for this call. The queries return null
            // when no row matches.
            String sourceString = callDetailTable.getRegistrationDateTime().toString();
            String regDate = DateFormating.getAppointmenttime(sourceString);
            intentc.putExtra("Call Registration date",regDate);
            try {
                String date = DateFormating.getLastSynTime(new Date());
                intentc.putExtra("date", date);
            } catch (Exception e) {
                String date = DateFormating.getLastSynTime(new Date());
                intentc.putExtra("date", date);
            }
            // The coordinates come from the fragment arguments. A missing key gives 0.0.
            intentc.putExtra("latitude",getArguments().getDouble("latitude"));
            intentc.putExtra("longitude",getArguments().getDouble("longitude"));
            intentc.putExtra("1", callId);
            intentc.putExtra("brand", productDetailTable.getBrand());
            getActivity().startActivity(intentc);
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.brand_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
        }
    }
    private void showServicelevelPpUp() {
        // An empty list means no service level has been set up yet, so the user is sent to fill
        // fault and part first.
        if (serviceLevelList.size() > 0) {
            // The set is copied to a list because the popup works by index. The LinkedHashSet
            // keeps insertion order, so indices stay stable.
            ArrayList<PopUpValues> azList = new ArrayList<>();
            azList.addAll(serviceLevelList);
            new CustomPopupListDialog(getActivity(), "serviceLevelList", serviceLevelSelectedPosition, azList, this, false,
                    getString(R.string.service_name)).show();
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.fill_faultandpart), ColorUtil.getInstance().getC11());
    }
    private void redirectToFaultAndParts() {
        // The customer type is stored by value. Its lookup code is sent as CTYPE only when a
        // matching, non-deleted master row exists.
        masterDataTable masterData = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYPE"), masterDataTableDao.Properties.Value.eq(submitData.getCustCustomerType()), masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        String ctype = "";
        Intent intent = new Intent(getActivity(), FaultAndPartsActivity.class);
        intent.putExtra("callId", callId);
        intent.putExtra("complaintCode", complaintCode);
        intent.putExtra("CTYP", submitData.getCallTypeOfCall());
        intent.putExtra("brand", submitData.getProdtBrand());
        intent.putExtra("product_category", submitData.getProdProductCat());
        intent.putExtra("product", submitData.getProdProductCode());
        intent.putExtra("model", submitData.getProdModel());
        intent.putExtra("customerType", submitData.getCustCustomerType());
        intent.putExtra("isShowSubmit", isShowSubmitButton);
        intent.putExtra("secondmodel", submitData.getProdSecondaryModel());
        intent.putExtra("IS_PART_IS_SELECECTED", isPartIsSelected);
        if (masterData != null) {
            ctype = masterData.getLookupCode();
            intent.putExtra("CTYPE", ctype);
        }

        // Request code 200 is handled in onActivityResult to reload the service level.
        startActivityForResult(intent, 200);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The scan result is parsed for every request. It is used only in the scanner branch,
        // where the request code matches.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (requestCode == 200) {
            // The service charge is recalculated only when it depends on the service level and the
            // fault screen returned OK.
            if (resultCode == Activity.RESULT_OK && Utility.getInstance().isServiceChargeDependOnServiceLevel()) {
                List<FaultPartTable> faultPartTableList = QuarirenApplication.getDaoSession().getFaultPartTableDao().queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callId)).list();
                if (!faultPartTableList.isEmpty()) {
                    // Only the first fault-part row sets the service level, even when the call has
                    // several rows.
                    FaultPartTable faultPartTable = faultPartTableList.get(0);
                    serviceLevelCode = faultPartTable.getServiceLevel();

                    // Asset-enabled setups price the charge differently.
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE"))
                        setServiceChargeForAsset();
                    else
                        setServiceCharge();
                }
            }
        } else {
            if (requestCode == IntentIntegrator.REQUEST_CODE) {
                if (resultCode == Activity.RESULT_OK) {
                    // The scanned text is applied only when openScanner started this scan.
                    if (isBarScFrStickerNo) {
                        tvServiceIdentification.setText(scanningResult.getContents());
                    }
                }
            }
        }
    }

    private void submitDataOnServer() {

        // The method returns false when the phone clock is wrong. Then the guard is cleared so the
        // user can retry after correcting it.
        boolean isPhoneTimeSetWorngly = GlobalMethods.checkDateTimePhoneSetting(getContext(), parentView);

        if (!isPhoneTimeSetWorngly) {
            isSubmitButtonClicked = false;
            return;
        }
        isSubmitButtonClicked = true;
        // The call list row for callId must exist. The draft mark is cleared before sending, so a
        // failed send does not leave it listed as a draft.
        callListTable callListTable = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).unique();
        callListTable.setIsDraft(false);
        QuarirenApplication.getDaoSession().getCallListTableDao().update(callListTable);
        saveOnServer();

    }
    /**
     * This applies the pending status in the UI and recomputes the service charge, because pending
     * and closed calls can be charged differently.
     */
    private void updateOnPendingClick() {
        tvSubmit.setText(getString(R.string.pending));
        if (isCallForClosure)
            ((TextView) parentView.findViewById(R.id.tv_call_closure_submit)).setText(getString(R.string.pending));

        if (AppConfig.getInstance().getAssetEnable().equals("TRUE"))
            setServiceChargeForAsset();
        else
            setServiceCharge();
    }
}
