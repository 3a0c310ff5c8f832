/*
 * Lets the user search customers by code, mobile number or name, with state and city required
 * whenever a name is given, and shows the server's results in a list. States are read from the
 * local master data table at startup. Cities are read for the chosen state each time the city row
 * is tapped, and both are picked through popup dialogs that report back through onItemSelect.
 * Tapping a result either opens Collection_Tab_Activity or requests quotations for that customer,
 * depending on the "fromScreen" argument. The quotation response then decides which LoginActivity
 * page opens, with the customer's details passed in a Bundle. The shared state is stateList,
 * statePosition, cityId and callForCollectionsList.
 */
package com.quariren.crm.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.activity.Collection_Tab_Activity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.CollectionFormAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CollectionSearchListResponse;
import com.quariren.crm.gsonModels.QuotationListModel;
import com.quariren.crm.gsonModels.QuotationSalesListModel;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.quariren.crm.utilities.ViewUtil;

import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own click listener, server response listener and popup list listener, so every
 * callback in this class arrives here. It casts its host to BaseActivity and LoginActivity, so it
 * needs a host of that type.
 */
public class CollectionFormFragment extends Fragment implements View.OnClickListener, AppConts, ServerResponseListener, ListSelectListener {

    private View parentView;
    private EditText edt_cust_code, edt_cust_mobile, edt_customer_name;
    private TextView tv_submitcollection, tv_state, tv_city;
    private LinearLayout ll_parent, ll_state, ll_city, additionalFields;
    /**
     * Index 0 always holds the "Select" placeholder and the real states follow in description
     * order, so statePosition indexes into this list and a value of 0 means no state is chosen.
     */
    private ArrayList<PopUpValues> stateList = new ArrayList<>();
    /**
     * Lookup code of the chosen city, taken from the popup's item value; it stays null until a
     * city is picked and is sent as is in the search request.
     */
    private String cityId;
    private CompanyPreference prefrence;
    /**
     * Position in stateList of the chosen state; it is also passed back to the state dialog as the
     * preselected row.
     */
    private int statePosition = 0;
    private RecyclerView rv_collectionsearchlist;
    private CollectionFormAdapter callsForCollectionAdapter;
    /**
     * Holds the rows of the latest search; the position the adapter reports for a tapped row
     * indexes into this list, both when the quotation request is sent and when its response comes
     * back.
     */
    private List<CollectionSearchListResponse.CollectionSearchList> callForCollectionsList = new ArrayList<>();

    /**
     * Runs after onCreateView, so parentView already exists when initviews looks up the views. The
     * state list is loaded only after the views are ready because its background task uses the
     * host activity's spinner.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prefrence = new CompanyPreference(getActivity());
        initviews();
        createStateList();
    }

    private void createStateList() {

        // Builds stateList off the main thread while the host's spinner is shown; the spinner is
        // stopped in onPostExecute once loading is finished.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                 ((BaseActivity) getActivity()).startSppiner();
            }

            @Override
            protected Void doInBackground(Void... params) {

                // Only state rows whose delete flag is "F" are loaded from the local database.
                List<masterDataTable> list = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(
                        masterDataTableDao.Properties.MasterType.eq("STAT"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                // The placeholder goes in first, so it stays at index 0 and the sort below does
                // not move it.
                PopUpValues popUpValue = new PopUpValues();
                popUpValue.setName("Select");
                popUpValue.setValue(ParserString.SELECT_VALUE);
                stateList.add(popUpValue);
                // Sorts by description using String's natural order, which is case-sensitive:
                // "Zeta" sorts before "alpha".
                Collections.sort(list, new Comparator<masterDataTable>() {
                    public int compare(final masterDataTable  s1, final masterDataTable s2) {
                        return s1.getDescription().compareTo(s2.getDescription());
                    }
                });
                for (masterDataTable states : list) {
                    PopUpValues values = new PopUpValues();
                    values.setValue(states.getLookupCode());
                    values.setName(states.getDescription());
                    stateList.add(values);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                 ((BaseActivity) getActivity()).stopSppiner();
            }
        }.execute();

    }

    /**
     * A size of 1 means only the placeholder is present, meaning no states were loaded, so an
     * error snackbar is shown instead of an empty dialog. The "state_list" tag tells onItemSelect
     * which field to update.
     */
    private void openStateDialog() {
        if (stateList.size() > 1) {
            CustomPopupListDialog list_dialog = new CustomPopupListDialog(getActivity(), "state_list", statePosition,
                    stateList, CollectionFormFragment.this, false, getString(R.string.state));
            list_dialog.show();
        } else {
            Utility.getInstance()
                    .showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Queries the cities of the given state on a background thread, then builds the popup list and
     * shows the "city_list" dialog on the main thread. It runs again on every tap, so the dialog
     * always reflects the current state.
     */
    private void createCityList(String stateCode) {

        new AsyncTask<String ,Void, List<masterDataTable>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                 ((BaseActivity) getActivity()).startSppiner();
            }

            @Override
            protected List<masterDataTable> doInBackground(String... params) {

                String stateCode = params[0];

                // Cities are matched to the state through ParentLookupCode, which holds the
                // state's lookup code; only rows with the delete flag "F" are returned.
                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(
                        masterDataTableDao.Properties.MasterType.eq("CITY"),
                        masterDataTableDao.Properties.ParentLookupCode.eq(stateCode), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            }

            @Override
            protected void onPostExecute(List<masterDataTable> list) {

                 ((BaseActivity) getActivity()).stopSppiner();
                // When the state has no cities, only the spinner is stopped and no dialog or
                // message appears.
                if (list != null && list.size() > 0) {

                    ArrayList<PopUpValues> cityList = new ArrayList<>();

                    // The placeholder is added before the sorted cities, as in the state list, so
                    // real cities start at index 1.
                    PopUpValues popUpValue = new PopUpValues();
                    popUpValue.setName("Select");
                    popUpValue.setValue(ParserString.SELECT_VALUE);
                    cityList.add(popUpValue);
                    Collections.sort(list, new Comparator<masterDataTable>() {
                        public int compare(final masterDataTable  s1, final masterDataTable s2) {
                            return s1.getDescription().compareTo(s2.getDescription());
                        }
                    });

                    for (masterDataTable city : list) {
                        PopUpValues values = new PopUpValues();
                        values.setValue(city.getLookupCode());
                        values.setName(city.getDescription());
                        cityList.add(values);
                    }

                    if (cityList != null && cityList.size() > 1) {
                        // The preselected row is always 0, because the chosen city's position is
                        // not kept between taps.
                        CustomPopupListDialog list_dialog = new CustomPopupListDialog(getActivity(), "city_list", 0,
                                cityList, CollectionFormFragment.this, false, getString(R.string.city));
                        list_dialog.show();
                    } else {
                        Utility.getInstance()
                                .showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                    }

                }
            }
        }.execute(stateCode);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in parentView because initviews, the snackbars and the result list all look up
        // views through it.
        parentView = inflater.inflate(R.layout.collection_form, container, false);
        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The "fromScreen" argument decides the toolbar title and whether the extra fields section
        // is shown. A value other than the three cases keeps the default collection title with the
        // extra fields untouched. The same argument later decides what a tapped result row does.
        String fromScreen = getArguments().getString("fromScreen");
        String title =getString(R.string.collection);
        switch (fromScreen) {
            case "6006": {
                title = getString(R.string.collection);
                break;
            }
            case "6008": {
                title = getString(R.string.amc_registration);
                additionalFields.setVisibility(View.VISIBLE);
                break;
            }
            case "7864":
            {
                title = getString(R.string.part_sale);
                additionalFields.setVisibility(View.VISIBLE);
                break;
            }
        }
        ((LoginActivity) getActivity()).setTitleAndIcon(title,false, View.GONE, View.GONE
                , View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
    }

    /**
     * Binds the form views, wires the state row, the city row and the submit button to onClick,
     * and applies the colors supplied by ColorUtil. The RecyclerView gets its adapter only after a
     * search returns results.
     */
    private void initviews() {

        edt_cust_code = parentView.findViewById(R.id.edt_cust_code);
        edt_cust_mobile = parentView.findViewById(R.id.edt_cust_mobile);
        edt_customer_name = parentView.findViewById(R.id.edt_cust_name);
        tv_submitcollection = parentView.findViewById(R.id.tv_submitcollection);
        tv_state = parentView.findViewById(R.id.tv_state);
        tv_city = parentView.findViewById(R.id.tv_city);
        ll_parent = parentView.findViewById(R.id.ll_parent);
        ll_state = parentView.findViewById(R.id.ll_state);
        ll_city = parentView.findViewById(R.id.ll_city);
        additionalFields = parentView.findViewById(R.id.amc_frag);
        ViewUtil.makeMarquee(tv_city);
        ViewUtil.makeMarquee(tv_state);
        ll_state.setOnClickListener(this);
        ll_city.setOnClickListener(this);
        ll_parent.setBackgroundColor(ColorUtil.getInstance().getC12());
        parentView.findViewById(R.id.ll).setBackgroundColor(ColorUtil.getInstance().getC1());
        ((TextView) parentView.findViewById(R.id.cc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.cr)).setTextColor(ColorUtil.getInstance().getC4());
        tv_submitcollection.setTextColor(ColorUtil.getInstance().getC1());
        tv_submitcollection.setOnClickListener(this);
        rv_collectionsearchlist = parentView.findViewById(R.id.rv_collectionsearchlist);
    }

    /**
     * Checks connectivity before starting the spinner. It then sends the trimmed code, mobile and
     * name together with the chosen state and city values to getCustomerDetail.
     */
    private void fetchListFromServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();
        // When no state is chosen, statePosition is 0, so the placeholder's SELECT_VALUE is sent
        // as the state; cityId is null if no city was picked.
        JSONObject callsForCollectionRequest = JsonRequests.getCustomerListForCollection(prefrence.getUserId(), prefrence.getAuthToken(),
                edt_cust_code.getText().toString().trim(), edt_cust_mobile.getText().toString().trim(),
                edt_customer_name.getText().toString().trim(), stateList.get(statePosition).getValue(), cityId);
        if (callsForCollectionRequest != null) {
            // Request code 34 routes the reply to onSuccess(BaseModel, int), which checks for that
            // code before reading the search results.
            new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getCustomerDetail",
                    callsForCollectionRequest, 34, CollectionFormFragment.this,
                    CollectionSearchListResponse.class).executeToServer();
        } else {

            Utility.getInstance()
                    .showSnackBar(getActivity(), ll_parent, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());

            }
        } else {
            Utility.getInstance()
                    .showSnackBar(getActivity(), ll_parent, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Rebuilds the adapter from callForCollectionsList after every search. When the list is empty,
     * the RecyclerView is hidden and the "no record" text is shown instead.
     */
    void  callForCollectionDataSet()
    {
        if (callForCollectionsList.size() > 0) {
            rv_collectionsearchlist.setVisibility(View.VISIBLE);
            parentView.findViewById(R.id.tv_record).setVisibility(View.GONE);
            // The row tap handler receives the row position as a decimal string in name, and for
            // the collection flow it uses value as the customer code.
            callsForCollectionAdapter = new CollectionFormAdapter(getActivity(), callForCollectionsList) {
                @Override
                public void onListSelecion(View view, String value, String name) {
                    if("6008".equalsIgnoreCase(getArguments().getString("fromScreen"))) {
                        if (Utility.getInstance().isNetworkConnected(getActivity())) {
                            ((LoginActivity) getActivity()).startSppiner();
                            // The customer code sent to the server is read from the list at the
                            // tapped position, not from value.
                            int position = Integer.parseInt(name);
                            JSONObject callsForCollectionRequest = JsonRequests.getQuotationListJson(prefrence.getAuthToken(), prefrence.getUserId(), callForCollectionsList.get(position).getCustomerCode());
                            if (callsForCollectionRequest != null) {
                                // The response tag puts the row position before "_db_" and the
                                // current company's database after it. For example, row 12 gives
                                // "12_db_" followed by the database name, and onSuccess(BaseModel,
                                // String) reads the 12 back to find the customer.
                                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/fetchQuotations", callsForCollectionRequest.toString(),
                                        position + "_db_" + new SharedPreference(getContext()).getDbOfCurrentCompany(), CollectionFormFragment.this, QuotationListModel.class).executeToServer();
                            } else {

                                Utility.getInstance()
                                        .showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());

                            }
                        } else {
                            Utility.getInstance()
                                    .showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                        }
                    }
                     else  if("7864".equalsIgnoreCase(getArguments().getString("fromScreen")))
                    {
                        if (Utility.getInstance().isNetworkConnected(getActivity())) {
                           ((LoginActivity) getActivity()).startSppiner();
                            int position = Integer.parseInt(name);
                            JSONObject callsForCollectionRequest = JsonRequests.getQuotationListJson(prefrence.getAuthToken(), prefrence.getUserId(), callForCollectionsList.get(position).getCustomerCode());
                            if (callsForCollectionRequest != null) {
                                // Same flow as the branch above, but it calls fetchSalesQuotations
                                // and parses the reply as QuotationSalesListModel.
                                // onSuccess(BaseModel, String) tells the two apart by that type.
                                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/fetchSalesQuotations",
                                        callsForCollectionRequest.toString(), position +"_db_"+new SharedPreference(getContext()).getDbOfCurrentCompany(), CollectionFormFragment.this,
                                        QuotationSalesListModel.class).executeToServer();
                            } else {

                                Utility.getInstance()
                                        .showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());

                            }
                        } else {
                            Utility.getInstance()
                                    .showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                        }
                    }
                    else if("6006".equalsIgnoreCase(getArguments().getString("fromScreen")))
                    {
                            // The collection flow needs no server call here; it passes the
                            // customer code and an isApiCall flag so the new activity can fetch
                            // the data itself.
                            Intent intent = new Intent(getActivity(), Collection_Tab_Activity.class);
                            intent.putExtra("isApiCall", true);
                            intent.putExtra("customerCode",value);
                            startActivity(intent);
                    }
                }

            };
                // The layout manager and adapter are set again after every search, so the list
                // always shows the latest results.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_collectionsearchlist.setLayoutManager(layoutManager);
            rv_collectionsearchlist.setAdapter(callsForCollectionAdapter);
        } else {
            rv_collectionsearchlist.setVisibility(View.GONE);
            parentView.findViewById(R.id.tv_record).setVisibility(View.VISIBLE);
        }

    }


    /**
     * The spinner is stopped only while the fragment is attached, because getActivity() is null
     * after detaching.
     */
    @Override
    public void onError(String error) {
        if(getActivity() != null){
            ((LoginActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(), ll_parent, error, ColorUtil.getInstance().getC11());
    }

    /**
     * The spinner and the snackbar are both skipped when the fragment is detached; the error code
     * string itself is shown as the message.
     */
    @Override
    public void onNetworkError(String errorCode, String tag) {
        if (getActivity() != null) {
        ((LoginActivity) getActivity()).stopSppiner();

        Utility.getInstance()
                .showSnackBar(getActivity(), ll_parent, errorCode, getResources().getColor(R.color.color_11));
        }
    }

    /**
     * Responses that come without a tag or request code only stop the spinner; no data is read
     * from them.
     */
    @Override
    public void onSuccess(BaseModel jsonObject) {
        if(getActivity() != null){
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }

    /**
     * Handles the quotation reply for a tapped row. It recovers the row position from the tag,
     * finds the customer's earliest call, packs the customer details into a Bundle, and opens a
     * quotation list page when quotations exist or a registration or part sale page when none do.
     */
    @Override
    public void onSuccess(BaseModel jsonObject, String name) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        int position = 0;
        // A tag without "_db_" is parsed whole as the position. In either case, a tag that does
        // not start with an integer makes parseInt throw NumberFormatException.
        if(name.contains("_db_")){
            int firstDot = name.indexOf("_db_");
            position = Integer.parseInt(name.substring(0, firstDot).trim());
        }else{
            position = Integer.parseInt(name.trim());
        }
        // Stays "" when the customer has no local calls, or when the lookup below throws before a
        // call is found.
        String callId = "";
        try {
            List<String> callIds = new ArrayList<>();
            // Collects the call ids of every local customer row with this customer code. The call
            // rows with those ids are then sorted by registration time, oldest first, and the
            // first one's id is used.
            List<customerDetailTable> customerList = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(
                    customerDetailTableDao.Properties.CustomerCode.eq(callForCollectionsList.get(position).getCustomerCode())).list();
            if (customerList != null && customerList.size() > 0) {
                for (customerDetailTable customer : customerList) {
                    callIds.add(customer.getCallId());
                }
            }

            List<callDetailTable> callList = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(
                    callDetailTableDao.Properties.CallId.in(callIds)).orderAsc(
                    callDetailTableDao.Properties.RegistrationDateTime).list();
            if (callList != null && callList.size() > 0) {
                callId = callList.get(0).getCallId();
            }


        } catch (Exception e) {

        }

        Bundle bundle = new Bundle();
        bundle.putString("callId", callId);
        bundle.putString("priority", callForCollectionsList.get(position).getCustomerPriority());
        bundle.putString("customerName", callForCollectionsList.get(position).getCustomerName());
        bundle.putString("customerAddress1", callForCollectionsList.get(position).getCustomerAddress1());
        bundle.putString("customerAddress2", callForCollectionsList.get(position).getCustomerAddress2());
        bundle.putString("landmark", callForCollectionsList.get(position).getLandmark());
        bundle.putString("city", callForCollectionsList.get(position).getCity());
        bundle.putString("state", callForCollectionsList.get(position).getState());
        bundle.putString("emailId", callForCollectionsList.get(position).getEmailId());
        // "statecode" and "state" both carry the value returned by getState().
        bundle.putString("statecode", callForCollectionsList.get(position).getState());
        bundle.putString("area", callForCollectionsList.get(position).getArea());
        bundle.putString("pin", callForCollectionsList.get(position).getPin());
        bundle.putString("customerType", callForCollectionsList.get(position).getCustomerType());
        bundle.putString("customerCode", callForCollectionsList.get(position).getCustomerCode());
        bundle.putString("isFromLogin", "N");
        bundle.putString("customerMobile", callForCollectionsList.get(position).getCustomerMobile());
        // A QuotationListModel reply belongs to the AMC flow. Any other reply, including a null
        // one, goes to the sales branch below.
        if(jsonObject!= null && jsonObject instanceof QuotationListModel) {
            QuotationListModel quotationListModel = (QuotationListModel) jsonObject;
            if(quotationListModel != null && quotationListModel.getAMCQuotationList() != null && quotationListModel.getAMCQuotationList().size() >0)
            {
                bundle.putSerializable("quotationList",quotationListModel.getAMCQuotationList());
                ((LoginActivity) getActivity()).openQuotationPage(getString(R.string.quotation_list_page),true,bundle);
            }
            else
            {
                // The isfromquotation flag is set to false only on the pages opened when no
                // quotations exist.
                bundle.putBoolean("isfromquotation",false);
                ((LoginActivity) getActivity()).openAmcRegistration(getString(R.string.amc_registration),true,bundle);
            }
        }
        else {
           // A null reply gives a null model here, so the check below fails and the part sale page
           // opens with no quotation list.
           QuotationSalesListModel quotationListModel = (QuotationSalesListModel) jsonObject;
            if(quotationListModel != null && quotationListModel.getSalesQuotationList() != null && quotationListModel.getSalesQuotationList().size() >0)
            {
                bundle.putSerializable("quotationList",quotationListModel.getSalesQuotationList());
                ((LoginActivity) getActivity()).openSalesQuotationPage(getString(R.string.quotation_list_page),true,bundle);
            }
            else
            {
                bundle.putBoolean("isfromquotation",false);
                ((LoginActivity) getActivity()).openPartSale(getString(R.string.part_sale),true,bundle);
            }
        }

    }

    /**
     * Only request code 34, the customer search, is handled; the spinner is stopped only in that
     * case. A WSState of "1" replaces the result list and redraws it, and any other state shows
     * the server's message description.
     */
    @Override
    public void onSuccess(BaseModel response, int reuestcode) {

        if (response != null && reuestcode == 34) {
            if (getActivity() != null) ((LoginActivity) getActivity()).stopSppiner();
            if (response.getWSState().equals("1")) {
                CollectionSearchListResponse collectionSearchListResponse = (CollectionSearchListResponse) response;
                callForCollectionsList = collectionSearchListResponse.getSearchForCollectionList();
                callForCollectionDataSet();
            } else {
                Utility.getInstance()
                        .showSnackBar(getActivity(), ll_parent, response.getMessageDescription(), ColorUtil.getInstance().getC11());
            }
        }
    }

    /**
     * State selection requires a customer name first. City selection requires a chosen state, so
     * the city query always has a real lookup code.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.tv_submitcollection) {
            Utility.getInstance().hideKeyBoard(getActivity());
            if (isAllValidationPass()) {
                fetchListFromServer();
            }
        } else if (id == R.id.ll_state) {
            if (!TextUtils.isEmpty(edt_customer_name.getText().toString().trim())) {
                openStateDialog();
            }
            else {
                Utility.getInstance()
                        .showSnackBar(getActivity(), ll_parent, getString(R.string.enter_customer_name), ColorUtil.getInstance().getC11());
            }
        } else if (id == R.id.ll_city) {
            // statePosition > 0 excludes the "Select" placeholder at index 0.
            if (!TextUtils.isEmpty(tv_state.getText().toString().trim()) && statePosition > 0) {
                createCityList(stateList.get(statePosition).getValue());
            } else {
                Utility.getInstance()
                        .showSnackBar(getActivity(), ll_parent, getString(R.string.enter_state), ColorUtil.getInstance().getC11());
            }
        }
    }

    /**
     * Checks three rules in order and shows only the first one that fails. When a name is entered,
     * both state and city must be filled. At least one of code, mobile or name must be given. A
     * mobile number, if present, must be exactly 10 characters after trimming, so "98765" fails.
     */
    private boolean isAllValidationPass() {

        if ((!TextUtils.isEmpty(edt_customer_name.getText().toString().trim())) && (TextUtils.isEmpty(tv_city.getText().toString().trim()) || TextUtils.isEmpty(tv_state.getText().toString().trim()))) {

            Utility.getInstance()
                    .showSnackBar(getActivity(), ll_parent, getString(R.string.enter_state_city), ColorUtil.getInstance().getC11());
            return false;
        } else    // customer name, mobile or code
            if (TextUtils.isEmpty(edt_cust_code.getText().toString().trim())
                    && TextUtils.isEmpty(edt_cust_mobile.getText().toString().trim())
                    && TextUtils.isEmpty(edt_customer_name.getText().toString().trim())) {

                Utility.getInstance()
                        .showSnackBar(getActivity(), ll_parent, getString(R.string.customer_mobile_error), ColorUtil.getInstance().getC11());
                return false;
            } else
                if (!TextUtils.isEmpty(edt_cust_mobile.getText().toString().trim())
                        && edt_cust_mobile.getText().toString().trim().length() != 10) {
                    Utility.getInstance()
                            .showSnackBar(getActivity(), ll_parent, getString(R.string.ten_digit_number), ColorUtil.getInstance().getC11());
                    return false;
                }
        return true;
    }

    /**
     * The list_name tag set when each dialog was opened decides which field the selection updates.
     * A tag other than the two shown changes nothing.
     */
    @Override
    public void onItemSelect(int position, String list_name, String item, String itemvalue) {

        switch (list_name) {
            case "state_list":
                // Only the position is stored for a state, and its lookup code is read from
                // stateList when needed. A city stores its item value directly in cityId.
                statePosition = position;
                tv_state.setText(item);
                break;

            case "city_list":
                tv_city.setText(item);
                cityId = itemvalue;
                break;
        }
    }
}
