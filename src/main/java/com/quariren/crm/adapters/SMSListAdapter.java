/*
 * Shows SMS template rows, each with its text and a checkbox whose checked state comes from the
 * model's isSelected flag. Clicks on the checkbox and on the whole row share one listener, which
 * reads the SMS id and position stored as view tags and passes both as strings to onListSelecion.
 * A subclass implements that method.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.dto.SMSModel;

import java.util.List;

public abstract class SMSListAdapter extends RecyclerView.Adapter<SMSListAdapter.SMSListViewHolder> {

    private List<SMSModel> smsList;
    private View.OnClickListener onListSelectedListener;
    /**
     * Starts at -1, meaning no row is highlighted yet.
     */
    private int selected_position = -1;

    protected SMSListAdapter(final List<SMSModel> smsList, final Context context) {
        this.smsList = smsList;
        onListSelectedListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both tags are turned into strings with String.valueOf, so position 3 arrives as
                // "3"; a view with no such tag would yield "null".
                onListSelecion(v, String.valueOf(v.getTag(R.string.idCallForCollection)), String.valueOf(v.getTag(R.string.position)));
            }
        };
    }

    @Override
    public SMSListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sms_list_item, parent, false);
        return new SMSListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SMSListViewHolder holder, int position) {
        holder.text.setText(smsList.get(position).getSmsText());
        // The checkbox is reset from the model on every bind, so a recycled row shows this entry's
        // selection and not the previous row's.
        if (smsList.get(position).isSelected()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // String resource ids serve as tag keys. The same keys are read back in the shared
        // listener, so the two must stay in step.
        holder.checkBox.setTag(R.string.idCallForCollection, smsList.get(position).getSmsId());
        holder.checkBox.setTag(R.string.position, position);
        holder.checkBox.setOnClickListener(onListSelectedListener);
        holder.itemView.setTag(R.string.idCallForCollection, smsList.get(position).getSmsId());
        holder.itemView.setTag(R.string.position, position);
        // This replaces the click listener set on itemView in the holder's constructor, because a
        // view keeps only its last click listener.
        holder.itemView.setOnClickListener(onListSelectedListener);
    }

    @Override
    public int getItemCount() {
        return smsList.size();
    }

    class SMSListViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        CheckBox checkBox;

        SMSListViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text_id);
            checkBox = (CheckBox) itemView.findViewById(R.id.check_sms);
            // The text background comes from the app's dynamic theme colour.
            text.setBackgroundColor(ColorUtil.getInstance().getC1());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Redraws the old selected row and then the new one.
                    notifyItemChanged(selected_position);
                    selected_position = getAdapterPosition();
                    notifyItemChanged(selected_position);
                }
            });
        }
    }

    public abstract void onListSelecion(View clickListener, String MenuItem, String position);
}
