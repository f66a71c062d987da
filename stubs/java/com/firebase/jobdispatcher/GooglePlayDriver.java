// Stand-in for com.firebase.jobdispatcher, which is not served: runs jobs in this process
// through the Context instead of the Play services scheduler.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class GooglePlayDriver implements Driver {

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    /**
     * Each running job is told to stop (onStopJob) and then stopped.
     */
    @Override
    public void cancelAll() {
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
