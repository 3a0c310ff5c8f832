/*
 * Drives the training journey end to end against the stub server. It logs in, opens the Training
 * entry from the side menu, waits for the schedule list to fill, opens one training, hands a
 * generated PNG back through the file picker's result and submits it. The store's document list is
 * what the test observes. Its size is taken just before submit and only the entries added after
 * that are read, so documents stored earlier in the journey cannot be mistaken for the upload.
 * Every wait goes through Host.settle or Host.settleUntil, so the app's background work runs
 * before each assertion.
 */
package com.quariren.crm.fieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.google.gson.JsonObject;
import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.TrainingActivity;
import com.quariren.stubs.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Training from the home's side menu (job 34): the engineer's schedule from the server, and photos of a training
 * picked through the attachment dialog and uploaded against it.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

    /**
     * The schedule lists the engineer's training; a photo picked for it (the phone's storage mounted) is uploaded
     * with the training's id.
     */
    @Test
    public void theScheduleFromTheServerAndAPhotoUploadedForATraining() throws Exception {
        // Set before login, so the attach flow finds external storage mounted when the photo is
        // picked later.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LoginActivity home = Journeys.registerAndLogIn();
        Store store = Host.server().store();
        Ui.openMenu(home, "Training");
        View schedule = home.findViewById(R.id.rv_training_schedule);
        // The schedule arrives asynchronously. The test polls up to 10000 ms for the first title
        // before the other checks, so noneMatch is asserted against a filled list and cannot pass
        // just because the list is still empty.
        Host.settleUntil(() -> Ui.texts(schedule).stream().anyMatch(t -> t.contains("R32 refrigerant handling")), 10000);
        assertTrue(Ui.texts(schedule).stream().anyMatch(t -> t.contains("Pune training centre")));
        assertTrue(Ui.texts(schedule).stream().noneMatch(t -> t.contains("Team leader workshop")));

        Ui.tapText(schedule, "R32 refrigerant handling");
        TrainingActivity training = Ui.nextScreen(TrainingActivity.class);
        Journeys.tap(training, R.id.img_attach_main);
        Host.settle(300);
        Ui.pick("Training photo");
        Ui.pick("File");
        // The app started the picker for a result, and the shadow recorded that intent. Answering
        // with the same intent plus a file URI delivers the photo to the activity's result
        // handler, as the system would.
        Intent picker = shadowOf(training).getNextStartedActivityForResult().intent;
        shadowOf(training).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(training))));
        // Waits until Host reports no work in progress, so the picked file is fully taken in
        // before submit is tapped.
        Host.settleUntil(() -> !Host.busy(), 10000);

        int before = store.documents().size();
        Journeys.tap(training, R.id.tv_submit);
        Host.settleUntil(() -> store.documents().size() > before, 10000);
        // Skips the documents that existed before submit. Exactly one new document must follow,
        // tied to responseId T-01 with eventType TRAINING, and its size must be above zero, which
        // a written PNG gives.
        List<JsonObject> sent = store.documents().stream().skip(before).collect(Collectors.toList());
        assertEquals(1, sent.size());
        assertEquals("T-01", sent.get(0).get("responseId").getAsString());
        assertEquals("TRAINING", sent.get(0).get("eventType").getAsString());
        assertTrue(sent.get(0).get("size").getAsInt() > 0);
    }

    /** A photo in the phone's storage, as the file picker hands it over. */
    private static File photo(Activity activity) throws Exception {
        // Fills a 320 by 240 image with a gradient. Red rises with x up to 254 (319 * 255 / 320),
        // green rises with y up to 253 (239 * 255 / 240), and blue stays 0.
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, (x * 255 / 320) << 16 | (y * 255 / 240) << 8);
            }
        }
        // The file goes under the activity's external files directory. mkdirs covers a directory
        // that does not exist yet, which ImageIO.write would otherwise fail on.
        File file = new File(activity.getExternalFilesDir(null), "training-photo.png");
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }
}
