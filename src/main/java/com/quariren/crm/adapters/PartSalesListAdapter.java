/*
 * Shows sale part rows in a RecyclerView, each with code, quantity, serial, cost, a purchased
 * checkbox and a delete icon. Rows are bound from partSalesList, but checkbox changes and
 * confirmed deletes act on the SubmitSalesData singleton's product list; after a delete,
 * partSalesList is pointed at that singleton list and every row is redrawn. Taps on a row's
 * container go through one shared listener to the abstract onListSelecion, so a subclass decides
 * what a selection does. The adapter is itself the checkbox and delete-icon listener, and it finds
 * the row from a position tag set at bind time.
 */
package com.quariren.crm.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.singleTon.SubmitSalesData;

import java.util.ArrayList;
import java.util.List;

public abstract class PartSalesListAdapter extends RecyclerView.Adapter<PartSalesListAdapter.MyViewHolder>
        implements CompoundButton.OnCheckedChangeListener, View
        .OnClickListener {
    /**
     * Rows shown by the adapter; the constructor and setPartSalesList store the given reference
     * instead of copying the items.
     */
    private List<SubmitSalesData.Product> partSalesList = new ArrayList<>();
    private Context _context;
    private View.OnClickListener onListSelectedListener;
    /**
     * When false, bound rows get a disabled checkbox and no delete icon.
     */
    private boolean isEnabled;

    public PartSalesListAdapter(Context context, List<SubmitSalesData.Product>
            callForCollectionList, boolean isEnabled) {
        this.partSalesList = callForCollectionList;
        _context = context;
        this.isEnabled = isEnabled;

        // Built once and shared by every row; it passes the part code and position tags of the
        // tapped view as strings, so a missing tag arrives as "null" through String.valueOf.
        onListSelectedListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onListSelecion(view, String.valueOf(view.getTag(987654321)), String.valueOf(view.getTag(987654322)));
            }
        };
    }

    /**
     * @param partSalesList parts list
     */
    public void setPartSalesList(ArrayList<SubmitSalesData.Product> partSalesList) {
        this.partSalesList = partSalesList;
        notifyDataSetChanged();
    }

    /**
     * @param partSalesList parts object
     * @param pos           position
     */
    public void setPartSalesListObject(SubmitSalesData.Product partSalesList, int pos) {
        // Only that row is redrawn; pos must be inside the list or List.set throws.
        this.partSalesList.set(pos, partSalesList);
        notifyItemChanged(pos);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.part_sales_list_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        SubmitSalesData.Product partSalesItemList = partSalesList.get(position);

        holder.tv_partCode.setText(" #" + partSalesItemList.getPartCode());
        if (!TextUtils.isEmpty(partSalesItemList.getQuantity()))
            holder.tv_partQuantity.setText(partSalesItemList.getQuantity());
        holder.tv_partSN.setText(partSalesItemList.getPartSN());
        holder.tv_totalCharge.setText(partSalesItemList.getPartCost());

        // Purchased state is kept as text: only "Y", in either case, checks the box, and anything
        // else, null included, leaves it unchecked.
        holder.cb_is_purchase.setChecked("Y".equalsIgnoreCase(partSalesItemList.getIsPurchased()));
        holder.cb_is_purchase.setEnabled(isEnabled);
        holder.ivDelete.setVisibility(isEnabled ? View.VISIBLE : View.GONE);

        // Holders are reused for other positions, so the position tags are set again on every
        // bind; onCheckedChanged and onClick read them to find their item.
        holder.cb_is_purchase.setTag(987654322, position);
        holder.ivDelete.setTag(987654322, position);

        holder.ll_views.setTag(987654321, partSalesItemList.getPartCode());
        holder.ll_views.setTag(987654322, position);
        holder.ll_views.setOnClickListener(onListSelectedListener);
    }

    public abstract void onListSelecion(View tv_partCode, String id, String position);

    @Override
    public int getItemCount() {
        if (partSalesList == null) {
            return 0;
        } else {
            return partSalesList.size();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // Marks the tagged product in the SubmitSalesData singleton as "Y" or "N"; a missing
            // tag or a position outside that list only prints the exception.
            int pos = (int) buttonView.getTag(987654322);
            SubmitSalesData.getInstance().getProduct().get(pos).setIsPurchased(isChecked ? "Y" : "N");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // A missing position tag ends in a caught exception, and no dialog opens.
            int pos = (int) v.getTag(987654322);
            showDialog(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Views are looked up once per holder, and the adapter is registered here as the checkbox and
     * delete listener, so these listeners stay on the holder when it is reused; theme colours from
     * ColorUtil are applied to the part code and the label views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_partCode, tv_partQuantity, tv_partSN, tv_totalCharge;
        public LinearLayout ll_views;
        public CheckBox cb_is_purchase;
        public ImageView ivDelete;

        public MyViewHolder(View view) {
            super(view);
            tv_partCode = (TextView) view.findViewById(R.id.tv_partCode);
            tv_partQuantity = (TextView) view.findViewById(R.id.tv_partQuantity);
            tv_partSN = (TextView) view.findViewById(R.id.tv_partSN);
            tv_totalCharge = (TextView) view.findViewById(R.id.tv_total_part_charge);
            cb_is_purchase = (CheckBox) view.findViewById(R.id.cb_is_purchased);
            cb_is_purchase.setOnCheckedChangeListener(PartSalesListAdapter.this);
            ll_views = (LinearLayout) view.findViewById(R.id.ll_views);
            tv_partCode.setTextColor(ColorUtil.getInstance().getC5());
            ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
            ivDelete.setOnClickListener(PartSalesListAdapter.this);

            ((TextView) view.findViewById(R.id.pc)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.pd)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.psn)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.pq)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.tpc)).setTextColor(ColorUtil.getInstance().getC4());
        }
    }

    private void showDialog(final int pos) {
        // Without a context, no dialog opens and nothing is deleted.
        if (_context != null) {
            new AlertDialog.Builder(_context)
                    .setTitle(_context.getString(R.string.alert))
                    .setMessage(_context.getString(R.string.confirm_part_delete))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Removing the item shifts later items down, so notifyDataSetChanged
                            // is needed to rebind every row and renumber the position tags; for
                            // example, deleting index 1 of three makes the old index 2 become
                            // index 1.
                            SubmitSalesData.getInstance().getProduct().remove(pos);
                            partSalesList = SubmitSalesData.getInstance().getProduct();
                            notifyDataSetChanged();
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }
    }
}
