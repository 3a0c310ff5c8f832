/*
 * Edits the pending parts of one service call: each row holds a symptom, a defect, a part, a
 * quantity, a chargeable status and optional attached documents. Launch extras carry the call's
 * brand, product and model codes and its call id, and stored pendingPartTable rows for the call
 * are loaded into rows, with queued or delivered rows locked. Pickers are filled from the local
 * greenDAO master tables, and a part choice may first be checked by a server request whose reply
 * arrives in onSuccess. Row position is the shared key: view tags, the per-row code lists, the
 * attachment lists and adapters, and the three HashMaps all use it, and removeView renumbers them
 * together. Submitting validates every unlocked row, then replaces the call's unlocked stored rows
 * and their documents with the form's rows.
 */
package com.quariren.crm.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.AsynTaskClasses.DocumentAsyncTask;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PendingPartFormModel;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.gsonModels.ValidatePartPendingResponse;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.AppIconTableDao;
import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.partMaster;
import fenraDor.partMasterDao;
import fenraDor.partModelMapMaster;
import fenraDor.partModelMapMasterDao;
import fenraDor.pendingPartTable;
import fenraDor.pendingPartTableDao;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

/**
 * The activity is its own listener for server replies, clicks, picker selections, document names,
 * attachment removal and permission requests, so every dialog and network result comes back
 * through the methods below.
 */
public class PendingPartActivity extends BaseActivity implements
        AppConts, ServerResponseListener, View.OnClickListener, ListSelectListener, ImageNameListner, RemoveImageListner,PermissionListener {
    /**
     * Event type set on every document attached here, both by DocumentAsyncTask in
     * onActivityResult and when stored documents are reloaded in setTextOnView.
     */
    public static final String EVENT_TYPE = "CALL";
    /**
     * Document group handed to CustomImageDialog when a row's attach button opens it.
     */
    private static final String DOC_GROUP = "1";
    private int DELAY_TIME = 2000;
    private View parentView;
    private LinearLayout forms;
    private Activity activity;
    private ImageView addFormBtn;
    private RecyclerView attachmentListDefective;
    /**
     * Symptom picker entries, rebuilt on each showSymptomDialog or notShowSymptomDialog run, with
     * a Select entry at index 0 and lookup codes as values; submitDataInDb also searches it to
     * turn a row's shown text back into a code.
     */
    private ArrayList<PopUpValues> symptomCodeList;
    /**
     * Holds two fixed entries built by createChargableList, YES with value Y and NO with value N;
     * the chargeable picker writes the chosen name into the active row.
     */
    private ArrayList<PopUpValues> chargableArray;
    /**
     * These last-picked positions are shared by all rows, so a picker opens on the position chosen
     * in whichever row used it most recently.
     */
    private int symptomSelectedPosition = 0;
    private int defectSelectedPosition = 0;
    private int partsSelectedPosition = 0;
    /**
     * Defect picker entries, rebuilt by showDefectDialog for the symptom of the row that opened
     * it, with Select at index 0.
     */
    private ArrayList<PopUpValues> defectCodeList;
    /**
     * Part picker entries, filled once in the background by createPartList; it stays empty when no
     * mapped part is found or the second model is required but missing, and then
     * showDefectPartDialog shows an error instead of a picker.
     */
    private ArrayList<PopUpValues> partsList;
    /**
     * Defect lookup code per row, indexed by row position; addForm inserts an empty string for a
     * new row, the picker and setTextOnView overwrite it, and submit falls back to it when the
     * shown text matches no picker entry.
     */
    private ArrayList<String> defectiveCode;
    /**
     * Symptom lookup code per row, kept the same way as defectiveCode; the defect click passes the
     * clicked row's entry to showDefectDialog.
     */
    private ArrayList<String> symptomCodes;
    /**
     * The tvActive views point at the row whose picker is open, so onItemSelect knows which row to
     * write; tempChargeStatus holds a row's charge view while its part waits for server
     * validation.
     */
    private TextView title, tvActiveSymptomCode, tvActiveChrgStatus, tvActiveDefectCode, tvActivePatrs, tempChargeStatus;
    private ImageView ivLogo, ivSort, ivFilter, ivMenu;
    private View ivView;
    /**
     * Icon row from the local table, or an empty object; addForm reads row icons from it, so
     * setIcon must run before any row is added.
     */
    private AppIconTable appIconTable;
    /**
     * One attachment adapter per row, in row order and parallel to imageList; setAdapter appends
     * to both at once.
     */
    private ArrayList<ImageListAdapter> sdrAdapterList;
    /**
     * Position of the row whose attach button opened the document dialog; onActivityResult adds
     * the returned document to that row's list and adapter.
     */
    private int sdrIndex;
    private CustomImageDialog customImageDialog;
    private String imageName;
    /**
     * Attached documents per row, indexed by row position; updateDocumentTable copies and stores
     * them at submit, and removeImageFromList takes entries out.
     */
    private ArrayList<ArrayList<SubmitCallData.DocValue>> imageList;
    /**
     * imageName and imageId come from imageNameListner before a document result arrives and are
     * passed on to DocumentAsyncTask.
     */
    private String imageId;
    /**
     * isShowMinusIcon is read by addForm to decide if the new row shows its remove icon.
     * submitClicked blocks a second submit until a validation failure resets it.
     */
    private boolean isShowMinusIcon, submitClicked = false;
    /**
     * Codes keyed by row position, written only for rows that are not locked; partUniqueHashMap
     * drives the duplicate-part check, the quantity limit and the submit fallback for parts, and
     * removeView re-keys all three maps.
     */
    private HashMap<Integer, String> symptomUniqueHashMap, defectUniqueHashMap, partUniqueHashMap;
    private String brandCode, productCatCode, productCode, modelCode, lookUpCode,modelCode2;
    /**
     * svrChrgStatus is Yes or No from the call detail's chargeable flag; it is shown for rows
     * without a stored status and after a part is applied.
     */
    private String dateOfPurchase, svrChrgStatus;
    private String partCode;
    /**
     * pendingReason, warrantyStatus and dateOfPurchase come from the launch extras and are only
     * sent in the part validation request.
     */
    private int pendingReason;
    private String warrantyStatus;
    /**
     * Passed as the selected position every time the chargeable picker opens; nothing in this
     * class assigns it.
     */
    private int chargablePos = -1;
    private PendingPartFormModel currentFormObj;
    /**
     * Part code and name picked while the server validates the choice; onSuccess applies them for
     * flags A and W and then clears them.
     */
    private String tempPendingPartCode, tempPendingPartName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pending_parts_fragment);
        activity = PendingPartActivity.this;

        // Missing extras leave every code null, and isModelConditionValid then reports the missing
        // model before any symptom or defect picker opens.
        Bundle bud = getIntent().getExtras();
        if (bud != null) {
            brandCode = bud.getString("brand");
            productCatCode = bud.getString("product_category");
            productCode = bud.getString("product");
            modelCode = bud.getString("model");
            modelCode2 = bud.getString("secondmodel");
            lookUpCode = bud.getString("complaintCode");
            dateOfPurchase = bud.getString("dateOfPurchase");
            // Bundle.getInt gives 0 when pendingReason is absent, and that 0 is what the
            // validation request sends.
            pendingReason = bud.getInt("pendingReason");
            warrantyStatus = bud.getString("warrantyStatus");
        }
        // fetchAllList only starts a background task, so this spinner is stopped again before the
        // part list is built and before the rows appear.
        startSppiner();
        // The order matters: initViews finds the views setIcon loads into, setIcon sets
        // appIconTable that addForm reads, and createObjects creates the lists and maps that
        // fetchAllList and addForm fill.
        initViews();
        setIcon();
        createObjects();
        fetchAllList();
        stopSppiner();
    }

    /**
     * Gives a row its horizontal attachment list and appends a matching adapter and empty document
     * list, so a row's position equals its index in sdrAdapterList and imageList as long as rows
     * are only added at the end.
     */
    private void setAdapter(RecyclerView attachmentListDefective, boolean isDeletable, int sdrIndex) {

        ImageListAdapter imageListAdapter = new ImageListAdapter(this, isDeletable, this, sdrIndex);
        sdrAdapterList.add(imageListAdapter);
        imageList.add(new ArrayList<SubmitCallData.DocValue>());
        attachmentListDefective.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        attachmentListDefective.setItemAnimator(new DefaultItemAnimator());
        attachmentListDefective.setAdapter(imageListAdapter);

    }

    /**
     * Builds the part and chargeable lists off the main thread, then adds the rows in
     * onPostExecute on the main thread, because fectchPendingPartList inflates and changes views.
     */
    private void fetchAllList() {
        new AsyncTask<Void, Void, String>() {


            @Override
            protected String doInBackground(Void... voids) {
                // Both builders run on the worker thread; createPartList reads the model codes
                // that onCreate set from the extras.
                createPartList();
                createChargableList();
                return "1";
            }


            @Override
            protected void onPostExecute(String value) {
                // doInBackground always returns "1", so the rows are always added once both lists
                // exist.
                if (value.equalsIgnoreCase("1")) {
                    fectchPendingPartList();
                }
            }
        }.execute();
    }

    private void createChargableList() {
        chargableArray = new ArrayList<>();
        String charge[] = {"YES", "NO"};
        for (int i = 0; i < charge.length; i++) {
            PopUpValues popup2 = new PopUpValues();
            popup2.setName(charge[i]);
            if (i == 0) {
                popup2.setValue("Y");
            } else {
                popup2.setValue("N");
            }
            chargableArray.add(popup2);
        }

    }

    /**
     * Builds partsList from parts with status F that have a mapping row with DeleteFlag F for this
     * call's model, or for either model when a second model is given.
     */
    private void createPartList() {
        // When a second model is required but missing, the method returns with partsList empty, so
        // a part click reports the missing model through skuSelectionError.
        if (AppConfig.getInstance().getIsModel2Mandatory().equalsIgnoreCase("TRUE")) {
            if(TextUtils.isEmpty(modelCode2))
                return;
        }

        DaoSession daoSession = QuarirenApplication.getDaoSession();
        partMasterDao partDao = daoSession.getPartMasterDao();
        QueryBuilder<partMaster> partMasterQueryBuilder = partDao.queryBuilder();
        partMasterQueryBuilder.where(partMasterDao.Properties.Status.eq("F"))
                .orderAsc(partMasterDao.Properties.DescEng);

        // The join links partMaster.PartNo to partModelMapMaster.PartCode, and only parts with a
        // mapping row meeting the join's conditions are returned; with neither model code set no
        // condition is added, so any mapping row qualifies.
        Join<partMaster, partModelMapMaster> partModelMapMasterJoin =
                partMasterQueryBuilder.join(partMasterDao.Properties.PartNo, partModelMapMaster.class,
                        partModelMapMasterDao.Properties.PartCode);
        if(!TextUtils.isEmpty(modelCode) && TextUtils.isEmpty(modelCode2))
            partModelMapMasterJoin.where(partModelMapMasterDao.Properties.Model.eq(modelCode),partModelMapMasterDao.Properties.DeleteFlag.eq("F"));
        // With a second model, parts mapped to either model qualify. This replaces the condition
        // from the first model.
        if(!TextUtils.isEmpty(modelCode2)) {
            partModelMapMasterJoin.whereOr(partModelMapMasterDao.Properties.Model.eq(modelCode),
                    partModelMapMasterDao.Properties.Model.eq(modelCode2)).where(partModelMapMasterDao.Properties.DeleteFlag.eq("F"));
        }

        // Runs on fetchAllList's worker thread, which is why the result only goes into partsList
        // and no view is touched here.
        List<partMaster> partList = partMasterQueryBuilder.list();

        // Select is added only when parts exist, so an empty partsList is how showDefectPartDialog
        // knows there is nothing to offer.
        if (partList.size() > 0) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName("Select");
            popUpValues.setValue(ParserString.SELECT_VALUE);
            partsList.add(popUpValues);
            for (int i = 0; i < partList.size(); i++) {
                popUpValues = new PopUpValues();
                popUpValues.setValue(partList.get(i).getPartNo());
                // Entry names use the form " (partNo)-description" with a leading space, the same
                // text setTextOnView builds for stored rows; part P100 with description Fan gives
                // " (P100)-Fan".
                popUpValues.setName(" (" + partList.get(i).getPartNo() + ")" + "-" + partList.get(i).getDescEng());
                partsList.add(popUpValues);
            }
        }

    }

    /**
     * Fills the shown texts of row index from a server pending-part record, using the same master
     * lookups as setTextOnView; unlike it, this leaves the per-row codes, charge status,
     * attachments and lock state untouched.
     */
    private void setTextOnViewForCallClosure(CallListResponse.PendingPartValues pendingPartValues, int index) {
        masterDataTableDao masterDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
        if (!TextUtils.isEmpty(pendingPartValues.getSymptom())) {
            List<masterDataTable> list = masterDao.queryBuilder().
                    where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"), masterDataTableDao.Properties.LookupCode.eq(pendingPartValues.getSymptom())).list();
            if (list.size() > 0) {
                TextView tvSymptomCode = ((TextView) forms.getChildAt(index).findViewById(R.id.tv_symptom_code));
                tvSymptomCode.setText("(" + list.get(0).getValue() + ")" + "-" + list.get(0).getDescription());
            }
        }

        if (!TextUtils.isEmpty(pendingPartValues.getDefect())) {
            List<masterDataTable> list = masterDao.queryBuilder().
                    where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                            masterDataTableDao.Properties.LookupCode.eq(pendingPartValues.getDefect())).list();
            if (list.size() > 0) {
                TextView tvDefectCode = ((TextView) forms.getChildAt(index).findViewById(R.id.tv_defect_code));
                tvDefectCode.setText("(" + list.get(0).getValue() + ")" + "-" + list.get(0).getDescription());
            }
        }

        if (!TextUtils.isEmpty(pendingPartValues.getPartCode())) {
            DaoSession daoSession = QuarirenApplication.getDaoSession();
            partMasterDao partDao = daoSession.getPartMasterDao();
            List<partMaster> partList = partDao.queryBuilder().
                    where(partMasterDao.Properties.MasterType.eq("partMaster"),
                            partMasterDao.Properties.PartNo.eq(pendingPartValues.getPartCode()),
                            partMasterDao.Properties.Status.eq("F"))
                    .list();
            if (partList.size() > 0) {
                TextView tvParts = ((TextView) forms.getChildAt(index).findViewById(R.id.tv_parts));
                tvParts.setText(" (" + partList.get(0).getPartNo() + ")" + "-" + partList.get(0).getDescEng());
            }
        }
        if (!TextUtils.isEmpty(pendingPartValues.getPendingQty())) {
            EditText tvPendingQty = ((EditText) forms.getChildAt(index).findViewById(R.id.tv_pending_qty));
            tvPendingQty.setText(pendingPartValues.getPendingQty());
        }
    }

    private void initViews() {
        parentView = findViewById(R.id.pending_part);
        forms = (LinearLayout) findViewById(R.id.ll_form_con);
        addFormBtn = (ImageView) findViewById(R.id.img_add_form);
        addFormBtn.setOnClickListener(this);
        TextView submitBtn = (TextView) findViewById(R.id.tv_submit_btn);
        submitBtn.setOnClickListener(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        ivLogo = (ImageView) toolbar.findViewById(R.id.im_logo);
        ivSort = (ImageView) toolbar.findViewById(R.id.iv_sorting);
        ivFilter = (ImageView) toolbar.findViewById(R.id.im_filter);
        ivMenu = (ImageView) toolbar.findViewById(R.id.iv_menu);
        ivView = toolbar.findViewById(R.id.im_view);
        title.setText(getString(R.string.tilte_pending_part));
        ivMenu.setOnClickListener(this);
        setVisibilityOfViews();
        // Submit is shown only when the launch intent sets isShowSubmit to true; without the
        // extra, nothing on this screen saves the rows, because only the submit button calls
        // submitDataInDb.
        boolean isSHow = getIntent().getBooleanExtra("isShowSubmit", false);
        if (isSHow) {
            findViewById(R.id.tv_submit_btn).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_submit_btn).setVisibility(View.GONE);
        }

        submitBtn.setTextColor(ColorUtil.getInstance().getC1());
    }

    private void setIcon() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        AppIconTableDao appIconTableDao = daoSession.getAppIconTableDao();
        // Only the first icon row is used, and an empty table falls back to a new AppIconTable, so
        // later icon reads in addForm never meet a null object.
        List<AppIconTable> appIconTableList = appIconTableDao.queryBuilder().limit(1).list();

        if (!appIconTableList.isEmpty())
            appIconTable = appIconTableList.get(0);
        else
            appIconTable = new AppIconTable();

        Picasso.with(this).load(appIconTable.getIc28())
                .placeholder(R.drawable.user_icon)
                .into(addFormBtn);

        Picasso.with(this).load(appIconTable.getIc125())
                .placeholder(R.drawable.user_icon)
                .into(ivLogo);

        Picasso.with(this).load(appIconTable.getIc100())
                .placeholder(R.drawable.user_icon)
                .into(ivFilter);
        Picasso.with(this).load(appIconTable.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);
        Picasso.with(this).load(appIconTable.getIc39())
                .placeholder(R.drawable.user_icon)
                .into(ivSort);
    }

    /**
     * Hides the toolbar's filter, sort and view icons; this screen keeps the logo and the menu
     * icon, whose click finishes the activity.
     */
    private void setVisibilityOfViews() {
        ivFilter.setVisibility(View.GONE);
        ivSort.setVisibility(View.GONE);
        ivLogo.setVisibility(View.VISIBLE);
        ivView.setVisibility(View.GONE);
    }

    /**
     * Inflates one row and wires its symptom, defect, part and charge pickers, its quantity limit,
     * and its remove and attach buttons. count, the number of rows before this one, becomes the
     * row's position in every tag and per-row list.
     */
    private void addForm(boolean isDeletable) {
        int count = forms.getChildCount();
        View childView = LayoutInflater.from(activity).inflate(R.layout.pending_part_entry_set, null);

        final ImageView attachBtn = ((ImageView) childView.findViewById(R.id.img_attach_btn));
        Picasso.with(this).load(appIconTable.getIc123())
                .placeholder(R.drawable.user_icon)
                .into(attachBtn);

        final TextView tvSymptomCode = (TextView) childView.findViewById(R.id.tv_symptom_code);
        tvSymptomCode.setTextColor(ColorUtil.getInstance().getC7());
        final TextView tvDefectCode = (TextView) childView.findViewById(R.id.tv_defect_code);
        final TextView tvChargableStatus = (TextView) childView.findViewById(R.id.tv_chrg_sts);
        LinearLayout llChageStatus = (LinearLayout) childView.findViewById(R.id.ll_chg_status);
        tvDefectCode.setTextColor(ColorUtil.getInstance().getC7());
        tvChargableStatus.setTextColor(ColorUtil.getInstance().getC7());
        TextView tvParts = (TextView) childView.findViewById(R.id.tv_parts);
        enableMarquee(tvDefectCode);
        enableMarquee(tvParts);

        // Every view a picker writes into carries the row position as its tag, so onItemSelect and
        // removeView can find the row's entries in the lists and maps.
        tvSymptomCode.setTag(count);
        tvDefectCode.setTag(count);
        tvParts.setTag(count);
        tvChargableStatus.setTag(count);
        tvParts.setTextColor(ColorUtil.getInstance().getC7());
        final ImageView ivMinus = (ImageView) childView.findViewById(R.id.im_minus);
        Picasso.with(this).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(ivMinus);

        EditText tvPendingQty = (EditText) childView.findViewById(R.id.tv_pending_qty);
        tvPendingQty.setTextColor(ColorUtil.getInstance().getC7());
        RecyclerView attachmentListDefective = (RecyclerView) childView.findViewById(R.id.image_list);
        setAdapter(attachmentListDefective, isDeletable, count);
        // Inserting at count keeps both code lists as long as the row count; for a third row count
        // is 2, so each list gets an empty entry at index 2.
        this.defectiveCode.add((Integer)tvDefectCode.getTag(), "");
        this.symptomCodes.add((Integer)tvSymptomCode.getTag(), "");

        ivMinus.setTag(count);
        // isShowMinusIcon is read now, so callers set it before adding a row;
        // fectchPendingPartList sets it only after its first addForm, which leaves the first row
        // without a remove icon.
        if (!isShowMinusIcon) {
            ivMinus.setVisibility(View.GONE);
        } else {
            ivMinus.setVisibility(View.VISIBLE);
        }

        // The two sides differ only in the change flag, so the picker opens on click whenever
        // ComplaintCodeAsSymptom is FALSE, whatever the change flag holds.
        if ((AppConfig.getInstance().getComplaintCodeAsSymptom().equals("FALSE") &&
                AppConfig.getInstance().getChangeComplaintCodeAsSymptom().equals("FALSE")) ||
                (AppConfig.getInstance().getComplaintCodeAsSymptom().equals("FALSE") &&
                        AppConfig.getInstance().getChangeComplaintCodeAsSymptom().equals("TRUE"))) {
            View llSymptomCode = childView.findViewById(R.id.ll_symptom_code);
            llSymptomCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvActiveSymptomCode = tvSymptomCode;
                    showSymptomDialog();
                }
            });
        }

        // ComplaintCodeAsSymptom TRUE with change FALSE presets the symptom from the complaint
        // code and disables the symptom area; a disabled view delivers no clicks, so the listener
        // set after it never opens the picker.
        if (AppConfig.getInstance().getComplaintCodeAsSymptom().equals("TRUE") &&
                AppConfig.getInstance().getChangeComplaintCodeAsSymptom().equals("FALSE")) {
            // notShowSymptomDialog copies this field at once, so the async preset still lands in
            // this row even if another row becomes active before its query ends.
            tvActiveSymptomCode = tvSymptomCode;
            notShowSymptomDialog();
            childView.findViewById(R.id.ll_symptom_code).setEnabled(false);
            childView.findViewById(R.id.ll_symptom_code).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvActiveSymptomCode = tvSymptomCode;
                    showSymptomDialog();
                }
            });
        } else if (AppConfig.getInstance().getComplaintCodeAsSymptom().equals("TRUE") &&
                AppConfig.getInstance().getChangeComplaintCodeAsSymptom().equals("TRUE")) {
            // With both flags TRUE the complaint code presets the symptom, and the user may still
            // change it in the picker.
            tvActiveSymptomCode = tvSymptomCode;
            notShowSymptomDialog();
            View llSymptomCode = childView.findViewById(R.id.ll_symptom_code);
            llSymptomCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvActiveSymptomCode = tvSymptomCode;
                    showSymptomDialog();
                }
            });
        }

        View llDefectCode = childView.findViewById(R.id.ll_defect_code);
        llDefectCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Defects depend on the row's symptom: the picker opens only when the symptom text
                // is set, and the row's stored symptom code goes to showDefectDialog to filter the
                // defects.
                tvActiveDefectCode = tvDefectCode;
                String symptomCode = tvSymptomCode.getText().toString().trim();
                if (!TextUtils.isEmpty(symptomCode)) {
                    String symptom = symptomCodes.get((Integer) tvSymptomCode.getTag());
                    showDefectDialog(symptom);
                } else {
                    Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.syptm_code_error),
                            ColorUtil.getInstance().getC11());
                }
            }
        });

        View llParts = childView.findViewById(R.id.ll_parts);

        llParts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvActivePatrs = tvParts;
                showDefectPartDialog();
            }
        });


        tvPendingQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Any text that is not a number, the empty text included, throws here and is
                    // caught, so clearing the field or typing letters skips the limit check.
                    int quantity = Integer.parseInt(editable.toString());

                    // The limit applies only once a part is recorded for this row; setTextOnView
                    // fills a stored quantity before it records the part, so stored quantities are
                    // not checked on load.
                    if (!TextUtils.isEmpty(partUniqueHashMap.get((Integer) tvParts.getTag()))) {

                        DaoSession daoSession = QuarirenApplication.getDaoSession();
                        partModelMapMasterDao partModelMapDao = daoSession.getPartModelMapMasterDao();
                        // Takes the first mapping row for the part, whatever its model; with no
                        // mapping row get(0) throws and is caught, so no limit applies.
                        List<partModelMapMaster> partModelMapMasterList = partModelMapDao.queryBuilder().
                                where(partModelMapMasterDao.Properties.PartCode.eq(partUniqueHashMap.get((Integer) tvParts.getTag()))).list();

                        String qty = partModelMapMasterList.get(0).getQuantity();
                        int quantityDb = Integer.parseInt(qty);
                        // Mapping quantity 3 with an entry of 5 clears the field and shows the
                        // message with 4, while an entry of 3 is kept; clearing the text runs this
                        // watcher again, which then stops at the parse.
                        if (quantity > quantityDb) {
                            tvPendingQty.setText("");
                            Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.allowed_qty_error)+" "+(quantityDb+1),
                                    ColorUtil.getInstance().getC11());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


        // Opens the YES/NO picker for this row; the chosen name lands in the row's charge view,
        // and submit turns Yes into Y and anything else into N.
        llChageStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvActiveChrgStatus = tvChargableStatus;
                showChargableDialog();
            }
        });

        // The minus icon's tag is its row position, which removeView reads before it renumbers all
        // rows.
        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeView(view);
            }
        });

        // A keyed tag keeps the attach button's position apart from its plain tag; removeView
        // renews it under the same key after rows shift.
        attachBtn.setTag(R.id.sdr_index, count);
        attachBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openImageDialog(view);
            }
        });

        // Every row starts unlocked; setTextOnView changes this to YES for queued or delivered
        // rows, which submitDataInDb then skips.
        childView.findViewById(R.id.ll_symptom_code).setTag(R.id.isAlreadyInDb, "NO");
        // Appending keeps the row's child index equal to count, which all the tags set above
        // assume.
        forms.addView(childView);
        ((TextView) childView.findViewById(R.id.tv_s)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) childView.findViewById(R.id.tv_d)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) childView.findViewById(R.id.tv_p)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) childView.findViewById(R.id.tv_pq)).setTextColor(ColorUtil.getInstance().getC4());


    }

    /**
     * The picker always opens with chargablePos as its selection, so it does not mark the row's
     * current status.
     */
    private void showChargableDialog() {
        CustomPopupListDialog mCustomProductDialog = new CustomPopupListDialog(PendingPartActivity.this, "chagablelist",
                chargablePos, chargableArray, PendingPartActivity.this, false, getString(R.string.chargable));
        mCustomProductDialog.show();
    }

    /**
     * Scrolls long defect and part names; a marquee only runs while its view is selected, hence
     * setSelected(true), and it repeats five times.
     */
    private void enableMarquee(TextView textView) {
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setSingleLine(true);
        textView.setMarqueeRepeatLimit(5);
        textView.setSelected(true);
    }

    /**
     * Removes a row and its per-row state, then re-tags the remaining minus and attach buttons
     * with their new positions. The text view tags, the attachment adapters, the symptom and
     * defect lists and the map keys are re-indexed as well.
     */
    private void removeView(View view) {
        // The minus icon's parent is taken as the row and is removed from forms before the loop
        // below renumbers the rows still attached.
        View childItem = (View) view.getParent();
        if (childItem != null) {
            forms.removeView(childItem);
        }
        // Rows 0, 1 and 2 with row 1 removed: the list entries of row 2 shift down to index 1, its
        // map keys move from 2 to 1, and its views get tag 1 below.
        int position = (int) view.getTag();
        sdrAdapterList.remove(position);
        imageList.remove(position);
        // These HashMap removes go by key, after boxing position to an Integer; the ArrayList
        // removes below go by index because position is an int.
        symptomUniqueHashMap.remove(position);
        defectUniqueHashMap.remove(position);
        partUniqueHashMap.remove(position);
        symptomCodes.remove(position);
        defectiveCode.remove(position);
        shiftRowKeys(symptomUniqueHashMap, position);
        shiftRowKeys(defectUniqueHashMap, position);
        shiftRowKeys(partUniqueHashMap, position);
        int childCount = forms.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = forms.getChildAt(i);
            ImageView ivMinus = ((ImageView) child.findViewById(R.id.im_minus));
            ivMinus.setTag(i);
            child.findViewById(R.id.tv_symptom_code).setTag(i);
            child.findViewById(R.id.tv_defect_code).setTag(i);
            child.findViewById(R.id.tv_parts).setTag(i);
            child.findViewById(R.id.tv_chrg_sts).setTag(i);
            View childView = child.findViewById(R.id.img_attach_btn);
            childView.setTag(R.id.sdr_index, i);
            // Renewing each adapter's index keeps removeImageFromList callbacks aimed at the right
            // entry of imageList.
            sdrAdapterList.get(i).setIndex(i);

        }
    }

    /**
     * Builds a new map in which keys above position drop by one and lower keys stay, so {0: A, 2:
     * C} with position 1 becomes {0: A, 1: C}; removeView deletes the key at position first, so no
     * two keys collide.
     */
    private void shiftRowKeys(HashMap<Integer, String> map, int position) {
        HashMap<Integer, String> shifted = new HashMap<>();
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            int key = entry.getKey();
            shifted.put(key > position ? key - 1 : key, entry.getValue());
        }
        map.clear();
        map.putAll(shifted);
    }

    /**
     * Records which row asked for a document before the dialog opens, because the document only
     * comes back later through onActivityResult.
     */
    private void openImageDialog(View view) {
        sdrIndex = (int) view.getTag(R.id.sdr_index);
        customImageDialog = new CustomImageDialog(this, getString(R.string.doc_type), DOC_GROUP, this, this);
        customImageDialog.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // below call for show attachment
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            // The task builds the document for the call named by the callId extra; a null result
            // shows the upload error with the size limit in MB.
            new DocumentAsyncTask(true, imageName, imageId, EVENT_TYPE, getApplicationContext(),
                    getIntent().getExtras().getString("callId")) {

                @Override
                protected void onPreExecute() {
                    startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue docValue) {
                    stopSppiner();
                    if (docValue != null) {
                        imageList.get(sdrIndex).add(docValue);
                        sdrAdapterList.get(sdrIndex).addObject(docValue);
                    } else {
                        Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.file_upload_error, AppConts.UPLOAD_FILE_SIZE_IN_MB),
                                ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(data);
        } else if (requestCode == 2222 && resultCode == RESULT_OK && data != null) {

            try {
                if (data.getData() != null) {
                    // Keeps only the read-grant bit of the result flags and asks to keep read
                    // access to the picked URI; any failure is logged and the document is still
                    // processed below.
                    int takeFlags = data.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION;
                    ContentResolver cr = getContentResolver();
                    cr.takePersistableUriPermission(data.getData(), takeFlags);
                }
            } catch (Exception e) {
                Logger.getInstance().LogE("onactivityresult", Log.getStackTraceString(e), new SharedPreference(this).getDbOfCurrentCompany());
                GlobalMethods.logNonFatalError(e);
            }
            new DocumentAsyncTask(false, imageName, imageId, EVENT_TYPE, getApplicationContext(),
                    getIntent().getExtras().getString("callId")) {
                @Override
                protected void onPreExecute() {
                    startSppiner(false);

                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue docValue) {
                    stopSppiner();
                    if (docValue != null) {
                        imageList.get(sdrIndex).add(docValue);
                        sdrAdapterList.get(sdrIndex).addObject(docValue);
                    } else {
                        Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.file_upload_error, AppConts.UPLOAD_FILE_SIZE_IN_MB),
                                ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(data);
        }
        // The superclass still receives every result, the two handled above included.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads symptoms and shows the searchable picker. The parent filter comes from the first
     * symptom row that has a ParentLookupType, mapped to this call's brand, model, category or
     * product code. If no such row exists, no parent filter is applied.
     */
    private void showSymptomDialog() {
        // A missing model, or a missing second model when it is required, stops here with a
        // message; when both apply, the second-model message wins.
        String error = isModelConditionValid();

        if (error == null) {
            new AsyncTask<String, Void, List<masterDataTable>>() {


                @Override
                protected void onPreExecute() {
                    startSppiner();
                }

                @Override
                protected List<masterDataTable> doInBackground(String... defectQueryBuilder) {
                    masterDataTableDao mdDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
                    List<masterDataTable> tempList = mdDao.queryBuilder()
                            .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                    masterDataTableDao.Properties.ParentLookupType.isNotNull(),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                    // The defect code argument is null, so parent types DEFCCALL, SYMPCALL and
                    // REPRCALL map to null, and the query then runs without a parent condition.
                    String parentLookUpType = tempList.isEmpty() ? "" : tempList.get(0).getParentLookupType();
                    parentLookUpType = getParentLookUpType(parentLookUpType, null);
                    List<masterDataTable> list = null;
                    // Without a brand every live symptom is listed. With a brand, the flag TRUE
                    // drops the brand condition; a parent value adds (ParentLookupCode equals it
                    // OR ParentLookupType is null), ANDed with the rest. Brand B1, flag FALSE and
                    // parent type MODECALL with model M7 give B1 symptoms whose parent code is M7
                    // or that have no parent type.
                    if (TextUtils.isEmpty(brandCode)) {
                        list = mdDao.queryBuilder().
                                where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                .orderAsc(masterDataTableDao.Properties.Description).list();
                    } else {
                        if (TextUtils.isEmpty(parentLookUpType)) {
                            if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                                list = mdDao.queryBuilder().
                                        where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                            } else {
                                list = mdDao.queryBuilder().
                                        where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.Brand.eq(brandCode),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                            }

                        } else {
                            if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                                list = mdDao.queryBuilder().
                                        where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUpType),
                                                masterDataTableDao.Properties.ParentLookupType.isNull())
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                            } else {
                                list = mdDao.queryBuilder().
                                        where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.Brand.eq(brandCode),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUpType),
                                                masterDataTableDao.Properties.ParentLookupType.isNull())
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                            }
                        }

                    }

                    return list;


                }

                @Override
                protected void onPostExecute(List<masterDataTable> list) {
                    stopSppiner();
                    // Index 0 is Select, so the master row at list index i sits at picker position
                    // i + 1; an empty result keeps the previous list and only shows a message.
                    if (list != null && list.size() > 0) {
                        symptomCodeList.clear();
                        PopUpValues popUpValues = new PopUpValues();
                        popUpValues.setValue(ParserString.SELECT_VALUE);
                        popUpValues.setName("Select");
                        symptomCodeList.add(popUpValues);
                        for (int i = 0; i < list.size(); i++) {
                            popUpValues = new PopUpValues();
                            popUpValues.setValue(list.get(i).getLookupCode());
                            popUpValues.setName(" (" + list.get(i).getValue() + ")" + "-" + list.get(i).getDescription());
                            symptomCodeList.add(popUpValues);
                        }

                        CustomPopupSearchListDialog mCustomBrandDialog = new CustomPopupSearchListDialog(activity,
                                "symptomCodeList", symptomSelectedPosition, symptomCodeList, PendingPartActivity.this, false, getString(R.string.symptom));
                        mCustomBrandDialog.show();

                        // The window size is set after show() by copying the current attributes
                        // and overriding them: content width, full screen height.
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        params.copyFrom(mCustomBrandDialog.getWindow().getAttributes());
                        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        params.height = WindowManager.LayoutParams.MATCH_PARENT;
                        mCustomBrandDialog.getWindow().setAttributes(params);

                    } else {
                        Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.dialog_error_mssg),
                                ColorUtil.getInstance().getC11());
                    }
                }
            }.execute();
        } else {
            Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, error,
                    ColorUtil.getInstance().getC11());

        }
    }

    /**
     * Same query as showSymptomDialog, but instead of showing a dialog it pre-selects the entry
     * whose code equals the complaint code into the row active at the call, unless that row
     * already shows a symptom. The dialog built at the end is never shown.
     */
    private void notShowSymptomDialog() {
        // Captured now because tvActiveSymptomCode may point at another row by the time
        // onPostExecute runs.
        final TextView targetSymptomCode = tvActiveSymptomCode;
        String error = isModelConditionValid();

        if (error == null) {
            new AsyncTask<String, Void, List<masterDataTable>>() {


                @Override
                protected void onPreExecute() {
                    startSppiner();
                }

                @Override
                protected List<masterDataTable> doInBackground(String... defectQueryBuilder) {
                    masterDataTableDao mdDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
                    List<masterDataTable> tempList = mdDao.queryBuilder()
                            .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                    masterDataTableDao.Properties.ParentLookupType.isNotNull(),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                    String parentLookUpType = tempList.isEmpty() ? "" : tempList.get(0).getParentLookupType();
                    parentLookUpType = getParentLookUpType(parentLookUpType, null);
                    List<masterDataTable> list = null;
                    if (TextUtils.isEmpty(brandCode)) {
                        list = mdDao.queryBuilder().
                                where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                .orderAsc(masterDataTableDao.Properties.Description).list();
                    } else {
                        if (TextUtils.isEmpty(parentLookUpType)) {
                            if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                                list = mdDao.queryBuilder().
                                        where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                            } else {
                                list = mdDao.queryBuilder().
                                        where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.Brand.eq(brandCode),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                            }

                        } else {
                            if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                                list = mdDao.queryBuilder().
                                        where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUpType),
                                                masterDataTableDao.Properties.ParentLookupType.isNull())
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                            } else {
                                list = mdDao.queryBuilder().
                                        where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.Brand.eq(brandCode),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUpType),
                                                masterDataTableDao.Properties.ParentLookupType.isNull())
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                            }
                        }

                    }

                    return list;


                }

                @Override
                protected void onPostExecute(List<masterDataTable> list) {
                    stopSppiner();
                    if (list != null && list.size() > 0) {
                        symptomCodeList.clear();
                        PopUpValues popUpValues = new PopUpValues();
                        popUpValues.setValue(ParserString.SELECT_VALUE);
                        popUpValues.setName("Select");
                        symptomCodeList.add(popUpValues);
                        for (int i = 0; i < list.size(); i++) {
                            popUpValues = new PopUpValues();
                            popUpValues.setValue(list.get(i).getLookupCode());
                            // Presets only when the lookup code equals the complaint code and the
                            // row is still empty; stored rows are filled by setTextOnView right
                            // after addForm, before this result arrives, so their symptoms are
                            // kept.
                            if (list.get(i).getLookupCode().equals(lookUpCode) && TextUtils.isEmpty(targetSymptomCode.getText())) {
                                String sympCode = " (" + list.get(i).getValue() + ")" + "-" + list.get(i).getDescription();
                                targetSymptomCode.setText(sympCode);
                                // The + 1 skips the Select entry, so the next symptom picker opens
                                // on the preset entry; symptomCodes gets the code at the row's
                                // current tag.
                                symptomSelectedPosition = list.indexOf(list.get(i)) + 1;
                                symptomCodes.set((int) targetSymptomCode.getTag(), list.get(i).getLookupCode());
                            }
                            popUpValues.setName(" (" + list.get(i).getValue() + ")" + "-" + list.get(i).getDescription());
                            symptomCodeList.add(popUpValues);
                        }

                        CustomPopupListDialog mCustomBrandDialog = new CustomPopupListDialog(activity,
                                "symptomCodeList", symptomSelectedPosition, symptomCodeList, PendingPartActivity.this, false, getString(R.string.symptom));
                    } else {
                        Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.dialog_error_mssg),
                                ColorUtil.getInstance().getC11());
                    }
                }
            }.execute();
        } else {
            Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, error,
                    ColorUtil.getInstance().getC11());

        }
    }

    /**
     * Returns null when the model codes needed for the master lookups are present, or else a
     * formatted message naming the missing one; an empty second model, when required, yields the
     * model label followed by " 2".
     */
    private String isModelConditionValid() {

        String error = null;
        if (TextUtils.isEmpty(modelCode)) {
            error = String.format(getString(R.string.sku_error),
                    AppConfig.getInstance().getModel(), AppConfig.getInstance().getProduct(),
                    getString(R.string.tab));
        }

        if (AppConfig.getInstance().getIsModel2Mandatory().equalsIgnoreCase("TRUE")) {
            if(TextUtils.isEmpty(modelCode2)) {
                error = String.format(getString(R.string.sku_error),
                        AppConfig.getInstance().getModel() + " 2", AppConfig.getInstance().getProduct(),
                        getString(R.string.tab));
            }
        }

        return error;
    }

    /**
     * Maps a master row's parent type to the call value compared with ParentLookupCode: brand,
     * model, product category or product, and for the three call types the code passed in. Unknown
     * types give an empty string, which turns off the parent condition.
     */
    private String getParentLookUpType(String parentLookUpType, String defectCode) {
        // Callers pass a non-null type, since the source rows are filtered with ParentLookupType
        // not null and an empty list gives an empty string; a null would throw in this string
        // switch.
        switch (parentLookUpType) {
            case "BRND":
                return brandCode;

            case "MODECALL":
                return modelCode;

            case "PCAT":
                return productCatCode;

            case "PROD":
                return productCode;
            case "DEFCCALL":
                return defectCode;
            case "SYMPCALL":
                return defectCode;
            case "REPRCALL":
                return defectCode;

            default:
                return "";
        }
    }

    /**
     * Follows the same flow as showSymptomDialog on the defectMaster rows, but the row's symptom
     * code is the task argument, so parent types DEFCCALL, SYMPCALL and REPRCALL compare
     * ParentLookupCode with that symptom.
     */
    private void showDefectDialog(final String symptomCode) {
        String error = isModelConditionValid();
        if (error == null) {

            new AsyncTask<String, Void, List<masterDataTable>>() {
                @Override
                protected void onPreExecute() {
                    startSppiner();
                }

                @Override
                protected List<masterDataTable> doInBackground(String... defectQueryBuilder) {

                    // Symptom code S12 with parent type SYMPCALL yields the defects whose
                    // ParentLookupCode is S12, plus the defects that have no parent type.
                    String strDefectCode = defectQueryBuilder[0];
                    masterDataTableDao mdDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
                    List<masterDataTable> tempList = mdDao.queryBuilder()
                            .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                                    masterDataTableDao.Properties.ParentLookupType.isNotNull(),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                    String parentLookUpType = tempList.isEmpty() ? "" : tempList.get(0).getParentLookupType();
                    parentLookUpType = getParentLookUpType(parentLookUpType, strDefectCode);

                    List<masterDataTable> list = null;
                    if (TextUtils.isEmpty(brandCode)) {
                        list = mdDao.queryBuilder().
                                where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                .orderAsc(masterDataTableDao.Properties.Description).list();
                    } else {
                        if (TextUtils.isEmpty(parentLookUpType)) {
                            if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                                list = mdDao.queryBuilder().
                                        where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                            } else {
                                list = mdDao.queryBuilder().
                                        where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                                                masterDataTableDao.Properties.Brand.eq(brandCode),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                            }

                        } else {
                            if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                                list = mdDao.queryBuilder().
                                        where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUpType),
                                                masterDataTableDao.Properties.ParentLookupType.isNull())
                                        .orderAsc(masterDataTableDao.Properties.Description).list();

                            } else {
                                list = mdDao.queryBuilder().
                                        where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                                                masterDataTableDao.Properties.Brand.eq(brandCode),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUpType),
                                                masterDataTableDao.Properties.ParentLookupType.isNull())
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                            }

                        }
                    }

                    return list;


                }

                @Override
                protected void onPostExecute(List<masterDataTable> list) {
                    stopSppiner();
                    // An empty result keeps the previous defect list, because it is cleared only
                    // when rows exist, and shows the generic message.
                    if (list != null && list.size() > 0) {
                        defectCodeList.clear();
                        PopUpValues popUpValues = new PopUpValues();
                        popUpValues.setValue(ParserString.SELECT_VALUE);
                        popUpValues.setName("Select");
                        defectCodeList.add(popUpValues);
                        for (int i = 0; i < list.size(); i++) {
                            popUpValues = new PopUpValues();
                            popUpValues.setValue(list.get(i).getLookupCode());
                            popUpValues.setName(" (" + list.get(i).getValue() + ")" + "-" + list.get(i).getDescription());
                            defectCodeList.add(popUpValues);
                        }

                        CustomPopupSearchListDialog mCustomBrandDialog = new CustomPopupSearchListDialog(activity,
                                "defectCodeList", defectSelectedPosition, defectCodeList, PendingPartActivity.this, false, getString(R.string.defect_part));
                        mCustomBrandDialog.show();

                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        params.copyFrom(mCustomBrandDialog.getWindow().getAttributes());
                        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        params.height = WindowManager.LayoutParams.MATCH_PARENT;
                        mCustomBrandDialog.getWindow().setAttributes(params);

                    } else {
                        Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.dialog_error_mssg),
                                ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(symptomCode);
        } else {
            Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, error,
                    ColorUtil.getInstance().getC11());

        }
    }

    /**
     * Appends Select and one entry per defect row to defectCodeList without clearing it first; an
     * empty input adds nothing.
     */
    private void fillDefectList(List<masterDataTable> list) {
        if (list.size() > 0) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            defectCodeList.add(popUpValues);
            for (int i = 0; i < list.size(); i++) {
                popUpValues = new PopUpValues();
                popUpValues.setValue(list.get(i).getLookupCode());
                popUpValues.setName(" (" + list.get(i).getValue() + ")" + "-" + list.get(i).getDescription());
                defectCodeList.add(popUpValues);
            }
        }
    }

    /**
     * partsList is built once in the background, so a click before that ends, or with no mapped
     * part, gets skuSelectionError.
     */
    private void showDefectPartDialog() {

        if (partsList.size() > 0) {
            CustomPopupSearchListDialog mCustomBrandDialog = new CustomPopupSearchListDialog(activity,
                    "partsList", partsSelectedPosition, partsList, PendingPartActivity.this, false, getString(R.string.part_name));
            mCustomBrandDialog.show();

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(mCustomBrandDialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            mCustomBrandDialog.getWindow().setAttributes(params);
        } else {
            skuSelectionError();
        }

    }

    /**
     * The generic message stays when the model codes are present, since then the empty part list
     * means no mapped part exists; otherwise it names the missing model as isModelConditionValid
     * does.
     */
    private void skuSelectionError() {
        String error = getString(R.string.dialog_error_mssg);
        if (TextUtils.isEmpty(modelCode)) {
            error = String.format(getString(R.string.sku_error), AppConfig.getInstance().getModel(),
                    AppConfig.getInstance().getProduct(), getString(R.string.tab));
        }

        if (AppConfig.getInstance().getIsModel2Mandatory().equalsIgnoreCase("TRUE")) {
            if(TextUtils.isEmpty(modelCode2)) {
                error = String.format(getString(R.string.sku_error),
                        AppConfig.getInstance().getModel() + " 2", AppConfig.getInstance().getProduct(),
                        getString(R.string.tab));
            }
        }
        Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, error,
                ColorUtil.getInstance().getC11());
    }


    /**
     * Adds one row per stored part of the call, or a single empty row when none exist; without
     * extras no row is added at all.
     */
    private void fectchPendingPartList() {

        DaoSession daoSession = QuarirenApplication.getDaoSession();
        pendingPartTableDao pendingDao = daoSession.getPendingPartTableDao();

        daoSession.getCallListTableDao();
        Bundle bud = getIntent().getExtras();
        if (bud != null) {
            String callId = bud.getString("callId");

            callDetailTableDao callDetailDao = QuarirenApplication.getDaoSession().getCallDetailTableDao();
            // The call's detail row gives the default charge status: chargeable 0 shows No and any
            // other value shows Yes.
            callDetailTable mFilterOnData = callDetailDao.queryBuilder()
                    .where(callDetailTableDao.Properties.CallId.eq(callId))
                    .unique();
            if (mFilterOnData.getChargeable() == 0) {
                svrChrgStatus = "No";
            } else {
                svrChrgStatus = "Yes";
            }


            List<pendingPartTable> pendingPartTableList = pendingDao.queryBuilder().where(pendingPartTableDao.Properties.CallId.eq(callId)).list();
            if (pendingPartTableList.size() > 0) {
                for (int i = 0; i < pendingPartTableList.size(); i++) {
                    pendingPartTable pendingPartTable = pendingPartTableList.get(i);
                    // Null flags count as false. A queued or delivered row is added with
                    // addForm(false), which is passed to its attachment adapter, and setTextOnView
                    // then locks it.
                    Boolean isQueued = pendingPartTable.getIsQueued() != null ? pendingPartTable.getIsQueued() : false;
                    Boolean isDeliverd = pendingPartTable.getIsDelivered() != null ? pendingPartTable.getIsDelivered() : false;
                    if (isQueued || isDeliverd) {
                        addForm(false);
                    } else {
                        addForm(true);

                    }
                    // Set after the first addForm, so with stored rows A, B and C, row A has no
                    // remove icon while B and C show one, unless setTextOnView hides it for a
                    // locked row.
                    isShowMinusIcon = true;
                    // i is also the row's child index because rows are appended in this same loop,
                    // starting from an empty form.
                    setTextOnView(pendingPartTable, i);
                }


            } else {
                // A fresh form starts with one row whose remove icon is hidden, so that first row
                // cannot be removed.
                isShowMinusIcon = false;
                addForm(true);
            }

        }
    }


    /**
     * Fills row index from a stored pendingPartTable: shown texts, per-row codes, charge status
     * and attachments, then locks the row when it is queued or delivered.
     */
    private void setTextOnView(pendingPartTable pendingPartValues, int index) {
        masterDataTableDao masterDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
        if (!TextUtils.isEmpty(pendingPartValues.getSymptom())) {

            List<masterDataTable> list = masterDao.queryBuilder().
                    where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                            masterDataTableDao.Properties.LookupCode.eq(pendingPartValues.getSymptom())).list();
            // The per-row code is set only when the master entry exists; an unknown stored symptom
            // leaves the row's symptom blank, so submit asks for one.
            if (list.size() > 0) {
                TextView tvSymptomCode = ((TextView) forms.getChildAt(index).findViewById(R.id.tv_symptom_code));
                symptomCodes.set((int)tvSymptomCode.getTag(), pendingPartValues.getSymptom());
                tvSymptomCode.setText("(" + list.get(0).getValue() + ")" + "-" + list.get(0).getDescription());


            }
        }

        if (!TextUtils.isEmpty(pendingPartValues.getDefect())) {
            List<masterDataTable> list = masterDao.queryBuilder().
                    where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                            masterDataTableDao.Properties.LookupCode.eq(pendingPartValues.getDefect())).list();
            if (list.size() > 0) {
                TextView tvDefectCode = ((TextView) forms.getChildAt(index).findViewById(R.id.tv_defect_code));
                defectiveCode.set((int)tvDefectCode.getTag(), pendingPartValues.getDefect());
                tvDefectCode.setText("(" + list.get(0).getValue() + ")" + "-" + list.get(0).getDescription());


            }
        }

        if (!TextUtils.isEmpty(pendingPartValues.getPartCode())) {
            DaoSession daoSession = QuarirenApplication.getDaoSession();
            partMasterDao partDao = daoSession.getPartMasterDao();
            List<partMaster> partList = partDao.queryBuilder().
                    where(partMasterDao.Properties.MasterType.eq("partMaster"),
                            partMasterDao.Properties.PartNo.eq(pendingPartValues.getPartCode()),
                            partMasterDao.Properties.Status.eq("F"))
                    .list();
            if (partList.size() > 0) {
                TextView tvParts = ((TextView) forms.getChildAt(index).findViewById(R.id.tv_parts));
                tvParts.setText(" (" + partList.get(0).getPartNo() + ")" + "-" + partList.get(0).getDescEng());
            }
        }
        if (!TextUtils.isEmpty(pendingPartValues.getPendingQty())) {
            EditText tvPendingQty = ((EditText) forms.getChildAt(index).findViewById(R.id.tv_pending_qty));
            tvPendingQty.setText(pendingPartValues.getPendingQty());
        }


        // A stored Y shows the yes string and any other stored value the no string; no stored
        // value shows the call default set in fectchPendingPartList.
        String chargableStatus = pendingPartValues.getChargableStatus();
        TextView tvChargableStatus = ((TextView) forms.getChildAt(index).findViewById(R.id.tv_chrg_sts));
        if (!TextUtils.isEmpty(chargableStatus)) {
            if ("Y".equalsIgnoreCase(chargableStatus)) {
                tvChargableStatus.setText(getString(R.string.chrg_yes));
            } else {
                tvChargableStatus.setText(getString(R.string.chrg_no));
            }
        } else {
            tvChargableStatus.setText(svrChrgStatus);
        }

        String imagesList = pendingPartValues.getImageList();
        if (!TextUtils.isEmpty(imagesList)) {
            // IDs are comma separated as updateDocumentTable writes them; split drops the trailing
            // empty piece, so "41,42," yields 41 and 42, and IDs without a document row are
            // skipped.
            String[] img = imagesList.split("\\,");
            for (int i = 0; i < img.length; i++) {
                DocumentTable table = QuarirenApplication.getDaoSession().getDocumentTableDao()
                        .queryBuilder().where(DocumentTableDao.Properties.Id.eq(img[i])).unique();
                if (table != null) {
                    SubmitCallData.DocValue docValue = new SubmitCallData.DocValue();
                    docValue.setFilepath(table.getDocLocalPath());
                    docValue.setFileType(table.getFileType());
                    docValue.setDocname(table.getDocName());
                    docValue.setFileSize(table.getFileSize());
                    docValue.setDocId(table.getDocTypeId());
                    docValue.setEventType(EVENT_TYPE);
                    // The stored copy is referenced by a file URI, from which the MIME type is
                    // derived.
                    File file = new File(table.getDocLocalPath());

                    docValue.setUri(Uri.fromFile(file));
                    docValue.setMimeType(GlobalMethods.getMimeTypeFromUri(this, docValue.getUri()));
                    // The adapter and the list at index get the same document, keeping the two in
                    // step.
                    sdrAdapterList.get(index).addObject(docValue);
                    imageList.get(index).add(docValue);
                }
            }

        }
        forms.getChildAt(index).findViewById(R.id.ll_symptom_code).setTag(R.id.isAlreadyInDb, "NO");
        Boolean isQueued = pendingPartValues.getIsQueued() != null ? pendingPartValues.getIsQueued() : false;
        Boolean isDeliverd = pendingPartValues.getIsDelivered() != null ? pendingPartValues.getIsDelivered() : false;
        // setClickable(false) runs after addForm attached the click listeners, which had made
        // these views clickable, so the locked row's pickers, quantity field and attach button
        // stop responding.
        if (isQueued || isDeliverd) {
            forms.getChildAt(index).setClickable(false);
            forms.getChildAt(index).findViewById(R.id.ll_symptom_code).setClickable(false);
            forms.getChildAt(index).findViewById(R.id.ll_defect_code).setClickable(false);
            forms.getChildAt(index).findViewById(R.id.ll_parts).setClickable(false);
            forms.getChildAt(index).findViewById(R.id.ll_pending_qty).setClickable(false);
            forms.getChildAt(index).findViewById(R.id.tv_pending_qty).setClickable(false);
            forms.getChildAt(index).findViewById(R.id.tv_pending_qty).setFocusable(false);
            forms.getChildAt(index).findViewById(R.id.tv_pending_qty).setLongClickable(false);
            forms.getChildAt(index).findViewById(R.id.im_minus).setVisibility(View.GONE);
            forms.getChildAt(index).findViewById(R.id.ll_symptom_code).setTag(R.id.isAlreadyInDb, "YES");
            forms.getChildAt(index).findViewById(R.id.img_attach_btn).setClickable(false);
        }
        // Locked rows stay out of the code maps, so their parts don't count in the duplicate-part
        // check.
        if (!forms.getChildAt(index).findViewById(R.id.ll_symptom_code).getTag(R.id.isAlreadyInDb).equals("YES")) {
            defectUniqueHashMap.put(index, pendingPartValues.getDefect());
            symptomUniqueHashMap.put(index, pendingPartValues.getSymptom());
            partUniqueHashMap.put(index, pendingPartValues.getPartCode());
        }


    }

    /**
     * Must run before fetchAllList and any addForm, which write into these lists and maps.
     */
    private void createObjects() {
        defectiveCode = new ArrayList<>();
        symptomCodes = new ArrayList<>();
        symptomCodeList = new ArrayList<>();
        defectCodeList = new ArrayList<>();
        partsList = new ArrayList<>();
        sdrAdapterList = new ArrayList<ImageListAdapter>();
        imageList = new ArrayList<ArrayList<SubmitCallData.DocValue>>();
        symptomUniqueHashMap = new HashMap<>();
        defectUniqueHashMap = new HashMap<>();
        partUniqueHashMap = new HashMap<>();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // A row added by the user always shows its remove icon and gets addForm(true) for its
            // attachment adapter.
            case R.id.img_add_form:
                isShowMinusIcon = true;
                addForm(true);
                break;
            case R.id.tv_submit_btn:
                // The flag stays true after a successful submit, which finishes the activity, and
                // each validation failure clears it so the user can retry.
                if (submitClicked) {

                } else {
                    submitClicked = true;
                    submitDataInDb();
                }
                break;
            case R.id.iv_menu:
                // The menu icon closes the screen without saving.
                finish();
                break;
            case R.id.ll_parts:
                showDefectPartDialog();
                break;
        }
    }

    /**
     * Rebuilds this call's editable pending parts from the form. Once every editable form row
     * validates, rows not queued and not delivered, and their documents, are deleted and the
     * form rows are inserted. Queued or delivered rows ("YES" tag) are left untouched in the table.
     */
    private void submitDataInDb() {
        Utility.getInstance().hideKeyBoard(this);
        Bundle bud = getIntent().getExtras();
        String callId = bud.getString("callId");
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        pendingPartTableDao pendingDao = daoSession.getPendingPartTableDao();

        List<pendingPartTable> pendingPartTableList = pendingDao.queryBuilder().
                where(pendingPartTableDao.Properties.CallId.eq(callId),
                        pendingPartTableDao.Properties.IsDelivered.eq(false),
                        pendingPartTableDao.Properties.IsQueued.eq(false)
                ).list();

        // Rows collected here are inserted only if the loop ends without a validation return.
        ArrayList<pendingPartTable> pendingPartArrayList = new ArrayList<>();

        for (int i = 0; i < forms.getChildCount(); i++) {
            Object isAlreadyInDb = forms.getChildAt(i).findViewById(R.id.ll_symptom_code).getTag(R.id.isAlreadyInDb);
            // Locked rows are skipped, so their form content is never read or rewritten.
            if (!isAlreadyInDb.equals("YES")) {
                TextView tvSymptomCode = (TextView) forms.getChildAt(i).findViewById(R.id.tv_symptom_code);
                TextView tvDefectCode = (TextView) forms.getChildAt(i).findViewById(R.id.tv_defect_code);
                TextView tvParts = (TextView) forms.getChildAt(i).findViewById(R.id.tv_parts);
                EditText tvPendingQty = (EditText) forms.getChildAt(i).findViewById(R.id.tv_pending_qty);

                // The form model only carries the row's views for the checks below, while
                // partTable collects the values to insert.
                PendingPartFormModel pendingPartFormModel = new PendingPartFormModel();
                pendingPartFormModel.setAttachments(new ArrayList<String>());
                pendingPartFormModel.setParentView(forms.getChildAt(i));
                pendingPartFormModel.setTvSymptomCode(tvSymptomCode);
                pendingPartFormModel.setTvDefectCode(tvDefectCode);
                pendingPartFormModel.setParts(tvParts);
                pendingPartFormModel.setPendingQty(tvPendingQty);

                pendingPartTable partTable = new pendingPartTable();
                partTable.setCallId(callId);
                partTable.setIsQueued(false);
                partTable.setIsDelivered(false);

                // Checks run in the order symptom, defect, part, quantity; the first failure shows
                // its message, clears submitClicked and ends the submit with nothing deleted or
                // inserted.
                if (pendingPartFormModel.getTvSymptomCode() != null && !TextUtils.isEmpty(pendingPartFormModel.getTvSymptomCode().getText())) {
                    String syptomName=pendingPartFormModel.getTvSymptomCode ().getText().toString().trim ();
                    PopUpValues popUpValues = new PopUpValues();
                    popUpValues.setName(syptomName);
                    // The displayed text is matched back to a popup entry to recover its code.
                    // This depends on PopUpValues equality on name. Loaded rows that never opened
                    // the dialog fall back to the code stored per row.
                    int position = symptomCodeList.indexOf(popUpValues);
                    if(position!=-1){
                        partTable.setSymptom(symptomCodeList.get(position).getValue());
                    }else{
                        // symptomCodes is indexed like the rows, so i picks this row's picked or
                        // loaded code.
                        partTable.setSymptom(symptomCodes.get(i));
                    }

                } else {
                    Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.syptm_code_error),
                            ColorUtil.getInstance().getC11());
                    submitClicked = false;
                    return;
                }

                if (pendingPartFormModel.getTvDefectCode() != null && !TextUtils.isEmpty(pendingPartFormModel.getTvDefectCode().getText().toString().trim())) {
                    String defectName=pendingPartFormModel.getTvDefectCode().getText().toString().trim ();
                    PopUpValues popUpValues = new PopUpValues();
                    popUpValues.setName(defectName);
                    int position = defectCodeList.indexOf(popUpValues);
                    if(position!=-1){
                        partTable.setDefect(defectCodeList.get(position).getValue());
                    }else{
                        partTable.setDefect(defectiveCode.get(i));
                    }
                } else {
                    Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.defect_code_error),
                            ColorUtil.getInstance().getC11());
                    submitClicked = false;
                    return;
                }

                // Like symptom and defect, the part falls back to the code recorded for the row
                // when the displayed text matches no entry in partsList.
                if (pendingPartFormModel.getParts() != null && !TextUtils.isEmpty(pendingPartFormModel.getParts().getText().toString())) {
                    String partName=pendingPartFormModel.getParts ().getText().toString().trim ();
                    PopUpValues popUpValues = new PopUpValues();
                    popUpValues.setName(partName);
                    int position = partsList.indexOf(popUpValues);
                    if(position!=-1){
                        partTable.setPartCode(partsList.get(position).getValue());
                    }else{
                        // partUniqueHashMap is keyed by row position, so i finds the code picked
                        // or loaded for this row.
                        partTable.setPartCode(partUniqueHashMap.get(i));
                    }
                } else {
                    Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.pending_par_error),
                            ColorUtil.getInstance().getC11());
                    submitClicked = false;
                    return;
                }

                // Empty text and exactly "0" after trimming are rejected, and any other text is
                // stored as typed; " 0 " is rejected and "2" is stored.
                if (TextUtils.isEmpty(((EditText) forms.getChildAt(i).findViewById(R.id.tv_pending_qty)).getText())) {
                    Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.qty_error),
                            ColorUtil.getInstance().getC11());
                    submitClicked = false;
                    return;
                } else if (((EditText) forms.getChildAt(i).findViewById(R.id.tv_pending_qty)).getText().toString().trim().equals("0")) {
                    Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.number_qty_error),
                            ColorUtil.getInstance().getC11());
                    submitClicked = false;
                    return;
                } else {
                    partTable.setPendingQty(pendingPartFormModel.getPendingQty().getText().toString());
                }
                // The picker names YES and NO and the Yes or No default map to Y and N through a
                // case-insensitive compare with Yes; an empty status leaves the column unset.
                String chargableSts = ((TextView) forms.getChildAt(i).findViewById(R.id.tv_chrg_sts)).getText().toString();
                if (!TextUtils.isEmpty(chargableSts)) {
                    if ("Yes".equalsIgnoreCase(chargableSts)) {
                        partTable.setChargableStatus("Y");
                    } else {
                        partTable.setChargableStatus("N");
                    }

                }

                // Copies this row's attachments and stores the new document IDs on partTable
                // before it is queued for insert.
                updateDocumentTable(i, partTable);
                pendingPartArrayList.add(partTable);
            }
        }
        // Documents of the rows being replaced are deleted by the IDs in their comma-separated
        // lists; the copied files on disk are not deleted here.
        for (int j = 0; j < pendingPartTableList.size(); j++) {
            String listImg = pendingPartTableList.get(j).getImageList();
            if (!TextUtils.isEmpty(listImg)) {
                String[] imgId = listImg.split("\\,");
                for (int i = 0; i < imgId.length; i++) {
                    DocumentTable table = daoSession.getDocumentTableDao().queryBuilder()
                            .where(DocumentTableDao.Properties.Id.eq(imgId[i])).unique();
                    if (table != null) {
                        daoSession.getDocumentTableDao().delete(table);
                    }

                }
            }

        }

        // The old rows are deleted only after every form row has passed validation.
        pendingDao.deleteInTx(pendingPartTableList);
        // The form's rows are new entities, so they are inserted with new keys rather than
        // updating the rows deleted just above.
        pendingDao.insertInTx(pendingPartArrayList);
        Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.submit_mssg),
                ColorUtil.getInstance().getC10());
        // Finishing one second later lets the success message show, and submitClicked stays true
        // meanwhile to block repeats.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000L);
    }

    /**
     * Copies each attached document of row index into the app's image folder, inserts a
     * DocumentTable row for it and records the new IDs on partTable.
     */
    private void updateDocumentTable(int index, pendingPartTable partTable) {
        final List<SubmitCallData.DocValue> imgListDocValue = imageList.get(index);
        // A row without attachments leaves the part's image list unset.
        if (imgListDocValue.size() > 0) {
            File f = new File(PROJECT_PATH_QUARIREN_IMAGES);
            if (!f.exists())//check Dir exist
                f.mkdirs();

            String imggListId = "";

            for (SubmitCallData.DocValue docValue : imgListDocValue) {
                DocumentTable docTable = new DocumentTable();
                docTable.setDocTypeId(docValue.getDocId());
                docTable.setDocName(docValue.getDocname());
                String srcFileName = docValue.getFilepath();

                // The destination name is the current time in milliseconds, a dot and the file
                // type.
                String destFileName = PROJECT_PATH_QUARIREN_IMAGES + System.currentTimeMillis() + "." + docValue.getFileType();
                docTable.setDocLocalPath(destFileName);
                CompanyPreference pref = new CompanyPreference(this);
                // The packet ID joins company code, user ID and the current milliseconds with
                // underscores.
                docTable.setBiLateralPacketId(pref.getCompanyCode() + "_" + pref.getUserId() + "_" + System.currentTimeMillis());
                docTable.setFileSize(docValue.getFileSize());
                docTable.setFileType(docValue.getFileType());
                docTable.setEventType(docValue.getEventType());
                docTable.setDocTypeId(docValue.getDocId());
                docTable.setIsQueued(false);
                docTable.setIsDelivered(false);

                // saveFileInSDCard copies from the document's file path to the destination, and
                // the stored row points at the copy.
                GlobalMethods.saveFileInSDCard(docValue, srcFileName, destFileName);

                long id = QuarirenApplication.getDaoSession().getDocumentTableDao().insert(docTable);

                // Inserted IDs 41 then 42 leave "41,42," on partTable, which setTextOnView and
                // submitDataInDb split on commas.
                imggListId += id + ",";
                partTable.setImageList(imggListId);

            }
        }

    }

    @Override
    public void onSuccess(BaseModel jsonObject, int reqType) {
        stopSppiner();
        if (reqType == 1) {
            if (jsonObject.getWSState().equalsIgnoreCase("1")) {
                if (jsonObject instanceof ValidatePartPendingResponse) {
                    ValidatePartPendingResponse validatePartPendingResponse=((ValidatePartPendingResponse) jsonObject);
                    if(validatePartPendingResponse.getPartDetail()!=null &&!TextUtils.isEmpty(validatePartPendingResponse.getPartDetail().getActionFlag())){
                        String actionFlag=validatePartPendingResponse.getPartDetail().getActionFlag();
                        // S shows the server message and leaves the part unset, A applies the
                        // part, and W applies it and shows the message; any other flag changes
                        // nothing.
                        switch (actionFlag){
                            case "S":
                                Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView,
                                        validatePartPendingResponse.getPartDetail().getAlertMessage(),
                                        ColorUtil.getInstance().getC10());
                                break;
                            case "A":
                                setPendingPart(tempPendingPartName, tempPendingPartCode, tempChargeStatus);
                                break;
                            case "W":
                                setPendingPart(tempPendingPartName, tempPendingPartCode, tempChargeStatus);
                                Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView,
                                        validatePartPendingResponse.getPartDetail().getAlertMessage(),
                                        ColorUtil.getInstance().getC10());
                                break;
                        }
                        // The held choice is dropped after any flag so a later reply cannot apply
                        // it again; a reply without part detail or flag leaves the held values as
                        // they were.
                        tempChargeStatus=null;
                        tempPendingPartName=null;
                        tempPendingPartCode=null;
                    }
                } else {
                    // A success reply of another type only shows its message.
                    Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, jsonObject.getMessageDescription(),
                            ColorUtil.getInstance().getC11());
                }

            } else {
                // Error response
                Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, jsonObject.getMessageDescription(),
                        ColorUtil.getInstance().getC11());
            }

        }
    }

    @Override
    public void onSuccess(BaseModel jsonObject) {
    }

    @Override
    public void onSuccess(BaseModel jsonObject, String tag) {
    }

    /**
     * Like onNetworkError, this stops the spinner.
     */
    @Override
    public void onError(String errorCode) {
        stopSppiner();
        Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, "Error - " + errorCode
                , ColorUtil.getInstance().getC11());
    }

    @Override
    public void onNetworkError(String errorCode,String tag) {
        // The held part choice, if any, stays unapplied after a network error.
        stopSppiner();
        Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.server_response_error_msg)+" - " +errorCode,
                ColorUtil.getInstance().getC11());
    }

    @Override
    public void onItemSelect(int pos, String listName, String dispName, String stateCode) {
        switch (listName) {
            case "symptomCodeList":
                // A null code clears only the shown symptom; submit checks the shown text, so the
                // row cannot be saved until a symptom is picked again.
                if (stateCode == null) {
                    tvActiveSymptomCode.setText("");

                } else {

                    tvActiveSymptomCode.setText(dispName);
                    // The code is stored at the row's current tag, where the defect click and
                    // submit look for it.
                    symptomCodes.set((int) tvActiveSymptomCode.getTag(), stateCode);
                }
                symptomSelectedPosition = pos;
                break;

            case "defectCodeList":
                if (stateCode == null) {
                    tvActiveDefectCode.setText("");
                } else {

                    tvActiveDefectCode.setText(dispName);
                    defectiveCode.set((int) tvActiveDefectCode.getTag(), stateCode);
                }
                defectSelectedPosition = pos;
                break;

            case "partsList":
                // The active part view's tag names the row, and its charge view is found inside
                // that row's pening_layout.
                int mActiveIndex = (int) tvActivePatrs.getTag();
                View view = forms.getChildAt(mActiveIndex).findViewById(R.id.pening_layout);
                TextView tempChargeSts = ((TextView) view.findViewById(R.id.tv_chrg_sts));
                if (stateCode != null) {

                    // Compares the picked code with every other row's part in partUniqueHashMap,
                    // skipping the active row so it may pick its own part again; if row 0 holds P1
                    // and row 1 picks P1, the pick is refused and row 1 keeps its previous part.
                    Iterator<Integer> it = partUniqueHashMap.keySet().iterator();
                    Integer index = null;
                    boolean isDuplicate = false;
                    while (it.hasNext()) {
                        index = it.next();

                        if (index == tvActivePatrs.getTag()) {
                            continue;
                        }
                        String partCode = partUniqueHashMap.get(index);
                        if (!TextUtils.isEmpty(partCode) && !TextUtils.isEmpty(stateCode)) {
                            if (partCode.trim().equals(stateCode.trim())) {
                                isDuplicate = true;
                                break;
                            } else {
                                continue;
                            }
                        } else {
                            continue;
                        }
                    }
                    if (isDuplicate) {
                        Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.part_selection_error),
                                ColorUtil.getInstance().getC11());
                    } else {

                        // With pending-part validation TRUE, the choice is held and sent with the
                        // row's quantity and symptom and defect codes, which are empty when not
                        // yet picked, and onSuccess applies it; otherwise it is applied at once.
                        String isSkuMappingValidate=AppConfig.getInstance ().getPendingPartValidation ();
                        if("TRUE".equalsIgnoreCase(isSkuMappingValidate)){
                            CompanyPreference cmpPref = new CompanyPreference(this);
                            EditText tvPendingQty = (EditText) view.findViewById(R.id.tv_pending_qty);
                            TextView tvSymptomCode = (TextView) view.findViewById(R.id.tv_symptom_code);
                            TextView tvDefectCode = (TextView) view.findViewById(R.id.tv_defect_code);
                            String symptom = symptomCodes.get((int) tvSymptomCode.getTag());
                            String defect = defectiveCode.get((int) tvDefectCode.getTag());
                            Bundle bundle = getIntent().getExtras();
                            if (bundle == null) {
                                Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.error_mssg),
                                        ColorUtil.getInstance().getC11());
                                return;
                            }
                            String callId = bundle.getString("callId");
                            tempPendingPartCode = stateCode;
                            tempPendingPartName = dispName;
                            tempChargeStatus = tempChargeSts;
                            validatePendingPartFromServer(cmpPref, callId, stateCode, String.valueOf(tvPendingQty.getText()),
                                    symptom, defect);
                            // Returns before partsSelectedPosition is updated, so a pick sent for
                            // validation does not move the picker's saved position.
                            return;
                        }else{
                            setPendingPart(dispName, stateCode, tempChargeSts);
                        }

                    }


                } else {
                    // A null code clears both the part text and the row's charge status text.
                    tvActivePatrs.setText("");
                    tempChargeSts.setText("");
                }

                partsSelectedPosition = pos;
                break;

            case "chagablelist":
                // Writes YES or NO into the row of the last charge click.
                tvActiveChrgStatus.setText(dispName);

                break;
        }

    }

    /**
     * Applies a part to the active row: shows its name, resets the row's charge status to the call
     * default and records the code under the row's position.
     */
    private void setPendingPart(String dispName, String stateCode, TextView tempChargeSts) {
        tvActivePatrs.setText(dispName);
        tempChargeSts.setText(svrChrgStatus);
        partUniqueHashMap.put((Integer) tvActivePatrs.getTag(), stateCode);
    }

    /**
     * Sends the part, quantity, symptom and defect with the call's warranty status, purchase date,
     * pending reason, customer type and call type to the validatePartPendingStatus endpoint; the
     * reply comes to onSuccess with request type 1.
     */
    private void validatePendingPartFromServer(CompanyPreference cmpPref, String callId, String partCode,
                                               String pendingQty, String symptomCode, String defectCode) {
        // Offline, only a message is shown and the held part stays unapplied.
        if(Utility.getInstance().isNetworkConnected (PendingPartActivity.this)){
            startSppiner();
            DaoSession daoSession = QuarirenApplication.getDaoSession();
            // Call type and customer type come from this call's local detail and customer rows.
            callDetailTable callDetailTable = daoSession.getCallDetailTableDao().queryBuilder()
                    .where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
            customerDetailTable customerTable = daoSession.getCustomerDetailTableDao().queryBuilder()
                    .where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();

            JSONObject partJsonData = JsonRequests.getPendingPartValidationJson(
                    cmpPref.getAuthToken(),
                    cmpPref.getUserId(),
                    callId,
                    partCode,
                    pendingQty,
                    symptomCode,
                    defectCode,
                    warrantyStatus,
                    dateOfPurchase,
                    customerTable.getCustomerType(),
                    callDetailTable.getCallType(),
                    String.valueOf(pendingReason));
            if(partJsonData!=null){
                ServerRequest partRequest = new ServerRequest(this,
                        Utility.getInstance().getBaseUrl() + "/validatePartPendingStatus", partJsonData, 1, this,
                        ValidatePartPendingResponse.class);
                partRequest.executeToServer();

            }else{
                Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.error_mssg),
                        ColorUtil.getInstance().getC11());
            }


        }else{
            Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.network_error),
                    ColorUtil.getInstance().getC11());
        }
    }

    @Override
    public void imageNameListner(String name, String code) {// received document name and id
        this.imageName = name;
        this.imageId = code;
    }


    @Override
    public void removeImageFromList(int adapterIndex, SubmitCallData.DocValue imageName) {
        imageList.get(adapterIndex).remove(imageName);

    }

    @Override
    public void removeImageFromList(int position, int index) {

    }

    @Override
    public void onPermissionRequest(int requestCode) {
        switch (requestCode){
            case 55:
                ActivityCompat.requestPermissions(PendingPartActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 55);
                break;
            case 56:
                ActivityCompat.requestPermissions(PendingPartActivity.this,
                        new String[]{Manifest.permission.CAMERA}, 56);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked; when granted, the open document dialog goes on to the
        // gallery for storage or the camera for the camera, so customImageDialog must already be
        // set by openImageDialog.
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED )) {
            switch (permissions[0]){
                // storage is requested as READ then WRITE, so the first entry is READ
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    customImageDialog.onClickGallary();
                    break;
                case Manifest.permission.CAMERA:
                    customImageDialog.onClickCamera();
                    break;
            }

        }
    }
}
