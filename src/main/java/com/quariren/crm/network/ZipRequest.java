/*
 * Volley request that downloads a zip, writes the body to a local file, unpacks it and reports
 * only whether all of that worked. Writing and unpacking run in parseNetworkResponse on Volley's
 * worker thread, and the Boolean result reaches the listener through deliverResponse. Every
 * failure becomes a ParseError, which Volley sends to the error listener given to the superclass.
 */
package com.quariren.crm.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.quariren.crm.utilities.StreamUtility;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.apache.commons.io.FileUtils;

/**
 * this class handles the zip file type request
 */
public class ZipRequest extends Request<Boolean> {

    private Response.Listener<Boolean>  listener;
    /**
     * Kept here, but errors are delivered through the listener passed to the Request constructor.
     */
    private Response.ErrorListener errorlistener;
    private File file;
   /**
     * @param method      is the HTTP-method to send the request to the server. for GET use com.android.volley.Request.Method.GET and for POST use com.android.volley.Request.Method.POST
     * @param url               is the string of server url for the web service request.
     * @param file              is the local zip file the response bytes are written to before unpacking.
     * @param listener          is the com.android.volley.Response.Listener for success result and listener will get the instance of the class Boolean.
     * @param errorListener     is the com.android.volley.Response.ErrorListener for error result.
     */

    public ZipRequest( int method, String url, File file, Response.Listener<Boolean> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.errorlistener = errorListener;
        this.file = file;
    }

    @Override
    protected Response<Boolean> parseNetworkResponse(NetworkResponse response) {
        try {
            // Only a 200 status with a non-empty body is handled. Any other response, such as a
            // 204 or an empty 200, falls through to the ParseError at the end.
            if (response != null && response.statusCode == 200 && response.data != null && response.data.length > 0) {
                // so get the bytes from the server and write the bytes data to a zip file.

                if (file.exists()) {
                    // delete the file.
                    FileUtils.deleteQuietly(file);
                }

                // Any previous file has just been removed, so the write always starts from an
                // empty file.
                if (!file.exists()) {
                    // create the file.
                    file.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                DataOutputStream dataOutputStream = new DataOutputStream(fileOutputStream);

                dataOutputStream.write(response.data);
                dataOutputStream.flush();
                dataOutputStream.close();

                // so now we have the zip file written to local storage.
                // we need to unzip this zip file.

                boolean isSuccess = StreamUtility.unpackZip(file);
                // The zip is deleted after unpacking whether or not unpacking worked, so only the
                // unpacked contents remain.
                if(file.exists()){
                    FileUtils.deleteQuietly(file);
                }
                if(isSuccess){
                    // Cache headers are taken from the response so Volley can apply them.
                    return Response.success(true, HttpHeaderParser.parseCacheHeaders(response));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Write or unpack exceptions become a ParseError carrying the cause.
            return Response.error(new ParseError(e));
        }
        return Response.error(new ParseError());
    }

    @Override
    protected void deliverResponse(Boolean response) {
        // With a null listener, the result is dropped.
        if (listener != null) listener.onResponse(response);
    }


}
