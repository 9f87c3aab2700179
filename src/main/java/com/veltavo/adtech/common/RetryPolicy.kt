/*
 * Decides whether a failure is retried, how often, and after what delay.
 */
package com.veltavo.adtech.common

import io.reactivex.Flowable

interface RetryPolicy {

    val maxRetries: Int
    fun shouldRetry(throwable: Throwable): Boolean

    fun getRetryDelay(currentAttempt: Int): Flowable<*>

}
