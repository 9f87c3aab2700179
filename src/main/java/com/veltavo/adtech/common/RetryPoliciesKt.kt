package com.veltavo.adtech.common

import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Creates a [Single] which emits the original source but retries the subscription based on the
 * provided retry behavior in the event of an error.
 *
 * Use this operator in situations where a particular source is more likely to succeed on a
 * subsequent attempt.
 *
 * @param policy an instance of a class that defines retry behavior.
 * @return the source with retry behavior.
 *
 * @see [Single.retryWhen]
 */
public fun <T> Single<T>.applyRetryPolicy(policy: RetryPolicy): Single<T> {
    // Attempt indices run from 0 to maxRetries; pairing each error with an index caps retries at
    // maxRetries, and each resubscription waits for policy.retryAfter.
    return retryWhen { errors: Flowable<Throwable> ->
        errors
            .zipWith(
                Flowable.range(0, policy.maxRetries + 1),
                { error: Throwable, retryAttempt: Int -> shouldRetry(policy, error, retryAttempt) }
            )
            .flatMap { retryAttempt -> policy.getRetryDelay(retryAttempt) }
    }
}

private fun shouldRetry(policy: RetryPolicy, error: Throwable, retryAttempt: Int): Int {
    return if (policy.shouldRetry(error)) {
        // Reaching the last index means the retries are used up, so the error ends the stream.
        if (retryAttempt == policy.maxRetries) {
            throw error
        } else {
            retryAttempt
        }
    } else {
        throw error
    }
}
