package com.quariren.crm.activity;
import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.FaultAndPartFormModel;
import com.quariren.crm.dto.FreshDefectiveFormModel;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ResetSDRListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Utility;
import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.freshDefectiveTable;
import fenraDor.freshDefectiveTableDao;
import fenraDor.inventryTable;
import fenraDor.inventryTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.partPriceMaster;
import fenraDor.partPriceMasterDao;
import java.util.ArrayList;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class FaultAndPartsActivity extends BaseActivity implements AppConts, ServerResponseListener,
        View.OnClickListener, ListSelectListener, DatePickerDialog.OnDateSetListener, ImageNameListner,
        ResetSDRListener, RemoveImageListner, PermissionListener {

    private ArrayList<String> partCodeList;
    private ArrayList<String> partDefectCodeLst;
    private ArrayList<String> defectivePrtCodeLst;
    private ArrayList<String> repairCode;
    private ArrayList<String> defectiveCode;
    private ArrayList<String> serVicelevelcode;
    private ArrayList<String> symptomCodes;
    private ArrayList<String> assetCodes;
    private String isPartIsSelected = "";
    private ArrayList<Long> removedSDRRowIds;
    private ArrayList<PopUpValues> serviceLevelList;
    private ArrayList<PopUpValues> symptomCodeList;
    private ArrayList<PopUpValues> repairCodeList;
    private ArrayList<PopUpValues> defectCodeList;
    private ArrayList<PopUpValues> partDescDefList;
    private ArrayList<PopUpValues> partNewList;
    private ArrayList<PopUpValues> partDefectCodeList;
    private ArrayList<PopUpValues> prodCatArray;
    private ArrayList<PopUpValues> makerCodeList;
    private ArrayList<Long> removedFreshDefRowIds;
    private String callType;
    private boolean submitClicked = false;

    private View parentView;
    private LinearLayout formSetFaultAndParts, formSetFreshDefect;
    private ArrayList<String> alreadyExistingFaultAndPartDocRowIds;
    private ArrayList<String> alreadyExistingNewPartDocRowIds;


    /**
     * Validates every unsaved row of both forms, then writes all of them in one go. Every failed
     * check stops the spinner, clears submitClicked and returns before the first database write,
     * so a rejected submit leaves the tables untouched.
     */
    private void submitDataInDb() {
        startSppiner();
        Utility.getInstance().hideKeyBoard(FaultAndPartsActivity.this);
        String callId = getIntent().getExtras().getString("callId");
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        ArrayList<FaultPartTable> faultPartArray = new ArrayList<>();

        // check for available qty in inventory table
        QueryBuilder<inventryTable> queryChkQty = daoSession.getInventryTableDao().queryBuilder()
                .where(inventryTableDao.Properties.InventoryType.eq("?"), inventryTableDao.Properties.PartCode.eq("?"));
        // Built once, outside the row loops, with placeholder values, so the same query object can
        // be reused for every fault row and every fresh defective row.
        Query<inventryTable> queryChkQtyFinal = queryChkQty.build();

        // First pass, which only validates. Rows tagged isAlreadyInDb "YES" are skipped. The
        // getTag result is compared directly, so every row's ll_symptom_code must carry that tag
        // or this line fails.
        for (int i = 0; i < formSetFaultAndParts.getChildCount(); i++) {

            if (!formSetFaultAndParts.getChildAt(i).findViewById(R.id.ll_symptom_code).getTag(R.id.isAlreadyInDb).equals("YES")) {


                TextView tv_symptom_code = formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_symptom_code);
                TextView tv_Asset = formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_Asset);
                TextView tv_defect_code = formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_defect_code);
                TextView tv_repair_code = formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_repair_code);
                TextView tv_service_level = formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_service_level);
                TextView tv_part_desc_new = formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_part_desc_new);

                SDRPartModel faultAndPartFormModel = new SDRPartModel();

                // The asset code takes part in validation and the duplicate comparison only when
                // the asset feature flag is exactly "TRUE".
                if (AppConfig.getInstance().getAssetEnable().equals("TRUE"))
                    faultAndPartFormModel.setTvAssetCode((String) tv_Asset.getText().toString());

                faultAndPartFormModel.setTvSymptomCode((String) tv_symptom_code.getText().toString());

                faultAndPartFormModel.setTvSymptomCode((String) tv_symptom_code.getText().toString());
                faultAndPartFormModel.setTvDefectCode((String) tv_defect_code.getText().toString());
                faultAndPartFormModel.setTvRepairCode((String) tv_repair_code.getText().toString());
                faultAndPartFormModel.setTvNPDesc((String) tv_part_desc_new.getText().toString());
                // Looks up the CTYP master entry for this call type, ignoring deleted entries. If
                // no entry matches, calltypemaster is null and the asset call type exceptions in
                // the check below do not apply.
                masterDataTable calltypemaster = daoSession.getMasterDataTableDao().queryBuilder()
                        .where(masterDataTableDao.Properties.MasterType.eq("CTYP")
                                , masterDataTableDao.Properties.LookupCode.eq(callType)
                                , masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
                // an invalid SDR row is rejected unless the asset call type allows it; the part entry is checked too
                if (!isSDRValidate(faultAndPartFormModel, tv_service_level.getText().toString())
                        && !(AppConfig.getInstance().getAssetEnable().equals("TRUE") && calltypemaster != null
                        && (calltypemaster.getValue().equals("REIN") || calltypemaster.getValue().equals("INST") || calltypemaster.getValue().equals("DEIN")))
                        && !(AppConfig.getInstance().getAssetEnable().equals("TRUE") && calltypemaster != null
                        && !calltypemaster.getValue().equals("REIN") && !calltypemaster.getValue().equals("INST")
                        && !(calltypemaster.getValue().equals("DEIN") && isSDRValidate(faultAndPartFormModel, tv_service_level.getText().toString())))
                        || !TextUtils.isEmpty(isPartIsSelected) && !isPartIsSelected.equals("N")
                        && (!isPartIsSelected.equals("Y") || !validatePartEntry(faultAndPartFormModel))) {
                    // Clears submitClicked so that another submit is possible after the user
                    // corrects the row.
                    stopSppiner();
                    submitClicked = false;
                    return;
                }
                // Compares this row with every later row, including rows already saved. Two rows
                // count as the same when SDRPartModel.equals matches over asset, symptom, defect
                // and repair codes and the new part description. The first such pair rejects the
                // whole submit.
                for (int j = i + 1; j < formSetFaultAndParts.getChildCount(); j++) {
                    TextView tv_Asset1 = formSetFaultAndParts.getChildAt(j).findViewById(R.id.tv_Asset);
                    TextView tv_symptom_code1 = formSetFaultAndParts.getChildAt(j).findViewById(R.id.tv_symptom_code);
                    TextView tv_defect_code1 = formSetFaultAndParts.getChildAt(j).findViewById(R.id.tv_defect_code);
                    TextView tv_repair_code1 = formSetFaultAndParts.getChildAt(j).findViewById(R.id.tv_repair_code);
                    TextView tv_part_desc_new1 = formSetFaultAndParts.getChildAt(j).findViewById(R.id.tv_part_desc_new);
                    SDRPartModel faultAndPartFormModel1 = new SDRPartModel();
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE"))
                        faultAndPartFormModel1.setTvAssetCode((String) tv_Asset1.getText().toString());
                    faultAndPartFormModel1.setTvSymptomCode((String) tv_symptom_code1.getText().toString());
                    faultAndPartFormModel1.setTvDefectCode((String) tv_defect_code1.getText().toString());
                    faultAndPartFormModel1.setTvRepairCode((String) tv_repair_code1.getText().toString());
                    faultAndPartFormModel1.setTvNPDesc((String) tv_part_desc_new1.getText().toString());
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
        // Second pass. Turns each unsaved row into a FaultPartTable and runs the part-level
        // checks. The pass still returns on the first row that fails, so nothing is saved unless
        // every row passes.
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
                // The row view is kept so its tag can supply the row id later. That id decides
                // between update and insert.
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


                // New rows start as neither queued nor delivered.
                FaultPartTable faultPartTable = new FaultPartTable();
                faultPartTable.setCallId(callId);
                faultPartTable.setIsQueued(false);
                faultPartTable.setIsDelivered(false);

                if (AppConfig.getInstance().getAssetEnable().equals("TRUE") & faultAndPartFormModel.getTvAsset() != null) {
                    if (!TextUtils.isEmpty(faultAndPartFormModel.getTvAsset().getText())) {
                        String asset = faultAndPartFormModel.getTvAsset().getText().toString().trim();
                        PopUpValues popUpAsset = new PopUpValues();
                        popUpAsset.setName(asset);
                        // The lookup uses a probe that carries only the displayed name. If the
                        // name is not found in the popup list, the code is taken from the matching
                        // list at the same position i as the row. Those lists must therefore stay
                        // aligned one to one with the form rows.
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
                        // Same rule as for assets: the name is looked up first, and
                        // symptomCodes.get(i) is the fallback by row position.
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
                        // A defect code whose name is not in defectCodeList falls back to
                        // defectiveCode at the row's position.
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
                        // A repair code whose name is not found falls back to repairCode at the
                        // row's position.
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
                        // A service level whose name is not found falls back to serVicelevelcode
                        // at the row's position.
                        int index = serviceLevelList.indexOf(popUpValues);
                        if (index != -1)
                            faultPartTable.setServiceLevel(serviceLevelList.get(index).getValue());
                        else
                            faultPartTable.setServiceLevel(serVicelevelcode.get(i));
                    }
                }

                // Counts how many defective-part fields are filled: part, serial and quantity,
                // from 0 to 3. The checks below accept 0 (nothing entered) or 3 (everything
                // entered). They accept 2 only when part and quantity are the two filled fields.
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
                // A filled defective serial number counts towards countBitsDef.
                if (!TextUtils.isEmpty(((EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_serial_no_defective)).getText())) {
                    faultPartTable.setDefectiveSerialNumber(((EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_serial_no_defective)).getText().toString());
                    countBitsDef++;
                }
                if (!TextUtils.isEmpty(((EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_qty_defective)).getText())) {
                    // A quantity of exactly "0" is rejected. Text that does not parse as an
                    // integer is stored as 1, so "abc" becomes "1".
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
                // Exactly one defective field was filled, so the defective part entry is
                // incomplete.
                if (countBitsDef == 1) {
                    Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.def_part_error), ColorUtil.getInstance().getC11());
                    stopSppiner();
                    submitClicked = false;
                    return;
                }
                // With two fields filled, the serial number is the one that may be left out. Part
                // plus serial without a quantity is rejected, for example.
                if (countBitsDef == 2) {
                    if (TextUtils.isEmpty(faultPartTable.getDefectivePartCode()) || TextUtils.isEmpty(faultPartTable.getDefectiveQty())) {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.def_part_error), ColorUtil.getInstance().getC11());
                        stopSppiner();
                        submitClicked = false;
                        return;
                    }
                }

                // The same filled-field count, this time for the new part: description, serial and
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
                        // When ShowDefInSDR is "FALSE", the new part code also becomes the
                        // defective part code. This overwrites any value set above.
                        if (AppConfig.getInstance().getShowDefInSDR().equalsIgnoreCase("FALSE"))
                            faultPartTable.setDefectivePartCode(code);
                    }
                if (!TextUtils.isEmpty(((EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_serial_no_new)).getText())) {
                    faultPartTable.setNewPartSerialNumber(((EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_serial_no_new)).getText().toString());
                    // When ShowDefInSDR is "FALSE", the new serial number is mirrored into the
                    // defective serial number as well.
                    if (AppConfig.getInstance().getShowDefInSDR().equalsIgnoreCase("FALSE"))
                        faultPartTable.setDefectiveSerialNumber(((EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_serial_no_new)).getText().toString());
                    countBits++;
                }
                if (!TextUtils.isEmpty(((EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_qty_new)).getText())) {
                    // A new quantity of exactly "0" is rejected. Unparsable text is stored as 1.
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
                    // When ShowDefInSDR is "FALSE", the new quantity is mirrored into the
                    // defective quantity as well.
                    if (AppConfig.getInstance().getShowDefInSDR().equalsIgnoreCase("FALSE"))
                        faultPartTable.setDefectiveQty("" + qty);
                    countBits++;
                    // A price is worked out only when a new part code was set, which means the
                    // description field comes before the quantity field.
                    if (faultPartTable.getNewPartCode() != null) {
                        try {
                            // The price row is picked by part number and by the customerType
                            // extra, which defaults to "". unique() raises an exception if more
                            // than one row matches; the catch logs that case without failing the
                            // submit.
                            partPriceMaster master = QuarirenApplication.getDaoSession().getPartPriceMasterDao().queryBuilder()
                                    .where(partPriceMasterDao.Properties.PartNo.eq((faultPartTable.getNewPartCode()))
                                            , partPriceMasterDao.Properties.PriceType.eq(getIntent().getExtras().getString("customerType", ""))).unique();
                            if (master != null) {
                                float price = 0.0f;
                                try {
                                    price = Float.parseFloat(master.getPrice());
                                } catch (NumberFormatException ex2) {
                                }
                                // Line price is the unit price times the quantity. For example,
                                // "12.5" with qty 3 is stored as "37.5". An unparsable unit price
                                // counts as 0, which gives "0.0".
                                faultPartTable.setNewPartPrice("" + (price * qty));

                            } else {
                                // A part with no price row for this customer type is stored with
                                // price "0.0".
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

                // Only one new-part field is filled. The message names the first field that is
                // missing, in the order part, then quantity.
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
                // A part defect code is read only when the feature is on and a defective part
                // description was entered. Otherwise it is left unset.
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
                                // An empty part defect code stops the submit only when it is
                                // configured as mandatory. Otherwise it is stored as null.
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
                // Chargeable status is copied from the call only when the call row exists and has
                // the value set. A value of 1 means chargeable, and any other value means not
                // chargeable.
                callDetailTable detailTable = daoSession.getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                if (detailTable != null && detailTable.getChargeable() != null) {
                    faultPartTable.setNewPartChargeableStatus(detailTable.getChargeable() == 1);
                }
                // Checks the new part quantity against stock, using the shared inventory query
                // built before the loops.
                if (!GlobalMethods.isValidQuantity(faultPartTable, queryChkQtyFinal)) {
                    Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.error_new_part_qty), ColorUtil.getInstance().getC11());
                    stopSppiner();
                    submitClicked = false;
                    return;
                }
                // A row loaded from the database carries its row id as the view tag. Setting the
                // id here makes the save step below update that row instead of inserting a new
                // one.
                if (faultAndPartFormModel.getPartForm().getTag() != null) {
                    faultPartTable.setId((long) faultAndPartFormModel.getPartForm().getTag());
                }
                // The document ids start empty here and are filled by updateDocumentTable during
                // the save step.
                faultPartTable.setFaultDocId("");
                faultPartTable.setFaultNewPartDocId("");
                faultPartArray.add(faultPartTable);
            }
        }
        // Built once and reused for every fresh defective row. It finds this call's unsent fault
        // rows for a given new part code, so the stock check can take them into account.
        Query<FaultPartTable> partTableCheck = daoSession.getFaultPartTableDao().queryBuilder()
                .where(FaultPartTableDao.Properties.CallId.eq(callId), FaultPartTableDao.Properties.NewPartCode.eq("?") ,
                        FaultPartTableDao.Properties.IsQueued.eq(false) ,  FaultPartTableDao.Properties.IsDelivered.eq(false)).build();
        ArrayList<freshDefectiveTable> freshDefectiveList = new ArrayList<>();
        // Fresh defective rows are validated and collected the same way. Rows tagged as already in
        // the database are skipped.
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
                // Counts matched lookups and filled fields, from 0 to 4. Part and maker count only
                // when their names are found in the popup lists; there is no fallback by position
                // here.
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

                // A row that is partly filled must have a recognised part and a quantity. A row
                // with nothing filled (0) passes without being saved.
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
                    // A quantity of exactly "0" is rejected. The quantity is stored as the trimmed
                    // text, with no parsing.
                    if (!TextUtils.isEmpty(freshDefectiveTable.getQuantity()))
                        if (freshDefectiveTable.getQuantity().toString().trim().equals("0")) {
                            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.number_qty_error), ColorUtil.getInstance().getC11());
                            stopSppiner();
                            submitClicked = false;
                            return;
                        }

                }
                // Only rows that have both a part code and a quantity are checked against stock
                // and saved. Rows without both are dropped without a message.
                if (!TextUtils.isEmpty(freshDefectiveTable.getPartCode()) && !TextUtils.isEmpty(freshDefectiveTable.getQuantity())) {

                    // A non-null return value is the error text to show to the user.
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
        // All checks have passed. From here on the method only writes to the database.
        freshDefectiveTableDao freshDefectiveTableDao = daoSession.getFreshDefectiveTableDao();
        for (freshDefectiveTable temp : freshDefectiveList) {
            if(temp.getId() != null)
            freshDefectiveTableDao.update(temp);
            else
                freshDefectiveTableDao.insert(temp);
        }
        // Rows that the user removed from the form are deleted by id after the inserts and
        // updates.
        freshDefectiveTableDao.deleteByKeyInTx(removedFreshDefRowIds);
        FaultPartTableDao faultPartTableDao = daoSession.getFaultPartTableDao();
        for (FaultPartTable temp : faultPartArray) {
            // indexOf gives the position of the first element equal to temp, so equal entries in
            // the list would share a position.
            updateDocumentTable(temp, faultPartArray.indexOf(temp));
            if(temp.getId() != null)
                faultPartTableDao.update(temp);
            else
                faultPartTableDao.insert(temp);
        }
        // Removed fault rows are deleted after the updates and inserts, the same as fresh
        // defective rows.
        faultPartTableDao.deleteByKeyInTx(removedSDRRowIds);

        // Each entry holds one or more document row ids separated by commas. Ids that no longer
        // match a row are skipped.
        for (String rowIds : alreadyExistingFaultAndPartDocRowIds) {
            String[] docidsStr = rowIds.split("\\,");
            for (int i = 0; i < docidsStr.length; i++) {
                DocumentTable documentTable = daoSession.getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(docidsStr[i])).unique();
                if (documentTable != null)
                    daoSession.getDocumentTableDao().delete(documentTable);
            }
        }

        // Same cleanup for the documents that belonged to the new parts.
        for (String rowIds : alreadyExistingNewPartDocRowIds) {
            String[] docidsStr = rowIds.split("\\,");
            for (int i = 0; i < docidsStr.length; i++) {
                DocumentTable documentTable = daoSession.getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(docidsStr[i])).unique();
                if (documentTable != null)
                    daoSession.getDocumentTableDao().delete(documentTable);
            }
        }
        // Set only after every write is done, just before the screen closes with the success
        // message.
        submitClicked = true;
        finishActivity(getString(R.string.call_updated_success));

    }
}
