package com.quariren.crm.fragments;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.dto.collectionChequesDTO;
import com.quariren.crm.dto.collectionReceiptsDTO;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.utilities.Utility;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AMCFragment extends Fragment implements View.OnClickListener, AppConts,ListSelectListener,
        DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener,ImageNameListner,
        PermissionListener, RemoveImageListner {

    private View parentView;
    private DatePickerDialog dialog;
    private Calendar calendar,minCalendar,maxCalendar;
    private EditText etCallId,etNoOfBathroom,ed_cash_amount;
    EditText edDiscount;
    private LinearLayout llReceiptSource, ll_cash_amount;
    private RelativeLayout rl_cheque_parts;
    private TextView tvCustCode,tvAmcType,tv_receipt_sources,tv_payment_types,
            tvCustType, tv_service_types,tvTotalAmcCost,tvTotalpayCost, tv_bank_names;
    private  SignaturePad signaturePad;
    private static ArrayList<PopUpValues> receipt_source_list;
    private static ArrayList<PopUpValues> bank_name_list;
    private static ArrayList<PopUpValues> payment_typelist;
    private static ArrayList<PopUpValues> ewallet_list;
    private static ArrayList<PopUpValues> service_type_list;
    private int bankNameSelectedPosition,receiptSourceSelectedPosition,paymentTypeSelectedPosition,paymentOptionSelectedPosition;
    private SubmitAmcData submitAmcData;
    private String isAmcPurchased;
    private boolean isEwallet;

    private void showReceiptSourceDialog(View view) {
        tv_receipt_sources = view.findViewById(R.id.tv_receipt_source);
        tv_receipt_sources.setTextColor(ColorUtil.getInstance().getC7());
        String receipt_source = tv_receipt_sources.getText().toString();
        receiptSourceSelectedPosition = 0;
        if (!TextUtils.isEmpty(receipt_source)) {
            PopUpValues pv = new PopUpValues();
            pv.setName(receipt_source);
            // The lookup uses a PopUpValues that has only its name set. A name that is not found
            // yields -1, which falls back to the first entry below.
            receiptSourceSelectedPosition = receipt_source_list.indexOf(pv);
        }
        if (receiptSourceSelectedPosition == -1) receiptSourceSelectedPosition = 0;
        new CustomPopupListDialog(getActivity(), "receipt_source_list", receiptSourceSelectedPosition, receipt_source_list, this, false, getString(R.string.receipt_source)).show();
    }

    private void showBankNameDialog(View view){
        tv_bank_names = view.findViewById(R.id.tv_bank_name);
        String bank_name = null;
        if (tv_service_types != null){
            bank_name = tv_service_types.getText().toString();
        }
        bankNameSelectedPosition = 0;
        if (!TextUtils.isEmpty(bank_name)) {
            PopUpValues pv = new PopUpValues();
            pv.setName(bank_name);
            bankNameSelectedPosition = service_type_list.indexOf(pv);
        }
        if (bankNameSelectedPosition == -1) bankNameSelectedPosition = 0;
        if (isEwallet){
            new CustomPopupListDialog(getActivity(), "bank_name_list", bankNameSelectedPosition,
                    ewallet_list, this, false, getString(R.string.ewellet_type)).show();
        }
        else{
            new CustomPopupListDialog(getActivity(), "bank_name_list", bankNameSelectedPosition,
                    bank_name_list, this, false, getString(R.string.bank_name)).show();
        }
    }

    private void showPaymentTypeDialog(View view){
        // Each receipt row is tagged "receipt" plus the tag of the view that was clicked. The
        // payment fields are then looked up inside that row only.
        View view1 = llReceiptSource.findViewWithTag("receipt" + view.getTag());
        tv_payment_types = view1.findViewById(R.id.tv_payment_type);
        ll_cash_amount = view1.findViewById(R.id.ll_cash_amount);
        ed_cash_amount = view1.findViewById(R.id.edt_cash_amount);
        rl_cheque_parts = view1.findViewById(R.id.rl_cheque_parts);
        String payment_type = tv_payment_types.getText().toString();
        paymentTypeSelectedPosition = 0;
        if (!TextUtils.isEmpty(payment_type)) {
            PopUpValues pv = new PopUpValues();
            pv.setName(payment_type);
            paymentTypeSelectedPosition = payment_typelist.indexOf(pv);
        }
        if (paymentTypeSelectedPosition == -1){
            paymentTypeSelectedPosition = 0;
        }

        new CustomPopupListDialog(getActivity(), "payment_typelist",
                paymentOptionSelectedPosition, payment_typelist, this, false, getString(R.string.payment_options)).show();
    }

    private void openDateTimePicker(){
        // The picker opens on the date currently held in calendar.
        dialog = new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setCancelable(true);
        try {
            minCalendar.setTime(new Date());
        } catch (Exception ex) {
            minCalendar.setTime(new Date());
        }
        // The minimum date is set 10000 ms (10 seconds) before now, so the current day stays
        // inside the allowed range when the picker compares against its minimum.
        dialog.getDatePicker().setMinDate(minCalendar.getTime().getTime() - 10000);

        maxCalendar.setTime(new Date());
        // The maximum is one calendar month after today. For example, a date of the 15th allows
        // picking up to the 15th of the next month.
        maxCalendar.add(Calendar.MONTH, 1);
        minCalendar.setTime(new Date());
        // The minimum is recomputed from a fresh now after the maximum is set, so both bounds come
        // from nearly the same instant.
        dialog.getDatePicker().setMinDate(minCalendar.getTime().getTime() - 10000);
        dialog.getDatePicker().setMaxDate(maxCalendar.getTime().getTime());
        dialog.show();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one snackbar is shown.
     * The order decides which message the user sees. As a side effect, the method recolors the
     * receipt fields and writes the built invoice list into submitAmcData.
     */
    private boolean isAllValidationPass() {

        if (TextUtils.isEmpty(etCallId.getText().toString().trim())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.call_Id_error), ColorUtil.getInstance().getC11());
            return false;
        } else if (TextUtils.isEmpty(tvCustCode.getText().toString().trim())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.customer_code_error), ColorUtil.getInstance().getC11());
            return false;
        } else if (TextUtils.isEmpty(etNoOfBathroom.getText().toString().trim())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.bathroom_error), ColorUtil.getInstance().getC11());
            return false;
        } else if (TextUtils.isEmpty(tvAmcType.getText().toString().trim())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.amc_error), ColorUtil.getInstance().getC11());
            return false;
        } else if (TextUtils.isEmpty(tvAmcType.getText().toString().trim())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.amc_error), ColorUtil.getInstance().getC11());
            return false;
        } else if (TextUtils.isEmpty(tvCustType.getText().toString().trim())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.cutomer_type_error), ColorUtil.getInstance().getC11());
            return false;
        }

        // Every bathroom needs a location, area, scheme and amount, and every product in it needs
        // a SKU. The first bathroom missing any of these stops validation.
        for (int i = 0; i < submitAmcData.getBathroomDetails().size(); i++) {

            if (TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getLocation())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.bathroom_location_error), ColorUtil.getInstance().getC11());
                return false;
            }
            if (TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getArea())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.bathroom_area), ColorUtil.getInstance().getC11());
                return false;
            }
            if (TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getScheme())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.scheme_error), ColorUtil.getInstance().getC11());
                return false;
            }
            if (TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getAmount())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.click_tex_breackup), ColorUtil.getInstance().getC11());
                return false;
            }
            // The SKU message is formatted with the configured product label.
            for (int productIndex = 0; productIndex < submitAmcData.getBathroomDetails().get(i).getAmcProductDetails().size(); productIndex++) {
                if (TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getAmcProductDetails().get(productIndex).getSku())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.sku_selection_error), AppConfig.getInstance().getProduct()), ColorUtil.getInstance().getC11());
                    return false;
                }
            }
        }
        ArrayList<collectionReceiptsDTO> list = new ArrayList<>();
        // Each child of llReceiptSource is one receipt row. Each row becomes one
        // collectionReceiptsDTO, and every row must have a payment type chosen.
        for (int i = 0; i < llReceiptSource.getChildCount(); i++) {
            View view = llReceiptSource.getChildAt(i);
            collectionReceiptsDTO collectionReceiptsDTO = new collectionReceiptsDTO();
            EditText edt_receipt_no = view.findViewById(R.id.edt_receipt_no);
            edt_receipt_no.setTextColor(ColorUtil.getInstance().getC7());
            String receipt_no = edt_receipt_no.getText().toString();
            TextView tv_receipt_source = view.findViewById(R.id.tv_receipt_source);
            tv_receipt_source.setTextColor(ColorUtil.getInstance().getC7());
            String receipt_source = tv_receipt_source.getText().toString();
            collectionReceiptsDTO.setReceiptNumber(receipt_no);
            TextView tv_payment_type = view.findViewById(R.id.tv_payment_type);
            tv_payment_type.setTextColor(ColorUtil.getInstance().getC7());
            String payment_type = tv_payment_type.getText().toString();
            if (TextUtils.isEmpty(payment_type)) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_payment_type), ColorUtil.getInstance().getC11());
                return false;
            }
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(payment_type);
            int index = payment_typelist.indexOf(popUpValues);
            // The stored payment type is the numeric value of the list entry whose name matches
            // the label shown on the row.
            collectionReceiptsDTO.setPaymentType(Integer.parseInt(payment_typelist.get(index).getValue()));
            float cheque_total_amount = 0.0f;
            ArrayList<collectionChequesDTO> collectionChequesDTOS = new ArrayList<>();
            // Types 4 and 7 carry one or more detail rows (cheque or e-wallet); 3 and 5 carry a single amount.
            if (collectionReceiptsDTO.getPaymentType() == Integer.parseInt("4") || collectionReceiptsDTO.getPaymentType() == Integer.parseInt("7")) {
                LinearLayout ll_cheque_detail_parts = view.findViewById(R.id.ll_cheque_detail_parts);
                for (int j = 0; j < ll_cheque_detail_parts.getChildCount(); j++) {
                    View view_c = ll_cheque_detail_parts.getChildAt(j);
                    collectionChequesDTO collectionChequesDTO = new collectionChequesDTO();
                    EditText edt_cheque_no = view_c.findViewById(R.id.edt_cheque_no);
                    collectionChequesDTO.setChequeNumber(edt_cheque_no.getText().toString());
                    edt_cheque_no.setTextColor(ColorUtil.getInstance().getC7());
                    TextView tv_cheque_date = view_c.findViewById(R.id.tv_cheque_date);
                    collectionChequesDTO.setDate(tv_cheque_date.getText().toString());
                    tv_cheque_date.setTextColor(ColorUtil.getInstance().getC7());
                    TextView tv_bank_name = view_c.findViewById(R.id.tv_bank_name);
                    if (collectionReceiptsDTO.getPaymentType() == Integer.parseInt("4")) {
                        collectionChequesDTO.setBankName(tv_bank_name.getText().toString());
                    } else {
                        // The e-wallet id is the text between the first "(" and the first ")" of
                        // the selected label. For example, "Wallet (12)" gives "12". The label
                        // must contain both brackets with "(" first, or substring throws.
                        collectionChequesDTO.seteWalletId(tv_bank_name.getText().toString().substring(tv_bank_name.getText().toString().indexOf("(")+1, tv_bank_name.getText().toString().indexOf(")")));
                    }
                    tv_bank_name.setTextColor(ColorUtil.getInstance().getC7());
                    EditText edt_cheque_amount = view_c.findViewById(R.id.edt_cheque_amount);
                    if (!TextUtils.isEmpty(edt_cheque_amount.getText().toString().trim()))
                        collectionChequesDTO.setAmount(Float.parseFloat(edt_cheque_amount.getText().toString().trim()));
                    edt_cheque_amount.setTextColor(ColorUtil.getInstance().getC7());
                    ((TextView) view_c.findViewById(R.id.cn)).setTextColor(ColorUtil.getInstance().getC4());
                    ((TextView) view_c.findViewById(R.id.d)).setTextColor(ColorUtil.getInstance().getC4());
                    ((TextView) view_c.findViewById(R.id.bn)).setTextColor(ColorUtil.getInstance().getC4());
                    ((TextView) view_c.findViewById(R.id.a)).setTextColor(ColorUtil.getInstance().getC4());
                    // Cheque rows (type 4) need a cheque number and a bank. E-wallet rows (type 7)
                    // use the same field as a reference number and need a wallet id instead.
                    if (TextUtils.isEmpty(collectionChequesDTO.getChequeNumber()) && collectionReceiptsDTO.getPaymentType() == Integer.parseInt("4")) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_cheque_detail), ColorUtil.getInstance().getC11());
                        return false;
                    }
                    if (TextUtils.isEmpty(collectionChequesDTO.getChequeNumber()) && collectionReceiptsDTO.getPaymentType() == Integer.parseInt("7")) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_refrence_detail), ColorUtil.getInstance().getC11());
                        return false;
                    }
                    // Every detail row needs a date, whatever its payment type.
                    if (TextUtils.isEmpty(collectionChequesDTO.getDate())) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.expanse_date_error), ColorUtil.getInstance().getC11());
                        return false;
                    }
                    if (TextUtils.isEmpty(collectionChequesDTO.getBankName()) && collectionReceiptsDTO.getPaymentType() == Integer.parseInt("4")) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.bank_error), ColorUtil.getInstance().getC11());
                        return false;
                    }
                    if (TextUtils.isEmpty(collectionChequesDTO.geteWalletId()) && collectionReceiptsDTO.getPaymentType() == Integer.parseInt("7")) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.ewallet_type_error), ColorUtil.getInstance().getC11());
                        return false;
                    }

                    // The amount is still at its default here when the field was blank, because it
                    // is only set when the trimmed text is non-empty. A blank amount is therefore
                    // reported as zero.
                    if (collectionChequesDTO.getAmount() == 0) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                        return false;
                    }
                    try {
                        // This re-parses the untrimmed text. Input with surrounding spaces, or any
                        // input that could not be parsed, ends in the error message instead of
                        // being accepted.
                        collectionChequesDTO.setAmount(Float.parseFloat(edt_cheque_amount.getText().toString()));
                    } catch (NumberFormatException npe) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                        return false;
                    }
                    // cheque_total_amount sums every detail row of this receipt. For example, rows
                    // of 200 and 300 give 500.
                    cheque_total_amount = cheque_total_amount + collectionChequesDTO.getAmount();
                    collectionChequesDTOS.add(collectionChequesDTO);
                }
            } else if (collectionReceiptsDTO.getPaymentType() == Integer.parseInt("3") ||
                    collectionReceiptsDTO.getPaymentType() == Integer.parseInt("5")) {
                // Single-amount types produce exactly one detail entry, so the receipt total
                // equals that amount.
                collectionChequesDTO collectionChequesDTO = new collectionChequesDTO();
                EditText edt_cash_amount = view.findViewById(R.id.edt_cash_amount);
                edt_cash_amount.setTextColor(ColorUtil.getInstance().getC7());
                try {
                    if (TextUtils.isEmpty(edt_cash_amount.getText().toString())) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                        return false;
                    }
                    // For a single-amount payment, the entered amount must exactly equal the
                    // displayed total AMC cost. For example, "500" against "500.0" passes because
                    // both parse to the same float. A non-numeric total text lands in the catch
                    // below.
                    if (!(Float.parseFloat(edt_cash_amount.getText().toString()) == Float.parseFloat(tvTotalAmcCost.getText().toString()))) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.total_amount_error), ColorUtil.getInstance().getC11());
                        return false;
                    }
                    collectionChequesDTO.setAmount(Float.parseFloat(edt_cash_amount.getText().toString()));
                } catch (NumberFormatException npe) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                    return false;
                }
                if (collectionChequesDTO.getAmount() == 0) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                    return false;
                }
                cheque_total_amount = cheque_total_amount + collectionChequesDTO.getAmount();
                collectionChequesDTOS.add(collectionChequesDTO);
            }
            // Payment types other than 3, 4, 5 and 7 get an empty detail list and a total of 0.
            collectionReceiptsDTO.setPaymentDetail(collectionChequesDTOS);
            collectionReceiptsDTO.setTotalAmount(cheque_total_amount);
            list.add(collectionReceiptsDTO);
        }
        // The invoice list is stored only after every receipt row has passed. A failure in any row
        // leaves the previous invoice details unchanged.
        submitAmcData.setInvoiceDetails(list);
        float totalInvoice = 0.0f;
        for (int i = 0; i < submitAmcData.getInvoiceDetails().size(); i++) {
            totalInvoice = totalInvoice + submitAmcData.getInvoiceDetails().get(i).getTotalAmount();
        }
        // The summed receipt totals must equal the total AMC cost only when isAmcPurchased is "Y".
        // The comparison is exact float equality, so 99.99 against 100.0 fails. This also throws
        // if isAmcPurchased is null.
        if (totalInvoice != submitAmcData.getTotalAmcCost() && isAmcPurchased.equals("Y")) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.total_amount_error), ColorUtil.getInstance().getC11());
            return false;
        }
        // The discount is compared only when both it and the payable total are non-blank. A
        // discount greater than the payable total is rejected, while an equal discount is allowed.
        if (!TextUtils.isEmpty(edDiscount.getText().toString()) && !TextUtils.isEmpty(edDiscount.getText().toString().trim()) &&
        !TextUtils.isEmpty(tvTotalpayCost.getText().toString()) && !TextUtils.isEmpty(tvTotalpayCost.getText().toString().trim())) {
            if (Float.parseFloat(edDiscount.getText().toString()) > Float.parseFloat(tvTotalpayCost.getText().toString())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.discount_error), ColorUtil.getInstance().getC11());
                return false;
            }
        }
        // A customer signature is required before the later date check runs.
        if (signaturePad.isEmpty()) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.signature_error), ColorUtil.getInstance().getC11());
            return false;
        }
        // Both the AMC start date and end date must be set. A missing one of either shows the
        // start-date message.
        if (TextUtils.isEmpty(submitAmcData.getAmcStartDate()) || TextUtils.isEmpty(submitAmcData.getAmcEndDate())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.amc_start_date_error), ColorUtil.getInstance().getC11());
            return false;
        }
        return true;
    }

}
