/*
 * Shows the undeleted models in a tappable list, narrows it as the user types, and hands the
 * tapped model back to the caller. onCreate sets up the views and listeners first, then starts a
 * background load. When the load finishes it stores every model and runs the current search text
 * through filterModels. filterModels rebuilds the matching models and the adapter's row strings in
 * the same loop, so they stay index-aligned. A tap reads the model at the tapped position and
 * returns it.
 */
package com.quariren.crm.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;

import fenraDor.modelMaster;
import fenraDor.modelMasterDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lets the user pick one model from the undeleted rows of modelMaster, narrowing the list by code
 * or description as they type. The pick goes back with RESULT_OK as "skuCode" (the model code) and
 * "skuDescription" (its English description), which CustomerVisitFragment writes into the issue
 * row it opened this screen for.
 */
public class ModelSelectionActivity extends BaseActivity {
    private ListView lvModels;
    private TextView tvNoList;
    private EditText searchBar;
    /**
     * Every model loaded once; shownModels is the part that matches the search text, in the same
     * order as the adapter's rows.
     */
    private List<modelMaster> allModels = new ArrayList<>();
    /**
     * Replaced with a new list on every filter rather than changed in place; the click listener
     * reads whichever list is current at tap time.
     */
    private List<modelMaster> shownModels = new ArrayList<>();
    /**
     * Holds only the row strings, so filterModels must keep shownModels in step with it.
     */
    private ArrayAdapter<String> modelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_selection);
        initViews();
        // Runs after initViews because onPostExecute reads searchBar and filterModels uses the
        // adapter and both list views.
        loadModels();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.toolbar_title)).setText(AppConfig.getInstance().getModel());
        ImageView ivBack = findViewById(R.id.iv_menu);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvNoList = findViewById(R.id.tv_nolist);
        lvModels = findViewById(R.id.lv_models);
        // Starts empty; rows appear only once filterModels runs after the load.
        modelAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvModels.setAdapter(modelAdapter);
        lvModels.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is safe to use on shownModels because filterModels adds to shownModels
                // and to the adapter rows together, in the same order.
                returnModel(shownModels.get(position));
            }
        });

        searchBar = findViewById(R.id.searchBar);
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit and filters the in-memory list only; before the load
                // finishes allModels is empty, so the no-list text shows.
                filterModels(s.toString());
            }
        });
    }

    /**
     * Reads the models off the main thread, sorted by description like the other model lists.
     */
    private void loadModels() {
        new AsyncTask<Void, Void, List<modelMaster>>() {
            @Override
            protected void onPreExecute() {
                startSppiner(false);
            }

            @Override
            protected List<modelMaster> doInBackground(Void... voids) {
                // Rows whose DeleteFlag is anything other than "F" never reach the list.
                return QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder()
                        .where(modelMasterDao.Properties.DeleteFlag.eq("F"))
                        .orderAsc(modelMasterDao.Properties.DescEng).list();
            }

            @Override
            protected void onPostExecute(List<modelMaster> models) {
                stopSppiner();
                allModels = models;
                // Applies whatever was typed while the load ran, so early typing is not lost.
                filterModels(searchBar.getText().toString());
            }
        }.execute();
    }

    /**
     * Keeps the models whose code or description contains the text, ignoring case; blank text
     * keeps them all. Rows read "(code)-description" as in the other model pickers.
     */
    private void filterModels(String text) {
        // Surrounding spaces and case are dropped, so "  Ab " searches for "ab".
        String query = text.trim().toLowerCase(Locale.getDefault());
        shownModels = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        for (modelMaster model : allModels) {
            // A null code or description becomes "", so contains still works and the row reads
            // e.g. "()-Pump".
            String code = model.getModel() != null ? model.getModel() : "";
            String desc = model.getDescEng() != null ? model.getDescEng() : "";
            // With query "ab", a model coded "XAB1" matches on its code even if its description
            // does not.
            if (query.length() == 0 || code.toLowerCase(Locale.getDefault()).contains(query)
                    || desc.toLowerCase(Locale.getDefault()).contains(query)) {
                shownModels.add(model);
                rows.add("(" + code + ")-" + desc);
            }
        }
        modelAdapter.clear();
        modelAdapter.addAll(rows);
        modelAdapter.notifyDataSetChanged();
        // Exactly one of the two views is visible.
        tvNoList.setVisibility(shownModels.isEmpty() ? View.VISIBLE : View.GONE);
        lvModels.setVisibility(shownModels.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void returnModel(modelMaster model) {
        Intent intent = new Intent();
        // The raw getters are sent, so these extras may be null, unlike the row text, which uses
        // "".
        intent.putExtra("skuCode", model.getModel());
        intent.putExtra("skuDescription", model.getDescEng());
        setResult(RESULT_OK, intent);
        finish();
    }
}
