package com.veltavo.olof.dispatcher.usecases

import com.veltavo.olof.api.LaaSResponseCode
import com.veltavo.olof.common.seconds
import com.veltavo.olof.common.timer
import com.veltavo.olof.dispatcher.ConnectionWatcher
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import kotlin.math.pow

/**
 * Implementation of ConnectionWatcher. Turns every API result into the delay to wait before the next request.
 *
 * @param baseBackoffMs: number of millis to apply on the first backoff after an unknown error, doubled for
 * every unknown server error in a row before it
 * @param maxBackoffMs: Maximum backoff delay to apply. Further delays will be constant at this value
 * @param rateLimitedDelayMs: delay in millis after a rate limited response
 * @param unauthorizedDelayMs: delay in millis after an unauthorized response
 * @param lostConnectionDelayMs: delay in millis after a request failed for lack of connection
 */
internal class ApiCallDelayer(
    private val baseBackoffMs: Long,
    private val maxBackoffMs: Long,
    private val rateLimitedDelayMs: Long,
    private val unauthorizedDelayMs: Long,
    private val lostConnectionDelayMs: Long,
    private val connectivityNotifications: Observable<Boolean>,
    private val jitter: (Long) -> Long,
    private val timerScheduler: Scheduler
) : ConnectionWatcher
{
    // The seed pair holds zero failures and no delay, so the first request is not held back.
    private val noDelay: Single<Long> = Single.just(0L)
    override fun watchConnection(upstream: Observable<LaaSResponseCode>): Observable<Single<Long>> =
        upstream.scan(0 to noDelay, ::nextDelayState)
            .seconds()

    // discards origin value and replaces with target
    private fun timerAfter(target: Long): Single<Long> = target.timer(timerScheduler).map { target }

    private fun jitteredTimer(base: Long): Single<Long> = timerAfter(base + jitter(base))

    private fun nextDelayState(previousState: Pair<Int, Single<Long>>, apiResult: LaaSResponseCode): Pair<Int, Single<Long>> {
        val (prevFailures, _) = previousState

        // Only unknown server errors add to the streak; any other result, unknown client errors
        // included, resets it to 0.
        val numFailures = if (apiResult == LaaSResponseCode.UNKNOWN_SERVER_ERROR) prevFailures + 1 else 0

        val newDelay = when (apiResult) {
            // no delay
            LaaSResponseCode.SUCCESS, LaaSResponseCode.BAD_REQUEST, LaaSResponseCode.SIZE_LIMITED -> noDelay

            // jittered
            LaaSResponseCode.UNAUTHORIZED -> jitteredTimer(unauthorizedDelayMs)
            // Jitter is added on top of the base, so the delay can run longer than
            // rateLimitedDelayMs.
            LaaSResponseCode.RATE_LIMITED -> jitteredTimer(rateLimitedDelayMs)
            // whichever comes first: the connection coming back or the full delay
            LaaSResponseCode.NO_CONNECTION -> Single.amb(
                listOf(
                    connectivityNotifications.filter { it }.first(false).flatMap { timerAfter(jitter(lostConnectionDelayMs)) },
                    jitteredTimer(lostConnectionDelayMs)
                )
            )

            // exponential backoff, capped at maxBackoffMs
            LaaSResponseCode.UNKNOWN_CLIENT_ERROR, LaaSResponseCode.UNKNOWN_SERVER_ERROR -> {
                // The exponent is the number of failures before this one, so the first gives
                // baseBackoffMs: with 100 ms it gives 100, 200, 400, up to maxBackoffMs.
                val anticipatedDelay = (baseBackoffMs * 2.0.pow(prevFailures).toLong()).coerceAtMost(maxBackoffMs)
                jitteredTimer(anticipatedDelay)
            }
        }

        // The failure count is carried on to the next scan step; only the delay is passed
        // downstream.
        return numFailures to newDelay
    }
}
