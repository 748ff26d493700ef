// Stand-in for the host's library type of this name (not the host's code): a small working replacement.
package com.ur.util;

import java.util.concurrent.TimeUnit;

public final class Waiting {
    private static final long POLL_INTERVAL_MS = 100;

    private Waiting() {
    }

    public interface ItHappens {
        boolean itHappened();
    }

    /**
     * Polls until it happens or the time is up; tells whether it happened.
     */
    public static boolean until(ItHappens itHappens, long timeout, TimeUnit unit) {
        long deadline = System.currentTimeMillis() + unit.toMillis(timeout);
        while (!itHappens.itHappened()) {
            if (System.currentTimeMillis() >= deadline) {
                return false;
            }
            try {
                Thread.sleep(POLL_INTERVAL_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }
}
