/*
 * Shows the calls of a list as tappable places, each with call id, customer name and destination,
 * and hands a tapped destination to whatever app views a maps directions URL. newInstance keeps
 * the customer rows in the instance and stores only their call ids in the arguments. onCreate
 * reloads the rows from the local customer table by those ids when the fragment was rebuilt
 * without them. onCreateView moves the chosen call's rows to the front and bolds them, and adds a
 * single no-data row when nothing is left. destinationOf prefers nonzero numeric coordinates and
 * falls back to the joined address.
 */
package com.quariren.crm.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.utilities.Utility;

import java.util.ArrayList;
import java.util.List;

import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;

/**
 * The calls of the list on a map: each call's customer with the place to go, the call whose map icon was tapped
 * first. A map renderer can't run here, so a tap on a place opens the route to it in the device's maps app: to the
 * stored coordinates, or to the address when there are none.
 */
public class CallMapFragment extends Fragment {

    /** Implemented by the hosts of the call pages, which hand on the feedback link a page opens. */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * The call whose rows go first and in bold; after re-creation it is read back from the
     * arguments.
     */
    private String callId;
    /**
     * The rows shown; newInstance keeps the caller's list object itself, and onCreate fills this
     * empty default when the system rebuilt the fragment.
     */
    private List<customerDetailTable> customers = new ArrayList<>();

    public static CallMapFragment newInstance(String callId, List<customerDetailTable> customers) {
        CallMapFragment fragment = new CallMapFragment();
        fragment.callId = callId;
        // Only non-null call ids go into the arguments, so a customer row without a call id is not
        // shown again after re-creation.
        ArrayList<String> callIds = new ArrayList<>();
        if (customers != null) {
            fragment.customers = customers;
            for (customerDetailTable customer : customers) {
                if (customer != null && customer.getCallId() != null) {
                    callIds.add(customer.getCallId());
                }
            }
        }
        // The system re-creates the fragment with its arguments only: the call and the calls of the list.
        Bundle args = new Bundle();
        args.putString("callId", callId);
        args.putStringArrayList("callIds", callIds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty list means the fragment was rebuilt from its arguments: each stored call id is
        // queried in turn and all its matching rows are appended, so an id with two rows gives two
        // places.
        if (customers.isEmpty() && getArguments() != null) {
            callId = getArguments().getString("callId");
            customerDetailTableDao dao = QuarirenApplication.getDaoSession().getCustomerDetailTableDao();
            for (String id : getArguments().getStringArrayList("callIds")) {
                customers.addAll(dao.queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(id)).list());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_call_map, container, false);
        LinearLayout llPlaces = parentView.findViewById(R.id.ll_places);
        List<customerDetailTable> ordered = new ArrayList<>();
        for (customerDetailTable customer : customers) {
            // Each row of the chosen call is put at index 0, so with several the later one ends
            // first: [X, C1, Y, C2] for call C becomes [C2, C1, X, Y]; null rows are dropped.
            if (customer != null && customer.getCallId() != null && customer.getCallId().equals(callId)) {
                ordered.add(0, customer);
            } else if (customer != null) {
                ordered.add(customer);
            }
        }
        for (final customerDetailTable customer : ordered) {
            // Worked out once per row and captured by the click listener.
            final String destination = destinationOf(customer);
            TextView place = (TextView) inflater.inflate(R.layout.call_map_item, llPlaces, false);
            place.setText(customer.getCallId() + " - " + customer.getCustomerName() + "\n" + destination);
            place.setTextColor(ColorUtil.getInstance().getC5());
            if (customer.getCallId() != null && customer.getCallId().equals(callId)) {
                place.setTypeface(null, Typeface.BOLD);
            }
            place.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openRoute(v, destination);
                }
            });
            llPlaces.addView(place);
        }
        // The no-data row gets no click listener.
        if (ordered.isEmpty()) {
            TextView empty = (TextView) inflater.inflate(R.layout.call_map_item, llPlaces, false);
            empty.setText(getString(R.string.no_data_found));
            llPlaces.addView(empty);
        }
        return parentView;
    }

    private void openRoute(View view, String destination) {
        // Empty when there are no usable coordinates and every address part is blank.
        if (TextUtils.isEmpty(destination)) {
            Utility.getInstance().showSnackBar(getActivity(), view, getString(R.string.no_data_found), ColorUtil.getInstance().getC11());
            return;
        }
        // Uri.encode escapes the comma and spaces so the destination stays one query value;
        // getQueryParameter gives back "18.5590,73.7868" unchanged.
        Uri uri = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + Uri.encode(destination));
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Utility.getInstance().showSnackBar(getActivity(), view, getString(R.string.no_activity_found_error), ColorUtil.getInstance().getC11());
        }
    }

    /** "lat,long" when the customer has coordinates, else the address parts joined by commas. */
    static String destinationOf(customerDetailTable customer) {
        // Both values must parse to nonzero numbers: latitude "18.5590" with longitude "0" falls
        // back to the address.
        if (isCoordinate(customer.getLatitude()) && isCoordinate(customer.getLongitude())) {
            return customer.getLatitude().trim() + "," + customer.getLongitude().trim();
        }
        StringBuilder address = new StringBuilder();
        // Blank or whitespace-only parts are skipped and the rest trimmed: address " x ", empty
        // landmark and city "y" give "x, y".
        for (String part : new String[]{customer.getAddress(), customer.getLandmark(), customer.getArea(),
                customer.getCity(), customer.getState(), customer.getPincode()}) {
            if (!TextUtils.isEmpty(part) && !TextUtils.isEmpty(part.trim())) {
                if (address.length() > 0) {
                    address.append(", ");
                }
                address.append(part.trim());
            }
        }
        return address.toString();
    }

    private static boolean isCoordinate(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            return Double.parseDouble(value.trim()) != 0d;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
