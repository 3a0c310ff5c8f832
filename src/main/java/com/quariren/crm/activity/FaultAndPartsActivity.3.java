package com.quariren.crm.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ResetSDRListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.Utility;
import fenraDor.freshDefectiveTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.partMaster;
import fenraDor.partMasterDao;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class FaultAndPartsActivity extends BaseActivity implements AppConts, ServerResponseListener,
        View.OnClickListener, ListSelectListener, DatePickerDialog.OnDateSetListener, ImageNameListner,
        ResetSDRListener, RemoveImageListner, PermissionListener {

    private Activity activity;

    private LinearLayout formSetFreshDefect;

    private ArrayList<String> assetCodes;
    private ArrayList<PopUpValues> defectCodeList;
    private ArrayList<PopUpValues> repairCodeList;
    private ArrayList<PopUpValues> symptomCodeList;
    private ArrayList<PopUpValues> serviceLevelList;
    private ArrayList<PopUpValues> partNewList, partDescDefList;
    private ArrayList<String> symptomCodes;
    private ArrayList<String> defectiveCode;
    private ArrayList<String> partCodeList;
    private ArrayList<PopUpValues> partDefectCodeList;
    private ArrayList<String> partDefectCodeLst;
    private ArrayList<String> defectivePrtCodeLst;
    private ArrayList<String> repairCode;
    private ArrayList<ImageListAdapter> sdrAdapterList;
    private ArrayList<PopUpValues> modelCodeList;
    private ArrayList<PopUpValues> makerCodeList;
    private ArrayList<PopUpValues> prodCatArray;
    private ArrayList<PopUpValues> partnerCodeList;
    private ArrayList<Long> removedSDRRowIds;
    private ArrayList<Long> removedFreshDefRowIds;

    private Calendar calendar;
    private DatePickerDialog dialog;

    private HashMap<Integer, String> symptomUniqueHashMap = new HashMap<>();
    private HashMap<Integer, String> defectUniqueHashMap = new HashMap<>();
    private HashMap<Integer, String> repairUniqueHashMap = new HashMap<>();
    private HashMap<Integer, String> newPartDescUniqueHashMap = new HashMap<>();
    private HashMap<Integer, String> freshDefectivePCUniqueHashMap = new HashMap<>();

    private ArrayList<String> alreadyExistingFaultAndPartDocRowIds;
    private ArrayList<String> alreadyExistingNewPartDocRowIds;
    private ArrayList<ArrayList<SubmitCallData.DocValue>> imageList;
    private ArrayList<ImageListAdapter> newPartAdapterList;
    private ArrayList<String> serVicelevelcode;

    private Calendar maxCalendar, minCalendar;
    private String brandCode;
    private View parentView;

    private int symptomSelectedPosition = 0, assetSelectedPosition = 0;
    private String makerCode = "";

    /**
     * Fills the fresh/defective child view at index pos from a stored row. pos must be a valid
     * child index of formSetFreshDefect, or getChildAt returns null and the lookups fail.
     */
    private void setTextOnFreshDefectiveView(freshDefectiveTable freshDefectiveTable, int pos) {
        if (!TextUtils.isEmpty(freshDefectiveTable.getPartCode())) {
            // Only part-master entries with Status "F" are matched. If none match, the description
            // text is left as it was.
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
            // unique() throws if more than one MAKER entry shares this lookup code. When there is
            // none, the maker text is left unchanged.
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
        // The row view carries the database id of its freshDefectiveTable record, so later saves
        // or removals can map the view back to that row.
        formSetFreshDefect.getChildAt(pos).setTag(freshDefectiveTable.getId());
        // Defaults every row to not-locked; the queued/delivered check below may overwrite this
        // with "YES". The check after it depends on this tag always being present.
        formSetFreshDefect.getChildAt(pos).findViewById(R.id.ll_part_desc_fresh_def).setTag(R.id.isAlreadyInDb, "NO");
        // Rows already queued or delivered are locked against editing and removal.
        if ((freshDefectiveTable.getIsQueued() != null ? freshDefectiveTable.getIsQueued() : false) ||
                (freshDefectiveTable.getIsDelivered() != null ? freshDefectiveTable.getIsDelivered() : false)) {
            // Clearing clickable, focusable and long-clickable on both EditTexts stops typing,
            // focus and paste. Hiding im_minus removes the only delete control for the row.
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
        // Only rows left editable are recorded in freshDefectivePCUniqueHashMap under their child
        // position, so locked rows never count against the duplicate part-code check. The tag was
        // set to "NO" just above, so getTag never returns null here.
        if (!formSetFreshDefect.getChildAt(pos).findViewById(R.id.ll_part_desc_fresh_def).getTag(R.id.isAlreadyInDb).equals("YES")) {
            freshDefectivePCUniqueHashMap.put(pos, freshDefectiveTable.getPartCode());
        }
    }

    /**
     * Gives every list, map and calendar a new, empty instance. Calling it again drops all
     * selections and removed-row ids collected so far, and replaces the maps set up at field
     * declaration.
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
     * Shows the asset picker only when prodCatArray has entries, with assetSelectedPosition
     * preselected. Otherwise a snackbar error appears and nothing opens.
     */
    private void showAssetList() {
        if (prodCatArray.size() > 0) {
            CustomPopupSearchListDialog customPopupSearchListDialog =
                    new CustomPopupSearchListDialog(activity, "assetCodeList", assetSelectedPosition,
                            prodCatArray, FaultAndPartsActivity.this, false, getString(R.string.asset));
            customPopupSearchListDialog.show();
            // Applied after show(), so the dialog window already exists. The existing attributes
            // are copied first, so only width and height change.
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
     * Runs the model-condition check first; any non-null message is shown instead of the list. The
     * database lookups run off the UI thread, and a spinner covers the wait.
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
                    // list().get(0) throws if no undeleted symptomMaster row has a
                    // ParentLookupType. The first match supplies the parent type for all symptoms.
                    String parentLookupType = QuarirenApplication
                            .getDaoSession().getMasterDataTableDao()
                            .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                    masterDataTableDao.Properties.ParentLookupType.isNotNull(),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list().get(0).getParentLookupType();
                    String parentLookUpCode = getParentLookUpType(parentLookupType, masterType, true);

                    // There are four query shapes beyond the unbranded case. With no brandCode,
                    // every undeleted symptom is listed. Otherwise, with no parent code, the list
                    // is filtered by brand only when the config flag is not "TRUE". With a parent
                    // code, rows must match that code or have no parent type, and brand filtering
                    // follows the same flag. Every query sorts by description.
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
                    // An empty or null result shows the generic error and opens no dialog. A
                    // non-empty result rebuilds symptomCodeList from scratch.
                    if (masterDataTables != null && masterDataTables.size() > 0) {
                        symptomCodeList.clear();
                        // The "Select" placeholder always sits at index 0, so real symptoms start
                        // at index 1. symptomSelectedPosition counts this entry as well.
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
                        // The same window sizing as the asset picker: wrap the content width and
                        // fill the parent height.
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

}
