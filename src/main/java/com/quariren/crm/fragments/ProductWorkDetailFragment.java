/*
 * Runs the product step of a service call: it loads the call's product, customer and call rows
 * from the greenDAO session. It shows brand, category, product, models, serial numbers, purchase
 * date, dealer, invoice and proof images, and lets the user change them through popup lists,
 * scanners and pickers. Each choice is copied into the SubmitCallData singleton, which the host
 * WorkDetailsActivity reads to save, queue or close the call. Warranty is checked online, with the
 * reply arriving in onSuccess, or offline by picking a status. Both paths write the product row
 * and redraw it read-only.
 */
package com.quariren.crm.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.quariren.crm.AsynTaskClasses.DocumentAsyncTask;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.AssetListActivity;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.activity.SelectDealerActivity;
import com.quariren.crm.activity.WorkDetailsActivity;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.VerifyWarrantyResponse;
import com.quariren.crm.interfaces.ChangeServiceChargeListner;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PagerItemListner;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.SKUListner;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.MasterDataFilter;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.quariren.crm.utilities.ViewUtil;
import com.quariren.crm.utilities.ocr.OcrActivity;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.AssetInformationTable;
import fenraDor.AssetInformationTableDao;
import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.ProductGroupMasterTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.freshDefectiveTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;

import java.io.File;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.greendao.query.Query;
import org.json.JSONObject;

/**
 * Each interface feeds one input path. ListSelectListener receives picks from the popup lists in
 * onItemSelect, and ServerResponseListener receives the verifyWarranty reply (request type 1) and
 * the call-closure reply (type 2). The date picker reports to onDateSet, the image dialog reports
 * the chosen document name and id to imageNameListner, and the image adapter reports removals to
 * removeImageFromList. The class also implements the AppConts interface, which is where
 * UPLOAD_FILE_SIZE_IN_MB, used in the upload error message, is resolved.
 */
public class ProductWorkDetailFragment extends Fragment implements AppConts, View.OnClickListener, ListSelectListener,
        ServerResponseListener, DatePickerDialog.OnDateSetListener,
        ImageNameListner, PermissionListener, RemoveImageListner {


    /**
     * Document group passed to CustomImageDialog when the attach icon opens it, so that dialog
     * works with the group tagged "1".
     */
    public static final String DOC_GROUP = "1";
    /**
     * Event type handed to every DocumentAsyncTask started from onActivityResult;
     * checkVerifiedProduct writes the same "CALL" value as a literal on restored proof images.
     */
    private static final String EVENT_TYPE = "CALL";
    /**
     * Request code for OcrActivity. The OCR screen is started through
     * getActivity().startActivityForResult, so its result first reaches the host activity, and the
     * PHOTO_REQUEST branch of this fragment's onActivityResult runs only when that activity passes
     * the result on.
     */
    private static final int PHOTO_REQUEST = 10;
    /**
     * Added to the current year to get the earliest date the purchase picker allows: with today in
     * year Y, the minimum becomes the same day in year Y-50.
     */
    private static final int MAXIMUM_YEAR = -50;
    private static final int DELAY_TIME = 2000;


    private View parentView;
    private RecyclerView recycleView;
    /**
     * Registration date of the call, read from the call detail row in checkVerifiedProduct;
     * onDateSet compares each picked purchase date against it before accepting the pick.
     */
    private Date registrationDate;
    private LinearLayout llBrand, llProductCat, llProduct, llModel, llSecondryModel, llDateOfPurchase, tvUploadProof;
    private LinearLayout llAmcContract, llCurrentStatus, llCoveragePeriod;


    private TextView tvDealerHint;
    private ImageView imClear,ivSecondClearSerial;
    private ImageView ivClearSerial;
    private ImageView barScanner, scndBarScanner;
    private TextView tv_asset;

    private TextView amcContractNumber, coveragePeriod, currentStatus;
    private TextView tvBrand, tvProductCat, tvProduct, tvModel, tvSecndryModel, tvVerify;
    private TextView tvDateOfPurchase, tvCoveragePeriod, amcHeading;
    private TextView tvSubmit, tvSaveInDraft;

    private EditText tvDealer;
    private EditText edPurchaseInNo;
    private EditText edSerialNo, edSecondrySerialNo;
    /**
     * Index of the current entry in each popup list. Each index is passed to its dialog as the
     * preselected row, and onItemSelect compares a new pick with it to decide whether dependent
     * fields must be cleared; the reset methods set them back to 0.
     */
    private int brandPosition = 0, prodCatPos = 0, prodPos = 0, modelPos = 0, chargablePos = 0, secndMdlPos = 0, dealerPos = 0;
    private int statePos = 0;
    private CompanyPreference prefrence;
    private PagerItemListner listner;
    /**
     * Codes of the current selection, kept apart from the displayed text. brandCode filters the
     * category and model lists, productCatCode filters the product list, and productValue filters
     * the model lists; all five are sent in the verifyWarranty request.
     */
    private String brandCode = "", productValue = "", productCatCode = "", modelCode = "", secondaryModelCode = "";
    /**
     * Cached popup lists. An empty list is loaded from mstDataFilter on the next open, so the
     * reset methods only need to clear a list to force a reload with the new parent code.
     * warrantyArray is filled once in createList and never cleared.
     */
    private ArrayList<PopUpValues> prodCatArray, productArray, warrantyArray, modelArray, secondryModelArray;
    private List<masterDataTable> prodList, productCatList;
    private List<modelMaster> productModelLst;
    private MasterDataFilter mstDataFilter;
    private SKUListner skuListner;
    /**
     * Shared SubmitCallData singleton. This fragment writes every product field into it, and
     * WorkDetailsActivity reads it in updateCall, getCallUpdateJSON and updateDocumentTable, so
     * values set here outlive this fragment.
     */
    private SubmitCallData submitData;
    /**
     * Call whose rows are read and written by every query here; onCreateView takes it from the
     * "callId" argument.
     */
    private String callId;
    /**
     * Customer product sequence from the product row, sent with the verifyWarranty request
     * together with customerCode.
     */
    private String productSequence;
    private String customerCode;

    /**
     * Chooses the submit route in saveOnServer: true closes the call through
     * WorkDetailsActivity.closeCall, false sends or queues the update.
     */
    private boolean isCallForClosure;
    private ChangeServiceChargeListner serviceChangelistner;
    private String dayStatus = "START";
    /**
     * Kept so onRequestPermissionsResult can resume the camera or gallery action of the dialog
     * that asked for the permission.
     */
    private CustomImageDialog customImageDialog;
    private ImageListAdapter adapter;
    /**
     * Name and id of the document type last reported by imageNameListner; onActivityResult hands
     * both to DocumentAsyncTask, so the dialog must report them before the image result comes
     * back.
     */
    private String imageName, imageId;

    /**
     * How the primary serial was entered: "M" after clearing or when none is stored, "B" after a
     * barcode result, "O" after an OCR result. It is appended after "~" to the serial when saved,
     * as in "SN1~B".
     */
    private String serialNoMode;
    /**
     * Read from AppConfig in onCreateView; when it equals "TRUE" in any case, isAllValidationPass
     * rejects an empty purchase date.
     */
    private String isDOP_Mandatory = "FALSE";
    private ImageView ivReClearSerial;
    private ImageView reBarScanner;
    private EditText edReSerialNo;
    private ImageView ivOcrScanner;
    private ImageView ivReOcrScanner;
    /**
     * Target of the next scan or OCR result: 0 is the primary serial, 1 the re-entry field, 2 the
     * secondary serial. It is set on the tap that opens the scanner, and read in onActivityResult
     * when the result returns.
     */
    private int whichScanner;
    private ImageView ivSecondOcrScanner;

    /**
     * Builds the fragment and sets its fields directly. The context must implement both
     * PagerItemListner and SKUListner, or the casts throw ClassCastException. onCreateView
     * replaces callId and isCallForClosure with the values from the arguments bundle, so that
     * bundle must also be set.
     */
    public static ProductWorkDetailFragment productInstance(String callId, boolean isCallForClosure, Context context
            , ChangeServiceChargeListner serviceChangelistner) {
        ProductWorkDetailFragment fragment = new ProductWorkDetailFragment();
        fragment.callId = callId;
        fragment.isCallForClosure = isCallForClosure;
        fragment.serviceChangelistner = serviceChangelistner;
        fragment.listner = (PagerItemListner) context;
        fragment.skuListner = (SKUListner) context;
        return fragment;
    }


    /**
     * Setup runs in a fixed order: views are found and coloured first, then lists and the
     * singleton image list are created, then the adapter. Only after that does
     * checkVerifiedProduct fill the views and adapter from the database, and click handlers are
     * attached last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.product_work_detail_item, container, false);
        prefrence = new CompanyPreference(getActivity());
        // getArguments() must not be null here. Missing keys fall back to "" and false, and an
        // empty callId makes every later query match no rows.
        callId = getArguments().getString("callId", "");
        isCallForClosure = getArguments().getBoolean("call_closure", false);
        isDOP_Mandatory = AppConfig.getInstance().getDOPMandatory();
        findViews();
        setIcon();
        // Must run before createList and checkVerifiedProduct: both add to lists and to submitData
        // that are created here.
        creatObjects();
        createList();
        setAdapter();
        // Needs the adapter from setAdapter, because restored proof images are added to it.
        checkVerifiedProduct();
        handleClicks();
        return parentView;
    }

    /**
     * Builds the offline warranty choices from WARN master rows not flagged deleted. Each entry
     * takes the lookup code as its value and the description as its name, so the code is what
     * onItemSelect receives for "verifyList".
     */
    private void createList() {
        List<masterDataTable> lstDocumentProductId = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("WARN")
                        , masterDataTableDao.Properties.DeleteFlag.eq("F"))
                .list();
        if (lstDocumentProductId.size() > 0) {
            for (masterDataTable masterDataTable : lstDocumentProductId) {
                PopUpValues values = new PopUpValues();
                values.setValue(masterDataTable.getLookupCode());
                values.setName(masterDataTable.getDescription());
                warrantyArray.add(values);
            }
        }

    }

    /**
     * Shows attached and restored documents in a horizontal RecyclerView; this fragment is passed
     * to the adapter as its second argument.
     */
    private void setAdapter() {
        adapter = new ImageListAdapter(getActivity(), this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycleView.setLayoutManager(mLayoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);
    }

    /**
     * Creates the filter helper and empty popup lists, then gives the singleton a fresh image
     * list. As a result, images held in SubmitCallData from an earlier screen are dropped each
     * time the view is built.
     */
    private void creatObjects() {
        mstDataFilter = new MasterDataFilter();
        prodCatArray = new ArrayList<>();
        productArray = new ArrayList<>();
        warrantyArray = new ArrayList<>();
        modelArray = new ArrayList<>();
        secondryModelArray = new ArrayList<>();
        submitData = SubmitCallData.getInstance();
        submitData.setImageList(new ArrayList<SubmitCallData.DocValue>());
    }

    /**
     * Attaches the attach, verify, draft and submit buttons; the other clickable views are
     * attached in findViews.
     */
    private void handleClicks() {
        parentView.findViewById(R.id.img_attach).setOnClickListener(this);
        tvVerify.setOnClickListener(this);
        tvSaveInDraft.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    /**
     * Restores the screen from the database. It reads the product, customer and call rows for
     * callId and uses row 0 of each, so each call needs at least one row of each or get(0) throws.
     * The verified flag decides between the read-only and the editable layout. Stored proof images
     * are then reloaded, and SKU pickers are locked when the call allows no SKU change or has
     * parts.
     */
    private void checkVerifiedProduct() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        List<productDetailTable> lstProduct = daoSession.getProductDetailTableDao()
                .queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).list();
        List<customerDetailTable> lstCustomer = daoSession.getCustomerDetailTableDao()
                .queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).list();
        List<callDetailTable> lstCallDetail = daoSession.getCallDetailTableDao()
                .queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list();
        // These three values are kept for later: customerCode and productSequence for the
        // verifyWarranty request, registrationDate for the purchase date check in onDateSet.
        customerCode = lstCustomer.get(0).getCustomerCode();
        productSequence = lstProduct.get(0).getCustomerProductSeq();
        registrationDate = lstCallDetail.get(0).getRegistrationDateTime();
        // A null flag and any value other than "Y" both lead to the editable layout with verify
        // visible.
        if (lstProduct.get(0).getIsProductVerified() != null) {
            if (lstProduct.get(0).getIsProductVerified().equalsIgnoreCase("Y")) {
                submitData.setProdIsVerifiedProduct("Y");
                // A verified product whose warranty is not yet verified stays read-only but keeps
                // the verify button, so the warranty can still be checked.
                if ("Y".equalsIgnoreCase(lstProduct.get(0).getIsWarrantyVerified())) {
                    tvVerify.setVisibility(View.GONE);
                    setVerifyWarrantyViewVisibility(View.VISIBLE);
                } else {
                    tvVerify.setVisibility(View.VISIBLE);
                    setVerifyWarrantyViewVisibility(View.GONE);
                }
                setTextOnViews(false, lstProduct.get(0));

            } else {
                submitData.setProdIsVerifiedProduct("N");
                viewVisibility();
                setTextOnViews(true, lstProduct.get(0));
            }
        } else {
            submitData.setProdIsVerifiedProduct("N");
            viewVisibility();
            setTextOnViews(true, lstProduct.get(0));
        }
        String verifyProductDocId = lstProduct.get(0).getVerifyProductDocId();
        if (!TextUtils.isEmpty(verifyProductDocId)) {
            // Stored document ids are comma separated; "12,15,20" yields three ids, each looked up
            // in turn.
            String[] imageIds = verifyProductDocId.split("\\,");
            // The query is built once with a placeholder, and setParameter swaps in each id, so
            // the loop does not rebuild it.
            Query<DocumentTable> qryDocument = daoSession.getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id
                    .eq("?")).build();
            List<String> statusIdList = new ArrayList<>();
            for (int i = 0; i < imageIds.length; i++) {
                try {
                    // unique() returns null for an unknown id, which is skipped and left out of
                    // statusIdList. It throws when several rows match, and the catch then logs and
                    // drops that id.
                    DocumentTable documentTable = qryDocument.setParameter(0, imageIds[i]).unique();
                    if (documentTable != null) {
                        File fl1 = new File(documentTable.getDocLocalPath());
                        if (fl1.exists()) {
                            SubmitCallData.DocValue docValue = new SubmitCallData.DocValue();
                            docValue.setFilepath(documentTable.getDocLocalPath());
                            docValue.setFileType(documentTable.getFileType());
                            docValue.setDocname(documentTable.getDocName());
                            docValue.setFileSize(documentTable.getFileSize());
                            docValue.setDocId(documentTable.getDocTypeId());
                            docValue.setEventType("CALL");
                            docValue.setUri(Uri.fromFile(fl1));
                            docValue.setMimeType(GlobalMethods.getMimeTypeFromUri(getContext(), docValue.getUri()));
                            adapter.addObject(docValue);
                            statusIdList.add(imageIds[i]);
                        } else {
                            // A missing local file is thrown so it reaches the same logging as
                            // other failures, and its id is not kept.
                            throw new Exception("File not exists " + documentTable.getDocLocalPath());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().LogE("ProductWorkDetailFragment", "checkVerifiedProduct " + Log.getStackTraceString(e), new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());
                }
            }

            // Rewrites the stored ids only when some failed. With "12,15,20" where document 15's
            // file is gone, "12,20" is saved, so later loads skip the missing entry.
            if (statusIdList.size() != imageIds.length) {
                String ids = TextUtils.join(",", statusIdList);
                lstProduct.get(0).setVerifyProductDocId(ids);
                QuarirenApplication.getDaoSession().getProductDetailTableDao().update(lstProduct.get(0));
            }
        }
        // A call with status 2 and a verified warranty hides the verify button regardless of the
        // branch taken above.
        if (lstCallDetail != null && lstCallDetail.size() > 0 &&
                lstCallDetail.get(0).getCallStatus() == 2 && lstProduct != null &&
                lstProduct.size() > 0 && lstProduct.get(0).getIsWarrantyVerified() != null &&
                "Y".equalsIgnoreCase(lstProduct.get(0).getIsWarrantyVerified())) {
            tvVerify.setVisibility(View.GONE);
        }

        // SKU pickers are locked when GlobalMethods says SKU is disabled for the call, or when any
        // requested or issued part row exists for it. This runs after setTextOnViews, so it
        // overrides the clickable flags that method sets.
        if (!TextUtils.isEmpty(callId)) {
            boolean isSkuDisable = GlobalMethods.isDisableSKU(daoSession, callId);
            long countRequestedParts = daoSession.getPendingPartTableDao().queryBuilder().where(pendingPartTableDao.Properties.CallId.eq(callId)).count();
            long countIssuedParts = daoSession.getFreshDefectiveTableDao().queryBuilder().where(freshDefectiveTableDao.Properties.CallId.eq(callId)).count();
            if (isSkuDisable || countRequestedParts > 0 || countIssuedParts > 0) {
                disableClickableStatusForSKU();
            }
        }
    }

    /**
     * Puts the editable layout in place: verify and upload proof shown, warranty rows hidden,
     * fields in colour C7, pickers clickable, serial fields focusable by touch.
     */
    private void viewVisibility() {
        tvVerify.setVisibility(View.VISIBLE);
        tvUploadProof.setVisibility(View.VISIBLE);
        setVerifyWarrantyViewVisibility(View.GONE);
        tvBrand.setTextColor(ColorUtil.getInstance().getC7());
        tvBrand.setHintTextColor(ColorUtil.getInstance().getC7());
        tvProductCat.setTextColor(ColorUtil.getInstance().getC7());
        tvProductCat.setHintTextColor(ColorUtil.getInstance().getC7());
        tvProduct.setTextColor(ColorUtil.getInstance().getC7());
        tvProduct.setHintTextColor(ColorUtil.getInstance().getC7());
        tvModel.setTextColor(ColorUtil.getInstance().getC7());
        tvSecndryModel.setTextColor(ColorUtil.getInstance().getC7());
        tvModel.setHintTextColor(ColorUtil.getInstance().getC7());
        tvDateOfPurchase.setTextColor(ColorUtil.getInstance().getC7());
        tvDateOfPurchase.setHintTextColor(ColorUtil.getInstance().getC7());
        edSerialNo.setTextColor(ColorUtil.getInstance().getC7());
        edSerialNo.setHintTextColor(ColorUtil.getInstance().getC7());
        edReSerialNo.setTextColor(ColorUtil.getInstance().getC7());
        edReSerialNo.setHintTextColor(ColorUtil.getInstance().getC7());
        llBrand.setClickable(true);
        llProductCat.setClickable(true);
        llProduct.setClickable(true);
        llModel.setClickable(true);
        llSecondryModel.setClickable(true);
        llDateOfPurchase.setClickable(true);
        edSerialNo.setClickable(true);
        edSerialNo.setFocusableInTouchMode(true);
        edReSerialNo.setClickable(true);
        edReSerialNo.setFocusableInTouchMode(true);

    }

    /**
     * Refreshes the asset count on every resume, such as after returning from AssetListActivity,
     * which tv_asset opens. The check is a case-sensitive match on "TRUE".
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
            DaoSession daoSession = QuarirenApplication.getDaoSession();
            List<AssetInformationTable> assetInformationTables = daoSession.getAssetInformationTableDao().queryBuilder().where(AssetInformationTableDao.Properties.CallId.eq(callId)).list();
            tv_asset.setText(getString(R.string.total_asset) + " : " + assetInformationTables.size());
        }
    }

    /**
     * Copies one product row into the views and into submitData. isSelectable decides whether the
     * purchase date and serial fields can be edited. It is called on first load and again after
     * each verification, with false, so it must also cope with rows written by this fragment.
     */
    private void setTextOnViews(boolean isSelectable, productDetailTable productDetailTable) {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        masterDataTableDao masterDataTable = daoSession.getMasterDataTableDao();
        List<callDetailTable> lstCallDetail = daoSession.getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list();
        List<callListTable> lstCallList = daoSession.getCallListTableDao().queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).list();
        submitData.setProdWarrantyStatus(productDetailTable.getWarrantyStatus());
        submitData.setProdDealerCode(productDetailTable.getDelearCode());
        // With manual dealer entry, the typed text is stored as both dealer name and dealer code
        // on every change.
        if ("TRUE".equalsIgnoreCase(AppConfig.getInstance().getDealerNameManualEntry())) {
            submitData.setProdDealer(productDetailTable.getDelearName());
            tvDealer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    submitData.setProdDealer(s.toString());
                    submitData.setProdDealerCode(s.toString());
                }
            });
        }

        if ("TRUE".equalsIgnoreCase(AppConfig.getInstance().getDealerNameMandatory())) {
            tvDealerHint.setText(String.format("%s*", getString(R.string.dealer)));
        } else {
            tvDealerHint.setText(getString(R.string.dealer));
        }

        // The asset link appears only when the row's category has a product group with AssetEnable
        // "Y". The group is looked up three times with the same query, and unique() throws if the
        // code matches more than one group.
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
            if (productDetailTable.getProductCategory() != null &&
                    daoSession.getProductGroupMasterTableDao().queryBuilder()
                            .where(ProductGroupMasterTableDao.Properties.ProductGroupCode.eq(productDetailTable.getProductCategory())).unique() != null &&
                    !TextUtils.isEmpty(daoSession.getProductGroupMasterTableDao().queryBuilder()
                            .where(ProductGroupMasterTableDao.Properties.ProductGroupCode.eq(productDetailTable.getProductCategory())).unique().getAssetEnable()) &&
                    daoSession.getProductGroupMasterTableDao().queryBuilder()
                            .where(ProductGroupMasterTableDao.Properties.ProductGroupCode.eq(productDetailTable.getProductCategory())).unique().getAssetEnable().equals("Y")) {
                tv_asset.setVisibility(View.VISIBLE);
            }
            List<AssetInformationTable> assetInformationTables = daoSession.getAssetInformationTableDao().queryBuilder().where(AssetInformationTableDao.Properties.CallId.eq(callId)).list();
            tv_asset.setText(getString(R.string.total_asset) + " : " + assetInformationTables.size());
        }

        // The brand code is kept even when no BRND master row matches it; the view then keeps
        // whatever text it had.
        if (productDetailTable.getBrand() != null) {
            brandCode = productDetailTable.getBrand();
            submitData.setProdtBrand(brandCode);
            List<masterDataTable> lstBrand = masterDataTable.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("BRND")
                            , masterDataTableDao.Properties.LookupCode.eq(productDetailTable.getBrand())).list();
            if (lstBrand.size() > 0) {
                tvBrand.setText(lstBrand.get(0).getDescription());
            }
        } else {
            submitData.setProdtBrand("");
        }
        // Brand, category, product, model and secondary model stay clickable here even for
        // verified rows; checkVerifiedProduct locks them afterwards when the call requires it.
        llBrand.setClickable(true);
        String productCategory = productDetailTable.getProductCategory();
        if (productCategory != null) {
            productCatCode = productCategory;
            submitData.setProdProductCat(productCategory);
            List<masterDataTable> lstProdCat = masterDataTable
                    .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT")
                            , masterDataTableDao.Properties.LookupCode.eq(productCategory)).list();
            if (lstProdCat.size() > 0) {
                tvProductCat.setText(lstProdCat.get(0).getDescription());
            }
        } else {
            submitData.setProdProductCat("");
        }
        llProductCat.setClickable(true);
        String product = productDetailTable.getProduct();
        // A product of "0" is handled as no product, clearing both product fields in submitData.
        if (product != null && !product.equals("0")) {
            productValue = product;
            submitData.setProdProduct(product);
            List<masterDataTable> lstProd = masterDataTable.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("PROD")
                            , masterDataTableDao.Properties.Value.eq(product)).list();
            if (lstProd.size() > 0) {
                // Displays as " (value)-description"; a product with value "P10" and description
                // "Fan" shows " (P10)-Fan".
                tvProduct.setText(" (" + lstProd.get(0).getValue() + ")-" + lstProd.get(0).getDescription());
                submitData.setProdProductCode(lstProd.get(0).getLookupCode());
            }
            llProduct.setClickable(true);
        } else {
            submitData.setProdProduct("");
            submitData.setProdProductCode("");
        }
        // Date clickability starts from isSelectable and is forced off for a verified product. The
        // clear icon follows the result, so a locked date cannot be cleared either.
        llDateOfPurchase.setClickable(isSelectable);
        if (!TextUtils.isEmpty(productDetailTable.getDelearName())) {
            tvDealer.setText(productDetailTable.getDelearName());
        }
        if (!TextUtils.isEmpty(productDetailTable.getPurchaseInvoice())) {
            edPurchaseInNo.setText(productDetailTable.getPurchaseInvoice());
        }
        String dateOfPurchase = productDetailTable.getDateOfPurchase();
        if (!TextUtils.isEmpty(dateOfPurchase)) {
            submitData.setProdDate(dateOfPurchase);
            tvDateOfPurchase.setText(dateOfPurchase);
        }
        if ("Y".equalsIgnoreCase(productDetailTable.getIsProductVerified())) {
            llDateOfPurchase.setClickable(false);
        }
        if (llDateOfPurchase.isClickable()) {
            imClear.setVisibility(View.VISIBLE);
        } else {
            imClear.setVisibility(View.GONE);
        }
        // model is stored as "primary&&secondary"
        String[] ModelArray = null;
        String model = productDetailTable.getModel();
        if (!TextUtils.isEmpty(model)) {
            // "M1&&M2" splits into ["M1","M2"]; "M1" gives one element, and the secondary-model
            // branch below is skipped.
            ModelArray = model.split("&&");
        }
        if (ModelArray != null && !TextUtils.isEmpty(ModelArray[0])) {
            submitData.setProdModel(ModelArray[0]);
            modelCode = ModelArray[0];
            List<modelMaster> lstModel = daoSession.getModelMasterDao().queryBuilder()
                    .where(modelMasterDao.Properties.MasterType.eq("modelMaster"),
                            modelMasterDao.Properties.Model.eq(ModelArray[0]),
                            modelMasterDao.Properties.DeleteFlag.eq("F")).list();
            if (lstModel.size() > 0) {
                tvModel.setText(String.format(" (%s)-%s", lstModel.get(0).getModel(), lstModel.get(0).getDescEng()));
                // The secondary model row is shown only when a DUALMODL master entry exists for
                // the product, and this check runs only when the primary model has a modelMaster
                // row.
                findDualModel(product);
            }
        } else {
            submitData.setProdModel("");
            setVisibilityOfDualModel(View.GONE);
        }
        llModel.setClickable(true);
        if (ModelArray != null && ModelArray.length > 1 && !TextUtils.isEmpty(ModelArray[1])) {
            submitData.setProdSecondaryModel(ModelArray[1]);
            secondaryModelCode = ModelArray[1];
            List<modelMaster> lstModel = daoSession.getModelMasterDao().queryBuilder()
                    .where(modelMasterDao.Properties.MasterType.eq("modelMaster")
                            , modelMasterDao.Properties.Model.eq(ModelArray[1]),
                            modelMasterDao.Properties.DeleteFlag.eq("F")).list();
            if (lstModel.size() > 0) {
                tvSecndryModel.setText(String.format(" (%s)-%s", lstModel.get(0).getModel(), lstModel.get(0).getDescEng()));
                // The secondary serial field is shown when the secondary model's first row has
                // SvcModel "Y".
                setSecSrlNumber(lstModel);
            }
        } else {
            submitData.setProdSecondaryModel("");
            setVisibilityOfSecSrlNumber(View.GONE);
        }
        llSecondryModel.setClickable(true);
        // serial number is stored as "primary~mode&&secondary"
        String[] serialNoArray = null;
        String serialNo = productDetailTable.getSerialNo();
        if (!TextUtils.isEmpty(serialNo)) {
            serialNoArray = serialNo.split("&&");
        }

        String[] firstSerialNo = null;
        if (serialNoArray != null && !TextUtils.isEmpty(serialNoArray[0])) {
            // "SN123~B&&SN999" gives serialNoArray ["SN123~B","SN999"], then firstSerialNo
            // ["SN123","B"], so the primary and re-entry fields show "SN123" and the mode becomes
            // "B".
            firstSerialNo = serialNoArray[0].split("~");
        }
        if ( firstSerialNo!= null && !TextUtils.isEmpty(firstSerialNo[0])) {
            edSerialNo.setText(firstSerialNo[0]);
            edReSerialNo.setText(firstSerialNo[0]);
        } else {
            serialNoMode = "M";
        }
        // Any serial stored without a "~mode" part, or no serial at all, falls back to mode "M".
        if (firstSerialNo != null && firstSerialNo.length > 1 && !TextUtils.isEmpty(firstSerialNo[1])) {
            serialNoMode = firstSerialNo[1];
        } else {
            serialNoMode = "M";
        }
        // In the editable layout, a manual serial can be typed, while a scanned or OCR value is
        // locked in colour C13 until the user clears it.
        if (isSelectable) {
            if ("M".equals(serialNoMode)) {
                edSerialNo.setEnabled(true);
                edSerialNo.setTextColor(ColorUtil.getInstance().getC7());
                edReSerialNo.setEnabled(true);
                edReSerialNo.setTextColor(ColorUtil.getInstance().getC7());
                edSecondrySerialNo.setEnabled(true);
                edSecondrySerialNo.setTextColor(ColorUtil.getInstance().getC7());
            } else {
                edSerialNo.setEnabled(false);
                edSerialNo.setTextColor(ColorUtil.getInstance().getC13());
                edReSerialNo.setEnabled(false);
                edReSerialNo.setTextColor(ColorUtil.getInstance().getC13());
                edSecondrySerialNo.setEnabled(false);
                edSecondrySerialNo.setTextColor(ColorUtil.getInstance().getC13());


            }
            ivOcrScanner.setVisibility(View.VISIBLE);
            barScanner.setVisibility(View.VISIBLE);
            ivClearSerial.setVisibility(View.VISIBLE);
            ivReOcrScanner.setVisibility(View.VISIBLE);
            reBarScanner.setVisibility(View.VISIBLE);
            ivReClearSerial.setVisibility(View.VISIBLE);
            ivSecondOcrScanner.setVisibility(View.VISIBLE);
            scndBarScanner.setVisibility(View.VISIBLE);
            ivSecondClearSerial.setVisibility(View.VISIBLE);
            // ON_MANUAL hides the barcode and OCR buttons but keeps the clear buttons. ON_SCAN
            // keeps the scanners but disables typing in all three fields, whatever the mode.
            if (AppConfig.getInstance().getSerialNumberEntry().equals("ON_MANUAL")) {
                barScanner.setVisibility(View.GONE);
                ivOcrScanner.setVisibility(View.GONE);
                ivReOcrScanner.setVisibility(View.GONE);
                reBarScanner.setVisibility(View.GONE);
                scndBarScanner.setVisibility(View.GONE);
                ivSecondOcrScanner.setVisibility(View.GONE);
            } else if (AppConfig.getInstance().getSerialNumberEntry().equals("ON_SCAN")) {
                edSerialNo.setEnabled(false);
                edSerialNo.setTextColor(ColorUtil.getInstance().getC13());
                edReSerialNo.setEnabled(false);
                edReSerialNo.setTextColor(ColorUtil.getInstance().getC13());
                edSecondrySerialNo.setEnabled(false);
                edSecondrySerialNo.setTextColor(ColorUtil.getInstance().getC13());
            }

            // OCR buttons are hidden when the setting is "FALSE", independent of the serial entry
            // setting.
            if (AppConfig.getInstance().getOcrVisiblity().equals("FALSE")) {
                ivOcrScanner.setVisibility(View.GONE);
                ivReOcrScanner.setVisibility(View.GONE);
                ivSecondOcrScanner.setVisibility(View.GONE);


            }
        } else {
            // Read-only layout: all three serial fields are disabled and unfocusable, and the
            // scan, OCR and clear buttons are hidden.
            edSerialNo.setEnabled(false);
            edSerialNo.setFocusableInTouchMode(false);
            edReSerialNo.setEnabled(false);
            edReSerialNo.setFocusableInTouchMode(false);
            edSecondrySerialNo.setEnabled(false);
            edSecondrySerialNo.setFocusableInTouchMode(false);
            edSerialNo.setTextColor(ColorUtil.getInstance().getC7());
            edReSerialNo.setTextColor(ColorUtil.getInstance().getC7());
            edSecondrySerialNo.setTextColor(ColorUtil.getInstance().getC7());

            ivClearSerial.setVisibility(View.GONE);
            ivOcrScanner.setVisibility(View.GONE);
            barScanner.setVisibility(View.GONE);
            ivReClearSerial.setVisibility(View.GONE);
            ivReOcrScanner.setVisibility(View.GONE);
            reBarScanner.setVisibility(View.GONE);
            ivSecondClearSerial.setVisibility(View.GONE);
            ivSecondOcrScanner.setVisibility(View.GONE);
            scndBarScanner.setVisibility(View.GONE);
        }

        if (serialNoArray != null && serialNoArray.length > 1 && !TextUtils.isEmpty(serialNoArray[1])) {
            submitData.setProdSecondarySerailNo(serialNoArray[1]);
            edSecondrySerialNo.setText(serialNoArray[1]);
        }
        // This runs after the mode and config checks above, so the secondary serial's enabled
        // state ends up following isSelectable alone.
        edSecondrySerialNo.setEnabled(isSelectable);
        edSecondrySerialNo.setFocusableInTouchMode(isSelectable);
        String coveragePeriod = productDetailTable.getCoveragePeriod();
        if (!TextUtils.isEmpty(coveragePeriod)) {
            submitData.setProdCoveragePeriod(coveragePeriod);
            this.coveragePeriod.setText(coveragePeriod);
        }
        String contractNumber = productDetailTable.getContractNumber();
        submitData.setProdAmcContactNumber(contractNumber);
        amcContractNumber.setText(contractNumber);
        // submitData's current status comes from the row's product status, while the status text
        // shown below is derived from the warranty status.
        String warrantyStatus = productDetailTable.getProductStatus();
        submitData.setProdCurrentStatus(warrantyStatus);
        String warrantyStatusValue = productDetailTable.getWarrantyStatus();
        // The WARN master description is shown when present. Otherwise codes "1", "2" and "3" map
        // to built-in strings, and any other code leaves the text unchanged. unique() throws if
        // the code has more than one WARN row.
        if (!TextUtils.isEmpty(warrantyStatusValue)) {
            masterDataTable masterData = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("WARN"
            ), masterDataTableDao.Properties.LookupCode.eq(warrantyStatusValue)).unique();
            if (masterData != null) {
                currentStatus.setText(masterData.getDescription());
            } else {
                switch (warrantyStatusValue) {
                    case "1":
                        currentStatus.setText(getString(R.string.in_warranty));
                        break;
                    case "2":
                        currentStatus.setText(getString(R.string.out_of_warranty));
                        break;
                    case "3":
                        currentStatus.setText(getString(R.string.amc_warranty));
                        break;
                }
            }

        }
        // Uses row 0 of the call list and call detail queries, so both must contain a row for
        // callId.
        checkCallStatus(lstCallList.get(0), lstCallDetail.get(0));
        // The primary serial is not mirrored into submitData as it changes; submitDataInDb,
        // updateWarrantyStatus and onSuccess read edSerialNo directly.
        edSerialNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edSecondrySerialNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The secondary serial is stored trimmed on each change, so "SN2 " is kept as
                // "SN2".
                submitData.setProdSecondarySerailNo(s.toString().trim());
            }
        });
        edPurchaseInNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setProdPurchaseInNo(s.toString());
            }
        });
    }

    /**
     * The draft button follows the same GlobalMethods.isShowSubmitBtn rule that
     * verifyProdFromServer uses to block verification.
     */
    private void checkCallStatus(callListTable call, callDetailTable callDetail) {
        if (GlobalMethods.isShowSubmitBtn(call, callDetail)) {
            tvSaveInDraft.setVisibility(View.VISIBLE);
        } else {
            tvSaveInDraft.setVisibility(View.GONE);
        }
    }

    /**
     * Binds every view and attaches most click handlers. It fixes the dealer input mode, applies
     * the ASCII filter to all three serial fields, and sets colours and field labels from
     * AppConfig. It runs before setTextOnViews, which later changes many of these colours.
     */
    private void findViews() {
        ivClearSerial = parentView.findViewById(R.id.clear_serial);
        ivReClearSerial = parentView.findViewById(R.id.clear_serial_re);
        ivSecondClearSerial=parentView.findViewById(R.id.secnd_clear_serial);
        ivClearSerial.setOnClickListener(this);
        ivReClearSerial.setOnClickListener(this);
        ivSecondClearSerial.setOnClickListener(this);
        recycleView = parentView.findViewById(R.id.image_list);
        llBrand = parentView.findViewById(R.id.ll_brand);
        tvBrand = parentView.findViewById(R.id.tv_brand);
        llProductCat = parentView.findViewById(R.id.ll_product_cat);
        tvProductCat = parentView.findViewById(R.id.tv_product_cat);
        llProduct = parentView.findViewById(R.id.ll_product);
        tvProduct = parentView.findViewById(R.id.tv_product);
        edPurchaseInNo = parentView.findViewById(R.id.ed_purchase);
        llModel = parentView.findViewById(R.id.ll_model);
        tvModel = parentView.findViewById(R.id.tv_model);
        llSecondryModel = parentView.findViewById(R.id.ll_secndry_model);
        tvSecndryModel = parentView.findViewById(R.id.tv_secndry_model);
        llDateOfPurchase = parentView.findViewById(R.id.ll_date_of_purchase);
        tvDateOfPurchase = parentView.findViewById(R.id.tv_date_of_purchase);
        tvUploadProof = parentView.findViewById(R.id.upload_proof);
        tvVerify = parentView.findViewById(R.id.tv_verify);
        tv_asset = parentView.findViewById(R.id.tv_asset);
        amcHeading = parentView.findViewById(R.id.tv_amc_warranty);
        imClear = parentView.findViewById(R.id.clear);
        barScanner = parentView.findViewById(R.id.bar_scanner);
        scndBarScanner = parentView.findViewById(R.id.secnd_bar_scanner);
        tvCoveragePeriod = parentView.findViewById(R.id.tv_coverage_period);
        coveragePeriod = parentView.findViewById(R.id.coverage_period);
        currentStatus = parentView.findViewById(R.id.current_status);
        amcContractNumber = parentView.findViewById(R.id.amc_contract_number);
        tvSubmit = parentView.findViewById(R.id.tv_submit);
        tvSaveInDraft = parentView.findViewById(R.id.tv_draft);
        llAmcContract = parentView.findViewById(R.id.ll_amc_contract);
        llCurrentStatus = parentView.findViewById(R.id.ll_current_status);

        edSerialNo = parentView.findViewById(R.id.ed_serial_num);
        // Each serial field gets the ASCII-only filter defined at the end of the class, so text
        // from typing, paste or setText passes through it.
        edSerialNo.setFilters(new InputFilter[]{filter});
        edSecondrySerialNo = parentView.findViewById(R.id.ed_scnd_serial_num);
        edSecondrySerialNo.setFilters(new InputFilter[]{filter});
        llCoveragePeriod = parentView.findViewById(R.id.ll_coverage_period);
        edReSerialNo = parentView.findViewById(R.id.ed_serial_num_re);
        edReSerialNo.setFilters(new InputFilter[]{filter});
        reBarScanner = parentView.findViewById(R.id.bar_scanner_re);
        ivOcrScanner = parentView.findViewById(R.id.ocr_scanner);
        ivReOcrScanner = parentView.findViewById(R.id.ocr_scanner_re);
        ivSecondOcrScanner=parentView.findViewById(R.id.secnd_ocr_scanner);
        tvDealer = parentView.findViewById(R.id.tv_dealer);
        tvDealerHint = parentView.findViewById(R.id.tv_dealer_hint);
        llBrand.setOnClickListener(this);
        llDateOfPurchase.setOnClickListener(this);
        llProductCat.setOnClickListener(this);
        llProduct.setOnClickListener(this);
        View step2 = parentView.findViewById(R.id.dealer_click_view);
        // "FALSE" in any case turns the dealer row into a tap target that opens
        // SelectDealerActivity, with the text field disabled. Any other value takes the typing
        // branch, while setTextOnViews attaches the dealer text watcher only for "TRUE".
        if ("FALSE".equalsIgnoreCase(AppConfig.getInstance().getDealerNameManualEntry())) {
            step2.setOnClickListener(this);
            step2.setVisibility(View.VISIBLE);
            parentView.findViewById(R.id.img_arrow_dealer).setVisibility(View.VISIBLE);
            tvDealer.setClickable(false);
            tvDealer.setEnabled(false);
        } else {
            step2.setOnClickListener(null);
            step2.setVisibility(View.GONE);
            parentView.findViewById(R.id.img_arrow_dealer).setVisibility(View.GONE);
            tvDealer.setClickable(true);
            tvDealer.setEnabled(true);
        }
        llModel.setOnClickListener(this);
        llSecondryModel.setOnClickListener(this);
        imClear.setOnClickListener(this);
        barScanner.setOnClickListener(this);
        reBarScanner.setOnClickListener(this);
        scndBarScanner.setOnClickListener(this);
        ivOcrScanner.setOnClickListener(this);
        ivReOcrScanner.setOnClickListener(this);
        ivSecondOcrScanner.setOnClickListener(this);
        tv_asset.setOnClickListener(this);
        // Starting colours: selector texts and serial fields use C13 until setTextOnViews or
        // viewVisibility changes them; editable text inputs use C7.
        tvBrand.setTextColor(ColorUtil.getInstance().getC13());
        tvProductCat.setTextColor(ColorUtil.getInstance().getC13());
        tvProduct.setTextColor(ColorUtil.getInstance().getC13());
        edPurchaseInNo.setTextColor(ColorUtil.getInstance().getC7());
        tvDealer.setTextColor(ColorUtil.getInstance().getC7());
        edPurchaseInNo.setHintTextColor(ColorUtil.getInstance().getC13());
        tvModel.setTextColor(ColorUtil.getInstance().getC13());
        tvSecndryModel.setTextColor(ColorUtil.getInstance().getC13());
        tvDateOfPurchase.setTextColor(ColorUtil.getInstance().getC13());
        tvVerify.setTextColor(ColorUtil.getInstance().getC1());
        tvCoveragePeriod.setTextColor(ColorUtil.getInstance().getC13());
        coveragePeriod.setTextColor(ColorUtil.getInstance().getC5());
        currentStatus.setTextColor(ColorUtil.getInstance().getC5());
        amcContractNumber.setTextColor(ColorUtil.getInstance().getC5());
        tvSubmit.setTextColor(ColorUtil.getInstance().getC1());
        tvSaveInDraft.setTextColor(ColorUtil.getInstance().getC1());
        edSerialNo.setTextColor(ColorUtil.getInstance().getC13());
        edSerialNo.setHintTextColor(ColorUtil.getInstance().getC13());
        edReSerialNo.setTextColor(ColorUtil.getInstance().getC13());
        edReSerialNo.setHintTextColor(ColorUtil.getInstance().getC13());
        edSecondrySerialNo.setTextColor(ColorUtil.getInstance().getC13());
        edSecondrySerialNo.setHintTextColor(ColorUtil.getInstance().getC13());
        ((TextView) parentView.findViewById(R.id.pc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.pc)).setText(AppConfig.getInstance().getBrand());
        ((TextView) parentView.findViewById(R.id.sc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.mr)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.s)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.secndry_model)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.sc)).setText(String.format(getString(R.string.wd_prod_category_astr), AppConfig.getInstance().getProductCategory()));

        ((TextView) parentView.findViewById(R.id.mr)).setText(String.format(getString(R.string.wd_product_astr), AppConfig.getInstance().getProduct()));
        ((TextView) parentView.findViewById(R.id.s)).setText(String.format(getString(R.string.wd_model), AppConfig.getInstance().getModel()));
        ((TextView) parentView.findViewById(R.id.secndry_model)).setText(String.format(String.format(getString(R.string.wd_model_second), AppConfig.getInstance().getModel())));
        ((TextView) parentView.findViewById(R.id.secndry_srl_heading)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.sn)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.sn_re)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.tv_dealer_hint)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.pin)).setTextColor(ColorUtil.getInstance().getC4());

        ((TextView) parentView.findViewById(R.id.dop)).setTextColor(ColorUtil.getInstance().getC4());
        parentView.findViewById(R.id.view).setBackgroundColor(ColorUtil.getInstance().getC14());
        parentView.findViewById(R.id.view1).setBackgroundColor(ColorUtil.getInstance().getC14());
        ((TextView) parentView.findViewById(R.id.cs)).setTextColor(ColorUtil.getInstance().getC13());
        ((TextView) parentView.findViewById(R.id.cn)).setTextColor(ColorUtil.getInstance().getC13());
        // Selector texts scroll as a marquee so long descriptions fit in one line.
        ViewUtil.makeMarquee(tvBrand);
        ViewUtil.makeMarquee(tvProductCat);
        ViewUtil.makeMarquee(tvProduct);
        ViewUtil.makeMarquee(tvModel);
        ViewUtil.makeMarquee(tvSecndryModel);

        // The re-entry serial row is hidden unless the setting is exactly "TRUE". A re-entry field
        // that is not shown, its row hidden, is skipped by the match check.
        if (!AppConfig.getInstance().getShowReenterSerialNo().equals("TRUE")) {
            // Hiding both the row and its label takes the re-entry field off screen, which is what
            // isShown() tests in isAllValidationPass.
            parentView.findViewById(R.id.ll_serial_prod_re).setVisibility(View.GONE);
            parentView.findViewById(R.id.sn_re).setVisibility(View.GONE);
        }

    }

    /**
     * loads the clear, calendar and attachment icons from the stored app icon table
     */
    private void setIcon() {
        // Uses the first icon row. When the table is empty, a new AppIconTable stands in, so the
        // three Picasso loads still run with the user_icon placeholder.
        List<AppIconTable> lstAppIconTable = QuarirenApplication.getDaoSession()
                .getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable appIconTable;
        if (!lstAppIconTable.isEmpty()) {
            appIconTable = lstAppIconTable.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        Picasso.with(getActivity())
                .load(appIconTable.getIc112())
                .placeholder(R.drawable.user_icon)
                .into(imClear);
        Picasso.with(getActivity())
                .load(appIconTable.getIc33())
                .placeholder(R.drawable.user_icon)
                .into(((ImageView) parentView.findViewById(R.id.sd_cal)));
        Picasso.with(getActivity())
                .load(appIconTable.getIc123())
                .placeholder(R.drawable.user_icon)
                .into(((ImageView) parentView.findViewById(R.id.img_attach)));
    }

    /**
     * Routes every click handled here. Parent selections are checked through the displayed text of
     * brand, category and product before their child lists open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_brand:
                openBrands();
                break;
            case R.id.ll_product_cat:
                // The category list needs a brand on screen, because it is filtered by brandCode.
                if (!tvBrand.getText().toString().trim().equals("")) {
                    openProductCatList();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView
                            , String.format(getString(R.string.brand_error), AppConfig.getInstance().getBrand())
                            , ColorUtil.getInstance().getC11());
                }
                break;
            case R.id.ll_product:
                if (!tvProductCat.getText().toString().trim().equals("")) {
                    openProductList();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView
                            , String.format(getString(R.string.prod_selection_error), AppConfig.getInstance().getProductCategory())
                            , ColorUtil.getInstance().getC11());
                }
                break;
            case R.id.ll_model:
                if (!tvBrand.getText().toString().trim().equals("")) {
                    // With assets enabled ("TRUE"), a product must be chosen before the model list
                    // opens. With "FALSE", brand is enough. Any other value shows the product
                    // error.
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && !tvProduct.getText().toString().trim().equals("")) {
                        openModelList("modelList", modelPos);
                    } else if (AppConfig.getInstance().getAssetEnable().equals("FALSE")) {
                        openModelList("modelList", modelPos);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView
                                , String.format(getString(R.string.model_selection_error), AppConfig.getInstance().getProduct())
                                , ColorUtil.getInstance().getC11());
                    }
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView
                            , String.format(getString(R.string.brand_error), AppConfig.getInstance().getBrand())
                            , ColorUtil.getInstance().getC11());
                }

                break;
            case R.id.ll_secndry_model:
                if (!tvBrand.getText().toString().trim().equals("")) {
                    openSecondaryModelList("secondModelList", secndMdlPos);
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView
                            , String.format(getString(R.string.brand_error), AppConfig.getInstance().getBrand())
                            , ColorUtil.getInstance().getC11());
                }

                break;
            case R.id.img_attach:
                openImageDialog();
                break;
            // Only the displayed date is cleared. Validation and both verify paths read this text,
            // while submitData keeps the date last set by onDateSet or setTextOnViews.
            case R.id.clear:
                tvDateOfPurchase.setText("");
                break;
            case R.id.tv_submit:
                // The server step runs only after WorkDetailsActivity.updateCall accepts the data;
                // a false result stops here.
                boolean isSaveSuccess = submitDataInDb(false);
                if (!isSaveSuccess) {
                    return;
                }
                saveOnServer();
                break;
            case R.id.tv_call_closure_submit:
                isSaveSuccess = submitDataInDb(false);
                if (!isSaveSuccess) {
                    return;
                }
                saveOnServer();
                break;
            case R.id.ll_date_of_purchase:
                openDateDialog();
                break;
            case R.id.tv_draft:
                // Draft: after validation, the pager is moved to index 2 and the SKU listener
                // receives the model before the data is saved.
                Utility.getInstance().hideKeyBoard(getActivity());
                if (isAllValidationPass(false)) {
                    if (listner != null) {
                        listner.pagerCurrentItem(2);
                    }
                    if (skuListner != null) {
                        skuListner.skuListner((submitData.getProdModel()));
                    }
                    submitDataInDb(false);
                }
                break;
            case R.id.tv_verify:
                verifyProdFromServer();
                break;
            case R.id.tv_asset:
                // The asset list needs a category. The matching PCAT row's value, not its lookup
                // code, is sent to AssetListActivity as "product_category".
                if (TextUtils.isEmpty(submitData.getProdProductCat())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView
                            , String.format(getString(R.string.brand_error), AppConfig.getInstance().getProductCategory())
                            , ColorUtil.getInstance().getC11());
                    return;
                }
                masterDataTable productCat = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(
                        masterDataTableDao.Properties.MasterType.eq("PCAT"),
                        masterDataTableDao.Properties.LookupCode.in(submitData.getProdProductCat().trim()),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")
                ).unique();
                if (productCat != null) {
                    Intent intentAssets = new Intent(getActivity(), AssetListActivity.class);
                    intentAssets.putExtra("callId", callId);
                    intentAssets.putExtra("product_category", productCat.getValue());
                    getActivity().startActivity(intentAssets);
                }
                break;
            case R.id.clear_serial:
                // Clearing resets the mode to "M" so the next saved serial is tagged as typed.
                // Under ON_SCAN the field stays disabled, and only a new scan can fill it.
                serialNoMode = "M";
                if (!AppConfig.getInstance().getSerialNumberEntry().equals("ON_SCAN"))
                    edSerialNo.setEnabled(true);
                edSerialNo.setText("");
                edSerialNo.setTextColor(ColorUtil.getInstance().getC7());
                break;

            case R.id.clear_serial_re:
                if (!AppConfig.getInstance().getSerialNumberEntry().equals("ON_SCAN"))
                    edReSerialNo.setEnabled(true);
                edReSerialNo.setText("");
                edReSerialNo.setTextColor(ColorUtil.getInstance().getC7());
                break;
            case R.id.secnd_clear_serial:
                if (!AppConfig.getInstance().getSerialNumberEntry().equals("ON_SCAN"))
                    edSecondrySerialNo.setEnabled(true);
                edSecondrySerialNo.setText("");
                edSecondrySerialNo.setTextColor(ColorUtil.getInstance().getC7());
                break;

            case R.id.bar_scanner:
                // whichScanner is set after the scan starts. This still works because the result
                // arrives later through onActivityResult.
                openScanner();
                whichScanner = 0;
                break;

            case R.id.bar_scanner_re:
                whichScanner = 1;
                openScanner();
                break;

            case R.id.secnd_bar_scanner:
                whichScanner = 2;
                openScanner();
                break;
            case R.id.ocr_scanner:
                // On API 23 and up, a missing storage permission only triggers the request; OCR is
                // not started, so the user taps again once it is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        onPermissionRequest(55);
                    } else {
                        whichScanner = 0;
                        Intent intent = new Intent(getActivity(), OcrActivity.class);
                        getActivity().startActivityForResult(intent, PHOTO_REQUEST);

                    }
                } else {
                    whichScanner = 0;

                    Intent intent = new Intent(getActivity(), OcrActivity.class);
                    getActivity().startActivityForResult(intent, PHOTO_REQUEST);

                }
                break;
            case R.id.ocr_scanner_re:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        onPermissionRequest(55);
                    } else {
                        whichScanner = 1;
                        Intent intent = new Intent(getActivity(), OcrActivity.class);
                        getActivity().startActivityForResult(intent, PHOTO_REQUEST);

                    }
                } else {
                    whichScanner = 1;

                    Intent intent = new Intent(getActivity(), OcrActivity.class);
                    getActivity().startActivityForResult(intent, PHOTO_REQUEST);

                }
                break;
            case R.id.secnd_ocr_scanner:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        onPermissionRequest(55);
                    } else {
                        whichScanner = 2;
                        Intent intent = new Intent(getActivity(), OcrActivity.class);
                        getActivity().startActivityForResult(intent, PHOTO_REQUEST);

                    }
                } else {
                    whichScanner = 2;
                    Intent intent = new Intent(getActivity(), OcrActivity.class);
                    getActivity().startActivityForResult(intent, PHOTO_REQUEST);

                }
                break;
            // Started through the fragment's own startActivityForResult, so code 3333 comes back
            // directly to this fragment's onActivityResult.
            case R.id.dealer_click_view:
                Intent intent = new Intent(getActivity(), SelectDealerActivity.class);
                startActivityForResult(intent, 3333);
                break;
        }
    }

    /**
     * open bar code scanner
     */
    private void openScanner() {
        // Built on the host activity, so the scan result goes to that activity first and reaches
        // the IntentIntegrator.REQUEST_CODE branch here only if it is passed on.
        IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity());
        intentIntegrator.initiateScan();
    }


    /**
     * The dialog receives this fragment twice, once for each listener role, and two request codes:
     * onActivityResult handles 1111 and 2222 results, and 2222 results carry a content URI.
     */
    private void openImageDialog() {
        customImageDialog = new CustomImageDialog(getActivity(), getString(R.string.doc_type)
                , DOC_GROUP, this, this,
                1111, 2222);
        customImageDialog.show();
    }

    /**
     * Opens on today and allows any day from fifty years back up to today. Both try blocks set the
     * same value either way.
     */
    private void openDateDialog() {
        Calendar now = Calendar.getInstance(Locale.US);
        Calendar minimumDate = Calendar.getInstance(Locale.US);
        Calendar maximumDate = Calendar.getInstance(Locale.US);
        DatePickerDialog dpd = new DatePickerDialog(getActivity(), this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setCancelable(true);
        try {
            minimumDate.setTime(new Date());
        } catch (Exception e) {
            minimumDate.setTime(new Date());
        }
        // With the current year Y, this moves the minimum to the same day and month in year Y-50.
        minimumDate.add(Calendar.YEAR, MAXIMUM_YEAR);
        try {
            maximumDate.setTime(new Date());
        } catch (Exception e) {
            maximumDate.setTime(new Date());
        }
        dpd.getDatePicker().setMinDate(minimumDate.getTime().getTime());
        dpd.getDatePicker().setMaxDate(maximumDate.getTime().getTime());
        dpd.show();
    }


    /**
     * Blocked when the call's state hides the submit button. Online, it validates, shows a spinner
     * and posts the current selection to /verifyWarranty, with the reply handled in onSuccess case
     * 1. Offline, it either refuses (setting "FALSE") or, after lighter validation, shows the
     * warranty status list, whose pick is handled in onItemSelect "verifyList".
     */
    private void verifyProdFromServer() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        List<callDetailTable> lstCallDetail = daoSession.getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).list();
        List<callListTable> lstCallList = daoSession.getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq(callId)).list();
        boolean isShowSubmitBtn = GlobalMethods.isShowSubmitBtn(lstCallList.get(0), lstCallDetail.get(0));
        if (!isShowSubmitBtn) {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.submit_form_error), ColorUtil.getInstance().getC11());
            return;
        }
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            if (isAllValidationPass(true)) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).startSppiner();
                }
                // The serial sent is the trimmed primary field and the date is the displayed text.
                // The secondary serial is sent untrimmed, even when its field is hidden.
                JSONObject jsonObject = JsonRequests.getverifyWarrantyJson(prefrence.getAuthToken(),
                        prefrence.getUserId(), callId, customerCode, productSequence, brandCode, productCatCode,
                        productValue, modelCode, edSerialNo.getText().toString().trim(), tvDateOfPurchase.getText().toString(),
                        secondaryModelCode, edSecondrySerialNo.getText().toString());
                if (jsonObject != null) {
                    // Request type 1 routes the reply to the verification branch of onSuccess.
                    ServerRequest request = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/verifyWarranty",
                            jsonObject, 1, this, VerifyWarrantyResponse.class);
                    request.executeToServer();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
                }
            }
        } else {
            if (AppConfig.getInstance().getIsOfflineWarrantyAllow().equalsIgnoreCase("FALSE")) {
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        getString(R.string.network_error), ColorUtil.getInstance().getC11());
                return;
            }
            if (isAllValidationPass(false)) {
                // The offline status list preselects chargablePos, the index of the last offline
                // pick.
                CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(), "verifyList", chargablePos,
                        warrantyArray, this, false, getString(R.string.warranty_status));
                customPopupListDialog.show();
            }
        }
    }

    /**
     * Returns false and shows a snackbar at the first failed rule. With true (online verify), the
     * brand-to-model checks are skipped unless ProductDetailFilledByQR is "FALSE", and the serial
     * checks unless SerialNumberFilledByQR is "FALSE", because the server reply can fill those
     * fields. The purchase date rule applies in both cases.
     */
    private boolean isAllValidationPass(boolean isActionFromOnlineVerificationButton) {
        if (isDOP_Mandatory.equalsIgnoreCase("TRUE") && tvDateOfPurchase.getText().toString().isEmpty()) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dop_is_mandatory),
                    ColorUtil.getInstance().getC11());
            return false;
        }

        if (!isActionFromOnlineVerificationButton ||
                "FALSE".equalsIgnoreCase(AppConfig.getInstance().getProductDetailFilledByQR())) {
            if (TextUtils.isEmpty(tvBrand.getText().toString())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        String.format(getString(R.string.brand_error), AppConfig.getInstance().getBrand()),
                        ColorUtil.getInstance().getC11());
                return false;
            }
            if (TextUtils.isEmpty(tvProductCat.getText().toString())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        String.format(getString(R.string.model_selection_error), AppConfig.getInstance().getProductCategory()),
                        ColorUtil.getInstance().getC11());
                return false;
            }
            if (TextUtils.isEmpty(tvProduct.getText().toString())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        String.format(getString(R.string.model_selection_error), AppConfig.getInstance().getProduct()),
                        ColorUtil.getInstance().getC11());
                return false;
            }
            if (TextUtils.isEmpty(tvModel.getText().toString())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        String.format(getString(R.string.sku_selection_error), AppConfig.getInstance().getModel()),
                        ColorUtil.getInstance().getC11());
                return false;
            }
            // The second model is required only while its row is visible, which findDualModel
            // decides from the DUALMODL master data.
            if (llSecondryModel.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tvSecndryModel.getText().toString())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        String.format(getString(R.string.sku_selection_error) + " 2", AppConfig.getInstance().getModel()),
                        ColorUtil.getInstance().getC11());
                return false;
            }
        }
        if ("FALSE".equalsIgnoreCase(AppConfig.getInstance().getSerialNumberFilledByQR()) || !isActionFromOnlineVerificationButton) {
            // Serial checks apply only when the picked model, looked up by its code, is marked
            // serialized with "Y". If no unique undeleted match is found, the serial checks are
            // skipped.
            modelMaster modelMaster = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder()
                    .where(modelMasterDao.Properties.Model.eq(submitData.getProdModel())
                            , modelMasterDao.Properties.DeleteFlag.eq("F")).unique();
            if (modelMaster != null && "Y".equalsIgnoreCase(modelMaster.getSerialize())) {
                // Checks run in order: primary empty, re-entry empty, mismatch, secondary empty.
                // The primary text is compared untrimmed against the trimmed re-entry, so "AB1 "
                // and "AB1" do not match.
                if (TextUtils.isEmpty(edSerialNo.getText().toString())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.error_serial_no_error), ColorUtil.getInstance().getC11());
                    return false;
                } else if (edReSerialNo.isShown() && TextUtils.isEmpty(edReSerialNo.getText().toString().trim())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.error_re_serial_no_error), ColorUtil.getInstance().getC11());
                    return false;
                } else if (edReSerialNo.isShown() && !edSerialNo.getText().toString().equals(edReSerialNo.getText().toString().trim())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.error__serial_no_not_match), ColorUtil.getInstance().getC11());
                    return false;
                } else if (edSecondrySerialNo.getVisibility() == View.VISIBLE && TextUtils.isEmpty(edSecondrySerialNo.getText().toString())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.error_serial_no_2_error), ColorUtil.getInstance().getC11());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Loads the list from brandCode and productValue when empty, and preselects the current code
     * through indexOf, which matches entries with PopUpValues.equals. A list of zero or one
     * entries shows an error instead of the dialog. The dialog is resized after show() to full
     * height.
     */
    private void openSecondaryModelList(String listName, int position) {
        if (secondryModelArray.size() == 0) {
            secondryModelArray = mstDataFilter.getSecondaryModelList(brandCode, productValue);
        }
        PopUpValues popUpValues = new PopUpValues();
        popUpValues.setValue(secondaryModelCode);
        int indexOf = secondryModelArray.indexOf(popUpValues);
        if (indexOf != -1) {
            position = indexOf;
        }
        if (secondryModelArray.size() > 1) {
            CustomPopupSearchListDialog CustomPopupSearchListDialog = new CustomPopupSearchListDialog(getActivity(), listName, position,
                    secondryModelArray, this, false, AppConfig.getInstance().getModel());
            CustomPopupSearchListDialog.show();
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(CustomPopupSearchListDialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            CustomPopupSearchListDialog.getWindow().setAttributes(params);
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }


    /**
     * Same flow as the secondary list, using modelArray and modelCode, with onItemSelect receiving
     * "modelList".
     */
    private void openModelList(String listName, int position) {
        if (modelArray.size() == 0) {
            modelArray = mstDataFilter.getModelList(brandCode, productValue);
        }
        PopUpValues popUpValues = new PopUpValues();
        popUpValues.setValue(modelCode);
        int indexOf = modelArray.indexOf(popUpValues);
        if (indexOf != -1) {
            position = indexOf;
        }
        if (modelArray.size() > 1) {
            CustomPopupSearchListDialog CustomPopupSearchListDialog = new CustomPopupSearchListDialog(getActivity(), listName, position,
                    modelArray, this, false, AppConfig.getInstance().getModel());
            CustomPopupSearchListDialog.show();
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(CustomPopupSearchListDialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            CustomPopupSearchListDialog.getWindow().setAttributes(params);
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.dialog_error_mssg),
                    ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Matches the current entry by displayed name rather than code, and stores the found index in
     * prodCatPos before the dialog opens.
     */
    private void openProductCatList() {
        if (prodCatArray.size() == 0) {
            prodCatArray = mstDataFilter.getProductCatList(brandCode, false, "");
        }
        PopUpValues popUpValues = new PopUpValues();
        popUpValues.setName(tvProductCat.getText().toString());
        int indexOf = prodCatArray.indexOf(popUpValues);
        if (indexOf != -1) {
            prodCatPos = indexOf;
        }
        if (prodCatArray.size() > 1) {
            CustomPopupListDialog CustomPopupListDialog = new CustomPopupListDialog(getActivity(), "prodCatList", prodCatPos,
                    prodCatArray, this, false, AppConfig.getInstance().getProductCategory());
            CustomPopupListDialog.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.dialog_error_mssg),
                    ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Filtered by productCatCode and matched by productValue. The list is cached until a category
     * or brand change clears it.
     */
    private void openProductList() {
        if (productArray.size() == 0) {
            productArray = mstDataFilter.getProductList(productCatCode);
        }
        PopUpValues popUpValues = new PopUpValues();
        popUpValues.setValue(productValue);
        int indexOf = productArray.indexOf(popUpValues);
        if (indexOf != -1) {
            prodPos = indexOf;
        }
        if (productArray.size() > 1) {
            CustomPopupSearchListDialog CustomPopupSearchListDialog = new CustomPopupSearchListDialog(getActivity(), "prodList", prodPos,
                    productArray, this, false, AppConfig.getInstance().getProduct());
            CustomPopupSearchListDialog.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Brands are fetched on every open and, unlike the other lists, a single entry is enough to
     * show the dialog.
     */
    private void openBrands() {
        ArrayList<PopUpValues> lstValue = mstDataFilter.getBrands();
        PopUpValues popUpValues = new PopUpValues();
        popUpValues.setName(tvBrand.getText().toString());
        int indexOf = lstValue.indexOf(popUpValues);
        if (indexOf != -1) {
            brandPosition = indexOf;
        }
        if (lstValue.size() > 0) {
            CustomPopupListDialog CustomPopupListDialog = new CustomPopupListDialog(getActivity(), "brandList",
                    brandPosition, lstValue, this, false, AppConfig.getInstance().getBrand());
            CustomPopupListDialog.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg)
                    , ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Applies a pick from any popup list, named by listName. A null code means the selection was
     * cleared. onSuccess also calls this with position -1 to fill fields from the server reply.
     */
    @Override
    public void onItemSelect(int position, String listName, String name, String code) {
        switch (listName) {
            case "brandList":
                if (code == null) {
                    tvBrand.setText("");
                    brandCode = "";
                    resetProdCatAndProdAndModelCode();
                } else {
                    // Downstream fields are reset only when the index changed; a call with -1
                    // resets them unless brandPosition is already -1.
                    if (position != brandPosition) {
                        resetProdCatAndProdAndModelCode();
                    }
                    brandCode = code;
                    tvBrand.setText(name);
                }
                submitData.setProdtBrand(brandCode);
                brandPosition = position;
                break;
            case "prodCatList":
                if (code == null) {
                    tvProductCat.setText("");
                    productCatCode = "";
                    resetProdAndModelCode();
                    tv_asset.setVisibility(View.GONE);
                } else {
                    if (position != prodCatPos) {
                        resetProdAndModelCode();
                    }
                    // Shows the asset link only when exactly one product group matches the code
                    // and its AssetEnable is "Y"; otherwise the link is hidden.
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE") &&
                            QuarirenApplication.getDaoSession().getProductGroupMasterTableDao().queryBuilder()
                                    .where(ProductGroupMasterTableDao.Properties.ProductGroupCode.eq(code)).count() == 1 &&
                            !TextUtils.isEmpty(QuarirenApplication.getDaoSession().getProductGroupMasterTableDao().queryBuilder()
                                    .where(ProductGroupMasterTableDao.Properties.ProductGroupCode.eq(code)).unique().getAssetEnable()) &&
                            QuarirenApplication.getDaoSession().getProductGroupMasterTableDao().queryBuilder()
                                    .where(ProductGroupMasterTableDao.Properties.ProductGroupCode.eq(code)).unique().getAssetEnable().equals("Y")) {
                        tv_asset.setVisibility(View.VISIBLE);
                    } else {
                        tv_asset.setVisibility(View.GONE);
                    }
                    productCatCode = code;
                    tvProductCat.setText(name);
                }
                prodCatPos = position;
                submitData.setProdProductCat(code);
                break;
            case "prodList":

                if (code == null) {
                    resetModelAndSecondaryModel();
                    tvProduct.setText("");
                } else {
                    if (position != prodPos) {
                        resetModelAndSecondaryModel();
                    }
                    // The product's lookup code is stored separately from its value, and both end
                    // up in submitData.
                    masterDataTable masterData = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                            .where(masterDataTableDao.Properties.MasterType.eq("PROD")
                                    , masterDataTableDao.Properties.DeleteFlag.eq("F")
                                    , masterDataTableDao.Properties.Value.eq(code)).unique();
                    if (masterData != null) {
                        submitData.setProdProductCode(masterData.getLookupCode());
                    }
                    submitData.setProdProduct(code);
                    prodPos = position;
                    productValue = code;
                    tvProduct.setText(name);
                    // A new product may or may not offer a second model, so the second model row
                    // is shown or hidden again.
                    findDualModel(code);
                }
                break;
            case "modelList":
                // Stored before the null check, so a cleared pick sets a null model in submitData.
                // Any model pick also asks the service charge listener to recalculate.
                submitData.setProdModel(code);
                tvModel.setText(name);
                if (serviceChangelistner != null) {
                    serviceChangelistner.changeServiceCharge();
                }
                if (code != null) {
                    secondryModelArray.clear();
                    secondaryModelCode = "";
                    tvSecndryModel.setText("");
                    submitData.setProdSecondaryModel("");
                    setVisibilityOfSecSrlNumber(View.GONE);

                    // A new model clears the secondary model and then fills product and category
                    // back from the model. For example, model "M1" with product "P10" whose PROD
                    // row has parent "C2" sets productValue "P10" and productCatCode "C2",
                    // provided both master rows exist and are not deleted.
                    List<modelMaster> lstModel = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder()
                            .where(modelMasterDao.Properties.Model.eq(code)
                                    , modelMasterDao.Properties.DeleteFlag.eq("F")
                            ).list();
                    if (lstModel.size() > 0) {
                        String prod = lstModel.get(0).getProduct();
                        masterDataTable masterData = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                .where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.DeleteFlag.eq("F"),
                                        masterDataTableDao.Properties.Value.eq(prod)).unique();
                        if (masterData != null) {
                            findDualModel(prod);
                            String prodCatCode = masterData.getParentLookupCode();
                            masterDataTable productCat = QuarirenApplication.getDaoSession().getMasterDataTableDao().
                                    queryBuilder()
                                    .where(masterDataTableDao.Properties.MasterType.eq("PCAT")
                                            , masterDataTableDao.Properties.DeleteFlag.eq("F"),
                                            masterDataTableDao.Properties.LookupCode.eq(prodCatCode)).unique();
                            if (productCat != null) {
                                submitData.setProdProduct(prod);
                                submitData.setProdProductCode(masterData.getLookupCode());
                                productValue = prod;
                                tvProduct.setText(masterData.getDescription());
                                productArray.clear();
                                submitData.setProdProductCat(prodCatCode);
                                productCatCode = prodCatCode;
                                tvProductCat.setText(productCat.getDescription());
                            }
                        }
                    }

                    // modelCode still holds the previous model here. A different code reopens
                    // verification and resets warranty data; the same code hides verify. Server
                    // fills with -1 skip both.
                    if (position != -1) {
                        if (!code.equalsIgnoreCase(modelCode)) {
                            tvVerify.setVisibility(View.VISIBLE);
                            resetViewForVerifyWarranty();
                        } else {
                            tvVerify.setVisibility(View.GONE);
                        }
                    }
                }
                modelCode = code;
                modelPos = position;

                break;
            case "secondModelList":
                submitData.setProdSecondaryModel(code);
                tvSecndryModel.setText(name);
                if (code != null) {
                    List<modelMaster> lstModel = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder()
                            .where(modelMasterDao.Properties.Model.eq(code)
                                    , modelMasterDao.Properties.DeleteFlag.eq("F")).list();
                    if (lstModel.size() > 0) {
                        setSecSrlNumber(lstModel);
                    }
                    if (!code.equalsIgnoreCase(secondaryModelCode)) {
                        tvVerify.setVisibility(View.VISIBLE);
                        resetViewForVerifyWarranty();
                    } else {
                        tvVerify.setVisibility(View.GONE);
                    }

                } else {
                    setVisibilityOfSecSrlNumber(View.GONE);
                }
                secondaryModelCode = code;
                secndMdlPos = position;
                break;

            case "verifyList":
                // Offline status "1" needs a purchase date; the pick is ignored until one is set.
                if ("1".equalsIgnoreCase(code) && TextUtils.isEmpty(tvDateOfPurchase.getText().toString().trim())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.provide_date_of_purchase),
                            ColorUtil.getInstance().getC11());
                    return;
                }
                chargablePos = position;
                submitData.setProdWarrantyStatus(code);
                llCurrentStatus.setVisibility(View.VISIBLE);
                currentStatus.setText(name);
                updateWarrantyStatus(code);
                callDetailTable callDetail = QuarirenApplication.getDaoSession().getCallDetailTableDao()
                        .queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                // Chargeable starts at 1 and becomes 0 only for status "1" with assets "FALSE".
                // For example, status "2" leaves 1, and status "1" with assets "TRUE" also leaves
                // 1.
                callDetail.setChargeable(1);
                if (!TextUtils.isEmpty(code) && "1".equals(code)) {
                    if (AppConfig.getInstance().getAssetEnable().equals("FALSE")) {
                        callDetail.setChargeable(0);
                    }
                }
                QuarirenApplication.getDaoSession().getCallDetailTableDao().update(callDetail);
                if (getActivity() != null && getActivity() instanceof WorkDetailsActivity) {
                    if (callDetail != null) {
                        ((WorkDetailsActivity) getActivity()).warrantyStatusChanged(callDetail.getChargeable(), code);
                    }
                }
                break;
        }
    }

    /**
     * Clears both model levels, their cached lists and their submitData values, and hides the
     * second model and second serial rows.
     */
    private void resetModelAndSecondaryModel() {
        tvModel.setText("");
        modelPos = 0;
        modelCode = "";
        modelArray.clear();
        submitData.setProdModel("");
        tvSecndryModel.setText("");
        secndMdlPos = 0;
        secondaryModelCode = "";
        secondryModelArray.clear();
        submitData.setProdSecondaryModel("");
        setVisibilityOfSecSrlNumber(View.GONE);
        setVisibilityOfDualModel(View.GONE);
    }

    /**
     * Only the first matching modelMaster row is checked.
     */
    private void setSecSrlNumber(List<modelMaster> lstModel) {
        if (lstModel.get(0).getSvcModel() != null && "Y".equalsIgnoreCase(lstModel.get(0).getSvcModel())) {
            setVisibilityOfSecSrlNumber(View.VISIBLE);
        } else {
            setVisibilityOfSecSrlNumber(View.GONE);
        }
    }

    /**
     * Exceptions are caught and ignored. For example, when unique() throws on duplicate rows, the
     * second model row keeps its current visibility.
     */
    private void findDualModel(String prod) {
        try {
            masterDataTable masterData = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("DUALMODL"), masterDataTableDao.Properties.DeleteFlag.eq("F"),
                            masterDataTableDao.Properties.Value.eq(prod)).unique();

            if (masterData != null) {
                setVisibilityOfDualModel(View.VISIBLE);
            } else {
                setVisibilityOfDualModel(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    private void setVisibilityOfDualModel(int visibility) {
        llSecondryModel.setVisibility(visibility);
        parentView.findViewById(R.id.secndry_model).setVisibility(visibility);
    }

    private void setVisibilityOfSecSrlNumber(int visibility) {
        edSecondrySerialNo.setVisibility(visibility);
        parentView.findViewById(R.id.ll_secondry_serial).setVisibility(visibility);
        parentView.findViewById(R.id.secndry_srl_heading).setVisibility(visibility);
    }

    /**
     * Puts warranty back to unverified after a model change. It stores warranty status "2" with
     * chargeable 1, clears dates, coverage and AMC data, and makes the date editable again. The
     * product-verified flag is left unchanged. Both rows are saved before other screens are
     * notified.
     */
    private void resetViewForVerifyWarranty() {
        callDetailTable call = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().
                where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        productDetailTable productCall = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder().
                where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
        productCall.setIsWarrantyVerified("N");
        submitData.setProdIsWarrantyVerified("N");
        call.setChargeable(1);
        productCall.setWarrantyStatus("2");
        productCall.setStartDate("");
        productCall.setEndDate("");
        productCall.setCoveragePeriod("");
        productCall.setAmcId("");
        productCall.setAmcDescription("");
        llDateOfPurchase.setClickable(true);
        tvDateOfPurchase.setTextColor(getResources().getColor(R.color.color_5));
        tvDateOfPurchase.setHintTextColor(ColorUtil.getInstance().getC13());
        QuarirenApplication.getDaoSession().getProductDetailTableDao().update(productCall);
        QuarirenApplication.getDaoSession().getCallDetailTableDao().update(call);
        updateWarrantyStatusOnOtherScreen(productCall, call);
        setVerifyWarrantyViewVisibility(View.GONE);
    }

    /**
     * Offline verification. It marks product and warranty verified with AMC description "offline"
     * and copies the current selection into the product row. The row is saved, documents are
     * updated through the activity, and the screen is redrawn read-only.
     */
    private void updateWarrantyStatus(String code) {
        List<productDetailTable> lstProductDetail = QuarirenApplication.getDaoSession()
                .getProductDetailTableDao().queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).list();
        submitData.setProdIsVerifiedProduct("Y");
        lstProductDetail.get(0).setIsProductVerified("Y");
        lstProductDetail.get(0).setIsWarrantyVerified("Y");
        submitData.setProdAMCDesc("offline");
        lstProductDetail.get(0).setAmcDescription("offline");
        lstProductDetail.get(0).setWarrantyStatus(code);
        submitData.setProdWarrantyStatus(code);
        lstProductDetail.get(0).setBrand(submitData.getProdtBrand());
        lstProductDetail.get(0).setProductCategory(submitData.getProdProductCat());
        lstProductDetail.get(0).setProduct(submitData.getProdProduct());
        lstProductDetail.get(0).setModel(submitData.getProdModel());
        if (!TextUtils.isEmpty(submitData.getProdSecondaryModel()) &&
                !TextUtils.isEmpty(submitData.getProdModel())) {
            // A second model is joined as "M1&&M2", matching the format setTextOnViews splits.
            lstProductDetail.get(0).setModel(submitData.getProdModel() + "&&" + submitData.getProdSecondaryModel());
        }
        lstProductDetail.get(0).setDateOfPurchase(tvDateOfPurchase.getText().toString());
        String serailNo = edSerialNo.getText().toString().trim();
        if (!TextUtils.isEmpty(serailNo)) {
            // Stored without a "~mode" suffix, unlike the online path. "SN1" with a visible second
            // serial "SN2" becomes "SN1&&SN2".
            lstProductDetail.get(0).setSerialNo(serailNo);
            if (edSecondrySerialNo.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(submitData.getProdSecondarySerailNo())) {
                lstProductDetail.get(0).setSerialNo(lstProductDetail.get(0).getSerialNo() + "&&" + submitData.getProdSecondarySerailNo());
            }
        }
        QuarirenApplication.getDaoSession().getProductDetailTableDao().update(lstProductDetail.get(0));
        ((WorkDetailsActivity) getActivity()).updateDocumentTable(lstProductDetail.get(0), submitData,
                QuarirenApplication.getDaoSession().getDocumentTableDao());
        updateScreenForProductVerified();
        setTextOnViews(false, lstProductDetail.get(0));
    }

    /**
     * Clears product, model and second model together, because each depends on the level above it.
     */
    private void resetProdAndModelCode() {
        productArray.clear();
        modelArray.clear();
        secondryModelArray.clear();
        tvProduct.setText("");
        prodPos = 0;
        productValue = "";
        tvModel.setText("");
        modelPos = 0;
        modelCode = "";
        tvSecndryModel.setText("");
        secndMdlPos = 0;
        secondaryModelCode = "";
        submitData.setProdProduct("");
        submitData.setProdModel("");
        submitData.setProdProductCode("");
        submitData.setProdSecondaryModel("");
    }

    /**
     * A brand change also clears the category and then everything below it.
     */
    private void resetProdCatAndProdAndModelCode() {
        prodCatArray.clear();
        tvProductCat.setText("");
        prodCatPos = 0;
        productCatCode = "";
        submitData.setProdProductCat("");
        resetProdAndModelCode();
    }

    /**
     * Request type 1 is the verifyWarranty reply and type 2 the call closure reply. The spinner is
     * stopped first, and a WSState of "1" counts as success.
     */
    @Override
    public void onSuccess(BaseModel jsonObject, int requestType) {
        if (getActivity() != null) {
            ((WorkDetailsActivity) getActivity()).stopSppiner();
        }
        switch (requestType) {
            case 1:
                if (jsonObject.getWSState().equalsIgnoreCase("1")) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(),
                            ColorUtil.getInstance().getC10());
                    productDetailTable productTb = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder()
                            .where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
                    callDetailTable callTb = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                            .where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                    submitData.setProdIsVerifiedProduct("Y");
                    submitData.setProdIsWarrantyVerified("Y");
                    productTb.setIsProductVerified("Y");
                    productTb.setIsWarrantyVerified("Y");

                    if (jsonObject instanceof VerifyWarrantyResponse) {
                        VerifyWarrantyResponse warrantyResponse = (VerifyWarrantyResponse) jsonObject;
                        if (warrantyResponse.getWarranty() != null) {

                            // With QR fill enabled, the reply's codes are applied through
                            // onItemSelect with position -1 in the order brand, category, product,
                            // model. Each level's reset then runs before the next one is filled,
                            // and the model's own product and category fill runs last.
                            if ("TRUE".equalsIgnoreCase(AppConfig.getInstance().getProductDetailFilledByQR())) {
                                masterDataTable brand = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                        where(masterDataTableDao.Properties.MasterType.eq("BRND"),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"),
                                                masterDataTableDao.Properties.LookupCode.eq(warrantyResponse.getWarranty().getBrand())).unique();
                                if (brand != null) {
                                    onItemSelect(-1, "brandList", brand.getDescription(), brand.getLookupCode());
                                }
                                masterDataTable productCat = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                        where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"),
                                                masterDataTableDao.Properties.LookupCode.eq(warrantyResponse.getWarranty().getProductCategory())).unique();
                                if (productCat != null) {
                                    onItemSelect(-1, "prodCatList", productCat.getDescription(), productCat.getLookupCode());
                                }
                                if (!TextUtils.isEmpty(warrantyResponse.getWarranty().getProduct())) {
                                    masterDataTable product = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                            where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                                                    masterDataTableDao.Properties.DeleteFlag.eq("F"),
                                                    masterDataTableDao.Properties.Value.eq(warrantyResponse.getWarranty().getProduct())).unique();
                                    if (product != null) {
                                        onItemSelect(-1, "prodList", "( " + product.getValue() + " )" + "-" + product.getDescription(), product.getValue());
                                    }
                                }
                                if (!TextUtils.isEmpty(warrantyResponse.getWarranty().getModel())) {
                                    modelMaster model = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder().
                                            where(modelMasterDao.Properties.Model.eq(warrantyResponse.getWarranty().getModel()),
                                                    modelMasterDao.Properties.DeleteFlag.eq("F")).unique();
                                    if (model != null) {
                                        onItemSelect(-1, "modelList", "( " + model.getModel() + " )" + "-" + model.getDescEng(), model.getModel());
                                    }
                                }
                            }
                            if ("TRUE".equalsIgnoreCase(AppConfig.getInstance().getSerialNumberFilledByQR())) {
                                edSerialNo.setText(warrantyResponse.getWarranty().getSerialNumber());
                            }

                            String status = warrantyResponse.getWarranty().getWarrantyStatus();
                            // Chargeable goes to 0 only for status "1" when assets are "FALSE". An
                            // empty status is stored as "2" with chargeable 1.
                            callTb.setChargeable(1);
                            if (!TextUtils.isEmpty(status)) {
                                productTb.setWarrantyStatus(status);
                                if ("1".equals(status)) {
                                    if (AppConfig.getInstance().getAssetEnable().equals("FALSE")) {
                                        callTb.setChargeable(0);
                                    }
                                }
                                submitData.setProdWarrantyStatus(status);
                            } else {
                                productTb.setWarrantyStatus("2");
                                submitData.setProdWarrantyStatus("2");
                            }
                            submitData.setProdStartDate(warrantyResponse.getWarranty().getStartDate());
                            submitData.setProdEndDate(warrantyResponse.getWarranty().getEndDate());
                            // Coverage is built only when both dates exist, for example start "A"
                            // and end "B" giving "A - B"; otherwise the previous coverage in
                            // submitData is written.
                            if (!TextUtils.isEmpty(warrantyResponse.getWarranty().getStartDate()) &&
                                    !TextUtils.isEmpty(warrantyResponse.getWarranty().getEndDate())) {
                                submitData.setProdCoveragePeriod(warrantyResponse.getWarranty().getStartDate() +
                                        " - " + warrantyResponse.getWarranty().getEndDate());
                            }
                            productTb.setStartDate(warrantyResponse.getWarranty().getStartDate());
                            productTb.setEndDate(warrantyResponse.getWarranty().getEndDate());
                            productTb.setBrand(submitData.getProdtBrand());
                            productTb.setProductCategory(submitData.getProdProductCat());
                            productTb.setProduct(submitData.getProdProduct());
                            productTb.setModel(submitData.getProdModel());
                            if (!TextUtils.isEmpty(submitData.getProdSecondaryModel()) &&
                                    !TextUtils.isEmpty(submitData.getProdModel())) {
                                productTb.setModel(submitData.getProdModel() + "&&" + submitData.getProdSecondaryModel());
                            }
                            productTb.setCoveragePeriod(submitData.getProdCoveragePeriod());
                            productTb.setDateOfPurchase(tvDateOfPurchase.getText().toString());
                            String serailNo = edSerialNo.getText().toString().trim();
                            if (!TextUtils.isEmpty(serailNo)) {
                                // Online serials keep the mode suffix, so a scanned "SN1" with
                                // second serial "SN2" is stored as "SN1~B&&SN2".
                                productTb.setSerialNo(serailNo + "~" + serialNoMode);
                                if (edSecondrySerialNo.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(submitData.getProdSecondarySerailNo())) {
                                    productTb.setSerialNo(productTb.getSerialNo() + "&&" + submitData.getProdSecondarySerailNo());
                                }
                            }
                            if (warrantyResponse.getWarranty().getAmcType() != null) {
                                submitData.setProdAMCId(warrantyResponse.getWarranty().getAmcType().getId());
                                productTb.setAmcId(warrantyResponse.getWarranty().getAmcType().getId());
                            }
                            productTb.setAmcDescription("online");
                            submitData.setProdAMCDesc("online");
                        }
                    }
                    // Both rows are saved before documents are updated and the screen is redrawn
                    // from productTb, so the read-only layout shows the stored values.
                    QuarirenApplication.getDaoSession().getProductDetailTableDao().update(productTb);
                    QuarirenApplication.getDaoSession().getCallDetailTableDao().update(callTb);
                    ((WorkDetailsActivity) getActivity()).updateDocumentTable(productTb, submitData,
                            QuarirenApplication.getDaoSession().getDocumentTableDao());
                    updateScreenForProductVerified();
                    setTextOnViews(false, productTb);
                    updateWarrantyStatusOnOtherScreen(productTb, callTb);
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                }
                break;

            case 2:
                // A successful closure removes the call from all local tables through the activity
                // and closes the screen with the server message.
                if (jsonObject.getWSState().equals("1")) {
                    ((WorkDetailsActivity) getActivity()).deleteCallIdFromAllTable(callId);
                    ((WorkDetailsActivity) getActivity()).finishActivity(jsonObject.getMessageDescription());
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(),
                            ColorUtil.getInstance().getC11());
                }
                break;
        }
    }


    /**
     * Passes chargeable and warranty status to WorkDetailsActivity when that is the host. It then
     * sends a local broadcast with action "callListTable", for receivers that refresh call lists.
     */
    private void updateWarrantyStatusOnOtherScreen(productDetailTable productTb, callDetailTable callTb) {
        if (getActivity() != null && getActivity() instanceof WorkDetailsActivity) {
            if (callTb != null) {
                ((WorkDetailsActivity) getActivity()).warrantyStatusChanged(callTb.getChargeable(), productTb.getWarrantyStatus());
            }
        }
        Intent intent = new Intent();
        intent.setAction("callListTable");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }


    /**
     * Replies without a request type are not used by this fragment.
     */
    @Override
    public void onSuccess(BaseModel jsonObject) {

    }

    @Override
    public void onSuccess(BaseModel jsonObject, String TAG) {

    }

    /**
     * Stops the spinner and shows the server error; nothing stored is changed.
     */
    @Override
    public void onError(String errorMssg) {
        if (getActivity() != null) {
            ((WorkDetailsActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(), parentView, errorMssg,
                ColorUtil.getInstance().getC11());
    }

    @Override
    public void onNetworkError(String errorMssg, String TAG) {
        if (getActivity() != null) {
            ((WorkDetailsActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(), parentView, errorMssg, ColorUtil.getInstance().getC11());
    }

    /**
     * Stores the primary serial with its mode suffix, such as "SN1~M", and clears a hidden second
     * serial so it is not saved. WorkDetailsActivity.updateCall then writes the rows. On success
     * the call is marked as a draft and not queued. isFormFilled only controls the saved message,
     * and every call here passes false.
     */
    private boolean submitDataInDb(boolean isFormFilled) {
        if (!TextUtils.isEmpty(edSerialNo.getText())) {
            submitData.setProdSerailNo(edSerialNo.getText() + "~" + serialNoMode);
        }
        if (edSecondrySerialNo.getVisibility() != View.VISIBLE) {
            edSecondrySerialNo.setText("");
            submitData.setProdSecondarySerailNo("");
            edSecondrySerialNo.setTextColor(ColorUtil.getInstance().getC7());
        }
        DaoSession dbSession = QuarirenApplication.getDaoSession();
        productDetailTableDao productDao = dbSession.getProductDetailTableDao();
        callDetailTableDao callDetailDao = dbSession.getCallDetailTableDao();
        List<customerDetailTable> lstCustomerDetail = dbSession.getCustomerDetailTableDao()
                .queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).list();
        List<callDetailTable> lstCallDetail = callDetailDao.queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).list();
        callListTable call = dbSession.getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq(callId)).unique();
        List<productDetailTable> lstProductDetail = productDao.queryBuilder()
                .where(productDetailTableDao.Properties.CallId.eq(callId)).list();
        // Row 0 of the customer, product and call detail queries is used, so each must exist for
        // callId.
        boolean isUpdate = ((WorkDetailsActivity) getActivity()).updateCall(lstCustomerDetail.get(0),
                lstProductDetail.get(0), lstCallDetail.get(0), submitData);
        if (!isUpdate) {
            return false;
        }
        if (isFormFilled) {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.save_mssg), ColorUtil.getInstance().getC10());
        }
        if (call != null) {
            call.setIsDraft(true);
            call.setIsQueued(false);
            dbSession.getCallListTableDao().update(call);
        }
        return true;
    }

    /**
     * The activity builds the update JSON; a null result sends nothing. The call is marked as no
     * longer a draft before it is sent. Closure sends request type 2 with this fragment as the
     * listener, so the reply reaches onSuccess case 2.
     */
    private void saveOnServer() {
        JSONObject jsonObject = ((WorkDetailsActivity) getActivity()).getCallUpdateJSON(callId, prefrence, submitData);
        if (jsonObject != null) {
            callListTable call = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder()
                    .where(callListTableDao.Properties.CallId.eq(callId)).unique();
            call.setIsDraft(false);
            QuarirenApplication.getDaoSession().getCallListTableDao().update(call);
            if (isCallForClosure) {
                ((WorkDetailsActivity) getActivity()).closeCall(jsonObject, 2, this);
            } else {
                ((WorkDetailsActivity) getActivity()).sendRequestToServerOrAddInQueue(jsonObject, callId);
            }
        }
    }


    /**
     * Formats the pick, converts both it and the call's registration date to the same form, and
     * compares them. A comparison result of 1 rejects the pick with the warranty date error; any
     * other result sets the text and submitData.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String date = GlobalMethods.getAppointmentDate(year, monthOfYear, dayOfMonth, true);
        String strDate = DateFormating.getRegistrationDate(registrationDate);
        String convertCallDate = DateFormating.convert12To24WdOutTm(strDate);
        String selectDate = DateFormating.convert12To24WdOutTm(date);
        int compare = DateFormating.mCompairDateWdOutTm(selectDate, convertCallDate);
        if (1 == compare) {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.warranty_dt_error), ColorUtil.getInstance().getC11());
        } else {
            tvDateOfPurchase.setText(date);
            submitData.setProdDate(date);
        }
    }


    /**
     * Locks the layout after verification. Date and serial fields are disabled, the clear and
     * verify buttons hidden, warranty rows shown, and selector and serial texts set to colour C13.
     */
    private void updateScreenForProductVerified() {
        llDateOfPurchase.setClickable(false);
        edSerialNo.setEnabled(false);
        edSerialNo.setFocusableInTouchMode(false);
        edReSerialNo.setEnabled(false);
        edReSerialNo.setFocusableInTouchMode(false);
        imClear.setVisibility(View.GONE);
        tvVerify.setVisibility(View.GONE);
        setVerifyWarrantyViewVisibility(View.VISIBLE);
        tvBrand.setTextColor(ColorUtil.getInstance().getC13());
        tvBrand.setHintTextColor(ColorUtil.getInstance().getC13());
        tvProductCat.setTextColor(ColorUtil.getInstance().getC13());
        tvProductCat.setHintTextColor(ColorUtil.getInstance().getC13());
        tvProduct.setTextColor(ColorUtil.getInstance().getC13());
        tvProduct.setHintTextColor(ColorUtil.getInstance().getC13());
        tvModel.setTextColor(ColorUtil.getInstance().getC13());
        tvModel.setHintTextColor(ColorUtil.getInstance().getC13());
        tvSecndryModel.setTextColor(ColorUtil.getInstance().getC13());
        tvSecndryModel.setHintTextColor(ColorUtil.getInstance().getC13());
        tvDateOfPurchase.setTextColor(ColorUtil.getInstance().getC13());
        tvDateOfPurchase.setHintTextColor(ColorUtil.getInstance().getC13());
        edSerialNo.setTextColor(ColorUtil.getInstance().getC13());
        edSerialNo.setHintTextColor(ColorUtil.getInstance().getC13());
        edReSerialNo.setTextColor(ColorUtil.getInstance().getC13());
        edReSerialNo.setHintTextColor(ColorUtil.getInstance().getC13());
    }

    /**
     * The AMC contract, current status, coverage period and AMC heading rows always share one
     * visibility.
     */
    private void setVerifyWarrantyViewVisibility(int visibility) {
        llAmcContract.setVisibility(visibility);
        llCurrentStatus.setVisibility(visibility);
        llCoveragePeriod.setVisibility(visibility);
        amcHeading.setVisibility(visibility);
    }


    /**
     * parseActivityResult returns null for request codes other than IntentIntegrator.REQUEST_CODE,
     * so result is read only in the scan branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            // Processes the returned document in the background with the name and id last reported
            // by imageNameListner. A non-null result goes into both the submitData image list and
            // the adapter; null shows the size limit error.
            DocumentAsyncTask documentAsyncTask = new DocumentAsyncTask(true, imageName,
                    imageId, EVENT_TYPE, getContext(), callId) {

                @Override
                protected void onPreExecute() {
                    ((BaseActivity) getActivity()).startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue docValue) {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).stopSppiner();
                    }
                    if (docValue != null) {
                        submitData.getImageList().add(docValue);
                        adapter.addObject(docValue);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView,
                                getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB),
                                ColorUtil.getInstance().getC11());
                    }
                }
            };
            documentAsyncTask.execute(data);
        } else if (requestCode == 2222 && resultCode == Activity.RESULT_OK) {
            try {
                if (getActivity() != null && data.getData() != null) {
                    // Keeps read access to the picked content URI beyond this result, masking the
                    // flags down to the read grant. Any failure is logged and the document is
                    // still processed.
                    int takeFlags = data.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION;
                    getActivity().getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
                } else {
                    Logger.getInstance().LogV("onactivityresult:pickfromgallery","activity context or intent data is null","");
                }
            } catch (Exception e) {
                Logger.getInstance().LogE("onactivityresult", Log.getStackTraceString(e),
                        new SharedPreference(getActivity()).getDbOfCurrentCompany());
                GlobalMethods.logNonFatalError(e);
            }
            DocumentAsyncTask documentAsyncTask = new DocumentAsyncTask(false, imageName,
                    imageId, EVENT_TYPE, getContext(), callId) {

                @Override
                protected void onPreExecute() {
                    ((BaseActivity) getActivity()).startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue docValue) {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).stopSppiner();
                    }
                    if (docValue != null) {
                        submitData.getImageList().add(docValue);
                        adapter.addObject(docValue);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView,
                                getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB),
                                ColorUtil.getInstance().getC11());
                    }
                }
            };
            documentAsyncTask.execute(data);
        } else if (requestCode == 3333 && resultCode == Activity.RESULT_OK) {
            String dealerName = data.getStringExtra("dealerName");
            String dealerCode = data.getStringExtra("dealerCode");
            // The dealer text is updated only for a non-empty name, while submitData takes name
            // and code as returned, even when null.
            if (!TextUtils.isEmpty(dealerName)) {
                tvDealer.setText(dealerName);
            }
            submitData.setProdDealer(dealerName);
            submitData.setProdDealerCode(dealerCode);
        } else if (requestCode == IntentIntegrator.REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            // Only the primary field records mode "B". Each scanned field is disabled and greyed,
            // and a clear button re-enables it.
            if (whichScanner == 0) {
                edSerialNo.setText(result.getContents());
                edSerialNo.setEnabled(false);
                serialNoMode = "B";
                edSerialNo.setTextColor(ColorUtil.getInstance().getC13());
            } else if (whichScanner == 1) {
                edReSerialNo.setText(result.getContents());
                edReSerialNo.setEnabled(false);
                edReSerialNo.setTextColor(ColorUtil.getInstance().getC13());
            } else if (whichScanner == 2) {
                edSecondrySerialNo.setText(result.getContents());
                edSecondrySerialNo.setEnabled(false);
                edSecondrySerialNo.setTextColor(ColorUtil.getInstance().getC13());
            }

        } else if (requestCode == (PHOTO_REQUEST) && resultCode == Activity.RESULT_OK) {

            // OCR text arrives in the "result" extra. Only the primary field records mode "O", and
            // each filled field is locked the same way as after a scan.
            if (whichScanner == 0) {
                edSerialNo.setText((data.getStringExtra("result")));
                serialNoMode = "O";
                edSerialNo.setEnabled(false);

                edSerialNo.setTextColor(ColorUtil.getInstance().getC13());
            } else if (whichScanner == 1) {
                edReSerialNo.setText((data.getStringExtra("result")));
                edReSerialNo.setEnabled(false);

                edReSerialNo.setTextColor(ColorUtil.getInstance().getC13());
            } else if (whichScanner == 2) {
                edSecondrySerialNo.setText((data.getStringExtra("result")));
                edSecondrySerialNo.setEnabled(false);

                edSecondrySerialNo.setTextColor(ColorUtil.getInstance().getC13());
            }
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void imageNameListner(String imagename, String code) {
        this.imageName = imagename;
        this.imageId = code;

    }

    /**
     * Public so the host can lock the SKU pickers. Null checks let it run before findViews has
     * bound the views.
     */
    public void disableClickableStatusForSKU() {
        if (llBrand != null) {
            llBrand.setClickable(false);
        }

        if (llProductCat != null) {
            llProductCat.setClickable(false);
        }

        if (llProduct != null) {
            llProduct.setClickable(false);
        }

        if (llModel != null) {
            llModel.setClickable(false);
        }

        if (llSecondryModel != null) {
            llSecondryModel.setClickable(false);
        }
    }

    /**
     * Code 55 asks for read and write storage, code 56 for the camera; the results come back to
     * onRequestPermissionsResult.
     */
    @Override
    public void onPermissionRequest(int requestCode) {
        switch (requestCode) {
            case 55:
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 55);
                break;
            case 56:
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 56);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first permission's result is checked. The camera resumes the image dialog's
        // camera action, and either storage permission resumes its gallery action, so
        // customImageDialog must have been created.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (permissions[0]) {
                case Manifest.permission.CAMERA:
                    customImageDialog.onClickCamera();
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    customImageDialog.onClickGallary();
                    break;
            }
        }
    }

    @Override
    public void removeImageFromList(int position, int fragmentPosition) {
        // Positions past the end of the submitData image list are ignored; a position inside it
        // removes that entry.
        if (position <= submitData.getImageList().size() - 1) {
            submitData.getImageList().remove(position);
        }
    }

    @Override
    public void removeImageFromList(int position, SubmitCallData.DocValue docValue) {

    }


    // rejects any input that contains non-ASCII characters
    private final InputFilter filter = new InputFilter() {
        // cs holds only the text being inserted, so a rejection drops that chunk and keeps the
        // text already in the field.
        @Override
        public CharSequence filter(CharSequence cs, int start, int end, Spanned spanned, int start2, int end2) {
            // A new encoder is made on each call. Its default action reports unmappable
            // characters, so encode() throws CharacterCodingException for a non-ASCII character
            // and the catch returns "".
            CharsetEncoder asciiEncoder = StandardCharsets.US_ASCII.newEncoder();
            try {

                asciiEncoder.encode(CharBuffer.wrap(cs));
                // The regex finds any character outside 0x00-0x7F. Either check leads to "", so
                // pasting "AB©1" inserts nothing at all.
                Pattern patExpression = Pattern.compile("[^\\x00-\\x7F]");
                Matcher matcher = patExpression.matcher(cs);
                if (matcher.find()) {
                    return "";
                }

            } catch (CharacterCodingException e) {
                return "";
            }

            // Returning null keeps the insertion unchanged.
            return null;
        }
    };

}
