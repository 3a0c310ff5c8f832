/*
 * Gathers app-wide helpers behind one lazily created singleton: reading the stored base URL and
 * service-charge rules from the local database, saving and loading images through MediaStore,
 * showing snackbars, toasts and custom dialogs, and checking network, version and service state.
 * It also tears down a company's data by deleting its database and document folders, then
 * switching the current company in SharedPreference and rebuilding the DAO session on the
 * application class. Attendance alarms are built from a stored "HH:mm" time and set through
 * AlarmManager. The last tracked location and Distance Matrix lookups supply distance data. Most
 * methods swallow or log their exceptions and return a fallback value.
 */
package com.quariren.crm.utilities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.maps.DistanceMatrixApi;
import com.google.maps.GeoApiContext;
import com.google.maps.model.DistanceMatrix;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.R;
import com.quariren.crm.alarmManager.AlarmReceiver;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.CompanyListModel;
import com.quariren.crm.interfaces.PopupClickListener;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.services.ForceSynService;
import com.quariren.crm.services.MasterDataService;
import com.quariren.crm.services.PushDataUpdateService;
import com.quariren.crm.services.PushReceivedService;
import com.quariren.crm.services.ServitiumLocationService;
import com.quariren.crm.services.ServitiumOnDemandLocationService;

import fenraDor.DaoSession;
import fenraDor.attandenceLeaveTable;
import fenraDor.attandenceLeaveTableDao;
import fenraDor.geoTrackingTable;
import fenraDor.geoTrackingTableDao;
import fenraDor.serviceChargeMaster;
import fenraDor.serviceChargeMasterDao;
import fenraDor.userTable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.io.FileUtils;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONObject;

/**
 * Instance methods are reached through getInstance(); a few static helpers (alarm calendars,
 * location, distance, service charge, JSON and path loading) can be called directly.
 */
public class Utility {


    /**
     * Created on the first getInstance() call and reused for the life of the process, so values
     * set on it, such as the hierarchy type, are shared by every caller.
     */
    private static Utility instance;
    private Utility(){}
    /**
     * Kept only in memory on the singleton; it is not persisted, so it reads null until a caller
     * sets it in the current process.
     */
    private String userHierarchyType;
    public void setUserHierarchyType(String type){
        userHierarchyType = type;
    }
    public  String getUserHierarchyType(){
        return userHierarchyType;
    }
    /**
     * @return If there is no instance of Utility, </br>
     * an instance is returned after creating one; otherwise</br>
     *  an existing instance is returned.
     */
    public static Utility getInstance() {
        // Lazy creation: the first caller builds the instance, and later callers get that same
        // object.
        if (null == instance) {
            instance = new Utility();
        }
        return instance;
    }

    /**
     * Reads the base URL from the first row of the user table in the default DAO session. If the
     * table is empty, get(0) throws, the catch logs it, and "" is returned.
     */
    public String getBaseUrl(){
        try {
            return QuarirenApplication.getDaoSession().getUserTableDao().loadAll().get(0).getBaseUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same lookup as getBaseUrl() but against the session for the named database; "" is returned
     * if that database has no user row or opening it fails.
     */
    public String getBaseUrl(Context context,String dbName){
        try {
            return QuarirenApplication.getDaoSession(context,dbName,true).getUserTableDao().loadAll().get(0).getBaseUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Pattern gives month/day/four-digit year, a bar, then a 12-hour clock with no leading zero on
     * the hour, for example "9:05 PM", rendered in the device's default time zone with English
     * AM/PM markers.
     */
    public String getFormattedDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy | h:mm a", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date);
    }

    /**
     * Returns true when any comma-separated token of the configured service-charge filter is
     * exactly "SLEV". For example "MODEL,SLEV" gives true, but "MODEL, SLEV" gives false, because
     * only the whole string is trimmed and the token " SLEV" keeps its space.
     */
    public boolean isServiceChargeDependOnServiceLevel(){
        String serviceChargeFilter = AppConfig.getInstance().getServiceChargeFilter();
        boolean isServiceLvl = false;
        String[] filterArr = serviceChargeFilter.trim().split(",");
        for (int i = 0; i < filterArr.length; i++) {
            String filter = filterArr[i];
            switch (filter){
                case "SLEV":
                    isServiceLvl = true;
                    break;
                default:
                    break;
            }

        }
       return isServiceLvl;
    }
    //check network available
    public boolean isNetworkConnected(Context context) {
        // A null context counts as offline. Otherwise the result is true only when there is an
        // active network and it reports itself connected, so a network that is still connecting
        // gives false.
        if (context == null)
            return false;

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = false;
        if (activeNetwork != null && activeNetwork.isConnected()) {
            isConnected = true;
        }
        return isConnected;
    }


    /**
     * Long-duration snackbar with only a background colour; nothing is shown when the anchor view
     * or context is null, and any exception from building it is printed rather than thrown.
     */
    public void showSnackBar(Context context, View mCoordinatorLayout, String mssg, int bg_color) {
        if(mCoordinatorLayout==null || context==null)
            return;

        try {

            Snackbar mSnackBar = Snackbar.make(mCoordinatorLayout, mssg, Snackbar.LENGTH_LONG);
            View view = mSnackBar.getView();
            view.setBackgroundColor(bg_color);
            mSnackBar.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Indefinite snackbar: it stays until the action is pressed or it is dismissed. The action
     * text is forced to white so it shows on the supplied background colour.
     */
    public void showSnackBar(Context context, View mCoordinatorLayout, String mssg, int bg_color,String btntext, View.OnClickListener onClickListener) {
        if(mCoordinatorLayout==null || context==null)
            return;
        try {

            final Snackbar snackbar = Snackbar.make(mCoordinatorLayout, mssg, Snackbar.LENGTH_INDEFINITE)
                    .setAction(btntext, onClickListener);
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(bg_color);
            snackbar.setActionTextColor(Color.WHITE);

            snackbar.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Inserts the bitmap through the older MediaStore.insertImage call with a title made of a
     * fixed prefix and the current milliseconds. It returns null when the call gives back an empty
     * or null path string.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        long time = System.currentTimeMillis();
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "servitium_" + time, null);
        if (!TextUtils.isEmpty(path)) {
            return Uri.parse(path);
        }
        return null;
    }

    /**
     * Writes the bitmap as a JPEG into the primary external images collection and returns the new
     * item's URI. The JPEG quality is the smaller of 70 and the configured compress percentage, so
     * a setting of 90 gives 70 and a setting of 50 gives 50. After a FileNotFoundException the
     * exception is recorded and logged, and the method still returns contentUri as it stands at
     * that moment.
     */
    public Uri getImageUriV2(Context inContext, Bitmap inImage) {

        Uri contentUri = null;
        OutputStream fos = null;
        try {
            //save image
            ContentResolver imageResolver = inContext.getContentResolver();

            //setting up uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android Q the collection URI names the primary external volume explicitly;
                // earlier versions use the fixed external-content URI.
                contentUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }

            //setting values
            ContentValues contentValues = new ContentValues();
            // The display name is a fixed prefix plus the current milliseconds, so two saves in
            // the same millisecond would get the same name.
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "servitium_" + System.currentTimeMillis());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // RELATIVE_PATH and IS_PENDING exist only from Q onward. IS_PENDING = 1 hides the
                // item from other apps while the bytes are being written.
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Servitium/");
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
            }
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

            //insert uri
            contentUri = imageResolver.insert(contentUri, contentValues);

            //open stream
            fos = imageResolver.openOutputStream(contentUri);

            //setting up filehandler
            inImage.compress(Bitmap.CompressFormat.JPEG, Math.min(70, AppConfig.getInstance().getFileCompressPercentageValue()), fos);

            //clear values
            contentValues.clear();

            //update
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Once the stream has been written, clearing IS_PENDING publishes the item. The
                // values object was cleared first so this update changes only that flag.
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
                imageResolver.update(contentUri, contentValues, null, null);
            }
            // The stream is closed in the finally block after this return value is computed, so
            // the caller gets the URI only after the write has been flushed and closed.
            return contentUri;
        } catch (FileNotFoundException e) {
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            firebaseCrashlytics.recordException(e);
            Logger.getInstance().LogE("Utility getImageUriV2", Log.getStackTraceString(e), new SharedPreference(inContext).getDbOfCurrentCompany());
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return contentUri;
    }

    /**
     * Returns null when MediaStore cannot open or decode the URI; the IOException is only printed.
     */
    public Bitmap getBitmapMapFromUri(Context context, Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Returns -1 when the package lookup fails, after reporting a non-fatal error.
     */
    public int getVersionCode(Context ctx) {
        int version = -1;
        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            version = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            GlobalMethods.logNonFatalError(new Exception("getVersionCode --  VersionCode not found --"+ e.getMessage()));
        }
        return version;
    }

    /**
     * Returns "" when the package lookup fails, after reporting a non-fatal error.
     */
    public String getVersionName(Context ctx) {
        String version = "";
        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            GlobalMethods.logNonFatalError(new Exception("getVersionName --  VersionName not found --"+ e.getMessage()));
        }
        return version;
    }

    /**
     * Queries the URI and reads the DATA column of the first row, which holds a filesystem path
     * for MediaStore image items.
     */
    public String getRealPathFromURI(Uri contentURI, Context context) {
        Cursor cursor = context.getContentResolver().query(contentURI, null, null, null, null);
        cursor.moveToFirst();
        return cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));

    }

    /**
     * The context must be an Activity, because it is cast to reach the window token. The hide call
     * is made only while the input method is accepting text.
     */
    public void hideKeyBoard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isAcceptingText()) {
            inputMethodManager.hideSoftInputFromWindow(((Activity) context).getWindow().findViewById(android.R.id.content).getWindowToken(), 0);
        }

    }


    /**
     * Reads the whole file into memory. On any failure it logs the path, the stack trace and
     * whether the file exists, then returns an empty array rather than null, so callers should
     * test the length.
     */
    public byte[] getImageByteArray(String filepath,String dbName) {
        byte[] imageBytes;
        File file = null;
        try {
            file = new File(filepath);
            imageBytes = FileUtils.readFileToByteArray(file);
        } catch (Exception ex) {
            Logger.getInstance().LogE("Utility ->getImageByteArray",filepath +" "+ Log.getStackTraceString(ex)+(file != null? " file exists" + file.exists() : " file null"), dbName);
            return new byte[0];
        }
        return imageBytes;
    }

    /**
     * Reads the file as text and parses it as one JSON object; a read or parse failure is printed
     * and null is returned.
     */
    public static JSONObject loadJSONFromFolder(Context ctx, File filepath) {
        JSONObject jsonObject = null;
        String json;
        try {
            json = FileUtils.readFileToString(filepath);
            jsonObject = new JSONObject(json);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Single-button dialog with a transparent window so the custom layout supplies its own shape.
     * With a listener, OK only calls onClick and leaves dismissing to the listener; with none, OK
     * dismisses the dialog itself.
     */
    public void showCustomDialog(Context context, String toastMsg, boolean iscancelable, final PopupClickListener popupClickListener) {

        final Dialog mdialog = new Dialog(context);
        mdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mdialog.setCanceledOnTouchOutside(iscancelable);
        mdialog.setCancelable(iscancelable);
        mdialog.setContentView(R.layout.custom_dialog);

        final TextView popup_textview = (TextView) mdialog.findViewById(R.id.popup_textview);
        final Button popup_ok = (Button) mdialog.findViewById(R.id.popup_ok);

        popup_textview.setText(toastMsg);

        popup_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupClickListener != null) {
                    popupClickListener.onClick(mdialog);
                } else {
                    mdialog.dismiss();
                }
            }
        });

        mdialog.show();
    }


    /**
     * Two-button variant: OK calls onClick and NO calls onClickNO, each with the dialog. Neither
     * button dismisses on its own, so with a null listener the dialog can only be closed by back
     * or an outside touch, and only when iscancelable is true.
     */
    public void showCustomDialogWithOption(Context context, String toastMsg, boolean iscancelable, final PopupClickListener popupClickListener) {

        final Dialog mdialog = new Dialog(context);
        mdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mdialog.setCanceledOnTouchOutside(iscancelable);
        mdialog.setCancelable(iscancelable);
        mdialog.setContentView(R.layout.custom_dialog_with_option);

        final TextView popup_textview = (TextView) mdialog.findViewById(R.id.popup_textview);
        final Button popup_ok = (Button) mdialog.findViewById(R.id.popup_ok);
        final Button popup_NO = (Button) mdialog.findViewById(R.id.popup_no);

        popup_textview.setText(toastMsg);

        popup_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupClickListener != null) {
                    popupClickListener.onClick(mdialog);
                }
            }
        });
        popup_NO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupClickListener != null) {
                    popupClickListener.onClickNO(mdialog);
                }
            }
        });


        mdialog.show();
    }

    /**
     * Decodes a sampled bitmap from the path, saves it as a new JPEG through getImageUriV2, then
     * resolves the saved item's file path. It returns "" when no URI comes back.
     */
    public String getFilePath(Context context, String path, int reqHeight, int reqWidth) {
        String docImgPath = "";
        // decodeSampledBitmapFromUri receives reqWidth before reqHeight, the reverse of this
        // method's parameter order.
        Bitmap bitmap  = GlobalMethods.decodeSampledBitmapFromUri(path, reqWidth, reqHeight);
        Uri uri = Utility.getInstance().getImageUriV2(context, bitmap);
        if (uri != null) {
            String realPath = Utility.getInstance().getRealPathFromURI(uri, context);
            File file = new File(realPath);
            docImgPath =file.getPath();
        }
        return  docImgPath;
    }

    /**
     * Computes the Base64 form of a SHA digest of each app signing certificate and logs it. The
     * returned key is the one for the last signature, or null if the lookup or digest fails.
     */
    public  String printKeyHash(Activity context) {
        PackageInfo packageInfo;
        String key=null;
        try {
            //getting application package name, as defined in manifest
            String packageName = context.getApplicationContext().getPackageName();


            // GET_SIGNATURES fills packageInfo.signatures, which the loop below iterates.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

            Log.e("Package Name=", context.getApplicationContext().getPackageName());

            for (Signature signature : packageInfo.signatures) {
                // The JCA name "SHA" selects SHA-1, so each digest is 20 bytes before encoding.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Flag 0 is Base64.DEFAULT, which wraps lines and ends the output with a newline,
                // so the returned string carries a trailing line break.
                key = new String(Base64.encode(md.digest(), 0));

                Log.e("Key Hash=", key);
            }
        } catch (PackageManager.NameNotFoundException e1) {
            Log.e("Name not found", e1.toString());
        }

        catch (NoSuchAlgorithmException e) {
            Log.e("No such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

        return key;
    }
    /**
     * The empty-string concatenation turns a null message into the text "null" instead of failing.
     */
    public void showCustomToast(Context ctx,String msg){
        Toast.makeText(ctx, "" + msg, Toast.LENGTH_LONG).show();

    }
    /**
     * Joins the asset's lines with no separators, so line breaks are dropped; "" is returned if
     * the asset cannot be opened or read.
     */
    private String getJsonFromAsset(Context context,String fileName) {
        String json = "";
        try{
            StringBuilder returnString = new StringBuilder();
            InputStream fIn = null;
            InputStreamReader isr = null;
            BufferedReader input = null;
            fIn = context.getAssets()
                    .open(fileName);
            isr = new InputStreamReader(fIn,"UTF-8");
            input = new BufferedReader(isr);
            String line = "";
            while ((line = input.readLine()) != null) {
                returnString.append(line);
            }
            input.close();
            //returnString contains the contents of the file
            json = returnString.toString();
        }catch(Exception e){
            e.printStackTrace();
        }return json;
    }

    /*
     * Get the real path from the URI
     * */
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        // For content URIs the "_data" column of the first row is returned. Any query failure,
        // including a missing column, is swallowed and ends in null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = { "_data" };
            Cursor cursor = null;

            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                // Eat it
            }
        }
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // File URIs already carry the filesystem path, so no query is needed; any other scheme
            // falls through to null.
            return uri.getPath();
        }
        return null;
    }


    /*
    * This method will help check the service is running or not
    * @param serviceClass service class
    * @return true if the service is running
    * */
    public boolean isServiceRunning(Context ctx,Class<?> serviceClass) {
        // Matches the running service's class name case-insensitively against the given class. On
        // recent Android versions getRunningServices lists only the calling app's own services.
        String serviceClassName=serviceClass.getName();
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.getClassName().equalsIgnoreCase(serviceClassName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any running service's class name appears in the list. The match uses
     * List.contains, so it is exact and case-sensitive, unlike the single-class overload.
     */
    public boolean isServiceRunning(Context ctx,ArrayList<String> name) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningServiceInfo> runningServiceInfos = manager.getRunningServices(Integer.MAX_VALUE);
        Log.v("runningServiceInfo","runningServiceInfos "+runningServiceInfos.size());
        for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServiceInfos) {
            Log.v("runningServiceInfo","runningServiceInfo "+runningServiceInfo.service.getClassName());
            // Every running service name is logged before this test, so the log shows the full
            // list up to the first match.
            if (name.contains(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes everything for the current company. Its database is deleted while the
     * current-company entry still points at it, then the shared document folders are removed, the
     * cached DAO session is dropped, the company's entry is taken out of the stored list, and the
     * temp company becomes current.
     */
    public void resetDBAndDeleteDocFolder(Context ctx) {
        SharedPreference sharedPreference = new SharedPreference(ctx);
        // This must run before setCurrentCompany below, because afterwards getDbOfCurrentCompany
        // would name the next company's database.
        ctx.deleteDatabase(sharedPreference.getDbOfCurrentCompany());
        // If the current company code is not found in the list, no company is removed from it.
        int removeIndex = -1;
        // Clearing this flag makes master data count as not loaded for whichever company is opened
        // next.
        QuarirenApplication.isMasterDataLoaded = false;
        deleteDocumentFolder();
        QuarirenApplication.resetDaoSession();
        CompanyListModel companyListModel = sharedPreference.getCompanyList();
        ArrayList<CompanyListModel.CompanyInfo> companyInfoArrayList = companyListModel.getCompanyInfoArrayList();
        for (int i=0; i<companyInfoArrayList.size(); i++) {
            // The company is matched by code against the current company; the loop stops at the
            // first match, so only one duplicate entry would be removed.
            if (companyInfoArrayList.get(i).getCompanyCode().equals(sharedPreference.getCurrentCompany())){
                CompanyListModel.CompanyInfo companyInfo = companyInfoArrayList.get(i);
                removeIndex = i;
                break;
            }
        }
        if (removeIndex >= 0) {
            companyInfoArrayList.remove(removeIndex);
        }
        companyListModel.setCompanyInfoArrayList(companyInfoArrayList);
        sharedPreference.setCompanyList(companyListModel);
        // A new session is opened only when the company just made current has a database name;
        // otherwise the session stays reset.
        sharedPreference.setCurrentCompany(ctx,sharedPreference.getTempCompany());
        if (!TextUtils.isEmpty(sharedPreference.getDbOfCurrentCompany())) {
            QuarirenApplication.setDaoSession(QuarirenApplication.getDaoSession(ctx, sharedPreference.getDbOfCurrentCompany(), true));
        }
    }

    /**
     * Removes the company whose stored database name matches dbName, comparing with surrounding
     * spaces trimmed on both sides. It logs and returns without deleting anything when the stored
     * list is null.
     */
    public void resetDBAndDeleteDocFolder(Context ctx,String dbName) {
        Log.e("-------resetDBAndDelete",dbName);
        SharedPreference sharedPreference = new SharedPreference(ctx);

        CompanyListModel companyListModel = sharedPreference.getCompanyList();
        ArrayList<CompanyListModel.CompanyInfo> companyInfoArrayList = companyListModel.getCompanyInfoArrayList();

        if(companyInfoArrayList==null){
            Log.e("resetDBAndDeleteDocFold","companyInfoArrayList null --dbname--"+dbName);
            return;
        }

        else  Log.e("resetDBAndDeleteDocFold","companyInfoArrayList size before delete--"+companyInfoArrayList.size());

        int removePosition = -1;


        for (int i = 0; i < companyInfoArrayList.size(); i++) {
            if (companyInfoArrayList.get(i).getDbName().trim().equals(dbName.trim())) {
                removePosition = i;
                break;
            }
        }

        Log.e("-------resetDBAndDelete","remove position "+removePosition);


        // No matching entry means nothing is deleted: the database file and folders are left as
        // they are.
        if(removePosition==-1)
            return;

        // The database is deleted and the cached session reset before the list is rewritten, so no
        // session keeps pointing at the removed file.
        ctx.deleteDatabase(dbName);
        QuarirenApplication.resetDaoSession();

        deleteDocumentFolder(dbName);

        companyInfoArrayList.remove(removePosition);
        // The model gets a fresh copy of the shortened list before it is saved back to
        // preferences.
        companyListModel.setCompanyInfoArrayList(new ArrayList(companyInfoArrayList));
        sharedPreference.setCompanyList(companyListModel);
        // After removal, the first remaining company becomes current. With none left, no company
        // is current.
        if(companyInfoArrayList.size()>0) {
            sharedPreference.setCurrentCompany(ctx, companyListModel.getCompanyInfoArrayList().get(0).getCompanyCode());
            if (!TextUtils.isEmpty(sharedPreference.getDbOfCurrentCompany())) {
                QuarirenApplication.setDaoSession(QuarirenApplication.getDaoSession(ctx, sharedPreference.getDbOfCurrentCompany(), false));
            }
        } else sharedPreference.setCurrentCompany(ctx, "");


        Log.e("-------resetDBAndDelete","setCompanyInfoArrayList size "+companyInfoArrayList.size());
    }

    /**
     * Deletes the document storage folder and the external storage folder from GlobalMethods if
     * they exist. A failure on either is printed and does not stop the other deletion.
     */
    private void deleteDocumentFolder(){
            File file = new File(GlobalMethods.getServitiumDocumentStoragePath());
            File file2 = new File(GlobalMethods.getExternalStoragePath());

            if(file.exists()){
                try {
                    FileUtils.deleteDirectory(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(file2.exists()){
                try {
                    FileUtils.deleteDirectory(file2);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

    }

    /**
     * Same as the no-argument version, but the two folder paths are built for the given database
     * name, so other companies' folders are kept.
     */
    private void deleteDocumentFolder(String dbName){
        File file = new File(GlobalMethods.getServitiumDocumentStoragePath(dbName));
        File file2 = new File(GlobalMethods.getExternalStoragePath(dbName));

        if(file.exists()){
            try {
                FileUtils.deleteDirectory(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(file2.exists()){
            try {
                FileUtils.deleteDirectory(file2);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Removes the folders at the older storage paths. It catches any Exception rather than only
     * IOException, so a security failure on one folder still lets the other be tried.
     */
    public void deleteOldDocumentFolder(){
        File file = new File(GlobalMethods.getOldServitiumDocumentStoragePath());
        File file2 = new File(GlobalMethods.getOldExternalStoragePath());

        if(file.exists()){
            try {
                FileUtils.deleteDirectory(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(file2.exists()){
            try {
                FileUtils.deleteDirectory(file2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empties the listed tables in the current default DAO session; the database file and its
     * schema stay in place.
     */
    private void deleteAllMasterDao(){
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        daoSession.getMasterDataTableDao().deleteAll();
        daoSession.getMenuListTableDao().deleteAll();
        daoSession.getAttandenceLeaveTableDao().deleteAll();
        daoSession.getCallListTableDao().deleteAll();
        daoSession.getCustomerDetailTableDao().deleteAll();
        daoSession.getProductDetailTableDao().deleteAll();
        daoSession.getCallDetailTableDao().deleteAll();
        daoSession.getFaultPartTableDao().deleteAll();
        daoSession.getPendingPartTableDao().deleteAll();
        daoSession.getPartModelMapMasterDao().deleteAll();
        daoSession.getAppointmentListTableDao().deleteAll();
        daoSession.getInventryTableDao().deleteAll();
        daoSession.getUserHierarchyTableDao().deleteAll();
        daoSession.getWarRoomTableDao().deleteAll();
        daoSession.getFreshDefectiveTableDao().deleteAll();
        daoSession.getDocumentTableDao().deleteAll();
        daoSession.getContactListTableDao().deleteAll();
        daoSession.getCommunicationHistoryTBDao().deleteAll();
        daoSession.getKnowledgeBankTableDao().deleteAll();
        daoSession.getDayExpanseTableDao().deleteAll();
        daoSession.getExpenseListDao().deleteAll();
        daoSession.getGeoTrackingTableDao().deleteAll();
        daoSession.getPartMasterDao().deleteAll();
        daoSession.getPartnerMasterDao().deleteAll();
        daoSession.getPartPriceMasterDao().deleteAll();
        daoSession.getServiceChargeMasterDao().deleteAll();
        daoSession.getModelMasterDao().deleteAll();
        daoSession.getOtherChargeTableDao().deleteAll();
        daoSession.getSmsTemplateTableDao().deleteAll();
        daoSession.getCollectionListTableDao().deleteAll();
        daoSession.getInvoiceInventoryTableDao().deleteAll();
        daoSession.getAppColorsTableDao().deleteAll();
        daoSession.getCheckListAnswerDao().deleteAll();
        daoSession.getCheckListFormTableDao().deleteAll();
        daoSession.getQuestionValuesTableDao().deleteAll();
        daoSession.getScheduledJobTableDao().deleteAll();
        daoSession.getAppFontTableDao().deleteAll();
        daoSession.getAppIconTableDao().deleteAll();
        daoSession.getGeoTrackingTableDao().deleteAll();
        daoSession.getBulletinNewsTableDao().deleteAll();
        daoSession.getDayExpanseTableDao().deleteAll();
        daoSession.getExpenseListDao().deleteAll();
        daoSession.getMasterLastModifiedTableDao().deleteAll();
        daoSession.getPartDefectMapMasterDao().deleteAll();
        daoSession.getPushDataTableDao().deleteAll();
        daoSession.getWarRoomQueryTableDao().deleteAll();
        daoSession.getRepairMasterDataTableDao().deleteAll();
    }

    /**
     * Stops the location, on-demand location, force-sync, master-data and push services, then
     * cancels the dispatcher's scheduled job so no queued network work restarts them.
     */
    public void stopAllRunningService(Context ctx){
        ctx.stopService(new Intent(ctx,ServitiumLocationService.class));
        ctx.stopService(new Intent(ctx, ServitiumOnDemandLocationService.class));
        ctx.stopService(new Intent(ctx,ForceSynService.class));
        ctx.stopService(new Intent(ctx, MasterDataService.class));
        ctx.stopService(new Intent(ctx, PushDataUpdateService.class));
        ctx.stopService(PushReceivedService.getStartIntent(ctx));
        MiddleLayerDispatcher.cancelJob();

    }

    /**
     * Stops only the force-sync service, leaving the other background services running.
     */
    public void stopForceSyncService(Context ctx){
        ctx.stopService(new Intent(ctx,ForceSynService.class));
    }


    /**
     * Builds a calendar from the stored "HH:mm" alarm time, defaulting to 23:59. For "21:30" the
     * first alarm is 20:30 and the second 21:30. A NumberFormatException sets the hour back to 23
     * but keeps any minutes already parsed. Seconds and milliseconds keep the values of the base
     * time.
     */
    private static Calendar getAttenAlamClander(boolean isFirstAlarm, Date date) {
        int hours = 23;
        int minutes = 59;
        try {
            // The application instance is used as the context here because the method is static
            // and receives none.
            String alarmTime = new SharedPreference(QuarirenApplication.getInstance()).getAllarmTime();
            hours = Integer.parseInt(alarmTime.split(":")[0]);
            minutes = Integer.parseInt(alarmTime.split(":")[1]);
        } catch (NumberFormatException ex) {
            hours = 23;
        }

        Calendar calendar = Calendar.getInstance();
        if(date!=null)
            calendar.setTime(date);
        else
            calendar.setTimeInMillis(System.currentTimeMillis());

        // The first alarm is one hour earlier. With a stored hour of 0 this becomes -1, and the
        // default lenient Calendar rolls that to 23:00 on the previous day.
        hours = (isFirstAlarm)?hours-1:hours;
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        return calendar;
    }

    /**
     * The earlier alarm on today's date, one hour before the stored time.
     */
    public static Calendar getFirstAttendenceAlarmCal(){
       return getAttenAlamClander(true, null);
    }

    /**
     * The later alarm on today's date, at the stored time.
     */
    public static Calendar getSecondAlarmCal(){
        return getAttenAlamClander(false, null);
    }

    /**
     * The later alarm at the stored time on the given date; a null date falls back to the current
     * time.
     */
    public static Calendar getSecondAlarmCal(Date date){
        return getAttenAlamClander(false, date);
    }

    /**
     *
     * @param mContext - context
     * @param date - date
     * @param dbname - db name
     * @return - last updated location of a current date
     * @desc - get recent saved location wrt current date and time
     */

    public static geoTrackingTable getLastLocation(final Context mContext, Date date, String dbname) {

        // Picks rows flagged for distance calculation whose DateTime lies between the start of the
        // given day and half a minute before the given time. They are sorted ascending, so the
        // last element is the most recent point. It returns null when no row matches or the query
        // fails.
        try {
            List<geoTrackingTable> geoList = QuarirenApplication.getDaoSession(mContext, dbname, true).getGeoTrackingTableDao().queryBuilder()
                    .where(geoTrackingTableDao.Properties.IsDistanceToBeCalculated.eq(true),geoTrackingTableDao.Properties.DateTime.between(DateFormating.getTodayDateWithOutTime(date), DateFormating.getHalfMinuteLess(date)))
                    .orderAsc(geoTrackingTableDao.Properties.DateTime)
                    .list();
            if (geoList.size() > 0) {
                return geoList.get(geoList.size() - 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Asks the Distance Matrix API for road distance from source to destination and returns the
     * first element's metres. await() is synchronous, so the calling thread blocks until the
     * response arrives. It returns -1 when the response has no rows or any exception occurs.
     */
    public static long getDistance(Context context, double srcLocLat, double srcLocLong, double destLocLat, double destLocLong, String dbName){

        try {
            // The API key comes from the google_maps_key string resource.
            GeoApiContext geoApiContext = new GeoApiContext();
            geoApiContext.setApiKey(context.getString(R.string.google_maps_key));

             DistanceMatrix distanceMatrix = DistanceMatrixApi.getDistanceMatrix(geoApiContext,
                    new String[] {srcLocLat + "," + srcLocLong},
                    new String[] {destLocLat + "," + destLocLong}).await();

             // Only rows are checked for presence. An empty elements array or a missing distance
             // throws inside the try and ends in the -1 path.
             if(distanceMatrix!=null && distanceMatrix.rows!=null && distanceMatrix.rows.length>0)
                return distanceMatrix.rows[0].elements[0].distance.inMeters;

        }
        catch (Exception e){
            e.printStackTrace();
            try {
                GlobalMethods.logNonFatalError(new Exception("source- "+srcLocLat + "," + srcLocLong+"  ----dest----  "+destLocLat + "," + destLocLong+"  ---- exception ----  "+e.getMessage()));
            } catch (Exception ignored) {
                e.printStackTrace();
                Logger.getInstance().LogE("ServitiumOnDemandLocationService->getDistance", ""+e.getMessage(), dbName);

            }
        }

        return -1;

    }

    /**
     * Builds one equality condition for each recognised token of the configured filter (MODEL,
     * CTYP, SLEV) and ignores unknown tokens. For example, with filter "MODEL,SLEV", model "M1"
     * and an empty service level, "0.0" is returned before any query runs. Otherwise the single
     * matching service-charge row gives the charge.
     */
    public static String getServiceCharge(String modelNo,String calltype,String serviceLvl) {
        String serviceChargeFilter = AppConfig.getInstance().getServiceChargeFilter();
        ArrayList<WhereCondition> conditionArrayList = new ArrayList<>();
        // Tokens are compared exactly, so a space after a comma leaves that token unmatched and
        // its condition is not added.
        String[] filterArr = serviceChargeFilter.trim().split(",");
        for (int i = 0; i < filterArr.length; i++) {
            String filter = filterArr[i];
            switch (filter){
                case "MODEL":
                    if (!TextUtils.isEmpty(modelNo)) {
                        conditionArrayList.add(serviceChargeMasterDao.Properties.ModelCode.eq(modelNo));
                    } else {
                        return "0.0";
                    }
                    break;
                case "CTYP":
                    if (!TextUtils.isEmpty(calltype)) {
                        conditionArrayList.add(serviceChargeMasterDao.Properties.CallType.eq(calltype));
                    } else {
                        return "0.0";
                    }
                    break;
                case "SLEV":
                    if (!TextUtils.isEmpty(serviceLvl)) {
                        conditionArrayList.add(serviceChargeMasterDao.Properties.ServiceLevel.eq(serviceLvl));
                    } else {
                        return "0.0";
                    }
                    break;
                default:
                    break;
            }
        }
        // The conditions are copied into an array to fit the where(condition, more...) varargs
        // signature.
        WhereCondition[] whereCondition = new WhereCondition[conditionArrayList.size()];
        for (int i = 0; i < conditionArrayList.size(); i++) {
            whereCondition[i] = conditionArrayList.get(i);
        }
        // unique() gives null when no row matches and throws when more than one does, so the
        // filter must pick at most one row.
        serviceChargeMaster serviceCharge = QuarirenApplication.getDaoSession().getServiceChargeMasterDao().queryBuilder()
                .where((serviceChargeMasterDao.Properties.MasterType.eq("serviceChargeMaster")), whereCondition
                ).unique();

        return (serviceCharge != null) ? serviceCharge.getServiceCharge() : "0.0";
    }

    /**
     * Returns today's attendance or leave row, or null when none exists. greenDAO's unique()
     * throws if more than one row carries today's date.
     */
    public attandenceLeaveTable isTodayAttendanceMarked(Context ctx, String dbname){

        attandenceLeaveTable attandenceLeaveTable = QuarirenApplication.getDaoSession(ctx,dbname,true).getAttandenceLeaveTableDao().queryBuilder()
                .where(
                        attandenceLeaveTableDao.Properties.Date.eq(DateFormating.getTodayDateWithOutTime())
                ).unique();

        return attandenceLeaveTable;

    }

    /**
     * Sets two one-shot RTC_WAKEUP alarms to the AlarmReceiver, tagged "alarm9" and "alarm12". The
     * times come from today's date via the calendar helpers, not from the date argument, which
     * only travels as an extra.
     */
    public void scheduleBothAlarms(Context ctx,Date date){

        AlarmManager alarmManager;
        PendingIntent pendingIntent;

        alarmManager = (AlarmManager) ctx.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ctx.getApplicationContext(), AlarmReceiver.class);
        intent.putExtra("alarmTime", "alarm9");
        intent.putExtra("date", date);

        // Request code 9 together with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every
        // call and refreshes its extras, so setting it again replaces the earlier first alarm
        // instead of adding one.
        pendingIntent = PendingIntent.getBroadcast(ctx.getApplicationContext(), 9, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, Utility.getFirstAttendenceAlarmCal().getTimeInMillis(), pendingIntent);

        Intent intent2 = new Intent(ctx.getApplicationContext(), AlarmReceiver.class);
        intent2.putExtra("alarmTime", "alarm12");
        intent2.putExtra("date", date);

        // A separate request code (12) keeps this PendingIntent distinct from the first, so both
        // alarms can be pending together.
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(ctx.getApplicationContext(), 12, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, Utility.getSecondAlarmCal().getTimeInMillis(), pendingIntent2);
    }

    /**
     * Maps option positions 1 to 8 onto letters A to H; 0, negative values and anything above 8
     * give "".
     */
    public String getOptionNumbering(int i){
          switch (i){
              case 1 :
                  return "A";
              case 2 :
                  return "B";
              case 3 :
                  return "C";
              case 4 :
                  return "D";
              case 5 :
                  return "E";
              case 6 :
                  return "F";
              case 7 :
                  return "G";
              case 8 :
                  return "H";
              default:
                  return "";
          }
    }

}
