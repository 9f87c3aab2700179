/*
 * Decides whether a failed DRM license load is retried and how long to wait before the next try.
 * getRetryDelayMsFor sends the load exception to isRetryableError, which accepts HTTP status 500
 * and above or any DrmWrappedException. A retryable failure gets a delay from calculateBackoffMs,
 * and any other failure gets C.TIME_UNSET so the load is not retried. The class keeps no state
 * between calls and offers no fallback selection.
 */
package com.veltavo.drm

import com.veltavo.utils.log.Logger
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

internal class DrmLoadErrorPolicy : LoadErrorHandlingPolicy {

    /**
     * Every code from 500 upward counts as a server error, so 503 and any code above 599 both
     * pass, while 4xx codes do not.
     */
    fun isServerError(statusCode: Int): Boolean {
        return statusCode >= HttpURLConnection.HTTP_INTERNAL_ERROR
    }

    // Exponential backoff of 2^errorCount seconds, capped at MAX_BACKOFF_MS
    fun calculateBackoffMs(errorCount: Int): Long {
        // errorCount 1 gives 2 s = 2000 ms, 3 gives 8000 ms, and 4 gives 16000 ms, which is cut
        // back to 8000; errorCount 0 yields 1000 ms.
        val baseBackoff = TimeUnit.MILLISECONDS.convert(
            2.0.pow(errorCount.toDouble()).toFloat().toLong(),
            TimeUnit.SECONDS
        )

        return min(baseBackoff, MAX_BACKOFF_MS)
    }

    fun isRetryableError(throwable: Throwable?) : Boolean {
        // A missing exception is treated as non-retryable.
        throwable ?: return false
        return when(throwable) {
            is DrmHttpException -> isServerError(throwable.statusCode)
            is DrmWrappedException -> true
            else -> false
        }
    }

    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        Logger.logMessage("Getting DRM license load retry delay...")

        val canRetry = isRetryableError(loadErrorInfo.exception)
        return if (canRetry) {
            calculateBackoffMs(loadErrorInfo.errorCount)
        } else {
            C.TIME_UNSET
        }
    }

    override fun getFallbackSelectionFor(
        fallbackOptions: LoadErrorHandlingPolicy.FallbackOptions,
        loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo
    ): LoadErrorHandlingPolicy.FallbackSelection? {
        return null
    }

    override fun getMinimumLoadableRetryCount(dataType: Int): Int {
        // Every data type gets the same minimum of three retries.
        return 3
    }

    override fun onLoadTaskConcluded(loadTaskId: Long) {
        Logger.logMessage("DRM license loading task $loadTaskId is complete.")
    }

    companion object {
        private const val MAX_BACKOFF_MS = 8000L
    }
}
