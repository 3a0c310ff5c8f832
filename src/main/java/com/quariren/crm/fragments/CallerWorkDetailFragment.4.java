package com.quariren.crm.fragments;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.interfaces.ChangeServiceChargeListner;
import com.quariren.crm.interfaces.GeoFenceSkipCallBack;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import fenraDor.CheckListFormTable;
import fenraDor.CheckListFormTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.menuListTable;
import fenraDor.menuListTableDao;
import fenraDor.otherChargeTable;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;
import fenraDor.serviceChargeMaster;
import fenraDor.serviceChargeMasterDao;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.WhereCondition;

public class CallerWorkDetailFragment extends Fragment implements AppConts, View.OnClickListener, ListSelectListener, ServerResponseListener, ChangeServiceChargeListner, GeoFenceSkipCallBack {
    private TextView tvServiceCharge;
    private ImageView imChargeDiscount;
    private TextView tvReason;
    private EditText tvRemark;
    private TextView tvApprover;
    private EditText tvDiscount;
    private EditText tvTcDiscount;
    private TextView tvCheckList;

    private LinearLayout rlAddOtherCharge;
    private LinearLayout llEndDate;
    private LinearLayout llReasonInfo;
    private LinearLayout llApproverRsnHeading;
    private EditText tvTcRemark;
    private EditText tvServiceIdentification;
    private EditText closeRemark;
    private EditText pendingRemark;
    private EditText addvanceAmount;
    private EditText addvanceAmountReceiptNo;
    private View parentView;
    private CompanyPreference prefrence;
    private boolean isShowSubmitButton;
    private boolean isCallForClosure;
    private SubmitCallData submitData;
    private String strServiceChar;
    private HashMap<Integer, String> symptomUniqueHashMap;
    private String callId, serviceLevelCode;

    /**
     * Looks up the service charge for this call from serviceChargeMaster, using the filters named
     * in the config. It shows the result, stores it in submitData and recomputes the total. The
     * charge starts at "0.0" and keeps that value whenever no matching master row applies.
     */
    public void setServiceCharge() {
        strServiceChar = "0.0";

        if ("FALSE".equalsIgnoreCase(AppConfig.getInstance().getChangeChargableOnPending())) {
            // This branch runs only when the chargeable flag may not change on pending. Otherwise
            // updateServiceCharge() takes over and nothing below runs.
            List<productDetailTable> productDetailTables = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).list();
            callDetailTable callDetailTables = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();

            if (productDetailTables != null && productDetailTables.size() > 0 && callDetailTables != null && !TextUtils.isEmpty(callDetailTables.getCallType()) && prefrence != null) {
                String model = submitData.getProdModel();
                String filter = AppConfig.getInstance().getServiceChargeFilter();
                // Set when at least one known filter contributed a condition
                boolean isFilterApplied = false;
                // Tokens are matched exactly and are not trimmed one by one. With "SLEV, MODEL"
                // the second token is " MODEL", which matches no case and is skipped. Unknown
                // tokens add no condition.
                String[] filters = filter.trim().split(",");
                List<WhereCondition> conditions = new ArrayList<>();

                for (int i = 0; i < filters.length; i++) {
                    switch (filters[i]) {
                        case "SLEV":
                            if (!TextUtils.isEmpty(serviceLevelCode)) {
                                conditions.add(serviceChargeMasterDao.Properties.ServiceLevel.eq(serviceLevelCode));
                            } else {
                                // If a filter is configured but its value is empty, the method
                                // returns right away. tvServiceCharge, submitData and the total
                                // are then left as they were, and "0.0" is not written.
                                return;
                            }
                            isFilterApplied = true;
                            break;
                        case "MODEL":
                            if (!TextUtils.isEmpty(model)) {
                                conditions.add(serviceChargeMasterDao.Properties.ModelCode.eq(model));
                            } else {
                                // Same early return as for SLEV: with no model, the visible charge
                                // and submitData stay unchanged.
                                return;
                            }
                            isFilterApplied = true;
                            break;
                        case "CTYP":
                            if (!TextUtils.isEmpty(callDetailTables.getCallType())) {
                                conditions.add(serviceChargeMasterDao.Properties.CallType.eq(callDetailTables.getCallType()));
                            } else {
                                // Same early return; in practice it cannot be reached, because the
                                // outer check already requires a non-empty call type.
                                return;
                            }
                            isFilterApplied = true;
                            break;
                    }
                }

                // greenDAO's where() takes a varargs array, so the list is copied into one. With
                // filter "SLEV,CTYP" this array holds two conditions, and both are ANDed with
                // MasterType.
                WhereCondition[] whereConditions = new WhereCondition[conditions.size()];
                for (int x = 0; x < conditions.size(); x++) {
                    whereConditions[x] = conditions.get(x);
                }


                // If no known filter was configured, the master table is not queried. The charge
                // stays "0.0" and only the discount icon state depends on chargeability.
                if (isFilterApplied) {
                    serviceChargeMaster master = null;

                    try {
                        // unique() throws DaoException when more than one row matches the filters.
                        // That exception is logged, master stays null, and the flow falls into the
                        // branch that disables the discount.
                        master = QuarirenApplication.getDaoSession().getServiceChargeMasterDao().queryBuilder().where(serviceChargeMasterDao.Properties.MasterType.eq("serviceChargeMaster"), whereConditions).unique();
                    } catch (DaoException ex) {
                        GlobalMethods.logNonFatalError(new Exception("CallerWorkDetailFragment ->setServiceCharge filter " + filters + "model - " + model + " ctype " + callDetailTables.getCallType() + " SLEV " + serviceLevelCode +
                                " exception - " + ex.getMessage()));
                    }
                    // The discount icon is enabled only for a chargeable call whose master charge
                    // is non-empty and is not the exact string "0.0". Any other result dims the
                    // icon, hides the discount fields and clears them.
                    if (master != null && submitData.getCallChargable() == 1 && !TextUtils.isEmpty(master.getServiceCharge()) && !"0.0".equalsIgnoreCase(master.getServiceCharge())) {
                        strServiceChar = master.getServiceCharge();
                        imChargeDiscount.setAlpha((float) 1.0);
                        imChargeDiscount.setClickable(true);
                    } else {
                        imChargeDiscount.setAlpha((float) 0.25);
                        imChargeDiscount.setClickable(false);
                        imChargeDiscount.setVisibility(View.VISIBLE);
                        // The discount, approver, reason and remark entries are cleared together,
                        // so a non-chargeable call does not carry a discount typed earlier.
                        setDiscountVisibility(View.GONE);
                        setServiceText();
                    }
                } else {
                    if (submitData.getCallChargable() == 1) {
                        imChargeDiscount.setAlpha((float) 1.0);
                        imChargeDiscount.setClickable(true);
                    } else {
                        imChargeDiscount.setAlpha((float) 0.25);
                        imChargeDiscount.setClickable(false);
                        imChargeDiscount.setVisibility(View.VISIBLE);
                        setDiscountVisibility(View.GONE);
                        setServiceText();
                    }
                }
            }

            // A whole-number charge gets a decimal part added, so that display and submitData hold
            // the same shape, e.g. "150" becomes "150.0".
            if (!strServiceChar.contains(".")) {
                strServiceChar = strServiceChar + ".0";
            }
            tvServiceCharge.setText(strServiceChar);
            // The value is written to submitData before updateTotalCharge(), so the total is
            // computed with this charge.
            submitData.setCallServiceCharge(strServiceChar);
            updateTotalCharge();
        } else {
            updateServiceCharge();
        }
    }

    /**
     * Clearing tvDiscount also fires its TextWatcher. That sets an empty discount in submitData
     * and recomputes the total.
     */
    private void setServiceText() {
        tvDiscount.setText("");
        tvApprover.setText("");
        tvReason.setText("");
        tvRemark.setText("");
    }

    /**
     * The submit control depends on the mode: the closure button in closure mode, the submit/draft
     * row otherwise. The end date can be picked only while submitting is allowed.
     * isShowSubmitButton mirrors the same decision for other code.
     */
    private void checkCallStatus(callListTable callList, callDetailTable callDetail) {
        if (GlobalMethods.isShowSubmitBtn(callList, callDetail)) {
            isShowSubmitButton = true;
            if (isCallForClosure) {
                parentView.findViewById(R.id.tv_call_closure_submit).setVisibility(View.VISIBLE);
            } else {
                parentView.findViewById(R.id.ll_submit_draft).setVisibility(View.VISIBLE);
            }
            llEndDate.setClickable(true);
        } else {
            isShowSubmitButton = false;
            if (isCallForClosure) {
                parentView.findViewById(R.id.tv_call_closure_submit).setVisibility(View.GONE);
            } else {
                parentView.findViewById(R.id.ll_submit_draft).setVisibility(View.GONE);
            }
            llEndDate.setClickable(false);
        }
    }


    /**
     * Pending and close remarks are toggled as two independent groups; callers pass View constants
     * such as VISIBLE and GONE.
     */
    private void setVisibilityOfRemark(int visibilityOfPending, int visibilityOfClose) {
        parentView.findViewById(R.id.ll_pending_heading).setVisibility(visibilityOfPending);
        parentView.findViewById(R.id.ll_pending_reason).setVisibility(visibilityOfPending);
        parentView.findViewById(R.id.ll_pending_remark).setVisibility(visibilityOfPending);

        parentView.findViewById(R.id.final_remark).setVisibility(visibilityOfClose);
        parentView.findViewById(R.id.tv_final_remark).setVisibility(visibilityOfClose);
    }


    /**
     * Approver and reason rows are shown in two cases: a non-chargeable call with warranty status
     * "2", or a chargeable call with warranty status "1" or "3". They are hidden for the two
     * opposite pairings. Any other status or chargeable value leaves the current visibility
     * unchanged. Only the first product row of the call is checked, and at least one row must
     * exist because get(0) is called.
     */
    private void setApproverAndReasonInfoVisibility() {
        List<productDetailTable> productDetailTables = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).list();
        if (submitData != null && submitData.getCallChargable() == 0 && ("1".equals(productDetailTables.get(0).getWarrantyStatus()) || "3".equals(productDetailTables.get(0).getWarrantyStatus()))) {
            llApproverRsnHeading.setVisibility(View.GONE);
            parentView.findViewById(R.id.ll_approver_reason).setVisibility(View.GONE);
            llReasonInfo.setVisibility(View.GONE);
            parentView.findViewById(R.id.ll_approver_reason).setVisibility(View.GONE);
        } else if (submitData != null && submitData.getCallChargable() == 0 && "2".equals(productDetailTables.get(0).getWarrantyStatus())) {
            llApproverRsnHeading.setVisibility(View.VISIBLE);
            parentView.findViewById(R.id.ll_approver_reason).setVisibility(View.VISIBLE);
            llReasonInfo.setVisibility(View.VISIBLE);
            parentView.findViewById(R.id.ll_approver_reason).setVisibility(View.VISIBLE);
        } else if (submitData != null && submitData.getCallChargable() == 1 && ("1".equals(productDetailTables.get(0).getWarrantyStatus()) || "3".equals(productDetailTables.get(0).getWarrantyStatus()))) {
            llApproverRsnHeading.setVisibility(View.VISIBLE);
            parentView.findViewById(R.id.ll_approver_reason).setVisibility(View.VISIBLE);
            llReasonInfo.setVisibility(View.VISIBLE);
            parentView.findViewById(R.id.ll_approver_reason).setVisibility(View.VISIBLE);
        } else if (submitData != null && submitData.getCallChargable() == 1 && "2".equals(productDetailTables.get(0).getWarrantyStatus())) {
            llApproverRsnHeading.setVisibility(View.GONE);
            parentView.findViewById(R.id.ll_approver_reason).setVisibility(View.GONE);
            llReasonInfo.setVisibility(View.GONE);
            parentView.findViewById(R.id.ll_approver_reason).setVisibility(View.GONE);
        }
    }


    /**
     * Rebuilds one stored other-charge row in the UI. index must be the position of the child that
     * inflateOtherChargeLayout() just added to rlAddOtherCharge, since the text and tags are set
     * on getChildAt(index).
     */
    private void setTextOnOtherCharge(otherChargeTable otherCharge, masterDataTableDao masterDataTables, int index) {
        if (!TextUtils.isEmpty(otherCharge.getChargeTypeId())) {
            // A charge type that is not active in the CHARGETP master (DeleteFlag "F") produces no
            // row at all.
            List<masterDataTable> masterData = masterDataTables.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CHARGETP"), masterDataTableDao.Properties.LookupCode.eq(otherCharge.getChargeTypeId()), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (masterData.size() > 0) {
                SubmitCallData.OtherCharges otherCharges = new SubmitCallData.OtherCharges();
                if (!TextUtils.isEmpty(otherCharge.getAmount())) {
                    // The amount must parse as a double; a non-numeric stored amount makes
                    // Double.valueOf throw NumberFormatException.
                    otherCharges.setAmount(Double.valueOf(otherCharge.getAmount()));
                }
                otherCharges.setChargeTypeId(otherCharge.getChargeTypeId());
                inflateOtherChargeLayout(otherCharges);
                ((TextView) rlAddOtherCharge.getChildAt(index).findViewById(R.id.other_charge)).setText(masterData.get(0).getDescription());
                ((TextView) rlAddOtherCharge.getChildAt(index).findViewById(R.id.amount)).setText(otherCharge.getAmount());
                // The default tag is "NO" (editable). It is switched to "YES" below for queued or
                // delivered rows, and that tag is read back when uniqueness is checked.
                rlAddOtherCharge.getChildAt(index).findViewById(R.id.ll_other_charge).setTag(R.id.isAlreadyInDb,"NO");

                // Null queue or delivery flags count as false.
                if (((otherCharge.getIsQueued() != null) ? otherCharge.getIsQueued() : false) || ((otherCharge.getIsDelivered() != null) ? otherCharge.getIsDelivered() : false)) {
                    // Txn is in que or is sent to server so not allowing  to edit it
                    rlAddOtherCharge.getChildAt(index).findViewById(R.id.other_charge).setClickable(false);
                    rlAddOtherCharge.getChildAt(index).findViewById(R.id.other_charge).setFocusable(false);
                    rlAddOtherCharge.getChildAt(index).findViewById(R.id.other_charge).setLongClickable(false);
                    rlAddOtherCharge.getChildAt(index).findViewById(R.id.ll_other_charge).setClickable(false);
                    rlAddOtherCharge.getChildAt(index).findViewById(R.id.ll_other_charge).setFocusable(false);
                    rlAddOtherCharge.getChildAt(index).findViewById(R.id.ll_other_charge).setLongClickable(false);
                    rlAddOtherCharge.getChildAt(index).findViewById(R.id.amount).setClickable(false);
                    rlAddOtherCharge.getChildAt(index).findViewById(R.id.amount).setFocusable(false);
                    rlAddOtherCharge.getChildAt(index).findViewById(R.id.amount).setLongClickable(false);
                    rlAddOtherCharge.getChildAt(index).findViewById(R.id.im_minus).setVisibility(View.GONE);
                    rlAddOtherCharge.getChildAt(index).findViewById(R.id.ll_other_charge).setTag(R.id.isAlreadyInDb,"YES");

                    otherCharges.setSavedInDb(true);
                }

                //add Value In  unique check symptom details

                if (!rlAddOtherCharge.getChildAt(index).findViewById(R.id.ll_other_charge).getTag(R.id.isAlreadyInDb).equals("YES")){
                    symptomUniqueHashMap.put(index, otherCharge.getChargeTypeId());
                }
            }
        }
    }

    /**
     * Each field writes its trimmed text into submitData on every edit. Only the two discount
     * fields also recompute the total, because only they change the amount.
     */
    private void addTextWatcherOnView() {
        tvDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                submitData.setCallServiceDiscount(editable.toString().trim());
                updateTotalCharge();
            }
        });
        tvRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                submitData.setCallServiceRemark(editable.toString().trim());
            }
        });
        tvTcRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                submitData.setCallTPCRemark(editable.toString().trim());
            }
        });
        tvTcDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                submitData.setCallTPCDiscount(editable.toString().trim());
                updateTotalCharge();
            }
        });

        pendingRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                submitData.setCallPendingRemark(editable.toString().trim());
            }
        });

        closeRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                submitData.setCallCloseRemark(editable.toString().trim());
            }
        });
        tvServiceIdentification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                submitData.setCallServiceIdentificationNo(editable.toString().trim());
            }
        });
        addvanceAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setAdvancedAmount(s.toString().trim());
            }
        });

        addvanceAmountReceiptNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setAdvancedAmountReceiptNo(s.toString().trim());
            }
        });
    }

    /**
     * The checklist entry comes from the first menu item at location "2" with screen id "6200".
     * The button is made visible whenever that item exists. The menu name is used as its label
     * only when the show-checklist config is "TRUE".
     */
    private void shoWCheckListButton() {
        List<menuListTable> menuList = QuarirenApplication.getDaoSession().getMenuListTableDao().queryBuilder().where(menuListTableDao.Properties.MenuLocation.eq("2")).list();
        List<CheckListFormTable> checkListForm;
        // unique() throws DaoException if the call has more than one product row. A call with no
        // product row gives null, and product.getProduct() then throws.
        productDetailTable product = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
        if (AppConfig.getInstance().getCheckListFilter().contains("PROD") && !TextUtils.isEmpty(product.getProduct()) &&
                AppConfig.getInstance().getCheckListFilter().contains("ModelMaster") && !TextUtils.isEmpty(product.getModel())) {
            List<Integer> sectionList = GlobalMethods.getSectionIdsList(callId);
            checkListForm = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder().where(CheckListFormTableDao.Properties.Section_id.in(sectionList)).list();
        } else {
            List<Integer> sectionList = GlobalMethods.getSectionIdsList(callId);
            checkListForm = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder().where(CheckListFormTableDao.Properties.Section_id.in(sectionList)).list();
        }
        if (menuList != null && menuList.size() > 0) {
            for (int i = 0; i < menuList.size(); i++) {
                // A null screen id on a menu row would throw here; stop at the first match.
                if (menuList.get(i).getScreenId().equalsIgnoreCase("6200")) {
                    if (checkListForm != null && checkListForm != null && checkListForm.size() != 0) {
                        if (AppConfig.getInstance().getShowCheckListButton().equalsIgnoreCase("TRUE")) {
                            tvCheckList.setText(menuList.get(i).getMenuName());
                            tvCheckList.setVisibility(View.VISIBLE);
                        } else {
                            tvCheckList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvCheckList.setVisibility(View.VISIBLE);
                    }
                    break;

                }

            }
        }
    }
}
