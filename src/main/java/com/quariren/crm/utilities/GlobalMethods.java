/*
 * Groups app-wide static helpers that keep no state of their own, apart from the last camera file
 * path in absolutePath. Methods without a DaoSession or dbName argument act on the current
 * company, through QuarirenApplication's session or the database name saved in SharedPreference;
 * the sync, push and export helpers take the company explicitly. Several flows span calls:
 * enableLocationService answers through onActivityResult, and geoFenceCheck registers a receiver
 * that later calls validateGeofence and alertDialog. getDocValue resolves a stored answer through
 * getPath and getExtension into a DocValue, which updateDocumentTable1 or submitImagesOnServer
 * store as DocumentTable rows for upload. Every service start goes through startServiceCompat.
 */
package com.quariren.crm.utilities;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quariren.crm.AsynTaskClasses.ObjectToJsonObject;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.alarmManager.AlarmService;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.MyInventoryResponse;
import com.quariren.crm.gsonModels.SendDeviceTokenRequestModel;
import com.quariren.crm.gsonModels.VerifyAppVersionResponse;
import com.quariren.crm.interfaces.GeoFenceSkipCallBack;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.services.ForceSynService;
import com.quariren.crm.services.PushDataUpdateService;
import com.quariren.crm.services.PushReceivedService;
import com.quariren.crm.services.ServitiumLocationService;
import com.quariren.crm.services.ServitiumOnDemandLocationService;
import com.quariren.crm.singleTon.SubmitCallData;
import com.rallenia.locationlib.utils.ConstantUtils;
import com.rallenia.locationlib.utils.LocationHandler;
import com.rallenia.locationlib.utils.LocationInterface;

import org.apache.commons.io.FileUtils;
import org.greenrobot.greendao.query.Query;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import fenraDor.AssetInformationTable;
import fenraDor.AssetInformationTableDao;
import fenraDor.CallExtraParameterTable;
import fenraDor.CallExtraParameterTableDao;
import fenraDor.CheckListAnswer;
import fenraDor.CheckListAnswerDao;
import fenraDor.CheckListFormTable;
import fenraDor.ContactListTable;
import fenraDor.ContactListTableDao;
import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.PushDataTable;
import fenraDor.SectionListTable;
import fenraDor.SectionListTableDao;
import fenraDor.WarRoomTable;
import fenraDor.WarRoomTableDao;
import fenraDor.appointmentListTable;
import fenraDor.appointmentListTableDao;
import fenraDor.attandenceLeaveTable;
import fenraDor.attandenceLeaveTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.freshDefectiveTable;
import fenraDor.freshDefectiveTableDao;
import fenraDor.inventryTable;
import fenraDor.inventryTableDao;
import fenraDor.otherChargeTable;
import fenraDor.otherChargeTableDao;
import fenraDor.pendingPartTable;
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;
import fenraDor.userTable;

/**
 * Static helpers shared by the screens and services: picked dates and times, location (settings
 * prompt, tracking, on-demand stamps, geofence), files and images of the documents, call-data
 * clean-up, role checks, notifications, the log and database export, and the start of the sync
 * and push services.
 * <p>
 * Storage: everything the app writes lives under the app's own external files folder
 * (Android/data/&lt;package&gt;/files), so no storage permission is needed for it. Per company
 * (database name) there are two folders beside each other: the external storage folder (knowledge
 * bank, exported databases) and the document folder (servitiumDocuments, warRoomReply). The log
 * file is in the Logs folder, shared by all companies. The "old" paths are the shared-storage
 * folders of earlier versions, kept only so they can be deleted.
 */
public class GlobalMethods {

    /**
     * English month abbreviations by Calendar month (0 = January), as used in every "dd-MMM-yyyy"
     * date of the app.
     */
    public static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * Path of the file made by the last createImageFile call, where the camera writes its photo.
     * The camera result carries no data, so the screens read the photo from here.
     */
    public static String absolutePath;

    /**
     * Authority of the app's FileProvider, the one used for camera files and knowledge bank
     * documents; the manifest must declare it with paths covering the app's files folders.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.servitiumcrm.technician.provider";

    /**
     * Action of the broadcast OneTimeLocationFetchService sends with each fix ("lat", "long" and
     * "accuracy" extras, none when no fix was had).
     */
    private static final String ACTION_ONE_TIME_LOCATION = "com.servitium.crm.ON_LOCATION_RECEIVE";

    /**
     * Request code of the location permission asked before a work or day start.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 9000;

    /**
     * Put into parameter 0 of the stock query by getRegularStock, so only regular stock of a part
     * counts as available.
     */
    private static final String INVENTORY_TYPE_REGULAR = "REG";

    /**
     * Doc id and event type that getDocValue gives every check-list photo entry; the section and
     * question ids then tell the photos apart.
     */
    private static final String DEFAULT_DOC_ID = "00";
    private static final String DEFAULT_EVENT_TYPE = "CALL";

    // region dates and times

    /**
     * A picked date as "05-Mar-2024" (month counted from 0, as the DatePicker gives it); with
     * isTwoDigitDay false the day is not padded ("5-Mar-2024").
     */
    public static String getAppointmentDate(int year, int month, int day, boolean isTwoDigitDay) {
        // The month indexes MONTHS directly, so it must be 0 to 11, the DatePicker value: 12
        // throws ArrayIndexOutOfBoundsException. The year is written as given, without padding.
        return formatDay(day, isTwoDigitDay) + "-" + MONTHS[month] + "-" + year;
    }

    /**
     * Same form as getAppointmentDate; used for the cheque date.
     */
    public static String getSelectedDate(int year, int month, int day, boolean isTwoDigitDay) {
        return getAppointmentDate(year, month, day, isTwoDigitDay);
    }

    /**
     * The expense date "05-Mar-2024", which the expense screen splits on "-" and maps back with
     * getMonth.
     */
    public static String getSelectedDateWdHypen(int year, int month, int day, boolean isTwoDigitDay) {
        return getAppointmentDate(year, month, day, isTwoDigitDay);
    }

    /**
     * The date with the month as a number, "05-03-2024", for date answers of the check list. Here
     * the month is counted from 1 (callers add 1 to the DatePicker month).
     */
    public static String getMonthInNoWdHypen(int year, int month, int day, boolean isTwoDigits) {
        // No bound is checked: (2024, 3, 5, true) gives "05-03-2024", and a month of 12 stays
        // "12", because only values below 10 get the zero.
        String monthText = isTwoDigits && month < 10 ? "0" + month : String.valueOf(month);
        return formatDay(day, isTwoDigits) + "-" + monthText + "-" + year;
    }

    private static String formatDay(int day, boolean isTwoDigits) {
        // Only one zero is added, which is right for days 1 to 9; with isTwoDigits false the day
        // is written bare, as "5".
        return isTwoDigits && day < 10 ? "0" + day : String.valueOf(day);
    }

    /**
     * Month number (0 = January) of an English abbreviation such as "Mar", as getAppointmentDate
     * writes it; -1 when the name is unknown.
     */
    public static int getMonth(String monthName) {
        if (monthName != null) {
            for (int i = 0; i < MONTHS.length; i++) {
                // Trimmed and case-ignored, so " mar " and "MAR" both give 2; a full name such as
                // "March" gives -1.
                if (MONTHS[i].equalsIgnoreCase(monthName.trim()))
                    return i;
            }
        }
        return -1;
    }

    /**
     * "Mar 05": the month and day as they appear in Date.toString(), so the appointment calendar
     * can tell whether an event falls on a given day.
     */
    public static String getDateForAppointment(int month, int day) {
        // The day is always padded here, because Date.toString writes "Mar 05" and the calendar
        // matches against that text. The month must be 0 to 11.
        return MONTHS[month] + " " + formatDay(day, true);
    }

    /**
     * A picked hour (0 to 23) and minute as "02:30 PM".
     */
    public static String getTimeFormat(int hourOfDay, int minute) {
        // Starts from now, so the date part is today's; only hour and minute are replaced, and
        // only those are printed.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // hh with a gives the 12-hour form: (14, 30) gives "02:30 PM", (0, 5) gives "12:05 AM" and
        // (12, 0) gives "12:00 PM".
        return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(calendar.getTime());
    }

    /**
     * Now in the server form "05-Mar-2024 14:30:00".
     */
    public static String getDateTime() {
        return DateFormating.getCurrentDateTime(new Date());
    }

    /**
     * Work start check: currentTime is the start being set ("05-Mar 02:30 PM", the current year
     * is assumed) and registrationTime the allocation or registration time ("05-Mar-2024 02:30
     * PM"). Returns -1 when the start is before that time, -2 when that time is missing or
     * unreadable, otherwise 0 (same minute) or 1 (later).
     */
    public static int validateTimes(String currentTime, String registrationTime) {
        // A blank registration is reported as -2 at once, the same answer an unreadable one gets
        // from mCompairDate.
        if (TextUtils.isEmpty(registrationTime))
            return -2;
        String registration = DateFormating.convert12To24(registrationTime);
        // currentTime must carry no year: "05-Mar 02:30 PM" becomes "05-Mar-2024 02:30 PM" and
        // then "05-Mar-2024 14:30". A text that already has a year would get a second one, fail to
        // parse and end as -2.
        String start = DateFormating.convert12To24(DateFormating.addCurrentYear(currentTime));
        // The start is compared against the registration, so -1 means the start is earlier. For a
        // start of "05-Mar 02:30 PM" and "05-Mar-2024 01:00 PM", 14:30 is compared with 13:00 and
        // the result is 1.
        return DateFormating.mCompairDate(start, registration);
    }

    /**
     * Work end check: both times are stored work times ("05-Mar 02:30 PM"). Returns -1 when the
     * end is before the start, 0 for the same minute, 1 when it is later and -2 when either
     * cannot be read.
     */
    public static int validateWorkStartEndTimes(String endTime, String startTime) {
        // Both sides get the current year, so a start and end on either side of a new year are
        // compared as if in the same year.
        String end = DateFormating.convert12To24(DateFormating.addCurrentYear(endTime));
        String start = DateFormating.convert12To24(DateFormating.addCurrentYear(startTime));
        // end is passed first, so -1 means the end lies before the start and 0 means the same
        // minute.
        return DateFormating.mCompairDate(end, start);
    }

    /**
     * True when the phone takes its date and time from the network, so the times stamped on calls
     * and attendance can be trusted. Otherwise a snackbar on view says so, with a button to the
     * date settings, and false is returned. A phone that does not report the setting is not
     * blocked.
     */
    public static boolean checkDateTimePhoneSetting(final Context context, View view) {
        // Without a context nothing can be checked or shown, so the call is let through.
        if (context == null)
            return true;
        // AUTO_TIME reads 1 when network time is on; the default of 1 covers phones that do not
        // store the value.
        int autoTime = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        if (autoTime == 1)
            return true;
        // The snackbar's action opens the date settings; false is returned at once, without
        // waiting for the user.
        Utility.getInstance().showSnackBar(context, view, context.getString(R.string.auto_date_time_error),
                ColorUtil.getInstance().getC11(), context.getString(R.string.setting), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                            // NEW_TASK lets the settings open from a context that is not an
                            // activity, and the catch covers phones without that settings screen.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
        return false;
    }

    // endregion

    // region location

    /**
     * Asks Google Play services whether high-accuracy location is on. If it is, resultActivity
     * gets onActivityResult(requestCode, RESULT_OK) at once; if not, the system dialog to turn it
     * on is shown and its answer comes back to resultActivity under requestCode (7777 in the app).
     * When the setting cannot be changed, RESULT_CANCELED is sent. The host activity hands the
     * result on to the fragment that asked.
     */
    public static void enableLocationService(final Activity activity, final int requestCode, final Activity resultActivity) {
        if (activity == null)
            return;
        // The answer goes to resultActivity when one is given, otherwise back to the asking
        // activity; the settings client is always built on activity.
        final Activity host = resultActivity != null ? resultActivity : activity;
        LocationRequest locationRequest = LocationRequest.create();
        // High accuracy is what is asked for, so a phone in device-only or battery-saving mode
        // also gets the dialog.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)
                .build();
        // The listener is tied to activity, so the Tasks API removes it when that activity stops
        // and no result is sent to a screen that has gone away.
        LocationServices.getSettingsClient(activity).checkLocationSettings(settingsRequest)
                .addOnCompleteListener(activity, new OnCompleteListener<LocationSettingsResponse>() {
                    @Override
                    public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                        try {
                            // getResult throws ApiException when the settings do not meet the
                            // request; reaching the next line means location is already on as
                            // asked.
                            task.getResult(ApiException.class);
                            sendActivityResult(host, requestCode, Activity.RESULT_OK);
                        } catch (ApiException exception) {
                            // Only a RESOLUTION_REQUIRED status with a resolvable exception can
                            // show the system dialog; its answer later reaches
                            // host.onActivityResult under requestCode.
                            if (exception.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED
                                    && exception instanceof ResolvableApiException) {
                                try {
                                    ((ResolvableApiException) exception).startResolutionForResult(host, requestCode);
                                } catch (Exception e) {
                                    // When the dialog cannot be started, the host gets
                                    // RESULT_CANCELED, so it is not left waiting for an answer.
                                    sendActivityResult(host, requestCode, Activity.RESULT_CANCELED);
                                }
                            } else {
                                // Any other status means the setting cannot be changed from here,
                                // which is reported as RESULT_CANCELED.
                                sendActivityResult(host, requestCode, Activity.RESULT_CANCELED);
                            }
                        }
                    }
                });
    }

    /**
     * Delivers a result to activity.onActivityResult as if an activity started for requestCode had
     * finished with resultCode.
     */
    private static void sendActivityResult(Activity activity, int requestCode, int resultCode) {
        try {
            // ONE_SHOT lets the pending result be sent only once; FLAG_IMMUTABLE exists from
            // Android M and keeps the empty intent from being filled in by whoever sends it.
            int flags = PendingIntent.FLAG_ONE_SHOT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                flags |= PendingIntent.FLAG_IMMUTABLE;
            // createPendingResult gives a PendingIntent that delivers to activity.onActivityResult
            // with requestCode; sending it with resultCode acts like a finished child activity,
            // with the empty Intent as its data.
            PendingIntent pendingResult = activity.createPendingResult(requestCode, new Intent(), flags);
            pendingResult.send(resultCode);
        } catch (PendingIntent.CanceledException e) {
            // Thrown when the pending result has been cancelled; the result is then lost and only
            // printed.
            e.printStackTrace();
        }
    }

    /**
     * Before a work or day start: when GPS is mandatory (APPCONF GPS_MANDATORY "TRUE") the fine
     * location permission must be granted. If it is not, it is requested from activity and false
     * is returned; the user then taps again. Without the mandatory flag this always passes.
     */
    public static boolean isGpsRequirementPass(Context context, Activity activity) {
        // A missing flag (null) is not "TRUE", so the check passes; the flag is compared ignoring
        // case.
        if (!"TRUE".equalsIgnoreCase(AppConfig.getInstance().getGpsMandatory()))
            return true;
        // Only the fine permission satisfies the mandatory rule, unlike checkPermission, where
        // coarse is enough.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            return true;
        // Without an activity nothing is requested, yet false is still returned, so the caller
        // stays blocked. A request's answer arrives in the activity's onRequestPermissionsResult
        // under REQUEST_LOCATION_PERMISSION.
        if (activity != null)
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        return false;
    }

    /**
     * True when the given permission is granted. With isLocationPermission true the permission
     * argument is not needed: the fine or the coarse location permission is enough.
     */
    public static boolean checkPermission(Context context, String permission, boolean isLocationPermission) {
        if (context == null)
            return false;
        if (isLocationPermission) {
            // Either location permission counts here, since a coarse grant still gives a location.
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
        // An empty permission name never counts as granted.
        return !TextUtils.isEmpty(permission)
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when location is switched on: with isGpsOnly the GPS provider must be on, otherwise GPS
     * or network location is enough.
     */
    public static boolean checkGPSStatus(Context context, boolean isGpsOnly) {
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // A phone without a location service counts as location off, and so does any exception
            // from the provider checks below.
            if (locationManager == null)
                return false;
            boolean isGpsOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (isGpsOnly)
                return isGpsOn;
            // The network provider is checked only when GPS is off, so with isGpsOnly false either
            // provider passes.
            return isGpsOn || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The phone's location mode (Settings.Secure.LOCATION_MODE): 0 off, 1 device only (GPS), 2
     * battery saving (network), 3 high accuracy; -1 when it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getAccuracyLevel(Context context) {
        try {
            // getInt without a default throws SettingNotFoundException when the value is missing;
            // the catch turns that, and any other failure, into -1.
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Starts the periodic geo tracking (ServitiumLocationService through the location library)
     * at the interval of the "geotrackingtime" setting, in minutes. Nothing happens while it is
     * already running.
     */
    public static void startLocationTracking(Context context) {
        if (context == null)
            return;
        LocationInterface locationHandler = LocationHandler.getInstance();
        // Checking first keeps a second registration from being made for the same service.
        if (locationHandler.isLocationUpdateServiceRunning(context, ServitiumLocationService.class))
            return;
        // The setting is in minutes: 15 gives 15 × 60 × 1000 = 900000 ms. The 60L makes the
        // product long, so large settings cannot overflow an int.
        long interval = new SharedPreference(context).getGeotrckingTime() * 60L * 1000L;
        // Both interval arguments of the library get the same value, and ServitiumLocationService
        // receives the updates.
        locationHandler.registerLocationUpdate(context, interval, interval,
                LocationRequest.PRIORITY_HIGH_ACCURACY, ServitiumLocationService.class);
    }

    /**
     * Stops the periodic geo tracking at day end.
     */
    public static void stopLocationTracking(Context context, String dbName) {
        if (context == null)
            return;
        // Unregistering names the same service class that startLocationTracking registered.
        LocationHandler.getInstance().unregisterLocationUpdate(context, ServitiumLocationService.class);
        Logger.getInstance().LogI("GlobalMethods", "location tracking stopped", dbName);
    }

    /**
     * Stamps a call event (WORK_START, WORK_END, SAVE_AS_DRAFT) of the current company with a
     * location taken now; date is the time of the event.
     */
    public static void getOnDemandLocation(Context context, String eventType, String callId, Date date) {
        // callId goes in so the stamp can be tied to the call; the null dbName means the current
        // company.
        startOnDemandLocation(context, eventType, callId, date, null);
    }

    /**
     * Stamps an event of the given company (DAY_END from the alarm, PUSH); a null date means the
     * time of the fix.
     */
    public static void getOnDemandLocation(Context context, String eventType, Date date, String dbName) {
        // The company is named by the caller and no call id is sent.
        startOnDemandLocation(context, eventType, null, date, dbName);
    }

    /**
     * Stamps a DAY_START or DAY_END of the current company.
     */
    public static void getOnDemandLocation(Context context, String eventType, Date date) {
        startOnDemandLocation(context, eventType, null, date, null);
    }

    /**
     * Starts ServitiumOnDemandLocationService, the app's on-demand location service of the
     * location library, for one fix. The event travels in the "extraInfoCallBack" bundle, the same
     * bundle OnDemandLocationReceiver hands back with a relayed location: event type, call id,
     * event time in milliseconds and company database (the current one when none is given).
     */
    private static void startOnDemandLocation(Context context, String eventType, String callId, Date date, String dbName) {
        if (context == null)
            return;
        try {
            Bundle info = new Bundle();
            // The event type is always put, even when null; the call id and the time only when
            // present, so on the receiving side a missing value shows as an absent key.
            info.putString(AppConts.EXTRA_LOCATION_EVENT, eventType);
            if (!TextUtils.isEmpty(callId))
                info.putString(AppConts.EXTRA_CALLID_DATA, callId);
            // The time goes as milliseconds since the epoch, because a Bundle carries no Date.
            if (date != null)
                info.putLong(AppConts.EXTRA_DATE_TIMESTAMP, date.getTime());
            // A blank dbName falls back to the current company; getCurrentDbName gives "" when
            // none is saved, and that "" is then sent.
            info.putString(AppConts.EXTRA_DB_NAME, TextUtils.isEmpty(dbName) ? getCurrentDbName(context) : dbName.trim());

            // The application context is used when there is one, so the started service does not
            // hold on to a screen.
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            Intent intent = new Intent(appContext, ServitiumOnDemandLocationService.class);
            // The priority and the bundle go under the location library's ConstantUtils keys,
            // which its service reads.
            intent.putExtra(ConstantUtils.LOCATION_PRIORITY, LocationRequest.PRIORITY_HIGH_ACCURACY);
            intent.putExtra(ConstantUtils.EXTRA_INFO_DATA, info);
            // From Android O the service is started as a foreground service, because it may be
            // started while the app is in the background.
            startServiceCompat(appContext, intent);
        } catch (Exception e) {
            // Any failure is only logged with the event type; no location is stamped and the
            // caller carries on.
            Logger.getInstance().LogE("GlobalMethods getOnDemandLocation", eventType + " " + Log.getStackTraceString(e), dbName);
        }
    }

    /**
     * Geofence check before a call is closed, pended or cancelled: receiver gets the broadcast of
     * OneTimeLocationFetchService (started with locationServiceIntent) and then calls
     * validateGeofence. The receiver unregisters itself after one broadcast, so it is registered
     * again here for every check. A spinner runs on the host until the receiver stops it. When the
     * customer has no position to compare with, no fix is fetched and the empty result is sent
     * at once.
     */
    public static void geoFenceCheck(customerDetailTable customer, Activity activity, BroadcastReceiver receiver, Intent locationServiceIntent) {
        if (activity == null || receiver == null)
            return;
        try {
            // Unregistering before registering keeps the receiver registered once; the catch
            // covers a receiver that is not registered at the moment.
            activity.unregisterReceiver(receiver);
        } catch (IllegalArgumentException notRegistered) {
            // Already unregistered by its last onReceive.
        }
        // Only the one-time location action is listened to.
        IntentFilter filter = new IntentFilter(ACTION_ONE_TIME_LOCATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 a receiver registered at runtime can be marked not exported, so only
            // broadcasts from this app, such as the fetch service's, reach it.
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }

        if (activity instanceof BaseActivity)
            ((BaseActivity) activity).startSppiner();

        // The empty broadcast carries no extras: validateGeofence then passes a customer without a
        // position, but fails one that has a position when only locationServiceIntent is missing.
        if (getCustomerLocation(customer) == null || locationServiceIntent == null) {
            Intent noLocation = new Intent(ACTION_ONE_TIME_LOCATION);
            // setPackage keeps the broadcast inside this app.
            noLocation.setPackage(activity.getPackageName());
            activity.sendBroadcast(noLocation);
            return;
        }
        // The fetch service does not go to the foreground, so it is started as a normal service
        // while the screen is in front.
        activity.startService(locationServiceIntent);
    }

    /**
     * True when the fix in locationIntent (the "lat"/"long" extras of the one-time location
     * broadcast) lies within the geofence radius (APPCONF GEOFENCE_RADIUS, metres, 100 by default)
     * of the customer. A customer without a position always passes; a missing fix fails.
     */
    public static boolean validateGeofence(customerDetailTable customer, Activity activity, Intent locationIntent) {
        // Same position rule as geoFenceCheck, so a customer skipped there without a fix also
        // passes here.
        double[] customerLocation = getCustomerLocation(customer);
        if (customerLocation == null)
            return true;
        // An intent without extras is the empty broadcast sent when no fix was had, and it fails.
        if (locationIntent == null || locationIntent.getExtras() == null)
            return false;
        // The coordinates are read as strings under "lat" and "long"; a missing or empty one fails
        // the check.
        String lat = locationIntent.getStringExtra("lat");
        String lng = locationIntent.getStringExtra("long");
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng))
            return false;
        try {
            float[] distance = new float[1];
            // distanceBetween writes the distance in metres into distance[0].
            Location.distanceBetween(Double.parseDouble(lat), Double.parseDouble(lng),
                    customerLocation[0], customerLocation[1], distance);
            double radius = 100;
            try {
                // The radius in APPCONF is in metres; a missing, blank or non-numeric value leaves
                // 100. With "150", a fix 120 m away passes, while the default 100 would fail it.
                radius = Double.parseDouble(AppConfig.getInstance().getGeoFenceRadius().trim());
            } catch (Exception ignored) {
            }
            Logger.getInstance().LogI("GlobalMethods validateGeofence", "distance " + distance[0] + " radius " + radius,
                    activity != null ? new SharedPreference(activity).getDbOfCurrentCompany() : "");
            // The edge is inclusive: a fix exactly radius metres away passes.
            return distance[0] <= radius;
        } catch (NumberFormatException e) {
            // Coordinates that are not numbers fail the check instead of throwing.
            return false;
        }
    }

    /**
     * The customer's latitude and longitude, or null when missing, unreadable or 0,0.
     */
    private static double[] getCustomerLocation(customerDetailTable customer) {
        if (customer == null || TextUtils.isEmpty(customer.getLatitude()) || TextUtils.isEmpty(customer.getLongitude()))
            return null;
        try {
            double latitude = Double.parseDouble(customer.getLatitude().trim());
            double longitude = Double.parseDouble(customer.getLongitude().trim());
            // 0,0 counts as no position, so such customers are never fenced.
            if (latitude == 0 && longitude == 0)
                return null;
            return new double[]{latitude, longitude};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Shown when the user is outside the customer's geofence. Mandatory: the user is told the
     * call cannot be submitted here and callBack gets false. Optional: the user may go on anyway,
     * and callBack gets the answer.
     */
    public static void alertDialog(boolean isMandatory, Activity activity, final GeoFenceSkipCallBack callBack) {
        // A missing or finishing activity gets no dialog, and callBack is then never called, so
        // the caller must not wait on it in that case.
        if (activity == null || activity.isFinishing())
            return;
        // Not cancelable, so the back key or an outside tap cannot close the dialog without a
        // button, and callBack always gets exactly one answer.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.alert))
                .setCancelable(false);
        if (isMandatory) {
            builder.setMessage(activity.getString(R.string.geofence_mandatory_error))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Mandatory: the only button gives false, so the submission stops.
                            dialog.dismiss();
                            if (callBack != null)
                                callBack.proceedWithResult(false);
                        }
                    });
        } else {
            builder.setMessage(activity.getString(R.string.geofence_optional_alert))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Yes: the user chose to go on from outside the fence; No below gives
                            // false.
                            dialog.dismiss();
                            if (callBack != null)
                                callBack.proceedWithResult(true);
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (callBack != null)
                                callBack.proceedWithResult(false);
                        }
                    });
        }
        builder.show();
    }

    // endregion

    // region storage paths

    /**
     * The app's own external files folder, or its internal files folder when no external storage
     * is mounted.
     */
    private static File getAppStorageRoot() {
        Context context = QuarirenApplication.getContext();
        if (context != null) {
            // getExternalFilesDir is null when shared storage is not available, and internal
            // storage is used instead; both are private to the app.
            File external = context.getExternalFilesDir(null);
            if (external != null)
                return external;
            return context.getFilesDir();
        }
        // No application yet (only outside a running app): a folder apart from the old ones.
        return new File(Environment.getExternalStorageDirectory(), "QuarirenCRM");
    }

    private static String getCurrentDbName(Context context) {
        try {
            // Falls back to the application context, so the static path getters work without a
            // caller's context.
            Context ctx = context != null ? context : QuarirenApplication.getContext();
            if (ctx == null)
                return "";
            String dbName = new SharedPreference(ctx).getDbOfCurrentCompany();
            // A failure or a missing value gives "", which getCompanyFolderName turns into
            // "default".
            return dbName == null ? "" : dbName.trim();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The external storage folder of the current company (knowledge bank, exported databases).
     */
    public static String getExternalStoragePath() {
        return getExternalStoragePath(getCurrentDbName(null));
    }

    /**
     * The external storage folder of the given company: &lt;app files&gt;/&lt;dbName&gt;.
     */
    public static String getExternalStoragePath(String dbName) {
        // For " db1 " the folder is <app files>/db1, for "" it is <app files>/default; the folder
        // is only named here, not created.
        return new File(getAppStorageRoot(), getCompanyFolderName(dbName)).getAbsolutePath();
    }

    /**
     * Without a company the folders go to "default", so deleting a company's folders can never
     * remove the whole app folder.
     */
    private static String getCompanyFolderName(String dbName) {
        // A name of only spaces also maps to "default".
        return TextUtils.isEmpty(dbName) || TextUtils.isEmpty(dbName.trim()) ? "default" : dbName.trim();
    }

    /**
     * The document folder of the current company; AppConts builds the photo and war-room folders
     * on it.
     */
    public static String getServitiumDocumentStoragePath() {
        return getServitiumDocumentStoragePath(getCurrentDbName(null));
    }

    /**
     * The document folder of the given company: &lt;app files&gt;/&lt;dbName&gt;_documents.
     */
    public static String getServitiumDocumentStoragePath(String dbName) {
        // The document folder is a sibling, <app files>/db1_documents, not a child of the company
        // folder, so deleting one leaves the other.
        return new File(getAppStorageRoot(), getCompanyFolderName(dbName) + "_documents").getAbsolutePath();
    }

    /**
     * Shared-storage folder of earlier versions; only deleted now.
     */
    public static String getOldExternalStoragePath() {
        // Environment.getExternalStorageDirectory is the root of shared storage, outside the app's
        // own folders.
        return new File(Environment.getExternalStorageDirectory(), "Servitium").getAbsolutePath();
    }

    /**
     * Shared-storage document folder of earlier versions; only deleted now.
     */
    public static String getOldServitiumDocumentStoragePath() {
        return new File(Environment.getExternalStorageDirectory(), "ServitiumDocuments").getAbsolutePath();
    }

    /**
     * Knowledge bank folder of the current company, ending with "/" so a file id can be appended.
     */
    public static String getKnowledgeBankPath() {
        // With no company saved this gives <app files>/default/KnowledgeBank/.
        return getExternalStoragePath() + "/KnowledgeBank/";
    }

    /**
     * Path of the app's log file (see Logger). The version code is part of the name, so after an
     * update RegistrationActivity.handleLogFile can delete the previous version's file. With
     * isCreateFolder the Logs folder is made when missing.
     */
    public static String getServitiumLogFilePath(Context context, int versionCode, boolean isCreateFolder) {
        File root;
        // The given context's files folder is used directly, not a company folder, so one log
        // serves every company.
        if (context != null && context.getExternalFilesDir(null) != null) {
            root = context.getExternalFilesDir(null);
        } else {
            root = getAppStorageRoot();
        }
        File folder = new File(root, "Logs");
        // The folder is only made on request, so a caller that only reads the path, such as
        // sendEmailOfLog, creates nothing.
        if (isCreateFolder && !folder.exists())
            folder.mkdirs();
        // For version code 57 the file is .../Logs/ServitiumLog_57.txt.
        return new File(folder, "ServitiumLog_" + versionCode + ".txt").getAbsolutePath();
    }

    public static boolean isExternalMemoryAvailable() {
        // Only the mounted, writable state counts; a read-only mount gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    // endregion

    // region files, images and documents

    /**
     * Makes an empty JPEG file in the app's Pictures folder for the camera to write into and
     * remembers its path in absolutePath. The folder must be covered by the FileProvider paths.
     */
    public static File createImageFile(Context context) throws IOException {
        // The time stamp only makes the name readable; createTempFile adds its own random part, so
        // two photos in the same second get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Without external storage the Pictures folder is made in internal storage, and the
        // FileProvider paths must cover that place too for the camera to write there.
        if (storageDir == null)
            storageDir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists())
            storageDir.mkdirs();
        // createTempFile makes the empty file at once, so the camera writes into an existing file.
        File image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
        // Each call replaces absolutePath, so a screen must read it for one photo before asking
        // for the next.
        absolutePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Null when the file is within the upload limit (AppConts.UPLOAD_FILE_SIZE_IN_MB, 5 MB),
     * otherwise the message to show.
     */
    public static String checkFileSize(Context context, File file) {
        // 5 MB is 5 × 1024 × 1024 = 5242880 bytes; the long arithmetic keeps larger limits from
        // overflowing an int.
        long limit = AppConts.UPLOAD_FILE_SIZE_IN_MB * 1024L * 1024L;
        // Only a size strictly above the limit fails, so exactly 5242880 bytes passes; a null file
        // passes as well.
        if (file != null && file.length() > limit) {
            return context.getString(R.string.file_upload_error, AppConts.UPLOAD_FILE_SIZE_IN_MB);
        }
        return null;
    }

    /**
     * True for the document types the app accepts (AppConts.MIMETYPES: images, text, PDF and the
     * Office formats). The MIME type only has to start with one of them, e.g. "image/jpeg" passes
     * through "image/".
     */
    public static boolean isFileValid(String mimeType) {
        if (TextUtils.isEmpty(mimeType))
            return false;
        // The type is lower-cased first, so "IMAGE/JPEG" matches; lookingAt needs a match from the
        // start only, not over the whole type.
        return Pattern.compile(AppConts.REGEX_MIMETYPES).matcher(mimeType.toLowerCase(Locale.ENGLISH)).lookingAt();
    }

    /**
     * MIME type of a content or file uri, from the content resolver or else from the file
     * extension; null when unknown.
     */
    public static String getMimeTypeFromUri(Context context, Uri uri) {
        if (uri == null)
            return null;
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme()) && context != null) {
            // For a content uri the provider's own type comes first, because a content uri need
            // not end in a file extension.
            String type = context.getContentResolver().getType(uri);
            if (type != null)
                return type;
        }
        // getFileExtensionFromUrl gives "" for names it does not accept, such as ones with spaces,
        // so the text after the path's last dot is tried next.
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (TextUtils.isEmpty(extension) && uri.getPath() != null) {
            String path = uri.getPath();
            int dot = path.lastIndexOf('.');
            if (dot != -1)
                extension = path.substring(dot + 1);
        }
        if (TextUtils.isEmpty(extension))
            return null;
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ENGLISH));
    }

    /**
     * File extension without the dot ("jpg", "pdf"), from the MIME type of a content uri or from
     * the file name; "" when unknown.
     */
    public static String getExtension(Context context, Uri uri) {
        if (uri == null)
            return "";
        String extension = null;
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme()) && context != null) {
            String type = context.getContentResolver().getType(uri);
            // The provider's MIME type is turned back into an extension, e.g. "image/png" into
            // "png".
            if (type != null)
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        }
        if (TextUtils.isEmpty(extension) && uri.getPath() != null) {
            String path = uri.getPath();
            int dot = path.lastIndexOf('.');
            // A dot at the very end gives no extension, so "photo." leaves it empty.
            if (dot != -1 && dot < path.length() - 1)
                extension = path.substring(dot + 1);
        }
        // Never null, since callers such as getDocValue put "." in front of it without a null
        // check.
        return extension == null ? "" : extension;
    }

    /**
     * File system path of a picked or saved document. Document-provider and MediaStore uris are
     * resolved to their file; when a provider gives no readable path, the content is copied to
     * the app's cache and that copy's path is returned. Null when nothing can be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null)
            return null;
        String path = null;
        try {
            // A file uri already holds the path.
            if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
                path = uri.getPath();
            } else if (DocumentsContract.isDocumentUri(context, uri)) {
                String documentId = DocumentsContract.getDocumentId(uri);
                String authority = uri.getAuthority();
                if ("com.android.externalstorage.documents".equals(authority)) {
                    // External-storage ids look like "primary:Download/a.pdf"; only the primary
                    // volume maps to a path, so any other volume leaves path null and the content
                    // is copied below.
                    String[] split = documentId.split(":");
                    if (split.length > 1 && "primary".equalsIgnoreCase(split[0]))
                        path = Environment.getExternalStorageDirectory() + "/" + split[1];
                } else if ("com.android.providers.downloads.documents".equals(authority)) {
                    // Download ids starting with "raw:" carry the file path after those four
                    // characters; other download ids are left to the copy below.
                    if (documentId.startsWith("raw:"))
                        path = documentId.substring(4);
                } else if ("com.android.providers.media.documents".equals(authority)) {
                    String[] split = documentId.split(":");
                    Uri contentUri = null;
                    // Media ids look like "image:42": the kind picks the MediaStore table and the
                    // number is looked up as _id; other kinds get no table and fall to the copy.
                    if ("image".equals(split[0]))
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    else if ("video".equals(split[0]))
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    else if ("audio".equals(split[0]))
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    if (contentUri != null && split.length > 1)
                        path = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
                // Any other content uri is asked for its DATA column directly.
                path = getDataColumn(context, uri, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or unreadable path leads to the cache copy, but only for content uris; a file
        // uri's path comes back even when it cannot be read.
        if ((path == null || !new File(path).canRead()) && ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            path = copyToCache(context, uri);
        }
        return path;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Only the DATA column is asked for; on newer Android it can be absent or null, which
            // gives null here.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index != -1)
                    return cursor.getString(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed in every case, found or not.
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Copies a content uri into the app's cache under its display name and returns the copy's
     * path, or null when it cannot be read.
     */
    private static String copyToCache(Context context, Uri uri) {
        String name = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            // The display name is the first and only column of this query.
            if (cursor != null && cursor.moveToFirst())
                name = cursor.getString(0);
        } catch (Exception ignored) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        if (TextUtils.isEmpty(name)) {
            String extension = getExtension(context, uri);
            // Without a name, the current time in milliseconds plus the extension is used, as in
            // "<millis>.pdf".
            name = System.currentTimeMillis() + (TextUtils.isEmpty(extension) ? "" : "." + extension);
        }
        File folder = new File(context.getCacheDir(), "documents");
        if (!folder.exists())
            folder.mkdirs();
        // getName keeps only the last part of the name, so a display name with slashes cannot put
        // the copy outside cache/documents; a copy with the same name replaces the earlier one.
        File copy = new File(folder, new File(name).getName());
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null)
                return null;
            // copyInputStreamToFile writes the whole stream and overwrites an existing file; the
            // stream is closed in finally.
            FileUtils.copyInputStreamToFile(in, copy);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Decodes the image file at path scaled down to about reqWidth x reqHeight (a power-of-two
     * sample size), so large photos do not run out of memory; null when it cannot be decoded.
     */
    public static Bitmap decodeSampledBitmapFromUri(String path, int reqWidth, int reqHeight) {
        if (TextUtils.isEmpty(path))
            return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the size into options; no pixels are loaded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The sample size comes from that size, and the second pass decodes at the reduced size.
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        // Null when the file is missing or is not an image.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Like the three-argument form for a camera photo; path may also be a content uri. The photo
     * is turned upright according to its EXIF orientation.
     */
    public static Bitmap decodeSampledBitmapFromUri(String path, int reqWidth, int reqHeight, Context context) {
        if (TextUtils.isEmpty(path))
            return null;
        if (path.startsWith(ContentResolver.SCHEME_CONTENT + ":") && context != null) {
            try {
                Uri uri = Uri.parse(path);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // A content stream can be read only once, so the size pass and the pixel pass each
                // open their own.
                InputStream bounds = context.getContentResolver().openInputStream(uri);
                BitmapFactory.decodeStream(bounds, null, options);
                if (bounds != null)
                    bounds.close();
                options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
                options.inJustDecodeBounds = false;
                InputStream in = context.getContentResolver().openInputStream(uri);
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                if (in != null)
                    in.close();
                // Content images are returned without the EXIF turn that the file branch below
                // applies.
                return bitmap;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        // A "file:" uri becomes its plain path; any other text is taken as a path already.
        String filePath = path.startsWith(ContentResolver.SCHEME_FILE + ":") ? Uri.parse(path).getPath() : path;
        Bitmap bitmap = decodeSampledBitmapFromUri(filePath, reqWidth, reqHeight);
        return rotateToExifOrientation(bitmap, filePath);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Nothing is scaled when either requested side is 0 or less, or when the image already
        // fits.
        if (reqWidth > 0 && reqHeight > 0 && (height > reqHeight || width > reqWidth)) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // The sample doubles while both halved sides still reach the request, so the result is
            // never smaller than asked. 4000 × 3000 for 640 × 480: 2000 and 1500 pass (2), 1000
            // and 750 pass (4), 375 fails, so 4 is used and the image decodes at 1000 × 750.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private static Bitmap rotateToExifOrientation(Bitmap bitmap, String filePath) {
        if (bitmap == null || filePath == null)
            return bitmap;
        try {
            // A file without EXIF data reads as ORIENTATION_NORMAL and is returned as it is.
            int orientation = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                // Normal and mirrored orientations are left as they are; only the three rotations
                // are undone.
                default:
                    return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // filter true smooths the rotated pixels; for 90 and 270 width and height swap.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            return bitmap;
        }
    }

    /**
     * Stamps the photo with the given lines (customer, call id, registration date, current date,
     * latitude, longitude) at the bottom, white on a dark band, and returns the stamped copy. When
     * bitmap is null the image is read from uri; null when there is no image at all.
     */
    public static Bitmap getNewBitmap(Context context, Bitmap bitmap, Uri uri, String customerName, String callId,
                                      String registrationDate, String currentDate, String latitude, String longitude) {
        Bitmap source = bitmap;
        if (source == null && uri != null && context != null) {
            // A bitmap passed in wins over uri; an image read from uri is first scaled to about
            // 640 × 480.
            source = decodeSampledBitmapFromUri(uri.toString(), 640, 480, context);
        }
        if (source == null)
            return null;

        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        // Drawing needs a mutable bitmap, so the stamp goes on a copy and the bitmap passed in is
        // left unchanged; when no copy can be made, the unstamped image is returned.
        Bitmap stamped = source.copy(config, true);
        if (stamped == null)
            return source;

        String[] lines = {customerName, callId, registrationDate, currentDate, latitude, longitude};
        Canvas canvas = new Canvas(stamped);
        // Text scales with the width, at least 12 px: 640 px wide gives 20 px text, 26 px lines
        // and 10 px padding.
        float textSize = Math.max(12f, stamped.getWidth() / 32f);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        float lineHeight = textSize * 1.3f;
        float padding = textSize / 2f;
        // The band holds six lines plus padding above and below: for 640 × 480 it is 6 × 26 + 20 =
        // 176 px high and starts at 304.
        float bandTop = stamped.getHeight() - (lines.length * lineHeight) - 2 * padding;

        Paint bandPaint = new Paint();
        // Black at alpha 140 of 255, so the white text stands out while the photo still shows
        // through.
        bandPaint.setColor(Color.argb(140, 0, 0, 0));
        // The band is clamped at the top edge for images shorter than the text block; the first
        // lines then start above the image.
        canvas.drawRect(0, Math.max(0, bandTop), stamped.getWidth(), stamped.getHeight(), bandPaint);

        // The first baseline is one padding and one text height below the band's top, 334 in the
        // 640 × 480 example.
        float y = bandTop + padding + textSize;
        for (String line : lines) {
            // A null line prints as blank but keeps its row, so the six lines always stand in the
            // same order.
            canvas.drawText(line == null ? "" : line, padding, y, textPaint);
            y += lineHeight;
        }
        return stamped;
    }

    /**
     * Saves a drawn signature as a PNG in the document folder (AppConts.PROJECT_PATH_QUARIREN_IMAGES)
     * and returns the file; null when there is no bitmap or it cannot be written.
     */
    public static File getSignatureFile(Context context, Bitmap signature) {
        if (signature == null)
            return null;
        // The folder comes from AppConts and is made when missing.
        File folder = new File(AppConts.PROJECT_PATH_QUARIREN_IMAGES);
        if (!folder.exists())
            folder.mkdirs();
        // The time in milliseconds in the name gives each signature its own file.
        File file = new File(folder, "signature_" + System.currentTimeMillis() + ".png");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality of 100 has no effect; the flush pushes the bytes out
            // before the file is handed back.
            signature.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            Logger.getInstance().LogE("GlobalMethods getSignatureFile", Log.getStackTraceString(e), getCurrentDbName(context));
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Builds the document entry for an attachment. The size is the file's length in bytes; with
     * no uri the file's own uri is used. sectionId and questionId are set for check-list answers
     * only.
     */
    public static SubmitCallData.DocValue getDocObj(Context context, String docName, String docId, String eventType, File file,
                                                   String fileType, String filePath, Uri uri, String sectionId, String questionId) {
        SubmitCallData.DocValue docValue = new SubmitCallData.DocValue();
        docValue.setDocname(docName);
        docValue.setDocId(docId);
        docValue.setEventType(eventType);
        docValue.setFileType(fileType);
        docValue.setFilepath(filePath);
        // The size is the file length in bytes as text, "0" without a file.
        docValue.setFileSize(String.valueOf(file != null ? file.length() : 0));
        // A given uri wins; otherwise a file uri of the file is made, and with neither the entry
        // has no uri and no MIME type.
        Uri docUri = uri != null ? uri : (file != null ? Uri.fromFile(file) : null);
        docValue.setUri(docUri);
        // The MIME type comes from the same uri: from the provider for content, from the extension
        // for a file.
        docValue.setMimeType(getMimeTypeFromUri(context, docUri));
        docValue.setSectionId(sectionId);
        docValue.setQuestionId(questionId);
        return docValue;
    }

    /**
     * Document entry of a check-list photo answer; image is the stored answer, a content uri or
     * a file path. Throws when the image cannot be found, so callers can drop it.
     */
    public static SubmitCallData.DocValue getDocValue(Context context, String sectionId, String questionId, String image) {
        // Throwing lets a caller skip one photo in a loop with a catch.
        if (TextUtils.isEmpty(image))
            throw new IllegalArgumentException("no image");
        String value = image.trim();
        // Stored answers may be content or file uris or plain paths; a plain path is wrapped as a
        // file uri.
        Uri uri = value.startsWith(ContentResolver.SCHEME_CONTENT + ":") || value.startsWith(ContentResolver.SCHEME_FILE + ":")
                ? Uri.parse(value) : Uri.fromFile(new File(value));
        // getPath may return a copy in the app's cache instead of the original file, and that
        // copy's size and path are what get recorded.
        String filePath = getPath(context, uri);
        if (filePath == null)
            throw new IllegalArgumentException("image not found " + value);
        File file = new File(filePath);
        String extension = getExtension(context, uri);
        // The file type keeps a leading dot: "jpg" becomes ".jpg", and an unknown extension gives
        // just ".".
        String fileType = extension.startsWith(".") ? extension : "." + extension;
        return getDocObj(context, AppConts.CHECK_FORM_IMAGE_NAME, DEFAULT_DOC_ID, DEFAULT_EVENT_TYPE, file, fileType,
                filePath, uri, sectionId, questionId);
    }

    /**
     * Copies an attachment to its place in the document folder. When the source path cannot be
     * read the attachment's uri is copied instead. Failures are logged and leave no file.
     */
    public static void saveFileInSDCard(SubmitCallData.DocValue docValue, String sourcePath, String destinationPath) {
        // Without a destination nothing is copied or logged.
        if (TextUtils.isEmpty(destinationPath))
            return;
        File destination = new File(destinationPath);
        try {
            // Missing parent folders are made first, so the copy below can create the file.
            if (destination.getParentFile() != null && !destination.getParentFile().exists())
                destination.getParentFile().mkdirs();
            if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).canRead()) {
                // A readable source path is copied directly, replacing a file already at the
                // destination.
                FileUtils.copyFile(new File(sourcePath), destination);
                return;
            }
            Context context = QuarirenApplication.getContext();
            // Otherwise the attachment's uri is read through the content resolver; with no uri or
            // a null stream nothing is written and nothing is logged.
            if (docValue != null && docValue.getUri() != null && context != null) {
                InputStream in = context.getContentResolver().openInputStream(docValue.getUri());
                if (in != null) {
                    try {
                        FileUtils.copyInputStreamToFile(in, destination);
                    } finally {
                        // The stream is closed even when the copy fails.
                        in.close();
                    }
                }
            }
        } catch (Exception e) {
            Logger.getInstance().LogE("GlobalMethods saveFileInSDCard", sourcePath + " -> " + destinationPath + " " + Log.getStackTraceString(e),
                    getCurrentDbName(null));
        }
    }

    /**
     * Stores a check-list photo or signature as a DocumentTable row of the packet packetId; it is
     * uploaded once the packet itself has reached the server.
     */
    public static void updateDocumentTable1(SubmitCallData.DocValue docValue, String packetId) {
        if (docValue == null)
            return;
        DocumentTable documentTable = new DocumentTable();
        // The row hangs on the packet id, not on a response id.
        documentTable.setBiLateralPacketId(packetId);
        documentTable.setDocTypeId(docValue.getDocId());
        documentTable.setDocName(docValue.getDocname());
        documentTable.setDocLocalPath(docValue.getFilepath());
        documentTable.setFileSize(docValue.getFileSize());
        documentTable.setFileType(docValue.getFileType());
        documentTable.setEventType(docValue.getEventType());
        documentTable.setSectionId(docValue.getSectionId());
        documentTable.setQuestionId(docValue.getQuestionId());
        // Both flags false mark the row as waiting to be queued for upload.
        documentTable.setIsQueued(false);
        documentTable.setIsDelivered(false);
        // Inserted into the current company's database.
        QuarirenApplication.getDaoSession().getDocumentTableDao().insert(documentTable);
    }

    /**
     * Stores the attachments of a submitted form (feedback, sale, AMC, training) as DocumentTable
     * rows of the server's responseId and queues their upload (ObjectToJsonObject).
     */
    public static void submitImagesOnServer(Context context, String responseId, ArrayList<SubmitCallData.DocValue> imageList) {
        if (context == null || imageList == null || imageList.isEmpty())
            return;
        DocumentTableDao documentTableDao = QuarirenApplication.getDaoSession().getDocumentTableDao();
        for (SubmitCallData.DocValue docValue : imageList) {
            // Null entries are skipped and a failing insert is only printed, so the other
            // attachments are still stored.
            if (docValue == null)
                continue;
            try {
                DocumentTable documentTable = new DocumentTable();
                documentTable.setResponseId(responseId);
                documentTable.setDocTypeId(docValue.getDocId());
                documentTable.setDocName(docValue.getDocname());
                documentTable.setDocLocalPath(docValue.getFilepath());
                documentTable.setFileSize(docValue.getFileSize());
                documentTable.setFileType(docValue.getFileType());
                documentTable.setEventType(docValue.getEventType());
                documentTable.setSectionId(docValue.getSectionId());
                documentTable.setQuestionId(docValue.getQuestionId());
                documentTable.setIsQueued(false);
                documentTable.setIsDelivered(false);
                documentTableDao.insert(documentTable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CompanyPreference companyPreference = new CompanyPreference(context);
        // The upload task starts once, after all rows are in, so it finds every attachment under
        // responseId; it uses the current company's token and user id.
        new ObjectToJsonObject(context, responseId, companyPreference.getAuthToken(), companyPreference.getUserId()).execute();
    }

    // endregion

    // region call data

    /**
     * Removes every call and its related rows from a company database, used when the server says
     * the technician has no calls left.
     */
    public static void deleteAllDataFromDB(DaoSession daoSession) {
        if (daoSession == null)
            return;
        // Only call-related tables are cleared; documents, attendance, inventory and master tables
        // keep their rows. Each deleteAll runs on its own, not inside one transaction.
        daoSession.getCallListTableDao().deleteAll();
        daoSession.getCallDetailTableDao().deleteAll();
        daoSession.getProductDetailTableDao().deleteAll();
        daoSession.getCustomerDetailTableDao().deleteAll();
        daoSession.getFaultPartTableDao().deleteAll();
        daoSession.getPendingPartTableDao().deleteAll();
        daoSession.getWarRoomTableDao().deleteAll();
        daoSession.getFreshDefectiveTableDao().deleteAll();
        daoSession.getAppointmentListTableDao().deleteAll();
        daoSession.getContactListTableDao().deleteAll();
        daoSession.getCheckListAnswerDao().deleteAll();
        daoSession.getOtherChargeTableDao().deleteAll();
        daoSession.getCallExtraParameterTableDao().deleteAll();
        daoSession.getAssetInformationTableDao().deleteAll();
    }

    /**
     * Removes one call and all its related rows, including the documents of its response id.
     */
    public static void deleteAllDataOfParticularCallIdFromDB(DaoSession daoSession, String callId) {
        if (daoSession == null || TextUtils.isEmpty(callId))
            return;
        // Detail rows are read first because the response ids of the documents are only known from
        // them; deleting the details earlier would lose those ids.
        List<callDetailTable> details = daoSession.getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).list();
        for (callDetailTable detail : details) {
            if (!TextUtils.isEmpty(detail.getResponseId())) {
                List<DocumentTable> documents = daoSession.getDocumentTableDao().queryBuilder()
                        .where(DocumentTableDao.Properties.ResponseId.eq(detail.getResponseId())).list();
                // Documents are removed per response id; details without one have none to remove.
                daoSession.getDocumentTableDao().deleteInTx(documents);
            }
        }
        daoSession.getCallDetailTableDao().deleteInTx(details);

        // The other tables are matched on the call id alone, each cleared in its own transaction.
        List<callListTable> callLists = daoSession.getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq(callId)).list();
        daoSession.getCallListTableDao().deleteInTx(callLists);
        List<productDetailTable> products = daoSession.getProductDetailTableDao().queryBuilder()
                .where(productDetailTableDao.Properties.CallId.eq(callId)).list();
        daoSession.getProductDetailTableDao().deleteInTx(products);
        List<customerDetailTable> customers = daoSession.getCustomerDetailTableDao().queryBuilder()
                .where(customerDetailTableDao.Properties.CallId.eq(callId)).list();
        daoSession.getCustomerDetailTableDao().deleteInTx(customers);
        List<FaultPartTable> faultParts = daoSession.getFaultPartTableDao().queryBuilder()
                .where(FaultPartTableDao.Properties.CallId.eq(callId)).list();
        daoSession.getFaultPartTableDao().deleteInTx(faultParts);
        List<pendingPartTable> pendingParts = daoSession.getPendingPartTableDao().queryBuilder()
                .where(pendingPartTableDao.Properties.CallId.eq(callId)).list();
        daoSession.getPendingPartTableDao().deleteInTx(pendingParts);
        List<WarRoomTable> warRooms = daoSession.getWarRoomTableDao().queryBuilder()
                .where(WarRoomTableDao.Properties.CallId.eq(callId)).list();
        daoSession.getWarRoomTableDao().deleteInTx(warRooms);
        List<freshDefectiveTable> freshDefectives = daoSession.getFreshDefectiveTableDao().queryBuilder()
                .where(freshDefectiveTableDao.Properties.CallId.eq(callId)).list();
        daoSession.getFreshDefectiveTableDao().deleteInTx(freshDefectives);
        List<appointmentListTable> appointments = daoSession.getAppointmentListTableDao().queryBuilder()
                .where(appointmentListTableDao.Properties.CallId.eq(callId)).list();
        daoSession.getAppointmentListTableDao().deleteInTx(appointments);
        List<ContactListTable> contacts = daoSession.getContactListTableDao().queryBuilder()
                .where(ContactListTableDao.Properties.CallId.eq(callId)).list();
        daoSession.getContactListTableDao().deleteInTx(contacts);
        // Check-list answers name the column Call_id, unlike the CallId of the other tables.
        List<CheckListAnswer> answers = daoSession.getCheckListAnswerDao().queryBuilder()
                .where(CheckListAnswerDao.Properties.Call_id.eq(callId)).list();
        daoSession.getCheckListAnswerDao().deleteInTx(answers);
        List<otherChargeTable> otherCharges = daoSession.getOtherChargeTableDao().queryBuilder()
                .where(otherChargeTableDao.Properties.CallId.eq(callId)).list();
        daoSession.getOtherChargeTableDao().deleteInTx(otherCharges);
        List<CallExtraParameterTable> extraParameters = daoSession.getCallExtraParameterTableDao().queryBuilder()
                .where(CallExtraParameterTableDao.Properties.CallId.eq(callId)).list();
        daoSession.getCallExtraParameterTableDao().deleteInTx(extraParameters);
        List<AssetInformationTable> assets = daoSession.getAssetInformationTableDao().queryBuilder()
                .where(AssetInformationTableDao.Properties.CallId.eq(callId)).list();
        daoSession.getAssetInformationTableDao().deleteInTx(assets);
    }

    /**
     * Applies an UPDATE_CALL push: the call's stage and, when given as a reason code, its pending
     * reason.
     */
    public static void updateCallStageAndPendingReasonOfCallID(String dbName, DaoSession daoSession, String callId,
                                                               String stage, String pendingReason) {
        if (daoSession == null || TextUtils.isEmpty(callId))
            return;
        // The id is trimmed for the lookup; unique() expects at most one detail row per call id,
        // and greenDAO throws when there are more.
        callDetailTable detail = daoSession.getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId.trim())).unique();
        if (detail == null) {
            Logger.getInstance().LogE("GlobalMethods updateCallStage", "no call " + callId, dbName);
            return;
        }
        // A null stage clears the stored one; otherwise it is trimmed.
        detail.setCallstage(stage == null ? null : stage.trim());
        // An empty reason keeps the stored one; a non-numeric reason is only logged, and the stage
        // change is still saved below.
        if (!TextUtils.isEmpty(pendingReason)) {
            try {
                detail.setPendingReason(Integer.parseInt(pendingReason.trim()));
            } catch (NumberFormatException e) {
                Logger.getInstance().LogE("GlobalMethods updateCallStage", "pending reason not a code: " + pendingReason, dbName);
            }
        }
        daoSession.getCallDetailTableDao().update(detail);
    }

    /**
     * True while the call can still be worked on and submitted: it is neither waiting in the
     * offline queue nor delivered to the server.
     */
    public static boolean isShowSubmitBtn(callListTable callList, callDetailTable callDetail) {
        // Without a list row the call can be worked on only when a detail row exists.
        if (callList == null)
            return callDetail != null;
        // Null flags count as false, so a row never queued or delivered can still be submitted.
        return !Boolean.TRUE.equals(callList.getIsQueued()) && !Boolean.TRUE.equals(callList.getIsDelivered());
    }

    /**
     * Whether the check-list form of the call may still be changed (see isShowSubmitBtn); a call
     * without rows is editable.
     */
    public static boolean isFormEditable(String callId) {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        // With no database or no call id the form stays editable.
        if (daoSession == null || TextUtils.isEmpty(callId))
            return true;
        // unique() throws when a call id has more than one row in either table.
        callListTable callList = daoSession.getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq(callId)).unique();
        callDetailTable callDetail = daoSession.getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        if (callList == null && callDetail == null)
            return true;
        return isShowSubmitBtn(callList, callDetail);
    }

    /**
     * True when parts have already been entered for the call on the fault-and-parts screen, so
     * its model must not change any more.
     */
    public static boolean isDisableSKU(DaoSession daoSession, String callId) {
        if (daoSession == null || TextUtils.isEmpty(callId))
            return false;
        // Any fault row of the call counts, whatever its part fields hold.
        return daoSession.getFaultPartTableDao().queryBuilder()
                .where(FaultPartTableDao.Properties.CallId.eq(callId)).count() > 0;
    }

    /**
     * Check-list sections that apply to the call, by section id. With the default check-list
     * filter "BRND" only sections of the call's brand (or of no brand) are taken; deleted sections
     * (delete flag "T") never are.
     */
    public static List<SectionListTable> getSectionList(String callId) {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        List<SectionListTable> result = new ArrayList<>();
        if (daoSession == null)
            return result;
        String brand = null;
        String filter = AppConfig.getInstance().getCheckListFilter();
        // The filter is matched as a substring, so any filter text containing "BRND" turns the
        // brand rule on; the brand comes from the call's first product row.
        if (filter != null && filter.contains("BRND") && !TextUtils.isEmpty(callId)) {
            productDetailTable product = daoSession.getProductDetailTableDao().queryBuilder()
                    .where(productDetailTableDao.Properties.CallId.eq(callId)).limit(1).unique();
            if (product != null)
                brand = product.getBrand();
        }
        List<SectionListTable> sections = daoSession.getSectionListTableDao().queryBuilder()
                .orderAsc(SectionListTableDao.Properties.SectionId).list();
        for (SectionListTable section : sections) {
            // Sections without an id are dropped, so getSectionIdsList never adds a null.
            if (section.getSectionId() == null || "T".equalsIgnoreCase(section.getDeleteFlag()))
                continue;
            // A section with no brand applies to every call, and with no brand known for the call
            // every section applies; otherwise brands are compared trimmed and ignoring case.
            if (!TextUtils.isEmpty(brand) && !TextUtils.isEmpty(section.getBrandId())
                    && !brand.trim().equalsIgnoreCase(section.getBrandId().trim()))
                continue;
            result.add(section);
        }
        return result;
    }

    /**
     * Ids of getSectionList, for the "section id in" queries of the check-list forms.
     */
    public static List<Integer> getSectionIdsList(String callId) {
        List<Integer> ids = new ArrayList<>();
        for (SectionListTable section : getSectionList(callId)) {
            ids.add(section.getSectionId());
        }
        return ids;
    }

    /**
     * Checks the stored answers of the call against the mandatory questions of forms, with the
     * same rules as the check-list screen: text and number answers within their minimum and
     * maximum length, the number of photos within those limits, and signature, date and
     * drop-down answers present. Returns the first problem as a message, or null when all pass.
     * With isShowSectionName the section name is put in front of the message.
     */
    public static String isAllValidationOfCheckListPassed(List<CheckListFormTable> forms, Context context, String callId,
                                                          boolean isShowSectionName) {
        if (forms == null || forms.isEmpty())
            return null;
        // Answers are read from the current company's database.
        CheckListAnswerDao answerDao = QuarirenApplication.getDaoSession().getCheckListAnswerDao();
        for (CheckListFormTable form : forms) {
            // Only mandatory questions are checked; a null flag counts as optional.
            if (!Boolean.TRUE.equals(form.getIs_mandatory()))
                continue;
            // One answer per call, section and question is taken; limit(1) keeps unique() from
            // throwing on duplicates.
            CheckListAnswer answer = answerDao.queryBuilder().where(CheckListAnswerDao.Properties.Call_id.eq(callId),
                    CheckListAnswerDao.Properties.Section_id.eq(form.getSection_id()),
                    CheckListAnswerDao.Properties.Question_id.eq(form.getQuestion_id())).limit(1).unique();
            String value = answer != null ? answer.getAnswer() : null;
            String message = getCheckListAnswerError(form, value, context);
            // The first failing form in list order is reported, so the order of forms decides
            // which message appears.
            if (message != null) {
                if (isShowSectionName && !TextUtils.isEmpty(form.getSection_name()))
                    return form.getSection_name() + ": " + message;
                return message;
            }
        }
        return null;
    }

    private static String getCheckListAnswerError(CheckListFormTable form, String answer, Context context) {
        String type = form.getInput_type() == null ? "" : form.getInput_type();
        String label = form.getField_label() == null ? "" : form.getField_label();
        // An answer of only spaces counts as empty for every type but "ed".
        boolean isEmpty = TextUtils.isEmpty(answer) || TextUtils.isEmpty(answer.trim());
        if ("v".equalsIgnoreCase(type) || "n".equalsIgnoreCase(type)) {
            if (isEmpty)
                return label + " " + context.getString(R.string.textfield_mandate);
            // Lengths are counted on the trimmed text: min "5" and answer " AB12 " give 4 < 5, so
            // the message is the label, the minimum_length text and "5".
            int length = TextUtils.getTrimmedLength(answer);
            int min = parseLength(form.getMin_length());
            // A limit of 0, blank or unreadable means no limit on that side.
            int max = parseLength(form.getMax_length());
            if (min > 0 && length < min)
                return label + " " + context.getString(R.string.minimum_length) + " " + form.getMin_length();
            if (max > 0 && length > max)
                return label + " " + context.getString(R.string.maximum_length) + " " + form.getMax_length();
        } else if ("p".equalsIgnoreCase(type)) {
            if (isEmpty)
                return label + " " + context.getString(R.string.photo_mandate);
            // Photos are a comma-separated list: "a.jpg,b.jpg" counts 2, and split drops trailing
            // empty parts, so "a.jpg," counts 1.
            int photos = answer.trim().split(",").length;
            int min = parseLength(form.getMin_length());
            int max = parseLength(form.getMax_length());
            if (min > 0 && photos < min)
                return label + " " + context.getString(R.string.minimum_length) + " " + form.getMin_length();
            if (max > 0 && photos > max)
                return label + " " + context.getString(R.string.maximum_length) + " " + form.getMax_length();
        } else if ("s".equalsIgnoreCase(type)) {
            if (isEmpty)
                return label + " " + context.getString(R.string.signature_mandate);
        } else if ("c".equalsIgnoreCase(type)) {
            if (isEmpty)
                return label + " " + context.getString(R.string.date_mandate);
        } else if ("d".equalsIgnoreCase(type)) {
            if (isEmpty)
                return label + " " + context.getString(R.string.textfield_mandate);
        } else if ("ed".equalsIgnoreCase(type)) {
            // Only null or "" fails here; a value of spaces counts as an answer.
            if (TextUtils.isEmpty(answer))
                return label + " " + context.getString(R.string.textfield_mandate);
        }
        // Types not listed above have no mandatory check and always pass.
        return null;
    }

    private static int parseLength(String length) {
        if (TextUtils.isEmpty(length))
            return 0;
        try {
            return Integer.parseInt(length.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Stock check of a new part on the fault-and-parts screen: the quantity must not exceed the
     * engineer's regular stock of that part (stockQuery: parameter 0 inventory type, 1 part code).
     * Rows without a new part pass, and so does every part when new parts are not taken from the
     * engineer's inventory (APPCONF flag "FALSE").
     */
    public static boolean isValidQuantity(FaultPartTable faultPart, Query<inventryTable> stockQuery) {
        // A row without a new part code asks nothing of the stock.
        if (faultPart == null || TextUtils.isEmpty(faultPart.getNewPartCode()))
            return true;
        // Only "FALSE", in any case, switches the check off; a missing flag keeps it on.
        if ("FALSE".equalsIgnoreCase(AppConfig.getInstance().getIsShowPartFrmEgnInventory()))
            return true;
        double requested = parseQuantity(faultPart.getNewPartQty());
        // Regular stock rows of "3" and "2" give 5, so a quantity of "5" passes and "6" fails; a
        // blank or non-numeric quantity reads as 0 and passes.
        return requested <= getRegularStock(stockQuery, faultPart.getNewPartCode());
    }

    /**
     * Stock check of a fresh part issued against a defective one: its quantity plus the
     * quantities of this call's unsent fault rows using the same part (usedPartsQuery: parameter
     * 1 part code) must fit in the engineer's regular stock. Returns the message naming the limit,
     * or null when it fits.
     */
    public static String isValidQuantity(Context context, freshDefectiveTable freshDefective, Query<inventryTable> stockQuery,
                                         Query<FaultPartTable> usedPartsQuery) {
        if (freshDefective == null || TextUtils.isEmpty(freshDefective.getPartCode()))
            return null;
        // The same stockQuery is reused, and getRegularStock sets both its parameters for this
        // part code each time.
        double stock = getRegularStock(stockQuery, freshDefective.getPartCode());
        double used = 0;
        if (usedPartsQuery != null) {
            // Only parameter 1 is set here; anything else that limits usedPartsQuery, such as
            // parameter 0, is the caller's to set.
            usedPartsQuery.setParameter(1, freshDefective.getPartCode());
            for (FaultPartTable faultPart : usedPartsQuery.list()) {
                used += parseQuantity(faultPart.getNewPartQty());
            }
        }
        // Free stock never goes below 0. Stock 5 and used 2 leave 3: a quantity of 4 gets the
        // message with 4, a quantity of 3 passes. With used 7 the free stock is 0 and the message
        // says 1.
        double free = Math.max(0, stock - used);
        if (parseQuantity(freshDefective.getQuantity()) > free) {
            // The message reads "Quantity must be less than", so one more than the free quantity
            // follows, as on the fault-and-parts screen itself.
            return context.getString(R.string.allowed_qty_error) + " " + formatQuantity(free + 1);
        }
        return null;
    }

    private static double getRegularStock(Query<inventryTable> stockQuery, String partCode) {
        if (stockQuery == null)
            return 0;
        // setParameter replaces the values on each call, so one query object serves many part
        // codes; greenDAO queries must be used on the thread that built them.
        stockQuery.setParameter(0, INVENTORY_TYPE_REGULAR);
        stockQuery.setParameter(1, partCode);
        double stock = 0;
        for (inventryTable item : stockQuery.list()) {
            // All matching rows are added up, so stock spread over several rows counts as one
            // total.
            stock += parseQuantity(item.getPartQty());
        }
        return stock;
    }

    private static double parseQuantity(String quantity) {
        if (TextUtils.isEmpty(quantity))
            return 0;
        try {
            // Blank or non-numeric quantities count as 0, both for stock and for what is asked.
            return Double.parseDouble(quantity.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String formatQuantity(double quantity) {
        // Whole numbers print without ".0": 4.0 gives "4", 2.5 gives "2.5".
        if (quantity == Math.rint(quantity))
            return String.valueOf((long) quantity);
        return String.valueOf(quantity);
    }

    /**
     * Queues a refresh of the engineer's inventory (/getInventory); the reply is stored by
     * RequestProcessor when the offline queue is sent.
     */
    public static void updateInventoryTable(Context context) {
        if (context == null)
            return;
        try {
            CompanyPreference companyPreference = new CompanyPreference(context);
            JSONObject request = JsonRequests.getMyInventoryJson(companyPreference.getAuthToken(), companyPreference.getUserId());
            // A null request means no body was built, and nothing is queued.
            if (request == null)
                return;
            // The tag holds the table's Id column name and the time in milliseconds, so each
            // queued inventory job gets a tag of its own.
            String tag = "tb_inventryTable_primarykey_" + inventryTableDao.Properties.Id.columnName + "_value_" + System.currentTimeMillis();
            // The job carries the full URL, the reply class name and the "inventryTable" table
            // name as text, with the current company's database.
            MiddleLayerDispatcher.getInstance(context).scheduleJob(request.toString(), tag,
                    Utility.getInstance().getBaseUrl() + AppConts.INVENTORY_URL, MyInventoryResponse.class.getName(),
                    "inventryTable", getCurrentDbName(context));
        } catch (Exception e) {
            Logger.getInstance().LogE("GlobalMethods updateInventoryTable", Log.getStackTraceString(e), getCurrentDbName(context));
        }
    }

    /**
     * The history entry of the call, or null.
     */
    public static CallHistoryData getCallHistoryDataOf(List<CallHistoryData> historyList, String callId) {
        if (historyList == null || callId == null)
            return null;
        for (CallHistoryData data : historyList) {
            // An entry is matched on the call id of its first detail row, ignoring case; entries
            // without detail rows are skipped.
            if (data != null && data.getCallDetailTables() != null && !data.getCallDetailTables().isEmpty()
                    && callId.equalsIgnoreCase(data.getCallDetailTables().get(0).getCallId())) {
                return data;
            }
        }
        return null;
    }

    /**
     * The call detail rows of all history entries, in list order.
     */
    public static List<callDetailTable> getCallHistoryListFrom(List<CallHistoryData> historyList) {
        List<callDetailTable> result = new ArrayList<>();
        if (historyList != null) {
            for (CallHistoryData data : historyList) {
                // Entries are flattened in order, so the rows of the first entry come first.
                if (data != null && data.getCallDetailTables() != null)
                    result.addAll(data.getCallDetailTables());
            }
        }
        return result;
    }

    /**
     * The product rows of all history entries, in list order.
     */
    public static List<productDetailTable> getProductDetailFrom(List<CallHistoryData> historyList) {
        List<productDetailTable> result = new ArrayList<>();
        if (historyList != null) {
            for (CallHistoryData data : historyList) {
                if (data != null && data.getProductDetailTables() != null)
                    result.addAll(data.getProductDetailTables());
            }
        }
        return result;
    }

    /**
     * The customer rows of all history entries, in list order.
     */
    public static List<customerDetailTable> getCustomerDetailFrom(List<CallHistoryData> historyList) {
        List<customerDetailTable> result = new ArrayList<>();
        if (historyList != null) {
            for (CallHistoryData data : historyList) {
                if (data != null && data.getCustomerDetailTables() != null)
                    result.addAll(data.getCustomerDetailTables());
            }
        }
        return result;
    }

    // endregion

    // region attendance, roles and validation

    /**
     * Null when the user's day is started for today; otherwise the message asking to mark
     * attendance first.
     */
    public static String isAttendanceMarkedForToday(String userId, Context context) {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        if (daoSession != null) {
            // The attendance date column holds midnight dates, so today is matched as
            // getTodayDateWithOutTime gives it.
            List<attandenceLeaveTable> today = daoSession.getAttandenceLeaveTableDao().queryBuilder()
                    .where(attandenceLeaveTableDao.Properties.Date.eq(DateFormating.getTodayDateWithOutTime())).list();
            for (attandenceLeaveTable row : today) {
                // A blank user id on either side counts as the same user, so a row without a user
                // id marks the day for anyone.
                boolean isSameUser = TextUtils.isEmpty(userId) || TextUtils.isEmpty(row.getUserId()) || userId.equals(row.getUserId());
                // Only a START status counts; any other status of today's rows gives the alert.
                if (isSameUser && "START".equalsIgnoreCase(row.getDayStatus()))
                    return null;
            }
        }
        // Also returned when there is no database at all.
        return context.getString(R.string.mark_attendance_alert);
    }

    /**
     * Null when the work on the call has been started; otherwise the message the call screens
     * show for a work end without a start (R.string.start_of_the_day).
     */
    public static String isWorkStarted(String workStartDateTime, Context context) {
        // A start time of only spaces counts as not started.
        if (!TextUtils.isEmpty(workStartDateTime) && !TextUtils.isEmpty(workStartDateTime.trim()))
            return null;
        return context.getString(R.string.start_of_the_day);
    }

    private static userTable getLoggedInUser() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        if (daoSession == null)
            return null;
        List<userTable> users = daoSession.getUserTableDao().loadAll();
        // The first row of userTable is taken as the logged-in user; an empty table makes every
        // role check below false.
        return users.isEmpty() ? null : users.get(0);
    }

    /**
     * Engineer: user role "2", the role without subordinates.
     */
    public static boolean isEngineer() {
        userTable user = getLoggedInUser();
        // The role field is checked here, while the checks below read the user type; all compare
        // exact strings.
        return user != null && "2".equals(user.getUserRole());
    }

    /**
     * Service centre (ASC): user type "3".
     */
    public static boolean isServiceCenter() {
        userTable user = getLoggedInUser();
        return user != null && "3".equals(user.getUserType());
    }

    /**
     * Branch: user type "2".
     */
    public static boolean isBranch() {
        userTable user = getLoggedInUser();
        return user != null && "2".equals(user.getUserType());
    }

    /**
     * Regional manager: user type "1".
     */
    public static boolean isRM() {
        userTable user = getLoggedInUser();
        return user != null && "1".equals(user.getUserType());
    }

    public static boolean isValidEmailAddress(String email) {
        // The address is trimmed first, so leading or trailing spaces do not fail it.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * Tells the attendance screen (MarkAttendanceFragment) that the stored attendance changed.
     */
    public static void sendBroadCastToUpdateAttendanceScreen(Context context) {
        if (context == null)
            return;
        // LocalBroadcastManager delivers only inside this app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(AlarmService.ACTION_MARKED));
    }

    public static void setBackgroundColorOnView(View view, int color) {
        if (view != null)
            view.setBackgroundColor(color);
    }

    // endregion

    // region services, push and device

    /**
     * Starts ForceSynService, which sends the offline queue of every company. A start while it
     * runs queues one more pass, so jobs added meanwhile are sent too.
     */
    public static void startForceSyncService(Context context) {
        if (context == null)
            return;
        startServiceCompat(context, new Intent(context, ForceSynService.class));
    }

    /**
     * Starts PushDataUpdateService for the pending push rows of dbName.
     */
    public static void triggerPushDataUpdateService(Context context, String dbName) {
        if (context == null || TextUtils.isEmpty(dbName))
            return;
        Intent intent = new Intent(context, PushDataUpdateService.class);
        // The database name travels in the "dbName" extra.
        intent.putExtra("dbName", dbName);
        startServiceCompat(context, intent);
    }

    /**
     * Fetches the company's pending pushes (PushReceivedService, /getPushNotification). False when
     * there is no network or no database, so nothing was started.
     */
    public static boolean triggerGetPushAPI(Context context, String dbName) {
        // Nothing is started without a network, because the service fetches from the server.
        if (context == null || TextUtils.isEmpty(dbName) || !Utility.getInstance().isNetworkConnected(context))
            return false;
        try {
            Intent intent = PushReceivedService.getStartIntent(context);
            // The name is trimmed before it is sent.
            intent.putExtra("dbName", dbName.trim());
            startServiceCompat(context, intent);
            return true;
        } catch (Exception e) {
            Logger.getInstance().LogE("GlobalMethods triggerGetPushAPI", Log.getStackTraceString(e), dbName);
            return false;
        }
    }

    /**
     * True while a push is being fetched or applied (PushReceivedService or PushDataUpdateService).
     */
    public static boolean isPushServicesRunning(Context context) {
        ArrayList<String> services = new ArrayList<>();
        services.add(PushReceivedService.class.getName());
        services.add(PushDataUpdateService.class.getName());
        // Either service running counts.
        return Utility.getInstance().isServiceRunning(context, services);
    }

    /**
     * Database name of the registered company with this code; "" when unknown.
     */
    public static String getDbNameOfCompany(String companyCode, Context context) {
        String dbName = new SharedPreference(context).getDbOfGivenCompanyCode(companyCode);
        // An unknown code gives "" rather than null.
        return dbName == null ? "" : dbName;
    }

    /**
     * True while the company has not yet got this device's push token (it is reset after an app
     * update), so SendDeviceTokenService should run.
     */
    public static boolean isSendDeviceToken(Context context, String dbName) {
        if (TextUtils.isEmpty(dbName))
            return false;
        // A missing flag counts as not sent, so the token is sent again.
        return !Boolean.TRUE.equals(new CompanyPreference(context, dbName).getIsDeviceTokenSend());
    }

    /**
     * A queue tag no other device or job uses: package, time and the caller's tag, followed by
     * "_db_" and the company database, which RequestProcessor and ForceSynService read back.
     */
    public static String makeTagUniqueAcrossDevice(String tag, String packageName, String dbName) {
        // Tag "submit", package "pkg" and database "db1" give "pkg_<millis>_submit_db_db1"; the
        // time makes repeated tags from one caller differ.
        return packageName + "_" + System.currentTimeMillis() + "_" + tag + "_db_" + dbName;
    }

    /**
     * Body of /updatePushToken: the push token (as deviceId), the app versions and a description
     * of the device, as JSON.
     */
    @SuppressWarnings({"deprecation", "MissingPermission", "HardwareIds"})
    public static String getDeviceInfo(Context context, String userId, String authToken, String pushId, int lastVersionCode) {
        SendDeviceTokenRequestModel model = new SendDeviceTokenRequestModel();
        try {
            // A null or non-numeric user id is sent as 0.
            model.setUserId(Integer.parseInt(userId.trim()));
        } catch (Exception e) {
            model.setUserId(0);
        }
        model.setAuthToken(authToken);
        model.setServiceType("updatePushToken");

        // The push token goes into deviceId.
        model.setDeviceId(pushId);
        model.setDeviceName(Build.MANUFACTURER + " " + Build.MODEL);
        model.setOsType("Android");
        model.setAndroidVersion(Build.VERSION.RELEASE);
        model.setPreviousVersionCode(String.valueOf(lastVersionCode));
        model.setCurrentVersionCode(String.valueOf(Utility.getInstance().getVersionCode(context)));

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        model.setResolution(metrics.widthPixels + "x" + metrics.heightPixels);

        model.setBuildManufacturer(Build.MANUFACTURER);
        model.setBuildModel(Build.MODEL);
        model.setBuildUser(Build.USER);
        model.setBuildHost(Build.HOST);
        model.setBuildType(Build.TYPE);
        model.setBuildVersionCodeIncremental(Build.VERSION.INCREMENTAL);
        model.setBuildVersionSDK(String.valueOf(Build.VERSION.SDK_INT));
        model.setBuildVersionRelease(Build.VERSION.RELEASE);
        model.setBuildBrand(Build.BRAND);
        model.setBuildFingerprint(Build.FINGERPRINT);
        model.setBuildVersionCodeBase(Build.VERSION.CODENAME);
        // From Android O, Build.SERIAL reads as "unknown" for ordinary apps.
        model.setBuildSerial(Build.SERIAL);
        model.setBuildID(Build.ID);
        model.setBuildBoard(Build.BOARD);

        ArrayList<String> imeiList = new ArrayList<>();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            model.setNetworkOperator(telephonyManager.getNetworkOperatorName());
            // The IMEI is read only when READ_PHONE_STATE is granted; otherwise the list is sent
            // empty.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // From Android O each SIM slot is asked on its own, so a dual-SIM phone
                        // can give two IMEIs; empty values are left out.
                        int slots = telephonyManager.getPhoneCount();
                        for (int slot = 0; slot < slots; slot++) {
                            String imei = telephonyManager.getImei(slot);
                            if (!TextUtils.isEmpty(imei))
                                imeiList.add(imei);
                        }
                    } else {
                        String imei = telephonyManager.getDeviceId();
                        if (!TextUtils.isEmpty(imei))
                            imeiList.add(imei);
                    }
                } catch (SecurityException e) {
                    // Android 10 and later keep the IMEI from ordinary apps.
                }
            }
        }
        model.setImei(imeiList);

        try {
            StatFs internal = new StatFs(Environment.getDataDirectory().getPath());
            // Storage sizes are formatted as display text by Formatter and left unset when StatFs
            // fails.
            model.setAvailableInternalMemory(Formatter.formatFileSize(context, internal.getAvailableBytes()));
            model.setTotalInternalMemory(Formatter.formatFileSize(context, internal.getTotalBytes()));
        } catch (Exception ignored) {
        }
        boolean isExternalAvailable = isExternalMemoryAvailable();
        model.setIsExternalStoreageAvailable(isExternalAvailable);
        if (isExternalAvailable) {
            try {
                StatFs external = new StatFs(Environment.getExternalStorageDirectory().getPath());
                model.setAvailableExternalMemory(Formatter.formatFileSize(context, external.getAvailableBytes()));
                model.setTotalExternalMemory(Formatter.formatFileSize(context, external.getTotalBytes()));
            } catch (Exception ignored) {
            }
        }

        // The hardware name, the supported ABIs joined by commas and the processor count make one
        // text.
        model.setCpuInfo(Build.HARDWARE + ", " + TextUtils.join(",", Build.SUPPORTED_ABIS) + ", "
                + Runtime.getRuntime().availableProcessors() + " cores");
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            model.setMemoryInfo(Formatter.formatFileSize(context, memoryInfo.availMem) + " free of "
                    + Formatter.formatFileSize(context, memoryInfo.totalMem));
        }
        // The filled model is serialized to JSON by JsonUtil.
        return JsonUtil.convertModelToJson(model);
    }

    /**
     * Opens the update link of the version check (the Play Store page); without an app to open
     * it, the store app is tried by package name. A mandatory update then closes the screen, so
     * the old version cannot be used on.
     */
    public static void openGooglePlayStore(VerifyAppVersionResponse response, Activity activity) {
        if (activity == null || response == null)
            return;
        try {
            // A null or malformed update URL makes this start throw, and the store app is tried
            // instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.getUpdateURL())));
        } catch (Exception e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException notFound) {
                Toast.makeText(activity, activity.getString(R.string.play_store_error), Toast.LENGTH_LONG).show();
                // When neither opens, the screen stays open even for a mandatory update.
                return;
            }
        }
        // The flag is a text compared ignoring case; only a mandatory update closes the screen.
        if ("TRUE".equalsIgnoreCase(response.isUpdateMandatory()))
            activity.finish();
    }

    /**
     * Records a handled error in Crashlytics; never throws itself.
     */
    public static void logNonFatalError(Exception exception) {
        if (exception == null)
            return;
        try {
            // If Firebase is not set up in this process, getInstance throws and the error goes to
            // logcat instead.
            FirebaseCrashlytics.getInstance().recordException(exception);
        } catch (Exception e) {
            Log.e("GlobalMethods", "non-fatal: " + Log.getStackTraceString(exception));
        }
    }

    /**
     * Queues the push that makes PushDataUpdateService fetch the whole repair master (used after
     * the repair master got its own table).
     */
    public static void repairMasterUpdatePushInsertion(DaoSession daoSession) {
        if (daoSession == null)
            return;
        PushDataTable pushDataTable = new PushDataTable();
        // The id is the current time in milliseconds.
        pushDataTable.setId(System.currentTimeMillis());
        pushDataTable.setPushType("MASTER_DATA");
        pushDataTable.setMessage("");
        pushDataTable.setData("repairmaster");
        pushDataTable.setIsUpdated(false);
        daoSession.getPushDataTableDao().insert(pushDataTable);
    }

    /**
     * Starts a service the way the app's services expect: from Android O on as a foreground
     * service, since it may be started from the background.
     */
    private static void startServiceCompat(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A service started this way must call startForeground within a few seconds or the
            // system stops the app, so every service passed here has to do so.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    // endregion

    // region notifications

    /**
     * Builds a notification on channelId, creating the channel (channelName, channelDescription,
     * importance) on Android O and later. isOngoing marks the notification of a running service,
     * which the user cannot swipe away; others close when tapped. isWithSound adds the default
     * sound and vibration. text and pendingIntent may be null.
     */
    public static Notification getNotification(Context context, String title, String text, boolean isOngoing, boolean isWithSound,
                                               String channelName, String channelId, String channelDescription, int importance,
                                               PendingIntent pendingIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created only when missing, so a later change to the name, importance
            // or description passed here does not reach phones that already have it.
            if (manager != null && manager.getNotificationChannel(channelId) == null) {
                NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                channel.setDescription(channelDescription);
                manager.createNotificationChannel(channel);
            }
        }
        // A small icon is required for the notification to show; ongoing notifications stay when
        // tapped, others are removed on tap, and before Android O the importance is mapped to a
        // priority, as there are no channels.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.logoplus)
                .setContentTitle(title)
                .setOngoing(isOngoing)
                .setAutoCancel(!isOngoing)
                .setPriority(toPriority(importance));
        if (!TextUtils.isEmpty(text)) {
            builder.setContentText(text);
            // BigTextStyle lets long text expand instead of being cut to one line.
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        }
        // DEFAULT_ALL turns on the default sound, vibration and lights.
        if (isWithSound)
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        if (pendingIntent != null)
            builder.setContentIntent(pendingIntent);
        return builder.build();
    }

    /**
     * Builds the notification as getNotification does and shows it under notificationId.
     */
    public static void showNotification(Context context, String title, String text, boolean isOngoing, boolean isWithSound,
                                        int notificationId, String channelName, String channelId, String channelDescription,
                                        int importance, PendingIntent pendingIntent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null)
            return;
        // A later call with the same notificationId replaces the notification shown.
        manager.notify(notificationId, getNotification(context, title, text, isOngoing, isWithSound, channelName, channelId,
                channelDescription, importance, pendingIntent));
    }

    /**
     * Channel importance to the priority used before Android O.
     */
    private static int toPriority(int importance) {
        // IMPORTANCE_HIGH and IMPORTANCE_MAX map to PRIORITY_HIGH.
        if (importance >= NotificationManager.IMPORTANCE_HIGH)
            return NotificationCompat.PRIORITY_HIGH;
        // IMPORTANCE_MIN, IMPORTANCE_NONE and IMPORTANCE_UNSPECIFIED, all at or below MIN, map to
        // PRIORITY_MIN.
        if (importance <= NotificationManager.IMPORTANCE_MIN)
            return NotificationCompat.PRIORITY_MIN;
        if (importance == NotificationManager.IMPORTANCE_LOW)
            return NotificationCompat.PRIORITY_LOW;
        // IMPORTANCE_DEFAULT, and anything else left, gets PRIORITY_DEFAULT.
        return NotificationCompat.PRIORITY_DEFAULT;
    }

    // endregion

    // region log and database export

    /**
     * Offers the log file (see Logger) for mailing: an ACTION_SEND chooser with the file attached
     * and the company database and app version in the subject and text. Works from a service too.
     */
    public static void sendEmailOfLog(Context context, String dbName) {
        if (context == null)
            return;
        int versionCode = Utility.getInstance().getVersionCode(context);
        // The path is only read, with no folder made; the name uses the running version code, so
        // an earlier version's log is not attached.
        File logFile = new File(getServitiumLogFilePath(context, versionCode, false));
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " " + context.getString(R.string.send_logs) + " - " + dbName);
        send.putExtra(Intent.EXTRA_TEXT, "Database: " + dbName + "\nVersion: " + Utility.getInstance().getVersionName(context)
                + " (" + versionCode + ")\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
        // A missing log is logged, and the chooser still opens, so the text alone can be sent.
        if (logFile.exists()) {
            attachFile(context, send, logFile);
        } else {
            Logger.getInstance().LogE("GlobalMethods sendEmailOfLog", "no log file " + logFile, dbName);
        }
        startChooser(context, send, context.getString(R.string.send_logs));
    }

    /**
     * Copies the company database to its external storage folder as
     * "&lt;dbName&gt;_&lt;yyyyMMdd_HHmmss&gt;.db" and offers the copy for sending (ACTION_SEND), so support
     * can look at the data. A failed copy is only logged.
     */
    public static void exportDB(Context context, String dbName) {
        if (context == null || TextUtils.isEmpty(dbName))
            return;
        // getDatabasePath names the app's database file; a company whose database was never
        // created is only logged.
        File database = context.getDatabasePath(dbName.trim());
        if (!database.exists()) {
            Logger.getInstance().LogE("GlobalMethods exportDB", "no database " + database, dbName);
            return;
        }
        // Moves pending write-ahead-log pages into the database file, so the copy is complete.
        Cursor cursor = null;
        try {
            // rawQuery runs lazily, so moveToFirst is what executes the checkpoint; a failure is
            // ignored and the copy goes ahead.
            cursor = QuarirenApplication.getDaoSession(context, dbName.trim(), true).getDatabase()
                    .rawQuery("PRAGMA wal_checkpoint(FULL)", null);
            if (cursor != null)
                cursor.moveToFirst();
        } catch (Exception ignored) {
        } finally {
            if (cursor != null)
                cursor.close();
        }

        // The copy goes into the company's external storage folder, made when missing.
        File folder = new File(getExternalStoragePath(dbName));
        if (!folder.exists())
            folder.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        // The name is the trimmed database name plus the time stamp, as in
        // db1_<yyyyMMdd_HHmmss>.db, so each export stays its own file.
        File copy = new File(folder, dbName.trim() + "_" + timeStamp + ".db");
        try {
            // copyFile replaces a file with the same name.
            FileUtils.copyFile(database, copy);
        } catch (IOException e) {
            Logger.getInstance().LogE("GlobalMethods exportDB", Log.getStackTraceString(e), dbName);
            return;
        }
        Logger.getInstance().LogI("GlobalMethods exportDB", "exported to " + copy, dbName);

        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("application/octet-stream");
        send.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " " + context.getString(R.string.upload_db) + " - " + dbName);
        // The copy is attached through the FileProvider, so the receiving app can read it without
        // a storage permission.
        attachFile(context, send, copy);
        startChooser(context, send, context.getString(R.string.upload_db));
    }

    private static void attachFile(Context context, Intent send, File file) {
        Uri uri;
        try {
            // getUriForFile turns the path into a content uri of the app's provider.
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
        } catch (IllegalArgumentException e) {
            // The provider does not cover this folder.
            Logger.getInstance().LogE("GlobalMethods attachFile", Log.getStackTraceString(e), getCurrentDbName(context));
            // Without a uri the intent goes out with no attachment.
            return;
        }
        send.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the app that receives the intent open the uri.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    private static void startChooser(Context context, Intent send, String title) {
        Intent chooser = Intent.createChooser(send, title);
        // The grant is put on the chooser too, since that is the intent actually started.
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Started from a service or the application context, an activity needs NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity))
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            // With no app to send with, the request is only logged.
            Logger.getInstance().LogE("GlobalMethods", "no app to send with", getCurrentDbName(context));
        }
    }

    // endregion
}
