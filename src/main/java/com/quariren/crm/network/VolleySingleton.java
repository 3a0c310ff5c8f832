/*
 * Lazily creates one Volley request queue behind a synchronized static accessor, keeping only the
 * application context. Callers get the instance once and then add requests, each tagged so it can
 * later be found by that tag.
 */
package com.quariren.crm.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley request queue of the app. Every call to the server goes through
 * addToRequestQueue, so all requests share one cache and one set of network threads.
 */
public class VolleySingleton {

    private static final String TAG = VolleySingleton.class.getSimpleName();

    /**
     * Static, so the queue and its threads live as long as the process once the first caller has
     * created it.
     */
    private static VolleySingleton mInstance;
    private RequestQueue mRequestQueue;
    private final Context mCtx;

    /**
     * The application context is kept, so a service or activity passed in is not held by the
     * static instance.
     */
    private VolleySingleton(Context context) {
        // Taken before the queue is built, because getRequestQueue passes mCtx to
        // Volley.newRequestQueue.
        mCtx = context.getApplicationContext();
        mRequestQueue = getRequestQueue();
    }

    /**
     * The first caller creates the queue; later contexts are ignored.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        // The synchronized method stops two threads that call it at once from each building a
        // queue.
        if (mInstance == null) {
            mInstance = new VolleySingleton(context);
        }
        return mInstance;
    }

    /**
     * Created lazily; Volley.newRequestQueue also starts the queue's dispatcher threads.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mCtx);
        }
        return mRequestQueue;
    }

    /**
     * Queues the request under the given tag (the callers pass the URL), or under this class's
     * name when the tag is empty, so requests can later be found or cancelled by tag.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // Tags are compared when requests are cancelled by tag, so all calls with an empty tag
        // share one tag and are cancelled together.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }
}
