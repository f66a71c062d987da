// Stand-in for com.firebase.jobdispatcher, which is not served: what a started job is told.
package com.firebase.jobdispatcher;

public interface JobParameters {
    String getTag();
}
