/*
 * Turns one document the user captured or picked into a SubmitCallData.DocValue, working off the
 * main thread. A camera photo is read from GlobalMethods.absolutePath and stamped with text by
 * createNewImageWdData. It is then compressed when larger than 100 KB and size-checked. A picked
 * file comes from the intent's data uri and is stamped only when its MIME type starts with
 * "image/". The constructor chosen decides what is set: CallId, which feeds the stamp's customer
 * and call lines, or sectionId and questionId, which only camera documents pass on. The task
 * returns null whenever validation fails or an exception is caught.
 */
package com.quariren.crm.AsynTaskClasses;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.geoTrackingTable;
import fenraDor.geoTrackingTableDao;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * Takes the picking intent as input and yields the built DocValue; there is no progress type
 * (Void).
 */
public class DocumentAsyncTask extends AsyncTask<Intent, Void, SubmitCallData.DocValue> {

    private Context context;
    private boolean isImageFromCamera;
    private String imageName;
    private String imageId;
    private String eventType;
    /**
     * Set only by the seven-argument constructor; doInBackground passes them on only for camera
     * images, and only when both are non-empty.
     */
    private String sectionId, questionId;
    /**
     * These default to empty strings so the stamp reads "Customer Name: " rather than "Customer
     * Name: null" when no call data is found.
     */
    private String customerName = "", CallId = "", registrationDate = "";

    public DocumentAsyncTask(boolean isImageFromCamera, String imageName, String imageId, String eventType, Context context) {
        this.isImageFromCamera = isImageFromCamera;
        this.context = context;
        this.imageName = imageName;
        this.imageId = imageId;
        this.eventType = eventType;
    }

    /**
     * Only this constructor sets CallId, which enables the customer and call lookups used in the
     * stamp.
     */
    public DocumentAsyncTask(boolean isImageFromCamera, String imageName, String imageId, String eventType, Context context, String CALLID) {
        this.isImageFromCamera = isImageFromCamera;
        this.context = context;
        this.imageName = imageName;
        this.imageId = imageId;
        this.eventType = eventType;
        this.CallId = CALLID;
    }


    public DocumentAsyncTask(boolean isImageFromCamera, String imageName, String imageId, String eventType, Context context, String sectionId, String questionId) {
        this.isImageFromCamera = isImageFromCamera;
        this.context = context;
        this.imageName = imageName;
        this.imageId = imageId;
        this.eventType = eventType;
        this.sectionId = sectionId;
        this.questionId = questionId;
    }


    // Stamps the image with customer, call and location details and returns the uri of the new image
    private Uri createNewImageWdData(Uri uri) throws IOException {
        String lat = "", longi = "";
        geoTrackingTable geoTrackingTableinstance = null;
        // Sorts geo rows by DateTime descending and takes one, i.e. the latest fix; on an empty
        // table unique() gives null and lat/longi stay empty strings.
        geoTrackingTableinstance = QuarirenApplication.getDaoSession().getGeoTrackingTableDao().queryBuilder().orderDesc(geoTrackingTableDao.Properties.DateTime).limit(1).unique();
        if (geoTrackingTableinstance != null) {
            lat = String.valueOf(geoTrackingTableinstance.getLatitude());
            longi = String.valueOf(geoTrackingTableinstance.getLongitude());
        }

        String latitude = context.getResources().getString(R.string.lat) + ": " + lat;
        String longitude = context.getResources().getString(R.string.long_) + ": " + longi;

        // Lookups run only when a call id was given; if several rows match, the first customer and
        // the first call row are used.
        if (!TextUtils.isEmpty(CallId)) {
            List<customerDetailTable> customerList = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(CallId)).list();
            List<callDetailTable> callDetailTableList = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(CallId)).list();

            if (customerList != null && customerList.size() > 0) {
                customerName = customerList.get(0).getCustomerName();
            }

            if (callDetailTableList != null && callDetailTableList.size() > 0) {
                registrationDate = String.valueOf(DateFormating.getWarRoomSendDate(callDetailTableList.get(0).getRegistrationDateTime()));
            }
        }
        Bitmap bitmap;
        // A null uri means a camera capture. The photo is reached through
        // GlobalMethods.absolutePath and decoded with decodeSampledBitmapFromUri using the 640 and
        // 480 arguments.
        if (uri == null) {
            Logger.getInstance().LogV("DocumentAsyncTask:createNewImageWdData", "uri is null", "");
            uri = Uri.parse(GlobalMethods.absolutePath);
            Logger.getInstance().LogV("DocumentAsyncTask:createNewImageWdData", "uri from absolute path" + uri, "");
            bitmap = GlobalMethods.decodeSampledBitmapFromUri(GlobalMethods.absolutePath, 640, 480, context);
        } else {
            bitmap = Utility.getInstance().getBitmapMapFromUri(context, uri);
        }

        // A null bitmap is only logged here; it is still handed to getNewBitmap below.
        if (bitmap == null) {
            Logger.getInstance().LogV("DocumentAsyncTask:createNewImageWdData", "bitmap data is null", "");
        }

        // Draws six text lines: customer, call id, registration date, current time, latitude and
        // longitude. The stamped bitmap is saved through getImageUriV2 and that new uri is
        // returned, so callers work with the stamped copy.
        Bitmap nBitmap = GlobalMethods.getNewBitmap(context, bitmap, uri, "Customer Name: " + customerName, "Call Id: " + CallId, "Registration Date: " + registrationDate, "Current Date/Time: " + DateFormating.getWarRoomSendDate(new Date()), latitude, longitude);
        return Utility.getInstance().getImageUriV2(context, nBitmap);
    }

    @Override
    protected SubmitCallData.DocValue doInBackground(Intent... intent) {
        SubmitCallData.DocValue docObj = null;
        boolean isfilevalid;
        // The camera branch never reads the intent argument.
        if (isImageFromCamera) {
            String filePath;
            try {
                Uri docUri = createNewImageWdData(null);

                // Path and extension come from the stamped copy's uri; here the MIME type is
                // derived from the extension, whereas the gallery branch asks for it from the uri.
                filePath = GlobalMethods.getPath(context, docUri);
                Logger.getInstance().LogV("DocumentAsyncTask:doinback:filepath", filePath, "");
                String fileExtenion = GlobalMethods.getExtension(context, docUri);
                isfilevalid = GlobalMethods.isFileValid(MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtenion));
                String Type = "." + fileExtenion;
                if (isfilevalid) {
                    File file = new File(filePath);

                    // Compress only files larger than 100 KB
                    if (file.length() > 102400) {
                        File actualImage = file;
                        File compressedImage = new Compressor(context)
                                .setMaxWidth(640)
                                .setMaxHeight(480)
                                .setQuality(Math.min(70, AppConfig.getInstance().getFileCompressPercentageValue()))
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(actualImage.getParentFile() + "/compressed/")
                                .compressToFile(actualImage);

                        // The compressed output overwrites the original, so file and filePath
                        // still describe the document sent on; the temporary copy in the
                        // compressed/ subfolder is then removed.
                        FileUtils.copyFile(compressedImage, file);
                        FileUtils.deleteQuietly(compressedImage);
                    } else {
                        // This "false" log marks the small-file case where compression was
                        // skipped, not an invalid file.
                        Logger.getInstance().LogV("DocumentAsyncTask:doinback:isfilevalid:cameraclick", String.valueOf("false"), "");
                    }


                    // checkFileSize returns null when the file is acceptable; otherwise docObj
                    // stays null and the task returns null.
                    String error = GlobalMethods.checkFileSize(context, file);
                    if (error == null) {
                        // Section and question ids are attached only when both are present.
                        if (!TextUtils.isEmpty(sectionId) && !TextUtils.isEmpty(questionId))
                            docObj = GlobalMethods.getDocObj(context, imageName, imageId, eventType, file, Type, filePath, null, sectionId, questionId);
                        else
                            docObj = GlobalMethods.getDocObj(context, imageName, imageId, eventType, file, Type, filePath, null, null, null);
                        Logger.getInstance().LogV("DocumentAsyncTask:doinback:cameraclick", docObj.getDocname(), "");
                    }
                }
            } catch (Exception e) {
                // Any failure while stamping, compressing or copying is reported to Crashlytics
                // and the logger; the task then returns whatever docObj held at that point.
                FirebaseCrashlytics.getInstance().recordException(e);
                Logger.getInstance().LogE("DocumentAsync doInBackground", Log.getStackTraceString(e), new SharedPreference(context).getDbOfCurrentCompany());
                e.printStackTrace();
            }
        } else {
            String fileExtenion = "";
            try {
                // Only the first intent's data uri is used; an empty array throws and is caught
                // below.
                Uri selectedFile = intent[0].getData();

                String selectedType = GlobalMethods.getMimeTypeFromUri(context, selectedFile);
                // Only images are stamped; other types such as documents are used unchanged. A
                // null MIME type counts as non-image.
                Uri docUri = selectedType != null && selectedType.startsWith("image/") ? createNewImageWdData(selectedFile) : selectedFile;

                Logger.getInstance().LogV("DocumentAsyncTask:doinback:urivalue", docUri.toString(), "");
                // The MIME type is read again from docUri, which for images is the stamped copy
                // rather than the picked file.
                String type = GlobalMethods.getMimeTypeFromUri(context, docUri);

                isfilevalid = GlobalMethods.isFileValid(type);
                fileExtenion = GlobalMethods.getExtension(context, docUri);
                String Type = "." + fileExtenion;
                // An extension that already holds a dot is used unchanged, so "pdf" becomes ".pdf"
                // and ".pdf" stays ".pdf" instead of "..pdf".
                if (fileExtenion.contains(".")) {
                    Type = fileExtenion;
                }
                if (isfilevalid) {
                    String filePath;

                    filePath = GlobalMethods.getPath(context, docUri);
                    Logger.getInstance().LogV("DocumentAsyncTask:doinback:filepath", filePath, "");

                    File file = new File(filePath);

                    String error = GlobalMethods.checkFileSize(context, file);
                    if (error == null) {
                        // Picked files never carry section or question ids, even when the
                        // constructor set them.
                        docObj = GlobalMethods.getDocObj(context, imageName, imageId, eventType, file, Type, filePath, null, null, null);
                        Logger.getInstance().LogV("DocumentAsyncTask:doinback:docObj", docObj.getDocname(), "");
                    } else {
                        Logger.getInstance().LogV("DocumentAsyncTask:doinback:error", "large file size", "");
                    }
                } else {
                    Logger.getInstance().LogV("DocumentAsyncTask:doinback:isfilevalid", "false", "");
                }
            } catch (Exception e) {
                Logger.getInstance().LogE("DocumentAsynTask:pickfromgallery", e.toString(), "");
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
        // A null result means no document was produced.
        return docObj;
    }
}
