package com.dorledor.asn;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Numbers requests so that a reply, which carries the same ref, finds its caller. Refs are unique
 * within a run, never zero, and safe to take from any thread.
 */
public class Ref {

    private static final AtomicInteger last = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    public static int getRef() {
        int ref;
        do {
            ref = last.incrementAndGet() & Integer.MAX_VALUE;
        } while (ref == 0);
        return ref;
    }
}
