package com.veltavo.adtech.common;

public interface RetryPolicy {

    int getMaxRetries();
    boolean shouldRetry(Throwable throwable);

    /**
     * Attempt number drives the delay stream returned to the retry operator.
     */
    io.reactivex.i<?> getRetryDelay(int currentAttempt);

}
