/*
 * Shows a screen built from app_info_layout and reuses its toolbar: the back arrow is set, the
 * logo is shown, the filter, sort and im_view items are hidden, and the title is set to the
 * tutorial string.
 */
package com.quariren.crm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quariren.crm.R;

public class AppInfoActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvAppVersion;
    private ImageButton btnFinish;
    private ImageView ivLogo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViews, since every lookup there reads views from it.
        setContentView(R.layout.app_info_layout);
        findViews();
    }

    private void findViews() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        // All toolbar items are found inside the tool_bar view, so the layout must include a
        // toolbar with these ids, or the calls below throw on null.
        final TextView tv = (TextView) toolbar.findViewById(R.id.toolbar_title);
        final ImageView ivLLogo = (ImageView) toolbar.findViewById(R.id.im_logo);
        final ImageView ivSort = (ImageView) toolbar.findViewById(R.id.iv_sorting);
        final ImageView ivFilter = (ImageView) toolbar.findViewById(R.id.im_filter);
        final ImageView ivBack = (ImageView) toolbar.findViewById(R.id.iv_menu);
        final View view = toolbar.findViewById(R.id.im_view);
        ivBack.setOnClickListener(this);
        ivBack.setImageResource(R.drawable.back_arrow);
        setVisibilityOfViews(ivFilter, ivSort, ivLLogo, view);
        tv.setText(getString(R.string.tutorial));
        // btnFinish is never assigned here, so the listener is only set when it exists.
        if (btnFinish != null) {
            btnFinish.setOnClickListener(this);
        }
    }

    /**
     * Only the logo is made visible; the other three are set to GONE and take no space in the
     * layout.
     */
    private void setVisibilityOfViews(ImageView ivFilter, ImageView ivSort, ImageView ivLogo, View view) {
        ivFilter.setVisibility(View.GONE);
        ivSort.setVisibility(View.GONE);
        ivLogo.setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

    }
}
