/*
 * Shows, for a part search, one row per warehouse with its name, quantity and transit time, each
 * value taken as given from the response list. Rows have no tap handling. The class is abstract
 * but declares no abstract method, so it is created through a subclass.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.gsonModels.PartSearchWarehouseResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class PartSearchWarehouseAdapter extends RecyclerView.Adapter<PartSearchWarehouseAdapter.MyViewHolder> {
    private List<PartSearchWarehouseResponse.PartSearchWarehouseList> partSearchWarehouseList = new ArrayList<>();
    private Context _context;

    public PartSearchWarehouseAdapter(Context context, List<PartSearchWarehouseResponse.PartSearchWarehouseList>
            partSearchWarehouseList) {
        // The list is kept by reference; getItemCount calls size() on it without a check, so it
        // must not be null.
        this.partSearchWarehouseList = partSearchWarehouseList;
        _context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.part_search_warehouse_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final PartSearchWarehouseResponse.PartSearchWarehouseList partSearchWarehouse = partSearchWarehouseList.get(position);

        holder.tv_warehousename.setText(partSearchWarehouse.getWarehouseName());
        holder.tv_quantity.setText(partSearchWarehouse.getQty());
        holder.tv_transit.setText(partSearchWarehouse.getTransitTime());
    }

    @Override
    public int getItemCount() {
        return partSearchWarehouseList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_warehousename, tv_quantity, tv_transit;

        public MyViewHolder(View view) {
            super(view);
            tv_warehousename = (TextView) view.findViewById(R.id.tv_warehousename);
            tv_quantity = (TextView) view.findViewById(R.id.tv_quantity);
            tv_transit = (TextView) view.findViewById(R.id.tv_transit);

            // All three values use the C4 theme colour, set once when the holder is created rather
            // than on each bind.
            tv_warehousename.setTextColor(ColorUtil.getInstance().getC4());
            tv_quantity.setTextColor(ColorUtil.getInstance().getC4());
            tv_transit.setTextColor(ColorUtil.getInstance().getC4());
        }
    }
}
