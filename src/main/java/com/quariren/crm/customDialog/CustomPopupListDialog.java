/*
 * Shows a cancelable popup dialog with no window title that lists PopUpValues entries through a
 * PopupListAdapter, with a heading taken from strtitle in the theme's C1 color. Callers choose one
 * of two constructors: one stores a ListSelectListener, the other stores a
 * ListSelectListenerWithTag plus a tag string. The adapter is built in onCreate, after the
 * layout's views exist, and the dialog passes itself to it along with the listener, selected
 * position and radio-button flag.
 */
package com.quariren.crm.customDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.PopupListAdapter;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ListSelectListenerWithTag;

import java.util.ArrayList;
import java.util.List;

public class CustomPopupListDialog extends Dialog {
    private Context context;
    private ListView listView;
    private ArrayList<PopUpValues> mapList;
    private ListSelectListener selectListener;
    private ListSelectListenerWithTag listSelectListenerWithTag;
    private PopupListAdapter popupListAdapter;
    private int selectedPos;
    private String listTitle, strtitle;
    private TextView tvtitle;
    private boolean isShowRadioBtn;
    private String tag;

    public CustomPopupListDialog(Context context, String listTitle, int selectedPos, List<PopUpValues> mapList, ListSelectListener selectListener, boolean isShowRadioBtn, String strtitle) {
        super(context);
        this.context = context;
        this.selectListener = selectListener;
        // Copies the caller's list so the adapter works on the dialog's own list. A null list
        // throws here, because the ArrayList copy constructor needs a collection.
        this.mapList = new ArrayList<>(mapList);
        this.selectedPos = selectedPos;
        this.listTitle = listTitle;
        this.strtitle = strtitle;
        this.isShowRadioBtn = isShowRadioBtn;
        this.setCancelable(true);
    }

    /**
     * Stores the tagged listener and the tag but leaves selectListener null. With a null or empty
     * tag, setAdapter takes the untagged branch and hands that null selectListener to the adapter.
     */
    public CustomPopupListDialog(Context context, String listTitle, int selectedPos, List<PopUpValues> mapList, ListSelectListenerWithTag selectListenerWithTag, boolean isShowRadioBtn, String strtitle, String tag) {
        super(context);
        this.context = context;
        this.listSelectListenerWithTag = selectListenerWithTag;
        this.mapList = new ArrayList<>(mapList);
        this.selectedPos = selectedPos;
        this.listTitle = listTitle;
        this.strtitle = strtitle;
        this.isShowRadioBtn = isShowRadioBtn;
        this.setCancelable(true);
        this.tag = tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature can't be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_list_dialog);
        listView = findViewById(R.id.item_list1);
        tvtitle = findViewById(R.id.title);
        tvtitle.setText(strtitle);
        tvtitle.setTextColor(ColorUtil.getInstance().getC1());
        setAdapter();
    }


    private void setAdapter() {
        // The tag, not the constructor that ran, picks the adapter. For example, tag "lead" builds
        // the tagged adapter, while null or "" builds the plain one.
        if (tag != null && tag.length() > 0) {
            popupListAdapter = new PopupListAdapter(context, listTitle, selectedPos, mapList, listSelectListenerWithTag, this, isShowRadioBtn, tag);
        } else {
            popupListAdapter = new PopupListAdapter(context, listTitle, selectedPos, mapList, selectListener, this, isShowRadioBtn);
        }
        listView.setAdapter(popupListAdapter);
    }
}
