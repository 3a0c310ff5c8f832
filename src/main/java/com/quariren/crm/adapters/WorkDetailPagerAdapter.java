/*
 * Supplies the three pages of a work-detail screen and relays changes between them. The
 * constructor builds the customer, product, caller and cancel fragments up front, and the customer
 * and product fragments also get this adapter as their listener. When those fragments call
 * changeServiceCharge or changeServiceType, the adapter forwards the call to the caller fragment.
 * The caller fragment is the third page unless the cancel page replaces it.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.fragments.CallerWorkDetailFragment;
import com.quariren.crm.fragments.CancelCallFragment;
import com.quariren.crm.fragments.CustomerWorkDetailFragment;
import com.quariren.crm.fragments.ProductWorkDetailFragment;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.interfaces.ChangeServiceChargeListner;
import com.quariren.crm.interfaces.ChangeServiceTypeListner;

public class WorkDetailPagerAdapter extends FragmentPagerAdapter implements ChangeServiceChargeListner, ChangeServiceTypeListner {

    private CustomerWorkDetailFragment customerWDetailFragment;
    private ProductWorkDetailFragment productWDetailsFragment;
    private CallerWorkDetailFragment callerWDetailFragment;
    private CancelCallFragment cancelFragment;
    private boolean isShowCancelCall,isCallForClosure;

    public WorkDetailPagerAdapter(FragmentManager manager, String callId, boolean isCallForClosure, boolean isShowCancelCall, Context context) {
        super(manager);
        this.isShowCancelCall = isShowCancelCall;
        this.isCallForClosure = isCallForClosure;
        // The same Bundle object is set as the arguments of all four fragments, keyed "callId" and
        // "call_closure".
        Bundle b = new Bundle();
        b.putString("callId", callId);
        b.putBoolean("call_closure", isCallForClosure);
        customerWDetailFragment = CustomerWorkDetailFragment.newInstance(callId, isCallForClosure, context,this);
        customerWDetailFragment.setArguments(b);
        productWDetailsFragment = ProductWorkDetailFragment.productInstance(callId, isCallForClosure, context,this);
        productWDetailsFragment.setArguments(b);
        callerWDetailFragment = CallerWorkDetailFragment.getInstance(callId,isCallForClosure,context);
        callerWDetailFragment.setArguments(b);
        cancelFragment = CancelCallFragment.getInstance(callId);
        cancelFragment.setArguments(b);

    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return customerWDetailFragment;
            case 1:
                return productWDetailsFragment;
            case 2:
                // The constructor flag picks once whether the third slot shows the cancel page or
                // the caller page; getCount stays 3 either way.
                if (isShowCancelCall)
                    return cancelFragment;
                else {
                    return callerWDetailFragment;
                }
        }
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;                               // recreate pages on every notifyDataSetChanged
    }

    public WorkDetailPagerAdapter(FragmentManager fragmentManager, CallListResponse.CallDetails callClosureList, boolean isCallForClosure) {
        super(fragmentManager);
    }

    @Override
    public void changeServiceCharge() {
            // While the cancel page is showing, the caller fragment is not a page, so no charge
            // update is sent to it. The asset flag must equal "TRUE" exactly, case included, to
            // choose the asset charge path.
            if (!isShowCancelCall) {
                if(AppConfig.getInstance().getAssetEnable().equals("TRUE")){
                    callerWDetailFragment.setServiceChargeForAsset();
                }else{
                    callerWDetailFragment.setServiceCharge();
                }
            }
        }

    @Override
    public void changeServiceType() {
        // Forwarded without checking isShowCancelCall, unlike changeServiceCharge.
        callerWDetailFragment.createServiceList();
    }
}
