/*
 * Lists the asset records stored for one call, whose id comes from the callId intent extra. Assets
 * are read from AssetInformationTable filtered on CallId and shown in a vertical RecyclerView,
 * with tv_nolist shown instead when there are none. A logo tap opens AssetDetailsActivity without
 * an asset id, and a row tap opens it with that row's id. When the details screen returns
 * RESULT_OK, the list is reloaded from the database and setServiceChargeForAsset is called on the
 * CallerWorkDetailFragment for the same callId.
 */
package com.quariren.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.R;
import com.quariren.crm.adapters.AssetListAdapter;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.fragments.CallerWorkDetailFragment;
import com.quariren.crm.interfaces.OnclickAssetItem;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.AssetInformationTable;
import fenraDor.AssetInformationTableDao;

import java.util.ArrayList;
import java.util.List;

public class AssetListActivity extends BaseActivity implements OnclickAssetItem {
    private RecyclerView rv_assetlist;
    private ArrayList<AssetInformationTable> assetInformationTables = new ArrayList<>();
    private AssetListAdapter assetListAdapter;
    private TextView tv_nolist, toolbar_title;
    private ImageView iv_menu, im_logo;
    private EditText searchBar;
    private String callId;
    private String parantProductCatagory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initViews finds rv_assetlist before setAdapter attaches to it, and
        // setAdapter reads callId from the intent before fetchFrmDb queries with it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_list);
        initViews();
        setAdapter();
        fetchFrmDb();
    }

    private void fetchFrmDb() {
        // A null or empty callId skips the query and shows only the empty message.
        if (TextUtils.isEmpty(callId)) {
            tv_nolist.setVisibility(View.VISIBLE);
            rv_assetlist.setVisibility(View.GONE);
        } else {
            List<AssetInformationTable> listInfoTables = QuarirenApplication.getDaoSession().getAssetInformationTableDao().queryBuilder()
                    .where(AssetInformationTableDao.Properties.CallId.eq(callId)).list();

            // The list is refilled in place rather than replaced, and then the adapter is told the
            // data changed.
            assetInformationTables.clear();
            assetInformationTables.addAll(listInfoTables);
            assetListAdapter.notifyDataSetChanged();

            // For example, a call with three stored assets shows the list and hides tv_nolist; a
            // call with none does the reverse.
            if (assetInformationTables.size() <= 0) {
                tv_nolist.setVisibility(View.VISIBLE);
                rv_assetlist.setVisibility(View.GONE);
            } else {
                tv_nolist.setVisibility(View.GONE);
                rv_assetlist.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setAdapter() {
        // Without extras, both callId and parantProductCatagory stay null, which sends fetchFrmDb
        // to the empty state.
        if (getIntent() != null && getIntent().getExtras() != null) {
            callId = getIntent().getExtras().getString("callId");
            parantProductCatagory = getIntent().getExtras().getString("product_category");
        }
        assetListAdapter = new AssetListAdapter(assetInformationTables, this, this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_assetlist.setLayoutManager(mLinearLayoutManager);
        rv_assetlist.setAdapter(assetListAdapter);

    }

    private void initViews() {
        rv_assetlist = findViewById(R.id.rv_assetlist);
        tv_nolist = findViewById(R.id.tv_nolist);
        toolbar_title = findViewById(R.id.toolbar_title);
        searchBar = findViewById(R.id.searchBar);
        iv_menu = findViewById(R.id.iv_menu);
        im_logo = findViewById(R.id.im_logo);
        // LayoutParams sizes are raw pixels, so the logo is 60 by 60 px whatever the screen
        // density.
        ViewGroup.LayoutParams params = im_logo.getLayoutParams();
        params.width = 60;
        params.height = 60;
        im_logo.setLayoutParams(params);
        toolbar_title.setText(R.string.asset_list);
        im_logo.setImageDrawable(getResources().getDrawable(R.drawable.logoforplus));
        List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        // With no icon row, a new empty AppIconTable is used, so getIc108 is still called on a
        // real object. user_icon shows until the image loads.
        AppIconTable appIconTable = !appIconTables.isEmpty() ? appIconTables.get(0) : new AppIconTable();


        Picasso.with(this).load(appIconTable.getIc108()).placeholder(R.drawable.user_icon).into(iv_menu);

        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The logo tap opens the details screen with the call id and category but no assetId,
        // unlike onClickAssetItem below, which adds the tapped row's id.
        im_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AssetListActivity.this, AssetDetailsActivity.class);
                intent.putExtra("callId", callId);
                intent.putExtra("product_category", parantProductCatagory);
                startActivityForResult(intent, 201);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any RESULT_OK return reloads the list, whatever the
        // request code.
        if (resultCode == RESULT_OK) {
            fetchFrmDb();
            CallerWorkDetailFragment.getInstance(callId).setServiceChargeForAsset();
        }
    }

    @Override
    public void onClickAssetItem(AssetInformationTable assetInformationTable) {
        Intent intent = new Intent(this, AssetDetailsActivity.class);
        intent.putExtra("callId", callId);
        intent.putExtra("assetId", assetInformationTable.getId());
        intent.putExtra("product_category", parantProductCatagory);
        startActivityForResult(intent, 201);
    }
}
