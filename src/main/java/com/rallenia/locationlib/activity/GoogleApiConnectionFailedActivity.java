/*
 * Shows the user a way to fix a failed Google Play services connection and, once it is fixed, asks
 * the bound location service to reconnect. The base class binds the service named by the
 * "class_name" extra, while onCreate reads the "connection_result" extra. If the result has a
 * resolution, the resolution flow is launched; otherwise the Play services error dialog is shown.
 * Both paths report back under one request code, which onActivityResult handles. The failure and
 * cancel paths finish the activity.
 */
package com.rallenia.locationlib.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.ErrorDialogFragment;
import com.google.android.gms.common.GoogleApiAvailability;

public class GoogleApiConnectionFailedActivity extends GoogleApiConnectionResolver {

    private static final String TAG = GoogleApiConnectionFailedActivity.class.getName();

    /**
     * One request code serves both the resolution intent and the error dialog, so onActivityResult
     * handles either of them through the same branch.
     */
    private static final int REQ_API_ERROR_STATUS_RES = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The base class starts binding the service here; binding completes asynchronously, so the
        // service may not be available yet.
        super.onCreate(savedInstanceState);

        ConnectionResult connectionResult = getIntent().getParcelableExtra("connection_result");

        if (connectionResult != null) {

            if (connectionResult.hasResolution()) {

                try {

                    Log.i(TAG, "Starting error resolution...");

                    // The outcome of the resolution arrives later in onActivityResult with this
                    // request code.
                    connectionResult.startResolutionForResult(this, REQ_API_ERROR_STATUS_RES);

                } catch (IntentSender.SendIntentException e) {

                    Log.w(TAG, "onActivityResult(): Resolution failed :-" + e.toString());

                    // Nothing will call back after a failed send, so the activity closes itself.
                    finish();
                }

            } else {

                GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();

                // Create and show an error dialog
                Dialog errorDialog = googleApiAvailability.getErrorDialog(
                        this, connectionResult.getErrorCode(), REQ_API_ERROR_STATUS_RES
                );

                // getErrorDialog returns null when the error code has no dialog for the user to
                // act on.
                if (errorDialog == null) {

                    Log.w(TAG, "onCreate(): No error dialog for this error code");

                    finish();

                    return;
                }

                // The cancel listener finishes the activity, so backing out of the dialog does not
                // leave an empty activity open.
                ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(errorDialog,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        });

                errorDialogFragment.show(getFragmentManager(), "error dialog");
            }

        } else {

            Log.w(TAG, "onActivityResult(): Resolution failed");

            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Results for other request codes are ignored and leave the activity open.
        if (requestCode == REQ_API_ERROR_STATUS_RES) {

            if (resultCode == RESULT_OK) {

                // Try the request again

                Log.i(TAG, "onActivityResult(): Connection problem resolved");

                // The service may not be bound yet or may have disconnected; in that case the
                // reconnect is skipped.
                if (getService() != null)

                    getService().reconnectGoogleApi();

            } else {

                Log.w(TAG, "onActivityResult(): Resolution cancelled");
            }

            // The activity finishes on success and on cancel alike; the base onDestroy then
            // unbinds the service.
            finish();
        }
    }
}
