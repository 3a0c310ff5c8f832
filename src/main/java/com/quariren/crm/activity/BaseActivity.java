/*
 * Base activity that colours the status bar from the shared ColorUtil, manages one reusable
 * progress dialog and handles location permission results. The startSppiner overloads all funnel
 * into the four-argument version. That version builds the dialog on first use and afterwards only
 * updates its message and shows it; stopSppiner hides it but keeps it for reuse.
 * checkAndRequestLocationPermission only starts a request. The answer arrives in
 * onRequestPermissionsResult, which either starts location tracking or passes the result to the
 * fragment in content_frame.
 */
package com.quariren.crm.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.SharedPreference;

/**
 * Handles app functionality at a common place.
 */
public class BaseActivity extends AppCompatActivity implements DialogInterface.OnKeyListener {
    protected String _progressDialogBodyText = "";
    protected ProgressDialog _progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _progressDialogBodyText = getApplicationContext().getResources().getString(R.string.loading);
        setStatusBarColor();
    }

    private void setStatusBarColor() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // setStatusBarColor only takes effect when the window draws the system bar
            // backgrounds, so this flag is added first; the colour is c2 from ColorUtil.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ColorUtil.getInstance().getC2());
        }
    }

    public void startSppiner() {
        startSppiner(false);
    }

    public void startSppiner(boolean isCancelable) {
        // This overload also stores the loading string back into _progressDialogBodyText before
        // passing it on.
        startSppiner("", _progressDialogBodyText = getString(R.string.loading),
                isCancelable);

    }

    public void startSppiner(String titleTxt, String bodyText,
                             boolean isCancelable) {

        startSppiner(null, titleTxt, bodyText, isCancelable);

    }

    public void startSppiner(View v, String titleTxt, String bodyText,
                             boolean isCancelable) {
        Runtime.getRuntime().gc();
        try {
            // The dialog is built only once. Its title, cancelable flag, key listener and custom
            // view come from the first call, and later calls can change only the message.
            if (_progressDialog == null && !isFinishing()) {
                // Before Lollipop, the Holo dialog theme is used with a transparent window
                // background; from Lollipop on, the Material alert theme is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    _progressDialog = new ProgressDialog(this,
                            android.R.style.Theme_Holo_Light_Dialog);
                    _progressDialog.getWindow().setBackgroundDrawableResource(
                            android.R.color.transparent);
                } else {
                    _progressDialog = new ProgressDialog(this,
                            android.R.style.Theme_Material_Light_Dialog_Alert);
                }
                _progressDialog.setTitle(titleTxt);
                _progressDialog.setIndeterminate(true);
                _progressDialog.setOnKeyListener(this);
                _progressDialog.setCancelable(isCancelable);
                _progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                if (v != null) {
                    _progressDialog.setView(v);
                }
            }
            // Calling while the dialog is already showing does nothing, so repeated calls neither
            // stack dialogs nor change its text.
            if (!isFinishing() && _progressDialog != null
                    && !_progressDialog.isShowing()) {
                _progressDialog.setMessage(bodyText);
                _progressDialog.show();
                Runtime.getRuntime().gc();
            }
        } catch (Exception e) {

        }
    }

    public void stopSppiner() {
        if (!isFinishing() && _progressDialog != null
                && _progressDialog.isShowing()) {
            // dismiss leaves _progressDialog set, so the next startSppiner reuses the same dialog.
            _progressDialog.dismiss();
        }
    }

    /**
     * The request is made only when the permission is denied, and the method returns false in
     * every case, so callers learn the outcome from onRequestPermissionsResult.
     */
    public boolean checkAndRequestLocationPermission(final String permission, int requestcode) {
        try {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{permission},
                        requestcode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty array, as on a cancelled request, is passed on to the fragment below.
        if (permissions.length > 0 && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SharedPreference pref = new SharedPreference(this);
                if (pref.isLocationgTrackingShouldBeOn())
                    GlobalMethods.startLocationTracking(QuarirenApplication.getInstance().getApplicationContext());
                return;
            }
        } else {
            // Any result whose first permission is not fine location goes to the fragment in
            // content_frame; a denied fine location request goes nowhere.
            final Fragment fragment = getSupportFragmentManager()
                    .findFragmentById(R.id.content_frame);
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
