/*
 * Drives the app from its launcher screen to wherever it settles, under Robolectric with native
 * graphics and a 360x640 dp xhdpi screen. start brings up the local CRM server through Host,
 * grants every manifest permission, then resolves the launch activity, which the activity system
 * property can replace. Each screen is opened through Host.open and run for five seconds of app
 * time, and the next in-app activity it started is followed, up to five hops. The last screen is
 * measured and laid out at 720x1280 pixels, its visible texts are printed by dump, and its drawing
 * is saved as a PNG named after the activity class.
 */
package com.quariren.crm;

import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (run.sh), not part of `mvn test` (no *Test suffix): starts the app the way the launcher does,
 * under Robolectric as its host, with the stand-in CRM server started first (see Host). It resolves the launcher
 * activity that the manifest names (or -Dactivity=fully.qualified.Name), lets each screen run, follows the screens
 * it opens, then prints the visible text of the screen it reaches and saves a PNG of it under target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server must be running and the proxy properties set before any screen sends a
        // request.
        Host.server();
        Host.permissionsGranted();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // When the activity property is set, it names the class started in place of the manifest's
        // launcher; launch still supplies the action and categories that the next line copies.
        String name = System.getProperty("activity", launch.getComponent().getClassName());
        Intent intent = new Intent(launch).setClassName(RuntimeEnvironment.getApplication(), name);
        Activity screen = null;
        // At most five screens are opened, and the loop stops early when a screen starts no
        // further activity of this package, so screen is always the last one opened.
        for (int hop = 0; hop < 5 && intent != null; hop++) {
            System.out.println("starting " + intent.getComponent().getClassName());
            screen = Host.open(intent);
            Host.settle(5000);
            intent = Host.nextScreen();
        }
        View root = screen.getWindow().getDecorView();
        // xhdpi is two pixels per dp, so 360x640 dp gives 720x1280 pixels, matching the Config
        // qualifiers.
        int w = 720, h = 1280; // 360x640 dp at xhdpi
        // The decor view is not attached to a real window, so it is measured and laid out by hand
        // before it can be drawn or read.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        System.out.println("screen of " + screen.getClass().getName() + ":");
        dump(root, "  ");
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), screen.getClass().getSimpleName() + ".png");
        // mkdirs creates the folder on first run; a PNG from an earlier run of the same activity
        // is overwritten.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /** Prints the text of each visible TextView (buttons and edit fields included), indented by depth. */
    private static void dump(View v, String indent) {
        // An invisible or gone view hides its whole subtree, so the recursion stops here.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level adds one space after the starting two, so indentation shows depth.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + " ");
        }
    }
}
