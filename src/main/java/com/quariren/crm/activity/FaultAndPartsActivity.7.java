package com.quariren.crm.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quariren.crm.AsynTaskClasses.DocumentAsyncTask;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ResetSDRListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.partnerMaster;
import fenraDor.partnerMasterDao;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FaultAndPartsActivity extends BaseActivity implements AppConts, ServerResponseListener, View.OnClickListener, ListSelectListener, DatePickerDialog.OnDateSetListener, ImageNameListner, ResetSDRListener, RemoveImageListner, PermissionListener {

    private View parentView;
    private String imageName;
    private String imageId;
    private String brandCode, productCode;
    private Activity activity;
    private ArrayList<PopUpValues> defectCodeList;
    private int defectSelectedPosition = 0;
    private ArrayList<PopUpValues> makerCodeList, partNewList, partnerCodeList;
    private int markerPos = 0, freshDefPos = 0;
    private String newPartOrSdr;
    private ArrayList<Long> removedFreshDefRowIds;
    private int sdrIndex;
    private ArrayList<ArrayList<SubmitCallData.DocValue>> imageList;
    private LinearLayout formSetFreshDefect;
    private ArrayList<ImageListAdapter> sdrAdapterList, newPartAdapterList;
    private HashMap<Integer, String> freshDefectivePCUniqueHashMap = new HashMap<>();
    private boolean submitClicked = false;
    private AppIconTable appIconTable;
    private DatePickerDialog dialog;
    private TextView tvFDDesc, tvFDMaker;

    /**
     * The model condition is checked first. When it fails, the snackbar shows its message and no
     * query runs.
     */
    private void showDefectDialog(final String defectCodeValue) {
        String errorMessage = isModelConditionValid();
        if (errorMessage != null) {
            Utility.getInstance().showSnackBar(this, parentView, errorMessage, ColorUtil.getInstance().getC11());
            return;
        }


        // The master-data lookup runs off the UI thread, and the spinner covers the wait. An empty
        // or null result shows an error snackbar instead of the dialog.
        new AsyncTask<String, Void, List<masterDataTable>>() {

            @Override
            protected void onPreExecute() {
                startSppiner();
            }

            @Override
            protected List<masterDataTable> doInBackground(String... strings) {
                String code = strings[0];

                // Only the first matching row is read, to learn which parent lookup type the
                // defect master is keyed on. If no undeleted defectMaster row has a
                // ParentLookupType, get(0) throws inside doInBackground.
                masterDataTable dataSymptomTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                        .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.ParentLookupType.isNotNull(),
                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                        .list().get(0);

                String parentType = dataSymptomTable.getParentLookupType();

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
                        // When the brand filter flag reads "TRUE", the brand condition is left out
                        // of the query, so the flag turns brand filtering off rather than on. The
                        // comparison is case-sensitive, so "true" keeps brand filtering.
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
                    // The list is cleared before it is refilled so that reopening the dialog does
                    // not stack duplicate entries. This must run on the UI thread, so it stays in
                    // onPostExecute.
                    defectCodeList.clear();
                    // Index 0 is always the "Select" placeholder, so real defects start at index 1
                    // and defectSelectedPosition counts the placeholder.
                    PopUpValues lookUpValues = new PopUpValues();
                    lookUpValues.setValue(ParserString.SELECT_VALUE);
                    lookUpValues.setName("Select");
                    defectCodeList.add(lookUpValues);
                    for (masterDataTable object : data) {
                        PopUpValues lookUpValues1 = new PopUpValues();
                        lookUpValues1.setValue(object.getLookupCode());
                        // The label has the form " (value)-description", for example "
                        // (D01)-Broken hinge", with a leading space.
                        String name = " (" + object.getValue() + ")-" + object.getDescription();
                        lookUpValues1.setName(name);
                        defectCodeList.add(lookUpValues1);
                    }

                    CustomPopupSearchListDialog customPopupSearchListDialog = new CustomPopupSearchListDialog(activity, "defectCodeList", defectSelectedPosition, defectCodeList, FaultAndPartsActivity.this, false, getString(R.string.defect_part));
                    customPopupSearchListDialog.show();
                    // The window attributes are copied only after show(), because the dialog
                    // window is set up at that point. The dialog then gets wrap-content width and
                    // full-screen height.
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
     * This builds defectCodeList from the brand and product codes. Unlike showDefectDialog, it
     * uses productCode directly as the parent code and ignores the brand-filter flag.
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
     * The list is appended to and not cleared, so it relies on defectCodeList being empty. Nothing
     * is added when data is empty, and that includes the "Select" placeholder.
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
     * Each fresh-defect row is tagged with the child count at the moment it is inflated. The tag
     * serves as the key in freshDefectivePCUniqueHashMap. After a row is removed, a later row can
     * receive a count that is already used by a live row.
     */
    private void addFreshDefectForm() {

        View convertView = LayoutInflater.from(activity).inflate(R.layout.fault_and_parts_fresh_defective_with_serial_form_set_item, null);
        final TextView fdPart = (TextView) convertView.findViewById(R.id.tv_part_desc_fresh_def);
        fdPart.setTextColor(ColorUtil.getInstance().getC7());
        final TextView fdMaker = (TextView) convertView.findViewById(R.id.tv_maker);
        fdMaker.setTextColor(ColorUtil.getInstance().getC7());

        ImageView ivMinus = (ImageView) convertView.findViewById(R.id.im_minus);
        final int childCount = formSetFreshDefect.getChildCount();
        fdPart.setTag(childCount);
        ivMinus.setTag(childCount);

        Picasso.with(this).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(ivMinus);
        Picasso.with(this).load(appIconTable.getIc32()).placeholder(R.drawable.user_icon).into((ImageView) convertView.findViewById(R.id.im_bda1));
        Picasso.with(this).load(appIconTable.getIc32()).placeholder(R.drawable.user_icon).into((ImageView) convertView.findViewById(R.id.im_bda2));

        convertView.findViewById(R.id.ll_part_desc_fresh_def).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row's view is stored so that the list-selection callback knows which
                // row to fill in. Only one picker can be pending at a time.
                tvFDDesc = fdPart;
                showNewPartDefect("freshDefective", freshDefPos, getString(R.string.fresh_defective), partNewList);
            }
        });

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

        // Only the first row shows the heading and has no remove button, so at least one row
        // always stays. Later rows hide the heading but keep its space by using INVISIBLE.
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

        // The minus icon's direct parent is taken to be the whole row. Its tag, if present, holds
        // the Long database id of a row that was already saved.
        ViewGroup llBDAContainerParent = (ViewGroup) view.getParent();
        // removedFreshDefRowIds add for delete row from database which already submitted
        if (llBDAContainerParent.getTag() != null) {
            // The id is collected so that the saved row can be deleted from the database later,
            // not only from the screen.
            removedFreshDefRowIds.add((Long) llBDAContainerParent.getTag());
        }

        // remove view from parent comprising these views
        if (llBDAContainerParent != null)
            formSetFreshDefect.removeView(llBDAContainerParent);

        //remove view from hashmap from which duplicate serial number check can be performed
        int pos = (int) view.getTag();
        // The key is the row's tag, not its current index, so entries of other rows are not
        // shifted.
        freshDefectivePCUniqueHashMap.remove(pos);
    }

    private void showMakerDialog() {
        // makerCodeList holds either nothing or the placeholder plus entries, so an empty list
        // means there is no maker master data.
        if (makerCodeList.size() > 0) {
            CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(activity, "makerCodeList", markerPos, makerCodeList, this, false, getString(R.string.maker));
            customPopupListDialog.show();
        } else {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    private void createMakerList() {

        // Only maker rows that are not deleted are used, sorted by description. "Select" is added
        // first, and only when at least one row exists.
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

    private void createPartnerList() {
        // All partners are listed by dealer name. No delete flag is applied here.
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
        // Request 1111 is handled with DocumentAsyncTask started with true, and 2222 with false.
        // Both results are added to the image list at sdrIndex, using the adapter chosen by
        // newPartOrSdr.
        if (requestCode == 1111 && resultCode == RESULT_OK) {

            // The callId extra must be present, otherwise getString on the extras returns null, or
            // getExtras() itself is null.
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
                        if ("sdrList".equalsIgnoreCase(newPartOrSdr)) {
                            // sdrIndex indexes both the adapter lists and imageList, so these
                            // lists must stay aligned row for row.
                            adapter = sdrAdapterList.get(sdrIndex);
                            list = imageList.get(sdrIndex);
                            docValue.setNewPartORSDRList("sdrList");
                        } else {
                            adapter = newPartAdapterList.get(sdrIndex);
                            list = imageList.get(sdrIndex);
                            docValue.setNewPartORSDRList("newPartList");
                        }
                        // The model list and the adapter are both updated, so the two stay in
                        // step.
                        list.add(docValue);
                        adapter.addObject(docValue);
                    } else {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(data);
        } else if (requestCode == 2222 && resultCode == RESULT_OK) {

            try {
                if (data.getData() != null) {
                    // Masking with FLAG_GRANT_READ_URI_PERMISSION keeps only the read grant. Read
                    // access is then persisted across restarts.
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

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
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
                // The flag stops repeat taps from submitting twice. Nothing shown here resets it,
                // so only one submit happens per activity instance.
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

}
