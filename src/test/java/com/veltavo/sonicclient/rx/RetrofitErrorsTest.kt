package com.veltavo.sonicclient.rx

import com.veltavo.sonicclient.model.RetrofitException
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
        assertEquals(null, offline.httpStatusCode)
        assertEquals(RetrofitException.Kind.UNEXPECTED, toRetrofitException(IllegalStateException("bad")).kind)
        assertTrue(toRetrofitException(offline) === offline)
    }
}
