/*
 * Shows attached documents in a RecyclerView. Entries whose MIME type contains "image/" get a
 * Picasso thumbnail, and all others get an icon chosen by extension from the first AppIconTable
 * row. Callers fill the backing list through addObject or addCheckListObject, and each call
 * rebinds every row. Tapping a thumbnail opens a dialog that can preview the entry, either in
 * PhotoPreviewActivity or in another app through a FileProvider URI. When deletion is allowed, the
 * dialog can also delete the entry, which notifies the RemoveImageListner, removes the matching
 * DocumentTable row and drops the entry from the list. The dialog finds its entry through the
 * adapter position stored in each view's tag during binding.
 */
package com.quariren.crm.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.PhotoPreviewActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.singleTon.SubmitCallData.DocValue;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {


    /**
     * Backing list read by position. getImageList hands out this same object, so outside changes
     * only appear after a notify call.
     */
    private ArrayList<DocValue> imageList;
    private Context context;
    /**
     * Decides whether the tap dialog offers Delete. It stays true unless the three- or
     * four-argument constructor passes false.
     */
    private boolean isDeletable = true;
    private MimeTypeMap myMime;
    /**
     * Told about each delete. It may be null, in which case a delete only touches the database and
     * the list.
     */
    private RemoveImageListner listner;
    /**
     * Passed unchanged to both listener callbacks on delete. It is zero unless the four-argument
     * constructor or setIndex sets it.
     */
    private int index;
    /**
     * Set from the first AppIconTable row whenever a holder is created, and left null while that
     * table is empty.
     */
    private AppIconTable appIconTable;

    public ImageListAdapter(Context context, boolean isDeletable, RemoveImageListner listner) {
        this.context = context;
        this.isDeletable = isDeletable;
        this.listner = listner;
        imageList = new ArrayList<>();
        myMime = MimeTypeMap.getSingleton();
    }

    /**
     * Keeps isDeletable at its default of true and index at zero.
     */
    public ImageListAdapter(Context context, RemoveImageListner listner) {
        this.context = context;
        this.listner = listner;
        imageList = new ArrayList<>();
        myMime = MimeTypeMap.getSingleton();
    }

    /**
     * The cast requires an Activity context; any other Context throws ClassCastException here.
     */
    public ImageListAdapter(Context context, boolean isDeletable, RemoveImageListner listner, int index) {
        this(context, isDeletable, listner);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        this.index = index;

    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Finds the thumbnail and name views once per inflated row and colours the name with
     * ColorUtil's getC4 value.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView tvImageName;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.camera_img);

            tvImageName = (TextView) itemView.findViewById(R.id.image_name);

            tvImageName.setTextColor(ColorUtil.getInstance().getC4());

        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_img_item, parent, false);
        // This one-row query runs once per created holder, not once per bind.
        List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconTableList.isEmpty()) {
            appIconTable = appIconTableList.get(0);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.i("Pelmar", "OnBindViewHolder of imageAdapter Called");
        // A MIME type containing "image/" loads the entry's URI as a 70 by 70 centre-cropped
        // thumbnail. A null or non-image MIME type falls back to setIcon with the file type.
        final DocValue docValue = imageList.get(position);
        if (docValue.getMimeType() != null) {
            if (docValue.getMimeType().contains("image/")) {
                Picasso.with(context)
                        .load(docValue.getUri())
                        .resize(70, 70)
                        .centerCrop()
                        .into(holder.imageView);
            } else {
                setIcon(holder.imageView, docValue.getFileType());
            }
        } else {
            setIcon(holder.imageView, docValue.getFileType());
        }

        // Both views carry the current position as their tag. showChooserAlert reads the image
        // view's tag to find the entry, and the full refresh after a delete rebinds every row so
        // the tags match the shorter list.
        holder.tvImageName.setTag(position);
        holder.tvImageName.setText(docValue.getDocname());

        holder.imageView.setTag(position);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooserAlert(v, docValue);
            }
        });

    }


    /**
     * Uses an empty AppIconTable when none is stored, so the getters can still be called. The
     * switch matches the exact, case-sensitive extension including its dot: ".docx" picks getIc47,
     * while ".DOCX" or "docx" falls to the getIc89 default. fileType must not be null, because
     * switching on a null String throws NullPointerException.
     */
    private void setIcon(ImageView camera_img, String fileType) {
        AppIconTable appIconTable = null;
        List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconTableList.isEmpty()) {
            appIconTable = appIconTableList.get(0);
        } else {
            appIconTable = new AppIconTable();
        }

        switch (fileType) {
            case ".doc":
            case ".docx":
                Picasso.with(context).load(appIconTable.getIc47()).placeholder(R.drawable.user_icon).into(camera_img);
                break;
            case ".xls":
            case ".xlsx":
                Picasso.with(context).load(appIconTable.getIc49()).placeholder(R.drawable.user_icon).into(camera_img);
                break;
            case ".ppt":
            case ".pptx":
                Picasso.with(context).load(appIconTable.getIc18()).placeholder(R.drawable.user_icon).into(camera_img);
                break;
            case ".txt":
                Picasso.with(context).load(appIconTable.getIc99()).placeholder(R.drawable.user_icon).into(camera_img);
                break;
            case ".pdf":
                Picasso.with(context).load(appIconTable.getIc90()).placeholder(R.drawable.user_icon).into(camera_img);
                break;
            default:
                Picasso.with(context).load(appIconTable.getIc89()).placeholder(R.drawable.user_icon).into(camera_img);
                break;
        }
    }


    /**
     * Cancel is always the last option, so it is tested first by index. With deletion the items
     * are View 0, Delete 1, Cancel 2. Without it they are View 0, Cancel 1, so which == 1 is
     * caught as Cancel and the delete branch cannot run.
     */
    private void showChooserAlert(final View view, final DocValue docValue) {
        final String[] opitons;
        if (isDeletable)
            opitons = new String[]{context.getString(R.string.view), context.getString(R.string.delete), context.getString(R.string.cancel)};
        else
            opitons = new String[]{context.getString(R.string.view), context.getString(R.string.cancel)};

        // Casting to Activity throws when the adapter was built with a non-Activity context.
        AlertDialog.Builder builder = new AlertDialog.Builder((Activity) context);
        builder.setTitle(context.getString(R.string.chooser_opition)).setItems(opitons, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == opitons.length - 1) {
                    dialog.dismiss();
                } else if (which == 0) {
                    try {
                        // The entry is fetched again through the tag position. Nothing opens when
                        // its file path is null or only whitespace.
                        DocValue docValues = imageList.get((int) view.getTag());
                        String path = docValues.getFilepath();

                        if (path != null && (path.trim().length() != 0)) {
                            if (docValue.getMimeType() != null) {
                                // Images open in PhotoPreviewActivity, with the entry's URI as
                                // data and its name under the "imageName" extra.
                                if (docValue.getMimeType().contains("image/")) {
                                    Intent intent = new Intent(context, PhotoPreviewActivity.class);
                                    intent.setData(docValue.getUri());
                                    intent.putExtra("imageName", docValue.getDocname());
                                    context.startActivity(intent);
                                } else {
                                    File file = new File(path);
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    // The MIME type comes from the stored extension without its
                                    // leading dot, so ".pdf" becomes "pdf" and maps to
                                    // "application/pdf". An unknown extension gives a null type.
                                    String type = myMime.getMimeTypeFromExtension(imageList.get((int) view.getTag()).getFileType().substring(1));
                                    // Another app opens the file, so it gets a content URI of the
                                    // app's FileProvider with a read grant.
                                    intent.setDataAndType(FileProvider.getUriForFile(context, "com.servitiumcrm.technician.provider", file), type);
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    context.startActivity(intent);
                                }
                            } else {
                                // An entry with no MIME type at all is handed to ACTION_VIEW the
                                // same way as a non-image file.
                                File file = new File(path);
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                String type = myMime.getMimeTypeFromExtension(imageList.get((int) view.getTag()).getFileType().substring(1));
                                intent.setDataAndType(FileProvider.getUriForFile(context, "com.servitiumcrm.technician.provider", file), type);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                context.startActivity(intent);

                            }
                        }

                    } catch (Exception e) {
                        // Any failure is printed and the dialog still closes, for example when no
                        // app handles the intent or the file lies outside the FileProvider's
                        // configured paths.
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                    dialog.dismiss();
                } else if (which == 1) {


                    // The position comes from the tag set at bind time, not from the docValue
                    // captured by the click listener.
                    int pos = (int) view.getTag();
                    try {
                        if (listner != null) {
                            // The listener hears twice: once with index and entry, then with
                            // position and index, before the database row is touched.
                            listner.removeImageFromList(index, docValue);
                            listner.removeImageFromList(pos, index);
                        }

                        DocumentTableDao docDao = QuarirenApplication.getDaoSession().getDocumentTableDao();
                        // Looks up the DocumentTable row whose local path equals the entry's file
                        // path. greenDAO's unique() returns null when no row matches and throws
                        // when several do, which leads to the catch below.
                        DocumentTable documentTable = docDao.queryBuilder().where(DocumentTableDao.Properties.DocLocalPath.eq(imageList.get(pos).getFilepath())).unique();

                        if (documentTable != null) {
                            docDao.delete(documentTable);
                        }

                        imageList.remove(pos);
                        ImageListAdapter.this.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The entry is still removed and the view refreshed when the listener or
                        // the database step throws.
                        imageList.remove(pos);
                        ImageListAdapter.this.notifyDataSetChanged();
                    }
                    dialog.dismiss();
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Drops any query string, then takes the text after the last dot, cuts it at the first "%" or
     * "/" and lower-cases it. For example, "files/Report.Docx%20v?x=1" gives "docx". It returns
     * null when no dot remains.
     */
    private String fileExt(String url) {
        if (url.indexOf("?") > -1) {
            url = url.substring(0, url.indexOf("?"));
        }
        if (url.lastIndexOf(".") == -1) {
            return null;
        } else {
            String ext = url.substring(url.lastIndexOf(".") + 1);
            if (ext.indexOf("%") > -1) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            if (ext.indexOf("/") > -1) {
                ext = ext.substring(0, ext.indexOf("/"));
            }
            return ext.toLowerCase();

        }
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }


    /**
     * Ignores its arguments and only rebinds the current rows.
     */
    public void add(String imagePath, String docName) {
        notifyDataSetChanged();
    }


    /**
     * Empties the backing list and refreshes, so the RecyclerView shows no rows.
     */
    public void notifyData() {
        imageList.clear();
        notifyDataSetChanged();
    }

    /**
     * Ignores the bitmap, path and name and only rebinds the current rows.
     */
    public void addBitmap(Bitmap new_img, String imagePath, String imageName) {
        notifyDataSetChanged();
    }

    /**
     * Null entries are skipped. Otherwise the entry is appended and every row rebound.
     */
    public void addObject(DocValue docValue) {
        if (docValue != null) {
            imageList.add(docValue);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents with checkList's elements but keeps the same list object, so earlier
     * getImageList references see the new entries.
     */
    public void addCheckListObject(ArrayList<DocValue> checkList) {
        imageList.clear();
        imageList.addAll(checkList);
        notifyDataSetChanged();
    }

    public ArrayList<DocValue> getImageList() {
        return imageList;
    }
}
