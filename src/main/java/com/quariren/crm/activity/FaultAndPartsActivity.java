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

/**
 * Screen for entering the fault codes, defective parts and new parts of a call.
 */
public class FaultAndPartsActivity extends BaseActivity implements AppConts, ServerResponseListener, View.OnClickListener, ListSelectListener, DatePickerDialog.OnDateSetListener, ImageNameListner, ResetSDRListener, RemoveImageListner, PermissionListener {
    private static final String SDR_LIST = "sdrList";
    private static final String NEW_PART_LIST = "newPartList";
    private static final String DOC_GROUP = "1";
    public static final String EVENT_TYPE = "CALL";
    private static final int MAXIMUM_YEAR = -50;
    private View ivView;
    private View parentView;
    private TextView title;
    private ImageView ivMenu;
    private ImageView ivFilter;
    private ImageView ivSort;
    private ImageView ivLogo;
    private Activity activity;

    private LinearLayout formSetFaultAndParts;
    private LinearLayout formSetFreshDefect;
    private RelativeLayout rlParts;
    private ImageView addFormFaultPartBtn, addFormFreshDefectBtn;
    private ImageView imageViewToshowAttachment;
    private Calendar calendar;
    private DatePickerDialog dialog;

    private ArrayList<Long> removedSDRRowIds;
    private ArrayList<Long> removedFreshDefRowIds;
    private AppIconTable appIconTable;
    private ArrayList<ArrayList<SubmitCallData.DocValue>> imageList;
    private boolean isSetPartView;

    private int docTypeSelectPos = 0;
    private String isPartIsSelected = "";
    private String customerType = "";

    private String imageName, imageId;
    private String newPartOrSdr;

    private ArrayList<String> assetCodes, defectiveCode, symptomCodes, repairCode, partCodeList, partDefectCodeLst, serVicelevelcode,
            alreadyExistingFaultAndPartDocRowIds, alreadyExistingNewPartDocRowIds, defectivePrtCodeLst;

    private ArrayList<ImageListAdapter> newPartAdapterList;
    private ArrayList<ImageListAdapter> sdrAdapterList;

    private ArrayList<PopUpValues> modelCodeList, serviceLevelList, prodCatArray,
            makerCodeList, defectCodeList, repairCodeList, symptomCodeList, partDescDefList,
            partDefectCodeList, partNewList, partnerCodeList;

    private int symptomSelectedPosition = 0, assetSelectedPosition = 0, defectSelectedPosition = 0,
            repairSelectedPosition = 0;

    private String makerCode = "";

    private int markerPos = 0, serviceLevelSelectedPosition = 0, partDefectCodePos = 0, partDescDefSelectedPosition = 0,
            partDescNewSelectedPosition = 0,freshDefPos=0, modelPos = 0,partnerPos = 0;

    private boolean isRepairMasterToBeDownloaded;
    private int sdrIndex;
    private String productCatCode, brandCode, productCode, modelCode,modelCode2, lookUpCode, callType;
    private TextView tvPrtDefctCode, tvDPDesc, tvFDDesc, tvFDMaker, tvActiveAssetCode, tvActiveSytmCode,
            tvActiveDefectCode, tvActiveServiceCode, tvActiveRepairCode, tvActiveSrvLevel, tvNPDesc;

    private HashMap<Integer, String> assetUniqueHashMap = new HashMap<>();
    private HashMap<Integer, String> symptomUniqueHashMap = new HashMap<>();
    private HashMap<Integer, String> defectUniqueHashMap = new HashMap<>();
    private HashMap<Integer, String> repairUniqueHashMap = new HashMap<>();
    private HashMap<Integer, String> newPartDescUniqueHashMap = new HashMap<>();
    private HashMap<Integer, String> freshDefectivePCUniqueHashMap = new HashMap<>();

    private boolean submitClicked = false;
    private CustomImageDialog customImageDialog;
    private Calendar minCalendar, maxCalendar;

    private boolean isServiceLevelAvailable = false;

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
        // Service levels are checked only when the first SLEV row has no parent type or one of the
        // listed parent types. For any other parent type, isServiceLevelAvailable keeps its
        // default of false.
        if (serviceLevelListFromDb != null && serviceLevelListFromDb.size() > 0 && (TextUtils.isEmpty(serviceLevelListFromDb.get(0).getParentLookupType()) ||
                (!TextUtils.isEmpty(serviceLevelListFromDb.get(0).getParentLookupType()) && (serviceLevelListFromDb.get(0).getParentLookupType().equals("CTYPE") ||
                        serviceLevelListFromDb.get(0).getParentLookupType().equals("BRND") || serviceLevelListFromDb.get(0).getParentLookupType().equals("PCAT") ||
                        serviceLevelListFromDb.get(0).getParentLookupType().equals("PROD") || serviceLevelListFromDb.get(0).getParentLookupType().equals("MODECALL") ||
                        serviceLevelListFromDb.get(0).getParentLookupType().equals("CTYP"))))) {
            // The parent code for the call's context is resolved here. When it is empty, every
            // active SLEV row counts. Otherwise the rows must match that code or have no parent
            // type at all.
            String code = getParentLookUpType(serviceLevelListFromDb.get(0).getParentLookupType(), "", true);
            if (TextUtils.isEmpty(code)) {
                serviceLevelListFromDb = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV"), masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
            } else {
                serviceLevelListFromDb = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV"), masterDataTableDao.Properties.DeleteFlag.eq("F")).whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(code), masterDataTableDao.Properties.ParentLookupType.isNull()).orderAsc(masterDataTableDao.Properties.Description).list();
            }
            if (serviceLevelListFromDb != null && serviceLevelListFromDb.size() > 0) {
                isServiceLevelAvailable = true;
            } else {
                isServiceLevelAvailable = false;
            }
        }


        // This runs after the intent extras and the service-level check, so the later setup steps
        // see the model, brand and call codes and isServiceLevelAvailable.
        createObjects();
        initViews();
        setIcon();
        fetchAllList();
    }

    /**
     * Each call creates one image adapter for defective parts and one for new parts, and adds one
     * empty image list. The three lists therefore grow together, and the same index refers to the
     * same form row in each.
     */
    private void setAdapter(RecyclerView recycleView, RecyclerView newPartList, boolean isView, int type) {
        ImageListAdapter adapter = new ImageListAdapter(this, isView, this, type);
        ImageListAdapter listAdapter = new ImageListAdapter(this, isView, this, type);
        sdrAdapterList.add(adapter);
        newPartAdapterList.add(listAdapter);
        imageList.add(new ArrayList<SubmitCallData.DocValue>());
        // Each RecyclerView needs its own layout manager instance, because a LayoutManager cannot
        // be attached to two RecyclerViews at once.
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
     * Master lists are built from the database off the main thread. fetchFaultPartList runs in
     * onPostExecute, so it sees the filled lists and may touch views.
     */
    private void fetchAllList() {
        new AsyncTask<Void, Void, Void>() {

            protected void onPreExecute() {
                super.onPreExecute();
                startSppiner();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // Config flags are compared as the strings "TRUE" and "FALSE". The defective-part
                // list is filled only when the flag is TRUE.
                if (AppConfig.getInstance().getShowDefInSDR().equalsIgnoreCase("TRUE")) {
                    createDefectPartList(partDescDefList);
                }

                // When the flag is FALSE, new parts come from the model-mapped part master, the
                // same source as defective parts. Otherwise createNewPartList supplies them from
                // engineer inventory.
                if (AppConfig.getInstance().getIsShowPartFrmEgnInventory().equalsIgnoreCase("FALSE")) {
                    createDefectPartList(partNewList);
                } else {
                    createNewPartList();
                }
                createMakerList();
                createPartnerList();
                // Unlike the other flags, this is a case-sensitive comparison, so only the exact
                // value "TRUE" builds the asset list.
                if (AppConfig.getInstance().getAssetEnable().equals("TRUE"))
                    createAssetList();
                return null;
            }

            protected void onPostExecute(Void value) {
                fetchFaultPartList();
                stopSppiner();
            }
        }.execute();
    }

    private void createAssetList() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        modelMasterDao modelDao = daoSession.getModelMasterDao();
        List<modelMaster> modelMasterList = modelDao.queryBuilder().where(modelMasterDao.Properties.Brand.eq(brandCode), modelMasterDao.Properties.DeleteFlag.eq("F")).list();
        List<masterDataTable> endCustomerList = new ArrayList<>();
        List<masterDataTable> enduserList = new ArrayList<>();
        Set<String> getAllProduct = new HashSet<>(Lists.transform(modelMasterList, new com.google.common.base.Function<modelMaster, String>() {
            @Override
            public String apply(modelMaster modelMaster) {
                return modelMaster.getProduct();
            }
        }));
        masterDataTableDao dataTableDao = daoSession.getMasterDataTableDao();
        // Products are fetched in batches of 900 codes so each IN clause stays under the SQLite
        // bound-parameter limit. For example, 2,050 products give loopLen 2 and limit 250: two
        // batches of 900 and then one of 250.
        if (getAllProduct.size() > 900) { // This can happen when products are more than 900 so break into parts and get
            int loopLen = getAllProduct.size() / 900;
            int limit = getAllProduct.size() % 900;
            for (int i = 0; i < loopLen; i++) {
                // Iterables.limit takes the first 900 codes still in the set, and removeAll below
                // drops them, so the next pass sees only the codes not yet queried.
                ImmutableSet<String> temp = ImmutableSet.copyOf(Iterables.limit(getAllProduct, 900));
                List<masterDataTable> tempProductList = dataTableDao.queryBuilder()
                        .where(masterDataTableDao.Properties.MasterType.eq("PROD")
                                , masterDataTableDao.Properties.Value.in(temp)
                                , masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
                getAllProduct.removeAll(temp);
                endCustomerList.addAll(tempProductList);
            }
            // This handles the remainder after the full batches. When the size is an exact
            // multiple of 900, limit is 0 and the query runs with an empty IN set.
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

        Set<String> getAllProdcatCode = new HashSet<>(Lists.transform(endCustomerList, new com.google.common.base.Function<masterDataTable, String>() {
            @Override
            public String apply(masterDataTable masterDataTable) {
                return masterDataTable.getParentLookupCode();
            }
        }));
        // This batches product category codes the same way as the products above, with the same
        // loopLen and limit arithmetic.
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
            // This remainder query filters on the whole leftover set, not on temp. After the loop,
            // that set holds exactly the remainder codes.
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


        // The "Select" placeholder is added only when a category was found, so when there are no
        // categories the list holds no leading placeholder. Model rows may still be appended
        // below.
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

        // This keeps only the category codes that also exist in the product group master. Codes
        // that are missing there drop out before products are looked up by parent code.
        List<ProductGroupMasterTable> productGroupMasterTables = daoSession.getProductGroupMasterTableDao().queryBuilder().where(ProductGroupMasterTableDao.Properties.ProductGroupCode.in(getAllProductGroup)).list();
        getAllProductGroup = new HashSet<>(Lists.transform(productGroupMasterTables, new com.google.common.base.Function<ProductGroupMasterTable, String>() {
            @Override
            public String apply(ProductGroupMasterTable productGroupMasterTable) {
                return productGroupMasterTable.getProductGroupCode();
            }
        }));

        List<masterDataTable> selectionInfo = dataTableDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.ParentLookupCode.in(getAllProductGroup), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        Set<String> getProductCodeFromProductCategory = new HashSet<>(Lists.transform(selectionInfo, new com.google.common.base.Function<masterDataTable, String>() {
            @Override
            public String apply(masterDataTable masterDataTable) {
                return masterDataTable.getValue();
            }
        }));

        // Each model becomes one popup entry, with the model code as its value and
        // "(code)-description" as the label the user sees.
        List<modelMaster> modelMasters = modelDao.queryBuilder().where(modelMasterDao.Properties.Product.in(getProductCodeFromProductCategory), modelMasterDao.Properties.DeleteFlag.eq("F")).list();
        for (int i=0;i<modelMasters.size();i++){
            PopUpValues popUpValues =new PopUpValues();
            popUpValues.setValue(modelMasters.get(i).getModel());
            popUpValues.setName(" (" + modelMasters.get(i).getModel() + ")-" + modelMasters.get(i).getDescEng());
            prodCatArray.add(popUpValues);
        }

    }


    private void createDefectPartList(ArrayList<PopUpValues> arrayList) {
        // When a second model is mandatory but missing, the list is left untouched, so the
        // caller's list may stay empty.
        if(AppConfig.getInstance().getIsModel2Mandatory().equalsIgnoreCase("TRUE") && TextUtils.isEmpty(modelCode2)){
            return ;
        }
        final QueryBuilder<partMaster> builder = QuarirenApplication.getDaoSession().getPartMasterDao().queryBuilder().where(partMasterDao.Properties.Status.eq("F")).orderAsc(partMasterDao.Properties.DescEng);
        // Parts are joined to the part-model mapping so that only parts mapped to the call's
        // model(s) are listed. With both model codes empty, no model filter applies beyond the
        // join itself.
        final Join join = builder.join(partMasterDao.Properties.PartNo, partModelMapMaster.class, partModelMapMasterDao.Properties.PartCode);
        if (!TextUtils.isEmpty(modelCode))
            join.where(partModelMapMasterDao.Properties.Model.eq(modelCode), partModelMapMasterDao.Properties.DeleteFlag.eq("F"));
        // With a second model, parts mapped to either model qualify. This adds to the single-model
        // condition above, which is already on the join when modelCode is set.
        if (!TextUtils.isEmpty(modelCode2))
            join.whereOr(partModelMapMasterDao.Properties.Model.eq(modelCode), partModelMapMasterDao.Properties.Model.eq(modelCode2)).where(partModelMapMasterDao.Properties.DeleteFlag.eq("F"));
        final List<partMaster> partMasterList = builder.list();
        // The "Select" entry is always first, so position 0 is the placeholder and real parts
        // start at index 1. No placeholder is added when no parts match.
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



}
