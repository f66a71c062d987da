// Stand-in for com.firebase.jobdispatcher, which is not served: runs jobs in this process
// through the Context instead of the Play services scheduler. A job is started with startService
// (its tag as the action) once its trigger is due and, for Constraint.ON_ANY_NETWORK, as soon as a
// network is connected. A job scheduled under a pending job's tag replaces it.
package com.firebase.jobdispatcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GooglePlayDriver implements Driver {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Pending jobs by tag: the trigger runnable, or the receiver that waits for a network. */
    private final Map<String, Object> pending = new HashMap<>();

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    @Override
    public synchronized void schedule(final Job job) {
        drop(job.tag);
        Runnable due = new Runnable() {
            @Override
            public void run() {
                synchronized (GooglePlayDriver.this) {
                    if (pending.get(job.tag) != this) return;
                    boolean needsNetwork = false;
                    for (int c : job.constraints) needsNetwork |= c == Constraint.ON_ANY_NETWORK;
                    if (!needsNetwork || connected()) {
                        start(job);
                        return;
                    }
                    BroadcastReceiver waiting = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context c, Intent intent) {
                            synchronized (GooglePlayDriver.this) {
                                if (connected() && pending.get(job.tag) == this) start(job);
                            }
                        }
                    };
                    pending.put(job.tag, waiting);
                    context.registerReceiver(waiting, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                }
            }
        };
        pending.put(job.tag, due);
        handler.postDelayed(due, job.trigger.windowStart * 1000L);
    }

    private void start(Job job) {
        drop(job.tag);
        context.startService(new Intent(context, job.service).setAction(job.tag));
    }

    private void drop(String tag) {
        Object job = pending.remove(tag);
        if (job instanceof Runnable) handler.removeCallbacks((Runnable) job);
        if (job instanceof BroadcastReceiver) context.unregisterReceiver((BroadcastReceiver) job);
    }

    private boolean connected() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Pending jobs are dropped; each running job is told to stop (onStopJob) and then stopped.
     */
    @Override
    public void cancelAll() {
        synchronized (this) {
            for (String tag : new ArrayList<>(pending.keySet())) drop(tag);
        }
        List<JobService> jobs;
        synchronized (JobService.running) {
            jobs = new ArrayList<>(JobService.running);
        }
        for (final JobService job : jobs) {
            job.onStopJob(new JobParameters() {
                @Override
                public String getTag() {
                    return job.getClass().getName();
                }
            });
            context.stopService(new Intent(context, job.getClass()));
        }
    }
}
