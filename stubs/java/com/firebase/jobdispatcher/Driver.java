// Stand-in for com.firebase.jobdispatcher, which is not served: what runs the jobs.
package com.firebase.jobdispatcher;

public interface Driver {
    /** Stops every job that is running. */
    void cancelAll();
}
