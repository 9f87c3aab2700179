/*
 * Computes retry delays that double with each attempt, capped at five seconds.
 */
package com.veltavo.adtech.common.network;

import com.veltavo.adtech.common.Duration;

import java.util.concurrent.TimeUnit;

public final class RetryBackoffKt {

    public static final Duration applyBackoff(int currentAttempt, Duration duration) {

        // Attempt 0 keeps the base delay; attempt 3 with 200 ms gives 1600 ms, while attempt 5
        // gives 6400 ms, which the cap turns into 5000 ms.
        Duration backoffDuration = duration.times(Math.pow(2.0d, (double)currentAttempt));
        Duration maxDuration = new Duration((long)5000, TimeUnit.MILLISECONDS);
        return backoffDuration.coerceAtMost(maxDuration);
    }

    public static final Duration withExponentialBackoff(int currentAttempt, Duration duration) {
        return applyBackoff(currentAttempt, duration);
    }
}
