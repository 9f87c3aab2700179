/*
 * Tracks wall-clock milliseconds since the last markStart and markPause calls; a field still at 0,
 * as before its first mark, makes its elapsed method return 0. Example: markStart at 1000 and
 * elapsedSinceStart at 1750 gives 750.
 */
package com.veltavo.plus.subscription.journey.analytics;

public final class JourneyTimer {
    public long pauseTime;
    public long startTime;

    public final long elapsedSincePause() {
        long pausedAt = this.pauseTime;
        return pausedAt != 0 ? System.currentTimeMillis() - pausedAt : 0L;
    }

    public final long elapsedSinceStart() {
        long startedAt = this.startTime;
        return startedAt != 0 ? System.currentTimeMillis() - startedAt : 0L;
    }

    public final void markPause() {
        this.pauseTime = System.currentTimeMillis();
    }

    public final void markStart() {
        this.startTime = System.currentTimeMillis();
    }
}
