/*
 * Fills a list of popup choices, one row per PopUpValues entry, showing the entry's name and,
 * optionally, a radio image that marks the selected index. Tapping a row records its index and
 * reports the name and value to whichever listener the chosen constructor supplied. It then
 * dismisses the owning dialog unless the dismiss flag was set. Each getView call rebuilds the
 * row's views and click handler from the shared list, so nofitfyUpdate swapping that list changes
 * what every row shows and reports.
 */
package com.quariren.crm.adapters;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ListSelectListenerWithTag;

import java.util.ArrayList;

public class PopupListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<PopUpValues> map;
    private ListSelectListener selectListener;
    private ListSelectListenerWithTag listSelectListenerWithTag;
    /**
     * Index of the row drawn with the checked radio image. A click overwrites it with the tapped
     * row's index, which getView uses the next time rows are bound.
     */
    private int selectedPosition;
    private String listName;
    private boolean isShowRadioBtn;
    private String tag;
    /**
     * Held as Object and cast to Dialog only when a click dismisses it, so it must be a Dialog
     * whenever isShowDialog is false or the click throws ClassCastException.
     */
    private Object dialog;
    /**
     * Only the second constructor sets this. True keeps the dialog open after a click; the other
     * constructors leave it false, so each click dismisses.
     */
    private boolean isShowDialog;

    public PopupListAdapter(Context context, String listName, int selectePosition, ArrayList<PopUpValues> stringList,
                            ListSelectListener selectListener, Object popuDialog, boolean isShowRadioBtn) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.map = stringList;
        this.selectListener = selectListener;
        this.selectedPosition = selectePosition;
        this.listName = listName;
        this.isShowRadioBtn = isShowRadioBtn;
        dialog = popuDialog;
    }

    public PopupListAdapter(Context context, String listName, int selectePosition, ArrayList<PopUpValues> stringList,
                            ListSelectListener selectListener, Object popuDialog, boolean isShowRadioBtn, boolean dismiss) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.map = stringList;
        this.selectListener = selectListener;
        this.selectedPosition = selectePosition;
        this.listName = listName;
        this.isShowRadioBtn = isShowRadioBtn;
        dialog = popuDialog;
        this.isShowDialog = dismiss;
    }

    /**
     * Sets only the tagged listener and leaves selectListener null, so clicks are reported only
     * through onItemSelectWithTag, and only when tag is non-empty.
     */
    public PopupListAdapter(Context context, String listName, int selectePosition, ArrayList<PopUpValues> stringList,
                            ListSelectListenerWithTag listSelectListenerWithTag, Object popuDialog, boolean isShowRadioBtn, String tag) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.map = stringList;
        this.listSelectListenerWithTag = listSelectListenerWithTag;
        this.selectedPosition = selectePosition;
        this.listName = listName;
        this.isShowRadioBtn = isShowRadioBtn;
        dialog = popuDialog;
        this.tag = tag;
    }

    @Override
    public int getCount() {
        return map.size();
    }

    /**
     * Always null; rows are read from the list by index inside getView instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new holder is built on every call and not cached on the row, so each bind repeats the
        // findViewById lookups.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.popup_list_item, parent, false);
        }
        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_title);
        holder.tv_name.setTextColor(ColorUtil.getInstance().getC7());
        holder.rl = (LinearLayout) convertView.findViewById(R.id.rl_row);
        holder.tv_name.setText(map.get(position).getName() + "");

        holder.imageView = (ImageView) convertView.findViewById(R.id.radio_button);
        // When isShowRadioBtn is false the radio image is shown, checked only at selectedPosition;
        // when it is true the image is hidden.
        if (!isShowRadioBtn) {
            holder.imageView.setVisibility(View.VISIBLE);
            if (position == selectedPosition) {
                holder.imageView.setImageResource(R.drawable.radio_checked);
            } else {
                holder.imageView.setImageResource(R.drawable.radio_unchecked);
            }
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        // The row's index is stored here and read back in the click handler as the new
        // selectedPosition.
        holder.rl.setTag(position);

        //row click
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = (int) v.getTag();
                Log.d("position", selectedPosition + "");
                String title = map.get(position).getName();
                // The tagged listener receives the raw name before the blanking below. For a row
                // named "Select" with a null value, it gets "Select" while selectListener gets "".
                if (listSelectListenerWithTag != null && tag != null && tag.length() > 0) {
                    listSelectListenerWithTag.onItemSelectWithTag(position, listName, map.get(position).getName(), map.get(position).getValue(), tag);
                }
                if("Select".equals(title) && (map.get(position).getValue() == null)){
                    title = "";
                }
                if (selectListener != null)
                    selectListener.onItemSelect(position, listName, title,map.get(position).getValue());

                // Runs after both listeners, so they are notified before the dialog closes.
                if (!isShowDialog) {
                    ((Dialog) dialog).dismiss();
                }
            }
        });

        return convertView;
    }


    /**
     * Replaces the list and redraws every row. selectedPosition is kept as an index, so after the
     * swap it may mark a different entry.
     */
    public void nofitfyUpdate(ArrayList<PopUpValues> stringList) {
        this.map = stringList;
        notifyDataSetChanged();

    }


    private class ViewHolder {
        private TextView tv_name;
        private ImageView imageView;
        private LinearLayout rl;

    }
}
