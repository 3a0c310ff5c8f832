/*
 * Unpacks a downloaded archive into a subfolder beside it, named after the current company's
 * trimmed database name. Entries are streamed one by one through a single reused buffer,
 * directories are created as needed, and entries resolving outside that folder are dropped.
 */
package com.quariren.crm.utilities;

import android.util.Log;

import com.quariren.crm.application.QuarirenApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stream helpers for downloaded files.
 */
public class StreamUtility {

    private static final int BUFFER_SIZE = 8192;

    /**
     * Extracts the zip file into the current company's folder beside it, keeping the folder
     * structure of the entries. The theme archives are downloaded into the app's files directory,
     * so their fonts and images end up in files/&lt;db name&gt;/, where AppFontTable, AppIconTable
     * and the side-menu icons point. Returns false when the file is missing or cannot be read;
     * entries already written stay on disk. The zip file itself is left for the caller to delete.
     */
    public static boolean unpackZip(File zipFile) {
        if (zipFile == null || !zipFile.exists())
            return false;

        File targetDir = new File(zipFile.getParentFile(),
                new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany().trim());
        ZipInputStream zipInputStream = null;
        try {
            zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
            ZipEntry entry;
            byte[] buffer = new byte[BUFFER_SIZE];
            // The trailing separator stops a sibling folder from passing the prefix test, e.g.
            // files/db_10/a.png does not start with files/db_1/.
            String targetPath = targetDir.getCanonicalPath() + File.separator;
            while ((entry = zipInputStream.getNextEntry()) != null) {
                File outFile = new File(targetDir, entry.getName());
                // Entries whose names resolve outside the target, such as "../x.png", are skipped
                // and unpacking continues with the next entry.
                if (!outFile.getCanonicalPath().startsWith(targetPath)) {
                    zipInputStream.closeEntry();
                    continue;
                }
                if (entry.isDirectory()) {
                    outFile.mkdirs();
                    continue;
                }
                File parent = outFile.getParentFile();
                // Archives need not list a directory entry before its files, so parents are
                // created here; mkdirs results are not checked, and a failure surfaces as an
                // IOException when the file is opened.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // FileOutputStream replaces any existing file of the same name, so a newer archive
                // overwrites files from an earlier one.
                OutputStream out = new BufferedOutputStream(new FileOutputStream(outFile));
                try {
                    copy(zipInputStream, out, buffer);
                } finally {
                    out.close();
                }
                zipInputStream.closeEntry();
            }
            return true;
        } catch (IOException e) {
            Log.e("StreamUtility", "unpackZip " + zipFile + " " + e.getMessage());
            return false;
        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Reads until the zip stream reports the end of the current entry, not of the archive; neither
     * stream is closed or flushed here.
     */
    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }
}
