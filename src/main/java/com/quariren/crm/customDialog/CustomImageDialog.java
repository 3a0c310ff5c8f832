/*
 * Lets the user pick a document type and then attach a photo or file for it. In list mode,
 * onCreate inflates doc_type_dialog and createList fills the list with DOCTYPE master rows that
 * are not deleted, belong to the given group type and are sorted by description. Choosing a row
 * calls onItemSelect, which opens showChooserAlert. The chooser offers camera, file or both,
 * depending on AppConfig's attachment type. onClickCamera and onClickGallary launch activities for
 * result from the owning Activity with cameraRequestCode or fileRequestCode, so that Activity's
 * onActivityResult receives the outcome. When a permission is missing they go to the
 * PermissionListener instead.
 */
package com.quariren.crm.customDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.PopupListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ImageIndexListner;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Utility;

import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CustomImageDialog extends Dialog implements View.OnClickListener, ListSelectListener {

    private ListView listView;
    private TextView tv_title;
    private PopupListAdapter popupListAdapter;
    private Context context;
    private String title;
    private String groupType;

    private ArrayList<PopUpValues> arrayList;

    private ImageNameListner listner;
    /**
     * Passed to the adapter as the selected position; it is never changed from -1 here.
     */
    private int selectPosition = -1;
    private String name;
    private String code;
    private int index;
    private ImageIndexListner indexListner;
    /**
     * isCreateList picks the layout in onCreate: true shows the type list, false goes straight to
     * the chooser using the name and code fields.
     */
    private boolean isDialogDismiss;
    private boolean isCreateList;
    private PermissionListener permissionListener;
    /**
     * Request codes that the owning Activity sees in onActivityResult. They default to 1111 and
     * 2222 unless the longer constructor supplies other values.
     */
    private int cameraRequestCode;
    private int fileRequestCode;

    public CustomImageDialog(Context context, String title, String docGrouptype, ImageNameListner listner,
                             PermissionListener permissionListener) {
        super(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        this.context = context;
        this.groupType = docGrouptype;
        this.title = title;
        this.listner = listner;
        isCreateList = true;
        arrayList = new ArrayList<>();
        this.permissionListener=permissionListener;
        this.cameraRequestCode = 1111;
        this.fileRequestCode = 2222;


    }
    /**
     * Same as the other constructor but with caller-chosen request codes, so results from several
     * dialogs on one Activity can be told apart.
     */
    public CustomImageDialog(Context context, String title, String docGrouptype, ImageNameListner listner,
                             PermissionListener permissionListener,int cameraRequestCode, int fileRequestCode) {
        super(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        this.context = context;
        this.groupType = docGrouptype;
        this.title = title;
        this.listner = listner;
        isCreateList = true;
        arrayList = new ArrayList<>();
        this.permissionListener=permissionListener;
        this.cameraRequestCode = cameraRequestCode;
        this.fileRequestCode = fileRequestCode;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both constructors set isCreateList to true, so they take the list branch.
        if (isCreateList) {
            setContentView(R.layout.doc_type_dialog);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            initViews();
        } else {
            showChooserAlert(name,code);
        }
    }


    private void initViews()

    {
        this.findViewById(R.id.dialog_title).setVisibility(View.VISIBLE);
        this.findViewById(R.id.iv_close).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.image_listview);
        tv_title = (TextView) findViewById(R.id.add_friend_title);
        tv_title.setText(title);
        tv_title.setTextColor(ColorUtil.getInstance().getC1());
        listView.setDivider(new ColorDrawable(ColorUtil.getInstance().getC14()));
        createList();
    }


    private ArrayList<PopUpValues> createList() {

        // Reads through the static default DaoSession, so QuarirenApplication.setDaoSession must
        // have been called first. Rows must have master type DOCTYPE, a parent lookup code equal
        // to groupType and DeleteFlag "F".
        List<masterDataTable> docTypeList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("DOCTYPE")
                        , masterDataTableDao.Properties.ParentLookupCode.eq(groupType), masterDataTableDao.Properties.DeleteFlag.eq("F"))
                .list();

        if (docTypeList.size() > 0) {

            Collections.sort(docTypeList, new Comparator<masterDataTable>() {
                public int compare(masterDataTable first, masterDataTable second) {
                    int byDescription = 0;
                    // A null description throws inside compare. The catch treats that pair as
                    // equal, and because Collections.sort is stable, such pairs keep their query
                    // order.
                    try {
                        byDescription = first.getDescription().compareTo(second.getDescription());

                    } catch (Exception e) {
                    }


                    return byDescription;
                }
            });

            // Each row becomes one list entry, with the lookup code as value and the description
            // as display name.
            for (masterDataTable docs : docTypeList) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setValue(docs.getLookupCode());
                popUpValues.setName(docs.getDescription());
                arrayList.add(popUpValues);
            }
        }
        // The adapter is set even when no rows matched, which leaves an empty list.
        setAdapter();
        return arrayList;
    }


    private void setAdapter() {
        // The dialog is passed twice, as click handler and as select listener. The "docGroupList"
        // tag comes back as listName in onItemSelect.
        popupListAdapter = new PopupListAdapter(context, "docGroupList", selectPosition, arrayList, this, this, false);
        listView.setAdapter(popupListAdapter);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_close){
            dismiss();
        }
    }


    @Override
    public void onItemSelect(int position, String listName, String name, String code) {
        // Only the "docGroupList" tag is handled; any other list name is ignored.
        switch (listName) {
            case "docGroupList":
                findViewById(R.id.im_dialog).setVisibility(View.GONE);

                // Without external storage, an alert shows the sd_card_error text, and pressing
                // its button dismisses this dialog.
                if (GlobalMethods.isExternalMemoryAvailable()) {
                    showChooserAlert(name,code);
                } else {
                    // Casting context to Activity requires the dialog to be built with an Activity
                    // context. The same cast is used for the chooser and for launching activities
                    // for result.
                    AlertDialog.Builder builder = new AlertDialog.Builder((Activity) context);
                    builder.setMessage(context.getString(R.string.sd_card_error));
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dismiss();
                        }
                    }).show();
                }
                break;
        }

    }


    public boolean onClickCamera() {

            // -1 equals PackageManager.PERMISSION_DENIED. Without camera permission the method
            // asks the listener with code 56 and returns false, so nothing is launched.
            if (ContextCompat.checkSelfPermission(this.getContext(), android.Manifest.permission.CAMERA) == -1) {
                if (this.permissionListener != null) {
                    this.permissionListener.onPermissionRequest(56);
                }
                return false;
            } else {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // If no app can handle the capture intent, nothing is launched but the method
                // still returns true.
                if (takePictureIntent.resolveActivity(this.context.getPackageManager()) != null) {
                    // Create the File where the photo should go
                    takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    File photoFile = null;
                    Uri photoURI = null;
                    try {
                        // Creates the target file and exposes it as a content URI through
                        // FileProvider with the given authority. If an IOException occurs,
                        // photoURI stays null and is still put in the intent.
                        photoFile = GlobalMethods.createImageFile(this.context);
                        photoURI = FileProvider.getUriForFile(this.context, "com.servitiumcrm.technician.provider", photoFile);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    // Every app that can handle the capture intent gets read and write access to
                    // the URI, so the chosen camera app can write the photo into it.
                    List<ResolveInfo> resInfoList = this.context.getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        this.context.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }


                    ((Activity) context).startActivityForResult(takePictureIntent, cameraRequestCode);
                }
                // true tells showChooserAlert that the camera path was taken, whether or not an
                // activity was actually started.
                return true;
            }
    }

    public boolean onClickGallary() {

        // Both storage permissions are required; if either is denied, the listener is asked with
        // code 55 and false is returned.
        int WRITE_PERMISSION = ContextCompat.checkSelfPermission(this.getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int READ_PERMISSION = ContextCompat.checkSelfPermission(this.getContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
        if (WRITE_PERMISSION == PackageManager.PERMISSION_DENIED || READ_PERMISSION == PackageManager.PERMISSION_DENIED) {

            if (this.permissionListener != null) {
                this.permissionListener.onPermissionRequest(55);
            }
            return false;

        } else {
            Intent intent = new Intent();
            intent.setType("*/*");
            if (Build.VERSION.SDK_INT >= 19) {
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_MIME_TYPES, AppConts.MIMETYPES);
            } else {
                intent.setAction(Intent.ACTION_GET_CONTENT);
            }
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // If no file manager is installed, the catch shows a toast, and true is still
            // returned.
            try {
                ((Activity) context).startActivityForResult(Intent.createChooser(intent, context.getString(R.string.select_file))
                        , fileRequestCode);
            } catch (ActivityNotFoundException e) {
                Utility.getInstance().showCustomToast(context,context.getString(R.string.file_manager_error));
            }
            return true;
        }
    }

    private void showChooserAlert(final String name, final String code) {

        // The attachment type is compared exactly and is case-sensitive. A value other than BOTH,
        // CAMERA or GALLERY shows no chooser at all.
        if( AppConfig.getInstance().getAttachmentType().equals("BOTH"))
        {
            String[] items = {context.getString(R.string.take_photo), context.getString(R.string.file), context.getString(R.string.cancel)};
            final AlertDialog.Builder builder = new AlertDialog.Builder((Activity) context);
            builder.setTitle(context.getString(R.string.choose_opition))
                    .setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The item indexes follow the items array: 0 is camera, 1 is file, 2
                            // is cancel.
                            if (which == 2) {
                                dialog.dismiss();
                            } else if (which == 0) {
                                // The chooser is dismissed explicitly only when onClickCamera
                                // returns true. A permission request returns false and skips this
                                // call.
                                if (onClickCamera()) {
                                    dialog.dismiss();
                                }


                            } else if (which == 1) {
                                onClickGallary();
                            }

                            // The listener gets name and code after every choice, including
                            // cancel. It is called right after the camera or picker is launched,
                            // so before any result reaches the Activity.
                            listner.imageNameListner(name, code);


                        }
                    }).create().show();
        }
        else if(AppConfig.getInstance().getAttachmentType().equals("CAMERA"))
        {
            String[] items = {context.getString(R.string.take_photo), context.getString(R.string.cancel)};
            final AlertDialog.Builder builder = new AlertDialog.Builder((Activity) context);
            builder.setTitle(context.getString(R.string.choose_opition))
                    .setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // With CAMERA only, index 0 is camera and index 1 is cancel.
                            if (which == 1) {
                                dialog.dismiss();
                            } else if (which == 0) {
                                if (onClickCamera()) {
                                    dialog.dismiss();
                                }


                            }
                            // As in the BOTH case, this call also happens after cancel.
                            listner.imageNameListner(name, code);
                        }
                    }).create().show();
        }
        else if(AppConfig.getInstance().getAttachmentType().equals("GALLERY"))
        {
            String[] items = {context.getString(R.string.file), context.getString(R.string.cancel)};
            final AlertDialog.Builder builder = new AlertDialog.Builder((Activity) context);
            builder.setTitle(context.getString(R.string.choose_opition))
                    .setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // With GALLERY only, index 0 is file and index 1 is cancel.
                            if (which == 1) {
                                dialog.dismiss();
                            } else if (which == 0) {
                                onClickGallary();
                            }

                            // As in the other cases, the listener gets name and code after any
                            // choice, including cancel.
                            listner.imageNameListner(name, code);



                        }
                    }).create().show();
        }

    }


}
