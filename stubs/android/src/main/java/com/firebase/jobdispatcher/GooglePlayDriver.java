package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for firebase-jobdispatcher's Play-services driver (not served here). It keeps the jobs of this process
 * on the main looper: a job runs when the start of its execution window is due, by starting its JobService with the
 * job's tag; a job with the ON_ANY_NETWORK constraint waits a window's length again while there is no connection;
 * a recurring job is scheduled again after each run.
 */
public class GooglePlayDriver implements Driver {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> pending = new HashMap<>();

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Jobs are kept only in this process and run on the main thread at the window's start; the
     * window's end is never used, and nothing is handed to Play services, unlike the library's
     * driver.
     */
    @Override
    public void schedule(final Job job) {
        cancel(job.getTag());
        Runnable run = new Runnable() {
            @Override
            public void run() {
                pending.remove(job.getTag());
                if (job.needsNetwork() && !isConnected()) {
                    post(job, this);
                    return;
                }
                context.startService(new Intent(context, job.getService()).putExtra(JobService.EXTRA_TAG, job.getTag()));
                if (job.isRecurring()) {
                    schedule(job);
                }
            }
        };
        post(job, run);
    }

    private void post(Job job, Runnable run) {
        pending.put(job.getTag(), run);
        handler.postDelayed(run, job.getTrigger().getWindowStart() * 1000L);
    }

    @Override
    public void cancel(String tag) {
        Runnable run = pending.remove(tag);
        if (run != null) {
            handler.removeCallbacks(run);
        }
    }

    private boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
