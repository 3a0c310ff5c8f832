package com.quariren.crm.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.R;
import com.quariren.crm.adapters.PartSearchListAdapter;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.utilities.Utility;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;

import fenraDor.partMaster;
import fenraDor.partMasterDao;
import fenraDor.partModelMapMaster;
import fenraDor.partModelMapMasterDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the active parts of the chosen brand whose number or English description contains the
 * search text, limited to parts mapped to the chosen model (when one is given). Parts without a
 * price row are listed too: the warehouse stock search needs no price, and the screens that price
 * a part look it up themselves. A tapped part goes back to the caller: EstimateFragment gets
 * result code 4 with the part text "(partNo)-description" and its row index, PartSearchFragment
 * gets result code 5 with the code and description apart.
 */
public class PartSearchListActivity extends BaseActivity {
    /**
     * Result codes the callers check in onActivityResult: 4 for the estimate row, 5 for the part
     * search screen.
     */
    private static final int RESULT_ESTIMATE = 4;
    private static final int RESULT_PART_SEARCH = 5;

    private RecyclerView rvPartList;
    private TextView tvNoList;
    private EditText searchBar;
    private PartSearchListAdapter partSearchListAdapter;
    /**
     * One list object is shared with the adapter, so it is changed in place.
     */
    private List<partMaster> partList = new ArrayList<>();

    private String brandCode = "", modelCode = "", currentPosition = "";
    private boolean isFromEstimate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_part_search_list);

        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        String searchText = "";
        if (extras != null) {
            brandCode = extras.getString("brandCode", "");
            modelCode = extras.getString("model", "");
            searchText = extras.getString("partSearchText", "");
            currentPosition = extras.getString("current_position", "");
            isFromEstimate = "Y".equals(extras.getString("isFromEstimate"));
        }
        initViews(extras);
        searchBar.setText(searchText);
        searchBar.setSelection(searchBar.getText().length());
        fetchParts(searchText);
    }

    private void initViews(Bundle extras) {
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.part_search);
        ImageView ivBack = findViewById(R.id.iv_menu);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The names picked on the calling screen are shown above the list; blank ones are left
        // out. The estimate screen sends an empty model name.
        TextView tvSelection = findViewById(R.id.tv_selection);
        StringBuilder selection = new StringBuilder();
        if (extras != null) {
            String[] keys = {"brandNAME", "productCatNAME", "productNAME", "modelNAME"};
            for (String key : keys) {
                String name = extras.getString(key);
                if (!TextUtils.isEmpty(name) && name.trim().length() != 0) {
                    if (selection.length() > 0)
                        selection.append(" / ");
                    selection.append(name.trim());
                }
            }
        }
        tvSelection.setText(selection.toString());
        tvSelection.setVisibility(selection.length() > 0 ? View.VISIBLE : View.GONE);

        tvNoList = findViewById(R.id.tv_nolist);
        searchBar = findViewById(R.id.searchBar);
        // The list is searched again when the keyboard's search key is pressed, not on every
        // keystroke, since the part master can be large.
        searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Utility.getInstance().hideKeyBoard(PartSearchListActivity.this);
                    fetchParts(searchBar.getText().toString());
                    return true;
                }
                return false;
            }
        });

        rvPartList = findViewById(R.id.rv_part_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPartList.setLayoutManager(linearLayoutManager);
        partSearchListAdapter = new PartSearchListAdapter(this, partList) {
            @Override
            public void onListSelecion(View tv_pickUpNumber, String id, String position) {
                returnPart(Integer.parseInt(position));
            }
        };
        rvPartList.setAdapter(partSearchListAdapter);
    }

    /**
     * Runs the part query off the main thread and shows the rows, or the empty text when none
     * match.
     */
    private void fetchParts(final String searchText) {
        new AsyncTask<Void, Void, List<partMaster>>() {
            @Override
            protected void onPreExecute() {
                startSppiner(false);
            }

            @Override
            protected List<partMaster> doInBackground(Void... voids) {
                return queryParts(searchText.trim());
            }

            @Override
            protected void onPostExecute(List<partMaster> parts) {
                stopSppiner();
                partList.clear();
                partList.addAll(parts);
                partSearchListAdapter.notifyDataSetChanged();
                if (partList.isEmpty()) {
                    tvNoList.setVisibility(View.VISIBLE);
                    rvPartList.setVisibility(View.GONE);
                } else {
                    tvNoList.setVisibility(View.GONE);
                    rvPartList.setVisibility(View.VISIBLE);
                }
            }
        }.execute();
    }

    /**
     * Active parts ("F" status) of the brand, matched on part number or description with LIKE;
     * blank text matches every part. With a model, the join keeps only parts mapped to it
     * (undeleted mapping); DISTINCT folds repeated mappings of a part into one row.
     */
    private List<partMaster> queryParts(String searchText) {
        QueryBuilder<partMaster> builder = QuarirenApplication.getDaoSession().getPartMasterDao().queryBuilder()
                .where(partMasterDao.Properties.Status.eq("F"));
        if (!TextUtils.isEmpty(brandCode))
            builder.where(partMasterDao.Properties.BrandCd.eq(brandCode));
        if (!TextUtils.isEmpty(searchText)) {
            String pattern = "%" + searchText + "%";
            builder.whereOr(partMasterDao.Properties.PartNo.like(pattern),
                    partMasterDao.Properties.DescEng.like(pattern));
        }
        if (!TextUtils.isEmpty(modelCode)) {
            Join<partMaster, partModelMapMaster> modelJoin = builder.join(partMasterDao.Properties.PartNo,
                    partModelMapMaster.class, partModelMapMasterDao.Properties.PartCode);
            modelJoin.where(partModelMapMasterDao.Properties.Model.eq(modelCode),
                    partModelMapMasterDao.Properties.DeleteFlag.eq("F"));
        }
        return builder.distinct().orderAsc(partMasterDao.Properties.DescEng).list();
    }

    /**
     * Sends the tapped part back. Every extra is non-null, because PartSearchFragment trims each
     * one straight away.
     */
    private void returnPart(int position) {
        partMaster part = partList.get(position);
        String partNo = part.getPartNo() != null ? part.getPartNo() : "";
        String partDesc = part.getDescEng() != null ? part.getDescEng() : "";

        Bundle bundle = new Bundle();
        bundle.putString("partSearchText", searchBar.getText().toString());
        bundle.putString("partCode", partNo);
        Intent intent = new Intent();
        if (isFromEstimate) {
            // The estimate row keeps the part number between parentheses; it reads it back from
            // there to look up the price.
            bundle.putString("partDesc", "(" + partNo + ")-" + partDesc);
            bundle.putString("current_position", currentPosition);
            intent.putExtras(bundle);
            setResult(RESULT_ESTIMATE, intent);
        } else {
            bundle.putString("partDesc", partDesc);
            intent.putExtras(bundle);
            setResult(RESULT_PART_SEARCH, intent);
        }
        finish();
    }
}
