/*
 * Lets a user type or scan a product serial, a part serial or both, sends them to the server's
 * verifySerialNumber endpoint, and shows the product, part and combination details that come back.
 * Tapping a QR icon records in scanForPart which field to fill, and the scan result is written
 * into that field in onActivityResult. The verify button requires at least one serial,
 * fetchFromServer builds the request and starts the host's spinner, and the reply arrives through
 * the ServerResponseListener callbacks. A reply for tag 1 with WSState "1" goes to setValues,
 * which turns codes into descriptions from the local master and part tables; the other callbacks,
 * and a reply with any other WSState, stop the spinner and show a message in a snackbar.
 */
package com.quariren.crm.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.VerifyResponse;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.partMaster;
import fenraDor.partMasterDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Every spinner call casts the host to LoginActivity, so this fragment must be attached to that
 * activity.
 */
public class VerifyProductFragment extends Fragment implements View.OnClickListener, ServerResponseListener, AppConts {


    private CompanyPreference preference;
    private View parentView, divider;
    private TextView tv_verify, tv_Brand, tv_product, tv_model, tv_partCode, tv_partDescription, tv_combination;
    private EditText et_productSN, et_partSN;
    private ImageView iv_productQr, iv_partQr;
    private TextView tv_modelRange, tv_productCategory;
    private TextView tvPartCodeHeading;
    private TextView tvHeadingCombi;
    private LinearLayout llProductCat, llSubCat, llModelrange, llSKU, llPartCode, llPartDesc;
    private ScrollView scl_visibility;
    /**
     * Set by onClick just before the scanner opens; false sends the scanned text to the product
     * serial field and true to the part serial field.
     */
    private boolean scanForPart;

    public VerifyProductFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_verify_product, container, false);
        // Supplies the user id and auth token that fetchFromServer puts into each verify request.
        preference = new CompanyPreference(getActivity());
        // initView must run before setIcon, because setIcon loads images into the QR ImageViews
        // that initView looks up.
        initView();
        setIcon();
        return parentView;
    }

    /**
     * Loads the icon URL ic19 from the first AppIconTable row into both QR buttons, with user_icon
     * as placeholder; when the table has no rows a new blank AppIconTable is used, so the calls
     * below still have an object to read.
     */
    private void setIcon() {
        AppIconTable appTable = null;
        List<AppIconTable> appTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder()
                .limit(1).list();

        if (!appTableList.isEmpty()) {
            appTable = appTableList.get(0);
        } else {
            appTable = new AppIconTable();
        }
        Picasso.with(getActivity()).load(appTable.getIc19()).placeholder(R.drawable.user_icon).into(iv_productQr);
        Picasso.with(getActivity()).load(appTable.getIc19()).placeholder(R.drawable.user_icon).into(iv_partQr);

    }

    private void initView() {
        llProductCat = parentView.findViewById(R.id.ll_prod_cat);
        llSubCat = parentView.findViewById(R.id.ll_sub_cat);
        llModelrange = parentView.findViewById(R.id.ll_model_range);
        llSKU = parentView.findViewById(R.id.ll_sku);
        tv_modelRange = parentView.findViewById(R.id.tv_model_range);
        tvPartCodeHeading = parentView.findViewById(R.id.tv_partCode_Heading);
        llPartCode = parentView.findViewById(R.id.ll_partCode);
        llPartDesc = parentView.findViewById(R.id.ll_partDesc);
        tvHeadingCombi = parentView.findViewById(R.id.tv_headingCombination);
        et_productSN = parentView.findViewById(R.id.tv_product_sn);
        et_partSN = parentView.findViewById(R.id.tv_part_sn);
        iv_productQr = parentView.findViewById(R.id.iv_product_qr_code);
        iv_partQr = parentView.findViewById(R.id.iv_part_qr_code);
        tv_verify = parentView.findViewById(R.id.tv_verify);
        // Input text uses theme colour C7 and the verify button C1; the value fields below use C5
        // and their labels C4, all read from the shared ColorUtil instance.
        et_productSN.setTextColor(ColorUtil.getInstance().getC7());
        et_partSN.setTextColor(ColorUtil.getInstance().getC7());
        tv_verify.setTextColor(ColorUtil.getInstance().getC1());
        iv_productQr.setOnClickListener(this);
        iv_partQr.setOnClickListener(this);
        tv_verify.setOnClickListener(this);

        tv_Brand = (TextView) parentView.findViewById(R.id.tv_brand);
        tv_productCategory = (TextView) parentView.findViewById(R.id.tv_product_category);
        tv_product = (TextView) parentView.findViewById(R.id.tv_product);
        tv_model = (TextView) parentView.findViewById(R.id.tv_model);
        tv_partCode = (TextView) parentView.findViewById(R.id.tv_part_code);
        tv_partDescription = (TextView) parentView.findViewById(R.id.tv_part_desc);
        tv_combination = (TextView) parentView.findViewById(R.id.tv_combination);

        tv_Brand.setTextColor(ColorUtil.getInstance().getC5());
        tv_productCategory.setTextColor(ColorUtil.getInstance().getC5());
        tv_product.setTextColor(ColorUtil.getInstance().getC5());
        tv_model.setTextColor(ColorUtil.getInstance().getC5());
        tv_partCode.setTextColor(ColorUtil.getInstance().getC5());
        tv_partDescription.setTextColor(ColorUtil.getInstance().getC5());
        tv_combination.setTextColor(ColorUtil.getInstance().getC5());


        ((TextView) parentView.findViewById(R.id.ssn)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.psn)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.brnd)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.prd_cat)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.prd)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.model)).setTextColor(ColorUtil.getInstance().getC4());

        ((TextView) parentView.findViewById(R.id.brnd)).setText(AppConfig.getInstance().getBrand());
        ((TextView) parentView.findViewById(R.id.prd_cat)).setText(AppConfig.getInstance().getProductCategory());
        ((TextView) parentView.findViewById(R.id.prd)).setText(AppConfig.getInstance().getProduct());
        ((TextView) parentView.findViewById(R.id.model)).setText(AppConfig.getInstance().getModel());

        // Holds the results area; setValues makes it visible once a reply has been accepted.
        scl_visibility = (ScrollView) parentView.findViewById(R.id.scl_visibility);


    }

    /**
     * Reached only from onSuccess(BaseModel, int) with WSState "1", so the cast relies on the
     * request having been built with VerifyResponse.class as its model.
     */
    private void setValues(BaseModel baseModel) {
        VerifyResponse response = (VerifyResponse) baseModel;
        VerifyResponse.Product productInfo = response.getProducts();
        scl_visibility.setVisibility(View.VISIBLE);

        // The category, sub-category, model range and SKU rows are shown only when the reply
        // carries a Product object.
        if (productInfo != null) {
            tv_modelRange.setVisibility(View.VISIBLE);
            tv_model.setVisibility(View.VISIBLE);
            llProductCat.setVisibility(View.VISIBLE);
            llSubCat.setVisibility(View.VISIBLE);
            llModelrange.setVisibility(View.VISIBLE);
            llSKU.setVisibility(View.VISIBLE);

        } else { // Hide the product views when no product info came back
            tv_modelRange.setVisibility(View.GONE);
            tv_model.setVisibility(View.GONE);
            llProductCat.setVisibility(View.GONE);
            llSubCat.setVisibility(View.GONE);
            llModelrange.setVisibility(View.GONE);
            llSKU.setVisibility(View.GONE);

        }
        // Empty by default, so a missing product or code skips its query and falls to the
        // text-clearing branch below.
        List<masterDataTable> prodCatList = new ArrayList<>();
        List<masterDataTable> brandList = new ArrayList<>();

        if (productInfo != null && !TextUtils.isEmpty(productInfo.getProductCategory())) {

            // Looks up the category code among master rows of type PCAT whose DeleteFlag is "F";
            // for example a category code with two such rows shows the first row's description.
            prodCatList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                            masterDataTableDao.Properties.LookupCode.eq(productInfo.getProductCategory()),
                            masterDataTableDao.Properties.DeleteFlag.eq("F"))
                    .list();
        }
        if (productInfo != null && !TextUtils.isEmpty(productInfo.getBrand())) {
            // Same lookup for the brand code, using master rows of type BRND whose DeleteFlag is
            // "F".
            brandList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("BRND"),
                            masterDataTableDao.Properties.LookupCode.eq(productInfo.getBrand()),
                            masterDataTableDao.Properties.DeleteFlag.eq("F"))
                    .list();
        }


        // When no brand or category row matches, the TextView is cleared so no text from an
        // earlier verify remains.
        if (brandList.size() > 0) {
            tv_Brand.setText(brandList.get(0).getDescription());
        } else {
            tv_Brand.setText("");
        }
        if (prodCatList.size() > 0) {
            tv_productCategory.setText(prodCatList.get(0).getDescription());
        } else {
            tv_productCategory.setText("");
        }

        // Product and model text is written only when product info exists; otherwise these views
        // keep whatever text they had.
        if (productInfo != null) {
            tv_product.setText(productInfo.getProduct());
            tv_model.setText(productInfo.getModel());
        }
        String partCode = response.getPartCode();

        // A non-empty part code shows the part heading and rows and fills them; a null or empty
        // code hides all three.
        if (!TextUtils.isEmpty(partCode)) {
            tvPartCodeHeading.setVisibility(View.VISIBLE);
            llPartCode.setVisibility(View.VISIBLE);
            llPartDesc.setVisibility(View.VISIBLE);
            // Part rows are filtered on Status "F"; if none match, the code is still shown but the
            // description is left empty.
            List<partMaster> partDetailsList = QuarirenApplication.getDaoSession().getPartMasterDao().queryBuilder()
                    .where(partMasterDao.Properties.PartNo.eq(partCode),
                            partMasterDao.Properties.Status.eq("F")).list();
            tv_partCode.setText(partCode);
            if (partDetailsList != null && partDetailsList.size() > 0) {
                tv_partDescription.setText(partDetailsList.get(0).getDescEng());
            } else {
                tv_partDescription.setText("");
            }
        } else {
            tvPartCodeHeading.setVisibility(View.GONE);
            llPartCode.setVisibility(View.GONE);
            llPartDesc.setVisibility(View.GONE);
        }

        // The combination message is written on every accepted reply, whether or not product or
        // part data came back.
        tv_combination.setText(response.getCombinationMessage());

        // setValues ends the request cycle, so it stops the spinner that fetchFromServer started;
        // the check skips this when the fragment is no longer attached.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for a result that does not belong to the scanner
        // request, and that result is passed on to the default handling.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(
                requestCode, resultCode, data);
        if (scanResult != null) {
            // Null contents means the scan ended without a code, for example when cancelled, so an
            // error snackbar is shown instead.
            if (scanResult.getContents() == null) {
                Utility.getInstance().showSnackBar(getActivity(), parentView
                        , getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            } else {
                // The scan fills only the serial field whose QR icon started it.
                if (scanForPart) {
                    et_partSN.setText(scanResult.getContents());
                } else {
                    et_productSN.setText(scanResult.getContents());
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    private void openScannner() {
        // The scanner is started from the activity, so its result is delivered to the activity's
        // onActivityResult; this fragment's handler receives it only when the activity passes it
        // on.
        IntentIntegrator scanIntegrator = new IntentIntegrator(getActivity());
        scanIntegrator.initiateScan();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_product_qr_code://Product
                scanForPart = false;
                openScannner();
                break;

            case R.id.iv_part_qr_code://Part
                scanForPart = true;
                openScannner();
                break;

            case R.id.tv_verify:
                // Both fields are trimmed for this check; for example three spaces in the part
                // field and an empty product field count as both empty. Either serial alone is
                // enough to send.
                if (et_partSN.getText().toString().trim().length() == 0                         //Check whether both partSN and productSN are empty
                        && et_productSN.getText().toString().trim().length() == 0) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView
                            , getString(R.string.error_part_mssg), ColorUtil.getInstance().getC11());
                } else {
                    fetchFromServer();
                }
                break;
        }
    }


    private void fetchFromServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            // Both fields are sent as typed, without trimming, together with the stored user id
            // and auth token; a null JSON object shows a generic error instead.
            JSONObject jsoNforVerify = JsonRequests.getJSONforVerify(preference.getUserId(), preference.getAuthToken(), et_partSN.getText().toString(), et_productSN.getText().toString());
            if (jsoNforVerify != null) {
                ((LoginActivity) getActivity()).startSppiner();
                // The 1 passed here comes back as commaVal in onSuccess(BaseModel, int), which
                // uses it to send the reply to setValues.
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/verifySerialNumber", jsoNforVerify
                        , 1, VerifyProductFragment.this, VerifyResponse.class)
                        .executeToServer();


            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView
                        , getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView
                    , getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }

    }

    @Override
    public void onSuccess(BaseModel jsonObject, String tag) {
        // Shows the server's message description; when the fragment is detached nothing is shown
        // and the spinner is left to the host.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView
                    , jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
        }

    }

    @Override
    public void onSuccess(BaseModel jsonObject) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView
                    , jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
        }

    }

    @Override
    public void onError(String error) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView
                    , error, ColorUtil.getInstance().getC11());
        }

    }

    @Override
    public void onNetworkError(String errorCode, String error) {
        // The error code, not the error text, is what the snackbar shows.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView
                    , errorCode, ColorUtil.getInstance().getC11());
        }

    }

    @Override
    public void onSuccess(BaseModel jsonObject, int commaVal) {
        // Ignores a null reply and any other request tag; WSState "1" hands off to setValues,
        // which stops the spinner itself, while any other state stops it here and shows the
        // server's message.
        if (jsonObject != null && commaVal == 1) {
            if ("1".equals(jsonObject.getWSState())) {
                setValues(jsonObject);
            } else if (getActivity() != null) {
                ((LoginActivity) getActivity()).stopSppiner();
                Utility.getInstance().showSnackBar(getActivity(), parentView
                        , jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
            }
        }

    }
}
