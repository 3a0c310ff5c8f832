/*
 * Lists the communication history rows stored in the local database for one call id, or shows a
 * no-history message when there are none. The call id comes from the fragment arguments in
 * onCreateView. onActivityCreated then finds the views and runs the first query through
 * setAdapter. While the fragment is resumed, a local broadcast with the action "broadcastAction"
 * triggers a fresh query, so the list picks up rows added after it was first shown. The views must
 * be found before setAdapter or the receiver touches them.
 */
package com.quariren.crm.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.R;
import com.quariren.crm.adapters.CoomunicationHistoryAdapter;
import com.quariren.crm.application.QuarirenApplication;

import fenraDor.communicationHistoryTB;
import fenraDor.communicationHistoryTBDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommunicationHistoryFragment extends Fragment {

    private View parentView;
    private RecyclerView rv_communicationHistory;
    private CoomunicationHistoryAdapter coomunicationHistoryAdapter;
    private String callId;
    private TextView tv_nohist;
    /**
     * Holds the last query result. Both setAdapter and the receiver replace it with a new query
     * list, so it can be a different object after each refresh.
     */
    private List<communicationHistoryTB> communicationHistoryTBList;
    /**
     * Re-queries on each matching broadcast. An empty result shows only the message; otherwise
     * setAdapter runs, which queries again, reverses the rows and builds a new adapter.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            rv_communicationHistory.setVisibility(View.VISIBLE);
            tv_nohist.setVisibility(View.GONE);
            if ("broadcastAction".equals(intent.getAction())) {
                communicationHistoryTBList = QuarirenApplication.getDaoSession().getCommunicationHistoryTBDao().queryBuilder().where(communicationHistoryTBDao.Properties.CallId.eq(callId)).list();
                if(communicationHistoryTBList.size() == 0){
                    rv_communicationHistory.setVisibility(View.GONE);
                    tv_nohist.setVisibility(View.VISIBLE);
                }else{
                    setAdapter();
                }
            }
        }
    };

    /**
     * Starts with an empty list so the field is non-null before the first query.
     */
    public CommunicationHistoryFragment() {
        communicationHistoryTBList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.communication_history, container, false);
        // getArguments() must have been set by whoever created the fragment; a missing callId
        // falls back to an empty string.
        callId = getArguments().getString("callId", "");
        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initviews must run first, because setAdapter sets visibility on the views it looks up.
        initviews();
        setAdapter();
    }

    /**
     * Each call re-reads every row for callId, reverses the query order and builds a new adapter.
     * With zero rows only the message view is shown, and the RecyclerView keeps whatever adapter
     * it had before.
     */
    public void setAdapter() {
        if (this.communicationHistoryTBList != null) {
            this.communicationHistoryTBList.clear();
        }
        this.communicationHistoryTBList = QuarirenApplication.getDaoSession().getCommunicationHistoryTBDao().queryBuilder().where(communicationHistoryTBDao.Properties.CallId.eq(callId)).list();
        // Reverses the returned list in place: for query order A, B, C the list shows C, B, A.
        Collections.reverse(this.communicationHistoryTBList);

        coomunicationHistoryAdapter = new CoomunicationHistoryAdapter(getActivity(), communicationHistoryTBList) {
        };
        if(this.communicationHistoryTBList.size() == 0){

            rv_communicationHistory.setVisibility(View.GONE);
            tv_nohist.setVisibility(View.VISIBLE);
        }else {
            rv_communicationHistory.setVisibility(View.VISIBLE);
            tv_nohist.setVisibility(View.GONE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_communicationHistory.setLayoutManager(linearLayoutManager);
            rv_communicationHistory.setAdapter(coomunicationHistoryAdapter);
        }
    }

    private void initviews() {
        this.rv_communicationHistory = (RecyclerView) parentView.findViewById(R.id.rv_communicationHistory);
        this.tv_nohist = (TextView) parentView.findViewById(R.id.tv_nohist);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so refresh broadcasts are only handled while
        // the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action string must match the one ContactDetailsFragment sends when the history page
        // is opened.
        IntentFilter intentFilter = new IntentFilter("broadcastAction");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, intentFilter);
    }
}
