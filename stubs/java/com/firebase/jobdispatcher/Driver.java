// Stand-in for com.firebase.jobdispatcher, which is not served: what runs the jobs.
package com.firebase.jobdispatcher;

public interface Driver {
    /** Starts the job once its trigger is due and its constraints hold. */
    void schedule(Job job);

    /** Drops every pending job and stops every job that is running. */
    void cancelAll();
}
