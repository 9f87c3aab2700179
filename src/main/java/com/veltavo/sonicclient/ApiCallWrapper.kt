package com.veltavo.sonicclient

import com.veltavo.sonicclient.handlers.SonicErrorReporter
import com.veltavo.sonicclient.rx.toRetrofitException
import com.github.jasminb.jsonapi.JSONAPIDocument

/**
 * Runs suspending Retrofit calls, dispatches the response meta and reports
 * errors the same way as the Rx transformers.
 */
class ApiCallWrapper internal constructor(
    private val errorHandler: SonicErrorReporter,
    private val metaParser: MetaParser
) {

    /**
     * Any throwable, including cancellation, is converted, logged and rethrown, so callers always
     * receive the wrapped form.
     */
    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    suspend fun <T> execute(block: suspend () -> JSONAPIDocument<T>): T {
        try {
            val document = block.invoke()
            // Meta is dispatched before the data is returned, so handlers see site meta even when
            // the caller only uses the data.
            metaParser.dispatchMeta(document)
            return document.get() as T
        } catch (throwable: Throwable) {
            val wrapped = toRetrofitException(throwable)
            errorHandler.logError(wrapped)
            throw wrapped
        }
    }
}
