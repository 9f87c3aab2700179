/*
 * Abstract timer where subclasses schedule a tick callback and a shared helper computes the
 * remaining time.
 */
package com.veltavo.plus.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class CountdownTimer {
    /**
     * Result is timeRemaining + startTimestamp - seed, floored at 0; e.g. 5000 + 1000 - 4000 gives
     * 2000, and a seed of 7000 gives 0.
     */
    public final long remainingMillis(long timeRemaining, long seed, long startTimestamp) {
        return Math.max(timeRemaining + startTimestamp - seed, 0L);
    }

    public abstract void schedule(long seed, Function0<Unit> onTick);
}
