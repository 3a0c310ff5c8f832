/*
 * Collects proof documents for one training item and submits them. The attach button opens
 * CustomImageDialog, which reports the chosen document type through imageNameListner and returns
 * results with request code 1111 or 2222. onActivityResult turns each returned Intent into a
 * document in a DocumentAsyncTask tagged "TRAINING", then appends the result both to imageList and
 * to the horizontal adapter. Submit clears the stored DocumentTable rows for the "trainingID"
 * extra, passes imageList to GlobalMethods.submitImagesOnServer and closes the screen after 2
 * seconds. Permission requests raised by the dialog go through onPermissionRequest; when granted,
 * they resume the dialog's camera or gallery action.
 */
package com.quariren.crm.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.AsynTaskClasses.DocumentAsyncTask;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;

import java.util.ArrayList;
import java.util.List;

public class TrainingActivity extends BaseActivity implements View.OnClickListener, ImageNameListner, AppConts, ServerResponseListener, PermissionListener, RemoveImageListner {
    /**
     * Event type given to every DocumentAsyncTask created here.
     */
    private static final String EVENT_TYPE = "TRAINING";
    private TextView tv_trainingName, title;
    private ImageView ivMenu;
    private LinearLayout ll_main;
    /**
     * imageName and imageId hold the latest choice reported by the dialog and are read when the
     * next document result arrives; both are null until a choice is reported.
     */
    private String imageName;
    private String imageId;
    private RecyclerView recycleViewMain;
    private ImageListAdapter adapter;
    private LinearLayout linearLayoutImageListMain, linearLayoutImageListProfile, upload_proof_main;
    private CustomImageDialog customImageDialog;
    /**
     * Documents that will be submitted. It is kept in step with the adapter by onActivityResult
     * and removeImageFromList.
     */
    private ArrayList<SubmitCallData.DocValue> imageList;
    /**
     * Document group passed to CustomImageDialog.
     */
    private String DOC_GROUP = "12";
    private SharedPreference prefrence;
    private RelativeLayout img_attach_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_training);
        imageList = new ArrayList<>();
        prefrence = new SharedPreference(this);
        // initView must run first, because setIcon and setAdapter use ivMenu and recycleViewMain,
        // which it looks up.
        initView();
        setIcon();
        setAdapter();
    }

    private void setIcon(){
        // Takes the first stored icon row, or an empty row when none exists; user_icon is the
        // Picasso placeholder for the menu image.
        List<AppIconTable> list = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable appIconTable;
        if (!list.isEmpty()) {
            appIconTable = list.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        Picasso.with(TrainingActivity.this).load(appIconTable.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);
    }

    private void initView() {
        upload_proof_main = (LinearLayout) findViewById(R.id.upload_proof_main);
        recycleViewMain = (RecyclerView) findViewById(R.id.image_list_main);
        img_attach_main = (RelativeLayout) findViewById(R.id.img_attach_main);
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        img_attach_main.setOnClickListener(this);
        TextView submit = (TextView) findViewById(R.id.tv_submit);
        submit.setOnClickListener(this);
        tv_trainingName = (TextView) findViewById(R.id.tv_trainingName);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        ivMenu = (ImageView) toolbar.findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(this);
        title.setText(getString(R.string.training));
        // The launching Intent must carry extras; the heading shows its "trainingName" value.
        tv_trainingName.setText(getIntent().getExtras().getString("trainingName"));
        ((TextView) findViewById(R.id.tv_tn)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) findViewById(R.id.tv_mapd)).setTextColor(ColorUtil.getInstance().getC3());
        submit.setTextColor(ColorUtil.getInstance().getC1());
        tv_trainingName.setTextColor(ColorUtil.getInstance().getC5());
    }

    private void openImageDialog() {

        // The dialog is kept in a field so onRequestPermissionsResult can resume its camera or
        // gallery action once a permission is granted.
        customImageDialog = new CustomImageDialog(this, getString(R.string.doc_type), DOC_GROUP, this, this);
        customImageDialog.show();

    }

    @Override
    public void imageNameListner(String imagename, String code) {

        // Overwritten on every choice, so each document result uses the type chosen most recently.
        this.imageName = imagename;
        this.imageId = code;

    }

    private void setAdapter() {
        // Thumbnails are laid out in a single horizontal row.
        adapter = new ImageListAdapter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleViewMain.setLayoutManager(layoutManager);
        recycleViewMain.setItemAnimator(new DefaultItemAnimator());
        recycleViewMain.setAdapter(adapter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result Intent shows the generic error for any request code, including cancelled
        // picks.
        if (data != null) {
            // The 1111 and 2222 branches differ only in the first DocumentAsyncTask argument (true
            // or false) and in the permission step taken for 2222.
            if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
                DocumentAsyncTask task = new DocumentAsyncTask(true, imageName, imageId, EVENT_TYPE, getApplicationContext(), "") {
                    @Override
                    protected void onPreExecute() {
                        // The spinner covers the background processing; a null DocValue means the
                        // file was not accepted, reported with the UPLOAD_FILE_SIZE_IN_MB limit.
                        startSppiner(false);
                    }

                    @Override
                    protected void onPostExecute(SubmitCallData.DocValue docValue) {
                        stopSppiner();
                        if (docValue != null) {
                            imageList.add(docValue);
                            adapter.addObject(docValue);
                        } else
                            Utility.getInstance().showSnackBar(TrainingActivity.this, ll_main, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());

                    }
                };
                task.execute(data);
            } else if (requestCode == 2222 && resultCode == Activity.RESULT_OK) {
                try {
                    if (data.getData() != null) {
                        // Masking keeps only the read grant from the returned flags, for example
                        // 0x43 & 0x1 gives 0x1. A failure here is logged as non-fatal and
                        // processing of the document still goes ahead.
                        int imageTakeFlags = data.getFlags();
                        imageTakeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        getContentResolver().takePersistableUriPermission(data.getData(),
                                imageTakeFlags);
                    }
                } catch (Exception e) {
                    Logger.getInstance().LogE("onactivityresult", Log.getStackTraceString(e), new SharedPreference(TrainingActivity.this).getDbOfCurrentCompany());
                    GlobalMethods.logNonFatalError(e);
                }
                DocumentAsyncTask task = new DocumentAsyncTask(false, imageName, imageId, EVENT_TYPE, getApplicationContext(), "") {
                    @Override
                    protected void onPreExecute() {
                        startSppiner(false);
                    }

                    @Override
                    protected void onPostExecute(SubmitCallData.DocValue docValue) {
                        stopSppiner();
                        if (docValue != null) {
                            imageList.add(docValue);
                            adapter.addObject(docValue);
                        } else
                            Utility.getInstance().showSnackBar(TrainingActivity.this, ll_main, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());

                    }
                };
                task.execute(data);
            }
        } else {
            Utility.getInstance().showSnackBar(TrainingActivity.this, ll_main, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
        }
        // The superclass still receives every result, after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu:
                finish();
                break;
            case R.id.img_attach_main:
                openImageDialog();
                break;
            case R.id.tv_submit:
                // Submitting with no documents shows the image error and stays on the screen.
                if (imageList.size() > 0) {
                    submitImageOnServer();
                } else {
                    Utility.getInstance().showSnackBar(TrainingActivity.this, ll_main, getString(R.string.image_error), ColorUtil.getInstance().getC11());
                }
        }
    }

    private void submitImageOnServer() {
        if (Utility.getInstance().isNetworkConnected(this)) {
            DocumentTableDao documentTableDao = QuarirenApplication.getDaoSession().getDocumentTableDao();
            // Rows are matched on ResponseId equal to the "trainingID" extra, the same id later
            // passed with the new list.
            List<DocumentTable> documentTableList = documentTableDao.queryBuilder().where(DocumentTableDao.Properties.ResponseId.eq(getIntent().getStringExtra("trainingID"))).list();
            documentTableDao.deleteInTx(documentTableList);//DELETING ALREADY SUBMITED RECORDS
            // The success message appears at once, before any server reply, and the screen closes
            // 2 seconds later either way.
            Utility.getInstance().showSnackBar(this, ll_main, getString(R.string.submit_mssg), ColorUtil.getInstance().getC10());
            GlobalMethods.submitImagesOnServer(TrainingActivity.this,getIntent().getStringExtra("trainingID"),imageList);
            new Handler().postDelayed(new Runnable() {               //Delays the Operation by 2 sec
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
        } else {
            Utility.getInstance().showSnackBar(TrainingActivity.this, ll_main, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    @Override
    public void onSuccess(BaseModel jsonObject, int tag) {
        stopSppiner();
        // Only tag 1 is handled; WSState "1" shows the server message and then closes after 2
        // seconds, while any other state shows the message and stays.
        if (tag == 1) {
            if (jsonObject.getWSState().equalsIgnoreCase("1")) {
                Utility.getInstance().showSnackBar(TrainingActivity.this, ll_main, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                new Handler().postDelayed(new Runnable() {               //Delays the Operation by 2 sec
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);

            } else
                Utility.getInstance().showSnackBar(TrainingActivity.this, ll_main, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
        }
    }

    @Override
    public void onPermissionRequest(int requestCode) {
        switch (requestCode) {
            // Code 55 asks for storage and 56 for camera, and each code is sent back unchanged
            // with its request.
            case 55:
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 55);
                break;
            case 56:
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 56);
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first permission in the result is checked; a denial or an empty result does
        // nothing.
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
    public void removeImageFromList(int position, int adaterIndex) {
        // Removes by list position only; adaterIndex is not used here.
        imageList.remove(position);
    }

    @Override
    public void removeImageFromList(int docValueListIndex, SubmitCallData.DocValue docValue) {

    }

    /**
     * Only onSuccess with an int tag reacts to server replies; the other response callbacks are
     * empty.
     */
    @Override
    public void onSuccess(BaseModel jsonObject) {

    }

    @Override
    public void onSuccess(BaseModel jsonObject, String tag) {

    }

    @Override
    public void onError(String mssg) {

    }

    @Override
    public void onNetworkError(String mssg, String responseFor) {

    }
}
