/*
 * Hosts a two-page ViewPager for war-room messages, sent at index 0 and received at index 1, where
 * tab clicks move the pager and page changes move the arrow image under the selected tab. The
 * call, war-room and response ids and the table id reach the pager adapter through fields:
 * setDataBaseObjects fills them, onSaveInstanceState stores them, and onActivityCreated restores
 * them before building the views, so a recreated fragment hands the same ids to its pages.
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
import androidx.viewpager.widget.ViewPager;

import com.quariren.crm.R;
import com.quariren.crm.adapters.WarroomPagerAdapter;
import com.quariren.crm.utilities.SharedPreference;

public class WarRoomFragment extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private View parentView;
    private SharedPreference prefrence;
    private RelativeLayout rl_war_detail_tab, sent_tab, received_tab;
    private ImageView sent_im, received_im;
    private ViewPager warRoomPager;

    public WarRoomFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_war_room, container, false);
        return parentView;
    }

    /**
     * Runs after onCreateView, so parentView exists when initviews looks up its children; restored
     * values replace any set earlier through setDataBaseObjects.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            callId = savedInstanceState.getString("callId");
            warRoomId = savedInstanceState.getString("warRoomId");
            responseId = savedInstanceState.getString("responseId");
            // Cast back from Serializable; it stays null when the bundle holds no value for this
            // key.
            warroomTableId = (Long) savedInstanceState.getSerializable("warroomTableId");
        }
        prefrence = new SharedPreference(getActivity());
        initviews();
    }

    private void initviews() {
        rl_war_detail_tab = parentView.findViewById(R.id.rl_war_detail_tab);
        sent_tab = parentView.findViewById(R.id.sent_tab);
        received_tab = parentView.findViewById(R.id.received_tab);
        sent_im = parentView.findViewById(R.id.sent_im);
        received_im = parentView.findViewById(R.id.received_im);
        warRoomPager = parentView.findViewById(R.id.war_room_pager);
        sent_tab.setOnClickListener(this);
        received_tab.setOnClickListener(this);

        setAdapter();

    }
    /**
     * These stay null until setDataBaseObjects runs or saved state restores them; it must be
     * called before the view is built, because setAdapter reads them only once.
     */
    private String callId,warRoomId,responseId;
    Long warroomTableId;
    private void setAdapter() {
        WarroomPagerAdapter adapter = new WarroomPagerAdapter
                (getChildFragmentManager(),callId,responseId,warRoomId,warroomTableId);
        warRoomPager.setAdapter(adapter);
        // Keeps every page the adapter reports alive off screen, so switching tabs does not
        // rebuild the child fragments.
        warRoomPager.setOffscreenPageLimit(adapter.getCount());
        // Each page change reaches onPageSelected, which updates the tab arrows.
        warRoomPager.addOnPageChangeListener(this);
    }

    /**
     * Takes a boxed Long, so a missing table id can be passed as null and is saved and restored as
     * null.
     */
    public void setDataBaseObjects (String callId,String warRoomId,String responseId,Long warroomTableId){
        this.callId = callId;
        this.warRoomId = warRoomId;
        this.responseId = responseId;
        this.warroomTableId=warroomTableId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("callId", callId);
        outState.putString("warRoomId", warRoomId);
        outState.putString("responseId", responseId);
        outState.putSerializable("warroomTableId", warroomTableId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Tab index 0 is the sent page and 1 the received page, the same positions
            // setImageArrow uses.
            case R.id.sent_tab:
                warRoomPager.setCurrentItem(0);
                break;

            case R.id.received_tab:
                warRoomPager.setCurrentItem(1);
                break;

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setImageArrow(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Passes every result to the first fragment the child manager lists, whichever page that is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        ((Fragment) getChildFragmentManager().getFragments().get(0))
                .onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Shows the arrow only under the selected tab; positions other than 0 and 1 leave both images
     * as they were.
     */
    private void setImageArrow(int position) {
        switch (position) {
            case 0:
                sent_im.setVisibility(View.VISIBLE);
                received_im.setVisibility(View.INVISIBLE);
                break;

            case 1:
                sent_im.setVisibility(View.INVISIBLE);
                received_im.setVisibility(View.VISIBLE);
                break;


        }
    }
}
