package com.quariren.crm.fragments;

import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Fragment that builds and edits AMC product rows. Each row's views write straight back into
 * submitAmcData, and the tvActive* fields route picker results to the row whose selector was
 * tapped last.
 */
public class AMCFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener,
        DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener, ImageNameListner, PermissionListener, RemoveImageListner {

    private View parentView;
    private SubmitAmcData submitAmcData;
    private AppIconTable appIconTable;
    private masterDataTableDao masterDataTbDao;
    private TextView tvActiveSubCat;
    private String brandCode;
    private String productCatCode;
    private TextView tvActiveProductCat;
    private TextView tvActiveModelRange;
    private TextView tvActiveSku;
    private String productValue;
    private String modelCode;
    private TextView tvActiveModelPrice;
    private CheckBox cbActiveCheckBoxcoveredInAMC;


    private void inflateProductDetail1(View finalLlProdView, boolean isFindTag, final int pos, SubmitAmcData.ProductDetails
            prodDetails, boolean isEnable) {
        final LinearLayout llProdView = (LinearLayout) finalLlProdView;
        // The child count is taken before this row is added, so index is both the 0-based row
        // number and the row's slot in the bathroom's amcProductDetails list. The listeners below
        // capture it, which holds only while row i matches list element i.
        final int index = llProdView.getChildCount();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.amc_product_detail, null);
        view.setTag(prodDetails);

        final ImageView removeProduct = view.findViewById(R.id.remove_product_detail);
        Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(removeProduct);
        removeProduct.setTag(prodDetails);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(((ImageView) view.findViewById(R.id.im_ad1)));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(((ImageView) view.findViewById(R.id.im_ad2)));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(((ImageView) view.findViewById(R.id.im_ad3)));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(((ImageView) view.findViewById(R.id.im_ad4)));
        ((TextView) view.findViewById(R.id.pd)).setText("#" + (index + 1) + "  " + getString(R.string.product_detail));
        final TextView tvBrand = view.findViewById(R.id.tv_brand);
        ((TextView) view.findViewById(R.id.pd)).setTextColor(ColorUtil.getInstance().getC3());
        tvBrand.setTag(R.id.obj, prodDetails);
        tvBrand.setTag(R.id.pos, pos);
        tvBrand.setTag(R.id.child_count, index);
        tvBrand.setTextColor(ColorUtil.getInstance().getC7());
        tvBrand.setHintTextColor(ColorUtil.getInstance().getC13());
        // A brand is found by LookupCode, while the category and product lookups below match on
        // Value. Only non-deleted ("F") entries count, and unique() yields null when nothing
        // matches.
        masterDataTable brand = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("BRND"), masterDataTableDao.Properties.LookupCode.eq(prodDetails.getProductCat()), masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (brand != null) {
            // These fields are overwritten by each inflated row, so after several rows they hold
            // the last matching row's codes.
            brandCode = prodDetails.getProductCat();
            tvBrand.setText(brand.getDescription());

        }
        final TextView tvSubCat = view.findViewById(R.id.tv_sub_cat);
        tvSubCat.setTag(R.id.obj, prodDetails);
        tvSubCat.setTag(R.id.pos, pos);
        tvSubCat.setTag(R.id.child_count, index);
        tvSubCat.setTextColor(ColorUtil.getInstance().getC7());
        tvSubCat.setHintTextColor(ColorUtil.getInstance().getC13());
        masterDataTable cat = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"), masterDataTableDao.Properties.Value.eq(prodDetails.getProdSubCat()), masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (cat != null) {
            productCatCode = prodDetails.getProdSubCat();
            tvSubCat.setText(cat.getDescription());
        }
        final TextView tvModelRange = view.findViewById(R.id.tv_model_range);
        tvModelRange.setTag(R.id.obj, prodDetails);
        tvModelRange.setTag(R.id.pos, pos);
        tvModelRange.setTag(R.id.child_count, index);
        tvModelRange.setTextColor(ColorUtil.getInstance().getC7());
        tvModelRange.setHintTextColor(ColorUtil.getInstance().getC13());
        masterDataTable product = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.Value.eq(prodDetails.getModelRange()), masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (product != null) {
            productValue = prodDetails.getModelRange();
            tvModelRange.setText(product.getDescription());
        }
        final CheckBox cViewCheckBox = view.findViewById(R.id.cb_coveredInAMC);
        cViewCheckBox.setTag(prodDetails);
        cViewCheckBox.setTag(R.id.obj, prodDetails);
        cViewCheckBox.setTag(R.id.pos, pos);
        cViewCheckBox.setTag(R.id.child_count, index);
        cViewCheckBox.setTextColor(ColorUtil.getInstance().getC7());
        cViewCheckBox.setHintTextColor(ColorUtil.getInstance().getC13());
        CheckBox cb = cViewCheckBox;
        // Anything other than "Y", including null, leaves the box unchecked.
        if ("Y".equals(prodDetails.getCoveredInAMC())) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
        // The initial checked state is set before the listener is attached, so filling the row
        // does not write back or call updateCost.
        cb.setEnabled(isEnable);
        cViewCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ticking or clearing the box stores "Y" or "N" on the row's product entry and
                // recalculates cost with the matching flag.
                if (b) {
                    submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().get(index).setCoveredInAMC("Y");
                    updateCost(pos, index, true);
                } else {
                    submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().get(index).setCoveredInAMC("N");
                    updateCost(pos, index, false);
                }
            }
        });
        final TextView tvSku = view.findViewById(R.id.tv_sku);
        tvSku.setTag(prodDetails);
        tvSku.setTag(R.id.obj, prodDetails);
        tvSku.setTag(R.id.pos, pos);
        tvSku.setTag(R.id.child_count, index);
        tvSku.setTextColor(ColorUtil.getInstance().getC7());
        tvSku.setHintTextColor(ColorUtil.getInstance().getC13());
        final TextView tvModelPrice = view.findViewById(R.id.tv_model_price);
        tvModelPrice.setTag(prodDetails);
        tvModelPrice.setTag(R.id.obj, prodDetails);
        tvModelPrice.setTag(R.id.pos, pos);
        tvModelPrice.setTag(R.id.child_count, index);
        tvModelPrice.setTextColor(ColorUtil.getInstance().getC7());
        tvModelPrice.setHintTextColor(ColorUtil.getInstance().getC13());
        QueryBuilder<modelMaster> modelMasterQueryBuilder = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder();
        modelMaster mm = modelMasterQueryBuilder.where(modelMasterDao.Properties.Model.eq(prodDetails.getSku())).unique();
        // A known SKU overrides the model-range and sub-category text set above. Both are derived
        // from the model's product and that product's parent lookup code, so they stay consistent
        // with the model.
        if (mm != null) {

            masterDataTable product1 = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
               where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.DeleteFlag.eq("F"),
                        masterDataTableDao.Properties.Value.eq(mm.getProduct())).unique();
            if (product1 != null) {

                tvModelRange.setText(product1.getDescription());
                String parentLookupCode = product1.getParentLookupCode();
                masterDataTable pcat = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                        where(masterDataTableDao.Properties.MasterType.eq("PCAT"), masterDataTableDao.Properties.DeleteFlag.eq("F"),
                                masterDataTableDao.Properties.LookupCode.eq(parentLookupCode)).unique();
                if (pcat != null) {
                    tvSubCat.setText(pcat.getDescription());

                }
            }
            modelCode = prodDetails.getSku();

            tvSku.setText(mm.getDescEng());
            // The price shown is the stored value on the product entry, not a value read from
            // modelMaster.
            tvModelPrice.setText(prodDetails.getModelCoast());
        }
        final EditText etQty = view.findViewById(R.id.et_qty);
        etQty.setTag(prodDetails);
        etQty.setTag(R.id.obj, prodDetails);
        etQty.setTag(R.id.pos, pos);
        etQty.setTag(R.id.child_count, index);
        etQty.setTextColor(ColorUtil.getInstance().getC7());
        TextView pc = view.findViewById(R.id.pc);
        pc.setTextColor(ColorUtil.getInstance().getC4());
        TextView sc = view.findViewById(R.id.sc);
        sc.setTextColor(ColorUtil.getInstance().getC4());
        TextView mr = view.findViewById(R.id.mr);
        mr.setTextColor(ColorUtil.getInstance().getC4());
        TextView s = view.findViewById(R.id.s);
        s.setTextColor(ColorUtil.getInstance().getC4());
        TextView msn = view.findViewById(R.id.msn);
        msn.setTextColor(ColorUtil.getInstance().getC4());
        TextView q = view.findViewById(R.id.q);
        q.setTextColor(ColorUtil.getInstance().getC4());
        s.setText(AppConfig.getInstance().getModel());
        mr.setText(AppConfig.getInstance().getProduct());
        sc.setText(AppConfig.getInstance().getProductCategory());
        pc.setText(AppConfig.getInstance().getBrand());
        // The text is filled before the watcher is added, so loading a saved quantity does not
        // reset the AMC checkbox.
        etQty.setText(prodDetails.getQty());
        etQty.setEnabled(isEnable);
        etQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The quantity is saved only once the bathroom has a cost. Edits made before that
                // are not stored.
                if (!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(pos).getBathroomCost())) {
                    submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().get(index).setQty(s.toString());
                    // Unchecking fires the checkbox listener, which marks the product "N" and
                    // recalculates cost. A changed quantity therefore has to be re-confirmed as
                    // covered.
                    cViewCheckBox.setChecked(false);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        final EditText etModelSn = view.findViewById(R.id.et_model_sn);
        // As with quantity, the saved serial is set before the watcher so that loading it causes
        // no write-back.
        etModelSn.setText(prodDetails.getModelSN());
        etModelSn.setEnabled(isEnable);
        etModelSn.setTextColor(ColorUtil.getInstance().getC7());
        etModelSn.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Unlike quantity, every serial-number edit is saved and clears AMC coverage,
                // whatever the bathroom cost.
                submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().get(index).setModelSN(s.toString());
                cViewCheckBox.setChecked(false);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        removeProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always drops the last product row
                submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().remove(llProdView.getChildCount() - 1);
                // The view removed is the last child, matching the list element removed just
                // above, so the list and the layout stay the same length.
                llProdView.removeViewAt(llProdView.getChildCount() - 1);
                // The cost is recalculated with the index captured when this row was built, not
                // the index of the row that was removed.
                updateCost(pos, index, true);
            }



        });
        View llProdCat = view.findViewById(R.id.ll_prod_cat);
        llProdCat.setTag(R.id.obj, prodDetails);
        llProdCat.setEnabled(isEnable);
        llProdCat.setTag(R.id.pos, pos);
        llProdCat.setTag(R.id.child_count, index);
        llProdCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Remembers which row's brand field the brand picker result belongs to.
                tvActiveProductCat = tvBrand;
                openBrands();
            }
        });
        View llSubCat = view.findViewById(R.id.ll_sub_cat);
        llSubCat.setEnabled(isEnable);
        llSubCat.setTag(R.id.obj, prodDetails);
        llSubCat.setTag(R.id.pos, pos);
        llSubCat.setTag(R.id.child_count, index);
        llSubCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target field is recorded even when the picker is refused, so a later
                // selection still lands in this row.
                tvActiveSubCat = tvSubCat;
                // A sub-category can be chosen only after a brand is shown, since the list depends
                // on it.
                if (tvBrand != null && tvBrand.getText().toString().trim().length() != 0) {
                    openProductCatList();

                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                }
            }
        });
        final View llModelRange = view.findViewById(R.id.ll_model_range);
        llModelRange.setEnabled(isEnable);
        llModelRange.setTag(R.id.obj, prodDetails);
        llModelRange.setTag(R.id.pos, pos);
        llModelRange.setTag(R.id.child_count, index);
        llModelRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvActiveModelRange = tvModelRange;
                // A model range requires a sub-category to have been chosen first.
                if (tvSubCat != null && tvSubCat.getText().toString().trim().length() != 0) {
                    openProductList();

                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getProductCategory()), ColorUtil.getInstance().getC11());
                }
            }
        });
        final View llSku = view.findViewById(R.id.ll_sku);
        llSku.setEnabled(isEnable);
        llSku.setTag(R.id.obj, prodDetails);
        llSku.setTag(R.id.pos, pos);
        llSku.setTag(R.id.child_count, index);
        llSku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The SKU, price and checkbox of this row are all recorded, so that a model
                // selection can fill the price and reset coverage in the same row.
                tvActiveSku = tvSku;
                tvActiveModelPrice = tvModelPrice;
                cbActiveCheckBoxcoveredInAMC = cViewCheckBox;
                // The model list is gated on brand, not on sub-category or model range.
                if (tvBrand != null && tvBrand.getText().toString().trim().length() != 0) {
                    openModelList();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                }
            }
        });
        // The row is added before the visibility check so that the child count includes it.
        llProdView.addView(view);
        // The remove icon is shown only when editable and not the only row
        if (llProdView.getChildCount() != 1 && isEnable) {
            removeProduct.setVisibility(View.VISIBLE);
        } else {
            removeProduct.setVisibility(View.GONE);
        }
    }
}
