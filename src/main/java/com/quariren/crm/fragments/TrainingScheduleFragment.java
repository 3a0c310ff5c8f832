/*
 * Loads the training schedule from the server when the activity is created and shows it in a
 * vertical list; tapping a row opens TrainingActivity for that training. The request body carries
 * the user id and auth token from CompanyPreference and is sent as request type 1. A reply with
 * WSState "1" replaces trainingScheduleLists before a new adapter is attached. The spinner on the
 * host LoginActivity is started before the request and stopped in every callback.
 */
package com.quariren.crm.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.TrainingActivity;
import com.quariren.crm.adapters.TrainingScheduleAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.TrainingScheduleResponse;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Utility;

import java.util.ArrayList;

import org.json.JSONObject;

public class TrainingScheduleFragment extends Fragment implements View.OnClickListener, ServerResponseListener, AppConts {

    private View parentView;
    private RecyclerView recyclerView;
    private TrainingScheduleAdapter trainingScheduleAdapter;
    private CompanyPreference preference;
    /**
     * Starts empty and gets no adapter until the first successful reply replaces it with the
     * server's list.
     */
    private ArrayList<TrainingScheduleResponse.TrainingScheduleList> trainingScheduleLists = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_training_schedule, container, false);
        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // preference must be set before fetchListFromServer reads the user id and token from it.
        preference = new CompanyPreference(getActivity());
        initviews();
        fetchListFromServer();
    }

    private void fetchListFromServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner(false);
            // Built by the same helper as the SMS template request, from the user id and auth
            // token only.
            JSONObject jsonBody = JsonRequests.getSMSCall(preference.getUserId(), preference.getAuthToken());
            if (jsonBody != null) {
                // Type 1 routes the reply, parsed as TrainingScheduleResponse, to case 1 of
                // onSuccess(BaseModel,int).
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getTrainingSchedule", jsonBody, 1, this, TrainingScheduleResponse.class).executeToServer();
            } else {
                if (getActivity() != null) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
                    ((LoginActivity) getActivity()).stopSppiner();
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                }
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    //*******************************Initialise View*************************************************************************************************
    private void initviews() {
        // No click listener is registered here, so onClick below receives nothing from this view.
        recyclerView = (RecyclerView) parentView.findViewById(R.id.rv_training_schedule);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onSuccess(BaseModel jsonObject) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
    }

    @Override
    public void onSuccess(BaseModel jsonObject, int requestType) {
        // The spinner is stopped before the null and state checks, so every reply ends it.
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
        if (jsonObject != null) {
            switch (requestType) {
                case 1:
                    // Any state other than "1" leaves the list unchanged and shows no message.
                    if (jsonObject.getWSState().equalsIgnoreCase("1")) {
                        // Reassigning the field matters because both the adapter and the row
                        // handler read this same field.
                        trainingScheduleLists = ((TrainingScheduleResponse) jsonObject).getTrainingScheduleList();
                        setAdapter();
                    }
            }
        }
    }

    private void setAdapter() {
        trainingScheduleAdapter = new TrainingScheduleAdapter(getActivity(), trainingScheduleLists) {

            @Override
            public void onListSelecion(View view, String idUrl, String pos) {
                // pos is the row index as a string; idUrl from the adapter is passed on as the
                // training ID.
                Intent i = new Intent(getActivity(), TrainingActivity.class);
                i.putExtra("trainingName", trainingScheduleLists.get(Integer.parseInt(pos)).getTrainingName());
                i.putExtra("trainingID", idUrl);
                startActivity(i);
            }
        };
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(trainingScheduleAdapter);
    }

    @Override
    public void onSuccess(BaseModel jsonObject, String flag) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();

    }

    @Override
    public void onError(String serverError) {
        // getResources needs an attached fragment, so the message is shown only while getActivity
        // is non-null.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, serverError, getResources().getColor(R.color.color_11));
        }
    }

    @Override
    public void onNetworkError(String networkError, String tag) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, networkError, getResources().getColor(R.color.color_11));
        }
    }
}
