/*
 * Displays inventory parts (code, quantity, sale price, description) and narrows them with a text
 * search. It keeps two lists: itemList, the full set that the Filter searches, and
 * filteredItemList, the set actually bound and counted. Both start as the same list, and
 * notifityPartList resets both. A filter pass builds a new match list in performFiltering, and
 * publishResults swaps it in and redraws.
 */
package com.quariren.crm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.dto.MyInventoryItem;

import java.util.ArrayList;
import java.util.List;

public class MyInventoryItemListAdapter extends RecyclerView.Adapter<MyInventoryItemListAdapter.MyViewHolder> implements Filterable {

    private List<MyInventoryItem> itemList;
    /**
     * Rows currently shown. After a search this is a separate result list, and after a pass with a
     * null constraint it is null.
     */
    private List<MyInventoryItem> filteredItemList;

    @Override
    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Android's Filter runs this on the UI thread after performFiltering has run off
                // it. The cast relies on performFiltering storing an ArrayList in results.values.
                filteredItemList = (ArrayList<MyInventoryItem>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<MyInventoryItem> filtered = new ArrayList<>();

                // If the full list was never set, the shown list becomes the search source.
                if(itemList == null)
                {
                    itemList = filteredItemList;
                }

                // Search
                if (constraint != null) {

                    if ((itemList != null)
                            && (itemList.size() > 0)) {

                        // Example: searching "ab" keeps a part with code "XAB-1", and also any
                        // part whose description contains "Ab".
                        for (final MyInventoryItem item : itemList) {
                            // Both the item text and the constraint are lowercased; part code and
                            // description must not be null.
                            if (item.getPartCode().toLowerCase().contains(constraint.toString().toLowerCase()) || item.getDescription().toLowerCase().contains(constraint.toString().toLowerCase())) {
                                filtered.add(item);
                            }
                        }
                    }
                    results.values = filtered;
                }

                return results;
            }
        };
    }

    public MyInventoryItemListAdapter(List<MyInventoryItem> itemList) {
        this.itemList = itemList;
        filteredItemList = itemList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView partCode, partQty, partSalePrice, partDesc;

        public MyViewHolder(View view) {
            super(view);
            partCode = (TextView) view.findViewById(R.id.part_code);
            partQty = (TextView) view.findViewById(R.id.part_qty);
            partSalePrice = (TextView) view.findViewById(R.id.part_sale_price);
            partDesc = (TextView) view.findViewById(R.id.part_desc);
            partCode.setTextColor(ColorUtil.getInstance().getC4());
            partQty.setTextColor(ColorUtil.getInstance().getC4());
            partSalePrice.setTextColor(ColorUtil.getInstance().getC4());
            partDesc.setTextColor(ColorUtil.getInstance().getC5());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inventory_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Binding reads the shown list, so positions refer to filtered rows, not to itemList.
        final MyInventoryItem item = filteredItemList.get(position);

        holder.partCode.setText(item.getPartCode());
        // Concatenating with "" turns the numbers into text. An int passed to setText would be
        // taken as a string resource id.
        holder.partQty.setText("" + item.getPartQty());
        holder.partSalePrice.setText("" + item.getPartSalePrice());
        holder.partDesc.setText(item.getDescription());

    }

    @Override
    public int getItemCount() {
        // A null shown list, for example after a filter pass with a null constraint, counts as
        // zero rows.
        if (filteredItemList != null) {
            return filteredItemList.size();
        } else {
            return 0;
        }
    }

    /**
     * Both lists are set to the same new list, so any active search result is dropped until the
     * filter runs again.
     */
    public void notifityPartList(List<MyInventoryItem> partList) {
        itemList = partList;
        filteredItemList = partList;
        notifyDataSetChanged();
    }
}
