/*
 * Lets the user send remarks with attached files for one call's war room, or close that war room,
 * and lists the queries already sent for it. Attachments come back from the camera or a file
 * picker through onActivityResult, where a DocumentAsyncTask turns them into DocValue entries held
 * in imageList and shown by the adapter. On submit, those entries become DocumentTable rows whose
 * ids build up in the static documentIDList. The remark and those ids are then saved as a
 * WarRoomQueryTable row, and the request JSON is handed to MiddleLayerDispatcher as a scheduled
 * job keyed by that row's id. The sent list is rebuilt from the database on start and after each
 * submit that the dispatcher accepts.
 */
package com.quariren.crm.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.AsynTaskClasses.DocumentAsyncTask;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.SendWarromResponse;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.WarRoomQueryTable;
import fenraDor.WarRoomQueryTableDao;
import fenraDor.WarRoomTable;
import fenraDor.WarRoomTableDao;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

public class WarRoomSentTabFragment extends Fragment implements View.OnClickListener, ImageNameListner, AppConts, RemoveImageListner {

    /**
     * Both storage permissions are requested together by verifyStoragePermissions, but only the
     * write permission is checked before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Holds the attachments picked since the last successful submit, in the order they were added.
     * It is created in onActivityCreated, so it is null until then.
     */
    private ArrayList<SubmitCallData.DocValue> imageList;

    private static final String EVENT_TYPE_WAR_ROOM = "WARROOM";
    /**
     * Has the same value as the request code passed as a literal in verifyStoragePermissions.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final String DOC_GROUP = "5";
    /**
     * Keeps the last list loaded by inflateReplyViews, so it is replaced on each rebuild.
     */
    List<WarRoomQueryTable> warRoomQueryTables;
    /**
     * Local database key of the WarRoomTable row. It scopes every query read, insert and delete on
     * WarRoomQueryTable in this class, and the sent list is not rendered when it is null.
     */
    private Long warroomTableId;
    private View parentView;
    private RecyclerView image_list;
    private ImageListAdapter adapter;
    /**
     * imageName and imageId are set by openImageDialog or imageNameListner and passed to each
     * DocumentAsyncTask. warRoomId is reloaded from the database in submitWarRoomQuery before each
     * send.
     */
    private String callId, warRoomId, imageName, imageId, responseId;
    private TextView tvRemark, tvSend, tvType, tv_closeWarroom;
    private EditText etRemark;
    private LinearLayout ll_parent, ll_sentItems;
    private ImageView img_attach, imUpload;
    private CompanyPreference preference;
    /**
     * Used by the viewer dialog to map a stored file extension to a MIME type.
     */
    private MimeTypeMap myMime;

    /**
     * Static, so it is shared by every instance of this fragment. It accumulates ids as "12,13,"
     * and is cleared only after a submit that the dispatcher accepts.
     */
    public static String documentIDList = "";

    public WarRoomSentTabFragment() {
        // Required empty public constructor
    }

    /**
     * The ids are kept as plain fields and in arguments, so they are restored if the system
     * recreates the fragment.
     */
    public static WarRoomSentTabFragment newInstance(String callId, String warRoomId, String responseId, Long warroomTableId) {
        WarRoomSentTabFragment warRoomSentTabFragment = new WarRoomSentTabFragment();
        warRoomSentTabFragment.callId = callId;
        warRoomSentTabFragment.warRoomId = warRoomId;
        warRoomSentTabFragment.responseId = responseId;
        warRoomSentTabFragment.warroomTableId = warroomTableId;
        Bundle args = new Bundle();
        args.putString("callId", callId);
        args.putString("warRoomId", warRoomId);
        args.putString("responseId", responseId);
        args.putSerializable("warroomTableId", warroomTableId);
        warRoomSentTabFragment.setArguments(args);
        return warRoomSentTabFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments override the fields set in newInstance, so the ids survive recreation even
        // when the fields start out null.
        if (getArguments() != null) {
            callId = getArguments().getString("callId");
            warRoomId = getArguments().getString("warRoomId");
            responseId = getArguments().getString("responseId");
            warroomTableId = (Long) getArguments().getSerializable("warroomTableId");
        }
        parentView = inflater.inflate(R.layout.fragment_war_room_sent_tab, container, false);
        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters: initview must find the views before setIcon loads into img_attach and
        // setAdapter binds image_list. The preference must exist before any submit builds its
        // JSON.
        super.onActivityCreated(savedInstanceState);
        imageList = new ArrayList<>();
        myMime = MimeTypeMap.getSingleton();
        initview();
        setIcon();
        setAdapter();

        preference = new CompanyPreference(getActivity());
        inflateReplyViews();

    }

    /**
     * Looks up all views from parentView and attaches this fragment as their click listener.
     * Colours come from the ColorUtil palette.
     */
    private void initview() {
        etRemark = parentView.findViewById(R.id.et_remark);
        tvSend = parentView.findViewById(R.id.tv_send);
        tvType = parentView.findViewById(R.id.tv_type);
        tv_closeWarroom = parentView.findViewById(R.id.tv_closeWarroom);
        tvRemark = parentView.findViewById(R.id.tv_remark);
        image_list = parentView.findViewById(R.id.image_list);
        img_attach = parentView.findViewById(R.id.img_attach);

        img_attach.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        tv_closeWarroom.setOnClickListener(this);

        ll_sentItems = parentView.findViewById(R.id.ll_sentItems);
        ll_parent = parentView.findViewById(R.id.ll_parent);

        etRemark.setTextColor(ColorUtil.getInstance().getC7());
        tvSend.setTextColor(ColorUtil.getInstance().getC1());
        tv_closeWarroom.setTextColor(ColorUtil.getInstance().getC1());

        TextView r = parentView.findViewById(R.id.r);
        r.setTextColor(ColorUtil.getInstance().getC4());

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The attach button asks for storage permission and
        // opens the chooser without waiting for the answer.
        int id = v.getId();
        if (id == R.id.img_attach) {
            verifyStoragePermissions(getActivity());
            openImageDialog();

        } else if (id == R.id.tv_send) {
            if (isAllvalidationPassed()) {
                submitWarRoomQuery(true);
            }

        } else if (id == R.id.tv_closeWarroom) {
            //closing warroom
            closeWarRoom();
            // Runs right after the local war room rows are deleted, sending the same remark with
            // the close flag and no validation. An empty remark is therefore allowed here.
            submitWarRoomQuery(false);

        }
    }

    /**
     * A remark of only whitespace counts as empty and shows the error snackbar.
     */
    private boolean isAllvalidationPassed() {
        if (etRemark.getText().toString().trim().length() > 0) {
            return true;
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.remark_error), ColorUtil.getInstance().getC11());
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1111 is the camera request and 2222 the file picker request, both started from
        // showChooserAlert. Any other code, or a cancelled result, is ignored.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            // The first constructor argument is true for a camera result and false for a picked
            // file. The spinner starts before the task runs and is stopped in onPostExecute.
            new DocumentAsyncTask(true, imageName, imageId, "WARROOM", getContext(), callId) {
                @Override
                protected void onPreExecute() {
                    ((BaseActivity) getActivity()).startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue docValue) {
                    // The fragment may be detached by the time the task finishes, so the spinner
                    // is stopped, and the error shown, only while an activity is still attached.
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).stopSppiner();
                    }
                    if (docValue != null) {
                        imageList.add(docValue);
                        adapter.addObject(docValue);
                    } else if (getActivity() != null) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }


                }
            }.execute(data);
        } else if (requestCode == 2222 && resultCode == Activity.RESULT_OK) {
            // Same flow as the camera branch, but for a picked file. The same null check on
            // getActivity guards against a detached fragment.
            new DocumentAsyncTask(false, imageName, imageId, "WARROOM", getContext(), callId) {
                @Override
                protected void onPreExecute() {
                    ((BaseActivity) getActivity()).startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue docValue) {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).stopSppiner();
                    }
                    if (docValue != null) {
                        imageList.add(docValue);
                        adapter.addObject(docValue);
                    } else if (getActivity() != null) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }

                }
            }.execute(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The flag b selects "ON" when sending a query and "CL" when closing. It also only changes
     * that one value in the JSON.
     */
    private void submitWarRoomQuery(boolean b) {
        /*
         * If the war room has no server id yet but queries were already sent,
         * show a message to wait for the response and do not submit the query.
         */

        List<WarRoomTable> warRoomTableList = QuarirenApplication.getDaoSession().getWarRoomTableDao().queryBuilder().where(WarRoomTableDao.Properties.CallId.eq(callId)).list();

        if (warRoomTableList.size() > 0) {
            // warRoomId is refreshed from the first row for this callId, so a server id saved
            // after the screen opened is picked up.
            warRoomId = warRoomTableList.get(0).getWarRoomId();

            if (TextUtils.isEmpty(warRoomTableList.get(0).getWarRoomId())) {

                // A war room with no server id blocks a new send only if queries for
                // warroomTableId already exist. The first query still goes through.
                List<WarRoomQueryTable> warRoomQueryTableList = QuarirenApplication.getDaoSession().getWarRoomQueryTableDao().queryBuilder().
                        where(WarRoomQueryTableDao.Properties.WarRoomTableId.eq(warroomTableId)).list();

                if (warRoomQueryTableList.size() != 0) {
                    //show message to wait for response
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.war_room_response_mssg), ColorUtil.getInstance().getC11());
                    return;
                }
            }
        }

        //save attached documents in the document table
        if (imageList.size() > 0) {
            // Must run before saveValuesInDB, because the query row stores the document ids this
            // step appends to documentIDList.
            updateDocumentTable();
        }


        // The remark is read again from etRemark here and in saveValuesInDB, so both see the same
        // text. A null JSON skips saving and shows a generic error.
        JSONObject json = JsonRequests.getJsonForSendWarrom(preference.getUserId(), preference.getAuthToken(), "sendWarroomQuery", callId, warRoomId, etRemark.getText().toString(), b ? "ON" : "CL");

        if (json != null) {

            ((LoginActivity) getActivity()).startSppiner(false);


            /*
             * Save values in DB
             */

            long wQueryid = saveValuesInDB(etRemark.getText().toString(), documentIDList);

            // Builds the job key from the new row's id. For example, id 42 gives
            // "tb_WarRoomQueryTable_primarykey_" + column name + "_value_42", which ties the
            // scheduled job to that row.
            String uuidSendWarroomQuery = "tb_WarRoomQueryTable" + "_primarykey_" + WarRoomQueryTableDao.Properties.Id.columnName + "_value_" + wQueryid;

            // The job posts to baseUrl + "/submitData" and is tagged with the response class name,
            // the table name and the current company's database.
            long scheduleSavedId = MiddleLayerDispatcher.getInstance(getContext()).scheduleJob(json.toString(), uuidSendWarroomQuery, Utility.getInstance().getBaseUrl() + "/submitData", SendWarromResponse.class.getName(), WarRoomQueryTable.class.getSimpleName(), new SharedPreference(getContext()).getDbOfCurrentCompany());

            // Only a return value of 0 clears the attachments, the remark and documentIDList, and
            // redraws the sent list. Any other value leaves them as they are.
            if (scheduleSavedId == 0) {
                /*
                 * Clear all views
                 * show snackbar message
                 */
                imageList.clear();
                adapter.notifyData();
                etRemark.setText("");
                inflateReplyViews();

                documentIDList="";
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.submit_mssg), ColorUtil.getInstance().getC10());

            }

        } else {
            Utility.getInstance().showSnackBar(getActivity(), ll_parent, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
        }
        // Reached on both the success and error paths. The early return above exits before the
        // spinner is started, so it does not need stopping there.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }

    }

    /*
     * Stores the attached documents and appends their ids to documentIDList
     */
    private void updateDocumentTable() {
        DocumentTable documentTable;
        SubmitCallData.DocValue docValue;
        Long id;
        Boolean isQueuedValue = false;
        // Each attachment becomes one DocumentTable row tied to responseId, with both isQueued and
        // isDelivered set to false.
        for (int i = 0; i < imageList.size(); i++) {
            documentTable = new DocumentTable();

            docValue = imageList.get(i);
            documentTable.setDocTypeId(docValue.getDocId());
            documentTable.setFileSize(docValue.getFileSize());
            documentTable.setResponseId(responseId);
            documentTable.setDocLocalPath(docValue.getFilepath());
            documentTable.setDocName(docValue.getDocname());
            documentTable.setFileType(docValue.getFileType());
            documentTable.setEventType(docValue.getEventType());
            documentTable.setIsQueued(isQueuedValue);
            documentTable.setIsDelivered(isQueuedValue);
            id = QuarirenApplication.getDaoSession().getDocumentTableDao().insert(documentTable);
            // The insert returns the new row key, which is appended with a trailing comma. Two
            // rows with ids 12 and 13 give "12,13,".
            documentIDList = documentIDList + id + ",";
        }
    }


    private  void openImageDialog
            () {

        // Fixed label and id for every attachment from this screen, passed to DocumentAsyncTask.
        imageName = "Query";
        imageId = "17";

        showChooserAlert(getActivity());

    }

    private void showChooserAlert(final Context context) {
        // Option positions are fixed: 0 is the camera, 1 is a file, and 2 (the last) is cancel.
        String[] items = {getString(R.string.take_photo),
                getString(R.string.file),
                getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder((Activity) context);
        builder.setTitle(R.string.choose_option).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel is matched by being last, so adding options before it keeps that check
                // valid.
                if (which == items.length - 1) {
                    dialog.dismiss();
                } else if (which == 0) {
                    // The camera is only launched if some activity can handle the capture intent.
                    // The dialog is dismissed either way.
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Ensure that there's a camera activity to handle the intent
                    if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
                        // Create the File where the photo should go
                        takePictureIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri photoURI = null;
                        try {
                            photoURI = FileProvider.getUriForFile(context,
                                    "com.servitiumcrm.technician.provider", GlobalMethods.createImageFile(context));
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                        // The camera app writes the photo straight to the FileProvider URI of a
                        // new file from GlobalMethods.createImageFile, instead of returning it in
                        // the result.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                        // Each activity that can handle the intent is given read and write access
                        // to the URI explicitly, on top of the intent flags.
                        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            context.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }

                        ((Activity) context).startActivityForResult(takePictureIntent, 1111);
                    }
                    dialog.dismiss();
                } else if (which == 1) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        String[] mimetypes = AppConts.MIMETYPES;
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                    }
                    // CATEGORY_OPENABLE limits results to URIs that can be opened as a stream. If
                    // no picker exists, a toast is shown instead.
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    try {
                        ((Activity) context).startActivityForResult(Intent.createChooser(intent, getString(R.string.select_file)), 2222);
                    } catch (ActivityNotFoundException ex) {
                        Utility.getInstance().showCustomToast(context, context.getString(R.string.file_manager_error));
                    }
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void imageNameListner(String imagename, String code) {
        // Callback that replaces the label and id used for the next attachment.
        imageName = imagename;
        imageId = code;


    }

    private void setAdapter() {
        // Horizontal strip of attachment previews. The adapter reports removals back through this
        // fragment as a RemoveImageListner.
        adapter = new ImageListAdapter(getActivity(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        image_list.setLayoutManager(layoutManager);
        image_list.setItemAnimator(new DefaultItemAnimator());
        image_list.setAdapter(adapter);
    }

    private long saveValuesInDB(String remark, String docTableIdList) {
        // Marked as sent so inflateReplyViews, which filters on IsSent, includes it.
        WarRoomQueryTable warRoomQueryTable = new WarRoomQueryTable();
        warRoomQueryTable.setIsSent(true);
        warRoomQueryTable.setRemark(remark);
        warRoomQueryTable.setWarRoomTableId(warroomTableId);
        try {
            warRoomQueryTable.setSendDate(new Date());
        } catch (Exception ex) {
            warRoomQueryTable.setSendDate(new Date());
        }
        // Drops the trailing comma, so "12,13," is stored as "12,13". With no attachments the id
        // list stays unset.
        if (!TextUtils.isEmpty(docTableIdList)) {
            warRoomQueryTable.setDocTableIdList(docTableIdList.substring(0, docTableIdList.length() - 1));
        }

        // Returns the row key that submitWarRoomQuery uses to build the job key.
        return QuarirenApplication.getDaoSession().getWarRoomQueryTableDao().insert(warRoomQueryTable);

    }

    private void closeWarRoom() {
        /*
         * When the WarRoom is closed, delete its entry from WarRoomTable and its query list from WarRoomQueryTable
         */
        QuarirenApplication.getDaoSession().getWarRoomTableDao().deleteByKey(warroomTableId);
        // Loads the query rows by warroomTableId and deletes them in one transaction.
        List<WarRoomQueryTable> warRoomQueryTable = QuarirenApplication.getDaoSession().getWarRoomQueryTableDao().queryBuilder().where(WarRoomQueryTableDao.Properties.WarRoomTableId.eq(warroomTableId)).list();
        QuarirenApplication.getDaoSession().getWarRoomQueryTableDao().deleteInTx(warRoomQueryTable);

        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.warroom_close_msg), ColorUtil.getInstance().getC10());

        // Waits 2000 ms so the snackbar can be seen. It then pops the back stack only if the
        // fragment is still attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    try {
                        getActivity().getSupportFragmentManager().popBackStackImmediate();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
        }, 2000);


    }

    private void inflateReplyViews() {
        // Rebuilds the sent list from scratch. Without a table id, nothing is cleared or drawn.
        if (warroomTableId != null) {
            ll_sentItems.removeAllViews();
            // Only rows with IsSent true for this war room are shown, in the order the query
            // returns them.
            warRoomQueryTables = QuarirenApplication.getDaoSession().getWarRoomQueryTableDao().queryBuilder().where(WarRoomQueryTableDao.Properties.IsSent.eq(true), WarRoomQueryTableDao.Properties.WarRoomTableId.eq(warroomTableId)).list();
            for (int i = 0; i < warRoomQueryTables.size(); i++) {
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.war_room_item, null);
                TextView tvDate = v.findViewById(R.id.tv_date);
                TextView tv_remark = v.findViewById(R.id.tv_remark);

                LinearLayout linearLayout = v.findViewById(R.id.linearlayout_uploads);

                String docTableIdList = warRoomQueryTables.get(i).getDocTableIdList();
                // The stored id list is split on commas, and each id is looked up in
                // DocumentTable.
                if (docTableIdList != null && docTableIdList.trim().length() != 0) {
                    String[] docIdList = docTableIdList.split(",");
                    for (int j = 0; j < docIdList.length; j++) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_img_item, null);
                        final ImageView img = view.findViewById(R.id.camera_img);
                        final TextView txt_name = view.findViewById(R.id.image_name);
                        List<DocumentTable> documentTableList = QuarirenApplication.getDaoSession().getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(docIdList[j])).list();
                        txt_name.setText(R.string.query);
                        // Ids with no matching document row get no preview view.
                        if (documentTableList.size() != 0) {
                            DocumentTable documentTable = documentTableList.get(0);

                            File file = new File(documentTable.getDocLocalPath());
                            String mime_type = "";
                            // The MIME type is read only if the local file still exists. Otherwise
                            // it stays empty and the file type icon is used.
                            if (file.exists()) {
                                mime_type = GlobalMethods.getMimeTypeFromUri(getActivity(), Uri.fromFile(file));
                            }

                            // Image files show a thumbnail from the file itself. Anything else
                            // gets an icon chosen from the stored extension.
                            if (!TextUtils.isEmpty(mime_type) && mime_type.contains("image/")) {
                                img.setImageURI(Uri.fromFile(file));
                            } else {
                                setIcon(img, documentTableList.get(0).getFileType());
                            }
                            // add view to list
                            linearLayout.addView(view);

                            // The path and file type are stored as view tags, so the View-based
                            // showChooserAlert can open the file without another query.
                            view.setTag(R.string.local_path, documentTableList.get(0).getDocLocalPath());
                            view.setTag(R.string.mime_type, documentTableList.get(0).getFileType());

                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showChooserAlert(v);
                                }
                            });
                        }
                    }
                }

                // A missing send date hides the date view instead of showing blank text.
                if (warRoomQueryTables.get(i).getSendDate() != null) {
                    tvDate.setVisibility(View.VISIBLE);
                    tvDate.setText(" " + DateFormating.getWarRoomSendDate(warRoomQueryTables.get(i).getSendDate()));
                } else {
                    tvDate.setVisibility(View.GONE);
                }
                tv_remark.setText(warRoomQueryTables.get(i).getRemark());
                ll_sentItems.addView(v);

            }
        }
    }

    /**
     * Opens the file picker from the fragment itself. It is reached from
     * onRequestPermissionsResult once storage permission is granted.
     */
    private void onFileStorageClicked() {
            //check permission CAMERA
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == -1) {
                //request storage permission
                requestPermission(55);
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    String[] mimetypes = AppConts.MIMETYPES;
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                }
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    this.startActivityForResult(Intent.createChooser(intent, getString(R.string.select_file)), 2222);
                } catch (ActivityNotFoundException ex) {
                    Utility.getInstance().showCustomToast(getActivity(), getActivity().getString(R.string.file_manager_error));
                }

            }
        }

    /**
     * A check result of -1 is PackageManager.PERMISSION_DENIED, which asks for permission;
     * otherwise the camera opens with no output URI.
     */
    private void onClickCamera() {
        //check permission CAMERA
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == -1) {
            //request Camera Permission
            requestPermission(56);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, 1111);
        }
    }

    private void setIcon() {
        // Only the first AppIconTable row is used. When the table is empty, a fresh instance
        // stands in, and the placeholder shows until the image loads.
        QueryBuilder<AppIconTable> appIconTableQueryBuilder = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder();
        List<AppIconTable> appIconTables = appIconTableQueryBuilder.limit(1).list();
        AppIconTable appIcon;
        if (!appIconTables.isEmpty()) {
            appIcon = appIconTables.get(0);
        } else appIcon = new AppIconTable();

        Picasso.with(getActivity()).load(appIcon.getIc123()).placeholder(R.drawable.user_icon).into(img_attach);

    }


    private void setIcon(ImageView img, String extension) {
        QueryBuilder<AppIconTable> appIconTableQueryBuilder = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder();
        List<AppIconTable> appIconTables = appIconTableQueryBuilder.limit(1).list();
        AppIconTable appIcon;
        if (!appIconTables.isEmpty()) {
            appIcon = appIconTables.get(0);
        } else appIcon = new AppIconTable();


        // The extension includes its leading dot, such as ".pdf". Any value not listed falls back
        // to the default icon.
        switch (extension) {
            case ".xlsx":
            case ".xls":
                Picasso.with(getActivity()).load(appIcon.getIc49()).placeholder(R.drawable.user_icon).into(img);
                break;
            case ".ppt":
            case ".pptx":
                Picasso.with(getActivity()).load(appIcon.getIc18()).placeholder(R.drawable.user_icon).into(img);
                break;
            case ".doc":
            case ".docx":
                Picasso.with(getActivity()).load(appIcon.getIc47()).placeholder(R.drawable.user_icon).into(img);
                break;
            case ".pdf":
                Picasso.with(getActivity()).load(appIcon.getIc90()).placeholder(R.drawable.user_icon).into(img);
                break;
            case ".txt":
                Picasso.with(getActivity()).load(appIcon.getIc99()).placeholder(R.drawable.user_icon).into(img);
                break;
            default:
                Picasso.with(getActivity()).load(appIcon.getIc89()).placeholder(R.drawable.user_icon).into(img);
                break;
        }


    }

    private void showChooserAlert(final View view) {
        // Offers View and Cancel. As in the other chooser, cancel is matched by being the last
        // item.
        String[] items = {getContext().getString(R.string.view),
                getContext().getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.chooser_opition)).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == items.length - 1) {
                    dialog.dismiss();
                } else if (which == 0) {
                    try {
                        String path = (String) view.getTag(R.string.local_path);
                        String mime_type = (String) view.getTag(R.string.mime_type);

                        if (path != null && path.trim().length() != 0) {
                            File f = new File(path);
                            Intent non_image = new Intent();
                            non_image.setAction(Intent.ACTION_VIEW);

                            // Drops the stored extension's leading dot before the lookup, so
                            // ".pdf" becomes "pdf" and maps to "application/pdf".
                            mime_type = myMime.getMimeTypeFromExtension(mime_type.substring(1));

                            // The viewer app gets a content URI of the app's FileProvider with a
                            // read grant.
                            non_image.setDataAndType(FileProvider.getUriForFile(getContext(), "com.servitiumcrm.technician.provider", f), mime_type);
                            non_image.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            getActivity().startActivity(non_image);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    dialog.dismiss();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Asks for both storage permissions only when write permission is missing, using request
        // code 1.
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    1
            );
        }
    }


    @Override
    public void removeImageFromList(int index, SubmitCallData.DocValue docValue) {

    }

    @Override
    public void removeImageFromList(int parentIndex, int adapterIndex) {
        // Removes the entry at parentIndex from imageList, which is what updateDocumentTable
        // stores, so a removed attachment is not saved with the next query.
        imageList.remove(parentIndex);

    }

    //request storage or camera permission dynamically
    private void requestPermission(int requestCode) {
        // 55 asks for storage and 56 for the camera. Any other code asks for nothing.
        switch (requestCode) {
            case 55:
                //request storage permission
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 55);
                break;
            case 56:
                //request CAMERA permission
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 56);
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first permission's result is checked. On a grant, the matching action is
        // retried, and a denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (permissions[0]) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    onFileStorageClicked();
                    break;

                case Manifest.permission.CAMERA:
                    onClickCamera();
                    break;
            }
        }
    }
}
