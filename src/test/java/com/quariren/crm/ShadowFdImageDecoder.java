/*
 * Adds, to Robolectric's legacy ImageDecoder shadow, the file-descriptor native entry point that
 * takes a length. It wraps the descriptor in a stream and hands it to the inherited stream entry
 * point. The Picker installs this class only in legacy graphics mode and the native shadow
 * otherwise.
 */
package com.quariren.crm;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowNativeImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * What the device gives and the host lacks: Robolectric's ImageDecoder shadow has no form of the file-descriptor
 * decoder that Android 14 and later call (with the length), so an ImageView shown a file: or content: Uri fails with
 * a null decoder; this form reads the file as the stream form does. (Registered for every test and the start in
 * robolectric.properties; with native graphics, as the start draws its screenshot, Robolectric's native decoder stays.)
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false, shadowPicker = ShadowFdImageDecoder.Picker.class)
public class ShadowFdImageDecoder extends ShadowImageDecoder {

    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            // GraphicsShadowPicker takes the legacy shadow first and the native one second;
            // swapping the two would install this class under native graphics.
            super(ShadowFdImageDecoder.class, ShadowNativeImageDecoder.class);
        }
    }

    /**
     * With minSdk 34, lower SDK levels never get this method and keep the inherited behaviour.
     */
    @Implementation(minSdk = 34)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src)
            throws IOException {
        // The length is not used: reading starts at the descriptor's current position, with a 16 *
        // 1024 = 16384-byte scratch buffer passed to the stream form.
        return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
    }
}
