/*
 * Supplies the two pages of a contact-details pager: a contact page at position 0 and a
 * communication history page at position 1. Both fragments are created once in the constructor
 * with the call ID in their arguments, and the contact page also gets the customer name under
 * "customerName". getItem returns those same instances each time.
 */
package com.quariren.crm.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quariren.crm.fragments.CommunicationHistoryFragment;
import com.quariren.crm.fragments.ContactNameFragment;

public class ContactDetailsPagerAdapter extends FragmentPagerAdapter {
    private String callId,customerName;
    private CommunicationHistoryFragment communicationHistoryFragment;
    private ContactNameFragment contactNameFragment;

    /**
     * The argument keys "callId" and "customerName" must match what the two fragments read from
     * their bundles.
     */
    public ContactDetailsPagerAdapter(FragmentManager fm, String selectedCallId,String custName) {
        super(fm);
        callId=selectedCallId;
        customerName=custName;
        contactNameFragment=new ContactNameFragment();
        Bundle bundle=new Bundle();
        bundle.putString("callId",callId);
        bundle.putString("customerName",customerName);
        contactNameFragment.setArguments(bundle);
        communicationHistoryFragment=new CommunicationHistoryFragment();
        Bundle bundle1=new Bundle();
        bundle1.putString("callId",callId);
        communicationHistoryFragment.setArguments(bundle1);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return contactNameFragment;
            case 1:
                return communicationHistoryFragment;
            default:
                // Not reached while getCount returns 2, since the pager asks only for positions 0
                // and 1.
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
