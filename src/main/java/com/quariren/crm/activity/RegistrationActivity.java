/*
 * Runs the device registration and sign-in screen: the user enters a company code and mobile
 * number, verifies a six-digit OTP, sets and confirms a four-digit PIN, and on later visits enters
 * that PIN to pick among registered companies before moving on to login. The byte field clicks
 * holds the current step; the submit button dispatches on it, the setVisibility helpers reshape
 * the same two EditText fields for each step, and onBackPressed walks the step back. Server calls
 * go through ServerRequest with request codes 1 to 5 (registration, OTP, next token, login, app
 * version), and onSuccess moves the chain forward from one code to the next. After the version
 * check, the master data service is started, and its local broadcast either sends the user to
 * login or resets the company database. On every onStart, denied permissions are queued and
 * requested one at a time, with each grant triggering the next request.
 */
package com.quariren.crm.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.CompanyListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomTextDialog;
import com.quariren.crm.fragments.LanguageDialogFragment;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CompanyListModel;
import com.quariren.crm.gsonModels.GetNextTokenResponse;
import com.quariren.crm.gsonModels.LoginResponse;
import com.quariren.crm.gsonModels.RegistrationResponse;
import com.quariren.crm.gsonModels.VerifyAppVersionResponse;
import com.quariren.crm.gsonModels.VerifyOtpResponse;
import com.quariren.crm.interfaces.PopupClickListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.services.MasterDataService;
import com.quariren.crm.services.SendDeviceTokenService;
import com.quariren.crm.utilities.AnalyticsUtility;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.PushDataTableDao;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;

/**
 * Receives ServerRequest results through the ServerResponseListener callbacks, and taps and long
 * presses on company tiles through the adapter listener.
 */
public class RegistrationActivity extends BaseActivity implements AppConts, ServerResponseListener, CompanyListAdapter.OnCompanySelectListner {

    /**
     * Current screen step: 0 registration, 1 OTP verification, 2 PIN generation, 3 PIN entry.
     */
    private byte clicks = 0;
    /**
     * Both fields are reused by every step: etCompanyCode holds the company code, the OTP, the new
     * PIN or the PIN being entered, and etMobileNo holds the mobile number or the confirm-PIN
     * value.
     */
    private EditText etCompanyCode, etMobileNo;
    private CheckBox cbTnC;
    private LinearLayout llCbTnC;
    private TextView regText;
    private TextView regOtpText;
    private TextView resendText;
    private TextView tvSubmit;
    private TextView tvForgetPin;
    private TextView tvCbTnC;
    /**
     * App-wide preferences. After a database reset it is replaced with a fresh instance so later
     * reads see the reset values.
     */
    private SharedPreference prefrence;

    private View parentView;
    /**
     * Preferences of the current company. It is created only when a current company exists, so
     * most methods null-check it and build it before use.
     */
    private CompanyPreference companyPreference;

    /**
     * Listens for the master data service result. It is registered in onStart and unregistered in
     * onStop, so it only reacts while the screen is visible.
     */
    private BroadcastReceiver receiver;
    /**
     * Token id from the next-token response (request code 3), sent as the password in the login
     * request.
     */
    private String password;
    /**
     * Login id returned by OTP verification. It is used by the next-token and login requests.
     */
    private String loginId;
    private PopupMenu popup;
    private ImageView menu;
    /**
     * Mobile number and company code chosen when registration succeeds: values already stored for
     * the company win over what was typed.
     */
    private String mobileNo;
    private String companyCode;
    /**
     * Set only by the forgot-PIN mode of setVisibilityCompanyCode. It skips the terms check and
     * the duplicate-company check, and it stops the token response from starting login by itself.
     */
    private boolean isForgotPinFlow;
    private RecyclerView recyclerView;
    private CompanyListAdapter companyListAdapter;
    /**
     * List instance handed to CompanyListAdapter in findViews. It is cleared and refilled in place
     * when the correct PIN is entered.
     */
    private ArrayList<CompanyListModel.CompanyInfo> companyListModel;
    private Boolean fromNotification;
    /**
     * Installed app version code, refreshed before each comparison with the stored version code.
     */
    private int versionCode;
    /**
     * Queue of still-denied permissions. Its head is removed as each request is made, and it is
     * rebuilt on every checkPermissions call.
     */
    private ArrayList<String> permissionArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_registration);

        prefrence = new SharedPreference(this);
        // A company preference can exist only once a company database has been chosen. On the
        // first use of that company, the device-token flag is set to false so later checks read a
        // definite value.
        if (!TextUtils.isEmpty(prefrence.getDbOfCurrentCompany())) {
            companyPreference = new CompanyPreference(this);
            if (companyPreference.getIsDeviceTokenSend() == null) {
                companyPreference.setIsDeviceTokenSend(false);
            }
        }
        TextView tv_version = (TextView) findViewById(R.id.tv_version);
        StringBuilder text = new StringBuilder();
        // Builds the label as versionName(versionCode), for example name 2.1 and code 21 give
        // "2.1(21)".
        text.append(Utility.getInstance().getVersionName(this)).append("(").append(Utility.getInstance().getVersionCode(this)).append(")");
        tv_version.setText(text.toString());

        // findViews must run before handleClicks, because handleClicks attaches listeners to the
        // views and the popup that findViews assigns.
        findViews();
        handleClicks();
        // Handles the master data service result. Either outcome stops the spinner that was
        // started in startMasterDataDownloadingService or setScreen.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                stopSppiner();
                // A successful download sets moveToLogin, and this screen hands over to login.
                if (intent.getBooleanExtra("moveToLogin", false)) {
                    startLoginActivity();
                } else {
                    // master data download failed
                    Utility.getInstance().resetDBAndDeleteDocFolder(RegistrationActivity.this);
                    Utility.getInstance().showSnackBar(getApplicationContext(), parentView,
                            intent.getStringExtra("errorMessage"), getResources().getColor(R.color.color_11));
                    // With no current company left after the reset, the user goes back to the
                    // registration form. Otherwise the PIN generation step is shown again with the
                    // stored PIN prefilled.
                    if (TextUtils.isEmpty(prefrence.getCurrentCompany())) {
                        prefrence = new SharedPreference(RegistrationActivity.this);
                        setVisibilityCompanyCode(2);
                    } else {
                        prefrence = new SharedPreference(RegistrationActivity.this);
                        setVisibility(getString(R.string.enter_generate_pin), false);
                    }
                }
            }
        };

    }

    /**
     * Starts the device-token upload service for the given company database, passed as the dbName
     * extra.
     */
    private void sendTokenToServer(String dbName) {
        Intent intent = new Intent(this, SendDeviceTokenService.class);
        intent.putExtra("dbName", dbName);
        // From API 26 a service started this way must be a foreground service, which must then
        // call startForeground itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listens only for this action string through the app-local broadcast manager, so the
        // broadcast stays inside the app.
        LocalBroadcastManager.getInstance(this).registerReceiver((receiver), new IntentFilter("com.quariren.MasterService.REQUEST_PROCESSED"));
        // Runs on every start, so permissions denied earlier are asked for again each time the
        // screen comes back.
        checkPermissions();
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // A spinner left open while the screen is stopped would otherwise stay on screen after the
        // user returns.
        stopSppiner();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-decides the step on each resume, because the service state, the current company and
        // the stored data may have changed while the screen was hidden.
        setScreen();
    }

    /**
     * Chooses the screen from the shared state: a running master data service, a current company
     * with its master data loaded, a current company without it, or no company at all.
     */
    private void setScreen() {
        try {
            // While the download runs, the PIN layout is shown filled with filler text behind a
            // spinner that cannot be cancelled. The receiver stops that spinner when the service
            // reports back.
            if (MasterDataService.isServiceRunning) {
                setVisibility(getString(R.string.enter_pin), true);
                startSppiner(null, getString(R.string.downloading_master_data_mssg), false);
            } else {
                // A fully set up company goes straight to PIN entry (step 3). The app-level flag
                // tells other code that master data is present.
                if (!TextUtils.isEmpty(prefrence.getCurrentCompany()) && new CompanyPreference(this).getIsMasterDataLoaded()) {
                    clicks = 3;
                    setVisibilityFromSplash(getString(R.string.enter_pin));
                    QuarirenApplication.isMasterDataLoaded = true;
                } else if (!TextUtils.isEmpty(prefrence.getCurrentCompany())) {
                    Log.d("onResume", "!TextUtils.isEmpty(prefrence.getCurrentCompany()) - " + prefrence.getCurrentCompany());
                    Utility.getInstance().resetDBAndDeleteDocFolder(RegistrationActivity.this);
                    prefrence = new SharedPreference(RegistrationActivity.this);
                    setScreen();
                } else {
                    // No company is registered, so the registration form is shown and the company
                    // list is hidden.
                    prefrence = new SharedPreference(RegistrationActivity.this);
                    findViewById(R.id.ll_companyList).setVisibility(View.GONE);
                    findViewById(R.id.ll_1).setVisibility(View.VISIBLE);
                    setVisibilityCompanyCode(2);
                }
                if (getIntent().getExtras() != null) {
                    fromNotification = getIntent().getExtras().getBoolean("fromNotification");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks each needed permission and queues the denied ones. If write storage is already
     * granted, the log file is maintained right away rather than after a grant.
     */
    private void checkPermissions() {
        int storagePermissionGranted = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readStoragePermissionGranted = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int cameraPermissionGranted = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        int locationPermissionGranted = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        int accessPhonePermissionGranted = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE);
        int readPhonePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE);
        int backgroundPermissionGranted;
        // Background location exists only from API 29. Below that the value 0, which equals
        // PERMISSION_GRANTED, keeps it out of the queue.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            backgroundPermissionGranted = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        } else {
            backgroundPermissionGranted = 0;
        }

        permissionArrayList = new ArrayList<>();
        // storage permission
        if (storagePermissionGranted == PackageManager.PERMISSION_DENIED) {
            permissionArrayList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            // When write storage still has to be granted, handleLogFile runs later from
            // onRequestPermissionsResult instead.
            handleLogFile();
        }
        // read storage permission
        if (readStoragePermissionGranted == PackageManager.PERMISSION_DENIED) {
            permissionArrayList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // camera permission
        if (cameraPermissionGranted == PackageManager.PERMISSION_DENIED) {
            permissionArrayList.add(Manifest.permission.CAMERA);
        }
        if (locationPermissionGranted == PackageManager.PERMISSION_DENIED) {
            permissionArrayList.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (accessPhonePermissionGranted == PackageManager.PERMISSION_DENIED) {
            permissionArrayList.add(Manifest.permission.CALL_PHONE);
        }
        if (readPhonePermission == PackageManager.PERMISSION_DENIED) {
            permissionArrayList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (backgroundPermissionGranted == PackageManager.PERMISSION_DENIED) {
                permissionArrayList.add(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);

            }
        }
        // permissions are requested one at a time
        if (permissionArrayList.size() > 0) {
            // Only the head of the queue is requested with code 58. The rest follow one by one
            // from onRequestPermissionsResult. For example, if CAMERA and READ_PHONE_STATE are
            // denied, CAMERA is asked now and the queue keeps READ_PHONE_STATE.
            ActivityCompat.requestPermissions(this, new String[]{permissionArrayList.get(0)}, 58);
            permissionArrayList.remove(0);
        }
    }

    /**
     * Shown when the system will no longer show its own permission prompt. The dialog cannot be
     * dismissed, so the user either opens device settings or closes this screen.
     */
    private void showPermissionDialog() {
        new AlertDialog.Builder(RegistrationActivity.this)
                .setTitle(getString(R.string.alert))
                .setCancelable(false)
                .setMessage(getString(R.string.permissions))
                .setPositiveButton(getString(R.string.grand_permission), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(getString(R.string.close_app), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Shown when a rationale is due. "Yes" asks again for the same permission with the original
     * request code, and the answer comes back into onRequestPermissionsResult.
     */
    private void showRetryPermissionDialog(final String permission, final int requestCode, String permissionName) {
        new AlertDialog.Builder(RegistrationActivity.this)
                .setTitle(getString(R.string.alert))
                .setCancelable(false)
                .setMessage(String.format(getString(R.string.permission_requirment), permissionName))
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        ActivityCompat.requestPermissions(RegistrationActivity.this,
                                new String[]{permission}, requestCode);
                    }
                })
                .setNegativeButton(getString(R.string.close_app), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Wires every clickable view. The submit button's meaning depends on the current value of
     * clicks.
     */
    private void handleClicks() {

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden first, so snackbars and dialogs raised by any step are
                // not covered by it.
                Utility.getInstance().hideKeyBoard(RegistrationActivity.this);
                switch (clicks) {
                    case 0: // company code and mobile number screen
                        // The registration request goes out only after local checks pass. The
                        // result comes back to onSuccess with request code 1.
                        if (isInfoValid()) {
                            String mobileText = etMobileNo.getText().toString().trim();
                            String companyCode = etCompanyCode.getText().toString().trim();
                            sendDataToServer(mobileText, companyCode);
                        }
                        break;

                    case 1://OTP Verificate screen
                        // verifyOtp checks the six-digit length itself before calling the server.
                        verifyOtp();
                        break;

                    case 2://Pin confirm screen
                        // isPinValidate stores the PIN when both fields match. getGeneratePin then
                        // logs in using the token fetched after OTP verification.
                        if (isPinValidate()) {
                            getGeneratePin();
                        }
                        break;

                    case 3: //Enter pin screen
                        // PIN entry is checked only against the locally stored PIN, with no server
                        // call. A match swaps the form for the company grid.
                        if (etCompanyCode.getText().toString().trim().equals(prefrence.getPin())) {
                            findViewById(R.id.ll_1).setVisibility(View.GONE);
                            findViewById(R.id.ll_companyList).setVisibility(View.VISIBLE);
                            // The same list instance the adapter holds is refilled, so the adapter
                            // sees the current stored companies without a new list being built.
                            companyListModel.clear();
                            companyListModel.addAll(prefrence.getCompanyList().getCompanyInfoArrayList());
                            companyListAdapter.setcompanyListAndNotifyDataSetChanged(companyListModel);
                        } else
                            Utility.getInstance().showSnackBar(getApplicationContext(), parentView, getString(R.string.generate_pin_error), getResources().getColor(R.color.color_11));
                        break;

                    default:
                        break;
                }
            }
        });

        menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // MenuPopupHelper is used so that the menu icons are forced to show. The cast
                // works because the popup menu built in findViews is a MenuBuilder.
                MenuPopupHelper menuHelper = new MenuPopupHelper(RegistrationActivity.this, (MenuBuilder) popup.getMenu(), menu);
                menuHelper.setForceShowIcon(true);
                menuHelper.show();
            }
        });

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.send_log:
                        confirmDialogBox();
                        return true;

                    case R.id.menu_language:
                        showLanguagePopup();
                        return true;

                    case R.id.menu_about:
                        showAboutUsDialog();
                        return true;

                    default:
                        return false;
                }
            }
        });
        // Resend repeats the registration call with the stored mobile number and company code. A
        // success lands in request code 1 again and keeps the OTP step.
        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (companyPreference == null) {
                    companyPreference = new CompanyPreference(RegistrationActivity.this);
                }
                sendDataToServer(companyPreference.getMobileNo(), companyPreference.getCompanyCode());

            }
        });

        // Reopens the registration form in forgot-PIN mode, with the stored company code and
        // mobile number locked in place.
        tvForgetPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibilityCompanyCode(0);
            }
        });
        // Shows the registration form again to add another company. When master data is loaded,
        // the mobile number is prefilled and locked and only the company code is editable.
        findViewById(R.id.add_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.ll_companyList).setVisibility(View.GONE);
                findViewById(R.id.ll_1).setVisibility(View.VISIBLE);
                setVisibilityCompanyCode(1);
            }
        });
        tvCbTnC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTermAndCondition();
            }
        });
    }

    private void showLanguagePopup() {
        LanguageDialogFragment languageDialog = new LanguageDialogFragment();
        languageDialog.show(getSupportFragmentManager(), "LanguageDialog");
    }

    /**
     * Recreates the screen by finishing it and relaunching it with the intent it was started with,
     * so the layout and strings are loaded again.
     */
    public void setValues()
    {
        finish();
        startActivity(getIntent());
    }

    /**
     * Builds an intent with no target component that carries the given text under the "message"
     * extra.
     */
    public static Intent newIntent(String message)
    {
        Intent i = new Intent();
        i.putExtra("message", message);
        return i;
    }

    /**
     * Opens the terms page in WebviewActivity, passing the page address, a localized title and a
     * flag through the extras bundle.
     */
    private void showTermAndCondition() {
        Intent intent = new Intent(this, WebviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://www.vendor.example/privacy-policy.html");
        bundle.putString("title", this.getString(R.string.term_cond));
        bundle.putBoolean("isFromActionLog", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void showAboutUsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);

        View dialogView = getLayoutInflater().inflate(R.layout.about_us, null);
        TextView tvVersion = (TextView) dialogView.findViewById(R.id.tv_version);
        // Formats the dialog label as "Version: name(code)".
        String versionname = String.format("Version: %s(%s)", Utility.getInstance().getVersionName(this), Utility.getInstance().getVersionCode(this));
        tvVersion.setText(versionname);
        builder.setView(dialogView).show();
    }

    /**
     * Asks for confirmation before sending the log for the current company's database.
     */
    private void confirmDialogBox() {
        new AlertDialog.Builder(RegistrationActivity.this)
                .setTitle(getString(R.string.alert))
                .setCancelable(false)
                .setMessage(R.string.wanna_send_logs)

                // Set the Confirm button listener
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Without write storage, the permission is requested with code 58. A grant
                        // then runs handleLogFile but does not send the log, so the user has to
                        // choose send again.
                        if (ContextCompat.checkSelfPermission(RegistrationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                            ActivityCompat.requestPermissions(RegistrationActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 58);
                        } else {
                            if (Utility.getInstance().isNetworkConnected(RegistrationActivity.this)) {
                                // The log is sent only with a network connection, and the user is
                                // told with a snackbar either way.
                                GlobalMethods.sendEmailOfLog(RegistrationActivity.this,
                                        prefrence.getDbOfCurrentCompany());
                                Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView,
                                        getString(R.string.log_message), ColorUtil.getInstance().getC10());
                            } else {
                                Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView,
                                        getString(R.string.network_error), ColorUtil.getInstance().getC11());
                            }
                        }
                    }
                })

                // Set the Cancel button listener
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * Resets the form to the registration step (clicks 0). Then, only when a current company
     * exists and its master data is loaded, mode 0 prefills and locks both fields for forgot-PIN
     * and mode 1 prefills and locks only the mobile number for adding a company. Any other mode,
     * such as 2, leaves both fields blank and editable.
     */
    private void setVisibilityCompanyCode(int visible) {

        regOtpText.setVisibility(View.GONE);
        resendText.setVisibility(View.GONE);
        etCompanyCode.setVisibility(View.VISIBLE);
        etCompanyCode.setText("");
        etCompanyCode.setHint(getString(R.string.company_code));
        etMobileNo.setVisibility(View.VISIBLE);
        etMobileNo.setInputType(InputType.TYPE_CLASS_NUMBER);
        etMobileNo.setText("");
        etMobileNo.setHint(getString(R.string.mobile_number));
        regText.setVisibility(View.VISIBLE);
        // The company code is capped at 7 digits and the mobile number at 12. Clearing the
        // transformation method removes the PIN masking left by earlier steps.
        etCompanyCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        etCompanyCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        etCompanyCode.setTransformationMethod(null);
        etMobileNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        etMobileNo.setInputType(InputType.TYPE_CLASS_NUMBER);
        etMobileNo.setTransformationMethod(null);
        regText.setText(getString(R.string.registration_text));
        tvForgetPin.setVisibility(View.GONE);
        clicks = 0;
        etCompanyCode.setEnabled(true);
        etMobileNo.setEnabled(true);
        // The forgot-PIN flag is cleared on every call and set again only by mode 0, so a stale
        // flag cannot carry into an add-company or fresh registration.
        isForgotPinFlow = false;
        if (!TextUtils.isEmpty(prefrence.getCurrentCompany())) {
            if (companyPreference == null) {
                companyPreference = new CompanyPreference(RegistrationActivity.this);
            }
            // The stored company preference can fill the fields only after a full setup. Before
            // that, the blank form from above stays.
            if (companyPreference.getIsMasterDataLoaded()) {
                switch (visible) {
                    case 0: { //forget PIN is clicked
                        etCompanyCode.setText(companyPreference.getCompanyCode());
                        etMobileNo.setText(companyPreference.getMobileNo());
                        etCompanyCode.setEnabled(false);
                        etMobileNo.setEnabled(false);
                        // The terms checkbox is hidden because isInfoValid skips the terms check
                        // in forgot-PIN mode.
                        llCbTnC.setVisibility(View.GONE);
                        isForgotPinFlow = true;
                        break;
                    }
                    case 1: { //Add company clicked
                        etCompanyCode.setText("");
                        etMobileNo.setText(companyPreference.getMobileNo());
                        etCompanyCode.setEnabled(true);
                        etMobileNo.setEnabled(false);
                        break;
                    }
                }

            }

        }

    }

    /**
     * On the PIN steps, etCompanyCode holds the new PIN and etMobileNo holds the confirmation. The
     * checks run in order: empty PIN, length not 4, empty confirmation, mismatch. For example,
     * "1234" with "1243" fails on the mismatch. On a match, the PIN is written to preferences
     * before any login result is known.
     */
    private boolean isPinValidate() {
        String pin = etCompanyCode.getText().toString().trim();
        if (etCompanyCode != null && pin.length() > 0) {
            if (pin.length() == 4) {
                String confirmPin = etMobileNo.getText().toString().trim();
                if (etMobileNo != null && confirmPin.length() > 0) {
                    if (pin.equals(confirmPin)) {
                        prefrence.setPin(confirmPin);
                        return true;
                    } else {
                        Utility.getInstance().showSnackBar(this, parentView, getString(R.string.generate_pin_error), getResources().getColor(R.color.color_11));
                        return false;
                    }
                } else {
                    Utility.getInstance().showSnackBar(this, parentView, getString(R.string.confirm_pin_mssg), getResources().getColor(R.color.color_11));
                    return false;
                }
            } else {
                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.generate_pin_lenght_error), getResources().getColor(R.color.color_11));
                return false;
            }
        }
        Utility.getInstance().showSnackBar(this, parentView, getString(R.string.generate_pin_mssg), getResources().getColor(R.color.color_11));
        return false;
    }

    /**
     * Requires a non-empty company code and a mobile number of at least 10 characters; the input
     * filter allows at most 12. Outside forgot-PIN mode, the terms box must also be ticked and the
     * code must not match a stored company, ignoring case. For example, a mobile number of "98765"
     * fails on length.
     */
    private boolean isInfoValid() {
        if (etCompanyCode != null && etCompanyCode.getText().toString().length() != 0) {
            if (etMobileNo != null && etMobileNo.getText().toString().length() >= 10) {
                if (!isForgotPinFlow) {
                    if (cbTnC != null && !cbTnC.isChecked()) {
                        Utility.getInstance().showSnackBar(this, parentView, getString(R.string.term_cond), getResources().getColor(R.color.color_11));
                        return false;
                    }
                    // A fresh local preference instance hides the field here, so the stored
                    // company list is read fresh.
                    SharedPreference prefrence = new SharedPreference(RegistrationActivity.this);
                    if (prefrence.getCompanyList() != null && prefrence.getCompanyList().getCompanyInfoArrayList() != null && prefrence.getCompanyList().getCompanyInfoArrayList().size() > 0) {
                        for (CompanyListModel.CompanyInfo companyInfo : prefrence.getCompanyList().getCompanyInfoArrayList()) {
                            if (etCompanyCode.getText().toString().equalsIgnoreCase(companyInfo.getCompanyCode())) {
                                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.comp_already_exist), getResources().getColor(R.color.color_11));
                                return false;
                            }
                        }
                    }
                }
                return true;
            } else {
                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.enter_moblie_no), getResources().getColor(R.color.color_11));
                return false;
            }
        } else {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.enter_comp_code), getResources().getColor(R.color.color_11));
            return false;
        }

    }

    /**
     * call Registration API to get OTP
     */
    protected void sendDataToServer(String mobileNo, String companyCode) {

        // Sends the registration request with request code 1. The spinner started here is stopped
        // by the success or error callbacks.
        Utility.getInstance().hideKeyBoard(this);

        if (Utility.getInstance().isNetworkConnected(this)) {
            startSppiner();
            JSONObject registrationJson = JsonRequests.getRegistrationJson(mobileNo, companyCode);
            // A null request body means the JSON could not be built, and the user sees a generic
            // error instead.
            if (registrationJson != null) {
                ServerRequest request = new ServerRequest(this, "https://crm.example/CRM_WS/CS/registration",
                        registrationJson, 1, this, RegistrationResponse.class);
                request.executeToServer();
            } else {
                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_mssg), getResources().getColor(R.color.color_11));
            }
        } else {
            Utility.getInstance().showSnackBar(this, parentView, getResources().getString(R.string.network_error), getResources().getColor(R.color.color_11));
        }
    }

    /**
     * Looks up the views and builds the two-column company grid. The adapter is handed the shared
     * companyListModel list, which handleClicks later refills.
     */
    private void findViews() {
        recyclerView = findViewById(R.id.rv_list_company);
        companyListModel = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        companyListAdapter = new CompanyListAdapter(this, this, companyListModel);
        recyclerView.setAdapter(companyListAdapter);
        parentView = findViewById(R.id.activity_registration);
        regText = findViewById(R.id.reg_text);
        tvForgetPin = findViewById(R.id.forget_pin);
        regOtpText = findViewById(R.id.otp_text);
        etCompanyCode = findViewById(R.id.et_company_code);
        etMobileNo = findViewById(R.id.et_mobile_no);
        cbTnC = findViewById(R.id.cb_tnc);
        llCbTnC = findViewById(R.id.ll_cb_tnc);
        tvCbTnC = findViewById(R.id.tv_cb_tnc);
        resendText = findViewById(R.id.resend_text);
        tvSubmit = findViewById(R.id.tv_submit);
        menu = findViewById(R.id.sendLog);
        // The popup is anchored to the menu icon and filled from the action menu. handleClicks
        // shows it and handles its item clicks.
        popup = new PopupMenu(RegistrationActivity.this, menu);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.action_menu, popup.getMenu());
    }

    @Override
    public void onSuccess(BaseModel jsonObject) {
        // The callback without a request code only stops the spinner, because every request here
        // is routed through the request-code callback.
        stopSppiner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(BaseModel jsonObject, int requestCode) {
        stopSppiner();
        if (jsonObject != null) {
            switch (requestCode) {
                case 1: { // registration
                    // A WSState of "1" marks success. Any other value shows the server's message
                    // and keeps the current step.
                    if (jsonObject.getWSState().equals("1")) {
                        prefrence.setTempCompany();
                        // The typed company code becomes the current company, which decides the
                        // database and the company preference used from here on.
                        prefrence.setCurrentCompany(RegistrationActivity.this, etCompanyCode.getText().toString().trim());
                        // A company seen for the first time gets a new database name and a list
                        // entry with a blank name that login fills in later. For example, code
                        // 1234567 at time 1000 gives "db_1000_1234567".
                        if (TextUtils.isEmpty(prefrence.getDbOfCurrentCompany())) {
                            String dbName = "db_" + System.currentTimeMillis() + "_" + etCompanyCode.getText().toString().trim();
                            CompanyListModel.CompanyInfo info = new CompanyListModel.CompanyInfo();
                            info.setCompanyCode(etCompanyCode.getText().toString().trim());
                            info.setDbName(dbName);
                            info.setCompanyName("");
                            ArrayList<CompanyListModel.CompanyInfo> companyList = prefrence.getCompanyList().getCompanyInfoArrayList();
                            if (companyList == null) {
                                companyList = new ArrayList<>();
                            }
                            companyList.add(info);
                            CompanyListModel companyListModel = prefrence.getCompanyList();
                            companyListModel.setCompanyInfoArrayList(companyList);
                            prefrence.setCompanyList(companyListModel);
                            // mkdir creates only the last folder in each path and returns false
                            // without error if it already exists.
                            File f = new File(GlobalMethods.getServitiumDocumentStoragePath());
                            File fileExternal = new File(GlobalMethods.getExternalStoragePath());
                            f.mkdir();
                            fileExternal.mkdir();
                        }
                        // Points the DAO session at the current company's database before any
                        // company data is read or written.
                        QuarirenApplication.setDaoSession(QuarirenApplication.getDaoSession(this, prefrence.getDbOfCurrentCompany(), false));
                        companyPreference = new CompanyPreference(RegistrationActivity.this);
                        // Values already stored for the company win over the typed ones, so a
                        // resend or a forgot-PIN registration keeps the first mobile number and
                        // code.
                        if (TextUtils.isEmpty(companyPreference.getMobileNo())) {
                            mobileNo = etMobileNo.getText().toString().trim();
                        } else {
                            mobileNo = companyPreference.getMobileNo();
                        }
                        if (TextUtils.isEmpty(companyPreference.getCompanyCode())) {
                            companyCode = etCompanyCode.getText().toString().trim();
                        } else {
                            companyCode = companyPreference.getCompanyCode();
                        }
                        Utility.getInstance().showSnackBar(this, parentView, jsonObject.getMessageDescription(), getResources().getColor(R.color.color_10));
                        // The base URL from the registration response is saved so the version
                        // check can use it later.
                        companyPreference.setBaseUrl(((RegistrationResponse) jsonObject).getBaseURL());
                        companyPreference.setCompanyCode(companyCode);
                        companyPreference.setMobileNo(mobileNo);
                        // Switches the form to OTP entry and moves to step 1, so the next submit
                        // calls verifyOtp.
                        setVisibility();
                        clicks = 1;
                    } else {
                        Utility.getInstance().showSnackBar(this, parentView, jsonObject.getMessageDescription(), getResources().getColor(R.color.color_11));
                    }
                    break;
                }
                case 2: { // OTP verification
                    // A verified OTP moves to step 2, saves the login id and shows PIN generation
                    // while the next token is fetched in the background.
                    if (jsonObject.getWSState().equals("1")) {
                        clicks = 2;
                        loginId = ((VerifyOtpResponse) jsonObject).getLoginId();
                        companyPreference.setLoginId(loginId);
                        setVisibility(getString(R.string.enter_generate_pin), false);
                        getNextToken(loginId);
                    } else {
                        // A failed OTP shows the server message in a dialog and stays on the OTP
                        // step.
                        CustomTextDialog dialog = new CustomTextDialog(this, getString(R.string.error), jsonObject.getMessageDescription());
                        dialog.show();
                    }
                    break;
                }
                case 3: { // next token
                    // The token id becomes the login password. When a PIN is already stored and
                    // this is not forgot-PIN, login starts right away, so the user is not asked
                    // for the PIN again. In forgot-PIN mode, the user must submit a new PIN first.
                    password = ((GetNextTokenResponse) jsonObject).getId();
                    companyPreference.setPassword(password);
                    if (!isForgotPinFlow && !TextUtils.isEmpty(prefrence.getPin())) {
                        getGeneratePin();
                    }
                    break;
                }
                case 4: { // login
                    // Saves the auth token and the user id from the first profile entry of the
                    // login response.
                    companyPreference.setAuthToken(((LoginResponse) jsonObject).getAuthToken());
                    companyPreference.setUserId(((LoginResponse) jsonObject).getUserProfile().get(0).getUserId());
                    CompanyListModel companyListModel = prefrence.getCompanyList();
                    // Finds the current company in the stored list and replaces its blank name
                    // with the company name from the profile, so the grid can show it.
                    for (int index = 0; index < companyListModel.getCompanyInfoArrayList().size(); index++) {
                        if (companyListModel.getCompanyInfoArrayList().get(index).getCompanyCode().equals(prefrence.getCurrentCompany())) {
                            companyListModel.getCompanyInfoArrayList().get(index).setCompanyName(((LoginResponse) jsonObject).getUserProfile().get(0).getAppCompanyName());
                            break;
                        }
                    }
                    prefrence.setCompanyList(companyListModel);
                    // A company whose master data is already loaded goes straight to login.
                    // Otherwise the app version is checked first.
                    if (companyPreference.getIsMasterDataLoaded()) {
                        startLoginActivity();
                    } else {
                        validateAppVersionFromServer();
                    }
                    break;
                }
                case 5: { // app version check
                    // A non-success version response does nothing more, and the screen stays where
                    // it is.
                    if (jsonObject.getWSState().equals("1")) {
                        VerifyAppVersionResponse response = (VerifyAppVersionResponse) jsonObject;
                        // Both flags arrive as text and are compared with "TRUE" ignoring case.
                        if ("TRUE".equalsIgnoreCase(response.isUpdateAvailable())) {
                            if ("TRUE".equalsIgnoreCase(response.isUpdateMandatory())) {
                                // A mandatory update shows a dialog whose "no" handler is empty,
                                // so the flow cannot go past it and only the store link is
                                // offered.
                                Utility.getInstance().showCustomDialog(this, response.getVerifyAppVersionMsg(), false, new PopupClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        dialog.dismiss();
                                        // The store page opens only when the response carries an
                                        // update URL. Otherwise a snackbar reports the error.
                                        if (!TextUtils.isEmpty(((VerifyAppVersionResponse) jsonObject).getUpdateURL())) {
                                            GlobalMethods.openGooglePlayStore((VerifyAppVersionResponse) jsonObject, RegistrationActivity.this);
                                        } else {
                                            Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView,
                                                    getString(R.string.play_store_error), ContextCompat.getColor(RegistrationActivity.this, R.color.color_11));
                                        }
                                    }

                                    @Override
                                    public void onClickNO(Dialog dialog) {
                                    }
                                });
                            } else {
                                // An optional update offers a choice: update opens the store, and
                                // dismissing continues to login or to the master data download.
                                Utility.getInstance().showCustomDialogWithOption(this, response.getVerifyAppVersionMsg(), false,
                                        new PopupClickListener() {
                                            @Override
                                            public void onClick(Dialog dialog) {
                                                dialog.dismiss();
                                                if (!TextUtils.isEmpty(((VerifyAppVersionResponse) jsonObject).getUpdateURL())) {
                                                    GlobalMethods.openGooglePlayStore((VerifyAppVersionResponse) jsonObject, RegistrationActivity.this);
                                                } else {
                                                    Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView,
                                                            getString(R.string.play_store_error), ContextCompat.getColor(RegistrationActivity.this, R.color.color_11));
                                                }
                                            }

                                            @Override
                                            public void onClickNO(Dialog dialog) {
                                                dialog.dismiss();
                                                startLoginActvtyOrMasterDataDownloadingSvr();
                                            }
                                        });
                            }
                        } else {
                            // No update is available, so setup continues directly.
                            startLoginActvtyOrMasterDataDownloadingSvr();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Goes to login when master data is loaded. Otherwise it starts the download service and
     * records analytics about the registration.
     */
    private void startLoginActvtyOrMasterDataDownloadingSvr() {
        if (companyPreference == null) {
            companyPreference = new CompanyPreference(RegistrationActivity.this);
        }
        if (companyPreference.getIsMasterDataLoaded()) {
            startLoginActivity();
        } else {
            startMasterDataDownloadingService();
            if (companyPreference != null) {
                // The size stays -1 when no company list is stored. A company counts as registered
                // only when the list holds at least one entry, so a list of 2 gives true and 2.
                int companyListSize = -1;
                CompanyListModel companyListModel = new SharedPreference(getApplicationContext()).getCompanyList();
                if (companyListModel != null && companyListModel.getCompanyInfoArrayList() != null) {
                    companyListSize = companyListModel.getCompanyInfoArrayList().size();
                }
                boolean isCompanyRegistered = false;
                if (companyListSize > 0) {
                    isCompanyRegistered = true;
                }
                AnalyticsUtility.getInstance().setUserProperty(companyPreference.getCompanyCode(), isCompanyRegistered, companyListSize);
                AnalyticsUtility.getInstance().logCompanyRegister(companyPreference.getCompanyCode(), companyPreference.getUserId(), companyPreference.getMobileNo());
            }
        }
    }

    /**
     * Login is reached through SplashActivity with the gotologin extra. This screen is finished so
     * back navigation does not return to it.
     */
    private void startLoginActivity() {
        Intent splash = new Intent(this, SplashActivity.class);
        splash.putExtra("gotologin", true);
        startActivity(splash);
        finish();
    }

    /**
     * The spinner cannot be cancelled and stays up until the broadcast receiver stops it with the
     * service result.
     */
    private void startMasterDataDownloadingService() {
        startSppiner(null, getString(R.string.downloading_master_data_mssg), false);
        Intent intent = new Intent(RegistrationActivity.this, MasterDataService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Sends the user id, the auth token and the installed version code to the company's stored
     * base URL with request code 5. Without a network, it only shows a snackbar.
     */
    private void validateAppVersionFromServer() {
        if (Utility.getInstance().isNetworkConnected(this)) {
            startSppiner();
            if (companyPreference == null) {
                companyPreference = new CompanyPreference(RegistrationActivity.this);
            }
            versionCode = Utility.getInstance().getVersionCode(this);
            JSONObject verfyAppVersionJson = JsonRequests.getUpdateAppVersionJson(companyPreference.getUserId(), companyPreference.getAuthToken(),
                    versionCode);
            if (verfyAppVersionJson != null) {
                ServerRequest request = new ServerRequest(this, companyPreference.getBaseUrl() +
                        "/verifyAppVersion", verfyAppVersionJson, 5, this, VerifyAppVersionResponse.class);
                request.executeToServer();
            }
        } else {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.network_error),
                    ContextCompat.getColor(this, R.color.color_11));
        }
    }

    @Override
    public void onSuccess(BaseModel jsonObject, String tag) {

    }

    /**
     * On step 3 the version check was started from a company tap, so a failed request still
     * continues to login instead of blocking the user.
     */
    @Override
    public void onError(String error) {
        stopSppiner();
        Utility.getInstance().showSnackBar(this, parentView, error, getResources().getColor(R.color.color_11));
        if (clicks == 3) {
            startLoginActivity();
        }
    }

    /**
     * Network failures get the same handling as server errors, including the hand-off to login on
     * step 3.
     */
    @Override
    public void onNetworkError(String errorCode, String tag) {
        stopSppiner();
        Utility.getInstance().showSnackBar(this, parentView, errorCode, getResources().getColor(R.color.color_11));
        if (clicks == 3) {
            startLoginActivity();
        }
    }

    /**
     * Asks for the next token with the stored mobile number, company code and the given login id,
     * using request code 3. The answer supplies the login password.
     */
    private void getNextToken(String loginId) {
        Utility.getInstance().hideKeyBoard(this);

        if (Utility.getInstance().isNetworkConnected(this)) {
            startSppiner();
            if (companyPreference == null) {
                companyPreference = new CompanyPreference(RegistrationActivity.this);
            }
            JSONObject nextTokenJson = JsonRequests.getNextToken(companyPreference.getMobileNo(),
                    companyPreference.getCompanyCode(), loginId);
            if (nextTokenJson != null) {

                ServerRequest request = new ServerRequest(this, Utility.getInstance().getBaseUrl() +
                        "/getNextToken", nextTokenJson, 3, this, GetNextTokenResponse.class);
                request.executeToServer();
            } else {
                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_mssg), getResources().getColor(R.color.color_11));
            }
        } else {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.network_error), getResources().getColor(R.color.color_11));
        }
    }

    /**
     * Logs in with the login id and the token password using request code 4. The longer
     * ServerRequest constructor also receives the mobile number, password, login id and current
     * database name.
     */
    private void getGeneratePin() {
        if (Utility.getInstance().isNetworkConnected(this)) {
            startSppiner();
            if (companyPreference == null) {
                companyPreference = new CompanyPreference(RegistrationActivity.this);
            }
            JSONObject loginJson = JsonRequests.getLoginJson(loginId, password, companyPreference.getCompanyCode());
            if (loginJson != null) {
                ServerRequest request = new ServerRequest(this, Utility.getInstance().getBaseUrl() +
                        "/login", loginJson, 4, this, true,
                        LoginResponse.class, companyPreference.getMobileNo(), password, loginId, prefrence.getDbOfCurrentCompany());
                request.executeToServer();
            } else {
                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_mssg),
                        getResources().getColor(R.color.color_11));
                // The spinner is stopped here because no request was sent, so no callback would
                // stop it.
                stopSppiner();
            }
        } else {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.network_error), getResources().getColor(R.color.color_11));
        }
    }

    /**
     * Lays out PIN generation with both fields limited to 4 masked digits. With isShowText set,
     * both fields get fixed filler text. Otherwise a stored PIN is prefilled into both fields, so
     * a returning user can submit without retyping.
     */
    private void setVisibility(String pintext, boolean isShowText) {
        regOtpText.setVisibility(View.GONE);
        regText.setVisibility(View.VISIBLE);
        regText.setText(pintext);
        resendText.setVisibility(View.GONE);
        if (isShowText) {
            etCompanyCode.setText("@@@@@@");
        } else {
            if (!TextUtils.isEmpty(prefrence.getPin())) {
                etCompanyCode.setText(prefrence.getPin());
            } else {
                etCompanyCode.setText("");
            }
        }
        etCompanyCode.setHint(getString(R.string.generated_pin));
        etMobileNo.setVisibility(View.VISIBLE);
        if (isShowText) {
            etMobileNo.setText("#####");
        } else {
            if (!TextUtils.isEmpty(prefrence.getPin())) {
                etMobileNo.setText(prefrence.getPin());
            } else {
                etMobileNo.setText("");
            }
        }
        etMobileNo.setHint(getString(R.string.confirm_pin));
        // The length filters are set after setText, so text placed above is not cut by these
        // limits.
        etMobileNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        etCompanyCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        etMobileNo.setInputType(InputType.TYPE_CLASS_NUMBER);
        etMobileNo.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etCompanyCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        etCompanyCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Lays out PIN entry: only the company-code field shows, as a 4-digit masked input, together
     * with the forgot-PIN link. The form replaces the company grid, and callers set clicks to 3
     * themselves.
     */
    private void setVisibilityFromSplash(String pintext) {
        regOtpText.setVisibility(View.GONE);
        regText.setVisibility(View.VISIBLE);
        regText.setText(pintext);
        resendText.setVisibility(View.GONE);
        etCompanyCode.setText("");
        etCompanyCode.setHint(getString(R.string.enter_pin));
        tvForgetPin.setVisibility(View.VISIBLE);
        etMobileNo.setVisibility(View.GONE);
        etCompanyCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        etCompanyCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        etCompanyCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etCompanyCode.setEnabled(true);
        findViewById(R.id.ll_1).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_companyList).setVisibility(View.GONE);
    }

    /**
     * The OTP must be exactly 6 characters after trimming. It is sent with the stored mobile
     * number and company code using request code 2.
     */
    private void verifyOtp() {
        if (etCompanyCode.getText().toString().trim().length() == 6) {
            Utility.getInstance().hideKeyBoard(this);
            if (Utility.getInstance().isNetworkConnected(this)) {
                startSppiner();
                if (companyPreference == null) {
                    companyPreference = new CompanyPreference(RegistrationActivity.this);
                }
                JSONObject otpJson = JsonRequests.getOtpJson(companyPreference.getMobileNo(),
                        companyPreference.getCompanyCode(), etCompanyCode.getText().toString().trim());
                if (otpJson != null) {
                    ServerRequest request = new ServerRequest(this, Utility.getInstance().getBaseUrl() +
                            "/verifyOTPNum", otpJson, 2, this, VerifyOtpResponse.class);
                    request.executeToServer();
                } else {
                    Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_mssg),
                            getResources().getColor(R.color.color_11));
                }
            } else
                Utility.getInstance().showSnackBar(this, parentView, getResources().getString(R.string.network_error), getResources().getColor(R.color.color_11));
        } else
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.enter_otp), getResources().getColor(R.color.color_11));
    }

    /**
     * Lays out OTP entry: one numeric field with the OTP hint, plus the OTP text and resend link.
     * The length filter is left as it was, which is why onBackPressed resets it.
     */
    private void setVisibility() {
        etCompanyCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        etCompanyCode.setText("");
        etCompanyCode.setHint(R.string.otp);
        regText.setVisibility(View.GONE);
        tvForgetPin.setVisibility(View.GONE);
        regOtpText.setVisibility(View.VISIBLE);
        resendText.setVisibility(View.VISIBLE);
        etMobileNo.setVisibility(View.GONE);
        etMobileNo.setInputType(InputType.TYPE_CLASS_NUMBER);
        tvForgetPin.setVisibility(View.GONE);
        etCompanyCode.setEnabled(true);
        etMobileNo.setEnabled(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int approvePermission;
        // The grant branch acts only on write storage (code 0), which runs log file upkeep. Every
        // grant then requests the next queued permission.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (permissions[0]) {
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    approvePermission = 1;
                    break;
                case Manifest.permission.CAMERA:
                    approvePermission = 2;
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    approvePermission = 3;
                    break;
                case Manifest.permission.CALL_PHONE:
                    approvePermission = 4;
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    approvePermission = 5;
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    approvePermission = 0;
                    break;
                default:
                    approvePermission = -1;
                    break;
            }

            if (approvePermission == 0) {
                handleLogFile();
            }

            if (permissionArrayList.size() > 0) {
                ActivityCompat.requestPermissions(this, new String[]{permissionArrayList.get(0)}, 58);
                permissionArrayList.remove(0);
            }
        } else if (permissions.length > 0) {
            String permissionName;
            switch (permissions[0]) {
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    approvePermission = 1;
                    break;
                case Manifest.permission.CAMERA:
                    approvePermission = 4;
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    approvePermission = 0;
                    break;
                case Manifest.permission.CALL_PHONE:
                    approvePermission = 3;
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    approvePermission = 2;
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    approvePermission = 5;
                    break;
                default:
                    approvePermission = -1;
                    break;
            }
            switch (approvePermission) {

                case 0:
                    permissionName = getString(R.string.location);
                    break;
                case 1:
                    permissionName = getString(R.string.storage);
                    break;
                case 2:
                    permissionName = getString(R.string.read_phone_state);
                    break;
                case 3:
                    permissionName = getString(R.string.permissions_phone);
                    break;
                case 4:
                    permissionName = getString(R.string.camera);
                    break;
                case 5:
                    permissionName = getString(R.string.storage);
                    break;
                default:
                    permissionName = "";
                    break;
            }

            // When a rationale is due, the user can retry in place. Otherwise the system prompt
            // will not appear again, so the user is sent toward settings or out of the screen.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                showRetryPermissionDialog(permissions[0], requestCode, permissionName);
            } else {
                showPermissionDialog();
            }
        }
    }

    /**
     * Deletes the log file when the app version went up or the file is larger than 10,000,000
     * bytes. After an upgrade it also marks the device token as unsent, then records the installed
     * version. For example, stored version 20 and installed 21 delete the log and reset the token
     * flag; the next run sees 21 against 21 and checks only the size.
     */
    private void handleLogFile() {
        try {
            versionCode = Utility.getInstance().getVersionCode(this);
            // The path is built from the stored (previous) version code, so the file checked is
            // the one written before any upgrade.
            File file = new File(GlobalMethods.getServitiumLogFilePath(this, prefrence.getVersionCode(), true));
            // drop the log file after an app update or once it grows too large
            if (file.exists()) {
                if (prefrence.getVersionCode() < versionCode || FileUtils.sizeOf(file) > 10000000) {
                    FileUtils.deleteQuietly(file);
                }
            }
            if (!TextUtils.isEmpty(prefrence.getCurrentCompany())) {
                if (companyPreference == null) {
                    companyPreference = new CompanyPreference(RegistrationActivity.this);
                }
                // After an upgrade the token flag is reset so the device token is sent again for
                // the current company.
                if (prefrence.getVersionCode() < versionCode) {
                    companyPreference.setIsDeviceTokenSend(false);
                }
            }
            // The old value must be saved before it is overwritten, or the previous version would
            // be lost.
            prefrence.setOldVersionCode(prefrence.getVersionCode());
            prefrence.setVersionCode(versionCode);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Back walks the steps only when a company with loaded master data exists: registration goes
     * to PIN entry, OTP goes to registration, and PIN generation goes to OTP. On PIN entry, and in
     * every other case, the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (companyPreference != null) {
            if (companyPreference.getIsMasterDataLoaded()) {
                if (clicks == 0) {
                    clicks = 3;
                    setVisibilityFromSplash(getString(R.string.enter_pin));
                } else if (clicks == 1) {
                    // setVisibilityCompanyCode(2) already sets clicks to 0 and leaves the form
                    // blank.
                    setVisibilityCompanyCode(2);
                    clicks = 0;
                } else if (clicks == 2) {
                    clicks = 1;
                    setVisibility();
                    // The PIN step limited the field to 4 digits, and the six-digit OTP needs
                    // more, so the registration limit of 7 is restored.
                    etCompanyCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                } else {
                    super.onBackPressed();
                }

            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Confirms deletion of the long-pressed company by name. "Yes" resets that company's database
     * and document folder, and setScreen then picks the screen that fits what remains.
     */
    @Override
    public void onCompanyLongClick(CompanyListModel.CompanyInfo companyInfo) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.alert))
                .setCancelable(false)
                .setMessage(String.format(getString(R.string.confirm_company_delete), companyInfo
                        .getCompanyName()))
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Utility.getInstance().resetDBAndDeleteDocFolder(RegistrationActivity.this, companyInfo.getDbName());
                        setScreen();
                    }
                }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        })
                .show();
    }

    @Override
    public void onCompanySelect(CompanyListModel.CompanyInfo companyInfo) {
        // change the db name and companycode in shared preference
        SharedPreference companyPrefrence = new SharedPreference(RegistrationActivity.this);
        // The log runs before the switch so that "from company" still names the previous database.
        Logger.getInstance().LogV("Change Company to " + companyInfo.getDbName(), "from company " + companyPrefrence.getDbOfCurrentCompany(), companyPrefrence.getDbOfCurrentCompany());
        companyPrefrence.setCurrentCompany(RegistrationActivity.this, companyInfo.getCompanyCode().trim());
        QuarirenApplication.setDaoSession(QuarirenApplication.getDaoSession(this, companyInfo.getDbName(), false));
        AppConfig.createNewInstance();
        if (!TextUtils.isEmpty(companyPrefrence.getCurrentCompany())) {
            if (companyPreference == null) {
                companyPreference = new CompanyPreference(RegistrationActivity.this);
            }
            versionCode = Utility.getInstance().getVersionCode(RegistrationActivity.this);
            // When the stored version code is below the installed one, the token flag is reset so
            // the token is sent again for this company.
            if (companyPrefrence.getVersionCode() < versionCode) {
                companyPreference.setIsDeviceTokenSend(false);
            }
        }

        // The token service is started only when isSendDeviceToken reports that this company's
        // token must be sent.
        boolean isSendTokenToServer = GlobalMethods.isSendDeviceToken(RegistrationActivity.this,
                companyInfo.getDbName());
        if (isSendTokenToServer) {
            sendTokenToServer(companyInfo.getDbName());
        }
        // fetch the pending pushes of the selected company
        if (QuarirenApplication.getDaoSession() != null) {
            // Counts push rows not yet marked updated in the newly selected database. Any such row
            // triggers a fetch of pushes for that company.
            long restPushCount = QuarirenApplication.getDaoSession().getPushDataTableDao().queryBuilder().
                    where(PushDataTableDao.Properties.IsUpdated.eq(false)).count();
            if (restPushCount > 0) {
                GlobalMethods.triggerGetPushAPI(getApplicationContext(), companyInfo.getDbName());
            }
        }
        // Online, the version check runs with clicks at 3, so a failed request still ends in login
        // through onError. Offline, the user goes to login at once.
        if (Utility.getInstance().isNetworkConnected(RegistrationActivity.this)) {
            validateAppVersionFromServer();
        } else {
            startLoginActivity();
        }

    }

}
