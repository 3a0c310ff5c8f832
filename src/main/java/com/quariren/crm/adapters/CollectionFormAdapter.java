/*
 * Lists customers from a collection search, showing name, mobile, area and code on each row, and
 * hands row taps to a subclass. The constructor builds one shared click listener. onBindViewHolder
 * tags each row's container with the customer code and position and attaches that listener. The
 * listener reads the tags back to call onListSelecion, which subclasses supply, so this class only
 * handles display and tagging.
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
import com.quariren.crm.gsonModels.CollectionSearchListResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class CollectionFormAdapter extends RecyclerView.Adapter<CollectionFormAdapter.MyViewHolder> {
    private List<CollectionSearchListResponse.CollectionSearchList> callForCollectionList = new ArrayList<>();
    private Context _context;
    /**
     * One instance serves every row, and it tells rows apart only through the tags set during
     * binding.
     */
    private View.OnClickListener onListSelectedListener;

    public CollectionFormAdapter( Context context,List<CollectionSearchListResponse.CollectionSearchList> callForCollectionList) {
        this.callForCollectionList = callForCollectionList;
        _context=context;
        onListSelectedListener= new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.valueOf turns the Integer position tag into text, so the row at position
                // 3 passes "3". A view without that tag would pass "null".
                onListSelecion(v,String.valueOf(v.getTag(R.string.idCallForCollection)),String.valueOf(v.getTag(R.string.position)));
            }
        };
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.collection_form_list_adapter, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        CollectionSearchListResponse.CollectionSearchList  data=callForCollectionList.get(position);
        holder.tv_customerMobile.setText(data.getCustomerMobile());
        holder.tv_customerName.setText(data.getCustomerName());
        holder.tv_area.setText(data.getArea());
        holder.tv_code.setText(data.getCustomerCode());

        // Tags are rewritten on every bind because holders are recycled, so a tap reports the row
        // currently shown, not the one first bound to this holder.
        holder.ll_views.setTag(R.string.idCallForCollection,data.getCustomerCode());
        holder.ll_views.setTag(R.string.position,position);
        holder.ll_views.setOnClickListener(onListSelectedListener);

    }

    /**
     * Receives the tapped view, the customer code, and the position captured at bind time as a
     * decimal string.
     */
    public abstract void onListSelecion(View v,String customerCode,String postion);

    @Override
    public int getItemCount() {
        return callForCollectionList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_customerName, tv_customerMobile,tv_area,tv_code;
        public LinearLayout ll_views;

        /**
         * Looks up the four value views and four label views by id and colors each once. The label
         * views are colored but not stored, since binding never changes them.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_customerName = (TextView) view.findViewById(R.id.tv_customerName);
            tv_customerMobile = (TextView) view.findViewById(R.id.tv_customerMobile);
            ll_views = (LinearLayout) view.findViewById(R.id.ll_views);
            tv_area = (TextView) view.findViewById(R.id.tv_area);
            tv_code = (TextView) view.findViewById(R.id.tv_code);


            tv_customerName.setTextColor(ColorUtil.getInstance().getC5());
            tv_customerMobile.setTextColor(ColorUtil.getInstance().getC5());
            tv_area.setTextColor(ColorUtil.getInstance().getC5());
            tv_code.setTextColor(ColorUtil.getInstance().getC5());

            // Labels use the secondary theme color
            ((TextView) view.findViewById(R.id.n)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.m)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.a)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.c)).setTextColor(ColorUtil.getInstance().getC4());

        }
    }


}
