package com.quariren.crm.activity;
import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ResetSDRListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.Utility;
import fenraDor.DocumentTable;
import fenraDor.FaultPartTable;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

// Handles the fault and spare-part form: saving attached documents, validating the form,
// opening selection dialogs and reacting to their results.
public class FaultAndPartsActivity extends BaseActivity implements AppConts, ServerResponseListener, View.OnClickListener, ListSelectListener, DatePickerDialog.OnDateSetListener, ImageNameListner, ResetSDRListener, RemoveImageListner, PermissionListener {
    private View parentView;
    private String productCode, brandCode;
    private CustomImageDialog customImageDialog;
    private ArrayList<ArrayList<SubmitCallData.DocValue>> imageList;
    private int sdrIndex;
    private String newPartOrSdr;
    private LinearLayout formSetFaultAndParts;
    private boolean isSetPartView;
    private ArrayList<String> serVicelevelcode;
    private ArrayList<String> defectivePrtCodeLst;
    private ArrayList<String> defectiveCode;
    private ArrayList<String> assetCodes;
    private ArrayList<String> symptomCodes;
    private ArrayList<String> repairCode;
    private int symptomSelectedPosition = 0, assetSelectedPosition = 0, defectSelectedPosition = 0, repairSelectedPosition = 0, markerPos = 0;
    private int serviceLevelSelectedPosition = 0;
    private ArrayList<String> partCodeList;
    private int partDefectCodePos = 0;
    private TextView tvActiveAssetCode;
    private TextView tvActiveSrvLevel, tvDPDesc, tvNPDesc;
    private int partDescDefSelectedPosition = 0;
    private int partDescNewSelectedPosition = 0;
    private ArrayList<String> partDefectCodeLst;
    private TextView tvActiveSytmCode;
    private TextView tvActiveDefectCode;
    private TextView tvActiveRepairCode;
    private TextView tvPrtDefctCode;
    private HashMap<Integer, String> freshDefectivePCUniqueHashMap = new HashMap<>();
    private int freshDefPos=0;
    private TextView tvFDMaker, tvFDDesc;
    private int modelPos = 0;
    private int partnerPos = 0;
    private ArrayList<PopUpValues> modelCodeList;
    private ArrayList<PopUpValues> partnerCodeList;
    private boolean submitClicked = false;
    private boolean isServiceLevelAvailable = false;

    private void updateDocumentTable(FaultPartTable faultPartTable,int pos) {

        // Saves each attachment in the given row's image group as a document row and records the
        // new keys on the fault part row. An empty group leaves the fault part row untouched. The
        // position must be a valid index into imageList.
        if (imageList.get(pos).size() > 0) {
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
                // The local name is built from the current time in milliseconds plus the file
                // type, so two documents saved within the same millisecond with the same type get
                // the same path.
                String fileName = PROJECT_PATH_QUARIREN_IMAGES + System.currentTimeMillis() + value.getFileType();
                documentTable.setDocLocalPath(fileName);
                CompanyPreference instance = new CompanyPreference(this);
                // The packet id joins company code, user id and the current time with underscores.
                documentTable.setBiLateralPacketId(instance.getCompanyCode() + "_" + instance.getUserId() + "_" + System.currentTimeMillis());
                documentTable.setFileSize(value.getFileSize());
                documentTable.setFileType(value.getFileType());
                documentTable.setDocTypeId(value.getDocId());
                documentTable.setEventType(value.getEventType());
                documentTable.setIsQueued(false);
                documentTable.setIsDelivered(false);
                // The file is copied to its local path before the row is inserted, so the stored
                // path points at the copy, not at the file the user picked.
                GlobalMethods.saveFileInSDCard(value, filePath, fileName);
                documentKey = QuarirenApplication.getDaoSession().getDocumentTableDao().insert(documentTable);
                // The document key is appended with a trailing comma, so two saved documents give
                // "12,13,". The string is rebuilt on every pass and written back in full, so the
                // table always holds the whole list so far.
                if("sdrList".equalsIgnoreCase(value.getNewPartORSDRList())) {
                    imageKey = imageKey + documentKey + ",";
                    faultPartTable.setFaultDocId(imageKey);
                }
                // Documents tagged for the new part go into a separate key string. A value
                // matching neither tag is still saved and inserted, but its key is not linked to
                // the fault part row.
                if("newPartList".equalsIgnoreCase(value.getNewPartORSDRList())) {
                    newPartImageKey = newPartImageKey + documentKey + ",";
                    faultPartTable.setFaultNewPartDocId(newPartImageKey);
                }

            }
        }
    }

    public void finishActivity(String message) {
        // The result is set and the screen closed two seconds later, which leaves the snackbar
        // below visible for that time.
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
     * Checks the required codes in a fixed order and stops at the first one missing, showing only
     * that message. Every failure clears submitClicked so the user can submit again.
     */
    private boolean isSDRValidate(SDRPartModel faultAndPartFormModel, String serviceLevel) {
        if(!AppConfig.getInstance().getAssetEnable().equals("FALSE")) {
            // When the asset flag is anything other than "FALSE", the form fails unless the flag
            // is exactly "TRUE" and an asset code is entered. The trim makes a code of only spaces
            // count as empty.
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
        if (AppConfig.getInstance().getServiceLevelMandatory().equals("TRUE")) {
            // The service level is required only when the config makes it mandatory and a service
            // level is offered for this form.
            if (isServiceLevelAvailable && TextUtils.isEmpty(serviceLevel)) {
                submitClicked = false;
                Utility.getInstance().showSnackBar(this,parentView,getString(R.string.service_level_error),ColorUtil.getInstance().getC11());
                return false;
            }
        }
        return true;
    }

    /**
     * Holds the text values of one fault row so they can be validated and compared with other
     * rows.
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

        @Override
        public boolean equals(Object obj) {
            // Compares only symptom, defect, repair and new part description, each trimmed. Asset
            // code and service level are ignored, so rows that differ only in those count as
            // equal. The cast and the getters assume a non-null SDRPartModel whose four fields are
            // set.
            SDRPartModel sdrPartModel = (SDRPartModel) obj;
            return sdrPartModel.getTvSymptomCode().trim().equals(this.getTvSymptomCode().trim()) &&
                    sdrPartModel.getTvDefectCode().trim().equals(this.getTvDefectCode().trim()) &&
                    sdrPartModel.getTvRepairCode().trim().equals(this.getTvRepairCode().trim()) &&
                    sdrPartModel.getTvNPDesc().trim().equals(this.getTvNPDesc().trim());
        }
    }

    private void openImageDialog(View view) {
        // The row index and list tag are read from view tags and kept in fields, so later image
        // callbacks know which row and which list the picked image belongs to.
        sdrIndex = (int) view.getTag(R.id.sdr_index);
        newPartOrSdr = (String) view.getTag(R.id.new_part_or_sdr);

        customImageDialog = new CustomImageDialog(FaultAndPartsActivity.this, getString(R.string.doc_type), "1", this, FaultAndPartsActivity.this);
        customImageDialog.show();
    }

    private void showModelDialog() {
        if (modelCodeList.size() > 0) {
            new CustomPopupListDialog(FaultAndPartsActivity.this, "modelList", modelPos, modelCodeList, FaultAndPartsActivity.this, false, AppConfig.getInstance().getModel()).show();
        } else {
            Utility.getInstance().showSnackBar(this,parentView,getString(R.string.dialog_error_mssg),ColorUtil.getInstance().getC11());
        }
    }

    private void showPartnerDialog() {
        if (partnerCodeList.size() > 0) {
            new CustomPopupListDialog(FaultAndPartsActivity.this, "dealerNameList", partnerPos, partnerCodeList, FaultAndPartsActivity.this, false, getString(R.string.partner)).show();
        } else {
            Utility.getInstance().showSnackBar(this,parentView,getString(R.string.dialog_error_mssg),ColorUtil.getInstance().getC11());
        }
    }

    private void createModelList() {
        modelMasterDao modelDao = QuarirenApplication.getDaoSession().getModelMasterDao();
        List<modelMaster> modelList;
        if (TextUtils.isEmpty(brandCode)) {
            // With no brand, every model not flagged as deleted is listed. With a brand, the
            // product narrows the list only if it is also set. All three queries sort by English
            // description.
            modelList = modelDao.queryBuilder().where(modelMasterDao.Properties.DeleteFlag.eq("F")).orderAsc(modelMasterDao.Properties.DescEng).list();
        } else {
            if (TextUtils.isEmpty(productCode)) {
                modelList = modelDao.queryBuilder().where(modelMasterDao.Properties.Brand.eq(brandCode),modelMasterDao.Properties.DeleteFlag.eq("F")).orderAsc(modelMasterDao.Properties.DescEng).list();

            } else {
                modelList = modelDao.queryBuilder().where(modelMasterDao.Properties.Brand.eq(brandCode), modelMasterDao.Properties.Product.eq(productCode),modelMasterDao.Properties.DeleteFlag.eq("F")).orderAsc(modelMasterDao.Properties.DescEng).list();
            }
        }
        // The list is cleared first so that running this again after a brand or product change
        // does not keep old models.
        modelCodeList.clear();
        // The "Select" entry is added only when there is at least one model. This keeps the list
        // empty when nothing matches, so showModelDialog shows the error instead of a dialog that
        // holds only "Select".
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

    private Calendar maxCalendar, minCalendar;
    private DatePickerDialog dialog;
    private Calendar calendar;

    private void oepnReplacementDateCalendar() {
        // The picker opens on the date held in calendar, which must already be set.
        dialog = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setCancelable(true);
        try {
            maxCalendar.setTime(new Date());
        } catch (Exception e) {
            maxCalendar.setTime(new Date());
        }
        // The date that is moved back 50 years is used as the picker's minimum, and the unchanged
        // date, today, as its maximum. A pick can therefore fall anywhere in the last 50 years, up
        // to today.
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


    @Override
    public void onItemSelect(final int pos, String name, String value, String code) {
        // Each case writes the picked code into the list slot given by the active view's tag, so
        // that tag must be a valid index into the list. A null code only clears the text and
        // leaves the stored code as it was.
        switch (name) {
            case "freshDefective":
                boolean isEqual = false;
                if (code != null) {
                    // a part code may be chosen for only one fresh/defective row
                    for (Integer key : freshDefectivePCUniqueHashMap.keySet()) {
                        // The part code already stored for the row being edited is skipped, so
                        // picking the same part again for that row is allowed.
                        if (key != tvFDDesc.getTag() && freshDefectivePCUniqueHashMap.get(key).trim().equals(code.trim())) {
                            isEqual = true;
                            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this,parentView,getString(R.string.part_selection_error),ColorUtil.getInstance().getC11());
                            break;
                        }
                    }
                    if (!isEqual) {
                        tvFDDesc.setText(value);
                        // The row's part code is stored only when no other row uses it. A rejected
                        // pick leaves both the text and the map unchanged.
                        freshDefectivePCUniqueHashMap.put((int) tvFDDesc.getTag(), code);
                    }
                } else {
                    // Clearing the selection empties the text but keeps the row's entry in the
                    // map, so its old code still blocks other rows.
                    tvFDDesc.setText("");
                }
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
                    // A new defective part clears the part defect text on the same row, because
                    // that row's part defect was chosen for the previous part.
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
                    // The service level is stored only while the part view is set up. The selected
                    // position is updated in every case.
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

    private String imageName;
    private String imageId;

    @Override
    public void imageNameListner(String imageName, String imageId) {
        this.imageName = imageName;
        this.imageId = imageId;
    }

    @Override
    public void removeImageFromList(int index, SubmitCallData.DocValue docValue) {
        // Removes the entry from the given row's image group by equality; if no entry is equal,
        // the list stays unchanged.
        imageList.get(index).remove(docValue);
    }

    @Override
    public void resetSDRListener(String name) {

    }

    @Override
    public void onPermissionRequest(int permissionRequest) {
        // The request codes must match the ones the image dialog sends: 55 asks for storage access
        // for the gallery and 56 asks for the camera.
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

        // Only the first permission decides the outcome. For the storage request that is the write
        // permission, which reopens the gallery. A denial does nothing.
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

    @Override
    public void removeImageFromList(int position, int adapterIndex) {

    }
}
