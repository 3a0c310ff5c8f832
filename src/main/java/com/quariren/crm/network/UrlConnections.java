/*
 * Downloads a file from a URL on a background AsyncTask, writes it to the given file, unpacks it
 * as a zip and reports the result to the listener. The download runs in doInBackground, while
 * unpacking and the listener calls happen in onPostExecute, which AsyncTask runs on the main
 * thread. Success reaches the listener as an empty BaseModel with the caller's requestId. Any
 * download or unpack failure calls onError with the generic problem message.
 */
package com.quariren.crm.network;

import android.content.Context;
import android.os.AsyncTask;

import com.quariren.crm.R;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.utilities.StreamUtility;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;

public class UrlConnections {
    public void downloadFile(final String url, final File outputFile, final ServerResponseListener listner, final int requestId,
                             final Context context) {

        new AsyncTask<Void, Boolean, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    URL downloadUrl = new URL(url);
                    URLConnection urlConnection = downloadUrl.openConnection();

                    // getContentLength returns -1 when the server sends no length. A known length
                    // is read exactly, and otherwise the stream is read in 8 KB chunks until it
                    // ends.
                    int length = urlConnection.getContentLength();

                    DataInputStream inputStream = new DataInputStream(downloadUrl.openStream());
                    byte[] buffer;
                    if (length >= 0) {
                        buffer = new byte[length];
                        // readFully throws if the stream ends before the reported length is
                        // filled, which turns into a false result.
                        inputStream.readFully(buffer);
                    } else {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] chunk = new byte[8192];
                        int read;
                        while ((read = inputStream.read(chunk)) != -1) {
                            bytes.write(chunk, 0, read);
                        }
                        buffer = bytes.toByteArray();
                    }
                    inputStream.close();

                    // The whole body is held in memory before the file is written, and any
                    // existing file content is overwritten.
                    DataOutputStream outputStream = new DataOutputStream(new FileOutputStream(outputFile));
                    outputStream.write(buffer);
                    outputStream.flush();
                    outputStream.close();

                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean isSuccess) {
                if (isSuccess) {
                    // A downloaded file that does not unpack counts as a failure too.
                    if (StreamUtility.unpackZip(outputFile)) {
                        listner.onSuccess(new BaseModel(), requestId);
                    } else {
                        listner.onError(context.getString(R.string.problem_error_msg));
                    }
                } else {
                    listner.onError(context.getString(R.string.problem_error_msg));
                }
            }
        }.execute();
    }
}
