package com.quariren.crm.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.WorkDetailsActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ChangeServiceChargeListner;
import com.quariren.crm.interfaces.GeoFenceSkipCallBack;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.freshDefectiveTable;
import fenraDor.freshDefectiveTableDao;
import fenraDor.pendingPartTable;
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

public class CallerWorkDetailFragment extends Fragment implements AppConts, View.OnClickListener,
        ListSelectListener,
        ServerResponseListener, ChangeServiceChargeListner, GeoFenceSkipCallBack {

    private TextView tvApprover;
    private TextView tvReason;
    private EditText tvRemark;
    private EditText tvDiscount;
    private TextView tvTcReason;
    private TextView tvTcApprover;
    private EditText tvTcRemark;
    private EditText tvTcDiscount;
    private View parentView;
    private ArrayList<PopUpValues> callTypeList;
    private ArrayList<PopUpValues> approverList;
    private ArrayList<PopUpValues> reasonList;
    private ArrayList<PopUpValues> instalAreaLocList, instalAreaList;
    private ArrayList<PopUpValues> chargeLst;
    private int callTypePosition = 0;
    private LinearLayout rlAddOtherCharge;
    private AppIconTable appIconTable;
    private ArrayList<PopUpValues> serviceList;
    private int instAreaPos = 0;
    private int instLocPosition = 0;
    private int upperHieracyPos = 0;
    private int servicePosition = 0;
    private RadioButton radioClose;
    private TextView tvActiveOCAmount, tvActiveOCChargeType;
    private int otherChasgePos = -1;
    private ArrayList<PopUpValues> pendingReasonList;
    private int pendingPos = -1;
    private String callId;
    private CompanyPreference prefrence;
    private TextView tvServiceCharge;
    private ImageView imChargeDiscount;
    private ImageView imDiscount;
    private SubmitCallData submitData;
    private HashMap<Integer, String> symptomUniqueHashMap;
    private boolean isCallForClosure;
    public boolean isSubmitButtonClicked;
    private TableLayout tb_partDiscount, tb_serviceDiscount;


    /**
     * Resets both service charge and total parts charge to zero, together with their approver,
     * discount, reason and remark. It updates submitData and the matching views. The discount
     * icons stay visible but dimmed and unclickable, and the discount tables are hidden. The total
     * is then recalculated so it reflects the zeroed charges.
     */
    private void updateServiceCharge() {
        tvServiceCharge.setText("0.0");
        submitData.setCallServiceCharge("0.0");
        submitData.setCallServiceRemark("");
        submitData.setCallServiceApprover("");
        submitData.setCallServiceDiscount("");
        submitData.setCallTotalPartsCharge("0.0");
        submitData.setCallTPCApprover("");
        submitData.setCallTPCDiscount("");
        submitData.setCallTPCReason("");
        setChargableText(1, "NO", "0");
        tvRemark.setText("");
        tvReason.setText("");
        tvDiscount.setText("");
        tvApprover.setText("");
        tvTcApprover.setText("");
        tvTcDiscount.setText("");
        tvTcReason.setText("");
        tvTcRemark.setText("");
        imDiscount.setVisibility(View.VISIBLE);
        imDiscount.setAlpha(0.25f);
        imDiscount.setClickable(false);
        imChargeDiscount.setAlpha(0.25f);
        imChargeDiscount.setClickable(false);
        imChargeDiscount.setVisibility(View.VISIBLE);
        setDiscountVisibility(View.GONE);
        setTcVisibilityDiscount(View.GONE);
        updateTotalCharge();
    }


    /**
     * Deletes this call's fault parts that are neither delivered nor queued. Fresh/defective rows
     * for the call are deleted without that filter.
     */
    private void resetSDR() {

        FaultPartTableDao faultPartTableDao = QuarirenApplication.getDaoSession().getFaultPartTableDao();
        freshDefectiveTableDao freshDefectiveTableDao = QuarirenApplication.getDaoSession().getFreshDefectiveTableDao();
        QueryBuilder<FaultPartTable> faultPartQueryBuilder = faultPartTableDao.queryBuilder().where(
                FaultPartTableDao.Properties.CallId.eq(callId), FaultPartTableDao.Properties.IsDelivered.eq(false),
                FaultPartTableDao.Properties.IsQueued.eq(false));
        List<FaultPartTable> faultPart = faultPartQueryBuilder.list();
        List<freshDefectiveTable> freshList = QuarirenApplication.getDaoSession().getFreshDefectiveTableDao().queryBuilder()
                .where(fenraDor.freshDefectiveTableDao.Properties.CallId.eq(callId)).list();
        faultPartTableDao.deleteInTx(faultPart);
        freshDefectiveTableDao.deleteInTx(freshList);
    }

    /**
     * Deletes this call's pending parts that are neither delivered nor queued; delivered or queued
     * parts are kept.
     */
    private void resetPendingPart() {

        pendingPartTableDao pendingPartTableDao = QuarirenApplication.getDaoSession().getPendingPartTableDao();
        QueryBuilder<pendingPartTable> pendingPartTableQueryBuilder = pendingPartTableDao.queryBuilder().where(
                fenraDor.pendingPartTableDao.Properties.CallId.eq(callId),
                fenraDor.pendingPartTableDao.Properties.IsDelivered.eq(false),
                fenraDor.pendingPartTableDao.Properties.IsQueued.eq(false));
        List<pendingPartTable> faultPart = pendingPartTableQueryBuilder.list();
        pendingPartTableDao.deleteInTx(faultPart);
    }

    /**
     * Builds the update JSON. A null result means nothing is sent and the submit flag is cleared
     * so the user can retry. Closure goes through closeCall, and the flag is reset right after.
     * Any other update is sent or queued. The feedback screen is then opened according to the
     * FeedbackAfter setting: BOTH for status 2 or 3, PENDING for 3, CLOSE for 2.
     */
    public void saveOnServer() {

        JSONObject data = ((WorkDetailsActivity) getActivity()).getCallUpdateJSON(callId, prefrence, submitData);

        if (data != null) {
            if (isCallForClosure) {
                ((WorkDetailsActivity) getActivity()).closeCall(data, 1, this);
                isSubmitButtonClicked = false;
            } else
                ((WorkDetailsActivity) getActivity()).sendRequestToServerOrAddInQueue(data, callId);

            if (AppConfig.getInstance().getFeedbackAfter().equalsIgnoreCase("BOTH") && (submitData.getCallStatus() == 3 || submitData.getCallStatus() == 2))
                attachFeedbackFragment();
            else if (AppConfig.getInstance().getFeedbackAfter().equalsIgnoreCase("PENDING") && submitData.getCallStatus() == 3)
                attachFeedbackFragment();
            else if (AppConfig.getInstance().getFeedbackAfter().equalsIgnoreCase("CLOSE") && submitData.getCallStatus() == 2)
                attachFeedbackFragment();
        } else
            isSubmitButtonClicked = false;
    }


    /**
     * Writes the current submitData into the local tables for this call. Returns false if the
     * customer, product or call detail row is missing or the update fails. When isShowMsg is true,
     * it also stamps the draft time, requests a location for SAVE_AS_DRAFT, and flags the call
     * list entry as an unsent draft.
     */
    private boolean submitDataInDb(boolean isShowMsg) {

        productDetailTableDao productDetailTableDao =
                QuarirenApplication.getDaoSession().getProductDetailTableDao();
        QueryBuilder<customerDetailTable> customerTableQueryBuilder =
                QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder()
                        .where(customerDetailTableDao.Properties.CallId.eq(callId));
        customerDetailTable customerDetailTable = customerTableQueryBuilder.unique();

        callDetailTableDao callDetailTableDao =
                QuarirenApplication.getDaoSession().getCallDetailTableDao();
        callDetailTable callDetailTable = callDetailTableDao.queryBuilder()
                .where(fenraDor.callDetailTableDao.Properties.CallId.eq(callId)).unique();

        productDetailTable productDetailTable = productDetailTableDao.queryBuilder()
                .where(fenraDor.productDetailTableDao.Properties.CallId.eq(callId)).unique();

        callListTable callListTable = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq(callId)).unique();

        if (customerDetailTable == null || productDetailTable == null || callDetailTable == null) {

            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC10());
            return false;
        }

        // A checked Close radio forces status 2 before saving; otherwise the status already in
        // submitData is kept.
        if (radioClose.isChecked())
            submitData.setCallStatus(2);

        if (((WorkDetailsActivity) getActivity()).updateCall(customerDetailTable, productDetailTable, callDetailTable, submitData)) {

            if (isShowMsg) {

                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.save_mssg), ColorUtil.getInstance().getC10());

                // The row is read again after updateCall so the draft time is set on the saved
                // state rather than on the copy fetched before the update.
                callDetailTable = callDetailTableDao.queryBuilder()
                        .where(fenraDor.callDetailTableDao.Properties.CallId.eq(callId)).unique();

                Date date = new Date();
                String dateTime = DateFormating.getCurrentDateTime(date);
                callDetailTable.setDraftDateTime(dateTime);
                QuarirenApplication.getDaoSession().getCallDetailTableDao().update(callDetailTable);
                GlobalMethods.getOnDemandLocation(QuarirenApplication.getInstance().getApplicationContext(),
                        "SAVE_AS_DRAFT", callDetailTable.getCallId(), DateFormating.getStringToDate(callDetailTable.getDraftDateTime()));

                // mark the call as a draft in the local call list
                if (callListTable != null) {

                    callListTable.setIsDraft(true);
                    // A draft is marked neither queued nor delivered, so it counts as unsent.
                    callListTable.setIsQueued(false);
                    callListTable.setIsDelivered(false);
                    QuarirenApplication.getDaoSession().getCallListTableDao().update(callListTable);
                }
            }
            return true;
        } else
            return false;
    }


    /**
     * Each picker below opens only when its list has items; otherwise it shows an error snackbar.
     */
    private void showReasonDialog(String rsnInfoList) {

        if (reasonList.size() > 0)
            new CustomPopupListDialog(getActivity(), rsnInfoList, 0, reasonList, this,
                    false, getString(R.string.reason)).show();
        else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }


    private void openPendingDialog() {

        if (pendingReasonList.size() > 0)
            new CustomPopupListDialog(getActivity(), "pendingList", pendingPos, pendingReasonList, this,
                    false, getString(R.string.pending_reason_header)).show();
        else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }

    private void openUpperHeirarcy(String appInfoList) {

        if (approverList.size() > 0)
            new CustomPopupListDialog(getActivity(), appInfoList, upperHieracyPos, approverList, this,
                    false, getString(R.string.approver_name)).show();
        else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }


    /**
     * Adds one editable other-charge row. A null argument creates a new, unsaved charge; a
     * non-null one reuses a charge already held, for example one loaded from the database.
     */
    private void inflateOtherChargeLayout(final SubmitCallData.OtherCharges otcharge) {

        SubmitCallData.OtherCharges otcharges = otcharge;

        if (otcharges == null) {

            otcharges = new SubmitCallData.OtherCharges();
            otcharges.setSavedInDb(false);
        }

        // The charge entry is appended to submitData before the row exists on screen, so
        // submitData.getOtherCharges() and the rows in rlAddOtherCharge stay in step.
        // removeOtherPartChargeView removes from both using the same OtherCharges object.
        submitData.getOtherCharges().add(otcharges);
        final View rowView = LayoutInflater.from(getActivity()).inflate(R.layout.othercharge, null);

        // The same OtherCharges object is the tag on the row and on each clickable child. This
        // lets findViewWithTag resolve any child back to its row, which relies on tag equality, so
        // each row must get its own OtherCharges instance.
        rowView.setTag(otcharges);
        TextView tv_ot_charge = rowView.findViewById(R.id.other_charge);
        tv_ot_charge.setTag(otcharges);

        final EditText et_amount = rowView.findViewById(R.id.amount);
        et_amount.setTag(otcharges);
        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every edit to an amount recalculates the total, including clearing the field.
                updateTotalCharge();
            }
        });
        LinearLayout rlChoose = (LinearLayout) rowView.findViewById(R.id.ll_other_charge);
        rlChoose.setTag(otcharges);
        rlChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openOCChargeDialog(v);
            }
        });

        ImageView im_minus = (ImageView) rowView.findViewById(R.id.im_minus);
        Picasso.with(getContext()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(im_minus);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)rowView.findViewById(R.id.im_oc));
        im_minus.setTag(otcharges);
        im_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                removeOtherPartChargeView(v);
            }
        });
        rlAddOtherCharge.addView(rowView);

        // addView has already run, so the child count is at least 1 here and the minus icon is
        // always made visible.
        if (rlAddOtherCharge.getChildCount() == 0)
            im_minus.setVisibility(View.GONE);
        else
            im_minus.setVisibility(View.VISIBLE);


        // The index is taken after addView, so the first row gets 1 and the nth row gets n. It
        // keys symptomUniqueHashMap and is not renumbered when rows are removed, so after a
        // removal two rows can carry different keys than their visual order.
        int position = rlAddOtherCharge.getChildCount();
        im_minus.setTag(R.string.position, position);
        rlChoose.setTag(R.string.position, position);
        tv_ot_charge.setTag(R.string.position, position);
    }

    /**
     * Removes one other-charge row, its entry in submitData, and its symptomUniqueHashMap key. The
     * key is looked up through the position tag set when the row was added.
     */
    private void removeOtherPartChargeView(View v) {

        int position = (int) v.getTag(R.string.position);
        symptomUniqueHashMap.remove(position);
        SubmitCallData.OtherCharges otcharge = (SubmitCallData.OtherCharges) v.getTag();
        final View rowView = rlAddOtherCharge.findViewWithTag(otcharge);
        rlAddOtherCharge.removeView(rowView);
        submitData.getOtherCharges().remove(otcharge);
    }


    private void openOCChargeDialog(View v) {

        // Remembers which row's type and amount views the chosen charge applies to. The list
        // selection callback writes into tvActiveOCChargeType and tvActiveOCAmount.
        final View rowView = rlAddOtherCharge.findViewWithTag(v.getTag());
        tvActiveOCChargeType = (TextView) rowView.findViewById(R.id.other_charge);
        tvActiveOCAmount = (TextView) rowView.findViewById(R.id.amount);
        new CustomPopupListDialog(getActivity(), "chargeList", otherChasgePos, chargeLst, this,
                false, getString(R.string.charger_type)).show();
    }


    private void openInstalliationLoc() {

        if (instalAreaLocList.size() > 0) {

            new CustomPopupListDialog(getActivity(), "instLocList", instLocPosition, instalAreaLocList, this,
                    false, getString(R.string.installation_loaction)).show();
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }


    private void openInstalliationArea() {


        if (instalAreaList.size() > 0) {

            new CustomPopupListDialog(getActivity(), "instAreaList", instAreaPos, instalAreaList, this,
                    false, getString(R.string.installation_area)).show();
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }


    private void openTypeOfCall() {

        if (callTypeList.size() > 0) {

            new CustomPopupListDialog(getActivity(), "callTypeList", callTypePosition, callTypeList, this,
                    false, getString(R.string.call_type_header)).show();
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());

    }


    private void openServiceList() {

        if (serviceList.size() > 0) {

            new CustomPopupListDialog(getActivity(), "serviceList", servicePosition, serviceList, this,
                    false, getString(R.string.service)).show();
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());

    }


    private void setDiscountVisibility(int value) {

        tb_serviceDiscount.setVisibility(value);
    }

    private void setTcVisibilityDiscount(int value) {

        tb_partDiscount.setVisibility(value);
    }

    private void showDialog() {

        // Skips the dialog when the fragment is detached, since the builder needs an activity
        // context.
        if (getActivity() == null)
            return;

        new AlertDialog.Builder(getActivity()).setTitle(R.string.alert).setMessage(String.format(getString(R.string.do_you_want_submit_work),getString(R.string.end)))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String startTime = getCurrentDateTime();
                        // Assumes the current date-time string has at least five dash-separated
                        // fields. The first two are rejoined as the date part, and the next three
                        // are parsed as integers. A shorter string throws
                        // ArrayIndexOutOfBoundsException, and a non-numeric field throws
                        // NumberFormatException.
                        String[] _startTime = startTime.split("-");
                        validateDateTimeSelected(_startTime[0] + "-" + _startTime[1], Integer.parseInt(_startTime[2]), Integer.parseInt(_startTime[3]), Integer.parseInt(_startTime[4]));
                    }
                }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }
}
