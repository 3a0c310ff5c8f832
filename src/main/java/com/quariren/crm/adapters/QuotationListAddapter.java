/*
 * Shows AMC quotation rows in a RecyclerView. The same customer name, mobile and area, given once
 * to the constructor, appear on every row, beside each quotation's customer code, contract number
 * and AMC start and end dates. A tap on a row's ll_views container passes that row's quotation to
 * onListSelecion, which a subclass must implement to handle the selection.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.R;
import com.quariren.crm.gsonModels.QuotationListModel;

import java.util.ArrayList;

public abstract class QuotationListAddapter extends RecyclerView.Adapter<QuotationListAddapter.QuotationListViewHolder> {

    private ArrayList<QuotationListModel.AMCQuotationList> quotationLists;
    private Context context;
    /**
     * Fixed for the adapter's lifetime and written onto every row, not read from the quotation
     * entries.
     */
    private String name = "", mobile = "", area = "";

    public QuotationListAddapter(ArrayList<QuotationListModel.AMCQuotationList> quotationLists, Context context, String name, String mobile, String area) {
        this.quotationLists = quotationLists;
        this.context = context;
        this.name = name;
        this.mobile = mobile;
        this.area = area;
    }

    @Override
    public QuotationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quotation_list, parent, false);
        return new QuotationListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuotationListViewHolder holder, int position) {
        // A null entry skips all binding, so a recycled holder keeps the text and click handler
        // from whatever row it showed before.
        final QuotationListModel.AMCQuotationList quotationList = quotationLists.get(position);
        if (quotationList != null) {
            holder.tv_customerName.setText(name);
            holder.tv_customerMobile.setText(mobile);
            holder.tv_area.setText(area);
            holder.tv_code.setText(quotationList.getCustomerCode());
            holder.tv_contract_no.setText(quotationList.getContractNumber());
            holder.tv_amc_start_date.setText(quotationList.getAmcStartDate());
            holder.tv_amc_end_date.setText(quotationList.getAmcEndDate());

            // A fresh listener is set on each bind, so a recycled holder always reports the
            // quotation it currently shows.
            holder.ll_views.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onListSelecion(quotationList);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives.
        if (quotationLists != null) {
            return quotationLists.size();
        }

        return 0;
    }

    /**
     * Called with the tapped row's quotation object itself, not its position.
     */
    public abstract void onListSelecion(QuotationListModel.AMCQuotationList quotationList);

    class QuotationListViewHolder extends RecyclerView.ViewHolder {
        /**
         * tv_amcId is looked up here but not written in onBindViewHolder.
         */
        TextView tv_customerName, tv_customerMobile, tv_area, tv_code, tv_amcId, tv_contract_no, tv_amc_start_date, tv_amc_end_date;
        LinearLayout ll_views;

        public QuotationListViewHolder(View itemView) {
            super(itemView);
            tv_customerName = (TextView) itemView.findViewById(R.id.tv_customerName);
            tv_customerMobile = (TextView) itemView.findViewById(R.id.tv_customerMobile);
            tv_area = (TextView) itemView.findViewById(R.id.tv_area);
            tv_code = (TextView) itemView.findViewById(R.id.tv_code);
            tv_amcId = (TextView) itemView.findViewById(R.id.tv_amcId);
            tv_contract_no = (TextView) itemView.findViewById(R.id.tv_contract_no);
            tv_amc_start_date = (TextView) itemView.findViewById(R.id.tv_amc_start_date);
            tv_amc_end_date = (TextView) itemView.findViewById(R.id.tv_amc_end_date);
            ll_views = (LinearLayout) itemView.findViewById(R.id.ll_views);
        }
    }
}
