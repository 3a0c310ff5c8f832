/*
 * Shows the war room replies received for one war room record as rows of send date, remark and
 * attachment thumbnails, built from the local greenDAO tables. The ids come from the factory
 * arguments. onCreateView inflates the layout and loads the first AppIconTable row, which supplies
 * file-type icons, then onActivityCreated clears the container and builds the rows through
 * inflateReplyViews. A local "WARROOM_REPLY" broadcast, listened for from attach to detach,
 * rebuilds the rows the same way. Tapping an attachment shows an image preview, opens an already
 * delivered file in a viewer app, or downloads it with Ion, marks it delivered and swaps in its
 * type icon.
 */
package com.quariren.crm.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.WarRoomQueryTable;
import fenraDor.WarRoomQueryTableDao;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * The folder prefix PROJECT_PATH_WAR_ROOM_REPLY, used for downloaded replies, is reached through
 * the AppConts interface.
 */
public class WarRoomReceivedFragment extends Fragment implements AppConts, View.OnClickListener {


    /**
     * Set in onAttach and used for dialogs, toasts, the FileProvider URI and unregistering the
     * broadcast receiver in onDetach.
     */
    private Context context;
    private SharedPreference preference;
    private LinearLayout ll_receivedItems;
    private String callId;
    private String warRoomId;
    private View parentView;
    private boolean isDownloading;
    /**
     * Holds the dialog of the latest download; the progress and completion callbacks read this
     * field, not a copy captured when the download began.
     */
    private ProgressDialog progressDialog;
    /**
     * Key that selects which received replies are listed; it is read back from the arguments in
     * onCreateView.
     */
    private Long warroomTableId;
    /**
     * Stays null when the icon table has no rows; getIconViaExtention reads its icon urls.
     */
    private AppIconTable appIconTable;
    private ScrollView scl_parent;

    /**
     * Factory that keeps the ids as plain fields and in arguments, so they are restored if the
     * system recreates the fragment; responseID is accepted but never stored.
     */
    public static WarRoomReceivedFragment newInstance(String callid,
                                                      String warroomId, String responseID,
                                                      Long warroomTableId) {
        WarRoomReceivedFragment warRoomDetailFragments = new WarRoomReceivedFragment();
        warRoomDetailFragments.callId = callid;
        warRoomDetailFragments.warRoomId = warroomId;
        warRoomDetailFragments.warroomTableId = warroomTableId;
        Bundle args = new Bundle();
        args.putString("callId", callid);
        args.putString("warRoomId", warroomId);
        args.putSerializable("warroomTableId", warroomTableId);
        warRoomDetailFragments.setArguments(args);
        return warRoomDetailFragments;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The arguments take precedence over the fields, so a fragment recreated by the system,
        // whose fields start out null, still gets its ids.
        if (getArguments() != null) {
            callId = getArguments().getString("callId");
            warRoomId = getArguments().getString("warRoomId");
            warroomTableId = (Long) getArguments().getSerializable("warroomTableId");
        }
        parentView = layoutInflater.inflate(
                R.layout.fragment_war_room_received, container, false);
        initView();

        // Only the first icon row is ever loaded, through limit(1).
        List<AppIconTable> listIcons = QuarirenApplication.getDaoSession()
                .getAppIconTableDao().queryBuilder().limit(1).list();
        if (!listIcons.isEmpty()) {
            appIconTable = listIcons.get(0);
        }
        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        preference = new SharedPreference(getActivity());
        // Clearing first means a second build, for example after the activity is recreated, does
        // not append duplicate rows.
        ll_receivedItems.removeAllViews();
        inflateReplyViews();
    }

    private void initView() {
        scl_parent = (ScrollView) parentView.findViewById(R.id.scl_parent);
        ll_receivedItems = (LinearLayout) parentView.findViewById(R.id.ll_receivedItems);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The receiver stays registered for the whole attachment, including times when the view is
        // gone, which is why onReceive checks the container for null.
        LocalBroadcastManager.getInstance(context).registerReceiver(mMessageReceiver, new IntentFilter("WARROOM_REPLY"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Replaced on every rebuild by inflateReplyViews.
     */
    private List<WarRoomQueryTable> replyLists;

    /**
     * Load the received replies from the db and inflate a row for each reply and its attachments.
     */
    private void inflateReplyViews() {
        // Both conditions passed to where are combined with AND, so only rows not sent by this
        // user (IsSent false) that belong to the current war room record are listed.
        replyLists = QuarirenApplication
                .getDaoSession()
                .getWarRoomQueryTableDao()
                .queryBuilder()
                .where(WarRoomQueryTableDao.Properties.IsSent.eq(false),
                        WarRoomQueryTableDao.Properties.WarRoomTableId
                                .eq(warroomTableId)).list();
        for (int j = 0; j < replyLists.size(); j++) {
            View replyItemView = LayoutInflater.from(getActivity()).inflate(R.layout.war_room_item, null);
            TextView tvDate = (TextView) replyItemView.findViewById(R.id.tv_date);
            TextView tvRemark = (TextView) replyItemView.findViewById(R.id.tv_remark);
            LinearLayout linearlayout_uploads = (LinearLayout) replyItemView.findViewById(R.id.linearlayout_uploads);
            tvRemark.setTextColor(ColorUtil.getInstance().getC7());
            tvDate.setTextColor(ColorUtil.getInstance().getC7());
            // A comma-separated list of DocumentTable ids, so "12,15" gives two thumbnails; a null
            // or blank value gives a row with no attachments.
            String replyId = replyLists.get(j).getDocTableIdList();
            if (replyId != null && replyId.trim().length() != 0) {
                String ids[] = replyId.split(",");
                for (int k = 0; k < ids.length; k++) {
                    View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.list_img_item, null);
                    final ImageView camera_img = (ImageView) itemView
                            .findViewById(R.id.camera_img);
                    TextView imageName = (TextView) itemView
                            .findViewById(R.id.image_name);
                    // Takes the first matching row; an id with no DocumentTable row is skipped.
                    List<DocumentTable> documentRows = QuarirenApplication
                            .getDaoSession().getDocumentTableDao()
                            .queryBuilder()
                            .where(DocumentTableDao.Properties.Id.eq(ids[k]))
                            .list();
                    if (documentRows.isEmpty()) {
                        continue;
                    }
                    final DocumentTable documentTable = documentRows.get(0);
                    final MimeTypeMap myMime = MimeTypeMap.getSingleton();
                    imageName.setVisibility(View.GONE);
                    // The mime type comes from the text after the last dot, for example
                    // "/files/report.pdf" gives "pdf" and so application/pdf; with no dot the
                    // index is -1 + 1 = 0 and the whole path is looked up instead.
                    String mime = myMime.getMimeTypeFromExtension(documentTable.getDocLocalPath().substring(documentTable.getDocLocalPath().lastIndexOf(".") + 1, documentTable.getDocLocalPath().length()));
                    try {
                        if (mime != null) {
                            // The same path string is what downloadFile passes to Ion as the
                            // download source, so Picasso loads the thumbnail from wherever that
                            // path points.
                            if (mime.contains("image/")) {
                                Picasso.with(getContext()).load(documentTable.getDocLocalPath())
                                        .placeholder(R.drawable.download_icon).resize(53, 53).centerCrop()
                                        .error(R.drawable.download_icon).into(camera_img);
                            } else {
                                // Non-image files show their type icon once delivered and a
                                // download icon until then; the icon lookup receives the extension
                                // with its dot, such as ".docx".
                                if (documentTable.getIsDelivered() == true){
                                    String icon = getIconViaExtention(  documentTable.getDocLocalPath().substring(
                                            documentTable.getDocLocalPath().lastIndexOf("."), documentTable.getDocLocalPath().length()));
                                    Picasso.with(getContext()).load(icon).into(camera_img);
                                }
                                else {
                                    Picasso.with(getContext()).load(R.drawable.download_icon)
                                            .placeholder(R.drawable.download_icon).error(R.drawable.download_icon).into(camera_img);
                                }
                            }
                        }
                        else{
                            if (documentTable.getIsDelivered() == true){
                                String icon = getIconViaExtention(  documentTable.getDocLocalPath().substring(
                                        documentTable.getDocLocalPath().lastIndexOf("."), documentTable.getDocLocalPath().length()));
                                Picasso.with(getContext()).load(icon).into(camera_img);
                            }
                            else {
                                Picasso.with(getContext()).load(R.drawable.download_icon)
                                        .placeholder(R.drawable.download_icon).error(R.drawable.download_icon).into(camera_img);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // The mime type is computed again at click time, so the choice between preview
                    // and download or open uses the path as it is then.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String mime = myMime.getMimeTypeFromExtension(documentTable.getDocLocalPath().substring(documentTable.getDocLocalPath().lastIndexOf(".") + 1, documentTable.getDocLocalPath().length()));
                            try {
                                if (mime != null) {
                                    if (mime.contains("image/")) {
                                        showImageDialog(documentTable);

                                    } else {
                                        downloadOrShowOtherDocs(documentTable, camera_img);
                                    }
                                }
                                else{
                                    downloadOrShowOtherDocs(documentTable, camera_img);
                                }
                            }catch (Exception e){
                                // Any exception from opening or starting a download ends here and
                                // shows the unsupported file type message.
                                Toast.makeText(context,R.string.unsupported_file_type, Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                            }
                        }
                    });

                    linearlayout_uploads.addView(itemView);
                }
            }
            // Date and remark are set after the attachments are added, and the finished row is
            // appended to the container in query order.
            tvDate.setText(DateFormating.getWarRoomSendDate(replyLists.get(j)
                    .getSendDate()));
            tvRemark.setText(replyLists.get(j).getRemark());
            ll_receivedItems.addView(replyItemView);
        }
    }


    /**
     * Get icon according to extention
     *
     * @param extention
     * @return This will return the icon url related to the extention
     */
    private String getIconViaExtention(String extention) {
        // Matching is exact and case-sensitive, so ".PDF" or ".jpeg" falls through to the default
        // icon Ic89.
        String url = "";
        switch (extention) {
            case ".ppt":
            case ".pptx":
                url = appIconTable.getIc18();
                break;
            case ".doc":
            case ".docx":
                url = appIconTable.getIc47();
                break;
            case ".xls":
            case ".xlsx":
                url = appIconTable.getIc49();
                break;
            case ".pdf":
                url = appIconTable.getIc90();
                break;
            case ".txt":
                url = appIconTable.getIc99();
                break;
            default:
                url = appIconTable.getIc89();
                break;
        }
        return url;
    }

    /**
     * Show full image when clicked on image
     *
     * @param documentTable
     */
    private void showImageDialog(final DocumentTable documentTable) {
        // A full-screen dialog that closes with its close button or, being cancelable, with the
        // back key.
        final Dialog largeImageDialog = new Dialog(context,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        largeImageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        largeImageDialog.setCancelable(true);
        largeImageDialog.setContentView(R.layout.preview_image);
        Button btnIvClose = (Button) largeImageDialog
                .findViewById(R.id.btnIvClose);
        ImageView imageView = (ImageView) largeImageDialog
                .findViewById(R.id.iv_preview_image);
        // Loads the full image from the same path as the thumbnail, showing the download icon
        // while loading or on error.
        Picasso.with(getContext()).load(documentTable.getDocLocalPath())
                .placeholder(R.drawable.download_icon).error(R.drawable.download_icon).into(imageView);
        btnIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                largeImageDialog.dismiss();
            }
        });
        largeImageDialog.show();

    }


    private void downloadOrShowOtherDocs(final DocumentTable documentTable, ImageView
            camera_img) {

        // The delivered flag is set only by a successful downloadFile, so the first tap downloads
        // and later taps open the saved copy.
        if (documentTable.getIsDelivered()) {
            openDownloadedFile(documentTable);
        } else {
            downloadFile(documentTable, camera_img);
        }
    }

    /**
     * Open the downloaded file when clicked on already downloaded files
     *
     * @param documentTable
     */
    private void openDownloadedFile(final DocumentTable documentTable) {
        try {
            // The local copy is the reply folder plus the name after the last slash, for example
            // ".../docs/scan.docx" gives PROJECT_PATH_WAR_ROOM_REPLY + "scan.docx", the same name
            // downloadFile writes to.
            File file = new File(PROJECT_PATH_WAR_ROOM_REPLY + documentTable.getDocLocalPath().substring(documentTable.getDocLocalPath().lastIndexOf('/') + 1));
            MimeTypeMap myMime = MimeTypeMap.getSingleton();
            Intent newIntent = new Intent(Intent.ACTION_VIEW);
            String mimeType = myMime.getMimeTypeFromExtension(documentTable.getDocLocalPath().substring(documentTable.getDocLocalPath().lastIndexOf('.') + 1));
            // The viewer app gets a content URI of the app's FileProvider with a read grant.
            Uri uri = FileProvider.getUriForFile(context, "com.servitiumcrm.technician.provider", file);
            if (mimeType != null) {
                newIntent.setDataAndType(uri, mimeType);
            } else {
                newIntent.setDataAndType(uri, "*/*");
            }
            // NEW_TASK lets the intent start from a plain context, and the read grant lets the
            // viewer read the content URI.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(newIntent);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(context, "No Application for this type of file.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Download the file when clicked on a not yet downloaded file
     *
     * @param documentTable
     */
    private void downloadFile(final DocumentTable documentTable, final ImageView camera_img) {
        // The dialog theme depends on the API level; below Lollipop the Holo theme is used with a
        // transparent window background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            progressDialog = new ProgressDialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
            progressDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
        } else {
            progressDialog = new ProgressDialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        }
        progressDialog.setMessage(getString(R.string.downloading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The dialog cannot be dismissed by the user; only the completion callback hides it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Target file in the reply folder, named as in openDownloadedFile; it is created empty if
        // missing, and a failure to create it is only logged.
        File sd = new File(PROJECT_PATH_WAR_ROOM_REPLY + documentTable.getDocLocalPath().substring(documentTable.getDocLocalPath().lastIndexOf('/') + 1));
        if (!sd.exists()) {
            try {
                sd.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Ion.with(getContext())
                .load(documentTable.getDocLocalPath())
                .progressHandler(new ProgressCallback() {
                    @Override
                    public void onProgress(long downloaded, long total) {
                        // Converts bytes to a percentage for the horizontal bar, for example 512
                        // of 2048 bytes gives 51200 / 2048 = 25.
                        progressDialog.setProgress((int) ((downloaded * 100) / total));
                    }
                }).write(sd)
                .setCallback(new FutureCallback<File>() {
                    @Override
                    public void onCompleted(final Exception e, File file) {
                        if (e != null) {
                            // The error path switches to the UI thread of the activity, and is
                            // skipped if the fragment has been detached by then.
                            final FragmentActivity activity = getActivity();
                            if (activity == null) {
                                isDownloading = false;
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utility.getInstance().showSnackBar(activity, parentView, e.getMessage(), ColorUtil.getInstance().getC11());
                                    progressDialog.hide();
                                    isDownloading = false;
                                }
                            });
                        } else {
                            progressDialog.hide();
                            documentTable.setIsDelivered(true);
                            QuarirenApplication.getDaoSession().getDocumentTableDao().update(documentTable);
                            // The extension is taken from the last dot to the end of the path,
                            // with the dot kept, as the icon switch expects.
                            String icon = getIconViaExtention(documentTable.getDocLocalPath().substring(
                                    documentTable.getDocLocalPath().lastIndexOf('.')));
                            Picasso.with(getContext()).load(icon).into(camera_img);

                        }
                    }
                });
    }

    private void fetchListFromDB() {
    }

    /**
     * This receiver will receive the broadcast from outside fragment.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The container is null until onCreateView has run, and a broadcast that arrives
            // before then is ignored; otherwise rows are cleared and rebuilt from the db.
            if (ll_receivedItems != null) {
                ll_receivedItems.removeAllViews();
                inflateReplyViews();
            }
        }
    };


}
