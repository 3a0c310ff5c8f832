/*
 * Drives one call's fault-and-part entry screen. It reads the call's codes from the intent, loads
 * master data from the local greenDAO database, and inflates one form row per saved FaultPartTable
 * and freshDefectiveTable record, or one blank row of each kind. Each fault row's index is stored
 * as a view tag and used to address parallel lists of chosen codes, image adapters and image
 * lists; removals and updateTag keep these aligned. Row pickers run AsyncTask queries, show popup
 * dialogs and get the choice back through onItemSelect, which writes into whichever row's TextView
 * last opened a dialog. Submitting validates every editable row, upserts and deletes rows,
 * re-stores attachments, and then closes with RESULT_OK.
 */
package com.quariren.crm.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.R;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ResetSDRListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.ParserString;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.ProductGroupMasterTable;
import fenraDor.ProductGroupMasterTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.partMaster;
import fenraDor.partMasterDao;
import fenraDor.partModelMapMaster;
import fenraDor.partModelMapMasterDao;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import android.net.Uri;
import android.widget.EditText;
import com.quariren.crm.utilities.GlobalMethods;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.freshDefectiveTable;
import fenraDor.freshDefectiveTableDao;
import fenraDor.partDefectMapMaster;
import fenraDor.partDefectMapMasterDao;
import fenraDor.repairMasterDataTable;
import fenraDor.repairMasterDataTableDao;
import java.io.File;
import android.view.WindowManager;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.utilities.Utility;
import androidx.appcompat.widget.Toolbar;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.squareup.picasso.Picasso;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import fenraDor.inventryTable;
import fenraDor.inventryTableDao;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import com.quariren.crm.AsynTaskClasses.DocumentAsyncTask;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import fenraDor.partnerMaster;
import fenraDor.partnerMasterDao;
import com.quariren.crm.dto.FaultAndPartFormModel;
import com.quariren.crm.dto.FreshDefectiveFormModel;
import fenraDor.partPriceMaster;
import fenraDor.partPriceMasterDao;
import org.greenrobot.greendao.query.Query;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.widget.DatePicker;
import androidx.core.app.ActivityCompat;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.utilities.CompanyPreference;
import java.util.Date;

/**
 * Screen for entering the fault codes, defective parts and new parts of a call.
 */
public class FaultAndPartsActivity extends BaseActivity implements AppConts, ServerResponseListener, View.OnClickListener, ListSelectListener, DatePickerDialog.OnDateSetListener, ImageNameListner, ResetSDRListener, RemoveImageListner, PermissionListener {
    /**
     * Keys stored in each attach button's new_part_or_sdr tag and in DocValue.setNewPartORSDRList.
     * The rest of the code writes the same strings as literals, so the constants and the literals
     * must stay spelled identically.
     */
    private static final String SDR_LIST = "sdrList";
    private static final String NEW_PART_LIST = "newPartList";
    /**
     * Same value as the document group argument that openImageDialog passes to CustomImageDialog.
     */
    private static final String DOC_GROUP = "1";
    /**
     * Same text as the event type written on every DocValue built from stored documents and sent
     * to DocumentAsyncTask.
     */
    public static final String EVENT_TYPE = "CALL";
    private static final int MAXIMUM_YEAR = -50;
    private View ivView;
    private View parentView;
    private TextView title;
    private ImageView ivMenu;
    private ImageView ivFilter;
    private ImageView ivSort;
    private ImageView ivLogo;
    /**
     * This activity, set first in onCreate and used as the context for inflaters and dialogs,
     * including inside anonymous listeners where this is not the activity.
     */
    private Activity activity;

    /**
     * Holds the fault-and-part rows. A row's child position here is the index that every per-row
     * list, adapter list and tag refers to.
     */
    private LinearLayout formSetFaultAndParts;
    /**
     * Holds the fresh/defective rows. A row's child position is its key in
     * freshDefectivePCUniqueHashMap.
     */
    private LinearLayout formSetFreshDefect;
    private RelativeLayout rlParts;
    private ImageView addFormFaultPartBtn, addFormFreshDefectBtn;
    private ImageView imageViewToshowAttachment;
    private Calendar calendar;
    private DatePickerDialog dialog;

    /**
     * Database ids of saved fault rows whose minus button was pressed. Submit deletes them in one
     * transaction, after the remaining rows are written.
     */
    private ArrayList<Long> removedSDRRowIds;
    /**
     * Database ids of removed saved fresh/defective rows, deleted in one transaction at submit.
     */
    private ArrayList<Long> removedFreshDefRowIds;
    /**
     * First AppIconTable row, or an empty one, that supplies icon URLs. setIcon must fill it
     * before any row is inflated, because every row loads its icons from it.
     */
    private AppIconTable appIconTable;
    /**
     * One attachment list per fault row, holding both defective and new-part documents. Each
     * DocValue's list key decides which id column updateDocumentTable fills.
     */
    private ArrayList<ArrayList<SubmitCallData.DocValue>> imageList;
    /**
     * Set whenever a row field opens a picker. While it is false, a chosen service level only
     * updates the remembered dialog position.
     */
    private boolean isSetPartView;

    private int docTypeSelectPos = 0;
    /**
     * Part-selection flag from the intent. "N" disables the new-part fields on every row, "Y"
     * makes submit require a new part, and any other non-empty value makes submit reject editable
     * rows.
     */
    private String isPartIsSelected = "";
    /**
     * Customer type extra. While it is empty, isModelConditionValid blocks the code pickers; a
     * CTYPE parent lookup returns it.
     */
    private String customerType = "";

    /**
     * Name and id of the document type picked in CustomImageDialog. They arrive through
     * imageNameListner and are handed to DocumentAsyncTask.
     */
    private String imageName, imageId;
    /**
     * List key ("sdrList" or "newPartList") for the next attachment. openImageDialog and
     * inflateDocuments write it; onActivityResult reads it.
     */
    private String newPartOrSdr;

    /**
     * Parallel per-row code lists, indexed by the row tag set in addFormFaultPart. Pickers write
     * the chosen lookup code at that index, and submit falls back to these codes when a row's
     * shown text is not found in the current popup list. The two alreadyExisting lists instead
     * hold comma-joined document id strings of editable saved rows.
     */
    private ArrayList<String> assetCodes, defectiveCode, symptomCodes, repairCode, partCodeList, partDefectCodeLst, serVicelevelcode,
            alreadyExistingFaultAndPartDocRowIds, alreadyExistingNewPartDocRowIds, defectivePrtCodeLst;

    /**
     * Image adapters per fault row, kept index-aligned with imageList and the form rows:
     * setAdapter appends to them and removeViews removes from them.
     */
    private ArrayList<ImageListAdapter> newPartAdapterList;
    private ArrayList<ImageListAdapter> sdrAdapterList;

    /**
     * Entries shown by the pickers. Each non-empty list starts with a Select entry, so a dialog
     * position is one more than the master row's index in the query result.
     */
    private ArrayList<PopUpValues> modelCodeList, serviceLevelList, prodCatArray,
            makerCodeList, defectCodeList, repairCodeList, symptomCodeList, partDescDefList,
            partDefectCodeList, partNewList, partnerCodeList;

    /**
     * Last chosen dialog positions. They are shared by all rows, so a picker reopens at the
     * previous choice even when opened from another row.
     */
    private int symptomSelectedPosition = 0, assetSelectedPosition = 0, defectSelectedPosition = 0,
            repairSelectedPosition = 0;

    private String makerCode = "";

    /**
     * Remembered dialog positions for the maker, service level, part defect, defective part, new
     * part, fresh/defective, model and partner pickers. Like the others, they are shared across
     * rows.
     */
    private int markerPos = 0, serviceLevelSelectedPosition = 0, partDefectCodePos = 0, partDescDefSelectedPosition = 0,
            partDescNewSelectedPosition = 0,freshDefPos=0, modelPos = 0,partnerPos = 0;

    /**
     * Chooses which message showRepairDialog shows for an empty result. It is reset to false at
     * the start of every repair lookup.
     */
    private boolean isRepairMasterToBeDownloaded;
    /**
     * Row index of the next attachment, copied from the tapped view's sdr_index tag.
     */
    private int sdrIndex;
    /**
     * Call attributes read from the intent extras. They feed the parent-lookup filters of every
     * picker and the part and model queries.
     */
    private String productCatCode, brandCode, productCode, modelCode,modelCode2, lookUpCode, callType;
    /**
     * The TextView of whichever row last opened each picker. onItemSelect writes the choice into
     * it, and into the parallel list at its tag.
     */
    private TextView tvPrtDefctCode, tvDPDesc, tvFDDesc, tvFDMaker, tvActiveAssetCode, tvActiveSytmCode,
            tvActiveDefectCode, tvActiveServiceCode, tvActiveRepairCode, tvActiveSrvLevel, tvNPDesc;

    /**
     * Per-row codes keyed by row index. Only editable rows loaded from the database fill these
     * maps; removeViews drops the removed row's entries.
     */
    private HashMap<Integer, String> assetUniqueHashMap = new HashMap<>();
    private HashMap<Integer, String> symptomUniqueHashMap = new HashMap<>();
    private HashMap<Integer, String> defectUniqueHashMap = new HashMap<>();
    private HashMap<Integer, String> repairUniqueHashMap = new HashMap<>();
    private HashMap<Integer, String> newPartDescUniqueHashMap = new HashMap<>();
    /**
     * Part code per fresh/defective row, keyed by row index. onItemSelect uses it to stop the same
     * part being chosen on two rows.
     */
    private HashMap<Integer, String> freshDefectivePCUniqueHashMap = new HashMap<>();

    /**
     * Guards against a double submit. A tap sets it, every validation failure clears it, and a
     * successful submit leaves it true while the screen closes.
     */
    private boolean submitClicked = false;
    private CustomImageDialog customImageDialog;
    /**
     * Bounds for the replacement date picker, reset each time it opens.
     */
    private Calendar minCalendar, maxCalendar;

    /**
     * True when onCreate finds service levels that apply to this call. isSDRValidate only enforces
     * a mandatory service level when it is set.
     */
    private boolean isServiceLevelAvailable = false;

    /**
     * Reads the call's codes from the extras, works out whether any service level applies, then
     * builds the screen. When the extras are absent, the codes stay null and the pickers later
     * report the missing model.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fault_and_parts_fragment);
        activity = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            brandCode = extras.getString("brand");
            productCatCode = extras.getString("product_category");
            productCode = extras.getString("product");
            modelCode = extras.getString("model");
            modelCode2 = extras.getString("secondmodel");
            lookUpCode = extras.getString("complaintCode");
            callType = extras.getString("CTYP");
            customerType = extras.getString("CTYPE");
            isPartIsSelected = extras.getString("IS_PART_IS_SELECECTED");

        }
        // Decide whether any service level applies to this call
        List<masterDataTable> serviceLevelListFromDb = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV"), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        // Only the first undeleted SLEV row's parent type is examined. When that type is empty or
        // one of the call-level types listed, the call's matching code is looked up. For any other
        // parent type, such as SYMPCALL, the flag keeps its default of false.
        if (serviceLevelListFromDb != null && serviceLevelListFromDb.size() > 0 && (TextUtils.isEmpty(serviceLevelListFromDb.get(0).getParentLookupType()) ||
                (!TextUtils.isEmpty(serviceLevelListFromDb.get(0).getParentLookupType()) && (serviceLevelListFromDb.get(0).getParentLookupType().equals("CTYPE") ||
                        serviceLevelListFromDb.get(0).getParentLookupType().equals("BRND") || serviceLevelListFromDb.get(0).getParentLookupType().equals("PCAT") ||
                        serviceLevelListFromDb.get(0).getParentLookupType().equals("PROD") || serviceLevelListFromDb.get(0).getParentLookupType().equals("MODECALL") ||
                        serviceLevelListFromDb.get(0).getParentLookupType().equals("CTYP"))))) {
            // An empty lookup argument makes getParentLookUpType return the call's own field, for
            // example brandCode for BRND or callType for CTYP; an empty parent type returns "".
            String code = getParentLookUpType(serviceLevelListFromDb.get(0).getParentLookupType(), "", true);
            if (TextUtils.isEmpty(code)) {
                // Without a code, every undeleted service level counts. With one, only levels
                // under that parent code, or with no parent type, count.
                serviceLevelListFromDb = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV"), masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
            } else {
                serviceLevelListFromDb = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV"), masterDataTableDao.Properties.DeleteFlag.eq("F")).whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(code), masterDataTableDao.Properties.ParentLookupType.isNull()).orderAsc(masterDataTableDao.Properties.Description).list();
            }
            // The flag ends up true whenever the chosen query returns at least one row.
            if (serviceLevelListFromDb != null && serviceLevelListFromDb.size() > 0) {
                isServiceLevelAvailable = true;
            } else {
                isServiceLevelAvailable = false;
            }
        }


        // Order matters. The collections must exist before views are wired, setIcon must load
        // appIconTable before any row inflation reads its icon URLs, and fetchAllList inflates the
        // rows last, after the picker lists are built.
        createObjects();
        initViews();
        setIcon();
        fetchAllList();
    }

    /**
     * Creates a defective-part image adapter and a new-part image adapter for one row, and appends
     * them together with a fresh empty image list. Index n of sdrAdapterList, newPartAdapterList
     * and imageList therefore all belong to form row n. The isView flag and the row index are
     * passed unchanged to both adapters.
     */
    private void setAdapter(RecyclerView recycleView, RecyclerView newPartList, boolean isView, int type) {
        ImageListAdapter adapter = new ImageListAdapter(this, isView, this, type);
        ImageListAdapter listAdapter = new ImageListAdapter(this, isView, this, type);
        sdrAdapterList.add(adapter);
        newPartAdapterList.add(listAdapter);
        imageList.add(new ArrayList<SubmitCallData.DocValue>());
        // Each recycler gets its own horizontal layout manager, because a RecyclerView
        // LayoutManager cannot be attached to two views.
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager llmNew = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleView.setLayoutManager(llm);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);

        newPartList.setLayoutManager(llmNew);
        newPartList.setItemAnimator(new DefaultItemAnimator());
        newPartList.setAdapter(listAdapter);
    }

    /**
     * Builds the picker lists off the main thread, between startSppiner and stopSppiner. Once the
     * lists exist, it inflates the saved rows on the main thread.
     */
    private void fetchAllList() {
        new AsyncTask<Void, Void, Void>() {

            protected void onPreExecute() {
                super.onPreExecute();
                startSppiner();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // Defective-part entries come from the part master, and only when defective parts
                // are shown on the row.
                if (AppConfig.getInstance().getShowDefInSDR().equalsIgnoreCase("TRUE")) {
                    createDefectPartList(partDescDefList);
                }

                // With the flag "FALSE", new parts also come from the part master. Any other value
                // takes them from the regular inventory, so only parts with stock on record are
                // offered.
                if (AppConfig.getInstance().getIsShowPartFrmEgnInventory().equalsIgnoreCase("FALSE")) {
                    createDefectPartList(partNewList);
                } else {
                    createNewPartList();
                }
                createMakerList();
                createPartnerList();
                // The asset list is only built when rows show the asset field.
                if (AppConfig.getInstance().getAssetEnable().equals("TRUE"))
                    createAssetList();
                return null;
            }

            // Runs on the main thread, where views may be created. fetchFaultPartList inflates the
            // rows and fills them from the database before the spinner stops.
            protected void onPostExecute(Void value) {
                fetchFaultPartList();
                stopSppiner();
            }
        }.execute();
    }

    /**
     * Builds the asset picker in stages. Models of the call's brand give product values, and their
     * PROD rows give category codes. Categories are kept only where ProductGroupMasterTable has a
     * matching group code, and PROD rows under those groups give product values. The models of
     * those products become entries. Every master step skips rows whose delete flag is not "F".
     */
    private void createAssetList() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        modelMasterDao modelDao = daoSession.getModelMasterDao();
        List<modelMaster> modelMasterList = modelDao.queryBuilder().where(modelMasterDao.Properties.Brand.eq(brandCode), modelMasterDao.Properties.DeleteFlag.eq("F")).list();
        List<masterDataTable> endCustomerList = new ArrayList<>();
        List<masterDataTable> enduserList = new ArrayList<>();
        // A set drops products shared by several models, so each product value is queried once.
        Set<String> getAllProduct = new HashSet<>(Lists.transform(modelMasterList, new com.google.common.base.Function<modelMaster, String>() {
            @Override
            public String apply(modelMaster modelMaster) {
                return modelMaster.getProduct();
            }
        }));
        masterDataTableDao dataTableDao = daoSession.getMasterDataTableDao();
        // Large IN lists are queried in slices of 900 values. With 2,050 products, loopLen is 2
        // and limit is 250: two queries of 900 values run, then one of 250, and all results are
        // appended.
        if (getAllProduct.size() > 900) { // This can happen when products are more than 900 so break into parts and get
            int loopLen = getAllProduct.size() / 900;
            int limit = getAllProduct.size() % 900;
            for (int i = 0; i < loopLen; i++) {
                ImmutableSet<String> temp = ImmutableSet.copyOf(Iterables.limit(getAllProduct, 900));
                List<masterDataTable> tempProductList = dataTableDao.queryBuilder()
                        .where(masterDataTableDao.Properties.MasterType.eq("PROD")
                                , masterDataTableDao.Properties.Value.in(temp)
                                , masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
                // Removing the slice from the set makes the next Iterables.limit call take the
                // following 900 values.
                getAllProduct.removeAll(temp);
                endCustomerList.addAll(tempProductList);
            }
            // After the loop exactly limit values remain, so this last slice is the rest of the
            // set.
            ImmutableSet<String> temp = ImmutableSet.copyOf(Iterables.limit(getAllProduct, limit));
            List<masterDataTable> tempProductList = dataTableDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("PROD")
                            , masterDataTableDao.Properties.Value.in(temp)
                            , masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
            getAllProduct.removeAll(temp);
            endCustomerList.addAll(tempProductList);
        } else
            endCustomerList = dataTableDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("PROD")
                            , masterDataTableDao.Properties.Value.in(getAllProduct)
                            , masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();

        // A product row's parent lookup code is its category's lookup code.
        Set<String> getAllProdcatCode = new HashSet<>(Lists.transform(endCustomerList, new com.google.common.base.Function<masterDataTable, String>() {
            @Override
            public String apply(masterDataTable masterDataTable) {
                return masterDataTable.getParentLookupCode();
            }
        }));
        // Same 900-value slicing as for products. The final query reads the remaining set, which
        // at that point holds the same values as temp.
        if (getAllProdcatCode.size() > 900) { // This can happen when products category are more than 900 so break into parts and get
            int loopLen = getAllProdcatCode.size() / 900;
            int limit = getAllProdcatCode.size() % 900;
            for (int i = 0; i < loopLen; i++) {
                ImmutableSet<String> temp = ImmutableSet.copyOf(Iterables.limit(getAllProdcatCode, 900));
                List<masterDataTable> tempProductCategoryList = dataTableDao.queryBuilder()
                        .where(masterDataTableDao.Properties.MasterType.eq("PCAT")
                                , masterDataTableDao.Properties.LookupCode.in(temp)
                                , masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
                getAllProdcatCode.removeAll(temp);
                enduserList.addAll(tempProductCategoryList);
            }
            ImmutableSet<String> temp = ImmutableSet.copyOf(Iterables.limit(getAllProdcatCode, limit));
            List<masterDataTable> tempProductCategoryList = dataTableDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("PCAT")
                            , masterDataTableDao.Properties.LookupCode.in(getAllProdcatCode)
                            , masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
            getAllProdcatCode.removeAll(temp);
            enduserList.addAll(tempProductCategoryList);
        } else {
            enduserList = dataTableDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("PCAT")
                            , masterDataTableDao.Properties.LookupCode.in(getAllProdcatCode)
                            , masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
        }


        // Select leads the list whenever any category was found, before any model entries are
        // added.
        if(enduserList.size()>0) {
            PopUpValues popUpValues =new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            prodCatArray.add(popUpValues);
        }
        Set<String> getAllProductGroup = new HashSet<>(Lists.transform(enduserList, new com.google.common.base.Function<masterDataTable, String>() {
            @Override
            public String apply(masterDataTable masterDataTable) {
                return masterDataTable.getLookupCode();
            }
        }));

        // Only categories that also exist as product group codes carry on to the next step.
        List<ProductGroupMasterTable> productGroupMasterTables = daoSession.getProductGroupMasterTableDao().queryBuilder().where(ProductGroupMasterTableDao.Properties.ProductGroupCode.in(getAllProductGroup)).list();
        getAllProductGroup = new HashSet<>(Lists.transform(productGroupMasterTables, new com.google.common.base.Function<ProductGroupMasterTable, String>() {
            @Override
            public String apply(ProductGroupMasterTable productGroupMasterTable) {
                return productGroupMasterTable.getProductGroupCode();
            }
        }));

        // PROD rows whose parent is one of those groups give the product values that models are
        // matched on.
        List<masterDataTable> selectionInfo = dataTableDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.ParentLookupCode.in(getAllProductGroup), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        Set<String> getProductCodeFromProductCategory = new HashSet<>(Lists.transform(selectionInfo, new com.google.common.base.Function<masterDataTable, String>() {
            @Override
            public String apply(masterDataTable masterDataTable) {
                return masterDataTable.getValue();
            }
        }));

        // Each matching model becomes an entry whose value is the model code and whose label reads
        // " (model)-English description".
        List<modelMaster> modelMasters = modelDao.queryBuilder().where(modelMasterDao.Properties.Product.in(getProductCodeFromProductCategory), modelMasterDao.Properties.DeleteFlag.eq("F")).list();
        for (int i=0;i<modelMasters.size();i++){
            PopUpValues popUpValues =new PopUpValues();
            popUpValues.setValue(modelMasters.get(i).getModel());
            popUpValues.setName(" (" + modelMasters.get(i).getModel() + ")-" + modelMasters.get(i).getDescEng());
            prodCatArray.add(popUpValues);
        }

    }


    /**
     * Fills the given list with Select plus every part with status "F" that is mapped to the
     * call's model or models, ordered by English description. The list stays empty when no part
     * matches.
     */
    private void createDefectPartList(ArrayList<PopUpValues> arrayList) {
        // When a second model is required but missing, nothing is added, so opening the picker
        // later shows skuSelectionError instead of a list.
        if(AppConfig.getInstance().getIsModel2Mandatory().equalsIgnoreCase("TRUE") && TextUtils.isEmpty(modelCode2)){
            return ;
        }
        final QueryBuilder<partMaster> builder = QuarirenApplication.getDaoSession().getPartMasterDao().queryBuilder().where(partMasterDao.Properties.Status.eq("F")).orderAsc(partMasterDao.Properties.DescEng);
        // Joins each part's number to the part-model map's part code, so the model and delete-flag
        // filters below apply to the mapping rows.
        final Join join = builder.join(partMasterDao.Properties.PartNo, partModelMapMaster.class, partModelMapMasterDao.Properties.PartCode);
        if (!TextUtils.isEmpty(modelCode) && TextUtils.isEmpty(modelCode2))
            join.where(partModelMapMasterDao.Properties.Model.eq(modelCode), partModelMapMasterDao.Properties.DeleteFlag.eq("F"));
        // With a second model, parts mapped to either model qualify. This replaces the single-model
        // condition above.
        if (!TextUtils.isEmpty(modelCode2))
            join.whereOr(partModelMapMasterDao.Properties.Model.eq(modelCode), partModelMapMasterDao.Properties.Model.eq(modelCode2)).where(partModelMapMasterDao.Properties.DeleteFlag.eq("F"));
        final List<partMaster> partMasterList = builder.list();
        // Select is only added when at least one part matched, so an empty list stays empty for
        // showNewPartDefect's size check.
        if (partMasterList.size() > 0) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName("Select");
            popUpValues.setValue(ParserString.SELECT_VALUE);
            arrayList.add(popUpValues);
            for (partMaster partMaster : partMasterList) {
                PopUpValues popUpValues2 = new PopUpValues();
                popUpValues2.setValue(partMaster.getPartNo());
                popUpValues2.setName(" (" + partMaster.getPartNo() + ")-" + partMaster.getDescEng());
                arrayList.add(popUpValues2);
            }
        }
    }



    /**
     * Fills row linearLayoutChildPos from a saved FaultPartTable. For each non-empty code, the
     * label is read from its master table, and the code is written into the matching parallel list
     * at the TextView's tag. A code with no master row leaves both the field and the list entry
     * blank. The row must already be inflated at that position.
     */
    private void setTextOnViews(FaultPartTable faultPartTable, int linearLayoutChildPos) {
        masterDataTableDao masterdataTableDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
        repairMasterDataTableDao repairMasterdataTableDao = QuarirenApplication.getDaoSession().getRepairMasterDataTableDao();
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
            if (!TextUtils.isEmpty(faultPartTable.getModelNumber())) {
                List<modelMaster> modelMasterList = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder()
                        .where(modelMasterDao.Properties.Model.eq(faultPartTable.getModelNumber()))
                        .list();
                if (modelMasterList.size() > 0) {
                    TextView assetTv = formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.tv_Asset);
                    // The asset field only carries an index tag in asset mode, which this branch
                    // also requires.
                    assetCodes.set(((int) assetTv.getTag()), faultPartTable.getModelNumber());
                    assetTv.setText("(" + modelMasterList.get(0).getModel() + ")-" + modelMasterList.get(0).getDescEng());
                }
            }
        }
        if (!TextUtils.isEmpty(faultPartTable.getSymptomCode())) {
            List<masterDataTable> symptomMasterList = masterdataTableDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                            masterDataTableDao.Properties.LookupCode.eq(faultPartTable.getSymptomCode()))
                    .list();
            if (symptomMasterList.size() > 0) {
                TextView symTv = formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.tv_symptom_code);
                symptomCodes.set(((int) symTv.getTag()), faultPartTable.getSymptomCode());
                symTv.setText("(" + symptomMasterList.get(0).getValue() + ")-" + symptomMasterList.get(0).getDescription());
            }
        }
        if (!TextUtils.isEmpty(faultPartTable.getRepairCode())) {
            List<repairMasterDataTable> repairedMasterList = repairMasterdataTableDao.queryBuilder()
                    .where(repairMasterDataTableDao.Properties.MasterType.eq("repairMaster"),
                            repairMasterDataTableDao.Properties.LookupCode.eq(faultPartTable.getRepairCode()))
                    .list();
            if (repairedMasterList.size() > 0) {
                TextView repairTv = formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.tv_repair_code);
                repairTv.setText("(" + repairedMasterList.get(0).getValue() + ")-" + repairedMasterList.get(0).getDescription());
                repairCode.set(((int) repairTv.getTag()), faultPartTable.getRepairCode());
            }
        }
        if (!TextUtils.isEmpty(faultPartTable.getDefectCode())) {
            List<masterDataTable> defectMasterList = masterdataTableDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                            masterDataTableDao.Properties.LookupCode.eq(faultPartTable.getDefectCode()))
                    .list();
            if (defectMasterList.size() > 0) {
                TextView defectTv = formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.tv_defect_code);
                defectiveCode.set(((int) defectTv.getTag()), faultPartTable.getDefectCode());
                defectTv.setText(" (" + defectMasterList.get(0).getValue() + ")-" + defectMasterList.get(0).getDescription());
            }
        }
        if (!TextUtils.isEmpty(faultPartTable.getServiceLevel())) {
            List<masterDataTable> serviceLevelList = masterdataTableDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("SLEV"), masterDataTableDao.Properties.LookupCode.eq(faultPartTable.getServiceLevel()))
                    .list();
            if (serviceLevelList.size() > 0) {
                TextView serviceLeveltv = formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.tv_service_level);
                serviceLeveltv.setText(serviceLevelList.get(0).getDescription());
                // Service levels show only the description, unlike the other codes'
                // "(value)-description" label.
                serVicelevelcode.set(((int) serviceLeveltv.getTag()), faultPartTable.getServiceLevel());
            }
        }
        if (!TextUtils.isEmpty(faultPartTable.getDefectivePartCode())) {
            // greenDAO's unique() throws when more than one row matches, so this relies on one
            // active part row per part number.
            partMaster defectedpartMaster = QuarirenApplication.getDaoSession().getPartMasterDao().queryBuilder()
                    .where(partMasterDao.Properties.PartNo.eq(faultPartTable.getDefectivePartCode()),
                            partMasterDao.Properties.Status.eq("F"))
                    .unique();
            if (defectedpartMaster != null) {
                TextView defectPartDescTv = formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.tv_part_desc_defective);
                defectPartDescTv.setText(" (" + defectedpartMaster.getPartNo() + ")-" + defectedpartMaster.getDescEng());
                defectivePrtCodeLst.set(((int) defectPartDescTv.getTag()), faultPartTable.getDefectivePartCode());
            }
        }
        if (!TextUtils.isEmpty(faultPartTable.getDefectiveSerialNumber())) {
            EditText defectSeralNumber = formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.et_serial_no_defective);
            defectSeralNumber.setText(faultPartTable.getDefectiveSerialNumber());
        }
        if (!TextUtils.isEmpty(faultPartTable.getNewPartSerialNumber())) {
            EditText newpartSeralNumber = formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.et_serial_no_new);
            newpartSeralNumber.setText(faultPartTable.getNewPartSerialNumber());
        }
        if (!TextUtils.isEmpty(faultPartTable.getDefectiveQty())) {
            EditText defectSeralNumber = formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.et_qty_defective);
            defectSeralNumber.setText(faultPartTable.getDefectiveQty());
        }
        if (!TextUtils.isEmpty(faultPartTable.getNewPartQty())) {
            EditText newPartQty = formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.et_qty_new);
            newPartQty.setText(faultPartTable.getNewPartQty());
        }
        if (!TextUtils.isEmpty(faultPartTable.getNewPartCode())) {
            partMaster newPartMaster = QuarirenApplication.getDaoSession().getPartMasterDao().queryBuilder()
                    .where(partMasterDao.Properties.PartNo.eq(faultPartTable.getNewPartCode()),
                            partMasterDao.Properties.Status.eq("F"))
                    .unique();
            if (newPartMaster != null) {
                TextView newPartDescTv = formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.tv_part_desc_new);
                newPartDescTv.setText(" (" + newPartMaster.getPartNo() + ")-" + newPartMaster.getDescEng());
                partCodeList.set(((int) newPartDescTv.getTag()), faultPartTable.getNewPartCode());
            }
        }
        if (!TextUtils.isEmpty(faultPartTable.getPartDefectCode())) {
            // The part defect mapping is found by the saved defective part code together with the
            // saved part defect code.
            partDefectMapMaster partDefectMapMaster = QuarirenApplication.getDaoSession().getPartDefectMapMasterDao().queryBuilder()
                    .where(partDefectMapMasterDao.Properties.PartCode.eq(faultPartTable.getDefectivePartCode()),
                            partDefectMapMasterDao.Properties.DefectCode.eq(faultPartTable.getPartDefectCode()))
                    .unique();
            if (partDefectMapMaster != null) {
                TextView tvPartDefect = formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.tv_part_defect);
                tvPartDefect.setText(" (" + partDefectMapMaster.getDefectCode() + ")-" + partDefectMapMaster.getDefectDesc());
                partDefectCodeLst.set(((int) tvPartDefect.getTag()), partDefectMapMaster.getDefectCode());
            }
        }
        // The database id on the row view makes submit update this record rather than insert it,
        // and makes removal queue the id for deletion.
        formSetFaultAndParts.getChildAt(linearLayoutChildPos).setTag(faultPartTable.getId());
        //set tag on Symptomcode layout show the data is Already in DB or not
        formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.ll_symptom_code).setTag(R.id.isAlreadyInDb, "NO");

        // Loads the defective and the new-part attachments. The adapter index comes from the row's
        // new-part button tag.
        inflateDocuments(faultPartTable, linearLayoutChildPos, true);
        inflateDocuments(faultPartTable, linearLayoutChildPos, false);

        // Queued or delivered rows are read-only. Their pickers and text fields stop responding,
        // both attach buttons stop taking taps, the minus button is hidden, and the YES tag makes
        // submit skip the row.
        if ((faultPartTable.getIsQueued() != null ? faultPartTable.getIsQueued() : false)
                || (faultPartTable.getIsDelivered() != null ? faultPartTable.getIsDelivered() : false)) {
            if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.ll_asset).setClickable(false);
            }
            formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.ll_symptom_code).setClickable(false);
            formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.ll_repair_code).setClickable(false);
            formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.ll_defect_code).setClickable(false);
            formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.ll_service_level).setClickable(false);
            formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.ll_part_desc_new).setClickable(false);
            formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.ll_part_desc_defective).setClickable(false);
            formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.et_qty_defective).setClickable(false);
            formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.et_qty_defective).setFocusable(false);
            formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.et_qty_defective).setFocusable(false);
            formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.et_serial_no_defective).setClickable(false);
            formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.et_serial_no_defective).setFocusable(false);
            formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.et_serial_no_defective).setFocusable(false);
            formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.et_serial_no_new).setClickable(false);
            formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.et_serial_no_new).setFocusable(false);
            formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.et_serial_no_new).setLongClickable(false);
            formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.et_qty_new).setClickable(false);
            formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.et_qty_new).setFocusable(false);
            formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.et_qty_new).setLongClickable(false);
            formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.img_attach_btn_defective).setClickable(false);
            formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.img_new_part_list).setClickable(false);
            formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.im_minus).setVisibility(View.GONE);
            formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.ll_symptom_code).setTag(R.id.isAlreadyInDb, "YES");
        }

        // Only editable rows enter the per-row code maps.
        if (!formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.ll_symptom_code).getTag(R.id.isAlreadyInDb)
                .equals("YES")) {
            assetUniqueHashMap.put(linearLayoutChildPos, faultPartTable.getModelNumber());
            symptomUniqueHashMap.put(linearLayoutChildPos, faultPartTable.getSymptomCode());
            defectUniqueHashMap.put(linearLayoutChildPos, faultPartTable.getDefectCode());
            repairUniqueHashMap.put(linearLayoutChildPos, faultPartTable.getRepairCode());
        }
    }


    /**
     * Adds one row's saved documents to its defective adapter (isFaultAndPartDoc true) or new-part
     * adapter, and to imageList. Ids arrive as a comma list such as "41,42,"; String.split drops
     * the trailing empty piece, giving 41 and 42. Ids without a DocumentTable row are skipped.
     */
    private void inflateDocuments(FaultPartTable faultPartTable, int linearLayoutChildPos, boolean isFaultAndPartDoc) {


        String docIds;
        if (isFaultAndPartDoc) {
            docIds = faultPartTable.getFaultDocId();
        } else {
            docIds = faultPartTable.getFaultNewPartDocId();
        }

        // For editable rows the id string is remembered, even when null or empty, so submit can
        // delete the old document rows after storing fresh copies.
        if (!Boolean.TRUE.equals(faultPartTable.getIsDelivered()) && !Boolean.TRUE.equals(faultPartTable.getIsQueued())) {
            if (isFaultAndPartDoc) {
                alreadyExistingFaultAndPartDocRowIds.add(docIds);
            } else {
                alreadyExistingNewPartDocRowIds.add(docIds);
            }
        }

        if (!TextUtils.isEmpty(docIds)) {
            String[] docdata = docIds.split("\\,");
            for (int d = 0; d < docdata.length; d++) {
                DocumentTable dTable = QuarirenApplication.getDaoSession()
                        .getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(docdata[d]))
                        .unique();
                if (dTable != null) {
                    SubmitCallData.DocValue value = new SubmitCallData.DocValue();
                    value.setFilepath(dTable.getDocLocalPath());
                    value.setFileType(dTable.getFileType());
                    value.setDocname(dTable.getDocName());
                    value.setFileSize(dTable.getFileSize());
                    value.setDocId(dTable.getDocTypeId());
                    value.setEventType("CALL");
                    // The stored local path becomes a file URI, and the MIME type is derived from
                    // that URI.
                    value.setUri(Uri.fromFile(new File(dTable.getDocLocalPath())));
                    value.setMimeType(GlobalMethods.getMimeTypeFromUri(this, value.getUri()));
                    ImageListAdapter adapter = null;
                    // The row index and list key come from the row's new-part button tags. Reading
                    // them also overwrites the shared attachment fields, which openImageDialog
                    // sets again before any new attachment arrives.
                    sdrIndex = (int) formSetFaultAndParts.getChildAt(linearLayoutChildPos).
                            findViewById(R.id.img_new_part_list).getTag(R.id.sdr_index);

                    newPartOrSdr = (String) formSetFaultAndParts.getChildAt(linearLayoutChildPos).
                            findViewById(R.id.img_new_part_list).getTag(R.id.new_part_or_sdr);

                    if (isFaultAndPartDoc) {
                        adapter = sdrAdapterList.get(sdrIndex);
                        value.setNewPartORSDRList("sdrList");
                    } else {
                        adapter = newPartAdapterList.get(sdrIndex);
                        value.setNewPartORSDRList("newPartList");
                    }
                    if (adapter != null) {
                        adapter.addObject(value);
                        imageList.get(sdrIndex).add(value);
                    }
                }
            }
        }
    }


    /**
     * Inflates one fault row per saved FaultPartTable of the call, in query order, and fills row i
     * from record i; then it does the same for fresh/defective rows. The callId extra must match
     * at least one call row and one call detail row, because get(0) is read from both lists.
     */
    private void fetchFaultPartList() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        FaultPartTableDao faultPartTableDao = daoSession.getFaultPartTableDao();
        callListTableDao callListDao = daoSession.getCallListTableDao();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String callID = bundle.getString("callId");
            List<callListTable> callList = callListDao.queryBuilder().where(callListTableDao.Properties.CallId.
                    eq(callID)).list();
            // Both row kinds are fetched by the call id of the first matching call row.
            String docId = callList.get(0).getCallId();
            List<FaultPartTable> faultPartTables = faultPartTableDao.queryBuilder().
                    where(FaultPartTableDao.Properties.CallId.eq(docId))
                    .list();

            List<freshDefectiveTable> freshDefectiveTables = daoSession.getFreshDefectiveTableDao().queryBuilder()
                    .where(freshDefectiveTableDao.Properties.CallId.eq(docId)).list();
            List<callDetailTable> listCallDetailTable = daoSession.getCallDetailTableDao().queryBuilder()
                    .where(callDetailTableDao.Properties.CallId.eq(callID)).list();
            boolean hideDefFreshPartsButton;
            hideDefFreshPartsButton = (!TextUtils.isEmpty(listCallDetailTable.get(0).getProductType()) && listCallDetailTable.get(0).getProductType().equalsIgnoreCase("2"))
                    || (!TextUtils.isEmpty(listCallDetailTable.get(0).getRecommendedForReplacement()) && listCallDetailTable.get(0).getRecommendedForReplacement().equalsIgnoreCase("Y"))
                    || (!TextUtils.isEmpty(listCallDetailTable.get(0).getProductType()) && listCallDetailTable.get(0).getProductType().equalsIgnoreCase("6"));
            if (faultPartTables.size() > 0) {
                for (int i = 0; i < faultPartTables.size(); i++) {
                    FaultPartTable faultPartTable = faultPartTables.get(i);
                    // Locked rows get image adapters built with false, and editable rows with
                    // true.
                    if ((faultPartTable.getIsQueued() != null ? faultPartTable.getIsQueued() : false)
                            || (faultPartTable.getIsDelivered() != null ? faultPartTable.getIsDelivered() : false)) {
                        addFormFaultPart(false);
                    } else {
                        addFormFaultPart(true);
                    }
                    setTextOnViews(faultPartTable, i);
                }
            } else {
                // A call without saved rows starts with one blank, deletable row.
                addFormFaultPart(true);
            }
            inflateDefeciveFreshPart(freshDefectiveTables);
        }
    }



    /**
     * Inflates one fresh/defective row per record and fills it at the same index, or adds one
     * blank row when there are no records.
     */
    private void inflateDefeciveFreshPart(List<freshDefectiveTable> fdTable) {
        if (fdTable.size() > 0) {
            for (int i = 0; i < fdTable.size(); i++) {
                addFreshDefectForm();
                setTextOnFreshDefectiveView(fdTable.get(i), i);
            }
        } else {
            addFreshDefectForm();
        }
    }


    /**
     * Fills fresh/defective row pos from a saved record. Part and maker labels come from their
     * masters; quantity and serial number are copied as text.
     */
    private void setTextOnFreshDefectiveView(freshDefectiveTable freshDefectiveTable, int pos) {
        if (!TextUtils.isEmpty(freshDefectiveTable.getPartCode())) {
            List<partMaster> partMasters = QuarirenApplication
                    .getDaoSession().getPartMasterDao().queryBuilder().
                            where(partMasterDao.Properties.PartNo.eq(freshDefectiveTable.getPartCode()),
                                    partMasterDao.Properties.Status.eq("F")).list();
            if (partMasters.size() > 0) {
                ((TextView) formSetFreshDefect.getChildAt(pos).findViewById(R.id.tv_part_desc_fresh_def))
                        .setText(" (" + partMasters.get(0).getPartNo() + ")-" + partMasters.get(0).getDescEng());
            }
        }
        if (!TextUtils.isEmpty(freshDefectiveTable.getMakerCode())) {
            String makerCode = freshDefectiveTable.getMakerCode();
            masterDataTable masterDataTable = QuarirenApplication
                    .getDaoSession().getMasterDataTableDao()
                    .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("MAKER"),
                            masterDataTableDao.Properties.LookupCode.eq(makerCode)).unique();
            if (masterDataTable != null) {
                ((TextView) formSetFreshDefect.getChildAt(pos).findViewById(R.id.tv_maker))
                        .setText(masterDataTable.getDescription());
            }
        }
        if (!TextUtils.isEmpty(freshDefectiveTable.getQuantity())) {
            ((EditText) formSetFreshDefect.getChildAt(pos).findViewById(R.id.ed_fd_qty))
                    .setText(freshDefectiveTable.getQuantity());
        }
        if (!TextUtils.isEmpty(freshDefectiveTable.getSerialNo())) {
            ((EditText) formSetFreshDefect.getChildAt(pos).findViewById(R.id.et_serial_no_fresh_def))
                    .setText(freshDefectiveTable.getSerialNo());
        }
        // The record id on the row view decides between update and insert at submit, and is queued
        // for deletion if the row is removed.
        formSetFreshDefect.getChildAt(pos).setTag(freshDefectiveTable.getId());
        formSetFreshDefect.getChildAt(pos).findViewById(R.id.ll_part_desc_fresh_def).setTag(R.id.isAlreadyInDb, "NO");
        // Rows already queued or delivered are locked against editing and removal.
        if ((freshDefectiveTable.getIsQueued() != null ? freshDefectiveTable.getIsQueued() : false) ||
                (freshDefectiveTable.getIsDelivered() != null ? freshDefectiveTable.getIsDelivered() : false)) {
            formSetFreshDefect.getChildAt(pos).findViewById(R.id.ll_part_desc_fresh_def).setClickable(false);
            formSetFreshDefect.getChildAt(pos).findViewById(R.id.ll_maker).setClickable(false);
            formSetFreshDefect.getChildAt(pos).findViewById(R.id.ed_fd_qty).setClickable(false);
            formSetFreshDefect.getChildAt(pos).findViewById(R.id.ed_fd_qty).setFocusable(false);
            formSetFreshDefect.getChildAt(pos).findViewById(R.id.ed_fd_qty).setLongClickable(false);
            formSetFreshDefect.getChildAt(pos).findViewById(R.id.et_serial_no_fresh_def).setClickable(false);
            formSetFreshDefect.getChildAt(pos).findViewById(R.id.et_serial_no_fresh_def).setFocusable(false);
            formSetFreshDefect.getChildAt(pos).findViewById(R.id.et_serial_no_fresh_def).setLongClickable(false);
            formSetFreshDefect.getChildAt(pos).findViewById(R.id.im_minus).setVisibility(View.GONE);
            formSetFreshDefect.getChildAt(pos).findViewById(R.id.ll_part_desc_fresh_def).setTag(R.id.isAlreadyInDb, "YES");
        }
        // Only editable rows register their part code for the duplicate-part check in
        // onItemSelect.
        if (!formSetFreshDefect.getChildAt(pos).findViewById(R.id.ll_part_desc_fresh_def).getTag(R.id.isAlreadyInDb).equals("YES")) {
            freshDefectivePCUniqueHashMap.put(pos, freshDefectiveTable.getPartCode());
        }
    }


    /**
     * Creates the collections the other methods add to. It runs before any row is inflated, so
     * every list starts empty and index n lines up with row n.
     */
    private void createObjects() {
        defectCodeList = new ArrayList<>();
        repairCodeList = new ArrayList<>();
        symptomCodeList = new ArrayList<>();
        serviceLevelList = new ArrayList<>();
        defectiveCode = new ArrayList<>();
        symptomCodes = new ArrayList<>();
        assetCodes = new ArrayList<>();
        partCodeList = new ArrayList<>();
        partDefectCodeLst = new ArrayList<>();
        repairCode = new ArrayList<>();
        serVicelevelcode = new ArrayList<>();
        partDescDefList = new ArrayList<>();
        partNewList = new ArrayList<>();
        sdrAdapterList = new ArrayList<>();
        newPartAdapterList = new ArrayList<>();
        partDefectCodeList = new ArrayList<>();
        defectivePrtCodeLst = new ArrayList<>();
        makerCodeList = new ArrayList<>();
        prodCatArray = new ArrayList<>();
        modelCodeList = new ArrayList<>();
        partnerCodeList = new ArrayList<>();
        // All three calendars start at the current time; oepnReplacementDateCalendar sets the
        // bounds again each time it opens.
        calendar = Calendar.getInstance();
        maxCalendar = Calendar.getInstance();
        minCalendar = Calendar.getInstance();
        removedSDRRowIds = new ArrayList<>();
        removedFreshDefRowIds = new ArrayList<>();
        imageList = new ArrayList<>();
        alreadyExistingFaultAndPartDocRowIds = new ArrayList<>();
        alreadyExistingNewPartDocRowIds = new ArrayList<>();
        symptomUniqueHashMap = new HashMap<>();
        defectUniqueHashMap = new HashMap<>();
        repairUniqueHashMap = new HashMap<>();
        newPartDescUniqueHashMap = new HashMap<>();
        freshDefectivePCUniqueHashMap = new HashMap<>();
    }



    /**
     * Shows the asset list in a searchable dialog, or an error snackbar when createAssetList found
     * nothing.
     */
    private void showAssetList() {
        if (prodCatArray.size() > 0) {
            CustomPopupSearchListDialog customPopupSearchListDialog =
                    new CustomPopupSearchListDialog(activity, "assetCodeList", assetSelectedPosition,
                            prodCatArray, FaultAndPartsActivity.this, false, getString(R.string.asset));
            customPopupSearchListDialog.show();
            // The window is sized after show(): its width wraps the content and its height fills
            // the screen. The same sizing is used by every searchable picker on this screen.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(customPopupSearchListDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            customPopupSearchListDialog.getWindow().setAttributes(layoutParams);
        } else {
            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView,
                    getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }


    /**
     * Asset-mode symptom picker. masterType is the code derived from the row's asset, and it
     * overrides the call's own value for BRND, PCAT, PROD and MODECALL parents. The query runs in
     * the background; a non-empty result is shown with Select first, and an empty one shows an
     * error snackbar.
     */
    private void showSymptomDialog(String masterType) {
        String msz = isModelConditionValid();
        if (msz == null) {
            new AsyncTask<String, Void, List<masterDataTable>>() {

                @Override
                protected void onPreExecute() {
                    startSppiner();
                }

                @Override
                protected List<masterDataTable> doInBackground(String... params) {
                    String masterType = params[0];
                    // The first undeleted symptomMaster row with a ParentLookupType supplies the
                    // parent type for all symptoms; with none, no parent filter applies.
                    List<masterDataTable> parentRows = QuarirenApplication
                            .getDaoSession().getMasterDataTableDao()
                            .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                    masterDataTableDao.Properties.ParentLookupType.isNotNull(),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                    String parentLookupType = parentRows.isEmpty() ? null : parentRows.get(0).getParentLookupType();
                    // With isfromDefect true, a non-empty argument wins. For parent type PROD and
                    // argument "P1" the parent code is "P1"; a null argument falls back to
                    // productCode.
                    String parentLookUpCode = getParentLookUpType(parentLookupType, masterType, true);

                    // Choice of query: with no brand, every symptom is listed. Otherwise, the
                    // brand is matched only when the brand-filter flag is not "TRUE", and a
                    // non-empty parent code adds the condition that the row's parent code matches
                    // or it has no parent type.
                    return TextUtils.isEmpty(brandCode) ? QuarirenApplication
                            .getDaoSession().getMasterDataTableDao()
                            .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F"))
                            .orderAsc(masterDataTableDao.Properties.Description).list() :
                            TextUtils.isEmpty(parentLookUpCode) ? (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE") ?
                                    QuarirenApplication
                                            .getDaoSession().getMasterDataTableDao()
                                            .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                    masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                            .orderAsc(masterDataTableDao.Properties.Description).list() :
                                    QuarirenApplication
                                            .getDaoSession().getMasterDataTableDao()
                                            .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                    masterDataTableDao.Properties.Brand.eq(brandCode),
                                                    masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                            .orderAsc(masterDataTableDao.Properties.Description).list()) :
                                    (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE") ?
                                            QuarirenApplication
                                                    .getDaoSession().getMasterDataTableDao()
                                                    .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                            masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                                    .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUpCode),
                                                            masterDataTableDao.Properties.ParentLookupType.isNull())
                                                    .orderAsc(masterDataTableDao.Properties.Description).list() :
                                            QuarirenApplication
                                                    .getDaoSession().getMasterDataTableDao()
                                                    .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                            masterDataTableDao.Properties.Brand.eq(brandCode),
                                                            masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                                    .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUpCode),
                                                            masterDataTableDao.Properties.ParentLookupType.isNull())
                                                    .orderAsc(masterDataTableDao.Properties.Description).list());
                }

                @Override
                protected void onPostExecute(List<masterDataTable> masterDataTables) {
                    stopSppiner();
                    // symptomCodeList is rebuilt on every opening, so at submit a shown symptom is
                    // matched only against the last list opened, with symptomCodes as the
                    // fallback.
                    if (masterDataTables != null && masterDataTables.size() > 0) {
                        symptomCodeList.clear();
                        PopUpValues popUpValues = new PopUpValues();
                        popUpValues.setValue(ParserString.SELECT_VALUE);
                        popUpValues.setName("Select");
                        symptomCodeList.add(popUpValues);
                        for (masterDataTable items : masterDataTables) {
                            PopUpValues popUpValues1 = new PopUpValues();
                            popUpValues1.setValue(items.getLookupCode());
                            popUpValues1.setName(" (" + items.getValue() + ")-" + items.getDescription());
                            symptomCodeList.add(popUpValues1);
                        }
                        CustomPopupSearchListDialog customPopupSearchListDialog =
                                new CustomPopupSearchListDialog(activity, "symptomCodeList",
                                        symptomSelectedPosition, symptomCodeList, FaultAndPartsActivity.this, false,
                                        getString(R.string.symptom));
                        customPopupSearchListDialog.show();
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.copyFrom(customPopupSearchListDialog.getWindow().getAttributes());
                        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                        customPopupSearchListDialog.getWindow().setAttributes(layoutParams);
                    } else {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView,
                                getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(masterType);
        } else {
            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, msz,
                    ColorUtil.getInstance().getC11());
        }
    }


    /**
     * Method used to navigate to list of symptom code
     */
    private void showSymptomDialog() {
        // Non-asset symptom picker. It uses the same query choice as the asset version, but the
        // parent code always comes from the call's own fields.
        String errorMsg = isModelConditionValid();
        if (errorMsg == null) {
            new AsyncTask<String, Void, List<masterDataTable>>() {
                @Override
                protected void onPreExecute() {
                    startSppiner();
                }

                @Override
                protected List<masterDataTable> doInBackground(String... strings) {
                    List<masterDataTable> parentRows = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                            where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                    masterDataTableDao.Properties.ParentLookupType.isNotNull(),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                    String connection = parentRows.isEmpty() ? null : parentRows.get(0).getParentLookupType();
                    // With a null code and isfromDefect false, BRND, PCAT, PROD, MODECALL, CTYP
                    // and CTYPE return the call's own fields. SYMPCALL, REPRCALL and DEFCCALL
                    // return null, which counts as no parent filter.
                    String parentLookUp = getParentLookUpType(connection, null, false);
                    List<masterDataTable> list = TextUtils.isEmpty(brandCode) ? QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                            where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F")).
                            orderAsc(masterDataTableDao.Properties.Description).list() :
                            (TextUtils.isEmpty(parentLookUp) ? (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE") ?
                                            QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                                    where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                            masterDataTableDao.Properties.DeleteFlag.eq("F")).
                                                    orderAsc(masterDataTableDao.Properties.Description).list() :
                                            QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                                    where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                            masterDataTableDao.Properties.Brand.eq(brandCode),
                                                            masterDataTableDao.Properties.DeleteFlag.eq("F")).
                                                    orderAsc(masterDataTableDao.Properties.Description).list()) :
                                    (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE") ?
                                            QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                                    where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                            masterDataTableDao.Properties.DeleteFlag.eq("F")).
                                                    whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUp),
                                                            masterDataTableDao.Properties.ParentLookupType.isNull()).
                                                    orderAsc(masterDataTableDao.Properties.Description).list() :
                                            QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                                    where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                            masterDataTableDao.Properties.Brand.eq(brandCode),
                                                            masterDataTableDao.Properties.DeleteFlag.eq("F")).
                                                    whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUp),
                                                            masterDataTableDao.Properties.ParentLookupType.isNull()).
                                                    orderAsc(masterDataTableDao.Properties.Description).list()));
                    return list;
                }

                @Override
                protected void onPostExecute(List<masterDataTable> list) {
                    stopSppiner();
                    // An empty result shows the generic no-data snackbar instead of a dialog.
                    if (list != null && list.size() > 0) {
                        symptomCodeList.clear();
                        PopUpValues values = new PopUpValues();
                        values.setValue(ParserString.SELECT_VALUE);
                        values.setName("Select");
                        symptomCodeList.add(values);
                        for (masterDataTable masterDataTable : list) {
                            PopUpValues values2 = new PopUpValues();
                            values2.setValue(masterDataTable.getLookupCode());
                            values2.setName(" (" + masterDataTable.getValue() + ")" + "-" + masterDataTable.getDescription());
                            symptomCodeList.add(values2);
                        }
                        CustomPopupSearchListDialog searchDailog = new CustomPopupSearchListDialog(activity, "symptomCodeList", symptomSelectedPosition, symptomCodeList, FaultAndPartsActivity.this,false,getString(R.string.symptom));
                        searchDailog.show();
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(searchDailog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                        searchDailog.getWindow().setAttributes(lp);
                    } else {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute();
        } else {
            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, errorMsg, ColorUtil.getInstance().getC11());
        }
    }


    /**
     * Preselects the complaint code as the symptom of the row in tvActiveSytmCode, using the same
     * query as the non-asset picker. When an entry's lookup code equals lookUpCode, its label goes
     * into the row, its code into symptomCodes at the row's tag, and its position is remembered.
     */
    private void setValueOnTvSymptom() {
        String errorMsg = isModelConditionValid();
        if (errorMsg == null) {
            new AsyncTask<String, Void, List<masterDataTable>>() {
                @Override
                protected void onPreExecute() {
                    startSppiner();
                }

                @Override
                protected List<masterDataTable> doInBackground(String... strings) {
                    List<masterDataTable> parentRows = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                            where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                    masterDataTableDao.Properties.ParentLookupType.isNotNull(),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                    String connection = parentRows.isEmpty() ? null : parentRows.get(0).getParentLookupType();
                    String parentLookUp = getParentLookUpType(connection, null, false);
                    List<masterDataTable> list = TextUtils.isEmpty(brandCode) ? QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                            where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F")).
                            orderAsc(masterDataTableDao.Properties.Description).list() :
                            (TextUtils.isEmpty(parentLookUp) ? (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE") ?
                                            QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                                    where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                            masterDataTableDao.Properties.DeleteFlag.eq("F")).
                                                    orderAsc(masterDataTableDao.Properties.Description).list() :
                                            QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                                    where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                            masterDataTableDao.Properties.Brand.eq(brandCode),
                                                            masterDataTableDao.Properties.DeleteFlag.eq("F")).
                                                    orderAsc(masterDataTableDao.Properties.Description).list()) :
                                    (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE") ?
                                            QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                                    where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                            masterDataTableDao.Properties.DeleteFlag.eq("F")).
                                                    whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUp),
                                                            masterDataTableDao.Properties.ParentLookupType.isNull()).
                                                    orderAsc(masterDataTableDao.Properties.Description).list() :
                                            QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                                    where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                            masterDataTableDao.Properties.Brand.eq(brandCode),
                                                            masterDataTableDao.Properties.DeleteFlag.eq("F")).
                                                    whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUp),
                                                            masterDataTableDao.Properties.ParentLookupType.isNull()).
                                                    orderAsc(masterDataTableDao.Properties.Description).list()));
                    return list;
                }

                @Override
                protected void onPostExecute(List<masterDataTable> list) {
                    stopSppiner();
                    if (list != null && list.size() > 0) {
                        symptomCodeList.clear();
                        PopUpValues values = new PopUpValues();
                        values.setValue(ParserString.SELECT_VALUE);
                        values.setName("Select");
                        symptomCodeList.add(values);
                        for (masterDataTable masterDataTable : list) {
                            PopUpValues values2 = new PopUpValues();
                            values2.setValue(masterDataTable.getLookupCode());
                            if (masterDataTable.getLookupCode().equals(lookUpCode)) {
                                String defectCode = " (" + masterDataTable.getValue() + ")" + "-" + masterDataTable.getDescription();
                                tvActiveSytmCode.setText(defectCode);
                                // The position is offset by one for the leading Select entry: a
                                // match at list index 2 becomes dialog position 3.
                                symptomSelectedPosition = list.indexOf(masterDataTable) + 1;
                                symptomCodes.set((int) tvActiveSytmCode.getTag(), masterDataTable.getLookupCode());
                            }
                            values2.setName(" (" + masterDataTable.getValue() + ")" + "-" + masterDataTable.getDescription());
                            symptomCodeList.add(values2);
                        }
                        new CustomPopupListDialog(activity, "symptomCodeList", symptomSelectedPosition, symptomCodeList, FaultAndPartsActivity.this,false,getString(R.string.symptom));
                    } else {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView,
                                getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute();
        } else {
            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, errorMsg, ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Method used to check validation for product,model,customer and model2
     *
     * @return error message if condition failed
     */
    private String isModelConditionValid() {
        // Checks the model first, then the second model when the configuration requires it, then
        // the customer type, and returns the first failing message. Null means every picker may
        // run.
        if (TextUtils.isEmpty(modelCode)) {
            return String.format(getString(R.string.sku_error), AppConfig.getInstance().getModel(), AppConfig.getInstance().getProduct(), getString(R.string.tab));
        } else if (AppConfig.getInstance().getIsModel2Mandatory().equalsIgnoreCase("TRUE")
                && TextUtils.isEmpty(modelCode2)) {
            return String.format(getString(R.string.sku_error), AppConfig.getInstance().getModel() + " 2", AppConfig.getInstance().getProduct(), getString(R.string.tab));
        } else if (TextUtils.isEmpty(customerType)) {
            return getResources().getString(R.string.customer_code_error) + " from customer tab";
        }
        return null;
    }


    /**
     * Method used to get parent types from master data
     *
     * @param parentType parent types to extract it's value
     * @return based on parent lookup type it returns it's value
     */
    private String getParentLookUpType(String parentType, String defectLookUp, boolean isfromDefect) {
        // Maps a parent lookup type to the code that filters master rows. ("BRND", "X", true)
        // gives "X"; ("BRND", "X", false) gives brandCode; ("SYMPCALL", "S", either) gives "S". An
        // empty or unknown type gives "".
        if (TextUtils.isEmpty(parentType)) {
            return "";
        } else {
            switch (parentType) {
                // SYMPCALL, REPRCALL and DEFCCALL always return the passed code, whatever
                // isfromDefect is.
                case "SYMPCALL":
                    return defectLookUp;
                case "BRND":
                    // Only callers that pass true let a non-empty argument replace the call's
                    // field, for BRND, PCAT, PROD and MODECALL.
                    if (!TextUtils.isEmpty(defectLookUp) && isfromDefect) {
                        return defectLookUp;
                    } else {
                        return brandCode;
                    }
                case "CTYP":
                    return callType;
                case "PCAT":
                    if (!TextUtils.isEmpty(defectLookUp) && isfromDefect) {
                        return defectLookUp;
                    } else {
                        return productCatCode;
                    }
                case "PROD":
                    if (!TextUtils.isEmpty(defectLookUp) && isfromDefect) {
                        return defectLookUp;
                    } else {
                        return productCode;
                    }
                case "CTYPE":
                    return customerType;
                case "MODECALL":
                    if (!TextUtils.isEmpty(defectLookUp) && isfromDefect) {
                        return defectLookUp;
                    } else {
                        return modelCode;
                    }
                case "REPRCALL":
                case "DEFCCALL":
                    return defectLookUp;
                default:
                    return "";
            }
        }
    }

    /**
     * Method used to fill the symptom code list
     */
    private void fillArrayOfSymptom(List<masterDataTable> masterDataTables) {
        // Appends Select and one entry per row without clearing symptomCodeList, so two calls in a
        // row would duplicate the entries.
        if (masterDataTables.size() > 0) {
            PopUpValues values1 = new PopUpValues();
            values1.setValue(ParserString.SELECT_VALUE);
            values1.setName("Select");
            symptomCodeList.add(values1);
            for (masterDataTable masterDataTable : masterDataTables) {
                PopUpValues values2 = new PopUpValues();
                values2.setValue(masterDataTable.getLookupCode());
                values2.setName(" (" + masterDataTable.getValue() + ")" + "-" + masterDataTable.getDescription());
                symptomCodeList.add(values2);
            }
        }
    }


    /**
     * Finds the containers and toolbar views, wires the add, submit and menu taps, and applies
     * theme colors. The submit button and the fresh/defective section are shown only when the
     * intent and the configuration ask for them.
     */
    private void initViews() {
        formSetFaultAndParts = (LinearLayout) findViewById(R.id.ll_form_con_fault_parts);
        formSetFreshDefect = (LinearLayout) findViewById(R.id.ll_form_con_fresh_defect);

        parentView = findViewById(R.id.ll_fault_part);
        parentView.setBackgroundColor(ColorUtil.getInstance().getC1());
        addFormFaultPartBtn = (ImageView) findViewById(R.id.add_form_fault_part);
        addFormFaultPartBtn.setOnClickListener(this);
        rlParts = (RelativeLayout) findViewById(R.id.rl_parts);

        addFormFreshDefectBtn = (ImageView) findViewById(R.id.add_form_fresh_defect);
        TextView tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        tv_submit.setTextColor(ColorUtil.getInstance().getC1());
        addFormFreshDefectBtn.setOnClickListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        title = toolbar.findViewById(R.id.toolbar_title);
        ivLogo = toolbar.findViewById(R.id.im_logo);
        ivSort = toolbar.findViewById(R.id.iv_sorting);
        ivFilter = toolbar.findViewById(R.id.im_filter);
        ivMenu = toolbar.findViewById(R.id.iv_menu);
        ivView = toolbar.findViewById(R.id.im_view);
        ivMenu.setOnClickListener(this);
        title.setText(getString(R.string.fault_parts));
        setVisibilityOfViews();
        // The submit button appears only when the caller passes isShowSubmit as true.
        if (getIntent().getBooleanExtra("isShowSubmit", false)) {
            findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_submit).setVisibility(View.GONE);
        }
        if (AppConfig.getInstance().getShowFreshDefective().equalsIgnoreCase("TRUE")) {
            findViewById(R.id.fresh_defective_part).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.fresh_defective_part).setVisibility(View.GONE);
        }
    }


    private void setIcon() {
        // Only the first icon row is read. With none, an empty AppIconTable is used so later
        // getter calls still have an object.
        List<AppIconTable> list = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!list.isEmpty()) {
            appIconTable = list.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        // Both add buttons share one icon; each toolbar icon has its own column.
        Picasso.with(this).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(addFormFaultPartBtn);
        Picasso.with(this).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(addFormFreshDefectBtn);

        Picasso.with(this).load(appIconTable.getIc125()).placeholder(R.drawable.user_icon).into(ivLogo);
        Picasso.with(this).load(appIconTable.getIc39()).placeholder(R.drawable.user_icon).into(ivSort);
        Picasso.with(this).load(appIconTable.getIc100()).placeholder(R.drawable.user_icon).into(ivFilter);
        Picasso.with(this).load(appIconTable.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);
    }


    /**
     * Hides the view, sort and filter toolbar icons; only the logo stays visible.
     */
    private void setVisibilityOfViews() {
        ivView.setVisibility(View.GONE);
        ivSort.setVisibility(View.GONE);
        ivFilter.setVisibility(View.GONE);
        ivLogo.setVisibility(View.VISIBLE);
    }


    /**
     * Method is used to set/add fault & parts form item
     *
     * @param isDeletable
     */

    private void addFormFaultPart(boolean isDeletable) {
        // Inflates one fault row and appends it. Its index is the child count before adding, so
        // the first row is 0. That index is tagged on the row's fields and attach buttons, and an
        // empty code is inserted at it in each parallel list. Listeners read the tags at tap time,
        // so changing a tag changes which list entries the row edits.
        final int index = formSetFaultAndParts.getChildCount();
        final View itemSetFaultPart = LayoutInflater.from(activity).inflate(R.layout.fault_and_parts_with_serial_form_set_item, null);
        final TextView tvRepairCode = (TextView) itemSetFaultPart.findViewById(R.id.tv_repair_code);
        tvRepairCode.setTextColor(ColorUtil.getInstance().getC7());
        final LinearLayout llFaultPart = (LinearLayout) itemSetFaultPart.findViewById(R.id.fault_part);
        final TextView tvSymptomCode = (TextView) itemSetFaultPart.findViewById(R.id.tv_symptom_code);
        tvSymptomCode.setTextColor(ColorUtil.getInstance().getC7());
        final LinearLayout ll_asset = (LinearLayout) itemSetFaultPart.findViewById(R.id.ll_asset);
        final TextView tv_Asset = (TextView) itemSetFaultPart.findViewById(R.id.tv_Asset);
        final TextView tv_asset = (TextView) itemSetFaultPart.findViewById(R.id.tv_asset);
        tv_Asset.setTextColor(ColorUtil.getInstance().getC7());

        if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
            ll_asset.setVisibility(View.VISIBLE);
            tv_asset.setVisibility(View.VISIBLE);
            // The asset field only carries its index tag in asset mode; every asset lookup
            // elsewhere checks the same flag.
            tv_Asset.setTag(index);
        }

        final TextView tvDefectCode = (TextView) itemSetFaultPart.findViewById(R.id.tv_defect_code);
        tvDefectCode.setTextColor(ColorUtil.getInstance().getC7());
        final TextView tvServiceLevel = (TextView) itemSetFaultPart.findViewById(R.id.tv_service_level);
        tvServiceLevel.setTextColor(ColorUtil.getInstance().getC7());
        final TextView tvPartDescDefective = (TextView) itemSetFaultPart.findViewById(R.id.tv_part_desc_defective);
        tvPartDescDefective.setTextColor(ColorUtil.getInstance().getC7());
        final TextView tvPartDescNew = (TextView) itemSetFaultPart.findViewById(R.id.tv_part_desc_new);
        tvPartDescNew.setTextColor(ColorUtil.getInstance().getC7());
        final TextView tvPartDefect = (TextView) itemSetFaultPart.findViewById(R.id.tv_part_defect);
        tvPartDefect.setTextColor(ColorUtil.getInstance().getC7());
        final ImageView imMinus = (ImageView) itemSetFaultPart.findViewById(R.id.im_minus);
        // The minus and arrow icons come from appIconTable, which setIcon filled before any row is
        // added.
        Picasso.with(this).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(imMinus);

        final ImageView imBda1 = (ImageView) itemSetFaultPart.findViewById(R.id.im_bda1);
        Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(imBda1);

        final ImageView imBda2 = (ImageView) itemSetFaultPart.findViewById(R.id.prt_def_arrow);
        Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(imBda2);

        final ImageView imBda4 = (ImageView) itemSetFaultPart.findViewById(R.id.im_bda2);
        Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(imBda4);

        final ImageView imBda3 = (ImageView) itemSetFaultPart.findViewById(R.id.im_bda3);
        Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(imBda3);

        final ImageView imBda4s = (ImageView) itemSetFaultPart.findViewById(R.id.im_bda4);
        Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(imBda4s);

        final ImageView imBda5 = (ImageView) itemSetFaultPart.findViewById(R.id.im_bda4);
        Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(imBda5);

        final ImageView imPrtDft = (ImageView) itemSetFaultPart.findViewById(R.id.im_prt_dft);
        Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(imPrtDft);

        // Every field of the row gets the same index, which addresses the parallel code lists.
        imMinus.setTag(index);
        tvSymptomCode.setTag(index);
        tvDefectCode.setTag(index);
        tvRepairCode.setTag(index);
        tvServiceLevel.setTag(index);
        tvPartDescNew.setTag(index);
        tvPartDescDefective.setTag(index);
        tvPartDefect.setTag(index);

        // unique() returns null when the call type has no active row; in asset mode that closes
        // the screen further down.
        masterDataTable objectCallType = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYP"),
                        masterDataTableDao.Properties.LookupCode.eq(callType)
                        , masterDataTableDao.Properties.DeleteFlag.eq("F"))
                .unique();

        RecyclerView recycleView = (RecyclerView) itemSetFaultPart.findViewById(R.id.image_list);
        RecyclerView newPartList = (RecyclerView) itemSetFaultPart.findViewById(R.id.image_new_part_list);
        // Recycler tags read "attList_n" and "newPartList_n"; updateTag rewrites them after a
        // removal.
        recycleView.setTag("attList_" + index);
        newPartList.setTag("newPartList_" + index);
        setAdapter(recycleView, newPartList, isDeletable, index);
        // Inserting at the tag index gives the row its code slot at the index its TextView
        // carries.
        defectiveCode.add(Integer.parseInt(tvDefectCode.getTag().toString()), "");
        symptomCodes.add(Integer.parseInt(tvSymptomCode.getTag().toString()), "");
        // The asset list uses the symptom tag, which holds the same index.
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
            assetCodes.add(Integer.parseInt(tvSymptomCode.getTag().toString()), "");
        }
        repairCode.add(Integer.parseInt(tvRepairCode.getTag().toString()), "");
        serVicelevelcode.add(Integer.parseInt(tvServiceLevel.getTag().toString()), "");
        partCodeList.add(Integer.parseInt(tvPartDescNew.getTag().toString()), "");
        partDefectCodeLst.add(Integer.parseInt(tvPartDefect.getTag().toString()), "");
        defectivePrtCodeLst.add(Integer.parseInt(tvPartDescDefective.getTag().toString()), "");

        /*Show the defective part section when enabled*/
        if (AppConfig.getInstance().getShowDefInSDR().equalsIgnoreCase("TRUE")) {
            itemSetFaultPart.findViewById(R.id.ll_defective_part).setVisibility(View.VISIBLE);
        }

        if (AppConfig.getInstance().getShowPartDefectCode().equalsIgnoreCase("TRUE")) {
            itemSetFaultPart.findViewById(R.id.ll_prt_defct_code).setVisibility(View.VISIBLE);
            itemSetFaultPart.findViewById(R.id.tv_prt_dfct).setVisibility(View.VISIBLE);
        }

        if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
            final View llAsset = itemSetFaultPart.findViewById(R.id.ll_asset);
            // For calls whose type value is REIN, INST or DEIN, the asset field and the defective
            // attach button are disabled. Later blocks do the same for symptom, defect, repair and
            // service level.
            if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && objectCallType != null && (objectCallType.getValue().equals("REIN") ||
                    objectCallType.getValue().equals("INST") ||
                    objectCallType.getValue().equals("DEIN"))) {
                llAsset.setEnabled(false);
                itemSetFaultPart.findViewById(R.id.img_attach_btn_defective).setEnabled(false);

            } else if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && objectCallType == null) {
                // Asset mode needs an active call type. Without one, the screen shows a message
                // and closes after two seconds.
                finishActivity(getString(R.string.select_calltype));
            }

            llAsset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSetPartView = true;
                    tvActiveAssetCode = tv_Asset;
                    showAssetList();
                }
            });
        }

        final View llSymptomCode = itemSetFaultPart.findViewById(R.id.ll_symptom_code);
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && objectCallType != null && (objectCallType.getValue().equals("REIN") ||
                objectCallType.getValue().equals("INST") ||
                objectCallType.getValue().equals("DEIN"))) {
            llSymptomCode.setEnabled(false);
        } else if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && objectCallType == null) {
            finishActivity(getString(R.string.select_calltype));
        }

        /*Symptom code pop up*/
        if ((AppConfig.getInstance().getComplaintCodeAsSymptom().equals("FALSE") && AppConfig.getInstance().getChangeComplaintCodeAsSymptom().equals("FALSE")) ||
                (AppConfig.getInstance().getComplaintCodeAsSymptom().equals("FALSE") && AppConfig.getInstance().getChangeComplaintCodeAsSymptom().equals("TRUE"))) {
            // Symptom picking depends on two flags. ComplaintCodeAsSymptom "FALSE" gives a free
            // picker. "TRUE" with ChangeComplaintCodeAsSymptom "FALSE" preselects the complaint
            // code and disables the field. "TRUE" with "TRUE" preselects the code but keeps the
            // field editable.
            llSymptomCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSetPartView = true;
                    tvActiveSytmCode = tvSymptomCode;
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                        // In asset mode a row needs an asset before a symptom, because the asset
                        // decides which code filters the symptoms.
                        String assetCode = assetCodes.get(((Integer) tv_Asset.getTag()));
                        if (TextUtils.isEmpty(assetCode)) {
                            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.asset_code_error), ColorUtil.getInstance().getC11());
                            return;
                        }
                        modelMaster modelMaster = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Model.eq(assetCode)).unique();
                        String paramType = "";
                        // The parent type is read from the first symptomMaster row that has one,
                        // with no delete-flag condition.
                        List<masterDataTable> masterDataTables = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"), masterDataTableDao.Properties.ParentLookupType.isNotNull()).list();
                        if (masterDataTables.size() > 0) {
                            paramType = masterDataTables.get(0).getParentLookupType();
                        }
                        // PCAT, CTYP and unknown types pass null, so the call's own value applies.
                        // BRND passes the asset model's brand, PROD the lookup code of the PROD
                        // row whose value is the model's product, and MODECALL the asset code.
                        switch (paramType) {
                            case "PCAT":
                                showSymptomDialog(null);
                                break;
                            case "BRND":
                                showSymptomDialog(modelMaster.getBrand());
                                break;
                            case "PROD":
                                masterDataTable product = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.Value.eq(modelMaster.getProduct())).unique();
                                showSymptomDialog(product.getLookupCode());
                                break;
                            case "MODECALL":
                                showSymptomDialog(assetCode);
                                break;
                            case "CTYP":
                                showSymptomDialog(null);
                                break;
                            default:
                                showSymptomDialog(null);
                                break;
                        }

                    } else
                        showSymptomDialog();
                }
            });
        }

        // Preselects the complaint code and disables the field; the same asset-aware listener is
        // still attached.
        if (AppConfig.getInstance().getComplaintCodeAsSymptom().equals("TRUE") && AppConfig.getInstance().getChangeComplaintCodeAsSymptom().equals("FALSE")) {
            tvActiveSytmCode = tvSymptomCode;
            setValueOnTvSymptom();
            isSetPartView = true;
            llSymptomCode.setEnabled(false);
            llSymptomCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                        String assetCode = assetCodes.get(((Integer) tv_Asset.getTag()));
                        if (TextUtils.isEmpty(assetCode)) {
                            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.asset_code_error), ColorUtil.getInstance().getC11());
                            return;
                        }
                        modelMaster modelMaster = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Model.eq(assetCode)).unique();
                        String paramType = "";
                        List<masterDataTable> masterDataTables = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"), masterDataTableDao.Properties.ParentLookupType.isNotNull()).list();
                        if (masterDataTables.size() > 0) {
                            paramType = masterDataTables.get(0).getParentLookupType();
                        }
                        switch (paramType) {
                            case "PCAT":
                                showSymptomDialog(null);
                                break;
                            case "BRND":
                                showSymptomDialog(modelMaster.getBrand());
                                break;
                            case "PROD":
                                masterDataTable product = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.Value.eq(modelMaster.getProduct())).unique();
                                showSymptomDialog(product.getLookupCode());
                                break;
                            case "MODECALL":
                                showSymptomDialog(assetCode);
                                break;
                            case "CTYP":
                                showSymptomDialog(null);
                                break;
                            default:
                                showSymptomDialog(null);
                                break;
                        }

                    } else
                        showSymptomDialog();
                }
            });
        }

        // Preselects the complaint code but leaves the field open for a change.
        if (AppConfig.getInstance().getComplaintCodeAsSymptom().equals("TRUE") && AppConfig.getInstance().getChangeComplaintCodeAsSymptom().equals("TRUE")) {
            tvActiveSytmCode = tvSymptomCode;
            setValueOnTvSymptom();
            isSetPartView = true;
            llSymptomCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                        String assetCode = assetCodes.get(((Integer) tv_Asset.getTag()));
                        if (TextUtils.isEmpty(assetCode)) {
                            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.asset_code_error), ColorUtil.getInstance().getC11());
                            return;
                        }
                        modelMaster modelMaster = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Model.eq(assetCode)).unique();
                        String paramType = "";
                        List<masterDataTable> masterDataTables = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"), masterDataTableDao.Properties.ParentLookupType.isNotNull()).list();
                        if (masterDataTables.size() > 0) {
                            paramType = masterDataTables.get(0).getParentLookupType();
                        }
                        switch (paramType) {
                            case "PCAT":
                                showSymptomDialog(null);
                                break;
                            case "BRND":
                                showSymptomDialog(modelMaster.getBrand());
                                break;
                            case "PROD":
                                masterDataTable product = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.Value.eq(modelMaster.getProduct())).unique();
                                showSymptomDialog(product.getLookupCode());
                                break;
                            case "MODECALL":
                                showSymptomDialog(assetCode);
                                break;
                            case "CTYP":
                                showSymptomDialog(null);
                                break;
                            default:
                                showSymptomDialog(null);
                                break;
                        }

                    } else
                        showSymptomDialog();
                }
            });
        }

        /*defectCode pop up*/
        final View llDefectCode = itemSetFaultPart.findViewById(R.id.ll_defect_code);
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && objectCallType != null && (objectCallType.getValue().equals("REIN") ||
                objectCallType.getValue().equals("INST") ||
                objectCallType.getValue().equals("DEIN"))) {
            llDefectCode.setEnabled(false);

        } else if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && objectCallType == null) {
            finishActivity(getString(R.string.select_calltype));
        }
        // Records this row as the defect target before any check, so a later selection lands on
        // this row.
        llDefectCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveDefectCode = tvDefectCode;
                isSetPartView = true;
                // A defect needs a symptom first; the row's stored symptom code is passed on to
                // filter the defects.
                if (!TextUtils.isEmpty(((TextView) itemSetFaultPart.findViewById(R.id.tv_symptom_code)).getText().toString().trim())) {
                    String symptomCode = symptomCodes.get(Integer.parseInt(tvSymptomCode.getTag().toString()));
                    showDefectDialog(symptomCode);
                } else {
                    Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.syptm_code_error), ColorUtil.getInstance().getC11());
                }
            }
        });
        /*repairCode pop up*/
        final View llRepairCode = itemSetFaultPart.findViewById(R.id.ll_repair_code);
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && objectCallType != null && (objectCallType.getValue().equals("REIN") ||
                objectCallType.getValue().equals("INST") ||
                objectCallType.getValue().equals("DEIN"))) {
            llRepairCode.setEnabled(false);

        } else if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && objectCallType == null) {
            finishActivity(getString(R.string.select_calltype));
        }

        llRepairCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSetPartView = true;
                tvActiveRepairCode = tvRepairCode;
                // A repair needs a defect first; the row's stored defect code is passed on to
                // filter the repairs.
                if (!TextUtils.isEmpty(tvDefectCode.getText().toString().trim())) {
                    String defectCod = defectiveCode.get(Integer.parseInt(tvDefectCode.getTag().toString()));
                    showRepairDialog(defectCod);
                } else {
                    Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.defect_error), ColorUtil.getInstance().getC11());
                }
            }
        });

        final View llServiceLevel = itemSetFaultPart.findViewById(R.id.ll_service_level);
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && objectCallType != null && (objectCallType.getValue().equals("REIN") ||
                objectCallType.getValue().equals("INST") ||
                objectCallType.getValue().equals("DEIN"))) {
            llServiceLevel.setEnabled(false);
        } else if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && objectCallType == null) {
            finishActivity(getString(R.string.select_calltype));
        }

        llServiceLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSetPartView = true;
                tvActiveSrvLevel = tvServiceLevel;
                String masterType = "";
                // The parent type comes from the first SLEV row that has one, with no delete-flag
                // condition. With none it stays empty, and the default branches apply.
                List<masterDataTable> masterDataTables = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV"), masterDataTableDao.Properties.ParentLookupType.isNotNull()).list();
                if (masterDataTables.size() > 0) {
                    masterType = masterDataTables.get(0).getParentLookupType();
                }
                if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                    String assetCode = assetCodes.get(((Integer) tv_Asset.getTag()));
                    if (TextUtils.isEmpty(assetCode)) {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.asset_code_error), ColorUtil.getInstance().getC11());
                        return;
                    }
                    modelMaster modelMaster = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Model.eq(assetCode)).unique();
                    if (masterDataTables.size() > 0) {
                        masterType = masterDataTables.get(0).getParentLookupType();
                    }
                    // Asset mode: BRND and PROD derive the code from the asset's model, and
                    // MODECALL uses the model code. The *CALL types need the row's own symptom,
                    // repair or defect code, and pass it on.
                    switch (masterType) {
                        case "PCAT":
                            showServiceDialog(null);
                            break;
                        case "BRND":
                            showServiceDialog(modelMaster.getBrand());
                            break;
                        case "PROD":
                            masterDataTable product = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.Value.eq(modelMaster.getProduct())).unique();
                            showServiceDialog(product.getLookupCode());
                            break;
                        case "MODECALL":
                            showServiceDialog(modelMaster.getModel());
                            // continues with the symptom code check
                        case "SYMPCALL":
                            // Reached for SYMPCALL, and for MODECALL after that case has opened
                            // its own service dialog. A row without a symptom gets the snackbar
                            // instead.
                            if (!TextUtils.isEmpty(((TextView) itemSetFaultPart.findViewById(R.id.tv_symptom_code)).getText().toString().trim())) {
                                showServiceDialog(symptomCodes.get(Integer.parseInt(tvSymptomCode.getTag().toString())));
                            } else {
                                Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.syptm_code_error), ColorUtil.getInstance().getC11());
                            }
                            break;
                        case "CTYP":
                            showServiceDialog(null);
                            break;
                        case "REPRCALL":
                            if (!TextUtils.isEmpty(((TextView) itemSetFaultPart.findViewById(R.id.tv_repair_code)).getText().toString().trim())) {
                                showServiceDialog(repairCode.get(Integer.parseInt(tvDefectCode.getTag().toString())));
                            } else {
                                Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.repair_error), ColorUtil.getInstance().getC11());
                            }
                            break;
                        case "DEFCCALL":
                            if (!TextUtils.isEmpty(((TextView) itemSetFaultPart.findViewById(R.id.tv_defect_code)).getText().toString().trim())) {
                                showServiceDialog(defectiveCode.get(Integer.parseInt(tvDefectCode.getTag().toString())));
                            } else {
                                Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.defect_error), ColorUtil.getInstance().getC11());
                            }
                            break;
                        default:
                            showServiceDialog(null);
                            break;
                    }
                } else {
                    // Outside asset mode, call-level parent types pass null, so
                    // getParentLookUpType supplies the call's own field. The *CALL types still
                    // need the row's code, and pass it on.
                    switch (masterType) {
                        case "PCAT":
                            showServiceDialog(null);
                            break;
                        case "BRND":
                            showServiceDialog(null);
                            break;
                        case "PROD":
                            showServiceDialog(null);
                            break;
                        case "CTYP":
                            showServiceDialog(null);
                            break;
                        case "CTYPE":
                            showServiceDialog(null);
                            break;
                        case "REPRCALL":
                            if (!TextUtils.isEmpty(((TextView) itemSetFaultPart.findViewById(R.id.tv_repair_code)).getText().toString().trim())) {
                                showServiceDialog(repairCode.get(Integer.parseInt(tvDefectCode.getTag().toString())));
                            } else {
                                Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.repair_error), ColorUtil.getInstance().getC11());
                            }
                            break;
                        case "DEFCCALL":
                            if (!TextUtils.isEmpty(((TextView) itemSetFaultPart.findViewById(R.id.tv_defect_code)).getText().toString().trim())) {
                                showServiceDialog(defectiveCode.get(Integer.parseInt(tvDefectCode.getTag().toString())));
                            } else {
                                Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.defect_error), ColorUtil.getInstance().getC11());
                            }
                            break;
                        case "SYMPCALL":
                            if (!TextUtils.isEmpty(((TextView) itemSetFaultPart.findViewById(R.id.tv_symptom_code)).getText().toString().trim())) {
                                showServiceDialog(symptomCodes.get(Integer.parseInt(tvSymptomCode.getTag().toString())));
                            } else {
                                Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.syptm_code_error), ColorUtil.getInstance().getC11());
                            }
                            break;
                        default:
                            showServiceDialog(null);
                            break;
                    }
                }
            }
        });

        final View llPartDescDefective = itemSetFaultPart.findViewById(R.id.ll_part_desc_defective);
        llPartDescDefective.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSetPartView = true;
                tvDPDesc = tvPartDescDefective;
                // Defective parts open in the plain list dialog; showNewPartDefect chooses the
                // dialog type by the list key.
                showNewPartDefect("partDescDef", partDescDefSelectedPosition, getString(R.string.defective_parts), partDescDefList);
            }
        });

        // The defective quantity field carries the row index, which the watcher captured as index.
        final EditText edQtyDeffective = itemSetFaultPart.findViewById(R.id.et_qty_defective);
        edQtyDeffective.setTag(index);
        edQtyDeffective.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Checks the typed defective quantity against the quantity on the first part-model
            // mapping row of the chosen part. With a mapped quantity of "2", typing 3 clears the
            // field and shows a snackbar. Empty or non-numeric text throws inside the try and is
            // ignored.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int qty = Integer.parseInt(s.toString());
                    if (!TextUtils.isEmpty(defectivePrtCodeLst.get(index))) {
                        List<partModelMapMaster> list = QuarirenApplication.getDaoSession()
                                .getPartModelMapMasterDao().queryBuilder().where(partModelMapMasterDao.Properties.PartCode.eq(defectivePrtCodeLst.get(index))).list();
                        int allowedQty = Integer.parseInt(list.get(0).getQuantity());
                        if (qty > allowedQty) {
                            edQtyDeffective.setText("");
                            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.allowed_qty_error) + " " + ++allowedQty, ColorUtil.getInstance().getC11());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        /**
         * add prt code
         */
        final View llPartDescNew = itemSetFaultPart.findViewById(R.id.ll_part_desc_new);
        // With the part-selected flag "N", the new-part picker, quantity and serial fields are
        // disabled.
        if (isPartIsSelected.equals("N")) {
            llPartDescNew.setEnabled(false);
        }
        llPartDescNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSetPartView = true;
                tvNPDesc = tvPartDescNew;
                showNewPartDefect("partDescNew", partDescNewSelectedPosition, getString(R.string.new_part), partNewList);
            }
        });

        final EditText etQtyNew = itemSetFaultPart.findViewById(R.id.et_qty_new);
        final EditText etSerialNoNew = itemSetFaultPart.findViewById(R.id.et_serial_no_new);
        if (isPartIsSelected.equals("N")) {
            etQtyNew.setEnabled(false);
            etSerialNoNew.setEnabled(false);
        }

        etQtyNew.setTag(index);
        etQtyNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Applies the same mapped-quantity limit to the new part chosen on this row, clearing
            // the field when exceeded.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int qty = Integer.parseInt(s.toString());
                    if (!TextUtils.isEmpty(partCodeList.get(index))) {
                        List<partModelMapMaster> list = QuarirenApplication.getDaoSession()
                                .getPartModelMapMasterDao().queryBuilder()
                                .where(partModelMapMasterDao.Properties.PartCode.eq(partCodeList.get(index))).list();
                        int allowedQty = Integer.parseInt(list.get(0).getQuantity());
                        if (qty > allowedQty) {
                            etQtyNew.setText("");
                            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.allowed_qty_error) + " " + ++allowedQty, ColorUtil.getInstance().getC11());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        itemSetFaultPart.findViewById(R.id.ll_prt_defct_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvPrtDefctCode = tvPartDefect;
                // A part defect code needs a new part on the row. The part code is read through
                // the defective part field's tag, which carries the same index.
                if (!TextUtils.isEmpty(((TextView) itemSetFaultPart.findViewById(R.id.tv_part_desc_new)).getText().toString().trim())) {
                    String prtCodes = partCodeList.get(Integer.parseInt(tvPartDescDefective.getTag().toString()));
                    showPartDefectDiaolg(prtCodes);
                } else {
                    Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.new_part_name_error), ColorUtil.getInstance().getC11());
                }
            }
        });


        final View imAttachBtnDefective = itemSetFaultPart.findViewById(R.id.img_attach_btn_defective);
        Picasso.with(this).load(appIconTable.getIc123()).placeholder(R.drawable.user_icon).into((ImageView) imAttachBtnDefective);
        // Both attach buttons carry the row index and the list key; openImageDialog copies these
        // into sdrIndex and newPartOrSdr.
        imAttachBtnDefective.setTag(R.id.sdr_index, index);
        imAttachBtnDefective.setTag(R.id.new_part_or_sdr, "sdrList");
        imAttachBtnDefective.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openImageDialog(v);
            }
        });

        // The new-part attach button also supplies the row index when inflateDocuments loads saved
        // attachments.
        final View imNewPartAttachBtnDefective = itemSetFaultPart.findViewById(R.id.img_new_part_list);
        imNewPartAttachBtnDefective.setTag(R.id.sdr_index, index);
        imNewPartAttachBtnDefective.setTag(R.id.new_part_or_sdr, "newPartList");
        imNewPartAttachBtnDefective.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openImageDialog(v);
            }
        });

        // Removal first drops the row and its list entries, then renumbers the remaining rows'
        // buttons so attachment indices match the shortened adapter lists.
        imMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeViews(v);
                updateTag();
            }
        });

        // Rows start as editable; setTextOnViews switches locked saved rows to YES.
        itemSetFaultPart.findViewById(R.id.ll_symptom_code).setTag(R.id.isAlreadyInDb, "NO");
        formSetFaultAndParts.addView(itemSetFaultPart);

        // A lone row cannot be removed, so its minus button is hidden.
        if (formSetFaultAndParts.getChildCount() == 1) {
            imMinus.setVisibility(View.GONE);
        } else {
            imMinus.setVisibility(View.VISIBLE);
        }

        ((TextView) itemSetFaultPart.findViewById(R.id.tv_s)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) itemSetFaultPart.findViewById(R.id.tv_d)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) itemSetFaultPart.findViewById(R.id.tv_r)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) itemSetFaultPart.findViewById(R.id.tv_sl)).setTextColor(ColorUtil.getInstance().getC4());

        ((TextView) itemSetFaultPart.findViewById(R.id.prt_def_heading)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) itemSetFaultPart.findViewById(R.id.srl_def_heading)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) itemSetFaultPart.findViewById(R.id.qty_heading)).setTextColor(ColorUtil.getInstance().getC4());

    }

	//region new sdr form

	private boolean validatePartEntry(SDRPartModel sdrPartModel) {
		// Requires non-empty new-part text. On failure it clears submitClicked and shows the part
		// error, so submit can be tried again.
		String tvNPDesc = sdrPartModel.getTvNPDesc().toString().trim();
		boolean isError = false;
		if (TextUtils.isEmpty(tvNPDesc)) {
			isError = true;
		}
		if (isError) {
			submitClicked = false;
			Utility.getInstance().showSnackBar(this, parentView, getString(R.string.part_error), ColorUtil.getInstance().getC11());
			return false;
		}
		return true;
	}


	/**
	 * Lists the defect codes mapped to the given part code, with Select first, in a plain list
	 * dialog. When none are mapped, the no-data snackbar appears.
	 */
	private void showPartDefectDiaolg(String partCode){
		new AsyncTask<String, Void, List<partDefectMapMaster>>(){

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				startSppiner();
			}

			@Override
			protected List<partDefectMapMaster> doInBackground(String... strings) {
				String searchPartCode = strings[0];
				List<partDefectMapMaster> partDefectMapMasters = QuarirenApplication.getDaoSession().getPartDefectMapMasterDao().queryBuilder().where(partDefectMapMasterDao.Properties.PartCode.eq(searchPartCode)).list();
				return partDefectMapMasters;
			}

			@Override
			protected void onPostExecute(List<partDefectMapMaster> defectMapMasters) {
				stopSppiner();
				if(defectMapMasters!=null && defectMapMasters.size()>0){
					partDefectCodeList.clear();
					PopUpValues popUpValues1 = new PopUpValues();
					popUpValues1.setValue(ParserString.SELECT_VALUE);
					popUpValues1.setName("Select");
					partDefectCodeList.add(popUpValues1);
					for (partDefectMapMaster defectMapMaster: defectMapMasters){
						PopUpValues popUpValues = new PopUpValues();
						popUpValues.setValue(defectMapMaster.getDefectCode());
						popUpValues.setName(" ("+defectMapMaster.getDefectCode()+")-"+defectMapMaster.getDefectDesc());
						partDefectCodeList.add(popUpValues);
					}
					new CustomPopupListDialog(activity, "partDefectCodeList", partDefectCodePos, partDefectCodeList, FaultAndPartsActivity.this, false, getString(R.string.part_defct_code)).show();
				}else{
					Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
				}
			}
		}.execute(partCode);
	}


	/**
	 * Renumbers the minus buttons, recycler tags and both attach buttons of every row to the row's
	 * current position. After removing row 1 of three, the old row 2 becomes 1, matching the
	 * adapters and image lists that removeViews shifted down.
	 */
	private void updateTag() {
		int childCount = formSetFaultAndParts.getChildCount();
		for (int i=0; i<childCount; i++){
			View child = formSetFaultAndParts.getChildAt(i);
			child.findViewById(R.id.im_minus).setTag(i);
			child.findViewById(R.id.image_list).setTag("attList_"+i);
			child.findViewById(R.id.image_new_part_list).setTag("newPartList_"+i);
			View attachButton = child.findViewById(R.id.img_attach_btn_defective);
			attachButton.setTag(R.id.sdr_index, i);
			attachButton.setTag(R.id.new_part_or_sdr, "sdrList");
			View newPartButton = child.findViewById(R.id.img_new_part_list);
			newPartButton.setTag(R.id.sdr_index, i);
			newPartButton.setTag(R.id.new_part_or_sdr, "newPartList");
		}
	}


	/**
	 * Removes the row that holds minus button v. A saved row's database id is queued for deletion
	 * at submit. The position from v's tag then removes that row's adapters, image list and code
	 * map entries, so later list entries shift down by one.
	 */
	private void removeViews(View v) {
		View parentView = (View) v.getParent();
		if(parentView.getTag()!=null)
			removedSDRRowIds.add((Long) parentView.getTag());
		if (parentView != null) {
			formSetFaultAndParts.removeView(parentView);
		}

		// This tag is current because updateTag renumbers the minus buttons after every removal.
		int position = (int) v.getTag();

		sdrAdapterList.remove(position);
		newPartAdapterList.remove(position);
		imageList.remove(position);
		symptomUniqueHashMap.remove(position);
		defectUniqueHashMap.remove(position);
		repairUniqueHashMap.remove(position);
	}





	//endregion

	private void showNewPartDefect(String fromDialog, int dialogPosition, String title, ArrayList<PopUpValues> valuesArrayList){
		// Opens a picker on the given list under the dialog key fromDialog. The defective-part key
		// uses a plain list dialog; every other key uses a searchable one sized to full height. An
		// empty list means no part matched the model, so the model error is shown instead.
		if (valuesArrayList.size()>0) {
			if("partDescDef".equalsIgnoreCase(fromDialog)){
				new CustomPopupListDialog(activity, fromDialog, dialogPosition, valuesArrayList, this, false, title).show();
			}else {
				CustomPopupSearchListDialog customPopupListDialog = new CustomPopupSearchListDialog(activity, fromDialog, dialogPosition, valuesArrayList, this, false, title);
				customPopupListDialog.show();
				WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
				layoutParams.copyFrom(customPopupListDialog.getWindow().getAttributes());
				layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;  // Set the width
				layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;  // Set the height
				customPopupListDialog.getWindow().setAttributes(layoutParams);
			}
		}else skuSelectionError();
	}


	/**
	 * Builds the message for an empty part list. A missing model replaces the generic text, and a
	 * required but missing second model replaces both; with both missing, the second-model message
	 * is shown.
	 */
	private void skuSelectionError() {
		String message = getString(R.string.dialog_error_mssg);
		if (TextUtils.isEmpty(modelCode))
			message = String.format(getString(R.string.sku_error), AppConfig.getInstance().getModel(), AppConfig.getInstance().getProduct(), getString(R.string.tab));
		if(AppConfig.getInstance().getIsModel2Mandatory().equalsIgnoreCase("TRUE") && TextUtils.isEmpty(modelCode2))
			message = String.format(getString(R.string.sku_error), AppConfig.getInstance().getModel()+" 2", AppConfig.getInstance().getProduct(), getString(R.string.tab));
		Utility.getInstance().showSnackBar(this, parentView, message, ColorUtil.getInstance().getC11());
	}



	/**
	 * Fills partNewList from inventory with Select, then one " (code)-description" entry per row
	 * the query returns. Nothing is added when the query is not built.
	 */
	private void createNewPartList() {
		QueryBuilder<inventryTable> qb = getInventryTableQueryBuilder();
		if(qb==null)
			return;
		List<inventryTable> modelMapMasterList = qb.list();
		if (modelMapMasterList.size()>0) {
			PopUpValues popUpValues = new PopUpValues();
			popUpValues.setValue(ParserString.SELECT_VALUE);
			popUpValues.setName("Select");
			partNewList.add(popUpValues);
			for (inventryTable db: modelMapMasterList){
				PopUpValues popUpValues1 = new PopUpValues();
				popUpValues1.setValue(db.getPartCode());
				popUpValues1.setName(" ("+db.getPartCode()+")-"+db.getDescription());
				partNewList.add(popUpValues1);
			}
		}
	}


	/**
	 * Builds the new-part inventory query: REG inventory whose quantity text is not "0", ordered
	 * by description, joined to the part-model map for the call's model or for either of two
	 * models. Returns null when a required second model is missing.
	 */
	private QueryBuilder<inventryTable> getInventryTableQueryBuilder() {
		if(AppConfig.getInstance().getIsModel2Mandatory().equalsIgnoreCase("TRUE") && TextUtils.isEmpty(modelCode2)){
			return null;
		}
		QueryBuilder<inventryTable> qb = QuarirenApplication.getDaoSession().getInventryTableDao().queryBuilder().where(inventryTableDao.Properties.InventoryType.eq("REG"), inventryTableDao.Properties.PartQty.notEq("0")).orderAsc(inventryTableDao.Properties.Description);
		Join<inventryTable, partModelMapMaster> parentJoin = qb.join(inventryTableDao.Properties.PartCode, partModelMapMaster.class, partModelMapMasterDao.Properties.PartCode);
		if(!TextUtils.isEmpty(modelCode) && TextUtils.isEmpty(modelCode2)){
			parentJoin.where(partModelMapMasterDao.Properties.Model.eq(modelCode),partModelMapMasterDao.Properties.DeleteFlag.eq("F"));
		}

		if(!TextUtils.isEmpty(modelCode2)){
			parentJoin.whereOr(partModelMapMasterDao.Properties.Model.eq(modelCode),partModelMapMasterDao.Properties.Model.eq(modelCode2)).where(partModelMapMasterDao.Properties.DeleteFlag.eq("F"));
		}
		return qb;
	}


	//region server service codes
	private void showServiceDialog(String defectCode){
		// Service level picker. defectCode is the code the row supplies; with isfromDefect true it
		// overrides the call's field for BRND, PCAT, PROD and MODECALL. The parent type comes from
		// the first undeleted SLEV row that has one. Without such a row the parent code stays
		// empty, and every level is listed.
		String condition = isModelConditionValid();
		if(condition!=null){
			Utility.getInstance().showSnackBar(this, parentView, condition, ColorUtil.getInstance().getC11());
			return;
		}
		new AsyncTask<String, Void, List<masterDataTable>>(){

			@Override
			protected void onPreExecute() {
				startSppiner();
			}

			@Override
			protected List<masterDataTable> doInBackground(String... strings) {
				String parentCode = "";
				List<masterDataTable> parentlookupTypeList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV"), masterDataTableDao.Properties.ParentLookupType.isNotNull(),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
				if(parentlookupTypeList.size()>0){
					String parentLookUpTypeCode = parentlookupTypeList.get(0).getParentLookupType();
					String defectCode = strings[0];
					parentCode = getParentLookUpType(parentLookUpTypeCode, defectCode,true);
				}
				// without a parent code all service levels are listed, otherwise only matching or unparented ones
				if(TextUtils.isEmpty(parentCode)){
					List<masterDataTable> masterDataTableList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV") , masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
					return masterDataTableList;
				}else{
					List<masterDataTable> masterDataTableList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV") , masterDataTableDao.Properties.DeleteFlag.eq("F")).whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentCode), masterDataTableDao.Properties.ParentLookupType.isNull()).orderAsc(masterDataTableDao.Properties.Description).list();
					return masterDataTableList;
				}
			}

			@Override
			protected void onPostExecute(List<masterDataTable> masterDataTableList) {
				stopSppiner();
				if(masterDataTableList!=null && masterDataTableList.size()>0){
					//clear and add select value
					serviceLevelList.clear();
					PopUpValues popUpValues1 = new PopUpValues();
					popUpValues1.setValue(ParserString.SELECT_VALUE);
					popUpValues1.setName("Select");
					serviceLevelList.add(popUpValues1);
					for (masterDataTable db : masterDataTableList) {
						PopUpValues popUpValues = new PopUpValues();
						popUpValues.setValue(db.getLookupCode());
						popUpValues.setName(db.getDescription());
						serviceLevelList.add(popUpValues);
					}
					// Service levels use a plain list dialog, labelled with the description alone.
					new CustomPopupListDialog(activity, "serviceLevelList", serviceLevelSelectedPosition, serviceLevelList, FaultAndPartsActivity.this, false, getString(R.string.service_name)).show();
				}else{
					Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
				}
			}
		}.execute(defectCode);
	}


	/**
	 * Appends Select plus every undeleted service level, without clearing serviceLevelList first.
	 */
	private void createServiceCodeList() {
		List<masterDataTable> masterDataTableList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV") , masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
		if(masterDataTableList.size()>0) {
			PopUpValues popUpValues1 = new PopUpValues();
			popUpValues1.setValue(ParserString.SELECT_VALUE);
			popUpValues1.setName("Select");
			serviceLevelList.add(popUpValues1);
			for (masterDataTable db : masterDataTableList) {
				PopUpValues popUpValues = new PopUpValues();
				popUpValues.setValue(db.getLookupCode());
				popUpValues.setName(db.getDescription());
				serviceLevelList.add(popUpValues);
			}
		}
	}

	//endregion

	//region repair
	private void showRepairDialog(String defectCode){
		// Repair picker for a defect code. The parent type of the first undeleted repairMaster row
		// that has one decides the parent filter. The optional brand and call type conditions are
		// gathered into an array, so one where() call takes them all.
		String condition = isModelConditionValid();
		isRepairMasterToBeDownloaded = false;
		if(condition!=null){
			Utility.getInstance().showSnackBar(this, parentView, condition, ColorUtil.getInstance().getC11());
			return;
		}
		new AsyncTask<String, Void, List<repairMasterDataTable>>(){

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				startSppiner();
			}

			@Override
			protected List<repairMasterDataTable> doInBackground(String... strings) {
				String parentCode = "";
				String defectCode = strings[0];
				repairMasterDataTableDao repairMasterDataTableDao = QuarirenApplication.getDaoSession().getRepairMasterDataTableDao();
				repairMasterDataTable repairMasterDataTable= null;
				try{
					// get(0) throws when no such row exists. The catch leaves the row null, the
					// task returns null, and the no-data snackbar is shown.
					repairMasterDataTable= repairMasterDataTableDao.queryBuilder().where(fenraDor.repairMasterDataTableDao.Properties.MasterType.eq("repairMaster"), fenraDor.repairMasterDataTableDao.Properties.ParentLookupType.isNotNull(),fenraDor.repairMasterDataTableDao.Properties.DeleteFlag.eq("F")).list().get(0);
				}catch (Exception e){
					e.printStackTrace();
				}

				if(repairMasterDataTable==null){
					repairMasterDataTableDao.queryBuilder().count();
					return null;
				}else{
					String parentLookUpTypeCode = repairMasterDataTable.getParentLookupType();
					// With isfromDefect false, brand, category, product and model parents use the
					// call's own fields, while DEFCCALL yields the passed defect code.
					parentCode = getParentLookUpType(parentLookUpTypeCode, defectCode,false);
					ArrayList<WhereCondition> whereConditions = new ArrayList<>();
					whereConditions.add(fenraDor.repairMasterDataTableDao.Properties.DeleteFlag.eq("F"));
					// As for symptoms and defects, the brand is only matched when the brand-filter
					// flag is not "TRUE".
					if(!AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE"))
						whereConditions.add(fenraDor.repairMasterDataTableDao.Properties.Brand.eq(brandCode));
					// The call type is matched only when the call has one and the call-type filter
					// flag is "TRUE".
					if(!TextUtils.isEmpty(callType) && AppConfig.getInstance().getCallTypeFilterForRepair().equals("TRUE"))
						whereConditions.add(fenraDor.repairMasterDataTableDao.Properties.CallType.eq(callType));
					//list creation with all where Condition
					WhereCondition[] whereArray = new WhereCondition[whereConditions.size()];
					WhereCondition[] whereConditionList = whereConditions.toArray(whereArray);

					if(TextUtils.isEmpty(parentCode)){
						List<repairMasterDataTable> masterDataTableList = repairMasterDataTableDao.queryBuilder().where(fenraDor.repairMasterDataTableDao.Properties.MasterType.eq("repairMaster") , whereConditionList).orderAsc(fenraDor.repairMasterDataTableDao.Properties.Description).list();
						return masterDataTableList;
					}else{
						List<repairMasterDataTable> masterDataTableList = repairMasterDataTableDao.queryBuilder().where(fenraDor.repairMasterDataTableDao.Properties.MasterType.eq("repairMaster") , whereConditionList).whereOr(fenraDor.repairMasterDataTableDao.Properties.ParentLookupCode.eq(parentCode), fenraDor.repairMasterDataTableDao.Properties.ParentLookupType.isNull()).orderAsc(fenraDor.repairMasterDataTableDao.Properties.Description).list();
						return masterDataTableList;
					}
				}


			}

			@Override
			protected void onPostExecute(List<repairMasterDataTable> masterDataTableList) {
				stopSppiner();
				if(masterDataTableList!=null && masterDataTableList.size()>0){
					repairCodeList.clear();
					PopUpValues popUpValues1 = new PopUpValues();
					popUpValues1.setValue(ParserString.SELECT_VALUE);
					popUpValues1.setName("Select");
					repairCodeList.add(popUpValues1);
					for (repairMasterDataTable db: masterDataTableList){
						PopUpValues popUpValues = new PopUpValues();
						popUpValues.setValue(db.getLookupCode());
						popUpValues.setName(" ("+db.getValue()+")-"+db.getDescription());
						repairCodeList.add(popUpValues);
					}
					CustomPopupSearchListDialog customPopupListDialog = new CustomPopupSearchListDialog(activity, "repairCodeList", repairSelectedPosition, repairCodeList, FaultAndPartsActivity.this, false, getString(R.string.repair));
					customPopupListDialog.show();
					WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
					layoutParams.copyFrom(customPopupListDialog.getWindow().getAttributes());
					layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;  // Set the width
					layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;  // Set the height
					customPopupListDialog.getWindow().setAttributes(layoutParams);
				}else {
					if(isRepairMasterToBeDownloaded)
						Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.repair_master_downloading), ColorUtil.getInstance().getC11());
					else
						Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
				}
			}
		}.execute(defectCode);
	}

	//endregion


    private void showDefectDialog(final String defectCodeValue) {
        // Defect picker for a symptom code. The query choice mirrors the symptom pickers, with the
        // parent type taken from the first undeleted defectMaster row that has one. At least one
        // such row must exist, because get(0) is read from that list.
        String errorMessage = isModelConditionValid();
        if (errorMessage != null) {
            Utility.getInstance().showSnackBar(this, parentView, errorMessage, ColorUtil.getInstance().getC11());
            return;
        }


        new AsyncTask<String, Void, List<masterDataTable>>() {

            @Override
            protected void onPreExecute() {
                startSppiner();
            }

            @Override
            protected List<masterDataTable> doInBackground(String... strings) {
                String code = strings[0];

                masterDataTable dataSymptomTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                        .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.ParentLookupType.isNotNull(),
                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                        .list().get(0);

                String parentType = dataSymptomTable.getParentLookupType();

                // With isfromDefect false, SYMPCALL returns the symptom code passed in, while
                // call-level types return the call's own fields.
                String headerParentCode = getParentLookUpType(parentType, code, false);

                masterDataTableDao dao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
                List<masterDataTable> data;
                if (TextUtils.isEmpty(brandCode)) {
                    data = dao.queryBuilder()
                            .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F"))
                            .orderAsc(masterDataTableDao.Properties.Description)
                            .list();
                } else {
                    if (TextUtils.isEmpty(headerParentCode)) {
                        if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                            data = dao.queryBuilder()
                                    .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                                            masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                    .orderAsc(masterDataTableDao.Properties.Description)
                                    .list();

                        } else {
                            data = dao.queryBuilder()
                                    .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.Brand.eq(brandCode),
                                            masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                    .orderAsc(masterDataTableDao.Properties.Description)
                                    .list();
                        }
                    } else {
                        if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                            data = dao.queryBuilder()
                                    .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                                            masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                    .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(headerParentCode),
                                            masterDataTableDao.Properties.ParentLookupType.isNull())
                                    .orderAsc(masterDataTableDao.Properties.Description)
                                    .list();
                        } else {
                            data = dao.queryBuilder()
                                    .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                                            masterDataTableDao.Properties.Brand.eq(brandCode),
                                            masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                    .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(headerParentCode),
                                            masterDataTableDao.Properties.ParentLookupType.isNull())
                                    .orderAsc(masterDataTableDao.Properties.Description)
                                    .list();
                        }

                    }
                }
                return data;
            }

            @Override
            protected void onPostExecute(List<masterDataTable> data) {
                stopSppiner();
                if (data != null && data.size() > 0) {
                    defectCodeList.clear();
                    PopUpValues lookUpValues = new PopUpValues();
                    lookUpValues.setValue(ParserString.SELECT_VALUE);
                    lookUpValues.setName("Select");
                    defectCodeList.add(lookUpValues);
                    for (masterDataTable object : data) {
                        PopUpValues lookUpValues1 = new PopUpValues();
                        lookUpValues1.setValue(object.getLookupCode());
                        String name = " (" + object.getValue() + ")-" + object.getDescription();
                        lookUpValues1.setName(name);
                        defectCodeList.add(lookUpValues1);
                    }

                    CustomPopupSearchListDialog customPopupSearchListDialog = new CustomPopupSearchListDialog(activity, "defectCodeList", defectSelectedPosition, defectCodeList, FaultAndPartsActivity.this, false, getString(R.string.defect_part));
                    customPopupSearchListDialog.show();
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = customPopupSearchListDialog.getWindow();
                    lp.copyFrom(window.getAttributes());
                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(lp);


                } else {
                    Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
            }
        }.execute(defectCodeValue);

    }


    /**
     * Builds defect entries. With no brand, every defect is listed; with a brand but no product,
     * that brand's defects; with a product, those whose parent code is the product or that have no
     * parent type. fillDefectList then appends them.
     */
    private void createDefectCodeList() {

        masterDataTableDao dao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
        List<masterDataTable> data;
        if (TextUtils.isEmpty(brandCode)) {
            data = dao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                            masterDataTableDao.Properties.DeleteFlag.eq("F"))
                    .orderAsc(masterDataTableDao.Properties.Description)
                    .list();
        } else {
            if (TextUtils.isEmpty(productCode)) {
                data = dao.queryBuilder()
                        .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                                masterDataTableDao.Properties.Brand.eq(brandCode),
                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                        .orderAsc(masterDataTableDao.Properties.Description)
                        .list();
            } else {
                data = dao.queryBuilder()
                        .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                                masterDataTableDao.Properties.Brand.eq(brandCode),
                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                        .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(productCode),
                                masterDataTableDao.Properties.ParentLookupType.isNull())
                        .orderAsc(masterDataTableDao.Properties.Description)
                        .list();

            }

        }

        fillDefectList(data);

    }


    /**
     * Appends Select and one " (value)-description" entry per row, without clearing
     * defectCodeList.
     */
    private void fillDefectList(List<masterDataTable> data) {
        if (data.size() > 0) {
            PopUpValues lookUpValues = new PopUpValues();
            lookUpValues.setValue(ParserString.SELECT_VALUE);
            lookUpValues.setName("Select");
            defectCodeList.add(lookUpValues);
            for (masterDataTable object : data) {
                PopUpValues lookUpValues1 = new PopUpValues();
                lookUpValues1.setValue(object.getLookupCode());
                String name = " (" + object.getValue() + ")-" + object.getDescription();
                lookUpValues1.setName(name);
                defectCodeList.add(lookUpValues1);
            }
        }
    }


    /**
     * Inflates one fresh/defective row and tags its part field and minus button with the child
     * count before adding. The part picker reuses partNewList under the "freshDefective" key,
     * which onItemSelect checks for duplicates.
     */
    private void addFreshDefectForm() {

        View convertView = LayoutInflater.from(activity).inflate(R.layout.fault_and_parts_fresh_defective_with_serial_form_set_item, null);
        final TextView fdPart = (TextView) convertView.findViewById(R.id.tv_part_desc_fresh_def);
        fdPart.setTextColor(ColorUtil.getInstance().getC7());
        final TextView fdMaker = (TextView) convertView.findViewById(R.id.tv_maker);
        fdMaker.setTextColor(ColorUtil.getInstance().getC7());

        ImageView ivMinus = (ImageView) convertView.findViewById(R.id.im_minus);
        // The first fresh/defective row gets index 0, matching the key it uses in
        // freshDefectivePCUniqueHashMap.
        final int childCount = formSetFreshDefect.getChildCount();
        fdPart.setTag(childCount);
        ivMinus.setTag(childCount);

        Picasso.with(this).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(ivMinus);
        Picasso.with(this).load(appIconTable.getIc32()).placeholder(R.drawable.user_icon).into((ImageView) convertView.findViewById(R.id.im_bda1));
        Picasso.with(this).load(appIconTable.getIc32()).placeholder(R.drawable.user_icon).into((ImageView) convertView.findViewById(R.id.im_bda2));

        convertView.findViewById(R.id.ll_part_desc_fresh_def).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFDDesc = fdPart;
                showNewPartDefect("freshDefective", freshDefPos, getString(R.string.fresh_defective), partNewList);
            }
        });

        // The maker picker writes into the row recorded in tvFDMaker when the choice comes back.
        convertView.findViewById(R.id.ll_maker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFDMaker = fdMaker;
                showMakerDialog();                      // show maker build in dialog
            }
        });

        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeDefectiveViews(v);
            }
        });

        /**
         * Set Tag to define that the row is already in the database or not
         */
        convertView.findViewById(R.id.ll_part_desc_fresh_def).setTag(R.id.isAlreadyInDb, "NO");

        formSetFreshDefect.addView(convertView);

        // Only the first row shows the section heading. INVISIBLE keeps the heading's space, so
        // later rows stay aligned with the first.
        if (formSetFreshDefect.getChildCount() == 1) {
            ivMinus.setVisibility(View.GONE);
            convertView.findViewById(R.id.fresh_def_heading).setVisibility(View.VISIBLE);
        } else {
            ivMinus.setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.fresh_def_heading).setVisibility(View.INVISIBLE);
        }

        ((TextView) convertView.findViewById(R.id.fresh_def_heading)).setTextColor(ColorUtil.getInstance().getC3());
        ((TextView) convertView.findViewById(R.id.tv_pcn)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) convertView.findViewById(R.id.tv_m)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) convertView.findViewById(R.id.tv_q)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) convertView.findViewById(R.id.tv_sn)).setTextColor(ColorUtil.getInstance().getC4());
    }


    /**
     * This function remove the view of fresh defect in which remove button is clicked
     */
    private void removeDefectiveViews(View view) {

        // Removes the row that holds the minus button. A saved row's id is queued for deletion at
        // submit, and the row's part code leaves the duplicate-check map.
        ViewGroup llBDAContainerParent = (ViewGroup) view.getParent();
        // removedFreshDefRowIds add for delete row from database which already submitted
        if (llBDAContainerParent.getTag() != null) {
            removedFreshDefRowIds.add((Long) llBDAContainerParent.getTag());
        }

        // remove view from parent comprising these views
        if (llBDAContainerParent != null)
            formSetFreshDefect.removeView(llBDAContainerParent);

        //remove view from hashmap from which duplicate serial number check can be performed
        int pos = (int) view.getTag();
        freshDefectivePCUniqueHashMap.remove(pos);
    }


    /**
     * Shows the maker list, or the no-data snackbar when no maker rows exist.
     */
    private void showMakerDialog() {
        if (makerCodeList.size() > 0) {
            CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(activity, "makerCodeList", markerPos, makerCodeList, this, false, getString(R.string.maker));
            customPopupListDialog.show();
        } else {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }


    /**
     * Fills makerCodeList with Select and every undeleted MAKER row: the value is the lookup code
     * and the label is the description. Submit matches a shown maker name back to its code through
     * this list.
     */
    private void createMakerList() {

        List<masterDataTable> master = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("MAKER"), masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
        if (master.size() > 0) {
            PopUpValues lookUpValues = new PopUpValues();
            lookUpValues.setValue(ParserString.SELECT_VALUE);
            lookUpValues.setName("Select");
            makerCodeList.add(lookUpValues);
            for (masterDataTable object : master) {
                PopUpValues lookUpValues1 = new PopUpValues();
                lookUpValues1.setValue(object.getLookupCode());
                lookUpValues1.setName(object.getDescription());
                makerCodeList.add(lookUpValues1);
            }
        }
    }


    /**
     * Fills partnerCodeList with Select and every partner, ordered by dealer name; the value is
     * the dealer id.
     */
    private void createPartnerList() {
        List<partnerMaster> master = QuarirenApplication.getDaoSession().getPartnerMasterDao().queryBuilder()
                .orderAsc(partnerMasterDao.Properties.DealerName).list();
        if (master.size() > 0) {
            PopUpValues lookUpValues = new PopUpValues();
            lookUpValues.setValue(ParserString.SELECT_VALUE);
            lookUpValues.setName("Select");
            partnerCodeList.add(lookUpValues);
            for (partnerMaster object : master) {
                PopUpValues lookUpValues1 = new PopUpValues();
                lookUpValues1.setValue(object.getDealerId());
                lookUpValues1.setName(object.getDealerName());
                partnerCodeList.add(lookUpValues1);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Attachment results for request codes 1111 and 2222 start a DocumentAsyncTask with the
        // intent data, the document type picked earlier and the call id. The first code passes
        // true as the task's first argument, the second passes false. The processed document goes
        // to the row and list chosen in openImageDialog.
        if (requestCode == 1111 && resultCode == RESULT_OK) {

            new DocumentAsyncTask(true, imageName, imageId, "CALL", getApplicationContext(), getIntent().getExtras().getString("callId")) {
                @Override
                protected void onPreExecute() {
                    startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue docValue) {
                    stopSppiner();
                    if (docValue != null) {
                        ArrayList<SubmitCallData.DocValue> list = null;
                        ImageListAdapter adapter = null;
                        // Both kinds land in the same per-row imageList entry; the list key set on
                        // the DocValue tells updateDocumentTable which id column to fill.
                        if ("sdrList".equalsIgnoreCase(newPartOrSdr)) {
                            adapter = sdrAdapterList.get(sdrIndex);
                            list = imageList.get(sdrIndex);
                            docValue.setNewPartORSDRList("sdrList");
                        } else {
                            adapter = newPartAdapterList.get(sdrIndex);
                            list = imageList.get(sdrIndex);
                            docValue.setNewPartORSDRList("newPartList");
                        }
                        list.add(docValue);
                        adapter.addObject(docValue);
                    } else {
                        // A null document means processing failed; the message includes the upload
                        // size limit.
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(data);
        } else if (requestCode == 2222 && resultCode == RESULT_OK) {

            // Takes a persistable read grant on the returned URI so it can still be read later.
            // The mask keeps only the read flag from the result's flags. A failure is logged, and
            // the document is processed anyway.
            try {
                if (data.getData() != null) {
                    int takeFlags = data.getFlags();
                    takeFlags &= Intent.FLAG_GRANT_READ_URI_PERMISSION;
                    getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
                }
            } catch (Exception e) {
                Logger.getInstance().LogE("onactivityresult", Log.getStackTraceString(e), new SharedPreference(this).getDbOfCurrentCompany());
                GlobalMethods.logNonFatalError(e);
            }

            new DocumentAsyncTask(false, imageName, imageId, "CALL", getApplicationContext(), getIntent().getExtras().getString("callId")) {
                @Override
                protected void onPreExecute() {
                    startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue docValue) {
                    stopSppiner();
                    if (docValue != null) {
                        ArrayList<SubmitCallData.DocValue> DocValueList = null;
                        ImageListAdapter adapter = null;
                        if ("sdrList".equalsIgnoreCase(newPartOrSdr)) {
                            adapter = sdrAdapterList.get(sdrIndex);
                            DocValueList = imageList.get(sdrIndex);
                            docValue.setNewPartORSDRList("sdrList");
                        } else {
                            adapter = newPartAdapterList.get(sdrIndex);
                            DocValueList = imageList.get(sdrIndex);
                            docValue.setNewPartORSDRList("newPartList");
                        }
                        DocValueList.add(docValue);
                        adapter.addObject(docValue);
                    } else {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(data);
        }

        // The base class also receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        // Closes on the toolbar menu, adds a row for either add button, and starts submit.
        switch (v.getId()) {
            case R.id.iv_menu:
                finish();
                break;
            case R.id.add_form_fresh_defect:
                addFreshDefectForm();
                break;
            case R.id.add_form_fault_part:
                addFormFaultPart(true);
                break;
            case R.id.tv_submit:
                // submitClicked blocks a second submit while one is running; every failure path in
                // submit clears it again.
                if (submitClicked == false) {
                    submitClicked = true;
                    submitDataInDb();
                } else {
                    return;
                }
                break;
            case R.id.img_attach_btn_defective:
                openImageDialog(v);
                break;
            default:
                break;
        }
    }



    private void submitDataInDb() {
        // Validates and saves in phases. First, every editable fault row is checked for required
        // codes, part entry and duplicates. Then each row becomes a FaultPartTable whose part
        // fields are checked, and then fresh/defective rows are built and checked. Any failure
        // stops the spinner, clears submitClicked and returns before anything is written.
        startSppiner();
        Utility.getInstance().hideKeyBoard(FaultAndPartsActivity.this);
        // Requires the callId extra; every new row is written under it.
        String callId = getIntent().getExtras().getString("callId");
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        ArrayList<FaultPartTable> faultPartArray = new ArrayList<>();
        ArrayList<Integer> faultPartRows = new ArrayList<>();

        // check for available qty in inventory table
        QueryBuilder<inventryTable> queryChkQty = daoSession.getInventryTableDao().queryBuilder()
                .where(inventryTableDao.Properties.InventoryType.eq("?"), inventryTableDao.Properties.PartCode.eq("?"));
        Query<inventryTable> queryChkQtyFinal = queryChkQty.build();

        for (int i = 0; i < formSetFaultAndParts.getChildCount(); i++) {

            // Rows tagged YES are locked saved rows; they are neither checked nor saved again.
            if (!formSetFaultAndParts.getChildAt(i).findViewById(R.id.ll_symptom_code).getTag(R.id.isAlreadyInDb).equals("YES")) {


                TextView tv_symptom_code = formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_symptom_code);
                TextView tv_Asset = formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_Asset);
                TextView tv_defect_code = formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_defect_code);
                TextView tv_repair_code = formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_repair_code);
                TextView tv_service_level = formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_service_level);
                TextView tv_part_desc_new = formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_part_desc_new);

                // Holds the shown texts only, which isSDRValidate, validatePartEntry and the
                // duplicate check compare.
                SDRPartModel faultAndPartFormModel = new SDRPartModel();

                if (AppConfig.getInstance().getAssetEnable().equals("TRUE"))
                    faultAndPartFormModel.setTvAssetCode(tv_Asset.getText().toString());

                faultAndPartFormModel.setTvSymptomCode(tv_symptom_code.getText().toString());

                faultAndPartFormModel.setTvSymptomCode(tv_symptom_code.getText().toString());
                faultAndPartFormModel.setTvDefectCode(tv_defect_code.getText().toString());
                faultAndPartFormModel.setTvRepairCode(tv_repair_code.getText().toString());
                faultAndPartFormModel.setTvNPDesc(tv_part_desc_new.getText().toString());
                masterDataTable calltypemaster = daoSession.getMasterDataTableDao().queryBuilder()
                        .where(masterDataTableDao.Properties.MasterType.eq("CTYP")
                                , masterDataTableDao.Properties.LookupCode.eq(callType)
                                , masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
                // an invalid SDR row is rejected unless the asset call type allows it; the part entry is checked too
                if (!isSDRValidate(faultAndPartFormModel, tv_service_level.getText().toString())
                        && !(AppConfig.getInstance().getAssetEnable().equals("TRUE") && calltypemaster != null
                        && (calltypemaster.getValue().equals("REIN") || calltypemaster.getValue().equals("INST") || calltypemaster.getValue().equals("DEIN")))
                        || !TextUtils.isEmpty(isPartIsSelected) && !isPartIsSelected.equals("N")
                        && (!isPartIsSelected.equals("Y") || !validatePartEntry(faultAndPartFormModel))) {
                    stopSppiner();
                    submitClicked = false;
                    return;
                }
                // Each editable row is compared with every later row, locked or not, on symptom,
                // defect, repair and new part text. If rows 0 and 2 have identical texts, submit
                // stops with the duplicate message.
                for (int j = i + 1; j < formSetFaultAndParts.getChildCount(); j++) {
                    TextView tv_Asset1 = formSetFaultAndParts.getChildAt(j).findViewById(R.id.tv_Asset);
                    TextView tv_symptom_code1 = formSetFaultAndParts.getChildAt(j).findViewById(R.id.tv_symptom_code);
                    TextView tv_defect_code1 = formSetFaultAndParts.getChildAt(j).findViewById(R.id.tv_defect_code);
                    TextView tv_repair_code1 = formSetFaultAndParts.getChildAt(j).findViewById(R.id.tv_repair_code);
                    TextView tv_part_desc_new1 = formSetFaultAndParts.getChildAt(j).findViewById(R.id.tv_part_desc_new);
                    SDRPartModel faultAndPartFormModel1 = new SDRPartModel();
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE"))
                        faultAndPartFormModel1.setTvAssetCode(tv_Asset1.getText().toString());
                    faultAndPartFormModel1.setTvSymptomCode(tv_symptom_code1.getText().toString());
                    faultAndPartFormModel1.setTvDefectCode(tv_defect_code1.getText().toString());
                    faultAndPartFormModel1.setTvRepairCode(tv_repair_code1.getText().toString());
                    faultAndPartFormModel1.setTvNPDesc(tv_part_desc_new1.getText().toString());
                    if (faultAndPartFormModel1.equals(faultAndPartFormModel)) {
                        stopSppiner();
                        submitClicked = false;
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView,
                                getString(R.string.sdr_new_part_error), ColorUtil.getInstance().getC11());
                        return;
                    }
                }
            }
        }
        for (int i = 0; i < formSetFaultAndParts.getChildCount(); i++) {

            if (!formSetFaultAndParts.getChildAt(i).findViewById(R.id.ll_symptom_code).getTag(R.id.isAlreadyInDb).equals("YES")) {


                TextView tv_symptom_code = formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_symptom_code);
                TextView tv_Asset = formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_Asset);
                TextView tv_defect_code = formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_defect_code);
                TextView tv_repair_code = formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_repair_code);
                TextView tv_service_level = formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_service_level);
                TextView tv_part_desc_defective = formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_part_desc_defective);
                TextView tv_part_desc_new = formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_part_desc_new);
                TextView tv_part_defect_code = formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_part_defect);
                FaultAndPartFormModel faultAndPartFormModel = new FaultAndPartFormModel();
                faultAndPartFormModel.setPartForm(formSetFaultAndParts.getChildAt(i));
                faultAndPartFormModel.setTvSymptomCode(tv_symptom_code);
                faultAndPartFormModel.setTvDefectCode(tv_defect_code);
                faultAndPartFormModel.setTvRepairCode(tv_repair_code);
                faultAndPartFormModel.setTvServiceLevel(tv_service_level);
                faultAndPartFormModel.setTvDPDsc(tv_part_desc_defective);
                faultAndPartFormModel.setTvNPDesc(tv_part_desc_new);
                faultAndPartFormModel.setTvPartDefectCode(tv_part_defect_code);
                if (AppConfig.getInstance().getAssetEnable().equals("TRUE"))
                    faultAndPartFormModel.setTvAsset(tv_Asset);


                // Each editable row becomes a new, unsent record; the id is only set later for
                // rows loaded from the database.
                FaultPartTable faultPartTable = new FaultPartTable();
                faultPartTable.setCallId(callId);
                faultPartTable.setIsQueued(false);
                faultPartTable.setIsDelivered(false);

                if (AppConfig.getInstance().getAssetEnable().equals("TRUE") & faultAndPartFormModel.getTvAsset() != null) {
                    if (!TextUtils.isEmpty(faultAndPartFormModel.getTvAsset().getText())) {
                        String asset = faultAndPartFormModel.getTvAsset().getText().toString().trim();
                        PopUpValues popUpAsset = new PopUpValues();
                        popUpAsset.setName(asset);
                        // Each shown label is looked up in the current popup list. When found, its
                        // value is saved; otherwise the code stored for this form index is saved.
                        // The same pattern repeats for symptom, defect, repair, service level and
                        // both parts.
                        int index = prodCatArray.indexOf(popUpAsset);
                        if (index != -1)
                            faultPartTable.setModelNumber(prodCatArray.get(index).getValue());
                        else
                            faultPartTable.setModelNumber(assetCodes.get(i));
                    }
                }
                if (faultAndPartFormModel.getTvSymptomCode() != null) {
                    if (!TextUtils.isEmpty(faultAndPartFormModel.getTvSymptomCode().getText())) {
                        String symptomCode = faultAndPartFormModel.getTvSymptomCode().getText().toString().trim();
                        PopUpValues popUp = new PopUpValues();
                        popUp.setName(symptomCode);
                        int index = symptomCodeList.indexOf(popUp);
                        if (index != -1)
                            faultPartTable.setSymptomCode(symptomCodeList.get(index).getValue());
                        else
                            faultPartTable.setSymptomCode(symptomCodes.get(i));
                    }
                }
                if (faultAndPartFormModel.getTvDefectCode() != null) {
                    if (!TextUtils.isEmpty(faultAndPartFormModel.getTvDefectCode().getText().toString().trim())) {
                        String defectName = faultAndPartFormModel.getTvDefectCode().getText().toString().trim();
                        PopUpValues popUpValues = new PopUpValues();
                        popUpValues.setName(defectName);
                        int index = defectCodeList.indexOf(popUpValues);

                        if (index != -1)
                            faultPartTable.setDefectCode(defectCodeList.get(index).getValue());
                        else
                            faultPartTable.setDefectCode(defectiveCode.get(i));
                    }
                }
                if (faultAndPartFormModel.getTvRepairCode() != null) {
                    if (!TextUtils.isEmpty(faultAndPartFormModel.getTvRepairCode().getText().toString().trim())) {

                        String repairName = faultAndPartFormModel.getTvRepairCode().getText().toString().trim();
                        PopUpValues popUpValues = new PopUpValues();
                        popUpValues.setName(repairName);
                        int index = repairCodeList.indexOf(popUpValues);
                        if (index != -1)
                            faultPartTable.setRepairCode(repairCodeList.get(index).getValue());
                        else
                            faultPartTable.setRepairCode(repairCode.get(i));

                    }
                }
                if (faultAndPartFormModel.getTvServiceLevel() != null) {
                    if (!TextUtils.isEmpty(faultAndPartFormModel.getTvServiceLevel().getText().toString().trim())) {
                        String levelName = faultAndPartFormModel.getTvServiceLevel().getText().toString().trim();
                        PopUpValues popUpValues = new PopUpValues();
                        popUpValues.setName(levelName);
                        // serviceLevelList holds the last list opened by any row, so the fallback
                        // code matters for rows filled from the database.
                        int index = serviceLevelList.indexOf(popUpValues);
                        if (index != -1)
                            faultPartTable.setServiceLevel(serviceLevelList.get(index).getValue());
                        else
                            faultPartTable.setServiceLevel(serVicelevelcode.get(i));
                    }
                }

                // countBitsDef counts the filled defective fields among part, serial number and
                // quantity. One field alone fails. Two pass only when they are part and quantity.
                // Zero or all three pass. Serial and quantity without a part count 2 but leave the
                // part code empty, so submit stops.
                int countBitsDef = 0;
                if (faultAndPartFormModel.getTvDPDsc() != null) {
                    if (!TextUtils.isEmpty(faultAndPartFormModel.getTvDPDsc().getText().toString())) {
                        countBitsDef++;

                        String partName = faultAndPartFormModel.getTvDPDsc().getText().toString().trim();

                        PopUpValues popUpValues = new PopUpValues();
                        popUpValues.setName(partName);
                        int index = partDescDefList.indexOf(popUpValues);
                        if (index != -1)
                            faultPartTable.setDefectivePartCode(partDescDefList.get(index).getValue());
                        else
                            faultPartTable.setDefectivePartCode(defectivePrtCodeLst.get(i));
                    }
                }
                if (!TextUtils.isEmpty(((EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_serial_no_defective)).getText())) {
                    faultPartTable.setDefectiveSerialNumber(((EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_serial_no_defective)).getText().toString());
                    countBitsDef++;
                }
                if (!TextUtils.isEmpty(((EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_qty_defective)).getText())) {
                    // A quantity of exactly "0" is refused; text that does not parse as a number
                    // is saved as 1.
                    if (((EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_qty_defective)).getText().toString().trim().equals("0")) {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.number_qty_error), ColorUtil.getInstance().getC11());
                        stopSppiner();
                        submitClicked = false;
                        return;
                    }

                    String strQty = ((EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_qty_defective)).getText().toString();

                    int qty = 1;
                    try {
                        qty = Integer.parseInt(strQty);
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                    faultPartTable.setDefectiveQty("" + qty);
                    countBitsDef++;
                }
                if (countBitsDef == 1) {
                    Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.def_part_error), ColorUtil.getInstance().getC11());
                    stopSppiner();
                    submitClicked = false;
                    return;
                }
                if (countBitsDef == 2) {
                    if (TextUtils.isEmpty(faultPartTable.getDefectivePartCode()) || TextUtils.isEmpty(faultPartTable.getDefectiveQty())) {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.def_part_error), ColorUtil.getInstance().getC11());
                        stopSppiner();
                        submitClicked = false;
                        return;
                    }
                }

                // countBits applies the same idea to the new part: one field alone always fails,
                // with a message naming the missing part or quantity, and two fields need part and
                // quantity.
                int countBits = 0;
                if (faultAndPartFormModel.getTvNPDesc() != null)
                    if (!TextUtils.isEmpty(faultAndPartFormModel.getTvNPDesc().getText().toString().trim())) {
                        countBits++;
                        String partName = faultAndPartFormModel.getTvNPDesc().getText().toString().trim();
                        PopUpValues popUpValues = new PopUpValues();
                        popUpValues.setName(partName);
                        String code;
                        int index = partNewList.indexOf(popUpValues);
                        if (index != -1)
                            code = partNewList.get(index).getValue();
                        else
                            code = partCodeList.get(i);

                        faultPartTable.setNewPartCode(code);
                        // When defective parts are not shown on the row, the new part's code,
                        // serial and quantity also fill the defective columns.
                        if (AppConfig.getInstance().getShowDefInSDR().equalsIgnoreCase("FALSE"))
                            faultPartTable.setDefectivePartCode(code);
                    }
                if (!TextUtils.isEmpty(((EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_serial_no_new)).getText())) {
                    faultPartTable.setNewPartSerialNumber(((EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_serial_no_new)).getText().toString());
                    if (AppConfig.getInstance().getShowDefInSDR().equalsIgnoreCase("FALSE"))
                        faultPartTable.setDefectiveSerialNumber(((EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_serial_no_new)).getText().toString());
                    countBits++;
                }
                if (!TextUtils.isEmpty(((EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_qty_new)).getText())) {
                    if (((EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_qty_new)).getText().toString().trim().equals("0")) {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.number_qty_error), ColorUtil.getInstance().getC11());
                        stopSppiner();
                        submitClicked = false;
                        return;
                    }
                    String strQty = ((EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_qty_new)).getText().toString();
                    int qty = 1;
                    try {
                        if (!TextUtils.isEmpty(strQty))
                            qty = Integer.parseInt(strQty);
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                    faultPartTable.setNewPartQty("" + qty);
                    if (AppConfig.getInstance().getShowDefInSDR().equalsIgnoreCase("FALSE"))
                        faultPartTable.setDefectiveQty("" + qty);
                    countBits++;
                    // The price is the part's price for the customerType extra times the quantity:
                    // price "12.5" with quantity 3 gives "37.5". An unparsable price counts as
                    // 0.0, a missing price row gives "0.0", and a query error is logged without
                    // stopping submit.
                    if (faultPartTable.getNewPartCode() != null) {
                        try {
                            partPriceMaster master = QuarirenApplication.getDaoSession().getPartPriceMasterDao().queryBuilder()
                                    .where(partPriceMasterDao.Properties.PartNo.eq((faultPartTable.getNewPartCode()))
                                            , partPriceMasterDao.Properties.PriceType.eq(getIntent().getExtras().getString("customerType", ""))).unique();
                            if (master != null) {
                                float price = 0.0f;
                                try {
                                    price = Float.parseFloat(master.getPrice());
                                } catch (NumberFormatException ex2) {
                                }
                                faultPartTable.setNewPartPrice("" + (price * qty));

                            } else {
                                faultPartTable.setNewPartPrice("0.0");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.logNonFatalError(new Exception("pricemaster exception " + e.getMessage()
                                    + " --callid " + callId + "  --part - " + faultPartTable.getNewPartCode() +
                                    " -- customertype - " + getIntent().getExtras().getString("customerType")));

                        }
                    }
                }

                if (countBits == 1) {
                    if (TextUtils.isEmpty(faultPartTable.getNewPartCode())) {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.new_part_name_error), ColorUtil.getInstance().getC11());
                        stopSppiner();
                        submitClicked = false;
                        return;
                    } else if (TextUtils.isEmpty(faultPartTable.getNewPartQty())) {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.new_qty_error), ColorUtil.getInstance().getC11());
                        stopSppiner();
                        submitClicked = false;
                        return;
                    } else {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.new_part_error), ColorUtil.getInstance().getC11());
                        stopSppiner();
                        submitClicked = false;
                        return;
                    }
                } else if (countBits == 2) {
                    if (TextUtils.isEmpty(faultPartTable.getNewPartCode()) || TextUtils.isEmpty(faultPartTable.getNewPartQty())) {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.new_part_error), ColorUtil.getInstance().getC11());
                        stopSppiner();
                        submitClicked = false;
                        return;
                    }
                }
                // With part defect codes shown, a row with a defective part needs one only when
                // the mandatory flag is "TRUE"; otherwise a missing code is saved as null.
                if (AppConfig.getInstance().getShowPartDefectCode().equalsIgnoreCase("TRUE"))
                    if (faultAndPartFormModel.getTvDPDsc() != null) {
                        if (!TextUtils.isEmpty(faultAndPartFormModel.getTvDPDsc().getText().toString())) {
                            if (faultAndPartFormModel.getTvPartDefectCode() != null
                                    && !TextUtils.isEmpty(faultAndPartFormModel.getTvPartDefectCode().getText().toString().trim())) {
                                String partDefectCode = faultAndPartFormModel.getTvPartDefectCode().getText().toString().trim();
                                PopUpValues popUpPartDef = new PopUpValues();
                                popUpPartDef.setName(partDefectCode);
                                int index = partDefectCodeList.indexOf(popUpPartDef);
                                if (index != -1)
                                    faultPartTable.setPartDefectCode(partDefectCodeList.get(index).getValue());
                                else
                                    faultPartTable.setPartDefectCode(partDefectCodeLst.get(i));
                            } else {
                                if (AppConfig.getInstance().getPartDefectMandatory().equalsIgnoreCase("TRUE")) {
                                    Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.part_defect_code_error), ColorUtil.getInstance().getC11());
                                    stopSppiner();
                                    submitClicked = false;
                                    return;
                                } else
                                    faultPartTable.setPartDefectCode(null);
                            }
                        }
                    }
                callDetailTable detailTable = daoSession.getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                if (detailTable != null && detailTable.getChargeable() != null) {
                    // A chargeable value of 1 marks the new part chargeable, any other value marks
                    // it not chargeable, and null leaves it unset.
                    faultPartTable.setNewPartChargeableStatus(detailTable.getChargeable() == 1);
                }
                // The inventory check must pass for every row before anything is saved.
                if (!GlobalMethods.isValidQuantity(faultPartTable, queryChkQtyFinal)) {
                    Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.error_new_part_qty), ColorUtil.getInstance().getC11());
                    stopSppiner();
                    submitClicked = false;
                    return;
                }
                // A saved row's id turns the later write into an update instead of an insert.
                if (faultAndPartFormModel.getPartForm().getTag() != null) {
                    faultPartTable.setId((long) faultAndPartFormModel.getPartForm().getTag());
                }
                // Document id columns start empty; updateDocumentTable fills them from the row's
                // current attachments.
                faultPartTable.setFaultDocId("");
                faultPartTable.setFaultNewPartDocId("");
                faultPartArray.add(faultPartTable);
                // The form index is kept beside the table, so the row's attachments can be found
                // in imageList at write time.
                faultPartRows.add(i);
            }
        }
        // Selects this call's unsent fault rows, with the new part code as a parameter. It is
        // passed, along with each fresh/defective row, to the inventory check.
        Query<FaultPartTable> partTableCheck = daoSession.getFaultPartTableDao().queryBuilder()
                .where(FaultPartTableDao.Properties.CallId.eq(callId), FaultPartTableDao.Properties.NewPartCode.eq("?") ,
                        FaultPartTableDao.Properties.IsQueued.eq(false) ,  FaultPartTableDao.Properties.IsDelivered.eq(false)).build();
        ArrayList<freshDefectiveTable> freshDefectiveList = new ArrayList<>();
        for (int i = 0; i < formSetFreshDefect.getChildCount(); i++) {
            if (!formSetFreshDefect.getChildAt(i).findViewById(R.id.ll_part_desc_fresh_def).getTag(R.id.isAlreadyInDb).equals("YES")) {
                TextView tv_part_desc_fresh_def = formSetFreshDefect.getChildAt(i).findViewById(R.id.tv_part_desc_fresh_def);
                TextView tv_maker = formSetFreshDefect.getChildAt(i).findViewById(R.id.tv_maker);
                EditText ed_fd_qty = formSetFreshDefect.getChildAt(i).findViewById(R.id.ed_fd_qty);
                EditText et_serial_no_fresh_def = formSetFreshDefect.getChildAt(i).findViewById(R.id.et_serial_no_fresh_def);
                FreshDefectiveFormModel faultAndPartFormModel = new FreshDefectiveFormModel();
                faultAndPartFormModel.setFdForm(formSetFreshDefect.getChildAt(i));
                faultAndPartFormModel.setTvMaker(tv_maker);
                faultAndPartFormModel.setTvPartName(tv_part_desc_fresh_def);
                faultAndPartFormModel.setEdQuantity(ed_fd_qty);
                faultAndPartFormModel.setEdSerialNo(et_serial_no_fresh_def);
                freshDefectiveTable freshDefectiveTable = new freshDefectiveTable();
                freshDefectiveTable.setCallId(callId);
                freshDefectiveTable.setIsDelivered(false);
                freshDefectiveTable.setIsQueued(false);
                // termsWeight counts the filled fresh/defective fields. A part or maker counts
                // only when its shown text is found in the current list. With one to three fields,
                // a part and a non-"0" quantity are required; with all four, this check does not
                // run.
                int termsWeight = 0;
                if (faultAndPartFormModel.getTvPartName() != null) {
                    if (!TextUtils.isEmpty(faultAndPartFormModel.getTvPartName().getText())) {
                        String partNo = faultAndPartFormModel.getTvPartName().getText().toString().trim();
                        PopUpValues tempOBJ = new PopUpValues();
                        tempOBJ.setName(partNo);
                        int index = partNewList.indexOf(tempOBJ);
                        if (index != -1) {
                            freshDefectiveTable.setPartCode(partNewList.get(index).getValue());
                            termsWeight++;
                        }
                    }
                }
                if (faultAndPartFormModel.getTvMaker() != null) {
                    if (!TextUtils.isEmpty(faultAndPartFormModel.getTvMaker().getText())) {
                        String make = faultAndPartFormModel.getTvMaker().getText().toString().trim();
                        PopUpValues tempOBJ = new PopUpValues();
                        tempOBJ.setName(make);
                        int index = makerCodeList.indexOf(tempOBJ);
                        if (index != -1) {
                            freshDefectiveTable.setMakerCode(makerCodeList.get(index).getValue());
                            termsWeight++;
                        }
                    }
                }
                if (faultAndPartFormModel.getEdQuantity() != null) {
                    if (!TextUtils.isEmpty(faultAndPartFormModel.getEdQuantity().getText())) {
                        freshDefectiveTable.setQuantity(faultAndPartFormModel.getEdQuantity().getText().toString().trim());
                        termsWeight++;
                    }
                }
                if (faultAndPartFormModel.getEdSerialNo() != null) {
                    if (!TextUtils.isEmpty(faultAndPartFormModel.getEdSerialNo().getText())) {
                        freshDefectiveTable.setSerialNo(faultAndPartFormModel.getEdSerialNo().getText().toString().trim());
                        termsWeight++;
                    }
                }

                if (termsWeight == 1 || termsWeight == 2 || termsWeight == 3) {
                    if (TextUtils.isEmpty(freshDefectiveTable.getPartCode())) {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.fresh_def_part_error), ColorUtil.getInstance().getC11());
                        stopSppiner();
                        submitClicked = false;
                        return;
                    } else if (TextUtils.isEmpty(freshDefectiveTable.getQuantity())) {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.fresh_def_qty_error), ColorUtil.getInstance().getC11());
                        stopSppiner();
                        submitClicked = false;
                        return;
                    }
                    if (!TextUtils.isEmpty(freshDefectiveTable.getQuantity()))
                        if (freshDefectiveTable.getQuantity().toString().trim().equals("0")) {
                            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.number_qty_error), ColorUtil.getInstance().getC11());
                            stopSppiner();
                            submitClicked = false;
                            return;
                        }

                }
                // Only rows with both part and quantity are checked against stock and saved; an
                // all-empty row is skipped without a message.
                if (!TextUtils.isEmpty(freshDefectiveTable.getPartCode()) && !TextUtils.isEmpty(freshDefectiveTable.getQuantity())) {

                    String error = GlobalMethods.isValidQuantity(FaultAndPartsActivity.this, freshDefectiveTable, queryChkQtyFinal, partTableCheck);
                    if (error != null) {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, error, ColorUtil.getInstance().getC11());
                        stopSppiner();
                        submitClicked = false;
                        return;
                    }
                    if(faultAndPartFormModel.getFdForm().getTag()!=null)
                        freshDefectiveTable.setId((long)faultAndPartFormModel.getFdForm().getTag());
                    freshDefectiveList.add(freshDefectiveTable);
                }

            }
        }
        // Writes start only here, once every row has passed. Fresh/defective rows are updated or
        // inserted and removed ones deleted; then fault rows likewise, after their attachments are
        // stored.
        freshDefectiveTableDao freshDefectiveTableDao = daoSession.getFreshDefectiveTableDao();
        for (freshDefectiveTable temp : freshDefectiveList) {
            if(temp.getId() != null)
            freshDefectiveTableDao.update(temp);
            else
                freshDefectiveTableDao.insert(temp);
        }
        freshDefectiveTableDao.deleteByKeyInTx(removedFreshDefRowIds);
        FaultPartTableDao faultPartTableDao = daoSession.getFaultPartTableDao();
        for (FaultPartTable temp : faultPartArray) {
            // Attachments are stored first, so the row's document id columns are set before the
            // row itself is written.
            updateDocumentTable(temp, faultPartRows.get(faultPartArray.indexOf(temp)));
            if(temp.getId() != null)
                faultPartTableDao.update(temp);
            else
                faultPartTableDao.insert(temp);
        }
        // Removed saved fault rows are deleted after the remaining rows are written.
        faultPartTableDao.deleteByKeyInTx(removedSDRRowIds);

        // updateDocumentTable stored new copies of every attachment still listed, including ones
        // loaded from the database. The old document rows of editable saved rows are therefore
        // deleted here.
        for (String rowIds : alreadyExistingFaultAndPartDocRowIds) {
            String[] docidsStr = rowIds.split("\\,");
            for (int i = 0; i < docidsStr.length; i++) {
                DocumentTable documentTable = daoSession.getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(docidsStr[i])).unique();
                if (documentTable != null)
                    daoSession.getDocumentTableDao().delete(documentTable);
            }
        }

        for (String rowIds : alreadyExistingNewPartDocRowIds) {
            String[] docidsStr = rowIds.split("\\,");
            for (int i = 0; i < docidsStr.length; i++) {
                DocumentTable documentTable = daoSession.getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(docidsStr[i])).unique();
                if (documentTable != null)
                    daoSession.getDocumentTableDao().delete(documentTable);
            }
        }
        // Stays true, so further taps are ignored while the screen closes.
        submitClicked = true;
        finishActivity(getString(R.string.call_updated_success));

    }


    /**
     * Copies each attachment of form row pos into the image folder under a new name, inserts a
     * DocumentTable row for it, and records the new ids on the fault row. Ids are joined with a
     * trailing comma, for example keys 41 and 42 give "41,42,", and are kept separately for
     * defective and new-part attachments.
     */
    private void updateDocumentTable(FaultPartTable faultPartTable,int pos) {

        if (imageList.get(pos).size() > 0) {
            // The folder is created on first use.
            File directory = new File(PROJECT_PATH_QUARIREN_IMAGES);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            long documentKey;
            String imageKey="";
            String newPartImageKey="";
            for (SubmitCallData.DocValue value : imageList.get(pos)) {
                DocumentTable documentTable = new DocumentTable();
                documentTable.setDocTypeId(value.getDocId());
                documentTable.setDocName(value.getDocname());
                String filePath = value.getFilepath();
                // The new file name is the folder path, the current time in milliseconds, and the
                // file type stored on the DocValue.
                String fileName = PROJECT_PATH_QUARIREN_IMAGES + System.currentTimeMillis() + value.getFileType();
                documentTable.setDocLocalPath(fileName);
                CompanyPreference instance = new CompanyPreference(this);
                // The packet id is the company code, user id and current milliseconds joined by
                // underscores.
                documentTable.setBiLateralPacketId(instance.getCompanyCode() + "_" + instance.getUserId() + "_" + System.currentTimeMillis());
                documentTable.setFileSize(value.getFileSize());
                documentTable.setFileType(value.getFileType());
                documentTable.setDocTypeId(value.getDocId());
                documentTable.setEventType(value.getEventType());
                documentTable.setIsQueued(false);
                documentTable.setIsDelivered(false);
                GlobalMethods.saveFileInSDCard(value, filePath, fileName);
                documentKey = QuarirenApplication.getDaoSession().getDocumentTableDao().insert(documentTable);
                if("sdrList".equalsIgnoreCase(value.getNewPartORSDRList())) {
                    imageKey = imageKey + documentKey + ",";
                    faultPartTable.setFaultDocId(imageKey);
                }
                if("newPartList".equalsIgnoreCase(value.getNewPartORSDRList())) {
                    newPartImageKey = newPartImageKey + documentKey + ",";
                    faultPartTable.setFaultNewPartDocId(newPartImageKey);
                }

            }
        }
    }


    /**
     * Shows the message, then after two seconds stops the spinner, sets RESULT_OK and closes. It
     * also closes the screen when an asset-mode row finds no call type.
     */
    public void finishActivity(String message) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopSppiner();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }, 2000);
        Utility.getInstance().showSnackBar(this,parentView,message, ColorUtil.getInstance().getC10());

    }


    /**
     * Checks one row's required texts in order (asset, symptom, defect, repair, then service
     * level) and stops at the first empty one, showing its message and clearing submitClicked.
     */
    private boolean isSDRValidate(SDRPartModel faultAndPartFormModel, String serviceLevel) {
        // The asset check runs unless the asset flag is "FALSE". With "TRUE" the asset text must
        // be non-empty; any other value fails the check.
        if(!AppConfig.getInstance().getAssetEnable().equals("FALSE")) {
            if (!AppConfig.getInstance().getAssetEnable().equals("TRUE") || TextUtils.isEmpty(faultAndPartFormModel.getTvAssetCode().toString().trim())) {
                submitClicked = false;
                Utility.getInstance().showSnackBar(this,parentView,getString(R.string.asset_code_error),ColorUtil.getInstance().getC11());
                return false;
            }
        }
        if (TextUtils.isEmpty(faultAndPartFormModel.getTvSymptomCode().toString().trim())) {
            submitClicked = false;
            Utility.getInstance().showSnackBar(this,parentView,getString(R.string.syptm_code_error),ColorUtil.getInstance().getC11());
            return false;
        }
        if (TextUtils.isEmpty(faultAndPartFormModel.getTvDefectCode().toString().trim())) {
            submitClicked = false;
            Utility.getInstance().showSnackBar(this,parentView,getString(R.string.defect_code_error),ColorUtil.getInstance().getC11());
            return false;
        }
        if (TextUtils.isEmpty(faultAndPartFormModel.getTvRepairCode().toString().trim())) {
            submitClicked = false;
            Utility.getInstance().showSnackBar(this,parentView,getString(R.string.repair_code_error),ColorUtil.getInstance().getC11());
            return false;
        }
        // A mandatory service level is only demanded when onCreate found service levels for this
        // call.
        if (AppConfig.getInstance().getServiceLevelMandatory().equals("TRUE")) {
            if (isServiceLevelAvailable && TextUtils.isEmpty(serviceLevel)) {
                submitClicked = false;
                Utility.getInstance().showSnackBar(this,parentView,getString(R.string.service_level_error),ColorUtil.getInstance().getC11());
                return false;
            }
        }
        return true;
    }


    /**
     * Plain holder for the shown texts of one fault row, used by submit for validation and
     * duplicate detection.
     */
    public class SDRPartModel {
        private String tvAssetCode;
        private String tvSymptomCode;
        private String tvDefectCode;
        private String tvRepairCode;
        private String tvServiceLevel;
        private String tvNPDesc;

        public String getTvAssetCode() {
            return tvAssetCode;
        }

        public void setTvAssetCode(String tvAssetCode) {
            this.tvAssetCode = tvAssetCode;
        }

        public String getTvSymptomCode() {
            return tvSymptomCode;
        }

        public void setTvSymptomCode(String tvSymptomCode) {
            this.tvSymptomCode = tvSymptomCode;
        }

        public String getTvDefectCode() {
            return tvDefectCode;
        }

        public void setTvDefectCode(String tvDefectCode) {
            this.tvDefectCode = tvDefectCode;
        }

        public String getTvRepairCode() {
            return tvRepairCode;
        }

        public void setTvRepairCode(String tvRepairCode) {
            this.tvRepairCode = tvRepairCode;
        }

        public String getTvServiceLevel() {
            return tvServiceLevel;
        }

        public void setTvServiceLevel(String tvServiceLevel) {
            this.tvServiceLevel = tvServiceLevel;
        }

        public String getTvNPDesc() {
            return tvNPDesc;
        }

        public void setTvNPDesc(String tvNPDesc) {
            this.tvNPDesc = tvNPDesc;
        }

        /**
         * Two rows are equal when their trimmed symptom, defect, repair and new part texts match;
         * asset and service level are not compared. All four texts must be non-null on both sides.
         */
        @Override
        public boolean equals(Object obj) {
            SDRPartModel sdrPartModel = (SDRPartModel) obj;
            return sdrPartModel.getTvSymptomCode().trim().equals(this.getTvSymptomCode().trim()) &&
                    sdrPartModel.getTvDefectCode().trim().equals(this.getTvDefectCode().trim()) &&
                    sdrPartModel.getTvRepairCode().trim().equals(this.getTvRepairCode().trim()) &&
                    sdrPartModel.getTvNPDesc().trim().equals(this.getTvNPDesc().trim());
        }
    }


    /**
     * Records the tapped button's row index and list key for onActivityResult, then opens the
     * document type dialog. The activity serves as both the dialog's name listener and its
     * permission listener.
     */
    private void openImageDialog(View view) {
        sdrIndex = (int) view.getTag(R.id.sdr_index);
        newPartOrSdr = (String) view.getTag(R.id.new_part_or_sdr);

        customImageDialog = new CustomImageDialog(FaultAndPartsActivity.this, getString(R.string.doc_type), "1", this, FaultAndPartsActivity.this);
        customImageDialog.show();
    }


    /**
     * Shows the model picker, or the no-data snackbar when the list is empty.
     */
    private void showModelDialog() {
        if (modelCodeList.size() > 0) {
            new CustomPopupListDialog(FaultAndPartsActivity.this, "modelList", modelPos, modelCodeList, FaultAndPartsActivity.this, false, AppConfig.getInstance().getModel()).show();
        } else {
            Utility.getInstance().showSnackBar(this,parentView,getString(R.string.dialog_error_mssg),ColorUtil.getInstance().getC11());
        }
    }


    /**
     * Shows the partner picker, or the no-data snackbar when the list is empty.
     */
    private void showPartnerDialog() {
        if (partnerCodeList.size() > 0) {
            new CustomPopupListDialog(FaultAndPartsActivity.this, "dealerNameList", partnerPos, partnerCodeList, FaultAndPartsActivity.this, false, getString(R.string.partner)).show();
        } else {
            Utility.getInstance().showSnackBar(this,parentView,getString(R.string.dialog_error_mssg),ColorUtil.getInstance().getC11());
        }
    }


    /**
     * Rebuilds modelCodeList from undeleted models, filtered by brand and, when set, by product,
     * ordered by English description. The value is the model code and the label is its
     * description.
     */
    private void createModelList() {
        modelMasterDao modelDao = QuarirenApplication.getDaoSession().getModelMasterDao();
        List<modelMaster> modelList;
        if (TextUtils.isEmpty(brandCode)) {
            modelList = modelDao.queryBuilder().where(modelMasterDao.Properties.DeleteFlag.eq("F")).orderAsc(modelMasterDao.Properties.DescEng).list();
        } else {
            if (TextUtils.isEmpty(productCode)) {
                modelList = modelDao.queryBuilder().where(modelMasterDao.Properties.Brand.eq(brandCode),modelMasterDao.Properties.DeleteFlag.eq("F")).orderAsc(modelMasterDao.Properties.DescEng).list();

            } else {
                modelList = modelDao.queryBuilder().where(modelMasterDao.Properties.Brand.eq(brandCode), modelMasterDao.Properties.Product.eq(productCode),modelMasterDao.Properties.DeleteFlag.eq("F")).orderAsc(modelMasterDao.Properties.DescEng).list();
            }
        }
        modelCodeList.clear();
        if (modelList.size() > 0) {
            PopUpValues selectPopupValues = new PopUpValues();
            selectPopupValues.setValue(ParserString.SELECT_VALUE);
            selectPopupValues.setName("Select");
            modelCodeList.add(selectPopupValues);
            for (modelMaster master : modelList) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setValue(master.getModel());
                popUpValues.setName(master.getDescEng());
                modelCodeList.add(popUpValues);
            }
        }

    }


    /**
     * Opens a date picker at the calendar's date, limited to the span from 50 years ago up to now.
     * maxCalendar holds the earliest date and minCalendar holds today.
     */
    private void oepnReplacementDateCalendar() {
        dialog = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setCancelable(true);
        try {
            maxCalendar.setTime(new Date());
        } catch (Exception e) {
            maxCalendar.setTime(new Date());
        }
        // Moving back 50 years from now gives the earliest selectable day.
        maxCalendar.add(Calendar.YEAR, -50);
        try {
            minCalendar.setTime(new Date());
        } catch (Exception e) {
            minCalendar.setTime(new Date());
        }
        dialog.getDatePicker().setMinDate(maxCalendar.getTime().getTime());
        dialog.getDatePicker().setMaxDate(minCalendar.getTime().getTime());
        dialog.show();
    }



    /**
     * Receives every picker's choice by its dialog key. A null code clears the active field.
     * Otherwise the label goes into the active TextView and the code into the parallel list at
     * that field's tag. The chosen position is remembered for the next opening.
     */
    @Override
    public void onItemSelect(final int pos, String name, String value, String code) {
        switch (name) {
            case "freshDefective":
                boolean isEqual = false;
                if (code != null) {
                    // a part code may be chosen for only one fresh/defective row
                    for (Integer key : freshDefectivePCUniqueHashMap.keySet()) {
                        // A part already held by another row is refused. If row 0 holds part A,
                        // choosing A again on row 1 finds key 0 with A, shows the error and leaves
                        // row 1 unchanged.
                        if (key != tvFDDesc.getTag() && freshDefectivePCUniqueHashMap.get(key).trim().equals(code.trim())) {
                            isEqual = true;
                            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this,parentView,getString(R.string.part_selection_error),ColorUtil.getInstance().getC11());
                            break;
                        }
                    }
                    if (!isEqual) {
                        tvFDDesc.setText(value);
                        freshDefectivePCUniqueHashMap.put((int) tvFDDesc.getTag(), code);
                    }
                } else {
                    tvFDDesc.setText("");
                }
                // The position is kept even when the choice was refused.
                freshDefPos = pos;
                break;

            case "makerCodeList":
                if (code == null) {
                    tvFDMaker.setText("");
                } else {
                    tvFDMaker.setText(value);
                }
                markerPos = pos;
                break;
            case "assetCodeList":
                if (code == null) {
                    tvActiveAssetCode.setText("");
                } else {
                    tvActiveAssetCode.setText(value);
                    assetCodes.set((int) tvActiveAssetCode.getTag(), code);
                }
                assetSelectedPosition = pos;
                break;
            case "symptomCodeList":

                if (code == null) {
                    tvActiveSytmCode.setText("");
                } else {
                    tvActiveSytmCode.setText(value);
                    symptomCodes.set((int) tvActiveSytmCode.getTag(), code);
                }
                symptomSelectedPosition = pos;
                break;
            case "partDefectCodeList":
                if (code == null) {
                    tvPrtDefctCode.setText("");
                } else {
                    tvPrtDefctCode.setText(value);
                    partDefectCodeLst.set((int) tvPrtDefctCode.getTag(), code);
                }

                partDefectCodePos = pos;
                break;
            case "partDescDef":
                if (code == null) {
                    tvDPDesc.setText("");
                } else {
                    tvDPDesc.setText(value);
                    defectivePrtCodeLst.set((int) tvDPDesc.getTag(), code);
                    // Changing the defective part clears the row's part defect text, because
                    // defect codes are listed per part.
                    TextView textView = formSetFaultAndParts.getChildAt((int) tvDPDesc.getTag()).findViewById(R.id.tv_part_defect);
                    textView.setText("");
                }
                partDescDefSelectedPosition = pos;
                break;

            case "partDescNew":
                if (code == null) {
                    tvNPDesc.setText("");
                } else {
                    tvNPDesc.setText(value);
                    partCodeList.set((int) tvNPDesc.getTag(), code);
                }
                partDescNewSelectedPosition = pos;
                break;
            case "defectCodeList":
                if (code == null) {
                    tvActiveDefectCode.setText("");
                } else {
                    tvActiveDefectCode.setText(value);
                    defectiveCode.set((int) tvActiveDefectCode.getTag(), code);
                }
                defectSelectedPosition = pos;
                break;
            case "repairCodeList":
                if (code == null) {
                    tvActiveRepairCode.setText("");
                } else {
                    tvActiveRepairCode.setText(value);
                    repairCode.set((int) tvActiveRepairCode.getTag(), code);
                }
                repairSelectedPosition = pos;
                break;

            case "serviceLevelList":
                if (code == null) {
                    tvActiveSrvLevel.setText("");
                } else {
                    // The service level is applied only when a row field opened the picker.
                    if (isSetPartView) {
                        tvActiveSrvLevel.setText(value);
                        serVicelevelcode.set((int) tvActiveSrvLevel.getTag(), code);
                    }
                }
                serviceLevelSelectedPosition = pos;
                break;
        }

    }


    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        GlobalMethods.getSelectedDate(year, monthOfYear, dayOfMonth, true);
    }


    /**
     * Stores the document type name and id chosen in the dialog for the next DocumentAsyncTask.
     */
    @Override
    public void imageNameListner(String imageName, String imageId) {
        this.imageName = imageName;
        this.imageId = imageId;
    }


    /**
     * Drops a removed attachment from row index's list, so submit does not store it.
     */
    @Override
    public void removeImageFromList(int index, SubmitCallData.DocValue docValue) {
        imageList.get(index).remove(docValue);
    }


    /**
     * Empty: this screen does nothing on this event.
     */
    @Override
    public void resetSDRListener(String name) {

    }


    /**
     * Code 55 requests both storage permissions and code 56 the camera, each using its own number
     * as the request code.
     */
    @Override
    public void onPermissionRequest(int permissionRequest) {
        switch (permissionRequest) {
            case 55:
                ActivityCompat.requestPermissions(FaultAndPartsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 55);
                break;
            case 56:
                ActivityCompat.requestPermissions(FaultAndPartsActivity.this, new String[]{Manifest.permission.CAMERA}, 56);
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // Only the first permission and its result are read. A granted camera resumes the dialog's
        // camera action, and a granted write permission resumes its gallery action.
        // customImageDialog must have been opened first.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (permissions[0]) {
                case Manifest.permission.CAMERA:
                    customImageDialog.onClickCamera();
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    customImageDialog.onClickGallary();
                    break;
            }
        }

    }


    /**
     * The server listener callbacks are empty; nothing on this screen reacts to them.
     */
    @Override
    public void onError(String error) {

    }


    @Override
    public void onNetworkError(String errorCode, String tag) {

    }


    @Override
    public void onSuccess(BaseModel jsonObject) {

    }


    @Override
    public void onSuccess(BaseModel jsonObject, int requestType) {

    }


    @Override
    public void onSuccess(BaseModel jsonObject, String tag) {

    }


    /**
     * Empty; attachment removal is handled by the overload that takes a DocValue.
     */
    @Override
    public void removeImageFromList(int position, int adapterIndex) {

    }
}
