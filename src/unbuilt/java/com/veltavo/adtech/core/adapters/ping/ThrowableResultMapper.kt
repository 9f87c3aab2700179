/*
 * Same mapping as ErrorResultMapper: any throwable becomes PingResult.Error holding its toString()
 * text.
 */
package com.veltavo.adtech.core.adapters.ping

import com.veltavo.adtech.core.repositories.ping.PingResult
import io.reactivex.functions.Function

object ThrowableResultMapper : Function<Throwable, PingResult> {
    override fun apply(e: Throwable) =
        PingResult.Error(e.toString())
}
