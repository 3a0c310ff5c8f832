/*
 * Shows a list of companies sorted by name. Each row shows the company name and, when one is
 * stored, an icon loaded from that company's own database. The constructor and
 * setcompanyListAndNotifyDataSetChanged both sort the list in place before it is displayed. Taps
 * and long presses on a row pass that row's CompanyInfo to the OnCompanySelectListner given at
 * construction.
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

import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.CompanyListModel;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CompanyListAdapter extends RecyclerView.Adapter<CompanyListAdapter.CompanyListViewHolder>{

    private Context context;
    /**
     * Sorted in place, so the caller's list object is reordered too.
     */
    private ArrayList<CompanyListModel.CompanyInfo> companyListModelArrayList;
    private OnCompanySelectListner onCompanySelectListener;

    public CompanyListAdapter(Context context, OnCompanySelectListner onCompanySelectListener, ArrayList<CompanyListModel.CompanyInfo> companyListModels){
        this.context = context;
        this.onCompanySelectListener = onCompanySelectListener;
        this.companyListModelArrayList = companyListModels;
        sortCompanyList();
    }

    /**
     * Swaps in a new list, sorts it and refreshes every row. The sort comes before
     * notifyDataSetChanged so that rebinding reads the new order.
     */
    public void setcompanyListAndNotifyDataSetChanged(ArrayList<CompanyListModel.CompanyInfo> companyListModels){
        this.companyListModelArrayList = companyListModels;
        sortCompanyList();
        this.notifyDataSetChanged();
    }

    @Override
    public CompanyListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_company_list, parent, false);
        return new CompanyListViewHolder(view);
    }

    /**
     * Orders by String.compareTo on company names, which is case-sensitive: "Zeta" sorts before
     * "alpha" because uppercase letters have lower char values. Any exception while comparing,
     * such as one from a null name, makes the pair compare as equal instead of stopping the sort.
     */
    private void sortCompanyList(){
        Collections.sort(companyListModelArrayList, new Comparator<CompanyListModel.CompanyInfo>() {
            @Override
            public int compare(CompanyListModel.CompanyInfo o1, CompanyListModel.CompanyInfo o2) {
                try{
                    return o1.getCompanyName().compareTo(o2.getCompanyName());
                }catch (Exception e){}
                return 0;
            }
        });
    }

    @Override
    public void onBindViewHolder(CompanyListViewHolder holder, int position) {
        final CompanyListModel.CompanyInfo companyListModel = companyListModelArrayList.get(position);
        holder.tvCompanyCode.setText(companyListModel.getCompanyName());
        // Each bind opens a DAO session for the company's trimmed database name and reads at most
        // one AppIconTable row. The icon lookup therefore runs on the binding thread once for
        // every bound row.
        List<AppIconTable> list = QuarirenApplication.getDaoSession(context,companyListModel.getDbName().trim(),true).getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable appIconTable;
        if (!list.isEmpty()) {
            appIconTable = list.get(0);
        } else {
            // A blank table stands in when the company has no icon row, so the check below needs
            // no null test.
            appIconTable = new AppIconTable();
        }
        // Without a stored icon path, no image load is started. With one, Picasso shows user_icon
        // until the image is ready.
        if(!TextUtils.isEmpty(appIconTable.getIc132())) {
            Picasso.with(context).load(appIconTable.getIc132()).placeholder(R.drawable.user_icon).into(holder.ivCompanyLogo);
        }

        holder.rlCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCompanySelectListener.onCompanySelect(companyListModel);
            }
        });

        holder.rlCompany.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onCompanySelectListener.onCompanyLongClick(companyListModel);
                // Returning true marks the long press as handled, so Android does not also deliver
                // the ordinary click.
                return true;
            }
        });
    }



    @Override
    public int getItemCount() {
        return companyListModelArrayList.size();
    }

    /**
     * Implemented by the listener passed to the constructor. Both callbacks receive the
     * CompanyInfo of the row that was touched.
     */
    public interface OnCompanySelectListner{
        void onCompanySelect(CompanyListModel.CompanyInfo companyListModel);
        void onCompanyLongClick(CompanyListModel.CompanyInfo companyListModel);
    }

    public class CompanyListViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCompanyCode;
        public ImageView ivCompanyLogo;

        public LinearLayout rlCompany;
        public CompanyListViewHolder(View itemView) {
            super(itemView);
            tvCompanyCode = itemView.findViewById(R.id.tv_companycode);
            ivCompanyLogo=itemView.findViewById(R.id.iv_companyLogo);
            rlCompany=itemView.findViewById(R.id.item_company);

        }
    }
}
