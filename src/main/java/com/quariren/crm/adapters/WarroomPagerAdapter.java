/*
 * Supplies the two tabs of a war-room screen to a ViewPager: position 0 is the sent tab and
 * position 1 is the received tab. Both fragments are built once in the constructor from the same
 * call id, war-room id, response id and table id, and getItem hands out those same instances.
 */
package com.quariren.crm.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quariren.crm.fragments.WarRoomReceivedFragment;
import com.quariren.crm.fragments.WarRoomSentTabFragment;

public class WarroomPagerAdapter extends FragmentPagerAdapter {

    private WarRoomSentTabFragment warRoomSentTabFragment;

    private WarRoomReceivedFragment warRoomReceivedFragment;
    private String responseId,warRoomId,callId;
    private Long warroomTableId;

    public WarroomPagerAdapter(FragmentManager fm, String callId, String warRoomResponseId, String warRoomId, Long warroomTableId) {
        super(fm);
        this.responseId = warRoomResponseId;
        this.warRoomId = warRoomId;
        this.callId = callId;
        this.warroomTableId = warroomTableId;
        warRoomSentTabFragment = WarRoomSentTabFragment.newInstance(callId, warRoomId, warRoomResponseId,warroomTableId);
        warRoomReceivedFragment = WarRoomReceivedFragment.newInstance(callId, warRoomId, warRoomResponseId,warroomTableId);

    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls getItem only when it has no fragment for that position in the
        // manager.
        switch (position) {
            case 0:
                return warRoomSentTabFragment;
            case 1:
                return warRoomReceivedFragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
