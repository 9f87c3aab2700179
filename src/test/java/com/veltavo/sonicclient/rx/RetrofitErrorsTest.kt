/*
 * Covers two conversions: toRetrofitException sorting failures outside HTTP by kind, and
 * ApiCallWrapper.execute letting a coroutine cancellation out as it was thrown.
 */
package com.veltavo.sonicclient.rx

import com.veltavo.sonicclient.ApiCallWrapper
import com.veltavo.sonicclient.MetaParser
import com.veltavo.sonicclient.handlers.MetaHandler
import com.veltavo.sonicclient.handlers.SonicErrorReporter
import com.veltavo.sonicclient.model.RetrofitException
import com.veltavo.sonicclient.model.SMeta
import io.reactivex.Observable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException

/** Failures that never reached the server are told apart: I/O ones are network errors, others unexpected. */
class RetrofitErrorsTest {
    @Test
    fun failuresOutsideHttpAreNetworkOrUnexpected() {
        val offline = toRetrofitException(IOException("offline"))
        assertEquals(RetrofitException.Kind.NETWORK, offline.kind)
        // With no response there is no HTTP status, so it stays null.
        assertEquals(null, offline.httpStatusCode)
        assertEquals(RetrofitException.Kind.UNEXPECTED, toRetrofitException(IllegalStateException("bad")).kind)
        // A throwable that is already a RetrofitException comes back as the very same instance,
        // not wrapped again.
        assertTrue(toRetrofitException(offline) === offline)
    }

    @Test
    fun aCallWhoseCallerLeavesStaysCancelled() {
        // The wrapper needs a meta parser; this handler emits no meta and ignores writes, so only
        // the block's failure matters.
        val wrapper = ApiCallWrapper(SonicErrorReporter(null), MetaParser(object : MetaHandler {
            override fun getMeta(): Observable<SMeta> = Observable.empty()
            override fun setMeta(meta: SMeta?) {}
        }))
        // runCatching holds whatever escapes runBlocking, so the check sees the exact type that
        // execute let out.
        val thrown = runCatching { runBlocking { wrapper.execute<Any> { throw CancellationException("left") } } }.exceptionOrNull()
        assertTrue(thrown is CancellationException)
    }
}
