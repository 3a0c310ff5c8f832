/*
 * Shows sales quotation rows in a RecyclerView. The same customer name, mobile and area, passed
 * once to the constructor, appear on every row. Each row adds its own customer code, sales id,
 * invoice number, invoice date and total amount. A tap on a row's ll_views container passes that
 * row's quotation object to onListSelecion, which a subclass must implement.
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
import com.quariren.crm.gsonModels.QuotationSalesListModel;

import java.util.ArrayList;

public abstract class SalesQuotationListAddapter extends RecyclerView.Adapter<SalesQuotationListAddapter.SalesQuotationListViewHolder> {

    private ArrayList<QuotationSalesListModel.SalesQuotationList> quotationLists;
    private Context context;
    /**
     * Fixed for the adapter's lifetime and written onto every row, not read from the quotation
     * entries.
     */
    private String name = "", mobile = "", area = "";

    public SalesQuotationListAddapter(ArrayList<QuotationSalesListModel.SalesQuotationList> quotationLists, Context context, String name, String mobile, String area) {
        this.quotationLists = quotationLists;
        this.context = context;
        this.name = name;
        this.mobile = mobile;
        this.area = area;
    }

    @Override
    public SalesQuotationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sales_quotation_list, parent, false);
        return new SalesQuotationListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SalesQuotationListViewHolder holder, int position) {
        // A null entry skips all binding, so a recycled holder keeps the text and click handler it
        // showed for an earlier row.
        final QuotationSalesListModel.SalesQuotationList quotationList = quotationLists.get(position);
        if (quotationList != null) {
            holder.tv_customerName.setText(name);
            holder.tv_customerMobile.setText(mobile);
            holder.tv_area.setText(area);
            holder.tv_code.setText(quotationList.getCustomerCode());
            // Values from the quotation are passed straight to setText, so any conversion to
            // display text happens in the model's getters.
            holder.tv_salesId.setText(quotationList.getSalesId());
            holder.tv_invoice_no.setText(quotationList.getInvoiceNo());
            holder.tv_invoice_date.setText(quotationList.getInvoiceDate());
            holder.tv_salesId.setText(quotationList.getSalesId());
            holder.tv_total_amount.setText(quotationList.getTotalAmount());

            // A new listener is installed on each bind, so the callback always receives the
            // quotation this holder currently shows.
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
     * Receives the tapped row's quotation object, not its position.
     */
    public abstract void onListSelecion(QuotationSalesListModel.SalesQuotationList quotationList);

    class SalesQuotationListViewHolder extends RecyclerView.ViewHolder {
        TextView tv_customerName, tv_customerMobile, tv_area, tv_code, tv_invoice_no, tv_salesId, tv_invoice_date, tv_total_amount;
        LinearLayout ll_views;

        public SalesQuotationListViewHolder(View itemView) {
            super(itemView);
            tv_customerName = (TextView) itemView.findViewById(R.id.tv_customerName);
            tv_customerMobile = (TextView) itemView.findViewById(R.id.tv_customerMobile);
            tv_area = (TextView) itemView.findViewById(R.id.tv_area);
            tv_code = (TextView) itemView.findViewById(R.id.tv_code);
            tv_invoice_no = (TextView) itemView.findViewById(R.id.tv_invoice_no);
            // Note the view id differs from the field name: tv_salesId binds to R.id.tv_sales_id.
            tv_salesId = (TextView) itemView.findViewById(R.id.tv_sales_id);
            tv_invoice_date = (TextView) itemView.findViewById(R.id.tv_invoice_date);
            tv_total_amount = (TextView) itemView.findViewById(R.id.tv_total_amount);
            ll_views = (LinearLayout) itemView.findViewById(R.id.ll_views);
        }
    }
}
