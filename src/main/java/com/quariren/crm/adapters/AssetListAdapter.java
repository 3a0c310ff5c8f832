/*
 * Shows each asset record as one list row with its line number, serial number, model and product
 * group labels, and purchase and installation dates, and passes the tapped record to the
 * OnclickAssetItem callback given at construction. The model and product group descriptions are
 * not on the asset record. Each bind looks them up through the application's greenDAO session: it
 * matches the asset's model number in modelMaster, and its product group value among
 * masterDataTable rows of type "PCAT". The adapter keeps a reference to the caller's list, so
 * changes to that list show up once the owner notifies the adapter.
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
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.interfaces.OnclickAssetItem;

import fenraDor.AssetInformationTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;

import java.util.ArrayList;

public class AssetListAdapter extends RecyclerView.Adapter<AssetListAdapter.AssetViewHolder> {

    /**
     * Backing list: adapter position n reads element n, and getItemCount reports its size.
     */
    private ArrayList<AssetInformationTable> assetInformationTables;
    /**
     * Used only to resolve the string resources that prefix the serial, model and product labels.
     */
    private Context context;

    private OnclickAssetItem onclickAssetItem;
    public AssetListAdapter(ArrayList<AssetInformationTable> assetInformationTables, Context context,OnclickAssetItem onclickAssetItem) {
        this.assetInformationTables = assetInformationTables;
        this.context = context;
        this.onclickAssetItem=onclickAssetItem;
    }

    @Override
    public AssetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_item, parent, false);
        return new AssetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AssetViewHolder holder, int position) {
       // Final so the click listener created below can capture this record. Each bind replaces the
       // listener on a recycled holder, so a tap always reports the asset the row currently shows.
       final AssetInformationTable assetInformationTable = assetInformationTables.get(position);


        holder.tv_asset_id.setText(assetInformationTable.getAssetLineNo());
        holder.tv_serial_number.setText(context.getString(R.string.serial_no)+": "+assetInformationTable.getProductSerialNo());
        // unique() gives null when no row matches, which the null check below handles. Both
        // lookups run on the calling thread for every bind.
        masterDataTable productGroup=QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                masterDataTableDao.Properties.Value.eq(assetInformationTable.getProductGroup())).unique();

        modelMaster modelMaster = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder()
                .where(modelMasterDao.Properties.Model.eq(assetInformationTable.getModelNo())).unique();
        // When no model row matches, tv_model is cleared, so a recycled holder does not keep the
        // text from the asset it showed before.
        if (modelMaster!=null){

            // Example: model number "X1" with English description "Split" is shown as "<model
            // label>: X1 / Split".
            holder.tv_model.setText(context.getString(R.string.model_default)+": "+assetInformationTable.getModelNo()+" / "+modelMaster.getDescEng());
        } else {
            holder.tv_model.setText("");
        }
        // Same as the model line: with no matching group the product text from a recycled row
        // is cleared.
        if (productGroup!=null){
            holder.tv_product.setText(context.getString(R.string.str_product)+": "+productGroup.getDescription());
        } else {
            holder.tv_product.setText("");
        }
        // Both dates are shown exactly as stored, with no parsing or formatting.
        holder.tv_date_of_purchase.setText(assetInformationTable.getPuchaseDate());
        holder.tv_date_of_activity.setText(assetInformationTable.getInstallationDate());
        holder.ll_asset_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickAssetItem.onClickAssetItem(assetInformationTable);
            }
        });

    }

    @Override
    public int getItemCount() {
        return assetInformationTables.size();
    }

    /**
     * Finds each child view once per inflated row, so rebinding does not search the view tree
     * again.
     */
    class AssetViewHolder extends RecyclerView.ViewHolder {

        TextView tv_asset_id;
        TextView tv_serial_number;
        TextView tv_model;
        TextView tv_product;
        TextView tv_date_of_purchase;
        TextView tv_date_of_activity;
        LinearLayout ll_asset_item;

        public AssetViewHolder(View itemView) {
            super(itemView);
            ll_asset_item=(LinearLayout)itemView.findViewById(R.id.ll_asset_item);
            tv_date_of_activity = (TextView) itemView.findViewById(R.id.tv_date_of_activity);
            tv_date_of_purchase = (TextView) itemView.findViewById(R.id.tv_date_of_purchase);
            tv_product = (TextView) itemView.findViewById(R.id.tv_product);
            tv_model = (TextView) itemView.findViewById(R.id.tv_model);
            tv_serial_number = (TextView) itemView.findViewById(R.id.tv_serial_number);
            tv_asset_id = (TextView) itemView.findViewById(R.id.tv_asset_id);
        }
    }
}
