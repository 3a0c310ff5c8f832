package com.quariren.crm.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.fragments.CallMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/** Jobs 5 and 6: the engineer's call list from "My Calls" (search, filter, sort) and a call on the map. */
@RunWith(RobolectricTestRunner.class)
public class CallListTest {

    /**
     * The list fetches the engineer's calls from the server (the local list is empty) and the search finds one by id;
     * its row shows the city by name.
     */
    @Test
    public void theListShowsTheServersCallsAndTheSearchFindsOne() throws Exception {
        LoginActivity home = Calls.homeWithCallList();
        RecyclerView list = Calls.callList(home);
        assertEquals(Calls.serverOpenCalls(), new TreeSet<>(Calls.callIds(list)));

        ((TextView) Calls.screen(home).getView().findViewById(R.id.searchBar)).setText("24000103");
        Host.settle(2000);
        assertEquals(Collections.singletonList(Calls.OTHER_CALL), Calls.callIds(list));
        assertTrue(Journeys.texts(Calls.row(list, Calls.OTHER_CALL)).contains("Pune"));
    }

    /** The filter icon opens the filter dialog; out-of-warranty calls only are left after Apply. */
    @Test
    public void theFilterDialogNarrowsTheList() throws Exception {
        LoginActivity home = Calls.homeWithCallList();
        home.findViewById(R.id.im_filter).performClick();
        Dialog filter = Calls.latestDialog();
        Calls.row(filter.findViewById(R.id.filter_list), home.getString(R.string.out_of_warranty)).performClick();
        filter.findViewById(R.id.tv_apply).performClick();
        Host.settle(2000);
        assertEquals(Collections.singletonList("QC24000102"), Calls.callIds(Calls.callList(home)));
    }

    /**
     * The sort icon's "registration date, newest first" orders the list by registration time, descending (the
     * server's three calls; calls registered by other tests come first).
     */
    @Test
    public void sortingOrdersTheListByRegistrationTime() throws Exception {
        LoginActivity home = Calls.homeWithCallList();
        home.findViewById(R.id.iv_sorting).performClick();
        Host.settle(500);
        Calls.pick(Calls.latestDialog().findViewById(R.id.item_list1), home.getString(R.string.registration_date_time) + " \u2193");
        Host.settle(2000);
        List<String> ids = Calls.callIds(Calls.callList(home));
        ids.retainAll(Arrays.asList("QC24000101", "QC24000102", "QC24000103"));
        assertEquals(Arrays.asList("QC24000103", "QC24000101", "QC24000102"), ids);
    }

    /**
     * A call's map icon shows the calls' places with that call first; tapping it routes to its coordinates. The
     * screen re-created by the system shows them again.
     */
    @Test
    public void theMapIconShowsTheCallsPlaceAndRoutesThere() throws Exception {
        LoginActivity home = Calls.homeWithCallList();
        Calls.row(Calls.callList(home), Calls.CALL).findViewById(R.id.im_location).performClick();
        Host.settle(1000);
        assertTrue(Calls.screen(home) instanceof CallMapFragment);
        LinearLayout places = Calls.screen(home).getView().findViewById(R.id.ll_places);
        TextView first = (TextView) places.getChildAt(0);
        assertTrue(first.getText().toString(), first.getText().toString().startsWith(Calls.CALL + " - Priya Sharma"));

        first.performClick();
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        assertEquals("18.5590,73.7868", Uri.parse(route.getDataString()).getQueryParameter("destination"));

        // the system re-creates the screen from its arguments alone
        Fragment again = home.getSupportFragmentManager().getFragmentFactory()
                .instantiate(home.getClassLoader(), CallMapFragment.class.getName());
        again.setArguments(Calls.screen(home).getArguments());
        home.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, again).commitNow();
        first = (TextView) ((LinearLayout) again.getView().findViewById(R.id.ll_places)).getChildAt(0);
        assertTrue(first.getText().toString(), first.getText().toString().startsWith(Calls.CALL + " - Priya Sharma"));
    }
}
