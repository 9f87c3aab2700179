/*
 * Acts as a coroutine exception handler that logs each uncaught exception through Timber at error
 * level, registered in the context under the supplied key.
 */
package com.veltavo.luna.data

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class CoroutineLoggingHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(
        key
    ),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        timber.log.Timber.e(exception)
    }
}
