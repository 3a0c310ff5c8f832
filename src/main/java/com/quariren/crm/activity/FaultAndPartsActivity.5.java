package com.quariren.crm.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ResetSDRListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.partModelMapMaster;
import fenraDor.partModelMapMasterDao;
import java.util.ArrayList;
import java.util.List;

/*
 * This activity is used to add/update multiple fault & parts
 */

public class FaultAndPartsActivity extends BaseActivity implements AppConts, ServerResponseListener, View.OnClickListener, ListSelectListener, DatePickerDialog.OnDateSetListener,
        ImageNameListner, ResetSDRListener, RemoveImageListner, PermissionListener {
    private View parentView;
    private Activity activity;
    private LinearLayout formSetFaultAndParts;
    private TextView tvActiveSytmCode, tvActiveDefectCode,tvActiveAssetCode, tvActiveRepairCode, tvActiveSrvLevel,
            tvNPDesc, tvDPDesc, tvPrtDefctCode;

    /**
     * Set by every picker click, to mark that the selection callbacks target a fault-and-part row.
     */
    private boolean isSetPartView;
    private ArrayList<String> symptomCodes, defectiveCode, repairCode, serVicelevelcode, assetCodes,
            partCodeList, partDefectCodeLst, defectivePrtCodeLst;
    private ArrayList<PopUpValues> partDescDefList, partNewList;
    /**
     * Compared with "N" when a row is built, to decide whether the new-part inputs are enabled.
     */
    private String isPartIsSelected = "";
    private String callType;
    /**
     * The last chosen list positions, shared by all rows.
     */
    private int partDescDefSelectedPosition = 0, partDescNewSelectedPosition = 0;
    private AppIconTable appIconTable;

    /**
     * Method is used to set/add fault & parts form item
     *
     * @param isDeletable
     */

    private void addFormFaultPart(boolean isDeletable) {
        // The row's index is the container's child count before this row is added. It is this
        // row's position in the layout and in every parallel code list below.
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

        imMinus.setTag(index);
        tvSymptomCode.setTag(index);
        tvDefectCode.setTag(index);
        tvRepairCode.setTag(index);
        tvServiceLevel.setTag(index);
        tvPartDescNew.setTag(index);
        tvPartDescDefective.setTag(index);
        tvPartDefect.setTag(index);

        // unique() returns null when no call-type row matches. The code below treats null as "no
        // call type chosen" when assets are enabled.
        masterDataTable objectCallType = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYP"),
                        masterDataTableDao.Properties.LookupCode.eq(callType)
                        , masterDataTableDao.Properties.DeleteFlag.eq("F"))
                .unique();

        RecyclerView recycleView = (RecyclerView) itemSetFaultPart.findViewById(R.id.image_list);
        RecyclerView newPartList = (RecyclerView) itemSetFaultPart.findViewById(R.id.image_new_part_list);
        recycleView.setTag("attList_" + index);
        newPartList.setTag("newPartList_" + index);
        setAdapter(recycleView, newPartList, isDeletable, index);
        // Each parallel list gets an empty entry inserted at this row's index, so list position i
        // always matches layout child i. All the tags set above hold the same index, so parsing
        // any one of them gives the same number. An index past a list's current size throws
        // IndexOutOfBoundsException.
        defectiveCode.add(Integer.parseInt(tvDefectCode.getTag().toString()), "");
        symptomCodes.add(Integer.parseInt(tvSymptomCode.getTag().toString()), "");
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
            // assetCodes is filled only when assets are enabled. The listeners read it only under
            // the same flag, so it is never read when it was not filled.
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
            // For the REIN, INST and DEIN call types the asset picker and the defective attachment
            // button are disabled. A disabled view delivers no clicks, so the listener set below
            // stays inactive.
            if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && objectCallType != null && (objectCallType.getValue().equals("REIN") ||
                    objectCallType.getValue().equals("INST") ||
                    objectCallType.getValue().equals("DEIN"))) {
                llAsset.setEnabled(false);
                itemSetFaultPart.findViewById(R.id.img_attach_btn_defective).setEnabled(false);

            } else if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && objectCallType == null) {
                // With assets enabled and no matching call type, the screen closes with a message.
                // The same check repeats for each section, so finishActivity can be reached
                // several times while one row is built.
                finishActivity(getString(R.string.select_calltype));
            }

            // Remembering which row's TextView is active lets the shared asset-list callback write
            // into this row.
            llAsset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSetPartView = true;
                    tvActiveAssetCode = tv_Asset;
                    showAssetList();
                }
            });
        }

        // The symptom, defect, repair and service-level pickers are all disabled under the same
        // call-type rule as the asset picker.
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
            llSymptomCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSetPartView = true;
                    tvActiveSytmCode = tvSymptomCode;
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                        // The asset TextView is tagged with the index only when assets are
                        // enabled, so this cast is valid only inside that flag.
                        String assetCode = assetCodes.get(((Integer) tv_Asset.getTag()));
                        // A symptom cannot be chosen until this row has an asset code, because the
                        // symptom filter is derived from the asset's model.
                        if (TextUtils.isEmpty(assetCode)) {
                            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.asset_code_error), ColorUtil.getInstance().getC11());
                            return;
                        }
                        modelMaster modelMaster = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Model.eq(assetCode)).unique();
                        String paramType = "";
                        List<masterDataTable> masterDataTables = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"), masterDataTableDao.Properties.ParentLookupType.isNotNull()).list();
                        // Only the first symptomMaster row that has a parent lookup type decides
                        // the filter. An empty result leaves "", which takes the default branch.
                        if (masterDataTables.size() > 0) {
                            paramType = masterDataTables.get(0).getParentLookupType();
                        }
                        // The parent type picks the filter passed to the dialog: the model's
                        // brand, the product's lookup code, or the asset code itself. Any other
                        // type shows the list unfiltered.
                        switch (paramType) {
                            case "PCAT":
                                showSymptomDialog(null);
                                break;
                            case "BRND":
                                showSymptomDialog(modelMaster.getBrand());
                                break;
                            case "PROD":
                                // The model's product value is mapped to its PROD lookup code,
                                // because the dialog filters by lookup code.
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

        // The symptom is prefilled from the complaint code and the picker is disabled, so the user
        // cannot change it.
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

        // When changing is allowed, the symptom is still prefilled, but the picker stays enabled
        // so it can be replaced.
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
        llDefectCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveDefectCode = tvDefectCode;
                isSetPartView = true;
                // The symptom text shown in this row is checked before the stored code is read. A
                // defect list is filtered by symptom, so an empty symptom is refused with a
                // message.
                if (formSetFaultAndParts != null && formSetFaultAndParts.getChildCount() > 0 && formSetFaultAndParts.getChildAt(index) != null
                        && !TextUtils.isEmpty(((TextView) formSetFaultAndParts.getChildAt(index).findViewById(R.id.tv_symptom_code)).getText().toString().trim())) {
                    String sylbs = symptomCodes.get(Integer.parseInt(tvSymptomCode.getTag().toString()));
                    showDefectDialog(sylbs);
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
                // The repair list depends on the defect code, so a row without a defect code shows
                // an error instead of the dialog.
                TextView defCod = (TextView) formSetFaultAndParts.getChildAt(index).findViewById(R.id.tv_defect_code);
                if (!TextUtils.isEmpty(defCod.getText().toString().trim())) {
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
                // The service-level filter comes from the first SLEV row with a parent lookup
                // type. With no such row the default branch shows an unfiltered list.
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
                            if (!TextUtils.isEmpty(((TextView) formSetFaultAndParts.getChildAt(index).findViewById(R.id.tv_symptom_code)).getText().toString().trim())) {
                                showServiceDialog(symptomCodes.get(Integer.parseInt(tvSymptomCode.getTag().toString())));
                            } else {
                                Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.syptm_code_error), ColorUtil.getInstance().getC11());
                            }
                            break;
                        case "CTYP":
                            showServiceDialog(null);
                            break;
                        case "REPRCALL":
                            if (!TextUtils.isEmpty(((TextView) formSetFaultAndParts.getChildAt(index).findViewById(R.id.tv_repair_code)).getText().toString().trim())) {
                                showServiceDialog(repairCode.get(Integer.parseInt(tvDefectCode.getTag().toString())));
                            } else {
                                Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.repair_error), ColorUtil.getInstance().getC11());
                            }
                            break;
                        case "DEFCCALL":
                            if (!TextUtils.isEmpty(((TextView) formSetFaultAndParts.getChildAt(index).findViewById(R.id.tv_defect_code)).getText().toString().trim())) {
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
                    // Without assets there is no model, so the brand and product types show an
                    // unfiltered list. Only the types that depend on the row's codes pass a
                    // filter.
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
                            if (!TextUtils.isEmpty(((TextView) formSetFaultAndParts.getChildAt(index).findViewById(R.id.tv_repair_code)).getText().toString().trim())) {
                                showServiceDialog(repairCode.get(Integer.parseInt(tvDefectCode.getTag().toString())));
                            } else {
                                Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.repair_error), ColorUtil.getInstance().getC11());
                            }
                            break;
                        case "DEFCCALL":
                            if (!TextUtils.isEmpty(((TextView) formSetFaultAndParts.getChildAt(index).findViewById(R.id.tv_defect_code)).getText().toString().trim())) {
                                showServiceDialog(defectiveCode.get(Integer.parseInt(tvDefectCode.getTag().toString())));
                            } else {
                                Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.defect_error), ColorUtil.getInstance().getC11());
                            }
                            break;
                        case "SYMPCALL":
                            if (!TextUtils.isEmpty(((TextView) formSetFaultAndParts.getChildAt(index).findViewById(R.id.tv_symptom_code)).getText().toString().trim())) {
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
                // The last selected position is passed so the dialog can reopen on the previous
                // choice. The position is shared by all rows, not kept per row.
                showNewPartDefect("partDescDef", partDescDefSelectedPosition, getString(R.string.defective_parts), partDescDefList);
            }
        });

        // The quantity cap for a defective part is the quantity on the first part-model mapping
        // row for the chosen part code.
        final EditText edQtyDeffective = itemSetFaultPart.findViewById(R.id.et_qty_defective);
        edQtyDeffective.setTag(index);
        edQtyDeffective.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or non-numeric text throws NumberFormatException, which is caught. So
                // clearing the field shows nothing, and the setText("") below fires this watcher
                // again without looping.
                try {
                    int qty = Integer.parseInt(s.toString());
                    if (!TextUtils.isEmpty(defectivePrtCodeLst.get(index))) {
                        List<partModelMapMaster> list = QuarirenApplication.getDaoSession()
                                .getPartModelMapMasterDao().queryBuilder().where(partModelMapMasterDao.Properties.PartCode.eq(defectivePrtCodeLst.get(index))).list();
                        // If no mapping row exists, get(0) throws and is caught, so the quantity
                        // is left unchecked.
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
        // A value of "N" disables the new-part description, quantity and serial inputs for every
        // row built while it holds.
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

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int qty = Integer.parseInt(s.toString());
                    // A new-part quantity is checked only after a new part code is chosen for this
                    // row. Until then any number is accepted.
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
                // A part defect code can be picked only after a new part is chosen. Since every
                // tag in the row holds the same index, the lookup gets this row's new part code.
                if (!TextUtils.isEmpty(((TextView) formSetFaultAndParts.getChildAt(index).findViewById(R.id.tv_part_desc_new)).getText().toString().trim())) {
                    String prtCodes = partCodeList.get(Integer.parseInt(tvPartDescDefective.getTag().toString()));
                    showPartDefectDiaolg(prtCodes);
                } else {
                    Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.new_part_name_error), ColorUtil.getInstance().getC11());
                }
            }
        });


        final View imAttachBtnDefective = itemSetFaultPart.findViewById(R.id.img_attach_btn_defective);
        Picasso.with(this).load(appIconTable.getIc123()).placeholder(R.drawable.user_icon).into((ImageView) imAttachBtnDefective);
        // Two tags tell openImageDialog which row the attachment belongs to, and whether it goes
        // to the row's own list or its new-part list.
        imAttachBtnDefective.setTag(R.id.sdr_index, index);
        imAttachBtnDefective.setTag(R.id.new_part_or_sdr, "sdrList");
        imAttachBtnDefective.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openImageDialog(v);
            }
        });

        final View imNewPartAttachBtnDefective = itemSetFaultPart.findViewById(R.id.img_new_part_list);
        // The same two tags as on the defective attachment button, marked "newPartList" so the
        // image goes to this row's new-part list.
        imNewPartAttachBtnDefective.setTag(R.id.sdr_index, index);
        imNewPartAttachBtnDefective.setTag(R.id.new_part_or_sdr, "newPartList");
        imNewPartAttachBtnDefective.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openImageDialog(v);
            }
        });

        imMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeViews(v);
                // Removing a row shifts later rows down. updateTag is called right after so stored
                // indices again match child positions.
                updateTag();
            }
        });

        // The row is marked as not yet stored in the database, unlike rows loaded from saved data.
        itemSetFaultPart.findViewById(R.id.ll_symptom_code).setTag(R.id.isAlreadyInDb, "NO");
        formSetFaultAndParts.addView(itemSetFaultPart);

        // The first row has no minus button, so the form always keeps at least one row. Rows added
        // earlier are not updated here.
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

}
