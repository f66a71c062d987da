// Stand-in for com.firebase.jobdispatcher, which is not served: when a job becomes due, in seconds
// after it was scheduled. The stand-in driver starts it at the window's start.
package com.firebase.jobdispatcher;

public class Trigger {

    public static final Trigger NOW = new Trigger(0);

    final int windowStart;

    private Trigger(int windowStart) {
        this.windowStart = windowStart;
    }

    public static Trigger executionWindow(int windowStart, int windowEnd) {
        return new Trigger(windowStart);
    }
}
