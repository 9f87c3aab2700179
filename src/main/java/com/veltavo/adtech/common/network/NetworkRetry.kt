/*
 * Turns a stream of network status changes into restart signals for a RetryQueue. Requests that
 * failed with unknown-host or socket-timeout errors can then resume once a validated connection
 * appears.
 */
package com.veltavo.adtech.common.network

import com.veltavo.adtech.common.RetryPolicy
import com.veltavo.adtech.common.RetryQueue
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Response

internal fun <T : Any> retryWhenNetworkRestored(
    networkStatusObservable: Observable<NetworkStatus>,
    jobRetryPolicy: RetryPolicy
): RetryQueue<Response<T>> {
    // With the DROP strategy, restart signals that arrive while downstream has no outstanding
    // request are discarded.
    return RetryQueue(
        restart = validatedConnectionSignals(networkStatusObservable).toFlowable(BackpressureStrategy.DROP),
        jobRetryPolicy = jobRetryPolicy,
        queueRetryPredicate = { it is UnknownHostException || it is SocketTimeoutException }
    )
}

/**
 * Emits 0 for each Connected status where both hasInternet and isValidated are true; Disconnected
 * and partly connected statuses emit nothing.
 */
internal fun validatedConnectionSignals(networkConnectionState: Observable<NetworkStatus>): Observable<Long> =
    networkConnectionState.filter { it.isConnectedAndValidated() }.map { it.toZeroDelay() }

private fun NetworkStatus.isConnectedAndValidated() =
    this is NetworkStatus.Connected && hasInternet && isValidated

private fun NetworkStatus.toZeroDelay(): Long = 0L
