package com.veltavo.sonicclient

import com.veltavo.sonicclient.handlers.SonicErrorReporter
import com.veltavo.sonicclient.rx.toRetrofitException
import com.github.jasminb.jsonapi.JSONAPIDocument
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs suspending Retrofit calls, dispatches the response meta and reports
 * errors the same way as the Rx transformers.
 */
class ApiCallWrapper internal constructor(
    private val errorHandler: SonicErrorReporter,
    private val metaParser: MetaParser
) {

    /**
     * Any other throwable is converted, logged and rethrown, so callers receive the wrapped form;
     * cancellation is rethrown as it is.
     */
    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    suspend fun <T> execute(block: suspend () -> JSONAPIDocument<T>): T {
        try {
            val document = block.invoke()
            // Meta is dispatched before the data is returned, so handlers see site meta even when
            // the caller only uses the data.
            metaParser.dispatchMeta(document)
            return document.get() as T
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            val wrapped = toRetrofitException(throwable)
            errorHandler.logError(wrapped)
            throw wrapped
        }
    }
}
