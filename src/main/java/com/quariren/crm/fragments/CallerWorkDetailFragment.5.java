package com.quariren.crm.fragments;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.interfaces.ChangeServiceChargeListner;
import com.quariren.crm.interfaces.GeoFenceSkipCallBack;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import java.util.List;

/**
 * Fragment for a caller's work detail screen; it is the click listener for every interactive view
 * it binds.
 */
public class CallerWorkDetailFragment extends Fragment implements AppConts, View.OnClickListener, ListSelectListener, ServerResponseListener, ChangeServiceChargeListner, GeoFenceSkipCallBack {
	private View parentView;

	private LinearLayout rlAddOtherCharge;
	
	private LinearLayout llPending;

	private TextView tvSubmit;

	private ImageView barScanner;

	private EditText closeRemark;

	private LinearLayout llReason;

	private ImageView sdCal,edCal; //for Icon setting..

	private boolean isCallForClosure;

	private EditText edTechnicanRemark;

	private EditText addvanceAmount;
	private EditText addvanceAmountReceiptNo;
	private AppIconTable appIconTable;
	private TextView approver;
	private TextView approverInfo;
	private TextView chargable;
	private TextView discount;
	private RadioButton existing;
	private ImageView faultPart;
	private TextView headingRemark;
	private ImageView imAddOhterCharge;
	private ImageView imChargeDiscount;
	private ImageView imDiscount;
	private LinearLayout llApprover;
	private LinearLayout llApproverInfo;
	private LinearLayout llApproverRsnHeading;
	private LinearLayout llArea;
	private LinearLayout llChargable;
	private LinearLayout llEndDate;
	private LinearLayout llFaultPart;
	private LinearLayout llLoc;
	private LinearLayout llPendingHeading;
	private LinearLayout llReasonInfo;
	private LinearLayout llService;
	private LinearLayout llServicelevel;
	private LinearLayout llStartDate;
	private LinearLayout llTcApprover;
	private LinearLayout llTcReason;
	private LinearLayout llTypeCall;
	private ImageView minusIcon;
	private ImageView pendingPart;
	private TextView pendingPartLabel;
	private TextView pendingReason;
	private EditText pendingRemark;
	private RadioButton radioClose;
	private RadioButton radioPending;
	private RadioGroup radioPendingClose;
	private RadioButton rbNew;
	private TextView reason;
	private TextView reasonInfo;
	private TextView remark;
	private TableLayout tb_partDiscount;
	private TableLayout tb_serviceDiscount;
	private TextView tcHeadingAprover;
	private TextView tcHeadingDiscount;
	private TextView tcHeadingReason;
	private TextView tcHeadingRemark;
	private ImageView tcMinusIcon;
	private TextView tvApprover;
	private TextView tvCallClosure;
	private TextView tvCheckList;
	private TextView tvColllection;
	private EditText tvDiscount;
	private TextView tvEndDateTm;
	private TextView tvInstLoc;
	private TextView tvInstallitionArea;
	private TextView tvReason;
	private TextView tvRefresh;
	private EditText tvRemark;
	private TextView tvService;
	private TextView tvServiceCharge;
	private TextView tvServiceIdentification;
	private TextView tvServiceLevel;
	private TextView tvStartDateTm;
	private TextView tvTcApprover;
	private EditText tvTcDiscount;
	private TextView tvTcReason;
	private EditText tvTcRemark;
	private TextView tvTotalCharge;
	private TextView tvTotalPartCharge;
	private TextView typeOfCall;


	// Looks up the screen's views, wires their click listeners and sets visibility from the app config
	private void findViews() {

		// Every lookup here reads parentView, so the layout must be inflated and assigned before
		// findViews runs; otherwise each call fails on a null parentView.
		tvRefresh = (TextView) parentView.findViewById(R.id.tv_refresh);
		tvRefresh.setOnClickListener(this);

		tvCheckList = (TextView) parentView.findViewById(R.id.checklist);
		// Runs only after tvCheckList is bound; moving it above the lookup would leave the field
		// null if the method reads it.
		shoWCheckListButton();

		tvCheckList.setOnClickListener(this);

		llServicelevel = (LinearLayout) parentView.findViewById(R.id.ll_service_level);
		tvServiceLevel = (TextView) parentView.findViewById(R.id.tv_service_level);

		// Both branches hide the service level row and its label, so this screen never shows
		// service level whatever the setting returns.
		if (Utility.getInstance().isServiceChargeDependOnServiceLevel()) {
			//its not Show on this screen for Caller
			llServicelevel.setVisibility(View.GONE);
			parentView.findViewById(R.id.tv_level).setVisibility(View.GONE);
		} else {
			llServicelevel.setVisibility(View.GONE);
			parentView.findViewById(R.id.tv_level).setVisibility(View.GONE);
		}

		//Advance Amoount

		addvanceAmount = (EditText) parentView.findViewById(R.id.tv_additonal_charge);
		// The advance amount and receipt number fields are bound here but shown or hidden further
		// down by the advance details setting.
		addvanceAmountReceiptNo = (EditText) parentView.findViewById(R.id.tv_additonal_charge_receipt_no);

		llStartDate = (LinearLayout) parentView.findViewById(R.id.ll_start_date);


		tvStartDateTm = (TextView) parentView.findViewById(R.id.tv_start_date_tm);
		sdCal = (ImageView) parentView.findViewById(R.id.sd_cal);

		llEndDate = (LinearLayout) parentView.findViewById(R.id.ll_end_date);
		tvEndDateTm = (TextView) parentView.findViewById(R.id.tv_end_date_tm);
		edCal = (ImageView) parentView.findViewById(R.id.ed_cal);
		llTypeCall = (LinearLayout) parentView.findViewById(R.id.ll_type_call);
		typeOfCall = (TextView) parentView.findViewById(R.id.type_of_call);

		llChargable = (LinearLayout) parentView.findViewById(R.id.ll_chargable);
		chargable = (TextView) parentView.findViewById(R.id.chargable);

		llApproverInfo = (LinearLayout) parentView.findViewById(R.id.ll_approver_info);
		approverInfo = (TextView) parentView.findViewById(R.id.approver_info);

		llReasonInfo = (LinearLayout) parentView.findViewById(R.id.ll_reason_info);
		reasonInfo = (TextView) parentView.findViewById(R.id.reason_info);

		llApproverRsnHeading = (LinearLayout) parentView.findViewById(R.id.ll_approver_reason_heading);

		llArea = (LinearLayout) parentView.findViewById(R.id.ll_area);
		tvInstallitionArea = (TextView) parentView.findViewById(R.id.tv_installition_area);

		llLoc = (LinearLayout) parentView.findViewById(R.id.ll_loc);
		tvInstLoc = (TextView) parentView.findViewById(R.id.tv_inst_loc);

		tvServiceCharge = (TextView) parentView.findViewById(R.id.tv_service_charge);

		pendingReason = (TextView) parentView.findViewById(R.id.pending_reason);
		pendingRemark = (EditText) parentView.findViewById(R.id.pending_remark);

		imChargeDiscount = (ImageView) parentView.findViewById(R.id.im_charge_discount);

		tvDiscount = (EditText) parentView.findViewById(R.id.tv_discount);


		tvRemark = (EditText) parentView.findViewById(R.id.tv_remark);


		minusIcon = (ImageView) parentView.findViewById(R.id.minus_icon);
		tvCallClosure = (TextView) parentView.findViewById(R.id.tv_call_closure_submit);

		llReason = (LinearLayout) parentView.findViewById(R.id.ll_reason);
		tvReason = (TextView) parentView.findViewById(R.id.tv_reason);


		edTechnicanRemark = (EditText) parentView.findViewById(R.id.ed_technican_remark);

		llApprover = (LinearLayout) parentView.findViewById(R.id.ll_approver);
		tvApprover = (TextView) parentView.findViewById(R.id.tv_approver);


		llFaultPart = (LinearLayout) parentView.findViewById(R.id.ll_fault_part);
		tvTotalPartCharge = (TextView) parentView.findViewById(R.id.tv_total_part_charge);

		imDiscount = (ImageView) parentView.findViewById(R.id.im_discount);

		tvTcDiscount = (EditText) parentView.findViewById(R.id.tv_tc_discount);

		tcHeadingReason = (TextView) parentView.findViewById(R.id.tc_reason);

		tcHeadingAprover = (TextView) parentView.findViewById(R.id.tc_approver);
		tcHeadingRemark = (TextView) parentView.findViewById(R.id.tc_remark);
		tcHeadingDiscount = (TextView) parentView.findViewById(R.id.tc_discount);


		tvTcRemark = (EditText) parentView.findViewById(R.id.tv_tc_remark);

		reason = (TextView) parentView.findViewById(R.id.heading_reason);
		remark = (TextView) parentView.findViewById(R.id.heading_remark);
		approver = (TextView) parentView.findViewById(R.id.heading_approver);
		discount = (TextView) parentView.findViewById(R.id.heading_discount);


		tcMinusIcon = (ImageView) parentView.findViewById(R.id.tc_minus_icon);
		imAddOhterCharge = (ImageView) parentView.findViewById(R.id.add_other_charge);


		llTcReason = (LinearLayout) parentView.findViewById(R.id.ll_tc_reason);
		tvTcReason = (TextView) parentView.findViewById(R.id.tv_tc_reason);


		llTcApprover = (LinearLayout) parentView.findViewById(R.id.ll_tc_approver);
		tvTcApprover = (TextView) parentView.findViewById(R.id.tv_tc_approver);

		tvTotalCharge = (TextView) parentView.findViewById(R.id.tv_total_charge);

		tvColllection = (TextView) parentView.findViewById(R.id.tv_colllection);

		radioPendingClose = (RadioGroup) parentView.findViewById(R.id.rg_pending_close);
		radioPending = (RadioButton) parentView.findViewById(R.id.radio_pending);
		radioClose = (RadioButton) parentView.findViewById(R.id.radio_close);

		closeRemark = (EditText) parentView.findViewById(R.id.tv_final_remark);

		headingRemark = (TextView) parentView.findViewById(R.id.final_remark);

		rbNew = (RadioButton) parentView.findViewById(R.id.rb_new);
		existing = (RadioButton) parentView.findViewById(R.id.existing);

		llPendingHeading = (LinearLayout) parentView.findViewById(R.id.ll_pending_heading);
		llPending = (LinearLayout) parentView.findViewById(R.id.ll_pending);


		tvServiceIdentification = (TextView) parentView.findViewById(R.id.tv_service_identification);

		tvSubmit = (TextView) parentView.findViewById(R.id.tv_submit);

		rlAddOtherCharge = (LinearLayout) parentView.findViewById(R.id.ll_add_other_charge);

		faultPart = (ImageView) parentView.findViewById(R.id.im_falut_part);
		pendingPart = (ImageView) parentView.findViewById(R.id.im_pending_part);
		pendingPartLabel = (TextView) parentView.findViewById(R.id.tv_pending_part);
		tb_serviceDiscount = (TableLayout) parentView.findViewById(R.id.tb_discountServiceCharge);
		tb_partDiscount = (TableLayout) parentView.findViewById(R.id.tb_discountPartCharge);
		barScanner = (ImageView) parentView.findViewById(R.id.bar_scanner_sticker);
		llService = (LinearLayout) parentView.findViewById(R.id.ll_service);
		tvService = (TextView) parentView.findViewById(R.id.tv_service);

		barScanner.setOnClickListener(this);
		// A view set to GONE receives no touches, so this listener only fires if the row is made
		// visible elsewhere.
		llServicelevel.setOnClickListener(this);
		llService.setOnClickListener(this);
		faultPart.setOnClickListener(this);
		pendingPart.setOnClickListener(this);
		radioPending.setOnClickListener(this);
		radioClose.setOnClickListener(this);

		llPending.setOnClickListener(this);


		parentView.findViewById(R.id.ll_pending_reason).setOnClickListener(this);
		parentView.findViewById(R.id.tv_draft).setOnClickListener(this);

		// setFilters replaces the field's whole filter array, so any length limit declared in the
		// layout for these two remarks no longer applies.
		closeRemark.setFilters(new InputFilter[]{filter});
		pendingRemark.setFilters(new InputFilter[]{filter});

		//Barcode Scan from Sticker .......
		//1.Not Require
		//2. Manual Entry
		//3. Only By Scan
		if (AppConfig.getInstance().getBarcodeScanInStickers().equals("ON_SCAN")) {
			//Can only by scanner
			tvServiceIdentification.setEnabled(false);
			// In ON_SCAN the field is disabled and recoloured, so scanning is the only way to fill
			// it.
			barScanner.setVisibility(View.VISIBLE);
			tvServiceIdentification.setTextColor(ColorUtil.getInstance().getC13());
		} else if (AppConfig.getInstance().getBarcodeScanInStickers().equals("ON_MANUAL")) {
			//Manual Entry
			tvServiceIdentification.setEnabled(true);
			// In ON_MANUAL the user may type the value or scan it.
			barScanner.setVisibility(View.VISIBLE);
		} else if (AppConfig.getInstance().getBarcodeScanInStickers().equals("OFF")) {
			//Not Require For
			tvServiceIdentification.setEnabled(true);
			// In OFF the scanner icon is removed and only typing remains.
			barScanner.setVisibility(View.GONE);
		}


		// Any value other than exactly "TRUE" hides the advance amount, the receipt number and
		// both of their labels.
		if(!AppConfig.getInstance().getShowAdvanceDetails().equals("TRUE")){
			this.addvanceAmount.setVisibility(View.GONE);
			addvanceAmountReceiptNo.setVisibility(View.GONE);
			parentView.findViewById(R.id.tv_additonal_charge_receipt).setVisibility(View.GONE);
		parentView.findViewById(R.id.tv_additonal).setVisibility(View.GONE);
		}else{
			this.addvanceAmount.setVisibility(View.VISIBLE);
			addvanceAmountReceiptNo.setVisibility(View.VISIBLE);
			parentView.findViewById(R.id.tv_additonal_charge_receipt).setVisibility(View.VISIBLE);
			parentView.findViewById(R.id.tv_additonal).setVisibility(View.VISIBLE);
		}

		// isCallForClosure must be set before findViews runs. It decides whether the closure
		// submit button or the submit/draft bar is shown.
		if (isCallForClosure) {
			//Hide Submit button..
			parentView.findViewById(R.id.ll_submit_draft).setVisibility(View.GONE);
			parentView.findViewById(R.id.tv_call_closure_submit).setVisibility(View.VISIBLE);
			parentView.findViewById(R.id.tv_call_closure_submit).setOnClickListener(this);
			// The two arguments are always opposite values, so exactly one of the two remark
			// groups is visible in each mode.
			setVisibilityOfRemark(View.GONE, View.VISIBLE);


		} else {
			//Show Submit Button
			parentView.findViewById(R.id.ll_submit_draft).setVisibility(View.VISIBLE);
			// In the non-closure mode the closure button is hidden but still gets a listener
			// below. That listener has no effect while the button stays GONE.
			parentView.findViewById(R.id.tv_call_closure_submit).setVisibility(View.GONE);
			setVisibilityOfRemark(View.VISIBLE, View.GONE);
		}

		rbNew.setOnClickListener(this);
		parentView.findViewById(R.id.tv_call_closure_submit).setOnClickListener(this);

		existing.setOnClickListener(this);


		// The start date row is fixed: it is disabled and not clickable, and gets no listener.
		// Only the end date row can be picked.
		llStartDate.setEnabled(false);
		llStartDate.setClickable(false);
		llEndDate.setOnClickListener(this);
		llTypeCall.setOnClickListener(this);
		llChargable.setOnClickListener(this);
		llApproverInfo.setOnClickListener(this);
		llReasonInfo.setOnClickListener(this);
		llArea.setOnClickListener(this);
		llLoc.setOnClickListener(this);
		llReason.setOnClickListener(this);
		llApprover.setOnClickListener(this);
		llTcApprover.setOnClickListener(this);
		llTcReason.setOnClickListener(this);
		llChargable.setOnClickListener(this);
		tvColllection.setOnClickListener(this);
		minusIcon.setOnClickListener(this);
		imChargeDiscount.setOnClickListener(this);
		imDiscount.setOnClickListener(this);
		tcMinusIcon.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);
		imAddOhterCharge.setOnClickListener(this);

	}

	// Set Technicican Wise Icon for this screen Elements

	private void setIcon() {
		// Only the first row of the icon table is read, because of limit(1). This uses the same
		// icon set for every element on this screen.
		List<AppIconTable> l = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1)
				.list();

		// If the table is empty, a newly built AppIconTable is used, so the loads below run
		// instead of failing on get(0).
		appIconTable = null;
		if (!l.isEmpty()) {
			appIconTable = l.get(0);
		} else {
			appIconTable = new AppIconTable();
		}

		//SDCAL
		Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into(sdCal);

		//EDcal
		Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into(edCal);

		//svicecharge
		Picasso.with(getActivity()).load(appIconTable.getIc116()).placeholder(R.drawable.user_icon).into(imChargeDiscount);

		//minus_icon
		Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(minusIcon);

		//add_other_charge
		Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(imAddOhterCharge);

		//im_falut_part
		Picasso.with(getActivity()).load(appIconTable.getIc119()).placeholder(R.drawable.user_icon).into(faultPart);

		//im_pending_part
		Picasso.with(getActivity()).load(appIconTable.getIc128()).placeholder(R.drawable.user_icon).into(pendingPart);

		//tc_minus_icon
		Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(tcMinusIcon);

		//im_discount

		Picasso.with(getActivity()).load(appIconTable.getIc116()).placeholder(R.drawable.user_icon).into(imDiscount);

		//Tech Check

		Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_ad1));
		// All twelve tech-check images use the same icon. Each im_adN id must exist in the
		// inflated layout as an ImageView, or the cast or the load fails.
		Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_ad2));
		Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_ad3));
		Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_ad4));
		Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_ad5));
		Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_ad6));
		Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_ad7));
		Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_ad8));
		Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_ad9));
		Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_ad10));
		Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_ad11));
		Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_ad12));

	}
}
