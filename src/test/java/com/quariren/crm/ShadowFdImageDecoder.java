package com.quariren.crm;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * What the device gives and the host lacks: Robolectric's ImageDecoder shadow has no form of the file-descriptor
 * decoder that Android 14 and later call (with the length), so an ImageView shown a file: or content: Uri fails with
 * a null decoder; this form reads the file as the stream form does. (Registered for every test and the start in
 * robolectric.properties.)
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false)
public class ShadowFdImageDecoder extends ShadowImageDecoder {

    @Implementation(minSdk = 34)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src)
            throws IOException {
        return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
    }
}
