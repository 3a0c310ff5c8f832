/*
 * Shows settings entries as rows with a name and an icon. Each icon is resolved at bind time by
 * looking up a drawable whose resource name equals the model's image name. Every row shares one
 * click listener that reads the row's position from its tag and passes it to onListSelecion, which
 * a subclass implements.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.R;
import com.quariren.crm.dto.RequestQueueModel;

import java.util.ArrayList;

public abstract class SettingListAdapter extends RecyclerView.Adapter<SettingListAdapter.ViewHolder> {

    private ArrayList<RequestQueueModel> settingItemList;
    private View.OnClickListener onListSelectedListener;
    private Context context;

    protected SettingListAdapter(Context context, ArrayList<RequestQueueModel> settingItemList) {
        this.context = context;
        this.settingItemList = settingItemList;
        // One listener serves all rows. The position it reports comes only from the tag set in
        // onBindViewHolder.
        onListSelectedListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds a boxed Integer, so the cast unboxes it back to the row index.
                onListSelecion((int) v.getTag());
            }
        };
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(settingItemList.get(position).getRequestName());
        // getIdentifier returns 0 when no drawable of that name exists in this package.
        int image = context.getResources().getIdentifier(settingItemList.get(position).getImageName(),
                "drawable", context.getPackageName());
        // With no match the icon is left untouched, so it keeps the layout's default or the icon
        // from a recycled row.
        if(image != 0) {
            holder.ivIcon.setImageResource(image);
        }
        // The position is refreshed on each bind, so a recycled row reports its current index.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(onListSelectedListener);
    }

    @Override
    public int getItemCount() {
        return settingItemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private ImageView ivIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text_id);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }

    /**
     * Receives the tapped row's index into the list passed to the constructor.
     */
    public abstract void onListSelecion(int position);
}
