/*
 * Lists part master records in a RecyclerView, showing each part number and English description,
 * and hands row taps to the abstract onListSelecion. The part number and position are stored on
 * the row container as tags keyed by string resource ids. A single listener, built in the
 * constructor, reads those tags back. Subclasses decide what a selection does, and the adapter
 * keeps no selection state of its own.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;

import fenraDor.partMaster;

import java.util.ArrayList;
import java.util.List;

public abstract class PartSearchListAdapter extends RecyclerView.Adapter<PartSearchListAdapter.MyViewHolder> {
    private List<partMaster> callForCollectionList = new ArrayList<>();
    private Context _context;
    private View.OnClickListener onListSelectedListener;

    public PartSearchListAdapter(Context context, List<partMaster> callForCollectionList) {
        this.callForCollectionList = callForCollectionList;
        _context = context;

        // Shared by all rows; it reads the tags at tap time, so each tap reports the values from
        // that row's latest bind, turned into strings by String.valueOf.
        onListSelectedListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onListSelecion(view, String.valueOf(view.getTag(R.string.idCallForCollection)), String.valueOf(view.getTag(R.string.position)));
            }
        };
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.part_search_list_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final partMaster callForCollection = callForCollectionList.get(position);

        // The " #" and the leading space are display prefixes; string concatenation turns a null
        // part number or description into "null".
        holder.tv_partCode.setText(" #" + callForCollection.getPartNo());
        holder.tv_partDesc.setText(" " + callForCollection.getDescEng());

        // The keys here must match the ones read in the constructor's listener, or the subclass
        // receives "null".
        holder.ll_views.setTag(R.string.idCallForCollection, callForCollection.getPartNo());
        holder.ll_views.setTag(R.string.position, position);
        holder.ll_views.setOnClickListener(onListSelectedListener);
    }

    public abstract void onListSelecion(View tv_pickUpNumber, String id, String position);

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        if (callForCollectionList == null) {
            return 0;
        } else {
            return callForCollectionList.size();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_partCode, tv_partDesc;
        public LinearLayout ll_views;

        public MyViewHolder(View view) {
            super(view);
            tv_partCode = (TextView) view.findViewById(R.id.tv_partCode);
            tv_partDesc = (TextView) view.findViewById(R.id.tv_partDesc);
            ll_views = (LinearLayout) view.findViewById(R.id.ll_views);

            tv_partCode.setTextColor(ColorUtil.getInstance().getC5());
            tv_partDesc.setTextColor(ColorUtil.getInstance().getC5());

            ((TextView) view.findViewById(R.id.pc)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.pd)).setTextColor(ColorUtil.getInstance().getC4());
        }
    }
}
