/*
 * Hosts a two-page ViewPager for one call: a contact page at index 0 and a communication history
 * page at index 1. Two tab views switch between the pages, and two arrow images mark the current
 * page. callId, customerName and isOpenHistory arrive as fragment arguments, and callId and
 * customerName are passed on to the pager adapter. Opening the history page also sends the
 * "broadcastAction" local broadcast that CommunicationHistoryFragment listens for, so that page
 * reloads its rows.
 */
package com.quariren.crm.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.quariren.crm.R;
import com.quariren.crm.adapters.ContactDetailsPagerAdapter;

public class ContactDetailsFragment extends Fragment implements View.OnClickListener,ViewPager.OnPageChangeListener {

    private View parentView;
    private ViewPager contact_pager;
    private String callId;
    private RelativeLayout contact_tab,comm_history_tab;
    private ImageView iv_contactName,iv_commHistory;
    /**
     * When true, the history page is opened as soon as the views are ready.
     */
    private boolean isOpenHistory;
    private String customerName;
    public ContactDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.contact_details, container, false);
        callId = getArguments().getString("callId", "");
        customerName = getArguments().getString("customerName","");
        isOpenHistory = getArguments().getBoolean("isOpenHistory", false);
        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initviews();
        if (isOpenHistory) {
            // Runs after initviews because it uses contact_pager, which setAdapter has already
            // given an adapter by then.
            openCommunicationHistory();
        }

    }

    private void initviews() {

        this.iv_contactName= (ImageView) parentView.findViewById(R.id.iv_contactName);
        this.iv_commHistory= (ImageView) parentView.findViewById(R.id.iv_commHistory);

        this.contact_pager = (ViewPager) parentView.findViewById(R.id.contact_pager);
        this.contact_tab = (RelativeLayout) parentView.findViewById(R.id.contact_tab);
        this.comm_history_tab = (RelativeLayout) parentView.findViewById(R.id.comm_history_tab);

        contact_tab.setOnClickListener(this);
        comm_history_tab.setOnClickListener(this);

        setAdapter();
    }

    private void setAdapter() {
        // getChildFragmentManager ties the page fragments to this fragment's lifecycle rather than
        // to the activity's.
        ContactDetailsPagerAdapter contactDetailsPagerAdapter = new ContactDetailsPagerAdapter(getChildFragmentManager(), callId,customerName);
        contact_pager.setAdapter(contactDetailsPagerAdapter);
        // Setting the limit to the page count keeps every page within range of the current one, so
        // no page is torn down when it goes off screen.
        contact_pager.setOffscreenPageLimit(contactDetailsPagerAdapter.getCount());
        contact_pager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.comm_history_tab:
                // The history tab goes through openCommunicationHistory so the refresh broadcast
                // is sent; the contact tab only moves the pager.
                openCommunicationHistory();
                break;
            case R.id.contact_tab:
                contact_pager.setCurrentItem(0);
                break;
        }
    }

    private void openCommunicationHistory() {
        // The broadcast is sent before the page switch. It reaches only receivers that are
        // registered at that moment.
        Intent broadcastIntent = new Intent("broadcastAction");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(broadcastIntent);
        contact_pager.setCurrentItem(1);
    }

    /**
     * Shows the arrow under the selected tab and hides the other with INVISIBLE, which keeps its
     * layout space. Positions other than 0 and 1 leave both arrows unchanged.
     */
    private void setImageArrow(int position){

        switch (position){

            case 0:
                iv_contactName.setVisibility(View.VISIBLE);
                iv_commHistory.setVisibility(View.INVISIBLE);
                break;
            case 1:

                iv_contactName.setVisibility(View.INVISIBLE);
                iv_commHistory.setVisibility(View.VISIBLE);
                break;
        }
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The arrows follow page changes from swipes and from setCurrentItem alike.
        setImageArrow(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
