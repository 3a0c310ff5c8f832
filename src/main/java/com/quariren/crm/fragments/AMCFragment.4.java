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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.TexBreakUpModel;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class AMCFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener, DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener, ImageNameListner, PermissionListener, RemoveImageListner
{

    private SignaturePad signaturePad;


    private ImageView addReceipt,imgAttachBtn;

    private int amcLosPos, amcAreaPos, customerTypePos, amcSchemePos;
    private TextView tvActiveLoction, tvActiveArea, tvActiveScheme,tvIgst,tvCgst,tvSgst;
    private View parentView;
    private EditText etNoOfBathroom;
    private LinearLayout llBathroomAndProductDetail;
    EditText  edDiscount;
    private TextView tvTotalAmcCost,tvTotalpayCost;
    private SharedPreference sharedPreference;
    private ArrayList<PopUpValues> amcLocLst;
    private ArrayList<PopUpValues> amcAreaLst;
    private ArrayList<PopUpValues> amcSchemeLst;
    private ArrayList<PopUpValues> customerTypeList;
    private ArrayList<SubmitCallData.DocValue> imageList;

    private SubmitAmcData submitAmcData;


    private CompanyPreference prefrence;
    private AppIconTable appIconTable;
    private int engState;

    /**
     * Takes the first stored icon row, or an empty one if none exists, so the Picasso loads below
     * always have a table to read from and fall back to the placeholder.
     */
    private void setIcon(){
        List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconTableList.isEmpty()){
            appIconTable = appIconTableList.get(0);
        }else {
            appIconTable = new AppIconTable();
        }


        Picasso.with(getActivity()).load(appIconTable.getIc123()).placeholder(R.drawable.user_icon).into(imgAttachBtn);
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(addReceipt);
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(addReceipt);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_arrow_down));
        Picasso.with(getActivity()).load(appIconTable.getIc32()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_arrow_down1));
        Picasso.with(getActivity()).load(appIconTable.getIc32()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_arrow_down1_cust));
        Picasso.with(getActivity()).load(appIconTable.getIc32()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_arrow_down2));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_2));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_3));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)parentView.findViewById(R.id.im_4));



    }

    /**
     * Saves the drawn signature as a PNG file and adds it to imageList as a document entry, so it
     * is sent along with the other attachments.
     */
    private void getSignatureObject()
    {

        File signatureFile = GlobalMethods.getSignatureFile(getContext(), signaturePad.getSignatureBitmap());
        SubmitCallData.DocValue docObject = GlobalMethods.getDocObj(getActivity(), "signature",
                "101", "AMC", signatureFile, ".png", signatureFile.getPath(), null, null, null);
        this.imageList.add(docObject);
    }

    /**
     * Rebuilds the per-bathroom rows each time the bathroom count changes.
     */
    private void inflateView()
    {
        etNoOfBathroom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {

                // Any edit to the count makes the earlier rows, costs and tax figures invalid, so
                // all of them are cleared before the new count is used.
                String layoutInflaterService = Context.LAYOUT_INFLATER_SERVICE;
                LayoutInflater li = (LayoutInflater) getActivity().getSystemService(layoutInflaterService);
                // Clearing the list here keeps the invariant that row i in the layout matches
                // entry i in getBathroomDetails(). inflateBathroomDetails depends on this when it
                // calls get(i).
                submitAmcData.getBathroomDetails().clear();
                llBathroomAndProductDetail.removeAllViews();

                tvTotalAmcCost.setText("");
                tvTotalpayCost.setText("");
                tvCgst.setText("");
                tvIgst.setText("");
                tvSgst.setText("");
                edDiscount.setText("");


                // An empty field leaves zero rows and no stored count.
                if (s.toString() != null && s.toString().trim().length() > 0) {
                    // At most 10 rows are allowed. A larger number only shows the limit message
                    // and leaves the list and layout empty.
                    if (Integer.parseInt(s.toString()) > 10) {
                                 Utility.getInstance().showSnackBar(getActivity(), parentView, getResources().getString(R.string.no_of_bathroom_limit), ColorUtil.getInstance().getC11());
                    } else {
                        submitAmcData.setNoOfBathroom(s.toString().trim());
                        for (int i = 0; i < Integer.parseInt(s.toString()); i++) {
                            inflateBathroomDetails(li, i);

                        Utility.getInstance().hideKeyBoard(getActivity());
                        }
                    }
                }
            }
        });

    }


    /**
     * Adds one bathroom entry and its row view. The entry is added to the list before get(i) is
     * called, so i must equal the current list size.
     */
    private void inflateBathroomDetails(LayoutInflater li, final int i)
    {
        final SubmitAmcData.BathroomDetails bathroomDetails = new SubmitAmcData.BathroomDetails();
        submitAmcData.getBathroomDetails().add(bathroomDetails);
        submitAmcData.getBathroomDetails().get(i).setAmcProductDetails(new ArrayList<>());
        View bathRoomView = li.inflate(R.layout.bathroom_and_product_detail, null);
        ((TextView) bathRoomView.findViewById(R.id.bd)).setText("#" + (i + 1) + "  " + getString(R.string.bathroom_detail));
        final TextView tvLocation = (TextView) bathRoomView.findViewById(R.id.tv_amc_location);
        // Each row control carries its own BathroomDetails as a tag, so a selection made in a
        // shared dialog can be written back to the right bathroom.
        tvLocation.setTag(bathroomDetails);
        tvLocation.setTextColor(ColorUtil.getInstance().getC5());

        final TextView tvArea = (TextView) bathRoomView.findViewById(R.id.tv_amc_area);
        tvArea.setTag(bathroomDetails);
        tvArea.setTextColor(ColorUtil.getInstance().getC5());

        final TextView tvScheme = (TextView) bathRoomView.findViewById(R.id.tv_amc_scheme);
        tvScheme.setTag(bathroomDetails);
        tvScheme.setTextColor(ColorUtil.getInstance().getC5());

        final TextView tvCost = (TextView) bathRoomView.findViewById(R.id.tv_amc_cost);
        tvCost.setTag(bathroomDetails);
        tvCost.setTextColor(ColorUtil.getInstance().getC7());

        ((TextView) bathRoomView.findViewById(R.id.bd)).setTextColor(ColorUtil.getInstance().getC3());
        ((TextView) bathRoomView.findViewById(R.id.l)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) bathRoomView.findViewById(R.id.aisf)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) bathRoomView.findViewById(R.id.s)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) bathRoomView.findViewById(R.id.bac)).setTextColor(ColorUtil.getInstance().getC4());
        bathRoomView.findViewById(R.id.view).setBackgroundColor(ColorUtil.getInstance().getC14());

        EditText edArea = (EditText) bathRoomView.findViewById(R.id.ed_area);
        edArea.setTextColor(ColorUtil.getInstance().getC7());


        // Stores the typed area on this row's entry by index i. This works only while the list is
        // not rebuilt under an open row.
        edArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {

                submitAmcData.getBathroomDetails().get(i).setEdArea(s.toString());
            }
        });



        View llLocation = bathRoomView.findViewById(R.id.ll_location);
        llLocation.setTag(bathroomDetails);
        llLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembers which row's location view opened the dialog, because all rows share
                // one dialog callback on this fragment.
                tvActiveLoction = tvLocation;
                openLocationDialog();
            }
        });

        View llArea = bathRoomView.findViewById(R.id.ll_area);
        llArea.setTag(bathroomDetails);
        llArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveArea = tvArea;
                openAreaDialog();
            }
        });

        View llScheme = bathRoomView.findViewById(R.id.ll_scheme);
        llScheme.setTag(bathroomDetails);
        llScheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveScheme = tvScheme;
                openSchemeDialog();
            }
        });

        View getTexBreakup = bathRoomView.findViewById(R.id.get_tex_breakup);
        getTexBreakup.setTag(bathroomDetails);
        getTexBreakup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getInstance().isNetworkConnected(getActivity())) {
                    // The cost must be non-empty and not "0" before a breakup is requested. For
                    // example, "0" shows product_error and sends no request.
                    if (!TextUtils.isEmpty(tvCost.getText().toString().trim())&&!tvCost.getText().toString().trim().equals("0") ) {
                        ((LoginActivity) getActivity()).startSppiner();
                        // The state code comes from the fragment arguments and is parsed as an
                        // int, so it must be a numeric string.
                        String state_code = getArguments().getString("statecode");
                        JSONObject jsonObject = JsonRequests.getTextBreakUpJson(prefrence.getAuthToken(), prefrence.getUserId(), Integer.parseInt(state_code), engState,Double.parseDouble(tvCost.getText().toString().trim()));
                        if (jsonObject != null) {
                            updateInvoiceStatus();
                            // The request tag has the form "<row>_db_<company db>", for example
                            // "2_db_5". The response can read the row index from it and update the
                            // matching bathroom.
                            ServerRequest serverRequest = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getTaxBreakupDetails"
                                    , jsonObject.toString(), i+"_db_" + sharedPreference.getDbOfCurrentCompany(), AMCFragment.this, TexBreakUpModel.class);
                           serverRequest.executeToServer();
                        } else {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg),ColorUtil.getInstance().getC11());
                        }
                    }else{
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.product_error),ColorUtil.getInstance().getC11());
                    }


                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error),ColorUtil.getInstance().getC11());
                }
            }
        });


        // The child count is read before this row is added, so when rows are added in order it
        // equals i. For example, the third row gets tag 2.
        int size = llBathroomAndProductDetail.getChildCount();
        bathRoomView.setTag(size);

        LinearLayout llProdView = (LinearLayout) bathRoomView.findViewById(R.id.ll_product_detail_parent);
        llProdView.setTag(size);

        llBathroomAndProductDetail.setTag(size);

        // Each new bathroom starts with one product detail row.
        inflateProductDetail(llProdView, false, i);

        ImageView addProductDetail = (ImageView) bathRoomView.findViewById(R.id.add_product_detail);
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(addProductDetail);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)bathRoomView.findViewById(R.id.im_ad1));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)bathRoomView.findViewById(R.id.im_ad2));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)bathRoomView.findViewById(R.id.im_ad3));
        addProductDetail.setOnClickListener(this);
        // The add button carries its product container and its row index, so the shared onClick
        // can tell which bathroom to add a product to.
        addProductDetail.setTag(R.id.layout, llProdView);
        addProductDetail.setTag(R.id.pos, i);

        llBathroomAndProductDetail.addView(bathRoomView);


    }

    /**
     * The dialog opens only when area options are loaded. An empty list shows a message instead.
     * The key "instAreaList" tells the shared selection callback which list the choice came from.
     */
    private void openAreaDialog()
    {
        if (amcAreaLst.size() > 0)
        {
            CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(), "instAreaList", amcAreaPos, amcAreaLst, this,  false, getString(R.string.area));
            customPopupListDialog.show();

        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg),ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Same rule as the other pickers: with no customer types loaded, a message is shown instead of
     * an empty dialog. The key "customerList" identifies the list in the callback.
     */
    private void openCustomerTypeDialog() {
        if (customerTypeList.size() > 0) {

            CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(), "customerList", customerTypePos, customerTypeList, this,  false, getString(R.string.cus_type));
            customPopupListDialog.show();

        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg),ColorUtil.getInstance().getC11());
        }
    }


    /**
     * The key "schemeList" routes the chosen scheme to the row stored in tvActiveScheme. An empty
     * list only shows a message.
     */
    private void openSchemeDialog() {
        if (amcSchemeLst.size() > 0) {
            CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(), "schemeList", amcSchemePos, amcSchemeLst, this,  false, getString(R.string.scheme));
            customPopupListDialog.show();

        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg),ColorUtil.getInstance().getC11());
        }
    }

    /**
     * The key "instLocList" routes the chosen location to the row stored in tvActiveLoction. An
     * empty list only shows a message.
     */
    private void openLocationDialog() {
        if (amcLocLst.size() > 0) {
            CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(), "instLocList", amcLosPos, amcLocLst, this,  false, getString(R.string.location));
            customPopupListDialog.show();

        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg),ColorUtil.getInstance().getC11());
        }
    }

}
