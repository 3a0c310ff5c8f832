/*
 * Shows the sales quotations passed in through the fragment's arguments as a vertical list. A tap
 * opens the part sale screen in the hosting LoginActivity with that row's invoice number, customer
 * code and sales id. onCreate reads the arguments and onViewCreated finds the RecyclerView and
 * attaches the adapter. onResume refreshes the adapter and sets the logo, and each of onPause,
 * onStop and onDestroy removes it. The host must therefore be a LoginActivity, and arguments must
 * be set before creation.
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
import com.quariren.crm.adapters.SalesQuotationListAddapter;
import com.quariren.crm.gsonModels.QuotationSalesListModel;

import java.util.ArrayList;

public class SalesQuotationListFragment extends Fragment {

    private View parentView;
    private Bundle bundle;
    /**
     * Cast unchecked from the "quotationList" Serializable argument; it is null if that key is
     * missing.
     */
    private ArrayList<QuotationSalesListModel.SalesQuotationList> salesQuotationLists;
    private  SalesQuotationListAddapter quotationListAddapter;
    private RecyclerView rv_quotation_list;
    /**
     * The empty-string defaults are overwritten in getBundel by getString results, which are null
     * for absent keys; the values go unchanged to the adapter.
     */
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
     * Called from onCreate, before any view exists; a null getArguments() would throw on the
     * second line, since each read dereferences it directly.
     */
    private void getBundel() {
        bundle=getArguments();
        area=getArguments().getString("area");
        mobile=getArguments().getString("customerMobile");
        name=getArguments().getString("customerName");
        salesQuotationLists = (ArrayList<QuotationSalesListModel.SalesQuotationList>) getArguments().getSerializable("quotationList");



    }



    private void findView() {
        rv_quotation_list=parentView.findViewById(R.id.rv_quotation_list);

    }

    private void setAdapter()
    {
        quotationListAddapter = new SalesQuotationListAddapter(salesQuotationLists,getActivity(),name,mobile,area) {
            @Override
            public void onListSelecion(QuotationSalesListModel.SalesQuotationList quotationList) {
                // The Bundle is a copy of the fragment's own arguments, so removing the list and
                // adding keys leaves them intact for any later reuse.
                Bundle bundle = new Bundle(SalesQuotationListFragment.this.bundle);
                bundle.remove("quotationList");
                // Adds the tapped row's invoice number, customer code and sales id under these
                // keys, next to the area and customer keys copied from the arguments.
                bundle.putString("invoiceNo",quotationList.getInvoiceNo());
                bundle.putString("customerCode",quotationList.getCustomerCode());
                bundle.putString("salesID",quotationList.getSalesId());

                // Marks the part sale screen as opened from a quotation.
                bundle.putBoolean("isfromquotation",true);
                ((LoginActivity)getActivity()).openPartSale(getString(R.string.part_sale),true,bundle);
            }
        };
        LinearLayoutManager mlinearlayoutmanager = new LinearLayoutManager(getActivity());
        mlinearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_quotation_list.setLayoutManager(mlinearlayoutmanager);
        rv_quotation_list.setAdapter(quotationListAddapter);
    }

    /**
     * Hands setLogo the fragment's arguments Bundle untouched, because taps only edit a copy; the
     * last argument is 2 here where the AMC quotation list passes 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((LoginActivity)getActivity()).setLogo(bundle,getString(R.string.quotation_list_page),2);
        // Needs the adapter created in onViewCreated, which always runs before onResume.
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
     * Like onStop and onDestroy, this clears the logo set in onResume, so it disappears as soon as
     * the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((LoginActivity)getActivity()).removeLogo();

    }
}
