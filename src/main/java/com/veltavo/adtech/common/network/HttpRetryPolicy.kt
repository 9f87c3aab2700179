/*
 * Supplies the retry rules for HTTP requests: up to four retries, each delayed by a timer on the
 * io scheduler whose length grows exponentially from a one-second base. Unknown-host and
 * socket-timeout errors are never retried here.
 */
package com.veltavo.adtech.common.network

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.RetryPolicy
import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.common.extensions.flowableTimer
import com.veltavo.adtech.common.network.RetryBackoffKt.withExponentialBackoff
import io.reactivex.Flowable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import timber.log.Timber

internal class HttpRetryPolicy(
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.DEFAULT
) : RetryPolicy {

    override val maxRetries = 4

    override fun getRetryDelay(attempt: Int): Flowable<*> {
        val calculatedDelay = withExponentialBackoff(attempt, Duration(value = 1000L))
        return calculatedDelay.flowableTimer(schedulerProvider.io()).doOnNext {
            logRetryAttempt(attempt, it)
        }
    }

    override fun shouldRetry(error: Throwable): Boolean {
        // These are the same two exception types that the queue predicate in
        // retryWhenNetworkRestored matches.
        return error !is UnknownHostException && error !is SocketTimeoutException
    }

    private fun logRetryAttempt(attempt: Int, duration: Long?) {
        // The attempt is logged plus one, so attempt 0 is reported as retry attempt 1.
        Timber.d("Retrying http request after failure; retry attempt ${attempt + 1}")
    }
}
