/*
 * Base activity that binds to the service class named in the launching intent's "class_name" extra
 * and exposes it through getService. The binder is cast to LocationService.ServiceBinder, so the
 * named class must be a LocationService subclass. Until onServiceConnected runs, and after a
 * disconnect, getService returns null. onDestroy unbinds the same connection object.
 */
package com.rallenia.locationlib.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatActivity;

import com.rallenia.locationlib.service.LocationService;

public abstract class GoogleApiConnectionResolver extends AppCompatActivity {

    private LocationService mLocationService;

    @Override
    protected void onCreate(Bundle savedState) {

        super.onCreate(savedState);

        Intent intent = getIntent();

        if (intent != null) {

            String className = intent.getStringExtra("class_name");

            try {

                bindService(
                        new Intent(this, Class.forName(className)),
                        mServiceConnection,
                        BIND_AUTO_CREATE
                );

            } catch (ClassNotFoundException e) {

                // If the class is not found, nothing is bound and getService stays null.
                e.printStackTrace();
            }
        }
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {

            LocationService.ServiceBinder serviceBinder = (LocationService.ServiceBinder) binder;

            mLocationService = serviceBinder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

            // The reference is cleared when the service connection drops, so callers see null
            // instead of a dead service.
            mLocationService = null;
        }
    };

    public LocationService getService() {

        return mLocationService;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        unbindService(mServiceConnection);
    }
}
