/*
 * Shows a cancelable popup list of PopUpValues drawn by a PopUpTextImageAdapter, using the same
 * popup_list_dialog layout as the plain popup list. The title comes from strtitle in theme color
 * C1, and the list dividers use theme color C14. The adapter is created in onCreate once the list
 * view is found, and the dialog passes itself to it with the listener, selected position and
 * radio-button flag.
 */
package com.quariren.crm.customDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.PopUpTextImageAdapter;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ListSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CustomSortingDialog extends Dialog {
    private Context context;
    private ListView listView;
    private ArrayList<PopUpValues> mapList;
    private ListSelectListener selectListener;
    private PopUpTextImageAdapter popupListAdapter;
    private int selectedPos;
    private String listTitle, strtitle;
    private TextView tvtitle;
    private boolean isShowRadioBtn;

    public CustomSortingDialog(Context context, String listTitle, int selectedPos, List<PopUpValues> mapList, ListSelectListener selectListener, boolean isShowRadioBtn, String strtitle) {
        super(context);
        this.context = context;
        this.selectListener = selectListener;
        // Copies the caller's list so the adapter holds the dialog's own list. A null argument
        // throws here.
        this.mapList = new ArrayList<>(mapList);
        this.selectedPos = selectedPos;
        this.listTitle = listTitle;
        this.strtitle = strtitle;
        this.isShowRadioBtn = isShowRadioBtn;
        this.setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since the window rejects feature requests after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_list_dialog);
        listView = findViewById(R.id.item_list1);
        tvtitle = findViewById(R.id.title);
        tvtitle.setText(strtitle);
        tvtitle.setTextColor(ColorUtil.getInstance().getC1());
        // A ColorDrawable divider replaces the list's default divider with theme color C14.
        listView.setDivider(new ColorDrawable(ColorUtil.getInstance().getC14()));
        setAdapter();
    }


    private void setAdapter() {
        popupListAdapter = new PopUpTextImageAdapter(context, listTitle, selectedPos, mapList, selectListener, this, isShowRadioBtn);
        listView.setAdapter(popupListAdapter);
    }
}
