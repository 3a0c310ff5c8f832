/*
 * Lists online payments fetched from the server, optionally filtered by a from date and a to date
 * chosen in date pickers. onActivityCreated reads the company preference, binds the views and
 * requests the list with empty dates. Picking a to date requests the list again for the chosen
 * range. The request goes through ServerRequest with this fragment as listener, and the onSuccess
 * variants update the payment list and notify the adapter. fetchFromServer starts the hosting
 * LoginActivity's spinner, and every callback stops it.
 */
package com.quariren.crm.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.PaymentHistoryAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.PaymentHistoryModel;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentHistoryPage extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener, AppConts, ServerResponseListener {

    private View parentView;
    private RecyclerView rv_paymentlist;
    private TextView tv_from_date, tv_to_date, tv_nolist;
    private LinearLayout ll_from_date, ll_to_date;
    /**
     * The date picked as the from date, with the month zero-based as DatePicker reports it; these
     * values bound the to-date picker.
     */
    private int year, month, day;
    private Calendar calendar;
    /**
     * Holds "START" while the from picker is open and "END" while the to picker is open; onDateSet
     * reads it to decide where the chosen date goes.
     */
    private String tag;
    private PaymentHistoryAdapter paymentHistoryAdapter;
    private CompanyPreference prefrence;
    /**
     * The backing list handed to the adapter in initviews.
     */
    private ArrayList<PaymentHistoryModel.PaymentList> paymentHistoryModels = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.payment_history_fragment, container, false);
        return parentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prefrence = new CompanyPreference(getActivity());
        initviews();
        // Empty strings request the list with no date range.
        fetchFromServer("", "");
    }

    private void initviews() {
        rv_paymentlist = (RecyclerView) parentView.findViewById(R.id.rv_paymentlist);
        paymentHistoryAdapter = new PaymentHistoryAdapter(getActivity(), paymentHistoryModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_paymentlist.setLayoutManager(linearLayoutManager);
        rv_paymentlist.setAdapter(paymentHistoryAdapter);

        tv_nolist = (TextView) parentView.findViewById(R.id.tv_nolist);
        tv_from_date = (TextView) parentView.findViewById(R.id.tv_from_date);
        tv_from_date.setTextColor(ColorUtil.getInstance().getC7());
        tv_to_date = (TextView) parentView.findViewById(R.id.tv_to_date);
        tv_to_date.setTextColor(ColorUtil.getInstance().getC7());
        ll_from_date = (LinearLayout) parentView.findViewById(R.id.ll_from_date);
        ll_to_date = (LinearLayout) parentView.findViewById(R.id.ll_to_date);
        ll_to_date.setOnClickListener(this);
        ll_from_date.setOnClickListener(this);
        calendar = Calendar.getInstance();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_from_date) {
            tag = "START";
            openDateselectDialog(true);
        } else if (id == R.id.ll_to_date) {
            tag = "END";
            openDateselectDialog(false);
        }
    }

    /**
     * The from picker is capped at today. The to picker needs a from date first, otherwise a
     * snackbar asks for one. It then spans from the stored from date to the end of that month, or
     * to today if that month is the current one. Example: a from date of 10 March in an earlier
     * year gives a range of 10 to 31 March, and the 3rd of the current month gives the 3rd to
     * today. Both pickers open on the date held in the calendar field.
     */
    private void openDateselectDialog(Boolean fromDate) {
        DatePickerDialog mDatePicker;
        mDatePicker = new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        mDatePicker.setCancelable(true);
        Calendar c = Calendar.getInstance();
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        if (fromDate) {
            c.setTime(c2.getTime());
            mDatePicker.getDatePicker().setMaxDate(c.getTime().getTime());
            mDatePicker.show();
        } else {
            if (!TextUtils.isEmpty(tv_from_date.getText().toString().trim())) {
                c.setTime(c2.getTime());
                c.set(Calendar.MONTH, month);
                c.set(Calendar.YEAR, year);
                // This local Calendar holds the current date and shadows the field of the same
                // name.
                Calendar calendar = Calendar.getInstance();
                if (calendar.get(Calendar.MONTH) == month && calendar.get(Calendar.YEAR) == year) {
                    c.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                } else {
                    c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                mDatePicker.getDatePicker().setMaxDate(c.getTime().getTime());
                c1.set(Calendar.DAY_OF_MONTH, day);
                c1.set(Calendar.MONTH, month);
                c1.set(Calendar.YEAR, year);
                mDatePicker.getDatePicker().setMinDate(c1.getTime().getTime());
                mDatePicker.show();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.select_fromdate), ColorUtil.getInstance().getC11());
            }

        }
    }

    /**
     * Picking a from date clears the to date, which must then be picked again, and stores the
     * date's parts for the to-picker bounds. Picking a to date sends the request with both dates
     * as formatted by GlobalMethods.getAppointmentDate.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        String date = GlobalMethods.getAppointmentDate(year, month, dayOfMonth, true);
        if (tag.equals("START")) {
            tv_from_date.setText(date);
            tv_to_date.setText("");
            this.month = month;
            this.year = year;
            this.day = dayOfMonth;
        } else if (tag.equals("END")) {
            tv_to_date.setText(date);
            fetchFromServer(tv_from_date.getText().toString().trim(), date);
        }
    }

    /**
     * Builds the JSON body with the user id, auth token and both dates, and returns without
     * sending on a JSON error. With no network, only a snackbar is shown and the spinner is not
     * started. The request goes to the base URL plus "/getOnlinePaymentList", tagged with
     * "PaymentHistory_db_" and the current company's database name.
     */
    private void fetchFromServer(String datefrom, String dateTo) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("userId", prefrence.getUserId());
            requestObj.put("authToken", prefrence.getAuthToken());
            requestObj.put("dateFrom", datefrom);
            requestObj.put("dateTo", dateTo);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            (((LoginActivity) getActivity())).startSppiner();
            new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getOnlinePaymentList", requestObj, "PaymentHistory_db_"
                    + new SharedPreference(getActivity()).getDbOfCurrentCompany(), false, PaymentHistoryModel.class, this, true).executeToServer();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Appends the returned payments to the existing list rather than replacing them. Only a WS
     * state of "1" changes anything.
     */
    @Override
    public void onSuccess(BaseModel response) {
        (((LoginActivity) getActivity())).stopSppiner();
        if (response != null) {
            if (response.getWSState().equals("1")) {
                paymentHistoryModels.addAll(((PaymentHistoryModel) response).getOnlinePaymentList());
                paymentHistoryAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Points the field at the response's list object instead of changing the list the adapter was
     * built with, then notifies the adapter.
     */
    @Override
    public void onSuccess(BaseModel response, int requestType) {
        (((LoginActivity) getActivity())).stopSppiner();
        if (response != null) {
            if (response.getWSState().equals("1")) {
                paymentHistoryModels = ((PaymentHistoryModel) response).getOnlinePaymentList();
                paymentHistoryAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears and refills the list in place, then shows either the list or the no-records text
     * depending on whether any payments came back.
     */
    @Override
    public void onSuccess(BaseModel response, String tag) {
        (((LoginActivity) getActivity())).stopSppiner();
        if (response != null) {
            if (response.getWSState().equals("1")) {
                paymentHistoryModels.clear();
                paymentHistoryModels.addAll(((PaymentHistoryModel) response).getOnlinePaymentList());

                if (paymentHistoryModels.size() > 0) {
                    rv_paymentlist.setVisibility(View.VISIBLE);
                    tv_nolist.setVisibility(View.GONE);
                } else {
                    rv_paymentlist.setVisibility(View.GONE);
                    tv_nolist.setVisibility(View.VISIBLE);
                }
                paymentHistoryAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Errors only stop the spinner; the list keeps its previous contents.
     */
    @Override
    public void onError(String error) {
        (((LoginActivity) getActivity())).stopSppiner();
    }

    @Override
    public void onNetworkError(String errorCode, String tag) {
        (((LoginActivity) getActivity())).stopSppiner();
    }
}
