package com.permutive.android.network

import io.reactivex.SingleTransformer

/** How the SDK's requests meet network errors: logged with what was being done, retried once the device is online. */
interface NetworkErrorHandler {
    fun <T> logError(message: () -> String): SingleTransformer<T, T>

    fun <T> retryWhenConnected(): SingleTransformer<T, T>
}
