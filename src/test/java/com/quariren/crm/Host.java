package com.quariren.crm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.stubs.server.CrmServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.Provider;
import java.security.Security;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

/**
 * What the device and network give the app here, for the start command and the tests: the stand-in CRM server
 * (stubs/server) on this machine, reached through the JVM's HTTP proxy setting, so the app's own URLs, the two
 * hard-coded hosts included, arrive at it unchanged, and the https URL of registration through the HTTPS proxy
 * setting (the server's CONNECT tunnel to its TLS port), its test certificate for crm.example trusted; Play services
 * on the device (ShadowGoogleApiAvailability); and the permissions the app asks for granted, as a user would.
 */
public final class Host {

    private static CrmServer server;
    private static int startId;

    private Host() {
    }

    /**
     * Each test is a new start of the app, but Robolectric keeps the classes, so what the app and its libraries
     * hold in static fields for the process (made with the last test's context) is dropped first: the local
     * broadcasts (the receivers of the last test's screens would get this test's broadcasts), the offline queue's
     * dispatcher and FileProvider's paths (both pointing into the last test's folders).
     */
    public static void newProcess() throws ReflectiveOperationException {
        staticField(LocalBroadcastManager.class, "mInstance").set(null, null);
        staticField(MiddleLayerDispatcher.class, "dispatcher").set(null, null);
        ((Map<?, ?>) staticField(FileProvider.class, "sCache").get(null)).clear();
    }

    private static Field staticField(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * A stand-in server of its own for the test that calls it: the one running stops and a new one starts with the
     * server's data as shipped, so no test sees what another sent.
     */
    public static synchronized CrmServer freshServer() throws IOException {
        if (server != null) {
            server.stop();
            server = null;
        }
        return server();
    }

    /**
     * Starts the stand-in server once for this JVM on free ports and points the HTTP proxy setting at it, and the
     * HTTPS one at its tunnel to TLS, with HttpsURLConnection trusting its test certificate.
     */
    public static synchronized CrmServer server() throws IOException {
        if (server == null) {
            server = CrmServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(server.tlsProxyPort()));
            HttpsURLConnection.setDefaultSSLSocketFactory(server.clientTls().getSocketFactory());
            // The JDK's TLS reads the EC groups from the first provider when it is first used, and Conscrypt, which
            // Robolectric puts first, fails on the binary ones (ExceptionInInitializerError): it starts without it
            Provider conscrypt = Security.getProvider("Conscrypt");
            if (conscrypt != null) {
                Security.removeProvider("Conscrypt");
            }
            try {
                server.clientTls().getSocketFactory().createSocket().close();
            } finally {
                if (conscrypt != null) {
                    Security.insertProviderAt(conscrypt, 1);
                }
            }
        }
        return server;
    }

    /**
     * Lets the device run for {@code millis} of the app's time: the main looper's messages and delays, the services
     * the app starts (created and started as Android would), and real time in between for the server's answers.
     */
    public static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            runStartedServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(15);
        }
        runStartedServices();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the device run, as settle does, until {@code done} holds or {@code maxMillis} of the app's time pass. */
    public static boolean settleUntil(BooleanSupplier done, long maxMillis) throws InterruptedException {
        for (long t = 0; t < maxMillis; t += 100) {
            if (done.getAsBoolean()) {
                return true;
            }
            settle(100);
        }
        return done.getAsBoolean();
    }

    /** Whether the screen shows the app's progress spinner (BaseActivity.startSppiner), i.e. waits for an answer. */
    public static boolean busy() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof ProgressDialog && dialog.isShowing();
    }

    /** Whether the app has started a screen that nextScreen has not handed out yet. */
    public static boolean screenStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    private static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
                continue;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(cls, intent).create().startCommand(0, ++startId);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The next screen of the app that was started, passing over intents for other apps; null when none. */
    public static Intent nextScreen() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                return next;
            }
        }
        return null;
    }

    /** Creates, starts and resumes the activity an intent names, as the system does when it is started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The user allows what the app asks for: every permission the manifest lists is granted. */
    public static void permissionsGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] requested = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        Shadows.shadowOf(app).grantPermissions(requested);
    }
}
