/*
 * Partial-closure screen for one service call, identified by the "callId" intent extra, where the
 * user adds a remark, attaches documents, may open checklists and then submits. On create it wires
 * the views and the horizontal attachment list, then reads the call rows to decide whether Submit
 * is shown and the menu and checklist rows to decide whether the checklist button is shown. The
 * attach icon opens CustomImageDialog, which reports the chosen name and id through
 * imageNameListner before the picker result reaches onActivityResult. There DocumentAsyncTask
 * turns the file into a DocValue that is appended to both submitData and the adapter. Submit runs
 * the checklist checks, then the happy-code dialog, whose answer in happyCodeListner leads to
 * submitOnServer.
 */
package com.quariren.crm.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.quariren.crm.customDialog.CustomHappyCodeDialog;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.dynamicForm.DynamicFormActivity;
import com.quariren.crm.interfaces.HappyCodeListner;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.AnalyticsUtility;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.CheckListAnswer;
import fenraDor.CheckListAnswerDao;
import fenraDor.CheckListFormTable;
import fenraDor.CheckListFormTableDao;
import fenraDor.DocumentTable;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.menuListTable;
import fenraDor.menuListTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity itself is the listener for clicks, the image dialog, permission requests,
 * attachment removal and the happy-code dialog, so all of their callbacks land in the methods
 * below.
 */
public class SoftClosureActivity extends BaseActivity implements ImageNameListner, PermissionListener, View.OnClickListener, RemoveImageListner, HappyCodeListner {

    /**
     * Event type handed to every DocumentAsyncTask, so each attachment from this screen is tagged
     * as a call event.
     */
    private static final String EVENT_TYPE = "CALL";
    private EditText tv_remark;
    private TextView tv_submit,title,tvCheckList;
    private ImageView img_attach,ivMenu;
    private RecyclerView image_list;
    private CustomImageDialog customImageDialog;
    private ImageListAdapter adapter;
    /**
     * Set by imageNameListner before a pick starts and read by the next onActivityResult; if no
     * callback came first, both are still null when the task runs.
     */
    private String imageName, imageId;
    /**
     * Holds the attachments collected on this screen; its list gets the same appends as the
     * adapter, so indexes in the two match.
     */
    private SubmitCallData submitData;
    private String callId;
    private View parentView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soft_closure);
        // Order matters: setAdapter needs image_list from initViews, and createObjects must set
        // callId before isCheckListButtonVisible queries with it.
        initViews();
        setAdapter();
        createObjects();
        isCheckListButtonVisible();

    }

    private void createObjects() {
        submitData = new SubmitCallData();
        // The list must exist before any onActivityResult appends to it.
        submitData.setImageList(new ArrayList<SubmitCallData.DocValue>());
        if (getIntent() != null && getIntent().getExtras() != null) {
            callId = getIntent().getExtras().getString("callId");
        }
        // Both lookups use unique(), so each table is expected to hold at most one row for this
        // call id.
        callDetailTable details = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        callListTable data = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).unique();
        // GlobalMethods.isShowSubmitBtn decides from the two rows together; when it returns false,
        // Submit stays hidden and nothing on this screen can submit.
        if (GlobalMethods.isShowSubmitBtn(data,details))
            tv_submit.setVisibility(View.VISIBLE);
        else
            tv_submit.setVisibility(View.GONE);
    }

    private void initViews() {
        parentView = findViewById(R.id.activity_soft_closure);
        tv_remark = findViewById(R.id.tv_remark);
        tv_submit = findViewById(R.id.tv_submit);
        tvCheckList = findViewById(R.id.tv_check_list);
        img_attach = findViewById(R.id.img_attach);
        image_list = findViewById(R.id.image_list);
        Toolbar toolbar=findViewById(R.id.tool_bar);
        title=toolbar.findViewById(R.id.toolbar_title);
        ivMenu = toolbar.findViewById(R.id.iv_menu);
        title.setText("PARTIAL CLOSURE");
        ivMenu.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        img_attach.setOnClickListener(this);
        // Runs after ivMenu is found, because the icon is loaded into that view.
        setIcon();
    }


    /**
     * Shows the checklist button only when a menu row with location "2" has screen id "6200", the
     * call has checklist forms and the ShowCheckListButton setting is "TRUE" (any case); the label
     * comes from that menu row.
     */
    private void isCheckListButtonVisible() {
        List<menuListTable> menuListTables = QuarirenApplication.getDaoSession().getMenuListTableDao().queryBuilder().where(menuListTableDao
                .Properties.MenuLocation.eq("2")).list();
        List<CheckListFormTable> checklistList;
        productDetailTable productDetailTable = QuarirenApplication.getDaoSession().getProductDetailTableDao()
                .queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
        // Whichever branch the checklist filter and the product and model fields pick, the result
        // is the checklist forms whose section id is in GlobalMethods.getSectionIdsList(callId).
        if (AppConfig.getInstance().getCheckListFilter().contains("PROD") && !TextUtils.isEmpty(productDetailTable.getProduct())) {
            if (AppConfig.getInstance().getCheckListFilter().contains("ModelMaster") && !TextUtils.isEmpty(productDetailTable.getModel())) {
                List<Integer> sectionIds = GlobalMethods.getSectionIdsList(callId);
                checklistList = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder()
                        .where(CheckListFormTableDao.Properties.Section_id.in(sectionIds)).list();
            } else {
                List<Integer> sectionIds = GlobalMethods.getSectionIdsList(callId);
                checklistList = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder()
                        .where(CheckListFormTableDao.Properties.Section_id.in(sectionIds)).list();
            }
        } else {
            List<Integer> sectionIds = GlobalMethods.getSectionIdsList(callId);
            checklistList = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder()
                    .where(CheckListFormTableDao.Properties.Section_id.in(sectionIds)).list();
        }

        // If no menu row matches, the button's visibility is not set here and stays as the layout
        // defines it.
        if (menuListTables != null && menuListTables.size() > 0)

            for (int i = 0; i < menuListTables.size(); i++) {
                if (menuListTables.get(i).getScreenId().equalsIgnoreCase("6200")) {
                    if (checklistList == null || checklistList.size() == 0) {
                        tvCheckList.setVisibility(View.GONE);
                    } else {
                        if (AppConfig.getInstance().getShowCheckListButton().equalsIgnoreCase("TRUE")) {
                            tvCheckList.setText(menuListTables.get(i).getMenuName());
                            tvCheckList.setVisibility(View.VISIBLE);
                        } else
                            tvCheckList.setVisibility(View.GONE);
                    }
                    // Only the first row with screen id "6200" is considered.
                    break;
                }
            }
        // The listener is attached even when the button is hidden.
        tvCheckList.setOnClickListener(this);
    }

    private void setIcon() {
        // Reads at most one icon row; with an empty table a new, empty AppIconTable is used
        // instead, and the user_icon placeholder shows while Picasso loads.
        List<AppIconTable> lst = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable iconTable = new AppIconTable();
        if (!lst.isEmpty())

            iconTable = lst.get(0);
        Picasso.with(this).load(iconTable.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);
    }

    private void setAdapter() {
        // The activity is passed both as the context and as the adapter's listener argument.
        adapter = new ImageListAdapter(this,this);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        image_list.setLayoutManager(llm);
        image_list.setItemAnimator(new DefaultItemAnimator());
        image_list.setAdapter(adapter);
    }

    private void openImageDialog() {
        // Kept in a field so onRequestPermissionsResult can resume the camera or gallery action on
        // this same dialog once permission is granted.
        customImageDialog = new CustomImageDialog(this, getString(R.string.doc_type), "1", this, this);
        customImageDialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request codes 1111 and 2222 differ only in the flag passed first to DocumentAsyncTask
        // (true or false) and in the URI permission step below; any other code, or a result that
        // is not RESULT_OK, only reaches super.
        if (requestCode == 1111 && resultCode == RESULT_OK) {

            DocumentAsyncTask documentAsyncTask = new DocumentAsyncTask(true,imageName,imageId,EVENT_TYPE,this,callId){

                @Override
                protected void onPreExecute() {
                    // Spinner covers the screen while the file is processed off the main thread.
                    startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue result) {
                    if (SoftClosureActivity.this!=null)
                        stopSppiner();
                    // A null result is shown as the upload error, which names the size limit
                    // AppConts.UPLOAD_FILE_SIZE_IN_MB.
                    if (result!=null){
                        // Appending to submitData and to the adapter together keeps their indexes
                        // aligned for removeImageFromList.
                        submitData.getImageList().add(result);
                        adapter.addObject(result);
                    }else {
                        Utility.getInstance().showSnackBar(SoftClosureActivity.this, parentView, getString(R.string.file_upload_error, AppConts.UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            };
            documentAsyncTask.execute(intent);

        } else if (requestCode == 2222 && resultCode == RESULT_OK) {
            try {
                if (intent.getData() != null) {
                    // Masking leaves only the read grant, which is what
                    // takePersistableUriPermission accepts; for example flags 0x41 (read 0x1 plus
                    // persistable 0x40) become 0x1, so read access to the URI can outlast this
                    // session.
                    int takeFlags = intent.getFlags();
                    takeFlags &= Intent.FLAG_GRANT_READ_URI_PERMISSION;
                    getContentResolver().takePersistableUriPermission(intent.getData(), takeFlags);
                }
            } catch (Exception e) {
                // A failure is only logged to the current company's log and reported as non-fatal;
                // the document task below still runs with the same intent.
                Logger.getInstance().LogE("onactivityresult", Log.getStackTraceString(e), new SharedPreference(this).getDbOfCurrentCompany());
                GlobalMethods.logNonFatalError(e);
            }
            DocumentAsyncTask documentAsyncTask = new DocumentAsyncTask(false,imageName,imageId,EVENT_TYPE,this,callId){

                @Override
                protected void onPreExecute() {
                    startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue result) {
                    if (SoftClosureActivity.this!=null)
                        stopSppiner();
                    if (result!=null){
                        submitData.getImageList().add(result);
                        adapter.addObject(result);
                    }else {
                        Utility.getInstance().showSnackBar(SoftClosureActivity.this, parentView, getString(R.string.file_upload_error, AppConts.UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            };
            documentAsyncTask.execute(intent);

        }
        // Super is called for every request code, including the two handled above.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void imageNameListner(String imagename, String code) {
        // Stored until the matching file result arrives in onActivityResult.
        imageName = imagename;
        imageId = code;
    }

    @Override
    public void onPermissionRequest(int requestCode) {
        // The request code is reused as the permission request code so the grant can be matched
        // later: 56 asks for the camera, 55 for storage read and write; other codes are ignored.
        switch (requestCode) {
            case 56:
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        56);
                break;
            case 55:
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        55);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first permission and its grant are checked; for the storage pair that is
        // READ_EXTERNAL_STORAGE, and granting it alone resumes the gallery. A denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (permissions[0]) {
                case Manifest.permission.CAMERA:
                    customImageDialog.onClickCamera();
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    customImageDialog.onClickGallary();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_attach:
                openImageDialog();
                break;
            case R.id.tv_submit:
                // A null message means every check passed; otherwise the message is shown and no
                // dialog opens.
                String message = isAllValidationPass();
                if (message == null) {
                    // The entered code comes back to happyCodeListner.
                    new CustomHappyCodeDialog(this, getString(R.string.happy_code), getString(R.string.submit), this,2).show();
                } else {
                    Utility.getInstance().showSnackBar(this, parentView, message, ColorUtil.getInstance().getC11());
                }
                break;
            case R.id.tv_check_list:
                redirectToDinamicformActivity();
                break;
            case R.id.iv_menu:
                // The toolbar icon closes the screen without saving anything.
                finish();
                break;
        }
    }

    private void redirectToDinamicformActivity() {
        // The checklist form opens only when the product row has a brand; it receives the customer
        // name, the formatted registration date, the current time, the call id under key "1" and
        // the brand.
        callDetailTable callDetailTable = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        customerDetailTable customerDetailTable = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
        productDetailTable productDetailTable = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
        if (!TextUtils.isEmpty(productDetailTable.getBrand())) {
            Intent in = new Intent(SoftClosureActivity.this, DynamicFormActivity.class);
            in.putExtra("customerName", customerDetailTable.getCustomerName());
            in.putExtra("Call Registration date", DateFormating.getAppointmenttime(callDetailTable.getRegistrationDateTime().toString()));
            in.putExtra("date", DateFormating.getLastSynTime(new Date()));
            if (getIntent() != null && getIntent().getExtras() != null) {
                // Bundle.getDouble gives 0.0 for a coordinate the incoming intent lacks.
                in.putExtra("latitude", getIntent().getExtras().getDouble("latitude"));
                in.putExtra("longitude", getIntent().getExtras().getDouble("longitude"));
            }
            in.putExtra("1", callId);
            in.putExtra("brand", productDetailTable.getBrand());
            startActivity(in);
        } else
            Utility.getInstance().showSnackBar(SoftClosureActivity.this, parentView, String.format(getString(R.string.brand_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
    }

    /**
     * Returns null to allow submission, or the message to show. With no checklist forms it passes
     * at once. Otherwise the number of answer rows for the call must be at least the number of
     * forms: 3 forms with 2 answers returns the configured checklist message, while 3 with 3 goes
     * on to GlobalMethods.isAllValidationOfCheckListPassed, whose message, if any, is returned.
     */
    private String isAllValidationPass() {
        boolean isCheckListValidationPassed = false;
        callDetailTable callDetailTable = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        List<Integer> sectionIds = GlobalMethods.getSectionIdsList(callId);
        List<CheckListFormTable> checklistList = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder()
                .where(CheckListFormTableDao.Properties.Section_id.in(sectionIds)).list();
        if (checklistList.size() > 0) {
            List<CheckListAnswer> checkListAnswersList = QuarirenApplication.getDaoSession().getCheckListAnswerDao().queryBuilder().where(CheckListAnswerDao.Properties.Call_id.eq(callId)).list();
            isCheckListValidationPassed = checkListAnswersList != null && checkListAnswersList.size() >= checklistList.size();
            if (!isCheckListValidationPassed) {
                return AppConfig.getInstance().getCheckListMsg();
            } else {
                if (isCheckListValidationPassed) {
                    String message = GlobalMethods.isAllValidationOfCheckListPassed(checklistList, this, callId, true);
                    if (message!=null){
                        return message;
                    }
                }
            }
        } else {
            return null;
        }
        return null;
    }

    private void submitOnServer(String happyCode) {
        CompanyPreference companyPreference = new CompanyPreference(this);
        // Request id is company code, user id and current millis joined by underscores, such as
        // "ABC_42_<millis>", and it keys both the queued job and the stored documents.
        String requestid = companyPreference.getCompanyCode() + "_" + companyPreference.getUserId() + "_" + System.currentTimeMillis();
        // getUserId must hold a decimal integer, since it is parsed with Integer.parseInt; the
        // remark is trimmed before it goes into the request.
        JSONObject obj = JsonRequests.getSoftCloserRqstJson(this, callId, companyPreference.getAuthToken(), Integer.parseInt(companyPreference.getUserId()), requestid, tv_remark.getText().toString().trim(), happyCode);
        callDetailTable details = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        callListTable data = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).unique();

        if (obj != null) {
            // Job key is a fixed prefix with requestid appearing twice, so each submission has its
            // own key.
            String tb_primaryKey = "tb_softCloser_primarykey_" + requestid + "_value_" + requestid;
            // scheduleJob returning 0 is treated as queued. Only then is the call marked
            // delivered, its documents stored under requestid (uploaded once the closure is
            // answered), work-end location requested and the screen closed. Any other result
            // leaves the screen open with no message.
            if (MiddleLayerDispatcher.getInstance(SoftClosureActivity.this).scheduleJob(obj.toString(), tb_primaryKey, Utility.getInstance().getBaseUrl() + "/submitData", "softCloser", new SharedPreference(this).getDbOfCurrentCompany()) == 0) {
                // Requests a WORK_END location fix for this call, passing the call's parsed
                // work-end time.
                GlobalMethods.getOnDemandLocation(QuarirenApplication.getInstance().getApplicationContext(), "WORK_END", callId, DateFormating.getDateFromString(details.getWorkEndDateTime()));
                // Marking the list row delivered is written straight to the call list table.
                data.setIsDelivered(true);
                QuarirenApplication.getDaoSession().getCallListTableDao().update(data);
                for (int i = 0; i < submitData.getImageList().size(); i++) {
                    // Each attachment becomes a DocumentTable row tied to this submission through
                    // requestid.
                    updateDocumentTable(i, submitData.getImageList(), requestid);
                }
                Utility.getInstance().showSnackBar(SoftClosureActivity.this, parentView, getString(R.string.submit_mssg), ColorUtil.getInstance().getC10());
                // finish is delayed 2000 ms so the success snackbar stays visible; the no-argument
                // Handler posts to this thread's looper.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 2000);
                // Runs at once, before the delayed finish.
                AnalyticsUtility.getInstance().logCallSoftCloseEvent(callId,new SharedPreference(getApplicationContext()).getCurrentCompany());
            }
        }
    }

    @Override
    public void removeImageFromList(int position, int mandatoryPosition) {
        // Removes by index from submitData; mandatoryPosition is not used here.
        submitData.getImageList().remove(position);
    }

    @Override
    public void removeImageFromList(int position, SubmitCallData.DocValue docValue) {
    }


    /**
     * Copies one DocValue into a new DocumentTable row with isQueued and isDelivered both false. A
     * failing insert is only printed, so the loop in submitOnServer goes on to the next document.
     */
    private static void updateDocumentTable(int i, ArrayList<SubmitCallData.DocValue> documentList, String key) {
        try {
            DocumentTable documentTable = new DocumentTable();
            documentTable.setDocTypeId(documentList.get(i).getDocId());
            documentTable.setFileSize(documentList.get(i).getFileSize());
            documentTable.setBiLateralPacketId(key);
            documentTable.setDocLocalPath(documentList.get(i).getFilepath());
            documentTable.setDocName(documentList.get(i).getDocname());
            documentTable.setFileType(documentList.get(i).getFileType());
            documentTable.setEventType(documentList.get(i).getEventType());
            documentTable.setIsQueued(false);
            documentTable.setIsDelivered(false);


            QuarirenApplication.getDaoSession().getDocumentTableDao().insert(documentTable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void happyCodeListner(String happyCode, boolean isSkip) {
        if (!TextUtils.isEmpty(happyCode) && !isSkip) {
            callDetailTableDao callDetailDao = QuarirenApplication.getDaoSession().getCallDetailTableDao();
            callDetailTable callDetailTable = callDetailDao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
            if (happyCode.equals(callDetailTable.getCompletionCd()) || happyCode.equals(callDetailTable.getCompletionCd2()) || happyCode.equals(callDetailTable.getCompletionCd3())) {
                callDetailTable.setHappyCode(happyCode);
                callDetailDao.update(callDetailTable);
                submitOnServer(happyCode);
            } else
                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.happy_code_worng_error), ColorUtil.getInstance().getC11());
        } else if (isSkip)
            submitOnServer(happyCode);
        else
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.happy_code_error), ColorUtil.getInstance().getC11());
    }
}
