package com.quariren.crm.fragments;

import android.app.DatePickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import java.util.ArrayList;
import java.util.List;

public class AMCFragment extends Fragment implements View.OnClickListener, AppConts,
        ListSelectListener, DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener,
        ImageNameListner, PermissionListener, RemoveImageListner {
    private static ArrayList<PopUpValues> payment_typelist;
    private ArrayList<PopUpValues> amcTypeLst;
    private ArrayList<PopUpValues> amcCustTypeLst;
    private ArrayList<PopUpValues> amcSubCatLst;
    private ArrayList<PopUpValues> amcModelRangeLst;
    private ArrayList<PopUpValues> amcSKULst;
    private TextView tvAmcType;
    private TextView tvCustType;
    private int amcTypePos;
    private int amcCustTpePos;
    private AppIconTable appIconTable;
    private View parentView;
    private SubmitAmcData submitAmcData;
    private SharedPreference sharedPreference;
    private String brandCode;
    private String productCatCode;
    private String productValue;
    private String modelCode;
    private CustomImageDialog customImageDialog;
    private int amcLosPos;
    private int amcAreaPos;
    private TextView tvActiveLoction;
    private TextView tvActiveArea;
    private TextView tvCustomerType;
    private TextView tvActiveScheme;
    private TextView tvActiveProductCat;
    private int customerTypePos;
    private boolean isEwallet;
    private LinearLayout ll_cash_amount;
    private EditText ed_cash_amount;
    private RelativeLayout rl_cheque_parts;
    private String selectedPaymentMethod;
    private TextView tv_payment_types;
    private TextView tv_receipt_sources;
    private int paymentTypeSelectedPosition;
    private int bankNameSelectedPosition;
    private TextView tv_bank_names;
    private int receiptSourceSelectedPosition;
    private CheckBox cbActiveCheckBoxcoveredInAMC;
    private TextView tvActiveSubCat;
    private TextView tvActiveModelRange;
    private int prodCatPos;
    private int prodPos;
    private TextView tvActiveSku;
    private int modelPos;
    private int brandPosition;
    private boolean isBranCodeChange;
    private TextView tvActiveModelPrice;
    private LinearLayout llBathroomAndProductDetail;

    private void openAmcTypeDialog() {
        // The popup opens only when there is something to choose; an empty list shows an error
        // snackbar instead.
        if (amcTypeLst.size() > 0)
            new CustomPopupListDialog(getActivity(), "amcTypeList", amcTypePos, amcTypeLst, this, false, getString(R.string.amc_type)).show();
        else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }

    private void openImageDialog() {
        // This fragment is passed twice, once for each listener the dialog reports back to.
        customImageDialog = new CustomImageDialog(getActivity(), getString(R.string.doc_type), "11", this, this);
        customImageDialog.show();
    }

    private void openCustTypeDialog() {
        // Same empty-list guard as the AMC type dialog.
        if (amcCustTypeLst.size() > 0)
            new CustomPopupListDialog(getActivity(), "amcCustList", amcCustTpePos, amcCustTypeLst, this, false, getString(R.string.cus_type)).show();
        else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }

    @Override
    public void onItemSelect(int positionTwo, String listName, String name, String code) {
        switch (listName) {
            case "instLocList":
                if (code == null) {
                    tvActiveLoction.setText("");
                } else {
                    // The row is found by the BathroomDetails object kept in the view tag; indexOf
                    // uses equals, and a tag that is no longer in the list gives -1 and get(-1)
                    // throws.
                    SubmitAmcData.BathroomDetails tag = (SubmitAmcData.BathroomDetails) tvActiveLoction.getTag();
                    int bathroomPos = submitAmcData.getBathroomDetails().indexOf(tag);
                    submitAmcData.getBathroomDetails().get(bathroomPos).setLocation(code);
                    tvActiveLoction.setText(name);
                }
                amcLosPos = positionTwo;

                break;
            case "instAreaList":
                if (code == null) {
                    tvActiveArea.setText("");
                } else {
                    tvActiveArea.setText(name);
                    SubmitAmcData.BathroomDetails tag = (SubmitAmcData.BathroomDetails) tvActiveArea.getTag();
                    int bathroomPos = submitAmcData.getBathroomDetails().indexOf(tag);
                    submitAmcData.getBathroomDetails().get(bathroomPos).setArea(code);
                }
                amcAreaPos = positionTwo;
                break;
            case "amcTypeList":
                if (code == null)
                    tvAmcType.setText("");
                else {
                    tvAmcType.setText(name);
                    submitAmcData.setAmcType(code);
                }
                amcTypePos = positionTwo;

                break;
            case "amcCustList":
                if (code == null)
                    tvCustType.setText("");
                else {
                    tvCustType.setText(name);
                    submitAmcData.setCustomerType(code);
                }
                amcCustTpePos = positionTwo;

                break;
            case "customerList":
                if (code == null) {
                    tvCustomerType.setText("");
                } else {
                    tvCustomerType.setText(name);
                    submitAmcData.setCustomerTypeCustomer(code);
                }
                customerTypePos = positionTwo;
                break;
            case "schemeList":
                if (code == null) {
                    tvActiveScheme.setText("");
                } else {
                    tvActiveScheme.setText(name);
                    SubmitAmcData.BathroomDetails tag = (SubmitAmcData.BathroomDetails) tvActiveScheme.getTag();
                    int bathroomPos = submitAmcData.getBathroomDetails().indexOf(tag);
                    submitAmcData.getBathroomDetails().get(bathroomPos).setScheme(code);
                }
                // The scheme pick stores its position in amcLosPos, the same field the location
                // list uses, so the two lists share one remembered position.
                amcLosPos = positionTwo;
                break;
            case "brandList": {
                // The active view carries the bathroom index under R.id.pos and the product row
                // index under R.id.child_count; both must match children of
                // llBathroomAndProductDetail and entries in the bathroom data, or getChildAt
                // returns null and the casts or lookups below fail.
                int pos = (int) tvActiveProductCat.getTag(R.id.pos);
                int child_count = (int) tvActiveProductCat.getTag(R.id.child_count);
                LinearLayout bathroom_root = (LinearLayout) llBathroomAndProductDetail.getChildAt(pos);
                LinearLayout ll_product_detail_parent = bathroom_root.findViewById(R.id.ll_product_detail_parent);
                RelativeLayout ll_roduct_details_one = (RelativeLayout) ll_product_detail_parent.getChildAt(child_count);

                // Picking a different brand invalidates everything chosen under it: the
                // sub-category, model range and SKU lists, views, positions, codes and stored
                // preference values are all cleared, so that no stale child stays tied to the new
                // brand. Picking the same brand again keeps them.
                if (positionTwo != brandPosition) {
                    amcSubCatLst.clear();
                    amcModelRangeLst.clear();
                    amcSKULst.clear();

                    TextView tvSubCategory = ll_roduct_details_one.findViewById(R.id.tv_sub_cat);
                    if (tvSubCategory != null) {
                        tvSubCategory.setText("");
                    }

                    prodCatPos = 0;
                    productCatCode = "";

                    TextView tvModelRange = ll_roduct_details_one.findViewById(R.id.tv_model_range);
                    if (tvModelRange != null) {
                        tvModelRange.setText("");
                    }

                    prodPos = 0;
                    productValue = "";
                    sharedPreference.setProductCode("");

                    TextView tvModel = ll_roduct_details_one.findViewById(R.id.tv_sku);
                    if (tvModel != null) {
                        tvModel.setText("");
                    }

                    modelPos = 0;
                    modelCode = "";
                    sharedPreference.setModelCode("");
                }

                brandPosition = positionTwo;
                TextView et_brand = ll_roduct_details_one.findViewById(R.id.tv_brand);
                et_brand.setText(name);

                brandCode = code;
                sharedPreference.setBranCode(code);

                SubmitAmcData.ProductDetails productDetails = submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().get(child_count);
                // The brand code is stored through setProductCat, so the product record's category
                // field holds the brand code here.
                productDetails.setProductCat(code);
                isBranCodeChange = true;

                break;
            }
            case "prodCatList":
                int count = (int) tvActiveSubCat.getTag(R.id.pos);
                int child = (int) tvActiveSubCat.getTag(R.id.child_count);
                LinearLayout parent = (LinearLayout) llBathroomAndProductDetail.getChildAt(count);
                LinearLayout ll_product_detail = parent.findViewById(R.id.ll_product_detail_parent);
                RelativeLayout ll_prod_det = (RelativeLayout) ll_product_detail.getChildAt(child);

                // A new sub-category clears only what depends on it, the model range and SKU, and
                // keeps the brand.
                if (positionTwo != prodCatPos) {

                    amcModelRangeLst.clear();
                    amcSKULst.clear();

                    TextView tvModelRange = ll_prod_det.findViewById(R.id.tv_model_range);
                    if (tvModelRange != null) {
                        tvModelRange.setText("");
                    }

                    prodPos = 0;
                    productValue = "";
                    sharedPreference.setProductCode("");

                    TextView tvModel = ll_prod_det.findViewById(R.id.tv_sku);
                    if (tvModel != null) {
                        tvModel.setText("");
                    }

                    modelPos = 0;
                    modelCode = "";
                    sharedPreference.setModelCode("");
                }
                prodCatPos = positionTwo;
                productCatCode = code;
                TextView et_sub_cat = ll_prod_det.findViewById(R.id.tv_sub_cat);
                SubmitAmcData.ProductDetails productDetailsTwo = submitAmcData.getBathroomDetails().get(count).getAmcProductDetails().get(child);
                productDetailsTwo.setProdSubCat(code);
                et_sub_cat.setText(name);
                break;

            case "prodList": {
                int position = (int) tvActiveModelRange.getTag(R.id.pos);
                int child_count = (int) tvActiveModelRange.getTag(R.id.child_count);
                LinearLayout ll_bathroom = (LinearLayout) llBathroomAndProductDetail.getChildAt(position);
                LinearLayout ll_product_details = ll_bathroom.findViewById(R.id.ll_product_detail_parent);
                RelativeLayout ll_roduct_details = (RelativeLayout) ll_product_details.getChildAt(child_count);

                // A new model range clears only the SKU below it.
                if (positionTwo != prodPos) {
                    TextView tvSKUError = ll_roduct_details.findViewById(R.id.tv_sku);
                    if (tvSKUError != null) {
                        tvSKUError.setText("");
                    }

                    modelPos = 0;
                    modelCode = "";
                    sharedPreference.setModelCode("");

                    amcSKULst.clear();
                }

                prodPos = positionTwo;
                productValue = code;
                sharedPreference.setProductCode(code);

                TextView et_model_range = ll_roduct_details.findViewById(R.id.tv_model_range);
                et_model_range.setText(name);
                SubmitAmcData.ProductDetails modelDetails = submitAmcData.getBathroomDetails().get(position).getAmcProductDetails().get(child_count);
                modelDetails.setModelRange(code);
                break;
            }

            case "modelList":
                int selectedModelRange = (int) tvActiveSku.getTag(R.id.pos);
                int selectedModelChild = (int) tvActiveSku.getTag(R.id.child_count);
                LinearLayout bathroomDetails = (LinearLayout) llBathroomAndProductDetail.getChildAt(selectedModelRange);
                LinearLayout ll_prodDetailParent = bathroomDetails.findViewById(R.id.ll_product_detail_parent);
                RelativeLayout modelRangeParent = (RelativeLayout) ll_prodDetailParent.getChildAt(selectedModelChild);

                modelPos = positionTwo;
                modelCode = code;
                sharedPreference.setModelCode(modelCode);
                SubmitAmcData.ProductDetails modelProductDetails = submitAmcData.getBathroomDetails().get(selectedModelRange).getAmcProductDetails().get(selectedModelChild);
                modelProductDetails.setSku(code);
                tvActiveSku.setText(name);

                // Fill in model range, sub-category and price from the locally stored masters of the chosen model
                if (code != null) {
                    // The model lookup runs only when the picked entry carries a code; a null code
                    // still clears modelCode and the stored SKU above, but leaves range,
                    // sub-category and price as they were.
                    List<modelMaster> modelMasters = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Model.eq(code), modelMasterDao.Properties.DeleteFlag.eq("F")).list();

                    if (modelMasters.size() > 0) {
                        String product = modelMasters.get(0).getProduct();
                        // unique() returns null when no row matches, so a model whose product has
                        // no live PROD entry updates nothing beyond the SKU.
                        masterDataTable prodDataTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.DeleteFlag.eq("F"), masterDataTableDao.Properties.Value.eq(product)).unique();
                        if (prodDataTable != null) {
                            String parentLookupCopde = prodDataTable.getParentLookupCode();

                            // The product's parent lookup code must name a live PCAT row; only
                            // then are range, sub-category, cost and the covered checkbox
                            // rewritten, so a partial master set leaves the earlier picks in
                            // place.
                            masterDataTable productCat = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"), masterDataTableDao.Properties.DeleteFlag.eq("F"), masterDataTableDao.Properties.LookupCode.eq(parentLookupCopde)).unique();
                            if (productCat != null) {
                                productValue = product;
                                sharedPreference.setProductCode(product);
                                TextView tvModelRange = modelRangeParent.findViewById(R.id.tv_model_range);
                                if (tvModelRange != null) {
                                    SubmitAmcData.ProductDetails productDetailsThree = submitAmcData.getBathroomDetails().get(selectedModelRange).getAmcProductDetails().get(selectedModelChild);
                                    productDetailsThree.setModelRange(product);
                                    tvModelRange.setText(prodDataTable.getDescription());
                                }
                                amcModelRangeLst.clear();
                                productCatCode = parentLookupCopde;
                                amcSubCatLst.clear();
                                TextView tv_sub_cat = modelRangeParent.findViewById(R.id.tv_sub_cat);
                                if (tv_sub_cat != null) {
                                    // Unlike the query above, this one does not filter on
                                    // DeleteFlag, yet it matches the same lookup code, so it finds
                                    // at least the row already found as productCat.
                                    masterDataTable table = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"), masterDataTableDao.Properties.LookupCode.eq(parentLookupCopde)).unique();
                                    SubmitAmcData.ProductDetails productDetailsFour = submitAmcData.getBathroomDetails().get(selectedModelRange).getAmcProductDetails().get(selectedModelChild);
                                    productDetailsFour.setProdSubCat(table.getValue());
                                    tv_sub_cat.setText(productCat.getDescription());
                                }
                                amcSKULst.clear();
                                TextView et_qty = bathroomDetails.findViewById(R.id.et_qty);
                                et_qty.getText().toString();
                                SubmitAmcData.BathroomDetails bathroomDetail = submitAmcData.getBathroomDetails().get(selectedModelRange);
                                // The bathroom cost is set to the price of this single model,
                                // replacing whatever an earlier pick in the same bathroom stored.
                                bathroomDetail.setBathroomCost(modelMasters.get(0).getModelPrice());

                                SubmitAmcData.ProductDetails productDetailsFive = submitAmcData.getBathroomDetails().get(selectedModelRange).getAmcProductDetails().get(selectedModelChild);
                                productDetailsFive.setModelCoast(modelMasters.get(0).getModelPrice());
                                tvActiveModelPrice.setText(modelMasters.get(0).getModelPrice());
                                // A new model price resets the covered-in-AMC tick, so coverage
                                // has to be chosen again for every model picked.
                                cbActiveCheckBoxcoveredInAMC.setChecked(false);
                            }
                        }
                    }
                }
                break;
            case "payment_typelist":
                // The payment code comes from the static list at positionTwo, so that list must
                // hold the same entries, in the same order, as the dialog that raised this
                // selection.
                String paymentCode = payment_typelist.get(positionTwo).getValue();
                switch (paymentCode) {
                    // Codes 3 and 5 show a single amount box with the total AMC cost, which cannot
                    // be edited, and drop any cheque or e-wallet forms. A code not listed here
                    // changes no layout but is still recorded as the method below.
                    case "3", "5" -> {
                        isEwallet = false;
                        ll_cash_amount.setVisibility(View.VISIBLE);
                        ed_cash_amount.setText(String.valueOf(submitAmcData.getTotalAmcCost()));
                        ed_cash_amount.setEnabled(false);
                        rl_cheque_parts.setVisibility(View.GONE);
                        LinearLayout ll_cheque_detail_parts = rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts);
                        ll_cheque_detail_parts.removeAllViews();
                    }
                    case "4" -> {
                        isEwallet = false;
                        ll_cash_amount.setVisibility(View.GONE);
                        LinearLayout ll_cheque_detail_parts = rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts);
                        ll_cheque_detail_parts.removeAllViews();
                        rl_cheque_parts.setVisibility(View.VISIBLE);
                        String payment_type = tv_payment_types.getText().toString();
                        // The label still holds the previous method at this point; the first form
                        // is added only when the method really changes. Picking the same method
                        // again leaves the container empty because it was cleared above.
                        if (!payment_type.equals(name)) {
                            addFormChequesPart(rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts));
                        }
                    }
                    case "7" -> {
                        isEwallet = true;
                        ll_cash_amount.setVisibility(View.GONE);
                        LinearLayout tll_cheque_detail_parts = rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts);
                        tll_cheque_detail_parts.removeAllViews();
                        rl_cheque_parts.setVisibility(View.VISIBLE);

                        String payment_type = tv_payment_types.getText().toString();
                        // Same rule as the cheque case: the label still shows the previous method,
                        // so re-picking e-wallet leaves no form until another method is chosen in
                        // between.
                        if (!payment_type.equals(name)) {
                            addFormEwalletPart(rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts));
                        }
                    }
                }

                // The stored method is trimmed while the label keeps the raw name; the comparisons
                // above use the raw label, so the two must not be mixed.
                selectedPaymentMethod = name.trim();
                tv_payment_types.setText(name);
                paymentTypeSelectedPosition = positionTwo;
                break;
            case "bank_name_list":
                tv_bank_names.setText(name);
                bankNameSelectedPosition = positionTwo;
                break;
            case "receipt_source_list":
                tv_receipt_sources.setText(name);
                receiptSourceSelectedPosition = positionTwo;
                break;
        }
    }

    /**
     * Inflates one e-wallet form into the container and tags it so that its remove control can
     * find it again.
     */
    private void addFormEwalletPart(LinearLayout ll_cheque_detail_parts) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ewallet_form, null);

        int childCount = ll_cheque_detail_parts.getChildCount();
        // The tag has the form receipt_<container tag>_cheque_<index>; with a container tagged 2
        // and one form already present it reads receipt_2_cheque_1. The remove control gets the
        // same string so it can locate its form.
        view.setTag("receipt_" + ll_cheque_detail_parts.getTag() + "_cheque_" + childCount);
        View ll_cheque_date = view.findViewById(R.id.ll_cheque_date);
        // The date and bank rows keep only the form index, which the shared click handler uses to
        // tell forms apart.
        ll_cheque_date.setTag(childCount);
        View ll_bank_name = view.findViewById(R.id.ll_bank_name);
        ll_bank_name.setTag(childCount);
        View rl_remove_form_cheque = view.findViewById(R.id.remove_form_cheque_part);
        rl_remove_form_cheque.setTag("receipt_" + ll_cheque_detail_parts.getTag() + "_cheque_" + childCount);
        rl_remove_form_cheque.setOnClickListener(this);
        // The first form in a container cannot be removed, so at least one entry stays; its remove
        // control is hidden but keeps its space.
        if (ll_cheque_detail_parts.getChildCount() == 0) {
            rl_remove_form_cheque.setVisibility(View.INVISIBLE);
        }

        EditText edt_cheque_amount = view.findViewById(R.id.edt_cheque_amount);

        // The amount is fixed at the total AMC cost and cannot be edited.
        edt_cheque_amount.setText(String.valueOf(submitAmcData.getTotalAmcCost()));
        edt_cheque_amount.setEnabled(false);
        ll_cheque_date.setOnClickListener(this);
        ll_bank_name.setOnClickListener(this);
        ImageView iv_check_date = view.findViewById(R.id.check_date);
        Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into(iv_check_date);
        ll_cheque_detail_parts.addView(view);


    }
}
