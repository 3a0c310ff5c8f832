/*
 * Shows a cancelable popup list of PopUpValues with a search box that narrows the list as the user
 * types. After each text change a clear icon is shown or hidden, and, once the adapter exists, the
 * list returned by getFilter is passed to the adapter's nofitfyUpdate. getFilter always matches
 * against the full copy held in mapList, so an earlier search never shrinks the pool for a later
 * one. The clear icon empties the box, and that text change runs the filter again with no query.
 */
package com.quariren.crm.customDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.PopupListAdapter;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ListSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CustomPopupSearchListDialog extends Dialog {
    private Context context;
    private ListView listView;
    private ArrayList<PopUpValues> mapList;
    private ListSelectListener selectListener;
    private PopupListAdapter popupListAdapter;
    private int selectedPos;
    private String listTitle, strtitle;
    private TextView tvtitle;
    private EditText etSearch;
    private ImageView close;
    private boolean isShowRadioBtn;

    public CustomPopupSearchListDialog(Context context, String listTitle, int selectedPos, List<PopUpValues> mapList, ListSelectListener selectListener, boolean isShowRadioBtn, String strtitle) {
        super(context);
        this.context = context;
        this.selectListener = selectListener;
        // A private copy of the caller's list, which stays the unfiltered source for every search.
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
        // Has to run before setContentView; the platform rejects feature requests once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_search_list_dialog);
        listView = findViewById(R.id.item_list1);
        tvtitle = findViewById(R.id.title);
        tvtitle.setText(strtitle);
        etSearch = findViewById(R.id.searchBar);
        close = findViewById(R.id.iv_close);
        etSearch.setTextColor(ColorUtil.getInstance().getC7());
        listView.setDivider(new ColorDrawable(ColorUtil.getInstance().getC14()));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString() == null || s.toString().length() < 0) {

                } else {

                    // The icon uses INVISIBLE rather than GONE, so it keeps its space in the
                    // layout while hidden.
                    if (s.length() > 0) {
                        close.setVisibility(View.VISIBLE);
                    } else {
                        close.setVisibility(View.INVISIBLE);
                    }
                    // Guards the case where the text changes while popupListAdapter is still null,
                    // since the watcher is attached before setAdapter runs.
                    if (popupListAdapter != null) {
                        // The query is trimmed first, so input such as "  " acts as an empty
                        // search and returns the full list.
                        popupListAdapter.nofitfyUpdate(getFilter(s.toString().trim()));
                    }
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides the icon and passes the
                // whole mapList back to the adapter.
                etSearch.setText("");
            }
        });
        setAdapter();
    }


    /**
     * For null or empty text it returns mapList itself, not a copy. Otherwise it builds a new list
     * of entries whose upper-cased name contains the upper-cased text. For example, "ac" matches
     * "Account" and "Place". The result's size then decides which visibility helper runs.
     */
    public ArrayList<PopUpValues> getFilter(String charText) {
        ArrayList<PopUpValues> filteredList = new ArrayList<>();
        if (charText == null || charText.length() == 0) {
            filteredList = mapList;
        } else {
            for (PopUpValues wp : mapList) {
                if (wp.getName().toUpperCase().contains(charText.toString().toUpperCase())) {
                    filteredList.add(wp);
                }
            }
        }
        if (filteredList.size() == 0) {
            makeNoMatchingResultVisible();
        } else {
            makeRecycleViewVisible();
        }
        return filteredList;
    }

    /**
     * The null check is there because getFilter is public and can run before onCreate has assigned
     * listView.
     */
    private void makeRecycleViewVisible() {
        if (listView != null)
            listView.setVisibility(View.VISIBLE);
    }

    private void makeNoMatchingResultVisible() {
    }

    private void setAdapter() {
        // The adapter starts with the full mapList, and later searches hand it filtered lists
        // through nofitfyUpdate.
        popupListAdapter = new PopupListAdapter(context, listTitle, selectedPos, mapList, selectListener, this, isShowRadioBtn);
        listView.setAdapter(popupListAdapter);
    }

}
