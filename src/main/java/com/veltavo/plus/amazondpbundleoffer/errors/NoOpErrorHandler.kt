/*
 * Error handler that treats every throwable as not retryable.
 */
package com.veltavo.plus.amazondpbundleoffer.errors

internal class NoOpErrorHandler: AmazonDpBundleOfferErrorHandler {
    override suspend fun isRetryable(throwable: Throwable): Boolean {
        return false
    }
}
