/*
 * Shows payment history rows, each with a request number, total charge, payment date and time,
 * mode and status, and every value is prefixed by its localized label and " : ". Tapping a row
 * opens PaymentDetailsActivity for that row's request number, with a flag marking the source as
 * payment history. Unlike the other adapters here, it is concrete and takes an ArrayList directly.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.R;
import com.quariren.crm.activity.PaymentDetailsActivity;
import com.quariren.crm.gsonModels.PaymentHistoryModel;

import java.util.ArrayList;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.PaymentViewHolder> {
    private Context context;
    /**
     * Kept by reference; getItemCount calls size() on it without a check, so it must not be null.
     */
    private ArrayList<PaymentHistoryModel.PaymentList> paymentLists;

    public PaymentHistoryAdapter(Context context, ArrayList<PaymentHistoryModel.PaymentList> paymentLists) {
        this.context = context;
        this.paymentLists = paymentLists;
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_history_item, parent, false);
        return new PaymentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder holder, int position) {
        final PaymentHistoryModel.PaymentList paymentList = paymentLists.get(position);

        // Every field uses the same rule: a null or empty value leaves only the label and " : ",
        // so a missing value never prints as "null". For example, an empty request number shows as
        // "<label> : ".
        if (TextUtils.isEmpty(paymentList.getPaymentReqNo())) {
            holder.tv_payment_request_number.setText(context.getString(R.string.payment_req_no) + " : ");
        } else {
            holder.tv_payment_request_number.setText(context.getString(R.string.payment_req_no) + " : "
                    + paymentList.getPaymentReqNo());
        }

        if (TextUtils.isEmpty(paymentList.getTotalCharges()))
            holder.tv_total_charge.setText(context.getString(R.string.total_charge) + " : ");
        else
            holder.tv_total_charge.setText(context.getString(R.string.total_charge) + " : " + paymentList.getTotalCharges());

        if (TextUtils.isEmpty(paymentList.getPaymentDateTime()))
            holder.tv_date_time.setText(context.getString(R.string.datetime_of_payment) + " : ");
        else
            holder.tv_date_time.setText(context.getString(R.string.datetime_of_payment) + " : "
                    + paymentList.getPaymentDateTime());

        if (TextUtils.isEmpty(paymentList.getPaymentModeDesc()))
            holder.tv_payment_mode.setText(context.getString(R.string.payment_mode) + " : ");
        else
            holder.tv_payment_mode.setText(context.getString(R.string.payment_mode) + " : " + paymentList.getPaymentModeDesc());

        if (TextUtils.isEmpty(paymentList.getTxnStatus()))
            holder.tv_payment_status.setText(context.getString(R.string.payment_status) + " : ");
        else
            holder.tv_payment_status.setText(context.getString(R.string.payment_status) + " : "
                    + paymentList.getTxnStatus());

        // A new listener is set on each bind and captures this row's item, so the detail screen
        // gets the request number of the item bound now, which may be null or empty.
        holder.ll_payment_Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra keys must match the ones the receiving activity reads.
                Intent intent = new Intent(context, PaymentDetailsActivity.class);
                intent.putExtra("PAYMENT_REQUEST_NUMBER", paymentList.getPaymentReqNo());
                intent.putExtra("IS_FROM_PAYMENT_HISTORY", true);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return paymentLists.size();
    }

    class PaymentViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date_time, tv_payment_request_number, tv_total_charge, tv_payment_mode,
                tv_payment_status;

        LinearLayout ll_payment_Item;

        /**
         * Looks up the five text views and the tappable container once per holder.
         */
        public PaymentViewHolder(View itemView) {
            super(itemView);

            tv_date_time = (TextView) itemView.findViewById(R.id.tv_date_time);
            tv_payment_request_number = (TextView) itemView.findViewById(R.id.tv_payment_request_number);
            tv_total_charge = (TextView) itemView.findViewById(R.id.tv_total_charge);
            tv_payment_mode = (TextView) itemView.findViewById(R.id.tv_payment_mode);
            tv_payment_status = (TextView) itemView.findViewById(R.id.tv_payment_status);
            ll_payment_Item = (LinearLayout) itemView.findViewById(R.id.ll_payment_Item);
        }
    }
}
