/*
 * Shows the AMC quotations passed in through the fragment's arguments as a vertical list. A tap
 * opens AMC registration in the hosting LoginActivity with the chosen quotation's AMC id and
 * purchase flag. onCreate reads the arguments and onViewCreated finds the RecyclerView and
 * attaches the adapter. onResume refreshes the adapter and sets the activity's logo, so the host
 * must be a LoginActivity and arguments must be set before the fragment is created.
 */
package com.quariren.crm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.QuotationListAddapter;
import com.quariren.crm.gsonModels.QuotationListModel;

import java.util.ArrayList;

public class QuotationListFragment extends Fragment {

    private View parentView;
    private Bundle bundle;
    /**
     * Cast unchecked from the "quotationList" Serializable argument; it is null when that key is
     * absent.
     */
    private ArrayList<QuotationListModel.AMCQuotationList> amcQuotationLists;
    private  QuotationListAddapter quotationListAddapter;
    private RecyclerView rv_quotation_list;
    String area="",name="",mobile="";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.quotation_list_fragment, container, false);
        return parentView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBundel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView();
        setAdapter();
    }

    /**
     * Runs in onCreate, before any view exists; getArguments() must not return null, since every
     * read after the first dereferences it directly.
     */
    private void getBundel() {
        bundle=getArguments();
        area=getArguments().getString("area");
        mobile=getArguments().getString("customerMobile");
        name=getArguments().getString("customerName");
        amcQuotationLists = (ArrayList<QuotationListModel.AMCQuotationList>) getArguments().getSerializable("quotationList");



    }

    private void findView() {
        rv_quotation_list=parentView.findViewById(R.id.rv_quotation_list);
    }

    private void setAdapter() {
        quotationListAddapter = new QuotationListAddapter(amcQuotationLists,getActivity(),name,mobile,area) {
            @Override
            public void onListSelecion(QuotationListModel.AMCQuotationList quotationList) {
                // Edits the fragment's own arguments Bundle rather than a copy, so after a tap the
                // list key is gone from it and the added keys stay; this same Bundle is later
                // handed to setLogo in onResume.
                bundle.remove("quotationList");

                bundle.putString("amcId",quotationList.getAmcId());
                bundle.putString("isAmcPurchased",quotationList.getIsAMCPurchased());

                // Flags the registration screen as having been opened from a quotation.
                bundle.putBoolean("isfromquotation",true);
                ((LoginActivity)getActivity()).openAmcRegistration(getString(R.string.amc_registration),true,bundle);
            }
        };
        LinearLayoutManager mlinearlayoutmanager = new LinearLayoutManager(getActivity());
        mlinearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_quotation_list.setLayoutManager(mlinearlayoutmanager);
        rv_quotation_list.setAdapter(quotationListAddapter);

    }

    @Override
    public void onResume() {
        super.onResume();

        ((LoginActivity)getActivity()).setLogo(bundle,getString(R.string.quotation_list_page),1);
        // Relies on setAdapter having run in onViewCreated, which comes before onResume; otherwise
        // the adapter field would still be null.
        quotationListAddapter.notifyDataSetChanged();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((LoginActivity)getActivity()).removeLogo();

    }

    @Override
    public void onStop() {
        super.onStop();
        ((LoginActivity)getActivity()).removeLogo();

    }

    /**
     * removeLogo runs from onPause, onStop and onDestroy, so the logo set in onResume is cleared
     * as soon as the fragment leaves the foreground, and the later calls repeat it.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((LoginActivity)getActivity()).removeLogo();

    }

}
