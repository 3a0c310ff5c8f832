/*
 * Adds, edits or deletes one asset record tied to a service call, reading and writing through the
 * DAO session that QuarirenApplication exposes. onCreate binds the views, reads the call id and
 * asset id from the intent, fills the form when an existing asset is opened, and builds the fixed
 * pick lists. Each row tap opens a popup list, and the choice comes back through onItemSelect.
 * That method stores the chosen code in a field and clears dependent choices down the chain brand
 * → product category → product → model. The serial number is typed, scanned as a barcode or read
 * by the OCR screen. Submit checks every displayed field, then inserts or updates the row and
 * finishes with RESULT_OK.
 */
package com.quariren.crm.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.MasterDataFilter;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.Utility;
import com.quariren.crm.utilities.ViewUtil;
import com.quariren.crm.utilities.ocr.OcrActivity;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.AssetInformationTable;
import fenraDor.AssetInformationTableDao;
import fenraDor.DaoSession;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own click, list-selection and date-set listener, so every popup and the date
 * dialog pass this as the callback, and onItemSelect tells the lists apart by their type string.
 */
public class AssetDetailsActivity extends AppCompatActivity implements View.OnClickListener, AppConts, ListSelectListener, DatePickerDialog.OnDateSetListener {

    private ImageView iv_menu,im_logo,clear_serial,bar_scanner,ocr_scanner;
    private TextView tvBrand, tvCallType;
    private TextView tvProduct, tvDateOfPurchase,tv_instalation_base_Area,tv_instalation_base_Area_location;
    private LinearLayout llProduct, llBrand,ll_instalation_base_Area,ll_instalation_base_Area_location,llCallType;
    private TextView tv_submit;
    private EditText ed_serial_num;
    private RelativeLayout parentView;
    private LinearLayout llDateOfPurchase;
    /**
     * Lookup code of the chosen brand, or empty when none is chosen; it is the key passed to the
     * product category and model list lookups.
     */
    private String brandCode = "";
    /**
     * Holds the Value column of the chosen PROD master row, not its lookup code; a stored product
     * of "0" is treated as no product when the form is filled.
     */
    private String productValue = "";
    /**
     * Pick-list contents. The base area, location and call type lists are built once in onCreate;
     * the product lists are cached and reloaded only after a reset clears them.
     */
    private ArrayList<PopUpValues> prodCatArray,callTypeList, baseAreaList, productArray, baseAreaLocationList;

    private LinearLayout llProductCat;

    private TextView tvProductCat;

    private LinearLayout llModel;

    private TextView tvModel;

    /**
     * Index of the last brand chosen in the popup. It preselects the row when the popup reopens,
     * and onItemSelect compares it with the new index to decide whether dependent choices must be
     * cleared.
     */
    private int brandPosition = 0;

    private int prodCatPos = 0;

    /**
     * Lookup code of the chosen PCAT row. submitValueInDb stores that row's Value as the product
     * group, not this code.
     */
    private String productCatCode = "";

    private int prodPos = 0;

    /**
     * Taken from the intent extra "product_category" and passed unchanged as the third argument of
     * getProductCatList.
     */
    private String parantProductCatagory;

    /**
     * Cached model list for the current brand and product; openModelList reloads it only when it
     * is empty.
     */
    private ArrayList<PopUpValues> modelArray;

    private int modelPos = 0;

    /**
     * Model number of the chosen model; it is the Model column of modelMaster and is saved as the
     * asset's model number.
     */
    private String modelCode = "";

    private String callTypeCode="";

    private MasterDataFilter mstDataFilter;

    private TextView toolbar_title;

    /**
     * Registration date of the call, read in creatObjects; onDateSet compares the chosen purchase
     * date against it.
     */
    private Date registrationDate;

    /**
     * Number of years added to today to get the earliest selectable purchase date, so the picker
     * reaches back 50 years.
     */
    private static final int MAXIMUM_YEAR = -50;

    private String callId;

    /**
     * Asset row id from the intent. Bundle.getLong returns 0 when the extra is absent, and any
     * value above 0 switches the screen to edit mode.
     */
    private long assetId;

    private AssetInformationTableDao assetInformationTableDao;

    /**
     * Non-null only in edit mode; it decides whether submit updates or inserts, and it is the row
     * that confirmDialog deletes.
     */
    private AssetInformationTable assetInformationTable;

    /**
     * Lookup codes of the chosen installation base area and location, or empty when cleared.
     */
    private String baseAreaCode="";

    private String baseAreaLocationCode="";

    private static final int PHOTO_REQUEST = 10; // request code for the OCR activity.

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_details);
        initViews();
        creatObjects();
        createBaseAreaList();
        createCallTypeList();
        createBaseAreaLocationList();
    }

    //create Base area list
    private void createBaseAreaList() {
        // Loads the non-deleted IBAREA master rows, sorts them by description and appends each one
        // as a popup entry whose value is the lookup code and whose name is the description.
        try {

            List<masterDataTable> tempApptList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("IBAREA"),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

            if (tempApptList.size() > 0) {
                // String.compareTo is case-sensitive, so an uppercase description sorts before a
                // lowercase one; for example "Zone" comes before "attic".
                Collections.sort(tempApptList, new Comparator<masterDataTable>() {
                    @Override
                    public int compare(masterDataTable obj1, masterDataTable obj2) {
                        return obj1.getDescription().compareTo(obj2.getDescription());
                    }
                });

                for (masterDataTable master : tempApptList) {
                    PopUpValues values = new PopUpValues();
                    values.setValue(master.getLookupCode());
                    values.setName(master.getDescription());
                    baseAreaList.add(values);
                }
            }

        } catch (Exception e) {
           // On any failure the list keeps whatever was added so far; if it stays empty,
           // openBaseAreaList shows the error snackbar instead of a dialog.
           e.printStackTrace();
        }

    }

    //create Base area Location list

    private void createBaseAreaLocationList() {
        try {

            // Same steps as the base area list, but over IBLOC rows, sorted by description and
            // appended to the location list.
            List<masterDataTable> tempApptList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("IBLOC"),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

            if (tempApptList.size() > 0) {

                Collections.sort(tempApptList, new Comparator<masterDataTable>() {
                    @Override
                    public int compare(masterDataTable obj1, masterDataTable obj2) {
                        return obj1.getDescription().compareTo(obj2.getDescription());
                    }
                });

                for (masterDataTable master : tempApptList) {
                    PopUpValues values = new PopUpValues();
                    values.setValue(master.getLookupCode());
                    values.setName(master.getDescription());
                    baseAreaLocationList.add(values);
                }
            }

        } catch (Exception e) {
           e.printStackTrace();
        }

    }

    /**
     * Builds the call type choices: a "Select" entry, plus the call's own type only when the CTYP
     * master row for it carries one of the values REIN, INST, DEIN or SVC.
     */
    private void createCallTypeList() {
        PopUpValues values=new PopUpValues();
        // The "Select" entry is added before the try, so the list has at least one item and
        // openCallTypeList opens a dialog rather than the empty-list snackbar.
        values.setValue(ParserString.SELECT_VALUE);
        values.setName("Select");
        callTypeList.add(values);
        callDetailTable call=null;
        String callType="";
        try {
            // Finds the call by its id; with no call, or a call with no type, the method returns
            // after adding only "Select".
            call = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                    .where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
            if(call!=null){
                callType=call.getCallType();
            }
            if(TextUtils.isEmpty(callType)){
                return;
            }
            masterDataTable nxtCall= QuarirenApplication.getDaoSession()
                    .getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("CTYP"),
                            masterDataTableDao.Properties.LookupCode.eq(callType),masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
            // A non-deleted CTYP row whose value is outside the four accepted codes ends the
            // method here, so that call type is not offered.
            if(nxtCall!=null&&(!nxtCall.getValue().equals("REIN")&&!nxtCall.getValue().equals("INST")&&!nxtCall.getValue().equals("DEIN")&&!nxtCall.getValue().equals("SVC"))){
                return;
            }
            if(nxtCall==null){
                return;
            }
            // Reads the same CTYP row again by the same three conditions and adds its lookup code
            // and description as the second entry.
            masterDataTable nxt= QuarirenApplication.getDaoSession()
                    .getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("CTYP"),
                            masterDataTableDao.Properties.LookupCode.eq(callType),masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
            PopUpValues value=new PopUpValues();
            value.setValue(nxt.getLookupCode());
            value.setName(nxt.getDescription());
            callTypeList.add(value);

        }catch (Exception e){
           e.printStackTrace();
        }
    }

    /**
     * Creates the DAO, the filter helper and every list, reads the intent extras, loads the call's
     * registration date and, in edit mode, loads the asset and fills the form.
     */
    private void creatObjects() {
        assetInformationTableDao=QuarirenApplication.getDaoSession().getAssetInformationTableDao();

        mstDataFilter = new MasterDataFilter();

        prodCatArray = new ArrayList<>();
        productArray = new ArrayList<>();
        callTypeList = new ArrayList<>();
        baseAreaList = new ArrayList<>();
        baseAreaLocationList = new ArrayList<>();
        // The title is set to the add-asset text even when an existing asset is opened.
        toolbar_title.setText(R.string.add_asset);

        modelArray = new ArrayList<>();


        // callId, the parent product category and assetId come only from extras; without extras
        // callId stays null and assetId stays 0.
        if(getIntent()!=null&&getIntent().getExtras()!=null){
            callId=getIntent().getExtras().getString("callId");
            parantProductCatagory=getIntent().getExtras().getString("product_category");
            assetId=getIntent().getExtras().getLong("assetId");
        }

        if(!TextUtils.isEmpty(callId)){
            // Takes the registration date from the first call row with this id; it is read only
            // when callId is non-empty.
            registrationDate=QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                    .where(callDetailTableDao.Properties.CallId.eq(callId)).list().get(0).getRegistrationDateTime();
        }

        if(assetId>0){
            // The asset must match both its id and the current callId, so an id belonging to
            // another call leaves assetInformationTable null and the screen behaves as a new
            // asset.
            assetInformationTable=assetInformationTableDao.queryBuilder().where(AssetInformationTableDao.Properties.Id.eq(assetId),AssetInformationTableDao.Properties.CallId.eq(callId)).unique();
            if(assetInformationTable!=null){
                // Only an asset without a line number gets the delete control: the logo becomes a
                // 60×60 pixel delete image and a tap on it routes to confirmDialog through
                // onClick.
                if(TextUtils.isEmpty(assetInformationTable.getAssetLineNo())){
                    ViewGroup.LayoutParams layoutParams= im_logo.getLayoutParams();
                    layoutParams.width= 60;
                    layoutParams.height=60;
                    im_logo.setLayoutParams(layoutParams);
                    im_logo.setImageDrawable(getResources().getDrawable(R.drawable.deletepic));
                    im_logo.setOnClickListener(this);
                }

                setTextOnViews();
            }
        }
    }

    /**
     * Copies each stored code into its selection field and shows the matching master description;
     * a field whose master row is not found keeps its code but shows no text.
     */
    private void setTextOnViews() {
        DaoSession daoSession=QuarirenApplication.getDaoSession();
        masterDataTableDao masterDao=daoSession.getMasterDataTableDao();
        if(assetInformationTable.getBrand()!=null){
            brandCode=assetInformationTable.getBrand();
            // Brand is matched on the BRND lookup code, and the first matching row supplies the
            // label.
            List<masterDataTable> list=masterDao.queryBuilder().
                    where(masterDataTableDao.Properties.MasterType.eq("BRND"),
                            masterDataTableDao.Properties.LookupCode.eq(assetInformationTable.getBrand())).list();
            if(list.size() > 0){
                tvBrand.setText(list.get(0).getDescription());
            }
        }
        String productGroup=assetInformationTable.getProductGroup();
        if (productGroup!= null) {
            // The product group was saved as a PCAT Value, so it is matched on Value here, and
            // productCatCode is set back to that row's lookup code.
            List<masterDataTable> list = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                    masterDataTableDao.Properties.Value.eq(productGroup)).list();
            if (list.size() > 0) {
                tvProductCat.setText(list.get(0).getDescription());
                productCatCode=list.get(0).getLookupCode();
            }
        }
        String product = assetInformationTable.getProduct();
        // A product of "0" is skipped just like null, leaving productValue empty.
        if (product!= null&&!product.equals("0")) {
            productValue=product;
            List<masterDataTable> list = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                    masterDataTableDao.Properties.Value.eq(product)).list();
            if (list.size() > 0) {
                // Shows " (value)-description"; a product with value P1 and description Fan reads
                // " (P1)-Fan".
                tvProduct.setText(" (" + list.get(0).getValue() + ")" + "-" + list.get(0).getDescription());
            }
            llProduct.setClickable(true);
        }
        // The purchase date is shown exactly as stored, with no reformatting.
        String puchaseDate=assetInformationTable.getPuchaseDate();
        if (!TextUtils.isEmpty(puchaseDate)) {
            tvDateOfPurchase.setText(puchaseDate);
        }
        String modelNo=assetInformationTable.getModelNo();
        if(!TextUtils.isEmpty(modelNo)){
            modelCode=modelNo;
            // Looks up the non-deleted modelMaster row of master type "modelMaster" with this
            // model number to build the " (model)-description" label.
            List<modelMaster> modelMasterList = daoSession.getModelMasterDao().queryBuilder()
                    .where(modelMasterDao.Properties.MasterType.eq("modelMaster"),
                            modelMasterDao.Properties.Model.eq(modelNo),modelMasterDao.Properties.DeleteFlag.eq("F")).list();

            if (modelMasterList.size() > 0) {
                tvModel.setText(String.format(" (%s)" + "-" + "%s", modelMasterList.get(0).getModel(),
                        modelMasterList.get(0).getDescEng()));
            }
        }
        if(!TextUtils.isEmpty(assetInformationTable.getProductSerialNo())){
            ed_serial_num.setText(assetInformationTable.getProductSerialNo());
        }
        // Base area, location and call type follow the same pattern: keep the stored code, then
        // look up its description by master type and lookup code.
        if(assetInformationTable.getBaseArea()!=null){
             baseAreaCode= assetInformationTable.getBaseArea();
             List<masterDataTable> list = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("IBAREA"),
                    masterDataTableDao.Properties.LookupCode.eq(assetInformationTable.getBaseArea())).list();
            if (list.size() > 0) {
                tv_instalation_base_Area.setText(list.get(0).getDescription());
            }
        }
        if(assetInformationTable.getBaseLocation()!=null){
            baseAreaLocationCode= assetInformationTable.getBaseLocation();
            List<masterDataTable> list = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("IBLOC"),
                    masterDataTableDao.Properties.LookupCode.eq(assetInformationTable.getBaseLocation())).list();
            if (list.size() > 0) {
                tv_instalation_base_Area_location.setText(list.get(0).getDescription());
            }
        }
        if(assetInformationTable.getCallType()!=null){
            callTypeCode= assetInformationTable.getCallType();
            List<masterDataTable> list = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYP"),
                    masterDataTableDao.Properties.LookupCode.eq(assetInformationTable.getCallType())).list();
            if (list.size() > 0) {
                tvCallType.setText(list.get(0).getDescription());
            }
        }
    }

    /**
     * Binds every view, applies the serial-number entry mode and OCR setting from AppConfig, loads
     * the toolbar icon and registers this activity as the click listener.
     */
    private void initViews() {
        llBrand = findViewById(R.id.ll_brand);
        tvBrand = findViewById(R.id.tv_brand);

        llProductCat = findViewById(R.id.ll_product_cat);
        tvProductCat = findViewById(R.id.tv_product_cat);

        llProduct = findViewById(R.id.ll_product);
        tvProduct = findViewById(R.id.tv_product);

        llModel = findViewById(R.id.ll_model);
        tvModel = findViewById(R.id.tv_model);

        parentView= findViewById(R.id.parantView);
        llDateOfPurchase = findViewById(R.id.ll_date_of_purchase);
        tvDateOfPurchase = findViewById(R.id.tv_date_of_purchase);

        ll_instalation_base_Area = findViewById(R.id.ll_instalation_base_Area);
        tv_instalation_base_Area = findViewById(R.id.tv_instalation_base_Area);

        ll_instalation_base_Area_location = findViewById(R.id.ll_instalation_base_Area_location);
        tv_instalation_base_Area_location = findViewById(R.id.tv_instalation_base_Area_location);

        llCallType = findViewById(R.id.ll_call_type);
        tvCallType = findViewById(R.id.tv_call_type);

        tv_submit = findViewById(R.id.tv_submit);
        ed_serial_num = findViewById(R.id.ed_serial_num);
        toolbar_title=findViewById(R.id.toolbar_title);

        // clear_serial is bound and handled by its case in onClick.
        clear_serial=findViewById(R.id.clear_serial);
        clear_serial.setOnClickListener(this);
        bar_scanner =findViewById(R.id.bar_scanner);
        ocr_scanner =findViewById(R.id.ocr_scanner);
        bar_scanner.setOnClickListener(this);
        ocr_scanner.setOnClickListener(this);

        // ON_MANUAL hides both scan buttons so typing is the only input; ON_SCAN disables typing
        // so the serial can only come from a scan; any other value leaves all three inputs on.
        if(AppConfig.getInstance().getSerialNumberEntry().equals("ON_MANUAL")){
            bar_scanner.setVisibility(View.GONE);
            ocr_scanner.setVisibility(View.GONE);
        }else if(AppConfig.getInstance().getSerialNumberEntry().equals("ON_SCAN")){
            ed_serial_num.setEnabled(false);
            ed_serial_num.setTextColor(ColorUtil.getInstance().getC13());
        }
        // The OCR button is also hidden when OCR visibility is "FALSE", whatever the entry mode.
        if(AppConfig.getInstance().getOcrVisiblity().equals("FALSE")){
            ocr_scanner.setVisibility(View.GONE);
        }

        iv_menu = findViewById(R.id.iv_menu);
        im_logo = findViewById(R.id.im_logo);

        // Uses the first AppIconTable row, or an empty one when the table has none; Picasso then
        // shows the user_icon placeholder.
        AppIconTable logo = null;
        List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao()
                .queryBuilder().limit(1).list();
        if (!appIconTableList.isEmpty()) {
            logo = appIconTableList.get(0);
        } else {
            logo = new AppIconTable();
        }

        Picasso.with(this).load(logo.getIc108())
                .placeholder(R.drawable.user_icon).into(iv_menu);

        llBrand.setOnClickListener(this);
        llDateOfPurchase.setOnClickListener(this);
        llProductCat.setOnClickListener(this);
        llProduct.setOnClickListener(this);
        llModel.setOnClickListener(this);
        ll_instalation_base_Area.setOnClickListener(this);
        ll_instalation_base_Area_location.setOnClickListener(this);
        llCallType.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        iv_menu.setOnClickListener(this);
        // Lets long selection labels scroll instead of being cut off.
        ViewUtil.makeMarquee(tvBrand);
        ViewUtil.makeMarquee(tvProductCat);
        ViewUtil.makeMarquee(tvProduct);
        ViewUtil.makeMarquee(tvModel);
        ViewUtil.makeMarquee(tv_instalation_base_Area);
        ViewUtil.makeMarquee(tv_instalation_base_Area_location);
        ViewUtil.makeMarquee(tvCallType);
    }

    /**
     * Routes taps by view id; the dependent rows (category, product, model) check that the parent
     * label is filled before opening their list.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ll_brand:
                openBrands();
                break;
            case R.id.ll_product_cat:
                // Checks the displayed brand text, not brandCode, so a label filled by
                // setTextOnViews is enough to open the category list.
                if (!tvBrand.getText().toString().trim().equals("")) {
                    openProductCatList();
                } else {
                    Utility.getInstance().showSnackBar(this,parentView,String.format(getString(R.string.brand_error),AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                }
                break;
            case R.id.ll_product:
                if (!tvProductCat.getText().toString().trim().equals("")) {
                    openProductList();
                } else {
                    Utility.getInstance().showSnackBar(this,parentView,String.format(getString(R.string.prod_selection_error),AppConfig.getInstance().getProductCategory()), ColorUtil.getInstance().getC11());
                }
                break;
            case R.id.ll_model:
                if(!tvBrand.getText().toString().trim().equals("")){
                    // With asset mode "TRUE" a product must be chosen before models are offered;
                    // with "FALSE" models open straight after a brand; any other setting shows the
                    // model error.
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && !tvProduct.getText().toString().trim().equals("")) {
                        openModelList("modelList", modelPos);
                    } else if (AppConfig.getInstance().getAssetEnable().equals("FALSE")) {
                        openModelList("modelList", modelPos);
                    } else {
                        Utility.getInstance().showSnackBar(this,parentView, String.format(getString(R.string.model_selection_error), AppConfig.getInstance().getProduct()), ColorUtil.getInstance().getC11());
                    }
                }else {
                    Utility.getInstance().showSnackBar(this,parentView,String.format(getString(R.string.brand_error),AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                }
                break;
            case R.id.ll_date_of_purchase:
                openDateDialog();
                break;
            case R.id.ll_instalation_base_Area:
                openBaseAreaList();
                break;
            case R.id.ll_instalation_base_Area_location:
                openBaseAreaLocationList();
                break;
            case R.id.ll_call_type:
                openCallTypeList();
                break;
            case R.id.tv_submit:
                // Nothing is saved unless every field passes the checks in allValidationPass.
                if(allValidationPass()){
                   submitValueInDb();
                }
                break;
            case R.id.iv_menu:
                finish();
                break;

            case R.id.clear_serial:
                // In ON_SCAN mode the field stays disabled after clearing, so a new value must
                // come from a scan.
                if(!AppConfig.getInstance().getSerialNumberEntry().equals("ON_SCAN")) {
                    ed_serial_num.setEnabled(true);
                }
                ed_serial_num.setText("");
                ed_serial_num.setTextColor(ColorUtil.getInstance().getC7());
                break;
            case R.id.bar_scanner:
                openScanner();
                break;
            case R.id.im_logo:
                confirmDialog();
                break;
            case R.id.ocr_scanner:
                // From Marshmallow onward, a tap without storage permission only asks for it under
                // request code 55 and does not open the OCR screen; once the permission is
                // granted, a tap opens it at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Marshmallow+
                    if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                55);
                    } else {

                        Intent intent = new Intent(AssetDetailsActivity.this,OcrActivity
                                .class);
                        startActivityForResult(intent, PHOTO_REQUEST);

                    }
                } else { // Pre-Marshmallow

                    Intent intent = new Intent(AssetDetailsActivity.this,OcrActivity
                            .class);
                    startActivityForResult(intent, PHOTO_REQUEST);
                }

                break;
        }

    }

    /**
     * Asks before deleting the current asset; the dialog cannot be dismissed by tapping outside
     * it, so the user must choose yes or no.
     */
    private void confirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.alert));
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.confirm_delete))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int whichButton){

                        DaoSession session=QuarirenApplication.getDaoSession();
                        // Deletes the loaded row, then returns RESULT_OK so the calling screen can
                        // react to the change.
                        session.getAssetInformationTableDao().delete(assetInformationTable);
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Starts the ZXing scan screen; its answer comes back to onActivityResult under
     * IntentIntegrator.REQUEST_CODE.
     */
    private void openScanner() {

        IntentIntegrator integrator = new IntentIntegrator(AssetDetailsActivity.this);
        integrator.initiateScan();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan result is parsed before the request code is checked, but it is read only in the
        // barcode branch.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // A scanned or OCR-read serial fills the field and locks it with the C13 color, so the
        // user cannot edit it until the clear button is used.
        if(requestCode==IntentIntegrator.REQUEST_CODE&&resultCode==RESULT_OK){
            ed_serial_num.setText(result.getContents());
            ed_serial_num.setEnabled(false);
            ed_serial_num.setTextColor(ColorUtil.getInstance().getC13());
        }else if(requestCode==PHOTO_REQUEST&&resultCode==RESULT_OK){
            // The OCR screen returns the recognised text in the "result" extra.
            ed_serial_num.setText(data.getStringExtra("result"));
            ed_serial_num.setEnabled(false);
            ed_serial_num.setTextColor(ColorUtil.getInstance().getC13());
        }
    }

    /**
     * Checks the displayed labels in form order and stops at the first empty one, so only one
     * snackbar appears per submit; for example, with brand set but category blank, only the
     * category message is shown.
     */
    private boolean allValidationPass() {
            if (TextUtils.isEmpty(tvBrand.getText().toString())) {
                Utility.getInstance().showSnackBar(this,parentView,String.format(getString(R.string.brand_error),AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());

                return false;
            } else if (TextUtils.isEmpty(tvProductCat.getText().toString())) {
                Utility.getInstance().showSnackBar(this,parentView,String.format(getString(R.string.brand_error),AppConfig.getInstance().getProductCategory()), ColorUtil.getInstance().getC11());

                return false;
            }else if (TextUtils.isEmpty(tvProduct.getText().toString())) {
               Utility.getInstance().showSnackBar(this,parentView,String.format(getString(R.string.brand_error),AppConfig.getInstance().getProduct()), ColorUtil.getInstance().getC11());
                return false;
            }else if (TextUtils.isEmpty(tvModel.getText().toString())) {
                Utility.getInstance().showSnackBar(this,parentView,String.format(getString(R.string.brand_error),AppConfig.getInstance().getModel()), ColorUtil.getInstance().getC11());
                return false;
            }else if (TextUtils.isEmpty(ed_serial_num.getText().toString())) {
                Utility.getInstance().showSnackBar(this,parentView,getString(R.string.error_serial_no_error), ColorUtil.getInstance().getC11());
                return false;
            }else if (TextUtils.isEmpty(tvDateOfPurchase.getText().toString())) {
                Utility.getInstance().showSnackBar(this,parentView,getString(R.string.error_purchase_date_error), ColorUtil.getInstance().getC11());
                return false;
            }else if (TextUtils.isEmpty(tv_instalation_base_Area.getText().toString())) {
                Utility.getInstance().showSnackBar(this,parentView,getString(R.string.error_base_area_error), ColorUtil.getInstance().getC11());
                return false;
            }else if (TextUtils.isEmpty(tv_instalation_base_Area_location.getText().toString())) {
                Utility.getInstance().showSnackBar(this,parentView,getString(R.string.error_base_area_location_error), ColorUtil.getInstance().getC11());
                return false;
            }else if (TextUtils.isEmpty(tvCallType.getText().toString())) {
                Utility.getInstance().showSnackBar(this,parentView,getString(R.string.error_call_type_error), ColorUtil.getInstance().getC11());
                return false;
            }

        return true;
    }

    /**
     * Opens a date picker that starts on today, with the range limited to between 50 years ago and
     * today, so future purchase dates cannot be picked.
     */
    private void openDateDialog() {

        Calendar calendar = Calendar.getInstance(Locale.US);
        Calendar min_date_c = Calendar.getInstance(Locale.US);
        Calendar max_date_c = Calendar.getInstance(Locale.US);

        DatePickerDialog dpd = new DatePickerDialog(this, this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        dpd.setCancelable(true);

        try {
            min_date_c.setTime(new Date());
        } catch (Exception e) {
            min_date_c.setTime(new Date());
        }
        // Adding -50 years moves the minimum back; if today is the 10th of a month in year Y, the
        // earliest selectable day is the 10th of that month in year Y−50.
        min_date_c.add(Calendar.YEAR, MAXIMUM_YEAR);

        try {
            max_date_c.setTime(new Date());
        } catch (Exception e) {
            max_date_c.setTime(new Date());
        }
        dpd.getDatePicker().setMinDate(min_date_c.getTime().getTime());
        dpd.getDatePicker().setMaxDate(max_date_c.getTime().getTime());

        dpd.show();
    }

    /**
     * Opens the call type list with no preselection; the snackbar shows only if the list is empty.
     */
    private void openCallTypeList(){
        if (callTypeList.size() > 0) {
            new CustomPopupListDialog(this, "callTypeList", 0,
                    callTypeList, this, false, getString(R.string.call_type_header)).show();
        } else {
            Utility.getInstance().showSnackBar(this,parentView,getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Base area and location popups open with index 0 preselected and report back under their own
     * type strings.
     */
    private void openBaseAreaList(){
        if (baseAreaList.size() > 0) {
            new CustomPopupListDialog(this, "baseAreaList", 0,
                    baseAreaList, this, false, getString(R.string.base_area_header)).show();
        } else {
            Utility.getInstance().showSnackBar(this,parentView,getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    private void openBaseAreaLocationList(){
        if (baseAreaLocationList.size() > 0) {
            new CustomPopupListDialog(this, "baseAreaLocationList", 0,
                    baseAreaLocationList, this, false, getString(R.string.base_area_location_header)).show();
        } else {
            Utility.getInstance().showSnackBar(this,parentView,getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Shows the searchable model list for the current brand and product, preselecting the current
     * model when it is found and otherwise the passed index.
     */
    private void openModelList(String listName, int pos) {

        int selectedPos = pos;

        // The list is loaded only when empty, so it stays cached until a reset clears it after a
        // brand, category or product change.
        if (modelArray.size() == 0) {
            modelArray = mstDataFilter.getModelList(brandCode, productValue);
        }

        // The probe carries only the model code, so whether indexOf finds it depends on how
        // PopUpValues defines equality.
        PopUpValues values = new PopUpValues();
        values.setValue(modelCode);
        int modelPos = modelArray.indexOf(values);
        if (modelPos != -1) {
            selectedPos = modelPos;
        }

        // A list of one item shows the error instead of a dialog; the product and category lists
        // use the same threshold of more than one entry.
        if (modelArray.size() > 1) {
            CustomPopupSearchListDialog dialog = new CustomPopupSearchListDialog(this, listName, selectedPos, modelArray, this, false, AppConfig.getInstance().getModel());
            dialog.show();
            // The window attributes are changed after show, and copying them keeps the existing
            // settings while the dialog fills the screen height and wraps its width.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);
        } else {
            Utility.getInstance().showSnackBar(this,parentView,getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }

    }


    /**
     * Loads products for the chosen category when the cache is empty, preselects the current
     * product by its value, and opens the searchable list.
     */
    private void openProductList() {
        if (productArray.size() == 0) {
            productArray = mstDataFilter.getProductList(productCatCode);
        }

        PopUpValues values = new PopUpValues();
        values.setValue(productValue);
        int selectedPos = productArray.indexOf(values);
        if (selectedPos != -1) {
            prodPos = selectedPos;
        }

        if (productArray.size() > 1) {

            CustomPopupSearchListDialog dialog = new CustomPopupSearchListDialog(this, "prodList", prodPos, productArray, this, false,AppConfig.getInstance().getProduct());
            dialog.show();
        } else {
            Utility.getInstance().showSnackBar(this,parentView,getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }


    /**
     * Loads categories for the brand and the parent category when the cache is empty; the current
     * category is matched by its displayed name rather than by code.
     */
    private void openProductCatList() {

        if (prodCatArray.size() == 0) {
            this.prodCatArray = mstDataFilter.getProductCatList(brandCode, true,parantProductCatagory);
        }

        PopUpValues values = new PopUpValues();
        values.setName(tvProductCat.getText().toString());
        int selectedPos = this.prodCatArray.indexOf(values);
        if ( selectedPos!= -1) {
            prodCatPos = selectedPos;
        }
        if (prodCatArray.size() > 1) {
            new CustomPopupListDialog(this, "prodCatList", prodCatPos, prodCatArray, this, false,AppConfig.getInstance().getProductCategory()).show();
        } else {
            Utility.getInstance().showSnackBar(this,parentView,getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }


    /**
     * Brands are read fresh on every open, with no cache, and matched by the displayed name to
     * preselect the current one.
     */
    private void openBrands() {

        ArrayList<PopUpValues> brandArray = mstDataFilter.getBrands();
        PopUpValues values = new PopUpValues();
        values.setName(tvBrand.getText().toString());
        int selectedPos = brandArray.indexOf(values);
        if (selectedPos != -1) {
            brandPosition = selectedPos;
        }
        if (brandArray.size() > 0) {
            new CustomPopupListDialog(this, "brandList", brandPosition, brandArray, this, false, AppConfig.getInstance().getBrand()).show();
        } else {
            Utility.getInstance().showSnackBar(this,parentView,getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Clears only the model choice and its cached list, so the next model open reloads for the new
     * product.
     */
    private void resetModelAndSecondaryModel() {
        tvModel.setText("");
        modelPos=0;
        modelCode="";
        modelArray.clear();
    }

    /**
     * Clears product and model together, since a model depends on the product chosen.
     */
    private void resetProdAndModelCode() {
        productArray.clear();
        modelArray.clear();
        tvProduct.setText("");
        prodPos = 0;
        productValue = "";
        tvModel.setText("");
        modelPos = 0;
        modelCode = "";
    }

    /**
     * Top of the reset chain: clearing the category also clears product and model through
     * resetProdAndModelCode.
     */
    private void resetProdCatAndProdAndModelCode() {
        prodCatArray.clear();
        tvProductCat.setText("");
        prodCatPos = 0;
        productCatCode = "";
        resetProdAndModelCode();
    }



    /**
     * Receives popup choices. A null id means the choice was cleared, and a different index from
     * the last one means dependent selections must be reset before the new code is stored.
     */
    @Override
    public void onItemSelect(int parentId, String type, String name, String id) {
        switch (type) {
            case "brandList":
                if (id == null) {
                    tvBrand.setText("");
                    brandCode = "";
                    resetProdCatAndProdAndModelCode();

                } else {
                    // Picking the same index again keeps the existing category, product and model.
                    if(parentId != brandPosition){
                        resetProdCatAndProdAndModelCode();
                    }
                    brandCode = id;
                    tvBrand.setText(name);

                }
                // The index is recorded even when the brand is cleared, so the next popup opens on
                // that row.
                brandPosition = parentId;
                break;
            case "prodCatList":
                if (id == null) {
                    tvProductCat.setText("");
                    productCatCode = "";
                    resetProdAndModelCode();
                } else {
                    if(parentId != prodCatPos){
                        resetProdAndModelCode();
                    }
                    productCatCode = id;
                    tvProductCat.setText(name);
                    // Unlike the brand case, the index is updated only when a category is chosen,
                    // not when it is cleared.
                    prodCatPos = parentId;
                }
                break;
            case "prodList":
                if (id == null) {
                    resetModelAndSecondaryModel();
                    tvProduct.setText("");
                } else {
                    if (parentId != prodPos) {
                        resetModelAndSecondaryModel();
                    }
                    // The product index is stored only when a non-deleted PROD row with this value
                    // exists; productValue and the label are set either way.
                    masterDataTable productMaster = QuarirenApplication.getDaoSession()
                            .getMasterDataTableDao().queryBuilder()
                            .where(masterDataTableDao.Properties.MasterType.eq(
                                    "PROD"), masterDataTableDao.Properties.DeleteFlag.eq("F"), masterDataTableDao.Properties.Value.eq(id)).unique();

                    if (productMaster != null) {
                        prodPos = parentId;
                    }
                    productValue = id;
                    tvProduct.setText(name);
                }
                break;
            case "modelList":

                // The label is set before the id check, so a cleared model shows the name the
                // dialog passed back.
                tvModel.setText(name);

                if(id!=null) {
                    // Choosing a model fills in its product and category: model → PROD row by the
                    // model's product value → PCAT row by that product's parent lookup code. For
                    // example, a model whose product is P1, whose parent category is C1, sets
                    // productValue to P1 and productCatCode to C1.
                    List<modelMaster> modelMasterList = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder()
                            .where(modelMasterDao.Properties.Model.eq(id)
                                    , modelMasterDao.Properties.DeleteFlag.eq("F")).list();
                    if (modelMasterList.size() > 0) {
                        String productVal = modelMasterList.get(0).getProduct();
                        masterDataTable productMaster = QuarirenApplication.getDaoSession()
                                .getMasterDataTableDao().queryBuilder()
                                .where(masterDataTableDao.Properties.MasterType.eq(
                                        "PROD"), masterDataTableDao.Properties.DeleteFlag.eq("F")
                                        , masterDataTableDao.Properties.Value.eq(productVal)).unique();
                        if (productMaster != null) {
                            String prodCatId = productMaster.getParentLookupCode();
                            masterDataTable productCategoryMaster = QuarirenApplication.getDaoSession()
                                    .getMasterDataTableDao().queryBuilder()
                                    .where(masterDataTableDao.Properties.MasterType.eq(
                                            "PCAT"), masterDataTableDao.Properties.DeleteFlag.eq("F")
                                            , masterDataTableDao.Properties.LookupCode.eq(prodCatId)).unique();
                            if (productCategoryMaster != null) {
                                // Product and category are replaced only when the whole chain
                                // resolves; clearing productArray makes the next product open
                                // reload for the new category.
                                productValue = productVal;
                                tvProduct.setText(productMaster.getDescription());
                                productArray.clear();
                                productCatCode = prodCatId;
                                tvProductCat.setText(productCategoryMaster.getDescription());
                            }
                        }
                    }
                }
                // The code and index are stored even when id is null, so modelCode can become null
                // here.
                modelCode = id;
                modelPos = parentId;
                break;
            // Base area, location and call type choices simply store or clear their code and
            // label, with nothing depending on them.
            case "baseAreaList":
                if (id == null) {
                    tv_instalation_base_Area.setText("");
                    baseAreaCode = "";

                } else {
                    tv_instalation_base_Area.setText(name);
                    baseAreaCode = id;

                }
                break;
            case "baseAreaLocationList":
                if (id == null) {
                    tv_instalation_base_Area_location.setText("");
                    baseAreaLocationCode = "";

                } else {
                    tv_instalation_base_Area_location.setText(name);
                    baseAreaLocationCode = id;
                }
                break;
            case "callTypeList":
                if (id == null) {
                    tvCallType.setText("");
                    callTypeCode = "";

                } else {
                    tvCallType.setText(name);
                    callTypeCode = id;
                }
                break;
        }
    }

    /**
     * Accepts the picked purchase date unless it compares after the call's registration date, both
     * taken without time. When mCompairDateWdOutTm returns 1, the warranty message is shown and
     * the field is left unchanged.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // Formats the picked date with the same helper used for appointment dates; this text is
        // what gets stored as the purchase date.
        String seldate = GlobalMethods.getAppointmentDate(year, monthOfYear, dayOfMonth, true);
        String s1 = DateFormating.convert12To24WdOutTm(DateFormating.getRegistrationDate(registrationDate));
        String s2 = DateFormating.convert12To24WdOutTm(seldate);
        if (1 == (DateFormating.mCompairDateWdOutTm(s2, s1))) {
            Utility.getInstance().showSnackBar(this,parentView,getString(R.string.warranty_dt_error), ColorUtil.getInstance().getC11());
        }else {
            tvDateOfPurchase.setText(seldate);
        }
    }

    /**
     * Writes every selection into either the loaded asset or a new one tied to callId, then
     * returns RESULT_OK and closes the screen.
     */
    private void submitValueInDb() {
        if(assetInformationTable!=null){
            assetInformationTable.setBrand(brandCode);
            // The product group is stored as the Value of the PCAT row found by productCatCode; if
            // no row is found, the group is left as it was (unset for a new asset).
            masterDataTable brandMaster = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                    masterDataTableDao.Properties.LookupCode.eq(productCatCode)).unique();
            if(brandMaster!=null){
                assetInformationTable.setProductGroup(brandMaster.getValue());
            }

            assetInformationTable.setProduct(productValue);
            assetInformationTable.setModelNo(modelCode);
            assetInformationTable.setProductSerialNo(ed_serial_num.getText().toString().trim());

            assetInformationTable.setPuchaseDate(tvDateOfPurchase.getText().toString());

            assetInformationTable.setBaseArea(baseAreaCode);

            assetInformationTable.setBaseLocation(baseAreaLocationCode);

            assetInformationTable.setCallType(callTypeCode);

            // Both dates are blanked first so only one is set: the de-installation date when the
            // call type label reads "De-Installation", otherwise the installation date, each set
            // to today.
            assetInformationTable.setInstallationDate("");

            assetInformationTable.setDeInstallationDate("");

            if(tvCallType.getText().toString().trim().equals("De-Installation")){
                try {
                    assetInformationTable.setDeInstallationDate(DateFormating.getCurrentDateLeave(new Date()));
                }catch (Exception e){
                    assetInformationTable.setDeInstallationDate(DateFormating.getCurrentDateLeave(new Date()));
                }

            }else {
                try {
                    assetInformationTable.setInstallationDate(DateFormating.getCurrentDateLeave(new Date()));
                }catch (Exception e){
                    assetInformationTable.setInstallationDate(DateFormating.getCurrentDateLeave(new Date()));
                }

            }

            // Edit mode updates the existing row in place; its call id is not changed.
            assetInformationTableDao.update(assetInformationTable);
        }else {
            // New assets are bound to the current callId and inserted as a new row.
            AssetInformationTable asseInfo = new AssetInformationTable();
            asseInfo.setCallId(callId);
            asseInfo.setBrand(brandCode);
            masterDataTable brandMaster = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                    masterDataTableDao.Properties.LookupCode.eq(productCatCode)).unique();
            if(brandMaster!=null){
                asseInfo.setProductGroup(brandMaster.getValue());
            }

            asseInfo.setProduct(productValue);
            asseInfo.setModelNo(modelCode);
            asseInfo.setProductSerialNo(ed_serial_num.getText().toString().trim());

            asseInfo.setPuchaseDate(tvDateOfPurchase.getText().toString());

            asseInfo.setBaseArea(baseAreaCode);

            asseInfo.setBaseLocation(baseAreaLocationCode);

            asseInfo.setCallType(callTypeCode);

            asseInfo.setInstallationDate("");

            asseInfo.setDeInstallationDate("");

            if(tvCallType.getText().toString().trim().equals("De-Installation")){
                try {
                    asseInfo.setDeInstallationDate(DateFormating.getCurrentDateLeave(new Date()));
                }catch (Exception e){
                    asseInfo.setDeInstallationDate(DateFormating.getCurrentDateLeave(new Date()));
                }

            }else {
                try {
                    asseInfo.setInstallationDate(DateFormating.getCurrentDateLeave(new Date()));
                }catch (Exception e){
                    asseInfo.setInstallationDate(DateFormating.getCurrentDateLeave(new Date()));
                }

            }
            assetInformationTableDao.insert(asseInfo);
        }
        // The empty result intent only signals success; no data is passed back.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }
}
