/*
 * Shows the technician's stock of parts as a searchable list split into good and defective sets.
 * On start it reads the local inventory table, and only if that table has no rows does it ask the
 * server for the inventory. A successful reply with request code 1 re-reads the same local table
 * rather than reading the response body. iterateInventory sorts the rows by inventory type into
 * gudPartList and defectivePartList and builds the adapter on the good list, and the two radio
 * buttons then swap which list the adapter shows. A local "ISSUE_INVENTORY" broadcast runs the
 * same clear, reload and sort cycle.
 */
package com.quariren.crm.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.MyInventoryItemListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.MyInventoryItem;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.MyInventoryResponse;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.inventryTable;
import fenraDor.inventryTableDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InventoryFragment extends Fragment implements AppConts, ServerResponseListener {

    private View parentView;
    private RecyclerView inventoryRecyclerView;
    private MyInventoryItemListAdapter mAdapter;
    /**
     * Rows last loaded from the local inventory table; this is replaced on each reload and emptied
     * by clearAllList.
     */
    private List<inventryTable> inventoryTables;
    private CompanyPreference preference;
    /**
     * Kept from onAttach so that onDetach unregisters the receiver with the same
     * LocalBroadcastManager instance it was registered with.
     */
    private Context context;
    /**
     * Items of type "REG" with a quantity above zero, built by iterateInventory and shown when the
     * data first loads.
     */
    private ArrayList<MyInventoryItem> gudPartList;
    /**
     * Items of type "DEF" with a quantity above zero, shown when the defective radio button is
     * checked.
     */
    private ArrayList<MyInventoryItem> defectivePartList;

    public InventoryFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.inventory_fragment, container, false);
        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getInventoryFromServer reads the auth token and user id from this, so it must be set
        // before the load decision further down.
        preference = new CompanyPreference(getActivity());

        gudPartList = new ArrayList<MyInventoryItem>();
        defectivePartList = new ArrayList<>();

        SearchView simpleSearchView = parentView.findViewById(R.id.search_invent); // inititate a search view
        simpleSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters whatever list the adapter currently holds. Until data has loaded,
                // mAdapter is null and typing is ignored; returning true marks the change as
                // handled.
                if (mAdapter != null && mAdapter.getFilter() != null) {
                    if (TextUtils.isEmpty(newText)) {
                        mAdapter.getFilter().filter("");
                    } else {
                        mAdapter.getFilter().filter(newText);
                    }
                }
                return true;
            }
        });

        RadioButton goodQty = parentView.findViewById(R.id.radio_good);
        RadioButton defectiveQty = parentView.findViewById(R.id.radio_defective);
        // The two buttons are kept exclusive by hand: checking one unchecks the other. That
        // uncheck fires the other listener with b false, which does nothing, so only the newly
        // checked button swaps the adapter's list.
        goodQty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    defectiveQty.setChecked(false);
                    // the adapter is only created once inventory data has been loaded
                    if (mAdapter != null) {
                        mAdapter.notifityPartList(gudPartList);
                    }
                }
            }
        });
        defectiveQty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    goodQty.setChecked(false);
                    if (mAdapter != null) {
                        mAdapter.notifityPartList(defectivePartList);
                    }
                }
            }
        });

        inventoryRecyclerView = (RecyclerView) parentView.findViewById(R.id.inventory_reycler_view);
        // Reads every stored inventory row on the calling thread.
        inventoryTables = QuarirenApplication.getDaoSession().getInventryTableDao().loadAll();

        // Any stored row, even one with zero quantity, counts as cached data, so the server is
        // asked only when the table is completely empty.
        if (inventoryTables.size() > 0) {
            iterateInventory(inventoryTables);
        } else {
            getInventoryFromServer(getActivity());
        }
        // Theme colours from ColorUtil are applied here, separately from the data load above.
        parentView.findViewById(R.id.ll).setBackgroundColor(ColorUtil.getInstance().getC12());
        parentView.findViewById(R.id.ll1).setBackgroundColor(ColorUtil.getInstance().getC1());
        parentView.findViewById(R.id.ll2).setBackgroundColor(ColorUtil.getInstance().getC16());
        parentView.findViewById(R.id.ll3).setBackgroundColor(ColorUtil.getInstance().getC1());
        goodQty.setTextColor(ColorUtil.getInstance().getC3());
        defectiveQty.setTextColor(ColorUtil.getInstance().getC3());

        final TextView pcView = parentView.findViewById(R.id.pc);
        final TextView qView = parentView.findViewById(R.id.q);
        final TextView upView = parentView.findViewById(R.id.up);

        pcView.setTextColor(ColorUtil.getInstance().getC4());
        pcView.setBackgroundColor(ColorUtil.getInstance().getC6());
        qView.setTextColor(ColorUtil.getInstance().getC4());
        qView.setBackgroundColor(ColorUtil.getInstance().getC6());
        upView.setTextColor(ColorUtil.getInstance().getC4());
        upView.setBackgroundColor(ColorUtil.getInstance().getC6());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The receiver stays registered for the whole time the fragment is attached; onDetach
        // removes it.
        LocalBroadcastManager.getInstance(context).registerReceiver(mMessageReceiver,
                new IntentFilter("ISSUE_INVENTORY"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver);
    }

    /**
     * method to iterate inventory data and segregate into Good and Defective Mode
     *
     * @param inventoryTables
     */
    private void iterateInventory(List<inventryTable> inventoryTables) {
        // Each row's quantity string is parsed as a float only for the positive check, and then
        // parsed as an int for the item. Rows of any other type, or with a quantity of 0 or less,
        // are skipped. For example, a "REG" row with "3" becomes a good item with quantity 3,
        // while a "DEF" row with "0" is dropped.
        for (int index = 0; index < inventoryTables.size(); index++) {
            float qty = Float.parseFloat(inventoryTables.get(index).getPartQty());
            if ("REG".equals(inventoryTables.get(index).getInventoryType()) && qty > 0) {
                MyInventoryItem item = new MyInventoryItem();
                item.setPartCode(inventoryTables.get(index).getPartCode());
                item.setPartQty(Integer.parseInt(inventoryTables.get(index).getPartQty()));
                item.setInventoryType(inventoryTables.get(index).getInventoryType());
                item.setCompanyCd(Long.parseLong(inventoryTables.get(index).getCompanyCd()));
                item.setTechnicianCd(Long.parseLong(inventoryTables.get(index).getTechnicianCd()));
                item.setDescription(inventoryTables.get(index).getDescription());

                // Prices are optional. A null or empty string leaves that item's price unset
                // instead of being parsed.
                if (!TextUtils.isEmpty(inventoryTables.get(index).getPartSalePrice())) {
                    item.setPartSalePrice(Double.parseDouble(inventoryTables.get(index).getPartSalePrice()));
                }

                if (!TextUtils.isEmpty(inventoryTables.get(index).getPartWhPrice())) {
                    item.setPartWhPrice(Double.parseDouble(inventoryTables.get(index).getPartWhPrice()));
                }

                if (!TextUtils.isEmpty(inventoryTables.get(index).getPartPrice())) {
                    item.setPartPrice(Double.parseDouble(inventoryTables.get(index).getPartPrice()));
                }

                item.setIsSerialized(inventoryTables.get(index).getIsSerialized());
                item.setIsPartCostApplicable(inventoryTables.get(index).getIsPartCostApplicable());
                gudPartList.add(item);
            } else if ("DEF".equals(inventoryTables.get(index).getInventoryType()) && qty > 0) {
                MyInventoryItem item = new MyInventoryItem();
                item.setPartCode(inventoryTables.get(index).getPartCode());
                item.setPartQty(Integer.parseInt(inventoryTables.get(index).getPartQty()));
                item.setInventoryType(inventoryTables.get(index).getInventoryType());
                item.setCompanyCd(Long.parseLong(inventoryTables.get(index).getCompanyCd()));
                item.setTechnicianCd(Long.parseLong(inventoryTables.get(index).getTechnicianCd()));
                item.setDescription(inventoryTables.get(index).getDescription());

                if (!TextUtils.isEmpty(inventoryTables.get(index).getPartSalePrice())) {
                    item.setPartSalePrice(Double.parseDouble(inventoryTables.get(index).getPartSalePrice()));
                }

                if (!TextUtils.isEmpty(inventoryTables.get(index).getPartWhPrice())) {
                    item.setPartWhPrice(Double.parseDouble(inventoryTables.get(index).getPartWhPrice()));
                }

                if (!TextUtils.isEmpty(inventoryTables.get(index).getPartPrice())) {
                    item.setPartPrice(Double.parseDouble(inventoryTables.get(index).getPartPrice()));
                }

                item.setIsSerialized(inventoryTables.get(index).getIsSerialized());
                item.setIsPartCostApplicable(inventoryTables.get(index).getIsPartCostApplicable());
                defectivePartList.add(item);
            }
        }
        // Each call builds a fresh adapter over the good list.
        setInventoryAdapter(gudPartList);
    }

    /**
     * set my Inventory data to adapter
     *
     * @param array
     */
    private void setInventoryAdapter(ArrayList<MyInventoryItem> array) {
        // Replaces any earlier adapter and layout manager, so calling this on every reload is
        // allowed.
        mAdapter = new MyInventoryItemListAdapter(array);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        inventoryRecyclerView.setLayoutManager(mLayoutManager);
        inventoryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        inventoryRecyclerView.setAdapter(mAdapter);
    }

    /**
     * called when we need to get inventory
     * from server
     *
     * @param context
     */
    public void getInventoryFromServer(Context context) {
        // With no network connection, only a snackbar is shown and nothing is requested.
        if (Utility.getInstance().isNetworkConnected(context)) {
            ((LoginActivity) context).startSppiner();
            // The request body carries the stored auth token and user id. A null result means the
            // body could not be built, and an error snackbar is shown instead of a request.
            JSONObject myInventoryJson = JsonRequests.getMyInventoryJson(preference.getAuthToken(), preference.getUserId());

            if (myInventoryJson != null) {
                // Request code 1 marks this call for onSuccess(BaseModel, int). The reply is
                // parsed as MyInventoryResponse against the current company's database.
                new ServerRequest(context, Utility.getInstance().getBaseUrl() +
                        "/getInventory", myInventoryJson, 1, this
                        , new SharedPreference(context).getDbOfCurrentCompany(), MyInventoryResponse.class).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(context, inventoryRecyclerView,
                        getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(context, inventoryRecyclerView,
                    getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Left empty; this fragment acts only in the request-code variant below.
     */
    @Override
    public void onSuccess(BaseModel jsonObject) {

    }

    @Override
    public void onSuccess(BaseModel response, int reqcode) {

        // getActivity is null once the fragment is detached, so the spinner is stopped only while
        // it is still attached.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }

        // A reload happens only when request 1 returns a WS state of "1". The lists are cleared
        // first because iterateInventory appends to them; without this, every reload would add
        // each item again.
        if (reqcode == 1 && response.getWSState().equals("1")) {
            inventryTableDao inventryTableDao = QuarirenApplication.getDaoSession().getInventryTableDao();
            clearAllList();
            inventoryTables = inventryTableDao.loadAll();
            iterateInventory(inventoryTables);
        }

    }

    @Override
    public void onSuccess(BaseModel jsonObject, String tag) {

    }

    /**
     * Empties the cached rows and both item lists so that the next iterateInventory call starts
     * from nothing.
     */
    private void clearAllList()
    {
        inventoryTables.clear();
        gudPartList.clear();
        defectivePartList.clear();
    }

    @Override
    public void onError(String err) {
        // Errors are shown only while attached, since getResources and the activity cast need a
        // live host.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, err, getResources().getColor(R.color.color_11));
        }
    }

    @Override
    public void onNetworkError(String errorCode, String reqcode) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, errorCode, getResources().getColor(R.color.color_11));
        }
    }

    @Override
    public void onResume() {
        // Sets the host LoginActivity's title to the inventory label each time this screen
        // resumes.
        super.onResume();
        ((LoginActivity) getActivity()).setTitleAndIcon(getString(R.string.my_inventory), true,
                View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,
                View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
    }

    /**
     * Whenever "ISSUE_INVENTORY" is broadcast locally, this reloads the list from the local table
     * using the same clear, load and sort steps as a successful server reply. The intent's
     * contents are not read.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            inventryTableDao inventryTableDao = QuarirenApplication.getDaoSession().getInventryTableDao();
            clearAllList();
            inventoryTables = inventryTableDao.loadAll();
            iterateInventory(inventoryTables);
        }
    };
}
