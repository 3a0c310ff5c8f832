/*
 * Shows collection entries from collectionListTable rows as RecyclerView items. Each item has a
 * call id, advance, parts, service and other charges, a total amount and a selection image. Every
 * amount is shown after the rupees string resource, with "0" when the stored text is empty or
 * null. Taps on the row or its checkbox go through one shared listener, which reads the call id
 * and bound position from view tags and passes them as strings to the subclass's onListSelecion.
 * The first row of the icon table, read once at construction, supplies both selection images.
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
import com.quariren.crm.application.QuarirenApplication;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.collectionListTable;

import java.util.ArrayList;
import java.util.List;

public abstract class CallsForCollectionAdapter extends RecyclerView.Adapter<CallsForCollectionAdapter.MyViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list by reference, and
     * getItemCount and binding read it directly.
     */
    private List<collectionListTable> callForCollectionList = new ArrayList<>();
    private View.OnClickListener onListSelectedListener;
    private Context _context;
    private AppIconTable appIconTable;

    public CallsForCollectionAdapter(Context _context, List<collectionListTable> callForCollectionList) {
        this.callForCollectionList = callForCollectionList;
        this._context = _context;

        // Reads the tags at click time, so it reflects the row's latest bind; the Integer position
        // tag becomes a string such as "2".
        onListSelectedListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onListSelecion(v, String.valueOf(v.getTag(R.string.idCallForCollection)), String.valueOf(v.getTag(R.string.position)));
            }
        };
        setIcon();
    }

    /**
     * At most one icon row is read; an empty table yields a new AppIconTable, so appIconTable is
     * never null.
     */
    private void setIcon() {
        List<AppIconTable> list = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        appIconTable = list.isEmpty() ? new AppIconTable() : list.get(0);
    }

    /**
     * Subclass hook for taps; receives the call id and position exactly as onBindViewHolder stored
     * them.
     */
    public abstract void onListSelecion(View v, String callId, String Position);

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_callIDValue, tv_partsChargeValue, tv_otherchargeValue, tv_totalAmountValue;
        public LinearLayout ll_views;
        public ImageView iv_checkBox;
        public TextView tv_servicechargeValue, tv_advanceValue;
        public View view_adapter;

        /**
         * Text colours are set once when the holder is created, not on each bind, so recycled rows
         * keep them.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_callIDValue = view.findViewById(R.id.tv_callIDValue);
            tv_partsChargeValue = view.findViewById(R.id.tv_partsChargeValue);
            tv_otherchargeValue = view.findViewById(R.id.tv_otherchargeValue);
            tv_totalAmountValue = (TextView) view.findViewById(R.id.tv_totalAmountValue);
            ll_views = view.findViewById(R.id.ll_views);
            iv_checkBox = view.findViewById(R.id.iv_checkBox);
            tv_servicechargeValue = view.findViewById(R.id.tv_servicechargeValue);
            tv_advanceValue = view.findViewById(R.id.tv_advanceValue);
            view_adapter = view.findViewById(R.id.view_adapter);

            tv_callIDValue.setTextColor(ColorUtil.getInstance().getC5());
            tv_partsChargeValue.setTextColor(ColorUtil.getInstance().getC5());
            tv_otherchargeValue.setTextColor(ColorUtil.getInstance().getC5());
            tv_totalAmountValue.setTextColor(ColorUtil.getInstance().getC5());
            tv_servicechargeValue.setTextColor(ColorUtil.getInstance().getC5());
            tv_advanceValue.setTextColor(ColorUtil.getInstance().getC5());

            ((TextView) view.findViewById(R.id.tv_callID)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.tv_partsCharge)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.tv_othercharge)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.tv_totalAmount)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.tv_servicecharge)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.tv_advance)).setTextColor(ColorUtil.getInstance().getC4());

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.call_for_collection_adapter, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // RecyclerView only asks for positions below getItemCount, which is this list's size.
        collectionListTable collectionListTable = callForCollectionList.get(position);

        //Advance Value
        if (!TextUtils.isEmpty(collectionListTable.getAdvance())) {
            holder.tv_advanceValue.setText(_context.getString(R.string.rupees)+collectionListTable.getAdvance());
        } else {
            holder.tv_advanceValue.setText(_context.getString(R.string.rupees)+"0");
        }

        // The call id has no empty check; a null id concatenates as " #null".
        holder.tv_callIDValue.setText(" #"+collectionListTable.getCallId());

        //Parts Charge
        if (!TextUtils.isEmpty(collectionListTable.getPartCharge())) {
            holder.tv_partsChargeValue.setText(_context.getString(R.string.rupees)+collectionListTable.getPartCharge());
        } else {
            holder.tv_partsChargeValue.setText(_context.getString(R.string.rupees)+"0");
        }

        // Service Charge
        if (!TextUtils.isEmpty(collectionListTable.getServiceCharge())) {
            holder.tv_servicechargeValue.setText(_context.getString(R.string.rupees)+collectionListTable.getServiceCharge());
        } else {
            holder.tv_servicechargeValue.setText(_context.getString(R.string.rupees)+"0");
        }

        //Other Charge
        if (!TextUtils.isEmpty(collectionListTable.getOtherCharge())) {
            holder.tv_otherchargeValue.setText(_context.getString(R.string.rupees)+collectionListTable.getOtherCharge());
        } else {
            holder.tv_otherchargeValue.setText(_context.getString(R.string.rupees)+"0");
        }


        //TotalAmount
        if (!TextUtils.isEmpty(collectionListTable.getTotalAmount())) {
            holder.tv_totalAmountValue.setText(_context.getString(R.string.rupees) + collectionListTable.getTotalAmount());
        } else {
            holder.tv_totalAmountValue.setText(_context.getString(R.string.rupees) + "0");
        }


        // A null flag counts as unselected; checking for null first avoids unboxing a null Boolean
        // in the inner if.
        if (collectionListTable.getIsSelected() != null) {

            if (collectionListTable.getIsSelected()) {
                Picasso.with(_context).load(appIconTable.getIc43()).placeholder(R.drawable.user_icon).into(holder.iv_checkBox);
            } else {
                Picasso.with(_context).load(appIconTable.getIc44()).placeholder(R.drawable.user_icon).into(holder.iv_checkBox);
            }

        } else {
            Picasso.with(_context).load(appIconTable.getIc44()).placeholder(R.drawable.user_icon).into(holder.iv_checkBox);
        }

        // This adapter never hides the checkbox, and it puts the same tags on the checkbox and the
        // row container so either tap reports the same call and position.
        holder.iv_checkBox.setTag(R.string.idCallForCollection, collectionListTable.getCallId());
        holder.iv_checkBox.setTag(R.string.position, position);
        holder.iv_checkBox.setOnClickListener(onListSelectedListener);

        holder.ll_views.setTag(R.string.idCallForCollection, collectionListTable.getCallId());
        holder.ll_views.setTag(R.string.position, position);
        holder.ll_views.setOnClickListener(onListSelectedListener);
    }

    /**
     * The count follows the list held by reference, so the caller must notify the adapter after
     * changing that list.
     */
    @Override
    public int getItemCount() {
        return callForCollectionList.size();
    }


}
