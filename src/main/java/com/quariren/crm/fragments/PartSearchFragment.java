/*
 * Lets the user narrow a part by brand, product category, product and model, then hands those
 * choices to a part list screen and uses the part it returns. The four pickers load their options
 * from local master data on background tasks and cache them in per-level arrays. Choosing a
 * different entry at one level empties the caches and selections of every level below it, so those
 * lists reload for the new parent. The part search button works only after a brand has been
 * chosen, and the picked part comes back through onActivityResult. The submit button then either
 * prices a sale line against the local price table and closes the screen, or, outside sales mode,
 * asks the server for warehouse stock and shows it when reply 34 arrives.
 */
package com.quariren.crm.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.PartSearchListActivity;
import com.quariren.crm.adapters.PartSearchWarehouseAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.PartSearchWarehouseResponse;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitSalesData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.MasterDataFilter;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.partMaster;
import fenraDor.partPriceMaster;
import fenraDor.partPriceMasterDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.json.JSONObject;

/**
 * Serves as its own click listener, as the selection listener for the picker dialogs and as the
 * listener for the stock request's server replies.
 */
public class PartSearchFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener, ServerResponseListener {
    private View parentView;
    private TextView tv_brand, tv_product_cat, tv_product, tv_model, tv_partCodeValue, tv_partDescValue;
    private EditText edt_parts, edt_partSN;
    private List<masterDataTable> brandList;
    private List<masterDataTable> productCatList;
    private List<masterDataTable> prodList;
    private List<modelMaster> productModelLst;
    /**
     * Option caches for the four pickers. Each is filled on the first open of its picker and
     * emptied when a higher-level choice changes, so an empty list means the next open reloads it.
     */
    private ArrayList<PopUpValues> brandArray;
    private ArrayList<PopUpValues> modelArray;
    private ArrayList<PopUpValues> productArray;
    private ArrayList<PopUpValues> prodCatArray;
    /**
     * Rows from the last successful stock reply; each reply replaces the whole list rather than
     * adding to it.
     */
    private List<PartSearchWarehouseResponse.PartSearchWarehouseList> partSearchWarehouseList = new ArrayList<>();
    ImageView iv_partSearch;
    private List<partMaster> partsList;
    /**
     * Taken from the "fromPartSales" argument. It decides whether the serial and quantity fields
     * are set up and what the submit button does.
     */
    private boolean isFromPartSales;
    private MasterDataFilter mstDataFilter;
    private LinearLayout ll_partDesc, ll_partSn, ll_partQn, ll_parent;
    /**
     * Looked up only in sales mode, so this and edt_partSN are null otherwise and are read only on
     * the sales submit path.
     */
    private NumberPicker partQn;
    private RecyclerView rv_partsearchwarehouse;
    /**
     * Built once with one placeholder parameter at index 0, which the sales submit binds to the
     * chosen part code before each run.
     */
    private Query<partPriceMaster> partPriceQuery;
    private SharedPreference sharedPreference;
    private RelativeLayout rl_tableHeader;
    private CompanyPreference prefrence;

    /**
     * Index of the current entry in each picker. It is passed to the dialog as the preselected row
     * and compared on selection to detect a change. Because zero is the start value, picking the
     * first entry of a fresh list counts as no change.
     */
    private int brandPosition = 0, prodCatPos = 0, prodPos = 0, modelPos = 0, chargablePos = 0;

    /**
     * Codes of the current selections, sent to the list screen and to the master-data filters; an
     * empty string means nothing is chosen at that level.
     */
    private String brandCode = "", productValue = "", productCatCode = "", modelCode = "";
    /**
     * Set true on any brand selection and never cleared in this class; it gates the part search
     * button.
     */
    private boolean isBranCodeChange;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout. Views are looked up in onActivityCreated, which relies on
        // parentView being set here.
        parentView = inflater.inflate(R.layout.part_search, container, false);
        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prefrence = new CompanyPreference(getActivity());
        sharedPreference=new SharedPreference(getActivity());
        // Read before initviews, because initviews looks up the serial and quantity views only in
        // sales mode.
        if (getArguments() != null && getArguments().getBoolean("fromPartSales", false))
            isFromPartSales = true;
        // initviews must run first: setIcon loads into iv_partSearch, and creatObjects prepares
        // the caches and price query that later clicks use.
        initviews();
        setIcon();
        creatObjects();
    }

    private void setIcon() {
        // Reads at most one icon row. With no row stored, an empty AppIconTable stands in so the
        // load still runs, and the user icon shows as the placeholder.
        List<AppIconTable> list = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable obj;
        if (!list.isEmpty())
            obj = list.get(0);
        else
            obj = new AppIconTable();

        Picasso.with(getActivity()).load(obj.getIc15()).placeholder(R.drawable.user_icon).into(iv_partSearch);
    }


    /**
     * Fills the part fields from the list screen's result extras. All three keys are trimmed, so
     * each must be present. A blank code or description shows the "na" string and a blank search
     * text clears the box; for example a partCode of "  " trims to length 0 and displays "na".
     */
    private void setValues(Bundle extras) {
        ll_partDesc.setVisibility(View.VISIBLE);
        // The serial and quantity rows appear only in sales mode, matching the views initviews
        // looked up.
        if (isFromPartSales) {
            ll_partSn.setVisibility(View.VISIBLE);
            ll_partQn.setVisibility(View.VISIBLE);
        }
        if (extras.getString("partSearchText").trim().length() != 0)
            edt_parts.setText(extras.getString("partSearchText"));
        else
            edt_parts.setText("");
        if (extras.getString("partCode").trim().length() != 0)
            tv_partCodeValue.setText(extras.getString("partCode"));
        else
            tv_partCodeValue.setText(getString(R.string.na));
        if (extras.getString("partDesc").trim().length() != 0)
            tv_partDescValue.setText(extras.getString("partDesc"));
        else
            tv_partDescValue.setText(getString(R.string.na));
    }

    private void initviews() {
        // The picker rows and their labels are found inside part_search_layout; the other views
        // are found from the root view.
        final LinearLayout ll_partSearchlayout = (LinearLayout) parentView.findViewById(R.id.part_search_layout);
        //-----layout  views start here
        final LinearLayout ll_brand = (LinearLayout) ll_partSearchlayout.findViewById(R.id.ll_brand),
                ll_product_cat = (LinearLayout) ll_partSearchlayout.findViewById(R.id.ll_product_cat),
                ll_product = (LinearLayout) ll_partSearchlayout.findViewById(R.id.ll_product),
                ll_model = (LinearLayout) ll_partSearchlayout.findViewById(R.id.ll_model);
        //-----layout views end here
        rl_tableHeader = (RelativeLayout) parentView.findViewById(R.id.rl_tableHeader);
        ll_parent = (LinearLayout) parentView.findViewById(R.id.ll_parent);
        ll_partDesc = (LinearLayout) parentView.findViewById(R.id.ll_partDesc);
        ll_partSn = (LinearLayout) parentView.findViewById(R.id.ll_part_sn);
        ll_partQn = (LinearLayout) parentView.findViewById(R.id.ll_part_qn);

        ll_brand.setOnClickListener(this);
        ll_product_cat.setOnClickListener(this);
        ll_product.setOnClickListener(this);
        ll_model.setOnClickListener(this);

        tv_brand = (TextView) ll_partSearchlayout.findViewById(R.id.tv_brand);
        tv_product_cat = (TextView) ll_partSearchlayout.findViewById(R.id.tv_product_cat);
        tv_product = (TextView) ll_partSearchlayout.findViewById(R.id.tv_product);
        tv_model = (TextView) ll_partSearchlayout.findViewById(R.id.tv_model);

        tv_partCodeValue = (TextView) parentView.findViewById(R.id.tv_partCodeValue);
        tv_partDescValue = (TextView) parentView.findViewById(R.id.tv_partDescValue);

        TextView tv_submitPSWarehouse = (TextView) parentView.findViewById(R.id.tv_submitPSWarehouse);
        tv_submitPSWarehouse.setOnClickListener(this);
        // In sales mode the button reads "submit" and the quantity picker is limited to 1..50.
        // With wrapping off, scrolling stops at 1 or 50 instead of jumping round.
        if (isFromPartSales) {
            tv_submitPSWarehouse.setText(R.string.submit);
            edt_partSN = (EditText) parentView.findViewById(R.id.ed_partSN);

            partQn = (NumberPicker) parentView.findViewById(R.id.tv_partQuantity);
            partQn.setMinValue(1);
            partQn.setMaxValue(50);
            partQn.setWrapSelectorWheel(false);
        }

        edt_parts = (EditText) ll_partSearchlayout.findViewById(R.id.edt_parts);
        iv_partSearch = (ImageView) ll_partSearchlayout.findViewById(R.id.iv_partSearch);
        iv_partSearch.setOnClickListener(this);

        rv_partsearchwarehouse = parentView.findViewById(R.id.rv_partsearchwarehouse);

        // ----------------- setting theme colors ------------------------//
        tv_brand.setTextColor(ColorUtil.getInstance().getC4());
        tv_brand.setText(AppConfig.getInstance().getBrand());
        tv_product_cat.setTextColor(ColorUtil.getInstance().getC4());
        tv_product_cat.setText(AppConfig.getInstance().getProductCategory());
        tv_product.setTextColor(ColorUtil.getInstance().getC4());
        tv_product.setText(AppConfig.getInstance().getProduct());
        tv_model.setTextColor(ColorUtil.getInstance().getC4());
        tv_model.setText(AppConfig.getInstance().getModel());

        tv_partCodeValue.setTextColor(ColorUtil.getInstance().getC4());
        tv_partDescValue.setTextColor(ColorUtil.getInstance().getC4());

        tv_submitPSWarehouse.setTextColor(ColorUtil.getInstance().getC1());

        edt_parts.setTextColor(ColorUtil.getInstance().getC7());
    }

    void partSearchWarehouseDataSet() {
        // A new adapter and layout manager are built on each call so the list shows the current
        // partSearchWarehouseList; this runs after each successful stock reply.
        PartSearchWarehouseAdapter adapter = new PartSearchWarehouseAdapter(getActivity(),partSearchWarehouseList) {
        };
        LinearLayoutManager llmanager = new LinearLayoutManager(getActivity());
        llmanager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_partsearchwarehouse.setLayoutManager(llmanager);
        rv_partsearchwarehouse.setAdapter(adapter);

    }

    private void creatObjects() {
        // Every cache starts empty, so the first open of each picker loads from the filter. This
        // must run before any picker or submit click.
        brandArray = new ArrayList<>();
        prodCatArray = new ArrayList<>();
        productArray = new ArrayList<>();
        modelArray = new ArrayList<>();
        partsList = new ArrayList<>();
        prodList = new ArrayList<>();
        mstDataFilter = new MasterDataFilter();
        productCatList = new ArrayList<>();
        // The "?" is only a placeholder parameter; it is replaced through setParameter before the
        // query is listed.
        partPriceQuery = QuarirenApplication.getDaoSession().getPartPriceMasterDao()
                .queryBuilder()
                .where(partPriceMasterDao.Properties.PartNo.eq("?"))
                .build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_brand:
                openBrands();
                break;
            // Categories need a non-blank brand label, and products need a non-blank category
            // label.
            case R.id.ll_product_cat:
                if (tv_brand.getText().toString().trim().length() != 0)
                    openProductCatList();
                else
                    Utility.getInstance().showSnackBar(getActivity()
                            , parentView, String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getBrand()),
                            ColorUtil.getInstance().getC11());
                break;
            case R.id.ll_product:
                if (tv_product_cat.getText().toString().trim().length() != 0)
                    openProductList();
                else
                    Utility.getInstance().showSnackBar(getActivity()
                            , parentView, String.format(getString(R.string.prod_selection_error), AppConfig.getInstance().getProductCategory()),
                            ColorUtil.getInstance().getC11());
                break;
            // The model picker checks only the brand label, so it can open with no product chosen.
            // The filter then gets whatever brandCode and productValue hold, which may be empty.
            case R.id.ll_model:
                if (tv_brand.getText().toString().trim().length() != 0)
                    openModelList();
                else
                    Utility.getInstance().showSnackBar(getActivity()
                            , parentView, String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getBrand()),
                            ColorUtil.getInstance().getC11());
                break;
            case R.id.iv_partSearch:
                // Opens the list screen only after a brand was picked. It passes the selected
                // codes together with the visible labels, and the result comes back through
                // onActivityResult.
                if (isBranCodeChange) {
                    Utility.getInstance().hideKeyBoard(getActivity());
                    Bundle bundle = new Bundle();
                    bundle.putString("brandCode", brandCode);
                    bundle.putString("productCatCode", productCatCode);
                    bundle.putString("productValue", productValue);
                    bundle.putString("partSearchText", edt_parts.getText().toString());
                    bundle.putString("brandNAME", tv_brand.getText().toString());
                    bundle.putString("productCatNAME", tv_product_cat.getText().toString());
                    bundle.putString("productNAME", tv_product.getText().toString());
                    bundle.putString("model", modelCode);
                    bundle.putString("modelNAME", tv_model.getText().toString());
                    Intent intent = new Intent(getActivity(), PartSearchListActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 5);
                } else {
                    Utility.getInstance().showSnackBar(getActivity()
                            , parentView, String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getBrand()),
                            ColorUtil.getInstance().getC11());
                }
                break;
            case R.id.tv_submitPSWarehouse:
                // Sales path: a fresh product replaces any earlier tempProduct on the host
                // activity and takes the picker quantity, the shown part code and the typed
                // serial.
                if (isFromPartSales) {
                    ((LoginActivity) getActivity()).tempProduct = new SubmitSalesData.Product();
                    ((LoginActivity) getActivity()).tempProduct.setQuantity(String.valueOf(partQn.getValue()));
                    ((LoginActivity) getActivity()).tempProduct.setPartCode(tv_partCodeValue.getText().toString());
                    ((LoginActivity) getActivity()).tempProduct.setPartSN(edt_partSN.getText().toString());
                    // Binds the part code to placeholder 0 so the price query matches only that
                    // PartNo.
                    partPriceQuery.setParameter(0, ((LoginActivity) getActivity()).tempProduct.getPartCode());
                    try {
                        // An empty result makes get(0) throw. That exception is caught below: an
                        // error is shown, the line is dropped and the screen stays open, so no
                        // line is returned without price, brand or cost.
                        partPriceMaster obj = partPriceQuery.list().get(0);
                        // The unit price is the stored sale price. The cost is the quantity times
                        // that price parsed as a double, so quantity 3 and price "12.50" give
                        // "37.5". A price that cannot be parsed throws into the catch below.
                        if (obj != null) {
                            ((LoginActivity) getActivity()).tempProduct.setPartUnitPrice(obj.getSalePrice());
                            ((LoginActivity) getActivity()).tempProduct.setBrand(brandCode);
                            ((LoginActivity) getActivity()).tempProduct.setPartCost(String.valueOf((double) partQn.getValue() * Double.parseDouble(obj.getSalePrice())));
                        }
                    } catch (Exception e) {
                        // Any failure in the lookup or arithmetic lands here, with the stack trace
                        // printed and a generic error shown.
                        e.printStackTrace();
                        Utility.getInstance().showSnackBar(getActivity()
                                , parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
                        ((LoginActivity) getActivity()).tempProduct = null;
                        break;
                    }
                    // The screen closes only after the price lookup worked.
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                } else
                    fetchListFromServer();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for warehouse stock of the part code picked on screen.
     */
    private void fetchListFromServer() {
        // The request is sent only when a network is connected; otherwise only the network error
        // snackbar shows.
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();
            // The body carries the user id and auth token from company preferences with the part
            // code label text.
            JSONObject jsonObject = JsonRequests.getPartSearchWarehouseList(prefrence.getUserId(), prefrence.getAuthToken(), tv_partCodeValue.getText().toString());
            if (jsonObject != null) {
                // Request id 34 is the one onSuccess matches, and the reply is parsed as
                // PartSearchWarehouseResponse.
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getAllInvetory", jsonObject,
                        34, this, PartSearchWarehouseResponse.class).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity()
                        , ll_parent, getString(R.string.error_mssg),
                        ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity()
                    , ll_parent, getString(R.string.network_error),
                    ColorUtil.getInstance().getC11());
        }
    }

    private void openModelList() {
        final String query = !TextUtils.isEmpty(tv_model.getText()) ?
                tv_model.getText().toString().trim() : "";
        // The master-data lookup runs in doInBackground, and the dialog or error is shown in
        // onPostExecute on the main thread.
        new AsyncTask<String, Void, Void>() {
            @Override
            protected void onPreExecute() {
                ((BaseActivity) getActivity()).startSppiner(false);
            }

            @Override
            protected Void doInBackground(String... strings) {
                String model = strings[0];
                QuarirenApplication.getDaoSession().getModelMasterDao();
                // Loads only when the cache is empty, so the list reflects brandCode and
                // productValue as they were on the first open after the last reset.
                if (modelArray.size() == 0)
                    modelArray = mstDataFilter.getModelList(brandCode, productValue);
                return null;
            }

            @Override
            protected void onPostExecute(Void nothing) {
                // The activity may be gone by the time the task ends, so the spinner is stopped
                // only while the fragment is still attached.
                if (getActivity() != null)
                    ((BaseActivity) getActivity()).stopSppiner();
                if (modelArray.size() > 0) {
                    final CustomPopupSearchListDialog dialog = new CustomPopupSearchListDialog(getActivity(), "modelList", modelPos, modelArray, PartSearchFragment.this, false, AppConfig.getInstance().getModel());
                    dialog.show();
                    // The current window attributes are copied first so the other settings are
                    // kept. Then width wraps the content and height fills the screen, after show.
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    params.copyFrom(dialog.getWindow().getAttributes());
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    dialog.getWindow().setAttributes(params);
                } else {
                    Utility.getInstance().showSnackBar(getActivity()
                            , parentView, getString(R.string.dialog_error_mssg),
                            ColorUtil.getInstance().getC11());
                }
            }
        }.execute(query);
    }

    private void openProductCatList() {
        final String query = !TextUtils.isEmpty(tv_product_cat.getText()) ?
                tv_product_cat.getText().toString().trim() : "";
        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... strings) {
                String productCat = strings[0];
                QuarirenApplication.getDaoSession();
                // Categories are filtered by brandCode; the other two arguments are passed as they
                // stand.
                if (prodCatArray.size() == 0)
                    prodCatArray = mstDataFilter.getProductCatList(brandCode, false, "");
                return null;
            }

            @Override
            protected void onPostExecute(Void nothing) {
                if (prodCatArray.size() > 0) {
                    new CustomPopupListDialog(getActivity(), "prodCatList", prodCatPos, prodCatArray, PartSearchFragment.this, false, AppConfig.getInstance().getBrand()).show();
                } else {
                    Utility.getInstance().showSnackBar(getActivity()
                            , parentView, getString(R.string.dialog_error_mssg),
                            ColorUtil.getInstance().getC11());
                }
            }
        }.execute(query);
    }

    private void openProductList() {
        final String query = !TextUtils.isEmpty(tv_product.getText()) ?
                tv_product.getText().toString().trim() : "";
        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... strings) {
                String product = strings[0];
                // Products are filtered by the chosen category code.
                if (productArray.size() == 0)
                    productArray = mstDataFilter.getProductList(productCatCode);
                return null;
            }

            @Override
            protected void onPostExecute(Void nothing) {
                if (productArray.size() > 0) {
                    new CustomPopupSearchListDialog(getActivity(), "prodList", prodPos, productArray, PartSearchFragment.this, false, AppConfig.getInstance().getProduct()).show();
                } else {
                    Utility.getInstance().showSnackBar(getActivity()
                            , parentView, getString(R.string.dialog_error_mssg),
                            ColorUtil.getInstance().getC11());
                }
            }
        }.execute(query);
    }

    private void openBrands() {
        final String query = !TextUtils.isEmpty(tv_brand.getText()) ?
                tv_brand.getText().toString().trim() : "";
        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... strings) {
                String brand = strings[0];
                if (brandArray.size() == 0) {
                    // In sales mode only the brands AppConfig lists as allowed for sales are
                    // offered.
                    if (isFromPartSales)
                        brandArray = mstDataFilter.getBrands(AppConfig.getInstance().getBrand_allowed_for_sales());
                    else
                        brandArray = mstDataFilter.getBrands();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void nothing) {
                // With no options loaded, a snackbar is shown instead of an empty dialog.
                if (brandArray.size() > 0) {
                    new CustomPopupListDialog(getActivity(), "brandList", brandPosition, brandArray, PartSearchFragment.this, false, AppConfig.getInstance().getBrand()).show();
                } else {
                    Utility.getInstance().showSnackBar(getActivity()
                            , parentView, getString(R.string.dialog_error_mssg),
                            ColorUtil.getInstance().getC11());
                }
            }
        }.execute(query);
    }

    @Override
    public void onItemSelect(int pos, String listTag, String selectedItemValue, String selectedItemCode) {
        // The tag strings here must match the tags passed when each dialog was opened, or the
        // selection is ignored.
        switch (listTag) {
            case "brandList":
                // if brand changes than product category, product, model change
                if (pos != brandPosition) {
                    prodCatArray.clear();
                    productArray.clear();
                    modelArray.clear();

                    tv_product_cat.setText("");
                    prodCatPos = 0;
                    productCatCode = "";

                    tv_product.setText("");
                    prodPos = 0;
                    productValue = "";
                    // The stored product and model codes in SharedPreference are blanked as well,
                    // so they agree with the cleared labels.
                    sharedPreference.setProductCode("");


                    tv_model.setText("");
                    modelPos = 0;
                    modelCode = "";
                    sharedPreference.setModelCode("");
                }
                // The brand is stored even when the same position is picked again, and search is
                // unlocked from then on.
                brandPosition = pos;
                tv_brand.setText(selectedItemValue);
                brandCode = selectedItemCode;
                sharedPreference.setBranCode(selectedItemCode);
                isBranCodeChange = true;
                break;

            case "prodCatList":
                // if prodCatPos changes than product, model change
                if (pos != prodCatPos) {
                    productArray.clear();

                    modelArray.clear();
                    tv_product.setText("");
                    prodPos = 0;
                    productValue = "";
                    sharedPreference.setProductCode("");

                    tv_model.setText("");
                    modelPos = 0;
                    modelCode = "";
                    sharedPreference.setModelCode("");
                }
                prodCatPos = pos;
                // Unlike brand, product and model, the category code is kept only in this field
                // and not written to SharedPreference.
                productCatCode = selectedItemCode;
                tv_product_cat.setText(selectedItemValue);
                break;

            case "prodList":
                // A different product clears only the model selection and its cache.
                if (pos != prodPos) {
                    tv_model.setText("");
                    modelPos = 0;
                    modelCode = "";
                    sharedPreference.setModelCode("");
                    modelArray.clear();
                }
                prodPos = pos;
                productValue = selectedItemCode;
                sharedPreference.setProductCode(selectedItemCode);
                tv_product.setText(selectedItemValue);
                break;

            case "modelList":
                // Besides storing the model, this walks upward to fill product and category. Model
                // code M finds a non-deleted model row with product P, P finds a PROD row whose
                // parent lookup code is C, and C finds a PCAT row; product and category are then
                // set to P and C with their descriptions. If any step finds nothing, the upper
                // levels stay as they were.
                modelPos = pos;
                modelCode = selectedItemCode;
                sharedPreference.setModelCode(selectedItemCode);
                tv_model.setText(selectedItemValue);

                if (selectedItemCode != null) {
                    List<modelMaster> modelList = QuarirenApplication.getDaoSession().getModelMasterDao()
                            .queryBuilder()
                            .where(modelMasterDao.Properties.Model.eq(selectedItemCode),
                                    modelMasterDao.Properties.DeleteFlag.eq("F"))
                            .list();
                    // When several model rows match, the first one supplies the product.
                    if (modelList.size() > 0) {
                        String prodValue = modelList.get(0).getProduct();
                        // unique() returns null when no row matches, which the null check below
                        // handles.
                        masterDataTable tempProd = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                                .queryBuilder()
                                .where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                                        masterDataTableDao.Properties.DeleteFlag.eq("F"),
                                        masterDataTableDao.Properties.Value.eq(prodValue))
                                .unique();
                        if (tempProd != null) {
                            String prodCatLookupCode = tempProd.getParentLookupCode();
                            masterDataTable tempProdCat = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                                    .queryBuilder()
                                    .where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                                            masterDataTableDao.Properties.DeleteFlag.eq("F"),
                                            masterDataTableDao.Properties.LookupCode.eq(prodCatLookupCode))
                                    .unique();
                            if (tempProdCat != null) {
                                productValue = prodValue;
                                sharedPreference.setProductCode(prodValue);
                                tv_product.setText(tempProd.getDescription());
                                // The product, category and model caches are emptied so each
                                // picker reloads for the new parents. The brand is left as it was.
                                productArray.clear();

                                productCatCode = prodCatLookupCode;
                                prodCatArray.clear();
                                tv_product_cat.setText(tempProdCat.getDescription());
                                modelArray.clear();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the request-id form of onSuccess and onNetworkError act in this class; this and the
     * next two callbacks do nothing.
     */
    @Override
    public void onError(String error) {

    }

    @Override
    public void onSuccess(BaseModel jsonObject) {

    }

    @Override
    public void onSuccess(BaseModel jsonObject, String tag) {

    }

    @Override
    public void onSuccess(BaseModel response, int requestId) {
        // Only replies to request 34 are handled. Any other reply leaves the spinner running.
        if (response != null && requestId == 34) {
            // A WSState of "1" is treated as success; any other value shows the generic error.
            if (response.getWSState().equals("1")) {
                PartSearchWarehouseResponse obj = (PartSearchWarehouseResponse) response;
                partSearchWarehouseList = obj.getPartSearchWarehouseList();
                // The header and list are made visible only when rows came back, but the adapter
                // is rebuilt either way.
                if(partSearchWarehouseList.size()>0)
                {
                    rl_tableHeader.setVisibility(View.VISIBLE);
                    rv_partsearchwarehouse.setVisibility(View.VISIBLE);
                }
                partSearchWarehouseDataSet();
                if (getActivity() != null)
                    ((LoginActivity) getActivity()).stopSppiner();

            } else {
                if (getActivity() != null)
                    ((LoginActivity) getActivity()).stopSppiner();
                Utility.getInstance().showSnackBar(getActivity()
                        , ll_parent, getString(R.string.error_mssg),
                        ColorUtil.getInstance().getC11());
            }
        }
    }

    @Override
    public void onNetworkError(String errorMessage, String requestType) {
        // Stops the spinner if the fragment is still attached, then shows the message passed in
        // with the color_11 resource.
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, errorMessage, getResources().getColor(R.color.color_11));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 5, the code the list screen is expected to return, is handled. The
        // request code is not checked.
        if (data != null && resultCode == 5) {
            setValues(data.getExtras());
        }
    }
}
