package com.quariren.crm.fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.gsonModels.AmcResponsemodel;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.TexBreakUpModel;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import java.util.Calendar;
import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

/**
 * AMC entry form. Each bathroom row fetches its own tax breakup from the server, and the rows are
 * totalled into submitAmcData together with the discount and the contract dates.
 */
public class AMCFragment extends Fragment implements View.OnClickListener,AppConts,ListSelectListener, DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener,ImageNameListner,PermissionListener,RemoveImageListner {
    private TextView tv_cheque_dates;
    private String isAmcPurchased;
    private TextView tv_amount;
    private RadioButton radioInvoicing;
    private int yearStart, dayStart, monthStart;
    private String  startDate;
    private TextView tvAmcStartDate, tvAmcEndDate;
    private Calendar startCalender, endDateCalender;
    private EditText tvPeriodInMonth;
    EditText edDiscount;
    private LinearLayout llReceiptSource;
    private TextView tvIgst;
    private TextView tvCgst;
    private TextView tvSgst;
    private LinearLayout llBathroomAndProductDetail;
    private SubmitAmcData submitAmcData;
    private TextView tvTotalAmcCost;
    private TextView tvTotalpayCost;
    private View parentView;
    private AppIconTable appIconTable;

    private void addFormChequesPart(LinearLayout ivView) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.collection_cheques_form_layout, null);
        // formNumber is the child count before this form is added, so forms are numbered 0, 1, 2
        // in order. The same number tags the view, its remove button and its date and bank rows,
        // so a click can find its form.
        int formNumber = ivView.getChildCount();
        view.setTag("receipt_" + ivView.getTag() + "_cheque_" + formNumber);
        View llChequeDate = view.findViewById(R.id.ll_cheque_date);
        llChequeDate.setTag(formNumber);
        View llBankName = view.findViewById(R.id.ll_bank_name);
        llBankName.setTag(formNumber);

        View removeSource = view.findViewById(R.id.remove_form_cheque_part);
        removeSource.setTag("receipt_" + ivView.getTag() + "_cheque_" + formNumber);
        removeSource.setOnClickListener(this);

        // The first cheque form can never be removed. INVISIBLE, unlike GONE, keeps its space so
        // the forms stay aligned.
        if (ivView.getChildCount() == 0)
            removeSource.setVisibility(View.INVISIBLE);

        EditText edtChequeAmount = view.findViewById(R.id.edt_cheque_amount);
        // The cheque amount is fixed to the current AMC total and cannot be edited.
        edtChequeAmount.setText(String.valueOf(submitAmcData.getTotalAmcCost()));
        edtChequeAmount.setEnabled(false);
        llChequeDate.setOnClickListener(this);
        llBankName.setOnClickListener(this);
        Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into((ImageView) view.findViewById(R.id.check_date));
        ivView.addView(view);
    }

    private void updateTotalCost() {
        try{
            // Receipt views are rebuilt from scratch on every recalculation, and invoicing is
            // forced back on. Any receipt entry the user made is discarded whenever a tax breakup
            // arrives.
            llReceiptSource.removeAllViews();
            inflateReceiptView();
            radioInvoicing.setChecked(true);
            isAmcPurchased= "Y";


        float totalCost = 0;
        float totalCgst = 0;
        float totalSgst = 0;
        float totalIgst = 0;
        for (int i = 0; i < submitAmcData.getBathroomDetails().size(); i++) {
            String contractCst = submitAmcData.getBathroomDetails().get(i).getBathroomCost();
            String amount = submitAmcData.getBathroomDetails().get(i).getAmount().trim();
            String sgst = !TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getSgstAmount()) ? submitAmcData.getBathroomDetails().get(i).getSgstAmount().trim() : "";
            String cgst = !TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getCgstAmount()) ? submitAmcData.getBathroomDetails().get(i).getCgstAmount().trim() : "";
            String igst = !TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getIgstAmount()) ? submitAmcData.getBathroomDetails().get(i).getIgstAmount().trim() : "";

            if (!TextUtils.isEmpty(amount))
                totalCost += Float.parseFloat(amount);
            // Parsed only to validate the value; the result is not used
            if (!TextUtils.isEmpty(contractCst))
                Float.parseFloat(contractCst);
            if (!TextUtils.isEmpty(sgst))
                totalSgst += Float.parseFloat(sgst);
            if (!TextUtils.isEmpty(cgst))
                totalCgst += Float.parseFloat(cgst);
            if (!TextUtils.isEmpty(igst))
                totalIgst += Float.parseFloat(igst);
        }
        // The payable total is shown before the discount is taken off. tvTotalAmcCost below shows
        // the discounted figure. With amounts 100 and 250.5 and a discount of 50, this shows 350.5
        // and the AMC total shows 300.5.
        tvTotalpayCost.setText(totalCost+"");

         if(!TextUtils.isEmpty(edDiscount.getText().toString()) && !TextUtils.isEmpty(edDiscount.getText().toString().trim())){
                totalCost=totalCost-Float.parseFloat(edDiscount.getText().toString().trim());
                submitAmcData.setDiscount(Float.parseFloat(edDiscount.getText().toString().trim()));
            }else
                submitAmcData.setDiscount(0);

        // Tax percentages come from the first row only, so all rows are assumed to share one rate.
        // An empty bathroom list throws here, and the outer catch swallows it with no totals
        // stored.
        String cgstPer = submitAmcData.getBathroomDetails().get(0).getCgstPer();
        String sgstPer = submitAmcData.getBathroomDetails().get(0).getSgstPer();
        String igstPer = submitAmcData.getBathroomDetails().get(0).getIgstPer();
        submitAmcData.setTotalAmcCost(totalCost);
        submitAmcData.setTotalCgst(totalCgst);
        submitAmcData.setTotalSgst(totalSgst);
        submitAmcData.setTotalIgst(totalIgst);
        submitAmcData.setTotalSgstPer(sgstPer);
        submitAmcData.setTotalIgstPer(igstPer);
        submitAmcData.setTotalCgstPer(cgstPer);

        // Any positive IGST total means only the IGST line is updated. Otherwise only the SGST and
        // CGST lines are updated.
        if (totalIgst > 0) {
            tvIgst.setText(totalIgst + " (" + igstPer + "%)");
        } else {
            tvSgst.setText(totalSgst + " (" + sgstPer + "%)");
            tvCgst.setText(totalCgst + " (" + cgstPer + "%)");
        }
        tvTotalAmcCost.setText(totalCost+"");


        }catch (Exception e){

        }

    }



    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        String date = GlobalMethods.getAppointmentDate(year, month, dayOfMonth, true);
        // startDate names which field opened the picker. Any value other than these two makes the
        // picked date do nothing.
        if (startDate.equalsIgnoreCase("setStartDate")) {
            yearStart = year;
            monthStart = month;
            dayStart = dayOfMonth;
            tvAmcStartDate.setText(date);
            Calendar c = Calendar.getInstance();
            // Calendar is lenient here: month + 12 rolls into the next year and day - 1 rolls back
            // across a month boundary. Starting on the 15th gives an end on the 14th of the same
            // month a year later; starting on the 1st gives the last day of the previous month a
            // year later.
            c.set(yearStart, monthStart + 12, dayStart - 1);
            String enddate = GlobalMethods.getAppointmentDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true);
            tvAmcEndDate.setText(enddate);
            // Unlike the displayed end date, this calendar keeps the full day (no - 1), so the
            // span counted from startCalender is a whole twelve months rather than eleven months
            // and some days.
            endDateCalender.set(yearStart, monthStart + 12, dayStart);
            submitAmcData.setAmcEndDate(enddate);
            startCalender.set(yearStart, monthStart, dayStart);
            submitAmcData.setAmcStartDate(date);
        } else if (startDate.equalsIgnoreCase("setCheckdate")) {
            tv_cheque_dates.setText(date);
        }
    }




    private void setMonths(int year, int month, int day) {
        int monthCount = 0;
        try {


            DateTime start = new DateTime().withDate(startCalender.get(Calendar.YEAR), startCalender.get(Calendar.MONTH), startCalender.get(Calendar.DAY_OF_MONTH));
            DateTime end = new DateTime().withDate(endDateCalender.get(Calendar.YEAR), endDateCalender.get(Calendar.MONTH), endDateCalender.get(Calendar.DAY_OF_MONTH));

            // Counts whole months only; leftover days are dropped, so a span one day short of a
            // month counts as 0.
            Period period = new Period(start, end, PeriodType.months().withDaysRemoved());
            monthCount = period.getMonths();

            tvPeriodInMonth.setText(monthCount + "");
        } catch (Exception e) {
            tvPeriodInMonth.setText(monthCount + "");

        }
    }


    @Override
    public void onSuccess(BaseModel jsonObject) {
        // Assumes the host activity is a LoginActivity. Any other host throws a
        // ClassCastException.
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();

    }

    @Override
    public void onSuccess(BaseModel jsonObject, String tag) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
        // Only a WSState of "1" updates the row. Other states just stop the spinner.
        if (jsonObject.getWSState().equalsIgnoreCase("1")) {
            // The tag holds the row index, optionally followed by a "_db_" suffix
            if (tag.contains("_db_")) {
                int tagIndex = tag.indexOf("_db_");
                tag = tag.substring(0, tagIndex);
            }
            TexBreakUpModel texBreakUpModel = (TexBreakUpModel) jsonObject;

            if (texBreakUpModel != null) {

                LinearLayout linearLayout = (LinearLayout) llBathroomAndProductDetail.getChildAt(Integer.parseInt(tag.trim()));
                TextView amount = linearLayout.findViewById(R.id.amount);
                TextView contractCost = linearLayout.findViewById(R.id.contract_cost);
                TextView getTexBreakup = linearLayout.findViewById(R.id.get_tex_breakup);
                LinearLayout llContractCost = linearLayout.findViewById(R.id.ll_contract_cost);
                LinearLayout llAmount = linearLayout.findViewById(R.id.ll_amount);
                getTexBreakup.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                contractCost.setVisibility(View.VISIBLE);
                llAmount.setVisibility(View.GONE);
                llContractCost.setVisibility(View.VISIBLE);

                TextView tvAmcCost = linearLayout.findViewById(R.id.tv_amc_cost);
                tv_amount = linearLayout.findViewById(R.id.tv_amount);
                TextView tvContractCost = linearLayout.findViewById(R.id.tv_contract_cost);
                double cost = 0;
                tvContractCost.setText(texBreakUpModel.getAmount().toString().trim());
                submitAmcData.getBathroomDetails().get(Integer.parseInt(tag.trim())).setContractCost(texBreakUpModel.getAmount()+"");
                // A non-empty IGST amount selects the IGST display. Otherwise CGST and SGST are
                // shown and stored, and the IGST fields are left as they were.
                if (!TextUtils.isEmpty(texBreakUpModel.getIgstAmount())) {
                    TextView igst = linearLayout.findViewById(R.id.igst);
                    LinearLayout llIgst = linearLayout.findViewById(R.id.ll_igst);
                    TextView tvIgst = linearLayout.findViewById(R.id.tv_igst);
                    igst.setVisibility(View.VISIBLE);
                    llIgst.setVisibility(View.VISIBLE);
                    cost = Double.parseDouble(texBreakUpModel.getAmount().toString().trim());
                    tvIgst.setText(texBreakUpModel.getIgstAmount().toString() + " (" + texBreakUpModel.getIgstPer().toString() + "%)");
                    submitAmcData.getBathroomDetails().get(Integer.parseInt(tag.trim())).setIgstAmount(texBreakUpModel.getIgstAmount()+"");
                    submitAmcData.getBathroomDetails().get(Integer.parseInt(tag.trim())).setIgstPer(texBreakUpModel.getIgstPer()+"");
                } else {
                    TextView cgst = linearLayout.findViewById(R.id.cgst);
                    TextView sgst = linearLayout.findViewById(R.id.sgst);
                    LinearLayout llCgst = linearLayout.findViewById(R.id.ll_cgst);
                    LinearLayout llSgst = linearLayout.findViewById(R.id.ll_sgst);
                    TextView tvCgst = linearLayout.findViewById(R.id.tv_cgst);
                    TextView tvSgst = linearLayout.findViewById(R.id.tv_sgst);
                    cgst.setVisibility(View.VISIBLE);
                    llCgst.setVisibility(View.VISIBLE);
                    sgst.setVisibility(View.VISIBLE);
                    llSgst.setVisibility(View.VISIBLE);
                    cost = Double.parseDouble(texBreakUpModel.getAmount().toString().trim());
                    tvCgst.setText(texBreakUpModel.getCgstAmount().toString() + " (" + texBreakUpModel.getCgstPer().toString() + "%)");
                    tvSgst.setText(texBreakUpModel.getSgstAmount().toString() + " (" + texBreakUpModel.getSgstPer().toString() + "%)");
                    submitAmcData.getBathroomDetails().get(Integer.parseInt(tag.trim())).setCgstAmount(texBreakUpModel.getCgstAmount()+"");
                    submitAmcData.getBathroomDetails().get(Integer.parseInt(tag.trim())).setSgstAmount(texBreakUpModel.getSgstAmount()+"");
                    submitAmcData.getBathroomDetails().get(Integer.parseInt(tag.trim())).setCgstPer(texBreakUpModel.getCgstPer()+"");
                    submitAmcData.getBathroomDetails().get(Integer.parseInt(tag.trim())).setSgstPer(texBreakUpModel.getSgstPer()+"");

                }

                // The row's payable amount becomes the breakup's base amount. updateTotalCost then
                // sums these amounts and the stored tax amounts across all rows.
                tv_amount.setText(String.valueOf(cost));
                submitAmcData.getBathroomDetails().get(Integer.parseInt(tag.trim())).setAmount(cost+"");
                updateTotalCost();
            }
        }


    }

    private void confirmDialog(AmcResponsemodel jsonObject) {
        // getString and the dialog need an attached fragment. A response arriving after detach is
        // ignored.
        if (!isAdded())
            return;
        // A contract number gets a blocking confirmation first. Without one, the message is shown
        // straight away.
        if (!TextUtils.isEmpty(jsonObject.getContractNumber())) {


           AlertDialog dialog= new AlertDialog.Builder(getActivity())
                   .setTitle(getString(R.string.alert))
                   .setCancelable(false)
                   .setMessage(String.format(getString(R.string.contract_no), jsonObject.getContractNumber()))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                            // The 2000 ms delay lets the snackbar be seen before the screen is
                            // popped. The activity is checked again because the fragment may have
                            // detached during the wait.
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (getActivity() != null)
                                            getActivity().getSupportFragmentManager().popBackStackImmediate();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 2000);
                        }
                    }).show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (getActivity() != null)
                            getActivity().getSupportFragmentManager().popBackStackImmediate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 2000);

        }
    }


}
