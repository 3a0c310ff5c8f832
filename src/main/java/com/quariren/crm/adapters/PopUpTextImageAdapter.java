/*
 * Backs a pop-up list of name/value choices, one row per PopUpValues item. Each row may show a
 * radio button marking the current choice, and an icon that alternates between two URLs from the
 * first AppIconTable row. Tapping a row records its position, reports the index, list tag, name
 * and value to the ListSelectListener, and may close the dialog passed in. That dialog is held as
 * Object and cast to Dialog only at tap time.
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
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.fonts.Roboto_Medium_RadioButton;
import com.quariren.crm.interfaces.ListSelectListener;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;

import java.util.ArrayList;
import java.util.List;

public class PopUpTextImageAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private ArrayList<PopUpValues> map;
    private ListSelectListener selectListener;
    /**
     * Starts at the index the caller passes in; getView compares each row with it to check the
     * radio button.
     */
    private int selectedPosition = 0;
    /**
     * isShowRadioBtn hides the radio buttons when true and shows them when false.
     */
    private boolean isShowDialog, isShowRadioBtn;
    private String listName;

    private Object dialog;
    private Context context;
    private AppIconTable appIconTable;

    public PopUpTextImageAdapter(Context c, String tag, int current, ArrayList<PopUpValues> strings, ListSelectListener listener,
                                 Object customPopUpListDialog, boolean isShowRadioBtn) {
        context = c;
        layoutInflater = LayoutInflater.from(c);
        map = strings;
        selectListener = listener;
        selectedPosition = current;
        listName = tag;
        this.isShowRadioBtn = isShowRadioBtn;
        dialog = customPopUpListDialog;
        setIcon();
    }

    private void setIcon() {
        // Reads at most one row from the local AppIconTable through the DAO session; with no rows
        // an empty AppIconTable is used, so getView never uses a null table.
        List<AppIconTable> itemIconList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        appIconTable = !itemIconList.isEmpty() ? itemIconList.get(0) : new AppIconTable();
    }

    @Override
    public int getCount() {
        return map.size();
    }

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
        // A new ViewHolder is made and the views are looked up on every call; only the inflated
        // row view is reused when convertView is given.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.popup_sorting_list_item, parent, false);
        }
        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_title);
        holder.tv_name.setTextColor(ColorUtil.getInstance().getC7());

        holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
        holder.rl = (LinearLayout) convertView.findViewById(R.id.rl_row);
        holder.tv_name.setText("" + map.get(position).getName());

        holder.radioButton = (Roboto_Medium_RadioButton) convertView.findViewById(R.id.radio_button);
        if (!isShowRadioBtn) {
            holder.radioButton.setVisibility(View.VISIBLE);
            holder.radioButton.setChecked(position == selectedPosition);
        } else {
            holder.radioButton.setVisibility(View.GONE);
        }

        // Even positions get the ic84 icon and odd ones get ic29; for example, rows 0 and 2 share
        // one icon and row 1 has the other. The user_icon drawable shows while loading.
        if (position % 2 == 0) {
            Picasso.with(context).load(appIconTable.getIc84()).placeholder(R.drawable.user_icon).into(holder.arrow);
        } else {
            Picasso.with(context).load(appIconTable.getIc29()).placeholder(R.drawable.user_icon).into(holder.arrow);
        }
        // A recycled row view may have shown another position, so the tag and a new listener are
        // set on every call.
        holder.rl.setTag(position);
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the tapped index, so rows drawn afterwards check that radio button; the
                // listener then gets the position, list tag, name and value.
                selectedPosition = (Integer) v.getTag();
                Log.d("position", "" + selectedPosition);
                selectListener.onItemSelect(position, listName, map.get(position).getName(), map.get(position).getValue());
                if (!isShowDialog) {
                    ((Dialog) dialog).dismiss();
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_name;
        private LinearLayout rl;
        private ImageView arrow;
        private Roboto_Medium_RadioButton radioButton;
    }
}
