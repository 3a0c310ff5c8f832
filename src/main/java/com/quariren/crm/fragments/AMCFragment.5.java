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
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.modelMaster;
import org.greenrobot.greendao.query.Query;

public class AMCFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener, DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener, ImageNameListner, PermissionListener, RemoveImageListner {
    private View parentView;
    private SubmitAmcData submitAmcData;
    private AppIconTable appIconTable;
    private TextView tvActiveSku;
    private TextView tvActiveModelPrice;
    private CheckBox cbActiveCheckBoxcoveredInAMC;
    private LinearLayout llBathroomAndProductDetail;
    private TextView tvActiveProductCat;
    private TextView tvActiveSubCat;
    private TextView tvActiveModelRange;
    private Query<modelMaster> modelQuery;
    private TextView tvTotalAmcCost;
    private TextView tvTotalpayCost;
    private TextView tvIgst;
    private TextView tvSgst;
    private TextView tvCgst;

    private void inflateProductDetail(View llProdView, boolean isFindTag, final int pos) {
        // With isFindTag the product container is the LinearLayout stored under R.id.layout on the
        // given view; otherwise the given view is the container itself.
        View finalContainer = isFindTag ? (LinearLayout) llProdView.getTag(R.id.layout) : llProdView;
        LinearLayout llProductDetail = (LinearLayout) finalContainer;
        // The row's index is fixed when it is inflated and is captured by every listener below; it
        // equals the new entry's index in getAmcProductDetails() only while the child count and
        // that list stay the same length.
        final int productIndex = llProductDetail.getChildCount();
        final SubmitAmcData.ProductDetails productDeatil = new SubmitAmcData.ProductDetails();
        // The data entry is appended before the view is built, so the listeners can reach it by
        // productIndex right away.
        submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().add(productDeatil);
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.amc_product_detail, null);
        itemView.setTag(productDeatil);
        ImageView txv = itemView.findViewById(R.id.remove_product_detail);
        Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(txv);
        txv.setTag(productDeatil);

        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) itemView.findViewById(R.id.im_ad1));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) itemView.findViewById(R.id.im_ad2));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) itemView.findViewById(R.id.im_ad3));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) itemView.findViewById(R.id.im_ad4));
        ((TextView) itemView.findViewById(R.id.pd)).setText("#" + (productIndex + 1) + "  " + getString(R.string.product_detail));
        ((TextView) itemView.findViewById(R.id.pd)).setTextColor(ColorUtil.getInstance().getC3());

        TextView tvbrand = itemView.findViewById(R.id.tv_brand);
        tvbrand.setTag(R.id.obj, productDeatil);
        tvbrand.setTag(R.id.pos, pos);
        tvbrand.setTag(R.id.child_count, productIndex);
        tvbrand.setTextColor(ColorUtil.getInstance().getC7());
        tvbrand.setHintTextColor(ColorUtil.getInstance().getC13());
        TextView tvSubCat = itemView.findViewById(R.id.tv_sub_cat);
        tvSubCat.setTag(R.id.obj, productDeatil);
        tvSubCat.setTag(R.id.pos, pos);
        tvSubCat.setTag(R.id.child_count, productIndex);
        tvSubCat.setTextColor(ColorUtil.getInstance().getC7());
        tvSubCat.setHintTextColor(ColorUtil.getInstance().getC13());
        TextView tvModelRange = itemView.findViewById(R.id.tv_model_range);
        tvModelRange.setTag(R.id.obj, productDeatil);
        tvModelRange.setTag(R.id.pos, pos);
        tvModelRange.setTag(R.id.child_count, productIndex);
        tvModelRange.setTextColor(ColorUtil.getInstance().getC7());
        tvModelRange.setHintTextColor(ColorUtil.getInstance().getC13());
        final CheckBox cbcoveredInAMC = itemView.findViewById(R.id.cb_coveredInAMC);
        cbcoveredInAMC.setTag(productDeatil);
        cbcoveredInAMC.setTag(R.id.obj, productDeatil);
        cbcoveredInAMC.setTag(R.id.pos, pos);
        cbcoveredInAMC.setTag(R.id.child_count, productIndex);
        cbcoveredInAMC.setTextColor(ColorUtil.getInstance().getC7());
        cbcoveredInAMC.setHintTextColor(ColorUtil.getInstance().getC13());
        cbcoveredInAMC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking the box marks the product "Y" and unchecking marks it "N"; updateCost
                // only sums rows marked "Y", so this flag decides whether the row counts.
                if (isChecked) {
                    submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().get(productIndex).setCoveredInAMC("Y");
                    updateCost(pos, productIndex, true);
                } else {
                    submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().get(productIndex).setCoveredInAMC("N");
                    updateCost(pos, productIndex, false);
                }
            }
        });
        final TextView tvmodelSKU = itemView.findViewById(R.id.tv_sku);
        tvmodelSKU.setTag(productDeatil);
        tvmodelSKU.setTag(R.id.obj, productDeatil);
        tvmodelSKU.setTag(R.id.pos, pos);
        tvmodelSKU.setTag(R.id.child_count, productIndex);
        tvmodelSKU.setTextColor(ColorUtil.getInstance().getC7());
        tvmodelSKU.setHintTextColor(ColorUtil.getInstance().getC13());
        final TextView tvModelPrice = itemView.findViewById(R.id.tv_model_price);
        tvModelPrice.setTag(productDeatil);
        tvModelPrice.setTag(R.id.obj, productDeatil);
        tvModelPrice.setTag(R.id.pos, pos);
        tvModelPrice.setTag(R.id.child_count, productIndex);
        tvModelPrice.setTextColor(ColorUtil.getInstance().getC7());
        tvModelPrice.setHintTextColor(ColorUtil.getInstance().getC13());

        final EditText edQty = itemView.findViewById(R.id.et_qty);
        edQty.setTag(productDeatil);
        edQty.setTag(R.id.obj, productDeatil);
        edQty.setTag(R.id.pos, pos);
        edQty.setTag(R.id.child_count, productIndex);
        edQty.setTextColor(ColorUtil.getInstance().getC7());

        ((TextView) itemView.findViewById(R.id.pc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) itemView.findViewById(R.id.sc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) itemView.findViewById(R.id.mr)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) itemView.findViewById(R.id.s)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) itemView.findViewById(R.id.msn)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) itemView.findViewById(R.id.q)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) itemView.findViewById(R.id.s)).setText(AppConfig.getInstance().getModel());
        ((TextView) itemView.findViewById(R.id.mr)).setText(AppConfig.getInstance().getProduct());
        ((TextView) itemView.findViewById(R.id.sc)).setText(AppConfig.getInstance().getProductCategory());
        ((TextView) itemView.findViewById(R.id.pc)).setText(AppConfig.getInstance().getBrand());

        edQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The quantity is stored only once the bathroom already has a cost; unchecking the
                // box then sends the row back through updateCost so the total reflects the new
                // quantity.
                if (!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(pos).getBathroomCost())) {
                    submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().get(productIndex).setQty(s.toString());
                    cbcoveredInAMC.setChecked(false);
                }
            }
        });

        final EditText edCustomerContractNo = itemView.findViewById(R.id.et_model_sn);
        edCustomerContractNo.setTextColor(ColorUtil.getInstance().getC7());
        edCustomerContractNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The serial number is written on every edit and has no effect on the cost.
                submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().get(productIndex).setModelSN(s.toString());
            }
        });

        // Removing always drops the last product row of this bathroom
        txv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list entry and the view removed are both taken from the end by the current
                // child count, so model rows and on-screen rows stay the same length whichever
                // row's button was tapped.
                submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().remove(((LinearLayout) finalContainer).getChildCount() - 1);
                ((LinearLayout) finalContainer).removeViewAt(((LinearLayout) finalContainer).getChildCount() - 1);
                // The totals are recomputed for the whole bathroom at index pos after the removal,
                // so the removed row no longer counts toward its cost.
                updateCost(pos, productIndex, true);
            }
        });
        View llProductCat = itemView.findViewById(R.id.ll_prod_cat);
        llProductCat.setTag(R.id.obj, productDeatil);
        llProductCat.setTag(R.id.pos, pos);
        llProductCat.setTag(R.id.child_count, productIndex);
        llProductCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row's views are remembered in fragment fields so the selection
                // callback knows which row to fill; each tap overwrites the previous row's views.
                tvActiveProductCat = tvbrand;
                openBrands();
            }
        });

        View llProdSubCat = itemView.findViewById(R.id.ll_sub_cat);
        llProdSubCat.setTag(R.id.obj, productDeatil);
        llProdSubCat.setTag(R.id.pos, pos);
        llProdSubCat.setTag(R.id.child_count, productIndex);
        llProdSubCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveSubCat = tvSubCat;
                // Sub-category needs a brand first; the snackbar names the missing field using the
                // configured label.
                if (tvbrand == null || tvbrand.getText().toString().trim().length() == 0)
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                else {
                    openProductCatList();
                }
            }
        });
        View llModelRangeList = itemView.findViewById(R.id.ll_model_range);
        llModelRangeList.setTag(R.id.obj, productDeatil);
        llModelRangeList.setTag(R.id.pos, pos);
        llModelRangeList.setTag(R.id.child_count, productIndex);
        llModelRangeList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveModelRange = tvModelRange;
                // Model range needs a sub-category first.
                if (tvSubCat == null || tvSubCat.getText().toString().trim().length() == 0)
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getProductCategory()), ColorUtil.getInstance().getC11());
                else {
                    openProductList();
                }
            }
        });

        View llProdSKU = itemView.findViewById(R.id.ll_sku);
        llProdSKU.setTag(R.id.obj, productDeatil);
        llProdSKU.setTag(R.id.pos, pos);
        llProdSKU.setTag(R.id.child_count, productIndex);
        llProdSKU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SKU, price and coverage box are remembered together because choosing a model
                // fills all three for this row.
                tvActiveSku = tvmodelSKU;
                tvActiveModelPrice = tvModelPrice;
                cbActiveCheckBoxcoveredInAMC = cbcoveredInAMC;
                // Choosing a model needs a brand first.
                if (tvbrand == null || tvbrand.getText().toString().trim().length() == 0)
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                else {
                    openModelList();
                }
            }
        });
        llProductDetail.addView(itemView);

        // A lone row hides its remove button, so a bathroom shows at least one product row while
        // it has only that one.
        if (llProductDetail.getChildCount() == 1)
            txv.setVisibility(View.GONE);
        else
            txv.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the fragment-wide totals and hides the tax and cost views, then adds up the cost of
     * the covered products in one bathroom and stores it as that bathroom's cost text. childindex
     * and isTryNext are not read here.
     */
    private void updateCost(int parentLayoutIndex, int childindex, boolean isTryNext) {

        // The bathroom's layout is looked up by the same index as its entry in
        // getBathroomDetails(), so the two must stay in the same order.
        LinearLayout proladView = (LinearLayout) llBathroomAndProductDetail.getChildAt(parentLayoutIndex);
        tvTotalAmcCost.setText("");
        tvTotalpayCost.setText("");
        tvIgst.setText("");
        tvSgst.setText("");
        tvCgst.setText("");
        // The fragment-wide tax and AMC totals are zeroed on every change, so they have to be
        // computed again before use.
        submitAmcData.setTotalIgst(0f);
        submitAmcData.setTotalSgst(0f);
        submitAmcData.setTotalCgst(0f);
        submitAmcData.setTotalAmcCost(0f);


        TextView tvamcCost = proladView.findViewById(R.id.amount);
        TextView tvpayCost = proladView.findViewById(R.id.contract_cost);
        TextView tvgetTaxBreakUp = proladView.findViewById(R.id.get_tex_breakup);
        LinearLayout llpayCost = proladView.findViewById(R.id.ll_contract_cost);
        LinearLayout llamcCost = proladView.findViewById(R.id.ll_amount);

        TextView tvigst = proladView.findViewById(R.id.igst);
        LinearLayout llIgst = proladView.findViewById(R.id.ll_igst);

        TextView tvcgst = proladView.findViewById(R.id.cgst);
        TextView tvsgst = proladView.findViewById(R.id.sgst);
        LinearLayout llcgst = proladView.findViewById(R.id.ll_cgst);
        LinearLayout llsgst = proladView.findViewById(R.id.ll_sgst);

        // Only the tax breakup link stays visible; the cost and tax rows stay hidden until they
        // are filled again.
        tvgetTaxBreakUp.setVisibility(View.VISIBLE);
        tvamcCost.setVisibility(View.GONE);
        tvpayCost.setVisibility(View.GONE);
        llamcCost.setVisibility(View.GONE);
        llpayCost.setVisibility(View.GONE);
        tvigst.setVisibility(View.GONE);
        llIgst.setVisibility(View.GONE);

        tvcgst.setVisibility(View.GONE);
        llcgst.setVisibility(View.GONE);
        tvsgst.setVisibility(View.GONE);
        llsgst.setVisibility(View.GONE);

        TextView tvbathroomCost = proladView.findViewById(R.id.tv_amc_cost);
        tvbathroomCost.setTextColor(ColorUtil.getInstance().getC7());

        String sku;
        String qty;
        // price is declared outside the loop and is only set when a model with a non-empty price
        // is found.
        int price = 0;
        int amount = 0;
        // Example: two covered rows, one at price 500 with qty "2" and one at price 300 with an
        // empty qty, give 2*500 + 1*300 = 1300.
        for (int j = 0; j < submitAmcData.getBathroomDetails().get(parentLayoutIndex).getAmcProductDetails().size(); j++) {
            if ("Y".equals(submitAmcData.getBathroomDetails().get(parentLayoutIndex).getAmcProductDetails().get(j).getCoveredInAMC())) {
                sku = submitAmcData.getBathroomDetails().get(parentLayoutIndex).getAmcProductDetails().get(j).getSku();
                qty = submitAmcData.getBathroomDetails().get(parentLayoutIndex).getAmcProductDetails().get(j).getQty();
                // Covered rows with no SKU chosen add nothing.
                if (sku != null) {
                    // The prepared query takes the SKU as parameter 0; unique() returns a single
                    // modelMaster or null.
                    modelMaster master = modelQuery.setParameter(0, sku).unique();
                    // The price text must parse as an int; a non-numeric value throws
                    // NumberFormatException.
                    if (master != null && !TextUtils.isEmpty(master.getModelPrice()))
                        price = Integer.parseInt(master.getModelPrice());
                    // An empty quantity counts as one unit
                    amount += (TextUtils.isEmpty(qty) ? 1 : Integer.parseInt(qty)) * price;
                }
            }
        }

        // The total is kept as text in both the view and the data, so an amount of 0 is stored as
        // "0", not as an empty string.
        tvbathroomCost.setText(amount + "");
        submitAmcData.getBathroomDetails().get(parentLayoutIndex).setBathroomCost(amount + "");
    }

}
