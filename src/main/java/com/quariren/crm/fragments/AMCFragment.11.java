package com.quariren.crm.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.TexBreakUpModel;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import org.json.JSONObject;

/**
 * Fragment that shows one AMC record from SubmitAmcData, either editable as a quotation or
 * read-only as an invoice, with one inflated block per bathroom and nested product rows.
 */
public class AMCFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener, DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener, ImageNameListner, PermissionListener, RemoveImageListner {


    private View parentView;
    private CompanyPreference prefrence;
    private TextView tvCustomerType;

    private ImageView imgAttachBtn;;
    private String isAmcPurchased;



    private TextView tvSubmit;
    private TextView tvActiveLoction;
    private TextView tvActiveArea;
    private TextView tvActiveScheme;
    private TextView tv_amount;

    private SignaturePad signaturePad;




    private int engState;
    private int custstateCode;
    private TextView sgst;
    private TextView igst;
    private TextView cgst;
    private SubmitAmcData submitAmcData;
    private SharedPreference sharedPreference;
    private masterDataTableDao masterDataTbDao;


    private LinearLayout llReceiptSource;
    private LinearLayout llBathroomAndProductDetail;
    private LinearLayout llCustomerType;
    private LinearLayout llAmcStartDate;
    private LinearLayout llAmcEndDate;
    private EditText tvCustName;
    private EditText tvCustMobile;
    private EditText tvCustEmail;
    private EditText tvAddress;
    private EditText edLandmark;
    private EditText area;
    private EditText city;
    private EditText tvState;
    private EditText edPin;
    private EditText tvPeriodInMonth;
    private EditText etCallId;

    private TextView tvAmcType;
    private TextView tvCustType;
    private TextView tvAmcStartDate;
    private TextView tvAmcEndDate;
    private TextView tvTotalAmcCost;
    private TextView tvTotalpayCost;
    private EditText etNoOfBathroom;
    EditText edDiscount;
    private RadioButton radioInvoicing;
    private RadioButton radioQuotation;

    private AppIconTable appIconTable;
    private RadioGroup radiogroup;


    /**
     * Fills every view from submitAmcData; isEnable chooses between the editable quotation form
     * and the read-only invoice form.
     */
    private void setTextOnViews(boolean isEnable) {
        // The activity is needed for the inflater and the bathroom rows, so nothing is filled when
        // the fragment is detached.
        if (getActivity() == null) return;
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tvCustName.setText(submitAmcData.getCustomerName());
        tvCustMobile.setText(submitAmcData.getCustomerRmn());
        tvCustEmail.setText(submitAmcData.getEmailId());
        tvAddress.setText(submitAmcData.getAddress());
        edLandmark.setText(submitAmcData.getLandmark());
        area.setText(submitAmcData.getCustomerArea());
        city.setText(submitAmcData.getCustomerCity());
        tvState.setText(submitAmcData.getCustomerState());
        edPin.setText(submitAmcData.getCustomerPincode());
        // unique() expects at most one match and yields null when none, so a code with no lookup
        // row leaves the old label in place.
        masterDataTable masterData = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYPE"), masterDataTableDao.Properties.Value.eq(submitAmcData.getCustomerTypeCustomer())).unique();
        if (masterData != null) {
            tvCustomerType.setText(masterData.getDescription());
        }
        etNoOfBathroom.setText(submitAmcData.getNoOfBathroom());
        etNoOfBathroom.setEnabled(isEnable);
        inflateView();
        etCallId.setText(submitAmcData.getCallId());
        etCallId.setEnabled(isEnable);

        masterDataTable amcType = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("AMCTYPE"), masterDataTableDao.Properties.LookupCode.eq(submitAmcData.getAmcType()),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (amcType != null) {
            tvAmcType.setText(amcType.getDescription());
        }

        masterDataTable amcCustUserMasterData = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("AMCCSTP"), masterDataTableDao.Properties.LookupCode.eq(submitAmcData.getCustomerType()),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (amcCustUserMasterData != null) {
            tvCustType.setText(amcCustUserMasterData.getDescription());
        }
        tvTotalAmcCost.setText(String.valueOf(submitAmcData.getTotalAmcCost()));
        // The payable figure is the total cost plus the discount, for example a cost of 900 and a
        // discount of 100 shows 1000.
        tvTotalpayCost.setText(String.valueOf(submitAmcData.getTotalAmcCost() + submitAmcData.getDiscount()));
        edDiscount.setText(String.valueOf(submitAmcData.getDiscount()));
        edDiscount.setEnabled(isEnable);
        signaturePad.setEnabled(isEnable);
        imgAttachBtn.setEnabled(isEnable);

        llAmcStartDate.setEnabled(isEnable);
        tvAmcStartDate.setText(submitAmcData.getAmcStartDate());
        tvAmcEndDate.setText(submitAmcData.getAmcEndDate());
        llAmcStartDate.setEnabled(isEnable);
        llAmcEndDate.setEnabled(isEnable);

        tvPeriodInMonth.setText(submitAmcData.getPeriodInMonth());


        // Read-only mode always means a purchased record: invoicing is checked, isAmcPurchased
        // becomes "Y", submit is hidden and the receipt block is built. Editable mode means a
        // quotation with "N", and any earlier receipt views are removed.
        if (!isEnable) {
            radioInvoicing.setChecked(true);
            radioQuotation.setChecked(false);
            tvSubmit.setVisibility(View.GONE);
            inflateReceiptView(isEnable);
            isAmcPurchased = "Y";
            tvCustName.setEnabled(isEnable);
            tvCustMobile.setEnabled(isEnable);
            tvCustEmail.setEnabled(isEnable);
            tvAddress.setEnabled(isEnable);
            edLandmark.setEnabled(isEnable);
            area.setEnabled(isEnable);
            city.setEnabled(isEnable);
            tvState.setEnabled(isEnable);
            edPin.setEnabled(isEnable);

            llCustomerType.setEnabled(isEnable);
        } else {
            radioQuotation.setChecked(true);
            radioInvoicing.setChecked(false);
            isAmcPurchased = "N";

            llReceiptSource.removeAllViews();

            tvSubmit.setVisibility(View.VISIBLE);
        }
        // The radios are disabled in read-only mode, so the invoicing choice made above cannot be
        // changed.
        radioInvoicing.setEnabled(isEnable);
        radioQuotation.setEnabled(isEnable);
        radiogroup.setEnabled(isEnable);
        // Rows are appended in list order; their position i is what the text watcher and the tax
        // request later use to find their entry again.
        if (submitAmcData.getBathroomDetails() != null && submitAmcData.getBathroomDetails().size() > 0) {
            for (int i = 0; i < submitAmcData.getBathroomDetails().size(); i++) {
                inflateBathroomDetails1(layoutInflater, i, submitAmcData.getBathroomDetails().get(i), isEnable);
            }
        }


    }

    /**
     * Inflates one bathroom block for bathroomDetails at list position i, fills labels from the
     * master data lookups, wires the pickers and tax breakup, adds its product rows and appends it
     * to llBathroomAndProductDetail.
     */
    private void inflateBathroomDetails1(LayoutInflater finalLayoutInflater, final int i, SubmitAmcData.BathroomDetails bathroomDetails, boolean isEnable) {
        // Inflated with a null parent, so attaching happens only at the final addView.
        View bathroomView = finalLayoutInflater.inflate(R.layout.bathroom_and_product_detail, null);

        ((TextView) bathroomView.findViewById(R.id.bd)).setText("#" + (i + 1) + "  " + getString(R.string.bathroom_detail));
        final TextView tvLocation = (TextView) bathroomView.findViewById(R.id.tv_amc_location);
        tvLocation.setTag(bathroomDetails);
        tvLocation.setTextColor(ColorUtil.getInstance().getC5());
        masterDataTable location = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("IBLOC"), masterDataTableDao.Properties.LookupCode.eq(bathroomDetails.getLocation()),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (location != null) {
            tvLocation.setText(location.getDescription());
        }
        final TextView tvArea = (TextView) bathroomView.findViewById(R.id.tv_amc_area);
        tvArea.setTag(bathroomDetails);
        tvArea.setTextColor(ColorUtil.getInstance().getC5());
        masterDataTable location1 = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("IBAREA"), masterDataTableDao.Properties.LookupCode.eq(bathroomDetails.getArea()),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (location1 != null) {
            tvArea.setText(location1.getDescription());
        }
        final TextView tvCost = (TextView) bathroomView.findViewById(R.id.tv_amc_cost);
        tvCost.setTag(bathroomDetails);
        tvCost.setTextColor(ColorUtil.getInstance().getC7());
        final TextView tvScheme = (TextView) bathroomView.findViewById(R.id.tv_amc_scheme);
        tvScheme.setTag(bathroomDetails);
        tvScheme.setTextColor(ColorUtil.getInstance().getC5());
        masterDataTable schemeMasterData = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("AMCSCME"), masterDataTableDao.Properties.LookupCode.eq(bathroomDetails.getScheme()),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (schemeMasterData != null) {
            tvScheme.setText(schemeMasterData.getDescription());
        }
        ((TextView) bathroomView.findViewById(R.id.bd)).setTextColor(ColorUtil.getInstance().getC3());
        ((TextView) bathroomView.findViewById(R.id.l)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) bathroomView.findViewById(R.id.aisf)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) bathroomView.findViewById(R.id.s)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) bathroomView.findViewById(R.id.bac)).setTextColor(ColorUtil.getInstance().getC4());
        (bathroomView.findViewById(R.id.view)).setBackgroundColor(ColorUtil.getInstance().getC14());
        final EditText edArea = (EditText) bathroomView.findViewById(R.id.ed_area);
        edArea.setText(bathroomDetails.getEdArea());
        edArea.setEnabled(isEnable);
        edArea.setTextColor(ColorUtil.getInstance().getC7());
        edArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Writes back by the captured position, not through the tag, so the list in
                // submitAmcData must not be reordered or shortened while this row is shown.
                submitAmcData.getBathroomDetails().get(i).setEdArea(editable.toString());
            }
        });
        View viewCompat = bathroomView.findViewById(R.id.ll_location);
        viewCompat.setEnabled(isEnable);
        viewCompat.setTag(bathroomDetails);
        viewCompat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One shared field holds the row whose label the location dialog fills; the most
                // recently tapped row wins. Area and scheme below work the same way.
                tvActiveLoction = tvLocation;
                openLocationDialog();
            }
        });
        viewCompat = bathroomView.findViewById(R.id.ll_area);
        viewCompat.setEnabled(isEnable);
        viewCompat.setTag(bathroomDetails);
        viewCompat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvActiveArea = tvArea;
                openAreaDialog();
            }
        });

        viewCompat = bathroomView.findViewById(R.id.ll_scheme);
        viewCompat.setEnabled(isEnable);
        viewCompat.setTag(bathroomDetails);
        viewCompat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvActiveScheme = tvScheme;
                openSchemeDialog();
            }
        });
        // The tax breakup control starts hidden and stays hidden below; its handler is still
        // wired.
        viewCompat = bathroomView.findViewById(R.id.get_tex_breakup);
        viewCompat.setEnabled(isEnable);
        viewCompat.setVisibility(View.GONE);
        viewCompat.setTag(bathroomDetails);
        viewCompat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: network, then a non-empty cost, then a request; each
                // failure shows its own snackbar.
                if (Utility.getInstance().isNetworkConnected(getActivity())) {
                    // Only the exact text "0" is rejected; a value such as "0.0" passes, and
                    // non-numeric text would make parseDouble throw.
                    if(!TextUtils.isEmpty(tvCost.getText().toString().trim()) && !tvCost.getText().toString().trim().equals("0")) {
                        ((LoginActivity) getActivity()).startSppiner();
                        // The customer state comes from the "statecode" fragment argument and must
                        // parse as an int.
                        String selectedStateID = getArguments().getString("statecode");
                        JSONObject jsonObject = JsonRequests.getTextBreakUpJson(prefrence.getAuthToken(), prefrence.getUserId(),
                                Integer.parseInt(selectedStateID), engState, Double.parseDouble(tvCost.getText().toString().trim()));
                        if (jsonObject != null) {
                            updateInvoiceStatus();
                            // the request tag carries the bathroom position so the response can be matched to its row
                            new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getTaxBreakupDetails", jsonObject.toString(),
                                    i + "_db_" + sharedPreference.getDbOfCurrentCompany(), AMCFragment.this, TexBreakUpModel.class).executeToServer();
                        } else {
                            ((LoginActivity) getActivity()).stopSppiner();
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
                        }
                    }
                    else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.product_error), ColorUtil.getInstance().getC11());
                    }
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                }
            }
        });
        // Equal engineer and customer state codes show the split cgst and sgst pair; different
        // codes show the single igst line instead.
        if (engState == custstateCode) {
            final TextView cgst = (TextView) bathroomView.findViewById(R.id.cgst);
            final TextView sgst = (TextView) bathroomView.findViewById(R.id.sgst);
            final LinearLayout llcgst = (LinearLayout) bathroomView.findViewById(R.id.ll_cgst);
            final LinearLayout llsgst = (LinearLayout) bathroomView.findViewById(R.id.ll_sgst);
            final TextView tv_cgst = (TextView) bathroomView.findViewById(R.id.tv_cgst);
            final TextView tv_sgst = (TextView) bathroomView.findViewById(R.id.tv_sgst);
            cgst.setVisibility(View.VISIBLE);
            llcgst.setVisibility(View.VISIBLE);
            sgst.setVisibility(View.VISIBLE);
            llsgst.setVisibility(View.VISIBLE);
            // Each line reads as amount then percentage, for example "90 (9%)".
            tv_cgst.setText(bathroomDetails.getCgstAmount() + " (" + bathroomDetails.getCgstPer() + "%)");
            tv_sgst.setText(bathroomDetails.getSgstAmount() + " (" + bathroomDetails.getSgstPer() + "%)");
        } else {
            final TextView igst = (TextView) bathroomView.findViewById(R.id.igst);
            final LinearLayout llIgst = (LinearLayout) bathroomView.findViewById(R.id.ll_igst);
            final TextView tv_igst = (TextView) bathroomView.findViewById(R.id.tv_igst);
            igst.setVisibility(View.VISIBLE);
            llIgst.setVisibility(View.VISIBLE);
            tv_igst.setText(bathroomDetails.getIgstAmount()+" ("+bathroomDetails.getIgstPer()+"%)");
        }
        tvCost.setText(bathroomDetails.getBathroomCost());
        final TextView amount = (TextView) bathroomView.findViewById(R.id.amount);
        final TextView contractCost = (TextView) bathroomView.findViewById(R.id.contract_cost);
        final TextView txtBreakup = (TextView) bathroomView.findViewById(R.id.get_tex_breakup);
        final LinearLayout llContractCost = (LinearLayout) bathroomView.findViewById(R.id.ll_contract_cost);
        final LinearLayout llAmount = (LinearLayout) bathroomView.findViewById(R.id.ll_amount);
        // Only the contract cost row is shown; the amount row is filled but kept hidden.
        txtBreakup.setVisibility(View.GONE);
        amount.setVisibility(View.GONE);
        contractCost.setVisibility(View.VISIBLE);
        llAmount.setVisibility(View.GONE);
        llContractCost.setVisibility(View.VISIBLE);
        final TextView tv_amount = (TextView) bathroomView.findViewById(R.id.tv_amount);
        final TextView tv_contractCost = (TextView) bathroomView.findViewById(R.id.tv_contract_cost);
        tv_amount.setText(bathroomDetails.getAmount());
        tv_contractCost.setText(bathroomDetails.getContractCost());

        // Taken before addView, so the first block gets 0, the second 1, and so on. The container
        // tag ends up holding the index of the last block added.
        final int index = llBathroomAndProductDetail.getChildCount();
        bathroomView.setTag(index);
        final LinearLayout llProdView = (LinearLayout) bathroomView.findViewById(R.id.ll_product_detail_parent);
        llProdView.setTag(index);
        llBathroomAndProductDetail.setTag(index);
        // Product rows receive the list position i, matching the key the text watcher uses, rather
        // than the child index above.
        if (bathroomDetails.getAmcProductDetails() != null && bathroomDetails.getAmcProductDetails().size() > 0) {
            for (int j = 0; j < bathroomDetails.getAmcProductDetails().size(); j++) {
                inflateProductDetail1(llProdView, false, i, bathroomDetails.getAmcProductDetails().get(j), isEnable);
            }
        }
        ImageView imgAddProdBtn = (ImageView) bathroomView.findViewById(R.id.add_product_detail);
        // Icons come from appIconTable and fall back to the user_icon placeholder while loading or
        // when loading fails.
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(imgAddProdBtn);
        ImageView imageView = (ImageView) bathroomView.findViewById(R.id.im_ad1);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(imageView);
        imageView = (ImageView) bathroomView.findViewById(R.id.im_ad2);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(imageView);
        imageView = (ImageView) bathroomView.findViewById(R.id.im_ad3);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(imageView);
        // Adding products is offered only in editable mode.
        if (!isEnable) {
            imgAddProdBtn.setVisibility(View.GONE);
        } else {
            imgAddProdBtn.setVisibility(View.VISIBLE);
        }
        // Clicks go to this fragment's onClick, which relies on the two tags below to know the
        // product container and the bathroom position.
        imgAddProdBtn.setOnClickListener(this);
        imgAddProdBtn.setTag(R.id.layout, llProdView);
        imgAddProdBtn.setTag(R.id.pos,
                i);
        // Appended last, after all listeners and child rows are set up.
        llBathroomAndProductDetail.addView(bathroomView);
    }


}
