// Stand-in for com.firebase.jobdispatcher, which is not served: what must hold before a job runs.
package com.firebase.jobdispatcher;

public final class Constraint {
    /** The device has a connected network. */
    public static final int ON_ANY_NETWORK = 2;
}
