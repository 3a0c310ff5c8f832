package com.quariren.crm;

import android.app.Application;
import android.content.pm.PackageManager;

import com.quariren.stubs.server.CrmServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;

/**
 * What the device and network give the app here, for the start command and the tests: the stand-in CRM server
 * (stubs/server) on this machine, reached through the JVM's HTTP proxy setting, so the app's own URLs, the two
 * hard-coded hosts included, arrive at it unchanged; Play services on the device (ShadowGoogleApiAvailability); and
 * the permissions the app asks for granted, as a user would.
 */
public final class Host {

    private static CrmServer server;

    private Host() {
    }

    /** Starts the stand-in server once for this JVM on a free port and points the HTTP proxy setting at it. */
    public static synchronized CrmServer server() throws IOException {
        if (server == null) {
            server = CrmServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        return server;
    }

    /** The user allows what the app asks for: every permission the manifest lists is granted. */
    public static void permissionsGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] requested = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        Shadows.shadowOf(app).grantPermissions(requested);
    }
}
