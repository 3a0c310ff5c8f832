/*
 * Shows payment details for collection calls as a RecyclerView list, with one row per
 * collectionListTable entry. onCreateViewHolder inflates the call_for_collection_adapter row, and
 * the view holder looks up its views and colors them once. onBindViewHolder then fills in the call
 * ID and five amounts from the entry at the bound position. An empty amount is shown as zero after
 * the rupees prefix, and the row checkbox is always hidden. The list is read by reference, so
 * changes to it appear only after the owner notifies the adapter.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;

import fenraDor.collectionListTable;

import java.util.ArrayList;
import java.util.List;

public class CallsForPaymentDatailsActivityAdapter extends RecyclerView.Adapter<CallsForPaymentDatailsActivityAdapter.CallsForPaymentDatailsActivityViewHolder> {
    /**
     * Held by reference from the constructor. getItemCount and onBindViewHolder read it directly,
     * so it must not be null.
     */
    private List<collectionListTable> callForCollectionList = new ArrayList<>();
    private Context context;

    /**
     * Keeps the given list and context. The context is used only to read the rupees string during
     * binding.
     */
    public CallsForPaymentDatailsActivityAdapter(List<collectionListTable> callForCollectionList, Context context) {
        this.callForCollectionList = callForCollectionList;
        this.context = context;
    }



    @Override
    public CallsForPaymentDatailsActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.call_for_collection_adapter, parent, false);
        return new CallsForPaymentDatailsActivityViewHolder(view);

    }

    /**
     * Holders are recycled, so every text field is set on each bind, including when the data is
     * empty. Without the else branches, a recycled row would keep the amounts of the row it showed
     * before.
     */
    @Override
    public void onBindViewHolder(CallsForPaymentDatailsActivityViewHolder holder, final int position) {
        // The row layout has a checkbox that this list never shows. It is hidden on every bind, so
        // recycled holders stay consistent.
        holder.iv_checkBox.setVisibility(View.GONE);
        final collectionListTable table = callForCollectionList.get(position);
        // TextUtils.isEmpty treats null and "" alike, so both take the zero branch. An advance of
        // "250" shows the rupees string followed by 250, while a missing advance shows it followed
        // by 0.
        if (!TextUtils.isEmpty(table.getAdvance())) {

            holder.tv_advanceValue.setText(context.getString(R.string.rupees) + table.getAdvance());
        } else {
            holder.tv_advanceValue.setText(context.getString(R.string.rupees) + "0");
        }
        // A leading space and a hash mark go before the ID, so call ID 1024 reads " #1024".
        holder.tv_callIDValue.setText(" #" + table.getCallId());
        if (!TextUtils.isEmpty(table.getPartCharge())) {
            holder.tv_partsChargeValue.setText(context.getString(R.string.rupees) + table.getPartCharge());
        } else {
            holder.tv_partsChargeValue.setText(context.getString(R.string.rupees) + "0");
        }
        if (!TextUtils.isEmpty(table.getServiceCharge())) {
            holder.tv_servicechargeValue.setText(context.getString(R.string.rupees) + table.getServiceCharge());
        } else {
            holder.tv_servicechargeValue.setText(context.getString(R.string.rupees) + "0");
        }
        if (!TextUtils.isEmpty(table.getOtherCharge())) {
            holder.tv_otherchargeValue.setText(context.getString(R.string.rupees) + table.getOtherCharge());
        } else {
            holder.tv_otherchargeValue.setText(context.getString(R.string.rupees) + "0");
        }
        // The total is shown as stored and is not summed from the charges above.
        if (!TextUtils.isEmpty(table.getTotalAmount())) {
            holder.tv_totalAmountValue.setText(context.getString(R.string.rupees) + table.getTotalAmount());
        } else {
            holder.tv_totalAmountValue.setText(context.getString(R.string.rupees) + "0");
        }

    }



    @Override
    public int getItemCount() {
        return callForCollectionList.size();
    }


    /**
     * Caches the row's views once per inflated row and applies theme colors at that point, so
     * recycled rows keep those colors. A color change made after a holder exists reaches only
     * holders created later.
     */
    class CallsForPaymentDatailsActivityViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_callIDValue, tv_partsChargeValue, tv_otherchargeValue, tv_totalAmountValue, tv_servicechargeValue, tv_advanceValue;
        public LinearLayout ll_views, ll_callid, ll_partcharge, ll_servicecharge, ll_collected, ll_othercharge, ll_totalcharge;
        public ImageView iv_checkBox;
        public View view_adapter;

        public CallsForPaymentDatailsActivityViewHolder(View view) {
            super(view);

            tv_callIDValue = (TextView) view.findViewById(R.id.tv_callIDValue);
            tv_partsChargeValue = (TextView) view.findViewById(R.id.tv_partsChargeValue);
            tv_otherchargeValue = (TextView) view.findViewById(R.id.tv_otherchargeValue);
            tv_totalAmountValue = (TextView) view.findViewById(R.id.tv_totalAmountValue);
            ll_views = (LinearLayout) view.findViewById(R.id.ll_views);
            ll_callid = (LinearLayout) view.findViewById(R.id.ll_callid);
            ll_partcharge = (LinearLayout) view.findViewById(R.id.ll_partcharge);
            ll_servicecharge = (LinearLayout) view.findViewById(R.id.ll_servicecharge);
            ll_collected = (LinearLayout) view.findViewById(R.id.ll_collected);
            ll_othercharge = (LinearLayout) view.findViewById(R.id.ll_othercharge);
            ll_totalcharge = (LinearLayout) view.findViewById(R.id.ll_totalcharge);
            iv_checkBox = (ImageView) view.findViewById(R.id.iv_checkBox);
            tv_servicechargeValue = (TextView) view.findViewById(R.id.tv_servicechargeValue);
            tv_advanceValue = (TextView) view.findViewById(R.id.tv_advanceValue);

            view_adapter =  view.findViewById(R.id.view_adapter);


            // Value fields get one theme color and the label fields below get another. Each color
            // is read from the ColorUtil singleton at the time of the call.
            tv_callIDValue.setTextColor(ColorUtil.getInstance().getC5());
            tv_partsChargeValue.setTextColor(ColorUtil.getInstance().getC5());
            tv_otherchargeValue.setTextColor(ColorUtil.getInstance().getC5());
            tv_totalAmountValue.setTextColor(ColorUtil.getInstance().getC5());
            tv_servicechargeValue.setTextColor(ColorUtil.getInstance().getC5());
            tv_advanceValue.setTextColor(ColorUtil.getInstance().getC5());

            // Labels use the secondary theme color
            ((TextView)view.findViewById(R.id.tv_callID)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView)view.findViewById(R.id.tv_partsCharge)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView)view.findViewById(R.id.tv_othercharge)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView)view.findViewById(R.id.tv_totalAmount)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView)view.findViewById(R.id.tv_servicecharge)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView)view.findViewById(R.id.tv_advance)).setTextColor(ColorUtil.getInstance().getC4());

        }
    }


}
