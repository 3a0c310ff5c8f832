package com.quariren.crm.activity;

import android.app.DatePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.R;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ResetSDRListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.GlobalMethods;
import fenraDor.DaoSession;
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
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.partDefectMapMaster;
import fenraDor.partDefectMapMasterDao;
import fenraDor.partMaster;
import fenraDor.partMasterDao;
import fenraDor.repairMasterDataTable;
import fenraDor.repairMasterDataTableDao;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FaultAndPartsActivity extends BaseActivity implements View.OnClickListener, AppConts, ServerResponseListener, ListSelectListener, DatePickerDialog.OnDateSetListener, ImageNameListner, ResetSDRListener, RemoveImageListner, PermissionListener {

    /**
     * Parallel per-row lists. Each selector view stores its index into these lists as its tag, so
     * a list must already hold a slot at that index before a saved value is written into it.
     */
    private ArrayList<String> symptomCodes, partCodeList, repairCode, defectiveCode, partDefectCodeLst, defectivePrtCodeLst,
            assetCodes, serVicelevelcode;
    private LinearLayout formSetFaultAndParts;
    /**
     * Keyed by row position in formSetFaultAndParts. They hold the codes of editable rows only, so
     * the uniqueness check ignores rows that are locked as queued or delivered.
     */
    private HashMap<Integer, String> assetUniqueHashMap = new HashMap<>(), symptomUniqueHashMap = new HashMap<>(),
            defectUniqueHashMap = new HashMap<>(), repairUniqueHashMap = new HashMap<>();
    /**
     * Raw document id strings, one entry per editable saved row. Each entry may be null or empty
     * when the row has no documents.
     */
    private ArrayList<String> alreadyExistingNewPartDocRowIds;
    private ArrayList<String> alreadyExistingFaultAndPartDocRowIds;


    /**
     * Indexed by each row's sdr_index tag. The same index also selects that row's list in
     * imageList.
     */
    private ArrayList<ImageListAdapter> sdrAdapterList, newPartAdapterList;
    private ArrayList<ArrayList<SubmitCallData.DocValue>> imageList;
    private int sdrIndex;
    private String newPartOrSdr;


    /**
     * Fills an already inflated row with one saved FaultPartTable record. The child at
     * linearLayoutChildPos must exist, which means addFormFaultPart has to run before this method.
     * Each code is shown only when a matching master record is found. Otherwise the view and its
     * list slot keep their defaults.
     */
    private void setTextOnViews(FaultPartTable faultPartTable, int linearLayoutChildPos) {
        masterDataTableDao masterdataTableDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
        repairMasterDataTableDao repairMasterdataTableDao = QuarirenApplication.getDaoSession().getRepairMasterDataTableDao();
        // The asset selector is only filled while the asset feature flag is the string "TRUE".
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
            if (!TextUtils.isEmpty(faultPartTable.getModelNumber())) {
                List<modelMaster> modelMasterList = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder()
                        .where(modelMasterDao.Properties.Model.eq(faultPartTable.getModelNumber()))
                        .list();
                if (modelMasterList.size() > 0) {
                    TextView assetTv = formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.tv_Asset);
                    // The tag on the view is the index into assetCodes, so the stored value lines
                    // up with the row that was clicked.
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
                serVicelevelcode.set(((int) serviceLeveltv.getTag()), faultPartTable.getServiceLevel());
            }
        }
        // A part number is looked up only among parts with status "F". unique() expects at most
        // one match.
        if (!TextUtils.isEmpty(faultPartTable.getDefectivePartCode())) {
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
        // The mapping is keyed by the defective part code together with the part defect code. If
        // the defective part code is empty, no mapping is found and the view stays blank.
        if (!TextUtils.isEmpty(faultPartTable.getPartDefectCode())) {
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
        // The row tag holds the database id of the record, so later edits can be tied back to this
        // record.
        formSetFaultAndParts.getChildAt(linearLayoutChildPos).setTag(faultPartTable.getId());
        //set tag on Symptomcode layout show the data is Already in DB or not
        formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.ll_symptom_code).setTag(R.id.isAlreadyInDb, "NO");

        // Runs once for the fault documents and once for the new-part documents. Each call appends
        // to its own adapter list.
        inflateDocuments(faultPartTable, linearLayoutChildPos, true);
        inflateDocuments(faultPartTable, linearLayoutChildPos, false);

        // A null flag counts as false. Queued or delivered rows are made read-only and their
        // remove button is hidden.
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

        // Only editable rows are registered in the uniqueness maps. Locked rows cannot be changed,
        // so they never take part in the duplicate check.
        if (!formSetFaultAndParts.getChildAt(linearLayoutChildPos).findViewById(R.id.ll_symptom_code).getTag(R.id.isAlreadyInDb)
                .equals("YES")) {
            assetUniqueHashMap.put(linearLayoutChildPos, faultPartTable.getModelNumber());
            symptomUniqueHashMap.put(linearLayoutChildPos, faultPartTable.getSymptomCode());
            defectUniqueHashMap.put(linearLayoutChildPos, faultPartTable.getDefectCode());
            repairUniqueHashMap.put(linearLayoutChildPos, faultPartTable.getRepairCode());
        }
    }

    /**
     * Loads a row's saved attachments into its adapter and into imageList. isFaultAndPartDoc
     * chooses between the fault document ids and the new-part document ids, and the matching
     * adapter list.
     */
    private void inflateDocuments(FaultPartTable faultPartTable, int linearLayoutChildPos, boolean isFaultAndPartDoc) {


        String docIds;
        if (isFaultAndPartDoc) {
            docIds = faultPartTable.getFaultDocId();
        } else {
            docIds = faultPartTable.getFaultNewPartDocId();
        }

        // Only records that are neither delivered nor queued are remembered. This happens even
        // when docIds is null or empty, so the list keeps exactly one entry per editable row.
        if (!Boolean.TRUE.equals(faultPartTable.getIsDelivered()) && !Boolean.TRUE.equals(faultPartTable.getIsQueued())) {
            if (isFaultAndPartDoc) {
                alreadyExistingFaultAndPartDocRowIds.add(docIds);
            } else {
                alreadyExistingNewPartDocRowIds.add(docIds);
            }
        }

        if (!TextUtils.isEmpty(docIds)) {
            // The ids are comma separated DocumentTable keys. For example, "12,15" leads to two
            // lookups. An id with no matching row is skipped.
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
                    // The URI is built from the stored local path. The MIME type is then read from
                    // that URI, so the file type comes from the path rather than from the stored
                    // fileType.
                    value.setUri(Uri.fromFile(new File(dTable.getDocLocalPath())));
                    value.setMimeType(GlobalMethods.getMimeTypeFromUri(this, value.getUri()));
                    ImageListAdapter adapter = null;
                    // The index comes from the row's img_new_part_list tag. That tag has to be set
                    // when the row is inflated, or the cast fails.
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
                    // A null adapter skips imageList as well, so the adapter and imageList stay in
                    // step.
                    if (adapter != null) {
                        adapter.addObject(value);
                        imageList.get(sdrIndex).add(value);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the fault and part rows, and the fresh or defective rows, for the call id passed in
     * the intent extras. Nothing is built when there are no extras.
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
            // get(0) requires at least one call list row for this id. The same holds for the call
            // detail row read below.
            String docId = callList.get(0).getCallId();
            List<FaultPartTable> faultPartTables = faultPartTableDao.queryBuilder().
                    where(FaultPartTableDao.Properties.CallId.eq(docId))
                    .list();

            List<freshDefectiveTable> freshDefectiveTables = daoSession.getFreshDefectiveTableDao().queryBuilder()
                    .where(freshDefectiveTableDao.Properties.CallId.eq(docId)).list();
            List<callDetailTable> listCallDetailTable = daoSession.getCallDetailTableDao().queryBuilder()
                    .where(callDetailTableDao.Properties.CallId.eq(callID)).list();
            boolean hideDefFreshPartsButton;
            // True when the product type is "2" or "6", or when the call is recommended for
            // replacement ("Y"). The comparisons ignore case, and empty values count as false.
            hideDefFreshPartsButton = (!TextUtils.isEmpty(listCallDetailTable.get(0).getProductType()) && listCallDetailTable.get(0).getProductType().equalsIgnoreCase("2"))
                    || (!TextUtils.isEmpty(listCallDetailTable.get(0).getRecommendedForReplacement()) && listCallDetailTable.get(0).getRecommendedForReplacement().equalsIgnoreCase("Y"))
                    || (!TextUtils.isEmpty(listCallDetailTable.get(0).getProductType()) && listCallDetailTable.get(0).getProductType().equalsIgnoreCase("6"));
            if (faultPartTables.size() > 0) {
                for (int i = 0; i < faultPartTables.size(); i++) {
                    FaultPartTable faultPartTable = faultPartTables.get(i);
                    // Queued or delivered rows are inflated through addFormFaultPart(false). All
                    // other rows use addFormFaultPart(true).
                    if ((faultPartTable.getIsQueued() != null ? faultPartTable.getIsQueued() : false)
                            || (faultPartTable.getIsDelivered() != null ? faultPartTable.getIsDelivered() : false)) {
                        addFormFaultPart(false);
                    } else {
                        addFormFaultPart(true);
                    }
                    // Rows are added in query order, so position i is the child that was just
                    // inflated. setTextOnViews depends on this one-to-one order.
                    setTextOnViews(faultPartTable, i);
                }
            } else {
                // When nothing is saved, one blank editable row is shown.
                addFormFaultPart(true);
            }
            // Runs after the fault rows are built, so the two form sets are filled independently.
            inflateDefeciveFreshPart(freshDefectiveTables);
        }
    }


    /**
     * Uses the same pattern as the fault rows. A form is added for each record and filled at the
     * matching position. An empty list still gets one blank form.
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


}
