package com.quariren.crm.fragments;

import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.utilities.ParserString;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Fragment for capturing an AMC record. All clicks, list picks, date picks, server responses,
 * image events and permission results come back to this one class, so each handler has to tell its
 * views apart by id or tag.
 */
public class AMCFragment  extends Fragment implements View.OnClickListener, AppConts, ListSelectListener,
        DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener, ImageNameListner, PermissionListener,
        RemoveImageListner {
	private View parentView;
    private TextView tvCustCode;
	private EditText etCallId;
	private EditText tvCustMobile;
	private EditText tvCustEmail;
    private EditText tvCustName;
	private EditText tvAddress;
    private TextView tvPriority;
    private TextView tvAmcType;
    private TextView tvCustType;
    private TextView tvTotalAmcCost;
    private TextView tvTotalpayCost;
    private TextView tvAmcStatus;
    private TextView tvAmcStartDate;
    private EditText tvPeriodInMonth;
    private TextView tvAmcEndDate;
    private TextView tvCgst;
    private TextView tvIgst;
    private TextView tvSgst;
    private TextView cgst;
    private TextView igst;
    private TextView sgst;
    private ImageView imgAttachBtn;
    private TextView etReceiptNo;
    private ImageView addReceipt;
    private TextView tvSubmit;
    private SignaturePad signaturePad;
    private RadioGroup radiogroup;
    private RadioButton radioInvoicing;
    private RadioButton radioQuotation;

    private  LinearLayout llBathroomAndProductDetail;
    LinearLayout llcgst,llIgst,llSgst;
    private LinearLayout llAmcType;
    private LinearLayout llCustType;
    private LinearLayout llAmcStatus;
    private LinearLayout  llAmcStartDate;
    private LinearLayout llAmcEndDate;
    private LinearLayout  llReceiptSource;
    private RecyclerView recycleView;

    private ArrayList<PopUpValues> amcTypeLst;
    private ArrayList<PopUpValues> amcSchemeLst;
    private ArrayList<PopUpValues> amcLocLst;
    private ArrayList<PopUpValues> amcCustTypeLst;
    private masterDataTableDao masterDataTbDao;
    private EditText etNoOfBathroom;
    EditText edDiscount;
    private LinearLayout llInvoice;

    /**
     * Fills amcSchemeLst from master rows of type "AMCSCME" that are not deleted. Entries are
     * appended, so the list must already exist and masterDataTbDao must be set before this runs.
     */
    private void createAMCSchemeLst(){
       List<masterDataTable> amcSchemeLstTemp = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("AMCSCME"), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        // When the query returns no rows, the list is left untouched and gets no "Select"
        // placeholder either, so the picker for it would be empty.
        if(amcSchemeLstTemp.size() > 0){
            PopUpValues popUpValues = new PopUpValues();
            // The placeholder always goes first, ahead of the sorted rows, and carries
            // ParserString.SELECT_VALUE so a missing choice can be told apart from a real lookup
            // code.
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            amcSchemeLst.add(popUpValues);
            // Rows are sorted by description with String.compareTo. That ordering is
            // case-sensitive, so "Zeta" sorts before "alpha", and a row with a null description
            // would throw here.
            Collections.sort(amcSchemeLstTemp, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable obj1, masterDataTable obj2) {
                    return obj1.getDescription().compareTo(obj2.getDescription());
                }
            });
            for (masterDataTable item : amcSchemeLstTemp) {
                PopUpValues popUpValues2 = new PopUpValues();
                // The lookup code is what gets stored as the value. The description is only the
                // label shown to the user.
                popUpValues2.setValue(item.getLookupCode());
                popUpValues2.setName(item.getDescription());
                amcSchemeLst.add(popUpValues2);
            }
        }
    }
    /**
     * Same build as the scheme list, but for master type "IBLOC" into amcLocLst. The same
     * preconditions apply, and the same empty-result behaviour follows.
     */
    private void createAMCLocLst(){
        List<masterDataTable> amcLocLstTemp = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("IBLOC"), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if(amcLocLstTemp.size() > 0){
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            amcLocLst.add(popUpValues);
            Collections.sort(amcLocLstTemp, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable obj1, masterDataTable obj2) {
                    return obj1.getDescription().compareTo(obj2.getDescription());
                }
            });
            for (masterDataTable item : amcLocLstTemp) {
                PopUpValues popUpValues2 = new PopUpValues();
                popUpValues2.setValue(item.getLookupCode());
                popUpValues2.setName(item.getDescription());
                amcLocLst.add(popUpValues2);
            }
        }
    }
    /**
     * Same build for master type "AMCCSTP" into amcCustTypeLst, which backs the customer-type
     * picker.
     */
    private void createAMCCustLst(){
        List<masterDataTable> amcCstLstTemp = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("AMCCSTP"), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if(amcCstLstTemp.size() > 0){
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            amcCustTypeLst.add(popUpValues);
            Collections.sort(amcCstLstTemp, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable obj1, masterDataTable obj2) {
                    return obj1.getDescription().compareTo(obj2.getDescription());
                }
            });
            for (masterDataTable item : amcCstLstTemp) {
                PopUpValues popUpValues2 = new PopUpValues();
                popUpValues2.setValue(item.getLookupCode());
                popUpValues2.setName(item.getDescription());
                amcCustTypeLst.add(popUpValues2);
            }
        }
    }
    /**
     * Same build for master type "AMCTYPE" into amcTypeLst, which backs the AMC-type picker.
     */
    private void createAMCTypeLst(){
        List<masterDataTable> amcTypeLstTemp = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("AMCTYPE"), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if(amcTypeLstTemp.size() > 0){
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            amcTypeLst.add(popUpValues);
            Collections.sort(amcTypeLstTemp, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable obj1, masterDataTable obj2) {
                    return obj1.getDescription().compareTo(obj2.getDescription());
                }
            });
            for (masterDataTable item : amcTypeLstTemp) {
                PopUpValues popUpValues2 = new PopUpValues();
                popUpValues2.setValue(item.getLookupCode());
                popUpValues2.setName(item.getDescription());
                amcTypeLst.add(popUpValues2);
            }
        }
    }

    /**
     * Adds one receipt row to llReceiptSource. Each row's clickable parts are tagged with the
     * row's index so the shared onClick can tell which row was tapped.
     */
    private void inflateReceiptView() {
        // Inflating with a null parent means the layout parameters of the item's root are not
        // applied until addView at the end.
        View receiptView = LayoutInflater.from(getActivity()).inflate(R.layout.collection_receipt_cheques_set_item, null);
        // This count is read before the new row is added, so it is the new row's zero-based index.
        // For example, with two rows already present, the new one gets index 2 and the tag
        // "receipt" string plus 2.
        int receiptSize = llReceiptSource.getChildCount();
        receiptView.setTag(getString(R.string.receipt) + receiptSize);
        View cl1 = receiptView.findViewById(R.id.ll_receipt_source);
        View cl2 = receiptView.findViewById(R.id.ll_receipt_no);
        cl1.setTag(receiptSize);
        TextView tvForServiceType = receiptView.findViewById(R.id.tv_serviceType);
        TextView tvForCha = receiptView.findViewById(R.id.in);
        TextView tvForChaAmt = receiptView.findViewById(R.id.is );
        tvForServiceType.setVisibility(View.GONE);
        tvForServiceType.setTextColor(ColorUtil.getInstance().getC4());
        View cl3 = receiptView.findViewById(R.id.ll_service_type);
        cl3.setVisibility(View.GONE);
        cl3.setTag(receiptSize);
        View cl4 = receiptView.findViewById(R.id.ll_payment_type);
        cl4.setTag(receiptSize);

        View cl6 = receiptView.findViewById(R.id.ll_cheque_detail_parts);
        cl6.setTag(receiptSize);

        EditText fifthRcno = (EditText)  receiptView.findViewById(R.id.edt_receipt_no);
        // Receipt numbers typed into the row are forced to upper case as they are entered.
        fifthRcno.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        View ivrRemoveForms = receiptView.findViewById(R.id.remove_form_receipts_part);
        ivrRemoveForms.setTag(receiptSize);

        // Only the first row hides its remove control, so there is always at least one row.
        // INVISIBLE keeps the control's space, which lines the first row up with the later ones.
        // This check relies on the count being taken before addView.
        if (llReceiptSource.getChildCount() == 0) {
            ivrRemoveForms.setVisibility(View.INVISIBLE);
        }

        // The source and number parts and the two text fields are hidden in this form, but they
        // stay tagged and wired so the row layout can still be handled in one way.
        cl1.setVisibility(View.GONE);
        cl2.setVisibility(View.GONE);
        tvForCha.setVisibility(View.GONE);
        tvForChaAmt.setVisibility(View.GONE);

        cl1.setOnClickListener(this);
        cl3.setOnClickListener(this);
        cl4.setOnClickListener(this);

        ivrRemoveForms.setOnClickListener(this);
        View ivr2 = receiptView.findViewById(R.id.add_cheques);
        // The add-cheques control carries the same row index as the rest of the row, so onClick
        // can attach cheques to the right receipt.
        ivr2.setTag(receiptSize);
        ivr2.setOnClickListener(this);

        TextView tvTitle = receiptView.findViewById(R.id.in);
        tvTitle.setTextColor(ColorUtil.getInstance().getC4());
        TextView tvTitle2 = receiptView.findViewById(R.id.is);
        tvTitle2.setTextColor(ColorUtil.getInstance().getC4());
        tvForServiceType =  receiptView.findViewById(R.id.tv_serviceType);
        tvForServiceType.setTextColor(ColorUtil.getInstance().getC4());
        TextView tvpaymentType =  receiptView.findViewById(R.id.pm);
        tvpaymentType.setTextColor(ColorUtil.getInstance().getC4());

        // The row must be added last. Adding it earlier would change the child count that the
        // index and the first-row check depend on.
        llReceiptSource.addView(receiptView);
    }

    /**
     * Binds every view from parentView, applies theme colours and wires the listeners. parentView
     * must already be inflated, and each lookup has to precede the colouring or listener call on
     * it.
     */
    private void findView() {
         llBathroomAndProductDetail = parentView.findViewById(R.id.ll_bathroom_and_product);
        llcgst = parentView.findViewById(R.id.ll_cgst);
         llIgst = parentView.findViewById(R.id.ll_igst);
         llSgst = parentView.findViewById(R.id.ll_sgst);
        llReceiptSource=parentView.findViewById(R.id.ll_add_receipt);
        etNoOfBathroom = parentView.findViewById(R.id.et_no_of_bathroom);
        edDiscount= parentView.findViewById(R.id.tv_discount);
        etNoOfBathroom.setTextColor(ColorUtil.getInstance().getC7());
        // The totals are recalculated on every change to the discount, including when the field is
        // cleared, so updateTotalCost must accept empty or partial input.
        edDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTotalCost();
            }
        });

        this.recycleView = (RecyclerView) parentView.findViewById(R.id.image_list);
        etCallId =parentView.findViewById(R.id.et_call_id);
        etCallId.setTextColor(ColorUtil.getInstance().getC7());
        tvCustCode =parentView.findViewById(R.id.tv_cust_code);
        tvCustEmail =parentView.findViewById(R.id.tv_cust_email);
        // Arguments are optional. The email field is filled only when they are present, and the
        // value comes from the "emailId" key.
        if(getArguments()!=null){
            tvCustEmail.setText(getArguments().getString("emailId"));
        }

        tvCgst =parentView.findViewById(R.id.tv_cgst);
        tvSgst =parentView.findViewById(R.id.tv_sgst);
        tvIgst =parentView.findViewById(R.id.tv_igst);
        cgst =parentView.findViewById(R.id.cgst);
        igst =parentView.findViewById(R.id.igst);
        sgst =parentView.findViewById(R.id.sgst);
        tvCustCode.setTextColor(ColorUtil.getInstance().getC13());
        tvCustMobile =parentView.findViewById(R.id.tv_cust_mobile);
        tvCustMobile.setTextColor(ColorUtil.getInstance().getC13());
        tvCustName =parentView.findViewById(R.id.tv_cust_name);
        tvCustName.setTextColor(ColorUtil.getInstance().getC13());
        tvAddress =parentView.findViewById(R.id.tv_address);
        tvPriority =parentView.findViewById(R.id.tv_priority);
        tvPriority.setTextColor(ColorUtil.getInstance().getC13());
        llAmcType =parentView.findViewById(R.id.ll_amc_type);
        tvAmcType =parentView.findViewById(R.id.tv_amc_type);
        tvAmcType.setTextColor(ColorUtil.getInstance().getC7());
        llCustType =parentView.findViewById(R.id.ll_cust_type);
        tvCustType =parentView.findViewById(R.id.tv_cust_type);
        tvCustType.setTextColor(ColorUtil.getInstance().getC7());
        tvTotalAmcCost =parentView.findViewById(R.id.tv_total_pay_cost);
        tvTotalpayCost =parentView.findViewById(R.id.tv_total_amc_cost);
        tvTotalAmcCost.setTextColor(ColorUtil.getInstance().getC7());
        tvTotalpayCost.setTextColor(ColorUtil.getInstance().getC7());
        llAmcStatus=parentView.findViewById(R.id.ll_amc_status);
        tvAmcStatus =parentView.findViewById(R.id.tv_amc_status);
        tvAmcStatus.setTextColor(ColorUtil.getInstance().getC7());
        llAmcStartDate=parentView.findViewById(R.id.ll_amc_start_date);
        tvAmcStartDate =parentView.findViewById(R.id.tv_amc_start_date);
        tvAmcStartDate.setTextColor(ColorUtil.getInstance().getC7());

        tvPeriodInMonth =parentView.findViewById(R.id.tv_period_in_month);
        tvPeriodInMonth.setTextColor(ColorUtil.getInstance().getC7());
        llAmcEndDate=parentView.findViewById(R.id.ll_amc_end_date);
        tvAmcEndDate =parentView.findViewById(R.id.tv_amc_end_date);
        tvAmcEndDate.setTextColor(ColorUtil.getInstance().getC7());
        imgAttachBtn=parentView.findViewById(R.id.img_attach);
        llInvoice=parentView.findViewById(R.id.ll_invoice);

        etReceiptNo=parentView.findViewById(R.id.et_receipt_no);
        etReceiptNo.setTextColor(ColorUtil.getInstance().getC7());
        addReceipt=parentView.findViewById(R.id.add_receipt);
        tvSubmit=parentView.findViewById(R.id.tv_submit);
        signaturePad =parentView.findViewById(R.id.tv_signature);
        tvSubmit.setTextColor(ColorUtil.getInstance().getC1());
        radiogroup=parentView.findViewById(R.id.rg_invoicing_quotation);
        radioInvoicing=parentView.findViewById(R.id.radio_invoicing);
        radioQuotation=parentView.findViewById(R.id.radio_quotation);


        // These containers route their taps to this fragment's onClick instead of their child text
        // views, so the whole row area responds to a tap.
        parentView.findViewById(R.id.add_receipt).setOnClickListener(this);
        parentView.findViewById(R.id.ll_amc_type).setOnClickListener(this);
        parentView.findViewById(R.id.ll_cust_type).setOnClickListener(this);

        radioInvoicing.setOnClickListener(this);
        radioQuotation.setOnClickListener(this);
        parentView.findViewById(R.id.clear).setOnClickListener(this);
        llAmcStatus.setOnClickListener(this);
        llAmcStartDate.setOnClickListener(this);
        llAmcEndDate.setOnClickListener(this);
        llInvoice.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        imgAttachBtn.setOnClickListener(this);
        ((TextView)parentView.findViewById(R.id.cd)).setTextColor(ColorUtil.getInstance().getC3());
        ((TextView)parentView.findViewById(R.id.ci)).setTextColor(ColorUtil.getInstance().getC3());
        ((TextView)parentView.findViewById(R.id.cc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.cr)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.cn)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.ad)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.ar)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.c)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.s)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.p)).setTextColor(ColorUtil.getInstance().getC4());
        // These are divider views, not text views, so they take a background colour rather than a
        // text colour.
        parentView.findViewById(R.id.v).setBackgroundColor(ColorUtil.getInstance().getC14());
        ((TextView)parentView.findViewById(R.id.nob)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.at)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.ct)).setTextColor(ColorUtil.getInstance().getC4());
        parentView.findViewById(R.id.v2).setBackgroundColor(ColorUtil.getInstance().getC14());
        ((TextView)parentView.findViewById(R.id.tpc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.as)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.asd)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.pim)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.aed)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView)parentView.findViewById(R.id.in)).setTextColor(ColorUtil.getInstance().getC4());

        // The AMC period is fixed at twelve months
        tvPeriodInMonth.setText("12");
        // The field is disabled so the fixed period of twelve months cannot be edited. Any
        // end-date calculation can rely on that value.
        tvPeriodInMonth.setEnabled(false);


    }

}
